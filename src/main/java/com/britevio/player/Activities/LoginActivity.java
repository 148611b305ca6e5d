/*
 * Logs in with a profile name, a panel URL and credentials typed by the user, and offers the
 * saved-users list. login queues a player_api.php GET; LoginResponseListener receives a successful
 * answer, and the inline error listener shows a toast and hides the spinner. launch opens this
 * screen from a context with a fresh task.
 */
package com.britevio.player.Activities;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.britevio.player.R;

import unnamed.LoginResponseListener;
import unnamed.VpnDatabaseProvider;

/** Login with a profile name, the panel's URL, username and password; LoginResponseListener takes the answer. */
public class LoginActivity extends AppCompatActivity {
    public EditText profileName, serverUrl, username, password;
    public View progressView;

    /** Opens the login screen on its own task, so nothing behind it is left (used after logout). */
    public static void launch(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        // CLEAR_TASK works only together with NEW_TASK. NEW_TASK also lets a non-Activity context
        // start the screen.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        profileName = findViewById(R.id.et_profile_name);
        serverUrl = findViewById(R.id.et_server_url);
        username = findViewById(R.id.et_username);
        password = findViewById(R.id.et_password);
        progressView = findViewById(R.id.progressBar);
        findViewById(R.id.btn_login).setOnClickListener(v -> login());
        // Opens the saved-users list, where a stored account can be used instead of typing one.
        findViewById(R.id.btn_users).setOnClickListener(v -> startActivity(new Intent(this, AllUsersListActivity.class)));
    }

    public final void login() {
        // Values are taken as typed, with no trimming or empty check, so blanks and spaces go
        // straight into the request.
        String name = profileName.getText().toString(), url = serverUrl.getText().toString();
        String user = username.getText().toString(), pass = password.getText().toString();
        progressView.setVisibility(View.VISIBLE);
        // The path is appended to the typed URL as it is, so the URL must already include the
        // scheme.
        VpnDatabaseProvider.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.GET,
                url + "/player_api.php?username=" + Uri.encode(user) + "&password=" + Uri.encode(pass),
                new LoginResponseListener(this, name, url, user, pass), error -> {
                    Toast.makeText(this, getString(R.string.error_auth_login_failed), Toast.LENGTH_SHORT).show();
                    // Only the error path hides the spinner here; on success LoginResponseListener
                    // deals with it.
                    progressView.setVisibility(View.GONE);
                }));
    }
}
