package com.ixdaria.cbs.obs_002dpolicy.backupUser.values;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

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

import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Source Gen appliedModule.jsp
 * 
 */
public final class appliedModule_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives,
		JspSourceImports {
	/**
	 * Container-wide factory. _jspService gets and releases its PageContext through it, and the
	 * lazy expression-factory getter reaches the JspApplicationContext through it.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
	private static Map<String, Long> dependants;
	private static final Set<String> packageImports;
	static {
		// Package names reported through getPackageImports for the JspSourceImports contract.
		// LinkedHashSet keeps insertion order. The constructor argument is only an initial
		// capacity, not a limit: four entries go into a set sized 6.
		packageImports = new LinkedHashSet<String>(6);
		packageImports.add("jakarta.servlet");
		packageImports.add("java.io");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
	}
	private static final Set<String> classImports;
	static {
		// Fully qualified class names reported through getClassImports, kept in insertion order.
		// Eight names go in. The capacity hint of 11 bounds nothing.
		classImports = new LinkedHashSet<String>(11);
		classImports.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.obs.core.cxp.User");
		classImports.add("com.ixdaria.cbs.obs.access.user.EditUser");
		classImports.add("com.ixdaria.obx.cxp.obs.BackupSet");
		classImports.add("org.apache.commons.text.StringEscapeUtils");
		classImports.add("com.ixdaria.afc.cpf.Policy");
		classImports.add("com.ixdaria.atl.jsp.SelectOption");
	}

	/**
	 * One TagHandlerPool per tag class and attribute combination, created in _jspInit and emptied
	 * in _jspDestroy. A handler taken with get() is configured, run and handed back with reuse().
	 * When a tag ends the page with SKIP_PAGE, the code returns before reuse(), so that handler is
	 * not put back.
	 */
	private TagHandlerPool defineTagPool;
	private TagHandlerPool nestedWriteTagPool;
	private TagHandlerPool nestedEqualTagPool;
	private TagHandlerPool nestedNotEqualTagPool;
	private TagHandlerPool nestedHiddenTagPool;
	private TagHandlerPool messageTagPool;
	private TagHandlerPool nestedTextTagPool;
	/**
	 * Four pools serve the same SelectTag class, and each one only receives handlers set up with
	 * one fixed set of attributes. This pool gets optionsProperty, property and onchange.
	 * disabledSelectTagPool sets disabled=true instead of onchange. appliedModuleSelectTagPool
	 * also sets styleId. versionSelectTagPool sets only options and property. A pooled handler
	 * keeps attribute values from its last use, so filling one pool from two configurations could
	 * carry, for example, disabled=true into an editable drop-down.
	 */
	private TagHandlerPool selectTagPool;
	private TagHandlerPool disabledSelectTagPool;
	private TagHandlerPool appliedModuleSelectTagPool;
	private TagHandlerPool versionSelectTagPool;
	private TagHandlerPool radioTagPool;
	/**
	 * Both fields are volatile so that the double-checked locking in the two lazy getters
	 * publishes a fully built object. A thread that sees a non-null value without taking the lock
	 * also sees that object's initialized state.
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
	 * Returning false means an EL identifier that resolves to nothing yields no error for this
	 * page.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Built on the first call from the JspApplicationContext of this servlet's context, then
	 * cached. The null test is repeated inside the lock, so when two threads race past the first
	 * test only one of them creates the factory.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					_el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext())
							.getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
		if (_jsp_instancemanager == null) {
			synchronized (this) {
				if (_jsp_instancemanager == null) {
					// Same lazy, create-once pattern as the expression factory. The
					// InstanceManager is obtained from this servlet's configuration.
					_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Runs once before any request is served. Every pool must exist by then, because _jspService
	 * and the helpers call get() on the pools without checking for null. Each pool is obtained
	 * using the servlet configuration.
	 */
	public void _jspInit() {
		defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedHiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		appliedModuleSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		versionSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases the handlers each pool still holds when the servlet is taken out of service.
	 * Handlers that were given out but never returned, because of a SKIP_PAGE exit, are not in any
	 * pool and are not touched here.
	 */
	public void _jspDestroy() {
		defineTagPool.release();
		nestedWriteTagPool.release();
		nestedEqualTagPool.release();
		nestedNotEqualTagPool.release();
		nestedHiddenTagPool.release();
		messageTagPool.release();
		nestedTextTagPool.release();
		selectTagPool.release();
		disabledSelectTagPool.release();
		appliedModuleSelectTagPool.release();
		versionSelectTagPool.release();
		radioTagPool.release();
	}

	/**
	 * Serves one request by writing the fragment in document order to the buffered JspWriter of a
	 * fresh PageContext. Any tag or helper that reports SKIP_PAGE ends the method early. The
	 * finally block releases the PageContext on every path: normal end, early return or exception.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException,
			ServletException {

		// Requests dispatched as errors skip the method check, so an error forward to this servlet
		// renders whatever HTTP method the failed request used.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final String _jspx_method = request.getMethod();
			// OPTIONS gets only an Allow header and no body. The response status is left at its
			// default.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, for example PUT or DELETE, is answered with 405 and the same Allow
			// header, so the client learns which methods are accepted.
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
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;

		try {
			// Content type and charset are set before the PageContext creates its writer, so UTF-8
			// applies to everything written below.
			response.setContentType("text/html; charset=utf-8");
			// The arguments are: no error page URL, so failures go through handlePageException; a
			// session is required; an 8192-character buffer; and autoflush on, so output longer
			// than the buffer is flushed rather than overflowing.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// Blank lines only. They reach the client as leading whitespace before the script.
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');

			// defines the bean
			DefineTag _jspx_th_bean_define_0 = (DefineTag) defineTagPool.get(DefineTag.class);
			// The define tag searches the scopes for an attribute named AppliedModuleBean and
			// exposes it under the same id with the given type. If the attribute is missing, the
			// tag fails with an exception, which the catch block below passes to
			// handlePageException.
			_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_0.setParent(null);
			_jspx_th_bean_define_0.setId("AppliedModuleBean");
			_jspx_th_bean_define_0.setName("AppliedModuleBean");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
			int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
			// A doEndTag result of SKIP_PAGE means the rest of the page must not be written, so
			// the method returns. The finally block still releases the PageContext.
			if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			// The handler is returned only after its tag has fully ended. Returning it while the
			// tag is still running would let a later get() in this request hand the same instance
			// out twice.
			defineTagPool.reuse(_jspx_th_bean_define_0);
			AppliedModuleBean appliedModuleBean = null;
			// findAttribute searches page scope first, so it returns the object the define tag has
			// just exposed. The three option loops in the script call getPage() on it.
			appliedModuleBean = (AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");

			// Start of the inline script. The ready handler runs in the browser after the document
			// has been parsed, so it can reach elements written later in this method, such as the
			// prepend, append and override radios.
			out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
			out.write('\r');
			out.write('\n');
			out.write('\t');
			// Stores the current applied-module name in a cookie named appliedModule with the
			// secure flag, so browsers send it back only over HTTPS. The name itself is written by
			// the nested write helper, between the quotes of this JavaScript string.
			out.write("\r\n\t$.cookie(\"appliedModule\", \"");
			if (_jspx_meth_nested_005fwrite_005f0(_jspx_page_context)) {
				return;
			}

			out.write("\", { secure: true });\r\n\t");
			// equal
			NestedEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
			_jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fnotEqual_005f0.setParent(null);
			// appliedModule.type is compared with the name of the DEFAULT value type. The body of
			// this test holds only whitespace, so the test changes the layout of the script text
			// but no statement in it.
			_jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModule.type");
			_jspx_th_nested_005fnotEqual_005f0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
			int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
			// The body is written only when doStartTag did not return SKIP_BODY, that is when the
			// compared property matches. The do/while repeats the body while doAfterBody asks for
			// EVAL_BODY_AGAIN. The conditional tags used here do not ask for that, so each body
			// runs at most once.
			if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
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
					int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			// Returned to the pool only after doEndTag. While a handler from this pool is still
			// open, a second get() gives a different instance, which the nested tests inside the
			// platform and version blocks rely on.
			nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
			out.write('\r');
			out.write('\n');
			out.write('\t');
			// Appends the statements that disable the three mode radios when
			// appliedModule.modeBean.enable is anything other than the string true. A true return
			// means SKIP_PAGE was reported, and the page stops.
			if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_page_context)) {
				return;
			}

			// changeOS(value) clears the applied-module drop-down and refills it with the option
			// list of the chosen platform. An empty value returns at once and leaves the list as
			// it was. The comparison strings come from Policy.OS getName at render time, and they
			// must equal the values of the OS drop-down for a branch to match.
			out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"\") {\r\n\t\treturn;\r\n\t}\r\n\t$('#appliedModuleList').empty();\r\n\tif (value == \"");
			out.print(Policy.OS.WINDOWS.getName());
			out.write("\") {\r\n\t$('#appliedModulePage').val()\r\n\t\t");
			// All three platform lists are computed on the server for every request and written
			// into the script, whatever platform is current. The Windows list is requested with
			// the extra argument OBM, and each list uses the page value of AppliedModuleBean. An
			// empty list produces a branch with no append calls, which leaves the drop-down empty
			// after the reset.
			for (SelectOption selectOption : EditUser.getWindowsTypeList(request, "OBM", appliedModuleBean.getPage())) {
				out.write("\r\n\t\t\t");
				out.write("\r\n\t\t\t");
				out.write("\r\n\t\t\t");
				out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
				// escapeEcmaScript backslash-escapes quotes, backslashes and control characters,
				// so a value cannot end the single-quoted JavaScript string it is written into.
				// For example, a key such as it's is emitted as it\'s.
				out.print(StringEscapeUtils.escapeEcmaScript(selectOption.getValue()));
				out.write('"');
				out.write('>');
				out.print(StringEscapeUtils.escapeEcmaScript(selectOption.getKey()));
				out.write("</option>');\r\n\t\t");
			}
			out.write("\r\n\t} else if (value == \"");
			out.print(Policy.OS.MAC.getName());
			out.write("\") {\r\n\t\t");
			// Same append loop for the MAC branch. This list call takes only the request and the
			// page, without the OBM argument the Windows call passes.
			for (SelectOption selectOption : EditUser.getMacTypeList(request, appliedModuleBean.getPage())) {
				out.write("\r\n\t\t\t");
				out.write("\r\n\t\t\t");
				out.write("\r\n\t\t\t");
				out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
				out.print(StringEscapeUtils.escapeEcmaScript(selectOption.getValue()));
				out.write('"');
				out.write('>');
				out.print(StringEscapeUtils.escapeEcmaScript(selectOption.getKey()));
				out.write("</option>');\r\n\t\t");
			}
			out.write("\r\n\t} else if (value == \"");
			out.print(Policy.OS.LINUX.getName());
			out.write("\") {\r\n\t\t");
			// Same append loop for the LINUX branch. A platform value that matches none of the
			// three names leaves the drop-down empty, because it was cleared above.
			for (SelectOption selectOption : EditUser.getLinuxTypeList(request, appliedModuleBean.getPage())) {
				out.write("\r\n\t\t\t");
				out.write("\r\n\t\t\t");
				out.write("\r\n\t\t\t");
				out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
				out.print(StringEscapeUtils.escapeEcmaScript(selectOption.getValue()));
				out.write('"');
				out.write('>');
				out.print(StringEscapeUtils.escapeEcmaScript(selectOption.getKey()));
				out.write("</option>');\r\n\t\t");
			}
			// After refilling, the script selects the option whose value is FILE and hides all
			// five version panels. A platform change therefore starts from the FILE entry with no
			// version choice shown, even if a version panel was visible before.
			out.write("\r\n\t}\r\n\t$('#appliedModuleList').val('");
			out.print("FILE");
			out.write("');\r\n\tsetVisible('#msExServerVersion', false);\r\n\tsetVisible('#msExMailVersion', false);\r\n\tsetVisible('#msHyperVVersion', false);\r\n\tsetVisible('#vmwareVersion', false);\r\n\t");
			// changeAppliedModule shows at most one panel: the version panel matching the selected
			// module name, or mssqlMethod for Microsoft SQL Server. It hides every other panel,
			// and any other name hides all five. These names must match, character for character,
			// the names the server-side notEqual tests use to hide panels on first render, or the
			// first view and the later toggling will disagree.
			out.write("\r\n\tsetVisible('#mssqlMethod', false);\r\n}\r\n\r\nfunction changeAppliedModule(input, value) {\r\n\tif (value == \"");
			out.print("Microsoft Exchange Server");
			out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', true);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
			out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
			out.print("Microsoft Exchange Mail (MAPI)");
			out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', true);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
			out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
			out.print("Microsoft Windows Virtualization");
			out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', true);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
			out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
			out.print("VMware Virtualization");
			out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', true);\r\n\t\t");
			out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t");
			out.write("\r\n\t} else if (value == \"");
			out.print("Microsoft SQL Server");
			out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\tsetVisible('#mssqlMethod', true);\r\n\t} else {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
			// After toggling panels, the function passes the select element and the chosen value
			// to changeSettings. validateName returns false when the field with id
			// appliedModuleName fails validateFieldByID with the EMPTY_NAME message, so it depends
			// on the styleId set on the name text field.
			out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\tchangeSettings(input, value);\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");
			// Hidden inputs carry appliedModule.id and appliedModule.type back with the form, so a
			// submit keeps the identity and type of the value being edited. The posted type is the
			// same property the DEFAULT and PREEMPTED tests below compare.
			if (_jspx_meth_nested_005fhidden_005f0(_jspx_page_context)) {
				return;
			}

			out.write('\r');
			out.write('\n');
			if (_jspx_meth_nested_005fhidden_005f1(_jspx_page_context)) {
				return;
			}

			out.write("\r\n\r\n");
			// Localized label for the name field, looked up under jsp.obs.policy.Name and followed
			// by a line break.
			if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context)) {
				return;
			}

			out.write("<br>\r\n");
			// Single-line input bound to appliedModule.name. Its id, appliedModuleName, is the
			// field validateName checks.
			if (_jspx_meth_nested_005ftext_005f0(_jspx_page_context)) {
				return;
			}

			out.write('\r');
			out.write('\n');
			// equal
			NestedEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
			// The platform section appears only when appliedModule.type equals the DEFAULT value
			// name. For any other type, neither OS drop-down is written.
			_jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fnotEqual_005f1.setParent(null);
			_jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModule.type");
			_jspx_th_nested_005fnotEqual_005f1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
			int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
			if (_jspx_eval_nested_005fnotEqual_005f1 != Tag.SKIP_BODY) {
				do {
					out.write("\r\n<div");
					// Writes style display:none into the opening div when
					// appliedModule.osBean.show is not the string true. The section stays in the
					// page but starts hidden. The closing bracket is written only after the helper
					// returns, so the helper may emit attribute text only.
					if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context)) {
						return;
					}

					out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					// Platform label, taking the DEFAULT-type test as its parent tag.
					if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context)) {
						return;
					}

					out.write("<br>\r\n\t");
					// equal
					NestedEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedEqualTag) nestedEqualTagPool
							.get(NestedEqualTag.class);
					// In add mode, the OS drop-down is editable and calls changeOS on change. In
					// edit mode, a disabled copy is written instead. A mode that is neither add
					// nor edit writes no OS drop-down at all.
					_jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f2.setParent(_jspx_th_nested_005fnotEqual_005f1);
					_jspx_th_nested_005fnotEqual_005f2.setProperty("mode");
					_jspx_th_nested_005fnotEqual_005f2.setValue("add");
					int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f2 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t<div class=\"cbs-dropdown\">");
							if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fnotEqual_005f2, _jspx_page_context)) {
								return;
							}

							out.write("</div>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// equal
					NestedEqualTag _jspx_th_nested_005fnotEqual_005f3 = (NestedEqualTag) nestedEqualTagPool
							.get(NestedEqualTag.class);
					// The edit-mode test is taken from the pool while the DEFAULT-type test is
					// still open, so it gets its own handler instance.
					_jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f3.setParent(_jspx_th_nested_005fnotEqual_005f1);
					_jspx_th_nested_005fnotEqual_005f3.setProperty("mode");
					_jspx_th_nested_005fnotEqual_005f3.setValue("edit");
					int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f3 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t<div class=\"cbs-dropdown\">");
							if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fnotEqual_005f3, _jspx_page_context)) {
								return;
							}

							out.write("</div>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f3.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f3);
					out.write("\r\n</div>\r\n");
					int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			// The DEFAULT-type test ends here. The applied-module label and drop-downs that follow
			// are written for every type.
			nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
			out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
			if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context)) {
				return;
			}

			out.write("<br>\r\n");
			// equal
			NestedEqualTag _jspx_th_nested_005fnotEqual_005f4 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
			// In add mode, the drop-down gets id appliedModuleList, the element that changeOS
			// empties and refills, and it calls changeAppliedModule on change. In edit mode, the
			// disabled copy is written without that id, so changeOS finds no element to refill.
			_jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fnotEqual_005f4.setParent(null);
			_jspx_th_nested_005fnotEqual_005f4.setProperty("mode");
			_jspx_th_nested_005fnotEqual_005f4.setValue("add");
			int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
			if (_jspx_eval_nested_005fnotEqual_005f4 != Tag.SKIP_BODY) {
				do {
					out.write("\r\n\t<div class=\"cbs-dropdown\">");
					if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005fnotEqual_005f4, _jspx_page_context)) {
						return;
					}

					out.write("</div>\r\n");
					int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
			out.write('\r');
			out.write('\n');
			// equal
			NestedEqualTag _jspx_th_nested_005fnotEqual_005f5 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
			// The edit-mode test wraps the disabled applied-module select in an extra line break
			// before and after. If mode matches neither add nor edit, no applied-module drop-down
			// appears.
			_jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fnotEqual_005f5.setParent(null);
			_jspx_th_nested_005fnotEqual_005f5.setProperty("mode");
			_jspx_th_nested_005fnotEqual_005f5.setValue("edit");
			int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
			if (_jspx_eval_nested_005fnotEqual_005f5 != Tag.SKIP_BODY) {
				do {
					out.write('\r');
					out.write('\n');
					out.write('\t');
					out.write("\r\n\t<div class=\"cbs-dropdown\">");
					if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_005fnotEqual_005f5, _jspx_page_context)) {
						return;
					}

					out.write("</div>\r\n\t");
					out.write('\r');
					out.write('\n');
					int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
			out.write("\r\n\r\n");
			// equal
			NestedEqualTag _jspx_th_nested_005fnotEqual_005f6 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
			// The version panels are written only when appliedModule.selectVersion is the string
			// true. All five are rendered together, and each is hidden unless its module name
			// matches, so the browser can switch panels without a new request.
			_jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fnotEqual_005f6.setParent(null);
			_jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModule.selectVersion");
			_jspx_th_nested_005fnotEqual_005f6.setValue("true");
			int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
			if (_jspx_eval_nested_005fnotEqual_005f6 != Tag.SKIP_BODY) {
				do {
					out.write("\r\n<div id=\"msExServerVersion\"");
					// notEqual
					NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (NestedNotEqualTag) nestedNotEqualTagPool
							.get(NestedNotEqualTag.class);
					// display:none is added unless appliedModule.appliedModule is exactly
					// Microsoft Exchange Server. For example, with Microsoft SQL Server selected,
					// this panel starts hidden and only mssqlMethod is shown.
					_jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f7.setParent(_jspx_th_nested_005fnotEqual_005f6);
					_jspx_th_nested_005fnotEqual_005f7.setProperty("appliedModule.appliedModule");
					_jspx_th_nested_005fnotEqual_005f7.setValue("Microsoft Exchange Server");
					int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f7 != Tag.SKIP_BODY) {
						do {
							out.write(" style=\"display:none\"");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
					out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					// Version label for the Exchange Server panel. The parent passed is the outer
					// selectVersion test, because the display test for this panel has already
					// ended.
					if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context)) {
						return;
					}

					out.write("<br>\r\n\t");
					// equal
					NestedEqualTag _jspx_th_nested_005fnotEqual_005f8 = (NestedEqualTag) nestedEqualTagPool
							.get(NestedEqualTag.class);
					// Add mode gets an editable version select calling changeMSExServerVersion.
					// Edit mode gets a disabled select bound to the same property. The same add
					// and edit pair repeats in each panel below.
					_jspx_th_nested_005fnotEqual_005f8.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f8.setParent(_jspx_th_nested_005fnotEqual_005f6);
					_jspx_th_nested_005fnotEqual_005f8.setProperty("mode");
					_jspx_th_nested_005fnotEqual_005f8.setValue("add");
					int _jspx_eval_nested_005fnotEqual_005f8 = _jspx_th_nested_005fnotEqual_005f8.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f8 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
							if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_005fnotEqual_005f8, _jspx_page_context)) {
								return;
							}

							out.write("</div>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f8.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f8.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f8);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// equal
					NestedEqualTag _jspx_th_nested_005fnotEqual_005f9 = (NestedEqualTag) nestedEqualTagPool
							.get(NestedEqualTag.class);
					_jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f9.setParent(_jspx_th_nested_005fnotEqual_005f6);
					_jspx_th_nested_005fnotEqual_005f9.setProperty("mode");
					_jspx_th_nested_005fnotEqual_005f9.setValue("edit");
					int _jspx_eval_nested_005fnotEqual_005f9 = _jspx_th_nested_005fnotEqual_005f9.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f9 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
							if (_jspx_meth_nested_002dpriv_005fselect_005f5(_jspx_th_nested_005fnotEqual_005f9, _jspx_page_context)) {
								return;
							}

							out.write("</div>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f9.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f9);
					out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
					// notEqual
					NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f10 = (NestedNotEqualTag) nestedNotEqualTagPool
							.get(NestedNotEqualTag.class);
					// The MAPI panel is hidden unless the module name is exactly Microsoft
					// Exchange Mail (MAPI), parentheses included. This is the same string
					// changeAppliedModule compares.
					_jspx_th_nested_005fnotEqual_005f10.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f10.setParent(_jspx_th_nested_005fnotEqual_005f6);
					_jspx_th_nested_005fnotEqual_005f10.setProperty("appliedModule.appliedModule");
					_jspx_th_nested_005fnotEqual_005f10.setValue("Microsoft Exchange Mail (MAPI)");
					int _jspx_eval_nested_005fnotEqual_005f10 = _jspx_th_nested_005fnotEqual_005f10.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f10 != Tag.SKIP_BODY) {
						do {
							out.write(" style=\"display:none\"");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f10.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f10.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f10);
					out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					// Label for the MAPI panel. It is looked up with the same message key as the
					// Exchange Server panel label.
					if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context)) {
						return;
					}

					out.write("<br>\r\n\t");
					// equal
					NestedEqualTag _jspx_th_nested_005fnotEqual_005f11 = (NestedEqualTag) nestedEqualTagPool
							.get(NestedEqualTag.class);
					_jspx_th_nested_005fnotEqual_005f11.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f11.setParent(_jspx_th_nested_005fnotEqual_005f6);
					_jspx_th_nested_005fnotEqual_005f11.setProperty("mode");
					_jspx_th_nested_005fnotEqual_005f11.setValue("add");
					// Unlike the Exchange Server pair, the editable MAPI select comes from
					// versionSelectTagPool and has no onchange handler, so changing it runs no
					// script.
					int _jspx_eval_nested_005fnotEqual_005f11 = _jspx_th_nested_005fnotEqual_005f11.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f11 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
							if (_jspx_meth_nested_002dpriv_005fselect_005f6(_jspx_th_nested_005fnotEqual_005f11, _jspx_page_context)) {
								return;
							}

							out.write("</div>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f11.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f11.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f11);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// equal
					NestedEqualTag _jspx_th_nested_005fnotEqual_005f12 = (NestedEqualTag) nestedEqualTagPool
							.get(NestedEqualTag.class);
					_jspx_th_nested_005fnotEqual_005f12.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f12.setParent(_jspx_th_nested_005fnotEqual_005f6);
					_jspx_th_nested_005fnotEqual_005f12.setProperty("mode");
					_jspx_th_nested_005fnotEqual_005f12.setValue("edit");
					int _jspx_eval_nested_005fnotEqual_005f12 = _jspx_th_nested_005fnotEqual_005f12.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f12 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
							if (_jspx_meth_nested_002dpriv_005fselect_005f7(_jspx_th_nested_005fnotEqual_005f12, _jspx_page_context)) {
								return;
							}

							out.write("</div>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f12.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f12.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f12);
					out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
					// notEqual
					NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f13 = (NestedNotEqualTag) nestedNotEqualTagPool
							.get(NestedNotEqualTag.class);
					// The Hyper-V panel is hidden unless the module name is Microsoft Windows
					// Virtualization. Like the MAPI panel, its editable select has no onchange
					// handler.
					_jspx_th_nested_005fnotEqual_005f13.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f13.setParent(_jspx_th_nested_005fnotEqual_005f6);
					_jspx_th_nested_005fnotEqual_005f13.setProperty("appliedModule.appliedModule");
					_jspx_th_nested_005fnotEqual_005f13.setValue("Microsoft Windows Virtualization");
					int _jspx_eval_nested_005fnotEqual_005f13 = _jspx_th_nested_005fnotEqual_005f13.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f13 != Tag.SKIP_BODY) {
						do {
							out.write(" style=\"display:none\"");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f13.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f13.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f13);
					out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context)) {
						return;
					}

					out.write("<br>\r\n\t");
					// equal
					NestedEqualTag _jspx_th_nested_005fnotEqual_005f14 = (NestedEqualTag) nestedEqualTagPool
							.get(NestedEqualTag.class);
					_jspx_th_nested_005fnotEqual_005f14.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f14.setParent(_jspx_th_nested_005fnotEqual_005f6);
					_jspx_th_nested_005fnotEqual_005f14.setProperty("mode");
					_jspx_th_nested_005fnotEqual_005f14.setValue("add");
					int _jspx_eval_nested_005fnotEqual_005f14 = _jspx_th_nested_005fnotEqual_005f14.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f14 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
							if (_jspx_meth_nested_002dpriv_005fselect_005f8(_jspx_th_nested_005fnotEqual_005f14, _jspx_page_context)) {
								return;
							}

							out.write("</div>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f14.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f14.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f14);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// equal
					NestedEqualTag _jspx_th_nested_005fnotEqual_005f15 = (NestedEqualTag) nestedEqualTagPool
							.get(NestedEqualTag.class);
					_jspx_th_nested_005fnotEqual_005f15.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f15.setParent(_jspx_th_nested_005fnotEqual_005f6);
					_jspx_th_nested_005fnotEqual_005f15.setProperty("mode");
					_jspx_th_nested_005fnotEqual_005f15.setValue("edit");
					int _jspx_eval_nested_005fnotEqual_005f15 = _jspx_th_nested_005fnotEqual_005f15.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f15 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
							if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_005fnotEqual_005f15, _jspx_page_context)) {
								return;
							}

							out.write("</div>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f15.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f15.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f15);
					out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
					// notEqual
					NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f16 = (NestedNotEqualTag) nestedNotEqualTagPool
							.get(NestedNotEqualTag.class);
					// The VMware panel is hidden unless the module name is VMware Virtualization.
					// Its editable select calls changeVMwareVersion on change.
					_jspx_th_nested_005fnotEqual_005f16.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f16.setParent(_jspx_th_nested_005fnotEqual_005f6);
					_jspx_th_nested_005fnotEqual_005f16.setProperty("appliedModule.appliedModule");
					_jspx_th_nested_005fnotEqual_005f16.setValue("VMware Virtualization");
					int _jspx_eval_nested_005fnotEqual_005f16 = _jspx_th_nested_005fnotEqual_005f16.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f16 != Tag.SKIP_BODY) {
						do {
							out.write(" style=\"display:none\"");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f16.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f16.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f16);
					out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context)) {
						return;
					}

					out.write("<br>\r\n\t");
					// equal
					NestedEqualTag _jspx_th_nested_005fnotEqual_005f17 = (NestedEqualTag) nestedEqualTagPool
							.get(NestedEqualTag.class);
					_jspx_th_nested_005fnotEqual_005f17.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f17.setParent(_jspx_th_nested_005fnotEqual_005f6);
					_jspx_th_nested_005fnotEqual_005f17.setProperty("mode");
					_jspx_th_nested_005fnotEqual_005f17.setValue("add");
					int _jspx_eval_nested_005fnotEqual_005f17 = _jspx_th_nested_005fnotEqual_005f17.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f17 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
							if (_jspx_meth_nested_002dpriv_005fselect_005f10(_jspx_th_nested_005fnotEqual_005f17, _jspx_page_context)) {
								return;
							}

							out.write("</div>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f17.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f17.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f17);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// equal
					NestedEqualTag _jspx_th_nested_005fnotEqual_005f18 = (NestedEqualTag) nestedEqualTagPool
							.get(NestedEqualTag.class);
					_jspx_th_nested_005fnotEqual_005f18.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f18.setParent(_jspx_th_nested_005fnotEqual_005f6);
					_jspx_th_nested_005fnotEqual_005f18.setProperty("mode");
					_jspx_th_nested_005fnotEqual_005f18.setValue("edit");
					int _jspx_eval_nested_005fnotEqual_005f18 = _jspx_th_nested_005fnotEqual_005f18.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f18 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
							if (_jspx_meth_nested_002dpriv_005fselect_005f11(_jspx_th_nested_005fnotEqual_005f18, _jspx_page_context)) {
								return;
							}

							out.write("</div>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f18.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f18.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f18);
					out.write("\r\n</div>\r\n");

					// Start of mssql method frame.
					out.write("\r\n<div id=\"mssqlMethod\"");
					// notEqual
					NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f19 = (NestedNotEqualTag) nestedNotEqualTagPool
							.get(NestedNotEqualTag.class);
					// The backup-method panel for Microsoft SQL Server follows the same hide rule,
					// but it holds a backup method choice rather than a version. It is the panel
					// the script addresses as mssqlMethod.
					_jspx_th_nested_005fnotEqual_005f19.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f19.setParent(_jspx_th_nested_005fnotEqual_005f6);
					_jspx_th_nested_005fnotEqual_005f19.setProperty("appliedModule.appliedModule");
					_jspx_th_nested_005fnotEqual_005f19.setValue("Microsoft SQL Server");
					int _jspx_eval_nested_005fnotEqual_005f19 = _jspx_th_nested_005fnotEqual_005f19.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f19 != Tag.SKIP_BODY) {
						do {
							out.write(" style=\"display:none\"");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f19.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f19.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f19);
					out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					// The SQL Server panel is labelled with the destination mode message key
					// rather than a version key.
					if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context)) {
						return;
					}

					out.write("<br>\r\n\t");
					// equal
					NestedEqualTag _jspx_th_nested_005fnotEqual_005f20 = (NestedEqualTag) nestedEqualTagPool
							.get(NestedEqualTag.class);
					// In add mode, the editable select lists appliedModule.mssql.bkpMethodTypeList
					// and calls changeMssqlMethod. In edit mode, the disabled pair below is
					// written instead.
					_jspx_th_nested_005fnotEqual_005f20.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f20.setParent(_jspx_th_nested_005fnotEqual_005f6);
					_jspx_th_nested_005fnotEqual_005f20.setProperty("mode");
					_jspx_th_nested_005fnotEqual_005f20.setValue("add");
					int _jspx_eval_nested_005fnotEqual_005f20 = _jspx_th_nested_005fnotEqual_005f20.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f20 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
							if (_jspx_meth_nested_002dpriv_005fselect_005f12(_jspx_th_nested_005fnotEqual_005f20, _jspx_page_context)) {
								return;
							}

							out.write("</div>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f20.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f20.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f20);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// equal
					NestedEqualTag _jspx_th_nested_005fnotEqual_005f21 = (NestedEqualTag) nestedEqualTagPool
							.get(NestedEqualTag.class);
					_jspx_th_nested_005fnotEqual_005f21.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fnotEqual_005f21.setParent(_jspx_th_nested_005fnotEqual_005f6);
					_jspx_th_nested_005fnotEqual_005f21.setProperty("mode");
					_jspx_th_nested_005fnotEqual_005f21.setValue("edit");
					int _jspx_eval_nested_005fnotEqual_005f21 = _jspx_th_nested_005fnotEqual_005f21.doStartTag();
					if (_jspx_eval_nested_005fnotEqual_005f21 != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
							if (_jspx_meth_nested_002dpriv_005fselect_005f13(_jspx_th_nested_005fnotEqual_005f21, _jspx_page_context)) {
								return;
							}

							out.write("</div>\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f21.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_005fnotEqual_005f21.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f21);
					out.write("\r\n</div>\r\n");

					// End of mssql method frame.

					int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			// The selectVersion test ends only after all five panels, so every nested test in
			// between used it as parent.
			nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
			out.write('\r');
			out.write('\n');
			// equal
			NestedEqualTag _jspx_th_nested_005fnotEqual_005f22 = (NestedEqualTag) nestedEqualTagPool.get(NestedEqualTag.class);
			// The mode radios appear only when appliedModule.type equals the PREEMPTED value name.
			// A DEFAULT type gets the platform section instead, and a type equal to neither gets
			// neither.
			_jspx_th_nested_005fnotEqual_005f22.setPageContext(_jspx_page_context);
			_jspx_th_nested_005fnotEqual_005f22.setParent(null);
			_jspx_th_nested_005fnotEqual_005f22.setProperty("appliedModule.type");
			_jspx_th_nested_005fnotEqual_005f22.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
			int _jspx_eval_nested_005fnotEqual_005f22 = _jspx_th_nested_005fnotEqual_005f22.doStartTag();
			if (_jspx_eval_nested_005fnotEqual_005f22 != Tag.SKIP_BODY) {
				do {
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
					if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fnotEqual_005f22, _jspx_page_context)) {
						return;
					}

					out.write("<br>\r\n");
					// radio
					NestedRadioTag _jspx_th_nested_005fradio_005f0 = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
					// The three radios share the property appliedModule.modeBean.mode, so the
					// browser allows only one choice, and the radio whose value equals the current
					// mode is written checked. The styleIds prepend, append and override are the
					// ids the ready handler disables when modeBean.enable is not true.
					_jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fradio_005f0.setParent(_jspx_th_nested_005fnotEqual_005f22);
					_jspx_th_nested_005fradio_005f0.setProperty("appliedModule.modeBean.mode");
					_jspx_th_nested_005fradio_005f0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
					_jspx_th_nested_005fradio_005f0.setStyleId("prepend");
					_jspx_th_nested_005fradio_005f0.doStartTag();
					if (_jspx_th_nested_005fradio_005f0.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					radioTagPool.reuse(_jspx_th_nested_005fradio_005f0);
					out.write("&nbsp;");
					if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fnotEqual_005f22, _jspx_page_context)) {
						return;
					}

					out.write("<br>\r\n");
					// radio
					NestedRadioTag _jspx_th_nested_005fradio_005f1 = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
					// The APPEND radio, with id append, is followed by its localized caption after
					// a non-breaking space.
					_jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fradio_005f1.setParent(_jspx_th_nested_005fnotEqual_005f22);
					_jspx_th_nested_005fradio_005f1.setProperty("appliedModule.modeBean.mode");
					_jspx_th_nested_005fradio_005f1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
					_jspx_th_nested_005fradio_005f1.setStyleId("append");
					_jspx_th_nested_005fradio_005f1.doStartTag();
					if (_jspx_th_nested_005fradio_005f1.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					radioTagPool.reuse(_jspx_th_nested_005fradio_005f1);
					out.write("&nbsp;");
					if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fnotEqual_005f22, _jspx_page_context)) {
						return;
					}

					out.write("<br>\r\n");
					// radio
					NestedRadioTag _jspx_th_nested_005fradio_005f2 = (NestedRadioTag) radioTagPool.get(NestedRadioTag.class);
					// The OVERRIDE radio. If the stored mode equals none of the three ValueMode
					// names, no radio starts checked.
					_jspx_th_nested_005fradio_005f2.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fradio_005f2.setParent(_jspx_th_nested_005fnotEqual_005f22);
					_jspx_th_nested_005fradio_005f2.setProperty("appliedModule.modeBean.mode");
					_jspx_th_nested_005fradio_005f2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
					_jspx_th_nested_005fradio_005f2.setStyleId("override");
					_jspx_th_nested_005fradio_005f2.doStartTag();
					if (_jspx_th_nested_005fradio_005f2.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					radioTagPool.reuse(_jspx_th_nested_005fradio_005f2);
					out.write("&nbsp;");
					if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fnotEqual_005f22, _jspx_page_context)) {
						return;
					}

					out.write('\r');
					out.write('\n');
					int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f22.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_005fnotEqual_005f22.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			nestedEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f22);
			out.write('\r');
			out.write('\n');
		} catch (Throwable t) {
			// A SkipPageException is swallowed, because it marks a deliberate stop, and the output
			// written so far stays as it is.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// Buffer handling is needed only for a buffered writer. If the response is already
				// committed, the buffered part is flushed so the client gets the rest of the
				// partial page. Otherwise the buffer is cleared so error output starts from
				// nothing. An IOException here is ignored so the original throwable is still
				// reported.
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {
					}
				// The throwable is handed to the PageContext, which rethrows it because no error
				// page URL was given. If the failure happened before the PageContext existed, it
				// is wrapped in a ServletException instead.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including early returns after SKIP_PAGE. When getPageContext
			// itself failed, a null is passed here, which the factory ignores.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the value of appliedModule.appliedModule at the current output position, inside the
	 * cookie string. Returns true only when the tag reported SKIP_PAGE, so _jspService can stop.
	 * Otherwise it returns the handler to its pool and returns false.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(PageContext _jspx_page_context) throws Throwable {
		// write
		NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) nestedWriteTagPool.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f0.setParent(null);
		_jspx_th_nested_005fwrite_005f0.setProperty("appliedModule.appliedModule");
		int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
		if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
		return false;
	}

	/**
	 * Takes its own writer from the PageContext, because out in _jspService is a local variable.
	 * When appliedModule.modeBean.enable is not the string true (for example false, or absent), it
	 * writes the three disable statements into the ready handler, which greys out the mode radios.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f0(PageContext _jspx_page_context) throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		// notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) nestedNotEqualTagPool
				.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f0.setParent(null);
		_jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModule.modeBean.enable");
		_jspx_th_nested_005fnotEqual_005f0.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
			do {
				// The selectors #prepend, #append and #override match the styleIds of the radios
				// written in the PREEMPTED block.
				out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
		return false;
	}

	/**
	 * Hidden input for appliedModule.id. The same true-means-SKIP_PAGE contract applies as for
	 * every helper here.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(PageContext _jspx_page_context) throws Throwable {
		// hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f0.setParent(null);
		_jspx_th_nested_005fhidden_005f0.setProperty("appliedModule.id");
		int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
		if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
		return false;
	}

	/**
	 * Hidden input for appliedModule.type. The posted value is what the DEFAULT and PREEMPTED
	 * tests compare on the next render.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f1(PageContext _jspx_page_context) throws Throwable {
		// hidden
		NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag) nestedHiddenTagPool.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f1.setParent(null);
		_jspx_th_nested_005fhidden_005f1.setProperty("appliedModule.type");
		int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
		if (_jspx_th_nested_005fhidden_005f1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f1);
		return false;
	}

	/**
	 * Writes the localized message for jsp.obs.policy.Name. No parent is passed, because this
	 * label sits outside every conditional block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable {
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f0.setParent(null);
		_jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.Name");
		int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}

	/**
	 * Text input of size 50 bound to appliedModule.name, with id appliedModuleName for the
	 * client-side name validation.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(PageContext _jspx_page_context) throws Throwable {
		// text
		NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) nestedTextTagPool.get(NestedTextTag.class);
		_jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005ftext_005f0.setParent(null);
		_jspx_th_nested_005ftext_005f0.setProperty("appliedModule.name");
		_jspx_th_nested_005ftext_005f0.setSize("50");
		_jspx_th_nested_005ftext_005f0.setStyleId("appliedModuleName");
		int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
		if (_jspx_th_nested_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedTextTagPool.reuse(_jspx_th_nested_005ftext_005f0);
		return false;
	}

	/**
	 * Writes only the display:none attribute into the platform div that the caller has opened. The
	 * parent is the enclosing DEFAULT-type test, cast to Tag for setParent.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context) throws Throwable {
		JspWriter out = _jspx_page_context.getOut();
		// notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag) nestedNotEqualTagPool
				.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f2.setParent((Tag) _jspx_th_nested_005fnotEqual_005f1);
		_jspx_th_nested_005fnotEqual_005f2.setProperty("appliedModule.osBean.show");
		_jspx_th_nested_005fnotEqual_005f2.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f2 != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedNotEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
		return false;
	}

	/**
	 * Platform label inside the DEFAULT-type section, keyed jsp.obs.policy.Platform.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context) throws Throwable {
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f1);
		_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Platform");
		int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}

	/**
	 * Editable OS select. Options come from appliedModule.osBean.optionList and the selected entry
	 * from appliedModule.osBean.os, and onchange passes the chosen value to changeOS.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fnotEqual_005f2, PageContext _jspx_page_context) throws Throwable {
		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f2);
		_jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModule.osBean.optionList");
		_jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModule.osBean.os");
		_jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
		int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
		return false;
	}

	/**
	 * Disabled OS select for edit mode. Browsers do not submit disabled controls, so no OS value
	 * is posted from this element.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fnotEqual_005f3, PageContext _jspx_page_context) throws Throwable {
		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f3);
		_jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModule.osBean.optionList");
		_jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModule.osBean.os");
		_jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
		return false;
	}

	/**
	 * Applied-module label, written for every type and keyed jsp.obs.policy.AppliedModule.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(PageContext _jspx_page_context) throws Throwable {
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f2.setParent(null);
		_jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.AppliedModule");
		int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
		if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
		return false;
	}

	/**
	 * Editable applied-module select with id appliedModuleList. This is the only select that sets
	 * styleId, which is why it has a pool of its own.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_005fnotEqual_005f4, PageContext _jspx_page_context) throws Throwable {
		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag) appliedModuleSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag) _jspx_th_nested_005fnotEqual_005f4);
		_jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("appliedModule.appliedModuleList");
		_jspx_th_nested_002dpriv_005fselect_005f2.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("appliedModuleList");
		_jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("changeAppliedModule(this, this.value)");
		int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		appliedModuleSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
		return false;
	}

	/**
	 * Disabled applied-module select for edit mode, bound to the same options and property but
	 * with no id and no handler.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_th_nested_005fnotEqual_005f5, PageContext _jspx_page_context) throws Throwable {
		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f3.setParent((Tag) _jspx_th_nested_005fnotEqual_005f5);
		_jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("appliedModule.appliedModuleList");
		_jspx_th_nested_002dpriv_005fselect_005f3.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_002dpriv_005fselect_005f3.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005fselect_005f3 = _jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
		return false;
	}

	/**
	 * Exchange Server version label. The parent is the selectVersion test.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fnotEqual_005f6, PageContext _jspx_page_context) throws Throwable {
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fnotEqual_005f6);
		_jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
		if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
		return false;
	}

	/**
	 * Editable Exchange Server version select. Its options come from
	 * appliedModule.msExServer.versionList, and a change calls changeMSExServerVersion.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_th_nested_005fnotEqual_005f8, PageContext _jspx_page_context) throws Throwable {
		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (SelectTag) selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f4.setParent((Tag) _jspx_th_nested_005fnotEqual_005f8);
		_jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("appliedModule.msExServer.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f4.setProperty("appliedModule.msExServer.version");
		_jspx_th_nested_002dpriv_005fselect_005f4.setOnchange("changeMSExServerVersion(this.value)");
		int _jspx_eval_nested_002dpriv_005fselect_005f4 = _jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
		return false;
	}

	/**
	 * Disabled Exchange Server version select for edit mode. Its value is not submitted with the
	 * form.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_th_nested_005fnotEqual_005f9, PageContext _jspx_page_context) throws Throwable {
		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f5.setParent((Tag) _jspx_th_nested_005fnotEqual_005f9);
		_jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("appliedModule.msExServer.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f5.setProperty("appliedModule.msExServer.version");
		_jspx_th_nested_002dpriv_005fselect_005f5.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005fselect_005f5 = _jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
		return false;
	}

	/**
	 * MAPI panel label, keyed like the Exchange Server label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fnotEqual_005f6, PageContext _jspx_page_context) throws Throwable {
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005fnotEqual_005f6);
		_jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
		if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
		return false;
	}

	/**
	 * Editable MAPI version select from versionSelectTagPool: options and property only, no
	 * onchange.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_th_nested_005fnotEqual_005f11, PageContext _jspx_page_context) throws Throwable {
		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (SelectTag) versionSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f6.setParent((Tag) _jspx_th_nested_005fnotEqual_005f11);
		_jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("appliedModule.msExMail.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f6.setProperty("appliedModule.msExMail.version");
		int _jspx_eval_nested_002dpriv_005fselect_005f6 = _jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		versionSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
		return false;
	}

	/**
	 * Disabled MAPI version select for edit mode.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_th_nested_005fnotEqual_005f12, PageContext _jspx_page_context) throws Throwable {
		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f7.setParent((Tag) _jspx_th_nested_005fnotEqual_005f12);
		_jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("appliedModule.msExMail.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f7.setProperty("appliedModule.msExMail.version");
		_jspx_th_nested_002dpriv_005fselect_005f7.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005fselect_005f7 = _jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
		return false;
	}

	/**
	 * Hyper-V version label. The argument passed in is the selectVersion test.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fnotEqual_005f13, PageContext _jspx_page_context) throws Throwable {
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_nested_005fnotEqual_005f13);
		_jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
		int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	/**
	 * Editable Hyper-V version select with options and property only, taken from the same pool as
	 * the MAPI select.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_th_nested_005fnotEqual_005f14, PageContext _jspx_page_context) throws Throwable {
		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (SelectTag) versionSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f8.setParent((Tag) _jspx_th_nested_005fnotEqual_005f14);
		_jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("appliedModule.msHyperV.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f8.setProperty("appliedModule.msHyperV.version");
		int _jspx_eval_nested_002dpriv_005fselect_005f8 = _jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		versionSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
		return false;
	}

	/**
	 * Disabled Hyper-V version select for edit mode.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_005fnotEqual_005f15, PageContext _jspx_page_context) throws Throwable {
		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag) _jspx_th_nested_005fnotEqual_005f15);
		_jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("appliedModule.msHyperV.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f9.setProperty("appliedModule.msHyperV.version");
		_jspx_th_nested_002dpriv_005fselect_005f9.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005fselect_005f9 = _jspx_th_nested_002dpriv_005fselect_005f9.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
		return false;
	}

	/**
	 * VMware version label inside the selectVersion block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fnotEqual_005f16, PageContext _jspx_page_context) throws Throwable {
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_nested_005fnotEqual_005f16);
		_jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
		int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}

	/**
	 * Editable VMware version select. A change calls changeVMwareVersion with the selected value.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_th_nested_005fnotEqual_005f17, PageContext _jspx_page_context) throws Throwable {
		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f10 = (SelectTag) selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f10.setParent((Tag) _jspx_th_nested_005fnotEqual_005f17);
		_jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("appliedModule.vmware.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f10.setProperty("appliedModule.vmware.version");
		_jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeVMwareVersion(this.value)");
		int _jspx_eval_nested_002dpriv_005fselect_005f10 = _jspx_th_nested_002dpriv_005fselect_005f10.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
		return false;
	}

	/**
	 * Disabled VMware version select for edit mode.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag _jspx_th_nested_005fnotEqual_005f18, PageContext _jspx_page_context) throws Throwable {
		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f11 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f11.setParent((Tag) _jspx_th_nested_005fnotEqual_005f18);
		_jspx_th_nested_002dpriv_005fselect_005f11.setOptionsProperty("appliedModule.vmware.versionList");
		_jspx_th_nested_002dpriv_005fselect_005f11.setProperty("appliedModule.vmware.version");
		_jspx_th_nested_002dpriv_005fselect_005f11.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005fselect_005f11 = _jspx_th_nested_002dpriv_005fselect_005f11.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f11);
		return false;
	}

	/**
	 * SQL Server panel label, keyed jsp.obs.access.user.backupSets.destination.Mode.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context) throws Throwable {
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
		_jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.destination.Mode");
		int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
		if (_jspx_th_bean_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
		return false;
	}

	/**
	 * Editable SQL Server backup-method select over appliedModule.mssql.bkpMethodTypeList. A
	 * change calls changeMssqlMethod.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag _jspx_th_nested_005fnotEqual_005f20, PageContext _jspx_page_context) throws Throwable {
		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f12 = (SelectTag) selectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f12.setParent((Tag) _jspx_th_nested_005fnotEqual_005f20);
		_jspx_th_nested_002dpriv_005fselect_005f12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f12.setProperty("appliedModule.mssql.bkpMethodType");
		_jspx_th_nested_002dpriv_005fselect_005f12.setOnchange("changeMssqlMethod(this.value)");
		int _jspx_eval_nested_002dpriv_005fselect_005f12 = _jspx_th_nested_002dpriv_005fselect_005f12.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f12.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
		return false;
	}

	/**
	 * Disabled SQL Server backup-method select for edit mode, the last of the
	 * disabledSelectTagPool users.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag _jspx_th_nested_005fnotEqual_005f21, PageContext _jspx_page_context) throws Throwable {
		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f13 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f13.setParent((Tag) _jspx_th_nested_005fnotEqual_005f21);
		_jspx_th_nested_002dpriv_005fselect_005f13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
		_jspx_th_nested_002dpriv_005fselect_005f13.setProperty("appliedModule.mssql.bkpMethodType");
		_jspx_th_nested_002dpriv_005fselect_005f13.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005fselect_005f13 = _jspx_th_nested_002dpriv_005fselect_005f13.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f13.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
		return false;
	}

	/**
	 * Caption above the three mode radios, written only in the PREEMPTED block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fnotEqual_005f22, PageContext _jspx_page_context) throws Throwable {
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005fnotEqual_005f22);
		_jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.policy.Mode");
		int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
		if (_jspx_th_bean_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
		return false;
	}

	/**
	 * Caption written after the PREPEND radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fnotEqual_005f22, PageContext _jspx_page_context) throws Throwable {
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f9.setParent((Tag) _jspx_th_nested_005fnotEqual_005f22);
		_jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.policy.mode.Prepend");
		int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
		if (_jspx_th_bean_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
		return false;
	}

	/**
	 * Caption written after the APPEND radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fnotEqual_005f22, PageContext _jspx_page_context) throws Throwable {
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f10.setParent((Tag) _jspx_th_nested_005fnotEqual_005f22);
		_jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.policy.mode.Append");
		int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
		if (_jspx_th_bean_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
		return false;
	}

	/**
	 * Caption written after the OVERRIDE radio. It is the last tag this servlet writes.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fnotEqual_005f22, PageContext _jspx_page_context) throws Throwable {
		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag) messageTagPool.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f11.setParent((Tag) _jspx_th_nested_005fnotEqual_005f22);
		_jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.policy.mode.Override");
		int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
		if (_jspx_th_bean_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
		return false;
	}
}
