/*
 * Renders the Windows system backup general-settings fragment of a backup-user policy edit form as
 * HTML with an embedded jQuery script. _jspService finds the bean named EditGeneralBean, makes it
 * the nested root, narrows to its msSystem property, and writes controls whose property paths are
 * resolved from that object: a name box, platform and applied-module dropdowns, four version
 * blocks, mode radios and a location field. Which blocks appear depends on appliedModule.type,
 * mode ('add' or 'edit') and appliedModule.selectVersion. Tag handlers come from pools created in
 * _jspInit and released in _jspDestroy. Each _jspx_meth helper runs one tag and returns true to
 * make _jspService stop at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.JspTag;
import javax.servlet.jsp.tagext.Tag;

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

/**
 * Servlet whose request method writes the fragment. Extending HttpJspBase lets the container drive
 * _jspInit, _jspService and _jspDestroy in that order over the servlet's life. Implementing
 * JspSourceDependent lets the container ask, through getDependants, which other page sources make
 * up this one.
 */
public final class editWinSysBkpTop_jsp extends HttpJspBase implements JspSourceDependent {

	/**
	 * Shared factory used in three places: it hands out the per-request PageContext at the start
	 * of _jspService, takes it back in the finally block, and supplies the application context
	 * from which _jspInit takes the expression factory.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Maps each page source folded into this one to a long value. It is filled once in the static
	 * block and handed out unchanged by getDependants, so every caller sees the same map instance.
	 */
	private static Map<String, Long> _jspx_dependants;

	/**
	 * One pool per distinct tag class and attribute set, because a pooled handler keeps the
	 * attributes it was given. Every get is paired with a reuse on the same pool, including on the
	 * SKIP_PAGE exits, so no handler is lost. All pool fields stay null until _jspInit runs.
	 */
	private TagHandlerPool _jspx_tagPool_bean_define_type_name_id;
	private TagHandlerPool _jspx_tagPool_nested_root_name;
	private TagHandlerPool _jspx_tagPool_nested_property_property;
	private TagHandlerPool _jspx_tagPool_bean_message_key;
	private TagHandlerPool _jspx_tagPool_nested_write_property;
	private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
	private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
	private TagHandlerPool _jspx_tagPool_nested_hidden_property;
	private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
	/**
	 * Select handlers are split across four pools by the attributes they receive: property,
	 * options and onchange here; disabled instead of onchange next; styleId plus onchange after
	 * that; and bare property and options in the fourth.
	 */
	private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange;
	private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled;
	private TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange;
	private TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty;
	private TagHandlerPool _jspx_tagPool_nested_radio_value_styleId_property;
	/**
	 * Pool for the privilege-aware text tag used for the location field, whose handlers receive a
	 * write-privilege name as well as size and property.
	 */
	private TagHandlerPool _jspx_tagPool_nested_priv_text_writePrivileges_size_property;

	/**
	 * Expression-language factory taken from the application context in _jspInit.
	 */
	private ExpressionFactory _el_expressionfactory;
	/**
	 * Instance manager taken from the servlet config in _jspInit.
	 */
	private InstanceManager _jsp_instancemanager;

	/**
	 * Returns the static map built in the static block, listing the two included page paths, so
	 * the container can tell which sources this page is built from.
	 */
	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	static {
		// Initial capacity two matches the two included paths put below; each path is stored with
		// the long value recorded for it.
		_jspx_dependants = new HashMap<String, Long>(2);
		_jspx_dependants.put("/obs-access/user/backupSet/general/msSystem.jsp", Long.valueOf(1429863809165L));
		_jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1450929767425L));
	}

	/**
	 * Creates every tag pool from the servlet config and fetches the expression factory and
	 * instance manager. It must run before the first _jspService call: every pool get there
	 * dereferences a field that is null until this method assigns it.
	 */
	public void _jspInit() {
		_jspx_tagPool_bean_define_type_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange = TagHandlerPool
			.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled = TagHandlerPool
			.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange = TagHandlerPool
			.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_select_property_optionsProperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_radio_value_styleId_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_priv_text_writePrivileges_size_property = TagHandlerPool
			.getTagHandlerPool(getServletConfig());
		// The expression factory belongs to the JSP application context of this servlet's
		// ServletContext, so it is shared with other pages of the same application.
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
			.getExpressionFactory();
		_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Releases every pool created in _jspInit so that pooled handlers get their release callbacks.
	 * The list has to stay in step with the pool fields and with _jspInit whenever a pool is added
	 * or removed.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_bean_define_type_name_id.release();
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_nested_property_property.release();
		_jspx_tagPool_bean_message_key.release();
		_jspx_tagPool_nested_write_property.release();
		_jspx_tagPool_nested_equal_value_property.release();
		_jspx_tagPool_nested_notEqual_value_property.release();
		_jspx_tagPool_nested_hidden_property.release();
		_jspx_tagPool_nested_text_styleId_size_property.release();
		_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange.release();
		_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.release();
		_jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.release();
		_jspx_tagPool_nested_priv_select_property_optionsProperty.release();
		_jspx_tagPool_nested_radio_value_styleId_property.release();
		_jspx_tagPool_nested_priv_text_writePrivileges_size_property.release();
	}

	/**
	 * Writes the whole fragment for one request. Control walks the tag tree in page order:
	 * bean:define, nested:root on EditGeneralBean, nested:property msSystem, then each field and
	 * conditional block inside it. If any end tag answers SKIP_PAGE, directly or through a helper
	 * returning true, the method returns after giving that handler back to its pool. The page
	 * context is released in finally on every path.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
		throws IOException, ServletException {

		final PageContext pageContext;
		javax.servlet.http.HttpSession session = null;
		final javax.servlet.ServletContext application;
		final javax.servlet.ServletConfig config;
		JspWriter out = null;
		final java.lang.Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			// The content type is set before the page context exists so the writer obtained from
			// it encodes the output as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// Arguments mean: no error page URL, a session is needed, an 8192-character buffer,
			// auto-flush on. Because output is buffered, the catch block can still discard unsent
			// text when a failure happens before the response is committed.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			//  bean:define
			DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_type_name_id.get(DefineTag.class);
			// bean:define stores the EditGeneralBean attribute under the name EditTabsBean, typed
			// as EditGeneralBean. It has no body, so only the start and end calls run.
			_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_0.setParent(null);
			_jspx_th_bean_define_0.setId("EditTabsBean");
			_jspx_th_bean_define_0.setName("EditGeneralBean");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
			int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
			// SKIP_PAGE from any end tag means nothing more may be written. The handler goes back
			// to its pool before the return so the pool does not lose it.
			if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_0);
				return;
			}
			_jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_0);
			EditGeneralBean EditTabsBean = null;
			// Reads back the attribute the define tag just stored; findAttribute searches page,
			// request, session and application scope in that order.
			EditTabsBean = (EditGeneralBean) _jspx_page_context.findAttribute("EditTabsBean");
			out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
			//  nested:root
			NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name
				.get(NestedRootTag.class);
			// nested:root makes EditGeneralBean the starting object, so every nested property path
			// below is resolved from it.
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);
			_jspx_th_nested_root_0.setName("EditGeneralBean");
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			// SKIP_BODY leaves the root empty. Any result other than EVAL_BODY_INCLUDE means a
			// buffered body, so output is redirected into a BodyContent that the tag receives
			// before doInitBody runs.
			if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
				if (_jspx_eval_nested_root_0 != BodyTag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.pushBody();
					_jspx_th_nested_root_0.setBodyContent((BodyContent) out);
					_jspx_th_nested_root_0.doInitBody();
				}
				// The body runs once per pass and repeats only while doAfterBody returns
				// EVAL_BODY_AGAIN.
				do {
					out.write('\r');
					out.write('\n');
					out.write('\t');
					//  nested:property
					NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property
						.get(NestedPropertyTag.class);
					_jspx_th_nested_property_0.setPageContext(_jspx_page_context);
					// Parent links must mirror the tag tree, because nested tags climb their
					// parents to build full property paths. With this parent, msSystem becomes the
					// base for paths such as appliedModule.type below, which resolve to
					// msSystem.appliedModule.type on EditGeneralBean.
					_jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_property_0.setProperty("msSystem");
					int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
					if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
						// Same buffering rule as the root tag: a buffered body gets its own
						// BodyContent, and the matching popBody after the loop restores the outer
						// writer.
						if (_jspx_eval_nested_property_0 != BodyTag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_property_0.setBodyContent((BodyContent) out);
							_jspx_th_nested_property_0.doInitBody();
						}
						do {
							out.write("\r\n\t\t<h2>");
							// Each helper returns true only when its tag's end tag asked to skip
							// the rest of the page; returning here without writing anything more
							// honours that request.
							if (_jspx_meth_bean_message_0(_jspx_th_nested_property_0, _jspx_page_context))
							return;
							out.write("</h2>\r\n\t\t");
							out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
							// Starts the page script: on document ready, the current
							// applied-module value is stored in a cookie named appliedModule.
							out
								.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
							// Writes the value of appliedModule.appliedModule, resolved against
							// msSystem, between the quotes of the cookie call.
							if (_jspx_meth_nested_write_0(_jspx_th_nested_property_0, _jspx_page_context))
							return;
							out.write("\");\r\n\t\t");
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
								.get(NestedEqualTag.class);
							_jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_0.setProperty("appliedModule.type");
							_jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
							if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t");
									out.write("\r\n\t\t");
									out.write("\r\n\t\t");
									int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
									break;
								} while (true);
							}
							if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
							out.write("\r\n\t\t");
							// Adds script lines that disable the three mode radio buttons when
							// modeBean.enable is not 'true'. The ids it targets are the styleIds
							// given to the radios in the PREEMPTED block further down, so those
							// ids must stay in step.
							if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_property_0, _jspx_page_context))
							return;
							// changeOS returns at once for an empty value; otherwise it clears
							// #appliedModuleList and refills it for the chosen platform. The
							// option lists are read from EditUser on the server while this page is
							// being written, so each branch of the script carries a fixed set of
							// options.
							out
								.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
							// Branches compare the dropdown value with the names from Policy.OS. A
							// branch fires only if the platform option values match these names
							// exactly; an unmatched value leaves the list empty.
							out.print(Policy.OS.WINDOWS.getName());
							out.write("\") {\r\n\t\t\t");
							// Each SelectOption becomes one append call, with getValue as the
							// option value and getKey as its text. For example, an option with
							// value X and key Y yields the script text append('<option
							// value="X">Y</option>'). The Windows list is requested with the
							// argument "OBM".
							for (SelectOption val : EditUser.getWindowsTypeList(request, "OBM")) {
								out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								out.print(val.getValue());
								out.write('"');
								out.write('>');
								out.print(val.getKey());
								out.write("</option>');\r\n\t\t\t");
							}
							out.write("\r\n\t\t} else if (value == \"");
							out.print(Policy.OS.MAC.getName());
							out.write("\") {\r\n\t\t\t");
							// Mac options come from getMacTypeList and are turned into append
							// calls the same way as the Windows options.
							for (SelectOption val : EditUser.getMacTypeList(request)) {
								out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								out.print(val.getValue());
								out.write('"');
								out.write('>');
								out.print(val.getKey());
								out.write("</option>');\r\n\t\t\t");
							}
							out.write("\r\n\t\t} else if (value == \"");
							out.print(Policy.OS.LINUX.getName());
							out.write("\") {\r\n\t\t\t");
							// Linux options come from getLinuxTypeList, again one append call per
							// SelectOption.
							for (SelectOption val : EditUser.getLinuxTypeList(request)) {
								out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
								out.print(val.getValue());
								out.write('"');
								out.write('>');
								out.print(val.getKey());
								out.write("</option>');\r\n\t\t\t");
							}
							// After refilling, the script selects the FILE option and hides all
							// four version blocks, so any platform change resets the applied
							// module and its version choice.
							out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
							out.print("FILE");
							// changeAppliedModule shows the version block whose module name
							// matches the value and hides the other three; any other value hides
							// all four. It then calls changeSettings with the same value.
							out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
							out.print("Microsoft Exchange Server");
							out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
							out.print("Microsoft Exchange Mail (MAPI)");
							out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
							out.print("Microsoft Windows Virtualization");
							out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
							out.print("VMware Virtualization");
							// The four module names here must equal both the applied-module option
							// values and the values tested by the notEqual tags that hide the
							// blocks on first render. validateName checks the field with id
							// appliedModuleName against EMPTY_NAME and returns false when that
							// check fails.
							out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
							// Hidden inputs send appliedModule.id and appliedModule.type back with
							// the form, so the type that decides between the DEFAULT and PREEMPTED
							// blocks survives a submit.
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
							// Name text box; its styleId appliedModuleName is the id validateName
							// checks.
							if (_jspx_meth_nested_text_0(_jspx_th_nested_property_0, _jspx_page_context))
							return;
							out.write('\r');
							out.write('\n');
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
								.get(NestedEqualTag.class);
							// The platform block appears only when appliedModule.type equals the
							// DEFAULT type name.
							_jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_1.setProperty("appliedModule.type");
							_jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
							if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
								do {
									// The notEqual helper writes its style attribute inside the
									// still-open div tag, so it has to run between the '<div' and
									// the closing '>'. The div is hidden unless osBean.show is
									// 'true'.
									out.write("\r\n<div");
									if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_equal_1, _jspx_page_context))
									return;
									out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_2(_jspx_th_nested_equal_1, _jspx_page_context))
									return;
									out.write("<br>\r\n");
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
										.get(NestedEqualTag.class);
									_jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_1);
									// mode 'add' renders an editable platform dropdown that calls
									// changeOS on change; mode 'edit', in the next block, renders
									// the same property with disabled set. Any other mode renders
									// the label but neither dropdown.
									_jspx_th_nested_equal_2.setProperty("mode");
									_jspx_th_nested_equal_2.setValue("add");
									int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
									if (_jspx_eval_nested_equal_2 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_priv_select_0(_jspx_th_nested_equal_2, _jspx_page_context))
											return;
											out.write("</div>\r\n");
											int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
											break;
										} while (true);
									}
									if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
									out.write('\r');
									out.write('\n');
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
										.get(NestedEqualTag.class);
									_jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_1);
									// Edit mode keeps the platform dropdown read-only, since only
									// the 'add' branch wires changeOS.
									_jspx_th_nested_equal_3.setProperty("mode");
									_jspx_th_nested_equal_3.setValue("edit");
									int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
									if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_priv_select_1(_jspx_th_nested_equal_3, _jspx_page_context))
											return;
											out.write("</div>\r\n");
											int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
											break;
										} while (true);
									}
									if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
									out.write("\r\n</div>\r\n");
									int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
									break;
								} while (true);
							}
							if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							// The applied-module section sits outside the DEFAULT type check, so
							// it is written for every type.
							if (_jspx_meth_bean_message_3(_jspx_th_nested_property_0, _jspx_page_context))
							return;
							out.write("<br>\r\n");
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
								.get(NestedEqualTag.class);
							_jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_4.setParent(_jspx_th_nested_property_0);
							// Applied-module dropdown in 'add' mode gets id appliedModuleList,
							// which changeOS empties and refills, and calls changeAppliedModule on
							// change; 'edit' mode renders it with disabled set instead.
							_jspx_th_nested_equal_4.setProperty("mode");
							_jspx_th_nested_equal_4.setValue("add");
							int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
							if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_priv_select_2(_jspx_th_nested_equal_4, _jspx_page_context))
									return;
									out.write("</div>\r\n");
									int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
									break;
								} while (true);
							}
							if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
							out.write('\r');
							out.write('\n');
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
								.get(NestedEqualTag.class);
							_jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_5.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_5.setProperty("mode");
							_jspx_th_nested_equal_5.setValue("edit");
							int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
							if (_jspx_eval_nested_equal_5 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t<div class=\"cbs-dropdown\">");
									if (_jspx_meth_nested_priv_select_3(_jspx_th_nested_equal_5, _jspx_page_context))
									return;
									out.write("</div>\r\n");
									int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
									break;
								} while (true);
							}
							if (_jspx_th_nested_equal_5.doEndTag() == Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
							out.write("\r\n\r\n");
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
								.get(NestedEqualTag.class);
							_jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_6.setParent(_jspx_th_nested_property_0);
							// Version blocks are written only when appliedModule.selectVersion
							// equals 'true'. Each of the four divs is hidden unless
							// appliedModule.appliedModule equals its module name, so at most one
							// shows on load, matching what changeAppliedModule does later. For
							// example, with 'VMware Virtualization' only vmwareVersion lacks
							// display:none.
							_jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
							_jspx_th_nested_equal_6.setValue("true");
							int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
							if (_jspx_eval_nested_equal_6 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div id=\"msExServerVersion\"");
									//  nested:notEqual
									NestedNotEqualTag _jspx_th_nested_notEqual_2 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
										.get(NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
									_jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
									// The Exchange Server div id msExServerVersion is the one
									// changeOS hides and changeAppliedModule shows for this module
									// name.
									_jspx_th_nested_notEqual_2.setValue("Microsoft Exchange Server");
									int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
									if (_jspx_eval_nested_notEqual_2 != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
											int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
											break;
										} while (true);
									}
									if (_jspx_th_nested_notEqual_2.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
										return;
									}
									_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_4(_jspx_th_nested_equal_6, _jspx_page_context))
									return;
									out.write("<br>\r\n");
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
										.get(NestedEqualTag.class);
									_jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_7.setProperty("mode");
									// Inside each version block, mode picks an editable version
									// dropdown ('add') or one with disabled set ('edit'),
									// following the same pattern as the platform and module
									// selects.
									_jspx_th_nested_equal_7.setValue("add");
									int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
									if (_jspx_eval_nested_equal_7 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_priv_select_4(_jspx_th_nested_equal_7, _jspx_page_context))
											return;
											out.write("</div>\r\n");
											int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
											break;
										} while (true);
									}
									if (_jspx_th_nested_equal_7.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
									out.write('\r');
									out.write('\n');
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
										.get(NestedEqualTag.class);
									_jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_8.setProperty("mode");
									_jspx_th_nested_equal_8.setValue("edit");
									int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
									if (_jspx_eval_nested_equal_8 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_priv_select_5(_jspx_th_nested_equal_8, _jspx_page_context))
											return;
											out.write("</div>\r\n");
											int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
											break;
										} while (true);
									}
									if (_jspx_th_nested_equal_8.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
									out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
									//  nested:notEqual
									NestedNotEqualTag _jspx_th_nested_notEqual_3 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
										.get(NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
									_jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
									// The Exchange Mail div shows on load only when the stored
									// module is 'Microsoft Exchange Mail (MAPI)'.
									_jspx_th_nested_notEqual_3.setValue("Microsoft Exchange Mail (MAPI)");
									int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
									if (_jspx_eval_nested_notEqual_3 != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
											int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
											break;
										} while (true);
									}
									if (_jspx_th_nested_notEqual_3.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
										return;
									}
									_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_6, _jspx_page_context))
									return;
									out.write("<br>\r\n");
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
										.get(NestedEqualTag.class);
									_jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_9.setProperty("mode");
									_jspx_th_nested_equal_9.setValue("add");
									int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
									if (_jspx_eval_nested_equal_9 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_priv_select_6(_jspx_th_nested_equal_9, _jspx_page_context))
											return;
											out.write("</div>\r\n");
											int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
											break;
										} while (true);
									}
									if (_jspx_th_nested_equal_9.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
									out.write('\r');
									out.write('\n');
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
										.get(NestedEqualTag.class);
									_jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_10.setProperty("mode");
									_jspx_th_nested_equal_10.setValue("edit");
									int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
									if (_jspx_eval_nested_equal_10 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_priv_select_7(_jspx_th_nested_equal_10, _jspx_page_context))
											return;
											out.write("</div>\r\n");
											int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
											break;
										} while (true);
									}
									if (_jspx_th_nested_equal_10.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
									out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
									//  nested:notEqual
									NestedNotEqualTag _jspx_th_nested_notEqual_4 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
										.get(NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
									_jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
									// The Hyper-V div shows on load only when the stored module is
									// 'Microsoft Windows Virtualization'.
									_jspx_th_nested_notEqual_4.setValue("Microsoft Windows Virtualization");
									int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
									if (_jspx_eval_nested_notEqual_4 != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
											int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
											break;
										} while (true);
									}
									if (_jspx_th_nested_notEqual_4.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
										return;
									}
									_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_6, _jspx_page_context))
									return;
									out.write("<br>\r\n");
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_11 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
										.get(NestedEqualTag.class);
									_jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_11.setProperty("mode");
									_jspx_th_nested_equal_11.setValue("add");
									int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
									if (_jspx_eval_nested_equal_11 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_priv_select_8(_jspx_th_nested_equal_11, _jspx_page_context))
											return;
											out.write("</div>\r\n");
											int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
											break;
										} while (true);
									}
									if (_jspx_th_nested_equal_11.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
									out.write('\r');
									out.write('\n');
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_12 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
										.get(NestedEqualTag.class);
									_jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_12.setProperty("mode");
									_jspx_th_nested_equal_12.setValue("edit");
									int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
									if (_jspx_eval_nested_equal_12 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_priv_select_9(_jspx_th_nested_equal_12, _jspx_page_context))
											return;
											out.write("</div>\r\n");
											int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
											break;
										} while (true);
									}
									if (_jspx_th_nested_equal_12.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
									out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
									//  nested:notEqual
									NestedNotEqualTag _jspx_th_nested_notEqual_5 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
										.get(NestedNotEqualTag.class);
									_jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
									_jspx_th_nested_notEqual_5.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
									// The VMware div shows on load only when the stored module is
									// 'VMware Virtualization'.
									_jspx_th_nested_notEqual_5.setValue("VMware Virtualization");
									int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
									if (_jspx_eval_nested_notEqual_5 != Tag.SKIP_BODY) {
										do {
											out.write(" style=\"display:none\"");
											int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
											break;
										} while (true);
									}
									if (_jspx_th_nested_notEqual_5.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
										return;
									}
									_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
									out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_6, _jspx_page_context))
									return;
									out.write("<br>\r\n");
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_13 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
										.get(NestedEqualTag.class);
									_jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_13.setProperty("mode");
									_jspx_th_nested_equal_13.setValue("add");
									int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
									if (_jspx_eval_nested_equal_13 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_priv_select_10(_jspx_th_nested_equal_13, _jspx_page_context))
											return;
											out.write("</div>\r\n");
											int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
											break;
										} while (true);
									}
									if (_jspx_th_nested_equal_13.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
									out.write('\r');
									out.write('\n');
									//  nested:equal
									NestedEqualTag _jspx_th_nested_equal_14 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
										.get(NestedEqualTag.class);
									_jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_6);
									_jspx_th_nested_equal_14.setProperty("mode");
									_jspx_th_nested_equal_14.setValue("edit");
									int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
									if (_jspx_eval_nested_equal_14 != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_priv_select_11(_jspx_th_nested_equal_14, _jspx_page_context))
											return;
											out.write("</div>\r\n");
											int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
											break;
										} while (true);
									}
									if (_jspx_th_nested_equal_14.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
										return;
									}
									_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
									out.write("\r\n</div>\r\n");
									int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
									break;
								} while (true);
							}
							if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
							out.write('\r');
							out.write('\n');
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_15 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property
								.get(NestedEqualTag.class);
							_jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_15.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_15.setProperty("appliedModule.type");
							// Mode radios appear only when appliedModule.type equals the PREEMPTED
							// type name. All three bind to appliedModule.modeBean.mode, so the
							// radio whose value equals the stored mode is checked, and a submit
							// sends back the chosen ValueMode name.
							_jspx_th_nested_equal_15.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
							int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
							if (_jspx_eval_nested_equal_15 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_15, _jspx_page_context))
									return;
									out.write("<br>\r\n");
									//  nested:radio
									NestedRadioTag _jspx_th_nested_radio_0 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property
										.get(NestedRadioTag.class);
									_jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_15);
									_jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
									_jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
									// The styleIds prepend, append and override are the ids the
									// page script disables when modeBean.enable is not 'true'.
									_jspx_th_nested_radio_0.setStyleId("prepend");
									int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
									if (_jspx_th_nested_radio_0.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_0);
										return;
									}
									_jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_0);
									out.write("&nbsp;");
									if (_jspx_meth_bean_message_9(_jspx_th_nested_equal_15, _jspx_page_context))
									return;
									out.write("<br>\r\n");
									//  nested:radio
									NestedRadioTag _jspx_th_nested_radio_1 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property
										.get(NestedRadioTag.class);
									_jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_15);
									_jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
									// The APPEND radio shares the property with the other two, so
									// the browser lets only one of them be selected.
									_jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
									_jspx_th_nested_radio_1.setStyleId("append");
									int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
									if (_jspx_th_nested_radio_1.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_1);
										return;
									}
									_jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_1);
									out.write("&nbsp;");
									if (_jspx_meth_bean_message_10(_jspx_th_nested_equal_15, _jspx_page_context))
									return;
									out.write("<br>\r\n");
									//  nested:radio
									NestedRadioTag _jspx_th_nested_radio_2 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property
										.get(NestedRadioTag.class);
									_jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_15);
									_jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
									// OVERRIDE is the third choice; its label follows after a
									// non-breaking space, like the other two.
									_jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
									_jspx_th_nested_radio_2.setStyleId("override");
									int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
									if (_jspx_th_nested_radio_2.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_2);
										return;
									}
									_jspx_tagPool_nested_radio_value_styleId_property.reuse(_jspx_th_nested_radio_2);
									out.write("&nbsp;");
									if (_jspx_meth_bean_message_11(_jspx_th_nested_equal_15, _jspx_page_context))
									return;
									out.write('\r');
									out.write('\n');
									int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
									break;
								} while (true);
							}
							if (_jspx_th_nested_equal_15.doEndTag() == Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
							out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
							out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
							if (_jspx_meth_bean_message_12(_jspx_th_nested_property_0, _jspx_page_context))
							return;
							out.write("<br>\r\n");
							//  nested-priv:text
							TextTag _jspx_th_nested_priv_text_0 = (TextTag) _jspx_tagPool_nested_priv_text_writePrivileges_size_property
								.get(TextTag.class);
							_jspx_th_nested_priv_text_0.setPageContext(_jspx_page_context);
							_jspx_th_nested_priv_text_0.setParent(_jspx_th_nested_property_0);
							// Location field, size 50, bound to location on msSystem. It is the
							// only control here given a write-privilege name, that of
							// GeneralSettingsWindowsSystemBackup.
							_jspx_th_nested_priv_text_0.setProperty("location");
							_jspx_th_nested_priv_text_0.setSize("50");
							_jspx_th_nested_priv_text_0.setWritePrivileges(
								PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemBackup.getWriteName());
							int _jspx_eval_nested_priv_text_0 = _jspx_th_nested_priv_text_0.doStartTag();
							if (_jspx_th_nested_priv_text_0.doEndTag() == Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_priv_text_writePrivileges_size_property.reuse(_jspx_th_nested_priv_text_0);
								return;
							}
							_jspx_tagPool_nested_priv_text_writePrivileges_size_property.reuse(_jspx_th_nested_priv_text_0);
							out.write("\t\r\n\t");
							// End of the msSystem body: doAfterBody decides whether the whole body
							// is written again.
							int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
							break;
						} while (true);
						// popBody must mirror the earlier pushBody exactly. Without it, the
						// closing markup would go into the property tag's body buffer instead of
						// the outer writer.
						if (_jspx_eval_nested_property_0 != BodyTag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
						return;
					}
					_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
					out.write('\r');
					out.write('\n');
					// The root tag's doAfterBody ends its body loop the same way.
					int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
				} while (true);
				// Restores the page writer if the root body was buffered, so the closing divs
				// reach the response.
				if (_jspx_eval_nested_root_0 != BodyTag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
				return;
			}
			_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
			out.write("\r\n</div>\r\n</div>");
		} catch (java.lang.Throwable t) {
			// SkipPageException is a deliberate stop and is swallowed. Any other Throwable first
			// has its buffered output dealt with: flushed if the response is already committed,
			// otherwise cleared so the error output starts from an empty buffer.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0) {
					// An IOException during flush or clear is ignored so that the original failure
					// is the one reported.
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (IOException e) {
					}
				}
				// With a page context the failure is passed to handlePageException; if creating
				// the page context was what failed, it is wrapped in a ServletException instead.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every exit, including the early SKIP_PAGE returns and failures, so the page
			// context goes back to the factory once per request.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the heading text for key jsp.obs.access.user.backupSets.general.MSSystem. Like every
	 * _jspx_meth helper here, it takes its writer from the page context at call time, so output
	 * lands in whichever body buffer is current, and it returns true only when doEndTag answered
	 * SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_message_0(JspTag _jspx_th_nested_property_0,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.general.MSSystem");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Writes appliedModule.appliedModule, resolved through the parent property tag against
	 * msSystem, into the cookie call of the page script; returns true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_nested_write_0(JspTag _jspx_th_nested_property_0,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:write
		NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property
			.get(NestedWriteTag.class);
		_jspx_th_nested_write_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_0.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
		int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
		if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
			return true;
		}
		_jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
		return false;
	}

	/**
	 * Writes three jQuery calls that disable the mode radios when appliedModule.modeBean.enable
	 * does not equal 'true'; when it is 'true' the body is skipped and the radios stay enabled.
	 */
	private boolean _jspx_meth_nested_notEqual_0(JspTag _jspx_th_nested_property_0,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
			.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_0.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
		_jspx_th_nested_notEqual_0.setValue("true");
		int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
		// The body loop follows the same rule as in _jspService: it repeats only on
		// EVAL_BODY_AGAIN.
		if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
		return false;
	}

	/**
	 * Hidden input for appliedModule.id, so the module being edited is identified on submit.
	 */
	private boolean _jspx_meth_nested_hidden_0(JspTag _jspx_th_nested_property_0,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_0 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property
			.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_0.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_hidden_0.setProperty("appliedModule.id");
		int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
		if (_jspx_th_nested_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
			return true;
		}
		_jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
		return false;
	}

	/**
	 * Hidden input for appliedModule.type; the DEFAULT and PREEMPTED checks in _jspService read
	 * the same property.
	 */
	private boolean _jspx_meth_nested_hidden_1(JspTag _jspx_th_nested_property_0,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:hidden
		NestedHiddenTag _jspx_th_nested_hidden_1 = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property
			.get(NestedHiddenTag.class);
		_jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_1.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_hidden_1.setProperty("appliedModule.type");
		int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
		if (_jspx_th_nested_hidden_1.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_1);
			return true;
		}
		_jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_1);
		return false;
	}

	/**
	 * Label for the name box, from key jsp.obs.policy.Name.
	 */
	private boolean _jspx_meth_bean_message_1(JspTag _jspx_th_nested_property_0,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
		int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Name text box bound to appliedModule.name, size 50, with id appliedModuleName for
	 * validateName.
	 */
	private boolean _jspx_meth_nested_text_0(JspTag _jspx_th_nested_property_0,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:text
		NestedTextTag _jspx_th_nested_text_0 = (NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property
			.get(NestedTextTag.class);
		_jspx_th_nested_text_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_0.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_text_0.setProperty("appliedModule.name");
		_jspx_th_nested_text_0.setSize("50");
		_jspx_th_nested_text_0.setStyleId("appliedModuleName");
		int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
		if (_jspx_th_nested_text_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
			return true;
		}
		_jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
		return false;
	}

	/**
	 * Writes style="display:none" into the open platform div when appliedModule.osBean.show is
	 * anything but 'true'; with 'true' nothing is written and the div is visible.
	 */
	private boolean _jspx_meth_nested_notEqual_1(JspTag _jspx_th_nested_equal_1,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property
			.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_1.setParent((Tag) _jspx_th_nested_equal_1);
		_jspx_th_nested_notEqual_1.setProperty("appliedModule.osBean.show");
		_jspx_th_nested_notEqual_1.setValue("true");
		int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
		if (_jspx_eval_nested_notEqual_1 != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
				break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
		return false;
	}

	/**
	 * Platform label from key jsp.obs.policy.Platform, written inside the DEFAULT-type block.
	 */
	private boolean _jspx_meth_bean_message_2(JspTag _jspx_th_nested_equal_1,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((Tag) _jspx_th_nested_equal_1);
		_jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
		int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Editable platform dropdown for 'add' mode: options come from
	 * appliedModule.osBean.optionList, the value binds to appliedModule.osBean.os, and a change
	 * calls changeOS with the new value.
	 */
	private boolean _jspx_meth_nested_priv_select_0(JspTag _jspx_th_nested_equal_2,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		SelectTag _jspx_th_nested_priv_select_0 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange
			.get(SelectTag.class);
		_jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_0.setParent((Tag) _jspx_th_nested_equal_2);
		_jspx_th_nested_priv_select_0.setOptionsProperty("appliedModule.osBean.optionList");
		_jspx_th_nested_priv_select_0.setProperty("appliedModule.osBean.os");
		_jspx_th_nested_priv_select_0.setOnchange("changeOS(this.value)");
		int _jspx_eval_nested_priv_select_0 = _jspx_th_nested_priv_select_0.doStartTag();
		if (_jspx_th_nested_priv_select_0.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_0);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_0);
		return false;
	}

	/**
	 * Platform dropdown for 'edit' mode, with the same options and property but disabled set and
	 * no change handler.
	 */
	private boolean _jspx_meth_nested_priv_select_1(JspTag _jspx_th_nested_equal_3,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		SelectTag _jspx_th_nested_priv_select_1 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled
			.get(SelectTag.class);
		_jspx_th_nested_priv_select_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_1.setParent((Tag) _jspx_th_nested_equal_3);
		_jspx_th_nested_priv_select_1.setOptionsProperty("appliedModule.osBean.optionList");
		_jspx_th_nested_priv_select_1.setProperty("appliedModule.osBean.os");
		_jspx_th_nested_priv_select_1.setDisabled(true);
		int _jspx_eval_nested_priv_select_1 = _jspx_th_nested_priv_select_1.doStartTag();
		if (_jspx_th_nested_priv_select_1.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_1);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_1);
		return false;
	}

	/**
	 * Label for the applied-module section, from key jsp.obs.policy.AppliedModule.
	 */
	private boolean _jspx_meth_bean_message_3(JspTag _jspx_th_nested_property_0,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
		int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * Applied-module dropdown for 'add' mode: options from appliedModuleList, value bound to
	 * appliedModule, id appliedModuleList so changeOS can refill it, and changeAppliedModule
	 * called on change.
	 */
	private boolean _jspx_meth_nested_priv_select_2(JspTag _jspx_th_nested_equal_4,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		SelectTag _jspx_th_nested_priv_select_2 = (SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange
			.get(SelectTag.class);
		_jspx_th_nested_priv_select_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_2.setParent((Tag) _jspx_th_nested_equal_4);
		_jspx_th_nested_priv_select_2.setOptionsProperty("appliedModule.appliedModuleList");
		_jspx_th_nested_priv_select_2.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_priv_select_2.setStyleId("appliedModuleList");
		_jspx_th_nested_priv_select_2.setOnchange("changeAppliedModule(this.value)");
		int _jspx_eval_nested_priv_select_2 = _jspx_th_nested_priv_select_2.doStartTag();
		if (_jspx_th_nested_priv_select_2.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_2);
			return true;
		}
		_jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_2);
		return false;
	}

	/**
	 * Applied-module dropdown for 'edit' mode, with disabled set, so changeOS and
	 * changeAppliedModule are never triggered from it.
	 */
	private boolean _jspx_meth_nested_priv_select_3(JspTag _jspx_th_nested_equal_5,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		SelectTag _jspx_th_nested_priv_select_3 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled
			.get(SelectTag.class);
		_jspx_th_nested_priv_select_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_3.setParent((Tag) _jspx_th_nested_equal_5);
		_jspx_th_nested_priv_select_3.setOptionsProperty("appliedModule.appliedModuleList");
		_jspx_th_nested_priv_select_3.setProperty("appliedModule.appliedModule");
		_jspx_th_nested_priv_select_3.setDisabled(true);
		int _jspx_eval_nested_priv_select_3 = _jspx_th_nested_priv_select_3.doStartTag();
		if (_jspx_th_nested_priv_select_3.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_3);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_3);
		return false;
	}

	/**
	 * Label for the Exchange Server version block.
	 */
	private boolean _jspx_meth_bean_message_4(JspTag _jspx_th_nested_equal_6,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent((Tag) _jspx_th_nested_equal_6);
		_jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
		return false;
	}

	/**
	 * Exchange Server version dropdown for 'add' mode; a change calls changeMSExServerVersion with
	 * the new value.
	 */
	private boolean _jspx_meth_nested_priv_select_4(JspTag _jspx_th_nested_equal_7,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		SelectTag _jspx_th_nested_priv_select_4 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange
			.get(SelectTag.class);
		_jspx_th_nested_priv_select_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_4.setParent((Tag) _jspx_th_nested_equal_7);
		_jspx_th_nested_priv_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
		_jspx_th_nested_priv_select_4.setProperty("appliedModule.msExServer.version");
		_jspx_th_nested_priv_select_4.setOnchange("changeMSExServerVersion(this.value)");
		int _jspx_eval_nested_priv_select_4 = _jspx_th_nested_priv_select_4.doStartTag();
		if (_jspx_th_nested_priv_select_4.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_4);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_4);
		return false;
	}

	/**
	 * Exchange Server version dropdown for 'edit' mode, with disabled set.
	 */
	private boolean _jspx_meth_nested_priv_select_5(JspTag _jspx_th_nested_equal_8,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		SelectTag _jspx_th_nested_priv_select_5 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled
			.get(SelectTag.class);
		_jspx_th_nested_priv_select_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_5.setParent((Tag) _jspx_th_nested_equal_8);
		_jspx_th_nested_priv_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
		_jspx_th_nested_priv_select_5.setProperty("appliedModule.msExServer.version");
		_jspx_th_nested_priv_select_5.setDisabled(true);
		int _jspx_eval_nested_priv_select_5 = _jspx_th_nested_priv_select_5.doStartTag();
		if (_jspx_th_nested_priv_select_5.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_5);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_5);
		return false;
	}

	/**
	 * Label for the Exchange Mail version block; it uses the same message key as the Exchange
	 * Server label.
	 */
	private boolean _jspx_meth_bean_message_5(JspTag _jspx_th_nested_equal_6,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent((Tag) _jspx_th_nested_equal_6);
		_jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
		int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
		return false;
	}

	/**
	 * Exchange Mail version dropdown for 'add' mode. It has no change handler, which is why it
	 * comes from the bare property-and-options pool.
	 */
	private boolean _jspx_meth_nested_priv_select_6(JspTag _jspx_th_nested_equal_9,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		SelectTag _jspx_th_nested_priv_select_6 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty
			.get(SelectTag.class);
		_jspx_th_nested_priv_select_6.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_6.setParent((Tag) _jspx_th_nested_equal_9);
		_jspx_th_nested_priv_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
		_jspx_th_nested_priv_select_6.setProperty("appliedModule.msExMail.version");
		int _jspx_eval_nested_priv_select_6 = _jspx_th_nested_priv_select_6.doStartTag();
		if (_jspx_th_nested_priv_select_6.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty.reuse(_jspx_th_nested_priv_select_6);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty.reuse(_jspx_th_nested_priv_select_6);
		return false;
	}

	/**
	 * Exchange Mail version dropdown for 'edit' mode, with disabled set.
	 */
	private boolean _jspx_meth_nested_priv_select_7(JspTag _jspx_th_nested_equal_10,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		SelectTag _jspx_th_nested_priv_select_7 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled
			.get(SelectTag.class);
		_jspx_th_nested_priv_select_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_7.setParent((Tag) _jspx_th_nested_equal_10);
		_jspx_th_nested_priv_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
		_jspx_th_nested_priv_select_7.setProperty("appliedModule.msExMail.version");
		_jspx_th_nested_priv_select_7.setDisabled(true);
		int _jspx_eval_nested_priv_select_7 = _jspx_th_nested_priv_select_7.doStartTag();
		if (_jspx_th_nested_priv_select_7.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_7);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_7);
		return false;
	}

	/**
	 * Label for the Hyper-V version block.
	 */
	private boolean _jspx_meth_bean_message_6(JspTag _jspx_th_nested_equal_6,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_6.setParent((Tag) _jspx_th_nested_equal_6);
		_jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
		int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
		return false;
	}

	/**
	 * Hyper-V version dropdown for 'add' mode, with no change handler, taken from the bare select
	 * pool.
	 */
	private boolean _jspx_meth_nested_priv_select_8(JspTag _jspx_th_nested_equal_11,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		SelectTag _jspx_th_nested_priv_select_8 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty
			.get(SelectTag.class);
		_jspx_th_nested_priv_select_8.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_8.setParent((Tag) _jspx_th_nested_equal_11);
		_jspx_th_nested_priv_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
		_jspx_th_nested_priv_select_8.setProperty("appliedModule.msHyperV.version");
		int _jspx_eval_nested_priv_select_8 = _jspx_th_nested_priv_select_8.doStartTag();
		if (_jspx_th_nested_priv_select_8.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty.reuse(_jspx_th_nested_priv_select_8);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty.reuse(_jspx_th_nested_priv_select_8);
		return false;
	}

	/**
	 * Hyper-V version dropdown for 'edit' mode, with disabled set.
	 */
	private boolean _jspx_meth_nested_priv_select_9(JspTag _jspx_th_nested_equal_12,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		SelectTag _jspx_th_nested_priv_select_9 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled
			.get(SelectTag.class);
		_jspx_th_nested_priv_select_9.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_9.setParent((Tag) _jspx_th_nested_equal_12);
		_jspx_th_nested_priv_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
		_jspx_th_nested_priv_select_9.setProperty("appliedModule.msHyperV.version");
		_jspx_th_nested_priv_select_9.setDisabled(true);
		int _jspx_eval_nested_priv_select_9 = _jspx_th_nested_priv_select_9.doStartTag();
		if (_jspx_th_nested_priv_select_9.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_9);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_9);
		return false;
	}

	/**
	 * Label for the VMware version block.
	 */
	private boolean _jspx_meth_bean_message_7(JspTag _jspx_th_nested_equal_6,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_7.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_7.setParent((Tag) _jspx_th_nested_equal_6);
		_jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
		int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
		return false;
	}

	/**
	 * VMware version dropdown for 'add' mode; a change calls changeVMwareVersion with the new
	 * value.
	 */
	private boolean _jspx_meth_nested_priv_select_10(JspTag _jspx_th_nested_equal_13,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		SelectTag _jspx_th_nested_priv_select_10 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange
			.get(SelectTag.class);
		_jspx_th_nested_priv_select_10.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_10.setParent((Tag) _jspx_th_nested_equal_13);
		_jspx_th_nested_priv_select_10.setOptionsProperty("appliedModule.vmware.versionList");
		_jspx_th_nested_priv_select_10.setProperty("appliedModule.vmware.version");
		_jspx_th_nested_priv_select_10.setOnchange("changeVMwareVersion(this.value)");
		int _jspx_eval_nested_priv_select_10 = _jspx_th_nested_priv_select_10.doStartTag();
		if (_jspx_th_nested_priv_select_10.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_10);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_onchange.reuse(_jspx_th_nested_priv_select_10);
		return false;
	}

	/**
	 * VMware version dropdown for 'edit' mode, with disabled set.
	 */
	private boolean _jspx_meth_nested_priv_select_11(JspTag _jspx_th_nested_equal_14,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		SelectTag _jspx_th_nested_priv_select_11 = (SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled
			.get(SelectTag.class);
		_jspx_th_nested_priv_select_11.setPageContext(_jspx_page_context);
		_jspx_th_nested_priv_select_11.setParent((Tag) _jspx_th_nested_equal_14);
		_jspx_th_nested_priv_select_11.setOptionsProperty("appliedModule.vmware.versionList");
		_jspx_th_nested_priv_select_11.setProperty("appliedModule.vmware.version");
		_jspx_th_nested_priv_select_11.setDisabled(true);
		int _jspx_eval_nested_priv_select_11 = _jspx_th_nested_priv_select_11.doStartTag();
		if (_jspx_th_nested_priv_select_11.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_11);
			return true;
		}
		_jspx_tagPool_nested_priv_select_property_optionsProperty_disabled.reuse(_jspx_th_nested_priv_select_11);
		return false;
	}

	/**
	 * Heading for the mode radios, from key jsp.obs.policy.Mode, written only inside the PREEMPTED
	 * block.
	 */
	private boolean _jspx_meth_bean_message_8(JspTag _jspx_th_nested_equal_15,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_8 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_8.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_8.setParent((Tag) _jspx_th_nested_equal_15);
		_jspx_th_bean_message_8.setKey("jsp.obs.policy.Mode");
		int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
		if (_jspx_th_bean_message_8.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
		return false;
	}

	/**
	 * Text after the PREPEND radio.
	 */
	private boolean _jspx_meth_bean_message_9(JspTag _jspx_th_nested_equal_15,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_9.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_9.setParent((Tag) _jspx_th_nested_equal_15);
		_jspx_th_bean_message_9.setKey("jsp.obs.policy.mode.Prepend");
		int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
		if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
		return false;
	}

	/**
	 * Text after the APPEND radio.
	 */
	private boolean _jspx_meth_bean_message_10(JspTag _jspx_th_nested_equal_15,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_10 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_10.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_10.setParent((Tag) _jspx_th_nested_equal_15);
		_jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Append");
		int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
		if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
		return false;
	}

	/**
	 * Text after the OVERRIDE radio.
	 */
	private boolean _jspx_meth_bean_message_11(JspTag _jspx_th_nested_equal_15,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_11 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_11.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_11.setParent((Tag) _jspx_th_nested_equal_15);
		_jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Override");
		int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
		if (_jspx_th_bean_message_11.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
		return false;
	}

	/**
	 * Label above the location field; its parent is the msSystem property tag, so it is written
	 * for every type.
	 */
	private boolean _jspx_meth_bean_message_12(JspTag _jspx_th_nested_property_0,
		PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag _jspx_th_bean_message_12 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		_jspx_th_bean_message_12.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_12.setParent((Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.general.msSystem.Location");
		int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
		if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
		return false;
	}
}
