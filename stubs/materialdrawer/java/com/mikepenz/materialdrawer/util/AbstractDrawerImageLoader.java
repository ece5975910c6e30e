// Stand-in for MaterialDrawer (com.mikepenz:materialdrawer 6.x), which has no published version with the profile
// sync members the app calls: the app's hook for loading remote header pictures.
package com.mikepenz.materialdrawer.util;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.widget.ImageView;

/**
 * Loads a remote picture into the drawer header; given to {@link DrawerImageLoader#init}.
 */
public abstract class AbstractDrawerImageLoader {

    public abstract void set(ImageView imageView, Uri uri, Drawable placeholder);

    /** Stops a pending load into this view. */
    public abstract void cancel(ImageView imageView);

    /** A grey circle, shown until the picture arrives. */
    public Drawable placeholder(Context ctx) {
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(0xFFBDBDBD);
        return circle;
    }

    public Drawable placeholder(Context ctx, String tag) {
        return placeholder(ctx);
    }
}
