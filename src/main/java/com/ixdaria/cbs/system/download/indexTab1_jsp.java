package com.ixdaria.cbs.system.download;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DownloadFile;
import com.ixdaria.cbs.MessageBundle;

import java.io.File;

import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Renders the installer download page. Each platform row shows either a real download link or a
 * button that shows the outdated-installer message, chosen by the matching *Outdated property of
 * the "obm" bean nested under ShowDownloadIndexBean.
 */
public final class indexTab1_jsp extends HttpJspBase 
	implements org.apache.jasper.runtime.JspSourceDependent {
    
    /**
     * Shared by all requests; it supplies and recycles the page contexts.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    /**
     * Maps each included file to its last-modified time. The container compares these to decide
     * whether the page must be rebuilt after an include changes.
     */
    private static java.util.Map<String,Long> _jspx_dependants;

    static {
        _jspx_dependants = new java.util.HashMap<String,Long>(3);
        _jspx_dependants.put("/atl/include.jsp", 1429091382687L);
        _jspx_dependants.put("/jsp/js_variable.jsp", 1463729077902L);
        _jspx_dependants.put("/include.jsp", 1417082592825L);
    }

    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;
    private TagHandlerPool _005fjspx_005ftagPool_005fhtml;
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty;
    private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody;
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty;
    private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty;
    private jakarta.el.ExpressionFactory _el_expressionfactory;
    private org.apache.tomcat.InstanceManager _jsp_instancemanager;

    /**
     * Returns the shared map itself; callers must not modify it.
     */
    public java.util.Map<String,Long> getDependants() {
        return _jspx_dependants;
    }

    /**
     * Each pool holds reusable tag instances for one tag-and-attribute combination. A tag taken
     * from a pool must be returned with reuse() after doEndTag.
     */
    public void _jspInit() {
        _005fjspx_005ftagPool_005fnested_005froot_0026_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fhtml = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
    }

    /**
     * Releases every pooled tag when the servlet is taken out of service. Each pool created in
     * _jspInit needs a release here.
     */
    public void _jspDestroy() {
        _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
        _005fjspx_005ftagPool_005fhtml.release();
        _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.release();
        _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.release();
        _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.release();
        _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.release();
    }

    public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

        // Locals named as the JSP implicit objects. Some are unused in this page but are available
        // to scriptlet code.
        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        jakarta.servlet.jsp.JspWriter out = null;
        final java.lang.Object page = this;
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            // The content type must be set before the writer is obtained so that the UTF-8 charset
            // applies to all output.
            response.setContentType("text/html; charset=utf-8");
            // Arguments: no error page URL, a session is required, an 8192-character buffer, and
            // auto-flush on. The no-cache headers further down rely on this buffer not having
            // filled yet.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n");
      //  html
      org.apache.struts.taglib.html.HtmlTag _jspx_th_html_005fhtml_005f0 = (org.apache.struts.taglib.html.HtmlTag) _005fjspx_005ftagPool_005fhtml.get(org.apache.struts.taglib.html.HtmlTag.class);
      _jspx_th_html_005fhtml_005f0.setPageContext(_jspx_page_context);
      _jspx_th_html_005fhtml_005f0.setParent(null);
      int _jspx_eval_html_005fhtml_005f0 = _jspx_th_html_005fhtml_005f0.doStartTag();
      // The body runs only when doStartTag does not return SKIP_BODY. It repeats for as long as
      // doAfterBody asks for EVAL_BODY_AGAIN.
      if (_jspx_eval_html_005fhtml_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n<head>\r\n");
          out.write("\r\n\r\n\r\n\r\n ");
          // Every variable below holds localized text read by client scripts. The JavaScript names
          // are what those scripts reference, so renaming one here breaks its caller.
          out.write("\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\r\nvar s1012=\"");
          // Each message is escaped for JavaScript, so quotes, backslashes or line breaks in a
          // translation cannot end the string literal early.
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmDeleteFiles")));
          out.write("\"; \r\nvar s1014=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.PromptSelectCheckbox")));
          out.write("\"; \r\nvar s1024=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveUser")));
          out.write(" \"; \r\nvar CONFIRM_REMOVE_AD=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveAdvertisement")));
          out.write(" \";\r\nvar CONFIRM_REMOVE_ADGROUP=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveAdgroup")));
          out.write(" \";\r\nvar CONFIRM_REMOVE=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "GLOBAL.Label.Remove")));
          out.write(" \";\r\n\r\n// Used on Registration page \r\nvar s2001=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLoginName")));
          out.write("\"; \r\nvar s2002=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidEmailAddress")));
          out.write("\"; \r\nvar EMPTY_LOGIN_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLoginName")));
          out.write("\";\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\nvar INVALID_LOGIN_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLoginName.v75")));
          out.write("\";\r\nvar EMPTY_PASSWORD=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyPassword")));
          out.write("\"; \r\nvar CONFIRM_UNDELETE=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmUndelete")));
          out.write("\"; \r\nvar DELETE_BACKUP_SET=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.DeleteBackupSet")));
          out.write("\"; \r\nvar CONFIRM_RECALCULATE=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRecalculate")));
          out.write("\";\r\nvar RESET_OFFLINE_INTERVAL_DAY=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ResetOfflineIntervalDay")));
          out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_DAY=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ResetOfflineNotifyDay")));
          out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_HOUR=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ResetOfflineNotifyHour")));
          out.write("\";\r\nvar ACTION_RESTRICTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ActionRestricted")));
          out.write("\";\r\n");
          out.write("\r\nvar INVALID_QUOTA=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuotaInvalid")));
          out.write("\";\r\n\r\nvar WEEKLY_WEEK_OF_DAY_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.WeeklyWeekOfDayNotSelected")));
          out.write("\";\r\nvar MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MonthlyDayOfMonthNotSelected")));
          out.write("\";\r\nvar MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MonthlyDayOfWeekNotSelected")));
          out.write("\";\r\nvar MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MonthlyWeekOfMonthNotSelected")));
          out.write("\";\r\nvar QUARTERLY_MONTH_ROLE_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyMonthRoleNotSelected")));
          out.write("\";\r\nvar QUARTERLY_DAY_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyDayOfMonthNotSelected")));
          out.write("\";\r\nvar QUARTERLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyWeekOfMonthNotSelected")));
          out.write("\";\r\nvar QUARTERLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyDayOfWeekNotSelected")));
          out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyMonthOfYearNotSelected")));
          out.write("\";\r\nvar YEARLY_DAY_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyDayOfMonthNotSelected")));
          out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyMonthOfYearNotSelected")));
          out.write("\";\r\nvar YEARLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyWeekOfMonthNotSelected")));
          out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyDayOfWeekNotSelected")));
          out.write("\";\r\nvar YEARLY_WEEK_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyWeekOfYearNotSelected")));
          out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyDayOfWeekNotSelected")));
          out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeMonthOfYearNotSelected")));
          out.write("\";\r\nvar CUSTOMIZE_DAY_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfMonthNotSelected")));
          out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeMonthOfYearNotSelected")));
          out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeWeekOfMonthNotSelected")));
          out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfWeekNotSelected")));
          out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeWeekOfYearNotSelected")));
          out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfWeekNotSelected")));
          out.write("\";\r\n\r\n\r\nvar SCHEDULER_WEEKLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.WeeklyDayOfWeekNotSelect")));
          out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.MonthlyDayOfMonthNotSelect")));
          out.write("\";\r\nvar SCHEDULER_MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.MonthlyWeekOfMonthNotSelect")));
          out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.MonthlyDayOfWeekNotSelect")));
          out.write("\";\r\nvar SCHEDULER_CUSTOM_DAY_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.CustomDayNotSelect")));
          out.write("\";\r\nvar SCHEDULER_CUSTOM_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.CustomMonthNotSelect")));
          out.write("\";\r\nvar SCHEDULER_CUSTOM_YEAR_IS_EMPTY=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.CustomYearIsEmpty")));
          out.write("\";\r\nvar SCHEDULER_TIME_STOP_HOUR=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.TimeStopHour")));
          out.write("\";\r\n\r\nvar PATTERN_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.filter.PatternIsEmpty")));
          out.write("\"\r\nvar CHECKBOX_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.filter.CheckboxIsEmpty")));
          out.write("\"\r\nvar NAME_FILED_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.filter.NameFieldIsEmpty")));
          out.write("\"\r\n\r\nvar COMPANY_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.CompanyIsEmpty")));
          out.write("\"\r\nvar NAME_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.NameIsEmpty")));
          out.write("\"\r\nvar EMAIL_INVALID = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.EmailIsInvalid")));
          out.write("\"\r\nvar EMAIL_INVALID_CHAR = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.EmailCharInvalid")));
          out.write("\"\r\nvar PHONE_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.PhoneIsEmpty")));
          out.write("\"\r\n\r\nvar STARTS_WITH_DOT=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LoginNameStartsWithDot")));
          out.write("\"; \r\nvar ENDS_WITH_DOT=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LoginNameEndsWithDot")));
          out.write("\"; \r\n\r\nvar SHORT_PASSWORD=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ShortPassword")));
          out.write("\"; \r\n\r\nvar EMPTY_AD_NAME = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyAdName")));
          out.write("\";\r\n\r\nvar RDR_REMINDER = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RdrReminder")));
          out.write("\";\r\n\r\nvar DELETE_USER_GROUP=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.DeleteUserGroup")));
          out.write("\"; \r\n\r\nvar INVALID_MAX_PERCENTAGE=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SharePercentageInvalid")));
          out.write("\"; \r\n\r\nvar INVALID_SHARE_QUOTA=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ShareQuotaInvalid")));
          out.write("\"; \r\n\r\nvar EMPTY_GROUP_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUserGroupName")));
          out.write("\";\r\n\r\nvar NO_POLICY_GROUP=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPolicyGroupIsSelected")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar REMOVE_POLICY_CONTROL=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemovePolicyControl")));
          out.write(" \"; \r\n\r\nvar REMOVE_USER_GROUP=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveUserGroup")));
          out.write(" \";\r\n\r\n");
          out.write("\r\nvar DELETE_POLICY_GROUP=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemovePolicyGroup")));
          out.write("\";\r\nvar DELETE_SYS_USER_POLICY_GROUP=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemoveSysUserPolicyGroup")));
          out.write("\";\r\n");
          out.write("\r\n\r\n");
          out.write("\r\nvar NO_SELECTED_BACKUP_USER =\" ");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.systemUser.changeOwnership.NoBackupUserIsSelected")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVAILD_ZIP_FILE_NAME = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.systemUser.addSystemUser.InvalidFileName")));
          out.write("\";\r\n\r\nvar EMPTY_ZIP_FILE = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.systemUser.addSystemUser.EmptyFile")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar LEADING_WHITESPACE = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.user.addUser.jsp.LeadingWhiteSpace")));
          out.write("\";\r\n\r\nvar TRAILING_WHITESPACE = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.user.addUser.jsp.TrailingWhiteSpace")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar DELETE_FILTER=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemoveFilter")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_HOSTNAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyHostName")));
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar ENABLE_CDP_CONTROL_WARNING=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EnableCdpControlWarning")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar REPORT_SENDER_CLIENT_TYPE_WARNING =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ReportSenderClientTypeWarning")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar IN_FILE_DELTA_TYPE_OF_SUNDAY_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.SundayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MONDAY_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.MondayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_TUEDAY_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.TuedayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_WEDNESDAY_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.WednesdayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_THURSDAY_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.ThursdayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FRIDAY_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.FridayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SATURDAY_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.SaturdayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JANUARY_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.JanuaryIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FEBRUARY_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.FebruaryIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MARCH_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.MarchIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_APRIL_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.AprilIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MAY_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.MayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JUNE_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.JuneIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JULY_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.JulyIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_AUGUST_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.AugustIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SEPTEMBER_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.SeptemberIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_OCTOBER_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.OctoberIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_NOVEMBER_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.NovemberIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_DECEMBER_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.DecemberIsEmpty")));
          out.write("\"\r\n\r\nvar DAY_FILED_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.DayFieldIsEmpty")));
          out.write("\"\r\n\r\nvar YEARLY_VARIATION_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.YearlyVariationIsEmpty")));
          out.write('"');
          out.write('\r');
          out.write('\n');
          out.write("\r\nvar REMOVE_RENTION_POLICY_CONFIRMATION = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RetentionPolicy.ConfirmRemove")));
          out.write("\"\r\n\r\nvar BACKUP_SET_RETENTION_POLICY_WARNING = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.RetentionPolicyWarning")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar EMPTY_USER_GROUP_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.UserGroup.EmptyName")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_POLICY_GROUP_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.PolicyGroup.EmptyName")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_BACKUP_SET_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyBackupSetName")));
          out.write("\";\r\n\r\nvar INVALID_IP=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidIP")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVALID_DATE_FORMAT=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.Date.InvalidDateFormat")));
          out.write("\";\r\nvar INVALID_DATE=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.Date.InvalidDate")));
          out.write("\";\r\n\r\nvar INVALID_EXMAIL_QUOTA = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidExmailQuota")));
          out.write("\";\r\nvar INVALID_MSVM_QUOTA = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMsVmQuota")));
          out.write("\";\r\nvar INVALID_VMWARE_QUOTA = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidVMwareQuota")));
          out.write("\";\r\nvar EMPTY_SEARCH_WORD = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySearchWord")));
          out.write("\"\r\nvar INVALID_SEARCH_WORD = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSearchWord")));
          out.write("\"\r\nvar EMPTY_UPDATE_USER = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUpdateUser")));
          out.write("\"\r\nvar REMOVE_BACKUP_SET=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveBackupSet")));
          out.write("\"; \r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write("\r\nvar INVALID_EVENT_LOG_NAME = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.InvalidEventLogName.v611")));
          out.write("\";\r\nvar EVENT_LOG_NAME_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EventLogNameCannotBeEmpty")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_PATH = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptyPath")));
          out.write("\";\r\nvar CONFIG_RECOVERY_AUTO_MODE = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.ConfigurationRecovery.AutoMode")));
          out.write("\";\r\nvar CONFIG_RECOVERY_MANUAL_MODE = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.ConfigurationRecovery.ManualMode")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar VAR_CANNOT_BE_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.ValCannotBeEmpty")));
          out.write("\";\r\nvar DELTA_MERGE_CUSTOMIZE_RETENTION_POLICY_WARNING = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.DeltaMergeWithCustomizedPolicyWarning")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar RDR_REMINDER_SUB_ADMIN = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RdrReminderSubAdmin")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar GIF_TYPE_MISMATCH = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "GLOBAL.Acb.AcbConfig.Advertisements.GifTypemismatch")));
          out.write("\";\r\nvar SWF_TYPE_MISMATCH = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "GLOBAL.Acb.AcbConfig.Advertisements.SwfTypeMismatch")));
          out.write("\"; \r\nvar CHANGE_HOSTNAME_WARNING = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SystemUser.ChangeHostname")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar TRANSFEREE_CANNOT_BE_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.changeOwnership.TransfereeCannotBeEmpty")));
          out.write("\";\r\nvar NO_USER_HAS_BEEN_SELECTED = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.changeOwnership.NoUserHasBeenSelected")));
          out.write("\";\r\nvar THE_HOST_NAME_OF_TRANSFEREE_CANNOT_BE_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.changeOwnership.TheHostNameOfTransfereeCannotBeEmpty")));
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar INVALID_CHAR_EVENT_LOG_NAME = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.InvalidCharEventLogName")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_PROXY_HOST_OR_PORT = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptyProxyHostOrPort")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_LICENSEE_NAME = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.License.EmptyLicenseeName")));
          out.write("\";\r\nvar EMPTY_LICENSEE_KEY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.License.EmptyLicenseeKey")));
          out.write("\";\r\nvar CHANGED_LICENSEE_SETTING_ALERT = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.License.ChangedLicenseeSettingAlert")));
          out.write("\";\r\nvar EMPTY_SMTP_LOGIN_NAME = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptySMTPLoginName")));
          out.write("\";\r\nvar EMPTY_SMTP_PWD = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptySmtpPwd")));
          out.write("\";\r\nvar CHANGED_SMTP_SERVER_SETTING_ALERT = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.ChangedSmtpServerSettingAlert")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_RETENTION_NAME = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRetentionScheduleName")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar INVALID_PROXY_PORT = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.InvalidProxyPort")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar ENCRYPTING_KEY_HAS_BEEN_MODIFIED = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.EncryptingKeyHasBeenModified")));
          out.write("\";\r\n\r\nvar EMPTY_CONFIRM_PASSWORD = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyConfirmPassword")));
          out.write("\";\r\nvar PASSWORDS_DO_NOT_MATCH = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.PasswordsDoNotMatch")));
          out.write("\";\r\nvar CHANGE_DATE_FORMAT_REMINDER=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ChangeDateFormatReminder")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar MODULES_CHARGED = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ModulesCharged")));
          out.write("\";\r\nvar PROCEED = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.Proceed")));
          out.write("\";\r\nvar QUOTA = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ModuleQuota")));
          out.write("\"\r\n//-->\r\n\r\nvar NO_USER_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoUserMsg")));
          out.write("\"\r\nvar NO_BSET_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoBSetMsg")));
          out.write("\"\r\nvar NO_REP_BSET_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoRepBSetMsg")));
          out.write("\"\r\nvar TRAF_LIMIT_NO_HOUR_MIN_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.TrafLimitNoHourMinMsg")));
          out.write("\"\r\nvar NO_POOL_DEST_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPoolDestMsg")));
          out.write("\"\r\nvar SFTP_DIR_ERR_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SftpDirErrMsg")));
          out.write("\"\r\n\r\nvar EMPTY_RESTORE_PATH=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRestorePath")));
          out.write("\";\r\n\r\nvar EMPTY_FROM=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyFrom")));
          out.write("\";\r\nvar EMPTY_TO=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyTo")));
          out.write("\";\r\n\r\nvar RECV_EMPTY_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyName")));
          out.write("\";\r\nvar RECV_EMPTY_PWD=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyPassword")));
          out.write("\";\r\nvar RECV_EMPTY_BIND_ADDR=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyBindAddr")));
          out.write("\";\r\nvar RECV_INVALID_BIND_PORT=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvInvalidBindPort")));
          out.write("\";\r\nvar RECV_EMPTY_HOST=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyHost")));
          out.write("\";\r\nvar RECV_INVALID_PORT=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvInvalidPort")));
          out.write("\";\r\nvar RECV_EMPTY_SYSUSR=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptySysUsr")));
          out.write("\";\r\nvar RECV_EMPTY_SYSPWD=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptySysPwd")));
          out.write("\";\r\nvar RECV_EMPTY_HOME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyHome")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_REPLICATION_FOLDER_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyReplicationFolderName")));
          out.write("\";\r\nvar SELECT_SNMP_LEVEL=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SelectSnmpLevel")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar NO_FILTER=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoFilter")));
          out.write("\";\r\nvar NO_PATTERN=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPattern")));
          out.write("\";\r\nvar NO_SCHEDULE=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoSchedule")));
          out.write("\";\r\nvar NO_DESTINATION=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoDestination")));
          out.write("\";\r\nvar NO_ADVANCED_RETENTION_POLICY=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoAdvancedRetentionPolicy")));
          out.write("\";\r\nvar NO_BANDWIDTH_CONTROL=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoBandwidthControl")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar NO_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoName")));
          out.write("\";\r\nvar NO_PASSWORD=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPassword")));
          out.write("\";\r\nvar PASSWORDS_NOT_MATCH=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.PasswordsNotMatch")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVALID_TOLERANCE_PERIOD=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidTolerancePeriod")));
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar RECV_INVALID_RESTORE_INTERVAL=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidRestorePointInterval")));
          out.write("\"; \r\nvar RECV_RETENTION_CUSTOMIZATION_POLICY=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidRetentionCustomizationPolicy")));
          out.write("\";\r\n\r\nvar EMPTY_SUBJECT=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.broadcast.EmptySubject")));
          out.write("\"; \r\nvar EMPTY_MESSAGE=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.broadcast.EmptyMessage")));
          out.write("\"; \r\nvar EMPTY_FROM_IP_ADDRESS=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.allowedIP.EmptyFromIpAddress")));
          out.write("\"; \r\nvar EMPTY_TO_IP_ADDRESS=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.allowedIP.EmptyToIpAddress")));
          out.write("\"; \r\nvar EMPTY_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyName")));
          out.write("\"; \r\nvar EMPTY_EMAIL=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyEmail")));
          out.write("\"; \r\nvar EMPTY_PATTERN=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyPattern")));
          out.write("\"; \r\nvar EMPTY_HOST=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyHost")));
          out.write("\"; \r\nvar EMPTY_PORT=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyPort")));
          out.write("\"; \r\nvar EMPTY_USER_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUserName")));
          out.write("\"; \r\nvar EMPTY_TOP_DIRECTORY=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.source.filter.EmptyTopDirectory")));
          out.write("\"; \r\nvar EMPTY_WORKING_DIRECTORY=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.commandLineTool.EmptyWorkingDirectory")));
          out.write("\"; \r\nvar EMPTY_COMMAND=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.commandLineTool.EmptyCommand")));
          out.write("\"; \r\nvar EMPTY_LOCAL_PATH=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyLocalPath")));
          out.write("\"; \r\nvar EMPTY_ACCESS_KEY=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyAccessKey")));
          out.write("\"; \r\nvar EMPTY_ACCESS_KEY_ID=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyAccessKeyId")));
          out.write("\"; \r\nvar EMPTY_SECRET_ACCESS_KEY=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptySecretAccessKey")));
          out.write("\"; \r\nvar EMPTY_BUCKET_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyBucketName")));
          out.write("\"; \r\nvar EMPTY_SECRET=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptySecret")));
          out.write("\"; \r\nvar EMPTY_STORAGE_ACCOUNT_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyStorageAccountName")));
          out.write("\"; \r\nvar EMPTY_API_KEY=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyApiKey")));
          out.write("\"; \r\nvar EMPTY_ENCRYPTING_PWD=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.EmptyEncryptingPassword")));
          out.write("\"; \r\nvar EMPTY_RETYPE_ENCRYPTING_PWD=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.EmptyRetypeEncryptingPassword")));
          out.write("\"; \r\nvar EMPTY_TEMPORARY_DIRECTORY=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.others.EmptyTemporaryDirectory")));
          out.write("\"; \r\nvar EMPTY_INVALID_LOGIN_ATTEMPTS=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.invalidLogin.EmptyInvalidLoginAttempts")));
          out.write("\"; \r\nvar EMPTY_PERIOD=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.invalidLogin.EmptyPeriod")));
          out.write("\"; \r\nvar EMPTY_MAX_BSET=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.maxBSet.EmptyMaxBSet")));
          out.write("\"; \r\nvar EMPTY_MIN_LENGTH=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.password.EmptyMinLength")));
          out.write("\"; \r\nvar EMPTY_SHARED_STORAGE_QUOTA=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.sharedQuota.EmptySharedStorageQuota")));
          out.write("\"; \r\nvar EMPTY_MAX_PERCENTAGE_OF_SHARED_SIZE=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.sharedQuota.EmptyMaxPercentageOfSharedSize")));
          out.write("\"; \r\nvar EMPTY_SSL_PORT=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.rdr.config.system.BackupServersView.EmptySslPort")));
          out.write("\"; \r\nvar EMPTY_HTTP_PORT=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.rdr.config.system.BackupServersView.EmptyHttpPort")));
          out.write("\";\r\nvar EMPTY_ADMINISTRATOR_HOSTNAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.config.jsp.RdrSetting.EmptyAdministratorHostname")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_RETYPE_PASSWORD=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRetypePassword")));
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar MISMATCH_PASSWORD=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MismatchPassword")));
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar EMPTY_REPORT_SENDER_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyReportSenderName")));
          out.write("\";\r\n\r\nvar EMPTY_REPORT_SENDER_EMAIL=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyReportSenderEmail")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar CONFIRM_DEL_ALL_SCH=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmDelAllSch")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_APP_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyApplicationName")));
          out.write("\";\r\n\r\nvar EMPTY_CLIENT_ID=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyClientID")));
          out.write("\";\r\n\r\nvar EMPTY_CLIENT_SECRET=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyClientSecret")));
          out.write("\";\r\n\r\nvar EMPTY_REDIRECT_URI=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRedirectURI")));
          out.write("\";\r\n\r\nvar EMPTY_APP_KEY=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyApplicationKey")));
          out.write("\";\r\n\r\nvar EMPTY_APP_SECRET=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyApplicationSecret")));
          out.write("\";\r\n\r\nvar LENGTH_MISMATCH_APP_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchApplicationName")));
          out.write("\";\r\n\r\nvar INVALID_APP_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidApplicationName")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVALID_REPLICATION_FOLDER_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidReplicationFolderName")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVALID_SSL_PORT=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSslPort")));
          out.write("\";\r\n\r\nvar INVALID_HTTP_PORT=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidHttpPort")));
          out.write("\";\r\n\r\nvar INVALID_PORT=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidPort")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_FILE_SIZE=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyFileSize")));
          out.write("\";\r\n\r\nvar INVALID_FILE_SIZE=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidFileSize")));
          out.write("\";\r\n\r\nvar EMPTY_LAST_MODIFIED_PERIOD=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLastModifiedPeriod")));
          out.write("\";\r\n\r\nvar INVALID_LAST_MODIFIED_PERIOD=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLastModifiedPeriod")));
          out.write("\";\r\n\r\nvar EMPTY_CHECK_BOX_4_EXCLUDE_FILE=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyCheckBox4ExcludeFile")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar MISMATCH_ENCRYPTING_KEYS=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.others.encryption.MismatchEncryptingKeys")));
          out.write("\";\r\nvar EMPTY_ENCRYPTING_KEY=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.others.encryption.EmptyEncryptingKey")));
          out.write("\";\r\n");
          out.write("\r\nvar INVALID_ALIYUN_BUCKET_LENGTH=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidAliyunBucketLength")));
          out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_CHAR=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidAliyunBucketChar")));
          out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_START_CHAR=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidAliyunBucketStartChar")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_COMMON_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyCommonName")));
          out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_UNIT=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOrganizationalUnit")));
          out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOrganizationalName")));
          out.write("\";\r\n\r\nvar EMPTY_LOCATION=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLocation")));
          out.write("\";\r\n\r\nvar EMPTY_STATE=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyState")));
          out.write("\";\r\n\r\nvar EMPTY_COUNTRY=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyCountry")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_MYCREDENTIALS_SPC=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMycredentialsSpc")));
          out.write("\";\r\n\r\nvar EMPTY_MYPRIVATEKEY_PVK=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMyprivatekeyPvk")));
          out.write("\";\r\n\r\nvar EMPTY_MYCERT_PFX=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMycertPfx")));
          out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_PACKPAGE_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchSynologyPackageName")));
          out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_PACKPAGE_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSynologyPackageName")));
          out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_APP_ID=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchSynologyAppID")));
          out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_APP_ID=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSynologyAppID")));
          out.write("\";\r\n\r\n");
          out.write("\r\n\r\nvar EMPTY_IP=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyIp")));
          out.write("\"; \r\n\r\nvar EMPTY_MAX_CONNECTION=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMaxConnection")));
          out.write("\"; \r\n\r\nvar EMPTY_CONNECTION_TIMEOUT =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyConnectionTimeout")));
          out.write("\"; \r\n\r\nvar EMPTY_MAX_KEEP_ALIVE_REQUEST =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMaxKeepAliveRequest")));
          out.write("\"; \r\n\r\nvar INVALID_MAX_CONNECTION=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMaxConnection")));
          out.write("\"; \r\n\r\nvar INVALID_CONNECTION_TIMEOUT =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidConnectionTimeout")));
          out.write("\"; \r\n\r\nvar INVALID_MAX_KEEP_ALIVE_REQUEST =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMaxKeepAliveRequest")));
          out.write("\"; \r\n\r\nvar NO_SUBADMIN_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoSubAdminMsg")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar LENGTH_MISMATCH_HOSTNAME_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchHostname")));
          out.write("\"\r\n\r\nvar HOSTNAME_START_HYPHEN_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.HostnameStartHyphen")));
          out.write("\"\r\n\r\nvar HOSTNAME_END_HYPHEN_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.HostnameEndHyphen")));
          out.write("\"\r\n\r\nvar INVALID_HOSTNAME_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidHostname")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar NO_USER_HOME_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoUserHomeMsg")));
          out.write("\"\r\n\r\nvar INVALID_MAX_TRAN_RATE_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMaxTranRateMsg")));
          out.write("\"\r\n\r\nvar MAX_TRAN_RATE_LESS_THAN_ZERO_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MaxTranRateLessThanZeroMsg")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOnlyApplyToFilesSmallerThan")));
          out.write("\";\r\nvar INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidOnlyApplyToFilesSmallerThan")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_XMX=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyXmx")));
          out.write("\";\r\nvar EMPTY_XMS=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyXms")));
          out.write("\";\r\nvar EMPTY_XSS=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyXss")));
          out.write("\";\r\nvar INVALID_XMX=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidXmx")));
          out.write("\";\r\nvar INVALID_XMS=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidXms")));
          out.write("\";\r\nvar INVALID_XSS=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidXss")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar TWO_LETTERS_COUNTRY_CODE =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CountryTwoLettersCountryCode")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar RESTART_SERVER_4_JAVA_OPTIONS =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.advanced.runtimeOptions.JavaOptions.RestartServer")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar NO_PERIOD_IN_HOSTNAME = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPeriodInHostname")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar TRAF_LIMIT_MAX_TRANSFER_LOW_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.TrafLimitMaxTransferLowMsg")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar EMPTY_SSL_CERTIFICATE_NAME = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySslCertificateName")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar EMPTY_USER_HOME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUserHome")));
          out.write("\";\r\nvar EMPTY_SYSTEM_HOME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySystemHome")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar NO_IP_ALLOWED_4_RESTORE=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoIPAllowedForRestore")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOnlyApplyInFileDeltaToFilesLargerThan")));
          out.write("\";\r\nvar INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidOnlyApplyInFileDeltaToFilesLargerThan")));
          out.write("\";\r\nvar EMPTY_NUMBER_OF_DELTAS_IS_OVER =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyNumberOfDeltasIsOver")));
          out.write("\";\r\nvar INVALID_NUMBER_OF_DELTAS_IS_OVER =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidNumberOfDeltasIsOver")));
          out.write("\";\r\nvar EMPTY_SIMPLE_RETENTION_POLICY =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySimpleRetentionPolicy")));
          out.write("\";\r\nvar INVALID_SIMPLE_RETENTION_POLICY =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSimpleRetentionPolicy")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar DUPLICATED_PREDEFINED_DESTINATION =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.DuplicatedPredefinedDestination")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_BSET_TYPE =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.backupSetSettings.bsetType.error.EmptyBSetType")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar UPPER_BOUND_MISMATCH_HOSTNAME_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.UpperBoundMismatchHostname")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar CHANGED_SMTP_SERVER_ALERT =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ChangedSmtpServerAlert")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_KEY =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyKey")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_SOCIAL_MEDIA_LINK =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySocialMediaLink")));
          out.write("\";\r\nvar EMPTY_HOST_LIMIT=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.sharedQuota.EmptyHostLimit")));
          out.write("\"; \r\nvar INVALID_HOST_LIMIT=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.hostQuota.InvalidMaxHost")));
          out.write("\"; \r\nvar INVALID_MSEX_MAILBOX_QUOTA=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MsExMailboxQuotaInvalid")));
          out.write("\"; \r\nvar INVALID_MSVM_QUOTA=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MSVMQuotaInvalid")));
          out.write("\"; \r\nvar INVALID_VMWARE_QUOTA=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.VMWareQuotaInvalid")));
          out.write("\"; \r\nvar INVALID_MOBILE_QUOTA=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MobileQuotaInvalid")));
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar NO_LANGUAGE = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SelectAtLeaseLanguage")));
          out.write("\";\r\nvar EMPTY_INSTALL_LOCATION = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyInstallLocation")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar BANDWIDTH_TIME_PERIOD_ALERT =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BandwidthTimePeriodAlert")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_FILE =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyFile")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.OnlyApplyToFilesSmallerThanGreaterThanZeroMsg")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar NO_SSL_CERT_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoSSLCertMsg")));
          out.write("\"\r\n\r\n");
          // Text shown by showOutdatedInstallerMsg(), which the buttons for outdated installers
          // call.
          out.write("\r\nvar OUTDATED_INSTALLER_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.download.OutdatedInstaller")));
          out.write('"');
          out.write('\r');
          out.write('\n');
          out.write("\r\n</script>\r\n");
          out.write('\r');
          out.write('\n');
          out.write(" \r\n\r\n\r\n\r\n\r\n ");
          out.write("\r\n\r\n");

// These three headers keep browsers and proxies from serving a stale copy of the page. They must
// be added before the buffer is first flushed, or they are lost.
response.addHeader("Pragma", "No-cache");
response.addHeader("Cache-Control", "no-cache");
// An invalid Expires value such as "1" is treated by HTTP caches as already expired.
response.addHeader("Expires", "1");

// NoHeader=Y (any case) suppresses all style and script includes, for callers that embed the page
// in another. A missing parameter counts as "not Y".
boolean bSkipStyle = "Y".equalsIgnoreCase(request.getParameter("NoHeader"));

// Everything in this block is skipped when NoHeader=Y. The normalize.css, cbs.css and cbs.js links
// after the next block are always written.
if (!bSkipStyle) {
	out.write('\r');
	out.write('\n');
	out.write('\t');
	out.write("\r\n\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\r\n\t<meta http-equiv=\"Content-Language\" content=\"en\" /> \r\n\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\r\n\t");
	out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
	// Resolves to the request's context path, so asset URLs work under any deployment path.
	out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
	out.write("/atl/std.css?s=");
	// The session id in the query string makes the URL differ per session, so a browser fetches
	// the asset again after logging in anew. session is never null here because the page context
	// was created with a session.
	out.print(session.getId());
	out.write("\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
	out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
	out.write("/atl/jquery-ui-1.11.1.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
	out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
	out.write("/atl/jquery-ui-1.11.1.structure.min.css\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
	out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
	out.write("/atl/jquery-ui-1.11.1.theme.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
	out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
	out.write("/atl/jquery.treeview.css?s=");
	out.print(session.getId());
	out.write("\" />\t\r\n\t");
	out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
	out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
	out.write("/atl/dragtable-2.0.12.css\" />\r\n\t<script type=\"text/javascript\" src=\"");
	out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
	out.write("/atl/jquery-1.7.1.min.js\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
	out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
	out.write("/atl/jquery.cookie.js?s=");
	out.print(session.getId());
	out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
	out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
	out.write("/atl/jquery.treeview.js?s=");
	out.print(session.getId());
	out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
	out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
	out.write("/atl/jquery-ui-1.11.1.min.js\"></script>\r\n\t");
	out.write("\r\n\t<script type=\"text/javascript\" src=\"");
	out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
	out.write("/atl/std.js?s=");
	out.print(session.getId());
	out.write("\"></script>\r\n\t");
	out.write("\r\n\t<script type=\"text/javascript\" src=\"");
	out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
	out.write("/atl/jquery.dragtable-2.0.12.js\"></script>\r\n");
}
out.write('\r');
out.write('\n');

String requestURI = request.getRequestURI();
int slash = requestURI.lastIndexOf("/");
int dot = requestURI.lastIndexOf(".");
String sPagePath = requestURI.substring(0, slash);
// With no dot anywhere in the URI the page name is empty. The per-page .css and .js lookups below
// then test "/lib/.css" and "/lib/.js". Example: "/cbs/system/download/indexTab1.jsp" gives
// slash=20, dot=30, sPagePath "/cbs/system/download" and sPageName "indexTab1".
String sPageName = (dot == -1 ? "" : requestURI.substring(slash+1,dot));

// The real path is the file-system location of the web app's /lib folder. The existence checks
// below depend on it, and it can be null when the app is not deployed unpacked.
String sPath=this.getServletContext().getRealPath("/lib");
// Stylesheet named after the page. It is linked only if this file exists on disk.
String sCSSPath = sPath + "/" + sPageName + ".css";
String sJSPath = sPath + "/" + sPageName + ".js";
String sContextPath = request.getContextPath();

// Strips the web-app context so the stored path is relative to the application. With context
// "/cbs", "/cbs/system/download" becomes "/system/download". With the root context "" nothing is
// removed.
if (sPagePath.startsWith(sContextPath))
	sPagePath = sPagePath.substring(sContextPath.length());

// Only set when absent, so a value already placed by a forwarding or including page wins over this
// page's own URI.
if (request.getAttribute("sPagePath") == null)
	request.setAttribute("sPagePath", sPagePath);
	
// Same first-writer-wins rule as sPagePath.
if (request.getAttribute("sPageName") == null)
	request.setAttribute("sPageName", sPageName);

out.write("\t\t\r\n");

// Same NoHeader switch as above; the page-specific assets are also suppressed.
if (!bSkipStyle) {
	out.write("\t\r\n\t");
	out.write('\r');
	out.write('\n');
	out.write('\t');

		// The link is emitted only when the matching file exists, so a page without its own
		// stylesheet produces no broken request.
		if (new File(sCSSPath).exists()) {
	
	out.write("\r\n\t\t<link rel=\"stylesheet\" href=\"");
	out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
	out.write("/lib/");
	out.print(sPageName);
	out.write(".css?s=");
	out.print(session.getId());
	out.write("\" type=\"text/css\" media=\"screen\" />\r\n\t");

		}
	
	out.write('\r');
	out.write('\n');
	out.write('\t');
	out.write('\r');
	out.write('\n');
	out.write('\t');

		// Same existence rule for the page's own script.
		if (new File(sJSPath).exists()) {
	
	out.write("\r\n\t\t<script type=\"text/javascript\" src=\"");
	out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
	out.write("/lib/");
	out.print(sPageName);
	out.write(".js?s=");
	out.print(session.getId());
	out.write("\"></script>\r\n\t");

		}
	
	out.write('\r');
	out.write('\n');
}
out.write('\r');
out.write('\n');
// Written regardless of NoHeader, so every rendering carries the base cbs styles and script.
out.write("<link rel=\"stylesheet\" href=\"");
out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
out.write("/include/normalize.css?s=");
out.print(session.getId());
out.write("\">\r\n<link rel=\"stylesheet\" href=\"");
out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
out.write("/include/cbs.css?s=");
out.print(session.getId());
out.write("\">\r\n<script type=\"text/javascript\" src=\"");
out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
out.write("/include/cbs.js?s=");
out.print(session.getId());
out.write("\"></script>");
out.write("\r\n</head>\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(_jspx_th_html_005fhtml_005f0);
      // Every nested: tag inside resolves its property against the request or session bean named
      // ShowDownloadIndexBean.
      _jspx_th_nested_005froot_005f0.setName("ShowDownloadIndexBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // For any result other than EVAL_BODY_INCLUDE, output is redirected into a BodyContent.
        // The matching popBody after the loop must run on the same condition, or later output goes
        // to the wrong writer.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_005froot_005f0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_005froot_005f0.doInitBody();
        }
        do {
          out.write(' ');
          out.write('\r');
          out.write('\n');
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);
          // Moves the nesting level to the bean's "obm" property. The *Outdated properties below
          // are read from that object.
          _jspx_th_nested_005fproperty_005f0.setProperty("obm");
          int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // Same push and pop pairing as the root tag, tied to this tag's own start result.
            if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_005fproperty_005f0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_005fproperty_005f0.doInitBody();
            }
            do {
              out.write("\r\n<body>\r\n<div class=\"cbs-tab-header-base\"></div> \r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-page_header_container\">\r\n\t\t<h5>");
              // A true result means a nested tag returned SKIP_PAGE, so the rest of the page is
              // abandoned.
              if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("</h5>\r\n\t</div>\r\n    \r\n    <div class=\"cbs-main_container\">\r\n\t\t<table width=\"100%\" cellspacing=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td><img src=\"/cbs/images/ico_40_win.png\" align=\"absmiddle\" />");
              if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">&nbsp;</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              // Writes the outdated-message button when winOutdated is "true". The notEqual tag
              // that follows writes the real link otherwise, so exactly one of the two appears.
              if (_jspx_meth_nested_005fequal_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t\t");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fnotEqual_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fnotEqual_005f0.setProperty("winOutdated");
              // Compared as text: any value other than "true", including a missing one, shows the
              // download link.
              _jspx_th_nested_005fnotEqual_005f0.setValue("true");
              int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
              if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"/cbs/download/");
                  // The link target comes from DownloadFile, so the served name can differ from
                  // the logical name "obm-win.exe".
                  out.print(DownloadFile.getFilename(request, "obm-win.exe"));
                  out.write('"');
                  out.write('>');
                  if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
                    return;
                  out.write("</a></div>\r\n\t\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
                  // Stops looping unless the tag asks for its body again.
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              // On SKIP_PAGE the tag is still returned to its pool before the page returns.
              if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
                return;
              }
              // Every tag taken from a pool goes back on the normal path as well.
              _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
              out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</div>\r\n    <div class=\"cbs-main_container\">\r\n\t\t<table width=\"100%\" cellspacing=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td><img src=\"/cbs/images/ico_40_osx.png\" align=\"absmiddle\" />");
              if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">&nbsp;</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              // Mac row: the same equal/notEqual pair keyed on macOutdated.
              if (_jspx_meth_nested_005fequal_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t\t");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fnotEqual_005f1.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fnotEqual_005f1.setProperty("macOutdated");
              _jspx_th_nested_005fnotEqual_005f1.setValue("true");
              int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
              if (_jspx_eval_nested_005fnotEqual_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"/cbs/download/");
                  // Logical name for the Mac installer.
                  out.print(DownloadFile.getFilename(request, "obm.dmg"));
                  out.write('"');
                  out.write('>');
                  if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context))
                    return;
                  out.write("</a></div>\r\n\t\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
              out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</div>\r\n    <div class=\"cbs-main_container\">\r\n\t\t<table width=\"100%\" cellspacing=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td><img src=\"/cbs/images/ico_40_linux.png\" align=\"absmiddle\" />");
              if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              // Linux rpm cell, keyed on unixRpmOutdated.
              if (_jspx_meth_nested_005fequal_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t\t");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fnotEqual_005f2.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fnotEqual_005f2.setProperty("unixRpmOutdated");
              _jspx_th_nested_005fnotEqual_005f2.setValue("true");
              int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
              if (_jspx_eval_nested_005fnotEqual_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"/cbs/download/");
                  out.print(DownloadFile.getFilename(request, "obm-linux-noarch.rpm"));
                  out.write('"');
                  out.write('>');
                  if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fnotEqual_005f2, _jspx_page_context))
                    return;
                  // The "(rpm)" suffix tells this link apart from the sh link in the next cell of
                  // the same row.
                  out.write("&nbsp;(rpm)</a></div>\r\n\t\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f2);
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f2);
              out.write("\r\n\t\t\t\t</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              // Second Linux cell, keyed separately on unixShOutdated, so the rpm and sh links can
              // differ in state.
              if (_jspx_meth_nested_005fequal_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t\t");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fnotEqual_005f3.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fnotEqual_005f3.setProperty("unixShOutdated");
              _jspx_th_nested_005fnotEqual_005f3.setValue("true");
              int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
              if (_jspx_eval_nested_005fnotEqual_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"/cbs/download/");
                  out.print(DownloadFile.getFilename(request, "obm-nix.sh"));
                  out.write('"');
                  out.write('>');
                  if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("&nbsp;(sh)</a></div>\r\n\t\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f3);
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f3);
              out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</div>\r\n    <div class=\"cbs-main_container\">\r\n\t\t<table width=\"100%\" cellspacing=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td><img src=\"/cbs/images/ico_40_freebsd.png\" align=\"absmiddle\" />");
              if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">&nbsp;</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f4(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t\t");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fnotEqual_005f4.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fnotEqual_005f4.setProperty("freeBsdOutdated");
              _jspx_th_nested_005fnotEqual_005f4.setValue("true");
              int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
              if (_jspx_eval_nested_005fnotEqual_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"/cbs/download/");
                  // FreeBSD offers the same obm-nix.sh logical file as the Linux sh and Solaris
                  // rows; only the outdated flag differs.
                  out.print(DownloadFile.getFilename(request, "obm-nix.sh"));
                  out.write('"');
                  out.write('>');
                  if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_005fnotEqual_005f4, _jspx_page_context))
                    return;
                  out.write("</a></div>\r\n\t\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f4);
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f4);
              out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<table width=\"100%\" cellspacing=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td><img src=\"/cbs/images/ico_40_solaris.png\" align=\"absmiddle\" />");
              if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write(" (x86)</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">&nbsp;</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              if (_jspx_meth_nested_005fequal_005f5(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t\t");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fnotEqual_005f5.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fnotEqual_005f5.setProperty("solarisOutdated");
              _jspx_th_nested_005fnotEqual_005f5.setValue("true");
              int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
              if (_jspx_eval_nested_005fnotEqual_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"/cbs/download/");
                  // Solaris also serves obm-nix.sh, under its own solarisOutdated flag.
                  out.print(DownloadFile.getFilename(request, "obm-nix.sh"));
                  out.write('"');
                  out.write('>');
                  if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_005fnotEqual_005f5, _jspx_page_context))
                    return;
                  out.write("</a></div>\r\n\t\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f5);
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f5);
              out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</div>\r\n    <div class=\"cbs-main_container\">\r\n\t\t<table width=\"100%\" cellspacing=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td><img src=\"/cbs/images/ico_40_synology.png\" align=\"absmiddle\" /></td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">&nbsp;</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              // Synology row, keyed on synologyOutdated.
              if (_jspx_meth_nested_005fequal_005f6(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t\t");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fnotEqual_005f6.setParent(_jspx_th_nested_005fproperty_005f0);
              _jspx_th_nested_005fnotEqual_005f6.setProperty("synologyOutdated");
              _jspx_th_nested_005fnotEqual_005f6.setValue("true");
              int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
              if (_jspx_eval_nested_005fnotEqual_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"/cbs/download/");
                  // Logical name for the Synology package.
                  out.print(DownloadFile.getFilename(request, "obm.spk"));
                  out.write('"');
                  out.write('>');
                  if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
                    return;
                  out.write("</a></div>\r\n\t\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f6);
                return;
              }
              _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f6);
              out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</div>\r\n\t<div class=\"cbs-bottom_block\"></div>\r\n\t<div class=\"cbs-inner_footer system\">\r\n\t\t<div class=\"cbs-bottom-right\">\r\n\t\t\t\t<input class=\"cbs-button\" type=\"button\" name=\"Close\" value=\"Close\" onClick=\"javascript:window.close();\" />\r\n\t\t\t\t<input class=\"cbs-button\" type=\"button\" name=\"Help\" value=\"Help\" onClick=\"\" />\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n</body>\r\n");
              // Lets the obm property tag repeat its body if it requests EVAL_BODY_AGAIN.
              int evalDoAfterBody = _jspx_th_nested_005fproperty_005f0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Must match the pushBody condition above so the writer stack stays balanced.
            if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // Runs even when the body was skipped, so the tag always ends and is returned to its
          // pool.
          if (_jspx_th_nested_005fproperty_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.reuse(_jspx_th_nested_005fproperty_005f0);
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.reuse(_jspx_th_nested_005fproperty_005f0);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the writer from the root tag's pushBody under the same condition.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
        return;
      }
      _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
      out.write("\r\n");
      int evalDoAfterBody = _jspx_th_html_005fhtml_005f0.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  // The html tag is ended and pooled last, after everything inside it.
  if (_jspx_th_html_005fhtml_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _005fjspx_005ftagPool_005fhtml.reuse(_jspx_th_html_005fhtml_005f0);
    return;
  }
  _005fjspx_005ftagPool_005fhtml.reuse(_jspx_th_html_005fhtml_005f0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is how a tag or include stops the page on purpose, so it is swallowed
      // here and never reaches handlePageException.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once headers and part of the body have been sent, the buffered output can only be
            // flushed. Before that, the buffer is cleared so that the error page starts from an
            // empty response.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // handlePageException forwards to the configured error handling. The ServletException
        // branch runs only when the exception came before the page context existed.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new jakarta.servlet.ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so the page context
      // always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the heading text for key jsp.system.download.Description. Returns true only if the tag
   * asks to skip the rest of the page. The tag has no body, so the start result is not used.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fProperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fProperty_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.download.Description");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    // SKIP_PAGE from doEndTag is passed up as true so the caller returns at once.
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Label for the Windows row, key jsp.system.download.Windows. Same true-on-SKIP_PAGE contract.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fProperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fProperty_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.system.download.Windows");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Body of the Windows equal test: when winOutdated is "true" it writes a button that calls
   * showOutdatedInstallerMsg() instead of linking to a file. Returns true on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fProperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fProperty_005f0);
    _jspx_th_nested_005fequal_005f0.setProperty("winOutdated");
    _jspx_th_nested_005fequal_005f0.setValue("true");
    int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
    if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // href "#" keeps the browser on the page. The click only shows the message.
        out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"#\" onclick=\"showOutdatedInstallerMsg()\">");
        // A true result from the nested message means SKIP_PAGE and is passed straight up.
        if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
          return true;
        out.write("</a></div>\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
    return false;
  }

  /**
   * "Download" label inside the Windows outdated button.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * "Download" label inside the real Windows download link.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fNotEqual_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fNotEqual_005f0);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Label for the Mac row, key jsp.system.download.MacOSX.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fProperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fProperty_005f0);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.system.download.MacOSX");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Mac counterpart of the outdated button, keyed on macOutdated.
   */
  private boolean _jspx_meth_nested_005fequal_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fProperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fProperty_005f0);
    _jspx_th_nested_005fequal_005f1.setProperty("macOutdated");
    _jspx_th_nested_005fequal_005f1.setValue("true");
    int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"#\" onclick=\"showOutdatedInstallerMsg()\">");
        if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
          return true;
        out.write("</a></div>\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
    return false;
  }

  /**
   * "Download" label inside the Mac outdated button.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * "Download" label inside the real Mac link.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fNotEqual_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fNotEqual_005f1);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Label for the Linux row, key jsp.system.download.Linux.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fProperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fProperty_005f0);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.system.download.Linux");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Outdated button for the rpm cell, keyed on unixRpmOutdated.
   */
  private boolean _jspx_meth_nested_005fequal_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fProperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fProperty_005f0);
    _jspx_th_nested_005fequal_005f2.setProperty("unixRpmOutdated");
    _jspx_th_nested_005fequal_005f2.setValue("true");
    int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
    if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"#\" onclick=\"showOutdatedInstallerMsg()\">");
        if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
          return true;
        out.write("</a></div>\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
    return false;
  }

  /**
   * "Download" label inside the rpm outdated button.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * "Download" label inside the real rpm link.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fNotEqual_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fNotEqual_005f2);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Outdated button for the sh cell, keyed on unixShOutdated.
   */
  private boolean _jspx_meth_nested_005fequal_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fProperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fProperty_005f0);
    _jspx_th_nested_005fequal_005f3.setProperty("unixShOutdated");
    _jspx_th_nested_005fequal_005f3.setValue("true");
    int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
    if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"#\" onclick=\"showOutdatedInstallerMsg()\">");
        if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
          return true;
        out.write("</a></div>\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
    return false;
  }

  /**
   * "Download" label inside the sh outdated button.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * "Download" label inside the real sh link.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fNotEqual_005f3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fNotEqual_005f3);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Label for the FreeBSD row, key jsp.system.download.FreeBSD.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fProperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fProperty_005f0);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.system.download.FreeBSD");
    int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Outdated button for FreeBSD, keyed on freeBsdOutdated.
   */
  private boolean _jspx_meth_nested_005fequal_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fProperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fProperty_005f0);
    _jspx_th_nested_005fequal_005f4.setProperty("freeBsdOutdated");
    _jspx_th_nested_005fequal_005f4.setValue("true");
    int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
    if (_jspx_eval_nested_005fequal_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"#\" onclick=\"showOutdatedInstallerMsg()\">");
        if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
          return true;
        out.write("</a></div>\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
    return false;
  }

  /**
   * "Download" label inside the FreeBSD outdated button.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  /**
   * "Download" label inside the real FreeBSD link.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fNotEqual_005f4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fNotEqual_005f4);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Label for the Solaris row, key jsp.system.download.Solaris. The caller appends " (x86)" after
   * it.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fProperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fProperty_005f0);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.system.download.Solaris");
    int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f15);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }

  /**
   * Outdated button for Solaris, keyed on solarisOutdated.
   */
  private boolean _jspx_meth_nested_005fequal_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fProperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fProperty_005f0);
    _jspx_th_nested_005fequal_005f5.setProperty("solarisOutdated");
    _jspx_th_nested_005fequal_005f5.setValue("true");
    int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
    if (_jspx_eval_nested_005fequal_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"#\" onclick=\"showOutdatedInstallerMsg()\">");
        if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
          return true;
        out.write("</a></div>\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
    return false;
  }

  /**
   * "Download" label inside the Solaris outdated button.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f5);
    _jspx_th_bean_005fmessage_005f16.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f16);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }

  /**
   * "Download" label inside the real Solaris link.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fNotEqual_005f5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fNotEqual_005f5);
    _jspx_th_bean_005fmessage_005f17.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f17);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }

  /**
   * Outdated button for Synology, keyed on synologyOutdated. This row has an icon but no text
   * label.
   */
  private boolean _jspx_meth_nested_005fequal_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fProperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fProperty_005f0);
    _jspx_th_nested_005fequal_005f6.setProperty("synologyOutdated");
    _jspx_th_nested_005fequal_005f6.setValue("true");
    int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
    if (_jspx_eval_nested_005fequal_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"#\" onclick=\"showOutdatedInstallerMsg()\">");
        if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
          return true;
        out.write("</a></div>\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
    return false;
  }

  /**
   * "Download" label inside the Synology outdated button.
   */
  private boolean _jspx_meth_bean_005fmessage_005f18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_bean_005fmessage_005f18.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f18);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }

  /**
   * "Download" label inside the real Synology link.
   */
  private boolean _jspx_meth_bean_005fmessage_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fNotEqual_005f6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
 
    PageContext pageContext = _jspx_page_context; 
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fNotEqual_005f6);
    _jspx_th_bean_005fmessage_005f19.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
    if (_jspx_th_bean_005fmessage_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f19);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f19);
    return false;
  }
}
