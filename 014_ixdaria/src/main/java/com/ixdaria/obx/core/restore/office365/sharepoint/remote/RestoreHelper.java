/*
 * Decides per backup item how the remote SharePoint restore should treat it and offers small
 * helpers for the restorers. resolveRestoreState works out whether a backup file is selected or
 * only related in the session, then createRestoreState maps that and the metadata type to a
 * RestoreState mode and reason. getUserOptions takes the SharePoint options from the session's
 * restore location, and waitForPending polls a shared TaskCounter until queued work drains. Three
 * flags are read from system properties once, when the class is initialized, and stay fixed for
 * the life of the process.
 */
package com.ixdaria.obx.core.restore.office365.sharepoint.remote;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.util.Sleeper;
import com.ixdaria.afc.util.TaskCounter;
import com.ixdaria.vmwarerestore.RestoreState;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreSession;
import com.ixdaria.obx.core.restore.file.RestoreUserOptions;
import com.ixdaria.obx.core.restore.office365.sharepoint.BaseRestoreHelper;
import com.ixdaria.obx.core.restore.office365.sharepoint.IRestoreUtils;
import com.renronor.share.SpList;

public class RestoreHelper extends BaseRestoreHelper
{
    /**
     * Only the exact text "true", in any letter case, turns this on; an unset or any other value
     * leaves it false, so selected or related lists use MERGE_IF_EXIST instead of
     * CREATE_NEW_IF_EXIST.
     */
    public static final boolean createNewList = "true".equalsIgnoreCase(System.getProperty("Restore.Sharepoint.remote.newlist"));

    /**
     * Read the same way as createNewList, but it only affects selected sites; related sites always
     * get SKIP_IF_EXIST.
     */
    public static final boolean createNewSite = "true".equalsIgnoreCase(System.getProperty("Restore.Sharepoint.remote.newsite"));

    /**
     * When set, isVersioningEnabled returns false for every list, whatever the list or utils
     * report.
     */
    private static final boolean noVersion = "true".equalsIgnoreCase(System.getProperty("Restore.Sharepoint.remote.noversion"));

    /**
     * SharePoint options come either directly from the location or nested inside Exchange Online
     * options; any other option type throws a RuntimeException tagged with the caller's restorer
     * name.
     */
    public static RestoreLocation.Office365SharePointOnline.UserOptions getUserOptions(RestoreSession context, String restorerName)
    {
        RestoreUserOptions userOption = context.getRestoreLocation().getUserOptions();
        if (userOption instanceof RestoreLocation.Office365SharePointOnline.UserOptions)
        {
            return (RestoreLocation.Office365SharePointOnline.UserOptions) userOption;
        }
        else if (userOption instanceof RestoreLocation.Office365ExchangeOnline.UserOptions)
        {
            return ((RestoreLocation.Office365ExchangeOnline.UserOptions) userOption).getSharePointOptions();
        }
        throw new RuntimeException("[" + restorerName + ".getUserOptions] Unknown userOption");
    }

    public static RestoreState resolveRestoreState(RestoreSession context, Constant.MetaDataType type, BackupFile backupFile, String restorerName)
    {
        // Set default related and selected status
        boolean isSourceRelated = false;
        boolean isSourceSelected = false;
        // Any failure while checking selection is swallowed, so the item keeps the flags set so
        // far; if isFileSelected throws, both stay false and the state becomes SKIP_RESTORE
        // "NotSelected". A null backupFile also gives both false.
        try
        {
            if (backupFile != null)
            {
                RestoreFile restoreFile = new RestoreFile(backupFile);
                // Check whether it is selected or not
                isSourceSelected = isFileSelected(context, restoreFile);
                // A selected file always counts as related too, so createRestoreState never sees
                // selected without related from this path.
                if (isSourceSelected)
                {
                    isSourceRelated = true;
                }
                else
                { // Check whether it is related or not
                    isSourceRelated = isFileRelated(context, restoreFile);
                }
            }
        }
        catch (Throwable e)
        {
            // Swallow any exception
        }
        return createRestoreState(context, type, isSourceRelated, isSourceSelected, restorerName);
    }

    public static RestoreState createRestoreState(RestoreSession context, Constant.MetaDataType type, boolean isSourceRelated, boolean isSourceSelected, String restorerName)
    {
        // Options are resolved before the type is checked, so an unknown option type throws even
        // for site and list states that never use them.
        RestoreLocation.Office365SharePointOnline.UserOptions userOptions = RestoreHelper.getUserOptions(context, restorerName);
        if (Constant.MetaDataType.SITE == type)
        {
            if (isSourceSelected)
            {
                return new RestoreState(type, isSourceRelated, isSourceSelected, createNewSite ? RestoreLocation.Office365SharePointOnline.UserOptions.Mode.CREATE_NEW_IF_EXIST : RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST, "Selected");
            }
            else if (isSourceRelated)
            {
                return new RestoreState(type, isSourceRelated, isSourceSelected, RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_IF_EXIST, "Related");
            }
            else
            {
                return new RestoreState(type, isSourceRelated, isSourceSelected, RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_RESTORE, "NotSelected");
            }
        }
        else if (Constant.MetaDataType.LIST == type)
        {
            // Related lists get the same mode as selected ones; only the reason text differs,
            // "Selected" or "Related".
            if (isSourceSelected || isSourceRelated)
            {
                return new RestoreState(type, isSourceRelated, isSourceSelected, createNewList ? RestoreLocation.Office365SharePointOnline.UserOptions.Mode.CREATE_NEW_IF_EXIST : RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST, isSourceSelected ? "Selected" : "Related");
            }
            else
            {
                return new RestoreState(type, isSourceRelated, isSourceSelected, RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_RESTORE, "NotSelected");
            }
        }
        else if (Constant.MetaDataType.LIST_FOLDER_ITEM == type || Constant.MetaDataType.LIST_FILE_ITEM == type)
        {
            // Only selected folder and file items use the mode the user chose; related ones are
            // restored only when missing.
            if (isSourceSelected)
            {
                return new RestoreState(type, isSourceRelated, isSourceSelected, userOptions.getMode(), "Selected");
            }
            else if (isSourceRelated)
            {
                return new RestoreState(type, isSourceRelated, isSourceSelected, RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_IF_EXIST, "Related");
            }
            else
            {
                return new RestoreState(type, isSourceRelated, isSourceSelected, RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_RESTORE, "NotSelected");
            }
        }
        else
        {
            // Any other metadata type is skipped, with a reason that names the type.
            return new RestoreState(type, isSourceRelated, isSourceSelected, RestoreLocation.Office365SharePointOnline.UserOptions.Mode.SKIP_RESTORE, "NotSupport - " + type.name());
        }
    }

    public static void waitForPending(TaskCounter pendingCounter, IRestoreUtils utils)
    {
        if (pendingCounter == null)
            return;
        Sleeper timer = new Sleeper();
        // Checks once per second; it also returns when utils reports an interruption, even if
        // tasks are still counted as pending.
        while (pendingCounter.getCount() > 0 && !utils.isInterrupted())
        {
            timer.sleep(1000L);
        }
    }

    public static boolean isVersioningEnabled(SpList list, IRestoreUtils utils)
    {
        // All three must hold: the list keeps versions, the noversion property is off, and utils
        // has history enabled.
        return list.hasVersioning() && !noVersion && utils.isHistoryEnabled();
    }
}
