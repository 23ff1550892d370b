package com.aa.bb;

import android.graphics.Bitmap;

/**
 * Stand-in for the offer-wall ad service: one ad of the ad list.
 */
public class AdInfo {
    private final String adId;
    private final String adName;
    private final String adText;
    private final Bitmap adIcon;

    public AdInfo(String adId, String adName, String adText, Bitmap adIcon) {
        this.adId = adId;
        this.adName = adName;
        this.adText = adText;
        this.adIcon = adIcon;
    }

    public String getAdId() {
        return adId;
    }

    public String getAdName() {
        return adName;
    }

    public String getAdText() {
        return adText;
    }

    public Bitmap getAdIcon() {
        return adIcon;
    }
}
