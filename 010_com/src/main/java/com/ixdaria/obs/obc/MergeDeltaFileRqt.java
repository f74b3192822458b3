/*
 * Merges a delta file for a backup set at the client's request. doPost reads the request block and
 * checks that the login name and backup set are non-empty and that the key, taken from the others
 * field, is present. It verifies the login with findUser, passes the merge to the delta file
 * manager and replies OK. Any failure, including the validation exceptions, is answered with
 * writeError and logged against the resolved account name.
 */
package com.ixdaria.obs.obc;

import com.ixdaria.cbs.AccountUtil;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.Writer;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

/**
 * The request is to merge the delta file
 */

public class MergeDeltaFileRqt extends ObcRequest
{
   public MergeDeltaFileRqt()
   {
   }

   public void doPost(HttpServletRequest request, HttpServletResponse response) throws IOException
   {
      ObcRequest.Param param = null;
      Writer writer = null;
      try
      {
         InputStream in = null;
         try
         {
            in = new BufferedInputStream(request.getInputStream());
            RequestBlock requestBlock = new RequestBlock();
            param = requestBlock.get(in);
         }
         catch (Exception ex)
         {
            // The request could not be read, so there is no login name to resolve
            ServerContext.getSystemLog().logError("[MergeDeltaFileRqt]", ex, "", "", SystemLog.Type.V6ServiceError);
            // An unreadable block is logged without a user, answered with its message, and ends
            // the request.
            writeError(response, ex.getMessage());
            if (in != null)
            {
               in.close();
            }
            return;
         }
         finally
         {
            if (in != null)
            {
               in.close();
            }
         }

         String user = param.getLoginName();
         String backupSet = param.getBackupSet();
         String key = param.getOthers();

         if (user == null || user.length() == 0)
         {
            throw new Exception("Login name is empty");
         }

         if (backupSet == null || backupSet.length() == 0)
         {
            throw new Exception("Backup Set ID is empty");
         }

         // Only a null key is rejected; an empty key goes on to the merge.
         if (key == null)
         {
            throw new Exception("Key is empty");
         }

         String resolverHostname = getSubAdminHostname(request, param);
         String hostname = ServerContext.getLoginResolver().resolve(resolverHostname, user);
         // A null result from findUser is treated as a failed login.
         if (ServerContext.getDbsManager().findUser(user, param.getPassword(), hostname) == null)
         {
            throw new Exception("Invalid login name or password");
         }
         ServerContext.getDeltaFileManager().mergeDelta(user, backupSet, key, hostname);

         writeOK(response);
      }
      catch (Throwable tb)
      {
         writeError(response, tb.getMessage());
         // param is non-null here because a failed read returned earlier. The host is resolved
         // from the request's server name, not the sub-admin hostname used above, and the failure
         // is logged both as a warning and as an error.
         String hostname = ServerContext.getLoginResolver().resolve(request.getServerName(), param.getLoginName());
         String user = AccountUtil.resolveAccountName(param.getLoginName(), hostname);
         ServerContext.getSystemLog().logWarn("[MergeDeltaFileRqt]", tb, user, "", SystemLog.Type.V6ServiceError);
         ServerContext.getSystemLog().logError("[MergeDeltaFileRqt]", tb, user, "", SystemLog.Type.V6ServiceError);
         tb.printStackTrace();
      }
      finally
      {
         if (writer != null)
         {
            writer.close();
         }
      }
   }
}
