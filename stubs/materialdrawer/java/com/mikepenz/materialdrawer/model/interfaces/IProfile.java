// Stand-in for MaterialDrawer (com.mikepenz:materialdrawer 6.x), which has no published version with the profile
// sync members the app calls: the profile shown in the drawer header, with a sync button and a last-sync label.
package com.mikepenz.materialdrawer.model.interfaces;

import android.graphics.drawable.Drawable;
import android.view.View;

/**
 * The learner shown in the drawer header. The header reads the getters whenever the profile is added or updated.
 */
public interface IProfile {

    IProfile withIdentifier(long identifier);

    IProfile withName(String name);

    IProfile withIcon(Drawable icon);

    /** A picture address; http(s) addresses go through the app's DrawerImageLoader, local ones are set directly. */
    IProfile withIcon(String url);

    IProfile withSyncLabel(String syncLabel);

    IProfile withSyncVisibility(boolean visible);

    IProfile withLastSync(String lastSync);

    IProfile withLastSyncLabelVisibility(boolean visible);

    /** Called when the header's sync button is clicked; null leaves the button without action. */
    IProfile withSyncClickListener(View.OnClickListener listener);

    long getIdentifier();

    String getName();

    boolean isNameShown();

    Drawable getIcon();

    String getIconUrl();

    String getSyncLabel();

    boolean isSyncVisible();

    String getLastSync();

    boolean isLastSyncVisible();

    View.OnClickListener getSyncClickListener();
}
