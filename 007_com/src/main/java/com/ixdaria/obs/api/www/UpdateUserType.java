/*
 * Changes the type (PAID or TRIAL), and optionally the suspend date, of one or more users in one
 * batch. execute needs a "system" session user, works out the name to log under, calls updateType,
 * and replies <OK/> or <err>message</err> as XML. updateType splits the asterisk-separated
 * LoginName and Owner parameters and checks SuspendPaidUserDate once. For each matched user it
 * then applies the type and suspend settings, logs the differences, and runs UserModuleCheckJob
 * once a type has been set.
 */
package com.ixdaria.obs.api.www;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.LoginUser;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.DbsException;
import com.ixdaria.obs.core.dbs.admin.AdminLog;
import com.ixdaria.obs.core.job.UserModuleCheckJob;
import com.ixdaria.obx.cxp.obs.UserSuspendSettings;

import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

import java.io.OutputStreamWriter;
import java.io.Writer;
import java.text.MessageFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Date;

import lombok.SneakyThrows;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;

public class UpdateUserType extends ApiStructsAction
{
   @SneakyThrows
   public ActionForward execute(ActionMapping mapping, ActionForm form,
                           HttpServletRequest request, HttpServletResponse response)
   {
      // The session is checked before the content type is set or a writer is opened, so a forward
      // leaves the response untouched.
      LoginUser sys_user = (LoginUser) request.getSession().getAttribute("system");
      if(sys_user == null)
      {
         return getActionForward(mapping, "system-logon", request, response);
      }

      response.setContentType("text/xml");
      Writer writer = new OutputStreamWriter(response.getOutputStream(), "UTF8");

      try
      {
         // The name chosen here follows the same rule as in UpdateUserStatus: it stays empty only
         // for the configured system user with a matching password hash.
         String system_user = "";
         if (!sys_user.getName().equals(ServerConfig.getSystemLoginInfo().getSystemUser()) || !StringUtil.hashPwd(sys_user.getPwd()).equals(ServerConfig.getSystemLoginInfo().getSystemPwd()))
         {
            system_user = sys_user.getName();
         }
         
         updateType(request, system_user);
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
   private void updateType(HttpServletRequest request, String system_user)
   {
      String loginNames = request.getParameter("LoginName");
      if ((loginNames == null) || ("".equals(loginNames)))
      {
         throw new DbsException("Login name cannot be empty.");
      }
      ArrayList<String> arr_loginName = new ArrayList<String>();
      if( loginNames.contains("*") )
      {
         arr_loginName.addAll(Arrays.asList(loginNames.split("\\*")));
      }
      else 
      {
         arr_loginName.add(loginNames);
      }
      
      String type = request.getParameter("Type");
      String suspendPaidUserDate = request.getParameter("SuspendPaidUserDate");
      String owners = request.getParameter("Owner");
      // Owner is required. When it is absent, contains throws and the error is returned as <err>.
      // Split owners are trimmed.
      ArrayList<String> arr_owner = new ArrayList<String>();
      if( owners.contains("*") )
      {
         for( String owner : owners.split("\\*") )
            arr_owner.add(owner.trim());
      }
      else
      {
         arr_owner.add(owners);
      }
      
      // dDate starts as the current time, but it is only applied to users when a suspend date was
      // given.
      Date dDate = new Date();
      
      if (suspendPaidUserDate != null && suspendPaidUserDate.length() > 0)
      {
         // The input is expected as day-month-year separated by hyphens. With fewer than three
         // parts, the index access throws and the caller gets an <err> reply.
         String[] dateParts = suspendPaidUserDate.split("-");
         
         String day = dateParts[0];
         String month = dateParts[1];
         String year = dateParts[2];
         
         // Single-digit days and months are zero-padded. The year must have exactly four digits;
         // anything else throws "Invalid date".
         if(day.length() == 1)
            day = "0" + day;
         
         if(month.length() == 1)
            month = "0" + month;
         
         if(year.length() != 4 || month.length() != 2 || day.length() != 2 )
        	throw new Exception("Invalid date");
         
         // The parts are reordered into year-month-day so that they fit the yyyy-MM-dd pattern.
         suspendPaidUserDate = year + "-" + month + "-" + day;

         dDate = DateUtil.parseDate(suspendPaidUserDate, "yyyy-MM-dd");
         
         // Reading the month and year back from the parsed Date rejects any input whose parsed
         // month or year no longer matches the digits given. Calendar months start at 0, hence the
         // +1. Input with non-digit parts makes parseInt throw, which also ends as <err>.
         Calendar cal = Calendar.getInstance();
         cal.setTime(dDate);
         int mth = cal.get(Calendar.MONTH)+1;
         int yr = cal.get(Calendar.YEAR);
         
         if( mth != Integer.parseInt(month) || yr != Integer.parseInt(year) )
        	 throw new Exception("Invalid date");
      }
      
      // This flag is never reset. From the first user given PAID or TRIAL onward, the module check
      // job runs after every remaining user.
      boolean chgUserType = false;
      
      int iCnt = 0;
      for( String loginName : arr_loginName )
      {
         // Names and owners are paired by index, in the same way as in UpdateUserStatus.
         String owner = !owners.contains("*") ? owners : iCnt < arr_owner.size() ? arr_owner.get(iCnt) : "";
         
         User user = ServerConfig.removeUnsafeUserXmlValues().getUser(loginName, owner);
         
         ArrayList<String> changes = new ArrayList<String>();
         String oldType = user.getType();
         UserSuspendSettings userSuspendSettings = user.getUserSuspendSettings();
         // The old type and suspend date are captured before any change so the log can compare
         // them with the new values.
         long oldSuspendDate = userSuspendSettings.getDate();
         
         if ("PAID".equals(type))
         {
            // applyTypeChange runs only when a TRIAL user becomes PAID. It is called before
            // setType, so user.getType() still passes TRIAL as the old type, next to the new type
            // and the host quota count.
            if("TRIAL".equals(user.getType()))
               ServerConfig.getSubscriptionManager().getSubscriptionPlan().applyTypeChange( user.getClientType(), type, user.getClientType(), user.getType(), UserModuleCheckJob.countHostQuota(user) );
            user.setType(type);
            chgUserType = true;
         }
         else if ("TRIAL".equals(type))
         {
            user.setType(type);
            chgUserType = true;
         }
         
         if (suspendPaidUserDate != null && suspendPaidUserDate.length() > 0)
         {
            userSuspendSettings.setEnabled(true);
            userSuspendSettings.setDate(dDate.getTime());
         }
         
         user.setUpdated(true);
         
         AdminLog.addStringChange(changes, "type", oldType, user.getType());
         // The suspend dates are compared as millisecond values.
         AdminLog.addLongChange(changes, "suspend date", oldSuspendDate, user.getUserSuspendSettings().getDate());
         
         if (changes.size() > 0)
         {
            String sLoginName = loginName;
            if( owner.length() > 0 )
               sLoginName += "(" + owner + ")";
            String logAction = AdminLog.formatChanges("[Batch Update] User: " + sLoginName, changes);
            ServerConfig.getSystemLogger().addLog(system_user, logAction);
         }
         
         if( chgUserType )
         {
            // Update Current User's Quota And Module Settings
            UserModuleCheckJob quotaCheck = new UserModuleCheckJob();
            // The job is created and executed in this request's thread, once for each user while
            // chgUserType is set.
            quotaCheck.execute();
         }
         
         iCnt++;
      }
   }
}
