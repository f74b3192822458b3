/*
 * Lists backup entries under a path and adds them to the caller's list as FileNode objects. Every
 * listItems and fillItems variant ends in fillItemsFlagged, which works out a page offset and
 * builds a file filter. It sends Office 365 group and chat paths to listRestoreTeamFiles and all
 * other paths to the reader's listFiles or listJobFiles. The static predicates sort a split path
 * by its segment count and fixed segment names.
 */
package com.ixdaria.sharepoint;
import com.ixdaria.afc.bfs.cloud.BackupFileException;
import com.ixdaria.afc.bfs.BackupFile;

import com.ixdaria.afc.util.ConcurrencyManager;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.RemoteBdbCloud;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import com.ixdaria.obx.core.backup.file.BackupException;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

@SuppressWarnings("unchecked")
public class RestoreListUtil implements Comparators
{
	private static final boolean debugEnabled = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.RestoreListUtil.debug"));
	private ConcurrencyManager lock = new ConcurrencyManager(1);
	
	private RemoteBdbCloud cloud = null;

	public static final Comparator NAMED_ENTRY_COMPARATOR = new NamedEntryComparator();
	public static final Comparator NAMED_RECORD_COMPARATOR = new NamedRecordComparator();

	public RestoreListUtil(RemoteBdbCloud cloud) {
		if(cloud == null)
			throw new RuntimeException("[RestoreListUtil] RemoteBDB.Cloud cannot be null.");
		this.cloud = cloud;
	}
	
	public Collection listItems(String sSelectedJob, String sListingPath, String sRootPath, String sColumnName, String sType)
				throws BackupFileException {
		return listItemsWithFilter(sSelectedJob, sListingPath, sRootPath, "ALL", sColumnName, sType);
	}

	public Collection listItemsWithFilter(String sSelectedJob, String sListingPath, String sRootPath, String sFileType, String sColumnName, String sType)
				throws BackupFileException {
		return listItemsWithRule(sSelectedJob, sListingPath, sRootPath, sFileType, null, sColumnName, sType);
	}

	public Collection listItemsWithRule(String sSelectedJob, String sListingPath, String sRootPath, String sFileType, FileFilterCache rule, String sColumnName, String sType)
				throws BackupFileException {
		return listItemsChecked(sSelectedJob, sListingPath, sRootPath, sFileType, rule, sColumnName, sType, true);
	}

	/**
	 * Produces one unpaged listing: page 0 with page size -1 gives offset 0 in fillItemsFlagged.
	 * The total count that method returns is dropped.
	 */
	public Collection listItemsChecked(String sSelectedJob, String sListingPath, String sRootPath, String sFileType, FileFilterCache rule, String sColumnName, String sType, boolean bUpdateMetaTable)
				throws BackupFileException {
		LinkedList listFileNode = new LinkedList();
		fillItemsFlagged(sSelectedJob, listFileNode, sListingPath, sRootPath, 0, -1, sFileType, rule, sColumnName, sType, bUpdateMetaTable);
		return listFileNode;
	}

	public int fillItems(String sSelectedJob, List listFileNode, String sListingPath, String sRootPath, int nPageNo, int nPageSize, String sFileType, FileFilterCache filter, String sColumnName, String sType)
				throws BackupFileException {
		return fillItemsFlagged(sSelectedJob, listFileNode, sListingPath, sRootPath, nPageNo, nPageSize, sFileType, filter, sColumnName, sType, true);
	}

	/**
	 * Appends one page of entries to listFileNode and returns the total count reported by the
	 * source. For Office 365 paths that count is the number of entries added. sFileType must not
	 * be null on the "ALL" branch, because it is dereferenced there. A null sColumnName counts as
	 * non-empty.
	 */
	public int fillItemsFlagged(String sSelectedJob, List listFileNode, String sListingPath, String sRootPath, int nPageNo, int nPageSize, String sFileType, FileFilterCache filter, String sColumnName, String sType, boolean bUpdateMetaTable)
				throws BackupFileException {
		ListResult2 lr = null;
		Collection collFileNode = null;
		int nTotalRecords = 0;
		int nPageOffset = 0;
		int nOffsetResetValue = 0;

		// A negative page number gives offset -1. Otherwise pages count from 1, and 0 is treated
		// like 1. Page 3 of size 50 becomes index 2 and offset 100. A negative size gives offset
		// 0.
		if(nPageNo < 0) {
			nPageOffset = -1;
		} else {
			if(nPageNo > 0) {
				// listRestoreTeamFiles receives this decremented index, not the number the caller
				// passed.
				nPageNo--;
			}
			
			if(nPageSize < 0) {
				nPageOffset = 0;
			} else {
				nPageOffset = nPageNo * nPageSize;
			}
		}
		
		final BackupSet set = cloud.getBackupSet();
		final String sBackupType = set.getType();

		// With a filter cache, the filter is shaped by the backup set's type, application version
		// and cloud file source type. For MAPI Exchange mail sets only, the mail mode is also
		// used. Without a filter cache, a default FileFilter2 is used.
		FileFilter2 ff = null;
		if(filter != null) {
			final String sAPIVersion = set.getApplicationVersion();
			final String sServerMailType = "Microsoft Exchange Mail (MAPI)".equals(sBackupType) ? set.getExchangeServerMailMode() : null;
			final String sCentralizedSetting = set.getCloudFileSourceType();
			ff = filter.createFilter(true, Locale.US, sBackupType, sAPIVersion, sServerMailType, sCentralizedSetting);
		} else
			ff = new FileFilter2();
		
		CloudBasic reader = cloud.getReader();

		String sPath = ((sRootPath == null || sRootPath.equals("")) ? sListingPath : sRootPath);

		// Holding the reader's lock keeps the filter setting and the listing call that depends on
		// it together, so no other holder of that lock can change the setting in between.
		synchronized(reader.getLock()) {
			if(filter != null)
				reader.setFilterSetting(filter.getFilterSetting());

			// The path is split on its own separator. "Office 365/Groups/G/Channels/C" gives five
			// segments and takes the Office 365 branch, while "Office 365/Groups/G/Channels" has
			// only four and does not.
			final String[] pathUnits = StringUtil.split(sPath, FileUtil.getSeparator(sPath));
			if(RestoreListUtil.isOffice365Path(pathUnits)) {
				collFileNode = new ArrayList();
				nTotalRecords = listRestoreTeamFiles(sSelectedJob, (ArrayList) collFileNode, nPageNo, nPageSize, sPath, pathUnits, ff);
			} else {
				// On "ALL", the path itself is listed, with directories only when sFileType is
				// "DIR". Any other type lists through the selected job, with sFileType passed on.
				if("ALL".equals(sType)) {
					boolean bIsDirOnly = false;
					if(sFileType.equals("DIR")) {
						bIsDirOnly = true;
					}

					lr = reader.listFiles(sPath, ff, nPageOffset,
								nPageSize, "", bIsDirOnly, "", sSelectedJob,
							false, bUpdateMetaTable);

					collFileNode = lr.getFiles();
					nTotalRecords = (int) lr.getTotalCount();
				} else {
					lr = reader.listJobFiles(sSelectedJob, sPath, ff,
								nPageOffset, nPageSize, sFileType, bUpdateMetaTable);

					collFileNode = lr.getFiles();
					nTotalRecords = (int) lr.getTotalCount();
				}
			}
		}

		reader.setAbort(false);

		if(collFileNode != null) {
			for(final Iterator iter = collFileNode.iterator(); iter.hasNext();) {
				final Object objAfcBfFile = iter.next();

				final FileNode file = objAfcBfFile instanceof FileNode ?
					(FileNode) objAfcBfFile : new FileNode((BackupFile) objAfcBfFile);

				String sFullPath = file.getFullPath();
				String sRelativePath = "";

				final String subPath = file.getSeparator(sBackupType);

				// With a column name, the full path is rebuilt under the listed path and the
				// reader's own path is kept as the original. Listing "A/B" with separator "/"
				// turns file "c" into "A/B/c", and a trailing separator is not doubled.
				if(!"".equals(sColumnName)) {
					String sParent = (sPath.endsWith(subPath) ? sPath : (sPath + subPath));
					sFullPath = sParent + file.getFileName();
					file.setOriginalPath(file.getFullPath());
				}
				file.setFullPath(sFullPath);

				// An entry is unselectable only when sType is "ALL" and the reader reports it as
				// filtered.
				file.setSelectable(("ALL".equals(sType) && reader.isFiltered(file)) ? false : true);

				// Maps the root path back onto the listing path and keeps the unmapped path as the
				// name. With root "R/x", listing "L" and path "R/x/f", the full path becomes "L/f"
				// and the name "R/x/f".
				if(!(sRootPath == null || sRootPath.equals(""))) {
					String sOriginalPath = file.getFullPath();
					file.setFullPath(StringUtil.replace(sOriginalPath, sRootPath, sListingPath, 1));
					file.setName(sOriginalPath);
				}

				listFileNode.add(file);
			}
		}

		return nTotalRecords;
	}

	public RemoteBdbCloud getCloud() {
		return cloud;
	}
	
	/**
	 * Lists one Office 365 chat or channel path for a job. Returns the size of listFileNode after
	 * the entries are added, which equals the entry count because fillItemsFlagged passes a new
	 * list.
	 */
	public int listRestoreTeamFiles(String sSelectedJob, List listFileNode, int nPageNo, int nPageSize, String sListingPath, String[] splittedPath, FileFilter2 filter) throws BackupException {
		// Without an Office 365 filter, the date window runs from epoch 0 to now. An enabled
		// date-range file rule narrows it.
		long lFrom = 0;
		long lTo = System.currentTimeMillis();
		
		if(filter instanceof Office365FileFilter) {
			String sFrom = "";
			String sTo = "";
			SqlFilterSet filters = ((Office365FileFilter) filter).getFilterSet();
			SqlFilterRule filterRule = filters != null ? filters.getFilter(SqlFilterType.FILE.ordinal()) : null;
			
			if(filterRule instanceof DateRangeEntry && filterRule.isEnabled()) {
				sFrom = ((DateRangeEntry) filterRule).getFromDate();
				sTo = ((DateRangeEntry) filterRule).getToDate();
			}
			
			// An empty string keeps the default bound. Otherwise dates are parsed as MM-dd-yyyy,
			// and the end bound adds 86,399,999 ms.
			lFrom = !sFrom.isEmpty() ? parseDate(sFrom) : lFrom;
			// the end date is inclusive up to its last millisecond
			lTo = !sTo.isEmpty() ? parseDate(sTo) + 24 * 60 * 60 * 1000 - 1 : lTo;			
		}
		
		CloudBasic reader = cloud.getReader();
		
		// "Current" needs more than one backup job. The list is sorted with BACKUP_JOB_COMPARATOR
		// and the entry at index 1 becomes the job. With one job or none, a RuntimeException is
		// thrown.
		if("Current".equals(sSelectedJob)) {
			ArrayList listBackupJob = reader.listBackupJobs(true);
			if(listBackupJob.size() > 1) {
				Collections.sort(listBackupJob, BACKUP_JOB_COMPARATOR);
				sSelectedJob = (String) listBackupJob.get(1);
			} else 
				throw new RuntimeException("No available job");
		}
		
		sSelectedJob = sSelectedJob == null ? null : sSelectedJob.replace("-", "");
		
		BackupResultSet brs = null;

		// Each path shape has a fixed segment count and fixed names, so at most one branch
		// matches. An Office 365 path that matches no shape throws. Files paths return at once
		// with the reader's list and leave no result set to close.
		try {
			if(isChatsRoot(splittedPath) || isChannelRoot(splittedPath))
				brs = reader.listChildren(sListingPath, sSelectedJob);
			else if(isChatMessages(splittedPath))
				brs = reader.listChatMessages(sListingPath, sSelectedJob, nPageNo, nPageSize, lFrom, lTo);
			else if(isChannelMessages(splittedPath))
				brs = reader.listChannelMessages(sListingPath, sSelectedJob, nPageNo, nPageSize, lFrom, lTo);
			else if(isChatMessageSubpath(splittedPath) || isChannelMessageSubpath(splittedPath) || isChannelReplies(splittedPath))
				brs = reader.listChildren(sListingPath, sSelectedJob);
			else if(isChannelReplyLeaf(splittedPath))
				brs = reader.listReplies(sListingPath, sSelectedJob, lFrom, lTo);
			else if(isHostedContentPath(splittedPath))
				brs = reader.listHostedContents(sListingPath, sSelectedJob);
			else if(isFilesPath(splittedPath)) {
				listFileNode.addAll(reader.listTeamFiles(sListingPath, sSelectedJob, lFrom, lTo));
				return listFileNode.size();
			} else {
				throw new RuntimeException("[RestoreListUtil.listRestoreTeamFiles] Unsupported sListingPath: " + sListingPath);
			}
	
			// Every entry from the result set is wrapped and marked selectable. The finally block
			// closes the set even when listing throws.
			while(brs.hasNext()) {
				BackupFile bf = brs.nextFile();
				
				FileNode fn = new FileNode(bf);
				fn.setSelectable(true);
				listFileNode.add(fn);	
			}
		}
		finally {
			if(brs != null)
				brs.close();
		}

		return listFileNode.size();
	}
	
	/**
	 * True for group paths of at least five segments and chat paths of at least three, when both
	 * start with "Office 365".
	 */
	public static boolean isOffice365Path(String[] splittedPath) {
		return isGroupsPath(splittedPath) || isChatsPath(splittedPath);
	}

	/**
	 * A path whose segment 3 is "Outlook" or "Group Site" is excluded, so those group areas go to
	 * the ordinary listing.
	 */
	public static boolean isGroupsPath(String[] splittedPath) {
		if(splittedPath.length < 5)
			return false;
		
		return StringUtil.isEqual(splittedPath[0], "Office 365")
				&& StringUtil.isEqual(splittedPath[1], "Groups")
				&& !StringUtil.isEqual(splittedPath[3], "Outlook")
				&& !StringUtil.isEqual(splittedPath[3], "Group Site");
	}

	/**
	 * Needs at least 3 segments, such as "Office 365/Chats/X".
	 */
	public static boolean isChatsPath(String[] splittedPath) {
		if(splittedPath.length < 3)
			return false;
		
		return StringUtil.isEqual(splittedPath[0], "Office 365")
				&& StringUtil.isEqual(splittedPath[1], "Chats");
	}

	/**
	 * Segment 0 is not checked here. In listRestoreTeamFiles the path has already passed
	 * isOffice365Path.
	 */
	public static boolean isChatsRoot(String[] splittedPath) {
		return splittedPath.length == 3
				&& StringUtil.isEqual(splittedPath[1], "Chats");
	}
	
	public static boolean isChannelRoot(String[] splittedPath) {
		return splittedPath.length == 5
				&& StringUtil.isEqual(splittedPath[1], "Groups")
				&& StringUtil.isEqual(splittedPath[3], "Channels");
	}
	
	public static boolean isChatMessages(String[] splittedPath) {
		return splittedPath.length == 4
				&& StringUtil.isEqual(splittedPath[1], "Chats")
				&& StringUtil.isEqual(splittedPath[3], "Messages");
	}
	
	/**
	 * Six segments ending in "Messages", such as "Office 365/Groups/G/Channels/C/Messages". This
	 * level is paged and kept within the date window.
	 */
	public static boolean isChannelMessages(String[] splittedPath) {
		return splittedPath.length == 6
				&& StringUtil.isEqual(splittedPath[1], "Groups")
				&& StringUtil.isEqual(splittedPath[3], "Channels")
				&& StringUtil.isEqual(splittedPath[5], "Messages");
	}
	
	public static boolean isChatMessageSubpath(String[] splittedPath) {
		return splittedPath.length == 5
				&& StringUtil.isEqual(splittedPath[1], "Chats")
				&& StringUtil.isEqual(splittedPath[3], "Messages");
	}
	
	public static boolean isChannelMessageSubpath(String[] splittedPath) {
		return splittedPath.length == 7
				&& StringUtil.isEqual(splittedPath[1], "Groups")
				&& StringUtil.isEqual(splittedPath[3], "Channels")
				&& StringUtil.isEqual(splittedPath[5], "Messages");
	}
	
	/**
	 * Nine segments with "Replies" at index 7, meaning one entry below a message's Replies level.
	 * It is listed with listChildren.
	 */
	public static boolean isChannelReplies(String[] splittedPath) {
		return splittedPath.length == 9
				&& StringUtil.isEqual(splittedPath[1], "Groups")
				&& StringUtil.isEqual(splittedPath[3], "Channels")
				&& StringUtil.isEqual(splittedPath[5], "Messages")
				&& StringUtil.isEqual(splittedPath[7], "Replies");
	}
	
	/**
	 * Eight segments ending in "Replies", which is the Replies level of one channel message.
	 * listRestoreTeamFiles lists it with listReplies inside the date window.
	 */
	public static boolean isChannelReplyLeaf(String[] splittedPath) {
		return splittedPath.length == 8
				&& StringUtil.isEqual(splittedPath[1], "Groups")
				&& StringUtil.isEqual(splittedPath[3], "Channels")
				&& StringUtil.isEqual(splittedPath[5], "Messages")
				&& StringUtil.isEqual(splittedPath[7], "Replies");
	}
	
	public static boolean isHostedContentPath(String[] splittedPath) {
		return isChannelHostedContents(splittedPath)
				|| isChatHostedContents(splittedPath)
				|| isChannelReplyHostedContents(splittedPath);
	}
	
	public static boolean isChatHostedContents(String[] splittedPath) {
		return splittedPath.length == 6
				&& StringUtil.isEqual(splittedPath[1], "Chats")
				&& StringUtil.isEqual(splittedPath[3], "Messages")
				&& StringUtil.isEqual(splittedPath[5], "HostedContents");
	}
	
	public static boolean isChannelHostedContents(String[] splittedPath) {
		return splittedPath.length == 8
				&& StringUtil.isEqual(splittedPath[1], "Groups")
				&& StringUtil.isEqual(splittedPath[3], "Channels")
				&& StringUtil.isEqual(splittedPath[5], "Messages")
				&& StringUtil.isEqual(splittedPath[7], "HostedContents");
	}
	
	public static boolean isChannelReplyHostedContents(String[] splittedPath) {
		return splittedPath.length == 10
				&& StringUtil.isEqual(splittedPath[1], "Groups")
				&& StringUtil.isEqual(splittedPath[3], "Channels")
				&& StringUtil.isEqual(splittedPath[5], "Messages")
				&& StringUtil.isEqual(splittedPath[7], "Replies")
				&& StringUtil.isEqual(splittedPath[9], "HostedContents");
	}

	public static boolean isFilesPath(String[] splittedPath) {
		return isChannelFiles(splittedPath) || isChatFiles(splittedPath);
	}
	
	public static boolean isChannelFiles(String[] splittedPath) {
		return splittedPath.length == 6
				&& StringUtil.isEqual(splittedPath[1], "Groups")
				&& StringUtil.isEqual(splittedPath[3], "Channels")
				&& StringUtil.isEqual(splittedPath[5], "Files");
	}
	
	public static boolean isChatFiles(String[] splittedPath) {
		return splittedPath.length == 4
				&& StringUtil.isEqual(splittedPath[1], "Chats")
				&& StringUtil.isEqual(splittedPath[3], "Files");
	}
	
	private long parseDate(String date) {
		return DateUtil.parse(date, "MM-dd-yyyy").getTime();
	}
}
