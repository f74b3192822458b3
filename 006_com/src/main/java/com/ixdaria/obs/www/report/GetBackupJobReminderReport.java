package com.ixdaria.obs.www.report;

import com.ixdaria.afc.util.DateUtil;
import com.ixdaria.cbs.DebugFlags2;
import com.ixdaria.cbs.ServerContext;
import com.ixdaria.obs.core.cxp.User;
import com.ixdaria.obs.core.dbs.admin.SystemLog;
import com.ixdaria.obs.core.emailreport.ReportLauncher;
import com.ixdaria.obs.www.Resource;
import com.ixdaria.obs.www.StrutsAction;
import com.ixdaria.obs.www.report.bean.GetBackupJobReminderReportForm;

import java.util.ArrayList;
import java.util.Locale;
import java.util.TimeZone;

import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

import org.apache.struts.action.ActionForm;
import org.apache.struts.action.ActionForward;
import org.apache.struts.action.ActionMapping;
import org.apache.struts.action.ActionMessage;
import org.apache.struts.action.ActionMessages;

/**
 * 
 * The GetBackupJobReminderReport action retrieves the Reminder report for missed backup jobs.
 * <p>
 * The request parameters are described as followed:
 * <p>
 * <ul>
 * <li>LOGIN= (required) Login name of the backup account</li>
 * <li>BSET= Name of the backup set</li>
 * <li>SCHEDULED_TIME= Scheduled time of the missed backup in the form yyyy-MM-dd-HH-mm-ss. If it is missing or invalid,
 * SCHEDULED_TIME0, SCHEDULED_TIME1, ... are read as the missed periodic jobs</li>
 * <li>MISSED_HOST= Name of the host that missed the backup</li>
 * <li>RANDOM= The random number the request is checked against</li>
 * <li>UTF8= (optional) "Y" to return the report in UTF8.</li>
 * </ul>
 * <p>
 * The executed action is forwarded to "success" or "failure" depending on whether the action is completed without an exception.
 */
public class GetBackupJobReminderReport extends StrutsAction {

  public static final String LOGIN_NAME = "LOGIN";
  public static final String BACKUP_SET = "BSET";
  public static final String SCHEDULED_TIME = "SCHEDULED_TIME";
  public static final String MISSED_HOST = "MISSED_HOST";
  public static final String RANDOM = "RANDOM";
  public static final String UTF8 = "UTF8";
  public static final String EMPTY_SCHEDULE_TIME = "";

  @Override
  public ActionForward execute(ActionMapping mapping, ActionForm form, HttpServletRequest request, HttpServletResponse response) {
    String sLoginName = request.getParameter(LOGIN_NAME);
    String sBackupSetName = request.getParameter(BACKUP_SET);
    String sScheduledTime = request.getParameter(SCHEDULED_TIME);
    String sHostname = request.getParameter(MISSED_HOST);
    ArrayList listMissedPeriodJobs = null;

    try {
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

      User user = ServerContext.getUserManager().findUser(sLoginName, "");

      if (sScheduledTime == null || sScheduledTime.length() == 0 || !sScheduledTime.matches("\\d{4}(-\\d{2}){5}")) {
        // No valid 'SCHEDULED_TIME': collect the indexed scheduled times of the missed periodic jobs
        sScheduledTime = EMPTY_SCHEDULE_TIME;

        listMissedPeriodJobs = new ArrayList<>();
        for (int i = 0;; i++) {
          String sDay = SCHEDULED_TIME + i;
          String sDayTime = request.getParameter(sDay);

          if (sDayTime == null || sDayTime.length() <= 0) { // Terminate when no more days
            break;
          }

          Locale locale = Resource.getLocale(user.getLanguage());
          String sDate;

          try {
            TimeZone tz = DateUtil.getTimeZone(user.getTimezone());
            sDate = DateUtil.format(DateUtil.parse(sDayTime, "yyyy-MM-dd-HH-mm-ss", locale, tz), "yyyy-MM-dd HH:mm (z)", locale, tz);
          } catch (Exception e) {
            // Fall back to formatting without the user's timezone
            sDate = DateUtil.format(DateUtil.parse(sDayTime, "yyyy-MM-dd-HH-mm-ss", locale), "yyyy-MM-dd HH:mm (z)", locale);
          }
          listMissedPeriodJobs.add(sDate);
        }
      }

      GetBackupJobReminderReportForm abForm = (GetBackupJobReminderReportForm) form;

      String sLocale = ServerContext.getUserManager().loadReminderReport(abForm, user, sBackupSetName);
      abForm.setScheduledTime(sScheduledTime);
      if (EMPTY_SCHEDULE_TIME.equals(sScheduledTime)) {
        if (listMissedPeriodJobs != null) {
          abForm.setMissedPeriodicJobs(listMissedPeriodJobs);
        }
      }
      abForm.setMissedHost(sHostname);

      Resource.setLocale(request, response, sLocale);
      Resource.setCharSet(request, response, sLocale, useUTF8);

      return getActionForward(mapping, "success", request, response);
    } catch (Exception e) {
      // Log error
      ServerContext.getSystemLogger().logError(e, sLoginName, "", SystemLog.Type.GUIConfigError);

      // Report error
      ActionMessages actionMessages = new ActionMessages();
      ActionMessage actionMessage = new ActionMessage(e.getMessage());
      actionMessages.add("org.apache.struts.action.ERROR", actionMessage);
      saveErrors(request, actionMessages);

      return getActionForward(mapping, "failure", request, response);
    }
  }
}
