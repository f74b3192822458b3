package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.vmware.IConstants;
import com.ixdaria.obx.core.AbstractCommandInfo;
import com.ixdaria.obx.cxp.cloud.BackupSet;

/**
 * Profile for backup sets of type "VMware Virtualization". It never treats a restore file as a
 * quota item or as being under a quota root, and each item is a HostListProfile bound to this
 * profile.
 */
public class VMwareProfile extends QuotaUtil implements IConstants {
	
	/**
	 * Flags
	 */
	private static int MODE_OFF = 0;
	private static int MODE_ON  = 1;

	/**
	 * Member variables
	 */
	private int mode;
	
	/**
	 * Constructor
	 */
	public VMwareProfile(AbstractCommandInfo info, long quota, boolean bFullInfo) {
		super(info, quota);
		// mode is set only here, so isFullMode stays as chosen at construction.
		this.mode = bFullInfo ? MODE_ON : MODE_OFF;
	}
	
	/**
	 * Called by internal class to check if this is the enhanced profile mode
	 */
	final boolean isFullMode() {
		return (mode == MODE_ON);
	}
	
	@Override
	protected boolean isSupported(BackupSet bset) {
		return isVMwareType(bset.getType());
	}

	/**
	 * To check if the backup set type is a supported VMware tyoe
	 */
	public static boolean isVMwareType(String type) {
		return "VMware Virtualization".equals(type);
	}
	
	@Override
	public String getTypeName() {
		// Returns null rather than a display name.
		return null;
	}
	
	@Override
	protected ProfileItem createItem(String name) {
		return new HostListProfile(this, name);
	}
	
	@Override
	protected boolean isQuotaItem(BackupSet bset, RestoreFile rsf) {
        return false;
	}

	@Override
	protected boolean isUnderQuotaRoot(BackupSet bset, RestoreFile rsf) {
		return false;
	}
	
}
