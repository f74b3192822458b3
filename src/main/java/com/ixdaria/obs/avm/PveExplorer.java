package com.ixdaria.obs.avm;

import com.ixdaria.afc.pve.PveConstant.NodeType;
import com.ixdaria.cbs.PveDiskNode;
import com.ixdaria.obx.core.backup.file.BackupPathResolver;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveListItem;

import org.json.JSONArray;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

/**
 * Browses the Proxmox VE source tree of a user's backup set through the user's connected AVM
 * sessions (ProxmoxWebSocketService), as the source explorer page needs it: a local root node and
 * the children of a path. Same role as the 009 ProxmoxSourceBrowser, on the 007 PveDiskNode form. It is
 * also the path resolver the backup set's source selection expands a clicked node with (as the
 * client's PveNodeSource).
 */
public class PveExplorer implements BackupPathResolver
{
	private final String userName;
	private final List<String> avmNames;
	private final boolean cluster;

	/**
	 * @param userName the owner of the AVM sessions
	 * @param avmNames the AVM (source) names of the backup set, tried in turn
	 * @param cluster whether the backup set is a Proxmox VE cluster set
	 */
	public PveExplorer(String userName, List<String> avmNames, boolean cluster)
	{
		this.userName = userName;
		this.avmNames = avmNames;
		this.cluster = cluster;
	}

	public boolean isCluster()
	{
		return cluster;
	}

	/**
	 * The root node is built locally, so the tree's top needs no call to the AVM.
	 */
	public PveDiskNode getRootNode()
	{
		return new PveDiskNode("", "", "ProxmoxVE", NodeType.ROOT, null, "", "", false, false, false);
	}

	/**
	 * Lists the nodes under the path. listVM asks the AVM for the objects (virtual machines) too
	 * (the isObject flag of the list request). No connected AVM or no node list gives an empty list.
	 */
	public List<PveDiskNode> listChildren(String path, boolean listVM) throws IOException
	{
		PveListItem item = ProxmoxWebSocketService.SINGLETON.doListBackupSource(userName, avmNames, path, listVM, 1, Integer.MAX_VALUE, false);
		List<PveDiskNode> nodes = new LinkedList<>();
		if (item == null || item.getType() == PveListItem.Type.NONE)
			return nodes;
		if (item.getType() != PveListItem.Type.EXPLORER_NODE)
			throw new IllegalArgumentException("Invalid return type '" + item.getType() + "'");
		// the reply's nodes in the 007 PveDiskNode form (the picked PveListItem reads them as NodeSnapshot)
		JSONArray array = item.getItems();
		for (int i = 0; array != null && i < array.length(); i++)
			nodes.add(PveDiskNode.fromJson(path, array.getJSONObject(i)));
		return nodes;
	}

	/** The paths of the nodes under the path (VMs included), for the source selection. */
	@Override
	public List<String> listPaths(String root, String directory, boolean isPrefixSupport)
	{
		List<String> paths = new LinkedList<>();
		try
		{
			for (PveDiskNode node : listChildren(root, true))
				paths.add(node.getPath());
		}
		catch (IOException e)
		{
			throw new RuntimeException(e);
		}
		return paths;
	}

	/** Holds no session of its own (the AVM sessions belong to ProxmoxWebSocketService). */
	@Override
	public void finish()
	{
	}
}
