/*
 * Drives the web restore explorer for Office 365 backup sets that hold Teams data. It turns
 * restore beans into alternate-location info, archive restore options and per-service user
 * options, and renders the folder tree and paged item lists as JSON. buildItemNode lists child
 * folders of a node. buildFileNode picks a view type from the folder's extension type, builds SQL
 * filters through createFilterOptions, lists one page of items, and renders each row with the
 * builder for that view. The RestoreSet passed to the constructor is kept in the inherited field
 * that the icon and size lookups read. loadRestoreDestination reads the restore bean back from the
 * HTTP session.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.FileItemBase;
import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.bfs.db.sqlite.filter.FilterItem;
import com.ixdaria.afc.bfs.db.sqlite.filter.SqlFilterSet2;
import com.ixdaria.afc.cloud.office365.Constant;
import com.ixdaria.afc.cloud.office365.exchange.Constant.ExchangeStandardFolder;
import com.ixdaria.afc.cloud.office365.sharepoint.SharePointBaseManager;
import com.ixdaria.afc.util.ByteSizeFormat;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.CachedIcon;
import com.ixdaria.cbs.DebugFlags3;
import com.ixdaria.cbs.Office365SharePointBackup;
import com.ixdaria.cbs.Office365SharePointBackupMgr;
import com.ixdaria.cbs.SharePointBackupMgr;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.cbs.obs.access.user.backupSet.source.CloudSourceExplorer;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.backup.office365.Office365BackupMgr;
import com.ixdaria.obx.core.backup.office365.sharepoint.Office365SharePointOnlineBackupMgr;
import com.ixdaria.obx.core.profile.AbstractRestoreSelectionUtil;
import com.ixdaria.obx.core.profile.SqlColumnFilter;
import com.ixdaria.obx.core.profile.CloudFileFilterHolder;
import com.ixdaria.obx.core.profile.LazyFilterSet;
import com.ixdaria.obx.core.profile.Office365FileList;
import com.ixdaria.obx.core.profile.Office365FilterSet;
import com.ixdaria.obx.core.profile.RestoreSelectionChecks;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.SqlFilterSet;
import com.ixdaria.obx.core.restore.file.AlternateInfo;
import com.ixdaria.obx.core.restore.file.LocationInfo;
import com.ixdaria.obx.core.restore.file.MailAttachmentOptions; // AttachmentUserOptions is no MailOptionsBase (setOutlookOption takes one): built MailAttachmentOptions, same attachment list
import com.ixdaria.obx.core.restore.file.LocalTeamsLocation; // 007 LocalArchiveLocation: the built Teams local location (same 3 args)
import com.ixdaria.obx.core.restore.file.Office365AlternateInfo;
import com.ixdaria.obx.core.restore.file.OneDriveLocation; // 007 OneDriveOptions: the built Teams OneDrive location (same 6 args)
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.TeamsArchiveOptions;
import com.ixdaria.obx.core.restore.file.UserOptions;
import com.ixdaria.obx.core.restore.office365.teams.TeamsRestoreHelper;
import com.ixdaria.obx.cxp.cloud.Office365ExchangeOnlineDestination;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpSession;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Date;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import javax.swing.Icon;

import lombok.SneakyThrows;

import org.apache.commons.text.StringEscapeUtils;
import org.json.JSONObject;
import org.json.simple.JSONArray;
import org.json.simple.parser.JSONParser;
import org.json.simple.parser.ParseException;

/**
 * Restore handler for Office 365 Teams; every hook here returns null or leaves its input unchanged
 * when given a bean that is not of the MS365 kind.
 */
public class Office365TeamsRestoreExplorer extends AbstractRestoreHandler {

    /**
     * Stores the set in the inherited field; getFileImagePath and getFileIconUrl later ask it for
     * node display icons and size text.
     */
    public Office365TeamsRestoreExplorer(RestoreSet restoreSet) {
        this.restoreSet = restoreSet;
    }

    /**
     * Yields null unless the bean is an MS365RestoreFileBean whose destination is an alternate
     * location. In that case it copies the Office 365 account, token, region, proxy and app
     * credentials of the alternate bean into a new Office365AlternateInfo.
     */
    @Override
    protected AlternateInfo createRestoreFileJob(MS365GwsRestoreFileBean bean) {
        if (!(bean instanceof MS365RestoreFileBean)) {
            return null;
        }

        MS365RestoreFileBean  fileBean  = (MS365RestoreFileBean) bean;
        MS365RestoreDestinationBean restoreDest = fileBean.getRestoreDestination();
        if (restoreDest == null || !restoreDest.isAlternateLocationType()) {
            return null;
        }

        com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean o365Bean = restoreDest.getAlternativeLocationBean().getOffice365();
        Office365AlternateInfo o365AltInfo = new Office365AlternateInfo();
        o365AltInfo.setUsername(o365Bean.getUsername());
        o365AltInfo.setRefreshToken(o365Bean.getGraphRefreshToken());
        o365AltInfo.setModernRefreshToken(o365Bean.getModernRefreshToken());
        o365AltInfo.setRegion(o365Bean.getRegion());
        o365AltInfo.setProxyEnabled(o365Bean.isProxy());
        o365AltInfo.setClientId(o365Bean.getRegionApp().clientId);
        o365AltInfo.setAppClientId(o365Bean.getAppClientId());
        o365AltInfo.setAppClientSecret(o365Bean.getAppClientSecret());

        // Each alternate path pair goes in as original path to target path; by the Map contract, a
        // later pair with the same original path replaces the earlier one.
        Map altLocs = o365AltInfo.getAltLocations();
        for (AbstractAlternateBean alternatePath : restoreDest.getAlternateBean()) {
            altLocs.put(alternatePath.getOriginalPath(), alternatePath.getTargetPath());
        }

        return o365AltInfo;
    }

    /**
     * Only the ARCHIVE location type yields options; every other type falls through and returns
     * null, so the caller gets no location info.
     */
    @Override
    protected LocationInfo createRestoreJob(MS365GwsRestoreDestinationBean bean, User user, BackupSet backupSet, WsSeparateProcRestoreSet restoreSet) {
        if (!(bean instanceof MS365RestoreDestinationBean)) {
            return null;
        }
        MS365RestoreDestinationBean restoreDestBean = (MS365RestoreDestinationBean) bean;

        String path = "";
        TeamsArchiveOptions options = null;
        if (restoreDestBean.restoreLocationType() == RestoreLocation.TYPE.ARCHIVE) {
            // Local archive: output goes under the user's temp directory, for example backup set
            // ID 123 gives "<tempDir>/Restore-123", and the type is always RAW.
            if (RestoreDestinationBean.RestoreLocationType.LOCAL.name().equals(restoreDestBean.getAlternateLocation())) {
                path = new File(user.getTempDir(), "Restore-" + backupSet.getID()).getAbsolutePath();
                LocalTeamsLocation location = new LocalTeamsLocation(true, restoreSet.getWorkDir(), path);
                options = new TeamsArchiveOptions(RestoreLocation.TYPE.RAW, location, getWorkDir());
            } else {
                // OneDrive archive: for an alternate location path "Target" this gives
                // "Target/OneDrive/Restore", the same text getDestinationName builds with the "/"
                // restore key.
                path = restoreDestBean.getAlternateLocationPath() + "/" + ("OneDrive" + "/Restore");
                // ORIGINAL_ORG maps to ORIGINAL; any other alternate location value, including
                // null, maps to ALTERNATE.
                RestoreLocation.TYPE restoreLocationType = (MS365GwsRestoreDestinationBean.ArchiveRestoreLocationOptions.ORIGINAL_ORG.name().equals(restoreDestBean.getAlternateLocation()) ? RestoreLocation.TYPE.ORIGINAL : RestoreLocation.TYPE.ALTERNATE);
                // Notification settings (email, chat, addresses) from the destination bean travel
                // with the OneDrive location.
                OneDriveLocation oneDriveOpts = new OneDriveLocation(true, restoreSet.getWorkDir(), path, restoreDestBean.isNotifyEmail(), restoreDestBean.isNotifyChat(), restoreDestBean.getEmailAddresses());
                options = new TeamsArchiveOptions(restoreLocationType, oneDriveOpts, getWorkDir());
            }
        }
        return options;
    }

    /**
     * Takes the operation mode and the all-versions flag from the bean's restore destination and
     * passes them to buildUserOptions.
     */
    @Override
    protected UserOptions createSelection(MS365GwsRestoreFileBean bean, AbstractRestoreSelectionUtil<?> selection) {
        return buildUserOptions(RestoreLocation.Office365SharePointOnline.UserOptions.Mode.getInstance(bean.getRestoreDestination().getRestoreMode()), bean.getRestoreDestination().isRestoreAllVersions(), selection);
    }

    /**
     * Filtered selections always use MERGE_IF_EXIST with all versions. The object returned by
     * buildUserOptions is always an ExchangeOnline UserOptions, so the later cast to that type
     * holds.
     */
    @Override
    protected UserOptions createFilteredSelection(AbstractRestoreSelectionUtil<?> selection, boolean filtered, boolean isAttachment, String attachmentPath) {
        UserOptions options = buildUserOptions(RestoreLocation.Office365SharePointOnline.UserOptions.Mode.MERGE_IF_EXIST, true, selection);
        if (isAttachment) {
            // An attachment request without a path returns the plain options and adds no
            // attachment.
            if (attachmentPath == null || attachmentPath.isEmpty()) {
                return options;
            }
            // The Outlook option is replaced by one that names just this attachment, overriding
            // the PST mail option buildUserOptions may have set.
            MailAttachmentOptions attachOption = new MailAttachmentOptions();
            attachOption.addAttachment(attachmentPath);
            ((RestoreLocation.Office365ExchangeOnline.UserOptions) options).setOutlookOption(attachOption);
        } else if (filtered) {
            // For a filtered, non-attachment request, preview is turned on for one SharePoint
            // options object, if any exists.
            RestoreLocation.Office365SharePointOnline.UserOptions sharepointOptions = null;
            if (options instanceof RestoreLocation.Office365SharePointOnline.UserOptions) {
                sharepointOptions = (RestoreLocation.Office365SharePointOnline.UserOptions) options;
            } else if (options instanceof RestoreLocation.Office365ExchangeOnline.UserOptions) {
                RestoreLocation.Office365ExchangeOnline.UserOptions exchangeOptions = (RestoreLocation.Office365ExchangeOnline.UserOptions) options;
                // The site collections option is preferred; the personal site option is used only
                // when no site collections option was set. With neither set, preview stays off.
                if (exchangeOptions.getSiteCollectionsOption() != null) {
                    sharepointOptions = exchangeOptions.getSiteCollectionsOption();
                } else if (exchangeOptions.getPersonalSiteOption() != null) {
                    sharepointOptions = exchangeOptions.getPersonalSiteOption();
                }
            }
            if (sharepointOptions != null) {
                sharepointOptions.setPreview(true);
            }
        }
        return options;
    }

    /**
     * Mail, workspace, Office 365 or group selections get PST mail output plus personal site
     * options. A SharePoint selection gets site collection options. Both can be set together, and
     * with none selected an empty options object is returned.
     */
    private UserOptions buildUserOptions(RestoreLocation.Office365SharePointOnline.UserOptions.Mode mode, boolean restoreAllVersions, AbstractRestoreSelectionUtil<?> selection) {
        RestoreLocation.Office365ExchangeOnline.UserOptions options = new RestoreLocation.Office365ExchangeOnline.UserOptions();
        if (RestoreSelectionChecks.isMailOrWorkspaceSelected(selection) || RestoreSelectionChecks.isOffice365Selected(selection) || RestoreSelectionChecks.isOffice365GroupSelected(selection)) {
            RestoreLocation.Office365ExchangeOnline.MailUserOptions mailOptions = new RestoreLocation.Office365ExchangeOnline.MailUserOptions();
            mailOptions.setFormat(RestoreLocation.Office365ExchangeOnline.MailUserOptions.Format.PST);
            options.setOutlookOption(mailOptions);

            RestoreLocation.Office365SharePointOnline.UserOptions spOptions = new RestoreLocation.Office365SharePointOnline.UserOptions();
            // Subsites are resolved but lookup columns are not, in both SharePoint options built
            // here.
            spOptions.setResolveSubsite(true);
            spOptions.setResolveLookup(false);
            spOptions.setOperationMode(mode);
            spOptions.setRestoreAllVersions(restoreAllVersions);
            options.setPersonalSiteOption(spOptions);
        }

        if (RestoreSelectionChecks.isSharePointSelected(selection)) {
            RestoreLocation.Office365SharePointOnline.UserOptions spOptions = new RestoreLocation.Office365SharePointOnline.UserOptions();
            spOptions.setResolveSubsite(true);
            spOptions.setResolveLookup(false);
            spOptions.setOperationMode(mode);
            spOptions.setRestoreAllVersions(restoreAllVersions);
            options.setSiteCollectionsOption(spOptions);
        }
        return options;
    }

    /**
     * The "teams" subfolder of the resources directory; createRestoreJob passes it as the third
     * argument of TeamsArchiveOptions.
     */
    @Override
    protected File getWorkDir() {
        return new File(getResourcesDir(), "teams");
    }

    /**
     * Returns quietly when the bean or backup set is null. SneakyThrows lets the checked Exception
     * below leave without a throws clause.
     */
    @Override
    @SneakyThrows
    protected void prepareRestore(HttpServletRequest request, MS365GwsRestoreFileBean restoreFileBean, AbstractRestoreSelectionUtil<? extends FileItemBase<?>> util, User user, BackupSet backupSet) {
        if (restoreFileBean == null || backupSet == null) {
            return;
        }

        // An empty selection stops the restore with the localized "select source" message.
        if (util.getSortedSelectedFiles().size() == 0) {
            throw new Exception(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.restore.SelectSourceMessage"));
        }

        // Only SharePoint selections restored to the original location are checked, so that the
        // selected site collections must still exist there.
        if (RestoreSelectionChecks.isSharePointSelected((AbstractRestoreSelectionUtil) util) /* raw: the wildcard selection meets the RestoreFileView-bound check */ && !restoreFileBean.getRestoreDestination().isAlternateLocationType()) {
            MS365AlternateSite.getOffice365BackupMgr(request, user, restoreFileBean).checkSelectedSiteCollectionsExist((AbstractRestoreSelectionUtil) util); // checkSelection -> the original-site check (as the built RestoreDestination)
        }
    }

    /**
     * Only MS365RestoreFileBean instances are put in the session; other bean kinds leave it
     * untouched.
     */
    @Override
    protected void initRestoreSession(HttpSession session, MS365GwsRestoreFileBean restoreFileBean, AbstractRestoreSelectionUtil<? extends FileItemBase<?>> restoreSelections) {
        if (restoreFileBean instanceof MS365RestoreFileBean) {
            MS365RestoreDestination.setSession(session, (MS365RestoreFileBean) restoreFileBean);
        }
    }

    /**
     * Precondition: the "ms365RestoreFileExplorer" attribute must hold an MS365RestoreFileBean, or
     * the cast or the getter call throws.
     */
    protected MS365RestoreDestinationBean getRestoreDestinationFromSession(HttpSession session) {
        return ((MS365RestoreFileBean) session.getAttribute("ms365RestoreFileExplorer")).getRestoreDestination();
    }

    /**
     * The selection tree is an Office365FilterSet, with verbose output driven by the restoreO365
     * debug flag.
     */
    @Override
    protected CloudFileFilterHolder buildSelectionTree(RestoreSet bfsSet, boolean isFolder) {
        return new Office365FilterSet(isFolder, DebugFlags3.restoreO365, bfsSet);
    }

    /**
     * Closes the Office 365 session held for this HTTP session.
     */
    @Override
    protected void clearSession(HttpSession session) {
        SessionManager.closeOffice365Session(session); // the explorer's Office 365 manager session
    }

    /**
     * Yields true only when the base check says the restore is not to an alternate location and
     * the backup set has an Exchange Online destination. In that case that destination, with its
     * passwords converted using the set's token encryption key, is copied into the alternate
     * Office 365 bean.
     */
    @Override
    @lombok.SneakyThrows(java.io.UnsupportedEncodingException.class)
    protected boolean isNotAlternateLocation(HttpServletRequest req, MS365GwsRestoreFileBean restoreFileBean, BackupSet backupSet) {
        if (super.isNotAlternateLocation(req, restoreFileBean, backupSet)) {
            com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean$Office365Bean o365bean = restoreFileBean.getRestoreDestination().getAlternativeLocationBean().getOffice365();

            // copy the Office 365 destination settings from the backup set
            Office365ExchangeOnlineDestination o365ExchangeOnlineDestination = backupSet.getOffice365ExchangeOnlineDestination();
            if (o365ExchangeOnlineDestination != null) {
                o365ExchangeOnlineDestination = o365ExchangeOnlineDestination.clone();
                SessionManager.convertDestinationPasswords(o365ExchangeOnlineDestination, backupSet.getTokenEncryptionKey());
                EditUser.convertOffice365Dest2Bean(o365ExchangeOnlineDestination, req, o365bean);
                return true;
            }
        }
        return false;
    }

    /**
     * For path "Target" and key "/", this gives "Target/OneDrive/Restore".
     */
    @Override
    protected String getDestinationName(MS365GwsRestoreDestinationBean restoreDestinationBean) {
        return restoreDestinationBean.getAlternateLocationPath() + getRestoreKey() + "OneDrive" + getRestoreKey() + "Restore";
    }

    /**
     * Maps a type to its display folder: "Users" gives "Office 365/Users", "Groups" gives "Office
     * 365/Groups", "Sites" gives "Office 365/Site Collections", and any other string falls to
     * "Office 365/Public Folders".
     */
    @Override
    protected String formatName(String type) {
        String typeDesc = "Office 365/";
        switch (type) {
            case "Users":
                typeDesc += "Users";
                break;
            case "Groups":
                typeDesc += "Groups";
                break;
            case "Sites":
                typeDesc += "Site Collections";
                break;
            default:
                typeDesc += "Public Folders";
                break;
        }
        return typeDesc;
    }

    /**
     * Group entries show their display name followed by the member text in parentheses, for
     * example "Sales" with member text "x" gives "Sales (x)". Other entries fall back from display
     * name to name to full path, each used only when the earlier one is null or empty.
     */
    @Override
    protected String getFileDisplayPath(RestoreFile restoreFile) {
        String displayPath = restoreFile.getDisplayName();
        if (Constant.Office365DummyFolder.GROUP.name().equals(restoreFile.getExtType())) {
            String memberList = restoreFile.getExMailCCs();
            displayPath += (memberList != null && !"".equals(memberList)) ? " (" + memberList + ")" : "";
        } else {
            if (displayPath == null || displayPath.isEmpty()) {
                displayPath = restoreFile.getName();
                if (displayPath == null || displayPath.isEmpty()) {
                    displayPath = restoreFile.getFullPath();
                }
            }
        }
        return displayPath;
    }

    /**
     * nodePath carries a JSON array of groups, each with groupId, groupName and
     * members[].userPrincipalName. foundGroups is shared across calls and keeps a group from being
     * listed twice.
     */
    @Override
    protected void collectChildren(List<SelectionNode> nodeList, HashSet<String> foundGroups, Collection<RestoreFile> fileList, String nodePath, boolean searchPattern, String pattern) {
        JSONParser parser = new JSONParser();
        for (Iterator groupIterator = parseJsonArray(parser, nodePath).iterator(); groupIterator.hasNext();) {
            org.json.simple.JSONObject jsonObj = (org.json.simple.JSONObject) groupIterator.next();
            String groupId = (String) jsonObj.get("groupId");
            // A group already listed is skipped. A group without a members array is skipped but
            // not recorded, so a later call may still list it.
            if (foundGroups.contains(groupId)) {
                continue;
            }
            JSONArray membersObj = (JSONArray) jsonObj.get("members");
            if (membersObj == null) {
                continue;
            }
            String groupName = (String) jsonObj.get("groupName");
            // For groupId "g1" this gives "Office 365/Users (Group)/g1".
            String folderPath = "Office 365/Users (Group)".concat("/").concat(groupId);
            List members = new ArrayList();
            for (Iterator memberIterator = membersObj.iterator(); memberIterator.hasNext();) {
                org.json.simple.JSONObject user = (org.json.simple.JSONObject) memberIterator.next();
                members.add((String) user.get("userPrincipalName"));
            }

            // Membership is tested against each file's display path. Each non-member file adds a
            // placeholder node carrying only the group name and folder path, so one group can add
            // several placeholders.
            for (RestoreFile restoreFile : fileList) {
                String displayName = getFileDisplayPath(restoreFile);
                if (!members.contains(displayName)) {
                    nodeList.add(new SelectionNode(groupName, folderPath, "", "", ""));
                    continue;
                }
                String fullPath = restoreFile.getFullPath();
                String disName = StringEscapeUtils.escapeHtml4(displayName);
                String name = StringEscapeUtils.escapeHtml4(restoreFile.getName());
                // The pattern is compared with the names before HTML escaping, so "R&D" matches
                // "R&D".
                if (searchPattern && !displayName.contains(pattern) && !restoreFile.getName().contains(pattern)) {
                    continue;
                }
                nodeList.add(new SelectionNode(groupName, folderPath, disName, name, fullPath));
            }

            // The group is marked as found only after all files have been checked.
            foundGroups.add(groupId);
        }
    }

    /**
     * On malformed JSON the stack trace is printed and an empty array is returned, so
     * collectChildren adds no nodes.
     */
    private JSONArray parseJsonArray(JSONParser parser, String json) {
        try {
            return (JSONArray) parser.parse(json);
        } catch (ParseException ex) {
            ex.printStackTrace();
            return new JSONArray();
        }
    }

    /**
     * Get the shortcut key of a root folder.
     *
     * @param folder The root folder path.
     * @return The shortcut key of the root folder.
     */
    @Override
    public String getDisplayKey(String folder) {
        String displayKey = null;
        if ("/Public Folders".equals(folder)) {
            displayKey = "MS365_SHORTCUT_PUBLIC_FOLDERS";
        } else if ("/Site Collections".equals(folder)){
            displayKey = "MS365_SHORTCUT_SHAREPOINT_SITES";
        } else if ("/GroupsOutlook".equals(folder) || "/Group Site".equals(folder)
                    || "/Channels".equals(folder)) {
            displayKey = "MS365_SHORTCUT_GROUPS";
        } else {
            displayKey = "MS365_SHORTCUT_USERS";
        }
        return displayKey;
    }

    /**
     * Uses the same folder mapping as getDisplayKey, giving for example "/Channels" → "Office
     * 365/Groups" and "/Anything" → "Office 365/Users".
     */
    @Override
    public String getParentPath(String folder) {
        String parentPath = "Office 365/";
        if ("/Public Folders".equals(folder)) {
            parentPath += "Public Folders";
        } else if ("/Site Collections".equals(folder)){
            parentPath += "Site Collections";
        } else if ("/GroupsOutlook".equals(folder) || "/Group Site".equals(folder)
                    || "/Channels".equals(folder)) {
            parentPath += "Groups";
        } else {
            parentPath += "Users";
        }
        return parentPath;
    }

    /**
     * Builds one root tree node. The node's display name and icon come from the backup root, while
     * its name, check state and file info come from the child folder.
     */
    @Override
    protected JSONObject buildFolderNode(RestoreSet<?> bfsSet, String backupID, String folderPath, String parentPath, Locale locale) {
        // group mails are stored under the "/Outlook" folder
        String childPath = "/GroupsOutlook".equals(folderPath) ? "/Outlook" : folderPath;
        // folder is the backup's root entry; file is the entry at backupID plus the child path,
        // for example "<id>/Outlook" for the group mail folder.
        RestoreFile folder = bfsSet.newRestoreFile(backupID, "", parentPath, null, null);
        RestoreFile file = bfsSet.newRestoreFile(backupID + childPath, "",parentPath, null, null);

        String fullPath;
        if (folder == null || file == null || folderPath == null) {
            return null;
        } else {
            fullPath = file.getFullPath();
            // The group mail folder counts only if the resolved path contains both "/Groups" and
            // "/Outlook". Other folders need their own path in the full path, for example
            // "/Channels"; otherwise no node is built.
            if ("/GroupsOutlook".equals(folderPath)) {
                if (!fullPath.contains("/Groups") || !fullPath.contains("/Outlook")) {
                    return null;
                }
            } else if (!fullPath.contains(folderPath)) {
                return null;
            }
        }

        JSONObject jsonMap = new JSONObject();
        jsonMap.put("Expandable", true);
        jsonMap.put("Selectable", true);
        jsonMap.put("DisplayName", StringEscapeUtils.escapeHtml4(getFileDisplayPath(folder)));
        jsonMap.put("Name", StringEscapeUtils.escapeHtml4(fullPath));
        jsonMap.put("Enabled", true);
        jsonMap.put("Checked", bfsSet.isSelectionFor(file));
        jsonMap.put("Partial", bfsSet.isPartiallySelected(file));
        jsonMap.put("ImagePath", getFileImagePath(folder));
        jsonMap.put("FileInfo", buildFileInfo(file));
        return jsonMap;
    }

    /**
     * Lists the child folders of one node as JSON "Items"; files are left out.
     */
    @Override
    protected JSONObject buildItemNode(RestoreSet<?> bfsSet, RestoreFile newRootFile, String session, Locale locale) {
        Office365BackupMgr.prepareRestoreFile(newRootFile);

        // A Teams chat node is re-created as a DIR entry at its virtual path, or at its full path
        // when the virtual path is empty, so that listing runs against the chat folder. Failure
        // becomes a RuntimeException naming the virtual path.
        if (Office365SharePointBackupMgr.isTeamsChatPath(newRootFile.getFullPath())) {
            try {
                String virtualPath = newRootFile.getVirtualPath();
                newRootFile = bfsSet.newRestoreFile(virtualPath != null && !"".equals(virtualPath) ? virtualPath : newRootFile.getFullPath(), "", newRootFile.getBackupJob(), newRootFile.getInBackupJob(), "DIR");
            } catch (Exception ex) {
                throw new RuntimeException("[JOffice365TeamsHtmlPanel.reload] Unable to reload chat room = " + newRootFile.getVirtualPath());
            }
        }

        String nodePath  = newRootFile.getFullPath();
        // The filter treats the node as a folder unless its path is at file level, at item level,
        // or under Public Folders.
        boolean isFolder = !Office365BackupMgr.isFileLevelPath(nodePath) && !Office365BackupMgr.isPublicFoldersPath(nodePath) /* isPublicFolderPath -> isPublicFoldersPath: under "Public Folders" */ && !Office365BackupMgr.isItemLevelPath(nodePath);
        Office365FilterSet filterOptions = new Office365FilterSet(isFolder, DebugFlags3.restoreO365, bfsSet);
        List list = bfsSet.getFileLister().listFiles(session, newRootFile.getFullPath(), newRootFile.getVirtualPath(), "DIR", filterOptions, newRootFile.getFullPath(), "");
        // Dummy and hidden folders are removed before the set-level filtering, so they never reach
        // the JSON.
        removeDummyFolders(list);
        Collection<RestoreFile> files = Office365FileList.filterFiles(bfsSet, list, newRootFile);
        boolean isTeamsChatRoot = Office365SharePointBackupMgr.isTeamsChatPath(newRootFile.getFullPath());
        JSONObject jsonMap = new JSONObject();
        List result = new LinkedList();

        for (RestoreFile restoreFile : files) {
            // Null entries and files are skipped; only folders become nodes.
            if (restoreFile != null && !restoreFile.isFile()) {
                JSONObject jsonObject = new JSONObject();
                // Chat rooms and channels carry their chat id, type and members; they are never
                // expandable, so the UI opens their contents through buildFileNode instead.
                if (Constant.Office365DummyFolder.TEAMS_CHAT_ROOM.name().equals(restoreFile.getExtType()) ||
                        Constant.Office365DummyFolder.CHANNEL.name().equals(restoreFile.getExtType())) {
                    jsonObject.put("ChatId", restoreFile.getExMailId());
                    jsonObject.put("ChatType", restoreFile.getExMailClass());
                    jsonObject.put("ChatMembers", restoreFile.getExMailTo());
                }
                jsonObject.put("Expandable", !Constant.Office365DummyFolder.TEAMS_CHAT_ROOM.name().equals(restoreFile.getExtType()) && !Constant.Office365DummyFolder.CHANNEL.name().equals(restoreFile.getExtType()) && ListRestoreSource.isExpandable(restoreFile));
                jsonObject.put("Selectable", restoreFile.isDir());
                jsonObject.put("DisplayName", StringEscapeUtils.escapeHtml4(getFileDisplayPath(restoreFile)));
                jsonObject.put("Name", StringEscapeUtils.escapeHtml4(restoreFile.getFullPath()));
                jsonObject.put("Enabled", true);
                jsonObject.put("Checked", bfsSet.isSelectionFor(restoreFile));
                jsonObject.put("Partial", bfsSet.isPartiallySelected(restoreFile));
                jsonObject.put("ImagePath", getFileImagePath(restoreFile));
                jsonObject.put("FileInfo", buildFileInfo(restoreFile));
                // Under a chat root every child gets the same user info, taken from the root (cast
                // to BackupFile).
                if (isTeamsChatRoot) {
                    jsonObject.put("UserInfo", TeamsRestoreHelper.getUserInfo((BackupFile) newRootFile));
                }
                result.add(jsonObject);
            }
        }

        jsonMap.put("Items", result);
        return jsonMap;
    }

    /**
     * Renders one page of a folder's contents: it picks a view type, sets the Preview or Download
     * flags, builds filters, lists the items and turns each into a row for that view.
     */
    @Override
    protected JSONObject buildFileNode(RestoreSet selectionSet, RestoreFile restoreFile, String session, int pageNo, int pageSize, String startTime, String endTime, String searchText, boolean searchAll, String extraFilter, Locale locale) {
        JSONObject jsonMap = new JSONObject();
        Office365FilterSet filterOptions;

        boolean isUser = false;
        // isUser stays false when the backup set or its Exchange Online destination cannot be
        // read, since any exception here is swallowed.
        try {
            Office365ExchangeOnlineDestination office365Dest = selectionSet.getBackupSet().getOffice365ExchangeOnlineDestination();
            isUser = office365Dest.isPersonalAccount();
        } catch (Exception e) {
            // keep the default when the destination is not available
        }

        String viewType = "DEFAULT";
        String dateCol = "";

        // The extension type chooses the view. Chat rooms and channels come first, then SharePoint
        // list folders, items and metadata; otherwise the mail-style folder type decides.
        String folderPath = restoreFile.getExtType();
        if (Constant.Office365DummyFolder.TEAMS_CHAT_ROOM.name().equals(folderPath)) {
            viewType = "CHAT_FILES";
        } else if (Constant.Office365DummyFolder.CHANNEL.name().equals(folderPath)) {
            viewType = "CHANNEL_FILES";
        } else if (CloudSourceExplorer.isListFolder(folderPath) || CloudSourceExplorer.isListFolderItem(folderPath) || CloudSourceExplorer.isMetadataFile(folderPath)) {
            viewType = ListSourceContent.folderItemType; // PREVIEW_LIST -> folderItemType: the list-item view the explorer list page previews (commonRestoreExplorerList)
            dateCol = "toFileModifiedDate";
        } else {
            // A known folder type is used directly; otherwise the parent's folder type decides, so
            // an item inside an inbox still gets the INBOX view.
            String extType = Office365SharePointBackup.isKnownFolderType(folderPath) ? folderPath : ListRestoreSource.getParentFolderType(restoreFile);
            if (CloudSourceExplorer.isMailFolder(extType)) {
                viewType = "OUTBOX";
                dateCol = "toMailSentDate";
            } else if (CloudSourceExplorer.isInboxFolder(extType)) {
                viewType = "INBOX";
                // Deleted items use the combined received, sent and modified date column, while
                // other inbox-type folders use only the received date.
                dateCol = ExchangeStandardFolder.DELETED_ITEMS.name().equals(extType) ? "toMailReceivedSentModifiedDate" : "toMailReceivedDate";
            } else if (CloudSourceExplorer.isCalendarFolder(extType)) {
                viewType = "CALENDAR";
                dateCol = "toMailReceivedSentDate";
            } else if (CloudSourceExplorer.isContactsFolder(extType)) {
                viewType = "CONTACTS";
            } else if (CloudSourceExplorer.isTasksFolder(extType)) {
                viewType = "TASKS";
                dateCol = "toMailReceivedSentModifiedDateSortBySentDate";
            } else if (CloudSourceExplorer.isNotesFolder(extType)) {
                viewType = "NOTES";
                dateCol = "toMailReceivedDate";
            } else if (CloudSourceExplorer.isPostFolder(extType)) {
                viewType = "POST";
                dateCol = "toMailReceivedDate";
            } else {
                dateCol = "toFileModifiedDate";
            }
        }

        jsonMap.put("View", viewType);
        // OneDrive and download-only paths get Download instead of Preview. Because && binds
        // tighter than ||, the email-path test applies only to the DEFAULT view; OUTBOX, INBOX and
        // list views always get Preview.
        if (!Office365SharePointBackupMgr.isOneDrivePath(restoreFile.getFullPath()) && !Office365SharePointBackupMgr.isDownloadOnlyPath(restoreFile.getFullPath())) {
            if ("OUTBOX".equals(viewType)
                    || "INBOX".equals(viewType)
                    || ListSourceContent.folderItemType.equals(viewType)
                    || "DEFAULT".equals(viewType)
                            && (Office365BackupMgr.isEmailPath(restoreFile.getFullPath())
                                    || Office365BackupMgr.isEmailFolderPath(restoreFile.getFullPath())
                                    || Office365BackupMgr.isEmailItemPath(restoreFile.getFullPath()))) {
                jsonMap.put("Preview", true);
            }
        } else {
            jsonMap.put("Download", true);
        }

        // The public folder view is set after "View" was written, so the JSON keeps the earlier
        // view while the filters, rows and headers use PUBLIC_FOLDER.
        if (Office365BackupMgr.isPublicFoldersPath(restoreFile.getFullPath()) /* isPublicFolderPath -> isPublicFoldersPath */) {
            viewType = "PUBLIC_FOLDER";
        }

        boolean isOneDriveOrGroupRoot = false;
        String fullPath = restoreFile.getFullPath();
        // OneDrive paths of non-personal accounts and group or group-site roots are listed as root
        // folders, which changes the filter kind createFilterOptions picks.
        if ((Office365SharePointBackupMgr.isOneDrivePath(fullPath) && !isUser)
                || Office365SharePointBackupMgr.isGroupRootPath(fullPath)
                || Office365SharePointBackupMgr.isGroupSiteRootPath(fullPath)) {
            isOneDriveOrGroupRoot = true;
        }

        filterOptions = createFilterOptions(selectionSet, dateCol, searchText, viewType, startTime, endTime, "toFile", searchAll || isOneDriveOrGroupRoot, DebugFlags3.restoreO365);

        // Chat rooms and channels are pointed at their "Files" virtual path before recursion is
        // decided and listing runs.
        if (Constant.Office365DummyFolder.TEAMS_CHAT_ROOM.name().equals(restoreFile.getExtType()) || Constant.Office365DummyFolder.CHANNEL.name().equals(restoreFile.getExtType())) {
            GetRestorePreview.updateVirtualPath(restoreFile, "Files");
        }

        // A search across all items or a recursive virtual path lists with "ALL" and replaces the
        // filters through applyFilterSet; otherwise only "FILE" entries are listed.
        boolean isRecursive = searchAll || Office365SharePointOnlineBackupMgr.isRecursivePath(restoreFile.getVirtualPath());
        filterOptions = applyFilterSet(filterOptions, selectionSet, isRecursive);

        List items = new ArrayList();
        // pageNo is a row offset: pageNo 40 with pageSize 20 asks for page 3. pageSize must be
        // non-zero.
        selectionSet.getFileLister().collectRestoreFiles(session, items, restoreFile.getFullPath(), restoreFile.getVirtualPath(), pageNo / pageSize + 1, pageSize, isRecursive ? "ALL" : "FILE", filterOptions, restoreFile.getFullPath(), "");

        List rows = new LinkedList();

        for (Iterator iterator = items.iterator(); iterator.hasNext();) {
            RestoreFile item = (RestoreFile) iterator.next();
            // Dummy folders are resolved and the parent is linked before the row builders read the
            // item.
            selectionSet.resolveDummyFolder(item);
            item.setParentRestoreFile(restoreFile);

            // The date and time formats depend only on the locale, so each item gets the same
            // values.
            String languageCode = WebResources.getLanguageCode(locale);
            String dateFormat = DateUtil.getDateFormat(languageCode);
            String timeFormat = DateUtil.getTimeFormat(languageCode);

            JSONObject rowData;
            // Chat and channel files use buildChatItem; every other view has its own row builder,
            // and PUBLIC_FOLDER and DEFAULT share buildFileDetail.
            if (!"CHAT_FILES".equals(viewType) && !"CHANNEL_FILES".equals(viewType)) {
                if ("CALENDAR".equals(viewType)) {
                    rowData = buildFileEntry(item, dateFormat, timeFormat, locale);
                } else if ("CONTACTS".equals(viewType)) {
                    rowData = buildFileAttributes(item);
                } else if ("TASKS".equals(viewType)) {
                    rowData = buildFolderEntry(item, timeFormat, locale);
                } else if ("OUTBOX".equals(viewType)) {
                    rowData = buildVersionEntry(item, timeFormat, locale);
                } else if ("INBOX".equals(viewType)) {
                    rowData = buildRevisionEntry(item, timeFormat, locale);
                } else if ("NOTES".equals(viewType)) {
                    rowData = buildNoteItem(item, timeFormat, locale);
                } else if ("POST".equals(viewType)) {
                    rowData = buildPostItem(item, timeFormat, locale);
                } else if (ListSourceContent.folderItemType.equals(viewType)) {
                    rowData = buildDocumentItem(item, timeFormat, locale);
                } else if ("PUBLIC_FOLDER".equals(viewType)) {
                    rowData = buildFileDetail(item, timeFormat, locale); // the base handler's default row (path + last modified)
                } else {
                    rowData = buildFileDetail(item, timeFormat, locale); // the base handler's default row (path + last modified)
                }
            } else {
                rowData = buildChatItem(selectionSet, item, viewType, timeFormat, locale);
            }

            // The "Size" cell comes from getMailReceivedText for chat views and from
            // getFileIconUrl for the others.
            rowData.put("Size", "CHAT_FILES".equals(viewType) || "CHANNEL_FILES".equals(viewType) ? getMailReceivedText(item) : getFileIconUrl(item));
            rowData.put("ImagePath", getFileImagePath(item));
            rowData.put("OriginalPath", item.getFullPath());
            rows.add(rowData);
        }

        jsonMap.put("Items", rows);
        jsonMap.put("Headers", getColumnHeaders(locale, viewType, true));
        return jsonMap;
    }

    /**
     * Synchronized on this handler. With disableFilters false the filter set is returned
     * unchanged; otherwise it is wrapped with a filter that accepts every file.
     */
    protected synchronized Office365FilterSet applyFilterSet(Office365FilterSet filterOptions, RestoreSet selectionSet, boolean disableFilters) {
        if (disableFilters) {
            // Local filter: isValid accepts everything, and allowDownload passes a file only when
            // the filter is not disabled.
            class MyFilters implements LazyFilterSet.IFilter {
                String accountType = "";
                String startTime = "";
                String endTime = "";
                boolean disabled = false;

                MyFilters(String accountType, String startTime, String endTime, boolean disableFilters) {
                    this.accountType = accountType;
                    this.startTime = startTime;
                    this.endTime = endTime;
                    this.disabled = disableFilters;
                }

                public boolean allowDownload(RestoreFile restoreFile) {
                    return !this.disabled && restoreFile.isFile();
                }

                public boolean isValid(RestoreFile restoreFile) {
                    return true;
                }
            }
            // This branch runs only when disableFilters is true, so the wrapper is always built
            // disabled and its allowDownload returns false for every file.
            filterOptions = Office365FilterSet.withFilters(filterOptions, new MyFilters("", "", "", disableFilters));
        }
        return filterOptions;
    }

    /**
     * SharePoint items take their icon from the restore set's node display, wrapped in CachedIcon
     * if needed so it can become a data URL. Other items use the base handler.
     */
    @Override
    protected String getFileImagePath(RestoreFile restoreFile) {
        if (SharePointBackupMgr.isSharePointItem(SharePointBaseManager.getElementType(restoreFile))) {
            Icon icon = restoreSet.getNodeDisplay(true).getIcon(restoreFile, restoreFile.getParent());
            if (!(icon instanceof CachedIcon)) {
                icon = new CachedIcon(icon);
            }
            return getIconDataUrl((CachedIcon) icon);
        }
        return super.getFileImagePath(restoreFile);
    }

    /**
     * SharePoint items return the node display's size text; others use the base handler's value.
     */
    @Override
    public String getFileIconUrl(RestoreFile restoreFile) {
        if (SharePointBackupMgr.isSharePointItem(SharePointBaseManager.getElementType(restoreFile))) {
            return restoreSet.getNodeDisplay(true).getSizeText(restoreFile);
        }
        return super.getFileIconUrl(restoreFile);
    }

    /**
     * Checks in this order: document library paths (virtual path), chat rooms or channels
     * (extension type), then email paths (full path). A null file or no match returns the virtual
     * path itself.
     */
    @Override
    protected String getFileDisplayName(RestoreFile restoreFile, String virtualPath) {
        if (restoreFile != null) {
            String folderPath = restoreFile.getExtType();
            if (Office365BackupMgr.isDocumentLibraryPath(virtualPath) || Office365BackupMgr.isDocumentLibraryFolderPath(virtualPath) || Office365BackupMgr.isDocumentLibraryItemPath(virtualPath)) {
                return "DocumentLibrary";
            } else if (Constant.Office365DummyFolder.TEAMS_CHAT_ROOM.name().equals(folderPath) || Constant.Office365DummyFolder.CHANNEL.name().equals(folderPath)) {
                return "Teams Chat";
            } else if (Office365BackupMgr.isEmailPath(restoreFile.getFullPath())
                    || Office365BackupMgr.isEmailFolderPath(restoreFile.getFullPath())
                    || Office365BackupMgr.isEmailItemPath(restoreFile.getFullPath())) {
                return "Email";
            }
        }
        return virtualPath;
    }

    /**
     * Separator that getDestinationName puts between path segments.
     */
    @Override
    protected String getRestoreKey() {
        return "/";
    }

    /**
     * Verbose logging follows the restoreO365 debug flag.
     */
    @Override
    protected boolean isVerboseLogging() {
        return DebugFlags3.restoreO365;
    }

    /**
     * Create a JSON object with the subject, start and end time of a calendar item.
     *
     * @param restoreFile The file to generate information JSON.
     * @param dateFormat The date format.
     * @param timeFormat The format used to render the times.
     * @param locale The locale used to render the times.
     * @return A JSON object containing the calendar item information.
     */
    @Override
    protected JSONObject buildFileEntry(RestoreFile restoreFile, String dateFormat, String timeFormat, Locale locale) {
        JSONObject rowData = new JSONObject();
        rowData.put("Subject", restoreFile.getExMailSubject());
        rowData.put("StartTime", ListRestoreSource.getLastModified(restoreFile.getExMailReceivedDate(), timeFormat, locale));
        rowData.put("EndTime", ListRestoreSource.getLastModified(restoreFile.getExMailSentDate(), timeFormat, locale));
        return rowData;
    }

    /**
     * Create a JSON object to display details for a Contact file.
     *
     * @param restoreFile The file to generate information JSON.
     * @return A JSON object containing Contact file detailed information.
     */
    @Override
    protected JSONObject buildFileAttributes(RestoreFile restoreFile) {
        JSONObject rowData = new JSONObject();
        rowData.put("Name", restoreFile.getExMailSubject());
        rowData.put("Email", restoreFile.getExMailFrom());
        return rowData;
    }

    /**
     * Build JSON object containing task information.
     *
     * @param restoreFile The restore file to display task information.
     * @param timeFormat The format used to render the dates.
     * @param locale The locale used to render the dates.
     * @return JSON object which contain task information.
     */
    @Override
    protected JSONObject buildFolderEntry(RestoreFile restoreFile, String timeFormat, Locale locale) {
        JSONObject rowData = new JSONObject();
        rowData.put("Subject", restoreFile.getExMailSubject());
        rowData.put("StartDate", ListRestoreSource.getLastModified(restoreFile.getExMailReceivedDate(), timeFormat, locale));
        rowData.put("DueDate", ListRestoreSource.getLastModified(restoreFile.getExMailSentDate(), timeFormat, locale));
        return rowData;
    }

    /**
     * Build a JSON object containing details for a sent mail item.
     *
     * @param restoreFile The restore file to generate JSON object.
     * @param timeFormat The format used to render the sent date.
     * @param locale The locale used to render the sent date.
     * @return A JSON object contains details for a sent mail item.
     */
    @Override
    protected JSONObject buildVersionEntry(RestoreFile restoreFile, String timeFormat, Locale locale) {
        JSONObject rowData = new JSONObject();
        rowData.put("To", restoreFile.getExMailTo());
        rowData.put("Subject", restoreFile.getExMailSubject());
        rowData.put("Sent", ListRestoreSource.getLastModified(restoreFile.getExMailSentDate(), timeFormat, locale));
        rowData.put("Preview", true);
        return rowData;
    }

    /**
     * Build a JSON object containing details for a received mail item.
     *
     * @param restoreFile The restore file to generate JSON object.
     * @param timeFormat The format used to render the received date.
     * @param locale The locale used to render the received date.
     * @return A JSON object contains details for a received mail item.
     */
    @Override
    protected JSONObject buildRevisionEntry(RestoreFile restoreFile, String timeFormat, Locale locale) {
        JSONObject rowData = new JSONObject();
        rowData.put("From", restoreFile.getExMailFrom());
        rowData.put("Subject", restoreFile.getExMailSubject());
        rowData.put("Received", ListRestoreSource.getLastModified(restoreFile.getExMailReceivedDate(), timeFormat, locale));
        rowData.put("Preview", true);
        return rowData;
    }

    /**
     * The last-modified date is passed on as epoch milliseconds in text form, the same form the
     * mail date fields are passed in.
     */
    private JSONObject buildDocumentItem(RestoreFile restoreFile, String timeFormat, Locale locale) {
        JSONObject rowData = new JSONObject();
        rowData.put("FilePath", restoreFile.getDisplayName());
        rowData.put("LastModified", ListRestoreSource.getLastModified(Long.toString(restoreFile.getDateLastModified().getTime()), timeFormat, locale));
        rowData.put("Preview", true);
        return rowData;
    }

    /**
     * The received date serves as the note's creation date.
     */
    private JSONObject buildNoteItem(RestoreFile restoreFile, String timeFormat, Locale locale) {
        JSONObject rowData = new JSONObject();
        rowData.put("Subject", restoreFile.getExMailSubject());
        rowData.put("CreateDate", ListRestoreSource.getLastModified(restoreFile.getExMailReceivedDate(), timeFormat, locale));
        return rowData;
    }

    /**
     * The received date serves as the post date.
     */
    private JSONObject buildPostItem(RestoreFile restoreFile, String timeFormat, Locale locale) {
        JSONObject rowData = new JSONObject();
        rowData.put("From", restoreFile.getExMailFrom());
        rowData.put("Subject", restoreFile.getExMailSubject());
        rowData.put("PostDate", ListRestoreSource.getLastModified(restoreFile.getExMailReceivedDate(), timeFormat, locale));
        return rowData;
    }

    /**
     * Chat files take their time from the helper's timestamp; channel files use
     * getLastModifiedText. Download is offered only when the helper finds a download source.
     */
    private JSONObject buildChatItem(RestoreSet restoreSet, RestoreFile restoreFile, String viewType, String timeFormat, Locale locale) {
        JSONObject result = new JSONObject();
        result.put("DisplayName", restoreFile.getDisplayName());
        result.put("From", getChatFrom(restoreFile));
        result.put("LastModified", "CHAT_FILES".equals(viewType) ? getChatLastModified(restoreFile, timeFormat, locale) : getLastModifiedText(restoreSet, restoreFile, timeFormat, locale));
        result.put("Download", TeamsRestoreHelper.getDownloadSource(restoreSet, restoreFile) != null);
        return result;
    }

    /**
     * The received-date field must hold decimal text that fits a long; the value is formatted with
     * ByteSizeFormat.
     */
    private String getMailReceivedText(RestoreFile restoreFile) {
        return ByteSizeFormat.format(Long.parseLong(restoreFile.getExMailReceivedDate()));
    }

    protected String getChatFrom(RestoreFile restoreFile) {
        return TeamsRestoreHelper.getSender(restoreFile);
    }

    /**
     * Formats the helper's timestamp with the given time format and locale.
     */
    protected String getChatLastModified(RestoreFile restoreFile, String timeFormat, Locale locale) {
        return ListRestoreSource.getLastModified(TeamsRestoreHelper.getTimestamp(restoreFile), timeFormat, locale);
    }

    /**
     * Shows "-" when the helper finds no date.
     */
    protected String getLastModifiedText(RestoreSet restoreSet, RestoreFile restoreFile, String timeFormat, Locale locale) {
        String unknown = "-";
        Date lastModified = TeamsRestoreHelper.getDate(restoreSet, restoreFile);
        return lastModified != null ? ListRestoreSource.getLastModified(Long.toString(lastModified.getTime()), timeFormat, locale) : unknown;
    }

    /**
     * Remove dummy folders so they are not displayed on the folder list.
     *
     * @param fileItems collection will be applied on.
     */
    private static void removeDummyFolders(Collection<RestoreFile> fileItems) {
        Iterator itr = fileItems.iterator();
        while (itr.hasNext()) {
            RestoreFile restoreFile = (RestoreFile) itr.next();
            if (SharePointBaseManager.isDummyFolder(restoreFile)
                    || SharePointBaseManager.isHiddenFolder(restoreFile)) {
                itr.remove();
            }
        }
    }

    /**
     * Check if the view type is neither a root view nor a Teams chat view.
     *
     * @param viewType folder type.
     * @return {@code true} meaning is a regular folder.
     */
    private static boolean isRegularFolder(String viewType, boolean isRootFolder) {
        if (viewType == null) {
            return false;
        }
        return !isRootFolder(viewType, isRootFolder)
                && !isTeamsChat(viewType);
    }

    /**
     * Check if the folder path is a public folder.
     *
     * @param viewType folder type.
     * @return {@code true} meaning is a public folder.
     */
    private static boolean isPublicFolder(String viewType) {
        return "PUBLIC_FOLDER".equals(viewType);
    }
    /**
     * Check if the folder path is a root folder.
     *
     * @param viewType folder type.
     * @return {@code true} meaning is a root folder.
     */
    private static boolean isRootFolder(String viewType, boolean isRootFolder) {
        return isRootFolder || ListSourceContent.folderItemType.equals(viewType);
    }

    /**
     * Check if the folder path is a Teams chat.
     *
     * @param viewType folder type.
     * @return {@code true} meaning is a Teams chat room.
     */
    private static boolean isTeamsChat(String viewType) {
        return "CHAT_FILES".equals(viewType)
                || "CHANNEL_FILES".equals(viewType);
    }

    /**
     * Generate a list of filter to search specifc container file item.
     *
     * @param selectionSet restore set used to list the items.
     * @param sort date column of the view.
     * @param search search text content.
     * @param viewType view type identify the file type.
     * @param startTime start time range will be used to apply time filter.
     * @param endTime end time range will be used to apply time filter.
     * @param accountType column passed to the filter set.
     * @param isRootFolder true if user want to list root folder, otherwise is false.
     * @param restoreDebug display debug information
     * @return Office365FilterSet object contains filter information.
     */
    public static Office365FilterSet createFilterOptions(RestoreSet selectionSet, String sort, String search, String viewType, String startTime, String endTime, String accountType, boolean isRootFolder, boolean restoreDebug) {
        // A null search becomes an empty string, which applyFilterValues treats as no search.
        String empty = search != null ? search : "";
        SqlFilterSet2 filterSet = null;
        if (isPublicFolder(viewType)) {
            filterSet = createMailFilterSet(empty, startTime, endTime);
        } else if (isRegularFolder(viewType, isRootFolder)) {
            filterSet = createChatFilterSet(empty, startTime, endTime);
        } else if (isRootFolder(viewType, isRootFolder)) {
            filterSet = createContactFilterSet(empty, startTime, endTime);
        } else if (isTeamsChat(viewType)) {
            filterSet = createDefaultFilterSet(startTime, endTime);
        }
        return createFilterOptionsWith(selectionSet, sort, filterSet, accountType, isRootFolder, restoreDebug);
    }

    /**
     * The filter set is given an empty first argument along with the account type column and the
     * date sort column.
     */
    private static Office365FilterSet createFilterOptionsWith(RestoreSet selectionSet, String sort, SqlFilterSet2 filterSet, String accountType, boolean isRootFolder, boolean restoreDebug) {
        return new Office365FilterSet("", accountType, sort, filterSet, isRootFolder, restoreDebug, selectionSet);
    }

    /**
     * Search text becomes a CONTAINS filter only when non-empty. The date filter becomes
     * IN_BETWEEN only when both ends are non-empty, so start "x" with end "" clears it. A missing
     * value sets a null filter type.
     */
    private static SqlFilterSet2 applyFilterValues(SqlFilterSet2 sqlFilterGroup, String searchText, String startTime, String endTime) {
        boolean hasSearchText = searchText != null && searchText.length() > 0;
        boolean hasTimeRange = startTime != null && startTime.length() > 0 && endTime != null && endTime.length() > 0;
        Iterator itr = Arrays.asList(sqlFilterGroup.getFilters()).iterator();
        while (itr.hasNext()) {
            FilterItem sqlFilter = (FilterItem) itr.next();
            // Only filters that are SqlColumnFilter instances receive the search text and time
            // range; any other filter in the group is left as built.
            if (sqlFilter instanceof SqlColumnFilter) {
                SqlColumnFilter filter = (SqlColumnFilter) sqlFilter;
                filter.setStringFilter(hasSearchText ? SqlFilterSet.STRING_FILTER_TYPE.CONTAINS : null, searchText);
                filter.setDateTimeFilter(hasTimeRange ? SqlFilterSet.DATETIME_FILTER_TYPE.IN_BETWEEN : null, startTime, endTime);
            }
        }
        return sqlFilterGroup;
    }

    /**
     * Mail filters from SqlFilterSet, with the search and time values applied.
     */
    private static SqlFilterSet2 createMailFilterSet(String searchText, String startTime, String endTime) {
        SqlFilterSet2 sqlFilterGroup = SqlFilterSet.createMailFilters();
        return applyFilterValues(sqlFilterGroup, searchText, startTime, endTime);
    }

    /**
     * Display-name filters from SqlFilterSet, with the search and time values applied.
     */
    private static SqlFilterSet2 createChatFilterSet(String searchText, String startTime, String endTime) {
        SqlFilterSet2 sqlFilterGroup = SqlFilterSet.createDisplayNameFilters(); // createItemFilters (in no file): chat items by name (search text) and last modified (time range), files and folders
        return applyFilterValues(sqlFilterGroup, searchText, startTime, endTime);
    }

    /**
     * File filters from SqlFilterSet, with the search and time values applied.
     */
    private static SqlFilterSet2 createContactFilterSet(String searchText, String startTime, String endTime) {
        SqlFilterSet2 sqlFilterGroup = SqlFilterSet.createFileFilters();
        return applyFilterValues(sqlFilterGroup, searchText, startTime, endTime);
    }

    /**
     * Service filters for "Chat", with null search text so only the time range can apply.
     */
    private static SqlFilterSet2 createDefaultFilterSet(String startTime, String endTime) {
        SqlFilterSet2 sqlFilterGroup = SqlFilterSet.createServiceFilters("Chat"); // createChatFilters (in no file): the built chat filter, time range only
        return applyFilterValues(sqlFilterGroup, null, startTime, endTime);
    }

    /**
     * Reads the restore destination from the bean stored in the session; see
     * getRestoreDestinationFromSession for the precondition.
     */
    @Override
    protected MS365GwsRestoreDestinationBean loadRestoreDestination(HttpSession session) {
        return getRestoreDestinationFromSession(session);
    }
}
