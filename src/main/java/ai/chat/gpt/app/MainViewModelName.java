package ai.chat.gpt.app;

public final class MainViewModelName {
  /** Returns the ViewModel's name in String format. */
  public static String name() {
    // Must equal MainViewModel's fully qualified name and its map key in ViewModelCImpl.getHiltViewModelMap().
    return "ai.chat.gpt.app.MainViewModel";
  }

}
