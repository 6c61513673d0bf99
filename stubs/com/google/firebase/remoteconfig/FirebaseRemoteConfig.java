// Stand-in for Firebase Remote Config (com.google.firebase:firebase-config), which is not served.
// It serves the in-app defaults read from an XML resource; there is no server, so a fetch keeps
// them. Values are typed the way the library types them.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.res.XmlResourceParser;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.regex.Pattern;

public class FirebaseRemoteConfig {

    // The library's patterns for reading a value as a boolean.
    private static final Pattern TRUE_PATTERN =
            Pattern.compile("^(1|true|t|yes|y|on)$", Pattern.CASE_INSENSITIVE);

    private static FirebaseRemoteConfig defaultInstance;

    private final FirebaseApp app;
    private volatile Map<String, String> defaults = Collections.emptyMap();

    private FirebaseRemoteConfig(FirebaseApp app) {
        this.app = app;
    }

    /** The instance of the default FirebaseApp, which must be initialised (as in the library). */
    public static synchronized FirebaseRemoteConfig getInstance() {
        FirebaseApp app = FirebaseApp.getInstance();
        // A new default app (a test host re-initialising Firebase) gets a new instance.
        if (defaultInstance == null || defaultInstance.app != app) {
            defaultInstance = new FirebaseRemoteConfig(app);
        }
        return defaultInstance;
    }

    /** Reads a {@code <defaultsMap><entry><key/><value/></entry>...} resource. */
    public Task<Void> setDefaultsAsync(int resourceId) {
        Context context = app.getApplicationContext();
        Map<String, String> parsed = new HashMap<>();
        try (XmlResourceParser parser = context.getResources().getXml(resourceId)) {
            String tag = null;
            String key = null;
            String value = null;
            for (int event = parser.getEventType(); event != XmlPullParser.END_DOCUMENT; event = parser.next()) {
                if (event == XmlPullParser.START_TAG) {
                    tag = parser.getName();
                    if ("value".equals(tag)) {
                        value = "";
                    }
                } else if (event == XmlPullParser.TEXT) {
                    if ("key".equals(tag)) {
                        key = parser.getText();
                    } else if ("value".equals(tag)) {
                        value = parser.getText();
                    }
                } else if (event == XmlPullParser.END_TAG) {
                    if ("entry".equals(parser.getName())) {
                        if (key != null && value != null) {
                            parsed.put(key, value);
                        }
                        key = null;
                        value = null;
                    }
                    tag = null;
                }
            }
        } catch (XmlPullParserException | IOException e) {
            return Tasks.forException(e);
        }
        defaults = Collections.unmodifiableMap(parsed);
        return Tasks.forResult(null);
    }

    /** Sets in-app defaults from a map (values kept as their string form), as the library does. */
    public Task<Void> setDefaultsAsync(Map<String, Object> values) {
        // The library replaces all in-app defaults on each setDefaultsAsync call. This stub
        // instead merges the map into the defaults already set, so keys from an earlier call stay
        // unless the map overrides them.
        Map<String, String> merged = new HashMap<>(defaults);
        for (Map.Entry<String, Object> entry : values.entrySet()) {
            merged.put(entry.getKey(), String.valueOf(entry.getValue()));
        }
        defaults = Collections.unmodifiableMap(merged);
        return Tasks.forResult(null);
    }

    /** No server: nothing newer is fetched, so nothing is activated and the defaults stay. */
    public Task<Boolean> fetchAndActivate() {
        return Tasks.forResult(false);
    }

    public boolean getBoolean(String key) {
        String value = defaults.get(key);
        return value != null && TRUE_PATTERN.matcher(value).matches();
    }

    public String getString(String key) {
        String value = defaults.get(key);
        return value != null ? value : "";
    }

    public long getLong(String key) {
        String value = defaults.get(key);
        if (value == null) {
            return 0L;
        }
        try {
            return Long.parseLong(value.trim());
        } catch (NumberFormatException e) {
            return 0L;
        }
    }
}
