/*
 * Shows the splash layout, then a background thread waits 2000 ms, starts MainActivity and
 * finishes this screen.
 */
package com.jalsalia.halimaFilali;

import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class splash_screen extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash_screen);
        Thread thread = new Thread(){
            public void run(){
                try{
                    sleep(2000);
                    startActivity(new Intent(getApplicationContext(), MainActivity.class));
                    // finish removes the splash from the back stack, so back from MainActivity
                    // does not return here. If the thread is interrupted, no navigation happens.
                    finish();
                }catch (InterruptedException e){
                    e.printStackTrace();
                }
            }
        };
        thread.start();
    }
}
