// Stand-in for MaterialDrawer (com.mikepenz:materialdrawer 6.x), which has no published version with the profile
// sync members the app calls (withSyncLabel, withSyncVisibility, withLastSync, withLastSyncLabelVisibility,
// withSyncClickListener).
package com.mikepenz.materialdrawer.model;

import android.graphics.drawable.Drawable;
import android.view.View;

import com.mikepenz.materialdrawer.model.interfaces.IProfile;

/**
 * Plain holder of what the drawer header shows for a profile.
 */
public class ProfileDrawerItem implements IProfile {

    private long identifier = -1;
    private String name = "";
    private boolean nameShown = true;
    private Drawable icon;
    private String iconUrl;
    private String syncLabel = "";
    private boolean syncVisible;
    private String lastSync = "";
    private boolean lastSyncVisible;
    private View.OnClickListener syncClickListener;

    public ProfileDrawerItem withNameShown(boolean nameShown) {
        this.nameShown = nameShown;
        return this;
    }

    @Override
    public ProfileDrawerItem withIdentifier(long identifier) {
        this.identifier = identifier;
        return this;
    }

    @Override
    public ProfileDrawerItem withName(String name) {
        this.name = name;
        return this;
    }

    @Override
    public ProfileDrawerItem withIcon(Drawable icon) {
        this.icon = icon;
        this.iconUrl = null;
        return this;
    }

    @Override
    public ProfileDrawerItem withIcon(String url) {
        this.iconUrl = url;
        this.icon = null;
        return this;
    }

    @Override
    public ProfileDrawerItem withSyncLabel(String syncLabel) {
        this.syncLabel = syncLabel;
        return this;
    }

    @Override
    public ProfileDrawerItem withSyncVisibility(boolean visible) {
        this.syncVisible = visible;
        return this;
    }

    @Override
    public ProfileDrawerItem withLastSync(String lastSync) {
        this.lastSync = lastSync;
        return this;
    }

    @Override
    public ProfileDrawerItem withLastSyncLabelVisibility(boolean visible) {
        this.lastSyncVisible = visible;
        return this;
    }

    @Override
    public ProfileDrawerItem withSyncClickListener(View.OnClickListener listener) {
        this.syncClickListener = listener;
        return this;
    }

    @Override
    public long getIdentifier() {
        return identifier;
    }

    @Override
    public String getName() {
        return name;
    }

    @Override
    public boolean isNameShown() {
        return nameShown;
    }

    @Override
    public Drawable getIcon() {
        return icon;
    }

    @Override
    public String getIconUrl() {
        return iconUrl;
    }

    @Override
    public String getSyncLabel() {
        return syncLabel;
    }

    @Override
    public boolean isSyncVisible() {
        return syncVisible;
    }

    @Override
    public String getLastSync() {
        return lastSync;
    }

    @Override
    public boolean isLastSyncVisible() {
        return lastSyncVisible;
    }

    @Override
    public View.OnClickListener getSyncClickListener() {
        return syncClickListener;
    }
}
