/*
 * Fetches the account's XMLTV guide and parses it with Simple XML's Persister into XMLTVCallback.
 * Only programmes whose stop time is later than now are kept, and they are put into
 * SessionStore.allData. statusText reports the count kept, or the parse error. Network errors go
 * to CallbackAdapter(2). Each reload stores a new ReloadJob in the field.
 */
package com.britevio.player.Activities;

import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.britevio.player.GetterSetter.LiveEpg;
import com.britevio.player.GetterSetter.XMLTVCallback;
import com.britevio.player.GetterSetter.XMLTVProgrammePojo;
import com.britevio.player.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import org.simpleframework.xml.core.Persister;

import unnamed.CallbackAdapter;
import unnamed.ConfigPrefs;
import unnamed.LoginPrefs;
import unnamed.ReloadJob;
import unnamed.SessionStore;
import unnamed.VpnDatabaseProvider;

/** Reloads the account's EPG (xmltv.php) into the session, keeping the programmes not yet ended. */
public class EpgSourcesActivity extends AppCompatActivity {
    /**
     * Replaced on every reload and not read anywhere in this class.
     */
    public ReloadJob reloadJob;
    public TextView statusText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_epg_sources);
        statusText = findViewById(R.id.tv_status);
        findViewById(R.id.btn_reload).setOnClickListener(v -> reload());
    }

    public final void reload() {
        reloadJob = new ReloadJob();
        SharedPreferences login = LoginPrefs.getInstance(this).prefs;
        // The host comes from ConfigPrefs rather than from the login's serverUrl; the credentials
        // come from LoginPrefs, encoded for the query.
        String url = ConfigPrefs.provider.get(this).getBaseUrl() + "/xmltv.php?username=" + Uri.encode(login.getString("username", ""))
                + "&password=" + Uri.encode(login.getString("password", ""));
        VpnDatabaseProvider.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.GET, url, response -> {
            ArrayList<LiveEpg> epgList = new ArrayList<>();
            try {
                // Expects fourteen digits for date and time, a space, then a numeric zone offset
                // such as +0200.
                SimpleDateFormat format = new SimpleDateFormat("yyyyMMddHHmmss Z");
                for (XMLTVProgrammePojo programme : new Persister().read(XMLTVCallback.class, response).programmes) {
                    // Programmes that ended at or before the moment of the check are dropped. A
                    // stop value that fails to parse throws and abandons the whole reload.
                    if (format.parse(programme.stop).after(new Date())) {
                        epgList.add(new LiveEpg(programme.title, programme.desc, programme.start, programme.stop, programme.channel));
                    }
                }
            } catch (Exception e) {
                // Returning here skips the set below, so the session keeps its previous EPG.
                statusText.setText(getString(R.string.player_epg_reload_error, e.getMessage()));
                return;
            }
            // Regroups the kept programmes by channel id and replaces the session's old map.
            SessionStore.allData.setLiveEpgGetterSetters(epgList);
            statusText.setText(getString(R.string.epg_reloaded, epgList.size()));
        }, new CallbackAdapter(2, this)));
    }
}
