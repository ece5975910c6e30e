// Stand-in for MaterialDrawer (com.mikepenz:materialdrawer 6.x), which has no published version with the profile
// sync members the app calls: the side drawer itself.
package com.mikepenz.materialdrawer;

import android.app.Activity;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.drawerlayout.widget.DrawerLayout;

import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import java.util.ArrayList;
import java.util.List;

/**
 * A DrawerLayout that takes over the activity's content view: the former content becomes its main view, and a
 * slider (header, then one row per item) opens from the configured edge.
 */
public class Drawer {

    /**
     * Receives clicks on enabled items. position is the item's index in the list as added (dividers included);
     * the item's identifier tells which entry it is. Returning false lets the drawer close (with close-on-click).
     */
    public interface OnDrawerItemClickListener {
        boolean onItemClick(View view, int position, IDrawerItem drawerItem);
    }

    public interface OnDrawerListener {
        void onDrawerOpened(View drawerView);

        void onDrawerClosed(View drawerView);

        void onDrawerSlide(View drawerView, float slideOffset);
    }

    private final DrawerLayout drawerLayout;
    private final int gravity;
    private final boolean closeOnClick;
    private final List<View> rows = new ArrayList<>();
    private OnDrawerItemClickListener onDrawerItemClickListener;
    private int moves;

    Drawer(DrawerBuilder builder) {
        Activity activity = builder.activity;
        gravity = builder.gravity;
        closeOnClick = builder.closeOnClick;

        ViewGroup content = activity.findViewById(android.R.id.content);
        drawerLayout = builder.drawerLayoutRes != -1
                ? (DrawerLayout) activity.getLayoutInflater().inflate(builder.drawerLayoutRes, content, false)
                : new DrawerLayout(activity);
        FrameLayout main = new FrameLayout(activity);
        while (content.getChildCount() > 0) {
            View child = content.getChildAt(0);
            content.removeViewAt(0);
            main.addView(child);
        }
        int match = ViewGroup.LayoutParams.MATCH_PARENT;
        drawerLayout.addView(main, new DrawerLayout.LayoutParams(match, match));

        LinearLayout slider = new LinearLayout(activity);
        slider.setOrientation(LinearLayout.VERTICAL);
        slider.setClickable(true);
        if (builder.sliderBackground != null) {
            slider.setBackground(builder.sliderBackground);
        } else {
            slider.setBackgroundColor(0xFFFFFFFF);
        }
        LinearLayout list = new LinearLayout(activity);
        list.setOrientation(LinearLayout.VERTICAL);
        if (builder.accountHeader != null) {
            View header = builder.accountHeader.getView();
            if (header.getParent() != null) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            (builder.accountHeaderSticky ? slider : list).addView(header);
        }
        ScrollView scroll = new ScrollView(activity);
        scroll.addView(list);
        slider.addView(scroll, new LinearLayout.LayoutParams(match, 0, 1f));

        for (int i = 0; i < builder.items.size(); i++) {
            final IDrawerItem item = builder.items.get(i);
            final int position = i;
            View row = item.generateView(activity);
            if (item.isEnabled()) {
                row.setOnClickListener(v -> onRowClick(v, position, item));
            }
            row.setActivated(builder.selectedItem != -1 && item.getIdentifier() == builder.selectedItem);
            rows.add(row);
            list.addView(row);
        }

        DisplayMetrics dm = activity.getResources().getDisplayMetrics();
        int width = Math.min(dm.widthPixels - (int) (56 * dm.density), (int) (320 * dm.density));
        drawerLayout.addView(slider, new DrawerLayout.LayoutParams(width, match, gravity));
        content.addView(drawerLayout, new ViewGroup.LayoutParams(match, match));

        final OnDrawerListener listener = builder.onDrawerListener;
        if (listener != null) {
            drawerLayout.addDrawerListener(new DrawerLayout.SimpleDrawerListener() {
                @Override
                public void onDrawerOpened(@NonNull View drawerView) {
                    listener.onDrawerOpened(drawerView);
                }

                @Override
                public void onDrawerClosed(@NonNull View drawerView) {
                    listener.onDrawerClosed(drawerView);
                }

                @Override
                public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                    listener.onDrawerSlide(drawerView, slideOffset);
                }
            });
        }
    }

    /** Marks the clicked row selected, then hands the click to the listener. */
    private void onRowClick(View row, int position, IDrawerItem item) {
        deselect();
        row.setActivated(true);
        OnDrawerItemClickListener listener = onDrawerItemClickListener;
        boolean consumed = listener != null && listener.onItemClick(row, position, item);
        if (!consumed && closeOnClick) {
            closeDrawer();
        }
    }

    public OnDrawerItemClickListener getOnDrawerItemClickListener() {
        return onDrawerItemClickListener;
    }

    public void setOnDrawerItemClickListener(OnDrawerItemClickListener listener) {
        this.onDrawerItemClickListener = listener;
    }

    /** Clears the selection highlight. */
    public void deselect() {
        for (View row : rows) {
            row.setActivated(false);
        }
    }

    public boolean isDrawerOpen() {
        return drawerLayout.isDrawerOpen(gravity);
    }

    public void openDrawer() {
        drawerLayout.openDrawer(gravity);
        settle(true);
    }

    public void closeDrawer() {
        drawerLayout.closeDrawer(gravity);
        settle(false);
    }

    /**
     * The slide advances only while the window is drawn; if it has not ended after the longest slide, the drawer is
     * put where it was asked to be (unless another open/close came since).
     */
    private void settle(boolean open) {
        final int move = ++moves;
        drawerLayout.postDelayed(() -> {
            if (move == moves && drawerLayout.isDrawerOpen(gravity) != open) {
                if (open) {
                    drawerLayout.openDrawer(gravity, false);
                } else {
                    drawerLayout.closeDrawer(gravity, false);
                }
            }
        }, 700);
    }

    public DrawerLayout getDrawerLayout() {
        return drawerLayout;
    }
}
