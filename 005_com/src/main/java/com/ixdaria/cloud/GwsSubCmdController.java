/*
 * Schedules a GWS job's sub-commands by splitting its max concurrent request count into up to four
 * named slots: Others, Drive, Gmail and Chat. Pending slots and running sub-commands are routed to
 * a slot by path. selectNext picks the next work by ascending priority, then by capacity. Names
 * without their own slot share the Others slot, so the distinct slots' capacities add up to
 * exactly maxConcurrency. For example, 10 gives Others 1, Drive 4, Gmail 4 and Chat 1, and 2 gives
 * Others 1 and Drive 1.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.obx.core.backup.file.HeapSizes;
import com.ixdaria.obx.core.backup.file.PendingSlot;
import com.ixdaria.obx.core.backup.file.SlotPick;
import com.ixdaria.obx.core.backup.file.SubCmdController;
import com.ixdaria.obx.core.backup.file.SubCmdSlot;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class GwsSubCmdController extends SubCmdController
{
    /**
     * Ascending by priority value; ties go to the smaller capacity first.
     */
    private static final Comparator priorityComparator = (Comparator<SubCmdSlot>) (a, b) -> {
        int x = a.getPriority();
        int y = b.getPriority();
        if (x == y)
        {
            return Integer.compare(a.getCapacity(), b.getCapacity());
        }
        return Integer.compare(x, y);
    };
    
    /**
     * Always holds all four names. Names without their own slot point to the Others slot, so
     * lookupSubCmd never finds a missing name.
     */
    private final Map slotByName;
    
    /**
     * Only distinct slots, so the sums below count the shared Others slot once.
     */
    private final List subCmds;
    
    private String description;
    
    public GwsSubCmdController(BackupCmd cmd)
    {
        super(cmd);
        
        int maxConcurrency = cmd.getMaxConcurrentRequest();
        if (maxConcurrency < 1)
        {
            throw new RuntimeException("No SubCmd could be created for MaxConcurrentRequest=" + 
                cmd.getMaxRequestLimit());
        }
        
        slotByName = new HashMap<>();
        subCmds = new ArrayList<>();
        
        // distribute maxConcurrency
        int gmailCapacity = Math.max((maxConcurrency - 4) / 2, 0);
        // Drive gets the remainder; for 10 that is 10-4-3 = 3. Drive receives the extra unit when
        // the remainder is odd, so 9 gives Drive 3 and Gmail 2.
        int driveCapacity = Math.max(maxConcurrency - 4 - gmailCapacity, 0);
        
        // others
        SubCmdSlot sub = createSubCmd(1, "Others");
        slotByName.put("Others", sub);
        subCmds.add(sub);
        
        if (maxConcurrency >= 2)
        {
            // drives
            sub = createSubCmd(1 + driveCapacity, "Drive");
            slotByName.put("Drive", sub);
            subCmds.add(sub);
        }
        else 
        {
            slotByName.put("Drive", subCmds.get(0));
        }
            
        if (maxConcurrency >= 3)
        {
            sub = createSubCmd(1 + gmailCapacity, "Gmail");
            slotByName.put("Gmail", sub);
            subCmds.add(sub);
        }
        else 
        {
            slotByName.put("Gmail", subCmds.get(0));
        }

        // chats get a single slot
        if (maxConcurrency >= 4)
        {
            sub = createSubCmd(1, "Chat");
            slotByName.put("Chat", sub);
            subCmds.add(sub);
        }
        else 
        {
            slotByName.put("Chat", subCmds.get(0));
        }

        // Builds the toString text from the current heap size once the slots exist.
        updateDescription(cmd, HeapMonitor.getCurrentHeapSize());
    }
    
    private SubCmdSlot createSubCmd(int capacity, String name)
    {
        return new SubCmdSlot(cmd, capacity, 
                4, HeapSizes.DEFAULT_RESERVED, name);
    }
    
    private SubCmdSlot findSubCmdForCmd(BackupSubCmd obj)
    {
        // Routes a running sub-command by its module name string.
        return lookupSubCmd(obj.getModuleName());
    }
    
    private SubCmdSlot findSubCmdForSlot(PendingSlot slot)
    {
        // Only PendingSubThreadSlot carries a user key; other slot types give null, which enqueue
        // rejects.
        if (slot instanceof PendingSubThreadSlot)
        {
            return lookupSubCmd(((PendingSubThreadSlot) slot).userKey);
        }
        return null;
    }
    
    /**
     * Later matches override earlier ones, so Chat wins over Drive and Drive over Gmail; a key
     * matching none of them goes to Others.
     */
    private SubCmdSlot lookupSubCmd(String key)
    {
        String name = "Others";
        
        if (GwsPathUtil.isGmail(key))
        {
            name = "Gmail";
        }
        
        if (GwsPathUtil.isDrive(key) || GwsPathUtil.isSharedDrive(key))
        {
            name = "Drive";
        }
        
        if (GwsPathUtil.isChat(key))
        {
            name = "Chat";
        }
        
        return (SubCmdSlot) slotByName.get(name);
    }
    
    @Override
    public String toString()
    {
        return description;
    }

    @Override
    public int getMaxConcurrency()
    {
        // Sum of the distinct slots' capacities, which equals the command's max concurrent request
        // count.
        return subCmds.stream().mapToInt(SubCmdSlot::getCapacity).sum();
    }

    @Override
    public int getMaxTasksPerCmd(BackupSubCmd obj)
    {
        SubCmdSlot slot = findSubCmdForCmd(obj);
        if (slot == null)
        {
            throw new RuntimeException("[GwsSubCmdController.getMaxConcurrentTasksPerCmd] Un-expected subCmd instance");
        }
        return slot.getMaxTasksPerCmd();
    }

    @Override
    protected int getTotalActive()
    {
        return subCmds.stream().mapToInt(SubCmdSlot::getRunning).sum();
    }

    @Override
    protected int getTotalQueued()
    {
        return subCmds.stream().mapToInt(SubCmdSlot::getQueued).sum();
    }

    @Override
    protected boolean removeSubCmd(BackupSubCmd obj)
    {
        SubCmdSlot slot = findSubCmdForCmd(obj);
        if (slot == null)
        {
            throw new RuntimeException("[GwsSubCmdController.remove] Un-expected subCmd instance");
        }
        return slot.remove(obj);
    }

    @Override
    protected int enqueue(PendingSlot slot)
    {
        SubCmdSlot subCmdSlot = findSubCmdForSlot(slot);
        if (subCmdSlot == null)
        {
            throw new RuntimeException("[GwsSubCmdController.enqueue] Un-expected slot instance");
        }
        return subCmdSlot.enqueue(slot);
    }

    @Override
    protected void onRemove(Class clazz)
    {
        // not support
    }

    @Override
    protected SlotPick selectNext(double dirRefMem, long maxHeap) throws CloudException
    {
        // Sorts the shared list in place on every call, so the order follows the slots' current
        // priorities.
        subCmds.sort(priorityComparator);
        
        for (SubCmdSlot subCmdSlot : (List<SubCmdSlot>) subCmds)
        {
            if (!subCmdSlot.isOpen())
            {
                continue;
            }
            
            // If an open slot cannot start under the heap limits, this returns null at once rather
            // than trying slots later in the order.
            if (!subCmdSlot.canStart(heapLimit, maxHeap))
            {
                return null;
            }
            
            SlotPick p = subCmdSlot.pick(dirRefMem, maxHeap);
            if (p != null)
            {
                return p;
            }
        }
        
        return null;
    }

    @Override
    public void updateDescription(BackupCmd backupCmd, long currentHeap)
    {
        // Rebuilt on each call; toString returns it. Each slot's own text is appended after
        // NumSubCmdMax.
        description = "[GwsSubCmdController]" +
                " MaxHeapSize=" + HeapSizes.format(heapLimit) +
                ", CurrentHeapSize=" + HeapSizes.format(currentHeap) +
                ", BaseReservedMemory=" + HeapSizes.format(reservedMemory) +
                ", AvailableSubCmd=" + backupCmd.getMaxConcurrentRequest();
        
        for (SubCmdSlot subCmdSlot : (List<SubCmdSlot>) subCmds)
        {
            description += ", NumSubCmdMax=" + subCmdSlot.toString();
        }
    }
}
