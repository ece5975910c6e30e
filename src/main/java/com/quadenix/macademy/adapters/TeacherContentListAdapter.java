/*
 * Binds teacher content items to RecyclerView rows, or one placeholder row when both the content
 * list and the course list are empty. Callers hand data in through the setters, which store the
 * same list object as both the full and the filtered list and redraw everything. getItemCount
 * takes its row count from whichever filtered list is non-empty. onBindViewHolder switches between
 * the data and no-data layouts of the same item view. Only content rows get text; for an active
 * teacher they also show the download label and pass taps to the registered listener with the row
 * position.
 */
package com.quadenix.macademy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.models.mycourse.LearnerCourse;
import com.quadenix.macademy.api.models.virtualclass.TeacherContent;

import java.util.ArrayList;
import java.util.List;

public class TeacherContentListAdapter extends RecyclerView.Adapter<TeacherContentListAdapter.ViewHolder> {
    private Context mContext;
    private OnCustomItemClickListener onCustomItemClickListener;
    private List<TeacherContent> teacherContentList = new ArrayList<>();
    private List<LearnerCourse> myCourseList = new ArrayList<>();
    private boolean isActiveTeacher = false;
    private boolean isTabletDevice = false;

    /**
     * The setters point these at the same list objects as the unfiltered fields; row counting and
     * binding read only these two.
     */
    private List<TeacherContent> teacherContentListFiltered = new ArrayList<>();
    private List<LearnerCourse> myCourseListFiltered = new ArrayList<>();

    /**
     * isActiveTeacher decides whether rows show the download label and respond to taps;
     * isTabletDevice hides the top divider on every row.
     */
    public TeacherContentListAdapter(boolean isActiveTeacher, boolean isTabletDevice) {
        this.isActiveTeacher = isActiveTeacher;
        this.isTabletDevice = isTabletDevice;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }

    /**
     * Returns the filtered course list, while getTeacherContentList returns the unfiltered content
     * list; after a setter call both are the caller's own list object.
     */
    public List<LearnerCourse> getMyCourseList() {
        return myCourseListFiltered;
    }

    /**
     * Redraws every row, since the count can move between content, course and placeholder modes.
     */
    public void setMyCourseList(List<LearnerCourse> myCourseList) {
        this.myCourseList = myCourseList;
        this.myCourseListFiltered = myCourseList;
        notifyDataSetChanged();
    }

    public List<TeacherContent> getTeacherContentList() {
        return teacherContentList;
    }

    public void setTeacherContentList(List<TeacherContent> teacherContentList) {
        this.teacherContentList = teacherContentList;
        this.teacherContentListFiltered = teacherContentList;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.teacher_content_list_item, parent, false);

        return new ViewHolder(itemView);
    }
       @Override
    public void onBindViewHolder(final ViewHolder holder, final int position) {

        // Both lists being empty means getItemCount returned 1, so position 0 is the placeholder
        // row; the no-op listener replaces any tap handler a recycled holder still carries.
        if (teacherContentListFiltered.size() <= 0 &&
                myCourseListFiltered.size() <= 0) {
            holder.llNoData.setVisibility(View.VISIBLE);
            holder.llData.setVisibility(View.GONE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
        else {
            holder.llNoData.setVisibility(View.GONE);
            holder.llData.setVisibility(View.VISIBLE);
            // With only course data present, the data layout is shown but this method sets no text
            // on it.
            if (teacherContentListFiltered.size() > 0) {
                TeacherContent teacherContent = teacherContentListFiltered.get(position);
                holder.tvContentName.setText(teacherContent.getContentName());
                holder.tvContentDesc.setText(teacherContent.getDescription());
                if (isActiveTeacher) {
                    if (isTabletDevice) {
                        holder.upperLine.setVisibility(View.GONE);
                    }
                    else {
                        // On phones the divider above a row shows only on the first row, e.g.
                        // position 0 shows it and position 3 hides it; both branches set
                        // visibility because holders are reused.
                        if (position == 0) {
                            holder.upperLine.setVisibility(View.VISIBLE);
                        }
                        else {
                            holder.upperLine.setVisibility(View.GONE);
                        }
                    }

                    holder.tvDownload.setVisibility(View.VISIBLE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Reports the position captured when this row was bound.
                            onCustomItemClickListener.onCustomItemClick(v, position);
                        }
                    });
                }
                else {
                    holder.tvDownload.setVisibility(View.GONE);
                    holder.itemView.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                        }
                    });
                }
            }
        }
    }
    @Override
    public int getItemCount() {
        // Content takes priority: 4 content items and 7 courses give 4 rows; 0 and 7 give 7; 0 and
        // 0 give 1 for the placeholder.
        if (teacherContentListFiltered.size() > 0) {
            return teacherContentListFiltered.size();
        }
        else if (myCourseListFiltered.size() > 0) {
            return myCourseListFiltered.size();
        }
        else {
            return 1;
        }
    }
    class ViewHolder extends RecyclerView.ViewHolder {
        private View upperLine;
        private TextView tvContentName;
        private TextView tvContentDesc;
        private TextView tvDownload;
        private LinearLayout llData;
        private LinearLayout llNoData;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            upperLine = itemView.findViewById(R.id.upperLine);
            tvContentName = itemView.findViewById(R.id.tvContentName);
            tvContentDesc = itemView.findViewById(R.id.tvContentDesc);
            tvDownload = itemView.findViewById(R.id.tvDownload);
            llData = itemView.findViewById(R.id.llData);
            llNoData = itemView.findViewById(R.id.llNoData);
            // Hidden at creation; onBindViewHolder shows it only for the placeholder row.
            llNoData.setVisibility(View.GONE);
        }
    }


}
