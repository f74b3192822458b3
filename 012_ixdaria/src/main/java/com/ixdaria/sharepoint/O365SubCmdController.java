/*
 * Schedules backup sub-commands across three slot groups, for mailbox, site and Teams work, kept
 * in one list. The constructor sizes the groups from the main command's concurrent-request limit
 * and checks the heap. enqueue, remove, setNoMoreToQueue and getMaxConcurrentTasks route by class
 * to the first matching group. nextTask re-sorts the list by SlotComparator and takes work from
 * the first runnable group. The site and Teams groups share a counter of two and hand slots onward
 * as their tasks finish.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.cxp.cloud.LocalDestination;
import com.ixdaria.obx.core.backup.file.BackupResourceManager;
import com.ixdaria.obx.core.backup.file.SubCmdController;
import com.ixdaria.obx.core.backup.file.SubCmdProvider;
import com.ixdaria.obx.core.backup.file.SubCmdTask;

import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import com.ixdaria.obx.core.backup.file.BackupException;

public class O365SubCmdController extends SubCmdController {
    /**
     * Re-sorts the shared list on every nextTask call, so list order changes at run time.
     */
    private final Comparator slotComparator = new SlotComparator(this);
    private final List slots = new LinkedList();
    private String summary;

    public O365SubCmdController(MainCommand mainCmd) {
        super(mainCmd);
        // Defaults for maxConcurrentRequest of 4 or more: one task per mailbox slot, two site
        // slots and one Teams slot with four tasks each, 83886080 heap per command.
        int exMailMaxTasks = 1;
        long exMailMemory = 83886080L;
        int spSiteMaxSlots = 2;
        int spSiteMaxTasks = 4;
        long spSiteMemory = 83886080L;
        int teamsMaxSlots = 1;
        int teamsMaxTasks = 4;
        long teamsMemory = 83886080L;
        int maxConcurrentRequest = mainCmd.getMaxConcurrentRequest();
        // One request or fewer leaves no room for sub-commands, so construction fails.
        if (maxConcurrentRequest <= 1) {
            throw new RuntimeException("No SubCmd could be created for MaxConcurrentRequest=" + mainCmd.maxConcurrentRequest);
        } else {
            if (maxConcurrentRequest < 4) {
                spSiteMaxTasks = 2;
                teamsMaxTasks = 2;
            }

            int slotsPerCmd;
            // Site slots are subtracted from the request limit to size the mailbox group: 6 gives
            // 6 - 2 = 4, 3 gives max(1, 1) = 1, and 2 forces one site slot and one mailbox slot.
            if (maxConcurrentRequest == 2) {
                spSiteMaxSlots = 1;
                slotsPerCmd = 1;
            } else {
                slotsPerCmd = Math.max(1, maxConcurrentRequest - spSiteMaxSlots);
            }

            // A LocalDestination cuts each per-command heap size to 16777216.
            if (mainCmd.destination instanceof LocalDestination) {
                exMailMemory = 16777216L;
                spSiteMemory = 16777216L;
                teamsMemory = 16777216L;
            }

            // The multiplier scales the mailbox slot count, truncated to int, and the result is
            // capped by maxConcurrentSubCmd.
            int maxSlotCount = (int)((double)slotsPerCmd * BackupResourceManager.getConcurrentSubCmdMultiplier());
            maxSlotCount = Math.min(maxSlotCount, BackupResourceManager.maxConcurrentSubCmd);
            ExMailSlot exMailSlot = new ExMailSlot(this.resourceLogger, ExMailPendingSlot.class, Office365MailboxBackupCmd.class, maxSlotCount, exMailMaxTasks, exMailMemory, "ExMail");
            // Shared by the site and Teams groups; each finished task in either decrements it, and
            // at zero or below slots are handed to another group.
            AtomicInteger pendingCount = new AtomicInteger(2);
            SpSiteSlot spSiteSlot = new SpSiteSlot(this, this.resourceLogger, SpSitePendingSlot.class, SpSiteBackupCmd.class, spSiteMaxSlots, spSiteMaxTasks, spSiteMemory, "SpSite", pendingCount, exMailSlot);
            TeamsSlot teamsSlot = new TeamsSlot(this, this.resourceLogger, TeamsPendingSubThreadSlot.class, TeamsBackupCmd.class, teamsMaxSlots, teamsMaxTasks, teamsMemory, "Teams", spSiteSlot, pendingCount, exMailSlot);
            // Mailbox first, then site, then Teams: lookups take the first class match, and this
            // order holds until the first nextTask sort.
            this.slots.add(exMailSlot);
            this.slots.add(spSiteSlot);
            this.slots.add(teamsSlot);
            // Only passed to updateSummary, where it is shown as CurrentHeapSize.
            long currentHeapSize = this.resourceManager.countRunningSubCmds();
            long maxRequiredMemory = 0L;
            Iterator iterator = this.slots.iterator();

            // Finds the largest memory any one group needs; the heap must fit that one group above
            // the reserve.
            while(iterator.hasNext()) {
                ExMailSlot slot = (ExMailSlot)iterator.next();
                if (maxRequiredMemory < slot.getRequiredMemory()) {
                    maxRequiredMemory = slot.getRequiredMemory();
                }
            }

            // Fails construction when maxHeapSize minus baseReservedMemory is below the largest
            // group need.
            if (this.maxHeapSize - this.baseReservedMemory < maxRequiredMemory) {
                throw new RuntimeException(this.buildHeapMessage(maxRequiredMemory));
            } else {
                this.updateSummary(mainCmd, currentHeapSize);
            }
        }
    }

    @Override
    public String toString() {
        return this.summary;
    }

    /**
     * Sums getSlotCount() over the three groups.
     */
    @Override
    public int getActiveCount() {
        int count = 0;

        ExMailSlot slot;
        for(Iterator iterator = this.slots.iterator(); iterator.hasNext(); count += slot.getSlotCount()) {
            slot = (ExMailSlot)iterator.next();
        }

        return count;
    }

    @Override
    public int getMaxConcurrentTasks(AbstractSharedPoolCommand r) {
        // Returns the limit of the first group whose command class matches r; a command matching
        // no group throws.
        Iterator iterator = this.slots.iterator();

        ExMailSlot slot;
        do {
            if (!iterator.hasNext()) {
                throw new RuntimeException("[O365SubCmdController.getMaxConcurrentTasksPerCmd] Un-expected subCmd instance");
            }

            slot = (ExMailSlot)iterator.next();
        } while(!slot.matchesCmd(r));

        return slot.getMaxConcurrentTasks();
    }

    @Override
    protected int getRunningCount() {
        int count = 0;

        ExMailSlot slot;
        for(Iterator iterator = this.slots.iterator(); iterator.hasNext(); count += slot.getRunningCount()) {
            slot = (ExMailSlot)iterator.next();
        }

        return count;
    }

    @Override
    protected int getPendingCount() {
        int count = 0;

        ExMailSlot slot;
        for(Iterator iterator = this.slots.iterator(); iterator.hasNext(); count += slot.getPendingCount()) {
            slot = (ExMailSlot)iterator.next();
        }

        return count;
    }

    @Override
    protected boolean remove(AbstractSharedPoolCommand r) {
        Iterator iterator = this.slots.iterator();

        ExMailSlot slot;
        do {
            if (!iterator.hasNext()) {
                throw new RuntimeException("[O365SubCmdController.remove] Un-expected subCmd instance");
            }

            slot = (ExMailSlot)iterator.next();
        } while(!slot.matchesCmd(r));

        return slot.remove(r);
    }

    /**
     * Returns what the matching group's enqueue returns; a slot type matching no group throws.
     */
    @Override
    protected int enqueue(SubCmdProvider x) {
        Iterator iterator = this.slots.iterator();

        ExMailSlot slot;
        do {
            if (!iterator.hasNext()) {
                throw new RuntimeException("[O365SubCmdController.enqueue] Un-expected slot instance");
            }

            slot = (ExMailSlot)iterator.next();
        } while(!slot.matchesSlot(x));

        return slot.enqueue(x);
    }

    @Override
    protected void setNoMoreToQueue(Class slotClass) {
        // continue in a do-while jumps to the condition, so next() and isSlotClass run there;
        // running out of groups throws.
        Iterator iterator = this.slots.iterator();

        ExMailSlot slot;
        do {
            if (iterator.hasNext()) {
                continue;
            }

            throw new RuntimeException("[O365SubCmdController.setNoMoreToQueue] Un-expected slot instance");
        } while(!((ExMailSlot)(slot = (ExMailSlot)iterator.next())).isSlotClass(slotClass));

        slot.setNoMoreToQueue();
    }

    @Override
    protected SubCmdTask nextTask(double reqCpuTime, long reqRAM) throws BackupException {
        // Groups are tried in comparator order: lower priority value first, then fewer slots.
        Collections.sort(this.slots, this.slotComparator);
        Iterator iterator = this.slots.iterator();

        while(iterator.hasNext()) {
            ExMailSlot slot = (ExMailSlot)iterator.next();
            if (!slot.canRun()) {
                continue;
            }

            // When the first runnable group lacks memory for reqRAM the whole call returns null,
            // and lower-ordered groups are not tried.
            if (!slot.hasEnoughMemory(this.maxHeapSize, reqRAM)) {
                return null;
            }

            SubCmdTask task = slot.nextTask(reqCpuTime, reqRAM);
            if (task != null) {
                return task;
            }
        }

        return null;
    }

    @Override
    public void updateSummary(MainCommand p, long currentHeapSize) {
        this.summary = "[O365SubCmdController] MaxHeapSize=" + BackupResourceManager.formatHeapSize(this.maxHeapSize) + ", CurrentHeapSize=" + BackupResourceManager.formatHeapSize(currentHeapSize) + ", BaseReservedMemory=" + BackupResourceManager.formatHeapSize(this.baseReservedMemory) + ", AvailableSubCmd=" + p.getMaxConcurrentRequest();

        ExMailSlot slot;
        for(Iterator iterator = this.slots.iterator(); iterator.hasNext(); this.summary = this.summary + ", NumSubCmdMax=" + slot.toString()) {
            slot = (ExMailSlot)iterator.next();
        }

    }
}
