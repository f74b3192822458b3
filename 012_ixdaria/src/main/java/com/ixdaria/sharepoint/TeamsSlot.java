/*
 * Teams slot group that only runs once the mailbox group has nothing pending or running. When the
 * counter shared with the site group reaches zero or below, it gives the site group as many slots
 * as the mailbox group has.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.ResourceLogger;

import java.util.concurrent.atomic.AtomicInteger;

class TeamsSlot extends ExMailSlot {
    final ExMailSlot mailSlot;
    final AtomicInteger pendingCount;
    final ExMailSlot spSiteSlot;
    final O365SubCmdController controller;

    TeamsSlot(O365SubCmdController controller, ResourceLogger resourceLogger, Class slotClass, Class commandClass, int maxSlots, int maxConcurrentTask, long commandHeapSize, String name, ExMailSlot mailSlot, AtomicInteger pendingCount, ExMailSlot spSiteSlot) {
        super(resourceLogger, slotClass, commandClass, maxSlots, maxConcurrentTask, commandHeapSize, name);
        this.controller = controller;
        this.mailSlot = mailSlot;
        this.pendingCount = pendingCount;
        this.spSiteSlot = spSiteSlot;
    }

    @Override
    public synchronized boolean canRun() {
        // Holds Teams work back while any mailbox work is queued or active.
        return super.canRun() && this.mailSlot.getPendingCount() == 0 && this.mailSlot.getRunningCount() == 0;
    }

    @Override
    public void onTaskDone() {
        super.onTaskDone();
        // The count added is the mailbox group's slot count, not this group's own.
        if (this.pendingCount.decrementAndGet() <= 0) {
            this.spSiteSlot.addSlots(this.mailSlot.getSlotCount());
        }

    }
}
