package com.jalsalia.halimaFilali;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * Helper for the recipes database that ships in assets. Its callers copy the asset to
 * DB_Path + DB_Name themselves, then read it through openDataBase and queryData.
 */
public class DataBaseHelper extends SQLiteOpenHelper {

    public static String DB_Path = "";
    public static String DB_Name = "recettes.sqlite";
    private SQLiteDatabase myDatabase;

    public DataBaseHelper(Context context) {
        super(context, DB_Name, null, 1);
        DB_Path = context.getApplicationInfo().dataDir + "/databases/";
    }

    @Override
    public void onCreate(SQLiteDatabase db) {

    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

    }

    @Override
    public void onOpen(SQLiteDatabase db) {
        super.onOpen(db);
        // The callers overwrite the file with the asset copy: keep the database in that one file.
        db.disableWriteAheadLogging();
    }

    public void openDataBase() {
        myDatabase = SQLiteDatabase.openDatabase(DB_Path + DB_Name, null, SQLiteDatabase.OPEN_READWRITE);
    }

    public Cursor queryData(String sql) {
        return myDatabase.rawQuery(sql, null);
    }

    public void closeDatabase() {
        if (myDatabase != null) myDatabase.close();
    }
}
