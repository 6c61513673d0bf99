package ai.chat.gpt.app;

/** Key for {@link ai.chat.gpt.app.MainViewModel}. */
public final class MainViewModelKey implements v9.a_2 {
        /** Returns the ViewModel's key in String format. */
        public static String key() {
            // Listed in ActivityCImpl.getViewModelClassNames(). get() returns this same key.
            return t9.d_2.d(MainViewModelName.name());
        }

        @Override
        public Object get() {
            return key();
        }
}
