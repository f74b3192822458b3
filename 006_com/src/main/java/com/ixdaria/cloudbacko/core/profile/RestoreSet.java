package com.ixdaria.cloudbacko.core.profile;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.cloud.BackupJobInfo;
import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.afc.io.EncryptionKeyFactory;
import com.ixdaria.afc.microsoft.MSExchangeBackupManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.VersionUtil;
import com.ixdaria.cloudbacko.AppConfig;
import com.ixdaria.cloudbacko.CloudRestoreListUtil;
import com.ixdaria.cloudbacko.ComboItem;
import com.ixdaria.cloudbacko.RemoteDB;
import com.ixdaria.cloudbacko.core.ObcRes;
import com.ixdaria.cloudbacko.core.bset.file.CloudRemoteBDB;
import com.ixdaria.cloudbacko.core.rset.file.BackupSetInfo;
import com.ixdaria.core.ProjectInfo;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;
import com.ixdaria.obx.cxp.cloud.Filter;

import com.ixdaria.afc.util.ListUtil;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

/**
 * Represents a SET of restore file(s) of a backup set.
 */
public class RestoreSet
{
	/**
	 * Name of the system property which, when set, replaces
	 * the temp directory used by this restore set, for debug purpose.
	 */
	private static final String DEBUG_ENFORCE_TEMPDIR="com.ixdaria.cloudbacko.core.profile.RestoreSet.DEBUG_ENFORCE_TEMPDIR";

	/**
	 * These are read once at class load. An empty property counts as unset; any other value is
	 * trimmed.
	 */
	private static String tempDirOverrideRaw = System.getProperty(DEBUG_ENFORCE_TEMPDIR);
	private static String enforcedTempDir = (tempDirOverrideRaw == null || "".equals(tempDirOverrideRaw)) ? null : tempDirOverrideRaw.trim();

	private static String systemTempDir = System.getProperty("java.io.tmpdir");

	protected CloudRemoteBDB cloudRemoteBDB;
    
	protected CloudRestoreListUtil cloudRestoreListUtil;
	
	private boolean restorePermission = true;
	
	private String backupJob = "Current";
	
	private EncryptionKeyFactory crypto = null;
	
	private boolean v7Compatible = false;
	
	protected RestoreSet()
	{
	}
	
	/**
	 * Creates a RestoreSet object.
	 * @param pi ProjectInfo object.
	 * @param bsi BackupSetInfo object.
	 * @param destID Destination ID of the restore destination.
	 */
	public RestoreSet(ProjectInfo pi, BackupSetInfo bsi, String destID)
	{
		// The delegate runs with a null working dir, so the working dir is taken from the backup
		// set only after construction.
		this(pi, bsi, destID, null);
		BackupSet bs = getBackupSet();
		workingDir = bs != null ? bs.getWorkingDir() : null;
	}

	/**
	 * Creates a RestoreSet object.
	 * @param pi ProjectInfo object.
	 * @param bsi BackupSetInfo object.
	 * @param destID Destination ID of the restore destination.
	 * @param workingDir Working directory of the machine
	 * where the restored data will be downloaded to
	 * temporarily.
	 */
	public RestoreSet(ProjectInfo pi, BackupSetInfo bsi, String destID,
			String workingDir)
	{
		if (pi == null)
		{
			throw new IllegalArgumentException("[RestoreSet] ProjectInfo cannot be null.");
		}
		if (bsi == null)
		{
			throw new IllegalArgumentException("[RestoreSet] BackupSetList.Info cannot be null.");
		}
		if (destID == null)
		{
			throw new IllegalArgumentException("[RestoreSet] Destination ID cannot be null.");
		}

		// This must run first: createRemoteBDB needs projectInfo, backupSetInfo and destinationID.
		initialize(pi, bsi, destID, workingDir);

		// create the remote BDB
		cloudRemoteBDB = createRemoteBDB();

		// create the CloudRestoreListUtil object
		cloudRestoreListUtil = new CloudRestoreListUtil(cloudRemoteBDB);
		
		// This must follow createRemoteBDB, because setBackupJob reads the job version through
		// cloudRemoteBDB to set v7Compatible.
		setBackupJob("Current");
    }
	
	/**
	 * Initializes the fields of this restore set.
	 * @param pi The ProjectInfo object of the user profile.
	 * @param bsi The Info object of the associated backup set.
	 * @param destID The destination id of the restore destination
	 * @param workingDir Working directory of the machine
	 * where the restored data will be downloaded to temporarily.
	 */
	protected final void initialize(ProjectInfo pi, BackupSetInfo bsi,
			String destID, String workingDir)
	{
		projectInfo = pi;
		backupSetInfo = bsi;
		destinationID = destID;
    	this.workingDir = workingDir;
		// Milliseconds since the epoch as a decimal string, so sets created in the same
		// millisecond get the same ID.
		restoreID = Long.toString(System.currentTimeMillis()); // unique
		selectedSrc = new ArrayList<RestoreFile>();
		deselectedSrc = new ArrayList<RestoreFile>();
		filters = new ArrayList<Filter>();
	}

	/**
	 * Creates and returns the remote BDB of the backup set at the restore destination.
	 */
	protected CloudRemoteBDB createRemoteBDB()
	{
		BackupSet bs = getBackupSet();
		if (bs == null)
		{
			throw new RuntimeException("[RestoreSet.createRemoteBDB] BackupSet cannot be null.");
		}
	
		ProjectInfo pi = bs.getProjectInfo();
		if (pi == null)
		{
			throw new RuntimeException("[RestoreSet.createRemoteBDB] ProjectInfo cannot be null.");
		}

		AbstractDestination dest = bs.getDestinationSettings().getDestination(destinationID);
		if (dest == null)
		{
			throw new RuntimeException("[RestoreSet.createRemoteBDB] Cannot find the destination specified. ID: " + destinationID);
		}
		
		return pi.getRemoteBDB(bs, "", "", new BackupSetEvent(), dest);
	}

	public void destroyCloudRemoteBDB()
	{
		destroyCloudRemoteBDB(false);
	}
	
	public void destroyCloudRemoteBDB(boolean isCancelThread)
	{
		try
		{
			if (cloudRemoteBDB != null)
			{
				cloudRemoteBDB.destroy(isCancelThread);
			}
		}
		finally
		{
			// The references are cleared even if destroy throws. Afterwards doUserSelect loads no
			// children and setBackupJob throws.
			cloudRemoteBDB = null;
			cloudRestoreListUtil = null;
		}
	}
	
	public CloudRemoteBDB getCloudRemoteBDB()
	{
		return cloudRemoteBDB;
	}
	
	public CloudRestoreListUtil getCloudRestoreListUtil()
	{
		return cloudRestoreListUtil;
	}
	
    public String getDestinationID()
	{
    	return destinationID;
    }

    /**
	 * Sets the restore id of this restore set.
	 */
	public void setRestoreID(String restoreID)
	{
		this.restoreID = restoreID;
	}
	
	/**
	 * Returns the restore id of this restore set.
	 */
	public String getRestoreID()
	{
		return restoreID;
	}

	/**
     * Sets the selected sources to be restored.
     */
    public void setSelectedSrc(ArrayList<RestoreFile> selectedSrc)
	{
    	this.selectedSrc = selectedSrc;
    }

    /**
     * Returns a list of <code>RestoreFile</code> which are explicitly selected
     * as sources to be restored. NOTE: regular expression 
     * filters are ignored by this method.
     */
    public ArrayList<RestoreFile> getSelectedSrc()
	{
    	// This sorts the stored list in place, case-insensitively by full path, and returns the
    	// live list rather than a copy.
    	java.util.Collections.sort(selectedSrc, fileComparator);
    	return selectedSrc;
    }

    /**
     * Sets deselected sources which are deselected by user from selected list.
     */
    public void setDeselectedSrc(ArrayList<RestoreFile> deselectedSrc)
	{
		this.deselectedSrc = deselectedSrc;
	}

    /**
     * @return Returns a list of <code>RestoreFile</code> which are explicity deselected sources.
     */
    public ArrayList<RestoreFile> getDeselectedSrc()
	{
    	java.util.Collections.sort(deselectedSrc, fileComparator);
    	return deselectedSrc;
    }

    /**
     * Sets the filters to be applied to sources.
     * The object stored in the list must be <code>Filter</code>.
     */
    public void setFilter(ArrayList<Filter> filters)
	{
    	this.filters = filters;
    }

    /**
     * @return Returns a list of <code>Filter</code> to be applied to sources.
     */
    public ArrayList<Filter> getFilter()
	{
    	return filters;
    }

    /**
     * Returns all root nodes as Strings.
     * @return an ArrayList of root nodes as Strings.
     * Returns an empty ArrayList if no sources are specified.
     */
    public ArrayList getRootSources()
	{
		ArrayList sources = new ArrayList(128);

	    for (RestoreFile rf:selectedSrc)
	    {
			String fname = rf.getFullPath();
			String parent;
			File f = new File(fname);
			
			parent = f.getParent();
		    // A selected root: for non-"FILE" types the result is the single entry ""
		    // (everything); for "FILE" it adds nothing.
		    if (parent == null)
		    {
				if (!"FILE".equals(getType()))
				{
					// if one of the src does not have parent,
					// it is the root, so just return the ALL
					sources.clear();
					sources.add("");
					return sources;
				}
		    }
			else if ("Microsoft Exchange Server".equals(backupSetInfo.getType()) || "VMware Virtualization".equals(backupSetInfo.getType()))
			{
				sources.add(parent);
			}
		    else
		    {
		    	// On Windows the parent is canonicalized so the same folder spelled differently
		    	// collapses in removeDuplicate. On IOException the raw parent is kept.
		    	if (AppConfig.IS_WINDOWS)
		    	{
		    		try
		    		{
		    			File pf = new File(parent);
		    			parent = pf.getCanonicalPath();
		    		}
		    		catch (java.io.IOException ioe)
					{
		    			System.out.println(ioe.getMessage() + " : " + parent);
					}
				}
		    	
				sources.add(parent);
		    }
	    }

	    // get the root dir from filters
	    for (Filter filter:filters)
	    {
			String filterFname = filter.getTopDir();
			File tmp = new File(filterFname);
			File parent = tmp.getParentFile();
			
			if (parent != null)
			{
				// The trailing separator is stripped only when there is a parent, so roots such as
				// "/" or "C:\" keep it.
				if (filterFname.endsWith(File.separator))
				{
					filterFname = filterFname.substring(0, filterFname.length() - 1);
				}
			}
			
			// Precedence is (A && B) || (C && D). A path that starts with neither "/" nor the
			// two-backslash prefix is always added. Otherwise it is added only if it is not a bare
			// root and its parent is not one. Example: "/home/user" is added, while "/home" and
			// "/" are skipped.
			if (!filterFname.startsWith("\\\\") && !filterFname.startsWith("/") || 
				!("\\\\".equals(filterFname) || "/".equals(filterFname)) && 
				!(new File(filterFname).getParent().equals("\\\\") || new File(filterFname).getParent().equals("/")))
			{
				File tmpFile = new File(filterFname);
				if (AppConfig.IS_WINDOWS)
				{
					try
					{
						filterFname = tmpFile.getCanonicalPath();
					}
					catch (Exception e)
					{
						filterFname = tmpFile.getAbsolutePath();
					}
				}
				sources.add(filterFname);
			}
	    }

	    removeDuplicate(sources);
		return sources;
    }
	
	/**
	 * Removes redundant sources. For example, a list of (/sales /sales/report.doc)
	 * will be reduced to (/sales).
	 */
	public void removeDuplicate(java.util.List list)
	{
		// After every removal the scan restarts through recursion, so the depth grows with the
		// number of removals. Example: (/sales, /sales/report.doc) hits isPathPrefix(e2, e1) and
		// removes index 1.
		for (int i=0;i<list.size();i++)
		{
			for (int j=i+1;j<list.size();j++)
			{
				String e1 = (String)list.get(i);
				String e2 = (String)list.get(j);

				File f1 = new File(e1);
				File f2 = new File(e2);
				
				if (f1.equals(f2))
				{
					list.remove(i);
					removeDuplicate(list);
					return;
				}
				
				if (isPathPrefix(e1, e2))
				{
					// e2 is e1 or an ancestor of e1
					
					File parent1 = f1.getParentFile();
					File parent2 = f2.getParentFile();
					
					// Entries that share a non-null parent are left as they are and are not
					// collapsed.
					if (parent2 != null && parent1 != null && parent1.equals(parent2))
					{
						continue;
					}
					
					list.remove(i);
					removeDuplicate(list);
					return;
				}
				
				if (isPathPrefix(e2, e1))
				{
					// e1 is e2 or an ancestor of e2
					
					File parent1 = f1.getParentFile();
					File parent2 = f2.getParentFile();
					
					if (parent2 != null && parent1 != null && parent1.equals(parent2))
					{
						continue;
					}
					
					list.remove(j);
					removeDuplicate(list);
					return;
				}
			}
		}
	}

    /**
     * Returns <code>true</code>
     * if the specified <code>File</code>
     * is an existing directory that any of the
     * filters gives the status 0 or 1.
     * 
     * @param f the file to be examined.
     * @return <code>true</code> if the file is matched by a filter;
     * <code>false</code>, otherwise.
     */
    public boolean isFiltered(File f)
	{
    	return isFiltered(f, AppConfig.IS_WINDOWS);
    }
	
    public boolean isFiltered(File f, boolean ignoreCase)
	{
		for (Filter filter:filters)
		{
			// Only an existing directory can match; a null file or an empty filter list gives
			// false.
			int status;
		    if(f != null
			    && FileUtil.isDirectory(f)
			    && ( ((status = filter.getStatus(f, ignoreCase)) == 0)|| 
			    	 (status == 1)) )
		    {
		    	return true;
		    }
		}
		return false;
    }

	/**
	 * Returns <code>true</code> if ArrayList <code>list</code> holds a descendant
	 * of the specified <code>RestoreFile f</code>, i.e. a file with a longer path
	 * whose chain of parent restore files leads to <code>f</code>,
	 * <code>false</code>, otherwise.
	 *
	 * @param f RestoreFile
	 * @param list ArrayList to be searched for
	 * @return <code>true</code> if <code>list</code> holds a descendant of <code>f</code>,
	 * <code>false</code>, otherwise.
	 */
	private boolean hasSelectedAncestor(RestoreFile f, ArrayList<RestoreFile> list)
	{
		String fname = f.getFullPath();

		for (RestoreFile pf:list)
		{
			String parentname = pf.getFullPath();

			// Despite the name, this looks for a strict descendant of f by path. It counts only if
			// its parent restore file chain reaches the same backup file as f.
			if (isPathPrefix(parentname, fname) && (parentname.length() > fname.length()))
			{
				// pf is a descendant of f
				while (pf != null)
				{
					if (isSameBackupFile(pf, f))
					{
						// an exact match
						return true;
					}

					pf = pf.getParentRestoreFile();
				}
			}
		}

		return false;
	}

    /**
	 * Returns <code>true</code> if any descendant of the specified <code>RestoreFile</code>
	 * is found in the selectedSrc or deselectedSrc list,
	 * <code>false</code>, otherwise.
	 */
    public boolean isPartial(RestoreFile f)
	{
		if (hasSelectedAncestor(f, selectedSrc) || hasSelectedAncestor(f, deselectedSrc))
		{
			return true;
		}
		
		return false;
    }
    
    public static boolean isSameBackupFile(RestoreFile rf1, RestoreFile rf2)
    {
    	// All five getters on rf1 must return non-null, since equals is called on them.
    	if (rf1.getFullPath().equals(rf2.getFullPath()) &&
    		rf1.getBackupJob().equals(rf2.getBackupJob()) &&
    		rf1.getInBackupJob().equals(rf2.getInBackupJob()) &&
    		rf1.getFullBackupJob().equals(rf2.getFullBackupJob()) &&
    		rf1.getType().equals(rf2.getType()))
    	{
    		return true;
    	}
    	
    	return false;
    }

    /**
     * Returns <code>true</code>
     * if the specified
     * <code>RestoreFile</code> f
     * is selected for restore.
     * The file is considered selected if one or
     * all of the following is true:
     * <ul>
     * <li> it is not excluded by any filters
     * <li> it is an ancestor of an explicitly selected src
     * </ul>
     * otherwise, it is not selected.
     */
    public boolean isSelected(RestoreFile f)
	{
		String fname = f.getFullPath();
		File file = new File(fname);

		// first, check if this file is explicitly
		// filtered out
		int status = Filter.getStatus(filters, file);
		// Filters are checked before the lists: status 0 always includes, status 1 always
		// excludes, and any other status falls through to the explicit selections.
		if (status == 0)
		{
			return true;
		}
		else if (status == 1)
		{
			return false;
		}

		// check if this file selected is selected by a higher-level
		// ancestor or itself
		RestoreFile parentFile = getSelectedBy(f);
		if (parentFile == null)
		{
			// no ancestor has been marked
			return false;
		}

		// check if this file is deselected by a higher-level
		// ancestor. This also covers the case if f itself has
		// been previously deselected
		RestoreFile deselectedBy = findDeselectedAncestor(f);
		if (deselectedBy == null)
		{
			// not deselected by any of its ancestor
			// so it is selected
			return true;
		}

		// A tie goes to the deselection. Example: selected /a and deselected /a/b give /a/b/c not
		// selected (2 < 4); adding selection /a/b/c makes it selected (6 > 4).
		String parentPath = parentFile.getFullPath();
		if (parentPath.length() > deselectedBy.getFullPath().length())
		{
			// ancestor explicitly selected has higher priority
			// than ancestor explicitly deselected
			// so f has not been explicitly deselected
			return true;
		}

		// f has been deselected by one of its ancestor
    	return false;
    }

	/**
	 * Marks the specified <code>RestoreFile</code> and all files below it for restore.
	 *
	 * Note: NOT FILTER AWARE!
	 */
	public void selectAll(RestoreFile f)
	{
		boolean partial;
		boolean selected = isSelected(f);

		// The number of doUserSelect calls in each branch depends on the exact transitions in
		// doUserSelect(RestoreFile); changing those transitions changes the outcome here.
		if ((partial = isPartial(f)))
		{
			if (selected)
			{
				doUserSelect(f);
				doUserSelect(f);
			}
			else
			{
				doUserSelect(f);
			}
		}
		else
		{
			if (selected)
			{
				// done!
				return;
			}
		}
		doUserSelect(f);
	}

	/**
	 * Unmarks the specified <code>RestoreFile</code> and all files below it from restore.
	 *
	 * NOTE: NOT FILTER AWARE!
	 */
	public void deselectAll(RestoreFile f)
	{
		boolean partial;
		boolean selected = isSelected(f);

		if ((partial = isPartial(f)))
		{
			if (!selected)
			{
				doUserSelect(f);
				return;
			}
			doUserSelect(f);

			// After one toggle f may still be partial, so the state is read again before deciding
			// on a second toggle.
			selected = isSelected(f);
			if ((partial = isPartial(f)))
			{
				if (!selected)
				{
					doUserSelect(f);
				}
			}
		}
		else
		{
			// must be selected to be unselected
			if (selected)
			{
				// unmark it
				doUserSelect(f);
			}
		}
	}

	/**
	 * Builds a <code>RestoreFile</code> from the given path, backup jobs and type
	 * and applies the user selection on it.
	 */
	public void doUserSelect(String fullPath, String bj, String ibj, String type)
	{
		// No parent restore file is linked, so parent-chain checks only see f itself.
		RestoreFile f = new RestoreFile();
		f.setFullPath(fullPath);
		f.setBackupJob(bj);
		f.setInBackupJob(ibj);
		f.setType(type);
		doUserSelect(f);
	}
	
	private void addDeselected(RestoreFile rf)
	{
		deselectedSrc.add(rf);
	}
	
	private void addSelected(RestoreFile rf)
	{
		selectedSrc.add(rf);
	}
	
	private void removeSameBackupFiles(RestoreFile rf, ArrayList<RestoreFile> list)
	{
		if (rf == null || list == null)
		{
			return;
		}
		
		for (int i=0;i<list.size();i++)
		{
			RestoreFile rf1 = list.get(i);
			
			if (!isPathPrefix(rf1.getFullPath(), rf.getFullPath()))
			{
				continue;
			}
			
			RestoreFile tmp = rf1;
			// This removes every entry at or below rf whose parent chain contains the same backup
			// file as rf. Decrementing i keeps the next element from being skipped.
			do
			{
				if (isSameBackupFile(rf, tmp))
				{
					list.remove(i);
					i--;
					break;
				}
				tmp = tmp.getParentRestoreFile();
			}
			while (tmp != null);
		}
	}

	private void removeDeselected(RestoreFile rf)
	{
		removeSameBackupFiles(rf, deselectedSrc);
	}
	
	private static boolean removeFirstSameBackupFile(RestoreFile rf, ArrayList<RestoreFile> list)
	{
		if (rf == null)
		{
			return false;
		}
		
		if (list == null)
		{
			return false;
		}

		// Only the first match is removed; the result tells the caller whether rf was an explicit
		// entry.
		for (int i=0;i<list.size();i++)
		{
			RestoreFile f = (RestoreFile)list.get(i);
			if (isSameBackupFile(rf, f))
			{
				list.remove(i);
				return true;
			}
		}
		
		return false;
	}

	private boolean removeSelected(RestoreFile rf)
	{
    	return removeFirstSameBackupFile(rf, selectedSrc);
    }

	public void doUserSelect(RestoreFile f)
	{
		if (f == null)
		{
			return;
		}
		
		boolean partial;
		boolean selected = isSelected(f);

		// doUserSelect acts as a toggle whose effect depends on the current state. Not partial and
		// not selected: removing an explicit deselection is enough, otherwise f becomes an
		// explicit selection.
		if (!(partial = isPartial(f)) && !selected)
		{
			if (removeFirstSameBackupFile(f, deselectedSrc))
			{
				// explicitly deselected, remove it!
				return;
			}
			
			// mark it!
			addSelected(f);
			return;
		}
		
		// Not partial and selected: removing an explicit selection of f is enough, otherwise f is
		// covered by an ancestor and has to be recorded as deselected.
		if (!partial && selected)
		{
			// all its descendant are selected!
			if (removeSelected(f))
			{
				return;
			}
			addDeselected(f);
			return;
		}
		
		// partial!
		if (!selected)
		{
			removeSameBackupFiles(f, selectedSrc);
			// remove deselected
			removeDeselected(f);

			// need to test again!
			if (!isSelected(f))
			{
				return;
			}
		}
		else
		{
			// Partial and selected: push the selection down to f's immediate children so that f
			// itself can be deselected or unselected. Each child is linked to f first, because
			// isSelected walks the parent restore file chain to find deselected ancestors.
			// Children are added before removeDeselected runs, so a child already covered by a
			// deselected entry is not added. When cloudRestoreListUtil is null (after
			// destroyCloudRemoteBDB), no children are loaded.
			List<RestoreFile> cList = new ArrayList();
			RestoreFile pfile = f;
			if (cloudRestoreListUtil != null)
			{
				cloudRestoreListUtil.loadRestoreFiles(getBackupJob(), (ArrayList) cList, f.getFullPath(), f.getVirtualPath(), 0, -1, "ALL", null,
							"", backupJob.equals("") ? "ALL" : "");
			}
			for (RestoreFile cf: cList)
			{
				cf.setParentRestoreFile(pfile);
			}
			for (RestoreFile cf: cList)
			{
				if (isSelected(cf))
				{
					addSelected(cf);
				}
			}
			removeDeselected(f);
			RestoreFile edu = getSelectedBy(f);
			// If f was itself an explicit selection, dropping it is enough because the children
			// now carry the selection. Otherwise f falls through and is recorded as deselected.
			if (edu != null && isSameBackupFile(edu, f))
			{
				removeSelected(edu);
				return;
			}
		}
		
		addDeselected(f);
	}
	
	/**
	 * Returns the selectedSrc RestoreFile that selects <code>RestoreFile f</code>.
	 *
	 * @param f The RestoreFile to test for
	 * @return The RestoreFile that selects <code>f</code>, <code>null</code> if none found.
	 *
	 * <p>this is needed in getSelected because i need to check whether a deselected node
	 * is an ancestor (has higher priority) than a selected node</p>
	 */
	public RestoreFile getSelectedBy(RestoreFile f)
	{
		ArrayList<RestoreFile> list = selectedSrc;

		if (f == null)
		{
			return null;
		}

		if (list == null)
		{
			// no selected source!
			return null;
		}

		String fname = f.getFullPath();
		File file = new File(fname);

		RestoreFile best = null; // record the best match in list
		String bestname = "";          // record the filename

		// look for longest path that is f or an ancestor of f
		for (RestoreFile rf:list)
		{
			String parentName = rf.getFullPath();
			
			if (isPathPrefix(fname, parentName))
			{
				// Longest match wins; ties keep the earlier entry. An entry with the same path
				// only counts if its backup job passes testBackupJob.
				if (bestname.length() < parentName.length())
				{
					File parent = new File(parentName);
					if (file.equals(parent))
					{
						// cope with backup job
						if (testBackupJob(f, rf))
						{
							bestname = parentName;
							best = rf;
						}
					}
					else
					{
						if (file.getParentFile() == null || parent.getParentFile() == null ||
								!file.getParentFile().equals(parent.getParentFile()))
						{
							// cope with root dir
							bestname = parentName;
							best = rf;
						}
					}
				}
			}
		}

		return best;
	}

	private boolean testBackupJob(RestoreFile f, RestoreFile rf)
	{
		String v1 = f.getBackupJob();
		String v2 = rf.getBackupJob();

		// "ALL" or the fixed timestamp constant on either side matches any job; otherwise the
		// strings must be equal, and v1 must not be null.
		if ("ALL".equals(v1) || "ALL".equals(v2))
		{
			return true;
		}
		else if ("1970-01-01-00-00-00".equals(v1) || "1970-01-01-00-00-00".equals(v2))
		{
			return true;
		}

		return v1.equals(v2);
	}

    /**
     * Walks up from rf through its parent restore files and returns
     * the first entry of the deselected list that is the same backup
     * file as rf or one of its ancestors.
     */
    private RestoreFile findDeselectedAncestor(RestoreFile rf)
	{
		RestoreFile child = rf;

		while (child != null)
	    {
	    	for (RestoreFile pf:deselectedSrc)
	    	{
				// be specific to make sure backup job have to match
		    	if (isSameBackupFile(child, pf))
		    	{
		    		return pf;
				}
			}
			child = child.getParentRestoreFile();
		}

		return null;
    }

    /**
     * Gets the name of the restore set.
     */
    public String toString()
	{
		return backupSetInfo.getName();
    }

    /**
	 * Checks if the second path is the first path
	 * or one of its ancestors. Letters are compared
	 * ignoring case when AppConfig.IS_WINDOWS is set.
	 */
	private final boolean isPathPrefix(String first, String second)
	{
		if (first == null || second == null)
		{
			return false;
		}
		
		// A candidate ancestor cannot be longer than the path. The first second.length() chars
		// must match, then isParentPath confirms the boundary. Example: "/salesX" against "/sales"
		// passes the char loop but fails isParentPath.
		if (second.length() > first.length())
		{
			return false;
		}
		
		char[] r1 = first.toCharArray();
		char[] r2 = second.toCharArray();
		
		int len1 = first.length();
		int len2 = second.length();

		int len = len1 < len2 ? len1 : len2;
		
		for (int i=0;i<len;i++)
		{
			char c1 = r1[i];
			char c2 = r2[i];

			// cope with windows, ignore case
			if (c1 == c2 || 
				(AppConfig.IS_WINDOWS && c1 + 32 == c2 && 'A' <= c1 && c1 <= 'Z' && 'a' <= c2 && c2 <= 'z') ||
				(AppConfig.IS_WINDOWS && c2 + 32 == c1 && 'A' <= c2 && c2 <= 'Z' && 'a' <= c1 && c1 <= 'z'))
			{
				continue;
			}
			return false;
		}

		// check that it is true parent-child relationship
		return isParentPath(first, second);
    }
	
	public boolean isParentPath(String path1, String path2)
	{
		// This is true for equal strings or when path2 is a strict ancestor of path1 by File
		// comparison, which uses the platform's case rules.
		if(path1.equals(path2))
		{
			return true;
		}
		File file1 = new File(path1);
		File file2 = new File(path2);
		File parent = file1.getParentFile();
		while(parent != null)
		{
			if(parent.equals(file2))
			{
				return true;
			}
			parent = parent.getParentFile();
		}
		return false;
	}
    
	/**
	 * Returns <code>true</code> if the specified <code>RestoreFile f</code> is selectable,
	 * <code>false</code>, otherwise.
	 *
	 * @param f the file to be examined.
	 * @param list the list to be examined.
	 * @return <code>true</code> if the specified <code>RestoreFile f</code> is selectable,
	 * <code>false</code>, otherwise.
	 *
	 * <pre><code>
	 * selectable	= true
	 *	 not found
	 *   found, same backup file
	 *	 found, not same backup file, not same path
	 *
	 * not selectable = false
	 *   found, not same backup file, but same path
	 * </code></pre>
	 */
	public boolean isSelectable(RestoreFile f, ArrayList<RestoreFile> list)
	{
		String fn = f.getFullPath();
		for (RestoreFile tf:list)
		{
			// The first hit in list order decides: an exact match returns true even if a later
			// entry with the same path conflicts.
			if (isSameBackupFile(tf, f))
			{
				// found exactly it
				return true;
			}

			String tfn = tf.getFullPath();
			if (tfn.equals(fn) && (f.isDir() || tf.isDir()))
			{
				// not the same file, but a path conflicts
				return false;
			}
		}
		return true;
	}

	public boolean isSelectable(RestoreFile f)
	{
		if (f == null)
		{
			return false;
		}

		if (isSelectable(f, selectedSrc))
		{
			return true;
		}

		return false;
	}

    /**
     * Returns the backup set this restore set belongs to.
     */
    public BackupSet getBackupSet()
	{
    	return projectInfo.getProfile().getBackupSetByID(getBackupSetID());
	}
    
	/**
	 * Returns the backup set's name.
	 */
	public String getName()
	{
		return backupSetInfo.getName();
	}
	
	public final String getBackupSetID()
	{
		return backupSetInfo.getID();
	}
    
	/**
	 * Sets the backup job to restore from.
	 */
	public final void setBackupJob(String inBackupJob)
	{
		// backupJob is assigned before the lookup, so it stays changed even when the lookup
		// throws. The lookup needs cloudRemoteBDB, and any exception is rethrown as a
		// RuntimeException carrying only the message.
		backupJob = inBackupJob;
		// read the version of the backup job to know if its data is v7 compatible
		try
		{
			RemoteDB remoteDB = cloudRemoteBDB.getRemoteDB();
			BackupJobInfo bji = remoteDB.getBackupJobInfo(inBackupJob);
			String verStr = (bji != null) ? bji.getVersion() : "";
	        // This is only true for OBC projects whose job version is at least "7.x"; a missing
	        // job gives an empty version.
	        v7Compatible = projectInfo.isOBC() && verStr != null && VersionUtil.isVersionAtLeast(verStr, "7.x", false, true);
		}
		catch(Exception e)
		{
			throw new RuntimeException(e.getMessage());
		}
	}
	
	
	/**
	 * get the back job
	 */
	public final String getBackupJob()
	{
		return backupJob;
	}
	

	/**
	 * Returns the backup set's backup set type.
	 */
	public String getType()
	{
		return backupSetInfo.getType();
	}
	
	public boolean isRestorePermission()
	{
		final RestoreSet rs = this;
		String type = rs.getBackupSetInfo().getType();
		// These types are always reported as permitted, whatever restorePermission holds.
		boolean lnd = ("Microsoft Exchange Mail (MAPI)".equals(type) ||
					   "VMware Virtualization".equals(type) ||
					   "Microsoft Windows Virtualization".equals(type));
		
		if (!lnd && !restorePermission)
		{
			return false;
		}

		return true;
	}

	/**
	 * @param b the restore permission
	 */
	public void setRestorePermission(boolean b)
	{
		restorePermission = b;
	}

	/**
	 * Returns the BackupSetInfo object of the backup set.
	 */
	public BackupSetInfo getBackupSetInfo()
	{
		return backupSetInfo;
	}

    /**
     * Compares the fields of this restore set with those of obj.
     */
	public boolean equals(Object obj)
	{
		if (obj == null || !(obj instanceof RestoreSet))
		{
			return false;
		}

		RestoreSet rs = (RestoreSet)obj;
		return  	(projectInfo == null ? rs.projectInfo == null : projectInfo.equals(rs.projectInfo)) &&
						StringUtil.isEqual(restoreID, rs.restoreID) &&
						ListUtil.isEqual(selectedSrc, rs.selectedSrc) &&
						ListUtil.isEqual(deselectedSrc, rs.deselectedSrc) &&
						ListUtil.isEqual(filters, rs.filters) &&
						(backupSetInfo == null ? rs.backupSetInfo == null : backupSetInfo.equals(rs.backupSetInfo)) &&
						StringUtil.isEqual(destinationID, rs.destinationID) &&
						StringUtil.isEqual(workingDir, rs.workingDir) &&
						(cloudRemoteBDB == null ? rs.cloudRemoteBDB == null : cloudRemoteBDB.equals(rs.cloudRemoteBDB)) &&
						StringUtil.isEqual(backupJob, rs.backupJob) &&
						(restorePermission == rs.restorePermission) &&
						(crypto == null ? rs.crypto == null : crypto.equals(rs.crypto));
	}

	public int hashCode()
	{
		return restoreID == null ? 0 : restoreID.hashCode();
	}

	/**
	 * Clones a restore set. The file lists, filters, backup set info and crypto
	 * are copied; the remote BDB is shared.
	 */
	public Object clone()
	{
		// projectInfo and cloudRemoteBDB are shared with the original, so destroying the BDB
		// through one affects both. v7Compatible is copied and cloudRestoreListUtil is shared.
		RestoreSet cloned = new RestoreSet();

		cloned.projectInfo    = projectInfo;
		cloned.restoreID      = restoreID;
		cloned.selectedSrc    = cloneFileList(selectedSrc);
		cloned.deselectedSrc  = cloneFileList(deselectedSrc);
		ArrayList clonedFilters = new ArrayList();
		for (Filter filter : filters)
		{
			clonedFilters.add(filter.duplicate());
		}
		cloned.filters        = clonedFilters;
		cloned.backupSetInfo  = (BackupSetInfo) backupSetInfo.clone();
		cloned.destinationID  = destinationID;
		cloned.workingDir     = workingDir;

		cloned.cloudRemoteBDB = cloudRemoteBDB;
		cloned.cloudRestoreListUtil = cloudRestoreListUtil;
		cloned.v7Compatible = v7Compatible;

		cloned.backupJob = backupJob;
		cloned.restorePermission = restorePermission;
		cloned.crypto = (crypto != null ? crypto.copy() : null);

		return cloned;
	}

	private static ArrayList<RestoreFile> cloneFileList(ArrayList<RestoreFile> al)
	{
		ArrayList<RestoreFile> cloned = new ArrayList<RestoreFile>();
		for (RestoreFile rf : al)
		{
			cloned.add((RestoreFile) rf.clone());
		}

		return cloned;
	}

	public String getUserHome()
	{
		return FileUtil.getUserHome((String) null);
	}

	public boolean isPathSelected(String path)
	{
		return isPathSelected(path, false);
	}
	
	private boolean markSelectedPaths(String path, ArrayList<RestoreFile> list,
										boolean marked1, ComboItem item, boolean marked2)
	{
		for (RestoreFile rf:list)
		{
			String sub = rf.getFullPath();
			if (!isPathPrefix(path, sub) || path.length() < sub.length())
			{
				continue;
			}
			else
			{
				// item holds the longest matching path seen so far across both calls. An entry
				// only wins if it is strictly longer, so in this method an equal-length deselected
				// entry does not override a selected one.
				if (item.getValue().length() < sub.length())
				{
					File file1 = new File(sub);
					File file2 = new File(path);

					while (file2 != null)
					{
						if (file2.equals(file1))
						{
							item.setValue(sub);
							marked2 = marked1;
							break;
						}
						
						file2 = file2.getParentFile();
					}
				}
			}
		}
		return marked2;
	}

	public boolean isPathSelected(String path, boolean isEmptySelectedSourceOKForAll)
	{
		// With the flag set, an empty selection means everything is selected, even before filters
		// are checked.
		if (isEmptySelectedSourceOKForAll && selectedSrc.size() == 0)
		{
			return true;
		}

		File f = new File(path);
		int status = Filter.getStatus(filters, f);

		if (status == 0)
		{
			return true;
		}
		else if (status == 1)
		{
			return false;
		}

		ComboItem item = new ComboItem("");
		// Selected entries first, then deselected ones: whichever list holds the deepest entry
		// that is the path or its ancestor decides. Backup jobs are not compared.
		boolean selected = markSelectedPaths(path, selectedSrc, true, item, false);
		selected = markSelectedPaths(path, deselectedSrc, false, item, selected);
		

		return selected;
	}

	private boolean hasDescendantIn(String path, ArrayList<RestoreFile> list)
	{
		File f = new File(path);
		for (RestoreFile rf:list)
		{
			String sub = rf.getFullPath();

			if (isPathPrefix(sub, path) && sub.length() > path.length())
			{
				File subF = new File(sub);
				while (subF != null)
				{
					if (subF.equals(f))
					{
						return true;
					}
					
					subF = subF.getParentFile();
				}
			}
		}

		return false;
	}
	
	public boolean isPathPartial(String path)
	{
		if (hasDescendantIn(path, selectedSrc) || hasDescendantIn(path, deselectedSrc))
		{
			return true;
		}
		
		return false;
	}
	
    
    private String workingDir;
    public String getWorkingDir()
    {
    	return workingDir;
    }
    
    public void setWorkingDir(String workingDir)
    {
    	this.workingDir = workingDir;
	}

	public String getRoot()
	{
		return null;
	}

	public String getVersion()
	{
		return backupSetInfo.getVersion();
	}

	public File getTempDir()
	{
		// A null working dir falls back to the system temp dir.
		String wdPath = getWorkingDir();
		File workingDir = wdPath != null ? new File(wdPath) : null;
		if (workingDir != null && FileUtil.isDirectory(workingDir))
		{
			return workingDir;
		}
		else
		{
			// fall back to the system temp dir
			return new File(systemTempDir);
		}
	}
	
	public String getRestoreWorkingDirName()
	{
		String type = getType();
		if ("Microsoft Exchange Mail".equals(type) || "Microsoft Exchange Mail (MAPI)".equals(type))
		{
			return "RestoreMail";
		}
		else if ("Microsoft Exchange Server".equals(type) || "Microsoft SQL Server".equals(type) || "MySQL".equals(type))
		{
			return "RestoreDatabase";
		}
		else if ("ShadowProtect Bare Metal".equals(type))
		{
			return "RestoreVolume";
		}
		return "RestoreFile";
    }
	
	/**
	 * @return returns working directory,
	 *         [temp dir]/RestoreSet/[backup set id]/[restore working dir name]
	 */
	public File getRestoreTempWorkingDir()
	{
		return new File(getTempWorkingDir(), getRestoreWorkingDirName());
	}
    
    public File getTempWorkingDir()
    {
    	return getTempWorkingDir("RestoreSet");
	}
    
    public File getTempWorkingDir(String identifier)
    {
    	// getTempDir() is still called when the override is set. Example: temp dir /tmp with
    	// backup set ID 123 gives /tmp/RestoreSet/123.
    	File tempDir = getTempDir();
		if (enforcedTempDir != null)
		{
			tempDir = new File(enforcedTempDir);
		}

		File tempWorkingDir = new File(tempDir, identifier);
		File file = new File(tempWorkingDir, backupSetInfo.getID());
		
		return file;
    }

	private ProjectInfo projectInfo;

    public ProjectInfo getProjectInfo()
    {
		return projectInfo;
    }

	public EncryptionKeyFactory getCrypto()
	{
		// The result is cached on first use and not recomputed later, even if the destination ID
		// changes.
		if (crypto != null)
		{
			return crypto;
		}
		
		if (projectInfo == null)
		{
			return crypto = EncryptionKeyFactory.getDefault();
		}
		else
		{
			BackupSet bs = getBackupSet();
			if (bs == null)
			{
				return crypto = EncryptionKeyFactory.getDefault();
			}
			return crypto = bs.getCrypto(bs.getDestination(getDestinationID()));
		}
	}

	public boolean isDirExist(File restoreDir)
	{
		if (!FileUtil.isDirectory(restoreDir))
		{
			try
			{
				// This has a side effect: a missing directory is created. It returns false if
				// mkdirs throws or the directory is still absent.
				FileUtil.mkdirs(restoreDir);
			}
			catch (Exception e)
			{
				return false;
			}

			if (!FileUtil.isDirectory(restoreDir))
			{
				return false;
			}
		}
		return true;
	}

	public boolean checkWritable(File restoreDir)
	{
		if (!isDirExist(restoreDir))
		{
			return false;
		}

		// One byte is written to Test.tmp and the file is deleted afterwards; an existing file of
		// that name is overwritten and removed.
		File test = new File(restoreDir, "Test.tmp");
		OutputStream fos;
		try
		{
			fos = new FileOutputStream(test);
			try
			{
				fos.write(1);
			}
			finally
			{
				fos.close();
				test.delete();
			}
		}
		catch (IOException e)
		{
			return false;
		}

		return true;
	}

	public void checkDataSupportOriginalRestore() throws Exception
	{
		
	}
	
	public void checkDataSupportAlternateRestore()
	{
		
	}
	
	public void checkDataNotSupportRawRestoreOnly() throws Exception
	{	
		// Data compatible with v7 passes for every type. Otherwise the listed types, and Exchange
		// Server below the 2010 type, only support raw restore.
		if (isDataCompatibleToV7())
		{
			return;
		}
		else if ("Lotus Domino".equals(getType()) 
				 || "Lotus Notes".equals(getType())
				 || "Microsoft SQL Server".equals(getType())
				 || "Oracle Database Server".equals(getType())
				 || "ShadowProtect Bare Metal".equals(getType())
				 || "MySQL".equals(getType())
				 || ("Microsoft Exchange Server".equals(getType()) && !MSExchangeBackupManager.isExchange2010orAboveType(getVersion())))
		{
			throw new Exception(ObcRes.INSTANCE.getMessage("BACKUP_JOB_NOT_BY_V7_OR_ABOVE"));
		}
	}
	
	public boolean isDataCompatibleToV7()
	{
		// CBK projects always count as compatible; other projects rely on the flag set by
		// setBackupJob.
		if (projectInfo.isCBK() || v7Compatible)
		{
			return true;
		}
		
		return false;
	}
	
	/**
	 * Reference to backup set with information such
	 * as id and version.
	 */
	private BackupSetInfo backupSetInfo;
	
	private String restoreID;
	
	private ArrayList<RestoreFile> selectedSrc;
	private ArrayList<RestoreFile> deselectedSrc;
	private ArrayList<Filter> filters;

	private String destinationID = null;
  
	
	 /**
     * Comparator for {@link RestoreFile}.
     */
    private Comparator<RestoreFile> fileComparator = new Comparator<RestoreFile>()
    {
        public int compare(RestoreFile obj1, RestoreFile obj2)
        {
        	RestoreFile f1 = (RestoreFile) obj1;
        	RestoreFile f2 = (RestoreFile) obj2;
        	
            // toLowerCase uses the default locale.
            String name1 = f1.getFullPath().toLowerCase();
            String name2 = f2.getFullPath().toLowerCase();

			return name1.compareTo(name2);
		}   // end of compare
	};      // end of comparator

}
