/*
 * Holds one squad member's name and goals as strings set once at construction; goals are text, so
 * no arithmetic is done on them.
 */
package com.cytenix.sports.football.cricket;

/**
 * One squad member: the player's common name and goals as text.
 */
public class playerModel {
    private String name, goals;

    public playerModel(String name, String goals) {
        this.name = name;
        this.goals = goals;
    }

    public String getName() {
        return name;
    }

    public String getGoals() {
        return goals;
    }
}
