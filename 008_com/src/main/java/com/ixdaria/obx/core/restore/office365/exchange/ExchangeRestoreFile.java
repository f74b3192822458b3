/*
 * Restores one Exchange Online mail item or folder to its cloud target. The constructor collects
 * the ExchangeAttribute entries that already exist at the target. hasOutputAttribute,
 * getOutputFileType, isSameFile and deleteExistingOutputFile use that list to detect and remove
 * existing copies. openOutputStream writes through the BatchUploader chosen by mailbox key when
 * the map holds one, otherwise straight to the manager. getCloudPath swaps in the restore root's
 * mailbox segment for alternate-location restores.
 */
package com.ixdaria.obx.core.restore.office365.exchange;

import com.ixdaria.afc.cloud.CloudException;
import com.ixdaria.afc.cloud.CloudStorage;
import com.ixdaria.afc.cloud.FileAttribute;
import com.ixdaria.afc.cloud.ItemNotFoundException;
import com.ixdaria.afc.cloud.office365.ResourcePath;
import com.ixdaria.afc.cloud.office365.exchange.Constant;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeAttribute;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeOnlineManager;
import com.ixdaria.afc.db.bdb.BlockDB;
import com.ixdaria.afc.db.tmp.RowIterator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.backup.cmd.AbstractExchangeOnlineRestore;
import com.ixdaria.backup.cmd.CloudFileRestoreFileSet;
import com.ixdaria.obx.core.backup.file.AbstractCloudBackupMgr;
import com.ixdaria.obx.core.backup.office365.Office365Item;
import com.ixdaria.obx.core.restore.file.DownloadFileSet;
import com.ixdaria.obx.core.restore.file.RestoreContext;

import java.io.File;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.Map;

public class ExchangeRestoreFile extends CloudFileRestoreFileSet
{
	/**
	 * Null when existing checks are skipped, empty when nothing matched; listing can yield several
	 * entries.
	 */
	private ArrayList<ExchangeAttribute> attributes = null;
	/**
	 * Keyed by mailbox kind; a null or empty map disables batched uploads.
	 */
	private final Map<BatchUploader.Key, BatchUploader> uploaders;

	protected ExchangeRestoreFile(
		RestoreContext restoreContext,
		DownloadFileSet downloadFileSet,
		File fileSystem,
		String cpcp,
		BlockDB lastTableMgr,
		BlockDB curTableMgr,
		AbstractExchangeOnlineRestore restoreJob,
		Map<BatchUploader.Key, BatchUploader> uploaders)
	{
		super( restoreContext, downloadFileSet, fileSystem, cpcp, lastTableMgr, curTableMgr, restoreJob );
		this.uploaders = uploaders;
	}

	public ExchangeRestoreFile(
		RestoreContext restoreContext,
		DownloadFileSet downloadFileSet,
		File fileSystem,
		String cpcp,
		BlockDB lastTableMgr,
		BlockDB curTableMgr,
		AbstractExchangeOnlineRestore restoreJob,
		AbstractCloudBackupMgr<?, ?> backupFile,
		Map<BatchUploader.Key, BatchUploader> uploaders)
		throws CloudException
	{
		this( restoreContext, downloadFileSet, fileSystem, cpcp, lastTableMgr, curTableMgr, restoreJob, uploaders );
		this.backupFile = backupFile;

		// Returning here leaves attributes null, so hasOutputAttribute reports false.
		if (this.restoreContext.isExistingCheckSkipped())
		{
			return;
		}

		attributes = new ArrayList<ExchangeAttribute>();

		if (downloadFileSet.isDirectory())
		{
			// A folder is matched by one attribute lookup on its own cloud path.
			FileAttribute tempMail = backupFile.getCloudMgr().getFileAttribute(getCloudPath());
			if (tempMail instanceof ExchangeAttribute)
			{
				attributes.add((ExchangeAttribute) tempMail);
			}
		}
		else // this is file
		{
			if (Constant.FIND_BY_FOLDER_LISTING)
			{
				// Lists the parent folder and keeps every item whose name equals the last path
				// segment or whose original file id equals the mail ID, so one restored mail can
				// match several existing items.
				RowIterator output = backupFile.getCloudMgr().listFiles(new ResourcePath(getCloudPath()).getParentPath());

				if (output != null)
				{
					String itemName = new ResourcePath(downloadFileSet.getFullPath()).getLastSegment();
					String mailID = downloadFileSet.getMailID();

					while (output.hasNext())
					{
						FileAttribute next = (FileAttribute) output.next();
						if (next instanceof ExchangeAttribute)
						{
							ExchangeAttribute attribute = (ExchangeAttribute) next;
							if (StringUtil.isEqual(attribute.getName(), itemName) || StringUtil.isEqual(attribute.getOriginalFileId(), mailID))
							{
								attributes.add(attribute);
							}
						}
					}
				}
			}
			else
			{
				// Without folder listing, existing mail is looked up only when the restore
				// settings ask for it; otherwise attributes stays empty.
				if (this.restoreContext.getRestoreSettings().isCheckExistingMail())
				{
					ExchangeAttribute temp;
					try
					{
						temp = ((ExchangeOnlineManager) backupFile.getCloudMgr()).getMailAttribute(getItemPath(), downloadFileSet.getMailID());
					}
					catch (ItemNotFoundException attachmentNotFoundException)
					{
						// A missing mail leaves attributes empty, meaning no existing copy.
						return;
					}

					if (temp instanceof ExchangeAttribute)
					{
						// The mail found counts only when the manager confirms it is contained in
						// the folder at the cloud path.
						if (((ExchangeOnlineManager) backupFile.getCloudMgr()).containsItem(new ResourcePath(getCloudPath()), ((ExchangeAttribute) temp).getItem()))
						{
							attributes.add((ExchangeAttribute) temp);
						}
					}
				}
			}
		}
	}

	@Override
	protected void deleteExistingOutputFile() {
		// Callers must check hasOutputAttribute first; a null or empty list throws.
		if (!hasOutputAttribute())
		{
			throw new RuntimeException("[Office365ExchangeOnlineRestoreFileSet.deleteExistingOutputFile] alFAttOutputFile does not exist.");
		}

		ResourcePath parentPath = new ResourcePath(getCloudPath());

		for (ExchangeAttribute attribute : attributes)
		{
			// Each match is deleted by name from the parent of the item's cloud path.
			backupFile.getCloudMgr().deleteFile(parentPath.getParentPath(), attribute.getName());
		}
	}

	@Override
	protected OutputStream openOutputStream() throws CloudException
	{
		String cloudPath = getCloudPath();
		String parentCloudPath = FileUtil.getParent( cloudPath );
		String cloudName = FileUtil.getName( cloudPath );

		CloudStorage cloudMgr = backupFile.getCloudMgr();
		if (cloudMgr instanceof ExchangeOnlineManager)
		{
			// Route through the batch uploader of the resolved mailbox, if any.
			if (uploaders != null && !uploaders.isEmpty())
			{
				// When the map yields no uploader for the resolved key, which may be null, the
				// direct manager stream below is used.
				BatchUploader.Key key = BatchUploader.resolveKey((ExchangeOnlineManager) cloudMgr, parentCloudPath, cloudName);
				BatchUploader uploader = uploaders.get(key);
				if (uploader != null)
				{
					return uploader.getOutputStream(parentCloudPath, cloudName, new DownloadFileMailInfo(restoreContext, downloadFileSet));
				}
			}

			return ((ExchangeOnlineManager) cloudMgr).getOutputStream(parentCloudPath, cloudName, new DownloadFileMailInfo(restoreContext, downloadFileSet));
		}
		else
		{
			return cloudMgr.openOutputStream( parentCloudPath, cloudName );
		}
	}

	@Override
	protected OutputStream openOutputWithSize(long fullSize) throws CloudException
	{
		// The size is not used; Exchange output takes the same path either way.
		return openOutputStream();
	}

	@Override
	public String getItemPath() {
		// Folders pass an empty subject, so only files get their subject formatted into the path
		// with the job's name format.
		return Office365Item.formatPath(super.getItemPath(),
			downloadFileSet.isDirectory() ? "" : downloadFileSet.getMailSubject(), restoreJob.getNameFormat());
	}

	@Override
	public String getDisplayPath()
	{
		return getItemPath();
	}

	@Override
	protected String getCloudPath()
	{
		String path = downloadFileSet.getCanonicalPath();

		// Applies only to user, shared or group mailbox paths when restoring to an alternate
		// location.
		if (restoreContext.getRestoreSettings().isRestoreToAlternateLocation()
			&& isOnlineMailPath(path))
		{
			// Redirect alternate mailbox
			String separator = FileUtil.getFileSeparatorString( path );
			String[] pathSegments = StringUtil.split(path, separator);
			String rootCpcp = restoreRoot.getPath();
			String[] rootPathSegments = StringUtil.split(rootCpcp, FileUtil.getFileSeparatorString( rootCpcp ));
			// Replaces segment index 2 only when the root has one: a path splitting into
			// s0,s1,s2,s3 with a root splitting into r0,r1,r2 becomes s0,s1,r2,s3, joined with the
			// path's separator.
			if (rootPathSegments.length > 2)
			{
				pathSegments[2] = rootPathSegments[2];
				path = StringUtil.merge(pathSegments, separator);
			}
		}

		return path;
	}

	protected boolean isOnlineMailPath(String path)
	{
		ExchangeOnlineManager mgr = (ExchangeOnlineManager)backupFile.getCloudMgr();
		return mgr.isUserMailboxPath(new ResourcePath(path)) ||
				mgr.isSharedMailboxPath(new ResourcePath(path)) ||
				mgr.isGroupMailboxPath(new ResourcePath(path));
	}

	@Override
	public byte getOutputFileType()
	{
		// With existing checks skipped there are no attributes, so the inherited type is returned.
		if (restoreContext.isExistingCheckSkipped())
		{
			return super.getOutputFileType();
		}

		if (!hasOutputAttribute())
		{
			throw new RuntimeException("[Office365ExchangeOnlineRestoreFileSet.getOutputFileType] alFAttOutputFile does not exist.");
		}

		// Only the first match decides: 2 when its object type is a file, otherwise 0.
		return attributes.get(0).getFileSystemObjectType().isFile() ? (byte) 2 : (byte) 0;
	}

	@Override
	protected boolean isSameFile(Date date, long size)
	{
		// A null date or no existing match means no comparison; one matching attribute is enough
		// to return true.
		if (date == null || !hasOutputAttribute())
		{
			return false;
		}

		for (ExchangeAttribute attribute : attributes)
		{
			if (isSameAttribute(attribute, date, size))
			{
				return true;
			}
		}

		return false;
	}

	@Override
	protected void createDirectory(String cloudPath) throws CloudException
	{
		CloudStorage cloudMgr = backupFile.getCloudMgr();
		// Exchange folders are created with the item's mail info; other storage uses the inherited
		// behaviour.
		if (cloudMgr instanceof ExchangeOnlineManager)
		{
			((ExchangeOnlineManager)cloudMgr).createFolder(cloudPath, new DownloadFileMailInfo(restoreContext, downloadFileSet));
		}
		else
		{
			super.createDirectory(cloudPath);
		}
	}

	@Override
	protected boolean hasOutputAttribute()
	{
		return attributes != null && !attributes.isEmpty();
	}
}
