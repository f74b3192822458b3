/*
 * Supplies the mount and dismount steps of VirtualDiskVerifier by delegating to VhdMountHelper.
 * mountDisk passes this verifier along and returns a disk id, and unmountDisk later takes that id
 * back.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.bfs.BackupFile;

public class VhdMountOperation extends VirtualDiskVerifier
{

	public VhdMountOperation(String logFolderPath, String prefix,  String tempFolderPath,   Logger3 logger )
	{
		super ( logFolderPath,  prefix,  tempFolderPath, logger);
	}

	@Override
	protected long mountDisk(BackupFile file)  throws com.ixdaria.afc.microsoft.vhdmount.VhdMountException
	{
		return com.ixdaria.afc.microsoft.vhdmount.VhdMountHelper.mountDisk( file, this );
	}
	 
	@Override
	protected void unmountDisk(long diskId)  throws com.ixdaria.afc.microsoft.vhdmount.VhdMountException
	{
		com.ixdaria.afc.microsoft.vhdmount.VhdMountHelper.dismountDisk( diskId );
	}
}
