/*
 * Renders the license usage tab as an HTML fragment: a style block, a script that fills a period
 * drop-down with year-month values and submits export requests, localized labels, column show/hide
 * checkboxes, export buttons, and an included usage list page. The container calls _jspInit once
 * to obtain four tag handler pools, then _jspService for each request, then _jspDestroy to release
 * the pools. _jspService defines a bean from the ShowLicenseIndexBean attribute, opens a nested
 * root and a nested editUsageBean property context, and writes the tab body inside them. Each
 * write...Message helper borrows a message tag from the shared pool, prints one label into the
 * current writer, and returns true when the tag asks to skip the rest of the page, which makes
 * _jspService return at once.
 */
package com.ixdaria.cbs.system.lic;

import com.ixdaria.cbs.system.lic.usage.EditUsageBean;

import jakarta.servlet.DispatcherType;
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
import jakarta.servlet.jsp.tagext.Tag;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;

/**
 * HttpJspBase routes the servlet's init, service and destroy calls into _jspInit, _jspService and
 * _jspDestroy below; the three interfaces let the runtime read this page's dependency, directive
 * and import data.
 */
public final class indexTab3_jsp extends HttpJspBase implements
    JspSourceDependent,
    JspSourceDirectives,
    JspSourceImports {

	/**
	 * One factory shared by all instances, used to create and release each request's page context
	 * and to reach the application's JSP context for the EL factory.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
	private static        Map<String, Long> dependants;
	/**
	 * LinkedHashSet keeps the packages in insertion order; the set is filled once in the static
	 * block and handed out by getPackageImports.
	 */
	private static final Set<String> packageImports = new LinkedHashSet<>(4);
	static {
		packageImports.add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
	}

	/**
	 * Filled once when the class loads and handed out unchanged by getClassImports.
	 */
	private static final Set<String> classImports;
	static {
		classImports = new LinkedHashSet<>(4);
		classImports.add("com.ixdaria.cbs.system.lic.usage.EditUsageBean");
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.obs.www.Util");
	}

	/**
	 * Each pool hands out and takes back handlers of one tag type so they are reused across
	 * requests. All four are null until _jspInit runs and are released in _jspDestroy.
	 */
	private TagHandlerPool _jspx_tagPool_html_define_property_type_name_id;
	private TagHandlerPool _jspx_tagPool_nested_root_name;
	private TagHandlerPool _jspx_tagPool_nested_property;
	private TagHandlerPool _jspx_tagPool_bean_message_key;

	/**
	 * Both start null and are filled lazily on first use; volatile makes a value published by one
	 * thread fully visible to the unsynchronized first read in another.
	 */
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
	private volatile InstanceManager _jsp_instancemanager;

	public Map<String,Long> getDependants() {
		return dependants;
	}

	public Set<String> getPackageImports() {
		return packageImports;
	}

	public Set<String> getClassImports() {
		return classImports;
	}

	/**
	 * Tells the runtime that an EL identifier which cannot be resolved is not treated as an error
	 * on this page.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Double-checked locking: the outer test avoids taking the monitor once the factory exists,
	 * and the inner test inside synchronized(this) stops two threads that both saw null from each
	 * creating one. It needs getServletConfig, so it only works after init has run.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					_el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Same lazy, double-checked pattern as _jsp_getExpressionFactory, building the instance
	 * manager from this servlet's config on first call.
	 */
	public InstanceManager _jsp_getInstanceManager() {
		if (_jsp_instancemanager == null) {
			synchronized (this) {
				if (_jsp_instancemanager == null) {
					_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Must run before any request: _jspService and every message helper call get and reuse on
	 * these pools.
	 */
	public void _jspInit() {
		this._jspx_tagPool_html_define_property_type_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_root_name                   = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_property                    = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_bean_message_key                   = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases the handlers each pool still holds; no request may be inside _jspService when this
	 * runs, since it still uses the pools.
	 */
	public void _jspDestroy() {
		this._jspx_tagPool_html_define_property_type_name_id.release();
		this._jspx_tagPool_nested_root_name.release();
		this._jspx_tagPool_nested_property.release();
		this._jspx_tagPool_bean_message_key.release();
	}

	/**
	 * Writes the whole tab to the response. It returns early whenever a tag's doEndTag reports
	 * SKIP_PAGE; any other Throwable goes to the page context's error handling, and the finally
	 * block releases the page context on every path.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws java.io.IOException, ServletException {

		// Error dispatches skip the method check so an error page forwarded here renders whatever
		// the original method was. Otherwise OPTIONS gets only an Allow header and no body, and
		// any method besides GET, POST or HEAD, for example PUT, gets the same header plus a 405
		// error.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String _jspx_method = request.getMethod();
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final jakarta.servlet.jsp.PageContext pageContext;
		HttpSession     session     = null;
		final ServletContext    application;
		final ServletConfig     config;
		JspWriter       out         = null;
		final Object    page        = this;
		JspWriter       _jspx_out   = null;
		PageContext _jspx_page_context = null;


		try {
			// Set before the page context exists so the writer it opens encodes as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required, an 8192-character buffer, and
			// autoflush on. The buffer is what lets response headers still be added after the
			// first text is written.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
 /* Stop caching */ 

			out.write('\r');
			out.write('\n');
	
	// Three headers that ask browsers and proxies not to reuse a cached copy. They come after the
	// leading newlines were written, which still works because those few characters sit in the
	// 8192-character buffer and the response is not yet committed.
	response.addHeader("Pragma", "no-cache");
	response.addHeader("Cache-Control", "no-cache");
	response.addHeader("Expires", "1");

			out.write("\r\n<style>\r\n\t.cbsCheckBoxDiv {padding: 0 0 10px 0; }\r\n\t.cbsCheckBoxDiv label.cbs-checkbox {margin-right: 30px;}\r\n\t.cbsCheckBoxDiv .beanMsgLabel {position: relative;top: -6px;}\r\n</style>\r\n<script type=\"text/javascript\">\r\n");
			out.write('\r');
			out.write('\n');
			// exportUsageToCSV writes the chosen mode into the hidden input whose name ends in
			// editUsageBean.licenseModules.callTrigger, submits the first form on the page, then
			// sets that input back to an empty string. The mode strings come from the ExportMode
			// names printed into the buttons further down.
			out.write("\r\nfunction exportUsageToCSV(form, exportMode) {\r\n\t$('input[name$=\"editUsageBean.licenseModules.callTrigger\"]').val(\"export_csv\");\r\n\t");
			out.write("\r\n\t$('input[name$=\"editUsageBean.licenseModules.callTrigger\"]').val(exportMode);\r\n\tdocument.forms[0].submit();\r\n\t$('input[name$=\"editUsageBean.licenseModules.callTrigger\"]').val(\"\");\r\n}\r\n\r\n");
			// Picking a period copies the option's year-month value into the hidden #period input,
			// which is the field posted as editUsageBean.period, and then calls loadLicenseUsage.
			out.write("\r\n$('#displayPeriodDropDown').on('change', function() {\r\n\tvar filterDate = $(this).val();\r\n\t$('#period').val(filterDate)\r\n\tloadLicenseUsage();\r\n});\r\n\r\n");
			out.write("\r\n$(document).ready(function() {\r\n\t");
			out.write('\r');
			out.write('\n');
			out.write('\t');
			// On load, thisMonth gets the current month as YYYY-MM; getMonth() is zero-based, so
			// one is added and single digits are padded, e.g. zero-based 4 becomes 05.
			out.write("\r\n\tlet date = new Date();\r\n\tlet id = \"monthMinus\";\r\n\r\n\t");
			out.write("\r\n\tlet month = date.getMonth() + 1;\r\n\t$('#thisMonth').val(date.getFullYear() + '-' + (month < 10 ? (\"0\" + month) : month))\r\n\tmonth = date.getMonth();\r\n\t");
			out.write('\r');
			out.write('\n');
			out.write('\t');
			// getMonth() without the +1 already equals the previous month in one-based terms, so
			// it becomes lastMonth directly. January is the only special case: getMonth() is 0
			// there, so lastMonth becomes month 12 of the year before.
			out.write("\r\n\tif (month === 0) {\r\n\t\t$('#lastMonth').val((date.getFullYear() - 1) + '-12');\r\n\t} else {\r\n\t\t$('#lastMonth').val(date.getFullYear() + '-' + (month < 10 ? (\"0\" + month) : month));\r\n\t}\r\n\t");
			out.write("\r\n\r\n\t");
			// #period starts as the current month, matching the thisMonth option that is selected
			// when the page opens.
			out.write("\r\n\t$('#period').val($('#thisMonth').val());\r\n\t");
			// The loop appends twelve more options, two through thirteen months back, with ids
			// monthMinus2 to monthMinus13. date first moves back two months and then one more each
			// pass; setMonth with a negative month rolls the year back, e.g. in February
			// getMonth() is 1 and setMonth(-1) gives December of the year before.
			out.write("\r\n\tdate.setMonth(date.getMonth() - 2);\r\n\r\n\tfor (var i = 2; i <= 13; i++) {\r\n\t\tmonth = date.getMonth() + 1;\r\n\t\tmonth = month < 10 ? (\"0\" + month) : month;\r\n\t\tlet yearAndMonth = date.getFullYear() + '-' + month;\r\n\t\t$('#displayPeriodDropDown').append('<option value=\"' + yearAndMonth + '\" id=\"'+ (id+i) +'\">' + yearAndMonth + '</option>');\r\n\t\tdate.setMonth(date.getMonth() - 1);\r\n\t}\r\n});\r\n</script>\r\n");
 /* Get IndexBean */ 
			final org.apache.struts.taglib.bean.DefineTag _jspx_th_html_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_html_define_property_type_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
			// Defines EditTabsBean in the page context as the ShowLicenseIndexBean attribute,
			// declared as IndexBean. A SKIP_PAGE from doEndTag ends the request here, and the
			// handler goes back to its pool only on the normal path.
			_jspx_th_html_define_0.setPageContext(_jspx_page_context);
			_jspx_th_html_define_0.setParent(null);
			_jspx_th_html_define_0.setId("EditTabsBean");
			_jspx_th_html_define_0.setName("ShowLicenseIndexBean");
			_jspx_th_html_define_0.setType("com.ixdaria.cbs.system.lic.IndexBean");
			int _jspx_eval_html_define_0 = _jspx_th_html_define_0.doStartTag();
			if (_jspx_th_html_define_0.doEndTag() == Tag.SKIP_PAGE){
				return;
			}
			_jspx_tagPool_html_define_property_type_name_id.reuse(_jspx_th_html_define_0);

			// Get attributes from EditTabsBean
			IndexBean editTabsBean = (IndexBean) _jspx_page_context.findAttribute("EditTabsBean");

			out.write('\r');
			out.write('\n');
 /* Nested root on ShowLicenseIndexBean */ 
			final org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			// Opens the nested root on the ShowLicenseIndexBean attribute; this tag is the parent
			// of the editUsageBean property tag below.
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);
			_jspx_th_nested_root_0.setName("ShowLicenseIndexBean");
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			// doStartTag picks how the body runs: SKIP_BODY leaves it out, EVAL_BODY_INCLUDE
			// writes straight to the current writer, and any other value swaps out for a
			// BodyContent from startBufferedBody that is popped again after the loop. Every write
			// below may therefore land in that buffer.
			if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
					out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
				}

				// The body runs again while doAfterBody returns EVAL_BODY_AGAIN; any other value
				// leaves the loop.
				do {
					out.write('\r');
					out.write('\n');
					final org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
					_jspx_th_nested_property_0.setPageContext(_jspx_page_context);
					_jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
					// Nests one level down into the editUsageBean property; this tag is the parent
					// handed to every message helper below.
					_jspx_th_nested_property_0.setProperty("editUsageBean");
					int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
					// Same body protocol as the root tag; a buffered body here is pushed on top of
					// any buffer the root opened, and popped before the root's is.
					if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
						if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
							out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
						}
						do {
							out.write("\r\n<div class=\"cbs-tab-header-base\"></div>\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-page_header_container\">\r\n\t<h5>");
							// Each helper returns true only when its message tag asked to skip the
							// page, and _jspService then returns without writing the rest.
							if (writeDescriptionMessage(_jspx_th_nested_property_0,_jspx_page_context)){
								return;
							}
							out.write("</h5>\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
							if (writeUsageMessage(_jspx_th_nested_property_0,_jspx_page_context)){
								return;
							}
							out.write("</h3>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write("\r\n\t<p id=\"showHideColsLabel\">");
							if (writeShowHideColumnsMessage(_jspx_th_nested_property_0,_jspx_page_context)){
								return;
							}
							// Each column checkbox starts checked, has its own id, and passes
							// itself to showHideColumn when clicked.
							out.write("</p>\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div class=\"cbsChkBoxContainerDiv\">\r\n\t\t<div class=\"cbsTextCheckBoxDiv\" style=\"line-height:2.5;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t<input type=\"checkbox\" value=\"true\" id=\"Registration_date\" checked=\"checked\" onclick=\"showHideColumn(this);\">\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\tRegistration date&nbsp;<span style=\"display:inline-block; width:30px;\"></span>\r\n\t\t\t</label>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t<input type=\"checkbox\" value=\"true\" id=\"Storage_size\" checked=\"checked\" onclick=\"showHideColumn(this);\">\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\tStorage size&nbsp;<span style=\"display:inline-block; width:30px;\"></span>\r\n\t\t\t</label>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t<input type=\"checkbox\" value=\"true\" id=\"Dedupe_saving\" checked=\"checked\" onclick=\"showHideColumn(this);\">\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\tDedupe saving&nbsp;<span style=\"display:inline-block; width:30px;\"></span>\r\n\t\t\t</label>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n");
							out.write("\t\t\t\t<input type=\"checkbox\" value=\"true\" id=\"Client_host_used\" checked=\"checked\" onclick=\"showHideColumn(this);\">\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\tHost&nbsp;<span style=\"display:inline-block; width:30px;\"></span>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div class=\"cbsIconCheckBoxDiv\" style=\"line-height:2.5;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t<input type=\"checkbox\" value=\"true\" id=\"Microsoft_Exchange_mailboxes\" checked=\"checked\" onclick=\"showHideColumn(this);\">\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t<img style=\"vertical-align: top; margin: 0 5px\" src=\"/cbs/images/ico_modules_s_exchangemail_on.png\">Microsoft Exchange mailboxes&nbsp;<span style=\"display:inline-block; width:30px;\"></span>\r\n\t\t\t</label>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t<input type=\"checkbox\" value=\"true\" id=\"VMware_Hyper_V_per_guest_VM\" checked=\"checked\" onclick=\"showHideColumn(this);\">\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t<img style=\"vertical-align: top; margin: 0 5px\" src=\"/cbs/images/ico_vm_guest.png\">VMware / Hyper V (per guest VM)&nbsp;<span style=\"display:inline-block; width:30px;\"></span>\r\n\t\t\t</label>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t<input type=\"checkbox\" value=\"true\" id=\"VMware_Hyper_V_per_socket\" checked=\"checked\" onclick=\"showHideColumn(this);\">\r\n");
							out.write("\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t<img style=\"vertical-align: top; margin: 0 5px\" src=\"/cbs/images/ico_vm_socket.png\">VMware / Hyper V (per socket)&nbsp;<span style=\"display:inline-block; width:30px;\"></span>\r\n\t\t\t</label>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t<input type=\"checkbox\" value=\"true\" id=\"NAS_-_Synology_QNAP\" checked=\"checked\" onclick=\"showHideColumn(this);\">\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t<img style=\"vertical-align: top; margin: 0 5px\" src=\"/cbs/images/ico_nas.png\">NAS - Synology / QNAP&nbsp;<span style=\"display:inline-block; width:30px;\"></span>\r\n\t\t\t</label>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t<input type=\"checkbox\" value=\"true\" id=\"Mobile\" checked=\"checked\" onclick=\"showHideColumn(this);\">\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t<img style=\"vertical-align: top; margin: 0 5px\" src=\"/cbs/images/ico_modules_s_mobile_on.png\">Mobile&nbsp;<span style=\"display:inline-block; width:30px;\"></span>\r\n\t\t\t</label>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t<input type=\"checkbox\" value=\"true\" id=\"Microsoft_365\" checked=\"checked\" onclick=\"showHideColumn(this);\">\r\n");
							out.write("\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t<img style=\"vertical-align: top; margin: 0 5px\" src=\"/cbs/images/ico_modules_s_365mail_on.png\">Microsoft 365&nbsp;<span style=\"display:inline-block; width:30px;\"></span>\r\n\t\t\t</label>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t<input type=\"checkbox\" value=\"true\" id=\"Google_Workspace\" checked=\"checked\" onclick=\"showHideColumn(this);\">\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t<img style=\"vertical-align: top; margin: 0 5px\" src=\"/cbs/images/ico_modules_s_gws_on.png\">Google Workspace&nbsp;<span style=\"display:inline-block; width:30px;\"></span>\r\n\t\t\t</label>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t<input type=\"checkbox\" value=\"true\" id=\"Open_Direct___Granular_Restore\" checked=\"checked\" onclick=\"showHideColumn(this);\">\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t<img style=\"vertical-align: top; margin: 0 5px\" src=\"/cbs/images/ico_modules_s_granularrestore_on.png\">Open Direct / Granular Restore&nbsp;<span style=\"display:inline-block; width:30px;\"></span>\r\n\t\t\t</label>\r\n\t\t\t");
							out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<input type=\"checkbox\" value=\"true\" id=\"Replication\" checked=\"checked\" onclick=\"showHideColumn(this);\">\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t<img style=\"vertical-align: top; margin: 0 5px\" src=\"/cbs/images/ico_rps.png\">Replication&nbsp;<span style=\"display:inline-block; width:30px;\"></span>\r\n\t\t\t</label>\r\n\t\t\t");
							out.write("\r\n\t\t\t");
							out.write("\r\n\t\t</div>\r\n\t</div>\r\n\t");
							if (writeViewMessage(_jspx_th_nested_property_0,_jspx_page_context)){
								return;
							}
							// The hidden period input is what gets posted as editUsageBean.period;
							// the drop-down has no name attribute, so a form submit does not send
							// it, and only the value the change handler copies over reaches the
							// server.
							out.write("\r\n\t<input type=\"hidden\" id=\"period\" name=\"editUsageBean.period\" />\r\n\t<select id=\"displayPeriodDropDown\" >\r\n\t\t<option value=\"thisMonth\" id=\"thisMonth\">");
							if (writeThisMonthMessage(_jspx_th_nested_property_0,_jspx_page_context)){
								return;
							}
							out.write("</option>\r\n\t\t<option value=\"lastMonth\" id=\"lastMonth\">");
							if (writeLastMonthMessage(_jspx_th_nested_property_0,_jspx_page_context)){
								return;
							}
							out.write("</option>\r\n\t</select>\r\n\t&nbsp;\r\n\t");
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
 // A static check on EditUsageBean chooses the export buttons: when true, two buttons for user
 // license usage and storage usage; otherwise one general export button. Each button passes its
 // mode's getName() as a quoted script string to exportUsageToCSV, and its label comes from a
 // message helper.
 if (EditUsageBean.isStorageMeterLicense()) {
						
				

			
							out.write("\r\n\t\t<input type=\"button\" class=\"cbs-grey_button\" onclick=\"exportUsageToCSV(this, '");
							out.print(EditUsageBean.ExportMode.EXPORT_USER_LICENSE_USAGE_CSV.getName());
							out.write("')\" value='");
							if (writeExportUserLicenseMessage(_jspx_th_nested_property_0,_jspx_page_context)){
								return;
							}
							out.write("' />\r\n\t\t<input type=\"button\" class=\"cbs-grey_button\" style=\"margin-left:10px\" onclick=\"exportUsageToCSV(this, '");
							out.print(EditUsageBean.ExportMode.EXPORT_STORAGE_USAGE_CSV.getName());
							out.write("')\" value='");
							if (writeExportStorageMessage(_jspx_th_nested_property_0,_jspx_page_context)){
								return;
							}
							out.write("' />\r\n\t");
 } else { 
					
				

			
							out.write("\r\n\t\t<input type=\"button\" class=\"cbs-grey_button\" onclick=\"exportUsageToCSV(this, '");
							out.print(EditUsageBean.ExportMode.EXPORT_CSV.getName());
							out.write("')\" value='");
							if (writeExportMessage(_jspx_th_nested_property_0,_jspx_page_context)){
								return;
							}
							out.write("' />\r\n\t");
 } 
						
				

			
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// Includes the usage list page, resolved relative to this page's path,
							// while the nested editUsageBean context is still open; flush false
							// means the buffered output is not flushed before the include runs.
							org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "usage/listUsageModule.jsp", out, false);
							out.write("\r\n</div>\r\n");
							int evalDoAfterBody1 = _jspx_th_nested_property_0.doAfterBody();
							if (evalDoAfterBody1 != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
							{
								break;
							}
						} while (true);
						// Puts back the writer that was current before startBufferedBody, so
						// output after the end tag goes to the outer writer again.
						if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					// The handler is returned to its pool only when the page continues; on
					// SKIP_PAGE the method returns and the finally block still releases the page
					// context.
					if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_0);
					out.write('\r');
					out.write('\n');

					// Same repeat test as the inner loop, now for the nested root tag's body.
					int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
					{
						break;
					}
				} while (true);
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			// Last end tag; after it the closing div finishes the tab markup.
			if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
			out.write("\r\n</div>\r\n");
		} catch (Throwable t) {
			// SkipPageException ends the page without error handling. For any other Throwable, out
			// is reset to the top-level writer because a BodyContent may still be active. If the
			// response is already committed the buffer is flushed, else it is cleared so partial
			// markup is not sent ahead of the error output; an IOException here is ignored so the
			// original Throwable is the one handled.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {}
				}
				// With a page context the Throwable goes to handlePageException; if the failure
				// came before the context was created, it is wrapped in a ServletException
				// instead.
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including the early SKIP_PAGE returns, so the page context is
			// always handed back to the factory.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the tab description heading. Borrows a MessageTag from the shared pool, sets the
	 * nested property tag as parent and the key, then runs start and end so the message resources
	 * text for that key goes to the page context's current writer, which may be a BodyContent.
	 * Returns true only on SKIP_PAGE, and in that case the handler is not returned to the pool.
	 */
	private boolean writeDescriptionMessage(final org.apache.struts.taglib.nested.NestedPropertyTag parent, final PageContext _jspx_page_context)
			throws Throwable {

		PageContext _jspx_page_context2 = _jspx_page_context;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);

		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent(parent);
		_jspx_th_bean_message_0.setKey("jsp.usage.config.license.EditUsage.Description");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Same steps as writeDescriptionMessage for the Usage heading text.
	 */
	private boolean writeUsageMessage(final org.apache.struts.taglib.nested.NestedPropertyTag parent, final PageContext _jspx_page_context)
			throws Throwable {

		PageContext _jspx_page_context2 = _jspx_page_context;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);

		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent(parent);
		_jspx_th_bean_message_1.setKey("jsp.system.licenses.Usage");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Same steps as writeDescriptionMessage for the label above the column checkboxes.
	 */
	private boolean writeShowHideColumnsMessage(final org.apache.struts.taglib.nested.NestedPropertyTag parent, final PageContext _jspx_page_context)
			throws Throwable {

		PageContext _jspx_page_context2 = _jspx_page_context;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);

		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent(parent);
		_jspx_th_bean_message_2.setKey("jsp.usage.config.license.EditUsage.ShowHideColumns");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Same steps as writeDescriptionMessage for the label written just before the period
	 * drop-down.
	 */
	private boolean writeViewMessage(final org.apache.struts.taglib.nested.NestedPropertyTag parent, final PageContext _jspx_page_context)
			throws Throwable {

		PageContext _jspx_page_context2 = _jspx_page_context;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);

		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent(parent);
		_jspx_th_bean_message_3.setKey("jsp.obs.policy.View");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * Same steps as writeDescriptionMessage; its text becomes the visible label of the thisMonth
	 * option, whose value the page script later replaces with a year-month string.
	 */
	private boolean writeThisMonthMessage(final org.apache.struts.taglib.nested.NestedPropertyTag parent, final PageContext _jspx_page_context)
			throws Throwable {

		PageContext _jspx_page_context2 = _jspx_page_context;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);

		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent(parent);
		_jspx_th_bean_message_4.setKey("jsp.system.dashboard.ThisMonth");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
		return false;
	}

	/**
	 * Same steps as writeDescriptionMessage; its text labels the lastMonth option, whose value the
	 * page script replaces with the previous month.
	 */
	private boolean writeLastMonthMessage(final org.apache.struts.taglib.nested.NestedPropertyTag parent, final PageContext _jspx_page_context)
			throws Throwable {

		PageContext _jspx_page_context2 = _jspx_page_context;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);

		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent(parent);
		_jspx_th_bean_message_5.setKey("jsp.system.dashboard.LastMonth");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
		return false;
	}

	/**
	 * Same steps as writeDescriptionMessage; its text is written inside the single-quoted value
	 * attribute of the user license usage export button.
	 */
	private boolean writeExportUserLicenseMessage(final org.apache.struts.taglib.nested.NestedPropertyTag parent, final PageContext _jspx_page_context)
			throws Throwable {

		PageContext _jspx_page_context2 = _jspx_page_context;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);

		_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_6.setParent(parent);
		_jspx_th_bean_message_6.setKey("jsp.system.lic.usage.ListUsage.ExportUserLicenseUsageToCSV");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
		return false;
	}

	/**
	 * Same steps as writeDescriptionMessage; its text becomes the value attribute of the storage
	 * usage export button.
	 */
	private boolean writeExportStorageMessage(final org.apache.struts.taglib.nested.NestedPropertyTag parent, final PageContext _jspx_page_context)
			throws Throwable {

		PageContext _jspx_page_context2 = _jspx_page_context;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);

		_jspx_th_bean_message_7.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_7.setParent(parent);
		_jspx_th_bean_message_7.setKey("jsp.system.lic.usage.ListUsage.ExportStorageUsageToCSV");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
		return false;
	}

	/**
	 * Same steps as writeDescriptionMessage; its text labels the single export button shown when
	 * the storage meter check is false.
	 */
	private boolean writeExportMessage(final org.apache.struts.taglib.nested.NestedPropertyTag parent, final PageContext _jspx_page_context)
			throws Throwable {

		PageContext _jspx_page_context2 = _jspx_page_context;
		final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);

		_jspx_th_bean_message_8.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_8.setParent(parent);
		_jspx_th_bean_message_8.setKey("jsp.system.lic.usage.ListUsage.ExportToCSV");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_8.doStartTag();
		if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
		return false;
	}

}
