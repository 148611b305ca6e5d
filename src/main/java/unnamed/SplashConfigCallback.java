/*
 * Drives the splash screen's remote configuration step in two stages. When a fetch succeeds,
 * onSuccess resets the activity's pendingLoads and activates the fetched values, registering a
 * fresh instance to hear when activation completes. That instance's onComplete parses the
 * "app_data" JSON string and runs a VPN check that can stop startup. It then passes every
 * extracted setting to the activity's applyRemoteConfig. Failures are posted to the UI thread as
 * runnables that report a server message, a parse error or any other exception.
 */
package unnamed;

import android.util.Log;
import android.view.View;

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
        String[] packagesToCheck;
        SplashActivity splashActivity = this.activity;
        // Shows the loading state and hides the error and retry controls before parsing, so a
        // retry starts from the loading view.
        splashActivity.statusText.setVisibility(View.VISIBLE);
        splashActivity.progress.setVisibility(View.VISIBLE);
        splashActivity.centerLogoImage.setVisibility(View.VISIBLE);
        splashActivity.errorText.setVisibility(View.GONE);
        splashActivity.retryButton.setVisibility(View.GONE);
        String appData = this.remoteConfig.getString("app_data");
        try {
            JSONObject json = new JSONObject(appData);
            // getString throws when status is missing, which lands in the JSON error handler
            // below; any value other than the exact "success" takes the message path.
            if (json.getString("status").equals("success")) {
                // Sections read with getJSONObject are required, so a missing configuration,
                // adult_settings, authentication, match_shadules or
                // security_settings.vpn_detection object aborts with a JSONException; fields
                // inside them fall back to opt defaults instead.
                JSONObject configuration = json.getJSONObject("configuration");
                String appVersion = configuration.optString("app_version", "");
                String appLink = configuration.optString("app_links", "");
                boolean allowedDownloads = configuration.optBoolean("downloads_allowed", false);
                String tmdbKey = configuration.optString("", "");
                boolean tmdbActive = configuration.optBoolean("tmdb_active", false);
                String tvContentLoadMethod = configuration.optString("tv_content_load_method", "");
                String mobContentLoadMethod = configuration.optString("mob_content_load_method", "");
                // Exact, case-sensitive match, so "Each" or an empty value both give false.
                boolean tvLoadEach = tvContentLoadMethod.equals("each");
                boolean mobLoadEach = mobContentLoadMethod.equals("each");
                String logoUrl = configuration.optString("logo_url", "");
                String themeControl = configuration.optString("theme_color", "");
                String themeBackground = configuration.optString("theme_background", "");
                String introVideo = configuration.optString("intro_video", "");
                JSONObject adultSettings = json.getJSONObject("adult_settings");
                boolean adultLock = adultSettings.optBoolean("adult_lock", false);
                boolean hideAdult = adultSettings.optBoolean("hide_adult", false);
                String adultPin = adultSettings.optString("adult_pin", "");
                JSONArray lockWordsArray = adultSettings.optJSONArray("words_lock");
                JSONObject authentication = json.getJSONObject("authentication");
                // The three authentication flags default to true when absent, unlike most other
                // booleans here, which default to false.
                boolean showUsernamePassword = authentication.optBoolean("show_username_password", true);
                boolean showActivationCode = authentication.optBoolean("show_activation_code", true);
                boolean allowMethodSwitch = authentication.optBoolean("allow_method_switch", true);
                String primaryMethod = authentication.optString("primary_method", "");
                int codeLength = authentication.optInt("fixed_code_length", 0);
                JSONObject matchSchedules = json.getJSONObject("match_shadules");
                boolean matchSchedulesEnabled = matchSchedules.optBoolean("enable", false);
                String matchSchedulesLink = matchSchedules.optString("link", "");
                JSONObject vpnDetection = json.getJSONObject("security_settings").getJSONObject("vpn_detection");
                // VPN detection also defaults to enabled when the field is absent.
                boolean vpnDetectionEnabled = vpnDetection.optBoolean("enabled", true);
                String vpnAlertTitle = vpnDetection.optString("custom_title", "");
                String vpnAlertMessage = vpnDetection.optString("custom_message", "");
                JSONArray blockedArray = vpnDetection.optJSONArray("blocked_packages");
                // A missing list becomes an empty array, so the check always receives a non-null
                // array.
                if (blockedArray == null) {
                    packagesToCheck = new String[0];
                } else {
                    packagesToCheck = new String[blockedArray.length()];
                    for (int i = 0; i < blockedArray.length(); i++) {
                        packagesToCheck[i] = blockedArray.optString(i, "");
                    }
                }
                // On a positive check the alert is shown and nothing else runs, so
                // applyRemoteConfig is never called.
                if (SecurityChecker.isVpnDetected(splashActivity, vpnDetectionEnabled, packagesToCheck)) {
                    splashActivity.showVpnAlert();
                    return;
                }
                // These four lists are passed to applyRemoteConfig empty.
                ArrayList servers = new ArrayList<>();
                ArrayList apps = new ArrayList<>();
                ArrayList countries = new ArrayList<>();
                ArrayList configs = new ArrayList<>();
                // A slot stays null wherever getString throws for its element.
                String[] lockWords = lockWordsArray != null ? new String[lockWordsArray.length()] : new String[0];
                if (lockWordsArray != null) {
                    for (int i = 0; i < lockWordsArray.length(); i++) {
                        try {
                            lockWords[i] = lockWordsArray.getString(i);
                        } catch (JSONException unused) {
                        }
                    }
                }
                // Built again from the same array with getString rather than optString; a slot
                // stays null if getString throws for it.
                String[] blockedPackages = blockedArray != null ? new String[blockedArray.length()] : new String[0];
                if (blockedArray != null) {
                    for (int i = 0; i < blockedArray.length(); i++) {
                        try {
                            blockedPackages[i] = blockedArray.getString(i);
                        } catch (JSONException unused2) {
                        }
                    }
                }
                // Nothing is applied when the activity is finishing or destroyed, and no error is
                // shown in that case.
                if (!splashActivity.isFinishing()) {
                    if (!splashActivity.isDestroyed()) {
                        splashActivity.applyRemoteConfig(allowedDownloads, tvLoadEach, mobLoadEach, themeControl, logoUrl, themeBackground, introVideo, adultLock, hideAdult, adultPin, lockWords, showUsernamePassword, showActivationCode, allowMethodSwitch, primaryMethod, codeLength, vpnDetectionEnabled, vpnAlertTitle, vpnAlertMessage, blockedPackages, matchSchedulesEnabled, matchSchedulesLink, appVersion, appLink, servers, apps, countries, configs, tmdbKey, tmdbActive);
                        return;
                    }
                }
            } else {
                // The server's message is preferred, falling back to the app's fetch-error string;
                // it is shown on the UI thread.
                String message = json.optString("message", splashActivity.getString(R.string.error_unable_to_fetch_data));
                splashActivity.runOnUiThread(new ActivityRunnable(17, splashActivity, message));
            }
        } catch (JSONException e) {
            Log.e("SplashActivity", "JSON parsing error: ", e);
            // JSONException is caught first, so parse and missing-section errors take this path
            // and only other exceptions reach the next handler.
            splashActivity.runOnUiThread(new ErrorRunnable(splashActivity, 1));
        } catch (Exception e) {
            Log.e("SplashActivity", "Error processing data: ", e);
            splashActivity.runOnUiThread(new ActivityRunnable(18, splashActivity, e));
        }
    }

    @Override
    public final void onSuccess(Object result) {
        // Resets the activity's pending load count before activation begins.
        this.activity.pendingLoads = 0;
        FirebaseRemoteConfig firebaseRemoteConfig = this.remoteConfig;
        // The new instance's onComplete performs the parse once activation finishes.
        firebaseRemoteConfig.activate().addOnCompleteListener(new SplashConfigCallback(this.activity, firebaseRemoteConfig));
    }
}
