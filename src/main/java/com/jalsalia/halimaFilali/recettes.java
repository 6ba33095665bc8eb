/*
 * Detail screen for one recipe. onCreate reads the name, ingredients, method, video URL, image
 * resource ID, image name and category from the launching intent's extras, fills the text views
 * and loads the image with Glide. Ingredients and method each have a collapsed card and an
 * expanded card, and icons swap them with animations. The header title and both back paths depend
 * on MainActivity.test_activity: "main" shows the category name and returns to affichage_recettes,
 * "news_recipes" shows a fixed title and returns to MainActivity, and any other value shows the
 * favorites title and returns to favorites. The video card opens webview only when checkConnection
 * reports a connected network.
 */
package com.jalsalia.halimaFilali;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;

public class recettes extends AppCompatActivity {
    ImageView Iback;
    TextView TnomRecette, TnomCat;
    TextView Tingredients, Tmethode, Tvideo;
    TextView TafficherIngredients, TAfficherMethode;
    private ImageView IafficherIngredients, IhideIngredients, IafficherMethode, IhideMethode;
    private ImageView Irecettes;
    private Animation frombottom, fromtop;
    private CardView CIngredients, CafficherIngredients, CMethode, CAfficherMethode, Cvideo;
    private ImageView Ifav;
    private String nom_recipe, ingredients_recipe, methode_recipe, url_recipe, nomImage;
    private int recipe_id;
    private int id_categorie;
    private int image_recipe;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recettes);
        // The ad comes from the static field of a task started by an earlier screen's onResume;
        // this screen's own onResume runs only after onCreate.
        if (task.mInterstitialAd.isLoaded()) {
            task.mInterstitialAd.show();
        }
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        Ifav = findViewById(R.id.imgFavoris);
        Ifav.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getApplicationContext(), favorites.class));
            }
        });
        Iback=findViewById(R.id.imgBack);
        Iback.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // test_activity must be non-null here, because equals is called on it.
                if(MainActivity.test_activity.equals("news_recipes")) {
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                } else if(MainActivity.test_activity.equals("main")){
                    startActivity(new Intent(getApplicationContext(), affichage_recettes.class));
                } else{
                    startActivity(new Intent(getApplicationContext(), favorites.class));
                }
            }
        });
        TnomCat = findViewById(R.id.txtNomcat);
        if(MainActivity.test_activity.equals("main")){
            // String.valueOf turns a null category name into the text "null".
            TnomCat.setText(String.valueOf(MainActivity.test_catnom));
        } else if (MainActivity.test_activity.equals("news_recipes")) {
            TnomCat.setText("آخر الوصفات");
        } else {
            TnomCat.setText("قائمة المفضلة");
        }
        Tingredients = findViewById(R.id.txtIngridients);
        IafficherIngredients = findViewById(R.id.imgAfficherIngredients);
        CIngredients = findViewById(R.id.cardIngredients);
        CafficherIngredients = findViewById(R.id.cardAfficherIngredients);
        IhideIngredients = findViewById(R.id.imgHideIngredients);
        CafficherIngredients.setVisibility(View.GONE);
        // Showing expands the card: the detail card becomes visible and then animates in from the
        // top, while the summary card hides.
        IafficherIngredients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CafficherIngredients.setVisibility(View.VISIBLE);
                CIngredients.setVisibility(View.GONE);
                fromtop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_top);
                CafficherIngredients.setAnimation(fromtop);
            }
        });
        IhideIngredients.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Hiding sets the animation on the summary card before making it visible, so it
                // slides in from the bottom.
                frombottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_bottom);
                CafficherIngredients.setVisibility(View.GONE);
                CIngredients.setAnimation(frombottom);
                CIngredients.setVisibility(View.VISIBLE);
            }
        });
        Tmethode = findViewById(R.id.editMethode);
        IafficherMethode = findViewById(R.id.imageAfficherMethode);
        CMethode = findViewById(R.id.cardMethode);
        CAfficherMethode = findViewById(R.id.cardAfficherMethode);
        IhideMethode = findViewById(R.id.imgHideMethode);
        CAfficherMethode.setVisibility(View.GONE);
        IafficherMethode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CAfficherMethode.setVisibility(View.VISIBLE);
                CMethode.setVisibility(View.GONE);
                fromtop = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_top);
                CAfficherMethode.setAnimation(fromtop);
            }
        });
        IhideMethode.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                frombottom = AnimationUtils.loadAnimation(getApplicationContext(), R.anim.from_bottom);
                CAfficherMethode.setVisibility(View.GONE);
                CMethode.setAnimation(frombottom);
                CMethode.setVisibility(View.VISIBLE);
            }
        });
        Tvideo = findViewById(R.id.editVideo);
        Cvideo = findViewById(R.id.cardVideo);
        Cvideo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a connected network, only a toast appears and no screen opens.
                if(checkConnection()) {
                    Intent myIntent = new Intent(getApplicationContext(), webview.class);
                    // webview reads the address under the key "url".
                    myIntent.putExtra("url", url_recipe);
                    startActivity(myIntent);
                } else
                    Toast.makeText(getApplicationContext(),"لمشهادة طريقة التحضير بالفيديو المرجو الإتصال بالأنترنيت", Toast.LENGTH_LONG).show();
            }
        });
        // getExtras returns null when the intent has no extras, so every caller must supply them.
        // A missing int key reads as 0, and a missing string key shows as "null" through
        // String.valueOf.
        Bundle bd = getIntent().getExtras();
        nom_recipe= bd.getString("nom");
        ingredients_recipe= bd.getString("ingredients");
        methode_recipe= bd.getString("methode");
        url_recipe = bd.getString("url");
        image_recipe= bd.getInt("image");
        nomImage = bd.getString("nomImage");
        id_categorie=bd.getInt("categorie");
        TnomRecette = findViewById(R.id.txtNomRecette);
        TafficherIngredients = findViewById(R.id.txtAfficherIngredients);
        TAfficherMethode = findViewById(R.id.txtAfficherMethode);
        Irecettes = findViewById(R.id.imgRecette);
        TnomRecette.setText(String.valueOf(nom_recipe));
        TafficherIngredients.setText(String.valueOf(ingredients_recipe));
        TAfficherMethode.setText(String.valueOf(methode_recipe));
        // image_recipe is the drawable ID resolved by the listing screen, so Glide loads it as a
        // resource.
        Glide.with(this).load(image_recipe).into(Irecettes);
    }
    @Override
    public void onBackPressed(){
        // Same three-way choice as the back icon, so both exits lead to the same screen.
        if(MainActivity.test_activity.equals("news_recipes")) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
        } else if(MainActivity.test_activity.equals("main")){
            startActivity(new Intent(getApplicationContext(), affichage_recettes.class));
        } else{
            startActivity(new Intent(getApplicationContext(), favorites.class));
        }
    }
    public Boolean checkConnection() {
        ConnectivityManager conMgr = (ConnectivityManager) getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Returns true only when there is an active network and it reports connected; with no
        // active network, it returns false.
        NetworkInfo activeNetwork = conMgr.getActiveNetworkInfo();
        if (activeNetwork != null && activeNetwork.isConnected()) { // Internet connection is there
            return true;
        } // else false
        return false;
    }
    @Override
    public void onResume(){
        super.onResume();
        task newTask = new task(getApplicationContext());
        newTask.execute();
    }
}
