// Stand-in for MaterialDrawer (com.mikepenz:materialdrawer 6.x), which has no published version with the profile
// sync members the app calls: collects the settings of the side drawer.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.graphics.drawable.Drawable;

import androidx.core.view.GravityCompat;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Builds a {@link Drawer} around the content the activity has already set.
 */
public class DrawerBuilder {

    Activity activity;
    int drawerLayoutRes = -1;
    int gravity = GravityCompat.START;
    long selectedItem = -1;
    boolean closeOnClick = true;
    Drawable sliderBackground;
    final List<IDrawerItem> items = new ArrayList<>();
    AccountHeader accountHeader;
    boolean accountHeaderSticky;
    Drawer.OnDrawerListener onDrawerListener;

    public DrawerBuilder withActivity(Activity activity) {
        this.activity = activity;
        return this;
    }

    /** A layout whose root is a DrawerLayout; -1 builds a plain DrawerLayout in code. */
    public DrawerBuilder withDrawerLayout(int resLayout) {
        this.drawerLayoutRes = resLayout;
        return this;
    }

    /** No toggle is drawn: the app opens the drawer from its own toolbar button. */
    public DrawerBuilder withActionBarDrawerToggle(boolean toggle) {
        return this;
    }

    /** See {@link #withActionBarDrawerToggle}. */
    public DrawerBuilder withActionBarDrawerToggleAnimated(boolean animated) {
        return this;
    }

    public DrawerBuilder withDrawerGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    /** Identifier of the entry shown selected at first; -1 for none. */
    public DrawerBuilder withSelectedItem(long identifier) {
        this.selectedItem = identifier;
        return this;
    }

    /** Whether an item click the listener does not consume closes the drawer. */
    public DrawerBuilder withCloseOnClick(boolean closeOnClick) {
        this.closeOnClick = closeOnClick;
        return this;
    }

    public DrawerBuilder withSliderBackgroundDrawable(Drawable background) {
        this.sliderBackground = background;
        return this;
    }

    public DrawerBuilder addDrawerItems(IDrawerItem... drawerItems) {
        Collections.addAll(items, drawerItems);
        return this;
    }

    /** A sticky header stays above the list; otherwise it scrolls with it. */
    public DrawerBuilder withAccountHeader(AccountHeader header, boolean sticky) {
        this.accountHeader = header;
        this.accountHeaderSticky = sticky;
        return this;
    }

    public DrawerBuilder withOnDrawerListener(Drawer.OnDrawerListener listener) {
        this.onDrawerListener = listener;
        return this;
    }

    public Drawer build() {
        return new Drawer(this);
    }
}
