/*
 * Serves a download page as HTML: a head holding a long script block of localized message strings
 * plus shared stylesheets and scripts, then a body with Windows and Linux rows whose download
 * buttons are live or disabled according to two flags read through a bean named
 * ShowDownloadIndexBean. _jspService writes the head itself and hands the body to a chain of
 * helper methods, one per tag. Each helper borrows a handler from a pool made in _jspInit, runs
 * the tag lifecycle and hands it back. A helper returns true when its tag or one inside it asks to
 * skip the rest of the page, and every caller then returns at once.
 */
package com.ixdaria.cbs.system.download;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.MessageBundle;

import java.io.File;

import jakarta.servlet.ServletException;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;

/**
 * HttpJspBase routes the container's lifecycle calls to _jspInit, _jspService and _jspDestroy, and
 * implementing JspSourceDependent exposes getDependants so the container can see which included
 * pages feed this one; final keeps any subclass from changing the rendering.
 */
public final class indexTab4_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * One factory shared by every instance: _jspService takes a page context from it for each
   * request and must give that context back through the same factory, and _jspInit uses it to
   * reach the JSP application context.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Keys are the three include paths this page was built from and values are the last-modified
   * times recorded for them; the static block fills it once with capacity 3 to match the entry
   * count, and nothing here changes it afterwards.
   */
  private static java.util.Map<String,Long> _jspx_dependants;

  static {
    _jspx_dependants = new java.util.HashMap<String,Long>(3);
    _jspx_dependants.put("/atl/include.jsp", Long.valueOf(1429091382687L));
    _jspx_dependants.put("/jsp/js_variable.jsp", Long.valueOf(1463729077902L));
    _jspx_dependants.put("/include.jsp", Long.valueOf(1417082592825L));
  }

  /**
   * Each pool holds reusable handlers for one tag and one attribute combination; get hands a
   * handler out and reuse takes it back, and because a handler may come back from an earlier
   * request, every helper sets page context, parent and all attributes after get and before
   * doStartTag.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fhtml_005ftag;
  /**
   * Pool for the nested root tag used with a name attribute; only _jspx_meth_nested_005froot_005f0
   * borrows from it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty;
  /**
   * Serves all seven message helpers, f0 through f6; they differ only in key and parent, so one
   * pool covers them, and each helper must set its own key again after borrowing.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey;
  /**
   * Serves both equality tests, the one on win and the one on unix, each of which sets property
   * and value after borrowing.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty;
  /**
   * Serves both inequality tests, the complements of the two equality tests above.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty;

  /**
   * Obtained once in _jspInit, from the JSP application context and from the servlet config
   * respectively.
   */
  private jakarta.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself, not a copy, so every caller and every instance sees the same
   * three entries.
   */
  public java.util.Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request, called by HttpJspBase from init; every pool the helpers
   * borrow from is created here, so a request served before this would find null pool fields and
   * fail on its first get.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fhtml_005ftag = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory comes from the JSP application context bound to this servlet's
    // ServletContext.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit, which gives the pooled handlers their release call;
   * the fields still point at the emptied pools afterwards, so the page must not serve requests
   * once this has run.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fhtml_005ftag.release();
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
    _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.release();
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.release();
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.release();
    _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.release();
  }

  /**
   * Writes the full response for one request in a fixed order: content type, page context, the
   * head with its message script and shared resources, the no-cache headers, the page path
   * attributes, optional per-page files, then the nested body helpers. All of it runs inside the
   * Struts html tag so its start and end output wraps the page, and the finally block returns the
   * page context on every exit.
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
      // Must come before any write: the response writer takes its character encoding from the
      // content type when it is first obtained, while the meta tags written later only repeat
      // utf-8 for the browser.
      response.setContentType("text/html; charset=utf-8");
      // Arguments are no error page URL, a required session, an 8192-character buffer and
      // automatic flushing. Requiring the session keeps getSession below non-null, which the s=
      // query strings on the resource links depend on; automatic flushing means the response
      // becomes committed as soon as more than one buffer's worth has been written.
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

    // The Struts html tag is the outermost tag, so its parent is null; everything written below
    // sits between its doStartTag and doEndTag, letting the tag supply the opening and closing
    // html element around the head and body.
    org.apache.struts.taglib.html.HtmlTag _jspx_th_html_005fhtml_005f0 = (org.apache.struts.taglib.html.HtmlTag) _005fjspx_005ftagPool_005fhtml_005ftag.get(org.apache.struts.taglib.html.HtmlTag.class);
    _jspx_th_html_005fhtml_005f0.setPageContext(_jspx_page_context);
    _jspx_th_html_005fhtml_005f0.setParent(null);
    int _jspx_eval_html_005fhtml_005f0 = _jspx_th_html_005fhtml_005f0.doStartTag();
    // SKIP_BODY would leave out the whole head and body; any other result writes the body straight
    // into out with no pushed body buffer, and the do-while repeats the body only while
    // doAfterBody answers EVAL_BODY_AGAIN.
    if (_jspx_eval_html_005fhtml_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // Opens the head element, which stays open until the shared include links near the end of
        // the service method have been written.
        out.write("\r\n\r\n<head>\r\n");
        out.write("\r\n\r\n\r\n\r\n ");
        // Each message below is written between double quotes inside a script block. Every value
        // therefore has to arrive as text that is valid inside a JavaScript string literal, and
        // each value passes through StringUtil.escapeJavaScript before it is printed.
        out.write("\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\r\nvar s1012=\"");
        // Keys are passed exactly as written, one lookup per line on every request, and the order
        // of these statements is the order of the script text the browser receives.
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ConfirmDeleteFiles")));
        out.write("\"; \r\nvar s1014=\"");
        // Each write ends the previous literal with its leading quote and ends itself with the
        // opening quote of the next declaration, so a message is added by copying one print line
        // together with the fragments around it; losing a quote on either side would leave the
        // rest of the script block inside an unterminated string.
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.PromptSelectCheckbox")));
        out.write("\"; \r\nvar s1024=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.RemoveUser"))); 
        out.write(" \"; \r\nvar CONFIRM_REMOVE_AD=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.RemoveAdvertisement")));
        out.write(" \";\r\nvar CONFIRM_REMOVE_ADGROUP=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.RemoveAdgroup")));
        out.write(" \";\r\nvar CONFIRM_REMOVE=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"GLOBAL.Label.Remove"))); 
        // The words after the double slash are JavaScript sent to the browser, not Java; that line
        // comment stops at the following line break, so the s2001 declaration on the next line
        // still runs.
        out.write(" \";\r\n\r\n// Used on Registration page \r\nvar s2001=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidLoginName")));
        out.write("\"; \r\nvar s2002=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidEmailAddress")));
        out.write("\"; \r\nvar EMPTY_LOGIN_NAME=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyLoginName")));
        out.write("\";\r\n");
        out.write('\r');
        out.write('\n');
        out.write("\r\nvar INVALID_LOGIN_NAME=\"");
        // Looks up a key ending in .v75, a separate entry from the
        // jsp.js_variable.InvalidLoginName key printed into s2001 above, so the two variables can
        // carry different wording.
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidLoginName.v75")));
        out.write("\";\r\nvar EMPTY_PASSWORD=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyPassword")));
        out.write("\"; \r\nvar CONFIRM_UNDELETE=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ConfirmUndelete")));
        out.write("\"; \r\nvar DELETE_BACKUP_SET=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.DeleteBackupSet")));
        out.write("\"; \r\nvar CONFIRM_RECALCULATE=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ConfirmRecalculate")));
        out.write("\";\r\nvar RESET_OFFLINE_INTERVAL_DAY=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ResetOfflineIntervalDay")));
        out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_DAY=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ResetOfflineNotifyDay")));
        out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_HOUR=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ResetOfflineNotifyHour")));
        out.write("\";\r\nvar ACTION_RESTRICTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ActionRestricted")));
        out.write("\";\r\n");
        out.write("\r\nvar INVALID_QUOTA=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.QuotaInvalid")));
        out.write("\";\r\n");
//  export vars for schedule 
        out.write("\r\nvar WEEKLY_WEEK_OF_DAY_NOT_SELECTED=\"");
        // Names in this block follow their keys: jsp.js_variable.MonthlyDayOfMonthNotSelected
        // becomes MONTHLY_DAY_OF_MONTH_NOT_SELECTED, one variable per frequency and field.
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.WeeklyWeekOfDayNotSelected"))); 
        out.write("\";\r\nvar MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.MonthlyDayOfMonthNotSelected")));
        out.write("\";\r\nvar MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.MonthlyDayOfWeekNotSelected")));
        out.write("\";\r\nvar MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.MonthlyWeekOfMonthNotSelected"))); 
        out.write("\";\r\nvar QUARTERLY_MONTH_ROLE_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.QuarterlyMonthRoleNotSelected")));
        out.write("\";\r\nvar QUARTERLY_DAY_OF_MONTH_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.QuarterlyDayOfMonthNotSelected")));
        out.write("\";\r\nvar QUARTERLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.QuarterlyWeekOfMonthNotSelected"))); 
        out.write("\";\r\nvar QUARTERLY_DAY_OF_WEEK_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.QuarterlyDayOfWeekNotSelected")));
        out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.YearlyMonthOfYearNotSelected")));
        out.write("\";\r\nvar YEARLY_DAY_OF_MONTH_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.YearlyDayOfMonthNotSelected")));
        out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.YearlyMonthOfYearNotSelected"))); 
        out.write("\";\r\nvar YEARLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.YearlyWeekOfMonthNotSelected")));
        out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.YearlyDayOfWeekNotSelected")));
        out.write("\";\r\nvar YEARLY_WEEK_OF_YEAR_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.YearlyWeekOfYearNotSelected"))); 
        out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.YearlyDayOfWeekNotSelected"))); 
        out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.CustomizeMonthOfYearNotSelected"))); 
        out.write("\";\r\nvar CUSTOMIZE_DAY_OF_MONTH_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.CustomizeDayOfMonthNotSelected"))); 
        out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.CustomizeMonthOfYearNotSelected"))); 
        out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_MONTH_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.CustomizeWeekOfMonthNotSelected"))); 
        out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.CustomizeDayOfWeekNotSelected"))); 
        out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_YEAR_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.CustomizeWeekOfYearNotSelected"))); 
        out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.CustomizeDayOfWeekNotSelected")));
        out.write("\";\r\n\r\n\r\nvar SCHEDULER_WEEKLY_DAY_OF_WEEK_NOT_SELECTED=\"");
        // The scheduler variables read keys under jsp.js_variable.scheduler that end in NotSelect,
        // separate entries from the NotSelected keys of the block above.
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.scheduler.WeeklyDayOfWeekNotSelect")));
        out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.scheduler.MonthlyDayOfMonthNotSelect")));
        out.write("\";\r\nvar SCHEDULER_MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.scheduler.MonthlyWeekOfMonthNotSelect"))); 
        out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.scheduler.MonthlyDayOfWeekNotSelect")));
        out.write("\";\r\nvar SCHEDULER_CUSTOM_DAY_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.scheduler.CustomDayNotSelect")));
        out.write("\";\r\nvar SCHEDULER_CUSTOM_MONTH_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.scheduler.CustomMonthNotSelect")));
        out.write("\";\r\nvar SCHEDULER_CUSTOM_YEAR_IS_EMPTY=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.scheduler.CustomYearIsEmpty"))); 
        out.write("\";\r\nvar SCHEDULER_TIME_STOP_HOUR=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.scheduler.TimeStopHour"))); 
        // From here several declarations end with a quote and a line break but no semicolon;
        // JavaScript's automatic semicolon insertion ends each statement at that break, so the
        // line break after a closing quote must stay wherever the semicolon is absent.
        out.write("\";\r\n\r\nvar PATTERN_EMPTY = \"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.filter.PatternIsEmpty")));
        out.write("\"\r\nvar CHECKBOX_EMPTY = \"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.filter.CheckboxIsEmpty")));
        out.write("\"\r\nvar NAME_FILED_EMPTY = \"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.filter.NameFieldIsEmpty"))); 
        out.write("\"\r\n\r\nvar COMPANY_EMPTY = \"");
        // Contact messages come from keys under jsp.js_variable.contact, and the variable names
        // drop that prefix, so NAME_EMPTY reads jsp.js_variable.contact.NameIsEmpty.
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.contact.CompanyIsEmpty"))); 
        out.write("\"\r\nvar NAME_EMPTY = \"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.contact.NameIsEmpty")));
        out.write("\"\r\nvar EMAIL_INVALID = \"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.contact.EmailIsInvalid")));
        out.write("\"\r\nvar EMAIL_INVALID_CHAR = \"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.contact.EmailCharInvalid")));
        out.write("\"\r\nvar PHONE_EMPTY = \"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.contact.PhoneIsEmpty")));
        out.write("\"\r\n\r\nvar STARTS_WITH_DOT=\"");
        // STARTS_WITH_DOT and ENDS_WITH_DOT read login-name keys from the same family as the
        // registration messages near the top of the block.
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.LoginNameStartsWithDot")));
        out.write("\"; \r\nvar ENDS_WITH_DOT=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.LoginNameEndsWithDot"))); 
        out.write("\"; \r\n");
        out.write("\r\nvar SHORT_PASSWORD=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ShortPassword")));
        out.write("\"; \r\n");
        out.write("\r\nvar EMPTY_AD_NAME = \"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyAdName")));
        out.write("\";\r\n");
        out.write("\r\nvar RDR_REMINDER = \"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.RdrReminder")));
        out.write("\";\r\n");
        out.write("\r\nvar DELETE_USER_GROUP=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.DeleteUserGroup")));
        out.write("\"; \r\n");
        out.write("\r\nvar INVALID_MAX_PERCENTAGE=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.SharePercentageInvalid")));
        out.write("\"; \r\n");
        out.write("\r\nvar INVALID_SHARE_QUOTA=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ShareQuotaInvalid")));
        out.write("\"; \r\n");
        out.write("\r\nvar EMPTY_GROUP_NAME=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyUserGroupName"))); 
        out.write("\";\r\n");
        out.write("\r\nvar NO_POLICY_GROUP=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.NoPolicyGroupIsSelected")));
        out.write("\";\r\n\r\n");
        out.write("\r\nvar REMOVE_POLICY_CONTROL=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.RemovePolicyControl")));
        out.write(" \"; \r\n");
        out.write("\r\nvar REMOVE_USER_GROUP=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.RemoveUserGroup")));
        out.write(" \";\r\n\r\n");
        out.write("\r\nvar DELETE_POLICY_GROUP=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ConfirmRemovePolicyGroup")));
        out.write("\";\r\nvar DELETE_SYS_USER_POLICY_GROUP=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ConfirmRemoveSysUserPolicyGroup")));
        out.write("\";\r\n");
        out.write("\r\n\r\n");
        out.write("\r\nvar NO_SELECTED_BACKUP_USER =\" ");
        // Keys are not limited to the jsp.js_variable prefix: this one and the zip-file messages
        // below come from the jsp.system.systemUser tree and go through the same escaping.
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.systemUser.changeOwnership.NoBackupUserIsSelected")));
        out.write("\";\r\n\r\n");
        out.write("\r\nvar INVAILD_ZIP_FILE_NAME = \"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.systemUser.addSystemUser.InvalidFileName"))); 
        out.write("\";\r\n\r\nvar EMPTY_ZIP_FILE = \"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.systemUser.addSystemUser.EmptyFile"))); 
        out.write("\";\r\n\r\n");
        out.write("\r\nvar LEADING_WHITESPACE = \"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.user.addUser.jsp.LeadingWhiteSpace")));
        out.write("\";\r\n");
        out.write("\r\nvar TRAILING_WHITESPACE = \"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.user.addUser.jsp.TrailingWhiteSpace")));
        out.write("\";\r\n\r\n");
        out.write("\r\nvar DELETE_FILTER=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ConfirmRemoveFilter")));
        out.write("\";\r\n\r\n");        
        out.write("\r\nvar EMPTY_HOSTNAME=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyHostName"))); 
        out.write("\"; \r\n\r\n");        
        out.write("\r\nvar ENABLE_CDP_CONTROL_WARNING=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EnableCdpControlWarning")));
        out.write("\";\r\n\r\n");        
        out.write("\r\nvar REPORT_SENDER_CLIENT_TYPE_WARNING =\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ReportSenderClientTypeWarning")));
        out.write("\";\r\n\r\n");        
        out.write("\r\nvar IN_FILE_DELTA_TYPE_OF_SUNDAY_EMPTY = \"");
        // Seven weekday messages and twelve month messages follow, nineteen declarations in all
        // before DAY_FILED_EMPTY, each reading its own InFileDelta key.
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
        // The closing quote, carriage return and line feed go out as single characters; with no
        // semicolon the declaration again relies on the line break to end it.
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
        out.write("\";\r\n");
        out.write("\r\nvar INVALID_IP=\"");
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
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.RemoveBackupSet"))); 
        out.write("\"; \r\n");
        out.write('\r');
        out.write('\n');
        out.write('\r');
        out.write('\n');
        out.write("\r\nvar INVALID_EVENT_LOG_NAME = \"");
        // The key ends in .v611 and is looked up exactly as written, suffix included;
        // INVALID_CHAR_EVENT_LOG_NAME further down reads a different key.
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

// Less indented, but still the same statement sequence inside the html tag's body loop, writing to
// the same out and into the same script element.
out.write("\r\nvar VAR_CANNOT_BE_EMPTY = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.ValCannotBeEmpty")));
out.write("\";\r\nvar DELTA_MERGE_CUSTOMIZE_RETENTION_POLICY_WARNING = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.DeltaMergeWithCustomizedPolicyWarning")));
out.write("\"\r\n\r\n");
out.write("\r\nvar RDR_REMINDER_SUB_ADMIN = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.RdrReminderSubAdmin")));
out.write("\";\r\n\r\n");
out.write("\r\nvar GIF_TYPE_MISMATCH = \"");
// Every name declared with var at the top level of this script becomes a property of the window,
// so these advertisement messages are visible to every script on the page, alongside all the
// others.
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"GLOBAL.Acb.AcbConfig.Advertisements.GifTypemismatch")));
out.write("\";\r\nvar SWF_TYPE_MISMATCH = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"GLOBAL.Acb.AcbConfig.Advertisements.SwfTypeMismatch")));
out.write("\"; \r\nvar CHANGE_HOSTNAME_WARNING = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.SystemUser.ChangeHostname")));
out.write("\";\r\n\r\n");
out.write("\r\nvar TRANSFEREE_CANNOT_BE_EMPTY = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.changeOwnership.TransfereeCannotBeEmpty")));
out.write("\";\r\nvar NO_USER_HAS_BEEN_SELECTED = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.changeOwnership.NoUserHasBeenSelected")));
out.write("\";\r\nvar THE_HOST_NAME_OF_TRANSFEREE_CANNOT_BE_EMPTY = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.changeOwnership.TheHostNameOfTransfereeCannotBeEmpty")));
out.write("\"; \r\n\r\n");


out.write("\r\nvar INVALID_CHAR_EVENT_LOG_NAME = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ServerConfig.InvalidCharEventLogName")));
out.write("\";\r\n\r\n");
out.write("\r\nvar EMPTY_PROXY_HOST_OR_PORT = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ServerConfig.EmptyProxyHostOrPort")));
out.write("\";\r\n\r\n");

out.write("\r\nvar EMPTY_LICENSEE_NAME = \"");
// Licensee and SMTP messages sit together here; each empty-field message is followed by the alert
// for a changed setting of the same kind.
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.License.EmptyLicenseeName")));
out.write("\";\r\nvar EMPTY_LICENSEE_KEY = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.License.EmptyLicenseeKey")));
out.write("\";\r\nvar CHANGED_LICENSEE_SETTING_ALERT = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.License.ChangedLicenseeSettingAlert")));
out.write("\";\r\nvar EMPTY_SMTP_LOGIN_NAME = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ServerConfig.EmptySMTPLoginName")));
out.write("\";\r\nvar EMPTY_SMTP_PWD = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ServerConfig.EmptySmtpPwd")));
out.write("\";\r\nvar CHANGED_SMTP_SERVER_SETTING_ALERT = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ServerConfig.ChangedSmtpServerSettingAlert")));
out.write("\";\r\n\r\n");


out.write("\r\nvar EMPTY_RETENTION_NAME = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyRetentionScheduleName")));
out.write('"');
out.write('\r');
out.write('\n');
out.write('\r');
out.write('\n');
out.write("\r\nvar INVALID_PROXY_PORT = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ServerConfig.InvalidProxyPort")));
out.write("\";\r\n\r\n");
out.write("\r\nvar ENCRYPTING_KEY_HAS_BEEN_MODIFIED = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.BackupSet.EncryptingKeyHasBeenModified")));
out.write("\";\r\n\r\nvar EMPTY_CONFIRM_PASSWORD = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyConfirmPassword")));
out.write("\";\r\nvar PASSWORDS_DO_NOT_MATCH = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.PasswordsDoNotMatch")));
out.write("\";\r\nvar CHANGE_DATE_FORMAT_REMINDER=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ChangeDateFormatReminder"))); 
out.write("\";\r\n\r\n");
out.write("\r\nvar MODULES_CHARGED = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ModulesCharged")));
out.write("\";\r\nvar PROCEED = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.Proceed")));
out.write("\";\r\nvar QUOTA = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ModuleQuota")));
out.write("\"\r\n");
// Ends the HTML comment marker opened right after the script tag; the declarations that follow are
// still inside the same script element, which closes only at the </script> written at the end of
// the block, so they run like the ones before.
out.write("//-->\r\n\r\n");
out.write("var NO_USER_MSG = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoUserMsg")));
out.write("\"\r\n");
out.write("var NO_BSET_MSG = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoBSetMsg")));
out.write("\"\r\n");
out.write("var NO_REP_BSET_MSG = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoRepBSetMsg")));
out.write("\"\r\n");
out.write("var TRAF_LIMIT_NO_HOUR_MIN_MSG = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.TrafLimitNoHourMinMsg")));
out.write("\"\r\n");
out.write("var NO_POOL_DEST_MSG = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPoolDestMsg")));
out.write("\"\r\n");
out.write("var SFTP_DIR_ERR_MSG = \"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SftpDirErrMsg")));
out.write("\"\r\n\r\n");
out.write("var EMPTY_RESTORE_PATH=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRestorePath")));
out.write("\";\r\n\r\n");
out.write("var EMPTY_FROM=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyFrom")));
out.write("\";\r\n");
out.write("var EMPTY_TO=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.EmptyTo")));
out.write("\";\r\n\r\n");
out.write("var RECV_EMPTY_NAME=\"");
// The RECV variables read keys starting with jsp.js_variable.Recv and keep their abbreviations, so
// RECV_EMPTY_PWD reads RecvEmptyPassword while RECV_EMPTY_SYSPWD reads RecvEmptySysPwd.
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.RecvEmptyName")));
out.write("\";\r\n");
out.write("var RECV_EMPTY_PWD=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.RecvEmptyPassword")));
out.write("\";\r\n");
out.write("var RECV_EMPTY_BIND_ADDR=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.RecvEmptyBindAddr")));
out.write("\";\r\n");
out.write("var RECV_INVALID_BIND_PORT=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.RecvInvalidBindPort")));
out.write("\";\r\n");
out.write("var RECV_EMPTY_HOST=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.RecvEmptyHost")));
out.write("\";\r\n");
out.write("var RECV_INVALID_PORT=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.RecvInvalidPort")));
out.write("\";\r\n");
out.write("var RECV_EMPTY_SYSUSR=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.RecvEmptySysUsr")));
out.write("\";\r\n");
out.write("var RECV_EMPTY_SYSPWD=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.RecvEmptySysPwd")));
out.write("\";\r\n");
out.write("var RECV_EMPTY_HOME=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.RecvEmptyHome"))); 
out.write("\";\r\n\r\n");

out.write("\r\nvar EMPTY_REPLICATION_FOLDER_NAME=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.EmptyReplicationFolderName")));
out.write("\";\r\n");
out.write("var SELECT_SNMP_LEVEL=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.SelectSnmpLevel")));
out.write("\";\r\n\r\n");


out.write("\r\nvar NO_FILTER=\"");
// Each NO_ variable in this group reads a key of the same name under jsp.js_variable, such as
// NO_FILTER from jsp.js_variable.NoFilter.
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.NoFilter")));
out.write("\";\r\n");
out.write("var NO_PATTERN=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.NoPattern")));
out.write("\";\r\n");
out.write("var NO_SCHEDULE=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.NoSchedule")));
out.write("\";\r\n");
out.write("var NO_DESTINATION=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.NoDestination")));
out.write("\";\r\n");
out.write("var NO_ADVANCED_RETENTION_POLICY=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.NoAdvancedRetentionPolicy")));
out.write("\";\r\n");
out.write("var NO_BANDWIDTH_CONTROL=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.NoBandwidthControl")));
out.write("\";\r\n\r\n");


out.write("\r\nvar NO_NAME=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.NoName")));
out.write("\";\r\n");
out.write("var NO_PASSWORD=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.NoPassword")));
out.write("\";\r\n");
out.write("var PASSWORDS_NOT_MATCH=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,  "jsp.js_variable.PasswordsNotMatch")));
out.write("\";\r\n\r\n");


out.write("\r\nvar INVALID_TOLERANCE_PERIOD=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidTolerancePeriod")));
out.write("\"; \r\n\r\n");


out.write("\r\nvar RECV_INVALID_RESTORE_INTERVAL=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidRestorePointInterval")));
out.write("\"; \r\n");


out.write("var RECV_RETENTION_CUSTOMIZATION_POLICY=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidRetentionCustomizationPolicy")));
out.write("\";\r\n\r\n");


out.write("var EMPTY_SUBJECT=\"");
// From here many keys come from the jsp.obs and jsp.rdr trees rather than jsp.js_variable, and the
// variable names keep only the last part of each key.
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.broadcast.EmptySubject")));
out.write("\"; \r\n");
out.write("var EMPTY_MESSAGE=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.broadcast.EmptyMessage")));
out.write("\"; \r\n");
out.write("var EMPTY_FROM_IP_ADDRESS=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.allowedIP.EmptyFromIpAddress")));
out.write("\"; \r\n");
out.write("var EMPTY_TO_IP_ADDRESS=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.allowedIP.EmptyToIpAddress")));
out.write("\"; \r\n");
out.write("var EMPTY_NAME=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyName"))); 
out.write("\"; \r\n");
out.write("var EMPTY_EMAIL=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyEmail")));
out.write("\"; \r\n");
out.write("var EMPTY_PATTERN=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyPattern")));
out.write("\"; \r\n");
out.write("var EMPTY_HOST=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyHost"))); 
out.write("\"; \r\n");
out.write("var EMPTY_PORT=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyPort")));
out.write("\"; \r\n");
out.write("var EMPTY_USER_NAME=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyUserName")));
out.write("\"; \r\n");
out.write("var EMPTY_TOP_DIRECTORY=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.source.filter.EmptyTopDirectory")));
out.write("\"; \r\n");
out.write("var EMPTY_WORKING_DIRECTORY=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.commandLineTool.EmptyWorkingDirectory")));
out.write("\"; \r\n");
out.write("var EMPTY_COMMAND=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.commandLineTool.EmptyCommand")));
out.write("\"; \r\n");
out.write("var EMPTY_LOCAL_PATH=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.destination.EmptyLocalPath")));
out.write("\"; \r\n");
out.write("var EMPTY_ACCESS_KEY=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.destination.EmptyAccessKey")));
out.write("\"; \r\n");
out.write("var EMPTY_ACCESS_KEY_ID=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.destination.EmptyAccessKeyId")));
out.write("\"; \r\n");
out.write("var EMPTY_SECRET_ACCESS_KEY=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.destination.EmptySecretAccessKey")));
out.write("\"; \r\n");
out.write("var EMPTY_BUCKET_NAME=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.destination.EmptyBucketName")));
out.write("\"; \r\n");
out.write("var EMPTY_SECRET=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.destination.EmptySecret")));
out.write("\"; \r\n");
out.write("var EMPTY_STORAGE_ACCOUNT_NAME=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.destination.EmptyStorageAccountName")));
out.write("\"; \r\n");
out.write("var EMPTY_API_KEY=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.destination.EmptyApiKey")));
out.write("\"; \r\n");
out.write("var EMPTY_ENCRYPTING_PWD=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.general.shadowProtect.EmptyEncryptingPassword")));
out.write("\"; \r\n");
out.write("var EMPTY_RETYPE_ENCRYPTING_PWD=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.general.shadowProtect.EmptyRetypeEncryptingPassword")));
out.write("\"; \r\n");
out.write("var EMPTY_TEMPORARY_DIRECTORY=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.others.EmptyTemporaryDirectory")));
out.write("\"; \r\n");
out.write("var EMPTY_INVALID_LOGIN_ATTEMPTS=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.policy.userSettings.invalidLogin.EmptyInvalidLoginAttempts")));
out.write("\"; \r\n");
out.write("var EMPTY_PERIOD=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.policy.userSettings.invalidLogin.EmptyPeriod")));
out.write("\"; \r\n");
out.write("var EMPTY_MAX_BSET=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.policy.userSettings.maxBSet.EmptyMaxBSet")));
out.write("\"; \r\n");
out.write("var EMPTY_MIN_LENGTH=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.policy.userSettings.password.EmptyMinLength")));
out.write("\"; \r\n");
out.write("var EMPTY_SHARED_STORAGE_QUOTA=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.policy.userSettings.sharedQuota.EmptySharedStorageQuota")));
out.write("\"; \r\n");
out.write("var EMPTY_MAX_PERCENTAGE_OF_SHARED_SIZE=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.policy.userSettings.sharedQuota.EmptyMaxPercentageOfSharedSize")));
out.write("\"; \r\n");
out.write("var EMPTY_SSL_PORT=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.rdr.config.system.BackupServersView.EmptySslPort")));
out.write("\"; \r\n");
out.write("var EMPTY_HTTP_PORT=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.rdr.config.system.BackupServersView.EmptyHttpPort"))); 
out.write("\";\r\nvar EMPTY_ADMINISTRATOR_HOSTNAME=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.system.config.jsp.RdrSetting.EmptyAdministratorHostname")));
out.write("\";\r\n\r\n");
out.write("\r\nvar EMPTY_RETYPE_PASSWORD=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyRetypePassword"))); 
out.write("\"; \r\n\r\n");
out.write("\r\nvar MISMATCH_PASSWORD=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.MismatchPassword"))); 
out.write("\"; \r\n\r\n");
out.write("\r\nvar EMPTY_REPORT_SENDER_NAME=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyReportSenderName")));
out.write("\";\r\n\r\nvar EMPTY_REPORT_SENDER_EMAIL=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyReportSenderEmail")));
out.write("\";\r\n\r\n");
out.write("\r\nvar CONFIRM_DEL_ALL_SCH=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.ConfirmDelAllSch")));
out.write("\";\r\n\r\n");
out.write("\r\nvar EMPTY_APP_NAME=\"");
// One empty-field message each for the application name, client ID, client secret, redirect URI,
// application key and application secret, then a length check and a content check on the name.
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyApplicationName")));
out.write("\";\r\n\r\nvar EMPTY_CLIENT_ID=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyClientID")));
out.write("\";\r\n\r\nvar EMPTY_CLIENT_SECRET=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyClientSecret")));
out.write("\";\r\n\r\nvar EMPTY_REDIRECT_URI=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyRedirectURI")));
out.write("\";\r\n\r\nvar EMPTY_APP_KEY=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyApplicationKey")));
out.write("\";\r\n\r\nvar EMPTY_APP_SECRET=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyApplicationSecret")));
out.write("\";\r\n\r\nvar LENGTH_MISMATCH_APP_NAME=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.LengthMismatchApplicationName")));
out.write("\";\r\n\r\nvar INVALID_APP_NAME=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidApplicationName")));
out.write("\";\r\n\r\n");
out.write("\r\nvar INVALID_REPLICATION_FOLDER_NAME=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidReplicationFolderName")));
out.write("\";\r\n\r\n");
out.write("\r\nvar INVALID_SSL_PORT=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidSslPort")));
out.write("\";\r\n\r\nvar INVALID_HTTP_PORT=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidHttpPort"))); 
out.write("\";\r\n\r\nvar INVALID_PORT=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidPort"))); 
out.write("\";\r\n\r\n");
out.write("\r\nvar EMPTY_FILE_SIZE=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyFileSize")));
out.write("\";\r\n\r\nvar INVALID_FILE_SIZE=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidFileSize")));
out.write("\";\r\n\r\nvar EMPTY_LAST_MODIFIED_PERIOD=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyLastModifiedPeriod")));
out.write("\";\r\n\r\nvar INVALID_LAST_MODIFIED_PERIOD=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidLastModifiedPeriod")));
out.write("\";\r\n\r\nvar EMPTY_CHECK_BOX_4_EXCLUDE_FILE=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyCheckBox4ExcludeFile")));
out.write("\";\r\n\r\n");
out.write("\r\nvar MISMATCH_ENCRYPTING_KEYS=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.others.encryption.MismatchEncryptingKeys")));
out.write("\";\r\nvar EMPTY_ENCRYPTING_KEY=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.access.user.backupSets.others.encryption.EmptyEncryptingKey")));
out.write("\";\r\n");
out.write("\r\nvar INVALID_ALIYUN_BUCKET_LENGTH=\"");
// Bucket name rules are split across three messages, for length, allowed characters and the first
// character, each in its own variable.
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidAliyunBucketLength")));
out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_CHAR=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidAliyunBucketChar")));
out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_START_CHAR=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidAliyunBucketStartChar")));
out.write("\";\r\n\r\n");
out.write("\r\nvar EMPTY_COMMON_NAME=\"");
// One empty-field message each for common name, organizational unit, organizational name,
// location, state and country; TWO_LETTERS_COUNTRY_CODE further down holds the separate message
// about the two-letter code.
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyCommonName")));
out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_UNIT=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyOrganizationalUnit")));
out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_NAME=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyOrganizationalName")));
out.write("\";\r\n\r\nvar EMPTY_LOCATION=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyLocation")));
out.write("\";\r\n\r\nvar EMPTY_STATE=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyState")));
out.write("\";\r\n\r\nvar EMPTY_COUNTRY=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyCountry")));
out.write("\";\r\n\r\n");
out.write("\r\nvar EMPTY_MYCREDENTIALS_SPC=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyMycredentialsSpc"))); 
out.write("\";\r\n\r\nvar EMPTY_MYPRIVATEKEY_PVK=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyMyprivatekeyPvk")));
out.write("\";\r\n\r\nvar EMPTY_MYCERT_PFX=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyMycertPfx")));
out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_PACKPAGE_NAME=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.LengthMismatchSynologyPackageName")));
out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_PACKPAGE_NAME=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidSynologyPackageName")));
out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_APP_ID=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.LengthMismatchSynologyAppID")));
out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_APP_ID=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidSynologyAppID")));
out.write("\";\r\n\r\n");
out.write("\r\n\r\nvar EMPTY_IP=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyIp"))); 
out.write("\"; \r\n\r\nvar EMPTY_MAX_CONNECTION=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyMaxConnection"))); 
out.write("\"; \r\n\r\nvar EMPTY_CONNECTION_TIMEOUT =\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyConnectionTimeout")));
out.write("\"; \r\n\r\nvar EMPTY_MAX_KEEP_ALIVE_REQUEST =\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyMaxKeepAliveRequest")));
out.write("\"; \r\n\r\nvar INVALID_MAX_CONNECTION=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidMaxConnection"))); 
out.write("\"; \r\n\r\nvar INVALID_CONNECTION_TIMEOUT =\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidConnectionTimeout")));
out.write("\"; \r\n\r\nvar INVALID_MAX_KEEP_ALIVE_REQUEST =\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidMaxKeepAliveRequest")));
out.write("\"; \r\n\r\n");
out.write("var NO_SUBADMIN_MSG = \"");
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
// Empty and invalid messages for the Xmx, Xms and Xss values, three of each, with the empty ones
// first.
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
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.CountryTwoLettersCountryCode")));
out.write("\";\r\n\r\n");
out.write("\r\nvar RESTART_SERVER_4_JAVA_OPTIONS =\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.system.advanced.runtimeOptions.JavaOptions.RestartServer")));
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
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyOnlyApplyInFileDeltaToFilesLargerThan")));
out.write("\";\r\nvar INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidOnlyApplyInFileDeltaToFilesLargerThan")));
out.write("\";\r\nvar EMPTY_NUMBER_OF_DELTAS_IS_OVER =\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptyNumberOfDeltasIsOver")));
out.write("\";\r\nvar INVALID_NUMBER_OF_DELTAS_IS_OVER =\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidNumberOfDeltasIsOver")));
out.write("\";\r\nvar EMPTY_SIMPLE_RETENTION_POLICY =\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.EmptySimpleRetentionPolicy")));
out.write("\";\r\nvar INVALID_SIMPLE_RETENTION_POLICY =\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.InvalidSimpleRetentionPolicy")));
out.write("\";\r\n\r\n");
out.write("\r\nvar DUPLICATED_PREDEFINED_DESTINATION =\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.DuplicatedPredefinedDestination")));
out.write("\";\r\n\r\n");
out.write("\r\nvar EMPTY_BSET_TYPE =\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.policy.backupSetSettings.bsetType.error.EmptyBSetType")));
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
// The host limit messages read two different policy keys, sharedQuota.EmptyHostLimit and
// hostQuota.InvalidMaxHost, one for the empty case and one for the invalid case.
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.policy.userSettings.sharedQuota.EmptyHostLimit")));
out.write("\"; \r\nvar INVALID_HOST_LIMIT=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.obs.policy.userSettings.hostQuota.InvalidMaxHost")));
out.write("\"; \r\nvar INVALID_MSEX_MAILBOX_QUOTA=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.MsExMailboxQuotaInvalid")));
out.write("\"; \r\nvar INVALID_MSVM_QUOTA=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.MSVMQuotaInvalid")));
out.write("\"; \r\nvar INVALID_VMWARE_QUOTA=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.VMWareQuotaInvalid")));
out.write("\"; \r\nvar INVALID_MOBILE_QUOTA=\"");
out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request,"jsp.js_variable.MobileQuotaInvalid")));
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
out.write("\r\nvar OUTDATED_INSTALLER_MSG = \"");
// The one message in the block whose key shares the jsp.system.download prefix used by the message
// tags in the body.
out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request ,"jsp.system.download.OutdatedInstaller")));
// The last literal ends without a semicolon right before </script>; the line break ends the
// statement and the script element closes here, so any new message belongs above this write.
out.write("\"\r\n\r\n</script>\r\n");
out.write('\r');
out.write('\n');
out.write(" \r\n\r\n\r\n\r\n\r\n ");
out.write("\r\n\r\n");

response.addHeader("Pragma", "No-cache");
response.addHeader("Cache-Control", "no-cache");
response.addHeader("Expires", "1");

// equalsIgnoreCase gives false for a null argument, so a request without NoHeader gets the full
// head; Y or y drops the meta tags, the shared library links and the per-page lib files, while
// normalize.css, cbs.css and cbs.js are written either way.
boolean blnNoHeader = "Y".equalsIgnoreCase(request.getParameter("NoHeader"));

if(!blnNoHeader) {
out.write('\r');
out.write('\n');
out.write('	');
// The meta tags repeat the utf-8 encoding and the content language for the browser and set the
// viewport to the device width at scale 1.
out.write("\r\n	<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\r\n	<meta http-equiv=\"Content-Language\" content=\"en\" /> \r\n	<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\r\n	");
out.write("\r\n	<link rel=\"stylesheet\" type=\"text/css\" href=\"");
// Evaluates the context path expression against this page context, giving the application's path
// prefix, for example /cbs, or an empty string at the root; every shared link in the head starts
// with it so it resolves wherever the application is deployed.
out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
out.write("/atl/std.css?");
// Appends s= and the session id as a query string, so the URL, and with it the browser's cache
// entry, changes from one session to the next while the file name stays the same; the versioned
// jQuery and jQuery UI links carry no such parameter.
out.write("s=" + session.getId());
out.write("\" />\r\n	<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
out.write("/atl/jquery-ui-1.11.1.min.css\" />	\r\n	<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
out.write("/atl/jquery-ui-1.11.1.structure.min.css\" />\r\n	<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
out.write("/atl/jquery-ui-1.11.1.theme.min.css\" />	\r\n	<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
out.write("/atl/jquery.treeview.css?");
out.write("s=" + session.getId());
out.write("\" />	\r\n	");
out.write("\r\n	<link rel=\"stylesheet\" type=\"text/css\" href=\"");
out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
out.write("/atl/dragtable-2.0.12.css\" />\r\n	<script type=\"text/javascript\" src=\"");
out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
// jQuery loads before jquery.cookie, jquery.treeview, jQuery UI and dragtable, which all extend
// it, so any further plugin has to be linked after this tag.
out.write("/atl/jquery-1.7.1.min.js\"></script>\r\n	<script type=\"text/javascript\" src=\"");
out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
out.write("/atl/jquery.cookie.js?");
out.write("s=" + session.getId());
out.write("\"></script>\r\n	<script type=\"text/javascript\" src=\"");
out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
out.write("/atl/jquery.treeview.js?");
out.write("s=" + session.getId());
out.write("\"></script>\r\n	<script type=\"text/javascript\" src=\"");
out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
out.write("/atl/jquery-ui-1.11.1.min.js\"></script>\r\n	");
out.write("\r\n	<script type=\"text/javascript\" src=\"");
out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
out.write("/atl/std.js?");
out.write("s=" + session.getId());
out.write("\"></script>\r\n	");
out.write("\r\n	<script type=\"text/javascript\" src=\"");
out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
out.write("/atl/jquery.dragtable-2.0.12.js\"></script>\r\n");
}
out.write('\r');
out.write('\n');

// generate the sPagePath and sPageName request attributes
String sReqURI = request.getRequestURI();
// lastIndexOf returns -1 when the character is absent; the period case below turns that into an
// empty page name.
int nLastSlash = sReqURI.lastIndexOf("/");
int nLastPeriod = sReqURI.lastIndexOf(".");
String sPagePath = sReqURI.substring(0, nLastSlash);
// Example: for a request URI of /cbs/system/download/indexTab4.jsp the last slash is at 20 and the
// last period at 30, so sPagePath is /cbs/system/download and sPageName is indexTab4; a URI with
// no period, such as /cbs/download, gives sPagePath /cbs and an empty page name.
String sPageName = nLastPeriod == -1 ? "" : sReqURI.substring(nLastSlash + 1, nLastPeriod);

// getRealPath maps /lib in the web application to a directory on disk; the servlet API allows it
// to return null when no such mapping exists, and the string concatenation below then turns that
// null into the text null.
String sLibPath = getServletContext().getRealPath("/lib");
// With sPageName indexTab4 these become indexTab4.css and indexTab4.js in the lib directory, and
// an empty name yields /.css and /.js there; they are disk paths used only for the existence
// checks below, while the links themselves go through the context path.
String sCSSLocation = sLibPath + "/" + sPageName + ".css";
String sJSLocation = sLibPath + "/" + sPageName + ".js";

String sContextPath = request.getContextPath();
// Strips the context path so the attribute is relative to the application: /cbs/system/download
// becomes /system/download under context /cbs; at the root context the prefix is empty, startsWith
// succeeds and substring(0) leaves the path as it was.
if(sPagePath.startsWith(sContextPath)) {
	sPagePath = sPagePath.substring(sContextPath.length());
}

// Each attribute is set only when absent, so a value already placed on the request earlier in its
// processing wins over the one computed here.
if(request.getAttribute("sPagePath") == null) request.setAttribute("sPagePath", sPagePath);
if(request.getAttribute("sPageName") == null) request.setAttribute("sPageName", sPageName);
out.write("		\r\n");

// The per-page lib files follow the same NoHeader switch as the shared libraries above.
if(!blnNoHeader) {
out.write("	\r\n	");
out.write('\r');
out.write('\n');
out.write('	');

	// The file is checked on disk for every request, and the stylesheet link is written only when
	// it exists; because the URL is built from the page name, a CSS file in /lib named after the
	// page is picked up without code changes.
	if(new File(sCSSLocation).exists()) {
	out.write("\r\n		<link rel=\"stylesheet\" href=\"");
out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
out.write("/lib/");
out.print( sPageName );
out.write(".css?");
out.write("s=" + session.getId());
out.write("\" type=\"text/css\" media=\"screen\" />\r\n	");

	}
	
out.write('\r');
out.write('\n');
out.write('	');
out.write('\r');
out.write('\n');
out.write('	');

	// Same rule for scripts: a .js file in /lib named after the page is linked only when present,
	// and it loads after std.js and the other shared scripts written above it.
	if(new File(sJSLocation).exists()) {
	out.write("\r\n		<script type=\"text/javascript\" src=\"");
out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
out.write("/lib/");
out.print( sPageName );
out.write(".js?");
out.write("s=" + session.getId());
out.write("\"></script>\r\n	");

	}

out.write('\r');
out.write('\n');
}
out.write('\r');
out.write('\n');
// Written whatever NoHeader says, so every variant of the page gets normalize.css, cbs.css and
// cbs.js, each with the session-based query string.
out.write("<link rel=\"stylesheet\" href=\"");
out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
out.write("/include/normalize.css?");
out.write("s=" + session.getId());
out.write("\">\r\n<link rel=\"stylesheet\" href=\"");
out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
out.write("/include/cbs.css?");
out.write("s=" + session.getId());
out.write("\">\r\n<script type=\"text/javascript\" src=\"");
out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
out.write("/include/cbs.js?");
out.write("s=" + session.getId());
out.write("\"></script>");
// Closes the head; the body element is opened later, inside the nested property helper.
out.write("\r\n</head>\r\n\r\n");
        // Renders the body through the nested root and property tags; true means a tag asked to
        // skip the rest of the page, so the service method returns at once and the finally block
        // still gives the page context back.
        if (_jspx_meth_nested_005froot_005f0(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
          return;
        // Closes the body element opened by the nested property helper, once per pass through the
        // html tag's body.
        out.write("\r\n\r\n</body>\r\n\r\n");
        // The html tag's doAfterBody decides whether the body is written again; anything other
        // than EVAL_BODY_AGAIN ends the loop after one pass.
        int evalDoAfterBody = _jspx_th_html_005fhtml_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // SKIP_PAGE from the outermost tag stops the page: the handler goes back to its pool and the
    // method returns; otherwise the handler is returned on the next line and the response ends
    // normally.
    if (_jspx_th_html_005fhtml_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fhtml_005ftag.reuse(_jspx_th_html_005fhtml_005f0);
      return;
    }
    _005fjspx_005ftagPool_005fhtml_005ftag.reuse(_jspx_th_html_005fhtml_005f0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is a quiet request to stop, so it skips error handling; any other
      // throwable, including one thrown from a helper method, counts as a page failure.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // Goes back to the top-level writer captured right after getPageContext.
        out = _jspx_out;
        // With a zero-size buffer nothing is held back. When the response is already committed,
        // part of the page has gone out and cannot be withdrawn, so what remains is flushed;
        // otherwise clearBuffer discards the half-written page so error output starts clean, and
        // an IOException here is swallowed so the original throwable is the one reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Once getPageContext has succeeded, handlePageException takes over, and with no error
        // page URL given it passes the failure on to the container; a failure before the context
        // existed is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after a skip-page result, so the page
      // context and its writer always go back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders the body inside a nested root tag named ShowDownloadIndexBean, which makes that bean
   * the base against which the nested properties inside it are resolved; returns true when this
   * tag or one inside it asks to skip the page, false after a normal end.
   */
  private boolean _jspx_meth_nested_005froot_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(org.apache.struts.taglib.nested.NestedRootTag.class);
    _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
    // The html tag becomes the parent, placing the nested tags in the same tag tree.
    _jspx_th_nested_005froot_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
    _jspx_th_nested_005froot_005f0.setName("ShowDownloadIndexBean");
    int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
    if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // EVAL_BODY_INCLUDE writes the body straight to the current writer; any other non-skip
      // result means the tag wants its body buffered, so a BodyContent is pushed, given to the tag
      // and initialised, and out points at it until popBody.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_005froot_005f0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nested_005froot_005f0.doInitBody();
      }
      do {
        out.write(' ');
        out.write('\r');
        out.write('\n');
        // The nested property helper writes the actual markup, and its true result is passed
        // straight up so the service method stops as well.
        if (_jspx_meth_nested_005fnest_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
        int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // popBody has to match the earlier pushBody exactly to restore the enclosing writer; it
      // repeats the start condition so the two never get out of step.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    // After the body, a SKIP_PAGE answer from doEndTag is reported upward as true, after the
    // handler has gone back to its pool.
    if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
    return false;
  }

  /**
   * Renders the page body inside a nested property tag for cbs, so the win and unix properties
   * tested inside it are read from the cbs property of the root bean; it writes the body element,
   * heading, Windows row, Linux row and footer, calling one helper for each inner tag.
   */
  private boolean _jspx_meth_nested_005fnest_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fnest_005f0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nested_005fnest_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnest_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fnest_005f0.setProperty("cbs");
    int _jspx_eval_nested_005fnest_005f0 = _jspx_th_nested_005fnest_005f0.doStartTag();
    // Uses the same start protocol as the root helper: buffer the body unless the tag asks for
    // EVAL_BODY_INCLUDE, skip it entirely on SKIP_BODY.
    if (_jspx_eval_nested_005fnest_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_nested_005fnest_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_005fnest_005f0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nested_005fnest_005f0.doInitBody();
      }
      do {
        // Opens the body element and the heading; the heading text comes from a Struts message
        // tag, not from MessageBundle, so it is resolved through the Struts message resources.
        out.write("\r\n\r\n<body>\r\n<div class=\"cbs-tab-header-base\"></div> \r\n<div class=\"cbs-tab-body\">\r\n	<div class=\"cbs-page_header_container\">\r\n		<h5>");
        if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fnest_005f0, _jspx_page_context))
          return true;
        // The icons and download links use fixed absolute paths under /cbs, not the context path
        // prefix that the head links use.
        out.write("</h5>\r\n	</div>\r\n    \r\n    <div class=\"cbs-main_container\">\r\n		<table width=\"100%\" cellspacing=\"0\">\r\n			<tr>\r\n				<td><img src=\"/cbs/images/ico_40_win.png\" align=\"absmiddle\" />");
        if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fnest_005f0, _jspx_page_context))
          return true;
        out.write("</td>\r\n				<td width=\"100\" align=\"right\">&nbsp;</td>\r\n				<td width=\"100\" align=\"right\">\r\n					");
        // The equality and inequality helpers test the same property against the same value, so
        // exactly one of them writes a button: the live link when win reads "true", the disabled
        // one otherwise.
        if (_jspx_meth_nested_005fequal_005f0(_jspx_th_nested_005fnest_005f0, _jspx_page_context))
          return true;
        out.write("\r\n					");
        if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fnest_005f0, _jspx_page_context))
          return true;
        out.write("\r\n				</td>\r\n			</tr>\r\n		</table>\r\n	</div>\r\n	\r\n    <div class=\"cbs-main_container\">\r\n		<table width=\"100%\" cellspacing=\"0\">\r\n			<tr>\r\n				<td><img src=\"/cbs/images/ico_40_linux.png\" align=\"absmiddle\" />");
        if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fnest_005f0, _jspx_page_context))
          return true;
        out.write("</td>\r\n				<td width=\"100\" align=\"right\">\r\n					");
        // Same pairing for unix: the cbs-nix.tar.gz link appears only when that property reads
        // "true".
        if (_jspx_meth_nested_005fequal_005f1(_jspx_th_nested_005fnest_005f0, _jspx_page_context))
          return true;
        out.write("\r\n					");
        if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fnest_005f0, _jspx_page_context))
          return true;
        // Closes both containers and writes the footer buttons; Close calls window.close in the
        // browser.
        out.write("\r\n				</td>\r\n			</tr>\r\n		</table>\r\n	</div>    \r\n	\r\n	<div class=\"cbs-bottom_block\"></div>\r\n	<div class=\"cbs-inner_footer system\">\r\n		<div class=\"cbs-bottom-right\">\r\n				<input class=\"cbs-button\" type=\"button\" name=\"Close\" value=\"Close\" onClick=\"javascript:window.close();\" />\r\n				<input class=\"cbs-button\" type=\"button\" name=\"Help\" value=\"Help\" onClick=\"\" />\r\n		</div>\r\n	</div>\r\n</div>\r\n\r\n");
        // The nested property tag decides through doAfterBody whether its body is written again.
        int evalDoAfterBody = _jspx_th_nested_005fnest_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_005fnest_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_005fnest_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty.reuse(_jspx_th_nested_005fnest_005f0);
    return false;
  }

  /**
   * Writes the page heading from the jsp.system.download.Description key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.download.Description");
    // The message tag writes its text during doStartTag and has no body here, so the start result
    // is not acted on and only the SKIP_PAGE check on doEndTag matters.
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the Windows row label from the jsp.system.download.Windows key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.system.download.Windows");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Renders its body only when the text form of win under the nested context equals "true"; the
   * body is the live Windows installer link.
   */
  private boolean _jspx_meth_nested_005fequal_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f0);
    _jspx_th_nested_005fequal_005f0.setProperty("win");
    _jspx_th_nested_005fequal_005f0.setValue("true");
    int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
    if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // Links the Windows installer at a fixed server path, with the shared Download message as
        // caption.
        out.write("\r\n					<div class=\"cbs-download_button\"><a href=\"/cbs/download/cbs-win.exe\">");
        if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
          return true;
        out.write("</a></div>\r\n					");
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
   * Caption for the live Windows button, key jsp.system.download.Download, with the equality tag
   * that contains it as parent.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Complement of the Windows equality test: it renders the disabled button whenever win reads
   * anything other than "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f0);
    _jspx_th_nested_005fnotEqual_005f0.setProperty("win");
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The disabled variant uses the cbs-download_button_disable class and an empty href, which
        // a browser resolves to the current page instead of an installer.
        out.write("		\r\n					<div class=\"cbs-download_button_disable\"><a href=\"\">");
        if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
          return true;
        out.write("</a></div>\r\n					");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * Caption for the disabled Windows button, with the same key as the live one so both states show
   * the same text.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f3);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Writes the Linux row label from the jsp.system.download.Linux key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f0);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.system.download.Linux");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f4);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Equality test on unix against "true"; when it holds, the body links the Linux archive.
   */
  private boolean _jspx_meth_nested_005fequal_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f0);
    _jspx_th_nested_005fequal_005f1.setProperty("unix");
    _jspx_th_nested_005fequal_005f1.setValue("true");
    int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
    if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // Like the Windows link, the Linux archive link is a fixed path under /cbs/download.
        out.write("\r\n					<div class=\"cbs-download_button\"><a href=\"/cbs/download/cbs-nix.tar.gz\">");
        if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
          return true;
        out.write("</a></div>					\r\n					");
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
   * Caption for the live Linux button, again the shared Download key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f5);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Complement of the Linux equality test: it writes the disabled button when unix reads anything
   * other than "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnest_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnest_005f0);
    _jspx_th_nested_005fnotEqual_005f1.setProperty("unix");
    _jspx_th_nested_005fnotEqual_005f1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("		\r\n					<div class=\"cbs-download_button_disable\"><a href=\"\">");
        if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context))
          return true;
        out.write("</a></div>\r\n					");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
    return false;
  }

  /**
   * Caption for the disabled Linux button; all four download buttons read this one key, so
   * changing its text changes every button.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f1);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f6);
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }
}
