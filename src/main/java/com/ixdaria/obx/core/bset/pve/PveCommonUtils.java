package com.ixdaria.obx.core.bset.pve;

/**
 * The Proxmox VE helpers the client's tools share (the base of backup.cmd.PveUtils; written from
 * its callers, in no file). The restore screen defaults the name of the restored VM from the
 * source VM's name (ProxmoxAlternateLocationPanel, one source VM).
 */
public class PveCommonUtils
{
	/**
	 * The name a restored VM gets by default: the source VM's name made valid for Proxmox VE
	 * (PveNameValidator's rule: dot-separated labels of letters, digits and inner hyphens, at most
	 * 63 characters each). Other characters become hyphens; hyphens and dots at the ends of a
	 * label go. A name left empty gives "".
	 */
	public static String getDefaultVmName(String sourceName)
	{
		if (sourceName == null)
		{
			return "";
		}
		StringBuilder result = new StringBuilder();
		for (String label : sourceName.trim().split("\\."))
		{
			String clean = label.replaceAll("[^a-zA-Z0-9-]", "-").replaceAll("^-+", "").replaceAll("-+$", "");
			if (clean.length() > 63)
			{
				clean = clean.substring(0, 63).replaceAll("-+$", "");
			}
			if (clean.length() == 0)
			{
				continue;
			}
			if (result.length() > 0)
			{
				result.append('.');
			}
			result.append(clean);
		}
		return result.toString();
	}
}
