package com.ixdaria.cbs.system.download;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DownloadFile;
import com.ixdaria.cbs.MessageBundle;

import java.io.File;

import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders the installer download page: a head of localized script strings and style links, then
 * one row per platform with a download link or an outdated-installer prompt.
 */
public final class indexTab3_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Maps each included resource to a recorded value. The container compares these through
    // getDependants to decide whether the page must be rebuilt, so the three includes here must
    // match the ones the page uses.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(3);
    _jspx_dependants.put("/atl/include.jsp", Long.valueOf(1429091382687L));
    _jspx_dependants.put("/jsp/js_variable.jsp", Long.valueOf(1463729077902L));
    _jspx_dependants.put("/include.jsp", Long.valueOf(1417082592825L));
  }

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_html_0;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;

  private jakarta.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the map of included resources so the container can watch them for changes.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Creates one tag-handler pool per distinct tag and attribute combination. Each pool is released
   * in _jspDestroy, so a pool added here also needs a release call there.
   */
  public void _jspInit() {
    // Each pool is bound to this servlet's config, so handlers are shared between requests to this
    // page only.
    _jspx_tagPool_html_html_0 = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory comes from the application context of this servlet. Both it and the
    // instance manager are set once here and then reused on every request.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit. Handlers still held in a pool are dropped.
   */
  public void _jspDestroy() {
    _jspx_tagPool_html_html_0.release();
    _jspx_tagPool_nested_root.release();
    _jspx_tagPool_nested_property.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
  }

  /**
   * Renders the page for one request. A SkipPageException ends output without an error page, and
   * the page context is always released in finally.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    PageContext pageContext = null;
    HttpSession session = null;
    ServletContext application = null;
    ServletConfig config = null;
    JspWriter out = null;
    Object page = this;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Must run before getPageContext. The writer is created with the response's encoding, so
      // setting the type afterwards would not make the output UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, the page needs a session, an 8192-character buffer, and
      // autoflush on. With autoflush, output past 8192 characters is sent to the client, and
      // headers set after that point no longer take effect.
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
      // A true return means a tag asked to skip the rest of the page, so nothing more is written.
      if (_jspx_meth_html_html_0(_jspx_page_context))
        return;
    } catch (java.lang.Throwable t) {
      // SkipPageException is the normal way for a tag to stop the page, so it is swallowed without
      // clearing the buffer or reporting anything.
      if (!(t instanceof SkipPageException)){
        out = _jspx_out;
        // A buffer size of 0 means output went straight through, so there is nothing to clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once headers are sent, the partial output cannot be withdrawn, so it is flushed.
            // Otherwise the buffer is cleared so the error page starts clean.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Without a page context, no error page can be forwarded to, so the throwable is wrapped
        // and rethrown to the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including early returns and exceptions. releasePageContext accepts the
      // null left when getPageContext itself failed.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the whole html:html element: the head with script strings and style links, then the
   * body through nested:root. Returns true only when some tag asked to skip the rest of the page.
   */
  private boolean _jspx_meth_html_html_0(PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
    HttpSession session = _jspx_page_context.getSession();
    JspWriter out = _jspx_page_context.getOut();
    //  html:html
    org.apache.struts.taglib.html.HtmlTag _jspx_th_html_html_0 = (org.apache.struts.taglib.html.HtmlTag) _jspx_tagPool_html_html_0.get(org.apache.struts.taglib.html.HtmlTag.class);
    _jspx_th_html_html_0.setPageContext(_jspx_page_context);
    _jspx_th_html_html_0.setParent(null);
    int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
    // SKIP_BODY from the html tag leaves the element empty. Any other result renders the body at
    // least once, and again while doAfterBody returns EVAL_BODY_AGAIN.
    if (_jspx_eval_html_html_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n<head>\r\n");
        out.write("\r\n\r\n\r\n\r\n ");
        // Every message below lands inside a double-quoted JavaScript literal. A new entry should
        // be written the same way, passed through StringUtil.escapeJavaScript like its neighbours, so all
        // literals are built alike.
        out.write("\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\r\nvar s1012=\"");
        // Messages are looked up in the request's locale, so the strings in this block change with
        // each user's language.
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmDeleteFiles")) );
        out.write("\"; \r\nvar s1014=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.PromptSelectCheckbox")) );
        out.write("\"; \r\nvar s1024=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveUser")) );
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
        out.write("\"; \r\nvar EMPTY_LOGIN_NAME=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLoginName")) );
        out.write("\";\r\n");
        out.write('\r');
        out.write('\n');
        out.write("\r\nvar INVALID_LOGIN_NAME=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLoginName.v75")) );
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
        // YEARLY_MONTH_OF_YEAR_NOT_SELECTED is declared above as well. Both take the same key, so
        // the later assignment leaves the value unchanged.
        out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyMonthOfYearNotSelected")) );
        out.write("\";\r\nvar YEARLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyWeekOfMonthNotSelected")) );
        out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyDayOfWeekNotSelected")) );
        out.write("\";\r\nvar YEARLY_WEEK_OF_YEAR_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyWeekOfYearNotSelected")) );
        // YEARLY_DAY_OF_WEEK_NOT_SELECTED is assigned a second time from the same key. In script,
        // the last assignment wins.
        out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.YearlyDayOfWeekNotSelected")) );
        out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeMonthOfYearNotSelected")) );
        out.write("\";\r\nvar CUSTOMIZE_DAY_OF_MONTH_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfMonthNotSelected")) );
        // CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED repeats an earlier declaration with the same key.
        out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeMonthOfYearNotSelected")) );
        out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_MONTH_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeWeekOfMonthNotSelected")) );
        out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfWeekNotSelected")) );
        out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_YEAR_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeWeekOfYearNotSelected")) );
        // CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED repeats an earlier declaration with the same key.
        out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.CustomizeDayOfWeekNotSelected")) );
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
        out.write("\";\r\n\r\nvar PATTERN_EMPTY = \"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.filter.PatternIsEmpty")) );
        // Several entries here end without a semicolon. They rely on JavaScript's automatic
        // semicolon insertion at the line break, so the newline after each closing quote must be
        // kept.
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
        out.write("\r\nvar EMPTY_HOSTNAME=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyHostName")) );
        out.write("\"; \r\n\r\n");
        out.write("\r\nvar ENABLE_CDP_CONTROL_WARNING=\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EnableCdpControlWarning")) );
        out.write("\";\r\n\r\n");
        out.write("\r\nvar REPORT_SENDER_CLIENT_TYPE_WARNING =\"");
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ReportSenderClientTypeWarning")) );
        out.write("\";\r\n\r\n");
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
        // INVALID_MSVM_QUOTA and INVALID_VMWARE_QUOTA are assigned again further down from
        // different keys. Only the later values are visible to page scripts.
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
        out.write("\"\r\n\r\n");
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
        // The "//-->" is a line comment in script, so the declarations after it still run inside
        // the same script element.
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
        // Overrides the INVALID_MSVM_QUOTA set earlier, because later assignments win. The same
        // holds for INVALID_VMWARE_QUOTA on the next entry.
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
        // Shown by showOutdatedInstallerMsg, which the outdated-platform links call on click.
        out.print( StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.download.OutdatedInstaller")) );
        // Closes the single script element that holds every string above. Any new string must be
        // added before this tag.
        out.write("\"\r\n\r\n</script>\r\n");
        out.write('\r');
        out.write('\n');
        out.write(" \r\n\r\n\r\n\r\n\r\n ");
        out.write("\r\n\r\n");

    // These headers are added after body output has started. They reach the client only while the
    // response is uncommitted, that is, while everything written so far still fits in the
    // 8192-character buffer. Growing the script block above past that size would silently drop
    // them.
    response.addHeader("Pragma", "No-cache");
    response.addHeader("Cache-Control", "no-cache");
    // An Expires value that is not a valid date is treated by HTTP caches as already expired.
    response.addHeader("Expires", "1");

// A NoHeader parameter equal to "Y", in any case, suppresses the meta tags, the shared styles and
// scripts, and the per-page css and js. A missing parameter gives null, and equalsIgnoreCase then
// returns false, so the head is shown.
boolean isHideHeadMenu = "Y".equalsIgnoreCase(request.getParameter("NoHeader"));

        if (!isHideHeadMenu) {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Only emitted when the head is shown. With NoHeader=Y the page relies on the normalize,
          // cbs css and cbs js links written later, which are never suppressed.
          out.write("\r\n\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\r\n\t<meta http-equiv=\"Content-Language\" content=\"en\" /> \r\n\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\r\n\t");
          out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
          out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
          // The session id is added as a query string, so each session fetches its own copy, and a
          // new session bypasses any cached copy.
          out.write("/atl/std.css?s=");
          out.print( session.getId() );
          out.write("\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
          out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
          out.write("/atl/jquery-ui-1.11.1.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
          out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
          out.write("/atl/jquery-ui-1.11.1.structure.min.css\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
          out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
          out.write("/atl/jquery-ui-1.11.1.theme.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
          out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
          out.write("/atl/jquery.treeview.css?s=");
          out.print( session.getId() );
          out.write("\" />\t\r\n\t");
          out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
          out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
          out.write("/atl/dragtable-2.0.12.css\" />\r\n\t<script type=\"text/javascript\" src=\"");
          out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
          // Order matters: jQuery has to load before the cookie, treeview, jQuery UI and dragtable
          // scripts that extend it.
          out.write("/atl/jquery-1.7.1.min.js\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
          out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
          out.write("/atl/jquery.cookie.js?s=");
          out.print( session.getId() );
          out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
          out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
          out.write("/atl/jquery.treeview.js?s=");
          out.print( session.getId() );
          out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
          out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
          out.write("/atl/jquery-ui-1.11.1.min.js\"></script>\r\n\t");
          out.write("\r\n\t<script type=\"text/javascript\" src=\"");
          out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
          out.write("/atl/std.js?s=");
          out.print( session.getId() );
          out.write("\"></script>\r\n\t");
          out.write("\r\n\t<script type=\"text/javascript\" src=\"");
          out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
          out.write("/atl/jquery.dragtable-2.0.12.js\"></script>\r\n");
        }
        out.write('\r');
        out.write('\n');

// Splits the request URI into a directory and a bare page name. For
// "/cbs/system/download/indexTab3.jsp" with context "/cbs", this gives sPath "/system/download"
// and sPageName "indexTab3".
String tmpUri = request.getRequestURI();
int tmpLastIndex = tmpUri.lastIndexOf("/");
int tmpPeriodIndex = tmpUri.lastIndexOf(".");
String sPath = tmpUri.substring(0, tmpLastIndex);
// With no period in the URI the page name is empty, and the lookups below search for "/lib/.css"
// and "/lib/.js".
String sPageName = (tmpPeriodIndex != -1) ? tmpUri.substring(tmpLastIndex + 1, tmpPeriodIndex) : "";

// Page-specific assets are looked up on disk under the web application's /lib directory, using the
// bare page name.
String realPath = getServletContext().getRealPath("/lib");
// For the example above this is "<real /lib>/indexTab3.css". The js name on the next line is built
// the same way.
String tmpCSSName = realPath + "/" + sPageName + ".css";
String tmpJSName = realPath + "/" + sPageName + ".js";

String contPath = request.getContextPath();
// Strips the context path so sPagePath is relative to the application. When the URI does not start
// with it, the full directory is kept.
if (sPath.startsWith(contPath))
{
    sPath = sPath.substring(contPath.length());
}
// Set only when absent, so a value an enclosing page already placed on the request is kept rather
// than overwritten by this page's own path.
if (request.getAttribute("sPagePath") == null ) request.setAttribute("sPagePath", sPath);
if (request.getAttribute("sPageName") == null ) request.setAttribute("sPageName", sPageName);

        out.write("\t\t");
        out.write("\r\n");

	if (!isHideHeadMenu){
	
          out.write("\t\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The link is written only when the matching file exists under /lib. Pages without their
          // own stylesheet then produce no broken reference.
          if (new File(tmpCSSName).exists()){
          out.write("\r\n\t\t<link rel=\"stylesheet\" href=\"");
          out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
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
          // Same existence rule as the stylesheet above, applied to the page's own script.
          if (new File(tmpJSName).exists()){
          out.write("\r\n\t\t<script type=\"text/javascript\" src=\"");
          out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
          out.write("/lib/");
          out.print(sPageName);
          out.write(".js?s=");
          out.print( session.getId() );
          out.write("\"></script>\r\n\t");
}
          out.write('\r');
          out.write('\n');
          
	}
	
        out.write('\r');
        out.write('\n');
        // Written whether or not NoHeader is set, so every rendering gets these two stylesheets
        // and cbs.js.
        out.write("<link rel=\"stylesheet\" href=\"");
        out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
        out.write("/include/normalize.css?s=");
        out.print( session.getId() );
        out.write("\">\r\n<link rel=\"stylesheet\" href=\"");
        out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
        out.write("/include/cbs.css?s=");
        out.print( session.getId() );
        out.write("\">\r\n<script type=\"text/javascript\" src=\"");
        out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
        out.write("/include/cbs.js?s=");
        out.print( session.getId() );
        out.write("\"></script>");
        out.write("\r\n</head>\r\n");
        // The body is rendered inside html:html, so the html tag is the parent of nested:root. A
        // skip-page result is passed straight up.
        if (_jspx_meth_nested_root_0((HtmlTag)_jspx_th_html_html_0, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
      } while (_jspx_th_html_html_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    // SKIP_PAGE from doEndTag stops the page. The handler is returned to its pool on both paths,
    // so it is never leaked.
    if (_jspx_th_html_html_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_html_html_0.reuse(_jspx_th_html_html_0);
      return true;
    }
    _jspx_tagPool_html_html_0.reuse(_jspx_th_html_html_0);
    return false;
  }

  /**
   * Opens the nested:root scope on the ShowDownloadIndexBean bean. Nested tags inside resolve
   * their properties relative to it.
   */
  private boolean _jspx_meth_nested_root_0(HtmlTag _jspx_th_html_html_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:root
    org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root.get(org.apache.struts.taglib.nested.NestedRootTag.class);
    _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_root_0.setParent((Tag) _jspx_th_html_html_0);
    // The bean must be present in a scope under this name when the page runs. The nested property
    // lookups below depend on it.
    _jspx_th_nested_root_0.setName("ShowDownloadIndexBean");
    int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
    if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // EVAL_BODY_INCLUDE writes the body straight to the page. Any other non-skip result buffers
      // it in a pushed body, which must be popped after the loop so later output goes back to the
      // page writer.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_root_0.setBodyContent((BodyContent) out);
        _jspx_th_nested_root_0.doInitBody();
      }
      do {
        out.write(' ');
        out.write('\r');
        out.write('\n');
        if (_jspx_meth_nested_property_0((NestedRootTag) _jspx_th_nested_root_0, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
      } while (_jspx_th_nested_root_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      // Must pair with the pushBody above. Skipping it would leave later output in the tag's body
      // buffer.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_root.reuse(_jspx_th_nested_root_0);
      return true;
    }
    _jspx_tagPool_nested_root.reuse(_jspx_th_nested_root_0);
    return false;
  }

  /**
   * Moves the nested scope to the bean's "obr" property. The platform outdated flags below are
   * read from that object, and this method writes the whole body element.
   */
  private boolean _jspx_meth_nested_property_0(NestedRootTag _jspx_th_nested_root_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
    JspWriter out = _jspx_page_context.getOut();
    //  nested:property
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_property_0.setParent((Tag) _jspx_th_nested_root_0);
    // The equal and notEqual tests below resolve "winOutdated" and the other flags against this
    // property, not against the root bean.
    _jspx_th_nested_property_0.setProperty("obr");
    int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
    if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_property_0.setBodyContent((BodyContent) out);
        _jspx_th_nested_property_0.doInitBody();
      }
      do {
        out.write("\r\n<body>\r\n<div class=\"cbs-tab-header-base\"></div> \r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-page_header_container\">\r\n\t\t<h5>");
        if (_jspx_meth_bean_005fmessage_005f0((NestedPropertyTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("</h5>\r\n\t</div>\r\n    \r\n    <div class=\"cbs-main_container\">\r\n\t\t<table width=\"100%\" cellspacing=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td><img src=\"/cbs/images/ico_40_win.png\" align=\"absmiddle\" />");
        if (_jspx_meth_bean_005fmessage_005f1((NestedPropertyTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">&nbsp;</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">\r\n\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t");
        // Each platform has a matching equal/notEqual pair on the same flag and value "true".
        // Exactly one of the two buttons renders: the outdated prompt, or the direct download
        // link.
        if (_jspx_meth_nested_equal_0((NestedPropertyTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t");
        //  nested:notEqual
        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_0.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_notEqual_0.setProperty("winOutdated");
        // The comparison is against the string "true", so any other value, including false, shows
        // the real download link.
        _jspx_th_nested_notEqual_0.setValue("true");
        int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
        if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"/cbs/download/");
            // DownloadFile.getFilename resolves the served name for this request from the base
            // name "obr-win.exe", and the result is appended to the /cbs/download/ path.
            out.print( DownloadFile.getFilename(request, "obr-win.exe") );
            out.write('"');
            out.write('>');
            if (_jspx_meth_bean_005fmessage_005f3((NestedNotEqualTag) _jspx_th_nested_notEqual_0, _jspx_page_context))
              return true;
            out.write("</a></div>\r\n\t\t\t\t\t");
            // Repeats the link while the tag asks for another pass, and stops at the first other
            // result.
            int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        // The handler goes back to the pool on both paths. Skip-page is passed up so the remaining
        // rows are not written.
        if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
          return true;
        }
        _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
        out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</div>\r\n    <div class=\"cbs-main_container\">\r\n\t\t<table width=\"100%\" cellspacing=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td><img src=\"/cbs/images/ico_40_osx.png\" align=\"absmiddle\" />");
        if (_jspx_meth_bean_005fmessage_005f4((NestedPropertyTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">&nbsp;</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">\r\n\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_equal_1((NestedPropertyTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t");
        //  nested:notEqual
        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_1.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_notEqual_1.setProperty("macOutdated");
        _jspx_th_nested_notEqual_1.setValue("true");
        int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
        if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"/cbs/download/");
            // The macOS row uses "obr-mac.sh" as its base name.
            out.print( DownloadFile.getFilename(request, "obr-mac.sh") );
            out.write('"');
            out.write('>');
            if (_jspx_meth_bean_005fmessage_005f6((NestedNotEqualTag) _jspx_th_nested_notEqual_1, _jspx_page_context))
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
        out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</div>\r\n    <div class=\"cbs-main_container\">\r\n\t\t<table width=\"100%\" cellspacing=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td><img src=\"/cbs/images/ico_40_linux.png\" align=\"absmiddle\" />");
        if (_jspx_meth_bean_005fmessage_005f7((NestedPropertyTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">\r\n\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_equal_2((NestedPropertyTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t");
        //  nested:notEqual
        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_2.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_notEqual_2.setProperty("unixOutdated");
        _jspx_th_nested_notEqual_2.setValue("true");
        int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
        if (_jspx_eval_nested_notEqual_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"/cbs/download/");
            // The Linux, FreeBSD and Solaris rows all resolve from the same base name,
            // "obr-nix.sh", and differ only in which outdated flag controls them.
            out.print( DownloadFile.getFilename(request, "obr-nix.sh") );
            out.write('"');
            out.write('>');
            if (_jspx_meth_bean_005fmessage_005f9((NestedNotEqualTag) _jspx_th_nested_notEqual_2, _jspx_page_context))
              return true;
            out.write("</a></div>\r\n\t\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_notEqual_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
          return true;
        }
        _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
        out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</div>\r\n    <div class=\"cbs-main_container\">\r\n\t\t<table width=\"100%\" cellspacing=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td><img src=\"/cbs/images/ico_40_freebsd.png\" align=\"absmiddle\" />");
        if (_jspx_meth_bean_005fmessage_005f10((NestedPropertyTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">&nbsp;</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">\r\n\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_equal_3((NestedPropertyTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t");
        //  nested:notEqual
        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_3.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_notEqual_3.setProperty("freeBsdOutdated");
        _jspx_th_nested_notEqual_3.setValue("true");
        int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
        if (_jspx_eval_nested_notEqual_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"/cbs/download/");
            out.print( DownloadFile.getFilename(request, "obr-nix.sh") );
            out.write('"');
            out.write('>');
            if (_jspx_meth_bean_005fmessage_005f12((NestedNotEqualTag) _jspx_th_nested_notEqual_3, _jspx_page_context))
              return true;
            out.write("</a></div>\r\n\t\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_notEqual_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
          return true;
        }
        _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
        out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<table width=\"100%\" cellspacing=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td><img src=\"/cbs/images/ico_40_solaris.png\" align=\"absmiddle\" />");
        if (_jspx_meth_bean_005fmessage_005f13((NestedPropertyTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        // The "(x86)" suffix is literal text after the localized Solaris label, so it is not
        // translated.
        out.write(" (x86)</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">&nbsp;</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">\r\n\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_equal_4((NestedPropertyTag) _jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t");
        //  nested:notEqual
        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_notEqual_4.setParent((Tag) _jspx_th_nested_property_0);
        _jspx_th_nested_notEqual_4.setProperty("solarisOutdated");
        _jspx_th_nested_notEqual_4.setValue("true");
        int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
        if (_jspx_eval_nested_notEqual_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"/cbs/download/");
            out.print( DownloadFile.getFilename(request, "obr-nix.sh") );
            out.write('"');
            out.write('>');
            if (_jspx_meth_bean_005fmessage_005f15((NestedNotEqualTag) _jspx_th_nested_notEqual_4, _jspx_page_context))
              return true;
            out.write("</a></div>\r\n\t\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_notEqual_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
          return true;
        }
        _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
        // The Help button's onClick is empty, so clicking it does nothing. Close calls
        // window.close, which browsers may refuse for windows the script did not open.
        out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t</div>\r\n\t\r\n\t<div class=\"cbs-bottom_block\"></div>\r\n\t<div class=\"cbs-inner_footer system\">\r\n\t\t<div class=\"cbs-bottom-right\">\r\n\t\t\t\t<input class=\"cbs-button\" type=\"button\" name=\"Close\" value=\"Close\" onClick=\"javascript:window.close();\" />\r\n\t\t\t\t<input class=\"cbs-button\" type=\"button\" name=\"Help\" value=\"Help\" onClick=\"\" />\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n</body>\r\n");
      } while (_jspx_th_nested_property_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      // Pairs with the pushBody in this method for buffered evaluation.
      if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_0);
      return true;
    }
    _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_0);
    return false;
  }

  /**
   * Writes the localized page description. This message tag has no body, so the result of
   * doStartTag is not used, and only doEndTag can stop the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(NestedPropertyTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.download.Description");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f0);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the localized label for the Windows row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(NestedPropertyTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.system.download.Windows");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f1);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes the outdated prompt button for Windows when winOutdated equals "true". Its link only
   * calls showOutdatedInstallerMsg and never navigates anywhere.
   */
  private boolean _jspx_meth_nested_equal_0(NestedPropertyTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_0.setProperty("winOutdated");
    _jspx_th_nested_equal_0.setValue("true");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The "#" href with an onclick keeps the user on the page. No installer file is linked
        // while the flag is set.
        out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"#\" onclick=\"showOutdatedInstallerMsg()\">");
        if (_jspx_meth_bean_005fmessage_005f2((NestedEqualTag) _jspx_th_nested_equal_0, _jspx_page_context))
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

  /**
   * Writes the Download label inside the Windows outdated prompt.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(NestedEqualTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f2);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Writes the Download label inside the Windows direct link.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(NestedNotEqualTag _jspx_th_nested_notEqual_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_notEqual_0);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f3);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Writes the localized label for the macOS row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(NestedPropertyTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.system.download.MacOSX");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f4);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Writes the macOS outdated prompt when macOutdated equals "true". It mirrors the Windows
   * version.
   */
  private boolean _jspx_meth_nested_equal_1(NestedPropertyTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_1.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_1.setProperty("macOutdated");
    _jspx_th_nested_equal_1.setValue("true");
    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
    if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"#\" onclick=\"showOutdatedInstallerMsg()\">");
        if (_jspx_meth_bean_005fmessage_005f5((NestedEqualTag) _jspx_th_nested_equal_1, _jspx_page_context))
          return true;
        out.write("</a></div>\r\n\t\t\t\t\t");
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

  /**
   * Writes the Download label inside the macOS outdated prompt.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(NestedEqualTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f5);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Writes the Download label inside the macOS direct link.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(NestedNotEqualTag _jspx_th_nested_notEqual_1, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_notEqual_1);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f6);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Writes the localized label for the Linux row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(NestedPropertyTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.system.download.Linux");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f7);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Writes the Linux outdated prompt when unixOutdated equals "true".
   */
  private boolean _jspx_meth_nested_equal_2(NestedPropertyTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_2.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_2.setProperty("unixOutdated");
    _jspx_th_nested_equal_2.setValue("true");
    int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
    if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"#\" onclick=\"showOutdatedInstallerMsg()\">");
        if (_jspx_meth_bean_005fmessage_005f8((NestedEqualTag) _jspx_th_nested_equal_2, _jspx_page_context))
          return true;
        out.write("</a></div>\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
    return false;
  }

  /**
   * Writes the Download label inside the Linux outdated prompt.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(NestedEqualTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_nested_equal_2);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f8);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Writes the Download label inside the Linux direct link.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(NestedNotEqualTag _jspx_th_nested_notEqual_2, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_th_nested_notEqual_2);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f9);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Writes the localized label for the FreeBSD row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(NestedPropertyTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.system.download.FreeBSD");
    int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f10);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Writes the FreeBSD outdated prompt when freeBsdOutdated equals "true".
   */
  private boolean _jspx_meth_nested_equal_3(NestedPropertyTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_3.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_3.setProperty("freeBsdOutdated");
    _jspx_th_nested_equal_3.setValue("true");
    int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
    if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"#\" onclick=\"showOutdatedInstallerMsg()\">");
        if (_jspx_meth_bean_005fmessage_005f11((NestedEqualTag) _jspx_th_nested_equal_3, _jspx_page_context))
          return true;
        out.write("</a></div>\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
    return false;
  }

  /**
   * Writes the Download label inside the FreeBSD outdated prompt.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(NestedEqualTag _jspx_th_nested_equal_3, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_th_nested_equal_3);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f11);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Writes the Download label inside the FreeBSD direct link.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(NestedNotEqualTag _jspx_th_nested_notEqual_3, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((Tag) _jspx_th_nested_notEqual_3);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f12);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Writes the localized label for the Solaris row. The "(x86)" suffix is appended by the caller.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(NestedPropertyTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.system.download.Solaris");
    int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f13);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  /**
   * Writes the Solaris outdated prompt when solarisOutdated equals "true".
   */
  private boolean _jspx_meth_nested_equal_4(NestedPropertyTag _jspx_th_nested_property_0, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_4.setParent((Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_4.setProperty("solarisOutdated");
    _jspx_th_nested_equal_4.setValue("true");
    int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
    if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"#\" onclick=\"showOutdatedInstallerMsg()\">");
        if (_jspx_meth_bean_005fmessage_005f14((NestedEqualTag) _jspx_th_nested_equal_4, _jspx_page_context))
          return true;
        out.write("</a></div>\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
    return false;
  }

  /**
   * Writes the Download label inside the Solaris outdated prompt.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(NestedEqualTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_th_nested_equal_4);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f14);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Writes the Download label inside the Solaris direct link.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(NestedNotEqualTag _jspx_th_nested_notEqual_4, PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent((Tag) _jspx_th_nested_notEqual_4);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.system.download.Download");
    int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f15);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }
}
