/*
 * Holds a VM configuration as one JSON document: node name, VM id, the raw config and the storages
 * its disks use. The first constructor builds it from live API data. The second parses text
 * produced by toString, so a saved config can be restored. getStorages and getDiskConfigs read
 * only this stored JSON. Disks of a restored config therefore resolve against the storages saved
 * with it, not against the live cluster.
 */
package com.ixdaria.afc.pve.api;

import com.ixdaria.backup.cmd.NamedItem;

import java.io.IOException;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class QemuConfig extends NamedItem
{
    protected final JSONObject data;

    @SneakyThrows
    public QemuConfig(String nodeName, int vmId, JSONObject config, Map<String, PveApiStorage> storageMap, boolean sortValue)
    {
        data = new JSONObject();
        data.put("ndnm", nodeName);
        data.put("vmid", vmId);
        // With sortValue, keys are copied into a new object in alphabetical order, for example
        // "cores", "memory", "scsi0".
        if(sortValue)
        {
            JSONObject cfgSorted = new JSONObject();
            List<String> keys = new LinkedList<String>();
            for(String k : config.keySet())
            {
                keys.add(k);
            }
            Collections.sort(keys);
            for(String k : keys)
            {
                cfgSorted.put(k, config.get(k));
            }
            data.put("cfg", cfgSorted);
        }
        else
        {
            data.put("cfg", config);
        }
        // Collect every distinct storage referenced by the disk entries
        List<PveApiStorage> usedStorages = new LinkedList<PveApiStorage>();
        // Every string value is tried, not only disk keys. fromConfig returns null for values that
        // name no known storage, and those are skipped. Repeated storages are skipped through
        // contains, so each storage is listed once. A storage of unknown type stops construction
        // with an IOException.
        for(String k : config.keySet())
        {
            Object v = config.get(k);
            // Without a storageMap no storages are recorded, and getDiskConfigs on this object
            // will then find no disks.
            if(v instanceof String && storageMap != null)
            {
                QemuDiskConfig disk = QemuDiskConfig.fromConfig(vmId, k, (String)v, storageMap);
                PveApiStorage storage = disk == null ? null : disk.getStorage();
                if(storage == null || usedStorages.contains(storage))
                {
                    continue;
                }
                if(!storage.isKnownType())
                {
                    throw new IOException("Un-supported storage type '" + storage.getType().name() + "'");
                }
                usedStorages.add(storage);
            }
        }
        JSONArray jsonStorages = new JSONArray();
        for(PveApiStorage storage : usedStorages)
        {
            jsonStorages.put(storage.toJson(sortValue));
        }
        data.put("storages", jsonStorages);
    }

    public QemuConfig(String mimeStr)
    {
        data = new JSONObject(mimeStr);
    }

    @Override
    protected String getName()
    {
        return "PveApiQemuConfig";
    }

    public String getNodeName()
    {
        return data.getString("ndnm");
    }

    public int getVmId()
    {
        return data.getInt("vmid");
    }

    protected JSONObject getConfig()
    {
        return data.getJSONObject("cfg");
    }

    /**
     * Builds a new map on each call, keyed by storage name, from the saved storage JSON.
     */
    public Map<String, PveApiStorage> getStorages()
    {
        JSONArray jsonStorages = data.getJSONArray("storages");
        Map<String, PveApiStorage> storageMap = new HashMap<String, PveApiStorage>();
        for(int i = 0; i < jsonStorages.length(); i++)
        {
            PveApiStorage storage = new PveApiStorage(jsonStorages.getJSONObject(i));
            storageMap.put(storage.getStorageName(), storage);
        }
        return storageMap;
    }

    public String getConfigName()
    {
        return getConfig().optString("name");
    }

    /**
     * Keeps only string values whose key has a numeric disk index. For example "scsi0" is kept,
     * while "name" and "scsihw" are dropped. Entries whose storage is not in the saved map come
     * back null from fromConfig, and addDisk ignores them.
     */
    public QemuDiskConfigSet<? extends QemuDiskConfig> getDiskConfigs()
    {
        QemuDiskConfigSet<QemuDiskConfig> disks = new QemuDiskConfigSet<QemuDiskConfig>();
        int dbgVmId = getVmId();
        JSONObject cfg = getConfig();
        Map<String, PveApiStorage> cfgStorages = getStorages();
        for(String k : cfg.keySet())
        {
            Object v = cfg.get(k);
            if(!(v instanceof String))
            {
                continue;
            }
            if(QemuDiskConfig.getDiskIndex(k) < 0)
            {
                continue;
            }
            disks.addDisk(QemuDiskConfig.fromConfig(dbgVmId, k, (String)v, cfgStorages));
        }
        return disks;
    }

    @Override
    public String toString()
    {
        return data.toString();
    }
}
