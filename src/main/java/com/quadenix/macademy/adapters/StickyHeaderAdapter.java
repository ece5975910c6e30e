package com.quadenix.macademy.adapters;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.quadenix.macademy.R;
import com.quadenix.macademy.api.models.catalog.CategoriesWithCourse;
import com.quadenix.macademy.api.models.mycourse.CategoriesWithMyCourse;
import com.quadenix.macademy.postlogin.CustomSectioningAdapter;

import java.util.ArrayList;
import java.util.List;

public class StickyHeaderAdapter extends CustomSectioningAdapter {
    static final boolean USE_DEBUG_APPEARANCE = false;
    private OnStickyListClickListener clickListener;
    private List<CategoriesWithCourse> categoryList;
    private List<CategoriesWithCourse> categoryListFiltered = new ArrayList<>();
    private List<CategoriesWithMyCourse> myCourseCategory;
    private List<CategoriesWithMyCourse> myCourseCategoryFiltered = new ArrayList<>();
    ArrayList<Section> sections = new ArrayList<>();

    public interface OnStickyListClickListener {
        void onItemTapped(int section, int item);

        void onSectionTapped(int section);
    }

    public StickyHeaderAdapter() {
    }

    public ArrayList<Section> getSections() {
        return sections;
    }

    public List<CategoriesWithCourse> getCategoryList() {
        return categoryList;
    }

    public void setClickListener(OnStickyListClickListener clickListener) {
        this.clickListener = clickListener;
    }

    private void setCategoryListFiltered(List<CategoriesWithCourse> categoryListFiltered) {
        try {
            this.categoryListFiltered = categoryListFiltered;
            sections.clear();
            char lastAlpha = '\u0000';
            Section section = null;
            if (categoryListFiltered.size() > 0) {
                // Group categories with available courses by the first letter of their name
                for (CategoriesWithCourse item : this.categoryListFiltered) {
                    if (item.getAvailableCourseCount() > 0) {
                        String str = item.getCategoryName().trim().toUpperCase();
                        if (str.charAt(0) != lastAlpha) {
                            if (section != null) sections.add(section);
                            section = new Section();
                            lastAlpha = str.charAt(0);
                            section.alpha = String.valueOf(lastAlpha);
                        }
                        if (section != null) section.sectionCategoriesList.add(item);
                    }
                }
                if (section != null) sections.add(section);
            }
            notifyAllSectionsDataSetChanged();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    private void setMyCourseCategory(List<CategoriesWithMyCourse> myCourseCategoryFiltered) {
        try {
            this.myCourseCategoryFiltered = myCourseCategoryFiltered;
            sections.clear();
            char lastAlpha = '\u0000';
            Section section = null;
            if (myCourseCategoryFiltered.size() > 0) {
                // Group categories with available courses by the first letter of their name
                for (CategoriesWithMyCourse item : this.myCourseCategoryFiltered) {
                    if (item.getAvailableCourseCount() > 0) {
                        String str = item.getCategoryName().trim().toUpperCase();
                        if (str.charAt(0) != lastAlpha) {
                            if (section != null) sections.add(section);
                            section = new Section();
                            lastAlpha = str.charAt(0);
                            section.alpha = String.valueOf(lastAlpha);
                        }
                        if (section != null) section.sectionMyCourseCategories.add(item);
                    }
                }
                if (section != null) sections.add(section);
            }
            notifyAllSectionsDataSetChanged();
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    public void setCategoryList(List<CategoriesWithCourse> categoryList) {
        this.categoryList = categoryList;
        setCategoryListFiltered(this.categoryList);
    }

    public void setMyCourseCategoryList(List<CategoriesWithMyCourse> myCourseCategory) {
        this.myCourseCategory = myCourseCategory;
        setMyCourseCategory(this.myCourseCategory);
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
        if (sections != null && sections.size() > 0) {
            if (sections.get(section).sectionCategoriesList != null && sections.get(section).sectionCategoriesList.size() > 0)
                return sections.get(section).sectionCategoriesList.size();
            else if (sections.get(section).sectionMyCourseCategories != null && sections.get(section).sectionMyCourseCategories.size() > 0)
                return sections.get(section).sectionMyCourseCategories.size();
            else
                return 0;
        } else
            return 1;
    }

    public int getTotalItems() {
        if (sections != null && sections.size() > 0) {
            int number_of_items_in_section = 0;
            for (int i = 0; i < sections.size(); i++) {
                number_of_items_in_section += getNumberOfItemsInSection(i);
            }
            return number_of_items_in_section;
        } else {
            return 0;
        }
    }

    @Override
    public GhostHeaderViewHolder onCreateGhostHeaderViewHolder(ViewGroup parent) {
        View v = new View(parent.getContext());
        v.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new GhostHeaderViewHolder(v);
    }

    @Override
    public ItemViewHolder onCreateItemViewHolder(ViewGroup parent, int itemType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_item, parent, false);
        return new ItemViewHolder(v);
    }

    @Override
    public HeaderViewHolder onCreateHeaderViewHolder(ViewGroup parent, int headerType) {
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.category_list_header_item, parent, false);
        return new HeaderViewHolder(v);
    }

    @SuppressLint("SetTextI18n")
    @Override
    public void onBindItemViewHolder(CustomSectioningAdapter.ItemViewHolder viewHolder, final int sectionIndex, final int itemIndex, int itemType) {
        ItemViewHolder itemHolder = (ItemViewHolder) viewHolder;
        if (sections.size() > 0) {
            itemHolder.llNoData.setVisibility(View.GONE);
            itemHolder.llData.setVisibility(View.VISIBLE);
            if (sections.get(sectionIndex).sectionCategoriesList.size() > 0) {
                CategoriesWithCourse item = sections.get(sectionIndex).sectionCategoriesList.get(itemIndex);
                String str_item = item.getCategoryName().trim();
                itemHolder.tvItemName.setText(str_item);
                itemHolder.tvItemCount.setText(item.getAvailableCourseCount() + "");
            } else {
                CategoriesWithMyCourse item = sections.get(sectionIndex).sectionMyCourseCategories.get(itemIndex);
                String str_item = item.getCategoryName().trim();
                itemHolder.tvItemName.setText(str_item);
                itemHolder.tvItemCount.setText(item.getAvailableCourseCount() + "");
            }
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
    public void onBindHeaderViewHolder(CustomSectioningAdapter.HeaderViewHolder viewHolder, final int sectionIndex, int headerType) {
        HeaderViewHolder headerHolder = (HeaderViewHolder) viewHolder;
        if (sections.size() > 0) {
            headerHolder.itemView.setVisibility(View.VISIBLE);
            Section section = sections.get(sectionIndex);
            headerHolder.tvItemHeader.setText(section.alpha);
            headerHolder.itemView.setOnClickListener(view -> clickListener.onSectionTapped(sectionIndex));
        } else {
            headerHolder.itemView.setVisibility(View.GONE);
        }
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
        public ArrayList<CategoriesWithCourse> sectionCategoriesList = new ArrayList<>();
        public ArrayList<CategoriesWithMyCourse> sectionMyCourseCategories = new ArrayList<>();
    }

    public class HeaderViewHolder extends CustomSectioningAdapter.HeaderViewHolder {
        TextView tvItemHeader;

        HeaderViewHolder(View itemView) {
            super(itemView);
            tvItemHeader = itemView.findViewById(R.id.tvItemHeader);
        }
    }

    public class ItemViewHolder extends CustomSectioningAdapter.ItemViewHolder {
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

    public Filter getCategoryFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    categoryListFiltered = categoryList;
                } else {
                    List<CategoriesWithCourse> filteredList = new ArrayList<>();
                    for (CategoriesWithCourse list : categoryList) {
                        if (list.getCategoryName().toLowerCase().contains(charString.toLowerCase()))
                            filteredList.add(list);
                    }
                    categoryListFiltered = filteredList;
                }
                Filter.FilterResults filterResults = new Filter.FilterResults();
                filterResults.values = categoryListFiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                categoryListFiltered = (ArrayList) filterResults.values;
                setCategoryListFiltered(categoryListFiltered);
            }
        };
    }

    public Filter getMyCourseCategoryFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence charSequence) {
                String charString = charSequence.toString();
                if (charString.isEmpty()) {
                    myCourseCategoryFiltered = myCourseCategory;
                } else {
                    List<CategoriesWithMyCourse> filteredList = new ArrayList<>();
                    for (CategoriesWithMyCourse list : myCourseCategory) {
                        if (list.getCategoryName().toLowerCase().contains(charString.toLowerCase()))
                            filteredList.add(list);
                    }
                    myCourseCategoryFiltered = filteredList;
                }
                FilterResults filterResults = new FilterResults();
                filterResults.count = myCourseCategoryFiltered.size();
                filterResults.values = myCourseCategoryFiltered;
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence charSequence, FilterResults filterResults) {
                myCourseCategoryFiltered = (ArrayList) filterResults.values;
                setMyCourseCategory(myCourseCategoryFiltered);
            }
        };
    }
}
