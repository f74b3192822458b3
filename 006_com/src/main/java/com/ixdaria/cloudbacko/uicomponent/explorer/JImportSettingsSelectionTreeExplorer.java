/*
 * Shows a user profile's sub-keys as a selectable tree and reports which keys remain chosen for
 * import. createRootNode sorts each key into a "User Settings" group or a "Backup Sets" group, and
 * all nodes share one SettingsSelectionModel. refreshTree then selects and expands each top-level
 * group, so everything starts out chosen. getSelectedKeys walks the model's selected nodes
 * recursively and leaves out keys of nodes the model lists as deselected.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.cxp.Key;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.obx.cxp.cloud.EmailReportSettings;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.SoftwareUpdateSettings;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.tree.TreePath;

public class JImportSettingsSelectionTreeExplorer extends JTreeExplorer
{    
	private UserProfile userProfile = null;
	/**
	 * Shared by every SettingsTreeNode built in createRootNode; getSelectedKeys reads both its
	 * selected and its deselected lists.
	 */
	private SettingsSelectionModel selectionModel = null;

	public JImportSettingsSelectionTreeExplorer(UiContext uiContext, UserProfile profile) throws Exception
	{
		super(uiContext);
		
		selectionModel = new SettingsSelectionModel(this);

		if(profile == null)
		{
			throw new RuntimeException("[JImportSettingsSelectionTreeExplorer.<init>] User profile cannot be NULL.");
		}

		userProfile = profile;
		
		try
		{
			tree.setRootVisible(false);
			tree.setCellRenderer(new SettingsExplorerTreeCellRenderer());
		}
		catch(Exception e)
		{
			e.printStackTrace();
		}
		
		// Both fields are set before this call because createRootNode reads userProfile and hands
		// selectionModel to every node.
		refreshTree();
	}
    
	protected final void refreshTree() throws Exception
	{
		super.refreshTree();

		if(!(rootNode instanceof SettingsTreeNode))
		{
			return;
		}

		SettingsTreeNode parentNode = (SettingsTreeNode)rootNode;
		ArrayList<SettingsTreeNode> list = parentNode.getChildNodes();
		SettingsTreeNode str = null;
		
		// Only the top-level groups are selected here; collectKeys later reaches their leaves by
		// recursing into the children of each selected node.
		for(Iterator<SettingsTreeNode> it = list.iterator(); it.hasNext();)
		{
			str = it.next();
			select(str);
			tree.expandPath(new TreePath(str.getPath()));
		}
	}

	protected final ExplorerItem createRootNode()
	{
		SettingsTreeNode rootNode = new SettingsTreeNode(this);

		ArrayList<Key> al = userProfile.getSubKeys();

	    if(al.isEmpty())
		{
	    	return rootNode;
		}

        File f = new File("User Settings");		
		String userName = userProfile.getName();
		String userPath = f.getPath();
		// With profile name "alice" the label becomes "User Settings (alice)"; a blank name leaves
		// just "User Settings".
		userName = f.getName() + ((!"".equals(userName.trim())) ? (" (" + userName + ")") : "");		
		// The user group carries the profile itself as its key, so the profile can be returned
		// along with its settings; the backup group below has a null key and contributes only its
		// children.
		SettingsTreeNode settingsNode = new SettingsTreeNode(this, userProfile, userPath, userName, true, true, true, selectionModel);

		f = new File("Backup Sets");
		String backupSetsPath = f.getPath();
		String backupSetsName = f.getName();
		SettingsTreeNode backupsetsNode = new SettingsTreeNode(this, null, backupSetsPath, backupSetsName, true, true, true, selectionModel);

		for(Iterator<Key> it = al.iterator(); it.hasNext();)
		{
			Key key = it.next();
			
			if(key instanceof BackupSet)
			{
				// Backup set nodes get a path such as Backup Sets/Daily, joined with the platform
				// separator, and are labelled by the set's name.
				f = new File(new File("Backup Sets"), getSettingsName(key));
				backupSetsPath = f.getPath();
				backupSetsName = getSettingsName(key);
				backupsetsNode.add(new SettingsTreeNode(this, key, backupSetsPath, backupSetsName, false, true, true, selectionModel));
			}
			else
			{
		        f = new File(new File("User Settings"), getSettingsName(key));
				userPath = f.getPath();
				userName = f.getName();
				settingsNode.add(new SettingsTreeNode(this, key, userPath, userName, false, true, true, selectionModel));
			}
		}
	
		// Empty groups are left out, so a profile holding only backup sets shows a single group.
		if(settingsNode.getChildCount() > 0)
		{
			rootNode.add(settingsNode);
		}

		if(backupsetsNode.getChildCount() > 0)
		{
			rootNode.add(backupsetsNode);
		}

		return rootNode;
	}
	    
	/**
	 * Known settings types get fixed labels, a backup set gets its own name, and any other key
	 * falls back to its key name.
	 */
	private static String getSettingsName(Key element)
	{
		if(element instanceof ProxySettings)
		{
		    return "Proxy Settings";
		}
		else if(element instanceof EmailReportSettings)
		{
		    return "Email Report Settings";
		}
		else if(element instanceof SoftwareUpdateSettings)
		{
		    return "Software Update Settings";
		}
		else if(element instanceof WindowsEventLogSettings)
		{
		    return "Windows Event Log Settings";
		}
		else if(element instanceof BackupSet)
		{
		    return ((BackupSet)element).getName();
		}
		else
		{
		    return element.getKeyName();
		}
	}
	
	protected final boolean isSourceEditable()
	{
		return true;
	}
	
	public final ArrayList<Key> getSelectedKeys()
	{	    
		return collectKeys(new ArrayList<Key>(), selectionModel.getSelectedNodes());
	}

	/**
	 * Depth-first: a node's children are visited before its own key is added, so a selected user
	 * group yields its settings before the profile key. Null keys, keys already collected and
	 * deselected nodes are skipped; a deselected node still lets its children through, because the
	 * recursion runs before that check.
	 */
	private ArrayList<Key> collectKeys(ArrayList<Key> objlist, ArrayList<SettingsTreeNode> nodes)
	{
	    if(objlist == null)
	    {
	        objlist = new ArrayList<Key>();
	    }

	    if(nodes == null || nodes.isEmpty())
	    {
	        return objlist;
	    }

		for(Iterator<SettingsTreeNode> it = nodes.iterator(); it.hasNext();)
		{
			SettingsTreeNode node = it.next();

			if(node.hasChildNodes())
			{
				objlist = collectKeys(objlist, node.getChildNodes());
			}

			Key obj = node.getKey();

			if(obj == null)
			{
				continue;
			}
	        else if(objlist.contains(obj))
	        {
	            continue;
	        }

	        if(selectionModel.getDeselectedNodes().contains(node))
	        {
	            continue;
	        }

			objlist.add(obj);
		}

		return objlist;
	}

	public static class SettingsExplorerTreeCellRenderer extends ExplorerTreeCellRenderer
	{
	    protected SettingsExplorerTreeCellRenderer()
	    {
	    }
	    
	    protected final Icon getIcon(ExplorerItem explorernode, boolean selected)
		{
			return (explorernode != null) ? explorernode.getIcon() : null;
		}
	}
}
