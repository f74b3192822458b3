/*
 * Shows the backup sources reachable through a named connection as a browsable tree. Each listing
 * request goes to ProxmoxWebSocketService.SINGLETON, and the returned item is turned into
 * ExplorerNode entries. listFiles reduces those nodes to their paths. The browser keeps only the
 * connection name, the source list and the fullTree flag, so close has nothing to release.
 */
package com.ixdaria.obs.avm;

import com.ixdaria.cbs.ExplorerNode;
import com.ixdaria.obx.core.backup.file.IFileBrowser;
import com.ixdaria.obx.core.bset.pve.PveConstant$NodeType;
import com.ixdaria.obx.core.bset.pve.ws.entity.json.PveListItem;

import java.io.IOException;
import java.util.LinkedList;
import java.util.List;

public class ProxmoxSourceBrowser implements IFileBrowser
{
	private final String connectionName;
	private final List<String> sourceNames;
	private final boolean fullTree;

	public ProxmoxSourceBrowser(String connectionName, List<String> sourceNames, boolean fullTree)
	{
		this.connectionName = connectionName;
		this.sourceNames = sourceNames;
		this.fullTree = fullTree;
	}

	@Override
	public void close()
	{
		// do nothing
	}

	public ExplorerNode getRootNode()
	{
		return new ExplorerNode("", "", "ProxmoxVE", PveConstant$NodeType.ROOT, null, "", "", true, true, true);
	}

	/**
	 * Never returns null: both a null response and a null node list become an empty LinkedList.
	 */
	public List<ExplorerNode> listNodes(String path) throws IOException
	{
			PveListItem pveListItem = ProxmoxWebSocketService.SINGLETON.doListBackupSource(connectionName, sourceNames,
					path, fullTree, 1, Integer.MAX_VALUE, false);
			List<ExplorerNode> rv = pveListItem != null ? pveListItem.getExplorerNodes(path) : null;
			return rv != null ? rv : new LinkedList<>();
	}

	@Override
	public List<String> listFiles(String dirPath, String filter, boolean isRoot)
	{
		List<String> lsResult = new LinkedList<>();
		try
		{
			List<ExplorerNode> nodes = listNodes(dirPath);
			for (ExplorerNode node : nodes)
			{
				lsResult.add(node.getPath());
			}
		}
		catch (Exception ex)
		{
			// listFiles declares no checked exception, so the IOException from listNodes is
			// rethrown wrapped in a RuntimeException.
			throw new RuntimeException(ex);
		}
		return lsResult;
	}
}
