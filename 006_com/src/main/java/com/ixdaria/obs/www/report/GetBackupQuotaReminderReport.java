package com.ixdaria.obs.www.report;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.report.bean.GetBackupQuotaReminderReportForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * 
 * The GetBackupQuotaReminderReport action retrieves the Reminder report for backup quota.
 * <p>
 * The request parameters are described as followed:
 * <p>
 * <ul>
 * <li>LOGIN= (required) Login name of the backup account</li>
 * <li>PERCENTAGE_SETTING= Percentage of the quota usage to reach before sending alert</li>
 * <li>RANDOM= The random number the request is checked against</li>
 * <li>UTF8= (optional) "Y" to return the report in UTF8.</li>
 * </ul>
 * <p>
 * The executed action is forwarded to "success" or "failure" depending on whether the action is completed without an exception.
 */
public class GetBackupQuotaReminderReport extends StrutsAction {

  public static final String LOGIN_NAME = "LOGIN";
  public static final String PERCENTAGE_SETTING = "PERCENTAGE_SETTING";
  public static final String RANDOM = "RANDOM";
  public static final String UTF8 = "UTF8";

  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    String sLoginName = request.getParameter(LOGIN_NAME);
    String sPercentageSetting = request.getParameter(PERCENTAGE_SETTING);
    String random = request.getParameter(RANDOM);
    boolean useUTF8 = "Y".equals(request.getParameter(UTF8));

    // Check if command is valid
    if (!DebugFlags2.ENABLE_TEST_CMD)
    {
      if (random == null || random.equals("") || ReportLauncher.getRandomSeed() != Integer.parseInt(random)) {
        return null;
      }
    }

    if (sLoginName == null || sLoginName.equals("")) {
      return null;
    }

    try {
      GetBackupQuotaReminderReportForm abForm = (GetBackupQuotaReminderReportForm) form;

      String sLocale = ServerContext.getUserManager().loadQuotaReminderReport(abForm, sLoginName, "");
      abForm.setPrecentage(sPercentageSetting);

      Resource.setLocale(request, response, sLocale);
      Resource.setCharSet(request, response, sLocale, useUTF8);

      return getActionForward(mapping, "success", request, response);
    } catch (Exception e) {
      // Log error
      ServerContext.getSystemLogger().logError(e, sLoginName, "", SystemLog.Type.EmailReportError);

      // Report error
      ActionMessages actionMessages = new ActionMessages();
      ActionMessage actionMessage = new ActionMessage(e.getMessage());
      actionMessages.add("org.apache.struts.action.ERROR", actionMessage);
      saveErrors(request, actionMessages);

      return getActionForward(mapping, "failure", request, response);
    }
  }
}
