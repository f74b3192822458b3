/*
 * Serves a single HTML page whose body shows a warning icon and a localized message. _jspInit runs
 * first and builds the tag-handler pool. Each request then goes through _jspService, which sets
 * no-cache headers and writes a script block of localized JavaScript strings. It then writes
 * stylesheet and script links, optionally adding files found under /lib, and finally the body. Two
 * private helpers borrow message tags from the pool to fill in the body text and the help icon's
 * tooltip. _jspDestroy releases the pool at teardown.
 */
package com.ixdaria.cbs;

import com.ixdaria.afc.util.StringUtil;

import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.tomcat.InstanceManager;

/**
 * HttpJspBase supplies the servlet lifecycle: it calls _jspInit once when the servlet is
 * initialized, _jspService for every request and _jspDestroy when the servlet is taken out of
 * service. Because one instance serves concurrent requests, all per-request state is kept in
 * locals of _jspService, and the instance fields are written only during init. JspSourceDependent
 * adds getDependants, which reports the included resources listed in the static map.
 */
public final class browserNotSupported_jsp extends HttpJspBase
  implements JspSourceDependent
{
  /**
   * One factory is shared by every instance and request. It hands out a PageContext at the start
   * of each request and must get it back through releasePageContext in the finally block. It also
   * provides the application context that _jspInit asks for its expression factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Keys are include paths and values are Long numbers stored as given. The map is filled once in
   * the static block; its capacity of 3 matches the three entries. Nothing in this class reads the
   * values; they are only handed out through getDependants.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(3);
  static {
    _jspx_dependants.put("/atl/include.jsp", Long.valueOf(1429091382687L));
    _jspx_dependants.put("/jsp/js_variable.jsp", Long.valueOf(1463729077902L));
    _jspx_dependants.put("/include.jsp", Long.valueOf(1417082592825L));
  }

  /**
   * Despite its name, this pool holds the MessageTag handlers used by the two private helpers. It
   * is null until _jspInit runs, so a helper called before init would fail with a
   * NullPointerException. Each helper takes a handler from it and returns it with reuse, and
   * _jspDestroy releases it.
   */
  private TagHandlerPool _jstl_c_out_value_clear_default;
  /**
   * Both fields are set in _jspInit from the same ServletConfig as the tag pool. They are not read
   * anywhere else in this class.
   */
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map itself, not a copy. A caller that changes it changes what every
   * instance of this class reports.
   */
  public Map<String,Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * getServletConfig returns a usable config only after the container has initialized the servlet,
   * so this method depends on HttpJspBase calling it from init and not earlier. A second call
   * would build a new pool and drop the old one without releasing it.
   */
  public void _jspInit()
  {
    this._jstl_c_out_value_clear_default = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    this._jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Lets the pool let go of the MessageTag handlers it holds. The field keeps pointing at the
   * released pool afterwards, so no request should reach the helpers once this has run.
   */
  public void _jspDestroy()
  {
    this._jstl_c_out_value_clear_default.release();
  }

  /**
   * Writes the page in a fixed order. First come the headers and page context. Then the script
   * block of message variables, the optional head links, the per-page /lib files and the shared
   * include links. Last come the body and its two message tags. Output goes through the buffered
   * JspWriter, so headers set early reach the client only while the buffer has not yet been
   * flushed.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws java.io.IOException, ServletException
  {
    // These locals are declared before the try so the catch and finally blocks can see whatever
    // was assigned before a failure. If getPageContext throws, _jspx_page_context stays null and
    // the catch block takes the ServletException branch instead of handlePageException.
    javax.servlet.jsp.PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    javax.servlet.jsp.JspWriter out = null;
    Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;

    try
    {
      // The charset has to be set before the response's writer is obtained, or the servlet API
      // ignores it. This is why the content type is set before getPageContext, which creates the
      // writer.
      response.setContentType("text/html; charset=utf-8");
      response.setHeader("Pragma", "No-cache");
      response.setHeader("Cache-Control", "no-cache");
      response.setHeader("Expires", "1");
      // The arguments mean, in order: no error page URL, a session is required, an 8192-character
      // buffer, and autoflush on. Requiring a session makes the context create one when the
      // request has none, so session.getId further down never sees a null session. With autoflush,
      // a full buffer is sent to the client and the response is committed, instead of an overflow
      // exception being thrown.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      // _jspx_out keeps the original writer so the catch block can still clear or flush it even if
      // out were reassigned.
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(" \r\n \r\n\r\n\r\n\r\n<html:html>\r\n<head>\r\n");
      out.write("\r\n\r\n\r\n\r\n ");
      // Everything from here to the closing script tag is one script element. The "<!--" after the
      // opening tag is read by browsers as a single-line comment inside a script, so it does not
      // hide the declarations that follow. Each variable is built from three pieces: a literal
      // ending in an opening double quote, the escaped message, and a literal starting with the
      // closing quote.
      out.write("\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\r\nvar s1012=\"");
      // MessageBundle.getMessage is called with the request and a key on every request, so the
      // text is resolved per request and never cached in this class. The result goes through
      // StringUtil.escapeJavaScript and is printed between the quotes written by the literals
      // around it. Those literals must keep their quote characters paired, because one unbalanced
      // quote would break every declaration after it in the block.
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmDeleteFiles")));
      out.write("\"; \r\nvar s1014=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.PromptSelectCheckbox")));
      out.write("\"; \r\nvar s1024=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveUser")));
      // This literal starts with a space before the closing quote, so s1024 ends with a trailing
      // space in the browser. The same holds for CONFIRM_REMOVE_AD and CONFIRM_REMOVE_ADGROUP,
      // which are closed the same way below. Script code comparing these strings must allow for
      // that space.
      out.write(" \"; \r\nvar CONFIRM_REMOVE_AD=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveAdvertisement")));
      out.write(" \";\r\nvar CONFIRM_REMOVE_ADGROUP=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveAdgroup")));
      out.write(" \";\r\nvar CONFIRM_REMOVE=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "GLOBAL.Label.Remove")));
      out.write(" \";\r\n\r\n// Used on Registration page \r\nvar s2001=\"");
      // s2001 and INVALID_LOGIN_NAME, declared further down, come from two different keys (one
      // with a .v75 suffix). The two variables can therefore carry different texts.
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLoginName")));
      out.write("\"; \r\nvar s2002=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidEmailAddress")));
      out.write("\"; \r\nvar EMPTY_LOGIN_NAME=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLoginName")));
      out.write("\";\r\n");
      // Writer.write(int) writes a single character. The codes 13 and 10 are carriage return and
      // line feed, the same line break written as "\r\n" in the string literals around them.
      out.write(13);
      out.write(10);
      out.write("\r\nvar INVALID_LOGIN_NAME=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLoginName.v75")));
      out.write("\";\r\nvar EMPTY_PASSWORD=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyPassword")));
      out.write("\"; \r\nvar CONFIRM_UNDELETE=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmUndelete")));
      out.write("\"; \r\nvar DELETE_BACKUP_SET=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.DeleteBackupSet")));
      out.write("\"; \r\nvar CONFIRM_RECALCULATE=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRecalculate")));
      out.write("\";\r\nvar RESET_OFFLINE_INTERVAL_DAY=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ResetOfflineIntervalDay")));
      out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_DAY=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ResetOfflineNotifyDay")));
      out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_HOUR=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ResetOfflineNotifyHour")));
      out.write("\";\r\nvar ACTION_RESTRICTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ActionRestricted")));
      out.write("\";\r\n");
      out.write("\r\nvar INVALID_QUOTA=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuotaInvalid")));
      // This run declares one variable per weekly, monthly, quarterly, yearly and customize
      // selection check. Each follows the same three-piece pattern, so adding one means copying a
      // print line together with the literal before it and the literal after it.
      out.write("\";\r\n\r\nvar WEEKLY_WEEK_OF_DAY_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.WeeklyWeekOfDayNotSelected")));
      out.write("\";\r\nvar MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MonthlyDayOfMonthNotSelected")));
      out.write("\";\r\nvar MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MonthlyDayOfWeekNotSelected")));
      out.write("\";\r\nvar MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MonthlyWeekOfMonthNotSelected")));
      out.write("\";\r\nvar QUARTERLY_MONTH_ROLE_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyMonthRoleNotSelected")));
      out.write("\";\r\nvar QUARTERLY_DAY_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyDayOfMonthNotSelected")));
      out.write("\";\r\nvar QUARTERLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyWeekOfMonthNotSelected")));
      out.write("\";\r\nvar QUARTERLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyDayOfWeekNotSelected")));
      out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyMonthOfYearNotSelected")));
      out.write("\";\r\nvar YEARLY_DAY_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyDayOfMonthNotSelected")));
      // YEARLY_MONTH_OF_YEAR_NOT_SELECTED is declared here a second time with the same key, and so
      // are YEARLY_DAY_OF_WEEK_NOT_SELECTED and the CUSTOMIZE month-of-year and day-of-week
      // variables below. JavaScript allows a var to be declared again. Since the key is the same,
      // the second assignment stores the same text.
      out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyMonthOfYearNotSelected")));
      out.write("\";\r\nvar YEARLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyWeekOfMonthNotSelected")));
      out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyDayOfWeekNotSelected")));
      out.write("\";\r\nvar YEARLY_WEEK_OF_YEAR_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyWeekOfYearNotSelected")));
      out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyDayOfWeekNotSelected")));
      out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeMonthOfYearNotSelected")));
      out.write("\";\r\nvar CUSTOMIZE_DAY_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfMonthNotSelected")));
      out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeMonthOfYearNotSelected")));
      out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeWeekOfMonthNotSelected")));
      out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfWeekNotSelected")));
      out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_YEAR_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeWeekOfYearNotSelected")));
      out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfWeekNotSelected")));
      // The scheduler variables use keys under jsp.js_variable.scheduler, separate from the
      // selection keys above. A variable with a similar name here is therefore not tied to the
      // text of its counterpart.
      out.write("\";\r\n\r\n\r\nvar SCHEDULER_WEEKLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.WeeklyDayOfWeekNotSelect")));
      out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.MonthlyDayOfMonthNotSelect")));
      out.write("\";\r\nvar SCHEDULER_MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.MonthlyWeekOfMonthNotSelect")));
      out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.MonthlyDayOfWeekNotSelect")));
      out.write("\";\r\nvar SCHEDULER_CUSTOM_DAY_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.CustomDayNotSelect")));
      out.write("\";\r\nvar SCHEDULER_CUSTOM_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.CustomMonthNotSelect")));
      out.write("\";\r\nvar SCHEDULER_CUSTOM_YEAR_IS_EMPTY=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.CustomYearIsEmpty")));
      out.write("\";\r\nvar SCHEDULER_TIME_STOP_HOUR=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.TimeStopHour")));
      // From here some declarations have no semicolon after the closing quote. JavaScript inserts
      // one at the line break because the next line begins a new var statement. Each new
      // declaration in such a stretch must therefore start on its own line.
      out.write("\";\r\n\r\nvar PATTERN_EMPTY = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.filter.PatternIsEmpty")));
      out.write("\"\r\nvar CHECKBOX_EMPTY = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.filter.CheckboxIsEmpty")));
      out.write("\"\r\nvar NAME_FILED_EMPTY = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.filter.NameFieldIsEmpty")));
      out.write("\"\r\n\r\nvar COMPANY_EMPTY = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.CompanyIsEmpty")));
      out.write("\"\r\nvar NAME_EMPTY = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.NameIsEmpty")));
      out.write("\"\r\nvar EMAIL_INVALID = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.EmailIsInvalid")));
      out.write("\"\r\nvar EMAIL_INVALID_CHAR = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.EmailCharInvalid")));
      out.write("\"\r\nvar PHONE_EMPTY = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.PhoneIsEmpty")));
      out.write("\"\r\n\r\nvar STARTS_WITH_DOT=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LoginNameStartsWithDot")));
      out.write("\"; \r\nvar ENDS_WITH_DOT=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LoginNameEndsWithDot")));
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
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemovePolicyControl")));
      // As with s1024, the closing literal begins with a space, so REMOVE_POLICY_CONTROL ends with
      // a trailing space. REMOVE_USER_GROUP, closed by the following literal, does too.
      out.write(" \"; \r\n\r\nvar REMOVE_USER_GROUP=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveUserGroup")));
      out.write(" \";\r\n\r\n");
      out.write("\r\nvar DELETE_POLICY_GROUP=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemovePolicyGroup")));
      out.write("\";\r\nvar DELETE_SYS_USER_POLICY_GROUP=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemoveSysUserPolicyGroup")));
      out.write("\";\r\n");
      out.write("\r\n\r\n");
      // The opening literal ends with a quote followed by a space, so NO_SELECTED_BACKUP_USER
      // begins with a leading space before the message text.
      out.write("\r\nvar NO_SELECTED_BACKUP_USER =\" ");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.systemUser.changeOwnership.NoBackupUserIsSelected")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar INVAILD_ZIP_FILE_NAME = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.systemUser.addSystemUser.InvalidFileName")));
      out.write("\";\r\n\r\nvar EMPTY_ZIP_FILE = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.systemUser.addSystemUser.EmptyFile")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar LEADING_WHITESPACE = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.user.addUser.jsp.LeadingWhiteSpace")));
      out.write("\";\r\n\r\nvar TRAILING_WHITESPACE = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.user.addUser.jsp.TrailingWhiteSpace")));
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
      // The in-file delta variables run through all seven weekdays and then all twelve months, one
      // key per entry. None of them is followed by a semicolon, so the line breaks between
      // declarations must stay.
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
      // Character 34 is the double quote that closes YEARLY_VARIATION_EMPTY, followed by carriage
      // return and line feed. This equals writing "\"\r\n" as one literal, so the string stays
      // closed before the next declaration.
      out.write(34);
      out.write(13);
      out.write(10);
      out.write("\r\nvar REMOVE_RENTION_POLICY_CONFIRMATION = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RetentionPolicy.ConfirmRemove")));
      out.write("\"\r\n\r\nvar BACKUP_SET_RETENTION_POLICY_WARNING = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.RetentionPolicyWarning")));
      out.write("\"\r\n\r\n");
      out.write("\r\nvar EMPTY_USER_GROUP_NAME=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.UserGroup.EmptyName")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_POLICY_GROUP_NAME=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.PolicyGroup.EmptyName")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_BACKUP_SET_NAME=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyBackupSetName")));
      out.write("\";\r\n\r\nvar INVALID_IP=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidIP")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar INVALID_DATE_FORMAT=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.Date.InvalidDateFormat")));
      out.write("\";\r\nvar INVALID_DATE=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.Date.InvalidDate")));
      out.write("\";\r\n\r\nvar INVALID_EXMAIL_QUOTA = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidExmailQuota")));
      // INVALID_MSVM_QUOTA and INVALID_VMWARE_QUOTA are declared here from one pair of keys. They
      // are declared again further down from a different pair of keys. The later assignments run
      // afterwards, so once the block has run, scripts read the texts from the later keys.
      out.write("\";\r\nvar INVALID_MSVM_QUOTA = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMsVmQuota")));
      out.write("\";\r\nvar INVALID_VMWARE_QUOTA = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidVMwareQuota")));
      out.write("\";\r\nvar EMPTY_SEARCH_WORD = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySearchWord")));
      out.write("\"\r\nvar INVALID_SEARCH_WORD = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSearchWord")));
      out.write("\"\r\nvar EMPTY_UPDATE_USER = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUpdateUser")));
      out.write("\"\r\nvar REMOVE_BACKUP_SET=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveBackupSet")));
      out.write("\"; \r\n");
      // These four single characters write two line breaks in a row between the declarations
      // around them.
      out.write(13);
      out.write(10);
      out.write(13);
      out.write(10);
      // The .v611 suffix is part of the key as given. The variable takes whatever text that exact
      // key resolves to.
      out.write("\r\nvar INVALID_EVENT_LOG_NAME = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.InvalidEventLogName.v611")));
      out.write("\";\r\nvar EVENT_LOG_NAME_EMPTY = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EventLogNameCannotBeEmpty")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_PATH = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptyPath")));
      out.write("\";\r\nvar CONFIG_RECOVERY_AUTO_MODE = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.ConfigurationRecovery.AutoMode")));
      out.write("\";\r\nvar CONFIG_RECOVERY_MANUAL_MODE = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.ConfigurationRecovery.ManualMode")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar VAR_CANNOT_BE_EMPTY = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.ValCannotBeEmpty")));
      out.write("\";\r\nvar DELTA_MERGE_CUSTOMIZE_RETENTION_POLICY_WARNING = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.DeltaMergeWithCustomizedPolicyWarning")));
      out.write("\"\r\n\r\n");
      out.write("\r\nvar RDR_REMINDER_SUB_ADMIN = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RdrReminderSubAdmin")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar GIF_TYPE_MISMATCH = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "GLOBAL.Acb.AcbConfig.Advertisements.GifTypemismatch")));
      out.write("\";\r\nvar SWF_TYPE_MISMATCH = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "GLOBAL.Acb.AcbConfig.Advertisements.SwfTypeMismatch")));
      out.write("\"; \r\nvar CHANGE_HOSTNAME_WARNING = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SystemUser.ChangeHostname")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar TRANSFEREE_CANNOT_BE_EMPTY = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.changeOwnership.TransfereeCannotBeEmpty")));
      out.write("\";\r\nvar NO_USER_HAS_BEEN_SELECTED = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.changeOwnership.NoUserHasBeenSelected")));
      out.write("\";\r\nvar THE_HOST_NAME_OF_TRANSFEREE_CANNOT_BE_EMPTY = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.changeOwnership.TheHostNameOfTransfereeCannotBeEmpty")));
      out.write("\"; \r\n\r\n");
      out.write("\r\nvar INVALID_CHAR_EVENT_LOG_NAME = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.InvalidCharEventLogName")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_PROXY_HOST_OR_PORT = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptyProxyHostOrPort")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_LICENSEE_NAME = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.License.EmptyLicenseeName")));
      out.write("\";\r\nvar EMPTY_LICENSEE_KEY = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.License.EmptyLicenseeKey")));
      out.write("\";\r\nvar CHANGED_LICENSEE_SETTING_ALERT = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.License.ChangedLicenseeSettingAlert")));
      out.write("\";\r\nvar EMPTY_SMTP_LOGIN_NAME = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptySMTPLoginName")));
      out.write("\";\r\nvar EMPTY_SMTP_PWD = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptySmtpPwd")));
      out.write("\";\r\nvar CHANGED_SMTP_SERVER_SETTING_ALERT = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.ChangedSmtpServerSettingAlert")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_RETENTION_NAME = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRetentionScheduleName")));
      out.write("\"\r\n\r\n");
      out.write("\r\nvar INVALID_PROXY_PORT = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.InvalidProxyPort")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar ENCRYPTING_KEY_HAS_BEEN_MODIFIED = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.EncryptingKeyHasBeenModified")));
      out.write("\";\r\n\r\nvar EMPTY_CONFIRM_PASSWORD = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyConfirmPassword")));
      out.write("\";\r\nvar PASSWORDS_DO_NOT_MATCH = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.PasswordsDoNotMatch")));
      out.write("\";\r\nvar CHANGE_DATE_FORMAT_REMINDER=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ChangeDateFormatReminder")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar MODULES_CHARGED = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ModulesCharged")));
      out.write("\";\r\nvar PROCEED = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.Proceed")));
      out.write("\";\r\nvar QUOTA = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ModuleQuota")));
      // "//-->" is a JavaScript line comment that closes the marker opened after the script tag.
      // The declarations after it still belong to the same script element and run until the
      // closing tag.
      out.write("\"\r\n//-->\r\n\r\nvar NO_USER_MSG = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoUserMsg")));
      out.write("\"\r\nvar NO_BSET_MSG = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoBSetMsg")));
      out.write("\"\r\nvar NO_REP_BSET_MSG = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoRepBSetMsg")));
      out.write("\"\r\nvar TRAF_LIMIT_NO_HOUR_MIN_MSG = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.TrafLimitNoHourMinMsg")));
      out.write("\"\r\nvar NO_POOL_DEST_MSG = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPoolDestMsg")));
      out.write("\"\r\nvar SFTP_DIR_ERR_MSG = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SftpDirErrMsg")));
      out.write("\"\r\n\r\nvar EMPTY_RESTORE_PATH=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRestorePath")));
      out.write("\";\r\n\r\nvar EMPTY_FROM=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyFrom")));
      out.write("\";\r\nvar EMPTY_TO=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyTo")));
      out.write("\";\r\n\r\nvar RECV_EMPTY_NAME=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyName")));
      out.write("\";\r\nvar RECV_EMPTY_PWD=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyPassword")));
      out.write("\";\r\nvar RECV_EMPTY_BIND_ADDR=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyBindAddr")));
      out.write("\";\r\nvar RECV_INVALID_BIND_PORT=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvInvalidBindPort")));
      out.write("\";\r\nvar RECV_EMPTY_HOST=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyHost")));
      out.write("\";\r\nvar RECV_INVALID_PORT=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvInvalidPort")));
      out.write("\";\r\nvar RECV_EMPTY_SYSUSR=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptySysUsr")));
      out.write("\";\r\nvar RECV_EMPTY_SYSPWD=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptySysPwd")));
      out.write("\";\r\nvar RECV_EMPTY_HOME=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyHome")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_REPLICATION_FOLDER_NAME=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyReplicationFolderName")));
      out.write("\";\r\nvar SELECT_SNMP_LEVEL=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SelectSnmpLevel")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar NO_FILTER=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoFilter")));
      out.write("\";\r\nvar NO_PATTERN=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPattern")));
      out.write("\";\r\nvar NO_SCHEDULE=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoSchedule")));
      out.write("\";\r\nvar NO_DESTINATION=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoDestination")));
      out.write("\";\r\nvar NO_ADVANCED_RETENTION_POLICY=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoAdvancedRetentionPolicy")));
      out.write("\";\r\nvar NO_BANDWIDTH_CONTROL=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoBandwidthControl")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar NO_NAME=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoName")));
      out.write("\";\r\nvar NO_PASSWORD=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPassword")));
      out.write("\";\r\nvar PASSWORDS_NOT_MATCH=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.PasswordsNotMatch")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar INVALID_TOLERANCE_PERIOD=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidTolerancePeriod")));
      out.write("\"; \r\n\r\n");
      out.write("\r\nvar RECV_INVALID_RESTORE_INTERVAL=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidRestorePointInterval")));
      out.write("\"; \r\nvar RECV_RETENTION_CUSTOMIZATION_POLICY=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidRetentionCustomizationPolicy")));
      out.write("\";\r\n\r\nvar EMPTY_SUBJECT=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.broadcast.EmptySubject")));
      out.write("\"; \r\nvar EMPTY_MESSAGE=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.broadcast.EmptyMessage")));
      out.write("\"; \r\nvar EMPTY_FROM_IP_ADDRESS=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.allowedIP.EmptyFromIpAddress")));
      out.write("\"; \r\nvar EMPTY_TO_IP_ADDRESS=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.allowedIP.EmptyToIpAddress")));
      out.write("\"; \r\nvar EMPTY_NAME=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyName")));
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
      out.write("\"; \r\n\r\nvar NO_SUBADMIN_MSG = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoSubAdminMsg")));
      out.write("\"\r\n\r\n");
      out.write("\r\nvar LENGTH_MISMATCH_HOSTNAME_MSG = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchHostname")));
      out.write("\"\r\n\r\nvar HOSTNAME_START_HYPHEN_MSG = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.HostnameStartHyphen")));
      out.write("\"\r\n\r\nvar HOSTNAME_END_HYPHEN_MSG = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.HostnameEndHyphen")));
      out.write("\"\r\n\r\nvar INVALID_HOSTNAME_MSG = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidHostname")));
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
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPeriodInHostname")));
      out.write("\"\r\n\r\n");
      out.write("\r\nvar TRAF_LIMIT_MAX_TRANSFER_LOW_MSG = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.TrafLimitMaxTransferLowMsg")));
      out.write("\"\r\n\r\n");
      out.write("\r\nvar EMPTY_SSL_CERTIFICATE_NAME = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySslCertificateName")));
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
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.UpperBoundMismatchHostname")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar CHANGED_SMTP_SERVER_ALERT =\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ChangedSmtpServerAlert")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_KEY =\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyKey")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_SOCIAL_MEDIA_LINK =\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySocialMediaLink")));
      out.write("\";\r\nvar EMPTY_HOST_LIMIT=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.sharedQuota.EmptyHostLimit")));
      out.write("\"; \r\nvar INVALID_HOST_LIMIT=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.hostQuota.InvalidMaxHost")));
      out.write("\"; \r\nvar INVALID_MSEX_MAILBOX_QUOTA=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MsExMailboxQuotaInvalid")));
      // These two declarations repeat names declared earlier from other keys. Because they come
      // later in the same script, their texts replace the earlier ones for all code that runs
      // after this block.
      out.write("\"; \r\nvar INVALID_MSVM_QUOTA=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MSVMQuotaInvalid")));
      out.write("\"; \r\nvar INVALID_VMWARE_QUOTA=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.VMWareQuotaInvalid")));
      out.write("\"; \r\nvar INVALID_MOBILE_QUOTA=\"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MobileQuotaInvalid")));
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
      out.write("\r\nvar NO_SSL_CERT_MSG = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoSSLCertMsg")));
      out.write("\"\r\n\r\n");
      out.write("\r\nvar OUTDATED_INSTALLER_MSG = \"");
      out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.download.OutdatedInstaller")));
      // The script block is written unconditionally. Requests with NoHeader=Y still receive every
      // variable, and only the links written after this point depend on that flag.
      out.write("\"\r\n\r\n</script>\r\n");
      out.write(13);
      out.write(10);
      out.write(" \r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n");

	// Headers only reach the client while the response is uncommitted. The same headers are also
	// set before any output is written, so they still reach the client when the output above
	// grows beyond the 8192-byte buffer and autoflush commits the response.
	response.setHeader("Pragma", "No-cache");
	response.setHeader("Cache-Control", "no-cache");
	response.setHeader("Expires", "1");
	
	// getParameter returns null when NoHeader is absent, and "Y".equalsIgnoreCase(null) is false.
	// So a missing parameter means the head links are written, and both "Y" and "y" suppress them.
	// The same flag also gates the per-page /lib files further down.
	boolean bNoHeader = "Y".equalsIgnoreCase(request.getParameter("NoHeader"));
	if(!bNoHeader)
	{
		out.write(13);
		out.write(10);
		out.write(9);
		// These meta tags are part of the NoHeader gate. A request with NoHeader=Y gets no
		// content-type or viewport meta tags in the head, only the HTTP headers set earlier.
		out.write("\r\n\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\r\n\t<meta http-equiv=\"Content-Language\" content=\"en\" /> \r\n\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\r\n\t");
		out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
		// proprietaryEvaluate evaluates ${pageContext.request.contextPath} to a String for each
		// link. Each href is then absolute under whatever path the application is deployed at. For
		// example, a context of "/cbs" gives "/cbs/atl/std.css", and a root context of "" gives
		// "/atl/std.css".
		out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null, false));
		out.write("/atl/std.css?s=");
		// The session id is appended as the query parameter s, so the URL differs between
		// sessions. A cache keyed by URL then fetches one copy per session. Links without this
		// parameter, such as the jQuery UI files, share one URL across all sessions.
		out.print(session.getId());
		out.write("\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
		out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null, false));
		out.write("/atl/jquery-ui-1.11.1.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
		out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null, false));
		out.write("/atl/jquery-ui-1.11.1.structure.min.css\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
		out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null, false));
		out.write("/atl/jquery-ui-1.11.1.theme.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
		out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null, false));
		out.write("/atl/jquery.treeview.css?s=");
		out.print(session.getId());
		out.write("\" />\t\r\n\t");
		out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
		out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null, false));
		out.write("/atl/dragtable-2.0.12.css\" />\r\n\t<script type=\"text/javascript\" src=\"");
		out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null, false));
		// Browsers run classic script tags in document order. The jQuery core file comes before
		// the cookie, treeview and jQuery UI files because those are plugins that extend the
		// jQuery object and need it already defined. New plugins belong after it.
		out.write("/atl/jquery-1.7.1.min.js\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
		out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null, false));
		out.write("/atl/jquery.cookie.js?s=");
		out.print(session.getId());
		out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
		out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null, false));
		out.write("/atl/jquery.treeview.js?s=");
		out.print(session.getId());
		out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
		out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null, false));
		out.write("/atl/jquery-ui-1.11.1.min.js\"></script>\r\n\t");
		out.write("\r\n\t<script type=\"text/javascript\" src=\"");
		out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null, false));
		// std.js loads after jQuery and jQuery UI, so any use it makes of them finds them defined.
		// Moving it above them would change that.
		out.write("/atl/std.js?s=");
		out.print(session.getId());
		out.write("\"></script>\r\n\t");
		out.write("\r\n\t<script type=\"text/javascript\" src=\"");
		out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null, false));
		out.write("/atl/jquery.dragtable-2.0.12.js\"></script>\r\n");

}

      out.write(13);
      out.write(10);

	// Page path and base name from the request URI, used to find per-page files under /lib
	String sURI = request.getRequestURI();
	// A request URI always begins with "/", so iFileSlash is at least 0. iFileDot is -1 when no
	// dot exists. When a dot exists it is only meaningful if it lies in the last segment.
	int iFileSlash = sURI.lastIndexOf("/");
	int iFileDot = sURI.lastIndexOf(".");

	// For "/cbs/browserNotSupported.jsp", iFileSlash is 4 and iFileDot is 24. This gives page_path
	// "/cbs" and page_name "browserNotSupported". The second substring needs the last dot to come
	// after the last slash. A URI such as "/a.b/page" makes the begin index exceed the end index,
	// substring throws, and the catch block passes the exception to handlePageException.
	String page_path = sURI.substring(0, iFileSlash);
	// A URI without a dot gives an empty page name. The per-page checks then look for files named
	// ".css" and ".js" directly in /lib.
	String page_name = iFileDot == -1 ? "" : sURI.substring(iFileSlash + 1, iFileDot);

	// ServletContext.getRealPath returns null when the path cannot be mapped to the file system.
	// String concatenation then turns the null into the text "null", and the File objects name a
	// relative path beginning with that text.
	String libPath = getServletContext().getRealPath("/lib");
	// Only File objects are created here. The file system is touched later by exists(), and only
	// when the head links are written.
	java.io.File hStyle = new java.io.File(libPath + "/" + page_name + ".css");
	java.io.File hJScript = new java.io.File(libPath + "/" + page_name + ".js");
	
	String sContextPath = request.getContextPath();
	// With context "/cbs" and page_path "/cbs", page_path becomes the empty string. With a root
	// context of "", startsWith is always true and substring(0) leaves page_path unchanged.
	if (page_path.startsWith(sContextPath))
		page_path = page_path.substring(sContextPath.length());
	  
	// Each attribute is set only when absent, so a value already placed on the request earlier in
	// its handling is kept. Within this class the attributes are written but never read.
	if(request.getAttribute("sPagePath")==null)
	   request.setAttribute("sPagePath", page_path); 
	if(request.getAttribute("sPageName")==null)
	   request.setAttribute("sPageName", page_name); 

      out.write("\t\t\r\n");
// This second gate uses the same NoHeader flag. Per-page files are therefore linked only when the
// shared head links above were written too.
if(!bNoHeader)
{
      out.write("\t\r\n\t");
      out.write(13);
      out.write(10);
      out.write(9);
// exists() checks the disk on every request. A file placed in /lib takes effect on the next
// request without any restart of this servlet.
if (hStyle.exists())
{
      // The href uses the context path and page_name from the request URI. It does not use the
      // real file path checked above, so the link and the existence check stay in step only while
      // /lib is served at the context path's /lib.
      out.write("\r\n\t\t<link rel=\"stylesheet\" href=\"");
      out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null, false));
      out.write("/lib/");
      out.print(page_name);
      out.write(".css?s=");
      out.print(session.getId());
      out.write("\" type=\"text/css\" media=\"screen\" />\r\n\t");

}
	
      out.write(13);
      out.write(10);
      out.write(9);
      out.write(13);
      out.write(10);
      out.write(9);
if (hJScript.exists())
{
      // This script link is written after the page stylesheet and before the shared include files.
      // A page script found here runs before cbs.js, which appears later in the head.
      out.write("\r\n\t\t<script type=\"text/javascript\" src=\"");
      out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null, false));
      out.write("/lib/");
      out.print(page_name);
      out.write(".js?s=");
      out.print(session.getId());
      out.write("\"></script>\r\n\t");

}

      out.write(13);
      out.write(10);

}

      // normalize.css, cbs.css and cbs.js are written whether or not NoHeader is set. A request
      // with NoHeader=Y still gets these three files and the script variables.
      out.write(13);
      out.write(10);
      out.write("<link rel=\"stylesheet\" href=\"");
      out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null, false));
      out.write("/include/normalize.css?s=");
      out.print(session.getId());
      out.write("\">\r\n<link rel=\"stylesheet\" href=\"");
      out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null, false));
      out.write("/include/cbs.css?s=");
      out.print(session.getId());
      out.write("\">\r\n<script type=\"text/javascript\" src=\"");
      out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null, false));
      out.write("/include/cbs.js?s=");
      out.print(session.getId());
      out.write("\"></script>");
      // The warning icon uses a relative src, so the browser resolves it against the directory of
      // the request URL. The message tag that follows fills the heading text.
      out.write("\r\n</head>\r\n<body style=\"background-color: #fff;\">\r\n    <div style=\"min-height:400px; text-align:center; padding-top:150px;\">\r\n    \t<img src=\"images/ico_warning_48.png\" /><br><br>\r\n<h3 style=\"vertical-align:middle; text-align:center;\">");
      // The helper returns true only when the tag asks for the rest of the page to be skipped. The
      // return then ends the method before the remaining markup is written. The finally block
      // still releases the page context.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      // The second message tag writes its text inside the title attribute that this literal opens.
      // That text then becomes the help icon's tooltip.
      out.write("</h3>\r\n\t</div>\r\n<div class=\"cbs-bottom_block\"></div>\r\n<div class=\"cbs-inner_footer system\" style=\"position:absolute; bottom:0px; padding:0px; font-size:0px;\">\r\n\t<div class=\"cbs-bottom-right\">\r\n\t\t<div class=\"cbs-new-help_btn\">\r\n\t\t\t<a href=\"#\"><img align=\"absmiddle\" title=\"");
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      // Unlike the links in the head, this image path is a fixed absolute "/cbs/images/..." and is
      // not built from the request context path.
      out.write("\" src=\"/cbs/images/newmenu-ico-help.png\" onClick=\"\" /></a>\r\n\t\t</div>\r\n    </div>\r\n</div>\r\n</body>\r\n</html:html>");
    } catch (Throwable t) {
      // A SkipPageException ends the page without any error handling. Every other Throwable,
      // including errors thrown by the tag helpers, is handled below.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // If part of the page was already sent, the buffered rest is flushed. Otherwise the buffer
        // is cleared so error output does not follow half a page. An IOException during this step
        // is swallowed so that the original Throwable is the one reported.
        if ((out != null) && (out.getBufferSize() != 0))
          try { 
            if (response.isCommitted())
              out.flush(); 
            else
              out.clearBuffer(); 
          } catch (java.io.IOException e) {  }
        // A null page context means the failure happened before getPageContext returned. In that
        // case the Throwable is wrapped in a ServletException for the container to handle.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t); else
          throw new ServletException(t);
      }
    } finally {
      // This runs on every path: normal completion, the early returns after a skipped tag, and
      // exceptions. Each page context the factory handed out goes back to it.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized text for key jsp.cbs.browserNotSupported.ErrorMsg into the heading. It
   * returns true only when the tag's end asks to skip the rest of the page. The return value tells
   * _jspService whether to stop writing.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    // The handler comes from the shared pool and may have been used before. Its page context,
    // parent and key are all set before it runs, so no state from a previous use is read.
    MessageTag _jspx_th_html_005fmessage_005f0 = (MessageTag)this._jstl_c_out_value_clear_default.get(MessageTag.class);
    _jspx_th_html_005fmessage_005f0.setPageContext(_jspx_page_context);

    // A null parent marks the tag as top-level. It is not nested inside another tag on this page.
    _jspx_th_html_005fmessage_005f0.setParent(null);

    _jspx_th_html_005fmessage_005f0.setKey("jsp.cbs.browserNotSupported.ErrorMsg");

    // The result of doStartTag is stored but not checked. The method's outcome depends only on
    // doEndTag.
    int _jspx_eval_html_005fmessage_005f0 = _jspx_th_html_005fmessage_005f0.doStartTag();
    // 5 is Tag.SKIP_PAGE. The handler goes back to the pool on both branches. If doStartTag or
    // doEndTag throws, reuse is not reached and the exception passes to the catch block in
    // _jspService.
    if (_jspx_th_html_005fmessage_005f0.doEndTag() == 5) {
      this._jstl_c_out_value_clear_default.reuse(_jspx_th_html_005fmessage_005f0);
      return true;
    }
    this._jstl_c_out_value_clear_default.reuse(_jspx_th_html_005fmessage_005f0);
    return false;
  }

  /**
   * Same steps as the heading helper, but with the help label key. Its text is written inside the
   * icon's title attribute. Both helpers draw from the same pool, and each takes and returns its
   * handler within a single call.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    MessageTag _jspx_th_html_005fmessage_005f1 = (MessageTag)this._jstl_c_out_value_clear_default.get(MessageTag.class);
    _jspx_th_html_005fmessage_005f1.setPageContext(_jspx_page_context);

    _jspx_th_html_005fmessage_005f1.setParent(null);

    // The key is set on every call because a handler taken from the pool may still hold the key
    // from its previous use.
    _jspx_th_html_005fmessage_005f1.setKey("com.ixdaria.atl.jsp.LabelInfo.Help");

    int _jspx_eval_html_005fmessage_005f1 = _jspx_th_html_005fmessage_005f1.doStartTag();
    // As in the heading helper, 5 is Tag.SKIP_PAGE. A true result makes _jspService return before
    // writing the closing markup.
    if (_jspx_th_html_005fmessage_005f1.doEndTag() == 5) {
      this._jstl_c_out_value_clear_default.reuse(_jspx_th_html_005fmessage_005f1);
      return true;
    }
    this._jstl_c_out_value_clear_default.reuse(_jspx_th_html_005fmessage_005f1);
    return false;
  }
}
