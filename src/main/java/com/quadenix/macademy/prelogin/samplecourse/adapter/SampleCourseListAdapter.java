/*
 * Shows sample courses in a RecyclerView as rows of name, description and star rating, with a
 * search filter over name and description. setSampleCourseList stores one list as both the full
 * and the visible set, sorts it and refreshes. The Filter from getSampleCourseFilter builds a
 * subset of the full list off the main thread and swaps it into the visible set in publishResults.
 * Binding, item count and clicks all read the visible list; when it is empty, a single placeholder
 * row shows its no-data layout instead.
 */
package com.quadenix.macademy.prelogin.samplecourse.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.adapters.OnCustomItemClickListener;
import com.quadenix.macademy.api.models.samplecourse.SampleCourse;
import com.quadenix.macademy.utils.custom.customFonts.BilyakIconfont;
import com.fuzzproductions.ratingbar.RatingBar;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SampleCourseListAdapter extends RecyclerView.Adapter<SampleCourseListAdapter.ViewHolder> {

    private Context mContext;
    private OnCustomItemClickListener onCustomItemClickListener;
    /**
     * Full, unfiltered list; the filter always searches this one.
     */
    private List<SampleCourse> sampleCourseList = new ArrayList<>();
    /**
     * Visible list used by binding, counting and getSampleCourseList; each filter result replaces
     * it wholesale.
     */
    private List<SampleCourse> sampleCourseListFiltered = new ArrayList<>();

    public SampleCourseListAdapter(Context mContext) {
        this.mContext = mContext;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }

    public List<SampleCourse> getSampleCourseList() {
        return sampleCourseListFiltered;
    }

    public void setSampleCourseList(List<SampleCourse> sampleCourseList) {
        // Both fields point at the passed list, so the in-place sort below also reorders the
        // caller's list, and a later empty search gets back this same sorted list.
        this.sampleCourseList = sampleCourseList;
        this.sampleCourseListFiltered = sampleCourseList;
        // Each name is trimmed and its first character tested, so every name needs at least one
        // non-blank character. When both names start with a letter, or neither does, they compare
        // case-insensitively. Otherwise the letter-led name goes first: "algebra" sorts before "3D
        // Design", although '3' comes before 'a' in plain string order.
        Collections.sort(sampleCourseListFiltered, (firstCourse, secondCourse) -> {
            boolean isFirstLetter = Character.isLetter(firstCourse.getCourseName().trim().charAt(0));
            boolean isSecondLetter = Character.isLetter(secondCourse.getCourseName().trim().charAt(0));
            //names starting with a letter come before the others
            if (isFirstLetter && isSecondLetter
                    || !isFirstLetter && !isSecondLetter) {
                return  firstCourse.getCourseName().toLowerCase().trim().compareTo(secondCourse.getCourseName().toLowerCase().trim());//ascending
            } else if (isFirstLetter)
                return -1;
            else
                return 1;
        });
        // Full refresh, since the whole list may have changed.
        notifyDataSetChanged();
    }

    @Override
    @NonNull
    public ViewHolder onCreateViewHolder(@NonNull final ViewGroup parent, final int viewType) {
        // Every row inflates the same layout; viewType is not used.
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.course_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // An empty visible list means this is the single placeholder row that getItemCount
        // reports.
        if (sampleCourseListFiltered.size() > 0) {
            holder.llNoData.setVisibility(View.GONE);
            holder.llData.setVisibility(View.VISIBLE);
            SampleCourse sampleCourse = sampleCourseListFiltered.get(position);
            // The Unicode left-to-right mark prefix makes the text lay out left-to-right even when
            // the name begins with right-to-left characters.
            holder.tvCourseName.setText("\u200E" + sampleCourse.getCourseName());
            holder.tvCourseDesc.setText("\u200E" + sampleCourse.getDescription());
            holder.srbCourse.setRating(sampleCourse.getRatingValue().floatValue());
            // The status label is hidden on every sample course row.
            holder.tvCourseStatus.setVisibility(View.GONE);

            // onCustomItemClickListener must be set before any tap, as it is called without a null
            // check; the position passed is the one captured at bind time.
            holder.itemView.setOnClickListener(view ->
                    SampleCourseListAdapter.this.onCustomItemClickListener.onCustomItemClick(view, position)
            );
        } else {
            holder.llNoData.setVisibility(View.VISIBLE);
            holder.llData.setVisibility(View.GONE);
            // The placeholder row gets a no-op listener, which replaces any listener left on a
            // recycled view that last held a course.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                }
            });
        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvCourseName, tvCourseDesc, tvCourseStatus;
        private RatingBar srbCourse;
        private LinearLayout llNoData, llData;

        /**
         * Looks up the row's views once and gives the rating bar its star drawables; the no-data
         * layout starts hidden, and onBindViewHolder sets both layouts on each bind.
         */
        ViewHolder(@NonNull final View itemView) {
            super(itemView);
            tvCourseName = itemView.findViewById(R.id.tvCourseName);
            tvCourseDesc = itemView.findViewById(R.id.tvCourseDesc);
            tvCourseStatus = itemView.findViewById(R.id.tvCourseStatus);
            srbCourse = itemView.findViewById(R.id.srbCourse);
            srbCourse.setEmptyDrawable(getEmptyStar());
            srbCourse.setFilledDrawable(getFullStar());
            llData = itemView.findViewById(R.id.llData);
            llNoData = itemView.findViewById(R.id.llNoData);
            llNoData.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Returns 1 for an empty list so the placeholder row appears; a search that matches
        // nothing shows one no-data row rather than a blank list.
        if (sampleCourseListFiltered.size() > 0)
            return sampleCourseListFiltered.size();
        else
            return 1;
    }

    /**
     * Customize the star drawable for filled stars
     *
     * @return IconicsDrawable
     */
    private Drawable getFullStar() {
        return new IconicsDrawable(mContext).sizeDp(8)
                .color(mContext.getResources().getColor(R.color.colorRatingFilled))
                .icon(BilyakIconfont.Icon._star_full);
    }

    /**
     * Customize the star drawable for empty stars
     *
     * @return IconicsDrawable
     */
    private Drawable getEmptyStar() {
        // Both stars use the same full-star glyph at 8dp; only the colour resource tells filled
        // stars from empty ones.
        return new IconicsDrawable(mContext).sizeDp(8)
                .color(mContext.getResources().getColor(R.color.colorRatingEmpty))
                .icon(BilyakIconfont.Icon._star_full);
    }

    /**
     * Each call returns a new Filter; android.widget.Filter runs performFiltering on a worker
     * thread and publishResults on the main thread.
     */
    public Filter getSampleCourseFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {

                // The constraint is converted directly, so callers must pass non-null text.
                String charString = constraint.toString();
                List<SampleCourse> resultList;

                if (charString.isEmpty()) {

                    // An empty query restores the full list itself, not a copy.
                    resultList = sampleCourseList;

                } else {

                    List<SampleCourse> filteredList = new ArrayList<>();

                    for (SampleCourse row : sampleCourseList) {

                        // Case-insensitive substring match on name or description; for example,
                        // the query "ALG" matches a course named "Intro to algebra".
                        if (row.getCourseName().toLowerCase().contains(charString.toLowerCase())
                                || row.getDescription().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.count = resultList.size();
                filterResults.values = resultList;

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Replaces the visible list with the result and redraws; the full list is left
                // untouched.
                sampleCourseListFiltered = (ArrayList<SampleCourse>) results.values;
                notifyDataSetChanged();
            }
        };
    }
}
