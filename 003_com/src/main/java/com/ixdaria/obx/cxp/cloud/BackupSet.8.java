package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.io.ChecksumInputStream;
import com.ixdaria.afc.io.Crypto;
import com.ixdaria.afc.io.FileStreams;
import com.ixdaria.afc.io.LocalFileStreams;
import com.ixdaria.afc.microsoft.MSHyperVManager;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.RootUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.BasicFileItem;
import com.ixdaria.ani.util.BasicStatFileItem;
import com.ixdaria.ani.util.FileItem;
import com.ixdaria.ani.util.StatFileItem;
import com.ixdaria.sharepoint.AbstractCommandInfo;
import com.ixdaria.sharepoint.ApplicationType;
import com.ixdaria.sharepoint.CloudAccount;
import com.ixdaria.sharepoint.DebugLog;
import com.ixdaria.sharepoint.ExchangeOnlineSourceUtil;
import com.ixdaria.sharepoint.SystemInfo;
import com.ixdaria.sharepoint.VmHost;
import com.ixdaria.obx.core.backup.file.BackupSettings;
import com.ixdaria.obx.core.backup.file.FileStreamProvider;
import com.ixdaria.obx.cxp.IConstant;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.TimeZone;
import java.util.zip.CRC32;
import java.util.zip.Checksum;

public class BackupSet extends com.ixdaria.obx.cxp.mobile.BackupSet implements IConstant
{
	/**
	 * Read once at class load and matched case-insensitively, so only "true" enables it.
	 */
	public static final boolean usePlainFileInputStream = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.profile.BackupSet.usePlainFileInputStream"));

	public static final FlaggedOption PROXMOX_VE_TYPE = new FlaggedOption("ProxmoxVE", "BSETTYPE_PROXMOX_VE", true, true, false);

	protected List readOnlySourceList = null;

	private boolean ensureTopDirExistenceInLogin = true;

	private boolean allowed = true;

	protected static Crypto fileInputStreamFactory = null;

	private List cachedFilterSettings = null;

	private HashMap accessInfoCache = new HashMap();

	/**
	 * Checking a Filter status.
	 *   Return true if the file is filtered by one of the effective filters
	 */
	public boolean isFiltered(FileItem file, boolean local)
	{
		local = isLocalFilesBackup() && local;

		// The filter list is cached on the first call and reused afterwards, so later changes to
		// the filter settings are not seen here. isSelected reads the effective list fresh on
		// every call instead.
		List filters = cachedFilterSettings;
		if (filters == null)
		{
			filters = getEffectiveFilterList();
			cachedFilterSettings = filters;
		}

		for (Iterator i = filters.iterator(); i.hasNext();)
		{
			AbstractFilter filter = (AbstractFilter) i.next();
			int filStatus = filter.getStatus(file, local);
			// Statuses 0 and 1 both mean a filter has decided, so either one counts as filtered.
			// Status 2 counts only for a directory under an "only" filter. Any other status falls
			// through to the next filter in sorted order.
			switch (filStatus) {
				case 0:
				case 1:
					return true;

				case 2:
					if (file.isDir() && filter.isOnly())
					{
						return true;
					}
			}
		}

		return false;
	}

	public boolean isSelected(FileItem file)
	{
		return isSelected(file, SystemInfo.IS_WINDOWS);
	}

	public synchronized boolean isSelected(FileItem file, boolean local)
	{
		List selectedSourceList = getSelectedSourceKeyList();
		List deselectedSourceList = getDeselectedSourceKeyList();
		boolean selected = isSelected(file, selectedSourceList, deselectedSourceList, local);
		setSelectedSourceKeyList(selectedSourceList);
		setDeselectedSourceKeyList(deselectedSourceList);
		return (selected);
	}

	/**
	 * Checking if a file is selected
	 * 	Return true if selected
	 */
	protected boolean isSelected(FileItem file, List selectedSourceList, List deselectedSourceList, boolean local)
	{

		int filterstatus = calculateFilStatus(file, getEffectiveFilterList(), local);
		if (filterstatus == 0)
		{
			return true;
		}
		else if (filterstatus == 1)
		{
			return false;
		}
		else
		{
			return isSelected(file, selectedSourceList, deselectedSourceList, null, local);
		}
	}

	/**
	 * Checking if a file is selected
	 * 	Return true if selected
	 */
	public boolean isSelected(FileItem directory, List selectedSourceList, List deselectedSourceList, List additionalFilterList, boolean localPath)
	{
		String path = directory.getPath();
		localPath = isLocalFilesBackup() && localPath;

		// Drive roots such as C:\ are kept as they are
		if (SystemInfo.IS_WINDOWS && path.endsWith(":\\"))
		{
		}

		// The roots \\ and / are kept as they are
		else if (path.equals("\\\\") || path.equals("/"))
		{
		}
		else
		{
			// Strip a trailing separator
			boolean pathChanged = false;
			// Only the last character is removed, because lastIndexOf finds the trailing
			// separator. For example, "/home/a/" becomes "/home/a".
			if (path.endsWith("\\"))
			{
				path = path.substring(0, path.lastIndexOf("\\"));
				pathChanged = true;
			}
			else if (path.endsWith("/"))
			{
				path = path.substring(0, path.lastIndexOf("/"));
				pathChanged = true;
			}
			if (pathChanged)
			{
				// The item is rebuilt with the stripped path. A stat item keeps its size and
				// modification time so that filters can still test them.
				if (directory instanceof StatFileItem)
					directory = new BasicStatFileItem(path, directory.isDir(), directory.getExtType(), ((StatFileItem) directory).size(), ((StatFileItem) directory).lastModified());
				else
					directory = new BasicFileItem(path, directory.isDir(), directory.getExtType());
			}
		}

		// Checking if a file is selected
		int filterstatus = calculateFilStatus(directory, additionalFilterList, localPath);

		if (filterstatus == 0)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSet", "isSelected", path + " is selected");
			}
			return true;
		}
		else if (filterstatus == 1)
		{
			if (DebugLog.debugEnabled)
			{
				DebugLog.debug("BackupSet", "isSelected", path + " is NOT selected");
			}
			return false;
		}
		else
		{
			String selectedPath = findLongestMatchedInSrcList(path, selectedSourceList, localPath);
			boolean selected = (selectedPath != null);

			// by now, find the deselected source
			if (findLongestMatchedInSrcList(path, deselectedSourceList, selectedPath, localPath) != null)
			{
				selected = false;
			}

			if (DebugLog.debugEnabled)
			{
				if (selected)
				{
					DebugLog.debug("BackupSet", "isSelected", path + " is selected");
				}
				else
				{
					DebugLog.debug("BackupSet", "isSelected", path + " is NOT selected");
				}
			}

			return selected;
		}
	}

	/**
	 * Remove duplicate source paths from a list, e.g.
	 *   1. \test\abc and \test\abc
	 * 	 2. \test\abc and \test\abc\xyz
	 *   3. \test\abc and \test
	 */
	public void removeDuplicate(List paths, boolean localPath)
	{
		localPath = isLocalFilesBackup() && localPath;
		int i = 0;
		// The list is changed in place. When path1 lies under path2, path1 is removed and i is not
		// advanced, because the next entry has shifted into slot i. For example, [\test\abc,
		// \test\abc\xyz, \test] ends as [\test].
		while (i < paths.size())
		{

			boolean isDuplicatePath = false;
			String path1 = (String) paths.get(i);

			int j = i + 1;
			while (j < paths.size())
			{
				String path2 = (String) paths.get(j);
				if (StringUtil.pathEquals(path1, path2, localPath))
				{
					// same path
					paths.remove(j);
				}
				else if (fileStartWith(path1, path2, localPath))
				{
					// path1 starts with path2
					paths.remove(i);
					isDuplicatePath = true;
					break;
				}
				else if (fileStartWith(path2, path1, localPath))
				{
					// path2 starts with path1
					paths.remove(j);
				}
				else
				{
					j++;
				}
			}

			if (!isDuplicatePath)
			{
				i = i + 1;
			}
		}
	}

	/**
	 *	Return all searching Roots of the Backup Source  
	 * 
	 */
	public List getRootSources(boolean localPath)
	{
		LinkedList roots = new LinkedList();
		List selectedSources = getSelectedSourceList();
		for (Iterator i = selectedSources.iterator(); i.hasNext();)
		{
			String selectedSource = (String) i.next();

			File selectedSourceFile = new File(selectedSource);
			// Selected sources that do not exist are skipped. A file source contributes its parent
			// directory as the root.
			if (!FileUtil.exists(selectedSourceFile))
				continue;

			String root = selectedSource;
			if (FileUtil.isFile(selectedSourceFile))
			{
				root = selectedSourceFile.getParent();
			}

			if (SystemInfo.IS_WINDOWS)
			{
				try
				{
					root = (new File(root)).getCanonicalPath();
				}
				catch (IOException e)
				{
					// If canonicalisation fails, the message is printed and the uncanonicalised
					// path is still added.
					System.out.println(e.getMessage());
				}
			}
			roots.add(root);
		}

		List filters = getEffectiveFilterList();
		for (Iterator i = filters.iterator(); i.hasNext();)
		{
			AbstractFilter filter = (AbstractFilter) i.next();
			if (!filter.isInclude())
			{
				continue;
			}

			String topDir = filter.getTopDir();
			try
			{
				topDir = FileUtil.resolvePath(topDir);
			}
			catch (FileNotFoundException e1)
			{
				// keep the filter's own top directory
			}

			List roots2 = null;
			// An include filter with an empty top directory applies to every root that RootUtil
			// reports.
			if ("".equals(topDir))
			{
				// no top directory: use all roots
				roots2 = RootUtil.getRoots();
			}
			else
			{
				roots2 = new ArrayList(1);
				roots2.add(topDir);
			}

			for (Iterator iter = roots2.iterator(); iter.hasNext();)
			{
				String root = (String) iter.next();

				// we should remove slash at the end
				if (new File(root).getParentFile() != null && root.endsWith(File.separator))
				{
					root = root.substring(0, root.length() - 1);
				}

				// skip the network root \\ and the entries directly under it
				if (root.startsWith("\\\\") && ("\\\\".equals(root) || (new File(root).getParent().equals("\\\\"))))
					continue;

				File rootFile = new File(root);
				if (SystemInfo.IS_WINDOWS)
				{
					try
					{
						// use the canonical path, falling back to the absolute path
						root = rootFile.getCanonicalPath();
					}
					catch (Exception e)
					{
						root = rootFile.getAbsolutePath();
					}
				}

				roots.add(root);
			}
		}

		removeDuplicate(roots, localPath);
		return roots;
	}

	public void selectAll(FileItem file, BackupSettings backupSetting, boolean localPath)
	{
		String path = file.getPath();

		List selectedSources = getSelectedSourceKeyList();
		List readOnlySelectedSources = getReadOnlySelectedSourceKeyList(selectedSources);
		// Read-only entries are taken out first so that doUserSelect cannot change them. They are
		// appended back afterwards, which moves them to the end of each list.
		selectedSources.removeAll(readOnlySelectedSources);
		List deselectedSources = getDeselectedSourceKeyList();
		List readOnlyDeselectedSources = getReadOnlyDeselectedSourceKeyList(deselectedSources);
		deselectedSources.removeAll(readOnlyDeselectedSources);

		boolean selected = isSelected(file, selectedSources, deselectedSources, localPath);
		boolean partial = isPartial(path, selectedSources, deselectedSources, localPath);

		if (partial || !selected)
		{
			// case 2: not partial and not select
			if (!partial && !selected)
			{
				doUserSelect(file, selectedSources, deselectedSources, backupSetting, false, localPath);
			}
			// case 3: partial but not select
			else if (partial && !selected)
			{
				doUserSelect(file, selectedSources, deselectedSources, backupSetting, false, localPath);
				// The number of doUserSelect calls depends on the current state. It is one call
				// when neither partial nor selected, two when partial only, and three when partial
				// and selected. Selected and not partial needs no call.
				doUserSelect(file, selectedSources, deselectedSources, backupSetting, false, localPath);
			}
			// case 4: partial and select
			else if (partial && selected)
			{
				doUserSelect(file, selectedSources, deselectedSources, backupSetting, false, localPath);
				doUserSelect(file, selectedSources, deselectedSources, backupSetting, false, localPath);
				doUserSelect(file, selectedSources, deselectedSources, backupSetting, false, localPath);
			}
		}

		selectedSources.addAll(readOnlySelectedSources);
		setSelectedSourceKeyList(selectedSources);

		deselectedSources.addAll(readOnlyDeselectedSources);
		setDeselectedSourceKeyList(deselectedSources);
	}

	/**
	 * Get the last Temp directory of a Backup Destination 
	 */
	public String getRelativeTempFolder(AbstractDestination dest, String backupSetId)
	{
		return getRelativeTempFolder(dest, backupSetId, File.separator);
	}

	public String getRelativeTempFolder(AbstractDestination dest, String backupSetId, String fileSeparator)
	{
		if (dest == null)
			return backupSetId;

		// For example, set "1234" and destination type "Local" with ID "56" give "1234/Local@56".
		// A multiple-host set also appends "/" plus the host name.
		String tempFolder = backupSetId + fileSeparator + dest.getDisplayType() + "@" + dest.getID();

		// Handle multiple hosts backup set temp folder 
		if (isMultipleHostBackupSet())
		{
			tempFolder = tempFolder + fileSeparator + SystemInfo.getHostName();
		}

		return tempFolder;
	}

	/**
	 * Get the temp directory of a File Viewer Index 
	 */
	public String getFileViewerIndex(AbstractDestination dest, String backupSetId)
	{
		return getFileViewerIndex(dest, backupSetId, File.separator);
	}

	public String getFileViewerIndex(AbstractDestination dest, String backupSetId, String fileSep)
	{
		if (dest == null)
			return backupSetId;

		// Same layout as the temp folder, but without the host name suffix.
		return backupSetId + fileSep + dest.getDisplayType() + "@" + dest.getID();
	}

	public List getEffectiveFilterList()
	{
		final FilterSettings filterSettings = getFilterSettings();
		List filterList = (filterSettings != null && filterSettings.isEnabled()) //
				? filterSettings.getFilterList()
				: null;
		if (filterList == null)
		{
			// Missing or disabled filters give a new empty list, never null. The M365 and GWS
			// getters return null in that case.
			return new LinkedList();
		}
		else
		{
			// The list returned by getFilterList is sorted in place and then returned itself. The
			// sort order decides which filter isFiltered consults first.
			Collections.sort(filterList);
			return filterList;
		}
	}

	public List getM365FilterList()
	{
		if (!"Office 365 Exchange Online".equals(getType()))
		{
			return null;
		}

		final FilterSettings filterSettings = getFilterSettings();
		return (filterSettings != null && filterSettings.isEnabled()) //
				? filterSettings.getM365FilterList()
				: null;
	}

	public void removeM365FilterList()
	{
		if (!"Office 365 Exchange Online".equals(getType()))
		{
			return;
		}

		final FilterSettings filterSettings = getFilterSettings();
		if (filterSettings != null)
		{
			// This removal happens even when filtering is disabled.
			filterSettings.removeM365FilterList();
		}
	}

	public List getGwsFilterList()
	{
		if (!"Google Workspace".equals(getType()))
		{
			return null;
		}

		FilterSettings filterSettings = getFilterSettings();
		return (filterSettings != null && filterSettings.isEnabled()) //
				? filterSettings.getGwsFilterList()
				: null;
	}

	public boolean isReadOnly(String path)
	{
		return isReadOnly(path, SystemInfo.IS_WINDOWS);
	}

	public boolean isReadOnly(String path, boolean localPath)
	{
		//Search the source list, return true if applicable
		localPath = (isLocalFilesBackup() && localPath);

		List list = getReadOnlySourceList();

		ReadOnlySource readOnlySource = null;
		String topDir = null;
		for (Iterator it = list.iterator(); it.hasNext();)
		{
			readOnlySource = (ReadOnlySource) it.next();
			topDir = readOnlySource.getTopDir();

			// A null path never matches.
			if ((path != null) && readOnlySource.isApplicable(path, topDir, localPath))
			{
				return true;
			}
		}
		return false;
	}

	public List getReadOnlySourceList()
	{
		if (readOnlySourceList != null)
		{
			return readOnlySourceList;
		}
		// The result is built once and then reused. Read-only selected sources come first, then
		// deselected ones. Each gets a name that is unique within the list being built.
		List selectedSourceList = new LinkedList(getReadOnlySelectedSourceKeyList());
		selectedSourceList.addAll(getReadOnlyDeselectedSourceKeyList());

		List readOnlySourceList = new ArrayList(selectedSourceList.size());
		for (Iterator i = selectedSourceList.iterator(); i.hasNext();)
		{
			AbstractSource readOnlySource = (AbstractSource) i.next();
			readOnlySourceList.add(new ReadOnlySource(this, ReadOnlySource.getAvailableFilterName(readOnlySourceList, "ReadOnlySource-"), readOnlySource.getPath(), readOnlySource instanceof SelectedSource));
		}
		this.readOnlySourceList = readOnlySourceList;
		return readOnlySourceList;
	}

	/**
	 * Return all the selected read-Only source 
	 * 
	 */
	public List getReadOnlySelectedSourceKeyList()
	{
		return getReadOnlySelectedSourceKeyList(getSelectedSourceKeyList());
	}

	public static List getReadOnlySelectedSourceKeyList(List selectedSources)
	{
		LinkedList readOnlySelectedSources = new LinkedList();
		if (selectedSources != null)
		{
			for (Iterator i = selectedSources.iterator(); i.hasNext();)
			{
				// Every entry must be a SelectedSource, otherwise the cast throws. A null list
				// gives an empty result.
				SelectedSource selectedSource = (SelectedSource) i.next();
				if (selectedSource.isReadOnly())
				{
					readOnlySelectedSources.add(selectedSource);
				}
			}
		}

		return (readOnlySelectedSources);
	}

	/**
	 * Return all the deselected read-only source
	 * 
	 */
	public List getReadOnlyDeselectedSourceKeyList()
	{
		return getReadOnlyDeselectedSourceKeyList(getDeselectedSourceKeyList());
	}

	public static List getReadOnlyDeselectedSourceKeyList(List deselectedSources)
	{
		LinkedList readOnlyDeselectedSources = new LinkedList();
		if (deselectedSources != null)
		{
			for (Iterator i = deselectedSources.iterator(); i.hasNext();)
			{
				// Every entry must be a DeselectedSource, otherwise the cast throws. A null list
				// gives an empty result.
				DeselectedSource deselectedSource = (DeselectedSource) i.next();
				if (deselectedSource.isReadOnly())
				{
					readOnlyDeselectedSources.add(deselectedSource);
				}
			}
		}

		return (readOnlyDeselectedSources);
	}

	public boolean isNoBackupSourceSelected()
	{
		if (getSelectedSourceList().isEmpty() && getEffectiveFilterList().isEmpty())
		{
			// Exchange Online without include shortcuts can still have sources defined in its
			// application settings.
			if (!hasIncludeShortcuts() && "Office 365 Exchange Online".equals(getType()))
			{
				AbstractApplicationSettings appSettings = getApplicationSettings();
				if (appSettings == null || !(appSettings instanceof Office365ExchangeOnlineSettings))
				{
					return true;
				}
				Office365ExchangeOnlineSettings exo365Settings = (Office365ExchangeOnlineSettings) appSettings;
				if (ExchangeOnlineSourceUtil.hasBackupSource(exo365Settings))
				{
					return false;
				}
			}
			return true;
		}
		else
		{
			return false;
		}
	}

	public ApplicationType[] getBackupTypes()
	{
		return new ApplicationType[0];
	}

	public boolean isSupportMultipleDatabaseBackupTypes()
	{
		// Return true if there is more than one backup type and one of them is DATABASE
		boolean isSupported = false;
		ApplicationType[] backupTypes = getBackupTypes();
		// The base class returns no backup types, so this is false unless getBackupTypes is
		// overridden.
		if (backupTypes == null || backupTypes.length <= 1)
		{
			return isSupported;
		}
		
		for (ApplicationType bt: backupTypes)
		{
			if (bt != null && "DATABASE".equals(bt.getName()))
			{
				isSupported = true;
				break;
			}
		}
		return isSupported;
	}

	public TimeZone getTimeZone()
	{
		return TimeZone.getDefault();
	}

	public String getBackupJobName()
	{
		return getBackupJobName(getTimeZone());
	}

	public String getDeltaType()
	{
		DeduplicationSettings deduplicationSettings = getDeduplicationSettings();
		// "I" requires deduplication enabled and no data migration, otherwise the result is "F".
		// getDeduplicationSettings must not return null here.
		return deduplicationSettings.isEnabled() && !deduplicationSettings.isMigrateData() ? "I" : "F";
	}

	public String getPlainTextEncryptionKey()
	{
		EncryptionSettings encryptionSettings = getEncryptionSettings();
		return (encryptionSettings != null ? encryptionSettings.getPlainTextKey() : null);
	}

	public String getNasEncryptionKey()
	{
		EncryptionSettings encryptionSettings = getEncryptionSettings();
		return (encryptionSettings != null ? encryptionSettings.getNasKey() : null);
	}

	public AbstractDestination getDestination(String destinationId)
	{
		// The ID is trimmed before lookup, so " abc " finds "abc". A null or blank ID throws.
		if (destinationId == null || "".equals(destinationId = destinationId.trim()))
		{
			throw new RuntimeException("[BackupSet.getDestination] Invalid destination ID: " + destinationId);
		}

		DestinationSettings destinationSettings = getDestinationSettings();
		AbstractDestination destination = (destinationSettings != null) ? destinationSettings.getDestination(destinationId) : null;
		if (destination == null)
		{
			throw new RuntimeException("[BackupSet.getDestination] Destination not found, ID: " + destinationId);
		}

		return destination;
	}

	/**
	 *  Cloud backup sets use no proxy settings
	 */
	public ProxySettings getProxySettings()
	{
		return (null);
	}

	/**
	 * 	Return the access info of a destination, cached by destination ID.
	 */
	public CloudAccount getAccessInfo(String destID)
	{
		return (getAccessInfo(getDestination(destID)));
	}

	public CloudAccount getAccessInfo(AbstractDestination dest)
	{
		// Get cached Access Info
		String destID = dest.getID();
		// Access info is cached per destination ID. It is built from the plain-text key and the
		// proxy settings, which are always null here. A null result is not returned from the
		// cache, so it is fetched again next time.
		CloudAccount accessInfo = (CloudAccount) accessInfoCache.get(destID);
		if (accessInfo != null)
		{
			return (accessInfo);
		}

		accessInfo = dest.getAccessInfo(getPlainTextEncryptionKey(), getProxySettings());
		accessInfoCache.put(destID, accessInfo);

		return (accessInfo);
	}

	/*
	 *	Replace the cached Access Info of the destination.
	 */
	public void setAccessInfo(AbstractDestination dest, CloudAccount accessInfo)
	{
		String destID = dest.getID();
		accessInfoCache.put(destID, accessInfo);
	}

	/**
	 * Removing the entry forces the next getAccessInfo call to build it again.
	 */
	public CloudAccount removeCachedAccessInfo(AbstractDestination dest)
	{
		return (CloudAccount) accessInfoCache.remove(dest.getID());
	}

	public InputStream getInputStream(String path, boolean isCD, boolean isLocal, long offset, FileStreamProvider afcFile, StagingSpooler stagingSpooler, String csid) throws IOException
	{
		if (("Cloud File".equals(getType()) //
				|| "Office 365 Exchange Online".equals(getType()) //
				|| ("Microsoft Exchange Mail (MAPI)".equals(getType()) && "EWS".equals(getExchangeServerMailMode())) //
				|| "Google Workspace".equals(getType())) //
				&& (afcFile != null))
		{
			// These application types read through the provider at the given offset whenever one
			// is passed.
			return (afcFile.getInputStream(path, offset));
		}
		else if (isLocal)
		{
			// The local open does not take the offset.
			return (LocalFileStreams.open(path));
		}
		else
		{
			// Stream mode without staging
			return (FileStreams.open(path, true, offset, false, false, isApplicationSupportBackupMacResourceData(), 65536));
		}
	}

	public boolean isEnsureTopDirExistenceInLogin()
	{
		return ensureTopDirExistenceInLogin;
	}

	public void setEnsureTopDirExistenceInLogin(boolean b)
	{
		this.ensureTopDirExistenceInLogin = b;
	}

	public boolean isVerifyBucketLocationInLogin()
	{
		return allowed;
	}

	public void setVerifyBucketLocationInLogin(boolean b)
	{
		allowed = b;
	}

	public static Checksum genRawFileChecksum(String path) throws IOException
	{
		File file = new File(path);

		InputStream fis = new FileInputStream(file);
		ChecksumInputStream cis = new ChecksumInputStream(fis, new CRC32());

		try
		{
			byte[] buf = new byte[65536];
			int len = 0;
			// The whole file must be read so that the CRC32 covers every byte.
			while (len != -1)
			{
				len = cis.read(buf);
			}
		}
		finally
		{
			cis.close();
			fis.close();
		}

		// The checksum is read after closing; the Checksum object still holds the value.
		return (cis.getChecksum());
	}

	public boolean isApplicationSupportRunDirect()
	{
		return isApplicationSupportVMwareRunDirect() || isApplicationSupportHyperVRunDirect();
	}

    public boolean isPlatformSupportVMwareRunDirect()
    {
    	return SystemInfo.IS_WINDOWS;
    }

    public boolean isApplicationSupportVMwareRunDirect()
    {
		return isPlatformSupportVMwareRunDirect() && ("VMware Virtualization".equals(getType()) && VmHost.isProductInstalled(getApplicationVersion()));
	}

	public boolean isApplicationSupportHyperVRunDirect()
	{
		return SystemInfo.IS_WINDOWS && ("Microsoft Windows Virtualization".equals(getType()) && MSHyperVManager.isAvailable());
	}

	public boolean isRunDirectEnabled(AbstractDestination dest)
	{
		return isVMwareRunDirectEnabled(dest) || isHyperVRunDirectEnabled(dest);
	}

	public boolean isVMwareRunDirectEnabled(AbstractDestination dest)
	{
		// A null destination fails both instanceof tests and gives false.
		boolean isLocalRunDirectEnabled = dest instanceof LocalDestination && ((LocalDestination) dest).isRunDirectEnabled();
		boolean isObsRunDirectEnabled = dest instanceof ObsDestination && ((ObsDestination) dest).isRunDirectEnabled();

		return isApplicationSupportVMwareRunDirect() && (isLocalRunDirectEnabled || isObsRunDirectEnabled);
	}

	public boolean isHyperVRunDirectEnabled(AbstractDestination dest)
	{
		// The instanceof test runs before dest.isRunDirectEnabled, so a null destination gives
		// false. Hyper-V run direct needs a local destination.
		return isApplicationSupportHyperVRunDirect() && dest instanceof LocalDestination && dest.isRunDirectEnabled();
	}

	public boolean isSupportRestoreLinkFile()
	{
		return (isSupportRestoreLinkFile(getType(), getApplicationVersion()));
	}

	public static boolean isSupportRestoreLinkFile(String appType, String appVersion)
	{
		return ("VMware Virtualization".equals(appType) && VmHost.isProductInstalled(appVersion));
	}

	public synchronized Crypto getCrypto(AbstractCommandInfo cmdInfo, AbstractDestination dest)
	{
		return getCrypto(cmdInfo, dest, null, 1);
	}

	private synchronized static Crypto getRunDirectCrypto()
	{
		if (BackupSet.fileInputStreamFactory != null)
		{
			return BackupSet.fileInputStreamFactory;
		}
		// The instance is created lazily and shared by all backup sets. The lock is on the class,
		// not on the calling backup set.
		BackupSet.fileInputStreamFactory = Crypto.newInstance();
		BackupSet.fileInputStreamFactory.setEncryptAlgorithm("");
		return BackupSet.fileInputStreamFactory;
	}

	protected synchronized Crypto getCrypto(AbstractCommandInfo cmdInfo)
	{
		return getCrypto(cmdInfo, null, null, 1);
	}

	public synchronized Crypto getCrypto(AbstractCommandInfo cmdInfo, AbstractDestination dest, String file, long fileSize)
	{
		// Run direct and open direct share one static Crypto that has encryption switched off and
		// never uses the key. This method leaves that instance's compression unchanged.
		if (isOpenDirectEnabled() || isRunDirectEnabled(dest))
		{
			Crypto crypto = getRunDirectCrypto();
			return (crypto);
		}

		EncryptionSettings encryptionSettings = getEncryptionSettings();
		Crypto crypto = null;
		// An empty plain-text key gives a Crypto built without a key.
		if ((encryptionSettings == null) || "".equals(getPlainTextEncryptionKey()))
		{
			crypto = Crypto.newInstance();
		}
		else
		{
			crypto = new Crypto(getPlainTextEncryptionKey(), encryptionSettings.getAlgorithm(), encryptionSettings.getMode(), "PKCS7Padding", encryptionSettings.getKeyLength());
		}

		if (cmdInfo == null)
		{
			setCryptoCompressAlgorithm(crypto, "GzipDefaultCompression", file, fileSize, getType());
		}
		else if (usePlainFileInputStream) // plain file input stream
		{
			crypto.setCompressAlgorithm("");
			crypto.setEncryptAlgorithm("");
		}
		else
		{
			String compressAlgorithm = getCompressType();

			// When custom compression is not allowed, or Snappy was chosen, the algorithm depends
			// on the destination. A local destination uses Snappy and any other destination uses
			// GzipBestSpeedCompression. For example, Snappy with a cloud destination becomes
			// GzipBestSpeedCompression.
			if (!cmdInfo.getConfigManager().isCustomCompressionAllowed() || //
					"SnappyDefaultCompression".equals(compressAlgorithm))
			{
				compressAlgorithm = dest instanceof com.ixdaria.obx.cxp.cloud.LocalDestination ? //
						"SnappyDefaultCompression" //
						: "GzipBestSpeedCompression";
			}
			setCryptoCompressAlgorithm(crypto, compressAlgorithm, file, fileSize, getType());
		}

		return crypto;
	}
}
