/*
 * Lets the user browse a restore set's backed-up files as a tree and adds a Search entry to the
 * explorer's popup menu. Search is enabled only for nodes that allow actions and backup sets whose
 * type and version support it, and it opens a search window rooted at the node's path. An item
 * picked in that window goes to resolveLink, which follows file-system link chains through the
 * restore listing and moves selectedNode to the final target. The shared state is restoreOption,
 * which must be non-null from construction, the destination name and type filled by
 * loadDestination, and the inherited selectedNode.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.cloudbacko.CloudRestoreListUtil;
import com.ixdaria.cloudbacko.DestinationType;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.core.profile.BackupSet;
import com.ixdaria.cloudbacko.core.profile.RestoreSet;
import com.ixdaria.cloudbacko.ui.JMainPanel;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.MouseEvent;
import java.util.ArrayList;

import javax.swing.Icon;
import javax.swing.JMenuItem;
import javax.swing.tree.TreeModel;
import javax.swing.tree.TreePath;

public abstract class JTreeRestorer extends JTreeExplorer
{
	/**
	 * Receives the item chosen in the search window and passes it through resolveLink, so a picked
	 * link ends on its target node rather than on the link itself.
	 */
	private SelectionListener selectionListener = new SelectionListener()
	{
		public final void notifySelection(Object source)
		{
			resolveLink((ExplorerItem)source);
		}
	};
	
	/**
	 * Both destination fields change only in loadDestination; until then getDestinationName
	 * returns the localized backup server text.
	 */
	private String destinationType = null;
	private String destinationName = "";
	
	protected RestoreOption restoreOption = null;
	/**
	 * One item is reused for every popup: it is added once by insertMenuItems and only its enabled
	 * state is recomputed in showPopupMenu.
	 */
	JMenuItem jSearchMenuItem = new JMenuItem(Messages.bundle.getMessage("SEARCH"));

	public JTreeRestorer(UiContext uiContext, RestoreOption restoreOption)
	{
		super(uiContext);

		if (restoreOption == null) throw new IllegalArgumentException("[JTreeRestorer] RestoreOption cannot be null.");
		this.restoreOption = restoreOption;

		// A failure while adding the Search item is only printed, so construction still completes
		// without that menu entry.
		try
		{
			insertMenuItems();
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
	}
	
	protected final boolean isSourceEditable()
	{
		return true;
	}
	
	protected final void runNodeAction(ExplorerItem selectedNode)
	{
		// Stays empty when the node holds no RestoreFile, and the search window is then given the
		// empty string as its root path.
		String rootFullPath = "";
		Object obj = selectedNode.getUserObject();
		if (obj instanceof RestoreFile)
		{
			RestoreFile rf = (RestoreFile)obj;
			rootFullPath = rf.getFullPath();
		}
		
		try
		{		
			JRestoreSearchExplorer sFrame = new JRestoreSearchExplorer(this.mainFrame, this.sectionColor, restoreOption.getRestoreSet(), rootFullPath);
			sFrame.setSearchListener(this.selectionListener);
			
			sFrame.open();
			
			// The node is refreshed after open returns, so its children are reloaded once the
			// search is done.
			this.refreshNode(selectedNode);
		}	
		catch (Exception e) 
		{
			// Errors are shown as a message of type 0 and are not rethrown to the caller.
			JMainPanel.showColoredMessage(this.mainFrame, this.sectionColor, 0, e.getMessage());
		}
	}
	
	protected final void showPopupMenu(MouseEvent e, ExplorerItem selectedNode) 
	{
		super.showPopupMenu(e, selectedNode);

		BackupSet backupSet = restoreOption.getBackupSet();
		String backupSetType = backupSet.getType();
		String dataSourceVersion = backupSet.getApplicationVersion();
		
		// Search is enabled only when both checks pass: the node allows actions, and
		// isSearchSupported accepts the backup set's type and application version. Every other
		// combination disables it.
		boolean isNodeActionAvailable = selectedNode.isActionAvailable();
		
		if (isNodeActionAvailable)
		{
			if (BackupSet.isSearchSupported(backupSetType, dataSourceVersion))
			{
				jSearchMenuItem.setEnabled(true);
			}
			else
			{
				jSearchMenuItem.setEnabled(false);
			}
		}
		else
		{
			jSearchMenuItem.setEnabled(false);
		}
	}

	private void insertMenuItems()
	{
		this.jSearchMenuItem.setFont(ThemeColors.defaultFont);
		// The separator sets Search apart from the items the superclass already put in the menu.
		this.explorerPopupMenu.addSeparator();
		this.explorerPopupMenu.add(this.jSearchMenuItem);
		
		jSearchMenuItem.addActionListener( new ActionListener()
		{
			public void actionPerformed(ActionEvent e)
			{
				// Acts on the node the popup menu recorded, which is not necessarily the node
				// currently selected in the tree.
				runNodeAction(explorerPopupMenu.getSelectedNode());
			}
		});
	}

	/**
	 * Empties both the selected and the deselected source lists. It does nothing when there is no
	 * restore set and reports errors as messages instead of throwing.
	 */
	public void clearSelection()
	{
		RestoreSet restoreSet = null;
		
		try
		{
			if ((restoreSet = restoreOption.getRestoreSet()) != null)
			{
				restoreSet.getSelectedSrc().clear();
				restoreSet.getDeselectedSrc().clear();
			}
		}
		catch(Exception e)
		{
			JMainPanel.showColoredMessage(this.mainFrame, this.sectionColor, 0, e.getMessage());
		}
	}

	public final RestoreSet getRestoreSet()
	{
		return restoreOption.getRestoreSet();
	}

	public final String getDestinationName()
	{
		// Example: before loadDestination has run, or after it reads a destination named "", this
		// returns the BACKUP_SERVER message instead of the empty name.
		return ("".equals(destinationName))?Messages.bundle.getMessage("BACKUP_SERVER"):destinationName;
	}

	public final Icon getDestinationIcon()
	{
		return DestinationType.getIcon(destinationType, restoreOption.getDestinationId(), 16);
	}

	/**
	 * When either the backup set or the destination id is null, the fields keep their earlier
	 * values.
	 */
	public final void loadDestination()
	{
		BackupSet backupSet = restoreOption.getBackupSet();
		String dest = restoreOption.getDestinationId();

		if (backupSet != null && dest != null)
		{
			AbstractDestination abs = backupSet.getDestinationSettings().getDestination(dest);
			destinationName = abs.getName();
			destinationType = abs.getType();
		}
	}

	/**
	 * The selection is cleared before the job changes, so no choice made under the previous job
	 * carries over. If the refresh fails, the tree contents are removed, the panel is made
	 * non-opaque and the exception is rethrown. A null restore set or null job leaves everything
	 * untouched.
	 */
	public void selectBackupJob(String backupJob) throws Exception
	{
		RestoreSet restoreSet = null;

		if ((restoreSet = restoreOption.getRestoreSet()) != null && backupJob != null)
		{
			clearSelection(); // Clear all selection items
			restoreSet.setBackupJob(backupJob);
			
			try
			{
				refreshTree();
			}
			catch (Exception e)
			{
				removeAll();
				setOpaque(false);
				throw e;
			}
		}
	}
	
	/**
	 * Returns null for any object that is not a RestoreFile.
	 */
	protected final String getPathString(Object o) 
	{		
		if (o instanceof RestoreFile)
		{
			RestoreFile rf = (RestoreFile)o;
			return rf.getFullPath();
		}
		return null;
	}
   
    public final RestoreFile findRestoreFile(RestoreFile restoreFile) 
    {    	
    	RestoreFile findRestoreFile = null;
    	
    	TreeModel treeModel = this.jExplorerTree.getModel();
    	Object root = treeModel.getRoot();    	
        if (!(root instanceof ExplorerItem)) 
        {        	
            return null;
        }
        else
        {
        	// Returns null when the root is not an ExplorerItem or no match is found; on a match
        	// the matching node is also selected.
        	findRestoreFile = this.findInTree((ExplorerItem)root, restoreFile);
        	return findRestoreFile;
        }
    }
    
    /**
     * Searches depth first from node, loading and expanding each visited node. A child that
     * matches by isSameBackupFile is selected and returned. Otherwise the search descends only
     * into children for which isChildPath accepts the child's path against the target's. When a
     * descent finds nothing, the loop moves on to later siblings.
     */
    private RestoreFile findInTree(ExplorerItem node, RestoreFile toFind)
    {    
    	// Ensures child tree nodes are loaded by accessing it once
    	node.loadChildren();
    	
        // Expanding each visited level keeps the eventual match visible in the tree.
        this.jExplorerTree.expandPath(new TreePath(node.getPath()));

        int nodeChildCount = node.getChildCount();
        for (int i= 0; i< nodeChildCount; i++)
        {
            Object aChild = node.getChildAt(i);
            
            if (aChild instanceof ExplorerItem)
            {
                ExplorerItem eNode = (ExplorerItem)aChild;
                Object object = eNode.getUserObject();
            
                if (object instanceof RestoreFile )
                {
                    RestoreFile restoreFile = (RestoreFile)object;
                    
                    if (RestoreSet.isSameBackupFile(restoreFile, toFind))
                    {
                    	this.jExplorerTree.setSelectionPath(new TreePath(eNode.getPath()));
                    	return restoreFile;
                    }
                    else
                    {                    
                    	String restoreFilePath = restoreFile.getFullPath();
                    	String toFindPath = toFind.getFullPath();
                    	
                    	boolean isChildPath = this.isChildPath(restoreFilePath, toFindPath);

	                	if (isChildPath)
	                	{
	                		// For a file target, each ancestor on the way down is selected. If the
	                		// deeper search fails, the deepest ancestor reached stays selected.
	                		if (toFind.isFile())
	                		{
	                			this.jExplorerTree.setSelectionPath(new TreePath(eNode.getPath()));
	                		}
	                		
		                	RestoreFile result = this.findInTree(eNode, toFind);
		                	if (result != null)
		                	{
		                		return result;
		                	}
	                	}
                    }
                }   
            }
        }
        return null;
    }  
    
	/**
	 * Returns false and selects the node itself when it holds no RestoreFile or is not a
	 * file-system object. Every other path returns true: either selectedNode moves to the link
	 * target, or the current selection is shown again with a warning of type 2.
	 */
	public final boolean resolveLink(ExplorerItem explorerNode)
	{
		// Follows file system links of the node and selects the node of the link target

		String pathToLinkTarget;
		byte linkTargetType;

		Object obj = explorerNode.getUserObject();
		
		if (!(obj instanceof RestoreFile))
		{
			selectedNode = explorerNode;
			return false;
		}

		BackupFile restoreFile = (RestoreFile)obj;

		if (!restoreFile.isFileSystemObject())
		{		
			// Not a file system object
			selectedNode = explorerNode;
			return false;
		}

		String restoreFilePath = restoreFile.getFullPath();
		byte restoreFileType = restoreFile.getFileSystemObjectType();

		pathToLinkTarget = restoreFilePath;
		linkTargetType = restoreFileType;

		if (DEBUG)
		{
			System.out.println("******");
			System.out.println("[JTreeRestorer.jumpToLinkTarget] Type = " + linkTargetType);
			System.out.println("[JTreeRestorer.jumpToLinkTarget] Full Path = " + pathToLinkTarget);
		}

		try
		{
			RestoreSet set = restoreOption.getRestoreSet();
			CloudRestoreListUtil listUtil = set.getCloudRestoreListUtil();
			
			String backupJob = set.getBackupJob();
			
			// With no job set on the restore set, the file's own job is used. "Current" is kept as
			// it is, and any other value is passed to resolveBackupJob.
			if (backupJob == null || "".equals(backupJob))
			{
				backupJob = restoreFile.getInBackupJob();
				if (!"Current".equals(backupJob))
					backupJob = listUtil.resolveBackupJob(backupJob);
				else
					backupJob = "Current";
			}

			ArrayList<String> pathList = new ArrayList<String>();
			// The loop runs while the type is anything other than 0, 2 or -1. Each pass records
			// the current path, reads the target's canonical path, fetches that file from the
			// listing under backupJob, and takes its type and canonical path for the next test.
			// Example: A links to B and B links to A. The list becomes [A] and B is fetched; it
			// becomes [A, B], the target A is already listed, and the cycle message is shown.
			while(linkTargetType != 0 && 
				linkTargetType != 2 && 
				linkTargetType != -1)
			{
				pathList.add(pathToLinkTarget);
				pathToLinkTarget = restoreFile.getFileSystemObjectTargetCanonicalPath();

				if (DEBUG) System.out.println("[JTreeRestorer.jumpToLinkTarget]     -> " + pathToLinkTarget);
				
				// Check if there are a cyclic line of target files
				if (pathList.contains(pathToLinkTarget))
				{
					showNode(selectedNode);
					JMainPanel.showColoredMessage(this.mainFrame, this.sectionColor, 2, Messages.bundle.getMessage("LINK_CANNOT_BE_RESOLVED_MSG", restoreFilePath));
					return true;
				}

				restoreFile = listUtil.getFile(backupJob, pathToLinkTarget);
				linkTargetType = restoreFile.getFileSystemObjectType();
				pathToLinkTarget = restoreFile.getCanonicalPath();

				if (DEBUG)
				{
					System.out.println("[JTreeRestorer.jumpToLinkTarget] Type (Target) = " + linkTargetType);
					System.out.println("[JTreeRestorer.jumpToLinkTarget] Full Path (Target) = " + pathToLinkTarget);
				}
			}
		}
		catch (Throwable t)
		{
			showNode(selectedNode);
			JMainPanel.showColoredMessage(this.mainFrame, this.sectionColor, 2, Messages.bundle.getMessage("LINK_TARGET_NOT_FOUND_MSG", restoreFilePath));
			return true;
		}

		// A node that is not a link never enters the loop, so this looks up the node's own path.
		ExplorerItem targetNode = findNodeByPath(pathToLinkTarget);
		if (targetNode == null)
		{
			showNode(selectedNode);
			JMainPanel.showColoredMessage(this.mainFrame, this.sectionColor, 2, Messages.bundle.getMessage("LINK_TARGET_NOT_FOUND_MSG", restoreFilePath));
			return true;
		}
		else
		{
			// Unlike the failure branches, this path does not call showNode.
			selectedNode = targetNode;
		}

		return true;
	}
}
