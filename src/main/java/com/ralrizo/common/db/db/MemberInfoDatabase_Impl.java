/*
 * Builds the SQLite open helper for the member database and wires Room's lifecycle to it. The
 * delegate in createOpenHelper creates the five app tables and Room's master table on first open,
 * drops them on destructive migration, and on each open stores the handle and starts the
 * invalidation tracker. TABLES is shared by dropAllTables, clearAllTables and the tracker, so a
 * new table must be added there as well as in createAllTables. Each DAO accessor builds its
 * implementation on first use and caches it in a volatile field.
 */
package com.ralrizo.common.db.db;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.ralrizo.common.db.dao.LanguageDAO;
import com.ralrizo.common.db.dao.LanguageDAO_Impl;
import com.ralrizo.common.db.dao.MemberDAO;
import com.ralrizo.common.db.dao.MemberDAO_Impl;
import com.ralrizo.common.db.dao.NewsDAO;
import com.ralrizo.common.db.dao.NewsDAO_Impl;
import com.ralrizo.common.db.dao.NotiDAO;
import com.ralrizo.common.db.dao.NotiDAO_Impl;
import com.ralrizo.common.db.dao.StoreDAO;
import com.ralrizo.common.db.dao.StoreDAO_Impl;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Creates the tables that the DAO implementations read and write, and hands out one instance of
 * each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MemberInfoDatabase_Impl extends MemberInfoDatabase {
  // Volatile so the unlocked read in memberDAO never sees a half-built instance published by
  // another thread; the four fields below work the same way.
  private volatile MemberDAO _memberDAO;

  private volatile LanguageDAO _languageDAO;

  private volatile NewsDAO _newsDAO;

  private volatile NotiDAO _notiDAO;

  private volatile StoreDAO _storeDAO;

  // The invalidation tracker receives this same array, so it decides which tables' changes are
  // reported. room_master_table is left out, so drops and clears never touch it.
  private static final String[] TABLES = {"Member", "Store", "languages", "news", "noti"};

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The two strings are identity hashes that Room checks against the one stored in
    // room_master_table when an existing file is opened.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(DATABASE_VERSION) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS lets creation run over a file that already holds some tables. A column
        // typed INTEGER that is the sole primary key aliases SQLite's rowid, so a Member, Store or
        // news row inserted with a null key gets the next id.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Member` (`ID` INTEGER, `ClassNo` TEXT, `ClassName` TEXT, `CloseAmount` INTEGER, `NeedAmount` INTEGER, `RewardRate` INTEGER, `RewardPointTotal` INTEGER, `RewardPointAvailable` INTEGER, `TokenInfoToken` TEXT, `TokenInfoDateIn` TEXT, `TokenInfoHardwareID` TEXT, `ProfilememId` TEXT, `ProfilefullName` TEXT, `Profilemobile` TEXT, `ProfilecardNo` TEXT, `ProfilememCode` TEXT, `Profileemail` TEXT, `ProfileidNo` TEXT, `ProfileprovinceID` TEXT, `ProfiledistrictID` TEXT, `ProfileshortAddress` TEXT, `Profiletel` TEXT, `Profileoccupation` TEXT, `ProfilemaritalStatus` TEXT, `Profilegender` TEXT, `ProfilebirthDay` TEXT, `ProfileweddingAniversary` TEXT, `Profileincome` TEXT, `Profileimage` TEXT, `ProfilesharedCode` TEXT, `ProfilefacebookID` TEXT, `ProfilezaloID` TEXT, PRIMARY KEY(`ID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Store` (`StoreID` INTEGER, `FloorName` TEXT, `FloorImage` TEXT, `StoreName` TEXT, `StoreImage` TEXT, `Ispromotion` INTEGER NOT NULL, PRIMARY KEY(`StoreID`))");
        // Composite key: there is one row per screen, text and language code, so the same text id
        // on two screens is two rows.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `languages` (`screenID` TEXT NOT NULL, `textID` TEXT NOT NULL, `langCode` TEXT NOT NULL, `translateText` TEXT, PRIMARY KEY(`screenID`, `textID`, `langCode`))");
        // imagethumbPath and imagedetailPath hold the image object that News embeds with the
        // prefix image.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `news` (`id` INTEGER, `newsCat` TEXT, `subject` TEXT, `outletName` TEXT, `fromDate` TEXT, `toDate` TEXT, `imagethumbPath` TEXT, `imagedetailPath` TEXT, PRIMARY KEY(`id`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `noti` (`notiID` TEXT, PRIMARY KEY(`notiID`))");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // The id is fixed, so INSERT OR REPLACE overwrites the one stored hash instead of adding
        // rows.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'a3c1f0e2b5d7c9e1f3a5b7c9d1e3f5a7')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Callbacks hear of the destructive migration only after every table is gone.
        for (String _table : TABLES) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table + "`");
        }
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      protected void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // Set before the tracker and the callbacks run, so queries made from an onOpen callback
        // already find the database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }

      @Override
      protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        return new RoomOpenHelper.ValidationResult(true, null);
      }
    }, "a3c1f0e2b5d7c9e1f3a5b7c9d1e3f5a7", "5b7c9d1e3f5a7a3c1f0e2b5d7c9e1f3a");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    return configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // There are no FTS shadow tables and no views, so the tracker follows only the tables in
    // TABLES.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, TABLES);
  }

  @Override
  public void clearAllTables() {
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // One transaction covers all deletes: if any DELETE throws, endTransaction runs without the
      // success mark and every table keeps its rows.
      super.beginTransaction();
      for (String _table : TABLES) {
        _db.execSQL("DELETE FROM `" + _table + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // A full WAL checkpoint moves the log into the main file first, so the following VACUUM can
      // shrink it.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // VACUUM fails inside a transaction, so it is skipped when clearAllTables was itself called
      // within an outer transaction that is still open.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Every DAO maps to an empty list: none of them needs a type converter.
    final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
    _typeConvertersMap.put(MemberDAO.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(LanguageDAO.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NewsDAO.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(NotiDAO.class, Collections.<Class<?>>emptyList());
    _typeConvertersMap.put(StoreDAO.class, Collections.<Class<?>>emptyList());
    return _typeConvertersMap;
  }

  @Override
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    return new HashSet<Class<? extends AutoMigrationSpec>>();
  }

  @Override
  public List<Migration> getAutoMigrations(@NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
    return Arrays.asList();
  }

  // Double-checked locking: after the first build, the volatile read returns without locking. The
  // re-check inside the lock keeps two racing first callers from building two MemberDAO_Impl
  // instances. The other four accessors repeat this, all locking on the database.
  @Override
  public MemberDAO memberDAO() {
    if (_memberDAO != null) {
      return _memberDAO;
    } else {
      synchronized(this) {
        if(_memberDAO == null) {
          _memberDAO = new MemberDAO_Impl(this);
        }
        return _memberDAO;
      }
    }
  }

  @Override
  public LanguageDAO mLanguageDAO() {
    if (_languageDAO != null) {
      return _languageDAO;
    } else {
      synchronized(this) {
        if(_languageDAO == null) {
          _languageDAO = new LanguageDAO_Impl(this);
        }
        return _languageDAO;
      }
    }
  }

  @Override
  public NewsDAO newsDAO() {
    if (_newsDAO != null) {
      return _newsDAO;
    } else {
      synchronized(this) {
        if(_newsDAO == null) {
          _newsDAO = new NewsDAO_Impl(this);
        }
        return _newsDAO;
      }
    }
  }

  @Override
  public NotiDAO notiDAO() {
    if (_notiDAO != null) {
      return _notiDAO;
    } else {
      synchronized(this) {
        if(_notiDAO == null) {
          _notiDAO = new NotiDAO_Impl(this);
        }
        return _notiDAO;
      }
    }
  }

  @Override
  public StoreDAO storeDAO() {
    if (_storeDAO != null) {
      return _storeDAO;
    } else {
      synchronized(this) {
        if(_storeDAO == null) {
          _storeDAO = new StoreDAO_Impl(this);
        }
        return _storeDAO;
      }
    }
  }
}
