/*
 * Plain holder of one fixture's texts, all strings set once in the constructor and exposed only
 * through getters. The id travels as the fixture_id extra when a row is tapped. The live model
 * extends this class, so both kinds of row share these fields.
 */
package com.cytenix.sports.football.cricket;

/**
 * One fixture of the upcoming lists: ids, team names and logos, start time and date, group name.
 */
public class upcomingListModel {
    private String id, localteam, visitorteam, team1logo, team2logo, time, date, group;

    public upcomingListModel(String id, String localteam, String visitorteam, String team1logo, String team2logo, String time, String date, String group) {
        this.id = id;
        this.localteam = localteam;
        this.visitorteam = visitorteam;
        this.team1logo = team1logo;
        this.team2logo = team2logo;
        this.time = time;
        this.date = date;
        this.group = group;
    }

    public String getId() {
        return id;
    }

    public String getLocalteam() {
        return localteam;
    }

    public String getVisitorteam() {
        return visitorteam;
    }

    public String getTeam1logo() {
        return team1logo;
    }

    public String getTeam2logo() {
        return team2logo;
    }

    public String getTime() {
        return time;
    }

    public String getDate() {
        return date;
    }

    public String getGroup() {
        return group;
    }
}
