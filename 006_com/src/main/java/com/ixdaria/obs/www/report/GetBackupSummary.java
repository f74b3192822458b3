/*
 * Builds an emailed backup summary report for one account that covers several backup set and job
 * pairs. It first checks the RANDOM value against the ReportLauncher seed, then gathers the
 * indexed BSET/BJOB pairs, and returns null if any required input is missing. Otherwise it fills
 * the form with login and host, asks the user manager to load the summary, and sets the response
 * locale and charset from the locale name that call returns. It forwards to "success", or logs the
 * exception and forwards to "failure".
 */
package com.ixdaria.obs.www.report;

import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.report.bean.GetBackupSummaryForm;

import java.util.ArrayList;
import java.util.Collection;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

public class GetBackupSummary extends StrutsAction {

  public static final String LOGIN_NAME = "LOGIN";
  public static final String BACKUP_SET = "BSET";
  public static final String BACKUP_JOB = "BJOB";
  public static final String TYPE = "TYPE";
  public static final String RANDOM = "RANDOM";
  public static final String UTF8 = "UTF8";

  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {

    String sLoginName = request.getParameter(LOGIN_NAME);
    String sType = request.getParameter(TYPE);
    String random = request.getParameter(RANDOM);
    boolean useUTF8 = "Y".equals(request.getParameter(UTF8));

    // Check if command is valid
    if (!DebugFlags2.ENABLE_TEST_CMD)
    {
      // The request gets a null forward unless RANDOM parses to the current seed; only
      // ENABLE_TEST_CMD skips this check.
      if (random == null || random.equals("") || ReportLauncher.getRandomSeed() != Integer.parseInt(random)) {
        return null;
      }
    }
    
    // Process backup set and backup job codes
    int i = 0;
    Collection colBS = new ArrayList<>();
    Collection colBJ = new ArrayList<>();
    
    // Reads BSET0/BJOB0, BSET1/BJOB1 and so on, stopping at the first index where either value is
    // missing or empty. For example, BSET0, BJOB0 and BSET1 without BJOB1 yield one pair, and any
    // pairs after such a gap are never read.
    while (true) {
      String sBS = request.getParameter(BACKUP_SET + i);
      String sBJ = request.getParameter(BACKUP_JOB + i);
      
      if (sBS == null || "".equals(sBS) || sBJ == null || "".equals(sBJ)) {
        break;
      }
      
      colBS.add(sBS);
      colBJ.add(sBJ);
      i++;
    }
    
    // Both collections grow together, so position i in colBS matches position i in colBJ, and a
    // size of zero means BSET0 or BJOB0 was absent.
    if (sLoginName == null || "".equals(sLoginName)
        || sType == null || "".equals(sType)
        || colBS.size() == 0
        || colBJ.size() == 0) {
      return null;
    }

    try {
      // Extend session timeout
      HttpSession session = request.getSession();
      // 7200 seconds, two hours of allowed inactivity for this session.
      session.setMaxInactiveInterval(7200);

      GetBackupSummaryForm abForm = (GetBackupSummaryForm) form;

      abForm.setLoginName(sLoginName);

      String sHostname = CbsConfig.getSystemSettings().getHostname();
      abForm.setHostName(sHostname);

      String sLocale = ServerContext.getUserManager().loadBackupSummary(abForm, sLoginName, sType, colBS, colBJ);

      Resource.setLocale(request, response, sLocale);
      Resource.setCharSet(request, response, sLocale, useUTF8);

      return getActionForward(mapping, "success", request, response);
    } catch (Exception e) {
      // Log error
      ServerContext.getSystemLogger().logError(e, sLoginName, "", SystemLog.Type.EmailReportError);

      // Report error
      ActionMessages actionMessages = new ActionMessages();
      // The exception message is passed as the Struts message key.
      ActionMessage actionMessage = new ActionMessage(e.getMessage());
      actionMessages.add("org.apache.struts.action.ERROR", actionMessage);
      saveErrors(request, actionMessages);

      return getActionForward(mapping, "failure", request, response);
    }
  }
}
