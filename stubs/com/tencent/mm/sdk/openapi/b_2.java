package com.tencent.mm.sdk.openapi;

/**
 * Stand-in for the chat app's SDK: a response from the chat app.
 */
public class b_2 {
}
