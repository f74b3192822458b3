/*
 * Handles a JSON request that lists the top-level sources of an Office 365 Exchange Online or
 * Google Workspace backup set, such as users, groups, sites, public folders or shared drives.
 * doAction checks the parameters and opens a restore selection through getRestoreSet. It asks the
 * type-specific handler for the items, sorts them, cuts one page with filterIndex and turns that
 * page into JSON. With Type Users and SortBy Group the response nests users under their groups;
 * every other request gets a flat list keyed by the Type value. getRestoreSet and getO365FileName
 * are public static.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.Config2;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.profile.RestoreFilter;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;

import java.util.Collection;
import java.util.Comparator;
import java.util.LinkedList;
import java.util.List;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ListSource extends JSONApi
{
    @Override
    protected JSONObject doAction(JSONApiCommon.CommonParams inParams)
    {
        try
        {
            JSONObject inParamJSON = inParams.getParamJSONObject();
            // A request with no JSON body is rejected before any field is read. rethrow lets the
            // checked Exception leave doAction without a throws clause.
            if(inParamJSON == null)
            {
                throw rethrow(new Exception("No parameters."));
            }

            // Retrieve the param values
            String user = inParamJSON.optString("User", null);
            String backupSetName = inParamJSON.optString("BackupSet", null);
            String jobParam = inParamJSON.optString("Job", null);
            String type = inParamJSON.optString("Type", null);
            String search = inParamJSON.optString("Search", null);

            String sortBy = inParamJSON.optString("SortBy", null);
            // optInt returns 0 for a missing key. So an absent BeginIndex starts at the first
            // item, and an absent ItemNumber asks for zero items, which filterIndex turns into an
            // empty page.
            int beginIndex = inParamJSON.optInt("BeginIndex");
            int itemNumber = inParamJSON.optInt("ItemNumber");

            // MailTo defaults to an empty string rather than null and goes straight to the
            // handler's listItems.
            String mailTo = inParamJSON.optString("MailTo", "");

            // PageName defaults to the restore explorer. Only the file-explorer value switches the
            // session opened below to view mode.
            String pageName = inParamJSON.optString("PageName", RestoreFileBean.ExplorerType.RESTORE.name());
            String destId = inParamJSON.optString("DestID", null);
            String gwsDocCopyDestId = inParamJSON.optString("GwsDocCopyDestID", null);
            // Check the params
            String returnMsg = checkParameters(user, backupSetName, jobParam, type, sortBy, beginIndex, itemNumber);
            if(returnMsg != null)
            {
                throw rethrow(new Exception(returnMsg));
            }

            // The file-explorer page opens a "view" session that uses the caller's DestID. Every
            // other page opens a "restore" session, which getRestoreSet points at the backup set's
            // ROS destination instead.
            RestoreSet rs = getRestoreSet(inParams.getRequest(), user, backupSetName, RestoreFileBean.ExplorerType.FILE.name().equals(pageName) ? "view" : "restore", destId, gwsDocCopyDestId);
            // The handler is picked by the backup set type, which getRestoreSet has already
            // limited to the two accepted types.
            List<RestoreItem> list = MS365GwsRestoreHandler.create(rs.getSourceBackupSet().getType(), rs).listItems(rs, jobParam, type, search, sortBy, mailTo);

            // The whole list is sorted before paging, so repeated calls with growing BeginIndex
            // walk through one consistent order.
            if("Users".equals(type) && "Group".equals(sortBy))
            {
                sortUsersByGroup(list);
                // The grouped builder needs the group sort: it starts a new group whenever the
                // group path changes, so all members of a group must sit next to each other.
                return createGroupedUsersResponse(filterIndex(list, beginIndex, itemNumber));
            }
            else
            {
                sortNameAlphabetically(list);
                return createResponse(filterIndex(list, beginIndex, itemNumber), type);
            }
        }
        catch(Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Overload that opens a restore session with empty destination ids. The restore branch takes
     * its id from the ROS destination, so inDestId is not read there.
     */
    public static RestoreSet getRestoreSet(HttpServletRequest inRequest, String inUser, String inBs)
    {
        return getRestoreSet(inRequest, inUser, inBs, "restore", "", "");
    }

    /**
     * Looks up the user's backup set and rejects unknown or unsupported sets. It works on a clone
     * of the set and asks SessionManager for a restore selection of the given session type. The
     * result is returned as a RestoreSet; any failure is rethrown unchanged.
     */
    public static RestoreSet getRestoreSet(HttpServletRequest inRequest, String inUser, String inBs, String sessionType, String inDestId, String inGwsDocCopyDestId)
    {
        try
        {
            User user = ServerContext.getInstance().getUser(inUser);
            BackupSet backupSet = user.getBackupSet(inBs);

            if(backupSet == null)
            {
                throw rethrow(new Exception("Backup set '" + inBs + "' not found for user '" + inUser + "'"));
            }

            // Only the Office 365 Exchange Online and Google Workspace types pass. Any other type
            // fails before a session is opened.
            if(!(StringUtil.isEqual(backupSet.getType(), "Office 365 Exchange Online") ||
                    StringUtil.isEqual(backupSet.getType(), "Google Workspace")))
            {
                throw rethrow(new Exception("Backup set type of '" + inBs + "' is not supported"));
            }

            // Get the cloned back up set
            BackupSet clonedBackupSet = backupSet.clone();

            // For a restore session use the backup set's ROS destination
            String id;
            if("restore".equals(sessionType))
            {
                List<?> destinations = clonedBackupSet.getDestinationSettings().getDestinationList();
                // A restore session needs at least one destination. Both a null and an empty
                // destination list end in a RuntimeException.
                if(destinations == null || destinations.isEmpty())
                {
                    throw new RuntimeException("[ListSource.getRestoreSet] No destination defined.");
                }
                id = clonedBackupSet.getROSDestination().getID();
            }
            else
            {
                id = inDestId;
            }

            RestoreSet rs = (RestoreSet) SessionManager.getRestoreSelectionInternal(user, clonedBackupSet, id, inGwsDocCopyDestId, inRequest, sessionType, false, false, null);
            return rs;
        }
        catch(Throwable t)
        {
            throw rethrow(t);
        }
    }

    /**
     * Maps Type to a folder under "Office 365/": Users to Users, Groups to Groups and Sites to
     * Site Collections. Anything else, PublicFolder included, maps to Public Folders. That folder
     * is then listed from the file index. The filter's first flag is true only for Sites.
     */
    private Collection<RestoreFile> getRestoreFiles(RestoreSet rs, String targetFullPath, String type)
    {
        String sourceFullPath = "Office 365" + "/";
        switch(type)
        {
            case "Users":
                sourceFullPath += "Users";
                break;
            case "Groups":
                sourceFullPath += "Groups";
                break;
            case "Sites":
                sourceFullPath += "Site Collections";
                break;
            default:
                sourceFullPath += "Public Folders";
                break;
        }

        RestoreFilter rf = new RestoreFilter("Sites".equals(type), Config2.RESTORE_FILTER_MODE, rs);
        return rs.getFileIndex().listFiles(targetFullPath, sourceFullPath, sourceFullPath, "DIR", rf, "", "ALL");
    }

    /**
     * Turns restore files into RestoreItems. The search text is matched with a case-sensitive
     * contains against the HTML-escaped display and plain names. In Group mode, each file is
     * matched against group members by userPrincipalName, ignoring case.
     */
    private List<RestoreItem> getSourceList(Collection<RestoreFile> rfs, String inTargetFullPath, String inSearch, String inType, String inGroupList, String inShowDeletedItem)
    {
        List<RestoreItem> list = new LinkedList<>();
        JSONArray userToGrpArr = null;
        boolean hasSearch = inSearch != null && !inSearch.isEmpty();
        String o365FileName = "", firstName = "", lastName = "";
        try
        {
            // A malformed group list is printed and replaced by an empty array. Every user then
            // falls through to the Ungrouped entry.
            userToGrpArr = "Group".equals(inType) && inGroupList != null && !"".equals(inGroupList) ? new JSONArray(inGroupList) : new JSONArray();
        }
        catch(JSONException e)
        {
            e.printStackTrace();
            userToGrpArr = new JSONArray();
        }

        for(RestoreFile rf : rfs)
        {
            // Null entries in the collection are skipped rather than failing the listing.
            if(rf == null) continue;
            o365FileName = getO365FileName(rf);
            String o365SelectionPath = rf.getFullPath();

            String lowerFileName = StringEscapeUtils.escapeHtml4(o365FileName);
            String lowerName = StringEscapeUtils.escapeHtml4(rf.getName());
            boolean isInGrpFound = false;
            String groupFolder = "", groupName = "";

            if("Group".equals(inType))
            {
                for(int i = 0; i < userToGrpArr.length(); i++)
                {
                    JSONObject groupObj = userToGrpArr.optJSONObject(i);
                    if(groupObj != null)
                    {
                        groupName = groupObj.optString("groupName");
                        String groupId = groupObj.optString("groupId");
                        // The group path is built from the group id, so groupId g1 gives "Office
                        // 365/Users (Group)/g1".
                        groupFolder = "Office 365/Users (Group)".concat("/").concat(groupId);
                        JSONArray memberInGrpArr = groupObj.optJSONArray("members");

                        if(memberInGrpArr != null)
                        {
                            for(Object obj : memberInGrpArr)
                            {
                                if(!(obj instanceof JSONObject))
                                {
                                    continue;
                                }

                                JSONObject memberObj = (JSONObject) obj;
                                if(o365FileName.equalsIgnoreCase(memberObj.optString("userPrincipalName")) && (!hasSearch || lowerFileName.contains(inSearch) || lowerName.contains(inSearch)))
                                {
                                    isInGrpFound = true;
                                    list.add(new RestoreItem(groupName, groupFolder, lowerFileName, lowerName, o365SelectionPath));
                                    // The break ends the member scan for this group only. The
                                    // outer loop goes on, so a user in two groups yields two
                                    // items.
                                    break;
                                }
                            }
                        }
                    }
                }

                // A user matching no group is still listed once under Ungrouped, provided the
                // search filter passes.
                if(!isInGrpFound && (!hasSearch || lowerFileName.contains(inSearch) || lowerName.contains(inSearch)))
                {
                    list.add(new RestoreItem("Ungrouped", "Ungrouped", lowerFileName, lowerName, o365SelectionPath));
                }
            }
            else if(!hasSearch || lowerFileName.contains(inSearch) || lowerName.contains(inSearch))
            {
                // Outside Group mode every matching file gets the group "All" and an empty group
                // path.
                list.add(new RestoreItem("All", "", lowerFileName, lowerName, o365SelectionPath));
            }
        }

        return list;
    }

    private void sortNameAlphabetically(List<RestoreItem> users)
    {
        // sort display name
        users.sort(Comparator.comparing(RestoreItem::getName, String.CASE_INSENSITIVE_ORDER));
        return;
    }

    private void sortUsersByGroup(List<RestoreItem> users)
    {
        // Orders by group name ignoring case, then by group path, then by display name ignoring
        // case. Two groups sharing a name stay apart because their paths differ.
        users.sort(Comparator.comparing(RestoreItem::getGroupName, String.CASE_INSENSITIVE_ORDER).thenComparing(RestoreItem::getGroupSelectionPath, Comparator.naturalOrder()).thenComparing(RestoreItem::getName, String.CASE_INSENSITIVE_ORDER));
        return;
    }

    private List<RestoreItem> filterIndex(List<RestoreItem> ls, int beginIndex, int itemNumber)
    {
        // itemNumber -1 means "to the end". With 10 items, BeginIndex 4 and ItemNumber 3 give
        // endIndex 7, so items 4 to 6 are returned.
        int endIndex = (itemNumber == -1) ? ls.size() : beginIndex + itemNumber;
        if(endIndex > ls.size()) endIndex = ls.size();
        // This covers ItemNumber 0 (endIndex equals beginIndex) and a BeginIndex past the end. For
        // example, 10 items with BeginIndex 12 clamp endIndex to 10, and a fresh empty list is
        // returned.
        if(endIndex <= beginIndex)
        {
            List<RestoreItem> emptyList = new LinkedList<>();
            return emptyList;
        }
        // subList returns a view backed by the sorted list, not a copy.
        return ls.subList(beginIndex, endIndex);
    }

    /**
     * Folds the sorted page into {"Groups":[{Name, SelectionPath, Users:[...]}]}. A run of
     * consecutive items with the same group path becomes one group object.
     */
    private JSONObject createGroupedUsersResponse(List<RestoreItem> providedList)
    {
        JSONObject result = new JSONObject();
        JSONObject groupObj = new JSONObject();
        List<JSONObject> usersList = new LinkedList<>();
        List<JSONObject> groupsList = new LinkedList<>();

        // An empty page produces {"Groups":[]}, with no group objects.
        if(providedList.size() > 0)
        {
            String lastGroupName = providedList.get(0).getGroupName(), lastGroupPath = providedList.get(0).getGroupSelectionPath();
            for(RestoreItem item : providedList)
            {
                // Group boundaries are detected by selection path, not by name. A group's name is
                // taken from its first item in the run.
                if(!lastGroupPath.equals(item.getGroupSelectionPath()))
                {
                    groupObj.put("Name", lastGroupName);
                    groupObj.put("SelectionPath", lastGroupPath);
                    groupObj.put("Users", usersList);
                    groupsList.add(groupObj);

                    groupObj = new JSONObject();
                    usersList = new LinkedList<>();

                    lastGroupName = item.getGroupName();
                    lastGroupPath = item.getGroupSelectionPath();
                }
                // Items without a selection path add no user entry. Their group is still emitted,
                // possibly with an empty Users array.
                if(item.getSelectionPath() == null || item.getSelectionPath().isEmpty()) continue;

                JSONObject userObj = new JSONObject();
                userObj.put("Name", item.getName());
                userObj.put("Mail", item.getMail());
                userObj.put("SelectionPath", item.getSelectionPath());
                usersList.add(userObj);
            }
            // The loop only flushes a group when the next group starts, so the last run is added
            // here.
            groupObj.put("Name", lastGroupName);
            groupObj.put("SelectionPath", lastGroupPath);
            groupObj.put("Users", usersList);
            groupsList.add(groupObj);
        }
        result.put("Groups", groupsList);
        return result;
    }

    private JSONObject createResponse(List<RestoreItem> providedList, String type)
    {
        JSONObject result = new JSONObject();
        List<JSONObject> usersList = new LinkedList<>();

        for(RestoreItem item : providedList)
        {
            JSONObject userObj = new JSONObject();
            userObj.put("SelectionPath", item.getSelectionPath());
            userObj.put("Name", item.getName());

            // Mail is included only for Users and Groups. Sites, PublicFolder and SharedDrives
            // entries carry only SelectionPath and Name.
            if("Users".equals(type) || "Groups".equals(type)) userObj.put("Mail", item.getMail());

            usersList.add(userObj);
        }
        // The array is keyed by the Type value itself, for example "Sites": [...].
        result.put(type, usersList);
        return result;
    }

    private String checkParameters(String inUser, String inBackupSetName, String inJob, String inType, String inSortBy, int inBeginIndex, int inItemNumber)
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
        else if(inType == null || inType.isEmpty())
        {
            return "Type param is required.";
        }
        else if(!"Users".equals(inType) && !"Groups".equals(inType) && !"Sites".equals(inType)
                && !"PublicFolder".equals(inType) && !"SharedDrives".equals(inType))
        {
            return "Type param has invalid value.";
        }
        else if("Users".equals(inType) && (inSortBy == null || inSortBy.isEmpty()))
        {
            return "SortBy param is required.";
        }
        else if("Users".equals(inType) && (!"Alphabetical".equals(inSortBy) && !"Group".equals(inSortBy)))
        {
            return "SortBy param has invalid value.";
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
     * Builds the name shown for a restore file. For group entries, the mail value from
     * getExMailCCs is appended in parentheses when present. For other entries an empty display
     * name falls back to the plain name, then to the full path.
     */
    public static String getO365FileName(RestoreFile rf)
    {
        String qualifiedName = rf.getDisplayName();

        if(Office365DummyFolder.GROUP.name().equals(rf.getExtType()))
        {
            String emailName = rf.getExMailCCs();
            qualifiedName += emailName == null || "".equals(emailName) ? "" : " (" + emailName + ")";
        }
        else if(qualifiedName == null || qualifiedName.isEmpty())
        {
            qualifiedName = rf.getName();
            if(qualifiedName == null || qualifiedName.isEmpty()) qualifiedName = rf.getFullPath();
        }

        return qualifiedName;
    }

    @Override
    protected String getActionName()
    {
        return ListSource.class.getSimpleName();
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
