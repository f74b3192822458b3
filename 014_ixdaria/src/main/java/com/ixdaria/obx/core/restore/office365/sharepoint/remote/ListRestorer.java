package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.cloud.office365.sharepoint.ListQueryOptions;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.afc.util.TaskCounter;
import com.ixdaria.vmwarerestore.ContentTypeRestoreUtil;
import com.ixdaria.vmwarerestore.FieldRestoreUtil;
import com.ixdaria.vmwarerestore.ListContentTypeReader;
import com.ixdaria.vmwarerestore.ListFieldReader;
import com.ixdaria.vmwarerestore.ListItemRestoreUtil;
import com.ixdaria.vmwarerestore.ListRestoreChecker;
import com.ixdaria.vmwarerestore.ListSettingsFactory;
import com.ixdaria.vmwarerestore.ListSettingsUtil;
import com.ixdaria.vmwarerestore.RestoreItemContext;
import com.ixdaria.vmwarerestore.RestoreState;
import com.ixdaria.vmwarerestore.SiteRestoreContext;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreMessage;
import com.ixdaria.obx.core.restore.file.RestoreSession;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ContentTypeLog;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ErrorFormatter;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ListFieldLog;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.ListLog;
import com.ixdaria.obx.core.restore.office365.sharepoint.remote.log.LogType;
import com.renronor.share.ListCreator;
import com.renronor.share.ListSettings;
import com.renronor.share.ShareException;
import com.renronor.share.ShareRequestException;
import com.renronor.share.SpContentType;
import com.renronor.share.SpField;
import com.renronor.share.SpList;
import com.renronor.share.StringValue;
import com.renronor.share.TextUtil;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Restores one backed-up SharePoint list into the target site. It reuses the existing list or
 * creates a new one, then restores fields, content types, settings and items. The backup list ID
 * is mapped to the target list ID in every case where a target list was found.
 */
public class ListRestorer extends BaseRestorer implements Constant
{
    /**
     * Shared by every restoreList call on this instance. It is handed to the revision task, and
     * restoreList waits until its count drops to zero.
     */
    protected final TaskCounter pendingCounter = new TaskCounter(2);

    public ListRestorer(RestoreSession context)
    {
        super(context);
    }

    @Override
    protected String getRestorerName()
    {
        return "ListRestorer";
    }

    /**
     * Throws when no target list can be found or created. Returns early, restoring nothing, when
     * the create check marks the list as skipped.
     */
    public void restoreList(RestoreMessage restoreMsg, RestoreState restoreState, SiteRestoreContext siteContext, RestoreItemContext listContext, SpList sharepointList, SpList targetList, boolean isSelected, ListRestoreTask.Mode restoreMode) throws Throwable
    {
        String listName = listContext.getName();
        boolean newListCreated = false;
        int listNumber = 0;
        int nameSuffix = 1;
        String targetName = sharepointList.getTitle();
        // The list path relative to its web, e.g. web URL ".../sites/a" and list URL
        // ".../sites/a/Lists/Tasks" give "Lists/Tasks". This requires the list URL to start with
        // the web URL.
        String targetId = sharepointList.getUrl().substring(sharepointList.getWebUrl().length());
        // Normalised to one leading slash so FileUtil.getParent/getName see an absolute-style
        // path.
        targetId = targetId.startsWith("/") ? targetId : "/" + targetId;
        ListLog logger = new ListLog(siteContext.utils, sharepointList);
        logger.setList(targetName, sharepointList);

        // There is an existing list; drop it when the restore state asks for a new list
        if (targetList != null && !restoreState.isSkipped(true))
        {
            logger.logExisting(LogType.AlreadyExist, !restoreState.isSelected());
            // A number other than 0 forces a numbered name and path below, so the existing list is
            // left in place and a new one is made beside it.
            if (restoreState.isCreateNew())
            {
                listNumber = 1;
                targetList = null;
            }
        }

        if (targetList == null)
        {
            try
            {
                // A failing create check is not thrown. It turns the state into SKIP_RESTORE,
                // keeping the current reason and adding the formatted error.
                ListRestoreChecker.checkCreate(sharepointList, listName);
            }
            catch (Throwable e)
            {
                restoreState.setMode(RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_RESTORE, restoreState.getReason(), ErrorFormatter.format(e));
            }

            if (restoreState.isSkipped(false))
            {
                logger.logSkip(LogType.SkipCreate, restoreState.getReason(), false);
                return;
            }

            // Create a new list under the first name and path not used by a folder
            while (true)
            {
                String candidateName;
                String listFullPath;
                if (listNumber == 0)
                {
                    candidateName = targetName;
                    listFullPath = targetId;
                }
                else
                {
                    candidateName = RestoreHelper.getNumberedName(targetName, listNumber);
                    String parent = FileUtil.getParent(targetId);
                    if (!parent.endsWith("/"))
                    {
                        parent = parent + "/";
                    }
                    listFullPath = parent + StringUtil.StringReplace(RestoreHelper.getNumberedName(FileUtil.getName(targetId), listNumber), " ", "_");
                }
                // Incremented before the check so the next pass tries the next number.
                listNumber++;

                try
                {
                    // Check whether folder with same name exists or not
                    if (listFullPath.startsWith("/"))
                    {
                        listFullPath = listFullPath.substring(1);
                    }
                    // A null result is turned into an exception so that "no folder here" and a
                    // failed lookup both reach the catch and are treated as a free path. A found
                    // folder falls through to the next pass.
                    if (siteContext.client.getFolder(siteContext.siteUrl, listFullPath, null, false, siteContext.requestContext) == null)
                    {
                        throw new Exception("Folder not found");
                    }
                }
                catch (Throwable e)
                {
                    targetName = candidateName;
                    String listUrl = listFullPath;
                    logger.setList(targetName, sharepointList);
                    logger.logStatus(LogType.Creating);
                    SpList newList = sharepointList.copy();
                    newList.setTitle(targetName);
                    newList.setUrl(listUrl);

                    try
                    {
                        // Tries random 8-character titles until one is not in use. A null lookup
                        // or a failed lookup both count as unused. The list is created under that
                        // random title, and the wanted title is set later.
                        while (true)
                        {
                            // Create the list under a random title that is not in use yet
                            String randomName = RestoreHelper.getRandomName(8);
                            try
                            {
                                if (siteContext.client.getListByTitle(siteContext.siteUrl, randomName, ListQueryOptions.of(0), siteContext.requestContext) == null)
                                {
                                    throw new Exception();
                                }
                            }
                            catch (Throwable e1)
                            {
                                newList.setTitle(randomName);
                                String listId = ListCreator.create(siteContext.client, siteContext.siteUrl, newList, siteContext.requestContext);
                                newListCreated = true;
                                logger.logStatus(LogType.Created);
                                // The list is re-read by the ID returned from creation, so the
                                // title does not need to be unique here.
                                targetList = siteContext.client.getListById(siteContext.siteUrl, listId, ListQueryOptions.of(nameSuffix), siteContext.requestContext);
                                break;
                            }
                        }
                        // Leaves the name loop once a list has been created.
                        break;
                    }
                    catch (Throwable e1)
                    {
                        // Creation failed, look the list up by its title instead
                        try
                        {
                            // newList already carries the random title if creation got that far. A
                            // list that exists despite the failure is picked up here.
                            targetList = siteContext.client.getListByTitle(siteContext.siteUrl, newList.getTitle(), ListQueryOptions.of(nameSuffix), siteContext.requestContext);
                            if (targetList == null)
                            {
                                throw new Exception();
                            }
                            break;
                        }
                        catch (Throwable e2)
                        {
                            // Both creation and lookup failed. targetList stays null, so the check
                            // below throws.
                            logger.logError(LogType.FailCreate, e1);
                            break;
                        }
                    }
                }
            }
        }

        // Check whether target list is available or not to perform restore
        if (targetList == null)
        {
            throw new Exception("Failed to get restore target list - '" + listContext.getName() + "'");
        }

        // Only a list that already existed is checked for compatibility. A failure marks the state
        // as skipped, which the content and revision flags below read.
        if (!newListCreated)
        {
            // List already exists
            try
            {
                ListRestoreChecker.checkRestore(sharepointList, targetList, listName);
            }
            catch (Throwable e)
            {
                restoreState.setMode(RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_RESTORE, restoreState.getReason(), ErrorFormatter.format(e));
            }
        }

        try
        {
            // Content (settings, fields, content types) is restored only for a selected,
            // non-skipped list. Revisions are also restored for a list that is only related.
            boolean isRestoreContent = restoreState.isSelected() && !restoreState.isSkipped(!newListCreated);
            boolean isRestoreRevision = (restoreState.isRelated() || restoreState.isSelected()) && !restoreState.isSkipped(!newListCreated);
            ListFieldLog restoreLogger = new ListFieldLog(siteContext.utils, targetList);
            ContentTypeLog fieldLogger = new ContentTypeLog(siteContext.utils);
            // Backup and current definitions are loaded before branching because both branches and
            // the item restore use them.
            ListSettings sharepointListSettings = ListSettingsUtil.loadBackupSettings(restoreMsg, siteContext.utils, listContext);
            ListSettings newListSettings = ListSettingsFactory.createDefault();
            List<SpContentType> sharepointContentTypes = ContentTypeRestoreUtil.loadBackupContentTypes(restoreMsg, siteContext.utils, listContext);
            List<SpContentType> listContentTypes = ListContentTypeReader.read(siteContext, targetList.getId());
            List<SpField> sharepointLinkFields = FieldRestoreUtil.loadBackupFields(restoreMsg, siteContext.utils, listContext);
            List<SpField> listLinkFields = ListFieldReader.read(siteContext, targetList.getId());
            Object userIds = null;
            List<String> listContentTypeSiteIds;
            if (isRestoreContent)
            {
                // May hand back a different list object, so the result replaces targetList.
                targetList = ListSettingsUtil.prepareTargetList(siteContext, sharepointList, targetList, logger);

                ListSettingsUtil.applyGeneralSettings(siteContext, targetList, sharepointListSettings, newListSettings);
                ListSettingsUtil.applyAdvancedSettings(siteContext, targetList, sharepointListSettings, newListSettings);
                // Settings are reset only outside the granular build mode.
                if (!restoreMode.isGranularBuildType())
                {
                    ListSettingsUtil.resetListSettings(siteContext, targetList, newListSettings);
                }

                // Create real site columns
                final List<SpField> listFields = FieldRestoreUtil.createFields(siteContext, targetList, sharepointLinkFields, listLinkFields, restoreLogger);

                // Associate list content types
                listContentTypeSiteIds = ListSettingsUtil.applyContentTypeSettings(siteContext, targetList, sharepointListSettings, newListSettings);

                List<SpContentType> newListFields = ContentTypeRestoreUtil.createContentTypes(siteContext, siteContext.user.getId(), sharepointList, targetList, sharepointContentTypes, listContentTypes, listContentTypeSiteIds, isSelected, fieldLogger);
                // The returned content types replace listContentTypes, which the item restore task
                // receives below.
                listContentTypes = restoreListItems(siteContext, siteContext.user.getId(), sharepointList, targetList, sharepointContentTypes, newListFields, listContentTypeSiteIds, isSelected, fieldLogger);

                // Receives the fields created above.
                restoreItemFields(siteContext, targetList, listContentTypes, sharepointLinkFields, listFields, restoreLogger);
            }
            else
            {
                // A newly created list still has its random title when no content restore ran. The
                // list is renamed to targetName and re-read so later steps see the new title.
                if (newListCreated && !TextUtil.isEqual(targetList.getTitle(), targetName))
                {
                    // The list was created under a random title, set the target title now
                    Map<String, StringValue> listColumns = new LinkedHashMap<>();
                    listColumns.put("Title", new StringValue(targetName));
                    siteContext.client.updateList(siteContext.siteUrl, targetList.getId(), SpList.toProperties(listColumns), siteContext.requestContext);
                    targetList = siteContext.client.getListById(siteContext.siteUrl, targetList.getId(), ListQueryOptions.of(nameSuffix), siteContext.requestContext);
                }

                // listContentTypeSiteIds is set in both branches and passed to finishRestore.
                listContentTypeSiteIds = ListSettingsUtil.applyContentTypeSettings(siteContext, targetList, sharepointListSettings, newListSettings);

                ContentTypeRestoreUtil.mapContentTypes(siteContext, sharepointList, sharepointContentTypes, listContentTypes, isSelected, true);

                FieldRestoreUtil.mapFields(siteContext, sharepointLinkFields, listLinkFields);
            }

            if (isRestoreRevision)
            {
                // The task is given pendingCounter. Items are queued by restoreItems, then this
                // waits until the counter reaches zero or the restore is interrupted. The task is
                // closed even on failure.
                RestoreTask restoreTask = createRestoreTask(context, restoreMsg, pendingCounter, siteContext, sharepointList, targetList, sharepointContentTypes, listContentTypes, isSelected);
                try
                {
                    ListItemRestoreUtil.restoreItems(siteContext.utils, restoreMsg, listContext.getPath(), restoreTask);
                    RestoreHelper.waitForPending(pendingCounter, siteContext.utils);
                }
                finally
                {
                    restoreTask.close();
                }
            }
            else if (isSelected)
            {
                // Selected but not restoring revisions: this task gets no pending counter, so
                // nothing is waited for.
                ItemRestoreTask restoreTask = new ItemRestoreTask(context, siteContext, sharepointList, targetList);
                try
                {
                    ListItemRestoreUtil.restoreItems(siteContext.utils, restoreMsg, listContext.getPath(), restoreTask);
                }
                finally
                {
                    restoreTask.close();
                }
            }

            if (isRestoreContent)
            {
                // Recover list settings after list items has been restored
                applySettings(siteContext, targetList, sharepointListSettings, newListSettings);
            }

            // Here listId is the backup path of the list, not a SharePoint ID.
            finishRestore(siteContext, listContext.getPath(), sharepointList, targetList, sharepointListSettings, sharepointLinkFields, listContentTypeSiteIds, sharepointContentTypes, newListCreated, isRestoreContent, isRestoreRevision, isSelected);
        }
        finally
        {
            // Runs even when the restore fails. targetList is non-null here because the null check
            // above throws before this try.
            linkRestoredList(siteContext, sharepointList, targetList);
        }
    }

    /**
     * Restores the content types of the target list. Subclasses may override it.
     *
     * @param siteContext is restore context for current SharePoint Site host
     * @param userId is current user's ID
     * @param sharepointList is SharePoint list object to be restored
     * @param targetList is target SharePoint site list to restore
     * @param sharepointContentTypes are the content types from the backup
     * @param listContentTypes are the content types of the target list
     * @param listContentTypeSiteIds are a List of site content type IDs to be examined
     * @param isSelected is to decide whether it is a selected restore or not
     * @param logger is restorer log interface
     * @return the resulting content types of the target list
     */
    protected List<SpContentType> restoreListItems(SiteRestoreContext siteContext, String userId, SpList sharepointList, SpList targetList, List<SpContentType> sharepointContentTypes, List<SpContentType> listContentTypes, List<String> listContentTypeSiteIds, boolean isSelected, ContentTypeLog logger)
    {
        return buildListItems(siteContext, userId, sharepointList, targetList, sharepointContentTypes, listContentTypes, listContentTypeSiteIds, isSelected, logger);
    }

    /**
     * Restores the fields of the target list. Subclasses may override it.
     *
     * @param siteContext is restore context for current SharePoint Site host
     * @param targetList is target SharePoint site list to restore
     * @param listContentTypes are the content types of the target list
     * @param sharepointSiteFields are the site columns from the backup
     * @param listFields are the fields created on the target list
     * @param logger is restorer log interface
     * @return a list of site fields
     */
    protected List<SpField> restoreItemFields(SiteRestoreContext siteContext, SpList targetList, List<SpContentType> listContentTypes, List<SpField> sharepointSiteFields, List<SpField> listFields, ListFieldLog logger)
    {
        return buildFields(siteContext, targetList, listContentTypes, sharepointSiteFields, listFields, logger);
    }

    /**
     * Recovers list settings after list items has been restored. Subclasses may override it.
     *
     * @param siteContext is restore context for current SharePoint Site host
     * @param targetList is SharePoint site list to be applied
     * @param snapshotListSettings is SharePoint list setting snapshot
     * @param backupListSettings is recent SharePoint list settings
     */
    protected void applySettings(SiteRestoreContext siteContext, SpList targetList, ListSettings snapshotListSettings, ListSettings backupListSettings) throws ShareException, ShareRequestException
    {
        applyRestoreSettings(siteContext, targetList, snapshotListSettings, backupListSettings);
    }

    /**
     * Creates the task that restores the list items. Subclasses may override it.
     *
     * @param context is restore session
     * @param restoreMsg is restore message
     * @param pendingCounter is pending counter
     * @param siteContext is restore context for current SharePoint Site host
     * @param sharepointList is SharePoint list to be restored
     * @param targetList is target SharePoint list
     * @param sharepointContentTypes are the content types from the backup
     * @param listContentTypes are the content types of the target list
     * @param isSelected is to decide a restore is selected or not
     * @return an instance of {@link RestoreTask}
     */
    protected RestoreTask createRestoreTask(RestoreSession context, RestoreMessage restoreMsg, TaskCounter pendingCounter, SiteRestoreContext siteContext, SpList sharepointList, SpList targetList, List<SpContentType> sharepointContentTypes, List<SpContentType> listContentTypes, boolean isSelected)
    {
        return new VersionRestoreTask(context, restoreMsg, pendingCounter, siteContext, sharepointList, targetList, sharepointContentTypes, listContentTypes, isSelected);
    }

    /**
     * Records the restored list.
     *
     * @param siteContext is restore context for current SharePoint Site host
     * @param listId is path of SharePoint list to be restored
     * @param sharepointList is SharePoint list to restore
     * @param targetList is target SharePoint site list to restore
     * @param snapshotListSettings is list settings from the backup
     * @param sharepointSiteFields are the site columns from the backup
     * @param listContentTypeSiteIds are the site content type IDs of the list
     * @param sharepointContentTypes are the content types from the backup
     * @param isNewCreated indicate the target list has been created
     * @param isRestoreContent determine whether item has been restored
     * @param isRestoreRevision indicate item revision has been restored
     * @param isSelected flag indicate list item is selected for restore
     */
    protected void finishRestore(SiteRestoreContext siteContext, String listId, SpList sharepointList, SpList targetList, ListSettings snapshotListSettings, List<SpField> sharepointSiteFields, List<String> listContentTypeSiteIds, List<SpContentType> sharepointContentTypes, boolean isNewCreated, boolean isRestoreContent, boolean isRestoreRevision, boolean isSelected)
    {
        siteContext.restoreRecord.add(sharepointList, targetList, isSelected);
    }

    /**
     * Maintain mapping between backup list and target SharePoint list IDs.
     *
     * @param siteContext is restore context for current SharePoint Site host
     * @param backupList is SharePoint list to be restored
     * @param targetList is target SharePoint site list to restore
     */
    protected void linkRestoredList(SiteRestoreContext siteContext, SpList backupList, SpList targetList)
    {
        linkRestoredListIds(siteContext, backupList, targetList);
    }

    /**
     * Content types are restored first, and that result is passed to finishContentTypes. The
     * finished list is returned.
     */
    protected static List<SpContentType> buildListItems(SiteRestoreContext siteContext, String userId, SpList sharepointList, SpList targetList, List<SpContentType> snapshotContentTypes, List<SpContentType> listContentTypes, List<String> listContentTypeSiteIds, boolean isSelected, ContentTypeLog logger)
    {
        return ContentTypeRestoreUtil.finishContentTypes(siteContext, targetList, snapshotContentTypes, ContentTypeRestoreUtil.restoreContentTypes(siteContext, userId, sharepointList, targetList, snapshotContentTypes, listContentTypes, listContentTypeSiteIds, isSelected, logger), logger);
    }

    protected static List<SpField> buildFields(SiteRestoreContext siteContext, SpList targetList, List<SpContentType> listContentTypes, List<SpField> sharepointSiteFields, List<SpField> listFields, ListFieldLog logger)
    {
        return FieldRestoreUtil.finishFields(siteContext, targetList, listContentTypes, sharepointSiteFields, listFields, logger);
    }

    /**
     * General settings are restored before advanced ones, matching the order they were applied in
     * restoreList.
     */
    protected static void applyRestoreSettings(SiteRestoreContext siteContext, SpList targetList, ListSettings snapshotListSettings, ListSettings backupListSettings) throws ShareException, ShareRequestException
    {
        ListSettingsUtil.restoreGeneralSettings(siteContext, targetList, snapshotListSettings, backupListSettings);

        ListSettingsUtil.restoreAdvancedSettings(siteContext, targetList, snapshotListSettings, backupListSettings);
    }

    /**
     * Records backup list ID to target list ID in the site context.
     */
    protected static void linkRestoredListIds(SiteRestoreContext siteContext, SpList backupList, SpList targetList)
    {
        siteContext.mapList(backupList.getId(), targetList.getId());
    }
}
