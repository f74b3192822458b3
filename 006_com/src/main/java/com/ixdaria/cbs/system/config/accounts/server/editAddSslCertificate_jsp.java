/*
 * Renders the page for the /system/config/accounts/server/EditAddSslCertificate form action as one
 * HTML document, written through a buffered JspWriter. _jspService first writes a script of
 * localized message variables, then no-cache headers, then shared style and script links, which
 * are skipped when NoHeader=Y. It then runs a Struts bean:define step that copies the bean named
 * EditAddSslCertificateBean into request scope as EditTabsBeanRoot. writeHtmlForm opens a Struts
 * form and includes /atl/editTabs.jsp inside it; that page runs on the same request and can read
 * the copy. A closing script defines three button handlers named after the RightBtn request
 * attribute, and tag handlers come from three pools built in _jspInit and released in _jspDestroy.
 */
package com.ixdaria.cbs.system.config.accounts.server;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.MessageBundle;

import java.io.File;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * HttpJspBase's service entry point calls _jspService for every request, and its init and destroy
 * call _jspInit and _jspDestroy. JspSourceDependent is the interface that exposes getDependants.
 * One servlet instance serves concurrent requests, so all per-request data lives in locals of
 * _jspService. The fields hold only the pools and factories built at init.
 */
public final class editAddSslCertificate_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * One JspFactory shared by all instances. _jspService uses it to get a PageContext for each
   * request and to release that context in its finally block, and _jspInit uses it to reach the
   * application's JSP context.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Path-to-Long map that the static block fills once and getDependants returns as is. Because it
   * is static, every instance of this class reports the same entries.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // HashMap rounds the requested capacity of 3 up to 4 buckets with load factor 0.75, which
    // gives a resize threshold of 3. The three puts below reach size 3, which does not exceed the
    // threshold, so the map is never rehashed.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(3);
    // Each key names a page whose content is merged into this servlet's output; the include.jsp
    // part sits in _jspService between its start and end markers. Nothing in this class reads the
    // Long values except getDependants, which returns the whole map.
    _jspx_dependants.put("/atl/include.jsp", Long.valueOf(1429091382687L));
    _jspx_dependants.put("/jsp/js_variable.jsp", Long.valueOf(1463729077902L));
    _jspx_dependants.put("/include.jsp", Long.valueOf(1417082592825L));
  }

  /**
   * Pool for Struts HtmlTag handlers. A handler taken with get carries per-use state such as its
   * page context and parent, so it is set up again on each request. It is returned with reuse on
   * both the normal exit and the SKIP_PAGE exit.
   */
  private org.apache.jasper.runtime.TagHandlerPool htmlTagPool;
  /**
   * Pool for Struts DefineTag handlers. _jspService takes one, sets its id, name, scope and type
   * each time, and returns it with reuse before it either continues or leaves on SKIP_PAGE.
   */
  private org.apache.jasper.runtime.TagHandlerPool defineTagPool;
  /**
   * Pool for Struts FormTag handlers. Only writeHtmlForm uses it, and it too returns its handler
   * with reuse on both of its exits.
   */
  private org.apache.jasper.runtime.TagHandlerPool formTagPool;

  /**
   * EL expression factory of the web application, looked up once in _jspInit through the servlet
   * context.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Instance manager fetched in _jspInit from the servlet configuration and kept for the lifetime
   * of the instance.
   */
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself, not a copy, so a caller that changes it changes what every
   * instance of this class reports.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * HttpJspBase calls this from init, before any request reaches _jspService. All three pools must
   * exist by then, because _jspService and writeHtmlForm call get on them with no null check. A
   * request served without this step would fail with a NullPointerException.
   */
  public void _jspInit() {
    // Each call builds a separate pool from the same servlet configuration. A handler of one tag
    // class is therefore never handed out in place of another.
    htmlTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    formTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory comes from the JspApplicationContext of this servlet's
    // ServletContext, which one web application's pages share.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * HttpJspBase calls this from destroy when the container takes the servlet out of service.
   * Releasing the pools lets each pooled handler run its release step. The pools are not rebuilt
   * afterwards, and the container sends no further requests after destroy.
   */
  public void _jspDestroy() {
    htmlTagPool.release();
    defineTagPool.release();
    formTagPool.release();
  }

  /**
   * Serves one request in a single pass. Setup gets a PageContext and its writer. The body then
   * writes the page, from the doctype to the closing script, inside the Struts html tag. Any
   * Throwable other than SkipPageException goes to the page's error handling. The finally block
   * always releases the PageContext, including on the early returns taken when a tag asks to skip
   * the rest of the page.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // _jspx_out and _jspx_page_context start as null and are set only after getPageContext
    // succeeds. The catch block relies on this to tell whether any writer or context exists to
    // clean up.
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // This runs before getPageContext, so the content type and the UTF-8 charset are fixed
      // before the JspWriter writes through the response. The meta tag written later only repeats
      // the charset for the browser.
      response.setContentType("text/html; charset=utf-8");
      // The arguments, in order, are: no error page URL, a session is required, an 8192-character
      // buffer, and autoflush on. Because a session is required, session below is non-null and
      // session.getId() needs no check. With autoflush on, output beyond 8192 characters goes to
      // the client in pieces instead of raising a buffer overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // The alias that the catch block, the tag setters and writeHtmlForm all use to reach this
      // request's page context.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The id of this session is what gets appended as ?s= to most of the resource links written
      // below.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The catch block resets out to this saved value before it flushes or clears the buffer.
      _jspx_out = out;

      // The doctype and the line breaks after it are written before the Struts html tag starts, so
      // they come first in the response, ahead of the html element.
      out.write("<!DOCTYPE html>\r\n"); 
      out.write(" \r\n"); 
      out.write(" \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // The Struts HtmlTag is the outermost tag, so its parent is null. It is the parent given to
      // the define tag and to writeHtmlForm's form tag, and its start and end frame everything
      // written between them.
      org.apache.struts.taglib.html.HtmlTag htmlTag = (org.apache.struts.taglib.html.HtmlTag) htmlTagPool.get(org.apache.struts.taglib.html.HtmlTag.class);
      htmlTag.setPageContext(_jspx_page_context);
      htmlTag.setParent(null);
      int htmlTagEval = htmlTag.doStartTag();
      // When doStartTag returns SKIP_BODY, none of the head, message script, links, form or
      // closing script is written, and control goes straight to doEndTag.
      if (htmlTagEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN. For any other value the
        // loop breaks after one pass, so the page content is written once in the usual case.
        do {
          out.write(" \r\n<head> \r\n");
          out.write("\r\n\r\n\r\n\r\n ");
          // Opens the script of message variables. JavaScript reads the leading <!-- as a
          // single-line comment, so every declaration after it still runs. Each value is fetched
          // with MessageBundle.getMessage(request, key) on every request, passed through
          // StringUtil.escapeJavaScript, and printed between the double quotes of a string
          // literal. A new entry should keep that pairing, because print alone writes the message
          // into the literal unchanged.
          out.write("\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\r\nvar s1012=\"");
          // s1012, s1014, s1024 and every other variable in this block are global script
          // variables. The handlers at the end of the page and any later script in the document
          // read them by name, so renaming one here means renaming it wherever it is used.
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmDeleteFiles")));
          out.write("\"; \r\nvar s1014=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.PromptSelectCheckbox")));
          out.write("\"; \r\nvar s1024=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveUser")));
          // From here through CONFIRM_REMOVE, each closing literal starts with a space. So s1024,
          // CONFIRM_REMOVE_AD, CONFIRM_REMOVE_ADGROUP and CONFIRM_REMOVE each end with one space
          // after the message text, and script code that compares them exactly must allow for it.
          out.write(" \"; \r\nvar CONFIRM_REMOVE_AD=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveAdvertisement")));
          out.write(" \";\r\nvar CONFIRM_REMOVE_ADGROUP=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveAdgroup")));
          out.write(" \";\r\nvar CONFIRM_REMOVE=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "GLOBAL.Label.Remove")));
          // Everything inside this literal is copied into the script, including the // line. In
          // the browser that line is a JavaScript comment, not part of any value.
          out.write(" \";\r\n\r\n// Used on Registration page \r\nvar s2001=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLoginName")));
          out.write("\"; \r\nvar s2002=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidEmailAddress")));
          out.write("\"; \r\nvar EMPTY_LOGIN_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLoginName")));
          out.write("\";\r\n");
          // These single-character writes only add a line break to the script. They separate
          // declarations and change no value.
          out.write('\r');
          out.write('\n');
          out.write("\r\nvar INVALID_LOGIN_NAME=\"");
          // INVALID_LOGIN_NAME and s2001 are separate variables read from different keys, so
          // changing the message for one does not change the other.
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
          // Schedule validation messages. Several names in this group are declared twice with the
          // same key, for example YEARLY_MONTH_OF_YEAR_NOT_SELECTED and
          // CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED. A repeated var declaration only reassigns the
          // variable, so the second lookup writes the same text and scripts see the same value.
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
          // Second declaration of YEARLY_MONTH_OF_YEAR_NOT_SELECTED, from the same key as the
          // first. Scripts read this later assignment, which has the same text.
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
          // Messages for a separate scheduler form. Their keys sit under jsp.js_variable.scheduler
          // and end in NotSelect rather than NotSelected, so copy a key exactly as written when
          // adding one to this group.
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
          // PATTERN_EMPTY through PHONE_EMPTY end without semicolons. A line break and a new var
          // statement follow each value, so JavaScript's automatic semicolon insertion closes each
          // declaration.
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
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ShortPassword")));
          out.write("\"; \r\n\r\nvar EMPTY_AD_NAME = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyAdName")));
          out.write("\";\r\n\r\nvar RDR_REMINDER = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RdrReminder")));
          out.write("\";\r\n\r\nvar DELETE_USER_GROUP=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.DeleteUserGroup")));
          out.write("\"; \r\n\r\nvar INVALID_MAX_PERCENTAGE=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SharePercentageInvalid")));
          out.write("\"; \r\n\r\nvar INVALID_SHARE_QUOTA=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ShareQuotaInvalid")));
          out.write("\"; \r\n\r\nvar EMPTY_GROUP_NAME=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUserGroupName")));
          out.write("\";\r\n\r\nvar NO_POLICY_GROUP=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPolicyGroupIsSelected")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar REMOVE_POLICY_CONTROL=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemovePolicyControl")));
          // The literals closing REMOVE_POLICY_CONTROL and REMOVE_USER_GROUP both start with a
          // space, so both values end with one trailing space.
          out.write(" \"; \r\n\r\nvar REMOVE_USER_GROUP=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveUserGroup")));
          out.write(" \";\r\n\r\n");
          out.write("\r\nvar DELETE_POLICY_GROUP=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemovePolicyGroup")));
          out.write("\";\r\nvar DELETE_SYS_USER_POLICY_GROUP=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemoveSysUserPolicyGroup")));
          out.write("\";\r\n");
          out.write("\r\n\r\n");
          // This literal ends with a space before the message, so NO_SELECTED_BACKUP_USER starts
          // with one leading space.
          out.write("\r\nvar NO_SELECTED_BACKUP_USER =\" ");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.systemUser.changeOwnership.NoBackupUserIsSelected")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVAILD_ZIP_FILE_NAME = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.systemUser.addSystemUser.InvalidFileName")));
          out.write("\";\r\n\r\nvar EMPTY_ZIP_FILE = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.systemUser.addSystemUser.EmptyFile")));
          out.write("\";\r\n\r\n");
          // LEADING_WHITESPACE and TRAILING_WHITESPACE read keys from the add-user page's group.
          // Since the variables are global, any field check on this page can show them.
          out.write("\r\nvar LEADING_WHITESPACE = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.user.addUser.jsp.LeadingWhiteSpace")));
          out.write("\";\r\n\r\nvar TRAILING_WHITESPACE = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.user.addUser.jsp.TrailingWhiteSpace")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar DELETE_FILTER=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemoveFilter")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_HOSTNAME=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyHostName")));
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar ENABLE_CDP_CONTROL_WARNING=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EnableCdpControlWarning")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar REPORT_SENDER_CLIENT_TYPE_WARNING =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ReportSenderClientTypeWarning")));
          out.write("\";\r\n\r\n");
          // One message per weekday and one per month, each read from its own key under
          // jsp.js_variable.InFileDelta. Like the filter group, these statements end without
          // semicolons and rely on the line break after each one.
          out.write("\r\nvar IN_FILE_DELTA_TYPE_OF_SUNDAY_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.SundayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MONDAY_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.MondayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_TUEDAY_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.TuedayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_WEDNESDAY_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.WednesdayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_THURSDAY_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.ThursdayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FRIDAY_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.FridayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SATURDAY_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.SaturdayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JANUARY_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.JanuaryIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FEBRUARY_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.FebruaryIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MARCH_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.MarchIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_APRIL_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.AprilIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MAY_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.MayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JUNE_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.JuneIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JULY_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.JulyIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_AUGUST_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.AugustIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SEPTEMBER_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.SeptemberIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_OCTOBER_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.OctoberIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_NOVEMBER_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.NovemberIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_DECEMBER_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.DecemberIsEmpty")));
          out.write("\"\r\n\r\nvar DAY_FILED_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.DayFieldIsEmpty")));
          out.write("\"\r\n\r\nvar YEARLY_VARIATION_EMPTY = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.YearlyVariationIsEmpty")));
          // The single-character '"' closes the YEARLY_VARIATION_EMPTY literal. The CR LF that
          // follows ends the statement.
          out.write('"');
          out.write('\r');
          out.write('\n');
          out.write("\r\nvar REMOVE_RENTION_POLICY_CONFIRMATION = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RetentionPolicy.ConfirmRemove")));
          out.write("\"\r\n\r\nvar BACKUP_SET_RETENTION_POLICY_WARNING = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.RetentionPolicyWarning")));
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
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidIP")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVALID_DATE_FORMAT=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.Date.InvalidDateFormat")));
          out.write("\";\r\nvar INVALID_DATE=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.Date.InvalidDate")));
          out.write("\";\r\n\r\nvar INVALID_EXMAIL_QUOTA = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidExmailQuota")));
          // INVALID_MSVM_QUOTA and INVALID_VMWARE_QUOTA are assigned again further down, from the
          // keys MSVMQuotaInvalid and VMWareQuotaInvalid. A later var assignment replaces an
          // earlier one, so scripts on the page see those later messages. Changing the keys on
          // these two lines has no visible effect.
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
          // Four single-character writes add two blank lines between declaration groups. No value
          // depends on them.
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
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.ConfigurationRecovery.AutoMode")) );
          out.write("\";\r\nvar CONFIG_RECOVERY_MANUAL_MODE = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.ConfigurationRecovery.ManualMode")) );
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
          // GIF_TYPE_MISMATCH, SWF_TYPE_MISMATCH and CHANGE_HOSTNAME_WARNING read keys outside the
          // jsp.js_variable prefix. Each getMessage call is given the full key as a literal, so
          // the prefix is part of that literal.
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "GLOBAL.Acb.AcbConfig.Advertisements.GifTypemismatch")) );
          out.write("\";\r\nvar SWF_TYPE_MISMATCH = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "GLOBAL.Acb.AcbConfig.Advertisements.SwfTypeMismatch")) );
          out.write("\"; \r\nvar CHANGE_HOSTNAME_WARNING = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SystemUser.ChangeHostname")) );
          out.write("\";\r\n\r\n");
          out.write("\r\nvar TRANSFEREE_CANNOT_BE_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.changeOwnership.TransfereeCannotBeEmpty")) );
          out.write("\";\r\nvar NO_USER_HAS_BEEN_SELECTED = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.changeOwnership.NoUserHasBeenSelected")) );
          out.write("\";\r\nvar THE_HOST_NAME_OF_TRANSFEREE_CANNOT_BE_EMPTY = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.changeOwnership.TheHostNameOfTransfereeCannotBeEmpty")) );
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
          // MODULES_CHARGED, PROCEED and QUOTA close the first part of the script. QUOTA's literal
          // has no semicolon, and the line break that follows ends the statement.
          out.write("\r\nvar MODULES_CHARGED = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ModulesCharged")));
          out.write("\";\r\nvar PROCEED = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.Proceed")));
          out.write("\";\r\nvar QUOTA = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ModuleQuota")));
          // //--> is only a JavaScript line comment here and does not close the script. The
          // declarations after it, from NO_USER_MSG to OUTDATED_INSTALLER_MSG, still run in the
          // same script element.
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
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyReplicationFolderName")));
          out.write("\";\r\nvar SELECT_SNMP_LEVEL=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SelectSnmpLevel")));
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
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidTolerancePeriod")));
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar RECV_INVALID_RESTORE_INTERVAL=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidRestorePointInterval")));
          out.write("\"; \r\nvar RECV_RETENTION_CUSTOMIZATION_POLICY=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidRetentionCustomizationPolicy")));
          out.write("\";\r\n\r\nvar EMPTY_SUBJECT=\"");
          // From EMPTY_SUBJECT onward, several keys come from groups under jsp.obs and jsp.rdr.
          // They are looked up on every request like those above, so each entry added to this
          // block adds one lookup to every render of the page.
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.broadcast.EmptySubject")));
          out.write("\"; \r\nvar EMPTY_MESSAGE=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.broadcast.EmptyMessage")));
          out.write("\"; \r\nvar EMPTY_FROM_IP_ADDRESS=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.allowedIP.EmptyFromIpAddress")));
          out.write("\"; \r\nvar EMPTY_TO_IP_ADDRESS=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.allowedIP.EmptyToIpAddress")));
          out.write("\"; \r\nvar EMPTY_NAME=\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyName")));
          out.write("\"; \r\nvar EMPTY_EMAIL=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyEmail")));
          out.write("\"; \r\nvar EMPTY_PATTERN=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyPattern")));
          out.write("\"; \r\nvar EMPTY_HOST=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyHost")));
          out.write("\"; \r\nvar EMPTY_PORT=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyPort")));
          out.write("\"; \r\nvar EMPTY_USER_NAME=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUserName")));
          out.write("\"; \r\nvar EMPTY_TOP_DIRECTORY=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.source.filter.EmptyTopDirectory")));
          out.write("\"; \r\nvar EMPTY_WORKING_DIRECTORY=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.commandLineTool.EmptyWorkingDirectory")));
          out.write("\"; \r\nvar EMPTY_COMMAND=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.commandLineTool.EmptyCommand")));
          out.write("\"; \r\nvar EMPTY_LOCAL_PATH=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyLocalPath")));
          out.write("\"; \r\nvar EMPTY_ACCESS_KEY=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyAccessKey")));
          out.write("\"; \r\nvar EMPTY_ACCESS_KEY_ID=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyAccessKeyId")));
          out.write("\"; \r\nvar EMPTY_SECRET_ACCESS_KEY=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptySecretAccessKey")));
          out.write("\"; \r\nvar EMPTY_BUCKET_NAME=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyBucketName")));
          out.write("\"; \r\nvar EMPTY_SECRET=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptySecret")));
          out.write("\"; \r\nvar EMPTY_STORAGE_ACCOUNT_NAME=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyStorageAccountName")));
          out.write("\"; \r\nvar EMPTY_API_KEY=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyApiKey")));
          out.write("\"; \r\nvar EMPTY_ENCRYPTING_PWD=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.EmptyEncryptingPassword")));
          out.write("\"; \r\nvar EMPTY_RETYPE_ENCRYPTING_PWD=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.EmptyRetypeEncryptingPassword")));
          out.write("\"; \r\nvar EMPTY_TEMPORARY_DIRECTORY=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.others.EmptyTemporaryDirectory")));
          out.write("\"; \r\nvar EMPTY_INVALID_LOGIN_ATTEMPTS=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.invalidLogin.EmptyInvalidLoginAttempts")));
          out.write("\"; \r\nvar EMPTY_PERIOD=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.invalidLogin.EmptyPeriod")));
          out.write("\"; \r\nvar EMPTY_MAX_BSET=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.maxBSet.EmptyMaxBSet")));
          out.write("\"; \r\nvar EMPTY_MIN_LENGTH=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.password.EmptyMinLength")));
          out.write("\"; \r\nvar EMPTY_SHARED_STORAGE_QUOTA=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.sharedQuota.EmptySharedStorageQuota")));
          out.write("\"; \r\nvar EMPTY_MAX_PERCENTAGE_OF_SHARED_SIZE=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.sharedQuota.EmptyMaxPercentageOfSharedSize")));
          out.write("\"; \r\nvar EMPTY_SSL_PORT=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.rdr.config.system.BackupServersView.EmptySslPort")));
          out.write("\"; \r\nvar EMPTY_HTTP_PORT=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.rdr.config.system.BackupServersView.EmptyHttpPort")));
          out.write("\";\r\nvar EMPTY_ADMINISTRATOR_HOSTNAME=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.config.jsp.RdrSetting.EmptyAdministratorHostname")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_RETYPE_PASSWORD=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRetypePassword")));
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar MISMATCH_PASSWORD=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MismatchPassword")));
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar EMPTY_REPORT_SENDER_NAME=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyReportSenderName")));
          out.write("\";\r\n\r\nvar EMPTY_REPORT_SENDER_EMAIL=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyReportSenderEmail")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar CONFIRM_DEL_ALL_SCH=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmDelAllSch")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_APP_NAME=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyApplicationName")));
          out.write("\";\r\n\r\nvar EMPTY_CLIENT_ID=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyClientID")));
          out.write("\";\r\n\r\nvar EMPTY_CLIENT_SECRET=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyClientSecret")));
          out.write("\";\r\n\r\nvar EMPTY_REDIRECT_URI=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRedirectURI")));
          out.write("\";\r\n\r\nvar EMPTY_APP_KEY=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyApplicationKey")));
          out.write("\";\r\n\r\nvar EMPTY_APP_SECRET=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyApplicationSecret")));
          out.write("\";\r\n\r\nvar LENGTH_MISMATCH_APP_NAME=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchApplicationName")));
          out.write("\";\r\n\r\nvar INVALID_APP_NAME=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidApplicationName")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVALID_REPLICATION_FOLDER_NAME=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidReplicationFolderName")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVALID_SSL_PORT=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSslPort")));
          out.write("\";\r\n\r\nvar INVALID_HTTP_PORT=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidHttpPort")));
          out.write("\";\r\n\r\nvar INVALID_PORT=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidPort")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_FILE_SIZE=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyFileSize")));
          out.write("\";\r\n\r\nvar INVALID_FILE_SIZE=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidFileSize")));
          out.write("\";\r\n\r\nvar EMPTY_LAST_MODIFIED_PERIOD=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLastModifiedPeriod")));
          out.write("\";\r\n\r\nvar INVALID_LAST_MODIFIED_PERIOD=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLastModifiedPeriod")));
          out.write("\";\r\n\r\nvar EMPTY_CHECK_BOX_4_EXCLUDE_FILE=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyCheckBox4ExcludeFile")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar MISMATCH_ENCRYPTING_KEYS=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.others.encryption.MismatchEncryptingKeys")));
          out.write("\";\r\nvar EMPTY_ENCRYPTING_KEY=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.others.encryption.EmptyEncryptingKey")));
          out.write("\";\r\n");
          out.write("\r\nvar INVALID_ALIYUN_BUCKET_LENGTH=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidAliyunBucketLength")));
          out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_CHAR=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidAliyunBucketChar")));
          out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_START_CHAR=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidAliyunBucketStartChar")));
          out.write("\";\r\n\r\n");
          // Messages for the certificate subject fields: common name, organizational unit,
          // organizational name, location, state and country. Each reads its own key, so each can
          // be reworded without affecting the others.
          out.write("\r\nvar EMPTY_COMMON_NAME=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyCommonName")));
          out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_UNIT=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOrganizationalUnit")));
          out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_NAME=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOrganizationalName")));
          out.write("\";\r\n\r\nvar EMPTY_LOCATION=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLocation")));
          out.write("\";\r\n\r\nvar EMPTY_STATE=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyState")));
          out.write("\";\r\n\r\nvar EMPTY_COUNTRY=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyCountry")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_MYCREDENTIALS_SPC=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMycredentialsSpc")));
          out.write("\";\r\n\r\nvar EMPTY_MYPRIVATEKEY_PVK=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMyprivatekeyPvk")));
          out.write("\";\r\n\r\nvar EMPTY_MYCERT_PFX=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMycertPfx")));
          out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_PACKPAGE_NAME=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchSynologyPackageName")));
          out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_PACKPAGE_NAME=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSynologyPackageName")));
          out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_APP_ID=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchSynologyAppID")));
          out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_APP_ID=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSynologyAppID")));
          out.write("\";\r\n\r\n");
          out.write("\r\n\r\nvar EMPTY_IP=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyIp")));
          out.write("\"; \r\n\r\nvar EMPTY_MAX_CONNECTION=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMaxConnection")));
          out.write("\"; \r\n\r\nvar EMPTY_CONNECTION_TIMEOUT =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyConnectionTimeout")));
          out.write("\"; \r\n\r\nvar EMPTY_MAX_KEEP_ALIVE_REQUEST =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMaxKeepAliveRequest")));
          out.write("\"; \r\n\r\nvar INVALID_MAX_CONNECTION=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMaxConnection")));
          out.write("\"; \r\n\r\nvar INVALID_CONNECTION_TIMEOUT =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidConnectionTimeout")));
          out.write("\"; \r\n\r\nvar INVALID_MAX_KEEP_ALIVE_REQUEST =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMaxKeepAliveRequest")));
          // NO_SUBADMIN_MSG and the hostname messages that follow also end without semicolons, and
          // the line break after each closes the statement.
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
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoUserHomeMsg")));
          out.write("\"\r\n\r\nvar INVALID_MAX_TRAN_RATE_MSG = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMaxTranRateMsg")));
          out.write("\"\r\n\r\nvar MAX_TRAN_RATE_LESS_THAN_ZERO_MSG = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MaxTranRateLessThanZeroMsg")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOnlyApplyToFilesSmallerThan")));
          out.write("\";\r\nvar INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidOnlyApplyToFilesSmallerThan")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_XMX=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyXmx")));
          out.write("\";\r\nvar EMPTY_XMS=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyXms")));
          out.write("\";\r\nvar EMPTY_XSS=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyXss")));
          out.write("\";\r\nvar INVALID_XMX=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidXmx")));
          out.write("\";\r\nvar INVALID_XMS=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidXms")));
          out.write("\";\r\nvar INVALID_XSS=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidXss")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar TWO_LETTERS_COUNTRY_CODE =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CountryTwoLettersCountryCode")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar RESTART_SERVER_4_JAVA_OPTIONS =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.advanced.runtimeOptions.JavaOptions.RestartServer")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar NO_PERIOD_IN_HOSTNAME = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPeriodInHostname")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar TRAF_LIMIT_MAX_TRANSFER_LOW_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.TrafLimitMaxTransferLowMsg")));
          out.write("\"\r\n\r\n");
          // EMPTY_SSL_CERTIFICATE_NAME and NO_SSL_CERT_MSG, near the end of this script, hold the
          // certificate-specific messages. The first button handler at the bottom of the page
          // shows NO_SSL_CERT_MSG.
          out.write("\r\nvar EMPTY_SSL_CERTIFICATE_NAME = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySslCertificateName")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar EMPTY_USER_HOME=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUserHome")));
          out.write("\";\r\nvar EMPTY_SYSTEM_HOME=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySystemHome")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar NO_IP_ALLOWED_4_RESTORE=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoIPAllowedForRestore")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOnlyApplyInFileDeltaToFilesLargerThan")));
          out.write("\";\r\nvar INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidOnlyApplyInFileDeltaToFilesLargerThan")));
          out.write("\";\r\nvar EMPTY_NUMBER_OF_DELTAS_IS_OVER =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyNumberOfDeltasIsOver")));
          out.write("\";\r\nvar INVALID_NUMBER_OF_DELTAS_IS_OVER =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidNumberOfDeltasIsOver")));
          out.write("\";\r\nvar EMPTY_SIMPLE_RETENTION_POLICY =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySimpleRetentionPolicy")));
          out.write("\";\r\nvar INVALID_SIMPLE_RETENTION_POLICY =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSimpleRetentionPolicy")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar DUPLICATED_PREDEFINED_DESTINATION =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.DuplicatedPredefinedDestination")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_BSET_TYPE =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.backupSetSettings.bsetType.error.EmptyBSetType")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar UPPER_BOUND_MISMATCH_HOSTNAME_MSG = \"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.UpperBoundMismatchHostname")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar CHANGED_SMTP_SERVER_ALERT =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ChangedSmtpServerAlert")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_KEY =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyKey")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_SOCIAL_MEDIA_LINK =\"");
          out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySocialMediaLink")));
          out.write("\";\r\nvar EMPTY_HOST_LIMIT=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.sharedQuota.EmptyHostLimit")));
          out.write("\"; \r\nvar INVALID_HOST_LIMIT=\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.hostQuota.InvalidMaxHost")));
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
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SelectAtLeaseLanguage")));
          out.write("\";\r\nvar EMPTY_INSTALL_LOCATION = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyInstallLocation")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar BANDWIDTH_TIME_PERIOD_ALERT =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BandwidthTimePeriodAlert")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_FILE =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyFile")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG =\"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.OnlyApplyToFilesSmallerThanGreaterThanZeroMsg")));
          out.write("\";\r\n\r\n");
          // The first handler at the end of the page alerts this variable when no certificate
          // checkbox is checked. Removing or renaming it breaks that alert.
          out.write("\r\nvar NO_SSL_CERT_MSG = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoSSLCertMsg")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar OUTDATED_INSTALLER_MSG = \"");
          out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.download.OutdatedInstaller")));
          // </script> closes the message block. Every variable declared in it is global and stays
          // available to the button handlers written at the end of the page.
          out.write("\"\r\n\r\n</script>\r\n");
          out.write('\r');
          out.write('\n');
          out.write(" \r\n\r\n\r\n\r\n\r\n ");
          out.write("\r\n\r\n");
 //==== start include.jsp ====

	response.addHeader("Pragma", "No-cache");
	response.addHeader("Cache-Control", "no-cache");
	// "1" is not a valid HTTP date. HTTP caching rules treat an invalid Expires value as a time in
	// the past, so the response counts as stale at once.
	response.addHeader("Expires", "1");

	// NoHeader is read once here, and the resulting flag controls two separate blocks below.
	String _noheader = request.getParameter("NoHeader");
	// A Y in either case turns the header off. A missing parameter gives null, and
	// equalsIgnoreCase(null) returns false, so the header is written by default. For example,
	// ?NoHeader=y gives _header false, and no parameter gives true.
	boolean _header = !"Y".equalsIgnoreCase(_noheader);

 //==== end include.jsp ====
          if (_header) {
            // The meta, style and script links in this block are written only when _header is
            // true. The message script above and the three links just before </head> are written
            // either way.
            out.write('\r');
            out.write('\n');
            out.write('\t');
            // The viewport meta sets the page width to the device width, with initial and maximum
            // scale both fixed at 1.
            out.write("\r\n\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\r\n\t<meta http-equiv=\"Content-Language\" content=\"en\" /> \r\n\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\r\n\t");
            out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            // The EL expression gives the context path, written without escaping. For an
            // application at the server root it is an empty string, so the href becomes
            // /atl/std.css?s=...
            out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (javax.servlet.jsp.PageContext)_jspx_page_context, null,false));
            // Appending ?s= and the session id makes the URL differ between sessions. A browser
            // cache keyed on the full URL therefore fetches std.css once per session.
            out.write("/atl/std.css?s=");
            out.print(session.getId());
            out.write("\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (javax.servlet.jsp.PageContext)_jspx_page_context, null,false));
            // The jquery-ui style files carry no ?s= suffix. Their URLs are the same for every
            // session, so a browser cache can reuse them across sessions.
            out.write("/atl/jquery-ui-1.11.1.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (javax.servlet.jsp.PageContext)_jspx_page_context, null,false));
            out.write("/atl/jquery-ui-1.11.1.structure.min.css\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (javax.servlet.jsp.PageContext)_jspx_page_context, null,false));
            out.write("/atl/jquery-ui-1.11.1.theme.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (javax.servlet.jsp.PageContext)_jspx_page_context, null,false));
            out.write("/atl/jquery.treeview.css?s=");
            out.print(session.getId());
            out.write("\" />\t\r\n\t");
            out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (javax.servlet.jsp.PageContext)_jspx_page_context, null,false));
            out.write("/atl/dragtable-2.0.12.css\" />\r\n\t<script type=\"text/javascript\" src=\"");
            out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (javax.servlet.jsp.PageContext)_jspx_page_context, null,false));
            // jQuery is linked ahead of the cookie, treeview, jquery-ui, std and dragtable
            // scripts. Browsers run these script elements in document order, and the later ones
            // attach to the jQuery object, so this order must stay.
            out.write("/atl/jquery-1.7.1.min.js\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
            out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (javax.servlet.jsp.PageContext)_jspx_page_context, null,false));
            out.write("/atl/jquery.cookie.js?s=");
            out.print(session.getId());
            out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
            out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (javax.servlet.jsp.PageContext)_jspx_page_context, null,false));
            out.write("/atl/jquery.treeview.js?s=");
            out.print(session.getId());
            out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
            out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (javax.servlet.jsp.PageContext)_jspx_page_context, null,false));
            out.write("/atl/jquery-ui-1.11.1.min.js\"></script>\r\n\t");
            out.write("\r\n\t<script type=\"text/javascript\" src=\"");
            out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (javax.servlet.jsp.PageContext)_jspx_page_context, null,false));
            // std.js also carries the ?s= session suffix, so it is fetched again for each new
            // session.
            out.write("/atl/std.js?s=");
            out.print(session.getId());
            out.write("\"></script>\r\n\t");
            out.write("\r\n\t<script type=\"text/javascript\" src=\"");
            out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (javax.servlet.jsp.PageContext)_jspx_page_context, null,false));
            out.write("/atl/jquery.dragtable-2.0.12.js\"></script>\r\n");
          }
          out.write('\r');
          out.write('\n');

	// Works out the request's folder and base name from the URI. For example, for
	// /app/sys/Edit.jsp, _s is 8 (the last slash) and _e is 13 (the last dot).
	String _path = request.getRequestURI();
	int _s = _path.lastIndexOf("/");
	int _e = _path.lastIndexOf(".");

	// substring(0, _s) keeps everything before the last slash: for /app/sys/Edit.jsp that is
	// /app/sys.
	String _sPagePath = _path.substring(0, _s);
	// substring(_s+1, _e) takes the text between the last slash and the last dot: Edit. If the URI
	// has no dot at all, _e is -1 and the name is empty.
	String _sPageName = _e==-1 ? "" : _path.substring(_s+1, _e);

	// getRealPath maps the application's /lib to a directory on disk. The two paths built below
	// are checked for existence later, and only when the header is on.
	String _libPath = getServletContext().getRealPath("/lib");
	// With the name Edit, these become <lib dir>/Edit.css and <lib dir>/Edit.js. With an empty
	// name they become <lib dir>/.css and <lib dir>/.js.
	String _sPageResourceCssPath = _libPath+"/"+_sPageName+".css";
	String _sPageResourceJsPath = _libPath+"/"+_sPageName+".js";

	// The context path is stripped from the folder so that sPagePath is relative to the
	// application. With context /app, /app/sys becomes /sys. For an application at the server root
	// the context path is empty, startsWith returns true, and substring(0) leaves the folder
	// unchanged.
	String contextPath = request.getContextPath();
	if ( _sPagePath.startsWith(contextPath) ) {
		_sPagePath = _sPagePath.substring(contextPath.length());
	}

	// The attribute is set only when absent. A value placed on the request by anything that ran
	// earlier on the same request is kept and wins over the one computed here.
	if ( request.getAttribute("sPagePath")==null ) {
		request.setAttribute("sPagePath", _sPagePath);
	}

	// Same rule for sPageName: the first value set on the request is kept.
	if ( request.getAttribute("sPageName")==null ) {
		request.setAttribute("sPageName", _sPageName);
	}

	//----------------------------------
	// JSP specific resources
	//----------------------------------
          out.write("\t\t\r\n");
          // The page-specific style and script are considered only with the header on. With
          // NoHeader=Y, neither file is checked or linked.
          if (_header) {
            out.write("\t\r\n");
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
 // The file system is checked on every request, so adding or removing <lib dir>/<name>.css takes
 // effect without a restart. The link is written only when the file exists.
 if (new File(_sPageResourceCssPath).exists()) { 
            out.write("\r\n");
            out.write("\t\t<link rel=\"stylesheet\" href=\"");
            out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (javax.servlet.jsp.PageContext)_jspx_page_context, null,false));
            out.write("/lib/");
            // This is the same _sPageName used to build the disk path, so the link points at the
            // file whose existence was just checked, served from /lib under the context path.
            out.print(_sPageName);
            out.write(".css?s=");
            out.print(session.getId());
            out.write("\" type=\"text/css\" media=\"screen\" />\r\n");
            out.write("\t");
} 
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
 // Same per-request existence check for <lib dir>/<name>.js. The script link is written only when
 // that file is present.
 if (new File(_sPageResourceJsPath).exists()) { 
            out.write("\r\n");
            out.write("\t\t<script type=\"text/javascript\" src=\"");
            out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (javax.servlet.jsp.PageContext)_jspx_page_context, null,false));
            out.write("/lib/");
            out.print(_sPageName);
            out.write(".js?s=");
            out.print(session.getId());
            out.write("\"></script>\r\n");
            out.write("\t");
} 
            out.write('\r');
            out.write('\n');
          }
          // Unlike the links above, normalize.css, cbs.css and cbs.js are written whether or not
          // NoHeader=Y, so even a response without the header loads them.
          out.write('\r');
          out.write('\n');
          out.write("<link rel=\"stylesheet\" href=\"");
          out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (javax.servlet.jsp.PageContext)_jspx_page_context, null,false));
          out.write("/include/normalize.css?s=");
          out.print(session.getId());
          out.write("\">\r\n");
          out.write("<link rel=\"stylesheet\" href=\"");
          out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (javax.servlet.jsp.PageContext)_jspx_page_context, null,false));
          out.write("/include/cbs.css?s=");
          out.print(session.getId());
          out.write("\">\r\n");
          out.write("<script type=\"text/javascript\" src=\"");
          out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (javax.servlet.jsp.PageContext)_jspx_page_context, null,false));
          out.write("/include/cbs.js?s=");
          out.print(session.getId());
          out.write("\"></script>");
          // Closes the head and opens the page-content div. The bean step and the form follow
          // inside it.
          out.write("\r\n</head>\r\n<body>\r\n\t<div id=\"cbs-page-content\" style=\"display: inline\">\r\n\t\t");
          // Struts bean:define: looks up the bean named EditAddSslCertificateBean and stores it in
          // request scope under the id EditTabsBeanRoot, with the given type. Its parent is the
          // html tag, the same parent the form tag gets.
          org.apache.struts.taglib.bean.DefineTag defineTag = (org.apache.struts.taglib.bean.DefineTag) defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
          defineTag.setPageContext(_jspx_page_context);
          defineTag.setParent(htmlTag);
          defineTag.setId("EditTabsBeanRoot");
          defineTag.setName("EditAddSslCertificateBean");
          defineTag.setToScope("request");
          defineTag.setType("com.ixdaria.cbs.system.config.accounts.server.EditAddSslCertificateBean");
          // The result of doStartTag is not used, so no body content is evaluated for this tag.
          // The result of doEndTag decides whether the page continues.
          defineTag.doStartTag();
          // SKIP_PAGE ends the request here: the handler goes back to its pool and the method
          // returns, and the finally block still releases the page context. Nothing after this
          // point is written, including the form.
          if (defineTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            defineTagPool.reuse(defineTag);
            return;
          }
          defineTagPool.reuse(defineTag);
          // findAttribute searches page, request, session and application scope in that order. It
          // therefore finds the request-scope copy made by the define tag unless a page-scope
          // attribute has the same name. The cast throws ClassCastException for any other type,
          // while a missing attribute gives null, which casts without error.
          java.lang.Object _jspx_page_EditTabsBeanRoot = null;
          _jspx_page_EditTabsBeanRoot = (EditAddSslCertificateBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
          out.write("\r\n\t\t");
          // writeHtmlForm returns true only when the form tag's end asks to skip the page.
          // Returning here then skips the closing script and the html tag's end, while finally
          // still releases the page context.
          if (writeHtmlForm(htmlTag, _jspx_page_context))
            return;
          // Writes the end of the body and opens the handler script. Each handler name is the
          // RightBtn request attribute followed by 0, 1 or 2.
          out.write("\r\n\t<div>\r\n</body>\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");
          // If the attribute is absent, print writes the text null, which gives handler names
          // null0, null1 and null2. So RightBtn must be set on the request before this page runs.
          out.print(request.getAttribute("RightBtn"));
          // Handler 0 counts checked checkboxes whose name is not chk0. If only chk0 is checked,
          // size() is 0, NO_SSL_CERT_MSG is alerted and nothing is sent. With one other box
          // checked, size() is 1, and ajax is called with the button's form, the button's name and
          // the literal [Error].
          out.write("0(input) {\r\n\tif ($(\"[name!='chk0'][type=checkbox]:checked\").size() == 0) {\r\n\t\talert(NO_SSL_CERT_MSG);\r\n\t\treturn;\r\n\t}\r\n\tajax(input.form, input.name, \"");
          // A fixed literal printed into the script. It becomes the third argument of ajax in
          // handlers 0 and 1.
          out.print("[Error]");
          out.write("\", null);\r\n}\r\n\r\nfunction ");
          out.print(request.getAttribute("RightBtn"));
          // Handler 1 makes the same ajax call with no checkbox check, so it runs whatever is
          // selected.
          out.write("1(input) {\r\n\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null);\r\n}\r\n\r\nfunction ");
          out.print(request.getAttribute("RightBtn"));
          // Handler 2 calls openHelpWindowWithPost with three empty strings followed by a number.
          out.write("2(input) {\r\n\topenHelpWindowWithPost('");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          // The number comes from ordinal(). For an enum constant that is its zero-based position
          // in the declaration, so inserting or reordering constants ahead of this one changes the
          // value written here.
          out.print(com.ixdaria.cbs.help.IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_WEB_CONSOLE_CONNECTOR_EDIT_ADD_SSL_CERT.ordinal());
          out.write("');\r\n}\r\n//-->\r\n</script>\r\n");
          // Same loop rule as at the start: the html tag's body is written again only if
          // doAfterBody returns EVAL_BODY_AGAIN.
          int evalDoAfterBody = htmlTag.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // A SKIP_PAGE result from the end tag stops the page after the handler goes back to its
      // pool. On either path the handler is reused, and finally releases the page context.
      if (htmlTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        htmlTagPool.reuse(htmlTag);
        return;
      }
      htmlTagPool.reuse(htmlTag);
    } catch (java.lang.Throwable t) {
      // SkipPageException is how a tag stops the page normally, so it is swallowed without error
      // handling. Every other Throwable goes through the cleanup and error handling below.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // out is reset to the outermost writer saved at setup before the buffer is touched.
        out = _jspx_out;
        // A buffer size of zero means nothing is held back, so there is nothing to flush or clear.
        // This page asks for 8192 characters, so the inner branch runs.
        if (out != null && out.getBufferSize() != 0)
          try {
            // If the response is already committed, part of the page has reached the client and
            // cannot be taken back, so the rest of the buffer is flushed. Otherwise clearBuffer
            // drops the partial page so the error output starts clean.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, the Throwable goes to handlePageException, which applies the error
        // handling the container has for this page. If setup failed before a context existed, the
        // Throwable is wrapped in a ServletException and thrown.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the SKIP_PAGE returns and the error path, so the PageContext
      // from setup always goes back to the factory. It receives null when getPageContext itself
      // failed.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the Struts form inside the html tag passed as parentTag and fills the form's body by
   * including /atl/editTabs.jsp. Returns true when the form tag's end asks to skip the rest of the
   * page, which makes _jspService return at once; false lets the page continue with the closing
   * script. Anything the tags or the include throw propagates to _jspService's catch block.
   */
  private boolean writeHtmlForm(javax.servlet.jsp.tagext.JspTag parentTag, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // The request, response and writer are read back from the page context rather than passed in.
    // The writer is the page context's current out, the same one _jspService writes to.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  html:form
    org.apache.struts.taglib.html.FormTag formTag = (org.apache.struts.taglib.html.FormTag) formTagPool.get(org.apache.struts.taglib.html.FormTag.class);
    formTag.setPageContext(_jspx_page_context);
    // parentTag is declared as JspTag but cast to the classic Tag type. The caller passes the
    // HtmlTag, which is a Tag, so the cast holds.
    formTag.setParent((javax.servlet.jsp.tagext.Tag) parentTag);
    // The Struts form tag resolves this action path against the module's action mappings when it
    // starts, and the form it renders posts back to that action.
    formTag.setAction("/system/config/accounts/server/EditAddSslCertificate");
    // As with the html tag, SKIP_BODY here writes no form content, so editTabs.jsp is not
    // included.
    int formTagEval = formTag.doStartTag();
    if (formTagEval != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        // Includes the tab page with flush set to false, so the buffered output is not sent first
        // and headers can still change. The included page shares this request, so it can read
        // EditTabsBeanRoot as set by the define tag.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
        // The form body, and with it the include, is repeated only while doAfterBody returns
        // EVAL_BODY_AGAIN.
        int evalDoAfterBody = formTag.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // On SKIP_PAGE the handler goes back to its pool and true tells _jspService to stop. Otherwise
    // the handler is reused and false lets the page continue.
    if (formTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      formTagPool.reuse(formTag);
      return true;
    }
    formTagPool.reuse(formTag);
    return false;
  }
}
