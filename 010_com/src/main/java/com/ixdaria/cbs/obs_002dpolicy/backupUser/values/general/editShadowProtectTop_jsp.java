/*
 * Renders the ShadowProtect part of a general-settings edit form as HTML with inline jQuery
 * script, reading every value from the EditGeneralBean form bean through Struts bean and nested
 * tags. For each request, _jspService first copies EditGeneralBean.shadowProtect.appliedModule
 * into request scope. It then opens a nested root on EditGeneralBean and a nested property on
 * shadowProtect, and writes fixed markup interleaved with tag calls, most of them handed to the
 * private _jspx_meth_ helpers. Each helper borrows a tag handler from one of the pools built in
 * _jspInit, configures and runs it, and returns it. A true result from a helper tells the caller
 * to stop writing at once. The pools live as long as the servlet and are released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;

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
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Fields are assigned only in the static block and in _jspInit. Per-request data stays in locals
 * and in the PageContext, so concurrent requests share only the tag pools, the factory and the
 * dependency map.
 */
public final class editShadowProtectTop_jsp extends HttpJspBase implements JspSourceDependent {

	/**
	 * Shared factory that hands out and takes back the PageContext for every request, and that
	 * supplies the JSP application context used in _jspInit.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Included pages this page depends on, keyed by context-relative path. The map is filled once
	 * in the static block and returned as is by getDependants.
	 */
	private static Map<String, Long> _jspx_dependants;

	static {
		// Sized for the single entry added next. The Long stored with the path is kept exactly as
		// given, and nothing in this class reads it.
		_jspx_dependants = new HashMap<String, Long>(1);
		_jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1489585088201L));
	}

	/**
	 * Tells the container that this page includes appliedModule.jsp, so a change to that file can
	 * be noticed. The same static map instance is returned on every call, so callers must treat it
	 * as read-only.
	 */
	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * One pool per distinct combination of tag class and attribute set. In this class each pool is
	 * only used for tags given the same attributes, so the setters called after get() cover every
	 * attribute the handler carries. Each pool is created in _jspInit and released in _jspDestroy,
	 * and a new pool field needs an entry in both.
	 */
	private TagHandlerPool _jspx_tagPool_bean_define_toScope_type_superClass_property_name_id_nobody;
	private TagHandlerPool _jspx_tagPool_nested_root_name;
	private TagHandlerPool _jspx_tagPool_nested_property_property;
	private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
	private TagHandlerPool _jspx_tagPool_bean_define_toScope_type_name_id_nobody;
	private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody;
	private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody;
	private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody;
	private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody;
	private TagHandlerPool _jspx_tagPool_nested_radio_styleId_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_priv_text_writePrivileges_size_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_onclick_nobody;
	/**
	 * Both are obtained in _jspInit, one from the JSP application context of this servlet's
	 * context and one from the servlet config.
	 */
	private ExpressionFactory _el_expressionfactory;
	private org.apache.tomcat.InstanceManager _jsp_instancemanager;

	/**
	 * Runs once before any request is served. Every pool must exist by the end, because
	 * _jspService and the helpers call get() and reuse() on them without null checks. All pools
	 * are built from the same servlet config, which the pool consults for its own settings.
	 */
	public void _jspInit() {
		_jspx_tagPool_bean_define_toScope_type_superClass_property_name_id_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_toScope_type_name_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_equal_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_notEqual_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_styleId_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_select_property_optionsProperty_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_radio_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_text_writePrivileges_size_property_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_checkbox_styleId_property_onclick_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		// The expression factory comes from the JSP application context of this servlet's
		// ServletContext. It is therefore tied to the web application, not to one request.
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
				.getExpressionFactory();
		_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Called once when the servlet is taken out of service. release() makes each pool let go of
	 * the tag handlers it still holds. The list must mirror the pools created in _jspInit so that
	 * no pool is left holding handlers.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_bean_define_toScope_type_superClass_property_name_id_nobody.release();
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_nested_property_property.release();
		_jspx_tagPool_bean_message_key_nobody.release();
		_jspx_tagPool_bean_define_toScope_type_name_id_nobody.release();
		_jspx_tagPool_nested_write_property_nobody.release();
		_jspx_tagPool_nested_equal_value_property_nobody.release();
		_jspx_tagPool_nested_notEqual_value_property_nobody.release();
		_jspx_tagPool_nested_hidden_property_nobody.release();
		_jspx_tagPool_nested_text_styleId_size_property_nobody.release();
		_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.release();
		_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.release();
		_jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody.release();
		_jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.release();
		_jspx_tagPool_nested_radio_styleId_property_nobody.release();
		_jspx_tagPool_nested_priv_text_writePrivileges_size_property_nobody.release();
		_jspx_tagPool_nested_checkbox_styleId_property_onclick_nobody.release();
	}

	/**
	 * Renders the whole section for one request. Output goes through the page's JspWriter, which
	 * body tags may swap for a buffer, and the local out is reassigned on every push and pop so
	 * that writes land in the body of whichever tag is open. A tag whose doEndTag returns
	 * SKIP_PAGE ends rendering at once, after its handler goes back to its pool. Any other
	 * Throwable is passed to the page context's error handling, and the page context is given back
	 * in finally on every path.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {

		// All locals start null so the catch block can tell how far setup got before a failure. If
		// getPageContext itself throws, _jspx_page_context stays null, and the catch falls back to
		// wrapping the throwable in a ServletException.
		PageContext pageContext = null;
		javax.servlet.http.HttpSession session = null;
		javax.servlet.ServletContext application = null;
		javax.servlet.ServletConfig config = null;
		JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		javax.servlet.jsp.PageContext _jspx_page_context = null;

		try {
			// The content type is set before getPageContext creates the writer. The response is
			// therefore declared as UTF-8 HTML before any character is buffered.
			response.setContentType("text/html; charset=utf-8");
			// Arguments are this servlet, the request and response, no error page URL, a session
			// required, an 8192-character buffer and auto-flush on. If rendering fails before the
			// buffer first fills, the catch block can still discard the partial output, because
			// nothing has been sent yet.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
			// Copies EditGeneralBean.shadowProtect.appliedModule into a request attribute named
			// AppliedModuleBean, typed as AppliedModuleBean. This runs before the nested root
			// opens, because the later lookups read the attribute back by that name. Every pooled
			// handler is set up in the same order: page context and parent first, then attributes,
			// then doStartTag and doEndTag.
			org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_toScope_type_superClass_property_name_id_nobody
					.get(org.apache.struts.taglib.bean.DefineTag.class);
			_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_0.setParent(null);
			_jspx_th_bean_define_0.setId("AppliedModuleBean");
			_jspx_th_bean_define_0.setName("EditGeneralBean");
			_jspx_th_bean_define_0.setProperty("shadowProtect.appliedModule");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
			_jspx_th_bean_define_0.setToScope("request");
			int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
			// A define tag has no body, so only the doEndTag result decides whether to go on. On
			// SKIP_PAGE the handler is returned to its pool before leaving, so the pool can hand
			// it out again.
			if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_jspx_tagPool_bean_define_toScope_type_superClass_property_name_id_nobody.reuse(_jspx_th_bean_define_0);
				return;
			}
			_jspx_tagPool_bean_define_toScope_type_superClass_property_name_id_nobody.reuse(_jspx_th_bean_define_0);
			// findAttribute searches page, request, session and application scopes in that order.
			// It returns the request attribute just defined unless a page-scope attribute of the
			// same name already exists.
			AppliedModuleBean rootModuleBean = null;
			rootModuleBean = (AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
			out.write("\r\n \r\n");
			// Makes EditGeneralBean the root for every nested tag inside it. Nested property paths
			// below resolve against this root, so shadowProtect followed by appliedModule.type
			// reaches EditGeneralBean.shadowProtect.appliedModule.type.
			org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name
					.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);
			_jspx_th_nested_root_0.setName("EditGeneralBean");
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			// Standard body protocol. SKIP_BODY skips the block entirely, EVAL_BODY_INCLUDE writes
			// the body straight to the current writer, and any other result buffers it. In the
			// buffered case pushBody returns a BodyContent that becomes out, and doInitBody runs
			// once before the first pass.
			if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
				if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.pushBody();
					_jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
					_jspx_th_nested_root_0.doInitBody();
				}
				// The body repeats while doAfterBody returns EVAL_BODY_AGAIN. Every write and
				// nested tag inside may therefore run more than once, and each pass borrows and
				// returns its own handlers.
				do {
					out.write('\r');
					out.write('\n');
					// Narrows the nesting to the shadowProtect property of the root. Every
					// relative property below, such as appliedModule.type, mode, path,
					// encryptionEnabled and encryptionAlgorithm, is read from
					// EditGeneralBean.shadowProtect. Moving a tag outside this block would change
					// which object its property is read from.
					org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property
							.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
					_jspx_th_nested_property_0.setPageContext(_jspx_page_context);
					_jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_property_0.setProperty("shadowProtect");
					int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
					// Same body protocol as the root tag. Here the pushed BodyContent becomes out
					// for the helpers too, because they fetch the writer from the page context
					// instead of receiving it.
					if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_property_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							_jspx_th_nested_property_0.doInitBody();
						}
						do {
							// Emits the changeEncryptImageFile script and opens the tab body and
							// main container. The function shows the shadowProtectEncryption block
							// when the element with id encryptionEnabled is checked and hides it
							// otherwise. Both ids are written further down, so renaming either one
							// means changing both places.
							out.write("\r\n\t\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction changeEncryptImageFile() {\r\n\tif ($('#encryptionEnabled').attr('checked')) {\r\n\t\t$('#shadowProtectEncryption').show();\r\n\t} else {\r\n\t\t$('#shadowProtectEncryption').hide();\r\n\t}\r\n}\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n\t<h2>");
							// Helpers take the enclosing tag as parent plus the page context. They
							// return true only when their tag's doEndTag asked to skip the page,
							// and the caller then returns at once without writing the rest. This
							// one writes the heading text.
							if (_jspx_meth_bean_message_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0,
									_jspx_page_context))
								return;
							out.write("</h2>\r\n\t");
							out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
							// Defines AppliedModuleBean again, this time from the attribute of the
							// same name and with no target scope, which puts a page-scope entry
							// beside the request-scope one. Its parent is the nested property tag.
							// Because findAttribute checks page scope first, the lookup that
							// follows reads this page-scope entry.
							org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_toScope_type_name_id_nobody
									.get(org.apache.struts.taglib.bean.DefineTag.class);
							_jspx_th_bean_define_1.setPageContext(_jspx_page_context);
							_jspx_th_bean_define_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
							_jspx_th_bean_define_1.setId("AppliedModuleBean");
							_jspx_th_bean_define_1.setName("AppliedModuleBean");
							_jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
							int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
							if (_jspx_th_bean_define_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_bean_define_toScope_type_name_id_nobody.reuse(_jspx_th_bean_define_1);
								return;
							}
							_jspx_tagPool_bean_define_toScope_type_name_id_nobody.reuse(_jspx_th_bean_define_1);
							// appliedModuleBean feeds the getPage() calls in the three OS option
							// loops below. If the lookup finds nothing, it stays null, those calls
							// throw a NullPointerException, and the exception goes to the catch
							// block at the end of this method.
							AppliedModuleBean appliedModuleBean = null;
							appliedModuleBean = (AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
							out.write("\r\n\r\n");
							// Starts a document-ready handler that stores the current applied
							// module in a cookie named appliedModule through $.cookie. The next
							// helper writes the value straight between the double quotes of that
							// JavaScript string.
							out.write(" \r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
							if (_jspx_meth_nested_write_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0,
									_jspx_page_context))
								return;
							out.write("\");\r\n\t\t");
							// Tests whether shadowProtect.appliedModule.type equals the name of
							// ValueType.DEFAULT. The body is never buffered here: doStartTag
							// yields either SKIP_BODY or an include straight into the ready
							// handler, and a match adds only whitespace.
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
									.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
							_jspx_th_nested_equal_0.setProperty("appliedModule.type");
							_jspx_th_nested_equal_0
									.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT
											.getName());
							int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
							if (_jspx_eval_nested_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t");
									out.write("\r\n\t\t");
									out.write("\r\n\t\t");
								} while (_jspx_th_nested_equal_0.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
							out.write("\r\n\t\t");
							// Adds statements to the ready handler that disable the prepend,
							// append and override radio buttons unless
							// appliedModule.modeBean.enable is true. Those radios are written
							// further down only for the PREEMPTED type, so for other types the
							// jQuery selectors match nothing and the statements do nothing.
							if (_jspx_meth_nested_notEqual_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0,
									_jspx_page_context))
								return;
							// Closes the ready handler and opens changeOS, the onchange target of
							// the add-mode platform select. An empty value returns without
							// touching anything. Otherwise the appliedModuleList select is emptied
							// and refilled for the chosen OS, with each branch comparing against
							// an OS name printed into the script on the server.
							out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
							// The OS name goes inside a double-quoted JavaScript string. A branch
							// only matches when the platform select's option value is exactly this
							// getName text.
							out.print(com.ixdaria.afc.cpf.Policy.OS.WINDOWS.getName());
							out.write("\") {\r\n\t\t$('#appliedModulePage').val()\r\n\t\t\t");
							// Each SelectOption in the Windows list becomes one append statement
							// in the script, with getValue as the option value and getKey as its
							// text. For example, an option with value A and key B becomes <option
							// value="A">B</option>. The list is built on the server when the page
							// renders, from the request, the fixed string OBM and the applied
							// module's page, so the client never asks again for it.
							for (com.ixdaria.atl.jsp.SelectOption selectOption : com.ixdaria.cbs.obs.access.user.EditUser
									.getWindowsTypeList(request, "OBM", appliedModuleBean.getPage())) {
								out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								out.print(selectOption.getValue());
								out.write('"');
								out.write('>');
								out.print(selectOption.getKey());
								out.write("</option>');\r\n\t\t\t");
							}
							// Same pattern for MAC. The list call here takes only the request and
							// the page, without the OBM argument given to the Windows list.
							out.write("\r\n\t\t} else if (value == \"");
							out.print(com.ixdaria.afc.cpf.Policy.OS.MAC.getName());
							out.write("\") {\r\n\t\t\t");
							for (com.ixdaria.atl.jsp.SelectOption selectOption : com.ixdaria.cbs.obs.access.user.EditUser
									.getMacTypeList(request, appliedModuleBean.getPage())) {
								out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								out.print(selectOption.getValue());
								out.write('"');
								out.write('>');
								out.print(selectOption.getKey());
								out.write("</option>');\r\n\t\t\t");
							}
							// Same pattern for LINUX. An OS value that matches none of the three
							// names leaves appliedModuleList empty, because it was emptied before
							// the branches.
							out.write("\r\n\t\t} else if (value == \"");
							out.print(com.ixdaria.afc.cpf.Policy.OS.LINUX.getName());
							out.write("\") {\r\n\t\t\t");
							for (com.ixdaria.atl.jsp.SelectOption selectOption : com.ixdaria.cbs.obs.access.user.EditUser
									.getLinuxTypeList(request, appliedModuleBean.getPage())) {
								out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								out.print(selectOption.getValue());
								out.write('"');
								out.write('>');
								out.print(selectOption.getKey());
								out.write("</option>');\r\n\t\t\t");
							}
							// After any non-empty OS change, the applied module select is set to
							// FILE, and every version block plus mssqlMethod is hidden.
							// changeAppliedModule is not called from here, so changeSettings does
							// not run on an OS change.
							out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
							out.print("FILE");
							out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
							// Opens changeAppliedModule, the onchange target of the add-mode
							// applied module select. It shows at most one of msExServerVersion,
							// msExMailVersion, msHyperVVersion, vmwareVersion and mssqlMethod,
							// chosen by comparing value with a fixed module name, and hides the
							// others. A value matching none hides all five. Each name must equal,
							// character for character, the value tested by the matching notEqual
							// helper, or the first render and later client changes disagree.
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
							// Every branch of changeAppliedModule is followed by
							// changeSettings(value), so that call runs whichever block was shown.
							// validateName returns false when validateFieldByID rejects the
							// appliedModuleName field with EMPTY_NAME, and true otherwise.
							// appliedModuleName is the styleId of the name text field written
							// below.
							out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
							// Hidden inputs carry appliedModule.id and appliedModule.type with the
							// form. Both values are therefore submitted even though neither can be
							// edited on this page.
							if (_jspx_meth_nested_hidden_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0,
									_jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							if (_jspx_meth_nested_hidden_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0,
									_jspx_page_context))
								return;
							out.write("\r\n\r\n");
							// Label for the name field, followed by the text input bound to
							// appliedModule.name.
							if (_jspx_meth_bean_message_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							if (_jspx_meth_nested_text_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0,
									_jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							// The platform row is written only when appliedModule.type equals the
							// DEFAULT type name. Inside it, the outer div is hidden with
							// display:none unless appliedModule.osBean.show is true. One of two
							// dropdowns follows, chosen by mode: add gives an editable select
							// wired to changeOS, and edit gives a disabled one.
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
									.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
							_jspx_th_nested_equal_1.setProperty("appliedModule.type");
							_jspx_th_nested_equal_1
									.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT
											.getName());
							int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
							if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div");
									// The helper writes its style attribute right after "<div",
									// inside the open tag. It must stay before the closing ">"
									// written next.
									if (_jspx_meth_nested_notEqual_1(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
										return;
									out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_2(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									// Both mode tests are children of the type test, so they only
									// run when the type matched. They are two separate equal tags
									// rather than an if/else, so a mode other than add or edit
									// writes no platform select at all.
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_2
											.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
									_jspx_th_nested_equal_2.setProperty("mode");
									_jspx_th_nested_equal_2.setValue("add");
									int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
									if (_jspx_eval_nested_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_select_0(
													(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_2,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_2
												.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property_nobody
												.reuse(_jspx_th_nested_equal_2);
										return;
									}
									_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
									out.write('\r');
									out.write('\n');
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_3
											.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
									_jspx_th_nested_equal_3.setProperty("mode");
									_jspx_th_nested_equal_3.setValue("edit");
									int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
									if (_jspx_eval_nested_equal_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_select_1(
													(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_3,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_3
												.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property_nobody
												.reuse(_jspx_th_nested_equal_3);
										return;
									}
									_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
									// Closes the platform div whose open tag was written at the
									// start of this body, including any display:none added to it.
									out.write("\r\n</div>\r\n");
								} while (_jspx_th_nested_equal_1
										.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							// Applied module row. Unlike the platform row it is not guarded by the
							// type, so it appears for every type. In add mode the select gets
							// styleId appliedModuleList, the id that changeOS empties and refills,
							// and calls changeAppliedModule on change. In edit mode it is disabled
							// and has no styleId, so changeOS finds nothing to refill.
							if (_jspx_meth_bean_message_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0,
									_jspx_page_context))
								return;
							out.write("<br>\r\n");
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
									.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
							_jspx_th_nested_equal_4.setProperty("mode");
							_jspx_th_nested_equal_4.setValue("add");
							int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
							if (_jspx_eval_nested_equal_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_002dpriv_select_2(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_4, _jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_equal_4
										.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
							out.write('\r');
							out.write('\n');
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
									.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
							_jspx_th_nested_equal_5.setProperty("mode");
							_jspx_th_nested_equal_5.setValue("edit");
							int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
							if (_jspx_eval_nested_equal_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_002dpriv_select_3(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_5, _jspx_page_context))
										return;
									out.write("</div>\r\n");
								} while (_jspx_th_nested_equal_5
										.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_5);
							out.write("\r\n\r\n");
							// Version blocks are written only when appliedModule.selectVersion
							// equals "true". Each block is a div whose id is a target of the
							// setVisible calls in changeOS and changeAppliedModule. It starts
							// hidden unless appliedModule.appliedModule equals its module name,
							// and holds an add or edit dropdown chosen by mode, as in the platform
							// row. When selectVersion is not true, none of these divs exist, and
							// the setVisible calls have nothing to act on.
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
									.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
							_jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
							_jspx_th_nested_equal_6.setValue("true");
							int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
							if (_jspx_eval_nested_equal_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									// First block, msExServerVersion, bound to
									// appliedModule.msExServer.version with options from its
									// versionList. In add mode its select calls
									// changeMSExServerVersion on change.
									out.write("\r\n<div id=\"msExServerVersion\"");
									if (_jspx_meth_nested_notEqual_2(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
										return;
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_4(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_7
											.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
									_jspx_th_nested_equal_7.setProperty("mode");
									_jspx_th_nested_equal_7.setValue("add");
									int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
									if (_jspx_eval_nested_equal_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_select_4(
													(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_7,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_7
												.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property_nobody
												.reuse(_jspx_th_nested_equal_7);
										return;
									}
									_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_7);
									out.write('\r');
									out.write('\n');
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_8
											.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
									_jspx_th_nested_equal_8.setProperty("mode");
									_jspx_th_nested_equal_8.setValue("edit");
									int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
									if (_jspx_eval_nested_equal_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_select_5(
													(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_8,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_8
												.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property_nobody
												.reuse(_jspx_th_nested_equal_8);
										return;
									}
									_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_8);
									// Second block, msExMailVersion, bound to
									// appliedModule.msExMail.version. Its add-mode select has no
									// onchange handler, unlike the msExServerVersion block.
									out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
									if (_jspx_meth_nested_notEqual_3(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
										return;
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_5(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_9
											.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
									_jspx_th_nested_equal_9.setProperty("mode");
									_jspx_th_nested_equal_9.setValue("add");
									int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
									if (_jspx_eval_nested_equal_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_select_6(
													(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_9,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_9
												.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property_nobody
												.reuse(_jspx_th_nested_equal_9);
										return;
									}
									_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_9);
									out.write('\r');
									out.write('\n');
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_10
											.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
									_jspx_th_nested_equal_10.setProperty("mode");
									_jspx_th_nested_equal_10.setValue("edit");
									int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
									if (_jspx_eval_nested_equal_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_select_7(
													(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_10,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_10
												.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_10
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property_nobody
												.reuse(_jspx_th_nested_equal_10);
										return;
									}
									_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_10);
									// Third block, msHyperVVersion, bound to
									// appliedModule.msHyperV.version. Like msExMailVersion, its
									// add-mode select sets no onchange.
									out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
									if (_jspx_meth_nested_notEqual_4(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
										return;
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_6(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_11
											.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
									_jspx_th_nested_equal_11.setProperty("mode");
									_jspx_th_nested_equal_11.setValue("add");
									int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
									if (_jspx_eval_nested_equal_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_select_8(
													(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_11,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_11
												.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_11
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property_nobody
												.reuse(_jspx_th_nested_equal_11);
										return;
									}
									_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_11);
									out.write('\r');
									out.write('\n');
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_12
											.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
									_jspx_th_nested_equal_12.setProperty("mode");
									_jspx_th_nested_equal_12.setValue("edit");
									int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
									if (_jspx_eval_nested_equal_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_select_9(
													(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_12,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_12
												.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_12
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property_nobody
												.reuse(_jspx_th_nested_equal_12);
										return;
									}
									_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_12);
									// Fourth block, vmwareVersion, bound to
									// appliedModule.vmware.version. Its add-mode select calls
									// changeVMwareVersion on change.
									out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
									if (_jspx_meth_nested_notEqual_5(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
										return;
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_7(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_13
											.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
									_jspx_th_nested_equal_13.setProperty("mode");
									_jspx_th_nested_equal_13.setValue("add");
									int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
									if (_jspx_eval_nested_equal_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_select_10(
													(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_13,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_13
												.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_13
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property_nobody
												.reuse(_jspx_th_nested_equal_13);
										return;
									}
									_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_13);
									out.write('\r');
									out.write('\n');
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_14
											.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
									_jspx_th_nested_equal_14.setProperty("mode");
									_jspx_th_nested_equal_14.setValue("edit");
									int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
									if (_jspx_eval_nested_equal_14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_select_11(
													(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_14,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_14
												.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_14
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property_nobody
												.reuse(_jspx_th_nested_equal_14);
										return;
									}
									_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_14);
									out.write("\r\n</div>\r\n");
									// Fifth block, mssqlMethod, bound to
									// appliedModule.mssql.bkpMethodType with options from
									// bkpMethodTypeList. Its add-mode select calls
									// changeMssqlMethod, and its label comes from a destination
									// Mode key rather than a version key.
									out.write("\r\n<div id=\"mssqlMethod\"");
									if (_jspx_meth_nested_notEqual_6(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
										return;
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_8(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_6, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_15
											.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
									_jspx_th_nested_equal_15.setProperty("mode");
									_jspx_th_nested_equal_15.setValue("add");
									int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
									if (_jspx_eval_nested_equal_15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_select_12(
													(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_15,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_15
												.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_15
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property_nobody
												.reuse(_jspx_th_nested_equal_15);
										return;
									}
									_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_15);
									out.write('\r');
									out.write('\n');
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
											.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_16
											.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
									_jspx_th_nested_equal_16.setProperty("mode");
									_jspx_th_nested_equal_16.setValue("edit");
									int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
									if (_jspx_eval_nested_equal_16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_select_13(
													(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_16,
													_jspx_page_context))
												return;
											out.write("</div>\r\n");
										} while (_jspx_th_nested_equal_16
												.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
									}
									if (_jspx_th_nested_equal_16
											.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property_nobody
												.reuse(_jspx_th_nested_equal_16);
										return;
									}
									_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_16);
									// Closes the mssqlMethod div. The five version divs are
									// siblings, each opened and closed within this body.
									out.write("\r\n</div>\r\n");
								} while (_jspx_th_nested_equal_6
										.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_6);
							out.write('\r');
							out.write('\n');
							// Mode row for the PREEMPTED type: three radio buttons bound to
							// appliedModule.modeBean.mode, with values taken from the PREPEND,
							// APPEND and OVERRIDE mode names and styleIds prepend, append and
							// override. The ready handler disables exactly these ids when
							// modeBean.enable is not true, so renaming a styleId here breaks that
							// link.
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
									.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
							_jspx_th_nested_equal_17.setProperty("appliedModule.type");
							_jspx_th_nested_equal_17.setValue(
									com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.PREEMPTED
											.getName());
							int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
							if (_jspx_eval_nested_equal_17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_9(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_17, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									// A radio is written checked when the bound property equals
									// its value, so the radio whose name matches modeBean.mode is
									// checked. Any other value leaves all three unchecked. A radio
									// has no body, so its doStartTag result is not kept, and only
									// doEndTag decides whether to go on.
									org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_property_nobody
											.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
									_jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_0
											.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
									_jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
									_jspx_th_nested_radio_0.setValue(
											com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.PREPEND
													.getName());
									_jspx_th_nested_radio_0.setStyleId("prepend");
									_jspx_th_nested_radio_0.doStartTag();
									if (_jspx_th_nested_radio_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_radio_styleId_property_nobody
												.reuse(_jspx_th_nested_radio_0);
										return;
									}
									_jspx_tagPool_nested_radio_styleId_property_nobody.reuse(_jspx_th_nested_radio_0);
									out.write("&nbsp;");
									if (_jspx_meth_bean_message_10(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_17, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									// Second radio, same property, with the APPEND name as value.
									// Its label text follows after a non-breaking space.
									org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_property_nobody
											.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
									_jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_1
											.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
									_jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
									_jspx_th_nested_radio_1.setValue(
											com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.APPEND
													.getName());
									_jspx_th_nested_radio_1.setStyleId("append");
									_jspx_th_nested_radio_1.doStartTag();
									if (_jspx_th_nested_radio_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_radio_styleId_property_nobody
												.reuse(_jspx_th_nested_radio_1);
										return;
									}
									_jspx_tagPool_nested_radio_styleId_property_nobody.reuse(_jspx_th_nested_radio_1);
									out.write("&nbsp;");
									if (_jspx_meth_bean_message_11(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_17, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									// Third radio, same property, with the OVERRIDE name as value
									// and styleId override.
									org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_property_nobody
											.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
									_jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_2
											.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
									_jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
									_jspx_th_nested_radio_2.setValue(
											com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.OVERRIDE
													.getName());
									_jspx_th_nested_radio_2.setStyleId("override");
									_jspx_th_nested_radio_2.doStartTag();
									if (_jspx_th_nested_radio_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_radio_styleId_property_nobody
												.reuse(_jspx_th_nested_radio_2);
										return;
									}
									_jspx_tagPool_nested_radio_styleId_property_nobody.reuse(_jspx_th_nested_radio_2);
									out.write("&nbsp;");
									if (_jspx_meth_bean_message_12(
											(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_17, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
								} while (_jspx_th_nested_equal_17
										.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
							}
							if (_jspx_th_nested_equal_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_17);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_17);
							out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
							if (_jspx_meth_bean_message_13((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0,
									_jspx_page_context))
								return;
							out.write("<br>\r\n\t");
							// Path field bound to shadowProtect.path, 80 characters wide, and
							// given the write privilege name of GeneralSettingsShadowProtect.
							// Unlike the rows above, it is not guarded by any type, mode or
							// version test.
							com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_priv_text_0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_priv_text_writePrivileges_size_property_nobody
									.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
							_jspx_th_nested_priv_text_0.setPageContext(_jspx_page_context);
							_jspx_th_nested_priv_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
							_jspx_th_nested_priv_text_0.setProperty("path");
							_jspx_th_nested_priv_text_0.setSize("80");
							_jspx_th_nested_priv_text_0.setWritePrivileges(
									com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.GeneralSettingsShadowProtect
											.getWriteName());
							_jspx_th_nested_priv_text_0.doStartTag();
							if (_jspx_th_nested_priv_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_priv_text_writePrivileges_size_property_nobody
										.reuse(_jspx_th_nested_priv_text_0);
								return;
							}
							_jspx_tagPool_nested_priv_text_writePrivileges_size_property_nobody
									.reuse(_jspx_th_nested_priv_text_0);
							// Encryption checkbox section. The checkbox is bound to
							// encryptionEnabled with value true, has id encryptionEnabled and runs
							// changeEncryptImageFile on click. The empty label after it refers to
							// the checkbox by that same id.
							out.write(
									"\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div class=\"cbs-checkbox\">\r\n\t\t");
							if (_jspx_meth_nested_checkbox_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0,
									_jspx_page_context))
								return;
							out.write(
									"\r\n\t\t<label for=\"encryptionEnabled\"><!-- label if wanted --></label>\r\n\t\t");
							if (_jspx_meth_bean_message_14((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0,
									_jspx_page_context))
								return;
							// The shadowProtectEncryption div starts with display:none unless
							// encryptionEnabled is true on the server, matching what
							// changeEncryptImageFile sets later on the client. It holds the
							// algorithm label and the select bound to encryptionAlgorithm.
							out.write("\r\n\t</div>\r\n\t<div id=\"shadowProtectEncryption\"");
							if (_jspx_meth_nested_notEqual_7(
									(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write(
									">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
							if (_jspx_meth_bean_message_15((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0,
									_jspx_page_context))
								return;
							out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
							if (_jspx_meth_nested_002dpriv_select_14(
									(javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_property_0, _jspx_page_context))
								return;
							// Closes four divs in order: the algorithm dropdown,
							// shadowProtectEncryption, the main container and the tab body opened
							// in the first script block. These closings must stay in step with
							// those four openings.
							out.write("</div>\r\n\t</div>\r\n</div>\r\n</div>\r\n");
						} while (_jspx_th_nested_property_0
								.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
						// After the last pass, popBody restores the writer that was current before
						// pushBody. out is reassigned so that later writes go to the outer writer
						// instead of this tag's buffer. Nothing is popped when the body was
						// included directly, since nothing was pushed.
						if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					// The nested property tag's doEndTag runs only after its whole body is done.
					// SKIP_PAGE here ends the response like any other tag, with the handler
					// returned first.
					if (_jspx_th_nested_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
						return;
					}
					_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
					out.write('\r');
					out.write('\n');
				} while (_jspx_th_nested_root_0.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
				// Same pop as for the nested property tag. It returns out to the page's own writer
				// before the root's doEndTag and the closing line break.
				if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
				return;
			}
			_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
			out.write('\r');
			out.write('\n');
		} catch (java.lang.Throwable t) {
			// SkipPageException is how a tag stops a page early, so it is swallowed without error
			// handling. The finally block still releases the page context.
			if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
				out = _jspx_out;
				// For any other throwable, buffered output is cleared if nothing has reached the
				// client yet, so the error response does not follow a half-written form. Once the
				// response is committed the buffer can no longer be cleared, so it is flushed
				// instead. An IOException from either call is ignored so that the original
				// throwable is still reported.
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {
					}
				// With a page context, handlePageException takes over error reporting. Without
				// one, because getPageContext failed, the throwable is wrapped in a
				// ServletException and thrown to the container.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including each early return for SKIP_PAGE and each exception.
			// The page context taken from the factory is therefore always given back.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the section heading from its message key. Like every _jspx_meth_ helper, it reads the
	 * current writer from the page context rather than taking out as a parameter, so its output
	 * lands in whatever body is pushed at that moment. It returns true only when doEndTag returned
	 * SKIP_PAGE, and it puts the handler back in its pool on both paths.
	 */
	private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.general.ShadowProtect");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Writes shadowProtect.appliedModule.appliedModule at the current position, which is inside
	 * the double-quoted cookie value of the ready handler. The property is resolved through the
	 * nesting set up by the shadowProtect property tag.
	 */
	private boolean _jspx_meth_nested_write_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
				.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_write_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_write_0.doStartTag();
		if (_jspx_th_nested_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
			return true;
		}
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
		return false;
	}

	/**
	 * Emits three jQuery statements that disable the prepend, append and override radios when
	 * appliedModule.modeBean.enable is anything other than true. For example, enable false runs
	 * the body once, and the radios are disabled when the document is ready. Enable true writes
	 * nothing and leaves them enabled.
	 */
	private boolean _jspx_meth_nested_notEqual_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
		_jspx_th_nested_notEqual_0.setValue("true");
		int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
		if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
			} while (_jspx_th_nested_notEqual_0
					.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
		return false;
	}

	/**
	 * Hidden input holding appliedModule.id, so the identifier goes back with the form unchanged.
	 */
	private boolean _jspx_meth_nested_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_hidden_0.setProperty("appliedModule.id");
		_jspx_th_nested_hidden_0.doStartTag();
		if (_jspx_th_nested_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
			return true;
		}
		_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
		return false;
	}

	/**
	 * Hidden input holding appliedModule.type. This is the same property the DEFAULT and PREEMPTED
	 * tests read, so the submitted type is the one that decided which rows were shown.
	 */
	private boolean _jspx_meth_nested_hidden_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody
				.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_hidden_1.setProperty("appliedModule.type");
		_jspx_th_nested_hidden_1.doStartTag();
		if (_jspx_th_nested_hidden_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
			return true;
		}
		_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
		return false;
	}

	/**
	 * Label text for the name field, taken from the jsp.obs.policy.Name resource key.
	 */
	private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
		_jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Text input bound to appliedModule.name, 50 wide, with styleId appliedModuleName.
	 * validateName in the script looks this field up by that id, so the two must match.
	 */
	private boolean _jspx_meth_nested_text_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_text_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_text_0.setProperty("appliedModule.name");
		_jspx_th_nested_text_0.setSize("50");
		_jspx_th_nested_text_0.setStyleId("appliedModuleName");
		_jspx_th_nested_text_0.doStartTag();
		if (_jspx_th_nested_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
			return true;
		}
		_jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
		return false;
	}

	/**
	 * Adds style="display:none" inside the platform div's open tag when appliedModule.osBean.show
	 * is anything but true. For example, show true writes nothing and the row is visible, while
	 * show false hides it.
	 */
	private boolean _jspx_meth_nested_notEqual_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
		_jspx_th_nested_notEqual_1.setProperty("appliedModule.osBean.show");
		_jspx_th_nested_notEqual_1.setValue("true");
		int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
		if (_jspx_eval_nested_notEqual_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
			} while (_jspx_th_nested_notEqual_1
					.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_notEqual_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
		return false;
	}

	/**
	 * Label for the platform row. It is only reached under the DEFAULT type test.
	 */
	private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
		_jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
		_jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Editable platform select for add mode. Options come from appliedModule.osBean.optionList,
	 * the selected value is appliedModule.osBean.os, and changeOS(this.value) runs on change, so
	 * picking a platform rebuilds the applied module list on the client.
	 */
	private boolean _jspx_meth_nested_002dpriv_select_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
		_jspx_th_nested_priv_select_0.setOptionsProperty("appliedModule.osBean.optionList");
		_jspx_th_nested_priv_select_0.setProperty("appliedModule.osBean.os");
		_jspx_th_nested_priv_select_0.setOnchange("changeOS(this.value)");
		_jspx_th_nested_priv_select_0.doStartTag();
		if (_jspx_th_nested_priv_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody
					.reuse(_jspx_th_nested_priv_select_0);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody
				.reuse(_jspx_th_nested_priv_select_0);
		return false;
	}

	/**
	 * Edit-mode platform select with the same options and property, but disabled and without
	 * onchange, so changeOS never fires from it. Browsers do not submit disabled controls, so
	 * osBean.os is not posted from this select.
	 */
	private boolean _jspx_meth_nested_002dpriv_select_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_priv_select_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
		_jspx_th_nested_priv_select_1.setOptionsProperty("appliedModule.osBean.optionList");
		_jspx_th_nested_priv_select_1.setProperty("appliedModule.osBean.os");
		_jspx_th_nested_priv_select_1.setDisabled(true);
		_jspx_th_nested_priv_select_1.doStartTag();
		if (_jspx_th_nested_priv_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
					.reuse(_jspx_th_nested_priv_select_1);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
				.reuse(_jspx_th_nested_priv_select_1);
		return false;
	}

	/**
	 * Label for the applied module row, from the jsp.obs.policy.AppliedModule key.
	 */
	private boolean _jspx_meth_bean_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
		_jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * Add-mode applied module select. Options come from appliedModule.appliedModuleList and the
	 * value from appliedModule.appliedModule. Its styleId appliedModuleList lets changeOS empty
	 * and refill it, and changeAppliedModule(this.value) runs on change to show the matching
	 * version block.
	 */
	private boolean _jspx_meth_nested_002dpriv_select_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_priv_select_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
		_jspx_th_nested_priv_select_2.setOptionsProperty("appliedModule.appliedModuleList");
		_jspx_th_nested_priv_select_2.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_priv_select_2.setStyleId("appliedModuleList");
		_jspx_th_nested_priv_select_2.setOnchange("changeAppliedModule(this.value)");
		_jspx_th_nested_priv_select_2.doStartTag();
		if (_jspx_th_nested_priv_select_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody
					.reuse(_jspx_th_nested_priv_select_2);
			return true;
		}
		_jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody
				.reuse(_jspx_th_nested_priv_select_2);
		return false;
	}

	/**
	 * Edit-mode applied module select with the same list and property, disabled, with no styleId
	 * and no onchange. Neither script function can reach or react to it.
	 */
	private boolean _jspx_meth_nested_002dpriv_select_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_priv_select_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
		_jspx_th_nested_priv_select_3.setOptionsProperty("appliedModule.appliedModuleList");
		_jspx_th_nested_priv_select_3.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_priv_select_3.setDisabled(true);
		_jspx_th_nested_priv_select_3.doStartTag();
		if (_jspx_th_nested_priv_select_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
					.reuse(_jspx_th_nested_priv_select_3);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
				.reuse(_jspx_th_nested_priv_select_3);
		return false;
	}

	/**
	 * Label for the msExServerVersion block.
	 */
	private boolean _jspx_meth_bean_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
		_jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		_jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
		return false;
	}

	/**
	 * Add-mode select for msExServer: options from appliedModule.msExServer.versionList, value
	 * appliedModule.msExServer.version, and changeMSExServerVersion(this.value) on change.
	 */
	private boolean _jspx_meth_nested_002dpriv_select_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_priv_select_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
		_jspx_th_nested_priv_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
		_jspx_th_nested_priv_select_4.setProperty("appliedModule.msExServer.version");
		_jspx_th_nested_priv_select_4.setOnchange("changeMSExServerVersion(this.value)");
		_jspx_th_nested_priv_select_4.doStartTag();
		if (_jspx_th_nested_priv_select_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody
					.reuse(_jspx_th_nested_priv_select_4);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody
				.reuse(_jspx_th_nested_priv_select_4);
		return false;
	}

	/**
	 * Edit-mode counterpart of the msExServer select, disabled and without onchange.
	 */
	private boolean _jspx_meth_nested_002dpriv_select_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_priv_select_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
		_jspx_th_nested_priv_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
		_jspx_th_nested_priv_select_5.setProperty("appliedModule.msExServer.version");
		_jspx_th_nested_priv_select_5.setDisabled(true);
		_jspx_th_nested_priv_select_5.doStartTag();
		if (_jspx_th_nested_priv_select_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
					.reuse(_jspx_th_nested_priv_select_5);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
				.reuse(_jspx_th_nested_priv_select_5);
		return false;
	}

	/**
	 * Hides msExServerVersion on first render unless appliedModule.appliedModule equals the fixed
	 * module name also used in changeAppliedModule. The two strings must stay identical, or the
	 * server and the client disagree on which block is visible.
	 */
	private boolean _jspx_meth_nested_notEqual_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
		_jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_notEqual_2.setValue("Microsoft Exchange Server");
		int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
		if (_jspx_eval_nested_notEqual_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
			} while (_jspx_th_nested_notEqual_2
					.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_notEqual_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_2);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_2);
		return false;
	}

	/**
	 * Label for the msExMailVersion block, taken from a message resource key.
	 */
	private boolean _jspx_meth_bean_message_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
		_jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		_jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
		return false;
	}

	/**
	 * Add-mode select for appliedModule.msExMail.version with options from its versionList. No
	 * onchange is set, so choosing a version runs no script.
	 */
	private boolean _jspx_meth_nested_002dpriv_select_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_priv_select_6.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
		_jspx_th_nested_priv_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
		_jspx_th_nested_priv_select_6.setProperty("appliedModule.msExMail.version");
		_jspx_th_nested_priv_select_6.doStartTag();
		if (_jspx_th_nested_priv_select_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_nobody
					.reuse(_jspx_th_nested_priv_select_6);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_priv_select_6);
		return false;
	}

	/**
	 * Edit-mode msExMail select, disabled, with the same list and property as the add-mode one.
	 */
	private boolean _jspx_meth_nested_002dpriv_select_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_priv_select_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
		_jspx_th_nested_priv_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
		_jspx_th_nested_priv_select_7.setProperty("appliedModule.msExMail.version");
		_jspx_th_nested_priv_select_7.setDisabled(true);
		_jspx_th_nested_priv_select_7.doStartTag();
		if (_jspx_th_nested_priv_select_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
					.reuse(_jspx_th_nested_priv_select_7);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
				.reuse(_jspx_th_nested_priv_select_7);
		return false;
	}

	/**
	 * Hides msExMailVersion unless appliedModule.appliedModule equals the module name tested in
	 * the matching changeAppliedModule branch.
	 */
	private boolean _jspx_meth_nested_notEqual_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
		_jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_notEqual_3.setValue("Microsoft Exchange Mail (MAPI)");
		int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
		if (_jspx_eval_nested_notEqual_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
			} while (_jspx_th_nested_notEqual_3
					.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_notEqual_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_3);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_3);
		return false;
	}

	/**
	 * Label for the msHyperVVersion block.
	 */
	private boolean _jspx_meth_bean_message_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
		_jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
		_jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
		return false;
	}

	/**
	 * Add-mode select for appliedModule.msHyperV.version with options from its versionList. Like
	 * the msExMail select, it sets no onchange.
	 */
	private boolean _jspx_meth_nested_002dpriv_select_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_priv_select_8.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
		_jspx_th_nested_priv_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
		_jspx_th_nested_priv_select_8.setProperty("appliedModule.msHyperV.version");
		_jspx_th_nested_priv_select_8.doStartTag();
		if (_jspx_th_nested_priv_select_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_nobody
					.reuse(_jspx_th_nested_priv_select_8);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_priv_select_8);
		return false;
	}

	/**
	 * Edit-mode msHyperV select, disabled, with the same list and property.
	 */
	private boolean _jspx_meth_nested_002dpriv_select_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_9 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_priv_select_9.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
		_jspx_th_nested_priv_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
		_jspx_th_nested_priv_select_9.setProperty("appliedModule.msHyperV.version");
		_jspx_th_nested_priv_select_9.setDisabled(true);
		_jspx_th_nested_priv_select_9.doStartTag();
		if (_jspx_th_nested_priv_select_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
					.reuse(_jspx_th_nested_priv_select_9);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
				.reuse(_jspx_th_nested_priv_select_9);
		return false;
	}

	/**
	 * Hides msHyperVVersion unless appliedModule.appliedModule equals the module name used for it
	 * in changeAppliedModule.
	 */
	private boolean _jspx_meth_nested_notEqual_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
		_jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_notEqual_4.setValue("Microsoft Windows Virtualization");
		int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
		if (_jspx_eval_nested_notEqual_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
			} while (_jspx_th_nested_notEqual_4
					.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_notEqual_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_4);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_4);
		return false;
	}

	/**
	 * Label for the vmwareVersion block.
	 */
	private boolean _jspx_meth_bean_message_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_7.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
		_jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
		_jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
		return false;
	}

	/**
	 * Hides vmwareVersion unless appliedModule.appliedModule equals the module name used for it in
	 * changeAppliedModule.
	 */
	private boolean _jspx_meth_nested_notEqual_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
		_jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_notEqual_5.setValue("VMware Virtualization");
		int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
		if (_jspx_eval_nested_notEqual_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
			} while (_jspx_th_nested_notEqual_5
					.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_notEqual_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_5);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_5);
		return false;
	}

	/**
	 * Add-mode select for appliedModule.vmware.version with options from its versionList, calling
	 * changeVMwareVersion(this.value) on change.
	 */
	private boolean _jspx_meth_nested_002dpriv_select_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_10 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_priv_select_10.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
		_jspx_th_nested_priv_select_10.setOptionsProperty("appliedModule.vmware.versionList");
		_jspx_th_nested_priv_select_10.setProperty("appliedModule.vmware.version");
		_jspx_th_nested_priv_select_10.setOnchange("changeVMwareVersion(this.value)");
		_jspx_th_nested_priv_select_10.doStartTag();
		if (_jspx_th_nested_priv_select_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody
					.reuse(_jspx_th_nested_priv_select_10);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody
				.reuse(_jspx_th_nested_priv_select_10);
		return false;
	}

	/**
	 * Edit-mode vmware select, disabled and without onchange.
	 */
	private boolean _jspx_meth_nested_002dpriv_select_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_11 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_priv_select_11.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
		_jspx_th_nested_priv_select_11.setOptionsProperty("appliedModule.vmware.versionList");
		_jspx_th_nested_priv_select_11.setProperty("appliedModule.vmware.version");
		_jspx_th_nested_priv_select_11.setDisabled(true);
		_jspx_th_nested_priv_select_11.doStartTag();
		if (_jspx_th_nested_priv_select_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
					.reuse(_jspx_th_nested_priv_select_11);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
				.reuse(_jspx_th_nested_priv_select_11);
		return false;
	}

	/**
	 * Hides mssqlMethod unless appliedModule.appliedModule equals the module name used for it in
	 * changeAppliedModule.
	 */
	private boolean _jspx_meth_nested_notEqual_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
		_jspx_th_nested_notEqual_6.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_notEqual_6.setValue("Microsoft SQL Server");
		int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
		if (_jspx_eval_nested_notEqual_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
			} while (_jspx_th_nested_notEqual_6
					.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_notEqual_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_6);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_6);
		return false;
	}

	/**
	 * Label for the mssqlMethod block, from the destination Mode message key.
	 */
	private boolean _jspx_meth_bean_message_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_8.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
		_jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
		_jspx_th_bean_message_8.doStartTag();
		if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
		return false;
	}

	/**
	 * Add-mode select for appliedModule.mssql.bkpMethodType with options from bkpMethodTypeList,
	 * calling changeMssqlMethod(this.value) on change.
	 */
	private boolean _jspx_meth_nested_002dpriv_select_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_12 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_priv_select_12.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
		_jspx_th_nested_priv_select_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
		_jspx_th_nested_priv_select_12.setProperty("appliedModule.mssql.bkpMethodType");
		_jspx_th_nested_priv_select_12.setOnchange("changeMssqlMethod(this.value)");
		_jspx_th_nested_priv_select_12.doStartTag();
		if (_jspx_th_nested_priv_select_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody
					.reuse(_jspx_th_nested_priv_select_12);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody
				.reuse(_jspx_th_nested_priv_select_12);
		return false;
	}

	/**
	 * Edit-mode mssql select, disabled and without onchange.
	 */
	private boolean _jspx_meth_nested_002dpriv_select_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_13 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_priv_select_13.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_16);
		_jspx_th_nested_priv_select_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
		_jspx_th_nested_priv_select_13.setProperty("appliedModule.mssql.bkpMethodType");
		_jspx_th_nested_priv_select_13.setDisabled(true);
		_jspx_th_nested_priv_select_13.doStartTag();
		if (_jspx_th_nested_priv_select_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
					.reuse(_jspx_th_nested_priv_select_13);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody
				.reuse(_jspx_th_nested_priv_select_13);
		return false;
	}

	/**
	 * Label for the mode row. It is only reached when the type equals the PREEMPTED name.
	 */
	private boolean _jspx_meth_bean_message_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_9.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
		_jspx_th_bean_message_9.setKey("jsp.obs.policy.Mode");
		_jspx_th_bean_message_9.doStartTag();
		if (_jspx_th_bean_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
		return false;
	}

	/**
	 * Text shown after the prepend radio.
	 */
	private boolean _jspx_meth_bean_message_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_10.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
		_jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Prepend");
		_jspx_th_bean_message_10.doStartTag();
		if (_jspx_th_bean_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
		return false;
	}

	/**
	 * Text shown after the append radio.
	 */
	private boolean _jspx_meth_bean_message_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_11.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
		_jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Append");
		_jspx_th_bean_message_11.doStartTag();
		if (_jspx_th_bean_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
		return false;
	}

	/**
	 * Text shown after the override radio.
	 */
	private boolean _jspx_meth_bean_message_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_12.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
		_jspx_th_bean_message_12.setKey("jsp.obs.policy.mode.Override");
		_jspx_th_bean_message_12.doStartTag();
		if (_jspx_th_bean_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
		return false;
	}

	/**
	 * Label for the path field written right after it.
	 */
	private boolean _jspx_meth_bean_message_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_13.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Path");
		_jspx_th_bean_message_13.doStartTag();
		if (_jspx_th_bean_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
		return false;
	}

	/**
	 * Checkbox bound to encryptionEnabled, written checked when that property matches the value
	 * true. Its id and onclick tie it to changeEncryptImageFile. An unchecked box sends no value
	 * for encryptionEnabled when the form is submitted.
	 */
	private boolean _jspx_meth_nested_checkbox_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_onclick_nobody
				.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_checkbox_0.setProperty("encryptionEnabled");
		_jspx_th_nested_checkbox_0.setValue("true");
		_jspx_th_nested_checkbox_0.setStyleId("encryptionEnabled");
		_jspx_th_nested_checkbox_0.setOnclick("changeEncryptImageFile()");
		_jspx_th_nested_checkbox_0.doStartTag();
		if (_jspx_th_nested_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_property_onclick_nobody.reuse(_jspx_th_nested_checkbox_0);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_onclick_nobody.reuse(_jspx_th_nested_checkbox_0);
		return false;
	}

	/**
	 * Text shown beside the encryption checkbox.
	 */
	private boolean _jspx_meth_bean_message_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_14.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile");
		_jspx_th_bean_message_14.doStartTag();
		if (_jspx_th_bean_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
		return false;
	}

	/**
	 * Server-side twin of changeEncryptImageFile. It hides shadowProtectEncryption with
	 * display:none unless encryptionEnabled is true, so the first render matches the checkbox
	 * state.
	 */
	private boolean _jspx_meth_nested_notEqual_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody
				.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_notEqual_7.setProperty("encryptionEnabled");
		_jspx_th_nested_notEqual_7.setValue("true");
		int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
		if (_jspx_eval_nested_notEqual_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
			} while (_jspx_th_nested_notEqual_7
					.doAfterBody() == javax.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
		}
		if (_jspx_th_nested_notEqual_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_7);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_7);
		return false;
	}

	/**
	 * Label for the encryption algorithm select.
	 */
	private boolean _jspx_meth_bean_message_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_15.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
		_jspx_th_bean_message_15.doStartTag();
		if (_jspx_th_bean_message_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
		return false;
	}

	/**
	 * Algorithm select. encryptionAlgorithmList and encryptionAlgorithm are resolved against
	 * shadowProtect itself, not appliedModule. No onchange is set.
	 */
	private boolean _jspx_meth_nested_002dpriv_select_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_14 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody
				.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_priv_select_14.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_priv_select_14.setOptionsProperty("encryptionAlgorithmList");
		_jspx_th_nested_priv_select_14.setProperty("encryptionAlgorithm");
		_jspx_th_nested_priv_select_14.doStartTag();
		if (_jspx_th_nested_priv_select_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_nobody
					.reuse(_jspx_th_nested_priv_select_14);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.reuse(_jspx_th_nested_priv_select_14);
		return false;
	}
}
