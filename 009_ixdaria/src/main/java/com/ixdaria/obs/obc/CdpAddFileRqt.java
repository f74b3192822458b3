/*
 * Serves a CDP upload request that adds or updates backed-up files from blocks sent by the backup
 * client. doPost reads and parses the request body through a bandwidth throttle. It turns read
 * failures, shutdown interrupts and corrupt blocks into a retry reply, then checks the request
 * sequence, stores the blocks and writes a reply. The private doCdpNewFiles(Param, ...)
 * authenticates the user, opens the CDP backup job and, for each block, finds the latest stored
 * version and hands the block to doCdpUpdatedFiles. When a BackupFileException is raised, the
 * block goes to the overload doCdpNewFiles(FileBlock, ...) instead. Per-block exceptions are
 * either rethrown and mapped to a specific reply in doPost, or logged and collected into the
 * result message.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.adt.BlockCorruptException;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileException;
import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.MissingBackupFileException;
import com.ixdaria.afc.bfs.v6.FileBlock;
import com.ixdaria.afc.bfs.SkipOverwriteException;
import com.ixdaria.afc.db.bdb.BlockLockedException;
import com.ixdaria.afc.io.Throttle; // BandwidthThrottle: the built throttle ThrottledInputStream takes (006 twin ObcRequest)
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.cbs.ClientVersionChecker;
import com.ixdaria.cbs.LogUserFormatter;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.bfs.BackupFileLookup;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.UserSuspendedException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Declared abstract; checkSeq, writeRetry, replyResult, checkQuota and the other helpers it calls
 * are not declared in this class and come from ObcRequest or its supertypes.
 */
public abstract class CdpAddFileRqt extends ObcRequest {

  /** 
   *Using HttpServletResponse service CDP add file request
   * @param request 
   * @param response 
   */
  public void doPost(HttpServletRequest request, HttpServletResponse response) {
    // Collects the per-block error messages from the storage step; replyResult sends them back.
    ObcRequest.Result result = new ObcRequest.Result();
    // Stays null until the request body is parsed, which is why the early log calls fall back to
    // an empty login name.
    ObcRequest.Param p = null;
    // Starts empty so the error handlers can format the log user even when failure comes before
    // the one-time password lookup.
    String onetimepwd = "";

    try {
      response.setContentType("text/html");
      Thread thread = Thread.currentThread();
      try {

        // The thread is registered only while the body is read; the finally block below
        // unregisters it on every exit from this try, including the early returns.
        ServerContext.registerThread(thread);
        InputStream inputStream = null;
        try {

          // block.get must consume the whole body here, because the stream is closed in the
          // finally block before any block is stored.
          inputStream = new BufferedInputStream(request.getInputStream());
          Throttle throttle = getThrottledBandwidth(request);
          inputStream = new ThrottledInputStream(inputStream, throttle);
          RequestBlock block = new RequestBlock();
          p = block.get(inputStream);
        }
        catch (IOException e) {
          // Any read failure is rethrown as SocketException so the handler below answers with a
          // retry instead of an error reply.
          throw new SocketException(e.getMessage());
        }
        finally {
          if (inputStream != null) {
            inputStream.close();
          }
        }

        // Check whether interrupted or not
        if (thread.isInterrupted()) {
          // An interrupt seen after the read means the parsed blocks are dropped and the client is
          // told to retry; nothing is stored.
          throw new InterruptedException();
        }

      }
      catch (SocketException e) {
        String s =
            "[CdpAddFileRqt] SocketException. Message='" + e.getMessage() + "'. Sending retry reply to OBM.";
        ServerContext.getSystemLog().logMessage(s, p != null ? p.getLoginName() : "", "", SystemLog.Type.V6ServiceInfo);
        writeRetry(response);
        return;
      }
      catch (InterruptedException e) {
        String s =
            "[CdpAddFileRqt] Block discarded because OBS is being shutdown";
        ServerContext.getSystemLog().logMessage(s, p != null ? p.getLoginName() : "", "", SystemLog.Type.V6ServiceInfo);
        writeRetry(response);
        return;
      }
      catch (BlockCorruptException e) {
        String s = "[CdpAddFileRqt] File block corrupted. Backup client will retry shortly.";
        ServerContext.getSystemLog().logError(s, e, p != null ? p.getLoginName() : "", "", SystemLog.Type.V6ServiceError);
        writeRetry(response);
        return;
      }
      finally {
        ServerContext.unregisterThread(thread);
      }

      // Looked up here as well as in doCdpNewFiles so the catch blocks of this method can format
      // the log user with it.
      String hostPrefix = getSubAdminHostname(request, p);
      onetimepwd = ServerContext.getOnetimePasswordManager().getOnetimePassword(hostPrefix, p.getLoginName());
      if (DebugFlags.LOG_RECEIVED_BLOCKS) {
        String sUserName = p.getLoginName();
        String sPassword = p.getPassword();
        // This lookup also authenticates the user, so with block logging on, an unknown, locked or
        // suspended user is reported from here, before checkSeq runs.
        User user = ServerContext.getDbsManager().getUser(sUserName, sPassword, onetimepwd);
        Enumeration fileBlocks = p.getFileBlocks();
        while (fileBlocks.hasMoreElements()) {
          FileBlock fileBlock = (FileBlock) fileBlocks.nextElement();
          String sMsg =
              "Received " + p.getSEQ() + " block of user " + user.getName() + ", file = " + fileBlock.getFilePath()
                  + ", seq = " + fileBlock.getSeq();
          if (DebugFlags.CONSOLE_OUTPUT && ServerContext.isConsoleDebug()) {
            ServerContext.printDebug(sMsg);
          }
          else {
            ServerContext.getSystemLog().logMessage(sMsg, p.getLoginName(), "", SystemLog.Type.V6ServiceInfo);
          }
        }
      }
      // checkSeq runs before any storage and incrementSeq only after the reply is written, so any
      // exception in between leaves the sequence unadvanced; the BlockBeingProcessed and
      // BlockProcessed handlers below answer with a retry or a plain OK.
      checkSeq(p);
      doCdpNewFiles(p, result, request);
      replyResult(response, result);
      incrementSeq(p);

    }
    catch (BlockBeingProcessed e) {
      // Also reached when storing a block hits a locked block; decrementSeq was called there
      // before this retry reply.
      writeRetry(response);
    }
    catch (BlockProcessed e) {
      replyOK(response);
    }
    catch (OutOfQuota e) {
      // The quota exceptions arrive here already written to the backup error log by doCdpNewFiles,
      // so these handlers only write the reply.
      writeQuotaExceeded(response);
    }
    catch (OutOfGroupQuota e) {
      writeGroupQuotaExceeded(response);
    }
    catch (OutOfGroupTotalQuota e) {
      writeGroupTotalQuotaExceeded(response);
    }
    catch (SkipOverwriteException e) {
      writeSkipOverwrite(response);
    }
    catch (UserNotFoundException e) {
      // Reached from the account check or user lookup; the log user combines the login name with
      // the one-time password through LogUserFormatter.
      String sLogUser = LogUserFormatter.format(p.getLoginName(), onetimepwd);
      String s = "[CdpAddFileRqt] No such user, " + p.getLoginName();
      ServerContext.getSystemLog().logMessage(s, sLogUser, "", SystemLog.Type.V6ServiceInfo);
      writeNoSuchUser(response);
    }
    catch (UserLockedException e) {
      String sLogUser = LogUserFormatter.format(p.getLoginName(), onetimepwd);
      String s = "[CdpAddFileRqt]" + e.getMessage();
      ServerContext.getSystemLog().logMessage(s, sLogUser, "", SystemLog.Type.V6ServiceInfo);
      writeUserLocked(response);
    }
    catch (UserSuspendedException e) {
      String sLogUser = LogUserFormatter.format(p.getLoginName(), onetimepwd);
      String s = "[CdpAddFileRqt]" + e.getMessage();
      ServerContext.getSystemLog().logMessage(s, sLogUser, "", SystemLog.Type.V6ServiceInfo);
      writeUserSuspended(response);
    }
    catch (Exception e) {
      // Everything else, including the DbsException for an empty login name, is logged with its
      // stack and returned through replyError.
      String sLogUser = LogUserFormatter.format(p != null ? p.getLoginName() : "", onetimepwd);
      String s = "[CdpAddFileRqt]";
      ServerContext.getSystemLog().logError(s, e, sLogUser, "", SystemLog.Type.V6ServiceError);
      replyError(response, e);
    }
  }

  /**
   * Service CDP AddFile Request
   * @param p param 
   * @param result in text 
   * @param request request
   */
  @SneakyThrows
  private void doCdpNewFiles(ObcRequest.Param p, ObcRequest.Result result, HttpServletRequest request) {

    // @SneakyThrows lets the checked exceptions of the DBS calls and the rethrown per-block
    // exceptions reach doPost without a throws clause.
    DbsManager dbsManager = ServerContext.getDbsManager();

    String sUserName = p.getLoginName();
    String sPassword = p.getPassword();
    String hostPrefix = getSubAdminHostname(request, p);

    // A null or empty login name is rejected before any account lookup.
    if (sUserName == null || "".equals(sUserName)) {
      throw new DbsException("[CdpAddFileRqt.doCdpNewFiles] Login name can't be '" + sUserName + "'");
    }

    String sOnetimepwd = ServerContext.getOnetimePasswordManager().getOnetimePassword(hostPrefix, sUserName);
    String sLogUser = LogUserFormatter.format(sUserName, sOnetimepwd);
    dbsManager.checkAccount(sUserName, sOnetimepwd);

    User user = dbsManager.getUser(sUserName, sPassword, sOnetimepwd);

    String sMajorVersion = getMajorVersion(request.getServletPath());
    // Joins the major version from the servlet path with the ver parameter, e.g. "6" and "3" give
    // "6.3"; this string goes to the version checker and to every log and record call.
    String sClientVersion = sMajorVersion + "." + request.getParameter("ver");
    String sMode = Util.getHost(request);

    boolean bIsOverwrite = p.isOverwrite();

    String sBackupSet = p.getBackupSet();
    String sJobName = p.getJobName();

    boolean bIsCdp = true;

    // The CDP job is opened once for the whole request, before any block is stored.
    dbsManager.initBackupJob(user, sBackupSet, sJobName, true, bIsCdp);

    Enumeration eFileBlocks = p.getFileBlocks();

    BackupFileLookup backupFileLookup = ServerContext.getBackupFileLookup();

    String sRefKey = "CDP Backup";
    ClientVersionChecker.check(user, sBackupSet, sClientVersion, sRefKey, SystemLog.Type.V6ServiceError);

    BackupSet backupSet = user.getBackupSet(sBackupSet);
    // Stays empty when the user has no such backup set; it is only passed on to log and record
    // calls.
    String sDestID = "";
    if (backupSet != null) {
      sDestID = getDestinationID(backupSet);
    }

    while (eFileBlocks.hasMoreElements()) {
      FileBlock oFileBlock = (FileBlock) eFileBlocks.nextElement();

      // Each block gets its own BackupFileSet, filled by the store call and then passed to the
      // record call.
      BackupFileSet bfs = new BackupFileSet();
      try {
        String sOrigFile = oFileBlock.getFilePath();
        String sOrigVersion = "Current";
        String type = oFileBlock.getType();

        // Look for the latest existing version among the F, D and I entries; C and CD blocks skip the lookup
        BackupFile oOrigBackupFile = null;
        if (!"C".equals(type) && !"CD".equals(type)) {
          BackupFile oTempFile = null;
          // A kind with no stored entry raises BackupFileException, which is ignored so the
          // remaining kinds are still tried.
          try {
            oOrigBackupFile =
                backupFileLookup.findBackupFile(user.getHomeDir(), sBackupSet, sOrigVersion, sOrigFile, "F", "");
          }
          catch (BackupFileException ee) {
          }
          try {
            oTempFile = backupFileLookup.findBackupFile(user.getHomeDir(), sBackupSet, sOrigVersion, sOrigFile, "D", "");
          }
          catch (BackupFileException ee) {
          }
          if ((oTempFile != null)
              && ((oOrigBackupFile == null) || (oOrigBackupFile.getBackupJob().compareTo(oTempFile.getBackupJob()) < 0))) {
            oOrigBackupFile = oTempFile;
          }
          try {
            oTempFile = backupFileLookup.findBackupFile(user.getHomeDir(), sBackupSet, sOrigVersion, sOrigFile, "I", "");
          }
          catch (BackupFileException ee) {
          }
          if ((oTempFile != null)
              && ((oOrigBackupFile == null) || (oOrigBackupFile.getBackupJob().compareTo(oTempFile.getBackupJob()) < 0))) {
            oOrigBackupFile = oTempFile;
          }
        }

        // For C and CD blocks no lookup ran, so oOrigBackupFile is still null and this throw
        // always fires for them.
        if (oOrigBackupFile == null) {
          throw new MissingBackupFileException("");
        }

        doCdpUpdatedFiles(
            oFileBlock,
            user,
            backupFileLookup,
            dbsManager,
            sBackupSet,
            sJobName,
            bfs,
            sClientVersion,
            oOrigBackupFile,
            sMode,
            bIsOverwrite,
            sDestID);

      }
      catch (BlockLockedException e) {
        // decrementSeq is called before leaving, and the whole request ends here, so later blocks
        // in the same request are not tried.
        decrementSeq(p);
        throw new BlockBeingProcessed();
      }
      catch (OutOfQuota e) {
        // Keeps the first 11 characters of the job name and appends "00-00-00", so
        // "ABCDEFGHIJK-rest" gives "ABCDEFGHIJK00-00-00"; this requires a job name of at least 11
        // characters.
        String sSystemTime = sJobName.substring(0, 11) + "00-00-00";
        ServerContext.getSystemLog().logBackupError(
            user.getHomeDir(),
            user.getName(),
            user.getOwner(),
            user.getLongLoginName(),
            sBackupSet,
            sSystemTime,
            "Quota Exceeded",
            true,
            sClientVersion,
            sMode,
            sDestID);

        // Quota errors are logged to the backup error log and then rethrown, which ends the loop;
        // doPost maps each quota type to its own reply.
        throw new OutOfQuota("Quota Exceeded");
      }
      catch (OutOfGroupQuota e) {
        String sSystemTime = sJobName.substring(0, 11) + "00-00-00";
        ServerContext.getSystemLog().logBackupError(
            user.getHomeDir(),
            user.getName(),
            user.getOwner(),
            user.getLongLoginName(),
            sBackupSet,
            sSystemTime,
            "Individual Group Quota Exceeded",
            true,
            sClientVersion,
            sMode,
            sDestID);
        throw new OutOfGroupQuota("Individual Group Quota Exceeded");
      }
      catch (OutOfGroupTotalQuota e) {
        String sSystemTime = sJobName.substring(0, 11) + "00-00-00";
        ServerContext.getSystemLog().logBackupError(
            user.getHomeDir(),
            user.getName(),
            user.getOwner(),
            user.getLongLoginName(),
            sBackupSet,
            sSystemTime,
            "Group Quota Exceeded",
            true,
            sClientVersion,
            sMode,
            sDestID);
        throw e;
      }
      catch (UserSuspendedException e) {
        // Suspension and lock go to the backup message log rather than the error log, and are
        // rethrown carrying the user's name.
        String sSystemTime = sJobName.substring(0, 11) + "00-00-00";
        ServerContext.getSystemLog().logBackupMessage(
            user.getHomeDir(),
            user.getName(),
            user.getOwner(),
            user.getLongLoginName(),
            sBackupSet,
            sSystemTime,
            e.getMessage(),
            sClientVersion,
            sMode,
            sDestID);
        throw new UserSuspendedException(user.getName());
      }
      catch (UserLockedException e) {
        String sSystemTime = sJobName.substring(0, 11) + "00-00-00";
        ServerContext.getSystemLog().logBackupMessage(
            user.getHomeDir(),
            user.getName(),
            user.getOwner(),
            user.getLongLoginName(),
            sBackupSet,
            sSystemTime,
            e.getMessage(),
            sClientVersion,
            sMode,
            sDestID);
        throw new UserLockedException(user.getName());
      }
      catch (SkipOverwriteException e) {
        // A string comparison: a major version "6" or "7" rethrows so doPost replies with
        // skip-overwrite, while "5" is logged, added to the result and the loop goes on.
        if (sMajorVersion.compareTo("6") >= 0) {
          throw e;
        }
        ServerContext.getSystemLog().logException("[CdpAddFileRqt.doCdpAddFiles] ", e, sLogUser, "", SystemLog.Type.V6ServiceError);
        String sSystemTime = sJobName.substring(0, 11) + "00-00-00";
        ServerContext.getSystemLog().logBackupError(
            user.getHomeDir(),
            user.getName(),
            user.getOwner(),
            user.getLongLoginName(),
            sBackupSet,
            sSystemTime,
            e.getMessage(),
            true,
            sClientVersion,
            sMode,
            sDestID);
        result.addMsg(e.getMessage());
      }
      catch (BackupFileException backupfile) {
        // No existing version to update, store the block as a new file
        doCdpNewFiles(
            oFileBlock, user, backupFileLookup,
            dbsManager, sBackupSet,
            sJobName, bfs, sClientVersion,
            sMode, bIsOverwrite, sDestID);
      }
      catch (Exception e) {
        // Any other per-block failure is logged twice, as an exception and as a backup error, and
        // its message is added to the result while the remaining blocks are still processed.
        ServerContext.getSystemLog().logException("[CdpAddFileRqt.doCdpAddFiles] ", e, sLogUser, "", SystemLog.Type.V6ServiceError);
        String sSystemTime = sJobName.substring(0, 11) + "00-00-00";
        ServerContext.getSystemLog().logBackupError(
            user.getHomeDir(),
            user.getName(),
            user.getOwner(),
            user.getLongLoginName(),
            sBackupSet,
            sSystemTime,
            e.getMessage(),
            true,
            sClientVersion,
            sMode,
            sDestID);
        result.addMsg(e.getMessage());
      }
    }

    // Runs once after the loop, whether or not any block was stored.
    user.setUpdated(true);

  }

  /**
   * Stores a block as a new file, then runs the quota and status checks with empty BackupFileSets,
   * passing true where doCdpUpdatedFiles passes isCompleted(bfs). The block is recorded and the
   * backup set refreshed only when it has content or is of type T. A zero-size block of any other
   * type is stored without being recorded.
   */
  private void doCdpNewFiles(
      FileBlock oFileBlock, User user, BackupFileLookup backupFileLookup, DbsManager dbsManager,
      String sBackupSet, String sJobName, BackupFileSet bfs, String sClientVersion, String sMode,
      boolean bIsOverwrite, String sDestID) throws ObcRequest.BlockBeingProcessed, ObcRequest.BlockProcessed, IOException {
    // The accumulated size returned by the store call is what checkQuota is given.
    long lAccumFileSize =
        backupFileLookup.storeNewFileBlock(
            user.getName(), user.getHomeDir(), sBackupSet, sJobName, oFileBlock, bfs, true, user.getOwner(),
            sMode, bIsOverwrite);

    checkQuota(user, sBackupSet, sDestID, sClientVersion, lAccumFileSize, oFileBlock,
        new BackupFileSet(), oFileBlock.getFilePath(), oFileBlock.getType(), sJobName, false, true);
    checkStatus(user, oFileBlock.getFilePath(), oFileBlock.getType(), sBackupSet, sJobName, new BackupFileSet(), false,
        true, oFileBlock);
    if ((oFileBlock.getSize() > 0) || (oFileBlock.getType().equals("T"))) {
      dbsManager.recordNewFiles(user, sBackupSet, sJobName.substring(0, 11) + "00-00-00", bfs, true, sClientVersion, sMode, sDestID);
    }
    if ((oFileBlock.getSize() > 0) || (oFileBlock.getType().equals("T"))) {
      BackupSet backupSet = user.getBackupSet(sBackupSet);
      // This check comes after the block has already been stored and recorded.
      if (backupSet == null)
        throw new IOException("Backup Set [" + sBackupSet + "] not found for user '" + user.getName() + "'");
      user.updateBackupSet(backupSet);
    }

  }

  /**
   * Service Update file that has existing version
   * @param oFileBlock oFileBlock 
   * @param user user
   * @param backupFileLookup backupFileLookup
   * @param dbsManager dbsManager 
   * @param sBackupSet sBackupSet 
   * @param sJobName sJobName
   * @param bfs bfs
   * @param sClientVersion sClientVersion
   * @param oOrigBackupFile oOrigBackupFile
   * @param sMode sMode
   * @param bIsOverwrite bIsOverwrite
   * @param sDestID sDestID
   * @throws ObcRequest.BlockBeingProcessed 
   * @throws ObcRequest.BlockProcessed 
   * @throws IOException 
   */
  private void doCdpUpdatedFiles(FileBlock oFileBlock, User user, BackupFileLookup backupFileLookup,
      DbsManager dbsManager, String sBackupSet, String sJobName, BackupFileSet bfs, String sClientVersion,
      BackupFile oOrigBackupFile, String sMode, boolean bIsOverwrite, String sDestID) throws ObcRequest.BlockBeingProcessed,
      ObcRequest.BlockProcessed, IOException {
    // Unlike the new-file path, the block is stored relative to oOrigBackupFile, and the last
    // quota and status argument depends on the stored set rather than being a constant true.
    String type = oFileBlock.getType();
    long lAccumFileSize =
        backupFileLookup.storeUpdatedFileBlock(
            user.getName(), user.getHomeDir(), sBackupSet, sJobName, oFileBlock, bfs, true, user.getOwner(), oOrigBackupFile, bIsOverwrite);

    // isCompleted inspects the set that storeUpdatedFileBlock just filled, so it must come after
    // that call.
    boolean bEndWithFOrder = isCompleted(bfs);

    checkQuota(user, sBackupSet, sDestID, sClientVersion, lAccumFileSize, oFileBlock,new BackupFileSet(),
        oFileBlock.getFilePath(), type, sJobName, false, bEndWithFOrder);
    checkStatus(user, oFileBlock.getFilePath(), type, sBackupSet, sJobName, new BackupFileSet(), false, bEndWithFOrder, oFileBlock);

    // Only blocks with content are recorded, with no exception for type T; the backup set refresh
    // below runs for every block, including zero-size ones.
    if (oFileBlock.getSize() > 0) {
      dbsManager.recordUpdatedFiles(user, sBackupSet, sJobName.substring(0, 11) + "00-00-00", bfs, true, sClientVersion, sMode, sDestID);
    }

    BackupSet backupSet = user.getBackupSet(sBackupSet);
    if (backupSet == null)
      throw new IOException("Backup Set [" + sBackupSet + "] not found for user '" + user.getName() + "'");
    user.updateBackupSet(backupSet);

  }

}
