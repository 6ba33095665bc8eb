/*
 * Shows the recipes of the category chosen on the main screen (MainActivity.test_catid and
 * test_catnom) in a two-column grid, with a toggleable search box. onCreate calls loadDatabase,
 * which copies the bundled database asset over the app's database file and fills lstRecipes with
 * the category's rows, highest Recipe_Id first. That list is then handed to adapter_recipes. Each
 * edit of the search box calls search, which refills the same list with a name-prefix query and
 * installs a fresh adapter. The back icon and the system back button both start MainActivity.
 */
package com.jalsalia.halimaFilali;

import android.content.Context;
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

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public class affichage_recettes extends AppCompatActivity {

    private TextView TnomCat;
    RecyclerView Rrecipes;
    /**
     * Shared with the adapter. loadDatabase and search fill it in place, and the adapter reads it
     * directly.
     */
    private List<recipes> lstRecipes;
    private adapter_recipes adapterRecipes;
    private DataBaseHelper db;
    private Cursor cursor;
    String nom;
    String ingredients;
    String methode;
    String video;
    int image;
    String nom_image;
    int id_categorie;
    int id;
    public int offset = 0;
    Boolean isScrolling = false;
    EditText Esearch;
    /**
     * True while the search box is hidden; each tap on the search icon flips it.
     */
    Boolean testSearch;
    ImageView Iback;
    ImageView Isearch;
    ImageView Iexclamation;
    private Animation fromtop;
    /**
     * Kept so the close branch can detach exactly the listener that the open branch attached.
     */
    private TextWatcher watcher;
    ImageView Ifav;
    GridLayoutManager manger;
    int curentItems;
    int totalItems;
    int scrollOutItems;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_affichage_recettes);
        ///publicité
        if (task.mInterstitialAd.isLoaded())
        {
            task.mInterstitialAd.show();
        }
        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");


        Iback=findViewById(R.id.imgBack);
        TnomCat=findViewById(R.id.txtNomCategorie);
        Rrecipes=findViewById(R.id.recyclerAffichageRecettes);
        testSearch=true;
        Isearch=findViewById(R.id.imgSearch);
        Esearch=findViewById(R.id.txtSearch);
        Esearch.setVisibility(View.GONE);

        Isearch.setOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v) {
                // Opening branch: reveals the box, swaps the icon to the close image, plays the
                // drop-in animation and attaches a fresh watcher.
                if(testSearch) {
                    testSearch=false;
                    Esearch.setVisibility(View.VISIBLE);
                    Isearch.setBackgroundResource(R.drawable.fermer);

                    fromtop= AnimationUtils.loadAnimation(getApplicationContext(),R.anim.from_top_edittext);
                    Esearch.setAnimation(fromtop);


                    Esearch.addTextChangedListener(watcher = new TextWatcher() {
                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {

                            // The whole field is read and trimmed, so " tajine " searches the
                            // prefix "tajine%".
                            String str=Esearch.getText().toString();
                            str=str.trim();
                            search(str);

                        }

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                        }
                    });

                }
                else
                {
                    testSearch=true;
                    // Clearing the text fires onTextChanged with an empty string, so the full
                    // category list is reloaded before the box hides. The watcher is then
                    // removed, so the next tap adds the only one.
                    Esearch.setText("");
                    Esearch.removeTextChangedListener(watcher);
                    Esearch.setVisibility(View.GONE);
                    Isearch.setBackgroundResource(R.drawable.search);
                }
            }
        });


        Iback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(getApplicationContext(), MainActivity.class));
            }
        });

        TnomCat.setText(MainActivity.test_catnom);
        // The list is created before loadDatabase fills it, and the adapter then receives this
        // same filled list.
        lstRecipes= new ArrayList<>();
        loadDatabase();
        adapterRecipes= new adapter_recipes(this,lstRecipes);
        manger = new GridLayoutManager(this, 2);
        // Keeps up to 20 off-screen rows bound, so scrolling back re-runs fewer binds and their
        // favorites scans.
        Rrecipes.setItemViewCacheSize(20);
        Rrecipes.setDrawingCacheEnabled(true);
        Rrecipes.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        Rrecipes.setHasFixedSize(true);
        Rrecipes.setLayoutManager(manger);
        Rrecipes.setAdapter(adapterRecipes);

    }

    /**
     * getReadableDatabase followed by close creates the databases directory and file. That lets
     * copyDatabase open its output path, which it then overwrites with the asset on every call to
     * this method.
     */
    private void loadDatabase() {
        db = new DataBaseHelper(getApplicationContext());
        try {
            getApplicationContext().getDatabasePath(DataBaseHelper.DB_Name);
            db.getReadableDatabase();
            db.close();

            // A failed copy only shows a toast; the query below still runs against whatever file
            // is present.
            if (!copyDatabase(this)) {
                Toast.makeText(getApplicationContext(), "error copy database",Toast.LENGTH_LONG).show();
            }

        } catch (SQLException s) {
            s.printStackTrace();
            Toast.makeText(getApplicationContext(), s.getMessage(),Toast.LENGTH_LONG).show();
        }

        db.openDataBase();
        try {
            // Returns only rows whose Id_categorie equals the selected category id, newest
            // Recipe_Id first.
            cursor = db.queryData("select * from recipe where Id_categorie='"+MainActivity.test_catid+ "' order by Recipe_Id desc" );

            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        // Column order used for recipes: 0 id, 1 name, 2 ingredients, 3 method, 4
                        // video url, 5 image name, 6 category id.
                        id = cursor.getInt(0);
                        nom = cursor.getString(1);
                        ingredients = cursor.getString(2);
                        methode = cursor.getString(3);
                        video = cursor.getString(4);
                        nom_image = cursor.getString(5);
                        // getIdentifier returns 0 when no drawable has that name, so a missing
                        // image becomes resource id 0.
                        image = getImage(nom_image);
                        id_categorie = cursor.getInt(6);
                        // The recipes constructor takes the id and category first, then the text
                        // fields, the drawable id and the image name.
                        lstRecipes.add(new recipes(id,id_categorie,nom, ingredients, methode, video, image,nom_image));

                    } while (cursor.moveToNext());
                }
                cursor.close();
            }
        } catch (SQLException e) {
            e.printStackTrace();

        }
        // Closing here means search must reopen db itself, which it does on each call.
        db.closeDatabase();
    }

    /**
     * Copies the asset in 1 KB chunks to DB_Path plus DB_Name, replacing any existing file. read
     * returns -1 at the end, which stops the loop. Any exception makes this return false.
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

    private int getImage(String imagename) {

        // Resolves a drawable name in this app's package to its resource id.
        return this.getResources().getIdentifier(imagename, "drawable", this.getPackageName());
    }

    /**
     * An empty search string produces "like '%'", which matches every name in the category, so
     * clearing the box restores the full list. Typing "ab" matches names starting with ab.
     */
    public void search(String nom_R)
    {
        // The list is emptied before the query, so the grid shows only the new matches.
        lstRecipes.clear();
        try {
            db.openDataBase(); //Open your database or create if doesn't exist
            // quotes are doubled so the typed text stays inside the SQL string literal
            String r = "select * from recipe where Recipe_Nom like '"+ nom_R.replace("'", "''") +"%' and Id_categorie='"+MainActivity.test_catid+ "' order by recipe_id desc";
            cursor = db.queryData(r);
            if(cursor!=null)
            { if (cursor.moveToFirst()) {
                do {

                    id = cursor.getInt(0);
                    nom = cursor.getString(1) ;
                    ingredients = cursor.getString(2);
                    methode = cursor.getString(3);
                    video = cursor.getString(4);
                    nom_image = cursor.getString(5);
                    image = getImage(nom_image);
                    id_categorie = cursor.getInt(6);
                    // t marks whether this id is already in the list; a repeated id is skipped,
                    // and each check scans the whole list.
                    int t = 0;
                    for(int i=0;i<lstRecipes.size();i++)
                    {
                        if(lstRecipes.get(i).getRecipe_id()==id)
                        {
                            t=1;
                        }
                    }
                    if(t==0)
                    {
                        lstRecipes.add(new recipes(id,id_categorie,nom, ingredients, methode, video, image,nom_image));
                    }

                } while (cursor.moveToNext());
            }
                cursor.close();
                // A new adapter and layout manager are installed after every query, so the grid
                // redraws from the refilled list. This happens only when the cursor is not null.
                adapterRecipes = new adapter_recipes(this,lstRecipes);
                Rrecipes.setLayoutManager(new GridLayoutManager(this,2));
                Rrecipes.setAdapter(adapterRecipes);
            }
        } catch (SQLException e) {
            e.printStackTrace();
            Toast.makeText(getApplication(), e.getMessage(), Toast.LENGTH_LONG).show();
        }

        db.closeDatabase();
        return;
    }
    @Override
    public void onBackPressed() {
        // Starts MainActivity without calling super, so the back press does not finish this
        // activity.
        startActivity(new Intent(getApplicationContext(), MainActivity.class));
    }

    @Override
    public void onResume() {
        super.onResume();

        // A new task instance is created and executed on every resume, including the first one
        // after onCreate.
        task newTask = new task(getApplicationContext());
        newTask.execute();

    }
}
