/*
 * Sets the status of one or more users in one batch and logs each change. execute needs a "system"
 * session user, works out which name the log entries go under, calls updateStatus, and replies
 * <OK/> or <err>message</err> as XML. updateStatus splits the asterisk-separated LoginName and
 * Owner parameters and pairs them by index. For each matched user it sets ENABLE or SUSPENDED,
 * marks the user updated, and adds a system log entry when the status changed.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.AdminLog;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateUserStatus extends ApiStructsAction
{
   @SneakyThrows
   public ActionForward execute(ActionMapping mapping, ActionForm form,
                           HttpServletRequest request, HttpServletResponse response)
   {
      response.setContentType("text/xml");
      Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

      try
      {
         LoginUser sys_user = (LoginUser) request.getSession().getAttribute("system");
         if(sys_user == null)
         {
            // The session check is inside the try, so the finally still closes the writer when the
            // request is forwarded.
            return getActionForward(mapping, "system-logon", request, response);
         }

         // system_user stays empty only when the session user's name equals the configured system
         // user and the hash of its password equals the stored system password; any other session
         // user is logged under its own name.
         String system_user = "";
         if (!sys_user.getName().equals(ServerConfig.getSystemLoginInfo().getSystemUser()) || !StringUtil.hashPwd(sys_user.getPwd()).equals(ServerConfig.getSystemLoginInfo().getSystemPwd()))
         {
            system_user = sys_user.getName();
         }

         updateStatus(request, system_user);
         writer.write("<OK/>");
      }
      catch (Exception e)
      {
         String msg = MessageFormat.format("<err>{0}</err>", e.getMessage());
         writer.write(msg);
      }
      finally
      {
         writer.close();
      }

      return null;
   }

   @SneakyThrows
   private void updateStatus(HttpServletRequest request, String system_user)
   {
      String loginNames = request.getParameter("LoginName");
      if ((loginNames == null) || ("".equals(loginNames)))
      {
         throw new DbsException("Login name cannot be empty.");
      }
      ArrayList<String> arr_loginName = new ArrayList<String>();
      if( loginNames.contains("*") )
      {
         // For example, "a*b*c" gives [a, b, c]. Names are kept as split, while owners below are
         // trimmed.
         arr_loginName.addAll(Arrays.asList(loginNames.split("\\*")));
      }
      else 
      {
         arr_loginName.add(loginNames);
      }
      
      // Any Status other than ENABLE or SUSPENDED, including a missing one, leaves the status as
      // it was, but the user is still marked updated.
      String sStatus = request.getParameter("Status");
      String owners = request.getParameter("Owner");
      ArrayList<String> arr_owner = new ArrayList<String>();
      // Owner is required. When it is absent, contains throws, and execute reports the exception
      // as an <err> reply. Owners such as "x* y" become [x, y] after trimming.
      if( owners.contains("*") )
      {
         for( String owner : owners.split("\\*") )
            arr_owner.add(owner.trim());
      }
      else
         arr_owner.add(owners);
      
      int iCnt = 0;
      for( String loginName : arr_loginName )
      {
         // Each name takes the owner at the same index; a name past the last owner has an empty
         // owner, and a single owner serves all.
         String owner = !owners.contains("*") ? owners : iCnt < arr_owner.size() ? arr_owner.get(iCnt) : "";
         
         User user = ServerConfig.removeUnsafeUserXmlValues().getUser(loginName, owner);
         // The old status is read before the change so that it can be compared with the new value
         // for the log.
         String oldStatus = user.getStatus();
         
         ArrayList<String> changes = new ArrayList<String>();
         if("ENABLE".equals(sStatus))
         {
            user.setStatus("ENABLE");
         }
         else if("SUSPENDED".equals(sStatus))
         {
            user.setStatus("SUSPENDED");
         }
         user.setUpdated(true);
         
         AdminLog.addStringChange(changes, "status", oldStatus, user.getStatus(false));
         
         // A log line is written only if addStringChange put an entry into changes, so an
         // unchanged status leaves no log line.
         if (changes.size() > 0)
         {
            String sLoginName = loginName;
            // The owner is added in parentheses only when it is non-empty. For example, bob with
            // owner acme is logged as "[Batch Update] User: bob(acme)".
            if( owner.length() > 0 )
               sLoginName += "(" + owner + ")";
            String logAction = AdminLog.formatChanges("[Batch Update] User: " + sLoginName, changes);
            ServerConfig.getSystemLogger().addLog(system_user, logAction);
         }
         
         // The counter moves on once per name, so the next name takes the next owner.
         iCnt++;
      }
   }
}
