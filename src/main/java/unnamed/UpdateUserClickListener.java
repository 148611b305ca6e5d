/*
 * Serves two dialog buttons through untyped fields whose meaning depends on code. The fields are
 * cast only in onClick, so objects that do not match the code fail with ClassCastException when
 * the button is tapped, not in the constructor. The edit branch replaces the old RecentUser with
 * one built from the fields. The other branch saves the four checkbox states as preferences and
 * then starts the selected loads.
 */
package unnamed;

import android.app.Dialog;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;

import com.britevio.player.Activities.AllUsersListActivity;
import com.britevio.player.Activities.SplashActivity;
import com.britevio.player.GetterSetter.RecentUser;

/**
 * Code 0: Update in the edit-user dialog (target AllUsersListActivity, views the four EditTexts,
 * data the RecentUser). Code 2: Load in the splash's content selection dialog (target
 * SplashActivity, views the live / movies / series / EPG CheckBoxes, data the selection prefs).
 */
public final class UpdateUserClickListener implements View.OnClickListener {
    public final Object target;
    public final Object view1, view2, view3, view4;
    public final Object data;
    public final Dialog dialog;
    public final int code;

    public UpdateUserClickListener(Object target, Object view1, Object view2, Object view3, Object view4, Object data, Dialog dialog, int code) {
        this.target = target;
        this.view1 = view1;
        this.view2 = view2;
        this.view3 = view3;
        this.view4 = view4;
        this.data = data;
        this.dialog = dialog;
        this.code = code;
    }

    @Override
    public final void onClick(View v) {
        switch (code) {
            case 0: {
                AllUsersListActivity activity = (AllUsersListActivity) target;
                String name = ((EditText) view1).getText().toString();
                String baseUrl = ((EditText) view2).getText().toString();
                String username = ((EditText) view3).getText().toString();
                String password = ((EditText) view4).getText().toString();
                // The login URL is baseUrl + "/player_api.php?username=…&password=…" with both
                // credentials URI-encoded, so a password such as "a&b" becomes "a%26b" and cannot
                // split the query string. The unencoded values are also stored in their own
                // fields.
                activity.recentUsers.update((RecentUser) data, new RecentUser(name, baseUrl + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password), baseUrl, username, password));
                activity.refreshUsers();
                dialog.dismiss();
                break;
            }
            // Any code other than 0 takes this branch, not just 2.
            default: {
                boolean live = ((CheckBox) view1).isChecked(), movies = ((CheckBox) view2).isChecked();
                boolean series = ((CheckBox) view3).isChecked(), epg = ((CheckBox) view4).isChecked();
                ((SharedPreferences) data).edit().putBoolean("content_load_live", live).putBoolean("content_load_movies", movies)
                        .putBoolean("content_load_series", series).putBoolean("content_load_epg", epg).apply();
                // The selection is written to preferences before loading starts, so it is stored
                // whatever the loads then do.
                dialog.dismiss();
                ((SplashActivity) target).loadSelectedContent(live, movies, series, epg);
                break;
            }
        }
    }
}
