/*
 * Serves the user-profile page in two modes, chosen by the "Export" request parameter. In export
 * mode it finds a backup-log directory, a user-log directory or a freshly built XML file list, and
 * streams it to the response. It then returns null so no forward is rendered. Otherwise it posts
 * the profile form as JSON to "/api/json/UpdateUserProfile.do" and maps the reply's exception type
 * to an error message on the form. Both modes first reload the edited user and replace the
 * session's "user" attribute. The private helpers keep a per-set log path inside the shared log
 * root and build the file list through the local list-files API.
 */
package com.ixdaria.obs.www.user;

import com.ixdaria.afc.net.HttpConnector;
import com.ixdaria.afc.net.ProxyHttpConnector;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.PlatformFileUtil;
import com.ixdaria.cbs.BackupLogManager;
import com.ixdaria.cbs.CbsServer;
import com.ixdaria.cbs.DebugFlags;
import com.ixdaria.cbs.LoginContext;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.system.advanced.restore.DownloadSystemFile;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.DeletedLdapUserException;
import com.ixdaria.obs.core.dbs.DisabledLdapUserException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.WrongTrafficLimitPeriodException;
import com.ixdaria.obs.core.dbs.ScheduleHostLimitException;
import com.ixdaria.obs.core.lic.RequestInfo;
import com.ixdaria.obs.www.ContextListener;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obs.www.user.bean.EditUserProfileForm;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.UUID;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.commons.io.IOUtils;
import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The UpdateUserProfile action class
 */
public class UpdateUserProfile extends StrutsAction
{
    /**
     * Resource key for the localized message shown when the JSON API reports a
     * WrongTrafficLimitPeriodException.
     */
    public static final String WRONG_TRAFFIC_LIMIT_PERIOD_RES_KEY = "jsp.system.config.updateUserProfile.jsp.WrongTrafficLimitPeriod";

    public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response)
    {
        HttpSession session = request.getSession();

        User user = (User) session.getAttribute("user");
        LoginContext loginContext = (LoginContext) session.getAttribute("system");

        // Same logon gate as the other user actions: the system session needs both a user and a
        // login context, and other sessions need only a user.
        if (ServerContext.getSystemSessionId().equals(session.getId()))
        {
            if (user == null || loginContext == null)
            {
                return getActionForward(mapping, "system-logon", request, response);
            }
        }
        else
        {
            if (user == null)
            {
                return getActionForward(mapping, "user-logon", request, response);
            }
        }

        EditUserProfileForm editUserProfileForm = (EditUserProfileForm) form;
        String exptType = "";
        try
        {
            // The system session edits whichever user the form names, while an ordinary session
            // can only load itself. Either way the owner comes from the session's user.
            String loginName = ServerContext.getSystemSessionId().equals(session.getId()) ? editUserProfileForm.getUserName() : user.getName();
            DbsManager dbsManager = ServerContext.getDbsManager();

            // Reload the edited user and keep it in the session
            User profileUser = dbsManager.getUser(loginName, true, user.getOwner());
            // From here on the session holds the reloaded user. The local `user` still refers to
            // the original, and the error paths below use it for log names.
            session.setAttribute("user", profileUser);

            session.setAttribute("clientType", profileUser.getClientType());

            // An empty or missing "div" parameter leaves the form's current section selection
            // unchanged.
            String settingsSelection = request.getParameter("div");
            if (settingsSelection != null && settingsSelection.length() > 0)
            {
                editUserProfileForm.setDiv(settingsSelection);
            }

            // Export mode writes the file straight into the response, which is why this branch
            // returns null rather than a forward.
            if ("Y".equals(request.getParameter("Export")))
            {
                String fileDir = "";
                try
                {
                    // For "ALL", the placeholder set "BSet" and job "Job" give a sample log path.
                    // Going two parents up gives the root that holds every set's log directory,
                    // and that whole directory is exported.
                    if ("BackupLog".equals(editUserProfileForm.getExportFileType()))
                    {
                        if (editUserProfileForm.getBackupSetId().equals("ALL"))
                        {
                            dbsManager.refresh();
                            fileDir = new File(BackupLogManager.getLogPath(profileUser.getHomeDir(), "BSet", "Job", false)).getParentFile().getParentFile().getPath();
                        }
                        else
                        {
                            dbsManager.refresh();
                            // One parent above a set's log path is that set's directory, and two
                            // parents above the placeholder path is the shared root. The form's
                            // set ID is checked against this root before use.
                            File logRoot = new File(BackupLogManager.getLogPath(profileUser.getHomeDir(), "BSet", "Job", false)).getParentFile().getParentFile();
                            File logDir = new File(BackupLogManager.getLogPath(profileUser.getHomeDir(), editUserProfileForm.getBackupSetId(), "Job", false)).getParentFile();
                            // The set ID comes from the request. A value such as "../other" could
                            // resolve outside the log root, so it is rejected here before anything
                            // is read.
                            checkWithinDir(logRoot, logDir);
                            fileDir = logDir.getPath();
                        }
                    }
                    else if ("BackupLogCdp".equals(editUserProfileForm.getExportFileType()))
                    {
                        if (editUserProfileForm.getBackupSetId().equals("ALL"))
                        {
                            dbsManager.refresh();
                            fileDir = new File(BackupLogManager.getLogPath(profileUser.getHomeDir(), "BSet", "Job", true)).getParentFile().getParentFile().getPath();
                        }
                        else
                        {
                            dbsManager.refresh();
                            File logRoot = new File(BackupLogManager.getLogPath(profileUser.getHomeDir(), "BSet", "Job", true)).getParentFile().getParentFile();
                            File logDir = new File(BackupLogManager.getLogPath(profileUser.getHomeDir(), editUserProfileForm.getBackupSetId(), "Job", true)).getParentFile();
                            checkWithinDir(logRoot, logDir);
                            fileDir = logDir.getPath();
                        }
                    }
                    else if ("UserLog".equals(editUserProfileForm.getExportFileType()))
                    {
                        // The log path for today's date only serves to locate the user-log
                        // directory; its parent directory is exported whole.
                        fileDir = new File(dbsManager.getUserLogManager().getLogPath(profileUser.getHomeDir(), new Date())).getParentFile().getPath();
                    }
                    else if ("Files".equals(editUserProfileForm.getExportFileType()))
                    {
                        // Unlike the other types, this gives a single temporary XML file rather
                        // than a directory.
                        fileDir = getFileList(profileUser, editUserProfileForm, loginContext);
                    }

                    // An unresolved or missing path ends here as an IOException, which the outer
                    // catch shows on the form as "No log file".
                    if (!PlatformFileUtil.exists3(new File(fileDir)))
                    {
                        throw new IOException("No log file");
                    }
                    if (DebugFlags.downloadSystemFilesDebug)
                    {
                        String debugLog = "[Debug:DownloadSystemFiles] Started to download file '" + fileDir + "'.";
                        ServerContext.getSystemLogger().logMessage(debugLog, "", "", SystemLog.Type.GUIConfigInfo);
                    }

                    DownloadSystemFile.checkInvalidFile(fileDir);
                    // The true flag is passed both when naming the download and when sending it,
                    // so the name and the content are built the same way.
                    DownloadSystemFile.download(fileDir, true, DownloadSystemFile.getFilename(fileDir, true), response);
                }
                finally
                {
                    // The temporary list file is removed whether or not the download succeeded.
                    // Only the "Files" type is deleted, so exported log directories are never
                    // touched.
                    if ("Files".equals(editUserProfileForm.getExportFileType()))
                    {
                        File tmpFile = new File(fileDir);
                        tmpFile.delete();
                    }
                }

                // The response has already been written by the download, so Struts must not
                // forward.
                return null;
            }
            else
            {
                JSONObject jsonParameter = Util.getJSONReqParam(editUserProfileForm, loginContext, user, request);

                // The form fields, login context and session privileges all travel in one JSON
                // object to the update API.
                Util.setPrivileges(jsonParameter, session);
                JSONObject jsonResult = Util.getJSONResponse(ContextListener.getServletContext(), request, response, jsonParameter, "/api/json/UpdateUserProfile.do");

                if (jsonResult.getString("Status").equals("Error"))
                {
                    // ExptType is optional in the reply. If it is missing, exptType stays "" and
                    // the generic branch further down is taken.
                    try
                    {
                        exptType = jsonResult.getString("ExptType");
                    }
                    catch (JSONException ex)
                    {
                    }

                    if (exptType.length() > 0)
                    {
                        // A traffic-limit period error shows only a localized message and is not
                        // written to the system log.
                        if (WrongTrafficLimitPeriodException.class.getName().equals(exptType))
                        {
                            editUserProfileForm.setErrMsg(Resource.getMessage(request, WRONG_TRAFFIC_LIMIT_PERIOD_RES_KEY));
                            editUserProfileForm.setKeepErr("Y");
                            return getActionForward(mapping, "failure", request, response);
                        }
                        else if (DeletedLdapUserException.class.getName().equals(exptType))
                        {
                            // For a deleted or disabled LDAP user, the server's own message is
                            // logged and shown to the user.
                            ServerContext.getUserAccessManager();

                            String userName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
                            String errorMsg = jsonResult.getString("Message");
                            ServerContext.getSystemLogger().logException(new Exception(errorMsg), userName, "", SystemLog.Type.GUIConfigError);

                            editUserProfileForm.setKeepErr("Y");
                            editUserProfileForm.setErrMsg(errorMsg);
                            return getActionForward(mapping, "failure", request, response);
                        }
                        else if (DisabledLdapUserException.class.getName().equals(exptType))
                        {
                            ServerContext.getUserAccessManager();

                            String userName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
                            String errorMsg = jsonResult.getString("Message");
                            ServerContext.getSystemLogger().logException(new Exception(errorMsg), userName, "", SystemLog.Type.GUIConfigError);

                            editUserProfileForm.setKeepErr("Y");
                            editUserProfileForm.setErrMsg(errorMsg);
                            return getActionForward(mapping, "failure", request, response);
                        }
                        else if (ScheduleHostLimitException.class.getName().equals(exptType))
                        {
                            ServerContext.getUserAccessManager();

                            String userName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
                            String errorMsg = jsonResult.getString("Message");
                            ServerContext.getSystemLogger().logErrorMessage(errorMsg, null, userName, "", SystemLog.Type.GUIConfigError);

                            editUserProfileForm.setErrMsg(Resource.getMessage(request, "jsp.user.userProfile.errorMsg.ExceedScheduleHostLimit"));
                            editUserProfileForm.setKeepErr("Y");
                            return getActionForward(mapping, "failure", request, response);
                        }
                        else
                        {
                            // Any other named exception type is handled like the no-type case
                            // below: log the message and show it as is.
                            ServerContext.getUserAccessManager();

                            String userName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
                            String errorMsg = jsonResult.getString("Message");
                            ServerContext.getSystemLogger().logException(new Exception(errorMsg), userName, "", SystemLog.Type.GUIConfigError);

                            editUserProfileForm.setErrMsg(errorMsg);
                            editUserProfileForm.setKeepErr("Y");
                            return getActionForward(mapping, "failure", request, response);
                        }
                    }
                    else
                    {
                        ServerContext.getUserAccessManager();

                        String userName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
                        String errorMsg = jsonResult.getString("Message");
                        ServerContext.getSystemLogger().logException(new Exception(errorMsg), userName, "", SystemLog.Type.GUIConfigError);

                        editUserProfileForm.setErrMsg(errorMsg);
                        editUserProfileForm.setKeepErr("Y");
                        return getActionForward(mapping, "failure", request, response);
                    }
                }

                // On success the error text is cleared and the parent page is told to reload so it
                // shows the saved profile.
                editUserProfileForm.setErrMsg("");
                editUserProfileForm.setReloadParent(true);
                return getActionForward(mapping, "success", request, response);
            }
        }
        catch (Exception ex)
        {
            ServerContext.getUserAccessManager();

            // The log name is built from the original session user, not the reloaded profile user.
            String userName = UserAccessManager.appendOwnerSuffix(user.getName(), user.getOwner());
            ServerContext.getSystemLogger().logException(ex, userName, "", SystemLog.Type.GUIConfigError);

            // KeepErr "Y" keeps the message on display after the "failure" forward, as in every
            // error branch above.
            editUserProfileForm.setErrMsg(ex.getMessage());
            editUserProfileForm.setKeepErr("Y");
            return getActionForward(mapping, "failure", request, response);
        }
    }

    /**
     * Canonical paths resolve ".." and links before comparing. A separator is appended to the base
     * so that a prefix does not match a sibling. For example, a base of "/logs/a" requires
     * "/logs/a/…", which rejects "/logs/ab". A directory equal to the base itself is also
     * rejected, since it lacks the trailing separator.
     */
    private static void checkWithinDir(File baseDir, File dir) throws IOException
    {
        String basePath = baseDir.getCanonicalPath();
        String dirPath = dir.getCanonicalPath();
        if (!dirPath.startsWith(basePath.endsWith(File.separator) ? basePath : basePath + File.separator))
        {
            throw new IOException("Invalid backup set ID");
        }
    }

    /**
     * Builds the file list by calling the local server's ListBackupFiles API once per job of each
     * selected set. Each reply is copied into a temporary XML file, and the method returns that
     * file's path. The caller is responsible for deleting the file.
     */
    private String getFileList(User user, EditUserProfileForm editUserProfileForm, LoginContext loginContext) throws Exception
    {
        HttpConnector httpConnector;
        HashMap mp = new HashMap();
        String port = RequestInfo.getProxyPort();
        // A non-empty proxy port selects the proxy connector with that port. Otherwise a plain
        // connector uses the port reported by the connector info.
        if (port.length() > 0)
        {
            httpConnector = new ProxyHttpConnector();
        }
        else
        {
            httpConnector = new HttpConnector();
            port = RequestInfo.getConnectorInfo(true).getPort();
        }

        ArrayList<String> alBackupSetId = new ArrayList<String>();
        /* set backup set list for this user */
        if ("ALL".equals(editUserProfileForm.getBackupSetId()))
        {
            for (BackupSet backupSet : user.getBackupSetList())
            {
                alBackupSetId.add(backupSet.getID());
            }
        }
        else
        {
            alBackupSetId.add(editUserProfileForm.getBackupSetId());
        }

        /* prepare a temp file to put list backup file xml output */
        File fileListFile = new File(ServerContext.getTempDir(), "FileList" + DateUtil.format(new Date(), "yyyy-MM-dd-hh-mm-ss") + "-" + UUID.randomUUID() + ".xml");
        FileOutputStream fos = new FileOutputStream(fileListFile);
        Writer writer = new OutputStreamWriter(fos, "UTF-8");
        // This flag stays false if any write or request throws, so the finally block removes the
        // partial file.
        boolean completed = false;
        try
        {
            for (String backupSetId : alBackupSetId)
            {
                // The file is a sequence of BackupSet elements, each holding one JOB element per
                // job, and each job's API reply is copied inside its JOB.
                writer.write("<BackupSet ID=\"" + backupSetId + "\">");
                Collection jobList = ServerContext.getJobManager().listBackupJobs(user.getHomeDir(), backupSetId);
                Iterator iter = jobList.iterator();
                while (iter.hasNext())
                {
                    String job = (String) iter.next();
                    writer.write("<JOB ID=\"" + job + "\">");
                    // The same map is reused for every job. All eight keys are overwritten on each
                    // pass, so no value carries over from the previous job.
                    mp.put("SysUser", loginContext.getUserName());
                    mp.put("SysPwd", loginContext.getPassword());
                    mp.put("LoginName", user.getName());
                    mp.put("Owner", user.getOwner());
                    mp.put("BackupSetID", backupSetId);
                    mp.put("BackupJobID", job);
                    mp.put("Path", "ListAll");
                    mp.put("ListAll", "Y");
                    // The request carries the system login's user name and password, plus
                    // "ListAll"/"Y", so every file of the job is listed.
                    InputStream responseStream = httpConnector.sendRequest(CbsServer.getConfig().getHostname(), port, "/obs/api/ListBackupFiles.do", mp);
                    try
                    {
                        // The reply is decoded as UTF-8 and streamed into the writer without being
                        // held in memory.
                        IOUtils.copy(responseStream, writer, "UTF-8");
                    }
                    finally
                    {
                        /* always close the input stream */
                        responseStream.close();
                    }
                    writer.write("</JOB>");
                }
                writer.write("</BackupSet>");
            }
            completed = true;
        }
        finally
        {
            writer.close();
            // After a failure the partial file is deleted and the exception goes on to execute,
            // which shows its message on the form.
            if (!completed)
            {
                fileListFile.delete();
            }
        }
        return fileListFile.getPath();
    }
}
