package unnamed;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.VpnService;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;

import com.britevio.player.Activities.AllUsersListActivity;
import com.britevio.player.GetterSetter.RecentUser;
import com.britevio.player.R;
import com.britevio.player.vpnFiles.VpnConnectionActivity;
import com.britevio.player.vpnFiles.VpnDatabase;

/**
 * Runs one of three click actions chosen by mode, casting target, data and extra to suit that
 * mode. Mode 0 opens a dialog filled with a saved user's details for editing. Mode 1 asks for
 * confirmation before deleting a user at the holder's adapter position. Any other mode dismisses a
 * dialog, disconnects and resets the named VPN type, then starts VPN setup and marks the status as
 * connecting.
 */
public final class UserActionClickListener implements View.OnClickListener {
    /**
     * 0 and 1 are user actions; every other value takes the VPN path.
     */
    public final int mode;
    /**
     * A UserListHolder for modes 0 and 1, a VpnConnectionActivity otherwise; a mismatch throws
     * ClassCastException on click.
     */
    public final Object target;
    /**
     * A RecentUser for modes 0 and 1, a Dialog otherwise.
     */
    public final Object data;
    /**
     * A UserViewHolder for mode 1 and a VPN type string for the default branch; mode 0 ignores it.
     */
    public final Object extra;

    public UserActionClickListener(Object target, Object data, int mode, Object extra) {
        this.mode = mode;
        this.target = target;
        this.data = data;
        this.extra = extra;
    }

    @Override
    public final void onClick(View v) {
        switch (mode) {
            case 0: {
                AllUsersListActivity allUsersListActivity = ((UserListHolder) target).activity;
                // A holder with no activity makes the click do nothing.
                if (allUsersListActivity == null) return;
                View dialogView = LayoutInflater.from(allUsersListActivity).inflate(R.layout.dialog_update_user, null, false);
                EditText tvProfileName = dialogView.findViewById(R.id.tv_profileName);
                EditText tvHostPort = dialogView.findViewById(R.id.tv_hostPort);
                EditText tvUsername = dialogView.findViewById(R.id.tv_username);
                EditText tvPassword = dialogView.findViewById(R.id.tv_password);
                Button btnClose = dialogView.findViewById(R.id.btnClose);
                Button btnUpdate = dialogView.findViewById(R.id.btnUpdate);
                RecentUser user = (RecentUser) data;
                // Null user fields are replaced with empty strings before filling the edit fields.
                tvProfileName.setText(user.getProfile_name() != null ? user.getProfile_name() : "");
                tvHostPort.setText(user.getHost_port() != null ? user.getHost_port() : "");
                tvUsername.setText(user.getUsername() != null ? user.getUsername() : "");
                tvPassword.setText(user.getPassword() != null ? user.getPassword() : "");
                AlertDialog dialog = new AlertDialog.Builder(allUsersListActivity, R.style.DarkDialogTheme).setView(dialogView).create();
                btnClose.setOnClickListener(new DismissClickListener(dialog, 0));
                btnUpdate.setOnClickListener(new UpdateUserClickListener(allUsersListActivity, tvProfileName, tvHostPort, tvUsername, tvPassword, user, dialog, 0));
                dialog.show();
                // Sizing happens after show() and only when the dialog has a window.
                if (dialog.getWindow() != null) {
                    int screenWidth = allUsersListActivity.getResources().getDisplayMetrics().widthPixels;
                    int maxWidth = (int) (640 * allUsersListActivity.getResources().getDisplayMetrics().density);
                    // Width is 92% of the screen capped at 640 dp: on a 1080 px screen at density
                    // 2.0 the cap is 1280 px, so (int)(1080 × 0.92) = 993 px wins, while on a 2560
                    // px screen the 1280 px cap wins.
                    int dialogWidth = Math.min(maxWidth, (int) (screenWidth * 0.92f));
                    dialog.getWindow().setLayout(dialogWidth, ViewGroup.LayoutParams.WRAP_CONTENT);
                }
                break;
            }
            case 1: {
                AllUsersListActivity allUsersListActivity = ((UserListHolder) target).activity;
                if (allUsersListActivity == null) return;
                UserViewHolder holder = (UserViewHolder) extra;
                // The position is read at click time, so it reflects moves since binding, and it
                // is NO_POSITION (-1) if the holder is no longer bound.
                int position = holder.getAdapterPosition();
                AlertDialog.Builder builder = new AlertDialog.Builder(allUsersListActivity, R.style.DarkAlertDialog);
                // Title and message are resolved from the builder's context.
                builder.setTitle(R.string.login_users_list);
                builder.setMessage(R.string.login_delete_user_confirm);
                // Yes hands the user and that captured position to the delete listener; No uses a
                // cancel listener.
                builder.setPositiveButton(R.string.yes, new DeleteUserConfirmListener(allUsersListActivity, (RecentUser) data, position, 0))
                        .setNegativeButton(R.string.no, new CancelClickListener(0))
                        .create().show();
                break;
            }
            default: {
                String vpnType = (String) extra;
                VpnConnectionActivity activity = (VpnConnectionActivity) target;
                ((Dialog) data).dismiss();
                // Disconnect and reset failures are only logged, so VPN setup below runs either
                // way.
                try {
                    VpnDatabase vpnDatabase = VpnDatabaseProvider.databaseAccessor.get(activity).database;
                    // Only "WireGuard" and "IKEv2" trigger cleanup; any other type goes straight
                    // to VPN setup.
                    if ("WireGuard".equals(vpnType)) {
                        WireGuardManager.getInstance(activity).disconnect();
                        SharedPreferences.Editor editor = activity.getSharedPreferences("WireGuardPreference", Context.MODE_PRIVATE).edit();
                        editor.remove("wg_connected_profile_name");
                        // commit() writes the removal synchronously before the database reset.
                        editor.commit();
                        vpnDatabase.wireGuardDao().reset();
                    } else if ("IKEv2".equals(vpnType)) {
                        Ikev2Manager.getInstance(activity).disconnect();
                        SharedPreferences.Editor editor = activity.getSharedPreferences("Ikev2Preference", Context.MODE_PRIVATE).edit();
                        editor.remove("ikev2_connected_profile_name");
                        editor.commit();
                        vpnDatabase.ikev2Dao().reset();
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
                // VpnService.prepare returns an intent while user consent is still needed, and its
                // result returns to the activity under request code 1. A null intent means
                // permission is already held, so the VPN starts directly.
                Intent vpnIntent = VpnService.prepare(activity);
                if (vpnIntent != null) {
                    activity.startActivityForResult(vpnIntent, 1);
                } else {
                    activity.startVpn();
                }
                // The status becomes connecting on both paths, even while the consent screen is
                // still pending.
                activity.updateStatus("connecting");
                break;
            }
        }
    }
}
