package com.ixdaria.backup.cmd;

import com.ixdaria.afc.vssdatabase.VssFileDescriptor;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * One Hyper-V VM of a restore (HyperVRestoreConfig.getVmNode): the name it is restored as, its
 * GUID, its VSS file descriptors and, per restored file, a PathEntry (source folder, target folder,
 * file name). The alternate-location page (MSVMAlternateLocationPanel) fills it the way the 006
 * twin fills FileRestoreLocation (setMSVMInfo / setGuid / getFileEntries / putFileEntry /
 * setSnapshotPath): a target left empty restores the file to its source folder.
 */
public class HyperVVmNode
{
	private String vmName = "";
	private String guid = "";
	private String configFile = null;
	private ArrayList<VssFileDescriptor> descriptors = new ArrayList<VssFileDescriptor>();
	private HashMap<String, PathEntry> pathEntries = new HashMap<String, PathEntry>();
	private String snapshotPath = "";
	private String vhdPath = "";

	/**
	 * Sets the VM name and its files; every descriptor becomes a PathEntry restoring to its source
	 * folder until the page sets a target. configFile (may be null) names the VM's configuration
	 * file when the caller knows it.
	 */
	public void setVmInfo(String vmName, ArrayList<VssFileDescriptor> descriptors, String configFile)
	{
		this.vmName = vmName == null ? "" : vmName;
		this.configFile = configFile;
		this.descriptors = descriptors == null ? new ArrayList<VssFileDescriptor>() : descriptors;
		pathEntries.clear();
		for (VssFileDescriptor d : this.descriptors)
		{
			putPathEntry(d.getPath(), d.getFileSpec(), new PathEntry(d.getPath(), "", d.getFileSpec()));
		}
	}

	public String getVmName()
	{
		return vmName;
	}

	public ArrayList<VssFileDescriptor> getDescriptors()
	{
		return descriptors;
	}

	public String getConfigFile()
	{
		return configFile;
	}

	public void setGuid(String guid)
	{
		this.guid = guid;
	}

	public String getGuid()
	{
		return guid;
	}

	/** The VM id of the restore = its GUID. */
	public String getVmId()
	{
		return guid;
	}

	/** The restored files, keyed by source folder and file name (see putPathEntry); the live map. */
	public HashMap<String, PathEntry> getPathEntries()
	{
		return pathEntries;
	}

	/** Stores (or replaces) the entry of the file fileName in the source folder sourcePath. */
	public void putPathEntry(String sourcePath, String fileName, PathEntry entry)
	{
		pathEntries.put(toKey(sourcePath, fileName), entry);
	}

	/** The first entry whose file name ends with the given suffix (e.g. ".xml"), or null. */
	public PathEntry findEntry(String suffix)
	{
		for (PathEntry e : pathEntries.values())
		{
			if (e.getLabel().toLowerCase().endsWith(suffix.toLowerCase()))
			{
				return e;
			}
		}
		return null;
	}

	public String getSnapshotPath()
	{
		return snapshotPath;
	}

	public void setSnapshotPath(String snapshotPath)
	{
		this.snapshotPath = snapshotPath;
	}

	public String getVhdPath()
	{
		return vhdPath;
	}

	public void setVhdPath(String vhdPath)
	{
		this.vhdPath = vhdPath;
	}

	private static String toKey(String sourcePath, String fileName)
	{
		String dir = sourcePath == null ? "" : sourcePath;
		if (!dir.endsWith("\\"))
		{
			dir += "\\";
		}
		return (dir + (fileName == null ? "" : fileName)).toUpperCase();
	}
}
