/*
 * Explorer tree node for a Proxmox entry whose children come from the entry's own children plus
 * extra paths handed down from its parent. loadFiles fills items, turns each extra path not
 * covered by an entry item into a synthetic child, sorts by display name and then sets
 * filesLoaded. populateChildren, getFileCount and collectChildren all load first. createChild
 * picks an icon by node type and hands each VM child the extra paths that lie below it.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.backup.cmd.PveNodeEntry;
import com.ixdaria.afc.pve.PveConstant.NodeType; // canonical NodeType (as PveIcons)

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

/**
 * ProxmoxTreeNode - explorer item for a Proxmox node, backed by {@link com.ixdaria.backup.cmd.PveNodeEntry}.
 * this extends ExplorerItem
 * override:
 *	populateChildren()
 *	getFileCount()
 *	loadFiles()
 *	collectChildren()
 *	createChild()
 */
public class ProxmoxTreeNode extends ExplorerItem
{
	/**
	 * Child entries filled by loadFiles; null before loading, after a failed load or when there
	 * are none.
	 */
	protected ArrayList<Object> items = null;

	/**
	 * Extra paths from the parent; those below this node may become synthetic children in
	 * loadFiles.
	 */
	protected java.util.ArrayList<String> paths = null;

	public ProxmoxTreeNode()
	{
		super();
	}

	public ProxmoxTreeNode(Object userObject, BackupSet backupSet, Icon icon, String name, boolean isVmNode, boolean isContainerNode, boolean isContainer, boolean isLeaf, ArrayList<String> paths)
	{
		super(userObject, backupSet, icon, name, isVmNode, isContainerNode, isContainer, isLeaf);
		this.paths = paths;
	}

	@Override
	public String getFilePath()
    {
        return getItemPath(userObject);
    }

	/**
	 * Only PveNodeEntry objects have a path; any other object maps to an empty path, which
	 * isPathInItems never treats as a match.
	 */
	public static String getItemPath(Object o)
	{
		if (o instanceof PveNodeEntry)
		{
			return ((PveNodeEntry) o).getPath();
		}
		else
		{
			return "";
		}
	}

	/**
	 * 	override of ExplorerItem.populateChildren
	 * 
	 */
	@Override
	protected void populateChildren()
	{
		// Each loaded item becomes one child node, added in the sorted order loadFiles left them
		// in.
		loadFiles();
		if (items != null)
			for (int i = 0; i < items.size(); i++)
			{
				add(createChild(items.get(i), true));
			}
	}

	/**
	 * 	override of ExplorerItem.getFileCount()
	 */
	@Override
	public int getFileCount()
	{
		// The count is the number of loaded items, not built child nodes, and zero when nothing
		// could be loaded.
		loadFiles();
		return items == null ? 0 : items.size();
	}

	protected void sortItems(ArrayList<Object> items)
	{
		Collections.sort(items, new Comparator<Object>()
		{
			@Override
			public int compare(Object o1, Object o2)
			{
				// Keys compare ignoring case, e.g. "alpha" sorts before "Beta"; a null first key
				// with a non-null second sorts after it.
				String v1 = getSortKey(o1);
				String v2 = getSortKey(o2);
				if (v1 == null)
				{
					return (v2 == null) ? 0 : 1;
				}
				return v1.compareToIgnoreCase(v2);
			}

			protected String getSortKey(Object o)
			{
				// PveNodeEntry values use their display name; if that call throws, or for other
				// types, toString gives the key.
				if (o == null)
				{
					return null;
				}
				try
				{
					if (o instanceof PveNodeEntry)
					{
						return ((PveNodeEntry) o).getDisplayName();
					}
				}
				catch (Throwable t)
				{
				}
				return o.toString();
			}
		});
	}

	protected boolean isPathInItems(String sPath)
	{

		// A null path throws; otherwise a path counts as covered when some item's non-empty path
		// is a string prefix of it.
		if (sPath == null)
		{
			throw new NullPointerException("[JProxmoxTreeExplorer][isPathInItemList] sPath is NULL");
		}

		if (items != null)
		{
			for (int i = 0; i < items.size(); i++)
			{
				Object o = items.get(i);
				String s2 = getItemPath(o);
				if (s2 != null && !"".equals(s2) && sPath.startsWith(s2))
				{
					return true;
				}
			}
		}
		return false;
	}

	/**
	 * Builds a synthetic PveNodeInfo child for a descendant path, named after the path segment
	 * directly below this node.
	 */
	protected Object buildChildNode(String s)
	{
		if (s == null || s.length() == 0)
		{
			return null;
		}
		String parentPath = getFilePath();
		String p = "";
		// A path that does not start with this node's path gives no child.
		if (!s.startsWith(parentPath))
		{
			return null;
		}

		int sep1 = (int) '/';
		int sep2 = (int) '\\';
		// At a node with an empty path the separator is '/' if s contains one, else a backslash;
		// otherwise it must be the character right after the parent path, e.g. parent /pve and s
		// /pve/qemu give '/'.
		if (parentPath.length() == 0)
		{
			if (s.indexOf(sep1) != -1)
			{
				p = String.valueOf((char) sep1);
			}
			else if (s.indexOf(sep2) != -1)
			{
				p = String.valueOf((char) sep2);
			}
		}
		else
		{
			char sep = s.charAt(parentPath.length());
			if (sep == sep1 || sep == sep2)
			{
				p = String.valueOf(sep);
			}
			else
			{
				// A non-separator after the parent path, as with parent /pve and s /pve2, means s
				// is not below this node.
				return null;
			}
		}

		// The child name is the token of s at the index equal to the parent's token count, and its
		// path is the parent path plus separator plus that name; this only applies to entry nodes
		// whose path s is deeper.
		String st[] = StringUtil.split(s, p);
		String sp[] = StringUtil.split(parentPath, p);
		String name = "";
		String afc_path = "";
		if (userObject instanceof PveNodeEntry && st.length > sp.length)
		{

			name = st[sp.length];
			afc_path = parentPath + p + name;
			return new PveNodeInfo(name, afc_path);
		}
		return null;
	}

	@Override
	protected synchronized void loadFiles()
	{
		// Loads at most once: filesLoaded is set only at the end, so an empty, failed or non-entry
		// load runs again on the next call.
		if (filesLoaded)
		{
			return;
		}

		if (userObject == null)
		{
			items = null;
			return;
		}

		// Cleared before reloading so a failed read leaves items null rather than holding stale
		// entries.
		items = null;
		try
		{
			if (!(userObject instanceof PveNodeEntry))
			{
				return;
			}

			List list = ((PveNodeEntry) userObject).children();

			if (list != null)
			{
				items = new java.util.ArrayList<Object>(list);
			}
		}
		catch (Exception e)
		{
			// An error while reading children stops the load with items null and filesLoaded still
			// unset.
			return;
		}

		// Add other node paths to children if any. Update "items" with
		// those found valid.
		if (paths != null && paths.size() > 0)
		{
			Object o;
			String s;
			for (int i = 0; i < paths.size(); i++)
			{
				s = paths.get(i);
				// Paths under an existing entry item are skipped; each remaining path may add one
				// synthetic child.
				if (isPathInItems(s))
				{
					continue;
				}

				o = buildChildNode(s);
				if (o != null)
				{
					if (items == null)
					{
						items = new java.util.ArrayList<Object>();
					}
					items.add(o);
				}
			}
		}

		if (items == null)
		{
			return;
		}

		// Sorting happens before filesLoaded is set, so any completed load leaves items in sorted
		// order.
		sortItems(items);
		filesLoaded = true;
	}

	@Override
	public int collectChildren(Collection<TreeNode> collection, int start, int limit)
	{
		// Bad arguments return -1; otherwise up to limit children from start are added and the
		// loaded item count is returned, e.g. start 10 and limit 5 with 12 children adds 2.
		if (collection == null || start < 0 || limit <= 0)
		{
			return -1;
		}
		loadChildren();
		int count = 0;
		int n = getChildCount();
		for (int i = start; i < n && count < limit; i++, count++)
		{
			collection.add(getChildAt(i));
		}
		return getFileCount();
	}

	@Override
 	protected ExplorerItem createChild(Object obj, boolean isSorted)
    {
        String name = "";
		boolean inVm = true;
        boolean isFolder = true;
        if (obj instanceof PveNodeEntry)
        {
            PveNodeEntry bp = (PveNodeEntry)obj;
            name = bp.getDisplayName();
			NodeType t = bp.getNodeType();
            Icon icon = null;
            // ROOT gets the folder icon, QEMU the disk icon, QEMU_DISK the VM icon, and any other
            // type the disk icon.
            if(t == NodeType.ROOT)
			{
				icon = ProxmoxTreePanel.folderIcon;
			}
			else if (t == NodeType.QEMU)
			{
				icon = ProxmoxTreePanel.diskIcon;					
			}
			else if (t == NodeType.QEMU_DISK)
            {
				icon = ProxmoxTreePanel.vmIcon;
			}
			else
			{
				icon = ProxmoxTreePanel.diskIcon;
			}
			boolean isVmNode = bp.isVmNode();
			boolean isContainerNode = bp.isContainerNode();
			boolean isLeaf = bp.isDiskNode();
			ArrayList<String> outpaths = new ArrayList<String>();
			
            // A VM child inherits only the extra paths strictly below its own path; empty paths
            // and its exact path are dropped, e.g. child /pve/100 keeps /pve/100/disk0 but not
            // /pve/100.
            if (isVmNode && paths != null && paths.size() > 0)
            {
                String s;
                String s2 = getItemPath(obj);
                if (s2 == null || "".equals(s2))
                {
                    
                }
                else {
                    for (int i = 0; i < paths.size(); i++)
                    {
                        s = paths.get(i);
                        if (s == null || "".equals(s))
                        {
                        
                        }
                        else if (s.equals(s2))
                        {
                        
                        }
                        else if (s.startsWith(s2))
                        {
                            outpaths.add(s);
                        }
                    }
                }
            }

			return new ProxmoxTreeNode(obj, backupSet, icon, name, isVmNode, isContainerNode, isVisible(), isLeaf, outpaths);
        }
		else
		{
			// A non-entry object yields an empty default node.
			return new ProxmoxTreeNode();
		}
    }

	@Override
	public String toString()
	{
		return super.toString();
	}
}
