/*
 * Serves a script element that defines dozens of global JavaScript string variables, nearly all
 * filled with message text looked up for the current request. _jspService first screens the HTTP
 * method, then takes a page context and buffered writer from the shared JspFactory. It then writes
 * the script as alternating fixed literals and message values from WebResources.getRequestMessage,
 * most of them passed through StringUtil.escapeUnicode before printing. The expression factory and
 * instance manager are created lazily, once per servlet instance, under double-checked locking. A
 * failure while writing goes to the page context's exception handling, and once the try block is
 * entered the page context is released in the finally block.
 */
package com.ixdaria.cbs.jsp;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.WebResources;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

/**
 * HttpJspBase routes the servlet service call to _jspService and calls the _jspInit and
 * _jspDestroy hooks. The three Jasper interfaces let the container query the dependency map, the
 * import sets and the EL-not-found setting through the getters below.
 */
public final class js_005fvariable_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory is shared by every instance and request. It supplies the page context and writer
   * in _jspService, takes the context back in the finally block, and gives access to the
   * application context that yields the expression factory.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * No code in this class assigns this map, so it stays null and getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * The package and class sets are reported to the container through getPackageImports and
   * getClassImports. They are built once in the static block and returned as the same mutable
   * instances on every call, so a caller that changed them would change what later callers see.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Listing a name here only reports it to the container. The Java code in this class resolves
   * StringUtil and WebResources through the import statements at the top of the file.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Runs once when the class is loaded, before any instance can serve a request. LinkedHashSet
    // keeps entries in the order they were added. The constructor arguments 4 and 3 are only
    // starting capacities, not limits, so adding a further entry just grows the set.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(3);
    _jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Both lazily built helpers are volatile so the double-checked locking in their getters is
   * sound. A thread that sees a non-null value also sees the object fully built, not a
   * half-initialised one published by another thread.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the never-assigned dependency map, so callers receive null.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the package set filled in the static block.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the class set filled in the static block.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Reports false, which tells the runtime not to treat an EL identifier it cannot resolve as an
   * error. The output in _jspService is built only with write and print calls on request data,
   * with no EL expressions.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Creates the EL expression factory at most once per instance. The outer null check avoids
   * locking once the field is set. The inner check, under the lock on this, stops two threads that
   * both saw null from each doing the lookup. It uses the same monitor as _jsp_getInstanceManager,
   * so the two lazy initialisations never run at the same time on one instance.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // Requires the servlet to be initialised, because getServletConfig must return a config
          // whose servlet context gives the JSP application context. The factory is taken from
          // that context rather than built here, so every caller on this instance shares one
          // object.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern as _jsp_getExpressionFactory. The volatile read, then a
   * synchronized re-check, ensures InstanceManagerFactory is asked once per instance even when
   * many requests arrive together.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // The instance manager is resolved from this servlet's config, so it needs the same
          // initialised servlet as the expression factory.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Empty init hook. This page holds no per-instance resources beyond the two lazy fields, which
   * build themselves on first use.
   */
  public void _jspInit() {
  }

  /**
   * Empty destroy hook. There is nothing to release here, and the page context for each request is
   * released in _jspService's finally block.
   */
  public void _jspDestroy() {
  }

  /**
   * Handles each request in three stages. It screens the method, writes the whole script into a
   * buffered JspWriter taken from a fresh page context, and on failure either flushes or discards
   * the buffer before passing the throwable on. Request data enters only through getRequestMessage
   * lookups, which all receive the request, so the emitted text can differ from one request to the
   * next while the variable names and their order stay fixed.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped for error dispatches, so when the container forwards an error to
    // this page it renders whatever the failed request's method was. For every other dispatch
    // type, only GET, POST and HEAD reach the body, and OPTIONS gets an answer without a body.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // An OPTIONS request only gets the Allow header. The method returns before any page context
      // exists, so nothing is written and the status stays at the response's default.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method gets a 405 error. For example, PUT fails all three equality tests and is
      // rejected here, while HEAD passes and runs the full body like GET. The Allow header is set
      // before sendError so the error response lists the accepted methods.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        // After sendError the response counts as committed, so the return is needed. Going on
        // would try to set a content type and write the script into a response that is already
        // finished.
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // These locals hold the standard JSP implicit objects. Of them, the body below uses only out,
    // along with the request parameter. The final ones are each assigned exactly once inside the
    // try block.
    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // Declared outside the try block and set to null so the catch and finally blocks can read
    // them. If getPageContext throws, both are still null when the catch runs, which picks the
    // ServletException branch, and that null page context is what reaches releasePageContext.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type is set before the page context is created, so it is in place before the
      // writer is obtained. It names no charset, so the encoding comes from the container or
      // earlier response settings, not from this page.
      response.setContentType("text/html");
      // The arguments ask for no error page URL, a session, an 8192-character buffer and automatic
      // flushing. With autoflush on, once more than 8192 characters have been written, the buffer
      // is sent and the response is committed. After that, the catch block can no longer discard
      // output already sent.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because getPageContext was asked for a session, serving this script can create an HTTP
      // session for a client that had none. That holds even though nothing below reads or writes
      // session attributes.
      session = pageContext.getSession();
      // All output goes through this buffered writer. _jspx_out keeps a second reference so the
      // catch block still reaches the original writer even if out had been reassigned.
      out = pageContext.getOut();
      _jspx_out = out;

      // The leading line breaks and space are written before the script element, so the response
      // starts with blank text ahead of the script tag.
      out.write("\r\n\r\n\r\n\r\n ");
      // Sets the pattern used down to the end of the try block. Each write closes the previous
      // string literal and opens the next var with its opening quote, and the following print
      // supplies the value. Changing one variable therefore means editing the end of one literal
      // and the start of the next together, or the quotes stop pairing up.
      out.write("\r\n\r\n<script language=\"JavaScript\">\r\n<!--\r\n\r\nvar s1012=\"");
      // The request is passed to each lookup, and the looked-up text goes through
      // StringUtil.escapeUnicode before being printed between the double quotes. If the escaped
      // result were null, JspWriter.print would emit the four letters null as the value.
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ConfirmDeleteFiles")));
      out.write("\";\r\nvar s1014=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.PromptSelectCheckbox")));
      out.write("\";\r\nvar s1024=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RemoveUser")));
      // This literal starts with a space before the closing quote, so s1024 ends with one space
      // after the message. The same applies to the three CONFIRM_REMOVE variables that follow.
      out.write(" \";\r\nvar CONFIRM_REMOVE_AD=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RemoveAdvertisement")));
      out.write(" \";\r\nvar CONFIRM_REMOVE_ADGROUP=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RemoveAdgroup")));
      out.write(" \";\r\nvar CONFIRM_REMOVE=\"");
      // This value comes from a GLOBAL label key rather than the jsp.js_variable prefix used by
      // its neighbours, so changing that shared label also changes CONFIRM_REMOVE.
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "GLOBAL.Label.Remove")));
      // The line beginning with two slashes is written into the script as a JavaScript comment; it
      // is text sent to the browser, not a Java comment.
      out.write(" \";\r\n\r\n// Used on Registration page\r\nvar s2001=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidLoginName")));
      out.write("\";\r\nvar s2002=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidEmailAddress")));
      out.write("\";\r\nvar EMPTY_LOGIN_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyLoginName")));
      // These single-character writes add CR and LF between statements. They carry no data, so
      // removing them only changes blank lines in the emitted script.
      out.write("\";\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\nvar INVALID_LOGIN_NAME=\"");
      // INVALID_LOGIN_NAME reads the key with the v75 suffix, not the plain InvalidLoginName key
      // used for s2001, so the two variables can hold different text.
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidLoginName.v75")));
      out.write("\";\r\nvar EMPTY_PASSWORD=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyPassword")));
      out.write("\";\r\nvar CONFIRM_UNDELETE=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ConfirmUndelete")));
      out.write("\";\r\nvar DELETE_BACKUP_SET=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.DeleteBackupSet")));
      out.write("\";\r\nvar CONFIRM_RECALCULATE=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ConfirmRecalculate")));
      // The three RESET_OFFLINE variables each have their own key, so their texts can be changed
      // separately.
      out.write("\";\r\nvar RESET_OFFLINE_INTERVAL_DAY=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ResetOfflineIntervalDay")));
      out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_DAY=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ResetOfflineNotifyDay")));
      out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_HOUR=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ResetOfflineNotifyHour")));
      out.write("\";\r\nvar ACTION_RESTRICTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ActionRestricted")));
      out.write("\";\r\n");
      out.write("\r\nvar INVALID_QUOTA=\"");
      // The variable name INVALID_QUOTA is paired with the key QuotaInvalid, with the words
      // reversed; a search by the variable name will not find this key.
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.QuotaInvalid")));
      out.write("\";\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write("\r\nvar INVALID_TOTAL_QUOTA=\"");
      // The total-quota label is looked up first and passed as an extra argument to the
      // PositiveInteger message lookup. Only the combined result is escaped. So
      // INVALID_TOTAL_QUOTA depends on two keys, and editing either one changes the text.
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidMsg.PositiveInteger", WebResources.getRequestMessage(request, "jsp.obs.access.user.quota.TotalQuota"))));
      out.write("\";\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // Starts a run of variables named for weekly, monthly, quarterly, yearly and customised
      // selections. Each line pairs a variable with a key of matching name under jsp.js_variable,
      // and every one is escaped and quoted the same way.
      out.write("\r\nvar WEEKLY_WEEK_OF_DAY_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.WeeklyWeekOfDayNotSelected")));
      out.write("\";\r\nvar MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.MonthlyDayOfMonthNotSelected")));
      out.write("\";\r\nvar MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.MonthlyDayOfWeekNotSelected")));
      out.write("\";\r\nvar MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.MonthlyWeekOfMonthNotSelected")));
      out.write("\";\r\nvar QUARTERLY_MONTH_ROLE_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.QuarterlyMonthRoleNotSelected")));
      out.write("\";\r\nvar QUARTERLY_DAY_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.QuarterlyDayOfMonthNotSelected")));
      out.write("\";\r\nvar QUARTERLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.QuarterlyWeekOfMonthNotSelected")));
      out.write("\";\r\nvar QUARTERLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.QuarterlyDayOfWeekNotSelected")));
      out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.YearlyMonthOfYearNotSelected")));
      out.write("\";\r\nvar YEARLY_DAY_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.YearlyDayOfMonthNotSelected")));
      // Some names in this run are written more than once, each time with the same key, so a
      // change to one of those keys shows in every line that repeats it.
      out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.YearlyMonthOfYearNotSelected")));
      out.write("\";\r\nvar YEARLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.YearlyWeekOfMonthNotSelected")));
      out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.YearlyDayOfWeekNotSelected")));
      out.write("\";\r\nvar YEARLY_WEEK_OF_YEAR_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.YearlyWeekOfYearNotSelected")));
      out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.YearlyDayOfWeekNotSelected")));
      out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.CustomizeMonthOfYearNotSelected")));
      out.write("\";\r\nvar CUSTOMIZE_DAY_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.CustomizeDayOfMonthNotSelected")));
      out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.CustomizeMonthOfYearNotSelected")));
      out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.CustomizeWeekOfMonthNotSelected")));
      out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.CustomizeDayOfWeekNotSelected")));
      out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_YEAR_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.CustomizeWeekOfYearNotSelected")));
      out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.CustomizeDayOfWeekNotSelected")));
      // The SCHEDULER variables read keys under the jsp.js_variable.scheduler prefix ending in
      // NotSelect. They are separate keys from the NotSelected keys above, so the two groups can
      // hold different wording.
      out.write("\";\r\n\r\n\r\nvar SCHEDULER_WEEKLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.scheduler.WeeklyDayOfWeekNotSelect")));
      out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.scheduler.MonthlyDayOfMonthNotSelect")));
      out.write("\";\r\nvar SCHEDULER_MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.scheduler.MonthlyWeekOfMonthNotSelect")));
      out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.scheduler.MonthlyDayOfWeekNotSelect")));
      out.write("\";\r\nvar SCHEDULER_CUSTOM_DAY_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.scheduler.CustomDayNotSelect")));
      out.write("\";\r\nvar SCHEDULER_CUSTOM_MONTH_NOT_SELECTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.scheduler.CustomMonthNotSelect")));
      out.write("\";\r\nvar SCHEDULER_CUSTOM_YEAR_IS_EMPTY=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.scheduler.CustomYearIsEmpty")));
      // SCHEDULER_TIME_STOP_HOUR closes the scheduler group with a semicolon. The literal then
      // opens PATTERN_EMPTY with spaces around the equals sign, which makes no difference to
      // JavaScript.
      out.write("\";\r\nvar SCHEDULER_TIME_STOP_HOUR=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.scheduler.TimeStopHour")));
      // From PATTERN_EMPTY through PHONE_EMPTY, each statement's closing literal is a quote
      // followed by a line break with no semicolon. Each statement ends at the line break because
      // the next line starts a new var.
      out.write("\";\r\n\r\nvar PATTERN_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.filter.PatternIsEmpty")));
      out.write("\"\r\nvar CHECKBOX_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.filter.CheckboxIsEmpty")));
      out.write("\"\r\nvar NAME_FILED_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.filter.NameFieldIsEmpty")));
      // The contact variables read keys under the jsp.js_variable.contact prefix; the filter
      // variables just above read keys under jsp.js_variable.filter.
      out.write("\"\r\n\r\nvar COMPANY_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.contact.CompanyIsEmpty")));
      out.write("\"\r\nvar NAME_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.contact.NameIsEmpty")));
      out.write("\"\r\nvar EMAIL_INVALID = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.contact.EmailIsInvalid")));
      out.write("\"\r\nvar EMAIL_INVALID_CHAR = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.contact.EmailCharInvalid")));
      out.write("\"\r\nvar PHONE_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.contact.PhoneIsEmpty")));
      // STARTS_WITH_DOT and ENDS_WITH_DOT read the LoginNameStartsWithDot and LoginNameEndsWithDot
      // keys.
      out.write("\"\r\n\r\nvar STARTS_WITH_DOT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.LoginNameStartsWithDot")));
      out.write("\";\r\nvar ENDS_WITH_DOT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.LoginNameEndsWithDot")));
      out.write("\";\r\n\r\nvar SHORT_PASSWORD=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ShortPassword")));
      out.write("\";\r\n\r\nvar EMPTY_AD_NAME = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyAdName")));
      // RDR_REMINDER reads the RdrReminder key. A separate RDR_REMINDER_SUB_ADMIN is defined
      // further down with its own key, so the two texts are kept apart.
      out.write("\";\r\n\r\nvar RDR_REMINDER = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RdrReminder")));
      out.write("\";\r\n\r\nvar DELETE_USER_GROUP=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.DeleteUserGroup")));
      out.write("\";\r\n\r\nvar INVALID_MAX_PERCENTAGE=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.SharePercentageInvalid")));
      out.write("\";\r\n\r\nvar INVALID_SHARE_QUOTA=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ShareQuotaInvalid")));
      out.write("\";\r\n\r\nvar EMPTY_GROUP_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyUserGroupName")));
      out.write("\";\r\n\r\nvar NO_POLICY_GROUP=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoPolicyGroupIsSelected")));
      out.write("\";\r\n\r\n");
      // REMOVE_POLICY_CONTROL and REMOVE_USER_GROUP are followed by a space inside the quotes, as
      // with the removal confirmations near the top, so both values end with a space.
      out.write("\r\nvar REMOVE_POLICY_CONTROL=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RemovePolicyControl")));
      out.write(" \";\r\n\r\nvar REMOVE_USER_GROUP=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RemoveUserGroup")));
      out.write(" \";\r\n\r\n");
      out.write("\r\nvar DELETE_POLICY_GROUP=\"");
      // The two policy-group confirmations use separate keys, so the system-user case can have its
      // own text.
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ConfirmRemovePolicyGroup")));
      out.write("\";\r\nvar DELETE_SYS_USER_POLICY_GROUP=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ConfirmRemoveSysUserPolicyGroup")));
      out.write("\";\r\n");
      out.write("\r\n\r\n");
      // Here the literal puts a space after the opening quote, so NO_SELECTED_BACKUP_USER begins
      // with a space before the message. Its key comes from the
      // jsp.system.systemUser.changeOwnership prefix rather than jsp.js_variable.
      out.write("\r\nvar NO_SELECTED_BACKUP_USER =\" ");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.system.systemUser.changeOwnership.NoBackupUserIsSelected")));
      out.write("\";\r\n\r\n");
      // The zip-file variables read keys under jsp.system.systemUser.addSystemUser, and the
      // whitespace variables that follow read keys under jsp.system.user.addUser.jsp. Moving
      // either set of keys means editing these lines as well as the message source.
      out.write("\r\nvar INVAILD_ZIP_FILE_NAME = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.system.systemUser.addSystemUser.InvalidFileName")));
      out.write("\";\r\n\r\nvar EMPTY_ZIP_FILE = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.system.systemUser.addSystemUser.EmptyFile")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar LEADING_WHITESPACE = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.system.user.addUser.jsp.LeadingWhiteSpace")));
      out.write("\";\r\n\r\nvar TRAILING_WHITESPACE = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.system.user.addUser.jsp.TrailingWhiteSpace")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar DELETE_FILTER=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ConfirmRemoveFilter")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_HOSTNAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyHostName")));
      out.write("\";\r\n\r\n");
      // ENABLE_CDP_CONTROL_WARNING and REPORT_SENDER_CLIENT_TYPE_WARNING each sit in their own
      // block, separated by blank lines.
      out.write("\r\nvar ENABLE_CDP_CONTROL_WARNING=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EnableCdpControlWarning")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar REPORT_SENDER_CLIENT_TYPE_WARNING =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ReportSenderClientTypeWarning")));
      out.write("\";\r\n\r\n");
      // A block of nineteen variables: seven named for weekdays, twelve for months, then
      // DAY_FILED_EMPTY and YEARLY_VARIATION_EMPTY. Each reads a key under
      // jsp.js_variable.InFileDelta and ends without a semicolon.
      out.write("\r\nvar IN_FILE_DELTA_TYPE_OF_SUNDAY_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.SundayIsEmpty")));
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MONDAY_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.MondayIsEmpty")));
      // The variable and the key are spelt as shown, IN_FILE_DELTA_TYPE_OF_TUEDAY_EMPTY and
      // TuedayIsEmpty. Script code must use this exact variable name.
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_TUEDAY_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.TuedayIsEmpty")));
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_WEDNESDAY_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.WednesdayIsEmpty")));
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_THURSDAY_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.ThursdayIsEmpty")));
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FRIDAY_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.FridayIsEmpty")));
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SATURDAY_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.SaturdayIsEmpty")));
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JANUARY_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.JanuaryIsEmpty")));
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FEBRUARY_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.FebruaryIsEmpty")));
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MARCH_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.MarchIsEmpty")));
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_APRIL_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.AprilIsEmpty")));
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MAY_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.MayIsEmpty")));
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JUNE_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.JuneIsEmpty")));
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JULY_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.JulyIsEmpty")));
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_AUGUST_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.AugustIsEmpty")));
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SEPTEMBER_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.SeptemberIsEmpty")));
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_OCTOBER_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.OctoberIsEmpty")));
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_NOVEMBER_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.NovemberIsEmpty")));
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_DECEMBER_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.DecemberIsEmpty")));
      out.write("\"\r\n\r\nvar DAY_FILED_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.DayFieldIsEmpty")));
      out.write("\"\r\n\r\nvar YEARLY_VARIATION_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InFileDelta.YearlyVariationIsEmpty")));
      // The closing quote and the line break are written as separate characters instead of one
      // literal. The output is the same as the quote-and-line-break strings used elsewhere.
      out.write('"');
      out.write('\r');
      out.write('\n');
      // The retention-policy confirmation and the backup-set warning read keys under
      // jsp.js_variable.RetentionPolicy and jsp.js_variable.BackupSet.
      out.write("\r\nvar REMOVE_RENTION_POLICY_CONFIRMATION = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RetentionPolicy.ConfirmRemove")));
      out.write("\"\r\n\r\nvar BACKUP_SET_RETENTION_POLICY_WARNING = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.BackupSet.RetentionPolicyWarning")));
      out.write("\"\r\n\r\n");
      // EMPTY_USER_GROUP_NAME reads UserGroup.EmptyName, a different key from the
      // EmptyUserGroupName key behind EMPTY_GROUP_NAME above, so the two variables can hold
      // different text.
      out.write("\r\nvar EMPTY_USER_GROUP_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.UserGroup.EmptyName")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_POLICY_GROUP_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.PolicyGroup.EmptyName")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_BACKUP_SET_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyBackupSetName")));
      out.write("\";\r\n\r\nvar INVALID_IP=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidIP")));
      out.write("\";\r\n\r\n");
      // The two date variables read keys under jsp.js_variable.Date.
      out.write("\r\nvar INVALID_DATE_FORMAT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.Date.InvalidDateFormat")));
      out.write("\";\r\nvar INVALID_DATE=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.Date.InvalidDate")));
      // INVALID_MSVM_QUOTA and INVALID_VMWARE_QUOTA are assigned here from InvalidMsVmQuota and
      // InvalidVMwareQuota. They are assigned again further down from different keys.
      out.write("\";\r\n\r\nvar INVALID_EXMAIL_QUOTA = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidExmailQuota")));
      out.write("\";\r\nvar INVALID_MSVM_QUOTA = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidMsVmQuota")));
      out.write("\";\r\nvar INVALID_VMWARE_QUOTA = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidVMwareQuota")));
      // EMPTY_SEARCH_WORD through EMPTY_UPDATE_USER end without a semicolon, and REMOVE_BACKUP_SET
      // ends with one.
      out.write("\";\r\nvar EMPTY_SEARCH_WORD = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptySearchWord")));
      out.write("\"\r\nvar INVALID_SEARCH_WORD = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidSearchWord")));
      out.write("\"\r\nvar EMPTY_UPDATE_USER = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyUpdateUser")));
      out.write("\"\r\nvar REMOVE_BACKUP_SET=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RemoveBackupSet")));
      out.write("\";\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // The event-log name variable reads the key with the v611 suffix, and the empty-name
      // variable reads a key without a suffix, both under jsp.js_variable.ServerConfig.
      out.write("\r\nvar INVALID_EVENT_LOG_NAME = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ServerConfig.InvalidEventLogName.v611")));
      out.write("\";\r\nvar EVENT_LOG_NAME_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ServerConfig.EventLogNameCannotBeEmpty")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_PATH = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ServerConfig.EmptyPath")));
      // The two configuration-recovery variables hold the text for the auto and manual modes, read
      // from keys under ServerConfig.ConfigurationRecovery.
      out.write("\";\r\nvar CONFIG_RECOVERY_AUTO_MODE = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ServerConfig.ConfigurationRecovery.AutoMode")));
      out.write("\";\r\nvar CONFIG_RECOVERY_MANUAL_MODE = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ServerConfig.ConfigurationRecovery.ManualMode")));
      out.write("\";\r\n\r\n");
      // VAR_CANNOT_BE_EMPTY prints the ValCannotBeEmpty message with no extra argument.
      // EMPTY_MAX_THREADS, EMPTY_CONNECTION_UPLOAD_TIMEOUT and EMPTY_SYSTEM_LOG_DIR further down
      // read the same key and pass a field label as an extra argument.
      out.write("\r\nvar VAR_CANNOT_BE_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.BackupSet.ValCannotBeEmpty")));
      out.write("\";\r\nvar DELTA_MERGE_CUSTOMIZE_RETENTION_POLICY_WARNING = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.BackupSet.DeltaMergeWithCustomizedPolicyWarning")));
      out.write("\"\r\n\r\n");
      out.write("\r\nvar RDR_REMINDER_SUB_ADMIN = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RdrReminderSubAdmin")));
      out.write("\";\r\n\r\n");
      // The two type-mismatch variables read keys under the GLOBAL.Acb.AcbConfig.Advertisements
      // prefix, not under jsp.js_variable.
      out.write("\r\nvar GIF_TYPE_MISMATCH = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "GLOBAL.Acb.AcbConfig.Advertisements.GifTypemismatch")));
      out.write("\";\r\nvar SWF_TYPE_MISMATCH = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "GLOBAL.Acb.AcbConfig.Advertisements.SwfTypeMismatch")));
      out.write("\";\r\nvar CHANGE_HOSTNAME_WARNING = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.SystemUser.ChangeHostname")));
      out.write("\";\r\n\r\n");
      // The three change-ownership variables read keys under jsp.js_variable.changeOwnership.
      out.write("\r\nvar TRANSFEREE_CANNOT_BE_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.changeOwnership.TransfereeCannotBeEmpty")));
      out.write("\";\r\nvar NO_USER_HAS_BEEN_SELECTED = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.changeOwnership.NoUserHasBeenSelected")));
      out.write("\";\r\nvar THE_HOST_NAME_OF_TRANSFEREE_CANNOT_BE_EMPTY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.changeOwnership.TheHostNameOfTransfereeCannotBeEmpty")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar INVALID_CHAR_EVENT_LOG_NAME = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ServerConfig.InvalidCharEventLogName")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_PROXY_HOST_OR_PORT = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ServerConfig.EmptyProxyHostOrPort")));
      out.write("\";\r\n\r\n");
      // The licensee and SMTP variables read keys under jsp.js_variable.License and
      // jsp.js_variable.ServerConfig. Each ends with a semicolon.
      out.write("\r\nvar EMPTY_LICENSEE_NAME = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.License.EmptyLicenseeName")));
      out.write("\";\r\nvar EMPTY_LICENSEE_KEY = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.License.EmptyLicenseeKey")));
      out.write("\";\r\nvar CHANGED_LICENSEE_SETTING_ALERT = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.License.ChangedLicenseeSettingAlert")));
      out.write("\";\r\nvar EMPTY_SMTP_LOGIN_NAME = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ServerConfig.EmptySMTPLoginName")));
      out.write("\";\r\nvar EMPTY_SMTP_PWD = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ServerConfig.EmptySmtpPwd")));
      out.write("\";\r\nvar CHANGED_SMTP_SERVER_SETTING_ALERT = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ServerConfig.ChangedSmtpServerSettingAlert")));
      out.write("\";\r\n\r\n");
      // EMPTY_RETENTION_NAME ends at the line break with no semicolon, and the next literal starts
      // a new var.
      out.write("\r\nvar EMPTY_RETENTION_NAME = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyRetentionScheduleName")));
      out.write("\"\r\n\r\n");
      out.write("\r\nvar INVALID_PROXY_PORT = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ServerConfig.InvalidProxyPort")));
      out.write("\";\r\n\r\n");
      // ENCRYPTING_KEY_HAS_BEEN_MODIFIED reads a BackupSet key. The password variables after it
      // read keys under two prefixes, the plain prefix for EmptyConfirmPassword and the
      // ServerConfig prefix for PasswordsDoNotMatch.
      out.write("\r\nvar ENCRYPTING_KEY_HAS_BEEN_MODIFIED = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.BackupSet.EncryptingKeyHasBeenModified")));
      out.write("\";\r\n\r\nvar EMPTY_CONFIRM_PASSWORD = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyConfirmPassword")));
      out.write("\";\r\nvar PASSWORDS_DO_NOT_MATCH = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ServerConfig.PasswordsDoNotMatch")));
      out.write("\";\r\nvar CHANGE_DATE_FORMAT_REMINDER=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ChangeDateFormatReminder")));
      out.write("\";\r\n\r\n");
      // MODULES_CHARGED, PROCEED and QUOTA are short labels; QUOTA ends at the line break without
      // a semicolon.
      out.write("\r\nvar MODULES_CHARGED = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ModulesCharged")));
      out.write("\";\r\nvar PROCEED = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.Proceed")));
      out.write("\";\r\nvar QUOTA = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ModuleQuota")));
      // After QUOTA the script receives a line holding two slashes followed by an HTML comment
      // closer, which JavaScript reads as a line comment. Every var written after this line is
      // still inside the same script element, so it is defined just like the earlier ones.
      out.write("\"\r\n//-->\r\n\r\nvar NO_USER_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoUserMsg")));
      out.write("\"\r\nvar NO_BSET_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoBSetMsg")));
      out.write("\"\r\nvar NO_REP_BSET_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoRepBSetMsg")));
      out.write("\"\r\nvar TRAF_LIMIT_NO_HOUR_MIN_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.TrafLimitNoHourMinMsg")));
      out.write("\"\r\nvar NO_POOL_DEST_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoPoolDestMsg")));
      out.write("\"\r\nvar SFTP_DIR_ERR_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.SftpDirErrMsg")));
      // EMPTY_RESTORE_PATH, EMPTY_FROM and EMPTY_TO use the semicolon-terminated form again.
      out.write("\"\r\n\r\nvar EMPTY_RESTORE_PATH=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyRestorePath")));
      out.write("\";\r\n\r\nvar EMPTY_FROM=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyFrom")));
      out.write("\";\r\nvar EMPTY_TO=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyTo")));
      // The RECV variables each read their own key under jsp.js_variable, with names starting with
      // Recv. They include separate empty and invalid checks for the bind address and port, the
      // host and port, system user and password, and the home.
      out.write("\";\r\n\r\nvar RECV_EMPTY_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RecvEmptyName")));
      out.write("\";\r\nvar RECV_EMPTY_PWD=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RecvEmptyPassword")));
      out.write("\";\r\nvar RECV_EMPTY_BIND_ADDR=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RecvEmptyBindAddr")));
      out.write("\";\r\nvar RECV_INVALID_BIND_PORT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RecvInvalidBindPort")));
      out.write("\";\r\nvar RECV_EMPTY_HOST=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RecvEmptyHost")));
      out.write("\";\r\nvar RECV_INVALID_PORT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RecvInvalidPort")));
      out.write("\";\r\nvar RECV_EMPTY_SYSUSR=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RecvEmptySysUsr")));
      out.write("\";\r\nvar RECV_EMPTY_SYSPWD=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RecvEmptySysPwd")));
      out.write("\";\r\nvar RECV_EMPTY_HOME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.RecvEmptyHome")));
      out.write("\";\r\n\r\n");
      // The replication folder and SNMP level variables share one block, and the six NO_ variables
      // that follow form another, each with its own key.
      out.write("\r\nvar EMPTY_REPLICATION_FOLDER_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyReplicationFolderName")));
      out.write("\";\r\nvar SELECT_SNMP_LEVEL=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.SelectSnmpLevel")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar NO_FILTER=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoFilter")));
      out.write("\";\r\nvar NO_PATTERN=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoPattern")));
      out.write("\";\r\nvar NO_SCHEDULE=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoSchedule")));
      out.write("\";\r\nvar NO_DESTINATION=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoDestination")));
      out.write("\";\r\nvar NO_ADVANCED_RETENTION_POLICY=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoAdvancedRetentionPolicy")));
      out.write("\";\r\nvar NO_BANDWIDTH_CONTROL=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoBandwidthControl")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar NO_APPLIED_MODULE=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoAppliedModule")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar NO_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoName")));
      out.write("\";\r\nvar NO_PASSWORD=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoPassword")));
      out.write("\";\r\nvar PASSWORDS_NOT_MATCH=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.PasswordsNotMatch")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar INVALID_TOLERANCE_PERIOD=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidTolerancePeriod")));
      out.write("\";\r\n\r\n");
      // RECV_INVALID_RESTORE_INTERVAL and RECV_RETENTION_CUSTOMIZATION_POLICY read keys named
      // InvalidRestorePointInterval and InvalidRetentionCustomizationPolicy. The variable names do
      // not match the key names, so searching by one will not find the other.
      out.write("\r\nvar RECV_INVALID_RESTORE_INTERVAL=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidRestorePointInterval")));
      out.write("\";\r\nvar RECV_RETENTION_CUSTOMIZATION_POLICY=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidRetentionCustomizationPolicy")));
      // A long run of EMPTY_ variables taken from several key families: jsp.obs.access.user for
      // broadcast, backup-set and destination fields, jsp.obs.policy.userSettings for policy
      // limits, and jsp.rdr and jsp.system keys for ports and the administrator hostname. Each is
      // escaped and closed with a semicolon.
      out.write("\";\r\n\r\nvar EMPTY_SUBJECT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.broadcast.EmptySubject")));
      out.write("\";\r\nvar EMPTY_MESSAGE=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.broadcast.EmptyMessage")));
      out.write("\";\r\nvar EMPTY_FROM_IP_ADDRESS=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.allowedIP.EmptyFromIpAddress")));
      out.write("\";\r\nvar EMPTY_TO_IP_ADDRESS=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.allowedIP.EmptyToIpAddress")));
      out.write("\";\r\nvar EMPTY_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyName")));
      out.write("\";\r\nvar EMPTY_EMAIL=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyEmail")));
      out.write("\";\r\nvar EMPTY_PATTERN=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyPattern")));
      out.write("\";\r\nvar EMPTY_HOST=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyHost")));
      out.write("\";\r\nvar EMPTY_PORT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyPort")));
      out.write("\";\r\nvar EMPTY_USER_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyUserName")));
      out.write("\";\r\nvar EMPTY_TOP_DIRECTORY=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.source.filter.EmptyTopDirectory")));
      out.write("\";\r\nvar EMPTY_WORKING_DIRECTORY=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.commandLineTool.EmptyWorkingDirectory")));
      out.write("\";\r\nvar EMPTY_COMMAND=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.commandLineTool.EmptyCommand")));
      out.write("\";\r\nvar EMPTY_LOCAL_PATH=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyLocalPath")));
      out.write("\";\r\nvar EMPTY_ACCESS_KEY=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyAccessKey")));
      out.write("\";\r\n");
      // EMPTY_SAS_TOKEN starts a new write after a plain line break. It belongs to the same set of
      // destination field checks as the access key variables around it.
      out.write("\r\nvar EMPTY_SAS_TOKEN=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.EmptySasToken")));
      out.write("\";\r\nvar EMPTY_ACCESS_KEY_ID=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyAccessKeyId")));
      out.write("\";\r\nvar EMPTY_SECRET_ACCESS_KEY=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.EmptySecretAccessKey")));
      out.write("\";\r\nvar EMPTY_BUCKET_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyBucketName")));
      out.write("\";\r\nvar EMPTY_SECRET=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.EmptySecret")));
      out.write("\";\r\nvar EMPTY_STORAGE_ACCOUNT_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyStorageAccountName")));
      out.write("\";\r\nvar EMPTY_API_KEY=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyApiKey")));
      out.write("\";\r\nvar EMPTY_ENCRYPTING_PWD=\"");
      // The two encrypting-password variables read keys under the shadowProtect path of
      // backupSets.general, not the encryption keys used by EMPTY_ENCRYPTING_KEY further down.
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.EmptyEncryptingPassword")));
      out.write("\";\r\nvar EMPTY_RETYPE_ENCRYPTING_PWD=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.EmptyRetypeEncryptingPassword")));
      out.write("\";\r\nvar EMPTY_TEMPORARY_DIRECTORY=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.EmptyTemporaryDirectory")));
      out.write("\";\r\nvar EMPTY_INVALID_LOGIN_ATTEMPTS=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.invalidLogin.EmptyInvalidLoginAttempts")));
      out.write("\";\r\nvar EMPTY_PERIOD=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.invalidLogin.EmptyPeriod")));
      out.write("\";\r\nvar EMPTY_MAX_BSET=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.maxBSet.EmptyMaxBSet")));
      out.write("\";\r\nvar EMPTY_MIN_LENGTH=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.password.EmptyMinLength")));
      out.write("\";\r\nvar EMPTY_SHARED_STORAGE_QUOTA=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.sharedQuota.EmptySharedStorageQuota")));
      out.write("\";\r\nvar EMPTY_MAX_PERCENTAGE_OF_SHARED_SIZE=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.sharedQuota.EmptyMaxPercentageOfSharedSize")));
      out.write("\";\r\nvar EMPTY_SSL_PORT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.rdr.config.system.BackupServersView.EmptySslPort")));
      out.write("\";\r\nvar EMPTY_HTTP_PORT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.rdr.config.system.BackupServersView.EmptyHttpPort")));
      out.write("\";\r\nvar EMPTY_ADMINISTRATOR_HOSTNAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.system.config.jsp.RdrSetting.EmptyAdministratorHostname")));
      out.write("\";\r\n\r\n");
      // EMPTY_RETYPE_PASSWORD and MISMATCH_PASSWORD read jsp.js_variable keys. They are distinct
      // from the NO_PASSWORD and PASSWORDS_NOT_MATCH variables defined earlier, so pages can
      // choose either pair.
      out.write("\r\nvar EMPTY_RETYPE_PASSWORD=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyRetypePassword")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar MISMATCH_PASSWORD=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.MismatchPassword")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_REPORT_SENDER_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyReportSenderName")));
      out.write("\";\r\n\r\nvar EMPTY_REPORT_SENDER_EMAIL=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyReportSenderEmail")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar CONFIRM_DEL_ALL_SCH=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ConfirmDelAllSch")));
      out.write("\";\r\n\r\n");
      // The application variables cover empty name, client ID, client secret, redirect URI, key
      // and secret. The last two check the name's length and validity, each with its own key.
      out.write("\r\nvar EMPTY_APP_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyApplicationName")));
      out.write("\";\r\n\r\nvar EMPTY_CLIENT_ID=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyClientID")));
      out.write("\";\r\n\r\nvar EMPTY_CLIENT_SECRET=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyClientSecret")));
      out.write("\";\r\n\r\nvar EMPTY_REDIRECT_URI=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyRedirectURI")));
      out.write("\";\r\n\r\nvar EMPTY_APP_KEY=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyApplicationKey")));
      out.write("\";\r\n\r\nvar EMPTY_APP_SECRET=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyApplicationSecret")));
      out.write("\";\r\n\r\nvar LENGTH_MISMATCH_APP_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.LengthMismatchApplicationName")));
      out.write("\";\r\n\r\nvar INVALID_APP_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidApplicationName")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar INVALID_REPLICATION_FOLDER_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidReplicationFolderName")));
      out.write("\";\r\n\r\n");
      // Three port variables, INVALID_SSL_PORT, INVALID_HTTP_PORT and a general INVALID_PORT, each
      // with its own key.
      out.write("\r\nvar INVALID_SSL_PORT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidSslPort")));
      out.write("\";\r\n\r\nvar INVALID_HTTP_PORT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidHttpPort")));
      out.write("\";\r\n\r\nvar INVALID_PORT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidPort")));
      out.write("\";\r\n\r\n");
      // The file-size and last-modified variables come in empty and invalid pairs.
      // EMPTY_CHECK_BOX_4_EXCLUDE_FILE closes the block.
      out.write("\r\nvar EMPTY_FILE_SIZE=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyFileSize")));
      out.write("\";\r\n\r\nvar INVALID_FILE_SIZE=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidFileSize")));
      out.write("\";\r\n\r\nvar EMPTY_LAST_MODIFIED_PERIOD=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyLastModifiedPeriod")));
      out.write("\";\r\n\r\nvar INVALID_LAST_MODIFIED_PERIOD=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidLastModifiedPeriod")));
      out.write("\";\r\n\r\nvar EMPTY_CHECK_BOX_4_EXCLUDE_FILE=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyCheckBox4ExcludeFile")));
      out.write("\";\r\n\r\n");
      // The two encryption variables read keys under the backupSets.others.encryption path.
      out.write("\r\nvar MISMATCH_ENCRYPTING_KEYS=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.encryption.MismatchEncryptingKeys")));
      out.write("\";\r\nvar EMPTY_ENCRYPTING_KEY=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.encryption.EmptyEncryptingKey")));
      out.write("\";\r\n");
      // Two sets of bucket-name variables, each checking length, characters and first character.
      // The second set reads keys spelt with Inavlid exactly as shown, so a search for the usual
      // spelling will not find them.
      out.write("\r\nvar INVALID_ALIYUN_BUCKET_LENGTH=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidAliyunBucketLength")));
      out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_CHAR=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidAliyunBucketChar")));
      out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_START_CHAR=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidAliyunBucketStartChar")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar INVALID_BACKBLAZE_BUCKET_LENGTH=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InavlidBackblazeBucketLength")));
      out.write("\";\r\n\r\nvar INVALID_BACKBLAZE_BUCKET_CHAR=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InavlidBackblazeChar")));
      out.write("\";\r\n\r\nvar INVALID_BACKBLAZE_BUCKET_START_CHAR=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InavlidBackblazeStartChar")));
      out.write("\";\r\n");
      out.write("\r\n\r\n");
      // Six EMPTY_ variables named for the parts of a certificate subject, from common name to
      // country, each with its own key.
      out.write("\r\nvar EMPTY_COMMON_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyCommonName")));
      out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_UNIT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyOrganizationalUnit")));
      out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyOrganizationalName")));
      out.write("\";\r\n\r\nvar EMPTY_LOCATION=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyLocation")));
      out.write("\";\r\n\r\nvar EMPTY_STATE=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyState")));
      out.write("\";\r\n\r\nvar EMPTY_COUNTRY=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyCountry")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_SERVICE_ENDPOINT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyServiceEndpoint")));
      out.write("\";\r\n\r\n");
      // The three credential-file variables, then the length and validity pairs for two Synology
      // name fields, each pairing a variable with its own key.
      out.write("\r\nvar EMPTY_MYCREDENTIALS_SPC=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyMycredentialsSpc")));
      out.write("\";\r\n\r\nvar EMPTY_MYPRIVATEKEY_PVK=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyMyprivatekeyPvk")));
      out.write("\";\r\n\r\nvar EMPTY_MYCERT_PFX=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyMycertPfx")));
      out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_PACKPAGE_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.LengthMismatchSynologyPackageName")));
      out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_PACKPAGE_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidSynologyPackageName")));
      out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_APP_ID=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.LengthMismatchSynologyAppID")));
      out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_APP_ID=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidSynologyAppID")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar INVALID_OBM_SHORT_NAME_SYSTEM=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidOBMShortNameSystem")));
      out.write("\";\r\n\r\n");
      // The two extra line breaks leave a blank gap before EMPTY_IP in the emitted script; they
      // carry no data.
      out.write("\r\n\r\nvar EMPTY_IP=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyIp")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_MAX_THREADS=\"");
      // The label for the max-threads setting is looked up first and passed into ValCannotBeEmpty,
      // so EMPTY_MAX_THREADS is built from two keys. EMPTY_MAX_CONNECTION on the next line uses a
      // single dedicated key instead.
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.BackupSet.ValCannotBeEmpty", WebResources.getRequestMessage(request, "jsp.system.config.serverSettings.MaxThreads"))));
      out.write("\";\r\n\r\nvar EMPTY_MAX_CONNECTION=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyMaxConnection")));
      out.write("\";\r\n\r\nvar EMPTY_CONNECTION_TIMEOUT =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyConnectionTimeout")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_CONNECTION_UPLOAD_TIMEOUT =\"");
      // Built like EMPTY_MAX_THREADS, but with the connection-upload-timeout label as the extra
      // argument to ValCannotBeEmpty.
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.BackupSet.ValCannotBeEmpty", WebResources.getRequestMessage(request, "jsp.system.config.serverSettings.ConnectionUploadTimeout"))));
      out.write("\";\r\n\r\nvar EMPTY_MAX_KEEP_ALIVE_REQUEST =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyMaxKeepAliveRequest")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar INVALID_MAX_THREADS=\"");
      // INVALID_MAX_THREADS and INVALID_CONNECTION_UPLOAD_TIMEOUT reuse the PositiveInteger
      // message with a field label passed in, as INVALID_TOTAL_QUOTA does. The other INVALID_
      // variables in this block read dedicated keys.
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidMsg.PositiveInteger", WebResources.getRequestMessage(request, "jsp.system.config.serverSettings.MaxThreads"))));
      out.write("\";\r\n\r\nvar INVALID_MAX_CONNECTION=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidMaxConnection")));
      out.write("\";\r\n\r\nvar INVALID_CONNECTION_TIMEOUT =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidConnectionTimeout")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar INVALID_CONNECTION_UPLOAD_TIMEOUT =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidMsg.PositiveInteger", WebResources.getRequestMessage(request, "jsp.system.config.serverSettings.ConnectionUploadTimeout"))));
      out.write("\";\r\n\r\nvar INVALID_MAX_KEEP_ALIVE_REQUEST =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidMaxKeepAliveRequest")));
      // NO_SUBADMIN_MSG and the four hostname variables after it end without semicolons. The
      // hostname variables cover length, leading and trailing hyphen, and general validity.
      out.write("\";\r\n\r\nvar NO_SUBADMIN_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoSubAdminMsg")));
      out.write("\"\r\n\r\n");
      out.write("\r\nvar LENGTH_MISMATCH_HOSTNAME_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.LengthMismatchHostname")));
      out.write("\"\r\n\r\nvar HOSTNAME_START_HYPHEN_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.HostnameStartHyphen")));
      out.write("\"\r\n\r\nvar HOSTNAME_END_HYPHEN_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.HostnameEndHyphen")));
      out.write("\"\r\n\r\nvar INVALID_HOSTNAME_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidHostname")));
      out.write("\"\r\n\r\n");
      // The transfer-rate pair keeps an invalid-value message separate from a less-than-zero
      // message, so each can be worded on its own.
      out.write("\r\nvar NO_USER_HOME_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoUserHomeMsg")));
      out.write("\"\r\n\r\nvar INVALID_MAX_TRAN_RATE_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidMaxTranRateMsg")));
      out.write("\"\r\n\r\nvar MAX_TRAN_RATE_LESS_THAN_ZERO_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.MaxTranRateLessThanZeroMsg")));
      out.write("\"\r\n\r\n");
      out.write("\r\nvar EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyOnlyApplyToFilesSmallerThan")));
      out.write("\";\r\nvar INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidOnlyApplyToFilesSmallerThan")));
      out.write("\";\r\n\r\n");
      // Three empty and three invalid variables, one pair each for Xmx, Xms and Xss, each reading
      // its own key.
      out.write("\r\nvar EMPTY_XMX=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyXmx")));
      out.write("\";\r\nvar EMPTY_XMS=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyXms")));
      out.write("\";\r\nvar EMPTY_XSS=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyXss")));
      out.write("\";\r\nvar INVALID_XMX=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidXmx")));
      out.write("\";\r\nvar INVALID_XMS=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidXms")));
      out.write("\";\r\nvar INVALID_XSS=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidXss")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar TWO_LETTERS_COUNTRY_CODE =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.CountryTwoLettersCountryCode")));
      out.write("\";\r\n\r\n");
      // INVALID_CA_SSL_EXTENSION and the single-statement blocks after it close with a quote
      // written as a lone character followed by CR and LF, with no semicolon.
      out.write("\r\nvar INVALID_CA_SSL_EXTENSION =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidCaSSLExtension")));
      out.write('"');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // RESTART_SERVER_4_JAVA_OPTIONS reads a key under jsp.system.advanced.runtimeOptions, not
      // under jsp.js_variable.
      out.write("\r\nvar RESTART_SERVER_4_JAVA_OPTIONS =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.system.advanced.runtimeOptions.JavaOptions.RestartServer")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar NO_PERIOD_IN_HOSTNAME = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoPeriodInHostname")));
      out.write('"');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write("\r\nvar TRAF_LIMIT_MAX_TRANSFER_LOW_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.TrafLimitMaxTransferLowMsg")));
      out.write('"');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write("\r\nvar EMPTY_SSL_CERTIFICATE_NAME = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptySslCertificateName")));
      out.write('"');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write("\r\nvar EMPTY_USER_HOME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyUserHome")));
      out.write("\";\r\nvar EMPTY_SYSTEM_HOME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptySystemHome")));
      out.write("\";\r\n");
      // EMPTY_SYSTEM_LOG_DIR passes the system-log-directory label into ValCannotBeEmpty. The two
      // variables after it read dedicated keys.
      out.write("\r\nvar EMPTY_SYSTEM_LOG_DIR=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.BackupSet.ValCannotBeEmpty", WebResources.getRequestMessage(request, "jsp.system.config.general.systemLogDB.SystemLogDir"))));
      out.write("\";\r\nvar INVALID_DELETE_NON_COMPRESSED_LOGS=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.CompressDeleteError")));
      out.write("\";\r\nvar SYS_LOG_CUSTOM_DATE_FILTER_ERROR=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.SystemLogCustomDateFilterError")));
      out.write("\";\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\nvar INVALID_COMPRESS_OVER_DAYS_VAL=\"");
      // Takes two arguments after the key, the compress description label and the literal string
      // "1". For example, INVALID_COMPRESS_OVER_DAYS_VAL is built from the
      // IntegerValueGreaterThanOrEqualTo message, the looked-up description and "1". The next line
      // differs only in passing the delete-period label. Changing the minimum means editing the
      // literal in both calls.
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "GLOBAL.NumericValidation.IntegerValueGreaterThanOrEqualTo", WebResources.getRequestMessage(request, "jsp.system.config.general.systemLogDB.CompressDescription"), "1")));
      out.write("\";\r\nvar INVALID_DELETE_OVER_DAYS_VAL=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "GLOBAL.NumericValidation.IntegerValueGreaterThanOrEqualTo", WebResources.getRequestMessage(request, "jsp.system.config.general.systemLogDB.DeletePeriodDescription"), "1")));
      out.write("\";\r\n");
      out.write("\r\n\r\n");
      out.write("\r\nvar NO_IP_ALLOWED_4_RESTORE=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoIPAllowedForRestore")));
      out.write("\";\r\n\r\n");
      // Three empty and invalid pairs for the in-file-delta size limit, the number of deltas and
      // the simple retention policy.
      out.write("\r\nvar EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyOnlyApplyInFileDeltaToFilesLargerThan")));
      out.write("\";\r\nvar INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidOnlyApplyInFileDeltaToFilesLargerThan")));
      out.write("\";\r\nvar EMPTY_NUMBER_OF_DELTAS_IS_OVER =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyNumberOfDeltasIsOver")));
      out.write("\";\r\nvar INVALID_NUMBER_OF_DELTAS_IS_OVER =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidNumberOfDeltasIsOver")));
      out.write("\";\r\nvar EMPTY_SIMPLE_RETENTION_POLICY =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptySimpleRetentionPolicy")));
      out.write("\";\r\nvar INVALID_SIMPLE_RETENTION_POLICY =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidSimpleRetentionPolicy")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar DUPLICATED_PREDEFINED_DESTINATION =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.DuplicatedPredefinedDestination")));
      out.write("\";\r\n\r\n");
      // EMPTY_BSET_TYPE reads a key under jsp.obs.policy.backupSetSettings.bsetType.error.
      out.write("\r\nvar EMPTY_BSET_TYPE =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.policy.backupSetSettings.bsetType.error.EmptyBSetType")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar UPPER_BOUND_MISMATCH_HOSTNAME_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.UpperBoundMismatchHostname")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar CHANGED_SMTP_SERVER_ALERT =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.ChangedSmtpServerAlert")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_KEY =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyKey")));
      out.write("\";\r\n\r\n");
      // A run of quota variables follows. INVALID_MSVM_QUOTA and INVALID_VMWARE_QUOTA appear here
      // again, now read from MSVMQuotaInvalid and VMWareQuotaInvalid, with the other module quotas
      // beside them.
      out.write("\r\nvar EMPTY_SOCIAL_MEDIA_LINK =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptySocialMediaLink")));
      out.write("\";\r\nvar EMPTY_HOST_LIMIT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.sharedQuota.EmptyHostLimit")));
      out.write("\";\r\nvar INVALID_HOST_LIMIT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.hostQuota.InvalidMaxHost")));
      out.write("\";\r\nvar INVALID_MSEX_MAILBOX_QUOTA=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.MsExMailboxQuotaInvalid")));
      out.write("\";\r\nvar INVALID_MSVM_QUOTA=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.MSVMQuotaInvalid")));
      out.write("\";\r\nvar INVALID_VMWARE_QUOTA=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.VMWareQuotaInvalid")));
      out.write("\";\r\nvar INVALID_MOBILE_QUOTA=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.MobileQuotaInvalid")));
      out.write("\";\r\nvar INVALID_OFFICE365_QUOTA=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.Office365MailQuotaInvalid")));
      out.write("\";\r\nvar INVALID_GOOGLE_WORKSPACE_QUOTA=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.GoogleWorkspaceQuotaInvalid")));
      out.write("\";\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n");
      out.write("\r\nvar INVALID_RUN_DIRECT_QUOTA=\"");
      // The RunDirect label from the destination keys is looked up and passed into
      // OpenDirectGranularRestoreQuotaInvalid, so INVALID_RUN_DIRECT_QUOTA depends on both keys.
      // It ends without a semicolon.
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.OpenDirectGranularRestoreQuotaInvalid", WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.RunDirect"))));
      out.write("\"\r\n\r\n");
      // NO_LANGUAGE reads the key spelt SelectAtLeaseLanguage exactly as shown, and
      // EMPTY_INSTALL_LOCATION reads its own key.
      out.write("\r\nvar NO_LANGUAGE = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.SelectAtLeaseLanguage")));
      out.write("\";\r\nvar EMPTY_INSTALL_LOCATION = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyInstallLocation")));
      out.write("\";\r\n\r\n");
      // Both property variables read keys under
      // jsp.system.config.sysUser.BrandingProperties.Error.
      out.write("\r\nvar INVALID_FULL_SYS_PROP = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.BrandingProperties.Error.InvalidFullSysProp")));
      out.write("\";\r\nvar INVALID_SHORT_SYS_PROP = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.system.config.sysUser.BrandingProperties.Error.InvalidShortSysProp")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar BANDWIDTH_TIME_PERIOD_ALERT =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.BandwidthTimePeriodAlert")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_FILE =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.EmptyFile")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG =\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.OnlyApplyToFilesSmallerThanGreaterThanZeroMsg")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar NO_SSL_CERT_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.NoSSLCertMsg")));
      out.write('"');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // OUTDATED_INSTALLER_MSG here reads jsp.system.download.OutdatedInstaller with no extra
      // argument.
      out.write("\r\nvar OUTDATED_INSTALLER_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.system.download.OutdatedInstaller")));
      out.write('"');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // OUTDATED_INSTALLER_MSG is written again here, this time from the NotAvailabe message with
      // the OutdatedMsg label passed in. INVALIDATED_INSTALLER_MSG passes InvalidatedMsg to the
      // same outer key. The outer key is spelt NotAvailabe exactly as shown.
      out.write("\r\nvar OUTDATED_INSTALLER_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.system.download.NotAvailabe", WebResources.getRequestMessage(request, "jsp.system.download.OutdatedMsg"))));
      out.write("\"\r\nvar INVALIDATED_INSTALLER_MSG = \"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.system.download.NotAvailabe", WebResources.getRequestMessage(request, "jsp.system.download.InvalidatedMsg"))));
      out.write('"');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // DOWNLOAD_CBS_UBS_NOT_AVAILABLE_MSG reads its own key and ends at the line break without a
      // semicolon.
      out.write("\r\nvar DOWNLOAD_CBS_UBS_NOT_AVAILABLE_MSG=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.system.download.NotAvailableCbsUbs")));
      out.write("\"\r\n\r\n");
      // EMPTY_RUNDIRECT_LIMIT and INVALID_RUNDIRECT_LIMIT read policy keys. The RUN_DIRECT
      // variables after them read keys under jsp.obs.usr.runDirect, covering the VM, location,
      // name, inventory, host, resource pool, storage, backup set, credentials, host and ports.
      out.write("\r\nvar EMPTY_RUNDIRECT_LIMIT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.runDirectQuota.EmptyRunDirectLimit")));
      out.write("\";\r\nvar INVALID_RUNDIRECT_LIMIT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.policy.userSettings.runDirectQuota.InvalidMaxVm")));
      out.write("\";\r\nvar RUN_DIRECT_NO_VM_MSG=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.usr.runDirect.NoVmMsg")));
      out.write("\";\r\nvar RUN_DIRECT_ALT_LOCATION_NOT_SUPPORTED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.usr.runDirect.AltLocationOneVm")));
      out.write("\";\r\nvar RUN_DIRECT_EMPTY_NAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.usr.runDirect.EmptyName")));
      out.write("\";\r\nvar RUN_DIRECT_EMPTY_INVENTORY=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.usr.runDirect.EmptyInventory")));
      out.write("\";\r\nvar RUN_DIRECT_EMPTY_HOST=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.usr.runDirect.EmptyHost")));
      out.write("\";\r\nvar RUN_DIRECT_EMPTY_RESPOOL=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.usr.runDirect.EmptyResPool")));
      out.write("\";\r\nvar RUN_DIRECT_EMPTY_STORAGE=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.usr.runDirect.EmptyStorage")));
      out.write("\";\r\nvar RUN_DIRECT_NO_BSET=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.usr.runDirect.NoBackupSetAvailable")));
      out.write("\";\r\nvar RUN_DIRECT_EMPTY_USERNAME=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.usr.runDirect.EmptyUserName")));
      out.write("\";\r\nvar RUN_DIRECT_EMPTY_PASSWORD=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.usr.runDirect.EmptyPassword")));
      out.write("\";\r\nvar RUN_DIRECT_EMPTY_VMHOST=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.usr.runDirect.EmptyVmHost")));
      out.write("\";\r\nvar RUN_DIRECT_EMPTY_PORT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.usr.runDirect.EmptyPort")));
      out.write("\";\r\nvar RUN_DIRECT_EMPTY_SSH_PORT=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.usr.runDirect.EmptySshPort")));
      out.write("\";\r\n");
      // EMPTY_AUTH_CODE and EMPTY_BACKUP_USER_PASSWORD each sit in their own block, reading
      // destination and encryption keys.
      out.write("\r\nvar EMPTY_AUTH_CODE=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyAuthCode")));
      out.write("\";\r\n");
      out.write("\r\nvar EMPTY_BACKUP_USER_PASSWORD=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.others.encryption.EmptyBackupUserPassword")));
      out.write("\";\r\n\r\n");
      // The duration pair and PORT_NOT_ALLOWED read keys under backupSets.backupSchedule and
      // backupSets.error.
      out.write("\r\nvar EMPTY_DURATION=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.EmptyDuration")));
      out.write("\";\r\nvar INVALID_DURATION=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.InvalidDuration")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar PORT_NOT_ALLOWED=\"");
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.error.PortNotAllowed")));
      out.write("\";\r\n\r\n");
      out.write("\r\nvar INVALID_RESTORE_DRILL_MINIMUM_SIZE = \"");
      // INVALID_RESTORE_DRILL_MINIMUM_SIZE reuses the PositiveInteger message with the
      // minimum-available-space label passed in. That label's key path uses backupSet in the
      // singular, unlike the backupSets keys around it.
      out.print(StringUtil.escapeUnicode(WebResources.getRequestMessage(request, "jsp.js_variable.InvalidMsg.PositiveInteger",WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSet.MinimumAvailableSpace"))));
      out.write("\";\r\n\r\n");
      // Starts an array literal of twelve month names, one per line with a tab indent. Index 0 is
      // January and index 11 is December, following the order of the print calls. Unlike every
      // message above, these values are printed straight from getRequestMessage without
      // StringUtil.escapeUnicode.
      out.write("\r\nvar DATE_PICKER_MONTH_NAMES = [\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.January"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.February"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.March"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.April"));
      out.write("\",\r\n\t\"");
      // Index 4 of the full-name array and index 4 of the short-name array both read
      // GLOBAL.DateTime.May. Changing that key changes both arrays, while the other eleven
      // positions use separate full and short keys.
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.May"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.June"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.July"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.August"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.September"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.October"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.November"));
      out.write("\",\r\n\t\"");
      // December is followed by a closing quote with no comma, which ends the full-name array. The
      // same literal then opens DATE_PICKER_MONTH_SHORT_NAMES.
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.December"));
      out.write("\"\r\n];\r\n\r\nvar DATE_PICKER_MONTH_SHORT_NAMES = [\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.Jan"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.Feb"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.Mar"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.Apr"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.May"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.Jun"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.Jul"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.Aug"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.Sep"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.Oct"));
      out.write("\",\r\n\t\"");
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.Nov"));
      out.write("\",\r\n\t\"");
      // The last short name closes its quote without a comma. The same literal ends the array and
      // writes the closing script tag, the final text this page sends.
      out.print(WebResources.getRequestMessage(request, "GLOBAL.DateTime.Dec"));
      out.write("\"\r\n];\r\n\r\n</script>\r\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException is a request to stop the page, not an error. For it nothing is cleared
      // or rethrown, so output already buffered stays and is handled when the page context is
      // released.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // Resets out to the writer captured after getPageContext, so the buffer checks below act
        // on the page's own top-level writer.
        out = _jspx_out;
        // A buffer size of zero would mean an unbuffered writer with nothing to clear; here it is
        // 8192, so the branch runs whenever the writer was obtained.
        if (out != null && out.getBufferSize() != 0) {
          try {
            // If the response is already committed, for example because autoflush sent the first
            // 8192 characters, those can no longer be withdrawn, so the rest of the buffer is
            // flushed. Otherwise the partial script is discarded, so an error response starts
            // without half a script element. An IOException from either call is ignored so the
            // original throwable is still handled.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        }
        // When a page context exists, it handles the throwable; getPageContext named no error
        // page. If getPageContext itself threw, _jspx_page_context is still null and the throwable
        // is wrapped in a ServletException for the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs after success, after SkipPageException, and when the catch block rethrows, so the
      // factory gets back every page context it handed out. The context and its writer must not be
      // used after this call. If getPageContext failed, the value passed is still null.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
}
