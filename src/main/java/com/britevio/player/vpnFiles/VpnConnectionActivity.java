/*
 * Shows a status line for one VPN connection and offers a switch confirmation. onCreate reads the
 * kind from the intent and wires Switch to a dialog whose Yes hands this activity, the dialog, the
 * number 2 and the kind to UserActionClickListener, and whose No just closes it. A result with
 * request code 1 and RESULT_OK calls startVpn, which records state 1.
 */
package com.britevio.player.vpnFiles;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.britevio.player.R;

import unnamed.UserActionClickListener;

/**
 * The connection of one VPN kind (extra "vpn_type"). Switching tears the current tunnel down
 * (UserActionClickListener) and connects again.
 */
public class VpnConnectionActivity extends AppCompatActivity {
    /**
     * Static, so the value is shared by all instances of this activity and outlives each of them;
     * startVpn is the code here that sets it.
     */
    public static int currentState;
    public TextView statusView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn_connection);
        statusView = findViewById(R.id.tv_status);
        // Null when the starting intent has no vpn_type extra; it is passed to the listener
        // unchanged either way.
        String vpnType = getIntent().getStringExtra("vpn_type");
        findViewById(R.id.btn_switch).setOnClickListener(v -> {
            Dialog dialog = new Dialog(this);
            dialog.setContentView(R.layout.dialog_vpn_switch);
            dialog.findViewById(R.id.btn_yes).setOnClickListener(new UserActionClickListener(this, dialog, 2, vpnType));
            dialog.findViewById(R.id.btn_no).setOnClickListener(b -> dialog.dismiss());
            dialog.show();
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request code, or a cancelled result, leaves currentState untouched.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            startVpn();
        }
    }

    /** Starts the tunnel; the device tunnel itself is outside the app. */
    public void startVpn() {
        currentState = 1;
    }

    public void updateStatus(String status) {
        // Touches a view, so call it on the UI thread and only after onCreate has set statusView.
        statusView.setText(status);
    }
}
