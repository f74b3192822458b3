/*
 * Site slot group that gives its slots to the mailbox group once the counter shared with the Teams
 * group reaches zero or below.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.ResourceLogger;

import java.util.concurrent.atomic.AtomicInteger;

class SpSiteSlot extends ExMailSlot {
    final AtomicInteger pendingCount;
    final ExMailSlot mailSlot;
    final O365SubCmdController controller;

    SpSiteSlot(O365SubCmdController controller, ResourceLogger resourceLogger, Class slotClass, Class commandClass, int maxSlots, int maxConcurrentTask, long commandHeapSize, String name, AtomicInteger pendingCount, ExMailSlot mailSlot) {
        super(resourceLogger, slotClass, commandClass, maxSlots, maxConcurrentTask, commandHeapSize, name);
        this.controller = controller;
        this.pendingCount = pendingCount;
        this.mailSlot = mailSlot;
    }

    @Override
    public void onTaskDone() {
        super.onTaskDone();
        // Every finished task decrements the shared counter, so with a start of 2 the second
        // finish across both groups triggers the handover, and later finishes repeat it.
        if (this.pendingCount.decrementAndGet() <= 0) {
            this.mailSlot.addSlots(this.getSlotCount());
        }

    }
}
