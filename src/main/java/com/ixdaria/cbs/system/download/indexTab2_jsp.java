package com.ixdaria.cbs.system.download;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.DownloadFile;
import com.ixdaria.cbs.MessageBundle;

import java.io.File;
import java.util.HashMap;

import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyContent;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Generated servlet for the download index page. The head defines localized JavaScript message
 * variables, the standard stylesheets and scripts, and optional per-page files under /lib. The
 * body shows a Windows and a Mac installer row, each with a download button that depends on an
 * "outdated" flag.
 */
public final class indexTab2_jsp extends HttpJspBase implements JspSourceDependent {
	
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Maps each statically included file to a recorded last-modified time. The container compares
	 * these with the files on disk to decide whether this page must be regenerated.
	 */
	private static java.util.Map<String,Long> _jspx_dependants;

	static {
		_jspx_dependants = new HashMap<String,Long>(3);
		_jspx_dependants.put("/atl/include.jsp", Long.valueOf(1429091382687L));
		_jspx_dependants.put("/jsp/js_variable.jsp", Long.valueOf(1463729077902L));
		_jspx_dependants.put("/include.jsp", Long.valueOf(1417082592825L));
	}

	private TagHandlerPool _jspx_tagPool_html_html_0;
	private TagHandlerPool _jspx_tagPool_bean_root_name;
	private TagHandlerPool _jspx_tagPool_bean_property_property;
	private TagHandlerPool _jspx_tagPool_bean_message_key;
	private TagHandlerPool _jspx_tagPool_logic_equal_value_property;
	private TagHandlerPool _jspx_tagPool_logic_notEqual_value_property;

	private jakarta.el.ExpressionFactory _el_expressionfactory;
	private org.apache.tomcat.InstanceManager _jsp_instancemanager;

	public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Each tag handler pool is created once per servlet instance from the servlet config. The
	 * pools are shared across requests and must all be released in _jspDestroy.
	 */
	public void _jspInit() {
		_jspx_tagPool_html_html_0 = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_logic_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_logic_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Releases every pool created in _jspInit. A pool added there has to be released here too, or
	 * its pooled handlers are never released.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_html_html_0.release();
		_jspx_tagPool_bean_root_name.release();
		_jspx_tagPool_bean_property_property.release();
		_jspx_tagPool_bean_message_key.release();
		_jspx_tagPool_logic_equal_value_property.release();
		_jspx_tagPool_logic_notEqual_value_property.release();
	}

	/**
	 * Renders the whole page for one request. Each tag follows get, set page context and parent,
	 * doStartTag, body loop, doEndTag, then reuse. A SKIP_PAGE result at any level returns
	 * immediately.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {

		PageContext _jspx_page_context = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;


		try {
			response.setContentType("text/html; charset=utf-8");
			// The page context takes part in a session (true), uses an 8192-byte buffer and
			// auto-flushes (true). Until that buffer fills, the error handler below can still
			// discard the partial page.
			_jspx_page_context = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			application = _jspx_page_context.getServletContext();
			config = _jspx_page_context.getServletConfig();
			session = _jspx_page_context.getSession();

			out = _jspx_page_context.getOut();
			_jspx_out = out;



			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
			out.write("\r\n\r\n");
			org.apache.struts.taglib.html.HtmlTag _jspx_th_html_html_0 = (org.apache.struts.taglib.html.HtmlTag) _jspx_tagPool_html_html_0.get(org.apache.struts.taglib.html.HtmlTag.class);
			_jspx_th_html_html_0.setPageContext(_jspx_page_context);
			_jspx_th_html_html_0.setParent(null);
			int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
			// Content between here and the html end tag is emitted only when the html tag does not
			// skip its body. That includes the head, the scripts and the entire download body.
			if (_jspx_eval_html_html_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.write("\r\n<head>\r\n");
					out.write("\r\n\r\n\r\n\r\n ");
					// Every message is passed through StringUtil.escapeJavaScript before it is
					// placed inside a double-quoted JavaScript string. Without the escaping, a
					// quote or line break in a translation would end the string early.
					out.write("\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\r\nvar s1012=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ConfirmDeleteFiles"))));
					out.write("\"; \r\nvar s1014=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.PromptSelectCheckbox"))));
					out.write("\"; \r\nvar s1024=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RemoveUser"))));
					out.write(" \"; \r\nvar CONFIRM_REMOVE_AD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RemoveAdvertisement"))));
					out.write(" \";\r\nvar CONFIRM_REMOVE_ADGROUP=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RemoveAdgroup"))));
					out.write(" \";\r\nvar CONFIRM_REMOVE=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("GLOBAL.Label.Remove"))));
					out.write(" \";\r\n\r\n// Used on Registration page \r\nvar s2001=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidLoginName"))));
					out.write("\"; \r\nvar s2002=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidEmailAddress"))));
					out.write("\"; \r\nvar EMPTY_LOGIN_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyLoginName"))));
					out.write("\";\r\n");
					out.write('\r');
					out.write('\n');
					out.write("\r\nvar INVALID_LOGIN_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidLoginName.v75"))));
					out.write("\";\r\nvar EMPTY_PASSWORD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyPassword"))));
					out.write("\"; \r\nvar CONFIRM_UNDELETE=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ConfirmUndelete"))));
					out.write("\"; \r\nvar DELETE_BACKUP_SET=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.DeleteBackupSet"))));
					out.write("\"; \r\nvar CONFIRM_RECALCULATE=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ConfirmRecalculate"))));
					out.write("\";\r\nvar RESET_OFFLINE_INTERVAL_DAY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ResetOfflineIntervalDay"))));
					out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_DAY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ResetOfflineNotifyDay"))));
					out.write("\";\r\nvar RESET_OFFLINE_NOTIFY_HOUR=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ResetOfflineNotifyHour"))));
					out.write("\";\r\nvar ACTION_RESTRICTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ActionRestricted"))));
					out.write("\";\r\n");
					out.write("\r\nvar INVALID_QUOTA=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.QuotaInvalid"))));
					out.write("\";\r\n\r\nvar WEEKLY_WEEK_OF_DAY_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.WeeklyWeekOfDayNotSelected"))));
					out.write("\";\r\nvar MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.MonthlyDayOfMonthNotSelected"))));
					out.write("\";\r\nvar MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.MonthlyDayOfWeekNotSelected"))));
					out.write("\";\r\nvar MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.MonthlyWeekOfMonthNotSelected"))));
					out.write("\";\r\nvar QUARTERLY_MONTH_ROLE_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.QuarterlyMonthRoleNotSelected"))));
					out.write("\";\r\nvar QUARTERLY_DAY_OF_MONTH_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.QuarterlyDayOfMonthNotSelected"))));
					out.write("\";\r\nvar QUARTERLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.QuarterlyWeekOfMonthNotSelected"))));
					out.write("\";\r\nvar QUARTERLY_DAY_OF_WEEK_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.QuarterlyDayOfWeekNotSelected"))));
					out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.YearlyMonthOfYearNotSelected"))));
					out.write("\";\r\nvar YEARLY_DAY_OF_MONTH_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.YearlyDayOfMonthNotSelected"))));
					out.write("\";\r\nvar YEARLY_MONTH_OF_YEAR_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.YearlyMonthOfYearNotSelected"))));
					out.write("\";\r\nvar YEARLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.YearlyWeekOfMonthNotSelected"))));
					out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.YearlyDayOfWeekNotSelected"))));
					out.write("\";\r\nvar YEARLY_WEEK_OF_YEAR_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.YearlyWeekOfYearNotSelected"))));
					out.write("\";\r\nvar YEARLY_DAY_OF_WEEK_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.YearlyDayOfWeekNotSelected"))));
					out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.CustomizeMonthOfYearNotSelected"))));
					out.write("\";\r\nvar CUSTOMIZE_DAY_OF_MONTH_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.CustomizeDayOfMonthNotSelected"))));
					out.write("\";\r\nvar CUSTOMIZE_MONTH_OF_YEAR_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.CustomizeMonthOfYearNotSelected"))));
					out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_MONTH_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.CustomizeWeekOfMonthNotSelected"))));
					out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.CustomizeDayOfWeekNotSelected"))));
					out.write("\";\r\nvar CUSTOMIZE_WEEK_OF_YEAR_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.CustomizeWeekOfYearNotSelected"))));
					out.write("\";\r\nvar CUSTOMIZE_DAY_OF_WEEK_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.CustomizeDayOfWeekNotSelected"))));
					out.write("\";\r\n\r\n\r\nvar SCHEDULER_WEEKLY_DAY_OF_WEEK_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.scheduler.WeeklyDayOfWeekNotSelect"))));
					out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_MONTH_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.scheduler.MonthlyDayOfMonthNotSelect"))));
					out.write("\";\r\nvar SCHEDULER_MONTHLY_WEEK_OF_MONTH_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.scheduler.MonthlyWeekOfMonthNotSelect"))));
					out.write("\";\r\nvar SCHEDULER_MONTHLY_DAY_OF_WEEK_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.scheduler.MonthlyDayOfWeekNotSelect"))));
					out.write("\";\r\nvar SCHEDULER_CUSTOM_DAY_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.scheduler.CustomDayNotSelect"))));
					out.write("\";\r\nvar SCHEDULER_CUSTOM_MONTH_NOT_SELECTED=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.scheduler.CustomMonthNotSelect"))));
					out.write("\";\r\nvar SCHEDULER_CUSTOM_YEAR_IS_EMPTY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.scheduler.CustomYearIsEmpty"))));
					out.write("\";\r\nvar SCHEDULER_TIME_STOP_HOUR=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.scheduler.TimeStopHour"))));
					out.write("\";\r\n\r\nvar PATTERN_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.filter.PatternIsEmpty"))));
					out.write("\"\r\nvar CHECKBOX_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.filter.CheckboxIsEmpty"))));
					out.write("\"\r\nvar NAME_FILED_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.filter.NameFieldIsEmpty"))));
					out.write("\"\r\n\r\nvar COMPANY_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.contact.CompanyIsEmpty"))));
					out.write("\"\r\nvar NAME_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.contact.NameIsEmpty"))));
					out.write("\"\r\nvar EMAIL_INVALID = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.contact.EmailIsInvalid"))));
					out.write("\"\r\nvar EMAIL_INVALID_CHAR = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.contact.EmailCharInvalid"))));
					out.write("\"\r\nvar PHONE_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.contact.PhoneIsEmpty"))));
					out.write("\"\r\n\r\nvar STARTS_WITH_DOT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.LoginNameStartsWithDot"))));
					out.write("\"; \r\nvar ENDS_WITH_DOT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.LoginNameEndsWithDot"))));
					out.write("\"; \r\n\r\nvar SHORT_PASSWORD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ShortPassword"))));
					out.write("\"; \r\n\r\nvar EMPTY_AD_NAME = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyAdName"))));
					out.write("\";\r\n\r\nvar RDR_REMINDER = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RdrReminder"))));
					out.write("\";\r\n\r\nvar DELETE_USER_GROUP=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.DeleteUserGroup"))));
					out.write("\"; \r\n\r\nvar INVALID_MAX_PERCENTAGE=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.SharePercentageInvalid"))));
					out.write("\"; \r\n\r\nvar INVALID_SHARE_QUOTA=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ShareQuotaInvalid"))));
					out.write("\"; \r\n\r\nvar EMPTY_GROUP_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyUserGroupName"))));
					out.write("\";\r\n\r\nvar NO_POLICY_GROUP=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.NoPolicyGroupIsSelected"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar REMOVE_POLICY_CONTROL=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RemovePolicyControl"))));
					out.write(" \"; \r\n\r\nvar REMOVE_USER_GROUP=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RemoveUserGroup"))));
					out.write(" \";\r\n\r\n");
					out.write("\r\nvar DELETE_POLICY_GROUP=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ConfirmRemovePolicyGroup"))));
					out.write("\";\r\nvar DELETE_SYS_USER_POLICY_GROUP=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ConfirmRemoveSysUserPolicyGroup"))));
					out.write("\";\r\n");
					out.write("\r\n\r\n");
					out.write("\r\nvar NO_SELECTED_BACKUP_USER =\" ");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.system.systemUser.changeOwnership.NoBackupUserIsSelected"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar INVAILD_ZIP_FILE_NAME = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.system.systemUser.addSystemUser.InvalidFileName"))));
					out.write("\";\r\n\r\nvar EMPTY_ZIP_FILE = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.system.systemUser.addSystemUser.EmptyFile"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar LEADING_WHITESPACE = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.system.user.addUser.jsp.LeadingWhiteSpace"))));
					out.write("\";\r\n\r\nvar TRAILING_WHITESPACE = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.system.user.addUser.jsp.TrailingWhiteSpace"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar DELETE_FILTER=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ConfirmRemoveFilter"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_HOSTNAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyHostName"))));
					out.write("\"; \r\n\r\n");
					out.write("\r\nvar ENABLE_CDP_CONTROL_WARNING=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EnableCdpControlWarning"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar REPORT_SENDER_CLIENT_TYPE_WARNING =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ReportSenderClientTypeWarning"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar IN_FILE_DELTA_TYPE_OF_SUNDAY_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.SundayIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MONDAY_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.MondayIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_TUEDAY_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.TuedayIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_WEDNESDAY_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.WednesdayIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_THURSDAY_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.ThursdayIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FRIDAY_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.FridayIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SATURDAY_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.SaturdayIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JANUARY_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.JanuaryIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_FEBRUARY_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.FebruaryIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MARCH_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.MarchIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_APRIL_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.AprilIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_MAY_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.MayIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JUNE_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.JuneIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_JULY_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.JulyIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_AUGUST_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.AugustIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_SEPTEMBER_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.SeptemberIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_OCTOBER_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.OctoberIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_NOVEMBER_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.NovemberIsEmpty"))));
					out.write("\"\r\n\r\nvar IN_FILE_DELTA_TYPE_OF_DECEMBER_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.DecemberIsEmpty"))));
					out.write("\"\r\n\r\nvar DAY_FILED_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.DayFieldIsEmpty"))));
					// The literal is closed with a single quote character on the next lines and
					// has no semicolon. The following declaration still starts on a new line, so
					// automatic semicolon insertion applies.
					out.write("\"\r\n\r\nvar YEARLY_VARIATION_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InFileDelta.YearlyVariationIsEmpty"))));
					out.write('"');
					out.write('\r');
					out.write('\n');
					out.write("\r\nvar REMOVE_RENTION_POLICY_CONFIRMATION = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RetentionPolicy.ConfirmRemove"))));
					out.write("\"\r\n\r\nvar BACKUP_SET_RETENTION_POLICY_WARNING = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.BackupSet.RetentionPolicyWarning"))));
					out.write("\"\r\n\r\n");
					out.write("\r\nvar EMPTY_USER_GROUP_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.UserGroup.EmptyName"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_POLICY_GROUP_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.PolicyGroup.EmptyName"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_BACKUP_SET_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyBackupSetName"))));
					out.write("\";\r\n\r\nvar INVALID_IP=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidIP"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar INVALID_DATE_FORMAT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.Date.InvalidDateFormat"))));
					out.write("\";\r\nvar INVALID_DATE=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.Date.InvalidDate"))));
					out.write("\";\r\n\r\nvar INVALID_EXMAIL_QUOTA = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidExmailQuota"))));
					out.write("\";\r\nvar INVALID_MSVM_QUOTA = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidMsVmQuota"))));
					out.write("\";\r\nvar INVALID_VMWARE_QUOTA = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidVMwareQuota"))));
					out.write("\";\r\nvar EMPTY_SEARCH_WORD = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptySearchWord"))));
					out.write("\"\r\nvar INVALID_SEARCH_WORD = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidSearchWord"))));
					out.write("\"\r\nvar EMPTY_UPDATE_USER = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyUpdateUser"))));
					out.write("\"\r\nvar REMOVE_BACKUP_SET=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RemoveBackupSet"))));
					out.write("\"; \r\n");
					out.write('\r');
					out.write('\n');
					out.write('\r');
					out.write('\n');
					out.write("\r\nvar INVALID_EVENT_LOG_NAME = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ServerConfig.InvalidEventLogName.v611"))));
					out.write("\";\r\nvar EVENT_LOG_NAME_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ServerConfig.EventLogNameCannotBeEmpty"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_PATH = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ServerConfig.EmptyPath"))));
					out.write("\";\r\nvar CONFIG_RECOVERY_AUTO_MODE = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ServerConfig.ConfigurationRecovery.AutoMode"))));
					out.write("\";\r\nvar CONFIG_RECOVERY_MANUAL_MODE = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ServerConfig.ConfigurationRecovery.ManualMode"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar VAR_CANNOT_BE_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.BackupSet.ValCannotBeEmpty"))));
					out.write("\";\r\nvar DELTA_MERGE_CUSTOMIZE_RETENTION_POLICY_WARNING = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.BackupSet.DeltaMergeWithCustomizedPolicyWarning"))));
					out.write("\"\r\n\r\n");
					out.write("\r\nvar RDR_REMINDER_SUB_ADMIN = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RdrReminderSubAdmin"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar GIF_TYPE_MISMATCH = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("GLOBAL.Acb.AcbConfig.Advertisements.GifTypemismatch"))));
					out.write("\";\r\nvar SWF_TYPE_MISMATCH = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("GLOBAL.Acb.AcbConfig.Advertisements.SwfTypeMismatch"))));
					out.write("\"; \r\nvar CHANGE_HOSTNAME_WARNING = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.SystemUser.ChangeHostname"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar TRANSFEREE_CANNOT_BE_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.changeOwnership.TransfereeCannotBeEmpty"))));
					out.write("\";\r\nvar NO_USER_HAS_BEEN_SELECTED = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.changeOwnership.NoUserHasBeenSelected"))));
					out.write("\";\r\nvar THE_HOST_NAME_OF_TRANSFEREE_CANNOT_BE_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.changeOwnership.TheHostNameOfTransfereeCannotBeEmpty"))));
					out.write("\"; \r\n\r\n");
					out.write("\r\nvar INVALID_CHAR_EVENT_LOG_NAME = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ServerConfig.InvalidCharEventLogName"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_PROXY_HOST_OR_PORT = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ServerConfig.EmptyProxyHostOrPort"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_LICENSEE_NAME = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.License.EmptyLicenseeName"))));
					out.write("\";\r\nvar EMPTY_LICENSEE_KEY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.License.EmptyLicenseeKey"))));
					out.write("\";\r\nvar CHANGED_LICENSEE_SETTING_ALERT = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.License.ChangedLicenseeSettingAlert"))));
					out.write("\";\r\nvar EMPTY_SMTP_LOGIN_NAME = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ServerConfig.EmptySMTPLoginName"))));
					out.write("\";\r\nvar EMPTY_SMTP_PWD = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ServerConfig.EmptySmtpPwd"))));
					out.write("\";\r\nvar CHANGED_SMTP_SERVER_SETTING_ALERT = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ServerConfig.ChangedSmtpServerSettingAlert"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_RETENTION_NAME = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyRetentionScheduleName"))));
					out.write("\"\r\n\r\n");
					out.write("\r\nvar INVALID_PROXY_PORT = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ServerConfig.InvalidProxyPort"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar ENCRYPTING_KEY_HAS_BEEN_MODIFIED = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.BackupSet.EncryptingKeyHasBeenModified"))));
					out.write("\";\r\n\r\nvar EMPTY_CONFIRM_PASSWORD = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyConfirmPassword"))));
					out.write("\";\r\nvar PASSWORDS_DO_NOT_MATCH = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ServerConfig.PasswordsDoNotMatch"))));
					out.write("\";\r\nvar CHANGE_DATE_FORMAT_REMINDER=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ChangeDateFormatReminder"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar MODULES_CHARGED = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ModulesCharged"))));
					out.write("\";\r\nvar PROCEED = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.Proceed"))));
					out.write("\";\r\nvar QUOTA = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ModuleQuota"))));
					// The "//-->" here ends the HTML comment opened after the script tag. The
					// declarations after it remain inside the same script element.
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
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyRestorePath"))));
					out.write("\";\r\n\r\nvar EMPTY_FROM=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyFrom"))));
					out.write("\";\r\nvar EMPTY_TO=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyTo"))));
					out.write("\";\r\n\r\nvar RECV_EMPTY_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RecvEmptyName"))));
					out.write("\";\r\nvar RECV_EMPTY_PWD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RecvEmptyPassword"))));
					out.write("\";\r\nvar RECV_EMPTY_BIND_ADDR=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RecvEmptyBindAddr"))));
					out.write("\";\r\nvar RECV_INVALID_BIND_PORT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RecvInvalidBindPort"))));
					out.write("\";\r\nvar RECV_EMPTY_HOST=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RecvEmptyHost"))));
					out.write("\";\r\nvar RECV_INVALID_PORT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RecvInvalidPort"))));
					out.write("\";\r\nvar RECV_EMPTY_SYSUSR=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RecvEmptySysUsr"))));
					out.write("\";\r\nvar RECV_EMPTY_SYSPWD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RecvEmptySysPwd"))));
					out.write("\";\r\nvar RECV_EMPTY_HOME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.RecvEmptyHome"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_REPLICATION_FOLDER_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyReplicationFolderName"))));
					out.write("\";\r\nvar SELECT_SNMP_LEVEL=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.SelectSnmpLevel"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar NO_FILTER=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.NoFilter"))));
					out.write("\";\r\nvar NO_PATTERN=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.NoPattern"))));
					out.write("\";\r\nvar NO_SCHEDULE=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.NoSchedule"))));
					out.write("\";\r\nvar NO_DESTINATION=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.NoDestination"))));
					out.write("\";\r\nvar NO_ADVANCED_RETENTION_POLICY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.NoAdvancedRetentionPolicy"))));
					out.write("\";\r\nvar NO_BANDWIDTH_CONTROL=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.NoBandwidthControl"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar NO_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.NoName"))));
					out.write("\";\r\nvar NO_PASSWORD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.NoPassword"))));
					out.write("\";\r\nvar PASSWORDS_NOT_MATCH=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.PasswordsNotMatch"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar INVALID_TOLERANCE_PERIOD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidTolerancePeriod"))));
					out.write("\"; \r\n\r\n");
					out.write("\r\nvar RECV_INVALID_RESTORE_INTERVAL=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidRestorePointInterval"))));
					out.write("\"; \r\nvar RECV_RETENTION_CUSTOMIZATION_POLICY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidRetentionCustomizationPolicy"))));
					out.write("\";\r\n\r\nvar EMPTY_SUBJECT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.broadcast.EmptySubject"))));
					out.write("\"; \r\nvar EMPTY_MESSAGE=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.broadcast.EmptyMessage"))));
					out.write("\"; \r\nvar EMPTY_FROM_IP_ADDRESS=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.allowedIP.EmptyFromIpAddress"))));
					out.write("\"; \r\nvar EMPTY_TO_IP_ADDRESS=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.allowedIP.EmptyToIpAddress"))));
					out.write("\"; \r\nvar EMPTY_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyName"))));
					out.write("\"; \r\nvar EMPTY_EMAIL=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyEmail"))));
					out.write("\"; \r\nvar EMPTY_PATTERN=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyPattern"))));
					out.write("\"; \r\nvar EMPTY_HOST=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyHost"))));
					out.write("\"; \r\nvar EMPTY_PORT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyPort"))));
					out.write("\"; \r\nvar EMPTY_USER_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyUserName"))));
					out.write("\"; \r\nvar EMPTY_TOP_DIRECTORY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.source.filter.EmptyTopDirectory"))));
					out.write("\"; \r\nvar EMPTY_WORKING_DIRECTORY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.commandLineTool.EmptyWorkingDirectory"))));
					out.write("\"; \r\nvar EMPTY_COMMAND=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.commandLineTool.EmptyCommand"))));
					out.write("\"; \r\nvar EMPTY_LOCAL_PATH=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.destination.EmptyLocalPath"))));
					out.write("\"; \r\nvar EMPTY_ACCESS_KEY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.destination.EmptyAccessKey"))));
					out.write("\"; \r\nvar EMPTY_ACCESS_KEY_ID=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.destination.EmptyAccessKeyId"))));
					out.write("\"; \r\nvar EMPTY_SECRET_ACCESS_KEY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.destination.EmptySecretAccessKey"))));
					out.write("\"; \r\nvar EMPTY_BUCKET_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.destination.EmptyBucketName"))));
					out.write("\"; \r\nvar EMPTY_SECRET=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.destination.EmptySecret"))));
					out.write("\"; \r\nvar EMPTY_STORAGE_ACCOUNT_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.destination.EmptyStorageAccountName"))));
					out.write("\"; \r\nvar EMPTY_API_KEY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.destination.EmptyApiKey"))));
					out.write("\"; \r\nvar EMPTY_ENCRYPTING_PWD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.general.shadowProtect.EmptyEncryptingPassword"))));
					out.write("\"; \r\nvar EMPTY_RETYPE_ENCRYPTING_PWD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.general.shadowProtect.EmptyRetypeEncryptingPassword"))));
					out.write("\"; \r\nvar EMPTY_TEMPORARY_DIRECTORY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.others.EmptyTemporaryDirectory"))));
					out.write("\"; \r\nvar EMPTY_INVALID_LOGIN_ATTEMPTS=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.policy.userSettings.invalidLogin.EmptyInvalidLoginAttempts"))));
					out.write("\"; \r\nvar EMPTY_PERIOD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.policy.userSettings.invalidLogin.EmptyPeriod"))));
					out.write("\"; \r\nvar EMPTY_MAX_BSET=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.policy.userSettings.maxBSet.EmptyMaxBSet"))));
					out.write("\"; \r\nvar EMPTY_MIN_LENGTH=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.policy.userSettings.password.EmptyMinLength"))));
					out.write("\"; \r\nvar EMPTY_SHARED_STORAGE_QUOTA=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.policy.userSettings.sharedQuota.EmptySharedStorageQuota"))));
					out.write("\"; \r\nvar EMPTY_MAX_PERCENTAGE_OF_SHARED_SIZE=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.policy.userSettings.sharedQuota.EmptyMaxPercentageOfSharedSize"))));
					out.write("\"; \r\nvar EMPTY_SSL_PORT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.rdr.config.system.BackupServersView.EmptySslPort"))));
					out.write("\"; \r\nvar EMPTY_HTTP_PORT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.rdr.config.system.BackupServersView.EmptyHttpPort"))));
					out.write("\";\r\nvar EMPTY_ADMINISTRATOR_HOSTNAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.system.config.jsp.RdrSetting.EmptyAdministratorHostname"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_RETYPE_PASSWORD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyRetypePassword"))));
					out.write("\"; \r\n\r\n");
					out.write("\r\nvar MISMATCH_PASSWORD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.MismatchPassword"))));
					out.write("\"; \r\n\r\n");
					out.write("\r\nvar EMPTY_REPORT_SENDER_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyReportSenderName"))));
					out.write("\";\r\n\r\nvar EMPTY_REPORT_SENDER_EMAIL=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyReportSenderEmail"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar CONFIRM_DEL_ALL_SCH=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ConfirmDelAllSch"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_APP_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyApplicationName"))));
					out.write("\";\r\n\r\nvar EMPTY_CLIENT_ID=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyClientID"))));
					out.write("\";\r\n\r\nvar EMPTY_CLIENT_SECRET=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyClientSecret"))));
					out.write("\";\r\n\r\nvar EMPTY_REDIRECT_URI=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyRedirectURI"))));
					out.write("\";\r\n\r\nvar EMPTY_APP_KEY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyApplicationKey"))));
					out.write("\";\r\n\r\nvar EMPTY_APP_SECRET=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyApplicationSecret"))));
					out.write("\";\r\n\r\nvar LENGTH_MISMATCH_APP_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.LengthMismatchApplicationName"))));
					out.write("\";\r\n\r\nvar INVALID_APP_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidApplicationName"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar INVALID_REPLICATION_FOLDER_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidReplicationFolderName"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar INVALID_SSL_PORT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidSslPort"))));
					out.write("\";\r\n\r\nvar INVALID_HTTP_PORT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidHttpPort"))));
					out.write("\";\r\n\r\nvar INVALID_PORT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidPort"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_FILE_SIZE=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyFileSize"))));
					out.write("\";\r\n\r\nvar INVALID_FILE_SIZE=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidFileSize"))));
					out.write("\";\r\n\r\nvar EMPTY_LAST_MODIFIED_PERIOD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyLastModifiedPeriod"))));
					out.write("\";\r\n\r\nvar INVALID_LAST_MODIFIED_PERIOD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidLastModifiedPeriod"))));
					out.write("\";\r\n\r\nvar EMPTY_CHECK_BOX_4_EXCLUDE_FILE=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyCheckBox4ExcludeFile"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar MISMATCH_ENCRYPTING_KEYS=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.others.encryption.MismatchEncryptingKeys"))));
					out.write("\";\r\nvar EMPTY_ENCRYPTING_KEY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.access.user.backupSets.others.encryption.EmptyEncryptingKey"))));
					out.write("\";\r\n");
					out.write("\r\nvar INVALID_ALIYUN_BUCKET_LENGTH=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidAliyunBucketLength"))));
					out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_CHAR=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidAliyunBucketChar"))));
					out.write("\";\r\n\r\nvar INVALID_ALIYUN_BUCKET_START_CHAR=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidAliyunBucketStartChar"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_COMMON_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyCommonName"))));
					out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_UNIT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyOrganizationalUnit"))));
					out.write("\";\r\n\r\nvar EMPTY_ORGANIZATIONAL_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyOrganizationalName"))));
					out.write("\";\r\n\r\nvar EMPTY_LOCATION=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyLocation"))));
					out.write("\";\r\n\r\nvar EMPTY_STATE=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyState"))));
					out.write("\";\r\n\r\nvar EMPTY_COUNTRY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyCountry"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_MYCREDENTIALS_SPC=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyMycredentialsSpc"))));
					out.write("\";\r\n\r\nvar EMPTY_MYPRIVATEKEY_PVK=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyMyprivatekeyPvk"))));
					out.write("\";\r\n\r\nvar EMPTY_MYCERT_PFX=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyMycertPfx"))));
					out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_PACKPAGE_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.LengthMismatchSynologyPackageName"))));
					out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_PACKPAGE_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidSynologyPackageName"))));
					out.write("\";\r\n\r\nvar LENGTH_MISMATCH_SYNOLOGY_APP_ID=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.LengthMismatchSynologyAppID"))));
					out.write("\";\r\n\r\nvar INVALID_SYNOLOGY_APP_ID=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidSynologyAppID"))));
					out.write("\";\r\n\r\n");
					out.write("\r\n\r\nvar EMPTY_IP=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyIp"))));
					out.write("\"; \r\n\r\nvar EMPTY_MAX_CONNECTION=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyMaxConnection"))));
					out.write("\"; \r\n\r\nvar EMPTY_CONNECTION_TIMEOUT =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyConnectionTimeout"))));
					out.write("\"; \r\n\r\nvar EMPTY_MAX_KEEP_ALIVE_REQUEST =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyMaxKeepAliveRequest"))));
					out.write("\"; \r\n\r\nvar INVALID_MAX_CONNECTION=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidMaxConnection"))));
					out.write("\"; \r\n\r\nvar INVALID_CONNECTION_TIMEOUT =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidConnectionTimeout"))));
					out.write("\"; \r\n\r\nvar INVALID_MAX_KEEP_ALIVE_REQUEST =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidMaxKeepAliveRequest"))));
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
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyOnlyApplyToFilesSmallerThan"))));
					out.write("\";\r\nvar INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidOnlyApplyToFilesSmallerThan"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_XMX=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyXmx"))));
					out.write("\";\r\nvar EMPTY_XMS=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyXms"))));
					out.write("\";\r\nvar EMPTY_XSS=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyXss"))));
					out.write("\";\r\nvar INVALID_XMX=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidXmx"))));
					out.write("\";\r\nvar INVALID_XMS=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidXms"))));
					out.write("\";\r\nvar INVALID_XSS=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidXss"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar TWO_LETTERS_COUNTRY_CODE =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.CountryTwoLettersCountryCode"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar RESTART_SERVER_4_JAVA_OPTIONS =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.system.advanced.runtimeOptions.JavaOptions.RestartServer"))));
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
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyUserHome"))));
					out.write("\";\r\nvar EMPTY_SYSTEM_HOME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptySystemHome"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar NO_IP_ALLOWED_4_RESTORE=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.NoIPAllowedForRestore"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyOnlyApplyInFileDeltaToFilesLargerThan"))));
					out.write("\";\r\nvar INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidOnlyApplyInFileDeltaToFilesLargerThan"))));
					out.write("\";\r\nvar EMPTY_NUMBER_OF_DELTAS_IS_OVER =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyNumberOfDeltasIsOver"))));
					out.write("\";\r\nvar INVALID_NUMBER_OF_DELTAS_IS_OVER =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidNumberOfDeltasIsOver"))));
					out.write("\";\r\nvar EMPTY_SIMPLE_RETENTION_POLICY =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptySimpleRetentionPolicy"))));
					out.write("\";\r\nvar INVALID_SIMPLE_RETENTION_POLICY =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.InvalidSimpleRetentionPolicy"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar DUPLICATED_PREDEFINED_DESTINATION =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.DuplicatedPredefinedDestination"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_BSET_TYPE =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.policy.backupSetSettings.bsetType.error.EmptyBSetType"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar UPPER_BOUND_MISMATCH_HOSTNAME_MSG = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.UpperBoundMismatchHostname")));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar CHANGED_SMTP_SERVER_ALERT =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.ChangedSmtpServerAlert"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_KEY =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyKey"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_SOCIAL_MEDIA_LINK =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptySocialMediaLink"))));
					out.write("\";\r\nvar EMPTY_HOST_LIMIT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.policy.userSettings.sharedQuota.EmptyHostLimit"))));
					out.write("\"; \r\nvar INVALID_HOST_LIMIT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.obs.policy.userSettings.hostQuota.InvalidMaxHost"))));
					out.write("\"; \r\nvar INVALID_MSEX_MAILBOX_QUOTA=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.MsExMailboxQuotaInvalid"))));
					out.write("\"; \r\nvar INVALID_MSVM_QUOTA=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.MSVMQuotaInvalid"))));
					out.write("\"; \r\nvar INVALID_VMWARE_QUOTA=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.VMWareQuotaInvalid"))));
					out.write("\"; \r\nvar INVALID_MOBILE_QUOTA=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.MobileQuotaInvalid"))));
					out.write("\"; \r\n\r\n");
					out.write("\r\nvar NO_LANGUAGE = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.SelectAtLeaseLanguage"))));
					out.write("\";\r\nvar EMPTY_INSTALL_LOCATION = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyInstallLocation"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar BANDWIDTH_TIME_PERIOD_ALERT =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.BandwidthTimePeriodAlert"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_FILE =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.EmptyFile"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, ("jsp.js_variable.OnlyApplyToFilesSmallerThanGreaterThanZeroMsg"))));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar NO_SSL_CERT_MSG = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoSSLCertMsg")));
					out.write("\"\r\n\r\n");
					out.write("\r\nvar OUTDATED_INSTALLER_MSG = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.download.OutdatedInstaller")));
					// This is the only script block in the head. All variables above become
					// globals, and the client code, including showOutdatedInstallerMsg(), reads
					// them from there.
					out.write("\"\r\n\r\n</script>\r\n");
					out.write('\r');
					out.write('\n');
					out.write(" \r\n\r\n\r\n\r\n\r\n ");
					out.write("\r\n\r\n");

			// These headers are added after part of the body has been written. They still take
			// effect only because the page buffer (8192 bytes) has not been flushed yet. Enough
			// extra output above this point to fill the buffer would commit the response and drop
			// them.
			response.addHeader("Pragma", "No-cache");
			response.addHeader("Cache-Control", "no-cache");
			response.addHeader("Expires", "1");

			// Only "Y" or "y" suppresses the header block. A missing or any other NoHeader value
			// keeps it. The same flag also gates the per-page /lib links further down.
			boolean noHeader = "Y".equalsIgnoreCase(request.getParameter("NoHeader"));
			if (!noHeader) {

				out.write('\r');
				out.write('\n');
				out.write('\t');
				out.write("\r\n\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\r\n\t<meta http-equiv=\"Content-Language\" content=\"en\" /> \r\n\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\r\n\t");
				out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
				// The context path is evaluated as an EL expression on each use, so the links
				// follow whatever context the application is deployed under.
				out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
				out.write("/atl/std.css?s=");
				// The session id is appended as a query string to the URLs of several static
				// resources. Each new session therefore gets distinct URLs, and copies cached
				// under an older session are not reused.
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
	
			out.write("\r\n");

	// Page path and name; the name selects an optional per-page stylesheet and script under /lib
	String requestURI = request.getRequestURI();
	// Both searches use the last occurrence. A "." in a directory segment with none in the file
	// name gives pos2 < pos, and substring would then throw StringIndexOutOfBoundsException.
	int pos = requestURI.lastIndexOf("/");
	int pos2 = requestURI.lastIndexOf(".");

	// The path keeps everything before the last "/", without the trailing slash.
	// "/cbs/system/download/indexTab2.do" gives "/cbs/system/download".
	String spath = requestURI.substring(0, pos);
	// When the URI has no "." the page name is empty, so the lookups below become "/lib/.css" and
	// "/lib/.js". The name runs from just after the last "/" to the last "."; for
	// "/cbs/system/download/indexTab2.do" it is "indexTab2".
	String sname = (pos2 == -1) ? "" : requestURI.substring(pos + 1, pos2);
	// getRealPath can return null when the application is not deployed from an expanded directory.
	// The string then starts with "null/", the File lookups below find nothing, and no per-page
	// stylesheet or script is linked.
	String scssFile = getServletContext().getRealPath("/lib") +"/"+ sname + ".css";
	String sjsFile = getServletContext().getRealPath("/lib") +"/"+ sname + ".js";
	String sctxtpath = request.getContextPath();

	// The path is made relative to the web application, so "/cbs/system/download" under context
	// "/cbs" becomes "/system/download". With the root context the prefix is "" and the path is
	// left as it is.
	if (spath.startsWith(sctxtpath))
	{
		spath = spath.substring(sctxtpath.length());
	}

	// An attribute already set by an earlier include or forward wins, so the first page to run in
	// a request fixes sPagePath and sPageName for everything after it.
	if (request.getAttribute("sPagePath") == null)
	{
		request.setAttribute("sPagePath", spath);
	}
	if (request.getAttribute("sPageName") == null)
	{
		request.setAttribute("sPageName", sname);
	}

			out.write("\t\t\r\n");

// The same NoHeader flag as above. A request with NoHeader=Y gets neither the shared header links
// nor the per-page /lib files.
if (!noHeader) {

			out.write("\t\r\n\t");
			out.write('\r');
			out.write('\n');
			out.write('\t');

	// The existence check runs on the server file system for each request. A link is written only
	// when the file is present, so adding or removing a file under /lib changes the page without
	// recompiling.
	File scssLink = new File(scssFile);
	if (scssLink.exists())
	{

			out.write("\r\n\t\t<link rel=\"stylesheet\" href=\"");
			out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
			out.write("/lib/");
			out.print( sname );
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

	File sjsLink = new File(sjsFile);
	if (sjsLink.exists())
	{

			out.write("\r\n\t\t<script type=\"text/javascript\" src=\"");
			out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
			out.write("/lib/");
			out.print( sname );
			out.write(".js?s=");
			out.print( session.getId() );
			out.write("\"></script>\r\n\t");

	}

			out.write('\r');
			out.write('\n');

}

			// These three links are written whatever NoHeader says, so normalize.css, cbs.css and
			// cbs.js are always loaded.
			out.write('\r');
			out.write('\n');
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
			org.apache.struts.taglib.nested.NestedRootTag _jspx_th_bean_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_bean_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			_jspx_th_bean_root_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_root_0.setParent(_jspx_th_html_html_0);
			_jspx_th_bean_root_0.setName("ShowDownloadIndexBean");
			int _jspx_eval_bean_root_0 = _jspx_th_bean_root_0.doStartTag();
			// The Struts nested root exposes the request-scope bean ShowDownloadIndexBean. The
			// nested property and logic tags inside it resolve "acb", "winOutdated" and
			// "macOutdated" relative to that root.
			if (_jspx_eval_bean_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				if (_jspx_eval_bean_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					// For a buffered body, output is redirected into a BodyContent until the
					// matching popBody below. Any return between the two leaves the writer stack
					// pushed. The finally block's release of the page context is what resets it.
					out = _jspx_page_context.pushBody();
					_jspx_th_bean_root_0.setBodyContent((BodyContent) out);
					_jspx_th_bean_root_0.doInitBody();
				}
				do {
					out.write(' ');
					out.write('\r');
					out.write('\n');
					org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_bean_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_bean_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
					_jspx_th_bean_property_0.setPageContext(_jspx_page_context);
					_jspx_th_bean_property_0.setParent(_jspx_th_bean_root_0);
					// Properties read inside this tag are resolved against the bean's "acb"
					// property, so "winOutdated" means acb.winOutdated.
					_jspx_th_bean_property_0.setProperty("acb");
					int _jspx_eval_bean_property_0 = _jspx_th_bean_property_0.doStartTag();
					if (_jspx_eval_bean_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_jspx_eval_bean_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_bean_property_0.setBodyContent((BodyContent) out);
							_jspx_th_bean_property_0.doInitBody();
						}
						do {
							out.write("\r\n<body>\r\n\t<div class=\"cbs-tab-header-base\"></div> \r\n\t<div class=\"cbs-tab-body\">\r\n    <div class=\"cbs-page_header_container\">\r\n\t\t<h5>");
							// Every helper returns true only when a tag asked to skip the rest of
							// the page. The caller must then return at once without writing more.
							if (_jspx_meth_bean_message_0(_jspx_th_bean_property_0, _jspx_page_context))
								return;
							out.write("</h5>\r\n\t</div>\r\n    \r\n    <div class=\"cbs-main_container\">\r\n\t\t<table width=\"100%\" cellspacing=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td><img src=\"/cbs/images/ico_40_win.png\" align=\"absmiddle\" />");
							if (_jspx_meth_bean_message_1(_jspx_th_bean_property_0, _jspx_page_context))
								return;
							out.write("</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">\r\n\t\t\t\t\t");
							out.write("\r\n\t\t\t\t\t");
							out.write("\r\n\t\t\t\t\t");
							out.write("\r\n\t\t\t\t\t");
							// The two Windows tags are complementary on "winOutdated". When it
							// equals "true", a link that only calls showOutdatedInstallerMsg() is
							// written. Otherwise a real download link is written. Exactly one
							// button appears either way, including when the property is missing,
							// because notEqual then applies.
							if (_jspx_meth_logic_equal_0(_jspx_th_bean_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t\t");
							org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
							_jspx_th_logic_notEqual_0.setPageContext(_jspx_page_context);
							_jspx_th_logic_notEqual_0.setParent(_jspx_th_bean_property_0);
							_jspx_th_logic_notEqual_0.setProperty("winOutdated");
							_jspx_th_logic_notEqual_0.setValue("true");
							int _jspx_eval_logic_notEqual_0 = _jspx_th_logic_notEqual_0.doStartTag();
							if (_jspx_eval_logic_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"/cbs/download/");
									// The href is a relative file name appended to the fixed
									// "/cbs/download/" prefix. The prefix is not built from the
									// context path, unlike the resources in the head.
									out.print(DownloadFile.getFilename(request, "acb-win.exe"));
									out.write('"');
									out.write('>');
									if (_jspx_meth_bean_message_2(_jspx_th_logic_notEqual_0, _jspx_page_context))
										return;
									out.write("</a></div>\r\n\t\t\t\t\t");
									int evalDoAfterBody = _jspx_th_logic_notEqual_0.doAfterBody();
									if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							// The tag handler goes back to its pool before returning in both
							// branches. Missing a reuse call would take the handler out of the
							// pool for good.
							if (_jspx_th_logic_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_logic_notEqual_value_property.reuse(_jspx_th_logic_notEqual_0);
								return;
							}
							_jspx_tagPool_logic_notEqual_value_property.reuse(_jspx_th_logic_notEqual_0);
							out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n    </div>\r\n    <div class=\"cbs-main_container\">\r\n\t\t<table width=\"100%\" cellspacing=\"0\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td><img src=\"/cbs/images/ico_40_osx.png\" align=\"absmiddle\" />");
							if (_jspx_meth_bean_message_3(_jspx_th_bean_property_0, _jspx_page_context))
								return;
							out.write("</td>\r\n\t\t\t\t<td width=\"100\" align=\"right\">\r\n\t\t\t\t\t");
							out.write("\r\n\t\t\t\t\t");
							out.write("\r\n\t\t\t\t\t");
							out.write("\r\n\t\t\t\t\t");
							// This mirrors the Windows pair, but tests "macOutdated" and links the
							// "acb.dmg" download instead.
							if (_jspx_meth_logic_equal_1(_jspx_th_bean_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t\t");
							org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
							_jspx_th_logic_notEqual_1.setPageContext(_jspx_page_context);
							_jspx_th_logic_notEqual_1.setParent(_jspx_th_bean_property_0);
							_jspx_th_logic_notEqual_1.setProperty("macOutdated");
							_jspx_th_logic_notEqual_1.setValue("true");
							int _jspx_eval_logic_notEqual_1 = _jspx_th_logic_notEqual_1.doStartTag();
							if (_jspx_eval_logic_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"/cbs/download/");
									out.print(DownloadFile.getFilename(request, "acb.dmg"));
									out.write('"');
									out.write('>');
									if (_jspx_meth_bean_message_4(_jspx_th_logic_notEqual_1, _jspx_page_context))
										return;
									out.write("</a></div>\r\n\t\t\t\t\t");
									int evalDoAfterBody = _jspx_th_logic_notEqual_1.doAfterBody();
									if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_logic_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_logic_notEqual_value_property.reuse(_jspx_th_logic_notEqual_1);
								return;
							}
							_jspx_tagPool_logic_notEqual_value_property.reuse(_jspx_th_logic_notEqual_1);
							out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n    </div>\r\n    \r\n\t<div class=\"cbs-bottom_block\"></div>\r\n\t<div class=\"cbs-inner_footer system\">\r\n\t\t<div class=\"cbs-bottom-right\">\r\n\t\t\t\t<input class=\"cbs-button\" type=\"button\" name=\"Close\" value=\"Close\" onClick=\"javascript:window.close();\" />\r\n\t\t\t\t<input class=\"cbs-button\" type=\"button\" name=\"Help\" value=\"Help\" onClick=\"\" />\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n</body>\r\n");
							int evalDoAfterBody = _jspx_th_bean_property_0.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						// popBody pairs with the pushBody above and restores the enclosing writer.
						// It happens only for buffered bodies, and must run before later output is
						// written.
						if (_jspx_eval_bean_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_bean_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_bean_property_property.reuse(_jspx_th_bean_property_0);
						return;
					}
					_jspx_tagPool_bean_property_property.reuse(_jspx_th_bean_property_0);
					out.write('\r');
					out.write('\n');
					int evalDoAfterBody = _jspx_th_bean_root_0.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				if (_jspx_eval_bean_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			if (_jspx_th_bean_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_jspx_tagPool_bean_root_name.reuse(_jspx_th_bean_root_0);
				return;
			}
			_jspx_tagPool_bean_root_name.reuse(_jspx_th_bean_root_0);
			out.write('\r');
			out.write('\n');
			int evalDoAfterBody = _jspx_th_html_html_0.doAfterBody();
			if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
	}
	// The html tag's end writes the closing markup. A SKIP_PAGE result here ends the request with
	// no further output.
	if (_jspx_th_html_html_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_jspx_tagPool_html_html_0.reuse(_jspx_th_html_html_0);
		return;
	}
	_jspx_tagPool_html_html_0.reuse(_jspx_th_html_html_0);
} catch (java.lang.Throwable t) {
	// SkipPageException is a normal way to stop the page, so it is swallowed without clearing
	// output or reporting an error.
	if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
		out = _jspx_out;
		// If nothing has reached the client yet, the buffered partial page is thrown away so that
		// the error page starts clean. Once the response is committed, only a flush is possible.
		// An IOException in either branch is ignored so that the original Throwable is still the
		// one handled.
		if (out != null && out.getBufferSize() != 0)
			try {
				if (response.isCommitted()) {
					out.flush();
				} else {
					out.clearBuffer();
				}
			} catch (java.io.IOException e) {}
		// A failure before the page context exists cannot use the JSP error page, so it is wrapped
		// in a ServletException instead.
		if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
		else throw new ServletException(t);
	}
} finally {
	// This runs on every exit, including the early returns after SKIP_PAGE. It returns the page
	// context to the factory, and releasePageContext accepts null when getPageContext itself
	// failed.
	_jspxFactory.releasePageContext(_jspx_page_context);
}
}

/**
 * Writes the message for key jsp.system.download.Description. It returns true only if the tag ends
 * with SKIP_PAGE, and the caller then stops rendering. The same contract holds for every
 * _jspx_meth helper below.
 */
private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, PageContext _jspx_page_context)
throws Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
_jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
_jspx_th_bean_message_0.setKey("jsp.system.download.Description");
int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
return false;
}

private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, PageContext _jspx_page_context)
throws Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
_jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
_jspx_th_bean_message_1.setKey("jsp.system.download.Windows");
int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
return false;
}

/**
 * Emits the placeholder Windows button when acb.winOutdated equals "true". Its onclick runs
 * showOutdatedInstallerMsg() instead of following a link. It returns true only when the page must
 * stop.
 */
private boolean _jspx_meth_logic_equal_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, PageContext _jspx_page_context)
throws Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
_jspx_th_logic_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
_jspx_th_logic_equal_0.setProperty("winOutdated");
_jspx_th_logic_equal_0.setValue("true");
int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
// The body is written once for each EVAL_BODY_AGAIN from doAfterBody. A nested message helper that
// returns true ends the method early, without returning this handler to its pool.
if (_jspx_eval_logic_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
	do {
		out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"#\" onclick=\"showOutdatedInstallerMsg()\">");
		if (_jspx_meth_bean_message_5(_jspx_th_logic_equal_0, _jspx_page_context))
			return true;
		out.write("</a></div>\r\n\t\t\t\t\t");
		int evalDoAfterBody = _jspx_th_logic_equal_0.doAfterBody();
		if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_logic_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_0);
	return true;
}
_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_0);
return false;
}

private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_0, PageContext _jspx_page_context)
throws Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
_jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
_jspx_th_bean_message_5.setKey("jsp.system.download.Download");
int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
return false;
}

private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_0, PageContext _jspx_page_context)
throws Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
_jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_0);
_jspx_th_bean_message_2.setKey("jsp.system.download.Download");
int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
return false;
}

private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, PageContext _jspx_page_context)
throws Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
_jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
_jspx_th_bean_message_3.setKey("jsp.system.download.MacOSX");
int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
return false;
}

/**
 * Emits the placeholder Mac button when acb.macOutdated equals "true". Its return contract is the
 * same as the Windows one.
 */
private boolean _jspx_meth_logic_equal_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_bean_property_0, PageContext _jspx_page_context)
throws Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_logic_equal_1.setPageContext(_jspx_page_context);
_jspx_th_logic_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_bean_property_0);
_jspx_th_logic_equal_1.setProperty("macOutdated");
_jspx_th_logic_equal_1.setValue("true");
int _jspx_eval_logic_equal_1 = _jspx_th_logic_equal_1.doStartTag();
if (_jspx_eval_logic_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
	do {
		out.write("\r\n\t\t\t\t\t<div class=\"cbs-download_button\"><a href=\"#\" onclick=\"showOutdatedInstallerMsg()\">");
		if (_jspx_meth_bean_message_6(_jspx_th_logic_equal_1, _jspx_page_context))
			return true;
		out.write("</a></div>\r\n\t\t\t\t\t");
		int evalDoAfterBody = _jspx_th_logic_equal_1.doAfterBody();
		if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
	} while (true);
}
if (_jspx_th_logic_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_1);
	return true;
}
_jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_1);
return false;
}

private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_1, PageContext _jspx_page_context)
throws Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
_jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_1);
_jspx_th_bean_message_6.setKey("jsp.system.download.Download");
int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
return false;
}

private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_1, PageContext _jspx_page_context)
throws Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
_jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_1);
_jspx_th_bean_message_4.setKey("jsp.system.download.Download");
int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
	_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
	return true;
}
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
return false;
}
}
