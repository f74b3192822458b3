/*
 * Renders the compressions part of an edit-others settings form as HTML with inline jQuery script,
 * binding every field to the bean stored under the name EditOthersBean through Struts nested tags
 * rooted at its compressions property. _jspService writes the markup in document order and hands
 * most tags to private helpers. Each helper borrows a handler from a per-instance pool, sets its
 * attributes, runs it and returns it to the pool; a helper that returns true signals that a tag
 * asked to skip the rest of the page, and its caller returns at once. String comparisons on
 * appliedModules.type, osBean and each module's show flag decide whether the platform selector,
 * the fifteen module checkboxes and the mode radios appear and whether they can be edited. In the
 * browser, changeOS and setModule then enable or disable those checkboxes by element id, reading
 * hidden fields whose ids end in Show.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy.OS;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletConfig;
import javax.servlet.ServletContext;
import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.http.HttpSession;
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
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * One instance serves concurrent requests, so per-request state lives only in _jspService locals
 * and the page context. The fields hold pools and factories shared by all requests; _jspInit
 * creates them and _jspDestroy releases them.
 */
public final class editCompressionsTop_jsp extends HttpJspBase implements JspSourceDependent {

	/**
	 * Shared factory that supplies the PageContext for each request in _jspService and takes it
	 * back in the finally block.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Maps each listed page path to a Long that getDependants hands out unchanged; in this class
	 * only the static initializer below writes to it.
	 */
	private static Map<String,Long> _jspx_dependants;

	static {
		// Two entries follow, one per page path; their Long values are stored as given and nothing
		// here interprets them.
		_jspx_dependants = new HashMap<String,Long>(2);
		_jspx_dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf(1504375732772L));
		_jspx_dependants.put("/obs-access/user/backupSet/others/compressions.jsp", Long.valueOf(1429864574265L));
	}

	/**
	 * Returns the shared static map itself rather than a copy, so every caller gets the same
	 * instance.
	 */
	public Map<String,Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * There is one pool per tag class and attribute set. Every handler drawn from a given pool is
	 * always given the same attribute names before it runs, so values left from its previous use
	 * are overwritten instead of leaking into the next one.
	 */
	private TagHandlerPool _jspx_tagPool_bean_define_type_name_id;
	private TagHandlerPool _jspx_tagPool_nested_root_name;
	private TagHandlerPool _jspx_tagPool_nested_property_property;
	private TagHandlerPool _jspx_tagPool_bean_message_key;
	private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
	private TagHandlerPool _jspx_tagPool_nested_write_property;
	private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
	/**
	 * Hidden-field handlers come from two pools: this one sets only property (the id and type
	 * fields), and the styleId pool further down serves the fifteen Show fields.
	 */
	private TagHandlerPool _jspx_tagPool_nested_hidden_property;
	private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
	/**
	 * The three select pools differ in their extra attribute: onchange for the editable OS
	 * selector, disabled for the locked OS selector, and writePrivileges for the compression type
	 * list.
	 */
	private TagHandlerPool _jspx_tagPool_nested_select_properties_optionsProperty_onchange_nobody;
	private TagHandlerPool _jspx_tagPool_nested_select_properties_optionsProperty_disabled_nobody;
	private TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property_nobody;
	/**
	 * Checkbox handlers come from two pools, one for editable boxes and one for boxes that also
	 * set disabled, so a handler last used with disabled=true is never reused for an editable box.
	 */
	private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_value_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody;
	private TagHandlerPool _jspx_tagPool_nested_radio_styleId_value_property_nobody;
	private TagHandlerPool _jspx_tagPool_nested_select_properties_optionsProperty_writePrivileges_nobody;

	private ExpressionFactory _el_expressionfactory;
	private InstanceManager _jsp_instancemanager;

	/**
	 * Runs once per servlet instance before any request, creating all sixteen pools from the
	 * servlet config; _jspService and the helpers assume every pool field is already non-null.
	 */
	public void _jspInit() {
		_jspx_tagPool_bean_define_type_name_id = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_root_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_property_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_equal_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_notEqual_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_styleId_size_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_properties_optionsProperty_onchange_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_properties_optionsProperty_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_styleId_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_checkbox_styleId_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_radio_styleId_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_select_properties_optionsProperty_writePrivileges_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		// The expression factory comes from the JSP application context of this servlet's
		// ServletContext.
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Releases each of the sixteen pools created in _jspInit. A pool added to or removed from one
	 * of these methods must be changed in the other as well.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_bean_define_type_name_id.release();
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_nested_property_property.release();
		_jspx_tagPool_bean_message_key.release();
		_jspx_tagPool_nested_equal_value_property.release();
		_jspx_tagPool_nested_write_property.release();
		_jspx_tagPool_nested_notEqual_value_property.release();
		_jspx_tagPool_nested_hidden_property.release();
		_jspx_tagPool_nested_text_styleId_size_property.release();
		_jspx_tagPool_nested_select_properties_optionsProperty_onchange_nobody.release();
		_jspx_tagPool_nested_select_properties_optionsProperty_disabled_nobody.release();
		_jspx_tagPool_nested_hidden_styleId_property_nobody.release();
		_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.release();
		_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.release();
		_jspx_tagPool_nested_radio_styleId_value_property_nobody.release();
		_jspx_tagPool_nested_select_properties_optionsProperty_writePrivileges_nobody.release();
	}

	/**
	 * Each request gets a fresh page context and writer. The body writes HTML and script in
	 * document order, and any tag that answers SKIP_PAGE ends the method early. The finally block
	 * still releases the page context on every exit.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

	    final PageContext pageContext;
	    HttpSession session = null;
	    final ServletContext application;
	    final ServletConfig config;
	    JspWriter out = null;
	    final Object page = this;
	    JspWriter _jspx_out = null;
	    PageContext _jspx_page_context = null;

	    EditOthersBean EditTabsBean = null;

		try {
			// The content type is set before the page context and its writer exist, so the
			// response is declared as UTF-8 HTML before any output is produced.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required, an 8192-character buffer, and
			// autoflush on. Output is held in that buffer until it fills or the page ends, which
			// is what lets the error handler still clear it.
			pageContext = _jspxFactory.getPageContext(this, request, response,
						null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			// _jspx_out keeps the top-level writer. out may later point to a BodyContent pushed
			// for a buffered tag body, and the error handler needs this copy to reach the real
			// response buffer.
			_jspx_out = out;

			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			//  bean:define
			DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_type_name_id.get(DefineTag.class);
			_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
			_jspx_th_bean_define_0.setParent(null);
			_jspx_th_bean_define_0.setId("EditTabsBean");
			_jspx_th_bean_define_0.setName("EditOthersBean");
			_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
			_jspx_th_bean_define_0.doStartTag();
			// On SKIP_PAGE the handler is still returned to its pool before leaving; every tag use
			// in this class follows the same pattern.
			if (_jspx_th_bean_define_0.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_0);
				return;
			}
			_jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_0);
			// findAttribute searches page, request, session and application scope in that order,
			// so it finds the variable bean:define has just stored.
			EditTabsBean = (EditOthersBean) _jspx_page_context.findAttribute("EditTabsBean");
			out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
			//  nested:root
			NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) _jspx_tagPool_nested_root_name.get(NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);
			_jspx_th_nested_root_0.setName("EditOthersBean");
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			// SKIP_BODY drops the whole form body, and EVAL_BODY_INCLUDE writes straight to out.
			// Any other result means a buffered body: out is redirected to a pushed BodyContent
			// until the matching popBody after the loop.
			if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.pushBody();
					_jspx_th_nested_root_0.setBodyContent((BodyContent) out);
					_jspx_th_nested_root_0.doInitBody();
				}
				// The body runs once and repeats only while doAfterBody answers EVAL_BODY_AGAIN.
				do {
					out.write('\r');
					out.write('\n');
					out.write('\t');
					//  nested:property
					NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
					_jspx_th_nested_property_0.setPageContext(_jspx_page_context);
					_jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
					// Sets the property to compressions, so every nested path below resolves under
					// EditOthersBean.compressions; for example, appliedModules.type becomes
					// compressions.appliedModules.type.
					_jspx_th_nested_property_0.setProperty("compressions");
					int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
					if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
						if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_property_0.setBodyContent((BodyContent) out);
							_jspx_th_nested_property_0.doInitBody();
						}
						do {
							out.write("\r\n\t<h2>");
							// The h2 heading holds the message for the Compressions key. A true
							// result means SKIP_PAGE was seen, and rendering stops here.
							if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("</h2>\r\n\t");
							out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
							// Opens the script block. The code inside the ready handler runs only
							// after the browser has built the checkboxes, radios and selector
							// written further down.
							out.write("\r\n \r\n<script language=\"JavaScript\">\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t");
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
							// The ready handler calls changeOS with the stored OS only when the
							// type equals DEFAULT, so the checkbox states match the selected
							// platform on load. For other types the call is not emitted.
							_jspx_th_nested_equal_0.setProperty("appliedModules.type");
							_jspx_th_nested_equal_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
							if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\tchangeOS(\"");
									// Writes the stored OS name between the quotes, giving
									// changeOS("<os>"). A branch runs only when that name equals
									// one of the OS names printed into changeOS below.
									if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_equal_0, _jspx_page_context))
										return;
									out.write("\");\r\n\t\t");
									// This tag's body is never pushed into a BodyContent, so its
									// text goes straight to out; the loop ends unless doAfterBody
									// asks for another pass.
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
							// When modeBean.enable is anything but the string true, the ready
							// handler also disables the prepend, append and override radios.
							if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// changeOS compares its argument with each platform name printed from
							// the OS enum. A value that matches none of them leaves every checkbox
							// as it is.
							out.write("\r\n\t});\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"");
							out.print(OS.WINDOWS.getName());
							// Windows branch: all fifteen modules are requested as enabled, and
							// setModule still checks each matching Show field before enabling a
							// box.
							out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", true);\r\n\t\t\tsetModule(\"msExServer\", true);\r\n\t\t\tsetModule(\"msExMail\", true);\r\n\t\t\tsetModule(\"mssql\", true);\r\n\t\t\tsetModule(\"msHyperV\", true);\r\n\t\t\tsetModule(\"msSysBkp\", true);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", true);\r\n\t\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\t");
							out.write("\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t} else if (value == \"");
							out.print(OS.MAC.getName());
							// Mac branch. For example, with the Mac name, setModule("notes",
							// false) disables and unchecks notes whatever notesShow holds.
							// setModule("mysql", true) enables mysql only if mysqlShow's value is
							// "true".
							out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", true);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t} else if (value == \"");
							out.print(OS.LINUX.getName());
							// The Linux branch enables only file, mysql, oracle, vmware, cloudFile
							// and office365ExchangeOnline. setModule enables a box only when
							// enable is true and the hidden field with id plus "Show" holds
							// "true"; otherwise it disables the box and clears its checked state.
							// validateName checks the field with id appliedModulesName, the
							// styleId given to the name box.
							out.write("\") {\r\n\t\t\tsetModule(\"file\", true);\r\n\t\t\tsetModule(\"domino\", false);\r\n\t\t\tsetModule(\"notes\", false);\r\n\t\t\tsetModule(\"msExServer\", false);\r\n\t\t\tsetModule(\"msExMail\", false);\r\n\t\t\tsetModule(\"mssql\", false);\r\n\t\t\tsetModule(\"msHyperV\", false);\r\n\t\t\tsetModule(\"msSysBkp\", false);\r\n\t\t\tsetModule(\"mysql\", true);\r\n\t\t\tsetModule(\"oracle\", true);\r\n\t\t\tsetModule(\"shadowProtect\", false);\r\n\t\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\t\tsetModule(\"vmware\", true);\r\n\t\t\tsetModule(\"cloudFile\", true);\r\n\t\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction setModule(id, enable) {\r\n\t\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t\t} else {\r\n\t\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t\t$(\"#\" + id).attr(\"checked\", false);\r\n\t\t}\r\n\t}\r\n\t\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t\r\n\t");
							// validateAppliedModules counts every checked input in the first table
							// of the document and alerts NO_APPLIED_MODULE when the count is zero.
							// Placing another table above the module table would change what it
							// counts.
							out.write("\r\n\tfunction validateAppliedModules(){\r\n\t\tvar iAppliedModules = 0;\r\n\t\t// first table is the applied module table\r\n\t\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\t\tiAppliedModules = iAppliedModules + 1;\r\n\t\t});\r\n\t\tif (iAppliedModules == 0) {\r\n\t\t\talert(NO_APPLIED_MODULE);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t");
							out.write("\r\n\t//-->\r\n</script>\r\n\t\r\n");
							// Hidden inputs carry appliedModules.id and then appliedModules.type
							// back with the form; both come from the pool that sets only property.
							if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\r\n");
							if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n");
							// Name text box. Its styleId must stay equal to the id that
							// validateName passes to validateFieldByID.
							if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
							// The platform block is rendered only when the type equals DEFAULT.
							// For any other type neither the platform label nor a selector is
							// written, so no changeOS onchange exists on the page.
							_jspx_th_nested_equal_1.setProperty("appliedModules.type");
							_jspx_th_nested_equal_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
							int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
							if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div");
									// Runs inside the opening div tag. When osBean.show is not
									// true it adds style="display:none", so the block is still
									// written but hidden.
									if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_equal_1, _jspx_page_context))
										return;
									out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_equal_1, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									// Exactly one of the next two renders for a given
									// osBean.enable: a value equal to true gives an editable
									// selector wired to changeOS, and any other value gives a
									// disabled one.
									if (_jspx_meth_nested_005fequal_005f2(_jspx_th_nested_equal_1, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
									if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_equal_1, _jspx_page_context))
										return;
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
							// Applied-module heading and table: fifteen cells in five rows of
							// three, each holding a hidden Show field, an editable or a disabled
							// checkbox, a label and a message.
							if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n<table width=\"100%\">\t\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
							// Each cell uses the same order: hidden Show field, then nested:equal
							// and nested:notEqual on the same show property with value true. One
							// test passes where the other fails, so one checkbox per module is
							// rendered.
							if (_jspx_meth_nested_005fhidden_005f2(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f3(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\t\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f3(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"file\"><!-- label if wanted --></label>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t</div>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f3(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f4(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f4(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"msExServer\"><!-- label if wanted --></label>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t</div>\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f4(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f5(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f5(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t<label for=\"mssql\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f5(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f6(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f6(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"mysql\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t\r\n\t\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f6(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fequal_005f7(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f7(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\t<label for=\"oracle\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f7(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f8(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f8(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"domino\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f8(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f9(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f9(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"notes\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f9(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f10(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f10(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"msSysBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t</td>\t\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f10(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f11(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f11(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"msSysStateBkp\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f11(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f12(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f12(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"vmware\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\t\t\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f12(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f13(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f13(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\t\r\n\t\t\t<label for=\"msHyperV\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f13(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f14(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f14(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"msExMail\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t</td>\t\t\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\t\t\t\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f14(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f15(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f15(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\t\r\n\t\t\t<label for=\"shadowProtect\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\t\t\t\r\n\t\t</td>\r\n\t\t<td>\t\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f15(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f16(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f16(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"cloudFile\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t<div class=\"cbs-checkbox\">\r\n\t\t\t");
							if (_jspx_meth_nested_005fhidden_005f16(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fequal_005f17(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t");
							if (_jspx_meth_nested_005fnotEqual_005f17(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("\r\n\t\t\t<label for=\"office365ExchangeOnline\"><!-- label if wanted --></label>\r\n\t\t\t</div>\r\n\t\t\t");
							if (_jspx_meth_bean_005fmessage_005f18(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							// The mode radios and their heading appear only when
							// appliedModules.type equals PREEMPTED.
							out.write("\r\n\t\t\t\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n");
							//  nested:equal
							NestedEqualTag _jspx_th_nested_equal_18 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
							_jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_18.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_equal_18.setProperty("appliedModules.type");
							_jspx_th_nested_equal_18.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
							int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
							if (_jspx_eval_nested_equal_18 != Tag.SKIP_BODY) {
								do {
									out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
									if (_jspx_meth_bean_005fmessage_005f19(_jspx_th_nested_equal_18, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									//  nested:radio
									NestedRadioTag _jspx_th_nested_radio_0 = (NestedRadioTag) _jspx_tagPool_nested_radio_styleId_value_property_nobody.get(NestedRadioTag.class);
									_jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_18);
									// All three radios bind to appliedModules.modeBean.mode and
									// share one input name, so choosing one clears the others.
									// Their styleIds prepend, append and override are the ids the
									// ready handler disables.
									_jspx_th_nested_radio_0.setProperty("appliedModules.modeBean.mode");
									// The value is the PREPEND name from ValueMode; the radio
									// starts checked when the stored mode equals it.
									_jspx_th_nested_radio_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
									_jspx_th_nested_radio_0.setStyleId("prepend");
									_jspx_th_nested_radio_0.doStartTag();
									if (_jspx_th_nested_radio_0.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_radio_styleId_value_property_nobody.reuse(_jspx_th_nested_radio_0);
										return;
									}
									_jspx_tagPool_nested_radio_styleId_value_property_nobody.reuse(_jspx_th_nested_radio_0);
									out.write("&nbsp;");
									if (_jspx_meth_bean_005fmessage_005f20(_jspx_th_nested_equal_18, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									//  nested:radio
									NestedRadioTag _jspx_th_nested_radio_1 = (NestedRadioTag) _jspx_tagPool_nested_radio_styleId_value_property_nobody.get(NestedRadioTag.class);
									_jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_1.setParent(_jspx_th_nested_equal_18);
									_jspx_th_nested_radio_1.setProperty("appliedModules.modeBean.mode");
									// Same binding as the prepend radio, with the APPEND name and
									// id append.
									_jspx_th_nested_radio_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
									_jspx_th_nested_radio_1.setStyleId("append");
									_jspx_th_nested_radio_1.doStartTag();
									if (_jspx_th_nested_radio_1.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_radio_styleId_value_property_nobody.reuse(_jspx_th_nested_radio_1);
										return;
									}
									_jspx_tagPool_nested_radio_styleId_value_property_nobody.reuse(_jspx_th_nested_radio_1);
									out.write("&nbsp;");
									if (_jspx_meth_bean_005fmessage_005f21(_jspx_th_nested_equal_18, _jspx_page_context))
										return;
									out.write("<br>\r\n");
									//  nested:radio
									NestedRadioTag _jspx_th_nested_radio_2 = (NestedRadioTag) _jspx_tagPool_nested_radio_styleId_value_property_nobody.get(NestedRadioTag.class);
									_jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
									_jspx_th_nested_radio_2.setParent(_jspx_th_nested_equal_18);
									_jspx_th_nested_radio_2.setProperty("appliedModules.modeBean.mode");
									// Third radio with the OVERRIDE name and id override; the
									// ready handler disables all three ids together.
									_jspx_th_nested_radio_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
									_jspx_th_nested_radio_2.setStyleId("override");
									_jspx_th_nested_radio_2.doStartTag();
									if (_jspx_th_nested_radio_2.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_radio_styleId_value_property_nobody.reuse(_jspx_th_nested_radio_2);
										return;
									}
									_jspx_tagPool_nested_radio_styleId_value_property_nobody.reuse(_jspx_th_nested_radio_2);
									out.write("&nbsp;");
									if (_jspx_meth_bean_005fmessage_005f22(_jspx_th_nested_equal_18, _jspx_page_context))
										return;
									out.write('\r');
									out.write('\n');
									int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_nested_equal_18.doEndTag() == Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
								return;
							}
							_jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
							out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
							out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
							// Compression type selector: options come from compressions.typeList,
							// and the choice binds to compressions.type, because the paths are
							// resolved under the compressions nested level.
							if (_jspx_meth_bean_005fmessage_005f23(_jspx_th_nested_property_0, _jspx_page_context))
								return;
							out.write("<br>\r\n<div class=\"cbs-dropdown\">");
							//  nested-priv:select
							SelectTag _jspx_th_nested_priv_select_2 = (SelectTag) _jspx_tagPool_nested_select_properties_optionsProperty_writePrivileges_nobody.get(SelectTag.class);
							_jspx_th_nested_priv_select_2.setPageContext(_jspx_page_context);
							_jspx_th_nested_priv_select_2.setParent(_jspx_th_nested_property_0);
							_jspx_th_nested_priv_select_2.setOptionsProperty("typeList");
							_jspx_th_nested_priv_select_2.setProperty("type");
							// Receives the write name of the OthersSettingsCompressions privilege
							// through its writePrivileges attribute.
							_jspx_th_nested_priv_select_2.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsCompressions.getWriteName());
							_jspx_th_nested_priv_select_2.doStartTag();
							if (_jspx_th_nested_priv_select_2.doEndTag() == Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_select_properties_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_nested_priv_select_2);
								return;
							}
							_jspx_tagPool_nested_select_properties_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_nested_priv_select_2);
							out.write("</div>");
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// End of the compressions body; it repeats only on EVAL_BODY_AGAIN.
							int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						// A body was pushed only in the buffered case, so only then is out
						// restored with popBody. Without this, later writes would go into a
						// BodyContent that nobody writes out.
						if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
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
					int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				// Restores out after the root body in the same way, but only if a buffered body
				// was pushed for it.
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
				return;
			}
			_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
			// Closes the two wrapper divs opened before nested:root.
			out.write("\r\n</div>\r\n</div>");
		} catch (Throwable t) {
			// SkipPageException marks a normal early stop and is dropped silently; any other
			// Throwable is reported.
			if (!(t instanceof SkipPageException)) {
				// Switches back to the top-level writer, since out may still be a pushed
				// BodyContent when the failure happened.
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0) {
					try {
						// Once the response is committed, the buffer can only be flushed.
						// Otherwise it is cleared, so partial markup is not sent ahead of the
						// error output.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (IOException e) {
						// the original failure is reported below
					}
				}
				// With a page context, the page-exception handling runs. If creating the page
				// context itself failed, the Throwable is wrapped in a ServletException instead.
				if (_jspx_page_context != null) {
					_jspx_page_context.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every exit, including the early returns taken on SKIP_PAGE.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Every _jspx_meth helper follows one pattern. It borrows a handler from its pool, sets page
	 * context, parent and attributes, runs doStartTag and doEndTag, and gives the handler back. It
	 * returns true only when doEndTag answers SKIP_PAGE, telling the caller to stop. This one
	 * writes the localized Compressions heading.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.backupSets.others.Compressions");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Writes the value of appliedModules.osBean.os, resolved under compressions, between the
	 * quotes of the changeOS call. Its parent is the DEFAULT nested:equal, so it runs only for
	 * that type.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedWriteTag tag = (NestedWriteTag) _jspx_tagPool_nested_write_property.get(NestedWriteTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.osBean.os");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_write_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_write_property.reuse(tag);
		return false;
	}

	/**
	 * When appliedModules.modeBean.enable is anything other than "true", emits three jQuery lines
	 * that disable the prepend, append and override radios. Those radios exist only for the
	 * PREEMPTED type; for other types the selectors match nothing, and jQuery then changes
	 * nothing.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.modeBean.enable");
		tag.setValue("true");
		// out was fetched from the page context on entry, so the body text lands in whatever
		// writer is current, here the compressions body.
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Hidden input for appliedModules.id, drawn from the pool whose handlers set only property.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag tag = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.id");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_hidden_property.reuse(tag);
		return false;
	}

	/**
	 * Hidden input for appliedModules.type. It shares the property-only pool with the id field, so
	 * every handler there gets the same single attribute.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag tag = (NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(NestedHiddenTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.type");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_hidden_property.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for jsp.obs.policy.Name, placed just above the name box.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.policy.Name");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Text box of size 50 for appliedModules.name. If its styleId changes, the script's name check
	 * will look for an id that no element has.
	 */
	private boolean _jspx_meth_nested_005ftext_005f0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedTextTag tag = (NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(NestedTextTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.name");
		tag.setSize("50");
		tag.setStyleId("appliedModulesName");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_text_styleId_size_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_text_styleId_size_property.reuse(tag);
		return false;
	}

	/**
	 * Writes only the attribute text style="display:none" when appliedModules.osBean.show is not
	 * "true". The caller has already written "<div" and writes the closing ">" afterwards, so the
	 * result is one tag either way.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.osBean.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Writes the platform label for jsp.obs.policy.Platform inside the DEFAULT-only block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f2(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.policy.Platform");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * When appliedModules.osBean.enable is "true", wraps an editable OS selector in a cbs-dropdown
	 * div. If the inner select answers SKIP_PAGE, it returns true at once without reaching its own
	 * doEndTag.
	 */
	private boolean _jspx_meth_nested_005fequal_005f2(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag tag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.osBean.enable");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n<div class=\"cbs-dropdown\">");
				if (_jspx_meth_nested_002dpriv_005fselect_005f0(tag, _jspx_page_context))
					return true;
				out.write("</div>\r\n");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_equal_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(tag);
		return false;
	}

	/**
	 * Editable OS selector: options come from appliedModules.osBean.optionList, and the value
	 * binds to appliedModules.osBean.os. Its onchange passes the chosen value to changeOS, so
	 * switching platform re-applies the module rules at once; option values must equal the printed
	 * OS names for a branch to match.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		SelectTag tag = (SelectTag) _jspx_tagPool_nested_select_properties_optionsProperty_onchange_nobody.get(SelectTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setOptionsProperty("appliedModules.osBean.optionList");
		tag.setProperty("appliedModules.osBean.os");
		tag.setOnchange("changeOS(this.value)");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_select_properties_optionsProperty_onchange_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_select_properties_optionsProperty_onchange_nobody.reuse(tag);
		return false;
	}

	/**
	 * Counterpart of the editable selector: for any osBean.enable other than "true" it renders the
	 * same selector, disabled and without the onchange handler.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.osBean.enable");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n<div class=\"cbs-dropdown\">");
				if (_jspx_meth_nested_002dpriv_005fselect_005f1(tag, _jspx_page_context))
					return true;
				out.write("</div>\r\n");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Disabled OS selector from the disabled-attribute pool. With no onchange, changeOS runs for
	 * this platform only through the ready handler.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		SelectTag tag = (SelectTag) _jspx_tagPool_nested_select_properties_optionsProperty_disabled_nobody.get(SelectTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setOptionsProperty("appliedModules.osBean.optionList");
		tag.setProperty("appliedModules.osBean.os");
		tag.setDisabled(true);
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_select_properties_optionsProperty_disabled_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_select_properties_optionsProperty_disabled_nobody.reuse(tag);
		return false;
	}

	/**
	 * Writes the heading for jsp.obs.policy.AppliedModules above the module table.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f3(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.policy.AppliedModules");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Hidden field with id fileShow holding appliedModules.file.show. setModule reads this value
	 * and enables the file box only when it is the string true.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f2(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag tag = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.file.show");
		tag.setStyleId("fileShow");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * Renders the editable file checkbox when appliedModules.file.show equals "true". Every
	 * changeOS branch passes true for file, so its state depends on fileShow alone.
	 */
	private boolean _jspx_meth_nested_005fequal_005f3(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag tag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.file.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write(" \r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f0(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_equal_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(tag);
		return false;
	}

	/**
	 * Editable checkbox bound to appliedModules.file.enable with submit value true; id file is the
	 * element setModule enables or disables.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.file.enable");
		tag.setValue("true");
		tag.setStyleId("file");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * For any other file.show value, renders the disabled file checkbox instead, so the module
	 * stays visible but locked.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f3(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.file.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f1(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Disabled file checkbox from the disabled pool. Browsers leave disabled inputs out of the
	 * submitted form, so this box sends no file.enable value.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.file.enable");
		tag.setValue("true");
		tag.setDisabled(true);
		tag.setStyleId("file");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
		return false;
	}

	/**
	 * Writes the File module caption next to its checkbox.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f4(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.File");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Hidden field msExServerShow holding appliedModules.msExServer.show, read by setModule before
	 * it enables the msExServer box.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f3(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag tag = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msExServer.show");
		tag.setStyleId("msExServerShow");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * Renders the editable msExServer checkbox only when its show flag equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f4(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag tag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msExServer.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f2(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_equal_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(tag);
		return false;
	}

	/**
	 * Editable msExServer box bound to appliedModules.msExServer.enable. Only the Windows branch
	 * of changeOS passes true for it; the Mac and Linux branches always disable and uncheck it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msExServer.enable");
		tag.setValue("true");
		tag.setStyleId("msExServer");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * For any msExServer.show other than "true", renders the locked variant below.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f4(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msExServer.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f3(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Disabled msExServer box with the same property, value and id as the editable one; only one
	 * of them ever reaches the page.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msExServer.enable");
		tag.setValue("true");
		tag.setDisabled(true);
		tag.setStyleId("msExServer");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
		return false;
	}

	/**
	 * Writes the Microsoft Exchange Server caption.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeServer");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Hidden field mssqlShow carrying appliedModules.mssql.show for setModule.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f4(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag tag = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.mssql.show");
		tag.setStyleId("mssqlShow");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * Renders the editable mssql checkbox when mssql.show equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f5(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag tag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.mssql.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f4(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_equal_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(tag);
		return false;
	}

	/**
	 * Editable mssql box bound to appliedModules.mssql.enable with id mssql. changeOS enables it
	 * only for the Windows name.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f4(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.mssql.enable");
		tag.setValue("true");
		tag.setStyleId("mssql");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * Otherwise renders the disabled mssql box.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f5(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.mssql.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f5(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Locked mssql checkbox; setModule can still remove its disabled attribute later only if
	 * mssqlShow holds "true", which this branch rules out.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f5(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.mssql.enable");
		tag.setValue("true");
		tag.setDisabled(true);
		tag.setStyleId("mssql");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
		return false;
	}

	/**
	 * Writes the SQL Server caption. Unlike the other cells, it is written after the closing div
	 * of the checkbox wrapper.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftSQLServer");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Hidden field mysqlShow carrying appliedModules.mysql.show.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f5(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag tag = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.mysql.show");
		tag.setStyleId("mysqlShow");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * Renders the editable mysql checkbox when mysql.show equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f6(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag tag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.mysql.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f6(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_equal_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(tag);
		return false;
	}

	/**
	 * Editable mysql box with id mysql. Every changeOS branch passes true for mysql, so mysqlShow
	 * alone decides whether it stays enabled.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f6(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.mysql.enable");
		tag.setValue("true");
		tag.setStyleId("mysql");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * For any other mysql.show value, renders the disabled box.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f6(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.mysql.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f7(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Disabled mysql checkbox from the disabled pool.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f7(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.mysql.enable");
		tag.setValue("true");
		tag.setDisabled(true);
		tag.setStyleId("mysql");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
		return false;
	}

	/**
	 * Writes the MySQL caption.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f7(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MySQLDatabaseServer");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Hidden field oracleShow carrying appliedModules.oracle.show.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f6(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag tag = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.oracle.show");
		tag.setStyleId("oracleShow");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * Renders the editable oracle checkbox when oracle.show equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f7(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag tag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.oracle.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f8(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_equal_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(tag);
		return false;
	}

	/**
	 * Editable oracle box with id oracle. Like mysql, it is requested as enabled for every
	 * platform.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f8(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.oracle.enable");
		tag.setValue("true");
		tag.setStyleId("oracle");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * For any other oracle.show value, renders the disabled box.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.oracle.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f9(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Disabled oracle checkbox from the disabled pool.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f9(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.oracle.enable");
		tag.setValue("true");
		tag.setDisabled(true);
		tag.setStyleId("oracle");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
		return false;
	}

	/**
	 * Writes the Oracle caption.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f8(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.OracleDatabaseServer");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Hidden field dominoShow carrying appliedModules.domino.show.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f7(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag tag = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.domino.show");
		tag.setStyleId("dominoShow");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * Renders the editable domino checkbox when domino.show equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f8(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag tag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.domino.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f10(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_equal_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(tag);
		return false;
	}

	/**
	 * Editable domino box with id domino. changeOS passes true for the Windows and Mac names and
	 * false for Linux. For example, choosing Linux disables and unchecks it even when dominoShow
	 * holds "true".
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f10(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.domino.enable");
		tag.setValue("true");
		tag.setStyleId("domino");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * For any other domino.show value, renders the disabled box.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.domino.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f11(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Disabled domino checkbox from the disabled pool.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f11(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.domino.enable");
		tag.setValue("true");
		tag.setDisabled(true);
		tag.setStyleId("domino");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
		return false;
	}

	/**
	 * Writes the Lotus Domino caption.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f9(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusDomino");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Hidden field notesShow carrying appliedModules.notes.show.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f8(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag tag = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.notes.show");
		tag.setStyleId("notesShow");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * Renders the editable notes checkbox when notes.show equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f9(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag tag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.notes.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f12(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_equal_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(tag);
		return false;
	}

	/**
	 * Editable notes box with id notes. Only the Windows branch passes true; Mac and Linux pass
	 * false.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f12(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.notes.enable");
		tag.setValue("true");
		tag.setStyleId("notes");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * For any other notes.show value, renders the disabled box.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f9(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.notes.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f13(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Disabled notes checkbox from the disabled pool.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f13(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.notes.enable");
		tag.setValue("true");
		tag.setDisabled(true);
		tag.setStyleId("notes");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
		return false;
	}

	/**
	 * Writes the Lotus Notes caption.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f10(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.LotusNotes");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Hidden field msSysBkpShow carrying appliedModules.msSysBkp.show.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f9(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag tag = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msSysBkp.show");
		tag.setStyleId("msSysBkpShow");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * Renders the editable msSysBkp checkbox when its show flag equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f10(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag tag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msSysBkp.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f14(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_equal_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(tag);
		return false;
	}

	/**
	 * Editable msSysBkp box with id msSysBkp, enabled by changeOS only for the Windows name.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f14(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msSysBkp.enable");
		tag.setValue("true");
		tag.setStyleId("msSysBkp");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * For any other msSysBkp.show value, renders the disabled box.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f10(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msSysBkp.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f15(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Disabled msSysBkp checkbox from the disabled pool.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f15(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msSysBkp.enable");
		tag.setValue("true");
		tag.setDisabled(true);
		tag.setStyleId("msSysBkp");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
		return false;
	}

	/**
	 * Writes the Windows System Backup caption.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f11(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemBackup");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Hidden field msSysStateBkpShow carrying appliedModules.msSysStateBkp.show.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f10(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag tag = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msSysStateBkp.show");
		tag.setStyleId("msSysStateBkpShow");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * Renders the editable msSysStateBkp checkbox when its show flag equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f11(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag tag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msSysStateBkp.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f16(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_equal_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(tag);
		return false;
	}

	/**
	 * Editable msSysStateBkp box with id msSysStateBkp. Like msSysBkp, only the Windows branch
	 * passes true.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f16(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msSysStateBkp.enable");
		tag.setValue("true");
		tag.setStyleId("msSysStateBkp");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * For any other msSysStateBkp.show value, renders the disabled box.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f11(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msSysStateBkp.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f17(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Disabled msSysStateBkp checkbox from the disabled pool.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f17(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msSysStateBkp.enable");
		tag.setValue("true");
		tag.setDisabled(true);
		tag.setStyleId("msSysStateBkp");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
		return false;
	}

	/**
	 * Writes the Windows System State Backup caption.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f12(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.WindowsSystemStateBackup");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Hidden field vmwareShow carrying appliedModules.vmware.show.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f11(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag tag = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.vmware.show");
		tag.setStyleId("vmwareShow");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * Renders the editable vmware checkbox when vmware.show equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f12(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag tag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.vmware.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f18(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_equal_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(tag);
		return false;
	}

	/**
	 * Editable vmware box with id vmware, requested as enabled for all three platforms.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f18(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.vmware.enable");
		tag.setValue("true");
		tag.setStyleId("vmware");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * For any other vmware.show value, renders the disabled box.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f12(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.vmware.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f19(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Disabled vmware checkbox from the disabled pool.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f19(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.vmware.enable");
		tag.setValue("true");
		tag.setDisabled(true);
		tag.setStyleId("vmware");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
		return false;
	}

	/**
	 * Writes the VMware caption.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f13(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.VMware");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Hidden field msHyperVShow carrying appliedModules.msHyperV.show.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f12(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag tag = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msHyperV.show");
		tag.setStyleId("msHyperVShow");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * Renders the editable msHyperV checkbox when its show flag equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f13(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag tag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msHyperV.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f20(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_equal_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(tag);
		return false;
	}

	/**
	 * Editable msHyperV box with id msHyperV, enabled by changeOS only for the Windows name.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f20(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msHyperV.enable");
		tag.setValue("true");
		tag.setStyleId("msHyperV");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * For any other msHyperV.show value, renders the disabled box.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f13(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msHyperV.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f21(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Disabled msHyperV checkbox from the disabled pool.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f21(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msHyperV.enable");
		tag.setValue("true");
		tag.setDisabled(true);
		tag.setStyleId("msHyperV");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
		return false;
	}

	/**
	 * Writes the Hyper-V caption.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f14(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.HyperV");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Hidden field msExMailShow carrying appliedModules.msExMail.show.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f13(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag tag = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msExMail.show");
		tag.setStyleId("msExMailShow");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * Renders the editable msExMail checkbox when its show flag equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f14(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag tag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msExMail.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f22(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_equal_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(tag);
		return false;
	}

	/**
	 * Editable msExMail box with id msExMail. Only the Windows branch passes true; Mac and Linux
	 * disable and uncheck it.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f22(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msExMail.enable");
		tag.setValue("true");
		tag.setStyleId("msExMail");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * For any other msExMail.show value, renders the disabled box.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msExMail.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f23(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Disabled msExMail checkbox from the disabled pool.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f23(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.msExMail.enable");
		tag.setValue("true");
		tag.setDisabled(true);
		tag.setStyleId("msExMail");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
		return false;
	}

	/**
	 * Writes the Exchange Mailbox caption.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f15(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.MicrosoftExchangeMailbox");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Hidden field shadowProtectShow carrying appliedModules.shadowProtect.show.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f14(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag tag = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.shadowProtect.show");
		tag.setStyleId("shadowProtectShow");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * Renders the editable shadowProtect checkbox when its show flag equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f15(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag tag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.shadowProtect.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f24(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_equal_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(tag);
		return false;
	}

	/**
	 * Editable shadowProtect box with id shadowProtect, enabled by changeOS only for the Windows
	 * name.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f24(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.shadowProtect.enable");
		tag.setValue("true");
		tag.setStyleId("shadowProtect");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * For any other shadowProtect.show value, renders the disabled box.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f15(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.shadowProtect.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f25(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Disabled shadowProtect checkbox from the disabled pool.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f25(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.shadowProtect.enable");
		tag.setValue("true");
		tag.setDisabled(true);
		tag.setStyleId("shadowProtect");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
		return false;
	}

	/**
	 * Writes the ShadowProtect caption.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f16(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.ShadowProtectSystemBackup");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Hidden field cloudFileShow carrying appliedModules.cloudFile.show.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f15(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag tag = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.cloudFile.show");
		tag.setStyleId("cloudFileShow");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * Renders the editable cloudFile checkbox when cloudFile.show equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f16(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag tag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.cloudFile.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f26(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_equal_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(tag);
		return false;
	}

	/**
	 * Editable cloudFile box with id cloudFile, requested as enabled for every platform.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f26(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.cloudFile.enable");
		tag.setValue("true");
		tag.setStyleId("cloudFile");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * For any other cloudFile.show value, renders the disabled box.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f16(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.cloudFile.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f27(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Disabled cloudFile checkbox from the disabled pool.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f27(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.cloudFile.enable");
		tag.setValue("true");
		tag.setDisabled(true);
		tag.setStyleId("cloudFile");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
		return false;
	}

	/**
	 * Writes the Cloud File Backup caption.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f17(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.userProfile.backupClientSettings.addOnModules.CloudFileBackup");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Hidden field office365ExchangeOnlineShow carrying
	 * appliedModules.office365ExchangeOnline.show.
	 */
	private boolean _jspx_meth_nested_005fhidden_005f16(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedHiddenTag tag = (NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.office365ExchangeOnline.show");
		tag.setStyleId("office365ExchangeOnlineShow");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * Renders the editable office365ExchangeOnline checkbox when its show flag equals "true".
	 */
	private boolean _jspx_meth_nested_005fequal_005f17(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedEqualTag tag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.office365ExchangeOnline.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f28(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_equal_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_equal_value_property.reuse(tag);
		return false;
	}

	/**
	 * Editable office365ExchangeOnline box, requested as enabled by all three changeOS branches.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f28(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.office365ExchangeOnline.enable");
		tag.setValue("true");
		tag.setStyleId("office365ExchangeOnline");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_nobody.reuse(tag);
		return false;
	}

	/**
	 * For any other office365ExchangeOnline.show value, renders the disabled box.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f17(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedNotEqualTag tag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(NestedNotEqualTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.office365ExchangeOnline.show");
		tag.setValue("true");
		if (tag.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f29(tag, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
			} while (tag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_notEqual_value_property.reuse(tag);
		return false;
	}

	/**
	 * Sets disabled before value, unlike the other disabled boxes. The order does not matter,
	 * since every attribute is set before doStartTag runs.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f29(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		NestedCheckboxTag tag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.get(NestedCheckboxTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setProperty("appliedModules.office365ExchangeOnline.enable");
		tag.setDisabled(true);
		tag.setValue("true");
		tag.setStyleId("office365ExchangeOnline");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
			return true;
		}
		_jspx_tagPool_nested_checkbox_styleId_value_property_disabled_nobody.reuse(tag);
		return false;
	}

	/**
	 * Writes the caption from the GLOBAL.Software.Office365Mail key rather than the addOnModules
	 * keys used by the other cells.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f18(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("GLOBAL.Software.Office365Mail");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Writes the Mode heading above the radios; its parent is the PREEMPTED nested:equal, so it
	 * appears only for that type.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f19(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.policy.Mode");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Writes the caption after the prepend radio, following its &nbsp; spacer.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f20(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.policy.mode.Prepend");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Writes the caption after the append radio.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f21(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.policy.mode.Append");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Writes the caption after the override radio, the last item in the PREEMPTED block.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f22(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.policy.mode.Override");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}

	/**
	 * Writes the label for the compression type selector. It sits outside every type check, so it
	 * always appears once the compressions body renders.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f23(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		MessageTag tag = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		tag.setPageContext(_jspx_page_context);
		tag.setParent((Tag) parent);
		tag.setKey("jsp.obs.access.user.backupSets.others.compressions.Type");
		tag.doStartTag();
		if (tag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(tag);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(tag);
		return false;
	}
}
