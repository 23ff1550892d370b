/*
 * Casts every incoming response to the h type and prints its d field to standard output, changing
 * no activity state.
 */
package com.calvera.guess;

final class WeChatResponseHandler implements com.tencent.mm.sdk.openapi.f {
    final GameActivity activity;

    WeChatResponseHandler(GameActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a(com.tencent.mm.sdk.openapi.b_2 response) {
        com.tencent.mm.sdk.openapi.h msgResponse = (com.tencent.mm.sdk.openapi.h) response;
        System.out.println(msgResponse.d);
    }
}
