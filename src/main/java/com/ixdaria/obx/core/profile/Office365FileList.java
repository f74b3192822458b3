package com.ixdaria.obx.core.profile;

import com.ixdaria.afc.bfs.BackupFileFilter;
import com.ixdaria.afc.bfs.BfsConstants;
import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.cloud.office365.Office365Folder;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.cloud.office365.exchange.ExchangeAttribute;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant.FolderType;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class Office365FileList extends RestoreSet
{
	/**
	 * Items with no Exchange type sort first; when ExchangeAttribute.compare gives null, display
	 * names decide.
	 */
	public static final Comparator<RestoreFile> exchangeTypeComparator = new Comparator()
	{
		public int compareByExchangeType(RestoreFile file1, RestoreFile file2)
		{
			// ExchangeItemType / ExchangeAppManager.getExchangeType (in no file) -> the built Office365Folder of the type name
			Office365Folder type1 = toFolderType(file1.getExtType());
			Office365Folder type2 = toFolderType(file2.getExtType());

			if (type1 == null)
			{
				return type2 == null ? 0 : -1;
			}
			else if (type2 == null)
			{
				return 1;
			}
			else
			{
				Integer result = ExchangeAttribute.compareContainerType(type1, type2); // compare -> the built container-type order (null: no order)
				return result != null ? result : Office365FileList.displayNameComparator.compare(file1, file2);
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareByExchangeType((RestoreFile)o1, (RestoreFile)o2);
		}
	};

	/**
	 * The folder kind an ext type names: a fixed folder of the Office 365 tree or a well-known
	 * mailbox folder (their enum names, as the ext types compared below), else null.
	 */
	private static Office365Folder toFolderType(String extType)
	{
		if (extType == null)
		{
			return null;
		}
		for (Office365DummyFolder folder : Office365DummyFolder.values())
		{
			if (folder.name().equals(extType))
			{
				return folder;
			}
		}
		for (ExchangeStandardFolder folder : ExchangeStandardFolder.values())
		{
			if (folder.name().equals(extType))
			{
				return folder;
			}
		}
		return null;
	}

	/**
	 * Null names sort first; other names compare without case.
	 */
	public static final Comparator<RestoreFile> displayNameComparator = new Comparator()
	{
		public int compareByName(RestoreFile file1, RestoreFile file2)
		{
			String name1 = Office365FileList.resolveTargetPath(file1);
			String name2 = Office365FileList.resolveTargetPath(file2);

			if (name1 == null)
			{
				return name2 == null ? 0 : -1;
			}
			else if (name2 == null)
			{
				return 1;
			}
			else
			{
				return name1.compareToIgnoreCase(name2);
			}
		}

		@Override
		public int compare(Object o1, Object o2)
		{
			return compareByName((RestoreFile)o1, (RestoreFile)o2);
		}
	};

	/**
	 * A null file gives an empty name. Teams messages and folders use the display name; other
	 * files use the mail subject.
	 */
	protected static String resolveTargetPath(RestoreFile file)
	{
		if (file == null)
		{
			return "";
		}

		if (file.isTeamsMessageFile())
		{
			return file.getDisplayName();
		}
		else
		{
			return file.isFile() ? file.getExMailSubject() : file.getDisplayName();
		}
	}

	/**
	 * Returns a new list; null or empty input gives an empty list without reading parent,
	 * otherwise parent must be non-null.
	 */
	public static Collection<RestoreFile> filterFiles(RestoreSet restoreSet, Collection<RestoreFile> files, RestoreFile parent)
	{
		List<RestoreFile> newFiles = new ArrayList<>();
		if (files == null || files.isEmpty())
			return newFiles;

		String extType = parent.getExtType();
		String parentPath = parent.getPath();

		for (RestoreFile file : files)
		{
			file.getExtType();

			// Dummy folders are resolved for every file, including those dropped below.
			restoreSet.resolveDummyFolder(file);

			// keep only children of user, group or site collection paths, and skip site items under site folders
			String fullPath = file.getFullPath();
			// Because && binds tighter than ||, a file is dropped when its parent is outside all
			// three subtrees, or when the parent is a site type and the file is a site item.
			if (!Office365BackupMgr.isUserSubtreePath(parentPath) &&
					!Office365BackupMgr.isGroupsSubtreePath(parentPath) &&
					!Office365SharePointOnlineBackupMgr.isSiteCollectionPath(parentPath)
					|| 
					(Office365DummyFolder.PERSONAL_SITE.name().equals(extType) ||
							Office365DummyFolder.GROUP_SITE.name().equals(extType) ||
							FolderType.SITE.name().equals(extType) ||
							FolderType.SITE_COLLECTION.name().equals(extType)
					) && SharePointBaseManager.isSpecialPath(fullPath) // isSiteItemPath -> the built path check of a site's item entries (list items, meta folders, dependency links)
			)
			{
				;
			}
			else
				newFiles.add(file);					
		}

		// Only Office 365, mailbox and Outlook parents sort by Exchange type; sortChildren can
		// still reorder the result afterwards.
		if (!newFiles.isEmpty() && (Office365DummyFolder.OFFICE365.name().equals(extType) ||
				Office365DummyFolder.MAILBOX.name().equals(extType) ||
				Office365DummyFolder.OUTLOOK.name().equals(extType)))
		{
			Collections.sort(newFiles, exchangeTypeComparator);
		}

		sortChildren(newFiles, parent);

		return newFiles;
	}

	/**
	 * Channels sort by channel and user Teams chats by chat; other children keep their order.
	 */
	private static void sortChildren(List<RestoreFile> children, RestoreFile parent)
	{
		String extType = parent.getExtType();
		if (Office365DummyFolder.CHANNELS.name().equals(extType))
		{
			Collections.sort(children, BfsConstants.generalFirstDisplayNameOrder);
		}
		else if (parent.isUserTeamsChatRoom()) // isUserTeamsChat: a Teams chat (type "CHT")
		{
			Collections.sort(children, BfsConstants.displayNameOrder);
		}
	}

	@Override
	public RestoreSet copyTo(AbstractRestoreSet instance)
	{
		return super.copyTo(instance); // copyOf: the built RestoreSet's copyTo (copies this set into instance)
	}

	public AbstractRestoreSet newInstance() // no newInstance on the built AbstractRestoreSet: @Override dropped
	{
		return super.duplicate(); // newInstance2 -> the built RestoreSet.duplicate
	}

	/**
	 * These overrides cast to RestoreFile, so any other FileItemBase throws ClassCastException.
	 */
	public Collection listChildren(FileItemBase parent, String get, String vs, String folderUnderGroupDbId)
	{
		return super.listRestoreFiles((RestoreFile) parent, get, vs, folderUnderGroupDbId);
	}

	@Override
	public RestoreFile findRestoreFile(String parentID, String bset2Id, String name, String type, String get)
	{
		return super.newRestoreFile(parentID, bset2Id, name, type, get);
	}

	@lombok.SneakyThrows // RestoreSet.findRestoreFile(String) declares IOException; this override's form declares none
	public FileItemBase findRestoreFileByPath(String path)
	{
		return super.findRestoreFile(path);
	}

	public int addFileList(List addFiles, FileItemBase parentFile, int id, int limit, String extType, String get, String vs, BackupFileFilter filter)
	{
		return super.addFileList(addFiles, (RestoreFile) parentFile, id, limit, extType, get, vs, filter);
	}

	protected void addFiles(List addFiles, FileItemBase parentFile, String extType)
	{
		super.addSelectionPath(addFiles, (RestoreFile) parentFile, extType); // addChildren -> the built AbstractRestoreSet.addSelectionPath
	}

	@Override
	public Object clone()
	{
		return super.clone(); // newInstance2 -> the built RestoreSet.clone (its duplicate)
	}
}
