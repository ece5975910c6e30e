/*
 * Shows the replies to a learner's query as a RecyclerView list, drawing each reply either as the
 * learner's own message or as the expert's answer. Callers pass the replies to setQueryReplyList,
 * which replaces the list and redraws everything. The teacher name from setTeacherName appears on
 * every expert row. The learner's picture is read from PreferencesManager, while the expert's
 * picture comes from each reply. When the list is empty, the adapter reports one row and binds it
 * as a no-data placeholder instead of a reply.
 */
package com.quabenix.bilyak.postlogin.virtualclass.myteacherdetails.adapters;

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
import com.quadenix.macademy.adapters.OnCustomItemClickListener;
import com.quadenix.macademy.api.models.virtualclass.myteachers.TeacherQueryReply;
import com.quadenix.macademy.utils.DateConvertors;
import com.quadenix.macademy.utils.PreferencesManager;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class TeacherQueryResponseAdapter extends RecyclerView.Adapter<TeacherQueryResponseAdapter.ViewHolder>{

    /**
     * Starts empty rather than null, so getItemCount and onBindViewHolder work before any data is
     * set. setQueryReplyList stores the caller's list itself, so later changes to that list show
     * up after the next refresh.
     */
    private List<TeacherQueryReply> queryReplyList = new ArrayList<>();
    private OnCustomItemClickListener onCustomItemClickListener;
    private Context context;
    private ImageLoader imageLoader;
    /**
     * Read on every expert-row bind, so it must be set before the rows are drawn, or be followed
     * by a refresh, for the name to appear.
     */
    private String teacherName;
    private Integer learnerId;

    public TeacherQueryResponseAdapter(Context context, Integer learnerId) {
        this.learnerId = learnerId;
        this.context = context;
        imageLoader = ImageLoader.getInstance();
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public void setOnCustomItemClickListener(OnCustomItemClickListener onCustomItemClickListener) {
        this.onCustomItemClickListener = onCustomItemClickListener;
    }

    public List<TeacherQueryReply> getQueryReplyList() {
        return queryReplyList;
    }

    public void setQueryReplyList(List<TeacherQueryReply> queryReplyList) {
        this.queryReplyList = queryReplyList;
        // Redraws every row because the row count can switch between the single placeholder and
        // the real replies.
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.query_response_item,parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {

        // An empty list reaches this point only for position 0, which getItemCount adds as the
        // placeholder row.
        if (queryReplyList.size() > 0 ){
            holder.llNoData.setVisibility(View.GONE);
            holder.rlData.setVisibility(View.VISIBLE);

            TeacherQueryReply teacherQueryReply = queryReplyList.get(position);

            // Each item layout holds both the learner and the expert variants. Holders are
            // recycled, so both visibilities are set on every bind; otherwise a row could show
            // both bubbles or a stale one.
            if (teacherQueryReply.getIsLearner()){

                holder.rlExpertReply.setVisibility(View.GONE);
                holder.rlMyReply.setVisibility(View.VISIBLE);

                holder.tvMyResponse.setText(teacherQueryReply.getReplyText());
                String dateTime = DateConvertors.getTeacherStringDateInCurrentTimeZone(teacherQueryReply.getPostedDate());
                holder.tvMyResponseDate.setText(dateTime);

                // The learner's own picture comes from the stored profile link, not from the
                // reply.
                String profilePic = PreferencesManager.getInstance().getStringValue(context.getString(R.string.prefs_profile_link));
                if (!profilePic.equalsIgnoreCase("")) {
                    // Local files are loaded as they are, server paths get the base URL
                    if (profilePic.startsWith("/")) {
                        // The leading slash is removed so the path resolves relative to the base
                        // URL's path instead of replacing it. For example, with a base path ending
                        // in "api/", "/uploads/a.jpg" becomes ".../api/uploads/a.jpg".
                        profilePic = String.valueOf(BilyakAppApi.getClient().baseUrl().resolve(profilePic.substring(1, profilePic.length())));
                    } else if (!profilePic.startsWith("file")) {
                        profilePic = String.valueOf(BilyakAppApi.getClient().baseUrl().resolve(profilePic));
                    }
                    imageLoader.displayImage(profilePic, holder.ivMyProfile);
                }else{
                    // An empty link gets the default drawable explicitly, so a recycled ImageView
                    // cannot keep another row's picture.
                    holder.ivMyProfile.setImageDrawable(context.getDrawable(R.drawable.ic_profile_pic));
                }

            }else {

                holder.rlMyReply.setVisibility(View.GONE);
                holder.rlExpertReply.setVisibility(View.VISIBLE);

                holder.tvQueryResponse.setText(teacherQueryReply.getReplyText());
                holder.tvLearnerName.setText(teacherName);

                String dateTime = DateConvertors.getTeacherStringDateInCurrentTimeZone(teacherQueryReply.getPostedDate());
                holder.tvResponseDate.setText(dateTime);

                // Unlike the learner branch, there is no "file" check here: every non-empty value
                // is resolved against the base URL.
                String profilePic = teacherQueryReply.getProfilePicture();
                if (!profilePic.equalsIgnoreCase("")) {
                    if (profilePic.startsWith("/")) {
                        profilePic = profilePic.substring(1, profilePic.length());
                    }
                    profilePic = String.valueOf(BilyakAppApi.getClient().baseUrl().resolve(profilePic));
                    imageLoader.displayImage(profilePic, holder.ivProfile);
                } else {
                    holder.ivProfile.setImageDrawable(context.getDrawable(R.drawable.ic_profile_pic));
                }

            }

        }else {
            holder.llNoData.setVisibility(View.VISIBLE);
            holder.rlData.setVisibility(View.GONE);
        }

    }

    @Override
    public int getItemCount() {
        // Never returns 0; an empty list yields the single placeholder row.
        if (queryReplyList.size() > 0){
            return queryReplyList.size();
        }else {
            return 1;
        }
    }

    /**
     * Caches the views of one item layout, which contains the no-data block, the expert bubble and
     * the learner bubble.
     */
    class ViewHolder extends RecyclerView.ViewHolder {

        private LinearLayout llNoData;
        private RelativeLayout rlData, rlExpertReply, rlMyReply;
        private TextView tvQueryResponse, tvLearnerName, tvResponseDate, tvExpertStatus,
                tvMyResponse, tvMyName, tvMyResponseDate, tvMyStatus;
        private ImageView ivProfile, ivMyProfile;

        ViewHolder(@NonNull View itemView) {
            super(itemView);
            llNoData = itemView.findViewById(R.id.llNoData);
            rlData = itemView.findViewById(R.id.rlData);

            rlExpertReply = itemView.findViewById(R.id.rlExpertReply);
            tvQueryResponse = itemView.findViewById(R.id.tvQueryResponse);
            tvLearnerName = itemView.findViewById(R.id.tvLearnerName);
            tvResponseDate = itemView.findViewById(R.id.tvResponseDate);
            tvExpertStatus = itemView.findViewById(R.id.tvExpertStatus);
            // The status labels are hidden but keep their space, and the adapter never shows them
            // again.
            tvExpertStatus.setVisibility(View.INVISIBLE);
            ivProfile = itemView.findViewById(R.id.ivProfile);

            rlMyReply = itemView.findViewById(R.id.rlMyReply);
            ivMyProfile = itemView.findViewById(R.id.ivMyProfile);
            tvMyResponse = itemView.findViewById(R.id.tvMyResponse);
            tvMyName = itemView.findViewById(R.id.tvMyName);
            tvMyResponseDate = itemView.findViewById(R.id.tvMyResponseDate);
            tvMyStatus = itemView.findViewById(R.id.tvMyStatus);
            tvMyStatus.setVisibility(View.INVISIBLE);
        }
    }


}
