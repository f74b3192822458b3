/*
 * Adds one rule to the base file comparison. A record whose stored ext type is
 * CONTACTS_PERSON_PHOTO counts as unchanged only when the base attributes match and its stored and
 * source hash codes are equal. Every other type keeps the base result.
 */
package com.ixdaria.cloud;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.cxp.cloud.BackupSet;

public class GwsFileComparator
		extends com.ixdaria.obx.core.backup.file.FileComparator {
	public GwsFileComparator (CompareSettings decSettings, BackupSet backupSet,
			com.ixdaria.obx.core.backup.file.FileSystemOptions fsSettings, BackupFileTracer bfTraceHandler,
			boolean trimAnonymousData, com.ixdaria.obx.core.backup.file.BackupMode backupMode, String compareCycleType) {
		super (decSettings, backupSet, fsSettings, bfTraceHandler, trimAnonymousData, backupMode,
				compareCycleType);
	}

	@Override
	protected boolean isSameAttributes (BackupFile dbFile, BackupFile srcFile) {
		if (!super.isSameAttributes (dbFile, srcFile)) {
			return false;
		}

		// The type is read from the stored record only.
		String extType = dbFile.getExtType ();
		if ("CONTACTS_PERSON_PHOTO".equals (extType)) {
			String dbHashCode = dbFile.getHashCode ();
			String srcHashCode = srcFile.getHashCode ();

			return StringUtil.isEqual (dbHashCode, srcHashCode);
		}

		return true;
	}
}
