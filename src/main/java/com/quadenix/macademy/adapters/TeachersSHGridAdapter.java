/*
 * Groups teachers into alphabetical sections for a sticky-header grid and feeds a letter
 * fast-scroll index. Either setter sorts its list in place, with letters before other characters
 * and then by lowercase trimmed name. It then rebuilds the shared sections list and notifies the
 * grid. The two setters share that list, so whichever one is called last decides what is shown.
 * The two Filter objects narrow the stored source list by a query and pass the result back through
 * the same rebuilding path. getRVIndexSections must run before any position lookup, because it
 * fills the letter-to-position table that those lookups read.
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
import com.quadenix.macademy.api.models.virtualclass.AllTeachersWithContent;
import com.quadenix.macademy.api.models.virtualclass.myteachers.ActiveTeacher;
import com.codewaves.stickyheadergrid.StickyHeaderGridAdapter;

import in.myinnos.alphabetsindexfastscrollrecycler.utilities_fs.CustomSectionIndexer;
import in.myinnos.alphabetsindexfastscrollrecycler.utilities_fs.RVIndex;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class TeachersSHGridAdapter extends StickyHeaderGridAdapter implements SectionIndexer, CustomSectionIndexer {

    /**
     * Receives item and header taps. It is called without a null check, so it must be set before
     * the user can tap a row.
     */
    private OnStickyListClickListener clickListener;
    /**
     * Chooses the count label: tablets show a number with a singular or plural word, other devices
     * show the bare number.
     */
    boolean isTabletDevice = false;

    Context mContext;

    private List<ActiveTeacher> activeTeachersFiltered = new ArrayList<>();
    /**
     * Source lists stay null until their setter runs. Each setter also passes the same list object
     * on as the filtered list, so the caller's list gets sorted in place.
     */
    private List<ActiveTeacher> activeTeachersList = null;
    /**
     * Adapter positions of the first row of each letter, filled by getRVIndexSections and read by
     * getPositionForSection and getPositionForCustomSection.
     */
    ArrayList<Integer> mSectionPositions = new ArrayList<>();

    private List<AllTeachersWithContent> allTeachersWithContentsFiltered = new ArrayList<>();
    private List<AllTeachersWithContent> allTeachersWithContents = null;


    public TeachersSHGridAdapter(Context context, boolean isTabletDevice ) {
        mContext = context;
        this.isTabletDevice = isTabletDevice;
    }

    /**
     * Shared by both data modes and cleared by each rebuild. When it is empty, the grid still
     * reports one section with one placeholder item.
     */
    ArrayList<Section> sections = new ArrayList<>();

    public ArrayList<Section> getTeachersSections(){
        return sections;
    }

    /**
     * One letter group. In either mode only one of its two lists is filled, and item counting and
     * binding pick whichever list is not empty. position is the number of shown teachers that come
     * before this group.
     */
    public class Section {
        public String alpha;
        public int position;
        public ArrayList<ActiveTeacher> sectionTeacherList;
        public ArrayList<AllTeachersWithContent> sectionTeachersWithContent;

        public Section() {
            sectionTeacherList = new ArrayList<>();
            sectionTeachersWithContent = new ArrayList<>();
        }
    }

    public void setClickListener(OnStickyListClickListener clickListener) {
        this.clickListener = clickListener;
    }

    static final boolean USE_DEBUG_APPEARANCE = false;

    /**
     * headerPosition is the section index. position is the item index within that section, not an
     * adapter position.
     */
    public interface OnStickyListClickListener {
        public void onItemTapped(int headerPosition, int position);
        public void onSectionTapped(int headerPosition);
    }

    public List<AllTeachersWithContent> getAllTeachersWithContents() {
        return allTeachersWithContents;
    }

    /**
     * Sorts the list, then walks it and opens a new Section whenever the uppercased first
     * character changes. For example, "adam", "Alice", "bob", "3d lab" become A (position 0, two
     * teachers), B (position 2) and # (position 3).
     */
    private void setAllTeachersWithContentsFiltered(List<AllTeachersWithContent> allTeachersWithContentsFiltered) {
        try {
            this.allTeachersWithContentsFiltered = allTeachersWithContentsFiltered;
            sections.clear();

            // Letters sort before non-letters, and each group is ordered by lowercase trimmed
            // first name. A blank first name makes charAt(0) throw. The catch then still
            // notifies, so the cleared sections are shown.
            Collections.sort(this.allTeachersWithContentsFiltered, (o1, o2) -> {
                boolean isO1Alphabet = Character.isLetter(o1.getFirstName().trim().charAt(0));
                boolean isO2Alphabet = Character.isLetter(o2.getFirstName().trim().charAt(0));

                if ((isO1Alphabet && isO2Alphabet) || (!isO1Alphabet && !isO2Alphabet)) {
                    return (o1.getFirstName().toLowerCase().trim())
                            .compareTo(o2.getFirstName().toLowerCase().trim());
                } else if (isO1Alphabet) {
                    return -1;
                } else {
                    return 1;
                }

            });


            // A starting value of '\0' makes the first name always open a section, so section is
            // never null when the trailing add runs.
            char sectionChar = '\0';
            if (allTeachersWithContentsFiltered.size() > 0) {
                Section section = null;
                for (int i = 0; i < allTeachersWithContentsFiltered.size(); i++) {
                    final AllTeachersWithContent allTeacherWithContent = allTeachersWithContentsFiltered.get(i);
                    String name = allTeacherWithContent.getFirstName().trim().toUpperCase();
                    // Non-letters sort last, so once "#" is open every remaining name goes in it.
                    if ((name.charAt(0) != sectionChar) && sectionChar != '#') {
                        if (section != null) {
                            sections.add(section);
                        }
                        section = new Section();

                        // Letters keep their own uppercase character as the label. Every other
                        // first character falls into the shared "#" group.
                        if (Character.isAlphabetic(name.charAt(0)) &&
                                !Character.isDigit(name.charAt(0))) {
                            //alphabetic
                            sectionChar = name.charAt(0);
                        } else {
                            //numeric
                            sectionChar = "#".charAt(0);
                        }

                        // The index in the sorted list equals the number of earlier teachers,
                        // because no entries are skipped in this mode.
                        section.position = i;

                        section.alpha = String.valueOf(sectionChar);


                    }

                    if (section != null) {
                        section.sectionTeachersWithContent.add(allTeacherWithContent);
                    }
                }


                // The loop only adds a section when the next one starts, so the last group must be
                // added here.
                sections.add(section);
            }

            notifyAllSectionsDataSetChanged();
        } catch (Exception exception) {
            exception.printStackTrace();
            notifyAllSectionsDataSetChanged();
        }
    }

    /**
     * Rebuilds the sections from the whole list. The same list becomes the filter's base and is
     * sorted in place.
     */
    public void setAllTeachersWithContents(List<AllTeachersWithContent> allTeachersWithContents) {
        this.allTeachersWithContents = allTeachersWithContents;
        setAllTeachersWithContentsFiltered(this.allTeachersWithContents);
    }

    public List<ActiveTeacher> getActiveTeachersList() {
        return activeTeachersList;
    }

    /**
     * Rebuilds the sections from the whole list. Teachers with no available content are dropped
     * during the rebuild but stay in the stored source list.
     */
    public void setActiveTeachersList(List<ActiveTeacher> activeTeachersList) {
        this.activeTeachersList = activeTeachersList;
        setActiveTeachersListFiltered(this.activeTeachersList);
    }

    /**
     * Works like the other rebuild, with one difference: teachers whose available content count is
     * zero or less are skipped. Because of that, a separate shownCount stands in for the loop
     * index when recording section positions.
     */
    private void setActiveTeachersListFiltered(List<ActiveTeacher> activeTeachersFiltered) {
        try {
            this.activeTeachersFiltered = activeTeachersFiltered;
            sections.clear();

            Collections.sort(this.activeTeachersFiltered, (o1, o2) -> {
                boolean isO1Alphabet = Character.isLetter(o1.getTeacherName().trim().charAt(0));
                boolean isO2Alphabet = Character.isLetter(o2.getTeacherName().trim().charAt(0));

                if ((isO1Alphabet && isO2Alphabet) || (!isO1Alphabet && !isO2Alphabet)) {
                    return (o1.getTeacherName().toLowerCase().trim())
                            .compareTo(o2.getTeacherName().toLowerCase().trim());
                } else if (isO1Alphabet) {
                    return -1;
                } else {
                    return 1;
                }

            });

            char sectionChar = '\0';
            // Counts only the teachers actually placed in sections, so that section positions
            // match rows in the grid.
            int shownCount = 0;
            if (this.activeTeachersFiltered.size() > 0) {
                Section section = null;
                for (int i = 0; i < this.activeTeachersFiltered.size(); i++) {
                    final ActiveTeacher activeTeacher = this.activeTeachersFiltered.get(i);


                    // only teachers with available content are listed
                    if (activeTeacher.getAvailableContentCount() > 0) {
                        String name = activeTeacher.getTeacherName().trim().toUpperCase();
                        if ((name.charAt(0) != sectionChar) && sectionChar != '#') {
                            if (section != null) {
                                sections.add(section);
                            }
                            section = new Section();

                            if (Character.isAlphabetic(name.charAt(0)) &&
                                    !Character.isDigit(name.charAt(0))) {
                                //alphabetic
                                sectionChar = name.charAt(0);
                            } else {
                                //numeric
                                sectionChar = "#".charAt(0);
                            }

                            // Index among the shown teachers (those with content).
                            section.position = shownCount;
                            section.alpha = String.valueOf(sectionChar);
                        }

                        if (section != null) {
                            section.sectionTeacherList.add(activeTeacher);
                        }
                        shownCount++;
                    }
                }


                // Unlike the other rebuild, a section may never have been opened here, because
                // every teacher could lack content. The null check avoids adding null.
                if (section != null) {
                    sections.add(section);
                }
            }


            notifyAllSectionsDataSetChanged();
        } catch (Exception exception) {
            exception.printStackTrace();
            notifyAllSectionsDataSetChanged();
        }

    }


    /**
     * Always returns the 27 labels A to Z plus "#", whether or not a group exists for each.
     */
    @Override
    public Object[] getSections() {
        List<String> mSectionList = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
        int sectionCount = sections.size();
        for (int i = 0; i < sectionCount; i++) {
            String alpha = sections.get(i).alpha;
        }
        return mSectionList.toArray(new String[0]);
    }

    /**
     * Builds the 27-entry index and marks each letter that has a group as present. It also fills
     * mSectionPositions, so this must run before getPositionForSection or
     * getPositionForCustomSection.
     */
    @Override
    public RVIndex[] getRVIndexSections() {
        List<String> mSectionList = Arrays.asList("A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L", "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#");
        List<RVIndex> rvIndexList = new ArrayList<>();
        for (int i = 0; i < mSectionList.size(); i++) {
            rvIndexList.add(new RVIndex(mSectionList.get(i), false));
        }
        // Starts every slot at -1, meaning no group for that letter.
        mSectionPositions = new ArrayList<>(Collections.nCopies(mSectionList.size(), -1));
        int sectionCount = sections.size();
        for (int i = 0; i < sectionCount; i++) {
            String alpha = sections.get(i).alpha;
            if (mSectionList.contains(alpha)) {
                rvIndexList.set(mSectionList.indexOf(alpha), new RVIndex(alpha, true));
                // Adds the section index i to the count of earlier items, because each earlier
                // header takes one grid row. For example, if A holds 3 teachers, group B (position
                // 3, i = 1) begins at row 4. The value is inserted at the letter's slot with add,
                // not set.
                mSectionPositions.add(mSectionList.indexOf(alpha), (sections.get(i).position + i));
            }
        }
        return rvIndexList.toArray(new RVIndex[0]);
    }

    /**
     * Reads the table filled by getRVIndexSections; the section argument is a slot in the 27-entry
     * list.
     */
    @Override
    public int getPositionForCustomSection(int section) {
        return mSectionPositions.get(section);
    }

    @Override
    public int getSectionForPosition(int i) {
        return 0;
    }

    /**
     * Uses the same table as the custom lookup, indexed by the 27-entry slot.
     */
    @Override
    public int getPositionForSection(int i) {
        return mSectionPositions.get(i);
    }


    @Override
    public int getCustomSectionForPosition(int position) {
        return 0;
    }

    /**
     * Reports one section even when there is no data, so the grid has a place for the no-data
     * placeholder row.
     */
    @Override
    public int getSectionCount() {
        if (sections.size() > 0) {
            return sections.size();
        } else {
            return 1;
        }

    }

    /**
     * Sums the real item counts and returns 0 when there are no sections. This differs from
     * getSectionItemCount, which reports one placeholder item in that case.
     */
    public int getTotalItems() {
        if (sections == null || sections.size() == 0) {
            return 0;
        } else {
            int count = 0;
            int i = 0;
            while (i < sections.size()) {
                count += getSectionItemCount(i);
                i++;
            }
            return count;
        }

    }

    /**
     * The teacher list is checked before the content list. A section filled by either mode
     * therefore reports its own size, and a section with both lists empty reports 0.
     */
    @Override
    public int getSectionItemCount(int section) {
        if (sections == null || sections.size() == 0) {
            return 1;
        } else {
            if (this.sections.get(section).sectionTeacherList.size() > 0) {
                return this.sections.get(section).sectionTeacherList.size();
            } else if (this.sections.get(section).sectionTeachersWithContent.size() > 0) {
                return this.sections.get(section).sectionTeachersWithContent.size();
            } else {
                return 0;
            }


        }

    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.teachers_list_item, parent, false);
        return new ItemViewHolder(view);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        final View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_header_item, parent, false);
        return new HeaderViewHolder(view);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(StickyHeaderGridAdapter.HeaderViewHolder viewHolder, final int headerposition) {
        HeaderViewHolder holder = (HeaderViewHolder) viewHolder;

        // With no sections, the single placeholder header is hidden, so only the no-data item
        // shows.
        if (sections.size() > 0) {
            holder.itemView.setVisibility(View.VISIBLE);

            Section section = this.sections.get(headerposition);

            String alpha = section.alpha;
            holder.tvItemHeader.setText(alpha);

            // Passes the section index to the listener, not an adapter position.
            holder.itemView.setOnClickListener(view -> clickListener.onSectionTapped(headerposition));
        } else {
            holder.itemView.setVisibility(View.GONE);
        }
    }


    private String capitalize(String text) {
        // Upper-cases only the first character and returns "" for null or empty text.
        return text != null && text.length() > 0 ? text.substring(0, 1).toUpperCase() + text.substring(1) : "";
    }

    /**
     * Returns c spaces, or "" when c is zero or negative.
     */
    private String pad(int c) {
        StringBuilder buf = new StringBuilder();
        for (int i = 0; i < c; i++) {
            buf.append(' ');
        }
        return buf.toString();
    }

    /**
     * Filters teachers on a worker thread and rebuilds the sections on the UI thread, as
     * android.widget.Filter does. The query is matched case-insensitively as a substring.
     */
    public Filter getTeachersFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString().trim();

                // An empty query restores a copy of the full source list, which the setter then
                // sorts in place.
                if (charString.isEmpty()) {
                    activeTeachersFiltered = new ArrayList<>(activeTeachersList);
                } else {
                    List<ActiveTeacher> filteredList = new ArrayList<>();
                    // Reads the full source list, so each query starts again from every teacher
                    // rather than from the previous result.
                    for (ActiveTeacher row : activeTeachersList) {

                        // match on teacher name, faculty or institute
                        if (row.getTeacherName().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getFaculty().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getInstitute().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    activeTeachersFiltered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = activeTeachersFiltered;
                filterResults.count = activeTeachersFiltered.size();
                return filterResults;
            }

            // The cast holds because performFiltering always stores an ArrayList. The rebuild then
            // sorts it and drops teachers without content.
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                activeTeachersFiltered = (ArrayList<ActiveTeacher>) results.values;
                setActiveTeachersListFiltered(activeTeachersFiltered);
            }
        };
    }

    /**
     * Same flow as the teacher filter, but it also matches the last name. This is needed because
     * these entries keep first and last names separately.
     */
    public Filter getTeachersWithContentFilter() {
        return new Filter() {

            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString().trim();

                // As above, an empty query restores a copy of the full source list.
                if (charString.isEmpty()) {
                    allTeachersWithContentsFiltered = new ArrayList<>(allTeachersWithContents);
                } else {
                    List<AllTeachersWithContent> filteredList = new ArrayList<>();
                    // Reads the full source list, so narrowing never builds on an earlier query's
                    // result.
                    for (AllTeachersWithContent row : allTeachersWithContents) {

                        // match on first name, last name, faculty or institute
                        if (row.getFirstName().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getLastName().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getFaculty().toLowerCase().contains(charString.toLowerCase()) ||
                                row.getInstitute().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(row);
                        }
                    }

                    allTeachersWithContentsFiltered = filteredList;
                }

                FilterResults filterResults = new FilterResults();
                filterResults.values = allTeachersWithContentsFiltered;
                filterResults.count = allTeachersWithContentsFiltered.size();
                return filterResults;
            }

            // The cast holds because performFiltering always stores an ArrayList. The rebuild
            // re-sorts the list and regroups it by first name.
            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                allTeachersWithContentsFiltered = (ArrayList<AllTeachersWithContent>) results.values;
                setAllTeachersWithContentsFiltered(allTeachersWithContentsFiltered);
            }
        };
    }


    /**
     * Holds both the data row and the no-data row. Binding shows one of the two depending on
     * whether any sections exist.
     */
    public class ItemViewHolder extends StickyHeaderGridAdapter.ItemViewHolder {
        TextView tvItemName, tvItemCount, tvRequestStatus;
        TextView tvInstitute, tvFaculty;
        LinearLayout llNoData;
        LinearLayout llData;

        ItemViewHolder(View view) {
            super(view);

            tvItemName = view.findViewById(R.id.tvItemName);
            tvItemCount = view.findViewById(R.id.tvItemCount);
            tvRequestStatus = view.findViewById(R.id.tvRequestStatus);
            // Starts hidden. Binding shows it only for a pending request, and only when the
            // section holds teachers with content.
            tvRequestStatus.setVisibility(View.GONE);
            tvInstitute = view.findViewById(R.id.tvInstitute);
            tvFaculty = view.findViewById(R.id.tvFaculty);
            llNoData = view.findViewById(R.id.llNoData);
            llData = view.findViewById(R.id.llData);
            llNoData.setVisibility(View.GONE);
        }
    }

    /**
     * Uses the section's filled list to find the teacher. sectionIndex and itemIndex come from the
     * grid, and itemIndex is valid because getSectionItemCount returns the size of that same list.
     */
    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(StickyHeaderGridAdapter.ItemViewHolder viewHolder, final int sectionIndex, final int itemIndex) {
        ItemViewHolder holder = (ItemViewHolder) viewHolder;

        holder.itemView.setVisibility(View.VISIBLE);

        // Recycled views may hold either state, so both layouts are set explicitly on every bind.
        if (sections.size() > 0) {
            holder.llNoData.setVisibility(View.GONE);
            holder.llData.setVisibility(View.VISIBLE);

            Section section = this.sections.get(sectionIndex);

            if (this.sections.get(sectionIndex).sectionTeacherList.size() > 0) {
                final ActiveTeacher activeTeacher = section.sectionTeacherList.get(itemIndex);

                String name = activeTeacher.getTeacherName().trim();

                holder.tvItemName.setText(name);

                int itemCount = activeTeacher.getAvailableContentCount();
                // On a tablet a count of exactly 1 gets the singular word. Any other count,
                // including 0, gets the plural word.
                if (isTabletDevice) {
                    if (itemCount == 1) {
                        holder.tvItemCount.setText(itemCount + " " + mContext.getString(R.string.content));
                    } else {
                        holder.tvItemCount.setText(itemCount + " " + mContext.getString(R.string.contents));
                    }
                } else {
                    holder.tvItemCount.setText("" + itemCount);
                }

                // Concatenating with "" makes a null institute or faculty show as the text "null"
                // instead of failing.
                holder.tvInstitute.setText("" + activeTeacher.getInstitute());
                holder.tvFaculty.setText("" + activeTeacher.getFaculty());

                holder.itemView.setOnClickListener(view -> clickListener.onItemTapped(sectionIndex, itemIndex));

            } else if (this.sections.get(sectionIndex).sectionTeachersWithContent.size() > 0) {
                final AllTeachersWithContent teacherWithContent = section.sectionTeachersWithContent.get(itemIndex);

                // First and last names are trimmed separately and joined by one space.
                String name = teacherWithContent.getFirstName().trim() + " " + teacherWithContent.getLastName().trim();

                holder.tvItemName.setText(name);

                int itemCount = teacherWithContent.getContentCount();
                if (isTabletDevice) {
                    if (itemCount == 1) {
                        holder.tvItemCount.setText(itemCount + " " + mContext.getString(R.string.content));
                    } else {
                        holder.tvItemCount.setText(itemCount + " " + mContext.getString(R.string.contents));
                    }
                } else {
                    holder.tvItemCount.setText("" + itemCount);
                }


                holder.tvInstitute.setText("" + teacherWithContent.getInstitute());
                holder.tvFaculty.setText("" + teacherWithContent.getFaculty());
                // The match ignores case and finds "pending" anywhere in the status. The view is
                // hidden in the other branch because recycled rows may still show it.
                if(teacherWithContent.getRequestStatus().toLowerCase().contains("pending")){
                    holder.tvRequestStatus.setVisibility(View.VISIBLE);
                }else{
                    holder.tvRequestStatus.setVisibility(View.GONE);
                }


                holder.itemView.setOnClickListener(view -> clickListener.onItemTapped(sectionIndex, itemIndex));
            }

        } else {
            holder.llData.setVisibility(View.GONE);
            holder.llNoData.setVisibility(View.VISIBLE);
            // Replaces any listener left from an earlier bind of this recycled view, so tapping
            // the placeholder does nothing.
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                }
            });
        }

    }

    /**
     * Holds the letter label. Binding hides the whole view when there are no sections.
     */
    public class HeaderViewHolder extends StickyHeaderGridAdapter.HeaderViewHolder {
        TextView tvItemHeader;

        HeaderViewHolder(View view) {
            super(view);

            tvItemHeader = view.findViewById(R.id.tvItemHeader);
        }
    }
}
