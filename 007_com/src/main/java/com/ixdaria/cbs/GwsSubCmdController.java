/*
 * Splits the sub-command slots of a Google Workspace backup into named pools for Others, Drive,
 * Gmail and Chat, based on how many sub-commands may run at once. Each source key is routed to a
 * pool by its service type. When too few slots exist, a missing pool's name points to the Others
 * pool. Enqueueing, removal and pending limits go to the matching pool. Running and pending totals
 * are summed over the distinct pools. takeSlot hands out the next slot from the least busy pool
 * that has room and enough memory.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.SystemInfo;
import com.ixdaria.afc.cloud.google.workspace.PathUtil;
import com.ixdaria.obx.core.action.backup.file.AbstractBreakDownableMainCmd;
import com.ixdaria.obx.core.action.backup.file.SharedBlockSubCmd;
import com.ixdaria.obx.core.backup.file.BackupResourceManager;
import com.ixdaria.obx.core.backup.file.QueuedSubCmd;
import com.ixdaria.obx.core.backup.file.RunningSubCmd;
import com.ixdaria.obx.core.backup.file.SubCmdController;
import com.ixdaria.obx.core.backup.file.SubCmdPool;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

public class GwsSubCmdController extends SubCmdController
{
    /**
     * Puts the pool with fewer active sub-commands first, and on a tie the one with the smaller
     * maximum running count, so takeSlot tries the least loaded pool first.
     */
    private static final Comparator<SubCmdPool> slotComparator =
        (pool1, pool2) -> {
            int active1 = pool1.getActiveCount();
            int active2 = pool2.getActiveCount();
            if (active1 == active2)
            {
                return Integer.compare(pool1.getMaxRunning(), pool2.getMaxRunning());
            }
            return Integer.compare(active1, active2);
        };

    /**
     * Each slot reserves the base reserved memory plus 4194304.
     */
    private static final long perSlotMemory = BackupResourceManager.baseReservedMemory + 4194304L;

    /**
     * Maps each of the four pool names to a pool; when slots are short, several names map to the
     * same Others instance.
     */
    private final Map<String, SubCmdPool> slotsByName;

    /**
     * Holds each distinct pool exactly once, so totals are summed here and not over slotsByName.
     */
    private final List<SubCmdPool> subCmds;

    private String description;

    public GwsSubCmdController(GwsBackupCmd cmd)
    {
        super(cmd);
        int maxConcurrent = cmd.getAvailableSubCmd();
        if (maxConcurrent < 1)
        {
            throw new RuntimeException(
                "No SubCmd could be created for MaxConcurrentRequest=" + cmd.getMaxConcurrentRequest());
        }

        this.slotsByName = new HashMap<>();
        this.subCmds = new ArrayList<>();

        // Beyond one slot each for the four pools, about a third of the spare slots goes to Gmail
        // and the rest to Drive. With maxConcurrent 10, gmailExtra is 6/3=2 and driveExtra is
        // 10-4-2=4, giving Others 1, Drive 5, Gmail 3 and Chat 1, which totals 10.
        int gmailExtra = Math.max((maxConcurrent - 4) / 3, 0);
        int driveExtra = Math.max(maxConcurrent - 4 - gmailExtra, 0);

        SubCmdPool others = createSubCmd(1, "Others");
        slotsByName.put("Others", others);
        subCmds.add(others);

        // With maxConcurrent 1, only Others exists and every pool name points to it. With 3, the
        // extras are both 0 ((3-4)/3 truncates to 0), so Others, Drive and Gmail get one slot each
        // and Chat shares Others.
        if (maxConcurrent >= 2)
        {
            SubCmdPool drive = createSubCmd(1 + driveExtra, "Drive");
            slotsByName.put("Drive", drive);
            subCmds.add(drive);
        }
        else
        {
            slotsByName.put("Drive", others);
        }

        if (maxConcurrent >= 3)
        {
            SubCmdPool gmail = createSubCmd(1 + gmailExtra, "Gmail");
            slotsByName.put("Gmail", gmail);
            subCmds.add(gmail);
        }
        else
        {
            slotsByName.put("Gmail", others);
        }

        if (maxConcurrent >= 4)
        {
            SubCmdPool chat = createSubCmd(1, "Chat");
            slotsByName.put("Chat", chat);
            subCmds.add(chat);
        }
        else
        {
            slotsByName.put("Chat", others);
        }

        updateDescription(cmd, SystemInfo.getCurrentHeapSize());
    }

    private SubCmdPool createSubCmd(int slots, String poolName)
    {
        return new SubCmdPool(logger, slots, 4, perSlotMemory, poolName);
    }

    private SubCmdPool findSubCmdForCmd(SharedBlockSubCmd subCmd)
    {
        return subCmdForSource(subCmd.getSourceKey());
    }

    private SubCmdPool findSubCmdForSlot(QueuedSubCmd slot)
    {
        if (slot instanceof PendingSubThreadSlot pending)
        {
            return subCmdForSource(pending.sourceKey);
        }
        return null;
    }

    /**
     * Later checks override earlier ones, so a key that matches several tests goes to Chat first,
     * then Drive, then Gmail; a key that matches none goes to Others.
     */
    private SubCmdPool subCmdForSource(String sourceKey)
    {
        String poolName = "Others";
        if (PathUtil.isGmailSource(sourceKey))
        {
            poolName = "Gmail";
        }
        if (PathUtil.isDriveSource(sourceKey) || PathUtil.isSharedDriveSource(sourceKey))
        {
            poolName = "Drive";
        }
        if (PathUtil.isChatSource(sourceKey) || PathUtil.isChatSpaceSource(sourceKey)
            || PathUtil.isChatMessageSource(sourceKey))
        {
            poolName = "Chat";
        }
        return slotsByName.get(poolName);
    }

    @Override
    public String toString()
    {
        return description;
    }

    @Override
    public int getMaxRunning()
    {
        // The sum is taken over distinct pools, so an aliased name adds nothing extra.
        return subCmds.stream().mapToInt(SubCmdPool::getMaxRunning).sum();
    }

    @Override
    public int getMaxPending(SharedBlockSubCmd subCmd)
    {
        SubCmdPool pool = findSubCmdForCmd(subCmd);
        if (pool == null)
        {
            throw new RuntimeException(
                "[GwsSubCmdController.getMaxConcurrentTasksPerCmd] Un-expected subCmd instance");
        }
        return pool.getMaxPending();
    }

    @Override
    protected int getRunningCount()
    {
        return subCmds.stream().mapToInt(SubCmdPool::getRunningCount).sum();
    }

    @Override
    protected int getPendingCount()
    {
        return subCmds.stream().mapToInt(SubCmdPool::getPendingCount).sum();
    }

    protected List<RunningSubCmd> collectQueuedUnits()
    {
        return subCmds
            .stream()
            .flatMap(pool -> pool.getRunningSubCmds().stream())
            .collect(Collectors.toList());
    }

    @Override
    protected boolean removeSubCmd(SharedBlockSubCmd subCmd)
    {
        SubCmdPool pool = findSubCmdForCmd(subCmd);
        if (pool == null)
        {
            throw new RuntimeException(
                "[GwsSubCmdController.remove] Un-expected subCmd instance");
        }
        return pool.removeSubCmd(subCmd);
    }

    @Override
    protected int enqueue(QueuedSubCmd slot)
    {
        // Only PendingSubThreadSlot instances carry a source key; any other slot type resolves to
        // null and throws.
        SubCmdPool pool = findSubCmdForSlot(slot);
        if (pool == null)
        {
            throw new RuntimeException("[GwsSubCmdController.enqueue] Un-expected slot instance");
        }
        return pool.enqueue(slot);
    }

    @Override
    protected void endSlot(Class<? extends QueuedSubCmd> slotClass)
    {
        // Intentionally empty
    }

    @Override
    protected RunningSubCmd takeSlot(double cpuLoad, long predictedMem) throws Exception
    {
        // Sorting reorders the shared list in place, which also changes the order in which
        // updateDescription later lists the pools.
        subCmds.sort(slotComparator);
        for (SubCmdPool pool : subCmds)
        {
            if (!pool.hasCapacity())
            {
                continue;
            }
            // The first pool with capacity but too little memory ends the search with null, so
            // less loaded pools after it are not tried in this call.
            if (!pool.hasEnoughMemory(maxHeapSize, predictedMem))
            {
                return null;
            }
            RunningSubCmd running = pool.takeSlot(cpuLoad, predictedMem);
            // A null from the pool moves the search on to the next pool in sorted order.
            if (running != null)
            {
                return running;
            }
        }
        return null;
    }

    @Override
    public void updateDescription(AbstractBreakDownableMainCmd<?, ?> cmd, long currentHeapSize)
    {
        description = "[GwsSubCmdController] MaxHeapSize="
            + BackupResourceManager.formatMemory(maxHeapSize) + ", CurrentHeapSize="
            + BackupResourceManager.formatMemory(currentHeapSize) + ", BaseReservedMemory="
            + BackupResourceManager.formatMemory(reservedMemory) + ", AvailableSubCmd="
            + cmd.getAvailableSubCmd();

        // Each distinct pool adds its own entry, so the text grows with the number of pools
        // created.
        for (SubCmdPool pool : subCmds)
        {
            description += ", NumSubCmdMax=" + pool.toString();
        }
    }

    @Override
    protected Collection getRunningSubCmds()
    {
        return collectQueuedUnits();
    }
}
