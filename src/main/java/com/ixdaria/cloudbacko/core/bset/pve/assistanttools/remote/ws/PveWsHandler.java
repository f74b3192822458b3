/*
 * Callback contract for incoming websocket requests, responses and connection close, plus an
 * integer priority exposed through getPriority.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.ws;

import com.ixdaria.obx.core.bset.pve.ws.PveWsRequest;
import com.ixdaria.obx.core.bset.pve.ws.PveWsResponse;

public interface PveWsHandler {
    int getPriority();

    void handleRequest(PveWsRequest request);

    void handleResponse(PveWsResponse response);

    void onClose();
}
