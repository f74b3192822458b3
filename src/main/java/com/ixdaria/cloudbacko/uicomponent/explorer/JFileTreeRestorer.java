/*
 * Builds the restore tree for a cloud restore set. createRootNode makes a root labelled with the
 * restore destination and adds one lazily loaded node per top-level directory listed from the set.
 * It holds back the entry whose full path is a bare double backslash, and addChildNodes adds that
 * entry's grandchildren under the root instead. Every node is built through createNode, which
 * subclasses can override. The renderer prefers a node's snapshot label and otherwise adds a
 * file-system object's target after its name.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.backup.cmd.FileIcons; // FileChooserUtil -> built FileIcons
import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.cloudbacko.ui.AppContext;
import com.ixdaria.cloudbacko.ui.MainController;
import com.ixdaria.cloudbacko.ui.UiContext;
import com.ixdaria.cloudbacko.ui.restore.RestoreOption;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;

public class JFileTreeRestorer extends JTreeRestorer
{
    /**
     * Root from the latest createRootNode; addFileNode and addFileNodeWithTarget do nothing while
     * it is null.
     */
    protected RestoreTreeNode rootNode2 = null;

	public JFileTreeRestorer(UiContext ui, RestoreOption options)
	{
		// A UiContext that is not a MainController fails here with ClassCastException.
		super((MainController) ui, options); // JTreeRestorer takes the main window; the UiContext callers pass is it (MainController: same window)
		tree.setCellRenderer(new FileTreeRestorerCellRenderer());
	}

	protected ExplorerItem createRootNode()
	{
	    rootNode2 = createNode(null, getRestoreSet(), getIcon(), getDestinationLabel(), true, false, false, true);
	    
	    if(rootNode2 == null)
	    {
	        return null;
	    }

        // Any children the new root already holds are cleared, so only the nodes added below
        // appear.
        rootNode2.removeAllChildren();

		Collection<RestoreFile> rfiles = getRestoreFiles();

		if(rfiles != null && rfiles.size() > 0)
		{
			RestoreFile rfile = null;

			for(Iterator<RestoreFile> it = rfiles.iterator(); it.hasNext();)
			{
				RestoreFile rf = it.next();

				// The double-backslash entry is held back instead of shown; if several match, the
				// last one is used.
				if("\\\\".equals(rf.getFullPath()))
				{
					rfile = rf;
				}
				else
				{
				    addFileNode(rf);
				}
			}
			
			addChildNodes(rfile);

		   	return rootNode2;
		}

		return rootNode2;
	}
	
	protected Collection<RestoreFile> getRestoreFiles()
	{
	    return RestoreTreeNode.listDirectories(getRestoreSet(), "", "", ""); // listRestoreFiles = RestoreFileTreeNode.listDirectories of the root ("" path and job)
	}

	/**
	 * False only when there is no restore set, or its mode is empty, and no project info is
	 * available either; a set with a non-empty mode always counts as a source.
	 */
	protected final boolean hasRestoreSource()
	{
	    CloudRestoreSet rs = getRestoreSet();
	    
	    if(rs == null || "".equals(rs.getMode()))
	    {
	        if(AppContext.getProjectInfo() == null)
	        {
	            return false;
	        }
	    }
	    
	    return true;
	}

    protected void addFileNode(RestoreFile rf)
    {
        if(rootNode2 == null || rf == null)
        {
            return;
        }
        
        // Labelled by the full path, with its source flag taken from hasRestoreSource.
        RestoreTreeNode node2 = createDefaultNode(rf, getRestoreSet(), FileIcons.getDirectoryIcon(rf.getFullPath()), rf.getFullPath(), true, hasRestoreSource(), true);

        if(node2 == null)
        {
            return;
        }
        
        node2.enableLazyLoading();//make it lazy loading

        rootNode2.add(node2);
    }

	protected void addFileNodeWithTarget(RestoreFile rf)
	{
	    if(rootNode2 == null || rf == null)
	    {
	        return;
	    }
	    
	    String targetDir = rf.getFullPath();
        File myFile;

	    // A path that exists on this machine is shown by its system display name; otherwise the
	    // raw full path remains.
	    if((myFile = new File(targetDir)).exists())
	    {
    	    targetDir = FileIcons.getDisplayName(myFile);
	    }
	    
	    RestoreTreeNode node2 = createDefaultNode(rf, getRestoreSet(), FileIcons.getDirectoryIcon(rf.getFullPath()), targetDir, true, hasRestoreSource(), true);
	    
	    if(node2 == null)
	    {
	        return;
	    }
	    
	    node2.enableLazyLoading();//make it lazy loading

	    rootNode2.add(node2);
    }

    /**
     * Only the grandchildren of rootSource become nodes; its direct children are used just to
     * reach them, and a child with no children adds nothing.
     */
    protected final void addChildNodes(RestoreFile rootSource)
	{
	    if(rootSource == null)
	    {
	        return;
	    }

	    Collection<RestoreFile> rfiles = getChildFiles(rootSource);

		if(rfiles == null || rfiles.size() <= 0)
		{
			return;
		}

		ArrayList<RestoreFile> rf2 = new ArrayList<RestoreFile>();

		// only two levels of directories are handled
		for(Iterator<RestoreFile> it = rfiles.iterator(); it.hasNext();)
		{
		    Collection<RestoreFile> c2 = getChildFiles(it.next());

		    if(c2 == null || c2.size() <= 0)
		    {
		        continue;
		    }

		    rf2.addAll(c2);
		}

		if(rf2.isEmpty())
		{
		    return;
		}

		for(Iterator<RestoreFile> it = rf2.iterator(); it.hasNext();)
		{
		    addFileNodeWithTarget(it.next());
		}
	}

	protected RestoreTreeNode createNode(RestoreFile rf, CloudRestoreSet rs, Icon icon, String label, boolean isDefaultIcon, boolean isSource, boolean isSubMonitorable, boolean isCreateChild)
	{
	    return new RestoreTreeNode(rf, rs, icon, label, isDefaultIcon, isSource, isSubMonitorable, isCreateChild);
	}

	/**
	 * Always passes true for the icon and sub-monitorable flags and false for child creation,
	 * whatever the caller gives for the first two.
	 */
	protected final RestoreTreeNode createDefaultNode(RestoreFile rf, CloudRestoreSet rs, Icon icon, String label, boolean isDefaultIcon, boolean isSource, boolean isSubMonitorable)
	{
	    return createNode(rf, rs, icon, label, true, isSource, true, false);
	}

    protected final Collection<RestoreFile> getChildFiles(RestoreFile rootSource)
    {
        return RestoreTreeNode.listChildren(getRestoreSet(), rootSource); // listChildFiles = inherited RestoreFileTreeNode.listChildren
    }

    public static class FileTreeRestorerCellRenderer extends JFileTreeExplorer.FileExplorerTreeCellRenderer
    {
        protected FileTreeRestorerCellRenderer()
        {
        }

        @Override
        protected final String getDisplayText(ExplorerItem explorernode) // getLabel = the base renderer's getDisplayText (overridden by FileExplorerTreeCellRenderer alike)
        {
            // A trimmed, non-blank snapshot label from a RestoreFileTreeNode comes first.
            // Otherwise a RestoreFile node shows its name plus its file-system target when it is
            // such an object, and anything else falls back to FileExplorerTreeCellRenderer.
            String s = "";
            if (explorernode != null && explorernode instanceof RestoreFileTreeNode) // RestorePageModel = RestoreFileTreeNode (the paged restore node; 008 JFileRestorer's FileRestoreTreeNode)
            	s = ((RestoreFileTreeNode)explorernode).getSnapshotDisplay(); // getCustomLabel = getSnapshotDisplay (as 008 RestoreTreeCellRenderer: the non-blank snapshot label wins)

            if (s != null && !"".equals(s.trim()))
            {
                return s.trim();
            }
            else
            {
                Object userObj = null;
                if (explorernode != null)
                    userObj = explorernode.getUserObject();

                if (userObj != null && userObj instanceof RestoreFile)
                {
                    RestoreFile rfile = (RestoreFile)userObj;
                    String s2 = "";
                    if (rfile.isFileSystemObject())
                    {
                        s2 = rfile.getFileSystemObjectTargetCanonicalPath();
                    }
                    return buildLabel(explorernode.toString(), (s2 != null ? s2 : ""));
                }
                else
                {
                    return super.getDisplayText(explorernode);
                }
            }
        }
    }
}
