/*
 * Renders an HTML fragment for editing the compressions part of the EditOthersBean request or
 * session bean: a heading, a jQuery script, hidden id and type fields, a name box, an optional
 * platform dropdown, a grid of module checkboxes, optional prepend/append/override radios, and a
 * type dropdown. _jspService opens a nested:root on EditOthersBean and a nested:property on
 * compressions, so every relative property below resolves under EditOthersBean.compressions. Each
 * leaf tag is delegated to a private helper that takes its parent tag and returns true only when
 * that tag asked to skip the rest of the page, which makes _jspService return at once. The tag
 * handler pools are created in _jspInit before any request and released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.tagext.BodyTag;

/**
 * Servlet class for the compressions edit panel; the container calls _jspInit once, _jspService
 * per request, and _jspDestroy at shutdown, and all tag handlers used by requests come from the
 * per-instance pools below.
 */
public final class editCompressionsTop_jsp extends org.apache.jasper.runtime.HttpJspBase
	implements org.apache.jasper.runtime.JspSourceDependent {
		
	/**
	 * Shared by every instance; it supplies the PageContext for each request and the application
	 * context from which the expression factory is taken.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
	/**
	 * Filled once in the static block and returned as-is by getDependants, so callers share one
	 * map.
	 */
	private static java.util.Map<String,Long> _jspx_dependants;
	/**
	 * Each pool hands out handlers for one tag class with one fixed set of attributes, so a
	 * handler taken from a pool must be given back with reuse() to the same pool once doEndTag has
	 * run.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_name_id_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_onchange_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_disabled_property_optionsProperty_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_value_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_styleId_property_value_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody;
	/**
	 * Set in _jspInit from the application's JSP context, as is the instance manager below.
	 */
	private javax.el.ExpressionFactory _el_expressionfactory;
	private org.apache.tomcat.InstanceManager _jsp_instancemanager;
	
	static {
		// Two entries, keyed by the paths of the two included pages whose markup appears inline in
		// _jspService, each mapped to a Long value.
		_jspx_dependants = new java.util.HashMap<String,Long>(2);
		_jspx_dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf(1445253008912L));
		_jspx_dependants.put("/obs-access/user/backupSet/others/compressions.jsp", Long.valueOf(1429864574265L));
	}
	
	/**
	 * Returns the shared map built in the static block, listing the included pages this servlet
	 * depends on.
	 */
	public java.util.Map<String,Long> getDependants() {
		return _jspx_dependants;
	}
	
	/**
	 * Must run before the first _jspService call, because every tag lookup in the service path
	 * calls get() on these pools and would fail on a null field.
	 */
	public void _jspInit() {
		_jspx_tagPool_bean_define_type_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_notEqual_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_disabled_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_checkbox_styleId_property_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_radio_styleId_property_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		// Reads the expression factory through the JspFactory and the servlet context, so it needs
		// the servlet config that the container has set by the time _jspInit runs.
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
	}
	
	/**
	 * Releases every pool created in _jspInit; after this the instance must not serve requests,
	 * since the pools no longer hold usable handlers.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_bean_define_type_name_id_nobody.release();
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_nested_property.release();
		_jspx_tagPool_bean_message.release();
		_jspx_tagPool_nested_equal_value_property_nobody.release();
		_jspx_tagPool_nested_write_property_nobody.release();
		_jspx_tagPool_nested_notEqual_value_property_nobody.release();
		_jspx_tagPool_nested_hidden_property_nobody.release();
		_jspx_tagPool_nested_text_styleId_size_property_nobody.release();
		_jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_onchange_nobody.release();
		_jspx_tagPool_nested_select_disabled_property_optionsProperty_nobody.release();
		_jspx_tagPool_nested_checkbox_styleId_property_value_nobody.release();
		_jspx_tagPool_nested_radio_styleId_property_value_nobody.release();
		_jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody.release();
	}
	
	/**
	 * Writes the panel in a fixed order; each helper call that returns true, and each doEndTag
	 * that returns SKIP_PAGE, ends the method at once, leaving the rest of the markup unwritten
	 * and the page context released by the finally block.
	 */
	public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
		throws java.io.IOException, javax.servlet.ServletException {
		
		final javax.servlet.jsp.PageContext pageContext;
		javax.servlet.http.HttpSession session = null;
		final javax.servlet.ServletContext application;
		final javax.servlet.ServletConfig config;
		javax.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		javax.servlet.jsp.JspWriter _jspx_out = null;
		javax.servlet.jsp.PageContext _jspx_page_context = null;
		
		
		try {
			// Set before the page context and its writer are created, because a charset given
			// after the writer is obtained is ignored under the servlet rules, and the page would
			// then not be sent as UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required, an 8192-character output
			// buffer, and auto-flush on, so output longer than the buffer is flushed and commits
			// the response instead of failing.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			
			// The leading blank lines come from directive lines of the page source and are sent
			// as-is.
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			//  bean:define
			org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id_nobody
				.get(org.apache.struts.taglib.bean.DefineTag.class);
			// The bean:define tag looks up the EditOthersBean attribute and stores it again under
			// the id EditTabsBean with the given type, so later lookups by that id find the same
			// object.
			_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_0.setParent(null);
			_jspx_th_bean_define_0.setId("EditTabsBean");
			_jspx_th_bean_define_0.setName("EditOthersBean");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
			_jspx_th_bean_define_0.doStartTag();
			// SKIP_PAGE from doEndTag means the rest of the page must not be written; the handler
			// is still given back to its pool before returning so the pool keeps its handler.
			if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_0);
				return;
			}
			_jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_0);
			com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean EditTabsBean = null;
			// findAttribute searches page, request, session and application scopes in that order
			// and returns the object stored by the define tag above, cast to EditOthersBean.
			EditTabsBean = (com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean) _jspx_page_context
				.findAttribute("EditTabsBean");
			// Opens the two wrapper divs that are closed at the very end of the method after the
			// nested root tag finishes.
			out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
			//  nested:root
			org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name
				.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			// The nested root tag names EditOthersBean as the bean that every nested tag below
			// resolves its relative property against.
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);
			_jspx_th_nested_root_0.setName("EditOthersBean");
			// The result decides whether the body is skipped, written straight through
			// (EVAL_BODY_INCLUDE), or buffered into a BodyContent (any other value).
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
				// For a buffered body, out is switched to a pushed BodyContent; the helpers read
				// the writer back with getOut(), which returns this same top-most writer, so their
				// output lands in the buffer too.
				if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.pushBody();
					_jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent)
						out);
					_jspx_th_nested_root_0.doInitBody();
				}
				// Loops while the root tag's doAfterBody asks for EVAL_BODY_AGAIN; with any other
				// answer the body is written once.
				do {
					out.write('\r');
					out.write('\n');
					out.write('\t');
					//  nested:property
					org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property
						.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
					// Its parent is the root tag, so the property compressions is looked up on
					// EditOthersBean; all relative names below, such as appliedModules.type, then
					// resolve to EditOthersBean.compressions.appliedModules.type.
					_jspx_th_nested_property_0.setPageContext(_jspx_page_context);
					_jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_property_0.setProperty("compressions");
					int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
					if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						// Same three-way choice as for the root tag; when buffering, a second
						// BodyContent is pushed on top of the root's one and popped after the
						// loop.
						if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_property_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent)
								out);
							_jspx_th_nested_property_0.doInitBody();
						}
						// Everything from the heading to the type dropdown sits inside this loop,
						// so a repeated body would write the whole panel again.
						do {
							out.write("\r\n\t<h2>");
							// The heading text comes from a message resource; a true result means
							// the message tag asked to skip the page.
							if (writeCompressionsTitle((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("</h2>\r\n\t");
							// Blank lines carried over from the included page that starts here.
							out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
							// Starts an inline script whose document-ready handler runs the
							// conditional calls written below once the browser has built the page.
							out
								.write("\r\n \r\n<script language=\"JavaScript\">\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
							//  nested:equal
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
								.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							// The equal test compares the compressions appliedModules.type
							// property with the DEFAULT value type name; only on a match is the
							// changeOS call written into the ready handler.
							_jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_1.setParent((javax.servlet.jsp.tagext.Tag)
								_jspx_th_nested_property_0);
							_jspx_th_nested_equal_1.setProperty("appliedModules.type");
							_jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
							if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									// Writes changeOS("...") with the current OS property value
									// between the quotes, so on load the module checkboxes are
									// enabled or disabled to match the saved platform before the
									// user touches the dropdown.
									out.write("\r\n\t\tchangeOS(\"");
									if (writeOsValue((javax.servlet.jsp.tagext.JspTag)
										_jspx_th_nested_equal_1, _jspx_page_context))
										return;
									out.write("\");\r\n\t\t");
									// Tags of this kind return EVAL_BODY_AGAIN only to repeat the
									// body; any other answer leaves the loop after one pass.
									int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							// The handler goes back to the same equal pool on both paths; the same
							// pool serves the other equal tags further down, which is why reuse
							// must happen before the next get().
							if (_jspx_th_nested_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody
								.reuse(_jspx_th_nested_equal_1);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
							out.write("\r\n\t\t");
							// Adds script lines to the ready handler that disable the three mode
							// radios when the mode bean's enable property is not "true".
							if (writeOsChangeDisable((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t});\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"");
							// The Windows platform name is printed unescaped into a JavaScript
							// string literal, so the comparison in changeOS only matches when the
							// dropdown option value equals that exact name.
							out.print(Policy.OS.WINDOWS.getName());
							// The Windows branch enables all thirteen module checkboxes; enabling
							// removes the disabled attribute but leaves the checked state alone.
							out
								.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", true);\r\n\t\t\tsetModule(\"msExServer\", true);\r\n\t\t\tsetModule(\"msExMail\", true);\r\n\t\t\tsetModule(\"mssql\", true);\r\n\t\t\tsetModule(\"msHyperV\", true);\r\n\t\t\tsetModule(\"msSysBkp\", true);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", true);\r\n\t\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t} else if (value == \"");
							out.print(Policy.OS.MAC.getName());
							// The Mac branch enables five ids (file, domino, mysql, oracle,
							// vmware) and disables the other eight; for example a saved Mac choice
							// with msHyperV checked ends up with msHyperV disabled and unchecked.
							out
								.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t} else if (value == \"");
							out.print(Policy.OS.LINUX.getName());
							// The Linux branch enables four ids and disables nine; a value
							// matching none of the three names changes nothing. setModule unchecks
							// every id it disables, and validateName passes the name field's id
							// and EMPTY_NAME to validateFieldByID, which must exist in the browser
							// page.
							out
								.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", false);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setModule(id, enable) {\r\n\t\tif (enable) {\r\n\t\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t\t} else {\r\n\t\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t\t$(\"#\" + id).attr(\"checked\", false);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\t\r\n");
							// Writes the appliedModules id as a hidden input so the submitted form
							// carries it back unchanged.
							if (writeAppliedModulesIdHidden((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							// Posts the appliedModules type back with the form; the same property
							// also chooses, in the tests below, whether the platform section or
							// the mode radios are written.
							if (writeAppliedModulesTypeHidden((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\r\n");
							// Label text from the message resource, followed by a line break
							// before the text box.
							if (writeNameLabel((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							// The text box gets the DOM id appliedModulesName, the id validateName
							// passes to validateFieldByID; renaming one without the other breaks
							// the check.
							if (writeNameText((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							//  nested:equal
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
								.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							// Second equal test on the same DEFAULT type; when it fails, the whole
							// platform block is left out, so changeOS's OS dropdown exists only
							// for DEFAULT types.
							_jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_2.setParent((javax.servlet.jsp.tagext.Tag)
								_jspx_th_nested_property_0);
							_jspx_th_nested_equal_2.setProperty("appliedModules.type");
							_jspx_th_nested_equal_2.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
							if (_jspx_eval_nested_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div");
									// Writes only an attribute, placed inside the open div tag, so
									// the div can be hidden while still present in the page.
									if (writeOsStyleHidden((javax.servlet.jsp.tagext.JspTag)
										_jspx_th_nested_equal_2, _jspx_page_context))
										return;
									out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
									if (writePlatformLabel((javax.servlet.jsp.tagext.JspTag)
										_jspx_th_nested_equal_2, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									// Exactly one of this and the next helper writes a dropdown
									// for a given enable value, because one tests equal to "true"
									// and the other not equal to "true".
									if (writeOsDropdownEnabled((javax.servlet.jsp.tagext.JspTag)
										_jspx_th_nested_equal_2, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
									if (writeOsDropdownDisabled((javax.servlet.jsp.tagext.JspTag)
										_jspx_th_nested_equal_2, _jspx_page_context))
										return;
									out.write("\r\n</div>\r\n");
									int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_nested_equal_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody
								.reuse(_jspx_th_nested_equal_2);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
							// Shown for every type, unlike the platform and mode blocks around it.
							out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
							if (writeAppliedModulesLabel((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// Opens a three-column table; each cell holds one module checkbox, an
							// empty label bound to it by id, and the message text.
							out.write("<br>\r\n<table width=\"100%\">\t\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							// The checkbox's DOM id must stay equal to the id used in the
							// setModule calls in the script, or changeOS can no longer enable,
							// disable or uncheck it.
							if (writeFileCheckbox((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// The empty label's for attribute names the checkbox id; it adds no
							// text, and the visible caption comes from the message written next.
							out
								.write("\r\n\t\t\t<label for=\"file\"><!-- label if wanted --></label>\r\n\t\t\t");
							if (writeFileLabel((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							// Second cell of the first row; in this row the closing div follows
							// the label, whereas in the rows after the first two cells the div is
							// closed before the message text.
							if (writeMsExServerCheckbox((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t\t<label for=\"msExServer\"><!-- label if wanted --></label>\r\n\t\t\t");
							if (writeMsExServerLabel((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (writeMssqlCheckbox((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t\t<label for=\"mssql\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (writeMssqlLabel((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// Second row: the mysql, oracle and domino checkboxes.
							out
								.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (writeMysqlCheckbox((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t\t<label for=\"mysql\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (writeMysqlLabel((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (writeOracleCheckbox((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t\t<label for=\"oracle\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (writeOracleLabel((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (writeDominoCheckbox((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t\t<label for=\"domino\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (writeDominoLabel((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// Third row: the notes, msSysBkp and msSysStateBkp checkboxes.
							out
								.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (writeNotesCheckbox((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t\t<label for=\"notes\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (writeNotesLabel((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (writeMsSysBkpCheckbox((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t\t<label for=\"msSysBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (writeMsSysBkpLabel((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (writeMsSysStateBkpCheckbox((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t\t<label for=\"msSysStateBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (writeMsSysStateBkpLabel((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// Fourth row: the vmware, msHyperV and msExMail checkboxes.
							out
								.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (writeVmwareCheckbox((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t\t<label for=\"vmware\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (writeVmwareLabel((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (writeMsHyperVCheckbox((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t\t<label for=\"msHyperV\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (writeMsHyperVLabel((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (writeMsExMailCheckbox((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t\t<label for=\"msExMail\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (writeMsExMailLabel((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// Fifth row holds only the shadowProtect checkbox; the other two
							// columns are filled by one cell spanning two columns.
							out
								.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (writeShadowProtectCheckbox((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t\t<label for=\"shadowProtect\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (writeShadowProtectLabel((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out
								.write("\r\n\t\t</td>\r\n\t\t<td colspan=\"2\">&nbsp;</td>\r\n\t</tr>\r\n</table>\r\n");
							//  nested:equal
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
								.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							// The equal test here uses the PREEMPTED type name, so the mode radios
							// appear only for that type; a type that is neither DEFAULT nor
							// PREEMPTED shows neither the platform block nor the radios.
							_jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_3.setParent((javax.servlet.jsp.tagext.Tag)
								_jspx_th_nested_property_0);
							_jspx_th_nested_equal_3.setProperty("appliedModules.type");
							_jspx_th_nested_equal_3.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
							int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
							if (_jspx_eval_nested_equal_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
									// Heading for the mode choice, written inside the PREEMPTED
									// block so it appears only with the radios.
									if (writeModeLabel((javax.servlet.jsp.tagext.JspTag)
										_jspx_th_nested_equal_3, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									//  nested:radio
									org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_property_value_nobody
										.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
									// The three radios share the property
									// appliedModules.modeBean.mode, so they form one group and the
									// one whose value equals the current mode is checked.
									_jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_0.setParent((javax.servlet.jsp.tagext.Tag)
										_jspx_th_nested_equal_3);
									_jspx_th_nested_radio_0.setProperty("appliedModules.modeBean.mode");
									// The radio value is the PREPEND mode name, and its DOM id
									// prepend is what the ready-handler script disables when the
									// mode bean's enable is not "true".
									_jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
									_jspx_th_nested_radio_0.setStyleId("prepend");
									_jspx_th_nested_radio_0.doStartTag();
									// Same SKIP_PAGE handling as every other tag; the radio
									// handler goes back to the radio pool before returning.
									if (_jspx_th_nested_radio_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_radio_styleId_property_value_nobody
										.reuse(_jspx_th_nested_radio_0);
										return;
									}
									_jspx_tagPool_nested_radio_styleId_property_value_nobody
									.reuse(_jspx_th_nested_radio_0);
									out.write("&nbsp;");
									if (writePrependLabel((javax.servlet.jsp.tagext.JspTag)
										_jspx_th_nested_equal_3, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									//  nested:radio
									org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_property_value_nobody
										.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
									// Second radio of the same group, carrying the APPEND mode
									// name and the DOM id append.
									_jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_1.setParent((javax.servlet.jsp.tagext.Tag)
										_jspx_th_nested_equal_3);
									_jspx_th_nested_radio_1.setProperty("appliedModules.modeBean.mode");
									_jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
									_jspx_th_nested_radio_1.setStyleId("append");
									_jspx_th_nested_radio_1.doStartTag();
									if (_jspx_th_nested_radio_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_radio_styleId_property_value_nobody
										.reuse(_jspx_th_nested_radio_1);
										return;
									}
									_jspx_tagPool_nested_radio_styleId_property_value_nobody
									.reuse(_jspx_th_nested_radio_1);
									out.write("&nbsp;");
									if (writeAppendLabel((javax.servlet.jsp.tagext.JspTag)
										_jspx_th_nested_equal_3, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									//  nested:radio
									org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_styleId_property_value_nobody
										.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
									// Third radio, carrying the OVERRIDE mode name and the DOM id
									// override; all three ids are also used by the disabling
									// script, so they must change together.
									_jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_2.setParent((javax.servlet.jsp.tagext.Tag)
										_jspx_th_nested_equal_3);
									_jspx_th_nested_radio_2.setProperty("appliedModules.modeBean.mode");
									_jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
									_jspx_th_nested_radio_2.setStyleId("override");
									_jspx_th_nested_radio_2.doStartTag();
									if (_jspx_th_nested_radio_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_radio_styleId_property_value_nobody
										.reuse(_jspx_th_nested_radio_2);
										return;
									}
									_jspx_tagPool_nested_radio_styleId_property_value_nobody
									.reuse(_jspx_th_nested_radio_2);
									out.write("&nbsp;");
									if (writeOverrideLabel((javax.servlet.jsp.tagext.JspTag)
										_jspx_th_nested_equal_3, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
									int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							// Ends the PREEMPTED block and returns its handler to the shared equal
							// pool.
							if (_jspx_th_nested_equal_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody
								.reuse(_jspx_th_nested_equal_3);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
							out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
							// Blank lines carried over from the second included page, whose
							// content runs from here to the type dropdown.
							out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
							// Label for the type dropdown, shown for every type.
							if (writeTypeLabel((javax.servlet.jsp.tagext.JspTag)
								_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n<div class=\"cbs-dropdown\">");
							//  nested:select
							com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody
								.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
							// The SelectTag here resolves type and typeList under compressions; it
							// takes the same pool slot as no other tag, as its attribute set
							// differs from the OS dropdowns.
							_jspx_th_nested_select_0.setPageContext(_jspx_page_context);
							_jspx_th_nested_select_0.setParent((javax.servlet.jsp.tagext.Tag)
								_jspx_th_nested_property_0);
							// The options come from compressions.typeList and the selected entry
							// from compressions.type.
							_jspx_th_nested_select_0.setOptionsProperty("typeList");
							_jspx_th_nested_select_0.setProperty("type");
							// The tag is handed the write-privilege name of
							// OthersSettingsCompressions, the same name used by the OS dropdown.
							_jspx_th_nested_select_0.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsCompressions.getWriteName());
							_jspx_th_nested_select_0.doStartTag();
							if (_jspx_th_nested_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody
								.reuse(_jspx_th_nested_select_0);
								return;
							}
							_jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_nobody
							.reuse(_jspx_th_nested_select_0);
							out.write("</div>");
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// Ends one pass of the compressions body; with any answer other than
							// EVAL_BODY_AGAIN the panel is written once.
							int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						// Only a buffered body was pushed, so popBody is called only in that case;
						// popping restores the root tag's writer and keeps the writer stack
						// balanced.
						if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					// Once the property tag ends, any buffered body it held is handled by the tag
					// itself in doEndTag.
					if (_jspx_th_nested_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_0);
						return;
					}
					_jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_0);
					out.write('\r');
					out.write('\n');
					// One pass of the root body ends here after the compressions property tag has
					// finished.
					int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				// Restores the page's own writer, so the closing divs below go to the response
				// rather than into a BodyContent.
				if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			// A SKIP_PAGE here still returns the root handler to its pool before leaving.
			if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
				return;
			}
			_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
			// Closes the two wrapper divs opened just after the bean lookup.
			out.write("\r\n</div>\r\n</div>");
		} catch (java.lang.Throwable t) {
			// SkipPageException is the normal way for a tag to end a page and is passed over; any
			// other error clears or flushes the buffer and is handed to the page context.
			if (!(t instanceof javax.servlet.jsp.SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					try {
						// A committed response has already sent part of the page, so the buffer
						// can only be flushed; an uncommitted one is cleared so the error output
						// does not follow half a panel.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {}
					// If getPageContext itself failed, no page context exists, so the error is
					// wrapped in a ServletException instead.
					if (_jspx_page_context != null)
						_jspx_page_context.handlePageException(t);
					else
						throw new ServletException(t);
				}
			} finally {
			// Runs on every path, including the early returns after SKIP_PAGE, so the page context
			// always goes back to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}
	
	/**
	 * Writes the compressions heading text; like every helper, it returns true only when the
	 * message tag's doEndTag asks to skip the page, and it always returns the handler to its pool
	 * first.
	 */
	private boolean writeCompressionsTitle(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		// getOut() returns the current top-most writer, which is the BodyContent pushed by the
		// root or property tag when they buffer, so the message lands in the same stream as the
		// surrounding markup.
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		// Setting the parent to the compressions property tag keeps the tag chain intact for any
		// tag that looks up its ancestors.
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.others.Compressions");
		_jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_0);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_0);
		return false;
	}
	
	/**
	 * Writes the current OS value into the changeOS call; it is reached only inside the
	 * DEFAULT-type test, with that equal tag as parent.
	 */
	private boolean writeOsValue(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody
			.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_write_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
		// Resolves to EditOthersBean.compressions.appliedModules.osBean.os, the same property the
		// OS dropdowns bind to, so the ready-handler call sees the value the dropdown will show.
		_jspx_th_nested_write_0.setProperty("appliedModules.osBean.os");
		_jspx_th_nested_write_0.doStartTag();
		if (_jspx_th_nested_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
			return true;
		}
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
		return false;
	}
	
	/**
	 * Writes script lines, not markup, into the document-ready handler; its parent is the
	 * compressions property tag, so it runs for every type.
	 */
	private boolean writeOsChangeDisable(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody
			.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		// The test is a string comparison against "true"; for example an enable value of "false"
		// or "TRUE" both make the body run and disable the radios.
		_jspx_th_nested_notEqual_0.setProperty("appliedModules.modeBean.enable");
		_jspx_th_nested_notEqual_0.setValue("true");
		int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
		if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				// jQuery selects the radios by the ids prepend, append and override; when the
				// radios were not written (type not PREEMPTED), the selectors match nothing and
				// the lines do nothing.
				out
				.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
		return false;
	}
	
	/**
	 * Writes a hidden input for appliedModules.id under compressions, so the id travels back with
	 * the form.
	 */
	private boolean writeAppliedModulesIdHidden(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody
			.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		// Relative to the compressions property tag passed in as parent, so the full path is
		// EditOthersBean.compressions.appliedModules.id.
		_jspx_th_nested_hidden_1.setProperty("appliedModules.id");
		_jspx_th_nested_hidden_1.doStartTag();
		if (_jspx_th_nested_hidden_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
			return true;
		}
		_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
		return false;
	}
	
	/**
	 * Writes a hidden input for appliedModules.type, the property the DEFAULT and PREEMPTED tests
	 * read, so the submitted form keeps the type that chose which sections were shown.
	 */
	private boolean writeAppliedModulesTypeHidden(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody
			.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_hidden_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_hidden_2.setProperty("appliedModules.type");
		_jspx_th_nested_hidden_2.doStartTag();
		if (_jspx_th_nested_hidden_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_2);
			return true;
		}
		_jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_2);
		return false;
	}
	
	/**
	 * Writes the caption for the name box from the message resource with the key set below.
	 */
	private boolean writeNameLabel(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
		_jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_1);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_1);
		return false;
	}
	
	/**
	 * Writes a text input bound to appliedModules.name, 50 characters wide.
	 */
	private boolean writeNameText(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:text
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody
			.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_text_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_text_0.setProperty("appliedModules.name");
		_jspx_th_nested_text_0.setSize("50");
		// The DOM id appliedModulesName is the id the validateName script passes to
		// validateFieldByID.
		_jspx_th_nested_text_0.setStyleId("appliedModulesName");
		_jspx_th_nested_text_0.doStartTag();
		if (_jspx_th_nested_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
			return true;
		}
		_jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
		return false;
	}
	
	/**
	 * Writes a display:none style attribute into the platform div when osBean.show is anything
	 * other than the string "true", so the div stays in the page but is not shown.
	 */
	private boolean writeOsStyleHidden(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody
			.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
		// The path resolves under compressions.appliedModules; the parent is the DEFAULT-type
		// equal tag passed in.
		_jspx_th_nested_notEqual_1.setProperty("appliedModules.osBean.show");
		_jspx_th_nested_notEqual_1.setValue("true");
		int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
		if (_jspx_eval_nested_notEqual_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				// The leading space separates this attribute from the div tag name written just
				// before the call.
				out.write(" style=\"display:none\"");
				int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
		return false;
	}
	
	/**
	 * Writes the platform caption inside the DEFAULT-type block, before the dropdown.
	 */
	private boolean writePlatformLabel(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
		_jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
		_jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_2);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_2);
		return false;
	}
	
	/**
	 * Writes the editable OS dropdown wrapped in a cbs-dropdown div when osBean.enable equals
	 * "true"; a true result from the inner select helper is passed straight up to _jspService.
	 */
	private boolean writeOsDropdownEnabled(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
			.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
		// Complement of the test in writeOsDropdownDisabled; for example enable "true" gives this
		// editable dropdown and enable "false" gives the disabled one, never both.
		_jspx_th_nested_equal_4.setProperty("appliedModules.osBean.enable");
		_jspx_th_nested_equal_4.setValue("true");
		int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
		if (_jspx_eval_nested_equal_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out
				.write("\r\n<div class=\"cbs-dropdown\">");
				// The select helper writes inside this equal tag's body, between the opening and
				// closing div written here.
				if (writeOsSelect((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_4,
					_jspx_page_context))
					return true;
				out.write("</div>\r\n");
				int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
			return true;
		}
		_jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
		return false;
	}
	
	/**
	 * Writes the editable OS dropdown, bound to osBean.os with options from osBean.optionList,
	 * both under compressions.appliedModules.
	 */
	private boolean writeOsSelect(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_onchange_nobody
			.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_select_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_select_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
		// The option list and the selected value come from the same osBean, so the saved OS is
		// preselected when it is one of the listed options.
		_jspx_th_nested_select_1.setOptionsProperty("appliedModules.osBean.optionList");
		_jspx_th_nested_select_1.setProperty("appliedModules.osBean.os");
		// Each change runs the script's changeOS with the chosen option value, which enables,
		// disables and unchecks module checkboxes at once.
		_jspx_th_nested_select_1.setOnchange("changeOS(this.value)");
		_jspx_th_nested_select_1.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsCompressions.getWriteName());
		_jspx_th_nested_select_1.doStartTag();
		if (_jspx_th_nested_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_onchange_nobody
			.reuse(_jspx_th_nested_select_1);
			return true;
		}
		_jspx_tagPool_nested_select_writePrivileges_property_optionsProperty_onchange_nobody
		.reuse(_jspx_th_nested_select_1);
		return false;
	}
	
	/**
	 * Writes a read-only OS dropdown when osBean.enable is not "true", wrapped in the same
	 * cbs-dropdown div as the editable one.
	 */
	private boolean writeOsDropdownDisabled(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:notEqual
		org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody
			.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
		_jspx_th_nested_notEqual_2.setProperty("appliedModules.osBean.enable");
		_jspx_th_nested_notEqual_2.setValue("true");
		int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
		if (_jspx_eval_nested_notEqual_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out
				.write("\r\n<div class=\"cbs-dropdown\">");
				// The disabled select is written inside this notEqual tag's body, between the div
				// tags written here.
				if (writeOsSelectDisabled((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEqual_2,
					_jspx_page_context))
					return true;
				out.write("</div>\r\n");
				int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_2);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_2);
		return false;
	}
	
	/**
	 * Writes the OS dropdown with the disabled attribute and no onchange handler, so the user
	 * cannot change the platform from here.
	 */
	private boolean writeOsSelectDisabled(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_2,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:select
		com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_disabled_property_optionsProperty_nobody
			.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
		_jspx_th_nested_select_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_select_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_2);
		_jspx_th_nested_select_2.setOptionsProperty("appliedModules.osBean.optionList");
		_jspx_th_nested_select_2.setProperty("appliedModules.osBean.os");
		// Under the HTML form rules a disabled control is not submitted, so this OS value is not
		// posted back with the form; the page relies on the hidden fields and other controls for
		// what is sent.
		_jspx_th_nested_select_2.setDisabled(true);
		_jspx_th_nested_select_2.doStartTag();
		if (_jspx_th_nested_select_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_select_disabled_property_optionsProperty_nobody
			.reuse(_jspx_th_nested_select_2);
			return true;
		}
		_jspx_tagPool_nested_select_disabled_property_optionsProperty_nobody
		.reuse(_jspx_th_nested_select_2);
		return false;
	}
	
	/**
	 * Writes the caption above the module checkbox table; it is written for every type.
	 */
	private boolean writeAppliedModulesLabel(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModules");
		_jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_3);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_3);
		return false;
	}
	
	/**
	 * Writes the file module checkbox bound to appliedModules.file; each module checkbox helper
	 * below follows the same pattern with its own property and DOM id.
	 */
	private boolean writeFileCheckbox(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_checkbox_0.setProperty("appliedModules.file");
		// A checkbox posts "true" when ticked and is shown ticked when the bound property matches;
		// an unticked or script-disabled box posts nothing.
		_jspx_th_nested_checkbox_0.setValue("true");
		// The id file is the one the script passes to setModule, so it must keep matching the id
		// used there.
		_jspx_th_nested_checkbox_0.setStyleId("file");
		_jspx_th_nested_checkbox_0.doStartTag();
		if (_jspx_th_nested_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.reuse(_jspx_th_nested_checkbox_0);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_0);
		return false;
	}
	
	/**
	 * Writes the caption for the file checkbox from the add-on module message key.
	 */
	private boolean writeFileLabel(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_4.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.File");
		_jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_4);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_4);
		return false;
	}
	
	/**
	 * Writes the msExServer checkbox; it is enabled by changeOS only for the Windows platform and
	 * disabled and unchecked for Mac and Linux.
	 */
	private boolean writeMsExServerCheckbox(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_checkbox_1.setProperty("appliedModules.msExServer");
		_jspx_th_nested_checkbox_1.setValue("true");
		_jspx_th_nested_checkbox_1.setStyleId("msExServer");
		_jspx_th_nested_checkbox_1.doStartTag();
		if (_jspx_th_nested_checkbox_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.reuse(_jspx_th_nested_checkbox_1);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_1);
		return false;
	}
	
	/**
	 * Writes the caption for the msExServer checkbox, placed after the empty label in the same
	 * cell.
	 */
	private boolean writeMsExServerLabel(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_5
			.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeServer");
		_jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_5);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_5);
		return false;
	}
	
	/**
	 * Writes the mssql checkbox; like msExServer, changeOS leaves it enabled only for Windows.
	 */
	private boolean writeMssqlCheckbox(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_checkbox_2.setProperty("appliedModules.mssql");
		_jspx_th_nested_checkbox_2.setValue("true");
		_jspx_th_nested_checkbox_2.setStyleId("mssql");
		_jspx_th_nested_checkbox_2.doStartTag();
		if (_jspx_th_nested_checkbox_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.reuse(_jspx_th_nested_checkbox_2);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_2);
		return false;
	}
	
	/**
	 * Writes the mssql caption; in this cell it follows the closing checkbox div rather than
	 * sitting inside it.
	 */
	private boolean writeMssqlLabel(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_6.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_6
			.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftSQLServer");
		_jspx_th_bean_message_6.doStartTag();
		if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_6);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_6);
		return false;
	}
	
	/**
	 * Writes the mysql checkbox, which changeOS enables for all three platforms.
	 */
	private boolean writeMysqlCheckbox(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_checkbox_3.setProperty("appliedModules.mysql");
		_jspx_th_nested_checkbox_3.setValue("true");
		_jspx_th_nested_checkbox_3.setStyleId("mysql");
		_jspx_th_nested_checkbox_3.doStartTag();
		if (_jspx_th_nested_checkbox_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.reuse(_jspx_th_nested_checkbox_3);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_3);
		return false;
	}
	
	/**
	 * Writes the mysql caption after the checkbox div in the first cell of the second row.
	 */
	private boolean writeMysqlLabel(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_7.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_7
			.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MySQLDatabaseServer");
		_jspx_th_bean_message_7.doStartTag();
		if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_7);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_7);
		return false;
	}
	
	/**
	 * Writes the oracle checkbox, also enabled by changeOS for every platform.
	 */
	private boolean writeOracleCheckbox(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_4.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_checkbox_4.setProperty("appliedModules.oracle");
		_jspx_th_nested_checkbox_4.setValue("true");
		_jspx_th_nested_checkbox_4.setStyleId("oracle");
		_jspx_th_nested_checkbox_4.doStartTag();
		if (_jspx_th_nested_checkbox_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.reuse(_jspx_th_nested_checkbox_4);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_4);
		return false;
	}
	
	/**
	 * Writes the oracle caption for the middle cell of the second row.
	 */
	private boolean writeOracleLabel(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_8.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_8
			.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.OracleDatabaseServer");
		_jspx_th_bean_message_8.doStartTag();
		if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_8);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_8);
		return false;
	}
	
	/**
	 * Writes the domino checkbox; changeOS enables it for Windows and Mac and disables and
	 * unchecks it for Linux.
	 */
	private boolean writeDominoCheckbox(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_5 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_5.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_checkbox_5.setProperty("appliedModules.domino");
		_jspx_th_nested_checkbox_5.setValue("true");
		_jspx_th_nested_checkbox_5.setStyleId("domino");
		_jspx_th_nested_checkbox_5.doStartTag();
		if (_jspx_th_nested_checkbox_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.reuse(_jspx_th_nested_checkbox_5);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_5);
		return false;
	}
	
	/**
	 * Writes the domino caption, ending the second row's last cell.
	 */
	private boolean writeDominoLabel(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_9.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_9
			.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusDomino");
		_jspx_th_bean_message_9.doStartTag();
		if (_jspx_th_bean_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_9);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_9);
		return false;
	}
	
	/**
	 * Writes the notes checkbox, which changeOS enables only for Windows.
	 */
	private boolean writeNotesCheckbox(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_6 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_6.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_checkbox_6.setProperty("appliedModules.notes");
		_jspx_th_nested_checkbox_6.setValue("true");
		_jspx_th_nested_checkbox_6.setStyleId("notes");
		_jspx_th_nested_checkbox_6.doStartTag();
		if (_jspx_th_nested_checkbox_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.reuse(_jspx_th_nested_checkbox_6);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_6);
		return false;
	}
	
	/**
	 * Writes the notes caption in the first cell of the third row.
	 */
	private boolean writeNotesLabel(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_10.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_10
			.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusNotes");
		_jspx_th_bean_message_10.doStartTag();
		if (_jspx_th_bean_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_10);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_10);
		return false;
	}
	
	/**
	 * Writes the msSysBkp checkbox, enabled by changeOS only for Windows.
	 */
	private boolean writeMsSysBkpCheckbox(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_7 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_7.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_checkbox_7.setProperty("appliedModules.msSysBkp");
		_jspx_th_nested_checkbox_7.setValue("true");
		_jspx_th_nested_checkbox_7.setStyleId("msSysBkp");
		_jspx_th_nested_checkbox_7.doStartTag();
		if (_jspx_th_nested_checkbox_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.reuse(_jspx_th_nested_checkbox_7);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_7);
		return false;
	}
	
	/**
	 * Writes the msSysBkp caption in the middle cell of the third row.
	 */
	private boolean writeMsSysBkpLabel(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_11.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_11
			.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemBackup");
		_jspx_th_bean_message_11.doStartTag();
		if (_jspx_th_bean_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_11);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_11);
		return false;
	}
	
	/**
	 * Writes the msSysStateBkp checkbox, enabled by changeOS only for Windows.
	 */
	private boolean writeMsSysStateBkpCheckbox(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_8 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_8.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_checkbox_8.setProperty("appliedModules.msSysStateBkp");
		_jspx_th_nested_checkbox_8.setValue("true");
		_jspx_th_nested_checkbox_8.setStyleId("msSysStateBkp");
		_jspx_th_nested_checkbox_8.doStartTag();
		if (_jspx_th_nested_checkbox_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.reuse(_jspx_th_nested_checkbox_8);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_8);
		return false;
	}
	
	/**
	 * Writes the msSysStateBkp caption, ending the third row.
	 */
	private boolean writeMsSysStateBkpLabel(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_12.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_12
			.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemStateBackup");
		_jspx_th_bean_message_12.doStartTag();
		if (_jspx_th_bean_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_12);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_12);
		return false;
	}
	
	/**
	 * Writes the vmware checkbox, which changeOS enables for all three platforms.
	 */
	private boolean writeVmwareCheckbox(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_9 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_9.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_checkbox_9.setProperty("appliedModules.vmware");
		_jspx_th_nested_checkbox_9.setValue("true");
		_jspx_th_nested_checkbox_9.setStyleId("vmware");
		_jspx_th_nested_checkbox_9.doStartTag();
		if (_jspx_th_nested_checkbox_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.reuse(_jspx_th_nested_checkbox_9);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_9);
		return false;
	}
	
	/**
	 * Writes the vmware caption in the first cell of the fourth row.
	 */
	private boolean writeVmwareLabel(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_13.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_13
			.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware");
		_jspx_th_bean_message_13.doStartTag();
		if (_jspx_th_bean_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_13);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_13);
		return false;
	}
	
	/**
	 * Writes the msHyperV checkbox, enabled by changeOS only for Windows.
	 */
	private boolean writeMsHyperVCheckbox(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_10 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_10.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_checkbox_10.setProperty("appliedModules.msHyperV");
		_jspx_th_nested_checkbox_10.setValue("true");
		_jspx_th_nested_checkbox_10.setStyleId("msHyperV");
		_jspx_th_nested_checkbox_10.doStartTag();
		if (_jspx_th_nested_checkbox_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.reuse(_jspx_th_nested_checkbox_10);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_10);
		return false;
	}
	
	/**
	 * Writes the msHyperV caption in the middle cell of the fourth row.
	 */
	private boolean writeMsHyperVLabel(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_14.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_14
			.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV");
		_jspx_th_bean_message_14.doStartTag();
		if (_jspx_th_bean_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_14);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_14);
		return false;
	}
	
	/**
	 * Writes the msExMail checkbox, enabled by changeOS only for Windows.
	 */
	private boolean writeMsExMailCheckbox(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_11 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_11.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_checkbox_11.setProperty("appliedModules.msExMail");
		_jspx_th_nested_checkbox_11.setValue("true");
		_jspx_th_nested_checkbox_11.setStyleId("msExMail");
		_jspx_th_nested_checkbox_11.doStartTag();
		if (_jspx_th_nested_checkbox_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.reuse(_jspx_th_nested_checkbox_11);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_11);
		return false;
	}
	
	/**
	 * Writes the msExMail caption, ending the fourth row.
	 */
	private boolean writeMsExMailLabel(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_15.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_15
			.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeMailbox");
		_jspx_th_bean_message_15.doStartTag();
		if (_jspx_th_bean_message_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_15);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_15);
		return false;
	}
	
	/**
	 * Writes the shadowProtect checkbox, the only module in the last row; changeOS enables it only
	 * for Windows.
	 */
	private boolean writeShadowProtectCheckbox(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_12 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_12.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_checkbox_12.setProperty("appliedModules.shadowProtect");
		_jspx_th_nested_checkbox_12.setValue("true");
		_jspx_th_nested_checkbox_12.setStyleId("shadowProtect");
		_jspx_th_nested_checkbox_12.doStartTag();
		if (_jspx_th_nested_checkbox_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_property_value_nobody
			.reuse(_jspx_th_nested_checkbox_12);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_checkbox_12);
		return false;
	}
	
	/**
	 * Writes the shadowProtect caption in the single filled cell of the last row.
	 */
	private boolean writeShadowProtectLabel(
		javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_16.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_bean_message_16
			.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.ShadowProtectSystemBackup");
		_jspx_th_bean_message_16.doStartTag();
		if (_jspx_th_bean_message_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_16);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_16);
		return false;
	}
	
	/**
	 * Writes the caption for the mode radios; its parent is the PREEMPTED-type equal tag, so it
	 * appears only with them.
	 */
	private boolean writeModeLabel(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_17.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
		_jspx_th_bean_message_17.setKey("jsp.obs.policy.Mode");
		_jspx_th_bean_message_17.doStartTag();
		if (_jspx_th_bean_message_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_17);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_17);
		return false;
	}
	
	/**
	 * Writes the text shown after the prepend radio and its non-breaking space.
	 */
	private boolean writePrependLabel(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_18.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
		_jspx_th_bean_message_18.setKey("jsp.obs.policy.mode.Prepend");
		_jspx_th_bean_message_18.doStartTag();
		if (_jspx_th_bean_message_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_18);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_18);
		return false;
	}
	
	/**
	 * Writes the text shown after the append radio.
	 */
	private boolean writeAppendLabel(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_19.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
		_jspx_th_bean_message_19.setKey("jsp.obs.policy.mode.Append");
		_jspx_th_bean_message_19.doStartTag();
		if (_jspx_th_bean_message_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_19);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_19);
		return false;
	}
	
	/**
	 * Writes the text shown after the override radio, the last item in the PREEMPTED block.
	 */
	private boolean writeOverrideLabel(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_20.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
		_jspx_th_bean_message_20.setKey("jsp.obs.policy.mode.Override");
		_jspx_th_bean_message_20.doStartTag();
		if (_jspx_th_bean_message_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_20);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_20);
		return false;
	}
	
	/**
	 * Writes the caption for the compressions type dropdown from the key set below, for every
	 * type.
	 */
	private boolean writeTypeLabel(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0,
		javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message
			.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_21.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		// The key sits under the backup set others settings, like the heading key, rather than
		// under the policy keys used for the name, platform and mode captions.
		_jspx_th_bean_message_21.setKey("jsp.obs.access.user.backupSets.others.compressions.Type");
		_jspx_th_bean_message_21.doStartTag();
		if (_jspx_th_bean_message_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_21);
			return true;
		}
		_jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_21);
		return false;
	}
}
