package com.ixdaria.sharepoint;

import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.io.IOException;

/**
 * <p>
 * Backup manager for Microsoft Hyper-V Server R2.
 * </p>
 */
public class HyperVServerR2Backup extends HyperVServerBackup {

	/**
	 * C-tor
	 * 
	 * @param bs backup set instance the manager associated with
	 * @throws VSSDatabaseException 
	 */
	public HyperVServerR2Backup(BackupSet bs) throws VSSDatabaseException {
		super(bs);
	}

	/**
	 * Check if the product name is supported
	 */
	@Override
	protected boolean matchesProductName(String productName) {
		return "Microsoft Hyper-V Server R2".equals(productName) 
			|| "Microsoft Hyper-V Server R2 (Failover Cluster)".equals(productName);
	}

	/**
	 * Creates a snapshot only when in-file delta is enabled
	 * 
	 * @param shadowVolume 
	 */
	@Override
	public void prepareSnapshot(String pathname, String shadowVolume) throws IOException, InterruptedException {
		// With in-file delta disabled, no snapshot is taken.
		if(backupSet.getInFileDeltaSettings().isEnabled())
			createSnapshot(hostInfo.getHostName());
	}

	/**
	 * @param shadowVolume 
	 */
	@Override
	public void cleanupBeforeBackup(String shadowVolume) throws IOException, InterruptedException {
		// Runs on every backup, whatever the snapshot setting.
		removeOldSnapshots(hostInfo.getHostName());
	}
}
