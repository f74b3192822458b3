/*
 * Writes an HTML popup page whose content block holds the output of an included tabs page, wrapped
 * in a Struts form when the bean's useForm property equals "true" and left bare when it equals
 * "false", followed by inline script for three button handlers and keyboard shortcuts. _jspService
 * drives the output and calls one helper per conditional block. Each helper returns true when the
 * rest of the page must be skipped, and the caller then returns at once. Tag handlers are borrowed
 * from four pools built in _jspInit and released in _jspDestroy. The expression factory and
 * instance manager are created lazily, once per servlet instance.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.source;

import com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;

public final class editFilter_jsp extends HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

	/**
	 * Shared by every request: it hands out the page context at the start of _jspService and takes
	 * it back in the finally block.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();


	private static Map<String, Long> dependants;

	/**
	 * LinkedHashSet keeps insertion order, so the getters report imports in the order the static
	 * block adds them.
	 */
	private static final Set<String> packageImports;

	private static final Set<String> classImports;

	static {
		packageImports = new LinkedHashSet<>(4);
		packageImports.add("jakarta.servlet");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
		classImports = new LinkedHashSet<>(3);
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.cbs.help.IHelpConstant");
	}

	/**
	 * Both fields are volatile because the lazy getters below read them outside the lock; without
	 * volatile a thread could see a reference to an object that is not fully built.
	 */
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	public Map<String, Long> getDependants() {
		return dependants;
	}

	public Set<String> getPackageImports() {
		return packageImports;
	}

	public Set<String> getClassImports() {
		return classImports;
	}

	/**
	 * Returning false means an EL identifier that cannot be resolved does not raise an error on
	 * this page.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Double-checked locking: the outer null test avoids taking the lock on every call, and the
	 * inner test stops two threads that both saw null from each building a factory.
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
	 * Same lazy, once-only pattern as the expression factory, guarded by the same monitor.
	 */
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

	/**
	 * One pool per tag and attribute combination; get borrows a handler and reuse returns it after
	 * a normal end tag.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_003ahtml;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_005fdefine_005ftype_005fscope_005fproperty_005fname_005fid_005fnobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_005fequal_005fvalue_005fproperty_005fname_005fnobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_005fform_005faction;

	/**
	 * The pools must exist before any request arrives, since _jspService and the helpers call get
	 * on them with no null check.
	 */
	public void _jspInit() {
		_jspx_tagPool_html_003ahtml = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_logic_005fdefine_005ftype_005fscope_005fproperty_005fname_005fid_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_logic_005fequal_005fvalue_005fproperty_005fname_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_005fform_005faction = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * After release the pools must not be used again; this runs once, when the servlet is taken
	 * out of service.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_html_003ahtml.release();
		_jspx_tagPool_logic_005fdefine_005ftype_005fscope_005fproperty_005fname_005fid_005fnobody.release();
		_jspx_tagPool_logic_005fequal_005fvalue_005fproperty_005fname_005fnobody.release();
		_jspx_tagPool_html_005fform_005faction.release();
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		  throws java.io.IOException, ServletException {

		// Error dispatches skip the method check, so an error forwarded from any HTTP method can
		// still render this page.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// OPTIONS gets only the Allow header and an empty body; the page itself is not
			// rendered.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, for example PUT or DELETE, gets a 405 with the same Allow header.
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
			// The content type is set before the page context and writer are obtained, so the
			// writer encodes output as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required, an 8192-character buffer, and
			// auto-flush on. The buffer lets the catch block below discard partial output while
			// nothing is committed.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("<!DOCTYPE html>\r\n"
				+ "\r\n"
				+ "\r\n"
				+ "\r\n"
				+ "\r\n"
				+ "\r\n"
				+ "\r\n"
				+ "\r\n"
				+ "\r\n"
				+ "\r\n");
			out.write('\r');
			out.write('\n');
			// The html tag wraps the whole body; the do/while repeats the body only while
			// doAfterBody returns EVAL_BODY_AGAIN.
			org.apache.struts.taglib.html.HtmlTag _jspx_th_html_003ahtml_005f0 = (org.apache.struts.taglib.html.HtmlTag) _jspx_tagPool_html_003ahtml.get(org.apache.struts.taglib.html.HtmlTag.class);
			_jspx_th_html_003ahtml_005f0.setPageContext(_jspx_page_context);
			_jspx_th_html_003ahtml_005f0.setParent(null);
			int _jspx_eval_html_003ahtml_005f0 = _jspx_th_html_003ahtml_005f0.doStartTag();
			if (_jspx_eval_html_003ahtml_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.write("\r\n"
						+ "<head>\r\n"
						+ "\t");
					// Each include passes flush=false, so this page's buffered output is not
					// flushed before the included page runs.
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
					out.write("\r\n"
						+ "</head>\r\n"
						+ "<body>\r\n"
						+ "\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
					out.write("\r\n"
						+ "\t<div class=\"popup_left_block\"></div>\r\n"
						+ "\t<div class=\"popup_content\">\r\n"
						+ "\t\t");
					// The define tag copies the EditFilterBean attribute into a request-scope
					// attribute named EditTabsBeanRoot of that type. Both equal-tag helpers read
					// that name, so this tag must run before them.
					org.apache.struts.taglib.bean.DefineTag _jspx_th_logic_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_logic_005fdefine_005ftype_005fscope_005fproperty_005fname_005fid_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
					_jspx_th_logic_005fdefine_005f0.setPageContext(_jspx_page_context);
					_jspx_th_logic_005fdefine_005f0.setParent(_jspx_th_html_003ahtml_005f0);
					_jspx_th_logic_005fdefine_005f0.setId("EditTabsBeanRoot");
					_jspx_th_logic_005fdefine_005f0.setName("EditFilterBean");
					_jspx_th_logic_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.source.EditFilterBean");
					_jspx_th_logic_005fdefine_005f0.setToScope("request");
					int _jspx_eval_logic_005fdefine_005f0 = _jspx_th_logic_005fdefine_005f0.doStartTag();
					// On SKIP_PAGE the method returns at once and the handler is not handed back
					// to its pool.
					if (_jspx_th_logic_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_logic_005fdefine_005ftype_005fscope_005fproperty_005fname_005fid_005fnobody.reuse(_jspx_th_logic_005fdefine_005f0);
					java.lang.Object data = null;
					// findAttribute searches page, request, session and application scope in turn;
					// the define tag above has just put the bean in request scope.
					EditFilterBean editTabsBean = (EditFilterBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
					out.write("\r\n"
						+ "\t\t");
					// A true return from a helper means a nested tag asked to skip the page, so
					// nothing more is written.
					if (_jspx_meth_logic_005fequal_005f0(_jspx_th_html_003ahtml_005f0, _jspx_page_context))
						return;
					out.write("\r\n"
						+ "\t\t");
					// The two helpers test the same property against "true" and "false". With
					// useForm true only the first writes the tabs include; with any other value,
					// such as an empty one, neither does.
					if (_jspx_meth_logic_005fequal_005f1(_jspx_th_html_003ahtml_005f0, _jspx_page_context))
						return;
					out.write("\r\n"
						+ "\t</div>\r\n"
						+ "\t<script type=\"text/javascript\">\r\n"
						+ "\tfunction ");
					// The RightBtn request attribute is the prefix of all three function names.
					// For example, the value "RightBtn" yields RightBtn0, RightBtn1 and RightBtn2;
					// if the attribute is missing, print writes "null" and the names become null0
					// and so on.
					out.print((Object) request.getAttribute("RightBtn"));
					// Handler 0 calls validateInput first and returns false without sending
					// anything if it fails; otherwise it posts the button's form and name through
					// ajax.
					out.write("0(input) {\r\n"
						+ "\t\tif (!validateInput()) {\r\n"
						+ "\t\t\treturn false;\r\n"
						+ "\t\t}\r\n"
						+ "\t\t");
					out.write("\r\n"
						+ "\t\tajax(input.form, input.name, \"");
					out.print("[Error]");
					out.write("\", null, true);\r\n"
						+ "\t}\r\n"
						+ "\r\n"
						+ "\tfunction ");
					out.print((Object) request.getAttribute("RightBtn"));
					out.write("1(input) {\r\n"
						+ "\t\t");
					out.write("\r\n"
						+ "\t\tajax(input.form, input.name, \"");
					out.print("[Error]");
					out.write("\", null, true);\r\n"
						+ "\t}\r\n"
						+ "\r\n"
						+ "\tfunction ");
					out.print((Object) request.getAttribute("RightBtn"));
					// Handler 2 opens help through a post, passing the ordinal of a help mapping
					// constant. The ordinal follows the constant's declared position, so
					// reordering that enum changes the number sent.
					out.write("2(input) {\r\n"
						+ "\t\t");
					out.write("\r\n"
						+ "\t\topenHelpWindowWithPost('");
					out.print("");
					out.write("', '");
					out.print("");
					out.write("', '");
					out.print("");
					out.write("', '");
					out.print(com.ixdaria.cbs.help.IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_SOURCE_FILTER.ordinal());
					out.write("');\r\n"
						+ "\t}\r\n"
						+ "\r\n"
						+ "\t");
					// On load the script focuses the first text input. Ctrl+S (keyCode 83 with
					// Ctrl) or keyCode 19 anywhere, and Enter (13) in a text input, blur the
					// focused input and click the visible RightBtn0 button.
					out.write("\r\n"
						+ "\t$(document).ready(function() {\r\n"
						+ "\t\t$('input[type=\"text\"]:eq(0)').focus();\r\n"
						+ "\t});\r\n"
						+ "\t$(document).on('keydown', function(event) {\r\n"
						+ "\t\tif ((event.ctrlKey && event.keyCode == 83) || event.keyCode == 19) { // Ctrl+S\r\n"
						+ "\t\t\tevent.preventDefault();\r\n"
						+ "\t\t\t$('input:focus').blur();\r\n"
						+ "\t\t\t$('input[name=\"RightBtn0\"]:visible').trigger('click');\r\n"
						+ "\t\t\treturn false;\r\n"
						+ "\t\t}\r\n"
						+ "\t});\r\n"
						+ "\t$('input[type=\"text\"]').on('keydown', function(event) {\r\n"
						+ "\t\tif (event.keyCode == 13) { // Enter\r\n"
						+ "\t\t\tevent.preventDefault();\r\n"
						+ "\t\t\t$('input:focus').blur();\r\n"
						+ "\t\t\t$('input[name=\"RightBtn0\"]:visible').trigger('click');\r\n"
						+ "\t\t}\r\n"
						+ "\t});\r\n"
						+ "\t</script>\r\n"
						+ "</body>\r\n");
					// The html tag decides whether its body repeats; any value other than
					// EVAL_BODY_AGAIN ends the loop.
					int evalDoAfterBody = _jspx_th_html_003ahtml_005f0.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			// As with the define tag, on SKIP_PAGE the handler is not returned to its pool.
			if (_jspx_th_html_003ahtml_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			_jspx_tagPool_html_003ahtml.reuse(_jspx_th_html_003ahtml_005f0);

		} catch (java.lang.Throwable t) {
			// SkipPageException only marks a deliberate stop, so it is swallowed and nothing more
			// is written.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
				out = _jspx_out;
				// If the response is already committed, the buffered part is flushed because what
				// was sent cannot be recalled. If it is not committed, the buffer is cleared so
				// error output starts clean. An IOException here is ignored so that t stays the
				// error that gets reported.
				if (out != null && out.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {}
				}
				// If getPageContext itself failed there is no context to handle the error, so t is
				// wrapped and thrown.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every path, including the early returns, so the page context goes back to
			// the factory on each request.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the form-wrapped tabs when EditTabsBeanRoot.useForm equals "true". It returns true if
	 * the nested form helper or this tag's end asks to skip the page, and false after returning
	 * its handler to the pool.
	 */
	private boolean _jspx_meth_logic_005fequal_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_003ahtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
		  throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final jakarta.servlet.http.HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		final jakarta.servlet.http.HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		//  logic:equal
		org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_005fequal_005f0 = (org.apache.struts.taglib.logic.EqualTag) _jspx_tagPool_logic_005fequal_005fvalue_005fproperty_005fname_005fnobody.get(org.apache.struts.taglib.logic.EqualTag.class);
		_jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fequal_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_003ahtml_005f0);
		_jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
		_jspx_th_logic_005fequal_005f0.setProperty("useForm");
		_jspx_th_logic_005fequal_005f0.setValue("true");
		int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
		if (_jspx_eval_logic_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n"
					+ "\t\t\t");
				// The skip request from the form helper is passed up unchanged; this tag's handler
				// is then not reused.
				if (_jspx_meth_html_005fform_005f0(_jspx_th_logic_005fequal_005f0, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n"
					+ "\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fequal_005f0.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_logic_005fequal_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_logic_005fequal_005f0);
		return false;
	}

	/**
	 * Writes a Struts form whose action is the EditFilter path and puts the tabs include inside
	 * it, so fields written by that include sit within the form element. It returns true only when
	 * the form's end tag asks to skip the page.
	 */
	private boolean _jspx_meth_html_005fform_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
		  throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final jakarta.servlet.http.HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		final jakarta.servlet.http.HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		//  html:form
		org.apache.struts.taglib.html.FormTag _jspx_th_html_005fform_005f0 = (org.apache.struts.taglib.html.FormTag) _jspx_tagPool_html_005fform_005faction.get(org.apache.struts.taglib.html.FormTag.class);
		_jspx_th_html_005fform_005f0.setPageContext(_jspx_page_context);
		_jspx_th_html_005fform_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_005fequal_005f0);
		_jspx_th_html_005fform_005f0.setAction("/obs/access/user/backupSet/source/EditFilter");
		int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
		if (_jspx_eval_html_005fform_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n"
					+ "\t\t\t\t");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
				out.write("\r\n"
					+ "\t\t\t");
				int evalDoAfterBody = _jspx_th_html_005fform_005f0.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_html_005fform_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_html_005fform_005faction.reuse(_jspx_th_html_005fform_005f0);
		return false;
	}

	/**
	 * The counterpart of the "true" helper: when useForm equals "false" it writes the tabs include
	 * with no form around it, and it uses the same pool and the same skip-page return contract.
	 */
	private boolean _jspx_meth_logic_005fequal_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_003ahtml_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
		  throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		final jakarta.servlet.http.HttpServletRequest request = (HttpServletRequest) _jspx_page_context.getRequest();
		final jakarta.servlet.http.HttpServletResponse response = (HttpServletResponse) _jspx_page_context.getResponse();
		//  logic:equal
		org.apache.struts.taglib.logic.EqualTag _jspx_th_logic_005fequal_005f1 = (org.apache.struts.taglib.logic.EqualTag) _jspx_tagPool_logic_005fequal_005fvalue_005fproperty_005fname_005fnobody.get(org.apache.struts.taglib.logic.EqualTag.class);
		_jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
		_jspx_th_logic_005fequal_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_003ahtml_005f0);
		_jspx_th_logic_005fequal_005f1.setName("EditTabsBeanRoot");
		_jspx_th_logic_005fequal_005f1.setProperty("useForm");
		_jspx_th_logic_005fequal_005f1.setValue("false");
		int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
		if (_jspx_eval_logic_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n"
					+ "\t\t\t");
				org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
				out.write("\r\n"
					+ "\t\t");
				int evalDoAfterBody = _jspx_th_logic_005fequal_005f1.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_logic_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_logic_005fequal_005fvalue_005fproperty_005fname_005fnobody.reuse(_jspx_th_logic_005fequal_005f1);
		return false;
	}
}
