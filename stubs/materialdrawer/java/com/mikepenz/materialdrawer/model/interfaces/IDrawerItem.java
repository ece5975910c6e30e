// Stand-in for MaterialDrawer (com.mikepenz:materialdrawer 6.x), which has no published version with the profile
// sync members the app calls: one entry of the side drawer's list.
package com.mikepenz.materialdrawer.model.interfaces;

import android.content.Context;
import android.view.View;

/**
 * An entry of the drawer list: its identifier tells the click listener which entry was chosen.
 */
public interface IDrawerItem {

    long getIdentifier();

    /** Disabled entries (dividers, fillers) take no clicks. */
    boolean isEnabled();

    /** Builds the row shown for this entry; called once per drawer the entry is added to. */
    View generateView(Context ctx);
}
