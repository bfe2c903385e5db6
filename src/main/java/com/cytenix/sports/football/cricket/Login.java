/*
 * Shows the activity_login layout; the activity adds no behaviour beyond inflating it.
 */
package com.cytenix.sports.football.cricket;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class Login extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
    }
}
