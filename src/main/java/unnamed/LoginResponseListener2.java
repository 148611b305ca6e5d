/*
 * Handles the login server's JSON reply for the account list screen. It checks the auth flag and
 * account status, saves account and server details, and resets app settings to default players,
 * sorts and time offset. It then records the user in the recent list and opens the splash screen.
 * Any rejection, empty body or parse failure instead shows a toast and hides the loading view. The
 * same class also serves as a task continuation for remote-config fetching, reading its five
 * fields as other types, so the role depends on what the creator passed in.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.Toast;

import com.android.volley.Response;
import com.google.firebase.remoteconfig.internal.ConfigFetchHandler;
import com.britevio.player.Activities.AllUsersListActivity;
import com.britevio.player.Activities.SplashActivity;
import com.britevio.player.GetterSetter.RecentUser;
import com.britevio.player.R;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

public final class LoginResponseListener2 implements Response.Listener, TaskContinuation {
    /**
     * Typed as Object so one constructor serves both roles: in onResponse they are the activity,
     * display name, server base URL and credentials; in then they are cast to the config fetch
     * handler, two tasks, a Date and a Map.
     */
    public final Object activity;
    public final Object name;
    public final Object baseUrl;
    public final Object username;
    public final Object password;

    public LoginResponseListener2(Object activity, Object name, Object baseUrl, Object username, Object password) {
        this.activity = activity;
        this.name = name;
        this.baseUrl = baseUrl;
        this.username = username;
        this.password = password;
    }

    @Override
    public void onResponse(Object resp) {
        // These casts throw ClassCastException if the listener was built for the continuation
        // role.
        String name = (String) this.name;
        String baseUrl = (String) this.baseUrl;
        String username = (String) this.username;
        String password = (String) this.password;
        String response = (String) resp;
        AllUsersListActivity a = (AllUsersListActivity) this.activity;
        // A null or empty body gets the same failed-login toast as a parse error.
        if (response != null && !response.isEmpty()) {
            try {
                JSONObject root = new JSONObject(response);
                JSONObject userInfo = root.getJSONObject("user_info");
                // auth is checked before any other user_info field is read, so a rejected reply
                // need not carry username, status or the rest; anything but the exact string "1"
                // counts as wrong credentials.
                String auth = userInfo.getString("auth");
                if (!auth.equals("1")) {
                    Toast.makeText(a, a.getString(R.string.error_auth_wrong_credential), Toast.LENGTH_SHORT).show();
                    a.loadingView.setVisibility(View.GONE);
                    return;
                }
                // Each getString throws JSONException when its key is absent, which drops to the
                // failed-login handler before anything is saved.
                String accountUsername = userInfo.getString("username");
                String accountPassword = userInfo.getString("password");
                String message = userInfo.getString("message");
                String status = userInfo.getString("status");
                String expDate = userInfo.getString("exp_date");
                String isTrial = userInfo.getString("is_trial");
                String activeCons = userInfo.getString("active_cons");
                String createdAt = userInfo.getString("created_at");
                String maxConnections = userInfo.getString("max_connections");
                JSONObject serverInfo = root.getJSONObject("server_info");
                String url = serverInfo.getString("url");
                String port = serverInfo.getString("port");
                String httpsPort = serverInfo.getString("https_port");
                String serverProtocol = serverInfo.getString("server_protocol");
                String rtmpPort = serverInfo.getString("rtmp_port");
                String timezone = serverInfo.getString("timezone");
                String timestampNow = serverInfo.getString("timestamp_now");
                String timeNow = serverInfo.getString("time_now");
                // Status is tested in order: Banned and Disabled get their own messages, and any
                // other value that is not Active (case ignored) is reported as wrong credentials.
                if (status.equalsIgnoreCase("Banned")) {
                    Toast.makeText(a, a.getString(R.string.error_auth_code_banned), Toast.LENGTH_SHORT).show();
                    a.loadingView.setVisibility(View.GONE);
                    return;
                }
                if (status.equalsIgnoreCase("Disabled")) {
                    Toast.makeText(a, a.getString(R.string.error_auth_code_disabled), Toast.LENGTH_SHORT).show();
                    a.loadingView.setVisibility(View.GONE);
                    return;
                }
                if (!status.equalsIgnoreCase("Active")) {
                    Toast.makeText(a, a.getString(R.string.error_auth_wrong_credential), Toast.LENGTH_SHORT).show();
                    a.loadingView.setVisibility(View.GONE);
                    return;
                }
                // Unlimited is kept as is; the literal text null or an empty value becomes the
                // localized no-expiry string; anything else is read as Unix seconds, multiplied by
                // 1000 for the Calendar, and formatted as full month name, two spaces, day and
                // year; a non-numeric value throws NumberFormatException into the failed-login
                // handler.
                if (!expDate.equalsIgnoreCase("Unlimited")) {
                    if (!expDate.equalsIgnoreCase("null") && !expDate.isEmpty()) {
                        long ts = Long.parseLong(expDate);
                        Calendar cal = Calendar.getInstance(Locale.ENGLISH);
                        cal.setTimeInMillis(ts * 1000);
                        expDate = DateFormat.format("MMMM  dd, yyyy", cal).toString();
                    } else {
                        expDate = a.getString(R.string.login_no_expiry);
                    }
                }
                // created_at must be numeric seconds. A non-numeric value throws
                // NumberFormatException, which the handler below reports as a failed login.
                long createdTs = Long.parseLong(createdAt);
                Calendar createdCal = Calendar.getInstance(Locale.ENGLISH);
                createdCal.setTimeInMillis(createdTs * 1000);
                String createdDate = DateFormat.format("MMMM  dd, yyyy", createdCal).toString();
                // Nothing is persisted until every field has parsed and every status check has
                // passed; the base URL given at login is stored alongside the server-reported
                // details.
                LoginPrefs.getInstance(a).save(accountUsername, accountPassword, baseUrl, message, auth, status, expDate, isTrial, activeCons, createdDate, maxConnections, url, port, httpsPort, serverProtocol, rtmpPort, timezone, timestampNow, timeNow);
                SharedPreferences prefs = a.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
                // Both timestamps default to 0, so on first login both are refreshed;
                // savedTimestamp is pushed one day ahead and dataTimestamp two hours ahead, each
                // only once the current time has passed it, so a login inside the window leaves it
                // unchanged.
                long savedTimestamp = prefs.getLong("savedTimestamp", 0);
                long currentTimestamp = Calendar.getInstance().getTimeInMillis();
                if (currentTimestamp > savedTimestamp) {
                    Calendar next = Calendar.getInstance();
                    next.add(Calendar.DAY_OF_MONTH, 1);
                    prefs.edit().putLong("savedTimestamp", next.getTimeInMillis()).apply();
                }
                if (currentTimestamp > prefs.getLong("dataTimestamp", 0)) {
                    Calendar next = Calendar.getInstance();
                    next.add(Calendar.HOUR_OF_DAY, 2);
                    prefs.edit().putLong("dataTimestamp", next.getTimeInMillis()).apply();
                }
                LoginPrefs loginPrefs = LoginPrefs.getInstance(a);
                (loginPrefs.editor = loginPrefs.prefs.edit()).putBoolean("isActivationCode", false);
                loginPrefs.editor.apply();
                // Every successful login resets player, sort and display settings to these
                // defaults, overwriting earlier choices.
                AppSettings.getInstance(a).setMoviesPath("/storage/emulated/0/Movies");
                AppSettings.getInstance(a).setAppName(a.getString(R.string.app_name));
                AppSettings.getInstance(a).setLivePlayer("Build-In Player");
                AppSettings.getInstance(a).setMoviePlayer("Build-In Player");
                AppSettings.getInstance(a).setSeriesPlayer("Build-In Player");
                AppSettings.getInstance(a).setCatchupPlayer("Build-In Player");
                AppSettings.getInstance(a).setEpgPlayer("Build-In Player");
                AppSettings.getInstance(a).setPlayerType("native");
                AppSettings.getInstance(a).setQuality("auto");
                try {
                    TimeZone remoteTz = TimeZone.getTimeZone(timezone);
                    // Offset is device zone minus server zone at this instant, in whole hours
                    // truncated toward zero: device at UTC+2 and server at UTC gives 7200000 ms,
                    // so "+2"; device at UTC+5:30 gives 5, so "+5"; a negative result keeps its
                    // own minus sign, e.g. "-3".
                    int offsetMs = TimeZone.getDefault().getOffset(System.currentTimeMillis()) - remoteTz.getOffset(System.currentTimeMillis());
                    int offsetHours = offsetMs / 3600000;
                    String offset = (offsetHours >= 0 ? "+" : "") + offsetHours;
                    AppSettings.getInstance(a).setTimeOffset(offset);
                } catch (Exception e) {
                    AppSettings.getInstance(a).setTimeOffset("0");
                }
                AppSettings.getInstance(a).setDefaultCategory("AllChannels");
                AppSettings timeSettings = AppSettings.getInstance(a);
                (timeSettings.editor = timeSettings.preferences.edit()).putString("format", "12Hours");
                timeSettings.editor.apply();
                AppSettings.getInstance(a).setAllowHidden("true");
                // Both expiries are set 24 hours (1440 minutes) from now in epoch milliseconds.
                AppSettings.getInstance(a).setCacheExpiry(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(24 * 60));
                AppSettings.getInstance(a).setEpgEnabled("true");
                AppSettings.getInstance(a).setDataExpiry(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(24 * 60));
                AppSettings.getInstance(a).setLiveSort("Normal");
                AppSettings.getInstance(a).setMovieSort("Normal");
                AppSettings.getInstance(a).setChannelSort("Normal");
                AppSettings seriesSettings = AppSettings.getInstance(a);
                (seriesSettings.editor = seriesSettings.preferences.edit()).putString("seriesCatSort", "Normal");
                seriesSettings.editor.apply();
                AppSettings.getInstance(a).setSeriesSort("Normal");
                AppSettings seasonSettings = AppSettings.getInstance(a);
                (seasonSettings.editor = seasonSettings.preferences.edit()).putString("seasonSort", "Normal");
                seasonSettings.editor.apply();
                try {
                    // Credentials are URL-encoded into the saved API URL; if building it or
                    // inserting the recent user throws, the login still continues.
                    String apiUrl = baseUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password);
                    a.recentUsers.insert(new RecentUser(name, apiUrl, baseUrl, username, password));
                } catch (Exception e) {
                }
                // isFromLogin tells the splash screen it was reached from this flow;
                // finishAffinity then closes this activity and those below it in the task, so back
                // does not return to the login screen.
                Intent intent = new Intent(a, SplashActivity.class);
                intent.putExtra("isFromLogin", true);
                a.startActivity(intent);
                a.finishAffinity();
            } catch (JSONException | NumberFormatException e) {
                Toast.makeText(a, a.getString(R.string.error_auth_login_failed), Toast.LENGTH_SHORT).show();
                a.loadingView.setVisibility(View.GONE);
            }
        } else {
            Toast.makeText(a, a.getString(R.string.error_auth_login_failed), Toast.LENGTH_SHORT).show();
            a.loadingView.setVisibility(View.GONE);
        }
    }

    @Override
    public Object then(RemoteTask localTask) {
        // Continuation role: the fields are reread as the fetch handler, the fetch-again and
        // active tasks, the minimum fetch time and a map, then passed with the completed local
        // task to the handler's static method, whose result is returned.
        Date minimumFetchTime = (Date) this.username;
        RemoteTask fetchAgainTask = (RemoteTask) this.name;
        RemoteTask activeTask = (RemoteTask) this.baseUrl;
        return ConfigFetchHandler.a((ConfigFetchHandler) this.activity, fetchAgainTask, activeTask, minimumFetchTime, (Map) this.password, localTask);
    }
}
