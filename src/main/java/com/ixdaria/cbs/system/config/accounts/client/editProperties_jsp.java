package com.ixdaria.cbs.system.config.accounts.client;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.MessageBundle;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import jakarta.el.ExpressionFactory;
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
 * Servlet that renders the client custom-properties edit page: a head with localized script
 * messages and stylesheet and script links, then a Struts form whose body is the shared edit-tabs
 * include, then the button handlers for that form.
 */
public final class editProperties_jsp extends HttpJspBase implements JspSourceDependent {

	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Maps each statically included file to its modification timestamp. The container compares
	 * these to decide when this page must be rebuilt.
	 */
	private static Map<String, Long> _jspx_dependants = new HashMap<>(3);

	private TagHandlerPool _jspx_tagPool_html_html;
	private TagHandlerPool _jspx_tagPool_bean_define_type_toScope_name_id;
	private TagHandlerPool _jspx_tagPool_html_form_action;

	private ExpressionFactory _el_expressionfactory;
	private InstanceManager _jsp_instancemanager;

	static {
		// The three includes whose changes force the page to be rebuilt.
		_jspx_dependants.put("/atl/include.jsp", 1429091382687L);
		_jspx_dependants.put("/jsp/js_variable.jsp", 1463729077902L);
		_jspx_dependants.put("/include.jsp", 1417082592825L);
	}

	/**
	 * Returns the shared map itself, not a copy.
	 */
	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Called once before the first request. Each pool serves one tag/attribute combination, and
	 * the expression factory and instance manager are looked up from the servlet config here.
	 */
	public void _jspInit() {
		_jspx_tagPool_html_html = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_type_toScope_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_form_action = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(
				getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Releases the pooled tag handlers when the servlet is taken out of service. It assumes
	 * _jspInit has run, since the pools would otherwise be null.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_html_html.release();
		_jspx_tagPool_bean_define_type_toScope_name_id.release();
		_jspx_tagPool_html_form_action.release();
	}

	/**
	 * Handles every request. All output goes through the buffered JspWriter obtained from the page
	 * context.
	 */
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
			throws IOException, ServletException {

		final PageContext pageContext;
		HttpSession session = null;
		final ServletContext application;
		final ServletConfig config;
		JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			// The content type is set before the writer is obtained so that the charset applies to
			// the body.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, session required, an 8192-character buffer, and
			// autoflush. Because of the buffer, output stays uncommitted until 8 KB is written,
			// which is what lets the error handling below clear it.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			// Session creation was requested, so the session is non-null here. The session id
			// appended to resource URLs below depends on that.
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("<!DOCTYPE html>\r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
			out.write("\r\n\r\n");
			// html:html
			final HtmlTag _jspx_th_html_html_0 = (HtmlTag) _jspx_tagPool_html_html.get(HtmlTag.class);
			_jspx_th_html_html_0.setPageContext(_jspx_page_context);
			// A null parent marks this as the outermost tag.
			_jspx_th_html_html_0.setParent(null);
			final int _jspx_eval_html_html_0 = _jspx_th_html_html_0.doStartTag();
			// The whole page body lives inside this tag. SKIP_BODY would emit only the doctype.
			if (_jspx_eval_html_html_0 != Tag.SKIP_BODY) {
				do {
					out.write(" \r\n<head> \r\n");
					out.write("\r\n\r\n\r\n\r\n ");
					out.write("\r\n \r\n<script language=\"JavaScript\">\r\n<!--\r\n\r\nvar s1012=\"");
					// Each message is escaped for a JavaScript string literal, because it is
					// printed between double quotes inside the script block. A quote or newline in
					// a translation would otherwise break the script.
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmDeleteFiles")));
					out.write("\"; \r\nvar s1014=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.PromptSelectCheckbox")));
					out.write("\"; \r\nvar s1024=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveUser")));
					out.write(" \"; \r\nvar CONFIRM_REMOVE_AD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveAdvertisement")));
					out.write(" \";\r\nvar CONFIRM_REMOVE_ADGROUP=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveAdgroup")));
					out.write(" \";\r\nvar CONFIRM_REMOVE=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "GLOBAL.Label.Remove")));
					out.write(" \";\r\n\r\n// Used on Registration page \r\nvar s2001=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidLoginName")));
					out.write("\"; \r\nvar s2002=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.InvalidEmailAddress")));
					out.write("\"; \r\nvar EMPTY_LOGIN_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyLoginName")));
					out.write("\";\r\n");
					// Writes a CR LF pair as single characters. This only affects the page's
					// whitespace.
					out.write((char) 13);
					out.write((char) 10);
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
					out.write(" \"; \r\n\r\nvar REMOVE_USER_GROUP=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RemoveUserGroup")));
					out.write(" \";\r\n\r\n");
					out.write("\r\nvar DELETE_POLICY_GROUP=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemovePolicyGroup")));
					out.write("\";\r\nvar DELETE_SYS_USER_POLICY_GROUP=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ConfirmRemoveSysUserPolicyGroup")));
					out.write("\";\r\n");
					out.write("\r\n\r\n");
					out.write("\r\nvar NO_SELECTED_BACKUP_USER =\" ");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.system.systemUser.changeOwnership.NoBackupUserIsSelected")));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar INVAILD_ZIP_FILE_NAME = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.system.systemUser.addSystemUser.InvalidFileName")));
					out.write("\";\r\n\r\nvar EMPTY_ZIP_FILE = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.system.systemUser.addSystemUser.EmptyFile")));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar LEADING_WHITESPACE = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.system.user.addUser.jsp.LeadingWhiteSpace")));
					out.write("\";\r\n\r\nvar TRAILING_WHITESPACE = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.system.user.addUser.jsp.TrailingWhiteSpace")));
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
					// This literal is closed without a semicolon and relies on the newline that
					// follows for statement termination.
					out.write('"');
					out.write((char) 13);
					out.write((char) 10);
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
					out.write((char) 13);
					out.write((char) 10);
					out.write((char) 13);
					out.write((char) 10);
					out.write("\r\nvar INVALID_EVENT_LOG_NAME = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.ServerConfig.InvalidEventLogName.v611")));
					out.write("\";\r\nvar EVENT_LOG_NAME_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.ServerConfig.EventLogNameCannotBeEmpty")));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_PATH = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptyPath")));
					out.write("\";\r\nvar CONFIG_RECOVERY_AUTO_MODE = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.ServerConfig.ConfigurationRecovery.AutoMode")));
					out.write("\";\r\nvar CONFIG_RECOVERY_MANUAL_MODE = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.ServerConfig.ConfigurationRecovery.ManualMode")));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar VAR_CANNOT_BE_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.BackupSet.ValCannotBeEmpty")));
					out.write("\";\r\nvar DELTA_MERGE_CUSTOMIZE_RETENTION_POLICY_WARNING = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.BackupSet.DeltaMergeWithCustomizedPolicyWarning")));
					out.write("\"\r\n\r\n");
					out.write("\r\nvar RDR_REMINDER_SUB_ADMIN = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.RdrReminderSubAdmin")));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar GIF_TYPE_MISMATCH = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"GLOBAL.Acb.AcbConfig.Advertisements.GifTypemismatch")));
					out.write("\";\r\nvar SWF_TYPE_MISMATCH = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"GLOBAL.Acb.AcbConfig.Advertisements.SwfTypeMismatch")));
					out.write("\"; \r\nvar CHANGE_HOSTNAME_WARNING = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.SystemUser.ChangeHostname")));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar TRANSFEREE_CANNOT_BE_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.changeOwnership.TransfereeCannotBeEmpty")));
					out.write("\";\r\nvar NO_USER_HAS_BEEN_SELECTED = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.changeOwnership.NoUserHasBeenSelected")));
					out.write("\";\r\nvar THE_HOST_NAME_OF_TRANSFEREE_CANNOT_BE_EMPTY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.changeOwnership.TheHostNameOfTransfereeCannotBeEmpty")));
					out.write("\"; \r\n\r\n");
					out.write("\r\nvar INVALID_CHAR_EVENT_LOG_NAME = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.ServerConfig.InvalidCharEventLogName")));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_PROXY_HOST_OR_PORT = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.ServerConfig.EmptyProxyHostOrPort")));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_LICENSEE_NAME = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.License.EmptyLicenseeName")));
					out.write("\";\r\nvar EMPTY_LICENSEE_KEY = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.License.EmptyLicenseeKey")));
					out.write("\";\r\nvar CHANGED_LICENSEE_SETTING_ALERT = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.License.ChangedLicenseeSettingAlert")));
					out.write("\";\r\nvar EMPTY_SMTP_LOGIN_NAME = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.ServerConfig.EmptySMTPLoginName")));
					out.write("\";\r\nvar EMPTY_SMTP_PWD = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.EmptySmtpPwd")));
					out.write("\";\r\nvar CHANGED_SMTP_SERVER_SETTING_ALERT = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.ServerConfig.ChangedSmtpServerSettingAlert")));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_RETENTION_NAME = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyRetentionScheduleName")));
					out.write("\"\r\n\r\n");
					out.write("\r\nvar INVALID_PROXY_PORT = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ServerConfig.InvalidProxyPort")));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar ENCRYPTING_KEY_HAS_BEEN_MODIFIED = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.BackupSet.EncryptingKeyHasBeenModified")));
					out.write("\";\r\n\r\nvar EMPTY_CONFIRM_PASSWORD = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.EmptyConfirmPassword")));
					out.write("\";\r\nvar PASSWORDS_DO_NOT_MATCH = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.ServerConfig.PasswordsDoNotMatch")));
					out.write("\";\r\nvar CHANGE_DATE_FORMAT_REMINDER=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ChangeDateFormatReminder")));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar MODULES_CHARGED = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ModulesCharged")));
					out.write("\";\r\nvar PROCEED = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.Proceed")));
					out.write("\";\r\nvar QUOTA = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.ModuleQuota")));
					// The "//-->" here closes the HTML comment wrapper early. The variables after
					// it still sit inside the same script element and are defined normally.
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
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.InvalidRetentionCustomizationPolicy")));
					out.write("\";\r\n\r\nvar EMPTY_SUBJECT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.broadcast.EmptySubject")));
					out.write("\"; \r\nvar EMPTY_MESSAGE=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.obs.access.user.broadcast.EmptyMessage")));
					out.write("\"; \r\nvar EMPTY_FROM_IP_ADDRESS=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.allowedIP.EmptyFromIpAddress")));
					out.write("\"; \r\nvar EMPTY_TO_IP_ADDRESS=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.allowedIP.EmptyToIpAddress")));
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
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.source.filter.EmptyTopDirectory")));
					out.write("\"; \r\nvar EMPTY_WORKING_DIRECTORY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.commandLineTool.EmptyWorkingDirectory")));
					out.write("\"; \r\nvar EMPTY_COMMAND=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.commandLineTool.EmptyCommand")));
					out.write("\"; \r\nvar EMPTY_LOCAL_PATH=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.destination.EmptyLocalPath")));
					out.write("\"; \r\nvar EMPTY_ACCESS_KEY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.destination.EmptyAccessKey")));
					out.write("\"; \r\nvar EMPTY_ACCESS_KEY_ID=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.destination.EmptyAccessKeyId")));
					out.write("\"; \r\nvar EMPTY_SECRET_ACCESS_KEY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.destination.EmptySecretAccessKey")));
					out.write("\"; \r\nvar EMPTY_BUCKET_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.destination.EmptyBucketName")));
					out.write("\"; \r\nvar EMPTY_SECRET=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.destination.EmptySecret")));
					out.write("\"; \r\nvar EMPTY_STORAGE_ACCOUNT_NAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.destination.EmptyStorageAccountName")));
					out.write("\"; \r\nvar EMPTY_API_KEY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.destination.EmptyApiKey")));
					out.write("\"; \r\nvar EMPTY_ENCRYPTING_PWD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.general.shadowProtect.EmptyEncryptingPassword")));
					out.write("\"; \r\nvar EMPTY_RETYPE_ENCRYPTING_PWD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.general.shadowProtect.EmptyRetypeEncryptingPassword")));
					out.write("\"; \r\nvar EMPTY_TEMPORARY_DIRECTORY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.others.EmptyTemporaryDirectory")));
					out.write("\"; \r\nvar EMPTY_INVALID_LOGIN_ATTEMPTS=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.policy.userSettings.invalidLogin.EmptyInvalidLoginAttempts")));
					out.write("\"; \r\nvar EMPTY_PERIOD=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.policy.userSettings.invalidLogin.EmptyPeriod")));
					out.write("\"; \r\nvar EMPTY_MAX_BSET=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.policy.userSettings.maxBSet.EmptyMaxBSet")));
					out.write("\"; \r\nvar EMPTY_MIN_LENGTH=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.policy.userSettings.password.EmptyMinLength")));
					out.write("\"; \r\nvar EMPTY_SHARED_STORAGE_QUOTA=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.policy.userSettings.sharedQuota.EmptySharedStorageQuota")));
					out.write("\"; \r\nvar EMPTY_MAX_PERCENTAGE_OF_SHARED_SIZE=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.policy.userSettings.sharedQuota.EmptyMaxPercentageOfSharedSize")));
					out.write("\"; \r\nvar EMPTY_SSL_PORT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.rdr.config.system.BackupServersView.EmptySslPort")));
					out.write("\"; \r\nvar EMPTY_HTTP_PORT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.rdr.config.system.BackupServersView.EmptyHttpPort")));
					out.write("\";\r\nvar EMPTY_ADMINISTRATOR_HOSTNAME=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.system.config.jsp.RdrSetting.EmptyAdministratorHostname")));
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
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.others.encryption.MismatchEncryptingKeys")));
					out.write("\";\r\nvar EMPTY_ENCRYPTING_KEY=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.access.user.backupSets.others.encryption.EmptyEncryptingKey")));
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
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.EmptyOnlyApplyToFilesSmallerThan")));
					out.write("\";\r\nvar INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.InvalidOnlyApplyToFilesSmallerThan")));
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
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.CountryTwoLettersCountryCode")));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar RESTART_SERVER_4_JAVA_OPTIONS =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.system.advanced.runtimeOptions.JavaOptions.RestartServer")));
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
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.EmptyOnlyApplyInFileDeltaToFilesLargerThan")));
					out.write("\";\r\nvar INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.InvalidOnlyApplyInFileDeltaToFilesLargerThan")));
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
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.DuplicatedPredefinedDestination")));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar EMPTY_BSET_TYPE =\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.policy.backupSetSettings.bsetType.error.EmptyBSetType")));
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
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.policy.userSettings.sharedQuota.EmptyHostLimit")));
					out.write("\"; \r\nvar INVALID_HOST_LIMIT=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.obs.policy.userSettings.hostQuota.InvalidMaxHost")));
					out.write("\"; \r\nvar INVALID_MSEX_MAILBOX_QUOTA=\"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.MsExMailboxQuotaInvalid")));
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
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request,
							"jsp.js_variable.OnlyApplyToFilesSmallerThanGreaterThanZeroMsg")));
					out.write("\";\r\n\r\n");
					out.write("\r\nvar NO_SSL_CERT_MSG = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.js_variable.NoSSLCertMsg")));
					out.write("\"\r\n\r\n");
					out.write("\r\nvar OUTDATED_INSTALLER_MSG = \"");
					out.print(StringUtil.escapeJavaScript(MessageBundle.getMessage(request, "jsp.system.download.OutdatedInstaller")));
					out.write("\"\r\n\r\n</script>\r\n");
					out.write((char) 13);
					out.write((char) 10);
					out.write(" \r\n\r\n\r\n\r\n\r\n ");
					out.write("\r\n\r\n");

					// Keep browsers from caching the page
					response.addHeader("Pragma", "No-cache");
					response.addHeader("Cache-Control", "no-cache");
					response.addHeader("Expires", "1");

					// NoHeader=Y, compared case-insensitively, suppresses the meta tags, shared
					// library links and page-specific files. The normalize and cbs resources
					// further down are written in every case.
					final boolean noHeader = "Y".equalsIgnoreCase(request.getParameter("NoHeader"));

					if (!noHeader)
					{
						out.write((char) 13);
						out.write((char) 10);
						out.write((char) 9);
						out.write("\r\n\t<meta http-equiv=\"Content-Type\" content=\"text/html; charset=utf-8\" />\r\n\t<meta http-equiv=\"Content-Language\" content=\"en\" /> \r\n\t<meta name=\"viewport\" content=\"width=device-width, initial-scale=1, maximum-scale=1\">\r\n\t");
						out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
						// Resolves to the context path, for example "/ctx", so the links work
						// under any deployment path.
						out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
								String.class, _jspx_page_context, null));
						out.write("/atl/std.css?s=");
						// Appending the session id as a query parameter gives each session a
						// distinct URL, so a browser cache never serves a copy fetched under
						// another session.
						out.print(session.getId());
						out.write("\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
						out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
								String.class, _jspx_page_context, null));
						out.write("/atl/jquery-ui-1.11.1.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
						out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
								String.class, _jspx_page_context, null));
						out.write("/atl/jquery-ui-1.11.1.structure.min.css\" />\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
						out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
								String.class, _jspx_page_context, null));
						out.write("/atl/jquery-ui-1.11.1.theme.min.css\" />\t\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
						out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
								String.class, _jspx_page_context, null));
						out.write("/atl/jquery.treeview.css?s=");
						out.print(session.getId());
						out.write("\" />\t\r\n\t");
						out.write("\r\n\t<link rel=\"stylesheet\" type=\"text/css\" href=\"");
						out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
								String.class, _jspx_page_context, null));
						out.write("/atl/dragtable-2.0.12.css\" />\r\n\t<script type=\"text/javascript\" src=\"");
						out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
								String.class, _jspx_page_context, null));
						// This jQuery script has to load before jquery-ui, the treeview, the
						// cookie plugin and std.js, all of which are written after it.
						out.write("/atl/jquery-1.7.1.min.js\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
						out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
								String.class, _jspx_page_context, null));
						out.write("/atl/jquery.cookie.js?s=");
						out.print(session.getId());
						out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
						out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
								String.class, _jspx_page_context, null));
						out.write("/atl/jquery.treeview.js?s=");
						out.print(session.getId());
						out.write("\"></script>\r\n\t<script type=\"text/javascript\" src=\"");
						out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
								String.class, _jspx_page_context, null));
						out.write("/atl/jquery-ui-1.11.1.min.js\"></script>\r\n\t");
						out.write("\r\n\t<script type=\"text/javascript\" src=\"");
						out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
								String.class, _jspx_page_context, null));
						out.write("/atl/std.js?s=");
						out.print(session.getId());
						out.write("\"></script>\r\n\t");
						out.write("\r\n\t<script type=\"text/javascript\" src=\"");
						out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
								String.class, _jspx_page_context, null));
						out.write("/atl/jquery.dragtable-2.0.12.js\"></script>\r\n");
					}

					out.write((char) 13);
					out.write((char) 10);

					final String sRequestPath = request.getRequestURI();
					// Worked example: for the URI
					// "/ctx/system/config/accounts/client/editProperties.do", slash points at the
					// last "/" and dot at the ".do".
					final int slash = sRequestPath.lastIndexOf("/");
					final int dot = sRequestPath.lastIndexOf(".");
					String sPagePath = sRequestPath.substring(0, slash);
					// With that URI, the page name is "editProperties" and the page path is
					// "/ctx/system/config/accounts/client". A URI with no dot gives an empty page
					// name, and the lookups below then test for "/lib/.css" and "/lib/.js".
					final String sPageName = (dot == -1) ? "" : sRequestPath.substring(slash + 1, dot);
					// The real filesystem directory for /lib, used only to test whether
					// page-specific files exist.
					final String sLibPath = getServletContext().getRealPath("/lib");
					final String sCssPath = sLibPath + "/" + sPageName + ".css";
					final String sJsPath = sLibPath + "/" + sPageName + ".js";

					final String sContext = request.getContextPath();
					// Strips the context prefix so the stored path is relative to the web
					// application. With context "/ctx", the path "/ctx/system/x" becomes
					// "/system/x". With the root context "", startsWith is always true and
					// substring(0) leaves the path unchanged.
					if (sPagePath.startsWith(sContext))
					{
						sPagePath = sPagePath.substring(sContext.length());
					}
					// Sets the path only when it is absent, so a value already placed on the
					// request by an earlier page or include wins over this page's own.
					if (request.getAttribute("sPagePath") == null)
					{
						request.setAttribute("sPagePath", sPagePath);
					}
					// Same rule as sPagePath: an existing request value is kept.
					if (request.getAttribute("sPageName") == null)
					{
						request.setAttribute("sPageName", sPageName);
					}
					out.write("\t\t\r\n");
					if (!noHeader)
					{
						out.write("\t\r\n\t");
						out.write((char) 13);
						out.write((char) 10);
						out.write((char) 9);
						// page specific stylesheet, if one exists in /lib
						if (new File(sCssPath).exists())
						{
							out.write("\r\n\t\t<link rel=\"stylesheet\" href=\"");
							out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
									String.class, _jspx_page_context, null));
							out.write("/lib/");
							out.print(sPageName);
							out.write(".css?s=");
							out.print(session.getId());
							out.write("\" type=\"text/css\" media=\"screen\" />\r\n\t");
						}
						out.write((char) 13);
						out.write((char) 10);
						out.write((char) 9);
						out.write((char) 13);
						out.write((char) 10);
						out.write((char) 9);
						// page specific script, if one exists in /lib
						if (new File(sJsPath).exists())
						{
							out.write("\r\n\t\t<script type=\"text/javascript\" src=\"");
							out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
									String.class, _jspx_page_context, null));
							out.write("/lib/");
							out.print(sPageName);
							out.write(".js?s=");
							out.print(session.getId());
							out.write("\"></script>\r\n\t");
						}
						out.write((char) 13);
						out.write((char) 10);
					}
					out.write((char) 13);
					out.write((char) 10);
					// These three resources are emitted whether or not NoHeader is set.
					out.write("<link rel=\"stylesheet\" href=\"");
					out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
							String.class, _jspx_page_context, null));
					out.write("/include/normalize.css?s=");
					out.print(session.getId());
					out.write("\">\r\n<link rel=\"stylesheet\" href=\"");
					out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
							String.class, _jspx_page_context, null));
					out.write("/include/cbs.css?s=");
					out.print(session.getId());
					out.write("\">\r\n<script type=\"text/javascript\" src=\"");
					out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}",
							String.class, _jspx_page_context, null));
					out.write("/include/cbs.js?s=");
					out.print(session.getId());
					out.write("\"></script>");
					// The body and the content div are opened here, before the bean and the form
					// are rendered into them.
					out.write("\r\n</head>\r\n<body>\r\n\t<div id=\"cbs-page-content\" style=\"display: inline\">\r\n\t\t");
					// bean:define
					final DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_type_toScope_name_id
							.get(DefineTag.class);
					_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
					_jspx_th_bean_define_0.setParent(_jspx_th_html_html_0);
					// The bean named EditPropertiesBean is exposed again under the id
					// EditTabsBeanRoot in request scope, where the included tabs page looks it up.
					_jspx_th_bean_define_0.setId("EditTabsBeanRoot");
					_jspx_th_bean_define_0.setName("EditPropertiesBean");
					// Request scope lets the included editTabs.jsp see the bean, which page scope
					// would not.
					_jspx_th_bean_define_0.setToScope("request");
					// The declared type must match the real bean class, or the define tag fails
					// when the page runs.
					_jspx_th_bean_define_0.setType("com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean");
					_jspx_th_bean_define_0.doStartTag();
					// SKIP_PAGE from the define tag ends the request here. The tag is handed back
					// to its pool first, because the return skips the reuse call below.
					if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
						_jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_0);
						return;
					}
					_jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_0);
					// Finds the bean that the define tag just stored. findAttribute searches page,
					// request, session and application scope in that order, so the request-scope
					// copy made above is found unless a page-scope attribute has the same name.
					EditPropertiesBean EditTabsBeanRoot = (EditPropertiesBean) _jspx_page_context
							.findAttribute("EditTabsBeanRoot");
					out.write("\r\n\t\t");
					// A true result means the form tag asked to skip the rest of the page, so
					// nothing more is written, including the script below.
					if (_jspx_meth_html_form_0(_jspx_th_html_html_0, _jspx_page_context))
						return;
					out.write("\r\n\t<div>\r\n</body>\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");
					// The three handler names are built from the RightBtn request attribute plus
					// the suffixes 0, 1 and 2. The button markup from the included tabs has to
					// call these exact names. If the attribute is absent, the prefix becomes the
					// text "null".
					out.print(request.getAttribute("RightBtn"));
					// Button 0 posts the form through ajax only after validateProperties() passes.
					// Button 1 posts without validation.
					out.write("0(input) {\r\n\tif (validateProperties()) {\r\n\t\t");
					out.write("\r\n\t\tajax(input.form, input.name, \"");
					out.print("[Error]");
					out.write("\", null);\r\n\t}\r\n}\r\n\r\nfunction ");
					out.print(request.getAttribute("RightBtn"));
					out.write("1(input) {\r\n\t");
					out.write("\r\n\tajax(input.form, input.name, \"");
					out.print("[Error]");
					out.write("\", null);\r\n}\r\n\r\nfunction ");
					out.print(request.getAttribute("RightBtn"));
					out.write("2(input) {\r\n\t");
					out.write("\r\n\topenHelpWindowWithPost('");
					// The first three help arguments are always empty strings. Only the fourth,
					// the topic ordinal, varies.
					out.print("");
					out.write("', '");
					out.print("");
					out.write("', '");
					out.print("");
					out.write("', '");
					// Sends the enum constant's ordinal as the help topic. Inserting or reordering
					// constants before it in the enum changes the number this page sends.
					out.print(IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_REBRAND_CLIENTS_CUSTOM_PROPERTIES_EDIT_PROPERTIES
							.ordinal());
					out.write("');\r\n}\r\n//-->\r\n</script>\r\n");
				} while (_jspx_th_html_html_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			}
			// The html tag's end can also skip the page. The tag is returned to the pool on both
			// paths.
			if (_jspx_th_html_html_0.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
				return;
			}
			_jspx_tagPool_html_html.reuse(_jspx_th_html_html_0);
		} catch (final Throwable t) {
			// SkipPageException is swallowed on purpose, since it signals a deliberate stop. Every
			// other throwable is routed to the error handling.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// If the response is already committed, the buffered output is flushed, because
				// the headers cannot be taken back. Otherwise the partial page is discarded so the
				// error page starts from an empty body. IO failures in this cleanup are ignored so
				// the original throwable is what gets reported.
				if (out != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final IOException ex) {
					}
				}
				// With no page context, because the failure happened during setup, the throwable
				// is wrapped and rethrown as a ServletException.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every path, including the early returns, so the page context always goes
			// back to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Renders the html:form tag and its body. The return value is true only when the form's end
	 * tag returned SKIP_PAGE, and the caller must then stop writing.
	 */
	private boolean _jspx_meth_html_form_0(final JspTag _parent, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		// html:form
		final FormTag _jspx_th_html_form_0 = (FormTag) _jspx_tagPool_html_form_action.get(FormTag.class);
		_jspx_th_html_form_0.setPageContext(_jspx_page_context);
		_jspx_th_html_form_0.setParent((Tag) _parent);
		// Form action path. It must match an action mapping for the submit to reach its handler.
		_jspx_th_html_form_0.setAction("/system/config/accounts/client/EditProperties");
		final int _jspx_eval_html_form_0 = _jspx_th_html_form_0.doStartTag();
		if (_jspx_eval_html_form_0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t\t\t");
				// The tabs page is included inside the form so its fields are submitted with it.
				// The false argument means the buffer is not flushed before the include.
				JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
				out.write("\r\n");
				out.write("\t\t");
				final int evalDoAfterBody = _jspx_th_html_form_0.doAfterBody();
				// Leaves the loop unless the tag asks to evaluate the body again. Each extra pass
				// includes the tabs page again.
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		// The tag goes back to the pool before either return, so pooled instances are never lost.
		if (_jspx_th_html_form_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
			return true;
		}
		_jspx_tagPool_html_form_action.reuse(_jspx_th_html_form_0);
		return false;
	}
}
