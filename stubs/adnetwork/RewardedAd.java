// Stand-in for the ad network's rewarded ad (Google Mobile Ads' RewardedAd: the served SDK 19.0.1
// has a final class whose show() takes another callback, and 25.x needs an artifact that is not
// served). The ad units and the reward each one grants come from adnetwork/ad_units.json on the
// class path, as the network's console would set them. An ad grants its reward once, when shown.
package adnetwork;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

public final class RewardedAd {

    public interface LoadCallback {
        void onAdLoaded(RewardedAd ad);

        void onAdFailedToLoad(String error);
    }

    public interface OnUserEarnedRewardListener {
        void onUserEarnedReward(RewardItem reward);
    }

    public static final class RewardItem {
        private final int amount;
        private final String type;

        RewardItem(int amount, String type) {
            this.amount = amount;
            this.type = type;
        }

        public int getAmount() {
            return amount;
        }

        public String getType() {
            return type;
        }
    }

    private static final String AD_UNITS = "ad_units.json";

    private final String userId;
    private final RewardItem reward;
    private boolean shown;

    private RewardedAd(String userId, RewardItem reward) {
        this.userId = userId;
        this.reward = reward;
    }

    /**
     * Answers on the main thread, as the SDK does. userId is the id the network reports the
     * reward for (the SDK's server-side verification user id); it may be null.
     */
    public static void load(Context context, String adUnitId, String userId, LoadCallback callback) {
        Handler main = new Handler(Looper.getMainLooper());
        // The context is never used and no request is made: the unit is looked up in a local file.
        // The Google Mobile Ads SDK loads the ad over the network instead.
        JSONObject unit = findRewardedUnit(adUnitId);
        if (unit == null) {
            main.post(() -> callback.onAdFailedToLoad("No rewarded ad unit " + adUnitId));
            return;
        }
        RewardItem reward = new RewardItem(unit.optInt("rewardAmount"), unit.optString("rewardType"));
        RewardedAd ad = new RewardedAd(userId, reward);
        main.post(() -> callback.onAdLoaded(ad));
    }

    /** The reward arrives on the main thread after the ad has played; a second show grants nothing. */
    public void show(Activity activity, OnUserEarnedRewardListener listener) {
        synchronized (this) {
            if (shown) {
                return;
            }
            shown = true;
        }
        // The activity is ignored and nothing is shown, so the reward is posted at once. Google
        // Mobile Ads first plays a full-screen ad in that activity.
        new Handler(Looper.getMainLooper()).post(() -> listener.onUserEarnedReward(reward));
    }

    public String getUserId() {
        return userId;
    }

    private static JSONObject findRewardedUnit(String adUnitId) {
        try (InputStream in = RewardedAd.class.getResourceAsStream(AD_UNITS)) {
            if (in == null) {
                throw new IllegalStateException("adnetwork/" + AD_UNITS + " is not on the class path");
            }
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            for (int n; (n = in.read(buffer)) != -1; ) {
                bytes.write(buffer, 0, n);
            }
            JSONArray units = new JSONArray(new String(bytes.toByteArray(), StandardCharsets.UTF_8));
            for (int i = 0; i < units.length(); i++) {
                JSONObject unit = units.getJSONObject(i);
                if (adUnitId.equals(unit.getString("adUnitId")) && "rewarded".equals(unit.getString("format"))) {
                    return unit;
                }
            }
            return null;
        } catch (IOException | JSONException e) {
            throw new IllegalStateException("Unreadable adnetwork/" + AD_UNITS, e);
        }
    }
}
