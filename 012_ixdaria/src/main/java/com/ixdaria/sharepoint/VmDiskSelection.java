/*
 * Holds the result of choosing which files of a VM to include: sorted sets of disk and vmx
 * FileEntry2 entries, a map whose values are FileEntry2, and a completeness flag. copyFrom shares
 * the other object's collections. copy and clone build new collections holding FileEntry2.copy
 * results for each entry, so the new object shares no collection with the source.
 */
package com.ixdaria.sharepoint;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Map.Entry;
import java.util.Set;
import java.util.SortedSet;
import java.util.TreeSet;

public class VmDiskSelection
{
    private SortedSet diskFiles = null;

    private SortedSet vmxFiles = null;

    private Map diskMap = null;

    /**
     * Boxed, but set only from boolean values or another selection's flag, so it is never null
     * after construction or reset; isComplete unboxes it.
     */
    private Boolean complete;

    public VmDiskSelection()
    {
        // Starts with no collections and not complete, the same state reset produces.
        this(null, null, null, false);
    }

    public VmDiskSelection(SortedSet oDiskFiles, SortedSet oVmxFiles, Map oDiskMap, boolean complete)
    {
        this.diskFiles = oDiskFiles;
        this.vmxFiles = oVmxFiles;
        this.diskMap = oDiskMap;
        this.complete = complete;
    }

    public SortedSet getDiskFiles()
    {
        return diskFiles;
    }

    public void setDiskFiles(SortedSet diskFiles)
    {
        this.diskFiles = diskFiles;
    }

    public SortedSet getVmxFiles()
    {
        return vmxFiles;
    }

    public void setVmxFiles(SortedSet vmxFiles)
    {
        this.vmxFiles = vmxFiles;
    }

    public Map getDiskMap()
    {
        return diskMap;
    }

    public void setDiskMap(Map diskMap)
    {
        this.diskMap = diskMap;
    }

    public boolean isComplete()
    {
        return complete;
    }

    public void setComplete(boolean complete)
    {
        this.complete = complete;
    }

    public void copyFrom(VmDiskSelection oValue)
    {
        // Shares rather than copies the other selection's collections, so later changes to them
        // show in both.
        diskFiles = oValue.diskFiles;
        vmxFiles = oValue.vmxFiles;
        diskMap = oValue.diskMap;
        complete = oValue.complete;
    }

    public void reset()
    {
        diskFiles = null;
        vmxFiles = null;
        diskMap = null;
        complete = Boolean.FALSE;
    }

    public VmDiskSelection copy()
    {
        SortedSet oNewDiskFiles = null;
        SortedSet oNewVmxFiles = null;
        Map oNewDiskMap = null;

        if (diskFiles != null)
        {
            oNewDiskFiles = new TreeSet();
            for (Iterator iter = diskFiles.iterator(); iter.hasNext();)
            {
                FileEntry2 oFEntry = (FileEntry2) iter.next();

                oNewDiskFiles.add(oFEntry.copy());
            }
        }

        if (vmxFiles != null)
        {
            oNewVmxFiles = new TreeSet();
            for (Iterator iter = vmxFiles.iterator(); iter.hasNext();)
            {
                FileEntry2 oFEntry = (FileEntry2) iter.next();

                oNewVmxFiles.add(oFEntry.copy());
            }
        }

        if (diskMap != null)
        {
            oNewDiskMap = new LinkedHashMap();
            Set entrySet = diskMap.entrySet();
            for (Iterator iter = entrySet.iterator(); iter.hasNext();)
            {
                Entry entry = (Entry) iter.next();
                FileEntry2 oFEntry = (FileEntry2) entry.getValue();

                // Keys are reused as they are and only the FileEntry2 values are copied; the
                // LinkedHashMap keeps the source's iteration order.
                oNewDiskMap.put(entry.getKey(), oFEntry.copy());
            }
        }

        // The new TreeSets order entries by FileEntry2's natural ordering, since any comparator of
        // the source sets is not carried over.
        VmDiskSelection oNewVmDiskSelection = new VmDiskSelection(oNewDiskFiles, oNewVmxFiles, oNewDiskMap, complete.booleanValue());
        return oNewVmDiskSelection;
    }

    @Override
    public Object clone()
    {
        return copy();
    }

}
