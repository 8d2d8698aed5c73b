/*
 * Holds one reward entry mapped from Firebase. The adapter shows its name and picks an icon from
 * its type.
 */
package com.cylavan.systems.Model;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class User {

    public String ID;
    public String RewardName;
    public String RewardLink;
    public String RewardType;


    public User() {
    }

    /**
     * ID is not set here and stays null.
     */
    public User(String RewardName, String RewardLink, String RewardType) {

        this.RewardName = RewardName;
        this.RewardLink = RewardLink;
        this.RewardType = RewardType;

    }


}
