/*
 * Turns a list of catalog categories or a list of my-course categories into alphabetic sections
 * for a sticky-header grid, and binds headers and rows from them. setCategoryList and
 * setMyCourseCategoryList keep the full list and rebuild the shared sections list. The filter from
 * getMyCourseCategoryFilter rebuilds it from a subset. Binding, counting and getRVIndexSections
 * all read sections, and getRVIndexSections also fills mSectionPositions, so it must run before
 * getPositionForSection or getPositionForCustomSection. With no sections the grid still reports
 * one section holding one placeholder row.
 */
package com.quadenix.macademy.postlogin;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.adapters.StickyHeaderAdapter;
import com.quadenix.macademy.api.models.catalog.CategoriesWithCourse;
import com.quadenix.macademy.api.models.mycourse.CategoriesWithMyCourse;
import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;

import in.myinnos.alphabetsindexfastscrollrecycler.utilities_fs.CustomSectionIndexer;
import in.myinnos.alphabetsindexfastscrollrecycler.utilities_fs.RVIndex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class CustomStickyHeaderGridAdapter extends StickyHeaderGridAdapter implements SectionIndexer, CustomSectionIndexer {
    private Context mContext;
    /**
     * Rebuilt from scratch by each rebuild; each Section fills only the list matching the kind of
     * data last set.
     */
    ArrayList<Section> sections = new ArrayList<>();
    /**
     * Filled only by getRVIndexSections: one entry per fast-scroll label, -1 where no section has
     * that label.
     */
    ArrayList<Integer> mSectionPositions = new ArrayList<>();
    private StickyHeaderAdapter.OnStickyListClickListener clickListener;

    private List<CategoriesWithCourse> categoryList;
    /**
     * Full, unfiltered source list that the my-course filter searches.
     */
    private List<CategoriesWithMyCourse> myCourseCategory;

    private List<CategoriesWithCourse> categoryListFiltered = new ArrayList<>();
    private List<CategoriesWithMyCourse> myCourseCategoryFiltered = new ArrayList<>();

    private boolean isTablet;

    public CustomStickyHeaderGridAdapter(Context context, boolean isTablet) {
        this.mContext = context;
        this.isTablet = isTablet;
    }

    /**
     * Sorts the given list in place, so the caller's list (and categoryList) is reordered too.
     * Every name must be non-blank; otherwise charAt(0) throws and the catch clears sections and
     * notifies the grid.
     */
    private void setCategoryListFiltered(List<CategoriesWithCourse> categoryListFiltered) {
        try {
            this.categoryListFiltered = categoryListFiltered;
            sections.clear();
            // Puts names that start with a letter before all others, and orders case-insensitively
            // within each group; for example "zoo", "3D", "art" becomes "art", "zoo", "3D".
            Collections.sort(this.categoryListFiltered, (lhs, rhs) -> {
                boolean v1 = Character.isLetter(lhs.getCategoryName().trim().charAt(0));
                boolean v2 = Character.isLetter(rhs.getCategoryName().trim().charAt(0));
                if ((v1 && v2) || (!v1 && !v2))
                    return lhs.getCategoryName().toLowerCase().trim().compareTo(rhs.getCategoryName().toLowerCase().trim());
                else if (v1)
                    return -1;
                else
                    return 1;
            });

            if (categoryListFiltered.size() > 0) {
                Section section = null;
                char lastFirstChar = 0;
                int shownCount = 0;
                for (int i = 0; i < this.categoryListFiltered.size(); i++) {
                    CategoriesWithCourse categoriesWithCourse = this.categoryListFiltered.get(i);
                    // Categories with no available courses are skipped entirely: they open no
                    // section and do not count toward shownCount.
                    if (categoriesWithCourse.getAvailableCourseCount() > 0) {
                        String name = categoriesWithCourse.getCategoryName().trim().toUpperCase();
                        // Once the '#' section is open, no new section is started, so every later
                        // item joins '#'. This relies on the sort having placed non-letter names
                        // last.
                        if (!Character.toString(lastFirstChar).equalsIgnoreCase("#"))
                            if (name.charAt(0) != lastFirstChar) {
                                if (section != null) {
                                    sections.add(section);
                                }
                                section = new Section();
                                // A letter that is not a digit becomes the uppercase label;
                                // anything else gets '#'. For example "Apple", "art", "bio", "3D"
                                // give A (position 0, two items), B (position 2, one item) and #
                                // (position 3, one item).
                                if (Character.isAlphabetic(name.charAt(0)) && !Character.isDigit(name.charAt(0)))
                                    lastFirstChar = name.charAt(0);
                                else
                                    lastFirstChar = "#".charAt(0);
                                // This is the count of items shown before this section, excluding
                                // skipped zero-count items.
                                section.position = shownCount;
                                section.alpha = String.valueOf(lastFirstChar);
                            }
                        if (section != null) {
                            section.sectionCategoriesList.add(categoriesWithCourse);
                            shownCount++;
                            // The '#' section is re-sorted after every addition, with digit-led
                            // names first and each group in case-insensitive order; for example
                            // "_x", "3D", "10" becomes "10", "3D", "_x".
                            if (section.alpha.equalsIgnoreCase("#"))
                                Collections.sort(section.sectionCategoriesList, (lhs, rhs) -> {
                                    boolean v1 = Character.isDigit(lhs.getCategoryName().trim().charAt(0));
                                    boolean v2 = Character.isDigit(rhs.getCategoryName().trim().charAt(0));
                                    if ((v1 && v2) || (!v1 && !v2))
                                        return lhs.getCategoryName().toLowerCase().trim().compareTo(rhs.getCategoryName().toLowerCase().trim());
                                    else if (v1)
                                        return -1;
                                    else
                                        return 1;
                                });
                        }
                    }
                }
                // A section is only added to the list when the next one starts, so the last open
                // section has to be added here.
                if (section != null) {
                    sections.add(section);
                }
            }

            notifyAllSectionsDataSetChanged();
        } catch (Exception ignored) {
            ignored.printStackTrace();
            sections.clear();
            notifyAllSectionsDataSetChanged();
        }
    }

    /**
     * Same grouping as setCategoryListFiltered, but it fills sectionMyCourseCategories, and it
     * also sorts the list it is given in place.
     */
    private void setMyCourseCategory(List<CategoriesWithMyCourse> myCourseCategoryFiltered) {
        try {
            this.myCourseCategoryFiltered = myCourseCategoryFiltered;
            sections.clear();
            Collections.sort(this.myCourseCategoryFiltered, (lhs, rhs) -> {
                boolean v1 = Character.isLetter(lhs.getCategoryName().trim().charAt(0));
                boolean v2 = Character.isLetter(rhs.getCategoryName().trim().charAt(0));
                if ((v1 && v2) || (!v1 && !v2))
                    return lhs.getCategoryName().toLowerCase().trim().compareTo(rhs.getCategoryName().toLowerCase().trim());
                else if (v1)
                    return -1;
                else
                    return 1;
            });

            if (myCourseCategoryFiltered.size() > 0) {
                Section section = null;
                char lastFirstChar = 0;
                int shownCount = 0;
                for (int i = 0; i < this.myCourseCategoryFiltered.size(); i++) {
                    CategoriesWithMyCourse categoriesWithMyCourse = this.myCourseCategoryFiltered.get(i);
                    if (categoriesWithMyCourse.getAvailableCourseCount() > 0) {
                        String name = categoriesWithMyCourse.getCategoryName().trim().toUpperCase();
                        if (!Character.toString(lastFirstChar).equalsIgnoreCase("#"))
                            if (name.charAt(0) != lastFirstChar) {
                                if (section != null) {
                                    sections.add(section);
                                }
                                section = new Section();
                                if (Character.isAlphabetic(name.charAt(0)) && !Character.isDigit(name.charAt(0)))
                                    lastFirstChar = name.charAt(0);
                                else
                                    lastFirstChar = "#".charAt(0);
                                section.position = shownCount;
                                section.alpha = String.valueOf(lastFirstChar);
                            }
                        if (section != null) {
                            section.sectionMyCourseCategories.add(categoriesWithMyCourse);
                            shownCount++;
                            if (section.alpha.equalsIgnoreCase("#"))
                                Collections.sort(section.sectionMyCourseCategories, (lhs, rhs) -> {
                                    boolean v1 = Character.isDigit(lhs.getCategoryName().trim().charAt(0));
                                    boolean v2 = Character.isDigit(rhs.getCategoryName().trim().charAt(0));
                                    if ((v1 && v2) || (!v1 && !v2))
                                        return lhs.getCategoryName().toLowerCase().trim().compareTo(rhs.getCategoryName().toLowerCase().trim());
                                    else if (v1)
                                        return -1;
                                    else
                                        return 1;
                                });
                        }
                    }
                }
                if (section != null) {
                    sections.add(section);
                }
            }

            notifyAllSectionsDataSetChanged();
        } catch (Exception ignored) {
            ignored.printStackTrace();
            sections.clear();
            notifyAllSectionsDataSetChanged();
        }
    }

    /**
     * The list passed in is itself reordered by the rebuild.
     */
    public void setCategoryList(List<CategoriesWithCourse> categoryList) {
        this.categoryList = categoryList;
        setCategoryListFiltered(categoryList);
    }

    /**
     * Stored as the full list that the filter later searches; it is sorted in place by the
     * rebuild.
     */
    public void setMyCourseCategoryList(List<CategoriesWithMyCourse> myCourseCategory) {
        this.myCourseCategory = myCourseCategory;
        setMyCourseCategory(myCourseCategory);
    }

    public void setClickListener(StickyHeaderAdapter.OnStickyListClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns the live list, not a copy; it changes on every rebuild.
     */
    public ArrayList<Section> getHeaderSections() {
        return sections;
    }

    @Override
    public Object[] getSections() {
        // Always returns all 27 labels, A to Z then '#', whichever sections exist.
        List<String> sectionsList = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
        for (int i = 0, size = sections.size(); i < size; i++) {
            sectionsList.contains(sections.get(i).alpha);
        }
        return sectionsList.toArray(new String[0]);
    }

    @Override
    public RVIndex[] getRVIndexSections() {
        // 28 labels; "..." collects any section whose label is not A to Z or '#'.
        List<String> sectionsList = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "...", "#");
        List<RVIndex> indexes = new ArrayList<>();
        for (int i = 0; i < sectionsList.size(); i++) {
            // Every label starts without a value and is marked only if a section uses it.
            RVIndex rvIndex = new RVIndex(sectionsList.get(i), false);
            indexes.add(rvIndex);
        }
        // Starts with -1 for every label, so labels with no section map to -1.
        mSectionPositions = new ArrayList<>(Collections.nCopies(sectionsList.size(), -1));
        for (int i = 0, size = sections.size(); i < size; i++) {
            String sectionAlpha = sections.get(i).alpha;
            if (sectionsList.contains(sectionAlpha)) {
                indexes.set(sectionsList.indexOf(sectionAlpha), new RVIndex(sectionAlpha, true));
                // Inserts the header's flat adapter position at the label's index: items before
                // the section plus one header for each earlier section. For example, section B at
                // position 2 with i = 1 gives 3: header A at 0, two items at 1 and 2, header B at
                // 3.
                mSectionPositions.add(sectionsList.indexOf(sectionAlpha), sections.get(i).position + i);
            } else {
                // Sections with a label outside the list, such as an accented capital like 'É',
                // share "..."; only the first of them is recorded.
                if (!indexes.get(sectionsList.indexOf("...")).isHasValue()) {
                    indexes.set(sectionsList.indexOf("..."), new RVIndex("...", true));
                    mSectionPositions.add(sectionsList.indexOf("..."), sections.get(i).position + i);
                }
            }
        }
        return indexes.toArray(new RVIndex[0]);
    }

    @Override
    public int getPositionForCustomSection(int sectionIndex) {
        // Throws if getRVIndexSections has not yet filled mSectionPositions; returns -1 for a
        // label with no section.
        return mSectionPositions.get(sectionIndex);
    }

    @Override
    public int getSectionForPosition(int position) {
        return 0;
    }

    @Override
    public int getPositionForSection(int sectionIndex) {
        return mSectionPositions.get(sectionIndex);
    }

    @Override
    public int getCustomSectionForPosition(int position) {
        return 0;
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(final ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_header_item, parent, false);
        return new HeaderViewHolder(itemView);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int viewType) {
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item, parent, false);
        return new ItemViewHolder(itemView);
    }

    @Override
    public void onBindHeaderViewHolder(final StickyHeaderGridAdapter.HeaderViewHolder viewHolder, int position) {
        CustomStickyHeaderGridAdapter.HeaderViewHolder holder = (CustomStickyHeaderGridAdapter.HeaderViewHolder) viewHolder;
        // With no sections, getSectionCount still reports one section, so its header is bound here
        // and hidden.
        if (sections.size() > 0) {
            holder.itemView.setVisibility(View.VISIBLE);
            final Section section = sections.get(position);
            holder.tvItemHeader.setText(section.alpha);
            // setClickListener must have been called before a tap, or this throws a
            // NullPointerException.
            holder.itemView.setOnClickListener(view -> clickListener.onSectionTapped(position));
        } else
            holder.itemView.setVisibility(View.GONE);
    }

    @Override
    public void onBindItemViewHolder(StickyHeaderGridAdapter.ItemViewHolder viewHolder, int sectionIndex, int itemIndex) {
        CustomStickyHeaderGridAdapter.ItemViewHolder holder = (CustomStickyHeaderGridAdapter.ItemViewHolder) viewHolder;
        if (sections.size() > 0) {
            holder.llNoData.setVisibility(View.GONE);
            holder.llData.setVisibility(View.VISIBLE);
            // Each section fills only one list, so an empty catalog list means this section holds
            // my-course categories.
            if (sections.get(sectionIndex).sectionCategoriesList.size() > 0) {
                CategoriesWithCourse categoriesWithCourse = sections.get(sectionIndex).sectionCategoriesList.get(itemIndex);
                // The prefix is the Unicode left-to-right mark, which keeps the name laid out left
                // to right.
                String item_name = "\u200E" + categoriesWithCourse.getCategoryName().trim();
                holder.tvItemName.setText(item_name);
                int courseCount = categoriesWithCourse.getAvailableCourseCount();
                // Tablets show a worded count from string resources ("1 course", otherwise N plus
                // the plural word, so 0 gives "0 courses"); phones show only the number.
                if (isTablet) {
                    if (courseCount == 1) {
                        String course = "1 " + mContext.getString(R.string.course);
                        holder.tvItemCount.setText(course);
                    } else {
                        String courses = courseCount + " " + mContext.getString(R.string.courses);
                        holder.tvItemCount.setText(courses);
                    }
                } else
                    holder.tvItemCount.setText("" + courseCount);
            } else {
                CategoriesWithMyCourse categoriesWithMyCourse = sections.get(sectionIndex).sectionMyCourseCategories.get(itemIndex);
                String item_name = "\u200E" + categoriesWithMyCourse.getCategoryName().trim();
                holder.tvItemName.setText(item_name);
                int courseCount = categoriesWithMyCourse.getAvailableCourseCount();
                if (isTablet) {
                    if (courseCount == 1) {
                        String course = "1 " + mContext.getString(R.string.course);
                        holder.tvItemCount.setText(course);
                    } else {
                        String courses = courseCount + " " + mContext.getString(R.string.courses);
                        holder.tvItemCount.setText(courses);
                    }
                } else
                    holder.tvItemCount.setText("" + courseCount);
            }
            // The listener receives section and item indexes, not a flat adapter position.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    clickListener.onItemTapped(sectionIndex, itemIndex);
                }
            });
        } else {
            holder.llData.setVisibility(View.GONE);
            holder.llNoData.setVisibility(View.VISIBLE);
            // The no-op listener replaces any listener left on a recycled holder, so tapping the
            // placeholder does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                }
            });
        }
    }

    @Override
    public int getSectionCount() {
        // Never returns 0, so the placeholder section and row always exist.
        return sections.size() > 0 ? sections.size() : 1;
    }

    /**
     * Unlike getSectionItemCount, this returns 0 when there are no sections instead of counting
     * the placeholder row.
     */
    public int getTotalItems() {
        if (sections != null && sections.size() > 0) {
            int totalItems = 0;
            for (int i = 0; i < sections.size(); i++) {
                int itemsInEachSection = getSectionItemCount(i);
                totalItems += itemsInEachSection;
            }
            return totalItems;
        } else
            return 0;
    }

    @Override
    public int getSectionItemCount(int section) {
        if (sections != null && sections.size() > 0) {
            // Checks the catalog list first, then the my-course list; a section with both empty
            // has 0 items.
            if (sections.get(section).sectionCategoriesList != null && sections.get(section).sectionCategoriesList.size() > 0)
                return sections.get(section).sectionCategoriesList.size();
            else if (sections.get(section).sectionMyCourseCategories != null && sections.get(section).sectionMyCourseCategories.size() > 0)
                return sections.get(section).sectionMyCourseCategories.size();
            return 0;
        }
        // A single placeholder row is shown when there are no sections
        return 1;
    }

    /**
     * Returns a string of c spaces, or an empty string when c is 0 or negative.
     */
    private String pad(int c) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < c; i++)
            builder.append(' ');
        return builder.toString();
    }

    /**
     * position is the number of shown items before the section's first item. alpha is its
     * header label.
     */
    public class Section {
        public int position;
        public String alpha;
        /**
         * Only one of these two lists is filled for any one rebuild.
         */
        public ArrayList<CategoriesWithCourse> sectionCategoriesList = new ArrayList<>();
        public ArrayList<CategoriesWithMyCourse> sectionMyCourseCategories = new ArrayList<>();
    }

    public class ItemViewHolder extends StickyHeaderGridAdapter.ItemViewHolder {
        TextView tvItemName, tvItemCount;
        LinearLayout llNoData, llData;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvItemCount = itemView.findViewById(R.id.tvItemCount);
            llNoData = itemView.findViewById(R.id.llNoData);
            llData = itemView.findViewById(R.id.llData);
            // Hidden until binding finds there are no sections.
            llNoData.setVisibility(View.GONE);
        }
    }

    public class HeaderViewHolder extends StickyHeaderGridAdapter.HeaderViewHolder {
        TextView tvItemHeader;

        HeaderViewHolder(View itemView) {
            super(itemView);
            tvItemHeader = itemView.findViewById(R.id.tvItemHeader);
        }
    }

    /**
     * setClickListener takes StickyHeaderAdapter.OnStickyListClickListener, not this interface.
     */
    public interface OnStickyListClickListener {
        void onSectionTapped(int sectionPos);

        void onItemTapped(int sectionPos, int itemPos);
    }

    /**
     * Matches a case-insensitive substring of the query against each name in the full my-course
     * list. Android runs performFiltering on a worker thread and publishResults on the UI thread,
     * where sections are rebuilt.
     */
    public Filter getMyCourseCategoryFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                List<CategoriesWithMyCourse> filtered;
                if (charString.isEmpty()) {
                    // An empty query uses a copy of the full list, so the rebuild sorts only the
                    // copy.
                    filtered = new ArrayList<>(myCourseCategory);
                } else {
                    List<CategoriesWithMyCourse> filteredList = new ArrayList<>();
                    // setMyCourseCategoryList must have run first, or myCourseCategory is null and
                    // iteration throws.
                    for (CategoriesWithMyCourse category : myCourseCategory) {
                        if (category.getCategoryName().toLowerCase().contains(charString.toLowerCase()))
                            filteredList.add(category);
                    }
                    filtered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.count = filtered.size();
                filterResults.values = filtered;
                return filterResults;
            }

            @SuppressWarnings("unchecked")
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // The cast holds because performFiltering always builds an ArrayList; a non-empty
                // query gives a new list, so the rebuild's in-place sort does not reorder the full
                // list.
                myCourseCategoryFiltered = (ArrayList<CategoriesWithMyCourse>) results.values;
                setMyCourseCategory(myCourseCategoryFiltered);
            }
        };
    }
}
