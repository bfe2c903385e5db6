/*
 * Supplies the four pages of a match-detail pager: the two squads, then commentary, then
 * highlights. getItem and getPageTitle branch on the same positions 0 to 3, and getCount fixes the
 * total at 4, so all three must change together when a page is added or moved.
 */
package com.cytenix.sports.football.cricket;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

public class FootbalViewPagerAdapter extends FragmentPagerAdapter {
    public FootbalViewPagerAdapter(FragmentManager supportFragmentManager) {
        super(supportFragmentManager);
    }

    @Override
    public Fragment getItem(int position) {

        if (position == 0) {
            return new Team1Fragment();
        } else if (position == 1) {
            return new Team2Fragment();
        } else if (position == 2) {
            return new commentaryFragment();
        } else if (position == 3) {
            return new highlightsFragrment();
        }

           return null;
    }

    //this is what will be called to get the page title:
    //the team names, then commentary and highlights
    @Override
    public CharSequence getPageTitle(int position) {

        if (position == 0) {
            // Team names come from static fields of football_detail, which must be set before the
            // pager asks for titles.
            return football_detail.team1;
        } else if (position == 1) {
            return football_detail.team2;
        } else if (position == 2) {
            return "Commentary";
        } else if (position == 3) {
            return " Highlights";
        }

        return null;
    }



    @Override
    public int getCount() {
        // Positions the pager asks for run from 0 to 3, which keeps the null fallbacks above out
        // of reach.
        return 4;
    }
}
