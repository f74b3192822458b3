/*
 * Writes the report of what a backup job stored on the server, with four encryption flags that a
 * subclass decides per request. doPost parses the parameter block, opens a gzip UTF-8 writer and
 * calls doGetFileList, which authenticates the user and has the backup file manager write the
 * report into that writer. Report failures are logged to the job log and rethrown; doPost then
 * logs them again and writes an error reply into the same stream.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BfsException;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.www.Util;
import com.ixdaria.obx.cxp.obs.BackupSet;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.zip.GZIPOutputStream;

/**
 * This class returns the list of files that have been backed up to server. 
 */
public abstract class GetFileListRqt extends ObcRequest
{
   public GetFileListRqt()
   {
      super();
   }

   /**
    * Each of the four is called on every doGetFileList, so a subclass may answer differently for
    * each request.
    */
   public abstract boolean isEncryptFileName(HttpServletRequest request);
   public abstract boolean isEncryptEmailSubject(HttpServletRequest request);
   public abstract boolean isEncryptExMailFrom(HttpServletRequest request);
   public abstract boolean isEncryptExMailTo(HttpServletRequest request);

   public void doPost( HttpServletRequest request, HttpServletResponse response)
   {
      Result result = new Result();

      try{

      InputStream in = null;
      Writer w = null;
      OutputStream out = null;

      // [Debug:UserLock] debug trace of the calling thread
      if (DebugFlags.lbDebug)
        ServerConfig.getSystemLogger().
                               logInfo("[Debug:UserLock] GetFileListRqt. "
                                       +"Thread="+Thread.currentThread().getName()
                                       ,"","",Type.V6ServiceInfo);

      Param param = null;
      try
      {
         in = new BufferedInputStream(request.getInputStream());
         RequestBlock reqBlk = new RequestBlock();
         // An unparsable body is logged and the request ends with no content type set and no body
         // written.
         param = reqBlk.get(in);
      }
      catch (Exception e)
      {
         ServerConfig.getSystemLogger().logError(
                   "[GetFileListRqt]",e
                   ,"","",Type.V6ServiceError);
         if( in != null )
            in.close();
         return;
      } /* try */
      finally
      {
         if( in != null )
            in.close();
      }

      response.setContentType("application/octet-stream");

      try
      {
      // The gzip stream is held in out and wrapped by w; closing w first in the finally writes the
      // gzip trailer before out is closed.
      out = new GZIPOutputStream( response.getOutputStream());
      w = new OutputStreamWriter( out, "UTF8");

      doGetFileList(request,param,w);

      }
      catch (Exception e)
      {
         ServerConfig.getSystemLogger().logError(
                   "[GetFileListRqt]",e
                   ,param.getLoginName(),"",Type.V6ServiceError);
         
         // The error reply goes into the same compressed stream; the return still runs the finally
         // below, which closes both streams.
         writeError(w, e);
         return;
      }

      finally
      {
         if( w != null )
            w.close();
         if( out != null )
            out.close();
      }

      }//main try
      catch (Exception z6)
      {
        // Both log calls record the same throwable, once as an exception and once as an error.
        ServerConfig.getSystemLogger().logException(
                   "[GetFileListRqt]",z6
                   ,"","",Type.V6ServiceError);
        ServerConfig.getSystemLogger().logError(
                   "[GetFileListRqt]",z6
                   ,"","",Type.V6ServiceError);
      }
      catch (Throwable z9)
      {
        ServerConfig.getSystemLogger().logException(
                   "[GetFileListRqt]",z9
                   ,"","",Type.V6ServiceError);
        ServerConfig.getSystemLogger().logError(
                   "[GetFileListRqt]",z9
                   ,"","",Type.V6ServiceError);
      }

   } // doPost();


  /**
   * Authentication runs outside the inner try, so a failed login is not written to the job log; it
   * goes straight to doPost.
   */
  public void doGetFileList(HttpServletRequest request, Param param, Writer w) {
    try {
      boolean bEncryptFileName = isEncryptFileName( request);
      boolean bEncryptEmailSubject = isEncryptEmailSubject( request);
      boolean bEncryptExMailFrom = isEncryptExMailFrom( request);
      boolean bEncryptExMailTo = isEncryptExMailTo(request);
      
      DbsManager dbsManager = ServerConfig.getDbsManager();
      String sLoginName = param.getLoginName();
      String sPassword = param.getPassword();
      String sSubAdminHost = getSubAdminHostname(request, param);
      String sOwner = ServerConfig.getSubAdminManager().getOwnerName(sSubAdminHost, sLoginName);
      User oUser = dbsManager.authenticateUser(sLoginName, sPassword, sOwner);
      
      String backupSet = param.getBackupSet();
      String sJob         = param.getJobName();
      
      String s6Major = getMajorVersion(request.getServletPath());
      String sRunVersion = s6Major+"." + request.getParameter("ver");
      String sRealIP = Util.getHost(request);
      boolean lbOldVersionHandler = !isRunVersionLaterOrEqual(sRunVersion, "6.0.0.0");
      BackupSet bs = oUser.getBackupSet(backupSet);
   	  // Stays empty when the id names no backup set; it is used only in the job-failure log.
   	  String destinationID = "";
   	  if (bs != null)
   		  destinationID = getDestinationID(bs);

      try {
        
         ServerConfig.getBfsManager().writeBackupReport(oUser, oUser.getHomeDir(), backupSet, sJob, w, bEncryptFileName,
                                                        bEncryptEmailSubject, bEncryptExMailFrom, bEncryptExMailTo,
                                                        false,false,
                                                        sRealIP, lbOldVersionHandler);
      }
      catch (BfsException e) {
        ServerConfig.getSystemLogger().logJobError(
	                                               oUser.getHomeDir(),oUser.getName(),
                                                   backupSet,
                                                   sJob,e.getMessage(),sRealIP);
          throw e;
      }
      catch (Exception e) {
        ServerConfig.getSystemLogger().logJobFailure(
                                                     oUser.getHomeDir(),oUser.getName(),oUser.getOwner(),
                                                     oUser.getLongLoginName(),
                                                     backupSet, sJob,e.getMessage()
                                                     ,sRunVersion,sRealIP, destinationID);
          throw e;
      }
    }
    catch (Throwable t) {
      throw rethrow(t);
    }
   } // doGetFileList

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
   {
      // The unchecked cast lets any throwable, checked ones included, leave doGetFileList without
      // being declared.
      throw (T) t;
   }
   
}
