/*
 * Records notification ids in the Room table noti, which has a single column. addNoti stores one
 * id and deleteNoti empties the table, each as a blocking call inside its own transaction. getNoti
 * returns LiveData whose list of ids is rebuilt from the table after every committed change to it.
 */
package com.ralrizo.common.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrizo.common.db.local.Noti.NotiModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NotiDAO_Impl implements NotiDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<NotiModel> __insertionAdapterOfNotiModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteNoti;

  public NotiDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNotiModel = new EntityInsertionAdapter<NotiModel>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR REPLACE, a constraint conflict such as a repeated key replaces the stored
        // row instead of throwing, so adding the same notification twice does not fail.
        return "INSERT OR REPLACE INTO `noti` (`notiID`) VALUES (?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, NotiModel value) {
        // A null notiID is bound as NULL rather than passed to bindString, which rejects null.
        if (value.getNotiID() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindString(1, value.getNotiID());
        }
      }
    };
    this.__preparedStmtOfDeleteNoti = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM noti";
      }
    };
  }

  @Override
  public void addNoti(final NotiModel notiModel) {
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNotiModel.insert(notiModel);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteNoti() {
    __db.assertNotSuspendingTransaction();
    // The shared DELETE statement is released in finally after the transaction ends, so it returns
    // to the pool even if the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteNoti.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteNoti.release(_stmt);
    }
  }

  @Override
  public LiveData<List<NotiModel>> getNoti() {
    final String _sql = "SELECT * FROM noti";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __db.getInvalidationTracker().createLiveData(new String[]{"noti"}, false, new Callable<List<NotiModel>>() {
      @Override
      public List<NotiModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfNotiID = CursorUtil.getColumnIndexOrThrow(_cursor, "notiID");
          final List<NotiModel> _result = new ArrayList<NotiModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final NotiModel _item = new NotiModel();
            // Each row becomes a NotiModel with only notiID set. A NULL id reads back as null, and
            // an empty table gives an empty list.
            _item.setNotiID(_cursor.getString(_cursorIndexOfNotiID));
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }
}
