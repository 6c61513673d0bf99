package app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceIdProvider {
    private final Context applicationContext;
    public DeviceIdProvider(Context applicationContext) {
        Intrinsics.checkNotNullParameter(applicationContext, "applicationContext");
        this.applicationContext = applicationContext;
    }

    @SuppressLint("HardwareIds")
    public String getAndroidId() {
        // Reads the per-device ID from Settings.Secure under ANDROID_ID. The HardwareIds lint
        // warning is suppressed for this read.
        String string = Settings.Secure.getString(applicationContext.getContentResolver(), Settings.Secure.ANDROID_ID);
        Intrinsics.checkNotNullExpressionValue(string, "getString(applicationCon\u2026ttings.Secure.ANDROID_ID)");
        return string;
    }
}
