/*
 * Shows the saved favorite recipes from the "recipe" table of db_favorites in a two-column grid,
 * and lets the user filter them by a name prefix. onCreate wires the views, loadDatabase fills
 * lstRecipes with every row, and one adapter is built over that same list. The search icon shows
 * or hides a text field; while it is shown, a watcher calls search on each edit, and search clears
 * lstRecipes, refills it with matching rows and installs a fresh adapter. The back icon and the
 * system back key both start MainActivity, and onResume starts a task that prepares the
 * interstitial ad that recettes shows.
 */
package com.jalsalia.halimaFilali;

import android.content.Intent;
import android.database.Cursor;
import android.database.SQLException;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.MobileAds;

import java.util.ArrayList;
import java.util.List;

public class favorites extends AppCompatActivity {
    ImageView Iback;
    private TextView TnomCat;
    private db_favorites db;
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
    private adapter_favorites adapterRecipes;
    EditText Esearch;
    ImageView Isearch;
    /**
     * True while the search field is hidden; each tap on the search icon flips it.
     */
    Boolean testSearch;
    private Animation fromtop;
    /**
     * Kept in a field so the close branch can remove the same watcher it added on open.
     */
    private TextWatcher watcher;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);
        MobileAds.initialize(favorites.this, "ca-app-pub-0000000000000000~0000000000");
        Iback = findViewById(R.id.imgBack);
        TnomCat = findViewById(R.id.txtNomCategorie);
        Rrecipes = findViewById(R.id.recyclerAffichageRecettes);
        testSearch = true;
        Isearch = findViewById(R.id.imgSearch);
        Esearch = findViewById(R.id.txtSearch);
        Esearch.setVisibility(View.GONE);
        Isearch.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Opening branch: a new watcher is attached on every open, which is why the close
                // branch must remove it.
                if(testSearch){
                    testSearch=false;
                    Esearch.setVisibility(View.VISIBLE);
                    Isearch.setBackgroundResource(R.drawable.fermer);
                    fromtop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_top_edittext);
                    Esearch.setAnimation(fromtop);
                    Esearch.addTextChangedListener(watcher = new TextWatcher() {
                        @Override
                        public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

                        }

                        @Override
                        public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                            // Reads the field rather than the callback arguments and trims it, so
                            // typing "  soup " searches for rows starting with "soup".
                            final String word_search= Esearch.getText().toString().trim();
                            search(word_search);
                        }

                        @Override
                        public void afterTextChanged(Editable editable) {

                        }
                    });
                } else{
                    testSearch=true;
                    // Clearing the text fires the watcher with an empty prefix, which matches
                    // every named row, so the full list is back before the field hides. The
                    // watcher is then removed, so the next tap adds the only one.
                    Esearch.setText("");
                    Esearch.removeTextChangedListener(watcher);
                    Esearch.setVisibility(View.GONE);
                    Isearch.setBackgroundResource(R.drawable.search);
                }
            }
        });
        Iback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });
        TnomCat.setText("قائمة المفضلة");
        // The list must exist before loadDatabase, which appends to it; the adapter then holds
        // this same instance, which search later clears and refills.
        lstRecipes = new ArrayList<>();
        loadDatabase();
        adapterRecipes = new adapter_favorites(this, lstRecipes);
        Rrecipes.setLayoutManager(new GridLayoutManager(this, 2));
        Rrecipes.setAdapter(adapterRecipes);
    }
    /**
     * If opening the database throws, a toast shows the message and the query is still attempted.
     * Columns are read by position, so "select *" depends on the table order: 0 id, 1 name, 2
     * ingredients, 3 method, 4 video, 5 image name, 6 category.
     */
    private void loadDatabase() {
        db = new db_favorites(getApplicationContext());
        try {
            db.checkAndcopydatabse();
            db.openDataBaseF();
        }
        catch (SQLException e){
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), e.getMessage(), Toast.LENGTH_LONG).show();
        }
        try {
            cursor = db.queryDataF("select * from recipe");
            if(cursor!=null){
                if(cursor.moveToFirst()){
                    do{
                        id = cursor.getInt(0);
                        nom = cursor.getString(1);
                        ingredients = cursor.getString(2);
                        methode = cursor.getString(3);
                        video = cursor.getString(4);
                        nom_image = cursor.getString(5);
                        // The drawable name stored in column 5 becomes a resource ID through
                        // getImage.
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
    }
    private int getImage(String nomImage){
        // getIdentifier returns 0 when no drawable has this name, so an unknown image name yields
        // 0.
        return getResources().getIdentifier(nomImage, "drawable", getPackageName());
    }
    @Override
    public void onBackPressed(){
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }
    /**
     * The shared list is cleared first, so only rows returned by this query remain in it. A prefix
     * match on Recipe_Nom is used, so "ta" matches "tajine" but not "pastilla".
     */
    public void search(String word_search){
        boolean verif;
        lstRecipes.clear();
        try{
            // Quotes are doubled so the search text stays inside the SQL string literal
            cursor = db.queryDataF("select * from recipe where Recipe_Nom like '"+word_search.replace("'", "''")+"%'");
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
                        // Skips a row whose id is already in the list: if two rows share id 5,
                        // only the first is kept. The scan is linear, so cost grows with the
                        // square of the match count.
                        verif=false;
                        for (int i=0; i<lstRecipes.size(); i++) {
                            if (lstRecipes.get(i).getRecipe_id() == id) {
                                verif = true;
                            }
                        }
                        if(verif==false) {
                            recipes dataRecipe = new recipes(id, id_categorie, nom, ingredients, methode, video, image, nom_image);
                            lstRecipes.add(dataRecipe);
                        }
                    }while (cursor.moveToNext());
                }
                cursor.close();
                // A new adapter and layout manager are set on each keystroke instead of notifying
                // the old adapter.
                adapterRecipes = new adapter_favorites(this, lstRecipes);
                Rrecipes.setLayoutManager(new GridLayoutManager(this, 2));
                Rrecipes.setAdapter(adapterRecipes);
            }
        }catch (SQLException e){
            e.printStackTrace();
            Toast.makeText(getApplication(),e.getMessage(),Toast.LENGTH_LONG).show();
        }
    }
    @Override
    public void onResume(){
        super.onResume();
        // A new task is created on each resume because an AsyncTask instance can be executed only
        // once.
        task newTask = new task(getApplicationContext());
        newTask.execute();
    }
}
