/*
 * Serves two levels with one screen. Without a "category_id" extra it requests
 * get_series_categories and reads category_id and category_name. With the extra it requests
 * get_series for that category and reads series_id and name. Each row is kept as a String[] of id
 * and name. A click opens either this screen for a category or SeasonActivity for a series.
 * accountUrl is also used by SeasonActivity.
 */
package com.britevio.player.Activities;

import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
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

import unnamed.ConfigPrefs;
import unnamed.LoginPrefs;
import unnamed.SeriesCategoryAdapter;
import unnamed.SeriesErrorListener;
import unnamed.VpnDatabaseProvider;

/**
 * The series categories of the saved account; with a "category_id" extra, the series of that category.
 * A category opens its series, a series opens its seasons.
 */
public class SeriesCategoryActivity extends AppCompatActivity {
    public View loadingView, emptyView;
    public SeriesCategoryAdapter adapter = new SeriesCategoryAdapter();
    /**
     * Raw list of String[]{id, name} pairs; the adapter and the static fullList refer to this same
     * object.
     */
    public ArrayList categoryList = new ArrayList();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        loadingView = findViewById(R.id.loadingView);
        emptyView = findViewById(R.id.emptyView);
        ListView list = findViewById(R.id.list);
        list.setAdapter(adapter);
        String categoryId = getIntent().getStringExtra("category_id");
        list.setOnItemClickListener((parent, view, position, id) -> {
            // The position indexes categoryList directly, and element 0 of the pair is the id.
            String itemId = ((String[]) categoryList.get(position))[0];
            // categoryId is captured from onCreate, and null means the top level.
            startActivity(categoryId == null ? new Intent(this, SeriesCategoryActivity.class).putExtra("category_id", itemId)
                    : new Intent(this, SeasonActivity.class).putExtra("series_id", itemId));
        });
        String action = categoryId == null ? "get_series_categories" : "get_series&category_id=" + categoryId;
        VpnDatabaseProvider.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.GET, accountUrl(this, action),
                response -> show(response, categoryId == null ? "category_id" : "series_id", categoryId == null ? "category_name" : "name"),
                new SeriesErrorListener(this)));
    }

    /** The saved account's player_api.php URL for an action. */
    public static String accountUrl(AppCompatActivity activity, String action) {
        SharedPreferences login = LoginPrefs.getInstance(activity).prefs;
        // The action is appended without encoding so that it can carry extra parameters, e.g.
        // "get_series&category_id=5" gives "&action=get_series&category_id=5".
        return ConfigPrefs.provider.get(activity).getBaseUrl() + "/player_api.php?username=" + Uri.encode(login.getString("username", ""))
                + "&password=" + Uri.encode(login.getString("password", "")) + "&action=" + action;
    }

    public final void show(String response, String idKey, String nameKey) {
        ArrayList<String[]> items = new ArrayList<>();
        try {
            // The answer must be a JSON array; an object or an error page throws JSONException.
            JSONArray array = new JSONArray(response);
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                // optString returns "" for missing keys, so neither slot of a pair is ever null.
                items.add(new String[] {item.optString(idKey), item.optString(nameKey)});
            }
        } catch (JSONException e) {
            new SeriesErrorListener(this).onErrorResponse(new ParseError(e));
            // Returns before loadingView is hidden, and the previous list is left as it was.
            return;
        }
        loadingView.setVisibility(View.GONE);
        // Cleared and refilled in place so the existing references keep pointing to the current
        // data.
        categoryList.clear();
        categoryList.addAll(items);
        // Static, so it holds the list from whichever screen called show most recently.
        SeriesCategoryAdapter.fullList = categoryList;
        adapter.items = categoryList;
        adapter.loading = false;
        adapter.notifyDataSetChanged();
        emptyView.setVisibility(categoryList.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
