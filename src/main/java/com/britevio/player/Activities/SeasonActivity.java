/*
 * Lists the season names of one series. onCreate requests get_series_info for the "series_id"
 * extra through SeriesCategoryActivity.accountUrl. show hides the spinner, appends each season's
 * name and shows emptyView when none were added. A JSON error goes to the same SeasonErrorListener
 * that handles network errors.
 */
package com.britevio.player.Activities;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import androidx.appcompat.app.AppCompatActivity;

import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.britevio.player.R;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.SeasonErrorListener;
import unnamed.VpnDatabaseProvider;

/** The seasons of the series given by the "series_id" extra. */
public class SeasonActivity extends AppCompatActivity {
    /**
     * Final and backing the adapter, so it is changed in place and never reassigned.
     */
    public final ArrayList<String> seasons = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, seasons);
        ((ListView) findViewById(R.id.list)).setAdapter(adapter);
        // A missing extra is concatenated as the text "null".
        String action = "get_series_info&series_id=" + getIntent().getStringExtra("series_id");
        VpnDatabaseProvider.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.GET,
                SeriesCategoryActivity.accountUrl(this, action), this::show, new SeasonErrorListener(this)));
    }

    public final void show(String response) {
        findViewById(R.id.loadingView).setVisibility(View.GONE);
        try {
            // The answer must be an object with a "seasons" array; otherwise JSONException is
            // thrown.
            JSONArray array = new JSONObject(response).getJSONArray("seasons");
            for (int i = 0; i < array.length(); i++) {
                // optString gives "" for a season with no name, so such a row still appears,
                // blank.
                seasons.add(array.getJSONObject(i).optString("name"));
            }
        } catch (JSONException e) {
            // Seasons added before the failure stay, and the code below still refreshes the list
            // and the empty view.
            new SeasonErrorListener(this).onErrorResponse(new ParseError(e));
        }
        adapter.notifyDataSetChanged();
        findViewById(R.id.emptyView).setVisibility(seasons.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
