/*
 * Lists the stored RecentUser entries and logs in with the one that is chosen. onCreate connects
 * the RecyclerView to a UserListHolder and fills it from RecentUserDao through refreshUsers. login
 * queues a player_api.php GET built from the user's stored host, username and password. The answer
 * goes to LoginResponseListener2 along with the profile name and credentials; errors go to
 * CallbackAdapter(1). refreshUsers can be run again to reload the list from the DAO.
 */
package com.britevio.player.Activities;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.volley.Request;
import com.android.volley.toolbox.StringRequest;
import com.britevio.player.GetterSetter.RecentUser;
import com.britevio.player.R;

import unnamed.CallbackAdapter;
import unnamed.LoginResponseListener2;
import unnamed.RecentUserDao;
import unnamed.UserListHolder;
import unnamed.VpnDatabaseProvider;

/** The saved users: tap one to log in as it (LoginResponseListener2), or edit / delete it. */
public class AllUsersListActivity extends AppCompatActivity {
    public RecentUserDao recentUsers;
    public UserListHolder adapter;
    /** One spinner under both names: LoginResponseListener2 hides loadingView, CallbackAdapter(1) progressBar. */
    public View loadingView, progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_all_users_list);
        // Both fields hold the same view, so a hide call through either name affects the same
        // spinner.
        loadingView = progressBar = findViewById(R.id.progressBar);
        recentUsers = new RecentUserDao(this);
        adapter = new UserListHolder(this);
        RecyclerView list = findViewById(R.id.rv_users);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        refreshUsers();
    }

    public final void refreshUsers() {
        // Clearing before addAll makes a reload replace the entries instead of adding them a
        // second time.
        adapter.users.clear();
        adapter.users.addAll(recentUsers.getAll());
        // The whole list was replaced, so the adapter is told everything changed.
        adapter.notifyDataSetChanged();
    }

    public final void login(RecentUser user) {
        String url = user.getHost_port(), username = user.getUsername(), password = user.getPassword();
        // Shown here and hidden by the response or error listener, whichever one runs.
        loadingView.setVisibility(View.VISIBLE);
        VpnDatabaseProvider.getInstance(this).addToRequestQueue(new StringRequest(Request.Method.GET,
                url + "/player_api.php?username=" + Uri.encode(username) + "&password=" + Uri.encode(password),
                new LoginResponseListener2(this, user.getProfile_name(), url, username, password), new CallbackAdapter(1, this)));
    }
}
