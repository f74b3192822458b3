/*
 * Serves a client's request for file information from a backup set. doPost parses the request
 * block, opens a gzip-compressed UTF-8 writer on the response and hands it to doGetFileInfo. That
 * method authenticates the user, refreshes the account and has the backup file manager write the
 * file information for the requested path and job into the writer. Target and I/O problems go into
 * the same compressed stream as XML errors. Locked, suspended or unknown users surface to doPost,
 * which writes the matching reply through that writer.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.InvalidTargetException;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.cbs.UserPolicyManager;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.UserSuspendedException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.zip.GZIPOutputStream;

/**
 * A servlet that handles GET_FILE_INFO request using the CDP format.
 *
 */
abstract public class CdpGetFileInfoRqt extends ObcRequest {


    /**
     * Handles GET_FILE_INFO request using the CDP format.
     */
    public void doPost(HttpServletRequest req, HttpServletResponse res) {
        Param param = null;
        Writer wr = null;
        OutputStream out = null;

        try {
            try {
                InputStream in = null;

                try {
                    in = new BufferedInputStream(req.getInputStream());
                    // Retrieve the information within the request block
                    param = new RequestBlock().get(in);

                } catch (Exception e) {
                    ServerConfig.getSystemLogger().logError("[CdpGetFileInfoRqt]", e, "", "",
                            Type.V6ServiceError);

                    // If the request block cannot be read, the method returns after logging, with
                    // nothing written to the response.
                    return;

                } finally {
                    if (in != null) {
                        in.close();
                    }
                    in = null;
                }

                res.setContentType("application/octet-stream");

                out = new BufferedSocketOutput(res.getOutputStream(), 8192);
                // The gzip layer sits between the writer and the 8192-byte socket buffer, so the
                // replies written below, including the user-state ones, are compressed.
                wr = new OutputStreamWriter(new GZIPOutputStream(out, 8192), "UTF8");

                doGetFileInfo(param, wr, req);

            } catch (UserNotFoundException e) {
                ServerConfig.getSystemLogger().logMessage("[CdpGetFileInfoRqt] No such user, " + param.getLoginName(),
                        param.getLoginName(), "", Type.V6ServiceInfo);

                writeNoSuchUser(wr);

            } catch (UserLockedException e) {
                ServerConfig.getSystemLogger().logMessage("[CdpGetFileInfoRqt]" + e.getMessage(), param.getLoginName(), "", Type.V6ServiceInfo);

                writeUserLocked(wr);

            } catch (UserSuspendedException e) {
                ServerConfig.getSystemLogger().logMessage("[CdpGetFileInfoRqt]" + e.getMessage(), param.getLoginName(), "", Type.V6ServiceInfo);

                writeSuspendedUser(wr);

            } catch (Throwable e) {
                ServerConfig.getSystemLogger().logDebug("[CdpGetFileInfoRqt]", e, param.getLoginName(), "", Type.V6ServiceError);
                ServerConfig.getSystemLogger().logError("[CdpGetFileInfoRqt]", e, param.getLoginName(), "", Type.V6ServiceError);
                e.printStackTrace();

            } finally {
                // The writer is closed before out so the gzip stream writes its trailer into the
                // socket buffer before that buffer is closed.
                if (wr != null) {
                    wr.close();
                    wr = null;
                }

                if (out != null) {
                    out.close();
                    out = null;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }


    /**
     * Retrieves the file information from the backup set of a backup job.  The information will be return back to
     * the client/obm in gzip format.
     */
    public void doGetFileInfo(Param p, Writer wr, HttpServletRequest req) {
        try {
            boolean useMetaData = true;
            boolean useAgent = true;
            boolean checkMissFile = true;
            boolean checkMissDir = true;

            DbsManager dbsMan = ServerConfig.getDbsManager();
            String loginName = p.getLoginName();
            String password = p.getPassword();
            String key = getSubAdminHostname(req, p);
            // A null or empty login name is rejected before any lookup. The DbsException lies
            // outside the inner try, so it reaches doPost's catch (Throwable), which writes no
            // reply.
            if (loginName == null || "".equals(loginName)) {
                throw new DbsException("[CdpGetFileInfoRqt.doGetFileInfo] Login name can't be '" + loginName + "'");
            }

            String authSourceHost = ServerConfig.loadUsersXml().resolveHostname(key, loginName);
            String userKey = UserKeyBuilder.appendAdminSuffix(loginName, authSourceHost);
            dbsMan.registerUser(loginName, authSourceHost);
            // A UserNotFoundException here also lies outside the inner try and reaches doPost,
            // which writes the no-such-user reply.
            User user = dbsMan.authenticateUser(loginName, password, authSourceHost);

            String currentName = p.getBackupSet();
            String currentJobName = p.getJobName();
            String currentFullPath = p.getFullPath();
            String filePath = p.getFileType();

            String clientVer = getMajorVersion(req.getServletPath()) + "." + req.getParameter("ver");
            String requestHost = Util.getHost(req);

            BackupSet obxBs = user.getBackupSet(currentName);
            String destinationID = "";
            if (obxBs != null) {
                destinationID = getDestinationID(obxBs);
            }

            try {
                if (ServerConfig.debugLogging().isEnabled()) {
                    writeServerStopped(wr);
                    return;
                }
                user.getQuota(UserPolicyManager.userList);

                // The user is authenticated again and refreshed after the quota lookup, and
                // writeFileInfo uses this second user object's home directory. A
                // UserNotFoundException raised here falls to the catch (Exception) below and is
                // answered as an XML error.
                user = dbsMan.authenticateUser(loginName, password, authSourceHost);
                dbsMan.refreshUser(user, loginName);

                String userHome = user.getHomeDir();

                BackupFileManager bfsMan = ServerConfig.getBfsManager();

                String timeStamp = Long.toString(System.currentTimeMillis());
                // The four flags set at the top are all true. The value of p.getFileType() is
                // passed as the filePath argument.
                bfsMan.writeFileInfo(userHome, currentName, currentFullPath, filePath, wr, useMetaData, useAgent, checkMissFile, checkMissDir, currentJobName);

            } catch (UserSuspendedException e) {
                // Locked and suspended states are recorded as a backup error for the job ID made
                // of the first 11 characters of the job name plus 00-00-00. They are then rethrown
                // with the user's name so doPost writes the matching reply.
                String jobId = currentJobName.substring(0, 11) + "00-00-00";
                ServerConfig
                        .getSystemLogger()
                        .logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), currentName, jobId, e.getMessage(), clientVer, requestHost,
                                destinationID);

                throw new UserSuspendedException(user.getName());

            } catch (UserLockedException e) {
                String jobId = currentJobName.substring(0, 11) + "00-00-00";
                ServerConfig
                        .getSystemLogger()
                        .logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), currentName, jobId, e.getMessage(), clientVer, requestHost,
                                destinationID);

                throw new UserLockedException(user.getName());

            } catch (InvalidTargetException e) {
                // Invalid targets get an XML error without logging; I/O errors are logged once,
                // and other exceptions at both debug and error level.
                writeXMLFormatError(wr, e);

            } catch (IOException e) {
                ServerConfig.getSystemLogger().logError("[CdpGetFileInfoRqt] ", e, userKey, "", Type.V6ServiceError);
                writeXMLFormatError(wr, e);

            } catch (Exception e) {
                ServerConfig.getSystemLogger().logDebug("[CdpGetFileInfoRqt]", e, userKey, "", Type.V6ServiceError);
                ServerConfig.getSystemLogger().logError("[CdpGetFileInfoRqt]", e, userKey, "", Type.V6ServiceError);
                writeXMLFormatError(wr, e);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }


    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
