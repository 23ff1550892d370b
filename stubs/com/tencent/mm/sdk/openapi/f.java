package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the chat app's SDK: takes the chat app's responses.
 */
public interface f {
    void a(b_2 response);
}
