/*
 * Defines the concrete Room database over a fixed SQLite schema of 27 tables. It builds the open
 * helper that creates, drops and checks those tables, registers them for change tracking, wipes
 * them on request, and hands out one lazily built DAO per accessor. RoomOpenHelper drives the
 * lifecycle: on a new file it runs createAllTables and then onCreate; when registered migrations
 * apply it runs onPreMigrate, the migrations, validateMigration and onPostMigrate; on every open
 * it runs onOpen, which stores the connection and starts the invalidation tracker. Each DAO is
 * given this instance, so all DAOs share one helper, one transaction state and one tracker. The
 * table list appears in createAllTables, dropAllTables, validateMigration,
 * createInvalidationTracker and clearAllTables, and these copies must stay in step.
 */
package com.quadenix.macademy.database;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.quadenix.macademy.database.dao.DashboardDetailsDao;
import com.quadenix.macademy.database.dao.DashboardDetailsDao_Impl;
import com.quadenix.macademy.database.dao.LearnerFaqDao;
import com.quadenix.macademy.database.dao.LearnerFaqDao_Impl;
import com.quadenix.macademy.database.dao.LoginResponseDao;
import com.quadenix.macademy.database.dao.LoginResponseDao_Impl;
import com.quadenix.macademy.database.dao.SyncTableDao;
import com.quadenix.macademy.database.dao.SyncTableDao_Impl;
import com.quadenix.macademy.database.dao.announcements.AnnouncementsResponseDao;
import com.quadenix.macademy.database.dao.announcements.AnnouncementsResponseDao_Impl;
import com.quadenix.macademy.database.dao.announcements.GetAllAnnouncementsDao;
import com.quadenix.macademy.database.dao.announcements.GetAllAnnouncementsDao_Impl;
import com.quadenix.macademy.database.dao.askquestion.AskQuestionResponseDao;
import com.quadenix.macademy.database.dao.askquestion.AskQuestionResponseDao_Impl;
import com.quadenix.macademy.database.dao.askquestion.QueryResponseDao;
import com.quadenix.macademy.database.dao.askquestion.QueryResponseDao_Impl;
import com.quadenix.macademy.database.dao.askquestion.QuestionsDao;
import com.quadenix.macademy.database.dao.askquestion.QuestionsDao_Impl;
import com.quadenix.macademy.database.dao.askquestion.SelectedTopicResponseDao;
import com.quadenix.macademy.database.dao.askquestion.SelectedTopicResponseDao_Impl;
import com.quadenix.macademy.database.dao.askquestion.TopicsDao;
import com.quadenix.macademy.database.dao.askquestion.TopicsDao_Impl;
import com.quadenix.macademy.database.dao.catalog.CategoryResponseDao;
import com.quadenix.macademy.database.dao.catalog.CategoryResponseDao_Impl;
import com.quadenix.macademy.database.dao.catalog.CourseResponseDao;
import com.quadenix.macademy.database.dao.catalog.CourseResponseDao_Impl;
import com.quadenix.macademy.database.dao.catalog.GetCatalogCourseResponseDao;
import com.quadenix.macademy.database.dao.catalog.GetCatalogCourseResponseDao_Impl;
import com.quadenix.macademy.database.dao.coursesync.CourseSyncDao;
import com.quadenix.macademy.database.dao.coursesync.CourseSyncDao_Impl;
import com.quadenix.macademy.database.dao.mycourse.CategoryWithMyCourseResponseDao;
import com.quadenix.macademy.database.dao.mycourse.CategoryWithMyCourseResponseDao_Impl;
import com.quadenix.macademy.database.dao.mycourse.CourseLaunchPathDao;
import com.quadenix.macademy.database.dao.mycourse.CourseLaunchPathDao_Impl;
import com.quadenix.macademy.database.dao.mycourse.GetMyCourseResponseDao;
import com.quadenix.macademy.database.dao.mycourse.GetMyCourseResponseDao_Impl;
import com.quadenix.macademy.database.dao.mycourse.LearnerCourseResponseDao;
import com.quadenix.macademy.database.dao.mycourse.LearnerCourseResponseDao_Impl;
import com.quadenix.macademy.database.dao.profile.GetLearnerByIdResponseDao;
import com.quadenix.macademy.database.dao.profile.GetLearnerByIdResponseDao_Impl;
import com.quadenix.macademy.database.dao.profile.LearnerDetailsDao;
import com.quadenix.macademy.database.dao.profile.LearnerDetailsDao_Impl;
import com.quadenix.macademy.database.dao.virtualclass.ActiveTeachersDao;
import com.quadenix.macademy.database.dao.virtualclass.ActiveTeachersDao_Impl;
import com.quadenix.macademy.database.dao.virtualclass.TeacherAnnouncementsDao;
import com.quadenix.macademy.database.dao.virtualclass.TeacherAnnouncementsDao_Impl;
import com.quadenix.macademy.database.dao.virtualclass.TeacherQueryRepliesDao;
import com.quadenix.macademy.database.dao.virtualclass.TeacherQueryRepliesDao_Impl;
import com.quadenix.macademy.database.dao.virtualclass.TeachersContentDao;
import com.quadenix.macademy.database.dao.virtualclass.TeachersContentDao_Impl;
import com.quadenix.macademy.database.dao.virtualclass.TeachersQueryDao;
import com.quadenix.macademy.database.dao.virtualclass.TeachersQueryDao_Impl;
import com.quadenix.macademy.database.dao.virtualclass.TeachersWithContentDao;
import com.quadenix.macademy.database.dao.virtualclass.TeachersWithContentDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class BilyakAppDB_Impl extends BilyakAppDB {
  // Holds the LoginResponseDao once loginResponseDao has built it and is null until then. Like
  // every DAO field below, it is volatile so that the unlocked null check in its getter sees a
  // fully constructed object that another thread published inside the synchronized block.
  private volatile LoginResponseDao _loginResponseDao;

  private volatile GetCatalogCourseResponseDao _getCatalogCourseResponseDao;

  private volatile CategoryResponseDao _categoryResponseDao;

  private volatile CourseResponseDao _courseResponseDao;

  private volatile DashboardDetailsDao _dashboardDetailsDao;

  private volatile GetAllAnnouncementsDao _getAllAnnouncementsDao;

  private volatile AnnouncementsResponseDao _announcementsResponseDao;

  private volatile GetMyCourseResponseDao _getMyCourseResponseDao;

  private volatile CategoryWithMyCourseResponseDao _categoryWithMyCourseResponseDao;

  private volatile AskQuestionResponseDao _askQuestionResponseDao;

  private volatile SelectedTopicResponseDao _selectedTopicResponseDao;

  private volatile TopicsDao _topicsDao;

  private volatile QuestionsDao _questionsDao;

  private volatile QueryResponseDao _queryResponseDao;

  private volatile GetLearnerByIdResponseDao _getLearnerByIdResponseDao;

  private volatile LearnerDetailsDao _learnerDetailsDao;

  private volatile LearnerCourseResponseDao _learnerCourseResponseDao;

  private volatile CourseLaunchPathDao _courseLaunchPathDao;

  private volatile LearnerFaqDao _learnerFaqDao;

  private volatile CourseSyncDao _courseSyncDao;

  private volatile ActiveTeachersDao _activeTeachersDao;

  private volatile TeachersWithContentDao _teachersWithContentDao;

  private volatile TeachersContentDao _teachersContentDao;

  private volatile TeachersQueryDao _teachersQueryDao;

  private volatile TeacherQueryRepliesDao _teacherQueryRepliesDao;

  private volatile TeacherAnnouncementsDao _teacherAnnouncementsDao;

  // Last of the 27 cached DAO fields. clearAllTables resets none of them, so a DAO obtained before
  // a wipe stays bound to this instance and afterwards sees the emptied tables.
  private volatile SyncTableDao _syncTableDao;

  // Builds the SupportSQLiteOpenHelper that RoomDatabase uses for every connection. The
  // RoomOpenHelper callback wraps the delegate below with two identity strings. On open,
  // RoomOpenHelper compares the string stored in room_master_table against them and throws when it
  // matches neither. The string written in createAllTables must therefore equal the first of the
  // two. The helper itself comes from the factory in the configuration, so whoever built the
  // configuration chooses the SQLite implementation.
  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The 16 given to the delegate is the schema version handed to SQLite. When a file with a
    // lower version is opened, RoomOpenHelper runs the registered migrations. Failing that, it
    // drops and recreates the tables if the builder allowed a destructive fallback. Otherwise it
    // throws.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(16) {
      // Runs on a brand-new database file, and after dropAllTables during a destructive fallback.
      // Every statement uses IF NOT EXISTS, so running it over tables that already exist changes
      // nothing. The column lists, types, NOT NULL flags and primary keys here are exactly what
      // validateMigration expects. Altering one side without the other makes the next migrated
      // open throw.
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // Fourteen columns keyed by learnerId, the only column here declared NOT NULL. Flags such
        // as isError and isTeacher are INTEGER because SQLite has no boolean storage class. The
        // table name is spelled identically in the drop, validate, tracker and clear lists, and
        // all five must agree.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `login_reponse_table` (`isError` INTEGER, `errorMessage` TEXT, `errorCode` INTEGER, `learnerId` INTEGER NOT NULL, `isTeacher` INTEGER, `firstName` TEXT, `lastName` TEXT, `userName` TEXT, `email` TEXT, `contactNo` TEXT, `languageId` TEXT, `isActive` INTEGER, `isSubscribed` INTEGER, `subscriptionEndDate` TEXT, PRIMARY KEY(`learnerId`))");
        // Holds only the response status columns plus id. id is declared INTEGER and named alone
        // in PRIMARY KEY, so SQLite treats it as the rowid alias and assigns a value when a row is
        // inserted with id null.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `catalog_categories_table` (`id` INTEGER, `isError` INTEGER, `errorMessage` TEXT, `errorCode` INTEGER, PRIMARY KEY(`id`))");
        // Seven columns keyed by categoryId. learnerId is TEXT here while login_reponse_table
        // stores learnerId as INTEGER, so a numeric id written into this table is kept as text by
        // the column's TEXT affinity.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `catalog_categories_with_course` (`categoryId` INTEGER, `availableCourseCount` INTEGER, `learnersCourseCount` INTEGER, `coursesInBasketCount` INTEGER, `categoryName` TEXT, `categoryImagePath` TEXT, `learnerId` TEXT, PRIMARY KEY(`categoryId`))");
        // Eighteen columns keyed by courseId. ratingValue is the only REAL column, and price and
        // cost are TEXT. Ordering by price or cost in SQL therefore compares strings, so '100'
        // sorts before '20'.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `catalog_course_table` (`courseId` INTEGER, `categoryId` INTEGER, `courseName` TEXT, `description` TEXT, `launchPath` TEXT, `courseLaunchPath` TEXT, `price` TEXT, `certificateName` TEXT, `courseKeyword` TEXT, `createdOn` TEXT, `updatedOn` TEXT, `isActive` INTEGER, `cost` TEXT, `courseImageName` TEXT, `ratingValue` REAL, `learningObjective` TEXT, `whoShouldEnroll` TEXT, `isSampleCourse` INTEGER, PRIMARY KEY(`courseId`))");
        // One row per learner. learnerId is a NOT NULL TEXT key, so it is not a rowid alias and an
        // insert without it fails on the constraint. totalPercentage is REAL and the counters are
        // INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `dashboard_table` (`totalPercentage` REAL, `totalCoursesCount` INTEGER, `completedCoursesCount` INTEGER, `courseStartedCount` INTEGER, `teachersAddedCount` INTEGER, `availableOfflineCount` INTEGER, `daysRemaining` INTEGER, `recentCourseId` INTEGER, `recentCategoryId` INTEGER, `learnerId` TEXT NOT NULL, `lastSync` TEXT, PRIMARY KEY(`learnerId`))");
        // Same four columns as catalog_categories_table, but id is declared NOT NULL, which
        // validateMigration mirrors with notNull true for this table only.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `get_all_announcement_table` (`id` INTEGER NOT NULL, `isError` INTEGER, `errorMessage` TEXT, `errorCode` INTEGER, PRIMARY KEY(`id`))");
        // The column name from is an SQL keyword. The backtick quoting around every identifier is
        // what lets it be a column name, and any hand-written query on this table must quote it
        // too.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `announcements_table` (`id` INTEGER, `title` TEXT, `description` TEXT, `from` TEXT, `till` TEXT, `createdOn` TEXT, PRIMARY KEY(`id`))");
        // Uses the status layout of isError, errorMessage and errorCode beside a NOT NULL integer
        // id. It shares that layout with get_all_announcement_table, ask_question_table,
        // selected_topics_response_table and get_learner_by_id_response_table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_course_response_table` (`id` INTEGER NOT NULL, `isError` INTEGER, `errorMessage` TEXT, `errorCode` INTEGER, PRIMARY KEY(`id`))");
        // Column for column identical to catalog_categories_with_course, including the TEXT
        // learnerId. It is a separate table, though, so a row written to one is not visible
        // through the other.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_course_categories_table` (`categoryId` INTEGER, `availableCourseCount` INTEGER, `learnersCourseCount` INTEGER, `coursesInBasketCount` INTEGER, `categoryName` TEXT, `categoryImagePath` TEXT, `learnerId` TEXT, PRIMARY KEY(`categoryId`))");
        // Fifteen columns keyed by learnerCourseId rather than courseId, so the schema lets the
        // same courseId appear in several rows. learnerId is INTEGER here, unlike the TEXT
        // learnerId of the category tables.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_course_table` (`learnerCourseId` INTEGER, `statusOrder` INTEGER, `learnerId` INTEGER, `courseId` INTEGER, `courseName` TEXT, `description` TEXT, `launchPath` TEXT, `status` TEXT, `rating` REAL, `categoryId` INTEGER, `isSampleCourse` INTEGER, `certificateName` TEXT, `lastAccessedDate` TEXT, `isCourseActive` INTEGER, `isActive` INTEGER, PRIMARY KEY(`learnerCourseId`))");
        // Keyed by a NOT NULL courseId, so it holds at most one row per course. The column
        // LearnerId keeps its capital L, and the validation map repeats that exact spelling.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_launch_path_table` (`courseId` INTEGER NOT NULL, `isError` INTEGER, `errorMessage` TEXT, `launchPath` TEXT, `isDownloaded` INTEGER, `offlineLaunchPath` TEXT, `launchFrom` TEXT, `htmlData` TEXT, `scoId` TEXT, `courseCompletionDate` TEXT, `scormData` TEXT, `categoryId` INTEGER, `courseStatus` TEXT, `hasFinalCourseStatus` INTEGER, `lastAccessedDateTime` TEXT, `errorCode` INTEGER, `LearnerId` INTEGER, PRIMARY KEY(`courseId`))");
        // Another status-only table with a NOT NULL integer id. With no other columns, each row
        // carries just one status outcome.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `ask_question_table` (`id` INTEGER NOT NULL, `isError` INTEGER, `errorMessage` TEXT, `errorCode` INTEGER, PRIMARY KEY(`id`))");
        // Five columns keyed by topicId. hasExpertReply and isActive are INTEGER flags, and
        // questionCount is a plain INTEGER that the schema does not tie to the rows of
        // question_table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `topics_table` (`topicId` INTEGER, `topicName` TEXT, `hasExpertReply` INTEGER, `isActive` INTEGER, `questionCount` INTEGER, PRIMARY KEY(`topicId`))");
        // Keyed by id. topicId links a question to topics_table only by value, since there is no
        // FOREIGN KEY clause and validateMigration expects an empty foreign-key set.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `question_table` (`id` INTEGER, `learnerId` INTEGER, `queryText` TEXT, `learnerName` TEXT, `isReplyFromExpert` INTEGER, `createdDate` TEXT, `topicId` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by id, with queryId as an unconstrained reference value. The column named query is
        // quoted like every other identifier.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `query_response_table` (`id` INTEGER, `queryId` INTEGER, `responseText` TEXT, `learnerId` INTEGER, `learnerName` TEXT, `dateCreated` TEXT, `profilePic` TEXT, `isExpert` INTEGER, `query` TEXT, PRIMARY KEY(`id`))");
        // Status-only table with a NOT NULL integer id, the same shape as ask_question_table.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `selected_topics_response_table` (`id` INTEGER NOT NULL, `isError` INTEGER, `errorMessage` TEXT, `errorCode` INTEGER, PRIMARY KEY(`id`))");
        // Status-only table with a NOT NULL integer id, the last of the five that share this
        // layout.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `get_learner_by_id_response_table` (`id` INTEGER NOT NULL, `isError` INTEGER, `errorMessage` TEXT, `errorCode` INTEGER, PRIMARY KEY(`id`))");
        // The widest table, with 33 columns keyed by a nullable INTEGER learnerId that acts as the
        // rowid alias. Eight flags are INTEGER: isTeacher, the five columns ending in Email,
        // isActive and isSubscribed. The remaining 24 columns are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `learner_details_table` (`learnerId` INTEGER, `firstName` TEXT, `lastName` TEXT, `isTeacher` INTEGER, `userName` TEXT, `pwd` TEXT, `email` TEXT, `contactNo` TEXT, `city` TEXT, `profilePicture` TEXT, `profileThumbPicture` TEXT, `pastCompany` TEXT, `currentCompany` TEXT, `lastLoginDate` TEXT, `currentLoginDate` TEXT, `description` TEXT, `languageId` TEXT, `createdOn` TEXT, `updatedOn` TEXT, `passwordUpdatedOn` TEXT, `isPasswordUpdateEmail` INTEGER, `isInvitationEmail` INTEGER, `isInvitationAcceptEmail` INTEGER, `isQueryToYouEmail` INTEGER, `isResponseToYouEmail` INTEGER, `isActive` INTEGER, `isSubscribed` INTEGER, `subscriptionEndDate` TEXT, `transactionId` TEXT, `networkProvider` TEXT, `countryCode` TEXT, `subscriptionCode` TEXT, `emailToken` TEXT, PRIMARY KEY(`learnerId`))");
        // Keyed by sequence, the third column rather than the first. Two rows with the same
        // sequence cannot coexist, even when their languageCode values differ.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `learner_faq_table` (`question` TEXT, `answer` TEXT, `sequence` INTEGER, `languageCode` TEXT, `answerWebsite` TEXT, PRIMARY KEY(`sequence`))");
        // Ten columns keyed by learnerCourseId, so each learner course has at most one row.
        // syncStatus and isSubscribed are INTEGER, while scoData and the dates are TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `course_sync_table` (`learnerCourseId` INTEGER, `syncStatus` INTEGER, `scoId` TEXT, `status` TEXT, `lastUpdatedOn` TEXT, `lastAccessedDate` TEXT, `courseCompletionDate` TEXT, `isSubscribed` INTEGER, `purchaseNumber` TEXT, `scoData` TEXT, PRIMARY KEY(`learnerCourseId`))");
        // Keyed by connectionID rather than teacherId, so one teacher may appear in several rows.
        // status and validity are stored as INTEGER.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_active_teachers_table` (`connectionID` INTEGER, `teacherName` TEXT, `firstName` TEXT, `lastName` TEXT, `faculty` TEXT, `institute` TEXT, `teacherId` INTEGER, `learnerId` INTEGER, `status` INTEGER, `validity` INTEGER, `createdDate` TEXT, `actionDate` TEXT, `availableContentCount` INTEGER, PRIMARY KEY(`connectionID`))");
        // Nine columns keyed by id. postedDate and the two postedDateMMddyyyy columns are
        // independent TEXT columns, and nothing in the schema keeps their values consistent with
        // one another.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_teacher_query_table` (`id` INTEGER, `teacherId` INTEGER, `postedBy` INTEGER, `postedDate` TEXT, `queryTitle` TEXT, `queryText` TEXT, `postedDateMMddyyyy` TEXT, `postedDateMMddyyyyHHmmsstt` TEXT, `postedByName` TEXT, PRIMARY KEY(`id`))");
        // Fifteen columns keyed by id. isPublished and isFileUploaded are INTEGER flags,
        // publishStatus is a separate TEXT column and noOfDownloads is an INTEGER counter.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `my_teachers_content_table` (`id` INTEGER, `contentName` TEXT, `description` TEXT, `postedDate` TEXT, `uploadDate` TEXT, `isPublished` INTEGER, `teacherId` INTEGER, `fileType` TEXT, `documentPath` TEXT, `documentPathForMobile` TEXT, `noOfDownloads` INTEGER, `publishStatus` TEXT, `uploadDateMMddyyyy` TEXT, `documentName` TEXT, `isFileUploaded` INTEGER, PRIMARY KEY(`id`))");
        // Keyed by id. isLearner is an INTEGER flag and replyBy an INTEGER value, and queryId ties
        // a reply to a query only by value.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `teacher_query_replies_table` (`id` INTEGER, `queryId` INTEGER, `replyText` TEXT, `postedDate` TEXT, `isLearner` INTEGER, `replyBy` INTEGER, `profilePicture` TEXT, `firstName` TEXT, `lastName` TEXT, PRIMARY KEY(`id`))");
        // Seven columns keyed by id. startDate, endDate and postedDate are TEXT, so any date-range
        // filter in SQL compares strings and depends on the stored format.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `teacher_announcement_table` (`id` INTEGER, `teacherId` INTEGER, `title` TEXT, `description` TEXT, `startDate` TEXT, `endDate` TEXT, `postedDate` TEXT, PRIMARY KEY(`id`))");
        // Keyed by teacherId, so unlike my_active_teachers_table each teacher has at most one row
        // here. requestStatus is TEXT.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `all_teacher_with_content_table` (`teacherId` INTEGER, `firstName` TEXT, `lastName` TEXT, `faculty` TEXT, `institute` TEXT, `isPublished` INTEGER, `contentCount` INTEGER, `requestStatus` TEXT, PRIMARY KEY(`teacherId`))");
        // One row per learner, keyed by a NOT NULL TEXT learnerId. It holds eight INTEGER flags
        // plus the TEXT column lastSync, and it is the last table in every list of this class.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `sync_table` (`learnerId` TEXT NOT NULL, `isCourseSync` INTEGER, `isMyCourseSync` INTEGER, `isDashboardSync` INTEGER, `isCatalogCourseSync` INTEGER, `isAnnouncementSync` INTEGER, `isFaqSync` INTEGER, `isAskQuestionSync` INTEGER, `isVirtualClassSync` INTEGER, `lastSync` TEXT, PRIMARY KEY(`learnerId`))");
        // room_master_table is Room's own bookkeeping table. It is absent from dropAllTables,
        // clearAllTables and the tracker list, so it survives both a wipe and a destructive drop.
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE overwrites any earlier row with the same id, so running
        // createAllTables again still leaves a single identity row. The stored string must equal
        // the first string passed to RoomOpenHelper after the delegate, or the identity check on
        // open throws.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, \"9f63287053648f33a6786e29ea3a1650\")");
      }

      // Drops the 27 entity tables in the same order createAllTables uses when RoomOpenHelper
      // falls back to a destructive migration. IF EXISTS lets it run on a file where some tables
      // never existed. No foreign keys are declared, so the order carries no constraint, and
      // createAllTables is expected to run afterwards to rebuild them.
      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        _db.execSQL("DROP TABLE IF EXISTS `login_reponse_table`");
        _db.execSQL("DROP TABLE IF EXISTS `catalog_categories_table`");
        _db.execSQL("DROP TABLE IF EXISTS `catalog_categories_with_course`");
        _db.execSQL("DROP TABLE IF EXISTS `catalog_course_table`");
        _db.execSQL("DROP TABLE IF EXISTS `dashboard_table`");
        _db.execSQL("DROP TABLE IF EXISTS `get_all_announcement_table`");
        _db.execSQL("DROP TABLE IF EXISTS `announcements_table`");
        _db.execSQL("DROP TABLE IF EXISTS `my_course_response_table`");
        _db.execSQL("DROP TABLE IF EXISTS `my_course_categories_table`");
        _db.execSQL("DROP TABLE IF EXISTS `my_course_table`");
        _db.execSQL("DROP TABLE IF EXISTS `course_launch_path_table`");
        _db.execSQL("DROP TABLE IF EXISTS `ask_question_table`");
        _db.execSQL("DROP TABLE IF EXISTS `topics_table`");
        _db.execSQL("DROP TABLE IF EXISTS `question_table`");
        _db.execSQL("DROP TABLE IF EXISTS `query_response_table`");
        _db.execSQL("DROP TABLE IF EXISTS `selected_topics_response_table`");
        _db.execSQL("DROP TABLE IF EXISTS `get_learner_by_id_response_table`");
        _db.execSQL("DROP TABLE IF EXISTS `learner_details_table`");
        _db.execSQL("DROP TABLE IF EXISTS `learner_faq_table`");
        _db.execSQL("DROP TABLE IF EXISTS `course_sync_table`");
        _db.execSQL("DROP TABLE IF EXISTS `my_active_teachers_table`");
        _db.execSQL("DROP TABLE IF EXISTS `my_teacher_query_table`");
        _db.execSQL("DROP TABLE IF EXISTS `my_teachers_content_table`");
        _db.execSQL("DROP TABLE IF EXISTS `teacher_query_replies_table`");
        _db.execSQL("DROP TABLE IF EXISTS `teacher_announcement_table`");
        _db.execSQL("DROP TABLE IF EXISTS `all_teacher_with_content_table`");
        _db.execSQL("DROP TABLE IF EXISTS `sync_table`");
      }

      // Called once the tables of a new file exist. It only forwards to the RoomDatabase.Callback
      // list the builder collected. mCallbacks is null when no callback was added, hence the
      // check, and callbacks run in the order they were added.
      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      // Runs on every open, after any create or migration step has finished, so the schema is
      // complete by the time it runs.
      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Stores the open connection in the RoomDatabase field first, so code reached from the
        // tracker setup or from callbacks finds this instance already holding the connection.
        mDatabase = _db;
        // Prepares what the InvalidationTracker needs to record writes to the tables listed in
        // createInvalidationTracker. It runs on each open so that a newly opened connection gets
        // that setup too.
        internalInitInvalidationTracker(_db);
        // User callbacks see the database only after the tracker is ready, so writes they make are
        // recorded like any other.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      // Runs before registered migrations. DBUtil.dropFtsSyncTriggers removes Room's full-text
      // sync triggers so migrations can alter tables freely. createInvalidationTracker passes an
      // empty shadow-table map, so no table in this schema is registered as full-text.
      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Nothing is restored after migration. With no full-text tables declared, there are no sync
      // triggers to put back.
      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      // Runs after registered migrations and checks every table against the schema createAllTables
      // would build. For each table it fills a map of expected columns, where TableInfo.Column
      // takes the name, the declared type, notNull and the 1-based position in the primary key,
      // with 0 for non-key columns. It adds empty foreign-key and index sets, reads the live table
      // with TableInfo.read and compares the two. The first mismatch throws IllegalStateException
      // with both descriptions, so later tables go unchecked and the open fails.
      @Override
      protected void validateMigration(SupportSQLiteDatabase _db) {
        // The HashMap argument is only an initial capacity equal to the column count, 14 here.
        // Adding a column without raising it still works because the map grows.
        final HashMap<String, TableInfo.Column> _columnsLoginResponseTable = new HashMap<String, TableInfo.Column>(14);
        _columnsLoginResponseTable.put("isError", new TableInfo.Column("isError", "INTEGER", false, 0));
        _columnsLoginResponseTable.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0));
        _columnsLoginResponseTable.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0));
        // learnerId is the key. notNull true matches NOT NULL in the CREATE statement, and 1 is
        // its position in PRIMARY KEY(learnerId). If a migration created learnerId as plain
        // INTEGER, TableInfo.read would report notNull false, equals would fail and the open would
        // throw.
        _columnsLoginResponseTable.put("learnerId", new TableInfo.Column("learnerId", "INTEGER", true, 1));
        _columnsLoginResponseTable.put("isTeacher", new TableInfo.Column("isTeacher", "INTEGER", false, 0));
        _columnsLoginResponseTable.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsLoginResponseTable.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsLoginResponseTable.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsLoginResponseTable.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsLoginResponseTable.put("contactNo", new TableInfo.Column("contactNo", "TEXT", false, 0));
        _columnsLoginResponseTable.put("languageId", new TableInfo.Column("languageId", "TEXT", false, 0));
        _columnsLoginResponseTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0));
        _columnsLoginResponseTable.put("isSubscribed", new TableInfo.Column("isSubscribed", "INTEGER", false, 0));
        _columnsLoginResponseTable.put("subscriptionEndDate", new TableInfo.Column("subscriptionEndDate", "TEXT", false, 0));
        // Both sets are empty because no table here declares foreign keys or indices. An index
        // added on the CREATE side must also be listed here, or the live table would carry an
        // index the expected one lacks.
        final HashSet<TableInfo.ForeignKey> _foreignKeysLoginResponseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLoginResponseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLoginResponseTable = new TableInfo("login_reponse_table", _columnsLoginResponseTable, _foreignKeysLoginResponseTable, _indicesLoginResponseTable);
        final TableInfo _existingLoginResponseTable = TableInfo.read(_db, "login_reponse_table");
        // Any difference in table name, column set, type, notNull flag, key position, foreign keys
        // or indices makes equals false.
        if (! _infoLoginResponseTable.equals(_existingLoginResponseTable)) {
          throw new IllegalStateException("Migration didn't properly handle login_reponse_table(com.quadenix.macademy.database.models.LoginResponseTable).\n"
                  + " Expected:\n" + _infoLoginResponseTable + "\n"
                  + " Found:\n" + _existingLoginResponseTable);
        }
        final HashMap<String, TableInfo.Column> _columnsCatalogCategoriesTable = new HashMap<String, TableInfo.Column>(4);
        _columnsCatalogCategoriesTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsCatalogCategoriesTable.put("isError", new TableInfo.Column("isError", "INTEGER", false, 0));
        _columnsCatalogCategoriesTable.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0));
        _columnsCatalogCategoriesTable.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogCategoriesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogCategoriesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogCategoriesTable = new TableInfo("catalog_categories_table", _columnsCatalogCategoriesTable, _foreignKeysCatalogCategoriesTable, _indicesCatalogCategoriesTable);
        final TableInfo _existingCatalogCategoriesTable = TableInfo.read(_db, "catalog_categories_table");
        if (! _infoCatalogCategoriesTable.equals(_existingCatalogCategoriesTable)) {
          throw new IllegalStateException("Migration didn't properly handle catalog_categories_table(com.quadenix.macademy.api.models.catalog.GetCatalogCoursesResponse).\n"
                  + " Expected:\n" + _infoCatalogCategoriesTable + "\n"
                  + " Found:\n" + _existingCatalogCategoriesTable);
        }
        // Seven columns with categoryId as the nullable key. learnerId is expected as TEXT, so a
        // migration that recreated it as INTEGER would fail this check even with identical data.
        final HashMap<String, TableInfo.Column> _columnsCatalogCategoriesWithCourse = new HashMap<String, TableInfo.Column>(7);
        _columnsCatalogCategoriesWithCourse.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 1));
        _columnsCatalogCategoriesWithCourse.put("availableCourseCount", new TableInfo.Column("availableCourseCount", "INTEGER", false, 0));
        _columnsCatalogCategoriesWithCourse.put("learnersCourseCount", new TableInfo.Column("learnersCourseCount", "INTEGER", false, 0));
        _columnsCatalogCategoriesWithCourse.put("coursesInBasketCount", new TableInfo.Column("coursesInBasketCount", "INTEGER", false, 0));
        _columnsCatalogCategoriesWithCourse.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0));
        _columnsCatalogCategoriesWithCourse.put("categoryImagePath", new TableInfo.Column("categoryImagePath", "TEXT", false, 0));
        _columnsCatalogCategoriesWithCourse.put("learnerId", new TableInfo.Column("learnerId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogCategoriesWithCourse = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogCategoriesWithCourse = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogCategoriesWithCourse = new TableInfo("catalog_categories_with_course", _columnsCatalogCategoriesWithCourse, _foreignKeysCatalogCategoriesWithCourse, _indicesCatalogCategoriesWithCourse);
        final TableInfo _existingCatalogCategoriesWithCourse = TableInfo.read(_db, "catalog_categories_with_course");
        if (! _infoCatalogCategoriesWithCourse.equals(_existingCatalogCategoriesWithCourse)) {
          throw new IllegalStateException("Migration didn't properly handle catalog_categories_with_course(com.quadenix.macademy.api.models.catalog.CategoriesWithCourse).\n"
                  + " Expected:\n" + _infoCatalogCategoriesWithCourse + "\n"
                  + " Found:\n" + _existingCatalogCategoriesWithCourse);
        }
        // Eighteen columns. ratingValue is the single REAL expectation, and courseId alone carries
        // key position 1.
        final HashMap<String, TableInfo.Column> _columnsCatalogCourseTable = new HashMap<String, TableInfo.Column>(18);
        _columnsCatalogCourseTable.put("courseId", new TableInfo.Column("courseId", "INTEGER", false, 1));
        _columnsCatalogCourseTable.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0));
        _columnsCatalogCourseTable.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0));
        _columnsCatalogCourseTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsCatalogCourseTable.put("launchPath", new TableInfo.Column("launchPath", "TEXT", false, 0));
        _columnsCatalogCourseTable.put("courseLaunchPath", new TableInfo.Column("courseLaunchPath", "TEXT", false, 0));
        _columnsCatalogCourseTable.put("price", new TableInfo.Column("price", "TEXT", false, 0));
        _columnsCatalogCourseTable.put("certificateName", new TableInfo.Column("certificateName", "TEXT", false, 0));
        _columnsCatalogCourseTable.put("courseKeyword", new TableInfo.Column("courseKeyword", "TEXT", false, 0));
        _columnsCatalogCourseTable.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0));
        _columnsCatalogCourseTable.put("updatedOn", new TableInfo.Column("updatedOn", "TEXT", false, 0));
        _columnsCatalogCourseTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0));
        _columnsCatalogCourseTable.put("cost", new TableInfo.Column("cost", "TEXT", false, 0));
        _columnsCatalogCourseTable.put("courseImageName", new TableInfo.Column("courseImageName", "TEXT", false, 0));
        _columnsCatalogCourseTable.put("ratingValue", new TableInfo.Column("ratingValue", "REAL", false, 0));
        _columnsCatalogCourseTable.put("learningObjective", new TableInfo.Column("learningObjective", "TEXT", false, 0));
        _columnsCatalogCourseTable.put("whoShouldEnroll", new TableInfo.Column("whoShouldEnroll", "TEXT", false, 0));
        _columnsCatalogCourseTable.put("isSampleCourse", new TableInfo.Column("isSampleCourse", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCatalogCourseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCatalogCourseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCatalogCourseTable = new TableInfo("catalog_course_table", _columnsCatalogCourseTable, _foreignKeysCatalogCourseTable, _indicesCatalogCourseTable);
        final TableInfo _existingCatalogCourseTable = TableInfo.read(_db, "catalog_course_table");
        if (! _infoCatalogCourseTable.equals(_existingCatalogCourseTable)) {
          throw new IllegalStateException("Migration didn't properly handle catalog_course_table(com.quadenix.macademy.api.models.catalog.CatalogCourse).\n"
                  + " Expected:\n" + _infoCatalogCourseTable + "\n"
                  + " Found:\n" + _existingCatalogCourseTable);
        }
        // learnerId is expected as TEXT with notNull true and key position 1, the same shape
        // sync_table uses. totalPercentage is expected as REAL.
        final HashMap<String, TableInfo.Column> _columnsDashboardTable = new HashMap<String, TableInfo.Column>(11);
        _columnsDashboardTable.put("totalPercentage", new TableInfo.Column("totalPercentage", "REAL", false, 0));
        _columnsDashboardTable.put("totalCoursesCount", new TableInfo.Column("totalCoursesCount", "INTEGER", false, 0));
        _columnsDashboardTable.put("completedCoursesCount", new TableInfo.Column("completedCoursesCount", "INTEGER", false, 0));
        _columnsDashboardTable.put("courseStartedCount", new TableInfo.Column("courseStartedCount", "INTEGER", false, 0));
        _columnsDashboardTable.put("teachersAddedCount", new TableInfo.Column("teachersAddedCount", "INTEGER", false, 0));
        _columnsDashboardTable.put("availableOfflineCount", new TableInfo.Column("availableOfflineCount", "INTEGER", false, 0));
        _columnsDashboardTable.put("daysRemaining", new TableInfo.Column("daysRemaining", "INTEGER", false, 0));
        _columnsDashboardTable.put("recentCourseId", new TableInfo.Column("recentCourseId", "INTEGER", false, 0));
        _columnsDashboardTable.put("recentCategoryId", new TableInfo.Column("recentCategoryId", "INTEGER", false, 0));
        _columnsDashboardTable.put("learnerId", new TableInfo.Column("learnerId", "TEXT", true, 1));
        _columnsDashboardTable.put("lastSync", new TableInfo.Column("lastSync", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysDashboardTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesDashboardTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoDashboardTable = new TableInfo("dashboard_table", _columnsDashboardTable, _foreignKeysDashboardTable, _indicesDashboardTable);
        final TableInfo _existingDashboardTable = TableInfo.read(_db, "dashboard_table");
        if (! _infoDashboardTable.equals(_existingDashboardTable)) {
          throw new IllegalStateException("Migration didn't properly handle dashboard_table(com.quadenix.macademy.api.models.dashboard.Dashboard).\n"
                  + " Expected:\n" + _infoDashboardTable + "\n"
                  + " Found:\n" + _existingDashboardTable);
        }
        // Unlike catalog_categories_table, id is expected with notNull true. A migration that
        // dropped NOT NULL from this key fails here, even though both tables otherwise share the
        // same four columns.
        final HashMap<String, TableInfo.Column> _columnsGetAllAnnouncementTable = new HashMap<String, TableInfo.Column>(4);
        _columnsGetAllAnnouncementTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGetAllAnnouncementTable.put("isError", new TableInfo.Column("isError", "INTEGER", false, 0));
        _columnsGetAllAnnouncementTable.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0));
        _columnsGetAllAnnouncementTable.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGetAllAnnouncementTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGetAllAnnouncementTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGetAllAnnouncementTable = new TableInfo("get_all_announcement_table", _columnsGetAllAnnouncementTable, _foreignKeysGetAllAnnouncementTable, _indicesGetAllAnnouncementTable);
        final TableInfo _existingGetAllAnnouncementTable = TableInfo.read(_db, "get_all_announcement_table");
        if (! _infoGetAllAnnouncementTable.equals(_existingGetAllAnnouncementTable)) {
          throw new IllegalStateException("Migration didn't properly handle get_all_announcement_table(com.quadenix.macademy.api.models.announcements.GetAllAnnouncementResponse).\n"
                  + " Expected:\n" + _infoGetAllAnnouncementTable + "\n"
                  + " Found:\n" + _existingGetAllAnnouncementTable);
        }
        // Column from is expected under its bare name. The backticks in the CREATE statement are
        // quoting and not part of the name, so the map key has none.
        final HashMap<String, TableInfo.Column> _columnsAnnouncementsTable = new HashMap<String, TableInfo.Column>(6);
        _columnsAnnouncementsTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsAnnouncementsTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsAnnouncementsTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsAnnouncementsTable.put("from", new TableInfo.Column("from", "TEXT", false, 0));
        _columnsAnnouncementsTable.put("till", new TableInfo.Column("till", "TEXT", false, 0));
        _columnsAnnouncementsTable.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAnnouncementsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAnnouncementsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAnnouncementsTable = new TableInfo("announcements_table", _columnsAnnouncementsTable, _foreignKeysAnnouncementsTable, _indicesAnnouncementsTable);
        final TableInfo _existingAnnouncementsTable = TableInfo.read(_db, "announcements_table");
        if (! _infoAnnouncementsTable.equals(_existingAnnouncementsTable)) {
          throw new IllegalStateException("Migration didn't properly handle announcements_table(com.quadenix.macademy.api.models.announcements.Announcements).\n"
                  + " Expected:\n" + _infoAnnouncementsTable + "\n"
                  + " Found:\n" + _existingAnnouncementsTable);
        }
        // Same four-column status layout, with a NOT NULL integer id, as
        // get_all_announcement_table.
        final HashMap<String, TableInfo.Column> _columnsMyCourseResponseTable = new HashMap<String, TableInfo.Column>(4);
        _columnsMyCourseResponseTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsMyCourseResponseTable.put("isError", new TableInfo.Column("isError", "INTEGER", false, 0));
        _columnsMyCourseResponseTable.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0));
        _columnsMyCourseResponseTable.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyCourseResponseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyCourseResponseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyCourseResponseTable = new TableInfo("my_course_response_table", _columnsMyCourseResponseTable, _foreignKeysMyCourseResponseTable, _indicesMyCourseResponseTable);
        final TableInfo _existingMyCourseResponseTable = TableInfo.read(_db, "my_course_response_table");
        if (! _infoMyCourseResponseTable.equals(_existingMyCourseResponseTable)) {
          throw new IllegalStateException("Migration didn't properly handle my_course_response_table(com.quadenix.macademy.api.models.mycourse.MyCourseResponse).\n"
                  + " Expected:\n" + _infoMyCourseResponseTable + "\n"
                  + " Found:\n" + _existingMyCourseResponseTable);
        }
        // Column expectations are identical to catalog_categories_with_course but checked
        // separately, because this is a distinct table. Passing one check says nothing about the
        // other.
        final HashMap<String, TableInfo.Column> _columnsMyCourseCategoriesTable = new HashMap<String, TableInfo.Column>(7);
        _columnsMyCourseCategoriesTable.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 1));
        _columnsMyCourseCategoriesTable.put("availableCourseCount", new TableInfo.Column("availableCourseCount", "INTEGER", false, 0));
        _columnsMyCourseCategoriesTable.put("learnersCourseCount", new TableInfo.Column("learnersCourseCount", "INTEGER", false, 0));
        _columnsMyCourseCategoriesTable.put("coursesInBasketCount", new TableInfo.Column("coursesInBasketCount", "INTEGER", false, 0));
        _columnsMyCourseCategoriesTable.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0));
        _columnsMyCourseCategoriesTable.put("categoryImagePath", new TableInfo.Column("categoryImagePath", "TEXT", false, 0));
        _columnsMyCourseCategoriesTable.put("learnerId", new TableInfo.Column("learnerId", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyCourseCategoriesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyCourseCategoriesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyCourseCategoriesTable = new TableInfo("my_course_categories_table", _columnsMyCourseCategoriesTable, _foreignKeysMyCourseCategoriesTable, _indicesMyCourseCategoriesTable);
        final TableInfo _existingMyCourseCategoriesTable = TableInfo.read(_db, "my_course_categories_table");
        if (! _infoMyCourseCategoriesTable.equals(_existingMyCourseCategoriesTable)) {
          throw new IllegalStateException("Migration didn't properly handle my_course_categories_table(com.quadenix.macademy.api.models.mycourse.CategoriesWithMyCourse).\n"
                  + " Expected:\n" + _infoMyCourseCategoriesTable + "\n"
                  + " Found:\n" + _existingMyCourseCategoriesTable);
        }
        // Fifteen columns. learnerCourseId is the key, and learnerId is expected as INTEGER, the
        // opposite of the TEXT learnerId in the category tables.
        final HashMap<String, TableInfo.Column> _columnsMyCourseTable = new HashMap<String, TableInfo.Column>(15);
        _columnsMyCourseTable.put("learnerCourseId", new TableInfo.Column("learnerCourseId", "INTEGER", false, 1));
        _columnsMyCourseTable.put("statusOrder", new TableInfo.Column("statusOrder", "INTEGER", false, 0));
        _columnsMyCourseTable.put("learnerId", new TableInfo.Column("learnerId", "INTEGER", false, 0));
        _columnsMyCourseTable.put("courseId", new TableInfo.Column("courseId", "INTEGER", false, 0));
        _columnsMyCourseTable.put("courseName", new TableInfo.Column("courseName", "TEXT", false, 0));
        _columnsMyCourseTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsMyCourseTable.put("launchPath", new TableInfo.Column("launchPath", "TEXT", false, 0));
        _columnsMyCourseTable.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsMyCourseTable.put("rating", new TableInfo.Column("rating", "REAL", false, 0));
        _columnsMyCourseTable.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0));
        _columnsMyCourseTable.put("isSampleCourse", new TableInfo.Column("isSampleCourse", "INTEGER", false, 0));
        _columnsMyCourseTable.put("certificateName", new TableInfo.Column("certificateName", "TEXT", false, 0));
        _columnsMyCourseTable.put("lastAccessedDate", new TableInfo.Column("lastAccessedDate", "TEXT", false, 0));
        _columnsMyCourseTable.put("isCourseActive", new TableInfo.Column("isCourseActive", "INTEGER", false, 0));
        _columnsMyCourseTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyCourseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyCourseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyCourseTable = new TableInfo("my_course_table", _columnsMyCourseTable, _foreignKeysMyCourseTable, _indicesMyCourseTable);
        final TableInfo _existingMyCourseTable = TableInfo.read(_db, "my_course_table");
        if (! _infoMyCourseTable.equals(_existingMyCourseTable)) {
          throw new IllegalStateException("Migration didn't properly handle my_course_table(com.quadenix.macademy.api.models.mycourse.LearnerCourse).\n"
                  + " Expected:\n" + _infoMyCourseTable + "\n"
                  + " Found:\n" + _existingMyCourseTable);
        }
        // Seventeen columns with courseId as a NOT NULL key. Both the map key and the Column name
        // for LearnerId keep the capital L exactly as the CREATE statement declares it.
        final HashMap<String, TableInfo.Column> _columnsCourseLaunchPathTable = new HashMap<String, TableInfo.Column>(17);
        _columnsCourseLaunchPathTable.put("courseId", new TableInfo.Column("courseId", "INTEGER", true, 1));
        _columnsCourseLaunchPathTable.put("isError", new TableInfo.Column("isError", "INTEGER", false, 0));
        _columnsCourseLaunchPathTable.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0));
        _columnsCourseLaunchPathTable.put("launchPath", new TableInfo.Column("launchPath", "TEXT", false, 0));
        _columnsCourseLaunchPathTable.put("isDownloaded", new TableInfo.Column("isDownloaded", "INTEGER", false, 0));
        _columnsCourseLaunchPathTable.put("offlineLaunchPath", new TableInfo.Column("offlineLaunchPath", "TEXT", false, 0));
        _columnsCourseLaunchPathTable.put("launchFrom", new TableInfo.Column("launchFrom", "TEXT", false, 0));
        _columnsCourseLaunchPathTable.put("htmlData", new TableInfo.Column("htmlData", "TEXT", false, 0));
        _columnsCourseLaunchPathTable.put("scoId", new TableInfo.Column("scoId", "TEXT", false, 0));
        _columnsCourseLaunchPathTable.put("courseCompletionDate", new TableInfo.Column("courseCompletionDate", "TEXT", false, 0));
        _columnsCourseLaunchPathTable.put("scormData", new TableInfo.Column("scormData", "TEXT", false, 0));
        _columnsCourseLaunchPathTable.put("categoryId", new TableInfo.Column("categoryId", "INTEGER", false, 0));
        _columnsCourseLaunchPathTable.put("courseStatus", new TableInfo.Column("courseStatus", "TEXT", false, 0));
        _columnsCourseLaunchPathTable.put("hasFinalCourseStatus", new TableInfo.Column("hasFinalCourseStatus", "INTEGER", false, 0));
        _columnsCourseLaunchPathTable.put("lastAccessedDateTime", new TableInfo.Column("lastAccessedDateTime", "TEXT", false, 0));
        _columnsCourseLaunchPathTable.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0));
        _columnsCourseLaunchPathTable.put("LearnerId", new TableInfo.Column("LearnerId", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseLaunchPathTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseLaunchPathTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseLaunchPathTable = new TableInfo("course_launch_path_table", _columnsCourseLaunchPathTable, _foreignKeysCourseLaunchPathTable, _indicesCourseLaunchPathTable);
        final TableInfo _existingCourseLaunchPathTable = TableInfo.read(_db, "course_launch_path_table");
        if (! _infoCourseLaunchPathTable.equals(_existingCourseLaunchPathTable)) {
          throw new IllegalStateException("Migration didn't properly handle course_launch_path_table(com.quadenix.macademy.api.models.course.CourseLaunchPathResponse).\n"
                  + " Expected:\n" + _infoCourseLaunchPathTable + "\n"
                  + " Found:\n" + _existingCourseLaunchPathTable);
        }
        // Status layout with a NOT NULL id, as in my_course_response_table.
        final HashMap<String, TableInfo.Column> _columnsAskQuestionTable = new HashMap<String, TableInfo.Column>(4);
        _columnsAskQuestionTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsAskQuestionTable.put("isError", new TableInfo.Column("isError", "INTEGER", false, 0));
        _columnsAskQuestionTable.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0));
        _columnsAskQuestionTable.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAskQuestionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAskQuestionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAskQuestionTable = new TableInfo("ask_question_table", _columnsAskQuestionTable, _foreignKeysAskQuestionTable, _indicesAskQuestionTable);
        final TableInfo _existingAskQuestionTable = TableInfo.read(_db, "ask_question_table");
        if (! _infoAskQuestionTable.equals(_existingAskQuestionTable)) {
          throw new IllegalStateException("Migration didn't properly handle ask_question_table(com.quadenix.macademy.api.models.askquestion.AskQuestionResponse).\n"
                  + " Expected:\n" + _infoAskQuestionTable + "\n"
                  + " Found:\n" + _existingAskQuestionTable);
        }
        // Five columns with topicId at key position 1. Every other column carries position 0.
        final HashMap<String, TableInfo.Column> _columnsTopicsTable = new HashMap<String, TableInfo.Column>(5);
        _columnsTopicsTable.put("topicId", new TableInfo.Column("topicId", "INTEGER", false, 1));
        _columnsTopicsTable.put("topicName", new TableInfo.Column("topicName", "TEXT", false, 0));
        _columnsTopicsTable.put("hasExpertReply", new TableInfo.Column("hasExpertReply", "INTEGER", false, 0));
        _columnsTopicsTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0));
        _columnsTopicsTable.put("questionCount", new TableInfo.Column("questionCount", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTopicsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTopicsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTopicsTable = new TableInfo("topics_table", _columnsTopicsTable, _foreignKeysTopicsTable, _indicesTopicsTable);
        final TableInfo _existingTopicsTable = TableInfo.read(_db, "topics_table");
        if (! _infoTopicsTable.equals(_existingTopicsTable)) {
          throw new IllegalStateException("Migration didn't properly handle topics_table(com.quadenix.macademy.api.models.askquestion.Topic).\n"
                  + " Expected:\n" + _infoTopicsTable + "\n"
                  + " Found:\n" + _existingTopicsTable);
        }
        // Seven columns. topicId here is a plain column at position 0, and the empty foreign-key
        // set below means no link to topics_table is expected.
        final HashMap<String, TableInfo.Column> _columnsQuestionTable = new HashMap<String, TableInfo.Column>(7);
        _columnsQuestionTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsQuestionTable.put("learnerId", new TableInfo.Column("learnerId", "INTEGER", false, 0));
        _columnsQuestionTable.put("queryText", new TableInfo.Column("queryText", "TEXT", false, 0));
        _columnsQuestionTable.put("learnerName", new TableInfo.Column("learnerName", "TEXT", false, 0));
        _columnsQuestionTable.put("isReplyFromExpert", new TableInfo.Column("isReplyFromExpert", "INTEGER", false, 0));
        _columnsQuestionTable.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsQuestionTable.put("topicId", new TableInfo.Column("topicId", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQuestionTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQuestionTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQuestionTable = new TableInfo("question_table", _columnsQuestionTable, _foreignKeysQuestionTable, _indicesQuestionTable);
        final TableInfo _existingQuestionTable = TableInfo.read(_db, "question_table");
        if (! _infoQuestionTable.equals(_existingQuestionTable)) {
          throw new IllegalStateException("Migration didn't properly handle question_table(com.quadenix.macademy.api.models.askquestion.Question).\n"
                  + " Expected:\n" + _infoQuestionTable + "\n"
                  + " Found:\n" + _existingQuestionTable);
        }
        // Nine columns keyed by id. query is expected under its bare name, just as from is in
        // announcements_table.
        final HashMap<String, TableInfo.Column> _columnsQueryResponseTable = new HashMap<String, TableInfo.Column>(9);
        _columnsQueryResponseTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsQueryResponseTable.put("queryId", new TableInfo.Column("queryId", "INTEGER", false, 0));
        _columnsQueryResponseTable.put("responseText", new TableInfo.Column("responseText", "TEXT", false, 0));
        _columnsQueryResponseTable.put("learnerId", new TableInfo.Column("learnerId", "INTEGER", false, 0));
        _columnsQueryResponseTable.put("learnerName", new TableInfo.Column("learnerName", "TEXT", false, 0));
        _columnsQueryResponseTable.put("dateCreated", new TableInfo.Column("dateCreated", "TEXT", false, 0));
        _columnsQueryResponseTable.put("profilePic", new TableInfo.Column("profilePic", "TEXT", false, 0));
        _columnsQueryResponseTable.put("isExpert", new TableInfo.Column("isExpert", "INTEGER", false, 0));
        _columnsQueryResponseTable.put("query", new TableInfo.Column("query", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysQueryResponseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesQueryResponseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoQueryResponseTable = new TableInfo("query_response_table", _columnsQueryResponseTable, _foreignKeysQueryResponseTable, _indicesQueryResponseTable);
        final TableInfo _existingQueryResponseTable = TableInfo.read(_db, "query_response_table");
        if (! _infoQueryResponseTable.equals(_existingQueryResponseTable)) {
          throw new IllegalStateException("Migration didn't properly handle query_response_table(com.quadenix.macademy.api.models.askquestion.QueryResponse).\n"
                  + " Expected:\n" + _infoQueryResponseTable + "\n"
                  + " Found:\n" + _existingQueryResponseTable);
        }
        // Status layout with a NOT NULL id. Only these four columns may exist for the check to
        // pass.
        final HashMap<String, TableInfo.Column> _columnsSelectedTopicsResponseTable = new HashMap<String, TableInfo.Column>(4);
        _columnsSelectedTopicsResponseTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsSelectedTopicsResponseTable.put("isError", new TableInfo.Column("isError", "INTEGER", false, 0));
        _columnsSelectedTopicsResponseTable.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0));
        _columnsSelectedTopicsResponseTable.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSelectedTopicsResponseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSelectedTopicsResponseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSelectedTopicsResponseTable = new TableInfo("selected_topics_response_table", _columnsSelectedTopicsResponseTable, _foreignKeysSelectedTopicsResponseTable, _indicesSelectedTopicsResponseTable);
        final TableInfo _existingSelectedTopicsResponseTable = TableInfo.read(_db, "selected_topics_response_table");
        if (! _infoSelectedTopicsResponseTable.equals(_existingSelectedTopicsResponseTable)) {
          throw new IllegalStateException("Migration didn't properly handle selected_topics_response_table(com.quadenix.macademy.api.models.askquestion.SelectedTopicResponse).\n"
                  + " Expected:\n" + _infoSelectedTopicsResponseTable + "\n"
                  + " Found:\n" + _existingSelectedTopicsResponseTable);
        }
        // Status layout with a NOT NULL id, the last of the five tables checked with this shape.
        final HashMap<String, TableInfo.Column> _columnsGetLearnerByIdResponseTable = new HashMap<String, TableInfo.Column>(4);
        _columnsGetLearnerByIdResponseTable.put("id", new TableInfo.Column("id", "INTEGER", true, 1));
        _columnsGetLearnerByIdResponseTable.put("isError", new TableInfo.Column("isError", "INTEGER", false, 0));
        _columnsGetLearnerByIdResponseTable.put("errorMessage", new TableInfo.Column("errorMessage", "TEXT", false, 0));
        _columnsGetLearnerByIdResponseTable.put("errorCode", new TableInfo.Column("errorCode", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysGetLearnerByIdResponseTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesGetLearnerByIdResponseTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoGetLearnerByIdResponseTable = new TableInfo("get_learner_by_id_response_table", _columnsGetLearnerByIdResponseTable, _foreignKeysGetLearnerByIdResponseTable, _indicesGetLearnerByIdResponseTable);
        final TableInfo _existingGetLearnerByIdResponseTable = TableInfo.read(_db, "get_learner_by_id_response_table");
        if (! _infoGetLearnerByIdResponseTable.equals(_existingGetLearnerByIdResponseTable)) {
          throw new IllegalStateException("Migration didn't properly handle get_learner_by_id_response_table(com.quadenix.macademy.api.models.profile.GetLearnerByIdResponse).\n"
                  + " Expected:\n" + _infoGetLearnerByIdResponseTable + "\n"
                  + " Found:\n" + _existingGetLearnerByIdResponseTable);
        }
        // 33 expected columns make this the largest map here, so the capacity argument is 33. Only
        // learnerId carries a key position.
        final HashMap<String, TableInfo.Column> _columnsLearnerDetailsTable = new HashMap<String, TableInfo.Column>(33);
        _columnsLearnerDetailsTable.put("learnerId", new TableInfo.Column("learnerId", "INTEGER", false, 1));
        _columnsLearnerDetailsTable.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("isTeacher", new TableInfo.Column("isTeacher", "INTEGER", false, 0));
        _columnsLearnerDetailsTable.put("userName", new TableInfo.Column("userName", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("pwd", new TableInfo.Column("pwd", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("email", new TableInfo.Column("email", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("contactNo", new TableInfo.Column("contactNo", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("city", new TableInfo.Column("city", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("profilePicture", new TableInfo.Column("profilePicture", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("profileThumbPicture", new TableInfo.Column("profileThumbPicture", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("pastCompany", new TableInfo.Column("pastCompany", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("currentCompany", new TableInfo.Column("currentCompany", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("lastLoginDate", new TableInfo.Column("lastLoginDate", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("currentLoginDate", new TableInfo.Column("currentLoginDate", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("languageId", new TableInfo.Column("languageId", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("createdOn", new TableInfo.Column("createdOn", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("updatedOn", new TableInfo.Column("updatedOn", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("passwordUpdatedOn", new TableInfo.Column("passwordUpdatedOn", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("isPasswordUpdateEmail", new TableInfo.Column("isPasswordUpdateEmail", "INTEGER", false, 0));
        _columnsLearnerDetailsTable.put("isInvitationEmail", new TableInfo.Column("isInvitationEmail", "INTEGER", false, 0));
        _columnsLearnerDetailsTable.put("isInvitationAcceptEmail", new TableInfo.Column("isInvitationAcceptEmail", "INTEGER", false, 0));
        _columnsLearnerDetailsTable.put("isQueryToYouEmail", new TableInfo.Column("isQueryToYouEmail", "INTEGER", false, 0));
        _columnsLearnerDetailsTable.put("isResponseToYouEmail", new TableInfo.Column("isResponseToYouEmail", "INTEGER", false, 0));
        _columnsLearnerDetailsTable.put("isActive", new TableInfo.Column("isActive", "INTEGER", false, 0));
        _columnsLearnerDetailsTable.put("isSubscribed", new TableInfo.Column("isSubscribed", "INTEGER", false, 0));
        _columnsLearnerDetailsTable.put("subscriptionEndDate", new TableInfo.Column("subscriptionEndDate", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("transactionId", new TableInfo.Column("transactionId", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("networkProvider", new TableInfo.Column("networkProvider", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("countryCode", new TableInfo.Column("countryCode", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("subscriptionCode", new TableInfo.Column("subscriptionCode", "TEXT", false, 0));
        _columnsLearnerDetailsTable.put("emailToken", new TableInfo.Column("emailToken", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLearnerDetailsTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLearnerDetailsTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLearnerDetailsTable = new TableInfo("learner_details_table", _columnsLearnerDetailsTable, _foreignKeysLearnerDetailsTable, _indicesLearnerDetailsTable);
        final TableInfo _existingLearnerDetailsTable = TableInfo.read(_db, "learner_details_table");
        if (! _infoLearnerDetailsTable.equals(_existingLearnerDetailsTable)) {
          throw new IllegalStateException("Migration didn't properly handle learner_details_table(com.quadenix.macademy.api.models.profile.Learner).\n"
                  + " Expected:\n" + _infoLearnerDetailsTable + "\n"
                  + " Found:\n" + _existingLearnerDetailsTable);
        }
        // sequence is the third column in the table, yet it gets key position 1. Position counts
        // order inside PRIMARY KEY(...), not order in the column list, and HashMap ordering plays
        // no part in the comparison.
        final HashMap<String, TableInfo.Column> _columnsLearnerFaqTable = new HashMap<String, TableInfo.Column>(5);
        _columnsLearnerFaqTable.put("question", new TableInfo.Column("question", "TEXT", false, 0));
        _columnsLearnerFaqTable.put("answer", new TableInfo.Column("answer", "TEXT", false, 0));
        _columnsLearnerFaqTable.put("sequence", new TableInfo.Column("sequence", "INTEGER", false, 1));
        _columnsLearnerFaqTable.put("languageCode", new TableInfo.Column("languageCode", "TEXT", false, 0));
        _columnsLearnerFaqTable.put("answerWebsite", new TableInfo.Column("answerWebsite", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysLearnerFaqTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesLearnerFaqTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoLearnerFaqTable = new TableInfo("learner_faq_table", _columnsLearnerFaqTable, _foreignKeysLearnerFaqTable, _indicesLearnerFaqTable);
        final TableInfo _existingLearnerFaqTable = TableInfo.read(_db, "learner_faq_table");
        if (! _infoLearnerFaqTable.equals(_existingLearnerFaqTable)) {
          throw new IllegalStateException("Migration didn't properly handle learner_faq_table(com.quadenix.macademy.api.models.faq.LearnerFAQ).\n"
                  + " Expected:\n" + _infoLearnerFaqTable + "\n"
                  + " Found:\n" + _existingLearnerFaqTable);
        }
        // Ten columns with learnerCourseId as the nullable key. It shares a key name with
        // my_course_table but is checked independently.
        final HashMap<String, TableInfo.Column> _columnsCourseSyncTable = new HashMap<String, TableInfo.Column>(10);
        _columnsCourseSyncTable.put("learnerCourseId", new TableInfo.Column("learnerCourseId", "INTEGER", false, 1));
        _columnsCourseSyncTable.put("syncStatus", new TableInfo.Column("syncStatus", "INTEGER", false, 0));
        _columnsCourseSyncTable.put("scoId", new TableInfo.Column("scoId", "TEXT", false, 0));
        _columnsCourseSyncTable.put("status", new TableInfo.Column("status", "TEXT", false, 0));
        _columnsCourseSyncTable.put("lastUpdatedOn", new TableInfo.Column("lastUpdatedOn", "TEXT", false, 0));
        _columnsCourseSyncTable.put("lastAccessedDate", new TableInfo.Column("lastAccessedDate", "TEXT", false, 0));
        _columnsCourseSyncTable.put("courseCompletionDate", new TableInfo.Column("courseCompletionDate", "TEXT", false, 0));
        _columnsCourseSyncTable.put("isSubscribed", new TableInfo.Column("isSubscribed", "INTEGER", false, 0));
        _columnsCourseSyncTable.put("purchaseNumber", new TableInfo.Column("purchaseNumber", "TEXT", false, 0));
        _columnsCourseSyncTable.put("scoData", new TableInfo.Column("scoData", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysCourseSyncTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesCourseSyncTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoCourseSyncTable = new TableInfo("course_sync_table", _columnsCourseSyncTable, _foreignKeysCourseSyncTable, _indicesCourseSyncTable);
        final TableInfo _existingCourseSyncTable = TableInfo.read(_db, "course_sync_table");
        if (! _infoCourseSyncTable.equals(_existingCourseSyncTable)) {
          throw new IllegalStateException("Migration didn't properly handle course_sync_table(com.quadenix.macademy.api.models.course.CourseSyncRequestTable).\n"
                  + " Expected:\n" + _infoCourseSyncTable + "\n"
                  + " Found:\n" + _existingCourseSyncTable);
        }
        // Thirteen columns keyed by connectionID. teacherId and learnerId are plain INTEGER
        // columns at position 0.
        final HashMap<String, TableInfo.Column> _columnsMyActiveTeachersTable = new HashMap<String, TableInfo.Column>(13);
        _columnsMyActiveTeachersTable.put("connectionID", new TableInfo.Column("connectionID", "INTEGER", false, 1));
        _columnsMyActiveTeachersTable.put("teacherName", new TableInfo.Column("teacherName", "TEXT", false, 0));
        _columnsMyActiveTeachersTable.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsMyActiveTeachersTable.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsMyActiveTeachersTable.put("faculty", new TableInfo.Column("faculty", "TEXT", false, 0));
        _columnsMyActiveTeachersTable.put("institute", new TableInfo.Column("institute", "TEXT", false, 0));
        _columnsMyActiveTeachersTable.put("teacherId", new TableInfo.Column("teacherId", "INTEGER", false, 0));
        _columnsMyActiveTeachersTable.put("learnerId", new TableInfo.Column("learnerId", "INTEGER", false, 0));
        _columnsMyActiveTeachersTable.put("status", new TableInfo.Column("status", "INTEGER", false, 0));
        _columnsMyActiveTeachersTable.put("validity", new TableInfo.Column("validity", "INTEGER", false, 0));
        _columnsMyActiveTeachersTable.put("createdDate", new TableInfo.Column("createdDate", "TEXT", false, 0));
        _columnsMyActiveTeachersTable.put("actionDate", new TableInfo.Column("actionDate", "TEXT", false, 0));
        _columnsMyActiveTeachersTable.put("availableContentCount", new TableInfo.Column("availableContentCount", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyActiveTeachersTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyActiveTeachersTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyActiveTeachersTable = new TableInfo("my_active_teachers_table", _columnsMyActiveTeachersTable, _foreignKeysMyActiveTeachersTable, _indicesMyActiveTeachersTable);
        final TableInfo _existingMyActiveTeachersTable = TableInfo.read(_db, "my_active_teachers_table");
        if (! _infoMyActiveTeachersTable.equals(_existingMyActiveTeachersTable)) {
          throw new IllegalStateException("Migration didn't properly handle my_active_teachers_table(com.quadenix.macademy.api.models.virtualclass.myteachers.ActiveTeacher).\n"
                  + " Expected:\n" + _infoMyActiveTeachersTable + "\n"
                  + " Found:\n" + _existingMyActiveTeachersTable);
        }
        // Nine columns. The two postedDateMMddyyyy columns are expected as TEXT under the exact
        // mixed-case names the CREATE statement uses.
        final HashMap<String, TableInfo.Column> _columnsMyTeacherQueryTable = new HashMap<String, TableInfo.Column>(9);
        _columnsMyTeacherQueryTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsMyTeacherQueryTable.put("teacherId", new TableInfo.Column("teacherId", "INTEGER", false, 0));
        _columnsMyTeacherQueryTable.put("postedBy", new TableInfo.Column("postedBy", "INTEGER", false, 0));
        _columnsMyTeacherQueryTable.put("postedDate", new TableInfo.Column("postedDate", "TEXT", false, 0));
        _columnsMyTeacherQueryTable.put("queryTitle", new TableInfo.Column("queryTitle", "TEXT", false, 0));
        _columnsMyTeacherQueryTable.put("queryText", new TableInfo.Column("queryText", "TEXT", false, 0));
        _columnsMyTeacherQueryTable.put("postedDateMMddyyyy", new TableInfo.Column("postedDateMMddyyyy", "TEXT", false, 0));
        _columnsMyTeacherQueryTable.put("postedDateMMddyyyyHHmmsstt", new TableInfo.Column("postedDateMMddyyyyHHmmsstt", "TEXT", false, 0));
        _columnsMyTeacherQueryTable.put("postedByName", new TableInfo.Column("postedByName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyTeacherQueryTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyTeacherQueryTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyTeacherQueryTable = new TableInfo("my_teacher_query_table", _columnsMyTeacherQueryTable, _foreignKeysMyTeacherQueryTable, _indicesMyTeacherQueryTable);
        final TableInfo _existingMyTeacherQueryTable = TableInfo.read(_db, "my_teacher_query_table");
        if (! _infoMyTeacherQueryTable.equals(_existingMyTeacherQueryTable)) {
          throw new IllegalStateException("Migration didn't properly handle my_teacher_query_table(com.quadenix.macademy.api.models.virtualclass.TeacherQuery).\n"
                  + " Expected:\n" + _infoMyTeacherQueryTable + "\n"
                  + " Found:\n" + _existingMyTeacherQueryTable);
        }
        // Fifteen columns keyed by id. isPublished and isFileUploaded are expected as INTEGER, and
        // publishStatus as TEXT.
        final HashMap<String, TableInfo.Column> _columnsMyTeachersContentTable = new HashMap<String, TableInfo.Column>(15);
        _columnsMyTeachersContentTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsMyTeachersContentTable.put("contentName", new TableInfo.Column("contentName", "TEXT", false, 0));
        _columnsMyTeachersContentTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsMyTeachersContentTable.put("postedDate", new TableInfo.Column("postedDate", "TEXT", false, 0));
        _columnsMyTeachersContentTable.put("uploadDate", new TableInfo.Column("uploadDate", "TEXT", false, 0));
        _columnsMyTeachersContentTable.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", false, 0));
        _columnsMyTeachersContentTable.put("teacherId", new TableInfo.Column("teacherId", "INTEGER", false, 0));
        _columnsMyTeachersContentTable.put("fileType", new TableInfo.Column("fileType", "TEXT", false, 0));
        _columnsMyTeachersContentTable.put("documentPath", new TableInfo.Column("documentPath", "TEXT", false, 0));
        _columnsMyTeachersContentTable.put("documentPathForMobile", new TableInfo.Column("documentPathForMobile", "TEXT", false, 0));
        _columnsMyTeachersContentTable.put("noOfDownloads", new TableInfo.Column("noOfDownloads", "INTEGER", false, 0));
        _columnsMyTeachersContentTable.put("publishStatus", new TableInfo.Column("publishStatus", "TEXT", false, 0));
        _columnsMyTeachersContentTable.put("uploadDateMMddyyyy", new TableInfo.Column("uploadDateMMddyyyy", "TEXT", false, 0));
        _columnsMyTeachersContentTable.put("documentName", new TableInfo.Column("documentName", "TEXT", false, 0));
        _columnsMyTeachersContentTable.put("isFileUploaded", new TableInfo.Column("isFileUploaded", "INTEGER", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMyTeachersContentTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMyTeachersContentTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMyTeachersContentTable = new TableInfo("my_teachers_content_table", _columnsMyTeachersContentTable, _foreignKeysMyTeachersContentTable, _indicesMyTeachersContentTable);
        final TableInfo _existingMyTeachersContentTable = TableInfo.read(_db, "my_teachers_content_table");
        if (! _infoMyTeachersContentTable.equals(_existingMyTeachersContentTable)) {
          throw new IllegalStateException("Migration didn't properly handle my_teachers_content_table(com.quadenix.macademy.api.models.virtualclass.TeacherContent).\n"
                  + " Expected:\n" + _infoMyTeachersContentTable + "\n"
                  + " Found:\n" + _existingMyTeachersContentTable);
        }
        // Nine columns keyed by id, all with notNull false, the key included.
        final HashMap<String, TableInfo.Column> _columnsTeacherQueryRepliesTable = new HashMap<String, TableInfo.Column>(9);
        _columnsTeacherQueryRepliesTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTeacherQueryRepliesTable.put("queryId", new TableInfo.Column("queryId", "INTEGER", false, 0));
        _columnsTeacherQueryRepliesTable.put("replyText", new TableInfo.Column("replyText", "TEXT", false, 0));
        _columnsTeacherQueryRepliesTable.put("postedDate", new TableInfo.Column("postedDate", "TEXT", false, 0));
        _columnsTeacherQueryRepliesTable.put("isLearner", new TableInfo.Column("isLearner", "INTEGER", false, 0));
        _columnsTeacherQueryRepliesTable.put("replyBy", new TableInfo.Column("replyBy", "INTEGER", false, 0));
        _columnsTeacherQueryRepliesTable.put("profilePicture", new TableInfo.Column("profilePicture", "TEXT", false, 0));
        _columnsTeacherQueryRepliesTable.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsTeacherQueryRepliesTable.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeacherQueryRepliesTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeacherQueryRepliesTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeacherQueryRepliesTable = new TableInfo("teacher_query_replies_table", _columnsTeacherQueryRepliesTable, _foreignKeysTeacherQueryRepliesTable, _indicesTeacherQueryRepliesTable);
        final TableInfo _existingTeacherQueryRepliesTable = TableInfo.read(_db, "teacher_query_replies_table");
        if (! _infoTeacherQueryRepliesTable.equals(_existingTeacherQueryRepliesTable)) {
          throw new IllegalStateException("Migration didn't properly handle teacher_query_replies_table(com.quadenix.macademy.api.models.virtualclass.myteachers.TeacherQueryReply).\n"
                  + " Expected:\n" + _infoTeacherQueryRepliesTable + "\n"
                  + " Found:\n" + _existingTeacherQueryRepliesTable);
        }
        // Seven columns keyed by id. The three date columns are expected as TEXT.
        final HashMap<String, TableInfo.Column> _columnsTeacherAnnouncementTable = new HashMap<String, TableInfo.Column>(7);
        _columnsTeacherAnnouncementTable.put("id", new TableInfo.Column("id", "INTEGER", false, 1));
        _columnsTeacherAnnouncementTable.put("teacherId", new TableInfo.Column("teacherId", "INTEGER", false, 0));
        _columnsTeacherAnnouncementTable.put("title", new TableInfo.Column("title", "TEXT", false, 0));
        _columnsTeacherAnnouncementTable.put("description", new TableInfo.Column("description", "TEXT", false, 0));
        _columnsTeacherAnnouncementTable.put("startDate", new TableInfo.Column("startDate", "TEXT", false, 0));
        _columnsTeacherAnnouncementTable.put("endDate", new TableInfo.Column("endDate", "TEXT", false, 0));
        _columnsTeacherAnnouncementTable.put("postedDate", new TableInfo.Column("postedDate", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysTeacherAnnouncementTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesTeacherAnnouncementTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoTeacherAnnouncementTable = new TableInfo("teacher_announcement_table", _columnsTeacherAnnouncementTable, _foreignKeysTeacherAnnouncementTable, _indicesTeacherAnnouncementTable);
        final TableInfo _existingTeacherAnnouncementTable = TableInfo.read(_db, "teacher_announcement_table");
        if (! _infoTeacherAnnouncementTable.equals(_existingTeacherAnnouncementTable)) {
          throw new IllegalStateException("Migration didn't properly handle teacher_announcement_table(com.quadenix.macademy.api.models.virtualclass.TeacherAnnouncements).\n"
                  + " Expected:\n" + _infoTeacherAnnouncementTable + "\n"
                  + " Found:\n" + _existingTeacherAnnouncementTable);
        }
        // Eight columns with teacherId as the key, the same column that is only a plain value in
        // my_active_teachers_table.
        final HashMap<String, TableInfo.Column> _columnsAllTeacherWithContentTable = new HashMap<String, TableInfo.Column>(8);
        _columnsAllTeacherWithContentTable.put("teacherId", new TableInfo.Column("teacherId", "INTEGER", false, 1));
        _columnsAllTeacherWithContentTable.put("firstName", new TableInfo.Column("firstName", "TEXT", false, 0));
        _columnsAllTeacherWithContentTable.put("lastName", new TableInfo.Column("lastName", "TEXT", false, 0));
        _columnsAllTeacherWithContentTable.put("faculty", new TableInfo.Column("faculty", "TEXT", false, 0));
        _columnsAllTeacherWithContentTable.put("institute", new TableInfo.Column("institute", "TEXT", false, 0));
        _columnsAllTeacherWithContentTable.put("isPublished", new TableInfo.Column("isPublished", "INTEGER", false, 0));
        _columnsAllTeacherWithContentTable.put("contentCount", new TableInfo.Column("contentCount", "INTEGER", false, 0));
        _columnsAllTeacherWithContentTable.put("requestStatus", new TableInfo.Column("requestStatus", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysAllTeacherWithContentTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesAllTeacherWithContentTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoAllTeacherWithContentTable = new TableInfo("all_teacher_with_content_table", _columnsAllTeacherWithContentTable, _foreignKeysAllTeacherWithContentTable, _indicesAllTeacherWithContentTable);
        final TableInfo _existingAllTeacherWithContentTable = TableInfo.read(_db, "all_teacher_with_content_table");
        if (! _infoAllTeacherWithContentTable.equals(_existingAllTeacherWithContentTable)) {
          throw new IllegalStateException("Migration didn't properly handle all_teacher_with_content_table(com.quadenix.macademy.api.models.virtualclass.AllTeachersWithContent).\n"
                  + " Expected:\n" + _infoAllTeacherWithContentTable + "\n"
                  + " Found:\n" + _existingAllTeacherWithContentTable);
        }
        // Last check. learnerId is a NOT NULL TEXT key and the eight sync flags are INTEGER. Once
        // this passes, every table has matched and RoomOpenHelper goes on to onPostMigrate.
        final HashMap<String, TableInfo.Column> _columnsSyncTable = new HashMap<String, TableInfo.Column>(10);
        _columnsSyncTable.put("learnerId", new TableInfo.Column("learnerId", "TEXT", true, 1));
        _columnsSyncTable.put("isCourseSync", new TableInfo.Column("isCourseSync", "INTEGER", false, 0));
        _columnsSyncTable.put("isMyCourseSync", new TableInfo.Column("isMyCourseSync", "INTEGER", false, 0));
        _columnsSyncTable.put("isDashboardSync", new TableInfo.Column("isDashboardSync", "INTEGER", false, 0));
        _columnsSyncTable.put("isCatalogCourseSync", new TableInfo.Column("isCatalogCourseSync", "INTEGER", false, 0));
        _columnsSyncTable.put("isAnnouncementSync", new TableInfo.Column("isAnnouncementSync", "INTEGER", false, 0));
        _columnsSyncTable.put("isFaqSync", new TableInfo.Column("isFaqSync", "INTEGER", false, 0));
        _columnsSyncTable.put("isAskQuestionSync", new TableInfo.Column("isAskQuestionSync", "INTEGER", false, 0));
        _columnsSyncTable.put("isVirtualClassSync", new TableInfo.Column("isVirtualClassSync", "INTEGER", false, 0));
        _columnsSyncTable.put("lastSync", new TableInfo.Column("lastSync", "TEXT", false, 0));
        final HashSet<TableInfo.ForeignKey> _foreignKeysSyncTable = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesSyncTable = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoSyncTable = new TableInfo("sync_table", _columnsSyncTable, _foreignKeysSyncTable, _indicesSyncTable);
        final TableInfo _existingSyncTable = TableInfo.read(_db, "sync_table");
        if (! _infoSyncTable.equals(_existingSyncTable)) {
          throw new IllegalStateException("Migration didn't properly handle sync_table(com.quadenix.macademy.database.models.SyncTable).\n"
                  + " Expected:\n" + _infoSyncTable + "\n"
                  + " Found:\n" + _existingSyncTable);
        }
      }
    }, "9f63287053648f33a6786e29ea3a1650", "4a004b9727031500a1c0e83243cdbeb2");
    // Wraps the callback with the database name from the configuration. A null name gives an
    // in-memory database, per SupportSQLiteOpenHelper.
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The factory from the configuration decides the SQLite implementation. The returned helper is
    // what getOpenHelper later returns, and clearAllTables gets its writable database from it.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  // Creates the tracker that records writes to the listed tables, so observers registered by table
  // name are notified when those tables change.
  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // Both maps are empty because the schema declares no full-text shadow tables and no views, so
    // no table name has to be translated or expanded.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // Lists the same 27 tables as createAllTables. A table left out of this list would still be
    // writable, but its changes would notify no observer.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "login_reponse_table","catalog_categories_table","catalog_categories_with_course","catalog_course_table","dashboard_table","get_all_announcement_table","announcements_table","my_course_response_table","my_course_categories_table","my_course_table","course_launch_path_table","ask_question_table","topics_table","question_table","query_response_table","selected_topics_response_table","get_learner_by_id_response_table","learner_details_table","learner_faq_table","course_sync_table","my_active_teachers_table","my_teacher_query_table","my_teachers_content_table","teacher_query_replies_table","teacher_announcement_table","all_teacher_with_content_table","sync_table");
  }

  // Empties every entity table in one transaction and then compacts the file. assertNotMainThread
  // throws when called on the main thread unless the builder allowed main-thread queries. The
  // identity row in room_master_table is left alone, so the schema check still passes on the next
  // open.
  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    // Gets the writable connection from the helper built in createOpenHelper, so the deletes reach
    // the same file every DAO uses.
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // The transaction is opened through RoomDatabase rather than the connection, which lets the
      // invalidation tracker take part. If any DELETE throws, setTransactionSuccessful is skipped
      // and endTransaction rolls back every delete made so far.
      super.beginTransaction();
      // No foreign keys exist, so the delete order has no constraint to satisfy. A new table needs
      // a DELETE line here as well.
      _db.execSQL("DELETE FROM `login_reponse_table`");
      _db.execSQL("DELETE FROM `catalog_categories_table`");
      _db.execSQL("DELETE FROM `catalog_categories_with_course`");
      _db.execSQL("DELETE FROM `catalog_course_table`");
      _db.execSQL("DELETE FROM `dashboard_table`");
      _db.execSQL("DELETE FROM `get_all_announcement_table`");
      _db.execSQL("DELETE FROM `announcements_table`");
      _db.execSQL("DELETE FROM `my_course_response_table`");
      _db.execSQL("DELETE FROM `my_course_categories_table`");
      _db.execSQL("DELETE FROM `my_course_table`");
      _db.execSQL("DELETE FROM `course_launch_path_table`");
      _db.execSQL("DELETE FROM `ask_question_table`");
      _db.execSQL("DELETE FROM `topics_table`");
      _db.execSQL("DELETE FROM `question_table`");
      _db.execSQL("DELETE FROM `query_response_table`");
      _db.execSQL("DELETE FROM `selected_topics_response_table`");
      _db.execSQL("DELETE FROM `get_learner_by_id_response_table`");
      _db.execSQL("DELETE FROM `learner_details_table`");
      _db.execSQL("DELETE FROM `learner_faq_table`");
      _db.execSQL("DELETE FROM `course_sync_table`");
      _db.execSQL("DELETE FROM `my_active_teachers_table`");
      _db.execSQL("DELETE FROM `my_teacher_query_table`");
      _db.execSQL("DELETE FROM `my_teachers_content_table`");
      _db.execSQL("DELETE FROM `teacher_query_replies_table`");
      _db.execSQL("DELETE FROM `teacher_announcement_table`");
      _db.execSQL("DELETE FROM `all_teacher_with_content_table`");
      _db.execSQL("DELETE FROM `sync_table`");
      // Marks success only after the last DELETE, so a failure part-way leaves every table as it
      // was.
      super.setTransactionSuccessful();
    } finally {
      // endTransaction runs in finally for both outcomes. Through RoomDatabase it also lets the
      // tracker refresh once the outermost transaction ends, so observers learn the tables
      // changed. The checkpoint and VACUUM below run even when a delete failed.
      super.endTransaction();
      // When the database is in write-ahead-log mode, a FULL checkpoint copies the log contents
      // back into the main file. Closing the returned cursor right away releases it, and VACUUM
      // then works on the updated file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite rejects VACUUM inside a transaction. If the caller already had an outer transaction
      // that this endTransaction did not close, the VACUUM is skipped and the file keeps its size.
      if (!_db.inTransaction()) {
        // VACUUM rebuilds the file without the pages freed by the deletes, and its cost grows with
        // the size of the database.
        _db.execSQL("VACUUM");
      }
    }
  }

  // Returns the one LoginResponseDao for this database, creating it on first use. The first null
  // check runs without a lock, so later calls cost only a volatile read. The second check inside
  // synchronized(this) stops two threads that both saw null from building two instances. Every DAO
  // getter locks this same monitor, so first-time creation of different DAOs is also serialized.
  @Override
  LoginResponseDao loginResponseDao() {
    if (_loginResponseDao != null) {
      return _loginResponseDao;
    } else {
      synchronized(this) {
        if(_loginResponseDao == null) {
          _loginResponseDao = new LoginResponseDao_Impl(this);
        }
        return _loginResponseDao;
      }
    }
  }

  // Same lazy, lock-guarded creation for GetCatalogCourseResponseDao. The object is constructed
  // with this database and keeps using it for its whole life.
  @Override
  GetCatalogCourseResponseDao getCategoriesResponseDao() {
    if (_getCatalogCourseResponseDao != null) {
      return _getCatalogCourseResponseDao;
    } else {
      synchronized(this) {
        if(_getCatalogCourseResponseDao == null) {
          _getCatalogCourseResponseDao = new GetCatalogCourseResponseDao_Impl(this);
        }
        return _getCatalogCourseResponseDao;
      }
    }
  }

  // Builds CategoryResponseDao_Impl at most once. The return sits inside the synchronized block,
  // so a thread that loses the race returns the instance the winner stored.
  @Override
  CategoryResponseDao categoryResponseDao() {
    if (_categoryResponseDao != null) {
      return _categoryResponseDao;
    } else {
      synchronized(this) {
        if(_categoryResponseDao == null) {
          _categoryResponseDao = new CategoryResponseDao_Impl(this);
        }
        return _categoryResponseDao;
      }
    }
  }

  // If the CourseResponseDao_Impl constructor throws, the field stays null and the next call tries
  // again.
  @Override
  CourseResponseDao courseResponseDao() {
    if (_courseResponseDao != null) {
      return _courseResponseDao;
    } else {
      synchronized(this) {
        if(_courseResponseDao == null) {
          _courseResponseDao = new CourseResponseDao_Impl(this);
        }
        return _courseResponseDao;
      }
    }
  }

  // Takes the monitor on this only on the first call, or when the field still reads null to the
  // calling thread, then returns the cached DashboardDetailsDao.
  @Override
  DashboardDetailsDao getDashboardDetailsDao() {
    if (_dashboardDetailsDao != null) {
      return _dashboardDetailsDao;
    } else {
      synchronized(this) {
        if(_dashboardDetailsDao == null) {
          _dashboardDetailsDao = new DashboardDetailsDao_Impl(this);
        }
        return _dashboardDetailsDao;
      }
    }
  }

  // Returns the single GetAllAnnouncementsDao. Once set, the instance is never replaced, not even
  // by clearAllTables.
  @Override
  GetAllAnnouncementsDao getAllAnnouncementsDao() {
    if (_getAllAnnouncementsDao != null) {
      return _getAllAnnouncementsDao;
    } else {
      synchronized(this) {
        if(_getAllAnnouncementsDao == null) {
          _getAllAnnouncementsDao = new GetAllAnnouncementsDao_Impl(this);
        }
        return _getAllAnnouncementsDao;
      }
    }
  }

  // Creates AnnouncementsResponseDao_Impl with this database as its only argument, so it runs its
  // work through this instance's helper and transactions.
  @Override
  AnnouncementsResponseDao getAnnouncementsResponseDao() {
    if (_announcementsResponseDao != null) {
      return _announcementsResponseDao;
    } else {
      synchronized(this) {
        if(_announcementsResponseDao == null) {
          _announcementsResponseDao = new AnnouncementsResponseDao_Impl(this);
        }
        return _announcementsResponseDao;
      }
    }
  }

  // No DAO is built when this database is constructed. GetMyCourseResponseDao exists only after
  // this getter is first called.
  @Override
  GetMyCourseResponseDao getMyCourseResponseDao() {
    if (_getMyCourseResponseDao != null) {
      return _getMyCourseResponseDao;
    } else {
      synchronized(this) {
        if(_getMyCourseResponseDao == null) {
          _getMyCourseResponseDao = new GetMyCourseResponseDao_Impl(this);
        }
        return _getMyCourseResponseDao;
      }
    }
  }

  // Creating CategoryWithMyCourseResponseDao takes the shared lock. If another thread is building
  // a different DAO at that moment, this call waits until that thread leaves synchronized(this).
  @Override
  CategoryWithMyCourseResponseDao getCategoryWithMyCourseResponseDao() {
    if (_categoryWithMyCourseResponseDao != null) {
      return _categoryWithMyCourseResponseDao;
    } else {
      synchronized(this) {
        if(_categoryWithMyCourseResponseDao == null) {
          _categoryWithMyCourseResponseDao = new CategoryWithMyCourseResponseDao_Impl(this);
        }
        return _categoryWithMyCourseResponseDao;
      }
    }
  }

  // AskQuestionResponseDao is built once, and after that it is returned without locking.
  @Override
  AskQuestionResponseDao getAskQuestionResponseDao() {
    if (_askQuestionResponseDao != null) {
      return _askQuestionResponseDao;
    } else {
      synchronized(this) {
        if(_askQuestionResponseDao == null) {
          _askQuestionResponseDao = new AskQuestionResponseDao_Impl(this);
        }
        return _askQuestionResponseDao;
      }
    }
  }

  // The volatile field makes the SelectedTopicResponseDao built by one thread fully visible to
  // threads that take the unlocked path.
  @Override
  SelectedTopicResponseDao getSelectedTopicResponseDao() {
    if (_selectedTopicResponseDao != null) {
      return _selectedTopicResponseDao;
    } else {
      synchronized(this) {
        if(_selectedTopicResponseDao == null) {
          _selectedTopicResponseDao = new SelectedTopicResponseDao_Impl(this);
        }
        return _selectedTopicResponseDao;
      }
    }
  }

  // When two threads make the first call together, both enter the synchronized block in turn. The
  // second finds the field set and returns the same TopicsDao.
  @Override
  TopicsDao getTopicsDao() {
    if (_topicsDao != null) {
      return _topicsDao;
    } else {
      synchronized(this) {
        if(_topicsDao == null) {
          _topicsDao = new TopicsDao_Impl(this);
        }
        return _topicsDao;
      }
    }
  }

  // Returns the same QuestionsDao for the life of this database object.
  @Override
  QuestionsDao getQuestionsDao() {
    if (_questionsDao != null) {
      return _questionsDao;
    } else {
      synchronized(this) {
        if(_questionsDao == null) {
          _questionsDao = new QuestionsDao_Impl(this);
        }
        return _questionsDao;
      }
    }
  }

  // Package-private like every DAO getter here, so QueryResponseDao is reached only from code in
  // this package.
  @Override
  QueryResponseDao getQueryResponseDao() {
    if (_queryResponseDao != null) {
      return _queryResponseDao;
    } else {
      synchronized(this) {
        if(_queryResponseDao == null) {
          _queryResponseDao = new QueryResponseDao_Impl(this);
        }
        return _queryResponseDao;
      }
    }
  }

  // GetLearnerByIdResponseDao is created on demand with the same double-checked pattern.
  @Override
  GetLearnerByIdResponseDao getLearnerByIdResponseDao() {
    if (_getLearnerByIdResponseDao != null) {
      return _getLearnerByIdResponseDao;
    } else {
      synchronized(this) {
        if(_getLearnerByIdResponseDao == null) {
          _getLearnerByIdResponseDao = new GetLearnerByIdResponseDao_Impl(this);
        }
        return _getLearnerByIdResponseDao;
      }
    }
  }

  // LearnerDetailsDao is created with this database the first time it is requested.
  @Override
  LearnerDetailsDao getLearnerDetailsDao() {
    if (_learnerDetailsDao != null) {
      return _learnerDetailsDao;
    } else {
      synchronized(this) {
        if(_learnerDetailsDao == null) {
          _learnerDetailsDao = new LearnerDetailsDao_Impl(this);
        }
        return _learnerDetailsDao;
      }
    }
  }

  // The else branch runs only while the field still reads null to this thread. After that,
  // LearnerCourseResponseDao comes straight back.
  @Override
  LearnerCourseResponseDao getLearnerCourseResponseDao() {
    if (_learnerCourseResponseDao != null) {
      return _learnerCourseResponseDao;
    } else {
      synchronized(this) {
        if(_learnerCourseResponseDao == null) {
          _learnerCourseResponseDao = new LearnerCourseResponseDao_Impl(this);
        }
        return _learnerCourseResponseDao;
      }
    }
  }

  // CourseLaunchPathDao is cached after the first call and shared by every caller.
  @Override
  CourseLaunchPathDao getCourseLaunchPathDao() {
    if (_courseLaunchPathDao != null) {
      return _courseLaunchPathDao;
    } else {
      synchronized(this) {
        if(_courseLaunchPathDao == null) {
          _courseLaunchPathDao = new CourseLaunchPathDao_Impl(this);
        }
        return _courseLaunchPathDao;
      }
    }
  }

  // The synchronized block guards only the creation of LearnerFaqDao. The lock is not held while
  // its methods run.
  @Override
  LearnerFaqDao getLearnerFaqDao() {
    if (_learnerFaqDao != null) {
      return _learnerFaqDao;
    } else {
      synchronized(this) {
        if(_learnerFaqDao == null) {
          _learnerFaqDao = new LearnerFaqDao_Impl(this);
        }
        return _learnerFaqDao;
      }
    }
  }

  // CourseSyncDao is created once. Calls made through it later do not take this getter's monitor.
  @Override
  CourseSyncDao getCourseSyncDao() {
    if (_courseSyncDao != null) {
      return _courseSyncDao;
    } else {
      synchronized(this) {
        if(_courseSyncDao == null) {
          _courseSyncDao = new CourseSyncDao_Impl(this);
        }
        return _courseSyncDao;
      }
    }
  }

  // ActiveTeachersDao is built lazily under the shared monitor and then read from its volatile
  // field.
  @Override
  ActiveTeachersDao getActiveTeachersDao() {
    if (_activeTeachersDao != null) {
      return _activeTeachersDao;
    } else {
      synchronized(this) {
        if(_activeTeachersDao == null) {
          _activeTeachersDao = new ActiveTeachersDao_Impl(this);
        }
        return _activeTeachersDao;
      }
    }
  }

  // TeachersWithContentDao is returned from the cache after the first call, and built under the
  // lock before that.
  @Override
  TeachersWithContentDao getTeachersWithContentDao() {
    if (_teachersWithContentDao != null) {
      return _teachersWithContentDao;
    } else {
      synchronized(this) {
        if(_teachersWithContentDao == null) {
          _teachersWithContentDao = new TeachersWithContentDao_Impl(this);
        }
        return _teachersWithContentDao;
      }
    }
  }

  // TeachersContentDao is created on demand and receives this database as its constructor
  // argument.
  @Override
  TeachersContentDao getTeachersContentDao() {
    if (_teachersContentDao != null) {
      return _teachersContentDao;
    } else {
      synchronized(this) {
        if(_teachersContentDao == null) {
          _teachersContentDao = new TeachersContentDao_Impl(this);
        }
        return _teachersContentDao;
      }
    }
  }

  // TeachersQueryDao follows the same create-once rule. A failed construction leaves the field
  // null for the next attempt.
  @Override
  TeachersQueryDao getTeachersQueryDao() {
    if (_teachersQueryDao != null) {
      return _teachersQueryDao;
    } else {
      synchronized(this) {
        if(_teachersQueryDao == null) {
          _teachersQueryDao = new TeachersQueryDao_Impl(this);
        }
        return _teachersQueryDao;
      }
    }
  }

  // TeacherQueryRepliesDao is built at most once, even when several threads ask for it at the same
  // time.
  @Override
  TeacherQueryRepliesDao getTeacherQueryRepliesDao() {
    if (_teacherQueryRepliesDao != null) {
      return _teacherQueryRepliesDao;
    } else {
      synchronized(this) {
        if(_teacherQueryRepliesDao == null) {
          _teacherQueryRepliesDao = new TeacherQueryRepliesDao_Impl(this);
        }
        return _teacherQueryRepliesDao;
      }
    }
  }

  // TeacherAnnouncementsDao is created lazily and held until this database object is discarded.
  @Override
  TeacherAnnouncementsDao getTeacherAnnouncementsDao() {
    if (_teacherAnnouncementsDao != null) {
      return _teacherAnnouncementsDao;
    } else {
      synchronized(this) {
        if(_teacherAnnouncementsDao == null) {
          _teacherAnnouncementsDao = new TeacherAnnouncementsDao_Impl(this);
        }
        return _teacherAnnouncementsDao;
      }
    }
  }

  // SyncTableDao is the last of the lazily built DAOs and obeys the same create-once, shared-lock
  // rule as the others.
  @Override
  SyncTableDao getSyncTableDao() {
    if (_syncTableDao != null) {
      return _syncTableDao;
    } else {
      synchronized(this) {
        if(_syncTableDao == null) {
          _syncTableDao = new SyncTableDao_Impl(this);
        }
        return _syncTableDao;
      }
    }
  }
}
