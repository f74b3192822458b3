/*
 * Renders the HTML fragment for editing one group of account properties. It first emits a script
 * block of client-side validation functions, then a body with a key field and one input per entry
 * in the bean's property list. The request attribute "EditPropertiesBean" is copied to
 * EditTabsBeanRoot and made the nested root, so property names such as "mode", "key" and
 * "propertiesBeanList" resolve against it. Each tag handler is taken from a pool built in
 * _jspInit, configured, run through doStartTag and doEndTag, and handed back with reuse. The bean
 * flags booleanOnly and enOnly, and the mode property, decide which script and inputs appear.
 */
package com.ixdaria.cbs.system.config.accounts.server;

import com.ixdaria.afc.acp.brand.cbs.customProperties.CustomProperties;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.cbs.Localizer;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * The container calls _jspInit once, _jspService for each request and _jspDestroy on unload, so
 * the pools below live for the whole servlet instance.
 */
@SuppressWarnings({ "deprecation" })
public final class editPropertiesTop_jsp extends HttpJspBase implements JspSourceDependent {
	// Shared by all instances; it supplies the page context for each request and the application
	// context used in _jspInit.
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	private static Map<String, Long> _jspx_dependants;

	// Each pool holds handlers of one tag class for one combination of set attributes. A handler
	// must go back to the pool it came from, on the early-return paths as well as the normal one.
	private TagHandlerPool _jspx_tagPool_logic_define_id_name_toScope_type_nobody;

	private TagHandlerPool _jspx_tagPool_logic_root_name_nobody;

	private TagHandlerPool _jspx_tagPool_logic_equal_property_value_name_nobody;

	private TagHandlerPool _jspx_tagPool_logic_iterate_type_property_name_id_nobody;

	private TagHandlerPool _jspx_tagPool_bean_write_property_name_nobody;

	private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

	// Three text-field pools exist because the attribute sets differ: this one is for the disabled
	// key field, the next-but-one for the editable key field, and the styleId pool for the
	// per-property inputs.
	private TagHandlerPool _jspx_tagPool_html_text_size_property_disabled_nobody;

	private TagHandlerPool _jspx_tagPool_logic_notEqual_property_value_name_nobody;

	private TagHandlerPool _jspx_tagPool_html_text_size_property_nobody;

	private TagHandlerPool _jspx_tagPool_ui_button_value_styleClass_property_onclick;

	private TagHandlerPool _jspx_tagPool_html_checkbox_value_styleId_property_nobody;

	private TagHandlerPool _jspx_tagPool_html_text_size_styleId_property_nobody;

	private ExpressionFactory _jsp_ee_factory;

	private org.apache.tomcat.InstanceManager _jsp_instancemanager;

	// Returns the static dependants map unchanged.
	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	// Must complete before any request, because _jspService and the helper methods dereference
	// these pool fields without null checks.
	public void _jspInit() {

		// All twelve pools are built from the same servlet config, one per tag and attribute
		// combination used in the page.
		_jspx_tagPool_logic_define_id_name_toScope_type_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_logic_root_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_logic_equal_property_value_name_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_logic_iterate_type_property_name_id_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_write_property_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_text_size_property_disabled_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_logic_notEqual_property_value_name_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_text_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_ui_button_value_styleClass_property_onclick = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_checkbox_value_styleId_property_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_text_size_styleId_property_nobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jsp_ee_factory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
				.getExpressionFactory();
		_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory
				.getInstanceManager(getServletConfig());
	}

	// Releases each of the twelve pools built in _jspInit, so no pooled handler can be reused
	// after this call.
	public void _jspDestroy() {
		_jspx_tagPool_logic_define_id_name_toScope_type_nobody.release();
		_jspx_tagPool_logic_root_name_nobody.release();
		_jspx_tagPool_logic_equal_property_value_name_nobody.release();
		_jspx_tagPool_logic_iterate_type_property_name_id_nobody.release();
		_jspx_tagPool_bean_write_property_name_nobody.release();
		_jspx_tagPool_bean_message_key_nobody.release();
		_jspx_tagPool_html_text_size_property_disabled_nobody.release();
		_jspx_tagPool_logic_notEqual_property_value_name_nobody.release();
		_jspx_tagPool_html_text_size_property_nobody.release();
		_jspx_tagPool_ui_button_value_styleClass_property_onclick.release();
		_jspx_tagPool_html_checkbox_value_styleId_property_nobody.release();
		_jspx_tagPool_html_text_size_styleId_property_nobody.release();
	}

	// Builds the whole page in document order. Any tag whose doEndTag returns SKIP_PAGE ends the
	// method at once, after its handler has gone back to its pool.
	public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
			throws java.io.IOException, ServletException {

		PageContext pageContext = null;
		com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean EditTabsBeanRoot = null;
		javax.servlet.jsp.JspWriter _origOut = null;
		javax.servlet.jsp.JspWriter out = null;
		Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			// Set before the page context is obtained, so the writer taken from the response uses
			// UTF-8.
			response.setContentType("text/html; charset=utf-8");
			// The page context is created with no error page, a session, an 8192-byte buffer and
			// auto-flush on.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			// Kept because pushBody replaces out with a BodyContent; the catch block needs the
			// real page writer to flush or clear.
			_origOut = out;
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n \r\n ");
			out.write("\r\n \r\n");
			// Copies the "EditPropertiesBean" attribute into request scope as "EditTabsBeanRoot",
			// typed as EditPropertiesBean, so the scriptlet code below can call the bean's methods
			// directly.
			org.apache.struts.taglib.bean.DefineTag _jspx_th_logic_define_0_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_logic_define_id_name_toScope_type_nobody
					.get(org.apache.struts.taglib.bean.DefineTag.class);
			_jspx_th_logic_define_0_1.setPageContext(_jspx_page_context);
			_jspx_th_logic_define_0_1.setParent(null);
			_jspx_th_logic_define_0_1.setId("EditTabsBeanRoot");
			_jspx_th_logic_define_0_1.setName("EditPropertiesBean");
			_jspx_th_logic_define_0_1.setToScope("request");
			_jspx_th_logic_define_0_1
					.setType("com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean");
			int _jspx_eval_logic_define_0_1 = _jspx_th_logic_define_0_1.doStartTag();
			// The handler is returned to its pool before returning, so a SKIP_PAGE result doesn't
			// leave it checked out.
			if (_jspx_th_logic_define_0_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_jspx_tagPool_logic_define_id_name_toScope_type_nobody.reuse(_jspx_th_logic_define_0_1);
				return;
			}
			_jspx_tagPool_logic_define_id_name_toScope_type_nobody.reuse(_jspx_th_logic_define_0_1);
			EditTabsBeanRoot = null;
			// findAttribute searches page, request, session and application scopes in turn. The
			// later isBooleanOnly and getDisplayGroup calls assume the attribute is present.
			EditTabsBeanRoot = (com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean) _jspx_page_context
					.findAttribute("EditTabsBeanRoot");
			out.write("\r\n\r\n");
			// Makes EditPropertiesBean the base object, so every nested tag below resolves its
			// property against it rather than naming the bean itself.
			org.apache.struts.taglib.nested.NestedRootTag _jspx_th_logic_root_1_1 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_logic_root_name_nobody
					.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			_jspx_th_logic_root_1_1.setPageContext(_jspx_page_context);
			_jspx_th_logic_root_1_1.setParent(null);
			_jspx_th_logic_root_1_1.setName("EditPropertiesBean");
			int _jspx_eval_logic_root_1_1 = _jspx_th_logic_root_1_1.doStartTag();
			// The body runs unless the tag skips it. Any result other than EVAL_BODY_INCLUDE means
			// buffered evaluation, so output is redirected into a pushed BodyContent that the tag
			// handles in doEndTag.
			if (_jspx_eval_logic_root_1_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
				if (_jspx_eval_logic_root_1_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.pushBody();
					_jspx_th_logic_root_1_1.setBodyContent((BodyContent) out);
					_jspx_th_logic_root_1_1.doInitBody();
				}
				// The body repeats only while doAfterBody returns EVAL_BODY_AGAIN.
				do {
					// The emitted validateProperties runs its three checks left to right and stops
					// at the first one that returns false.
					out.write("\r\n\r\n<script language=\"JavaScript\">\t\r\n<!--\r\nfunction validateProperties() {\r\n\tif (!validatePropKey() || !validateBooleanOnly() || !validateInstallLocation()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validatePropKey() {\r\n\t");
					// The emitted validatePropKey checks for an empty key only when mode equals
					// "add". For any other mode the function body is just "return true".
					org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_property_value_name_nobody
							.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					_jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
					_jspx_th_logic_equal_0.setParent(_jspx_th_logic_root_1_1);
					_jspx_th_logic_equal_0.setProperty("mode");
					_jspx_th_logic_equal_0.setValue("add");
					int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
					if (_jspx_eval_logic_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n\tif (!validateField(\"key\", EMPTY_KEY)) {\r\n\t\treturn false;\r\n\t}\r\n\t");
							int evalDoAfterBody = _jspx_th_logic_equal_0.doAfterBody();
							if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_logic_equal_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_logic_equal_property_value_name_nobody.reuse(_jspx_th_logic_equal_0);
						return;
					}
					_jspx_tagPool_logic_equal_property_value_name_nobody.reuse(_jspx_th_logic_equal_0);
					out.write("\r\n\treturn true;\r\n}\r\n\r\nfunction validateBooleanOnly() {\r\n\t");
					// When booleanOnly is false the emitted validateBooleanOnly always passes.
					// When it is true, one checkbox test is emitted per list entry, and the
					// browser alerts if none of them is checked.
					if (!EditTabsBeanRoot.isBooleanOnly()) {
						out.write("\r\n\t\treturn true;\r\n\t");
					} else {
						out.write("\r\n\t\tvar isChecked = false;\r\n\t\t");
						// Walks propertiesBeanList, exposing each element as the attribute
						// "propertiesBean".
						org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_logic_iterate_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_logic_iterate_type_property_name_id_nobody
								.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
						_jspx_th_logic_iterate_0.setPageContext(_jspx_page_context);
						_jspx_th_logic_iterate_0.setParent(_jspx_th_logic_root_1_1);
						_jspx_th_logic_iterate_0.setId("propertiesBean");
						_jspx_th_logic_iterate_0.setProperty("propertiesBeanList");
						_jspx_th_logic_iterate_0
								.setType("com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean");
						int _jspx_eval_logic_iterate_0 = _jspx_th_logic_iterate_0.doStartTag();
						if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
							com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean propertiesBean = null;
							do {
								// Buffered evaluation again needs a pushed BodyContent. It is
								// popped at the end of this block so the outer writer comes back.
								if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
									out = _jspx_page_context.pushBody();
									_jspx_th_logic_iterate_0.setBodyContent((BodyContent) out);
									_jspx_th_logic_iterate_0.doInitBody();
								}
								propertiesBean = (com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean) _jspx_page_context
										.findAttribute("propertiesBean");
								do {
									out.write("\r\n\t\t\t");

									// Used as a jQuery id selector, it matches the styleId given
									// to each checkbox in the third list walk. The check therefore
									// finds the checkbox that the same entry renders.
									String displayName = propertiesBean.getDisplayName(request);

									out.write("\r\n\t\t\tif ($('#");
									out.print(displayName);
									out.write("').prop('checked')) {\r\n\t\t\t\tisChecked = true;\r\n\t\t\t}\r\n\t\t");
									int evalDoAfterBody = _jspx_th_logic_iterate_0.doAfterBody();
									// Re-read after doAfterBody because the iterate tag replaces
									// the attribute with the next element.
									propertiesBean = (com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean) _jspx_page_context
											.findAttribute("propertiesBean");
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
								// Pairs with the pushBody above. Without it, later output would
								// keep going into the tag's buffer.
								if (_jspx_eval_logic_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
									out = _jspx_page_context.popBody();
							} while (false);
						}
						if (_jspx_th_logic_iterate_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
							_jspx_tagPool_logic_iterate_type_property_name_id_nobody
									.reuse(_jspx_th_logic_iterate_0);
							return;
						}
						_jspx_tagPool_logic_iterate_type_property_name_id_nobody
								.reuse(_jspx_th_logic_iterate_0);
						out.write("\r\n\t\tif (!isChecked) {\r\n\t\t\talert(NO_LANGUAGE);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t");
					}
					// The emitted validateInstallLocation compares two string literals fixed at
					// render time. The check inside runs only when the bean's key equals the
					// install-location key.
					out.write("\r\n}\r\n\r\nfunction validateInstallLocation() {\r\n\tvar installLocation = null;\r\n\tif (\"");

					// Prints the bean's key between the quotes of a script string. It returns true
					// only on SKIP_PAGE, which ends the page.
					if (writeKey((JspTag) _jspx_th_logic_root_1_1, _jspx_page_context))
						return;

					out.write("\" == \"");
					// For example, if the key printed above equals this constant, the browser sees
					// two equal literals and runs the install-location check; otherwise the
					// function just returns true.
					out.print(CustomProperties.InstallerConf.CBS_DEPLOY_WIN_INSTALL_LOCATION.getKey());
					out.write("\") {\r\n\t\t");
					// A second walk of the same list, used only to locate the entry whose name is
					// "en".
					org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_logic_iterate_1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_logic_iterate_type_property_name_id_nobody
							.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
					_jspx_th_logic_iterate_1.setPageContext(_jspx_page_context);
					_jspx_th_logic_iterate_1.setParent(_jspx_th_logic_root_1_1);
					_jspx_th_logic_iterate_1.setId("propertiesBean");
					_jspx_th_logic_iterate_1.setProperty("propertiesBeanList");
					_jspx_th_logic_iterate_1
							.setType("com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean");
					int _jspx_eval_logic_iterate_1 = _jspx_th_logic_iterate_1.doStartTag();
					if (_jspx_eval_logic_iterate_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean propertiesBean = null;
						do {
							if (_jspx_eval_logic_iterate_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
								out = _jspx_page_context.pushBody();
								_jspx_th_logic_iterate_1.setBodyContent((BodyContent) out);
								_jspx_th_logic_iterate_1.doInitBody();
							}
							propertiesBean = (com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean) _jspx_page_context
									.findAttribute("propertiesBean");
							do {
								out.write("\r\n\t\t\t");
								out.write("\r\n\t\t\t");
								// The parent is the iterate tag, so "name" is read from the
								// current list element rather than from the root bean.
								org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_property_value_name_nobody
										.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
								_jspx_th_logic_equal_1.setPageContext(_jspx_page_context);
								_jspx_th_logic_equal_1.setParent(_jspx_th_logic_iterate_1);
								_jspx_th_logic_equal_1.setProperty("name");
								_jspx_th_logic_equal_1.setValue("en");
								int _jspx_eval_logic_equal_1 = _jspx_th_logic_equal_1.doStartTag();
								if (_jspx_eval_logic_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
									do {
										// The selector uses the element's name, which is also the
										// styleId of its text field in the third walk. The emitted
										// code fails only when that field is enabled and empty,
										// and it returns in both branches, so later entries have
										// no effect.
										out.write(
												"\r\n\t\t\t\tinstallLocation = $('#");
										out.print(propertiesBean.getName());
										out.write(
												"');\r\n\t\t\t\tif (!installLocation.prop('disabled') && installLocation.val().length == 0) {\r\n\t\t\t\t\talert(EMPTY_INSTALL_LOCATION)\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t} else {\r\n\t\t\t\t\treturn true;\r\n\t\t\t\t}\r\n\t\t\t");
										int evalDoAfterBody = _jspx_th_logic_equal_1.doAfterBody();
										if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
											break;
									} while (true);
								}
								if (_jspx_th_logic_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
									_jspx_tagPool_logic_equal_property_value_name_nobody
											.reuse(_jspx_th_logic_equal_1);
									return;
								}
								_jspx_tagPool_logic_equal_property_value_name_nobody.reuse(_jspx_th_logic_equal_1);
								out.write("\r\n\t\t");
								// Advances to the next element and reloads the exposed attribute,
								// as in the first walk.
								int evalDoAfterBody = _jspx_th_logic_iterate_1.doAfterBody();
								propertiesBean = (com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean) _jspx_page_context
										.findAttribute("propertiesBean");
								if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
									break;
							} while (true);
							if (_jspx_eval_logic_iterate_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
								out = _jspx_page_context.popBody();
						} while (false);
					}
					if (_jspx_th_logic_iterate_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_logic_iterate_type_property_name_id_nobody
								.reuse(_jspx_th_logic_iterate_1);
						return;
					}
					_jspx_tagPool_logic_iterate_type_property_name_id_nobody.reuse(_jspx_th_logic_iterate_1);
					// The install-location function falls through to true when the keys differ or
					// no entry named "en" exists.
					out.write(
							"\r\n\t}\r\n\treturn true;\t\r\n}\r\n\r\n");
					out.write('\r');
					out.write('\n');
					// copyFromEnglish is emitted under the same condition as the button that calls
					// it, so the button never refers to a missing function.
					if (!EditTabsBeanRoot.isBooleanOnly() && !EditTabsBeanRoot.isEnOnly()) {
						out.write(
								"\r\nfunction copyFromEnglish() {\r\n\tvar engVal = $('form[name=\"EditPropertiesBean\"] input[id=\"");
						// The literal "en" matches the styleId of the English entry's field,
						// because text fields use the element's name as their id.
						out.print("en");
						out.write(
								"\"]').val();\r\n\t$('form[name=\"EditPropertiesBean\"] input[type=text]').each(function() {\r\n\t\tif (this.name.match(\"^propertiesBeanList\")) {\r\n\t\t\t$(this).val(engVal);\r\n\t\t}\r\n\t});\r\n}\r\n");
					}
					// The display group appears twice, as the h2 title and again as the h3 heading
					// of the container; the description goes between them.
					out.write(
							"\r\n\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div style=\"margin-left:5px;\">\r\n\t<h2>");
					out.print(EditTabsBeanRoot.getDisplayGroup(request));
					out.write("</h2>\r\n\t<h5>");
					out.print(EditTabsBeanRoot.getDisplayGroupDesc(request));
					out.write("</h5>\r\n</div>\r\n<div class=\"cbs-main_container_lv2\">\r\n\t<h3>");
					out.print(EditTabsBeanRoot.getDisplayGroup(request));
					out.write("</h3>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					// bean:message

					if (messageKey((JspTag) _jspx_th_logic_root_1_1, _jspx_page_context))
						return;

					// A localized label for the key is written just before this break.
					out.write(
							"<br>\r\n\t");
					// In "edit" mode the key is shown disabled. The notEqual block below covers
					// every other mode with an editable field, so exactly one key field is
					// rendered.
					org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_property_value_name_nobody
							.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					_jspx_th_logic_equal_2.setPageContext(_jspx_page_context);
					_jspx_th_logic_equal_2.setParent(_jspx_th_logic_root_1_1);
					_jspx_th_logic_equal_2.setProperty("mode");
					_jspx_th_logic_equal_2.setValue("edit");
					int _jspx_eval_logic_equal_2 = _jspx_th_logic_equal_2.doStartTag();
					if (_jspx_eval_logic_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');

							// The equal tag is passed as parent so the text field's nested "key"
							// property still resolves through the root bean.
							if (disabledKeyText((JspTag) _jspx_th_logic_equal_2, _jspx_page_context))
								return;

							out.write('\r');
							out.write('\n');
							out.write('\t');
							int evalDoAfterBody = _jspx_th_logic_equal_2.doAfterBody();
							if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_logic_equal_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_logic_equal_property_value_name_nobody.reuse(_jspx_th_logic_equal_2);
						return;
					}
					_jspx_tagPool_logic_equal_property_value_name_nobody.reuse(_jspx_th_logic_equal_2);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// This is the complement of the edit test above: any mode other than "edit",
					// including "add", gets an editable key field.
					org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_logic_notEqual_property_value_name_nobody
							.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
					_jspx_th_logic_notEqual_0.setPageContext(_jspx_page_context);
					_jspx_th_logic_notEqual_0.setParent(_jspx_th_logic_root_1_1);
					_jspx_th_logic_notEqual_0.setProperty("mode");
					_jspx_th_logic_notEqual_0.setValue("edit");
					int _jspx_eval_logic_notEqual_0 = _jspx_th_logic_notEqual_0.doStartTag();
					if (_jspx_eval_logic_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write('\r');
							out.write('\n');
							out.write('\t');

							if (keyText((JspTag) _jspx_th_logic_notEqual_0, _jspx_page_context))
								return;

							out.write('\r');
							out.write('\n');
							out.write('\t');
							int evalDoAfterBody = _jspx_th_logic_notEqual_0.doAfterBody();
							if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedNotEqualTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_logic_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_logic_notEqual_property_value_name_nobody.reuse(_jspx_th_logic_notEqual_0);
						return;
					}
					_jspx_tagPool_logic_notEqual_property_value_name_nobody.reuse(_jspx_th_logic_notEqual_0);
					out.write(
							"\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// The button is shown only when the page is neither checkbox-only nor
					// English-only, which is the same test that emits copyFromEnglish.
					if (!EditTabsBeanRoot.isBooleanOnly() && !EditTabsBeanRoot.isEnOnly()) {
						out.write(
								"\r\n\t\t");
						ButtonTag _jspx_th_ui_button_0 = (ButtonTag) _jspx_tagPool_ui_button_value_styleClass_property_onclick
								.get(ButtonTag.class);
						_jspx_th_ui_button_0.setPageContext(_jspx_page_context);
						_jspx_th_ui_button_0.setParent(_jspx_th_logic_root_1_1);
						// The property is empty, and the label text comes from the localized
						// message resolved for this request.
						_jspx_th_ui_button_0.setProperty("");
						_jspx_th_ui_button_0.setStyleClass("cbs-grey_button");
						_jspx_th_ui_button_0.setValue(
								Localizer.getMessage(request, "jsp.system.config.sysUser.CopyFromEnglish"));
						// The emitted function takes no parameters, so the "this" argument is
						// ignored by the browser.
						_jspx_th_ui_button_0.setOnclick("copyFromEnglish(this)");
						int _jspx_eval_ui_button_0 = _jspx_th_ui_button_0.doStartTag();
						if (_jspx_th_ui_button_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
							_jspx_tagPool_ui_button_value_styleClass_property_onclick.reuse(_jspx_th_ui_button_0);
							return;
						}
						_jspx_tagPool_ui_button_value_styleClass_property_onclick.reuse(_jspx_th_ui_button_0);
						out.write(
								"\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
					}
					out.write('\r');
					out.write('\n');
					out.write('\t');
					int index = 0;
					out.write('\r');
					out.write('\n');
					out.write('\t');
					// A third walk of the list renders one input per element. The parent of each
					// nested input is this iterate tag, so its properties resolve against the
					// current element.
					org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_logic_iterate_2 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_logic_iterate_type_property_name_id_nobody
							.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
					_jspx_th_logic_iterate_2.setPageContext(_jspx_page_context);
					_jspx_th_logic_iterate_2.setParent(_jspx_th_logic_root_1_1);
					_jspx_th_logic_iterate_2.setId("propertiesBean");
					_jspx_th_logic_iterate_2.setProperty("propertiesBeanList");
					_jspx_th_logic_iterate_2
							.setType("com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean");
					int _jspx_eval_logic_iterate_2 = _jspx_th_logic_iterate_2.doStartTag();
					if (_jspx_eval_logic_iterate_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean propertiesBean = null;
						do {
							if (_jspx_eval_logic_iterate_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
								out = _jspx_page_context.pushBody();
								_jspx_th_logic_iterate_2.setBodyContent((BodyContent) out);
								_jspx_th_logic_iterate_2.doInitBody();
							}
							propertiesBean = (com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean) _jspx_page_context
									.findAttribute("propertiesBean");
							do {
								out.write(
										"\t\t\r\n\t");
								// The same display name serves as the checkbox id, the label's
								// "for" target and the visible text.
								String displayName = propertiesBean.getDisplayName(request);
								out.write('\r');
								out.write('\n');
								out.write('\t');
								// There are three layouts. A checkbox-only page gets a checkbox
								// for each element. An English-only page gets a text field only
								// for the element named "en". Any other page gets a labelled text
								// field for every element.
								if (EditTabsBeanRoot.isBooleanOnly()) {
									out.write(
											"\r\n\t\t<div class=\"cbs-checkbox\">\r\n\t\t");
									org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_value_styleId_property_nobody
											.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
									_jspx_th_html_checkbox_0.setPageContext(_jspx_page_context);
									_jspx_th_html_checkbox_0.setParent(_jspx_th_logic_iterate_2);
									// Binds to the element's "enable" property; the box submits
									// "true" when checked.
									_jspx_th_html_checkbox_0.setProperty("enable");
									_jspx_th_html_checkbox_0.setValue("true");
									// The id must equal displayName, because validateBooleanOnly
									// selects checkboxes with '#' plus that name.
									_jspx_th_html_checkbox_0.setStyleId(displayName);
									int _jspx_eval_html_checkbox_0 = _jspx_th_html_checkbox_0.doStartTag();
									if (_jspx_th_html_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_html_checkbox_value_styleId_property_nobody
												.reuse(_jspx_th_html_checkbox_0);
										return;
									}
									_jspx_tagPool_html_checkbox_value_styleId_property_nobody
											.reuse(_jspx_th_html_checkbox_0);
									out.write(
											"\r\n\t\t<label for=\"");
									out.print(displayName);
									out.write(
											"\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t\t");
									out.print(displayName);
									out.write(
											"<br>\r\n\t");
								} else {
									out.write(
											"\r\n\t\t");
									if (EditTabsBeanRoot.isEnOnly()) {
										out.write(
												"\r\n\t\t\t");
										out.write("\r\n\t\t\t");
										out.write("\r\n\t\t\t");
										// Comparing from the literal side means a null name simply
										// skips the element instead of throwing.
										if ("en".equals(propertiesBean.getName())) {
											out.write(
													"\r\n\t\t\t\t");
											out.print(displayName);
											out.write(
													"<br>\t\t   \r\n\t\t\t\t");
											org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_html_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_html_text_size_styleId_property_nobody
													.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
											_jspx_th_html_text_0.setPageContext(_jspx_page_context);
											_jspx_th_html_text_0.setParent(_jspx_th_logic_iterate_2);
											// An 80-column field bound to the element's
											// "properties" value.
											_jspx_th_html_text_0.setProperty("properties");
											_jspx_th_html_text_0.setSize("80");
											// Using the element name as the id is what lets
											// copyFromEnglish and validateInstallLocation find the
											// English field as "en".
											_jspx_th_html_text_0
													.setStyleId(propertiesBean.getName());
											int _jspx_eval_html_text_0 = _jspx_th_html_text_0
													.doStartTag();
											if (_jspx_th_html_text_0
													.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
												_jspx_tagPool_html_text_size_styleId_property_nobody
														.reuse(_jspx_th_html_text_0);
												return;
											}
											_jspx_tagPool_html_text_size_styleId_property_nobody
													.reuse(_jspx_th_html_text_0);
											out.write(
													"\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
										}
										out.write(
												"\r\n\t\t");
									} else {
										// Without either flag every element gets its display name
										// and an editable field, so copyFromEnglish has targets to
										// fill.
										out.write(
												"\r\n\t\t\t");
										out.print(displayName);
										out.write(
												"<br>\t\t   \r\n\t\t\t");
										org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_html_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_html_text_size_styleId_property_nobody
												.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
										_jspx_th_html_text_1.setPageContext(_jspx_page_context);
										_jspx_th_html_text_1.setParent(_jspx_th_logic_iterate_2);
										_jspx_th_html_text_1.setProperty("properties");
										_jspx_th_html_text_1.setSize("80");
										_jspx_th_html_text_1.setStyleId(propertiesBean.getName());
										int _jspx_eval_html_text_1 = _jspx_th_html_text_1.doStartTag();
										if (_jspx_th_html_text_1
												.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
											_jspx_tagPool_html_text_size_styleId_property_nobody
													.reuse(_jspx_th_html_text_1);
											return;
										}
										_jspx_tagPool_html_text_size_styleId_property_nobody
												.reuse(_jspx_th_html_text_1);
										out.write(
												"\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
									}
									out.write(
											"\t\t\r\n\t");
								}
								out.write(
										"\t\r\n\t");
								index++;
								out.write('\r');
								out.write('\n');
								out.write('\t');
								int evalDoAfterBody = _jspx_th_logic_iterate_2.doAfterBody();
								propertiesBean = (com.ixdaria.cbs.system.config.accounts.client.EditPropertiesBean.PropertiesBean) _jspx_page_context
										.findAttribute("propertiesBean");
								if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
									break;
							} while (true);
							if (_jspx_eval_logic_iterate_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
								out = _jspx_page_context.popBody();
						} while (false);
					}
					if (_jspx_th_logic_iterate_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_logic_iterate_type_property_name_id_nobody
								.reuse(_jspx_th_logic_iterate_2);
						return;
					}
					_jspx_tagPool_logic_iterate_type_property_name_id_nobody.reuse(_jspx_th_logic_iterate_2);
					out.write(
							"\r\n</div>\r\n</div>\r\n");
					// Ends the root body after a single pass unless the root tag asks for it
					// again.
					int evalDoAfterBody = _jspx_th_logic_root_1_1.doAfterBody();
					if (evalDoAfterBody != org.apache.struts.taglib.nested.NestedRootTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				// The popped writer isn't assigned back to out, because nothing is written after
				// this point.
				if (_jspx_eval_logic_root_1_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
					_jspx_page_context.popBody();
			}
			if (_jspx_th_logic_root_1_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_jspx_tagPool_logic_root_name_nobody.reuse(_jspx_th_logic_root_1_1);
				return;
			}
			_jspx_tagPool_logic_root_name_nobody.reuse(_jspx_th_logic_root_1_1);
		} catch (Throwable t) {
			if (!(t instanceof SkipPageException)) {
				// Restores the page writer, since out may still point at a pushed BodyContent when
				// the error occurred.
				out = _origOut;
				if (out != null && out.getBufferSize() != 0)
					try {
						// Committed output can't be withdrawn, so what is buffered is flushed.
						// Otherwise the partial page is cleared so error output isn't mixed into
						// it. An IOException here is ignored so the original error still
						// propagates.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException ioe) {
					}
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every path, including the early SKIP_PAGE returns, so the page context
			// always goes back to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	// Writes the root bean's "key" property through a nested write tag. The writer is whatever
	// getOut returns at call time, which inside the buffered root body is the pushed BodyContent.
	// It returns true only on SKIP_PAGE, telling the caller to stop.
	private boolean writeKey(JspTag _jspx_th_logic_root_1, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pc = _jspx_page_context;
		final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		// nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_bean_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_bean_write_property_name_nobody
				.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_bean_write_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_root_1);
		_jspx_th_bean_write_0.setProperty("key");
		int _jspx_eval_bean_write_0 = _jspx_th_bean_write_0.doStartTag();
		if (_jspx_th_bean_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_write_property_name_nobody.reuse(_jspx_th_bean_write_0);
			return true;
		}
		_jspx_tagPool_bean_write_property_name_nobody.reuse(_jspx_th_bean_write_0);
		return false;
	}

	// Prints the localized message for "jsp.system.config.sysUser.Key", used as the label above
	// the key field. Like the other helpers, it returns true only when the tag asks to skip the
	// rest of the page.
	private boolean messageKey(JspTag _jspx_th_logic_root_1, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pc = _jspx_page_context;
		final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
				.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_root_1);
		_jspx_th_bean_message_0.setKey("jsp.system.config.sysUser.Key");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	// Renders the key in a 50-column field marked disabled, so it can't be changed. Under the HTML
	// forms rules, disabled controls are not submitted, so the key isn't sent back by this field.
	private boolean disabledKeyText(JspTag _jspx_th_logic_equal_2, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pc = _jspx_page_context;
		final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		// nested:text
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_html_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_html_text_size_property_disabled_nobody
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_html_text_0.setPageContext(_jspx_page_context);
		_jspx_th_html_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_2);
		_jspx_th_html_text_0.setProperty("key");
		_jspx_th_html_text_0.setSize("50");
		_jspx_th_html_text_0.setDisabled(true);
		int _jspx_eval_html_text_0 = _jspx_th_html_text_0.doStartTag();
		if (_jspx_th_html_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_html_text_size_property_disabled_nobody.reuse(_jspx_th_html_text_0);
			return true;
		}
		_jspx_tagPool_html_text_size_property_disabled_nobody.reuse(_jspx_th_html_text_0);
		return false;
	}

	// Renders the key in an editable 50-column field, used in every mode except "edit". It returns
	// true only on SKIP_PAGE, like the other helpers.
	private boolean keyText(JspTag _jspx_th_logic_notEqual_0, final PageContext _jspx_page_context)
			throws Throwable {
		final PageContext pc = _jspx_page_context;
		final javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();

		// nested:text
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_html_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_html_text_size_property_nobody
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_html_text_1.setPageContext(_jspx_page_context);
		_jspx_th_html_text_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_0);
		_jspx_th_html_text_1.setProperty("key");
		_jspx_th_html_text_1.setSize("50");
		int _jspx_eval_html_text_1 = _jspx_th_html_text_1.doStartTag();
		if (_jspx_th_html_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_html_text_size_property_nobody.reuse(_jspx_th_html_text_1);
			return true;
		}
		_jspx_tagPool_html_text_size_property_nobody.reuse(_jspx_th_html_text_1);
		return false;
	}
}
