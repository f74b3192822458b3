/*
 * Rewrites the paths stored in a backup file entry through a PathResolver2. The entry's client
 * path is resolved first; if that yields null the entry is left as it was. Otherwise a changed
 * path also updates the owner, relative directory and file name. The link target and each reverse
 * link are then resolved in turn.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.afc.microsoft.SqlServerException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cloudbacko.core.profile.BackupSet;

import java.util.ArrayList;
import java.util.Iterator;
import com.ixdaria.obx.core.backup.file.BackupException;

public class BackupFilePathRemapper
{
	private ProjectInfo backupManager = null;
	private BackupSet backupSet = null;
	private String backupSetName = "";
	private PathResolver2 pathResolver;

	public BackupFilePathRemapper(ProjectInfo backupManager, BackupSet backupSet, String backupSetName, PathResolver2 pathResolver)
	{
		this.backupManager = backupManager;
		this.backupSet = backupSet;
		this.backupSetName = backupSetName;
		this.pathResolver = pathResolver;
	}

	/**
	 * A null result from the resolver means the path cannot be mapped.
	 */
	private String resolvePath(String sPath) throws SqlServerException
	{
		return this.pathResolver.resolve(sPath);
	}

	/**
	 * Returns false only when the client path resolves to null, and by then nothing has been
	 * changed. Otherwise it returns true, even if no path changed. Example: if the resolver maps
	 * "C:\a\b.txt" to "D:\a\b.txt", the client path, relative directory and file name are all
	 * rebuilt from "D:\a\b.txt".
	 */
	private boolean remapPaths(BackupFile2 bf) throws SqlServerException, BackupException
	{
		String sOldPath = bf.getClientPath();
		String sNewPath = resolvePath(sOldPath);

		if (sNewPath == null)
		{
			return false;
		}

		if (!sOldPath.equals(sNewPath))
		{
			// Only plain files record their old path and backup job as owner, before the client
			// path is overwritten.
			if (bf.isFile())
			{
				bf.setOwner(sOldPath, bf.getInBackupJob());
			}

			bf.setClientPath(sNewPath);

			// The relative directory and file name are recomputed from the new path, so they stay
			// consistent with the client path.
			String sRelativePath = BackupFileSystem.getClientPathDir(null, bf.getInBackupJob(), FileUtil.getParentPath(sNewPath)).getPath();

			String sFileName = BackupFileSystem.buildFileName(sNewPath, bf.getTypeName(), bf.getJob());

			bf.setRelativePath(sRelativePath);

			bf.setFileName(sFileName);
		}

		LinkReference lr = null;

		String sLinkData = bf.getTarget();

		if ((sLinkData != null) && (!"".equals(sLinkData)))
		{
			// The link target is parsed only for encrypted or compressed types, and a parse
			// failure leaves lr null. In both cases the stored target stays untouched.
			if ((bf.isEncryptedType()) || (bf.isCompressedType()))
			{
				try
				{
					lr = LinkReference.parse(sLinkData);
				}
				catch (Throwable ignored)
				{
					// unparsable link data is left as it is
				}
			}

			if (lr != null)
			{
				String sOldTargetPath = lr.getPath();

				String sNewTargetPath = resolvePath(sOldTargetPath);

				// The target is replaced only when the resolver returns a different, non-null
				// path.
				if ((sNewTargetPath != null) && (!sOldTargetPath.equals(sNewTargetPath)))
				{
					lr.setPath(sNewTargetPath);

					bf.setTargetFrom(lr);
				}

			}

		}

		sLinkData = bf.getReverseLink();

		if ((sLinkData != null) && (!"".equals(sLinkData)))
		{
			// Each reverse link is resolved on its own. The list is written back even when no
			// entry changed.
			ArrayList lrs = LinkReferenceList.parse(sLinkData);

			Iterator it = lrs.iterator();

			while (it.hasNext())
			{
				LinkReference lr2 = (LinkReference)it.next();

				String sOldPath2 = lr2.getPath();

				String sNewPath2 = resolvePath(sOldPath2);

				if ((sNewPath2 != null) && (!sOldPath2.equals(sNewPath2)))
				{
					lr2.setPath(sNewPath2);
				}

			}

			bf.setReverseLinkList(lrs);
		}

		return true;
	}
}
