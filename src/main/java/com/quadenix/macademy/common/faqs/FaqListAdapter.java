/*
 * Backs the FAQ RecyclerView with a full list and a filtered view of it, rendering each question
 * as a row and reporting taps by position to a listener. setAnnouncementsList resets both lists.
 * The Filter from getFaqFilter narrows the filtered list with a case-insensitive search in
 * questions and answers, then republishes it. When the filtered list is empty, a single
 * placeholder row shows the no-data layout instead.
 */
package com.quadenix.macademy.common.faqs;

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
import com.quadenix.macademy.api.models.faq.LearnerFAQ;

import java.util.ArrayList;
import java.util.List;

public class FaqListAdapter extends RecyclerView.Adapter<FaqListAdapter.ViewHolder> {

    /**
     * Set by the owning screen; row clicks call it with the position bound to that row.
     */
    private OnCustomItemClickListener onCustomItemClickListener;

    public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }

    private List<LearnerFAQ> learnerFAQList = new ArrayList<>();
    /**
     * Holds what the rows show and what getLearnerFAQList returns; positions passed to the
     * listener index into this list.
     */
    private List<LearnerFAQ> learnerFAQListFiltered = new ArrayList<>();

    public List<LearnerFAQ> getLearnerFAQList() {
        return learnerFAQListFiltered;
    }

    public void setAnnouncementsList(List<LearnerFAQ> announcementList) {
        // Both fields point at the same list, so until a filter runs every entry is shown.
        this.learnerFAQList = announcementList;
        this.learnerFAQListFiltered = announcementList;
        notifyDataSetChanged();

    }


    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.faq_list_item, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        // The empty case matches the single placeholder row that getItemCount reports.
        if (learnerFAQListFiltered.size() > 0) {
            holder.llNoData.setVisibility(View.GONE);
            holder.llData.setVisibility(View.VISIBLE);

            final LearnerFAQ learnerFAQ = learnerFAQListFiltered.get(position);
            holder.tvItemName.setText("\u200e" + learnerFAQ.getQuestion());

            // The position is captured at bind time, and notifyDataSetChanged after each filter
            // rebinds the rows with current positions.
            holder.itemView.setOnClickListener(view -> onCustomItemClickListener.onCustomItemClick(view, position));

        } else {
            holder.llNoData.setVisibility(View.VISIBLE);
            holder.llData.setVisibility(View.GONE);

            // Replaces any listener left on a recycled holder from an earlier data bind, so
            // tapping the placeholder does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Do Nothing
                }
            });
        }
    }

    private Spanned fromHtmlText(String source) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
            return Html.fromHtml(source, Html.FROM_HTML_MODE_LEGACY);
        else
            return Html.fromHtml(source);
    }


    @Override
    public int getItemCount() {
        // Reports 1 for an empty list so the placeholder row appears: 0 matches gives 1 row, while
        // 5 matches gives 5 rows.
        if (learnerFAQListFiltered.size() > 0)
            return learnerFAQListFiltered.size();
        else
            return 1;
    }

    /**
     * Each call builds a new Filter over the current lists.
     */
    public Filter getFaqFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // Trimmed like the search string the details screen re-filters with.
                String charString = charSequence.toString().trim();
                List<LearnerFAQ> resultList;
                if (charString.isEmpty()) {
                    resultList = learnerFAQList;
                } else {
                    List<LearnerFAQ> filteredList = new ArrayList<>();
                    for (LearnerFAQ row : learnerFAQList) {

                        // Case-insensitive substring test: the query "pay" keeps an entry whose
                        // answer contains "Payment" even if its question does not.
                        if (row.getQuestion().toLowerCase().contains(charString.toLowerCase()) || row.getAnswer().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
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
                // Runs on the main thread, so swapping the list and notifying here stays in order
                // with row binding.
                learnerFAQListFiltered = (ArrayList<LearnerFAQ>) filterResults.values;

                notifyDataSetChanged();
            }
        };
    }

    class ViewHolder extends RecyclerView.ViewHolder {
        private TextView tvItemName;
        private LinearLayout llNoData, llData;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            llData = itemView.findViewById(R.id.llData);
            llNoData = itemView.findViewById(R.id.llNoData);
        }
    }

}
