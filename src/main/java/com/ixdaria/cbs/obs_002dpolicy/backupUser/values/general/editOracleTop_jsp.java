/*
 * Renders the editing panel for the oracle settings of a backup-user policy value. It finds the
 * EditGeneralBean attribute and exposes its oracle.appliedModule as AppliedModuleBean in request
 * scope. It then walks a tree of Struts nested tags rooted at EditGeneralBean.oracle, writing
 * headings, hidden fields, dropdowns, radio buttons and text inputs. _jspInit creates one
 * TagHandlerPool per handler family, _jspService borrows handlers from those pools and hands each
 * back with reuse, and _jspDestroy releases the pools. Single-tag steps sit in private helpers
 * that return true when the tag asks to skip the rest of the page; the caller then returns at
 * once. An inline script makes the OS and applied-module dropdowns show or hide the version
 * sections in the browser.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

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
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.IterationTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

public final class editOracleTop_jsp extends HttpJspBase implements JspSourceDependent
{
	/**
	 * Included pages this view depends on, keyed by context path, each with the Long recorded for
	 * it. getDependants hands this map to the container under the JspSourceDependent contract, so
	 * changes to either included file can be detected. The initial capacity of 2 matches the two
	 * entries put in below.
	 */
	private static Map<String, Long> dependants = new HashMap<String, Long>(2);

	/**
	 * Runs once when the class loads. This block is the only code in the class that writes to the
	 * map, so requests served later only read it.
	 */
	static
	{
		dependants.put("/obs-access/user/backupSet/general/oracle.jsp", Long.valueOf(1429863839721L));
		dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1489585088201L));
	}

	/**
	 * Returns the static field itself, not a copy, so every instance reports the same two entries
	 * and a caller that altered the map would change them for all.
	 */
	public Map<String, Long> getDependants()
	{
		return dependants;
	}

	/**
	 * Runs once before any request is served. Every pool field that _jspService and the helpers
	 * read is assigned only here, so those fields stay null until this has run. All pools are
	 * built from the same servlet config, so their sizing comes from container settings, not from
	 * this class. selectTagPool serves the editable selects that set onchange,
	 * versionSelectTagPool the two editable selects without onchange, appliedModuleSelectTagPool
	 * the single applied-module select, and disabledSelectTagPool all seven disabled selects.
	 */
	public void _jspInit()
	{
		defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		defineAppliedModuleTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedPropertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedHiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		nestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		appliedModuleSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		versionSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
		// The expression factory is reached through the shared jspFactory, using the servlet
		// context of this page's config.
		_el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Releases every pool created in _jspInit, with one call per pool. A pool added to _jspInit
	 * needs a matching release here, or the handlers it holds are never released when the page is
	 * taken out of service.
	 */
	public void _jspDestroy()
	{
		defineTagPool.release();
		defineAppliedModuleTagPool.release();
		nestedRootTagPool.release();
		nestedPropertyTagPool.release();
		messageTagPool.release();
		nestedWriteTagPool.release();
		nestedEqualTagPool.release();
		nestedNotEqualTagPool.release();
		nestedHiddenTagPool.release();
		nestedTextTagPool.release();
		selectTagPool.release();
		disabledSelectTagPool.release();
		appliedModuleSelectTagPool.release();
		versionSelectTagPool.release();
		radioTagPool.release();
		textTagPool.release();
		passwordTagPool.release();
	}

	/**
	 * Writes the whole panel for one request, with control running top to bottom through the tag
	 * tree. After each tag's doEndTag the method returns at once if the result is SKIP_PAGE, and
	 * each helper call follows the same rule through its boolean result. The local out is rebound
	 * whenever a body tag pushes a BodyContent. Helpers fetch pageContext.getOut() afresh, so they
	 * write into whichever buffer is current at that moment. A Throwable other than
	 * SkipPageException is sent to the page's error handling after the buffer is flushed or
	 * cleared, and the page context is released in finally on every path.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException
	{
		JspFactory _jspxFactory = null;
		jakarta.servlet.jsp.PageContext pageContext = null;
		HttpSession session = null;
		ServletContext application = null;
		ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		// Keeps the top-level writer so the catch block can reach it, even if an exception leaves
		// out pointing at a pushed BodyContent.
		JspWriter _jspx_out = null;
		try
		{
			// The content type and charset must be set before getPageContext obtains the writer.
			// The servlet API ignores a charset set after the writer has been handed out, so
			// moving this line down would change the encoding.
			response.setContentType("text/html; charset=utf-8");
			_jspxFactory = jspFactory;
			// The arguments give no error page URL, ask for a session, set an 8192-character
			// buffer and turn autoflush on. Output beyond 8192 characters is therefore flushed to
			// the client and the response becomes committed, which is the case the catch block
			// checks with isCommitted.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

			// Looks up the attribute named EditGeneralBean in any scope and stores it again under
			// the id EditTabsBean, typed as EditGeneralBean. The Struts define tag fails with a
			// JspException when the named bean cannot be found, so that attribute must be set
			// before this page runs.
			DefineTag _jspx_th_bean_define_0 = (DefineTag)defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
			_jspx_th_bean_define_0.setPageContext(pageContext);
			_jspx_th_bean_define_0.setParent(null);
			_jspx_th_bean_define_0.setId("EditTabsBean");
			_jspx_th_bean_define_0.setName("EditGeneralBean");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
			int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
			// Only doEndTag's result is checked: a define tag does its lookup without a body, so
			// there is nothing to loop over.
			if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
				// The handler goes back to its pool on the early exit as well, so a page that
				// stops here does not keep a borrowed handler.
				defineTagPool.reuse(_jspx_th_bean_define_0);
				return;
			}
			defineTagPool.reuse(_jspx_th_bean_define_0);
			EditGeneralBean EditTabsBean = null;
			// findAttribute searches page, request, session and application scope in that order.
			// It therefore picks up the EditTabsBean that the define tag just stored in page
			// scope, its default scope.
			EditTabsBean = (EditGeneralBean)pageContext.findAttribute("EditTabsBean");
			out.write("\r\n\r\n ");

			// Reads the property path oracle.appliedModule from EditGeneralBean and stores the
			// result in request scope as AppliedModuleBean, where pages included in the same
			// request can also find it. If the path yields null, the define tag fails instead of
			// storing anything.
			DefineTag _jspx_th_bean_define_3 = (DefineTag)defineAppliedModuleTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
			_jspx_th_bean_define_3.setPageContext(pageContext);
			_jspx_th_bean_define_3.setParent(null);
			_jspx_th_bean_define_3.setId("AppliedModuleBean");
			_jspx_th_bean_define_3.setName("EditGeneralBean");
			_jspx_th_bean_define_3.setProperty("oracle.appliedModule");
			_jspx_th_bean_define_3.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
			_jspx_th_bean_define_3.setToScope("request");
			int _jspx_eval_bean_define_3 = _jspx_th_bean_define_3.doStartTag();
			if (_jspx_th_bean_define_3.doEndTag() == Tag.SKIP_PAGE) {
				defineAppliedModuleTagPool.reuse(_jspx_th_bean_define_3);
				return;
			}
			defineAppliedModuleTagPool.reuse(_jspx_th_bean_define_3);
			AppliedModuleBean AppliedModuleBean = null;
			// Nothing named AppliedModuleBean is in page scope yet, so the scope search falls
			// through to the request-scoped value stored just above.
			AppliedModuleBean = (AppliedModuleBean)pageContext.findAttribute("AppliedModuleBean");
			out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
			// Root of the nested-tag tree. Every nested property path below is resolved starting
			// from the bean named EditGeneralBean.
			NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag)nestedRootTagPool.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(pageContext);
			_jspx_th_nested_root_0.setParent(null);
			_jspx_th_nested_root_0.setName("EditGeneralBean");
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			// SKIP_BODY leaves the whole panel body out, and EVAL_BODY_INCLUDE writes straight to
			// the current writer. Any other result means the tag wants its body buffered, so a
			// BodyContent is pushed and out points at it until the matching popBody below.
			if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY)
			{
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE)
				{
					// pushBody returns a new BodyContent stacked over the current writer. The tag
					// receives it before doInitBody so that all body output lands in the tag's
					// buffer.
					out = pageContext.pushBody();
					_jspx_th_nested_root_0.setBodyContent((BodyContent)out);
					_jspx_th_nested_root_0.doInitBody();
				}
				// The body runs at least once and repeats only while doAfterBody returns
				// EVAL_BODY_AGAIN.
				do
				{
					out.write('\r');
					out.write('\n');
					out.write('\t');

					// Narrows the nested context to the oracle property. A child path such as
					// appliedModule.type therefore resolves to
					// EditGeneralBean.oracle.appliedModule.type, and a bare mode resolves to
					// EditGeneralBean.oracle.mode.
					NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag)nestedPropertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
					_jspx_th_nested_property_0.setPageContext(pageContext);
					_jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_property_0.setProperty("oracle");
					int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
					if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY)
					{
						if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE)
						{
							out = pageContext.pushBody();
							_jspx_th_nested_property_0.setBodyContent((BodyContent)out);
							_jspx_th_nested_property_0.doInitBody();
						}
						do
						{
							out.write("\r\n\t\t<h2>");
							// Each helper returns true only when its tag's doEndTag returned
							// SKIP_PAGE. The caller then returns at once, leaving the rest of the
							// panel unwritten and any pushed body unpopped.
							if (writeOracleMessage((JspTag)_jspx_th_nested_property_0, pageContext))
								return;
							out.write("</h2>\r\n\t\t");
							out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

							// Stores AppliedModuleBean again in page scope, the define tag's
							// default, taking the value from the request-scoped attribute of the
							// same name. Later findAttribute calls now reach the page-scoped entry
							// first.
							DefineTag _jspx_th_bean_define_1 = (DefineTag)defineTagPool.get(org.apache.struts.taglib.bean.DefineTag.class);
							_jspx_th_bean_define_1.setPageContext(pageContext);
							_jspx_th_bean_define_1.setParent(_jspx_th_nested_property_0);
							_jspx_th_bean_define_1.setId("AppliedModuleBean");
							_jspx_th_bean_define_1.setName("AppliedModuleBean");
							_jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
							int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
							if (_jspx_th_bean_define_1.doEndTag() == Tag.SKIP_PAGE) {
								defineTagPool.reuse(_jspx_th_bean_define_1);
								return;
							}
							defineTagPool.reuse(_jspx_th_bean_define_1);
							// The local is cleared before the lookup, and the cast fails with
							// ClassCastException if the attribute found has another type.
							AppliedModuleBean = null;
							AppliedModuleBean = (AppliedModuleBean)pageContext.findAttribute("AppliedModuleBean");
							out.write("\r\n\r\n");
							// Opens the inline script. When the document is ready, the jQuery
							// handler stores the current applied-module name in a cookie named
							// appliedModule.
							out.write(" \r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
							if (writeAppliedModuleValue((JspTag)_jspx_th_nested_property_0, pageContext))
								return;
							out.write("\");\r\n\t\t");

							NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_0.setPageContext(pageContext);
							_jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_0.setProperty("appliedModule.type");
							_jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
							if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY)
							{
								do
								{
									out.write("\r\n\t\t");
									out.write("\r\n\t\t");
									out.write("\r\n\t\t");
								} while (_jspx_th_nested_equal_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
								nestedEqualTagPool.reuse(_jspx_th_nested_equal_0);
								return;
							}
							nestedEqualTagPool.reuse(_jspx_th_nested_equal_0);
							out.write("\r\n\t\t");
							// Adds statements to the ready handler that disable the three mode
							// radio buttons when modeBean.enable is not true. The ids they target
							// are the styleIds given to the radio tags further down.
							if (appliedModuleEnableScript((JspTag)_jspx_th_nested_property_0, pageContext))
								return;
							// changeOS returns early on an empty value. Otherwise it empties the
							// applied-module dropdown and refills it with the option list for the
							// chosen OS. The lists for all three OS branches are built here on the
							// server, so switching OS in the browser needs no further request.
							out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
							// Policy.OS names are printed into JavaScript equality tests, so the
							// value passed to changeOS must match getName exactly, case included.
							// An OS outside the three branches leaves the list emptied and not
							// refilled.
							out.print(Policy.OS.WINDOWS.getName());
							out.write("\") {\r\n\t\t$('#appliedModulePage').val()\r\n\t\t\t");

							// EditUser.getWindowsTypeList is called with the request, the fixed
							// string OBM and the applied-module page. Each SelectOption becomes
							// one append call, with getValue as the option value and getKey as the
							// visible text. An empty list writes no appends, so choosing that OS
							// leaves the dropdown empty.
							for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM", AppliedModuleBean.getPage())) {
							
							out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
							out.print(option.getValue());
							out.write('"');
							out.write('>');
							out.print(option.getKey());
							out.write("</option>');\r\n\t\t\t");
							}

							out.write("\r\n\t\t} else if (value == \"");
							out.print(Policy.OS.MAC.getName());
							out.write("\") {\r\n\t\t\t");

							// Same pattern as the previous branch, but the Mac list call takes no
							// OBM argument.
							for (SelectOption option : EditUser.getMacTypeList(request, AppliedModuleBean.getPage())) {
							
							out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
							out.print(option.getValue());
							out.write('"');
							out.write('>');
							out.print(option.getKey());
							out.write("</option>');\r\n\t\t\t");
							}

							out.write("\r\n\t\t} else if (value == \"");
							out.print(Policy.OS.LINUX.getName());
							out.write("\") {\r\n\t\t\t");

							// Linux branch, built the same way from EditUser.getLinuxTypeList.
							for (SelectOption option : EditUser.getLinuxTypeList(request, AppliedModuleBean.getPage())) {
							
							out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
							out.print(option.getValue());
							out.write('"');
							out.write('>');
							out.print(option.getKey());
							out.write("</option>');\r\n\t\t\t");
							}

							// After refilling, the script selects the option whose value is FILE
							// and hides all five version sections, so a new OS always starts with
							// no version section visible.
							out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
							out.print("FILE");
							out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
							// changeAppliedModule shows the one section div that matches the
							// chosen module name and hides the other four, and any unmatched value
							// hides all five. It then passes the value to changeSettings. The
							// compared names are the same literals the server-side notEqual tags
							// below use, which keeps first render and later changes in step.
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
							// validateName checks the field with id appliedModuleName, giving
							// EMPTY_NAME as the message, and returns false when that check fails.
							out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
							// The id and type of the applied module are written as hidden inputs,
							// so a submit carries them back even though the user never edits them.
							if (hiddenAppliedModuleId((JspTag)_jspx_th_nested_property_0, pageContext))
								return;
							out.write('\r');
							out.write('\n');
							if (hiddenAppliedModuleType((JspTag)_jspx_th_nested_property_0, pageContext))
								return;
							out.write("\r\n\r\n");
							if (messageName((JspTag)_jspx_th_nested_property_0, pageContext))
								return;
							out.write("<br>\r\n");
							// The name input comes before the platform block, whatever the value
							// type.
							if (textAppliedModuleName((JspTag)_jspx_th_nested_property_0, pageContext))
								return;
							out.write('\r');
							out.write('\n');

							// The platform block is written only when appliedModule.type equals
							// the name of the DEFAULT value type. For any other type the OS
							// selector is left out of the markup entirely.
							NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_1.setPageContext(pageContext);
							_jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_1.setProperty("appliedModule.type");
							_jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
							if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY)
							{
								do
								{
									// osStyleHidden writes its attribute between the open '<div'
									// and the '>' written next, so the tag text must stay split
									// around that call.
									out.write("\r\n<div");
									if (osStyleHidden((JspTag)_jspx_th_nested_equal_1, pageContext))
										return;
									out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
									if (messagePlatform((JspTag)_jspx_th_nested_equal_1, pageContext))
										return;
									out.write("<br>\r\n");

									// mode is compared with the literal strings add and edit. add
									// renders an editable OS select and edit renders a disabled
									// one. Any other mode value renders neither, leaving an empty
									// platform block.
									NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_2.setPageContext(pageContext);
									_jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_1);
									_jspx_th_nested_equal_2.setProperty("mode");
									_jspx_th_nested_equal_2.setValue("add");
									int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
									if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY)
									{
										do
										{
											out.write("\r\n<div class=\"cbs-dropdown\">");
											if (osSelect((JspTag)_jspx_th_nested_equal_2, pageContext))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_2.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_equal_2);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_equal_2);
									out.write('\r');
									out.write('\n');

									// equal_3 is nested in equal_1 alongside equal_2. Each handler
									// goes back to the pool before the next is taken, but equal_1
									// stays borrowed throughout, so the pool hands out a separate
									// handler for the inner tags.
									NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_3.setPageContext(pageContext);
									_jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_1);
									_jspx_th_nested_equal_3.setProperty("mode");
									_jspx_th_nested_equal_3.setValue("edit");
									int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
									if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY)
									{
										do
										{
											out.write("\r\n<div class=\"cbs-dropdown\">");
											if (disabledOsSelect((JspTag)_jspx_th_nested_equal_3, pageContext))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_equal_3);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_equal_3);
									out.write("\r\n</div>\r\n");
								} while (_jspx_th_nested_equal_1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
								nestedEqualTagPool.reuse(_jspx_th_nested_equal_1);
								return;
							}
							nestedEqualTagPool.reuse(_jspx_th_nested_equal_1);
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							// The applied-module label and dropdown are written whatever the value
							// type, unlike the OS selector above.
							if (messageAppliedModule((JspTag)_jspx_th_nested_property_0, pageContext))
								return;
							out.write("<br>\r\n");

							// Same add/edit split for the applied-module dropdown. Only the add
							// branch carries the appliedModuleList id and the onchange handler
							// that the script refers to.
							NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_4.setPageContext(pageContext);
							_jspx_th_nested_equal_4.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_4.setProperty("mode");
							_jspx_th_nested_equal_4.setValue("add");
							int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
							if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY)
							{
								do
								{
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (appliedModuleSelect((JspTag)_jspx_th_nested_equal_4, pageContext))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_equal_4.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
								nestedEqualTagPool.reuse(_jspx_th_nested_equal_4);
								return;
							}
							nestedEqualTagPool.reuse(_jspx_th_nested_equal_4);
							out.write('\r');
							out.write('\n');

							NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_5.setPageContext(pageContext);
							_jspx_th_nested_equal_5.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_5.setProperty("mode");
							_jspx_th_nested_equal_5.setValue("edit");
							int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
							if (_jspx_eval_nested_equal_5 != Tag.SKIP_BODY)
							{
								do
								{
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (disabledAppliedModuleSelect((JspTag)_jspx_th_nested_equal_5, pageContext))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_equal_5.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
								nestedEqualTagPool.reuse(_jspx_th_nested_equal_5);
								return;
							}
							nestedEqualTagPool.reuse(_jspx_th_nested_equal_5);
							out.write("\r\n\r\n");

							// The version sections are written only when
							// appliedModule.selectVersion equals the string true. Each section div
							// gets display:none unless appliedModule.appliedModule equals that
							// section's module name. For example, when it equals the name tested
							// for mssqlMethod, only that div is written without the style, which
							// matches what changeAppliedModule would show for the same value.
							NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_6.setPageContext(pageContext);
							_jspx_th_nested_equal_6.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
							_jspx_th_nested_equal_6.setValue("true");
							int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
							if (_jspx_eval_nested_equal_6 != Tag.SKIP_BODY)
							{
								do
								{
									// The notEqual body is the attribute text itself, so it must
									// stay inside the open div tag, before the '>' written after
									// it.
									out.write("\r\n<div id=\"msExServerVersion\"");

									NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag)nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_0.setPageContext(pageContext);
									_jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_notEqual_0.setProperty("appliedModule.appliedModule");
									_jspx_th_nested_notEqual_0.setValue("Microsoft Exchange Server");
									int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
									if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY)
									{
										do
										{
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_notEqual_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
										nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_0);
										return;
									}
									nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_0);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									// Label helpers inside this block take equal_6 as parent.
									// Their parent handler is still borrowed while they run, so
									// they get their own handlers from messageTagPool.
									if (messageMsExServerVersion((JspTag)_jspx_th_nested_equal_6, pageContext))
										return;
									out.write("<br>\r\n");

									// Each of the five sections repeats the same pattern: an
									// editable select in add mode and a disabled one in edit mode.
									// A mode other than add or edit leaves the section with only
									// its label.
									NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_7.setPageContext(pageContext);
									_jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_7.setProperty("mode");
									_jspx_th_nested_equal_7.setValue("add");
									int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
									if (_jspx_eval_nested_equal_7 != Tag.SKIP_BODY)
									{
										do
										{
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (msExServerVersionSelect((JspTag)_jspx_th_nested_equal_7, pageContext))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_7.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_equal_7);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_equal_7);
									out.write('\r');
									out.write('\n');

									NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_8.setPageContext(pageContext);
									_jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_8.setProperty("mode");
									_jspx_th_nested_equal_8.setValue("edit");
									int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
									if (_jspx_eval_nested_equal_8 != Tag.SKIP_BODY)
									{
										do
										{
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (disabledMsExServerVersionSelect((JspTag)_jspx_th_nested_equal_8, pageContext))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_8.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_equal_8);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_equal_8);
									out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");

									NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag)nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_1.setPageContext(pageContext);
									_jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_notEqual_1.setProperty("appliedModule.appliedModule");
									_jspx_th_nested_notEqual_1.setValue("Microsoft Exchange Mail (MAPI)");
									int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
									if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY)
									{
										do
										{
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_notEqual_1.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
										nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_1);
										return;
									}
									nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_1);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (messageMsExMailSection((JspTag)_jspx_th_nested_equal_6, pageContext))
										return;
									out.write("<br>\r\n");

									NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_9.setPageContext(pageContext);
									_jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_9.setProperty("mode");
									_jspx_th_nested_equal_9.setValue("add");
									int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
									if (_jspx_eval_nested_equal_9 != Tag.SKIP_BODY)
									{
										do
										{
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (msExMailVersionSelect((JspTag)_jspx_th_nested_equal_9, pageContext))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_9.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_equal_9);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_equal_9);
									out.write('\r');
									out.write('\n');

									NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_10.setPageContext(pageContext);
									_jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_10.setProperty("mode");
									_jspx_th_nested_equal_10.setValue("edit");
									int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
									if (_jspx_eval_nested_equal_10 != Tag.SKIP_BODY)
									{
										do
										{
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (disabledMsExMailVersionSelect((JspTag)_jspx_th_nested_equal_10, pageContext))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_10.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_equal_10);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_equal_10);
									out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");

									NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag)nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_2.setPageContext(pageContext);
									_jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
									_jspx_th_nested_notEqual_2.setValue("Microsoft Windows Virtualization");
									int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
									if (_jspx_eval_nested_notEqual_2 != Tag.SKIP_BODY)
									{
										do
										{
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_notEqual_2.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_notEqual_2.doEndTag() == Tag.SKIP_PAGE) {
										nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_2);
										return;
									}
									nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_2);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (messageMsHyperVVersion((JspTag)_jspx_th_nested_equal_6, pageContext))
										return;
									out.write("<br>\r\n");

									NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_11.setPageContext(pageContext);
									_jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_11.setProperty("mode");
									_jspx_th_nested_equal_11.setValue("add");
									int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
									if (_jspx_eval_nested_equal_11 != Tag.SKIP_BODY)
									{
										do
										{
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (msHyperVVersionSelect((JspTag)_jspx_th_nested_equal_11, pageContext))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_11.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_equal_11);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_equal_11);
									out.write('\r');
									out.write('\n');

									NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_12.setPageContext(pageContext);
									_jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_12.setProperty("mode");
									_jspx_th_nested_equal_12.setValue("edit");
									int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
									if (_jspx_eval_nested_equal_12 != Tag.SKIP_BODY)
									{
										do
										{
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (disabledMsHyperVVersionSelect((JspTag)_jspx_th_nested_equal_12, pageContext))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_12.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_12.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_equal_12);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_equal_12);
									out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");

									NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag)nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_3.setPageContext(pageContext);
									_jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
									_jspx_th_nested_notEqual_3.setValue("VMware Virtualization");
									int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
									if (_jspx_eval_nested_notEqual_3 != Tag.SKIP_BODY)
									{
										do
										{
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_notEqual_3.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_notEqual_3.doEndTag() == Tag.SKIP_PAGE) {
										nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_3);
										return;
									}
									nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_3);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (messageVMwareVersion((JspTag)_jspx_th_nested_equal_6, pageContext))
										return;
									out.write("<br>\r\n");

									NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_13.setPageContext(pageContext);
									_jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_13.setProperty("mode");
									_jspx_th_nested_equal_13.setValue("add");
									int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
									if (_jspx_eval_nested_equal_13 != Tag.SKIP_BODY)
									{
										do
										{
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (vmwareVersionSelect((JspTag)_jspx_th_nested_equal_13, pageContext))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_13.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_13.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_equal_13);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_equal_13);
									out.write('\r');
									out.write('\n');

									NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_14.setPageContext(pageContext);
									_jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_14.setProperty("mode");
									_jspx_th_nested_equal_14.setValue("edit");
									int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
									if (_jspx_eval_nested_equal_14 != Tag.SKIP_BODY)
									{
										do
										{
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (disabledVmwareVersionSelect((JspTag)_jspx_th_nested_equal_14, pageContext))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_14.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_14.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_equal_14);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_equal_14);
									out.write("\r\n</div>\r\n");
									// The mssqlMethod section uses the backup-mode label and a
									// method dropdown instead of a version dropdown, but its
									// visibility follows the same notEqual rule as the four
									// version sections.
									out.write("\r\n<div id=\"mssqlMethod\"");

									NestedNotEqualTag _jspx_th_nested_notEqual_4 = (NestedNotEqualTag)nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_4.setPageContext(pageContext);
									_jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
									_jspx_th_nested_notEqual_4.setValue("Microsoft SQL Server");
									int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
									if (_jspx_eval_nested_notEqual_4 != Tag.SKIP_BODY)
									{
										do
										{
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_notEqual_4.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_notEqual_4.doEndTag() == Tag.SKIP_PAGE) {
										nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_4);
										return;
									}
									nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_4);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (messageBackupMode((JspTag)_jspx_th_nested_equal_6, pageContext))
										return;
									out.write("<br>\r\n");

									NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_15.setPageContext(pageContext);
									_jspx_th_nested_equal_15.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_15.setProperty("mode");
									_jspx_th_nested_equal_15.setValue("add");
									int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
									if (_jspx_eval_nested_equal_15 != Tag.SKIP_BODY)
									{
										do
										{
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (mssqlMethodSelect((JspTag)_jspx_th_nested_equal_15, pageContext))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_15.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_15.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_equal_15);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_equal_15);
									out.write('\r');
									out.write('\n');

									NestedEqualTag _jspx_th_nested_equal_16 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_16.setPageContext(pageContext);
									_jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_16.setProperty("mode");
									_jspx_th_nested_equal_16.setValue("edit");
									int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
									if (_jspx_eval_nested_equal_16 != Tag.SKIP_BODY)
									{
										do
										{
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (disabledMssqlMethodSelect((JspTag)_jspx_th_nested_equal_16, pageContext))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_16.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_16.doEndTag() == Tag.SKIP_PAGE) {
										nestedEqualTagPool.reuse(_jspx_th_nested_equal_16);
										return;
									}
									nestedEqualTagPool.reuse(_jspx_th_nested_equal_16);
									out.write("\r\n</div>\r\n");
								} while (_jspx_th_nested_equal_6.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
								nestedEqualTagPool.reuse(_jspx_th_nested_equal_6);
								return;
							}
							nestedEqualTagPool.reuse(_jspx_th_nested_equal_6);
							out.write('\r');
							out.write('\n');

							// When the value type is PREEMPTED, three radio buttons bound to
							// appliedModule.modeBean.mode offer the PREPEND, APPEND and OVERRIDE
							// names. This block and the platform block both test
							// appliedModule.type, each against a different value type's name.
							NestedEqualTag _jspx_th_nested_equal_17 = (NestedEqualTag)nestedEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_17.setPageContext(pageContext);
							_jspx_th_nested_equal_17.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_17.setProperty("appliedModule.type");
							_jspx_th_nested_equal_17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
							int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
							if (_jspx_eval_nested_equal_17 != Tag.SKIP_BODY)
							{
								do
								{
									out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
									if (messageMode((JspTag)_jspx_th_nested_equal_17, pageContext))
										return;
									out.write("<br>\r\n");

									// A radio is rendered checked when the bean's current mode
									// equals its value. A mode that matches none of the three
									// names leaves all of them unchecked.
									NestedRadioTag _jspx_th_nested_radio_0 = (NestedRadioTag)radioTagPool.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
									_jspx_th_nested_radio_0.setPageContext(pageContext);
									_jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_17);
									_jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
									_jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
									// The styleIds prepend, append and override are the element
									// ids that appliedModuleEnableScript disables, so renaming one
									// here breaks that script.
									_jspx_th_nested_radio_0.setStyleId("prepend");
									int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
									if (_jspx_th_nested_radio_0.doEndTag() == Tag.SKIP_PAGE) {
										radioTagPool.reuse(_jspx_th_nested_radio_0);
										return;
									}
									radioTagPool.reuse(_jspx_th_nested_radio_0);
									out.write("&nbsp;");
									if (messagePrepend((JspTag)_jspx_th_nested_equal_17, pageContext))
										return;
									out.write("<br>\r\n");

									NestedRadioTag _jspx_th_nested_radio_1 = (NestedRadioTag)radioTagPool.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
									_jspx_th_nested_radio_1.setPageContext(pageContext);
									_jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_17);
									_jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
									_jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
									_jspx_th_nested_radio_1.setStyleId("append");
									int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
									if (_jspx_th_nested_radio_1.doEndTag() == Tag.SKIP_PAGE) {
										radioTagPool.reuse(_jspx_th_nested_radio_1);
										return;
									}
									radioTagPool.reuse(_jspx_th_nested_radio_1);
									out.write("&nbsp;");
									if (messageAppend((JspTag)_jspx_th_nested_equal_17, pageContext))
										return;
									out.write("<br>\r\n");

									NestedRadioTag _jspx_th_nested_radio_2 = (NestedRadioTag)radioTagPool.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
									_jspx_th_nested_radio_2.setPageContext(pageContext);
									_jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_17);
									_jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
									_jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
									_jspx_th_nested_radio_2.setStyleId("override");
									int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
									if (_jspx_th_nested_radio_2.doEndTag() == Tag.SKIP_PAGE) {
										radioTagPool.reuse(_jspx_th_nested_radio_2);
										return;
									}
									radioTagPool.reuse(_jspx_th_nested_radio_2);
									out.write("&nbsp;");
									if (messageOverride((JspTag)_jspx_th_nested_equal_17, pageContext))
										return;
									out.write('\r');
									out.write('\n');
								} while (_jspx_th_nested_equal_17.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_17.doEndTag() == Tag.SKIP_PAGE) {
								nestedEqualTagPool.reuse(_jspx_th_nested_equal_17);
								return;
							}
							nestedEqualTagPool.reuse(_jspx_th_nested_equal_17);
							// From here on the connection fields are written for every value type,
							// directly under the oracle property tag.
							out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
							out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
							if (messageLoginId((JspTag)_jspx_th_nested_property_0, pageContext))
								return;
							out.write("<br>\r\n");

							// The login, host, port and sid inputs use the custom TextTag, each
							// given the write-privilege name of
							// GeneralSettingsOracleDatabaseServer. Sizes are 50 for loginID and
							// sid, 40 for host and 7 for port. Only doEndTag's result is checked,
							// since the input has no body.
							TextTag _jspx_th_textfield_0 = (TextTag)textTagPool.get(TextTag.class);
							_jspx_th_textfield_0.setPageContext(pageContext);
							_jspx_th_textfield_0.setParent(_jspx_th_nested_property_0);
							_jspx_th_textfield_0.setProperty("loginID");
							_jspx_th_textfield_0.setSize("50");
							_jspx_th_textfield_0.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName());
							_jspx_th_textfield_0.doStartTag();
							if (_jspx_th_textfield_0.doEndTag() == Tag.SKIP_PAGE) {
								textTagPool.reuse(_jspx_th_textfield_0);
								return;
							}
							textTagPool.reuse(_jspx_th_textfield_0);
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (messagePassword((JspTag)_jspx_th_nested_property_0, pageContext))
								return;
							out.write("<br>\r\n");
							// The password input is rendered through the helper with
							// setDisabled(true), unlike the text inputs around it, which receive a
							// write-privilege name.
							if (disabledPasswordField((JspTag)_jspx_th_nested_property_0, pageContext))
								return;
							// Host and port labels sit in one table row, with their inputs in the
							// next row, so each input lines up under its label.
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
							if (messageHost((JspTag)_jspx_th_nested_property_0, pageContext))
								return;
							out.write("</td>\r\n\t\t<td>");
							if (messagePort((JspTag)_jspx_th_nested_property_0, pageContext))
								return;
							out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");

							TextTag _jspx_th_textfield_1 = (TextTag)textTagPool.get(TextTag.class);
							_jspx_th_textfield_1.setPageContext(pageContext);
							_jspx_th_textfield_1.setParent(_jspx_th_nested_property_0);
							_jspx_th_textfield_1.setProperty("host");
							_jspx_th_textfield_1.setSize("40");
							_jspx_th_textfield_1.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName());
							_jspx_th_textfield_1.doStartTag();
							if (_jspx_th_textfield_1.doEndTag() == Tag.SKIP_PAGE) {
								textTagPool.reuse(_jspx_th_textfield_1);
								return;
							}
							textTagPool.reuse(_jspx_th_textfield_1);
							out.write("</td>\r\n\t\t<td>");

							TextTag _jspx_th_textfield_2 = (TextTag)textTagPool.get(TextTag.class);
							_jspx_th_textfield_2.setPageContext(pageContext);
							_jspx_th_textfield_2.setParent(_jspx_th_nested_property_0);
							_jspx_th_textfield_2.setProperty("port");
							_jspx_th_textfield_2.setSize("7");
							_jspx_th_textfield_2.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName());
							_jspx_th_textfield_2.doStartTag();
							if (_jspx_th_textfield_2.doEndTag() == Tag.SKIP_PAGE) {
								textTagPool.reuse(_jspx_th_textfield_2);
								return;
							}
							textTagPool.reuse(_jspx_th_textfield_2);
							out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
							if (messageSid((JspTag)_jspx_th_nested_property_0, pageContext))
								return;
							out.write("<br>\r\n");

							TextTag _jspx_th_textfield_3 = (TextTag)textTagPool.get(TextTag.class);
							_jspx_th_textfield_3.setPageContext(pageContext);
							_jspx_th_textfield_3.setParent(_jspx_th_nested_property_0);
							_jspx_th_textfield_3.setProperty("sid");
							_jspx_th_textfield_3.setSize("50");
							_jspx_th_textfield_3.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsOracleDatabaseServer.getWriteName());
							_jspx_th_textfield_3.doStartTag();
							if (_jspx_th_textfield_3.doEndTag() == Tag.SKIP_PAGE) {
								textTagPool.reuse(_jspx_th_textfield_3);
								return;
							}
							textTagPool.reuse(_jspx_th_textfield_3);
							out.write("\t\r\n\t");
						} while (_jspx_th_nested_property_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
						// Restores the writer saved by pushBody. It runs only when a body was
						// pushed, which is why it repeats the EVAL_BODY_INCLUDE test made before
						// the push.
						if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE)
							out = pageContext.popBody();
					}
					if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
						nestedPropertyTagPool.reuse(_jspx_th_nested_property_0);
						return;
					}
					// The property handler is returned only after its body is done, because the
					// helpers inside used it as their parent.
					nestedPropertyTagPool.reuse(_jspx_th_nested_property_0);
					out.write('\r');
					out.write('\n');
				} while (_jspx_th_nested_root_0.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
				// Same restore for the root tag's buffered body, after which out is again the
				// page-level writer.
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE)
					out = pageContext.popBody();
			}
			if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
				nestedRootTagPool.reuse(_jspx_th_nested_root_0);
				return;
			}
			nestedRootTagPool.reuse(_jspx_th_nested_root_0);
			// Closes the two container divs opened before the root tag. This line is reached only
			// if no tag asked to skip the page.
			out.write("\r\n</div>\r\n</div>");
		} catch (Throwable t) {
			// SkipPageException means a tag has already ended the response on purpose, so it is
			// swallowed here without error handling.
			if (!(t instanceof SkipPageException)){
				out = _jspx_out;
				// A zero buffer size means nothing is held back to clear. If output has already
				// reached the client, the rest is flushed so that what was sent stays whole.
				// Otherwise the partial page is discarded so the error output starts on an empty
				// buffer. An IOException here is ignored so the original Throwable is still
				// handled.
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted())
							out.flush();
						else
							out.clearBuffer();
					} catch (IOException e) { }
				// handlePageException forwards to the configured error page or rethrows. Without a
				// page context, the Throwable is wrapped in a ServletException instead.
				if (pageContext != null) pageContext.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Returns the page context to the factory on every exit, including the early returns
			// after SKIP_PAGE. The factory accepts null when getPageContext itself failed.
			jspFactory.releasePageContext(pageContext);
		}
	}

	/**
	 * Writes the heading text for message key jsp.obs.access.user.backupSets.general.Oracle from
	 * the Struts message resources. It borrows a handler from messageTagPool, parents it to the
	 * property tag, and returns true only if doEndTag returned SKIP_PAGE. The handler goes back to
	 * the pool on both paths.
	 */
	private boolean writeOracleMessage(JspTag _jspx_th_nested_property_0, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_0 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(pageContext);
		_jspx_th_bean_message_0.setParent((Tag)_jspx_th_nested_property_0);
		_jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.general.Oracle");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_0);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Writes appliedModule.appliedModule, resolved under the oracle property, into the cookie call
	 * of the ready handler. The Struts write tag escapes HTML-sensitive characters by default, so
	 * an ampersand in the name appears as an entity inside the script string. A null value writes
	 * nothing, and the cookie is then set to an empty string. Returns true only on SKIP_PAGE.
	 */
	private boolean writeAppliedModuleValue(JspTag _jspx_th_nested_property_0, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag)nestedWriteTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_write_0.setPageContext(pageContext);
		_jspx_th_nested_write_0.setParent((Tag)_jspx_th_nested_property_0);
		_jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
		int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
		if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
			nestedWriteTagPool.reuse(_jspx_th_nested_write_0);
			return true;
		}
		nestedWriteTagPool.reuse(_jspx_th_nested_write_0);
		return false;
	}

	/**
	 * Emits three jQuery statements that disable #prepend, #append and #override unless
	 * appliedModule.modeBean.enable equals the string true. The Struts compare tags treat a null
	 * value as an empty string, so null counts as not equal and also disables the radios. When the
	 * PREEMPTED block was not written, the selectors match nothing and the statements have no
	 * effect.
	 */
	private boolean appliedModuleEnableScript(JspTag _jspx_th_nested_property_0, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();

		NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag)nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_5.setPageContext(pageContext);
		_jspx_th_nested_notEqual_5.setParent((Tag)_jspx_th_nested_property_0);
		_jspx_th_nested_notEqual_5.setProperty("appliedModule.modeBean.enable");
		_jspx_th_nested_notEqual_5.setValue("true");
		int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
		if (_jspx_eval_nested_notEqual_5 != Tag.SKIP_BODY)
		{
			do
			{
				out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
			} while (_jspx_th_nested_notEqual_5.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_notEqual_5.doEndTag() == Tag.SKIP_PAGE) {
			nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_5);
			return true;
		}
		nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_5);
		return false;
	}

	/**
	 * Writes a hidden input for appliedModule.id. The nested hidden tag names the input by the
	 * full path from the root bean, here oracle.appliedModule.id, so the submitted value can be
	 * set back on the same property. Returns true only on SKIP_PAGE.
	 */
	private boolean hiddenAppliedModuleId(JspTag _jspx_th_nested_property_0, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedHiddenTag _jspx_th_nested_hidden_1 = (NestedHiddenTag)nestedHiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_1.setPageContext(pageContext);
		_jspx_th_nested_hidden_1.setParent((Tag)_jspx_th_nested_property_0);
		_jspx_th_nested_hidden_1.setProperty("appliedModule.id");
		int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
		if (_jspx_th_nested_hidden_1.doEndTag() == Tag.SKIP_PAGE) {
			nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_1);
			return true;
		}
		nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_1);
		return false;
	}

	/**
	 * Writes a hidden input for appliedModule.type, posted back as oracle.appliedModule.type. This
	 * is the same property the DEFAULT and PREEMPTED equal tags compare to choose which blocks
	 * appear.
	 */
	private boolean hiddenAppliedModuleType(JspTag _jspx_th_nested_property_0, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedHiddenTag _jspx_th_nested_hidden_2 = (NestedHiddenTag)nestedHiddenTagPool.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_2.setPageContext(pageContext);
		_jspx_th_nested_hidden_2.setParent((Tag)_jspx_th_nested_property_0);
		_jspx_th_nested_hidden_2.setProperty("appliedModule.type");
		int _jspx_eval_nested_hidden_2 = _jspx_th_nested_hidden_2.doStartTag();
		if (_jspx_th_nested_hidden_2.doEndTag() == Tag.SKIP_PAGE) {
			nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_2);
			return true;
		}
		nestedHiddenTagPool.reuse(_jspx_th_nested_hidden_2);
		return false;
	}

	/**
	 * Writes the label for the name input from the key jsp.obs.policy.Name. Returns true only when
	 * the message tag's doEndTag asks to skip the page.
	 */
	private boolean messageName(JspTag _jspx_th_nested_property_0, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_1 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(pageContext);
		_jspx_th_bean_message_1.setParent((Tag)_jspx_th_nested_property_0);
		_jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
		int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_1);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Renders the name input bound to appliedModule.name, 50 characters wide, with the fixed id
	 * appliedModuleName. validateName in the script finds the field by that id, so changing the
	 * styleId breaks the check. Returns true only on SKIP_PAGE.
	 */
	private boolean textAppliedModuleName(JspTag _jspx_th_nested_property_0, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag)nestedTextTagPool.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_text_0.setPageContext(pageContext);
		_jspx_th_nested_text_0.setParent((Tag)_jspx_th_nested_property_0);
		_jspx_th_nested_text_0.setProperty("appliedModule.name");
		_jspx_th_nested_text_0.setSize("50");
		_jspx_th_nested_text_0.setStyleId("appliedModuleName");
		int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
		if (_jspx_th_nested_text_0.doEndTag() == Tag.SKIP_PAGE) {
			nestedTextTagPool.reuse(_jspx_th_nested_text_0);
			return true;
		}
		nestedTextTagPool.reuse(_jspx_th_nested_text_0);
		return false;
	}

	/**
	 * Writes style display:none into the platform div unless appliedModule.osBean.show equals the
	 * string true. The OS selector can thus be present in the markup yet hidden. Its parent is the
	 * DEFAULT-type equal tag, and the path still resolves under the oracle property.
	 */
	private boolean osStyleHidden(JspTag _jspx_th_nested_equal_1, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();

		NestedNotEqualTag _jspx_th_nested_notEqual_6 = (NestedNotEqualTag)nestedNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_6.setPageContext(pageContext);
		_jspx_th_nested_notEqual_6.setParent((Tag)_jspx_th_nested_equal_1);
		_jspx_th_nested_notEqual_6.setProperty("appliedModule.osBean.show");
		_jspx_th_nested_notEqual_6.setValue("true");
		int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
		if (_jspx_eval_nested_notEqual_6 != Tag.SKIP_BODY)
		{
			do
			{
				out.write(" style=\"display:none\"");
			} while (_jspx_th_nested_notEqual_6.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_notEqual_6.doEndTag() == Tag.SKIP_PAGE) {
			nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_6);
			return true;
		}
		nestedNotEqualTagPool.reuse(_jspx_th_nested_notEqual_6);
		return false;
	}

	/**
	 * Writes the platform label from the key jsp.obs.policy.Platform. It is parented to the
	 * DEFAULT-type equal tag, so it appears only inside the platform block.
	 */
	private boolean messagePlatform(JspTag _jspx_th_nested_equal_1, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_2 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(pageContext);
		_jspx_th_bean_message_2.setParent((Tag)_jspx_th_nested_equal_1);
		_jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
		int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_2);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Editable OS dropdown used in add mode. Options come from appliedModule.osBean.optionList and
	 * the selected value from appliedModule.osBean.os. Each change calls changeOS with the new
	 * value, which empties and refills the applied-module list in the browser. The handler comes
	 * from selectTagPool.
	 */
	private boolean osSelect(JspTag _jspx_th_nested_equal_2, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		SelectTag _jspx_th_html_select_0 = (SelectTag)selectTagPool.get(SelectTag.class);
		_jspx_th_html_select_0.setPageContext(pageContext);
		_jspx_th_html_select_0.setParent((Tag)_jspx_th_nested_equal_2);
		_jspx_th_html_select_0.setOptionsProperty("appliedModule.osBean.optionList");
		_jspx_th_html_select_0.setProperty("appliedModule.osBean.os");
		_jspx_th_html_select_0.setOnchange("changeOS(this.value)");
		int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
		if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
			selectTagPool.reuse(_jspx_th_html_select_0);
			return true;
		}
		selectTagPool.reuse(_jspx_th_html_select_0);
		return false;
	}

	/**
	 * Edit-mode counterpart of osSelect, with the same options and bound value. It takes its
	 * handler from disabledSelectTagPool and passes setDisabled(true) in place of an onchange
	 * handler.
	 */
	private boolean disabledOsSelect(JspTag _jspx_th_nested_equal_3, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		SelectTag _jspx_th_html_select_1 = (SelectTag)disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_html_select_1.setPageContext(pageContext);
		_jspx_th_html_select_1.setParent((Tag)_jspx_th_nested_equal_3);
		_jspx_th_html_select_1.setOptionsProperty("appliedModule.osBean.optionList");
		_jspx_th_html_select_1.setProperty("appliedModule.osBean.os");
		_jspx_th_html_select_1.setDisabled(true);
		int _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
		if (_jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(_jspx_th_html_select_1);
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_html_select_1);
		return false;
	}

	/**
	 * Writes the applied-module label from the key jsp.obs.policy.AppliedModule, parented to the
	 * property tag, so it appears for every value type.
	 */
	private boolean messageAppliedModule(JspTag _jspx_th_nested_property_0, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_3 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(pageContext);
		_jspx_th_bean_message_3.setParent((Tag)_jspx_th_nested_property_0);
		_jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
		int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_3);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * Add-mode dropdown of applied modules, with options from appliedModule.appliedModuleList,
	 * bound to appliedModule.appliedModule. Its id appliedModuleList is the element that changeOS
	 * empties and refills. Its onchange calls changeAppliedModule, which switches the visible
	 * version section. It is the only user of appliedModuleSelectTagPool.
	 */
	private boolean appliedModuleSelect(JspTag _jspx_th_nested_equal_4, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		SelectTag _jspx_th_html_select_2 = (SelectTag)appliedModuleSelectTagPool.get(SelectTag.class);
		_jspx_th_html_select_2.setPageContext(pageContext);
		_jspx_th_html_select_2.setParent((Tag)_jspx_th_nested_equal_4);
		_jspx_th_html_select_2.setOptionsProperty("appliedModule.appliedModuleList");
		_jspx_th_html_select_2.setProperty("appliedModule.appliedModule");
		_jspx_th_html_select_2.setStyleId("appliedModuleList");
		_jspx_th_html_select_2.setOnchange("changeAppliedModule(this.value)");
		int _jspx_eval_html_select_2 = _jspx_th_html_select_2.doStartTag();
		if (_jspx_th_html_select_2.doEndTag() == Tag.SKIP_PAGE) {
			appliedModuleSelectTagPool.reuse(_jspx_th_html_select_2);
			return true;
		}
		appliedModuleSelectTagPool.reuse(_jspx_th_html_select_2);
		return false;
	}

	/**
	 * Edit-mode counterpart of appliedModuleSelect. It has the same options and bound value, but
	 * no id and no onchange, and is rendered with setDisabled(true) from disabledSelectTagPool.
	 */
	private boolean disabledAppliedModuleSelect(JspTag _jspx_th_nested_equal_5, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		SelectTag _jspx_th_html_select_3 = (SelectTag)disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_html_select_3.setPageContext(pageContext);
		_jspx_th_html_select_3.setParent((Tag)_jspx_th_nested_equal_5);
		_jspx_th_html_select_3.setOptionsProperty("appliedModule.appliedModuleList");
		_jspx_th_html_select_3.setProperty("appliedModule.appliedModule");
		_jspx_th_html_select_3.setDisabled(true);
		int _jspx_eval_html_select_3 = _jspx_th_html_select_3.doStartTag();
		if (_jspx_th_html_select_3.doEndTag() == Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(_jspx_th_html_select_3);
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_html_select_3);
		return false;
	}

	/**
	 * Writes the version label for the msExServerVersion section from the key
	 * jsp.obs.access.user.backupSets.general.msExServer.Version. Returns true only on SKIP_PAGE.
	 */
	private boolean messageMsExServerVersion(JspTag _jspx_th_nested_equal_6, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_4 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(pageContext);
		_jspx_th_bean_message_4.setParent((Tag)_jspx_th_nested_equal_6);
		_jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_4);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_4);
		return false;
	}

	/**
	 * Add-mode version dropdown for the msExServerVersion section, with options from
	 * appliedModule.msExServer.versionList, bound to appliedModule.msExServer.version. Each change
	 * passes the chosen version to changeMSExServerVersion.
	 */
	private boolean msExServerVersionSelect(JspTag _jspx_th_nested_equal_7, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		SelectTag _jspx_th_html_select_4 = (SelectTag)selectTagPool.get(SelectTag.class);
		_jspx_th_html_select_4.setPageContext(pageContext);
		_jspx_th_html_select_4.setParent((Tag)_jspx_th_nested_equal_7);
		_jspx_th_html_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
		_jspx_th_html_select_4.setProperty("appliedModule.msExServer.version");
		_jspx_th_html_select_4.setOnchange("changeMSExServerVersion(this.value)");
		int _jspx_eval_html_select_4 = _jspx_th_html_select_4.doStartTag();
		if (_jspx_th_html_select_4.doEndTag() == Tag.SKIP_PAGE) {
			selectTagPool.reuse(_jspx_th_html_select_4);
			return true;
		}
		selectTagPool.reuse(_jspx_th_html_select_4);
		return false;
	}

	/**
	 * Edit-mode counterpart with the same list and bound property. It is rendered with
	 * setDisabled(true) and has no change handler.
	 */
	private boolean disabledMsExServerVersionSelect(JspTag _jspx_th_nested_equal_8, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		SelectTag _jspx_th_html_select_5 = (SelectTag)disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_html_select_5.setPageContext(pageContext);
		_jspx_th_html_select_5.setParent((Tag)_jspx_th_nested_equal_8);
		_jspx_th_html_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
		_jspx_th_html_select_5.setProperty("appliedModule.msExServer.version");
		_jspx_th_html_select_5.setDisabled(true);
		int _jspx_eval_html_select_5 = _jspx_th_html_select_5.doStartTag();
		if (_jspx_th_html_select_5.doEndTag() == Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(_jspx_th_html_select_5);
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_html_select_5);
		return false;
	}

	/**
	 * Writes the label above the msExMailVersion dropdown. It is parented to the selectVersion
	 * equal tag, like the other section labels.
	 */
	private boolean messageMsExMailSection(JspTag _jspx_th_nested_equal_6, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_5 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_5.setPageContext(pageContext);
		_jspx_th_bean_message_5.setParent((Tag)_jspx_th_nested_equal_6);
		_jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_5);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_5);
		return false;
	}

	/**
	 * Add-mode version dropdown for the msExMailVersion section, with options from
	 * appliedModule.msExMail.versionList, bound to appliedModule.msExMail.version. It comes from
	 * versionSelectTagPool and sets no onchange, so a change here triggers no script.
	 */
	private boolean msExMailVersionSelect(JspTag _jspx_th_nested_equal_9, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		SelectTag _jspx_th_html_select_6 = (SelectTag)versionSelectTagPool.get(SelectTag.class);
		_jspx_th_html_select_6.setPageContext(pageContext);
		_jspx_th_html_select_6.setParent((Tag)_jspx_th_nested_equal_9);
		_jspx_th_html_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
		_jspx_th_html_select_6.setProperty("appliedModule.msExMail.version");
		int _jspx_eval_html_select_6 = _jspx_th_html_select_6.doStartTag();
		if (_jspx_th_html_select_6.doEndTag() == Tag.SKIP_PAGE) {
			versionSelectTagPool.reuse(_jspx_th_html_select_6);
			return true;
		}
		versionSelectTagPool.reuse(_jspx_th_html_select_6);
		return false;
	}

	/**
	 * Edit-mode counterpart for msExMail, rendered with setDisabled(true) from
	 * disabledSelectTagPool.
	 */
	private boolean disabledMsExMailVersionSelect(JspTag _jspx_th_nested_equal_10, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		SelectTag _jspx_th_html_select_7 = (SelectTag)disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_html_select_7.setPageContext(pageContext);
		_jspx_th_html_select_7.setParent((Tag)_jspx_th_nested_equal_10);
		_jspx_th_html_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
		_jspx_th_html_select_7.setProperty("appliedModule.msExMail.version");
		_jspx_th_html_select_7.setDisabled(true);
		int _jspx_eval_html_select_7 = _jspx_th_html_select_7.doStartTag();
		if (_jspx_th_html_select_7.doEndTag() == Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(_jspx_th_html_select_7);
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_html_select_7);
		return false;
	}

	/**
	 * Writes the version label for the msHyperVVersion section from the key
	 * jsp.obs.access.user.backupSets.general.msHyperV.Version.
	 */
	private boolean messageMsHyperVVersion(JspTag _jspx_th_nested_equal_6, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_6 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_6.setPageContext(pageContext);
		_jspx_th_bean_message_6.setParent((Tag)_jspx_th_nested_equal_6);
		_jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
		int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_6);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_6);
		return false;
	}

	/**
	 * Add-mode version dropdown for the msHyperVVersion section, with options from
	 * appliedModule.msHyperV.versionList, bound to appliedModule.msHyperV.version. Like the
	 * msExMail select, it comes from versionSelectTagPool without an onchange handler.
	 */
	private boolean msHyperVVersionSelect(JspTag _jspx_th_nested_equal_11, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		SelectTag _jspx_th_html_select_8 = (SelectTag)versionSelectTagPool.get(SelectTag.class);
		_jspx_th_html_select_8.setPageContext(pageContext);
		_jspx_th_html_select_8.setParent((Tag)_jspx_th_nested_equal_11);
		_jspx_th_html_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
		_jspx_th_html_select_8.setProperty("appliedModule.msHyperV.version");
		int _jspx_eval_html_select_8 = _jspx_th_html_select_8.doStartTag();
		if (_jspx_th_html_select_8.doEndTag() == Tag.SKIP_PAGE) {
			versionSelectTagPool.reuse(_jspx_th_html_select_8);
			return true;
		}
		versionSelectTagPool.reuse(_jspx_th_html_select_8);
		return false;
	}

	/**
	 * Edit-mode counterpart for msHyperV, rendered with setDisabled(true).
	 */
	private boolean disabledMsHyperVVersionSelect(JspTag _jspx_th_nested_equal_12, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		SelectTag _jspx_th_html_select_9 = (SelectTag)disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_html_select_9.setPageContext(pageContext);
		_jspx_th_html_select_9.setParent((Tag)_jspx_th_nested_equal_12);
		_jspx_th_html_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
		_jspx_th_html_select_9.setProperty("appliedModule.msHyperV.version");
		_jspx_th_html_select_9.setDisabled(true);
		int _jspx_eval_html_select_9 = _jspx_th_html_select_9.doStartTag();
		if (_jspx_th_html_select_9.doEndTag() == Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(_jspx_th_html_select_9);
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_html_select_9);
		return false;
	}

	/**
	 * Writes the version label for the vmwareVersion section from the key
	 * jsp.obs.access.user.backupSets.general.vmware.Version.
	 */
	private boolean messageVMwareVersion(JspTag _jspx_th_nested_equal_6, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_7 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_7.setPageContext(pageContext);
		_jspx_th_bean_message_7.setParent((Tag)_jspx_th_nested_equal_6);
		_jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
		int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_7);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_7);
		return false;
	}

	/**
	 * Add-mode version dropdown for the vmwareVersion section, with options from
	 * appliedModule.vmware.versionList, bound to appliedModule.vmware.version. Each change passes
	 * the chosen value to changeVMwareVersion.
	 */
	private boolean vmwareVersionSelect(JspTag _jspx_th_nested_equal_13, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		SelectTag _jspx_th_html_select_10 = (SelectTag)selectTagPool.get(SelectTag.class);
		_jspx_th_html_select_10.setPageContext(pageContext);
		_jspx_th_html_select_10.setParent((Tag)_jspx_th_nested_equal_13);
		_jspx_th_html_select_10.setOptionsProperty("appliedModule.vmware.versionList");
		_jspx_th_html_select_10.setProperty("appliedModule.vmware.version");
		_jspx_th_html_select_10.setOnchange("changeVMwareVersion(this.value)");
		int _jspx_eval_html_select_10 = _jspx_th_html_select_10.doStartTag();
		if (_jspx_th_html_select_10.doEndTag() == Tag.SKIP_PAGE) {
			selectTagPool.reuse(_jspx_th_html_select_10);
			return true;
		}
		selectTagPool.reuse(_jspx_th_html_select_10);
		return false;
	}

	/**
	 * Edit-mode counterpart for vmware, rendered with setDisabled(true) from
	 * disabledSelectTagPool.
	 */
	private boolean disabledVmwareVersionSelect(JspTag _jspx_th_nested_equal_14, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		SelectTag _jspx_th_html_select_11 = (SelectTag)disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_html_select_11.setPageContext(pageContext);
		_jspx_th_html_select_11.setParent((Tag)_jspx_th_nested_equal_14);
		_jspx_th_html_select_11.setOptionsProperty("appliedModule.vmware.versionList");
		_jspx_th_html_select_11.setProperty("appliedModule.vmware.version");
		_jspx_th_html_select_11.setDisabled(true);
		int _jspx_eval_html_select_11 = _jspx_th_html_select_11.doStartTag();
		if (_jspx_th_html_select_11.doEndTag() == Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(_jspx_th_html_select_11);
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_html_select_11);
		return false;
	}

	/**
	 * Writes the label of the mssqlMethod section from the key
	 * jsp.obs.access.user.backupSets.destination.Mode. Returns true only on SKIP_PAGE.
	 */
	private boolean messageBackupMode(JspTag _jspx_th_nested_equal_6, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();

		MessageTag _jspx_th_bean_message_8 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_8.setPageContext(pageContext);
		_jspx_th_bean_message_8.setParent((Tag)_jspx_th_nested_equal_6);
		_jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
		int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
		if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_8);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_8);
		return false;
	}

	/**
	 * Add-mode dropdown for the mssqlMethod section, with options from
	 * appliedModule.mssql.bkpMethodTypeList, bound to appliedModule.mssql.bkpMethodType. Each
	 * change calls changeMssqlMethod with the chosen value.
	 */
	private boolean mssqlMethodSelect(JspTag _jspx_th_nested_equal_15, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		SelectTag _jspx_th_html_select_12 = (SelectTag)selectTagPool.get(SelectTag.class);
		_jspx_th_html_select_12.setPageContext(pageContext);
		_jspx_th_html_select_12.setParent((Tag)_jspx_th_nested_equal_15);
		_jspx_th_html_select_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
		_jspx_th_html_select_12.setProperty("appliedModule.mssql.bkpMethodType");
		_jspx_th_html_select_12.setOnchange("changeMssqlMethod(this.value)");
		int _jspx_eval_html_select_12 = _jspx_th_html_select_12.doStartTag();
		if (_jspx_th_html_select_12.doEndTag() == Tag.SKIP_PAGE) {
			selectTagPool.reuse(_jspx_th_html_select_12);
			return true;
		}
		selectTagPool.reuse(_jspx_th_html_select_12);
		return false;
	}

	/**
	 * Edit-mode counterpart for the method dropdown, with the same list and property and no change
	 * handler. It is the seventh and last user of disabledSelectTagPool.
	 */
	private boolean disabledMssqlMethodSelect(JspTag _jspx_th_nested_equal_16, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();

		SelectTag _jspx_th_html_select_13 = (SelectTag)disabledSelectTagPool.get(SelectTag.class);
		_jspx_th_html_select_13.setPageContext(pageContext);
		_jspx_th_html_select_13.setParent((Tag)_jspx_th_nested_equal_16);
		_jspx_th_html_select_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
		_jspx_th_html_select_13.setProperty("appliedModule.mssql.bkpMethodType");
		_jspx_th_html_select_13.setDisabled(true);
		int _jspx_eval_html_select_13 = _jspx_th_html_select_13.doStartTag();
		if (_jspx_th_html_select_13.doEndTag() == Tag.SKIP_PAGE) {
			disabledSelectTagPool.reuse(_jspx_th_html_select_13);
			return true;
		}
		disabledSelectTagPool.reuse(_jspx_th_html_select_13);
		return false;
	}

	/**
	 * Writes the mode heading from the key jsp.obs.policy.Mode. It is parented to the PREEMPTED
	 * equal tag, so it appears only with the three radio buttons.
	 */
	private boolean messageMode(JspTag _jspx_th_nested_equal_17, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_9 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_9.setPageContext(pageContext);
		_jspx_th_bean_message_9.setParent((Tag)_jspx_th_nested_equal_17);
		_jspx_th_bean_message_9.setKey("jsp.obs.policy.Mode");
		int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
		if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_9);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_9);
		return false;
	}

	/**
	 * Writes the text beside the prepend radio from the key jsp.obs.policy.mode.Prepend. The
	 * caller writes a non-breaking space before it.
	 */
	private boolean messagePrepend(JspTag _jspx_th_nested_equal_17, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_10 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_10.setPageContext(pageContext);
		_jspx_th_bean_message_10.setParent((Tag)_jspx_th_nested_equal_17);
		_jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Prepend");
		int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
		if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_10);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_10);
		return false;
	}

	/**
	 * Writes the text beside the append radio from the key jsp.obs.policy.mode.Append.
	 */
	private boolean messageAppend(JspTag _jspx_th_nested_equal_17, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_11 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_11.setPageContext(pageContext);
		_jspx_th_bean_message_11.setParent((Tag)_jspx_th_nested_equal_17);
		_jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Append");
		int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
		if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_11);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_11);
		return false;
	}

	/**
	 * Writes the text beside the override radio from the key jsp.obs.policy.mode.Override. Unlike
	 * the other two, it is followed by a line break instead of a br tag.
	 */
	private boolean messageOverride(JspTag _jspx_th_nested_equal_17, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_12 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_12.setPageContext(pageContext);
		_jspx_th_bean_message_12.setParent((Tag)_jspx_th_nested_equal_17);
		_jspx_th_bean_message_12.setKey("jsp.obs.policy.mode.Override");
		int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
		if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_12);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_12);
		return false;
	}

	/**
	 * Writes the login-ID label from the key
	 * jsp.obs.access.user.backupSets.general.oracle.LoginID, parented to the property tag.
	 */
	private boolean messageLoginId(JspTag _jspx_th_nested_property_0, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_13 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_13.setPageContext(pageContext);
		_jspx_th_bean_message_13.setParent((Tag)_jspx_th_nested_property_0);
		_jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.general.oracle.LoginID");
		int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
		if (_jspx_th_bean_message_13.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_13);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_13);
		return false;
	}

	/**
	 * Writes the password label from the key
	 * jsp.obs.access.user.backupSets.general.oracle.Password.
	 */
	private boolean messagePassword(JspTag _jspx_th_nested_property_0, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_14 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_14.setPageContext(pageContext);
		_jspx_th_bean_message_14.setParent((Tag)_jspx_th_nested_property_0);
		_jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.general.oracle.Password");
		int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
		if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_14);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_14);
		return false;
	}

	/**
	 * Renders the password input bound to the password property, 50 characters wide, with
	 * setDisabled(true). It uses the custom PasswordTag from passwordTagPool, and no
	 * write-privilege name is passed. Returns true only on SKIP_PAGE.
	 */
	private boolean disabledPasswordField(JspTag _jspx_th_nested_property_0, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		PasswordTag _jspx_th_password_0 = (PasswordTag)passwordTagPool.get(com.ixdaria.atl.taglib.nestedpriv.PasswordTag.class);
		_jspx_th_password_0.setPageContext(pageContext);
		_jspx_th_password_0.setParent((Tag)_jspx_th_nested_property_0);
		_jspx_th_password_0.setProperty("password");
		_jspx_th_password_0.setSize("50");
		_jspx_th_password_0.setDisabled(true);
		int _jspx_eval_password_0 = _jspx_th_password_0.doStartTag();
		if (_jspx_th_password_0.doEndTag() == Tag.SKIP_PAGE) {
			passwordTagPool.reuse(_jspx_th_password_0);
			return true;
		}
		passwordTagPool.reuse(_jspx_th_password_0);
		return false;
	}

	/**
	 * Writes the host label from the key jsp.obs.access.user.backupSets.general.oracle.Host,
	 * placed in the first table cell.
	 */
	private boolean messageHost(JspTag _jspx_th_nested_property_0, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_15 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_15.setPageContext(pageContext);
		_jspx_th_bean_message_15.setParent((Tag)_jspx_th_nested_property_0);
		_jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
		int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
		if (_jspx_th_bean_message_15.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_15);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_15);
		return false;
	}

	/**
	 * Writes the port label from the key jsp.obs.access.user.backupSets.general.oracle.Port,
	 * placed in the second table cell.
	 */
	private boolean messagePort(JspTag _jspx_th_nested_property_0, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_16 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_16.setPageContext(pageContext);
		_jspx_th_bean_message_16.setParent((Tag)_jspx_th_nested_property_0);
		_jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.general.oracle.Port");
		int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
		if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_16);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_16);
		return false;
	}

	/**
	 * Writes the SID label from the key jsp.obs.access.user.backupSets.general.oracle.SID, above
	 * the last text input.
	 */
	private boolean messageSid(JspTag _jspx_th_nested_property_0, PageContext pageContext)
		throws Throwable
	{
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_17 = (MessageTag)messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_17.setPageContext(pageContext);
		_jspx_th_bean_message_17.setParent((Tag)_jspx_th_nested_property_0);
		_jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.general.oracle.SID");
		int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
		if (_jspx_th_bean_message_17.doEndTag() == Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_17);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_17);
		return false;
	}

	/**
	 * Default factory shared by all instances. _jspService takes page contexts from it, the
	 * finally block hands them back, and _jspInit reaches the expression factory through it.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	/**
	 * Serves the EditTabsBean define and the page-scoped AppliedModuleBean redefinition. Like
	 * every pool here, it is created in _jspInit and released in _jspDestroy, and each handler
	 * taken with get must go back with reuse on every exit.
	 */
	private TagHandlerPool defineTagPool;
	/**
	 * Used only by the define that stores AppliedModuleBean in request scope.
	 */
	private TagHandlerPool defineAppliedModuleTagPool;
	private TagHandlerPool nestedRootTagPool;
	private TagHandlerPool nestedPropertyTagPool;
	/**
	 * Shared by all eighteen message helpers. Each borrows and returns its handler before the next
	 * label is written.
	 */
	private TagHandlerPool messageTagPool;
	private TagHandlerPool nestedWriteTagPool;
	/**
	 * Shared by eighteen equal tags, several of which are borrowed at once while an outer tag's
	 * body runs. The pool therefore has to hand out distinct handlers for each of them.
	 */
	private TagHandlerPool nestedEqualTagPool;
	/**
	 * Serves the five section-visibility tags and the two helpers that test modeBean.enable and
	 * osBean.show.
	 */
	private TagHandlerPool nestedNotEqualTagPool;
	private TagHandlerPool nestedHiddenTagPool;
	private TagHandlerPool nestedTextTagPool;
	private TagHandlerPool selectTagPool;
	/**
	 * Serves the seven disabled selects used in edit mode.
	 */
	private TagHandlerPool disabledSelectTagPool;
	private TagHandlerPool appliedModuleSelectTagPool;
	private TagHandlerPool versionSelectTagPool;
	/**
	 * Serves the three mode radio buttons, each returned before the next is taken.
	 */
	private TagHandlerPool radioTagPool;
	/**
	 * Serves the four custom text inputs for loginID, host, port and sid.
	 */
	private TagHandlerPool textTagPool;
	private TagHandlerPool passwordTagPool;
	private ExpressionFactory _el_expressionfactory;
	private InstanceManager _jsp_instancemanager;
}
