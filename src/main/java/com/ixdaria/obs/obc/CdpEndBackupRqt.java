/*
 * Finishes a CDP backup job. doPost parses the request block, clears the request sequence with
 * removeSeq and calls doCdpEndBackup. That method authenticates the user, ends the backup job in
 * the database and purges the job's backup files. An OK reply is sent only after both steps
 * succeed; an unknown user gets the no-such-user reply, and any other failure gets an error reply.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.InputStream;

public class CdpEndBackupRqt extends ObcRequest {

    public void doPost(HttpServletRequest req, HttpServletResponse res) {
        Param param = null;
        Result result = new Result();

        res.setContentType("text/html");

        try {
            // Retrieve the information within the request block
            InputStream in = null;
            try {
                in = new BufferedInputStream(req.getInputStream());
                param = new RequestBlock().get(in);

            } catch (Exception e) {
                ServerConfig.getSystemLogger().logError("[CdpEndBackupRqt]", e, "", "", Type.V6ServiceError);
                // A request block that cannot be read is answered with an error reply, and nothing
                // else runs.
                replyError(res, e);

                return;

            } finally {
                if (in != null) {
                    in.close();
                }
                in = null;
            }

            try {

                // removeSeq runs before the job is ended, so the sequence is cleared even when
                // doCdpEndBackup then fails.
                removeSeq(param);

                doCdpEndBackup(param, result, req);

                replyOK(res);

                return;

            } catch (UserNotFoundException e) {
                ServerConfig.getSystemLogger().logMessage("[CdpEndBackupRqt] No such user, " + param.getLoginName(), param.getLoginName(), "", Type.V6ServiceInfo);

                writeNoSuchUser(res);

            } catch (Exception e) {
                ServerConfig.getSystemLogger().logError("[CdpEndBackupRqt]", e, param.getLoginName(), "", Type.V6ServiceError);

                replyError(res, e);
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }


    private void doCdpEndBackup(Param p, Result result, HttpServletRequest req) throws com.ixdaria.obs.core.dbs.DbsException {
        DbsManager dbsMan = ServerConfig.getDbsManager();

        String loginName = p.getLoginName();
        String password = p.getPassword();
        String key = getSubAdminHostname(req, p);
        // The host comes from the host manager, and the user is authenticated without a
        // registerUser call first.
        String authSourceHost = com.ixdaria.obs.core.ServerContext.getHostManager().getHostname(key, loginName);
        User user = dbsMan.authenticateUser(loginName, password, authSourceHost);

        String currentName = p.getBackupSet();
        String currentJobName = p.getJobName();
        String backupDataType = p.getOthers();

        // The job ID keeps the first 11 characters of the job name and appends 00-00-00.
        // endBackupJob receives this ID, while purgeBackupJob receives the full job name.
        String jobId = currentJobName.substring(0, 11) + "00-00-00";

        String clientVer = getMajorVersion(req.getServletPath()) + "." + req.getParameter("ver");
        String requestHost = Util.getHost(req);

        MigrationUtil.updateVerifiedClientVersion(user, currentName, clientVer, "CDP Backup", Type.V6ServiceError);

        BackupSet obxBs = user.getBackupSet(currentName);
        String destinationID = "";
        if (obxBs != null) {
            destinationID = getDestinationID(obxBs);
        }

        try {
            dbsMan.endBackupJob(user, currentName, jobId, backupDataType, true, clientVer, requestHost, destinationID, false);

            String userHome = user.getHomeDir();
            BackupFileManager bfsMan = ServerConfig.getBfsManager();

            bfsMan.purgeBackupJob(userHome, currentName, currentJobName);

        } catch (Exception e) {
            // A failure in either step is recorded as a backup error against the job, then
            // rethrown to doPost, which chooses the reply.
            ServerConfig.getSystemLogger().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), currentName, jobId, e.getMessage(), true,
                    clientVer, requestHost, destinationID);
            throw e;
        }
    }


    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        throw (T) th;
    }
}
