/*
 * Filters mailbox items by a set of Exchange standard folders kept as a string of '0'/'1'
 * characters under the "selected-folder-bits" setting, one character per ExchangeStandardFolder
 * constant at its ordinal. The bit string and the cached folder sets derived from it share one
 * read-write lock: getters take the read lock, and setters take the write lock and reset the
 * cache. A path is handled only if the parent check accepts it and it is a user Outlook, user
 * archive or group Outlook item path. An item is then filtered when its ext type is a selected
 * folder name, or when its path lies under an entry of the deselected folder names.
 */
package com.ixdaria.obx.cxp.cloud;

import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.cxp.IKey;
import com.ixdaria.afc.cxp.SettingException$InvalidValueTypeExpt;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.ani.util.FileItem;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.fasterxml.jackson.annotation.JsonIgnore;

import java.util.BitSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Set;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public abstract class M365Filter$MailboxStandardFolder extends M365Filter
{
	/**
	 * Has one '0' per enum constant, so its length is the bit-string length used throughout this
	 * class.
	 */
	public static final String EMPTY_FOLDER_BITS = StringUtil.repeat('0', ExchangeStandardFolder.values().length);

	/**
	 * A read-write lock lets many threads read at once, while a setter has the setting and the
	 * cache to itself.
	 */
	private final ReentrantReadWriteLock rwLock = new ReentrantReadWriteLock();

	private final Lock readLock = rwLock.readLock();

	private final Lock writeLock = rwLock.writeLock();

	protected M365Filter$MailboxStandardFolder(String ID, String name, String description, String notes, String topDirVirtual, boolean isInclude, boolean isRecursive,
											   boolean isMatchedFullPath, boolean isMatchedPathCaseIgnored, List<ExchangeStandardFolder> selectedFolders)
	{
		// The target and filter types are fixed, and no pattern list is passed;
		// getLogicalPatternList builds patterns from the selected folders instead.
		super(ID, name, description, notes, topDirVirtual, "MAILBOX_STANDARD_FOLDERS", "MAILBOX_STANDARD_FOLDER",
				isInclude, isRecursive, isMatchedFullPath, isMatchedPathCaseIgnored, null);
	}

	@Override
	protected void initCfv()
	{
		filterCache = new M365Filter$MailboxStandardFolder$CachedFilterValues(this);
	}

	@Override
	@JsonIgnore
	protected M365Filter$MailboxStandardFolder$CachedFilterValues getCfv()
	{
		return (M365Filter$MailboxStandardFolder$CachedFilterValues) filterCache;
	}

	@Override
	public String getTargetType()
	{
		// Overrides the stored setting, so this filter always reports this target type.
		return "MAILBOX_STANDARD_FOLDERS";
	}

	/**
	 * <p>Get the selected folder bits <p>
	 *
	 * @return selected folder bits
	 */
	public String getSelectedFolderBits()
	{
		readLock.lock();

		try
		{
			// An unset value gives an empty string, not EMPTY_FOLDER_BITS; a value of the wrong
			// type is swallowed and also gives "".
			return getStringValue("selected-folder-bits", "");
		}
		catch(SettingException$InvalidValueTypeExpt ivte) {}
		finally
		{
			readLock.unlock();
		}

		return "";
	}

	/**
	 * Set the selected folder bits.
	 *
	 * @param bits String - selected folder bits
	 */
	public void setSelectedFolderBits(String bits)
	{
		writeLock.lock();

		try
		{
			updateValue("selected-folder-bits", bits);
			// The cache reset happens under the same write lock, so no reader sees new bits with
			// old cached folder sets.
			filterCache.reset();
		}
		finally
		{
			writeLock.unlock();
		}
	}

	@JsonIgnore
	public Set<ExchangeStandardFolder> getSelectedFolders()
	{
		readLock.lock();

		try
		{
			return getCfv().getStandardFolders();
		}
		finally
		{
			readLock.unlock();
		}
	}

	public static String getSelectedFolders(List<ExchangeStandardFolder> folders)
	{
		// A null list gives all zeros, and so does an empty list; a duplicate folder sets the same
		// bit twice with no effect.
		String result = EMPTY_FOLDER_BITS;

		if(folders != null)
		{
			int iStrLen = EMPTY_FOLDER_BITS.length();

			BitSet bitSet = new BitSet(iStrLen);

			for(ExchangeStandardFolder folder : folders)
			{
				bitSet.set(folder.ordinal(), true);
			}

			StringBuilder resultBuilder = new StringBuilder();

			// Example: with five constants and folders at ordinals 0 and 2 selected, this loop
			// yields "10100".
			for(int i = 0; i < iStrLen; i++)
			{
				resultBuilder.append(bitSet.get(i) ? '1' : '0');
			}

			result = resultBuilder.toString();
		}

		return result;
	}

	/**
	 * Set the specified bit of all the selected folders.
	 *
	 * @param folders List<Constant$ExchangeStandardFolder> - all the folders to be selected
	 */
	@JsonIgnore
	public void setSelectedFolders(List<ExchangeStandardFolder> folders)
	{
		writeLock.lock();

		try
		{
			// ReentrantReadWriteLock lets this thread lock the write lock again inside
			// setSelectedFolderBits, so the conversion and the store happen under one hold.
			setSelectedFolderBits(getSelectedFolders(folders));
		}
		finally
		{
			writeLock.unlock();
		}
	}

	@JsonIgnore
	public Set<String> getSelectedFolderNames()
	{
		readLock.lock();

		try
		{
			return getCfv().getStandardFolderNames();
		}
		finally
		{
			readLock.unlock();
		}
	}

	public List<Pattern> getLogicalPatternList()
	{
		List<Pattern> patternList = new LinkedList<>();

		// getSelectedFolders takes the read lock, and each pattern's value is the folder id, not
		// its name.
		for(ExchangeStandardFolder folder : getSelectedFolders())
		{
			// Each selected folder is converted into a pattern with the folder id as value.
			Pattern pattern = new Pattern(String.valueOf(folder.getId()));

			patternList.add(pattern);
		}

		return patternList;
	}

	@Override
	public boolean isApplicable(String sPath, String sTopDir, boolean isMatchedLogicalPathCaseIgnored)
	{
		/* Check if the path is applicable for filtering according to its top dir. */
		if(!super.isApplicable(sPath, sTopDir, isMatchedLogicalPathCaseIgnored))
		{
			return false;
		}

		// Paths the parent accepts are still rejected here unless they are one of these three
		// kinds of mail item path.
		if(Office365BackupMgr.isUserOutlookItemPath(sPath) || Office365BackupMgr.isUserArchiveItemPath(sPath) || Office365BackupMgr.isGroupOutlookItemPath(sPath))
		{
			return true;
		}

		return false;
	}

	@Override
	protected boolean isFiltered(FileItem target, String sTopDir, boolean isMatchedLogicalPathCaseIgnored)
	{
		String methodName = "isFiltered";

		String sPath = target.getPath();
		String sExtType = target.getExtType();

		Set<String> filteredDirs = getCfv().getDeselectedFolderNames();

		// This check runs before the path is lowercased, so the path added to the set keeps its
		// original case.
		if(getSelectedFolderNames().contains(sExtType))
		{
			filteredDirs.add(sPath);

			logDebug(methodName, "Filtered by ext type. sPath=" + sPath + ", sExtType=" + sExtType);

			return true;
		}

		if(isMatchedLogicalPathCaseIgnored)
		{
			sPath = sPath.toLowerCase();
		}

		for(String sFilteredDirPath : getCfv().getDeselectedFolderNames())
		{
			if(isMatchedLogicalPathCaseIgnored)
			{
				sFilteredDirPath = sFilteredDirPath.toLowerCase();
			}

			// The added "/" makes an entry "a/Inbox" match "a/Inbox" and "a/Inbox/x" but not
			// "a/Inbox2".
			if(sPath.equals(sFilteredDirPath) || sPath.startsWith(sFilteredDirPath + "/"))
			{
				logDebug(methodName, "Filtered by filtered dir. sPath=" + sPath + ", sFilteredDirPath=" + sFilteredDirPath);

				return true;
			}
		}

		logDebug(methodName, "Not filtered. sPath=" + sPath + ", sExtType=" + sExtType);

		return false;
	}

	@Override
	public boolean equals(Object obj)
	{
		if(!(obj instanceof M365Filter$MailboxStandardFolder))
		{
			return false;
		}

		M365Filter$MailboxStandardFolder other = (M365Filter$MailboxStandardFolder) obj;

		// Filters with different bit strings are unequal even if the parent checks would pass.
		if(!StringUtil.isEqual(this.getSelectedFolderBits(), other.getSelectedFolderBits()))
		{
			return false;
		}

		return super.equals(obj);
	}

	@Override
	protected String getDetails()
	{
		return super.getDetails() + ", Selected Folder Bits = " + getSelectedFolderBits();
	}

	@Override
	public abstract M365Filter$MailboxStandardFolder clone();

	@Override
	public abstract M365Filter$MailboxStandardFolder copy(IKey sectionLink);

	public M365Filter$MailboxStandardFolder copy(M365Filter$MailboxStandardFolder source)
	{
		if(source == null)
		{
			return clone();
		}

		// The parent copies the settings and cached values and returns source itself, which this
		// cast passes back.
		return (M365Filter$MailboxStandardFolder) super.copy(source);
	}
}
