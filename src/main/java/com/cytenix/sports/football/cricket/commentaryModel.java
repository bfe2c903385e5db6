/*
 * Holds one commentary entry as built by commentaryFragment and shown by commentaryAdapter: the
 * comment text, whether it marks a goal, and the minute.
 */
package com.cytenix.sports.football.cricket;

public class commentaryModel {
    private Boolean goal;
    /**
     * The minute is a string, so it is shown as received, with no numeric handling.
     */
    private String commantary,minutes;

    public commentaryModel(String commantary, Boolean goal, String minutes) {
        this.goal = goal;
        this.commantary = commantary;
        this.minutes = minutes;
    }

    public boolean getGoal() {
        return goal;
    }

    public void setGoal(Boolean goal) {
        this.goal = goal;
    }

    public String getCommantary() {
        return commantary;
    }

    public void setCommantary(String commantary) {
        this.commantary = commantary;
    }

    public String getMinutes() {
        return minutes;
    }

    public void setMinutes(String minutes) {
        this.minutes = minutes;
    }
}
