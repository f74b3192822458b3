/*
 * Renders the server-settings edit page on the JSP page lifecycle: _jspInit builds three
 * tag-handler pools and looks up shared factories, _jspService writes the HTML for each request,
 * and _jspDestroy releases the pools, so initialisation must finish before any request is served.
 * For each request _jspService writes a head section that declares localized JavaScript message
 * variables, adds shared stylesheet and script tags unless the NoHeader parameter is Y, and links
 * page-specific assets found on disk. The body then runs a Struts bean:define and, through
 * includeEditTabsForm, an html:form that wraps an include of /atl/editTabs.jsp. It ends with three
 * button handler functions whose names are built from the RightBtn request attribute. Request data
 * such as the page context, writer and session stays in locals; only the pools and factories live
 * in instance fields shared by concurrent requests.
 */
package com.ixdaria.cbs.system.config.system;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.MessageBundle;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.tomcat.InstanceManager;

/**
 * Page servlet whose single instance is shared: the container calls _jspService once per request,
 * so the tag pools and factories held in fields serve concurrent requests, while everything tied
 * to one request is kept in locals. Implementing JspSourceDependent lets the container ask for the
 * map of included pages through getDependants.
 */
public final class editServerSetting_jsp extends HttpJspBase
    implements JspSourceDependent {

  /**
   * Default JspFactory, fetched once per class. _jspService takes a PageContext from it at the
   * start of each request and gives it back in the finally block, and _jspInit uses it to reach
   * the application-wide JSP context.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each included page, keyed by a context-relative path starting with a slash, to a long
   * value stored with it. It is filled once in the static block and never changed by this class
   * afterwards.
   */
  private static Map<String, Long> _jspx_dependants;

  static {
    // Capacity 3 rounds up to a table of 4 slots; with HashMap's default load factor of 0.75 the
    // resize threshold is 4 times 0.75, which is 3, so the three puts below fit without a resize
    // and a fourth entry would trigger one.
    _jspx_dependants = new HashMap<>(3);
    // Values are stored exactly as written; nothing in this class reads or compares them, so they
    // matter only to whoever calls getDependants.
    _jspx_dependants.put("/atl/include.jsp", 1429091382687L);
    _jspx_dependants.put("/jsp/js_variable.jsp", 1463729077902L);
    _jspx_dependants.put("/include.jsp", 1417082592825L);
  }

  /**
   * One pool per tag handler class the page uses: HtmlTag, DefineTag and FormTag. get hands out a
   * handler instance and reuse returns it for a later request; on the normal paths through
   * _jspService and includeEditTabsForm each get is followed by a reuse of the same handler before
   * the method leaves.
   */
  private TagHandlerPool htmlTagPool;
  private TagHandlerPool defineTagPool;
  private TagHandlerPool formTagPool;

  /**
   * Both are looked up in _jspInit from the servlet config and are not reassigned afterwards, so
   * concurrent requests only ever see the values set there.
   */
  private ExpressionFactory _el_expressionfactory;
  private InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map itself rather than a copy, so a caller that changes it changes
   * what every later call, from any instance of this class, returns.
   */
  public Map<String, Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request. _jspService and includeEditTabsForm call get and reuse on
   * the three pools without null checks, so this must complete before any request reaches the
   * page. Each pool is created from this servlet's config.
   */
  public void _jspInit() {
    htmlTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    formTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory comes from the JspApplicationContext bound to this servlet's
    // ServletContext, so it is the one shared by JSP pages in the same web application.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Called when the container takes the page out of service; it releases the handlers still held
   * in each pool. The pools are not recreated here, so no request may use them after this runs.
   */
  public void _jspDestroy() {
    htmlTagPool.release();
    defineTagPool.release();
    formTagPool.release();
  }

  /**
   * Writes the whole page for one request through a buffered JspWriter: a head with the message
   * variables and asset tags, then the body with the bean definition and the form, then the button
   * scripts. Any Throwable other than SkipPageException is sent to the page context's error
   * handling, and the finally block gives the page context back to the factory on every exit,
   * including the early returns after SKIP_PAGE.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Kept as locals because one servlet instance serves many requests at once. _jspx_out and
    // _jspx_page_context are declared outside the try so the catch and finally blocks can still
    // use them; if getPageContext throws, both stay null, the catch skips buffer handling and
    // wraps the error in a ServletException.
    final PageContext pageContext;
    HttpSession session = null;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;

    try {
      // Content type and UTF-8 charset are set before the page context obtains its writer, because
      // a response's character encoding is fixed once its writer exists; setting the charset after
      // that point would no longer change how the text below is encoded.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session required, an 8192-byte buffer and autoflush on.
      // Because a session is required, one is created if the request has none; with autoflush, a
      // full buffer is sent to the client, committing the response, instead of raising an overflow
      // error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // Non-null here because the page context was created with a session required; its id is
      // appended to several asset URLs further down.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      // The doctype and blank lines are written before the HtmlTag starts, so they come ahead of
      // the html element the tag renders.
      out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n");
      // Borrows an HtmlTag and binds it to this request's page context. It has no parent since it
      // wraps the rest of the document; the define and form tags below name it as their parent.
      HtmlTag htmlTag = (HtmlTag) htmlTagPool.get(HtmlTag.class);
      htmlTag.setPageContext(_jspx_page_context);
      htmlTag.setParent(null);
      // doStartTag decides whether the body runs at all; on SKIP_BODY the head, the body content
      // and the button scripts are all skipped and only the tag's end handling follows.
      int htmlEval = htmlTag.doStartTag();
      if (htmlEval != Tag.SKIP_BODY) {
        // The body is written once per pass, and a pass repeats only when doAfterBody returns
        // EVAL_BODY_AGAIN; any other result breaks out after the current pass.
        do {
          out.write(" \r\n<head> \r\n");
          out.write("\r\n\r\n\r\n\r\n ");
          // Opens an inline script that declares one global JavaScript variable per message key.
          // Each value is looked up with MessageBundle.getString for this request, passed through
          // StringUtil.escapeJs and written between double quotes. Adding a message takes three
          // calls in this order: a write of the var name and opening quote, a print of the escaped
          // lookup, and a write that closes the quote and starts the next declaration.
          out.write("\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\r\nvar s1012=\"");
          // Traced for the first key: the output so far ends with var s1012=" , this call appends
          // the escaped text for jsp.js_variable.ConfirmDeleteFiles, and the next write supplies
          // the closing quote and semicolon before var s1014 begins.
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ConfirmDeleteFiles")));
          out.write("\"; \r\nvar s1014=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.PromptSelectCheckbox")));
          out.write("\"; \r\nvar s1024=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RemoveUser")));
          // This literal and the three that close CONFIRM_REMOVE_AD, CONFIRM_REMOVE_ADGROUP and
          // CONFIRM_REMOVE put a space before the closing quote, so those four variables, s1024
          // included, end with a space after the message text; scripts comparing them against
          // other strings see that space.
          out.write(" \"; \r\nvar CONFIRM_REMOVE_AD=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RemoveAdvertisement")));
          out.write(" \";\r\nvar CONFIRM_REMOVE_ADGROUP=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RemoveAdgroup")));
          out.write(" \";\r\nvar CONFIRM_REMOVE=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "GLOBAL.Label.Remove")));
          // The // text written here becomes a JavaScript line comment in the output, not Java; it
          // ends at the CRLF, and the following var declaration starts on its own line so it still
          // runs.
          out.write(" \";\r\n\r\n// Used on Registration page \r\nvar s2001=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidLoginName")));
          out.write("\"; \r\nvar s2002=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidEmailAddress")));
          out.write("\"; \r\nvar EMPTY_LOGIN_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyLoginName")));
          out.write("\";\r\n");
          // Single characters written one at a time only add a CRLF between declarations; they
          // change whitespace in the output, not the script's meaning.
          out.write('\r');
          out.write('\n');
          out.write("\r\nvar INVALID_LOGIN_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidLoginName.v75")));
          out.write("\";\r\nvar EMPTY_PASSWORD=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyPassword")));
          out.write("\"; \r\nvar CONFIRM_UNDELETE=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ConfirmUndelete")));
          out.write("\"; \r\nvar DELETE_BACKUP_SET=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.DeleteBackupSet")));
          out.write("\"; \r\nvar CONFIRM_RECALCULATE=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ConfirmRecalculate")));
          out.write("\";\r\nvar RESET_OFFLINE_INTERVAL_DAY=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ResetOfflineIntervalDay")));
          out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_DAY=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ResetOfflineNotifyDay")));
          out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_HOUR=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ResetOfflineNotifyHour")));
          out.write("\";\r\nvar ACTION_RESTRICTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ActionRestricted")));
          out.write("\";\r\n");
          out.write("\r\nvar INVALID_QUOTA=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.QuotaInvalid")));
          out.write("\";\r\n\r\nvar WEEKLY_WEEK_OF_DAY_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.WeeklyWeekOfDayNotSelected")));
          out.write("\";\r\nvar MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.MonthlyDayOfMonthNotSelected")));
          out.write("\";\r\nvar MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.MonthlyDayOfWeekNotSelected")));
          out.write("\";\r\nvar MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.MonthlyWeekOfMonthNotSelected")));
          out.write("\";\r\nvar QUARTERLY_MONTH_ROLE_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.QuarterlyMonthRoleNotSelected")));
          out.write("\";\r\nvar QUARTERLY_DAY_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.QuarterlyDayOfMonthNotSelected")));
          out.write("\";\r\nvar QUARTERLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.QuarterlyWeekOfMonthNotSelected")));
          out.write("\";\r\nvar QUARTERLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.QuarterlyDayOfWeekNotSelected")));
          // YEARLY_MONTH_OF_YEAR_NOT_SELECTED is declared again a few statements below with the
          // same key, and the same holds for YEARLY_DAY_OF_WEEK_NOT_SELECTED,
          // CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED and CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED.
          // JavaScript var allows redeclaration and the later assignment wins; since each pair
          // looks up the same key, the final value is the same either way.
          out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.YearlyMonthOfYearNotSelected")));
          out.write("\";\r\nvar YEARLY_DAY_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.YearlyDayOfMonthNotSelected")));
          out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.YearlyMonthOfYearNotSelected")));
          out.write("\";\r\nvar YEARLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.YearlyWeekOfMonthNotSelected")));
          out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.YearlyDayOfWeekNotSelected")));
          out.write("\";\r\nvar YEARLY_WEEK_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.YearlyWeekOfYearNotSelected")));
          out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.YearlyDayOfWeekNotSelected")));
          out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.CustomizeMonthOfYearNotSelected")));
          out.write("\";\r\nvar CUSTOMIZE_DAY_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.CustomizeDayOfMonthNotSelected")));
          out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.CustomizeMonthOfYearNotSelected")));
          out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.CustomizeWeekOfMonthNotSelected")));
          out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.CustomizeDayOfWeekNotSelected")));
          out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_YEAR_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.CustomizeWeekOfYearNotSelected")));
          out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.CustomizeDayOfWeekNotSelected")));
          // The scheduler keys end in NotSelect while their variable names end in NOT_SELECTED;
          // the variable name and the key are independent, and each key string is passed to the
          // lookup exactly as written here.
          out.write("\";\r\n\r\n\r\nvar SCHEDULER_WEEKLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.scheduler.WeeklyDayOfWeekNotSelect")));
          out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.scheduler.MonthlyDayOfMonthNotSelect")));
          out.write("\";\r\nvar SCHEDULER_MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.scheduler.MonthlyWeekOfMonthNotSelect")));
          out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.scheduler.MonthlyDayOfWeekNotSelect")));
          out.write("\";\r\nvar SCHEDULER_CUSTOM_DAY_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.scheduler.CustomDayNotSelect")));
          out.write("\";\r\nvar SCHEDULER_CUSTOM_MONTH_NOT_SELECTED=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.scheduler.CustomMonthNotSelect")));
          out.write("\";\r\nvar SCHEDULER_CUSTOM_YEAR_IS_EMPTY=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.scheduler.CustomYearIsEmpty")));
          out.write("\";\r\nvar SCHEDULER_TIME_STOP_HOUR=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.scheduler.TimeStopHour")));
          // From here several declarations end without a semicolon. Each is followed by a CRLF, so
          // JavaScript's automatic semicolon insertion ends the statement at the line break; if an
          // edit removed that break, the next var would run into the same statement and the script
          // would fail to parse.
          out.write("\";\r\n\r\nvar PATTERN_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.filter.PatternIsEmpty")));
          out.write("\"\r\nvar CHECKBOX_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.filter.CheckboxIsEmpty")));
          out.write("\"\r\nvar NAME_FILED_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.filter.NameFieldIsEmpty")));
          out.write("\"\r\n\r\nvar COMPANY_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.contact.CompanyIsEmpty")));
          out.write("\"\r\nvar NAME_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.contact.NameIsEmpty")));
          out.write("\"\r\nvar EMAIL_INVALID = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.contact.EmailIsInvalid")));
          out.write("\"\r\nvar EMAIL_INVALID_CHAR = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.contact.EmailCharInvalid")));
          out.write("\"\r\nvar PHONE_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.contact.PhoneIsEmpty")));
          out.write("\"\r\n\r\nvar STARTS_WITH_DOT=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.LoginNameStartsWithDot")));
          out.write("\"; \r\nvar ENDS_WITH_DOT=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.LoginNameEndsWithDot")));
          out.write("\"; \r\n\r\nvar SHORT_PASSWORD=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ShortPassword")));
          out.write("\"; \r\n\r\nvar EMPTY_AD_NAME = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyAdName")));
          out.write("\";\r\n\r\nvar RDR_REMINDER = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RdrReminder")));
          out.write("\";\r\n\r\nvar DELETE_USER_GROUP=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.DeleteUserGroup")));
          out.write("\"; \r\n\r\nvar INVALID_MAX_PERCENTAGE=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.SharePercentageInvalid")));
          out.write("\"; \r\n\r\nvar INVALID_SHARE_QUOTA=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ShareQuotaInvalid")));
          out.write("\"; \r\n\r\nvar EMPTY_GROUP_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyUserGroupName")));
          out.write("\";\r\n\r\nvar NO_POLICY_GROUP=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoPolicyGroupIsSelected")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar REMOVE_POLICY_CONTROL=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RemovePolicyControl")));
          out.write(" \"; \r\n\r\nvar REMOVE_USER_GROUP=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RemoveUserGroup")));
          out.write(" \";\r\n\r\n");
          out.write("\r\nvar DELETE_POLICY_GROUP=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ConfirmRemovePolicyGroup")));
          out.write("\";\r\nvar DELETE_SYS_USER_POLICY_GROUP=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ConfirmRemoveSysUserPolicyGroup")));
          out.write("\";\r\n");
          out.write("\r\n\r\n");
          // The literal that opens this value ends with a quote followed by a space, so
          // NO_SELECTED_BACKUP_USER starts with a space before the message text. Its key lies
          // outside the jsp.js_variable namespace, which the lookup accepts like any other key.
          out.write("\r\nvar NO_SELECTED_BACKUP_USER =\" ");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.system.systemUser.changeOwnership.NoBackupUserIsSelected")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVAILD_ZIP_FILE_NAME = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.system.systemUser.addSystemUser.InvalidFileName")));
          out.write("\";\r\n\r\nvar EMPTY_ZIP_FILE = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.system.systemUser.addSystemUser.EmptyFile")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar LEADING_WHITESPACE = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.system.user.addUser.jsp.LeadingWhiteSpace")));
          out.write("\";\r\n\r\nvar TRAILING_WHITESPACE = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.system.user.addUser.jsp.TrailingWhiteSpace")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar DELETE_FILTER=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ConfirmRemoveFilter")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_HOSTNAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyHostName")));
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar ENABLE_CDP_CONTROL_WARNING=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EnableCdpControlWarning")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar REPORT_SENDER_CLIENT_TYPE_WARNING =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ReportSenderClientTypeWarning")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar IN_FILE_DELTA_TYPE_OF_SUNDAY_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.SundayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MONDAY_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.MondayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_TUEDAY_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.TuedayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_WEDNESDAY_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.WednesdayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_THURSDAY_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.ThursdayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FRIDAY_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.FridayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SATURDAY_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.SaturdayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JANUARY_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.JanuaryIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FEBRUARY_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.FebruaryIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MARCH_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.MarchIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_APRIL_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.AprilIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MAY_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.MayIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JUNE_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.JuneIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JULY_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.JulyIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_AUGUST_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.AugustIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SEPTEMBER_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.SeptemberIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_OCTOBER_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.OctoberIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_NOVEMBER_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.NovemberIsEmpty")));
          out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_DECEMBER_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.DecemberIsEmpty")));
          out.write("\"\r\n\r\nvar DAY_FILED_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.DayFieldIsEmpty")));
          out.write("\"\r\n\r\nvar YEARLY_VARIATION_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InFileDelta.YearlyVariationIsEmpty")));
          // The closing quote, CR and LF are written as three separate characters; the output is
          // the same as one string holding all three.
          out.write('"');
          out.write('\r');
          out.write('\n');
          out.write("\r\nvar REMOVE_RENTION_POLICY_CONFIRMATION = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RetentionPolicy.ConfirmRemove")));
          out.write("\"\r\n\r\nvar BACKUP_SET_RETENTION_POLICY_WARNING = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.BackupSet.RetentionPolicyWarning")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar EMPTY_USER_GROUP_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.UserGroup.EmptyName")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_POLICY_GROUP_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.PolicyGroup.EmptyName")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_BACKUP_SET_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyBackupSetName")));
          out.write("\";\r\n\r\nvar INVALID_IP=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidIP")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVALID_DATE_FORMAT=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.Date.InvalidDateFormat")));
          out.write("\";\r\nvar INVALID_DATE=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.Date.InvalidDate")));
          out.write("\";\r\n\r\nvar INVALID_EXMAIL_QUOTA = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidExmailQuota")));
          // INVALID_MSVM_QUOTA and INVALID_VMWARE_QUOTA are declared here and again near the end
          // of the block with different keys. The later assignments run last, so any script that
          // reads them after this block sees the text of the later keys.
          out.write("\";\r\nvar INVALID_MSVM_QUOTA = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidMsVmQuota")));
          out.write("\";\r\nvar INVALID_VMWARE_QUOTA = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidVMwareQuota")));
          out.write("\";\r\nvar EMPTY_SEARCH_WORD = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptySearchWord")));
          out.write("\"\r\nvar INVALID_SEARCH_WORD = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidSearchWord")));
          out.write("\"\r\nvar EMPTY_UPDATE_USER = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyUpdateUser")));
          out.write("\"\r\nvar REMOVE_BACKUP_SET=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RemoveBackupSet")));
          out.write("\"; \r\n");
          out.write('\r');
          out.write('\n');
          out.write('\r');
          out.write('\n');
          // Keys are opaque strings to this code: suffixes such as the one on this key are part of
          // the key and must be kept exactly for the lookup to use the same entry.
          out.write("\r\nvar INVALID_EVENT_LOG_NAME = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ServerConfig.InvalidEventLogName.v611")));
          out.write("\";\r\nvar EVENT_LOG_NAME_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ServerConfig.EventLogNameCannotBeEmpty")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_PATH = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ServerConfig.EmptyPath")));
          out.write("\";\r\nvar CONFIG_RECOVERY_AUTO_MODE = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ServerConfig.ConfigurationRecovery.AutoMode")));
          out.write("\";\r\nvar CONFIG_RECOVERY_MANUAL_MODE = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ServerConfig.ConfigurationRecovery.ManualMode")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar VAR_CANNOT_BE_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.BackupSet.ValCannotBeEmpty")));
          out.write("\";\r\nvar DELTA_MERGE_CUSTOMIZE_RETENTION_POLICY_WARNING = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.BackupSet.DeltaMergeWithCustomizedPolicyWarning")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar RDR_REMINDER_SUB_ADMIN = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RdrReminderSubAdmin")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar GIF_TYPE_MISMATCH = \"");
          // Keys under the GLOBAL prefix go through the same lookup and escaping as the
          // jsp.js_variable keys; the variable name never has to mirror the key.
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "GLOBAL.Acb.AcbConfig.Advertisements.GifTypemismatch")));
          out.write("\";\r\nvar SWF_TYPE_MISMATCH = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "GLOBAL.Acb.AcbConfig.Advertisements.SwfTypeMismatch")));
          out.write("\"; \r\nvar CHANGE_HOSTNAME_WARNING = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.SystemUser.ChangeHostname")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar TRANSFEREE_CANNOT_BE_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.changeOwnership.TransfereeCannotBeEmpty")));
          out.write("\";\r\nvar NO_USER_HAS_BEEN_SELECTED = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.changeOwnership.NoUserHasBeenSelected")));
          out.write("\";\r\nvar THE_HOST_NAME_OF_TRANSFEREE_CANNOT_BE_EMPTY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.changeOwnership.TheHostNameOfTransfereeCannotBeEmpty")));
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar INVALID_CHAR_EVENT_LOG_NAME = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ServerConfig.InvalidCharEventLogName")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_PROXY_HOST_OR_PORT = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ServerConfig.EmptyProxyHostOrPort")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_LICENSEE_NAME = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.License.EmptyLicenseeName")));
          out.write("\";\r\nvar EMPTY_LICENSEE_KEY = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.License.EmptyLicenseeKey")));
          out.write("\";\r\nvar CHANGED_LICENSEE_SETTING_ALERT = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.License.ChangedLicenseeSettingAlert")));
          out.write("\";\r\nvar EMPTY_SMTP_LOGIN_NAME = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ServerConfig.EmptySMTPLoginName")));
          out.write("\";\r\nvar EMPTY_SMTP_PWD = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ServerConfig.EmptySmtpPwd")));
          out.write("\";\r\nvar CHANGED_SMTP_SERVER_SETTING_ALERT = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ServerConfig.ChangedSmtpServerSettingAlert")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_RETENTION_NAME = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyRetentionScheduleName")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar INVALID_PROXY_PORT = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ServerConfig.InvalidProxyPort")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar ENCRYPTING_KEY_HAS_BEEN_MODIFIED = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.BackupSet.EncryptingKeyHasBeenModified")));
          out.write("\";\r\n\r\nvar EMPTY_CONFIRM_PASSWORD = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyConfirmPassword")));
          out.write("\";\r\nvar PASSWORDS_DO_NOT_MATCH = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ServerConfig.PasswordsDoNotMatch")));
          out.write("\";\r\nvar CHANGE_DATE_FORMAT_REMINDER=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ChangeDateFormatReminder")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar MODULES_CHARGED = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ModulesCharged")));
          out.write("\";\r\nvar PROCEED = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.Proceed")));
          out.write("\";\r\nvar QUOTA = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ModuleQuota")));
          // The //--> written here is a JavaScript line comment, so the declarations that follow
          // still execute inside the same script element, which is closed only after
          // OUTDATED_INSTALLER_MSG.
          out.write("\"\r\n//-->\r\n\r\nvar NO_USER_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoUserMsg")));
          out.write("\"\r\nvar NO_BSET_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoBSetMsg")));
          out.write("\"\r\nvar NO_REP_BSET_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoRepBSetMsg")));
          out.write("\"\r\nvar TRAF_LIMIT_NO_HOUR_MIN_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.TrafLimitNoHourMinMsg")));
          out.write("\"\r\nvar NO_POOL_DEST_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoPoolDestMsg")));
          out.write("\"\r\nvar SFTP_DIR_ERR_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.SftpDirErrMsg")));
          out.write("\"\r\n\r\nvar EMPTY_RESTORE_PATH=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyRestorePath")));
          out.write("\";\r\n\r\nvar EMPTY_FROM=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyFrom")));
          out.write("\";\r\nvar EMPTY_TO=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyTo")));
          out.write("\";\r\n\r\nvar RECV_EMPTY_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RecvEmptyName")));
          out.write("\";\r\nvar RECV_EMPTY_PWD=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RecvEmptyPassword")));
          out.write("\";\r\nvar RECV_EMPTY_BIND_ADDR=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RecvEmptyBindAddr")));
          out.write("\";\r\nvar RECV_INVALID_BIND_PORT=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RecvInvalidBindPort")));
          out.write("\";\r\nvar RECV_EMPTY_HOST=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RecvEmptyHost")));
          out.write("\";\r\nvar RECV_INVALID_PORT=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RecvInvalidPort")));
          out.write("\";\r\nvar RECV_EMPTY_SYSUSR=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RecvEmptySysUsr")));
          out.write("\";\r\nvar RECV_EMPTY_SYSPWD=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RecvEmptySysPwd")));
          out.write("\";\r\nvar RECV_EMPTY_HOME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.RecvEmptyHome")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_REPLICATION_FOLDER_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyReplicationFolderName")));
          out.write("\";\r\nvar SELECT_SNMP_LEVEL=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.SelectSnmpLevel")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar NO_FILTER=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoFilter")));
          out.write("\";\r\nvar NO_PATTERN=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoPattern")));
          out.write("\";\r\nvar NO_SCHEDULE=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoSchedule")));
          out.write("\";\r\nvar NO_DESTINATION=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoDestination")));
          out.write("\";\r\nvar NO_ADVANCED_RETENTION_POLICY=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoAdvancedRetentionPolicy")));
          out.write("\";\r\nvar NO_BANDWIDTH_CONTROL=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoBandwidthControl")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar NO_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoName")));
          out.write("\";\r\nvar NO_PASSWORD=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoPassword")));
          out.write("\";\r\nvar PASSWORDS_NOT_MATCH=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.PasswordsNotMatch")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVALID_TOLERANCE_PERIOD=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidTolerancePeriod")));
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar RECV_INVALID_RESTORE_INTERVAL=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidRestorePointInterval")));
          out.write("\"; \r\nvar RECV_RETENTION_CUSTOMIZATION_POLICY=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidRetentionCustomizationPolicy")));
          out.write("\";\r\n\r\nvar EMPTY_SUBJECT=\"");
          // From here keys come from several namespaces, such as jsp.obs and jsp.rdr, but each
          // still goes through MessageBundle.getString and StringUtil.escapeJs before being
          // quoted.
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.broadcast.EmptySubject")));
          out.write("\"; \r\nvar EMPTY_MESSAGE=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.broadcast.EmptyMessage")));
          out.write("\"; \r\nvar EMPTY_FROM_IP_ADDRESS=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.allowedIP.EmptyFromIpAddress")));
          out.write("\"; \r\nvar EMPTY_TO_IP_ADDRESS=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.allowedIP.EmptyToIpAddress")));
          out.write("\"; \r\nvar EMPTY_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyName")));
          out.write("\"; \r\nvar EMPTY_EMAIL=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyEmail")));
          out.write("\"; \r\nvar EMPTY_PATTERN=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyPattern")));
          out.write("\"; \r\nvar EMPTY_HOST=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyHost")));
          out.write("\"; \r\nvar EMPTY_PORT=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyPort")));
          out.write("\"; \r\nvar EMPTY_USER_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyUserName")));
          out.write("\"; \r\nvar EMPTY_TOP_DIRECTORY=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.source.filter.EmptyTopDirectory")));
          out.write("\"; \r\nvar EMPTY_WORKING_DIRECTORY=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.commandLineTool.EmptyWorkingDirectory")));
          out.write("\"; \r\nvar EMPTY_COMMAND=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.commandLineTool.EmptyCommand")));
          out.write("\"; \r\nvar EMPTY_LOCAL_PATH=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.destination.EmptyLocalPath")));
          out.write("\"; \r\nvar EMPTY_ACCESS_KEY=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.destination.EmptyAccessKey")));
          out.write("\"; \r\nvar EMPTY_ACCESS_KEY_ID=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.destination.EmptyAccessKeyId")));
          out.write("\"; \r\nvar EMPTY_SECRET_ACCESS_KEY=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.destination.EmptySecretAccessKey")));
          out.write("\"; \r\nvar EMPTY_BUCKET_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.destination.EmptyBucketName")));
          out.write("\"; \r\nvar EMPTY_SECRET=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.destination.EmptySecret")));
          out.write("\"; \r\nvar EMPTY_STORAGE_ACCOUNT_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.destination.EmptyStorageAccountName")));
          out.write("\"; \r\nvar EMPTY_API_KEY=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.destination.EmptyApiKey")));
          out.write("\"; \r\nvar EMPTY_ENCRYPTING_PWD=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.general.shadowProtect.EmptyEncryptingPassword")));
          out.write("\"; \r\nvar EMPTY_RETYPE_ENCRYPTING_PWD=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.general.shadowProtect.EmptyRetypeEncryptingPassword")));
          out.write("\"; \r\nvar EMPTY_TEMPORARY_DIRECTORY=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.others.EmptyTemporaryDirectory")));
          out.write("\"; \r\nvar EMPTY_INVALID_LOGIN_ATTEMPTS=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.policy.userSettings.invalidLogin.EmptyInvalidLoginAttempts")));
          out.write("\"; \r\nvar EMPTY_PERIOD=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.policy.userSettings.invalidLogin.EmptyPeriod")));
          out.write("\"; \r\nvar EMPTY_MAX_BSET=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.policy.userSettings.maxBSet.EmptyMaxBSet")));
          out.write("\"; \r\nvar EMPTY_MIN_LENGTH=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.policy.userSettings.password.EmptyMinLength")));
          out.write("\"; \r\nvar EMPTY_SHARED_STORAGE_QUOTA=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.policy.userSettings.sharedQuota.EmptySharedStorageQuota")));
          out.write("\"; \r\nvar EMPTY_MAX_PERCENTAGE_OF_SHARED_SIZE=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.policy.userSettings.sharedQuota.EmptyMaxPercentageOfSharedSize")));
          out.write("\"; \r\nvar EMPTY_SSL_PORT=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.rdr.config.system.BackupServersView.EmptySslPort")));
          out.write("\"; \r\nvar EMPTY_HTTP_PORT=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.rdr.config.system.BackupServersView.EmptyHttpPort")));
          out.write("\";\r\nvar EMPTY_ADMINISTRATOR_HOSTNAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.system.config.jsp.RdrSetting.EmptyAdministratorHostname")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_RETYPE_PASSWORD=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyRetypePassword")));
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar MISMATCH_PASSWORD=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.MismatchPassword")));
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar EMPTY_REPORT_SENDER_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyReportSenderName")));
          out.write("\";\r\n\r\nvar EMPTY_REPORT_SENDER_EMAIL=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyReportSenderEmail")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar CONFIRM_DEL_ALL_SCH=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ConfirmDelAllSch")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_APP_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyApplicationName")));
          out.write("\";\r\n\r\nvar EMPTY_CLIENT_ID=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyClientID")));
          out.write("\";\r\n\r\nvar EMPTY_CLIENT_SECRET=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyClientSecret")));
          out.write("\";\r\n\r\nvar EMPTY_REDIRECT_URI=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyRedirectURI")));
          out.write("\";\r\n\r\nvar EMPTY_APP_KEY=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyApplicationKey")));
          out.write("\";\r\n\r\nvar EMPTY_APP_SECRET=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyApplicationSecret")));
          out.write("\";\r\n\r\nvar LENGTH_MISMATCH_APP_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.LengthMismatchApplicationName")));
          out.write("\";\r\n\r\nvar INVALID_APP_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidApplicationName")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVALID_REPLICATION_FOLDER_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidReplicationFolderName")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar INVALID_SSL_PORT=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidSslPort")));
          out.write("\";\r\n\r\nvar INVALID_HTTP_PORT=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidHttpPort")));
          out.write("\";\r\n\r\nvar INVALID_PORT=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidPort")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_FILE_SIZE=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyFileSize")));
          out.write("\";\r\n\r\nvar INVALID_FILE_SIZE=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidFileSize")));
          out.write("\";\r\n\r\nvar EMPTY_LAST_MODIFIED_PERIOD=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyLastModifiedPeriod")));
          out.write("\";\r\n\r\nvar INVALID_LAST_MODIFIED_PERIOD=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidLastModifiedPeriod")));
          out.write("\";\r\n\r\nvar EMPTY_CHECK_BOX_4_EXCLUDE_FILE=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyCheckBox4ExcludeFile")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar MISMATCH_ENCRYPTING_KEYS=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.others.encryption.MismatchEncryptingKeys")));
          out.write("\";\r\nvar EMPTY_ENCRYPTING_KEY=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.access.user.backupSets.others.encryption.EmptyEncryptingKey")));
          out.write("\";\r\n");
          out.write("\r\nvar INVALID_ALIYUN_BUCKET_LENGTH=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidAliyunBucketLength")));
          out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_CHAR=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidAliyunBucketChar")));
          out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_START_CHAR=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidAliyunBucketStartChar")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_COMMON_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyCommonName")));
          out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_UNIT=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyOrganizationalUnit")));
          out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyOrganizationalName")));
          out.write("\";\r\n\r\nvar EMPTY_LOCATION=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyLocation")));
          out.write("\";\r\n\r\nvar EMPTY_STATE=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyState")));
          out.write("\";\r\n\r\nvar EMPTY_COUNTRY=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyCountry")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_MYCREDENTIALS_SPC=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyMycredentialsSpc")));
          out.write("\";\r\n\r\nvar EMPTY_MYPRIVATEKEY_PVK=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyMyprivatekeyPvk")));
          out.write("\";\r\n\r\nvar EMPTY_MYCERT_PFX=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyMycertPfx")));
          out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_PACKPAGE_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.LengthMismatchSynologyPackageName")));
          out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_PACKPAGE_NAME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidSynologyPackageName")));
          out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_APP_ID=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.LengthMismatchSynologyAppID")));
          out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_APP_ID=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidSynologyAppID")));
          out.write("\";\r\n\r\n");
          out.write("\r\n\r\nvar EMPTY_IP=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyIp")));
          out.write("\"; \r\n\r\nvar EMPTY_MAX_CONNECTION=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyMaxConnection")));
          out.write("\"; \r\n\r\nvar EMPTY_CONNECTION_TIMEOUT =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyConnectionTimeout")));
          out.write("\"; \r\n\r\nvar EMPTY_MAX_KEEP_ALIVE_REQUEST =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyMaxKeepAliveRequest")));
          out.write("\"; \r\n\r\nvar INVALID_MAX_CONNECTION=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidMaxConnection")));
          out.write("\"; \r\n\r\nvar INVALID_CONNECTION_TIMEOUT =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidConnectionTimeout")));
          out.write("\"; \r\n\r\nvar INVALID_MAX_KEEP_ALIVE_REQUEST =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidMaxKeepAliveRequest")));
          out.write("\"; \r\n\r\nvar NO_SUBADMIN_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoSubAdminMsg")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar LENGTH_MISMATCH_HOSTNAME_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.LengthMismatchHostname")));
          out.write("\"\r\n\r\nvar HOSTNAME_START_HYPHEN_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.HostnameStartHyphen")));
          out.write("\"\r\n\r\nvar HOSTNAME_END_HYPHEN_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.HostnameEndHyphen")));
          out.write("\"\r\n\r\nvar INVALID_HOSTNAME_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidHostname")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar NO_USER_HOME_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoUserHomeMsg")));
          out.write("\"\r\n\r\nvar INVALID_MAX_TRAN_RATE_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidMaxTranRateMsg")));
          out.write("\"\r\n\r\nvar MAX_TRAN_RATE_LESS_THAN_ZERO_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.MaxTranRateLessThanZeroMsg")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyOnlyApplyToFilesSmallerThan")));
          out.write("\";\r\nvar INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidOnlyApplyToFilesSmallerThan")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_XMX=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyXmx")));
          out.write("\";\r\nvar EMPTY_XMS=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyXms")));
          out.write("\";\r\nvar EMPTY_XSS=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyXss")));
          out.write("\";\r\nvar INVALID_XMX=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidXmx")));
          out.write("\";\r\nvar INVALID_XMS=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidXms")));
          out.write("\";\r\nvar INVALID_XSS=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidXss")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar TWO_LETTERS_COUNTRY_CODE =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.CountryTwoLettersCountryCode")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar RESTART_SERVER_4_JAVA_OPTIONS =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.system.advanced.runtimeOptions.JavaOptions.RestartServer")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar NO_PERIOD_IN_HOSTNAME = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoPeriodInHostname")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar TRAF_LIMIT_MAX_TRANSFER_LOW_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.TrafLimitMaxTransferLowMsg")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar EMPTY_SSL_CERTIFICATE_NAME = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptySslCertificateName")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar EMPTY_USER_HOME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyUserHome")));
          out.write("\";\r\nvar EMPTY_SYSTEM_HOME=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptySystemHome")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar NO_IP_ALLOWED_4_RESTORE=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoIPAllowedForRestore")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyOnlyApplyInFileDeltaToFilesLargerThan")));
          out.write("\";\r\nvar INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidOnlyApplyInFileDeltaToFilesLargerThan")));
          out.write("\";\r\nvar EMPTY_NUMBER_OF_DELTAS_IS_OVER =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyNumberOfDeltasIsOver")));
          out.write("\";\r\nvar INVALID_NUMBER_OF_DELTAS_IS_OVER =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidNumberOfDeltasIsOver")));
          out.write("\";\r\nvar EMPTY_SIMPLE_RETENTION_POLICY =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptySimpleRetentionPolicy")));
          out.write("\";\r\nvar INVALID_SIMPLE_RETENTION_POLICY =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.InvalidSimpleRetentionPolicy")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar DUPLICATED_PREDEFINED_DESTINATION =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.DuplicatedPredefinedDestination")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_BSET_TYPE =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.policy.backupSetSettings.bsetType.error.EmptyBSetType")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar UPPER_BOUND_MISMATCH_HOSTNAME_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.UpperBoundMismatchHostname")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar CHANGED_SMTP_SERVER_ALERT =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.ChangedSmtpServerAlert")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_KEY =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyKey")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_SOCIAL_MEDIA_LINK =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptySocialMediaLink")));
          out.write("\";\r\nvar EMPTY_HOST_LIMIT=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.policy.userSettings.sharedQuota.EmptyHostLimit")));
          out.write("\"; \r\nvar INVALID_HOST_LIMIT=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.obs.policy.userSettings.hostQuota.InvalidMaxHost")));
          out.write("\"; \r\nvar INVALID_MSEX_MAILBOX_QUOTA=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.MsExMailboxQuotaInvalid")));
          // This second INVALID_MSVM_QUOTA, and the INVALID_VMWARE_QUOTA that follows, replace the
          // values assigned earlier from InvalidMsVmQuota and InvalidVMwareQuota, because in
          // JavaScript a redeclared var keeps the last assignment made to it.
          out.write("\"; \r\nvar INVALID_MSVM_QUOTA=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.MSVMQuotaInvalid")));
          out.write("\"; \r\nvar INVALID_VMWARE_QUOTA=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.VMWareQuotaInvalid")));
          out.write("\"; \r\nvar INVALID_MOBILE_QUOTA=\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.MobileQuotaInvalid")));
          out.write("\"; \r\n\r\n");
          out.write("\r\nvar NO_LANGUAGE = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.SelectAtLeaseLanguage")));
          out.write("\";\r\nvar EMPTY_INSTALL_LOCATION = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyInstallLocation")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar BANDWIDTH_TIME_PERIOD_ALERT =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.BandwidthTimePeriodAlert")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar EMPTY_FILE =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.EmptyFile")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG =\"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.OnlyApplyToFilesSmallerThanGreaterThanZeroMsg")));
          out.write("\";\r\n\r\n");
          out.write("\r\nvar NO_SSL_CERT_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.js_variable.NoSSLCertMsg")));
          out.write("\"\r\n\r\n");
          out.write("\r\nvar OUTDATED_INSTALLER_MSG = \"");
          out.print( StringUtil.escapeJs(MessageBundle.getString(request, "jsp.system.download.OutdatedInstaller")));
          // Closes the script element. By this point every variable above is a global on the page,
          // so any script that runs later, including the button handlers written at the end of the
          // body, can read them.
          out.write("\"\r\n\r\n</script>\r\n");
          out.write('\r');
          out.write('\n');
          out.write(" \r\n\r\n\r\n\r\n\r\n ");
          out.write("\r\n\r\n");

          // Cache-suppressing headers are added after the message block has been written.
          // addHeader only has effect while the response is still uncommitted, which with this
          // page's 8192-byte autoflushing buffer means before the buffer first fills; output
          // placed ahead of these lines counts toward that limit.
          response.addHeader("Pragma", "No-cache");
          response.addHeader("Cache-Control", "no-cache");
          response.addHeader("Expires", "1");
          // NoHeader equal to Y in any case, for example y, suppresses the shared meta, stylesheet
          // and library script tags and the page-specific assets. When the parameter is absent
          // getParameter returns null, equalsIgnoreCase(null) returns false, and the full head is
          // written.
          boolean noHeader = "Y".equalsIgnoreCase(request.getParameter("NoHeader"));
          if (!noHeader) {
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write("\r\n\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\r\n\t<meta http-equiv=\"Content-Language\" content=\"en\" /> \r\n\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\r\n\t");
            out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            // Each asset URL is prefixed with the context path evaluated through EL, so links
            // resolve wherever the application is deployed; with a context path of /cbs this tag
            // points at /cbs/atl/std.css.
            out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
            out.write("/atl/std.css?s=");
            // The session id is appended as the s query parameter on the unversioned assets, so
            // their URLs differ from one session to the next; the files whose names carry version
            // numbers get no such parameter.
            out.print(session.getId());
            out.write("\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
            out.write("/atl/jquery-ui-1.11.1.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
            out.write("/atl/jquery-ui-1.11.1.structure.min.css\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
            out.write("/atl/jquery-ui-1.11.1.theme.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
            out.write("/atl/jquery.treeview.css?s=");
            out.print(session.getId());
            out.write("\" />\t\r\n\t");
            out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
            out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
            // jQuery core is written before the cookie, treeview, jQuery UI and dragtable scripts,
            // which are jQuery plugins and need it loaded first; new plugin scripts belong after
            // it as well.
            out.write("/atl/dragtable-2.0.12.css\" />\r\n\t<script type=\"text/javascript\" src=\"");
            out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
            out.write("/atl/jquery-1.7.1.min.js\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
            out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
            out.write("/atl/jquery.cookie.js?s=");
            out.print(session.getId());
            out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
            out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
            out.write("/atl/jquery.treeview.js?s=");
            out.print(session.getId());
            out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
            out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
            out.write("/atl/jquery-ui-1.11.1.min.js\"></script>\r\n\t");
            out.write("\r\n\t<script type=\"text/javascript\" src=\"");
            out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
            out.write("/atl/std.js?s=");
            out.print(session.getId());
            out.write("\"></script>\r\n\t");
            out.write("\r\n\t<script type=\"text/javascript\" src=\"");
            out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
            out.write("/atl/jquery.dragtable-2.0.12.js\"></script>\r\n");
          }
          out.write('\r');
          out.write('\n');

          // Splits the request URI around its last slash and last dot. For
          // /cbs/system/config/system/editServerSetting.do, lastSlash is the index of the slash
          // before editServerSetting, so sPagePath becomes /cbs/system/config/system and sPageName
          // becomes editServerSetting. A request URI starts with a slash, so lastSlash is at least
          // 0.
          String requestURI = request.getRequestURI();
          int lastSlash = requestURI.lastIndexOf("/");
          int lastDot = requestURI.lastIndexOf(".");
          String sPagePath = requestURI.substring(0, lastSlash);
          // With no dot anywhere in the URI lastDot is -1 and sPageName is the empty string, so
          // the file paths below end in /.css and /.js.
          String sPageName = (lastDot == -1) ? "" : requestURI.substring(lastSlash + 1, lastDot);

          // getRealPath maps the web path /lib to a filesystem directory; if the container cannot
          // map it the result is null and the concatenation yields paths starting with null, for
          // which the existence checks below find no file.
          String sFileRealPath = getServletContext().getRealPath("/lib");
          String sPageCssPath = sFileRealPath + "/" + sPageName + ".css";
          String sPageJsPath = sFileRealPath + "/" + sPageName + ".js";

          String contextPath = request.getContextPath();
          // Removes the context path prefix so the stored page path is relative to the
          // application: /cbs/system/config/system with context /cbs becomes
          // /system/config/system. With the root context the prefix is empty and the path is
          // unchanged.
          if (sPagePath.startsWith(contextPath)) {
            sPagePath = sPagePath.substring(contextPath.length());
          }

          // Both attributes are set only when absent, so values placed on the request by earlier
          // processing in the same request are kept; included pages share the request and can read
          // whichever value is present.
          if (request.getAttribute("sPagePath") == null) {
            request.setAttribute("sPagePath", sPagePath);
          }

          if (request.getAttribute("sPageName") == null) {
            request.setAttribute("sPageName", sPageName);
          }

          out.write("\t\t\r\n");
          if (!noHeader) {
            out.write("\t\r\n\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            // The stylesheet link is emitted only when a file named after the page exists under
            // /lib on disk. The file check and the URL both use sPageName, so the link targets the
            // file that was found.
            if (new File(sPageCssPath).exists()) {
              out.write("\r\n\t\t<link rel=\"stylesheet\" href=\"");
              out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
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
            // Same rule for the page script: lib/editServerSetting.js is linked only if that file
            // exists, and it is loaded after std.js and the jQuery plugins written above.
            if (new File(sPageJsPath).exists()) {
              out.write("\r\n\t\t<script type=\"text/javascript\" src=\"");
              out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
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
          // normalize.css, cbs.css and cbs.js are written outside the NoHeader checks, so every
          // request gets them, each with the session id as its s parameter.
          out.write("<link rel=\"stylesheet\" href=\"");
          out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
          out.write("/include/normalize.css?s=");
          out.print(session.getId());
          out.write("\">\r\n<link rel=\"stylesheet\" href=\"");
          out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
          out.write("/include/cbs.css?s=");
          out.print(session.getId());
          out.write("\">\r\n<script type=\"text/javascript\" src=\"");
          out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
          out.write("/include/cbs.js?s=");
          out.print(session.getId());
          out.write("\"></script>");
          // Closes the head and opens the body and the content div that hold the form written
          // below.
          out.write("\r\n</head>\r\n<body>\r\n\t<div id=\"cbs-page-content\" style=\"display: inline\">\r\n\t\t");
          // Struts bean:define reads the bean stored under EditServerSettingBean and stores it
          // again under EditTabsBeanRoot in request scope, where pages included later in the same
          // request can find it. A missing bean makes the tag fail with an exception that reaches
          // the catch block.
          DefineTag defineTag = (DefineTag) defineTagPool.get(DefineTag.class);
          defineTag.setPageContext(_jspx_page_context);
          defineTag.setParent(htmlTag);
          defineTag.setId("EditTabsBeanRoot");
          defineTag.setName("EditServerSettingBean");
          defineTag.setToScope("request");
          defineTag.doStartTag();
          // SKIP_PAGE from doEndTag ends the request here; the handler goes back to its pool
          // first, and the finally block still releases the page context.
          if (defineTag.doEndTag() == Tag.SKIP_PAGE) {
            defineTagPool.reuse(defineTag);
            return;
          }
          defineTagPool.reuse(defineTag);
          Object EditTabsBeanRoot = null;
          // findAttribute searches page, request, session and application scope in that order, so
          // it finds the request-scope attribute the define tag just stored unless one of the same
          // name exists at page scope.
          EditTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
          out.write("\r\n\t\t");
          // includeEditTabsForm returns true only when the form tag asked to skip the rest of the
          // page; in that case nothing after the form, including the button scripts, is written.
          if (includeEditTabsForm(htmlTag, _jspx_page_context))
            return;
          out.write("\r\n\t<div>\r\n</body>\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction ");
          // Function names are the RightBtn request attribute followed by 0, 1 or 2. print on an
          // Object writes String.valueOf, so an absent attribute yields functions named null0,
          // null1 and null2.
          out.print( request.getAttribute("RightBtn") );
          out.write("0(input) {\r\n\t");
          // Handler 0 sends the form through ajax only when validateInput returns a truthy value,
          // passing the button's form and name and the literal [Error] as third argument.
          out.write("\r\n\tif (validateInput()) {\r\n\t\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null);\r\n\t}\r\n}\r\n\r\nfunction ");
          out.print( request.getAttribute("RightBtn") );
          out.write("1(input) {\r\n\t");
          // Handler 1 sends the form through ajax without validating first; the other arguments
          // match handler 0.
          out.write("\r\n\tajax(input.form, input.name, \"");
          out.print("[Error]");
          out.write("\", null);\r\n}\r\n\r\nfunction ");
          out.print( request.getAttribute("RightBtn") );
          out.write("2(input) {\r\n\t");
          // Handler 2 opens the help window: the first three arguments print as empty strings, and
          // the fourth is a help mapping number.
          out.write("\r\n\topenHelpWindowWithPost('");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          out.print("");
          out.write("', '");
          // The number sent is the enum constant's ordinal, its zero-based position in the enum
          // declaration, so reordering or inserting constants before
          // SYSTEM_SETTINGS_BASIC_GENERAL_CONNECTOR changes the value this page sends.
          out.print(IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_GENERAL_CONNECTOR.ordinal());
          out.write("');\r\n}\r\n//-->\r\n</script>\r\n");
          // Asks HtmlTag whether its body should run again; only EVAL_BODY_AGAIN repeats the whole
          // head and body output.
          int evalDoAfterBody = htmlTag.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // SKIP_PAGE from the html tag's end stops the request after the handler is returned to its
      // pool; otherwise it is returned and the method ends normally.
      if (htmlTag.doEndTag() == Tag.SKIP_PAGE) {
        htmlTagPool.reuse(htmlTag);
        return;
      }
      htmlTagPool.reuse(htmlTag);
    } catch (Throwable t) {
      // SkipPageException is a deliberate request to stop the page, so it is swallowed; every
      // other Throwable goes through the buffer handling and error dispatch below.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // When part of the page has already reached the client the rest of the buffer is
            // flushed, because a committed response cannot be reset; when nothing has been sent
            // the buffer is cleared so error output does not follow half a page.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // With a page context the error goes to handlePageException, which uses the page's error
        // handling; without one, meaning getPageContext itself failed, it is rethrown wrapped in a
        // ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns and exceptions, so the page context and
      // its writer go back to the factory once per request.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the Struts html:form that wraps the tab content, with the given HtmlTag as parent.
   * Returns true when the form's end handling returns SKIP_PAGE, telling _jspService to return at
   * once, and false when the page should continue. It takes the writer, request and response from
   * the page context, so it writes into the same buffer as the caller.
   */
  private boolean includeEditTabsForm(JspTag htmlTag, PageContext _jspx_page_context)
                 throws Throwable {
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
    //  html:form
    FormTag formTag = (FormTag) formTagPool.get(FormTag.class);
    formTag.setPageContext(_jspx_page_context);
    formTag.setParent((Tag) htmlTag);
    // The form's action is the Struts action path for this settings page; html:form resolves it to
    // the URL the form submits to.
    formTag.setAction("/system/config/system/editServerSetting");
    int formEval = formTag.doStartTag();
    // The form body runs only if doStartTag does not return SKIP_BODY, and repeats only while
    // doAfterBody returns EVAL_BODY_AGAIN.
    if (formEval != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        // Includes /atl/editTabs.jsp inside the form. flush false means the writer is not flushed
        // before the include, so the included output follows the already buffered text in order
        // without forcing the response to commit; request attributes such as EditTabsBeanRoot,
        // sPagePath and sPageName are visible to it.
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
        int evalDoAfterBody = formTag.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // SKIP_PAGE from the form's end is passed up as true after the handler is returned to its
    // pool; the caller then returns and the finally block in _jspService releases the page
    // context.
    if (formTag.doEndTag() == Tag.SKIP_PAGE) {
      formTagPool.reuse(formTag);
      return true;
    }
    formTagPool.reuse(formTag);
    return false;
  }
}
