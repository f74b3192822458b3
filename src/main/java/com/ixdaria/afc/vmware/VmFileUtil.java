// Written for this build (in no copy): the VMDK file-name tests VmConfig names (isDiskFile/isDiskDescriptor, the
// snapshot tail pattern) and the generated VM identity of VmConfig.resetIdentity. The base-name strip is the built
// ConfigEntry.convertName (VmConfig calls it directly).
package com.ixdaria.afc.vmware;

import java.util.UUID;
import java.util.regex.Pattern;

public final class VmFileUtil
{
	/** The tail of a snapshot (delta) disk descriptor: "-" and six digits, as "-000001.vmdk" of "test-000001.vmdk". */
	public static final Pattern SNAPSHOT_SUFFIX_PATTERN = Pattern.compile("-\\d{6}\\.vmdk");

	/** The tails VmConfig.getNewDiskName keeps for the files that belong to a disk besides its descriptor. */
	private static final String[] DISK_FILE_TAILS = { "-ctk.vmdk", "-delta.vmdk", "-sesparse.vmdk", "-flat.vmdk" };

	private VmFileUtil()
	{
	}

	/**
	 * Whether the name is a file that belongs to a virtual disk other than its base descriptor: a snapshot descriptor
	 * ("-000001.vmdk"), an extent ("-s001.vmdk"/"-f001.vmdk", ConfigEntry.VMDK_SUFFIX_PATTERN) or a flat, delta,
	 * sesparse or change-tracking file. FileDiskGroup files these as the delta disks.
	 */
	public static boolean isDiskFile(String pathname)
	{
		if (pathname == null)
		{
			return false;
		}
		String name = pathname.toLowerCase();
		if (!name.endsWith(".vmdk"))
		{
			return false;
		}
		for (String tail : DISK_FILE_TAILS)
		{
			if (name.endsWith(tail))
			{
				return true;
			}
		}
		int index = name.lastIndexOf('-');
		if (index == -1)
		{
			return false;
		}
		String tail = name.substring(index);
		return SNAPSHOT_SUFFIX_PATTERN.matcher(tail).matches() || ConfigEntry.VMDK_SUFFIX_PATTERN.matcher(tail).matches();
	}

	/** Whether the name is a base disk descriptor: a ".vmdk" file that is none of the isDiskFile forms. */
	public static boolean isDiskDescriptor(String name)
	{
		return name != null && name.toLowerCase().endsWith(".vmdk") && !isDiskFile(name);
	}

	/**
	 * A new identity for a VM whose name and uuid are reset (VmConfig.resetIdentity uses it as both): the display
	 * prefix and a random UUID, so it never matches an existing VM.
	 */
	public static String generateId(String prefix)
	{
		String id = UUID.randomUUID().toString();
		return (prefix == null || prefix.isEmpty()) ? id : prefix + "-" + id;
	}
}
