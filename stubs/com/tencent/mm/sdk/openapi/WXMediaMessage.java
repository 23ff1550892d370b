package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the chat app's SDK: a message with its content and thumbnail.
 */
public class WXMediaMessage {
    public WXImageObject mediaObject;
    public byte[] thumbData;
}
