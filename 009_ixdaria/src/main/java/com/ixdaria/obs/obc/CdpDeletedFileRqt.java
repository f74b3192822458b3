/*
 * Serves a CDP request that deletes files from a backup set, one file block at a time. doPost
 * reads the request body through a bandwidth throttle and answers retry on read failures, shutdown
 * interrupts and corrupt blocks. It then checks the sequence, runs doCdpDeletedFiles and writes
 * either the collected result or the status of a directory tree removal kept in the HTTP session.
 * doCdpDeletedFiles authenticates the user, opens the CDP backup job and, for each block, locates
 * the current F entry, falling back to the T entry. It deletes the entry through BackupFileLookup
 * and records the deletion. Per-block failures are logged and collected into the result message,
 * except a locked block, which aborts the request with a retry.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.adt.BlockCorruptException;
import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.afc.bfs.BackupFileSet;
import com.ixdaria.afc.bfs.MissingBackupFileException;
import com.ixdaria.afc.bfs.v6.FileBlock;
import com.ixdaria.afc.db.bdb.BlockLockedException;
import com.ixdaria.afc.io.Throttle; // BandwidthThrottle: the built throttle ThrottledInputStream takes (006 twin ObcRequest)
import com.ixdaria.afc.io.ThrottledInputStream;
import com.ixdaria.cbs.ClientVersionChecker;
import com.ixdaria.cbs.LogUserFormatter;
import com.ixdaria.obs.core.ServerContext;
import com.ixdaria.obs.core.bfs.BackupFileLookup;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.UserSuspendedException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.job.DirectoryTreeRemover;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;

import lombok.SneakyThrows;

import java.io.BufferedInputStream;
import java.io.BufferedWriter;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;
import java.net.SocketException;
import java.util.Enumeration;

/**
 * Declared abstract; the reading, sequence and reply helpers it calls come from ObcRequest or its
 * supertypes, and subclasses may override isDedup.
 */
public abstract class CdpDeletedFileRqt extends ObcRequest {

  /**
   * Using HttpServletResponse service CDP deleted file request
   * @param request 
   * @param response 
   */
  public void doPost(HttpServletRequest request, HttpServletResponse response) {
    ObcRequest.Result result = new ObcRequest.Result();
    ObcRequest.Param p = null;
    String onetimepwd = "";

    try {
      response.setContentType("text/html");
      Thread thread = Thread.currentThread();
      try {

        ServerContext.registerThread(thread);

        InputStream inputStream = null;
        try {
          inputStream = new BufferedInputStream(request.getInputStream());

          Throttle throttle = getThrottledBandwidth(request);
          inputStream = new ThrottledInputStream(inputStream, throttle);

          RequestBlock block = new RequestBlock();
          p = block.get(inputStream);
        }
        catch (IOException e) {
          throw new SocketException(e.getMessage());
        }
        finally {
          if (inputStream != null) {
            inputStream.close();
          }
        }

        // Check whether interrupted or not
        if (thread.isInterrupted()) {
          throw new InterruptedException();
        }

      }
      catch (SocketException e) {
        String s =
            "[CdpDeletedFileRqt] SocketException. Message='" + e.getMessage()
                + "'. Sending retry reply to OBM.";
        // These early log lines carry no user name, since parsing may not have produced p.
        ServerContext.getSystemLog().logMessage(s, "", "", SystemLog.Type.V6ServiceInfo);
        writeRetry(response);
        return;
      }
      catch (InterruptedException e) {
        String s =
            "[CdpDeletedFileRqt] Block discarded because OBS is being shutdown";
        ServerContext.getSystemLog().logMessage(s, "", "", SystemLog.Type.V6ServiceInfo);
        writeRetry(response);
        return;
      }
      catch (BlockCorruptException e) {
        String s = "[CdpDeletedFileRqt] File block corrupted. Backup client will retry shortly.";
        ServerContext.getSystemLog().logError(s, e, "", "", SystemLog.Type.V6ServiceError);
        writeRetry(response);
        return;
      }
      finally {
        ServerContext.unregisterThread(thread);
      }

      String domainname = getSubAdminHostname(request, p);
      // Fetched only so the handlers below can format the log user; doCdpDeletedFiles looks it up
      // again for the account check.
      onetimepwd = ServerContext.getOnetimePasswordManager().getOnetimePassword(domainname, p.getLoginName());

      // The same session is passed into every deleteFileBlock call, and a directoryTreeRemover
      // attribute is read from it afterwards.
      HttpSession session = request.getSession();
      checkSeq(p);
      doCdpDeletedFiles(p, result, session, request);

      // While a remover is in the session and its status is not "finished", the reply is only that
      // status, written as <Reply><S/></Reply> for status S, and the per-block messages in result
      // are not sent.
      if (session.getAttribute("directoryTreeRemover") != null) {
        String sStatus = ((DirectoryTreeRemover) session.getAttribute("directoryTreeRemover")).getStatus();
        if (!"finished".equals(sStatus)) {
          writeStatus(response, sStatus);
        }
        else
          replyResult(response, result);
      }
      else {
        replyResult(response, result);
      }
      // Reached only when every earlier step returned normally, so any failure leaves the sequence
      // unadvanced.
      incrementSeq(p);

    }
    catch (BlockBeingProcessed e) {
      // Also reached when a block was locked during deletion; decrementSeq was called there first.
      writeRetry(response);
    }
    catch (BlockProcessed e) {
      replyOK(response);
    }
    catch (UserNotFoundException e) {
      String sLogUser = LogUserFormatter.format(p.getLoginName(), onetimepwd);
      String s = "[CdpDeletedFileRqt] No such user, " + p.getLoginName();
      ServerContext.getSystemLog().logMessage(s, sLogUser, "", SystemLog.Type.V6ServiceInfo);
      writeNoSuchUser(response);
    }
    catch (UserLockedException e) {
      String sLogUser = LogUserFormatter.format(p.getLoginName(), onetimepwd);
      String s = "[CdpDeletedFileRqt]" + e.getMessage();
      ServerContext.getSystemLog().logMessage(s, sLogUser, "", SystemLog.Type.V6ServiceInfo);
      writeUserLocked(response);
    }
    catch (UserSuspendedException e) {
      String sLogUser = LogUserFormatter.format(p.getLoginName(), onetimepwd);
      String s = "[CdpDeletedFileRqt]" + e.getMessage();
      ServerContext.getSystemLog().logMessage(s, sLogUser, "", SystemLog.Type.V6ServiceInfo);
      writeUserSuspended(response);
    }
    catch (Exception e) {
      String sLogUser = LogUserFormatter.format(p.getLoginName(), onetimepwd);
      String s = "[CdpDeletedFileRqt]";
      ServerContext.getSystemLog().logError(s, e, sLogUser, "", SystemLog.Type.V6ServiceError);
      replyError(response, e);
    }
  }

  /**
   * @param p
   * @param result
   * @param session
   * @param request
   */
  public void doCdpDeletedFiles(
      ObcRequest.Param p, ObcRequest.Result result, HttpSession session, HttpServletRequest request) {

    // Set only when a deletion is recorded, so user.setUpdated runs only if at least one block was
    // deleted.
    boolean bUpdated = false;

    DbsManager dbsManager = ServerContext.getDbsManager();

    String sUserName = p.getLoginName();
    String sPassword = p.getPassword();
    String hostPrefix = getSubAdminHostname(request, p);
    String sOnetimepwd = ServerContext.getOnetimePasswordManager().getOnetimePassword(hostPrefix, sUserName);
    dbsManager.checkAccount(sUserName, sOnetimepwd);

    User user = dbsManager.getUser(sUserName, sPassword, sOnetimepwd);

    // The major version from the servlet path and the ver parameter, joined by a dot, e.g. "6" and
    // "3" give "6.3".
    String sClientVersion = getMajorVersion(request.getServletPath());
    sClientVersion += "." + request.getParameter("ver");
    String sMode = Util.getHost(request);

    boolean bIsOverwrite = p.isOverwrite();

    String sBackupSet = p.getBackupSet();
    String sJobName = p.getJobName();

    boolean bIsCdp = true;

    // The job is opened once per request, before any block is looked up.
    dbsManager.initBackupJob(user, sBackupSet, sJobName, true, bIsCdp);

    Enumeration eFileBlocks = p.getFileBlocks();

    BackupFileLookup backupFileLookup = ServerContext.getBackupFileLookup();

    String sSource = Long.toString(System.currentTimeMillis());
    String sRefKey = "CDP Backup";
    ClientVersionChecker.check(user, sBackupSet, sClientVersion, sRefKey, SystemLog.Type.V6ServiceError);

    // Looked up once; a null set keeps sDestID empty and makes each found block fail with an
    // IOException before its delete.
    BackupSet backupSet = user.getBackupSet(sBackupSet);
    String sDestID = "";
    if (backupSet != null) {
      sDestID = getDestinationID(backupSet);
    }

    while (eFileBlocks.hasMoreElements()) {
      try {
        FileBlock oFileBlock = (FileBlock) eFileBlocks.nextElement();
        BackupFileSet bfs = new BackupFileSet();
        String sOrigFile = oFileBlock.getFilePath();
        String sOrigVersion = "Current";
        String sOrigKind = "F";
        // The request-wide others value is used as the attribute for every block's lookup.
        String sOrigAttribute = p.getOthers();
        BackupFile oOrigBackupFile = null;
        try {
          // A null result means the block is skipped with no error and nothing recorded.
          oOrigBackupFile =
              backupFileLookup.locateBackupFile(
                  user.getHomeDir(),
                  sBackupSet,
                  sOrigVersion,
                  sOrigFile,
                  sOrigKind,
                  sOrigAttribute,
                  true);

          if (oOrigBackupFile != null) {

            // Checked before the delete, so a missing backup set leaves the block untouched.
            if (backupSet == null)
              throw new IOException("Backup Set [" + sBackupSet + "] not found for user '" + user.getName() + "'");
            backupFileLookup.deleteFileBlock(
                user.getName(),
                user.getHomeDir(),
                sBackupSet,
                sJobName,
                oFileBlock,
                bfs,
                true,
                session,
                request,
                user.getOwner(),
                bIsOverwrite,
                isDedup());
            // The set is marked final before it is passed to recordDeletedFiles with the job name
            // cut to its first 11 characters plus "00-00-00".
            bfs.markFinal();
            dbsManager.recordDeletedFiles(user, sBackupSet, sJobName.substring(0, 11) + "00-00-00", bfs, true, sClientVersion, sMode, sDestID);
            bUpdated = true;
          }
        }
        catch (BlockLockedException e) {
          // Leaves the request at once: the outer handler rethrows BlockBeingProcessed and doPost
          // replies retry, so the remaining blocks are not handled.
          decrementSeq(p);
          throw new BlockBeingProcessed();
        }
        catch (MissingBackupFileException e) {
          // No current version, retry with the T entry
          sOrigKind = "T";
          // Exceptions thrown inside this handler, from findBackupFile or the missing-set check,
          // skip the sibling catch below and reach the outer handler, which also logs the stack
          // trace.
          oOrigBackupFile =
              backupFileLookup.findBackupFile(
                  user.getHomeDir(),
                  sBackupSet,
                  sOrigVersion,
                  sOrigFile,
                  sOrigKind,
                  sOrigAttribute);
          if (oOrigBackupFile != null) {

            // The block's type is set to T so deleteFileBlock receives the kind that was actually
            // found.
            oFileBlock.setType(sOrigKind);
            if (backupSet == null)
              throw new IOException("Backup Set [" + sBackupSet + "] not found for user '" + user.getName() + "'");
            backupFileLookup.deleteFileBlock(
                user.getName(),
                user.getHomeDir(),
                sBackupSet,
                sJobName,
                oFileBlock,
                bfs,
                true,
                session,
                request,
                user.getOwner(),
                bIsOverwrite,
                isDedup());
            bfs.markFinal();
            dbsManager.recordDeletedFiles(user, sBackupSet, sJobName.substring(0, 11) + "00-00-00", bfs, true, sClientVersion, sMode, sDestID);
            bUpdated = true;
          }
        }
        catch (Exception e) {
          // Failures from the F path are logged as a backup error and added to result without an
          // exception log; the loop continues with the next block.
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
      catch (BlockBeingProcessed e) {
        // Rethrown so the locked-block retry reaches doPost instead of being logged as a per-block
        // error by the catch below.
        throw e;
      }
      catch (Exception e) {
        // Also catches failures of nextElement or the FileBlock cast, which happen outside the
        // inner try.
        ServerContext.getSystemLog().logException("[CdpDeletedFileRqt.doCdpDeletedFiles] ", e, p.getLoginName(), "", SystemLog.Type.V6ServiceError);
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

    if (bUpdated) {
      user.setUpdated(true);
    }
  }

  /**
   * Writing status
   * @param response 
   * @param sStatus 
   */
  @SneakyThrows
  private void writeStatus(HttpServletResponse response, String sStatus) {
    // Closing the BufferedWriter also closes the response writer, so nothing more can be written
    // to this response afterwards.
    Writer out = new BufferedWriter(response.getWriter());
    try {
      out.write("<Reply><" + sStatus + "/></Reply>");
    }
    finally {
      out.close();
    }

  }

  /**
   * Dedup flag passed on when deleting file blocks.
   * @return boolean false by default
   */
  protected boolean isDedup() {
    // Passed to every deleteFileBlock call; a subclass can override it to pass true instead.
    return false;
  }

}
