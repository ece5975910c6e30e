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
     * http(s) pictures go to the registered loader (with its placeholder); local ones (file:, content:) and all
     * pictures when no loader is registered are set directly, falling back to the placeholder when unreadable.
     */
    public static void setImage(ImageView imageView, Uri uri, String tag) {
        String scheme = uri.getScheme();
        if (loader != null && ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))) {
            loader.set(imageView, uri, loader.placeholder(imageView.getContext(), tag));
            return;
        }
        cancelImage(imageView);
        imageView.setImageURI(uri);
        if (imageView.getDrawable() == null && loader != null) {
            imageView.setImageDrawable(loader.placeholder(imageView.getContext(), tag));
        }
    }

    public static void cancelImage(ImageView imageView) {
        if (loader != null) {
            loader.cancel(imageView);
        }
    }
}
