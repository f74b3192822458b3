/*
 * Task that passes one websocket message to the client's request handler after casting it to
 * PveWsRequest. Any Throwable from the cast or the handling is logged at level 3 with the message
 * text, not propagated, and cancel does nothing.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.ws;

import com.ixdaria.afc.net.ws.Message;
import com.ixdaria.afc.util.Task2;
import com.ixdaria.obx.core.bset.pve.ws.PveWsRequest;

class PveWebsocketClientClosure3 implements Task2 {
    final Message message;
    final PveWebsocketClient client;

    PveWebsocketClientClosure3(PveWebsocketClient client, Message message) {
        this.client = client;
        this.message = message;
    }

    @Override
    public void run() {
        try {
            this.client.handleRequest((PveWsRequest)this.message);
        } catch (Throwable e) {
            this.client.doLog(3, new Exception("Fail to parse '" + this.message + "'", e));
        }

    }

    @Override
    public void cancel() {
    }
}
