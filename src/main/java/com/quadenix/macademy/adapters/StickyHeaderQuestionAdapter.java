package com.quadenix.macademy.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.models.askquestion.Topic;

import java.util.ArrayList;
import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

public class StickyHeaderQuestionAdapter extends SectioningAdapter {
    static final boolean USE_DEBUG_APPEARANCE = false;
    private OnStickyListClickListener clickListener;
    private List<Topic> topicList;
    private List<Topic> topicFilteredList = new ArrayList<>();
    ArrayList<Section> sections = new ArrayList<>();

    public interface OnStickyListClickListener {
        void onItemTapped(int section, int item);

        void onSectionTapped(int section);
    }

    public StickyHeaderQuestionAdapter() {
    }

    public ArrayList<Section> getSections() {
        return sections;
    }

    public void setClickListener(OnStickyListClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void setTopicFilteredList(List<Topic> topicFilteredList) {
        try {
            this.topicFilteredList = topicFilteredList;
            sections.clear();
            char lastAlpha = '\u0000';
            Section section = null;
            if (topicFilteredList.size() > 0) {
                // Group topics by the first letter of their name
                for (Topic item : topicFilteredList) {
                    String str = item.getTopicName().trim().toUpperCase();
                    if (str.charAt(0) != lastAlpha) {
                        if (section != null) sections.add(section);
                        section = new Section();
                        lastAlpha = str.charAt(0);
                        section.alpha = String.valueOf(lastAlpha);
                    }
                    if (section != null) section.sectionTopicList.add(item);
                }
                sections.add(section);
            }
            notifyAllSectionsDataSetChanged();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public List<Topic> getTopicList() {
        return topicList;
    }

    public void setTopicList(List<Topic> topicList) {
        this.topicList = topicList;
        setTopicFilteredList(topicList);
    }

    @Override
    public boolean doesSectionHaveHeader(int section) {
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int section) {
        return false;
    }

    @Override
    public int getNumberOfSections() {
        if (sections.size() > 0)
            return sections.size();
        else
            return 1;
    }

    @Override
    public int getNumberOfItemsInSection(int section) {
        if (sections.size() > 0) {
            if (sections.get(section).sectionTopicList.size() > 0)
                return sections.get(section).sectionTopicList.size();
            else
                return 0;
        } else
            return 1;
    }

    @Override
    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        View v = new View(parent.getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new GhostHeaderViewHolder(v);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.question_category_list_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_header_item, parent, false);
        return new HeaderViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, final int sectionIndex, final int itemIndex, int itemType) {
        ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;

        if (sections.size() > 0) {
            itemHolder.llNoData.setVisibility(View.GONE);
            itemHolder.llData.setVisibility(View.VISIBLE);
            Topic item = sections.get(sectionIndex).sectionTopicList.get(itemIndex);
            String str_item = item.getTopicName().trim();
            itemHolder.tvItemName.setText(str_item);
            itemHolder.tvItemCount.setText(item.getQuestionCount() + "");
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemTapped(sectionIndex, itemIndex);
                }
            });
        } else {
            itemHolder.llData.setVisibility(View.GONE);
            itemHolder.llNoData.setVisibility(View.VISIBLE);
            itemHolder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, final int sectionIndex, int headerType) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) viewHolder;

        if (sections.size() > 0) {
            headerHolder.itemView.setVisibility(View.VISIBLE);
            Section section = sections.get(sectionIndex);
            headerHolder.tvItemHeader.setText(section.alpha);
        } else
            headerHolder.itemView.setVisibility(View.GONE);

        headerHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickListener.onSectionTapped(sectionIndex);
            }
        });
    }

    private String capitalize(String str) {
        if (str != null && str.length() > 0) {
            return str.substring(0, 1).toUpperCase() + str.substring(1);
        }
        return "";
    }

    private String pad(int c) {
        StringBuilder stringBuilder = new StringBuilder();
        for (int i = 0; i < c; i++) {
            stringBuilder.append(' ');
        }
        return stringBuilder.toString();
    }

    public class Section {
        public String alpha;
        public ArrayList<Topic> sectionTopicList = new ArrayList<>();
    }

    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        TextView tvItemHeader;

        HeaderViewHolder(View itemView) {
            super(itemView);
            tvItemHeader = itemView.findViewById(R.id.tvItemHeader);
        }
    }

    public class ItemViewHolder extends SectioningAdapter.ItemViewHolder {
        TextView tvItemName;
        TextView tvItemCount;
        LinearLayout llNoData;
        LinearLayout llData;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvItemCount = itemView.findViewById(R.id.tvItemCount);
            llNoData = itemView.findViewById(R.id.llNoData);
            llData = itemView.findViewById(R.id.llData);
            llNoData.setVisibility(View.GONE);
        }
    }

    public Filter getTopicFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    topicFilteredList = topicList;
                } else {
                    List<Topic> filteredList = new ArrayList<>();
                    for (Topic list : topicList) {
                        if (list.getTopicName().toLowerCase().contains(charString.toLowerCase()))
                            filteredList.add(list);
                    }
                    topicFilteredList = filteredList;
                }
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = topicFilteredList;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                topicFilteredList = (ArrayList) filterResults.values;
                setTopicFilteredList(topicFilteredList);
            }
        };
    }
}
