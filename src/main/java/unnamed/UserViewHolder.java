/*
 * Resolves a saved-user row's name text and its edit and delete views once, in the constructor, so
 * an adapter binding rows reuses these fields instead of searching the row again.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.britevio.player.R;

/** A saved-user row: the profile name, edit and delete. */
public final class UserViewHolder extends RecyclerView.ViewHolder {
    public final TextView name;
    public final View edit, delete;

    public UserViewHolder(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.tv_name);
        edit = itemView.findViewById(R.id.btn_edit);
        delete = itemView.findViewById(R.id.btn_delete);
    }
}
