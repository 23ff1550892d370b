package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the chat app's SDK: a send request. a is the transaction, b the message and c_2
 * the scene (0 a chat, 1 the moments).
 */
public class j {
    public String a;
    public WXMediaMessage b;
    public int c_2;
}
