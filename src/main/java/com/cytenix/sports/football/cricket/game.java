/*
 * A fragment with no view of its own: onCreateView returns null, so adding it to a screen shows
 * nothing.
 */
package com.cytenix.sports.football.cricket;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public class game extends Fragment{

    public game() {
        // Required empty public constructor
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }
}
