package ai.chat.gpt.app.ui.more;

public final class MoreViewModelKeys implements v9.a_2 {
    public static String getViewModelKey() {
        // Derived from the name above, so renaming that class changes this key.
        return t9.d_2.d(ai.chat.gpt.app.ui.more.MoreViewModelNames.getViewModelName());
    }
}
