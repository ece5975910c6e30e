// Stand-in for MaterialDrawer (com.mikepenz:materialdrawer 6.x), which has no published version with the profile
// sync members the app calls: routes header pictures to the app's loader.
package com.mikepenz.materialdrawer.util;

import android.net.Uri;
import android.widget.ImageView;

/**
 * Holds the loader the app registers at start-up.
 */
public class DrawerImageLoader {

    private static AbstractDrawerImageLoader loader;

    public static void init(AbstractDrawerImageLoader imageLoader) {
        loader = imageLoader;
    }

    /**
     * Pictures go to the registered loader (with its placeholder): the app registers one for its header picture,
     * a downloaded file (file:). With no loader they are set directly.
     */
    public static void setImage(ImageView imageView, Uri uri, String tag) {
        if (loader != null) {
            loader.set(imageView, uri, loader.placeholder(imageView.getContext(), tag));
            return;
        }
        imageView.setImageURI(uri);
    }

    public static void cancelImage(ImageView imageView) {
        if (loader != null) {
            loader.cancel(imageView);
        }
    }
}
