/*
 * Shows one teacher's header details above a tabbed pager of that teacher's sections. The
 * launching intent supplies the teacher id, name, faculty and institute. The text fills the header
 * views, while the id and name go to MyTeachersPageAdapter, which builds the pages. Tabs and pages
 * are kept in step both ways: swiping changes the selected tab, and selecting a tab moves the
 * pager and changes the icon text. A second name label appears only while the app bar is fully
 * collapsed.
 */
package com.quadenix.macademy.postlogin.virtualclass.myteacherdetails;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.ToxicBakery.viewpager.transforms.DefaultTransformer;
import com.quadenix.macademy.R;
import com.quadenix.macademy.application.PostLoginBaseActivity;
import com.quadenix.macademy.postlogin.virtualclass.MyTeachersPageAdapter;
import com.quadenix.macademy.postlogin.virtualclass.MyTeachersViewModel;
import com.quadenix.macademy.utils.DrawerUtils;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;

public class MyTeacherDetailsActivity extends PostLoginBaseActivity {
    private String teacherName, faculty, institute;
    private MyTeachersViewModel myTeachersViewModel;
    private MyTeachersPageAdapter myTeachersPageAdapter;
    private int teacherId = 0;

    @BindView(R.id.tvMyTeacherName)
    TextView tvMyTeacherName;

    @BindView(R.id.tvTeacherFaculty)
    TextView tvTeacherFaculty;

    @BindView(R.id.tvTeacherInstitute)
    TextView tvTeacherInstitute;

    @BindView(R.id.tvIconMyTeachers)
    TextView tvIconMyTeachers;

    @BindView(R.id.tvCollapseTeacherName)
    TextView tvCollapseTeacherName;

    @BindView(R.id.abMyTeachers)
    AppBarLayout abMyTeachers;

    @BindView(R.id.vpTeacherDetails)
    ViewPager vpTeacherDetails;

    @BindView(R.id.tabsMyTeacherDetails)
    TabLayout tabsMyTeacherDetails;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setAppContentView(R.layout.activity_my_teacher_details);

        //Set Bottom Selected item
        setBottomViewSelected(14, 4);

        //Set Toolbar Title
        setToolbarTitle(getString(R.string.title_vcs));

        Intent intent = getIntent();
        // Without a teacherId extra the activity calls finish(); when the id is present, any
        // missing name, faculty or institute extra leaves that field null.
        if (intent.hasExtra("teacherId")) {
            teacherId = intent.getIntExtra("teacherId", 0);
            teacherName = intent.getStringExtra("teacherName");
            faculty = intent.getStringExtra("teacherFaculty");
            institute = intent.getStringExtra("institute");
        } else {
            finish();
        }

        myTeachersViewModel = ViewModelProviders.of(this).get(MyTeachersViewModel.class);
        initViewModel(myTeachersViewModel);

        tvMyTeacherName.setText(teacherName);
        tvCollapseTeacherName.setText(teacherName);
        tvTeacherFaculty.setText(faculty);
        tvTeacherInstitute.setText(institute);

        //Set Collapsing toolbar listener
        abMyTeachers.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset runs from 0 when expanded down to minus the scroll range when
                // collapsed; with a range of 300, an offset of -300 gives 0 and shows the
                // collapsed name, while -150 hides it. INVISIBLE keeps the label's space so the
                // layout does not shift.
                if (Math.abs(verticalOffset) - appBarLayout.getTotalScrollRange() == 0) {
                    //Collapsed
                    tvCollapseTeacherName.setVisibility(View.VISIBLE);
                } else {
                    //Expanded
                    tvCollapseTeacherName.setVisibility(View.INVISIBLE);
                }
            }
        });

        //Set Tab Data
        myTeachersPageAdapter = new MyTeachersPageAdapter(getSupportFragmentManager(), teacherId, teacherName);
        vpTeacherDetails.setAdapter(myTeachersPageAdapter);
        vpTeacherDetails.setPageTransformer(true, new DefaultTransformer());
        // Keeps up to three pages on each side of the current one alive, so switching tabs does
        // not rebuild their fragments.
        vpTeacherDetails.setOffscreenPageLimit(3);

        // Swipes update the selected tab; the listener below handles the other direction.
        vpTeacherDetails.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabsMyTeacherDetails));

        tabsMyTeacherDetails.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Any position other than 0 or 1 falls through to the last branch and shows page
                // 2.
                if (tab.getPosition() == 0) {
                    vpTeacherDetails.setCurrentItem(0);
                    tvIconMyTeachers.setText("M");
                } else if (tab.getPosition() == 1) {
                    vpTeacherDetails.setCurrentItem(1);
                    tvIconMyTeachers.setText("H");
                } else {
                    vpTeacherDetails.setCurrentItem(2);
                    tvIconMyTeachers.setText("I");
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // A static field shared with the drawer code; it is overwritten on every resume, replacing
        // whatever value another screen left there.
        DrawerUtils.currentSelectedPosition = 142;
    }
}
