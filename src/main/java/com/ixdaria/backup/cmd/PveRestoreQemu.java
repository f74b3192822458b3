/*
 * Extends the Proxmox VM API object with restore operations: building a RestoreQemuConfig from the
 * fetched VM config, creating a VM from that config, updating one config key, and starting a disk
 * move. restoreVm lets the config fill the create parameters and the list of storages it uses,
 * then creates the VM, optionally inside PveStorageController.disablePreallocation so
 * preallocation is off during creation. moveDisk checks the target storage before posting and
 * returns a task handle for polling.
 */
package com.ixdaria.backup.cmd;

import com.ixdaria.afc.pve.api.PveApiClient;
import com.ixdaria.afc.pve.api.PveApiNewQemu;
import com.ixdaria.afc.pve.api.PveApiStorage;
import com.ixdaria.afc.pve.api.PveApiTask;
import com.ixdaria.afc.pve.api.QemuConfig;
import com.ixdaria.afc.pve.api.QemuDiskConfig;
import com.ixdaria.afc.pve.api.QemuNode;
import com.ixdaria.afc.pve.api.constant.PveApiStorageDiskFormat;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class PveRestoreQemu extends PveApiNewQemu
{
    public PveRestoreQemu(QemuNode source)
    {
        super(source);
    }

    public PveRestoreQemu(PveApiClient api, String nodeName, int vmId)
    {
        super(api, nodeName, vmId);
    }

    @Override
    protected String getName()
    {
        return "PveApiRestoreQemu";
    }

    public RestoreQemuConfig newRestoreTask(Map<String, PveApiStorage> storages, boolean loadCache, boolean forceReload)
    {
        // Reads the VM config from cache or from the server, depending on loadCache, and wraps it
        // for restore.
        return new RestoreQemuConfig(this.nodeName, this.vmId, fetchConfig(loadCache), storages, forceReload);
    }

    @SuppressWarnings({ "ConstantConditions", "StaticQualifiedUsingExpression" })
    public void restoreVm(ControlManagerBase manager, RestoreQemuConfig conf, String vmName, Map<String, StorageDiskSpec2> storageDisks, boolean cleanRestore, PveStorageController storageController)
    {
        // Declared final so the anonymous callback can pass it to create.
        final JSONObject params = new JSONObject();
        params.put("node", this.nodeName);
        params.put("vmid", this.vmId);
        if (vmName != null) params.put("name", vmName);

        List<String> storages = new LinkedList<String>();
        // Fills params with the restore settings and collects the names of the storages they use
        // into the list.
        conf.restoreConfig(manager, this.vmId, storageDisks, cleanRestore, params, storages);

        if (storageController != null) {
            storageController.disablePreallocation(storages, new Callback3() {
                @Override
                public void run() {
                    create(params);
                }
            });
        } else {
            create(params);
        }
    }

    public void updateConfig(String key, String value, boolean loadCache)
    {
        // A null value is ignored and nothing is posted.
        if (value == null) return;

        JSONObject params = new JSONObject();
        params.put(key, value);

        this.client.post("/nodes/" + this.getNodeSegment() + "/qemu/" + this.getVmIdString() + "/config", params, this.getName() + "-updateConfig");

        // Refreshes the cached config only when asked to, so later reads see the update.
        if (loadCache) this.fetchConfig(true);
    }

    @Override
    @SuppressWarnings({ "Unchecked", "ConstantConditions" })
    public QemuConfig buildConfig(Map storages, boolean loadCache, boolean forceReload)
    {
        // Overridden so generic callers of buildConfig also get a RestoreQemuConfig.
        return newRestoreTask(storages, loadCache, forceReload);
    }

    public PveApiTask moveDisk(RestoreQemuConfig conf, QemuDiskConfig disk, PveApiStorage storage, PveApiStorageDiskFormat format, int speedLimitInKiB, boolean needConfigCheck, boolean deleteSource)
    {
        try {
            // Unknown storage types and unsupported formats are rejected before any request is
            // sent.
            if (!storage.isKnownType()) throw new IOException("Un-supported storage type '" + storage.getType().name() + "'");
            if (!storage.supportsFormat(format)) throw new IOException("Un-supported disk format '" + format.name() + "' on storage '" + storage.getStorageName() + "' (" + storage.getType().name() + ")");

            final JSONObject params = new JSONObject();
            params.put("node", this.nodeName);
            params.put("vmid", this.vmId);
            params.put("disk", disk.getDiskKey());
            params.put("storage", storage.getStorageName());
            params.put("format", format.name());
            // A bandwidth limit is sent only when positive; zero or less means none is set.
            if (speedLimitInKiB > 0) params.put("bwlimit", speedLimitInKiB);
            // Sends the config digest from conf only when a config check is wanted.
            if (needConfigCheck) params.put("digest", conf.getDigest());
            if (deleteSource) params.put("delete", true);

            String json = this.client.post("/nodes/" + this.getNodeSegment() + "/qemu/" + this.getVmIdString() + "/move_disk", params, this.getName() + "-moveDisk");

            JSONObject response = new JSONObject(json);
            // The "data" field of the response is the id of the started task, wrapped for polling.
            return new PveApiTask(this.client, this.nodeName, response.getString("data"));

        } catch (Throwable t) {
            // Checked exceptions, including the IOExceptions above, leave the method unchanged
            // through sneakyThrow.
            throw sneakyThrow(t);

        }
    }

    // Rethrows a checked throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T
    {
        throw (T) t;
    }
}
