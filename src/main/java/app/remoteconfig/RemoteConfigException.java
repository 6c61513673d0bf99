package app.remoteconfig;

import errors.BaseApiException;

/**
 * Throw when something unexpected happening with remote config
 */
public class RemoteConfigException extends BaseApiException {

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
