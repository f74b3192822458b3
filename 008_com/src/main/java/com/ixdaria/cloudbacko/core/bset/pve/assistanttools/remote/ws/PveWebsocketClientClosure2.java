/*
 * Line handler that sends each received line to the client's log at level 0, preceded by a fixed
 * prefix and two newlines.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.ws;

import com.ixdaria.obx.core.restore.file.ifdv3.LineHandler;

class PveWebsocketClientClosure2 extends LineHandler {
    final String prefix;
    final PveWebsocketClient client;

    PveWebsocketClientClosure2(PveWebsocketClient client, String prefix) {
        this.client = client;
        this.prefix = prefix;
    }

    @Override
    protected void onLine(String line) {
        this.client.doLog(0, this.prefix + "\n\n" + line);
    }
}
