/*
 * Sends the client the full backup file for one path in a backup set and job. doPost parses the
 * parameters, resolves the owner, opens a gzip UTF-8 writer and calls getFullBackupFileRqt. That
 * method authenticates, looks up the file and writes it, or writes a no-full-file reply if none is
 * found. writeOK follows whenever that call returns; an exception is logged and written in XML
 * form instead.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.BackupFile;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.DebugFlags;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;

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
 * This class writes a backup file to client in XML format.
 */
public abstract class GetFullBackupFileRqt extends ObcRequest
{
   public GetFullBackupFileRqt()
   {
      super();
   }

   /**
    * GET is handled exactly like POST, reading the parameters from the body.
    */
   public void doGet( HttpServletRequest request, HttpServletResponse response)
   {
      doPost(request,response);
   }//doGet()

   public void doPost( HttpServletRequest request, HttpServletResponse response)
   {
     try{

     Writer w = null;
     OutputStream out = null;

     InputStream in = null;

     // [Debug:UserLock] debug trace of the calling thread
     if (DebugFlags.lbDebug)
       ServerConfig.getSystemLogger().
                              logInfo("[Debug:UserLock] GetFullBackupFileRqt. "
                                      +"Thread="+Thread.currentThread().getName()
                                      ,"","",Type.V6ServiceInfo);

     Param param = null;
     try
     {
        in = new BufferedInputStream(request.getInputStream());
        RequestBlock reqBlk = new RequestBlock();
        param = reqBlk.get(in);
     }
     catch (Exception e)
     {
        if( in != null )
           in.close();
        // A parse failure is answered through replyError on the response itself, because no writer
        // exists yet.
        replyError(response, e);
        return;
     } /* try */
     finally
     {
        if( in != null )
           in.close();
     }

     response.setContentType("application/octet-stream");
     // The owner lookup runs outside the reply try; a failure here skips the XML error reply and
     // reaches the outer rethrow.
     String sSubAdminHost = getSubAdminHostname(request, param);
     String sOwner = ServerConfig.getSubAdminManager().getOwnerName(sSubAdminHost, param.getLoginName());
     try{

         out = new GZIPOutputStream( response.getOutputStream());
         w = new OutputStreamWriter( out, "UTF8");
         getFullBackupFileRqt(param, w, request);
         // Reached both when a file was written and when writeNoFullFile answered, since neither
         // case throws.
         writeOK(w);
     }
     catch (Exception e)
     {
        e.printStackTrace();
        // Login name with the admin suffix for the owner, used as the user field of the log
        // entries.
        String sRealOwner = UserKeyBuilder.appendAdminSuffix(param.getLoginName(), sOwner);
        
        ServerConfig.getSystemLogger().logError(
                          "[GetFullBackupFileRqt]",e
                          ,sRealOwner
                          ,"",Type.V6ServiceError);
        
        // The error goes into the same compressed stream, after anything the failed call had
        // already written.
        writeErrorXMLFormat(w,e);


        // The extra information lines are logged only when the append-error debug flag is set.
        if (DebugFlags.lbAppendErrorDebug)
        {
          ServerConfig.getSystemLogger().logInfo(
                     "Exception: "+e.getMessage()
                     ,sRealOwner,"",Type.V6ServiceInfo);
          if (param != null)
            ServerConfig.getSystemLogger().logInfo(
                     "username = "+param.getLoginName()
                     ,sRealOwner,"",Type.V6ServiceInfo);
        }

     }
     finally
     {
        if( w != null )
           w.close();
        if( out != null )
           out.close();
     }

     }catch (Throwable z6){
       throw rethrow(z6);
     }
   } // doPost();

   private void getFullBackupFileRqt(Param param, Writer w, HttpServletRequest request) throws IOException
   {
         DbsManager dbsManager = ServerConfig.getDbsManager();
         String sLoginName = param.getLoginName();
         String sPassword = param.getPassword();
         String sSubAdminHost = getSubAdminHostname(request, param);
         String sOwner = ServerConfig.getSubAdminManager().getOwnerName(sSubAdminHost, sLoginName);
         User oUser = dbsManager.authenticateUser( sLoginName, sPassword, sOwner);
         String backupSetID = param.getBackupSet();
         String sBackupJobName = param.getJobName();
         String sFullPath      = param.getFullPath();
         String sType          = param.getFileType();

         try{
             BackupFileManager bm = ServerConfig.getBfsManager();
             if (DebugFlags.getFullBackupFileDebug)
	         ServerConfig.getSystemLogger().logInfo(
	         "[GetFullBackupFileRqt] user = "+sLoginName
	         +", backup set = "+backupSetID+", backup by job = "+sBackupJobName
	         +", full path = "+sFullPath+", type = "+sType
	         ,oUser.getLongLoginName(),"",Type.V6ServiceInfo);
            
             // The lookup takes the user's home directory with the set id, full path, job name and
             // file type from the request.
             BackupFile bf =
                         bm.findFullBackupFile( oUser.getHomeDir(), backupSetID, sFullPath, sBackupJobName, sType);
             if( bf == null )
                writeNoFullFile( w);
             else
                bm.writeFullBackupFile( oUser.getHomeDir(), backupSetID, bf, w, true, true, true, true);
       
         }//try
         catch (Exception e)
         {
	         // Rethrown unchanged, so doPost receives exactly what the lookup or write threw.
	         throw e;
         }
   } // getFullBackupFileRqt

   // Rethrows any throwable without declaring it
   private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
   {
      // The unchecked cast lets doPost rethrow any throwable without declaring it.
      throw (T) t;
   }

}
