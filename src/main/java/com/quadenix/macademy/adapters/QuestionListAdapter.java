/*
 * Lists questions in a RecyclerView and supports text search over them. The adapter keeps a full
 * list and a filtered list, and setQuestionList points both at the same list. The Filter from
 * getQuestionListFilter replaces only the filtered list, which is what rows are bound from and
 * what getQuestionList returns. An empty list still produces one row showing the no-data view.
 * Tapping a data row reports its position to the listener set with setOnCustomItemClickListener.
 */
package com.quadenix.macademy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.models.askquestion.Question;
import com.fuzzproductions.ratingbar.RatingBar;

import java.util.ArrayList;
import java.util.List;

public class QuestionListAdapter extends RecyclerView.Adapter<QuestionListAdapter.ViewHolder> {

    private Context mContext;
    private OnCustomItemClickListener onCustomItemClickListener;
    private List<Question> questionList = new ArrayList<>();
    private List<Question> questionListFiltered = new ArrayList<>();


    public QuestionListAdapter(Context ctx) {

        mContext = ctx;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener itemClickListener) {

        this.onCustomItemClickListener = itemClickListener;
    }

    /**
     * Returns the filtered list, which is the list that click positions refer to.
     */
    public List<Question> getQuestionList() {

        return questionListFiltered;
    }

    public void setQuestionList(List<Question> questionList) {

        this.questionList = questionList;
        this.questionListFiltered = this.questionList;
        notifyDataSetChanged();
    }

    class ViewHolder extends RecyclerView.ViewHolder {

        private TextView tvQuestionName;
        private TextView tvQuestionDesc;
        private TextView tvReplyStatus;

        private LinearLayout llNoData;
        private LinearLayout llData;

        private RatingBar srbCourse;

        /**
         * The description and the no-data view start hidden. onBindViewHolder sets the data and
         * no-data visibility again on every bind.
         */
        ViewHolder(@NonNull View itemView) {
            super(itemView);

            tvQuestionName = itemView.findViewById(R.id.tvQuestionName);
            tvQuestionDesc = itemView.findViewById(R.id.tvQuestionDesc);
            tvQuestionDesc.setVisibility(View.GONE);
            tvReplyStatus = itemView.findViewById(R.id.tvReplyStatus);
            llData = itemView.findViewById(R.id.llData);
            llNoData = itemView.findViewById(R.id.llNoData);
            llNoData.setVisibility(View.GONE);
        }
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.question_list_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {

        // The bounds check keeps the placeholder row, position 0 of an empty list, away from the
        // get call.
        if (questionListFiltered.size() > 0 && position < questionListFiltered.size()) {

            holder.llNoData.setVisibility(View.GONE);
            holder.llData.setVisibility(View.VISIBLE);

            final Question question = questionListFiltered.get(position);

            holder.tvQuestionName.setText(question.getQueryText());
            if (question.getReplyFromExpert())
                holder.tvReplyStatus.setVisibility(View.VISIBLE);
            else
                holder.tvReplyStatus.setVisibility(View.INVISIBLE);

            // The lambda captures the position at bind time. The listener is called without a null
            // check, so it must be set before any row is tapped.
            holder.itemView.setOnClickListener(v -> onCustomItemClickListener
                    .onCustomItemClick(v, position));

        } else {

            holder.llNoData.setVisibility(View.VISIBLE);
            holder.llData.setVisibility(View.GONE);

            // An empty listener replaces any listener left on a recycled holder, so tapping the
            // no-data row does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });

        }
    }

    @Override
    public int getItemCount() {

        int size = 1;
        if (questionListFiltered.size() > 0)
            size = questionListFiltered.size();

        return size;
    }


    /* Filter SearchView */

    public Filter getQuestionListFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                // An empty query returns the full list itself. Otherwise a new list keeps each
                // question whose text contains the query, ignoring case, so "math" matches "Basic
                // Math Help".
                String charString = charSequence.toString();
                List<Question> resultList;
                if (charString.isEmpty()) {

                    resultList = questionList;

                } else {

                    List<Question> filteredList = new ArrayList<>();
                    for (Question question : questionList) {

                        if (question.getQueryText().toLowerCase().contains(charString.toLowerCase())) {

                            filteredList.add(question);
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

                // Runs on the UI thread and swaps in the filtered list before redrawing.
                questionListFiltered = (ArrayList<Question>) filterResults.values;
                notifyDataSetChanged();
            }
        };
    }

}
