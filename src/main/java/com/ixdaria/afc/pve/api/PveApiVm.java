/*
 * Parses one VM description from a JSON string and exposes its node name, ID, name and
 * configuration, plus the storages listed with it. getDisks ties these together. It builds a
 * storage map keyed by storage name, turns each qualifying config entry into a disk through
 * PveApiDisk.createDisk, and collects the results in a disk list.
 */
package com.ixdaria.afc.pve.api;

import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import org.json.JSONArray;
import org.json.JSONObject;

import com.ixdaria.afc.pve.PveObject;

public class PveApiVm extends PveObject
{
    protected final JSONObject json;

    public PveApiVm(String jsonString)
    {
        json = new JSONObject(jsonString);
    }

    public String getNodeName()
    {
        // getString and the other get calls throw JSONException when a key is missing or has the
        // wrong type, unlike the optString used for the VM name.
        return json.getString("ndnm");
    }

    public int getVmid()
    {
        return json.getInt("vmid");
    }

    protected JSONObject getConfig()
    {
        return json.getJSONObject("cfg");
    }

    public Map<String, PveApiStorage> getStorages()
    {
        JSONArray ja = json.getJSONArray("storages");
        Map<String, PveApiStorage> map = new HashMap<String, PveApiStorage>();
        for (int i = 0; i < ja.length(); i++)
        {
            PveApiStorage s = new PveApiStorage(ja.getJSONObject(i));
            // If two storages share a name, only the last one read is kept.
            map.put(s.getName(), s);
        }
        return map;
    }

    public String getVmName()
    {
        JSONObject cfg = getConfig();
        return cfg.optString("name");
    }

    public PveApiDiskList<? extends PveApiDisk> getDisks()
    {
        PveApiDiskList list = new PveApiDiskList();

        // Read VM ID
        int vmid = getVmid();

        // Read disk list
        JSONObject cfg = getConfig();
        Map<String, PveApiStorage> storageMap = getStorages();
        for (String key : cfg.keySet())
        {
            Object value = cfg.get(key);
            if (value instanceof String)
            {
                // Parse the index first, and make sure this is disk configuration
                int index = PveApiDisk.parseIndex(key);
                // Only keys made of ide, sata, scsi, virtio, efidisk or tpmstate followed by a
                // number pass; e.g. "scsi0" parses to 0, while "name" or "scsihw" gives -1 and is
                // skipped.
                if (index >= 0)
                {
                    // createDisk returns null when the disk's storage is not in storageMap, and
                    // addDisk drops such nulls.
                    list.addDisk(PveApiDisk.createDisk(vmid, key, (String) value, storageMap));
                }
            }
        }
        return list;
    }

    @Override
    public String toString()
    {
        return json.toString();
    }
}
