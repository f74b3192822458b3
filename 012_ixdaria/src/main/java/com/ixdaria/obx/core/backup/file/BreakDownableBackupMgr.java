package com.ixdaria.obx.core.backup.file;

import com.ixdaria.ani.util.SourcePath;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.obx.cxp.cloud.BackupSet;
import com.ixdaria.obx.cxp.cloud.SelectedSource;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Backup manager that splits the selected sources into sub-sources. The maps hold String keys and
 * ArrayList values of SelectedSource, kept in insertion order.
 */
public abstract class BreakDownableBackupMgr extends BackupMgr
{
    /**
     * Selected source keys mapped to their lists of sub-sources to back up
     */
    protected LinkedHashMap sourceMap = null;

    protected BreakDownableBackupMgr(BackupSet backupSet, CloudStorage cloudManager)
    {
        super(backupSet, cloudManager);
    }

    protected BreakDownableBackupMgr(BackupSet backupSet, String job) throws IOException
    {
        super(backupSet, job);
    }

    protected BreakDownableBackupMgr(BackupSet backupSet, String job, boolean assureAvailable) throws IOException
    {
        super(backupSet, job, assureAvailable);
    }

    protected BreakDownableBackupMgr(BackupSet backupSet, FileEntry2 fileEntry) throws IOException
    {
        super(backupSet, fileEntry);
    }

    /**
     * Set the map of selected sources and their sub-sources
     * @param sourceMap
     */
    public void setSourceMap(LinkedHashMap sourceMap)
    {
        // Stores the caller's map without copying it, so later changes the caller makes to that
        // map are visible here.
        this.sourceMap = sourceMap;
    }

    /**
     * Check whether the given source key is in the source map
     * @param sourceKey
     */
    public boolean hasSelectedSource(String sourceKey)
    {
        return this.sourceMap != null && this.sourceMap.keySet().contains(sourceKey);
    }

    /**
     * Check whether sourceMap has been set
     */
    public boolean hasSourceMap(String sourceKey)
    {
        return this.sourceMap != null;
    }

    /**
     * Breakdown selected source which is selected by user in the {@link BackupSet}.
     * Keys not related to the backup set are removed.
     * @return Selected sources and their subsources as broken down by the derived class.
     */
    public LinkedHashMap breakDownSelectedSource(BackupSet backupSet)
    {
        if (backupSet == null)
            throw new IllegalArgumentException("[AbstractBreakDownableBackupMgr.breakDownSelectedSource] Backup set cannot be NULL.");

        // The derived class breaks down every selected key. Entries unrelated to the backup set
        // are then removed in place through the iterator, which avoids
        // ConcurrentModificationException.
        LinkedHashMap breakDownedSource = breakDownSource(backupSet, backupSet.getSelectedSourceKeyList());
        for (Iterator it = breakDownedSource.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry pair = (Map.Entry) it.next();
            String selectedSourceKey = (String) pair.getKey();
            if (!backupSet.isRelated(new SourcePath(selectedSourceKey), false))
                it.remove();
        }

        return breakDownedSource;
    }

    public abstract LinkedHashMap breakDownSource(BackupSet backupSet, List dbSelectedSourceList);

    /**
     * Merge the "sourceMap" to the "destinationMap", adding sub-sources not already present
     *
     * @param destinationMap  the destinationMap to be merged
     * @param sourceMap         take the "sourceMap" to merge the "destinationMap"
     */
    protected void mergeSourceMap(LinkedHashMap destinationMap, LinkedHashMap sourceMap)
    {
        for (Iterator it = sourceMap.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry pair = (Map.Entry) it.next();
            if (!destinationMap.containsKey(pair.getKey()))
            {
                destinationMap.put(pair.getKey(), pair.getValue());
            } else
            {
                ArrayList sourceList = (ArrayList) destinationMap.get(pair.getKey());

                ArrayList subSourceList = (ArrayList) pair.getValue();

                for (Iterator sit = subSourceList.iterator(); sit.hasNext(); )
                {
                    SelectedSource sssi = (SelectedSource) sit.next();

                    // List contains() is a linear scan, so merging is quadratic in the number of
                    // sub-sources.
                    if (!sourceList.contains(sssi))
                    {
                        sourceList.add(sssi);
                    }
                }
            }
        }
    }

    /**
     * To add a selectedsourceInfo to the "selectedSource".
     *
     * @param selectedSource    the map to store of selected source and sub-source
     * @param sKey              is the key for the instance going to store in
     * @param selectedSourceSub is the instance of selectedSourceSub going to store.
     */
    protected void addSelectedSource(LinkedHashMap selectedSource, String sKey, SelectedSource selectedSourceSub)
    {
        if (!selectedSource.containsKey(sKey))
        {
            ArrayList sourceList = new ArrayList();

            sourceList.add(selectedSourceSub);

            selectedSource.put(sKey, sourceList);
        } else
        {
            ArrayList sourceList = (ArrayList) selectedSource.get(sKey);

            if (!sourceList.contains(selectedSourceSub))
            {
                sourceList.add(selectedSourceSub);
            }
        }
    }

    /**
     * Merges dbSourceMap into destSourceMap, with lists shared as in mergeSourceMap, before adding
     * newSelectedSource under keyDestSource.
     */
    protected void addSelectedSourceAndMerge(LinkedHashMap destSourceMap, String keyDestSource, SelectedSource newSelectedSource, LinkedHashMap dbSourceMap)
    {
        for (Iterator it = dbSourceMap.entrySet().iterator(); it.hasNext(); )
        {
            Map.Entry pair = (Map.Entry) it.next();
            if (!destSourceMap.containsKey(pair.getKey()))
            {
                destSourceMap.put(pair.getKey(), pair.getValue());
            } else
            {
                ArrayList sourceList = (ArrayList) destSourceMap.get(pair.getKey());

                ArrayList subSourceList = (ArrayList) pair.getValue();

                for (Iterator sit = subSourceList.iterator(); sit.hasNext(); )
                {
                    SelectedSource sssi = (SelectedSource) sit.next();

                    if (!sourceList.contains(sssi))
                    {
                        sourceList.add(sssi);
                    }
                }
            }
        }

        if (!destSourceMap.containsKey(keyDestSource))
        {
            ArrayList sourceList = new ArrayList();

            sourceList.add(newSelectedSource);

            destSourceMap.put(keyDestSource, sourceList);
        } else
        {
            ArrayList sourceList = (ArrayList) destSourceMap.get(keyDestSource);

            if (!sourceList.contains(newSelectedSource))
            {
                sourceList.add(newSelectedSource);
            }
        }
    }

}
