/*
 * Feeds a RecyclerView of announcement rows from one of two sources: a general announcement list
 * with a searchable filtered view, or a teacher announcement list. Setting the general list resets
 * the filtered view to it. getItemCount and onBindViewHolder choose the source the same way:
 * filtered general entries if there are any, otherwise teacher entries if there are any, otherwise
 * one placeholder row that shows the no-data layout. The Filter from getAnnouncementFilter matches
 * titles without regard to case, then swaps the filtered list on the main thread and refreshes the
 * rows.
 */
package com.quadenix.macademy.postlogin.announcement;

import android.os.Build;
import android.text.Html;
import android.text.Spanned;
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
import com.quadenix.macademy.api.models.announcements.Announcements;
import com.quadenix.macademy.api.models.virtualclass.TeacherAnnouncements;
import com.quadenix.macademy.utils.DateConvertors;
import com.fuzzproductions.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class AnnouncementListAdapter extends RecyclerView.Adapter<AnnouncementListAdapter.ViewHolder> {

    /**
     * The full general list; the filter always searches this list, never the filtered view.
     */
    private List<Announcements> announcementsList = new ArrayList<>();
    /**
     * The list that is actually shown. After setAnnouncementsList it is the same object as
     * announcementsList, and it becomes a separate list only after a non-empty search.
     */
    private List<Announcements> announcementsListFiltered = new ArrayList<>();
    /**
     * Receives row taps with the bound adapter position. Data rows call it directly, so it has to
     * be set before a data row can be tapped.
     */
    public OnCustomItemClickListener onCustomItemClickListener;
    /**
     * Shown only when the filtered general list is empty; the search filter never reads or changes
     * it.
     */
    private List<TeacherAnnouncements> teacherAnnouncementsList = new ArrayList<>();

    public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }

    public List<TeacherAnnouncements> getTeacherAnnouncementsList() {
        return teacherAnnouncementsList;
    }

    public void setTeacherAnnouncementsList(List<TeacherAnnouncements> teacherAnnouncementsList) {
        this.teacherAnnouncementsList = teacherAnnouncementsList;
        // A full refresh is needed because the row count, and even which source is used, can
        // change completely.
        notifyDataSetChanged();
    }

    public AnnouncementListAdapter() {

    }

    public List<Announcements> getAnnouncementsList() {
        return announcementsList;
    }

    public void setAnnouncementsList(List<Announcements> announcementsList) {
        this.announcementsList = announcementsList;
        // Sharing the list object means the filtered view starts as everything until a search
        // narrows it.
        this.announcementsListFiltered = announcementsList;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.announcement_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        // This uses the same three-way choice as getItemCount, so the position always falls inside
        // the list being bound.
        if (announcementsListFiltered.size() > 0) {
            holder.llNoData.setVisibility(View.GONE);
            holder.llData.setVisibility(View.VISIBLE);
            Announcements announcements = announcementsListFiltered.get(position);
            holder.tvItemDate.setText(DateConvertors.getStringInDateFormat(announcements.getCreatedOn()));
            holder.tvItemName.setText(announcements.getTitle());
            String desc = announcements.getDescription();
            // Tabs are removed before the text is parsed as HTML. A null description is shown as
            // empty text.
            if (desc == null) {
                desc = "";
            }
            if (desc.contains("\t")) {
                desc = desc.replaceAll("\t", "");
            }
            holder.tvItemDesc.setText(fromHtmlText(desc));
            // The lambda captures this position, and rebinding the holder at another position
            // installs a new listener.
            holder.itemView.setOnClickListener(view ->
                    onCustomItemClickListener.onCustomItemClick(view, position));
        } else if (teacherAnnouncementsList.size() > 0) {
            holder.llNoData.setVisibility(View.GONE);
            holder.llData.setVisibility(View.VISIBLE);
            TeacherAnnouncements teacherAnnouncements = teacherAnnouncementsList.get(position);
            holder.tvItemDate.setText(DateConvertors.getStringInDateFormat(teacherAnnouncements.getPostedDate()));
            holder.tvItemName.setText(teacherAnnouncements.getTitle());
            String desc = teacherAnnouncements.getDescription();
            if (desc.contains("\t")) {
                desc = desc.replaceAll("\t", "");
            }
            holder.tvItemDesc.setText(fromHtmlText(desc));
            holder.itemView.setOnClickListener(view ->
                    onCustomItemClickListener.onCustomItemClick(view, position));
        } else {
            holder.llNoData.setVisibility(View.VISIBLE);
            holder.llData.setVisibility(View.GONE);
            // An empty listener replaces any listener left over from when this holder showed data,
            // so tapping the placeholder does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    /**
     * On API 24 and later the overload that takes a mode is used, with legacy mode. Older versions
     * only have the single-argument form, whose deprecation warning is suppressed.
     */
    @SuppressWarnings("deprecation")
    private Spanned fromHtmlText(String string) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return Html.fromHtml(string, Html.FROM_HTML_MODE_LEGACY);
        } else {
            return Html.fromHtml(string);
        }
    }

    @Override
    public int getItemCount() {
        if (announcementsListFiltered.size() > 0) {
            return announcementsListFiltered.size();
        } else if (teacherAnnouncementsList.size() > 0) {
            return teacherAnnouncementsList.size();
        }

        // The count is 1, not 0, so that the single placeholder row with the no-data layout
        // appears when both lists are empty.
        return 1;
    }


    /**
     * Looks up the row views once when the row is inflated, so that binding only sets text and
     * visibility.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvItemDate, tvItemDesc, tvItemName;
        private LinearLayout llNoData, llData;
        private RatingBar srbCourse;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvItemDate = itemView.findViewById(R.id.tvItemDate);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvItemDesc = itemView.findViewById(R.id.tvItemDesc);
            llData = itemView.findViewById(R.id.llData);
            llNoData = itemView.findViewById(R.id.llNoData);
        }
    }

    /**
     * Each call builds a new Filter. For example, the query "Exam" keeps a title such as "Final
     * exam dates", because both strings are lower-cased before comparison.
     */
    public Filter getAnnouncementFilter() {
        //get filterResult
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Filter runs this on its worker thread, and publishResults then runs on the main
                // thread. Trimmed like the search string the details screen re-filters with.
                String searchContent = charSequence.toString().trim();
                List<Announcements> resultList;
                // An empty query, including one that is only whitespace before trimming, returns
                // the full list object itself rather than a copy.
                if (searchContent.isEmpty()) {
                    resultList = announcementsList;
                } else {
                    List<Announcements> filteredList = new ArrayList<>();
                    for (Announcements myAnnouncements : announcementsList) {
                        if (myAnnouncements.getTitle().toLowerCase().contains(searchContent.toLowerCase())) {
                            filteredList.add(myAnnouncements);
                        }
                    }
                    resultList = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                filterResults.count = resultList.size();

                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The result replaces the shown list. If the result is empty, getItemCount falls
                // back to teacher entries or to the placeholder row.
                announcementsListFiltered = (ArrayList<Announcements>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }
}
