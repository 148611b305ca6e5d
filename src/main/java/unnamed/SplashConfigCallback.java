package unnamed;

import android.app.Activity;
import android.util.Log;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.britevio.player.Activities.SplashActivity;
import com.britevio.player.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class SplashConfigCallback implements TaskCompleteListener, TaskSuccessListener {
    public final SplashActivity activity;
    public final FirebaseRemoteConfig remoteConfig;

    public SplashConfigCallback(SplashActivity splashActivity, FirebaseRemoteConfig firebaseRemoteConfig) {
        this.activity = splashActivity;
        this.remoteConfig = firebaseRemoteConfig;
    }

    @Override
    public final void onComplete(RemoteTask remoteTask) {
        boolean z;
        String[] strArr;
        SplashActivity splashActivity = this.activity;
        splashActivity.statusText.setVisibility(0);
        splashActivity.progress.setVisibility(0);
        splashActivity.centerLogoImage.setVisibility(0);
        splashActivity.errorText.setVisibility(8);
        splashActivity.retryButton.setVisibility(8);
        String string = this.remoteConfig.getString("app_data");
        try {
            JSONObject jSONObject = new JSONObject(string);
            if (jSONObject.getString("status").equals("success")) {
                JSONObject jSONObject2 = jSONObject.getJSONObject("configuration");
                String optString = jSONObject2.optString("app_version", "");
                String optString2 = jSONObject2.optString("app_links", "");
                boolean optBoolean = jSONObject2.optBoolean("downloads_allowed", false);
                String optString3 = jSONObject2.optString("", "");
                boolean optBoolean2 = jSONObject2.optBoolean("tmdb_active", false);
                String optString4 = jSONObject2.optString("tv_content_load_method", "");
                String optString5 = jSONObject2.optString("mob_content_load_method", "");
                boolean equals = optString4.equals("each");
                boolean equals2 = optString5.equals("each");
                String optString6 = jSONObject2.optString("logo_url", "");
                String optString7 = jSONObject2.optString("theme_color", "");
                String optString8 = jSONObject2.optString("theme_background", "");
                String optString9 = jSONObject2.optString("intro_video", "");
                JSONObject jSONObject3 = jSONObject.getJSONObject("adult_settings");
                boolean optBoolean3 = jSONObject3.optBoolean("adult_lock", false);
                boolean optBoolean4 = jSONObject3.optBoolean("hide_adult", false);
                String optString10 = jSONObject3.optString("adult_pin", "");
                JSONArray optJSONArray = jSONObject3.optJSONArray("words_lock");
                JSONObject jSONObject4 = jSONObject.getJSONObject("authentication");
                boolean optBoolean5 = jSONObject4.optBoolean("show_username_password", true);
                boolean optBoolean6 = jSONObject4.optBoolean("show_activation_code", true);
                boolean optBoolean7 = jSONObject4.optBoolean("allow_method_switch", true);
                String optString11 = jSONObject4.optString("primary_method", "");
                boolean z2 = optBoolean7;
                int optInt = jSONObject4.optInt("fixed_code_length", 0);
                JSONObject jSONObject5 = jSONObject.getJSONObject("match_shadules");
                boolean optBoolean8 = jSONObject5.optBoolean("enable", false);
                String optString12 = jSONObject5.optString("link", "");
                JSONObject jSONObject6 = jSONObject.getJSONObject("security_settings").getJSONObject("vpn_detection");
                boolean optBoolean9 = jSONObject6.optBoolean("enabled", true);
                String optString13 = jSONObject6.optString("custom_title", "");
                String optString14 = jSONObject6.optString("custom_message", "");
                JSONArray jSONArray = jSONObject6.optJSONArray("blocked_packages");
                if (jSONArray == null) {
                    strArr = new String[0];
                    z = optBoolean9;
                } else {
                    String[] strArr2 = new String[jSONArray.length()];
                    z = optBoolean9;
                    for (int i = 0; i < jSONArray.length(); i++) {
                        strArr2[i] = jSONArray.optString(i, "");
                    }
                    strArr = strArr2;
                }
                if (SecurityChecker.isVpnDetected(splashActivity, z, strArr)) {
                    splashActivity.showVpnAlert();
                    return;
                }
                ArrayList arrayList = new ArrayList<>();
                ArrayList arrayList2 = new ArrayList<>();
                ArrayList arrayList3 = new ArrayList<>();
                ArrayList arrayList4 = new ArrayList<>();
                String[] strArr3 = optJSONArray != null ? new String[optJSONArray.length()] : new String[0];
                if (optJSONArray != null) {
                    for (int i2 = 0; i2 < optJSONArray.length(); i2++) {
                        try {
                            strArr3[i2] = optJSONArray.getString(i2);
                        } catch (JSONException unused) {
                        }
                    }
                }
                String[] strArr4 = jSONArray != null ? new String[jSONArray.length()] : new String[0];
                if (jSONArray != null) {
                    for (int i3 = 0; i3 < jSONArray.length(); i3++) {
                        try {
                            strArr4[i3] = jSONArray.getString(i3);
                        } catch (JSONException unused2) {
                        }
                    }
                }
                if (!splashActivity.isFinishing()) {
                    if (!splashActivity.isDestroyed()) {
                        boolean z3 = optBoolean4;
                        splashActivity.applyRemoteConfig(optBoolean, equals, equals2, optString7, optString6, optString8, optString9, optBoolean3, z3, optString10, strArr3, optBoolean5, optBoolean6, z2, optString11, optInt, z, optString13, optString14, strArr4, optBoolean8, optString12, optString, optString2, arrayList, arrayList2, arrayList3, arrayList4, optString3, optBoolean2);
                        return;
                    }
                }
            } else {
                String string2 = jSONObject.optString("message", splashActivity.getString(R.string.error_unable_to_fetch_data));
                splashActivity.runOnUiThread(new ActivityRunnable(17, splashActivity, string2));
            }
        } catch (JSONException e) {
            SplashActivity activity = splashActivity;
            Log.e("SplashActivity", "JSON parsing error: ", e);
            activity.runOnUiThread(new ErrorRunnable(activity, 1));
        } catch (Exception e) {
            Activity activity2 = splashActivity;
            Log.e("SplashActivity", "Error processing data: ", e);
            activity2.runOnUiThread(new ActivityRunnable(18, activity2, e));
        }
    }

    @Override
    public final void onSuccess(Object obj) {
        this.activity.pendingLoads = 0;
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        firebaseRemoteConfig.activate().addOnCompleteListener(new SplashConfigCallback(this.activity, firebaseRemoteConfig));
    }
}
