/*
 * Shows the about screen: three buttons open social profile pages through ACTION_VIEW intents, and
 * two images lead to the home screen or the favorites list. All views are bound and their
 * listeners set once, in onCreate.
 */
package com.jalsalia.halimaFilali;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdView;

public class about extends AppCompatActivity {

    TextView  gmailText;
    ImageView backImage ,favoritesImage;
    Button gmailButton,facebookButton,youtubeButton,instaButton;
    private AdView mAdView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);

        facebookButton =findViewById(R.id.btnFb);
        youtubeButton = findViewById(R.id.btnytb);
        instaButton = findViewById(R.id.btninsta);
        gmailButton = findViewById(R.id.btnGmail);
        gmailText =findViewById(R.id.txtGmail);

        facebookButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each profile link opens in whichever installed app or browser handles
                // ACTION_VIEW for that address.
                Intent FbB = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.facebook.com/sample.kitchen/"));
                startActivity(FbB);
            }
        });

        youtubeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent ytb = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.youtube.com/channel/SAMPLE_CHANNEL_ID/featured"));
                startActivity(ytb);
            }
        });

        instaButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent insta = new Intent(Intent.ACTION_VIEW,Uri.parse("https://www.instagram.com/sample_kitchen/"));
                startActivity(insta);
            }
        });

        // The two navigation images are bound after the buttons; their listeners only start other
        // activities.
        backImage = findViewById(R.id.imgBackAbout);
        favoritesImage =findViewById(R.id.ImgfavorisAbout);

        backImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Starts MainActivity with a plain Intent and no flags; this activity is not
                // finished here.
                startActivity(new Intent(getApplicationContext(),MainActivity.class));
            }
        });

        favoritesImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Favorites is opened the same way, leaving this screen in place beneath it.
                startActivity(new Intent(getApplicationContext(),favorites.class));
            }
        });

    }
}
