/*
 * Confirms deleting a recent user. It removes the user from the activity's store, then from the
 * adapter's list with an item-removed notification, and then closes the dialog.
 */
package unnamed;

import android.content.DialogInterface;

import androidx.recyclerview.widget.RecyclerView;

import com.britevio.player.Activities.AllUsersListActivity;
import com.britevio.player.GetterSetter.RecentUser;

/** Yes in the delete-user dialog: removes the saved user, and its row when the row is still bound. */
public final class DeleteUserConfirmListener implements DialogInterface.OnClickListener {
    public final AllUsersListActivity activity;
    public final RecentUser user;
    public final int position;

    public DeleteUserConfirmListener(AllUsersListActivity activity, RecentUser user, int position, int code) {
        this.activity = activity;
        this.user = user;
        this.position = position;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.recentUsers.delete(user);
        // Position was taken when the listener was built. NO_POSITION means the row was not bound
        // then, so only the stored user is deleted and the list is left as it is.
        if (position != RecyclerView.NO_POSITION) {
            activity.adapter.users.remove(position);
            activity.adapter.notifyItemRemoved(position);
        }
        dialog.dismiss();
    }
}
