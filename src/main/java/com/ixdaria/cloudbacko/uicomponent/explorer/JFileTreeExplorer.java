/*
 * Builds the source-selection file tree for a backup set. On Windows, createRootNode finds the
 * entry under the first file system root whose listing holds drive roots and makes it the computer
 * node. addDriveNodes hangs the drives and any sources outside "/" under it, and other entries
 * plus an optional virtual "/" node follow. On other systems the tree lists the file system roots
 * merged with the roots of every recorded source. mergeRoots and containsPath give each recorded
 * source a root node even when that root is absent now, using VirtualFile placeholders.
 */
package com.ixdaria.cloudbacko.uicomponent.explorer;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.FileIcons; // afc.ui.FileChooserUtil -> built FileIcons (file system view, display names, system icons)
import com.ixdaria.afc.util.WinFileUtil;
import com.ixdaria.afc.util.DriveUtil;
import com.ixdaria.afc.util.FileSortUtil; // FileSorter -> built FileSortUtil (same sort/sortIgnoreCase of File[])
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.ThemeColors;
import com.ixdaria.cloudbacko.ui.Messages;
import com.ixdaria.cloudbacko.ui.UiContext;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;

import javax.swing.Icon;
import javax.swing.tree.TreeNode;
import javax.swing.tree.TreePath;

public class JFileTreeExplorer extends JTreeExplorer
{
	/**
	 * Network-shortcut folder from the drive info provider, looked up while still null and then
	 * shared by all instances.
	 */
	private static String shellFolderPath = null;

    public JFileTreeExplorer(UiContext uiContext) {
		super(uiContext);
		try {
			tree.setRootVisible(false);
			tree.setCellRenderer(new FileExplorerTreeCellRenderer());
		} catch(Exception e) {
			e.printStackTrace();
		}
	}

	protected final ExplorerItem createRootNode()
	{
		if (AppConfig.IS_WINDOWS)
		{ 
			FileTreeNode rootNode = new FileTreeNode();
			
			FileTreeNode netBios = null;
			File[] computerFiles = null;
			
			ArrayList<FileTreeNode> rootNodeList = new ArrayList<FileTreeNode> ();

			File[] roots = FileIcons.getFileSystemView().getRoots();

			// A string comparison, not a numeric one: "1.8.0" passes because '8' sorts after '4',
			// and "17" passes because '7' sorts after '.'.
			if(System.getProperty("java.version").compareToIgnoreCase("1.4") >= 0)
			{
			    if(roots != null && roots.length > 0)
			    {
			        FileTreeNode.rootsUsed = true; //Toggle true as roots are used
    				File[] files = ExplorerItem.listFiles(roots[0]);
				
				if(files != null && files.length > 0)
				{
					for(int i = 0; i < files.length; i++)
					{
						if(!FileTreeNode.isAccessible(files[i])) // isExcluded = not isAccessible (entries outside the file system are skipped)
						{
							continue;
						}

						File[] subFiles = ExplorerItem.listFiles(files[i]);
					
						// A child whose listing contains a drive root such as C:\ becomes the
						// computer node, and its listing is kept for addDriveNodes; if several
						// qualify, the last one wins.
						if(containsDrive(subFiles))
						{
							netBios = new FileTreeNode(files[i], backupSet, FileIcons.getRootIconFor(files[i]), FileIcons.getDisplayName(files[i]), true, false, canChangeSelection(), false);
							computerFiles = subFiles;
						}
						else
						{
							FileTreeNode tempnb = new FileTreeNode(files[i], backupSet, FileIcons.getRootIconFor(files[i]), FileIcons.getDisplayName(files[i]), true, false, canChangeSelection(), true);
							
							// Other entries get lazy loading only when they have something to
							// list.
							if(subFiles != null && subFiles.length > 0)
							    tempnb.enableLazyLoading();
							
							rootNodeList.add(tempnb);
						}
					}
				}    
			    }
			}

			//Root directory node
			ArrayList<String> selected = collectSourcesStartingWith("/");
			
			if(selected.size() > 0)
			{
			    VirtualFile unixRoot = new VirtualFile("/", true);
			    FileTreeNode unixRootNode2 = new FileTreeNode(unixRoot, backupSet, FileIcons.getRootIconForPath("C:\\"), unixRoot.getName(), true, false, canChangeSelection(), true, selected);
			    unixRootNode2.enableLazyLoading();
			    rootNodeList.add(unixRootNode2);
			}

			// Without a drive-bearing entry, a node labelled with the localized MY_COMPUTER text
			// stands in, and addDriveNodes then falls back to File.listRoots.
			if(netBios == null)
			{
                String myComputer = Messages.bundle.getMessage("MY_COMPUTER");
                netBios = new FileTreeNode(new File(myComputer), backupSet, FileIcons.computerIcon, myComputer, true, false, canChangeSelection(), false);
			}

			addDriveNodes(netBios, computerFiles);

			// The computer node goes first, then the other entries in listing order, ending with
			// the "/" node when present.
			rootNode.add(netBios);

			for(FileTreeNode en2 : rootNodeList)
			{
				rootNode.add(en2);
			}

			return rootNode;
		}
		else
		{
	        FileTreeNode rootNode = new FileTreeNode();

	        File[] roots = FileIcons.getFileSystemView().getRoots();
	        
	        // Deselected paths are merged too, so a path excluded under an unmounted root still
	        // gets a node to show it.
	        ArrayList<String> selected = new ArrayList<String>();
	        selected.addAll(backupSet.getSelectedSourceList());
	        selected.addAll(backupSet.getDeselectedSourceList());
	        
	        roots = mergeRoots(roots, selected);
	        
	        if(roots != null)
	        {
	        	FileSortUtil.sort(roots);
	        	
                String label;
                Icon icon;
                for(int i = 0; i < roots.length; i++)
                {
                    label = roots[i].getPath();
                    // Placeholders from mergeRoots get the "/" root icon; real roots use their
                    // system icon, and all are labelled by their full path.
                    icon = roots[i] instanceof VirtualFile ? FileIcons.getRootIconForPath("/") : FileIcons.getFileIconFor(roots[i]);
                    FileTreeNode unixRootNode2 = new FileTreeNode(roots[i], backupSet, icon, label, true, true, canChangeSelection(), true);
                    unixRootNode2.enableLazyLoading();
                    rootNode.add(unixRootNode2);
                }
	        }

	        return rootNode;
		}
	}

	/**
	 * Selected paths come first, then deselected ones; a path in both lists appears twice.
	 */
	private ArrayList<String> collectSourcesStartingWith(String prefix)
    {
        ArrayList<String> paths = new ArrayList<String> ();

        for(Iterator<String> it = backupSet.getSelectedSourceList().iterator(); it.hasNext();)
        {
            String path = it.next();

            if(path.startsWith(prefix))
            {
                paths.add(path);
            }
        }

        for(Iterator<String> it = backupSet.getDeselectedSourceList().iterator(); it.hasNext();)
        {
            String path = it.next();

            if(path.startsWith(prefix))
            {
                paths.add(path);
            }
        }

        return paths;
    }

    private ArrayList<String> collectSourcesNotStartingWith(String prefix)
    {
        ArrayList<String> paths = new ArrayList<String> ();

        for(Iterator<String> it = backupSet.getSelectedSourceList().iterator(); it.hasNext();)
        {
            String path = it.next();

            if(!path.startsWith(prefix))
            {
                paths.add(path);
            }
        }

        for(Iterator<String> it = backupSet.getDeselectedSourceList().iterator(); it.hasNext();)
        {
            String path = it.next();

            if(!path.startsWith(prefix))
            {
                paths.add(path);
            }
        }

        return paths;
    }

	/**
	 * Runs the same search as the Windows branch of createRootNode but stops at the first
	 * drive-bearing listing; it returns File.listRoots when none is found. It also sets
	 * FileTreeNode.rootsUsed.
	 */
	public static File[] getRootFiles()
	{
		File[] roots = FileIcons.getFileSystemView().getRoots();
		File[] retFile = null;

		if(System.getProperty("java.version").compareToIgnoreCase("1.4") >= 0)
		{
		    if(roots != null && roots.length > 0)
		    {
		        FileTreeNode.rootsUsed = true; //Toggle true as roots are used
    			File[] files = ExplorerItem.listFiles(roots[0]);
			
			if(files != null && files.length > 0)
			{
				for(int i = 0; i < files.length; i++)
				{
					if(!FileTreeNode.isAccessible(files[i])) // isExcluded = not isAccessible (entries outside the file system are skipped)
						continue;
					
					File[] subFiles = ExplorerItem.listFiles(files[i]);
				
					if(containsDrive(subFiles))
					{
						retFile = subFiles;
						break;
					}
				}
			}
		    }
		}

		return (retFile != null) ? retFile : File.listRoots();
	}

    //Compares a common drive path with a UNC drive alias too.
    //e.g. Where a UNC drive to \\remote\share has been mapped to a local drive like H:\, this function will compare
    //the H:\ with \\remote\share and return true.
	//Required for mapped drives

	public static boolean containsPath(ArrayList files, String path)
	{
		// True when path is covered in one of four ways, checked in order. For a UNC path, a
		// shortcut named "share on server" in the network shortcut folder counts even if files is
		// empty. Otherwise path may equal an entry ignoring case, or a mapped remote drive's UNC
		// target may equal or contain it. Last, isChildPath(entry, path) may hold for some entry.
		if (AppConfig.IS_WINDOWS)
		{	//If path looks like a UNC path, look for a network shortcut to it first
			if (path.startsWith("\\\\"))
			{
				WinFileUtil provider;
				if (shellFolderPath == null && (provider = ThemeColors.getDriveInfoProvider()) != null) {
					shellFolderPath = provider.getSHfolderPath((short) 19); // CSIDL_NETHOOD
				}
				
				if(shellFolderPath != null && shellFolderPath.length() != 0) 
				{
					String[] strAryPathUnc = StringUtil.split(path, "\\"); //Ex: ["", "", "server", "share"]

					int nCntUncParts = strAryPathUnc.length;
					
					// A bare \\server splits into fewer than four parts and has no share name, so
					// the shortcut lookup is skipped.
					if (nCntUncParts >= 4) 
					{
						String strAliasDesktop_Temp = strAryPathUnc[3] + " on " + strAryPathUnc[2]; //share on server
						String pathAliasDesktop = shellFolderPath + File.separator + strAliasDesktop_Temp;
						File mappedFolder = new File(pathAliasDesktop);		
						if (mappedFolder.exists()) {
							return true; //mapped shared folder is found, return true immediately
						}
					}
				}
			}
		}
		   
		for(int i=0; i<files.size(); i++)
		{
			String tmpPath = ((File)files.get(i)).getPath();

			if(tmpPath.compareToIgnoreCase(path) == 0)
            {
				return true;
            }
            else if(path.startsWith("\\\\") && tmpPath.endsWith(":\\") && DriveUtil.getDriveType(tmpPath) == 4) // 4: DRIVE_REMOTE
            {
            	String unc = DriveUtil.getUncPath(tmpPath);

            	if(unc != null && !"".equals(unc))
            	{
            		// Dropping the trailing backslash lets \\server\share\ compare equal to
            		// \\server\share.
            		if(unc.endsWith("\\"))
            		{
            			unc = unc.substring(0, unc.length() - 1);
            		}
            		if(unc.equals(path) || isChildPath(unc, path))
            		{
                        return true;
            		}
            	}
            }

			if(isChildPath(tmpPath, path))
				return true;
		}

		return false;

	}

	private static File[] mergeRoots(File[] files, ArrayList<String> selected)
	{
		// files may be null; size records the incoming count so that the array is rebuilt only
		// when a placeholder was added.
		int size = (files == null) ? 0 : files.length;
		ArrayList<File> al = new ArrayList<File>();

		if(size > 0)
		{
		    al.addAll(Arrays.asList(files));
		}

		for(Iterator<String> it = selected.iterator(); it.hasNext();)
		{
			String path = it.next();
			
			// Each path is checked against al, which already holds the placeholders added earlier
			// in this loop.
			if(path.length() == 0)
			{
				continue;
			}
		    else if(containsPath(al, path))
		    {
		        continue;
		    }

			if(path.startsWith("/"))
			{
			    al.add(new VirtualFile("/", true));
			}
			else if(path.startsWith("\\\\"))
			{
				String[] parts = StringUtil.split(path, "\\");
				int len = parts.length;

				// \\server\share\dir is cut to \\server\share; a shorter UNC path is kept whole.
				if(len >= 4)
				{
					path = new StringBuffer().append("\\\\").append(parts[2]).append("\\").append(parts[3]).toString();
				}

				al.add(new VirtualFile(path, true));
			}
			else
			{
			    //Keep only the top-level part of the path
				int idx = path.indexOf(FileUtil.getSeparator(path));

				// For C:\data\x idx is 2, and the colon keeps the separator, giving C:\; abc\def
				// gives abc. A leading separator (idx 0) leaves the path whole.
				if(idx > 0 && path.length() > 1)
				{
					path = path.substring(0, (path.charAt(1) == ':') ? (idx + 1) : idx);
				}

				al.add(new VirtualFile(path, true));
			}
		}

		// When nothing was added, the input array is returned unchanged, which may be null.
		if(al.size() > size)
		{
		    files = al.toArray(new File[al.size()]);
		}

		return files;
	}

	/**
	 * Drive roots come from the computer entry's listing, or from File.listRoots when that listing
	 * holds none. Placeholders for sources outside "/" are merged in, and the result is sorted
	 * into one lazily loaded node per drive.
	 */
	private void addDriveNodes(FileTreeNode netBios, File[] files)
	{
		if(netBios == null)
		{
			return;
		}

		ArrayList<File> al = new ArrayList<File>();

		if(files != null && files.length > 0)
		{
			for(int i = 0; i < files.length; i++)
			{
				if(isDriveRoot(files[i]))
				{
					al.add(files[i]);
				}
			}
		}

		File[] drives = null;

		if(al.size() > 0)
		{
			drives = new File[al.size()];

			for(int i = 0; i < al.size(); i++)
			{
				drives[i] = al.get(i);
			}
		}
		else
		{
		    drives = File.listRoots();
		}

		//Sources outside the root directory
		drives = mergeRoots(drives, collectSourcesNotStartingWith("/"));

		if(drives == null || drives.length == 0)
		{
			return;
		}

		FileSortUtil.sort(drives);

		String label;
		Icon icon;
		for(int i = 0; i < drives.length; i++)
		{
		    // Placeholders get their plain name and a generic drive icon; real drives use the
		    // system display name and icon.
		    if(drives[i] instanceof VirtualFile)
		    {
		        label = drives[i].getName();
		        icon = FileIcons.getRootIconForPath("C:\\");
		    }
		    else
		    {
		        label = FileIcons.getDisplayName(drives[i]);
		        icon = FileIcons.getFileIconFor(drives[i]);
		    }
		    
			String path = drives[i].getPath();

			// Label and icon are already fixed, so a mapped remote drive keeps its drive label
			// while the node's file becomes the UNC path.
			if(DriveUtil.getDriveType(path) == 4) // 4: DRIVE_REMOTE
			{
				path = DriveUtil.getUncPath(path);

				if(path != null && !"".equals(path))
				{
					drives[i] = new File(path);
				}
			}

			FileTreeNode driveNode = new FileTreeNode(drives[i], backupSet, icon, label, true, true, canChangeSelection(), true);
			driveNode.enableLazyLoading();
			netBios.add(driveNode);
		}

		return;
	}

	private static boolean containsDrive(File[] files)
	{
		if(files == null || files.length <= 0)
			return false;

		for(int i=0; i<files.length; i++)
			if(isDriveRoot(files[i]))
				return true;

		return false;
	}

	/**
	 * True for a two-character path like C: or, with a trailing separator, a three-character one
	 * like C:\; C:\temp and /usr fail.
	 */
	private static boolean isDriveRoot(File f)
	{
		if(f == null)
			return false;

		String path = f.getPath();

		if(path == null)
			return false;

		int offset = 2;
		if(path.endsWith(File.separator))
			offset = 3;

		return (path.length() == offset && path.charAt(1) == ':');
	}

	/**
	 * Recursive search for the node whose file path equals key exactly, or ignoring case on
	 * Windows. Every visited parent has its children loaded and is expanded, and the match is
	 * selected. A node is searched further when isChildPath reports that its path contains key or
	 * when its path starts with "::". Returns null when no branch matches.
	 */
	protected final ExplorerItem findNode(ExplorerItem parent, String key)
	{
		parent.loadChildren();
		tree.expandPath(new TreePath(parent.getPath()));

		int sizeNode = parent.getChildCount();

		for(int i=0; i<sizeNode; i++)
		{
			TreeNode node = parent.getChildAt(i);

			if(node instanceof ExplorerItem)
			{
				ExplorerItem fxn = (ExplorerItem)node;
				Object userObj = fxn.getUserObject();

				if(userObj instanceof File)
				{
					String path = ((File)userObj).getPath();

					if(path != null)
					{
                        if(path.equals(key) || (AppConfig.IS_WINDOWS && (path.compareToIgnoreCase(key) == 0)))
						{
							tree.setSelectionPath(new TreePath(fxn.getPath()));
							return fxn;
						}
		            	else if(isChildPath(path, key) || path.startsWith("::"))
						{
							ExplorerItem temp = findNode(fxn, key);

							if(temp != null)
								return temp;
						}
					}
				}
			}
		}

		return null;
	}

	public static class FileExplorerTreeCellRenderer extends ExplorerTreeCellRenderer
	{

	    @Override
	    protected String getDisplayText(ExplorerItem explorernode)
	    {
	        Object obj = null;
	        // File nodes that FileIcons.isLink reports as links get their canonical target
	        // appended; any other node uses the base text.
	        if (explorernode != null)
	            obj = explorernode.getUserObject();

	        if (obj != null && obj instanceof File)
	        {
	            String s = ((File)obj).getPath();
	            String s2 = "";
	            if (FileIcons.isLink((File)obj))
	            {
	                String s1 = FileUtil.getFile(s, false).getCanonicalPath();
	        	    s2 = s1 != null ? s1 : "";
	            }
	            return buildLabel(explorernode.toString(), s2);
	        }
	        else
	        {
	            return super.getDisplayText(explorernode);
	        }
	    }
	    
	    /**
	     * Returns null for a null or blank name; ("docs ", " /data/docs") gives "docs ->
	     * /data/docs", while a null or blank second part gives just "docs".
	     */
	    public static String buildLabel(String s, String s1)
	    {
	        String text = "";
	        String text2 = "";
	        if (s != null && !"".equals(text = s.trim()))
	        {
	            if (s1 != null)
	                text2 = s1.trim();
	        }
	        else
	        {
	            return null;
	        }
	        String ret = text + ((!"".equals(text2)) ? (" -> " + text2) : "");
	        return ret;
	    }
	}
}
