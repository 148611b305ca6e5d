/*
 * Lists the WireGuard profiles stored in wg_profiles by name and lets the user add more, in the
 * same shape as VpnActivity. onCreate gets the DAO, binds the adapter to the final names list and
 * wires the buttons, then refreshProfiles reads every row and refills names in place. Rows open
 * VpnConnectionActivity for WireGuard; Add reuses VpnActivity.showImportDialog with request code
 * 27, and each result is handed to CallbackAdapter built with 27. parseCountryCode is a static
 * helper that works on config text alone.
 */
package com.britevio.player.vpnFiles;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.britevio.player.R;

import java.util.ArrayList;
import java.util.List;

import unnamed.ActivityResultHolder;
import unnamed.CallbackAdapter;
import unnamed.VpnDatabaseProvider;

/** The WireGuard profiles; Add opens listDialog, whose Import reads a .conf file (CallbackAdapter's default onResult). */
public class WireGuardActivity extends AppCompatActivity {
    public List<WgProfile> profiles = new ArrayList<>();
    public WireGuardDao profileRepository;
    public Dialog listDialog;
    /**
     * Shared with the adapter, so it is refilled in place, never replaced.
     */
    public final ArrayList<String> names = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn_list);
        profileRepository = VpnDatabaseProvider.databaseAccessor.get(this).database.wireGuardDao();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, VpnConnectionActivity.class).putExtra("vpn_type", "WireGuard")));
        findViewById(R.id.btn_add).setOnClickListener(v -> listDialog = VpnActivity.showImportDialog(this, 27));
        refreshProfiles();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked: each returned result is wrapped and passed to the handler
        // built for 27.
        new CallbackAdapter(27, this).onResult(new ActivityResultHolder(resultCode, data));
    }

    public void refreshProfiles() {
        profiles = profileRepository.getAll();
        names.clear();
        for (WgProfile profile : profiles) {
            names.add(profile.getProfileName());
        }
        // Needed after names is refilled; otherwise the ListView keeps the old rows.
        adapter.notifyDataSetChanged();
    }

    /** The country code of a config: the upper-cased first label of its Endpoint host when two letters, else "". */
    public static String parseCountryCode(String config) {
        // Scans lines in order and returns at the first line whose key is Endpoint, in any case
        // and ignoring spaces; later lines are never read. A config with no Endpoint line gives
        // "", and a null config throws NullPointerException.
        for (String line : config.split("\n")) {
            // Limit 2 keeps any further "=" inside the value; a line with no "=" has one part and
            // is skipped.
            String[] parts = line.split("=", 2);
            if (parts.length == 2 && parts[0].trim().equalsIgnoreCase("Endpoint")) {
                String label = parts[1].trim().split("[.:]")[0];
                return label.matches("[A-Za-z]{2}") ? label.toUpperCase() : "";
            }
        }
        return "";
    }
}
