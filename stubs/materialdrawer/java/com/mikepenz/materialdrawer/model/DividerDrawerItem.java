// Stand-in for MaterialDrawer (com.mikepenz:materialdrawer 6.x), which has no published version with the profile
// sync members the app calls: a thin line between drawer entries.
package com.mikepenz.materialdrawer.model;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

/**
 * A 1dp line; it takes no clicks. One instance may be added many times.
 */
public class DividerDrawerItem implements IDrawerItem {

    @Override
    public long getIdentifier() {
        return -1;
    }

    @Override
    public boolean isEnabled() {
        return false;
    }

    @Override
    public View generateView(Context ctx) {
        View line = new View(ctx);
        line.setBackgroundColor(0x40888888);
        line.setLayoutParams(new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                Math.max(1, Math.round(ctx.getResources().getDisplayMetrics().density))));
        return line;
    }
}
