// Stand-in for the ad network's SDK (Google Mobile Ads is not on the class path). It starts once
// per process and reports completion on the main thread, as the SDK's initialize does.
package adnetwork;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public final class AdNetwork {

    public interface OnInitializationCompleteListener {
        /**
         * Unlike the Google Mobile Ads listener, this callback gets no initialization status
         * argument.
         */
        void onInitializationComplete();
    }

    private static volatile Context appContext;

    private AdNetwork() {
    }

    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        synchronized (AdNetwork.class) {
            if (appContext == null) {
                appContext = context.getApplicationContext();
            }
        }
        new Handler(Looper.getMainLooper()).post(listener::onInitializationComplete);
    }
}
