/*
 * Tree node for Oracle restores. When restoring to the original or an alternate location, it
 * builds its children from the shared list of selected restore paths instead of loading
 * directories from the backup. Each such child is a RestoreDatabaseFile whose full path is the
 * node's key, so labels, icons, child creation and selection all follow that path. Selecting a
 * node records its path and checked state in the Oracle restore config. Other restore modes fall
 * through to the inherited file-tree behaviour.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.util.PathUtil; // PathUtils (in no file) -> built afc.util.PathUtil (same getSeparator(String) role: the path's separator)
import com.ixdaria.obx.core.profile.CloudFileFilterHolder; // RestoreProfile = CloudFileFilterHolder
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.backup.cmd.OracleRestoreConfig;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import javax.swing.Icon;

/**
 * Restore tree node that lists Oracle databases and tablespaces from the selected paths
 */
public final class JOracleTreeRestorer$OracleRestorerTreeNode extends RestoreTreeNode
{
	private RestoreOption restoreOption = null;
	/**
	 * Shared with the owning tree restorer and every child node; it is only read here, never
	 * changed.
	 */
	private ArrayList<String> selectedPaths = null;
	
	/**
	 * Child constructor: the label and icon are computed after the fields are set, because both
	 * resolvers call isDatabaseRestore, which reads restoreOption.
	 */
	private JOracleTreeRestorer$OracleRestorerTreeNode(RestoreFile file, CloudRestoreSet restoreSet, String selectedPath, RestoreOption restoreOption, ArrayList<String> selectedPaths)
	{
		super(file, restoreSet, selectedPath);
		this.restoreOption = restoreOption;
		this.selectedPaths = selectedPaths;
		this.icon = resolveIcon(file, selectedPath);
		this.displayName = resolveDisplayPath(file, selectedPath); // v7 displayText/getNodeLabel/getNodeIcon = RestoreTreeNode displayName/resolveDisplayPath/resolveIcon (the 008 Tibero twin node overrides the same)
	}
	
	public JOracleTreeRestorer$OracleRestorerTreeNode(RestoreFile file, CloudRestoreSet restoreSet, RestoreOption restoreOption, Icon icon, String displayText, boolean showCheckBox, boolean isSelectable, boolean leaf, boolean allowsChildren, ArrayList<String> selectedPaths)
	{
		super(file, restoreSet, icon, displayText, showCheckBox, isSelectable, leaf, allowsChildren);
		this.restoreOption = restoreOption;
		this.selectedPaths = selectedPaths;
	}
	
	/**
	 * A database restore means the original or an alternate location; a null option or any other
	 * mode counts as not a database restore.
	 */
	private boolean isDatabaseRestore()
	{
		if(restoreOption == null || !(restoreOption.isOriginalLocation() || restoreOption.isAlternateLocation()))
		{
			return false;
		}
		else
		{
			return true;
		}
	}
	
	/**
	 * In a database restore a non-blank display name wins, so a tablespace entry shows its own
	 * name; a null or blank name falls back to the inherited path-based label.
	 */
	protected final String resolveDisplayPath(RestoreFile fileObj, String selectedPath)
	{
		if (isDatabaseRestore() && fileObj != null)
		{
			String displayName = fileObj.getDisplayName();
		    if (displayName != null && !"".equals(displayName.trim())) 
		    {
		    	return displayName;
		    }
		}
		
        return super.resolveDisplayPath(fileObj, selectedPath);
	}
	
	/**
	 * Only the database entries built by this tree supply their own icon, and only during a
	 * database restore.
	 */
	protected final Icon resolveIcon(RestoreFile fileObj, String selectedPath)
	{
		if (isDatabaseRestore() && fileObj instanceof JOracleTreeRestorer$OracleRestorerTreeNode$RestoreDatabaseFile)
		{
			return ((JOracleTreeRestorer$OracleRestorerTreeNode$RestoreDatabaseFile)fileObj).getIcon();
		}
		
        return super.resolveIcon(fileObj, selectedPath);
	}
	
	/**
	 * The child keeps this node's full path as its selected path, or an empty string when this
	 * node's user object is not a RestoreFile, along with the same option and path list.
	 */
	protected final RestoreTreeNode createChildNode(RestoreFile childFileObj) 
	{
		String parentFullPath = "";
		Object obj = userObject;
        if(obj instanceof RestoreFile)
        {
        	parentFullPath = ((RestoreFile)obj).getFullPath();
        }
        return new JOracleTreeRestorer$OracleRestorerTreeNode(childFileObj, profile, parentFullPath, restoreOption, selectedPaths); // restoreSet -> profile: the node's restore set field (RestoreFileTreeNode)
    }
	
	/**
	 * After the inherited selection, a database restore writes this node's path and checked state
	 * into the config; a config that is not an OracleRestoreConfig raises a RuntimeException.
	 */
	public final void select() throws Exception // v7 onUserSelect = select (the Tibero twin records its selection there)
    {
		super.select();
		
		if (!isDatabaseRestore())
        {
        	return;
        }
        
        RestoreLocation restoreLocation = restoreOption.getLocationConfig();
		if (!(restoreLocation instanceof OracleRestoreConfig ))
        {
            throw new RuntimeException("[OracleRestorerTreeNode.doUserSelect] RestoreLocation.Oracle is required for Oracle.");
        }
		
		((OracleRestoreConfig)restoreLocation).setTableSelected(getFilePath(), isSelected());
    }
	
	public final List<RestoreFile> listChildren(RestoreFile returnPageResult) // v7 getChildFiles = RestoreFileTreeNode.listChildren (as the Tibero twin)
	{
		if (!isDatabaseRestore())
        {
        	return super.listChildren(returnPageResult);
        }
		
		// Without selected paths there are no children, and null is returned rather than an empty
		// list.
		if (selectedPaths == null || selectedPaths.size() == 0)
		{
			return null;
		}
		
		String selectedPath = null;
		String s = null;
		ArrayList<RestoreFile> children = new ArrayList<RestoreFile>();
		
		// Paths already covered by a child entry
		ArrayList<String> searchedPaths = new ArrayList<String>();
		
		// Each selected path under this node yields one direct child, and every path that child
		// covers is marked as searched so it is not listed twice.
		if ((selectedPath = getFilePath()) != null)
		{
			// The value from PathUtil.getSeparator is both appended to paths and searched for
			// inside them as the separator.
			String parent = PathUtil.getSeparator(selectedPath);
			for (String path : selectedPaths)
			{
				if (searchedPaths.contains(path))
				{
					continue;
				}
				
				boolean isDir = false;
				String parentPath = new StringBuffer()
    			.append(selectedPath)
    			.append(parent)
    			.toString();
				
				// Get Children
				if (path.startsWith(parentPath))
				{
					// For example, with node path /ORCL, separator / and selected path
					// /ORCL/PDB1/USERS, the remainder PDB1/USERS contains the separator, so the
					// child is the directory PDB1 at /ORCL/PDB1. A selected path /ORCL/SYSTEM
					// gives the leaf SYSTEM instead.
					String directChildFileName = path.substring(parentPath.length());
					if (directChildFileName.contains(parent))
					{
						isDir = true;
						directChildFileName = directChildFileName.substring(0, directChildFileName.indexOf(parent));
					}
	            	s = new StringBuffer()
            		.append(parentPath)
            		.append(directChildFileName)
            		.toString();
	            	
	            	children.add(new JOracleTreeRestorer$OracleRestorerTreeNode$RestoreDatabaseFile(s, directChildFileName, isDir));
	            	
					// Skip the rest of sub paths of directChildPath
	            	String excludePath = new StringBuffer().append(s).append(parent).toString();
					// Marks the child's own path and every path below it as searched, so a later
					// path such as /ORCL/PDB1/TEMP does not add a second PDB1.
					for (String path2 : selectedPaths)
					{
						if (path2.equals(s) || path2.startsWith(excludePath))
						{
							searchedPaths.add(path2);
						}
					}
				}
			}
		}
		
		// An empty result is returned as null, as happens when no selected path lies under this
		// node.
		return children.size() > 0 ? children : null;
	}
	
	/**
	 * A database restore loads nothing from the backup and reports 0, because listChildren
	 * supplies its children.
	 */
	protected final int loadDirectory(CloudRestoreSet restoreSet, List<RestoreFile> children, String selectedPath, String searchKey, int startIndex, int endIndex, CloudFileFilterHolder restoreProfile, String timestamp) // v7 loadChildren = RestoreFileTreeNode.loadDirectory (same 8 arguments; the Tibero twin node overrides it the same way)
	{
        if (isDatabaseRestore())
        {
            return 0;
        }

        return super.loadDirectory(restoreSet, children, selectedPath, searchKey, startIndex, endIndex, restoreProfile, timestamp);
    }
	
	/**
	 * Database entries built by this tree are keyed by their full path; other entries use the
	 * inherited path.
	 */
	protected final String getFilePath() // v7 getSelectedPath = RestoreFileTreeNode.getFilePath (the selection key; the Tibero twin overrides it the same way)
	{
		Object obj = userObject;
		if (obj instanceof JOracleTreeRestorer$OracleRestorerTreeNode$RestoreDatabaseFile)
		{
			return ((JOracleTreeRestorer$OracleRestorerTreeNode$RestoreDatabaseFile)obj).getFullPath(); 
		}
		return super.getFilePath();
	}
}
