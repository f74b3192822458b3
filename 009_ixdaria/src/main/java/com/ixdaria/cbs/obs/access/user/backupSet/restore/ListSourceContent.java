/*
 * Handles a JSON request for the contents or details of one path inside an Office 365 or Google
 * Workspace restore selection. After the parameters are checked, the optional FromDate and ToDate
 * are validated against the request locale's date mask and normalized to MM-dd-yyyy. A restore
 * session is then opened on a cloned backup set and the exact path is looked up. A File request
 * returns a paged listing from the type-specific handler; a Folder request returns the file info.
 * A bad date yields an error JSON object, while other failures are rethrown.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.db.sqlite.filter.IndexFilter;
import com.ixdaria.afc.cloud.office365.sharepoint.Constant;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.Office365SourceBrowser;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;

public class ListSourceContent extends JSONApi
{
    public static final String FOLDER_ITEM_TYPE = Constant.FolderType.LIST_FOLDER_ITEM.name();

    /**
     * Instance state that doAction resets at the start of every request, so a value set during an
     * earlier call on the same instance is not reused.
     */
    protected IndexFilter filter = null;

    @Override
    protected JSONObject doAction(JSONApiCommon.CommonParams inParams)
    {

        try
        {
            JSONObject result = new JSONObject();
            this.filter = null;
            JSONObject inParamJSON = inParams.getParamJSONObject();
            if(inParamJSON == null)
            {
                throw rethrow(new Exception("No parameters."));
            }

            // Retrieve the param values
            String user = inParamJSON.optString("User", null);
            String backupSetName = inParamJSON.optString("BackupSet", null);
            String jobParam = inParamJSON.optString("Job", null);
            String path = inParamJSON.optString("Path", null);
            String type = inParamJSON.optString("Type", null);
            String search = inParamJSON.optString("Search", null);

            // A missing BeginIndex or ItemNumber reads as 0. ItemNumber -1 is the only accepted
            // value below zero.
            int beginIndex = inParamJSON.optInt("BeginIndex");
            int itemNumber = inParamJSON.optInt("ItemNumber");

            String fromDate = inParamJSON.optString("FromDate", "");
            String toDate = inParamJSON.optString("ToDate", "");
            String pageName = inParamJSON.optString("PageName", RestoreFileBean.ExplorerType.RESTORE.name());
            // IsROC only decides whether the last access is recorded for the file explorer.
            boolean isROC = inParamJSON.optBoolean("IsROC", false);

            String destId = inParamJSON.optString("DestID", null);
            String gwsDocCopyDestId = inParamJSON.optString("GwsDocCopyDestID", null);

            // Check the params
            String returnMsg = checkParameters(user, backupSetName, jobParam, path, type, beginIndex, itemNumber);
            if(returnMsg != null)
            {
                throw rethrow(new Exception(returnMsg));
            }
            // The request locale gives the date mask used both to check the dates and to parse
            // them before they are reformatted.
            Locale lang = MessageLookup.getLocale(inParams.getRequest());
            String dateFormat = getDateMask(lang);
            // Unlike other parameter errors, a bad date returns a normal result with Status Error
            // and AlertErrorOnly set, instead of throwing. Empty dates always pass.
            if(!isValidDate(fromDate, dateFormat) || !isValidDate(toDate, dateFormat))
            {
                result.put("Status", "Error");
                result.put("AlertErrorOnly", true);
                result.put("Message", "Date is invalid.");
                return result;
            }
            // Both dates reach the handler as MM-dd-yyyy, or as an empty string when not given.
            fromDate = ListSourceContent.changeDateFormat(fromDate, dateFormat, lang);
            toDate = ListSourceContent.changeDateFormat(toDate, dateFormat, lang);

            User userObj = ServerContext.getInstance().getUser(user);
            BackupSet backupSet = userObj.getBackupSet(backupSetName);

            if(backupSet == null)
            {
                throw rethrow(new Exception("Backup set '" + backupSetName + "' not found for user '" + user + "'"));
            }

            // Get the cloned back up set
            BackupSet clonedBackupSet = backupSet.clone();

            // On the restore page use the backup set's ROS destination
            String id = destId;
            // The restore page uses the ROS destination and needs at least one destination. Other
            // pages keep the caller's DestID.
            if(RestoreFileBean.ExplorerType.RESTORE.name().equals(pageName))
            {
                List<?> destinations = clonedBackupSet.getDestinationSettings().getDestinationList();
                if(destinations == null || destinations.isEmpty())
                {
                    throw new RuntimeException("[ListSource.getRestoreSet] No destination defined.");
                }

                id = clonedBackupSet.getROSDestination().getID();
            }

            // Open the restore session and look up the requested path
            RestoreSet rs = (RestoreSet) SessionManager.getRestoreSelectionInternal(userObj, clonedBackupSet, id, gwsDocCopyDestId, inParams.getRequest(),
                                                                                    RestoreFileBean.ExplorerType.FILE.name().equals(pageName) ? "view" : "restore", false, false, null);
            RestoreFile selectedFile = rs.getRestoreFile(path, "", jobParam, null, null);

            // A lookup that returns null, or a file whose full path differs from Path other than
            // in letter case, ends in ERROR_NO_DATA_FOUND.
            if(selectedFile != null && StringUtil.isEqualIgnoreCase(selectedFile.getFullPath(), path))
            {

                // Last access is recorded only on the file-explorer page with IsROC set, and only
                // for a File request or a path that Office365SourceBrowser reports as viewable.
                if(RestoreFileBean.ExplorerType.FILE.name().equals(pageName) && isROC && ("File".equals(type) || Office365SourceBrowser.isViewablePath(path) || Office365SourceBrowser.isViewableItemPath(path)))
                {
                    FileViewer.setLastAccess(userObj, null, null, jobParam, path);
                }

                // Build the listing of the selected path
                MS365GwsRestoreHandler handler = MS365GwsRestoreHandler.create(rs.getSourceBackupSet().getType(), rs);
                if("File".equals(type))
                {
                    // Paging, the normalized date range and the search go to the handler. The
                    // boolean is true only for paths under "Office 365/Site Collections".
                    result = handler.buildPagedListJson(rs, selectedFile, jobParam, beginIndex, itemNumber, fromDate, toDate, search, path.startsWith("Office 365/Site Collections"),
                                                        inParamJSON.optString("SharedType", null), lang);
                }
                else
                {
                    result = handler.buildFileInfoJson(rs, selectedFile, jobParam, MessageLookup.getLocale(inParams.getRequest()));
                }
                result.put("Path", path);
            }
            else
            {
                throw rethrow(new Exception("ERROR_NO_DATA_FOUND"));
            }

            return result;
        }
        catch(Throwable t)
        {
            throw rethrow(t);
        }
    }

    private String checkParameters(String inUser, String inBackupSetName, String inJob, String inPath, String inType, int inBeginIndex, int inItemNumber)
    {
        if(inUser == null || inUser.isEmpty())
        {
            return "User param is required.";
        }
        else if(inBackupSetName == null || inBackupSetName.isEmpty())
        {
            return "BackupSet param is required.";
        }
        else if(inJob == null || inJob.isEmpty())
        {
            return "Job param is required.";
        }
        else if(inPath == null || inPath.isEmpty())
        {
            return "Path param is required.";
        }
        else if(inType == null || inType.isEmpty())
        {
            return "Type param is required.";
        }
        else if(!"File".equals(inType) && !"Folder".equals(inType))
        {
            return "Type param has invalid value.";
        }
        else if(inBeginIndex < 0)
        {
            return "BeginIndex param has invalid value.";
        }
        else if(inItemNumber < -1)
        {
            return "ItemNumber param has invalid value.";
        }

        return null;
    }

    /**
     * Empty input counts as valid, so an omitted date skips the check. Any other text must parse
     * with the given mask.
     */
    public static boolean isValidDate(String date, String dateFormat)
    {
        if(date.isEmpty())
        {
            return true;

        }
        boolean ok = true;

        try
        {
            DateFormat sdf = new SimpleDateFormat(dateFormat);
            // Strict parsing makes an impossible date fail instead of rolling over, for example
            // month 13 in an MM-based mask.
            sdf.setLenient(false);
            sdf.parse(date);
        }
        catch(ParseException e)
        {
            ok = false;
        }
        return ok;
    }

    public static String getDateMask(Locale inLocale)
    {
        return DateUtil.toDateMask(MessageLookup.getDatePattern(inLocale));
    }

    /**
     * Parses with the locale mask and rewrites as MM-dd-yyyy. Null or empty input gives an empty
     * string.
     */
    public static String changeDateFormat(String inStrDate, String inOldFormat, Locale inLocale)
    {
        if((inStrDate == null) || inStrDate.isEmpty())
        {
            return "";
        }
        return DateUtil.formatDate(DateUtil.parseDate(inStrDate, inOldFormat), "MM-dd-yyyy", inLocale);
    }

    @Override
    protected String getActionName()
    {
        return ListSourceContent.class.getSimpleName();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
