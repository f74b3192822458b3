/*
 * Renders the add-system-user form as an HTML page, reading the request-or-session bean
 * "EditSysUserBean" and posting to the action /system/config/accounts/EditSysUser. _jspService
 * walks a fixed tag tree: a Struts nested root over that bean, the html tag, a head holding inline
 * CSS and script, then a form whose fields are nested under general.editGeneralBean, with each
 * leaf tag written by a private write* helper that borrows a handler from a TagHandlerPool.
 * _jspInit must build the pools before any request and _jspDestroy releases them; the pools and
 * the lazily built EL factory and instance manager are the per-instance state shared by all
 * requests. Each write* helper returns true when its tag asks to skip the rest of the page, and
 * the caller then returns at once. The embedded script validates input, shows or hides
 * reseller-only sections by admin type and owner, and refuses to submit from a browser tab whose
 * stored access time was overwritten by a newer tab.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.account.Admin;
import com.ixdaria.cbs.account.Admin$Type;
import com.ixdaria.cbs.help.HelpManager;
import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.BrandingManager;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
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

import java.io.IOException;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.NotEqualTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * This JSP page is for adding system user. The following parameters
 * such as name and password have to be entered. If the bean carries
 * an error message, a dialog box appears to show it to the user.
 */
public final class addSysUser_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
		JspSourceImports {

	/**
	 * One factory shared by every instance; it hands out the PageContext at the start of each
	 * request and takes it back in the finally block of _jspService.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	private static java.util.Map<String,Long> _jspx_dependants;

	private static final java.util.Set<String> _jspx_imports_packages;

	private static final java.util.Set<String> _jspx_imports_classes;

	static {
		// The static block fills the package and class import sets in insertion order, which
		// LinkedHashSet preserves for anyone iterating them through getPackageImports and
		// getClassImports.
		_jspx_imports_packages = new java.util.LinkedHashSet<>(8);
		_jspx_imports_packages.add("java.util");
		_jspx_imports_packages.add("java.net");
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("java.io");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes = new java.util.LinkedHashSet<>(12);
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
		_jspx_imports_classes.add("com.ixdaria.cbs.brand.BrandingManager");
		_jspx_imports_classes.add("com.ixdaria.cbs.help.HelpManager");
		_jspx_imports_classes.add("java.util.concurrent.atomic.AtomicInteger");
		_jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
		_jspx_imports_classes.add("java.text.DecimalFormat");
		_jspx_imports_classes.add("com.ixdaria.cbs.Logon");
		_jspx_imports_classes.add("com.ixdaria.cbs.account.Admin");
		_jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
	}

	public Map<String,Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * The import getters return the static sets themselves rather than copies, so a caller that
	 * mutates a returned set changes what every later call sees.
	 */
	public Set<String> getPackageImports() {
		return _jspx_imports_packages;
	}

	public Set<String> getClassImports() {
		return _jspx_imports_classes;
	}

	/**
	 * Returning false means an EL identifier that cannot be resolved is not treated as an error on
	 * this page.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Both fields are volatile because the getters below use double-checked locking; without
	 * volatile a thread could see a non-null reference to an object that is not yet fully built.
	 */
	private volatile ExpressionFactory _el_expressionfactory;
	private volatile InstanceManager _jsp_instancemanager;

	/**
	 * Builds the EL ExpressionFactory on first use from the servlet context's
	 * JspApplicationContext; the second null check inside the lock stops two threads that both saw
	 * null from each assigning a factory.
	 */
	public ExpressionFactory _jsp_getExpressionFactory() {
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
	 * Same double-checked pattern as the EL getter, here for the InstanceManager tied to this
	 * servlet's ServletConfig.
	 */
	public InstanceManager _jsp_getInstanceManager() {
		if (_jsp_instancemanager == null) {
			synchronized (this) {
				if (_jsp_instancemanager == null) {
					_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Each pool hands out handlers that are always configured with the same set of setters, so a
	 * reused handler never carries attributes another use left behind. Pools stay null until
	 * _jspInit runs.
	 */
	private TagHandlerPool nestedRootPool;

	private TagHandlerPool htmlPool;

	private TagHandlerPool editTabsDefinePool;

	private TagHandlerPool logicNotEqualPool;

	private TagHandlerPool javascriptMessagePool;

	private TagHandlerPool beanMessagePool;

	private TagHandlerPool nestedWritePool;

	private TagHandlerPool formPool;

	private TagHandlerPool nestedHiddenPool;

	private TagHandlerPool nestedPropertyPool;

	/**
	 * textPool serves only the name field, which sets property and size; the hostname field also
	 * sets styleId, so it draws from styledTextPool instead.
	 */
	private TagHandlerPool textPool;

	/**
	 * Shared by the password and retype-password inputs, because both set exactly property and
	 * size.
	 */
	private TagHandlerPool passwordPool;

	/**
	 * selectPool serves the type and owner selects, which set property, optionsProperty, styleId
	 * and onchange; the connector select sets only the first two and uses plainSelectPool.
	 */
	private TagHandlerPool selectPool;

	/**
	 * Shared by the four type checks against RESELLER and the showHostnameConnector check, since
	 * all five set only property and value.
	 */
	private TagHandlerPool nestedNotEqualPool;

	private TagHandlerPool checkboxPool;

	private TagHandlerPool styledTextPool;

	private TagHandlerPool plainSelectPool;

	private TagHandlerPool listTableRootDefinePool;

	private TagHandlerPool listTableNestDefinePool;

	/**
	 * Creates every pool before the first request; _jspService and the helpers call get and reuse
	 * on these fields directly, so they would fail with a null pool if this had not run.
	 */
	public void _jspInit() {
		nestedRootPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		htmlPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		editTabsDefinePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		logicNotEqualPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		javascriptMessagePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		beanMessagePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedWritePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		formPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedHiddenPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedPropertyPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		textPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		passwordPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		selectPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedNotEqualPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		checkboxPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		styledTextPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		plainSelectPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		listTableRootDefinePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		listTableNestDefinePool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases each pool's cached handlers when the servlet is taken out of service; no request
	 * may use the pools afterwards.
	 */
	public void _jspDestroy() {
		nestedRootPool.release();
		htmlPool.release();
		editTabsDefinePool.release();
		logicNotEqualPool.release();
		javascriptMessagePool.release();
		beanMessagePool.release();
		nestedWritePool.release();
		formPool.release();
		nestedHiddenPool.release();
		nestedPropertyPool.release();
		textPool.release();
		passwordPool.release();
		selectPool.release();
		nestedNotEqualPool.release();
		checkboxPool.release();
		styledTextPool.release();
		plainSelectPool.release();
		listTableRootDefinePool.release();
		listTableNestDefinePool.release();
	}

	/**
	 * Handles one request: filters the HTTP method, obtains a PageContext, writes the page in
	 * document order through nested tag handlers, and on a Throwable other than SkipPageException
	 * deals with buffered output before passing the error to the page context. Each early return
	 * after a doEndTag of SKIP_PAGE leaves that handler out of its pool.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		// The method check is skipped for error dispatches, so when this page is reached as an
		// error page it still renders whatever method the failed request used.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// OPTIONS gets only an Allow header; any method other than GET, POST or HEAD also gets
			// the header plus a 405, so PUT or DELETE never reach the rendering code.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
						"JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final jakarta.servlet.jsp.PageContext pageContext;
		HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		jakarta.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;

		try {
			// The content type and charset are set before the PageContext is created so the writer
			// it supplies encodes in UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required, an 8192-character buffer and
			// autoflush on. Requiring the session matters because later code reads
			// "SessionCounter" and "system" from it.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(
					"<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');

			// The nested root makes every nested tag below resolve its property against
			// EditSysUserBean; for example "general.editGeneralBean" later means that bean's
			// general.editGeneralBean, and "name" under it means ...editGeneralBean.name.
			NestedRootTag nestedRootTag = (NestedRootTag) nestedRootPool.get(NestedRootTag.class);
			nestedRootTag.setPageContext(_jspx_page_context);
			nestedRootTag.setParent(null);

			nestedRootTag.setName("EditSysUserBean");
			int nestedRootEval = nestedRootTag.doStartTag();
			if (nestedRootEval != Tag.SKIP_BODY) {
				// When the root asks for a buffered body, out is replaced by the tag's
				// BodyContent; the matching popBody after the loop restores the page writer, and
				// skipping it would leave all later output inside the tag's buffer.
				if (nestedRootEval != BodyTag.EVAL_BODY_INCLUDE) {
					out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, nestedRootTag);
				}
				// The body is written again for as long as doAfterBody returns EVAL_BODY_AGAIN;
				// any other value ends the loop.
				do {
					out.write('\r');
					out.write('\n');

					HtmlTag htmlTag = (HtmlTag) htmlPool.get(HtmlTag.class);
					htmlTag.setPageContext(_jspx_page_context);
					htmlTag.setParent(nestedRootTag);
					int htmlEval = htmlTag.doStartTag();
					if (htmlEval != Tag.SKIP_BODY) {
						do {
							out.write("\r\n<head>\r\n\t");

							// The three head includes run in this order without flushing, and
							// their output lands in the current writer ahead of the inline style
							// and script, so anything they emit precedes the functions defined
							// below.
							JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);

							out.write('\r');
							out.write('\n');
							out.write('\t');

							JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);

							out.write('\r');
							out.write('\n');
							out.write('\t');

							JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);

							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// btn-transparent is the class given to the Cancel button of the
							// outdated-tab dialog written further down.
							out.write("\r\n\t<style type=\"text/css\">\r\n\t.btn-green {\r\n\t\tbackground-color: #5cb85c;\r\n\t}\r\n\r\n\t.btn-transparent {\r\n\t\tbackground-color: transparent;\r\n\t}\r\n\t</style>\r\n\t");
							out.write("\r\n\t<script type=\"text/javascript\">\r\n\t");
							// The window load handler receives a call to popUpErrorDialog only
							// when the bean carries a non-empty errorMessage; otherwise its body
							// is empty.
							out.write("\r\n\t$(window).on('load', function(){\r\n\t\t");

							// The define tag copies the EditSysUserBean reference into session
							// scope as EditTabsBeanRoot with type EditSysUserBean, and
							// findAttribute reads it back into a local so the scriptlet below can
							// call getErrorMessage.
							DefineTag editTabsDefineTag = (DefineTag) editTabsDefinePool.get(DefineTag.class);
							editTabsDefineTag.setPageContext(_jspx_page_context);
							editTabsDefineTag.setParent(htmlTag);

							editTabsDefineTag.setId("EditTabsBeanRoot");
							editTabsDefineTag.setName("EditSysUserBean");
							editTabsDefineTag.setToScope("session");
							editTabsDefineTag.setType("com.ixdaria.cbs.system.config.accounts.EditSysUserBean");
							editTabsDefineTag.doStartTag();
							if (editTabsDefineTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							editTabsDefinePool.reuse(editTabsDefineTag);
							EditSysUserBean EditTabsBeanRoot = null;
							EditTabsBeanRoot = (EditSysUserBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
							out.write("\r\n\t\t");

							// Struts notEqual compares the errorMessage property with "" and
							// writes its body only when they differ.
							NotEqualTag errorMessageNotEqualTag = (NotEqualTag) logicNotEqualPool.get(NotEqualTag.class);
							errorMessageNotEqualTag.setPageContext(_jspx_page_context);
							errorMessageNotEqualTag.setParent(htmlTag);

							errorMessageNotEqualTag.setName("EditSysUserBean");
							errorMessageNotEqualTag.setProperty("errorMessage");
							errorMessageNotEqualTag.setValue("");
							int errorMessageEval = errorMessageNotEqualTag.doStartTag();
							if (errorMessageEval != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t");
									out.write("\r\n\t\t");
									out.write("\r\n\t\tpopUpErrorDialog(\"");
									// The message goes inside a double-quoted JavaScript string:
									// newlines become <br> first so the dialog shows line breaks,
									// then the text is passed to StringUtil.escapeUnicode. For
									// "Name taken\nTry again" the text handed to escapeUnicode is
									// "Name taken<br>Try again".
									out.print(StringUtil.escapeUnicode(
											EditTabsBeanRoot.getErrorMessage().replace("\n", "<br>")));
									out.write("\");\r\n\t\t");
									int evalDoAfterBody = errorMessageNotEqualTag.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {

										break;
									}
								} while (true);
							}
							if (errorMessageNotEqualTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							logicNotEqualPool.reuse(errorMessageNotEqualTag);
							out.write("\r\n\t});\r\n\t");
							out.write("\r\n\r\n\t");
							// Each page load stores its own time under 'lLastAccessTime' plus the
							// host in localStorage, or in a cookie when Storage is absent, and
							// keeps a copy. If tab A loads at 1000 and tab B at 2000, storage
							// holds 2000, so A's isTabSessionOutdated sees 2000 != 1000 and
							// returns true.
							out.write("\r\n\tvar lLastAccessTime;\r\n\tvar sLastAccessTimeName = 'lLastAccessTime' + window.location.host;\r\n\tfunction isTabSessionOutdated() {\r\n\t\tvar lcLastAccessTime;\r\n\t\tif (typeof(Storage) !== 'undefined') {\r\n\t\t\tlcLastAccessTime = localStorage.getItem(sLastAccessTimeName);\r\n\t\t} else {\r\n\t\t\tlcLastAccessTime = $.cookie(sLastAccessTimeName);\r\n\t\t}\r\n\t\tif (lcLastAccessTime != lLastAccessTime) {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\treturn false;\r\n\t}\r\n\r\n\t$(document).ready(function() {\r\n\t\tlLastAccessTime = new Date().getTime();\r\n\t\tif (typeof(Storage) !== 'undefined') {\r\n\t\t\tlocalStorage.setItem(sLastAccessTimeName, lLastAccessTime);\r\n\t\t} else {\r\n\t\t\t$.cookie(sLastAccessTimeName, lLastAccessTime, { secure: true });\r\n\t\t}\r\n\t});\r\n\t");
							// addSysUser runs validateInput first, then the outdated-tab check,
							// and only then sets callTrigger and submits; a failure at either step
							// returns false with nothing sent.
							out.write("\r\n\r\n\tfunction addSysUser(input) {\r\n\t\tif (!validateInput()) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\r\n\t\t");
							// For an outdated tab the Add button is disabled and a confirm dialog
							// offers Refresh, which reloads the page, and Cancel, which re-enables
							// Add; the function then returns false.
							out.write("\r\n\t\tif (isTabSessionOutdated()) {\r\n\t\t\t$('#add').attr('disabled', 'disabled');\r\n\t\t\tevent.preventDefault();\r\n\t\t\t$.confirm({\r\n\t\t\t\tcloseIcon: false,\r\n\t\t\t\ttheme: 'modern',\r\n\t\t\t\tdraggable: false,\r\n\t\t\t\tescapeKey: 'cancel',\r\n\t\t\t\ttitle: '',\r\n\t\t\t\tboxWidth: '40%',\r\n\t\t\t\tuseBootstrap: false,\r\n\t\t\t\tcontent: '");

							// These three helpers write localized texts straight into JavaScript
							// string literals of the dialog; a true result means a tag requested
							// SKIP_PAGE, and rendering stops in the middle of the script.
							if (writeSessionOutdatedScriptMessage(htmlTag, _jspx_page_context))
								return;

							out.write("',\r\n\t\t\t\tbuttons: {\r\n\t\t\t\t\trefresh: {\r\n\t\t\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\t\t\ttext: '");

							if (writeRefreshScriptMessage(htmlTag, _jspx_page_context))
								return;

							out.write("',\r\n\t\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\t\tlocation.reload();\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t},\r\n\t\t\t\t\tcancel: {\r\n\t\t\t\t\t\tbtnClass: 'btn-transparent',\r\n\t\t\t\t\t\ttext: '");

							if (writeCancelScriptMessage(htmlTag, _jspx_page_context))
								return;

							out.write("',\r\n\t\t\t\t\t\taction: function() {\r\n\t\t\t\t\t\t\t$('#add').attr('disabled', false);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
							// Add sets callTrigger to "RightBtn" + '0' = "RightBtn0" and cancel to
							// "RightBtn1", matching the name attributes of the Add and Cancel
							// buttons. Both submit document.forms[0], so this form must stay the
							// first form in the document.
							out.write("\r\n\r\n\t\tinput.form.elements[\"callTrigger\"].value = \"");
							out.print("RightBtn");
							out.write("\" + '0';\r\n\t\tdocument.forms[0].submit();\r\n\t}\r\n\r\n\tfunction cancelPage(input) {\r\n\t\tinput.form.elements[\"callTrigger\"].value = \"");
							out.print("RightBtn");
							out.write("\" + '1';\r\n\t\tdocument.forms[0].submit();\r\n\t}\r\n\r\n\tfunction showHelp() {\r\n\t\t");
							out.write("\r\n\t\topenHelpWindowWithPost('");
							out.print("");
							out.write("', '");
							out.print("");
							out.write("', '");
							out.print("");
							out.write("', '");
							// The help topic is sent as the enum ordinal, so reordering the
							// constants of IHelpConstant$Mapping changes the number this page
							// posts for its help request.
							out.print(
									IHelpConstant$Mapping.SYSTEM_SETTINGS_BASIC_ADMINISTRATIVE_ACCESS_ADD_SYSTEM_USER
											.ordinal());
							out.write("');\r\n\t}\r\n\r\n\t");
							// popUpErrorDialog shows msg as the content of a confirm dialog with
							// an error icon, a localized title and a single OK button; the <br>
							// tags inserted on the server are part of that content.
							out.write("\r\n\tfunction popUpErrorDialog(msg) {\r\n\t\t$.confirm({\r\n\t\t\tcloseIcon: true,\r\n\t\t\ttheme: 'modern',\r\n\t\t\tuseBootstrap: false,\r\n\t\t\tdraggable: false,\r\n\t\t\ttitle: \"<img src='/cbs/images/ico_error_48.png' style='vertical-align:middle;' /> <span style='color:red;'>");

							if (writeErrorDialogTitle(htmlTag, _jspx_page_context))
								return;

							out.write("</span>\",\r\n\t\t\tcontent: msg,\r\n\t\t\tbuttons: {\r\n\t\t\t\tmodify: {\r\n\t\t\t\t\ttext: \"OK\"\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\t");
							// changeAdminType runs three blocks in order and later ones override
							// earlier ones. For READ_ONLY_RESELLER with an empty owner: #reseller
							// is shown, changeOwner("") shows all four sections, then the
							// RESELLER-only blocks hide the rebranding, report and free-trial
							// checkboxes, leaving only the hostname block visible. For a
							// non-reseller type everything reseller-related is hidden.
							out.write("\r\n\r\n\tfunction changeAdminType(value) {\r\n\t\tif (value == \"");
							out.print(Admin$Type.RESELLER.name());
							out.write("\" || value == \"");
							out.print(Admin$Type.READ_ONLY_RESELLER.name());
							out.write("\" || value == \"");
							out.print(Admin$Type.USER_ONLY_RESELLER.name());
							out.write("\") {\r\n\t\t\t$(\"#reseller\").show();\r\n\t\t\tchangeOwner(\"");

							// writeOwner puts the bean's owner as rendered at page build time into
							// this call, not the select's current value; the RESELLER block that
							// follows re-applies changeOwner with the live value of #owner.
							if (writeOwner(htmlTag, _jspx_page_context))
								return;

							out.write("\");\r\n\t\t} else {\r\n\t\t\t$(\"#reseller\").hide();\r\n\t\t}\r\n\t\t");
							out.write("\r\n\t\tif (value == \"");
							out.print(Admin$Type.RESELLER.name());
							out.write("\") {\r\n\t\t\t$(\"#showRebrandingPagesCheckbox\").show();\r\n\t\t\tchangeOwner($(\"#owner\").val());\r\n\t\t} else {\r\n\t\t\t$(\"#showRebrandingPagesCheckbox\").hide();\r\n\t\t}\r\n\t\t");
							out.write("\r\n\r\n\t\t");
							out.write("\r\n\t\tvar owner = $(\"#owner\").val();\r\n\t\tif (value == \"");
							out.print(Admin$Type.RESELLER.name());
							out.write("\" && owner == \"\") {\r\n\t\t\t$(\"#sendConsolidatedReportCheckbox\").show();\r\n\t\t\t");
							out.write("\r\n\t\t\t$(\"#freeTrialOfferAllowedCheckbox\").show();\r\n\t\t\tchangeOwner($(\"#owner\").val());\r\n\t\t} else {\r\n\t\t\t$(\"#sendConsolidatedReportCheckbox\").hide();\r\n\t\t\t");
							out.write("\r\n\t\t\t$(\"#freeTrialOfferAllowedCheckbox\").hide();\r\n\t\t}\r\n\t\t");
							// changeOwner hides the hostname/connector block and all three
							// checkbox sections when an owner is chosen, and shows all of them
							// when the owner value is empty, without looking at the admin type.
							out.write("\r\n\t}\r\n\r\n\tfunction changeOwner(value) {\r\n\t\t");
							out.write("\r\n\t\tif (value.length > 0) {\r\n\t\t\t$(\"#hostnameConnectorDiv\").hide();\r\n\t\t\t$(\"#showRebrandingPagesCheckbox\").hide();\r\n\t\t\t");
							out.write("\r\n\t\t\t$(\"#sendConsolidatedReportCheckbox\").hide();\r\n\t\t\t");
							out.write("\r\n\t\t\t$(\"#freeTrialOfferAllowedCheckbox\").hide();\r\n\t\t} else {\r\n\t\t\t$(\"#hostnameConnectorDiv\").show();\r\n\t\t\t$(\"#showRebrandingPagesCheckbox\").show();\r\n\t\t\t");
							out.write("\r\n\t\t\t$(\"#sendConsolidatedReportCheckbox\").show();\r\n\t\t\t");
							out.write("\r\n\t\t\t$(\"#freeTrialOfferAllowedCheckbox\").show();\r\n\t\t}\r\n\t\t");
							// validateInput stops at the first failure, in this order: name,
							// password, retyped password, the two passwords being equal, and then,
							// only for RESELLER with an empty owner, the hostname checks and
							// validateUserHome.
							out.write("\r\n\t}\r\n\r\n\tfunction validateInput() {\r\n\t\tif (!validateField(\"general.editGeneralBean.name\", NO_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (!validateField(\"general.editGeneralBean.password\", NO_PASSWORD)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\tif (!validateField(\"general.editGeneralBean.retypePassword\", EMPTY_RETYPE_PASSWORD)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif ($(\"input[name='general.editGeneralBean.password']\").val() != $(\"input[name='general.editGeneralBean.retypePassword']\").val()) {\r\n\t\t\talert(PASSWORDS_NOT_MATCH);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
							out.write("\r\n\t\tvar type = $(\"#type\").val();\r\n\t\tvar owner = $(\"#owner\").val();\r\n\t\tif (type == \"");
							out.print(Admin$Type.RESELLER);
							// Hostname rules traced: "-abc.com" fails the leading-hyphen check,
							// "localhost" fails the period check, and any dot-separated label
							// longer than 63 characters fails the length loop; a value that
							// validateIP accepts or validateHostname rejects is refused last.
							out.write("\" && owner == \"\") {\r\n\t\t\tif (!validateField(\"general.editGeneralBean.hostname\", EMPTY_HOSTNAME)) {\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tvar hostname = $(\"#hostname\").val();\r\n\t\t\tif (hostname.charAt(0) == '-') {\r\n\t\t\t\talert(HOSTNAME_START_HYPHEN_MSG);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tif (hostname.indexOf('.') == -1) {\r\n\t\t\t\talert(NO_PERIOD_IN_HOSTNAME);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\tvar hostnameParts = hostname.split(\".\");\r\n\t\t\t");
							out.write("\r\n\t\t\t");
							out.write("\r\n\t\t\tfor (var i = 0; i < hostnameParts.length; i++) {\r\n\t\t\t\tif (hostnameParts[i].length > 63) {\r\n\t\t\t\t\talert(UPPER_BOUND_MISMATCH_HOSTNAME_MSG);\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\tif (validateIP(hostname) || !validateHostname(hostname)) {\r\n\t\t\t\talert(INVALID_HOSTNAME_MSG);\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t\t");
							// validateUserHome is reached only for a RESELLER without owner, so
							// every other type needs only a name and two matching passwords.
							out.write("\r\n\t\t\tif (!validateUserHome()) {\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t</script>\r\n</head>\r\n<body>\r\n\t");
							out.write('\r');
							out.write('\n');
							out.write('\t');

							// The body include is written before the popup blocks and the form, so
							// its output appears ahead of every form field.
							JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);

							out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t");

							// The Struts form tag renders the form element for the EditSysUser
							// action; everything between doStartTag and doEndTag below becomes the
							// form's content.
							FormTag formTag = (FormTag) formPool.get(FormTag.class);
							formTag.setPageContext(_jspx_page_context);
							formTag.setParent(htmlTag);

							formTag.setAction("/system/config/accounts/EditSysUser");
							int formEval = formTag.doStartTag();
							if (formEval != Tag.SKIP_BODY) {
								do {
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write('\r');
									out.write('\n');
									out.write('\t');

									// The session's "SessionCounter" is only read here, not
									// incremented; print writes its current value into the hidden
									// pageCounter field, or the text "null" when the attribute is
									// absent.
									AtomicInteger pageCounter = (AtomicInteger) session.getAttribute("SessionCounter");

									out.write("\r\n\t<input type=\"hidden\" name=\"pageCounter\" value=\"");
									out.print(pageCounter);
									out.write("\">\r\n\t");
									out.write('\r');
									out.write('\n');
									out.write('\t');

									// The hidden callTrigger field is written before the nested
									// property tag, so it binds to the root bean's callTrigger;
									// the scripts set it by name right before each submit.
									if (writeCallTriggerHidden(formTag, _jspx_page_context))
										return;

									out.write('\r');
									out.write('\n');
									out.write('\t');

									// Shifts nesting to general.editGeneralBean, so the fields
									// below get names such as general.editGeneralBean.name and
									// general.editGeneralBean.password, which are the names
									// validateInput looks up.
									NestedPropertyTag generalPropertyTag = (NestedPropertyTag) nestedPropertyPool
											.get(NestedPropertyTag.class);
									generalPropertyTag.setPageContext(_jspx_page_context);
									generalPropertyTag.setParent(formTag);

									generalPropertyTag.setProperty("general.editGeneralBean");
									int generalPropertyEval = generalPropertyTag.doStartTag();
									if (generalPropertyEval != Tag.SKIP_BODY) {
										// Same buffering rule as the root tag: a pushed body must
										// be popped after the loop before doEndTag runs.
										if (generalPropertyEval != BodyTag.EVAL_BODY_INCLUDE) {
											out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context,
													generalPropertyTag);
										}
										do {
											out.write("\r\n\t<div class=\"cbs-tab-body\">\r\n\t\t<h2 style=\"margin-left:5px;\">\r\n\t\t\t");

											if (writeAddNewSysUserTitle(generalPropertyTag, _jspx_page_context))
												return;

											out.write("\r\n\t\t</h2>\r\n\t\t");
											out.write("\r\n\t\t");
											out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<div id=\"general\">\r\n\t\t\t\t<h3>");

											if (writeGeneralHeading(generalPropertyTag, _jspx_page_context))
												return;

											out.write("</h3>\r\n\t\t\t\t");

											if (writeNameLabel(generalPropertyTag, _jspx_page_context))
												return;

											out.write("<br>\r\n\t\t\t\t");

											if (writeNameField(generalPropertyTag, _jspx_page_context))
												return;

											out.write("\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");

											if (writePasswordLabel(generalPropertyTag, _jspx_page_context))
												return;

											out.write("<br>\r\n\t\t\t\t");

											if (writePasswordField(generalPropertyTag, _jspx_page_context))
												return;

											out.write("\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");

											if (writeRetypePasswordLabel(generalPropertyTag, _jspx_page_context))
												return;

											out.write("<br>\r\n\t\t\t\t");

											if (writeRetypePasswordField(generalPropertyTag, _jspx_page_context))
												return;

											out.write("\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");

											if (writeTypeLabel(generalPropertyTag, _jspx_page_context))
												return;

											out.write("<br>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");

											if (writeTypeSelect(generalPropertyTag, _jspx_page_context))
												return;

											out.write("</div>\r\n\t\t\t\t");
											out.write("\r\n\t\t\t\t");
											// The Admin stored under "system" decides whether the
											// three admin-only checkbox sections are rendered;
											// isAdminRole is called on it directly, so the page
											// relies on that attribute being present.
											Admin sessionInfo = (Admin) session.getAttribute("system");
											out.write("\r\n\t\t\t\t");

											if (sessionInfo.isAdminRole()) {
												out.write("\r\n\t\t\t\t\t");
												out.write("\r\n\t\t\t\t\t<div id=\"sendConsolidatedReportCheckbox\" ");

												// Writes style="display:none" into the div unless
												// the bean's type equals RESELLER's name, so the
												// section starts hidden for every other type;
												// afterwards the script toggles it.
												NestedNotEqualTag sendReportNotEqualTag = (NestedNotEqualTag) nestedNotEqualPool
														.get(NestedNotEqualTag.class);
												sendReportNotEqualTag.setPageContext(_jspx_page_context);
												sendReportNotEqualTag.setParent(generalPropertyTag);

												sendReportNotEqualTag.setProperty("type");
												sendReportNotEqualTag.setValue(Admin$Type.RESELLER.name());
												int sendReportEval = sendReportNotEqualTag.doStartTag();
												if (sendReportEval != Tag.SKIP_BODY) {
													do {
														out.write("style=\"display:none\"");
														int evalDoAfterBody = sendReportNotEqualTag.doAfterBody();
														if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
															break;
													} while (true);
												}
												if (sendReportNotEqualTag.doEndTag() == Tag.SKIP_PAGE) {
													return;
												}
												// The handler goes back to the shared pool only
												// after doEndTag, the same as the other four uses of
												// nestedNotEqualPool.
												nestedNotEqualPool.reuse(sendReportNotEqualTag);
												out.write(">\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t\t");
												out.write(
														"\r\n\t\t\t\t\t\t<label class=\"cbs-checkbox\" for=\"sendConsolidatedReport\">\r\n\t\t\t\t\t\t\t");

												if (writeSendConsolidatedReportCheckbox(generalPropertyTag,
														_jspx_page_context))
													return;

												out.write("\r\n\t\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t\t");

												if (writeSendConsolidatedReportLabel(generalPropertyTag,
														_jspx_page_context))
													return;

												out.write("\r\n\t\t\t\t\t\t</label>\r\n\t\t\t\t\t\t");
												out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t");
											}
											out.write("\r\n\t\t\t\t");
											out.write("\r\n\t\t\t\t");
											out.write("\r\n\t\t\t\t");

											// The rebranding checkbox additionally requires that
											// self-rebranding is not disabled; when the div is not
											// rendered, the script's show and hide calls for its
											// id simply find no element.
											if (sessionInfo.isAdminRole() && !BrandingManager.isSelfRebrandDisabled()) {
												out.write("\r\n\t\t\t\t\t<div id=\"showRebrandingPagesCheckbox\" ");

												NestedNotEqualTag rebrandingNotEqualTag = (NestedNotEqualTag) nestedNotEqualPool
														.get(NestedNotEqualTag.class);
												rebrandingNotEqualTag.setPageContext(_jspx_page_context);
												rebrandingNotEqualTag.setParent(generalPropertyTag);

												rebrandingNotEqualTag.setProperty("type");
												rebrandingNotEqualTag.setValue(Admin$Type.RESELLER.name());
												int rebrandingEval = rebrandingNotEqualTag.doStartTag();
												if (rebrandingEval != Tag.SKIP_BODY) {
													do {
														out.write("style=\"display:none\"");
														int evalDoAfterBody = rebrandingNotEqualTag.doAfterBody();
														if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
															break;
													} while (true);
												}
												if (rebrandingNotEqualTag.doEndTag() == Tag.SKIP_PAGE) {
													return;
												}
												nestedNotEqualPool.reuse(rebrandingNotEqualTag);
												out.write(">\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t\t");
												out.write(
														"\r\n\t\t\t\t\t\t<label class=\"cbs-checkbox\" for=\"showRebrandingPages\">\r\n\t\t\t\t\t\t\t");

												if (writeShowRebrandingPagesCheckbox(generalPropertyTag,
														_jspx_page_context))
													return;

												out.write("\r\n\t\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t\t");

												if (writeShowRebrandingPagesLabel(generalPropertyTag, _jspx_page_context))
													return;

												out.write("\r\n\t\t\t\t\t\t</label>\r\n\t\t\t\t\t\t");
												out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t");
											}
											out.write("\r\n\t\t\t\t");
											out.write("\r\n\t\t\t\t");
											out.write("\r\n\t\t\t\t");

											// Same pattern as the consolidated-report section:
											// rendered only for an admin role, and hidden at first
											// unless the type is RESELLER.
											if (sessionInfo.isAdminRole()) {
												out.write("\r\n\t\t\t\t\t<div id=\"freeTrialOfferAllowedCheckbox\" ");

												NestedNotEqualTag freeTrialNotEqualTag = (NestedNotEqualTag) nestedNotEqualPool
														.get(NestedNotEqualTag.class);
												freeTrialNotEqualTag.setPageContext(_jspx_page_context);
												freeTrialNotEqualTag.setParent(generalPropertyTag);

												freeTrialNotEqualTag.setProperty("type");
												freeTrialNotEqualTag.setValue(Admin$Type.RESELLER.name());
												int freeTrialEval = freeTrialNotEqualTag.doStartTag();
												if (freeTrialEval != Tag.SKIP_BODY) {
													do {
														out.write("style=\"display:none\"");
														int evalDoAfterBody = freeTrialNotEqualTag.doAfterBody();
														if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
															break;
													} while (true);
												}
												if (freeTrialNotEqualTag.doEndTag() == Tag.SKIP_PAGE) {
													return;
												}
												nestedNotEqualPool.reuse(freeTrialNotEqualTag);
												out.write(">\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t\t");
												out.write(
														"\r\n\t\t\t\t\t\t<label class=\"cbs-checkbox\" for=\"freeTrialOfferAllowed\">\r\n\t\t\t\t\t\t\t");

												if (writeFreeTrialOfferAllowedCheckbox(generalPropertyTag,
														_jspx_page_context))
													return;

												out.write(
														"\r\n\t\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t\t");

												if (writeFreeTrialOfferAllowedLabel(generalPropertyTag,
														_jspx_page_context))
													return;

												out.write("\r\n\t\t\t\t\t\t</label>\r\n\t\t\t\t\t\t");
												out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t");
											}
											out.write("\r\n\t\t\t\t");
											// #reseller starts hidden unless the type is exactly
											// RESELLER, so READ_ONLY_RESELLER and
											// USER_ONLY_RESELLER start hidden here and appear only
											// after changeAdminType runs.
											out.write("\r\n\t\t\t\t<div id=\"reseller\"");

											NestedNotEqualTag resellerNotEqualTag = (NestedNotEqualTag) nestedNotEqualPool
													.get(NestedNotEqualTag.class);
											resellerNotEqualTag.setPageContext(_jspx_page_context);
											resellerNotEqualTag.setParent(generalPropertyTag);

											resellerNotEqualTag.setProperty("type");
											resellerNotEqualTag.setValue(Admin$Type.RESELLER.name());
											int resellerEval = resellerNotEqualTag.doStartTag();
											if (resellerEval != Tag.SKIP_BODY) {
												do {
													out.write(" style=\"display:none\"");
													int evalDoAfterBody = resellerNotEqualTag.doAfterBody();
													if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
														break;
												} while (true);
											}
											if (resellerNotEqualTag.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											nestedNotEqualPool.reuse(resellerNotEqualTag);
											out.write(">\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t");

											if (writeOwnerLabel(generalPropertyTag, _jspx_page_context))
												return;

											out.write("<br>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">");

											if (writeOwnerSelect(generalPropertyTag, _jspx_page_context))
												return;

											// The hostname and connector block starts hidden
											// unless the bean's showHostnameConnector equals
											// "true".
											out.write("</div>\r\n\t\t\t\t\t<div id=\"hostnameConnectorDiv\"");

											if (writeHostnameConnectorHiddenStyle(generalPropertyTag, _jspx_page_context))
												return;

											out.write(">\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t\t");

											if (writeHostnameLabel(generalPropertyTag, _jspx_page_context))
												return;

											out.write("<br>\r\n\t\t\t\t\t\t");

											if (writeHostnameField(generalPropertyTag, _jspx_page_context))
												return;

											out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t\t");

											if (writeConnectorLabel(generalPropertyTag, _jspx_page_context))
												return;

											out.write("<br>\r\n\t\t\t\t\t\t<div class=\"cbs-dropdown\">");

											if (writeConnectorSelect(generalPropertyTag, _jspx_page_context))
												return;

											out.write("</div>\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t\t");

											if (writeUserHomeLabel(generalPropertyTag, _jspx_page_context))
												return;

											out.write("<br>\r\n\t\t\t\t\t\t");
											// The user-home list is included inside the reseller
											// block, so its output is hidden or shown together
											// with #reseller.
											JspRuntimeLibrary.include(request, response,
													"/system/config/accounts/backupUser/listUserHome.jsp", out, false);
											out.write("\r\n\t\t\t\t\t\t");
											out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t\t");

											if (writeDestinationDescription(generalPropertyTag, _jspx_page_context))
												return;

											out.write("\r\n\t\t\t\t\t\t");

											// Before including listTable.jsp, two request
											// attributes are set: ListTableBeanRoot aliasing
											// EditSysUserBean and ListTableBeanNest holding the
											// literal path
											// "backupUserSettings.destination.listDestinationsBean".
											// Request scope lets the included page, which shares
											// this request, find both.
											DefineTag listTableRootDefineTag = (DefineTag) listTableRootDefinePool
													.get(DefineTag.class);
											listTableRootDefineTag.setPageContext(_jspx_page_context);
											listTableRootDefineTag.setParent(generalPropertyTag);

											listTableRootDefineTag.setId("ListTableBeanRoot");
											listTableRootDefineTag.setName("EditSysUserBean");
											listTableRootDefineTag.setToScope("request");
											listTableRootDefineTag.doStartTag();
											if (listTableRootDefineTag.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											listTableRootDefinePool.reuse(listTableRootDefineTag);
											Object ListTableBeanRoot = null;
											ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
											out.write("\r\n\t\t\t\t\t\t");

											DefineTag listTableNestDefineTag = (DefineTag) listTableNestDefinePool
													.get(DefineTag.class);
											listTableNestDefineTag.setPageContext(_jspx_page_context);
											listTableNestDefineTag.setParent(generalPropertyTag);

											listTableNestDefineTag.setId("ListTableBeanNest");
											listTableNestDefineTag
													.setValue("backupUserSettings.destination.listDestinationsBean");
											listTableNestDefineTag.setType("java.lang.String");
											listTableNestDefineTag.setToScope("request");
											listTableNestDefineTag.doStartTag();
											if (listTableNestDefineTag.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											listTableNestDefinePool.reuse(listTableNestDefineTag);
											String ListTableBeanNest = null;
											ListTableBeanNest = (String) _jspx_page_context
													.findAttribute("ListTableBeanNest");
											out.write("\r\n\t\t\t\t\t\t");

											JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out,
													false);

											out.write("\r\n\t\t\t\t\t\t");
											out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t\t");
											out.write("\r\n\t\t<br/>\r\n\t\t<br/>\r\n\t\t<br/>\r\n\t\t<div class=\"css-buttons-table\">\r\n\t\t\t");
											out.write("\r\n\t\t\t");

											// The help button is written only when
											// HelpManager.isShowHelp allows it for this request;
											// Cancel and Add are always written.
											if (HelpManager.isShowHelp(request)) {

												out.write("\r\n\t\t\t<div class=\"cbs-bottom-right\"><input type=\"button\" class=\"cbs-button\" id=\"help\" name=\"RightBtn2\" title=\"");

												if (writeHelpLabel(generalPropertyTag, _jspx_page_context))
													return;

												out.write("\" style=\"background-image: url('/cbs/images/btn_ico_help_72.png');\" onClick=\"javascript:showHelp()\"/></div>\r\n\t\t\t");
											}
											// The button names RightBtn1 and RightBtn0 match the
											// callTrigger values that cancelPage and addSysUser
											// set before submitting.
											out.write("\r\n\t\t\t<div class=\"cbs-bottom-right\"><input type=\"button\" class=\"cbs-button\" id=\"cancel\" name=\"RightBtn1\" title=\"");

											if (writeCancelLabel(generalPropertyTag, _jspx_page_context))
												return;

											out.write("\" style=\"background-image: url('/cbs/images/btn_ico_cancel_72.png');\" onClick=\"javascript:cancelPage(this)\"/></div>\r\n\t\t\t<div class=\"cbs-bottom-right\"><input type=\"button\" class=\"cbs-button\" id=\"add\" name=\"RightBtn0\" title=\"");

											if (writeAddLabel(generalPropertyTag, _jspx_page_context))
												return;

											out.write("\" style=\"background-image: url('/cbs/images/btn_ico_add_72.png');\" onClick=\"javascript:addSysUser(this)\"/></div>\r\n\t\t</div>\r\n\t</div>\r\n\t");
											// Ends the nested property body; popBody then restores
											// the form's writer before this tag's doEndTag.
											int evalDoAfterBody = generalPropertyTag.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {

												break;
											}
										} while (true);
										if (generalPropertyEval != BodyTag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (generalPropertyTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									nestedPropertyPool.reuse(generalPropertyTag);
									out.write('\r');
									out.write('\n');
									out.write('\t');
									// Closing order is form, html, then root, each running
									// doAfterBody and doEndTag before its handler is returned to
									// its pool.
									int evalDoAfterBody = formTag.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {

										break;
									}
								} while (true);
							}
							if (formTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							formPool.reuse(formTag);
							out.write("\r\n\t</div>\r\n</body>\r\n");
							int evalDoAfterBody = htmlTag.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {

								break;
							}
						} while (true);
					}
					if (htmlTag.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					htmlPool.reuse(htmlTag);
					out.write('\r');
					out.write('\n');
					int evalDoAfterBody = nestedRootTag.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN) {

						break;
					}
				} while (true);
				if (nestedRootEval != BodyTag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			if (nestedRootTag.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			nestedRootPool.reuse(nestedRootTag);
		} catch (Throwable t) {
			// SkipPageException means a tag ended the page on purpose, so it is neither logged nor
			// treated as an error.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// If the response is already committed the remaining buffer is flushed, since
				// headers have gone out; otherwise the partial page is cleared so the error
				// handling starts from an empty buffer. An IOException here is ignored so the
				// original Throwable is still handled.
				if (out != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {
					}
				}
				// With a page context the Throwable goes to handlePageException; if the failure
				// came before the context existed it is wrapped in a ServletException.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every path, including the early returns after SKIP_PAGE, so the page context
			// always goes back to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Every helper below has this shape: borrow a handler from a pool, set its page context,
	 * parent and attributes, run doStartTag and doEndTag, return true on SKIP_PAGE without
	 * returning the handler to the pool, otherwise reuse it and return false.
	 */
	private boolean writeSessionOutdatedScriptMessage(JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		MessageTag messageTag = (MessageTag) javascriptMessagePool.get(MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// The text for this key is written into the content string of the outdated-tab dialog.
		messageTag.setKey("jsp.general.SessionOutdated");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		javascriptMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeRefreshScriptMessage(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		MessageTag messageTag = (MessageTag) javascriptMessagePool.get(MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Supplies the Refresh button label of the outdated-tab dialog.
		messageTag.setKey("jsp.system.log.Refresh");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		javascriptMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeCancelScriptMessage(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		MessageTag messageTag = (MessageTag) javascriptMessagePool.get(MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Supplies the Cancel button label of the outdated-tab dialog; the HTML Cancel button at
		// the bottom uses a different key through writeCancelLabel.
		messageTag.setKey("GLOBAL.Label.Cancel");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		javascriptMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeErrorDialogTitle(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// The Struts bean:message text fills the span inside the error dialog's title.
		messageTag.setKey("jsp.system.config.sysUser.BrandingProperties.Error.Dialog.Title");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeOwner(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		NestedWriteTag writeTag = (NestedWriteTag) nestedWritePool.get(NestedWriteTag.class);
		writeTag.setPageContext(_jspx_page_context);
		writeTag.setParent((Tag) parent);

		// The full path general.editGeneralBean.owner is needed because the parent here is the
		// html tag, outside the nested property tag, so nesting resolves from the root bean.
		writeTag.setProperty("general.editGeneralBean.owner");
		writeTag.doStartTag();
		if (writeTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWritePool.reuse(writeTag);
		return false;
	}

	private boolean writeCallTriggerHidden(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		NestedHiddenTag hiddenTag = (NestedHiddenTag) nestedHiddenPool.get(NestedHiddenTag.class);
		hiddenTag.setPageContext(_jspx_page_context);
		hiddenTag.setParent((Tag) parent);

		// styleId also gives the hidden input the id callTrigger, alongside the name the scripts
		// use.
		hiddenTag.setProperty("callTrigger");
		hiddenTag.setStyleId("callTrigger");
		hiddenTag.doStartTag();
		if (hiddenTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedHiddenPool.reuse(hiddenTag);
		return false;
	}

	private boolean writeAddNewSysUserTitle(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Heading text for the h2 at the top of the tab body.
		messageTag.setKey("jsp.system.config.sysUser.AddNewSysUser");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeGeneralHeading(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		messageTag.setKey("jsp.system.config.sysUser.General");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeNameLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Label shown above the name field.
		messageTag.setKey("jsp.system.config.sysUser.Name");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeNameField(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		TextTag textTag = (TextTag) textPool.get(TextTag.class);
		textTag.setPageContext(_jspx_page_context);
		textTag.setParent((Tag) parent);

		// Parent is the nested property tag, so "name" resolves to general.editGeneralBean.name,
		// the field validateInput checks first.
		textTag.setProperty("name");
		textTag.setSize("50");
		textTag.doStartTag();
		if (textTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		textPool.reuse(textTag);
		return false;
	}

	private boolean writePasswordLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Label shown above the first password field.
		messageTag.setKey("jsp.system.config.sysUser.Password");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writePasswordField(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		PasswordTag passwordTag = (PasswordTag) passwordPool.get(PasswordTag.class);
		passwordTag.setPageContext(_jspx_page_context);
		passwordTag.setParent((Tag) parent);

		// Renders the general.editGeneralBean.password input that validateInput compares with the
		// retyped value.
		passwordTag.setProperty("password");
		passwordTag.setSize("50");
		passwordTag.doStartTag();
		if (passwordTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		passwordPool.reuse(passwordTag);
		return false;
	}

	private boolean writeRetypePasswordLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Label shown above the retype-password field.
		messageTag.setKey("jsp.system.config.sysUser.RetypePassword");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeRetypePasswordField(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		PasswordTag passwordTag = (PasswordTag) passwordPool.get(PasswordTag.class);
		passwordTag.setPageContext(_jspx_page_context);
		passwordTag.setParent((Tag) parent);

		// Renders general.editGeneralBean.retypePassword; validateInput requires it to be
		// non-empty and equal to the password.
		passwordTag.setProperty("retypePassword");
		passwordTag.setSize("50");
		passwordTag.doStartTag();
		if (passwordTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		passwordPool.reuse(passwordTag);
		return false;
	}

	private boolean writeTypeLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Label shown above the admin type dropdown.
		messageTag.setKey("jsp.system.config.sysUser.Type");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeTypeSelect(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		SelectTag selectTag = (SelectTag) selectPool.get(SelectTag.class);
		selectTag.setPageContext(_jspx_page_context);
		selectTag.setParent((Tag) parent);

		// Options come from the bean's typeList; the id "type" is what validateInput reads, and
		// every change runs changeAdminType with the new value.
		selectTag.setProperty("type");
		selectTag.setOptionsProperty("typeList");
		selectTag.setStyleId("type");
		selectTag.setOnchange("changeAdminType(this.value)");
		selectTag.doStartTag();
		if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		selectPool.reuse(selectTag);
		return false;
	}

	private boolean writeSendConsolidatedReportCheckbox(JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		NestedCheckboxTag checkboxTag = (NestedCheckboxTag) checkboxPool.get(NestedCheckboxTag.class);
		checkboxTag.setPageContext(_jspx_page_context);
		checkboxTag.setParent((Tag) parent);

		// Checked state submits "true"; the id matches the for attribute of the surrounding label.
		checkboxTag.setProperty("sendConsolidatedReport");
		checkboxTag.setValue("true");
		checkboxTag.setStyleId("sendConsolidatedReport");
		checkboxTag.doStartTag();
		if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		checkboxPool.reuse(checkboxTag);
		return false;
	}

	private boolean writeSendConsolidatedReportLabel(JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Label text inside the consolidated-report checkbox label.
		messageTag.setKey("jsp.system.config.sysUser.SendConsolidatedReport");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeShowRebrandingPagesCheckbox(JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		NestedCheckboxTag checkboxTag = (NestedCheckboxTag) checkboxPool.get(NestedCheckboxTag.class);
		checkboxTag.setPageContext(_jspx_page_context);
		checkboxTag.setParent((Tag) parent);

		// Submits "true" when ticked; the id ties it to its label's for attribute.
		checkboxTag.setProperty("showRebrandingPages");
		checkboxTag.setValue("true");
		checkboxTag.setStyleId("showRebrandingPages");
		checkboxTag.doStartTag();
		if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		checkboxPool.reuse(checkboxTag);
		return false;
	}

	private boolean writeShowRebrandingPagesLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Label text inside the rebranding checkbox label.
		messageTag.setKey("jsp.system.config.sysUser.ShowRebrandingPages");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeFreeTrialOfferAllowedCheckbox(JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		NestedCheckboxTag checkboxTag = (NestedCheckboxTag) checkboxPool.get(NestedCheckboxTag.class);
		checkboxTag.setPageContext(_jspx_page_context);
		checkboxTag.setParent((Tag) parent);

		// Submits "true" when ticked; the id ties it to its label's for attribute.
		checkboxTag.setProperty("freeTrialOfferAllowed");
		checkboxTag.setValue("true");
		checkboxTag.setStyleId("freeTrialOfferAllowed");
		checkboxTag.doStartTag();
		if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		checkboxPool.reuse(checkboxTag);
		return false;
	}

	private boolean writeFreeTrialOfferAllowedLabel(JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Label text for the free-trial checkbox, read from the ShowFreeTrialOptionPage key.
		messageTag.setKey("jsp.system.config.sysUser.ShowFreeTrialOptionPage");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeOwnerLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Label shown above the owner dropdown.
		messageTag.setKey("jsp.system.config.sysUser.Owner");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeOwnerSelect(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		SelectTag selectTag = (SelectTag) selectPool.get(SelectTag.class);
		selectTag.setPageContext(_jspx_page_context);
		selectTag.setParent((Tag) parent);

		// Options come from resellerOwnerList; the id "owner" is what changeAdminType and
		// validateInput read, and each change runs changeOwner.
		selectTag.setProperty("owner");
		selectTag.setOptionsProperty("resellerOwnerList");
		selectTag.setStyleId("owner");
		selectTag.setOnchange("changeOwner(this.value)");
		selectTag.doStartTag();
		if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		selectPool.reuse(selectTag);
		return false;
	}

	private boolean writeHostnameConnectorHiddenStyle(JspTag parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// Unlike the other helpers this one writes body text itself, so it takes the current
		// writer from the page context, which is the nested property tag's body buffer when one
		// was pushed.
		JspWriter out = _jspx_page_context.getOut();

		NestedNotEqualTag notEqualTag = (NestedNotEqualTag) nestedNotEqualPool.get(NestedNotEqualTag.class);
		notEqualTag.setPageContext(_jspx_page_context);
		notEqualTag.setParent((Tag) parent);

		// The body, a display:none style, is written only when showHostnameConnector is not
		// "true".
		notEqualTag.setProperty("showHostnameConnector");
		notEqualTag.setValue("true");
		int notEqualEval = notEqualTag.doStartTag();
		if (notEqualEval != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = notEqualTag.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (notEqualTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedNotEqualPool.reuse(notEqualTag);
		return false;
	}

	private boolean writeHostnameLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Label shown above the hostname field.
		messageTag.setKey("jsp.system.config.sysUser.Hostname");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeHostnameField(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		TextTag textTag = (TextTag) styledTextPool.get(TextTag.class);
		textTag.setPageContext(_jspx_page_context);
		textTag.setParent((Tag) parent);

		textTag.setProperty("hostname");
		textTag.setSize("50");
		// The id "hostname" is what validateInput reads through $("#hostname").
		textTag.setStyleId("hostname");
		textTag.doStartTag();
		if (textTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		styledTextPool.reuse(textTag);
		return false;
	}

	private boolean writeConnectorLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Label shown above the connector dropdown.
		messageTag.setKey("jsp.system.config.sysUser.Connector");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeConnectorSelect(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		SelectTag selectTag = (SelectTag) plainSelectPool.get(SelectTag.class);
		selectTag.setPageContext(_jspx_page_context);
		selectTag.setParent((Tag) parent);

		// The connector select has no id or change handler, so the scripts show or hide it only
		// together with hostnameConnectorDiv.
		selectTag.setProperty("connector");
		selectTag.setOptionsProperty("connectorList");
		selectTag.doStartTag();
		if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		plainSelectPool.reuse(selectTag);
		return false;
	}

	private boolean writeUserHomeLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Label shown above the included user-home list.
		messageTag.setKey("jsp.system.config.sysUser.UserHome");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeDestinationDescription(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Description written just before the destination list table.
		messageTag.setKey("jsp.system.config.sysUser.Destination.Desc");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeHelpLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Title text of the help button.
		messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Help");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeCancelLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Title text of the Cancel button that calls cancelPage.
		messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Cancel");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}

	private boolean writeAddLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) beanMessagePool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);

		// Title text of the Add button that calls addSysUser.
		messageTag.setKey("com.ixdaria.atl.jsp.LabelInfo.Add");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		beanMessagePool.reuse(messageTag);
		return false;
	}
}
