package com.ixdaria.obs.www.report;

import com.ixdaria.cbs.BackupLogManager;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.report.bean.GetBackupJobFullReportForm;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * 
 * The GetBackupJobFullReport action retrieves the full report of a backup job.
 * <p>
 * The request parameters are described as followed:
 * <p>
 * <ul>
 * <li>LOGIN= (required) Login name of the backup account</li>
 * <li>BSET= (required) Name of the backup set</li>
 * <li>BJOB= (required) Name of the backup job for the backup set</li>
 * <li>RANDOM= The random number the request is checked against</li>
 * <li>UTF8= (optional) "Y" to return the report in UTF8.</li>
 * <li>CDP= (optional) "Y" for a CDP backup job.</li>
 * </ul>
 * <p>
 * The executed action is forwarded to "success" or "failure" depending on whether the action is completed without an exception.
 */
public class GetBackupJobFullReport extends StrutsAction {

  public static final String BS_STOP_SUCCESS = BackupLogManager.STOP_SUCCESS;
  public static final String BS_STOP_BY_SYSTEM_ERROR = BackupLogManager.STOP_BY_SYSTEM_ERROR;
  public static final String BS_STOP_BY_SCHEDULER = BackupLogManager.STOP_BY_SCHEDULER;
  public static final String BS_STOP_BY_USER = BackupLogManager.STOP_BY_USER;
  public static final String BS_STOP_BY_QUOTA_EXCEEDED = BackupLogManager.STOP_BY_QUOTA_EXCEEDED;
  public static final String BS_STOP_SUCCESS_WITH_ERROR = BackupLogManager.STOP_SUCCESS_WITH_ERROR;
  public static final String BS_STOP_SUCCESS_WITH_WARNING = BackupLogManager.STOP_SUCCESS_WITH_WARNING;
  public static final String BS_NO_FILES_BACKUPED_UP = "BS_NO_FILES_BACKUPED_UP";

  public static final String LOGIN_NAME = "LOGIN";
  public static final String BACKUP_SET = "BSET";
  public static final String BACKUP_JOB = "BJOB";
  public static final String RANDOM = "RANDOM";
  public static final String UTF8 = "UTF8";
  public static final String CDP = "CDP";

  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    String sLoginName = request.getParameter(LOGIN_NAME);
    String sBackupSetName = request.getParameter(BACKUP_SET);
    String sIndex = request.getParameter(BACKUP_JOB);
    String random = request.getParameter(RANDOM);
    boolean useUTF8 = "Y".equals(request.getParameter(UTF8));
    boolean isCDPBackup = "Y".equals(request.getParameter(CDP));

    // Check if command is valid
    if (!DebugFlags2.ENABLE_TEST_CMD)
    {
      if (random == null || random.equals("") || ReportLauncher.getRandomSeed() != Integer.parseInt(random)) {
        return null;
      }
    }

    if (sLoginName == null || sLoginName.equals("") || sBackupSetName == null || sBackupSetName.equals("") || sIndex == null ||
        sIndex.equals("")) {
      return null;
    }

    try {
      // Extend session timeout
      HttpSession session = request.getSession();
      session.setMaxInactiveInterval(7200);

      GetBackupJobFullReportForm abForm = (GetBackupJobFullReportForm) form;

      String sOwnerName = ServerContext.getAccountManager().resolveLoginName(sLoginName);
      abForm.setLoginName(sOwnerName);

      String sHostname = CbsConfig.getSystemSettings().getHostname();
      abForm.setHostName(sHostname);

      String sLocale = ServerContext.getUserManager().loadFullReport(abForm, sLoginName, sBackupSetName, sIndex, isCDPBackup);

      abForm.setLocaleName(sLocale);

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
