/*
 * Writes the HTML and inline JavaScript of one tab that edits the vmware part of the
 * EditGeneralBean attribute, reading every field through Struts nested tags whose root is that
 * bean and whose first level is its vmware property. _jspInit creates one handler pool per tag
 * configuration. _jspService walks the page from top to bottom, borrowing handlers from those
 * pools, and each private render helper configures, runs and returns a single handler. A helper
 * returns true when its tag ended with SKIP_PAGE, and every caller then returns at once.
 * _jspDestroy releases the same pools, so the two lifecycle methods must name the same fields.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.cbs.obs.access.user.EditUser;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * This JSP page is for edit VMware backup set
 * 
 */
public final class editVMwareTop_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {

	/**
	 * Supplies and later releases the page context of each request in _jspService. It also gives
	 * _jspInit the application context from which the expression factory is read.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Maps each of the two page paths put in the static block to a recorded long value.
	 * getDependants exposes the map so the Jasper runtime can check those paths when deciding
	 * whether this page is out of date. Nothing in this class changes the map after the static
	 * block.
	 */
	private static java.util.Map<String, Long> dependants;
	static {
		// Sized for the two entries put right after it. The long values are kept as given and are
		// not interpreted anywhere in this class.
		dependants = new java.util.HashMap<String, Long>(2);
		dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1489585088201L));
		dependants.put("/obs-access/user/backupSet/general/vmware.jsp", Long.valueOf(1449575959835L));
	}

	/**
	 * Called by the Jasper runtime through JspSourceDependent. It returns the shared static map
	 * itself, not a copy, so every instance reports the same two entries.
	 */
	public java.util.Map<String, Long> getDependants() {
		return dependants;
	}

	/**
	 * Each pool below only ever hands out handlers that the page configures with the same set of
	 * setters; for example, every handler from this pool gets exactly setId, setName and setType.
	 * A reused handler keeps the attribute values of its last use, so mixing configurations in one
	 * pool could carry an attribute such as disabled=true into a field meant to be editable. A tag
	 * usage with a new attribute set therefore needs its own pool, created in _jspInit and
	 * released in _jspDestroy.
	 */
	private org.apache.jasper.runtime.TagHandlerPool defineTagPool;
	/**
	 * Kept apart from defineTagPool because its handler also receives setProperty and setToScope.
	 * Sharing a pool with the plain defines would let that stale property or scope reach them.
	 */
	private org.apache.jasper.runtime.TagHandlerPool appliedModuleDefineTagPool; // for AppliedModuleBean
	/**
	 * Holds the single nested root tag, whose name is EditGeneralBean and which anchors every
	 * relative property path on the page.
	 */
	private org.apache.jasper.runtime.TagHandlerPool rootTagPool;
	/**
	 * Holds the nested property tag that moves the nesting level to vmware. Every path such as
	 * appliedModule.type below is resolved relative to that level.
	 */
	private org.apache.jasper.runtime.TagHandlerPool propertyTagPool;
	/**
	 * Serves all forty-nine message helpers, renderMessage_0 to renderMessage_48. Each sets only a
	 * key, so any handler from this pool can safely serve any of them.
	 */
	private org.apache.jasper.runtime.TagHandlerPool messageTagPool;
	/**
	 * Serves renderWrite_0 and renderWrite_1, the only two places that print a bean value as plain
	 * text. Both print into string literals of inline scripts.
	 */
	private org.apache.jasper.runtime.TagHandlerPool nestedWriteTagPool;
	/**
	 * Serves every nested equal test, both those inline in _jspService and the one in
	 * renderEqual_18. Each handler gets exactly a property and a comparison value.
	 */
	private org.apache.jasper.runtime.TagHandlerPool equalTagPool;
	/**
	 * Serves the eight not-equal tests: five inline ones that hide version sections, and
	 * renderNotEqual_0, renderNotEqual_1 and renderNotEqual_7.
	 */
	private org.apache.jasper.runtime.TagHandlerPool notEqualTagPool;
	/**
	 * Serves the two hidden inputs, one for appliedModule.id and one for appliedModule.type.
	 */
	private org.apache.jasper.runtime.TagHandlerPool hiddenTagPool;
	/**
	 * Holds only the Struts nested text tag of renderText_0, which gets property, size and
	 * styleId. It is a different class from the text tags kept in readOnlyTextTagPool and
	 * editableTextTagPool.
	 */
	private org.apache.jasper.runtime.TagHandlerPool nestedTextTagPool;
	/**
	 * Handlers here get options property, property and onchange. Four helpers use this pool:
	 * renderSelect_0, renderSelect_4, renderSelect_10 and renderSelect_12.
	 */
	private org.apache.jasper.runtime.TagHandlerPool osSelectTagPool; // selects with an onchange handler
	/**
	 * Handlers here get options property, property and setDisabled(true). Seven edit-mode helpers
	 * use this pool: renderSelect_1, 3, 5, 7, 9, 11 and 13.
	 */
	private org.apache.jasper.runtime.TagHandlerPool disabledSelectTagPool; // disabled selects
	/**
	 * Used by renderSelect_2 and renderSelect_14. Both set options property, property, style id
	 * and onchange, in that same combination.
	 */
	private org.apache.jasper.runtime.TagHandlerPool appliedModuleSelectTagPool; // selects with a style id and an onchange handler
	/**
	 * Used by renderSelect_6 and renderSelect_8, whose selects carry neither an onchange handler
	 * nor a disabled flag.
	 */
	private org.apache.jasper.runtime.TagHandlerPool versionSelectTagPool; // appliedModule.*.versionList
	/**
	 * Serves the three radios of the PREEMPTED block. Each radio gets a property, a value and a
	 * style id.
	 */
	private org.apache.jasper.runtime.TagHandlerPool radioTagPool;
	/**
	 * Serves the renderPrivText helpers. Each of them sets a property, a size and disabled to
	 * true, so every text field taken from here is shown but cannot be edited.
	 */
	private org.apache.jasper.runtime.TagHandlerPool readOnlyTextTagPool;
	/**
	 * All eight password helpers, renderPassword_0 to renderPassword_7, take handlers from here,
	 * and each sets disabled to true. As a result, no password input on this page accepts typing.
	 */
	private org.apache.jasper.runtime.TagHandlerPool passwordTagPool;
	/**
	 * Handlers here get property, size and a write-privilege name but never setDisabled. This
	 * separation from readOnlyTextTagPool is what keeps host, port and username fields editable.
	 */
	private org.apache.jasper.runtime.TagHandlerPool editableTextTagPool; // for editable text
	/**
	 * Holds the handler of the autoEnableCBT checkbox, the only checkbox on the page.
	 */
	private org.apache.jasper.runtime.TagHandlerPool checkboxTagPool;
	/**
	 * Expression factory of the web application, looked up once in _jspInit.
	 */
	private javax.el.ExpressionFactory _el_expressionfactory;
	/**
	 * Instance manager for this servlet config, obtained once in _jspInit.
	 */
	private org.apache.tomcat.InstanceManager _jsp_instancemanager;

	/**
	 * Runs once per servlet instance before any request is served. Each getTagHandlerPool call
	 * builds a new pool from the servlet config, so handlers of different configurations never
	 * share a pool even though every pool is built from the same config.
	 */
	public void _jspInit() {
		defineTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		appliedModuleDefineTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		rootTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		propertyTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedWriteTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		notEqualTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		hiddenTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedTextTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		osSelectTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledSelectTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		appliedModuleSelectTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		versionSelectTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		radioTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		readOnlyTextTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		passwordTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		editableTextTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		checkboxTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		// Read from the JSP application context of the servlet context, so the factory is the one
		// shared by the whole web application rather than one per page.
		_el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext())
				.getExpressionFactory();
		_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory
				.getInstanceManager(getServletConfig());
	}

	/**
	 * Called once when the instance is taken out of service. It releases every pool created in
	 * _jspInit, letting each pool let go of its idle handlers. Any pool field added to _jspInit
	 * needs a matching release call here.
	 */
	public void _jspDestroy() {
		defineTagPool.release();
		appliedModuleDefineTagPool.release();
		rootTagPool.release();
		propertyTagPool.release();
		messageTagPool.release();
		nestedWriteTagPool.release();
		equalTagPool.release();
		notEqualTagPool.release();
		hiddenTagPool.release();
		nestedTextTagPool.release();
		osSelectTagPool.release();
		disabledSelectTagPool.release();
		appliedModuleSelectTagPool.release();
		versionSelectTagPool.release();
		radioTagPool.release();
		readOnlyTextTagPool.release();
		passwordTagPool.release();
		editableTextTagPool.release();
		checkboxTagPool.release();
	}

	/**
	 * Builds the whole response in one pass. It sets the content type and opens a page context,
	 * defines the beans, then runs the nested root tag over EditGeneralBean and, inside it, the
	 * nested property tag over vmware, writing static markup and script between tag calls. Any tag
	 * end or helper that reports SKIP_PAGE makes the method return at once. The finally block
	 * releases the page context on every exit, including those early returns and thrown errors.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {

		// out starts as the page writer and is swapped for a BodyContent whenever a body tag asks
		// for buffering. _jspx_out keeps the page writer so the error path can still reach the
		// real response buffer.
		PageContext pageContext = null;
		JspWriter out = null;
		JspWriter _jspx_out = null;
		// Refers to the same page context as pageContext. Tag setup and the helper calls all pass
		// it under this name.
		PageContext _jspx_page_context = null;

		try {
			// Must run before the page context opens its writer, because under the servlet API a
			// charset set after the writer exists no longer applies to the response.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required, an 8192 buffer, and autoflush
			// on. With autoflush, output longer than the buffer is flushed as the buffer fills
			// instead of raising an overflow error.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			// These three results are discarded; the page context already holds the servlet
			// context, the servlet config and the session.
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			// Page-level writer. Everything before the nested root and after it is written through
			// this writer directly.
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			// Defines EditTabsBean from the EditGeneralBean attribute with no property path. The
			// bean itself is therefore stored again, in page scope, under the new name and typed
			// as EditGeneralBean.
			org.apache.struts.taglib.bean.DefineTag defineTag = (org.apache.struts.taglib.bean.DefineTag) defineTagPool
					.get(org.apache.struts.taglib.bean.DefineTag.class);
			defineTag.setPageContext(_jspx_page_context);
			defineTag.setParent(null);
			defineTag.setId("EditTabsBean");
			defineTag.setName("EditGeneralBean");
			defineTag
					.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
			// The start result is not examined. This define has no body, so only the result of
			// doEndTag decides whether the page goes on.
			int _jspx_eval_bean_define_0 = defineTag.doStartTag();
			// A SKIP_PAGE end stops all further output. The handler is still handed back to its
			// pool before leaving, exactly as on the normal path two lines below.
			if (defineTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				defineTagPool.reuse(defineTag);
				return;
			}
			defineTagPool.reuse(defineTag);
			com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean EditTabsBean = null;
			// findAttribute searches page, request, session and application scope in that order.
			// The define above has just placed the bean in page scope, so it is found at the first
			// step.
			EditTabsBean = (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean) _jspx_page_context.findAttribute("EditTabsBean");
			out.write("\r\n\r\n ");
			// Evaluates the path vmware.appliedModule on EditGeneralBean and stores the result as
			// AppliedModuleBean. This handler comes from its own pool because it also sets a
			// property and a target scope.
			org.apache.struts.taglib.bean.DefineTag defineTag0 = (org.apache.struts.taglib.bean.DefineTag) appliedModuleDefineTagPool
					.get(org.apache.struts.taglib.bean.DefineTag.class);
			defineTag0.setPageContext(_jspx_page_context);
			defineTag0.setParent(null);
			defineTag0.setId("AppliedModuleBean");
			defineTag0.setName("EditGeneralBean");
			defineTag0.setProperty("vmware.appliedModule");
			defineTag0
					.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
			// Request scope makes the bean findable by name for the nested define inside the
			// property tag further down, and for anything else that handles the same request.
			defineTag0.setToScope("request");
			int _jspx_eval_bean_define_1 = defineTag0.doStartTag();
			if (defineTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				appliedModuleDefineTagPool.reuse(defineTag0);
				return;
			}
			appliedModuleDefineTagPool.reuse(defineTag0);
			com.ixdaria.cbs.obs.policy.values.AppliedModuleBean AppliedModuleBean = null;
			// Read back through findAttribute. No page-scope attribute of this name exists yet at
			// this point, so the request-scoped value stored just above is returned.
			AppliedModuleBean = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
			// Declares changeSettings and changeAutoEnableCBT with empty bodies.
			// changeAppliedModule ends by calling changeSettings(value) and changeVersion ends by
			// calling changeAutoEnableCBT(value), so with these definitions those two calls do
			// nothing.
			out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\tfunction changeSettings(value) {\r\n\t}\r\n\t\r\n\tfunction changeAutoEnableCBT(value) {\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
			// Starts the nesting chain. Every relative property used by the nested tags below is
			// resolved from the bean stored under the name EditGeneralBean.
			org.apache.struts.taglib.nested.NestedRootTag nestedRootTag = (org.apache.struts.taglib.nested.NestedRootTag) rootTagPool
					.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			nestedRootTag.setPageContext(_jspx_page_context);
			nestedRootTag.setParent(null);
			nestedRootTag.setName("EditGeneralBean");
			int _jspx_eval_nested_root_2 = nestedRootTag.doStartTag();
			// Any result other than SKIP_BODY runs the body. With EVAL_BODY_INCLUDE the body goes
			// straight to the current writer. Any other result swaps out for a fresh BodyContent
			// handed to the tag, and the matching popBody after the loop restores the outer
			// writer. The helpers read their writer from the page context, so they follow this
			// swap automatically.
			if (_jspx_eval_nested_root_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
				if (_jspx_eval_nested_root_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.pushBody();
					nestedRootTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
					nestedRootTag.doInitBody();
				}
				// Runs the body at least once and repeats it as long as doAfterBody asks for
				// another evaluation.
				do {
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// Moves the nesting level to the vmware property. A path such as
					// appliedModule.type therefore means vmware.appliedModule.type on
					// EditGeneralBean, and a plain path such as version means vmware.version.
					org.apache.struts.taglib.nested.NestedPropertyTag nestedPropertyTag = (org.apache.struts.taglib.nested.NestedPropertyTag) propertyTagPool
							.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
					nestedPropertyTag.setPageContext(_jspx_page_context);
					// The parent link forms the tag tree that nested tags walk to find their
					// nesting level. It has to be set before doStartTag for relative paths to
					// resolve.
					nestedPropertyTag.setParent(nestedRootTag);
					nestedPropertyTag.setProperty("vmware");
					int _jspx_eval_nested_property_0 = nestedPropertyTag.doStartTag();
					if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						// The same buffering choice as the root tag. If a second buffer is pushed,
						// it sits on top of the root's buffer, and the two pops at the ends of the
						// loops must stay in reverse order.
						if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							nestedPropertyTag.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							nestedPropertyTag.doInitBody();
						}
						do {
							// The h2 heading text comes from renderMessage_0. A true result means
							// the message tag asked to skip the page, so nothing more is written.
							out.write("\r\n\t\t<h2>");
							if (renderMessage_0(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("</h2>\r\n\t\t");
							out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
							// Copies the request-scoped AppliedModuleBean into page scope under
							// the same name, because a define with no target scope stores into
							// page scope. It reuses defineTagPool because its attribute set (id,
							// name and type) matches that of the first define exactly.
							org.apache.struts.taglib.bean.DefineTag defineTag1 = (org.apache.struts.taglib.bean.DefineTag) defineTagPool
									.get(org.apache.struts.taglib.bean.DefineTag.class);
							defineTag1.setPageContext(_jspx_page_context);
							defineTag1.setParent(
									(javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							defineTag1.setId("AppliedModuleBean");
							defineTag1.setName("AppliedModuleBean");
							defineTag1
									.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
							int _jspx_eval_bean_define_3 = defineTag1
									.doStartTag();
							if (defineTag1
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								defineTagPool.reuse(defineTag1);
								return;
							}
							defineTagPool.reuse(defineTag1);
							com.ixdaria.cbs.obs.policy.values.AppliedModuleBean AppliedModuleBean_0 = null;
							// The page-scope copy is now found first by findAttribute. Its getPage
							// value is passed to all three platform option lists inside changeOS
							// below.
							AppliedModuleBean_0 = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context
									.findAttribute("AppliedModuleBean");
							out.write("\r\n\r\n");
							// Opens a script whose ready handler stores a cookie named
							// appliedModule. The cookie's value is the current
							// appliedModule.appliedModule, which renderWrite_0 prints between the
							// quotes, so the cookie holds the name the bean had when the page was
							// drawn.
							out.write(" \r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
							if (renderWrite_0(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("\");\r\n\t\t");
							// Compares appliedModule.type with the name of the DEFAULT value type.
							// On a match, the body adds only line breaks inside the ready handler,
							// so this test changes no script behaviour either way.
							org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
									.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							nestedEqualTag.setPageContext(_jspx_page_context);
							nestedEqualTag
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedEqualTag.setProperty("appliedModule.type");
							nestedEqualTag.setValue(
									com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_equal_1 = nestedEqualTag
									.doStartTag();
							// For this logic tag the body is written straight to out; no buffer is
							// pushed or popped around it, unlike the root and property tags.
							if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t");
									out.write("\r\n\t\t");
									out.write("\r\n\t\t");
								} while (nestedEqualTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							// SKIP_PAGE from this equal tag ends the page in the same way as for
							// the other tags: the handler goes back to equalTagPool, then the
							// method returns.
							if (nestedEqualTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								equalTagPool.reuse(nestedEqualTag);
								return;
							}
							equalTagPool.reuse(nestedEqualTag);
							out.write("\r\n\t\t");
							// Adds, still inside the ready handler, the statements that disable
							// the three mode radios when the mode bean is not enabled. See
							// renderNotEqual_0 for the test it applies.
							if (renderNotEqual_0(nestedPropertyTag,
									_jspx_page_context))
								return;
							// Starts changeOS, the onchange handler of the add-mode platform
							// select. An empty value returns without touching anything. Any other
							// value first empties #appliedModuleList and then refills it with the
							// options for the chosen platform, one branch per platform constant.
							out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
							// The comparison strings come from the Policy.OS constants at render
							// time, so the script follows any change to those names without a
							// separate edit here.
							out.print(
									com.ixdaria.afc.cpf.Policy.OS.WINDOWS.getName());
							out.write(
									"\") {\r\n\t\t$('#appliedModulePage').val()\r\n\t\t\t");

							// Each SelectOption becomes one append statement, with getValue as the
							// option value and getKey as its visible text. For example, an option
							// with value A and key B emits $("#appliedModuleList").append('<option
							// value="A">B</option>'). An empty list emits no appends, so the list
							// stays empty after the earlier empty() call. Only this list takes the
							// extra "OBM" argument.
							for (com.ixdaria.atl.jsp.SelectOption option : EditUser
									.getWindowsTypeList(request, "OBM",
											AppliedModuleBean_0.getPage())) {

								out.write(
										"\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								out.print(option.getValue());
								out.write('"');
								out.write('>');
								out.print(option.getKey());
								out.write("</option>');\r\n\t\t\t");
							}
							out.write("\r\n\t\t} else if (value == \"");
							out.print(
									com.ixdaria.afc.cpf.Policy.OS.MAC.getName());
							out.write("\") {\r\n\t\t\t");

							// The list for the MAC constant is built from the request and the page
							// value only. Its entries are emitted in the same append form as the
							// list above.
							for (com.ixdaria.atl.jsp.SelectOption option : EditUser
									.getMacTypeList(request,
											AppliedModuleBean_0.getPage())) {

								out.write(
										"\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								out.print(option.getValue());
								out.write('"');
								out.write('>');
								out.print(option.getKey());
								out.write("</option>');\r\n\t\t\t");
							}
							out.write("\r\n\t\t} else if (value == \"");
							out.print(
									com.ixdaria.afc.cpf.Policy.OS.LINUX.getName());
							out.write("\") {\r\n\t\t\t");

							// The list for the LINUX constant is built the same way as the MAC
							// list. A platform value matching none of the three constants leaves
							// the select emptied and unfilled.
							for (com.ixdaria.atl.jsp.SelectOption option : EditUser
									.getLinuxTypeList(request,
											AppliedModuleBean_0.getPage())) {

								out.write(
										"\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								out.print(option.getValue());
								out.write('"');
								out.write('>');
								out.print(option.getKey());
								out.write("</option>');\r\n\t\t\t");
							}
							// Whatever platform was chosen, the refilled select is then set to the
							// FILE option and every version section plus the mssql method section
							// is hidden. As a result, no section left over from the previous
							// module stays visible.
							out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
							out.print("FILE");
							out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
							// changeAppliedModule shows exactly one of the five sections whose ids
							// match the divs rendered under the selectVersion test, keyed by the
							// module-name strings printed here; any other value hides all five.
							// The same strings decide the server-side display:none choice in those
							// divs, so both places must change together.
							out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
							out.print("Microsoft Exchange Server");
							out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
							out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
							out.print("Microsoft Exchange Mail (MAPI)");
							out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
							out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
							out.print("Microsoft Windows Virtualization");
							out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
							out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
							out.print("VMware Virtualization");
							out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t\t");
							out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t");
							out.write("\r\n\t\t} else if (value == \"");
							out.print("Microsoft SQL Server");
							out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\tsetVisible('#mssqlMethod', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
							// validateName checks the text field whose element id is
							// appliedModuleName, the style id that renderText_0 assigns. It
							// returns false when validateFieldByID rejects the field with the
							// EMPTY_NAME message.
							out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
							// Hidden input for appliedModule.id. It posts the record's id with the
							// form even though no visible field shows it.
							if (renderHidden_0(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							// Hidden input for appliedModule.type, the same value that decides
							// below whether the platform row and the mode radios appear.
							if (renderHidden_1(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("\r\n\r\n");
							// The name label comes first, then a line break and the editable name
							// field from renderText_0.
							if (renderMessage_1(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (renderText_0(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							// Compares appliedModule.type with the DEFAULT name once more. This
							// time a match renders the whole platform row: a div that may be
							// hidden, a label and the mode-dependent select.
							org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
									.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							nestedEqualTag0.setPageContext(_jspx_page_context);
							nestedEqualTag0
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedEqualTag0.setProperty("appliedModule.type");
							nestedEqualTag0.setValue(
									com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_equal_3 = nestedEqualTag0
									.doStartTag();
							if (_jspx_eval_nested_equal_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									// Writes the opening of the row's div. renderNotEqual_1 may
									// add a display:none style attribute before the closing
									// bracket is written.
									out.write("\r\n<div");
									if (renderNotEqual_1(nestedEqualTag0,
											_jspx_page_context))
										return;
									out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
									// The platform label is written only inside the DEFAULT row.
									if (renderMessage_2(nestedEqualTag0,
											_jspx_page_context))
										return;
									out.write("<br>\r\n");
									// In add mode the platform select is editable and wired to
									// changeOS. The mode test is relative to the vmware level, so
									// it reads vmware.mode.
									org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									nestedEqualTag1
											.setPageContext(_jspx_page_context);
									nestedEqualTag1
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag0);
									nestedEqualTag1.setProperty("mode");
									nestedEqualTag1.setValue("add");
									int _jspx_eval_nested_equal_5 = nestedEqualTag1
											.doStartTag();
									if (_jspx_eval_nested_equal_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n<div class=\"cbs-dropdown\">");
											if (renderSelect_0(nestedEqualTag1,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (nestedEqualTag1
												.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nestedEqualTag1
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										equalTagPool.reuse(nestedEqualTag1);
										return;
									}
									equalTagPool.reuse(nestedEqualTag1);
									out.write('\r');
									out.write('\n');
									// In edit mode the same properties are shown in a disabled
									// select. A mode other than add or edit renders neither
									// select, leaving the label with no field under it.
									org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									nestedEqualTag2
											.setPageContext(_jspx_page_context);
									nestedEqualTag2
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag0);
									nestedEqualTag2.setProperty("mode");
									nestedEqualTag2.setValue("edit");
									int _jspx_eval_nested_equal_6 = nestedEqualTag2
											.doStartTag();
									if (_jspx_eval_nested_equal_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n<div class=\"cbs-dropdown\">");
											if (renderSelect_1(nestedEqualTag2,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (nestedEqualTag2
												.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nestedEqualTag2
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										equalTagPool.reuse(nestedEqualTag2);
										return;
									}
									equalTagPool.reuse(nestedEqualTag2);
									// Closes the platform row's div. The next loop test lets the
									// DEFAULT tag repeat its body, although a single pass is the
									// normal case.
									out.write("\r\n</div>\r\n");
								} while (nestedEqualTag0
										.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (nestedEqualTag0
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								equalTagPool.reuse(nestedEqualTag0);
								return;
							}
							equalTagPool.reuse(nestedEqualTag0);
							// The applied-module label and its select sit outside the DEFAULT
							// test, so they are written for every value type.
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (renderMessage_3(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							// In add mode the module select gets the element id appliedModuleList
							// and the changeAppliedModule handler. These are exactly the id and
							// the function that changeOS and the version sections depend on.
							org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
									.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							nestedEqualTag3.setPageContext(_jspx_page_context);
							nestedEqualTag3
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedEqualTag3.setProperty("mode");
							nestedEqualTag3.setValue("add");
							int _jspx_eval_nested_equal_8 = nestedEqualTag3
									.doStartTag();
							if (_jspx_eval_nested_equal_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (renderSelect_2(nestedEqualTag3,
											_jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (nestedEqualTag3
										.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (nestedEqualTag3
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								equalTagPool.reuse(nestedEqualTag3);
								return;
							}
							equalTagPool.reuse(nestedEqualTag3);
							out.write('\r');
							out.write('\n');
							// In edit mode the module select is disabled and gets neither that id
							// nor the handler. Under HTML rules a disabled control is also left
							// out of the submitted form.
							org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
									.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							nestedEqualTag4.setPageContext(_jspx_page_context);
							nestedEqualTag4
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedEqualTag4.setProperty("mode");
							nestedEqualTag4.setValue("edit");
							int _jspx_eval_nested_equal_9 = nestedEqualTag4
									.doStartTag();
							if (_jspx_eval_nested_equal_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (renderSelect_3(nestedEqualTag4,
											_jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (nestedEqualTag4
										.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (nestedEqualTag4
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								equalTagPool.reuse(nestedEqualTag4);
								return;
							}
							equalTagPool.reuse(nestedEqualTag4);
							out.write("\r\n\r\n");
							// Version sections are written only when appliedModule.selectVersion
							// is the string true. Inside, five divs follow, each hidden unless
							// appliedModule.appliedModule equals that div's module string.
							org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
									.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							nestedEqualTag5.setPageContext(_jspx_page_context);
							nestedEqualTag5
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedEqualTag5.setProperty("appliedModule.selectVersion");
							nestedEqualTag5.setValue("true");
							int _jspx_eval_nested_equal_12 = nestedEqualTag5
									.doStartTag();
							if (_jspx_eval_nested_equal_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									// Each section div gets style="display:none" from a not-equal
									// test. For example, when appliedModule.appliedModule holds
									// the string tested for the mssqlMethod div, the first four
									// divs are hidden and only that one shows. If the value
									// matches none of the five strings, all five are hidden.
									out.write("\r\n<div id=\"msExServerVersion\"");
									org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestedNotEqualTag0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
											.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
									nestedNotEqualTag0
											.setPageContext(_jspx_page_context);
									nestedNotEqualTag0
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag5);
									nestedNotEqualTag0.setProperty("appliedModule.appliedModule");
									nestedNotEqualTag0.setValue(
											"Microsoft Exchange Server");
									int _jspx_eval_nested_equal_13 = nestedNotEqualTag0
											.doStartTag();
									if (_jspx_eval_nested_equal_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (nestedNotEqualTag0
												.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nestedNotEqualTag0
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										notEqualTagPool.reuse(nestedNotEqualTag0);
										return;
									}
									notEqualTagPool.reuse(nestedNotEqualTag0);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									// The label of the first version section is followed by the
									// add-mode and edit-mode selects for the msExServer
									// properties.
									if (renderMessage_4(nestedEqualTag5,
											_jspx_page_context))
										return;
									out.write("<br>\r\n");
									// The mode tests inside the version sections behave like those
									// of the platform row: add gives an editable select, edit
									// gives a disabled one, and any other mode gives none.
									org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									nestedEqualTag6
											.setPageContext(_jspx_page_context);
									nestedEqualTag6
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag5);
									nestedEqualTag6.setProperty("mode");
									nestedEqualTag6.setValue("add");
									int _jspx_eval_nested_equal_15 = nestedEqualTag6
											.doStartTag();
									if (_jspx_eval_nested_equal_15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (renderSelect_4(nestedEqualTag6,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (nestedEqualTag6
												.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nestedEqualTag6
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										equalTagPool.reuse(nestedEqualTag6);
										return;
									}
									equalTagPool.reuse(nestedEqualTag6);
									out.write('\r');
									out.write('\n');
									org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									nestedEqualTag7
											.setPageContext(_jspx_page_context);
									nestedEqualTag7
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag5);
									nestedEqualTag7.setProperty("mode");
									nestedEqualTag7.setValue("edit");
									int _jspx_eval_nested_equal_16 = nestedEqualTag7
											.doStartTag();
									if (_jspx_eval_nested_equal_16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (renderSelect_5(nestedEqualTag7,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (nestedEqualTag7
												.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nestedEqualTag7
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										equalTagPool.reuse(nestedEqualTag7);
										return;
									}
									equalTagPool.reuse(nestedEqualTag7);
									// Second section, id msExMailVersion. Its visibility test and
									// its add/edit selects follow the same layout as the first
									// section.
									out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
									org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestedNotEqualTag1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
											.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
									nestedNotEqualTag1
											.setPageContext(_jspx_page_context);
									nestedNotEqualTag1
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag5);
									nestedNotEqualTag1.setProperty("appliedModule.appliedModule");
									nestedNotEqualTag1.setValue(
											"Microsoft Exchange Mail (MAPI)");
									int _jspx_eval_nested_equal_18 = nestedNotEqualTag1
											.doStartTag();
									if (_jspx_eval_nested_equal_18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (nestedNotEqualTag1
												.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nestedNotEqualTag1
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										notEqualTagPool.reuse(nestedNotEqualTag1);
										return;
									}
									notEqualTagPool.reuse(nestedNotEqualTag1);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									// Label of the second section, followed by its add-mode and
									// edit-mode version selects.
									if (renderMessage_5(nestedEqualTag5,
											_jspx_page_context))
										return;
									out.write("<br>\r\n");
									org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									nestedEqualTag8
											.setPageContext(_jspx_page_context);
									nestedEqualTag8
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag5);
									nestedEqualTag8.setProperty("mode");
									nestedEqualTag8.setValue("add");
									int _jspx_eval_nested_equal_20 = nestedEqualTag8
											.doStartTag();
									if (_jspx_eval_nested_equal_20 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (renderSelect_6(nestedEqualTag8,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (nestedEqualTag8
												.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nestedEqualTag8
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										equalTagPool.reuse(nestedEqualTag8);
										return;
									}
									equalTagPool.reuse(nestedEqualTag8);
									out.write('\r');
									out.write('\n');
									org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									nestedEqualTag9
											.setPageContext(_jspx_page_context);
									nestedEqualTag9
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag5);
									nestedEqualTag9.setProperty("mode");
									nestedEqualTag9.setValue("edit");
									int _jspx_eval_nested_equal_21 = nestedEqualTag9
											.doStartTag();
									if (_jspx_eval_nested_equal_21 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (renderSelect_7(nestedEqualTag9,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (nestedEqualTag9
												.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nestedEqualTag9
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										equalTagPool.reuse(nestedEqualTag9);
										return;
									}
									equalTagPool.reuse(nestedEqualTag9);
									// Third section, id msHyperVVersion. It is shown only for its
									// own module string.
									out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
									org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestedNotEqualTag2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
											.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
									nestedNotEqualTag2
											.setPageContext(_jspx_page_context);
									nestedNotEqualTag2
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag5);
									nestedNotEqualTag2.setProperty("appliedModule.appliedModule");
									nestedNotEqualTag2.setValue(
											"Microsoft Windows Virtualization");
									int _jspx_eval_nested_equal_23 = nestedNotEqualTag2
											.doStartTag();
									if (_jspx_eval_nested_equal_23 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (nestedNotEqualTag2
												.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nestedNotEqualTag2
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										notEqualTagPool.reuse(nestedNotEqualTag2);
										return;
									}
									notEqualTagPool.reuse(nestedNotEqualTag2);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (renderMessage_6(nestedEqualTag5,
											_jspx_page_context))
										return;
									out.write("<br>\r\n");
									org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									nestedEqualTag10
											.setPageContext(_jspx_page_context);
									nestedEqualTag10
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag5);
									nestedEqualTag10.setProperty("mode");
									nestedEqualTag10.setValue("add");
									int _jspx_eval_nested_equal_25 = nestedEqualTag10
											.doStartTag();
									if (_jspx_eval_nested_equal_25 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (renderSelect_8(nestedEqualTag10,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (nestedEqualTag10
												.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nestedEqualTag10
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										equalTagPool.reuse(nestedEqualTag10);
										return;
									}
									equalTagPool.reuse(nestedEqualTag10);
									out.write('\r');
									out.write('\n');
									org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									nestedEqualTag11
											.setPageContext(_jspx_page_context);
									nestedEqualTag11
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag5);
									nestedEqualTag11.setProperty("mode");
									nestedEqualTag11.setValue("edit");
									int _jspx_eval_nested_equal_26 = nestedEqualTag11
											.doStartTag();
									if (_jspx_eval_nested_equal_26 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (renderSelect_9(nestedEqualTag11,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (nestedEqualTag11
												.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nestedEqualTag11
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										equalTagPool.reuse(nestedEqualTag11);
										return;
									}
									equalTagPool.reuse(nestedEqualTag11);
									// Fourth section, id vmwareVersion, bound to the
									// appliedModule.vmware version properties.
									out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
									org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestedNotEqualTag3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
											.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
									nestedNotEqualTag3
											.setPageContext(_jspx_page_context);
									nestedNotEqualTag3
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag5);
									nestedNotEqualTag3.setProperty("appliedModule.appliedModule");
									nestedNotEqualTag3
											.setValue("VMware Virtualization");
									int _jspx_eval_nested_equal_28 = nestedNotEqualTag3
											.doStartTag();
									if (_jspx_eval_nested_equal_28 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (nestedNotEqualTag3
												.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nestedNotEqualTag3
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										notEqualTagPool.reuse(nestedNotEqualTag3);
										return;
									}
									notEqualTagPool.reuse(nestedNotEqualTag3);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (renderMessage_7(nestedEqualTag5,
											_jspx_page_context))
										return;
									out.write("<br>\r\n");
									org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									nestedEqualTag12
											.setPageContext(_jspx_page_context);
									nestedEqualTag12
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag5);
									nestedEqualTag12.setProperty("mode");
									nestedEqualTag12.setValue("add");
									int _jspx_eval_nested_equal_30 = nestedEqualTag12
											.doStartTag();
									if (_jspx_eval_nested_equal_30 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (renderSelect_10(nestedEqualTag12,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (nestedEqualTag12
												.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nestedEqualTag12
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										equalTagPool.reuse(nestedEqualTag12);
										return;
									}
									equalTagPool.reuse(nestedEqualTag12);
									out.write('\r');
									out.write('\n');
									org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									nestedEqualTag13
											.setPageContext(_jspx_page_context);
									nestedEqualTag13
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag5);
									nestedEqualTag13.setProperty("mode");
									nestedEqualTag13.setValue("edit");
									int _jspx_eval_nested_equal_31 = nestedEqualTag13
											.doStartTag();
									if (_jspx_eval_nested_equal_31 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (renderSelect_11(nestedEqualTag13,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (nestedEqualTag13
												.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nestedEqualTag13
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										equalTagPool.reuse(nestedEqualTag13);
										return;
									}
									equalTagPool.reuse(nestedEqualTag13);
									out.write("\r\n</div>\r\n");
									// Fifth section, id mssqlMethod. It holds a backup method
									// select rather than a version select, but its visibility test
									// works the same way.
									out.write("\r\n<div id=\"mssqlMethod\"");
									org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestedNotEqualTag4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
											.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
									nestedNotEqualTag4
											.setPageContext(_jspx_page_context);
									nestedNotEqualTag4
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag5);
									nestedNotEqualTag4.setProperty("appliedModule.appliedModule");
									nestedNotEqualTag4.setValue(
											"Microsoft SQL Server");
									int _jspx_eval_nested_equal_33 = nestedNotEqualTag4
											.doStartTag();
									if (_jspx_eval_nested_equal_33 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (nestedNotEqualTag4
												.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nestedNotEqualTag4
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										notEqualTagPool.reuse(nestedNotEqualTag4);
										return;
									}
									notEqualTagPool.reuse(nestedNotEqualTag4);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									// Label of the method section, then its add-mode and edit-mode
									// selects.
									if (renderMessage_8(nestedEqualTag5,
											_jspx_page_context))
										return;
									out.write("<br>\r\n");
									org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									nestedEqualTag14
											.setPageContext(_jspx_page_context);
									nestedEqualTag14
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag5);
									nestedEqualTag14.setProperty("mode");
									nestedEqualTag14.setValue("add");
									int _jspx_eval_nested_equal_36 = nestedEqualTag14
											.doStartTag();
									if (_jspx_eval_nested_equal_36 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (renderSelect_12(
													nestedEqualTag14,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (nestedEqualTag14
												.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nestedEqualTag14
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										equalTagPool.reuse(nestedEqualTag14);
										return;
									}
									equalTagPool.reuse(nestedEqualTag14);
									out.write('\r');
									out.write('\n');
									org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									nestedEqualTag15
											.setPageContext(_jspx_page_context);
									nestedEqualTag15
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag5);
									nestedEqualTag15.setProperty("mode");
									nestedEqualTag15.setValue("edit");
									int _jspx_eval_nested_equal_37 = nestedEqualTag15
											.doStartTag();
									if (_jspx_eval_nested_equal_37 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (renderSelect_13(
													nestedEqualTag15,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (nestedEqualTag15
												.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nestedEqualTag15
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										equalTagPool.reuse(nestedEqualTag15);
										return;
									}
									equalTagPool.reuse(nestedEqualTag15);
									out.write("\r\n</div>\r\n");
								} while (nestedEqualTag5
										.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (nestedEqualTag5
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								equalTagPool.reuse(nestedEqualTag5);
								return;
							}
							equalTagPool.reuse(nestedEqualTag5);
							out.write('\r');
							out.write('\n');
							// The mode radios appear only when appliedModule.type equals the name
							// of the PREEMPTED value type. For the DEFAULT type, this block and
							// its radios are absent, and the disabling statements from
							// renderNotEqual_0 then match no element.
							org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
									.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							nestedEqualTag16.setPageContext(_jspx_page_context);
							nestedEqualTag16
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedEqualTag16.setProperty("appliedModule.type");
							nestedEqualTag16.setValue(
									com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.PREEMPTED.getName());
							int _jspx_eval_nested_equal_40 = nestedEqualTag16
									.doStartTag();
							if (_jspx_eval_nested_equal_40 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
									if (renderMessage_9(nestedEqualTag16,
											_jspx_page_context))
										return;
									out.write("<br>\r\n");
									// All three radios bind to appliedModule.modeBean.mode. The
									// radio whose value equals the current mode is rendered
									// checked, and the form posts whichever one the user picks.
									// The style ids prepend, append and override are the ones
									// renderNotEqual_0's script disables.
									org.apache.struts.taglib.nested.html.NestedRadioTag nestedRadioTag0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) radioTagPool
											.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
									nestedRadioTag0.setPageContext(_jspx_page_context);
									nestedRadioTag0
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag16);
									nestedRadioTag0.setProperty("appliedModule.modeBean.mode");
									nestedRadioTag0.setValue(
											com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.PREPEND.getName());
									nestedRadioTag0.setStyleId("prepend");
									int _jspx_eval_nested_radio_2 = nestedRadioTag0
											.doStartTag();
									if (nestedRadioTag0
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										radioTagPool.reuse(nestedRadioTag0);
										return;
									}
									radioTagPool.reuse(nestedRadioTag0);
									out.write("&nbsp;");
									if (renderMessage_10(nestedEqualTag16,
											_jspx_page_context))
										return;
									out.write("<br>\r\n");
									// Second radio, carrying the APPEND mode name and the style id
									// append.
									org.apache.struts.taglib.nested.html.NestedRadioTag nestedRadioTag1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) radioTagPool
											.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
									nestedRadioTag1.setPageContext(_jspx_page_context);
									nestedRadioTag1
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag16);
									nestedRadioTag1.setProperty("appliedModule.modeBean.mode");
									nestedRadioTag1.setValue(
											com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.APPEND.getName());
									nestedRadioTag1.setStyleId("append");
									int _jspx_eval_nested_radio_4 = nestedRadioTag1
											.doStartTag();
									if (nestedRadioTag1
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										radioTagPool.reuse(nestedRadioTag1);
										return;
									}
									radioTagPool.reuse(nestedRadioTag1);
									out.write("&nbsp;");
									if (renderMessage_11(nestedEqualTag16,
											_jspx_page_context))
										return;
									out.write("<br>\r\n");
									// Third radio, carrying the OVERRIDE mode name and the style
									// id override.
									org.apache.struts.taglib.nested.html.NestedRadioTag nestedRadioTag2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) radioTagPool
											.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
									nestedRadioTag2.setPageContext(_jspx_page_context);
									nestedRadioTag2
											.setParent((javax.servlet.jsp.tagext.Tag) nestedEqualTag16);
									nestedRadioTag2.setProperty("appliedModule.modeBean.mode");
									nestedRadioTag2.setValue(
											com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.OVERRIDE.getName());
									nestedRadioTag2.setStyleId("override");
									int _jspx_eval_nested_radio_6 = nestedRadioTag2
											.doStartTag();
									if (nestedRadioTag2
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										radioTagPool.reuse(nestedRadioTag2);
										return;
									}
									radioTagPool.reuse(nestedRadioTag2);
									out.write("&nbsp;");
									if (renderMessage_12(nestedEqualTag16,
											_jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
								} while (nestedEqualTag16
										.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (nestedEqualTag16
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								equalTagPool.reuse(nestedEqualTag16);
								return;
							}
							equalTagPool.reuse(nestedEqualTag16);
							out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
							out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
							// Opens the second script. On load, its ready handler calls
							// changeVersion with the stored version printed by renderWrite_1, so
							// the host section matching that version is the one left visible.
							out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\tchangeVersion(\"");
							if (renderWrite_1(nestedPropertyTag,
									_jspx_page_context))
								return;
							// changeVersion shows one of ten class-named sections and hides the
							// other nine for each of the ten recognised values. For example,
							// APPVERSION_VMSERVER2 shows .server2 only. A value that matches none
							// of the ten branches changes no section's visibility, leaving all of
							// them as rendered.
							out.write("\");\r\n\t});\t\r\n\r\n\tfunction changeVersion(value) {\r\n\t\tif (value == \"");
							out.print("APPVERSION_ESX_V2");
							out.write("\") {\r\n\t\t\t$('.esx').show();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
							out.print("APPVERSION_ESXI_V2");
							out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').show();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
							out.print("APPVERSION_VMSERVER1");
							out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').show();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
							out.print("APPVERSION_VMSERVER2");
							out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').show();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
							out.print("APPVERSION_WORKSTATION");
							out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').show();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
							out.print("APPVERSION_WORKSTATION8");
							out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').show();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
							out.print("APPVERSION_PLAYER");
							out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').show();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
							out.print("APPVERSION_FUSION");
							out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').show();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
							out.print("APPVERSION_FUSION5");
							out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').show();\r\n\t\t\t$('.vcenter').hide();\r\n\t\t} else if (value == \"");
							out.print("APPVERSION_VCENTER_V2");
							out.write("\") {\r\n\t\t\t$('.esx').hide();\r\n\t\t\t$('.esxi').hide();\r\n\t\t\t$('.server1').hide();\r\n\t\t\t$('.server2').hide();\r\n\t\t\t$('.workstation').hide();\r\n\t\t\t$('.workstation8').hide();\r\n\t\t\t$('.player').hide();\r\n\t\t\t$('.fusion').hide();\r\n\t\t\t$('.fusion5').hide();\r\n\t\t\t$('.vcenter').show();\r\n\t\t}\r\n\t\t");
							out.write("\r\n\t\t");
							// Fetched once per request. Its elements are printed as true or false
							// literals into the script below.
							java.util.ArrayList<java.lang.Boolean> autoEnableCBTList = EditUser.getAutoEnableCBTList();
							out.write("\r\n\t\t");
							// An empty list emits a single call that always hides the CBT option.
							// Otherwise the script gets one branch per version constant.
							if (autoEnableCBTList.size() > 0) {
								// The per-version lookups apply only when the element with id
								// backupSetOS is empty, missing a value, or equal to the WINDOWS
								// name. Any other platform value hides the option.
								out.write("\r\n\t\t\tvar backupSetOS = $('#backupSetOS').val();\t\r\n\t\t\tif (backupSetOS == null || backupSetOS == \"\" || backupSetOS == \"");
								out.print(com.ixdaria.afc.cpf.Policy.OS.WINDOWS.getName());
								out.write("\") {\r\n\t\t\t\tif (value == \"");
								out.print("APPVERSION_ESX");
								out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
								// Each branch prints the list element at the ordinal of the
								// matching VddkSupportedForUnknownOs constant. For example, if
								// APPVERSION_ESXI_V2 had ordinal 3 and element 3 were true, that
								// branch would emit isShowAutoEnableCBT(true). Each lookup relies
								// on the list holding an element at that position; the size test
								// only separates the empty case.
								out.print(autoEnableCBTList
										.get(com.ixdaria.afc.vmware.IConstants.VddkSupportedForUnknownOs.APPVERSION_ESX
												.ordinal()));
								out.write(")\r\n\t\t\t\t} else if (value == \"");
								out.print("APPVERSION_ESXI");
								out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList
										.get(com.ixdaria.afc.vmware.IConstants.VddkSupportedForUnknownOs.APPVERSION_ESXI
												.ordinal()));
								out.write(")\r\n\t\t\t\t} else if (value == \"");
								out.print("APPVERSION_ESX_V2");
								out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList
										.get(com.ixdaria.afc.vmware.IConstants.VddkSupportedForUnknownOs.APPVERSION_ESX_V2
												.ordinal()));
								out.write(")\r\n\t\t\t\t} else if (value == \"");
								out.print("APPVERSION_ESXI_V2");
								out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList
										.get(com.ixdaria.afc.vmware.IConstants.VddkSupportedForUnknownOs.APPVERSION_ESXI_V2
												.ordinal()));
								out.write(")\r\n\t\t\t\t} else if (value == \"");
								out.print("APPVERSION_VMSERVER1");
								out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList
										.get(com.ixdaria.afc.vmware.IConstants.VddkSupportedForUnknownOs.APPVERSION_VMSERVER1
												.ordinal()));
								out.write(")\r\n\t\t\t\t} else if (value == \"");
								out.print("APPVERSION_VMSERVER2");
								out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList
										.get(com.ixdaria.afc.vmware.IConstants.VddkSupportedForUnknownOs.APPVERSION_VMSERVER2
												.ordinal()));
								out.write(")\r\n\t\t\t\t} else if (value == \"");
								out.print("APPVERSION_WORKSTATION");
								out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList
										.get(com.ixdaria.afc.vmware.IConstants.VddkSupportedForUnknownOs.APPVERSION_WORKSTATION
												.ordinal()));
								out.write(")\r\n\t\t\t\t} else if (value == \"");
								out.print("APPVERSION_WORKSTATION8");
								out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList
										.get(com.ixdaria.afc.vmware.IConstants.VddkSupportedForUnknownOs.APPVERSION_WORKSTATION8
												.ordinal()));
								out.write(")\r\n\t\t\t\t} else if (value == \"");
								out.print("APPVERSION_PLAYER");
								out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList
										.get(com.ixdaria.afc.vmware.IConstants.VddkSupportedForUnknownOs.APPVERSION_PLAYER
												.ordinal()));
								out.write(")\r\n\t\t\t\t} else if (value == \"");
								out.print("APPVERSION_FUSION");
								out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList
										.get(com.ixdaria.afc.vmware.IConstants.VddkSupportedForUnknownOs.APPVERSION_FUSION
												.ordinal()));
								out.write(")\r\n\t\t\t\t} else if (value == \"");
								out.print("APPVERSION_FUSION5");
								out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList
										.get(com.ixdaria.afc.vmware.IConstants.VddkSupportedForUnknownOs.APPVERSION_FUSION5
												.ordinal()));
								out.write(")\r\n\t\t\t\t} else if (value == \"");
								out.print("APPVERSION_VCENTER");
								out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList
										.get(com.ixdaria.afc.vmware.IConstants.VddkSupportedForUnknownOs.APPVERSION_VCENTER
												.ordinal()));
								out.write(")\r\n\t\t\t\t} else if (value == \"");
								out.print("APPVERSION_VCENTER_V2");
								out.write("\") {\r\n\t\t\t\t\tisShowAutoEnableCBT(");
								out.print(autoEnableCBTList
										.get(com.ixdaria.afc.vmware.IConstants.VddkSupportedForUnknownOs.APPVERSION_VCENTER_V2
												.ordinal()));
								// Closes the version branches; the else part hides the option for
								// platforms other than the three accepted cases.
								out.write(")\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\tisShowAutoEnableCBT(false);\r\n\t\t\t}\r\n\t\t");
							} else {
								// Written when the list is empty: the option is hidden for every
								// version.
								out.write("\r\n\t\t\tisShowAutoEnableCBT(false);\r\n\t\t");
							}
							// Ends changeVersion with changeAutoEnableCBT(value). It then defines
							// isShowAutoEnableCBT, which shows or hides every element with class
							// autoEnableCBT, the class of the div that wraps the checkbox near the
							// end of the page.
							out.write("\r\n\t\tchangeAutoEnableCBT(value);\r\n\t}\r\n\t\r\n\tfunction isShowAutoEnableCBT(isShow) {\r\n\t\tif (isShow) {\r\n\t\t\t$('.autoEnableCBT').show();\r\n\t\t} else {\r\n\t\t\t$('.autoEnableCBT').hide();\r\n\t\t}\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
							// Version label. Either an editable version select or a read-only
							// version text follows it, chosen by enableOption.
							if (renderMessage_13(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							// When enableOption is true, writes the version select. The next call
							// covers the opposite case.
							if (renderEqual_18(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							// When enableOption is not true, writes the read-only displayVersion
							// field instead.
							if (renderNotEqual_7(nestedPropertyTag,
									_jspx_page_context))
								return;
							// Starts the .esx section: a read-only username, a disabled password,
							// and editable host, port and ssh port fields.
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n<div class=\"esx\">\r\n");
							if (renderMessage_14(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							// The esx username is read-only here, unlike the usernames of the
							// server, workstation8, fusion and vcenter sections, which are
							// editable.
							if (renderPrivText_1(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (renderMessage_15(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							// Disabled password input for esx.password, followed by the host and
							// port table.
							if (renderPassword_0(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
							if (renderMessage_16(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("</td>\r\n\t\t<td>");
							if (renderMessage_17(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
							// The host field is 40 wide and editable. It carries the
							// write-privilege name of the GeneralSettingsVMwareHost privilege,
							// like every editable field in these sections.
							com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) editableTextTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							nestedTextTag0.setPageContext(_jspx_page_context);
							nestedTextTag0
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedTextTag0.setProperty("esx.host");
							nestedTextTag0.setSize("40");
							nestedTextTag0
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_text_8 = nestedTextTag0
									.doStartTag();
							if (nestedTextTag0
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								editableTextTagPool.reuse(nestedTextTag0);
								return;
							}
							editableTextTagPool.reuse(nestedTextTag0);
							out.write("</td>\r\n\t\t<td>");
							// The port field is 7 wide, in the second column under the Port label.
							com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag1 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) editableTextTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							nestedTextTag1.setPageContext(_jspx_page_context);
							nestedTextTag1
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedTextTag1.setProperty("esx.port");
							nestedTextTag1.setSize("7");
							nestedTextTag1
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_text_9 = nestedTextTag1
									.doStartTag();
							if (nestedTextTag1
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								editableTextTagPool.reuse(nestedTextTag1);
								return;
							}
							editableTextTagPool.reuse(nestedTextTag1);
							out.write(
									"</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
							if (renderMessage_18(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							// The ssh port field is 50 wide and is written below the table rather
							// than inside it.
							com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag2 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) editableTextTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							nestedTextTag2.setPageContext(_jspx_page_context);
							nestedTextTag2
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedTextTag2.setProperty("esx.sshPort");
							nestedTextTag2.setSize("50");
							nestedTextTag2
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_text_10 = nestedTextTag2
									.doStartTag();
							if (nestedTextTag2
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								editableTextTagPool.reuse(nestedTextTag2);
								return;
							}
							editableTextTagPool.reuse(nestedTextTag2);
							// The .esxi section repeats the esx layout over the esxi properties:
							// read-only username, disabled password, editable host, port and ssh
							// port.
							out.write("\r\n</div>\r\n<div class=\"esxi\">\r\n");
							if (renderMessage_19(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (renderPrivText_5(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (renderMessage_20(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (renderPassword_1(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
							if (renderMessage_21(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("</td>\r\n\t\t<td>");
							if (renderMessage_22(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
							// Editable 40-wide host field for esxi.host, in the first table
							// column.
							com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag3 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) editableTextTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							nestedTextTag3.setPageContext(_jspx_page_context);
							nestedTextTag3
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedTextTag3.setProperty("esxi.host");
							nestedTextTag3.setSize("40");
							nestedTextTag3
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_text_11 = nestedTextTag3
									.doStartTag();
							if (nestedTextTag3
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								editableTextTagPool.reuse(nestedTextTag3);
								return;
							}
							editableTextTagPool.reuse(nestedTextTag3);
							out.write("</td>\r\n\t\t<td>");
							com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag4 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) editableTextTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							nestedTextTag4.setPageContext(_jspx_page_context);
							nestedTextTag4
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedTextTag4.setProperty("esxi.port");
							nestedTextTag4.setSize("7");
							nestedTextTag4
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_text_12 = nestedTextTag4
									.doStartTag();
							if (nestedTextTag4
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								editableTextTagPool.reuse(nestedTextTag4);
								return;
							}
							editableTextTagPool.reuse(nestedTextTag4);
							out.write(
									"</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
							if (renderMessage_23(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							// Editable ssh port field for esxi.sshPort, closing the esxi section.
							com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag5 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) editableTextTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							nestedTextTag5.setPageContext(_jspx_page_context);
							nestedTextTag5
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedTextTag5.setProperty("esxi.sshPort");
							nestedTextTag5.setSize("50");
							nestedTextTag5
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_text_13 = nestedTextTag5
									.doStartTag();
							if (nestedTextTag5
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								editableTextTagPool.reuse(nestedTextTag5);
								return;
							}
							editableTextTagPool.reuse(nestedTextTag5);
							// The .server1 section mixes access levels: the username and port are
							// editable, while the password and host are disabled.
							out.write("\r\n</div>\r\n<div class=\"server1\">\r\n");
							if (renderMessage_24(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							// Editable username, taken from editableTextTagPool, whereas the esx
							// and esxi usernames come from read-only helpers.
							com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag6 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) editableTextTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							nestedTextTag6.setPageContext(_jspx_page_context);
							nestedTextTag6
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedTextTag6.setProperty("server1.username");
							nestedTextTag6.setSize("50");
							nestedTextTag6
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_text_14 = nestedTextTag6
									.doStartTag();
							if (nestedTextTag6
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								editableTextTagPool.reuse(nestedTextTag6);
								return;
							}
							editableTextTagPool.reuse(nestedTextTag6);
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (renderMessage_25(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (renderPassword_2(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
							if (renderMessage_26(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("</td>\r\n\t\t<td>");
							if (renderMessage_27(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
							// The host of this section is read-only (renderPrivText_10), unlike
							// the editable host fields of esx, esxi and vcenter.
							if (renderPrivText_10(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("</td>\r\n\t\t<td>");
							// Editable 7-wide port beside the read-only host.
							com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag7 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) editableTextTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							nestedTextTag7.setPageContext(_jspx_page_context);
							nestedTextTag7
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedTextTag7.setProperty("server1.port");
							nestedTextTag7.setSize("7");
							nestedTextTag7
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_text_15 = nestedTextTag7
									.doStartTag();
							if (nestedTextTag7
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								editableTextTagPool.reuse(nestedTextTag7);
								return;
							}
							editableTextTagPool.reuse(nestedTextTag7);
							// The .server2 section has the same layout as server1, over the
							// server2 properties.
							out.write(
									"</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"server2\">\r\n");
							if (renderMessage_28(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag8 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) editableTextTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							nestedTextTag8.setPageContext(_jspx_page_context);
							nestedTextTag8
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedTextTag8.setProperty("server2.username");
							nestedTextTag8.setSize("50");
							nestedTextTag8
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_text_16 = nestedTextTag8
									.doStartTag();
							if (nestedTextTag8
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								editableTextTagPool.reuse(nestedTextTag8);
								return;
							}
							editableTextTagPool.reuse(nestedTextTag8);
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (renderMessage_29(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (renderPassword_3(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
							if (renderMessage_30(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("</td>\r\n\t\t<td>");
							if (renderMessage_31(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
							if (renderPrivText_13(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("</td>\r\n\t\t<td>");
							com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag9 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) editableTextTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							nestedTextTag9.setPageContext(_jspx_page_context);
							nestedTextTag9
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedTextTag9.setProperty("server2.port");
							nestedTextTag9.setSize("7");
							nestedTextTag9
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_text_17 = nestedTextTag9
									.doStartTag();
							if (nestedTextTag9
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								editableTextTagPool.reuse(nestedTextTag9);
								return;
							}
							editableTextTagPool.reuse(nestedTextTag9);
							// The .workstation section holds only a host label and a read-only
							// host field.
							out.write(
									"</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"workstation\">\r\n");
							if (renderMessage_32(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (renderPrivText_15(nestedPropertyTag,
									_jspx_page_context))
								return;
							// The .workstation8 section: editable username, disabled password,
							// read-only host and editable port.
							out.write("\r\n</div>\r\n<div class=\"workstation8\">\r\n");
							if (renderMessage_33(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag10 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) editableTextTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							nestedTextTag10.setPageContext(_jspx_page_context);
							nestedTextTag10
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedTextTag10.setProperty("workstation8.username");
							nestedTextTag10.setSize("50");
							nestedTextTag10
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_text_18 = nestedTextTag10
									.doStartTag();
							if (nestedTextTag10
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								editableTextTagPool.reuse(nestedTextTag10);
								return;
							}
							editableTextTagPool.reuse(nestedTextTag10);
							out.write(
									"\r\n<div class=\"cbs-break\"></div>\r\n");
							if (renderMessage_34(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (renderPassword_4(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
							if (renderMessage_35(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("</td>\r\n\t\t<td>");
							if (renderMessage_36(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
							if (renderPrivText_17(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("</td>\r\n\t\t<td>");
							com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag11 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) editableTextTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							nestedTextTag11.setPageContext(_jspx_page_context);
							nestedTextTag11
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedTextTag11.setProperty("workstation8.port");
							nestedTextTag11.setSize("7");
							nestedTextTag11
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_text_19 = nestedTextTag11
									.doStartTag();
							if (nestedTextTag11
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								editableTextTagPool.reuse(nestedTextTag11);
								return;
							}
							editableTextTagPool.reuse(nestedTextTag11);
							// The .player section holds only a read-only host field.
							out.write(
									"</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n<div class=\"player\">\r\n");
							if (renderMessage_37(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (renderPrivText_19(nestedPropertyTag,
									_jspx_page_context))
								return;
							// The .fusion section: editable username, disabled password, and a
							// read-only 50-wide host, with no port field.
							out.write("\r\n</div>\r\n<div class=\"fusion\">\r\n");
							if (renderMessage_38(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag12 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) editableTextTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							nestedTextTag12.setPageContext(_jspx_page_context);
							nestedTextTag12
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedTextTag12.setProperty("fusion.username");
							nestedTextTag12.setSize("50");
							nestedTextTag12
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_text_20 = nestedTextTag12
									.doStartTag();
							if (nestedTextTag12
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								editableTextTagPool.reuse(nestedTextTag12);
								return;
							}
							editableTextTagPool.reuse(nestedTextTag12);
							out.write(
									"\r\n<div class=\"cbs-break\"></div>\r\n");
							if (renderMessage_39(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (renderPassword_5(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (renderMessage_40(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (renderPrivText_21(nestedPropertyTag,
									_jspx_page_context))
								return;
							// The .fusion5 section has the same layout as fusion, over the fusion5
							// properties.
							out.write("\r\n</div>\r\n<div class=\"fusion5\">\r\n");
							if (renderMessage_41(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag13 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) editableTextTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							nestedTextTag13.setPageContext(_jspx_page_context);
							nestedTextTag13
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedTextTag13.setProperty("fusion5.username");
							nestedTextTag13.setSize("50");
							nestedTextTag13
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_text_21 = nestedTextTag13
									.doStartTag();
							if (nestedTextTag13
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								editableTextTagPool.reuse(nestedTextTag13);
								return;
							}
							editableTextTagPool.reuse(nestedTextTag13);
							out.write(
									"\r\n<div class=\"cbs-break\"></div>\r\n");
							if (renderMessage_42(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (renderPassword_6(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (renderMessage_43(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (renderPrivText_23(nestedPropertyTag,
									_jspx_page_context))
								return;
							// The .vcenter section: editable username, disabled password, and an
							// editable host and port in a table.
							out.write("\r\n</div>\r\n<div class=\"vcenter\">\r\n");
							if (renderMessage_44(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag14 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) editableTextTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							nestedTextTag14.setPageContext(_jspx_page_context);
							nestedTextTag14
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedTextTag14.setProperty("vcenter.username");
							nestedTextTag14.setSize("50");
							nestedTextTag14
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_text_22 = nestedTextTag14
									.doStartTag();
							if (nestedTextTag14
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								editableTextTagPool.reuse(nestedTextTag14);
								return;
							}
							editableTextTagPool.reuse(nestedTextTag14);
							out.write(
									"\r\n<div class=\"cbs-break\"></div>\r\n");
							if (renderMessage_45(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (renderPassword_7(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
							if (renderMessage_46(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("</td>\r\n\t\t<td>");
							if (renderMessage_47(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
							// Editable 40-wide host for vcenter.host. Together with esx and esxi,
							// this is one of only three sections whose host can be changed.
							com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag15 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) editableTextTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							nestedTextTag15.setPageContext(_jspx_page_context);
							nestedTextTag15
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedTextTag15.setProperty("vcenter.host");
							nestedTextTag15.setSize("40");
							nestedTextTag15
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_text_23 = nestedTextTag15
									.doStartTag();
							if (nestedTextTag15
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								editableTextTagPool.reuse(nestedTextTag15);
								return;
							}
							editableTextTagPool.reuse(nestedTextTag15);
							out.write("</td>\r\n\t\t<td>");
							com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag16 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) editableTextTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							nestedTextTag16.setPageContext(_jspx_page_context);
							nestedTextTag16
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedTextTag16.setProperty("vcenter.port");
							nestedTextTag16.setSize("7");
							nestedTextTag16
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_text_24 = nestedTextTag16
									.doStartTag();
							if (nestedTextTag16
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								editableTextTagPool.reuse(nestedTextTag16);
								return;
							}
							editableTextTagPool.reuse(nestedTextTag16);
							out.write(
									"</td>\r\n\t</tr>\r\n</table>\r\n</div>\r\n");
							// The wrapper div carries the class autoEnableCBT, which
							// isShowAutoEnableCBT shows or hides. The checkbox is always rendered;
							// only its visibility changes in the browser.
							out.write("\r\n<div class=\"autoEnableCBT\">\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div class=\"cbs-checkbox\">\r\n\t\t");
							// The checkbox binds to the nesting-level autoEnableCBT property with
							// the value true. Its element id autoEnableCBT matches the for
							// attribute of the label written next.
							com.ixdaria.atl.taglib.nestedpriv.CheckboxTag nestedCheckBoxTag = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) checkboxTagPool
									.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
							nestedCheckBoxTag.setPageContext(_jspx_page_context);
							nestedCheckBoxTag
									.setParent((javax.servlet.jsp.tagext.Tag) nestedPropertyTag);
							nestedCheckBoxTag.setProperty("autoEnableCBT");
							nestedCheckBoxTag.setValue("true");
							nestedCheckBoxTag.setStyleId("autoEnableCBT");
							nestedCheckBoxTag
									.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsVMwareHost.getWriteName());
							int _jspx_eval_nested_checkbox_1 = nestedCheckBoxTag
									.doStartTag();
							if (nestedCheckBoxTag
									.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								checkboxTagPool.reuse(nestedCheckBoxTag);
								return;
							}
							checkboxTagPool.reuse(nestedCheckBoxTag);
							// The caption text comes from renderMessage_48 and follows an empty
							// label element.
							out.write("\r\n\t\t<label for=\"autoEnableCBT\"><!-- label if wanted --></label>\r\n\t\t");
							if (renderMessage_48(nestedPropertyTag,
									_jspx_page_context))
								return;
							out.write("\r\n\t</div>\r\n</div>\r\n");
							out.write('\r');
							out.write('\n');
							out.write('\t');
						} while (nestedPropertyTag
								.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
						// Pops the buffer pushed when the property tag's body started, so out
						// again points at the root's buffer or the page writer.
						if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					// The property tag ends only after its buffer has been popped; SKIP_PAGE here
					// still returns the handler to its pool first.
					if (nestedPropertyTag
							.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						propertyTagPool.reuse(nestedPropertyTag);
						return;
					}
					propertyTagPool.reuse(nestedPropertyTag);
					out.write('\r');
					out.write('\n');
				} while (nestedRootTag.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
				// Restores the page writer if the root tag pushed a buffer. Without this step, the
				// closing markup below would go into a discarded body.
				if (_jspx_eval_nested_root_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			// Root tag end. This is the last point at which SKIP_PAGE can cut the page short.
			if (nestedRootTag.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				rootTagPool.reuse(nestedRootTag);
				return;
			}
			rootTagPool.reuse(nestedRootTag);
			// Closes the two container divs opened before the nested root.
			out.write("\r\n</div>\r\n</div>");
		} catch (java.lang.Throwable t) {
			// A SkipPageException is swallowed silently. Any other throwable is reported through
			// the page context.
			if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
				// out may still point at a pushed BodyContent when the error occurs, so the page
				// writer is restored before the buffer is cleared or flushed.
				out = _jspx_out;
				// With a zero-size buffer there is nothing to clear or flush.
				if (out != null && out.getBufferSize() != 0)
					try {
						// A committed response cannot drop what was already sent, so the rest is
						// flushed. Otherwise the partial page is discarded so the error output
						// starts clean.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {
					}
				// The page context is normally present, since it is set right after
				// getPageContext. The ServletException branch covers a failure before that
				// assignment.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including SKIP_PAGE returns and errors, so each request's page
			// context is always released.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the text of the section heading key inside the h2 that opens the vmware section. Like
	 * every helper here, it borrows a handler, sets the page context, then the parent, then its
	 * attributes, runs start and end, and returns the handler on both exits. A true result means
	 * the tag ended with SKIP_PAGE, and the caller must stop writing at once.
	 */
	private boolean renderMessage_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.VMware");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Prints appliedModule.appliedModule, resolved under the vmware level, between the double
	 * quotes of the $.cookie call in the first ready handler. The cookie therefore holds the
	 * module name the bean had when the page was drawn.
	 */
	private boolean renderWrite_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.bean.NestedWriteTag nestedWriteTag0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWriteTagPool
				.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		nestedWriteTag0.setPageContext(_jspx_page_context);
		nestedWriteTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		nestedWriteTag0.setProperty("appliedModule.appliedModule");
		int _jspx_eval_bean_write_0 = nestedWriteTag0.doStartTag();
		if (nestedWriteTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			nestedWriteTagPool.reuse(nestedWriteTag0);
			return true;
		}
		nestedWriteTagPool.reuse(nestedWriteTag0);
		return false;
	}

	/**
	 * Writes script inside the first ready handler. When appliedModule.modeBean.enable is anything
	 * but the string true, the body adds three statements that disable the elements with ids
	 * prepend, append and override, which are the PREEMPTED block's radios. When the flag is true,
	 * nothing is written and the radios stay usable.
	 */
	private boolean renderNotEqual_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// The writer comes from the page context rather than a parameter, so the body lands in
		// whatever BodyContent the root and property tags currently have pushed.
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestedNotEqualTag0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		nestedNotEqualTag0.setPageContext(_jspx_page_context);
		nestedNotEqualTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		nestedNotEqualTag0.setProperty("appliedModule.modeBean.enable");
		nestedNotEqualTag0.setValue("true");
		int _jspx_eval_nested_equal_0 = nestedNotEqualTag0.doStartTag();
		if (_jspx_eval_nested_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
			} while (nestedNotEqualTag0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (nestedNotEqualTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			notEqualTagPool.reuse(nestedNotEqualTag0);
			return true;
		}
		notEqualTagPool.reuse(nestedNotEqualTag0);
		return false;
	}

	/**
	 * Hidden input bound to appliedModule.id. Because nested tags write the full nesting path as
	 * the field name, the posted parameter is vmware.appliedModule.id.
	 */
	private boolean renderHidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.html.NestedHiddenTag nestedHiddenTag0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		nestedHiddenTag0.setPageContext(_jspx_page_context);
		nestedHiddenTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		nestedHiddenTag0.setProperty("appliedModule.id");
		int _jspx_eval_nested_hidden_0 = nestedHiddenTag0.doStartTag();
		if (nestedHiddenTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			hiddenTagPool.reuse(nestedHiddenTag0);
			return true;
		}
		hiddenTagPool.reuse(nestedHiddenTag0);
		return false;
	}

	/**
	 * Hidden input for appliedModule.type. The same type value decides on this page whether the
	 * platform row (DEFAULT) and the mode radios (PREEMPTED) appear, and this input posts it back
	 * with the form.
	 */
	private boolean renderHidden_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.html.NestedHiddenTag nestedHiddenTag0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		nestedHiddenTag0.setPageContext(_jspx_page_context);
		nestedHiddenTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		nestedHiddenTag0.setProperty("appliedModule.type");
		int _jspx_eval_nested_hidden_0 = nestedHiddenTag0.doStartTag();
		if (nestedHiddenTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			hiddenTagPool.reuse(nestedHiddenTag0);
			return true;
		}
		hiddenTagPool.reuse(nestedHiddenTag0);
		return false;
	}

	/**
	 * Label for the name field, written just before the line break and the text input of
	 * renderText_0.
	 */
	private boolean renderMessage_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		messageTag0.setKey("jsp.obs.policy.Name");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Editable 50-wide input for appliedModule.name with the element id appliedModuleName. That id
	 * is what validateName passes to validateFieldByID, so renaming the style id breaks the
	 * empty-name check.
	 */
	private boolean renderText_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.html.NestedTextTag nestedTextTag0 = (org.apache.struts.taglib.nested.html.NestedTextTag) nestedTextTagPool
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		nestedTextTag0.setPageContext(_jspx_page_context);
		nestedTextTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		nestedTextTag0.setProperty("appliedModule.name");
		nestedTextTag0.setSize("50");
		nestedTextTag0.setStyleId("appliedModuleName");
		int _jspx_eval_nested_text_0 = nestedTextTag0.doStartTag();
		if (nestedTextTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			nestedTextTagPool.reuse(nestedTextTag0);
			return true;
		}
		nestedTextTagPool.reuse(nestedTextTag0);
		return false;
	}

	/**
	 * Runs inside the opening div tag of the platform row. If appliedModule.osBean.show is
	 * anything but the string true, it writes style="display:none", which hides the row while its
	 * markup is still sent. Both false and any other value hide the row.
	 */
	private boolean renderNotEqual_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestedNotEqualTag0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		nestedNotEqualTag0.setPageContext(_jspx_page_context);
		nestedNotEqualTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
		nestedNotEqualTag0.setProperty("appliedModule.osBean.show");
		nestedNotEqualTag0.setValue("true");
		int _jspx_eval_nested_equal_1 = nestedNotEqualTag0.doStartTag();
		if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
			} while (nestedNotEqualTag0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (nestedNotEqualTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			notEqualTagPool.reuse(nestedNotEqualTag0);
			return true;
		}
		notEqualTagPool.reuse(nestedNotEqualTag0);
		return false;
	}

	/**
	 * Platform label of the row that appears only for the DEFAULT type. It sits between the row's
	 * break div and the select chosen by mode.
	 */
	private boolean renderMessage_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
		messageTag0.setKey("jsp.obs.policy.Platform");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Editable platform select for add mode. Options come from appliedModule.osBean.optionList,
	 * the selected value from appliedModule.osBean.os, and a change calls changeOS with the new
	 * value, which refills the module list in the browser.
	 */
	private boolean renderSelect_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) osSelectTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		selectTag0.setPageContext(_jspx_page_context);
		selectTag0
				.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
		selectTag0.setOptionsProperty("appliedModule.osBean.optionList");
		selectTag0.setProperty("appliedModule.osBean.os");
		selectTag0.setOnchange("changeOS(this.value)");
		int _jspx_eval_html_select_0 = selectTag0.doStartTag();
		if (selectTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			osSelectTagPool.reuse(selectTag0);
			return true;
		}
		osSelectTagPool.reuse(selectTag0);
		return false;
	}

	/**
	 * Edit-mode counterpart of renderSelect_0 over the same two properties, but disabled and
	 * without an onchange handler. The platform is shown but cannot be changed, and a disabled
	 * select is not submitted with the form.
	 */
	private boolean renderSelect_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) disabledSelectTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		selectTag0.setPageContext(_jspx_page_context);
		selectTag0
				.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
		selectTag0.setOptionsProperty("appliedModule.osBean.optionList");
		selectTag0.setProperty("appliedModule.osBean.os");
		selectTag0.setDisabled(true);
		int _jspx_eval_html_select_0 = selectTag0.doStartTag();
		if (selectTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(selectTag0);
			return true;
		}
		disabledSelectTagPool.reuse(selectTag0);
		return false;
	}

	/**
	 * Applied-module label. Unlike the platform label, it is written for every value type, since
	 * the call sits outside the DEFAULT test.
	 */
	private boolean renderMessage_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
		messageTag0.setKey("jsp.obs.policy.AppliedModule");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Add-mode module select with the element id appliedModuleList, the id that changeOS empties
	 * and refills. Options come from appliedModule.appliedModuleList and the choice binds to
	 * appliedModule.appliedModule. Its onchange calls changeAppliedModule, which shows the
	 * matching version section.
	 */
	private boolean renderSelect_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) appliedModuleSelectTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		selectTag0.setPageContext(_jspx_page_context);
		selectTag0
				.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
		selectTag0.setOptionsProperty("appliedModule.appliedModuleList");
		selectTag0.setProperty("appliedModule.appliedModule");
		selectTag0.setStyleId("appliedModuleList");
		selectTag0.setOnchange("changeAppliedModule(this.value)");
		int _jspx_eval_html_select_0 = selectTag0.doStartTag();
		if (selectTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			appliedModuleSelectTagPool.reuse(selectTag0);
			return true;
		}
		appliedModuleSelectTagPool.reuse(selectTag0);
		return false;
	}

	/**
	 * Edit-mode module select over the same options and property. It is disabled and has no
	 * element id, so changeOS, which targets #appliedModuleList, finds nothing to refill in edit
	 * mode.
	 */
	private boolean renderSelect_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) disabledSelectTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		selectTag0.setPageContext(_jspx_page_context);
		selectTag0
				.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
		selectTag0.setOptionsProperty("appliedModule.appliedModuleList");
		selectTag0.setProperty("appliedModule.appliedModule");
		selectTag0.setDisabled(true);
		int _jspx_eval_html_select_0 = selectTag0.doStartTag();
		if (selectTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(selectTag0);
			return true;
		}
		disabledSelectTagPool.reuse(selectTag0);
		return false;
	}

	/**
	 * Version label inside the msExServerVersion div. It is written only when
	 * appliedModule.selectVersion is true.
	 */
	private boolean renderMessage_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.msExServer.Version");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Add-mode select for appliedModule.msExServer.version with options from its versionList; a
	 * change calls changeMSExServerVersion. It shares osSelectTagPool with the platform select
	 * because both set exactly options property, property and onchange.
	 */
	private boolean renderSelect_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) osSelectTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		selectTag0.setPageContext(_jspx_page_context);
		selectTag0
				.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
		selectTag0.setOptionsProperty("appliedModule.msExServer.versionList");
		selectTag0.setProperty("appliedModule.msExServer.version");
		selectTag0.setOnchange("changeMSExServerVersion(this.value)");
		int _jspx_eval_html_select_0 = selectTag0.doStartTag();
		if (selectTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			osSelectTagPool.reuse(selectTag0);
			return true;
		}
		osSelectTagPool.reuse(selectTag0);
		return false;
	}

	/**
	 * Edit-mode select for the same msExServer properties. It is disabled, so the stored version
	 * is shown but is neither editable nor posted.
	 */
	private boolean renderSelect_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) disabledSelectTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		selectTag0.setPageContext(_jspx_page_context);
		selectTag0
				.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
		selectTag0.setOptionsProperty("appliedModule.msExServer.versionList");
		selectTag0.setProperty("appliedModule.msExServer.version");
		selectTag0.setDisabled(true);
		int _jspx_eval_html_select_0 = selectTag0.doStartTag();
		if (selectTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(selectTag0);
			return true;
		}
		disabledSelectTagPool.reuse(selectTag0);
		return false;
	}

	/**
	 * Version label of the msExMailVersion div. It uses the same message key as renderMessage_4,
	 * so both sections show the same label text.
	 */
	private boolean renderMessage_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.msExServer.Version");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Add-mode select for appliedModule.msExMail.version. It sets no onchange handler, which is
	 * why it comes from versionSelectTagPool: a handler from osSelectTagPool would still carry the
	 * onchange of its previous use.
	 */
	private boolean renderSelect_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) versionSelectTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		selectTag0.setPageContext(_jspx_page_context);
		selectTag0
				.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
		selectTag0.setOptionsProperty("appliedModule.msExMail.versionList");
		selectTag0.setProperty("appliedModule.msExMail.version");
		int _jspx_eval_html_select_0 = selectTag0.doStartTag();
		if (selectTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			versionSelectTagPool.reuse(selectTag0);
			return true;
		}
		versionSelectTagPool.reuse(selectTag0);
		return false;
	}

	/**
	 * Disabled edit-mode select for msExMail.version over msExMail.versionList. It is visible only
	 * when the second section is not hidden.
	 */
	private boolean renderSelect_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) disabledSelectTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		selectTag0.setPageContext(_jspx_page_context);
		selectTag0
				.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
		selectTag0.setOptionsProperty("appliedModule.msExMail.versionList");
		selectTag0.setProperty("appliedModule.msExMail.version");
		selectTag0.setDisabled(true);
		int _jspx_eval_html_select_0 = selectTag0.doStartTag();
		if (selectTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(selectTag0);
			return true;
		}
		disabledSelectTagPool.reuse(selectTag0);
		return false;
	}

	/**
	 * Version label written inside the msHyperVVersion div. Its key differs from the one shared by
	 * the two sections before it.
	 */
	private boolean renderMessage_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.msHyperV.Version");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Add-mode select for appliedModule.msHyperV.version. It sets only options property and
	 * property, hence versionSelectTagPool.
	 */
	private boolean renderSelect_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) versionSelectTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		selectTag0.setPageContext(_jspx_page_context);
		selectTag0
				.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
		selectTag0.setOptionsProperty("appliedModule.msHyperV.versionList");
		selectTag0.setProperty("appliedModule.msHyperV.version");
		int _jspx_eval_html_select_0 = selectTag0.doStartTag();
		if (selectTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			versionSelectTagPool.reuse(selectTag0);
			return true;
		}
		versionSelectTagPool.reuse(selectTag0);
		return false;
	}

	/**
	 * Disabled edit-mode select for msHyperV.version, drawn from disabledSelectTagPool like the
	 * other edit-mode selects.
	 */
	private boolean renderSelect_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) disabledSelectTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		selectTag0.setPageContext(_jspx_page_context);
		selectTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
		selectTag0.setOptionsProperty("appliedModule.msHyperV.versionList");
		selectTag0.setProperty("appliedModule.msHyperV.version");
		selectTag0.setDisabled(true);
		int _jspx_eval_html_select_0 = selectTag0.doStartTag();
		if (selectTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(selectTag0);
			return true;
		}
		disabledSelectTagPool.reuse(selectTag0);
		return false;
	}

	/**
	 * Version label inside the vmwareVersion div. The same key is used again by renderMessage_13
	 * for the version row of the vmware-level settings further down.
	 */
	private boolean renderMessage_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Add-mode select for appliedModule.vmware.version, with a change calling changeVMwareVersion.
	 * It reads the vmware object under appliedModule, not the version property at the vmware level
	 * that renderSelect_14 binds.
	 */
	private boolean renderSelect_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) osSelectTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		selectTag0.setPageContext(_jspx_page_context);
		selectTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
		selectTag0.setOptionsProperty("appliedModule.vmware.versionList");
		selectTag0.setProperty("appliedModule.vmware.version");
		selectTag0.setOnchange("changeVMwareVersion(this.value)");
		int _jspx_eval_html_select_0 = selectTag0.doStartTag();
		if (selectTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			osSelectTagPool.reuse(selectTag0);
			return true;
		}
		osSelectTagPool.reuse(selectTag0);
		return false;
	}

	/**
	 * Disabled edit-mode select for appliedModule.vmware.version over
	 * appliedModule.vmware.versionList.
	 */
	private boolean renderSelect_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) disabledSelectTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		selectTag0.setPageContext(_jspx_page_context);
		selectTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
		selectTag0.setOptionsProperty("appliedModule.vmware.versionList");
		selectTag0.setProperty("appliedModule.vmware.version");
		selectTag0.setDisabled(true);
		int _jspx_eval_html_select_0 = selectTag0.doStartTag();
		if (selectTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(selectTag0);
			return true;
		}
		disabledSelectTagPool.reuse(selectTag0);
		return false;
	}

	/**
	 * Label inside the mssqlMethod div. Its text comes from the destination Mode key rather than a
	 * version key, matching the method select that follows it.
	 */
	private boolean renderMessage_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
		messageTag0.setKey("jsp.obs.access.user.backupSets.destination.Mode");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Add-mode select for appliedModule.mssql.bkpMethodType over bkpMethodTypeList; a change calls
	 * changeMssqlMethod with the picked value.
	 */
	private boolean renderSelect_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) osSelectTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		selectTag0.setPageContext(_jspx_page_context);
		selectTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
		selectTag0.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
		selectTag0.setProperty("appliedModule.mssql.bkpMethodType");
		selectTag0.setOnchange("changeMssqlMethod(this.value)");
		int _jspx_eval_html_select_0 = selectTag0.doStartTag();
		if (selectTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			osSelectTagPool.reuse(selectTag0);
			return true;
		}
		osSelectTagPool.reuse(selectTag0);
		return false;
	}

	/**
	 * Disabled edit-mode select for the same backup method type. It closes the last of the five
	 * version sections.
	 */
	private boolean renderSelect_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) disabledSelectTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		selectTag0.setPageContext(_jspx_page_context);
		selectTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
		selectTag0.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
		selectTag0.setProperty("appliedModule.mssql.bkpMethodType");
		selectTag0.setDisabled(true);
		int _jspx_eval_html_select_0 = selectTag0.doStartTag();
		if (selectTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(selectTag0);
			return true;
		}
		disabledSelectTagPool.reuse(selectTag0);
		return false;
	}

	/**
	 * Mode heading of the PREEMPTED block, written before the three radios that bind to
	 * appliedModule.modeBean.mode.
	 */
	private boolean renderMessage_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
		messageTag0.setKey("jsp.obs.policy.Mode");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Caption written after the prepend radio and a non-breaking space.
	 */
	private boolean renderMessage_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
		messageTag0.setKey("jsp.obs.policy.mode.Prepend");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Caption written after the append radio and a non-breaking space.
	 */
	private boolean renderMessage_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
		messageTag0.setKey("jsp.obs.policy.mode.Append");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Caption of the override radio. No line break follows it, so the block ends with only a
	 * newline.
	 */
	private boolean renderMessage_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
		messageTag0.setKey("jsp.obs.policy.mode.Override");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Prints the version property at the vmware level into changeVersion("...") in the second
	 * ready handler. For example, a stored APPVERSION_FUSION5 leaves only the .fusion5 div visible
	 * after load.
	 */
	private boolean renderWrite_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.bean.NestedWriteTag nestedWriteTag0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) nestedWriteTagPool
				.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		nestedWriteTag0.setPageContext(_jspx_page_context);
		nestedWriteTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		nestedWriteTag0.setProperty("version");
		int _jspx_eval_bean_write_0 = nestedWriteTag0.doStartTag();
		if (nestedWriteTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			nestedWriteTagPool.reuse(nestedWriteTag0);
			return true;
		}
		nestedWriteTagPool.reuse(nestedWriteTag0);
		return false;
	}

	/**
	 * Version label above whichever control renderEqual_18 or renderNotEqual_7 writes. Its key is
	 * the same as renderMessage_7's.
	 */
	private boolean renderMessage_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * When enableOption is the string true, writes renderSelect_14's version select between line
	 * breaks. renderNotEqual_7 tests the same property against the same value, so exactly one of
	 * the select and the read-only version text appears. A true result from the inner helper is
	 * passed straight up.
	 */
	private boolean renderEqual_18(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		nestedEqualTag0.setPageContext(_jspx_page_context);
		nestedEqualTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedEqualTag0.setProperty("enableOption");
		nestedEqualTag0.setValue("true");
		int _jspx_eval_nested_equal_2 = nestedEqualTag0.doStartTag();
		if (_jspx_eval_nested_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (renderSelect_14(nestedEqualTag0, _jspx_page_context))
					return true;
				out.write('\r');
				out.write('\n');
			} while (nestedEqualTag0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (nestedEqualTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			equalTagPool.reuse(nestedEqualTag0);
			return true;
		}
		equalTagPool.reuse(nestedEqualTag0);
		return false;
	}

	/**
	 * Version select bound to the version property at the vmware level, with options from
	 * versionList and the style id vmwareVersion. Its onchange runs changeVersion, the same
	 * function the ready handler calls, so picking a version swaps the visible host section at
	 * once.
	 */
	private boolean renderSelect_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag selectTag0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) appliedModuleSelectTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		selectTag0.setPageContext(_jspx_page_context);
		selectTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
		selectTag0.setOptionsProperty("versionList");
		selectTag0.setProperty("version");
		selectTag0.setOnchange("changeVersion(this.value)");
		selectTag0.setStyleId("vmwareVersion");
		int _jspx_eval_html_select_0 = selectTag0.doStartTag();
		if (selectTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			appliedModuleSelectTagPool.reuse(selectTag0);
			return true;
		}
		appliedModuleSelectTagPool.reuse(selectTag0);
		return false;
	}

	/**
	 * When enableOption is not the string true, writes the read-only displayVersion field in place
	 * of the select. In that case, changeVersion runs only from the ready handler.
	 */
	private boolean renderNotEqual_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestedNotEqualTag0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		nestedNotEqualTag0.setPageContext(_jspx_page_context);
		nestedNotEqualTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedNotEqualTag0.setProperty("enableOption");
		nestedNotEqualTag0.setValue("true");
		int _jspx_eval_nested_equal_4 = nestedNotEqualTag0.doStartTag();
		if (_jspx_eval_nested_equal_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (renderPrivText_0(nestedNotEqualTag0, _jspx_page_context))
					return true;
				out.write('\r');
				out.write('\n');
			} while (nestedNotEqualTag0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (nestedNotEqualTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			notEqualTagPool.reuse(nestedNotEqualTag0);
			return true;
		}
		notEqualTagPool.reuse(nestedNotEqualTag0);
		return false;
	}

	/**
	 * Disabled 50-wide text input showing displayVersion. It sets no write privilege, and being
	 * disabled it is not posted with the form.
	 */
	private boolean renderPrivText_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) readOnlyTextTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		nestedTextTag0.setPageContext(_jspx_page_context);
		nestedTextTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
		nestedTextTag0.setProperty("displayVersion");
		nestedTextTag0.setSize("50");
		nestedTextTag0.setDisabled(true);
		int _jspx_eval_nested_text_0 = nestedTextTag0.doStartTag();
		if (nestedTextTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			readOnlyTextTagPool.reuse(nestedTextTag0);
			return true;
		}
		readOnlyTextTagPool.reuse(nestedTextTag0);
		return false;
	}

	/**
	 * Username label opening the .esx section.
	 */
	private boolean renderMessage_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.Username");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Disabled 50-wide input showing esx.username. This is one of the two read-only usernames on
	 * the page; the other is esxi's.
	 */
	private boolean renderPrivText_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) readOnlyTextTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		nestedTextTag0.setPageContext(_jspx_page_context);
		nestedTextTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedTextTag0.setProperty("esx.username");
		nestedTextTag0.setSize("50");
		nestedTextTag0.setDisabled(true);
		int _jspx_eval_nested_text_0 = nestedTextTag0.doStartTag();
		if (nestedTextTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			readOnlyTextTagPool.reuse(nestedTextTag0);
			return true;
		}
		readOnlyTextTagPool.reuse(nestedTextTag0);
		return false;
	}

	/**
	 * Password label of the .esx section.
	 */
	private boolean renderMessage_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Disabled 50-wide password input for esx.password. Being disabled, it shows the field without
	 * accepting input and is not posted.
	 */
	private boolean renderPassword_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.PasswordTag nestedPasswordTag0 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) passwordTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
		nestedPasswordTag0.setPageContext(_jspx_page_context);
		nestedPasswordTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedPasswordTag0.setProperty("esx.password");
		nestedPasswordTag0.setSize("50");
		nestedPasswordTag0.setDisabled(true);
		int _jspx_eval_nested_password_0 = nestedPasswordTag0.doStartTag();
		if (nestedPasswordTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			passwordTagPool.reuse(nestedPasswordTag0);
			return true;
		}
		passwordTagPool.reuse(nestedPasswordTag0);
		return false;
	}

	/**
	 * Host column heading in the first row of the .esx table.
	 */
	private boolean renderMessage_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Port column heading beside the host heading in the .esx table.
	 */
	private boolean renderMessage_17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Label of the esx ssh port field, which is written below the table.
	 */
	private boolean renderMessage_18(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.SSHPort");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Username label opening the .esxi section.
	 */
	private boolean renderMessage_19(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.Username");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Disabled 50-wide input for esxi.username, read-only like esx's username.
	 */
	private boolean renderPrivText_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) readOnlyTextTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		nestedTextTag0.setPageContext(_jspx_page_context);
		nestedTextTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedTextTag0.setProperty("esxi.username");
		nestedTextTag0.setSize("50");
		nestedTextTag0.setDisabled(true);
		int _jspx_eval_nested_text_0 = nestedTextTag0.doStartTag();
		if (nestedTextTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			readOnlyTextTagPool.reuse(nestedTextTag0);
			return true;
		}
		readOnlyTextTagPool.reuse(nestedTextTag0);
		return false;
	}

	/**
	 * Password label of the .esxi section.
	 */
	private boolean renderMessage_20(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Disabled password input for esxi.password.
	 */
	private boolean renderPassword_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.PasswordTag nestedPasswordTag0 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) passwordTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
		nestedPasswordTag0.setPageContext(_jspx_page_context);
		nestedPasswordTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedPasswordTag0.setProperty("esxi.password");
		nestedPasswordTag0.setSize("50");
		nestedPasswordTag0.setDisabled(true);
		int _jspx_eval_nested_password_0 = nestedPasswordTag0.doStartTag();
		if (nestedPasswordTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			passwordTagPool.reuse(nestedPasswordTag0);
			return true;
		}
		passwordTagPool.reuse(nestedPasswordTag0);
		return false;
	}

	/**
	 * Host column heading of the .esxi table.
	 */
	private boolean renderMessage_21(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Port column heading of the .esxi table.
	 */
	private boolean renderMessage_22(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Label of the esxi ssh port field below the table.
	 */
	private boolean renderMessage_23(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.SSHPort");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Username label of the .server1 section. The editable input that follows comes from
	 * editableTextTagPool inline in _jspService.
	 */
	private boolean renderMessage_24(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.Username");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Password label of the .server1 section.
	 */
	private boolean renderMessage_25(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Disabled password input for server1.password.
	 */
	private boolean renderPassword_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.PasswordTag nestedPasswordTag0 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) passwordTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
		nestedPasswordTag0.setPageContext(_jspx_page_context);
		nestedPasswordTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedPasswordTag0.setProperty("server1.password");
		nestedPasswordTag0.setSize("50");
		nestedPasswordTag0.setDisabled(true);
		int _jspx_eval_nested_password_0 = nestedPasswordTag0.doStartTag();
		if (nestedPasswordTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			passwordTagPool.reuse(nestedPasswordTag0);
			return true;
		}
		passwordTagPool.reuse(nestedPasswordTag0);
		return false;
	}

	/**
	 * Host column heading of the .server1 table.
	 */
	private boolean renderMessage_26(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Port column heading of the .server1 table.
	 */
	private boolean renderMessage_27(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Disabled 40-wide input for server1.host. In this section the host is fixed while the port
	 * beside it stays editable.
	 */
	private boolean renderPrivText_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) readOnlyTextTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		nestedTextTag0.setPageContext(_jspx_page_context);
		nestedTextTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedTextTag0.setProperty("server1.host");
		nestedTextTag0.setSize("40");
		nestedTextTag0.setDisabled(true);
		int _jspx_eval_nested_text_0 = nestedTextTag0.doStartTag();
		if (nestedTextTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			readOnlyTextTagPool.reuse(nestedTextTag0);
			return true;
		}
		readOnlyTextTagPool.reuse(nestedTextTag0);
		return false;
	}

	/**
	 * Username label of the .server2 section.
	 */
	private boolean renderMessage_28(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.Username");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Password label of the .server2 section.
	 */
	private boolean renderMessage_29(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Disabled password input for server2.password.
	 */
	private boolean renderPassword_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.PasswordTag nestedPasswordTag0 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) passwordTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
		nestedPasswordTag0.setPageContext(_jspx_page_context);
		nestedPasswordTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedPasswordTag0.setProperty("server2.password");
		nestedPasswordTag0.setSize("50");
		nestedPasswordTag0.setDisabled(true);
		int _jspx_eval_nested_password_0 = nestedPasswordTag0.doStartTag();
		if (nestedPasswordTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			passwordTagPool.reuse(nestedPasswordTag0);
			return true;
		}
		passwordTagPool.reuse(nestedPasswordTag0);
		return false;
	}

	/**
	 * Host column heading of the .server2 table.
	 */
	private boolean renderMessage_30(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Port column heading of the .server2 table.
	 */
	private boolean renderMessage_31(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Disabled 40-wide input for server2.host, paired with an editable port in the next column.
	 */
	private boolean renderPrivText_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) readOnlyTextTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		nestedTextTag0.setPageContext(_jspx_page_context);
		nestedTextTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedTextTag0.setProperty("server2.host");
		nestedTextTag0.setSize("40");
		nestedTextTag0.setDisabled(true);
		int _jspx_eval_nested_text_0 = nestedTextTag0.doStartTag();
		if (nestedTextTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			readOnlyTextTagPool.reuse(nestedTextTag0);
			return true;
		}
		readOnlyTextTagPool.reuse(nestedTextTag0);
		return false;
	}

	/**
	 * Host label of the .workstation section. The section has no other field.
	 */
	private boolean renderMessage_32(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Disabled input for workstation.host. It is 50 wide because it stands alone rather than in a
	 * host and port table.
	 */
	private boolean renderPrivText_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) readOnlyTextTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		nestedTextTag0.setPageContext(_jspx_page_context);
		nestedTextTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedTextTag0.setProperty("workstation.host");
		nestedTextTag0.setSize("50");
		nestedTextTag0.setDisabled(true);
		int _jspx_eval_nested_text_0 = nestedTextTag0.doStartTag();
		if (nestedTextTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			readOnlyTextTagPool.reuse(nestedTextTag0);
			return true;
		}
		readOnlyTextTagPool.reuse(nestedTextTag0);
		return false;
	}

	/**
	 * Username label of the .workstation8 section.
	 */
	private boolean renderMessage_33(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.Username");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Password label of the .workstation8 section.
	 */
	private boolean renderMessage_34(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Disabled password input for workstation8.password.
	 */
	private boolean renderPassword_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.PasswordTag nestedPasswordTag0 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) passwordTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
		nestedPasswordTag0.setPageContext(_jspx_page_context);
		nestedPasswordTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedPasswordTag0.setProperty("workstation8.password");
		nestedPasswordTag0.setSize("50");
		nestedPasswordTag0.setDisabled(true);
		int _jspx_eval_nested_password_0 = nestedPasswordTag0.doStartTag();
		if (nestedPasswordTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			passwordTagPool.reuse(nestedPasswordTag0);
			return true;
		}
		passwordTagPool.reuse(nestedPasswordTag0);
		return false;
	}

	/**
	 * Host column heading of the .workstation8 table.
	 */
	private boolean renderMessage_35(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Port column heading of the .workstation8 table.
	 */
	private boolean renderMessage_36(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Disabled 40-wide input for workstation8.host in the table's first column.
	 */
	private boolean renderPrivText_17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) readOnlyTextTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		nestedTextTag0.setPageContext(_jspx_page_context);
		nestedTextTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedTextTag0.setProperty("workstation8.host");
		nestedTextTag0.setSize("40");
		nestedTextTag0.setDisabled(true);
		int _jspx_eval_nested_text_0 = nestedTextTag0.doStartTag();
		if (nestedTextTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			readOnlyTextTagPool.reuse(nestedTextTag0);
			return true;
		}
		readOnlyTextTagPool.reuse(nestedTextTag0);
		return false;
	}

	/**
	 * Host label of the .player section, its only field.
	 */
	private boolean renderMessage_37(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Disabled 50-wide input for player.host.
	 */
	private boolean renderPrivText_19(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) readOnlyTextTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		nestedTextTag0.setPageContext(_jspx_page_context);
		nestedTextTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedTextTag0.setProperty("player.host");
		nestedTextTag0.setSize("50");
		nestedTextTag0.setDisabled(true);
		int _jspx_eval_nested_text_0 = nestedTextTag0.doStartTag();
		if (nestedTextTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			readOnlyTextTagPool.reuse(nestedTextTag0);
			return true;
		}
		readOnlyTextTagPool.reuse(nestedTextTag0);
		return false;
	}

	/**
	 * Username label of the .fusion section.
	 */
	private boolean renderMessage_38(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.Username");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Password label of the .fusion section.
	 */
	private boolean renderMessage_39(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Disabled password input for fusion.password.
	 */
	private boolean renderPassword_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.PasswordTag nestedPasswordTag0 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) passwordTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
		nestedPasswordTag0.setPageContext(_jspx_page_context);
		nestedPasswordTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedPasswordTag0.setProperty("fusion.password");
		nestedPasswordTag0.setSize("50");
		nestedPasswordTag0.setDisabled(true);
		int _jspx_eval_nested_password_0 = nestedPasswordTag0.doStartTag();
		if (nestedPasswordTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			passwordTagPool.reuse(nestedPasswordTag0);
			return true;
		}
		passwordTagPool.reuse(nestedPasswordTag0);
		return false;
	}

	/**
	 * Host label of the .fusion section. No port label or field follows.
	 */
	private boolean renderMessage_40(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Disabled 50-wide input for fusion.host, closing the .fusion section.
	 */
	private boolean renderPrivText_21(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) readOnlyTextTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		nestedTextTag0.setPageContext(_jspx_page_context);
		nestedTextTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedTextTag0.setProperty("fusion.host");
		nestedTextTag0.setSize("50");
		nestedTextTag0.setDisabled(true);
		int _jspx_eval_nested_text_0 = nestedTextTag0.doStartTag();
		if (nestedTextTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			readOnlyTextTagPool.reuse(nestedTextTag0);
			return true;
		}
		readOnlyTextTagPool.reuse(nestedTextTag0);
		return false;
	}

	/**
	 * Username label of the .fusion5 section.
	 */
	private boolean renderMessage_41(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.Username");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Password label of the .fusion5 section.
	 */
	private boolean renderMessage_42(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Disabled password input for fusion5.password.
	 */
	private boolean renderPassword_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.PasswordTag nestedPasswordTag0 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) passwordTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
		nestedPasswordTag0.setPageContext(_jspx_page_context);
		nestedPasswordTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedPasswordTag0.setProperty("fusion5.password");
		nestedPasswordTag0.setSize("50");
		nestedPasswordTag0.setDisabled(true);
		int _jspx_eval_nested_password_0 = nestedPasswordTag0.doStartTag();
		if (nestedPasswordTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			passwordTagPool.reuse(nestedPasswordTag0);
			return true;
		}
		passwordTagPool.reuse(nestedPasswordTag0);
		return false;
	}

	/**
	 * Host label of the .fusion5 section.
	 */
	private boolean renderMessage_43(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Disabled 50-wide input for fusion5.host, closing the .fusion5 section.
	 */
	private boolean renderPrivText_23(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.TextTag nestedTextTag0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) readOnlyTextTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
		nestedTextTag0.setPageContext(_jspx_page_context);
		nestedTextTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedTextTag0.setProperty("fusion5.host");
		nestedTextTag0.setSize("50");
		nestedTextTag0.setDisabled(true);
		int _jspx_eval_nested_text_0 = nestedTextTag0.doStartTag();
		if (nestedTextTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			readOnlyTextTagPool.reuse(nestedTextTag0);
			return true;
		}
		readOnlyTextTagPool.reuse(nestedTextTag0);
		return false;
	}

	/**
	 * Username label of the .vcenter section.
	 */
	private boolean renderMessage_44(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.Username");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Password label of the .vcenter section.
	 */
	private boolean renderMessage_45(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey(
				"jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Disabled password input for vcenter.password, the last of the eight password helpers.
	 */
	private boolean renderPassword_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.PasswordTag nestedPasswordTag0 = (com.ixdaria.atl.taglib.nestedpriv.PasswordTag) passwordTagPool
				.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
		nestedPasswordTag0.setPageContext(_jspx_page_context);
		nestedPasswordTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		nestedPasswordTag0.setProperty("vcenter.password");
		nestedPasswordTag0.setSize("50");
		nestedPasswordTag0.setDisabled(true);
		int _jspx_eval_nested_password_0 = nestedPasswordTag0.doStartTag();
		if (nestedPasswordTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			passwordTagPool.reuse(nestedPasswordTag0);
			return true;
		}
		passwordTagPool.reuse(nestedPasswordTag0);
		return false;
	}

	/**
	 * Host column heading of the .vcenter table.
	 */
	private boolean renderMessage_46(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Port column heading of the .vcenter table.
	 */
	private boolean renderMessage_47(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}

	/**
	 * Caption written after the autoEnableCBT checkbox and its empty label, inside the div that
	 * isShowAutoEnableCBT toggles.
	 */
	private boolean renderMessage_48(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		messageTag0.setPageContext(_jspx_page_context);
		messageTag0.setParent(
				(javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		messageTag0.setKey("jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt");
		int _jspx_eval_bean_message_0 = messageTag0.doStartTag();
		if (messageTag0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(messageTag0);
			return true;
		}
		messageTagPool.reuse(messageTag0);
		return false;
	}
}
