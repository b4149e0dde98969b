/*
 * Holds one process-wide Room database named MEMBERDB and exposes its five DAOs. getInstances
 * builds it lazily under the class lock, while getDB only reads the field, so getDB depends on an
 * earlier getInstances call.
 */
package com.ralrizo.common.db.db;

import android.content.Context;

import androidx.room.Room;
import androidx.room.RoomDatabase;

import com.ralrizo.common.db.dao.LanguageDAO;
import com.ralrizo.common.db.dao.MemberDAO;
import com.ralrizo.common.db.dao.NewsDAO;
import com.ralrizo.common.db.dao.NotiDAO;
import com.ralrizo.common.db.dao.StoreDAO;

public abstract class MemberInfoDatabase extends RoomDatabase {

    private static MemberInfoDatabase mInstances;
    public static final String DATABASE_NAME = "MEMBERDB";
    public static final int DATABASE_VERSION = 29;
    public abstract MemberDAO memberDAO();

    public abstract LanguageDAO mLanguageDAO();

    public abstract NewsDAO newsDAO();

    public abstract NotiDAO notiDAO();

    public abstract StoreDAO storeDAO();

    // 取得資料庫
    public static synchronized MemberInfoDatabase getInstances(Context pContext) {
        if (mInstances == null) {
            // The application context keeps no Activity alive; the destructive fallback drops and
            // recreates the tables on a version change that has no matching migration, so stored
            // rows are lost.
            mInstances = Room.databaseBuilder(pContext.getApplicationContext(), MemberInfoDatabase.class, DATABASE_NAME)
                    .fallbackToDestructiveMigration()
                    .build();
        }
        return mInstances;
    }

    // 取得已建立的實例，尚未建立時為 null
    public static MemberInfoDatabase getDB(){
        return mInstances;
    }
}
