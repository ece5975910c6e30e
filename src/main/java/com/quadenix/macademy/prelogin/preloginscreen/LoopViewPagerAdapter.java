/*
 * Supplies the pages of a looping view pager. Each page inflates item_pager, and bindView fills
 * its image and text by list position; the Integer values in the list are not read.
 */
package com.quadenix.macademy.prelogin.preloginscreen;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.asksira.loopingviewpager.LoopingPagerAdapter;
import com.quadenix.macademy.R;

import java.util.ArrayList;

public class LoopViewPagerAdapter extends LoopingPagerAdapter<Integer> {

    /**
     * isInfinite is passed to the library, which then lets the pages wrap around.
     */
    public LoopViewPagerAdapter(Context context, ArrayList<Integer> itemList, boolean isInfinite) {
        super(context, itemList, isInfinite);
    }

    @Override
    protected View inflateView(int viewType, ViewGroup container, int listPosition) {
        // attachToRoot is false because the pager adds the page view itself.
        return LayoutInflater.from(context).inflate(R.layout.item_pager, container, false);
    }

    @Override
    protected void bindView(View convertView, int listPosition, int viewType) {
        TextView tvPagerItem = convertView.findViewById(R.id.tvPreLoginPageItem);
        ImageView ivPagerItem = convertView.findViewById(R.id.ivPreLoginPageItem);

        // Only positions 0 to 2 have content; any other position leaves the page's image and text
        // as inflated.
        switch (listPosition) {
            case 0:
                ivPagerItem.setImageResource(R.drawable.slideshow_a);
                tvPagerItem.setText(R.string.first_slider_text);
                break;
            case 1:
                ivPagerItem.setImageResource(R.drawable.slideshow_b);
                tvPagerItem.setText(R.string.second_slider_text);
                break;
            case 2:
                ivPagerItem.setImageResource(R.drawable.slideshow_c);
                tvPagerItem.setText(R.string.third_slider_text);
                break;
        }
    }
}
