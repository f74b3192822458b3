// Stand-in for the Linux bare metal backup engine (native LVM/volume tooling; not rebuilt): Linux bare metal backup is not available on this machine. Members as JBSetLinuxBareMetalBuSrcPanel calls them.
package com.ixdaria.cloudbacko.core.bset.nixbaremetal;

import com.ixdaria.afc.event.BackupSetEvent;
import com.ixdaria.obx.core.backup.file.BackupApplicationManager;

public class NixBackupHelper implements BackupApplicationManager
{
	static final String NOT_AVAILABLE = "Linux bare metal backup is not available on this machine";

	/**
	 * The reader of the set's volume groups the source explorer lists (rooted at the set's working
	 * directory): the native engine is not here, so none is made.
	 */
	public LinuxVolumeGroupReader createSourceHandler(BackupSetEvent event, String workingDir) throws Exception
	{
		throw new UnsupportedOperationException(NOT_AVAILABLE);
	}

	/** The bare metal view of the backup set (its volume groups), read by the native engine: not available. */
	public LinuxBareMetalSet getBackupSet()
	{
		throw new UnsupportedOperationException(NOT_AVAILABLE);
	}
}
