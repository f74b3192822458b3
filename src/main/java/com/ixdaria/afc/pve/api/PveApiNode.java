/*
 * Wraps one node's JSON entry and queries that node through the shared client. Version, storages,
 * containers and VMs are each read by a GET under /nodes/ and the path name, then parsed from the
 * response's data member. Version data is cached after the first fetch, while storages, containers
 * and VMs are fetched anew on every call. The cluster name is not read from the JSON; it is set
 * from outside through setCluster.
 */
package com.ixdaria.afc.pve.api;

import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONObject;

public class PveApiNode
    extends PveApiObject
{
    /**
     * Source of id, name, ip, online, local and nodeid; a missing key gives "" or 0.
     */
    protected final JSONObject json;
    protected String           cluster = null;
    /**
     * Cached data object of the version response; null until fetchVersion first runs.
     */
    protected JSONObject       version = null;

    public PveApiNode(PveApiClient client, JSONObject json)
    {
        super(client);
        this.json = json;
    }

    @Override protected String getName()
    {
        return "PveApiClusterNode";
    }

    public String getId()
    {
        return this.json.optString("id");
    }

    public String getNodeName()
    {
        return this.json.optString("name");
    }

    public String getIp()
    {
        return this.json.optString("ip");
    }

    /**
     * Online only when the value is above 0, so a missing key counts as offline.
     */
    public boolean isOnline()
    {
        return (this.json.optInt("online") > 0);
    }

    public boolean isLocal()
    {
        return (this.json.optInt("local") > 0);
    }

    public int getNodeId()
    {
        return this.json.optInt("nodeid");
    }

    /**
     * Path segment used in every /nodes/ request; here it is the node name, and subclasses can
     * override it.
     */
    protected String getPathName()
    {
        return getNodeName();
    }

    /**
     * Fetches only when nothing is cached or force is true; getRelease and getVersion both pass
     * false, so they share one request.
     */
    private JSONObject fetchVersion(boolean force)
    {
        if (this.version == null || force)
        {
            String tag = getName() + "-getVersion";

            String rs = this.client.get("/nodes/" + getPathName() + "/version", tag);
            JSONObject jo = new JSONObject(rs);

            this.version = jo.getJSONObject("data");
        }
        return this.version;
    }

    public String getRelease()
    {
        return fetchVersion(false).optString("release");
    }

    public String getVersion()
    {
        return fetchVersion(false).optString("version");
    }

    public Map<String, PveApiStorageNode> getStorages()
    {
        Map<String, PveApiStorageNode> map = new HashMap<String, PveApiStorageNode>();
        String tag = getName() + "-getStorages";

        String rs = this.client.get("/nodes/" + getPathName() + "/storage", tag);
        JSONObject jo = new JSONObject(rs);
        JSONArray ja = jo.getJSONArray("data");

        for (int i = 0; i < ja.length(); i++)
        {
            JSONObject item = ja.getJSONObject(i);
            PveApiStorageNode node = new PveApiStorageNode(getNodeName(), item);
            // Keyed by storage name; if two entries share a name, the later one replaces the
            // earlier.
            map.put(node.getStorage(), node);
        }

        return map;
    }

    public List<PveApiContainer> getContainers()
    {
        List<PveApiContainer> lst = new LinkedList<PveApiContainer>();
        String tag = getName() + "-getContainers";

        String rs = this.client.get("/nodes/" + getPathName() + "/lxc", tag);
        JSONObject jo = new JSONObject(rs);
        JSONArray ja = jo.getJSONArray("data");

        for (int i = 0; i < ja.length(); i++)
        {
            JSONObject item = ja.getJSONObject(i);
            // getInt and getString throw a JSONException if an entry lacks vmid or name.
            PveApiContainer ct = new PveApiContainer(this.client, getNodeName(), getIp(), item.getInt("vmid"), item.getString("name"));
            lst.add(ct);
        }

        return lst;
    }

    public List<QemuNode> getVms()
    {
        return getVms(true);
    }

    public List<QemuNode> getVms(boolean no_tempate)
    {
        List<QemuNode> lst = new LinkedList<QemuNode>();
        String tag = getName() + "-getQemus";

        String rs = this.client.get("/nodes/" + getPathName() + "/qemu", tag);
        JSONObject jo = new JSONObject(rs);
        JSONArray ja = jo.getJSONArray("data");

        for (int i = 0; i < ja.length(); i++)
        {
            JSONObject item = ja.getJSONObject(i);

            // optInt defaults to -1, so a VM with no template key, or with template 0, is kept.
            // With no_tempate true, a VM with template 1 is skipped; with false, every VM is kept.
            if (!no_tempate || item.optInt("template", -1) <= 0)
            {
            	QemuNode vm = new QemuNode(this.client, getNodeName(), getIp(), isLocal(), item.getInt("vmid"), item.getString("name"));
                lst.add(vm);
            }
        }

        return lst;
    }

    /**
     * Searches getVms(), which leaves out templates, so a template's id returns null, as does an
     * id that matches no VM. Each call issues a fresh GET.
     */
    public QemuNode getVm(int vmId)
    {
        for (QemuNode vm : getVms())
        {
            if (vm.getLocalId() == vmId)
                return vm;
        }
        return null;
    }

    /**
     * False for both a null and an empty cluster name.
     */
    public boolean hasCluster()
    {
        return (this.cluster != null && this.cluster.length() > 0);
    }

    public String getCluster()
    {
        return this.cluster;
    }

    public void setCluster(String cluster)
    {
        this.cluster = cluster;
    }

    public String toString()
    {
        return "[PveApiClusterNode]" + " name=" + getNodeName() + ", id=" + getId() + ", ip=" + getIp() + ", nodeid=" + getNodeId() + ", local=" + isLocal() + ", online=" + isOnline() + ", cluster=" + getCluster();
    }
}
