/*
 * Callback the adapters use to report a tapped or toggled row's view and position.
 */
package com.quadenix.macademy.adapters;

import android.view.View;

public interface OnCustomItemClickListener {
    void onCustomItemClick(View view, int position);
}
