/*
 * Feeds a sticky-header sectioned list of teachers. It groups either active teachers or teachers
 * with content into sections, each headed by one upper-case letter. Both setters keep the full
 * list and rebuild the single shared sections list, so whichever setter ran last decides what is
 * shown. The two Filter factories narrow the kept full list by a search string and publish the
 * result back through the same section builders. The SectioningAdapter callbacks read only
 * sections: with none, the list shows one section with a hidden header and one no-data row, and
 * taps on real rows reach the listener as section and item indexes into sections.
 */
package com.quadenix.macademy.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.models.virtualclass.AllTeachersWithContent;
import com.quadenix.macademy.api.models.virtualclass.myteachers.ActiveTeacher;

import java.util.ArrayList;
import java.util.List;

import org.zakariya.stickyheaders.SectioningAdapter;

public class TeachersSHAdapter extends SectioningAdapter {

    static final boolean USE_DEBUG_APPEARANCE = false;


    /**
     * Indexes passed to the listener refer to getSections(), so a caller must resolve them against
     * the current sections, which change after each filter.
     */
    public interface OnStickyListClickListener {
        void onItemTapped(int section, int position);

        void onSectionTapped(int section);
    }

    /**
     * Returns the live list, not a copy; either builder clears and refills it.
     */
    public ArrayList<Section> getSections() {
        return sections;
    }

    public void setClickListener(OnStickyListClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private OnStickyListClickListener clickListener;
    private List<ActiveTeacher> activeTeachersList = null;
    private List<ActiveTeacher> activeTeachersFiltered = new ArrayList<>();
    private List<AllTeachersWithContent> allTeachersWithContents = null;
    private List<AllTeachersWithContent> allTeachersWithContentsFiltered = new ArrayList<>();
    /**
     * Each Section holds entries in only one of its two lists, depending on which builder made it.
     */
    ArrayList<Section> sections = new ArrayList<>();

    public List<AllTeachersWithContent> getAllTeachersWithContents() {
        return allTeachersWithContents;
    }

    // Groups teachers into sections by the first letter of their first name
    private void setAllTeachersWithContentsFiltered(List<AllTeachersWithContent> allTeachersWithContents) {
        // Teachers with an empty or null first name are left out of the sections.
        try {
            // A null list throws at size() below and is swallowed by the catch, leaving sections
            // cleared with no redraw.
            this.allTeachersWithContentsFiltered = allTeachersWithContents;
            sections.clear();
            Section s = null;
            if (allTeachersWithContentsFiltered.size() > 0) {
                // Zero matches no letter of a trimmed non-empty name, so the first kept teacher
                // always opens a section.
                char sectionCharacter = 0;
                for (AllTeachersWithContent allTeachersWithContent : allTeachersWithContentsFiltered) {
                    String firstName = allTeachersWithContent.getFirstName() == null ? ""
                            : allTeachersWithContent.getFirstName().trim().toUpperCase();
                    if (firstName.isEmpty()) {
                        continue;
                    }
                    // A new section starts whenever the letter differs from the previous kept
                    // name, so the input must already be sorted by first name: Ann, Bob, Amy yield
                    // sections A, B and then A again.
                    if (firstName.charAt(0) != sectionCharacter) {
                        if (s != null) {
                            sections.add(s);
                        }
                        s = new Section();
                        sectionCharacter = firstName.charAt(0);
                        s.alpha = String.valueOf(sectionCharacter);
                    }

                    if (s != null) {
                        s.sectionTeachersWithContent.add(allTeachersWithContent);
                    }
                }
                // s stays null when every name was left out.
                if (s != null) {
                    sections.add(s);
                }
            }

            // Redraws only when the rebuild completed; an exception in the loop skips the redraw.
            notifyAllSectionsDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    public void setAllTeachersWithContents(List<AllTeachersWithContent> allTeachersWithContents) {
        this.allTeachersWithContents = allTeachersWithContents;
        setAllTeachersWithContentsFiltered(allTeachersWithContents);
    }

    public List<ActiveTeacher> getActiveTeachersList() {
        return activeTeachersList;
    }

    /**
     * Rebuilding sections from this list replaces any teacher-with-content sections currently
     * shown.
     */
    public void setActiveTeachersList(List<ActiveTeacher> activeTeachersList) {
        this.activeTeachersList = activeTeachersList;
        setActiveTeachersListFiltered(activeTeachersList);
    }

    // Groups teachers that have available content into sections by the first letter of their name
    private void setActiveTeachersListFiltered(List<ActiveTeacher> activeTeachersList) {
        try {
            this.activeTeachersFiltered = activeTeachersList;
            sections.clear();
            Section s = null;
            if (activeTeachersList.size() > 0) {
                char sectionCharacter = 0;
                for (ActiveTeacher activeTeacher : activeTeachersList) {
                    // Teachers with a content count of zero or less never appear, even when a
                    // search matches them.
                    if (activeTeacher.getAvailableContentCount() > 0) {
                        String teacherName = activeTeacher.getTeacherName() == null ? ""
                                : activeTeacher.getTeacherName().trim().toUpperCase();
                        if (teacherName.isEmpty()) {
                            continue;
                        }
                        // Same consecutive-letter grouping as the first-name builder, so the list
                        // must be sorted by teacher name.
                        if (teacherName.charAt(0) != sectionCharacter) {
                            if (s != null) {
                                sections.add(s);
                            }
                            s = new Section();
                            sectionCharacter = teacherName.charAt(0);
                            s.alpha = String.valueOf(sectionCharacter);
                        }

                        if (s != null) {
                            s.sectionTeacherList.add(activeTeacher);
                        }
                    }
                }
                if (s != null) {
                    sections.add(s);
                }
            }

            notifyAllSectionsDataSetChanged();
        } catch (Exception ex) {
            ex.printStackTrace();
        }


    }

    @Override
    public int getNumberOfSections() {
        // One empty section stands in when there is no data, so the library still asks for one
        // header and one item and the placeholder can be drawn.
        if (sections.size() > 0) {
            return sections.size();
        } else {
            return 1;
        }
    }

    /**
     * Sums items over real sections, e.g. sizes 2 and 3 give 5; with no sections it returns 0,
     * whereas getNumberOfItemsInSection reports 1 placeholder row.
     */
    public int getTotalItems() {
        int tItems = 0;
        if (sections != null && sections.size() > 0) {
            for (int i = 0; i < sections.size(); i++) {
                tItems += getNumberOfItemsInSection(i);
            }
        } else
            return tItems;

        return tItems;
    }

    @Override
    public int getNumberOfItemsInSection(int sectionIndex) {
        if (sections != null && sections.size() > 0) {
            // Active-teacher entries are checked first; a section from either builder has entries
            // in only one list, so the order doesn't change the count.
            if (sections.get(sectionIndex).sectionTeacherList.size() > 0) {
                return sections.get(sectionIndex).sectionTeacherList.size();
            } else if (sections.get(sectionIndex).sectionTeachersWithContent.size() > 0) {
                return sections.get(sectionIndex).sectionTeachersWithContent.size();
            } else {
                return 0;
            }
        } else {
            return 1;
        }
    }

    @Override
    public boolean doesSectionHaveHeader(int sectionIndex) {
        // Every section gets a header, including the placeholder section, whose header
        // onBindHeaderViewHolder hides.
        return true;
    }

    @Override
    public boolean doesSectionHaveFooter(int sectionIndex) {
        return false;
    }

    @Override
    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        // A bare empty view; this adapter draws nothing into the ghost header.
        View v = new View(parent.getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        return new GhostHeaderViewHolder(v);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.teachers_list_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_header_item, parent, false);

        return new HeaderViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindHeaderViewHolder(SectioningAdapter.HeaderViewHolder viewHolder, int sectionIndex, int headerType) {

        HeaderViewHolder hvh = (HeaderViewHolder) viewHolder;

        // With no sections, sectionIndex 0 has no Section behind it, so the header is hidden
        // instead of bound.
        if (sections.size() > 0) {
            hvh.itemView.setVisibility(View.VISIBLE);
            Section s = sections.get(sectionIndex);
            hvh.tvItemHeader.setText(s.alpha);
            // Header taps report only the section index.
            hvh.itemView.setOnClickListener(v -> clickListener.onSectionTapped(sectionIndex));
        } else {
            hvh.itemView.setVisibility(View.GONE);
        }

    }


    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(SectioningAdapter.ItemViewHolder viewHolder, int sectionIndex, int itemIndex, int itemType) {
        ItemViewHolder ivh = (ItemViewHolder) viewHolder;
        // Visibility of the row and both layouts is set on every bind because holders are recycled
        // between real rows and the placeholder.
        ivh.itemView.setVisibility(View.VISIBLE);
        String itemText;
        if (sections.size() > 0) {
            ivh.llNoData.setVisibility(View.GONE);
            ivh.llData.setVisibility(View.VISIBLE);
            Section section = sections.get(sectionIndex);
            if (sections.get(sectionIndex).sectionTeacherList.size() > 0) {

                ActiveTeacher activeTeacher = section.sectionTeacherList.get(itemIndex);
                // The name is trimmed for display but not upper-cased as it is when grouping.
                itemText = activeTeacher.getTeacherName().trim();
                ivh.tvItemName.setText(itemText);
                // Concatenating with an empty string turns numbers and null fields into text, so a
                // null institute shows as "null".
                ivh.tvItemCount.setText("" + activeTeacher.getAvailableContentCount());
                ivh.tvInstitute.setText("" + activeTeacher.getInstitute());
                ivh.tvFaculty.setText("" +activeTeacher.getFaculty());
                ivh.itemView.setOnClickListener(v -> clickListener.onItemTapped(sectionIndex, itemIndex));
            } else if (sections.get(sectionIndex).sectionTeachersWithContent.size() > 0) {

                AllTeachersWithContent allTeacher = section.sectionTeachersWithContent.get(itemIndex);
                // First and last name are trimmed and joined by one space, e.g. " ann " and "lee"
                // become "ann lee".
                itemText = allTeacher.getFirstName().trim() + " " + allTeacher.getLastName().trim();
                ivh.tvItemName.setText(itemText);
                ivh.tvItemCount.setText("" + allTeacher.getContentCount());
                ivh.tvInstitute.setText("" + allTeacher.getInstitute());
                ivh.tvFaculty.setText("" + allTeacher.getFaculty());
                // Any status containing "pending" in any letter case shows the request label; both
                // branches set visibility because holders are reused.
                if (allTeacher.getRequestStatus().toLowerCase().contains("pending")) {
                    ivh.tvRequestStatus.setVisibility(View.VISIBLE);
                }
                else {
                    ivh.tvRequestStatus.setVisibility(View.GONE);
                }
                ivh.itemView.setOnClickListener(v -> clickListener.onItemTapped(sectionIndex, itemIndex));

            }
        }
        else {
            ivh.llData.setVisibility(View.GONE);
            ivh.llNoData.setVisibility(View.VISIBLE);

            // The no-op listener replaces a tap handler left on a reused data row.
            ivh.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                }
            });
        }

    }

    /**
     * Upper-cases only the first character, e.g. "bob" becomes "Bob"; null or empty input gives an
     * empty string.
     */
    private String capitalize(String s) {
        if (s == null || s.length() <= 0) return "";
        String first = s.substring(0, 1).toUpperCase();
        String rest = s.substring(1);
        return first + rest;
    }


    /**
     * Builds c spaces, e.g. 3 gives three spaces; zero or a negative c gives an empty string.
     */
    private String pad(int c) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < c; i++) {
            sb.append(' ');
        }
        return sb.toString();
    }

    public class ItemViewHolder extends SectioningAdapter.ItemViewHolder {
        TextView tvItemName, tvItemCount, tvRequestStatus, tvInstitute, tvFaculty;
        LinearLayout llNoData, llData;

        ItemViewHolder(View itemView) {
            super(itemView);
            tvItemName = itemView.findViewById(R.id.tvItemName);
            tvItemCount = itemView.findViewById(R.id.tvItemCount);
            tvRequestStatus = itemView.findViewById(R.id.tvRequestStatus);
            // Starts hidden; binding shows it only for a teacher whose status contains pending.
            tvRequestStatus.setVisibility(View.GONE);
            tvInstitute = itemView.findViewById(R.id.tvInstitute);
            tvFaculty = itemView.findViewById(R.id.tvFaculty);
            llNoData = itemView.findViewById(R.id.llNoData);
            llData = itemView.findViewById(R.id.llData);
            llNoData.setVisibility(View.GONE);
        }
    }

    public class HeaderViewHolder extends SectioningAdapter.HeaderViewHolder {
        TextView tvItemHeader;

        HeaderViewHolder(View itemView) {
            super(itemView);
            tvItemHeader = itemView.findViewById(R.id.tvItemHeader);
        }
    }

    /**
     * Android's Filter runs performFiltering on a worker thread and publishResults on the main
     * thread, so sections are rebuilt only on the main thread.
     */
    public Filter getTeachersFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                // An empty query restores the full list kept by setActiveTeachersList.
                if (charString.isEmpty()) {
                    activeTeachersFiltered = activeTeachersList;
                } else {
                    List<ActiveTeacher> filteredList = new ArrayList<>();
                    // Matching is a case-insensitive substring test, e.g. "MAT" matches a faculty
                    // named Mathematics.
                    for (ActiveTeacher activeTime : activeTeachersList) {
                        // match on teacher name, faculty or institute
                        if (activeTime.getTeacherName().toLowerCase().contains(charString.toLowerCase()) ||
                                activeTime.getFaculty().toLowerCase().contains(charString.toLowerCase()) ||
                                activeTime.getInstitute().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(activeTime);
                        }
                    }

                    activeTeachersFiltered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = activeTeachersFiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                activeTeachersFiltered = (ArrayList<ActiveTeacher>) filterResults.values;
                // Rebuilding from the result applies the content-count rule again, so matched
                // teachers with no content stay hidden.
                setActiveTeachersListFiltered(activeTeachersFiltered);
            }
        };
    }

    public Filter getTeachersWithContentFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                // The result stays in a local here and reaches the field only in publishResults on
                // the main thread.
                String charString = charSequence.toString();
                List<AllTeachersWithContent> resultList;
                if (charString.isEmpty()) {
                    resultList = allTeachersWithContents;
                } else {
                    List<AllTeachersWithContent> filteredList = new ArrayList<>();
                    for (AllTeachersWithContent teacher : allTeachersWithContents) {
                        // match on first name, last name, faculty or institute
                        if (teacher.getFirstName().toLowerCase().contains(charString.toLowerCase()) ||
                                teacher.getLastName().toLowerCase().contains(charString.toLowerCase()) ||
                                teacher.getFaculty().toLowerCase().contains(charString.toLowerCase()) ||
                                teacher.getInstitute().toLowerCase().contains(charString.toLowerCase())) {
                            filteredList.add(teacher);
                        }
                    }

                    resultList = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.values = resultList;
                // Count mirrors the result size, e.g. 3 matches out of 10 teachers give 3.
                filterResults.count = resultList.size();
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {

                // Goes through the private builder, not setAllTeachersWithContents, so the full
                // list is kept intact for the next query.
                allTeachersWithContentsFiltered = (ArrayList<AllTeachersWithContent>) filterResults.values;
                setAllTeachersWithContentsFiltered(allTeachersWithContentsFiltered);
            }
        };
    }

    /**
     * One header letter and its teachers; a builder fills just one of the two lists.
     */
    public class Section {
        public String alpha;
        public ArrayList<ActiveTeacher> sectionTeacherList;
        public ArrayList<AllTeachersWithContent> sectionTeachersWithContent;

        /**
         * Both lists start empty, so the size checks in the count and bind methods never meet
         * null.
         */
        public Section() {
            sectionTeacherList = new ArrayList<>();
            sectionTeachersWithContent = new ArrayList<>();
        }
    }


}
