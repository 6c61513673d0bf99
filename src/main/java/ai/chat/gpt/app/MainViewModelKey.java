package ai.chat.gpt.app;

/** Key for {@link ai.chat.gpt.app.MainViewModel}. */
public final class MainViewModelKey implements javax.inject.Provider {
        /** Returns the ViewModel's key in String format. */
        public static String key() {
            // Listed in ActivityCImpl.getViewModelClassNames(). get() returns this same key.
            return dagger.internal.Preconditions.checkNotNullFromProvides(MainViewModelName.name());
        }

        @Override
        public Object get() {
            return key();
        }
}
