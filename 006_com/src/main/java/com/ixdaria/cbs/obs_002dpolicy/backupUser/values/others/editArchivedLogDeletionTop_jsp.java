package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;

/**
 * A servlet whose service method writes the page: the container calls _jspInit once, _jspService
 * for every request and _jspDestroy at shutdown. One instance serves all requests, so the pool
 * fields are shared across threads, while everything tied to a single request lives in locals of
 * _jspService and in the helpers' parameters.
 */
public final class editArchivedLogDeletionTop_jsp extends HttpJspBase implements JspSourceDependent {
	/**
	 * A single factory for the whole class, used to obtain and release the per-request page
	 * context and, in _jspInit, to reach the application's JSP context for the expression factory.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Maps each included page path to its last-modified stamp so the container can tell when an
	 * included file has changed; the two entries name the pages whose content is included into
	 * this one.
	 */
	private static Map<String, Long> _jspx_dependants;
	static {
		// Sized for exactly the two entries put just below.
		_jspx_dependants = new HashMap<String, Long>(2);
		_jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", 1450929767425L);
		_jspx_dependants.put("/obs-access/user/backupSet/others/archivedLogDeletion.jsp", 1436874363944L);
	}

	/**
	 * Returns the static map itself, not a copy, so every caller sees the one instance filled in
	 * the static block.
	 */
	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Pools of reusable tag handlers, one pool per tag type and attribute combination spelled out
	 * in the field name. Every get in this class is paired with a reuse on both the normal path
	 * and the skip-page path, so handlers go back to the pool they came from.
	 */
	private TagHandlerPool _jspx_tagPool_nested_root_name;
	/**
	 * Serves only the bean:define at the top of _jspService.
	 */
	private TagHandlerPool _jspx_tagPool_bean_define_type_name_id;
	/**
	 * Shared by all sixteen nested:equal tests. These tests can be open at the same time, for
	 * example a mode test inside the type test, so this pool may lend several handlers during one
	 * render.
	 */
	private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
	/**
	 * Shared by the seven nested:notEqual tests, all of which either add a display:none attribute
	 * or write the script that disables the mode radios.
	 */
	private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
	/**
	 * Serves only the nested:write that puts the applied module name into the cookie call.
	 */
	private TagHandlerPool _jspx_tagPool_nested_write_property;
	/**
	 * Serves only the nested:property tag that narrows every path to archivedLogDeletion.
	 */
	private TagHandlerPool _jspx_tagPool_nested_property_property;
	/**
	 * Serves the single name text field.
	 */
	private TagHandlerPool _jspx_tagPool_nested_text_property_styleId_size;
	/**
	 * Used by the add-mode selects that carry an onchange handler but no styleId: the platform
	 * select and the Exchange Server and VMware version selects.
	 */
	private TagHandlerPool _jspx_tagPool_selectTag_property_optionsProperty_onchange;
	/**
	 * Used by all six edit-mode selects, which are rendered disabled and without onchange.
	 */
	private TagHandlerPool _jspx_tagPool_selectTag_property_optionsProperty_disabled;
	/**
	 * Used only by the add-mode applied module select, the one select with both a styleId and an
	 * onchange.
	 */
	private TagHandlerPool _jspx_tagPool_selectTag_styleId_property_optionsProperty_onchange;
	/**
	 * Used by the add-mode Exchange Mail and Hyper-V version selects, which have neither onchange
	 * nor styleId.
	 */
	private TagHandlerPool _jspx_tagPool_selectTag_property_optionsProperty_nobody;
	/**
	 * Shared by all fifteen bean:message lookups; none of them is nested inside another, so one
	 * handler can be reused for each in turn.
	 */
	private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
	/**
	 * Used by the three mode radios of the PREEMPTED block.
	 */
	private TagHandlerPool _jspx_tagPool_nested_radio_value_styleId_property;
	/**
	 * Used by the two hidden inputs for appliedModule.id and appliedModule.type.
	 */
	private TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;
	/**
	 * Used only by the enable switch of the archived log deletion section.
	 */
	private TagHandlerPool _jspx_tagPool_checkboxTag_styleId_writePrivileges_value_property_onclick;
	/**
	 * Used only by the days select, which carries the write-privilege attribute.
	 */
	private TagHandlerPool _jspx_tagPool_selectTag_property_optionsProperty_writePrivileges_nobody;
	/**
	 * Expression language factory taken from the application's JSP context once in _jspInit.
	 */
	private ExpressionFactory _el_expressionfactory;
	/**
	 * Instance manager looked up from the servlet config once in _jspInit.
	 */
	private InstanceManager _jsp_instancemanager;

	/**
	 * Runs once before the first request. Every pool has to exist after this method, because
	 * _jspService and the helpers call get on them without any null check.
	 */
	public void _jspInit() {
		_jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_type_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_property_styleId_size = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_selectTag_property_optionsProperty_onchange = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_selectTag_property_optionsProperty_disabled = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_selectTag_styleId_property_optionsProperty_onchange = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_selectTag_property_optionsProperty_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_radio_value_styleId_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_checkboxTag_styleId_writePrivileges_value_property_onclick = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_selectTag_property_optionsProperty_writePrivileges_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		// The expression factory belongs to the application, not to this servlet, so it is read
		// through the application context of the servlet context.
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Releases every pool created in _jspInit so the pooled handlers get their release call; the
	 * expression factory and instance manager are not touched here.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_bean_define_type_name_id.release();
		_jspx_tagPool_nested_equal_value_property.release();
		_jspx_tagPool_nested_notEqual_value_property.release();
		_jspx_tagPool_nested_write_property.release();
		_jspx_tagPool_nested_property_property.release();
		_jspx_tagPool_nested_text_property_styleId_size.release();
		_jspx_tagPool_selectTag_property_optionsProperty_onchange.release();
		_jspx_tagPool_selectTag_property_optionsProperty_disabled.release();
		_jspx_tagPool_selectTag_styleId_property_optionsProperty_onchange.release();
		_jspx_tagPool_selectTag_property_optionsProperty_nobody.release();
		_jspx_tagPool_bean_message_key_nobody.release();
		_jspx_tagPool_nested_radio_value_styleId_property.release();
		_jspx_tagPool_nested_hidden_property_nobody.release();
		_jspx_tagPool_checkboxTag_styleId_writePrivileges_value_property_onclick.release();
		_jspx_tagPool_selectTag_property_optionsProperty_writePrivileges_nobody.release();
	}

	/**
	 * Writes the full fragment for one request. The local writer out is swapped for a body buffer
	 * whenever the nested root or property tag asks for buffering, so every write between pushBody
	 * and popBody lands in that buffer and the tag decides what reaches the response. A tag
	 * returning SKIP_PAGE ends the method at once; any other throwable goes to the page context's
	 * error handling, and the finally block releases the page context on every path.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws java.io.IOException, ServletException {

		PageContext pageContext = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			// Set before the writer is obtained so the UTF-8 charset applies to everything written
			// afterwards.
			response.setContentType("text/html; charset=utf-8");
			// Requests a page context with no error page URL, with a session, an 8192-character
			// buffer and autoflush on; with autoflush a full buffer is flushed to the client
			// rather than raising an overflow.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			// Keeps the response writer because out is reassigned by pushBody; the catch block
			// restores out from here so the error path flushes or clears the real response buffer
			// and not a nested body.
			_jspx_out = out;
			// Defines changeSettings with an empty body; changeAppliedModule, written further
			// down, calls it with the selected module after setting the version blocks'
			// visibility.
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction changeSettings(value) {\r\n}\r\n//-->\r\n</script>\r\n\r\n");
			//  bean:define
			org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
			_jspx_th_bean_define_0.setPageContext(pageContext);
			_jspx_th_bean_define_0.setParent(null);
			// Looks up the attribute named EditOthersBean and exposes it again under the id
			// EditTabsBean with the declared EditOthersBean type; the nested root below goes by
			// the original name, not this alias.
			_jspx_th_bean_define_0.setId("EditTabsBean");
			_jspx_th_bean_define_0.setName("EditOthersBean");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
			int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
			// A define tag has no body, so only its end result matters; on SKIP_PAGE the handler
			// is returned to its pool before the method returns.
			if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_0);
				return;
			}
			_jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_0);
			org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = null;
			EditOthersBean EditTabsBean = null;
			// findAttribute searches page, request, session and application scope in that order
			// and yields null when no scope has the name, so this local holds the object the
			// define tag exposed or null.
			EditTabsBean = (EditOthersBean) _jspx_page_context.findAttribute("EditTabsBean");
			out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
			//  nested:root
			org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(pageContext);
			_jspx_th_nested_root_0.setParent(null);
			// Nested tags inside resolve their property paths against the bean stored under
			// EditOthersBean, found through the scopes by that name.
			_jspx_th_nested_root_0.setName("EditOthersBean");
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
				// Example: a start result of EVAL_BODY_INCLUDE writes the body straight to the
				// current writer, while EVAL_BODY_BUFFERED makes out a fresh BodyContent that the
				// tag receives before doInitBody; the matching popBody after the loop restores
				// out.
				if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.pushBody();
					_jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
					_jspx_th_nested_root_0.doInitBody();
				}
				// The body repeats while doAfterBody returns EVAL_BODY_AGAIN; a tag that answers
				// SKIP_BODY there runs it exactly once.
				do {
					out.write('\r');
					out.write('\n');
					out.write('\t');
					//  nested:property
					org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
					_jspx_th_nested_property_0.setPageContext(pageContext);
					_jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
					// From here every nested path is relative to EditOthersBean's
					// archivedLogDeletion property; for example "enable" resolves to
					// archivedLogDeletion.enable and "appliedModule.type" to
					// archivedLogDeletion.appliedModule.type.
					_jspx_th_nested_property_0.setProperty("archivedLogDeletion");
					int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
					if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_property_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							_jspx_th_nested_property_0.doInitBody();
						}
						do {
							out.write("\r\n\t<h2>");
							// The helpers take the current writer from the page context, not the
							// local out, so when a body is pushed their output lands in the same
							// buffer as the surrounding writes and keeps its order.
							if (_jspx_meth_bean_message_0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("</h2>\r\n\t");
							out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
							// Opens a document-ready handler that stores the applied module name
							// in a cookie named appliedModule; the nested write below fills in the
							// value between the quotes.
							out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
							if (_jspx_meth_nested_write_0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\");\r\n\t\t");
							//  nested:equal
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_0.setPageContext(pageContext);
							_jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_0.setProperty("appliedModule.type");
							// The type is compared as text against the DEFAULT constant's name, so
							// appliedModule.type has to render to that same string for the body to
							// run.
							_jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
							// The body of this test writes only line breaks and tabs inside the
							// ready handler, so its outcome changes no script statement.
							if (_jspx_eval_nested_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t");
									out.write("\r\n\t\t");
									out.write("\r\n\t\t");
								} while (_jspx_th_nested_equal_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							// Even when the body was skipped, the end result can still stop the
							// page, so it is checked the same way as every other tag.
							if (_jspx_th_nested_equal_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
							out.write("\r\n\t\t");
							// Still inside the ready handler: when mode switching is not enabled,
							// the script disables the three mode radios once the page has loaded.
							if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// The emitted changeOS rebuilds the applied module list when the
							// platform select changes; an empty value returns early and leaves the
							// list as it was.
							out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
							// The client compares the select's value with these OS names, so a
							// branch matches only when the platform options use the same names as
							// Policy.OS; a value matching none of the three leaves the list
							// emptied.
							out.print(Policy.OS.WINDOWS.getName());
							out.write("\") {\r\n\t\t\t");
							// Runs on the server while the page is built: each Windows option
							// becomes one append call in the script, so the choices are fixed at
							// render time and only a reload picks up a change to the lists. The
							// "OBM" argument is passed through as given.
							for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM")) {
								out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								// The option's value goes into the value attribute and its key
								// becomes the visible text of the appended option.
								out.print(option.getValue());
								out.write('"');
								out.write('>');
								out.print(option.getKey());
								out.write("</option>');\r\n\t\t\t");
							}
							out.write("\r\n\t\t} else if (value == \"");
							out.print(Policy.OS.MAC.getName());
							out.write("\") {\r\n\t\t\t");
							// Same pattern for the MAC branch, with the list from getMacTypeList.
							for (SelectOption option : EditUser.getMacTypeList(request)) {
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
							// Same pattern for the LINUX branch, with the list from
							// getLinuxTypeList.
							for (SelectOption option : EditUser.getLinuxTypeList(request)) {
								out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								out.print(option.getValue());
								out.write('"');
								out.write('>');
								out.print(option.getKey());
								out.write("</option>');\r\n\t\t\t");
							}
							// After any rebuild the list is set to the option whose value is FILE,
							// if the list has one, and all four version blocks are hidden, so a
							// platform change never leaves a version block open.
							out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
							out.print("FILE");
							out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
							// The emitted changeAppliedModule shows one version block when the
							// chosen module equals one of these four strings and hides all four
							// otherwise, then calls changeSettings; the strings have to match
							// those the server tests below when it decides the initial display of
							// the same divs.
							out.print("Microsoft Exchange Server");
							out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
							out.print("Microsoft Exchange Mail (MAPI)");
							out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
							out.print("Microsoft Windows Virtualization");
							out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
							out.print("VMware Virtualization");
							// The emitted validateName returns false when validateFieldByID
							// rejects the element with id appliedModuleName, which is the styleId
							// given to the name text field, and true otherwise.
							out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
							// Hidden inputs carry appliedModule.id and appliedModule.type back
							// with the form, since neither has a visible control on this page.
							if (_jspx_meth_nested_hidden_0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							if (_jspx_meth_nested_hidden_1(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\r\n");
							if (_jspx_meth_bean_message_1(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							// The name text field follows its label on its own line.
							if (_jspx_meth_nested_text_0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							//  nested:equal
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_1.setPageContext(pageContext);
							_jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
							// The platform row is rendered only for the DEFAULT type; for any
							// other type no platform select exists on the page at all.
							_jspx_th_nested_equal_1.setProperty("appliedModule.type");
							_jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
							if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div");
									// The row's opening div is written here and gets display:none
									// unless appliedModule.osBean.show is "true", so the select
									// can be present yet invisible.
									if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_equal_1, _jspx_page_context))
										return;
									out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_2(_jspx_th_nested_equal_1, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									//  nested:equal
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_2.setPageContext(pageContext);
									_jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_1);
									// The add and edit tests below compare mode with different
									// texts, so at most one of them matches; a mode that is
									// neither leaves the row with its label and no select.
									_jspx_th_nested_equal_2.setProperty("mode");
									// In add mode the platform select is editable and its change
									// runs changeOS.
									_jspx_th_nested_equal_2.setValue("add");
									int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
									if (_jspx_eval_nested_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n<div class=\"cbs-dropdown\">");
											if (_jspx_meth_selectTag_0(_jspx_th_nested_equal_2, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
									out.write('\r');
									out.write('\n');
									//  nested:equal
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_3.setPageContext(pageContext);
									_jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_1);
									_jspx_th_nested_equal_3.setProperty("mode");
									// In edit mode the same property is shown in a disabled
									// select; browsers leave disabled controls out of a form
									// submission, so in edit mode the platform is not posted back
									// from this control.
									_jspx_th_nested_equal_3.setValue("edit");
									int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
									if (_jspx_eval_nested_equal_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n<div class=\"cbs-dropdown\">");
											if (_jspx_meth_selectTag_1(_jspx_th_nested_equal_3, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
									out.write("\r\n</div>\r\n");
								} while (_jspx_th_nested_equal_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							// The applied module label is written for every type, unlike the
							// platform row above.
							if (_jspx_meth_bean_message_3(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							//  nested:equal
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_4.setPageContext(pageContext);
							_jspx_th_nested_equal_4.setParent(_jspx_th_nested_property_0);
							// Add mode gets the editable module list with id appliedModuleList,
							// the element changeOS rebuilds and whose change calls
							// changeAppliedModule.
							_jspx_th_nested_equal_4.setProperty("mode");
							_jspx_th_nested_equal_4.setValue("add");
							int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
							if (_jspx_eval_nested_equal_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_selectTag_2(_jspx_th_nested_equal_4, _jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_equal_4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
							out.write('\r');
							out.write('\n');
							//  nested:equal
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_5.setPageContext(pageContext);
							_jspx_th_nested_equal_5.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_5.setProperty("mode");
							// Edit mode shows the applied module in a disabled select without the
							// appliedModuleList id, so it is displayed but not posted back.
							_jspx_th_nested_equal_5.setValue("edit");
							int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
							if (_jspx_eval_nested_equal_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_selectTag_3(_jspx_th_nested_equal_5, _jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_equal_5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
							out.write("\r\n\r\n");
							//  nested:equal
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_6.setPageContext(pageContext);
							_jspx_th_nested_equal_6.setParent(_jspx_th_nested_property_0);
							// The four version blocks are written only when
							// appliedModule.selectVersion is "true"; inside, each block is visible
							// at load only for its own module name.
							_jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
							_jspx_th_nested_equal_6.setValue("true");
							int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
							if (_jspx_eval_nested_equal_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									// Example: with appliedModule.appliedModule equal to "VMware
									// Virtualization", this div and the next two get
									// style="display:none" and only vmwareVersion shows at load.
									out.write("\r\n<div id=\"msExServerVersion\"");
									//  nested:notEqual
									org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_2.setPageContext(pageContext);
									_jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
									// This string must stay identical to the one
									// changeAppliedModule compares for the Exchange Server block,
									// or the server and client would disagree on visibility.
									_jspx_th_nested_notEqual_2.setValue("Microsoft Exchange Server");
									int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
									if (_jspx_eval_nested_notEqual_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_notEqual_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_notEqual_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
										return;
									}
									_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_4(_jspx_th_nested_equal_6, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									//  nested:equal
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_7.setPageContext(pageContext);
									_jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
									// Add mode: the version select is editable; the edit test
									// below renders the same property disabled.
									_jspx_th_nested_equal_7.setProperty("mode");
									_jspx_th_nested_equal_7.setValue("add");
									int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
									if (_jspx_eval_nested_equal_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_selectTag_4(_jspx_th_nested_equal_7, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_7.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
									out.write('\r');
									out.write('\n');
									//  nested:equal
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_8.setPageContext(pageContext);
									_jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_8.setProperty("mode");
									_jspx_th_nested_equal_8.setValue("edit");
									int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
									if (_jspx_eval_nested_equal_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_selectTag_5(_jspx_th_nested_equal_8, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_8.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
									// Closes the Exchange Server block and opens the Exchange Mail
									// (MAPI) block, again hidden unless its module name matches.
									out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
									//  nested:notEqual
									org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_3.setPageContext(pageContext);
									_jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
									// Must match the "Microsoft Exchange Mail (MAPI)" string in
									// changeAppliedModule.
									_jspx_th_nested_notEqual_3.setValue("Microsoft Exchange Mail (MAPI)");
									int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
									if (_jspx_eval_nested_notEqual_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_notEqual_3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_notEqual_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
										return;
									}
									_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_6, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									//  nested:equal
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_9.setPageContext(pageContext);
									_jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_9.setProperty("mode");
									// Add mode gets an editable version select with no change
									// handler; edit mode below disables it.
									_jspx_th_nested_equal_9.setValue("add");
									int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
									if (_jspx_eval_nested_equal_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_selectTag_6(_jspx_th_nested_equal_9, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_9.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
									out.write('\r');
									out.write('\n');
									//  nested:equal
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_10.setPageContext(pageContext);
									_jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_10.setProperty("mode");
									_jspx_th_nested_equal_10.setValue("edit");
									int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
									if (_jspx_eval_nested_equal_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_selectTag_7(_jspx_th_nested_equal_10, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_10.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
									// Closes the Exchange Mail block and opens the block for
									// "Microsoft Windows Virtualization" under the id
									// msHyperVVersion.
									out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
									//  nested:notEqual
									org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_4.setPageContext(pageContext);
									_jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
									// Must match the string changeAppliedModule uses to show
									// msHyperVVersion.
									_jspx_th_nested_notEqual_4.setValue("Microsoft Windows Virtualization");
									int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
									if (_jspx_eval_nested_notEqual_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_notEqual_4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_notEqual_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
										return;
									}
									_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_6, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									//  nested:equal
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_11.setPageContext(pageContext);
									_jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_11.setProperty("mode");
									_jspx_th_nested_equal_11.setValue("add");
									int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
									if (_jspx_eval_nested_equal_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_selectTag_8(_jspx_th_nested_equal_11, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_11.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
									out.write('\r');
									out.write('\n');
									//  nested:equal
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_12.setPageContext(pageContext);
									_jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_12.setProperty("mode");
									_jspx_th_nested_equal_12.setValue("edit");
									int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
									if (_jspx_eval_nested_equal_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_selectTag_9(_jspx_th_nested_equal_12, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_12.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
									// Closes the Hyper-V block and opens the VMware block, the
									// last of the four.
									out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
									//  nested:notEqual
									org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_5.setPageContext(pageContext);
									_jspx_th_nested_notEqual_5.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
									// Must match the "VMware Virtualization" string in
									// changeAppliedModule.
									_jspx_th_nested_notEqual_5.setValue("VMware Virtualization");
									int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
									if (_jspx_eval_nested_notEqual_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
										} while (_jspx_th_nested_notEqual_5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_notEqual_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
										return;
									}
									_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_6, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									//  nested:equal
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_13.setPageContext(pageContext);
									_jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_13.setProperty("mode");
									_jspx_th_nested_equal_13.setValue("add");
									int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
									if (_jspx_eval_nested_equal_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_selectTag_10(_jspx_th_nested_equal_13, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_13.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
									out.write('\r');
									out.write('\n');
									//  nested:equal
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_14.setPageContext(pageContext);
									_jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_14.setProperty("mode");
									_jspx_th_nested_equal_14.setValue("edit");
									int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
									if (_jspx_eval_nested_equal_14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_selectTag_11(_jspx_th_nested_equal_14, _jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_14.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
									out.write("\r\n</div>\r\n");
								} while (_jspx_th_nested_equal_6.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
							out.write('\r');
							out.write('\n');
							//  nested:equal
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_15.setPageContext(pageContext);
							_jspx_th_nested_equal_15.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_15.setProperty("appliedModule.type");
							// Only the PREEMPTED type gets the mode radios; a DEFAULT record shows
							// the platform row instead, and a record of any other type shows
							// neither.
							_jspx_th_nested_equal_15.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
							int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
							if (_jspx_eval_nested_equal_15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_15, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									//  nested:radio
									org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
									_jspx_th_nested_radio_0.setPageContext(pageContext);
									_jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_15);
									// All three radios bind appliedModule.modeBean.mode, so they
									// form one group and the one whose value equals the current
									// mode's text is checked; a mode equal to none of the three
									// names leaves all of them unchecked.
									_jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
									_jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
									// The styleIds prepend, append and override are the ids the
									// ready handler disables when modeBean.enable is not "true".
									_jspx_th_nested_radio_0.setStyleId("prepend");
									int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
									// A radio has no body, so only its end result is checked.
									if (_jspx_th_nested_radio_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_0);
										return;
									}
									_jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_0);
									out.write("&nbsp;");
									if (_jspx_meth_bean_message_9(_jspx_th_nested_equal_15, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									//  nested:radio
									org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
									_jspx_th_nested_radio_1.setPageContext(pageContext);
									_jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_15);
									_jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
									// Same property as the prepend radio, with the APPEND name as
									// its value.
									_jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
									_jspx_th_nested_radio_1.setStyleId("append");
									int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
									if (_jspx_th_nested_radio_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_1);
										return;
									}
									_jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_1);
									out.write("&nbsp;");
									if (_jspx_meth_bean_message_10(_jspx_th_nested_equal_15, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									//  nested:radio
									org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
									_jspx_th_nested_radio_2.setPageContext(pageContext);
									_jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_15);
									_jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
									// Same property again, with the OVERRIDE name as its value.
									_jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
									_jspx_th_nested_radio_2.setStyleId("override");
									int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
									if (_jspx_th_nested_radio_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_2);
										return;
									}
									_jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_2);
									out.write("&nbsp;");
									if (_jspx_meth_bean_message_11(_jspx_th_nested_equal_15, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
								} while (_jspx_th_nested_equal_15.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
							out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
							// Starts the switch header of the archived log deletion section; the
							// description message is its title text.
							out.write(" \r\n \r\n\r\n\r\n\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
							if (_jspx_meth_bean_message_12(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
							//  nested-priv:checkbox
							com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_checkboxTag_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_checkboxTag_styleId_writePrivileges_value_property_onclick
									.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
							_jspx_th_checkboxTag_checkbox_0.setPageContext(pageContext);
							_jspx_th_checkboxTag_checkbox_0.setParent(_jspx_th_nested_property_0);
							// Bound to archivedLogDeletion.enable with the submitted value "true";
							// clicking it shows or hides the archivedLogDeletion div on the client
							// with no round trip.
							_jspx_th_checkboxTag_checkbox_0.setProperty("enable");
							_jspx_th_checkboxTag_checkbox_0.setValue("true");
							_jspx_th_checkboxTag_checkbox_0.setOnclick("setVisible('#archivedLogDeletion', this.checked);");
							_jspx_th_checkboxTag_checkbox_0.setStyleId("archivedLogDeletionEnable");
							// Passes the write-privilege name for archived log deletion to the
							// checkbox tag; the days select below gets the same name, so both
							// controls are tied to one privilege.
							_jspx_th_checkboxTag_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getWriteName());
							int _jspx_eval_checkboxTag_checkbox_0 = _jspx_th_checkboxTag_checkbox_0.doStartTag();
							if (_jspx_th_checkboxTag_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_checkboxTag_styleId_writePrivileges_value_property_onclick.reuse(_jspx_th_checkboxTag_checkbox_0);
								return;
							}
							_jspx_tagPool_checkboxTag_styleId_writePrivileges_value_property_onclick.reuse(_jspx_th_checkboxTag_checkbox_0);
							// The label's for attribute names the checkbox's styleId
							// archivedLogDeletionEnable, so clicking the label toggles the
							// checkbox as well.
							out.write("\r\n\t\t<label for=\"archivedLogDeletionEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"archivedLogDeletion\"");
							// The initial state mirrors the checkbox on the server: the div starts
							// hidden unless enable is "true", and the onclick above toggles it
							// afterwards.
							if (_jspx_meth_nested_notEqual_6(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write('>');
							out.write('\r');
							out.write('\n');
							if (_jspx_meth_bean_message_13(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							// The days select sits between the "following days" lead-in and the
							// trailing unit label.
							if (_jspx_meth_selectTag_12(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							if (_jspx_meth_bean_message_14(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n</div>");
							out.write('\r');
							out.write('\n');
							out.write('\t');
						} while (_jspx_th_nested_property_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
						// Pops only when a body was pushed for this tag, keeping pushBody and
						// popBody paired; out then points back at the enclosing writer.
						if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					// The property tag's end result can still stop the page after its body has
					// been written.
					if (_jspx_th_nested_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
						return;
					}
					_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
					out.write('\r');
					out.write('\n');
				} while (_jspx_th_nested_root_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
				// Same pairing for the root tag, after which out is the response writer again.
				if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
				return;
			}
			_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
			// Closes the tab body and container divs opened before the nested root.
			out.write("\r\n</div>\r\n</div>");
		} catch (java.lang.Throwable t) {
			// SkipPageException is how a tag ends the page normally, so it is swallowed here; any
			// other throwable is reported.
			if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
				// Restores the response writer, since out may still point at a pushed body when
				// the throw happened.
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					try {
						// If the response is committed, part of the page has already gone out and
						// the rest is flushed; otherwise the buffer is cleared so error output
						// replaces the partial page.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {
					}
				// With a page context the throwable goes to its error handling; without one, for
				// example when getPageContext itself failed, it is wrapped in a ServletException.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every path, including the early returns after SKIP_PAGE, and hands the page
			// context back to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the section heading from the archived log deletion resource key, parented to the
	 * nested property tag. Returns true only when the message tag's doEndTag returns SKIP_PAGE,
	 * which makes _jspService return at once; the handler goes back to the shared message pool on
	 * both outcomes.
	 */
	private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// The writer is fetched from the page context rather than passed in, so it is whatever
		// body the caller currently has pushed.
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		// The parent link lets the tag find its enclosing tags; the cast from JspTag to Tag holds
		// because the caller always passes a classic tag handler.
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.others.ArchivedLogDeletion");
		// A message tag has no body, so only the end tag's result decides whether the page
		// continues.
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Writes appliedModule.appliedModule into the cookie call of the ready handler; returns true
	 * only when the write tag's end result is SKIP_PAGE.
	 */
	private boolean _jspx_meth_nested_write_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property
				.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_write_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		// The path is relative to the parent nested property, so on the root bean it is
		// archivedLogDeletion.appliedModule.appliedModule.
		_jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
		int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
		if (_jspx_th_nested_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
			return true;
		}
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
		return false;
	}

	/**
	 * Writes three jQuery calls that disable the prepend, append and override radios when
	 * appliedModule.modeBean.enable does not equal "true"; when it does, the body is skipped and
	 * nothing is written. Returns true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_nested_notEqual_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
		// The value is compared as text with "true", so only that rendering of modeBean.enable
		// keeps the radios enabled.
		_jspx_th_nested_notEqual_0.setValue("true");
		int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
		if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				// The script lands inside the document-ready handler, so it runs after the radios,
				// which are written further down the page, exist.
				out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
			} while (_jspx_th_nested_notEqual_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
		return false;
	}

	/**
	 * Emits a hidden input for appliedModule.id so the record's id travels back with the form
	 * although nothing on the page shows it; returns true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_nested_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_hidden_0.setProperty("appliedModule.id");
		int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
		if (_jspx_th_nested_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
			return true;
		}
		_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
		return false;
	}

	/**
	 * Emits a hidden input for appliedModule.type, the same value the server branches on when
	 * choosing between the platform row and the mode radios; returns true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_nested_hidden_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_hidden_1.setProperty("appliedModule.type");
		int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
		if (_jspx_th_nested_hidden_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
			return true;
		}
		_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
		return false;
	}

	/**
	 * Writes the label shown above the name field; returns true only when the message tag ends the
	 * page.
	 */
	private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
		int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Writes a text input bound to appliedModule.name with id appliedModuleName, the id
	 * validateName checks in the emitted script; returns true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_nested_text_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:text
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_property_styleId_size
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_text_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_text_0.setProperty("appliedModule.name");
		// The size of 50 sets the displayed width in characters, not a limit on how much can be
		// typed.
		_jspx_th_nested_text_0.setSize("50");
		_jspx_th_nested_text_0.setStyleId("appliedModuleName");
		int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
		if (_jspx_th_nested_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_text_property_styleId_size.reuse(_jspx_th_nested_text_0);
			return true;
		}
		_jspx_tagPool_nested_text_property_styleId_size.reuse(_jspx_th_nested_text_0);
		return false;
	}

	/**
	 * Adds style="display:none" to the platform row's opening div unless appliedModule.osBean.show
	 * is "true". The caller writes "<div" before and ">" after, so this method must write only
	 * attribute text.
	 */
	private boolean _jspx_meth_nested_notEqual_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
		_jspx_th_nested_notEqual_1.setProperty("appliedModule.osBean.show");
		_jspx_th_nested_notEqual_1.setValue("true");
		int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
		if (_jspx_eval_nested_notEqual_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
			} while (_jspx_th_nested_notEqual_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_notEqual_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
		return false;
	}

	/**
	 * Writes the platform label inside the DEFAULT-type row; returns true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
		_jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
		int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Renders the add-mode platform select: options from appliedModule.osBean.optionList,
	 * selection from appliedModule.osBean.os, and a change that calls changeOS to rebuild the
	 * module list. Returns true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_selectTag_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_selectTag_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_selectTag_property_optionsProperty_onchange
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_selectTag_select_0.setPageContext(_jspx_page_context);
		_jspx_th_selectTag_select_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
		_jspx_th_selectTag_select_0.setOptionsProperty("appliedModule.osBean.optionList");
		_jspx_th_selectTag_select_0.setProperty("appliedModule.osBean.os");
		_jspx_th_selectTag_select_0.setOnchange("changeOS(this.value)");
		int _jspx_eval_selectTag_select_0 = _jspx_th_selectTag_select_0.doStartTag();
		if (_jspx_th_selectTag_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_selectTag_property_optionsProperty_onchange.reuse(_jspx_th_selectTag_select_0);
			return true;
		}
		_jspx_tagPool_selectTag_property_optionsProperty_onchange.reuse(_jspx_th_selectTag_select_0);
		return false;
	}

	/**
	 * Renders the edit-mode platform select with the same options and property, disabled and with
	 * no change handler, so the platform can be seen but not changed.
	 */
	private boolean _jspx_meth_selectTag_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_selectTag_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_selectTag_property_optionsProperty_disabled
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_selectTag_select_1.setPageContext(_jspx_page_context);
		_jspx_th_selectTag_select_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
		_jspx_th_selectTag_select_1.setOptionsProperty("appliedModule.osBean.optionList");
		_jspx_th_selectTag_select_1.setProperty("appliedModule.osBean.os");
		// Disabled also keeps the value out of the submitted form.
		_jspx_th_selectTag_select_1.setDisabled(true);
		int _jspx_eval_selectTag_select_1 = _jspx_th_selectTag_select_1.doStartTag();
		if (_jspx_th_selectTag_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_selectTag_property_optionsProperty_disabled.reuse(_jspx_th_selectTag_select_1);
			return true;
		}
		_jspx_tagPool_selectTag_property_optionsProperty_disabled.reuse(_jspx_th_selectTag_select_1);
		return false;
	}

	/**
	 * Writes the applied module label, shown for every type; returns true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
		int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * Renders the add-mode applied module select from appliedModule.appliedModuleList, bound to
	 * appliedModule.appliedModule. Its id appliedModuleList is what changeOS empties and refills,
	 * and its change calls changeAppliedModule to toggle the version blocks.
	 */
	private boolean _jspx_meth_selectTag_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_selectTag_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_selectTag_styleId_property_optionsProperty_onchange
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_selectTag_select_2.setPageContext(_jspx_page_context);
		_jspx_th_selectTag_select_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
		_jspx_th_selectTag_select_2.setOptionsProperty("appliedModule.appliedModuleList");
		_jspx_th_selectTag_select_2.setProperty("appliedModule.appliedModule");
		_jspx_th_selectTag_select_2.setStyleId("appliedModuleList");
		_jspx_th_selectTag_select_2.setOnchange("changeAppliedModule(this.value)");
		int _jspx_eval_selectTag_select_2 = _jspx_th_selectTag_select_2.doStartTag();
		if (_jspx_th_selectTag_select_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_selectTag_styleId_property_optionsProperty_onchange.reuse(_jspx_th_selectTag_select_2);
			return true;
		}
		_jspx_tagPool_selectTag_styleId_property_optionsProperty_onchange.reuse(_jspx_th_selectTag_select_2);
		return false;
	}

	/**
	 * Renders the edit-mode applied module select: same options and property, disabled, without
	 * the id or change handler the add-mode select carries.
	 */
	private boolean _jspx_meth_selectTag_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_selectTag_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_selectTag_property_optionsProperty_disabled
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_selectTag_select_3.setPageContext(_jspx_page_context);
		_jspx_th_selectTag_select_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
		_jspx_th_selectTag_select_3.setOptionsProperty("appliedModule.appliedModuleList");
		_jspx_th_selectTag_select_3.setProperty("appliedModule.appliedModule");
		_jspx_th_selectTag_select_3.setDisabled(true);
		int _jspx_eval_selectTag_select_3 = _jspx_th_selectTag_select_3.doStartTag();
		if (_jspx_th_selectTag_select_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_selectTag_property_optionsProperty_disabled.reuse(_jspx_th_selectTag_select_3);
			return true;
		}
		_jspx_tagPool_selectTag_property_optionsProperty_disabled.reuse(_jspx_th_selectTag_select_3);
		return false;
	}

	/**
	 * Writes the label at the top of the Exchange Server version block; returns true only on
	 * SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
		_jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
		return false;
	}

	/**
	 * Renders the add-mode Exchange Server version select from
	 * appliedModule.msExServer.versionList, bound to appliedModule.msExServer.version; a change
	 * calls changeMSExServerVersion with the chosen value.
	 */
	private boolean _jspx_meth_selectTag_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_selectTag_select_4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_selectTag_property_optionsProperty_onchange
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_selectTag_select_4.setPageContext(_jspx_page_context);
		_jspx_th_selectTag_select_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
		_jspx_th_selectTag_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
		_jspx_th_selectTag_select_4.setProperty("appliedModule.msExServer.version");
		_jspx_th_selectTag_select_4.setOnchange("changeMSExServerVersion(this.value)");
		int _jspx_eval_selectTag_select_4 = _jspx_th_selectTag_select_4.doStartTag();
		if (_jspx_th_selectTag_select_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_selectTag_property_optionsProperty_onchange.reuse(_jspx_th_selectTag_select_4);
			return true;
		}
		_jspx_tagPool_selectTag_property_optionsProperty_onchange.reuse(_jspx_th_selectTag_select_4);
		return false;
	}

	/**
	 * Renders the edit-mode Exchange Server version select with the same options and property,
	 * disabled.
	 */
	private boolean _jspx_meth_selectTag_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_selectTag_select_5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_selectTag_property_optionsProperty_disabled
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_selectTag_select_5.setPageContext(_jspx_page_context);
		_jspx_th_selectTag_select_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
		_jspx_th_selectTag_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
		_jspx_th_selectTag_select_5.setProperty("appliedModule.msExServer.version");
		_jspx_th_selectTag_select_5.setDisabled(true);
		int _jspx_eval_selectTag_select_5 = _jspx_th_selectTag_select_5.doStartTag();
		if (_jspx_th_selectTag_select_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_selectTag_property_optionsProperty_disabled.reuse(_jspx_th_selectTag_select_5);
			return true;
		}
		_jspx_tagPool_selectTag_property_optionsProperty_disabled.reuse(_jspx_th_selectTag_select_5);
		return false;
	}

	/**
	 * Writes the label at the top of the Exchange Mail (MAPI) version block, looked up by the
	 * resource key set below; returns true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_message_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
		_jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
		return false;
	}

	/**
	 * Renders the add-mode Exchange Mail version select from appliedModule.msExMail.versionList,
	 * bound to appliedModule.msExMail.version, with no change handler.
	 */
	private boolean _jspx_meth_selectTag_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_selectTag_select_6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_selectTag_property_optionsProperty_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_selectTag_select_6.setPageContext(_jspx_page_context);
		_jspx_th_selectTag_select_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
		_jspx_th_selectTag_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
		_jspx_th_selectTag_select_6.setProperty("appliedModule.msExMail.version");
		int _jspx_eval_selectTag_select_6 = _jspx_th_selectTag_select_6.doStartTag();
		if (_jspx_th_selectTag_select_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_selectTag_property_optionsProperty_nobody.reuse(_jspx_th_selectTag_select_6);
			return true;
		}
		_jspx_tagPool_selectTag_property_optionsProperty_nobody.reuse(_jspx_th_selectTag_select_6);
		return false;
	}

	/**
	 * Renders the edit-mode Exchange Mail version select with the same options and property,
	 * disabled.
	 */
	private boolean _jspx_meth_selectTag_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_selectTag_select_7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_selectTag_property_optionsProperty_disabled
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_selectTag_select_7.setPageContext(_jspx_page_context);
		_jspx_th_selectTag_select_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
		_jspx_th_selectTag_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
		_jspx_th_selectTag_select_7.setProperty("appliedModule.msExMail.version");
		_jspx_th_selectTag_select_7.setDisabled(true);
		int _jspx_eval_selectTag_select_7 = _jspx_th_selectTag_select_7.doStartTag();
		if (_jspx_th_selectTag_select_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_selectTag_property_optionsProperty_disabled.reuse(_jspx_th_selectTag_select_7);
			return true;
		}
		_jspx_tagPool_selectTag_property_optionsProperty_disabled.reuse(_jspx_th_selectTag_select_7);
		return false;
	}

	/**
	 * Writes the label at the top of the msHyperVVersion block; returns true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_message_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
		_jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
		int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
		return false;
	}

	/**
	 * Renders the add-mode version select for the msHyperVVersion block from
	 * appliedModule.msHyperV.versionList, bound to appliedModule.msHyperV.version, with no change
	 * handler.
	 */
	private boolean _jspx_meth_selectTag_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_selectTag_select_8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_selectTag_property_optionsProperty_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_selectTag_select_8.setPageContext(_jspx_page_context);
		_jspx_th_selectTag_select_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
		_jspx_th_selectTag_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
		_jspx_th_selectTag_select_8.setProperty("appliedModule.msHyperV.version");
		int _jspx_eval_selectTag_select_8 = _jspx_th_selectTag_select_8.doStartTag();
		if (_jspx_th_selectTag_select_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_selectTag_property_optionsProperty_nobody.reuse(_jspx_th_selectTag_select_8);
			return true;
		}
		_jspx_tagPool_selectTag_property_optionsProperty_nobody.reuse(_jspx_th_selectTag_select_8);
		return false;
	}

	/**
	 * Renders the edit-mode version select for the msHyperVVersion block with the same options and
	 * property, disabled.
	 */
	private boolean _jspx_meth_selectTag_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_selectTag_select_9 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_selectTag_property_optionsProperty_disabled
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_selectTag_select_9.setPageContext(_jspx_page_context);
		_jspx_th_selectTag_select_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
		_jspx_th_selectTag_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
		_jspx_th_selectTag_select_9.setProperty("appliedModule.msHyperV.version");
		_jspx_th_selectTag_select_9.setDisabled(true);
		int _jspx_eval_selectTag_select_9 = _jspx_th_selectTag_select_9.doStartTag();
		if (_jspx_th_selectTag_select_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_selectTag_property_optionsProperty_disabled.reuse(_jspx_th_selectTag_select_9);
			return true;
		}
		_jspx_tagPool_selectTag_property_optionsProperty_disabled.reuse(_jspx_th_selectTag_select_9);
		return false;
	}

	/**
	 * Writes the label at the top of the VMware version block; returns true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_message_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_7.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
		_jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
		int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
		return false;
	}

	/**
	 * Renders the add-mode VMware version select from appliedModule.vmware.versionList, bound to
	 * appliedModule.vmware.version; a change calls changeVMwareVersion with the chosen value.
	 */
	private boolean _jspx_meth_selectTag_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_selectTag_select_10 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_selectTag_property_optionsProperty_onchange
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_selectTag_select_10.setPageContext(_jspx_page_context);
		_jspx_th_selectTag_select_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
		_jspx_th_selectTag_select_10.setOptionsProperty("appliedModule.vmware.versionList");
		_jspx_th_selectTag_select_10.setProperty("appliedModule.vmware.version");
		_jspx_th_selectTag_select_10.setOnchange("changeVMwareVersion(this.value)");
		int _jspx_eval_selectTag_select_10 = _jspx_th_selectTag_select_10.doStartTag();
		if (_jspx_th_selectTag_select_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_selectTag_property_optionsProperty_onchange.reuse(_jspx_th_selectTag_select_10);
			return true;
		}
		_jspx_tagPool_selectTag_property_optionsProperty_onchange.reuse(_jspx_th_selectTag_select_10);
		return false;
	}

	/**
	 * Renders the edit-mode VMware version select with the same options and property, disabled.
	 */
	private boolean _jspx_meth_selectTag_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_selectTag_select_11 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_selectTag_property_optionsProperty_disabled
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_selectTag_select_11.setPageContext(_jspx_page_context);
		_jspx_th_selectTag_select_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
		_jspx_th_selectTag_select_11.setOptionsProperty("appliedModule.vmware.versionList");
		_jspx_th_selectTag_select_11.setProperty("appliedModule.vmware.version");
		_jspx_th_selectTag_select_11.setDisabled(true);
		int _jspx_eval_selectTag_select_11 = _jspx_th_selectTag_select_11.doStartTag();
		if (_jspx_th_selectTag_select_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_selectTag_property_optionsProperty_disabled.reuse(_jspx_th_selectTag_select_11);
			return true;
		}
		_jspx_tagPool_selectTag_property_optionsProperty_disabled.reuse(_jspx_th_selectTag_select_11);
		return false;
	}

	/**
	 * Writes the mode label that heads the three radios of the PREEMPTED block; returns true only
	 * on SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_message_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_8.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
		_jspx_th_bean_message_8.setKey("jsp.obs.policy.Mode");
		int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
		if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
		return false;
	}

	/**
	 * Writes the text after the prepend radio; the two are linked only by placement, as no label
	 * element ties them together.
	 */
	private boolean _jspx_meth_bean_message_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_9.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
		_jspx_th_bean_message_9.setKey("jsp.obs.policy.mode.Prepend");
		int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
		if (_jspx_th_bean_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
		return false;
	}

	/**
	 * Writes the text after the append radio, placed the same way as the prepend text.
	 */
	private boolean _jspx_meth_bean_message_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_10.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
		_jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Append");
		int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
		if (_jspx_th_bean_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
		return false;
	}

	/**
	 * Writes the text after the override radio, the last line of the PREEMPTED block.
	 */
	private boolean _jspx_meth_bean_message_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_11.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
		_jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Override");
		int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
		if (_jspx_th_bean_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
		return false;
	}

	/**
	 * Writes the description used as the title of the enable switch header; returns true only on
	 * SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_message_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_12.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Desc");
		int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
		if (_jspx_th_bean_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
		return false;
	}

	/**
	 * Hides the archivedLogDeletion div at load unless enable is "true". Because the parent is the
	 * nested property tag, "enable" here means archivedLogDeletion.enable, the same property the
	 * checkbox binds, so the two start out consistent.
	 */
	private boolean _jspx_meth_nested_notEqual_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_notEqual_6.setProperty("enable");
		_jspx_th_nested_notEqual_6.setValue("true");
		int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
		if (_jspx_eval_nested_notEqual_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
			} while (_jspx_th_nested_notEqual_6.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_notEqual_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
		return false;
	}

	/**
	 * Writes the lead-in text placed before the days select; returns true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_message_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_13.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.FollowingDays");
		int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
		if (_jspx_th_bean_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
		return false;
	}

	/**
	 * Renders the days select with options from dayList and the selection from days, both resolved
	 * under archivedLogDeletion, with no change handler; it gets the same write-privilege name as
	 * the enable checkbox. Returns true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_selectTag_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_selectTag_select_12 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_selectTag_property_optionsProperty_writePrivileges_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_selectTag_select_12.setPageContext(_jspx_page_context);
		_jspx_th_selectTag_select_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_selectTag_select_12.setOptionsProperty("dayList");
		_jspx_th_selectTag_select_12.setProperty("days");
		_jspx_th_selectTag_select_12.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsArchivedLogDeletion.getWriteName());
		int _jspx_eval_selectTag_select_12 = _jspx_th_selectTag_select_12.doStartTag();
		if (_jspx_th_selectTag_select_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_selectTag_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_selectTag_select_12);
			return true;
		}
		_jspx_tagPool_selectTag_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_selectTag_select_12);
		return false;
	}

	/**
	 * Writes the unit text after the days select, the last content inside the archivedLogDeletion
	 * div; returns true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_message_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_14.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.others.archivedLogDeletion.Days");
		int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
		if (_jspx_th_bean_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
		return false;
	}
}
