/*
 * Saves, deletes and loads Learner records in the SQLite table learner_details_table through Room.
 * The constructor builds three statement holders over the given RoomDatabase: an INSERT OR REPLACE
 * adapter that binds all 33 columns, a delete adapter keyed on learnerId, and a shared statement
 * that deletes every row. insert, delete and deleteAll each run one of these inside its own
 * transaction. getLearnerDetails runs a parameterised SELECT and rebuilds one Learner from the
 * first matching row, turning stored integers back into Boolean flags. The column list in the
 * insert SQL, the bind indices and the column names read back must all stay in step.
 */
package com.quadenix.macademy.database.dao.profile;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.quadenix.macademy.api.models.profile.Learner;

/**
 * The adapter fields are declared with raw types, so calling them with a Learner raises unchecked
 * warnings; this annotation silences those warnings for the whole class.
 */
@SuppressWarnings("unchecked")
public final class LearnerDetailsDao_Impl implements LearnerDetailsDao {
  /**
   * One database handle is shared by every statement below, and every transaction in this class
   * begins and ends on it.
   */
  private final RoomDatabase __db;

  /**
   * Built once in the constructor and reused for every insert call; its SQL and bind order define
   * how a Learner maps onto a table row.
   */
  private final EntityInsertionAdapter __insertionAdapterOfLearner;

  /**
   * Binds only learnerId, so a delete removes whichever row has that id, whatever the other fields
   * of the passed Learner hold.
   */
  private final EntityDeletionOrUpdateAdapter __deletionAdapterOfLearner;

  /**
   * A single parameterless statement that deleteAll borrows with acquire and must hand back with
   * release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  /**
   * Only builds the statement holders; each anonymous subclass supplies its SQL through
   * createQuery and, where needed, its parameter binding through bind.
   */
  public LearnerDetailsDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfLearner = new EntityInsertionAdapter<Learner>(__db) {
      @Override
      public String createQuery() {
        // OR REPLACE means a row that clashes on a unique constraint is replaced instead of making
        // the insert fail. The position of each column in this list fixes its 1-based bind index:
        // learnerId is first and bound at 1, email is seventh and bound at 7, emailToken is last
        // and bound at 33.
        return "INSERT OR REPLACE INTO `learner_details_table`(`learnerId`,`firstName`,`lastName`,`isTeacher`,`userName`,`pwd`,`email`,`contactNo`,`city`,`profilePicture`,`profileThumbPicture`,`pastCompany`,`currentCompany`,`lastLoginDate`,`currentLoginDate`,`description`,`languageId`,`createdOn`,`updatedOn`,`passwordUpdatedOn`,`isPasswordUpdateEmail`,`isInvitationEmail`,`isInvitationAcceptEmail`,`isQueryToYouEmail`,`isResponseToYouEmail`,`isActive`,`isSubscribed`,`subscriptionEndDate`,`transactionId`,`networkProvider`,`countryCode`,`subscriptionCode`,`emailToken`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Learner value) {
        if (value.getLearnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLearnerId());
        }
        if (value.getFirstName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFirstName());
        }
        if (value.getLastName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getLastName());
        }
        final Integer _tmp;
        // Boolean flags are stored as integers in three states: true becomes 1, false becomes 0,
        // and null stays SQL NULL. For example, a Learner with isTeacher false binds 0 at index 4,
        // and getLearnerDetails reads that 0 back as false.
        _tmp = value.getIsTeacher() == null ? null : (value.getIsTeacher() ? 1 : 0);
        if (_tmp == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, _tmp);
        }
        if (value.getUserName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getUserName());
        }
        if (value.getPwd() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getPwd());
        }
        if (value.getEmail() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEmail());
        }
        if (value.getContactNo() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getContactNo());
        }
        if (value.getCity() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCity());
        }
        if (value.getProfilePicture() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getProfilePicture());
        }
        if (value.getProfileThumbPicture() == null) {
          stmt.bindNull(11);
        } else {
          stmt.bindString(11, value.getProfileThumbPicture());
        }
        if (value.getPastCompany() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getPastCompany());
        }
        if (value.getCurrentCompany() == null) {
          stmt.bindNull(13);
        } else {
          stmt.bindString(13, value.getCurrentCompany());
        }
        if (value.getLastLoginDate() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getLastLoginDate());
        }
        if (value.getCurrentLoginDate() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getCurrentLoginDate());
        }
        if (value.getDescription() == null) {
          stmt.bindNull(16);
        } else {
          stmt.bindString(16, value.getDescription());
        }
        if (value.getLanguageId() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getLanguageId());
        }
        if (value.getCreatedOn() == null) {
          stmt.bindNull(18);
        } else {
          stmt.bindString(18, value.getCreatedOn());
        }
        if (value.getUpdatedOn() == null) {
          stmt.bindNull(19);
        } else {
          stmt.bindString(19, value.getUpdatedOn());
        }
        if (value.getPasswordUpdatedOn() == null) {
          stmt.bindNull(20);
        } else {
          stmt.bindString(20, value.getPasswordUpdatedOn());
        }
        // The same three-state mapping covers the five email preference flags at indices 21 to 25
        // and the isActive and isSubscribed flags at 26 and 27.
        final Integer _tmp_1;
        _tmp_1 = value.getIsPasswordUpdateEmail() == null ? null : (value.getIsPasswordUpdateEmail() ? 1 : 0);
        if (_tmp_1 == null) {
          stmt.bindNull(21);
        } else {
          stmt.bindLong(21, _tmp_1);
        }
        final Integer _tmp_2;
        _tmp_2 = value.getIsInvitationEmail() == null ? null : (value.getIsInvitationEmail() ? 1 : 0);
        if (_tmp_2 == null) {
          stmt.bindNull(22);
        } else {
          stmt.bindLong(22, _tmp_2);
        }
        final Integer _tmp_3;
        _tmp_3 = value.getIsInvitationAcceptEmail() == null ? null : (value.getIsInvitationAcceptEmail() ? 1 : 0);
        if (_tmp_3 == null) {
          stmt.bindNull(23);
        } else {
          stmt.bindLong(23, _tmp_3);
        }
        final Integer _tmp_4;
        _tmp_4 = value.getIsQueryToYouEmail() == null ? null : (value.getIsQueryToYouEmail() ? 1 : 0);
        if (_tmp_4 == null) {
          stmt.bindNull(24);
        } else {
          stmt.bindLong(24, _tmp_4);
        }
        final Integer _tmp_5;
        _tmp_5 = value.getIsResponseToYouEmail() == null ? null : (value.getIsResponseToYouEmail() ? 1 : 0);
        if (_tmp_5 == null) {
          stmt.bindNull(25);
        } else {
          stmt.bindLong(25, _tmp_5);
        }
        final Integer _tmp_6;
        _tmp_6 = value.getIsActive() == null ? null : (value.getIsActive() ? 1 : 0);
        if (_tmp_6 == null) {
          stmt.bindNull(26);
        } else {
          stmt.bindLong(26, _tmp_6);
        }
        final Integer _tmp_7;
        _tmp_7 = value.getIsSubscribed() == null ? null : (value.getIsSubscribed() ? 1 : 0);
        if (_tmp_7 == null) {
          stmt.bindNull(27);
        } else {
          stmt.bindLong(27, _tmp_7);
        }
        // From index 28 to 33 the columns are plain strings again, bound as given or as NULL.
        if (value.getSubscriptionEndDate() == null) {
          stmt.bindNull(28);
        } else {
          stmt.bindString(28, value.getSubscriptionEndDate());
        }
        if (value.getTransactionId() == null) {
          stmt.bindNull(29);
        } else {
          stmt.bindString(29, value.getTransactionId());
        }
        if (value.getNetworkProvider() == null) {
          stmt.bindNull(30);
        } else {
          stmt.bindString(30, value.getNetworkProvider());
        }
        if (value.getCountryCode() == null) {
          stmt.bindNull(31);
        } else {
          stmt.bindString(31, value.getCountryCode());
        }
        if (value.getSubscriptionCode() == null) {
          stmt.bindNull(32);
        } else {
          stmt.bindString(32, value.getSubscriptionCode());
        }
        if (value.getEmailToken() == null) {
          stmt.bindNull(33);
        } else {
          stmt.bindString(33, value.getEmailToken());
        }
      }
    };
    // Deletes by primary-key match only. handle in delete runs this statement for the one Learner
    // passed in.
    this.__deletionAdapterOfLearner = new EntityDeletionOrUpdateAdapter<Learner>(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM `learner_details_table` WHERE `learnerId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Learner value) {
        // A null id binds NULL, and the comparison learnerId = NULL is never true in SQL, so the
        // delete then removes nothing.
        if (value.getLearnerId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getLearnerId());
        }
      }
    };
    // Has no parameters and always removes every row in the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM learner_details_table";
        return _query;
      }
    };
  }

  /**
   * The insert runs inside a transaction. setTransactionSuccessful is reached only when the insert
   * returns normally. If the insert throws, the finally block ends the transaction without that
   * mark and the write is rolled back. Ending the transaction in finally means it is never left
   * open.
   */
  @Override
  public void insert(final Learner learnerDetails) {
    __db.beginTransaction();
    try {
      __insertionAdapterOfLearner.insert(learnerDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * Follows the same begin, mark success, end-in-finally pattern as insert, so a failed delete is
   * rolled back and the transaction is always closed.
   */
  @Override
  public void delete(final Learner learnerDetails) {
    __db.beginTransaction();
    try {
      __deletionAdapterOfLearner.handle(learnerDetails);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  /**
   * The shared statement is acquired before the transaction starts and released in finally after
   * endTransaction. It therefore goes back to its holder even when the delete throws, and a failed
   * delete leaves every row in place.
   */
  @Override
  public void deleteAll() {
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteAll.release(_stmt);
    }
  }

  /**
   * Returns the first row whose learnerId equals the argument, or null when there is none. A null
   * argument binds NULL, which matches no row in an equality test, so it always yields null.
   */
  @Override
  public Learner getLearnerDetails(final Integer learner_id) {
    final String _sql = "SELECT * FROM learner_details_table WHERE learnerId=?";
    // The query object is taken with room for one argument. It must be released once the cursor is
    // done with it, which the finally block below does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (learner_id == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindLong(_argIndex, learner_id);
    }
    final Cursor _cursor = DBUtil.query(__db, _statement, false);
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws IllegalArgumentException when a column is absent, so a mismatch between this code
      // and the table fails here instead of filling fields from the wrong columns.
      final int _cursorIndexOfLearnerId = _cursor.getColumnIndexOrThrow("learnerId");
      final int _cursorIndexOfFirstName = _cursor.getColumnIndexOrThrow("firstName");
      final int _cursorIndexOfLastName = _cursor.getColumnIndexOrThrow("lastName");
      final int _cursorIndexOfIsTeacher = _cursor.getColumnIndexOrThrow("isTeacher");
      final int _cursorIndexOfUserName = _cursor.getColumnIndexOrThrow("userName");
      final int _cursorIndexOfPwd = _cursor.getColumnIndexOrThrow("pwd");
      final int _cursorIndexOfEmail = _cursor.getColumnIndexOrThrow("email");
      final int _cursorIndexOfContactNo = _cursor.getColumnIndexOrThrow("contactNo");
      final int _cursorIndexOfCity = _cursor.getColumnIndexOrThrow("city");
      final int _cursorIndexOfProfilePicture = _cursor.getColumnIndexOrThrow("profilePicture");
      final int _cursorIndexOfProfileThumbPicture = _cursor.getColumnIndexOrThrow("profileThumbPicture");
      final int _cursorIndexOfPastCompany = _cursor.getColumnIndexOrThrow("pastCompany");
      final int _cursorIndexOfCurrentCompany = _cursor.getColumnIndexOrThrow("currentCompany");
      final int _cursorIndexOfLastLoginDate = _cursor.getColumnIndexOrThrow("lastLoginDate");
      final int _cursorIndexOfCurrentLoginDate = _cursor.getColumnIndexOrThrow("currentLoginDate");
      final int _cursorIndexOfDescription = _cursor.getColumnIndexOrThrow("description");
      final int _cursorIndexOfLanguageId = _cursor.getColumnIndexOrThrow("languageId");
      final int _cursorIndexOfCreatedOn = _cursor.getColumnIndexOrThrow("createdOn");
      final int _cursorIndexOfUpdatedOn = _cursor.getColumnIndexOrThrow("updatedOn");
      final int _cursorIndexOfPasswordUpdatedOn = _cursor.getColumnIndexOrThrow("passwordUpdatedOn");
      final int _cursorIndexOfIsPasswordUpdateEmail = _cursor.getColumnIndexOrThrow("isPasswordUpdateEmail");
      final int _cursorIndexOfIsInvitationEmail = _cursor.getColumnIndexOrThrow("isInvitationEmail");
      final int _cursorIndexOfIsInvitationAcceptEmail = _cursor.getColumnIndexOrThrow("isInvitationAcceptEmail");
      final int _cursorIndexOfIsQueryToYouEmail = _cursor.getColumnIndexOrThrow("isQueryToYouEmail");
      final int _cursorIndexOfIsResponseToYouEmail = _cursor.getColumnIndexOrThrow("isResponseToYouEmail");
      final int _cursorIndexOfIsActive = _cursor.getColumnIndexOrThrow("isActive");
      final int _cursorIndexOfIsSubscribed = _cursor.getColumnIndexOrThrow("isSubscribed");
      final int _cursorIndexOfSubscriptionEndDate = _cursor.getColumnIndexOrThrow("subscriptionEndDate");
      final int _cursorIndexOfTransactionId = _cursor.getColumnIndexOrThrow("transactionId");
      final int _cursorIndexOfNetworkProvider = _cursor.getColumnIndexOrThrow("networkProvider");
      final int _cursorIndexOfCountryCode = _cursor.getColumnIndexOrThrow("countryCode");
      final int _cursorIndexOfSubscriptionCode = _cursor.getColumnIndexOrThrow("subscriptionCode");
      final int _cursorIndexOfEmailToken = _cursor.getColumnIndexOrThrow("emailToken");
      final Learner _result;
      // Only the first row is used; if more than one row matched, the rest are ignored.
      if(_cursor.moveToFirst()) {
        _result = new Learner();
        final Integer _tmpLearnerId;
        // The id is tested for NULL before getInt, so a missing key comes back as null instead of
        // as a number.
        if (_cursor.isNull(_cursorIndexOfLearnerId)) {
          _tmpLearnerId = null;
        } else {
          _tmpLearnerId = _cursor.getInt(_cursorIndexOfLearnerId);
        }
        _result.setLearnerId(_tmpLearnerId);
        // String columns are copied straight from getString with no separate null check, unlike
        // the Integer and Boolean columns.
        _result.setFirstName(_cursor.getString(_cursorIndexOfFirstName));
        _result.setLastName(_cursor.getString(_cursorIndexOfLastName));
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsTeacher)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsTeacher);
        }
        final Boolean _tmpIsTeacher;
        if(_tmp == null) {
          _tmpIsTeacher = null;
        } else {
          // Any non-zero value reads as true: a stored 1 gives true, a stored 0 gives false, and a
          // stored 2 would also give true. SQL NULL is turned into null first, in the step above,
          // so the flag keeps its third state.
          _tmpIsTeacher = _tmp != 0;
        }
        _result.setIsTeacher(_tmpIsTeacher);
        _result.setUserName(_cursor.getString(_cursorIndexOfUserName));
        _result.setPwd(_cursor.getString(_cursorIndexOfPwd));
        _result.setEmail(_cursor.getString(_cursorIndexOfEmail));
        _result.setContactNo(_cursor.getString(_cursorIndexOfContactNo));
        _result.setCity(_cursor.getString(_cursorIndexOfCity));
        _result.setProfilePicture(_cursor.getString(_cursorIndexOfProfilePicture));
        _result.setProfileThumbPicture(_cursor.getString(_cursorIndexOfProfileThumbPicture));
        _result.setPastCompany(_cursor.getString(_cursorIndexOfPastCompany));
        _result.setCurrentCompany(_cursor.getString(_cursorIndexOfCurrentCompany));
        _result.setLastLoginDate(_cursor.getString(_cursorIndexOfLastLoginDate));
        _result.setCurrentLoginDate(_cursor.getString(_cursorIndexOfCurrentLoginDate));
        _result.setDescription(_cursor.getString(_cursorIndexOfDescription));
        _result.setLanguageId(_cursor.getString(_cursorIndexOfLanguageId));
        _result.setCreatedOn(_cursor.getString(_cursorIndexOfCreatedOn));
        _result.setUpdatedOn(_cursor.getString(_cursorIndexOfUpdatedOn));
        _result.setPasswordUpdatedOn(_cursor.getString(_cursorIndexOfPasswordUpdatedOn));
        // The remaining seven flags use the same two-step read: a NULL check into an Integer, then
        // a non-zero test into a Boolean.
        final Integer _tmp_1;
        if (_cursor.isNull(_cursorIndexOfIsPasswordUpdateEmail)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getInt(_cursorIndexOfIsPasswordUpdateEmail);
        }
        final Boolean _tmpIsPasswordUpdateEmail;
        if(_tmp_1 == null) {
          _tmpIsPasswordUpdateEmail = null;
        } else {
          _tmpIsPasswordUpdateEmail = _tmp_1 != 0;
        }
        _result.setIsPasswordUpdateEmail(_tmpIsPasswordUpdateEmail);
        final Integer _tmp_2;
        if (_cursor.isNull(_cursorIndexOfIsInvitationEmail)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getInt(_cursorIndexOfIsInvitationEmail);
        }
        final Boolean _tmpIsInvitationEmail;
        if(_tmp_2 == null) {
          _tmpIsInvitationEmail = null;
        } else {
          _tmpIsInvitationEmail = _tmp_2 != 0;
        }
        _result.setIsInvitationEmail(_tmpIsInvitationEmail);
        final Integer _tmp_3;
        if (_cursor.isNull(_cursorIndexOfIsInvitationAcceptEmail)) {
          _tmp_3 = null;
        } else {
          _tmp_3 = _cursor.getInt(_cursorIndexOfIsInvitationAcceptEmail);
        }
        final Boolean _tmpIsInvitationAcceptEmail;
        if(_tmp_3 == null) {
          _tmpIsInvitationAcceptEmail = null;
        } else {
          _tmpIsInvitationAcceptEmail = _tmp_3 != 0;
        }
        _result.setIsInvitationAcceptEmail(_tmpIsInvitationAcceptEmail);
        final Integer _tmp_4;
        if (_cursor.isNull(_cursorIndexOfIsQueryToYouEmail)) {
          _tmp_4 = null;
        } else {
          _tmp_4 = _cursor.getInt(_cursorIndexOfIsQueryToYouEmail);
        }
        final Boolean _tmpIsQueryToYouEmail;
        if(_tmp_4 == null) {
          _tmpIsQueryToYouEmail = null;
        } else {
          _tmpIsQueryToYouEmail = _tmp_4 != 0;
        }
        _result.setIsQueryToYouEmail(_tmpIsQueryToYouEmail);
        final Integer _tmp_5;
        if (_cursor.isNull(_cursorIndexOfIsResponseToYouEmail)) {
          _tmp_5 = null;
        } else {
          _tmp_5 = _cursor.getInt(_cursorIndexOfIsResponseToYouEmail);
        }
        final Boolean _tmpIsResponseToYouEmail;
        if(_tmp_5 == null) {
          _tmpIsResponseToYouEmail = null;
        } else {
          _tmpIsResponseToYouEmail = _tmp_5 != 0;
        }
        _result.setIsResponseToYouEmail(_tmpIsResponseToYouEmail);
        final Integer _tmp_6;
        if (_cursor.isNull(_cursorIndexOfIsActive)) {
          _tmp_6 = null;
        } else {
          _tmp_6 = _cursor.getInt(_cursorIndexOfIsActive);
        }
        final Boolean _tmpIsActive;
        if(_tmp_6 == null) {
          _tmpIsActive = null;
        } else {
          _tmpIsActive = _tmp_6 != 0;
        }
        _result.setIsActive(_tmpIsActive);
        final Integer _tmp_7;
        if (_cursor.isNull(_cursorIndexOfIsSubscribed)) {
          _tmp_7 = null;
        } else {
          _tmp_7 = _cursor.getInt(_cursorIndexOfIsSubscribed);
        }
        final Boolean _tmpIsSubscribed;
        if(_tmp_7 == null) {
          _tmpIsSubscribed = null;
        } else {
          _tmpIsSubscribed = _tmp_7 != 0;
        }
        _result.setIsSubscribed(_tmpIsSubscribed);
        // The last six columns are strings again and are copied as they are, matching bind indices
        // 28 to 33 in the insert.
        _result.setSubscriptionEndDate(_cursor.getString(_cursorIndexOfSubscriptionEndDate));
        _result.setTransactionId(_cursor.getString(_cursorIndexOfTransactionId));
        _result.setNetworkProvider(_cursor.getString(_cursorIndexOfNetworkProvider));
        _result.setCountryCode(_cursor.getString(_cursorIndexOfCountryCode));
        _result.setSubscriptionCode(_cursor.getString(_cursorIndexOfSubscriptionCode));
        _result.setEmailToken(_cursor.getString(_cursorIndexOfEmailToken));
      } else {
        // No row matched, so the caller receives null rather than an empty Learner.
        _result = null;
      }
      return _result;
    } finally {
      // The cursor is closed and the query object released even if mapping a column throws, so
      // neither is leaked on failure.
      _cursor.close();
      _statement.release();
    }
  }
}
