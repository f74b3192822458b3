/*
 * Renders an HTML form section for editing command settings held in the request bean
 * EditCommandsBean: a heading, page-level JavaScript, hidden id and type fields, a name field, an
 * optional platform drop-down, a grid of module checkboxes, an optional mode radio group, and two
 * included tables for pre and post command lists. _jspService drives the whole page inside a
 * NestedRootTag, so every nested property path such as appliedModules.type resolves against that
 * bean. Each tag is taken from an instance pool set up in _jspInit, configured, run, and then
 * handed back with reuse. Every private write helper returns true when its tag asked to skip the
 * rest of the page, and the caller then returns at once. Which blocks appear depends on bean
 * string values tested by equal and notEqual tags, and the emitted script functions changeOS and
 * setModule then enable or disable the module checkboxes in the browser according to the chosen OS
 * and the hidden Show flags.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.command;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * The three Jasper interfaces let the container query the dependency map, the EL-not-found flag
 * and the two import sets through the getters below; the class extends HttpJspBase, which routes
 * each request to _jspService.
 */
public final class editCommandsTop_jsp extends HttpJspBase
		implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	/**
	 * Shared by all instances; it hands out the PageContext at the start of _jspService and takes
	 * it back in the finally block, and it also supplies the application context used by
	 * _jsp_getExpressionFactory.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Paths of the pages this one depends on, each mapped to a stored modification stamp;
	 * getDependants returns this map so the container can compare the stamps with current ones
	 * when deciding whether the page must be rebuilt. It is filled once by the first static block,
	 * and the stamps are not read anywhere in this class.
	 */
	private static Map<String, Long> dependantTimestamps;

	/**
	 * Package-wide imports declared for the page, returned by getPackageImports; a LinkedHashSet
	 * keeps iteration in insertion order and drops duplicates.
	 */
	private static final Set<String> packageImports;

	/**
	 * Single-class imports declared for the page, returned by getClassImports, in the order they
	 * were added.
	 */
	private static final Set<String> classImports;

	/**
	 * One pool per tag use with a distinct attribute set. A pooled handler keeps the attribute
	 * values from its last use, so uses that set different attributes draw from different pools:
	 * checkboxes that get setDisabled(true) come from disabledCheckboxTagPool and plain ones from
	 * checkboxTagPool, so a handler from checkboxTagPool was only ever configured without
	 * disabled. Every pool is created in _jspInit and released in _jspDestroy.
	 */
	private TagHandlerPool rootTagPool;
	private TagHandlerPool messageTagPool;
	private TagHandlerPool equalTagPool;
	private TagHandlerPool writeTagPool;
	private TagHandlerPool notEqualTagPool;
	/**
	 * hiddenTagPool serves the hidden fields given only a property (the id and type fields);
	 * showHiddenTagPool serves the per-module Show flags, which also get a styleId.
	 */
	private TagHandlerPool hiddenTagPool;
	private TagHandlerPool textTagPool;
	private TagHandlerPool selectTagPool;
	/**
	 * disabledSelectTagPool holds SelectTag handlers given disabled and no onchange; selectTagPool
	 * holds those given onchange and no disabled, so neither kind carries the other's setting into
	 * a later reuse.
	 */
	private TagHandlerPool disabledSelectTagPool;
	private TagHandlerPool showHiddenTagPool;
	private TagHandlerPool checkboxTagPool;
	private TagHandlerPool disabledCheckboxTagPool;
	private TagHandlerPool radioTagPool;
	/**
	 * defineTagPool serves DefineTag uses given id, name and toScope; defineValueTagPool serves
	 * those given id, a literal value, type and toScope.
	 */
	private TagHandlerPool defineTagPool;
	private TagHandlerPool defineValueTagPool;

	/**
	 * Built lazily by _jsp_getExpressionFactory. volatile makes a thread that reads a non-null
	 * reference also see the fully built object, which the double-checked locking there relies on.
	 */
	private volatile jakarta.el.ExpressionFactory el_expressionfactory;
	/**
	 * Built lazily by _jsp_getInstanceManager under the same volatile plus double-checked locking
	 * scheme as the expression factory field above.
	 */
	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	static {
		// Capacity 3 matches the three dependency entries added below. Only the map's contents
		// matter to the container, not the order of insertion.
		dependantTimestamps = new HashMap<String, Long>(3);
		dependantTimestamps.put("/obs-access/user/backupSet/command/postCommand.jsp", Long.valueOf(1584666043665L));
		dependantTimestamps.put("/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf(1745888751869L));
		dependantTimestamps.put("/obs-access/user/backupSet/command/preCommand.jsp", Long.valueOf(1584666043675L));
	}

	static {
		// The capacity is a sizing hint only; four package names are added, and a LinkedHashSet
		// keeps them in this order for getPackageImports.
		packageImports = new LinkedHashSet<String>(6);
		packageImports.add("jakarta.servlet");
		packageImports.add("java.io");
		packageImports.add("jakarta.servlet.http");
		packageImports.add("jakarta.servlet.jsp");
	}

	static {
		// Five fully qualified class names are added; set semantics mean that adding a name twice
		// would leave a single entry.
		classImports = new LinkedHashSet<String>(7);
		classImports.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
		classImports.add("com.ixdaria.atl.jsp.IConstant");
		classImports.add("com.ixdaria.obx.core.ObxRes");
		classImports.add("com.ixdaria.afc.cpf.Policy");
		classImports.add("com.ixdaria.cbs.Resource");
	}

	/**
	 * Returns the shared static map itself, not a copy, so the same instance is seen by every
	 * caller and every instance of this class.
	 */
	public Map<String, Long> getDependants() {
		return dependantTimestamps;
	}

	/**
	 * Returns the shared static set of package imports filled in the second static block.
	 */
	public Set<String> getPackageImports() {
		return packageImports;
	}

	/**
	 * Returns the shared static set of class imports filled in the third static block.
	 */
	public Set<String> getClassImports() {
		return classImports;
	}

	/**
	 * Returning false means an EL expression naming an identifier that cannot be resolved does not
	 * raise an error for this page.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Double-checked lazy initialisation: the unlocked null test keeps later calls lock-free, and
	 * the second test inside synchronized(this) stops two threads that both saw null from each
	 * building a factory. It needs getServletConfig() to be set, so it must not be called before
	 * the servlet is initialised.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		if (el_expressionfactory == null) {
			synchronized (this) {
				if (el_expressionfactory == null) {
					el_expressionfactory = jspFactory
							.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return el_expressionfactory;
	}

	/**
	 * Same double-checked pattern as _jsp_getExpressionFactory and the same monitor; the manager
	 * is looked up from the servlet config, so the servlet must already be initialised.
	 */
	public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
		if (_jsp_instancemanager == null) {
			synchronized (this) {
				if (_jsp_instancemanager == null) {
					_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory
							.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Creates all fifteen tag pools from this servlet's config. It must run before the first
	 * _jspService call, because every tag lookup there dereferences one of these fields; a pool
	 * left out here would throw NullPointerException on its first get.
	 */
	public void _jspInit() {
		rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		showHiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineValueTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases every pool created in _jspInit, in the same order, so each pooled handler gets its
	 * release call. The two lists must be kept in step whenever a pool is added or removed.
	 */
	public void _jspDestroy() {
		rootTagPool.release();
		messageTagPool.release();
		equalTagPool.release();
		writeTagPool.release();
		notEqualTagPool.release();
		hiddenTagPool.release();
		textTagPool.release();
		selectTagPool.release();
		disabledSelectTagPool.release();
		showHiddenTagPool.release();
		checkboxTagPool.release();
		disabledCheckboxTagPool.release();
		radioTagPool.release();
		defineTagPool.release();
		defineValueTagPool.release();
	}

	/**
	 * Writes the whole page for one request. The order is: a method check, page-context setup,
	 * then everything inside the NestedRootTag body in document order, with inline tags and write
	 * helpers writing to the current out. A helper returning true, or any doEndTag returning
	 * SKIP_PAGE, makes this method return at once, and the finally block still releases the page
	 * context.
	 */
	public void _jspService(final jakarta.servlet.http.HttpServletRequest request,
			final jakarta.servlet.http.HttpServletResponse response)
			throws java.io.IOException, jakarta.servlet.ServletException {
		// Error dispatches skip the method check, so an error page reached from, for example, a
		// PUT request still renders instead of answering 405.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// OPTIONS is answered with only the Allow header and an empty body; no page context is
			// created and nothing below runs.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method, for example DELETE, gets the same Allow header plus a 405 error
			// and no page output.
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
			response.setContentType("text/html; charset=utf-8");
			// The arguments mean no error-page URL, join the session, an 8192-character buffer,
			// and auto-flush on. The buffer matters for the catch block: while the response is
			// still uncommitted, partial output can be cleared before the error is handled.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			// out is reassigned below when the root tag asks for a buffered body, so _jspx_out
			// keeps the original writer for the error path.
			out = pageContext.getOut();
			_jspx_out = out;

			out.write("\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n");
			org.apache.struts.taglib.nested.NestedRootTag stylesRootTag = null;
			// Every nested property path on the page resolves against the bean stored under the
			// name EditCommandsBean; for example appliedModules.type reads the type of that bean's
			// appliedModules property.
			stylesRootTag = (org.apache.struts.taglib.nested.NestedRootTag) this.rootTagPool
					.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			stylesRootTag.setPageContext(_jspx_page_context);
			stylesRootTag.setParent(null);
			stylesRootTag.setName("EditCommandsBean");
			// When doStartTag returns neither SKIP_BODY nor EVAL_BODY_INCLUDE, the body is written
			// into a BodyContent pushed by startBufferedBody, and popBody after the loop restores
			// the outer writer. The write helpers fetch out from the page context, so they follow
			// the same switch.
			int _jspx_eval_nst_0 = stylesRootTag.doStartTag();
			if (_jspx_eval_nst_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				if (_jspx_eval_nst_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, stylesRootTag);
				}
				// The body repeats while doAfterBody returns EVAL_BODY_AGAIN; after a single pass
				// the whole page below has been written once.
				do {
					out.write("\r\n" + "<div class=\"cbs-tab-body\">\r\n" + "	<div class=\"cbs-main_container\">\r\n" + "		<h2>");
					// The heading text comes from the message key in writeMessage0 and sits
					// between the h2 tags written around it.
					if (this.writeMessage0(stylesRootTag, _jspx_page_context)) {
						return;
					}
					out.write("</h2>\r\n" + "		");
					out.write("\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n" + "\r\n");
					out.write("\r\n");
					// The script is emitted inline in the page. The ids it uses (prepend, append,
					// override, each module id and its Show twin, and appliedModulesName) are the
					// styleIds set on tags rendered further down, so renaming one side means
					// renaming the other.
					out.write("<script type=\"text/javascript\">\r\n");
					out.write("$(document).ready(function() {\r\n");
					out.write("	");

					// Only for the DEFAULT value type does the ready handler call changeOS with
					// the stored OS, so on load the checkbox states already match that OS. For any
					// other type no call is emitted and the checkboxes keep their server-rendered
					// state.
					org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag = null;
					equalTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
							.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					equalTag.setPageContext(_jspx_page_context);
					equalTag.setParent((stylesRootTag));
					equalTag.setProperty("appliedModules.type");

					// The comparison is on strings: the tag reads appliedModules.type and tests it
					// against the name of ValueType.DEFAULT.
					equalTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());

					int _jspx_eval_nst_1 = equalTag.doStartTag();
					if (_jspx_eval_nst_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n" + "	changeOS(\"");
							// The stored OS is written between the quotes of changeOS("..."). For
							// example, a stored value equal to the Policy.OS.LINUX name produces a
							// call that takes changeOS's third branch.
							if (this.writeNestedWrite0(equalTag, _jspx_page_context)) {
								return;
							}
							out.write("\");\r\n" + "	");
						} while (equalTag.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					// If doEndTag returns SKIP_PAGE the page stops here, and the tag is not
					// returned to its pool.
					if (equalTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					// The tag goes back to equalTagPool only after a normal end, so a later
					// equal-tag use in this same request can take the same handler.
					this.equalTagPool.reuse(equalTag);
					out.write('\r');
					out.write('\n');
					out.write('	');
					// Runs inside the ready handler, so the radio-disabling lines it may emit
					// execute after the radios written further down already exist.
					if (this.writeNotEqual0(stylesRootTag, _jspx_page_context)) {
						return;
					}
					// changeOS compares value with each of three Policy.OS names printed by the
					// server and calls setModule once per module id with that OS's flag; a value
					// matching none of the three leaves every checkbox unchanged. For example,
					// only the third branch passes true for linuxBareMetal and proxmoxVE, while
					// tibero gets true in the first and third branches and false in the second.
					out.write("\r\n" + "});\r\n" + "\r\n" + "function changeOS(value) {\r\n" + "	if (value == \"");
					// The OS names are printed from Policy.OS at render time, so the script
					// compares with the same strings the server uses for the select's values
					// rather than with a fixed literal.
					out.print(Policy.OS.WINDOWS.getName());
					// First branch: all 21 module ids get true except linuxBareMetal and
					// proxmoxVE.
					out.write("\") {\r\n" + "		setModule(\"file\", true);\r\n" + "		setModule(\"domino\", true);\r\n"
							+ "		setModule(\"notes\", true);\r\n" + "		setModule(\"msExServer\", true);\r\n"
							+ "		setModule(\"msExMail\", true);\r\n" + "		setModule(\"mssql\", true);\r\n"
							+ "		setModule(\"msHyperV\", true);\r\n" + "		setModule(\"msSysBkp\", true);\r\n"
							+ "		setModule(\"mysql\", true);\r\n" + "		");
					out.write("\r\n" + "		setModule(\"mariaDB\", true);\r\n" + "		setModule(\"oracle\", true);\r\n"
							+ "		setModule(\"shadowProtect\", true);\r\n" + "		setModule(\"msSysStateBkp\", true);\r\n"
							+ "		setModule(\"vmware\", true);\r\n" + "		");
					out.write("\r\n" + "		setModule(\"cloudFile\", true);\r\n" + "		setModule(\"office365ExchangeOnline\", true);\r\n"
							+ "		");
					out.write("\r\n" + "		setModule(\"googleWorkspace\", true);\r\n" + "		");
					out.write("\r\n" + "		setModule(\"linuxBareMetal\", false);\r\n" + "		");
					out.write("\r\n" + "		setModule(\"tibero\", true);\r\n" + "		");
					out.write("\r\n" + "		setModule(\"postgresql\", true);\r\n" + "		");
					out.write("\r\n" + "		setModule(\"proxmoxVE\", false);\r\n" + "	} else if (value == \"");
					out.print(Policy.OS.MAC.getName());
					// Second branch: 10 of the 21 ids get true. It turns off nine ids that the
					// first branch enables, and it differs from the third branch in four ids.
					out.write("\") {\r\n" + "		setModule(\"file\", true);\r\n" + "		setModule(\"domino\", true);\r\n"
							+ "		setModule(\"notes\", false);\r\n" + "		setModule(\"msExServer\", false);\r\n"
							+ "		setModule(\"msExMail\", false);\r\n" + "		setModule(\"mssql\", false);\r\n"
							+ "		setModule(\"msHyperV\", false);\r\n" + "		setModule(\"msSysBkp\", false);\r\n"
							+ "		setModule(\"mysql\", true);\r\n" + "		");
					out.write("\r\n" + "		setModule(\"mariaDB\", true);\r\n" + "		setModule(\"oracle\", true);\r\n"
							+ "		setModule(\"shadowProtect\", false);\r\n" + "		setModule(\"msSysStateBkp\", false);\r\n"
							+ "		setModule(\"vmware\", true);\r\n" + "		setModule(\"cloudFile\", true);\r\n"
							+ "		setModule(\"office365ExchangeOnline\", true);\r\n" + "		");
					out.write("\r\n" + "		setModule(\"googleWorkspace\", true);\r\n" + "		");
					out.write("\r\n" + "		setModule(\"linuxBareMetal\", false);\r\n" + "		");
					out.write("\r\n" + "		setModule(\"tibero\", false);\r\n" + "		");
					out.write("\r\n" + "		setModule(\"postgresql\", true);\r\n" + "		");
					out.write("\r\n" + "		setModule(\"proxmoxVE\", false);\r\n"
							+ "	} else if (value == \"");
					out.print(Policy.OS.LINUX.getName());
					// Third branch: 12 ids get true and 9 get false. It is the only branch that
					// enables linuxBareMetal and proxmoxVE.
					out.write("\") {\r\n" + "		setModule(\"file\", true);\r\n" + "		setModule(\"domino\", false);\r\n"
							+ "		setModule(\"notes\", false);\r\n" + "		setModule(\"msExServer\", false);\r\n"
							+ "		setModule(\"msExMail\", false);\r\n" + "		setModule(\"mssql\", false);\r\n"
							+ "		setModule(\"msHyperV\", false);\r\n" + "		setModule(\"msSysBkp\", false);\r\n"
							+ "		setModule(\"mysql\", true);\r\n" + "		");
					out.write("\r\n" + "		setModule(\"mariaDB\", true);\r\n" + "		setModule(\"oracle\", true);\r\n"
							+ "		setModule(\"shadowProtect\", false);\r\n" + "		setModule(\"msSysStateBkp\", false);\r\n"
							+ "		setModule(\"vmware\", true);\r\n" + "		setModule(\"cloudFile\", true);\r\n"
							+ "		setModule(\"office365ExchangeOnline\", true);\r\n" + "		");
					out.write("\r\n" + "		setModule(\"googleWorkspace\", true);\r\n" + "		");
					out.write("\r\n" + "		setModule(\"linuxBareMetal\", true);\r\n" + "		");
					out.write("\r\n" + "		setModule(\"tibero\", true);\r\n" + "		");
					out.write("\r\n" + "		setModule(\"postgresql\", true);\r\n" + "		");
					// setModule enables a checkbox only when the branch passes true and its hidden
					// twin id+"Show" holds the string "true"; in every other case it disables the
					// box and clears its tick. Example: setModule("file", true) with fileShow
					// "true" removes disabled, while fileShow "false" or enable false disables and
					// unticks it, so switching OS cannot leave a tick on a box that no longer
					// applies.
					out.write("\r\n" + "		setModule(\"proxmoxVE\", true);\r\n" + "	}\r\n" + "}\r\n" + "\r\n"
							+ "function setModule(id, enable) {\r\n" + "	if (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n"
							+ "		$(\"#\" + id).removeAttr(\"disabled\");\r\n" + "	} else {\r\n" + "		$(\"#\" + id).attr(\"disabled\", true);\r\n"
							+ "		");
					out.write(" \r\n" + "		");
					// validateName returns true only when the field with id appliedModulesName
					// passes validateFieldByID with the EMPTY_NAME message; that function and
					// constant must already be defined in the page when this runs.
					out.write("\r\n" + "		$(\"#\" + id).prop(\"checked\", false);\r\n" + "	}\r\n" + "}\r\n"
							+ "\r\n" + "function validateName()  {\r\n" + "	if (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n"
							+ "		return false;\r\n" + "	}\r\n" + "	return true;\r\n" + "}\r\n" + "\r\n" + "");
					// validateAppliedModules counts checked inputs in the first table of the
					// document, and the first table this page writes is the module grid. If the
					// count is 0 it alerts NO_APPLIED_MODULE and returns false; for example, three
					// ticked boxes give 3 and true. The jQuery :checked filter also counts checked
					// boxes that are disabled.
					out.write("\r\n" + "function validateAppliedModules(){\r\n" + "	var iAppliedModules = 0;\r\n"
							+ "	// first table is the applied module table\r\n" + "	$(\"table\").first().find(\"input:checked\").each(function() {\r\n"
							+ "		iAppliedModules = iAppliedModules + 1;\r\n" + "	});\r\n" + "	if (iAppliedModules == 0) {\r\n"
							+ "		alert(NO_APPLIED_MODULE);\r\n" + "		return false;\r\n" + "	}\r\n" + "	return true;\r\n"
							+ "}\r\n" + "");
					out.write("\r\n" + "</script>\r\n" + "\r\n");
					// The hidden id and type fields post appliedModules.id and appliedModules.type
					// back with the form, so the value that chose which blocks appear here returns
					// unchanged on submit.
					if (this.writeHidden0(stylesRootTag, _jspx_page_context)) {
						return;
					}
					out.write('\r');
					out.write('\n');
					if (this.writeHidden1(stylesRootTag, _jspx_page_context)) {
						return;
					}
					out.write("\r\n" + "\r\n");
					// The name label and then the text input whose styleId validateName checks.
					if (this.writeMessage1(stylesRootTag, _jspx_page_context)) {
						return;
					}
					out.write("<br>\r\n");
					if (this.writeText0(stylesRootTag, _jspx_page_context)) {
						return;
					}
					out.write('\r');
					out.write('\n');

					// The platform block appears only for the DEFAULT type, the same condition as
					// the changeOS call on load. Inside it, writeNotEqual1 hides the whole div
					// with display:none when osBean.show is not "true"; the select is still
					// rendered, only not shown.
					org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag2 = null;
					equalTag2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
							.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					equalTag2.setPageContext(_jspx_page_context);
					equalTag2.setParent((stylesRootTag));
					equalTag2.setProperty("appliedModules.type");

					equalTag2.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
					int _jspx_eval_nst_2 = equalTag2.doStartTag();
					if (_jspx_eval_nst_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n" + "<div");
							// Writes inside the still-open <div tag, so its output must be an
							// attribute string that starts with a space.
							if (this.writeNotEqual1(equalTag2, _jspx_page_context)) {
								return;
							}
							out.write(">\r\n" + "	<div class=\"cbs-break\"></div>\r\n" + "	");
							if (this.writeMessage2(equalTag2, _jspx_page_context)) {
								return;
							}
							out.write("<br>\r\n" + "	");
							// Exactly one of writeEqual2 and writeNotEqual2 renders, because they
							// test osBean.enable against "true" with opposite tags: an editable
							// select wired to changeOS, or a disabled one.
							if (this.writeEqual2(equalTag2, _jspx_page_context)) {
								return;
							}
							out.write('\r');
							out.write('\n');
							out.write('	');
							if (this.writeNotEqual2(equalTag2, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "</div>\r\n");
						} while (equalTag2.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					if (equalTag2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					this.equalTagPool.reuse(equalTag2);
					out.write("\r\n" + "<div class=\"cbs-break\"></div>\r\n");
					// The applied-modules heading comes before either the all-modules message or
					// the grid.
					if (this.writeMessage3(stylesRootTag, _jspx_page_context)) {
						return;
					}
					out.write("<br>\r\n");
					out.write('\r');
					out.write('\n');
					// When applyToAll is "true" this writes the all-modules message. The grid
					// below uses the opposite test, so the page shows one or the other, never
					// both.
					if (this.writeEqual3(stylesRootTag, _jspx_page_context)) {
						return;
					}
					out.write('\r');
					out.write('\n');

					// each module cell: a hidden "Show" flag, then an enabled or a disabled checkbox
					org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag3 = null;
					// The grid renders only when applyToAll is not "true", which is the complement
					// of writeEqual3 above; "false", an empty string or any other text all lead
					// here.
					notEqualTag3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
							.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
					notEqualTag3.setPageContext(_jspx_page_context);
					notEqualTag3.setParent((stylesRootTag));
					notEqualTag3.setProperty("appliedModules.applyToAll");

					notEqualTag3.setValue("true");
					int _jspx_eval_nst_3 = notEqualTag3.doStartTag();
					if (_jspx_eval_nst_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							// Seven rows of three cells cover the same 21 module ids that changeOS
							// sets. The label text is printed after the checkbox inside the same
							// label element, so clicking the text toggles the box.
							out.write("\r\n" + "<table width=\"100%\">\r\n" + "	<tr>\r\n" + "		<td>\r\n" + "			");
							out.write("\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							// The hidden flag comes first in each cell. setModule reads it by id,
							// for example #fileShow, so it must be rendered whichever checkbox
							// variant follows.
							if (this.writeHidden2(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							// writeEqual4 and writeNotEqual4 test the same show property against
							// "true" with opposite tags, so exactly one checkbox with id file is
							// written and the id stays unique on the page.
							if (this.writeEqual4(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual4(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							out.write("\r\n" + "				");
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							// The label text is looked up from the message bundle for the
							// request's locale, so each cell's caption follows the browser's
							// language while the ids stay fixed.
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_FILE", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "		<td>\r\n" + "			");
							out.write("\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden3(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual5(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual5(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							out.write("\r\n" + "				");
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSEX", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "		<td>\r\n" + "			");
							out.write("\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden4(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual6(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual6(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							out.write("\r\n" + "				");
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSQL", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "	</tr>\r\n" + "	<tr>\r\n" + "		<td>\r\n"
									+ "			");
							out.write("\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden5(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual7(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual7(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MYSQL", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "		<td>\r\n" + "			");
							out.write("\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden6(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual8(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual8(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							out.write("\r\n" + "				");
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_ORACLE", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "		<td>\r\n" + "			");
							out.write("\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden7(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual9(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual9(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							out.write("\r\n" + "				");
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "			");
							out.print(
									ObxMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_DOMINO", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "	</tr>\r\n" + "	<tr>\r\n" + "		<td>\r\n"
									+ "			");
							out.write("\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden8(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual10(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual10(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							out.write("\r\n" + "				");
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_NOTES", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "		<td>\r\n" + "			");
							out.write("\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden9(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual11(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual11(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							out.write("\r\n" + "				");
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTEM", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "		<td>\r\n" + "			");
							out.write("\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden10(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual12(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual12(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							out.write("\r\n" + "				");
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTATE", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "	</tr>\r\n" + "	<tr>\r\n" + "		<td>\r\n"
									+ "			");
							out.write("\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden11(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual13(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual13(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							out.write("\r\n" + "				");
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_VMWARE", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "		<td>\r\n" + "			");
							out.write("\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden12(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual14(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual14(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							out.write("\r\n" + "				");
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSHYPERV", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "		<td>\r\n" + "			");
							out.write("\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden13(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual15(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual15(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							out.write("\r\n" + "				");
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSEX_MAPIMAIL", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "	</tr>\r\n" + "	<tr>\r\n" + "		<td>\r\n"
									+ "			");
							out.write("\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden14(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual16(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual16(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							out.write("\r\n" + "				");
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_SHADOWPROTECT", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "		<td>\r\n" + "			");
							out.write("\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden15(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual17(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual17(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							out.write("\r\n" + "				");
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_CLOUD_FILE", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "		<td>\r\n" + "			");
							out.write("\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden16(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual18(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual18(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							out.write("\r\n" + "				");
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_OFFICE365", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "	</tr>\r\n" + "	<tr>\r\n" + "		<td>\r\n"
									+ "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden17(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual19(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual19(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MARIADB", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "		");
							out.write("\r\n" + "		<td>\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden18(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual20(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual20(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(
									ObxMessages.MessageBundle.getMessage("BSETTYPE_LINUX_BARE_METAL", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "		");
							out.write("\r\n" + "		");
							out.write("\r\n" + "		<td>\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden19(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual21(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual21(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_TIBERO", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "		");
							out.write("\r\n" + "	</tr>\r\n" + "	");
							out.write("\r\n" + "	<tr>\r\n" + "		<td>\r\n" + "			<label class=\"cbs-checkbox\">\r\n"
									+ "				");
							if (this.writeHidden20(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual22(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual22(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(
									ObxMessages.MessageBundle.getMessage("BSETTYPE_POSTGRESQL", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "		");
							out.write("\r\n" + "		<td>\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden21(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual23(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual23(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_GWS", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "		");
							out.write("\r\n" + "		");
							out.write("\r\n" + "		<td>\r\n" + "			<label class=\"cbs-checkbox\">\r\n" + "				");
							if (this.writeHidden22(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeEqual24(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				");
							if (this.writeNotEqual24(notEqualTag3, _jspx_page_context)) {
								return;
							}
							out.write("\r\n" + "				<div class=\"cbs-checkbox-control\"></div>\r\n" + "				");
							out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getRequestLocale(request)));
							out.write("\r\n" + "			</label>\r\n" + "		</td>\r\n" + "		");
							out.write("\r\n" + "	</tr>\r\n" + "	");
							out.write("\r\n" + "</table>\r\n");
						} while (notEqualTag3.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					if (notEqualTag3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					this.notEqualTagPool.reuse(notEqualTag3);
					out.write('\r');
					out.write('\n');
					out.write('\r');
					out.write('\n');

					// The mode radios appear only for the PREEMPTED type. All three are bound to
					// appliedModules.modeBean.mode, so the radio whose value equals the stored
					// mode name is checked and a submit posts the chosen name back. Their styleIds
					// prepend, append and override are the ids that the writeNotEqual0 script
					// disables when modeBean.enable is not "true".
					org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag4 = null;
					equalTag4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
							.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					equalTag4.setPageContext(_jspx_page_context);
					equalTag4.setParent((stylesRootTag));
					equalTag4.setProperty("appliedModules.type");

					equalTag4.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
					int _jspx_eval_nst_4 = equalTag4.doStartTag();
					if (_jspx_eval_nst_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n" + "<div class=\"cbs-break\"></div>\r\n");
							if (this.writeMessage5(equalTag4, _jspx_page_context)) {
								return;
							}
							out.write("<br>\r\n");

							org.apache.struts.taglib.nested.html.NestedRadioTag radioTag = null;
							radioTag = (org.apache.struts.taglib.nested.html.NestedRadioTag) this.radioTagPool
									.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
							radioTag.setPageContext(_jspx_page_context);
							radioTag.setParent((equalTag4));
							radioTag.setProperty("appliedModules.modeBean.mode");

							// The value is the ValueMode name; for example, if modeBean.mode holds
							// the PREPEND name, this radio renders checked.
							radioTag.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
							radioTag.setStyleId("prepend");
							radioTag.doStartTag();
							if (radioTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								return;
							}
							this.radioTagPool.reuse(radioTag);
							out.write("&nbsp;");
							if (this.writeMessage6(equalTag4, _jspx_page_context)) {
								return;
							}
							out.write("<br>\r\n");

							org.apache.struts.taglib.nested.html.NestedRadioTag radioTag2 = null;
							radioTag2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) this.radioTagPool
									.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
							radioTag2.setPageContext(_jspx_page_context);
							radioTag2.setParent((equalTag4));
							radioTag2.setProperty("appliedModules.modeBean.mode");

							// The second radio shares the property of the first, so the browser
							// lets only one of the three be selected at a time.
							radioTag2.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
							radioTag2.setStyleId("append");
							radioTag2.doStartTag();
							if (radioTag2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								return;
							}
							this.radioTagPool.reuse(radioTag2);
							out.write("&nbsp;");
							if (this.writeMessage7(equalTag4, _jspx_page_context)) {
								return;
							}
							out.write("<br>\r\n" + "");

							org.apache.struts.taglib.nested.html.NestedRadioTag radioTag3 = null;
							radioTag3 = (org.apache.struts.taglib.nested.html.NestedRadioTag) this.radioTagPool
									.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
							radioTag3.setPageContext(_jspx_page_context);
							radioTag3.setParent((equalTag4));
							radioTag3.setProperty("appliedModules.modeBean.mode");

							// The third radio's styleId override is one of the three ids the
							// ready-handler script may disable.
							radioTag3.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
							radioTag3.setStyleId("override");
							radioTag3.doStartTag();
							if (radioTag3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								return;
							}
							this.radioTagPool.reuse(radioTag3);
							out.write("&nbsp;");
							if (this.writeMessage8(equalTag4, _jspx_page_context)) {
								return;
							}
							out.write('\r');
							out.write('\n');
						} while (equalTag4.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
					}
					if (equalTag4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					this.equalTagPool.reuse(equalTag4);
					out.write("\r\n" + "		<div class=\"cbs-break\"></div>\r\n" + "		<div class=\"cbs-subtitle\">");
					if (this.writeMessage9(stylesRootTag, _jspx_page_context)) {
						return;
					}
					out.write("</div>\r\n" + "		");

					// The define places the EditCommandsBean object into request scope as
					// ListTableBeanRoot, and the next define places the string listPreCommands
					// there as ListTableBeanNest. Request scope is needed because the included
					// page shares this request but not this page's page-scope variables, so both
					// defines must run before the include.
					org.apache.struts.taglib.bean.DefineTag defineTag = null;
					defineTag = (org.apache.struts.taglib.bean.DefineTag) this.defineTagPool
							.get(org.apache.struts.taglib.bean.DefineTag.class);
					defineTag.setPageContext(_jspx_page_context);
					defineTag.setParent((stylesRootTag));
					defineTag.setId("ListTableBeanRoot");
					defineTag.setName("EditCommandsBean");
					defineTag.setToScope("request");
					defineTag.doStartTag();
					if (defineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					this.defineTagPool.reuse(defineTag);
					java.lang.Object ListTableBeanRoot = null;
					ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
					out.write("\r\n" + "		");

					org.apache.struts.taglib.bean.DefineTag defineTag2 = null;
					defineTag2 = (org.apache.struts.taglib.bean.DefineTag) this.defineValueTagPool
							.get(org.apache.struts.taglib.bean.DefineTag.class);
					defineTag2.setPageContext(_jspx_page_context);
					defineTag2.setParent((stylesRootTag));
					defineTag2.setId("ListTableBeanNest");
					// This is a literal string value rather than a bean lookup, which is why
					// setType is String and the tag comes from defineValueTagPool.
					defineTag2.setValue("listPreCommands");
					defineTag2.setType("java.lang.String");
					defineTag2.setToScope("request");
					defineTag2.doStartTag();
					if (defineTag2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					this.defineValueTagPool.reuse(defineTag2);
					java.lang.String ListTableBeanNest = null;
					ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
					out.write("\r\n" + "		");
					out.write("\r\n" + "\r\n");
					// With flush false, this page's buffered output is not flushed before the
					// include, so the response can stay uncommitted; the included output goes
					// through the same writer at this point in the page.
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
					out.write('\r');
					out.write('\n');
					out.write("\r\n" + "		<div class=\"cbs-break\"></div>\r\n" + "		<div class=\"cbs-subtitle\">");
					if (this.writeMessage10(stylesRootTag, _jspx_page_context)) {
						return;
					}
					out.write("</div>\r\n" + "		");

					// The same two request attributes are set again, now with listPostCommands as
					// the nest value, overwriting the pre-command values; this must happen before
					// the second include so that it renders the post list.
					org.apache.struts.taglib.bean.DefineTag defineTag4 = null;
					defineTag4 = (org.apache.struts.taglib.bean.DefineTag) this.defineTagPool
							.get(org.apache.struts.taglib.bean.DefineTag.class);
					defineTag4.setPageContext(_jspx_page_context);
					defineTag4.setParent((stylesRootTag));
					defineTag4.setId("ListTableBeanRoot");
					defineTag4.setName("EditCommandsBean");
					defineTag4.setToScope("request");
					defineTag4.doStartTag();
					if (defineTag4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					this.defineTagPool.reuse(defineTag4);
					ListTableBeanRoot = null;
					ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
					out.write("\r\n" + "		");

					org.apache.struts.taglib.bean.DefineTag defineTag5 = null;
					defineTag5 = (org.apache.struts.taglib.bean.DefineTag) this.defineValueTagPool
							.get(org.apache.struts.taglib.bean.DefineTag.class);
					defineTag5.setPageContext(_jspx_page_context);
					defineTag5.setParent((stylesRootTag));
					defineTag5.setId("ListTableBeanNest");
					defineTag5.setValue("listPostCommands");
					defineTag5.setType("java.lang.String");
					defineTag5.setToScope("request");
					defineTag5.doStartTag();
					if (defineTag5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					this.defineValueTagPool.reuse(defineTag5);
					ListTableBeanNest = null;
					ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
					out.write("\r\n" + "		");
					out.write("\r\n" + "\r\n");
					org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
					out.write('\r');
					out.write('\n');
					out.write("\r\n" + "	</div>\r\n" + "</div>\r\n");
				} while (stylesRootTag.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
				// This undoes startBufferedBody from above, and the test mirrors the one that
				// pushed the body, so pushes and pops stay paired.
				if (_jspx_eval_nst_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			// The root tag is returned to rootTagPool only after a normal end, as with every other
			// tag on the page.
			if (stylesRootTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			this.rootTagPool.reuse(stylesRootTag);
		} catch (java.lang.Throwable t) {
			// A SkipPageException means a tag chose to end the page and is swallowed. For anything
			// else: if the response is already committed the rest of the buffer is flushed, since
			// it can no longer be discarded; otherwise the buffer is cleared so that error output
			// does not follow half a page. An IOException during this step is dropped, so the
			// original throwable is the one that gets reported.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
				out = _jspx_out;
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
				// handlePageException passes the throwable to the page context's error handling.
				// When there is no page context, for example because getPageContext itself threw,
				// the throwable is wrapped in a ServletException instead.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every exit path, including the early returns after SKIP_PAGE, so the page
			// context obtained at the start is always handed back.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the heading text for key jsp.obs.access.user.backupSets.CommandLineTool. Like every
	 * write helper, it returns true only when doEndTag answered SKIP_PAGE; in that case the tag is
	 * not reused and _jspService returns at once, while false means continue.
	 */
	private boolean writeMessage0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag = null;
		messageTag = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		messageTag.setKey("jsp.obs.access.user.backupSets.CommandLineTool");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag);
		return false;
	}

	/**
	 * Writes appliedModules.osBean.os inside changeOS("...") in the ready handler. Its parent is
	 * the DEFAULT-type equal tag, so it runs only for that type, and its parent link ties it back
	 * to the NestedRootTag through the tag hierarchy.
	 */
	private boolean writeNestedWrite0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.bean.NestedWriteTag nestedWriteTag = null;
		nestedWriteTag = (org.apache.struts.taglib.nested.bean.NestedWriteTag) this.writeTagPool
				.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		nestedWriteTag.setPageContext(_jspx_page_context);
		nestedWriteTag.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		nestedWriteTag.setProperty("appliedModules.osBean.os");
		nestedWriteTag.doStartTag();
		if (nestedWriteTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.writeTagPool.reuse(nestedWriteTag);
		return false;
	}

	/**
	 * Emits three jQuery lines that disable the prepend, append and override radios when
	 * appliedModules.modeBean.enable is not the string "true", so "false", an empty string or any
	 * other text disables them. The lines go into the ready handler and run after the page has
	 * loaded; if the type was not PREEMPTED no radios exist and the selectors match nothing.
	 */
	private boolean writeNotEqual0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		// out is taken from the page context, not passed in, so when the root tag has pushed a
		// body buffer this script lands in that buffer in the right order.
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag4 = null;
		notEqualTag4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag4.setPageContext(_jspx_page_context);
		notEqualTag4.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag4.setProperty("appliedModules.modeBean.enable");

		notEqualTag4.setValue("true");
		int _jspx_eval_nst_5 = notEqualTag4.doStartTag();
		if (_jspx_eval_nst_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write('\r');
				out.write('\n');
				out.write('	');
				out.write("$(\"#prepend\").attr('disabled', true);\r\n" + "	$(\"#append\").attr('disabled', true);\r\n"
						+ "	$(\"#override\").attr('disabled', true);\r\n" + "	");
			} while (notEqualTag4.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag4);
		return false;
	}

	/**
	 * Hidden field for appliedModules.id with no styleId, since no script reads it by id; this
	 * plain attribute set is why it comes from hiddenTagPool rather than showHiddenTagPool.
	 */
	private boolean writeHidden0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag = null;
		hiddenTag = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.hiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag.setPageContext(_jspx_page_context);
		hiddenTag.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag.setProperty("appliedModules.id");
		hiddenTag.doStartTag();
		if (hiddenTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.hiddenTagPool.reuse(hiddenTag);
		return false;
	}

	/**
	 * Hidden field for appliedModules.type, posted back with the form so the type that decided
	 * which blocks appear here is submitted unchanged.
	 */
	private boolean writeHidden1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag2 = null;
		hiddenTag2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.hiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag2.setPageContext(_jspx_page_context);
		hiddenTag2.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag2.setProperty("appliedModules.type");
		hiddenTag2.doStartTag();
		if (hiddenTag2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.hiddenTagPool.reuse(hiddenTag2);
		return false;
	}

	/**
	 * Writes the label for the name field from key jsp.obs.policy.Name, followed in _jspService by
	 * a line break and the input.
	 */
	private boolean writeMessage1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag2 = null;
		messageTag2 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag2.setPageContext(_jspx_page_context);
		messageTag2.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		messageTag2.setKey("jsp.obs.policy.Name");
		messageTag2.doStartTag();
		if (messageTag2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag2);
		return false;
	}

	/**
	 * Text input for appliedModules.name, 50 characters wide. Its styleId appliedModulesName is
	 * the id validateName checks, so the two must stay equal.
	 */
	private boolean writeText0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedTextTag textTag = null;
		textTag = (org.apache.struts.taglib.nested.html.NestedTextTag) this.textTagPool
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		textTag.setPageContext(_jspx_page_context);
		textTag.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		textTag.setProperty("appliedModules.name");

		textTag.setSize("50");
		textTag.setStyleId("appliedModulesName");
		textTag.doStartTag();
		if (textTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.textTagPool.reuse(textTag);
		return false;
	}

	/**
	 * Adds display:none to the platform div's start tag when appliedModules.osBean.show is not
	 * "true". The leading space keeps it apart from the element name, which gives, for example,
	 * <div style="display:none">.
	 */
	private boolean writeNotEqual1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag5 = null;
		notEqualTag5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag5.setPageContext(_jspx_page_context);
		notEqualTag5.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag5.setProperty("appliedModules.osBean.show");

		notEqualTag5.setValue("true");
		int _jspx_eval_nst_6 = notEqualTag5.doStartTag();
		if (_jspx_eval_nst_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
			} while (notEqualTag5.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag5);
		return false;
	}

	/**
	 * Writes the platform label from key jsp.obs.policy.Platform; it is inside the DEFAULT-type
	 * block, so no other type shows it.
	 */
	private boolean writeMessage2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag4 = null;
		messageTag4 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag4.setPageContext(_jspx_page_context);
		messageTag4.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		messageTag4.setKey("jsp.obs.policy.Platform");
		messageTag4.doStartTag();
		if (messageTag4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag4);
		return false;
	}

	/**
	 * Writes the editable platform select, wrapped in a cbs-dropdown div, when
	 * appliedModules.osBean.enable is exactly "true"; writeNotEqual2 covers every other value.
	 */
	private boolean writeEqual2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag6 = null;
		equalTag6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag6.setPageContext(_jspx_page_context);
		equalTag6.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag6.setProperty("appliedModules.osBean.enable");
		equalTag6.setValue("true");
		int _jspx_eval_nst_7 = equalTag6.doStartTag();
		if (_jspx_eval_nst_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "	<div class=\"cbs-dropdown\">");
				if (this.writeSelect0(equalTag6, _jspx_page_context)) {
					return true;
				}
				out.write("</div>\r\n" + "	");
			} while (equalTag6.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag6);
		return false;
	}

	/**
	 * The options come from appliedModules.osBean.optionList and the selected value from
	 * appliedModules.osBean.os. The onchange hook runs changeOS with the chosen option's value, so
	 * the grid follows the OS without a server round trip; an option whose value matches none of
	 * the three Policy.OS names changes no checkbox.
	 */
	private boolean writeSelect0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		SelectTag selectTag = null;
		selectTag = (SelectTag) this.selectTagPool.get(SelectTag.class);
		selectTag.setPageContext(_jspx_page_context);
		selectTag.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		selectTag.setOptionsProperty("appliedModules.osBean.optionList");
		selectTag.setProperty("appliedModules.osBean.os");
		selectTag.setOnchange("changeOS(this.value)");
		selectTag.doStartTag();
		if (selectTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.selectTagPool.reuse(selectTag);
		return false;
	}

	/**
	 * The disabled counterpart of writeEqual2, used when osBean.enable is "false", empty or any
	 * other non-"true" text; it writes the same wrapper div so the layout does not change.
	 */
	private boolean writeNotEqual2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag6 = null;
		notEqualTag6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag6.setPageContext(_jspx_page_context);
		notEqualTag6.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag6.setProperty("appliedModules.osBean.enable");
		notEqualTag6.setValue("true");
		int _jspx_eval_nst_8 = notEqualTag6.doStartTag();
		if (_jspx_eval_nst_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "	<div class=\"cbs-dropdown\">");
				if (this.writeSelect1(notEqualTag6, _jspx_page_context)) {
					return true;
				}
				out.write("</div>\r\n" + "	");
			} while (notEqualTag6.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag6);
		return false;
	}

	/**
	 * Same list and current value as writeSelect0 but disabled and without onchange, so the OS
	 * cannot be changed from here. Under HTML form rules a disabled control is not submitted, so
	 * no os value is posted from it.
	 */
	private boolean writeSelect1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		SelectTag disabledSelectTag = null;
		disabledSelectTag = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
		disabledSelectTag.setPageContext(_jspx_page_context);
		disabledSelectTag.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledSelectTag.setOptionsProperty("appliedModules.osBean.optionList");
		disabledSelectTag.setProperty("appliedModules.osBean.os");
		disabledSelectTag.setDisabled(true);
		disabledSelectTag.doStartTag();
		if (disabledSelectTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledSelectTagPool.reuse(disabledSelectTag);
		return false;
	}

	/**
	 * Writes the applied-modules heading from key jsp.obs.policy.AppliedModules, which precedes
	 * either the all-modules message or the grid.
	 */
	private boolean writeMessage3(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag7 = null;
		messageTag7 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag7.setPageContext(_jspx_page_context);
		messageTag7.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		messageTag7.setKey("jsp.obs.policy.AppliedModules");
		messageTag7.doStartTag();
		if (messageTag7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag7);
		return false;
	}

	/**
	 * When appliedModules.applyToAll is "true", writes the jsp.obs.policy.Immutable.AllModules
	 * message and a line break in place of the grid, which uses the opposite test.
	 */
	private boolean writeEqual3(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag7 = null;
		equalTag7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag7.setPageContext(_jspx_page_context);
		equalTag7.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag7.setProperty("appliedModules.applyToAll");

		equalTag7.setValue("true");
		int _jspx_eval_nst_9 = equalTag7.doStartTag();
		if (_jspx_eval_nst_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write('\r');
				out.write('\n');
				if (this.writeMessage4(equalTag7, _jspx_page_context)) {
					return true;
				}
				out.write("<br>\r\n");
			} while (equalTag7.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag7);
		return false;
	}

	/**
	 * Writes the all-modules message; it is reached only through writeEqual3's body, so it appears
	 * only when applyToAll is "true".
	 */
	private boolean writeMessage4(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag9 = null;
		messageTag9 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag9.setPageContext(_jspx_page_context);
		messageTag9.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		messageTag9.setKey("jsp.obs.policy.Immutable.AllModules");
		messageTag9.doStartTag();
		if (messageTag9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag9);
		return false;
	}

	/**
	 * Hidden Show flag for the first grid cell, property appliedModules.file.show, id fileShow.
	 * setModule looks up id + "Show", so both this id and the checkbox id file must keep that
	 * pairing. All three changeOS branches pass true for this module, so this flag alone decides
	 * whether the box can be enabled.
	 */
	private boolean writeHidden2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag3 = null;
		hiddenTag3 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag3.setPageContext(_jspx_page_context);
		hiddenTag3.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag3.setProperty("appliedModules.file.show");
		hiddenTag3.setStyleId("fileShow");
		hiddenTag3.doStartTag();
		if (hiddenTag3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag3);
		return false;
	}

	/**
	 * Writes the editable file checkbox when appliedModules.file.show is exactly "true". Any other
	 * value, such as "false" or an empty string, falls to writeNotEqual4, which writes the
	 * disabled variant under the same id, so only one element carries id file.
	 */
	private boolean writeEqual4(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag8 = null;
		equalTag8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag8.setPageContext(_jspx_page_context);
		equalTag8.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag8.setProperty("appliedModules.file.show");
		equalTag8.setValue("true");
		int _jspx_eval_nst_10 = equalTag8.doStartTag();
		if (_jspx_eval_nst_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox0(equalTag8, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag8.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag8);
		return false;
	}

	/**
	 * Checkbox bound to appliedModules.file.enable with value "true": it renders checked when that
	 * property equals "true", and when ticked it posts "true". Under HTML form rules an unticked
	 * or disabled box sends nothing, so the request then carries no parameter for it.
	 */
	private boolean writeCheckbox0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag = null;
		checkboxTag = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag.setPageContext(_jspx_page_context);
		checkboxTag.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag.setProperty("appliedModules.file.enable");
		checkboxTag.setValue("true");
		checkboxTag.setStyleId("file");
		checkboxTag.doStartTag();
		if (checkboxTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag);
		return false;
	}

	/**
	 * The complement of writeEqual4: runs when appliedModules.file.show is anything but "true" and
	 * writes the disabled checkbox inside the same label, so the cell layout is the same in both
	 * cases.
	 */
	private boolean writeNotEqual4(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag7 = null;
		notEqualTag7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag7.setPageContext(_jspx_page_context);
		notEqualTag7.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag7.setProperty("appliedModules.file.show");
		notEqualTag7.setValue("true");
		int _jspx_eval_nst_11 = notEqualTag7.doStartTag();
		if (_jspx_eval_nst_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox1(notEqualTag7, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag7.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag7);
		return false;
	}

	/**
	 * Disabled twin of writeCheckbox0, with the same property, value and id. Because its fileShow
	 * flag is not "true", setModule never removes disabled from it whatever branch changeOS takes;
	 * it can still show a stored tick, but the browser will not submit it.
	 */
	private boolean writeCheckbox1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag = null;
		disabledCheckboxTag = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag.setPageContext(_jspx_page_context);
		disabledCheckboxTag.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag.setProperty("appliedModules.file.enable");
		disabledCheckboxTag.setValue("true");
		disabledCheckboxTag.setDisabled(true);
		disabledCheckboxTag.setStyleId("file");
		disabledCheckboxTag.doStartTag();
		if (disabledCheckboxTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag);
		return false;
	}

	/**
	 * Show flag for the second cell of row one; its id is the checkbox id plus "Show", the naming
	 * setModule depends on. Only changeOS's first branch enables this module, so under the other
	 * two OS choices the box ends up disabled and unticked even when this flag is "true".
	 */
	private boolean writeHidden3(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag4 = null;
		hiddenTag4 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag4.setPageContext(_jspx_page_context);
		hiddenTag4.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag4.setProperty("appliedModules.msExServer.show");
		hiddenTag4.setStyleId("msExServerShow");
		hiddenTag4.doStartTag();
		if (hiddenTag4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag4);
		return false;
	}

	/**
	 * Enabled-checkbox branch for row one, column two: the body runs once when the show property
	 * equals "true" and calls writeCheckbox2, and a true result from that call ends the page
	 * without this tag being reused.
	 */
	private boolean writeEqual5(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag9 = null;
		equalTag9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag9.setPageContext(_jspx_page_context);
		equalTag9.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag9.setProperty("appliedModules.msExServer.show");
		equalTag9.setValue("true");
		int _jspx_eval_nst_12 = equalTag9.doStartTag();
		if (_jspx_eval_nst_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox2(equalTag9, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag9.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag9);
		return false;
	}

	/**
	 * Editable checkbox bound to this module's enable property. Its id must equal the name
	 * changeOS passes to setModule for this module; otherwise the OS switch cannot reach it and
	 * the box keeps its server-rendered state.
	 */
	private boolean writeCheckbox2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag2 = null;
		checkboxTag2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag2.setPageContext(_jspx_page_context);
		checkboxTag2.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag2.setProperty("appliedModules.msExServer.enable");
		checkboxTag2.setValue("true");
		checkboxTag2.setStyleId("msExServer");
		checkboxTag2.doStartTag();
		if (checkboxTag2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag2);
		return false;
	}

	/**
	 * Chosen when the row one, column two show property is not "true"; writes the disabled
	 * checkbox through writeCheckbox3. Equal and notEqual against the same literal make the two
	 * branches exclusive, which the shared id requires.
	 */
	private boolean writeNotEqual5(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag8 = null;
		notEqualTag8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag8.setPageContext(_jspx_page_context);
		notEqualTag8.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag8.setProperty("appliedModules.msExServer.show");
		notEqualTag8.setValue("true");
		int _jspx_eval_nst_13 = notEqualTag8.doStartTag();
		if (_jspx_eval_nst_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox3(notEqualTag8, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag8.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag8);
		return false;
	}

	/**
	 * The disabled variant comes from disabledCheckboxTagPool because its attribute set includes
	 * disabled; keeping it apart means a handler later taken from checkboxTagPool was never set
	 * disabled.
	 */
	private boolean writeCheckbox3(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag2 = null;
		disabledCheckboxTag2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag2.setPageContext(_jspx_page_context);
		disabledCheckboxTag2.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag2.setProperty("appliedModules.msExServer.enable");
		disabledCheckboxTag2.setValue("true");
		disabledCheckboxTag2.setDisabled(true);
		disabledCheckboxTag2.setStyleId("msExServer");
		disabledCheckboxTag2.doStartTag();
		if (disabledCheckboxTag2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag2);
		return false;
	}

	/**
	 * Show flag for the third cell of row one. Like the cell before it, this module is enabled
	 * only by changeOS's first branch; choosing the third OS, for example, calls setModule with
	 * false, which disables the box and clears its tick.
	 */
	private boolean writeHidden4(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag5 = null;
		hiddenTag5 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag5.setPageContext(_jspx_page_context);
		hiddenTag5.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag5.setProperty("appliedModules.mssql.show");
		hiddenTag5.setStyleId("mssqlShow");
		hiddenTag5.doStartTag();
		if (hiddenTag5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag5);
		return false;
	}

	/**
	 * Enabled branch of the third row-one cell. The do-while writes the newline and indentation
	 * around the checkbox, and it ends after one pass unless doAfterBody asks for the body again.
	 */
	private boolean writeEqual6(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag10 = null;
		equalTag10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag10.setPageContext(_jspx_page_context);
		equalTag10.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag10.setProperty("appliedModules.mssql.show");
		equalTag10.setValue("true");
		int _jspx_eval_nst_14 = equalTag10.doStartTag();
		if (_jspx_eval_nst_14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox4(equalTag10, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag10.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag10);
		return false;
	}

	/**
	 * Checked on load when the bound enable property holds "true". Because the value attribute is
	 * the literal "true", a ticked box posts the same string that the checked test compares with.
	 */
	private boolean writeCheckbox4(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag3 = null;
		checkboxTag3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag3.setPageContext(_jspx_page_context);
		checkboxTag3.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag3.setProperty("appliedModules.mssql.enable");
		checkboxTag3.setValue("true");
		checkboxTag3.setStyleId("mssql");
		checkboxTag3.doStartTag();
		if (checkboxTag3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag3);
		return false;
	}

	/**
	 * Disabled branch of the same cell, taken when show is "false", empty or any other text that
	 * is not exactly "true"; the test is a string comparison.
	 */
	private boolean writeNotEqual6(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag9 = null;
		notEqualTag9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag9.setPageContext(_jspx_page_context);
		notEqualTag9.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag9.setProperty("appliedModules.mssql.show");
		notEqualTag9.setValue("true");
		int _jspx_eval_nst_15 = notEqualTag9.doStartTag();
		if (_jspx_eval_nst_15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox5(notEqualTag9, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag9.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag9);
		return false;
	}

	/**
	 * Disabled checkbox whose id matches the enabled variant, so the script and layout address one
	 * element whichever variant rendered. setModule leaves it disabled because its Show flag is
	 * not "true".
	 */
	private boolean writeCheckbox5(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag3 = null;
		disabledCheckboxTag3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag3.setPageContext(_jspx_page_context);
		disabledCheckboxTag3.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag3.setProperty("appliedModules.mssql.enable");
		disabledCheckboxTag3.setValue("true");
		disabledCheckboxTag3.setDisabled(true);
		disabledCheckboxTag3.setStyleId("mssql");
		disabledCheckboxTag3.doStartTag();
		if (disabledCheckboxTag3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag3);
		return false;
	}

	/**
	 * Show flag for the first cell of row two. All three changeOS branches pass true for this
	 * module, so here the flag alone decides: "true" keeps the checkbox editable after any OS
	 * switch, and anything else keeps it disabled.
	 */
	private boolean writeHidden5(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag6 = null;
		hiddenTag6 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag6.setPageContext(_jspx_page_context);
		hiddenTag6.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag6.setProperty("appliedModules.mysql.show");
		hiddenTag6.setStyleId("mysqlShow");
		hiddenTag6.doStartTag();
		if (hiddenTag6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag6);
		return false;
	}

	/**
	 * Opens the editable path for row two, column one. It passes itself as parent to
	 * writeCheckbox6, and that parent chain is how the checkbox links back to the NestedRootTag.
	 */
	private boolean writeEqual7(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag11 = null;
		equalTag11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag11.setPageContext(_jspx_page_context);
		equalTag11.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag11.setProperty("appliedModules.mysql.show");
		equalTag11.setValue("true");
		int _jspx_eval_nst_16 = equalTag11.doStartTag();
		if (_jspx_eval_nst_16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox6(equalTag11, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag11.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag11);
		return false;
	}

	/**
	 * Enabled checkbox for row two, column one. Giving value the literal "true" instead of leaving
	 * it unset makes both the checked test and the posted value the string "true".
	 */
	private boolean writeCheckbox6(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag4 = null;
		checkboxTag4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag4.setPageContext(_jspx_page_context);
		checkboxTag4.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag4.setProperty("appliedModules.mysql.enable");
		checkboxTag4.setValue("true");
		checkboxTag4.setStyleId("mysql");
		checkboxTag4.doStartTag();
		if (checkboxTag4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag4);
		return false;
	}

	/**
	 * Non-"true" branch for row two, column one. As in every cell, the hidden flag was already
	 * written before this point, so setModule still finds its Show input.
	 */
	private boolean writeNotEqual7(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag10 = null;
		notEqualTag10 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag10.setPageContext(_jspx_page_context);
		notEqualTag10.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag10.setProperty("appliedModules.mysql.show");
		notEqualTag10.setValue("true");
		int _jspx_eval_nst_17 = notEqualTag10.doStartTag();
		if (_jspx_eval_nst_17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox7(notEqualTag10, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag10.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag10);
		return false;
	}

	/**
	 * Disabled checkbox for row two, column one. Although every OS branch passes true here,
	 * setModule also checks the Show flag, so this box stays disabled after any change of OS.
	 */
	private boolean writeCheckbox7(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag4 = null;
		disabledCheckboxTag4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag4.setPageContext(_jspx_page_context);
		disabledCheckboxTag4.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag4.setProperty("appliedModules.mysql.enable");
		disabledCheckboxTag4.setValue("true");
		disabledCheckboxTag4.setDisabled(true);
		disabledCheckboxTag4.setStyleId("mysql");
		disabledCheckboxTag4.doStartTag();
		if (disabledCheckboxTag4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag4);
		return false;
	}

	/**
	 * Show flag for the middle cell of row two, a module enabled in all three changeOS branches.
	 * It comes from showHiddenTagPool because it sets a styleId, unlike the id and type hidden
	 * fields.
	 */
	private boolean writeHidden6(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag7 = null;
		hiddenTag7 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag7.setPageContext(_jspx_page_context);
		hiddenTag7.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag7.setProperty("appliedModules.oracle.show");
		hiddenTag7.setStyleId("oracleShow");
		hiddenTag7.doStartTag();
		if (hiddenTag7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag7);
		return false;
	}

	/**
	 * Renders the editable checkbox for row two, column two when the show flag reads "true". A
	 * SKIP_PAGE from doEndTag is passed up as true, so the whole page stops.
	 */
	private boolean writeEqual8(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag12 = null;
		equalTag12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag12.setPageContext(_jspx_page_context);
		equalTag12.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag12.setProperty("appliedModules.oracle.show");
		equalTag12.setValue("true");
		int _jspx_eval_nst_18 = equalTag12.doStartTag();
		if (_jspx_eval_nst_18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox8(equalTag12, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag12.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag12);
		return false;
	}

	/**
	 * Editable checkbox for row two, column two. changeOS reaches it only by id;
	 * validateAppliedModules counts it only through its checked state, whatever its id.
	 */
	private boolean writeCheckbox8(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag5 = null;
		checkboxTag5 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag5.setPageContext(_jspx_page_context);
		checkboxTag5.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag5.setProperty("appliedModules.oracle.enable");
		checkboxTag5.setValue("true");
		checkboxTag5.setStyleId("oracle");
		checkboxTag5.doStartTag();
		if (checkboxTag5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag5);
		return false;
	}

	/**
	 * Disabled-path wrapper for row two, column two; it is exclusive with writeEqual8 because both
	 * compare the same show property with "true".
	 */
	private boolean writeNotEqual8(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag11 = null;
		notEqualTag11 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag11.setPageContext(_jspx_page_context);
		notEqualTag11.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag11.setProperty("appliedModules.oracle.show");
		notEqualTag11.setValue("true");
		int _jspx_eval_nst_19 = notEqualTag11.doStartTag();
		if (_jspx_eval_nst_19 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox9(notEqualTag11, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag11.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag11);
		return false;
	}

	/**
	 * Disabled checkbox for row two, column two. validateAppliedModules counts every checked input
	 * in the grid, so a stored tick on this disabled box still counts toward the total.
	 */
	private boolean writeCheckbox9(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag5 = null;
		disabledCheckboxTag5 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag5.setPageContext(_jspx_page_context);
		disabledCheckboxTag5.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag5.setProperty("appliedModules.oracle.enable");
		disabledCheckboxTag5.setValue("true");
		disabledCheckboxTag5.setDisabled(true);
		disabledCheckboxTag5.setStyleId("oracle");
		disabledCheckboxTag5.doStartTag();
		if (disabledCheckboxTag5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag5);
		return false;
	}

	/**
	 * Show flag for the last cell of row two. changeOS enables this module only in its first two
	 * branches; picking the third OS, for example, runs setModule with false, which disables and
	 * unticks the box whatever this flag says.
	 */
	private boolean writeHidden7(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag8 = null;
		hiddenTag8 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag8.setPageContext(_jspx_page_context);
		hiddenTag8.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag8.setProperty("appliedModules.domino.show");
		hiddenTag8.setStyleId("dominoShow");
		hiddenTag8.doStartTag();
		if (hiddenTag8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag8);
		return false;
	}

	/**
	 * Editable branch for row two, column three. The enabled checkbox takes its handler from
	 * checkboxTagPool, which only ever holds handlers configured without disabled.
	 */
	private boolean writeEqual9(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag13 = null;
		equalTag13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag13.setPageContext(_jspx_page_context);
		equalTag13.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag13.setProperty("appliedModules.domino.show");
		equalTag13.setValue("true");
		int _jspx_eval_nst_20 = equalTag13.doStartTag();
		if (_jspx_eval_nst_20 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox10(equalTag13, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag13.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag13);
		return false;
	}

	/**
	 * Editable checkbox for row two, column three. Its module is the only one enabled by exactly
	 * the first two changeOS branches and disabled by the third.
	 */
	private boolean writeCheckbox10(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag6 = null;
		checkboxTag6 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag6.setPageContext(_jspx_page_context);
		checkboxTag6.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag6.setProperty("appliedModules.domino.enable");
		checkboxTag6.setValue("true");
		checkboxTag6.setStyleId("domino");
		checkboxTag6.doStartTag();
		if (checkboxTag6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag6);
		return false;
	}

	/**
	 * Runs the disabled branch for row two, column three when its show flag is not "true"; the tag
	 * goes back to notEqualTagPool only after a normal end.
	 */
	private boolean writeNotEqual9(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag12 = null;
		notEqualTag12 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag12.setPageContext(_jspx_page_context);
		notEqualTag12.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag12.setProperty("appliedModules.domino.show");
		notEqualTag12.setValue("true");
		int _jspx_eval_nst_21 = notEqualTag12.doStartTag();
		if (_jspx_eval_nst_21 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox11(notEqualTag12, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag12.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag12);
		return false;
	}

	/**
	 * Disabled checkbox for row two, column three. Its tick on load still reflects the stored
	 * enable value, since disabled only blocks editing and submission.
	 */
	private boolean writeCheckbox11(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag6 = null;
		disabledCheckboxTag6 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag6.setPageContext(_jspx_page_context);
		disabledCheckboxTag6.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag6.setProperty("appliedModules.domino.enable");
		disabledCheckboxTag6.setValue("true");
		disabledCheckboxTag6.setDisabled(true);
		disabledCheckboxTag6.setStyleId("domino");
		disabledCheckboxTag6.doStartTag();
		if (disabledCheckboxTag6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag6);
		return false;
	}

	/**
	 * Show flag for the first cell of row three. This module is one of eight that only changeOS's
	 * first branch enables; the second and third branches disable and untick it.
	 */
	private boolean writeHidden8(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag9 = null;
		hiddenTag9 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag9.setPageContext(_jspx_page_context);
		hiddenTag9.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag9.setProperty("appliedModules.notes.show");
		hiddenTag9.setStyleId("notesShow");
		hiddenTag9.doStartTag();
		if (hiddenTag9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag9);
		return false;
	}

	/**
	 * Editable branch for row three, column one; the body is a do-while, so it runs once before
	 * doAfterBody is first consulted.
	 */
	private boolean writeEqual10(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag14 = null;
		equalTag14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag14.setPageContext(_jspx_page_context);
		equalTag14.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag14.setProperty("appliedModules.notes.show");
		equalTag14.setValue("true");
		int _jspx_eval_nst_22 = equalTag14.doStartTag();
		if (_jspx_eval_nst_22 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox12(equalTag14, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag14.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag14);
		return false;
	}

	/**
	 * Editable checkbox for row three, column one. When its Show flag is "true" and the first OS
	 * is chosen, setModule removes disabled; setModule never adds a tick, it only clears one.
	 */
	private boolean writeCheckbox12(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag7 = null;
		checkboxTag7 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag7.setPageContext(_jspx_page_context);
		checkboxTag7.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag7.setProperty("appliedModules.notes.enable");
		checkboxTag7.setValue("true");
		checkboxTag7.setStyleId("notes");
		checkboxTag7.doStartTag();
		if (checkboxTag7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag7);
		return false;
	}

	/**
	 * Disabled branch for row three, column one. If the nested checkbox ended the page it returns
	 * true straight from inside the loop, and this tag is not put back in its pool.
	 */
	private boolean writeNotEqual10(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag13 = null;
		notEqualTag13 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag13.setPageContext(_jspx_page_context);
		notEqualTag13.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag13.setProperty("appliedModules.notes.show");
		notEqualTag13.setValue("true");
		int _jspx_eval_nst_23 = notEqualTag13.doStartTag();
		if (_jspx_eval_nst_23 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox13(notEqualTag13, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag13.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag13);
		return false;
	}

	/**
	 * Disabled checkbox for row three, column one; it shares its id with the enabled twin, so a
	 * single id selector covers whichever variant was rendered.
	 */
	private boolean writeCheckbox13(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag7 = null;
		disabledCheckboxTag7 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag7.setPageContext(_jspx_page_context);
		disabledCheckboxTag7.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag7.setProperty("appliedModules.notes.enable");
		disabledCheckboxTag7.setValue("true");
		disabledCheckboxTag7.setDisabled(true);
		disabledCheckboxTag7.setStyleId("notes");
		disabledCheckboxTag7.doStartTag();
		if (disabledCheckboxTag7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag7);
		return false;
	}

	/**
	 * Show flag for row three, column two, another module that only the first branch enables. As a
	 * hidden input it is also posted with the form, besides steering setModule.
	 */
	private boolean writeHidden9(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag10 = null;
		hiddenTag10 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag10.setPageContext(_jspx_page_context);
		hiddenTag10.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag10.setProperty("appliedModules.msSysBkp.show");
		hiddenTag10.setStyleId("msSysBkpShow");
		hiddenTag10.doStartTag();
		if (hiddenTag10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag10);
		return false;
	}

	/**
	 * Picks the editable checkbox for row three, column two when show equals "true"; on every
	 * other value this helper writes nothing and writeNotEqual11 supplies the disabled box.
	 */
	private boolean writeEqual11(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag15 = null;
		equalTag15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag15.setPageContext(_jspx_page_context);
		equalTag15.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag15.setProperty("appliedModules.msSysBkp.show");
		equalTag15.setValue("true");
		int _jspx_eval_nst_24 = equalTag15.doStartTag();
		if (_jspx_eval_nst_24 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox14(equalTag15, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag15.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag15);
		return false;
	}

	/**
	 * Editable checkbox for row three, column two; it is ticked on load if its enable property
	 * already holds "true", and that tick counts toward validateAppliedModules' total.
	 */
	private boolean writeCheckbox14(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag8 = null;
		checkboxTag8 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag8.setPageContext(_jspx_page_context);
		checkboxTag8.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag8.setProperty("appliedModules.msSysBkp.enable");
		checkboxTag8.setValue("true");
		checkboxTag8.setStyleId("msSysBkp");
		checkboxTag8.doStartTag();
		if (checkboxTag8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag8);
		return false;
	}

	/**
	 * Disabled-path test for row three, column two. It runs after writeEqual11 in the same label,
	 * so the output order is the hidden flag, then whichever checkbox applies.
	 */
	private boolean writeNotEqual11(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag14 = null;
		notEqualTag14 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag14.setPageContext(_jspx_page_context);
		notEqualTag14.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag14.setProperty("appliedModules.msSysBkp.show");
		notEqualTag14.setValue("true");
		int _jspx_eval_nst_25 = notEqualTag14.doStartTag();
		if (_jspx_eval_nst_25 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox15(notEqualTag14, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag14.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag14);
		return false;
	}

	/**
	 * Disabled checkbox for row three, column two; it stays disabled through any OS switch because
	 * setModule also requires its Show flag to be "true".
	 */
	private boolean writeCheckbox15(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag8 = null;
		disabledCheckboxTag8 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag8.setPageContext(_jspx_page_context);
		disabledCheckboxTag8.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag8.setProperty("appliedModules.msSysBkp.enable");
		disabledCheckboxTag8.setValue("true");
		disabledCheckboxTag8.setDisabled(true);
		disabledCheckboxTag8.setStyleId("msSysBkp");
		disabledCheckboxTag8.doStartTag();
		if (disabledCheckboxTag8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag8);
		return false;
	}

	/**
	 * Show flag for the last cell of row three. changeOS enables this module only in the first
	 * branch, so it behaves like the two cells before it in this row.
	 */
	private boolean writeHidden10(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag11 = null;
		hiddenTag11 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag11.setPageContext(_jspx_page_context);
		hiddenTag11.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag11.setProperty("appliedModules.msSysStateBkp.show");
		hiddenTag11.setStyleId("msSysStateBkpShow");
		hiddenTag11.doStartTag();
		if (hiddenTag11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag11);
		return false;
	}

	/**
	 * Editable branch for row three, column three. It calls writeCheckbox16 inside the loop, so a
	 * page-ending checkbox returns true before this tag's doEndTag runs.
	 */
	private boolean writeEqual12(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag16 = null;
		equalTag16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag16.setPageContext(_jspx_page_context);
		equalTag16.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag16.setProperty("appliedModules.msSysStateBkp.show");
		equalTag16.setValue("true");
		int _jspx_eval_nst_26 = equalTag16.doStartTag();
		if (_jspx_eval_nst_26 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox16(equalTag16, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag16.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag16);
		return false;
	}

	/**
	 * Editable checkbox for row three, column three. Switching from the first OS to either other
	 * one disables it and clears its tick, so re-selecting the first OS brings it back enabled but
	 * unticked.
	 */
	private boolean writeCheckbox16(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag9 = null;
		checkboxTag9 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag9.setPageContext(_jspx_page_context);
		checkboxTag9.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag9.setProperty("appliedModules.msSysStateBkp.enable");
		checkboxTag9.setValue("true");
		checkboxTag9.setStyleId("msSysStateBkp");
		checkboxTag9.doStartTag();
		if (checkboxTag9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag9);
		return false;
	}

	/**
	 * Non-"true" branch for row three, column three; a missing show value compares unequal to
	 * "true" and lands here too.
	 */
	private boolean writeNotEqual12(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag15 = null;
		notEqualTag15 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag15.setPageContext(_jspx_page_context);
		notEqualTag15.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag15.setProperty("appliedModules.msSysStateBkp.show");
		notEqualTag15.setValue("true");
		int _jspx_eval_nst_27 = notEqualTag15.doStartTag();
		if (_jspx_eval_nst_27 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox17(notEqualTag15, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag15.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag15);
		return false;
	}

	/**
	 * Disabled checkbox for row three, column three, drawn from disabledCheckboxTagPool; all
	 * attributes, including disabled, are set before doStartTag reads them.
	 */
	private boolean writeCheckbox17(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag9 = null;
		disabledCheckboxTag9 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag9.setPageContext(_jspx_page_context);
		disabledCheckboxTag9.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag9.setProperty("appliedModules.msSysStateBkp.enable");
		disabledCheckboxTag9.setValue("true");
		disabledCheckboxTag9.setDisabled(true);
		disabledCheckboxTag9.setStyleId("msSysStateBkp");
		disabledCheckboxTag9.doStartTag();
		if (disabledCheckboxTag9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag9);
		return false;
	}

	/**
	 * Show flag for the first cell of row four, a module that all three changeOS branches enable;
	 * with this flag "true" the box stays editable under every OS.
	 */
	private boolean writeHidden11(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag12 = null;
		hiddenTag12 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag12.setPageContext(_jspx_page_context);
		hiddenTag12.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag12.setProperty("appliedModules.vmware.show");
		hiddenTag12.setStyleId("vmwareShow");
		hiddenTag12.doStartTag();
		if (hiddenTag12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag12);
		return false;
	}

	/**
	 * Editable branch for row four, column one. Its output keeps the indentation between the
	 * hidden flag and the checkbox; only the markup matters to the browser.
	 */
	private boolean writeEqual13(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag17 = null;
		equalTag17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag17.setPageContext(_jspx_page_context);
		equalTag17.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag17.setProperty("appliedModules.vmware.show");
		equalTag17.setValue("true");
		int _jspx_eval_nst_28 = equalTag17.doStartTag();
		if (_jspx_eval_nst_28 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox18(equalTag17, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag17.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag17);
		return false;
	}

	/**
	 * Editable checkbox for row four, column one. Because every OS branch passes true, an OS
	 * switch never clears this box's tick while its Show flag is "true".
	 */
	private boolean writeCheckbox18(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag10 = null;
		checkboxTag10 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag10.setPageContext(_jspx_page_context);
		checkboxTag10.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag10.setProperty("appliedModules.vmware.enable");
		checkboxTag10.setValue("true");
		checkboxTag10.setStyleId("vmware");
		checkboxTag10.doStartTag();
		if (checkboxTag10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag10);
		return false;
	}

	/**
	 * Disabled branch for row four, column one. Here even an OS whose branch passes true leaves
	 * the box disabled, because its Show flag is not "true".
	 */
	private boolean writeNotEqual13(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag16 = null;
		notEqualTag16 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag16.setPageContext(_jspx_page_context);
		notEqualTag16.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag16.setProperty("appliedModules.vmware.show");
		notEqualTag16.setValue("true");
		int _jspx_eval_nst_29 = notEqualTag16.doStartTag();
		if (_jspx_eval_nst_29 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox19(notEqualTag16, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag16.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag16);
		return false;
	}

	/**
	 * Disabled checkbox for row four, column one; it is never enabled by the script, and under
	 * HTML form rules it is never submitted.
	 */
	private boolean writeCheckbox19(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag10 = null;
		disabledCheckboxTag10 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag10.setPageContext(_jspx_page_context);
		disabledCheckboxTag10.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag10.setProperty("appliedModules.vmware.enable");
		disabledCheckboxTag10.setValue("true");
		disabledCheckboxTag10.setDisabled(true);
		disabledCheckboxTag10.setStyleId("vmware");
		disabledCheckboxTag10.doStartTag();
		if (disabledCheckboxTag10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag10);
		return false;
	}

	/**
	 * Show flag for the middle cell of row four, a module that only the first changeOS branch
	 * enables; under either other OS setModule disables and unticks it.
	 */
	private boolean writeHidden12(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag13 = null;
		hiddenTag13 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag13.setPageContext(_jspx_page_context);
		hiddenTag13.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag13.setProperty("appliedModules.msHyperV.show");
		hiddenTag13.setStyleId("msHyperVShow");
		hiddenTag13.doStartTag();
		if (hiddenTag13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag13);
		return false;
	}

	/**
	 * Editable branch for row four, column two when show is exactly "true"; it returns false after
	 * a normal end so _jspService goes on to the disabled-path test.
	 */
	private boolean writeEqual14(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag18 = null;
		equalTag18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag18.setPageContext(_jspx_page_context);
		equalTag18.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag18.setProperty("appliedModules.msHyperV.show");
		equalTag18.setValue("true");
		int _jspx_eval_nst_30 = equalTag18.doStartTag();
		if (_jspx_eval_nst_30 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox20(equalTag18, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag18.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag18);
		return false;
	}

	/**
	 * Editable checkbox for row four, column two. With the first OS chosen and show "true" it is
	 * editable; choosing the second OS then disables and unticks it in the browser.
	 */
	private boolean writeCheckbox20(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag11 = null;
		checkboxTag11 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag11.setPageContext(_jspx_page_context);
		checkboxTag11.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag11.setProperty("appliedModules.msHyperV.enable");
		checkboxTag11.setValue("true");
		checkboxTag11.setStyleId("msHyperV");
		checkboxTag11.doStartTag();
		if (checkboxTag11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag11);
		return false;
	}

	/**
	 * Disabled branch for row four, column two, exclusive with writeEqual14 because both test the
	 * same show property against the same literal.
	 */
	private boolean writeNotEqual14(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag17 = null;
		notEqualTag17 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag17.setPageContext(_jspx_page_context);
		notEqualTag17.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag17.setProperty("appliedModules.msHyperV.show");
		notEqualTag17.setValue("true");
		int _jspx_eval_nst_31 = notEqualTag17.doStartTag();
		if (_jspx_eval_nst_31 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox21(notEqualTag17, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag17.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag17);
		return false;
	}

	/**
	 * Disabled checkbox for row four, column two; the id is shared with the enabled variant, so
	 * only one of the two exists on the page.
	 */
	private boolean writeCheckbox21(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag11 = null;
		disabledCheckboxTag11 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag11.setPageContext(_jspx_page_context);
		disabledCheckboxTag11.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag11.setProperty("appliedModules.msHyperV.enable");
		disabledCheckboxTag11.setValue("true");
		disabledCheckboxTag11.setDisabled(true);
		disabledCheckboxTag11.setStyleId("msHyperV");
		disabledCheckboxTag11.doStartTag();
		if (disabledCheckboxTag11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag11);
		return false;
	}

	/**
	 * Show flag for the last cell of row four, another module enabled by changeOS's first branch
	 * only.
	 */
	private boolean writeHidden13(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag14 = null;
		hiddenTag14 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag14.setPageContext(_jspx_page_context);
		hiddenTag14.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag14.setProperty("appliedModules.msExMail.show");
		hiddenTag14.setStyleId("msExMailShow");
		hiddenTag14.doStartTag();
		if (hiddenTag14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag14);
		return false;
	}

	/**
	 * Editable branch for row four, column three; on a page-ending checkbox it returns true and
	 * leaves equalTag19 out of the pool.
	 */
	private boolean writeEqual15(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag19 = null;
		equalTag19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag19.setPageContext(_jspx_page_context);
		equalTag19.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag19.setProperty("appliedModules.msExMail.show");
		equalTag19.setValue("true");
		int _jspx_eval_nst_32 = equalTag19.doStartTag();
		if (_jspx_eval_nst_32 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox22(equalTag19, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag19.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag19);
		return false;
	}

	/**
	 * Editable checkbox for row four, column three; its tick posts "true" for this module's enable
	 * property, and an unticked box posts nothing.
	 */
	private boolean writeCheckbox22(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag12 = null;
		checkboxTag12 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag12.setPageContext(_jspx_page_context);
		checkboxTag12.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag12.setProperty("appliedModules.msExMail.enable");
		checkboxTag12.setValue("true");
		checkboxTag12.setStyleId("msExMail");
		checkboxTag12.doStartTag();
		if (checkboxTag12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag12);
		return false;
	}

	/**
	 * Disabled-path test for row four, column three, run when the show property is anything other
	 * than exactly "true".
	 */
	private boolean writeNotEqual15(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag18 = null;
		notEqualTag18 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag18.setPageContext(_jspx_page_context);
		notEqualTag18.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag18.setProperty("appliedModules.msExMail.show");
		notEqualTag18.setValue("true");
		int _jspx_eval_nst_33 = notEqualTag18.doStartTag();
		if (_jspx_eval_nst_33 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox23(notEqualTag18, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag18.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag18);
		return false;
	}

	/**
	 * Disabled checkbox for row four, column three; setModule cannot enable it, since the enable
	 * test needs its Show flag to be "true".
	 */
	private boolean writeCheckbox23(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag12 = null;
		disabledCheckboxTag12 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag12.setPageContext(_jspx_page_context);
		disabledCheckboxTag12.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag12.setProperty("appliedModules.msExMail.enable");
		disabledCheckboxTag12.setValue("true");
		disabledCheckboxTag12.setDisabled(true);
		disabledCheckboxTag12.setStyleId("msExMail");
		disabledCheckboxTag12.doStartTag();
		if (disabledCheckboxTag12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag12);
		return false;
	}

	/**
	 * Show flag for the first cell of row five, the last of the eight modules that only the first
	 * changeOS branch enables.
	 */
	private boolean writeHidden14(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag15 = null;
		hiddenTag15 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag15.setPageContext(_jspx_page_context);
		hiddenTag15.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag15.setProperty("appliedModules.shadowProtect.show");
		hiddenTag15.setStyleId("shadowProtectShow");
		hiddenTag15.doStartTag();
		if (hiddenTag15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag15);
		return false;
	}

	/**
	 * Editable branch for row five, column one. Its tag comes from equalTagPool, the same pool
	 * used by the page-level type tests, since those set the same property and value attributes.
	 */
	private boolean writeEqual16(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag20 = null;
		equalTag20 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag20.setPageContext(_jspx_page_context);
		equalTag20.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag20.setProperty("appliedModules.shadowProtect.show");
		equalTag20.setValue("true");
		int _jspx_eval_nst_34 = equalTag20.doStartTag();
		if (_jspx_eval_nst_34 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox24(equalTag20, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag20.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag20);
		return false;
	}

	/**
	 * Editable checkbox for row five, column one; choosing the second or third OS disables and
	 * unticks it in the browser.
	 */
	private boolean writeCheckbox24(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag13 = null;
		checkboxTag13 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag13.setPageContext(_jspx_page_context);
		checkboxTag13.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag13.setProperty("appliedModules.shadowProtect.enable");
		checkboxTag13.setValue("true");
		checkboxTag13.setStyleId("shadowProtect");
		checkboxTag13.doStartTag();
		if (checkboxTag13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag13);
		return false;
	}

	/**
	 * Disabled branch for row five, column one, chosen when the show value is not "true".
	 */
	private boolean writeNotEqual16(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag19 = null;
		notEqualTag19 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag19.setPageContext(_jspx_page_context);
		notEqualTag19.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag19.setProperty("appliedModules.shadowProtect.show");
		notEqualTag19.setValue("true");
		int _jspx_eval_nst_35 = notEqualTag19.doStartTag();
		if (_jspx_eval_nst_35 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox25(notEqualTag19, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag19.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag19);
		return false;
	}

	/**
	 * Disabled checkbox for row five, column one; it keeps any stored tick visible, but the
	 * browser will not submit it.
	 */
	private boolean writeCheckbox25(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag13 = null;
		disabledCheckboxTag13 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag13.setPageContext(_jspx_page_context);
		disabledCheckboxTag13.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag13.setProperty("appliedModules.shadowProtect.enable");
		disabledCheckboxTag13.setValue("true");
		disabledCheckboxTag13.setDisabled(true);
		disabledCheckboxTag13.setStyleId("shadowProtect");
		disabledCheckboxTag13.doStartTag();
		if (disabledCheckboxTag13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag13);
		return false;
	}

	/**
	 * Show flag for the middle cell of row five, property appliedModules.cloudFile.show, id
	 * cloudFileShow. All three changeOS branches enable cloudFile, so the flag alone decides
	 * whether the box is editable.
	 */
	private boolean writeHidden15(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag16 = null;
		hiddenTag16 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag16.setPageContext(_jspx_page_context);
		hiddenTag16.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag16.setProperty("appliedModules.cloudFile.show");
		hiddenTag16.setStyleId("cloudFileShow");
		hiddenTag16.doStartTag();
		if (hiddenTag16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag16);
		return false;
	}

	/**
	 * Writes the editable cloudFile checkbox when its show flag equals "true"; otherwise
	 * writeNotEqual17 writes the disabled one with the same id.
	 */
	private boolean writeEqual17(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag21 = null;
		equalTag21 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag21.setPageContext(_jspx_page_context);
		equalTag21.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag21.setProperty("appliedModules.cloudFile.show");
		equalTag21.setValue("true");
		int _jspx_eval_nst_36 = equalTag21.doStartTag();
		if (_jspx_eval_nst_36 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox26(equalTag21, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag21.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag21);
		return false;
	}

	/**
	 * Editable cloudFile checkbox. setModule("cloudFile", true) runs under every OS, so with
	 * cloudFileShow "true" it only removes disabled and keeps any tick.
	 */
	private boolean writeCheckbox26(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag14 = null;
		checkboxTag14 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag14.setPageContext(_jspx_page_context);
		checkboxTag14.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag14.setProperty("appliedModules.cloudFile.enable");
		checkboxTag14.setValue("true");
		checkboxTag14.setStyleId("cloudFile");
		checkboxTag14.doStartTag();
		if (checkboxTag14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag14);
		return false;
	}

	/**
	 * Disabled branch for cloudFile, taken when appliedModules.cloudFile.show is not the string
	 * "true".
	 */
	private boolean writeNotEqual17(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag20 = null;
		notEqualTag20 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag20.setPageContext(_jspx_page_context);
		notEqualTag20.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag20.setProperty("appliedModules.cloudFile.show");
		notEqualTag20.setValue("true");
		int _jspx_eval_nst_37 = notEqualTag20.doStartTag();
		if (_jspx_eval_nst_37 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox27(notEqualTag20, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag20.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag20);
		return false;
	}

	/**
	 * Disabled cloudFile checkbox. With cloudFileShow not "true", setModule always takes its else
	 * path, disabling the box again and clearing its tick.
	 */
	private boolean writeCheckbox27(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag14 = null;
		disabledCheckboxTag14 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag14.setPageContext(_jspx_page_context);
		disabledCheckboxTag14.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag14.setProperty("appliedModules.cloudFile.enable");
		disabledCheckboxTag14.setValue("true");
		disabledCheckboxTag14.setDisabled(true);
		disabledCheckboxTag14.setStyleId("cloudFile");
		disabledCheckboxTag14.doStartTag();
		if (disabledCheckboxTag14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag14);
		return false;
	}

	/**
	 * Show flag for the last cell of row five, a module that all three changeOS branches enable.
	 */
	private boolean writeHidden16(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag17 = null;
		hiddenTag17 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag17.setPageContext(_jspx_page_context);
		hiddenTag17.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag17.setProperty("appliedModules.office365ExchangeOnline.show");
		hiddenTag17.setStyleId("office365ExchangeOnlineShow");
		hiddenTag17.doStartTag();
		if (hiddenTag17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag17);
		return false;
	}

	/**
	 * Editable branch for row five, column three when its show flag is "true"; it is the
	 * complement of writeNotEqual18.
	 */
	private boolean writeEqual18(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag22 = null;
		equalTag22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag22.setPageContext(_jspx_page_context);
		equalTag22.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag22.setProperty("appliedModules.office365ExchangeOnline.show");
		equalTag22.setValue("true");
		int _jspx_eval_nst_38 = equalTag22.doStartTag();
		if (_jspx_eval_nst_38 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox28(equalTag22, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag22.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag22);
		return false;
	}

	/**
	 * Editable checkbox for row five, column three; the OS choice never disables it while its Show
	 * flag reads "true".
	 */
	private boolean writeCheckbox28(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag15 = null;
		checkboxTag15 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag15.setPageContext(_jspx_page_context);
		checkboxTag15.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag15.setProperty("appliedModules.office365ExchangeOnline.enable");
		checkboxTag15.setValue("true");
		checkboxTag15.setStyleId("office365ExchangeOnline");
		checkboxTag15.doStartTag();
		if (checkboxTag15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag15);
		return false;
	}

	/**
	 * Disabled-path test for row five, column three, using the same show property and literal as
	 * writeEqual18.
	 */
	private boolean writeNotEqual18(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag21 = null;
		notEqualTag21 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag21.setPageContext(_jspx_page_context);
		notEqualTag21.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag21.setProperty("appliedModules.office365ExchangeOnline.show");
		notEqualTag21.setValue("true");
		int _jspx_eval_nst_39 = notEqualTag21.doStartTag();
		if (_jspx_eval_nst_39 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox29(notEqualTag21, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag21.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag21);
		return false;
	}

	/**
	 * Disabled checkbox for row five, column three. Here setDisabled is called before setValue;
	 * the order of setters does not matter, because all attributes are in place before doStartTag
	 * renders.
	 */
	private boolean writeCheckbox29(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag15 = null;
		disabledCheckboxTag15 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag15.setPageContext(_jspx_page_context);
		disabledCheckboxTag15.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag15.setProperty("appliedModules.office365ExchangeOnline.enable");
		disabledCheckboxTag15.setDisabled(true);
		disabledCheckboxTag15.setValue("true");
		disabledCheckboxTag15.setStyleId("office365ExchangeOnline");
		disabledCheckboxTag15.doStartTag();
		if (disabledCheckboxTag15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag15);
		return false;
	}

	/**
	 * Show flag for the first cell of row six, a module enabled in all three changeOS branches.
	 */
	private boolean writeHidden17(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag18 = null;
		hiddenTag18 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag18.setPageContext(_jspx_page_context);
		hiddenTag18.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag18.setProperty("appliedModules.mariaDB.show");
		hiddenTag18.setStyleId("mariaDBShow");
		hiddenTag18.doStartTag();
		if (hiddenTag18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag18);
		return false;
	}

	/**
	 * Editable branch for row six, column one. From this row on, the cell's label and td are
	 * opened in a single write in _jspService, but the helper calls are the same.
	 */
	private boolean writeEqual19(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag23 = null;
		equalTag23 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag23.setPageContext(_jspx_page_context);
		equalTag23.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag23.setProperty("appliedModules.mariaDB.show");
		equalTag23.setValue("true");
		int _jspx_eval_nst_40 = equalTag23.doStartTag();
		if (_jspx_eval_nst_40 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox30(equalTag23, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag23.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag23);
		return false;
	}

	/**
	 * Editable checkbox for row six, column one; it is checked on load when its enable property
	 * holds "true".
	 */
	private boolean writeCheckbox30(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag16 = null;
		checkboxTag16 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag16.setPageContext(_jspx_page_context);
		checkboxTag16.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag16.setProperty("appliedModules.mariaDB.enable");
		checkboxTag16.setValue("true");
		checkboxTag16.setStyleId("mariaDB");
		checkboxTag16.doStartTag();
		if (checkboxTag16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag16);
		return false;
	}

	/**
	 * Disabled branch for row six, column one when the show flag is not "true".
	 */
	private boolean writeNotEqual19(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag22 = null;
		notEqualTag22 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag22.setPageContext(_jspx_page_context);
		notEqualTag22.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag22.setProperty("appliedModules.mariaDB.show");
		notEqualTag22.setValue("true");
		int _jspx_eval_nst_41 = notEqualTag22.doStartTag();
		if (_jspx_eval_nst_41 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox31(notEqualTag22, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag22.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag22);
		return false;
	}

	/**
	 * Disabled checkbox for row six, column one; it stays disabled through every OS switch because
	 * its Show flag is not "true".
	 */
	private boolean writeCheckbox31(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag16 = null;
		disabledCheckboxTag16 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag16.setPageContext(_jspx_page_context);
		disabledCheckboxTag16.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag16.setProperty("appliedModules.mariaDB.enable");
		disabledCheckboxTag16.setValue("true");
		disabledCheckboxTag16.setDisabled(true);
		disabledCheckboxTag16.setStyleId("mariaDB");
		disabledCheckboxTag16.doStartTag();
		if (disabledCheckboxTag16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag16);
		return false;
	}

	/**
	 * Show flag for linuxBareMetal, id linuxBareMetalShow. Only changeOS's third branch passes
	 * true for it. For example, with the flag "true" the first OS leaves the box disabled and
	 * unticked, while the third enables it.
	 */
	private boolean writeHidden18(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag19 = null;
		hiddenTag19 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag19.setPageContext(_jspx_page_context);
		hiddenTag19.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag19.setProperty("appliedModules.linuxBareMetal.show");
		hiddenTag19.setStyleId("linuxBareMetalShow");
		hiddenTag19.doStartTag();
		if (hiddenTag19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag19);
		return false;
	}

	/**
	 * Writes the editable linuxBareMetal checkbox when appliedModules.linuxBareMetal.show is
	 * exactly "true". On load the DEFAULT-type changeOS call may still disable it if the stored OS
	 * is not the third.
	 */
	private boolean writeEqual20(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag24 = null;
		equalTag24 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag24.setPageContext(_jspx_page_context);
		equalTag24.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag24.setProperty("appliedModules.linuxBareMetal.show");
		equalTag24.setValue("true");
		int _jspx_eval_nst_42 = equalTag24.doStartTag();
		if (_jspx_eval_nst_42 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox32(equalTag24, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag24.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag24);
		return false;
	}

	/**
	 * Editable linuxBareMetal checkbox. A stored tick survives only if the page loads with the
	 * third OS, or with a type other than DEFAULT, in which case no changeOS call runs on load.
	 */
	private boolean writeCheckbox32(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag17 = null;
		checkboxTag17 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag17.setPageContext(_jspx_page_context);
		checkboxTag17.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag17.setProperty("appliedModules.linuxBareMetal.enable");
		checkboxTag17.setValue("true");
		checkboxTag17.setStyleId("linuxBareMetal");
		checkboxTag17.doStartTag();
		if (checkboxTag17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag17);
		return false;
	}

	/**
	 * Disabled branch for linuxBareMetal when its show flag is not "true"; the disabled box is
	 * written under the same id linuxBareMetal.
	 */
	private boolean writeNotEqual20(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag23 = null;
		notEqualTag23 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag23.setPageContext(_jspx_page_context);
		notEqualTag23.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag23.setProperty("appliedModules.linuxBareMetal.show");
		notEqualTag23.setValue("true");
		int _jspx_eval_nst_43 = notEqualTag23.doStartTag();
		if (_jspx_eval_nst_43 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox33(notEqualTag23, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag23.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag23);
		return false;
	}

	/**
	 * Disabled linuxBareMetal checkbox. Even the third branch's setModule("linuxBareMetal", true)
	 * keeps it disabled, because linuxBareMetalShow is not "true".
	 */
	private boolean writeCheckbox33(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag17 = null;
		disabledCheckboxTag17 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag17.setPageContext(_jspx_page_context);
		disabledCheckboxTag17.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag17.setProperty("appliedModules.linuxBareMetal.enable");
		disabledCheckboxTag17.setValue("true");
		disabledCheckboxTag17.setDisabled(true);
		disabledCheckboxTag17.setStyleId("linuxBareMetal");
		disabledCheckboxTag17.doStartTag();
		if (disabledCheckboxTag17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag17);
		return false;
	}

	/**
	 * Show flag for the last cell of row six. changeOS enables this module in its first and third
	 * branches and disables it in the second, the only module with that pattern.
	 */
	private boolean writeHidden19(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag20 = null;
		hiddenTag20 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag20.setPageContext(_jspx_page_context);
		hiddenTag20.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag20.setProperty("appliedModules.tibero.show");
		hiddenTag20.setStyleId("tiberoShow");
		hiddenTag20.doStartTag();
		if (hiddenTag20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag20);
		return false;
	}

	/**
	 * Editable branch for row six, column three when show is "true"; it returns true at once if
	 * the inner checkbox ended the page.
	 */
	private boolean writeEqual21(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag25 = null;
		equalTag25 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag25.setPageContext(_jspx_page_context);
		equalTag25.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag25.setProperty("appliedModules.tibero.show");
		equalTag25.setValue("true");
		int _jspx_eval_nst_44 = equalTag25.doStartTag();
		if (_jspx_eval_nst_44 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "				");
				if (this.writeCheckbox34(equalTag25, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag25.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag25);
		return false;
	}

	/**
	 * Editable checkbox for row six, column three. Switching to the second OS disables and unticks
	 * it; switching back to the first or third re-enables it without restoring the tick.
	 */
	private boolean writeCheckbox34(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag18 = null;
		checkboxTag18 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag18.setPageContext(_jspx_page_context);
		checkboxTag18.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag18.setProperty("appliedModules.tibero.enable");
		checkboxTag18.setValue("true");
		checkboxTag18.setStyleId("tibero");
		checkboxTag18.doStartTag();
		if (checkboxTag18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag18);
		return false;
	}

	/**
	 * Disabled branch for row six, column three, used for any show value other than exactly
	 * "true".
	 */
	private boolean writeNotEqual21(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag24 = null;
		notEqualTag24 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag24.setPageContext(_jspx_page_context);
		notEqualTag24.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag24.setProperty("appliedModules.tibero.show");
		notEqualTag24.setValue("true");
		int _jspx_eval_nst_45 = notEqualTag24.doStartTag();
		if (_jspx_eval_nst_45 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "				");
				if (this.writeCheckbox35(notEqualTag24, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag24.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag24);
		return false;
	}

	/**
	 * Disabled checkbox for row six, column three; it is never enabled by setModule, since its
	 * Show flag is not "true".
	 */
	private boolean writeCheckbox35(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag18 = null;
		disabledCheckboxTag18 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag18.setPageContext(_jspx_page_context);
		disabledCheckboxTag18.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag18.setProperty("appliedModules.tibero.enable");
		disabledCheckboxTag18.setValue("true");
		disabledCheckboxTag18.setDisabled(true);
		disabledCheckboxTag18.setStyleId("tibero");
		disabledCheckboxTag18.doStartTag();
		if (disabledCheckboxTag18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag18);
		return false;
	}

	/**
	 * Show flag for the first cell of row seven, a module that all three changeOS branches enable.
	 */
	private boolean writeHidden20(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag21 = null;
		hiddenTag21 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag21.setPageContext(_jspx_page_context);
		hiddenTag21.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag21.setProperty("appliedModules.postgresql.show");
		hiddenTag21.setStyleId("postgresqlShow");
		hiddenTag21.doStartTag();
		if (hiddenTag21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag21);
		return false;
	}

	/**
	 * Editable branch for row seven, column one; the loop and pool handling are the same as in
	 * every other cell helper.
	 */
	private boolean writeEqual22(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag26 = null;
		equalTag26 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag26.setPageContext(_jspx_page_context);
		equalTag26.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag26.setProperty("appliedModules.postgresql.show");
		equalTag26.setValue("true");
		int _jspx_eval_nst_46 = equalTag26.doStartTag();
		if (_jspx_eval_nst_46 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "				");
				if (this.writeCheckbox36(equalTag26, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag26.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag26);
		return false;
	}

	/**
	 * Editable checkbox for row seven, column one; no OS choice disables it while its Show flag
	 * reads "true".
	 */
	private boolean writeCheckbox36(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag19 = null;
		checkboxTag19 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag19.setPageContext(_jspx_page_context);
		checkboxTag19.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag19.setProperty("appliedModules.postgresql.enable");
		checkboxTag19.setValue("true");
		checkboxTag19.setStyleId("postgresql");
		checkboxTag19.doStartTag();
		if (checkboxTag19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag19);
		return false;
	}

	/**
	 * Disabled branch for row seven, column one when the show property is not "true".
	 */
	private boolean writeNotEqual22(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag25 = null;
		notEqualTag25 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag25.setPageContext(_jspx_page_context);
		notEqualTag25.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag25.setProperty("appliedModules.postgresql.show");
		notEqualTag25.setValue("true");
		int _jspx_eval_nst_47 = notEqualTag25.doStartTag();
		if (_jspx_eval_nst_47 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "				");
				if (this.writeCheckbox37(notEqualTag25, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag25.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag25.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag25);
		return false;
	}

	/**
	 * Disabled checkbox for row seven, column one, from disabledCheckboxTagPool because its
	 * attribute set includes disabled.
	 */
	private boolean writeCheckbox37(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag19 = null;
		disabledCheckboxTag19 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag19.setPageContext(_jspx_page_context);
		disabledCheckboxTag19.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag19.setProperty("appliedModules.postgresql.enable");
		disabledCheckboxTag19.setValue("true");
		disabledCheckboxTag19.setDisabled(true);
		disabledCheckboxTag19.setStyleId("postgresql");
		disabledCheckboxTag19.doStartTag();
		if (disabledCheckboxTag19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag19);
		return false;
	}

	/**
	 * Show flag for the middle cell of row seven, a module enabled by all three changeOS branches.
	 */
	private boolean writeHidden21(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag22 = null;
		hiddenTag22 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag22.setPageContext(_jspx_page_context);
		hiddenTag22.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag22.setProperty("appliedModules.googleWorkspace.show");
		hiddenTag22.setStyleId("googleWorkspaceShow");
		hiddenTag22.doStartTag();
		if (hiddenTag22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag22);
		return false;
	}

	/**
	 * Editable branch for row seven, column two, exclusive with writeNotEqual23 on the same show
	 * property.
	 */
	private boolean writeEqual23(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag27 = null;
		equalTag27 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag27.setPageContext(_jspx_page_context);
		equalTag27.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag27.setProperty("appliedModules.googleWorkspace.show");
		equalTag27.setValue("true");
		int _jspx_eval_nst_48 = equalTag27.doStartTag();
		if (_jspx_eval_nst_48 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox38(equalTag27, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag27.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag27);
		return false;
	}

	/**
	 * Editable checkbox for row seven, column two; it posts "true" when ticked and nothing when
	 * unticked.
	 */
	private boolean writeCheckbox38(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag20 = null;
		checkboxTag20 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag20.setPageContext(_jspx_page_context);
		checkboxTag20.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag20.setProperty("appliedModules.googleWorkspace.enable");
		checkboxTag20.setValue("true");
		checkboxTag20.setStyleId("googleWorkspace");
		checkboxTag20.doStartTag();
		if (checkboxTag20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag20);
		return false;
	}

	/**
	 * Disabled-path test for row seven, column two, used when the show flag is not "true".
	 */
	private boolean writeNotEqual23(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag26 = null;
		notEqualTag26 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag26.setPageContext(_jspx_page_context);
		notEqualTag26.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag26.setProperty("appliedModules.googleWorkspace.show");
		notEqualTag26.setValue("true");
		int _jspx_eval_nst_49 = notEqualTag26.doStartTag();
		if (_jspx_eval_nst_49 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox39(notEqualTag26, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag26.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag26);
		return false;
	}

	/**
	 * Disabled checkbox for row seven, column two. As in writeCheckbox29, setDisabled comes before
	 * setValue; the order is harmless because rendering starts only at doStartTag.
	 */
	private boolean writeCheckbox39(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag20 = null;
		disabledCheckboxTag20 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag20.setPageContext(_jspx_page_context);
		disabledCheckboxTag20.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag20.setProperty("appliedModules.googleWorkspace.enable");
		disabledCheckboxTag20.setDisabled(true);
		disabledCheckboxTag20.setValue("true");
		disabledCheckboxTag20.setStyleId("googleWorkspace");
		disabledCheckboxTag20.doStartTag();
		if (disabledCheckboxTag20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag20);
		return false;
	}

	/**
	 * Show flag for the last grid cell, id proxmoxVEShow. Like linuxBareMetal, this module is
	 * enabled only by changeOS's third branch; the first and second branches pass false.
	 */
	private boolean writeHidden22(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedHiddenTag hiddenTag23 = null;
		hiddenTag23 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.showHiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		hiddenTag23.setPageContext(_jspx_page_context);
		hiddenTag23.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		hiddenTag23.setProperty("appliedModules.proxmoxVE.show");
		hiddenTag23.setStyleId("proxmoxVEShow");
		hiddenTag23.doStartTag();
		if (hiddenTag23.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.showHiddenTagPool.reuse(hiddenTag23);
		return false;
	}

	/**
	 * Editable branch for the last grid cell when its show flag is "true"; on load the
	 * DEFAULT-type changeOS call still disables the box unless the stored OS is the third.
	 */
	private boolean writeEqual24(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedEqualTag equalTag28 = null;
		equalTag28 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		equalTag28.setPageContext(_jspx_page_context);
		equalTag28.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		equalTag28.setProperty("appliedModules.proxmoxVE.show");
		equalTag28.setValue("true");
		int _jspx_eval_nst_50 = equalTag28.doStartTag();
		if (_jspx_eval_nst_50 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox40(equalTag28, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (equalTag28.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (equalTag28.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.equalTagPool.reuse(equalTag28);
		return false;
	}

	/**
	 * Editable checkbox for the last grid cell; under the first or second OS, setModule disables
	 * it and clears its tick.
	 */
	private boolean writeCheckbox40(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag checkboxTag21 = null;
		checkboxTag21 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		checkboxTag21.setPageContext(_jspx_page_context);
		checkboxTag21.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		checkboxTag21.setProperty("appliedModules.proxmoxVE.enable");
		checkboxTag21.setValue("true");
		checkboxTag21.setStyleId("proxmoxVE");
		checkboxTag21.doStartTag();
		if (checkboxTag21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.checkboxTagPool.reuse(checkboxTag21);
		return false;
	}

	/**
	 * Disabled branch for the last grid cell, taken when its show value is not exactly "true".
	 */
	private boolean writeNotEqual24(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		org.apache.struts.taglib.nested.logic.NestedNotEqualTag notEqualTag27 = null;
		notEqualTag27 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		notEqualTag27.setPageContext(_jspx_page_context);
		notEqualTag27.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		notEqualTag27.setProperty("appliedModules.proxmoxVE.show");
		notEqualTag27.setValue("true");
		int _jspx_eval_nst_51 = notEqualTag27.doStartTag();
		if (_jspx_eval_nst_51 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "					");
				if (this.writeCheckbox41(notEqualTag27, _jspx_page_context)) {
					return true;
				}
				out.write("\r\n" + "				");
			} while (notEqualTag27.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (notEqualTag27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.notEqualTagPool.reuse(notEqualTag27);
		return false;
	}

	/**
	 * Disabled checkbox for the last grid cell; it stays disabled even under the third OS, because
	 * setModule also requires its Show flag to be "true".
	 */
	private boolean writeCheckbox41(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.nested.html.NestedCheckboxTag disabledCheckboxTag21 = null;
		disabledCheckboxTag21 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		disabledCheckboxTag21.setPageContext(_jspx_page_context);
		disabledCheckboxTag21.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		disabledCheckboxTag21.setProperty("appliedModules.proxmoxVE.enable");
		disabledCheckboxTag21.setValue("true");
		disabledCheckboxTag21.setDisabled(true);
		disabledCheckboxTag21.setStyleId("proxmoxVE");
		disabledCheckboxTag21.doStartTag();
		if (disabledCheckboxTag21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.disabledCheckboxTagPool.reuse(disabledCheckboxTag21);
		return false;
	}

	/**
	 * Writes the mode heading from key jsp.obs.policy.Mode; it is reached only inside the
	 * PREEMPTED-type block, before the three radios.
	 */
	private boolean writeMessage5(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag10 = null;
		messageTag10 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag10.setPageContext(_jspx_page_context);
		messageTag10.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		messageTag10.setKey("jsp.obs.policy.Mode");
		messageTag10.doStartTag();
		if (messageTag10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag10);
		return false;
	}

	/**
	 * Writes the caption after the prepend radio, separated from it by a non-breaking space.
	 */
	private boolean writeMessage6(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag11 = null;
		messageTag11 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag11.setPageContext(_jspx_page_context);
		messageTag11.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		messageTag11.setKey("jsp.obs.policy.mode.Prepend");
		messageTag11.doStartTag();
		if (messageTag11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag11);
		return false;
	}

	/**
	 * Writes the caption after the append radio; the caption is plain text, so clicking it does
	 * not select the radio.
	 */
	private boolean writeMessage7(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag12 = null;
		messageTag12 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag12.setPageContext(_jspx_page_context);
		messageTag12.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		messageTag12.setKey("jsp.obs.policy.mode.Append");
		messageTag12.doStartTag();
		if (messageTag12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag12);
		return false;
	}

	/**
	 * Writes the caption after the override radio, the last item in the PREEMPTED-type block.
	 */
	private boolean writeMessage8(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag13 = null;
		messageTag13 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag13.setPageContext(_jspx_page_context);
		messageTag13.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		messageTag13.setKey("jsp.obs.policy.mode.Override");
		messageTag13.doStartTag();
		if (messageTag13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag13);
		return false;
	}

	/**
	 * Writes the subtitle for the pre-command list; _jspService then sets the request attributes
	 * and includes the list table for it.
	 */
	private boolean writeMessage9(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag14 = null;
		messageTag14 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag14.setPageContext(_jspx_page_context);
		messageTag14.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		messageTag14.setKey("jsp.obs.access.user.backupSets.commandLineTool.Pre");
		messageTag14.doStartTag();
		if (messageTag14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag14);
		return false;
	}

	/**
	 * Writes the subtitle for the post-command list, placed before the request attributes are
	 * switched to listPostCommands and the list table is included a second time.
	 */
	private boolean writeMessage10(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_parent,
			final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;

		org.apache.struts.taglib.bean.MessageTag messageTag15 = null;
		messageTag15 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag15.setPageContext(_jspx_page_context);
		messageTag15.setParent(((jakarta.servlet.jsp.tagext.Tag) _jspx_th_parent));
		messageTag15.setKey("jsp.obs.access.user.backupSets.commandLineTool.Post");
		messageTag15.doStartTag();
		if (messageTag15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		this.messageTagPool.reuse(messageTag15);
		return false;
	}
}
