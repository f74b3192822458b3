/*
 * Starts a download-style raw restore of selected paths from a user's backup set and returns the
 * user ID, the new job ID and the destination ID as JSON. doAction checks the parameters, looks up
 * the user and the backup set, and builds a restore session set through SessionManager. It then
 * fills that set's selection in setSelectedSource and hands it to startRawRestoreJob.
 * startRawRestoreJob picks the output folder and the restore options, adds a special restore
 * location for a Teams chat or channel and for Google Chat selections, and starts the job. The
 * selection must be filled before the job starts, because startRawRestoreJob reads the selected
 * files to choose that special handling.
 */
package com.ixdaria.cbs.obs.access.user.backupSet.restore;

import com.ixdaria.afc.bfs.RestoreFile;
import com.ixdaria.afc.cloud.google.workspace.GoogleChatPathUtil;
import com.ixdaria.afc.cloud.office365.Constant.Office365DummyFolder;
import com.ixdaria.afc.util.FileUtil;
import com.ixdaria.cbs.Config2;
import com.ixdaria.obs.api.json.JSONApi;
import com.ixdaria.obs.api.json.JSONApiCommon.CommonParams;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.ServerEnvironment;
import com.ixdaria.obs.core.cloud.SessionManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obx.core.profile.RestoreFilter;
import com.ixdaria.obx.core.profile.RestoreSet;
import com.ixdaria.obx.core.profile.RestoreSet$SourceType;
import com.ixdaria.obx.core.restore.file.ChatRestoreSource;
import com.ixdaria.obx.core.restore.file.GoogleChatRestoreLocation;
import com.ixdaria.obx.core.restore.file.Office365RestoreOptions;
import com.ixdaria.obx.core.restore.file.RestoreLocation;
import com.ixdaria.obx.core.restore.file.RestoreLocation.Office365ExchangeOnline.UserOptions;
import com.ixdaria.obx.core.restore.file.RestoreLocation2;
import com.ixdaria.obx.core.restore.file.RestoreOptions;
import com.ixdaria.obx.core.restore.file.TeamsRestoreLocation;
import com.ixdaria.obx.core.restore.office365.sharepoint.SharePointConstants;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import lombok.SneakyThrows;

import org.json.JSONArray;
import org.json.JSONObject;

public class StartQuickDownload extends JSONApi
{
    @Override
    @SneakyThrows
    protected JSONObject doAction(CommonParams thParms)
    {
        JSONObject jobj = new JSONObject();
        JSONObject comp = thParms.getParamJSONObject();
        // With @SneakyThrows this checked exception, like the others below, leaves doAction
        // without being declared, so the caller sees the message text.
        if (comp == null)
            throw new Exception("No parameters.");

        // Parameters
        String userName = comp.optString("Username", null);
        String backupSetID = comp.optString("BackupSetID", null);
        String descrpt = comp.optString("Job", null);
        JSONArray selectedSrc = comp.optJSONArray("SelectedPaths");
        boolean printable = comp.optBoolean("IsPreview", false);
        boolean listAtt = comp.optBoolean("IsListAtt", false);
        boolean emlSrc = comp.optBoolean("IsEmail", false);
        String attName = comp.optString("EmailAttName", null);
        comp.optString("DestID", null);
        String gwdDocDstId = comp.optString("GwsDocCopyDestID", null);

        // checkParameters returns only the first missing parameter's message, so a request missing
        // several gets one error at a time.
        String paramError = checkParameters(userName, backupSetID, descrpt, selectedSrc);
        if (paramError != null)
        {
            throw new Exception(paramError);
        }

        // An unknown user name and an unknown backup set ID both end the request before any
        // restore state is created.
        User user = ServerContext.getUserManager().getUser(userName);
        if (user == null)
        {
            throw new Exception("User not found.");
        }

        BackupSet obxBackupSet = user.getBackupSet(backupSetID);
        if (obxBackupSet == null)
        {
            throw new Exception("Backup set not found.");
        }

        // Destination Settings
        List destinationList = obxBackupSet.getDestinationSettings().getDestinationList();
        // At least one destination must be configured; a null or empty list fails here, even
        // though the ID used below comes from getROSDestination.
        if (destinationList == null || destinationList.isEmpty())
        {
            throw new RuntimeException("[StartQuickDownload.doAction] No destination defined.");
        }

        // Get ROS destination
        String ros1DstId = obxBackupSet.getROSDestination().getID();

        // Restore Set
        RestoreSet restoreSet =
            (RestoreSet) SessionManager.createSessionSet(user, obxBackupSet, ros1DstId, gwdDocDstId, thParms.getRequest(),
                "restore", false, false, null);

        // Add Selected Source
        setSelectedSource(restoreSet, descrpt, selectedSrc, listAtt);

        // Must follow setSelectedSource: an empty or different selection would change which Teams
        // or Google Chat branch startRawRestoreJob takes.
        startRawRestoreJob(user, obxBackupSet, restoreSet, printable, emlSrc, attName);

        // The job ID is read back from the restore manager by user name and backup set ID, so this
        // depends on startRestore having registered a job for that pair.
        String jobID = ServerContext.getRestoreManager().getRestoreJob(userName, backupSetID).getJobID();
        jobj.put("UserID", user.getID());
        jobj.put("JobID", jobID);
        jobj.put("DestinationID", ros1DstId);

        return jobj;
    }

    /**
     * Rebuilds the restore set's selection from the requested paths, one by one in request order.
     */
    @SneakyThrows
    private void setSelectedSource(RestoreSet restoreSet, String clientJobID, JSONArray selectedSrc, boolean listAtt)
    {
        // Fresh lists drop any selection the session set already carried.
        restoreSet.setSelectedFileList(new ArrayList());
        restoreSet.setSelectedPathList(new ArrayList());

        for (int i = 0; i < selectedSrc.length(); i++)
        {
            String fullPath = selectedSrc.getString(i);

            // clientJobID (the request's "Job" value) is passed as the job to search, so a path is
            // looked up in that job only.
            RestoreFile selectedRestoreFile = restoreSet.findRestoreFile(fullPath, "", clientJobID, null, null);
            if (selectedRestoreFile == null)
            {
                // One unknown path aborts the whole request; files added for earlier paths stay on
                // the set but no job is started.
                throw new Exception("Restore file:" + fullPath + " not found.");
            }

            // A chat message path is not added to the selected files; its details are copied onto
            // the restore set instead, so with several such paths the last one wins.
            if (GoogleChatPathUtil.isChatMessagePath(fullPath))
            {
                // Handle for listing Google Chat message attachment:
                restoreSet.setExMailId(selectedRestoreFile.getExMailId());
                restoreSet.setExMailSubject(selectedRestoreFile.getExMailSubject());

                // Handle for restore Google Chat message attachment:
                restoreSet.setExMailDisplayName(selectedRestoreFile.getDisplayName());
                restoreSet.setExMailFullPath(selectedRestoreFile.getFullPath());
            }
            else
            {
                // Other paths are resolved through GwsRestoreFileHandler first, and an unsupported
                // result is dropped without an error.
                RestoreFile selectedItemFile =
                    GwsRestoreFileHandler.resolveRestoreFile(restoreSet, selectedRestoreFile);

                if (ListRestoreSource.isRestoreFileSupported(null, selectedItemFile))
                {
                    restoreSet.addSelectedFile(selectedItemFile);
                }
            }
        }
    }

    /**
     * Builds homeDir/webapps/cbs/resources/teams by nesting File objects, which inserts the
     * platform's separator between each part.
     */
    public static File getTeamsResourceDir()
    {
        return new File(new File(new File(new File (ServerEnvironment.homeDir, "webapps"), "cbs"), "resources"), "teams");
    }

    /**
     * Chooses the output folder, the restore options and an optional second restore location, then
     * starts a RAW restore.
     */
    private void startRawRestoreJob(User user, BackupSet obxBS, RestoreSet restoreSet, boolean printable,
            boolean emlSrc, String attName)
        throws Exception
    {
        // Every job started here is of type RAW, including printable ones.
        RestoreLocation.TYPE restoreType = RestoreLocation.TYPE.RAW;
        // Set only for Teams and Google Chat downloads, otherwise null.
        RestoreLocation2 restoreLoc2 = null;
        String outputDir = null;
        if (printable)
        {
            // Printable restore
            outputDir =
                restoreSet.getContext().getWorkingDir() + File.separator + SharePointConstants.WORK_DIR_PREFIX
                    + obxBS.getID();
        }
        else
        {
            // Raw restore
            outputDir = user.getTempDir() + File.separator + "Restore-" + obxBS.getID();
            // The raw folder is "Restore-" plus the backup set ID under the user's temp dir (ID 42
            // gives <temp>/Restore-42); it is deleted and recreated so files from an earlier
            // download of the same set don't mix in. The printable folder is not cleared.
            FileUtil.deleteTree(outputDir);
            FileUtil.mkdirs(new File(outputDir));
        }

        // The handler is chosen from the backup set type, and its restore options carry the
        // printable, email and attachment-name flags.
        MS365GwsRestoreHandler oneDriveRestoreHandler = MS365GwsRestoreHandler.create(obxBS.getType(), restoreSet);
        RestoreOptions ro = oneDriveRestoreHandler.createRestoreOptions(restoreSet, printable, emlSrc, attName);
        
        // For Teams handling:
        if ("Office 365 Exchange Online".equals(restoreSet.getBackupSetType()))
        {
            // Built for every set of this type but used only when the single-Teams-item branch
            // below creates a TeamsRestoreLocation.
            Office365RestoreOptions office365RestoreOptions = 
                new Office365RestoreOptions(true, restoreSet.getSourceSettings(), outputDir);
            
            // Only if one single Teams file is selected
            if (restoreSet.getSelectedFiles().size() == 1)
            {
                // Only a selection of exactly one file is checked; its ext type is compared
                // case-insensitively with the two enum names.
                String extType = ((RestoreFile) restoreSet.getSelectedFiles().get(0)).getExtType();
                if (Office365DummyFolder.TEAMS_CHAT_ROOM.name().equalsIgnoreCase(extType) ||
                    Office365DummyFolder.CHANNEL.name().equalsIgnoreCase(extType))
                {
                    ((UserOptions) ro).setMode(UserOptions.Mode.QuickDownloadWithHtml);
                    // The cast above requires ro to be a UserOptions for this set type; the Teams
                    // location uses the web app's Teams resource folder.
                    restoreLoc2 =
                        new TeamsRestoreLocation(RestoreLocation.TYPE.RAW, office365RestoreOptions, getTeamsResourceDir());
                }
            }
        }
        // For Google chat handling:
        else if ("Google Workspace".equals(restoreSet.getBackupSetType()))
        {
            // Only the first selected file decides; with no selected files restoreLoc2 stays null.
            if (!restoreSet.getSelectedFiles().isEmpty())
            {
                String extType = ((RestoreFile) restoreSet.getSelectedFiles().get(0)).getExtType();
                // These three ext types are compared case-sensitively, unlike the Teams check.
                if ("CHAT_CHAT".equals(extType) || "CHAT_USER_CHAT_DIRECT_MESSAGE_LINK".equals(extType)
                    || "CHAT_USER_CHAT_SPACE_LINK".equals(extType))
                {
                    ChatRestoreSource rs = new ChatRestoreSource(false, restoreSet.getSourceSettings(), outputDir);
                    // The cast requires the handler created for this set type to be a
                    // GwsRestoreFileHandler, since the resource folder comes from it.
                    restoreLoc2 = new GoogleChatRestoreLocation(RestoreLocation.TYPE.RAW, rs,
                        ((GwsRestoreFileHandler) oneDriveRestoreHandler).getResourceDir());
                }
            }
        }

        // The filter's first argument is true only when the set's source type is SITE_COLLECTIONS.
        RestoreFilter restoreFilter =
            new RestoreFilter(RestoreSet$SourceType.SITE_COLLECTIONS == restoreSet.getSourceType(),
                Config2.INSTANCE, restoreSet);

        // restoreLoc2 is null unless a Teams or Google Chat branch above set it.
        ServerContext.getRestoreManager().startRestore(user, obxBS, restoreSet, restoreType,
            outputDir, false, false, false, null, ro, restoreLoc2, restoreFilter);
    }

    /**
     * Checks the four required values in a fixed order and returns the first failing message, or
     * null when all are present and non-empty.
     */
    private String checkParameters(String userName, String backupSetID, String descrpt,
            JSONArray selectedSrc)
    {
        if (userName == null || userName.isEmpty())
        {
            return "Username param is required.";
        }

        if (backupSetID == null || backupSetID.isEmpty())
        {
            return "BackupSetID param is required.";
        }

        if (descrpt == null || descrpt.isEmpty())
        {
            return "Job param is required.";
        }

        if (selectedSrc == null || selectedSrc.length() == 0)
        {
            return "SelectedPaths param is required.";
        }

        return null;
    }

    @Override
    protected String getActionName() {
        // The name this action is registered under.
        return "StartQuickDownload";
    }
}
