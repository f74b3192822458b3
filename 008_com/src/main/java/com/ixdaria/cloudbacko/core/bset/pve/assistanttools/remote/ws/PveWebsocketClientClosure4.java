/*
 * Line handler that collects incoming lines in a list supplied by the caller and delivers them as
 * a PveListItem to a ListItemCallback. When the callback is null, lines only accumulate.
 */
package com.ixdaria.cloudbacko.core.bset.pve.assistanttools.remote.ws;

import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveListItem;
import com.ixdaria.obx.core.restore.file.ifdv3.LineHandler;

import java.util.List;

class PveWebsocketClientClosure4 extends LineHandler {
    final List items;
    final ListItemCallback callback;

    PveWebsocketClientClosure4(PveWebsocketClient client, List items, ListItemCallback callback) {
        this.items = items;
        this.callback = callback;
    }

    @Override
    protected void onLine(String line) {
        this.items.add(line);
        // Deliver the collected lines in batches of 20
        if (this.callback != null && this.items.size() >= 20) {
            PveListItem item = new PveListItem();
            item.setStringItems(this.items, this.items.size());
            this.callback.onItems(item);
            this.items.clear();
        }

    }
}
