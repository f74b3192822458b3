package com.ixdaria.cbs.system.download;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.MessageBundle;

import java.io.File;

import jakarta.servlet.ServletException;

/**
 * Renders the download tab page. The head holds the localized script variables, cache headers and
 * style/script links. The body shows the ISO and IMG download rows from the ShowDownloadIndexBean
 * bean's ubs property.
 */
public final class indexTab5_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps each included file to the timestamp it had when this page was built. Jasper checks these
   * entries to decide whether the page is stale and must be rebuilt when an include changes.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // The initial capacity of 3 matches the three included files listed below.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(3);
    _jspx_dependants.put("/atl/include.jsp", Long.valueOf(1429091382687L));
    _jspx_dependants.put("/jsp/js_variable.jsp", Long.valueOf(1463729077902L));
    _jspx_dependants.put("/include.jsp", Long.valueOf(1417082592825L));
  }

  /**
   * There is one pool per tag class and attribute set. Handlers are shared across requests, so
   * every get() must be paired with a reuse() once the tag ends.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_html;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;

  private jakarta.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Jasper calls this when checking for stale dependencies. It returns the shared static map
   * rather than a copy.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before any request. The pools, expression factory and instance manager must exist
   * before _jspService first uses them.
   */
  public void _jspInit() {
    _jspx_tagPool_html_html = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases the pooled tag handlers when the servlet is taken out of service. Any tag handler
   * obtained after this would come from a released pool.
   */
  public void _jspDestroy() {
    _jspx_tagPool_html_html.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
  }

  /**
   * Writes the whole page into one buffered writer. Any failure is routed to the page context's
   * exception handling, and the page context is released on every path.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type is set before the page context is created, so the writer it hands out
      // encodes as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean: no error page URL, a session is required, an 8192-character buffer,
      // and auto-flush on. Because of auto-flush, once more than 8192 characters are written, the
      // response commits.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The session is never null here because the page context was created with a session
      // required. Later code calls session.getId() without a null check.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n");
      //  html:html
      org.apache.struts.taglib.html.HtmlTag _jspx_th_html_html_0 = (org.apache.struts.taglib.html.HtmlTag) _jspx_tagPool_html_html.get(org.apache.struts.taglib.html.HtmlTag.class);
      _jspx_th_html_html_0.setPageContext(_jspx_page_context);
      _jspx_th_html_html_0.setParent(null);
      // The html tag's start result decides whether anything between it and its end tag is written
      // at all.
      int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
      // SKIP_BODY drops the whole head and body. Only doEndTag then runs.
      if (_jspx_eval_html_html_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n<head>\r\n");
          out.write("\r\n\r\n\r\n\r\n ");
          // Each message is placed inside a double-quoted JavaScript string literal. The message
          // text must therefore pass through escapeJsString, so that a quote, backslash or line
          // break in a translation cannot end the literal or break the script.
          out.write("\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\r\nvar s1012=\"");
          // Messages are looked up per request, so the script variables follow the requesting
          // user's locale.
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmDeleteFiles")) );
          out.write("\"; \r\nvar s1014=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.PromptSelectCheckbox")) );
          out.write("\"; \r\nvar s1024=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RemoveUser")) );
          // The literal text after this message includes a space before the closing quote. The
          // resulting script value therefore ends in a space.
          out.write(" \"; \r\nvar CONFIRM_REMOVE_AD=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RemoveAdvertisement")) );
          out.write(" \";\r\nvar CONFIRM_REMOVE_ADGROUP=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RemoveAdgroup")) );
          out.write(" \";\r\nvar CONFIRM_REMOVE=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "GLOBAL.Label.Remove")) );
          out.write(" \";\r\n\r\n// Used on Registration page \r\nvar s2001=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLoginName")) );
          out.write("\"; \r\nvar s2002=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidEmailAddress")) );
          out.write("\"; \r\nvar EMPTY_LOGIN_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLoginName")) );
          out.write("\";\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\nvar INVALID_LOGIN_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLoginName.v75")) );
          out.write("\";\r\nvar EMPTY_PASSWORD=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyPassword")) );
          out.write("\"; \r\nvar CONFIRM_UNDELETE=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmUndelete")) );
          out.write("\"; \r\nvar DELETE_BACKUP_SET=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.DeleteBackupSet")) );
          out.write("\"; \r\nvar CONFIRM_RECALCULATE=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRecalculate")) );
          out.write("\";\r\nvar RESET_OFFLINE_INTERVAL_DAY=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ResetOfflineIntervalDay")) );
          out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_DAY=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ResetOfflineNotifyDay")) );
          out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_HOUR=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ResetOfflineNotifyHour")) );
          out.write("\";\r\nvar ACTION_RESTRICTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ActionRestricted")) );
          out.write("\";\r\n");
          out.write("\r\nvar INVALID_QUOTA=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.QuotaInvalid")) );
          out.write("\";\r\n\r\nvar WEEKLY_WEEK_OF_DAY_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.WeeklyWeekOfDayNotSelected")) );
          out.write("\";\r\nvar MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.MonthlyDayOfMonthNotSelected")) );
          out.write("\";\r\nvar MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.MonthlyDayOfWeekNotSelected")) );
          out.write("\";\r\nvar MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.MonthlyWeekOfMonthNotSelected")) );
          out.write("\";\r\nvar QUARTERLY_MONTH_ROLE_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyMonthRoleNotSelected")) );
          out.write("\";\r\nvar QUARTERLY_DAY_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyDayOfMonthNotSelected")) );
          out.write("\";\r\nvar QUARTERLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyWeekOfMonthNotSelected")) );
          out.write("\";\r\nvar QUARTERLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyDayOfWeekNotSelected")) );
          out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.YearlyMonthOfYearNotSelected")) );
          out.write("\";\r\nvar YEARLY_DAY_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.YearlyDayOfMonthNotSelected")) );
          out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.YearlyMonthOfYearNotSelected")) );
          out.write("\";\r\nvar YEARLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.YearlyWeekOfMonthNotSelected")) );
          out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.YearlyDayOfWeekNotSelected")) );
          out.write("\";\r\nvar YEARLY_WEEK_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.YearlyWeekOfYearNotSelected")) );
          out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.YearlyDayOfWeekNotSelected")) );
          out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeMonthOfYearNotSelected")) );
          out.write("\";\r\nvar CUSTOMIZE_DAY_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfMonthNotSelected")) );
          out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeMonthOfYearNotSelected")) );
          out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeWeekOfMonthNotSelected")) );
          out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfWeekNotSelected")) );
          out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeWeekOfYearNotSelected")) );
          out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfWeekNotSelected")) );
          out.write("\";\r\n\r\n\r\nvar SCHEDULER_WEEKLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.WeeklyDayOfWeekNotSelect")) );
          out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.MonthlyDayOfMonthNotSelect")) );
          out.write("\";\r\nvar SCHEDULER_MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.MonthlyWeekOfMonthNotSelect")) );
          out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.MonthlyDayOfWeekNotSelect")) );
          out.write("\";\r\nvar SCHEDULER_CUSTOM_DAY_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.CustomDayNotSelect")) );
          out.write("\";\r\nvar SCHEDULER_CUSTOM_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.CustomMonthNotSelect")) );
          out.write("\";\r\nvar SCHEDULER_CUSTOM_YEAR_IS_EMPTY=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.CustomYearIsEmpty")) );
          out.write("\";\r\nvar SCHEDULER_TIME_STOP_HOUR=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.TimeStopHour")) );
          out.write("\";\r\n\r\nvar PATTERN_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.filter.PatternIsEmpty")) );
          out.write("\"\r\nvar CHECKBOX_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.filter.CheckboxIsEmpty")) );
          out.write("\"\r\nvar NAME_FILED_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.filter.NameFieldIsEmpty")) );
          out.write("\"\r\n\r\nvar COMPANY_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.contact.CompanyIsEmpty")) );
          out.write("\"\r\nvar NAME_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.contact.NameIsEmpty")) );
          out.write("\"\r\nvar EMAIL_INVALID = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.contact.EmailIsInvalid")) );
          out.write("\"\r\nvar EMAIL_INVALID_CHAR = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.contact.EmailCharInvalid")) );
          out.write("\"\r\nvar PHONE_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.contact.PhoneIsEmpty")) );
          out.write("\"\r\n\r\nvar STARTS_WITH_DOT=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.LoginNameStartsWithDot")) );
          out.write("\"; \r\nvar ENDS_WITH_DOT=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.LoginNameEndsWithDot")) );
          out.write("\"; \r\n\r\nvar SHORT_PASSWORD=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ShortPassword")) );
          out.write("\"; \r\n\r\nvar EMPTY_AD_NAME = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyAdName")) );
          out.write("\";\r\n\r\nvar RDR_REMINDER = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RdrReminder")) );
          out.write("\";\r\n\r\nvar DELETE_USER_GROUP=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.DeleteUserGroup")) );
          out.write("\"; \r\n\r\nvar INVALID_MAX_PERCENTAGE=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.SharePercentageInvalid")) );
          out.write("\"; \r\n\r\nvar INVALID_SHARE_QUOTA=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ShareQuotaInvalid")) );
          out.write("\"; \r\n\r\nvar EMPTY_GROUP_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUserGroupName")) );
          out.write("\";\r\n\r\nvar NO_POLICY_GROUP=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoPolicyGroupIsSelected")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar REMOVE_POLICY_CONTROL=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RemovePolicyControl")) );
          out.write(" \"; \r\n\r\nvar REMOVE_USER_GROUP=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RemoveUserGroup")) );
          out.write(" \";\r\n\r\n");
          out.write("\r\nvar DELETE_POLICY_GROUP=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemovePolicyGroup")) );
          out.write("\";\r\nvar DELETE_SYS_USER_POLICY_GROUP=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemoveSysUserPolicyGroup")) );
          out.write("\";\r\n");
          out.write("\r\n\r\n");
          // The opening quote here is followed by a space, so this script value starts with a
          // space before the message text.
          out.write("\r\nvar NO_SELECTED_BACKUP_USER =\" ");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.system.systemUser.changeOwnership.NoBackupUserIsSelected")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVAILD_ZIP_FILE_NAME = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.system.systemUser.addSystemUser.InvalidFileName")) );
          out.write("\";\r\n\r\nvar EMPTY_ZIP_FILE = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.system.systemUser.addSystemUser.EmptyFile")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar LEADING_WHITESPACE = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.system.user.addUser.jsp.LeadingWhiteSpace")) );
          out.write("\";\r\n\r\nvar TRAILING_WHITESPACE = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.system.user.addUser.jsp.TrailingWhiteSpace")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar DELETE_FILTER=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemoveFilter")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_HOSTNAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyHostName")) );
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar ENABLE_CDP_CONTROL_WARNING=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EnableCdpControlWarning")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar REPORT_SENDER_CLIENT_TYPE_WARNING =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ReportSenderClientTypeWarning")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar IN_FILE_DELTA_TYPE_OF_SUNDAY_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.SundayIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MONDAY_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.MondayIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_TUEDAY_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.TuedayIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_WEDNESDAY_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.WednesdayIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_THURSDAY_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.ThursdayIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FRIDAY_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.FridayIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SATURDAY_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.SaturdayIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JANUARY_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.JanuaryIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FEBRUARY_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.FebruaryIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MARCH_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.MarchIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_APRIL_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.AprilIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MAY_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.MayIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JUNE_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.JuneIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JULY_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.JulyIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_AUGUST_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.AugustIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SEPTEMBER_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.SeptemberIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_OCTOBER_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.OctoberIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_NOVEMBER_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.NovemberIsEmpty")) );
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_DECEMBER_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.DecemberIsEmpty")) );
          out.write("\"\r\n\r\nvar DAY_FILED_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.DayFieldIsEmpty")) );
          out.write("\"\r\n\r\nvar YEARLY_VARIATION_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.YearlyVariationIsEmpty")) );
          out.write('"');
          out.write('\r');
          out.write('\n');
          out.write("\r\nvar REMOVE_RENTION_POLICY_CONFIRMATION = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RetentionPolicy.ConfirmRemove")) );
          out.write("\"\r\n\r\nvar BACKUP_SET_RETENTION_POLICY_WARNING = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.RetentionPolicyWarning")) );
          out.write("\"\r\n\r\n");
          out.write("\r\nvar EMPTY_USER_GROUP_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.UserGroup.EmptyName")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_POLICY_GROUP_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.PolicyGroup.EmptyName")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_BACKUP_SET_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyBackupSetName")) );
          out.write("\";\r\n\r\nvar INVALID_IP=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidIP")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVALID_DATE_FORMAT=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.Date.InvalidDateFormat")) );
          out.write("\";\r\nvar INVALID_DATE=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.Date.InvalidDate")) );
          out.write("\";\r\n\r\nvar INVALID_EXMAIL_QUOTA = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidExmailQuota")) );
          out.write("\";\r\nvar INVALID_MSVM_QUOTA = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMsVmQuota")) );
          out.write("\";\r\nvar INVALID_VMWARE_QUOTA = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidVMwareQuota")) );
          out.write("\";\r\nvar EMPTY_SEARCH_WORD = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptySearchWord")) );
          out.write("\"\r\nvar INVALID_SEARCH_WORD = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSearchWord")) );
          out.write("\"\r\nvar EMPTY_UPDATE_USER = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUpdateUser")) );
          out.write("\"\r\nvar REMOVE_BACKUP_SET=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RemoveBackupSet")) );
          out.write("\"; \r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          out.write("\r\nvar INVALID_EVENT_LOG_NAME = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.InvalidEventLogName.v611")) );
          out.write("\";\r\nvar EVENT_LOG_NAME_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EventLogNameCannotBeEmpty")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_PATH = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptyPath")) );
          out.write("\";\r\nvar CONFIG_RECOVERY_AUTO_MODE = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.ConfigurationRecovery.AutoMode")) );
          out.write("\";\r\nvar CONFIG_RECOVERY_MANUAL_MODE = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.ConfigurationRecovery.ManualMode")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar VAR_CANNOT_BE_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.ValCannotBeEmpty")) );
          out.write("\";\r\nvar DELTA_MERGE_CUSTOMIZE_RETENTION_POLICY_WARNING = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.DeltaMergeWithCustomizedPolicyWarning")) );
          out.write("\"\r\n\r\n");
          out.write("\r\nvar RDR_REMINDER_SUB_ADMIN = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RdrReminderSubAdmin")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar GIF_TYPE_MISMATCH = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "GLOBAL.Acb.AcbConfig.Advertisements.GifTypemismatch")) );
          out.write("\";\r\nvar SWF_TYPE_MISMATCH = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "GLOBAL.Acb.AcbConfig.Advertisements.SwfTypeMismatch")) );
          out.write("\"; \r\nvar CHANGE_HOSTNAME_WARNING = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.SystemUser.ChangeHostname")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar TRANSFEREE_CANNOT_BE_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.changeOwnership.TransfereeCannotBeEmpty")) );
          out.write("\";\r\nvar NO_USER_HAS_BEEN_SELECTED = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.changeOwnership.NoUserHasBeenSelected")) );
          out.write("\";\r\nvar THE_HOST_NAME_OF_TRANSFEREE_CANNOT_BE_EMPTY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.changeOwnership.TheHostNameOfTransfereeCannotBeEmpty")) );
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar INVALID_CHAR_EVENT_LOG_NAME = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.InvalidCharEventLogName")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_PROXY_HOST_OR_PORT = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptyProxyHostOrPort")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_LICENSEE_NAME = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.License.EmptyLicenseeName")) );
          out.write("\";\r\nvar EMPTY_LICENSEE_KEY = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.License.EmptyLicenseeKey")) );
          out.write("\";\r\nvar CHANGED_LICENSEE_SETTING_ALERT = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.License.ChangedLicenseeSettingAlert")) );
          out.write("\";\r\nvar EMPTY_SMTP_LOGIN_NAME = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptySMTPLoginName")) );
          out.write("\";\r\nvar EMPTY_SMTP_PWD = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptySmtpPwd")) );
          out.write("\";\r\nvar CHANGED_SMTP_SERVER_SETTING_ALERT = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.ChangedSmtpServerSettingAlert")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_RETENTION_NAME = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRetentionScheduleName")) );
          out.write("\"\r\n\r\n");
          out.write("\r\nvar INVALID_PROXY_PORT = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.InvalidProxyPort")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar ENCRYPTING_KEY_HAS_BEEN_MODIFIED = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.EncryptingKeyHasBeenModified")) );
          out.write("\";\r\n\r\nvar EMPTY_CONFIRM_PASSWORD = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyConfirmPassword")) );
          out.write("\";\r\nvar PASSWORDS_DO_NOT_MATCH = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.PasswordsDoNotMatch")) );
          out.write("\";\r\nvar CHANGE_DATE_FORMAT_REMINDER=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ChangeDateFormatReminder")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar MODULES_CHARGED = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ModulesCharged")) );
          out.write("\";\r\nvar PROCEED = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.Proceed")) );
          out.write("\";\r\nvar QUOTA = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ModuleQuota")) );
          // The message text emitted from this point onward comes after the closing HTML comment
          // marker. It is still inside the same script element.
          out.write("\"\r\n//-->\r\n\r\nvar NO_USER_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoUserMsg")) );
          out.write("\"\r\nvar NO_BSET_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoBSetMsg")) );
          out.write("\"\r\nvar NO_REP_BSET_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoRepBSetMsg")) );
          out.write("\"\r\nvar TRAF_LIMIT_NO_HOUR_MIN_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.TrafLimitNoHourMinMsg")) );
          out.write("\"\r\nvar NO_POOL_DEST_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoPoolDestMsg")) );
          out.write("\"\r\nvar SFTP_DIR_ERR_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.SftpDirErrMsg")) );
          out.write("\"\r\n\r\nvar EMPTY_RESTORE_PATH=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRestorePath")) );
          out.write("\";\r\n\r\nvar EMPTY_FROM=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyFrom")) );
          out.write("\";\r\nvar EMPTY_TO=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyTo")) );
          out.write("\";\r\n\r\nvar RECV_EMPTY_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyName")) );
          out.write("\";\r\nvar RECV_EMPTY_PWD=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyPassword")) );
          out.write("\";\r\nvar RECV_EMPTY_BIND_ADDR=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyBindAddr")) );
          out.write("\";\r\nvar RECV_INVALID_BIND_PORT=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RecvInvalidBindPort")) );
          out.write("\";\r\nvar RECV_EMPTY_HOST=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyHost")) );
          out.write("\";\r\nvar RECV_INVALID_PORT=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RecvInvalidPort")) );
          out.write("\";\r\nvar RECV_EMPTY_SYSUSR=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptySysUsr")) );
          out.write("\";\r\nvar RECV_EMPTY_SYSPWD=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptySysPwd")) );
          out.write("\";\r\nvar RECV_EMPTY_HOME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyHome")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_REPLICATION_FOLDER_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyReplicationFolderName")) );
          out.write("\";\r\nvar SELECT_SNMP_LEVEL=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.SelectSnmpLevel")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar NO_FILTER=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoFilter")) );
          out.write("\";\r\nvar NO_PATTERN=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoPattern")) );
          out.write("\";\r\nvar NO_SCHEDULE=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoSchedule")) );
          out.write("\";\r\nvar NO_DESTINATION=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoDestination")) );
          out.write("\";\r\nvar NO_ADVANCED_RETENTION_POLICY=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoAdvancedRetentionPolicy")) );
          out.write("\";\r\nvar NO_BANDWIDTH_CONTROL=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoBandwidthControl")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar NO_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoName")) );
          out.write("\";\r\nvar NO_PASSWORD=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoPassword")) );
          out.write("\";\r\nvar PASSWORDS_NOT_MATCH=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.PasswordsNotMatch")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVALID_TOLERANCE_PERIOD=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidTolerancePeriod")) );
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar RECV_INVALID_RESTORE_INTERVAL=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidRestorePointInterval")) );
          out.write("\"; \r\nvar RECV_RETENTION_CUSTOMIZATION_POLICY=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidRetentionCustomizationPolicy")) );
          out.write("\";\r\n\r\nvar EMPTY_SUBJECT=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.broadcast.EmptySubject")) );
          out.write("\"; \r\nvar EMPTY_MESSAGE=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.broadcast.EmptyMessage")) );
          out.write("\"; \r\nvar EMPTY_FROM_IP_ADDRESS=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.allowedIP.EmptyFromIpAddress")) );
          out.write("\"; \r\nvar EMPTY_TO_IP_ADDRESS=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.allowedIP.EmptyToIpAddress")) );
          out.write("\"; \r\nvar EMPTY_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyName")) );
          out.write("\"; \r\nvar EMPTY_EMAIL=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyEmail")) );
          out.write("\"; \r\nvar EMPTY_PATTERN=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyPattern")) );
          out.write("\"; \r\nvar EMPTY_HOST=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyHost")) );
          out.write("\"; \r\nvar EMPTY_PORT=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyPort")) );
          out.write("\"; \r\nvar EMPTY_USER_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUserName")) );
          out.write("\"; \r\nvar EMPTY_TOP_DIRECTORY=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.source.filter.EmptyTopDirectory")) );
          out.write("\"; \r\nvar EMPTY_WORKING_DIRECTORY=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.commandLineTool.EmptyWorkingDirectory")) );
          out.write("\"; \r\nvar EMPTY_COMMAND=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.commandLineTool.EmptyCommand")) );
          out.write("\"; \r\nvar EMPTY_LOCAL_PATH=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyLocalPath")) );
          out.write("\"; \r\nvar EMPTY_ACCESS_KEY=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyAccessKey")) );
          out.write("\"; \r\nvar EMPTY_ACCESS_KEY_ID=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyAccessKeyId")) );
          out.write("\"; \r\nvar EMPTY_SECRET_ACCESS_KEY=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptySecretAccessKey")) );
          out.write("\"; \r\nvar EMPTY_BUCKET_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyBucketName")) );
          out.write("\"; \r\nvar EMPTY_SECRET=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptySecret")) );
          out.write("\"; \r\nvar EMPTY_STORAGE_ACCOUNT_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyStorageAccountName")) );
          out.write("\"; \r\nvar EMPTY_API_KEY=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyApiKey")) );
          out.write("\"; \r\nvar EMPTY_ENCRYPTING_PWD=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.EmptyEncryptingPassword")) );
          out.write("\"; \r\nvar EMPTY_RETYPE_ENCRYPTING_PWD=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.EmptyRetypeEncryptingPassword")) );
          out.write("\"; \r\nvar EMPTY_TEMPORARY_DIRECTORY=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.others.EmptyTemporaryDirectory")) );
          out.write("\"; \r\nvar EMPTY_INVALID_LOGIN_ATTEMPTS=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.invalidLogin.EmptyInvalidLoginAttempts")) );
          out.write("\"; \r\nvar EMPTY_PERIOD=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.invalidLogin.EmptyPeriod")) );
          out.write("\"; \r\nvar EMPTY_MAX_BSET=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.maxBSet.EmptyMaxBSet")) );
          out.write("\"; \r\nvar EMPTY_MIN_LENGTH=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.password.EmptyMinLength")) );
          out.write("\"; \r\nvar EMPTY_SHARED_STORAGE_QUOTA=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.sharedQuota.EmptySharedStorageQuota")) );
          out.write("\"; \r\nvar EMPTY_MAX_PERCENTAGE_OF_SHARED_SIZE=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.sharedQuota.EmptyMaxPercentageOfSharedSize")) );
          out.write("\"; \r\nvar EMPTY_SSL_PORT=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.rdr.config.system.BackupServersView.EmptySslPort")) );
          out.write("\"; \r\nvar EMPTY_HTTP_PORT=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.rdr.config.system.BackupServersView.EmptyHttpPort")) );
          out.write("\";\r\nvar EMPTY_ADMINISTRATOR_HOSTNAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.system.config.jsp.RdrSetting.EmptyAdministratorHostname")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_RETYPE_PASSWORD=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRetypePassword")) );
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar MISMATCH_PASSWORD=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.MismatchPassword")) );
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar EMPTY_REPORT_SENDER_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyReportSenderName")) );
          out.write("\";\r\n\r\nvar EMPTY_REPORT_SENDER_EMAIL=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyReportSenderEmail")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar CONFIRM_DEL_ALL_SCH=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmDelAllSch")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_APP_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyApplicationName")) );
          out.write("\";\r\n\r\nvar EMPTY_CLIENT_ID=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyClientID")) );
          out.write("\";\r\n\r\nvar EMPTY_CLIENT_SECRET=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyClientSecret")) );
          out.write("\";\r\n\r\nvar EMPTY_REDIRECT_URI=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRedirectURI")) );
          out.write("\";\r\n\r\nvar EMPTY_APP_KEY=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyApplicationKey")) );
          out.write("\";\r\n\r\nvar EMPTY_APP_SECRET=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyApplicationSecret")) );
          out.write("\";\r\n\r\nvar LENGTH_MISMATCH_APP_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchApplicationName")) );
          out.write("\";\r\n\r\nvar INVALID_APP_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidApplicationName")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVALID_REPLICATION_FOLDER_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidReplicationFolderName")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVALID_SSL_PORT=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSslPort")) );
          out.write("\";\r\n\r\nvar INVALID_HTTP_PORT=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidHttpPort")) );
          out.write("\";\r\n\r\nvar INVALID_PORT=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidPort")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_FILE_SIZE=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyFileSize")) );
          out.write("\";\r\n\r\nvar INVALID_FILE_SIZE=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidFileSize")) );
          out.write("\";\r\n\r\nvar EMPTY_LAST_MODIFIED_PERIOD=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLastModifiedPeriod")) );
          out.write("\";\r\n\r\nvar INVALID_LAST_MODIFIED_PERIOD=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLastModifiedPeriod")) );
          out.write("\";\r\n\r\nvar EMPTY_CHECK_BOX_4_EXCLUDE_FILE=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyCheckBox4ExcludeFile")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar MISMATCH_ENCRYPTING_KEYS=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.others.encryption.MismatchEncryptingKeys")) );
          out.write("\";\r\nvar EMPTY_ENCRYPTING_KEY=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.others.encryption.EmptyEncryptingKey")) );
          out.write("\";\r\n");
          out.write("\r\nvar INVALID_ALIYUN_BUCKET_LENGTH=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidAliyunBucketLength")) );
          out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_CHAR=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidAliyunBucketChar")) );
          out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_START_CHAR=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidAliyunBucketStartChar")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_COMMON_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyCommonName")) );
          out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_UNIT=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOrganizationalUnit")) );
          out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOrganizationalName")) );
          out.write("\";\r\n\r\nvar EMPTY_LOCATION=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLocation")) );
          out.write("\";\r\n\r\nvar EMPTY_STATE=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyState")) );
          out.write("\";\r\n\r\nvar EMPTY_COUNTRY=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyCountry")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_MYCREDENTIALS_SPC=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMycredentialsSpc")) );
          out.write("\";\r\n\r\nvar EMPTY_MYPRIVATEKEY_PVK=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMyprivatekeyPvk")) );
          out.write("\";\r\n\r\nvar EMPTY_MYCERT_PFX=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMycertPfx")) );
          out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_PACKPAGE_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchSynologyPackageName")) );
          out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_PACKPAGE_NAME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSynologyPackageName")) );
          out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_APP_ID=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchSynologyAppID")) );
          out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_APP_ID=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSynologyAppID")) );
          out.write("\";\r\n\r\n");
          out.write("\r\n\r\nvar EMPTY_IP=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyIp")) );
          out.write("\"; \r\n\r\nvar EMPTY_MAX_CONNECTION=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMaxConnection")) );
          out.write("\"; \r\n\r\nvar EMPTY_CONNECTION_TIMEOUT =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyConnectionTimeout")) );
          out.write("\"; \r\n\r\nvar EMPTY_MAX_KEEP_ALIVE_REQUEST =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMaxKeepAliveRequest")) );
          out.write("\"; \r\n\r\nvar INVALID_MAX_CONNECTION=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMaxConnection")) );
          out.write("\"; \r\n\r\nvar INVALID_CONNECTION_TIMEOUT =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidConnectionTimeout")) );
          out.write("\"; \r\n\r\nvar INVALID_MAX_KEEP_ALIVE_REQUEST =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMaxKeepAliveRequest")) );
          out.write("\"; \r\n\r\nvar NO_SUBADMIN_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoSubAdminMsg")) );
          out.write("\"\r\n\r\n");
          out.write("\r\nvar LENGTH_MISMATCH_HOSTNAME_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchHostname")) );
          out.write("\"\r\n\r\nvar HOSTNAME_START_HYPHEN_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.HostnameStartHyphen")) );
          out.write("\"\r\n\r\nvar HOSTNAME_END_HYPHEN_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.HostnameEndHyphen")) );
          out.write("\"\r\n\r\nvar INVALID_HOSTNAME_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidHostname")) );
          out.write("\"\r\n\r\n");
          out.write("\r\nvar NO_USER_HOME_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoUserHomeMsg")) );
          out.write("\"\r\n\r\nvar INVALID_MAX_TRAN_RATE_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMaxTranRateMsg")) );
          out.write("\"\r\n\r\nvar MAX_TRAN_RATE_LESS_THAN_ZERO_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.MaxTranRateLessThanZeroMsg")) );
          out.write("\"\r\n\r\n");
          out.write("\r\nvar EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOnlyApplyToFilesSmallerThan")) );
          out.write("\";\r\nvar INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidOnlyApplyToFilesSmallerThan")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_XMX=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyXmx")) );
          out.write("\";\r\nvar EMPTY_XMS=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyXms")) );
          out.write("\";\r\nvar EMPTY_XSS=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyXss")) );
          out.write("\";\r\nvar INVALID_XMX=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidXmx")) );
          out.write("\";\r\nvar INVALID_XMS=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidXms")) );
          out.write("\";\r\nvar INVALID_XSS=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidXss")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar TWO_LETTERS_COUNTRY_CODE =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.CountryTwoLettersCountryCode")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar RESTART_SERVER_4_JAVA_OPTIONS =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.system.advanced.runtimeOptions.JavaOptions.RestartServer")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar NO_PERIOD_IN_HOSTNAME = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoPeriodInHostname")) );
          out.write("\"\r\n\r\n");
          out.write("\r\nvar TRAF_LIMIT_MAX_TRANSFER_LOW_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.TrafLimitMaxTransferLowMsg")) );
          out.write("\"\r\n\r\n");
          out.write("\r\nvar EMPTY_SSL_CERTIFICATE_NAME = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptySslCertificateName")) );
          out.write("\"\r\n\r\n");
          out.write("\r\nvar EMPTY_USER_HOME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUserHome")) );
          out.write("\";\r\nvar EMPTY_SYSTEM_HOME=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptySystemHome")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar NO_IP_ALLOWED_4_RESTORE=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoIPAllowedForRestore")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOnlyApplyInFileDeltaToFilesLargerThan")) );
          out.write("\";\r\nvar INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidOnlyApplyInFileDeltaToFilesLargerThan")) );
          out.write("\";\r\nvar EMPTY_NUMBER_OF_DELTAS_IS_OVER =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyNumberOfDeltasIsOver")) );
          out.write("\";\r\nvar INVALID_NUMBER_OF_DELTAS_IS_OVER =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidNumberOfDeltasIsOver")) );
          out.write("\";\r\nvar EMPTY_SIMPLE_RETENTION_POLICY =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptySimpleRetentionPolicy")) );
          out.write("\";\r\nvar INVALID_SIMPLE_RETENTION_POLICY =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSimpleRetentionPolicy")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar DUPLICATED_PREDEFINED_DESTINATION =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.DuplicatedPredefinedDestination")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_BSET_TYPE =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.policy.backupSetSettings.bsetType.error.EmptyBSetType")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar UPPER_BOUND_MISMATCH_HOSTNAME_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.UpperBoundMismatchHostname")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar CHANGED_SMTP_SERVER_ALERT =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.ChangedSmtpServerAlert")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_KEY =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyKey")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_SOCIAL_MEDIA_LINK =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptySocialMediaLink")) );
          out.write("\";\r\nvar EMPTY_HOST_LIMIT=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.sharedQuota.EmptyHostLimit")) );
          out.write("\"; \r\nvar INVALID_HOST_LIMIT=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.hostQuota.InvalidMaxHost")) );
          out.write("\"; \r\nvar INVALID_MSEX_MAILBOX_QUOTA=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.MsExMailboxQuotaInvalid")) );
          out.write("\"; \r\nvar INVALID_MSVM_QUOTA=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.MSVMQuotaInvalid")) );
          out.write("\"; \r\nvar INVALID_VMWARE_QUOTA=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.VMWareQuotaInvalid")) );
          out.write("\"; \r\nvar INVALID_MOBILE_QUOTA=\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.MobileQuotaInvalid")) );
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar NO_LANGUAGE = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.SelectAtLeaseLanguage")) );
          out.write("\";\r\nvar EMPTY_INSTALL_LOCATION = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyInstallLocation")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar BANDWIDTH_TIME_PERIOD_ALERT =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.BandwidthTimePeriodAlert")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_FILE =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.EmptyFile")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG =\"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.OnlyApplyToFilesSmallerThanGreaterThanZeroMsg")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar NO_SSL_CERT_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.js_variable.NoSSLCertMsg")) );
          out.write("\"\r\n\r\n");
          out.write("\r\nvar OUTDATED_INSTALLER_MSG = \"");
          out.print( StringUtil.escapeJsString(MessageBundle.getMessage(request, "jsp.system.download.OutdatedInstaller")) );
          // Closes the script element opened before the first variable. Every variable between the
          // two must stay a complete statement, or later ones will not be defined.
          out.write("\"\r\n\r\n</script>\r\n");
          out.write('\r');
          out.write('\n');
          out.write(" \r\n\r\n\r\n\r\n\r\n ");
          out.write("\r\n\r\n");
          
	// prevent from being cached
	response.addHeader("Pragma", "No-cache");
	response.addHeader("Cache-Control", "no-cache");
	// Expires is given as a non-date value. Clients treat such values as already expired.
	response.addHeader("Expires", "1");

	// The comparison ignores case, so "y" or "Y" suppresses the meta tags and shared assets. A
	// missing parameter or any other value keeps them.
	boolean jsp_common = "Y".equalsIgnoreCase(request.getParameter("NoHeader"));
	
          if(!jsp_common){
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The charset in this meta tag matches the UTF-8 content type set on the response.
          out.write("\r\n\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\r\n\t<meta http-equiv=\"Content-Language\" content=\"en\" /> \r\n\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\r\n\t");
	
          out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
          // The context path is evaluated per request, so the links still resolve when the
          // application is deployed under a different context root.
          out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (jakarta.servlet.jsp.PageContext)_jspx_page_context, null));
          out.write("/atl/std.css?s=");
          // The session id is appended as a query value. Browsers then fetch these files once per
          // session, instead of reusing a copy cached from another session.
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

	// Splits the request URI at its last slash and last dot. For
	// "/cbs/system/download/indexTab5.jsp", sPagePath is "/cbs/system/download" and sPageName is
	// "indexTab5".
	String requestUri = request.getRequestURI();
    int slashIndex = requestUri.lastIndexOf("/");
    int dotIndex = requestUri.lastIndexOf(".");
	String sPagePath = requestUri.substring(0, slashIndex);
	// A URI with no dot gives an empty page name. The existence checks below then look for
	// "/lib/.css" and "/lib/.js".
	String sPageName = (dotIndex==-1)?"":requestUri.substring(slashIndex + 1, dotIndex);
	
	// The real path is a file system directory. The existence checks below read the disk on every
	// request.
	String realPath = getServletContext().getRealPath("/lib");
    // page-specific js & css
    String filePath = realPath + "/" + sPageName + ".css";
	String filePath1 = realPath + "/" + sPageName + ".js";
	
	// strip the base context path from the page path
	String myContextPath = request.getContextPath();
	// Removes the context root so the stored path is relative to the application. For example,
	// "/cbs/system/download" with context "/cbs" becomes "/system/download". With an empty context
	// path, startsWith always matches and nothing is removed.
	if (sPagePath.startsWith(myContextPath))
	{
	    sPagePath = sPagePath.substring(myContextPath.length());
	}

	// Values already set by a page that forwarded to or included this one win. This page only
	// fills them in when they are absent.
	if (request.getAttribute("sPagePath") == null) 	request.setAttribute("sPagePath", sPagePath);
    if (request.getAttribute("sPageName") == null)  request.setAttribute("sPageName", sPageName);

          out.write("\t\t\r\n");
          // Page-specific files follow the same NoHeader rule as the shared assets above.
          if(!jsp_common){
          out.write("\t\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');

	// The stylesheet link is emitted only if "/lib/<page name>.css" exists on disk. Adding or
	// removing that file changes the page without any code change.
	if ((new File(filePath)).exists()) {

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

	// The same check as for the stylesheet, applied to "/lib/<page name>.js".
	if ((new File(filePath1)).exists()) {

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
          // These three files are linked on every request, including when NoHeader is set.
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
          out.write("\r\n</head>\r\n\r\n");
          // A true result means a nested tag asked to skip the rest of the page. The service
          // method returns at once, and nothing further, including the closing body text, is
          // written.
          if (_jspx_meth_nested_root_0(_jspx_th_html_html_0, _jspx_page_context))
            return;
          out.write("\r\n\r\n</body>\r\n");
          // Repeats the whole head and body only if the html tag asks for EVAL_BODY_AGAIN.
          // Otherwise the loop ends after one pass.
          int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // SKIP_PAGE from the end tag stops the page. The handler is still returned to its pool
      // before leaving.
      if (_jspx_th_html_html_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
        return;
      }
      _jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is the normal signal to stop output early. It is not treated as an error
      // and is neither reported nor rethrown.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A zero-size buffer has nothing to flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once committed, the output already sent cannot be withdrawn, so what is buffered is
            // flushed. Otherwise the partial page is discarded so the error output starts clean.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Without a page context, the failure happened before setup finished. It is wrapped and
        // rethrown to the container instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including early returns and errors. Without it, the page context and
      // its writer would not go back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Makes ShowDownloadIndexBean the nesting root for the tags inside it. It returns true when the
   * rest of the page must be skipped, and false to continue.
   */
  private boolean _jspx_meth_nested_root_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:root
    org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
    _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_root_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    _jspx_th_nested_root_0.setName("ShowDownloadIndexBean");
    int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
    if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // A result other than EVAL_BODY_INCLUDE means the tag wants its body buffered. Output is
      // redirected into a body content until the matching popBody.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nested_root_0.doInitBody();
      }
      do {
        out.write(' ');
        out.write('\r');
        out.write('\n');
        if (_jspx_meth_nested_property_0(_jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the enclosing writer. It must mirror the pushBody condition exactly, or later
      // output goes to the wrong writer.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    // The handler goes back to the pool on both outcomes. A handler that is not reused would be
    // lost from the pool.
    if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      return true;
    }
    _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    return false;
  }

  /**
   * Narrows the nesting scope to the "ubs" property. The iso and img properties in the tags below
   * are resolved against that object rather than the root bean.
   */
  private boolean _jspx_meth_nested_property_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:property
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_property_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_property_0.setProperty("ubs");
    int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
    if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // Uses the same body buffering rule as the root tag. A pushBody here must be undone by the
      // popBody after the loop.
      if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_property_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nested_property_0.doInitBody();
      }
      do {
        // This literal contains the opening body tag. It is written only while the ubs property
        // tag evaluates its body.
        out.write("\r\n\r\n<body>\r\n<div class=\"cbs-tab-header-base\"></div> \r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-page_header_container\">\r\n\t\t<h5>");
        // Each helper that returns true means SKIP_PAGE was requested. The method stops right away
        // and passes true up to the service method.
        if (_jspx_meth_bean_message_0(_jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("</h5>\r\n\t</div>\r\n    \r\n    <div class=\"cbs-main_container\">\r\n\t\t<table width=\"100%\" cellspacing=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td>");
        if (_jspx_meth_bean_message_1(_jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">&nbsp;</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">\r\n\t\t\t\t\t");
        // The equal and notEqual tags test the same property against the same value. For any given
        // iso value, exactly one of the two rows is written.
        if (_jspx_meth_nested_equal_0(_jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</div>\r\n\t\r\n    <div class=\"cbs-main_container\">\r\n\t\t<table width=\"100%\" cellspacing=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td>");
        if (_jspx_meth_bean_message_2(_jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_equal_1(_jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_property_0, _jspx_page_context))
          return true;
        // The Help button's click handler is empty, so pressing it does nothing.
        out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</div>    \r\n\t\r\n\t<div class=\"cbs-bottom_block\"></div>\r\n\t<div class=\"cbs-inner_footer system\">\r\n\t\t<div class=\"cbs-bottom-right\">\r\n\t\t\t\t<input class=\"cbs-button\" type=\"button\" name=\"Close\" value=\"Close\" onClick=\"javascript:window.close();\" />\r\n\t\t\t\t<input class=\"cbs-button\" type=\"button\" name=\"Help\" value=\"Help\" onClick=\"\" />\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n\r\n");
        int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    // The handler is returned to the pool whether or not the page continues.
    if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
      return true;
    }
    _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
    return false;
  }

  /**
   * Writes the localized text for "jsp.system.download.Description" into the page header. The
   * start tag result is not used, because this tag has no body.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_0.setKey("jsp.system.download.Description");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the label for the ISO row. The key is looked up in the Struts message resources, not
   * through MessageBundle as in the script block.
   */
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_1.setKey("jsp.system.download.ISO");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Renders the active ISO download link only when nested property iso equals "true". The
   * comparison is against the text "true", so any other value falls to the notEqual branch.
   */
  private boolean _jspx_meth_nested_equal_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_0.setProperty("iso");
    _jspx_th_nested_equal_0.setValue("true");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The link is the fixed path "/cbs/download/cbs-ubs.iso". It is not prefixed with the
        // request context path, so it assumes the application is mounted at "/cbs".
        out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"/cbs/download/cbs-ubs.iso\">");
        if (_jspx_meth_bean_message_3(_jspx_th_nested_equal_0, _jspx_page_context))
          return true;
        out.write("</a></div>\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
    return false;
  }

  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_3.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Renders the disabled ISO button when iso is anything other than "true". The anchor has an
   * empty href.
   */
  private boolean _jspx_meth_nested_notEqual_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_notEqual_0.setProperty("iso");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // An empty href resolves to the current page, so clicking the disabled button reloads this
        // page.
        out.write("\t\t\r\n\t\t\t\t\t<div class=\"cbs-download_button_disable\"><a href=\"\">");
        if (_jspx_meth_bean_message_4(_jspx_th_nested_notEqual_0, _jspx_page_context))
          return true;
        out.write("</a></div>\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_bean_message_4.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes the label for the IMG row, using the same message lookup as the ISO label.
   */
  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_message_2.setKey("jsp.system.download.IMG");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Renders the active IMG download link only when nested property img equals "true".
   */
  private boolean _jspx_meth_nested_equal_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_1.setProperty("img");
    _jspx_th_nested_equal_1.setValue("true");
    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
    if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The link is the fixed path "/cbs/download/cbs-ubs.img". Like the ISO link, it ignores
        // the request context path.
        out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"/cbs/download/cbs-ubs.img\">");
        if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_1, _jspx_page_context))
          return true;
        out.write("</a></div>\t\t\t\t\t\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
    return false;
  }

  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_5.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Renders the disabled IMG button when img is anything other than "true". Together with the
   * equal tag above, exactly one IMG row appears.
   */
  private boolean _jspx_meth_nested_notEqual_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_notEqual_1.setProperty("img");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\t\t\r\n\t\t\t\t\t<div class=\"cbs-download_button_disable\"><a href=\"\">");
        if (_jspx_meth_bean_message_6(_jspx_th_nested_notEqual_1, _jspx_page_context))
          return true;
        out.write("</a></div>\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Writes the "Download" label for the disabled IMG button. The key is the same one used by the
   * other three buttons.
   */
  private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_1);
    _jspx_th_bean_message_6.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }
}
