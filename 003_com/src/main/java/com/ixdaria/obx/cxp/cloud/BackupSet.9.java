package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.io.SizedInputStream;
import com.ixdaria.afc.io.StreamFlags;
import com.ixdaria.afc.io.StreamPipeline;
import com.ixdaria.afc.io.WrappedStream;
import com.ixdaria.afc.microsoft.MsvmDiskStream;
import com.ixdaria.afc.microsoft.exchange.mapi.MapiException;
import com.ixdaria.afc.util.CloseableIterator;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.FsUtilRegistry;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.vmware.vddk.VddkException;
import com.ixdaria.afc.vssdatabase.VssDatabaseException;
import com.ixdaria.ani.util.PathEntry;
import com.ixdaria.ani.util.nix.NixUtil;
import com.ixdaria.sharepoint.AttributeType;
import com.ixdaria.sharepoint.BackupFile2;
import com.ixdaria.sharepoint.CategorizedRecord;
import com.ixdaria.sharepoint.ChunkHeader;
import com.ixdaria.sharepoint.CloudException;
import com.ixdaria.sharepoint.CloudException2;
import com.ixdaria.sharepoint.CloudFileBackupMgr;
import com.ixdaria.sharepoint.CloudFileEntry;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.DeltaConfig;
import com.ixdaria.sharepoint.DeltaFileGenerator;
import com.ixdaria.sharepoint.DeltaOptions;
import com.ixdaria.sharepoint.DeltaUtil;
import com.ixdaria.sharepoint.DiskDeltaConfig;
import com.ixdaria.sharepoint.ExchangeOnlineManager;
import com.ixdaria.sharepoint.ExchangeUserInfo;
import com.ixdaria.sharepoint.ExtType;
import com.ixdaria.sharepoint.GwsBackupMgr;
import com.ixdaria.sharepoint.MsvmFullDeltaBuilder;
import com.ixdaria.sharepoint.ObxResources;
import com.ixdaria.sharepoint.Office365BackupMgr;
import com.ixdaria.sharepoint.ProgressListener2;
import com.ixdaria.sharepoint.ProxmoxDiskSource;
import com.ixdaria.sharepoint.ProxmoxFullDeltaBuilder;
import com.ixdaria.sharepoint.RecordingInputStream;
import com.ixdaria.sharepoint.ShadowProtectException;
import com.ixdaria.sharepoint.ShadowProtectNotInstalledException;
import com.ixdaria.sharepoint.ShortcutPaths;
import com.ixdaria.sharepoint.SortableCloudFile;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.VMwareVddkDataInputStream;
import com.ixdaria.sharepoint.VirtualDiskRetryStream;
import com.ixdaria.sharepoint.VmHost;
import com.ixdaria.obx.core.backup.file.BackupOptions;
import com.ixdaria.obx.core.backup.file.BackupSettings;
import com.ixdaria.obx.core.backup.file.BackupStatistics;
import com.ixdaria.obx.core.backup.file.InFileDeltaV3Util;
import com.ixdaria.obx.cxp.IConstant;

import java.io.DataOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.stream.Collectors;

public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
	private static void setCryptoCompressAlgorithm(StreamPipeline sp, String compressMode, String fileName, long fileSize, String type)
	{
		if (sp == null)
		{
			return;
		}

		// Best speed is mapped to the default gzip level, so that mode is never passed on as is.
		if ("GzipBestSpeedCompression".equals(compressMode))
		{
			compressMode = "GzipDefaultCompression";
		}

		// Database dumps are always compressed with the given mode, whatever their name or size.
		if ("MySQL".equals(type) || "MariaDB".equals(type))
		{
			sp.setCompressAlgorithm(compressMode);
		}
		else
		{
			// Media files and empty files are not compressed
			boolean notMedia = fileName == null || "".equals(fileName) || !BackupStatistics.isMediaFile(fileName);
			// Media files and files of size zero or below get the empty algorithm, which means no
			// compression.
			boolean dontCompress = !notMedia || fileSize <= 0L;

			sp.setCompressAlgorithm(dontCompress ? "" : compressMode);
		}
	}

	public WrappedStream getUserInputStream(String filePath, boolean includeDir, boolean collectFileChecksum, StreamPipeline streamBuilder, long fileSize, boolean includeDeselected, BackupOptions filter, StagingSpooler spooler, String type, AbstractDestination destination, DeltaConfig deltaConfig, BackupFile2 file, boolean deleteSrc, DeltaOptions deltaOptions, String incrBakDate)
		throws IOException, InterruptedException
	{
		// Passes no direct stream and a zero buffer size, so the data is not copied chunk by chunk
		// anywhere.
		return getUserInputStream(filePath, includeDir, collectFileChecksum, streamBuilder, fileSize, null, 0, includeDeselected, filter, spooler, type, destination, deltaConfig, file, deleteSrc, deltaOptions, incrBakDate);
	}

	// Read the requested data and optionally copy it chunk by chunk to directStream
	public WrappedStream getUserInputStream(String filePath, boolean includeDir, boolean collectFileChecksum, StreamPipeline streamBuilder, long fileSize, DataOutputStream directStream, int bufferSize, boolean includeDeselected, BackupOptions filter, StagingSpooler spooler, String type, AbstractDestination destination, DeltaConfig deltaConfig, BackupFile2 file, boolean deleteSrc, DeltaOptions deltaOptions, String incrBakDate)
		throws IOException, InterruptedException
	{
		InputStream is = getInputStream(filePath, includeDir, collectFileChecksum, fileSize, filter, spooler, type);
		if (is instanceof SizedInputStream)
		{
			// A sized stream knows its real length, and that length replaces the size the caller
			// passed in.
			fileSize = ((SizedInputStream) is).getLength();
		}
		// Returns null when no input stream could be opened for the path.
		return is != null ? getUserInputStream(streamBuilder, is, deltaConfig, file, filePath, fileSize, directStream, bufferSize, includeDeselected, deleteSrc, deltaOptions, incrBakDate) : null;
	}

	// Read the input stream and optionally copy the data chunk by chunk to directStream
	public WrappedStream getUserInputStream(StreamPipeline streamBuilder, InputStream is, DeltaConfig deltaConfig, BackupFile2 file, String fileName, long fileSize, DataOutputStream directStream, int bufferSize, boolean doEncrypt, boolean deleteSrc, DeltaOptions deltaOptions, String incrBakDate)
		throws IOException, InterruptedException
	{
		// +++ Set up required streams +++/
		if (!streamBuilder.isEncryptionReady() || !streamBuilder.isCompressionReady())
		{
			// The encryption flag is only applied while the builder still lacks encryption or
			// compression setup. A fully prepared builder keeps its earlier setting.
			streamBuilder.setEncryptEnabled(doEncrypt);
		}

		if (deleteSrc)
		{
			// When the source is deleted, the data goes through the block delta builders instead
			// of the plain wrapper. The direct stream and buffer size are not used on this path.
			return getBlockEncryptedInputStream(streamBuilder, is, file, fileName, fileSize, deltaConfig, deltaOptions, incrBakDate);
		}
		else
		{
			if (directStream != null)
			{
				// Disk delta configs are marked on the recording stream, so disk data can be
				// recorded differently from file data.
				boolean isDiskDelta = (deltaConfig instanceof DiskDeltaConfig);
				is = new RecordingInputStream(is, directStream, bufferSize, isDiskDelta);
			}

			boolean calculateChecksum = !DeltaUtil.checksumDisabled;
			// Hard links are never flagged as encrypted, even when the file reports encrypted
			// content.
			boolean isEncrypted = !file.isHardLink() && file.isContentEncrypted();

			return streamBuilder.wrap(is, fileSize, new StreamFlags(calculateChecksum, calculateChecksum, isEncrypted));
		}
	}

	public ChunkHeader getBlockEncryptedInputStream(StreamPipeline streamBuilder, InputStream is, BackupFile2 file, String filePath, long fileSize, DeltaConfig deltaConfig, DeltaOptions deltaOptions, String incrBakDate)
		throws IOException
	{
		String appType = getType();

		// Exchange MAPI sets count as file system directories only in EWS mode.
		boolean isFileSystemDirectory = "FILE".equals(appType) || "Cloud File".equals(appType) || "Office 365 Exchange Online".equals(appType) ||
			("Microsoft Exchange Mail (MAPI)".equals(appType) && "EWS".equals(getExchangeServerMailMode()));
		InFileDeltaV3Util inFileDeltaV3Util = new InFileDeltaV3Util(null, file, streamBuilder, this);

		// Each virtualization type takes its own builder only when the stream has the matching
		// class. Otherwise, it falls through to the generic delta generator at the end.
		if ("VMware Virtualization".equals(appType) && is instanceof VMwareVddkDataInputStream)
		{
			// VMware disks here must be full delta. Any other delta type fails with a runtime
			// exception instead of producing a partial backup.
			if (((VMwareVddkDataInputStream) is).isFullDelta())
			{
				return new VirtualDiskRetryStream(deltaConfig, deltaOptions, filePath, fileSize, file.getClientPath(), null, null, (VMwareVddkDataInputStream) is, -1, Long.MAX_VALUE, isFileSystemDirectory, false, true, true, inFileDeltaV3Util, getID(), incrBakDate, getWorkingDir()).build();
			}
			else
			{
				throw new RuntimeException("[BackupSet.getBlockEncryptedInputStream] Full delta type is expected.");
			}
		}
		else if ("Microsoft Windows Virtualization".equals(appType) && is instanceof MsvmDiskStream)
		{
			return new MsvmFullDeltaBuilder(deltaConfig, deltaOptions, filePath, fileSize, file.getClientPath(), null, null, (MsvmDiskStream) is, Long.MAX_VALUE, false, true, true, inFileDeltaV3Util, getID(), incrBakDate, getWorkingDir()).build();
		}
		else if ("ProxmoxVE".equals(appType) && is instanceof ProxmoxDiskSource)
		{
			if (((ProxmoxDiskSource) is).isFullDelta())
			{
				// The size comes from the disk source itself, not from the fileSize argument.
				return new ProxmoxFullDeltaBuilder(deltaConfig, deltaOptions, filePath, ((ProxmoxDiskSource) is).getSize(), file.getClientPath(), null, null, is, -1, Long.MAX_VALUE, isFileSystemDirectory, false, true, true, inFileDeltaV3Util, getID(), incrBakDate, getWorkingDir()).build();
			}
			else
			{
				throw new RuntimeException("[BackupSet.getBlockEncryptedInputStream] Full delta type is expected.");
			}
		}

		// Used for every other type, and for virtualization types whose stream is not the expected
		// class. Only the header is returned.
		return new DeltaFileGenerator(deltaConfig, deltaOptions, filePath, fileSize, file.getClientPath(), null, null, is, -1, Long.MAX_VALUE, isFileSystemDirectory, false, true, true, inFileDeltaV3Util).getHeader();
	}

	public BackupSettings getApplicationManager(String destSetId)
		throws MapiException, VddkException, VssDatabaseException, ShadowProtectNotInstalledException, ShadowProtectException, IOException
	{
		return getApplicationManager(destSetId, true, true);
	}

	public BackupSettings getApplicationManager(String destSetId, boolean includeUI, boolean encrypted)
		throws MapiException, VddkException, VssDatabaseException, ShadowProtectNotInstalledException, ShadowProtectException, IOException
	{
		String type = getType();

		if ("Cloud File".equals(type))
		{
			return new CloudFileBackupMgr(this, destSetId, encrypted);
		}
		else if ("Office 365 Exchange Online".equals(type))
		{
			return new Office365BackupMgr(this, destSetId, encrypted);
		}
		else if ("Google Workspace".equals(type))
		{
			return new GwsBackupMgr(this, destSetId, encrypted);
		}
		else
		{
			// Types other than the three cloud ones have no manager here, and callers get null.
			return null;
		}
	}

	public boolean doesPassDeselFilter(PathEntry entry, boolean includeAncestor)
	{
		String path = entry.getPath();

		// Link files are considered only for local file backups when ancestors are included.
		boolean supportLinkFile = isLocalFilesBackup() && includeAncestor;
		int filStatus = calculateFilStatus(entry, getEffectiveFilterList(), supportLinkFile);

		// 0 and 1 are decided by the filters; any other status is decided by the deselected sources
		if (filStatus == 0)
		{
			return true;
		}
		else if (filStatus == 1)
		{
			return false;
		}
		else
		{
			// Passes only when no deselected source key matches the path.
			return (findLongestMatchedInSrcList(path, getDeselectedSourceKeyList(), supportLinkFile) == null);
		}
	}

	public boolean isSupportRunOnServer()
	{
		String srcType = getType();

		// Only the three cloud source types can run on the server.
		return "Cloud File".equals(srcType) || "Office 365 Exchange Online".equals(srcType) || "Google Workspace".equals(srcType);
	}

	public boolean isRunOnClient()
	{
		return !isRunOnServer();
	}

	public boolean isRunOnServer()
	{
		String srcType = getType();

		if ("Cloud File".equals(srcType))
		{
			AbstractApplicationSettings srcSetting = getApplicationSettings();
			// A cloud type whose settings object has the wrong class is treated as an error, not
			// as a client run.
			if (!(srcSetting instanceof CloudFileSettings))
				throw new RuntimeException("[BackupSet.isRunOnServer] Cloud File Settings is not available.");

			return ((CloudFileSettings) srcSetting).isRunOnServer();
		}
		else if ("Office 365 Exchange Online".equals(srcType))
		{
			AbstractApplicationSettings srcSetting = getApplicationSettings();
			if (!(srcSetting instanceof Office365ExchangeOnlineSettings))
				throw new RuntimeException("[BackupSet.isRunOnServer] Microsoft 365 Exchange Online Settings is not available.");

			return ((Office365ExchangeOnlineSettings) srcSetting).isRunOnServer();
		}
		else if ("Google Workspace".equals(srcType))
		{
			AbstractApplicationSettings srcSetting = getApplicationSettings();
			if (!(srcSetting instanceof GoogleWorkspaceSettings))
				throw new RuntimeException("[BackupSet.isRunOnServer] Google Workspace Settings is not available.");

			return ((GoogleWorkspaceSettings) srcSetting).isRunOnServer();
		}
		else
		{
			return false;
		}
	}

	public boolean isPathBackupable(String path, boolean isDirectory)
	{
		if (isLocalFilesBackup() && NixUtil.available)
		{
			NixUtil nixUtil = FsUtilRegistry.getNixUtil();

			// For sets other than FILE, directories are always backup-able and skip the file
			// system path check.
			if (!"FILE".equals(getType()) && isDirectory)
			{
				return true;
			}
			else
			{
				// Null or empty paths are rejected. File system paths reported by the utility are
				// excluded.
				boolean r = path != null && !"".equals(path) && !nixUtil.isFileSystemPath(path);

				if (DebugLog.debugEnabled)
				{
					DebugLog.debug("BackupSet", "isPathBackupable", "Path is" + (r ? "" : " NOT") + " backup-able: " + path);
				}

				return r;
			}
		}
		else
		{
			return true;
		}
	}

	public boolean isLocalFilesBackup()
	{
		String appType = getType();

		if ("VMware Virtualization".equals(appType))
		{
			// VMware counts as a local files backup only for the remote product of its version.
			return VmHost.isRemoteProduct(getApplicationVersion());
		}

		// Every type except the three cloud ones backs up local files.
		return !"Cloud File".equals(appType) && !"Office 365 Exchange Online".equals(appType) && !"Google Workspace".equals(appType);
	}

	protected String getO365AppendMailboxesPath(String srcPath)
	{
		final String BS_ID_O365_MB_PATH = "Office 365 Exchange Online/Mailboxes";
		final String BS_ID_O365_PF_PATH = "Office 365 Exchange Online/Public Folders";

		// Paths that are null, the root itself, or outside the Exchange Online prefix are returned
		// unchanged.
		if (srcPath == null || "".equals(srcPath) || "Office 365 Exchange Online".equals(srcPath) || !srcPath.contains("/") || !srcPath.startsWith("Office 365 Exchange Online/"))
		{
			return srcPath;
		}
		else if (BS_ID_O365_MB_PATH.equals(srcPath) || BS_ID_O365_PF_PATH.equals(srcPath) || srcPath.startsWith(BS_ID_O365_MB_PATH) || srcPath.startsWith(BS_ID_O365_PF_PATH))
		{
			// Paths already under Mailboxes or Public Folders are left as they are, so applying
			// this twice changes nothing.
			return srcPath;
		}
		else
		{
			String[] ss = StringUtil.split(srcPath, "/");

			if (ss != null && ss.length >= 2)
			{
				// For example, "Office 365 Exchange Online/<user>/Inbox" becomes "Office 365
				// Exchange Online/Mailboxes/<user>/Inbox".
				return BS_ID_O365_MB_PATH + srcPath.substring("Office 365 Exchange Online".length());
			}
			else
			{
				return srcPath;
			}
		}
	}

	/**
	 * Reverses the mailbox prefix. "Office 365 Exchange Online/Mailboxes/<user>/Inbox" becomes
	 * "Office 365 Exchange Online/<user>/Inbox", and the bare Mailboxes path becomes the root.
	 */
	public static String getO365RemoveMailboxesPath(String srcPath)
	{
		final String BS_ID_O365_MB_PATH = "Office 365 Exchange Online/Mailboxes";

		if (srcPath == null || "".equals(srcPath) || "Office 365 Exchange Online".equals(srcPath) || !srcPath.startsWith(BS_ID_O365_MB_PATH))
		{
			return srcPath;
		}
		else
		{
			if (BS_ID_O365_MB_PATH.equals(srcPath))
			{
				return "Office 365 Exchange Online";
			}
			else
			{
				return "Office 365 Exchange Online" + srcPath.substring(BS_ID_O365_MB_PATH.length());
			}
		}
	}

	/**
	 * Selected paths are migrated with children expanded. Deselected paths are not, so a
	 * deselected root or node yields no entries.
	 */
	public void migrateOffice365Source(Office365BackupMgr mgr)
	{
		// Prepare new selected source list
		ArrayList newSelectedSrcList = new ArrayList();

		List oldSelectedList = (List) getSelectedSourceList();
		for (Iterator it = oldSelectedList.iterator(); it.hasNext();)
		{
			String srcPath = (String) it.next();

			ArrayList newMigrateSrcList = migrateOffice365SourcePath(srcPath, mgr, true);

			newSelectedSrcList.addAll(newMigrateSrcList);
		}

		setSelectedSourceList(newSelectedSrcList);

		// Prepare new deselected source list
		ArrayList newDeselectedSrcList = new ArrayList();

		List oldDeselectedList = (List) getDeselectedSourceList();
		for (Iterator it2 = oldDeselectedList.iterator(); it2.hasNext();)
		{
			String srcPath2 = (String) it2.next();

			ArrayList newMigrateSrcList2 = migrateOffice365SourcePath(srcPath2, mgr, false);

			newDeselectedSrcList.addAll(newMigrateSrcList2);
		}

		setDeselectedSourceList(newDeselectedSrcList);
	}

	private ArrayList migrateOffice365SourcePath(String srcPath, Office365BackupMgr mgr, boolean includeChild)
	{
		ArrayList newSrcList = new ArrayList();

		if (srcPath == null)
		{
			return newSrcList;
		}
		else if ("Office 365".equals(srcPath) || srcPath.startsWith("Office 365/"))
		{
			if (isOldOneNoteFormat(srcPath))
			{
				String fileName = FileUtil.getBaseName(srcPath);

				try
				{
					// The name is encoded twice
					String encodedName = ExtType.encodeName(ExtType.encodeName(fileName));

					srcPath = FileUtil.getParentPath(srcPath) + "/" + encodedName;
				}
				catch (Exception e)
				{
					if (T_)
					{
						System.out.println("Cannot migrate OneNote file: " + srcPath);
					}
				}
			}

			newSrcList.add(srcPath);
			return newSrcList;
		}
		else if (pathIsIncludeShortcuts(srcPath))
		{
			newSrcList.add(srcPath);
			return newSrcList;
		}
		else
		{
			final String BS_ID_O365NEW_PF_PATH = "Office 365/Public Folders";

			// A root or an unrecognised path turns into shortcut flags when the manager is
			// enabled. Otherwise it expands to every user's Outlook plus the public folders. For
			// deselection it yields nothing.
			if ("".equals(srcPath) || "Office 365 Exchange Online".equals(srcPath) || !srcPath.contains("/") || !srcPath.startsWith("Office 365 Exchange Online/"))
			{
				if (includeChild)
				{
					if (mgr.isEnabled())
					{
						setOffice365ShortcutSelected(true, true);
					}
					else
					{
						// Outlook of every user, then the public folders
						for (Iterator it = mgr.getCloudMgr().getItems().iterator(); it.hasNext();)
						{
							SortableCloudFile mi = (SortableCloudFile) it.next();

							newSrcList.add(mi.getPath() + "/Outlook");
						}

						newSrcList.add(BS_ID_O365NEW_PF_PATH);
					}
				}

				return newSrcList;
			}
			else
			{
				final String BS_ID_O365_MB_PATH = "Office 365 Exchange Online/Mailboxes";
				final String BS_ID_O365_PF_PATH = "Office 365 Exchange Online/Public Folders";
				final String BS_ID_O365USERS = "Office 365/Users";

				String[] ss = StringUtil.split(srcPath, "/");

				if (srcPath.startsWith(BS_ID_O365_PF_PATH))
				{
					// Two segments means the Public Folders node itself, not a folder inside it.
					if (ss.length == 2)
					{
						if (includeChild)
						{
							if (mgr.isEnabled())
							{
								setOffice365ShortcutSelected(false, true);
							}
							else
							{
								newSrcList.add(BS_ID_O365NEW_PF_PATH);
							}
						}
					}
					else
					{
						// For example, "Office 365 Exchange Online/Public Folders/Sales" becomes
						// "Office 365/Public Folders/Sales".
						newSrcList.add("Office 365" + srcPath.substring("Office 365 Exchange Online".length()));
					}
				}
				else if (srcPath.startsWith(BS_ID_O365_MB_PATH))
				{
					if (ss.length == 2)
					{
						if (includeChild)
						{
							if (mgr.isEnabled())
							{
								setOffice365ShortcutSelected(true, false);
							}
							else
							{
								for (Iterator it = mgr.getCloudMgr().getItems().iterator(); it.hasNext();)
								{
									SortableCloudFile mi = (SortableCloudFile) it.next();

									newSrcList.add(mi.getPath() + "/Outlook");
								}
							}
						}
					}
					else
					{
						// Office 365 Exchange Online/Mailboxes/<user>/... becomes Office 365/Users/<user>/Outlook/...
						String outlookPath = BS_ID_O365USERS + "/" + ss[2] + "/Outlook";

						// With exactly three segments the new path ends at the user's Outlook
						// node.
						if (ss.length > 3)
						{
							outlookPath = outlookPath + "/" + StringUtil.join(ss, "/", 3, ss.length - 3);
						}
						newSrcList.add(outlookPath);
					}
				}
				else
				{
					// Office 365 Exchange Online/<user>/... becomes Office 365/Users/<user>/Outlook/...
					String outlookPath = BS_ID_O365USERS + "/" + ss[1] + "/Outlook";

					if (ss.length > 2)
					{
						outlookPath = outlookPath + "/" + StringUtil.join(ss, "/", 2, ss.length - 2);
					}
					newSrcList.add(outlookPath);
				}

				return newSrcList;
			}
		}
	}

	/**
	 * Flags are only ever switched on here. A false argument leaves the existing setting
	 * untouched.
	 */
	private void setOffice365ShortcutSelected(boolean outlook, boolean publicFolders)
	{
		AbstractApplicationSettings srcSetting = getApplicationSettings();

		if (!(srcSetting instanceof Office365ExchangeOnlineSettings))
		{
			throw new RuntimeException("[BackupSet.setOffice365ShortcutSelected] Wrong type of application settings for office365 type backup set.");
		}

		Office365ExchangeOnlineSettings o = (Office365ExchangeOnlineSettings) srcSetting;

		if (outlook)
		{
			o.setOutlook(true);
		}

		if (publicFolders)
		{
			o.setPublicFolders(true);
		}
	}

	public boolean isApplicationSupportBackupMacResourceData()
	{
		return SystemInfo.macResourceSupported && ("FILE".equals(getType()));
	}

	/*
	 * Get source type for cloud file backup set
	 */
	public String getCloudFileSourceType()
	{
		try
		{
			AbstractDestination destination = getCloudFileDestination();
			return (destination != null) ? destination.getType() : null;
		}
		catch (Throwable e)
		{
			// Any failure while finding the destination, including errors, is reported as an
			// unknown type (null).
			return null;
		}
	}

	/*
	 * Resolves the shortcut source paths, from the include shortcuts if there are any, else from the application settings
	 */
	public ArrayList getOffice365BackupSrcShortCutPath(Office365BackupMgr mgr)
	{
		if (hasIncludeShortcuts())
		{
			return ShortcutPaths.resolve(getIncludeShortcuts(), mgr);
		}
		else
		{
			AbstractApplicationSettings srcSetting = getApplicationSettings();
			if (!(srcSetting instanceof Office365ExchangeOnlineSettings))
				throw new RuntimeException("[BackupSet.getOffice365BackupSrcShortCutPath] Wrong type of application settings for office365 type backup set.");

			Office365ExchangeOnlineSettings settings = (Office365ExchangeOnlineSettings) srcSetting;
			return ShortcutPaths.resolve(settings, mgr);
		}
	}

	public void reviseSelectedUserGroupsPath(Office365BackupMgr mgr)
		throws CloudException2
	{
		ExchangeOnlineManager exchangeMgr = mgr.getCloudMgr().getExchangeManager();
		ProgressListener2 pl = exchangeMgr.getProgressListener();

		// Selected entries under Users are taken out here. Only the user roots that survive the
		// tree walk below are added back.
		List selectedList = removeChildrenSelectedSource("Office 365/Users", false);
		boolean containsRoot = false;
		Set set1 = new HashSet(); // users/usergroups
		for (Iterator it = selectedList.iterator(); it.hasNext();)
		{
			String sp = (String) it.next();

			if (Office365BackupMgr.isUsersRoot(sp))
			{
				containsRoot = true;
			}
			else if (Office365BackupMgr.isUserRootDir(sp))
			{
				set1.add(sp);
			}
		}
		selectedList = removeChildrenSelectedSource("Office 365/Users (Group)", false);
		for (Iterator it = selectedList.iterator(); it.hasNext();)
		{
			String sp = (String) it.next();

			if (!Office365BackupMgr.isUsersGroupRoot(sp))
			{
				continue;
			}

			String groupId = FileUtil.getBaseName(sp);

			// "Ungrouped" is never looked up. An unknown group is reported as an error and adds no
			// users.
			if (!"Ungrouped".equals(groupId) && exchangeMgr.getGroupById(groupId) == null)
			{
				pl.reportError(new CategorizedRecord(pl, ObxResources.resources.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", sp)));
			}
			else
			{
				List userPaths = mgr.listUserPaths(groupId);
				set1.addAll(userPaths);
			}
		}

		List list2 = removeChildrenDeselectedSource("Office 365/Users", false);
		Set deselSet = new HashSet(); // users/usergroups
		for (Iterator it = list2.iterator(); it.hasNext();)
		{
			String sp = (String) it.next();

			// A user that is also selected, directly or through a group, is never put in the
			// deselected set.
			if (Office365BackupMgr.isUserRootDir(sp) && !set1.contains(sp))
			{
				deselSet.add(sp);
			}
		}
		list2 = removeChildrenDeselectedSource("Office 365/Users (Group)", false);
		for (Iterator it = list2.iterator(); it.hasNext();)
		{
			String sp = (String) it.next();
			if (!Office365BackupMgr.isUsersGroupRoot(sp))
			{
				continue;
			}

			String groupId = FileUtil.getBaseName(sp);
			if (!"Ungrouped".equals(groupId) && exchangeMgr.getGroupById(groupId) == null)
			{
				pl.reportError(new CategorizedRecord(pl, ObxResources.resources.getMessage("BS_SRC_PATH_DOES_NOT_EXIST", sp)));
			}
			else
			{
				List userPaths = mgr.listUserPaths(groupId);
				for (Iterator it2 = userPaths.iterator(); it2.hasNext();)
				{
					String userPath = (String) it2.next();

					if (!set1.contains(userPath))
					{
						deselSet.add(userPath);
					}
				}
			}
		}

		// run the tree walking
		Iterator rootIT = mgr.listItems("Office 365/Users", null, null);
		try
		{
			while (rootIT.hasNext())
			{
				CloudFileEntry root_mi = (CloudFileEntry) rootIT.next();
				String rootPath = root_mi.getPath();
				// Status 1 means the filters deselect the entry, and 0 means they select it.
				int filStatus = this.calculateFilStatus(root_mi);

				if (filStatus == 1) //deselected
				{
					continue;
				}

				// not decided by the filters and not in the selected users / user groups
				if (!containsRoot && (filStatus != 0) && !set1.contains(rootPath))
				{
					continue;
				}

				if (deselSet.contains(rootPath))
				{
					continue;
				}

				addSelectedSource(rootPath);
			}
		}
		finally
		{
			// The iterator is closed even when the walk throws.
			if (rootIT instanceof CloseableIterator)
			{
				((CloseableIterator) rootIT).close();
			}
		}
	}

	public void reviseSelectedGroupsPath(Office365BackupMgr mgr)
	{
		try
		{
			String METHOD = "[BackupSet.reviseSelectedGroupsPath] ";
			try
			{
				String NODE_N_MEET = "Groups";

				CloudFileEntry rootMI = new CloudFileEntry("Office 365/Groups", NODE_N_MEET, NODE_N_MEET, AttributeType.GROUPS, true);
				// The generic top-node revision runs first, and member filtering then applies to
				// its result.
				reviseM365SelectedTopDataNodesPath(mgr, rootMI);

				ExchangeOnlineManager exchangeMgr = mgr.getCloudMgr().getExchangeManager();
				ProgressListener2 pl = exchangeMgr.getProgressListener();

				// IDs of the users selected under the users node
				Set<String> userIDs = ((List<String>) getChildrenSelectedSource("Office 365/Users", false, false)).stream().map(FileUtil::getBaseName).collect(Collectors.toSet());

				// Filter group source selected based on its member inside user selection
				List selectedList = removeChildrenSelectedSource("Office 365/Groups", false);
				for (Iterator it = selectedList.iterator(); it.hasNext();)
				{
					String sp = (String) it.next();
					String groupId = FileUtil.getBaseName(sp);

					List<ExchangeUserInfo> allUserIDs = new ArrayList<>();
					allUserIDs.addAll(exchangeMgr.getGroupMembers(groupId));
					allUserIDs.addAll(exchangeMgr.getGroupUsers(groupId));

					// A group is kept only if one of its members or users is among the selected
					// users. Otherwise it is dropped with a warning.
					boolean containedInUsers = allUserIDs.stream().map(ExchangeUserInfo::getUserId).anyMatch(userIDs::contains);
					if (containedInUsers)
					{
						addSelectedSource(sp);
					}
					else
					{
						String errMsg = ObxResources.resources.getMessage("M365_SKIP_BACKUP_NO_MEMBER_SELECTED_GROUP", sp);
						pl.reportWarning(new CategorizedRecord(pl, errMsg));
					}
				}
			}
			catch (Exception e)
			{
				// Failures are rethrown with the method name prefixed to the message, and the
				// original is kept as the cause.
				throw new Exception(METHOD + e.getMessage(), e);
			}
		}
		catch (Throwable undeclared)
		{
			throw rethrow$(undeclared);
		}
	}

	public void reviseSelectedSiteCollectionsPath(Office365BackupMgr mgr)
		throws CloudException, CloudException2
	{
		String NODE_N_MEET = "Site Collections";
		CloudFileEntry rootMI = new CloudFileEntry("Office 365/Site Collections", NODE_N_MEET, NODE_N_MEET, AttributeType.SITE_COLLECTIONS, true);
		reviseM365SelectedTopDataNodesPath(mgr, rootMI);
	}

	public void reviseSelectedPublicFoldersPath(Office365BackupMgr mgr)
		throws CloudException, CloudException2
	{
		String NODE_N_MEET = "Public Folders";
		CloudFileEntry rootMI = new CloudFileEntry("Office 365/Public Folders", NODE_N_MEET, NODE_N_MEET, AttributeType.PUBLIC_FOLDER, true);
		reviseM365SelectedTopDataNodesPath(mgr, rootMI);
	}
}
