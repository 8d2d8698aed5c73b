/*
 * Maps app settings read through the Firebase database mapper: an app ID, three interstitial and
 * three banner integer slots, a counter, update details and a reward name and link.
 * @IgnoreExtraProperties makes the mapper skip stored keys that have no matching field. The public
 * fields are set directly, either by the mapper or by the full constructor.
 */
package com.cylavan.systems.Model;

import com.google.firebase.database.IgnoreExtraProperties;

@IgnoreExtraProperties
public class RemotConfig {

    public String AppID;
    public int Interstitial1;
    public int Interstitial2;
    public int Interstitial3;
    public int Banner1;
    public int Banner2;
    public int Banner3;
    public int Counter;
    public String AppUrl;
    public boolean Update;
    public int AppVersion;
    public String AppUpdateMessage;
    public String RewardName;
    public String RewardLink;

    /**
     * Left empty because Firebase's mapper needs a public no-argument constructor to create the
     * object before it sets the fields.
     */
    public RemotConfig() {
    }

    /**
     * Arguments are assigned in parameter order, and many neighbouring parameters share the int
     * type, so swapping two of them still compiles.
     */
    public RemotConfig(String AppID, int Interstitial1, int Interstitial2, int Interstitial3,
                       int Banner1, int Banner2, int Banner3, int Counter, String AppUrl,
                       boolean Update, int AppVersion, String AppUpdateMessage, String RewardName, String RewardLink) {
        this.AppID = AppID;
        this.Interstitial1 = Interstitial1;

        this.Interstitial2 = Interstitial2;
        this.Interstitial3 = Interstitial3;
        this.Banner1 = Banner1;
        this.Banner2 = Banner2;
        this.Banner3 = Banner3;
        this.Counter = Counter;
        this.AppUrl = AppUrl;
        this.Update = Update;
        this.AppVersion = AppVersion;
        this.AppUpdateMessage = AppUpdateMessage;
        this.RewardName = RewardName;
        this.RewardLink = RewardLink;
    }
}
