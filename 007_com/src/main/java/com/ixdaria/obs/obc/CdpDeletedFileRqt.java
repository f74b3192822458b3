/*
 * Handles a CDP request that carries deleted-file blocks. doPost reads the request block through a
 * throttled stream and turns read failures, interruption and corrupt data into retry replies, then
 * runs doCdpDeletedFiles and answers the client. doCdpDeletedFiles authenticates the user,
 * prepares the backup set and writes each file block through the backup file manager, updating the
 * backup job after each written block. A DeleteDirectoryTreeThread kept in the HTTP session under
 * directoryTreeRemover decides whether the reply is a progress status or the final result.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.adt.CorruptedDataException;
import com.ixdaria.afc.bfs.BackupFileNotFoundException;
import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.openbfs.FileBlock;
import com.ixdaria.afc.db.bdb.ConcurrentAccessException;
import com.ixdaria.afc.io.ThrottleSetting;
import com.ixdaria.afc.io.ProgressInputStream;
import com.ixdaria.cbs.MigrationUtil;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.UserSuspendedException;
import com.ixdaria.obs.core.job.DeleteDirectoryTreeThread;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.SocketException;
import java.util.Enumeration;

abstract public class CdpDeletedFileRqt extends ObcRequest {


    /**
     * The reply tells the client what to do next. Transport, shutdown and corruption problems and
     * blocks already in progress get a retry reply, and an already processed block gets OK.
     * Unknown, locked or suspended accounts get user-state replies, and anything else gets an
     * error reply.
     */
    public void doPost(HttpServletRequest req, HttpServletResponse res) {
        Param param = null;
        Result result = new Result();

        String authSourceHost = "";

        try {
            String statusStr = null;

            res.setContentType("text/html");

            Thread ct = Thread.currentThread();

            try {
                // Retrieve the information within the request block

                InputStream in = null;
                try {
                    ServerConfig.addManagedThread(ct);
                    in = new BufferedInputStream(req.getInputStream());

                    // Modify the input stream to handle bandwidth throttling
                    ThrottleSetting ioCxt = getThrottledBandwidth(req);
                    in = new ProgressInputStream(in, ioCxt);

                    param = new RequestBlock().get(in);

                } catch (IOException e) {
                    // Any IOException while reading, including one from the throttled stream, is
                    // rethrown as a SocketException so the catch below sends a retry reply instead
                    // of an error reply.
                    throw new SocketException(e.getMessage());

                } finally {
                    if (in != null) {
                        in.close();
                        in = null;
                    }
                }

                // If the thread was interrupted during the read, the block is discarded: the catch
                // below logs a shutdown message and asks the client to retry.
                if (ct.isInterrupted()) {
                    throw new InterruptedException();
                }

            } catch (SocketException e) {
                String msg = "[CdpDeletedFileRqt] SocketException. Message='" + e.getMessage() + "'. Sending retry reply to OBM.";
                ServerConfig.getSystemLogger().logMessage(msg, "", "", Type.V6ServiceInfo);

                writeRetry(res);
                return;
            } catch (InterruptedException e) {
                ServerConfig.getSystemLogger().logMessage("[CdpDeletedFileRqt] Block discarded because OBS is being shutdown", "", "", Type.V6ServiceInfo);

                writeRetry(res);
                return;
            } catch (CorruptedDataException e) {
                ServerConfig.getSystemLogger().logError("[CdpDeletedFileRqt] File block corrupted. Backup client will retry shortly.", e, "", "", Type.V6ServiceError);

                writeRetry(res);
                return;
            } finally {
                ServerConfig.hasManagedThread(ct);
            }

            // If we get here, we have successfully retrieved the request data
            getSubAdminHostname(req, param);
            // authSourceHost is resolved here only so the catches below can build a userKey;
            // doCdpDeletedFiles resolves it again for itself.
            authSourceHost = ServerConfig.loadUsersXml().resolveHostname(req.getServerName(), param.getLoginName());

            HttpSession ses = req.getSession();

            // incrementSeq runs only after a reply has been written on the normal path, so a
            // request that fails part way never advances the sequence.
            checkSeq(param);

            doCdpDeletedFiles(param, result, ses, req);

            // The remover is read after doCdpDeletedFiles, which receives the same session. While
            // its status is not finished, the client gets <Reply><status/></Reply>, and the
            // collected result is held back.
            if (ses.getAttribute("directoryTreeRemover") != null) {
                DeleteDirectoryTreeThread ddtt = (DeleteDirectoryTreeThread) ses.getAttribute("directoryTreeRemover");
                statusStr = ddtt.getStatus();

                if (!"finished".equals(statusStr)) {
                    // Not yet finished, send the status back to OBM and keep retry
                    writeStatus(res, statusStr);

                } else {
                    // The job has been finished, send reply
                    replyResult(res, result);
                }

            } else {
                // No DeleteDirectoryTreeThread exist in the session, send the reply back
                replyResult(res, result);
            }

            incrementSeq(param);
            return;
        } catch (BlockBeingProcessed e) {
            writeRetry(res);

        } catch (BlockProcessed e) {
            replyOK(res);

        } catch (UserNotFoundException e) {
            String userKey = UserKeyBuilder.appendAdminSuffix(param.getLoginName(), authSourceHost);
            ServerConfig.getSystemLogger().logMessage("[CdpDeletedFileRqt] No such user, " + param.getLoginName(), userKey, "", Type.V6ServiceInfo);

            writeNoSuchUser(res);

        } catch (UserLockedException e) {
            String userKey = UserKeyBuilder.appendAdminSuffix(param.getLoginName(), authSourceHost);
            ServerConfig.getSystemLogger().logMessage("[CdpDeletedFileRqt]" + e.getMessage(), userKey, "", Type.V6ServiceInfo);

            writeUserLocked(res);

        } catch (UserSuspendedException e) {
            String userKey = UserKeyBuilder.appendAdminSuffix(param.getLoginName(), authSourceHost);
            ServerConfig.getSystemLogger().logMessage("[CdpDeletedFileRqt]" + e.getMessage(), userKey, "", Type.V6ServiceInfo);

            writeUserSuspended(res);

        } catch (Exception e) {
            // param is still null if parsing failed with an exception not caught above, so an
            // empty login name is used for the userKey.
            String userKey = UserKeyBuilder.appendAdminSuffix(param != null ? param.getLoginName() : "", authSourceHost);
            ServerConfig.getSystemLogger().logError("[CdpDeletedFileRqt]", e, userKey, "", Type.V6ServiceError);

            replyError(res, e);
        }
    }


    /**
     * Processes blocks in the order given by param.getFileBlocks(). A failure on one block is
     * logged as a backup error and added to result while the loop goes on. A
     * ConcurrentAccessException is different: it leaves as BlockBeingProcessed and skips the
     * remaining blocks.
     */
    public void doCdpDeletedFiles(Param param, Result result, HttpSession ses, HttpServletRequest req) {
        boolean updateUsed = false;

        DbsManager dbsMan = ServerConfig.getDbsManager();
        String loginName = param.getLoginName();
        String password = param.getPassword();
        String key = getSubAdminHostname(req, param);
        String authSourceHost = ServerConfig.loadUsersXml().resolveHostname(key, loginName);

        dbsMan.registerUser(loginName, authSourceHost);
        User user = dbsMan.authenticateUser(loginName, password, authSourceHost);

        String clientVer = getMajorVersion(req.getServletPath()) + "." + req.getParameter("ver");
        String requestHost = Util.getHost(req);

        // The request's overwrite flag becomes the hasChecksum argument of both writeBackupDataWeb
        // calls.
        boolean hasChecksum = param.isOverwrite();
        String currentName = param.getBackupSet();
        String currentJobName = param.getJobName();

        dbsMan.prepareBackupSet(user, currentName, currentJobName, true, true);

        Enumeration blocks = param.getFileBlocks();
        BackupFileManager bfsMan = ServerConfig.getBfsManager();

        String timeStamp = Long.toString(System.currentTimeMillis());

        MigrationUtil.updateVerifiedClientVersion(user, currentName, clientVer, "CDP Backup", Type.V6ServiceError);

        // If the user has no such backup set, destinationID stays empty and each written block
        // then raises the IOException below, so the data is written but no job is updated.
        BackupSet obxBs = user.getBackupSet(currentName);
        String destinationID = "";
        if (obxBs != null) {
            destinationID = getDestinationID(obxBs);
        }

        while (blocks.hasMoreElements()) {
            try {
                FileBlock block = (FileBlock) blocks.nextElement();
                BackupFileSet bfs = new BackupFileSet();

                String currentPath = block.getFileName();
                String newFileType = "Current";
                String currentFileType = "F";
                String backupDataType = param.getOthers();
                Object bf = null;

                try {
                    // Each block is first looked up as file type F through the seven-argument
                    // overload. A BackupFileNotFoundException sends it to the T lookup in the
                    // catch below, and a null result skips the block without error.
                    bf = bfsMan.getBackupFile(user.getHomeDir(), currentName, newFileType, currentPath, currentFileType, backupDataType, true);

                    if (bf != null) {
                        bfsMan.writeBackupDataWeb(user.getName(), user.getHomeDir(), currentName, currentJobName, block, bfs, true, ses, req, user.getOwner(),
                                hasChecksum, isDedup());

                        // Get the corresponding BackupJob
                        if (obxBs != null) {
                            bfs.computeStats();

                            // The job ID keeps the first 11 characters of the job name and appends
                            // 00-00-00, e.g. abcdefghijk-12-34-56 becomes abcdefghijk00-00-00. A
                            // name shorter than 11 characters makes substring throw
                            // StringIndexOutOfBoundsException.
                            dbsMan.updateBackupJob(user, currentName, currentJobName.substring(0, 11) + "00-00-00", bfs, true, clientVer, requestHost,
                                    destinationID);
                            updateUsed = true;

                        } else {
                            throw new IOException("Backup Set [" + currentName + "] not found for user '" + user.getName() + "'");
                        }
                    }

                } catch (ConcurrentAccessException e) {
                    // Rollback for retry
                    decrementSeq(param);
                    // Because it is thrown from a catch clause, this is not caught by the sibling
                    // catch (Exception); it reaches the outer catch of the loop body.
                    throw new BlockBeingProcessed();

                } catch (BackupFileNotFoundException e) {
                    currentFileType = "T";
                    // The T lookup uses the six-argument overload, and the block's file type is
                    // set to T before writing so the stored data matches the lookup. Exceptions
                    // raised in this catch skip the sibling catch and are handled by the outer
                    // catch of the loop body.
                    bf = bfsMan.getBackupFile(user.getHomeDir(), currentName, newFileType, currentPath, currentFileType, backupDataType);

                    if (bf != null) {
                        block.setFileType(currentFileType);
                        bfsMan.writeBackupDataWeb(user.getName(), user.getHomeDir(), currentName, currentJobName, block, bfs, true, ses, req, user.getOwner(),
                                hasChecksum, isDedup());

                        // Get the corresponding BackupJob
                        if (obxBs != null) {
                            bfs.computeStats();

                            dbsMan.updateBackupJob(user, currentName, currentJobName.substring(0, 11) + "00-00-00", bfs, true, clientVer, requestHost,
                                    destinationID);
                            updateUsed = true;

                        } else {
                            throw new IOException("Backup Set [" + currentName + "] not found for user '" + user.getName() + "'");
                        }
                    }
                } catch (Exception e) {
                    String jobId = currentJobName.substring(0, 11) + "00-00-00";
                    ServerConfig.getSystemLogger().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), currentName, jobId, e.getMessage(),
                            true, clientVer, requestHost, destinationID);

                    result.addMsg(e.getMessage());
                }

            } catch (BlockBeingProcessed e) {
                // Rethrown unchanged, which ends the loop and the method; doPost then answers with
                // a retry.
                throw sneakyThrow(e);

            } catch (Exception e) {
                ServerConfig.getSystemLogger().logDebug("[CdpDeletedFileRqt.doCdpDeletedFiles] ", e, param.getLoginName(), "", Type.V6ServiceError);

                String jobId = currentJobName.substring(0, 11) + "00-00-00";
                ServerConfig.getSystemLogger().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), currentName, jobId, e.getMessage(),
                        true, clientVer, requestHost, destinationID);

                result.addMsg(e.getMessage());
            }
        }

        // setUpdated is called once, and only if at least one block updated a backup job.
        if (updateUsed) {
            user.setUpdated(true);
        }
    }


    /**
     * Writes the status as an empty XML element, e.g. a status s yields <Reply><s/></Reply>; the
     * text is inserted without escaping. Closing the BufferedWriter flushes the reply, and an I/O
     * failure is rethrown through sneakyThrow.
     */
    private void writeStatus(HttpServletResponse res, String status) {
        Writer wr = null;
        String replyStr = "<Reply><" + status + "/></Reply>";

        try {
            try {
                wr = new BufferedWriter(res.getWriter());
                wr.write(replyStr);

            } finally {
                if (wr != null) {
                    wr.close();
                    wr = null;
                }
            }
        } catch (Throwable th) {
            throw sneakyThrow(th);
        }
    }


    /**
     * Passed as the last argument of writeBackupDataWeb; subclasses can override it to return
     * true.
     */
    protected boolean isDedup() {
        return false;
    }


    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable th) throws T {
        // Because T is erased, the cast does nothing at run time and th itself propagates. The
        // RuntimeException return type lets callers write throw sneakyThrow(e), so the compiler
        // treats the path as ended.
        throw (T) th;
    }
}
