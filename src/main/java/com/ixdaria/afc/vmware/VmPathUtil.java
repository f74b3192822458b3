// Written for this build (in no file; S38-SD2): the vCenter path helpers the joined VMware classes call. The bean form
// the 008 hosts use (VmPathUtil.parse/openStream) is the built VMFile (earlier ruling); these are the static helpers.
package com.ixdaria.afc.vmware;

import com.ixdaria.sharepoint.VmHostFile;

public class VmPathUtil
{
	private VmPathUtil()
	{
	}

	/**
	 * A datastore path ("[datastore] dir/file") in the datacenter with the given managed object id, as a file of
	 * the host: the datacenter id is the file's identifier, which VMServer2Host.resolveLocation matches the
	 * datacenter by (null: any datacenter). Not temporary, as VMFile.fromPath.
	 */
	public static VMFile toVmFile(String dcMorId, String datastorePath)
	{
		return VmHostFile.createPersistent(dcMorId, datastorePath);
	}

	/**
	 * A value of a VMX entry against the VM's folder path: an absolute value (datastore form "[...]", a leading
	 * "/" or a drive letter, ConfigEntry.isRemotePath) is kept, any other is taken as relative to the folder
	 * prefix (which ends with its separator), as VmxConfig builds the full path of a ".fileName" value.
	 */
	public static String combine(String folderPrefix, String value)
	{
		if (ConfigEntry.isRemotePath(value))
		{
			return value;
		}
		return (folderPrefix != null ? folderPrefix : "") + (value != null ? value : "");
	}
}
