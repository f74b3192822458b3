package com.ixdaria.afc.bfs.cloud;

import com.ixdaria.afc.cloud.ICloudManager;
import com.ixdaria.afc.util.StringUtil;

import java.util.ArrayList;

public class Dest2Cloud
{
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
    private ArrayList<ICloudManager> cloudManagers ;
    private long prePoolableDestId ;
}
