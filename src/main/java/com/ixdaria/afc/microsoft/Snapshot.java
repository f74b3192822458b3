package com.ixdaria.afc.microsoft;

import java.util.ArrayList;

/**
 * A collection of Hyper-V snapshot data.
 */
public class Snapshot
{
	private String vmID = null;
	private String snapshotID = null;
	private String snapshotName = null;
	private String type = null;
	private ArrayList snapshotDisks = new ArrayList();

	/**
	 * Constructor.
	 */
	public Snapshot(String vmID, String snapshotID, String snapshotName, String type)
	{
		this.vmID = vmID;
		this.snapshotID = snapshotID;
		this.snapshotName = snapshotName;
		this.type = type;
	}

	/**
	 * Get the VM id which the snapshot is taken.
	 */
	public String getVMID()
	{
		return vmID;
	}

	/**
	 * Get the snapshot ID.
	 */
	public String getSnapshotID()
	{
		return snapshotID;
	}

	/**
	 * Get the snapshot name.
	 */
	public String getSnapshotName()
	{
		return snapshotName;
	}

	/**
	 * Get the snapshot type.
	 */
	public String getType()
	{
		return type;
	}

	/**
	 * Get the snapshot path list.
	 */
	public ArrayList getSnapshotDisks()
	{
		return snapshotDisks;
	}

	/**
	 * Add the specified disk path, in upper case, to the snapshot disks list associated with this snapshot.
	 */
	public void addSnapshotDisk(String snapshotDisk)
	{
		// Paths are stored in upper case so that isSnapshotDisk can match them ignoring case. A
		// null path throws.
		snapshotDisks.add(snapshotDisk.toUpperCase());
	}

	/**
	 * Checks, ignoring case, whether the specified disk is in the snapshot disks list.
	 * 
	 * @return TRUE if it is a snapshot disk, FALSE otherwise.
	 */
	public boolean isSnapshotDisk(String vmDisk)
	{
		// The argument is upper-cased to match the stored form. A null argument throws.
		return snapshotDisks.contains(vmDisk.toUpperCase());
	}
}
