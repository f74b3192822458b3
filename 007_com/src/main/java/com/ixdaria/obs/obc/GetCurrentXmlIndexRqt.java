/*
 * Serves a client request for a backup set's full backup report. doPost reads a parameter block
 * from the request body, opens a gzip-compressed UTF-8 writer on the response and hands both to
 * doGetCurrentXmlIndex. That method authenticates the user, has the backup file manager write the
 * report into the writer, then marks the set's index settings complete and updates the operation
 * record. A failure after authentication is logged, written into the same response and thrown back
 * up, so doPost logs it once more with its own start and current times. The one writer is used by
 * every step and is closed only in doPost.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.afc.bfs.openbfs.BackupSetBasic;
import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.FileStorage;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.core.dbs.UserLockedException;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;
import com.ixdaria.obx.cxp.obs.IndexSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.Date;
import java.util.zip.GZIPOutputStream;

/**
 * This class returns the record of the latest index of backup file.
 */
public class GetCurrentXmlIndexRqt extends ObcRequest
{
  /**
   * All four flags are passed, in this order, to writeBackupReportFull; as constants, they give
   * that call the same four values on every request.
   */
  public static final boolean IS_ENCRYPTED_FILE_NAME = true;
  public static final boolean IS_ENCRYPTED_EMAIL_SUBJECT = true;
  public static final boolean IS_ENCRYPTED_EX_MAIL_FROM = true;
  public static final boolean IS_ENCRYPTED_EX_MAIL_TO = true;
  
  public GetCurrentXmlIndexRqt()
  {
    super();
  }

  /**
   * GET is handled exactly like POST, so the parameter block is still read from the request body.
   */
  public void doGet( HttpServletRequest request, HttpServletResponse response)
  {
    doPost(request,response);
  }//doGet()

  public void doPost( HttpServletRequest request, HttpServletResponse response)
  {
    // Taken before any work so that error messages can show both the start time and the time of
    // failure.
    final long startTime = System.currentTimeMillis();
    // The client address joined to the remote port with a colon; it fills the IP field of every
    // error message built below.
    final String sClientAddr =
      Util.getRemoteAddr(request)+":"+Integer.toString(request.getRemotePort());
    
    try
    {
      InputStream in = null;
      Writer w = null;
      OutputStream out = null;

      // [Debug:UserLock] debug trace of the calling thread
      if (DebugFlags.lbDebug)
        ServerConfig.getSystemLogger().
                               logInfo("[Debug:UserLock] GetCurrentXmlIndex. "
                                       +"Thread="+Thread.currentThread().getName()
                                       ,"","",Type.V6ServiceInfo);

      Param param = null;
      try
      {
         in = new BufferedInputStream(request.getInputStream());
         RequestBlock reqBlk = new RequestBlock();
         // A body that cannot be parsed is logged and the request ends here, before a content type
         // is set or anything is written to the response.
         param = reqBlk.get(in);
      }
      catch (Exception e)
      {
         ServerConfig.getSystemLogger().logError(
                   "[GetCurrentXmlIndex]",e
                   ,"","",Type.V6ServiceError);
         if( in != null )
            in.close();
         return;
      }
      finally
      {
        if( in != null )
           in.close();
      }

      response.setContentType("application/octet-stream");

      try
      {
        int count=1;
        out = response.getOutputStream();
        // The gzip stream uses an 8 KiB buffer and sync-flush mode, so a flush on the writer
        // pushes out all compressed data so far instead of holding it in the deflater.
        w = new OutputStreamWriter(
                               new GZIPOutputStream(out,8*1024,
                                                    true),
                               "UTF8");
     
        // Everything the client receives, error replies included, goes through w.
        doGetCurrentXmlIndex(param,w,request,startTime,sClientAddr);
      }
      finally
      {
        // Closing w first closes the gzip stream, which writes its trailer to out; out must still
        // be open at that point or the compressed body would be cut short.
        if( w != null )
          w.close();
        if( out != null )
          out.close();

      }
    } // main try block
    catch (Exception e)
    {
      String errMsg = e.getMessage();
      long currentTime = System.currentTimeMillis();
      String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
      
      Object[] arguments = { DateUtil.format(new Date(startTime), dateTimeFormat), 
                             DateUtil.format(new Date(currentTime), dateTimeFormat),
                             errMsg,
                             sClientAddr};
      // Two single quotes in a MessageFormat pattern produce one literal quote, so each value
      // appears wrapped in quotes, as in Error='message'; {3} is the address with port.
      String temp = "[GetCurrentXmlIndex] IP=''{3}'' StartTime=''{0}'' CurrentTime=''{1}'' Error=''{2}''";
      String sMesage = MessageFormat.format(temp, arguments);
      ServerConfig.getSystemLogger().logException(sMesage, e
                                                  ,"","",Type.V6ServiceError);
      
    }
  } // doPost();

  /**
   * Authenticates the caller and writes the report. A suspended or locked user gets a status reply
   * and a normal return; any other failure is written as an error and then thrown to doPost.
   */
  private void doGetCurrentXmlIndex(Param param, Writer w, HttpServletRequest request, long startTime, String sClientAddr)
  {
    String sLoginName = param.getLoginName();
    String sPassword = param.getPassword();
    String sSubAdminHost = getSubAdminHostname(request, param);
    // The owner is found from this request's sub-admin host and the login name, and
    // authenticateUser needs it to resolve the user.
    String sOwner = ServerConfig.getSubAdminManager().getOwnerName(sSubAdminHost, sLoginName);

    // [Debug:UserLock] debug trace of the calling thread
    if (DebugFlags.lbDebug)
      ServerConfig.getSystemLogger().
                 logInfo("[Debug:UserLock] GetCurrentXmlIndex"
                         +".doGetCurrentXmlIndex Thread="+Thread.currentThread().getName()
                         +" LoginName = "+sLoginName
                         +" Password = ******"
                         +" SubadminHost = "+sSubAdminHost
                         +" Owner = "+sOwner
                         ,"","",Type.V6ServiceInfo);

    User oUser = null;
    try
    {
      // Only suspension and locking are answered here; any other authentication failure skips the
      // report and reaches the outer catch, which rethrows it to doPost.
      try
      {
        oUser = ServerConfig.getDbsManager().authenticateUser(sLoginName, sPassword, sOwner);
      }
      catch (SuspendedUserException e)
      {
        ServerConfig.getSystemLogger().logError(
                                          "[GetCurrentXmlIndex]",e,sLoginName,"",Type.V6ServiceError);
        writeSuspendedUser(w);
        return;
      }
      catch (UserLockedException e)
      {
        ServerConfig.getSystemLogger().logInfo(
                                               "[GetCurrentXmlIndex]"+e.getMessage(),
                                               "","",Type.V6ServiceInfo);
        writeUserLocked(w);
        return;
      }

      String sBackupSetID = param.getBackupSet();
      String sJob         = param.getJobName();
      String sSkipBackup  = param.getSkipBackup();
      String sBackupJobMode = param.getBackupJobMode();
      
      String sPath = request.getServletPath();
      
      String s6Major = getMajorVersion(sPath);
      String sRunVersion;
      // Joins the major version taken from the servlet path with the ver query parameter; a major
      // part of 6 and ver 1.2.3 give 6.1.2.3. If ver is absent, string concatenation appends the
      // text null.
      sRunVersion = s6Major+"." + request.getParameter("ver");

      // [Debug:UserLock] debug trace of the calling thread
      if (DebugFlags.lbDebug)
        ServerConfig.getSystemLogger().
                   logInfo("[Debug:UserLock] GetCurrentXmlIndex"
                           +".doGetCurrentXmlIndex Thread="+Thread.currentThread().getName()
                           +" sBackupSetID = "+sBackupSetID
                           +" sJob = "+sJob
                           +" sSkipBackup = "+sSkipBackup
                           +" sBackupJobMode = "+sBackupJobMode
                           +" sPath "+sPath
                           +" sRunVersion = "+sRunVersion
                           ,"","",Type.V6ServiceInfo);

      String sRealIP = Util.getHost(request);
      boolean lbOldVersionHandler = !isRunVersionLaterOrEqual(sRunVersion, "6.0.0.0");
      
      try
      {
        String destHome = oUser.getHomeDir();
        // The report is written straight into w, so when a catch below runs, part of the report
        // may already sit in the response ahead of the error reply.
        ServerConfig.getBfsManager().writeBackupReportFull(oUser, destHome, sBackupSetID, sJob, w,
                                                            IS_ENCRYPTED_FILE_NAME, IS_ENCRYPTED_EMAIL_SUBJECT,
                                                            IS_ENCRYPTED_EX_MAIL_FROM, IS_ENCRYPTED_EX_MAIL_TO,
                                                            false, true, sRealIP, lbOldVersionHandler, false, true);

        // Runs only after the report was written without an exception, so the index is marked
        // complete only for a report that was produced.
        resetCompleteBfsIndex(sBackupSetID, oUser);
        // Comes last; if resetCompleteBfsIndex throws, the operation is not updated and the
        // failure is handled by the generic catch.
        ServerConfig.getOperationTxnManager().updateOperation(oUser.getLongLoginName(), sBackupSetID, "Backup Operation");
      }
      catch (BfsException e)
      {
        // The three catch blocks build the same message and differ only in wording: for a
        // BfsException it adds that the client will retry, and a non-Exception Throwable is
        // labelled as such.
        String errMsg = e.getMessage();
        String username = sLoginName;
        String backupSetID = sBackupSetID;
        // The id may name no backup set, in which case the name falls back to empty and the field
        // reads as a space followed by the id in parentheses.
        String sBackupSetName = oUser.getBackupSet(backupSetID) != null ? oUser.getBackupSet(backupSetID).getName() : "";
        sBackupSetName += " ("+backupSetID+")";
         
        long currentTime = System.currentTimeMillis();
        String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";

        Object[] arguments = { username ,
                               sBackupSetName,
                               sJob, 
                               DateUtil.format(new Date(startTime), dateTimeFormat), 
                               DateUtil.format(new Date(currentTime), dateTimeFormat),
                               errMsg,
                               sClientAddr};
        String temp = "[GetCurrentXmlIndex] IP=''{6}'' User=''{0}'' BackupSet=''{1}'' BackupJob=''{2}'' " +
           "StartTime=''{3}'' CurrentTime=''{4}'' Error=''{5}''. Client agent will retry shortly.";
        String sMesage = MessageFormat.format(temp, arguments);
        ServerConfig.getSystemLogger().logException(sMesage, e
                                                  ,oUser.getLongLoginName(),"",Type.V6ServiceError);
        //system log
        ServerConfig.getSystemLogger().logJobError(
                                                   oUser.getHomeDir(),oUser.getName(),
                                                   sBackupSetID,
                                                   sJob,sMesage,sRealIP);

        // The error is written before the throw, so it lands inside the gzip stream that doPost
        // closes afterwards.
        writeError(w, sMesage);
         
        // An exception thrown from a catch clause is not caught by its sibling catch clauses, so
        // this goes straight to the outer catch and on to doPost.
        throw new GetCurrentXmlIndexRqt$LocalExpt();
      }
      catch (Exception e)
      {
        String errMsg = e.getMessage();
        String username = sLoginName;
        String backupSetID = sBackupSetID;
        String sBackupSetName = oUser.getBackupSet(backupSetID) != null ? oUser.getBackupSet(backupSetID).getName() : "";
        sBackupSetName += " ("+backupSetID+")";
         
         long currentTime = System.currentTimeMillis();
      String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";
      
      Object[] arguments = { username ,
                             sBackupSetName,
                             sJob, 
                             DateUtil.format(new Date(startTime), dateTimeFormat), 
                             DateUtil.format(new Date(currentTime), dateTimeFormat),
                             errMsg,
                             sClientAddr};
      String temp = "[GetCurrentXmlIndex] IP=''{6}'' User=''{0}'' BackupSet=''{1}'' BackupJob=''{2}'' " +
           "StartTime=''{3}'' CurrentTime=''{4}'' Error=''{5}''.";
      String sMesage = MessageFormat.format(temp, arguments);
      ServerConfig.getSystemLogger().logException(sMesage, e
                                                  ,oUser.getLongLoginName(),"",Type.V6ServiceError);
        //system log
      ServerConfig.getSystemLogger().logJobError(
  	                                             oUser.getHomeDir(),oUser.getName(),
                                                 sBackupSetID,
                                                 sJob,sMesage,sRealIP);         

        writeError(w, sMesage);

        throw new GetCurrentXmlIndexRqt$LocalExpt();
        } catch (Throwable e) {
        String errMsg = e.getMessage();
        String username = sLoginName;
        String backupSetID = sBackupSetID;
        String sBackupSetName = oUser.getBackupSet(backupSetID) != null ? oUser.getBackupSet(backupSetID).getName() : "";
        sBackupSetName += " ("+backupSetID+")";
         
         long currentTime = System.currentTimeMillis();
      String dateTimeFormat = "yyyy-MM-dd HH:mm:ss";

      Object[] arguments = { username,
                             sBackupSetName,
                             sJob,
                             DateUtil.format(new Date(startTime), dateTimeFormat),
                             DateUtil.format(new Date(currentTime), dateTimeFormat),
                             errMsg,
                             sClientAddr};
      String temp = "[GetCurrentXmlIndex] Throwable Error. IP=''{6}'' User=''{0}'' BackupSet=''{1}'' BackupJob=''{2}'' " +
           "StartTime=''{3}'' CurrentTime=''{4}'' Error=''{5}''.";
      String sMesage = MessageFormat.format(temp, arguments);
      ServerConfig.getSystemLogger().logException(sMesage, e
                                                  ,oUser.getLongLoginName(),"",Type.V6ServiceError);
        //system log
      ServerConfig.getSystemLogger().logJobError(
  	                                             oUser.getHomeDir(),oUser.getName(),
                                                 sBackupSetID,
                                                 sJob,sMesage,sRealIP);
        writeError(w, sMesage);
         
        throw new GetCurrentXmlIndexRqt$LocalExpt();
        }
    }
    catch (Throwable t)
    {
      // Passes every throwable through unchanged; its only effect is that this method can throw
      // checked exceptions without a throws clause.
      throw rethrow(t);
    }
  } // doGetCurrentXmlIndex
   
  /**
   * Looks up the index.bdb and r-index.bdb folders of a backup set.
   * 
   * @param sHomeDir home directory of user
   * @param sBackupSetID backup set id
   */
  private void deleteIndex(String sHomeDir, String sBackupSetID)
  {
  	if(sHomeDir != null && !"".equals(sHomeDir) && sBackupSetID != null && !"".equals(sBackupSetID))
  	{
  		FileStorage lfm = ServerConfig.getLfsManager();
		  File file = BackupSetBasic.getBackupSetFolder(sHomeDir, sBackupSetID);
		  File fIndex = new File(file, "index.bdb");
		  File fRIndex = new File(file, "r-index.bdb");
		
		  if (lfm.isDirectory(fIndex.getAbsolutePath()))
		  {
			lfm.exists(fIndex.getAbsolutePath());
		  }
		  if (lfm.isDirectory(fRIndex.getAbsolutePath()))
		  {
			lfm.exists(fRIndex.getAbsolutePath());
		  }
  	}
  }

  // Marks the index settings of the backup set as complete
  private void resetCompleteBfsIndex(String backupSetID, User user) {
      // Nothing changes when the id is unknown; otherwise both index flags are set and
      // user.write() persists the user record.
      BackupSet backupSet = user.getBackupSet(backupSetID);
      if(  backupSet != null ) {
        IndexSettings indexSettings = backupSet.getIndexSettings();
        indexSettings.setComplete(true);
        indexSettings.setContainAll(true);
        user.write();
      }
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
  {
    // The cast is unchecked and T is inferred as RuntimeException at each call, so no throws
    // clause is needed while the original throwable propagates as it is; the RuntimeException
    // return type lets callers write throw rethrow(t).
    throw (T) t;
  }
}// GetCurrentXmlIndexRqt
