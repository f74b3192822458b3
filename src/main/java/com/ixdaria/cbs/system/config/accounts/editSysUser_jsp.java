/*
 * Renders the page for editing a system user account: it filters the HTTP method, exposes the
 * session bean EditSysUserBean under the id EditTabsBeanRoot, and writes the head scripts (dialog
 * helpers, validation, and submit handlers named from the RightBtn request attribute) plus a body
 * that includes the tab content. Control runs through _jspService, which drives a Struts html tag
 * whose single body pass writes the whole document. Each _jspx_meth_ helper takes one handler from
 * a pool, sets its attributes, runs it, and returns true when the tag asks to skip the rest of the
 * page, so its caller returns at once. The pools exist only between _jspInit and _jspDestroy. The
 * bean's useForm property decides whether the tab content sits inside a multipart Struts form or
 * is written without one.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;

/**
 * Servlet generated from the edit system user page.
 */
public final class editSysUser_jsp extends org.apache.jasper.runtime.HttpJspBase
		implements org.apache.jasper.runtime.JspSourceDependent, org.apache.jasper.runtime.JspSourceDirectives,
		org.apache.jasper.runtime.JspSourceImports {

	/**
	 * Static, so every instance of this page shares one factory; it hands out the PageContext at
	 * the start of each request and takes it back in the finally block of _jspService.
	 */
	private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory
			.getDefaultFactory();

	private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

	/**
	 * Package names reported to the Jasper runtime through getPackageImports; the LinkedHashSet
	 * keeps the order in which they are added.
	 */
	private static final java.util.Set<java.lang.String> _jspx_imports_packages;

	static {
		_jspx_imports_packages = new java.util.LinkedHashSet<>(6);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("java.io");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
	}

	/**
	 * Class names reported through getClassImports; filled once in the static block below and
	 * never changed afterwards.
	 */
	private static final java.util.Set<java.lang.String> _jspx_imports_classes;

	static {
		_jspx_imports_classes = new java.util.LinkedHashSet<>(6);
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
		_jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
		_jspx_imports_classes.add("com.ixdaria.cbs.account.Admin");
		_jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
	}

	/**
	 * Volatile so that the double-checked lazy setup in _jsp_getExpressionFactory publishes a
	 * fully built reference to threads that skip the lock.
	 */
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
	/**
	 * Volatile for the same reason as the expression factory: _jsp_getInstanceManager reads it
	 * outside the lock.
	 */
	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	/**
	 * One pool per combination of tag class and attribute set. A handler is taken with get, and it
	 * is handed back with reuse only after a normal end, so handlers are not built per use. All
	 * seven pools are created in _jspInit and released in _jspDestroy.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_html_var;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_toScope_name_id;
	/**
	 * Shared by all seventeen message helpers (0 through 16); each call takes a MessageTag, sets a
	 * different key, and returns the handler to this same pool.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_javascript_message_key;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_notEmpty_name;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property_name;
	/**
	 * Shared by both logic:equal helpers, which use the same attribute set and differ only in the
	 * value compared against useForm.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_equal_value_property_name;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_form_enctype_action;

	/**
	 * These three getters let the Jasper runtime ask which resources and imports the page depends
	 * on; they return the static fields directly.
	 */
	public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
		return _jspx_dependants;
	}

	public java.util.Set<java.lang.String> getPackageImports() {
		return _jspx_imports_packages;
	}

	public java.util.Set<java.lang.String> getClassImports() {
		return _jspx_imports_classes;
	}

	/**
	 * Returning false means an EL identifier that resolves to nothing is not reported as an error.
	 */
	@Override
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Double-checked locking. The first null test avoids taking the lock once the factory exists.
	 * The second test, inside synchronized(this), stops two threads that both saw null from each
	 * building a factory. It needs the servlet config, so it only works after the servlet has been
	 * initialised.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
							.getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Same double-checked pattern as _jsp_getExpressionFactory, applied to the instance manager
	 * obtained from the servlet config.
	 */
	public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
		if (_jsp_instancemanager == null) {
			synchronized (this) {
				if (_jsp_instancemanager == null) {
					_jsp_instancemanager =
							org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Must run before any request is served: every helper calls get on these pools, and a pool
	 * that was never created would throw a NullPointerException there.
	 */
	public void _jspInit() {
		_jspx_tagPool_html_html_var = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_type_toScope_name_id =
				org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_javascript_message_key =
				org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_logic_notEmpty_name =
				org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_styleId_property_name =
				org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_logic_equal_value_property_name =
				org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_form_enctype_action =
				org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases the handlers held by each pool at shutdown. It assumes _jspInit ran, because a pool
	 * left null would throw on its release call.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_html_html_var.release();
		_jspx_tagPool_bean_define_type_toScope_name_id.release();
		_jspx_tagPool_javascript_message_key.release();
		_jspx_tagPool_logic_notEmpty_name.release();
		_jspx_tagPool_nested_hidden_styleId_property_name.release();
		_jspx_tagPool_logic_equal_value_property_name.release();
		_jspx_tagPool_html_form_enctype_action.release();
	}

	/**
	 * Filters the method, sets up the page context and writers, then writes the page in document
	 * order. Any helper that reports SKIP_PAGE ends the method early. Other throwables go to the
	 * catch block, and the page context is always released in finally.
	 */
	public void _jspService(final jakarta.servlet.http.HttpServletRequest request,
			final jakarta.servlet.http.HttpServletResponse response)
			throws java.io.IOException, jakarta.servlet.ServletException {

		// The method filter is skipped for error dispatches, so an error page can still render for
		// a request made with any method, for example a failed PUT.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// OPTIONS is answered with only the Allow header and an empty body. It returns before
			// the try block, so no page context is created.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, such as DELETE, gets a 405 with the same Allow header. HEAD passes
			// the filter and runs through the full rendering path, as GET does.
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
		// The catch block reads this copy to reach the top-level writer when clearing or flushing
		// buffered output.
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;

		try {
			// The content type is set before the writer is obtained, so the UTF-8 charset governs
			// how the writer encodes the page.
			response.setContentType("text/html; charset=utf-8");
			// No error page URL is given, a session is required, the buffer holds 8192 characters,
			// and autoflush is on. Output stays buffered until it exceeds 8192 characters, so a
			// failure before then lets the catch block clear the partial page rather than send it.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			// Because the session flag was true above, a session is created if the request has
			// none; the session-scoped bean lookups below rely on this.
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("<!DOCTYPE html>\n\n\n\n\n\n\n\n\n\n\n\n\n\n");
			out.write("\n");
			// The Struts html tag wraps the whole document; its body loop runs once unless
			// doAfterBody returns EVAL_BODY_AGAIN.
			final org.apache.struts.taglib.html.HtmlTag _jspx_th_html_005fhtml_005f0 =
					(org.apache.struts.taglib.html.HtmlTag) _jspx_tagPool_html_html_var.get(org.apache.struts.taglib.html.HtmlTag.class);
			_jspx_th_html_005fhtml_005f0.setPageContext(_jspx_page_context);
			_jspx_th_html_005fhtml_005f0.setParent(null);
			final int _jspx_eval_html_005fhtml_005f0 = _jspx_th_html_005fhtml_005f0.doStartTag();
			// If doStartTag returns SKIP_BODY, nothing between the html tags is written and
			// control goes straight to doEndTag.
			if (_jspx_eval_html_005fhtml_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.write("\n<head>\n\t");
					// The three includes run on every request, and their output lands in this
					// page's buffer at this point. With the flush argument false, the buffer is
					// not committed before the include, so a later failure can still clear it.
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
					out.write("\n\t");
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
					out.write("\n\t");
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
					out.write("\n\t\n\t\n\t\n\t\n\t\n\t\n\t\n\t\n\t\n\t");
					out.write("\n\t<style type=\"text/css\">\n\t.btn-green {\n\t\tbackground-color: #5cb85c;\n\t}\n\n\t.btn-transparent {\n\t\tbackground-color: transparent;\n\t}\n\t</style>\n\t");
					// Opens a jQuery ready handler; the code written up to the closing "});" runs
					// in the browser once the document has loaded.
					out.write("\n\t<script type=\"text/javascript\">\n\t$(function() {\n\t\t");
					out.write("\n\t\t");
					// bean:define looks up the bean named EditSysUserBean and stores the same
					// object in session scope under EditTabsBeanRoot. The hidden field and the
					// logic:equal tags in the body refer to the bean by that id.
					final org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 =
							(org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
					_jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
					_jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_html_005fhtml_005f0);
					_jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
					_jspx_th_bean_005fdefine_005f0.setName("EditSysUserBean");
					_jspx_th_bean_005fdefine_005f0.setToScope("session");
					_jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.system.config.accounts.EditSysUserBean");
					_jspx_th_bean_005fdefine_005f0.doStartTag();
					// On SKIP_PAGE the method returns without reuse, so this handler is not
					// returned to its pool; the finally block still releases the page context.
					if (_jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_005fdefine_005f0);
					// findAttribute searches page, request, session and application scope in that
					// order. The bean was just stored in session, so it is found there unless a
					// narrower scope holds an attribute of the same name.
					final EditSysUserBean headBean = (EditSysUserBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
					out.write("\n\t\t\n\t\t\n\t\t\n\t\t\n\t\t\n\t\t");
					// The popUpErrorDialog call is written into the ready handler only when
					// StringUtil.isEqual reports that the bean's error message differs from the
					// empty string.
					if (!StringUtil.isEqual("", headBean.getErrorMessage())) {
						out.write("\n\t\t\tpopUpErrorDialog(\"");
						// Newlines become <br> before escaping, so a multi-line server message
						// shows as separate lines in the dialog and stays inside one JavaScript
						// string literal; "Bad name\nRetry" is emitted as "Bad name<br>Retry".
						out.print(StringUtil.escapeUnicode(headBean.getErrorMessage().replace("\n", "<br>")));
						out.write("\");\n\t\t\t");
						// Sets the bean's reset flag once the popup call has been written, so the
						// bean knows this message has been shown.
						headBean.setResetErrorMessage(true);
						out.write("\n\t\t");
					}
					out.write("\n\t\t\n\t\t");
					out.write("\n\t});\n\n\t");
					// goToTabs always activates index1 on the vertical tabs, but a falsy index2,
					// including 0, leaves the horizontal tabs as they are. scrollToHere scrolls
					// the enclosing tab body by the anchor's page offset, less a fixed margin and
					// the header height, animated over 500 ms.
					out.write("\n\tfunction goToTabs(index1, index2) {\n\t\t$(\".ui-tabs-vertical\").tabs({ active: index1 });\n\t\tif (index2) {\n\t\t\t$(\".ui-tabs-horizontal\").tabs({ active: index2 });\n\t\t}\n\t}\n\n\tfunction scrollToHere(id) {\n\t\tvar anchor = $(\"#\" + id);\n\t\tvar container = anchor.closest(\".cbs-tab-body\");\n\t\tvar header = anchor.closest(\".ui-widget-content\").siblings(\".ui-widget-header\");\n\t\tcontainer.animate({scrollTop: container.scrollTop() + anchor.offset().top - 29 - header.height()}, 500);\n\t}\n\t");
					out.write("\n\n\t");
					out.write("\n\tfunction goToClientPropPage() {\n\t\t");
					out.write("\n\t\t");
					// Writes 3 and 0 into cookies keyed by the two bean class names, with the
					// secure flag so browsers send them only over HTTPS, then reloads so the next
					// render can read them.
					out.write("\n\t\t$.cookie(\"com.ixdaria.cbs.system.config.accounts.EditSysUserBean\", 3, { secure: true });\n\t\t$.cookie(\"com.ixdaria.cbs.system.config.accounts.client.EditBrandingOBCBean\", 0, { secure: true });\n\t\t");
					out.write("\n\t\tlocation.reload();\n\t}\n\n\t");
					// Resets the IndexBean cookie, scoped to /cbs/system/, to 0. It then uses
					// location.replace, so the configuration page replaces this one in history and
					// the back button does not return here.
					out.write("\n\tfunction goToGeneralPage() {\n\t\tredirect = location.origin+ \"/cbs/system/ShowConfiguration.do\";\n\t\t");
					out.write("\n\t\t");
					out.write("\n\t\t$.cookie(\"com.ixdaria.cbs.system.config.IndexBean\", 0, { path: '/cbs/system/', secure: true });\n\t\tlocation.replace(redirect);\n\t}\n\t");
					out.write("\n\n\t");
					// popUpWarningDialogWithDest offers two buttons: modify calls the destination
					// callback, and confirm calls handler(form). The title and both button
					// captions come from message keys resolved on the server.
					out.write("\n\tfunction popUpWarningDialogWithDest(handler, form, message, destination) {\n\t\t$.confirm({\n\t\t\tcloseIcon: true,\n\t\t\ttheme: 'modern',\n\t\t\tuseBootstrap: false,\n\t\t\tdraggable: false,\n\t\t\t");
					out.write("\n\t\t\ttitle: '<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\"/> <span style=\"color:#FDB134;\">");
					// Each message helper writes a localised string inside a JavaScript string
					// literal. A true result means the tag stopped the page, so _jspService
					// returns without writing the rest of the document.
					if (_jspx_meth_javascript_005fmessage_005f0(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("</span>',\n\t\t\tcontent: message,\n\t\t\tbuttons: {\n\t\t\t\tmodify: {\n\t\t\t\t\tbtnClass: 'btn-green',\n\t\t\t\t\t");
					out.write("\n\t\t\t\t\ttext: '");
					if (_jspx_meth_javascript_005fmessage_005f1(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("',\n\t\t\t\t\taction: function() {\n\t\t\t\t\t\tdestination();\n\t\t\t\t\t}\n\t\t\t\t},\n\t\t\t\tconfirm: {\n\t\t\t\t\tbtnClass: 'btn-transparent',\n\t\t\t\t\t");
					out.write("\n\t\t\t\t\ttext: '");
					if (_jspx_meth_javascript_005fmessage_005f2(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("',\n\t\t\t\t\taction: function() {\n\t\t\t\t\t\thandler(form);\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t}\n\t\t});\n\t}\n\t");
					out.write("\n\n\t");
					// popUpWarningDialogMessage is like popUpWarningDialogWithDest, except that
					// its modify button always calls goToClientPropPage instead of a
					// caller-supplied destination.
					out.write("\n\tfunction popUpWarningDialogMessage(handler, form, message) {\n\t\t$.confirm({\n\t\t\tcloseIcon: true,\n\t\t\ttheme: 'modern',\n\t\t\tuseBootstrap: false,\n\t\t\tdraggable: false,\n\t\t\t");
					out.write("\n\t\t\ttitle: '<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\" /> <span style=\"color:#FDB134;\">");
					if (_jspx_meth_javascript_005fmessage_005f3(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("</span>',\n\t\t\tcontent: message,\n\t\t\tbuttons: {\n\t\t\t\tmodify: {\n\t\t\t\t\tbtnClass: 'btn-green',\n\t\t\t\t\t");
					out.write("\n\t\t\t\t\ttext: '");
					if (_jspx_meth_javascript_005fmessage_005f4(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("',\n\t\t\t\t\taction: function() {\n\t\t\t\t\t\tgoToClientPropPage();\n\t\t\t\t\t}\n\t\t\t\t},\n\t\t\t\tconfirm: {\n\t\t\t\t\tbtnClass: 'btn-transparent',\n\t\t\t\t\t");
					out.write("\n\t\t\t\t\ttext: '");
					if (_jspx_meth_javascript_005fmessage_005f5(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("',\n\t\t\t\t\taction: function() {\n\t\t\t\t\t\thandler(form);\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t}\n\t\t});\n\t}\n\t");
					// popUpWarningDialog takes its body text from a fixed message key instead of a
					// parameter; modify goes to goToClientPropPage, and confirm calls
					// handler(form).
					out.write("\n\n\tfunction popUpWarningDialog(handler, form) {\n\t\t$.confirm({\n\t\t\tcloseIcon: true,\n\t\t\ttheme: 'modern',\n\t\t\tuseBootstrap: false,\n\t\t\tdraggable: false,\n\t\t\t");
					out.write("\n\t\t\ttitle: '<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\"/> <span style=\"color:#FDB134\">");
					if (_jspx_meth_javascript_005fmessage_005f6(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("</span>',\n\t\t\tcontent: '");
					if (_jspx_meth_javascript_005fmessage_005f7(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("',\n\t\t\tbuttons: {\n\t\t\t\tmodify: {\n\t\t\t\t\tbtnClass: 'btn-green',\n\t\t\t\t\t");
					out.write("\n\t\t\t\t\ttext: '");
					if (_jspx_meth_javascript_005fmessage_005f8(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("',\n\t\t\t\t\taction: function() {\n\t\t\t\t\t\tgoToClientPropPage();\n\t\t\t\t\t}\n\t\t\t\t},\n\t\t\t\tconfirm: {\n\t\t\t\t\tbtnClass: 'btn-transparent',\n\t\t\t\t\t");
					out.write("\n\t\t\t\t\ttext: '");
					if (_jspx_meth_javascript_005fmessage_005f9(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					// The closing part of popUpWarningDialog is followed by a parameterless
					// popUpErrorDialog, whose single button calls goToClientPropPage.
					out.write("',\n\t\t\t\t\taction: function() {\n\t\t\t\t\t\thandler(form);\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t}\n\t\t});\n\t}\n\n\tfunction popUpErrorDialog() {\n\t\t$.confirm({\n\t\t\tcloseIcon: true,\n\t\t\ttheme: 'modern',\n\t\t\tuseBootstrap: false,\n\t\t\tdraggable: false,\n\t\t\t");
					out.write("\n\t\t\ttitle: '<img src=\"/cbs/images/ico_error_48.png\" style=\"vertical-align:middle;\"/> <span style=\"color:red;\">");
					if (_jspx_meth_javascript_005fmessage_005f10(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("</span>',\n\t\t\tcontent: '");
					if (_jspx_meth_javascript_005fmessage_005f11(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("',\n\t\t\tbuttons: {\n\t\t\t\tmodify: {\n\t\t\t\t\t");
					out.write("\n\t\t\t\t\ttext: '");
					if (_jspx_meth_javascript_005fmessage_005f12(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("',\n\t\t\t\t\taction: function() {\n\t\t\t\t\t\tgoToClientPropPage();\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t}\n\t\t});\n\t}\n\n\t");
					// popUpErrorDialog(msg) takes its body text from the argument. Its OK action
					// is filled in on the server from the first recorded error location, if there
					// is one.
					out.write("\n\tfunction popUpErrorDialog(msg) {\n\t\t$.confirm({\n\t\t\tcloseIcon: true,\n\t\t\ttheme: 'modern',\n\t\t\tuseBootstrap: false,\n\t\t\tdraggable: false,\n\t\t\t");
					out.write("\n\t\t\ttitle: '<img src=\"/cbs/images/ico_error_48.png\" style=\"vertical-align:middle;\"/> <span style=\"color:red;\">");
					if (_jspx_meth_javascript_005fmessage_005f13(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("</span>',\n\t\t\tcontent: msg,\n\t\t\tbuttons: {\n\t\t\t\tmodify: {\n\t\t\t\t\ttext: \"OK\",\n\t\t\t\t\taction: function() {\n\t\t\t\t\t\t");
					out.write("\n\t\t\t\t\t\t");
					// Struts logic:notEmpty writes its body only when
					// EditSysUserBean.errorImgLocation is not null and not empty (an empty string,
					// collection, map or array counts as empty). Otherwise the OK action does
					// nothing.
					final org.apache.struts.taglib.logic.NotEmptyTag _jspx_th_logic_005fnotEmpty_005f0 =
							(org.apache.struts.taglib.logic.NotEmptyTag) _jspx_tagPool_logic_notEmpty_name.get(org.apache.struts.taglib.logic.NotEmptyTag.class);
					_jspx_th_logic_005fnotEmpty_005f0.setPageContext(_jspx_page_context);
					_jspx_th_logic_005fnotEmpty_005f0.setParent(_jspx_th_html_005fhtml_005f0);
					_jspx_th_logic_005fnotEmpty_005f0.setName("EditSysUserBean");
					_jspx_th_logic_005fnotEmpty_005f0.setProperty("errorImgLocation");
					final int _jspx_eval_logic_005fnotEmpty_005f0 = _jspx_th_logic_005fnotEmpty_005f0.doStartTag();
					if (_jspx_eval_logic_005fnotEmpty_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\n\t\t\t\t\t\t\tgoToTabs(");
							// Only the first list entry is used, cast to String[] and read at
							// indexes 0, 1 and 2. For {"2","1","quota"} the browser gets
							// goToTabs(2, 1); scrollToHere("quota"). Indexes 0 and 1 are printed
							// unquoted, so they must be numeric text. headBean is the same object
							// the tag tested, since define copied it under the new id.
							out.print(((String[]) headBean.getErrorImgLocation().get(0))[0]);
							out.write(", ");
							out.print(((String[]) headBean.getErrorImgLocation().get(0))[1]);
							out.write(");\n\t\t\t\t\t\t\tscrollToHere(\"");
							out.print(((String[]) headBean.getErrorImgLocation().get(0))[2]);
							out.write("\");\n\t\t\t\t\t\t");
							// NotEmptyTag does not ask for another pass, so this loop writes the
							// body once before falling through to doEndTag.
							final int evalDoAfterBody = _jspx_th_logic_005fnotEmpty_005f0.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					// As with the other tags, SKIP_PAGE ends the request without returning the
					// handler to its pool.
					if (_jspx_th_logic_005fnotEmpty_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_logic_notEmpty_name.reuse(_jspx_th_logic_005fnotEmpty_005f0);
					out.write("\n\t\t\t\t\t\t");
					out.write("\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t}\n\t\t});\n\t}\n\t");
					out.write("\n\t\n\t");
					// jumpTo jumps straight to the element with native scrollIntoView, with no
					// animation and no header offset, unlike scrollToHere.
					out.write("\n\tfunction jumpTo(anchor) {\n\t\tdocument.getElementById(anchor).scrollIntoView();\n\t}\n\t");
					out.write("\n\t</script>\n</head>\n<body>\n\t");
					out.write("\n\t");
					// The body include is written right after <body>, ahead of the popup layout
					// divs.
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
					out.write("\n\t<div class=\"popup_left_block\"></div>\n\t<div class=\"popup_content\">\n\t\t");
					// Repeats the head's define with the same id and scope. bodyBean is therefore
					// the same session object as headBean, unless the session attribute
					// EditSysUserBean was replaced between the two lookups.
					final org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f1 =
							(org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
					_jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
					_jspx_th_bean_005fdefine_005f1.setParent(_jspx_th_html_005fhtml_005f0);
					_jspx_th_bean_005fdefine_005f1.setId("EditTabsBeanRoot");
					_jspx_th_bean_005fdefine_005f1.setName("EditSysUserBean");
					_jspx_th_bean_005fdefine_005f1.setToScope("session");
					_jspx_th_bean_005fdefine_005f1.setType("com.ixdaria.cbs.system.config.accounts.EditSysUserBean");
					_jspx_th_bean_005fdefine_005f1.doStartTag();
					if (_jspx_th_bean_005fdefine_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_005fdefine_005f1);
					final EditSysUserBean bodyBean = (EditSysUserBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
					out.write("\n\t\t\n\t\t");
					// Writes a hidden input with id "edited" holding the bean's brandingEdited
					// value. The submit handler whose name ends in 2 reads $('#edited').val() and
					// shows the rebuild warning first when it equals 'true'.
					if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("\n\t\t");
					// The two logic:equal helpers test useForm against "true" and "false", so at
					// most one of them writes the tabs; any other value renders neither, and the
					// page has no tab content.
					if (_jspx_meth_logic_005fequal_005f0(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("\n\t\t");
					if (_jspx_meth_logic_005fequal_005f1(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					// validateInput calls validateGeneral unconditionally, so that function must
					// be defined by the included content. Each other check runs only if a function
					// of that name exists. The first check that returns false stops validation,
					// and later checks are not run.
					out.write("\n\t</div>\n\t<script type=\"text/javascript\">\n\tfunction validateInput() {\n\t\tif (!validateGeneral()) {\n\t\t\treturn false;\n\t\t}\n\t\tif (typeof validateUserHome == 'function' && !validateUserHome()) {\n\t\t\treturn false;\n\t\t}\n\t\tif (typeof validateBandwidthControl == 'function' && !validateBandwidthControl()) {\n\t\t\treturn false;\n\t\t}\n\t\tif (typeof validateObcDigitalSignature == 'function' && !validateObcDigitalSignature()) {\n\t\t\treturn false;\n\t\t}\n\t\tif (typeof validateCbsDigitalSignature == 'function' && !validateCbsDigitalSignature()) {\n\t\t\treturn false;\n\t\t}\n\t\tif (typeof validatePreDest == 'function' && !validatePreDest()) {\n\t\t\treturn false;\n\t\t}\n\t\t");
					out.write("\n\t\tif (typeof validateAuthScope == 'function' && !validateAuthScope()) {\n\t\t\treturn false;\n\t\t}\n\t\t");
					out.write("\n\t\treturn true;\n\t}\n\n\tfunction ");
					// The five handler names are the RightBtn request attribute with 0 to 4
					// appended; an attribute "rightBtn" yields rightBtn0 to rightBtn4. If the
					// attribute is absent, print writes the text null, giving null0 and so on.
					out.print(request.getAttribute("RightBtn"));
					out.write("0(input) {\n\t\t");
					// Browsers leave disabled inputs out of a form submission, so the checkboxes
					// under both group ids are re-enabled before submitting; otherwise their
					// values would be missing from the POST.
					out.write("\n\t\t$(\"#buildOptionCkboxGrp > .cbs-checkbox > [type=checkbox]\").removeAttr(\"disabled\");\n\t\t$(\"#buildOptionCkboxGp > .cbs-checkbox > [type=checkbox]\").removeAttr(\"disabled\");\n\t\t");
					// The clicked button's name goes into the callTrigger field before submit, so
					// the submission carries which button was used. The first form in the document
					// is submitted, not necessarily input.form.
					out.write("\n\t\tinput.form.elements[\"callTrigger\"].value = input.name;\n\t\tdocument.forms[0].submit();\n\t}\n\n\tfunction ");
					out.print(request.getAttribute("RightBtn"));
					out.write("1(input) {\n\t\t");
					out.write("\n\t\t$(\"#buildOptionCkboxGrp > .cbs-checkbox > [type=checkbox]\").removeAttr(\"disabled\");\n\t\t$(\"#buildOptionCkboxGp > .cbs-checkbox > [type=checkbox]\").removeAttr(\"disabled\");\n\t\t");
					out.write("\n\t\tinput.form.elements[\"callTrigger\"].value = input.name;\n\t\tdocument.forms[0].submit();\n\t}\n\n\tfunction ");
					out.print(request.getAttribute("RightBtn"));
					// This handler stops without submitting if validateInput fails. When the
					// branding was edited, it shows a confirm dialog with a single OK button, and
					// submission happens only from that button; closing the dialog with the close
					// icon leaves the form unsent.
					out.write("2(input) {\n\t\tif (!validateInput()) {\n\t\t\treturn false;\n\t\t}\n\t\t");
					out.write("\n\t\t");
					out.write("\n\t\tif ($('#edited').val() == 'true') {\n\t\t\t$.confirm({\n\t\t\t\tcloseIcon: true,\n\t\t\t\ttheme: 'modern',\n\t\t\t\tuseBootstrap: false,\n\t\t\t\tdraggable: false,\n\t\t\t\ttitle: '<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\" /> <span style=\"color:#FDB134;\">");
					if (_jspx_meth_javascript_005fmessage_005f14(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("</span>',\n\t\t\t\tcontent: '");
					if (_jspx_meth_javascript_005fmessage_005f15(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("',\n\t\t\t\tbuttons: {\n\t\t\t\t\tmodify: {\n\t\t\t\t\t\ttext: '");
					if (_jspx_meth_javascript_005fmessage_005f16(_jspx_th_html_005fhtml_005f0, _jspx_page_context))
						return;
					out.write("',\n\t\t\t\t\t\taction: function() {\n\t\t\t\t\t\t\t");
					out.write("\n\t\t\t\t\t\t\t$(\"#buildOptionCkboxGrp > .cbs-checkbox > [type=checkbox]\").removeAttr(\"disabled\");\n\t\t\t\t\t\t\t$(\"#buildOptionCkboxGp > .cbs-checkbox > [type=checkbox]\").removeAttr(\"disabled\");\n\t\t\t\t\t\t\t");
					out.write("\n\t\t\t\t\t\t\t");
					// Unlike the other handlers, this path also re-enables the build version
					// checkboxes, so their values are part of this submission too.
					out.write("\n\t\t\t\t\t\t\t$(\"#buildVersionCkboxGrp > .cbs-checkbox > [type=checkbox]\").removeAttr(\"disabled\");\n\t\t\t\t\t\t\tinput.form.elements['callTrigger'].value = input.name;\n\t\t\t\t\t\t\tdocument.forms[0].submit();\n\t\t\t\t\t\t}\n\t\t\t\t\t}\n\t\t\t\t}\n\t\t\t});\n\t\t} else {\n\t\t\t");
					out.write("\n\t\t\t$(\"#buildOptionCkboxGrp > .cbs-checkbox > [type=checkbox]\").removeAttr(\"disabled\");\n\t\t\t$(\"#buildOptionCkboxGp > .cbs-checkbox > [type=checkbox]\").removeAttr(\"disabled\");\n\t\t\t");
					out.write("\n\t\t\t");
					out.write("\n\t\t\t$(\"#buildVersionCkboxGrp > .cbs-checkbox > [type=checkbox]\").removeAttr(\"disabled\");\n\t\t\tinput.form.elements['callTrigger'].value = input.name;\n\t\t\tdocument.forms[0].submit();\n\t\t}\n\t\t");
					out.write("\n\t}\n\n\tfunction ");
					out.print(request.getAttribute("RightBtn"));
					out.write("3(input) {\n\t\t");
					out.write("\n\t\t$(\"#buildOptionCkboxGrp > .cbs-checkbox > [type=checkbox]\").removeAttr(\"disabled\");\n\t\t$(\"#buildOptionCkboxGp > .cbs-checkbox > [type=checkbox]\").removeAttr(\"disabled\");\n\t\t");
					out.write("\n\t\tinput.form.elements[\"callTrigger\"].value = input.name;\n\t\tdocument.forms[0].submit();\n\t}\n\n\tfunction ");
					out.print(request.getAttribute("RightBtn"));
					// The help handler writes different JavaScript depending on the account type
					// read from the general tab's bean.
					out.write("4(input) {\n\t\t");
					out.write("\n\t\t\n\t\t\n\t\t");
					// Read-only and API-only accounts open the profile help page directly.
					final String type = bodyBean.getGeneral().getEditGeneralBean().getType();
					// For ADMIN the browser checks the selected tab. On tab 1 it opens help with
					// the bandwidth-control mapping ordinal. On any other tab it opens help with
					// getHelpPageId(). A type that is neither ADMIN nor RESELLER writes nothing
					// for tab 1, so that branch does nothing.
					if (!Admin$Type.READ_ONLY_ADMIN.name().equals(type) && !Admin$Type.API_ONLY.name().equals(type)
							&& !Admin$Type.API_READ_ONLY.name().equals(type)) {
						out.write("\n\t\t\tvar iSelectedTabIndex = getSelectedTabIndex('");
						// getSelectedTabIndex receives the class name registered for SYS_USER_TAB,
						// which identifies the tab set whose selection is read.
						out.print(IHelpConstant.Bean.SYS_USER_TAB.getClassName());
						out.write("');\n\t\t\tif (iSelectedTabIndex == 1) {\n\t\t\t\t");
						// The type is read again from the bean rather than reusing the local
						// variable; both give the same result unless getType returns a different
						// value on a second call.
						if (Admin$Type.ADMIN.name().equals(bodyBean.getGeneral().getEditGeneralBean().getType())) {
							out.write("\n\t\t\t\t\topenHelpWindowWithPost('");
							out.print("");
							out.write("', '");
							out.print("");
							out.write("', '");
							out.print("");
							out.write("', '");
							// The help id is the enum ordinal, so it depends on declaration order:
							// inserting a constant before this one in IHelpConstant$Mapping shifts
							// the number sent to the help window by one.
							out.print(
									IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_BACKUP_USER_SETTINGS_BANDWIDTH_CONTROL
											.ordinal());
							out.write("');\n\t\t\t\t");
						} else if (Admin$Type.RESELLER.name().equals(bodyBean.getGeneral().getEditGeneralBean().getType())) {
							out.write("\n\t\t\t\t\topenHelpWindowWithPost('");
							// For RESELLER the help window gets the backup user setting tab's
							// class name and its first index instead of a mapping ordinal.
							out.print(IHelpConstant.Bean.SYS_USER_BACKUP_USER_SETTING_TAB.getClassName());
							out.write("', '");
							out.print("");
							out.write("', '");
							out.print("");
							out.write("', '");
							out.print(IHelpConstant.Bean.SYS_USER_BACKUP_USER_SETTING_TAB.getFirstIdx());
							out.write("');\n\t\t\t\t");
						}
						out.write("\n\t\t\t");
						out.write("\n\t\t\t");
						out.write("\n\t\t\t");
						out.write("\n\t\t\t\t");
						out.write("\n\t\t\t");
						// Any tab other than index 1 defers to getHelpPageId() in the browser to
						// choose the help page.
						out.write("\n\t\t\t} else {\n\t\t\t\topenHelpWindowWithPost('");
						out.print("");
						out.write("', '");
						out.print("");
						out.write("', '");
						out.print("");
						out.write("', getHelpPageId());\n\t\t\t}\n\t\t\t");
						out.write("\n\t\t");
					} else {
						out.write("\n\t\t");
						out.write("\n\t\t\topenHelpWindowWithPost('");
						out.print("");
						out.write("', '");
						out.print("");
						out.write("', '");
						out.print("");
						out.write("', '");
						// Read-only and API account types always get the profile mapping ordinal,
						// whichever tab is selected.
						out.print(IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_PROFILE.ordinal());
						out.write("');\n\t\t");
					}
					out.write("\n\t}\n\t</script>\n</body>\n");
					// HtmlTag does not ask for another pass, so the whole document body is written
					// once.
					final int evalDoAfterBody = _jspx_th_html_005fhtml_005f0.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_html_005fhtml_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			// The html handler goes back to its pool only on the normal path; the SKIP_PAGE return
			// above leaves it out.
			_jspx_tagPool_html_html_var.reuse(_jspx_th_html_005fhtml_005f0);
		} catch (final Throwable t) {
			// SkipPageException means a tag deliberately ended the page, so it is swallowed
			// without touching the output. Any other throwable gets its buffered output flushed if
			// the response is already committed, since sent bytes cannot be withdrawn, or cleared
			// otherwise so no partial page precedes the error handling.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final java.io.IOException e) {
					}
				}
				// If getPageContext itself failed, there is no context to handle the error, and
				// the throwable is wrapped in a ServletException.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every exit from the try block, including the SKIP_PAGE returns, so the page
			// context is always handed back to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the warning dialog title for popUpWarningDialogWithDest. Like every message helper,
	 * it returns true only when doEndTag reports SKIP_PAGE, and in that case it does not return
	 * the handler to the pool.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final MessageTag _jspx_th_javascript_005fmessage_005f0 =
				(MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_javascript_005fmessage_005f0.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
		_jspx_th_javascript_005fmessage_005f0.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f0);
		return false;
	}

	/**
	 * Writes the modify button caption for popUpWarningDialogWithDest; helpers 4, 8 and 12 use the
	 * same key for their dialogs.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final MessageTag _jspx_th_javascript_005fmessage_005f1 =
				(MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_javascript_005fmessage_005f1.setKey("jsp.system.config.sysUser.BrandingProperties.Dialog.Modify");
		_jspx_th_javascript_005fmessage_005f1.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f1);
		return false;
	}

	/**
	 * Writes the confirm button caption for popUpWarningDialogWithDest; helpers 5 and 9 use the
	 * same key.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final MessageTag _jspx_th_javascript_005fmessage_005f2 =
				(MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_javascript_005fmessage_005f2.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Confirm");
		_jspx_th_javascript_005fmessage_005f2.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f2);
		return false;
	}

	/**
	 * Warning title for popUpWarningDialogMessage, the same key as helpers 0, 6 and 14.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f3(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final MessageTag _jspx_th_javascript_005fmessage_005f3 =
				(MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_javascript_005fmessage_005f3.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
		_jspx_th_javascript_005fmessage_005f3.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f3);
		return false;
	}

	/**
	 * Modify caption in popUpWarningDialogMessage, whose action goes to goToClientPropPage.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f4(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final MessageTag _jspx_th_javascript_005fmessage_005f4 =
				(MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_javascript_005fmessage_005f4.setKey("jsp.system.config.sysUser.BrandingProperties.Dialog.Modify");
		_jspx_th_javascript_005fmessage_005f4.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f4);
		return false;
	}

	/**
	 * Confirm caption in popUpWarningDialogMessage, whose action calls handler(form).
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f5(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final MessageTag _jspx_th_javascript_005fmessage_005f5 =
				(MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_javascript_005fmessage_005f5.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Confirm");
		_jspx_th_javascript_005fmessage_005f5.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f5);
		return false;
	}

	/**
	 * Warning title for popUpWarningDialog.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f6(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final MessageTag _jspx_th_javascript_005fmessage_005f6 =
				(MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_javascript_005fmessage_005f6.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
		_jspx_th_javascript_005fmessage_005f6.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f6);
		return false;
	}

	/**
	 * Fixed body text of popUpWarningDialog, written inside a single-quoted JavaScript literal, so
	 * the resolved text must not break that literal.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f7(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final MessageTag _jspx_th_javascript_005fmessage_005f7 =
				(MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_javascript_005fmessage_005f7.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Content");
		_jspx_th_javascript_005fmessage_005f7.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f7);
		return false;
	}

	/**
	 * Modify caption in popUpWarningDialog.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f8(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final MessageTag _jspx_th_javascript_005fmessage_005f8 =
				(MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_javascript_005fmessage_005f8.setKey("jsp.system.config.sysUser.BrandingProperties.Dialog.Modify");
		_jspx_th_javascript_005fmessage_005f8.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f8);
		return false;
	}

	/**
	 * Confirm caption in popUpWarningDialog.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f9(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final MessageTag _jspx_th_javascript_005fmessage_005f9 =
				(MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_javascript_005fmessage_005f9.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Confirm");
		_jspx_th_javascript_005fmessage_005f9.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f9);
		return false;
	}

	/**
	 * Error dialog title for the parameterless popUpErrorDialog; helper 13 writes the same key for
	 * the one-argument version.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f10(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final MessageTag _jspx_th_javascript_005fmessage_005f10 =
				(MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_javascript_005fmessage_005f10.setKey("jsp.system.config.sysUser.BrandingProperties.Error.Dialog.Title");
		_jspx_th_javascript_005fmessage_005f10.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f10);
		return false;
	}

	/**
	 * Fixed body text of the parameterless popUpErrorDialog, also written inside a single-quoted
	 * literal.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f11(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final MessageTag _jspx_th_javascript_005fmessage_005f11 =
				(MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f11.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_javascript_005fmessage_005f11.setKey("jsp.system.config.sysUser.BrandingProperties.Error.Dialog.Content");
		_jspx_th_javascript_005fmessage_005f11.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f11);
		return false;
	}

	/**
	 * Caption of the single button in the parameterless popUpErrorDialog.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f12(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final MessageTag _jspx_th_javascript_005fmessage_005f12 =
				(MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f12.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_javascript_005fmessage_005f12.setKey("jsp.system.config.sysUser.BrandingProperties.Dialog.Modify");
		_jspx_th_javascript_005fmessage_005f12.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f12);
		return false;
	}

	/**
	 * Error title for popUpErrorDialog(msg), whose body is the msg argument.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f13(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final MessageTag _jspx_th_javascript_005fmessage_005f13 =
				(MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f13.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_javascript_005fmessage_005f13.setKey("jsp.system.config.sysUser.BrandingProperties.Error.Dialog.Title");
		_jspx_th_javascript_005fmessage_005f13.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f13);
		return false;
	}

	/**
	 * Nested hidden tag bound to EditTabsBeanRoot; it renders brandingEdited as a hidden input
	 * with id "edited", the element the submit handler whose name ends in 2 reads.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 =
				(org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_name.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_nested_005fhidden_005f0.setName("EditTabsBeanRoot");
		_jspx_th_nested_005fhidden_005f0.setProperty("brandingEdited");
		_jspx_th_nested_005fhidden_005f0.setStyleId("edited");
		_jspx_th_nested_005fhidden_005f0.doStartTag();
		if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_name.reuse(_jspx_th_nested_005fhidden_005f0);
		return false;
	}

	/**
	 * Takes the writer, request and response from the page context because it runs outside
	 * _jspService. Its body, the form helper, runs only when the string value of useForm equals
	 * "true".
	 */
	private boolean _jspx_meth_logic_005fequal_005f0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		final org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_005fequal_005f0 =
				(org.apache.struts.taglib.logic.EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(org.apache.struts.taglib.logic.EqualTag.class);
		_jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fequal_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
		_jspx_th_logic_005fequal_005f0.setProperty("useForm");
		_jspx_th_logic_005fequal_005f0.setValue("true");
		final int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
		if (_jspx_eval_logic_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\n\t\t\t");
				// A true result from the form helper means the page was stopped, and it is passed
				// up at once, so this equal handler is not returned to its pool either.
				if (_jspx_meth_html_005fform_005f0(_jspx_th_logic_005fequal_005f0, _jspx_page_context))
					return true;
				out.write("\n\t\t");
				final int evalDoAfterBody = _jspx_th_logic_005fequal_005f0.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_005fequal_005f0);
		return false;
	}

	/**
	 * Struts form posting to /system/config/accounts/EditSysUser as multipart/form-data. The tab
	 * content is included inside it, so the tabs' fields belong to this form.
	 */
	private boolean _jspx_meth_html_005fform_005f0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_005fequal_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		final org.apache.struts.taglib.html.FormTag _jspx_th_html_005fform_005f0 =
				(org.apache.struts.taglib.html.FormTag) _jspx_tagPool_html_form_enctype_action.get(org.apache.struts.taglib.html.FormTag.class);
		_jspx_th_html_005fform_005f0.setPageContext(_jspx_page_context);
		_jspx_th_html_005fform_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_005fequal_005f0);
		_jspx_th_html_005fform_005f0.setAction("/system/config/accounts/EditSysUser");
		_jspx_th_html_005fform_005f0.setEnctype("multipart/form-data");
		final int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
		if (_jspx_eval_html_005fform_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\n\t\t\t\t");
				// The submit handlers call document.forms[0].submit(), so they send this form only
				// if it is the first form in the document.
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
				out.write("\n\t\t\t");
				final int evalDoAfterBody = _jspx_th_html_005fform_005f0.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_html_005fform_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_html_form_enctype_action.reuse(_jspx_th_html_005fform_005f0);
		return false;
	}

	/**
	 * Runs when useForm equals "false": the tabs are included with no enclosing form, so
	 * document.forms[0] in the handlers refers to whatever form comes first in the page, if any.
	 */
	private boolean _jspx_meth_logic_005fequal_005f1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		final HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		final org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_005fequal_005f1 =
				(org.apache.struts.taglib.logic.EqualTag) _jspx_tagPool_logic_equal_value_property_name.get(org.apache.struts.taglib.logic.EqualTag.class);
		_jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fequal_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_logic_005fequal_005f1.setName("EditTabsBeanRoot");
		_jspx_th_logic_005fequal_005f1.setProperty("useForm");
		_jspx_th_logic_005fequal_005f1.setValue("false");
		final int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
		if (_jspx_eval_logic_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\n\t\t\t");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
				out.write("\n\t\t");
				final int evalDoAfterBody = _jspx_th_logic_005fequal_005f1.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_005fequal_005f1);
		return false;
	}

	/**
	 * Warning title for the rebuild confirmation in the submit handler whose name ends in 2.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f14(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final MessageTag _jspx_th_javascript_005fmessage_005f14 =
				(MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f14.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_javascript_005fmessage_005f14.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
		_jspx_th_javascript_005fmessage_005f14.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f14);
		return false;
	}

	/**
	 * Body of the rebuild confirmation. It uses a key from the Error group even though the dialog
	 * shows the warning icon and title.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f15(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final MessageTag _jspx_th_javascript_005fmessage_005f15 =
				(MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f15.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_javascript_005fmessage_005f15.setKey("jsp.system.config.sysUser.BrandingProperties.Error.Dialog.Rebuild");
		_jspx_th_javascript_005fmessage_005f15.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f15);
		return false;
	}

	/**
	 * Caption of the single OK button whose action re-enables the checkboxes and submits.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f16(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_005fhtml_005f0,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final MessageTag _jspx_th_javascript_005fmessage_005f16 =
				(MessageTag) _jspx_tagPool_javascript_message_key.get(MessageTag.class);
		_jspx_th_javascript_005fmessage_005f16.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_005fhtml_005f0);
		_jspx_th_javascript_005fmessage_005f16.setKey("GLOBAL.Label.Ok");
		_jspx_th_javascript_005fmessage_005f16.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f16);
		return false;
	}
}
