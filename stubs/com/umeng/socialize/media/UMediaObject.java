package com.umeng.socialize.media;

/**
 * Stand-in for the share service: media that goes with a share.
 */
public interface UMediaObject {
}
