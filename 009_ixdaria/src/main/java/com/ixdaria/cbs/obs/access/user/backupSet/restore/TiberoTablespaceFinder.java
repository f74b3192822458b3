/*
 * Finds the tablespaces recorded in a Tibero database backup. It follows the first listed entry at
 * each level down from the given file until it reaches an entry whose descriptor type is Database,
 * then builds a tablespace map from that descriptor's info. An empty listing or any thrown error
 * yields an empty list.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.obx.core.backup.tiberodb.TiberoFileDescriptor;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespace;
import com.ixdaria.obx.core.backup.tiberodb.TiberoTablespaceMap;
import com.ixdaria.obx.core.restore.RestoreContext;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

class TiberoTablespaceFinder
{

	public static Collection<TiberoTablespace> findTiberoTablespaces(RestoreContext restoreCtx, String jobDir, RestoreFile file)
	{
		try
		{
			// A null file lists from the top with empty paths; only the first entry of each
			// listing is examined.
			Iterator<? extends BackupFile> iterator = restoreCtx.getBackupFiles(jobDir, (file != null) ? file.getFullPath() : "", (file != null) ? file.getVirtualPath() : "", "ALL", "", "").iterator();
			if (iterator.hasNext())
			{
				RestoreFile backupFile = (RestoreFile)iterator.next();
				TiberoFileDescriptor fileDesc = new TiberoFileDescriptor(extTypeOf(backupFile));
				if (com.ixdaria.obx.core.backup.tiberodb.TiberoConstants.Type.Database == fileDesc.getType())
				{
					TiberoTablespaceMap tablespaceMap = new TiberoTablespaceMap(fileDesc.getInfo());
					return tablespaceMap.getTablespaces(tablespaceMap.getKey()).values();
				}
				// Recurses into that first entry, one level per call, until a Database entry is
				// found or a listing is empty.
				return findTiberoTablespaces(restoreCtx, jobDir, backupFile);
			}
		}
		catch (Throwable t)
		{
			// do nothing, simply return empty tablespace list 
		}
		return new ArrayList<TiberoTablespace>();
	}

	
	public static String extTypeOf(BackupFile file)
	{
		// A null file gives an empty extension type instead of a NullPointerException.
		return (file == null) ? "" : file.getExtType();
	}
	
}
