/*
 * Launcher activity whose only action is the start button, which opens the home screen. The
 * interstitial field is static, so it is shared by class across screens rather than held per
 * instance.
 */
package com.cytenix.sports.football.cricket;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.interstitial.InterstitialAd;

/**
 * Launcher screen. Its start button opens home. It holds the interstitial that home loads and the
 * "view all" links show.
 */
public class splash extends AppCompatActivity {
    public static InterstitialAd mInterstitialAd;
    Button start;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.splash_layout);
        start = findViewById(R.id.startbtn);
        // No finish() call follows startActivity, so this screen stays on the back stack and back
        // from home returns here.
        start.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(splash.this, home.class);
                startActivity(intent);
            }
        });
    }
}
