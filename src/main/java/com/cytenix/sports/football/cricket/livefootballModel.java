/*
 * Adds the live-only texts to a fixture, so that one object can feed both the shared fixture part
 * of a row and its live part. All values arrive as strings in the constructor and are never
 * changed afterwards.
 */
package com.cytenix.sports.football.cricket;

/**
 * One live match: the upcoming fields plus both scores, venue, status, temperature text and the
 * "details" text shown as the match number.
 */
public class livefootballModel extends upcomingListModel {
    private String localteam_score, visitorteam_score, venue, status, temperature, details;

    /**
     * The first seven arguments and the last one go to the fixture superclass, while the live
     * texts sit between them, so argument order matters at every call.
     */
    public livefootballModel(String id, String localteam, String visitorteam, String team1logo, String team2logo, String time, String date, String localteam_score, String visitorteam_score, String venue, String status, String temperature, String details, String group) {
        super(id, localteam, visitorteam, team1logo, team2logo, time, date, group);
        this.localteam_score = localteam_score;
        this.visitorteam_score = visitorteam_score;
        this.venue = venue;
        this.status = status;
        this.temperature = temperature;
        this.details = details;
    }

    public String getLocalteam_score() {
        return localteam_score;
    }

    public String getVisitorteam_score() {
        return visitorteam_score;
    }

    public String getVenue() {
        return venue;
    }

    public String getStatus() {
        return status;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getDetails() {
        return details;
    }
}
