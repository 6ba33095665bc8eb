/*
 * Serves as the home screen: it wires an action-bar toggle to a navigation drawer, fills thirteen
 * category images with Glide, and turns taps into launches of other activities. Drawer items open
 * other screens or a store page. Each category image writes a display name, a category id and the
 * origin tag "main" into public static fields, then starts affichage_recettes with no Intent
 * extras, so those fields carry the choice. They are global state that outlives this activity and
 * keeps whatever the last tap wrote. On every resume a new task is created and executed.
 */
package com.jalsalia.halimaFilali;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.drawerlayout.widget.DrawerLayout;

import com.bumptech.glide.Glide;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.navigation.NavigationView;

public class MainActivity extends AppCompatActivity {

    private DrawerLayout drawer;
    NavigationView navigationView;
    /**
     * Static, so the value written here stays readable after another activity starts: "main" after
     * a category tap, "news_recipes" after the new-recipes drawer item, and "favorites" when
     * adapter_favorites opens a recipe.
     */
    public static String test_activity ;
    /**
     * Display name and id, as a string, of the most recently tapped category; they are written
     * just before affichage_recettes starts and are never cleared here.
     */
    public static String test_catnom;
    public static String test_catid;
    ActionBarDrawerToggle drawerToggle;
    /**
     * One ImageView per category, thirteen in all; each is bound in onCreate, given a Glide load
     * and then a click listener.
     */
    ImageView ramadanImage,mainImage,difImage,dawajinImage,krimatImage,adhaImage,aidImage,cakeImage,dissirImage,krwassaImage,moajanatImage,momalahatImage,pizzaImage;



    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        // The toggle claims the home button press and opens or closes the drawer; any other item
        // falls through to the default handling.
        if (drawerToggle.onOptionsItemSelected(item))
        {
            return true;
        }

        return super.onOptionsItemSelected(item);
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before the findViewById calls below, which would otherwise find
        // nothing.
        setContentView(R.layout.activity_main);

        MobileAds.initialize(this, "ca-app-pub-XXXXXXXXXXXXXXXX~XXXXXXXXXX");
        /****************** hamburger *****************************************/
        navigationView = findViewById(R.id.navigation);
        drawer = findViewById(R.id.dr);
        // The two string resources are the accessibility descriptions for the open and close
        // actions of the toggle.
        drawerToggle = new ActionBarDrawerToggle(this, drawer, R.string.open, R.string.close);
        // As a drawer listener, the toggle keeps the hamburger icon in step with the drawer as it
        // slides.
        drawer.addDrawerListener(drawerToggle);
        // Called after the listener is attached so the icon matches the drawer's current open or
        // closed state.
        drawerToggle.syncState();
        // Shows the home button whose presses onOptionsItemSelected hands to the toggle.
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        navigationView.setNavigationItemSelectedListener(new NavigationView.OnNavigationItemSelectedListener() {
            @Override
            public boolean onNavigationItemSelected(@NonNull MenuItem item) {

                // Every branch returns true, so every item, including an unknown one, counts as
                // handled and is shown as selected.
                switch(item.getItemId())
                {
                    case R.id.newRecipes :{

                            // Only this drawer item sets the origin tag, and it sets it before the
                            // new screen starts.
                            test_activity="news_recipes";
                            startActivity(new Intent(getApplicationContext(),new_recipes.class));
                        return true;
                    }
                    case R.id.favoris :{
                        // Favorites and about start without touching test_activity, so it keeps
                        // its previous value.
                        startActivity(new Intent(getApplicationContext(),favorites.class));
                        return true;
                    }
                    case  R.id.about :{
                        startActivity(new Intent(getApplicationContext(),about.class));
                        return true;
                    }
                    case R.id.noteAPP:{
                        // Opens the store listing in whichever app handles ACTION_VIEW for that
                        // link.
                        Intent noteApp = new Intent(Intent.ACTION_VIEW,Uri.parse("https://play.google.com/store/apps/details?id=com.jalsalia.samplerecipes"));
                        startActivity(noteApp);
                        return true;
                    }
                    // Unmatched items do nothing but are still reported as handled.
                    default:
                        return true;
                }
            }
        });

        ramadanImage = findViewById(R.id.imgtahdiratRamadan);
        mainImage =findViewById(R.id.imgmain);
        difImage =findViewById(R.id.imgdif);
        dawajinImage =findViewById(R.id.imgdawajin);
        krimatImage  = findViewById(R.id.imgsalsat);
        adhaImage =findViewById(R.id.imgadha);
        aidImage  =findViewById(R.id.imgaid);
        cakeImage  = findViewById(R.id.imgcake);
        dissirImage =findViewById(R.id.imgdissir);
        krwassaImage =findViewById(R.id.imgkrwassa);
        moajanatImage  =  findViewById(R.id.imgmoajanat);
        momalahatImage =findViewById(R.id.imgmomalahat);
         pizzaImage = findViewById(R.id.imgpizza);


        // Each load is bound to the application context rather than to this activity, so Glide
        // ties the requests to the application's lifecycle and not to this screen's.
        Glide.with(this.getApplicationContext()).load(R.drawable.ramadan).into(ramadanImage);
        Glide.with(this.getApplicationContext()).load(R.drawable.main).into(mainImage);
        Glide.with(this.getApplicationContext()).load(R.drawable.dif).into(difImage);
        Glide.with(this.getApplicationContext()).load(R.drawable.dawajin).into(dawajinImage);
        Glide.with(this.getApplicationContext()).load(R.drawable.salsat).into(krimatImage);
        Glide.with(this.getApplicationContext()).load(R.drawable.adha).into(adhaImage);
        Glide.with(this.getApplicationContext()).load(R.drawable.aid).into(aidImage);
        Glide.with(this.getApplicationContext()).load(R.drawable.cake).into(cakeImage);
        Glide.with(this.getApplicationContext()).load(R.drawable.dissir).into(dissirImage);
        Glide.with(this.getApplicationContext()).load(R.drawable.krwassa).into(krwassaImage);
        Glide.with(this.getApplicationContext()).load(R.drawable.moajanat).into(moajanatImage);
        Glide.with(this.getApplicationContext()).load(R.drawable.momalahat).into(momalahatImage);
        Glide.with(this.getApplicationContext()).load(R.drawable.pizza).into(pizzaImage);

        // All thirteen listeners follow one pattern: set test_catnom, test_catid and
        // test_activity, then start affichage_recettes. The assignments come first so the values
        // are in place when the new screen starts; a tap here leaves test_catid = "6" and
        // test_activity = "main".
        ramadanImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                test_catnom ="شهيوات رمضان";
                test_catid ="6";
                test_activity = "main";
                startActivity(new Intent(getApplicationContext(),affichage_recettes.class));

            }
        });
        mainImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                test_catnom ="أطباق رئيسية";
                test_catid ="9";
                test_activity = "main";
                startActivity(new Intent(getApplicationContext(),affichage_recettes.class));

            }
        });
        difImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                test_catnom ="أطباق متنوعة" ;
                test_catid ="8";
                test_activity = "main";
                startActivity(new Intent(getApplicationContext(),affichage_recettes.class));

            }
        });
        dawajinImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                test_catnom="دواجن";
                test_catid = "15";
                test_activity = "main";
                startActivity(new Intent(getApplicationContext(),affichage_recettes.class));
            }
        });
        // This field is bound to imgsalsat and shows the salsat drawable, so its name does not
        // match its view id; its category id is "10".
        krimatImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                test_catnom ="كريمات و صلصات";
                test_catid ="10";
                test_activity = "main";
                startActivity(new Intent(getApplicationContext(),affichage_recettes.class));

            }
        });
        adhaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                test_catnom ="أطباق عيد الأضحى";
                test_catid ="17";
                test_activity = "main";
                startActivity(new Intent(getApplicationContext(),affichage_recettes.class));

            }
        });

        aidImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                test_catnom ="حلويات العيد";
                test_catid ="14";
                test_activity = "main";
                startActivity(new Intent(getApplicationContext(),affichage_recettes.class));

            }
        });
        cakeImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                test_catnom ="كيكات و طورطات";
                test_catid ="3";
                test_activity = "main";
                startActivity(new Intent(getApplicationContext(),affichage_recettes.class));

            }
        });
        dissirImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                test_catnom="ديسير و مقبلات";
                test_catid ="12";
                test_activity = "main";
                startActivity(new Intent(getApplicationContext(),affichage_recettes.class));

            }
        });
        krwassaImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                test_catnom ="كرواصة و شنيك";
                test_catid ="11";
                test_activity="main";
                startActivity(new Intent(getApplicationContext(),affichage_recettes.class));

            }
        });
       moajanatImage.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               test_catnom ="معجنات و مملحات";
               test_catid ="4";
               test_activity = "main";
               startActivity(new Intent(getApplicationContext(),affichage_recettes.class));

           }
       });
       momalahatImage.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               test_catnom ="مملحات و مقرمشات";
               test_catid = "16";
               test_activity = "main";
               startActivity(new Intent(getApplicationContext(),affichage_recettes.class));

           }
       });
       // Last of the thirteen listeners; adding a category means adding a view field, a Glide load
       // and a listener of this same shape.
       pizzaImage.setOnClickListener(new View.OnClickListener() {
           @Override
           public void onClick(View view) {
               test_catnom ="بيتزا وسندويتش";
               test_catid = "7";
               test_activity = "main";
               startActivity(new Intent(getApplicationContext(),affichage_recettes.class));

           }
       });
    }
    @Override
    public void onBackPressed() {
        // finishAffinity finishes this activity and those below it in the task that share its
        // affinity, so back from the home screen leaves the app instead of returning to earlier
        // screens.
        finishAffinity();
        finish();
    }

    @Override
    public void onResume(){
        super.onResume();
        // A new task instance is built on each resume, including the first after onCreate and each
        // return from another screen, because a task object can be executed only once; it is given
        // the application context rather than the activity.
        task mytask=new task(getApplicationContext());
        mytask.execute();
    }


}
