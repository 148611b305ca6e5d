/*
 * Menu screen with three buttons, each starting another activity. OpenVPN and WireGuard open their
 * list screens, while IKEv2 goes straight to VpnConnectionActivity with vpn_type set.
 */
package com.britevio.player.vpnFiles;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

import com.britevio.player.R;

/** Picks the VPN kind: OpenVPN servers, WireGuard profiles, or the IKEv2 connection. */
public class VpnTypeSelectionActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn_type_selection);
        findViewById(R.id.btn_openvpn).setOnClickListener(v -> startActivity(new Intent(this, VpnActivity.class)));
        findViewById(R.id.btn_wireguard).setOnClickListener(v -> startActivity(new Intent(this, WireGuardActivity.class)));
        // The "IKEv2" extra is read by VpnConnectionActivity under the same key, "vpn_type", so
        // key and value must stay in step with that screen.
        findViewById(R.id.btn_ikev2).setOnClickListener(v -> startActivity(new Intent(this, VpnConnectionActivity.class).putExtra("vpn_type", "IKEv2")));
    }
}
