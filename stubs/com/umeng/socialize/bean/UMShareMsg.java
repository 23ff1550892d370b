package com.umeng.socialize.bean;

import com.umeng.socialize.media.UMRichMedia;

/**
 * Stand-in for the share service: a message to post, its text and its media.
 */
public class UMShareMsg {
    public String text;
    private UMRichMedia media;

    public void setMediaData(UMRichMedia media) {
        this.media = media;
    }
}
