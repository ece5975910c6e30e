/*
 * Shows topics in a sticky-header grid, grouped by the upper-cased first character of their names.
 * Names starting with a digit or other non-letter go into one "#" group at the end. setTopicList
 * and the filter from getTopicFilter both pass a list to setTopicFilteredList, which sorts it,
 * rebuilds the sections and refreshes the grid. getRVIndexSections builds the A–Z plus "#"
 * fast-scroll index from those sections and fills the position table that the section-position
 * lookups read, so it must run after the sections are built and before those lookups. With no
 * topics, the grid still shows one section holding one no-data cell, with its header hidden.
 */
package com.quadenix.macademy.adapters;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.models.askquestion.Topic;
import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;

import in.myinnos.alphabetsindexfastscrollrecycler.utilities_fs.CustomSectionIndexer;
import in.myinnos.alphabetsindexfastscrollrecycler.utilities_fs.RVIndex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class SHGridQuestionAdapter extends StickyHeaderGridAdapter implements SectionIndexer, CustomSectionIndexer {

    final static boolean USE_DEBUG_APPEARANCE = false;
    private boolean isTablet;
    private Context mContext;
    /**
     * The unfiltered topics. The filter searches this list or copies it, so it must be set with
     * setTopicList before filtering.
     */
    private List<Topic> topicList;
    private List<Topic> topicFilteredList = new ArrayList<>();
    private OnStickyListClickListener clickListener;
    /**
     * Rebuilt from scratch by setTopicFilteredList. Each Section keeps its letter, the sorted
     * index of its first topic, and its topics.
     */
    ArrayList<Section> sections = new ArrayList<>();     // list of all sections
    /**
     * Indexed by slot in the A–Z plus "#" list, holding the flat adapter position of that letter's
     * header, or -1 when no section has that letter. It is filled only by getRVIndexSections.
     */
    ArrayList<Integer> mSectionPositions = new ArrayList<>();

    public SHGridQuestionAdapter(Context context, boolean isTablet) {

        mContext = context;
        this.isTablet = isTablet;
    }

    public ArrayList<Section> getQuestionSections() {

        return sections;
    }

    public void setClickListener(OnStickyListClickListener listener) {

        this.clickListener = listener;
    }

    public interface OnStickyListClickListener {

        void onItemTapped(int section, int position);
        void onSectionTapped(int section);
    }

    /**
     * position is the index of the section's first topic in the sorted topic list, not an adapter
     * position.
     */
    public class Section {

        public int position;
        public String alpha;
        public ArrayList<Topic> sectionTopicList = new ArrayList<>();
    }

    /**
     * Sorts the given list in place, so the caller's list is reordered too, then groups it into
     * sections. Any exception is caught and printed, and the grid is then not refreshed.
     */
    private void setTopicFilteredList(List<Topic> msgTopicFilteredList) {

        try {

            this.topicFilteredList = msgTopicFilteredList;

            sections.clear();

            /* Sort topics by topic name */
            Collections.sort(msgTopicFilteredList, (topicOne, topicTwo) -> {

                boolean isAlphabetOne = Character.isLetter(topicOne.getTopicName().trim().charAt(0));
                boolean isAlphabetTwo = Character.isLetter(topicTwo.getTopicName().trim().charAt(0));

                if (isAlphabetOne && isAlphabetTwo) {

                    return topicOne.getTopicName().toLowerCase().trim()
                            .compareTo(topicTwo.getTopicName().toLowerCase().trim());

                } else if (isAlphabetOne) {

                    return -1;

                } else if (isAlphabetTwo) {

                    return 1;

                } else {

                    return topicOne.getTopicName().toLowerCase().trim()
                            .compareTo(topicTwo.getTopicName().toLowerCase().trim());
                }
            });

            if (msgTopicFilteredList.size() > 0) {

                Section section = null;
                char curChar = '\0';
                for (int i=0; i<msgTopicFilteredList.size(); i++) {

                    Topic topic = msgTopicFilteredList.get(i);

                    String firstChar = topic.getTopicName().trim().toUpperCase();
                    // A new section starts whenever the upper-cased first character changes.
                    // Sorting keeps equal initials adjacent and non-letters last, so once "#" is
                    // open every remaining topic goes in it.
                    if (firstChar.charAt(0) != curChar && curChar != '#') {

                        if (section != null) {

                            sections.add(section);
                        }

                        section = new Section();

                        // Digits and other non-letters share the "#" section. A letter opens a
                        // section named after itself.
                        if (Character.isAlphabetic(firstChar.charAt(0))
                                && !Character.isDigit(firstChar.charAt(0)))
                            curChar = firstChar.charAt(0);
                        else {

                            String specialChar = "#";
                            curChar = specialChar.charAt(0);
                        }

                        // Set before the topic is added, so position is the sorted index of the
                        // section's first topic.
                        section.position = i;
                        section.alpha = String.valueOf(curChar);
                    }

                    if (section != null) {

                        section.sectionTopicList.add(topic);
                    }
                }
                // The loop stores a section only when the next one opens, so the last open section
                // is added here.
                sections.add(section);
            }

            notifyAllSectionsDataSetChanged();

        } catch (Exception e) {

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
    public int getPositionForCustomSection(int section) {

        // Reads the table filled by getRVIndexSections. section is a slot in the A–Z plus "#"
        // index.
        return mSectionPositions.get(section);
    }

    @Override
    public int getCustomSectionForPosition(int position) {

        // Reports section 0 for every position.
        return 0;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {

        return mSectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {

        return 0;
    }

    @Override
    public Object[] getSections() {

        // Returns the same fixed 27 labels whatever the current sections are.
        // getPositionForSection maps a label's index to a position.
        List<String> mAlphabetList = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
                "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
        return mAlphabetList.toArray(new String[]{});
    }

    @Override
    public RVIndex[] getRVIndexSections() {

        List<String> mAlphabetList = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K",
                "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
        // Every letter starts disabled, and only letters that have a section are switched on
        // below.
        List<RVIndex> FSAlphaIndexList = new ArrayList<> ();
        for (int i = 0; i < mAlphabetList.size(); i++) {

            FSAlphaIndexList.add(new RVIndex(mAlphabetList.get(i), false));
        }

        // Starts as 27 slots of -1, one per index letter.
        mSectionPositions = new ArrayList<>(Collections.nCopies(mAlphabetList.size(), -1));
        final int sectionCount = sections.size();
        for (int i = 0; i < sectionCount; i++) {

            String alpha = sections.get(i).alpha;
            if (mAlphabetList.contains(alpha)) {

                FSAlphaIndexList.set(mAlphabetList.indexOf(alpha), new RVIndex(alpha, true));
                // A header sits after all earlier topics plus one header per earlier section,
                // hence position + i. For example, if A holds topics 0 to 2 and B starts at topic
                // 3, B is section 1, so its header is at 3 + 1 = 4.
                mSectionPositions.add(mAlphabetList.indexOf(alpha), sections.get(i).position + i);
            }
        }

        return FSAlphaIndexList.toArray(new RVIndex[]{});
    }

    @Override
    public int getSectionCount() {

        // Reports one section when there are none, so the grid can draw the no-data cell.
        int count = 1;
        if (sections.size() > 0)
            count = sections.size();

        return count;
    }

    public int getTotalItems() {

        // Sums the real item counts. With no sections it returns 0, not the single placeholder
        // cell.
        int count = 0;
        if (sections != null) {

            if (sections.size() > 0) {

                for (int i = 0; i < sections.size(); i++) {

                    count += getSectionItemCount(i);
                }

                return count;
            }
        }

        return count;
    }

    @Override
    public int getSectionItemCount(int section) {

        // Gives 1 only when there are no sections at all, for the no-data cell. Otherwise it gives
        // the section's topic count.
        int count = 1;
        if (sections.size() > 0) {

            if (sections.get(section).sectionTopicList.size() > 0) {

                count = sections.get(section).sectionTopicList.size();
            } else
                count = 0;
        }

        return count;
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.question_category_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {

        View view = LayoutInflater.from(parent.getContext())
                .inflate(R.layout.category_list_header_item, parent, false);
        return new HeaderViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(final StickyHeaderGridAdapter.ItemViewHolder rawHolder, final int section, final int itemIndex) {

        ItemViewHolder holder = (ItemViewHolder) rawHolder;
        if (sections.size() > 0) {

            holder.llNoData.setVisibility(View.GONE);
            holder.llData.setVisibility(View.VISIBLE);

            Topic topic = sections.get(section).sectionTopicList.get(itemIndex);
            String topicName = topic.getTopicName().trim();
            holder.tvItemName.setText(topicName);
            int questionCount = topic.getQuestionCount();
            // Tablets show a worded count, with the singular label for exactly 1 and, for example,
            // "3 " plus the plural label. Phones show just the number.
            if (isTablet) {

                if (questionCount == 1)
                    holder.tvItemCount.setText("1 " + mContext.getString(R.string.label_question));
                else
                    holder.tvItemCount.setText(questionCount + " " + mContext.getString(R.string.label_questions));

            } else
                holder.tvItemCount.setText("" + questionCount);


            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Reports the section and the index within it, not the flat adapter position.
                    // The listener must be set before taps.
                    clickListener.onItemTapped(section, itemIndex);
                }
            });

        } else {

            holder.llData.setVisibility(View.GONE);
            holder.llNoData.setVisibility(View.VISIBLE);

            // An empty listener replaces any listener left on a recycled holder, so the no-data
            // cell ignores taps.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {


                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(final StickyHeaderGridAdapter.HeaderViewHolder rawHolder, final int section) {

        HeaderViewHolder holder = (HeaderViewHolder) rawHolder;
        if (sections.size() > 0) {

            holder.itemView.setVisibility(View.VISIBLE);

            Section sectionInfo = sections.get(section);
            holder.tvItemHeader.setText(sectionInfo.alpha);

        } else {

            // The placeholder section's header is hidden, but its click listener below is still
            // set.
            holder.itemView.setVisibility(View.GONE);
        }

        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                clickListener.onSectionTapped(section);
            }
        });
    }

    private String capitalize(String s) {

        // Upper-cases only the first character. A null or empty input gives an empty string.
        return (s == null || s.length() <= 0 ? "" : s.substring(0, 1).toUpperCase() + s.substring(1));
    }

    private String pad(int i) {

        // Returns i spaces. A count of 0 or less gives an empty string.
        StringBuilder sb = new StringBuilder();
        for (int j = 0; j < i; j++) {
            sb.append(' ');
        }
        return sb.toString();
    }

    public Filter getTopicFilter() {

        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {

                String charString = charSequence.toString();
                // An empty query brings back every topic. Otherwise a topic stays when its
                // lower-cased name contains the lower-cased query, so "ph" keeps both "Physics"
                // and "Graphs".
                if (charString.isEmpty()) {

                    topicFilteredList = new ArrayList<>(topicList);

                } else {

                    List<Topic> filteredTopicList = new ArrayList<>();
                    for (Topic topic : topicList) {

                        if (topic.getTopicName().toLowerCase()
                                .contains(charString.toLowerCase())) {

                            filteredTopicList.add(topic);
                        }
                    }

                    topicFilteredList = filteredTopicList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = topicFilteredList;
                filterResults.count = topicFilteredList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // Rebuilds and re-sorts the sections from the result. The cast requires an
                // ArrayList; with an empty query the result is a copy of topicList, so topicList
                // itself is not sorted in place.
                topicFilteredList = (ArrayList<Topic>) filterResults.values;
                setTopicFilteredList(topicFilteredList);
            }
        };
    }

    // View holder for the grid's header cells.
    public class HeaderViewHolder extends StickyHeaderGridAdapter.HeaderViewHolder {

        TextView tvItemHeader;

        HeaderViewHolder(View itemView) {

            super(itemView);
            tvItemHeader = itemView.findViewById(R.id.tvItemHeader);
        }
    }

    // View holder for the grid's item cells.
    public class ItemViewHolder extends StickyHeaderGridAdapter.ItemViewHolder {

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
            // Starts with the no-data view hidden. Binding sets both views again each time.
            llNoData.setVisibility(View.GONE);
        }
    }
}
