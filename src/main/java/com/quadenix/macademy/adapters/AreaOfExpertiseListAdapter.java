/*
 * Shows topics as checkboxes in a RecyclerView and keeps each row's checked state in the
 * AreaOfExpertiseWithIsSelected items themselves. The list object is the single store of the
 * selection. A checkbox change writes the new state back into the item at the row's adapter
 * position, swaps the checkbox icon and text colour, and reports the change to the registered
 * OnCustomItemClickListener. getSelectedCount then reads the ids of the checked items from that
 * same list.
 */
package com.quadenix.macademy.adapters;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.models.settings.AreaOfExpertiseWithIsSelected;
import com.quadenix.macademy.utils.custom.customFonts.BilyakIconfont;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.List;

public class AreaOfExpertiseListAdapter extends RecyclerView.Adapter<AreaOfExpertiseListAdapter.ViewHolder> {


    /**
     * Called on every checkbox change without a null check. Binding can fire that change too, so
     * this must be set before any data is bound.
     */
    private OnCustomItemClickListener onCustomItemClickListener;

    public AreaOfExpertiseListAdapter(Context context) {
        mContext = context;
        // Colours are resolved once here and reused for every row and icon.
        black = mContext.getResources().getColor(R.color.colorAppBlack);
        settingScreenText = mContext.getResources().getColor(R.color.colorSettingScreenText);
        selectedGreen = mContext.getResources().getColor(R.color.colorCourseStatusGreen);
        unselected = mContext.getResources().getColor(R.color.colorRatingEmpty);

    }

    private Context mContext;
    private List<AreaOfExpertiseWithIsSelected> areaOfExpertiseWithIsSelecteds = new ArrayList<>();

    public List<AreaOfExpertiseWithIsSelected> getAreaOfExpertiseWithIsSelecteds() {
        return areaOfExpertiseWithIsSelecteds;
    }

    /**
     * Keeps the given list itself, so check changes are written into the caller's item objects.
     */
    public void setAreaOfExpertiseWithIsSelecteds(List<AreaOfExpertiseWithIsSelected> areaOfExpertiseWithIsSelecteds) {
        this.areaOfExpertiseWithIsSelecteds = areaOfExpertiseWithIsSelecteds;
        notifyDataSetChanged();
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }

    /**
     * Returns the topic ids of selected items in list order, not a number; it returns an empty
     * list when the list is null, empty or has nothing selected.
     */
    public ArrayList<Integer> getSelectedCount() {
        ArrayList<Integer> iDs = new ArrayList<>();
        if (areaOfExpertiseWithIsSelecteds != null && areaOfExpertiseWithIsSelecteds.size() > 0)
            for (AreaOfExpertiseWithIsSelected a : areaOfExpertiseWithIsSelecteds)
                if (a.getIsSelected())
                    iDs.add(a.getTopicId());
        return iDs;
    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.experties_area_list_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    /**
     * black and settingScreenText colour the text of checked and unchecked rows, and selectedGreen
     * and unselected tint the checkbox icons.
     */
    private int black, settingScreenText, selectedGreen, unselected;

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        AreaOfExpertiseWithIsSelected areaOfExpertiseWithIsSelected = areaOfExpertiseWithIsSelecteds.get(i);
        holder.cbArea.setText(areaOfExpertiseWithIsSelected.getTopicName());
        // If this changes a recycled checkbox's state, the change listener runs, writes the same
        // value back and notifies the click listener.
        holder.cbArea.setChecked(areaOfExpertiseWithIsSelected.getIsSelected());
    }

    private Drawable getFullStar() {
        // Checked icon, sized from the _3sdp dimension and tinted green.
        return new IconicsDrawable(mContext).sizePx(mContext.getResources().getDimensionPixelSize(R.dimen._3sdp)).color(selectedGreen)
                .icon(BilyakIconfont.Icon._checkbox_selected);
    }

    private Drawable getEmptyStar() {
        // Unchecked icon, same size, tinted with the empty-rating colour.
        return new IconicsDrawable(mContext).sizePx(mContext.getResources().getDimensionPixelSize(R.dimen._3sdp)).color(unselected)
                .icon(BilyakIconfont.Icon._checkbox);
    }

    @Override
    public int getItemCount() {
        return areaOfExpertiseWithIsSelecteds.size();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private CheckBox cbArea;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            cbArea = itemView.findViewById(R.id.cbArea);
            // Starts unchecked-looking; a row bound as checked gets the filled icon through the
            // change listener when setChecked flips the state.
            cbArea.setButtonDrawable(getEmptyStar());
            cbArea.setOnCheckedChangeListener((compoundButton, b) -> {
                // getAdapterPosition finds the item at the time of the change, so the write
                // reaches the item the row currently shows.
                areaOfExpertiseWithIsSelecteds.get(getAdapterPosition()).setIsSelected(b);
                if (b) {
                    compoundButton.setButtonDrawable(getFullStar());
                    compoundButton.setTextColor(black);
                } else {
                    compoundButton.setButtonDrawable(getEmptyStar());
                    compoundButton.setTextColor(settingScreenText);
                }
                // Every change is reported, including those caused by binding.
                onCustomItemClickListener.onCustomItemClick(compoundButton, getAdapterPosition());
            });
        }
    }
}
