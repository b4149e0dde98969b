/*
 * Stores and reads the app's translated texts in the Room table languages, behind the LanguageDAO
 * contract. addItems writes a whole list in one transaction through Room's coroutine support.
 * getLanguage either suspends for a one-time snapshot or returns LiveData that re-queries whenever
 * the table changes. Both reads turn rows into Model objects through readModels.
 */
package com.ralrizo.common.db.dao;

import android.database.Cursor;

import androidx.lifecycle.LiveData;
import androidx.room.CoroutinesRoom;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.ralrizo.common.apiconfig.model.Language.Model;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LanguageDAO_Impl implements LanguageDAO {
  private final RoomDatabase __db;

  // The adapter is reused for every insert. REPLACE overwrites any row with the same screenID,
  // textID and langCode, the primary key of Model, so reloading translations does not duplicate
  // them.
  private final EntityInsertionAdapter<Model> __insertionAdapterOfModel;

  public LanguageDAO_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfModel = new EntityInsertionAdapter<Model>(__db) {
      @Override
      public String createQuery() {
        return "INSERT OR REPLACE INTO `languages` (`screenID`,`textID`,`langCode`,`translateText`) VALUES (?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Model value) {
        // The key columns go straight to bindString because Model declares them non-null. Only
        // translateText can be null, and it is bound as NULL.
        stmt.bindString(1, value.getScreenID());
        stmt.bindString(2, value.getTextID());
        stmt.bindString(3, value.getLangCode());
        if (value.getTranslateText() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTranslateText());
        }
      }
    };
  }

  @Override
  public Object addItems(final List<Model> languageModelList, final Continuation<? super Unit> continuation) {
    // The true flag runs the Callable on Room's transaction dispatcher, off the caller's thread,
    // and the continuation resumes with Unit once the Callable returns.
    return CoroutinesRoom.execute(__db, true, new Callable<Unit>() {
      @Override
      public Unit call() throws Exception {
        __db.beginTransaction();
        try {
          // The whole list is inserted in one transaction. If any insert throws,
          // setTransactionSuccessful is skipped and endTransaction rolls every row back; an empty
          // list changes nothing.
          __insertionAdapterOfModel.insert(languageModelList);
          __db.setTransactionSuccessful();
          return Unit.INSTANCE;
        } finally {
          __db.endTransaction();
        }
      }
    }, continuation);
  }

  @Override
  public Object getLanguage(final Continuation<? super List<Model>> continuation) {
    final String _sql = "SELECT * FROM languages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return CoroutinesRoom.execute(__db, false, DBUtil.createCancellationSignal(), new Callable<List<Model>>() {
      @Override
      public List<Model> call() throws Exception {
        try {
          return readModels(DBUtil.query(__db, _statement, false, null));
        } finally {
          // The pooled statement is released once this single read finishes or fails.
          _statement.release();
        }
      }
    }, continuation);
  }

  @Override
  public LiveData<List<Model>> getLanguage() {
    final String _sql = "SELECT * FROM languages";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // The LiveData re-runs the Callable after each change to languages, so the statement must
    // outlive any one query and is released only in finalize.
    return __db.getInvalidationTracker().createLiveData(new String[]{"languages"}, false, new Callable<List<Model>>() {
      @Override
      public List<Model> call() throws Exception {
        return readModels(DBUtil.query(__db, _statement, false, null));
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Columns are looked up by name and throw if one is missing. The cursor is closed in finally,
  // and an empty table gives an empty list rather than null.
  private static List<Model> readModels(Cursor _cursor) {
    try {
      final int _cursorIndexOfScreenID = CursorUtil.getColumnIndexOrThrow(_cursor, "screenID");
      final int _cursorIndexOfTextID = CursorUtil.getColumnIndexOrThrow(_cursor, "textID");
      final int _cursorIndexOfLangCode = CursorUtil.getColumnIndexOrThrow(_cursor, "langCode");
      final int _cursorIndexOfTranslateText = CursorUtil.getColumnIndexOrThrow(_cursor, "translateText");
      final List<Model> _result = new ArrayList<Model>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final Model _item = new Model();
        _item.setScreenID(_cursor.getString(_cursorIndexOfScreenID));
        _item.setTextID(_cursor.getString(_cursorIndexOfTextID));
        _item.setLangCode(_cursor.getString(_cursorIndexOfLangCode));
        _item.setTranslateText(_cursor.getString(_cursorIndexOfTranslateText));
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }
}
