/*
 * Renders a form page for editing a backup server's login name, password, hostname and SSL or HTTP
 * ports, answering each request in _jspService. The head sends no-cache headers and links shared
 * stylesheets and scripts, except when the NoHeader parameter is Y. It also links page-specific
 * lib files found on disk and writes a script block of localized message strings. The body copies
 * EditBackupServerBean into request scope, then _jspx_meth_html_form_0 wraps an include of
 * /atl/editTabs.jsp in a Struts form. Closing scripts validate the fields and define three button
 * handlers whose names come from the RightBtn request attribute. Tag handlers come from pools
 * created in _jspInit and released in _jspDestroy.
 */
package com.ixdaria.cbs.rdr_002dconfig.system;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.MessageBundle;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.PageContextImpl;

/**
 * The Jasper base class runs the lifecycle: _jspInit once before the first request, _jspService
 * for every request, and _jspDestroy when the servlet is taken out of service. Implementing
 * JspSourceDependent lets the runtime call getDependants to learn which included pages this one
 * was built from.
 */
public final class editBackupServer_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * One factory shared by every instance of this class. It hands out the PageContext at the start
   * of each request, and takes it back in the finally block of _jspService.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each statically included page path to a long value. The static block below fills it once,
   * and getDependants returns this same map object rather than a copy.
   */
  private static java.util.Map<String,Long> _jspx_dependants;

  static {
    // An initial capacity of 3 rounds up to a table of 4 buckets with a resize threshold of 3. The
    // three puts below therefore fit without the map growing.
    _jspx_dependants = new java.util.HashMap<String,Long>(3);
    // Each key is the path of a page pulled into this one. The long values are only stored here
    // and handed back through getDependants; nothing in this class reads them.
    _jspx_dependants.put("/atl/include.jsp", Long.valueOf(1429091382687L));
    _jspx_dependants.put("/jsp/js_variable.jsp", Long.valueOf(1463729077902L));
    _jspx_dependants.put("/include.jsp", Long.valueOf(1417082592825L));
  }

  /**
   * Pool of html:html handlers. _jspService borrows one with get and gives it back with reuse,
   * both when doEndTag asks to skip the page and when the page ends normally.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_html_0026_0026_html;
  /**
   * Pool of bean:define handlers. It is borrowed once per request to copy the edit bean into
   * request scope, and returned on both the early-return path and the normal path.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_scope_property_toScope_name_id;
  /**
   * Pool of html:form handlers. Only _jspx_meth_html_form_0 borrows from it and gives handlers
   * back.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_form_action;

  private jakarta.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map itself. Every instance reports the same three entries, and a
   * change made through the returned reference would be seen by all of them.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before any request is served. It creates one handler pool per tag configuration from
   * this servlet's config, and fetches the expression factory and instance manager for this
   * servlet context. _jspService calls get on the three pools without checking for null, so they
   * must exist before the first request arrives.
   */
  public void _jspInit() {
    _jspx_tagPool_html_html_0026_0026_html = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_scope_property_toScope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_form_action = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases the three tag pools so that each pooled handler can free what it holds. The
   * expression factory and instance manager fields are left as they are.
   */
  public void _jspDestroy() {
    _jspx_tagPool_html_html_0026_0026_html.release();
    _jspx_tagPool_bean_define_scope_property_toScope_name_id.release();
    _jspx_tagPool_html_form_action.release();
  }

  /**
   * Writes the whole page for one request. The page context must be obtained before anything is
   * written. Headers are added after only a few whitespace characters have been buffered, so the
   * response is not yet committed. The finally block hands the page context back on every exit,
   * including the early returns taken when a tag asks to skip the rest of the page.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    // out and _jspx_out start as null so the catch block can tell whether a writer was ever
    // obtained before the exception was thrown.
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // Stays null if getPageContext fails. In that case the catch block throws a ServletException
    // itself instead of delegating, and releasePageContext in the finally block receives null.
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set first, before any output exists, so the UTF-8 charset is already in place when the
      // writer for the response is created.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean: no error page URL, a session is required, an 8192-character buffer,
      // and auto-flush on. Requiring a session is why session.getId() below can be called without
      // a null check. With auto-flush, a full buffer is sent to the client instead of raising an
      // overflow error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // _jspx_page_context mirrors the final pageContext in a variable that the catch and finally
      // blocks can read even when the assignment above never ran.
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      // Every write goes through this buffered JspWriter rather than straight to the response.
      // That is why headers can still be added further down.
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \n \n\n\n\n\n\n\n\n\n\n ");
      out.write('\n');
      out.write('\n');

	// The scope key under which bean:define later stores the edit bean. Keeping it in a local
	// makes setId and the later findAttribute use the same string.
	String EditTabsBeanRoot = "EditTabsBeanRoot";		// name of bean in request scope

      // The html:html handler comes from its pool and has no parent because it is the outermost
      // tag. Everything from the head markup down to the closing script block runs as its body
      // inside the do loop below.
      org.apache.struts.taglib.html.HtmlTag _jspx_th_html_html_0 = (org.apache.struts.taglib.html.HtmlTag) _jspx_tagPool_html_html_0026_0026_html.get(org.apache.struts.taglib.html.HtmlTag.class);
      _jspx_th_html_html_0.setPageContext(_jspx_page_context);
      _jspx_th_html_html_0.setParent(null);
      // doStartTag decides whether the body runs at all. A SKIP_BODY result bypasses the whole
      // head and body and goes straight to doEndTag.
      int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
      if (_jspx_eval_html_html_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write(" \n<head> \n");
          out.write(" \r\n\r\n\r\n\r\n\r\n ");
          out.write("\r\n\r\n");

	// These work only because nothing has been flushed yet; the buffer holds just a few whitespace
	// characters at this point. addHeader appends a value rather than replacing one, so a header
	// of the same name set earlier would remain alongside these.
	response.addHeader("Pragma", "No-cache");			// add Response[Pragma: no-cache] header to this page
	response.addHeader("Cache-Control", "no-cache"); 	// add Response[Cache-Control: no-cache]	
	response.addHeader("Expires", "1");					// add Response[Expires: 1]
    // NoHeader=Y in either letter case turns on include mode. A missing parameter returns null,
    // which equalsIgnoreCase treats as not equal, so by default the full head is written.
    boolean bInclude = "Y".equalsIgnoreCase(request.getParameter("NoHeader"));
    if (!bInclude) {
	  
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // In full-page mode the head opens with the charset and language meta tags and a viewport
      // setting, ahead of every stylesheet and script link.
      out.write("\r\n\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\r\n\t<meta http-equiv=\"Content-Language\" content=\"en\" /> \r\n\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\r\n\t");
      out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
      // Each asset URL starts with the evaluated ${pageContext.request.contextPath}, so links
      // resolve under the application's own path. For example, a context of /app gives
      // /app/atl/std.css followed by the session suffix.
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null));
      out.write("/atl/std.css?s=");
      // The session id in the query string gives each session its own URL for std.css. A browser
      // cache keyed on the full URL therefore fetches it once per session. The jQuery UI and
      // dragtable files carry a version in their file names and are linked without this suffix.
      out.print( session.getId() );
      out.write("\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null));
      out.write("/atl/jquery-ui-1.11.1.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null));
      out.write("/atl/jquery-ui-1.11.1.structure.min.css\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null));
      out.write("/atl/jquery-ui-1.11.1.theme.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null));
      out.write("/atl/jquery.treeview.css?s=");
      out.print( session.getId() );
      out.write("\" />\t\r\n\t");
      out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null));
      out.write("/atl/dragtable-2.0.12.css\" />\r\n\t<script type=\"text/javascript\" src=\"");
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null));
      // jquery-1.7.1 is linked before the cookie, treeview and jQuery UI scripts. A browser runs
      // plain script tags in document order, so those plugins find jQuery already defined when
      // they load.
      out.write("/atl/jquery-1.7.1.min.js\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null));
      out.write("/atl/jquery.cookie.js?s=");
      out.print( session.getId() );
      out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null));
      out.write("/atl/jquery.treeview.js?s=");
      out.print( session.getId() );
      out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null));
      out.write("/atl/jquery-ui-1.11.1.min.js\"></script>\r\n\t");
      out.write("\r\n\t<script type=\"text/javascript\" src=\"");
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null));
      out.write("/atl/std.js?s=");
      out.print( session.getId() );
      out.write("\"></script>\r\n\t");
      out.write("\r\n\t<script type=\"text/javascript\" src=\"");
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null));
      out.write("/atl/jquery.dragtable-2.0.12.js\"></script>\r\n");
}
      out.write('\r');
      out.write('\n');
	
	// Get the page filename of this JSP
	String uri = request.getRequestURI();
	// Worked example: a request URI of /app/sys/editPage.jsp has its last slash just before
	// editPage and its last dot just before jsp. sPagePath becomes /app/sys and sPageName becomes
	// editPage.
	int slash_index = uri.lastIndexOf("/");        // The rightmost slash char '/' position of uri	
	int dot_index   = uri.lastIndexOf(".");         // The rightmost dot char '.' position of uri
	String sPagePath = uri.substring(0,slash_index);
	// A URI with no dot, such as /app/sys/edit, leaves sPageName empty. The lib lookups below then
	// test for files named just .css and .js in the lib directory.
	String sPageName = ( (dot_index == -1) ? "": uri.substring(slash_index+1, dot_index) );
	
	// Check if there are js and css files for this page
	jakarta.servlet.ServletContext servletContext = getServletContext();
	// getRealPath maps the web path /lib to a directory on the server's disk. The two file names
	// built from it are tested with File.exists further down.
	String sPathPrefix = servletContext.getRealPath("/lib");		// -- lib directory
	String sCSSFilename = sPathPrefix + "/" + sPageName +".css";	// -- lib/name.css filename
	String sJSFilename = sPathPrefix + "/" + sPageName + ".js";		// -- lib/name.js filename
	
	// Strip the context path from the page path
	String ctextPath = request.getContextPath();
	// Example: with context path /app, the page path /app/sys becomes /sys. A path that does not
	// start with the context path is left unchanged.
	if (sPagePath.startsWith(ctextPath)) { sPagePath = sPagePath.substring(ctextPath.length()); }
	// Each attribute is set only when absent. When this page runs inside another page that already
	// stored sPagePath or sPageName, the values set first are kept.
	if (request.getAttribute("sPagePath") == null) { request.setAttribute("sPagePath", sPagePath); }
	if (request.getAttribute("sPageName") == null) { request.setAttribute("sPageName", sPageName); }

      out.write("\t\t\r\n");

    // Page-specific lib files are linked only in full-page mode, matching the first NoHeader test
    // above.
    if (!bInclude) {

      out.write("\t\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
// The disk check runs on every request. The stylesheet link is written only when
// lib/<sPageName>.css exists, and it carries the same session-id suffix as the shared assets.
if (new java.io.File(sCSSFilename).exists()) {
      out.write("\r\n\t\t<link rel=\"stylesheet\" href=\"");
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null));
      out.write("/lib/");
      out.print(sPageName);
      out.write(".css?s=");
      out.print( session.getId() );
      out.write("\" type=\"text/css\" media=\"screen\" />\r\n\t");
}
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
// Same check for the script: a script tag pointing at lib/<sPageName>.js is written only when that
// file is found on disk.
if (new java.io.File(sJSFilename).exists()) {
      out.write("\r\n\t\t<script type=\"text/javascript\" src=\"");
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null));
      out.write("/lib/");
      out.print(sPageName);
      out.write(".js?s=");
      out.print( session.getId() );
      out.write("\"></script>\r\n\t");
}
      out.write('\r');
      out.write('\n');

    }

      // normalize.css, cbs.css and cbs.js are written after both NoHeader blocks, whatever the
      // mode. In include mode they are therefore the only asset links in the head.
      out.write("\n");
      // normalize.css is linked before cbs.css. Under the CSS cascade, rules in cbs.css override
      // it wherever the two have equal specificity.
      out.write("<link rel=\"stylesheet\" href=\"");
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null));
      out.write("/include/normalize.css?s=");
      out.print( session.getId() );
      out.write("\">\r\n<link rel=\"stylesheet\" href=\"");
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null));
      out.write("/include/cbs.css?s=");
      out.print( session.getId() );
      out.write("\">\r\n<script type=\"text/javascript\" src=\"");
      out.write((String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, pageContext, null));
      out.write("/include/cbs.js?s=");
      out.print( session.getId() );
      out.write("\"></script>");
      out.write('\n');
      out.write("\r\n\r\n\r\n\r\n ");
      // Opens a script block that defines the message strings used by client-side checks. Each
      // value is fetched from MessageBundle with this request and a full key, then passed through
      // StringUtil.escapeJavaScript. The result is placed between the double quotes of a
      // JavaScript string literal. The <!-- right after the script tag opens an HTML comment
      // inside the script.
      out.write("\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\r\nvar s1012=\"");
      // The literal written between two values carries the previous closing quote, the statement
      // end and the next variable's name. Adding a message therefore means changing the preceding
      // write as well as inserting a new print, in matching order.
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmDeleteFiles")) );
      out.write("\"; \r\nvar s1014=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.PromptSelectCheckbox")) );
      out.write("\"; \r\nvar s1024=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveUser")) );
      // The closing quote follows a space. As a result, s1024 and the three confirm strings after
      // it each end with one space after the message text.
      out.write(" \"; \r\nvar CONFIRM_REMOVE_AD=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveAdvertisement")) );
      out.write(" \";\r\nvar CONFIRM_REMOVE_ADGROUP=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveAdgroup")) );
      out.write(" \";\r\nvar CONFIRM_REMOVE=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "GLOBAL.Label.Remove")) );
      out.write(" \";\r\n\r\n// Used on Registration page \r\nvar s2001=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLoginName")) );
      out.write("\"; \r\nvar s2002=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidEmailAddress")) );
      // EMPTY_LOGIN_NAME is the message validateInput, in the closing script, shows when the
      // loginName field is blank.
      out.write("\"; \r\nvar EMPTY_LOGIN_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLoginName")) );
      out.write("\";\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\nvar INVALID_LOGIN_NAME=\"");
      // This key carries a v75 suffix. It is distinct from the jsp.js_variable.InvalidLoginName
      // key used for s2001, so the two variables can hold different texts.
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLoginName.v75")) );
      // EMPTY_PASSWORD is the message validateInput shows when the password field is blank.
      out.write("\";\r\nvar EMPTY_PASSWORD=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyPassword")) );
      out.write("\"; \r\nvar CONFIRM_UNDELETE=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmUndelete")) );
      out.write("\"; \r\nvar DELETE_BACKUP_SET=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.DeleteBackupSet")) );
      out.write("\"; \r\nvar CONFIRM_RECALCULATE=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRecalculate")) );
      out.write("\";\r\nvar RESET_OFFLINE_INTERVAL_DAY=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ResetOfflineIntervalDay")) );
      out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_DAY=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ResetOfflineNotifyDay")) );
      out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_HOUR=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ResetOfflineNotifyHour")) );
      out.write("\";\r\nvar ACTION_RESTRICTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ActionRestricted")) );
      out.write("\";\r\n");
      out.write("\r\nvar INVALID_QUOTA=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuotaInvalid")) );
      // One message per schedule field that must have a selection, covering the weekly, monthly,
      // quarterly, yearly and customize forms. Each key is jsp.js_variable. followed by the
      // frequency and field name.
      out.write("\";\r\n\r\nvar WEEKLY_WEEK_OF_DAY_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.WeeklyWeekOfDayNotSelected")) );
      out.write("\";\r\nvar MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MonthlyDayOfMonthNotSelected")) );
      out.write("\";\r\nvar MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MonthlyDayOfWeekNotSelected")) );
      out.write("\";\r\nvar MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MonthlyWeekOfMonthNotSelected")) );
      out.write("\";\r\nvar QUARTERLY_MONTH_ROLE_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyMonthRoleNotSelected")) );
      out.write("\";\r\nvar QUARTERLY_DAY_OF_MONTH_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyDayOfMonthNotSelected")) );
      out.write("\";\r\nvar QUARTERLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyWeekOfMonthNotSelected")) );
      out.write("\";\r\nvar QUARTERLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.QuarterlyDayOfWeekNotSelected")) );
      out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyMonthOfYearNotSelected")) );
      out.write("\";\r\nvar YEARLY_DAY_OF_MONTH_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyDayOfMonthNotSelected")) );
      out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyMonthOfYearNotSelected")) );
      out.write("\";\r\nvar YEARLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyWeekOfMonthNotSelected")) );
      out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyDayOfWeekNotSelected")) );
      out.write("\";\r\nvar YEARLY_WEEK_OF_YEAR_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyWeekOfYearNotSelected")) );
      out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyDayOfWeekNotSelected")) );
      out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeMonthOfYearNotSelected")) );
      out.write("\";\r\nvar CUSTOMIZE_DAY_OF_MONTH_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfMonthNotSelected")) );
      out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeMonthOfYearNotSelected")) );
      out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_MONTH_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeWeekOfMonthNotSelected")) );
      out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfWeekNotSelected")) );
      out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_YEAR_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeWeekOfYearNotSelected")) );
      out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfWeekNotSelected")) );
      // The scheduler messages use keys under jsp.js_variable.scheduler., which keeps them apart
      // from the similarly named schedule keys above.
      out.write("\";\r\n\r\n\r\nvar SCHEDULER_WEEKLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.WeeklyDayOfWeekNotSelect")) );
      out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.MonthlyDayOfMonthNotSelect")) );
      out.write("\";\r\nvar SCHEDULER_MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.MonthlyWeekOfMonthNotSelect")) );
      out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.MonthlyDayOfWeekNotSelect")) );
      out.write("\";\r\nvar SCHEDULER_CUSTOM_DAY_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.CustomDayNotSelect")) );
      out.write("\";\r\nvar SCHEDULER_CUSTOM_MONTH_NOT_SELECTED=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.CustomMonthNotSelect")) );
      out.write("\";\r\nvar SCHEDULER_CUSTOM_YEAR_IS_EMPTY=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.CustomYearIsEmpty")) );
      out.write("\";\r\nvar SCHEDULER_TIME_STOP_HOUR=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.scheduler.TimeStopHour")) );
      // From here on, several assignments end at a line break with no semicolon. JavaScript's
      // automatic semicolon insertion closes each statement at that break, so the \r\n after each
      // closing quote must stay.
      out.write("\";\r\n\r\nvar PATTERN_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.filter.PatternIsEmpty")) );
      out.write("\"\r\nvar CHECKBOX_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.filter.CheckboxIsEmpty")) );
      out.write("\"\r\nvar NAME_FILED_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.filter.NameFieldIsEmpty")) );
      out.write("\"\r\n\r\nvar COMPANY_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.CompanyIsEmpty")) );
      out.write("\"\r\nvar NAME_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.NameIsEmpty")) );
      out.write("\"\r\nvar EMAIL_INVALID = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.EmailIsInvalid")) );
      out.write("\"\r\nvar EMAIL_INVALID_CHAR = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.EmailCharInvalid")) );
      out.write("\"\r\nvar PHONE_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.contact.PhoneIsEmpty")) );
      out.write("\"\r\n\r\nvar STARTS_WITH_DOT=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LoginNameStartsWithDot")) );
      out.write("\"; \r\nvar ENDS_WITH_DOT=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LoginNameEndsWithDot")) );
      out.write("\"; \r\n\r\nvar SHORT_PASSWORD=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ShortPassword")) );
      out.write("\"; \r\n\r\nvar EMPTY_AD_NAME = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyAdName")) );
      out.write("\";\r\n\r\nvar RDR_REMINDER = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RdrReminder")) );
      out.write("\";\r\n\r\nvar DELETE_USER_GROUP=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.DeleteUserGroup")) );
      out.write("\"; \r\n\r\nvar INVALID_MAX_PERCENTAGE=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SharePercentageInvalid")) );
      out.write("\"; \r\n\r\nvar INVALID_SHARE_QUOTA=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ShareQuotaInvalid")) );
      out.write("\"; \r\n\r\nvar EMPTY_GROUP_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUserGroupName")) );
      out.write("\";\r\n\r\nvar NO_POLICY_GROUP=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPolicyGroupIsSelected")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar REMOVE_POLICY_CONTROL=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemovePolicyControl")) );
      out.write(" \"; \r\n\r\nvar REMOVE_USER_GROUP=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveUserGroup")) );
      out.write(" \";\r\n\r\n");
      out.write("\r\nvar DELETE_POLICY_GROUP=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemovePolicyGroup")) );
      out.write("\";\r\nvar DELETE_SYS_USER_POLICY_GROUP=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemoveSysUserPolicyGroup")) );
      out.write("\";\r\n");
      out.write("\r\n\r\n");
      // This literal opens with a space before the message, so NO_SELECTED_BACKUP_USER starts with
      // one space. Its key comes from the systemUser changeOwnership namespace rather than
      // js_variable.
      out.write("\r\nvar NO_SELECTED_BACKUP_USER =\" ");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.systemUser.changeOwnership.NoBackupUserIsSelected")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar INVAILD_ZIP_FILE_NAME = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.systemUser.addSystemUser.InvalidFileName")) );
      out.write("\";\r\n\r\nvar EMPTY_ZIP_FILE = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.systemUser.addSystemUser.EmptyFile")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar LEADING_WHITESPACE = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.user.addUser.jsp.LeadingWhiteSpace")) );
      out.write("\";\r\n\r\nvar TRAILING_WHITESPACE = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.user.addUser.jsp.TrailingWhiteSpace")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar DELETE_FILTER=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemoveFilter")) );
      out.write("\";\r\n\r\n");
      // EMPTY_HOSTNAME is the message validateInput shows when the hostname field is blank.
      out.write("\r\nvar EMPTY_HOSTNAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyHostName")) );
      out.write("\"; \r\n\r\n");
      out.write("\r\nvar ENABLE_CDP_CONTROL_WARNING=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EnableCdpControlWarning")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar REPORT_SENDER_CLIENT_TYPE_WARNING =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ReportSenderClientTypeWarning")) );
      out.write("\";\r\n\r\n");
      // One message per weekday and per month for the in-file delta settings. Each key follows the
      // pattern jsp.js_variable.InFileDelta.<Name>IsEmpty, with the names used exactly as they
      // appear.
      out.write("\r\nvar IN_FILE_DELTA_TYPE_OF_SUNDAY_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.SundayIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MONDAY_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.MondayIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_TUEDAY_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.TuedayIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_WEDNESDAY_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.WednesdayIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_THURSDAY_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.ThursdayIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FRIDAY_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.FridayIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SATURDAY_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.SaturdayIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JANUARY_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.JanuaryIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FEBRUARY_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.FebruaryIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MARCH_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.MarchIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_APRIL_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.AprilIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MAY_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.MayIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JUNE_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.JuneIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JULY_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.JulyIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_AUGUST_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.AugustIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SEPTEMBER_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.SeptemberIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_OCTOBER_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.OctoberIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_NOVEMBER_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.NovemberIsEmpty")) );
      out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_DECEMBER_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.DecemberIsEmpty")) );
      out.write("\"\r\n\r\nvar DAY_FILED_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.DayFieldIsEmpty")) );
      out.write("\"\r\n\r\nvar YEARLY_VARIATION_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InFileDelta.YearlyVariationIsEmpty")) );
      // The closing double quote is written as a single char and the next variable starts on a
      // fresh line. YEARLY_VARIATION_EMPTY therefore also ends without a semicolon and relies on
      // the line break.
      out.write('"');
      out.write('\r');
      out.write('\n');
      out.write("\r\nvar REMOVE_RENTION_POLICY_CONFIRMATION = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RetentionPolicy.ConfirmRemove")) );
      out.write("\"\r\n\r\nvar BACKUP_SET_RETENTION_POLICY_WARNING = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.RetentionPolicyWarning")) );
      out.write("\"\r\n\r\n");
      out.write("\r\nvar EMPTY_USER_GROUP_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.UserGroup.EmptyName")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_POLICY_GROUP_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.PolicyGroup.EmptyName")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_BACKUP_SET_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyBackupSetName")) );
      out.write("\";\r\n\r\nvar INVALID_IP=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidIP")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar INVALID_DATE_FORMAT=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.Date.InvalidDateFormat")) );
      out.write("\";\r\nvar INVALID_DATE=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.Date.InvalidDate")) );
      out.write("\";\r\n\r\nvar INVALID_EXMAIL_QUOTA = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidExmailQuota")) );
      out.write("\";\r\nvar INVALID_MSVM_QUOTA = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMsVmQuota")) );
      out.write("\";\r\nvar INVALID_VMWARE_QUOTA = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidVMwareQuota")) );
      out.write("\";\r\nvar EMPTY_SEARCH_WORD = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySearchWord")) );
      out.write("\"\r\nvar INVALID_SEARCH_WORD = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSearchWord")) );
      out.write("\"\r\nvar EMPTY_UPDATE_USER = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUpdateUser")) );
      out.write("\"\r\nvar REMOVE_BACKUP_SET=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveBackupSet")) );
      out.write("\"; \r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write("\r\nvar INVALID_EVENT_LOG_NAME = \"");
      // This key carries a v611 suffix. It is the key MessageBundle looks up for
      // INVALID_EVENT_LOG_NAME, not the unsuffixed form.
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.InvalidEventLogName.v611")) );
      out.write("\";\r\nvar EVENT_LOG_NAME_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EventLogNameCannotBeEmpty")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_PATH = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptyPath")) );
      out.write("\";\r\nvar CONFIG_RECOVERY_AUTO_MODE = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.ConfigurationRecovery.AutoMode")) );
      out.write("\";\r\nvar CONFIG_RECOVERY_MANUAL_MODE = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.ConfigurationRecovery.ManualMode")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar VAR_CANNOT_BE_EMPTY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.ValCannotBeEmpty")) );
      out.write("\";\r\nvar DELTA_MERGE_CUSTOMIZE_RETENTION_POLICY_WARNING = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.DeltaMergeWithCustomizedPolicyWarning")) );
      out.write("\"\r\n\r\n");
      out.write("\r\nvar RDR_REMINDER_SUB_ADMIN = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RdrReminderSubAdmin")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar GIF_TYPE_MISMATCH = \"");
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
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.InvalidCharEventLogName")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_PROXY_HOST_OR_PORT = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptyProxyHostOrPort")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_LICENSEE_NAME = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.License.EmptyLicenseeName")) );
      out.write("\";\r\nvar EMPTY_LICENSEE_KEY = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.License.EmptyLicenseeKey")) );
      out.write("\";\r\nvar CHANGED_LICENSEE_SETTING_ALERT = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.License.ChangedLicenseeSettingAlert")) );
      out.write("\";\r\nvar EMPTY_SMTP_LOGIN_NAME = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptySMTPLoginName")) );
      out.write("\";\r\nvar EMPTY_SMTP_PWD = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptySmtpPwd")) );
      out.write("\";\r\nvar CHANGED_SMTP_SERVER_SETTING_ALERT = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.ChangedSmtpServerSettingAlert")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_RETENTION_NAME = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRetentionScheduleName")) );
      // Same pattern as YEARLY_VARIATION_EMPTY: a lone quote char and a line break end
      // EMPTY_RETENTION_NAME without a semicolon.
      out.write('"');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write("\r\nvar INVALID_PROXY_PORT = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.InvalidProxyPort")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar ENCRYPTING_KEY_HAS_BEEN_MODIFIED = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.EncryptingKeyHasBeenModified")) );
      out.write("\";\r\n\r\nvar EMPTY_CONFIRM_PASSWORD = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyConfirmPassword")) );
      out.write("\";\r\nvar PASSWORDS_DO_NOT_MATCH = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.PasswordsDoNotMatch")) );
      out.write("\";\r\nvar CHANGE_DATE_FORMAT_REMINDER=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ChangeDateFormatReminder")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar MODULES_CHARGED = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ModulesCharged")) );
      out.write("\";\r\nvar PROCEED = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.Proceed")) );
      out.write("\";\r\nvar QUOTA = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ModuleQuota")) );
      // The //--> that closes the HTML comment sits in the middle of the block. The variables
      // after it are still inside the same script element, which ends only at the </script>
      // written at the close of this block.
      out.write("\"\r\n//-->\r\n\r\nvar NO_USER_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoUserMsg")) );
      out.write("\"\r\nvar NO_BSET_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoBSetMsg")) );
      out.write("\"\r\nvar NO_REP_BSET_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoRepBSetMsg")) );
      out.write("\"\r\nvar TRAF_LIMIT_NO_HOUR_MIN_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.TrafLimitNoHourMinMsg")) );
      out.write("\"\r\nvar NO_POOL_DEST_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPoolDestMsg")) );
      out.write("\"\r\nvar SFTP_DIR_ERR_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SftpDirErrMsg")) );
      out.write("\"\r\n\r\nvar EMPTY_RESTORE_PATH=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRestorePath")) );
      out.write("\";\r\n\r\nvar EMPTY_FROM=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyFrom")) );
      out.write("\";\r\nvar EMPTY_TO=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyTo")) );
      out.write("\";\r\n\r\nvar RECV_EMPTY_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyName")) );
      out.write("\";\r\nvar RECV_EMPTY_PWD=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyPassword")) );
      out.write("\";\r\nvar RECV_EMPTY_BIND_ADDR=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyBindAddr")) );
      out.write("\";\r\nvar RECV_INVALID_BIND_PORT=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvInvalidBindPort")) );
      out.write("\";\r\nvar RECV_EMPTY_HOST=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyHost")) );
      out.write("\";\r\nvar RECV_INVALID_PORT=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvInvalidPort")) );
      out.write("\";\r\nvar RECV_EMPTY_SYSUSR=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptySysUsr")) );
      out.write("\";\r\nvar RECV_EMPTY_SYSPWD=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptySysPwd")) );
      out.write("\";\r\nvar RECV_EMPTY_HOME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RecvEmptyHome")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_REPLICATION_FOLDER_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyReplicationFolderName")) );
      out.write("\";\r\nvar SELECT_SNMP_LEVEL=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SelectSnmpLevel")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar NO_FILTER=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoFilter")) );
      out.write("\";\r\nvar NO_PATTERN=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPattern")) );
      out.write("\";\r\nvar NO_SCHEDULE=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoSchedule")) );
      out.write("\";\r\nvar NO_DESTINATION=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoDestination")) );
      out.write("\";\r\nvar NO_ADVANCED_RETENTION_POLICY=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoAdvancedRetentionPolicy")) );
      out.write("\";\r\nvar NO_BANDWIDTH_CONTROL=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoBandwidthControl")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar NO_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoName")) );
      out.write("\";\r\nvar NO_PASSWORD=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPassword")) );
      out.write("\";\r\nvar PASSWORDS_NOT_MATCH=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.PasswordsNotMatch")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar INVALID_TOLERANCE_PERIOD=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidTolerancePeriod")) );
      out.write("\"; \r\n\r\n");
      out.write("\r\nvar RECV_INVALID_RESTORE_INTERVAL=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidRestorePointInterval")) );
      out.write("\"; \r\nvar RECV_RETENTION_CUSTOMIZATION_POLICY=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidRetentionCustomizationPolicy")) );
      out.write("\";\r\n\r\nvar EMPTY_SUBJECT=\"");
      // Keys from here draw on several namespaces such as jsp.obs.access, jsp.obs.policy,
      // jsp.rdr.config and jsp.system. Each is looked up by its full key, so the prefix is part of
      // what MessageBundle must find.
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.broadcast.EmptySubject")) );
      out.write("\"; \r\nvar EMPTY_MESSAGE=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.broadcast.EmptyMessage")) );
      out.write("\"; \r\nvar EMPTY_FROM_IP_ADDRESS=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.allowedIP.EmptyFromIpAddress")) );
      out.write("\"; \r\nvar EMPTY_TO_IP_ADDRESS=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.allowedIP.EmptyToIpAddress")) );
      out.write("\"; \r\nvar EMPTY_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyName")) );
      out.write("\"; \r\nvar EMPTY_EMAIL=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyEmail")) );
      out.write("\"; \r\nvar EMPTY_PATTERN=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyPattern")) );
      out.write("\"; \r\nvar EMPTY_HOST=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyHost")) );
      out.write("\"; \r\nvar EMPTY_PORT=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyPort")) );
      out.write("\"; \r\nvar EMPTY_USER_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUserName")) );
      out.write("\"; \r\nvar EMPTY_TOP_DIRECTORY=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.source.filter.EmptyTopDirectory")) );
      out.write("\"; \r\nvar EMPTY_WORKING_DIRECTORY=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.commandLineTool.EmptyWorkingDirectory")) );
      out.write("\"; \r\nvar EMPTY_COMMAND=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.commandLineTool.EmptyCommand")) );
      out.write("\"; \r\nvar EMPTY_LOCAL_PATH=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyLocalPath")) );
      out.write("\"; \r\nvar EMPTY_ACCESS_KEY=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyAccessKey")) );
      out.write("\"; \r\nvar EMPTY_ACCESS_KEY_ID=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyAccessKeyId")) );
      out.write("\"; \r\nvar EMPTY_SECRET_ACCESS_KEY=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptySecretAccessKey")) );
      out.write("\"; \r\nvar EMPTY_BUCKET_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyBucketName")) );
      out.write("\"; \r\nvar EMPTY_SECRET=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptySecret")) );
      out.write("\"; \r\nvar EMPTY_STORAGE_ACCOUNT_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyStorageAccountName")) );
      out.write("\"; \r\nvar EMPTY_API_KEY=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.destination.EmptyApiKey")) );
      out.write("\"; \r\nvar EMPTY_ENCRYPTING_PWD=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.EmptyEncryptingPassword")) );
      out.write("\"; \r\nvar EMPTY_RETYPE_ENCRYPTING_PWD=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.general.shadowProtect.EmptyRetypeEncryptingPassword")) );
      out.write("\"; \r\nvar EMPTY_TEMPORARY_DIRECTORY=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.others.EmptyTemporaryDirectory")) );
      out.write("\"; \r\nvar EMPTY_INVALID_LOGIN_ATTEMPTS=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.invalidLogin.EmptyInvalidLoginAttempts")) );
      out.write("\"; \r\nvar EMPTY_PERIOD=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.invalidLogin.EmptyPeriod")) );
      out.write("\"; \r\nvar EMPTY_MAX_BSET=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.maxBSet.EmptyMaxBSet")) );
      out.write("\"; \r\nvar EMPTY_MIN_LENGTH=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.password.EmptyMinLength")) );
      out.write("\"; \r\nvar EMPTY_SHARED_STORAGE_QUOTA=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.sharedQuota.EmptySharedStorageQuota")) );
      out.write("\"; \r\nvar EMPTY_MAX_PERCENTAGE_OF_SHARED_SIZE=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.sharedQuota.EmptyMaxPercentageOfSharedSize")) );
      out.write("\"; \r\nvar EMPTY_SSL_PORT=\"");
      // EMPTY_SSL_PORT and EMPTY_HTTP_PORT are the messages validateInput shows when an enabled
      // port field is blank.
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.rdr.config.system.BackupServersView.EmptySslPort")) );
      out.write("\"; \r\nvar EMPTY_HTTP_PORT=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.rdr.config.system.BackupServersView.EmptyHttpPort")) );
      out.write("\";\r\nvar EMPTY_ADMINISTRATOR_HOSTNAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.config.jsp.RdrSetting.EmptyAdministratorHostname")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_RETYPE_PASSWORD=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRetypePassword")) );
      out.write("\"; \r\n\r\n");
      out.write("\r\nvar MISMATCH_PASSWORD=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MismatchPassword")) );
      out.write("\"; \r\n\r\n");
      out.write("\r\nvar EMPTY_REPORT_SENDER_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyReportSenderName")) );
      out.write("\";\r\n\r\nvar EMPTY_REPORT_SENDER_EMAIL=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyReportSenderEmail")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar CONFIRM_DEL_ALL_SCH=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmDelAllSch")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_APP_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyApplicationName")) );
      out.write("\";\r\n\r\nvar EMPTY_CLIENT_ID=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyClientID")) );
      out.write("\";\r\n\r\nvar EMPTY_CLIENT_SECRET=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyClientSecret")) );
      out.write("\";\r\n\r\nvar EMPTY_REDIRECT_URI=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRedirectURI")) );
      out.write("\";\r\n\r\nvar EMPTY_APP_KEY=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyApplicationKey")) );
      out.write("\";\r\n\r\nvar EMPTY_APP_SECRET=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyApplicationSecret")) );
      out.write("\";\r\n\r\nvar LENGTH_MISMATCH_APP_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchApplicationName")) );
      out.write("\";\r\n\r\nvar INVALID_APP_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidApplicationName")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar INVALID_REPLICATION_FOLDER_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidReplicationFolderName")) );
      out.write("\";\r\n\r\n");
      // INVALID_SSL_PORT and INVALID_HTTP_PORT are handed to validatePort by validateInput.
      // INVALID_PORT is fetched from its own key.
      out.write("\r\nvar INVALID_SSL_PORT=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSslPort")) );
      out.write("\";\r\n\r\nvar INVALID_HTTP_PORT=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidHttpPort")) );
      out.write("\";\r\n\r\nvar INVALID_PORT=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidPort")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_FILE_SIZE=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyFileSize")) );
      out.write("\";\r\n\r\nvar INVALID_FILE_SIZE=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidFileSize")) );
      out.write("\";\r\n\r\nvar EMPTY_LAST_MODIFIED_PERIOD=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLastModifiedPeriod")) );
      out.write("\";\r\n\r\nvar INVALID_LAST_MODIFIED_PERIOD=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLastModifiedPeriod")) );
      out.write("\";\r\n\r\nvar EMPTY_CHECK_BOX_4_EXCLUDE_FILE=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyCheckBox4ExcludeFile")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar MISMATCH_ENCRYPTING_KEYS=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.others.encryption.MismatchEncryptingKeys")) );
      out.write("\";\r\nvar EMPTY_ENCRYPTING_KEY=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.backupSets.others.encryption.EmptyEncryptingKey")) );
      out.write("\";\r\n");
      out.write("\r\nvar INVALID_ALIYUN_BUCKET_LENGTH=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidAliyunBucketLength")) );
      out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_CHAR=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidAliyunBucketChar")) );
      out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_START_CHAR=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidAliyunBucketStartChar")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_COMMON_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyCommonName")) );
      out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_UNIT=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOrganizationalUnit")) );
      out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOrganizationalName")) );
      out.write("\";\r\n\r\nvar EMPTY_LOCATION=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLocation")) );
      out.write("\";\r\n\r\nvar EMPTY_STATE=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyState")) );
      out.write("\";\r\n\r\nvar EMPTY_COUNTRY=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyCountry")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_MYCREDENTIALS_SPC=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMycredentialsSpc")) );
      out.write("\";\r\n\r\nvar EMPTY_MYPRIVATEKEY_PVK=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMyprivatekeyPvk")) );
      out.write("\";\r\n\r\nvar EMPTY_MYCERT_PFX=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMycertPfx")) );
      out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_PACKPAGE_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchSynologyPackageName")) );
      out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_PACKPAGE_NAME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSynologyPackageName")) );
      out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_APP_ID=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchSynologyAppID")) );
      out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_APP_ID=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSynologyAppID")) );
      out.write("\";\r\n\r\n");
      out.write("\r\n\r\nvar EMPTY_IP=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyIp")) );
      out.write("\"; \r\n\r\nvar EMPTY_MAX_CONNECTION=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMaxConnection")) );
      out.write("\"; \r\n\r\nvar EMPTY_CONNECTION_TIMEOUT =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyConnectionTimeout")) );
      out.write("\"; \r\n\r\nvar EMPTY_MAX_KEEP_ALIVE_REQUEST =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyMaxKeepAliveRequest")) );
      out.write("\"; \r\n\r\nvar INVALID_MAX_CONNECTION=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMaxConnection")) );
      out.write("\"; \r\n\r\nvar INVALID_CONNECTION_TIMEOUT =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidConnectionTimeout")) );
      out.write("\"; \r\n\r\nvar INVALID_MAX_KEEP_ALIVE_REQUEST =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMaxKeepAliveRequest")) );
      out.write("\"; \r\n\r\nvar NO_SUBADMIN_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoSubAdminMsg")) );
      out.write("\"\r\n\r\n");
      out.write("\r\nvar LENGTH_MISMATCH_HOSTNAME_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.LengthMismatchHostname")) );
      out.write("\"\r\n\r\nvar HOSTNAME_START_HYPHEN_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.HostnameStartHyphen")) );
      out.write("\"\r\n\r\nvar HOSTNAME_END_HYPHEN_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.HostnameEndHyphen")) );
      out.write("\"\r\n\r\nvar INVALID_HOSTNAME_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidHostname")) );
      out.write("\"\r\n\r\n");
      out.write("\r\nvar NO_USER_HOME_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoUserHomeMsg")) );
      out.write("\"\r\n\r\nvar INVALID_MAX_TRAN_RATE_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidMaxTranRateMsg")) );
      out.write("\"\r\n\r\nvar MAX_TRAN_RATE_LESS_THAN_ZERO_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MaxTranRateLessThanZeroMsg")) );
      out.write("\"\r\n\r\n");
      out.write("\r\nvar EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOnlyApplyToFilesSmallerThan")) );
      out.write("\";\r\nvar INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidOnlyApplyToFilesSmallerThan")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_XMX=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyXmx")) );
      out.write("\";\r\nvar EMPTY_XMS=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyXms")) );
      out.write("\";\r\nvar EMPTY_XSS=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyXss")) );
      out.write("\";\r\nvar INVALID_XMX=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidXmx")) );
      out.write("\";\r\nvar INVALID_XMS=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidXms")) );
      out.write("\";\r\nvar INVALID_XSS=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidXss")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar TWO_LETTERS_COUNTRY_CODE =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CountryTwoLettersCountryCode")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar RESTART_SERVER_4_JAVA_OPTIONS =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.advanced.runtimeOptions.JavaOptions.RestartServer")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar NO_PERIOD_IN_HOSTNAME = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoPeriodInHostname")) );
      out.write("\"\r\n\r\n");
      out.write("\r\nvar TRAF_LIMIT_MAX_TRANSFER_LOW_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.TrafLimitMaxTransferLowMsg")) );
      out.write("\"\r\n\r\n");
      out.write("\r\nvar EMPTY_SSL_CERTIFICATE_NAME = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySslCertificateName")) );
      out.write("\"\r\n\r\n");
      out.write("\r\nvar EMPTY_USER_HOME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyUserHome")) );
      out.write("\";\r\nvar EMPTY_SYSTEM_HOME=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySystemHome")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar NO_IP_ALLOWED_4_RESTORE=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoIPAllowedForRestore")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyOnlyApplyInFileDeltaToFilesLargerThan")) );
      out.write("\";\r\nvar INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidOnlyApplyInFileDeltaToFilesLargerThan")) );
      out.write("\";\r\nvar EMPTY_NUMBER_OF_DELTAS_IS_OVER =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyNumberOfDeltasIsOver")) );
      out.write("\";\r\nvar INVALID_NUMBER_OF_DELTAS_IS_OVER =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidNumberOfDeltasIsOver")) );
      out.write("\";\r\nvar EMPTY_SIMPLE_RETENTION_POLICY =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySimpleRetentionPolicy")) );
      out.write("\";\r\nvar INVALID_SIMPLE_RETENTION_POLICY =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidSimpleRetentionPolicy")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar DUPLICATED_PREDEFINED_DESTINATION =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.DuplicatedPredefinedDestination")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_BSET_TYPE =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.backupSetSettings.bsetType.error.EmptyBSetType")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar UPPER_BOUND_MISMATCH_HOSTNAME_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.UpperBoundMismatchHostname")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar CHANGED_SMTP_SERVER_ALERT =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ChangedSmtpServerAlert")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_KEY =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyKey")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_SOCIAL_MEDIA_LINK =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptySocialMediaLink")) );
      out.write("\";\r\nvar EMPTY_HOST_LIMIT=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.sharedQuota.EmptyHostLimit")) );
      out.write("\"; \r\nvar INVALID_HOST_LIMIT=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.policy.userSettings.hostQuota.InvalidMaxHost")) );
      out.write("\"; \r\nvar INVALID_MSEX_MAILBOX_QUOTA=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MsExMailboxQuotaInvalid")) );
      out.write("\"; \r\nvar INVALID_MSVM_QUOTA=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MSVMQuotaInvalid")) );
      out.write("\"; \r\nvar INVALID_VMWARE_QUOTA=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.VMWareQuotaInvalid")) );
      out.write("\"; \r\nvar INVALID_MOBILE_QUOTA=\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MobileQuotaInvalid")) );
      out.write("\"; \r\n\r\n");
      out.write("\r\nvar NO_LANGUAGE = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SelectAtLeaseLanguage")) );
      out.write("\";\r\nvar EMPTY_INSTALL_LOCATION = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyInstallLocation")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar BANDWIDTH_TIME_PERIOD_ALERT =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BandwidthTimePeriodAlert")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar EMPTY_FILE =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyFile")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG =\"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.OnlyApplyToFilesSmallerThanGreaterThanZeroMsg")) );
      out.write("\";\r\n\r\n");
      out.write("\r\nvar NO_SSL_CERT_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoSSLCertMsg")) );
      out.write("\"\r\n\r\n");
      out.write("\r\nvar OUTDATED_INSTALLER_MSG = \"");
      out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.download.OutdatedInstaller")) );
      // </script> here ends the script element opened before s1012. The head then closes and the
      // body begins, still inside the html:html body loop.
      out.write("\"\r\n\r\n</script>\r\n");
      out.write("\n</head>\n<body>\n\n");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_scope_property_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      // bean:define gets the html:html handler as its parent, so it belongs to this page's tag
      // tree.
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(_jspx_th_html_html_0);
      // The id is the EditTabsBeanRoot local, and the bean looked up is the one named
      // EditBackupServerBean.
      _jspx_th_bean_define_0.setId( EditTabsBeanRoot );
      _jspx_th_bean_define_0.setName("EditBackupServerBean");
      // Struts bean:define stores into page scope unless told otherwise. Request scope makes the
      // bean visible to the page pulled in by the form's include, which shares this request.
      _jspx_th_bean_define_0.setToScope("request");
      _jspx_th_bean_define_0.doStartTag();
      // Only the doEndTag result is checked. SKIP_PAGE ends the response here: the handler goes
      // back to its pool and the finally block still releases the page context. Nothing after this
      // point is written, including the form and the closing scripts.
      if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_define_scope_property_toScope_name_id.reuse(_jspx_th_bean_define_0);
        return;
      }
      _jspx_tagPool_bean_define_scope_property_toScope_name_id.reuse(_jspx_th_bean_define_0);
      _jspx_page_context.findAttribute( EditTabsBeanRoot );
      out.write('\n');
      // The form is rendered in a helper method. A true return means the form tag asked to skip
      // the rest of the page, so the closing scripts and the html tag's end are not written on
      // that path.
      if (_jspx_meth_html_form_0(_jspx_th_html_html_0, _jspx_page_context))
        return;
      // Client-side check run before handler 0 submits. Login name, password and hostname must all
      // be filled. A port is checked for presence and through validatePort only when its enabled
      // checkbox is ticked. If both checkboxes are clear, a fixed English alert is shown and false
      // is returned.
      out.write("\n</body>\n\n<script language=\"JavaScript\" >\n<!--\n\nfunction validateInput() {\n\tform = document.forms[0];\n\tif (!validateField(\"loginName\", EMPTY_LOGIN_NAME)) {\n\t\treturn false;\n\t}\n\tif (!validateField(\"password\", EMPTY_PASSWORD)) {\n\t\treturn false;\n\t}\n\tif (!validateField(\"hostname\", EMPTY_HOSTNAME)) {\n\t\treturn false;\n\t}\n\tif (form[\"sslEnabled\"] != null && form[\"sslEnabled\"].checked) {\n\t\tif (!validateField(\"sslPort\", EMPTY_SSL_PORT) || !validatePort(\"sslPort\", INVALID_SSL_PORT)) {\n\t\t\treturn false;\n\t\t}\n\t}\n\tif (form[\"httpEnabled\"] != null && form[\"httpEnabled\"].checked) {\n\t\tif (!validateField(\"httpPort\", EMPTY_HTTP_PORT) || !validatePort(\"httpPort\", INVALID_HTTP_PORT)) {\n\t\t\treturn false;\n\t\t}\n\t}\n\tif(!form[\"sslEnabled\"].checked && !form[\"httpEnabled\"].checked) {\n\t\talert(\"Must enable either HTTP or SSL Port\");\n\t\treturn false;\n\t}\n\treturn true;\n}\n\t\nfunction ");
      // The RightBtn request attribute supplies the prefix of all three handler names; for
      // example, a value of btn gives btn0, btn1 and btn2. print on an absent attribute writes the
      // text null, giving null0 and so on.
      out.print( request.getAttribute("RightBtn") );
      // Handler 0 submits its form through ajax only after validateInput returns true, passing the
      // button's name as the second argument.
      out.write("0(input) {\n\tif (validateInput()) {\n\t\t");
      out.write("\n\t\tajax(input.form, input.name, \"");
      out.print( "[Error]" );
      out.write("\", null);\n\t}\n}\n\nfunction ");
      out.print( request.getAttribute("RightBtn") );
      // Handler 1 submits through ajax in the same way but skips validateInput, so its button
      // posts whatever is in the fields.
      out.write("1(input) {\n\t");
      out.write("\n\tajax(input.form, input.name, \"");
      out.print( "[Error]" );
      out.write("\", null);\n}\n\nfunction ");
      out.print( request.getAttribute("RightBtn") );
      // Handler 2 opens the help window by POST rather than submitting the form.
      out.write("2(input) {\n\t");
      out.write("\n\topenHelpWindowWithPost('");
      out.print("");
      out.write("', '");
      out.print("");
      out.write("', '");
      out.print("");
      out.write("', '");
      // The last argument is the ordinal of a Mapping constant, meaning its position in the enum.
      // Reordering that enum's constants changes the number sent, even though the constant name
      // stays the same.
      out.print(IHelpConstant$Mapping.REDIRECTION_HOSTING_A_REDIRECTOR_SERVER_CONF_BACKUP_SERVER.ordinal());
      out.write("');\n}\n//-->\n</script>\n");
          // doAfterBody returning EVAL_BODY_AGAIN would write the whole head and body a second
          // time. Any other value leaves the loop.
          int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // After the body, a SKIP_PAGE answer from doEndTag returns early, but the handler is pooled
      // first. Otherwise the handler is pooled and the method runs on to the finally block.
      if (_jspx_th_html_html_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_html_html_0026_0026_html.reuse(_jspx_th_html_html_0);
        return;
      }
      _jspx_tagPool_html_html_0026_0026_html.reuse(_jspx_th_html_html_0);
    } catch (Throwable t) {
      // SkipPageException means a tag or include chose to stop the page. It is swallowed with no
      // error handling, and whatever was already written stays as the response.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // With an unbuffered writer there is nothing to act on. If output was already sent, the
        // status can no longer change, so the rest of the buffer is flushed. If nothing was sent,
        // the buffer is cleared so an error response starts from empty output. IOExceptions during
        // this step are ignored.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // handlePageException deals with the failure through the page context; getPageContext was
        // given no error page, so it is passed on to the container. If the page context was never
        // obtained, the throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the SKIP_PAGE returns and exceptions, so each request's page
      // context goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders html:form with the edit tabs inside it. It returns true only when the form's doEndTag
   * answers SKIP_PAGE, which tells _jspService to stop. The writer, request and response are read
   * back from the page context passed in rather than taken as parameters.
   */
  private boolean _jspx_meth_html_form_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    //  html:form
    org.apache.struts.taglib.html.FormTag _jspx_th_html_form_0 = (org.apache.struts.taglib.html.FormTag) _jspx_tagPool_html_form_action.get(org.apache.struts.taglib.html.FormTag.class);
    _jspx_th_html_form_0.setPageContext(_jspx_page_context);
    // The parent is the html:html handler passed in, so the form tag sits beneath it in the tag
    // tree.
    _jspx_th_html_form_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_html_0);
    // The form's action path. Struts FormTag resolves it against the configured action mappings to
    // build the form element and find its form bean.
    _jspx_th_html_form_0.setAction("/rdr/config/system/EditBackupServer");
    int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
    if (_jspx_eval_html_form_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write('\n');
        out.write('\t');
        // Includes /atl/editTabs.jsp with flush set to false, so the buffered markup is not sent
        // before the include runs. The included page shares this request, including the bean
        // stored under EditTabsBeanRoot.
        JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write('\n');
        // As with html:html, EVAL_BODY_AGAIN would repeat the include. Any other value ends the
        // loop.
        int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // On the SKIP_PAGE path the handler is still returned to the pool before the method reports
    // true.
    if (_jspx_th_html_form_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
      return true;
    }
    _jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
    // false lets _jspService carry on with the closing body markup and the validation and handler
    // scripts.
    return false;
  }
}
