/*
 * Renders the backup-set reminder settings as an HTML fragment with two panels, first for the
 * "logoutReminder" property and then for the "offlineBackup" property of the current nested bean.
 * _jspService writes inline script and markup in order and hands each embedded tag to a private
 * _jspx_meth_ helper. Each helper borrows a handler from a pool, parents it to the enclosing
 * nested:property tag so relative properties resolve under that panel's bean, runs it, and returns
 * true only when the tag ends with SKIP_PAGE, which makes the caller return at once. The pools are
 * created in _jspInit and released in _jspDestroy, so init must run before any request is served.
 * notEqual tags emit hidden styles or disabled inputs when a property is not "true", and the
 * emitted script functions show or hide the panels when a switch is clicked.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.reminder;

import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;

/**
 * A final servlet whose per-request entry point is _jspService. The three Jasper interfaces expose
 * the dependency map and import sets held in the static fields below; the suppressed warnings
 * cover the raw pooled-handler casts.
 */
@SuppressWarnings({
	"rawtypes",
	"unchecked"
})
public final class reminder_jsp extends org.apache.jasper.runtime.HttpJspBase
	implements org.apache.jasper.runtime.JspSourceDependent,
	org.apache.jasper.runtime.JspSourceDirectives,
	org.apache.jasper.runtime.JspSourceImports
{

	// Shared by all instances; it supplies the PageContext for each request and the
	// JspApplicationContext used for the expression factory.
	private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

	// Maps the two page paths this output depends on to a Long each, and is returned as-is by
	// getDependants. It is not final but is only assigned in the static block.
	private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

	// Package imports reported through getPackageImports; LinkedHashSet keeps the insertion order
	// of the three entries.
	private static final java.util.Set<java.lang.String> _jspx_imports_packages;

	// Class imports reported through getClassImports; it holds the single PrivilegeConstant name.
	private static final java.util.Set<java.lang.String> _jspx_imports_classes;

	static {
		// Initial capacity 2 matches the two entries put just after it.
		_jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
		_jspx_dependants.put("/obs-access/user/backupSet/reminder/logoutReminder.jsp", Long.valueOf(1584666045552L));
		_jspx_dependants.put("/obs-access/user/backupSet/reminder/offlineBackup.jsp", Long.valueOf(1644488920214L));
		// Capacity hint of 4 leaves room for the three packages added below.
		_jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(4);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(2);
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
	}

	// One pool per tag class and attribute set: handlers in the same pool always receive the same
	// setters, so a reused handler has every attribute overwritten before it runs. The two
	// nested:write pools are kept apart because one also sets name; the two checkbox tags share
	// one pool, as do all eight notEqual and all seven bean:message tags.
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fproperty_005fproperty_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fwrite_005fproperty_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fwrite_005fname_005fproperty_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fmessage_005fkey_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005ftext_005fstyleId_005fsize_005fproperty_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_nobody;

	// Both fields are volatile so the double-checked lazy initialisation below publishes a fully
	// built object to other threads.
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	// Returns the shared static map itself, not a copy.
	public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
		return _jspx_dependants;
	}

	public java.util.Set<java.lang.String> getPackageImports() {
		return _jspx_imports_packages;
	}

	public java.util.Set<java.lang.String> getClassImports() {
		return _jspx_imports_classes;
	}

	// Always false, so an EL identifier that cannot be resolved does not raise an error for this
	// page.
	public boolean getErrorOnELNotFound() {
		return false;
	}

	// Double-checked locking: the unsynchronised null test keeps the common path lock-free, and
	// the second test inside the lock stops two threads that both saw null from each creating a
	// factory.
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					// Needs getServletConfig(), so it only works after the servlet has been
					// initialised.
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	// Same lazy, lock-guarded pattern as the expression factory, holding the instance manager
	// built from the servlet config.
	public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
		if (_jsp_instancemanager == null) {
			synchronized (this) {
				if (_jsp_instancemanager == null) {
					_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	// Must run before _jspService, because every tag step there and in the helpers dereferences
	// these pools; a null pool would throw NullPointerException on get. Each pool is configured
	// from this servlet's config.
	public void _jspInit() {
		_jspx_tagPool_nested_005fproperty_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_005fwrite_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_005fwrite_005fname_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_005fmessage_005fkey_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_002dpriv_005ftext_005fstyleId_005fsize_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	// Releases the handlers held by each pool once the servlet is taken out of service; no request
	// may use the pools after this.
	public void _jspDestroy() {
		_jspx_tagPool_nested_005fproperty_005fproperty_nobody.release();
		_jspx_tagPool_nested_005fwrite_005fproperty_nobody.release();
		_jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.release();
		_jspx_tagPool_nested_005fwrite_005fname_005fproperty_nobody.release();
		_jspx_tagPool_bean_005fmessage_005fkey_nobody.release();
		_jspx_tagPool_nested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.release();
		_jspx_tagPool_nested_002dpriv_005ftext_005fstyleId_005fsize_005fproperty_nobody.release();
		_jspx_tagPool_nested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_nobody.release();
	}

	// Handles one request by writing both panels into the page writer. Any Throwable is routed to
	// the page's error handling, and the page context is released in every case.
	public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
		throws java.io.IOException, jakarta.servlet.ServletException {

		// The method check is skipped for error dispatches, so this page can still render as part
		// of error handling whatever the original method was.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// OPTIONS gets only the Allow header and an empty body; no page context is created.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, for example PUT or DELETE, gets the same Allow header plus a 405
			// error.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		jakarta.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;


		try {
			// Set before the page context and writer are obtained, so the writer encodes output as
			// UTF-8.
			response.setContentType("text/html; charset=utf-8");

			// Creates a PageContext object on demand.
			pageContext = _jspxFactory.getPageContext(this, request, response,
						null, true, 8192, true);
			// Kept in a variable declared outside the try so the catch and finally blocks can
			// still reach the context.
			_jspx_page_context = pageContext;

			// Access environment objects (application, config, session).
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			// The session is present because getPageContext was asked to take part in a session.
			session = pageContext.getSession();
			out = pageContext.getOut();
			// Holds the top-level writer; out may later point at a pushed body buffer, and the
			// catch block needs the real response writer.
			_jspx_out = out;

			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			// validateReminder always returns true, so any caller of it never blocks on this
			// fragment.
			out.write("\r\n<script type=\"text/javascript\">\r\n");
			out.write("function validateReminder() {\r\n\treturn true;\r\n}\r\n");
			out.write("</script>\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			//  nested:property
			org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_005fproperty_005fproperty_nobody.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
			// The page context must be set before any other property, because the tag reads it
			// during doStartTag.
			_jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
			// Null parent makes this the outermost tag; every tag inside this panel is parented to
			// it.
			_jspx_th_nested_005fproperty_005f0.setParent(null);
			// Nested tags inside resolve relative properties against this one, so "enable" below
			// means logoutReminder.enable and "computerName.show" means
			// logoutReminder.computerName.show.
			_jspx_th_nested_005fproperty_005f0.setProperty("logoutReminder");
			// The return value decides whether the body is skipped, written straight through, or
			// captured in a buffer.
			int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
			if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				// Any result other than SKIP_BODY and EVAL_BODY_INCLUDE means buffered evaluation.
				// out is swapped for a BodyContent, and the helpers write into the same buffer
				// because they call getOut() on the page context at call time.
				if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fproperty_005f0);
				}
				// The body is written once, then repeated only while doAfterBody returns
				// EVAL_BODY_AGAIN.
				do {
					out.write("\r\n<script");
					out.write(" type=\"text/javascript\">\r\n");
					// The argument to setVisible is whatever nested:write prints for
					// computerName.show. If the property prints true, the script reads
					// setVisible('#logoutComputerNameDiv', true);.
					out.write("$(document).ready(function() {\r\n\tsetVisible('#logoutComputerNameDiv', ");
					// Each helper returns true only when its tag ended with SKIP_PAGE; returning
					// here abandons the rest of the page, and finally still releases the context.
					if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
						return;
					out.write(");\r\n\t");
					// Adds, inside the ready handler, a statement disabling the computer-name
					// field when computerName.enable is not "true".
					if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
						return;
					out.write("\r\n});\r\n");
					// Emits setEnableLogoutReminder, which shows or hides the panel and fills or
					// clears the computer-name field. It is wired to the checkbox onclick below.
					out.write("\r\nfunction setEnableLogoutReminder(value) {\r\n\tsetVisible('#logoutReminder', value);\r\n\tif (value) {\r\n\t\t");
					out.write("\r\n\t\t");
					out.write("\r\n\t\t");
 // Server-side choice made per request by URI prefix. A request to
 // /cbs/obs-policy/backupUser/values/reminder/editReminder.jsp gets script that sets the field to
 // the literal '*'. Any other URI gets script that sets it to the computer name written from
 // EditBackupSetBean.
 if (request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/reminder/editReminder.jsp")) { 
					out.write("\r\n\t\t\t$(\'#logoutComputerName\').val(\'*\');\r\n\t\t");
 } else {
					out.write("\r\n\t\t\t$(\'#logoutComputerName\').val(\'");
					// Prints general.computerName inside the single-quoted script string, so the
					// browser receives something like $('#logoutComputerName').val('PC01');.
					if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
						return;
					out.write("\');\r\n\t\t");
 } 
					out.write("\r\n\t\t");
					// When the switch is turned off, the script empties the computer-name field.
					out.write("\r\n\t} else {\r\n\t\t$(\'#logoutComputerName\').val(\'\');\r\n\t}\r\n}\r\n");
					out.write("</script>\r\n");
					out.write("<div class=\"cbs-main_container\">\r\n\t<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t\t<div style=\"display: table-row;\">\r\n\t\t\t<div style=\"display: table-cell; width:100%; vertical-align:middle;\">\r\n\t\t\t\t");
					// Prints the localised title text for the logout reminder section.
					if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
						return;
					out.write("\r\n\t\t\t</div>\r\n\t\t\t<div style=\"display: table-cell; text-align:right;\">\r\n\t\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t\t\t\t");
					//  nested-priv:checkbox
					com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
					// Setup order is page context, then parent, then attributes, then doStartTag;
					// the parent link makes "enable" resolve under logoutReminder.
					_jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
					_jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
					_jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("enable");
					_jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
					// The browser passes the box's checked state, so clicking it on calls
					// setEnableLogoutReminder(true).
					_jspx_th_nested_002dpriv_005fcheckbox_005f0.setOnclick("setEnableLogoutReminder(this.checked);");
					// The element id logoutReminderEnable, distinct from the panel div id
					// logoutReminder that setVisible targets.
					_jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("logoutReminderEnable");
					// Passes the write name of the ReminderSettings privilege constant to the
					// tag's writePrivileges attribute.
					_jspx_th_nested_002dpriv_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.ReminderSettings.getWriteName());
					_jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
					// On SKIP_PAGE the method returns without putting the handler back into its
					// pool.
					if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					// Returns the checkbox handler to its pool only after it has finished, so a
					// later checkbox tag can take it.
					_jspx_tagPool_nested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
					out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n\t<div");
					out.write(" id=\"logoutReminder\"");
					// Writes style="display:none" inside the opening div tag when enable is not
					// "true". The output becomes <div id="logoutReminder" style="display:none">,
					// so a disabled reminder starts hidden.
					if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
						return;
					out.write(">\r\n\t\t<div");
					out.write(" class=\"cbs-break\"");
					// Same enable test applied to the separator div.
					if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
						return;
					out.write("></div>\r\n\t\t<div");
					out.write(" id=\"logoutComputerNameDiv\"");
					// Same enable test for the computer-name block; the ready script above may
					// toggle it again from computerName.show.
					if (_jspx_meth_nested_005fnotEqual_005f3(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
						return;
					out.write(">\r\n\t\t\t");
					// Label text shared with the offline panel through the same message key.
					if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
						return;
					out.write("<br>\r\n\t\t\t");
					// The text input with id logoutComputerName that both emitted script functions
					// read and write.
					if (_jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
						return;
					out.write("\r\n\t\t</div>\r\n\t</div>\r\n");
					out.write("</div>\r\n");
					// Asks the tag whether to repeat the body; anything but EVAL_BODY_AGAIN ends
					// the loop.
					int evalDoAfterBody = _jspx_th_nested_005fproperty_005f0.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				// Pops the BodyContent pushed by startBufferedBody so out is the enclosing writer
				// again. The condition mirrors the push, so the push and the pop stay paired.
				if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			// doEndTag runs even when the body was skipped; SKIP_PAGE stops the page before the
			// offline panel is written.
			if (_jspx_th_nested_005fproperty_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			// The property handler goes back to its pool only on normal completion, and the second
			// panel borrows from the same pool.
			_jspx_tagPool_nested_005fproperty_005fproperty_nobody.reuse(_jspx_th_nested_005fproperty_005f0);
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write('\r');
			out.write('\n');
			//  nested:property
			org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fproperty_005f1 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_005fproperty_005fproperty_nobody.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
			// Second panel, built with the same sequence of steps as the first but bound to
			// offlineBackup.
			_jspx_th_nested_005fproperty_005f1.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fproperty_005f1.setParent(null);
			// Relative properties inside now resolve under offlineBackup, for example
			// offlineBackup.enable and offlineBackup.computerName.show.
			_jspx_th_nested_005fproperty_005f1.setProperty("offlineBackup");
			// Start result for the offline panel, tested the same way as for the logout panel.
			int _jspx_eval_nested_005fproperty_005f1 = _jspx_th_nested_005fproperty_005f1.doStartTag();
			if (_jspx_eval_nested_005fproperty_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				if (_jspx_eval_nested_005fproperty_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					// Buffered evaluation again swaps out for a BodyContent until the matching
					// popBody.
					out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fproperty_005f1);
				}
				// Body loop for the offline panel.
				do {
					out.write("\r\n<script");
					out.write(" type=\"text/javascript\">\r\n");
					// Prints offlineBackup.computerName.show as the second argument to setVisible
					// for offlineBackupDiv.
					out.write("$(document).ready(function() {\r\n\tsetVisible('#offlineBackupDiv', ");
					if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
						return;
					out.write(");\r\n\t");
					// Disables offlineComputerName on page load when
					// offlineBackup.computerName.enable is not "true".
					if (_jspx_meth_nested_005fnotEqual_005f4(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
						return;
					out.write("\r\n});\r\n");
					// Emits setEnableOfflineBackupReminder, which toggles the offlineBackup div
					// and fills or clears its computer-name field.
					out.write("\r\nfunction setEnableOfflineBackupReminder(value) {\r\n\tsetVisible(\'#offlineBackup\', value);\r\n\tif (value) {\r\n\t\t");
					out.write("\r\n\t\t");
					out.write("\r\n\t\t");
 // Same URI-prefix test as in the logout panel, choosing between the literal '*' and the computer
 // name from EditBackupSetBean.
 if (request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/reminder/editReminder.jsp")) { 
					out.write("\r\n\t\t\t$(\'#offlineComputerName\').val(\'*\');\r\n\t\t");
 } else {
					out.write("\r\n\t\t\t$('#offlineComputerName').val('");
					// Prints general.computerName into the single-quoted script string for
					// offlineComputerName.
					if (_jspx_meth_nested_005fwrite_005f3(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
						return;
					out.write("');\r\n\t\t");
 } 
					out.write("\r\n\t\t");
					// Turning the switch off empties the offline computer-name field.
					out.write("\r\n\t} else {\r\n\t\t$('#offlineComputerName').val('');\r\n\t}\r\n}\r\n");
					out.write("</script>\r\n");
					out.write("<div class=\"cbs-main_container\">\r\n\t<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t\t<div style=\"display: table-row;\">\r\n\t\t\t");
					out.write("\r\n\t\t\t<div style=\"display: table-cell; width:100%; vertical-align:middle;\">\r\n\t\t\t\t");
					// Prints the localised title text for the offline backup section.
					if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
						return;
					out.write("\r\n\t\t\t</div>\r\n\t\t\t<div style=\"display: table-cell; text-align:right;\">\r\n\t\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t\t\t\t");
					//  nested-priv:checkbox
					com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
					_jspx_th_nested_002dpriv_005fcheckbox_005f1.setPageContext(_jspx_page_context);
					// Parenting to the offline property tag makes this checkbox's "enable" mean
					// offlineBackup.enable.
					_jspx_th_nested_002dpriv_005fcheckbox_005f1.setParent(_jspx_th_nested_005fproperty_005f1);
					_jspx_th_nested_002dpriv_005fcheckbox_005f1.setProperty("enable");
					_jspx_th_nested_002dpriv_005fcheckbox_005f1.setValue("true");
					// Clicking passes the checked state to setEnableOfflineBackupReminder.
					_jspx_th_nested_002dpriv_005fcheckbox_005f1.setOnclick("setEnableOfflineBackupReminder(this.checked);");
					_jspx_th_nested_002dpriv_005fcheckbox_005f1.setStyleId("offlineBackupReminderEnable");
					// The same ReminderSettings write name as the logout checkbox.
					_jspx_th_nested_002dpriv_005fcheckbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.ReminderSettings.getWriteName());
					_jspx_th_nested_002dpriv_005fcheckbox_005f1.doStartTag();
					// SKIP_PAGE ends the page here, and the handler is not returned to its pool.
					if (_jspx_th_nested_002dpriv_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					// Puts the checkbox handler back into the pool shared with the logout
					// checkbox.
					_jspx_tagPool_nested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f1);
					out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n\t<div");
					out.write(" id=\"offlineBackup\"");
					// Hides the offlineBackup panel at load when offlineBackup.enable is not
					// "true".
					if (_jspx_meth_nested_005fnotEqual_005f5(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
						return;
					out.write(">\r\n\t\t<div");
					out.write(" class=\"cbs-break\"");
					// Same enable test applied to the first separator inside the panel.
					if (_jspx_meth_nested_005fnotEqual_005f6(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
						return;
					// tolerancePeriodDiv gets no notEqual test, so it follows only the visibility
					// of the enclosing offlineBackup div.
					out.write("></div>\r\n\t\t<div id=\"tolerancePeriodDiv\">\r\n\t\t\t");
					if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
						return;
					out.write("<br>\r\n\t\t\t<div class=\"cbs-dropdown\">");
					// Day drop-down, with its options and selected value taken from the offline
					// bean.
					if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
						return;
					out.write("</div>\r\n\t\t\t");
					if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
						return;
					out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">");
					// Hour drop-down, with its options and selected value taken from the offline
					// bean.
					if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
						return;
					out.write("</div>\r\n\t\t\t");
					if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
						return;
					// This second separator is written with no condition.
					out.write("<br>\r\n\t\t</div>\r\n\t\t<div");
					out.write(" class=\"cbs-break\"");
					out.write("></div>\r\n\t\t<div");
					out.write(" id=\"offlineBackupDiv\"");
					// Hides offlineBackupDiv at load when enable is not "true"; the ready script
					// also toggles it from computerName.show.
					if (_jspx_meth_nested_005fnotEqual_005f7(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
						return;
					out.write(">\r\n\t\t\t");
					if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
						return;
					out.write("<br>\r\n\t\t\t");
					// The text input with id offlineComputerName that the offline script functions
					// read and write.
					if (_jspx_meth_nested_002dpriv_005ftext_005f1(_jspx_th_nested_005fproperty_005f1, _jspx_page_context))
						return;
					out.write("\r\n\t\t</div> \r\n\t</div>\r\n");
					out.write("</div>\r\n");
					// Ends or repeats the offline body according to doAfterBody.
					int evalDoAfterBody = _jspx_th_nested_005fproperty_005f1.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				// Restores the enclosing writer, paired with the startBufferedBody call above.
				if (_jspx_eval_nested_005fproperty_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			// End tag of the offline property tag; SKIP_PAGE returns before the trailing line
			// breaks are written.
			if (_jspx_th_nested_005fproperty_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			// Returns the second property handler to the pool shared with the first.
			_jspx_tagPool_nested_005fproperty_005fproperty_nobody.reuse(_jspx_th_nested_005fproperty_005f1);
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
		} catch (java.lang.Throwable t) {
			// SkipPageException means a tag deliberately stopped the page, so it skips the error
			// handling below; finally still runs.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
				// Goes back to the top-level writer, since out may still point at a pushed body
				// buffer.
				out = _jspx_out;
				// An unbuffered writer (size 0) has nothing to flush or clear.
				if (out != null && out.getBufferSize() != 0)
					try {
						// Once the response is committed, headers are already sent, so the
						// buffered text is flushed. Otherwise the buffer is cleared so error
						// output starts clean.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {}
				// With a page context, the throwable goes to its handlePageException. Without one,
				// creating the context failed, so the throwable is wrapped in a ServletException.
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Runs on success, on an early return and on failure, so the page context obtained
			// from the factory is handed back every time.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	// Prints the parent bean's computerName.show value into the script. It returns false on normal
	// completion and true on SKIP_PAGE, in which case the handler stays out of the pool.
	private boolean _jspx_meth_nested_005fwrite_005f0(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;

		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_005fwrite_005fproperty_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
		// The JspTag parameter is cast to Tag so it can serve as the parent the nested lookup
		// starts from.
		_jspx_th_nested_005fwrite_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fwrite_005f0.setProperty("computerName.show");
		_jspx_th_nested_005fwrite_005f0.doStartTag();
		if (_jspx_th_nested_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_005fwrite_005fproperty_nobody.reuse(_jspx_th_nested_005fwrite_005f0);
		return false;
	}

	// Runs its body only when the parent's computerName.enable is not "true". For example, "false"
	// writes $("#logoutComputerName").attr('disabled', true); into the ready function.
	private boolean _jspx_meth_nested_005fnotEqual_005f0(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		// Taken from the page context at call time, so it is the parent's BodyContent whenever the
		// parent buffered its body.
		JspWriter out = _jspx_page_context.getOut();

		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f0.setProperty("computerName.enable");
		_jspx_th_nested_005fnotEqual_005f0.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
		// SKIP_BODY means computerName.enable equals "true", and nothing is written.
		if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t$(\"#logoutComputerName\").attr(\'disabled\', true);\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
		return false;
	}

	// Unlike the computerName.show writers, this one sets name as well as property, naming
	// EditBackupSetBean with the property general.computerName. Its output lands inside a quoted
	// script string.
	private boolean _jspx_meth_nested_005fwrite_005f1(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;

		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_005fwrite_005fname_005fproperty_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fwrite_005f1.setName("EditBackupSetBean");
		_jspx_th_nested_005fwrite_005f1.setProperty("general.computerName");
		_jspx_th_nested_005fwrite_005f1.doStartTag();
		if (_jspx_th_nested_005fwrite_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_005fwrite_005fname_005fproperty_nobody.reuse(_jspx_th_nested_005fwrite_005f1);
		return false;
	}

	// Prints the message for key jsp.obs.access.user.backupSets.reminder.LogoutReminder, used as
	// the logout panel title.
	private boolean _jspx_meth_bean_005fmessage_005f0(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;

		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.reminder.LogoutReminder");
		_jspx_th_bean_005fmessage_005f0.doStartTag();
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}

	// When the logout bean's enable is not "true", writes style="display:none" into the
	// logoutReminder div tag. It returns false unless the tag ends with SKIP_PAGE.
	private boolean _jspx_meth_nested_005fnotEqual_005f1(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f1.setProperty("enable");
		_jspx_th_nested_005fnotEqual_005f1.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				// A leading space keeps the attribute apart from the id attribute already written.
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
		return false;
	}

	// The same enable test as notEqual_005f1, aimed at the separator div.
	private boolean _jspx_meth_nested_005fnotEqual_005f2(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f2.setProperty("enable");
		_jspx_th_nested_005fnotEqual_005f2.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f2);
		return false;
	}

	// The same enable test, aimed at the logoutComputerNameDiv opening tag.
	private boolean _jspx_meth_nested_005fnotEqual_005f3(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_005fnotEqual_005f3.setProperty("enable");
		_jspx_th_nested_005fnotEqual_005f3.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f3);
		return false;
	}

	// Prints the ComputerName message above the logout text field; the offline panel prints the
	// same key.
	private boolean _jspx_meth_bean_005fmessage_005f1(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;

		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.reminder.ComputerName");
		_jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}

	// Renders the nested-priv text input bound to computerName.value under logoutReminder, with
	// size 50 and id logoutComputerName. The script functions rely on that id.
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;

		//  nested-priv:text
		com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_002dpriv_005ftext_005fstyleId_005fsize_005fproperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
		_jspx_th_nested_002dpriv_005ftext_005f0.setProperty("computerName.value");
		_jspx_th_nested_002dpriv_005ftext_005f0.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f0.setStyleId("logoutComputerName");
		_jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_002dpriv_005ftext_005fstyleId_005fsize_005fproperty_nobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
		return false;
	}

	// Same as the first computerName.show writer but parented to the offline property tag, so it
	// reads offlineBackup.computerName.show.
	private boolean _jspx_meth_nested_005fwrite_005f2(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;

		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_005fwrite_005fproperty_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_nested_005fwrite_005f2.setProperty("computerName.show");
		_jspx_th_nested_005fwrite_005f2.doStartTag();
		if (_jspx_th_nested_005fwrite_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_005fwrite_005fproperty_nobody.reuse(_jspx_th_nested_005fwrite_005f2);
		return false;
	}

	// Writes the statement disabling offlineComputerName when offlineBackup.computerName.enable is
	// not "true".
	private boolean _jspx_meth_nested_005fnotEqual_005f4(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		// Picks up the offline panel's body buffer when its parent buffered.
		JspWriter out = _jspx_page_context.getOut();

		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_nested_005fnotEqual_005f4.setProperty("computerName.enable");
		_jspx_th_nested_005fnotEqual_005f4.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t$(\"#offlineComputerName\").attr('disabled', true);\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f4);
		return false;
	}

	// Same EditBackupSetBean general.computerName writer as for the logout panel, parented to the
	// offline tag; its output fills offlineComputerName.
	private boolean _jspx_meth_nested_005fwrite_005f3(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;

		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_005fwrite_005fname_005fproperty_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_nested_005fwrite_005f3.setName("EditBackupSetBean");
		_jspx_th_nested_005fwrite_005f3.setProperty("general.computerName");
		_jspx_th_nested_005fwrite_005f3.doStartTag();
		if (_jspx_th_nested_005fwrite_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_005fwrite_005fname_005fproperty_nobody.reuse(_jspx_th_nested_005fwrite_005f3);
		return false;
	}

	// Prints the OfflineBackup title message for the second panel.
	private boolean _jspx_meth_bean_005fmessage_005f2(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;

		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.reminder.OfflineBackup");
		_jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}

	// Hides the offlineBackup panel div at load when offlineBackup.enable is not "true".
	private boolean _jspx_meth_nested_005fnotEqual_005f5(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_nested_005fnotEqual_005f5.setProperty("enable");
		_jspx_th_nested_005fnotEqual_005f5.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f5);
		return false;
	}

	// The same enable test for the first separator inside the offline panel.
	private boolean _jspx_meth_nested_005fnotEqual_005f6(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_nested_005fnotEqual_005f6.setProperty("enable");
		_jspx_th_nested_005fnotEqual_005f6.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f6);
		return false;
	}

	// Prints the tolerance label that precedes the two period drop-downs.
	private boolean _jspx_meth_bean_005fmessage_005f3(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;

		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.reminder.offlineBackup.Tolerance");
		_jspx_th_bean_005fmessage_005f3.doStartTag();
		if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f3);
		return false;
	}

	// Drop-down with id dayPeriod whose options come from backupIntervalDayList and whose
	// selection binds to backupIntervalDay on the offline bean.
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;

		//  nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("backupIntervalDayList");
		_jspx_th_nested_002dpriv_005fselect_005f0.setProperty("backupIntervalDay");
		_jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("dayPeriod");
		_jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_nobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
		return false;
	}

	// Prints the Days message between the day and hour drop-downs.
	private boolean _jspx_meth_bean_005fmessage_005f4(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;

		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.reminder.offlineBackup.Days");
		_jspx_th_bean_005fmessage_005f4.doStartTag();
		if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f4);
		return false;
	}

	// Drop-down with id hrPeriod whose options come from backupIntervalHourList and whose
	// selection binds to backupIntervalHour.
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;

		//  nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("backupIntervalHourList");
		_jspx_th_nested_002dpriv_005fselect_005f1.setProperty("backupIntervalHour");
		_jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("hrPeriod");
		_jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_nobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
		return false;
	}

	// Prints the Hour message after the hour drop-down.
	private boolean _jspx_meth_bean_005fmessage_005f5(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;

		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.reminder.offlineBackup.Hour");
		_jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	// Hides offlineBackupDiv at load when offlineBackup.enable is not "true".
	private boolean _jspx_meth_nested_005fnotEqual_005f7(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_nested_005fnotEqual_005f7.setProperty("enable");
		_jspx_th_nested_005fnotEqual_005f7.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f7);
		return false;
	}

	// Uses the same ComputerName key as the logout panel, so both labels show identical text.
	private boolean _jspx_meth_bean_005fmessage_005f6(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;

		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.reminder.ComputerName");
		_jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}

	// Renders the text input bound to offlineBackup.computerName.value with size 50 and id
	// offlineComputerName, the id the offline script functions use.
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(
		jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
		jakarta.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		PageContext pageContext = _jspx_page_context;

		//  nested-priv:text
		com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f1 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_002dpriv_005ftext_005fstyleId_005fsize_005fproperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_nested_002dpriv_005ftext_005f1.setProperty("computerName.value");
		_jspx_th_nested_002dpriv_005ftext_005f1.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f1.setStyleId("offlineComputerName");
		_jspx_th_nested_002dpriv_005ftext_005f1.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_002dpriv_005ftext_005fstyleId_005fsize_005fproperty_nobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
		return false;
	}
}
