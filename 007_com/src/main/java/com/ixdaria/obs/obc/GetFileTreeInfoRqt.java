/*
 * Answers a client's request for the file tree under a path in one backup set and job. doPost
 * parses the parameters and opens a gzip UTF-8 writer over an 8 KiB buffered socket output.
 * doGetFileTreeInfo then authenticates, checks server status, adds a job summary and has the
 * backup file manager write the tree. Each reply from the main try of doGetFileTreeInfo sits
 * between the restore start and end tags, with errors written as messages inside them.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.afc.bfs.InvalidTargetException;
import com.ixdaria.afc.io.BufferedSocketOutput;
import com.ixdaria.cbs.UserPolicyManager;
import com.ixdaria.cbs.UserKeyBuilder;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.bfs.BackupFileManager;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsManager;
import com.ixdaria.obs.core.dbs.admin.SystemLog.Type;
import com.ixdaria.obs.core.dbs.UserNotFoundException;
import com.ixdaria.obs.core.dbs.SuspendedUserException;
import com.ixdaria.obs.www.restore.AbstractRestore;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.util.zip.GZIPOutputStream;

/**
 * This class provides method to return file tree information.
*/
public abstract class GetFileTreeInfoRqt extends ObcRequest
{
  public GetFileTreeInfoRqt()
  {
	super();
  }

  public void doPost(HttpServletRequest request, HttpServletResponse response)
  {
	  Param oParam = null;

	  Writer w = null;
	  try
	  {
	    try
	    {
	      InputStream in = null;
	      try
	      {
	        in = new BufferedInputStream(request.getInputStream());
	        // A parse failure is logged and ends the request before any content type or body is
	        // set.
	        oParam = new RequestBlock().get(in);
	      }
	      catch (Exception e)
	      {
	        ServerConfig.getSystemLogger().logError(
	          "[GetFileTreeInfoRqt]"
	          ,e
	          ,""
	          ,""
	          ,Type.V6ServiceError
	        );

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

	      // Both buffers are 8192 bytes; w wraps the gzip stream, which wraps out, so closing w in
	      // the finally closes the whole chain.
	      BufferedSocketOutput out = new BufferedSocketOutput(response.getOutputStream(), 8192);
	      w = new OutputStreamWriter(new GZIPOutputStream(out, 8192), "UTF8");
	      doGetFileTreeInfo(oParam, w, request);
	    }
   	    catch (UserNotFoundException x1)
   	    {
          // An unknown user is logged as information, not as an error, and answered with
          // writeNoSuchUser.
          ServerConfig.getSystemLogger().logInfo(
            "[GetFileTreeInfoRqt] No such user, "+oParam.getLoginName()
            ,oParam.getLoginName()
            ,""
            ,Type.V6ServiceInfo
          );

          writeNoSuchUser(w);
   	    }
	    catch (Throwable t)
	    {
	      // Any other failure is logged twice and printed; nothing is written to the client beyond
	      // what was already sent.
	      ServerConfig.getSystemLogger().logException(
	        "[GetFileTreeInfoRqt]"
	        ,t
	        ,oParam.getLoginName()
	        ,""
	        ,Type.V6ServiceError
	      );

	      ServerConfig.getSystemLogger().logError(
	        "[GetFileTreeInfoRqt]"
	        ,t
	        ,oParam.getLoginName()
	        ,""
	        ,Type.V6ServiceError
	      );

	      t.printStackTrace();
	    }
	    finally
	    {
	      if (w != null)
	        w.close();
	    }
	  }
	  catch (Throwable t2)
	  {
	    throw rethrow(t2);
	  }
  }
	 
  public void doGetFileTreeInfo(Param param, Writer w, HttpServletRequest request)
  {
	DbsManager dbsManager = ServerConfig.getDbsManager();
	String sLoginName = param.getLoginName();
	String sPassword = param.getPassword();
	String sSubAdminHost = getSubAdminHostname(request, param);
	String sOwner = ServerConfig.getSubAdminManager().getOwnerName(sSubAdminHost, sLoginName);
	// Login name with the admin suffix for this owner; it is used only as the user field of log
	// entries.
	String sRealOwner = UserKeyBuilder.appendAdminSuffix(param.getLoginName(), sOwner);

	// This call is outside the try below. A suspended user is answered here inside the tags; its
	// other failures go to doPost without start or end tags.
	User oUser;
	try
	{
	  oUser = dbsManager.authenticateUser(sLoginName, sPassword, sOwner);
	}
	catch (SuspendedUserException x0)
	{
	  ServerConfig.getSystemLogger().logError("[GetFileTreeInfoRqt]", x0, sRealOwner, "", Type.V6ServiceError);

	  AbstractRestore.writeStartTag(w);
	  try
	  {
	    writeSuspendedUser(w);
	  }
	  finally
	  {
	    AbstractRestore.writeEndTag(w);
	  }
	  return;
	}

	String sBackupSetID = param.getBackupSet();
	String sJob = param.getJobName();
	String sPath = param.getFullPath();
	String sFilterPattern = param.getFileType();
	
	// Written before the try so that the end tag in the finally always has a matching start,
	// including on the early return when the server is stopped.
	AbstractRestore.writeStartTag(w);
   
	try
	{
	  if (ServerConfig.getServerStatus().isStopped())
	  { writeServerStopped(w);
	    return;
	  }

	  oUser.getQuota( UserPolicyManager.DEFAULT );
		
	  // Authenticating again inside the try means a suspension found at this point is answered
	  // within the tags by the catch below.
	  oUser = dbsManager.authenticateUser( sLoginName, sPassword, sOwner );
	  dbsManager.updateLoginInfo(oUser, sLoginName);

	  String sBackupSetName = oUser.getHomeDir();
   
	  BackupFileManager bm = ServerConfig.getBfsManager();

	  // The current time in milliseconds, as a decimal string, tags the job summary.
	  Long lTimeStamp = new Long(System.currentTimeMillis()); // get timestamp
	  String sStampStr = lTimeStamp.toString();

	  ServerConfig.getJobScheduler().addUserJobSummary(
	    oUser, sBackupSetID, sStampStr, param.getJobName());
   
	  // The second argument is the user's home directory.
	  bm.writeFileTree(oUser, sBackupSetName, sBackupSetID, sPath, sJob, sFilterPattern, w);
	}
	catch (SuspendedUserException x1)
	{
	  ServerConfig.getSystemLogger().logError("[GetFileTreeInfoRqt]", x1, sRealOwner, "", Type.V6ServiceError);
    
	  writeSuspendedUser(w);
	}
	catch (InvalidTargetException x3)
	{
	  // An invalid target gets only its message, with no log entry; I/O errors below are logged
	  // once and other exceptions twice.
	  AbstractRestore.writeErrMsg(w, "", x3.getMessage());
	}
	catch (IOException x2)
	{
	  ServerConfig.getSystemLogger().logError(
	    "[GetFileTreeInfoRqt] ",x2, sRealOwner,"",Type.V6ServiceError);
    
	  AbstractRestore.writeErrMsg(w, "", x2.getMessage());
	}
	catch (Exception x2)
	{
	  ServerConfig.getSystemLogger().logException(
	    "[GetFileTreeInfoRqt]", x2, sRealOwner, "", Type.V6ServiceError);
    
	  ServerConfig.getSystemLogger().logError(
	    "[GetFileTreeInfoRqt]", x2, sRealOwner, "", Type.V6ServiceError);
    
	  AbstractRestore.writeErrMsg(w, "", x2.getMessage());
	}
	finally
	{
	  AbstractRestore.writeEndTag(w);
	}
  }

  private void writeErrorMsg(Writer wResponse, Exception e)
  {
  }

  // Rethrows any throwable without declaring it
  private static <T extends Throwable> RuntimeException rethrow(Throwable t) throws T
  {
    // The unchecked cast lets doPost rethrow the original throwable without declaring it.
    throw (T) t;
  }
  
} // GetFileTreeInfoRqt;
