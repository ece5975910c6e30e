/*
 * Builds a sticky-header list of course categories, making each run of consecutive categories that
 * share an uppercased first character one headed section. setSampleCourseList keeps the full list
 * and passes it to setCategoryListFiltered, which walks it in the given order without sorting,
 * drops categories with no courses and refreshes the view. The SectioningAdapter callbacks read
 * only the sections list. The filter from getCategoryFilter narrows the full list by name and
 * rebuilds sections through the same method. With no sections the adapter reports one section with
 * one item, which shows the no-data layout under a hidden header.
 */
package com.quadenix.macademy.prelogin.samplecourse.adapter;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.models.samplecourse.SampleCourseList;

import java.util.ArrayList;
import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

public class SampleCatalogSHAdapter extends SectioningAdapter {
    private OnStickyListClickListener clickListener;
    ArrayList<Section> sections = new ArrayList<>();
    static final boolean USE_DEBUG_APPEARANCE = false;
    /**
     * Full list from setSampleCourseList; the filter always searches this one.
     */
    private List<SampleCourseList> sampleCourseList;
    /**
     * List the current sections came from; performFiltering and publishResults both assign it.
     */
    private List<SampleCourseList> sampleCourseListFiltered = new ArrayList<>();

    public class ItemViewHolder extends SectioningAdapter.ItemViewHolder {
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

    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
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


    public SampleCatalogSHAdapter() {
    }

    /**
     * One section is still reported when empty so the no-data row has a section to sit in.
     */
    @Override
    public int getNumberOfSections() {
        if (this.sections.size() > 0) {
            return this.sections.size();
        } else {
            return 1;
        }
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        if (this.sections != null && this.sections.size() > 0) {
            if (this.sections.get(sectionIndex).sectionCategoriesList != null && this.sections.get(sectionIndex).sectionCategoriesList.size() > 0) {
                return this.sections.get(sectionIndex).sectionCategoriesList.size();
            } else {
                return 0;
            }
        } else {
            return 1;
        }
    }

    @Override
    public SectioningAdapter.GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        ViewGroup.LayoutParams params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View v = new View(parent.getContext());
        v.setLayoutParams(params);
        return new SectioningAdapter.GhostHeaderViewHolder(v);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.category_list_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public SectioningAdapter.HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        LayoutInflater layoutInflater = LayoutInflater.from(parent.getContext());
        View v = layoutInflater.inflate(R.layout.category_list_header_item, parent, false);
        return new HeaderViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, final int sectionIndex, final int itemIndex, int itemType) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;
        // Binds the trimmed category name and its course count as a plain number, indexing
        // straight into sections.
        if (this.sections.size() > 0) {
            holder.llNoData.setVisibility(View.GONE);
            holder.llData.setVisibility(View.VISIBLE);
            SampleCourseList categories = this.sections.get(sectionIndex).sectionCategoriesList.get(itemIndex);
            String Category = categories.getCategoryName().trim();
            holder.tvItemName.setText(Category);
            int count = categories.getCourseList().size();
            holder.tvItemCount.setText("" + count);
            // Indices are captured at bind time, but clickListener is read only on tap, so
            // setClickListener must come first.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    clickListener.onItemTapped(sectionIndex, itemIndex);
                }
            });
        } else {
            // Placeholder row: shows the no-data layout and replaces any earlier tap handler with
            // one that does nothing, so taps on a recycled holder no longer report an earlier row.
            holder.llData.setVisibility(View.GONE);
            holder.llNoData.setVisibility(View.VISIBLE);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int headerIndex, int headerType) {
        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;
        // The header is hidden when there are no sections, matching the placeholder section.
        if (this.sections.size() > 0) {
            holder.itemView.setVisibility(View.VISIBLE);
            Section sectionItem=sections.get(headerIndex);
           holder.tvItemHeader.setText(sectionItem.alpha);
            holder.itemView.setOnClickListener(view -> {
                clickListener.onSectionTapped(headerIndex);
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

    public void setSampleCourseList(List<SampleCourseList> sampleCoursesLists) {
        this.sampleCourseList = sampleCoursesLists;
        setCategoryListFiltered(sampleCourseList);
    }

    /**
     * Sections follow the input order as given, so "Apple", "Banana", "avocado" give three
     * sections A, B, A, and a name starting with "3" gets its own "3" header. Any exception, such
     * as an empty trimmed name reaching charAt(0), is printed and the refresh is skipped.
     */
    private void setCategoryListFiltered(List<SampleCourseList> sampleCoursesLists) {
        try {
            this.sampleCourseListFiltered = sampleCoursesLists;
            this.sections.clear();

            if (sampleCoursesLists.size() > 0) {
                // Starts at 0, which no trimmed name begins with, so the first category with
                // courses always opens a section.
                char lastLetter = 0;
                Section section = null;
                // Consecutive categories sharing a first letter form one section
                for (SampleCourseList samapleCourse : this.sampleCourseListFiltered) {
                    if (samapleCourse.getCourseList().size() > 0) {
                        String courseCategoryName = samapleCourse.getCategoryName().trim().toUpperCase();
                        if (courseCategoryName.charAt(0) != lastLetter) {
                            if (section != null) {
                                this.sections.add(section);
                            }
                            section = new Section();
                            lastLetter = courseCategoryName.charAt(0);
                            section.alpha = String.valueOf(lastLetter);
                        }
                        if (section != null) {
                            section.sectionCategoriesList.add(samapleCourse);
                        }
                    }
                }
                // A section is stored only when the next one starts, so the last open one is added
                // here.
                if (section != null) {
                    this.sections.add(section);
                }
            }
            notifyAllSectionsDataSetChanged();
        } catch (Exception exp) {
            exp.printStackTrace();
        }
    }


    public class Section {
        public String alpha;
        public ArrayList<SampleCourseList> sectionCategoriesList = new ArrayList<>();
    }

    /**
     * Sums real rows only, giving 0 rather than the placeholder's 1 when there are no sections.
     */
    public int getTotalItems() {
        if (this.sections != null && this.sections.size() > 0) {
            int total = 0;
            for (int i = 0; i < this.sections.size(); i++) {
                total += getNumberOfItemsInSection(i);
            }
            return total;
        } else {
            return 0;
        }
    }

    /**
     * Returns the sections field itself, so changes made through it reach what the callbacks read.
     */
    public ArrayList<Section> getSections() {
        return sections;
    }

    public Filter getCategoryFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // A blank query reuses the full list object itself, so publishResults' ArrayList
                // cast needs the list given to setSampleCourseList to be an ArrayList.
                if (charString.isEmpty()) {
                    sampleCourseListFiltered = sampleCourseList;
                } else {
                    List<SampleCourseList> filteredList = new ArrayList<>();
                    for (SampleCourseList row : sampleCourseList) {
                        if (row.getCategoryName().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }
                    sampleCourseListFiltered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                // Only values is filled; count keeps its default.
                filterResults.values = sampleCourseListFiltered;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                // Rebuilds sections from the result, which after a blank query is the full list.
                sampleCourseListFiltered = (ArrayList<SampleCourseList>) filterResults.values;
                setCategoryListFiltered(sampleCourseListFiltered);
            }
        };
    }
}
