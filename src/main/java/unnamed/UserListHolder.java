/*
 * Adapter for the saved-users RecyclerView: each row is inflated from item_user and bound to the
 * RecentUser at its position in users. Tapping a row calls activity.login. The edit and delete
 * buttons share UserActionClickListener, with action 0 for edit and 1 for delete.
 */
package unnamed;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.britevio.player.Activities.AllUsersListActivity;
import com.britevio.player.GetterSetter.RecentUser;
import com.britevio.player.R;

import java.util.ArrayList;

/** The saved users list: a tap logs in as the user, edit and delete open their dialogs. */
public final class UserListHolder extends RecyclerView.Adapter<UserViewHolder> {
    public final AllUsersListActivity activity;
    public final ArrayList<RecentUser> users = new ArrayList<>();

    public UserListHolder(AllUsersListActivity activity) {
        this.activity = activity;
    }

    @Override
    public UserViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new UserViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_user, parent, false));
    }

    @Override
    public void onBindViewHolder(UserViewHolder holder, int position) {
        RecentUser user = users.get(position);
        holder.name.setText(user.getProfile_name());
        // The lambda captures the user bound at this moment. All three listeners are reset on
        // every bind, so a recycled holder never acts on a previous row's user.
        holder.itemView.setOnClickListener(v -> activity.login(user));
        holder.edit.setOnClickListener(new UserActionClickListener(this, user, 0, holder));
        holder.delete.setOnClickListener(new UserActionClickListener(this, user, 1, holder));
    }

    @Override
    public int getItemCount() {
        return users.size();
    }
}
