/*
 * Feeds a RecyclerView with teacher query rows. setTeacherQueryList swaps in a list and redraws.
 * getItemCount reports the list size, or 1 when the list is empty. onBindViewHolder then either
 * fills a row with the title, the text and the formatted posted date, or shows the no-data layout
 * for that single placeholder row. Clicks on a filled row go, with its position, to the listener
 * given through setOnCustomItemClickListener, and each ViewHolder looks up its row's views once
 * when it is created.
 */
package com.quadenix.macademy.postlogin.virtualclass.myteacherdetails.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.adapters.OnCustomItemClickListener;
import com.quadenix.macademy.api.models.virtualclass.TeacherQuery;
import com.quadenix.macademy.utils.DateConvertors;
import com.fuzzproductions.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class QueryListAdapter extends RecyclerView.Adapter<QueryListAdapter.ViewHolder> {

    private OnCustomItemClickListener onCustomItemClickListener;
    /**
     * Starts as an empty list rather than null, so getItemCount and onBindViewHolder can call
     * size() before any data has been set.
     */
    private List<TeacherQuery> teacherQueryList =  new ArrayList<>();

    public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }

    /**
     * Returns the list the adapter reads from, so a position reported to the click listener can be
     * looked up here.
     */
    public List<TeacherQuery> getTeacherQueryList() {
        return teacherQueryList;
    }

    /**
     * Keeps the caller's list object itself and forces a full rebind; later edits to that list
     * only show after another notify call.
     */
    public void setTeacherQueryList(List<TeacherQuery> teacherQueryList) {
        this.teacherQueryList = teacherQueryList;
        notifyDataSetChanged();
    }

    /**
     * Method invoked by the layout manager to create a new ViewHolder object.
     */
    @Override
    @NonNull
    public QueryListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_query_list_item, parent, false);

        return new QueryListAdapter.ViewHolder(v);
    }

    /**
     * Method invoked by the layout manager to replace the contents of the layout with new values.
     */
    @Override
    public void onBindViewHolder(@NonNull QueryListAdapter.ViewHolder holder, int position) {

        // Both checks together mean a real query exists at this position; with an empty list
        // getItemCount still reports 1, so position 0 falls into the else branch and shows the
        // placeholder.
        if (this.teacherQueryList.size() > 0 && position < this.teacherQueryList.size()) {

            // Both layouts get their visibility set in each branch because holders are recycled,
            // and one last used for the placeholder would otherwise keep showing it.
            holder.llNoData.setVisibility(View.GONE);
            holder.llData.setVisibility(View.VISIBLE);
            TeacherQuery teacherQuery = this.teacherQueryList.get(position);

            holder.tvQueryTitleName.setText(teacherQuery.getQueryTitle());
            holder.tvQueryDesc.setText(teacherQuery.getQueryText());
            holder.tvQueryDate.setText(DateConvertors.getStringFromDate(teacherQuery.getPostedDate()));
            // Hands the position captured at bind time to the listener, which can use it as an
            // index into getTeacherQueryList().
            holder.itemView.setOnClickListener(v -> onCustomItemClickListener.onCustomItemClick(v, position));

        }else {
            holder.llNoData.setVisibility(View.VISIBLE);
            holder.llData.setVisibility(View.GONE);
            // Replaces any handler left from an earlier bind with one that does nothing, so
            // tapping the placeholder triggers no query click.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    /**
     * Method invoked by the layout manager to determine the size of the dataset bound to the layout.
     */
    @Override
    public int getItemCount() {
        // Example: 3 queries give 3 rows, while 0 queries give 1 row, which onBindViewHolder
        // renders as the no-data view.
        if (this.teacherQueryList.size() > 0) {

            return this.teacherQueryList.size();
        } else {

            return 1;
        }
    }

    /**
     * The ViewHolder processes one list item from within a RecyclerView.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        /**
         * llData holds the query fields and llNoData the empty-state content; after each bind
         * exactly one of them is visible.
         */
        private LinearLayout llData, llNoData;

        private TextView tvQueryTitleName, tvQueryDesc, tvQueryDate;
        private RatingBar srbCourse;

        /**
         * Constructor.
         * @param view The inflated item view.
         */
        ViewHolder (@NonNull View view) {
            super(view);

            tvQueryTitleName = view.findViewById(R.id.tvQueryTitleName);
            tvQueryDesc = view.findViewById(R.id.tvQueryDesc);
            tvQueryDate = view.findViewById(R.id.tvQueryDate);

            llData = view.findViewById(R.id.llData);
            llNoData = view.findViewById(R.id.llNoData);

            // Hides the empty-state layout from creation; onBindViewHolder still sets both layouts
            // on every bind.
            this.llNoData.setVisibility(View.GONE);
        }
    }
}
