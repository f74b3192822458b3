package com.ixdaria.obc.ui.component.panel.explorer;

import com.ixdaria.backup.cmd.FileIcons; // SystemFile -> built FileIcons (as JFileTreeRestorer)
import com.ixdaria.obc.BackupSet2;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obc.ui.Messages;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class JFileRestoreTreeChooser extends JTreeChooser
{   
    /**
     * Backup source queried for backup sets and their children.
     */
    protected BackupSet2 server;
    
    /**
     * A reusable instance of the root node
     */
    protected FileTreeNode serverNode = null;
    
    /**
     * Setting the source rebuilds the whole tree at once.
     */
    public void setServer(BackupSet2 input)
        {
            this.server = input;
            rebuildTree();
        }

    /**
     * Build the root node and add it to the tree model.
     */
    protected ExplorerNode buildTree()
    {
        // if the server node is not initialized, create it
        if(serverNode == null)
            serverNode = createServerNode(null, server, FileIcons.serverIcon, Messages.messages.getMessage("BACKUP_SERVER"), true, false, false, true);
        // otherwise, remove all children of the server node
        serverNode.removeAllChildren();

        //method provided by inherited class
        Collection response = listBackupSets();
        // With no backup sets the tree is just the empty server node.
        if(response == null || response.size() <= 0) return serverNode;

        RestoreFile rootBackupSet = null;
        Iterator iterator = response.iterator();
        while(iterator.hasNext())
        {
            RestoreFile backupSet = (RestoreFile)iterator.next();
            // The entry whose full path is exactly two backslashes counts as the root set; it is
            // not added itself, and its grandchildren are added under the server node afterwards.
            if("\\\\".equals(backupSet.getFullPath()))
            {
                //temperaily save the root backup set, then add the children to it
                rootBackupSet = backupSet;

                continue;
            }

            //method provided by inherited class
            addBackupSetNode(backupSet);
        }

        //method provided by inherited class
        addChildNodes(rootBackupSet);


        return serverNode;
    }
    
    protected Collection listBackupSets()
    {
        return FileTreeNode.queryBackupSets(server, "", "", "");
    }

    protected void addBackupSetNode(RestoreFile backupSet)
    {
        if(serverNode == null || backupSet == null) return;

        FileTreeNode backupSetNode = createServerNode(backupSet,
                                                      server,
                                                      FileIcons.getRootIconForPath(backupSet.getFullPath()),
                                                      backupSet.getFullPath(),
                                                      true, true, true, false);

        if(backupSetNode == null) return;

        //in order to save the performance, we place populate() invoking here
        backupSetNode.populate();
        serverNode.add(backupSetNode);
    }

    protected void addFileNode(RestoreFile fileItem)
    {
        if(serverNode == null || fileItem == null) return;

        String fullPath = fileItem.getFullPath();
        File testFile = new File(fullPath);
        // Existing local paths use their display form as text; the icon still uses the raw path.
        if(testFile.exists())
            fullPath = FileIcons.getDisplayName(testFile);

        FileTreeNode fileNode = createServerNode(fileItem,
                                                 server,
                                                 FileIcons.getDirectoryIcon(fileItem.getFullPath()),
                                                 fullPath,
                                                 true, true, true, false);


        if(fileNode == null) return;

        //in order to save the performance, we place populate() invoking here
        fileNode.populate();
        serverNode.add(fileNode);
    }

    /**
     * Skips the root's direct children and adds their own children as top-level file nodes.
     */
    protected void addChildNodes(RestoreFile rootItem)
    {
        if(rootItem == null) return;

        Collection result = listChildren(rootItem);
        if(result == null || result.size() <= 0) return;

        // the children of the root are skipped, their own children are added to the server node
        ArrayList allItems = new ArrayList();

        //query children of each node
        Iterator iterator = result.iterator();
        while(iterator.hasNext())
        {
            RestoreFile item = (RestoreFile)iterator.next();

            Collection itemChildren = listChildren(item);
            if(itemChildren != null && itemChildren.size() > 0)
                allItems.addAll(itemChildren);
        }

        if(allItems.isEmpty()) return;

        //add each node
        iterator = allItems.iterator();
        while(iterator.hasNext())
        {
            RestoreFile backupSet = (RestoreFile)iterator.next();
            addFileNode(backupSet);
        }
    }
    
    /**
     * Creates a tree node instance 
     */
    protected FileTreeNode createServerNode(RestoreFile object, 
                                            BackupSet2 parent,
                                            Icon icon,
                                            String text,
                                            boolean checkBox,
                                            boolean isFolder, 
                                            boolean userMonitored, 
                                            boolean active)
    {
        // The active flag is accepted but not passed to the node.
        return new FileTreeNode(object, parent, icon, text, checkBox, isFolder, userMonitored);
    }
    
    protected Collection listChildren(RestoreFile item)
    {
        return FileTreeNode.queryChildren(server, item);
    }
    
    /**
     * Depth-first descent that loads and expands each level on the way, stopping at the first
     * exact path match.
     */
    protected boolean selectPathByName(ExplorerNode foldernode, String path)
	{
		// lazy load children
        foldernode.loadChildren();
		
		jExplorerTree.expandPath(new TreePath(foldernode.getPath()));

		int childrenCount = foldernode.getChildCount();
		for(int cnt = 0; cnt < childrenCount; cnt++)
		{
			TreeNode childNode = foldernode.getChildAt(cnt);
			if(childNode instanceof ExplorerNode)
			{
				ExplorerNode childExplorerNode = (ExplorerNode)childNode;
				Object childObject = childExplorerNode.getUserObject();
				// inaccessible items have no explorer item, so the type and full path are checked
				if(childObject instanceof RestoreFile)
				{
					String childPath = ((RestoreFile)childObject).getFullPath();
					if(childPath != null)
					{
						//if folder name equals to target folder name, select the folder node
						if(childPath.equals(path))
						{
							jExplorerTree.setSelectionPath(new TreePath(childExplorerNode.getPath()));
							return true;
						}
						//if the child node name is subset of target name, this child shall be the parent of next node
						if(JTreeExplorer.isChildPath(childPath, path) && selectPathByName(childExplorerNode, path))
							return true;
					}
				}
			}
		}
		return false;
	}
}
