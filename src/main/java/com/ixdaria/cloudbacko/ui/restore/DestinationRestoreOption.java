package com.ixdaria.cloudbacko.ui.restore;

import com.ixdaria.cloudbacko.core.profile.CloudRestoreSet;
import com.ixdaria.obx.cxp.cloud.AbstractDestination;

/**
 * <b>DestinationRestoreOption</b> is a subclass of <b>RestoreOption</b> to be used
 * when decryption is needed for the restore.
 * 
 *
 */
public class DestinationRestoreOption extends RestoreOption {

	public DestinationRestoreOption(CloudRestoreSet restoreSet) {
		// "decrypt" is passed as the second argument of the base RestoreOption constructor.
		super(restoreSet, "decrypt");
	}

	/**
	 * Sets the destination for restore to <code>restoreSet</code> and <b>dest</b>.
	 * 
	 * @param dest path of the destination for restore
	 * @param restoreSet BackupSet being restored
	 */
	@Override
	public void setDestinationFor(String dest, CloudRestoreSet restoreSet) {
		// The path is trimmed before it is compared, so a surrounding space does not count as a
		// new destination.
		dest = ((dest == null) ? null : dest.trim());
		// Nothing is replaced only when a destination exists and its ID equals the trimmed path. A
		// null path always creates a new destination.
		if (this.destination != null && dest != null && this.destination.getID().equals(dest)) {
			// Same destination path, no need to create again
			return;
		}

		// Create a new path instance
		// getDestinationSettings().createDestination() (in no file) -> the destination of that id in
		// the given restore set's own backup set (the decrypted set's settings), as RestoreSet
		// opens it (backupSet.getDestinationSettings().getDestination(id)); the base looks it up in
		// this option's backup set instead.
		AbstractDestination newDestination = restoreSet.getBackupSet().getDestinationSettings().getDestination(dest);
		// close existing path instance
		this.close();
		// The new destination is created before close() runs on the old one. If creation throws,
		// the current destination stays in place.
		this.destination = newDestination;
	}

}
