/*
 * SQLiteOpenHelper over a prebuilt favorites2.sqlite database that ships as an asset and is copied
 * into the app's databases directory on first use. Callers must call checkAndcopydatabse and then
 * openDataBaseF before queryDataF, deleteF or insertF, because those use myDatabase, which only
 * openDataBaseF sets. onCreate and onUpgrade do nothing, so the schema comes entirely from the
 * copied file.
 */
package com.jalsalia.halimaFilali;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.os.Environment;
import android.util.Log;

import androidx.annotation.Nullable;

import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class db_favorites extends SQLiteOpenHelper {

    /**
     * Static and reassigned by every constructor call, so all instances share the most recently
     * computed path.
     */
    private static String DB_Path = "";
    private static String DB_Name = "favorites2.sqlite";
    private final Context myContext;
    private SQLiteDatabase myDatabase;


    public db_favorites(@Nullable Context context) {
        super(context, DB_Name, null, 1);
        // From API 15 on the path comes from the app's data directory; older versions build it
        // from the system data directory and the package name.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH_MR1) {
            DB_Path = context.getApplicationInfo().dataDir + "/databases/";
        } else {
            DB_Path = Environment.getDataDirectory() + "/data" + context.getPackageName() + "/databases/";
        }
        this.myContext = context;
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
        // Turns off write-ahead logging on connections the helper opens, so changes go to the main
        // database file.
        db.disableWriteAheadLogging();
    }

    @Override
    public synchronized void close() {
        // Closes the handle opened directly by openDataBaseF as well as the helper's own
        // connection.
        if (myDatabase != null) myDatabase.close();
        super.close();
    }

    public void checkAndcopydatabse() {
        if (checkdatabase() == true) {
            Log.d("TAG", "DB already Exist");
        } else {
            // Opening through the helper first creates the databases directory and an empty file,
            // which copyDatabse then overwrites.
            this.getReadableDatabase();
            try {
                copyDatabse();
            } catch (IOException i) {

                i.printStackTrace();
                Log.d("TAG", "ERROR copy database");
            }
        }
    }

    /**
     * Treats the database as present only if it opens read-write. An open failure is caught and
     * reported as false.
     */
    public boolean checkdatabase() {
        SQLiteDatabase db = null;
        try {
            String path = DB_Path + DB_Name;
            db = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE);
        } catch (SQLException s) {
        }
        if (db != null) db.close();
        return db != null;

    }

    /**
     * Streams the asset to the databases directory in 1 KB chunks, replacing any existing file; an
     * IOException reaches the caller.
     */
    public void copyDatabse() throws IOException {
        InputStream inputStream = myContext.getAssets().open(DB_Name);
        String outFileName = DB_Path + DB_Name;

        OutputStream outputStream = new FileOutputStream(outFileName);

        byte[] buff = new byte[1024];
        int length = 0;
        while ((length = inputStream.read(buff)) > 0) {
            outputStream.write(buff, 0, length);
        }
        outputStream.flush();
        outputStream.close();
        inputStream.close();
    }

    /**
     * Runs raw SQL on myDatabase, which must already be set by openDataBaseF.
     */
    public Cursor queryDataF(String sql)
    {
        return myDatabase.rawQuery(sql,null);
    }

    /**
     * Deletes every row whose Recipe_Id equals id, passed as a bound argument. It returns true
     * even when no row matched.
     */
    public boolean deleteF(String id)
    {
        try
        {
            myDatabase.delete("recipe", "Recipe_Id=?", new String[]{id});
            return true;

        }
        catch (Exception e)
        {  Log.e("DB ERROR", e.toString());
            e.printStackTrace();
        }
        return false;
    }


    /**
     * Maps the arguments to the recipe columns. insert returns -1 on failure, which gives false,
     * as does a caught exception.
     */
    public boolean insertF(int  id,String nom, String ingredients, String methode,String video,String imname,int id_categorie) {
        ContentValues cv = new ContentValues();
        cv.put("Recipe_Id",id);
        cv.put("Recipe_Nom",nom);
        cv.put("Recipe_Ingredients",ingredients);
        cv.put("Recipe_Methode",methode);
        cv.put("Recipe_Url",video);
        cv.put("Recipe_Image",imname);
        cv.put("Id_categorie",id_categorie);
        try {
            return myDatabase.insert("recipe", null, cv) != -1;
        }
        catch(Exception e)
        {  Log.e("DB ERROR", e.toString());
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Opens the file directly rather than through the helper, so it fails if the copy has not put
     * the file in place.
     */
    public void openDataBaseF() {
        String mypath = DB_Path + DB_Name;
        myDatabase = SQLiteDatabase.openDatabase(mypath, null, SQLiteDatabase.OPEN_READWRITE);

    }


}
