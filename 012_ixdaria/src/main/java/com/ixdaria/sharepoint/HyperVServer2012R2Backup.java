package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.HyperVController;
import com.ixdaria.afc.vssdatabase.VSSDatabaseException;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

public class HyperVServer2012R2Backup extends HyperVServer2012Backup {

	/**
	 * C-tor
	 * 
	 * @param bs backup set instance the manager associated with
	 * @throws VSSDatabaseException 
	 */
	public HyperVServer2012R2Backup(BackupSet bs) throws VSSDatabaseException {
		super(bs);
		// Uses HyperVController in place of the 2012 manager set by the super constructor.
		hyperVService = new HyperVController();
	}
	
	/**
	 * Check if the product name is supported
	 */
	@Override
	protected boolean matchesProductName(String productName) {
		// Also accepts the plain 2012 name, which the parent class matches as well.
		return "Microsoft Hyper-V Server 2012".equals(productName)
				|| "Microsoft Hyper-V Server 2012 R2".equals(productName)
				|| "Microsoft Hyper-V Server 2012 R2 (Failover Cluster)".equals(productName);
	}
}
