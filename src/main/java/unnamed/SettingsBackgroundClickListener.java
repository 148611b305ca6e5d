package unnamed;

import android.view.View;

import com.britevio.player.Activities.SettingActivity;

/** A tap on the background around a selector closes it: 0 the language selector, 1 the EPG time selector. */
public final class SettingsBackgroundClickListener implements View.OnClickListener {
    public final SettingActivity activity;
    public final int type;

    public SettingsBackgroundClickListener(SettingActivity activity, int type) {
        this.activity = activity;
        this.type = type;
    }

    @Override
    public final void onClick(View view) {
        switch (type) {
            case 0:
                activity.languageDialog.dismiss();
                return;
            default:
                activity.epgTimeSelectorDialog.dismiss();
                return;
        }
    }
}
