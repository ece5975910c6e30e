/*
 * Declares the app's single Room SQLite database: the entity classes that become its tables, the
 * schema version, and one abstract accessor per DAO, which Room implements. Callers get the shared
 * instance through getInstance, which builds it lazily on first use and returns the same object
 * afterwards. Every DAO then runs its statements against that one database. A schema version
 * change with no registered migration drops and recreates the tables, so cached rows are discarded
 * rather than carried over.
 */
package com.quadenix.macademy.database;

import android.content.Context;

import androidx.room.Database;
import androidx.room.Room;
import androidx.room.RoomDatabase;
import androidx.room.TypeConverters;

import com.quadenix.macademy.api.models.announcements.Announcements;
import com.quadenix.macademy.api.models.announcements.GetAllAnnouncementResponse;
import com.quadenix.macademy.api.models.askquestion.AskQuestionResponse;
import com.quadenix.macademy.api.models.askquestion.QueryResponse;
import com.quadenix.macademy.api.models.askquestion.Question;
import com.quadenix.macademy.api.models.askquestion.SelectedTopicResponse;
import com.quadenix.macademy.api.models.askquestion.Topic;
import com.quadenix.macademy.api.models.catalog.CatalogCourse;
import com.quadenix.macademy.api.models.catalog.CategoriesWithCourse;
import com.quadenix.macademy.api.models.catalog.GetCatalogCoursesResponse;
import com.quadenix.macademy.api.models.course.CourseLaunchPathResponse;
import com.quadenix.macademy.api.models.course.CourseSyncRequestTable;
import com.quadenix.macademy.api.models.dashboard.Dashboard;
import com.quadenix.macademy.api.models.faq.LearnerFAQ;
import com.quadenix.macademy.api.models.mycourse.CategoriesWithMyCourse;
import com.quadenix.macademy.api.models.mycourse.LearnerCourse;
import com.quadenix.macademy.api.models.mycourse.MyCourseResponse;
import com.quadenix.macademy.api.models.profile.GetLearnerByIdResponse;
import com.quadenix.macademy.api.models.profile.Learner;
import com.quadenix.macademy.api.models.virtualclass.AllTeachersWithContent;
import com.quadenix.macademy.api.models.virtualclass.TeacherAnnouncements;
import com.quadenix.macademy.api.models.virtualclass.TeacherContent;
import com.quadenix.macademy.api.models.virtualclass.TeacherQuery;
import com.quadenix.macademy.api.models.virtualclass.myteachers.ActiveTeacher;
import com.quadenix.macademy.api.models.virtualclass.myteachers.TeacherQueryReply;
import com.quadenix.macademy.database.dao.DashboardDetailsDao;
import com.quadenix.macademy.database.dao.LearnerFaqDao;
import com.quadenix.macademy.database.dao.LoginResponseDao;
import com.quadenix.macademy.database.dao.SyncTableDao;
import com.quadenix.macademy.database.dao.announcements.AnnouncementsResponseDao;
import com.quadenix.macademy.database.dao.announcements.GetAllAnnouncementsDao;
import com.quadenix.macademy.database.dao.askquestion.AskQuestionResponseDao;
import com.quadenix.macademy.database.dao.askquestion.QueryResponseDao;
import com.quadenix.macademy.database.dao.askquestion.QuestionsDao;
import com.quadenix.macademy.database.dao.askquestion.SelectedTopicResponseDao;
import com.quadenix.macademy.database.dao.askquestion.TopicsDao;
import com.quadenix.macademy.database.dao.catalog.CategoryResponseDao;
import com.quadenix.macademy.database.dao.catalog.CourseResponseDao;
import com.quadenix.macademy.database.dao.catalog.GetCatalogCourseResponseDao;
import com.quadenix.macademy.database.dao.coursesync.CourseSyncDao;
import com.quadenix.macademy.database.dao.mycourse.CategoryWithMyCourseResponseDao;
import com.quadenix.macademy.database.dao.mycourse.CourseLaunchPathDao;
import com.quadenix.macademy.database.dao.mycourse.GetMyCourseResponseDao;
import com.quadenix.macademy.database.dao.mycourse.LearnerCourseResponseDao;
import com.quadenix.macademy.database.dao.profile.GetLearnerByIdResponseDao;
import com.quadenix.macademy.database.dao.profile.LearnerDetailsDao;
import com.quadenix.macademy.database.dao.virtualclass.ActiveTeachersDao;
import com.quadenix.macademy.database.dao.virtualclass.TeacherAnnouncementsDao;
import com.quadenix.macademy.database.dao.virtualclass.TeacherQueryRepliesDao;
import com.quadenix.macademy.database.dao.virtualclass.TeachersContentDao;
import com.quadenix.macademy.database.dao.virtualclass.TeachersQueryDao;
import com.quadenix.macademy.database.dao.virtualclass.TeachersWithContentDao;
import com.quadenix.macademy.database.models.LoginResponseTable;
import com.quadenix.macademy.database.models.SyncTable;
import com.quadenix.macademy.utils.DateConvertors;

/**
 * Each listed class maps to one table, and a DAO can only query tables built from classes in this
 * list. Changing an entity's columns calls for raising version; with the destructive fallback set
 * in getInstance, existing rows in the tables are then lost on upgrade. exportSchema=false means
 * Room writes no schema file for this database. DateConvertors supplies the conversions Room
 * applies to field types that SQLite cannot store directly.
 */
@Database(entities = {LoginResponseTable.class,
        GetCatalogCoursesResponse.class,
        CategoriesWithCourse.class,
        CatalogCourse.class,
        Dashboard.class,
        GetAllAnnouncementResponse.class,
        Announcements.class,
        MyCourseResponse.class,
        CategoriesWithMyCourse.class,
        LearnerCourse.class,
        CourseLaunchPathResponse.class,
        AskQuestionResponse.class,
        Topic.class,
        Question.class,
        QueryResponse.class,
        SelectedTopicResponse.class,
        GetLearnerByIdResponse.class,
        Learner.class,
        LearnerFAQ.class,
        CourseSyncRequestTable.class,
        ActiveTeacher.class,
        TeacherQuery.class,
        TeacherContent.class,
        TeacherQueryReply.class,
        TeacherAnnouncements.class,
        AllTeachersWithContent.class,
        SyncTable.class},
        exportSchema = false,
        version = 16)
@TypeConverters(DateConvertors.class)
public abstract class BilyakAppDB extends RoomDatabase {

    // Null until the first getInstance call. It is volatile so that a thread which skips the lock
    // in getInstance sees a fully built database and not a reference published before construction
    // finished.
    private static volatile BilyakAppDB instance;
    // File name Room gives the SQLite database; opening under a different name would use a
    // different, empty file.
    private static String databaseName="bilyak_database";

    // Double-checked locking: the unlocked null test lets later calls skip the class lock, and the
    // second test inside the lock stops two threads that both saw null from building two
    // databases. Only the context from the call that builds the instance is used; contexts passed
    // on later calls are ignored.
    public static BilyakAppDB getInstance(Context context){

        if (instance == null){
            synchronized (BilyakAppDB.class){
                if (instance == null){
                    // allowMainThreadQueries lets DAO calls run on the UI thread instead of Room
                    // throwing IllegalStateException. fallbackToDestructiveMigration makes Room
                    // drop and recreate the tables when an upgrade to version 16 has no registered
                    // Migration.
                    instance = Room.databaseBuilder(context,
                            BilyakAppDB.class,
                            databaseName)
                            .allowMainThreadQueries()
                            .fallbackToDestructiveMigration()
                            .build();

                }
            }
        }

        return instance;
    }

    // These accessors have no access modifier, so only classes in this package can call them. Room
    // supplies each implementation, and each is bound to this database instance.
    abstract LoginResponseDao loginResponseDao();
    abstract GetCatalogCourseResponseDao getCategoriesResponseDao();
    abstract CategoryResponseDao categoryResponseDao();
    abstract CourseResponseDao courseResponseDao();
    abstract DashboardDetailsDao getDashboardDetailsDao();
    abstract AnnouncementsResponseDao getAnnouncementsResponseDao();
    abstract GetAllAnnouncementsDao getAllAnnouncementsDao();
    abstract GetMyCourseResponseDao getMyCourseResponseDao();
    abstract CategoryWithMyCourseResponseDao getCategoryWithMyCourseResponseDao();
    abstract LearnerCourseResponseDao getLearnerCourseResponseDao();
    abstract CourseLaunchPathDao getCourseLaunchPathDao();
    abstract AskQuestionResponseDao getAskQuestionResponseDao();
    abstract TopicsDao getTopicsDao();
    abstract QuestionsDao getQuestionsDao();
    abstract QueryResponseDao getQueryResponseDao();
    abstract SelectedTopicResponseDao getSelectedTopicResponseDao();
    abstract GetLearnerByIdResponseDao getLearnerByIdResponseDao();
    abstract LearnerDetailsDao getLearnerDetailsDao();
    abstract LearnerFaqDao getLearnerFaqDao();
    abstract CourseSyncDao getCourseSyncDao();
    abstract ActiveTeachersDao getActiveTeachersDao();
    abstract TeachersQueryDao getTeachersQueryDao();
    abstract TeachersContentDao getTeachersContentDao();
    abstract TeacherQueryRepliesDao getTeacherQueryRepliesDao();
    abstract TeacherAnnouncementsDao getTeacherAnnouncementsDao();
    abstract TeachersWithContentDao getTeachersWithContentDao();
    abstract SyncTableDao getSyncTableDao();

}
