// Stand-in for MaterialDrawer (com.mikepenz:materialdrawer 6.x), which has no published version with the profile
// sync members the app calls: the drawer header with the learner's picture, name, last-sync label and sync button.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.graphics.Typeface;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.mikepenz.materialdrawer.model.interfaces.IProfile;
import com.mikepenz.materialdrawer.util.DrawerImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * Header view built in code. It shows the first (active) profile and redraws whenever profiles are added or updated.
 */
public class AccountHeader {

    /** Called when the header picture is clicked, with current = true (the active profile). */
    public interface OnAccountHeaderListener {
        boolean onProfileChanged(View view, IProfile profile, boolean current);
    }

    private final List<IProfile> profiles = new ArrayList<>();
    private final LinearLayout view;
    private final ImageView ivPicture;
    private final TextView tvName;
    private final TextView tvLastSync;
    private final Button btnSync;

    AccountHeader(AccountHeaderBuilder builder) {
        Activity activity = builder.activity;
        float d = activity.getResources().getDisplayMetrics().density;
        view = new LinearLayout(activity);
        view.setOrientation(LinearLayout.VERTICAL);
        view.setPadding((int) (16 * d), (int) (24 * d), (int) (16 * d), (int) (8 * d));

        ivPicture = new ImageView(activity);
        ivPicture.setScaleType(ImageView.ScaleType.CENTER_CROP);
        view.addView(ivPicture, new LinearLayout.LayoutParams((int) (64 * d), (int) (64 * d)));
        ivPicture.setOnClickListener(v -> {
            if (builder.listener != null && !profiles.isEmpty()) {
                builder.listener.onProfileChanged(v, profiles.get(0), true);
            }
        });

        tvName = new TextView(activity);
        tvName.setTextColor(0xFFFFFFFF);
        tvName.setTextSize(16);
        tvName.setTypeface(Typeface.DEFAULT_BOLD);
        tvName.setPadding(0, (int) (8 * d), 0, 0);
        view.addView(tvName);

        LinearLayout syncRow = new LinearLayout(activity);
        syncRow.setGravity(Gravity.CENTER_VERTICAL);
        tvLastSync = new TextView(activity);
        tvLastSync.setTextColor(0xFFFFFFFF);
        tvLastSync.setTextSize(12);
        syncRow.addView(tvLastSync, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1f));
        btnSync = new Button(activity);
        btnSync.setAllCaps(false);
        btnSync.setOnClickListener(v -> {
            if (!profiles.isEmpty() && profiles.get(0).getSyncClickListener() != null) {
                profiles.get(0).getSyncClickListener().onClick(v);
            }
        });
        syncRow.addView(btnSync);
        view.addView(syncRow);

        if (builder.dividerBelowHeader) {
            View divider = new View(activity);
            divider.setBackgroundColor(0x40888888);
            view.addView(divider, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    Math.max(1, (int) d)));
        }
        refresh();
    }

    public List<IProfile> getProfiles() {
        return profiles;
    }

    public void addProfiles(IProfile... newProfiles) {
        for (IProfile profile : newProfiles) {
            profiles.add(profile);
        }
        refresh();
    }

    /** Replaces the profile with the same identifier (or the same object) and redraws. */
    public void updateProfile(IProfile profile) {
        for (int i = 0; i < profiles.size(); i++) {
            if (profiles.get(i) == profile || profiles.get(i).getIdentifier() == profile.getIdentifier()) {
                profiles.set(i, profile);
                break;
            }
        }
        refresh();
    }

    View getView() {
        return view;
    }

    private void refresh() {
        if (profiles.isEmpty()) {
            view.setVisibility(View.GONE);
            return;
        }
        view.setVisibility(View.VISIBLE);
        // Only the first profile in the list is drawn, and the others get no icon here, unlike
        // MaterialDrawer, whose header also shows small icons of further profiles and switches to
        // one when it is clicked.
        IProfile p = profiles.get(0);
        tvName.setText(p.getName());
        tvName.setVisibility(p.isNameShown() ? View.VISIBLE : View.GONE);
        if (p.getIconUrl() != null && p.getIconUrl().length() > 0) {
            DrawerImageLoader.setImage(ivPicture, Uri.parse(p.getIconUrl()), "PROFILE");
        } else {
            DrawerImageLoader.cancelImage(ivPicture);
            ivPicture.setImageDrawable(p.getIcon());
        }
        tvLastSync.setText(p.getLastSync());
        tvLastSync.setVisibility(p.isLastSyncVisible() ? View.VISIBLE : View.INVISIBLE);
        btnSync.setText(p.getSyncLabel());
        btnSync.setVisibility(p.isSyncVisible() ? View.VISIBLE : View.GONE);
    }
}
