/*
 * Shows the replies to one question in a RecyclerView, drawing each reply in one of two blocks
 * inside the same item view. The "my reply" block is used when the reply's learner id equals the
 * id given to the constructor, and the other block is used otherwise. The caller hands over the
 * list with setQueryResponseList, which rebinds every row. An empty list still yields a single row
 * that shows the no-data view. Profile pictures are loaded through the shared ImageLoader
 * instance, with a bundled drawable when the picture path is empty.
 */
package com.quadenix.macademy.adapters;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.BilyakAppApi;
import com.quadenix.macademy.api.models.askquestion.QueryResponse;
import com.quadenix.macademy.utils.DateConvertors;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class QueryResponseListAdapter extends RecyclerView.Adapter<QueryResponseListAdapter.ViewHolder> {

    private Context context;
    private OnCustomItemClickListener onCustomItemClickListener;
    /**
     * Starts empty so getItemCount and onBindViewHolder work before any data is set.
     * setQueryResponseList stores the caller's list reference, and the getter returns that same
     * live list.
     */
    private List<QueryResponse> queryResponseList = new ArrayList<>();
    private ImageLoader imageLoader;
    /**
     * Compared with each reply's learner id to pick the block. It must be non-null, since equals
     * is called on it.
     */
    private Integer learnerId;

    public QueryResponseListAdapter(Context ctx, Integer learnerId) {

        this.learnerId = learnerId;
        context = ctx;
        imageLoader = ImageLoader.getInstance();
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener itemClickListener) {

        this.onCustomItemClickListener = itemClickListener;
    }

    public List<QueryResponse> getQueryResponseList() {

        return queryResponseList;
    }

    /**
     * Replaces the whole data set and redraws every row. No per-item change notifications are
     * sent.
     */
    public void setQueryResponseList(List<QueryResponse> queryResponseList) {

        this.queryResponseList = queryResponseList;
        notifyDataSetChanged();
    }

    /**
     * Holds both the data layout and the no-data layout of one row, and both reply blocks inside
     * the data layout. Binding decides which of them are visible.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llNoData;
        private RelativeLayout rlData;

        private RelativeLayout rlExpertReply;
        private TextView tvQueryResponse;
        private TextView tvLearnerName;
        private TextView tvResponseDate;
        private TextView tvExpertStatus;
        private ImageView ivProfile;

        private RelativeLayout rlMyReply;
        private ImageView ivMyProfile;
        private TextView tvMyResponse;
        private TextView tvMyName;
        private TextView tvMyResponseDate;
        private TextView tvMyStatus;

        ViewHolder(@NonNull View itemView) {
            super(itemView);

            /* No Data View */
            llNoData = itemView.findViewById(R.id.llNoData);

            /* Data View */
            rlData = itemView.findViewById(R.id.rlData);
            /* Expert Reply */
            rlExpertReply = itemView.findViewById(R.id.rlExpertReply);
            tvQueryResponse = itemView.findViewById(R.id.tvQueryResponse);
            tvLearnerName = itemView.findViewById(R.id.tvLearnerName);
            tvResponseDate = itemView.findViewById(R.id.tvResponseDate);
            tvExpertStatus = itemView.findViewById(R.id.tvExpertStatus);
            ivProfile = itemView.findViewById(R.id.ivProfile);
            /* My Reply */
            rlMyReply = itemView.findViewById(R.id.rlMyReply);
            ivMyProfile = itemView.findViewById(R.id.ivMyProfile);
            tvMyResponse = itemView.findViewById(R.id.tvMyResponse);
            tvMyName = itemView.findViewById(R.id.tvMyName);
            tvMyResponseDate = itemView.findViewById(R.id.tvMyResponseDate);
            tvMyStatus = itemView.findViewById(R.id.tvMyStatus);
        }
    }

    @NonNull
    @Override
    public QueryResponseListAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {

        View v = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.query_response_item, parent, false);

        return new ViewHolder(v);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // With no replies, getItemCount reports one row, and that row shows only the no-data view.
        // The empty list is never indexed.
        if (queryResponseList.size() > 0) {

            holder.llNoData.setVisibility(View.GONE);
            holder.rlData.setVisibility(View.VISIBLE);

            QueryResponse queryResponse = queryResponseList.get(position);

            // Both blocks get their visibility set on every bind because holders are recycled.
            // Without this, a row last used for another kind of reply would keep that block
            // showing.
            if (learnerId.equals(queryResponse.getLearnerId())) {

                holder.rlExpertReply.setVisibility(View.GONE);
                holder.rlMyReply.setVisibility(View.VISIBLE);
                holder.tvMyResponse.setText(queryResponse.getResponseText());
                holder.tvMyResponseDate.setText(DateConvertors
                        .getStringDateInCurrentTimeZone(queryResponse.getDateCreated()));

                /* Profile Pic */
                String profilePic = queryResponse.getProfilePic();
                // An empty path falls back to the bundled profile drawable instead of loading
                // anything.
                if (!profilePic.equalsIgnoreCase("")) {

                    // Dropping a leading slash makes resolve treat the path as relative to the
                    // base URL, not the server root. That keeps any path segments of the base URL.
                    if (profilePic.startsWith("/"))
                        profilePic = profilePic.substring(1, profilePic.length());

                    String profilePicUrl = String.valueOf(BilyakAppApi.getClient().baseUrl().resolve(profilePic));
                    // A path starting with "file" is passed to the loader unchanged instead of the
                    // resolved URL. Only the learner's own replies get this handling.
                    if (profilePic.startsWith("file"))
                        profilePicUrl = profilePic;

                    imageLoader.displayImage(profilePicUrl, holder.ivMyProfile);

                } else {

                    holder.ivMyProfile.setImageDrawable(context.getDrawable(R.drawable.ic_profile_pic));
                }

                // INVISIBLE rather than GONE keeps the badge's space, so the row's layout is the
                // same with or without it.
                if (queryResponse.getIsExpert())
                    holder.tvMyStatus.setVisibility(View.VISIBLE);
                else
                    holder.tvMyStatus.setVisibility(View.INVISIBLE);

            } else {

                holder.rlMyReply.setVisibility(View.GONE);
                holder.rlExpertReply.setVisibility(View.VISIBLE);
                holder.tvQueryResponse.setText(queryResponse.getResponseText());
                holder.tvLearnerName.setText(queryResponse.getLearnerName());
                holder.tvResponseDate.setText(DateConvertors
                        .getStringDateInCurrentTimeZone(queryResponse.getDateCreated()));

                if (queryResponse.getIsExpert())
                    holder.tvExpertStatus.setVisibility(View.VISIBLE);
                else
                    holder.tvExpertStatus.setVisibility(View.INVISIBLE);

                /* Profile Pic */
                String profilePic = queryResponse.getProfilePic();
                if (!profilePic.equalsIgnoreCase("")) {

                    if (profilePic.startsWith("/"))
                        profilePic = profilePic.substring(1, profilePic.length());

                    String profilePicUrl = String.valueOf(BilyakAppApi.getClient().baseUrl().resolve(profilePic));
                    imageLoader.displayImage(profilePicUrl, holder.ivProfile);

                } else {

                    holder.ivProfile.setImageDrawable(context.getDrawable(R.drawable.ic_profile_pic));
                }
            }



        } else {

            holder.llNoData.setVisibility(View.VISIBLE);
            holder.rlData.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {

        // Returns at least 1 so the no-data row can be shown. Zero replies give 1 row, and 5
        // replies give 5 rows.
        int size = 1;
        if (queryResponseList.size() > 0)
            size = queryResponseList.size();

        return size;
    }
}
