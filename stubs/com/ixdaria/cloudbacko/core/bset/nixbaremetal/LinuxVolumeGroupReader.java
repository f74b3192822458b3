// Stand-in for the Linux bare metal engine's volume group reader (native LVM tooling; not rebuilt): not available on this machine. Members as JBSetLinuxBareMetalBuSrcPanel and JLinuxBareMetalTreeExplorer call them.
package com.ixdaria.cloudbacko.core.bset.nixbaremetal;

public class LinuxVolumeGroupReader
{
	private final LinuxBareMetalSet bareMetalSet;
	private String volumeGroupNode = null;

	public LinuxVolumeGroupReader(LinuxBareMetalSet bareMetalSet)
	{
		this.bareMetalSet = bareMetalSet;
	}

	public LinuxBareMetalSet getBareMetalSet()
	{
		return bareMetalSet;
	}

	/** Reads the set's volume group with the native LVM tooling: not available on this machine. */
	public LinuxVolumeGroupReader read() throws Exception
	{
		throw new UnsupportedOperationException(NixBackupHelper.NOT_AVAILABLE);
	}

	/** The path of the volume group node the last read found (null before a read). */
	public String getVolumeGroupNode()
	{
		return volumeGroupNode;
	}
}
