/*
 * Caches server responses and local state in the app database behind one process-wide object:
 * initialiseInstance builds it once from the Application and collects every DAO, and getInstance
 * hands it out afterwards. Most writes go through InsertAsyncTask, which runs on an AsyncTask
 * background thread, picks the DAO call from a class token, and for lists usually clears old rows
 * first, sometimes scoped by an id set with setCategoryId. When a write finishes, the task reports
 * the token to a callback on the main thread. Reads call the DAOs directly on the caller's thread,
 * and several course lists are re-sorted in memory before they are returned.
 */
package com.quadenix.macademy.database;

import android.app.Application;
import android.os.AsyncTask;

import com.quadenix.macademy.api.interfaces.DatabaseDataDeleteCallBack;
import com.quadenix.macademy.api.interfaces.DatabaseDataInsertedCallBack;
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

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class AppDbRepository {
    private GetCatalogCourseResponseDao getCategoriesResponseDao;
    private CategoryResponseDao categoryResponseDao;
    private CourseResponseDao courseResponseDao;
    private DashboardDetailsDao dashboardDetailsDao;
    private GetAllAnnouncementsDao getAllAnnouncementsDao;
    private AnnouncementsResponseDao getAnnouncementsResponseDao;
    private GetMyCourseResponseDao getMyCourseResponseDao;
    private CategoryWithMyCourseResponseDao getCategoryWithMyCourseResponseDao;
    private LearnerCourseResponseDao getLearnerCourseResponseDao;
    private CourseLaunchPathDao courseLaunchPathDao;
    private AskQuestionResponseDao askQuestionResponseDao;
    private SelectedTopicResponseDao selectedTopicResponseDao;
    private TopicsDao topicsDao;
    private QuestionsDao questionsDao;
    private QueryResponseDao queryResponseDao;
    private GetLearnerByIdResponseDao getLearnerByIdResponseDao;
    private LearnerDetailsDao learnerDetailsDao;
    private CourseSyncDao courseSyncDao;
    private LearnerFaqDao learnerFaqDao;

    private ActiveTeachersDao activeTeachersDao;
    private TeachersWithContentDao teachersWithContentDao;
    private TeachersContentDao teachersContentDao;
    private TeachersQueryDao teachersQueryDao;
    private TeacherQueryRepliesDao teacherQueryRepliesDao;
    private TeacherAnnouncementsDao teacherAnnouncementsDao;
    private SyncTableDao syncTableDao;
    /**
     * Shared callback used by the insert methods that take no callback argument. Each task copies
     * it when the task is constructed, so replacing it later does not affect tasks already queued.
     */
    DatabaseDataInsertedCallBack dataInsertedCallBack;
    private static AppDbRepository instance;

    /**
     * Replaces the shared callback. A null value is allowed, because onPostExecute checks for null
     * before calling it.
     */
    public void setDataInsertedCallBack(DatabaseDataInsertedCallBack dataInsertedCallBack) {
        this.dataInsertedCallBack = dataInsertedCallBack;
    }

    /**
     * Synchronized and idempotent. Only the first call builds the repository, so a later call with
     * another Application is ignored.
     */
    public static synchronized void initialiseInstance(Application application){
        if(instance== null){
            instance= new AppDbRepository(application);
        }
    }

    /**
     * Fetches each DAO once from the database singleton. The DAOs are then held for the life of
     * the process, and every task and query reuses them.
     */
    private AppDbRepository(Application application) {
        BilyakAppDB appDB = BilyakAppDB.getInstance(application);
        getCategoriesResponseDao = appDB.getCategoriesResponseDao();
        categoryResponseDao = appDB.categoryResponseDao();
        courseResponseDao = appDB.courseResponseDao();
        dashboardDetailsDao = appDB.getDashboardDetailsDao();
        getAllAnnouncementsDao = appDB.getAllAnnouncementsDao();
        getAnnouncementsResponseDao = appDB.getAnnouncementsResponseDao();
        getMyCourseResponseDao = appDB.getMyCourseResponseDao();
        getCategoryWithMyCourseResponseDao = appDB.getCategoryWithMyCourseResponseDao();
        getLearnerCourseResponseDao = appDB.getLearnerCourseResponseDao();

        courseLaunchPathDao = appDB.getCourseLaunchPathDao();
        askQuestionResponseDao = appDB.getAskQuestionResponseDao();
        selectedTopicResponseDao = appDB.getSelectedTopicResponseDao();
        topicsDao = appDB.getTopicsDao();
        questionsDao = appDB.getQuestionsDao();
        queryResponseDao = appDB.getQueryResponseDao();
        getLearnerByIdResponseDao = appDB.getLearnerByIdResponseDao();
        learnerDetailsDao = appDB.getLearnerDetailsDao();
        courseSyncDao = appDB.getCourseSyncDao();
        learnerFaqDao = appDB.getLearnerFaqDao();
        activeTeachersDao = appDB.getActiveTeachersDao();
        teachersWithContentDao = appDB.getTeachersWithContentDao();
        teachersContentDao = appDB.getTeachersContentDao();
        teachersQueryDao = appDB.getTeachersQueryDao();
        teacherQueryRepliesDao = appDB.getTeacherQueryRepliesDao();
        teacherAnnouncementsDao = appDB.getTeacherAnnouncementsDao();
        syncTableDao = appDB.getSyncTableDao();
    }

    /**
     * Throws IllegalStateException until initialiseInstance has run at least once. After that it
     * always returns the same object.
     */
    public static synchronized AppDbRepository getInstance() {
        if(instance== null){
            throw new IllegalStateException(AppDbRepository.class.getSimpleName()+
                    " is not initialized, call initializeInstance(..) method first.");
        }
        return instance;
    }

    /**
     * Runs asynchronously. The callback, if not null, fires on the main thread after all the
     * deletes in DeleteAsyncTask have completed.
     */
    public void deleteAllUserDetails(DatabaseDataDeleteCallBack databaseDataDeleteCallBack) {
        new DeleteAsyncTask(databaseDataDeleteCallBack).execute();
    }

    /**
     * Static nested class, so it holds no reference to the repository. It gets everything it needs
     * through its constructor, and categoryId is the only optional setting.
     */
    private static class InsertAsyncTask<T> extends AsyncTask<T, Void, Void> {

        /**
         * Typed as Object because one task class serves every DAO. It must be the DAO that matches
         * className, or the cast in doInBackground throws ClassCastException on the worker thread.
         */
        private Object mAsyncTaskDao;
        private DatabaseDataInsertedCallBack dataInsertedCallBack;
        /**
         * Compared with == against exact classes, so a subclass token or an unlisted class matches
         * no branch. In that case no database work happens, but the callback still fires.
         */
        private Class<?>  className;
        /**
         * Defaults to 0 when setCategoryId is not called. The value is reused as a topic id,
         * teacher id or query id, depending on the branch.
         */
        private int categoryId = 0;

        InsertAsyncTask(Object mAsyncTaskDao, Class<?> className, DatabaseDataInsertedCallBack dataInsertedCallBack) {
            this.mAsyncTaskDao = mAsyncTaskDao;
            this.className = className;
            this.dataInsertedCallBack = dataInsertedCallBack;
        }

        /**
         * Must be called before execute, because doInBackground reads the field on the worker
         * thread.
         */
        void setCategoryId(int categoryId) {
            this.categoryId = categoryId;
        }

        /**
         * Only params[0] is used, and it is either one entity or a List of entities. Branches that
         * delete before inserting replace rows rather than merge them; Dashboard, MyCourseResponse
         * and SyncTable insert without a delete.
         */
        @SafeVarargs
        @Override
        protected final Void doInBackground(T... params) {

            // The login row is cleared before each insert, so the table keeps at most the one row
            // inserted last.
            if (className == LoginResponseTable.class){
                ((LoginResponseDao) mAsyncTaskDao).deleteAll();
                ((LoginResponseDao) mAsyncTaskDao).insert((LoginResponseTable) params[0]);
            }
            else if (className == GetCatalogCoursesResponse.class){
                ((GetCatalogCourseResponseDao) mAsyncTaskDao).deleteAll();
                ((GetCatalogCourseResponseDao) mAsyncTaskDao).insert((GetCatalogCoursesResponse) params[0]);
            }

            else if (className == CategoriesWithCourse.class){
                // A list replaces the whole table, as insertCategoriesListResponse sends. A single
                // object, as sent by updateCategoriesWithCourse, is inserted with no delete.
                if(params[0] instanceof List){
                    ((CategoryResponseDao) mAsyncTaskDao).deleteAll();
                    ((CategoryResponseDao) mAsyncTaskDao).insertAll((List<CategoriesWithCourse>) params[0]);
                }
                else {
                    ((CategoryResponseDao) mAsyncTaskDao).insert((CategoriesWithCourse)params[0]);
                }
            }

            else if (className == CatalogCourse.class){
                // For a list, deleteAll receives the categoryId set by insertCourseListResponse,
                // then the new list is inserted. A single course from insertCatalogCourse is
                // inserted directly.
                if(params[0] instanceof List){
                    ((CourseResponseDao) mAsyncTaskDao).deleteAll(categoryId);
                    ((CourseResponseDao) mAsyncTaskDao).insertAll((List<CatalogCourse>) params[0]);
                }
                else {
                    ((CourseResponseDao) mAsyncTaskDao).insert((CatalogCourse) params[0]);
                }
            }
            else if (className == Dashboard.class){
                ((DashboardDetailsDao) mAsyncTaskDao).insert((Dashboard) params[0]);
            }
            else if (className == GetAllAnnouncementResponse.class){
                ((GetAllAnnouncementsDao) mAsyncTaskDao).insert((GetAllAnnouncementResponse) params[0]);
            }
            else if (className == Announcements.class){
                ((AnnouncementsResponseDao) mAsyncTaskDao).deleteAll();
                ((AnnouncementsResponseDao) mAsyncTaskDao).insertAll((List<Announcements>) params[0]);
            }
            else if (className == MyCourseResponse.class){
                ((GetMyCourseResponseDao) mAsyncTaskDao).insert((MyCourseResponse) params[0]);
            }
            else if (className == CategoriesWithMyCourse.class){
                // A list from insertCategoriesWithMyCourseList clears the table first. A single
                // object from updateCategoriesWithMyCourse is inserted alone.
                if(params[0] instanceof List){
                    ((CategoryWithMyCourseResponseDao) mAsyncTaskDao).deleteAll();
                    ((CategoryWithMyCourseResponseDao) mAsyncTaskDao).insertAll((List<CategoriesWithMyCourse>) params[0]);
                }
                else {
                    ((CategoryWithMyCourseResponseDao) mAsyncTaskDao).insert((CategoriesWithMyCourse)params[0]);
                }
            }
            else if (className == LearnerCourse.class){
                // For a list, deleteAll receives the categoryId given to
                // insertLearnerCourseListResponse. A single course from updateLearnerCourse is
                // inserted without a delete.
                if(params[0] instanceof List){
                    ((LearnerCourseResponseDao) mAsyncTaskDao).deleteAll(categoryId);
                    ((LearnerCourseResponseDao) mAsyncTaskDao).insertAll((List<LearnerCourse>) params[0]);
                }
                else {
                    ((LearnerCourseResponseDao) mAsyncTaskDao).insert((LearnerCourse) params[0]);
                }
            }
            else if (className == CourseLaunchPathResponse.class){
                ((CourseLaunchPathDao) mAsyncTaskDao).insert((CourseLaunchPathResponse) params[0]);
            }
            else if (className == AskQuestionResponse.class){
                ((AskQuestionResponseDao) mAsyncTaskDao).insert((AskQuestionResponse) params[0]);
            }
            else if (className == SelectedTopicResponse.class){
                ((SelectedTopicResponseDao) mAsyncTaskDao).insert((SelectedTopicResponse) params[0]);
            }
            else if (className == Topic.class){
                // A list from insertTopicsList replaces all topics. A single topic from
                // insertTopic is inserted with no delete.
                if(params[0] instanceof List){
                    ((TopicsDao) mAsyncTaskDao).deleteAll();
                    ((TopicsDao) mAsyncTaskDao).insertAll((List<Topic>) params[0]);
                }
                else {
                    ((TopicsDao) mAsyncTaskDao).insert((Topic) params[0]);
                }
            }
            else if (className == Question.class){
                ((QuestionsDao) mAsyncTaskDao).deleteAll(categoryId+"");
                ((QuestionsDao) mAsyncTaskDao).insertAll((List<Question>) params[0]);
            }
            else if (className == QueryResponse.class){
                // categoryId carries the topicId here and is turned into a String by
                // concatenation, so topic 12 becomes "12" for deleteAll.
                if(params[0] instanceof List){
                    ((QueryResponseDao) mAsyncTaskDao).deleteAll(categoryId+"");
                    ((QueryResponseDao) mAsyncTaskDao).insertAll((List<QueryResponse>) params[0]);
                }
                else {
                    ((QueryResponseDao) mAsyncTaskDao).insert((QueryResponse) params[0]);
                }
            }
            else if (className == GetLearnerByIdResponse.class){
                ((GetLearnerByIdResponseDao) mAsyncTaskDao).insert((GetLearnerByIdResponse) params[0]);
            }
            else if (className == Learner.class){
                ((LearnerDetailsDao) mAsyncTaskDao).insert((Learner) params[0]);
            }
            else if (className == CourseSyncRequestTable.class){
                ((CourseSyncDao) mAsyncTaskDao).insert((CourseSyncRequestTable) params[0]);
            }
            else if (className == LearnerFAQ.class){
                ((LearnerFaqDao) mAsyncTaskDao).insertAll((List<LearnerFAQ>) params[0]);
            }
            else if (className == ActiveTeacher.class){
                ((ActiveTeachersDao) mAsyncTaskDao).deleteAll();
                ((ActiveTeachersDao) mAsyncTaskDao).insertAll((List<ActiveTeacher>) params[0]);
            }
            else if (className == AllTeachersWithContent.class){
                // A list from insertTeacherWithContentList clears the table first. A single object
                // from updateTeacherWithContent is inserted without a delete.
                if(params[0] instanceof List){
                    ((TeachersWithContentDao) mAsyncTaskDao).deleteAll();
                    ((TeachersWithContentDao) mAsyncTaskDao).insertAll((List<AllTeachersWithContent>) params[0]);
                }
                else {
                    ((TeachersWithContentDao) mAsyncTaskDao).insert((AllTeachersWithContent) params[0]);
                }
            }
            else if (className == TeacherContent.class){
                ((TeachersContentDao) mAsyncTaskDao).deleteContent(categoryId);
                ((TeachersContentDao) mAsyncTaskDao).insertAll((List<TeacherContent>) params[0]);
            }
            else if (className == TeacherQuery.class){
                // For a list, deleteQueries receives the teacherId set by insertTeacherQueries. A
                // single query from insertTeacherQuery is inserted without a delete.
                if(params[0] instanceof List){
                    ((TeachersQueryDao) mAsyncTaskDao).deleteQueries(categoryId);
                    ((TeachersQueryDao) mAsyncTaskDao).insertAll((List<TeacherQuery>) params[0]);
                }
                else {
                    ((TeachersQueryDao) mAsyncTaskDao).insert((TeacherQuery) params[0]);
                }

            }
            else if (className == TeacherQueryReply.class){
                // categoryId carries the queryId passed to insertTeacherQueryRepliesList.
                if(params[0] instanceof List){
                    ((TeacherQueryRepliesDao) mAsyncTaskDao).deleteAll(categoryId);
                    ((TeacherQueryRepliesDao) mAsyncTaskDao).insertAll((List<TeacherQueryReply>) params[0]);
                }
                else {
                    ((TeacherQueryRepliesDao) mAsyncTaskDao).insert((TeacherQueryReply) params[0]);
                }
            }
            else if (className == TeacherAnnouncements.class){
                // Handles only a List. categoryId carries the teacherId passed to
                // insertTeacherAnnouncements.
                if(params[0] instanceof List){
                    ((TeacherAnnouncementsDao) mAsyncTaskDao).deleteAll(categoryId);
                    ((TeacherAnnouncementsDao) mAsyncTaskDao).insertAll((List<TeacherAnnouncements>) params[0]);
                }
            }
            else if (className == SyncTable.class){
                ((SyncTableDao) mAsyncTaskDao).insert((SyncTable) params[0]);
            }

            return null;
        }

        /**
         * AsyncTask calls this on the main thread, so the callback can touch UI. The token tells a
         * shared listener which table changed.
         */
        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            if(dataInsertedCallBack != null){
                dataInsertedCallBack.onDataInsertedCallBack(className);
            }
        }
    }

    /**
     * Not static, because doInBackground reads the repository's DAO fields directly instead of
     * taking them through its constructor.
     */
    private class DeleteAsyncTask<T> extends AsyncTask<T,Void ,Void>
    {
        private DatabaseDataDeleteCallBack databaseDataDeleteCallBack;

        DeleteAsyncTask(DatabaseDataDeleteCallBack databaseDataDeleteCallBack) {
            this.databaseDataDeleteCallBack = databaseDataDeleteCallBack;
        }

        @SafeVarargs
        @Override
        protected final Void doInBackground(T... params) {
            // Clears only these ten DAOs. The announcement, topic, question, FAQ, teacher,
            // course-sync and sync-table DAOs are not called here.
            getCategoriesResponseDao.deleteAll();
            categoryResponseDao.deleteAll();
            courseResponseDao.deleteAllCourses();
            getMyCourseResponseDao.deleteAll();
            getCategoryWithMyCourseResponseDao.deleteAll();
            getLearnerCourseResponseDao.deleteAllCourses();
            dashboardDetailsDao.deleteAll();
            courseLaunchPathDao.deleteAllLaunchPaths();
            getLearnerByIdResponseDao.deleteAll();
            learnerDetailsDao.deleteAll();

            return null;
        }

        @Override
        protected void onPostExecute(Void v) {
            super.onPostExecute(v);
            // A null callback is allowed, and then the delete finishes silently.
            if(databaseDataDeleteCallBack != null){
                databaseDataDeleteCallBack.onDataDeletedCallBack();
            }
        }
    }

    //Local Dashboard Details
    public Dashboard getLocalDashboardDetails(String learnerId) {
        // Runs on the caller's thread, like every read below, unlike the inserts.
        return dashboardDetailsDao.getDashboardDetails(learnerId);
    }

    public Learner getLocalLearnerDetails(String learnerId) {
        // learnerId is parsed with Integer.valueOf, so a non-numeric id throws
        // NumberFormatException.
        return learnerDetailsDao.getLearnerDetails(Integer.valueOf(learnerId));
    }

    public CourseLaunchPathResponse findRecentCourse() {
        return courseLaunchPathDao.findRecentCourse();
    }

    public Topic getTopic(String topicId){
        return topicsDao.getTopic(topicId);
    }

    public List<Topic> getTopicList() {
        return topicsDao.getTopicList();
    }

    public List<Question> getQuestionList(String topicId) {
        return questionsDao.getQuestionList(topicId);
    }

    public List<QueryResponse> getQueryResponseList(String topicId) {
        return queryResponseDao.getQueryResponseList(topicId);
    }

    public Question getQuestionDetails(String questionId) {
        return questionsDao.getQuestionDetails(questionId);
    }

    public CourseLaunchPathResponse getLaunchPathDetails(int courseId) {
        return courseLaunchPathDao.findCourseLaunchPathResponseForCourse(courseId);
    }

    public CourseLaunchPathResponse getLaunchPathDetailsForLearner(String learnerId, int launchCourseID) {
        return courseLaunchPathDao.findCourseLaunchPathResponseForCourse(learnerId, launchCourseID);
    }

    public int getDownloadedCourseCount(String userpath) {
        // userpath is passed through unchanged as the only filter.
        return courseLaunchPathDao.getDownloadedCourseCount(userpath);
    }

    public CategoriesWithCourse getCategoryResponseTableForCategoryId(int catId){
        return categoryResponseDao.findCategoryResponseForCategory(catId);
    }

    public CategoriesWithMyCourse getCategoryForMyCourse(int catId){
        return getCategoryWithMyCourseResponseDao.findCategoryResponseForCategory(catId);
    }

    /**
     * Returns the DAO list after sorting it twice in place. The first pass orders by name, and the
     * second orders by statusOrder from high to low. Collections.sort is stable, so courses with
     * equal statusOrder keep the alphabetical order from the first pass.
     */
    public List<LearnerCourse> getMyCoursesListForCategory(int category_id) {
        List<LearnerCourse> courseList = getLearnerCourseResponseDao.findCourseResponseListForCategory(category_id);
        // Names starting with a letter come before others, and names in the same group are
        // compared trimmed and lower-cased. Each name must be non-blank, because charAt(0) on an
        // empty trimmed name throws.
        Collections.sort(courseList, (o1, o2) -> {
            boolean isFirstCharIsLetter = Character.isLetter(o1.getCourseName().trim().charAt(0));
            boolean isSecondCharLetter = Character.isLetter(o2.getCourseName().trim().charAt(0));
            if ((isFirstCharIsLetter && isSecondCharLetter) || (!isFirstCharIsLetter && !isSecondCharLetter)) {
                return o1.getCourseName().toLowerCase().trim().compareTo(o2.getCourseName().toLowerCase().trim());
            } else {
                if (isFirstCharIsLetter) return -1;
                else
                    return 1;
            }
        });

        // Example: "beta" with 2, "Alpha" with 0 and "1course" with 2. The first pass gives Alpha,
        // beta, 1course; this pass then gives beta, 1course, Alpha.
        Collections.sort(courseList, (o1, o2) -> {
            // Writes 0 into a stored object whose statusOrder is null, so a null sorts as the
            // lowest order and the caller receives 0 afterwards.
            if (o1.getStatusOrder() == null) {
                o1.setStatusOrder(0);
            }
            if (o2.getStatusOrder() == null) {
                o2.setStatusOrder(0);
            }
            if (o1.getStatusOrder() < o2.getStatusOrder()) {
                return 1;
            } else if (o1.getStatusOrder() > o2.getStatusOrder()) {
                return -1;
            } else {
                // Reached only when both orders are equal, so this returns 0 and the stable sort
                // keeps the name order.
                return o1.getStatusOrder().compareTo(o2.getStatusOrder());
            }
        });
        return courseList;
    }

    public List<LearnerCourse> getStartCoursesListForCategory(int learnerId) {
        List<LearnerCourse> courseList = new ArrayList<>();
        // Returns whatever list the DAO gives, unsorted.
        courseList = getLearnerCourseResponseDao.getStartCoursesListForCategory(learnerId);
        return courseList;
    }

    /**
     * Uses the same two-pass ordering as getMyCoursesListForCategory. Note that the DAO takes
     * catId first and userId second, the reverse of this method's parameters.
     */
    public List<LearnerCourse> getMyOfflineCourse(int userId, String catId) {
        List<LearnerCourse> courseList = getLearnerCourseResponseDao.findMyOfflineCourse(catId, userId);
        // Letter-initial names come first, then case-insensitive trimmed order. A blank name
        // throws in charAt(0).
        Collections.sort(courseList, (o1, o2) -> {
            boolean isFirstCharIsLetter = Character.isLetter(o1.getCourseName().trim().charAt(0));
            boolean isSecondCharLetter = Character.isLetter(o2.getCourseName().trim().charAt(0));
            if ((isFirstCharIsLetter && isSecondCharLetter) || (!isFirstCharIsLetter && !isSecondCharLetter)) {
                return o1.getCourseName().toLowerCase().trim().compareTo(o2.getCourseName().toLowerCase().trim());
            } else {
                if (isFirstCharIsLetter) return -1;
                else
                    return 1;
            }
        });

        // A null statusOrder is written back as 0, as in the other sorts of this file.
        Collections.sort(courseList, (o1, o2) -> {
            if (o1.getStatusOrder() == null) {
                o1.setStatusOrder(0);
            }
            if (o2.getStatusOrder() == null) {
                o2.setStatusOrder(0);
            }
            // Higher statusOrder sorts first, and ties keep the name order from the previous
            // stable sort.
            if (o1.getStatusOrder() < o2.getStatusOrder()) {
                return 1;
            } else if (o1.getStatusOrder() > o2.getStatusOrder()) {
                return -1;
            } else {
                return o1.getStatusOrder().compareTo(o2.getStatusOrder());
            }
        });
        return courseList;
    }

    public LearnerCourse getMyCourses(int id,int learnerId){
        // The DAO takes learnerId first and the course id second, the reverse of this method's
        // parameters.
        return getLearnerCourseResponseDao.findCourseResponseForCourse(learnerId,id);
    }

    /**
     * Same ordering as the other course lists: by name first, then stable by descending
     * statusOrder.
     */
    public List<LearnerCourse> getMyCoursesList(int category_id, String catName) {
        List<LearnerCourse> courseList = getLearnerCourseResponseDao.getMyCourseList(category_id, catName);

        /*****Sort Alphabetically******/

        Collections.sort(courseList, (o1, o2) -> {
            // Letter-initial names sort before the others, and ties within a group use trimmed
            // lower-case comparison. Each name must be non-blank.
            boolean isFirstCharIsLetter = Character.isLetter(o1.getCourseName().trim().charAt(0));
            boolean isSecondCharLetter = Character.isLetter(o2.getCourseName().trim().charAt(0));
            if ((isFirstCharIsLetter && isSecondCharLetter) || (!isFirstCharIsLetter && !isSecondCharLetter)) {
                return o1.getCourseName().toLowerCase().trim().compareTo(o2.getCourseName().toLowerCase().trim());
            } else {
                if (isFirstCharIsLetter) return -1;
                else
                    return 1;
            }
        });

        // Returns 0 on equal orders, so the alphabetical order from the first pass survives within
        // each status group.
        Collections.sort(courseList, (o1, o2) -> {
            if (o1.getStatusOrder()==null) {
                o1.setStatusOrder(0);
            }
            if (o2.getStatusOrder()==null) {
                o2.setStatusOrder(0);
            }
            if (o1.getStatusOrder() < o2.getStatusOrder()) {
                return 1;
            } else if (o1.getStatusOrder() > o2.getStatusOrder()) {
                return -1;
            } else {
                return 0;
            }
        });

        return courseList;
    }

    public List<LearnerCourse> getMyRecentCoursesList(String learnerId) {
        // Returned in the DAO's order, with no re-sorting.
        return getLearnerCourseResponseDao.getRecentCourseList(learnerId);
    }

    /**
     * Hold the last list fetched by the getters below. Each call overwrites the field, and the
     * caller gets the same list object.
     */
    private List<CategoriesWithMyCourse> categoriesWithMyCourseList;
    private List<CategoriesWithCourse> categoryResponseList;

    public List<CategoriesWithMyCourse> getCategoriesWithMyCourseList(String learnerId) {
        categoriesWithMyCourseList  = getCategoryWithMyCourseResponseDao.getAllCategoryResponse(learnerId);
        return categoriesWithMyCourseList;
    }

    public List<CategoriesWithMyCourse> getFilteredMyCategoryResponse(String filter, String learnerId) {
        categoriesWithMyCourseList  = getCategoryWithMyCourseResponseDao.getFilteredMyCategoryResponse(filter, learnerId);
        return categoriesWithMyCourseList;
    }

    public List<CategoriesWithMyCourse> getOfflineCategoriesWithMyCourseList(String learnerId) {
        categoriesWithMyCourseList  = getCategoryWithMyCourseResponseDao.getAllOfflineCategory(learnerId);
        return categoriesWithMyCourseList;
    }

    public List<CategoriesWithMyCourse> getMyStartedCourse() {
        categoriesWithMyCourseList  = getCategoryWithMyCourseResponseDao.getAllStartedCourse();
        return categoriesWithMyCourseList;
    }

    public Integer getOfflineCourseCountForCategory(Integer catId,String name){
        // name is parsed with Integer.parseInt, so it must hold digits; otherwise
        // NumberFormatException is thrown.
        return getCategoryWithMyCourseResponseDao.getAllOfflineCourseCountForCategory(catId, Integer.parseInt(name));
    }

    public Integer getStartedCourseCountForCategory(Integer catId){
        return getCategoryWithMyCourseResponseDao.getAllStartedCourseCountForCategory(catId);
    }

    public List<CategoriesWithCourse> getCategoryResponseList(String learnerId){
        categoryResponseList = categoryResponseDao.getAllCategoryResponse(learnerId);
        return categoryResponseList;
    }

    public List<CategoriesWithCourse> getFilteredCatalogCategories(String filter, String learnerId){
        categoryResponseList = categoryResponseDao.getFilteredCatalogCategories(filter,learnerId);
        return categoryResponseList;
    }

    /**
     * Notifies the callback passed in, not the shared one. The try only catches exceptions thrown
     * by execute itself, not failures inside doInBackground, which happen later on the worker
     * thread.
     */
    public void insertCourseSyncRequest(CourseSyncRequestTable courseSyncRequestTable, DatabaseDataInsertedCallBack dataInsertedCallBack) {
        try {
            new InsertAsyncTask<>(courseSyncDao, CourseSyncRequestTable.class, dataInsertedCallBack).execute(courseSyncRequestTable);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertAskQuestionResponse(AskQuestionResponse askQuestionResponse){
        try {
            // Inserted with no delete first, and the shared callback receives
            // AskQuestionResponse.class.
            new InsertAsyncTask<>(askQuestionResponseDao, AskQuestionResponse.class, dataInsertedCallBack).execute(askQuestionResponse);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertSelectedTopicResponsee(SelectedTopicResponse selectedTopicResponse){
        try {
            new InsertAsyncTask<>(selectedTopicResponseDao, SelectedTopicResponse.class, dataInsertedCallBack).execute(selectedTopicResponse);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * topicId travels as the task's categoryId and becomes the String key that clears the old
     * responses before the list is inserted.
     */
    public void insertQueryResponseList(List<QueryResponse> queryResponseList, int topicId){
        try {
            InsertAsyncTask<List<QueryResponse>> insertAsyncTask = new InsertAsyncTask<>(queryResponseDao, QueryResponse.class, dataInsertedCallBack);
            insertAsyncTask.setCategoryId(topicId);
            insertAsyncTask.execute(queryResponseList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Replaces every stored topic with this list.
     */
    public void insertTopicsList(List<Topic> topicList){
        try {
            new InsertAsyncTask<>(topicsDao, Topic.class, dataInsertedCallBack).execute(topicList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserts one topic without clearing the others.
     */
    public void insertTopic(Topic topic){
        try {
            new InsertAsyncTask<>(topicsDao, Topic.class, dataInsertedCallBack).execute(topic);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the questions for topicId, turned into a String, then inserts the list.
     */
    public void insertQuestionList(List<Question> questionList, int topicId){
        try {
            InsertAsyncTask<List<Question>> insertAsyncTask = new InsertAsyncTask<>(questionsDao, Question.class, dataInsertedCallBack);
            insertAsyncTask.setCategoryId(topicId);
            insertAsyncTask.execute(questionList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Takes its own callback. A single QueryResponse goes to the no-delete insert branch.
     */
    public void insertQueryResponse(QueryResponse queryResponse, int topicId,DatabaseDataInsertedCallBack dataInsertedCallBack){
        try {
            InsertAsyncTask<QueryResponse> insertAsyncTask = new InsertAsyncTask<>
                    (queryResponseDao, QueryResponse.class, dataInsertedCallBack);

            insertAsyncTask.setCategoryId(topicId);
            insertAsyncTask.execute(queryResponse);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The dashboard row is inserted without deleting earlier rows, and the shared callback
     * receives Dashboard.class.
     */
    public void insertDashboardDetails(String userPath, Dashboard dashboard) {
        try {
            if(dashboard != null){
                findRecentCourse();
            }
            new InsertAsyncTask<>(dashboardDetailsDao, Dashboard.class, dataInsertedCallBack).execute(dashboard);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports completion to the given callback rather than the shared one.
     */
    public void insertLearnerDetailsResponse(GetLearnerByIdResponse getLearnerByIdResponse,
                                             DatabaseDataInsertedCallBack databaseDataInsertedCallBack) {
        try {
            new InsertAsyncTask<>(getLearnerByIdResponseDao, GetLearnerByIdResponse.class,
                    databaseDataInsertedCallBack).execute(getLearnerByIdResponse);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertLearnerDetails(Learner learner) {
        try {
            new InsertAsyncTask<>(learnerDetailsDao, Learner.class, dataInsertedCallBack).execute(learner);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * courseLaunchPathResponse must not be null, because getCategoryCourseId is read before the
     * task is created.
     */
    public void insertCourseLaunchPathResponse(CourseLaunchPathResponse courseLaunchPathResponse) {
        try {
            InsertAsyncTask<CourseLaunchPathResponse> insertObject = new InsertAsyncTask<>(courseLaunchPathDao, CourseLaunchPathResponse.class, dataInsertedCallBack);
            insertObject.setCategoryId(courseLaunchPathResponse.getCategoryCourseId());
            insertObject.execute(courseLaunchPathResponse);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Saves on the caller's thread, so a read right after sees the row; no callback is told.
     */
    public void saveCourseLaunchPath(CourseLaunchPathResponse courseLaunchPathResponse) {
        courseLaunchPathDao.insert(courseLaunchPathResponse);
    }

    /**
     * Runs synchronously on the caller's thread. Any exception is printed and not rethrown, so the
     * caller cannot tell whether the row was removed.
     */
    public void deleteCourseLaunchPath(CourseLaunchPathResponse launchPath) {
        try {
            courseLaunchPathDao.delete(launchPath);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The caller supplies the token, which must be GetCatalogCoursesResponse.class for the
     * replace-all branch to run.
     */
    public void insertGetCategoriesResponse(Class getCategoriesResponseClass, GetCatalogCoursesResponse getCatalogCoursesResponse) {
        try {
            new InsertAsyncTask<>(getCategoriesResponseDao, getCategoriesResponseClass, dataInsertedCallBack).execute(getCatalogCoursesResponse);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The token must be MyCourseResponse.class. That branch inserts without deleting first.
     */
    public void insertGetMyCourseResponse(Class getMyCourseResponseClass, MyCourseResponse myCourseResponse) {
        try {
            new InsertAsyncTask<>(getMyCourseResponseDao, getMyCourseResponseClass, dataInsertedCallBack).execute(myCourseResponse);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The token must be CategoriesWithMyCourse.class, so that the list branch clears the table
     * before inserting.
     */
    public void insertCategoriesWithMyCourseList(Class getCategoryResponseTableClass, List<CategoriesWithMyCourse> categoryResponseList) {
        try {
            new InsertAsyncTask<>(getCategoryWithMyCourseResponseDao, getCategoryResponseTableClass, dataInsertedCallBack).execute(categoryResponseList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The token must be CategoriesWithCourse.class, so that the whole category table is replaced
     * by this list.
     */
    public void insertCategoriesListResponse(Class categoryResponseClass, List<CategoriesWithCourse> categoryResponseList) {
        try {
            new InsertAsyncTask<>(categoryResponseDao, categoryResponseClass, dataInsertedCallBack).execute(categoryResponseList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single course is inserted without a delete, and the given callback is notified.
     */
    public void insertCatalogCourse(CatalogCourse catalogCourse,DatabaseDataInsertedCallBack dataInsertedCallBack){
        try {
            new InsertAsyncTask<>(courseResponseDao, CatalogCourse.class, dataInsertedCallBack).execute(catalogCourse);
        }
        catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The token must be CatalogCourse.class. categoryId is set before execute so that the worker's
     * deleteAll sees it.
     */
    public void insertCourseListResponse(Class courseResponseClass, List<CatalogCourse> courseResponseList,int categoryId) {
        try {
            InsertAsyncTask<List<CatalogCourse>> insertObject = new InsertAsyncTask<>
                    (courseResponseDao, courseResponseClass, dataInsertedCallBack);
            insertObject.setCategoryId(categoryId);
            insertObject.execute(courseResponseList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The token must be LearnerCourse.class. categoryId scopes the deleteAll that runs before the
     * list insert.
     */
    public void insertLearnerCourseListResponse(Class courseResponseClass, List<LearnerCourse> courseResponseList,int categoryId) {
        try {
            InsertAsyncTask<List<LearnerCourse>> insertObject = new InsertAsyncTask<>(getLearnerCourseResponseDao, courseResponseClass, dataInsertedCallBack);
            insertObject.setCategoryId(categoryId);
            insertObject.execute(courseResponseList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<CatalogCourse> getCourseResponseList(int categoryId,String search) {
        // search must not be null, because equalsIgnoreCase is called on it. An empty string lists
        // the whole category, and any other text goes to the search query.
        if(search.equalsIgnoreCase("")){
            return courseResponseDao.findCourseResponseListForCategory(categoryId);
        }
        else{
            return courseResponseDao.searchCourseResponseListForCategory(categoryId,search);
        }
    }

    /**
     * The class token must be LearnerFAQ.class. FAQs are inserted without a delete first. Notifies
     * the callback passed in, not the shared dataInsertedCallBack.
     */
    public void insertLearnerFaqListResponse(Class learnerFAQClass, List<LearnerFAQ> learnerFAQList, DatabaseDataInsertedCallBack dataInsertedCallBack) {
        try {
            new InsertAsyncTask<>(learnerFaqDao, learnerFAQClass, dataInsertedCallBack).execute(learnerFAQList);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Inserted without clearing earlier responses.
     */
    public void insertGetAllAnnouncementResponse(GetAllAnnouncementResponse getAllAnnouncementResponse) {
        try {
            new InsertAsyncTask<>(getAllAnnouncementsDao, GetAllAnnouncementResponse.class, dataInsertedCallBack).execute(getAllAnnouncementResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The list replaces all stored announcements.
     */
    public void insertAnnouncementsResponse(List<Announcements> getAllAnnouncementResponse) {
        try {
            new InsertAsyncTask<>(getAnnouncementsResponseDao, Announcements.class, dataInsertedCallBack).execute(getAllAnnouncementResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<Announcements> getLocalAnnouncements(){
        return getAnnouncementsResponseDao.getAllAnnouncements();
    }

    public void insertActiveTeachersList(List<ActiveTeacher> activeTeacherList) {
        try {
            // The list replaces every stored active teacher.
            new InsertAsyncTask<>(activeTeachersDao, ActiveTeacher.class, dataInsertedCallBack).execute(activeTeacherList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void insertTeacherWithContentList(List<AllTeachersWithContent> allTeachersWithContentList) {
        try {
            // A list clears the teacher-with-content table before inserting.
            new InsertAsyncTask<>(teachersWithContentDao, AllTeachersWithContent.class, dataInsertedCallBack).execute(allTeachersWithContentList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * One object goes to the no-delete insert branch, and the given callback is notified.
     */
    public void updateTeacherWithContent(AllTeachersWithContent allTeachersWithContent,DatabaseDataInsertedCallBack dataInsertedCallBack) {
        try {
            new InsertAsyncTask<>(teachersWithContentDao, AllTeachersWithContent.class, dataInsertedCallBack).execute(allTeachersWithContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * teacherId becomes the task's categoryId and is handed to deleteContent before the list is
     * inserted.
     */
    public void insertTeacherContents(Integer teacherId,List<TeacherContent> teacherContent) {
        try {
            InsertAsyncTask<List<TeacherContent>> insertAsyncTask = new InsertAsyncTask<>(teachersContentDao,TeacherContent.class,dataInsertedCallBack);
            insertAsyncTask.setCategoryId(teacherId);
            insertAsyncTask.execute(teacherContent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * teacherId scopes deleteQueries before the new queries are inserted.
     */
    public void insertTeacherQueries(Integer teacherId, List<TeacherQuery> teacherQueries) {
        try {
            InsertAsyncTask<List<TeacherQuery>> insertAsyncTask = new InsertAsyncTask<>(teachersQueryDao,TeacherQuery.class,dataInsertedCallBack);
            insertAsyncTask.setCategoryId(teacherId);
            insertAsyncTask.execute(teacherQueries);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single query is inserted with no delete, and the given callback is notified.
     */
    public void insertTeacherQuery(TeacherQuery teacherQuery,DatabaseDataInsertedCallBack dataInsertedCallBack) {
        try {
            new InsertAsyncTask<>(teachersQueryDao,TeacherQuery.class,dataInsertedCallBack).execute(teacherQuery);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * queryId scopes the deleteAll of old replies before the list insert.
     */
    public void insertTeacherQueryRepliesList(List<TeacherQueryReply> teacherQueryResponse,int queryId) {
        try {
            InsertAsyncTask<List<TeacherQueryReply>> insertAsyncTask = new InsertAsyncTask<>(teacherQueryRepliesDao,
                    TeacherQueryReply.class,dataInsertedCallBack);
            insertAsyncTask.setCategoryId(queryId);
            insertAsyncTask.execute(teacherQueryResponse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * teacherId scopes the deleteAll of old announcements before the list insert.
     */
    public void insertTeacherAnnouncements(Integer teacherId,List<TeacherAnnouncements> teacherAnnouncements) {
        try {
            InsertAsyncTask<List<TeacherAnnouncements>> insertAsyncTask = new InsertAsyncTask<>(teacherAnnouncementsDao,
                    TeacherAnnouncements.class,dataInsertedCallBack);
            insertAsyncTask.setCategoryId(teacherId);
            insertAsyncTask.execute(teacherAnnouncements);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public List<ActiveTeacher> getLocalActiveTeachers(String userPath){
        // userPath is the only filter passed to the DAO.
        return activeTeachersDao.getAllActiveTeachers(userPath);
    }

    public List<AllTeachersWithContent> getLocalTeachersWithContent(){
        return teachersWithContentDao.getAllTeachersWithContents();
    }

    public AllTeachersWithContent getLocalTeacherWithContent(Integer teacherId){
        return teachersWithContentDao.findTeachersWithContent(teacherId);
    }

    public List<TeacherContent> getTeacherContent(Integer teacherId){
        return teachersContentDao.getAllTeacherContent(teacherId);
    }

    public List<TeacherQuery> getTeacherQueryList(Integer teacherId){
        return teachersQueryDao.getTeacherQueryForTeacher(teacherId);
    }

    public List<TeacherAnnouncements> getTeacherAnnouncement(Integer teacherId){
        return teacherAnnouncementsDao.getTeacherAnnouncements(teacherId);
    }

    public TeacherQuery getTeacherQuery(Integer teacherQueryId){
        return teachersQueryDao.findTeacherQueryForTeacherId(teacherQueryId);
    }

    public List<TeacherQueryReply> getTeacherQueryResponseList(Integer teacherQueryId){
        return teacherQueryRepliesDao.getTeacherQueryReplies(teacherQueryId);
    }

    public List<Announcements> getLocalFilteredAnnouncements(String filter) {
        return getAnnouncementsResponseDao.getFilteredAnnouncements(filter);
    }

    public SyncTable getSyncTableData(String learnerId){
        // When no row exists, this returns a new SyncTable holding only learnerId. It is not saved
        // until updateSyncTableData is called with it, so a caller never receives null.
        SyncTable syncTable = syncTableDao.getSyncTableDataForLearner(learnerId);
        if(syncTable == null){
            syncTable = new SyncTable();
            syncTable.setLearnerId(learnerId);
        }
        return syncTable;
    }

    /**
     * A single course takes the no-delete insert branch. categoryId is set on the task before
     * execute.
     */
    public void updateLearnerCourse(LearnerCourse learnerCourse,int categoryId) {
        try {
            InsertAsyncTask<LearnerCourse> insertAsyncTask = new InsertAsyncTask<>(getLearnerCourseResponseDao,
                    LearnerCourse.class,dataInsertedCallBack);
            insertAsyncTask.setCategoryId(categoryId);
            insertAsyncTask.execute(learnerCourse);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public CourseSyncRequestTable getCourseRequestForSync(Integer launchPathId) {
        // Returns the DAO result as is, including null when no request matches.
        CourseSyncRequestTable courseSyncRequestTable = courseSyncDao.findCourseSyncRequestFor(launchPathId);
        if(courseSyncRequestTable != null){
            return courseSyncRequestTable;
        }
        else {
            return null;
        }
    }

    public List<CourseSyncRequestTable> getAllCourseRequestForSync(String learnerId) {
        // An empty list is turned into null, so callers must test for null rather than emptiness.
        List<CourseSyncRequestTable> courseSyncRequestTable = courseSyncDao.getAllCourseSyncRequests();
        if(courseSyncRequestTable != null && courseSyncRequestTable.size()>0){
            return courseSyncRequestTable;
        }
        else {
            return null;
        }
    }

    public CourseSyncRequestTable getRecentCourseRequestForSync(String learnerId) {
        // Returns null when the DAO finds no request.
        CourseSyncRequestTable courseSyncRequestTable = courseSyncDao.getRecentCourseSyncRequest();
        if(courseSyncRequestTable != null){
            return courseSyncRequestTable;
        }
        else {
            return null;
        }
    }

    public List<LearnerFAQ> getAllFaq(String learnerId) {
        // learnerId is passed through as the only filter.
        return learnerFaqDao.getLearnerFaqList(learnerId);
    }

    public List<LearnerFAQ> getLocalFilteredFaq(String userPath,String filter) {
        return learnerFaqDao.getFilteredLearnerFaqs(userPath,filter);
    }

    /**
     * A single category row is inserted without clearing the table, and the given callback is
     * notified.
     */
    public void updateCategoriesWithMyCourse(CategoriesWithMyCourse categoriesWithMyCourse,DatabaseDataInsertedCallBack databaseDataInsertedCallBack){
        try {
            new InsertAsyncTask<>(getCategoryWithMyCourseResponseDao, CategoriesWithMyCourse.class,
                    databaseDataInsertedCallBack).execute(categoriesWithMyCourse);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * A single catalog category is inserted without a delete, and the given callback is notified.
     */
    public void updateCategoriesWithCourse(CategoriesWithCourse categoriesWithCourse,DatabaseDataInsertedCallBack databaseDataInsertedCallBack){
        try {
            new InsertAsyncTask<>(categoryResponseDao, CategoriesWithCourse.class,
                    databaseDataInsertedCallBack).execute(categoriesWithCourse);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The row is inserted with no delete first, and the given callback receives SyncTable.class
     * when done.
     */
    public void updateSyncTableData(SyncTable syncTable,DatabaseDataInsertedCallBack callBack) {
        try {
            new InsertAsyncTask<>(syncTableDao, SyncTable.class,
                    callBack).execute(syncTable);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public ActiveTeacher getTeacherDetails(String learnerId,Integer teacherId) {
        // Looks up one teacher by both learnerId and teacherId, run on the caller's thread.
        return activeTeachersDao.findActiveTeacher(learnerId,teacherId);
    }
}
