package com.ixdaria.cbs;

import com.ixdaria.afc.microsoft.vhdmount.VHDMountUtils;
import com.ixdaria.afc.virtualization.verifier.VirtualDiskVerifier;

import java.sql.SQLException;

/**
 * The Hyper-V virtual disk verifier (the 003 twin VhdMountOperation): mounts the VHD/VHDX through
 * the vhdmount library and dismounts it again. The library reports each mounted volume back to the
 * verifier object it is given (the built VhdMountVerifier type), which passes it on to addPartition.
 */
public class VhdDiskVerifier extends VirtualDiskVerifier
{
	public VhdDiskVerifier(String sDiskPath, String backupJob, String tempDir, GeneralEvent logger)
	{
		super(sDiskPath, backupJob, tempDir, logger);
	}

	@Override
	protected long mountDisk(NamedItem2 disk) throws Exception
	{
		VhdMountVerifier callback = new VhdMountVerifier(disk.getName(), disk.getName(), validateFolder.getAbsolutePath(), logger)
		{
			/** Volume callback of the vhdmount library: the volume joins this verifier's partitions. */
			@SuppressWarnings("unused")
			public void addPartition(String path, int type, int no, long offset, long length) throws SQLException
			{
				VhdDiskVerifier.this.addPartition(path, type, no, offset, length);
			}
		};
		return VHDMountUtils.openVhd(disk, callback);
	}

	@Override
	protected void unmountDisk(long diskPo)
	{
		VHDMountUtils.closeVhd(diskPo);
	}
}
