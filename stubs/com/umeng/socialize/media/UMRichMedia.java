package com.umeng.socialize.media;

/**
 * Stand-in for the share service: media in the form that a posted message carries.
 */
public class UMRichMedia implements UMediaObject {
    public final UMediaObject media;

    private UMRichMedia(UMediaObject media) {
        this.media = media;
    }

    public static UMRichMedia toUMRichMedia(UMediaObject media) {
        return new UMRichMedia(media);
    }
}
