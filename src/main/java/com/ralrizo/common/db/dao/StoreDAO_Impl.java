/*
 * Stores, clears and watches rows of the Store table as StoreModel objects, using the RoomDatabase
 * handed to the constructor. Inserts go through a reusable insertion adapter that fills six
 * placeholders from the model's getters. The table is emptied through a shared prepared DELETE
 * statement, and both writes run in a transaction on the calling thread. Reads return LiveData
 * that reruns the sorted SELECT whenever the invalidation tracker sees the Store table change,
 * mapping each cursor row back into a new StoreModel.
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

import com.ralrizo.common.db.local.Store.StoreModel;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class StoreDAO_Impl implements StoreDAO {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<StoreModel> __insertionAdapterOfStoreModel;

  private final SharedSQLiteStatement __preparedStmtOfDeleteStore;

  public StoreDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    // Because the query uses INSERT OR REPLACE, a model whose StoreID matches an existing row
    // replaces that row instead of failing.
    this.__insertionAdapterOfStoreModel = new EntityInsertionAdapter<StoreModel>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `Store` (`StoreID`,`FloorName`,`FloorImage`,`StoreName`,`StoreImage`,`Ispromotion`) VALUES (?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, StoreModel value) {
        // Each absent field is bound as SQL NULL because bindString and bindLong take no null;
        // positions 1 to 6 must follow the column order written in the query above.
        if (value.getId() == null) {
          stmt.bindNull(1);
        } else {
          stmt.bindLong(1, value.getId());
        }
        if (value.getFloorName() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getFloorName());
        }
        if (value.getFloorImage() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getFloorImage());
        }
        if (value.getStoreName() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStoreName());
        }
        if (value.getStoreImage() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getStoreImage());
        }
        // SQLite has no boolean type, so true is stored as 1 and false as 0; getStore reverses
        // this with a nonzero test.
        final int _tmp;
        _tmp = value.isIspromotion() ? 1 : 0;
        stmt.bindLong(6, _tmp);
      }
    };
    this.__preparedStmtOfDeleteStore = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Store";
        return _query;
      }
    };
  }

  @Override
  public void addStore(final StoreModel store) {
    // setTransactionSuccessful is reached only if insert did not throw, so endTransaction in
    // finally commits a good insert and rolls back a failed one.
    __db.assertNotSuspendingTransaction();
    __db.beginTransaction();
    try {
      __insertionAdapterOfStoreModel.insert(store);
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
    }
  }

  @Override
  public void deleteStore() {
    __db.assertNotSuspendingTransaction();
    // The shared statement is acquired before the transaction and released in finally after
    // endTransaction, so it returns for reuse even when the delete throws.
    final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteStore.acquire();
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfDeleteStore.release(_stmt);
    }
  }

  @Override
  public LiveData<List<StoreModel>> getStore() {
    final String _sql = "SELECT * FROM Store ORDER BY StoreName ASC";
    // No bind arguments are declared because the SQL has no placeholders; the query is released
    // only in finalize, since the LiveData reruns call on every table change and needs it kept.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // Observing "Store" means each write to that table, including addStore and deleteStore,
    // triggers a fresh call whose list goes to the active observers.
    return __db.getInvalidationTracker().createLiveData(new String[]{"Store"}, false, new Callable<List<StoreModel>>() {
      @Override
      public List<StoreModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Columns are found by name on each run, so the column order from SELECT * does not
          // matter, but a missing column throws.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreID");
          final int _cursorIndexOfFloorName = CursorUtil.getColumnIndexOrThrow(_cursor, "FloorName");
          final int _cursorIndexOfFloorImage = CursorUtil.getColumnIndexOrThrow(_cursor, "FloorImage");
          final int _cursorIndexOfStoreName = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreName");
          final int _cursorIndexOfStoreImage = CursorUtil.getColumnIndexOrThrow(_cursor, "StoreImage");
          final int _cursorIndexOfIspromotion = CursorUtil.getColumnIndexOrThrow(_cursor, "Ispromotion");
          // An empty table gives an empty list, not null.
          final List<StoreModel> _result = new ArrayList<StoreModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final StoreModel _item;
            _item = new StoreModel();
            final Integer _tmpId;
            // StoreID is null-checked first because getInt would turn a NULL into 0.
            if (_cursor.isNull(_cursorIndexOfId)) {
              _tmpId = null;
            } else {
              _tmpId = _cursor.getInt(_cursorIndexOfId);
            }
            _item.setId(_tmpId);
            final String _tmpFloorName;
            _tmpFloorName = _cursor.getString(_cursorIndexOfFloorName);
            _item.setFloorName(_tmpFloorName);
            final String _tmpFloorImage;
            _tmpFloorImage = _cursor.getString(_cursorIndexOfFloorImage);
            _item.setFloorImage(_tmpFloorImage);
            final String _tmpStoreName;
            _tmpStoreName = _cursor.getString(_cursorIndexOfStoreName);
            _item.setStoreName(_tmpStoreName);
            final String _tmpStoreImage;
            _tmpStoreImage = _cursor.getString(_cursorIndexOfStoreImage);
            _item.setStoreImage(_tmpStoreImage);
            final boolean _tmpIspromotion;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfIspromotion);
            // A stored 1 gives true and 0 gives false; any other nonzero value also reads as true.
            _tmpIspromotion = _tmp != 0;
            _item.setIspromotion(_tmpIspromotion);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is closed in finally even when a column lookup or mapping step throws.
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
