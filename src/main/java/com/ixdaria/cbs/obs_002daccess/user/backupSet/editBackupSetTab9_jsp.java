/*
 * Renders the reminder tab of a backup-set edit page as an HTML fragment with inline jQuery
 * scripts. _jspService sends no-cache headers and includes the vertical-tab page. It then opens
 * the Struts nested context EditBackupSetBean.reminder and, only when enableRead equals "true",
 * renders a logout-reminder section and an offline-backup section. Each section has a toggle
 * checkbox, fields that start hidden when its enable flag is not "true", and scripts that fill or
 * clear a computer-name input. Each private _jspx_meth_ helper runs one tag under the current
 * nested parent and returns true when the page must stop. The tag-handler pools are instance state
 * shared by all requests: _jspInit creates them and _jspDestroy releases them.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;

import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * One instance serves every request, so per-request state lives only in _jspService locals and the
 * page context. The instance fields hold the shared tag pools and two lazily created container
 * helpers.
 */
public final class editBackupSetTab9_jsp extends HttpJspBase
		implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	/**
	 * Source of the per-request PageContext, which is obtained at the start of _jspService and
	 * released in its finally block. Also gives the application context that
	 * _jsp_getExpressionFactory reads.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Maps each page this one pulls in to a long stamp, so the container can tell when any of them
	 * changes. It is filled once in the static block, and getDependants hands out this same map
	 * rather than a copy.
	 */
	private static Map<String, Long> _jspx_dependants = new HashMap<>(3);

	/**
	 * Package names reported through getPackageImports. The LinkedHashSet keeps them in the order
	 * they are added.
	 */
	private static final Set<String> _jspx_imports_packages;

	/**
	 * Holds a single class name, reported through getClassImports. The body code still spells out
	 * PrivilegeConstant$Privilege with its full package name.
	 */
	private static final Set<String> _jspx_imports_classes;

	/**
	 * Each pool caches handlers for one tag used with one exact attribute set; the field name
	 * lists those attributes. A handler is only ever configured with that same set, which is why
	 * handlers can be passed from one use to the next.
	 */
	private TagHandlerPool _jspx_tagPool_nested_root_name;

	/**
	 * Serves all three nested:property tags in _jspService. All three can be checked out at the
	 * same time (reminder, then logoutReminder or offlineBackup inside it), so the pool must hand
	 * out distinct instances.
	 */
	private TagHandlerPool _jspx_tagPool_nested_property_property;

	private TagHandlerPool _jspx_tagPool_nested_equal_value_property;

	/**
	 * Used by the nested:write tags that set only a property (write_0 and write_2). The write tags
	 * that also set a bean name draw from _jspx_tagPool_nested_write_property_name_nobody.
	 */
	private TagHandlerPool _jspx_tagPool_nested_write_property;

	/**
	 * Shared by the eight notEqual helpers. Each helper takes a handler, runs it, and gives it
	 * back before returning false.
	 */
	private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;

	private TagHandlerPool _jspx_tagPool_nested_write_property_name_nobody;

	private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

	/**
	 * Serves the two toggle checkboxes, one per reminder section. Both use the same five
	 * attributes, so they share this pool.
	 */
	private TagHandlerPool _jspx_tagPool_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_nobody;

	private TagHandlerPool _jspx_tagPool_nested_priv_text_styleId_size_property_nobody;

	private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_nobody;

	/**
	 * Created on first use by _jsp_getExpressionFactory. Being volatile lets the outer
	 * unsynchronized null check see a fully set reference once another thread has stored it.
	 */
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;

	/**
	 * Lazily filled by _jsp_getInstanceManager, using the same volatile double-check pattern as
	 * _el_expressionfactory.
	 */
	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	static {
		// Registers the three reminder pages this one depends on. Each path is paired with a long
		// stamp that the container compares when checking for changes.
		_jspx_dependants.put("/obs-access/user/backupSet/reminder/logoutReminder.jsp", 1584666045552L);
		_jspx_dependants.put("/obs-access/user/backupSet/reminder/offlineBackup.jsp", 1644488920214L);
		_jspx_dependants.put("/obs-access/user/backupSet/reminder/reminder.jsp", 1644488978838L);
		// Capacity 4 holds the three package names added below without the set needing to grow.
		_jspx_imports_packages = new LinkedHashSet<>(4);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		// Capacity 2 for the single class name added next.
		_jspx_imports_classes = new LinkedHashSet<>(2);
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
	}

	/**
	 * Returns the live static map, so a caller that changes it would change what every later call
	 * sees.
	 */
	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	public Set<String> getPackageImports() {
		return _jspx_imports_packages;
	}

	public Set<String> getClassImports() {
		return _jspx_imports_classes;
	}

	/**
	 * Returning false tells the EL runtime not to raise an error when an identifier cannot be
	 * resolved.
	 */
	@Override
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Double-checked lazy initialisation: the first null test avoids locking on every call, and
	 * the second, made inside the lock, keeps two racing threads from both creating the factory.
	 * The factory comes from the JSP application context of this servlet's ServletContext.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		if (this._el_expressionfactory == null) {
			synchronized (this) {
				if (this._el_expressionfactory == null) {
					this._el_expressionfactory = _jspxFactory
							.getJspApplicationContext(getServletConfig().getServletContext())
							.getExpressionFactory();
				}
			}
		}
		return this._el_expressionfactory;
	}

	/**
	 * Same double-checked pattern as _jsp_getExpressionFactory, but for the container's
	 * InstanceManager, looked up from this servlet's ServletConfig.
	 */
	public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
		if (this._jsp_instancemanager == null) {
			synchronized (this) {
				if (this._jsp_instancemanager == null) {
					this._jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory
							.getInstanceManager(getServletConfig());
				}
			}
		}
		return this._jsp_instancemanager;
	}

	/**
	 * Runs once before any request, creating one pool per tag/attribute combination. _jspService
	 * dereferences these fields without null checks, so it depends on this having run first.
	 */
	@Override
	public void _jspInit() {
		this._jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_write_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_priv_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases every pool created in _jspInit, one call per pool field. A pool added to _jspInit
	 * needs a matching release here.
	 */
	@Override
	public void _jspDestroy() {
		this._jspx_tagPool_nested_root_name.release();
		this._jspx_tagPool_nested_property_property.release();
		this._jspx_tagPool_nested_equal_value_property.release();
		this._jspx_tagPool_nested_write_property.release();
		this._jspx_tagPool_nested_notEqual_value_property.release();
		this._jspx_tagPool_nested_write_property_name_nobody.release();
		this._jspx_tagPool_bean_message_key_nobody.release();
		this._jspx_tagPool_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_nobody.release();
		this._jspx_tagPool_nested_priv_text_styleId_size_property_nobody.release();
		this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_nobody.release();
	}

	/**
	 * Writes the page in document order. Each nested tag follows the same protocol: get a handler
	 * from its pool, set the page context and parent, call doStartTag, loop over the body while
	 * doAfterBody returns EVAL_BODY_AGAIN, call doEndTag, then return the handler to its pool.
	 * Whenever any doEndTag or helper reports SKIP_PAGE, the method returns at once, and the
	 * finally block still releases the page context.
	 */
	@Override
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
			throws IOException, ServletException {

		// Error dispatches skip the method filter, so this page can render as an error page
		// whatever the failed request's method was.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// An OPTIONS request gets only the Allow header and no body; nothing below runs.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, such as PUT or DELETE, gets a 405 error with the same Allow header
			// and never reaches the page body.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
						"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		jakarta.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		// Keeps the top-level writer even after out is switched to a nested body buffer. The catch
		// block needs this one to flush or clear.
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;

		try {
			// Set before the page context and writer are created, so the writer encodes its output
			// as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// No error page URL, a session is required, an 8192-character buffer, and auto-flush
			// on. Because of that buffer, headers can still be added after the first few
			// characters are written.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			// Because getPageContext was asked for a session, this returns one, creating it if the
			// client had none.
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			// These headers are added after some line breaks have already been written. That works
			// only because those characters still sit in the 8192-character buffer and the
			// response has not been committed.
			response.addHeader("Pragma", "no-cache");
			response.addHeader("Cache-Control", "no-cache");
			response.addHeader("Expires", "1");
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			// The last argument, false, includes /include4VertTabs.jsp without flushing the buffer
			// first, so the response stays uncommitted and its output lands in order within the
			// same stream.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
			out.write("\r\n");
			//  nested:root
			org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_name_0 = (org.apache.struts.taglib.nested.NestedRootTag) this._jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			_jspx_th_nested_root_name_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_name_0.setParent(null);
			// With the root set here and property reminder below, a later path enable inside
			// logoutReminder resolves to EditBackupSetBean.reminder.logoutReminder.enable.
			_jspx_th_nested_root_name_0.setName("EditBackupSetBean");
			int _jspx_eval_nested_root_name_0 = _jspx_th_nested_root_name_0.doStartTag();
			// SKIP_BODY means none of the tab content is written. Only EVAL_BODY_INCLUDE writes
			// straight to the current writer. Any other result pushes a body buffer, and out is
			// pointed at that buffer until popBody below.
			if (_jspx_eval_nested_root_name_0 != Tag.SKIP_BODY) {
				if (_jspx_eval_nested_root_name_0 != BodyTag.EVAL_BODY_INCLUDE) {
					out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_name_0);
				}
				// Runs the body once for each time doAfterBody asks for another pass with
				// EVAL_BODY_AGAIN; any other answer ends the loop.
				do {
					out.write("\r\n");
					//  nested:property
					org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) this._jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
					_jspx_th_nested_property_property_0.setPageContext(_jspx_page_context);
					_jspx_th_nested_property_property_0.setParent(_jspx_th_nested_root_name_0);
					// Moves the nesting level down to the reminder property, so the enableRead
					// test and both reminder sections resolve beneath it.
					_jspx_th_nested_property_property_0.setProperty("reminder");
					int _jspx_eval_nested_property_property_0 = _jspx_th_nested_property_property_0.doStartTag();
					if (_jspx_eval_nested_property_property_0 != Tag.SKIP_BODY) {
						if (_jspx_eval_nested_property_property_0 != BodyTag.EVAL_BODY_INCLUDE) {
							out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_property_0);
						}
						do {
							out.write("\r\n");
							// Opens the tab wrapper. It is closed after the enableRead block, so
							// the wrapper is written even when that block is skipped.
							out.write("<div class=\"cbs-tab-body\">\r\n");
							out.write("\t");
							//  nested:equal
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_value_property_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this._jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_value_property_0.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_value_property_0.setParent(_jspx_th_nested_property_property_0);
							// The whole reminder content depends on reminder.enableRead matching
							// the string "true". For any other value, such as "false", only the
							// empty cbs-tab-body div is written.
							_jspx_th_nested_equal_value_property_0.setProperty("enableRead");
							_jspx_th_nested_equal_value_property_0.setValue("true");
							int _jspx_eval_nested_equal_value_property_0 = _jspx_th_nested_equal_value_property_0.doStartTag();
							// A conditional tag either includes its body or skips it, so there is
							// no buffered branch or popBody here.
							if (_jspx_eval_nested_equal_value_property_0 != Tag.SKIP_BODY) {
								do {
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
									// Defines validateReminder in the page, and it returns true
									// every time.
									out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateReminder() {\r\n\treturn true;\r\n}\r\n</script>\r\n");
									out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
									out.write('\r');
									out.write('\n');
									//  nested:property
									org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_property_1 = (org.apache.struts.taglib.nested.NestedPropertyTag) this._jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
									_jspx_th_nested_property_property_1.setPageContext(_jspx_page_context);
									_jspx_th_nested_property_property_1.setParent(_jspx_th_nested_equal_value_property_0);
									// Moves the nesting level to reminder.logoutReminder for the
									// logout section; the helpers given this tag as parent resolve
									// enable and computerName.* under it.
									_jspx_th_nested_property_property_1.setProperty("logoutReminder");
									int _jspx_eval_nested_property_property_1 = _jspx_th_nested_property_property_1.doStartTag();
									if (_jspx_eval_nested_property_property_1 != Tag.SKIP_BODY) {
										if (_jspx_eval_nested_property_property_1 != BodyTag.EVAL_BODY_INCLUDE) {
											out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_property_1);
										}
										// Body of the logout section: a script block, the header
										// row with its toggle, and the collapsible settings
										// container.
										do {
											//  script
											out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\tsetVisible('#logoutComputerNameDiv', ");
											// A true result means a tag asked to skip the rest of
											// the page, so the method stops here without writing
											// anything more.
											if (_jspx_meth_nested_write_0(_jspx_th_nested_property_property_1, _jspx_page_context))
												return;
											out.write(");\r\n\t");
											// Adds a script line disabling the computer-name input
											// whenever computerName.enable is not "true". That
											// line lands inside the document-ready handler opened
											// just above.
											if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_property_property_1, _jspx_page_context))
												return;
											// Opens setEnableLogoutReminder, the checkbox's
											// onclick handler. It shows or hides #logoutReminder
											// and, when enabling, prefills the computer-name
											// field.
											out.write("\r\n});\r\n\r\nfunction setEnableLogoutReminder(value) {\r\n\tsetVisible('#logoutReminder', value);\r\n\tif (value) {\r\n\t\t");
											out.write("\r\n\t\t");
											out.write("\r\n\t\t");
											// getRequestURI reports the URI the client asked for.
											// When that starts with the editReminder.jsp path, the
											// script sets the field to '*'; on every other URI it
											// uses the bean's general.computerName.
											if (request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/reminder/editReminder.jsp")) {
												//  script
												out.write("\r\n\t\t\t$('#logoutComputerName').val('*');\r\n\t\t");
											} else {
												//  script
												out.write("\r\n\t\t\t$('#logoutComputerName').val('");
												// The bean value is written between single quotes in
												// the script, so what appears in the browser is
												// exactly the text this tag prints.
												if (_jspx_meth_nested_write_1(_jspx_th_nested_property_property_1, _jspx_page_context))
													return;
												out.write("');\r\n\t\t");
											}
											out.write("\r\n\t\t");
											// Finishes the function: switching the reminder off
											// clears #logoutComputerName. The header row then
											// opens, with the title in the first table cell.
											out.write("\r\n\t} else {\r\n\t\t$('#logoutComputerName').val('');\r\n\t}\r\n}\r\n</script>\r\n<div class=\"cbs-main_container\">\r\n\t<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t\t<div style=\"display: table-row;\">\r\n\t\t\t<div style=\"display: table-cell; width:100%; vertical-align:middle;\">\r\n\t\t\t\t");
											// Writes the localized section title for key
											// jsp.obs.access.user.backupSets.reminder.LogoutReminder.
											if (_jspx_meth_bean_message_0(_jspx_th_nested_property_property_1, _jspx_page_context))
												return;
											out.write("\r\n\t\t\t</div>\r\n\t\t\t<div style=\"display: table-cell; text-align:right;\">\r\n\t\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t\t\t\t");
											//  checkbox tag
											CheckboxTag _jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_0 = (CheckboxTag) this._jspx_tagPool_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_nobody.get(CheckboxTag.class);
											_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_0.setPageContext(_jspx_page_context);
											_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_0.setParent(_jspx_th_nested_property_property_1);
											_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_0.setProperty("enable");
											_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_0.setValue("true");
											_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_0.setOnclick("setEnableLogoutReminder(this.checked);");
											_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_0.setStyleId("logoutReminderEnable");
											// The checkbox handler receives the write name taken
											// from PrivilegeConstant$Privilege.ReminderSettings.
											_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_0.setWritePrivileges(
													com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ReminderSettings.getWriteName());
											// The handler is used without a body, so the
											// doStartTag result is ignored and doEndTag decides
											// whether the page goes on.
											_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_0.doStartTag();
											if (_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_0.doEndTag() == Tag.SKIP_PAGE)
												return;
											// Returned to its pool only on the normal path; after
											// a SKIP_PAGE return above, the handler is not handed
											// back.
											this._jspx_tagPool_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_nobody.reuse(_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_0);
											// The opening tag of #logoutReminder is left without
											// its closing ">" so that the next helper can insert a
											// style attribute before it is closed.
											out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n\t<div id=\"logoutReminder\"");
											// If logoutReminder.enable is not "true", the section
											// starts with style="display:none"; the checkbox
											// script can show it later.
											if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_property_property_1, _jspx_page_context))
												return;
											out.write(">\r\n\t\t<div class=\"cbs-break\"");
											// The break line inside the section is hidden under
											// the same enable test, so it matches the container
											// when the page first loads.
											if (_jspx_meth_nested_notEqual_2(_jspx_th_nested_property_property_1, _jspx_page_context))
												return;
											out.write("></div>\r\n\t\t<div id=\"logoutComputerNameDiv\"");
											// The computer-name block is hidden by the same enable
											// test at load. The ready script then sets its
											// visibility from computerName.show.
											if (_jspx_meth_nested_notEqual_3(_jspx_th_nested_property_property_1, _jspx_page_context))
												return;
											out.write(">\r\n\t\t\t");
											if (_jspx_meth_bean_message_1(_jspx_th_nested_property_property_1, _jspx_page_context))
												return;
											out.write("<br>\r\n\t\t\t");
											// Renders the text input with id logoutComputerName,
											// which the disable line and setEnableLogoutReminder
											// select with jQuery.
											if (_jspx_meth_nested_priv_text_0(_jspx_th_nested_property_property_1, _jspx_page_context))
												return;
											out.write("\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
											// Returning anything other than EVAL_BODY_AGAIN ends
											// the logout section after this single pass.
											int evalDoAfterBody = _jspx_th_nested_property_property_1.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
												break;
										} while (true);
										// Pops only when a body buffer was pushed above, so out
										// again points to the enclosing writer before more text is
										// written.
										if (_jspx_eval_nested_property_property_1 != BodyTag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (_jspx_th_nested_property_property_1.doEndTag() == Tag.SKIP_PAGE)
										return;
									// The same pool is used again for the offline section, right
									// after this handler goes back.
									this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_property_1);
									out.write('\r');
									out.write('\n');
									out.write('\r');
									out.write('\n');
									out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
									out.write('\r');
									out.write('\n');
									//  nested:property
									org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_property_2 = (org.apache.struts.taglib.nested.NestedPropertyTag) this._jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
									_jspx_th_nested_property_property_2.setPageContext(_jspx_page_context);
									_jspx_th_nested_property_property_2.setParent(_jspx_th_nested_equal_value_property_0);
									// Moves the nesting level to reminder.offlineBackup. The
									// section below repeats the logout layout with offline ids and
									// adds the tolerance dropdowns.
									_jspx_th_nested_property_property_2.setProperty("offlineBackup");
									int _jspx_eval_nested_property_property_2 = _jspx_th_nested_property_property_2.doStartTag();
									if (_jspx_eval_nested_property_property_2 != Tag.SKIP_BODY) {
										if (_jspx_eval_nested_property_property_2 != BodyTag.EVAL_BODY_INCLUDE) {
											out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_property_2);
										}
										do {
											//  script
											out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\tsetVisible('#offlineBackupDiv', ");
											// As in the logout section, computerName.show is
											// printed as the JavaScript argument that decides
											// whether #offlineBackupDiv is visible.
											if (_jspx_meth_nested_write_2(_jspx_th_nested_property_property_2, _jspx_page_context))
												return;
											out.write(");\r\n\t");
											// Emits the line disabling #offlineComputerName when
											// offlineBackup.computerName.enable is not "true".
											if (_jspx_meth_nested_notEqual_4(_jspx_th_nested_property_property_2, _jspx_page_context))
												return;
											out.write("\r\n});\r\n\r\nfunction setEnableOfflineBackupReminder(value) {\r\n\tsetVisible('#offlineBackup', value);\r\n\tif (value) {\r\n\t\t");
											out.write("\r\n\t\t");
											out.write("\r\n\t\t");
											// Same URI test as the logout section: it prefills '*'
											// for editReminder.jsp requests and the bean's
											// computer name otherwise.
											if (request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/reminder/editReminder.jsp")) {
												//  script
												out.write("\r\n\t\t\t$('#offlineComputerName').val('*');\r\n\t\t");
											} else {
												//  script
												out.write("\r\n\t\t\t$('#offlineComputerName').val('");
												if (_jspx_meth_nested_write_3(_jspx_th_nested_property_property_2, _jspx_page_context))
													return;
												out.write("');\r\n\t\t");
											}
											out.write("\r\n\t\t");
											// The no-argument write just before the title cell
											// adds only whitespace, and the header row that
											// follows mirrors the logout section.
											out.write("\r\n\t} else {\r\n\t\t$('#offlineComputerName').val('');\r\n\t}\r\n}\r\n</script>\r\n<div class=\"cbs-main_container\">\r\n\t<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t\t<div style=\"display: table-row;\">\r\n\t\t\t");
											out.write("\r\n\t\t\t<div style=\"display: table-cell; width:100%; vertical-align:middle;\">\r\n\t\t\t\t");
											// Localized title for key
											// jsp.obs.access.user.backupSets.reminder.OfflineBackup.
											if (_jspx_meth_bean_message_2(_jspx_th_nested_property_property_2, _jspx_page_context))
												return;
											out.write("\r\n\t\t\t</div>\r\n\t\t\t<div style=\"display: table-cell; text-align:right;\">\r\n\t\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t\t\t\t");
											//  checkbox tag
											CheckboxTag _jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_1 = (CheckboxTag) this._jspx_tagPool_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_nobody.get(CheckboxTag.class);
											_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_1.setPageContext(_jspx_page_context);
											_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_1.setParent(_jspx_th_nested_property_property_2);
											_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_1.setProperty("enable");
											_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_1.setValue("true");
											_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_1.setOnclick("setEnableOfflineBackupReminder(this.checked);");
											_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_1.setStyleId("offlineBackupReminderEnable");
											_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_1.setWritePrivileges(
													com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ReminderSettings.getWriteName());
											_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_1.doStartTag();
											// Stops the page if the checkbox's end tag returns
											// SKIP_PAGE; otherwise the handler goes back to the
											// pool on the next line.
											if (_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_1.doEndTag() == Tag.SKIP_PAGE)
												return;
											this._jspx_tagPool_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_nobody.reuse(_jspx_th_nested_priv_checkbox_writePrivileges_styleId_property_onclick_value_1);
											// Opens #offlineBackup, the container that
											// setEnableOfflineBackupReminder shows and hides, with
											// its ">" left off so a style can be added.
											out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n\t<div id=\"offlineBackup\"");
											// Hides the offline container at load unless
											// offlineBackup.enable is "true".
											if (_jspx_meth_nested_notEqual_5(_jspx_th_nested_property_property_2, _jspx_page_context))
												return;
											out.write(">\r\n\t\t<div class=\"cbs-break\"");
											if (_jspx_meth_nested_notEqual_6(_jspx_th_nested_property_property_2, _jspx_page_context))
												return;
											// The tolerance block has no visibility test of its
											// own, so it shows whenever its enclosing
											// #offlineBackup container does.
											out.write("></div>\r\n\t\t<div id=\"tolerancePeriodDiv\">\r\n\t\t\t");
											if (_jspx_meth_bean_message_3(_jspx_th_nested_property_property_2, _jspx_page_context))
												return;
											out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
											// Day dropdown inside a cbs-dropdown wrapper, followed
											// by a days label and an hour dropdown with an hour
											// label.
											if (_jspx_meth_nested_priv_select_0(_jspx_th_nested_property_property_2, _jspx_page_context))
												return;
											out.write("</div>\r\n\t\t\t");
											if (_jspx_meth_bean_message_4(_jspx_th_nested_property_property_2, _jspx_page_context))
												return;
											out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_priv_select_1(_jspx_th_nested_property_property_2, _jspx_page_context))
												return;
											out.write("</div>\r\n\t\t\t");
											if (_jspx_meth_bean_message_5(_jspx_th_nested_property_property_2, _jspx_page_context))
												return;
											// #offlineBackupDiv holds the offline computer-name
											// field; its visibility comes from the enable test
											// here and then from computerName.show in the ready
											// script.
											out.write("<br>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<div id=\"offlineBackupDiv\"");
											if (_jspx_meth_nested_notEqual_7(_jspx_th_nested_property_property_2, _jspx_page_context))
												return;
											out.write(">\r\n\t\t\t");
											if (_jspx_meth_bean_message_6(_jspx_th_nested_property_property_2, _jspx_page_context))
												return;
											out.write("<br>\r\n\t\t\t");
											// Renders the input with id offlineComputerName, which
											// the disable line and setEnableOfflineBackupReminder
											// both target.
											if (_jspx_meth_nested_priv_text_1(_jspx_th_nested_property_property_2, _jspx_page_context))
												return;
											out.write("\r\n\t\t</div> \r\n\t</div>\r\n</div>\r\n");
											int evalDoAfterBody = _jspx_th_nested_property_property_2.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
												break;
										} while (true);
										if (_jspx_eval_nested_property_property_2 != BodyTag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (_jspx_th_nested_property_property_2.doEndTag() == Tag.SKIP_PAGE)
										return;
									this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_property_2);
									out.write('\r');
									out.write('\n');
									out.write('\r');
									out.write('\n');
									out.write('\r');
									out.write('\n');
									out.write('\t');
									// Ends the enableRead block. Both sections have been written
									// at most once per pass of the equal tag.
									int evalDoAfterBody = _jspx_th_nested_equal_value_property_0.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							// Checked even when enableRead did not match, since doEndTag runs
							// whether or not the body was included.
							if (_jspx_th_nested_equal_value_property_0.doEndTag() == Tag.SKIP_PAGE)
								return;
							this._jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_value_property_0);
							out.write("\r\n");
							// Closes the cbs-tab-body wrapper opened before the enableRead test.
							out.write("</div>\r\n");
							int evalDoAfterBody = _jspx_th_nested_property_property_0.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						if (_jspx_eval_nested_property_property_0 != BodyTag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_nested_property_property_0.doEndTag() == Tag.SKIP_PAGE)
						return;
					this._jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_property_0);
					out.write("\r\n");
					// After the reminder property tag closes, the root body ends and the root tag
					// decides whether to loop.
					int evalDoAfterBody = _jspx_th_nested_root_name_0.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				// Restores the page writer if the root tag had pushed a body buffer, so out is the
				// top-level writer again before doEndTag.
				if (_jspx_eval_nested_root_name_0 != BodyTag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			if (_jspx_th_nested_root_name_0.doEndTag() == Tag.SKIP_PAGE)
				return;
			// Last step on the normal path; the root handler goes back to its pool after its end
			// tag let the page continue.
			this._jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_name_0);
		} catch (final Throwable t) {
			// A SkipPageException is a request to stop quietly: it is swallowed, and only the
			// finally block runs.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// A buffer size of zero means the writer is unbuffered, so there is nothing to
				// flush or clear.
				if (out != null && out.getBufferSize() != 0) {
					try {
						// Once headers are sent the partial page cannot be withdrawn, so the rest
						// is flushed. Otherwise the buffer is cleared so error output does not
						// follow half a tab.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (IOException e) {}
				}
				// With a page context, the container's page-exception handling takes over. Without
				// one, because setup itself failed, the throwable is wrapped in a
				// ServletException.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including the early returns after SKIP_PAGE and the OPTIONS and
			// 405 returns, which happen before the try block.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Prints logoutReminder.computerName.show in place, as the visibility argument of the ready
	 * script. It returns true only when the tag ends the page; otherwise it hands the handler back
	 * and returns false so the caller goes on.
	 */
	private boolean _jspx_meth_nested_write_0(final JspTag _jspx_th_nested_property_property_1, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_property_name_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) this._jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_write_property_name_0.setPageContext(_jspx_page_context);
		// The parent arrives typed as JspTag and is cast to Tag; this parent link is how the
		// nested tag finds the logoutReminder level.
		_jspx_th_nested_write_property_name_0.setParent((Tag) _jspx_th_nested_property_property_1);
		_jspx_th_nested_write_property_name_0.setProperty("computerName.show");
		_jspx_th_nested_write_property_name_0.doStartTag();
		// The caller passes a true result straight up as an immediate return from _jspService.
		if (_jspx_th_nested_write_property_name_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_property_name_0);
		return false;
	}

	/**
	 * Writes the script line disabling #logoutComputerName when computerName.enable is not "true".
	 * Output goes through getOut, the current writer, which is the pushed body buffer when an
	 * enclosing tag buffered its body.
	 */
	private boolean _jspx_meth_nested_notEqual_0(final JspTag _jspx_th_nested_property_property_1, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_value_property_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_value_property_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_value_property_0.setParent((Tag) _jspx_th_nested_property_property_1);
		// Compared as a string with "true". For example, a value of false prints as "false", which
		// differs, so the disable line is written.
		_jspx_th_nested_notEqual_value_property_0.setProperty("computerName.enable");
		_jspx_th_nested_notEqual_value_property_0.setValue("true");
		int _jspx_eval_nested_notEqual_value_property_0 = _jspx_th_nested_notEqual_value_property_0.doStartTag();
		// No buffered branch: a notEqual tag either includes its body directly or skips it.
		if (_jspx_eval_nested_notEqual_value_property_0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t$(\"#logoutComputerName\").attr('disabled', true);\r\n");
				out.write("\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_value_property_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_value_property_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// The handler goes back to the shared notEqual pool only after doEndTag allowed the page
		// to continue.
		this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_value_property_0);
		return false;
	}

	/**
	 * Unlike write_0, this tag sets the bean name EditBackupSetBean together with the property
	 * general.computerName. Its output is placed between the single quotes of the
	 * $('#logoutComputerName').val(...) call.
	 */
	private boolean _jspx_meth_nested_write_1(final JspTag _jspx_th_nested_property_property_1, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_property_name_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) this._jspx_tagPool_nested_write_property_name_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_write_property_name_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_property_name_1.setParent((Tag) _jspx_th_nested_property_property_1);
		// The name and property pair is why this handler comes from the name_nobody pool rather
		// than the property-only write pool.
		_jspx_th_nested_write_property_name_1.setName("EditBackupSetBean");
		_jspx_th_nested_write_property_name_1.setProperty("general.computerName");
		_jspx_th_nested_write_property_name_1.doStartTag();
		if (_jspx_th_nested_write_property_name_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_nested_write_property_name_nobody.reuse(_jspx_th_nested_write_property_name_1);
		return false;
	}

	/**
	 * Writes the localized logout-section title from the message resources for key
	 * jsp.obs.access.user.backupSets.reminder.LogoutReminder.
	 */
	private boolean _jspx_meth_bean_message_0(final JspTag _jspx_th_nested_property_property_1, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_key_0 = (org.apache.struts.taglib.bean.MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_key_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_key_0.setParent((Tag) _jspx_th_nested_property_property_1);
		_jspx_th_bean_message_key_0.setKey("jsp.obs.access.user.backupSets.reminder.LogoutReminder");
		_jspx_th_bean_message_key_0.doStartTag();
		if (_jspx_th_bean_message_key_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_key_0);
		return false;
	}

	/**
	 * Adds style="display:none" to the #logoutReminder opening tag when logoutReminder.enable is
	 * not "true". The leading space keeps it apart from the id attribute written before it.
	 */
	private boolean _jspx_meth_nested_notEqual_1(final JspTag _jspx_th_nested_property_property_1, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_value_property_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_value_property_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_value_property_1.setParent((Tag) _jspx_th_nested_property_property_1);
		_jspx_th_nested_notEqual_value_property_1.setProperty("enable");
		_jspx_th_nested_notEqual_value_property_1.setValue("true");
		int _jspx_eval_nested_notEqual_value_property_1 = _jspx_th_nested_notEqual_value_property_1.doStartTag();
		if (_jspx_eval_nested_notEqual_value_property_1 != Tag.SKIP_BODY) {
			do {
				// Written once per pass while the tag body runs; a second pass would only happen
				// if doAfterBody returned EVAL_BODY_AGAIN.
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_notEqual_value_property_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_value_property_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_value_property_1);
		return false;
	}

	/**
	 * Same enable test as notEqual_1, applied to the cbs-break div so the separator hides together
	 * with the section.
	 */
	private boolean _jspx_meth_nested_notEqual_2(final JspTag _jspx_th_nested_property_property_1, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_value_property_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_value_property_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_value_property_2.setParent((Tag) _jspx_th_nested_property_property_1);
		_jspx_th_nested_notEqual_value_property_2.setProperty("enable");
		_jspx_th_nested_notEqual_value_property_2.setValue("true");
		int _jspx_eval_nested_notEqual_value_property_2 = _jspx_th_nested_notEqual_value_property_2.doStartTag();
		if (_jspx_eval_nested_notEqual_value_property_2 != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_notEqual_value_property_2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_value_property_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_value_property_2);
		return false;
	}

	/**
	 * Same enable test again, applied to #logoutComputerNameDiv, so the computer-name block starts
	 * hidden whenever the section is off.
	 */
	private boolean _jspx_meth_nested_notEqual_3(final JspTag _jspx_th_nested_property_property_1, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_value_property_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_value_property_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_value_property_3.setParent((Tag) _jspx_th_nested_property_property_1);
		_jspx_th_nested_notEqual_value_property_3.setProperty("enable");
		_jspx_th_nested_notEqual_value_property_3.setValue("true");
		int _jspx_eval_nested_notEqual_value_property_3 = _jspx_th_nested_notEqual_value_property_3.doStartTag();
		if (_jspx_eval_nested_notEqual_value_property_3 != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_notEqual_value_property_3.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_value_property_3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_value_property_3);
		return false;
	}

	/**
	 * Label shown above the logout computer-name input, using key
	 * jsp.obs.access.user.backupSets.reminder.ComputerName.
	 */
	private boolean _jspx_meth_bean_message_1(final JspTag _jspx_th_nested_property_property_1, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_key_1 = (org.apache.struts.taglib.bean.MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_key_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_key_1.setParent((Tag) _jspx_th_nested_property_property_1);
		_jspx_th_bean_message_key_1.setKey("jsp.obs.access.user.backupSets.reminder.ComputerName");
		_jspx_th_bean_message_key_1.doStartTag();
		if (_jspx_th_bean_message_key_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_key_1);
		return false;
	}

	/**
	 * Text input bound to logoutReminder.computerName.value, 50 characters wide. Its id
	 * logoutComputerName must match the jQuery selectors written by _jspService and notEqual_0.
	 */
	private boolean _jspx_meth_nested_priv_text_0(final JspTag _jspx_th_nested_property_property_1, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:text
		TextTag _jspx_th_nested_priv_text_styleId_size_property_0 = (TextTag) this._jspx_tagPool_nested_priv_text_styleId_size_property_nobody.get(TextTag.class);
		_jspx_th_nested_priv_text_styleId_size_property_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_text_styleId_size_property_0.setParent((Tag) _jspx_th_nested_property_property_1);
		_jspx_th_nested_priv_text_styleId_size_property_0.setProperty("computerName.value");
		_jspx_th_nested_priv_text_styleId_size_property_0.setSize("50");
		// If this id changed, the disable line and setEnableLogoutReminder would no longer find
		// the field.
		_jspx_th_nested_priv_text_styleId_size_property_0.setStyleId("logoutComputerName");
		_jspx_th_nested_priv_text_styleId_size_property_0.doStartTag();
		if (_jspx_th_nested_priv_text_styleId_size_property_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_nested_priv_text_styleId_size_property_nobody.reuse(_jspx_th_nested_priv_text_styleId_size_property_0);
		return false;
	}

	/**
	 * Same as write_0 but under the offlineBackup parent: it prints
	 * offlineBackup.computerName.show as the visibility argument for #offlineBackupDiv.
	 */
	private boolean _jspx_meth_nested_write_2(final JspTag _jspx_th_nested_property_property_2, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_property_name_2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) this._jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_write_property_name_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_property_name_2.setParent((Tag) _jspx_th_nested_property_property_2);
		_jspx_th_nested_write_property_name_2.setProperty("computerName.show");
		_jspx_th_nested_write_property_name_2.doStartTag();
		if (_jspx_th_nested_write_property_name_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_property_name_2);
		return false;
	}

	/**
	 * Writes the script line disabling #offlineComputerName when offlineBackup.computerName.enable
	 * is not "true", mirroring notEqual_0 for the offline section.
	 */
	private boolean _jspx_meth_nested_notEqual_4(final JspTag _jspx_th_nested_property_property_2, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_value_property_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_value_property_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_value_property_4.setParent((Tag) _jspx_th_nested_property_property_2);
		_jspx_th_nested_notEqual_value_property_4.setProperty("computerName.enable");
		_jspx_th_nested_notEqual_value_property_4.setValue("true");
		int _jspx_eval_nested_notEqual_value_property_4 = _jspx_th_nested_notEqual_value_property_4.doStartTag();
		if (_jspx_eval_nested_notEqual_value_property_4 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t$(\"#offlineComputerName\").attr('disabled', true);\r\n");
				out.write("\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_value_property_4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_value_property_4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_value_property_4);
		return false;
	}

	/**
	 * Offline counterpart of write_1: it prints general.computerName from the named
	 * EditBackupSetBean into the $('#offlineComputerName').val(...) call.
	 */
	private boolean _jspx_meth_nested_write_3(final JspTag _jspx_th_nested_property_property_2, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_property_name_3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) this._jspx_tagPool_nested_write_property_name_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_write_property_name_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_property_name_3.setParent((Tag) _jspx_th_nested_property_property_2);
		_jspx_th_nested_write_property_name_3.setName("EditBackupSetBean");
		_jspx_th_nested_write_property_name_3.setProperty("general.computerName");
		_jspx_th_nested_write_property_name_3.doStartTag();
		if (_jspx_th_nested_write_property_name_3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_nested_write_property_name_nobody.reuse(_jspx_th_nested_write_property_name_3);
		return false;
	}

	/**
	 * Localized title for the offline section, key
	 * jsp.obs.access.user.backupSets.reminder.OfflineBackup.
	 */
	private boolean _jspx_meth_bean_message_2(final JspTag _jspx_th_nested_property_property_2, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_key_2 = (org.apache.struts.taglib.bean.MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_key_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_key_2.setParent((Tag) _jspx_th_nested_property_property_2);
		_jspx_th_bean_message_key_2.setKey("jsp.obs.access.user.backupSets.reminder.OfflineBackup");
		_jspx_th_bean_message_key_2.doStartTag();
		if (_jspx_th_bean_message_key_2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_key_2);
		return false;
	}

	/**
	 * Hides the #offlineBackup container at load when offlineBackup.enable is not "true".
	 */
	private boolean _jspx_meth_nested_notEqual_5(final JspTag _jspx_th_nested_property_property_2, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_value_property_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_value_property_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_value_property_5.setParent((Tag) _jspx_th_nested_property_property_2);
		_jspx_th_nested_notEqual_value_property_5.setProperty("enable");
		_jspx_th_nested_notEqual_value_property_5.setValue("true");
		int _jspx_eval_nested_notEqual_value_property_5 = _jspx_th_nested_notEqual_value_property_5.doStartTag();
		if (_jspx_eval_nested_notEqual_value_property_5 != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_notEqual_value_property_5.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_value_property_5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_value_property_5);
		return false;
	}

	/**
	 * Same test for the first cbs-break in the offline section; the second break, written before
	 * #offlineBackupDiv, is always written.
	 */
	private boolean _jspx_meth_nested_notEqual_6(final JspTag _jspx_th_nested_property_property_2, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_value_property_6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_value_property_6.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_value_property_6.setParent((Tag) _jspx_th_nested_property_property_2);
		_jspx_th_nested_notEqual_value_property_6.setProperty("enable");
		_jspx_th_nested_notEqual_value_property_6.setValue("true");
		int _jspx_eval_nested_notEqual_value_property_6 = _jspx_th_nested_notEqual_value_property_6.doStartTag();
		if (_jspx_eval_nested_notEqual_value_property_6 != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_notEqual_value_property_6.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_value_property_6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_value_property_6);
		return false;
	}

	/**
	 * Label shown before the tolerance dropdowns, key
	 * jsp.obs.access.user.backupSets.reminder.offlineBackup.Tolerance.
	 */
	private boolean _jspx_meth_bean_message_3(final JspTag _jspx_th_nested_property_property_2, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_key_3 = (org.apache.struts.taglib.bean.MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_key_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_key_3.setParent((Tag) _jspx_th_nested_property_property_2);
		_jspx_th_bean_message_key_3.setKey("jsp.obs.access.user.backupSets.reminder.offlineBackup.Tolerance");
		_jspx_th_bean_message_key_3.doStartTag();
		if (_jspx_th_bean_message_key_3.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_key_3);
		return false;
	}

	/**
	 * Dropdown whose options come from offlineBackup.backupIntervalDayList and whose selection is
	 * bound to offlineBackup.backupIntervalDay. Its element id is dayPeriod.
	 */
	private boolean _jspx_meth_nested_priv_select_0(final JspTag _jspx_th_nested_property_property_2, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_nested_priv_select_styleId_property_optionsProperty_0 = (SelectTag) this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_nobody.get(SelectTag.class);
		_jspx_th_nested_priv_select_styleId_property_optionsProperty_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_styleId_property_optionsProperty_0.setParent((Tag) _jspx_th_nested_property_property_2);
		_jspx_th_nested_priv_select_styleId_property_optionsProperty_0.setOptionsProperty("backupIntervalDayList");
		_jspx_th_nested_priv_select_styleId_property_optionsProperty_0.setProperty("backupIntervalDay");
		_jspx_th_nested_priv_select_styleId_property_optionsProperty_0.setStyleId("dayPeriod");
		_jspx_th_nested_priv_select_styleId_property_optionsProperty_0.doStartTag();
		if (_jspx_th_nested_priv_select_styleId_property_optionsProperty_0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_nobody.reuse(_jspx_th_nested_priv_select_styleId_property_optionsProperty_0);
		return false;
	}

	/**
	 * Unit label after the day dropdown, key
	 * jsp.obs.access.user.backupSets.reminder.offlineBackup.Days.
	 */
	private boolean _jspx_meth_bean_message_4(final JspTag _jspx_th_nested_property_property_2, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_key_4 = (org.apache.struts.taglib.bean.MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_key_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_key_4.setParent((Tag) _jspx_th_nested_property_property_2);
		_jspx_th_bean_message_key_4.setKey("jsp.obs.access.user.backupSets.reminder.offlineBackup.Days");
		_jspx_th_bean_message_key_4.doStartTag();
		if (_jspx_th_bean_message_key_4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_key_4);
		return false;
	}

	/**
	 * Hour counterpart of select_0: options from backupIntervalHourList, selection bound to
	 * backupIntervalHour, and element id hrPeriod.
	 */
	private boolean _jspx_meth_nested_priv_select_1(final JspTag _jspx_th_nested_property_property_2, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:select
		SelectTag _jspx_th_nested_priv_select_styleId_property_optionsProperty_1 = (SelectTag) this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_nobody.get(SelectTag.class);
		_jspx_th_nested_priv_select_styleId_property_optionsProperty_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_styleId_property_optionsProperty_1.setParent((Tag) _jspx_th_nested_property_property_2);
		_jspx_th_nested_priv_select_styleId_property_optionsProperty_1.setOptionsProperty("backupIntervalHourList");
		_jspx_th_nested_priv_select_styleId_property_optionsProperty_1.setProperty("backupIntervalHour");
		_jspx_th_nested_priv_select_styleId_property_optionsProperty_1.setStyleId("hrPeriod");
		_jspx_th_nested_priv_select_styleId_property_optionsProperty_1.doStartTag();
		if (_jspx_th_nested_priv_select_styleId_property_optionsProperty_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_nobody.reuse(_jspx_th_nested_priv_select_styleId_property_optionsProperty_1);
		return false;
	}

	/**
	 * Unit label after the hour dropdown, key
	 * jsp.obs.access.user.backupSets.reminder.offlineBackup.Hour, followed by a line break.
	 */
	private boolean _jspx_meth_bean_message_5(final JspTag _jspx_th_nested_property_property_2, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_key_5 = (org.apache.struts.taglib.bean.MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_key_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_key_5.setParent((Tag) _jspx_th_nested_property_property_2);
		_jspx_th_bean_message_key_5.setKey("jsp.obs.access.user.backupSets.reminder.offlineBackup.Hour");
		_jspx_th_bean_message_key_5.doStartTag();
		if (_jspx_th_bean_message_key_5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_key_5);
		return false;
	}

	/**
	 * Hides #offlineBackupDiv at load when offlineBackup.enable is not "true"; the ready script
	 * then applies computerName.show.
	 */
	private boolean _jspx_meth_nested_notEqual_7(final JspTag _jspx_th_nested_property_property_2, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_value_property_7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_value_property_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_value_property_7.setParent((Tag) _jspx_th_nested_property_property_2);
		_jspx_th_nested_notEqual_value_property_7.setProperty("enable");
		_jspx_th_nested_notEqual_value_property_7.setValue("true");
		int _jspx_eval_nested_notEqual_value_property_7 = _jspx_th_nested_notEqual_value_property_7.doStartTag();
		if (_jspx_eval_nested_notEqual_value_property_7 != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_notEqual_value_property_7.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_value_property_7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_value_property_7);
		return false;
	}

	/**
	 * Reuses the ComputerName message key from bean_message_1, so both sections show the same
	 * label.
	 */
	private boolean _jspx_meth_bean_message_6(final JspTag _jspx_th_nested_property_property_2, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_key_6 = (org.apache.struts.taglib.bean.MessageTag) this._jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_key_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_key_6.setParent((Tag) _jspx_th_nested_property_property_2);
		_jspx_th_bean_message_key_6.setKey("jsp.obs.access.user.backupSets.reminder.ComputerName");
		_jspx_th_bean_message_key_6.doStartTag();
		if (_jspx_th_bean_message_key_6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_key_6);
		return false;
	}

	/**
	 * Text input bound to offlineBackup.computerName.value, 50 characters wide. Its id
	 * offlineComputerName is the one the offline scripts select.
	 */
	private boolean _jspx_meth_nested_priv_text_1(final JspTag _jspx_th_nested_property_property_2, final PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		//  nested-priv:text
		TextTag _jspx_th_nested_priv_text_styleId_size_property_1 = (TextTag) this._jspx_tagPool_nested_priv_text_styleId_size_property_nobody.get(TextTag.class);
		_jspx_th_nested_priv_text_styleId_size_property_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_text_styleId_size_property_1.setParent((Tag) _jspx_th_nested_property_property_2);
		_jspx_th_nested_priv_text_styleId_size_property_1.setProperty("computerName.value");
		_jspx_th_nested_priv_text_styleId_size_property_1.setSize("50");
		_jspx_th_nested_priv_text_styleId_size_property_1.setStyleId("offlineComputerName");
		_jspx_th_nested_priv_text_styleId_size_property_1.doStartTag();
		if (_jspx_th_nested_priv_text_styleId_size_property_1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		this._jspx_tagPool_nested_priv_text_styleId_size_property_nobody.reuse(_jspx_th_nested_priv_text_styleId_size_property_1);
		return false;
	}
}
