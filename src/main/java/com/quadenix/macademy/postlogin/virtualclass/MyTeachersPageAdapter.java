/*
 * Supplies the fixed three pages of a teacher's workspace. Every page is built from the teacherId
 * given to the constructor; only the queries page also gets the name.
 */
package com.quadenix.macademy.postlogin.virtualclass;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quadenix.macademy.common.contactus.SmartFragmentStatePagerAdapter;
import com.quadenix.macademy.postlogin.virtualclass.myteacherdetails.AnnouncementFragment;
import com.quadenix.macademy.postlogin.virtualclass.myteacherdetails.ContentsFragment;
import com.quadenix.macademy.postlogin.virtualclass.myteacherdetails.QueriesFragment;

/**
 * The three pages of a teacher's workspace, in tab order: contents, announcements, queries.
 */
public class MyTeachersPageAdapter extends SmartFragmentStatePagerAdapter {

    private final int teacherId;
    private final String teacherName;

    public MyTeachersPageAdapter(FragmentManager fragmentManager, int teacherId, String teacherName) {
        super(fragmentManager);
        this.teacherId = teacherId;
        this.teacherName = teacherName;
    }

    @Override
    public Fragment getItem(int position) {
        // The tab order is contents, announcements, queries.
        if (position == 0) {
            return ContentsFragment.newInstance(teacherId);
        } else if (position == 1) {
            return AnnouncementFragment.newInstance(teacherId);
        }
        // Any position other than 0 or 1 falls through to the queries page.
        return QueriesFragment.newInstance(teacherId, teacherName);
    }

    @Override
    public int getCount() {
        // This count must match the cases in getItem.
        return 3;
    }
}
