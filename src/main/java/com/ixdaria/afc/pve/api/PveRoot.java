/*
 * Reads cluster-wide facts from the API root: the version string, the node list from the cluster
 * status, the node this process runs on, and the storage definitions. listNodes parses the cluster
 * status once; getCurrentNode and getStorages build on it, and getStorages pairs each storage
 * definition with the current node's view of that storage. Checked IOExceptions leave the methods
 * undeclared through @SneakyThrows. Results are rebuilt on every call and nothing is cached
 * between calls.
 */
package com.ixdaria.afc.pve.api;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class PveRoot extends PveApiObject
{
    public PveRoot(PveApiClient client)
    {
        super(client);
    }

    @Override
    protected String getName()
    {
        return "PveApiRoot";
    }

    public String getVersion()
    {
        String response = client.get("/version", getName() + "-version");
        JSONObject json = new JSONObject(response);
        return json.getJSONObject("data").optString("version");
    }

    public List<PveApiNode> getNodes()
    {
        return listNodes(true);
    }

    /**
     * The status array mixes node entries and cluster entries. Nodes are collected, optionally
     * skipping offline ones. At most one cluster entry is accepted; a second one raises an
     * IOException naming both. The cluster name is applied only after the loop, because the
     * cluster entry may come after the nodes in the array. A standalone host with no cluster entry
     * returns nodes with no cluster name set.
     */
    @SneakyThrows
    public List<PveApiNode> listNodes(boolean limitToOnline)
    {
        PveApiCluster cluster = null;
        List<PveApiNode> nodes = new LinkedList<PveApiNode>();
        String response = client.get("/cluster/status", getName() + "-getClustersStatus");
        JSONObject json = new JSONObject(response);
        JSONArray data = json.getJSONArray("data");
        for(int i = 0; i < data.length(); i++)
        {
            JSONObject obj = data.getJSONObject(i);
            String type = obj.optString("type");
            if(type.equalsIgnoreCase("node"))
            {
                PveApiNode node = new PveApiNode(client, obj);
                if(limitToOnline && !node.isOnline())
                    continue;
                nodes.add(node);
                continue;
            }
            if(!type.equalsIgnoreCase("cluster"))
                continue;
            PveApiCluster candidate = new PveApiCluster(obj);
            if(cluster != null)
            {
                throw new IOException("More than 1 cluster '" + candidate.getClusterName() + "' is detected. (" + cluster.getClusterName() + ")");
            }
            cluster = candidate;
        }
        if(cluster != null)
        {
            for(PveApiNode node : nodes)
            {
                node.setCluster(cluster.getClusterName());
            }
        }
        return nodes;
    }

    /**
     * Offline nodes are kept here, so a local node that is offline is reported as "not online"
     * rather than "not found".
     */
    public PveApiNode getCurrentNode()
    {
        List<PveApiNode> nodes = listNodes(false);
        return this.findCurrentNode(nodes);
    }

    /**
     * The first candidate marked local wins. An empty list, or one with no local node, ends in the
     * "Unable to find" IOException.
     */
    @SneakyThrows
    public PveApiNode findCurrentNode(List<PveApiNode> candidates)
    {
        for(PveApiNode node : candidates)
        {
            if(!node.isLocal())
                continue;
            if(!node.isOnline())
            {
                throw new IOException("Current node is not online");
            }
            return node;
        }
        throw new IOException("Unable to find current node info");
    }

    /**
     * Each storage from /storage is paired by name with the current node's storage details. A
     * storage the current node does not report raises an IOException. An empty storage list
     * returns an empty map without contacting any node.
     */
    @SneakyThrows
    public Map<String, PveApiStorage> getStorages()
    {
        Map<String, PveApiStorageNode> currentNodeStorages = null;
        Map<String, PveApiStorage> storages = new HashMap<String, PveApiStorage>();
        String response = client.get("/storage", getName() + "-getStorage");
        JSONObject json = new JSONObject(response);
        JSONArray data = json.getJSONArray("data");
        for(int i = 0; i < data.length(); i++)
        {
            JSONObject obj = data.getJSONObject(i);
            String name = PveApiStorage.storageOf(obj);
            // Storage details of the current node are loaded once, only when first needed
            if(currentNodeStorages == null)
            {
                currentNodeStorages = this.getCurrentNode().getStorages();
            }
            PveApiStorageNode storageNode = currentNodeStorages.get(name);
            if(storageNode == null)
            {
                throw new IOException("Storage node '" + name + "' info is not found");
            }
            storages.put(name, new PveApiStorage(obj, storageNode));
        }
        return storages;
    }
}
