/*
 * Represents one VM on one node. It reads its status and config over the API and starts or stops
 * it. Status and config responses are cached separately and reread only when forceUpdate is true
 * or nothing is cached yet. getStatus always forces a reread, while the QMP and lock queries let
 * the caller choose. start and stop post the action, take the task id from the response's data
 * field, and block until that task ends.
 */
package com.ixdaria.afc.pve.api;

import com.ixdaria.afc.pve.api.constant.PveApiQemuLockStatus;
import com.ixdaria.afc.pve.api.constant.PveApiQemuQmpStatus;
import com.ixdaria.afc.pve.api.constant.PveApiQemuStatus;

import java.util.Map;

import org.json.JSONObject;

public class QemuVm extends PveApiObject
{
    protected final String nodeName;
    protected final int vmId;
    private JSONObject statusCache = null;
    private JSONObject infoCache = null;
    private JSONObject configCache = null;

    public QemuVm(QemuNode node)
    {
        super(node.getClient());
        this.nodeName = node.getNodeName();
        this.vmId = node.getLocalId();
    }

    public QemuVm(PveApiClient client, String nodeName, int vmId)
    {
        super(client);
        this.nodeName = nodeName;
        this.vmId = vmId;
    }

    @Override
    protected String getName()
    {
        return "PveApiQemu";
    }

    public String getNodeName()
    {
        return nodeName;
    }

    public int getVmId()
    {
        return vmId;
    }

    protected String getNodeSegment()
    {
        return nodeName;
    }

    protected String getVmIdString()
    {
        return String.valueOf(vmId);
    }

    /**
     * Keeps only the "data" object of the response. getQmpStatus(false) right after getStatus
     * reuses the status just fetched.
     */
    private JSONObject fetchStatus(boolean forceUpdate)
    {
        if(forceUpdate || statusCache == null)
        {
            String response = client.get("/nodes/" + getNodeSegment() + "/qemu/" + getVmIdString() + "/status/current", getName() + "-getCurrentStatus");
            statusCache = new JSONObject(response).getJSONObject("data");
        }
        return statusCache;
    }

    protected JSONObject fetchConfig(boolean forceUpdate)
    {
        if(forceUpdate || configCache == null)
        {
            String response = client.get("/nodes/" + getNodeSegment() + "/qemu/" + getVmIdString() + "/config", getName() + "-getConfig");
            configCache = new JSONObject(response).getJSONObject("data");
        }
        return configCache;
    }

    /**
     * The config may come from the cache unless forceUpdate is set. The storage map decides which
     * disks the resulting QemuConfig records storages for.
     */
    public QemuConfig buildConfig(Map<String, PveApiStorage> storageMap, boolean forceUpdate, boolean sortValue)
    {
        return new QemuConfig(nodeName, vmId, fetchConfig(forceUpdate), storageMap, sortValue);
    }

    public PveApiQemuStatus getStatus()
    {
        return PveApiQemuStatus.getInstanceByValue(fetchStatus(true).getString("status"));
    }

    public PveApiQemuQmpStatus getQmpStatus(boolean forceUpdate)
    {
        return PveApiQemuQmpStatus.getInstanceByValue(fetchStatus(forceUpdate).optString("qmpstatus"));
    }

    /**
     * An absent "lock" key is passed on as null, which is the unlocked case for
     * getInstanceByValue.
     */
    public PveApiQemuLockStatus getLockStatus(boolean forceUpdate)
    {
        return PveApiQemuLockStatus.getInstanceByValue(fetchConfig(forceUpdate).optString("lock", null));
    }

    protected PveApiWaitMonitor createWaitTask(String resourceId)
    {
        return new PveApiWaitMonitor(client.getLogger(), this, getName(), "Wait", resourceId);
    }

    /**
     * The same resource id tags both the POST and the wait monitor, so the request and the wait
     * share one label.
     */
    public void start()
    {
        String resourceId = getName() + "-vmStart-" + getVmId();
        String response = client.post("/nodes/" + getNodeSegment() + "/qemu/" + getVmIdString() + "/status/start", null, resourceId);
        new PveApiTask(client, nodeName, new JSONObject(response).getString("data")).waitFor(createWaitTask(resourceId));
    }

    public void stop()
    {
        String resourceId = getName() + "-vmStop-" + getVmId();
        String response = client.post("/nodes/" + getNodeSegment() + "/qemu/" + getVmIdString() + "/status/stop", null, resourceId);
        new PveApiTask(client, nodeName, new JSONObject(response).getString("data")).waitFor(createWaitTask(resourceId));
    }
}
