package app.remoteconfig;

import com.google.firebase.FirebaseException;

/**
 * Throw when something unexpected happening with remote config
 */
public class RemoteConfigException extends FirebaseException {

    public RemoteConfigException(String message) {
        super(message);
    }

    /**
     * Keeps the underlying failure as the cause, so its stack trace is preserved.
     */
    public RemoteConfigException(String message, Throwable cause) {
        super(message, cause);
    }
}
