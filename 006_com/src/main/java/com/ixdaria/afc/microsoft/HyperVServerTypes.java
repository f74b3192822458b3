/*
 * Maps Hyper-V server keys to display names and sorts a reference path into a resource type string
 * by how many segments it splits into. The other checks build on that: isVirtualMachine and
 * isVirtualMachineType hold only for paths of exactly two segments, and a three-segment path is
 * typed by its ending.
 */
package com.ixdaria.afc.microsoft;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.HyperVConstants;
import com.ixdaria.cbs.NameValue;

public abstract class HyperVServerTypes implements HyperVConstants
{
	/**
	 * Each entry pairs a lookup key (name) with the text to show (value); getServerDisplayName
	 * searches the keys. The three "(Failover Cluster)" keys are the ones isFailoverCluster
	 * accepts.
	 */
	public static NameValue[] knownServers = new NameValue[]
	{
		new NameValue("Microsoft Hyper-V Server", "Microsoft Hyper-V Server 2008"),
		new NameValue("Microsoft Hyper-V Server R2", "Microsoft Hyper-V Server 2008 R2"),
		new NameValue("Microsoft Hyper-V Server R2" + " (Failover Cluster)", "Microsoft Hyper-V Server 2008 R2 (Failover Cluster)"),
		new NameValue("Microsoft Hyper-V Server 2012", "Microsoft Hyper-V Server 2012"),
		new NameValue("Microsoft Hyper-V Server 2012" + " (Failover Cluster)", "Microsoft Hyper-V Server 2012 (Failover Cluster)"),
		new NameValue("Microsoft Hyper-V Server 2012 R2", "Microsoft Hyper-V Server 2012 R2"),
		new NameValue("Microsoft Hyper-V Server 2012 R2" + " (Failover Cluster)", "Microsoft Hyper-V Server 2012 R2 (Failover Cluster)"),
	};

	/**
	 * A null or unlisted name gives false, since each test calls equals on a literal.
	 */
	public static boolean isFailoverCluster(String pServerName)
	{
		return "Microsoft Hyper-V Server R2 (Failover Cluster)".equals(pServerName)
				|| "Microsoft Hyper-V Server 2012 (Failover Cluster)".equals(pServerName)
				|| "Microsoft Hyper-V Server 2012 R2 (Failover Cluster)".equals(pServerName);
	} // End of isFailoverCluster(String pServerName)

	/**
	 * Suffixes are tried in order and the first match wins; "Resource Types" does not end with
	 * "Resource", so it reaches its own branch. Any other ending gives an empty string.
	 */
	private static String getDirectoryType(String pPath)
	{
		if (pPath.endsWith("Snapshots"))
		{
			return "VM_SNAPSHOT_DIR_TYPE";
		}
		else if (pPath.endsWith("Virtual Machines"))
		{
			return "VM_DIR_TYPE";
		}
		else if (pPath.endsWith("Virtual Hard Disks"))
		{
			return "VIRTUAL_HARD_DISK_DIR_TYPE";
		}
		else if (pPath.endsWith("Resource"))
		{
			return "VM_RESOURCE_TYPE";
		}
		else if (pPath.endsWith("Resource Types"))
		{
			return "RESOURCE_TYPES_TYPE";
		}
		else
			return "";

	} // End of getDirectoryType(String pPath)

	public static boolean isVirtualMachine(String pPath)
	{
		return isVirtualMachineType(pPath);
	} // End of isVirtualMachine(String pPath)

	/**
	 * A path is split on BackslashPath.SEPARATOR, and again on "/" when that gives a single piece.
	 * One non-empty piece gives SERVER_TYPE, two give VM_TYPE, three are typed by the path's
	 * ending (for example one ending in "Snapshots" gives VM_SNAPSHOT_DIR_TYPE), and any other
	 * count gives "".
	 */
	public static String getResourceType(String pRefPath)
	{
		String[] lArray = StringUtil.split(pRefPath, BackslashPath.SEPARATOR);
		String lResType = "";
		if (lArray.length == 1)
		{
			lArray = StringUtil.split(pRefPath, "/");
			if (lArray.length == -1)
			{
				return "";
			}
		}

		switch (lArray.length)
		{
			case 1 :
				lResType = !"".equals(lArray[0]) ? "SERVER_TYPE" : "";
				break;
			case 2 :
				lResType = "VM_TYPE";
				break;
			case 3 :
				lResType = getDirectoryType(pRefPath);
				break;
			default :
				lResType = "";
				break;
		}

		return lResType;
	} // End of getResourceType(String pRefPath)

	public static boolean isVirtualMachineType(String pRefPath)
	{
		return "VM_TYPE".equals(getResourceType(pRefPath));
	}

	public static final String debugProperty = System.getProperty("com.ixdaria.afc.msvm.debug");
	/**
	 * True only when the property is set to "true" in any case; an unset property is null, and
	 * equalsIgnoreCase(null) is false.
	 */
	public static final boolean debug = "true".equalsIgnoreCase(debugProperty);
	protected static boolean debugOverride = false;

	/**
	 * An unknown key gives an empty string, not null.
	 */
	public static String getServerDisplayName(String pKey)
	{
		int idx = NameValue.indexOfName(knownServers, pKey);
		if (idx != -1)
		{
			return knownServers[idx].getValue();
		}

		return "";
	}

}
