/*
 * Handles a backup client's POST that carries a block of moved-file headers and moves each file on
 * the server. doPost reads and parses the block through a buffered, throttled stream and checks
 * its sequence number. It then calls doMovedFiles, which authenticates the user and, for each
 * header, moves the file through BFS, checks quota and status, and records progress. doPost
 * replies with the result and advances the sequence only after that. Failures are logged and
 * mapped to replies such as retry, quota exceeded, locked, suspended or server stopped.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.basic.FileHeader;
import com.ixdaria.afc.bfs.BackupFileCollector;
import com.ixdaria.afc.cpf.SharedQuotaPolicy;
import com.ixdaria.afc.db.bdb.BdbStateException;
import com.ixdaria.afc.io.Throttle;
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.cbs.HeaderParseException;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.UserAccessManager;
import com.ixdaria.cbs.GroupPolicyManager;
import com.ixdaria.obs.core.bfs.BfsManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.cxp.TotalStatisticsBean;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.List;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

public abstract class MovedFileRqt extends ObcRequest {
   /**
    * Turns every outcome into one HTTP reply. Parsing failures and shutdown interrupts ask the
    * client to retry, while exceptions from the processing step pick a specific reply.
    */
   public void doPost(final HttpServletRequest req, final HttpServletResponse res) {
      ObcRequest.Result result = new ObcRequest.Result();
      ObcRequest.Param param = null;

      // Starts empty so the catch blocks can log with it even if the owner was never resolved.
      String loginName = "";

      try {
         res.setContentType("text/html");

         // Don't process any more block requests once a shutdown signal is received
         if (canInterruptBackup() && ServerContext.getServerStatus().isStopping()) {
            throw new ServerStoppedExpt();
         }

         // Read in the block - could take some time
         Thread thread = Thread.currentThread();
         // Only when user-lock debugging is on, this logs the handling thread's name so lock
         // problems can be tied to a request.
         if (DebugFlags2.debugUserLock)
            ServerContext.getSystemLog().log("[Debug:UserLock] MoveFileRqt. Thread=" + Thread.currentThread().getName(), "", "", SystemLog.Type.V6ServiceInfo);

         InputStream ris = null;
         try {
            // The thread stays registered only while the block is read, and the outer finally
            // unregisters it even on the early returns below.
            ServerContext.registerThread(thread);
            try {
               ris = new BufferedInputStream(req.getInputStream());
               Throttle bandwidth = getThrottledBandwidth(req);
               ris = new ThrottledInputStream(ris, bandwidth);
               param = new RequestBlock().get(ris);
            }
            catch (IOException e) {
               // Rewraps any read or close failure as a SocketException so the catch below answers
               // with a retry instead of an error reply.
               throw new SocketException(e.getMessage());
            }
            finally {
               // Closed here because the whole block is parsed into param before this point, so
               // the stream is no longer needed.
               if (ris != null)
                  ris.close();
            }

            // Check if the waiting thread has been interrupted, if yes, discard the input block
            if (thread.isInterrupted())
               throw new InterruptedException();
         }
         catch (SocketException e) {
            String sMsg = "[MovedFileRqt] SocketException. Message='" + e.getMessage() + "'. Sending retry reply to OBM.";
            ServerContext.getSystemLog().log(sMsg, "", "", SystemLog.Type.V6ServiceInfo);
            // A dropped or broken upload is not treated as an error; the client is told to resend
            // the same block.
            writeRetry(res);
            return;
         }
         catch (InterruptedException ie) {
            ServerContext.getSystemLog().log("[MovedFileRqt] Block discarded because OBS is being shutdown", "", "", SystemLog.Type.V6ServiceInfo);
            writeRetry(res);
            return;
         }
         catch (HeaderParseException e) {
            String sMsg = "[MovedFileRqt] File block corrupted. Backup client will retry shortly.";
            ServerContext.getSystemLog().logError(sMsg, e, "", "", SystemLog.Type.V6ServiceError);
            writeRetry(res);
            return;
         }
         finally {
            ServerContext.unregisterThread(thread);
         }

         // The owner is resolved before checkSeq so that the later catch blocks can log the login
         // name with the owner suffix.
         String serverID = getSubAdminHostname(req, param);
         loginName = ServerContext.getUserResolver().resolveOwner(serverID, param.getLoginName());
         checkSeq(param);

         // Process the move file block - could take some time
         doMovedFiles(param, result, req);
         // Debug-only delay of 30 seconds before replying.
         if (DebugFlags2.debugSlowReply)
            Thread.sleep(30 * 1000);
         replyResult(res, result);
         // Runs only after the reply was written without an exception, so a block that fails
         // earlier keeps its sequence number and can be sent again.
         incrementSeq(param);
      }
      catch (BlockBeingProcessed bbp) {
         writeRetry(res);
      }
      catch (BlockProcessed e) {
         replyOK(res);
      }
      catch (OutOfQuota e) {
         writeQuotaExceeded(res);
      }
      catch (OutOfGroupQuota e) {
         writeGroupQuotaExceeded(res);
      } catch (OutOfGroupTotalQuota e) {
         writeGroupTotalQuotaExceeded(res);
      } catch (ServerStoppedExpt e) {
         writeServerStopped(res);
      } catch (UserLockedException e) {
         ServerContext.getUserResolver();
         String newLoginName = UserAccessManager.appendOwnerSuffix(param.getLoginName(), loginName);
         ServerContext.getSystemLog().log("[MovedFileRqt]" + e.getMessage(), newLoginName, "", SystemLog.Type.V6ServiceInfo);
         writeUserLocked(res);
      } catch (SuspendedUserException e) {
         ServerContext.getUserResolver();
         String newLoginName = UserAccessManager.appendOwnerSuffix(param.getLoginName(), loginName);
         ServerContext.getSystemLog().log("[MovedFileRqt]" + e.getMessage(), newLoginName, "", SystemLog.Type.V6ServiceInfo);
         writeUserSuspended(res);
      } catch (Exception e) {
         ServerContext.getUserResolver();
         // param is still null if the failure came before the block was parsed, so only the
         // possibly empty loginName is logged then.
         String newLoginName = param == null ? loginName : UserAccessManager.appendOwnerSuffix(param.getLoginName(), loginName);
         ServerContext.getSystemLog().logError("[MovedFileRqt]", e, newLoginName, "", SystemLog.Type.V6ServiceError);
         replyError(res, e);
      }
   }
   
   /**
    * Hook for subclasses; when it returns true, a server that is stopping rejects the block with a
    * server-stopped reply before reading it.
    */
   protected boolean canInterruptBackup() {
      return false;
   }
   
   /**
    * Hook for subclasses; the value is passed straight to the BFS move call for each file.
    */
   protected boolean isDedup() {
      return false;
   }

   /**
    * Lombok rethrows checked exceptions such as OutOfQuota without a throws clause, so doPost can
    * catch them. Exceptions caught inside the loop fall into two kinds: quota, lock, suspend and
    * BDB-state failures abort the whole block, while any other exception is logged and added to
    * result and the loop moves to the next file.
    */
   @SneakyThrows
   public void doMovedFiles(final ObcRequest.Param param, final ObcRequest.Result result, HttpServletRequest req) {
      DbsManager dbs = ServerContext.getDbsManager();
      String sLoginName = param.getLoginName();
      String sHomeDir = param.getPassword();
      String sServerID = getSubAdminHostname(req, param);
      String sOwner = ServerContext.getUserResolver().resolveOwner(sServerID, sLoginName);
      // The user is validated against the resolved owner before authentication.
      dbs.validateUser(sLoginName, sOwner);
      ServerContext.getUserResolver();
      String sAppendLoginName = UserAccessManager.appendOwnerSuffix(param.getLoginName(), sOwner);
      User user = dbs.authenticate(sLoginName, sHomeDir, sOwner);
      String coreVersion = getMajorVersion(req.getServletPath());
      String ver = req.getParameter("ver");
      // For example, a major version of 7 and a ver parameter of 3 give "7.3". A request without
      // ver gives "7.null", because getParameter returns null.
      String fullVersion = coreVersion + "." + ver;
      String clientIP = Util.getHost(req);
      boolean overwrite = param.isOverwrite();
      String sBackupSet = param.getBackupSet();
      
      String sJobName = param.getJobName();

      dbs.prepareBackupJob(user.getName(), sBackupSet, sJobName, user.getOwner());
      
      Enumeration moveFiles = param.getFileBlocks();

      // Get the BFS service instance
      BfsManager bfs = ServerContext.getBfsManager();

      // Generate a new job ID
      String sJobId = Long.toString(System.currentTimeMillis());
      // The job ID is the current time in milliseconds as a string, registered along with the
      // user, set and job name.
      ServerContext.getBackupJobManager().registerJob(user, sBackupSet, sJobId, sJobName);
      // Get the individual quota
      long quota = user.getQuota(GroupPolicyManager.emptyCollection);
      TotalStatisticsBean userStats = user.getTotalStatistics();
      // calculate the backup usage
      long userCurrentUsage = userStats.dataSize + userStats.retentionSize;
      BackupSet backupSet = user.getBackupSet(sBackupSet);
      // Stays empty when the backup set does not exist. Files are still moved and checked, and the
      // missing set is reported later, inside the loop.
      String destinationId = "";
      if (backupSet != null) {
         destinationId = getDestinationID(backupSet);
      }

      while (moveFiles.hasMoreElements()) {
         FileHeader moveFile = (FileHeader) moveFiles.nextElement();

         long fileNo = moveFile.getFileNo();
         long totalFileNo = moveFile.getTotalFileNo();
         long fileSize = moveFile.getFileSize();
         long totalFileSize = moveFile.getTotalFileSize();
         String sFileName = moveFile.getTargetName();
         // The backup set is looked up again for each file to build the name that goes into
         // progress records.
         String mapiFileName = getMAPIFilename(user.getBackupSet(sBackupSet), sFileName, moveFile.getMsub());

         try {
            // Move the file via BFS
            BackupFileCollector collector = new BackupFileCollector();
            // A new collector for each file gathers the resulting backup files and errors for this
            // one move.
            bfs.moveFile(user.getName(), user.getHomeDir(), sBackupSet, sJobName, moveFile, collector, user.getOwner(), overwrite, isDedup());

            //Accumulate the files moved
            List<BackupFile> newFileList = collector.getFiles();
            // The size moved is the sum of the collected files' sizes, which may differ from the
            // header's fileSize.
            long movedSize = 0;
            for (BackupFile tmpFile : newFileList) {
               movedSize += tmpFile.getFileSize();
            }

            // Accumulate the total backup usage
            userCurrentUsage += movedSize;

            boolean existedSharedQuota = false;
            boolean hasSharedQuota = false;
            // Shared quota applies only when a configuration user exists and its policy is present
            // and enabled; otherwise both flags stay false.
            com.ixdaria.afc.cpf.User cpfUser = ServerContext.getUserConfigManager().getUser(user.getName());
            if (cpfUser != null) {
               SharedQuotaPolicy sharedQuotaPolicy = cpfUser.getSharedQuotaPolicy();
               if (sharedQuotaPolicy != null && sharedQuotaPolicy.isEnable()) {
                  hasSharedQuota = true;
                  long sharedQuotaUsage = ServerContext.getSharedQuotaManager().getSharedQuotaUsage(cpfUser, sharedQuotaPolicy);
                  // The policy value is multiplied by 1024 three times. A value of 5 gives
                  // 5,368,709,120 bytes, so a shared usage of 4,000,000,000 plus a current usage
                  // of 1,500,000,000 exceeds it and sets the flag.
                  if (sharedQuotaUsage + userCurrentUsage > (sharedQuotaPolicy.getSharedQuota() * 1024L * 1024L * 1024L)) {
                     existedSharedQuota = true;
                  }
               }
            }

            // If user/group(or group total) reached quota, breaks up the block processing
            checkQuota(quota, userCurrentUsage, existedSharedQuota, hasSharedQuota, user, moveFile.getHeaderInfo(), moveFile.getBlockInfo(), sBackupSet, sJobName, fullVersion, collector, true, true, moveFile);

            // Check the user and server status
            checkStatus(user, moveFile.getHeaderInfo(), moveFile.getBlockInfo(), sBackupSet, sJobName, collector, true, true, moveFile);
            // Checked only after the move, quota and status steps. The IOException reaches the
            // generic catch, so this file is logged and reported and the loop continues.
            if (backupSet == null) {
               throw new IOException("Backup Set [" + sBackupSet + "] not found for user '" + user.getName() + "'");
            }
            // Finalize the move
            collector.finish();

            // Progress is updated before the collected files are recorded in the database.
            dbs.updateFileProgress(user.getName(), sBackupSet, destinationId, sJobName, user.getOwner(), mapiFileName, fileNo, totalFileNo, fileSize, totalFileSize);

            dbs.recordBackupFiles(user, sBackupSet, sJobName, collector, fullVersion, clientIP, destinationId);
            
         // Log the errors, if any.
         ArrayList errorList = collector.getErrors();

         // Collected errors do not stop processing. Each one is logged as a backup error and added
         // to result, so the client sees it in the reply.
         int size = errorList.size();
         for (int i = 0; i < size; i++) {
            Exception err = (Exception) errorList.get(i);
            ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, err.getMessage(), fullVersion, clientIP, destinationId);
            result.addMsg(err.getMessage());
         }
         // Marks the user's set as running a backup operation after each file handled without an
         // exception.
         ServerContext.getOperationMonitor().setOperation(user.getLongLoginName(), sBackupSet, "Backup Operation");
      } catch (BdbStateException ie1) {
         // Revert the sequence number so the block can be sent again
         decrementSeq(param);

         // Have the client retry the block later
         throw new BlockBeingProcessed();
      } catch (OutOfQuota ee) {
         // Logs the quota failure against the job and then rethrows, which ends the whole block
         // and makes doPost send a quota-exceeded reply.
         ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, "Quota Exceeded", fullVersion, clientIP, destinationId);
         throw new OutOfQuota("Quota Exceeded");
      } catch (OutOfGroupQuota ee1) {
         ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, "Individual Group Quota Exceeded", fullVersion, clientIP, destinationId);
         throw new OutOfGroupQuota("Individual Group Quota Exceeded");
      } catch (OutOfGroupTotalQuota ee2) {
         ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, "Group Quota Exceeded", fullVersion, clientIP, destinationId);
         throw new OutOfGroupTotalQuota("Group Quota Exceeded");
      } catch (SuspendedUserException e) {
         ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), fullVersion, clientIP, destinationId);
         // A fresh exception carrying only the user name is rethrown, so doPost logs that and
         // replies that the user is suspended.
         throw new SuspendedUserException(user.getName());
      } catch (UserLockedException e) {
            ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), fullVersion, clientIP, destinationId);
            throw new UserLockedException(user.getName());
         } catch (Exception e) {
            ServerContext.getSystemLog().logBackupError(user.getHomeDir(), user.getName(), user.getOwner(), user.getLongLoginName(), sBackupSet, sJobName, e.getMessage(), fullVersion, clientIP, destinationId);
            String s = "[MovedFileRqt.doMovedFiles] Failed to process move file requests for user=" + user.getName() + " sBackupSet="
                       + sBackupSet + " File=" + moveFile.getSourceName() + " -> " + moveFile.getTargetName();
            ServerContext.getSystemLog().logException(s, e, sAppendLoginName, "", SystemLog.Type.V6ServiceError);
            // Unlike the cases above, a general failure is not rethrown; its message is added to
            // result and the next file is processed.
            result.addMsg(e.getMessage());
         }
      }
   }
}
