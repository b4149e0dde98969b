/*
 * Stores MemberInfo rows in a single Member table on a RoomDatabase, with each member's optional
 * token and profile flattened into prefixed columns. Writes go through three statement helpers
 * built once in the constructor: an insert-or-replace adapter, an update adapter keyed on ID, and
 * a shared delete-all statement. Each write method runs its statement inside its own transaction.
 * Reads go through getMember, which selects every row for a suspended caller and rebuilds each
 * MemberInfo, turning an all-NULL group of token or profile columns back into a null object. The
 * bind positions in both adapters and the column names read back must stay in step with the column
 * lists in the SQL strings.
 */
package com.ralrizo.common.db.dao;

import android.database.Cursor;

import androidx.room.CoroutinesRoom;
import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrizo.common.apiconfig.model.Login.TokenInfo;
import com.ralrizo.common.apiconfig.model.Profile.Profile;
import com.ralrizo.common.db.local.Member.MemberInfo;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.coroutines.Continuation;

/**
 * Implements MemberDAO over one RoomDatabase. All fields are final and set in the constructor, so
 * one instance serves every call made against that database.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MemberDAO_Impl implements MemberDAO {
  // Database every statement here runs on. Transactions begin and end on it, and the two adapters
  // and the shared statement are bound to it at construction.
  private final RoomDatabase __db;

  // Binds one MemberInfo into the 32-column INSERT OR REPLACE. Only addMember uses it.
  private final EntityInsertionAdapter<MemberInfo> __insertionAdapterOfMemberInfo;

  // Binds one MemberInfo into the UPDATE keyed on ID. Only updatePoint uses it.
  private final EntityDeletionOrUpdateAdapter<MemberInfo> __updateAdapterOfMemberInfo;

  // Reusable statement that deletes every row. clearMember must acquire it and hand it back again
  // whatever the outcome of the delete.
  private final SharedSQLiteStatement __preparedStmtOfClearMember;

  // Only builds the three statement helpers around the given database; the constructor itself runs
  // no SQL.
  public MemberDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfMemberInfo = new EntityInsertionAdapter<MemberInfo>(__db) {
      @Override
      public String createQuery() {
        // This column order fixes the placeholder numbers used in bind: ID and the seven other
        // member columns take 1 to 8, the three token columns take 9 to 11, and the 21 profile
        // columns take 12 to 32. Because of OR REPLACE, a row that conflicts on a unique or
        // primary key is removed and this row is written in its place, instead of the insert
        // failing.
        return "INSERT OR REPLACE INTO `Member` (`ID`,`ClassNo`,`ClassName`,`CloseAmount`,`NeedAmount`,`RewardRate`,`RewardPointTotal`,`RewardPointAvailable`,`TokenInfoToken`,`TokenInfoDateIn`,`TokenInfoHardwareID`,`ProfilememId`,`ProfilefullName`,`Profilemobile`,`ProfilecardNo`,`ProfilememCode`,`Profileemail`,`ProfileidNo`,`ProfileprovinceID`,`ProfiledistrictID`,`ProfileshortAddress`,`Profiletel`,`Profileoccupation`,`ProfilemaritalStatus`,`Profilegender`,`ProfilebirthDay`,`ProfileweddingAniversary`,`Profileincome`,`Profileimage`,`ProfilesharedCode`,`ProfilefacebookID`,`ProfilezaloID`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, MemberInfo value) {
        // Each boxed property is tested for null before binding. bindLong takes a primitive long,
        // so passing a null Integer would throw NullPointerException on unboxing. A null property
        // is bound with bindNull instead, so the column holds SQL NULL and reads back as null.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          // The Integer ID is widened to long for binding; getMember reads it back with getInt.
          stmt.bindLong(1, value.getId());
        }
        if (value.getClassNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClassNo());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClassName());
        }
        if (value.getCloseAmount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCloseAmount());
        }
        if (value.getNeedAmount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getNeedAmount());
        }
        if (value.getRewardRate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getRewardRate());
        }
        if (value.getRewardPointTotal() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getRewardPointTotal());
        }
        if (value.getRewardPointAvailable() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRewardPointAvailable());
        }
        // The token is flattened into three columns of the same row rather than kept in another
        // table. The getter result is read once into a local, so the null test and the three field
        // reads all see the same object.
        final TokenInfo _tmpToken = value.getToken();
        if (_tmpToken != null) {
          if (_tmpToken.getToken() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpToken.getToken());
          }
          if (_tmpToken.getDateIn() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpToken.getDateIn());
          }
          if (_tmpToken.getHardwareID() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpToken.getHardwareID());
          }
        } else {
          // With no token, all three token columns are set to NULL. getMember treats exactly that
          // all-NULL state as having no token, so a TokenInfo whose three fields are all null is
          // also read back as null, not as an empty object.
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        // The profile is flattened the same way, into positions 12 to 32, in the same field order
        // as the profile columns in the INSERT list.
        final Profile _tmpProfile = value.getProfile();
        if (_tmpProfile != null) {
          if (_tmpProfile.getMemId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpProfile.getMemId());
          }
          if (_tmpProfile.getFullName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpProfile.getFullName());
          }
          if (_tmpProfile.getMobile() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpProfile.getMobile());
          }
          if (_tmpProfile.getCardNo() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpProfile.getCardNo());
          }
          if (_tmpProfile.getMemCode() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpProfile.getMemCode());
          }
          if (_tmpProfile.getEmail() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpProfile.getEmail());
          }
          if (_tmpProfile.getIdNo() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpProfile.getIdNo());
          }
          if (_tmpProfile.getProvinceID() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpProfile.getProvinceID());
          }
          if (_tmpProfile.getDistrictID() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpProfile.getDistrictID());
          }
          if (_tmpProfile.getShortAddress() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpProfile.getShortAddress());
          }
          if (_tmpProfile.getTel() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpProfile.getTel());
          }
          if (_tmpProfile.getOccupation() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpProfile.getOccupation());
          }
          if (_tmpProfile.getMaritalStatus() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpProfile.getMaritalStatus());
          }
          if (_tmpProfile.getGender() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpProfile.getGender());
          }
          if (_tmpProfile.getBirthDay() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpProfile.getBirthDay());
          }
          if (_tmpProfile.getWeddingAniversary() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpProfile.getWeddingAniversary());
          }
          if (_tmpProfile.getIncome() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpProfile.getIncome());
          }
          if (_tmpProfile.getImage() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpProfile.getImage());
          }
          if (_tmpProfile.getSharedCode() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpProfile.getSharedCode());
          }
          if (_tmpProfile.getFacebookID() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpProfile.getFacebookID());
          }
          if (_tmpProfile.getZaloID() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpProfile.getZaloID());
          }
        } else {
          // Example: a member saved with a null profile leaves columns 12 to 32 all NULL, and
          // getMember later returns that member with a null profile.
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
      }
    };
    // Binds the same 32 values as the insert adapter, plus the ID again as the key for the WHERE
    // clause.
    this.__updateAdapterOfMemberInfo = new EntityDeletionOrUpdateAdapter<MemberInfo>(__db) {
      @Override
      public String createQuery() {
        // OR ABORT makes a constraint violation abort this statement with an exception, instead of
        // skipping or replacing the row. That exception leaves updatePoint before its transaction
        // is marked successful, so the transaction is rolled back. Every column, ID included, is
        // rewritten, so the whole MemberInfo is written, not only the point fields.
        return "UPDATE OR ABORT `Member` SET `ID` = ?,`ClassNo` = ?,`ClassName` = ?,`CloseAmount` = ?,`NeedAmount` = ?,`RewardRate` = ?,`RewardPointTotal` = ?,`RewardPointAvailable` = ?,`TokenInfoToken` = ?,`TokenInfoDateIn` = ?,`TokenInfoHardwareID` = ?,`ProfilememId` = ?,`ProfilefullName` = ?,`Profilemobile` = ?,`ProfilecardNo` = ?,`ProfilememCode` = ?,`Profileemail` = ?,`ProfileidNo` = ?,`ProfileprovinceID` = ?,`ProfiledistrictID` = ?,`ProfileshortAddress` = ?,`Profiletel` = ?,`Profileoccupation` = ?,`ProfilemaritalStatus` = ?,`Profilegender` = ?,`ProfilebirthDay` = ?,`ProfileweddingAniversary` = ?,`Profileincome` = ?,`Profileimage` = ?,`ProfilesharedCode` = ?,`ProfilefacebookID` = ?,`ProfilezaloID` = ? WHERE `ID` = ?";
      }

      // Positions 1 to 32 follow the SET list and match the insert adapter one for one, so a
      // column change in one bind method has to be mirrored in the other.
      @Override
      public void bind(SupportSQLiteStatement stmt, MemberInfo value) {
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getClassNo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getClassNo());
        }
        if (value.getClassName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getClassName());
        }
        if (value.getCloseAmount() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindLong(4, value.getCloseAmount());
        }
        if (value.getNeedAmount() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getNeedAmount());
        }
        if (value.getRewardRate() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindLong(6, value.getRewardRate());
        }
        if (value.getRewardPointTotal() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindLong(7, value.getRewardPointTotal());
        }
        if (value.getRewardPointAvailable() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindLong(8, value.getRewardPointAvailable());
        }
        // Token fields go to positions 9 to 11 exactly as on insert.
        final TokenInfo _tmpToken = value.getToken();
        if (_tmpToken != null) {
          if (_tmpToken.getToken() == null) {
            stmt.bindNull(9);
          } else {
            stmt.bindString(9, _tmpToken.getToken());
          }
          if (_tmpToken.getDateIn() == null) {
            stmt.bindNull(10);
          } else {
            stmt.bindString(10, _tmpToken.getDateIn());
          }
          if (_tmpToken.getHardwareID() == null) {
            stmt.bindNull(11);
          } else {
            stmt.bindString(11, _tmpToken.getHardwareID());
          }
        } else {
          // A null token clears the three token columns on update too, so updating a member with a
          // null token erases the token already stored for that row.
          stmt.bindNull(9);
          stmt.bindNull(10);
          stmt.bindNull(11);
        }
        // Profile fields go to positions 12 to 32 in the same order as the SET list.
        final Profile _tmpProfile = value.getProfile();
        if (_tmpProfile != null) {
          if (_tmpProfile.getMemId() == null) {
            stmt.bindNull(12);
          } else {
            stmt.bindString(12, _tmpProfile.getMemId());
          }
          if (_tmpProfile.getFullName() == null) {
            stmt.bindNull(13);
          } else {
            stmt.bindString(13, _tmpProfile.getFullName());
          }
          if (_tmpProfile.getMobile() == null) {
            stmt.bindNull(14);
          } else {
            stmt.bindString(14, _tmpProfile.getMobile());
          }
          if (_tmpProfile.getCardNo() == null) {
            stmt.bindNull(15);
          } else {
            stmt.bindString(15, _tmpProfile.getCardNo());
          }
          if (_tmpProfile.getMemCode() == null) {
            stmt.bindNull(16);
          } else {
            stmt.bindString(16, _tmpProfile.getMemCode());
          }
          if (_tmpProfile.getEmail() == null) {
            stmt.bindNull(17);
          } else {
            stmt.bindString(17, _tmpProfile.getEmail());
          }
          if (_tmpProfile.getIdNo() == null) {
            stmt.bindNull(18);
          } else {
            stmt.bindString(18, _tmpProfile.getIdNo());
          }
          if (_tmpProfile.getProvinceID() == null) {
            stmt.bindNull(19);
          } else {
            stmt.bindString(19, _tmpProfile.getProvinceID());
          }
          if (_tmpProfile.getDistrictID() == null) {
            stmt.bindNull(20);
          } else {
            stmt.bindString(20, _tmpProfile.getDistrictID());
          }
          if (_tmpProfile.getShortAddress() == null) {
            stmt.bindNull(21);
          } else {
            stmt.bindString(21, _tmpProfile.getShortAddress());
          }
          if (_tmpProfile.getTel() == null) {
            stmt.bindNull(22);
          } else {
            stmt.bindString(22, _tmpProfile.getTel());
          }
          if (_tmpProfile.getOccupation() == null) {
            stmt.bindNull(23);
          } else {
            stmt.bindString(23, _tmpProfile.getOccupation());
          }
          if (_tmpProfile.getMaritalStatus() == null) {
            stmt.bindNull(24);
          } else {
            stmt.bindString(24, _tmpProfile.getMaritalStatus());
          }
          if (_tmpProfile.getGender() == null) {
            stmt.bindNull(25);
          } else {
            stmt.bindString(25, _tmpProfile.getGender());
          }
          if (_tmpProfile.getBirthDay() == null) {
            stmt.bindNull(26);
          } else {
            stmt.bindString(26, _tmpProfile.getBirthDay());
          }
          if (_tmpProfile.getWeddingAniversary() == null) {
            stmt.bindNull(27);
          } else {
            stmt.bindString(27, _tmpProfile.getWeddingAniversary());
          }
          if (_tmpProfile.getIncome() == null) {
            stmt.bindNull(28);
          } else {
            stmt.bindString(28, _tmpProfile.getIncome());
          }
          if (_tmpProfile.getImage() == null) {
            stmt.bindNull(29);
          } else {
            stmt.bindString(29, _tmpProfile.getImage());
          }
          if (_tmpProfile.getSharedCode() == null) {
            stmt.bindNull(30);
          } else {
            stmt.bindString(30, _tmpProfile.getSharedCode());
          }
          if (_tmpProfile.getFacebookID() == null) {
            stmt.bindNull(31);
          } else {
            stmt.bindString(31, _tmpProfile.getFacebookID());
          }
          if (_tmpProfile.getZaloID() == null) {
            stmt.bindNull(32);
          } else {
            stmt.bindString(32, _tmpProfile.getZaloID());
          }
        } else {
          // Likewise, updating with a null profile wipes every stored profile column of the
          // matched row.
          stmt.bindNull(12);
          stmt.bindNull(13);
          stmt.bindNull(14);
          stmt.bindNull(15);
          stmt.bindNull(16);
          stmt.bindNull(17);
          stmt.bindNull(18);
          stmt.bindNull(19);
          stmt.bindNull(20);
          stmt.bindNull(21);
          stmt.bindNull(22);
          stmt.bindNull(23);
          stmt.bindNull(24);
          stmt.bindNull(25);
          stmt.bindNull(26);
          stmt.bindNull(27);
          stmt.bindNull(28);
          stmt.bindNull(29);
          stmt.bindNull(30);
          stmt.bindNull(31);
          stmt.bindNull(32);
        }
        // Parameter 33 is the ID in the WHERE clause
        if (value.getId() == null) {
          // With a null ID the WHERE clause compares ID = NULL, which SQL never treats as true, so
          // no row is updated and no error is raised. Example: a member with ID 5 binds 5 at
          // positions 1 and 33, rewriting row 5 in place. If no row has ID 5, nothing changes.
          stmt.bindNull(33);
        } else {
          stmt.bindLong(33, value.getId());
        }
      }
    };
    // Shared statement that empties the Member table. It has no parameters, so each reuse needs no
    // binding.
    this.__preparedStmtOfClearMember = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Member";
        return _query;
      }
    };
  }

  // Inserts or replaces one member in its own transaction. The change is committed only if the
  // insert returns and setTransactionSuccessful is reached; otherwise endTransaction in the
  // finally block rolls it back.
  @Override
  public void addMember(final MemberInfo memberInfo) {
    // Fails fast if called from inside a suspending, coroutine-based transaction, because this
    // method blocks the calling thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfMemberInfo.insert(memberInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Despite its name, this rewrites every column of the row whose ID matches, not just the point
  // columns. The MemberInfo passed in must therefore hold the full current state, or its nulls and
  // stale values overwrite what is stored.
  @Override
  public void updatePoint(final MemberInfo memberInfo) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      // handle returns the number of rows changed, but the count is discarded here, so a caller
      // cannot tell whether any row matched the ID.
      __updateAdapterOfMemberInfo.handle(memberInfo);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  // Deletes every member row in one transaction. On an already empty table it succeeds and changes
  // nothing.
  @Override
  public void clearMember() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction begins and released only in the
    // finally block, so it is handed back even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearMember.acquire();
    __db.beginTransaction();
    try {
      // executeUpdateDelete returns the number of rows deleted; the count is not used.
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearMember.release(_stmt);
    }
  }

  // Kotlin suspend function seen from Java. The Continuation is the caller to resume with the
  // list, and the Object returned is either that list or the suspension marker, as
  // CoroutinesRoom.execute decides.
  @Override
  public Object getMember(final Continuation<? super List<MemberInfo>> continuation) {
    // Reads every row with no filter and no ORDER BY, so the list follows whatever order SQLite
    // returns the rows in.
    final String _sql = "SELECT * FROM Member";
    // Pooled query object with zero bind arguments. It has to be released after use, which the
    // finally block inside call does.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Passing false runs the query outside a transaction. CoroutinesRoom runs the Callable for the
    // suspended caller, and its list or exception resumes the continuation.
    return CoroutinesRoom.execute(__db, false, new Callable<List<MemberInfo>>() {
      @Override
      public List<MemberInfo> call() throws Exception {
        // Runs the query without a cancellation signal. Every row is copied into the list before
        // call returns, so no cursor escapes this method.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indices are looked up by name once, before the loop. getColumnIndexOrThrow
          // throws if a name is missing from the result, so renaming a column in the table without
          // changing these strings fails at read time.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "ID");
          final int _cursorIndexOfClassNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassNo");
          final int _cursorIndexOfClassName = CursorUtil.getColumnIndexOrThrow(_cursor, "ClassName");
          final int _cursorIndexOfCloseAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "CloseAmount");
          final int _cursorIndexOfNeedAmount = CursorUtil.getColumnIndexOrThrow(_cursor, "NeedAmount");
          final int _cursorIndexOfRewardRate = CursorUtil.getColumnIndexOrThrow(_cursor, "RewardRate");
          final int _cursorIndexOfRewardPointTotal = CursorUtil.getColumnIndexOrThrow(_cursor, "RewardPointTotal");
          final int _cursorIndexOfRewardPointAvailable = CursorUtil.getColumnIndexOrThrow(_cursor, "RewardPointAvailable");
          final int _cursorIndexOfToken = CursorUtil.getColumnIndexOrThrow(_cursor, "TokenInfoToken");
          final int _cursorIndexOfDateIn = CursorUtil.getColumnIndexOrThrow(_cursor, "TokenInfoDateIn");
          final int _cursorIndexOfHardwareID = CursorUtil.getColumnIndexOrThrow(_cursor, "TokenInfoHardwareID");
          final int _cursorIndexOfMemId = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfilememId");
          final int _cursorIndexOfFullName = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfilefullName");
          final int _cursorIndexOfMobile = CursorUtil.getColumnIndexOrThrow(_cursor, "Profilemobile");
          final int _cursorIndexOfCardNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfilecardNo");
          final int _cursorIndexOfMemCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfilememCode");
          final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "Profileemail");
          final int _cursorIndexOfIdNo = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfileidNo");
          final int _cursorIndexOfProvinceID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfileprovinceID");
          final int _cursorIndexOfDistrictID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfiledistrictID");
          final int _cursorIndexOfShortAddress = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfileshortAddress");
          final int _cursorIndexOfTel = CursorUtil.getColumnIndexOrThrow(_cursor, "Profiletel");
          final int _cursorIndexOfOccupation = CursorUtil.getColumnIndexOrThrow(_cursor, "Profileoccupation");
          final int _cursorIndexOfMaritalStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfilemaritalStatus");
          final int _cursorIndexOfGender = CursorUtil.getColumnIndexOrThrow(_cursor, "Profilegender");
          final int _cursorIndexOfBirthDay = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfilebirthDay");
          final int _cursorIndexOfWeddingAniversary = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfileweddingAniversary");
          final int _cursorIndexOfIncome = CursorUtil.getColumnIndexOrThrow(_cursor, "Profileincome");
          final int _cursorIndexOfImage = CursorUtil.getColumnIndexOrThrow(_cursor, "Profileimage");
          final int _cursorIndexOfSharedCode = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfilesharedCode");
          final int _cursorIndexOfFacebookID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfilefacebookID");
          final int _cursorIndexOfZaloID = CursorUtil.getColumnIndexOrThrow(_cursor, "ProfilezaloID");
          // Presized to the cursor's row count. An empty table yields an empty list, never null.
          final List<MemberInfo> _result = new ArrayList<MemberInfo>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final MemberInfo _item;
            // An embedded object is null only when all of its columns are null
            final TokenInfo _tmpToken;
            // Example: a row with TokenInfoToken set and the other two token columns NULL still
            // yields a TokenInfo, whose dateIn and hardwareID are null.
            if (! (_cursor.isNull(_cursorIndexOfToken) && _cursor.isNull(_cursorIndexOfDateIn) && _cursor.isNull(_cursorIndexOfHardwareID))) {
              _tmpToken = new TokenInfo();
              _tmpToken.setToken(_cursor.getString(_cursorIndexOfToken));
              _tmpToken.setDateIn(_cursor.getString(_cursorIndexOfDateIn));
              _tmpToken.setHardwareID(_cursor.getString(_cursorIndexOfHardwareID));
            } else {
              _tmpToken = null;
            }
            final Profile _tmpProfile;
            // The same rule covers all 21 profile columns. A single non-NULL column, for instance
            // Profileemail, is enough to build a Profile, with the other 20 fields left null.
            if (! (_cursor.isNull(_cursorIndexOfMemId) && _cursor.isNull(_cursorIndexOfFullName) && _cursor.isNull(_cursorIndexOfMobile) && _cursor.isNull(_cursorIndexOfCardNo) && _cursor.isNull(_cursorIndexOfMemCode) && _cursor.isNull(_cursorIndexOfEmail) && _cursor.isNull(_cursorIndexOfIdNo) && _cursor.isNull(_cursorIndexOfProvinceID) && _cursor.isNull(_cursorIndexOfDistrictID) && _cursor.isNull(_cursorIndexOfShortAddress) && _cursor.isNull(_cursorIndexOfTel) && _cursor.isNull(_cursorIndexOfOccupation) && _cursor.isNull(_cursorIndexOfMaritalStatus) && _cursor.isNull(_cursorIndexOfGender) && _cursor.isNull(_cursorIndexOfBirthDay) && _cursor.isNull(_cursorIndexOfWeddingAniversary) && _cursor.isNull(_cursorIndexOfIncome) && _cursor.isNull(_cursorIndexOfImage) && _cursor.isNull(_cursorIndexOfSharedCode) && _cursor.isNull(_cursorIndexOfFacebookID) && _cursor.isNull(_cursorIndexOfZaloID))) {
              _tmpProfile = new Profile();
              _tmpProfile.setMemId(_cursor.getString(_cursorIndexOfMemId));
              _tmpProfile.setFullName(_cursor.getString(_cursorIndexOfFullName));
              _tmpProfile.setMobile(_cursor.getString(_cursorIndexOfMobile));
              _tmpProfile.setCardNo(_cursor.getString(_cursorIndexOfCardNo));
              _tmpProfile.setMemCode(_cursor.getString(_cursorIndexOfMemCode));
              _tmpProfile.setEmail(_cursor.getString(_cursorIndexOfEmail));
              _tmpProfile.setIdNo(_cursor.getString(_cursorIndexOfIdNo));
              _tmpProfile.setProvinceID(_cursor.getString(_cursorIndexOfProvinceID));
              _tmpProfile.setDistrictID(_cursor.getString(_cursorIndexOfDistrictID));
              _tmpProfile.setShortAddress(_cursor.getString(_cursorIndexOfShortAddress));
              _tmpProfile.setTel(_cursor.getString(_cursorIndexOfTel));
              _tmpProfile.setOccupation(_cursor.getString(_cursorIndexOfOccupation));
              _tmpProfile.setMaritalStatus(_cursor.getString(_cursorIndexOfMaritalStatus));
              _tmpProfile.setGender(_cursor.getString(_cursorIndexOfGender));
              _tmpProfile.setBirthDay(_cursor.getString(_cursorIndexOfBirthDay));
              _tmpProfile.setWeddingAniversary(_cursor.getString(_cursorIndexOfWeddingAniversary));
              _tmpProfile.setIncome(_cursor.getString(_cursorIndexOfIncome));
              _tmpProfile.setImage(_cursor.getString(_cursorIndexOfImage));
              _tmpProfile.setSharedCode(_cursor.getString(_cursorIndexOfSharedCode));
              _tmpProfile.setFacebookID(_cursor.getString(_cursorIndexOfFacebookID));
              _tmpProfile.setZaloID(_cursor.getString(_cursorIndexOfZaloID));
            } else {
              _tmpProfile = null;
            }
            // Scalar fields are filled after the embedded objects. The order has no effect on the
            // result, since each value comes from its own column.
            _item = new MemberInfo();
            final Integer _tmpId;
            // Integer columns are tested for NULL before getInt, so a stored NULL stays null
            // instead of being read as a number such as 0. Without the check, a member whose ID or
            // amounts were never set would come back with values.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            // String columns need no such test, since getString on a SQLite cursor returns null
            // for a NULL column.
            _item.setClassNo(_cursor.getString(_cursorIndexOfClassNo));
            _item.setClassName(_cursor.getString(_cursorIndexOfClassName));
            final Integer _tmpCloseAmount;
            if (_cursor.isNull(_cursorIndexOfCloseAmount)) {
              _tmpCloseAmount = null;
            } else {
              _tmpCloseAmount = _cursor.getInt(_cursorIndexOfCloseAmount);
            }
            _item.setCloseAmount(_tmpCloseAmount);
            final Integer _tmpNeedAmount;
            if (_cursor.isNull(_cursorIndexOfNeedAmount)) {
              _tmpNeedAmount = null;
            } else {
              _tmpNeedAmount = _cursor.getInt(_cursorIndexOfNeedAmount);
            }
            _item.setNeedAmount(_tmpNeedAmount);
            final Integer _tmpRewardRate;
            if (_cursor.isNull(_cursorIndexOfRewardRate)) {
              _tmpRewardRate = null;
            } else {
              _tmpRewardRate = _cursor.getInt(_cursorIndexOfRewardRate);
            }
            _item.setRewardRate(_tmpRewardRate);
            final Integer _tmpRewardPointTotal;
            if (_cursor.isNull(_cursorIndexOfRewardPointTotal)) {
              _tmpRewardPointTotal = null;
            } else {
              _tmpRewardPointTotal = _cursor.getInt(_cursorIndexOfRewardPointTotal);
            }
            _item.setRewardPointTotal(_tmpRewardPointTotal);
            final Integer _tmpRewardPointAvailable;
            if (_cursor.isNull(_cursorIndexOfRewardPointAvailable)) {
              _tmpRewardPointAvailable = null;
            } else {
              _tmpRewardPointAvailable = _cursor.getInt(_cursorIndexOfRewardPointAvailable);
            }
            _item.setRewardPointAvailable(_tmpRewardPointAvailable);
            // Attaches the token and profile built above; either one may be null under the
            // all-NULL rule.
            _item.setToken(_tmpToken);
            _item.setProfile(_tmpProfile);
            // One MemberInfo is added per row, so the list size equals the number of rows in the
            // table.
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing the cursor and releasing the pooled query in finally keeps both from leaking
          // if a column lookup or row read throws partway through.
          _cursor.close();
          _statement.release();
        }
      }
    }, continuation);
  }
}
