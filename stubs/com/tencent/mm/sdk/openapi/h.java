package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the chat app's SDK: a response that carries a text, d.
 */
public class h extends b_2 {
    public String d;
}
