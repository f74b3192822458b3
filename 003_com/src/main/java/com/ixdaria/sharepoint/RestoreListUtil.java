/*
 * Builds paged restore listings for a backup set on a cloud destination. It picks a listing
 * strategy from the shape of the source path: Teams chat and channel paths read file indexes
 * directly, chat paths go through listByPath, and other paths use the CloudBasic listAllFiles or
 * listFiles calls. fillList wraps each result in a ParticipantNode, rewrites its display path,
 * marks whether it fits on one page, and appends it to the caller's list. The listItems overloads
 * fill in defaults and gather everything into one list. A set of static predicates sort split
 * paths into chat, channel, message, reply, hosted-content and file shapes.
 */
package com.ixdaria.sharepoint;

import com.ixdaria.obx.core.backup.file.BackupFileException;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.LogPrefixProvider;
import com.ixdaria.afc.util.ResourceLock;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.obx.core.backup.file.RemoteBDB$Cloud;
import com.ixdaria.obx.cxp.cloud.BackupSet;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import com.ixdaria.afc.bfs.cloud.CloudBasic;

public class RestoreListUtil
        implements FilterListContract
{
    private static final boolean debug = "true".equalsIgnoreCase(System.getProperty("com.ixdaria.cloudbacko.core.action.RestoreListUtil.debug"));
    private ResourceLock lock = new ResourceLock(1);

    private RemoteBDB$Cloud cloud;

    /**
     * Shared comparator that sorts StringKey2 values by name, descending and ignoring case.
     */
    public static final Comparator nameComparator = new ItemNameComparator();

    /**
     * Shared comparator that sorts NamedPairKey values by their first string, descending and
     * ignoring case.
     */
    public static final Comparator pathComparator = new PathNameComparator();

    /**
     * A null cloud is rejected at once, so every other method can use the field without a null
     * check.
     */
    public RestoreListUtil(RemoteBDB$Cloud cloud)
    {
        if (cloud == null)
        {
            throw new RuntimeException("[RestoreListUtil] RemoteBDB.Cloud cannot be null.");
        }

        this.cloud = cloud;
    }

    /**
     * Defaults the list option to "ALL".
     */
    public List listItems(String sJobId, String sListingPath, String sRestoreSrc, String sSortBy, String sOrder) throws BackupFileException
    {
        return listItems(sJobId, sListingPath, sRestoreSrc, "ALL", sSortBy, sOrder);
    }

    /**
     * Defaults to no filter.
     */
    public List listItems(String sJobId, String sListingPath, String sRestoreSrc, String sListOption, String sSortBy, String sOrder) throws BackupFileException
    {
        return listItems(sJobId, sListingPath, sRestoreSrc, sListOption, null, sSortBy, sOrder);
    }

    /**
     * Defaults to showing versions.
     */
    public List listItems(String sJobId, String sListingPath, String sRestoreSrc, String sListOption, RestoreFilter filter, String sSortBy, String sOrder) throws BackupFileException
    {
        return listItems(sJobId, sListingPath, sRestoreSrc, sListOption, filter, sSortBy, sOrder, true);
    }

    /**
     * Passes page 0 with a range of -1, which fillList turns into a start item of 0, and returns
     * the items in a new LinkedList. The total count fillList returns is discarded here.
     */
    public List listItems(String sJobId, String sListingPath, String sRestoreSrc, String sListOption, RestoreFilter filter, String sSortBy, String sOrder, boolean bNeedToShowVersion) throws BackupFileException
    {
        LinkedList list = new LinkedList();

        fillList(sJobId, list, sListingPath, sRestoreSrc, 0, -1, sListOption, filter, sSortBy, sOrder, bNeedToShowVersion);

        return list;
    }

    public int fillList(String sJobId, List list, String sListingPath, String sRestoreSrc, int iCurPage, int iPageRan, String sListOption, RestoreFilter filter, String sSortBy, String sOrder) throws BackupFileException
    {
        return fillList(sJobId, list, sListingPath, sRestoreSrc, iCurPage, iPageRan, sListOption, filter, sSortBy, sOrder, true);
    }

    /**
     * Appends nodes to list and returns the total. That total comes from the listing call, or is
     * the number of items collected for Teams and chat paths. iCurPage is 1-based when positive:
     * page 3 with a range of 20 becomes page index 2 and start item 40. Page 0 starts at item 0,
     * and a negative page gives a start item of -1.
     */
    public int fillList(String sJobId, List list, String sListingPath, String sRestoreSrc, int iCurPage, int iPageRan, String sListOption, RestoreFilter filter, String sSortBy, String sOrder, boolean bNeedToShowVersion) throws BackupFileException
    {
        int iSItemNo = 0;
        int iCnt = 0;
        int iLenToCut = 0;

        if (iCurPage < 0)
        {
            iSItemNo = -1;
        }
        else
        {
            // Moves a 1-based page number to a 0-based index. The Teams branch receives this
            // index, while the other branches get the derived start item.
            if (iCurPage > 0)
            {
                --iCurPage;
            }
            // A negative range means there is no paging window, so the listing starts at item 0
            // whatever the page.
            if (iPageRan < 0)
            {
                iSItemNo = 0;
            }
            else
            {
                iSItemNo = iCurPage * iPageRan;
            }
        }

        BackupSet set = this.cloud.getBackupSet();
        String backupSetType = set.getType();

        FileFilter2 fileFilter;
        if (filter != null)
        {
            String applicationVersion = set.getApplicationVersion();
            // The mail mode is read only for MAPI Exchange backup sets and passed as null for all
            // others.
            String exchangeServerMailMode = "Microsoft Exchange Mail (MAPI)".equals(backupSetType) ? set.getExchangeServerMailMode() : null;
            String cloudFileSourceType = set.getCloudFileSourceType();

            fileFilter = filter.getFilter(true, Locale.US, backupSetType, applicationVersion, exchangeServerMailMode, cloudFileSourceType);
        }
        else
        {
            // With no filter, a default FileFilter2 is used and no exclusions are set.
            fileFilter = new FileFilter2();
        }

        CloudBasic destinationBasic = this.cloud.getCloudBasic();
        // A non-empty restore source replaces the listing path for the actual query. The listing
        // path then only shapes the displayed paths further down.
        String sourcePath = sRestoreSrc != null && !"".equals(sRestoreSrc) ? sRestoreSrc : sListingPath;

        ListResult localListResult;
        List<BackupFile2> listItems;
        int total;

        // Exclusions are state on the shared CloudBasic, so setting them and running the listing
        // under its lock keeps another thread's exclusions from applying to this listing.
        synchronized (destinationBasic.getLock())
        {
            // pass the filter's exclusions to the listing
            destinationBasic.setExclusions(filter != null ? filter.getExclusions() : null);

            // Splits the path on a separator chosen from the path itself. With "/" as the
            // separator, "Office 365/Chats/X" becomes three elements, which isTeamsPath accepts.
            String[] pathElements = StringUtil.split(sourcePath, FileUtil.toSeparatorString(sourcePath));

            if (isTeamsPath(pathElements))
            {
                List result = new ArrayList();

                // Teams listings ignore sListOption and bNeedToShowVersion, and the total is the
                // number of nodes collected.
                total = listPathItems(sJobId, result, iCurPage, iPageRan, sourcePath, pathElements, fileFilter);

                listItems = result;
            }
            else if (com.ixdaria.afc.cloud.google.workspace.PathUtil.isChatPath(sourcePath))
            {
                // For chat paths, sListOption is passed in listByPath's sSortBy position.
                ListResult result = listByPath(sJobId, sourcePath, fileFilter, iSItemNo, iPageRan, sListOption);

                listItems = result.getList();
                total = (int) result.getTotal();
            }
            else if ("ALL".equals(sOrder))
            {
                boolean bFolderOnly = false;
                if (sListOption.equals("DIR"))
                {
                    bFolderOnly = true;
                }

                localListResult = destinationBasic.listAllFiles(sourcePath, fileFilter, iSItemNo, iPageRan, "", bFolderOnly, "", sJobId, false, bNeedToShowVersion);

                listItems = localListResult.getList();
                total = (int) localListResult.getTotal();
            }
            else
            {
                // The normal paged listing for all paths not handled above.
                localListResult = destinationBasic.listFiles(sJobId, sourcePath, fileFilter, iSItemNo, iPageRan, sListOption, bNeedToShowVersion);

                listItems = localListResult.getList();
                total = (int) localListResult.getTotal();
            }
        }

        // Runs after the lock is released, on every path that reaches here, whichever branch
        // listed the items.
        destinationBasic.setReadOnly(false);

        if (listItems != null)
        {
            for (BackupFile2 item : listItems)
            {
                ParticipantNode parent;

                // Items that are already ParticipantNode objects are reused as they are, so
                // setting their path changes the listed object itself.
                if (item instanceof ParticipantNode)
                {
                    parent = (ParticipantNode) item;
                }
                else
                {
                    parent = new ParticipantNode(item);
                }

                String displayName = parent.getPath();
                String path = "";

                // The separator depends on the backup set type, so the same source path may be
                // joined with a different separator per set type.
                String sp = parent.getSeparator(backupSetType);

                // build the full path from the listing path if needed
                if (!"".equals(sSortBy))
                {
                    String strPath = sourcePath;

                    if (!sourcePath.endsWith(sp))
                    {
                        strPath += sp;
                    }

                    displayName = strPath + parent.getName();

                    parent.setOriginalPath(parent.getPath());
                }

                parent.setPath(displayName);

                // an item with children under the ALL option exceeds one page
                boolean bExceedOnePage = false;
                if ("ALL".equals(sOrder) && destinationBasic.hasChildren(parent))
                {
                    bExceedOnePage = true;
                }
                parent.setSinglePage(!bExceedOnePage);

                // Runs after the path was set above, so path here is that display path, whether it
                // was rebuilt or not.
                if (sRestoreSrc != null && !"".equals(sRestoreSrc))
                {
                    path = parent.getPath();

                    // show the path relative to the listing path and keep the real path
                    displayName = StringUtil.replace(path, sRestoreSrc, sListingPath, 1);

                    parent.setPath(displayName);
                    // The real path keeps the stored location after the displayed path has been
                    // rewritten to sit under the listing path.
                    parent.setRealPath(path);
                }

                list.add(parent);
            }
        }

        return total;
    }

    public RemoteBDB$Cloud cloud()
    {
        return cloud;
    }

    /**
     * Lists Teams chat and channel content by choosing a file-index call from the exact length and
     * fixed elements of pathElements, with an optional date window. The return value is
     * list.size(), so items already in the list are counted too. Paths that match no shape throw a
     * RuntimeException.
     */
    public int listPathItems(String sJobid, List list, int iPageIndex, int iPageRange, String sListingPath, String[] pathElements, FileFilter2 fileFilter) throws BackupException4
    {
        // The window defaults to everything from time 0 up to now, and only an enabled SQL filter
        // on the FILE slot narrows it.
        long dateFrom = 0;
        long dateTo = System.currentTimeMillis();

        if (fileFilter instanceof Office365FileFilter)
        {
            String sDateFrom = "";
            String sDateTo = "";

            FilterGroup filterGroup = (((Office365FileFilter) fileFilter).getFilterGroup());
            Filter filter = (filterGroup != null) ? filterGroup.getFilter(FilterKind.FILE.ordinal()) : null;

            if ((filter instanceof AbstractSqlFilter) && filter.isEnabled())
            {
                AbstractSqlFilter sqlFilter = (AbstractSqlFilter) filter;

                sDateFrom = sqlFilter.getDateFrom();
                sDateTo = sqlFilter.getDateTo();
            }

            dateFrom = (!sDateFrom.isEmpty() ? parseDateMillis(sDateFrom) : dateFrom);
            // include the whole last day
            dateTo = (!sDateTo.isEmpty() ? parseDateMillis(sDateTo) + 86400000L - 1 : dateTo);
        }

        CloudBasic destinationBasic = this.cloud.getCloudBasic();

        DatabaseBackupFileIterator it = null;

        // load file list of Current Job if jobId equals to Current.
        if ("Current".equals(sJobid))
        {
            ArrayList vFullCnt = destinationBasic.getJobIds(true);
            if (vFullCnt.size() <= 1)
            {
                throw new RuntimeException("No available job");
            }

            // After sorting with JOB_COMPARATOR, the second entry is used as the job. This is why
            // at least two job ids are required.
            Collections.sort(vFullCnt, JOB_COMPARATOR);

            sJobid = (String) vFullCnt.get(1);
        }

        // The index is keyed by the job id with dashes removed. A null job id stays null.
        String sPrefix = sJobid != null ? sJobid.replace("-", "") : null;

        try
        {
            // Chat roots have 3 elements and channel roots have 5. Root listings take neither
            // paging nor dates.
            if (isChatRoot(pathElements) || isChannelRoot(pathElements))
            {
                it = destinationBasic.getFileIndex(sListingPath, sPrefix);
            }
            else if (isChatMessages(pathElements))
            {
                // Chat message lists are paged and limited to the date window.
                it = destinationBasic.openFileIndex(sListingPath, sPrefix, iPageIndex, iPageRange, dateFrom, dateTo);
            }
            else if (isChannelMessages(pathElements))
            {
                // Channel message lists are paged and limited to the date window, through a
                // different index call than the one chats use.
                it = destinationBasic.createFileIndex(sListingPath, sPrefix, iPageIndex, iPageRange, dateFrom, dateTo);
            }
            else if (isChatMessageItem(pathElements) || isChannelMessageItem(pathElements) || isChannelReplies(pathElements))
            {
                // Single chat or channel messages and channel reply lists are read without paging
                // or dates.
                it = destinationBasic.getFileIndex(sListingPath, sPrefix);
            }
            else if (isChannelReplyItem(pathElements))
            {
                // A single reply item is limited by date but not paged.
                it = destinationBasic.openFileIndex(sListingPath, sPrefix, dateFrom, dateTo);
            }
            else if (isHostedContentPath(pathElements))
            {
                it = destinationBasic.getFileIndexAt(sListingPath, sPrefix);
            }
            else if (isFilesPath(pathElements))
            {
                // File folders add their results directly and return early. The finally block
                // still runs, but it is null and nothing is disposed.
                list.addAll(destinationBasic.listFileIndexes(sListingPath, sPrefix, dateFrom, dateTo));
                return list.size();
            }
            else
            {
                throw new RuntimeException("[RestoreListUtil.listRestoreTeamFiles] Unsupported sListingPath: " + sListingPath);
            }

            // Each indexed entry becomes a new ParticipantNode that is always marked as fitting on
            // one page.
            while (it.hasNext())
            {
                BackupFile2 backupFile = it.takeNext();

                ParticipantNode node = new ParticipantNode(backupFile);
                boolean bExceedOnePage = false;
                node.setSinglePage(!bExceedOnePage);

                list.add(node);
            }
        }
        finally
        {
            // The index iterator is disposed even when iteration throws.
            if (it != null)
            {
                it.dispose();
            }
        }

        return list.size();
    }

    /**
     * True for a group path with at least 5 elements or a chat path with at least 3. Only these
     * two checks test paths[0]; the finer predicates below check paths[1] and later.
     */
    public static boolean isTeamsPath(String[] paths)
    {
        return isTeamsGroupPath(paths) || isTeamsChatPath(paths);
    }

    public static boolean isTeamsGroupPath(String[] paths)
    {
        // Group paths whose fourth element is "Outlook" or "Group Site" are not Teams content and
        // are routed to the normal listing.
        return paths.length >= 5
                && StringUtil.isEqual(paths[0], "Office 365")
                && StringUtil.isEqual(paths[1], "Groups")
                && !StringUtil.isEqual(paths[3], "Outlook")
                && !StringUtil.isEqual(paths[3], "Group Site");
    }

    /**
     * Chat paths need at least three elements.
     */
    public static boolean isTeamsChatPath(String[] paths)
    {
        return paths.length >= 3
                && StringUtil.isEqual(paths[0], "Office 365")
                && StringUtil.isEqual(paths[1], "Chats");
    }

    /**
     * Each shape predicate requires an exact length, so the shapes that listPathItems tests do not
     * overlap. For example, a chat message item is 5 elements with "Messages" at index 3.
     */
    public static boolean isChatRoot(String[] paths)
    {
        return paths.length == 3 && StringUtil.isEqual(paths[1], "Chats");
    }

    public static boolean isChannelRoot(String[] paths)
    {
        return paths.length == 5 && StringUtil.isEqual(paths[1], "Groups") && StringUtil.isEqual(paths[3], "Channels");
    }

    public static boolean isChatMessages(String[] paths)
    {
        return paths.length == 4 && StringUtil.isEqual(paths[1], "Chats") && StringUtil.isEqual(paths[3], "Messages");
    }

    public static boolean isChannelMessages(String[] paths)
    {
        return paths.length == 6 && StringUtil.isEqual(paths[1], "Groups") && StringUtil.isEqual(paths[3], "Channels") && StringUtil.isEqual(paths[5], "Messages");
    }

    public static boolean isChatMessageItem(String[] paths)
    {
        return paths.length == 5 && StringUtil.isEqual(paths[1], "Chats") && StringUtil.isEqual(paths[3], "Messages");
    }

    public static boolean isChannelMessageItem(String[] paths)
    {
        return paths.length == 7 && StringUtil.isEqual(paths[1], "Groups") && StringUtil.isEqual(paths[3], "Channels") && StringUtil.isEqual(paths[5], "Messages");
    }

    public static boolean isChannelReplies(String[] paths)
    {
        return paths.length == 9 && StringUtil.isEqual(paths[1], "Groups") && StringUtil.isEqual(paths[3], "Channels") && StringUtil.isEqual(paths[5], "Messages") && StringUtil.isEqual(paths[7], "Replies");
    }

    public static boolean isChannelReplyItem(String[] paths)
    {
        return paths.length == 8 && StringUtil.isEqual(paths[1], "Groups") && StringUtil.isEqual(paths[3], "Channels") && StringUtil.isEqual(paths[5], "Messages") && StringUtil.isEqual(paths[7], "Replies");
    }

    /**
     * True for hosted contents under a chat message (6 elements), a channel message (8) or a
     * channel reply (10).
     */
    public static boolean isHostedContentPath(String[] paths)
    {
        return isChannelHostedContents(paths) || isChatHostedContents(paths) || isChannelReplyHostedContents(paths);
    }

    public static boolean isChatHostedContents(String[] paths)
    {
        return paths.length == 6 && StringUtil.isEqual(paths[1], "Chats") && StringUtil.isEqual(paths[3], "Messages") && StringUtil.isEqual(paths[5], "HostedContents");
    }

    public static boolean isChannelHostedContents(String[] paths)
    {
        return paths.length == 8 && StringUtil.isEqual(paths[1], "Groups") && StringUtil.isEqual(paths[3], "Channels") && StringUtil.isEqual(paths[5], "Messages") && StringUtil.isEqual(paths[7], "HostedContents");
    }

    public static boolean isChannelReplyHostedContents(String[] paths)
    {
        return paths.length == 10 && StringUtil.isEqual(paths[1], "Groups") && StringUtil.isEqual(paths[3], "Channels") && StringUtil.isEqual(paths[5], "Messages") && StringUtil.isEqual(paths[7], "Replies") && StringUtil.isEqual(paths[9], "HostedContents");
    }

    /**
     * True for the "Files" folder of a channel (6 elements) or of a chat (4).
     */
    public static boolean isFilesPath(String[] pathElements)
    {
        return isChannelFiles(pathElements) || isChatFiles(pathElements);
    }

    public static boolean isChannelFiles(String[] pathElements)
    {
        return pathElements.length == 6 && StringUtil.isEqual(pathElements[1], "Groups") && StringUtil.isEqual(pathElements[3], "Channels") && StringUtil.isEqual(pathElements[5], "Files");
    }

    public static boolean isChatFiles(String[] pathElements)
    {
        return pathElements.length == 4 && StringUtil.isEqual(pathElements[1], "Chats") && StringUtil.isEqual(pathElements[3], "Files");
    }

    /**
     * Parses a date in MM-dd-yyyy form to epoch milliseconds.
     */
    private long parseDateMillis(String sDate)
    {
        return LogPrefixProvider.parseDate(sDate, "MM-dd-yyyy").getTime();
    }

    /**
     * Chat, chat-message and chat-file paths are read from the file index and limited by date.
     * Only the chat case uses the iSItemNo and iPageRan window. All other paths fall back to
     * listFiles, with sSortBy passed in the list-option position and versions hidden.
     */
    public ListResult listByPath(String sJobId, String sListingPath, FileFilter2 fileFilter, int iSItemNo, int iPageRan, String sSortBy) throws BackupFileException
    {
        CloudBasic destinationBasic = this.cloud.getCloudBasic();

        // List for Chats, ChatMessages and ChatFiles. Group Channels, ChannelsMessages and ChannelFiles use normal listFiles.
        String sNormalizePath = com.ixdaria.afc.cloud.google.workspace.PathUtil.normalize(sListingPath);
        // The checks are exclusive in this order, so a path counts as a chat message only when it
        // is not a chat, and as a chat file only when it is neither.
        boolean bIsChatsItem = ChatMessageTypes.isChat(sNormalizePath);
        boolean bIsChatMessageItem = !bIsChatsItem && ChatMessageTypes.isChatMessage(sNormalizePath);
        boolean bIsChatFileItem = !bIsChatsItem && !bIsChatMessageItem && ChatMessageTypes.isChatFile(sNormalizePath);

        if (bIsChatsItem || bIsChatMessageItem || bIsChatFileItem)
        {
            long dateFrom = 0;
            long dateTo = System.currentTimeMillis();

            if (fileFilter instanceof GwsFileFilter)
            {
                String sDateFrom = "";
                String sDateTo = "";

                FilterGroup filterGroup = (((GwsFileFilter) fileFilter).getFilterGroup());
                // For these filters, the date range comes from the DIR slot rather than the FILE
                // slot that listPathItems reads.
                Filter filter = (filterGroup != null) ? filterGroup.getFilter(FilterKind.DIR.ordinal()) : null;

                if ((filter instanceof AbstractSqlFilter) && filter.isEnabled())
                {
                    AbstractSqlFilter sqlFilter = (AbstractSqlFilter) filter;

                    sDateFrom = sqlFilter.getDateFrom();
                    sDateTo = sqlFilter.getDateTo();
                }

                dateFrom = (!sDateFrom.isEmpty() ? parseDateMillis(sDateFrom) : dateFrom);
                // include the whole last day
                dateTo = (!sDateTo.isEmpty() ? parseDateMillis(sDateTo) + 86400000L - 1 : dateTo);
            }

            // load file list of Current Job if jobId equals to Current.
            if ("Current".equals(sJobId))
            {
                ArrayList vFullCnt = destinationBasic.getJobIds(true);
                if (vFullCnt.size() <= 1)
                {
                    throw new RuntimeException("No available job");
                }

                Collections.sort(vFullCnt, JOB_COMPARATOR);

                sJobId = (String) vFullCnt.get(1);
            }

            String sPrefix = sJobId != null ? sJobId.replace("-", "") : null;

            DatabaseBackupFileIterator dbIterator = null;
            try
            {
                if (bIsChatsItem)
                {
                    dbIterator = destinationBasic.getFileIndexRange(sListingPath, sPrefix, iSItemNo, iPageRan, dateFrom, dateTo);
                }
                else
                {
                    dbIterator = destinationBasic.getFileIndexRange(sListingPath, sPrefix, dateFrom, dateTo);
                }

                List lst = new ArrayList();
                dbIterator.forEachRemaining(lst::add);

                // The total is only the number of entries returned, not a count of everything
                // stored under the path.
                return new ListResult(lst, lst.size());
            }
            finally
            {
                if (dbIterator != null)
                {
                    dbIterator.dispose();
                }
            }
        }
        else
        {
            return destinationBasic.listFiles(sJobId, sListingPath, fileFilter, iSItemNo, iPageRan, sSortBy, false);
        }
    }
}
