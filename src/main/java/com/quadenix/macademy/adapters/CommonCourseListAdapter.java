/*
 * Backs one RecyclerView with either catalog courses or learner courses. It keeps a full list and
 * a filtered list for each kind, and binding and counting use the catalog list when it has items,
 * otherwise the learner list, otherwise a single "no data" row. The setters store the list and
 * sort it in place, placing names that begin with a letter first. The two Filter factories narrow
 * the matching full list by name or description and publish into the filtered list. Row taps go to
 * the OnCustomItemClickListener with the bound position.
 */
package com.quadenix.macademy.adapters;

import static android.view.View.GONE;
import static android.view.View.VISIBLE;

import android.content.Context;
import android.content.res.ColorStateList;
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
import com.quadenix.macademy.api.models.catalog.CatalogCourse;
import com.quadenix.macademy.api.models.mycourse.LearnerCourse;
import com.quadenix.macademy.utils.custom.customFonts.BilyakIconfont;
import com.fuzzproductions.ratingbar.RatingBar;
import com.mikepenz.iconics.IconicsDrawable;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CommonCourseListAdapter extends RecyclerView.Adapter<CommonCourseListAdapter.ViewHolder> {


    private OnCustomItemClickListener onCustomItemClickListener;

    public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }

    /**
     * Returns the filtered learner list, which is the one the rows show.
     */
    public List<LearnerCourse> getMyCourseList() {
        return myCourseListFiltered;
    }

    /**
     * Both fields point to the same list until a filter publishes a new one.
     */
    public void setMyCourseList(List<LearnerCourse> myCourseList) {
        this.myCourseList = myCourseList;
        this.myCourseListFiltered = myCourseList;
        notifyDataSetChanged();
    }

    public void setMyStartedCourseList(List<LearnerCourse> myCourseList) {
        this.myCourseList = myCourseList;
        this.myCourseListFiltered = myCourseList;
        // Letter-initial names come first, and names in the same group compare by trimmed
        // lowercase text. For example, "Zoo", "apple" and "1st" sort to "apple", "Zoo", "1st",
        // because "1st" versus "apple" returns 1. Each name needs a non-blank first character,
        // since charAt(0) throws on a blank one.
        Collections.sort(myCourseListFiltered, (selectedCourse, t1) -> {
            boolean isLetterSC = Character.isLetter((selectedCourse.getCourseName().trim().charAt(0)));
            boolean isLetterT1 = Character.isLetter((t1.getCourseName().trim().charAt(0)));
            if ((isLetterSC && isLetterT1) || (!isLetterSC && !isLetterT1))
                return selectedCourse.getCourseName().toLowerCase().trim().compareTo(t1.getCourseName().toLowerCase().trim());
            else {
                if (isLetterSC)
                    return -1;
                else
                    return 1;
            }
        });
        notifyDataSetChanged();
    }

    public List<CatalogCourse> getCourseResponseTableList() {
        return categoryCourseListFiltered;
    }

    public void setCourseResponseTableList(List<CatalogCourse> courseResponseTableList) {
        this.courseResponseTableList = courseResponseTableList;
        this.categoryCourseListFiltered = courseResponseTableList;
        // Setting the catalog list also re-sorts the current learner list in place with the same
        // ordering.
        Collections.sort(myCourseListFiltered, (selectedCourse, t1) -> {
            boolean isLetterSC = Character.isLetter((selectedCourse.getCourseName().trim().charAt(0)));
            boolean isLetterT1 = Character.isLetter((t1.getCourseName().trim().charAt(0)));
            if ((isLetterSC && isLetterT1) || (!isLetterSC && !isLetterT1))
                return selectedCourse.getCourseName().toLowerCase().trim().compareTo(t1.getCourseName().toLowerCase().trim());
            else {
                if (isLetterSC)
                    return -1;
                else
                    return 1;
            }
        });
        // Sorting the shared reference also orders courseResponseTableList, so empty-query filter
        // results come back already sorted.
        Collections.sort(categoryCourseListFiltered, (selectedCourse, t1) -> {
            boolean isLetterSC = Character.isLetter((selectedCourse.getCourseName().trim().charAt(0)));
            boolean isLetterT1 = Character.isLetter((t1.getCourseName().trim().charAt(0)));
            if ((isLetterSC && isLetterT1) || (!isLetterSC && !isLetterT1))
                return selectedCourse.getCourseName().toLowerCase().trim().compareTo(t1.getCourseName().toLowerCase().trim());
            else {
                if (isLetterSC)
                    return -1;
                else
                    return 1;
            }
        });
        notifyDataSetChanged();
    }

    /**
     * Full lists that filters search; the ...Filtered fields are what binding and counting read.
     */
    private List<CatalogCourse> courseResponseTableList = new ArrayList<>();
    private List<LearnerCourse> myCourseList = new ArrayList<>();
    private List<CatalogCourse> categoryCourseListFiltered = new ArrayList<>();
    private List<LearnerCourse> myCourseListFiltered = new ArrayList<>();
    private Context mContext;

    public CommonCourseListAdapter(Context context) {
        mContext = context;
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        View itemView = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.course_list_item, viewGroup, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int i) {
        // With both filtered lists empty, the single row from getItemCount shows the no-data
        // layout, and a tap on it does nothing.
        if (categoryCourseListFiltered.size() <= 0 && myCourseListFiltered.size() <= 0) {
            holder.llNoData.setVisibility(VISIBLE);
            holder.llData.setVisibility(GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    //Do nothing
                }
            });
        } else {
            holder.llNoData.setVisibility(GONE);
            holder.llData.setVisibility(VISIBLE);
            // The catalog list wins when both have items, so learner courses are shown only while
            // the catalog list is empty.
            if (categoryCourseListFiltered.size() > 0) {
                CatalogCourse courseResponseTable = categoryCourseListFiltered.get(i);

                // The left-to-right mark in front makes the text start in left-to-right direction.
                holder.tvCourseName.setText("\u200e" + courseResponseTable.getCourseName());
                holder.tvCourseDesc.setText("\u200e" + courseResponseTable.getDescription());
                holder.srbCourse.setRating(courseResponseTable.getRatingValue().floatValue());
                // Catalog rows never show a status badge.
                holder.tvCourseStatus.setVisibility(GONE);

            } else if (myCourseListFiltered.size() > 0) {
                LearnerCourse learnerCourse = myCourseListFiltered.get(i);

                holder.tvCourseName.setText("\u200e" + learnerCourse.getCourseName());
                holder.tvCourseDesc.setText("\u200e" + learnerCourse.getDescription());
                holder.srbCourse.setRating(learnerCourse.getRating().floatValue());
                String status = learnerCourse.getStatus();
                // A status of "incomplete" in any case gets the incomplete badge; anything
                // starting with "complete", such as "Completed", gets the green completed badge;
                // any other status hides the badge.
                if (status.toLowerCase().equalsIgnoreCase("incomplete")) {
                    holder.tvCourseStatus.setVisibility(VISIBLE);
                    holder.tvCourseStatus.setTextColor(mContext.getResources().getColor(R.color.colorCourseStatus));
                    holder.tvCourseStatus.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorCourseStatus)));
                    holder.tvCourseStatus.setText(mContext.getResources().getString(R.string.label_incomplete));

                } else if (status.toLowerCase().startsWith("complete")) {
                    holder.tvCourseStatus.setVisibility(VISIBLE);
                    holder.tvCourseStatus.setTextColor(mContext.getResources().getColor(R.color.colorCourseStatusGreen));
                    holder.tvCourseStatus.setBackgroundTintList(ColorStateList.valueOf(mContext.getResources().getColor(R.color.colorCourseStatusGreen)));
                    holder.tvCourseStatus.setText(mContext.getResources().getString(R.string.cap_completed));

                } else
                    holder.tvCourseStatus.setVisibility(GONE);

            }

            // The position is the one captured at bind time.
            holder.itemView.setOnClickListener((view) -> {
                onCustomItemClickListener.onCustomItemClick(view, i);
            });

        }
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llNoData, llData;
        private RatingBar srbCourse;
        private TextView tvCourseStatus;
        private TextView tvCourseName;
        private TextView tvCourseDesc;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvCourseName = itemView.findViewById(R.id.tvCourseName);
            tvCourseDesc = itemView.findViewById(R.id.tvCourseDesc);
            tvCourseStatus = itemView.findViewById(R.id.tvCourseStatus);
            llData = itemView.findViewById(R.id.llData);
            llNoData = itemView.findViewById(R.id.llNoData);
            // The no-data layout is hidden by default; onBindViewHolder shows it only for the
            // empty case.
            llNoData.setVisibility(GONE);
            srbCourse = itemView.findViewById(R.id.srbCourse);

            // Both star drawables use the same full-star icon at 8dp and differ only in colour.
            srbCourse.setEmptyDrawable(getEmptyStar());
            srbCourse.setFilledDrawable(getFullStar());
        }
    }

    private Drawable getFullStar() {
        return new IconicsDrawable(mContext).sizeDp(8).color(mContext.getResources().getColor(R.color.colorRatingFilled))
                .icon(BilyakIconfont.Icon._star_full);
    }

    private Drawable getEmptyStar() {
        return new IconicsDrawable(mContext).sizeDp(8).color(mContext.getResources().getColor(R.color.colorRatingEmpty))
                .icon(BilyakIconfont.Icon._star_full);
    }

    @Override
    public int getItemCount() {
        // With 0 catalog and 5 learner courses this returns 5; with both empty it returns 1, for
        // the no-data row.
        if (categoryCourseListFiltered.size() > 0)
            return categoryCourseListFiltered.size();
        else if (myCourseListFiltered.size() > 0)
            return myCourseListFiltered.size();
        else {
            return 1;
        }
    }

    /**
     * performFiltering runs on a worker thread and publishResults on the UI thread, as the Filter
     * class arranges.
     */
    public Filter getMyCourseFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                getMyCourseList();
                List<LearnerCourse> resultList;
                // An empty query restores the whole learner list; otherwise rows whose name or
                // description contains the query, ignoring case, are kept.
                if (charString.isEmpty()) {

                    resultList = myCourseList;
                } else {

                    List<LearnerCourse> filteredList = new ArrayList<>();
                    for (LearnerCourse row : myCourseList) {

                        // match on course name or description
                        if (row.getCourseName().toLowerCase().contains(charString.toLowerCase())
                                || row.getDescription()
                                .toLowerCase().contains(charString.toLowerCase())) {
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
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast needs an ArrayList, so on an empty query the list given to the setter
                // must itself be an ArrayList.
                myCourseListFiltered = (ArrayList<LearnerCourse>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

    /**
     * Mirrors the learner filter, but for catalog courses.
     */
    public Filter getCatalogCourseFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                getCourseResponseTableList();
                List<CatalogCourse> resultList;
                if (charString.isEmpty()) {

                    resultList = courseResponseTableList;
                } else {

                    List<CatalogCourse> filteredList = new ArrayList<>();
                    for (CatalogCourse row : courseResponseTableList) {

                        // match on course name or description
                        if (row.getCourseName().toLowerCase().contains(charString.toLowerCase())
                                || row.getDescription()
                                .toLowerCase().contains(charString.toLowerCase())) {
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
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The same ArrayList requirement applies to the list given to
                // setCourseResponseTableList.
                categoryCourseListFiltered = (ArrayList<CatalogCourse>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
