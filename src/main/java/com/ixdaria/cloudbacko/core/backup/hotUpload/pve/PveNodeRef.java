/*
 * Immutable pair of a node entry and the backup path under which it was listed.
 */
package com.ixdaria.cloudbacko.core.backup.hotUpload.pve;

import com.ixdaria.backup.cmd.PveNodeEntry;

class PveNodeRef
{
	final PveNodeEntry backupPoint;
	final String path;
	
	PveNodeRef(PveNodeEntry backupPoint, String path)
	{
		this.backupPoint = backupPoint;
		this.path = path;
	}
}
