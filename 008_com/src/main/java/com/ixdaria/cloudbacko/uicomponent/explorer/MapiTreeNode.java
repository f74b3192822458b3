/*
 * Acts as a tree node over a MAPI backup listing that holds both folders and mails. loadFiles runs
 * once per node: it lists the node's path through treeOwner.backupManager and merges in synthetic
 * MapiFolderEntry nodes for filter paths missing from the listing. It then splits the result into
 * folders, sorted by name, and mails, sorted newest first by send or receive date. Folders become
 * lazy tree children through populateChildren. Mails are handed out in pages through
 * collectChildren and addFileNodes. Each child shares treeOwner and receives the filter list,
 * which its constructor narrows to its own path.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPINodes;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPINodes.MAPIMailNode;
import com.ixdaria.afc.microsoft.exchange.mapi.MAPINodes.MAPINode;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Comparator;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;

/**
 * A representation of a node of a tree which can contain both
 * folders and mails.
 */

class MapiTreeNode extends ExplorerItem
{
	/**
	 * Passed to MapiNodeTree.getDisplayMode for each child. Values 57 and 58 make mails sort by
	 * send date instead of receive date.
	 */
	protected byte displayMode = 0;
	/**
	 * Both arrays stay null until loadFiles finds at least one node.
	 */
	protected MAPINode[] folderNodes = null;
	protected MAPINode[] mailNodes = null;
	/**
	 * A null value means no filtering: children come only from the backup listing.
	 */
	protected ArrayList<String> filterPaths = null;
	final MapiNodeTree treeOwner;

    public MapiTreeNode(MapiNodeTree owner)
    {
    	super();
    	treeOwner = owner;
    }
	
	public MapiTreeNode(MapiNodeTree owner, Object o, BackupSet bs, Icon icon, String name, byte mode, boolean isDir, boolean isExpandable, boolean showCheckBox, boolean isCheckboxEnabled, ArrayList filters)
	{
		super(o, bs, icon, name, isDir, isExpandable, showCheckBox, isCheckboxEnabled);
		treeOwner = owner;
		displayMode = mode;
		filterPaths = filterPaths(filters);
	}
	
	//Keeps only the filter paths that lie under the path of this node
	protected ArrayList<String> filterPaths(ArrayList<String> filters)
	{
		// A non-MAPINode user object has no path to compare against, so the whole filter list is
		// kept.
		if(filters == null) return null;
		
		if(!(userObject instanceof MAPINode)) return filters;
		
		ArrayList<String> filterPaths = new ArrayList<String>();
		String path = ((MAPINode)userObject).getPath();
		
		for(String filter : filters)
		{
			 if(JTreeExplorer.isChildPath(path, filter)) filterPaths.add(filter);
		}
		
		return filterPaths;
	}

	@Override
	public String getFilePath()
	{
		// An empty path is used for nodes without a MAPI node, and loadFiles passes it to
		// backupManager.list as is.
		if(!(userObject instanceof MAPINode)) return "";
		return ((MAPINode)userObject).getPath();
	}

	/**
	 * Overrides lazy for a single loadChildren call and then restores it, so the node's own flag
	 * is unchanged afterwards.
	 */
	public void refreshWithFlag(boolean lazy)
	{
		boolean tmpLazy = this.lazy;
		if( tmpLazy != lazy) this.lazy = lazy;
		
		loadChildren();
		
		this.lazy = tmpLazy;
	}
	
	@Override
	protected void populateChildren()
	{
		// Only folders become tree children here; mails are reached through addFileNodes.
		this.loadFiles();
		
		if (folderNodes == null) return;
		
    	int size = folderNodes.length;
     	
    	for (int i = 0; i < size; i ++)
    	{
    		add(this.createChild(folderNodes[i], true));
    	}
    	
	}
	
	@Override
	public int getFileCount()
	{
		this.loadFiles();
		
		return (mailNodes == null ? 0 : mailNodes.length);
	}
	
    /**
     * The method is synchronized and guarded by filesLoaded, so concurrent callers list the backup
     * only once. A MapiFolderEntry is a synthetic node, so its children come only from the filter
     * paths, never from the backup listing.
     */
    @Override
    protected synchronized void loadFiles()
    {
    	if (filesLoaded) return;
    
    	MAPINode[] mapiNodes = null;
    	MAPINodes objMAPINodes = null;
    	
		if(!(this.userObject instanceof MapiFolderEntry))
		{
			//Possible locked backupset
			try
			{
				objMAPINodes = treeOwner.backupManager.list(this.getFilePath());
			}
			catch(Throwable t){}
			
			// A listing failure or an empty listing leaves mapiNodes null, and the filter merge
			// below may still supply nodes.
			if(objMAPINodes != null && objMAPINodes.size() > 0)
			{
				mapiNodes = (MAPINode[]) objMAPINodes.toArray(new MAPINode[0]);
			}
    	}
    	
    	//Handle filter paths
    	if(filterPaths != null)
    	{
			ArrayList<MAPINode> filterNodes = new ArrayList();
			int nodeLength = (mapiNodes != null ? mapiNodes.length : 0);
			
			for(int i = 0; i < nodeLength; i++)
			{
				filterNodes.add(mapiNodes[i]);
			}
			
    		//Merge nodes
    		for(int i = 0; i < filterPaths.size(); i++)
    		{
    			String currentNode = filterPaths.get(i);
    			
    			if (!MapiNodeTree.containsPath(filterNodes, currentNode))
    			{
    				MAPINode current = null;
					current = (MAPINode)userObject;
					
					String mainPath = current.getPath();
					String mapiType = current.getType();
					String extString = currentNode;
					String mapiExType = "IPM.Document";
					boolean isDir = false;

					//Handle partial path
					int endIndex = currentNode.indexOf(FileUtil.getFileSeparator(currentNode), mainPath.length() + 1);
					if (endIndex >= 0)
					{
						isDir = true;
						extString = currentNode.substring(0, endIndex);
					}
					String dispName = FileUtil.getName(extString);
					
					// Under a store or a mailbox database, each child segment is a user. A failed
					// display-name lookup keeps the raw segment name.
					if ("PRIVATE_STORE_TYPE".equals(mapiType) || "MAILBOX_DATABASE_TYPE".equals(mapiType))
					{
						mapiExType = "USER_TYPE";
						isDir = true;
						try
						{
							dispName = treeOwner.backupManager.getUserDisplayName(dispName);
						}
						catch (Exception e)
						{
						}
					}
					else
					{
						if("SERVER_TYPE".equals(mapiType))
						{
							isDir = true;
						}
						else if("USER_TYPE".equals(mapiType))
						{
							isDir = true;
						}
						else if("PUBLIC_STORE_TYPE".equals(mapiType))
						{
							isDir = true;
						}
						else if("DAG_TYPE".equals(mapiType))
						{
							isDir = true;
							mapiExType = "MAILBOX_DATABASE_TYPE";
						}
						else if("ROOT_TYPE".equals(mapiType))
						{
							isDir = true;
						}
						else
						{
							// A full-length filter path is a document unless a filter later in the
							// list lies beneath it.
							if (endIndex < 0)
							{
								//This is the final path
								for(int x = i + 1; x < filterPaths.size(); x++)
								{
									//If there are still any subpath of this path, this path is actually a folder
									String childPath = filterPaths.get(x);
									if(JTreeExplorer.isChildPath(currentNode, childPath))
									{
										isDir = true;
										break;
									}
								}
							}
							else
							{
								//This is a folder that leads to its sub path
								isDir = true;
							}
						}
					}

					filterNodes.add(new MapiFolderEntry(current.getServerName(), extString, mapiExType, isDir, dispName));
    			}
    		}
    		
    		// The merged list replaces the listing only when at least one synthetic node was
    		// added.
    		if(filterNodes.size() > nodeLength) 
    		{
    			mapiNodes = (MAPINode[])filterNodes.toArray(new MAPINode[0]);
    		}
    	}

    	// filesLoaded stays false on this path, so the next call lists again.
    	if (mapiNodes == null) return;
        
        ArrayList folderNodes = new ArrayList();
        ArrayList mailNodes = new ArrayList();
        for (int i = 0; i < mapiNodes.length; i++)
        {
        	MAPINode node = mapiNodes[i];
        	
        	if (node.isDir())
        	{
        		folderNodes.add(node);
        	}
        	else
        	{
        		if(node instanceof MAPINodes.MAPIMailNode)
        		{
        			BackupFile bfs = null;

        			// Fills the mail node's subject, sender, recipients and dates from the stored
        			// properties. Any failure, including a date that does not parse as a long, is
        			// printed and the mail is still listed.
        			try
        			{
	        			MAPINodes.MAPIMailNode mailNode = (MAPINodes.MAPIMailNode)mapiNodes[i];
	        			bfs = objMAPINodes.convertMailToBackupFile(mailNode);

	        			if(treeOwner.backupManager == null)
	        			{
	        				throw new Exception("missing MAPIExMessageBackupManager");
	        			}
	        			
	        			treeOwner.backupManager.loadMailProperties(bfs);
	        			mailNode.setSubject(bfs.getExMailSubject());
	        			mailNode.setFrom(bfs.getExMailFrom());
	        			mailNode.setTo(bfs.getExMailTo());
	        			mailNode.setRecDate(Long.parseLong(bfs.getExMailReceivedDate()));
	        			mailNode.setSendDate(Long.parseLong(bfs.getExMailSentDate()));
            			
        			}
        			catch(Throwable t)
        			{
        				t.printStackTrace();
        			}
        		}
        		mailNodes.add(node);
        	}
        }
        
        this.folderNodes = (MAPINode[]) folderNodes.toArray(new MAPINode[0]);
        this.mailNodes = (MAPINode[]) mailNodes.toArray(new MAPINode[0]);
        
        if(this.folderNodes != null && this.folderNodes.length > 0)
        {
    		this.sortByName(this.folderNodes);
        }
        if(this.mailNodes != null && this.mailNodes.length > 0)
        {
    		if(this.displayMode == 57 || this.displayMode == 58)
    		{
    			this.sortBySendDate(this.mailNodes);
    		}
    		else
    		{
    			this.sortByReceiveDate(this.mailNodes);
    		}
        }
        // This is set only after both arrays are built and sorted.
        filesLoaded = true;
    }
    
    @Override
    public int collectChildren(Collection<TreeNode> items, int start, int count)
    {
    	// Invalid arguments return -1. Otherwise the result is the total mail count, not the
    	// number of items added.
    	if (items == null || start < 0 || count <= 0) return -1;
    	loadChildren();
    	return addFileNodes(items, start, count);
    }
    
    @Override
    protected int addFileNodes(Collection<TreeNode> items, int start, int count)
    {
		// Adds at most count mails from index start. For example, start 20 and count 10 with 25
		// mails add indexes 20 to 24 and return 25.
		int fileCount = this.getFileCount();

		int i = start;
		int j = 0;
		while (i < fileCount && j < count)
		{
			ExplorerItem f = createChild(this.mailNodes[i], false);
			items.add(f);
			i ++;
			j ++;
		}
		return fileCount;
    }
     
    //Returns the display name of a node, used for sorting
    protected String getNodeDisplayName(MAPINode node)
    {
    	if(node == null)
    	{
    		return "";
    	}
		
		// For user nodes, the backup manager's user display name replaces the raw node name.
		String dispName = node.getDisplayName();
		if (node instanceof MAPINodes.MAPIUserNode && "USER_TYPE".equals(node.getType()))
		{
			dispName = treeOwner.backupManager.getUserDisplayName((MAPINodes.MAPIUserNode)node);
		}
		
		return MAPINodes.convertSpecialSeparatorCharToNormal(dispName);
	}
	
	protected void sortByName(Object[] nodes)
	{
		Arrays.sort(nodes, new Comparator()
		{
        	public int compare(Object o1, Object o2)
        	{
        		// Non-MAPI objects compare as equal, so they keep their relative order under the
        		// stable sort. Names are compared case-insensitively.
        		if(o1 instanceof MAPINode == false || o2 instanceof MAPINode == false) return 0;

        		return getNodeDisplayName((MAPINode)o1).compareToIgnoreCase(getNodeDisplayName((MAPINode)o2));
        	}
		});
	}
	
	protected void sortBySendDate(Object[] nodes)
	{
		Arrays.sort(nodes, new Comparator()
		{
        	public int compare(Object o1, Object o2)
        	{
        		if(o1 instanceof MAPIMailNode == false || o2 instanceof MAPIMailNode == false) return 0;
        		Long l1 = ((MAPIMailNode)o1).getSendDate();
        		Long l2 = ((MAPIMailNode)o2).getSendDate();
        		// Comparing l2 to l1 reverses the order, so the newest mail comes first.
        		return l2.compareTo(l1);
        	}
		});
	}
	
	protected void sortByReceiveDate(Object[] nodes)
	{
		Arrays.sort(nodes, new Comparator()
		{
        	public int compare(Object o1, Object o2)
        	{
        		if(o1 instanceof MAPIMailNode == false || o2 instanceof MAPIMailNode == false) return 0;
        		Long l1 = ((MAPIMailNode)o1).getRecDate();
        		Long l2 = ((MAPIMailNode)o2).getRecDate();
        		// The same descending order as sortBySendDate, applied to received dates.
        		return l2.compareTo(l1);
        	}
		});
	}
	
    @Override
	protected ExplorerItem createChild(Object child, boolean isLazy)
	{
    	// A non-MAPI child gets a bare node that carries only the owning tree.
    	if (!(child instanceof MAPINode)) return new MapiTreeNode(this.treeOwner);

    	String mapiExType = "";
    	MAPINode mapiNode = (MAPINode)child;
    	String mapiType = mapiNode.getType();
    	String dispName = getNodeDisplayName(mapiNode);
		
		if (mapiNode instanceof MAPIMailNode)
		{
			// For a mail, the subject is passed to MapiNodeUtil.getIcon as the extra type.
			mapiExType = ((MAPIMailNode)mapiNode).getSubject();
		}

    	return new MapiTreeNode(this.treeOwner, mapiNode, this.backupSet, MapiNodeUtil.getIcon(backupSet != null ? backupSet.getType() : "", mapiType, isLazy, mapiExType), dispName, MapiNodeTree.getDisplayMode(mapiType, isLazy, displayMode), isLazy, true, this.isVisible(), true, filterPaths);
	}
    
    @Override
    public void addPlaceholderChild()
    {
        // Unless the tree expands every node, children of a parent in display mode 33 get no
        // placeholder child.
        if(!this.treeOwner.expandAllNodes)
        {
	    	TreeNode node = getParent();
	    	if(node instanceof MapiTreeNode && ((MapiTreeNode)node).displayMode == 33) return;
        }
    	super.addPlaceholderChild();
    }
}
