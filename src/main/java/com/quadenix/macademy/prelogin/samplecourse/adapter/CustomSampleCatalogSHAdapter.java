/*
 * Turns a list of course categories into an alphabetical sticky-header grid with an A–Z plus "#"
 * fast-scroll index. setSampleCourseList stores the full list and hands it to
 * setCategoryListFiltered. That method sorts the list, groups categories that have courses into
 * one Section per uppercase first letter plus a final "#" section for everything else, then
 * refreshes the grid. The grid callbacks read only the sections list, and the filter from
 * getCategoryFilter narrows the full list by name and rebuilds the sections the same way.
 * getRVIndexSections builds the index entries and fills mSectionPositions, which both position
 * lookups read, so it has to run before them.
 */
package com.quadenix.macademy.prelogin.samplecourse.adapter;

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
import com.quadenix.macademy.api.models.samplecourse.SampleCourseList;
import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;

import in.myinnos.alphabetsindexfastscrollrecycler.utilities_fs.CustomSectionIndexer;
import in.myinnos.alphabetsindexfastscrollrecycler.utilities_fs.RVIndex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CustomSampleCatalogSHAdapter extends StickyHeaderGridAdapter implements SectionIndexer,CustomSectionIndexer {

    /**
     * Chooses the count text in onBindItemViewHolder: tablets get a worded count with a singular
     * form for one, phones a bare number.
     */
    boolean isTablet=false;
    private Context context;
    private OnStickyListClickListener clickListener;
    ArrayList<Section> sections = new ArrayList<>();
    /**
     * Adapter position of each index label's section, indexed like the 27-entry A–Z,# label list,
     * with -1 where no section has that label; rebuilt only by getRVIndexSections.
     */
    ArrayList<Integer> mSectionPositions = new ArrayList<>();
    /**
     * Full list from setSampleCourseList; performFiltering always searches this one, never the
     * current result.
     */
    private List<SampleCourseList> sampleCourseList;
    /**
     * List the current sections were built from; setCategoryListFiltered sorts it in place.
     */
    private List<SampleCourseList> sampleCourseListFiltered = new ArrayList<>();


    public CustomSampleCatalogSHAdapter(Context context,boolean isTablet) {
        this.context = context;
        this.isTablet=isTablet;
    }


    public class ItemViewHolder extends StickyHeaderGridAdapter.ItemViewHolder {
        TextView tvItemName, tvItemCount;
        LinearLayout llNoData, llData;

        ItemViewHolder(View itemView) {
            super(itemView);
            this.tvItemName = itemView.findViewById(R.id.tvItemName);
            this.tvItemCount = itemView.findViewById(R.id.tvItemCount);
            llNoData = itemView.findViewById(R.id.llNoData);
            llData = itemView.findViewById(R.id.llData);
            llNoData.setVisibility(View.GONE);
        }
    }

    public class HeaderViewHolder extends StickyHeaderGridAdapter.HeaderViewHolder {
        TextView tvItemHeader;

        HeaderViewHolder(View itemView) {
            super(itemView);
            this.tvItemHeader = itemView.findViewById(R.id.tvItemHeader);
        }
    }


    public interface OnStickyListClickListener {
        void onItemTapped(int section, int row);

        void onSectionTapped(int section);
    }

    /**
     * With no sections the grid still reports one section holding one item (getSectionCount
     * returns 1), so a single row is laid out; a real section with a null or empty list reports 0.
     */
    @Override
    public int getSectionItemCount(int section) {
        if (this.sections != null && this.sections.size() > 0) {
            if (this.sections.get(section).sectionCategoriesList != null && this.sections.get(section).sectionCategoriesList.size() > 0) {
                return this.sections.get(section).sectionCategoriesList.size();
            } else {
                return 0;
            }
        } else {
            return 1;
        }
    }


    @Override
    public int getSectionCount() {
        if (this.sections.size() > 0) {
            return this.sections.size();
        } else {
            return 1;
        }
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.category_list_item, parent, false);
        return new ItemViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(StickyHeaderGridAdapter.ItemViewHolder viewHolder, final int section, final int row) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // Nothing is set for the placeholder row shown when there are no sections.
        if (this.sections.size() > 0) {
            holder.llNoData.setVisibility(View.GONE);
            holder.llData.setVisibility(View.VISIBLE);
            // section and row index straight into the sections list, so they must match the last
            // rebuild.
            SampleCourseList categories = this.sections.get(section).sectionCategoriesList.get(row);
            String Category = categories.getCategoryName().trim();
            holder.tvItemName.setText("\u200e" + Category);
            int count = categories.getCourseList().size();
            // A count of 1 gives "1 " plus the course string and 3 gives "3 " plus the courses
            // string; phones show just "3".
            if (isTablet) {
                if(count==1){
                    holder.tvItemCount.setText(1 + " " + context.getString(R.string.course));
                }else {
                    holder.tvItemCount.setText(count + " " + context.getString(R.string.courses));
                }
            }else {
                holder.tvItemCount.setText("" + count);
            }
            // section and row are captured at bind time, while clickListener is read only on tap,
            // so setClickListener must have been called before the first tap.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemTapped(section, row);
                }
            });
        }
    }


    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.category_list_header_item, parent, false);
        return new HeaderViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(StickyHeaderGridAdapter.HeaderViewHolder viewHolder, final int section) {
        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        // The header is hidden when there are no sections, matching the placeholder section
        // reported by getSectionCount.
        if (this.sections.size() > 0) {
            holder.itemView.setVisibility(View.VISIBLE);
            Section sectionItem=sections.get(section);
            holder.tvItemHeader.setText(sectionItem.alpha);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onSectionTapped(section);
                }
            });
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }


    public void setClickListener(OnStickyListClickListener listener) {
        this.clickListener = listener;
    }

    private String capitalize(String str) {
        if (str == null || str.length() <= 0) return "";
        return str.substring(0, 1).toUpperCase() + str.substring(1);

    }

    private String pad(int c) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < c; i++) {
            builder.append(' ');
        }
        return builder.toString();
    }

    public List<SampleCourseList> getSampleCourseList() {
        return sampleCourseList;
    }

    /**
     * The sections are built from this same list object, so the caller's list ends up sorted in
     * place.
     */
    public void setSampleCourseList(List<SampleCourseList> sampleCoursesLists) {
        this.sampleCourseList = sampleCoursesLists;
        setCategoryListFiltered(sampleCourseList);
    }

    /**
     * Rebuilds sections by sorting the list and walking it once, opening a new Section whenever
     * the uppercased first character changes until the first non-letter opens "#". A name that is
     * empty after trimming makes charAt(0) throw; the exception is printed, sections may be left
     * cleared or partly built, and no refresh is sent.
     */
    private void setCategoryListFiltered(List<SampleCourseList> sampleCoursesLists) {
        try {
            this.sampleCourseListFiltered = sampleCoursesLists;
            this.sections.clear();
            // Names starting with a letter come first, the rest after them
            Collections.sort(this.sampleCourseListFiltered, (o1, o2) -> {
                boolean o1IsAlpha = Character.isLetter(o1.getCategoryName().trim().charAt(0));
                boolean o2IsAlpha = Character.isLetter(o2.getCategoryName().trim().charAt(0));
                // Names are compared ignoring case, so both cases of a letter sort together.
                if (o1IsAlpha && o2IsAlpha || (!o1IsAlpha && !o2IsAlpha))
                    return o1.getCategoryName().trim().compareToIgnoreCase(o2.getCategoryName().trim());
                if (o1IsAlpha) return -1;
                return 1;
            });

            if (sampleCoursesLists.size() > 0) {
                // Starts at 0, which no trimmed name begins with, so the first category with
                // courses always opens a section.
                char lastLetter = 0;
                // Counts the categories placed so far, skipping those without courses; it becomes
                // each section's position.
                int shownCount = 0;
                Section section = null;
                for (int i = 0; i < this.sampleCourseListFiltered.size(); i++) {
                    SampleCourseList samapleCourse = this.sampleCourseListFiltered.get(i);
                    // Categories with no courses get no row and no section.
                    if (samapleCourse.getCourseList().size() > 0) {
                        String courseCategoryName = samapleCourse.getCategoryName().trim().toUpperCase();
                        // Once the "#" section is open, all remaining categories go into it
                        if (!Character.toString(lastLetter).equalsIgnoreCase("#")) {
                            // Example: sorted "apple", "Avocado", "banana", "3D", all with
                            // courses, give A [apple, Avocado] at position 0, B [banana] at 2 and
                            // # [3D] at 3; the uppercased compare keeps apple and Avocado
                            // together.
                            if (courseCategoryName.charAt(0) != lastLetter) {
                                if (section != null) {
                                    this.sections.add(section);
                                }
                                section = new Section();
                                // A digit or any other non-alphabetic first character maps to "#".
                                if (Character.isAlphabetic(courseCategoryName.charAt(0)) && !Character.isDigit(courseCategoryName.charAt(0))) {
                                    lastLetter = courseCategoryName.charAt(0);
                                } else {
                                    lastLetter = "#".charAt(0);
                                }
                                // Index of the section's first category among the shown ones;
                                // getRVIndexSections turns it into an adapter position.
                                section.position = shownCount;
                                section.alpha = String.valueOf(lastLetter);
                            }
                        }

                        if (section != null) {
                            section.sectionCategoriesList.add(samapleCourse);
                            shownCount++;
                            // Example: "_x", "3D", "10 tips" become "10 tips", "3D", "_x", since
                            // the lowercased names compare '1' before '3'. The whole "#" list is
                            // re-sorted after each addition.
                            if (section.alpha.equalsIgnoreCase("#")) {
                                // Inside "#", names starting with a digit come first
                                Collections.sort((section.sectionCategoriesList), (o1, o2) -> {
                                    boolean o1IsAlpha = Character.isDigit(o1.getCategoryName().trim().charAt(0));
                                    boolean o2IsAlpha = Character.isDigit(o2.getCategoryName().trim().charAt(0));
                                    if (o1IsAlpha && o2IsAlpha || (!o1IsAlpha && !o2IsAlpha))
                                        return o1.getCategoryName().toLowerCase().trim().compareTo(o2.getCategoryName().toLowerCase().trim());
                                    if (o1IsAlpha) return -1;
                                    return 1;
                                });
                            }
                        }
                    }
                }
                // A section is stored only when the next one starts, so the last open one is added
                // here.
                if (section != null) {
                    this.sections.add(section);
                }
            }
            // Sent after every successful rebuild, also when the input is empty and sections stay
            // empty.
            notifyAllSectionsDataSetChanged();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }


    /**
     * Sums real rows only, so it gives 0 rather than the placeholder's 1 when there are no
     * sections.
     */
    public int getTotalItems() {
        if (this.sections != null && this.sections.size() > 0) {
            int total = 0;
            for (int i = 0; i < this.sections.size(); i++) {
                total += getSectionItemCount(i);
            }
            return total;
        } else {
            return 0;
        }
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    @Override
    public Object[] getSections() {
        List<String> letters = new ArrayList<>(Arrays.asList(
                "A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
                "Q", "R", "S", "T", "U",
                "V", "W", "X", "Y", "Z", "#"));
        int sectionCount = sections.size();
        for (int i = 0; i < sectionCount; i++) {
            String alpha = sections.get(i).alpha;
            if (letters.contains(alpha)) {
                letters.contains(alpha);
            }
        }
        return letters.toArray(new String[0]);
    }

    @Override
    public int getPositionForSection(int section) {
        return mSectionPositions.get(section);
    }


    public ArrayList<Section> getSampleSections() {
        return sections;
    }

    @Override
    public RVIndex[] getRVIndexSections() {
        List<String> letters = new ArrayList<>(Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P",
                "Q", "R", "S", "T", "U"
                , "V", "W", "X", "Y", "Z", "#"));
        List<RVIndex> newSections = new ArrayList<>();
        int ind = 0;
        for (ind = 0; ind < letters.size(); ind++) {
            newSections.add(new RVIndex(letters.get(ind), false));
        }
        // Reset on every call so positions from an earlier set of sections never remain.
        mSectionPositions = new ArrayList<>(Collections.nCopies(letters.size(), -1));
        int sectionCount = sections.size();
        for (int i = 0; i < sectionCount; i++) {
            String alpha = sections.get(i).alpha;
            if (letters.contains(alpha)) {
                newSections.set(letters.indexOf(alpha), new RVIndex(alpha, true));

                mSectionPositions.set(letters.indexOf(alpha), (sections.get(i).position + i));
            }
        }
        return newSections.toArray(new RVIndex[0]);
    }
    @Override
    public int getCustomSectionForPosition(int i) {
        return 0;
    }

    @Override
    public int getPositionForCustomSection(int section) {
        // Same lookup as getPositionForSection, for the custom indexer, with the same need for
        // getRVIndexSections to have run.
        return mSectionPositions.get(section);
    }

    /**
     * alpha is the uppercased first letter or "#"; position is the index of the first category
     * among the shown ones.
     */
    public class Section {
        public String alpha;
        public int position;
        public ArrayList<SampleCourseList> sectionCategoriesList = new ArrayList<>();
    }

    public Filter getCategoryFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<SampleCourseList> resultList;
                if (charString.isEmpty()) {
                    resultList = new ArrayList<>(sampleCourseList);
                } else {
                    List<SampleCourseList> filteredList = new ArrayList<>();
                    for (SampleCourseList row : sampleCourseList) {
                        if (row.getCategoryName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                // count covers only categories with courses, matching the rows
                // setCategoryListFiltered builds; categories without courses stay in values but
                // get no row.
                filterResults.count = 0;
                for (SampleCourseList row : resultList) {
                    filterResults.count += row.getCourseList().size() > 0 ? 1 : 0;
                }

                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // The cast needs an ArrayList; for an empty query this is a copy of the list passed
                // to setSampleCourseList, which the sort below leaves in its order.
                sampleCourseListFiltered = (ArrayList<SampleCourseList>) filterResults.values;
                setCategoryListFiltered(sampleCourseListFiltered);
            }
        };
    }
}
