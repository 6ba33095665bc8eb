/*
 * Shows the 20 newest recipes from the bundled database, read through DataBaseHelper, in a
 * two-column grid. In loadDatabase, the helper first opens and closes the database. copyDatabase
 * then overwrites the file at DB_Path + DB_Name with the asset of the same name, and the helper
 * reopens it, queries it and closes it again. So every onCreate recopies the asset before reading.
 * The rows become recipes objects in lstRecipes, which the adapter displays, and onResume starts a
 * task that prepares the interstitial ad.
 */
package com.jalsalia.halimaFilali;

import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class new_recipes extends AppCompatActivity {
    ImageView Iback;
    ImageView Ifav;
    private DataBaseHelper db;
    private Cursor cursor;
    private List<recipes> lstRecipes;
    int id;
    String nom;
    String ingredients;
    String methode;
    String video;
    String nom_image;
    int image;
    int id_categorie;
    ImageView Iexclamation;
    RecyclerView Rrecipes;
    private adapter_recipes adapterRecipes;
    EditText Esearch;
    ImageView Isearch;
    /**
     * Set in onCreate but not read anywhere in this class.
     */
    Boolean testSearch;
    private Animation fromtop;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_recipes);
        MobileAds.initialize(new_recipes.this, "ca-app-pub-0000000000000000~0000000000");
        Iback = findViewById(R.id.imgBack);
        Rrecipes = findViewById(R.id.recyclerAffichageRecettes);
        testSearch = true;
        Iback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        lstRecipes = new ArrayList<>();
        loadDatabase();
        adapterRecipes = new adapter_recipes(this, lstRecipes);
        // Keep up to 20 item views cached so they can be reused without rebinding
        Rrecipes.setItemViewCacheSize(20);
        Rrecipes.setDrawingCacheEnabled(true);
        Rrecipes.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        // Tells the RecyclerView that changes to its items do not change its own size, which lets
        // it skip a relayout.
        Rrecipes.setHasFixedSize(true);
        Rrecipes.setLayoutManager(new GridLayoutManager(this, 2));
        Rrecipes.setAdapter(adapterRecipes);
    }
    private void loadDatabase() {
        db = new DataBaseHelper(getApplicationContext());
        try {
            getApplicationContext().getDatabasePath(DataBaseHelper.DB_Name);
            // Opening through the helper first creates the database file, which the helper closes
            // and the asset copy below then overwrites.
            db.getReadableDatabase();
            db.close();
            // A failed copy only shows a toast, and openDataBase below still runs on whatever file
            // is present.
            if(!copyDatabase(new_recipes.this)){
                Toast.makeText(getApplicationContext(), "error copy database", Toast.LENGTH_LONG).show();
            }
        }
        catch (SQLException e){
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        db.openDataBase();
        try {
            // Highest ids come first: with ids 1 to 50, this returns 50 down to 31. With fewer
            // than 20 rows, all of them are returned.
            cursor = db.queryData("select * from recipe order by Recipe_Id desc LIMIT 20");
            if(cursor!=null){
                if(cursor.moveToFirst()){
                    do{
                        id = cursor.getInt(0);
                        nom = cursor.getString(1);
                        ingredients = cursor.getString(2);
                        methode = cursor.getString(3);
                        video = cursor.getString(4);
                        nom_image = cursor.getString(5);
                        image = getImage(nom_image);
                        id_categorie = cursor.getInt(6);
                        recipes dataRecipe = new recipes(id, id_categorie, nom, ingredients, methode, video, image, nom_image);
                        lstRecipes.add(dataRecipe);
                    }while (cursor.moveToNext());
                }
                cursor.close();
            }
        }catch (SQLException e){
            e.printStackTrace();
        }
        // Closing here is fine for display because the list holds plain recipes objects, not the
        // cursor.
        db.closeDatabase();
    }
    /**
     * Copies the asset in chunks of up to 1024 bytes; read returns -1 at the end, which stops the
     * loop. It returns true only after the whole file is written and both streams are closed, and
     * any exception returns false.
     */
    public boolean copyDatabase(Context context) {
        try {
            InputStream inputStream = context.getAssets().open(DataBaseHelper.DB_Name);
            String outFileName = DataBaseHelper.DB_Path + DataBaseHelper.DB_Name;
            OutputStream outputStream = new FileOutputStream(outFileName);
            byte[] buff = new byte[1024];
            int length = 0;
            while ((length = inputStream.read(buff)) > 0) {
                outputStream.write(buff, 0, length);
            }
            outputStream.flush();
            outputStream.close();
            inputStream.close();
            return true;
        } catch (Exception e) {
            return false;
        }
    }
    private int getImage(String nomImage){
        return getResources().getIdentifier(nomImage, "drawable", getPackageName());
    }
    @Override
    public void onResume(){
        super.onResume();
        task newTask = new task(getApplicationContext());
        newTask.execute();
    }
}
