/*
 * Shows a checkbox tree of a user profile's settings and backup sets for selection, then collects
 * the chosen profile keys. createRootNode builds the tree eagerly under a hidden root. It has up
 * to two groups, User Settings and Backup Sets, and each group is added only when it has entries.
 * reloadTree expands every group after loading. initialize walks the nodes in the shared
 * NodeListModel and returns the keys of the selected nodes, leaving out any node listed as
 * deselected.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.cxp.Key; // the profile's keys: UserProfile (obx.cxp.cloud.User) holds afc.cxp keys, not afc.setting ones
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.UserProfile;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.obx.cxp.cloud.EmailReportSettings;
import com.ixdaria.obx.cxp.cloud.ProxySettings;
import com.ixdaria.obx.cxp.cloud.SoftwareUpdateSettings;
import com.ixdaria.obx.cxp.cloud.WindowsEventLogSettings;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.swing.tree.TreePath;

public class SettingsSelectionTree extends JTreeExplorer
{
	protected UserProfile profile;
	protected NodeListModel treeModel = new NodeListModel(this);

	public SettingsSelectionTree(MainController owner, UserProfile profile) throws Exception
	{
		super(owner);
		
		if(profile == null)
		{
			// The profile is required because createRootNode reads it, and it is assigned before
			// reloadTree runs.
			throw new RuntimeException("[JImportSettingsSelectionTreeExplorer.<init>] User profile cannot be NULL.");
		}
		
		this.profile = profile;
		configureComponents();
		reloadTree();
	}

	private void configureComponents()
	{
		try
		{
			registerListeners();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
    private void registerListeners()
    {
    	tree.setRootVisible(false);
    	tree.setCellRenderer(new NodeIconRenderer());
    }

	@Override
	protected void reloadTree() throws Exception
	{
		super.reloadTree();
		
		// Returns early if the root is not a settings node, since there are then no groups to
		// expand.
		if(rootNode instanceof SettingsTreeNode == false) return;
		
		//Get the root node
		SettingsTreeNode root = (SettingsTreeNode)rootNode;
		//Get the group nodes
		ArrayList<SettingsTreeNode> groups = root.getExplorerChildren();
		for (SettingsTreeNode group : groups)
		{
			handleSelectOnly(group);
			//Expand the group node
			tree.expandPath(new TreePath(group.getPath()));
		}
	}
	
	@Override
	protected ExplorerItem createRootNode()
	{
		SettingsTreeNode root = new SettingsTreeNode(this);
	
		List subKeys = profile.getSubKeys();
		
		// An empty profile yields a bare root with no groups.
		if (subKeys.isEmpty())
		{
			return root;
		}
		
		String profileName = profile.getName();
		File fUserSetting = new File("User Settings");
		// The profile name is appended only when it is not blank. For example, a profile named
		// Main gives "User Settings (Main)".
		SettingsTreeNode userSettingNode = new SettingsTreeNode(this, profile, fUserSetting.getPath(), fUserSetting.getName() + ("".equals(profileName.trim()) ? "" : " (" + profileName + ")"), true, true, canChangeSelection(), treeModel);
		
		File fBackupset = new File("Backup Sets");
		SettingsTreeNode backupSetNode = new SettingsTreeNode(this, null, fBackupset.getPath(), fBackupset.getName(), true, true, canChangeSelection(), treeModel);
		
		
		// Entries that are neither backup sets nor one of the four settings types are left out of
		// the tree.
		for (Iterator it = subKeys.iterator(); it.hasNext(); )
		{
			Key entry = (Key)it.next();
			
			if (entry instanceof BackupSet)
			{
				// The node path is the group name joined to the label with the platform file
				// separator.
				File file = new File(fBackupset, getEntryLabel(entry));
				backupSetNode.add(new SettingsTreeNode(this, entry, file.getPath(), getEntryLabel(entry), false, true, canChangeSelection(), treeModel));
			}
			else if (isSettingsEntry(entry))
			{
				File file = new File(fUserSetting, getEntryLabel(entry));
				userSettingNode.add(new SettingsTreeNode(this, entry, file.getPath(), file.getName(), false, true, canChangeSelection(), treeModel));
			}
		}
		if(userSettingNode.getChildCount() > 0) root.add(userSettingNode);
		if(backupSetNode.getChildCount() > 0) root.add(backupSetNode);
		
		return root;
	}

	private static boolean isSettingsEntry(Key entry)
	{
		return entry instanceof ProxySettings || entry instanceof EmailReportSettings ||
				entry instanceof SoftwareUpdateSettings || entry instanceof WindowsEventLogSettings;
	}
	
	private static String getEntryLabel(Key entry)
	{
		if (entry instanceof ProxySettings)
		{
			return "Proxy Settings";
		}
		if (entry instanceof EmailReportSettings)
		{
			return "Email Report Settings";
		}
		if (entry instanceof SoftwareUpdateSettings)
		{
			return "Software Update Settings";
		}
		if (entry instanceof WindowsEventLogSettings)
		{
			return "Windows Event Log Settings";
		}
		if (entry instanceof BackupSet)
		{
			return ((BackupSet)entry).getName();
		}
		// Any other key falls back to its key name.
		return entry.getKeyName();
	}
	
	/*
	 * Collects the keys of the selected nodes
	 */
	public ArrayList<Key> initialize()
	{	
		return collectKeys(new ArrayList<Key>(), treeModel.getSelected());
	}
	
	/**
	 * Children are visited before the node itself, so a deselected group still contributes its own
	 * children that are not deselected. For example, if Backup Sets is selected with children A
	 * and B, and B is deselected, the result is [A], because the group node itself has no key.
	 * Keys already collected are not added again.
	 */
	private ArrayList<Key> collectKeys(ArrayList<Key> keys, ArrayList<SettingsTreeNode> nodes)
	{
		if (keys == null)
			keys = new ArrayList<Key>();

		if (nodes == null || nodes.isEmpty())
		{
			return keys;
		}
		
		for (SettingsTreeNode node: nodes)
		{
			if(node.isExpandable()) keys = collectKeys(keys, node.getExplorerChildren());
			
			Key key = node.getKey();
			if(key != null && !keys.contains(key))
			{
				//Skip nodes marked as deselected
				if(!treeModel.getDeselected().contains(node)) keys.add(key);
			}
		}

		return keys;
	}
	
	/**
	 * Returning true enables every node's checkbox, because createRootNode passes this result as
	 * isCheckboxEnabled.
	 */
	@Override
	protected boolean canChangeSelection()
	{
		return true;
	}
}
