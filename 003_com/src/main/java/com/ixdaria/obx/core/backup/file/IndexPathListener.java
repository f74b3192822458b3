/*
 * Passes each index-change event's payload to the update method of the backup timestamp held by
 * the wrapped index.
 */
package com.ixdaria.obx.core.backup.file;

import com.ixdaria.sharepoint.AppEvent;
import com.ixdaria.sharepoint.ChangeListenerAdapter;

class IndexPathListener extends ChangeListenerAdapter {
    final RemoteBDB$Cloud fileIndex;

    IndexPathListener(RemoteBDB$Cloud fileIndex) {
        super();
        this.fileIndex = fileIndex;
    }

    @Override
    public void onIndexChanged(AppEvent appEvent) {
        fileIndex.ts.update(appEvent.getPayload());
    }
}
