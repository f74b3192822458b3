// Stand-in for the Linux bare metal engine's set (native; not rebuilt): the volume groups of the machine come from the native engine, not available on this machine. Members as JBSetLinuxBareMetalBuSrcPanel calls them.
package com.ixdaria.cloudbacko.core.bset.nixbaremetal;

public class LinuxBareMetalSet
{
	/** The index-th volume group of the machine (read by the native engine): not available. */
	public String getVolumeGroup(int index)
	{
		throw new UnsupportedOperationException(NixBackupHelper.NOT_AVAILABLE);
	}

	/** Sets the volume group the set backs up (kept by the native engine): not available. */
	public void setVolumeGroup(String volumeGroup)
	{
		throw new UnsupportedOperationException(NixBackupHelper.NOT_AVAILABLE);
	}
}
