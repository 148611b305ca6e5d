/*
 * Shows the account details stored in LoginPrefs, fetches them again from the panel's
 * player_api.php, and hands logout and close to LogoutDialogClickListener. onCreate binds the
 * views and buttons and calls showAccount once with the stored values. refresh hides the content
 * behind the spinner and queues a GET built from the saved URL and credentials. On success,
 * onRefreshed writes the answer back into LoginPrefs and calls showAccount again; on a network
 * error, CallbackAdapter(0) receives it. The refreshing flag links refresh and onRefreshed and
 * stops requests from overlapping.
 */
package com.britevio.player.Activities;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.format.DateFormat;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.britevio.player.R;

import java.util.Calendar;
import java.util.Locale;

import org.json.JSONObject;

import unnamed.CallbackAdapter;
import unnamed.LoginPrefs;
import unnamed.LogoutDialogClickListener;
import unnamed.VpnDatabaseProvider;

/** The saved account (as LoginPrefs holds it), a refresh from the panel, and logout. */
public class AccountInfoActivity extends AppCompatActivity {
    /**
     * Not assigned anywhere in this class's own code.
     */
    public Dialog logoutDialog;
    /** Set while a refresh is under way, so that a second one does not start. */
    public boolean refreshing;
    /**
     * During a refresh only one of these two is visible: the spinner while waiting, the content
     * once an answer arrives.
     */
    public View loadingView, contentView;
    /**
     * Each view shows one stored account field, placed into its own string resource.
     */
    public TextView username, status, expiry, created, activeConnections, maxConnections;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_info);
        loadingView = findViewById(R.id.progressBar);
        contentView = findViewById(R.id.content_layout);
        username = findViewById(R.id.tv_username);
        status = findViewById(R.id.tv_status);
        expiry = findViewById(R.id.tv_expiry);
        created = findViewById(R.id.tv_created);
        activeConnections = findViewById(R.id.tv_active_connections);
        maxConnections = findViewById(R.id.tv_max_connections);
        findViewById(R.id.btn_refresh).setOnClickListener(v -> refresh());
        // The same listener class serves both logout and close; the integer decides which action
        // it runs.
        findViewById(R.id.btn_logout).setOnClickListener(new LogoutDialogClickListener(this, 0));
        findViewById(R.id.bt_close).setOnClickListener(new LogoutDialogClickListener(this, 1));
        // Fills the screen from stored values at once, with no network call.
        showAccount();
    }

    public final void showAccount() {
        // Missing keys read as "", so an account that was never saved shows the labels with empty
        // values.
        SharedPreferences prefs = LoginPrefs.getInstance(this).prefs;
        username.setText(getString(R.string.account_username, prefs.getString("username", "")));
        status.setText(getString(R.string.account_status, prefs.getString("status", "")));
        expiry.setText(getString(R.string.account_expiry, prefs.getString("exp_date", "")));
        created.setText(getString(R.string.account_created, prefs.getString("created_at", "")));
        activeConnections.setText(getString(R.string.account_active_connections, prefs.getString("active_cons", "")));
        maxConnections.setText(getString(R.string.account_max_connections, prefs.getString("max_connections", "")));
    }

    public final void refresh() {
        // A tap while a request is pending is ignored.
        if (refreshing) return;
        refreshing = true;
        loadingView.setVisibility(View.VISIBLE);
        contentView.setVisibility(View.GONE);
        SharedPreferences prefs = LoginPrefs.getInstance(this).prefs;
        // The base URL is kept in a local and passed on to onRefreshed, because the response does
        // not carry it and it must be saved back with the rest.
        String url = prefs.getString("serverUrl", "");
        // Uri.encode stops characters such as "&" or spaces in the credentials from breaking the
        // query string.
        VpnDatabaseProvider.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.GET,
                url + "/player_api.php?username=" + Uri.encode(prefs.getString("username", "")) + "&password=" + Uri.encode(prefs.getString("password", "")),
                response -> onRefreshed(url, response), new CallbackAdapter(0, this)));
    }

    /** Saves the panel's answer as the login did, then shows it; an answer without an account is a failed refresh. */
    public final void onRefreshed(String url, String response) {
        // The flag is cleared before parsing, so another refresh is still possible after a failed
        // parse.
        refreshing = false;
        loadingView.setVisibility(View.GONE);
        contentView.setVisibility(View.VISIBLE);
        try {
            // getJSONObject throws if either object is missing, which lands in the catch; save
            // comes later, so the stored account is left unchanged.
            JSONObject root = new JSONObject(response), user = root.getJSONObject("user_info"), server = root.getJSONObject("server_info");
            String expDate = user.getString("exp_date");
            // "Unlimited" is stored as it is, while "null" or an empty value becomes the no-expiry
            // text. Anything else is read as epoch seconds and formatted.
            if (!expDate.equalsIgnoreCase("Unlimited")) {
                expDate = expDate.equalsIgnoreCase("null") || expDate.isEmpty() ? getString(R.string.login_no_expiry) : formatDate(expDate);
            }
            // The argument order must match LoginPrefs.save's parameters. created_at goes through
            // formatDate, so a non-numeric value throws NumberFormatException and the refresh
            // counts as failed.
            LoginPrefs.getInstance(this).save(user.getString("username"), user.getString("password"), url, user.getString("message"),
                    user.getString("auth"), user.getString("status"), expDate, user.getString("is_trial"), user.getString("active_cons"),
                    formatDate(user.getString("created_at")), user.getString("max_connections"), server.getString("url"),
                    server.getString("port"), server.getString("https_port"), server.getString("server_protocol"),
                    server.getString("rtmp_port"), server.getString("timezone"), server.getString("timestamp_now"), server.getString("time_now"));
            showAccount();
        } catch (Exception e) {
            // Shown for any parsing or formatting failure; the old values stay on screen.
            Toast.makeText(this, getString(R.string.account_failed_refresh), Toast.LENGTH_SHORT).show();
        }
    }

    /** Epoch seconds as the login shows dates. */
    public static String formatDate(String seconds) {
        // Uses the device's default time zone, so the day shown depends on where the device is.
        Calendar calendar = Calendar.getInstance(Locale.ENGLISH);
        // Seconds become milliseconds in long arithmetic, e.g. "86400" gives 86400000; non-numeric
        // text throws NumberFormatException.
        calendar.setTimeInMillis(Long.parseLong(seconds) * 1000L);
        // The pattern has two spaces between the month and the day, and the output keeps both.
        return DateFormat.format("MMMM  dd, yyyy", calendar).toString();
    }
}
