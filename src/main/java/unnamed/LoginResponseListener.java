/*
 * Handles the server's answer to a username and password login. An empty answer, malformed JSON, a
 * failed auth flag or a status other than Active shows a toast and hides the activity's progress
 * view. For an Active account, dates are reformatted and the account and server details are saved
 * through LoginPrefs. Refresh timestamps and a full set of default player, sort and expiry
 * settings are then written, the login is stored as a recent user, and control passes to the
 * splash screen while the login screen finishes.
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
import com.britevio.player.Activities.LoginActivity;
import com.britevio.player.Activities.SplashActivity;
import com.britevio.player.GetterSetter.RecentUser;
import com.britevio.player.R;

import java.util.Calendar;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Keeps the server address and credentials the request used, so that after a success they can be
 * stored as a recent user.
 */
public final class LoginResponseListener implements Response.Listener {
  public final String displayName;
  
  public final LoginActivity loginActivity;
  
  public final String password;
  
  public final String serverUrl;
  
  public final String username;
  
  public LoginResponseListener(LoginActivity loginActivity, String displayName, String serverUrl, String username, String password) {
    this.loginActivity = loginActivity;
    this.displayName = displayName;
    this.serverUrl = serverUrl;
    this.username = username;
    this.password = password;
  }
  
  @Override
  public final void onResponse(Object paramObject) {
    // The listener is raw-typed, so the answer arrives as Object and is cast to String here.
    String response = (String)paramObject;
    if (response == null || response.isEmpty()) {
      Toast.makeText(loginActivity, loginActivity.getString(R.string.error_auth_login_failed), Toast.LENGTH_SHORT).show();
      loginActivity.progressView.setVisibility(View.GONE);
      return;
    } 
    try {
      Calendar calendar;
      // A missing or wrongly typed key anywhere below throws JSONException, which the final catch
      // treats as a failed login.
      JSONObject jsonObject = new JSONObject(response);
      JSONObject userInfo = jsonObject.getJSONObject("user_info");
      String auth = userInfo.getString("auth");
      // Only the exact text "1" counts as authenticated; any other value is reported as wrong
      // credentials.
      if (!auth.equals("1")) {
        Toast.makeText(loginActivity, loginActivity.getString(R.string.error_auth_wrong_credential), Toast.LENGTH_SHORT).show();
        loginActivity.progressView.setVisibility(View.GONE);
        return;
      } 
      String accountUsername = userInfo.getString("username");
      String accountPassword = userInfo.getString("password");
      String message = userInfo.getString("message");
      String status = userInfo.getString("status");
      String expDate = userInfo.getString("exp_date");
      String isTrial = userInfo.getString("is_trial");
      String activeCons = userInfo.getString("active_cons");
      String createdAt = userInfo.getString("created_at");
      String maxConnections = userInfo.getString("max_connections");
      JSONObject serverInfo = jsonObject.getJSONObject("server_info");
      String url = serverInfo.getString("url");
      String port = serverInfo.getString("port");
      String httpsPort = serverInfo.getString("https_port");
      String serverProtocol = serverInfo.getString("server_protocol");
      String rtmpPort = serverInfo.getString("rtmp_port");
      String timezone = serverInfo.getString("timezone");
      String timestampNow = serverInfo.getString("timestamp_now");
      String timeNow = serverInfo.getString("time_now");
      // Status checks ignore case. Banned and Disabled each have their own message, and any status
      // other than these and Active falls through to the wrong-credential message near the end.
      if (status.equalsIgnoreCase("Banned")) {
        Toast.makeText(loginActivity, loginActivity.getString(R.string.error_auth_code_banned), Toast.LENGTH_SHORT).show();
        loginActivity.progressView.setVisibility(View.GONE);
        return;
      } 
      if (status.equalsIgnoreCase("Disabled")) {
        Toast.makeText(loginActivity, loginActivity.getString(R.string.error_auth_code_disabled), Toast.LENGTH_SHORT).show();
        loginActivity.progressView.setVisibility(View.GONE);
        return;
      } 
      if (status.equalsIgnoreCase("Active")) {
        // The text "Unlimited" is stored unchanged. The text "null" or an empty value becomes the
        // no-expiry string. Any other value is read as seconds since the epoch.
        boolean bool = expDate.equalsIgnoreCase("Unlimited");
        if (!bool) {
          if (!expDate.equalsIgnoreCase("null") && !expDate.isEmpty()) {
            long l = Long.parseLong(expDate);
            calendar = Calendar.getInstance(Locale.ENGLISH);
            // The server sends seconds, so they are multiplied by 1000 before formatting. For
            // example, 1700000000 becomes 1700000000000 ms, then month name, day and year.
            calendar.setTimeInMillis(l * 1000L);
            expDate = DateFormat.format("MMMM  dd, yyyy", calendar).toString();
          } else {
            expDate = loginActivity.getString(R.string.login_no_expiry);
          } 
        } 
        // Unlike exp_date, created_at is parsed with no "null" or empty check, so such a value
        // throws NumberFormatException and ends as a failed login.
        long l1 = Long.parseLong(createdAt);
        calendar = Calendar.getInstance(Locale.ENGLISH);
        calendar.setTimeInMillis(l1 * 1000L);
        createdAt = DateFormat.format("MMMM  dd, yyyy", calendar).toString();
        // The reformatted dates are stored here, not the raw seconds.
        LoginPrefs.getInstance(loginActivity).save(accountUsername, accountPassword, serverUrl, message, auth, status, expDate, isTrial, activeCons, createdAt, maxConnections, url, port, httpsPort, serverProtocol, rtmpPort, timezone, timestampNow, timeNow);
        // Each timestamp is renewed only after it has passed, so a value still in the future is
        // kept. On first use the stored default of 0 is always in the past.
        SharedPreferences sharedPreferences = loginActivity.getSharedPreferences("LPTV_PREF", Context.MODE_PRIVATE);
        long savedTimestamp = sharedPreferences.getLong("savedTimestamp", 0L);
        long now = Calendar.getInstance().getTimeInMillis();
        if (now > savedTimestamp) {
          calendar = Calendar.getInstance();
          calendar.add(Calendar.DAY_OF_MONTH, 1);
          // savedTimestamp moves to one day from now.
          sharedPreferences.edit().putLong("savedTimestamp", calendar.getTimeInMillis()).apply();
        } 
        if (now > sharedPreferences.getLong("dataTimestamp", 0L)) {
          calendar = Calendar.getInstance();
          calendar.add(Calendar.HOUR_OF_DAY, 2);
          // dataTimestamp moves to two hours from now.
          sharedPreferences.edit().putLong("dataTimestamp", calendar.getTimeInMillis()).apply();
        } 
        // Records that this session came from credentials rather than an activation code.
        LoginPrefs activationPrefs = LoginPrefs.getInstance(loginActivity);
        activationPrefs.editor = activationPrefs.prefs.edit();
        activationPrefs.editor.putBoolean("isActivationCode", false);
        activationPrefs.editor.apply();
        // Every successful login overwrites these settings with defaults, so earlier user choices
        // for players, sorting, format and expiry are reset.
        AppSettings.getInstance(loginActivity).setMoviesPath("/storage/emulated/0/Movies");
        AppSettings.getInstance(loginActivity).setAppName(loginActivity.getString(R.string.app_name));
        AppSettings.getInstance(loginActivity).setLivePlayer("Build-In Player");
        AppSettings.getInstance(loginActivity).setMoviePlayer("Build-In Player");
        AppSettings.getInstance(loginActivity).setSeriesPlayer("Build-In Player");
        AppSettings.getInstance(loginActivity).setCatchupPlayer("Build-In Player");
        AppSettings.getInstance(loginActivity).setEpgPlayer("Build-In Player");
        AppSettings.getInstance(loginActivity).setPlayerType("native");
        AppSettings.getInstance(loginActivity).setQuality("auto");
        try {
          // whole hours between the device time zone and the server time zone
          TimeZone timeZone = TimeZone.getTimeZone(timezone);
          // Integer division drops any part hour toward zero. A device at +5:30 against a UTC
          // server gives 19800000 / 3600000 = 5, stored as "+5". A UTC device against a +2 server
          // gives -2, which already carries its sign.
          int offsetHours = (TimeZone.getDefault().getOffset(System.currentTimeMillis()) - timeZone.getOffset(System.currentTimeMillis())) / 3600000;
          String offset = (offsetHours >= 0 ? "+" : "") + offsetHours;
          AppSettings.getInstance(loginActivity).setTimeOffset(offset);
        } catch (Exception exception) {
          // Any failure in the offset calculation stores an offset of "0".
          AppSettings.getInstance(loginActivity).setTimeOffset("0");
        } 
        AppSettings.getInstance(loginActivity).setDefaultCategory("AllChannels");
        // The 12-hour time format is written straight through the settings' shared editor field.
        AppSettings timeFormatSettings = AppSettings.getInstance(loginActivity);
        timeFormatSettings.editor = timeFormatSettings.preferences.edit();
        timeFormatSettings.editor.putString("format", "12Hours");
        timeFormatSettings.editor.apply();
        AppSettings.getInstance(loginActivity).setAllowHidden("true");
        // Both expiries are set to 1440 minutes, that is 24 hours, from now.
        AppSettings.getInstance(loginActivity).setCacheExpiry(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(1440L));
        AppSettings.getInstance(loginActivity).setEpgEnabled("true");
        AppSettings.getInstance(loginActivity).setDataExpiry(System.currentTimeMillis() + TimeUnit.MINUTES.toMillis(1440L));
        AppSettings.getInstance(loginActivity).setLiveSort("Normal");
        AppSettings.getInstance(loginActivity).setMovieSort("Normal");
        AppSettings.getInstance(loginActivity).setChannelSort("Normal");
        AppSettings seriesCategorySettings = AppSettings.getInstance(loginActivity);
        seriesCategorySettings.editor = seriesCategorySettings.preferences.edit();
        seriesCategorySettings.editor.putString("seriesCatSort", "Normal");
        seriesCategorySettings.editor.apply();
        AppSettings.getInstance(loginActivity).setSeriesSort("Normal");
        AppSettings seasonSettings = AppSettings.getInstance(loginActivity);
        seasonSettings.editor = seasonSettings.preferences.edit();
        seasonSettings.editor.putString("seasonSort", "Normal");
        seasonSettings.editor.apply();
        // Any failure while storing the recent user is swallowed, so it never stops the login.
        try {
          RecentUserDao recentUserDao = new RecentUserDao(loginActivity);
          StringBuilder stringBuilder = new StringBuilder();
          stringBuilder.append(serverUrl);
          stringBuilder.append("/player_api.php?username=");
          // Uri.encode escapes the credentials for the query string; for example, "a b" becomes
          // "a%20b".
          stringBuilder.append(Uri.encode(username));
          stringBuilder.append("&password=");
          stringBuilder.append(Uri.encode(password));
          String apiUrl = stringBuilder.toString();
          recentUserDao.insert(new RecentUser(displayName, apiUrl, serverUrl, username, password));
        } catch (Exception exception) {}
        // The isFromLogin extra tells the splash screen where it was started from. Finishing the
        // login activity removes it from the back stack.
        Intent intent = new Intent(loginActivity, SplashActivity.class);
        intent.putExtra("isFromLogin", true);
        loginActivity.startActivity(intent);
        loginActivity.finish();
        return;
      } 
      // Reached when auth was "1" but the status matched none of Banned, Disabled or Active.
      Toast.makeText(loginActivity, loginActivity.getString(R.string.error_auth_wrong_credential), Toast.LENGTH_SHORT).show();
      loginActivity.progressView.setVisibility(View.GONE);
      return;
    } catch (JSONException | NumberFormatException exception) {
      // a non-numeric exp_date or created_at is a failed login, as a malformed answer is
      Toast.makeText(loginActivity, loginActivity.getString(R.string.error_auth_login_failed), Toast.LENGTH_SHORT).show();
      loginActivity.progressView.setVisibility(View.GONE);
      return;
    } 
  }
}
