/*
 * Keeps News items in the Room table news. AddItems inserts one item and ClearData empties the
 * table, each as a blocking call inside its own transaction. GetNews returns LiveData that
 * re-reads every row after each committed change to the table. The item's ImageNews is flattened
 * into two image-prefixed columns on write and rebuilt from them on read.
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

import com.ralrizo.common.apiconfig.model.news.ImageNews;
import com.ralrizo.common.db.local.news.News;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class NewsDAO_Impl implements NewsDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<News> __insertionAdapterOfNews;

  private final SharedSQLiteStatement __preparedStmtOfClearData;

  public NewsDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfNews = new EntityInsertionAdapter<News>(__db) {
      @Override
      public String createQuery() {
        // With INSERT OR ABORT, any constraint violation, such as a repeated key, throws and rolls
        // back the insert. The language and notification inserts use REPLACE instead and overwrite
        // the stored row.
        return "INSERT OR ABORT INTO `news` (`id`,`newsCat`,`subject`,`outletName`,`fromDate`,`toDate`,`imagethumbPath`,`imagedetailPath`) VALUES (?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, News value) {
        // getId() returns a boxed, nullable value; passing null straight to bindLong would throw
        // on unboxing, so null is bound as NULL instead.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        bindText(stmt, 2, value.getNewsCat());
        bindText(stmt, 3, value.getSubject());
        bindText(stmt, 4, value.getOutletName());
        bindText(stmt, 5, value.getFromDate());
        bindText(stmt, 6, value.getToDate());
        // A null image writes NULL to both columns. An ImageNews whose two paths are null writes
        // the same, so both cases read back as an item with no image set.
        final ImageNews _tmpImage = value.getImage();
        if (_tmpImage != null) {
          bindText(stmt, 7, _tmpImage.getThumbPath());
          bindText(stmt, 8, _tmpImage.getDetailPath());
        } else {
          stmt.bindNull(7);
          stmt.bindNull(8);
        }
      }
    };
    this.__preparedStmtOfClearData = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        return "DELETE FROM news";
      }
    };
  }

  // Every text column goes through this helper, so a null String becomes NULL and never reaches
  // bindString, which rejects null.
  private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
    if (value == null) {
      stmt.bindNull(index);
    } else {
      stmt.bindString(index, value);
    }
  }

  @Override
  public void AddItems(final News news) {
    // Throws if this thread holds a transaction opened through Room's suspending API, because
    // mixing that with this blocking transaction can deadlock. Call these methods from a
    // background thread.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfNews.insert(news);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void ClearData() {
    __db.assertNotSuspendingTransaction();
    // The DELETE statement is borrowed from the shared pool and handed back in finally after
    // endTransaction, so a failing delete still returns it for the next ClearData.
    final SupportSQLiteStatement _stmt = __preparedStmtOfClearData.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfClearData.release(_stmt);
    }
  }

  @Override
  public LiveData<List<News>> GetNews() {
    final String _sql = "SELECT * FROM news";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Only changes to the news table trigger a re-query, and the pooled statement lives until the
    // Callable is finalized.
    return __db.getInvalidationTracker().createLiveData(new String[]{"news"}, false, new Callable<List<News>>() {
      @Override
      public List<News> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNewsCat = CursorUtil.getColumnIndexOrThrow(_cursor, "newsCat");
          final int _cursorIndexOfSubject = CursorUtil.getColumnIndexOrThrow(_cursor, "subject");
          final int _cursorIndexOfOutletName = CursorUtil.getColumnIndexOrThrow(_cursor, "outletName");
          final int _cursorIndexOfFromDate = CursorUtil.getColumnIndexOrThrow(_cursor, "fromDate");
          final int _cursorIndexOfToDate = CursorUtil.getColumnIndexOrThrow(_cursor, "toDate");
          final int _cursorIndexOfThumbPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagethumbPath");
          final int _cursorIndexOfDetailPath = CursorUtil.getColumnIndexOrThrow(_cursor, "imagedetailPath");
          final List<News> _result = new ArrayList<News>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final News _item = new News();
            // isNull is checked first because getInt returns 0 for NULL, which would turn a
            // missing id into 0.
            _item.setId(_cursor.isNull(_cursorIndexOfId) ? null : _cursor.getInt(_cursorIndexOfId));
            _item.setNewsCat(_cursor.getString(_cursorIndexOfNewsCat));
            _item.setSubject(_cursor.getString(_cursorIndexOfSubject));
            _item.setOutletName(_cursor.getString(_cursorIndexOfOutletName));
            _item.setFromDate(_cursor.getString(_cursorIndexOfFromDate));
            _item.setToDate(_cursor.getString(_cursorIndexOfToDate));
            // An ImageNews is built when at least one of the two path columns is non-null. When
            // both are NULL, setImage is not called.
            if (!(_cursor.isNull(_cursorIndexOfThumbPath) && _cursor.isNull(_cursorIndexOfDetailPath))) {
              final ImageNews _tmpImage = new ImageNews();
              _tmpImage.setThumbPath(_cursor.getString(_cursorIndexOfThumbPath));
              _tmpImage.setDetailPath(_cursor.getString(_cursorIndexOfDetailPath));
              _item.setImage(_tmpImage);
            }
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
