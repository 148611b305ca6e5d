/*
 * Lists the OpenVPN servers stored in the servers table by country name and lets the user add
 * more. onCreate gets the DAO, binds an adapter to the final names list and wires the buttons,
 * then refreshServers reads every row into serverFiles and refills names in place. Tapping a row
 * opens VpnConnectionActivity for OpenVPN; Add shows the shared import dialog with request code
 * 26, and each result returning to this activity is handed to CallbackAdapter built with 26.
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

/** The OpenVPN server files; Add opens listDialog, whose Import picks a .ovpn file (CallbackAdapter 26). */
public class VpnActivity extends AppCompatActivity {
    public List<ServerFile> serverFiles = new ArrayList<>();
    public ServerDao serverRepository;
    public Dialog listDialog;
    /**
     * Final and shared with the adapter, so refreshServers must clear and refill this list; a new
     * list would leave the adapter showing the old one.
     */
    public final ArrayList<String> names = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_vpn_list);
        serverRepository = VpnDatabaseProvider.databaseAccessor.get(this).database.serverDao();
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        // Every row opens the same screen; the tapped position and its server are not passed
        // along.
        list.setOnItemClickListener((parent, view, position, id) -> startActivity(
                new Intent(this, VpnConnectionActivity.class).putExtra("vpn_type", "OpenVPN")));
        findViewById(R.id.btn_add).setOnClickListener(v -> listDialog = showImportDialog(this, 26));
        refreshServers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // requestCode is not checked here: each returned result, with its code and possibly null
        // data, is wrapped and passed to the handler built for 26.
        new CallbackAdapter(26, this).onResult(new ActivityResultHolder(resultCode, data));
    }

    /** Add's dialog (OpenVPN and WireGuard): its Import opens the document picker, answering with requestCode. */
    static Dialog showImportDialog(AppCompatActivity activity, int requestCode) {
        Dialog dialog = new Dialog(activity);
        dialog.setContentView(R.layout.dialog_vpn_import);
        dialog.findViewById(R.id.btn_import).setOnClickListener(b -> activity.startActivityForResult(
                new Intent(Intent.ACTION_OPEN_DOCUMENT).addCategory(Intent.CATEGORY_OPENABLE).setType("*/*"), requestCode));
        dialog.show();
        // Returned so the caller can keep it in listDialog and dismiss it later; the dialog is
        // already showing at this point.
        return dialog;
    }

    public void refreshServers() {
        // Replaces serverFiles with the DAO's fresh list, so serverFiles and names stay in the
        // same order, row for row.
        serverFiles = serverRepository.getAll();
        names.clear();
        for (ServerFile serverFile : serverFiles) {
            names.add(serverFile.getCountryName());
        }
        // Needed because names changed without the adapter knowing; without this the ListView
        // keeps drawing the old rows.
        adapter.notifyDataSetChanged();
    }
}
