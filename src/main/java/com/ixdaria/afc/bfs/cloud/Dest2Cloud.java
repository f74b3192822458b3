package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;

public class Dest2Cloud<M>
{
    /**
     * Parallel lists of destination ids and cloud managers, matched by index, as the 008 copy
     * (afc.bfs.cloud.CloudDestinations) builds them: a pre-poolable id of 0 is the default
     * destination.
     */
    public Dest2Cloud(ArrayList<Long> destIds, ArrayList<M> cloudManagers, long prePoolableDestId)
    {
        if (destIds == null)
            throw new RuntimeException("[IConstant.Dest2Cloud.init] alDestIDs cannot be null");
        if (cloudManagers == null)
            throw new RuntimeException("[IConstant.Dest2Cloud.init] alCldMgrs cannot be null");
        if (destIds.size() != cloudManagers.size())
            throw new RuntimeException("[IConstant.Dest2Cloud.init] alCldMgrs and alDestIDs do not have the same size");
        this.destIds = destIds;
        this.cloudManagers = cloudManagers;
        this.prePoolableDestId = prePoolableDestId;
    }

    /** The cloud manager at a list index; an index past the end throws IndexOutOfBoundsException. */
    public M getCloudManager(int index)
    {
        return cloudManagers.get(index);
    }

    public M get(int index) { return getCloudManager(index); }

    public M getManager(int index) { return getCloudManager(index); }

    public M getManagerAt(int index) { return getCloudManager(index); }

    public M getCloudManagerAt(int index) { return getCloudManager(index); }

    /**
     * The cloud manager of a destination id, or null if there is none. The default destination
     * always gives the first manager; an id of 0 stands for the pre-poolable destination.
     */
    public M getCloudManager(long destId)
    {
        if (isSingleDestination())
            return cloudManagers.get(0);
        if (destId == 0L) destId = prePoolableDestId;
        for (int i = 0; i < destIds.size(); i++)
        {
            if (destId == destIds.get(i)) return cloudManagers.get(i);
        }
        return null;
    }

    public M getManager(long destId) { return getCloudManager(destId); }

    public M getStorage(long destId) { return getCloudManager(destId); }

    /** The destination id at a list index. */
    public long getDestinationIdAt(int index)
    {
        return destIds.get(index);
    }

    public long getId(int index) { return getDestinationIdAt(index); }

    public long getOffset(int index) { return getDestinationIdAt(index); }

    public long getDestID(int index) { return getDestinationIdAt(index); }

    public long getDestinationId(int index) { return getDestinationIdAt(index); }

    /** The pre-poolable destination id; 0 for the default destination. */
    public long getCurrentDestID()
    {
        return prePoolableDestId;
    }

    /**
     * The list index of a destination id; the default destination and an unknown id give 0.
     */
    public int getDestIdx(long destId)
    {
        if (isSingleDestination()) return 0;
        if (destId == 0L) destId = prePoolableDestId;
        for (int i = 0; i < destIds.size(); i++)
        {
            if (destId == destIds.get(i)) return i;
        }
        return 0;
    }

    /** True for the default destination (pre-poolable id 0), whose managers all act as one. */
    public boolean isSingleDestination()
    {
        return prePoolableDestId == 0L;
    }

    public boolean hasSingleManager() { return isSingleDestination(); }

    public boolean isSingle() { return isSingleDestination(); }

    /**
     * True when there is no destination id of its own to name: the default destination (its
     * chunks carry destination id 0, as the 008 copy reads isDefaultDest at the same call) or
     * no ids at all.
     */
    public boolean isEmpty()
    {
        return isSingleDestination() || destIds.isEmpty();
    }

    public int size()
    {
        return destIds.size();
    }

    public int getCloudManagerCount() { return size(); }

    public int getDestCount() { return size(); }

    @Override
    public String toString()
    {
        // Shows destination ids and cloud managers as comma-joined lists.
        String destIdsText = StringUtil.join(destIds.toArray(), ",");
        String cloudManagersText = StringUtil.join(cloudManagers.toArray(), ",");
        return "Dest2Cloud{alDestIDs=" + destIdsText + ", alCldMgrs=" + cloudManagersText +
                ", lPrePoolableDestID=" + prePoolableDestId + '}';
    }

    private ArrayList<Long> destIds ;
    private ArrayList<M> cloudManagers ;
    private long prePoolableDestId ;
}
