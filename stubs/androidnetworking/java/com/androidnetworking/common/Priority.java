// Stand-in for Fast Android Networking (com.amitshekhar.android:android-networking 1.0.x), which no registry
// here serves: the priority a request asks for.
package com.androidnetworking.common;

/**
 * Only the level the app asks for; downloads run on their executor in the order started.
 */
public enum Priority {
    MEDIUM
}
