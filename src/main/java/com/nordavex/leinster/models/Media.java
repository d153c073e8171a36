/*
 * Holds one team_id field with a fixed initial value.
 */
package com.nordavex.leinster.models;

public class Media {

    private int team_id = 86;
}
