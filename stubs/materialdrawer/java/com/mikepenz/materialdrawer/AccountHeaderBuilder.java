// Stand-in for MaterialDrawer (com.mikepenz:materialdrawer 6.x), which has no published version with the profile
// sync members the app calls: collects the settings of the drawer header.
package com.mikepenz.materialdrawer;

import android.app.Activity;

/**
 * Builds an {@link AccountHeader}.
 */
public class AccountHeaderBuilder {

    Activity activity;
    boolean dividerBelowHeader = true;
    AccountHeader.OnAccountHeaderListener listener;

    public AccountHeaderBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    public AccountHeaderBuilder withDividerBelowHeader(boolean divider) {
        this.dividerBelowHeader = divider;
        return this;
    }

    /** The header shows only the active profile and has no profile list, so this setting changes nothing. */
    public AccountHeaderBuilder withSelectionListEnabledForSingleProfile(boolean enabled) {
        return this;
    }

    public AccountHeaderBuilder withOnAccountHeaderListener(AccountHeader.OnAccountHeaderListener listener) {
        this.listener = listener;
        return this;
    }

    public AccountHeader build() {
        return new AccountHeader(this);
    }
}
