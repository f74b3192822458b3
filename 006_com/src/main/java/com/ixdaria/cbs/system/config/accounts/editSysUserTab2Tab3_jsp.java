/*
 * Renders the bandwidth-control tab of the system-user edit page as HTML: a script block with
 * client-side enable and validation functions, a heading, and, for upload and then download, a
 * checkbox, a text field and a unit dropdown. Struts nested tags walk from the bean named
 * EditSysUserBean down through backupUserSettings and bandwidthControlSettings, so the inner
 * upload and download tags and the controls under them resolve their properties relative to that
 * path. _jspInit creates one tag-handler pool per tag-and-attribute combination, _jspService
 * borrows handlers from those pools and hands each back with reuse, and _jspDestroy releases the
 * pools. When any handler's doEndTag returns SKIP_PAGE, the rest of the page is not written.
 */
package com.ixdaria.cbs.system.config.accounts;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;

import java.util.Map;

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
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * The container calls _jspInit once, then _jspService for each request, then _jspDestroy, so the
 * pools below must be created before the first request and released only after the last one.
 */
public final class editSysUserTab2Tab3_jsp extends HttpJspBase implements JspSourceDependent {
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
	private static Map<String, Long> dependants;

	public Map<String, Long> getDependants() {
		return dependants;
	}

	private javax.el.ExpressionFactory _el_expressionfactory;
	private org.apache.tomcat.InstanceManager _jsp_instancemanager;
	/**
	 * Each pool holds handlers for one tag used with one fixed set of attributes; a handler taken
	 * with get must go back with reuse on every exit path, including the early returns.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_onclick_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_text_writePrivileges_styleId_size_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody;

	/**
	 * Every pool used by _jspService and the helper methods is created here, so a new tag
	 * combination needs its pool field, its creation here and its release in _jspDestroy.
	 */
	public void _jspInit() {
		this._el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		this._jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory
				.getInstanceManager(getServletConfig());
		this._jspx_tagPool_nested_root_name_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_property_property_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_nested_notEqual_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_atl_text_writePrivileges_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		this._jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool
				.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases all seven pools; nothing may borrow a handler after this runs.
	 */
	public void _jspDestroy() {
		this._jspx_tagPool_nested_root_name_nobody.release();
		this._jspx_tagPool_nested_property_property_nobody.release();
		this._jspx_tagPool_nested_notEqual_value_property_nobody.release();
		this._jspx_tagPool_bean_message_key_nobody.release();
		this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_onclick_nobody.release();
		this._jspx_tagPool_atl_text_writePrivileges_styleId_size_property_nobody.release();
		this._jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody.release();
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws java.io.IOException, ServletException {

		Object page = this;
		JspWriter out = null;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			// The content type is set before the page context and its writer exist, so the UTF-8
			// charset applies to all output below.
			response.setContentType("text/html; charset=utf-8");
			// No error-page URL is given, a session is required, output is buffered in 8192
			// characters and the buffer flushes itself when full.
			PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			ServletContext application = pageContext.getServletContext();
			ServletConfig config = pageContext.getServletConfig();
			HttpSession session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// These whitespace lines reach the response before any tag output.
			out.write(" \r\n");
			out.write(" \r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write("\r\n");
			out.write(" ");
			out.write("\r\n");
			out.write("\r\n");

			// <nested:root name="EditSysUserBean">
			NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) this._jspx_tagPool_nested_root_name_nobody
					.get(NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);
			_jspx_th_nested_root_0.setName("EditSysUserBean");
			// doStartTag returns SKIP_BODY to omit the body, EVAL_BODY_INCLUDE to write the body
			// straight to the current writer, or another value, which makes the code buffer the
			// body in a BodyContent; the same three-way pattern repeats for every nested tag
			// below.
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
					// out now points at the pushed BodyContent, so all body output until the
					// matching popBody goes into that buffer rather than the response.
					out = _jspx_page_context.pushBody();
					_jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
					_jspx_th_nested_root_0.doInitBody();
				}
				// The body is written at least once and repeated for as long as doAfterBody
				// returns EVAL_BODY_AGAIN.
				do {
					out.write(' ');
					out.write('\r');
					out.write('\n');

					NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property_nobody
							.get(NestedPropertyTag.class);
					_jspx_th_nested_property_0.setPageContext(_jspx_page_context);
					// With the root handler as parent, this tag resolves backupUserSettings on the
					// EditSysUserBean bean.
					_jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
					_jspx_th_nested_property_0.setProperty("backupUserSettings");
					int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
					if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
						if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_property_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							_jspx_th_nested_property_0.doInitBody();
						}
						do {
							out.write(' ');
							out.write('\r');
							out.write('\n');

							NestedPropertyTag _jspx_th_nested_property_1 = (NestedPropertyTag) _jspx_tagPool_nested_property_property_nobody
									.get(NestedPropertyTag.class);
							_jspx_th_nested_property_1.setPageContext(_jspx_page_context);
							_jspx_th_nested_property_1.setParent(_jspx_th_nested_property_0);
							// Nested inside backupUserSettings, so bandwidthControlSettings is
							// read from that object, not from the root bean.
							_jspx_th_nested_property_1.setProperty("bandwidthControlSettings");
							int _jspx_eval_nested_property_1 = _jspx_th_nested_property_1.doStartTag();
							if (_jspx_eval_nested_property_1 != Tag.SKIP_BODY) {
								if (_jspx_eval_nested_property_1 != Tag.EVAL_BODY_INCLUDE) {
									out = _jspx_page_context.pushBody();
									_jspx_th_nested_property_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
									_jspx_th_nested_property_1.doInitBody();
								}
								do {
									out.write(" \r\n\r\n");
									out.write("<script language=\"JavaScript\" >\t\r\n");
									out.write("<!--\r\n");
									// The jQuery ready handler body is filled by the notEqual tag,
									// so the initial disabled state is set on load only when
									// readOnly is not "true".
									out.write("$(function() {\r\n");
									out.write("\t");
									// A true result means the notEqual handler's doEndTag asked to
									// skip the page, so nothing more is written.
									if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_property_1, _jspx_page_context))
										return;
									out.write("\r\n");
									out.write("});\r\n");
									out.write(" \r\n");
									// Enables both named elements when the checkbox with the given
									// id is checked and disables them otherwise; the three ids
									// must match the styleIds set on the controls below.
									out.write("function setMaxTransferEnable(checkbox, element1, element2)  {\r\n");
									out.write("\tif ($('#' + checkbox).attr('checked')) {\r\n");
									out.write("\t\t$('#' + element1).prop('disabled', false);\r\n");
									out.write("\t\t$('#' + element2).prop('disabled', false);\r\n");
									out.write("\t} else {\r\n");
									out.write("\t\t$('#' + element1).prop('disabled', true);\r\n");
									out.write("\t\t$('#' + element2).prop('disabled', true);\r\n");
									out.write("\t}\r\n");
									out.write("}\r\n");
									out.write("\r\n");
									// Checks the upload field first and stops at the first
									// failure, so at most one alert is shown.
									out.write("function validateBandwidthControl() {\r\n");
									out.write("\tif (!validateMaxTransferRate('uploadMaxTransfer')) {\r\n");
									out.write("\t\treturn false;\r\n");
									out.write("\t}\r\n");
									out.write("\tif (!validateMaxTransferRate('downloadMaxTransfer')) {\r\n");
									out.write("\t\treturn false;\r\n");
									out.write("\t}\r\n");
									out.write("\treturn true;\r\n");
									out.write("}\r\n");
									out.write("\r\n");
									// Example: "abc" makes isNaN true and alerts the invalid-rate
									// message; "-5" passes isNaN, compares below 0 and alerts the
									// negative-rate message; "20" and an empty field both return
									// true. INVALID_MAX_TRAN_RATE_MSG and
									// MAX_TRAN_RATE_LESS_THAN_ZERO_MSG must exist as globals when
									// this runs, or the script throws instead of alerting.
									out.write("function validateMaxTransferRate(name) {\r\n");
									out.write("\tvar maxTransferRate = $(\"#\" + name).val();\r\n");
									out.write("\tif (isNaN(maxTransferRate)) {\r\n");
									out.write("\t\talert(INVALID_MAX_TRAN_RATE_MSG);\r\n");
									out.write("\t\treturn false;\r\n");
									out.write("\t} else {\r\n");
									out.write("\t\tif (maxTransferRate < 0) {\r\n");
									out.write("\t\t\talert(MAX_TRAN_RATE_LESS_THAN_ZERO_MSG);\r\n");
									out.write("\t\t\treturn false;\r\n");
									out.write("\t\t}\r\n");
									out.write("\t}\r\n");
									out.write("\treturn true;\r\n");
									out.write("}\r\n");
									out.write("//-->\r\n");
									out.write("</script>\r\n");
									out.write("\r\n");
									out.write("<div class=\"cbs-tab-header-base\"></div> \r\n");
									out.write("<div class=\"cbs-tab-body\">\r\n");
									out.write("\t<div class=\"cbs-main_container\">\r\n");
									out.write("\t\t<h3>");
									// Fills the h3 with the message for the bandwidth-control
									// description key; a true result stops the page.
									if (_jspx_meth_bean_message_0(_jspx_th_nested_property_1, _jspx_page_context))
										return;
									out.write("</h3>\r\n");
									out.write("\t\t");

									NestedPropertyTag _jspx_th_nested_property_2 = (NestedPropertyTag) _jspx_tagPool_nested_property_property_nobody
											.get(NestedPropertyTag.class);
									_jspx_th_nested_property_2.setPageContext(_jspx_page_context);
									_jspx_th_nested_property_2.setParent(_jspx_th_nested_property_1);
									// Parent is bandwidthControlSettings, so the checkbox, text
									// field and dropdown inside read enable, maxTransfer and
									// maxTransferUnit from its upload object.
									_jspx_th_nested_property_2.setProperty("upload");
									int _jspx_eval_nested_property_2 = _jspx_th_nested_property_2.doStartTag();
									if (_jspx_eval_nested_property_2 != Tag.SKIP_BODY) {
										if (_jspx_eval_nested_property_2 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_nested_property_2
													.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
											_jspx_th_nested_property_2.doInitBody();
										}
										do {
											out.write(" \r\n");
											out.write("\t\t<div class=\"cbs-checkbox\">\r\n");
											out.write("\t\t");

											CheckboxTag _jspx_th_atl_checkbox_0 = (CheckboxTag) this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_onclick_nobody
													.get(CheckboxTag.class);
											_jspx_th_atl_checkbox_0.setPageContext(_jspx_page_context);
											_jspx_th_atl_checkbox_0.setParent(_jspx_th_nested_property_2);
											_jspx_th_atl_checkbox_0.setProperty("enable");
											_jspx_th_atl_checkbox_0.setValue("true");
											// uploadEnable is the id used by this onclick call, by
											// the label's for attribute and by the load-time call;
											// renaming it means changing all three.
											_jspx_th_atl_checkbox_0.setStyleId("uploadEnable");
											_jspx_th_atl_checkbox_0.setOnclick(
													"setMaxTransferEnable('uploadEnable', 'uploadMaxTransfer', 'uploadMaxTransferUnit')");
											// The checkbox, the text fields and the dropdowns on
											// this tab all receive the same write-privilege name
											// from EditSysUserBean.BANDWIDTH_CONTROL_PRIVILEGE.
											_jspx_th_atl_checkbox_0.setWritePrivileges(EditSysUserBean.BANDWIDTH_CONTROL_PRIVILEGE.getWriteName());
											// The start result goes unused because the tag has no
											// body; only doEndTag decides whether the page
											// continues.
											int _jspx_eval_atl_checkbox_0 = _jspx_th_atl_checkbox_0.doStartTag();
											// On SKIP_PAGE the handler still goes back to its pool
											// before returning, otherwise it would never be
											// reused.
											if (_jspx_th_atl_checkbox_0.doEndTag() == Tag.SKIP_PAGE) {
												this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_onclick_nobody
														.reuse(_jspx_th_atl_checkbox_0);
												return;
											}
											this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_onclick_nobody
													.reuse(_jspx_th_atl_checkbox_0);
											out.write("\r\n");
											out.write(
													"\t\t<label for=\"uploadEnable\"><!-- label if wanted --></label>\r\n");
											out.write("\t\t</div>\r\n");
											out.write("\t\t");
											if (_jspx_meth_bean_message_1(_jspx_th_nested_property_2,
													_jspx_page_context))
												return;
											out.write("\r\n");
											out.write("\t\t");

											TextTag _jspx_th_atl_text_0 = (TextTag) this._jspx_tagPool_atl_text_writePrivileges_styleId_size_property_nobody
													.get(TextTag.class);
											_jspx_th_atl_text_0.setPageContext(_jspx_page_context);
											_jspx_th_atl_text_0.setParent(_jspx_th_nested_property_2);
											_jspx_th_atl_text_0.setProperty("maxTransfer");
											_jspx_th_atl_text_0.setSize("10");
											_jspx_th_atl_text_0.setWritePrivileges(EditSysUserBean.BANDWIDTH_CONTROL_PRIVILEGE.getWriteName());
											// uploadMaxTransfer must match the second argument of
											// the onclick call and the id read by
											// validateMaxTransferRate.
											_jspx_th_atl_text_0.setStyleId("uploadMaxTransfer");
											int _jspx_eval_atl_text_0 = _jspx_th_atl_text_0.doStartTag();
											if (_jspx_th_atl_text_0.doEndTag() == Tag.SKIP_PAGE) {
												this._jspx_tagPool_atl_text_writePrivileges_styleId_size_property_nobody
														.reuse(_jspx_th_atl_text_0);
												return;
											}
											this._jspx_tagPool_atl_text_writePrivileges_styleId_size_property_nobody
													.reuse(_jspx_th_atl_text_0);
											out.write("&nbsp;");
											out.write("<div class=\"cbs-dropdown\">");

											SelectTag _jspx_th_atl_select_0 = (SelectTag) this._jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody
													.get(SelectTag.class);
											_jspx_th_atl_select_0.setPageContext(_jspx_page_context);
											_jspx_th_atl_select_0.setParent(_jspx_th_nested_property_2);
											// Options come from maxTransferUnitList and the
											// selected value from maxTransferUnit, both read from
											// the upload object.
											_jspx_th_atl_select_0.setOptionsProperty("maxTransferUnitList");
											_jspx_th_atl_select_0.setProperty("maxTransferUnit");
											_jspx_th_atl_select_0.setWritePrivileges(EditSysUserBean.BANDWIDTH_CONTROL_PRIVILEGE.getWriteName());
											// uploadMaxTransferUnit must match the third argument
											// passed to setMaxTransferEnable.
											_jspx_th_atl_select_0.setStyleId("uploadMaxTransferUnit");
											int _jspx_eval_atl_select_0 = _jspx_th_atl_select_0.doStartTag();
											if (_jspx_th_atl_select_0.doEndTag() == Tag.SKIP_PAGE) {
												this._jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody
														.reuse(_jspx_th_atl_select_0);
												return;
											}
											this._jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody
													.reuse(_jspx_th_atl_select_0);
											out.write("</div>\r\n");
											out.write("\t\t");
											// Upload's body runs once more only if its tag returns
											// EVAL_BODY_AGAIN.
											int evalDoAfterBody = _jspx_th_nested_property_2.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
												break;
										} while (true);
										// popBody runs only when a body was pushed, which keeps
										// pushes and pops paired; an unpaired pop would leave out
										// pointing at the wrong writer for the sections that
										// follow.
										if (_jspx_eval_nested_property_2 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									// doEndTag runs even when the body was skipped, and its
									// SKIP_PAGE result ends the page after the handler is
									// returned.
									if (_jspx_th_nested_property_2.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_property_property_nobody
												.reuse(_jspx_th_nested_property_2);
										return;
									}
									_jspx_tagPool_nested_property_property_nobody.reuse(_jspx_th_nested_property_2);
									out.write("\r\n");
									out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
									out.write("\t\t");

									NestedPropertyTag _jspx_th_nested_property_3 = (NestedPropertyTag) _jspx_tagPool_nested_property_property_nobody
											.get(NestedPropertyTag.class);
									_jspx_th_nested_property_3.setPageContext(_jspx_page_context);
									// Parent is bandwidthControlSettings, not the upload tag, so
									// download is a sibling of upload and is read from the same
									// settings object.
									_jspx_th_nested_property_3.setParent(_jspx_th_nested_property_1);
									_jspx_th_nested_property_3.setProperty("download");
									int _jspx_eval_nested_property_3 = _jspx_th_nested_property_3.doStartTag();
									if (_jspx_eval_nested_property_3 != Tag.SKIP_BODY) {
										if (_jspx_eval_nested_property_3 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_nested_property_3
													.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
											_jspx_th_nested_property_3.doInitBody();
										}
										do {
											out.write(" \r\n");
											out.write("\t\t<div class=\"cbs-checkbox\">\r\n");
											out.write("\t\t");

											CheckboxTag _jspx_th_atl_checkbox_1 = (CheckboxTag) this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_onclick_nobody
													.get(CheckboxTag.class);
											_jspx_th_atl_checkbox_1.setPageContext(_jspx_page_context);
											_jspx_th_atl_checkbox_1.setParent(_jspx_th_nested_property_3);
											_jspx_th_atl_checkbox_1.setProperty("enable");
											_jspx_th_atl_checkbox_1.setValue("true");
											// The download controls repeat the upload layout with
											// download-prefixed ids, which the onclick call, the
											// label, the load-time call and the validation
											// function all refer to.
											_jspx_th_atl_checkbox_1.setStyleId("downloadEnable");
											_jspx_th_atl_checkbox_1.setOnclick(
													"setMaxTransferEnable('downloadEnable', 'downloadMaxTransfer', 'downloadMaxTransferUnit')");
											_jspx_th_atl_checkbox_1.setWritePrivileges(EditSysUserBean.BANDWIDTH_CONTROL_PRIVILEGE.getWriteName());
											int _jspx_eval_atl_checkbox_1 = _jspx_th_atl_checkbox_1.doStartTag();
											if (_jspx_th_atl_checkbox_1.doEndTag() == Tag.SKIP_PAGE) {
												this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_onclick_nobody
														.reuse(_jspx_th_atl_checkbox_1);
												return;
											}
											this._jspx_tagPool_atl_checkbox_writePrivileges_value_styleId_property_onclick_nobody
													.reuse(_jspx_th_atl_checkbox_1);
											out.write("\r\n");
											out.write(
													"\t\t<label for=\"downloadEnable\"><!-- label if wanted --></label>\r\n");
											out.write("\t\t</div>\r\n");
											out.write("\t\t");
											// Writes the label for the maximum download; a true
											// result stops the page.
											if (_jspx_meth_bean_message_2(_jspx_th_nested_property_3,
													_jspx_page_context))
												return;
											out.write("\r\n");
											out.write("\t\t");

											TextTag _jspx_th_atl_text_1 = (TextTag) this._jspx_tagPool_atl_text_writePrivileges_styleId_size_property_nobody
													.get(TextTag.class);
											_jspx_th_atl_text_1.setPageContext(_jspx_page_context);
											_jspx_th_atl_text_1.setParent(_jspx_th_nested_property_3);
											_jspx_th_atl_text_1.setProperty("maxTransfer");
											_jspx_th_atl_text_1.setSize("10");
											_jspx_th_atl_text_1.setWritePrivileges(EditSysUserBean.BANDWIDTH_CONTROL_PRIVILEGE.getWriteName());
											_jspx_th_atl_text_1.setStyleId("downloadMaxTransfer");
											int _jspx_eval_atl_text_1 = _jspx_th_atl_text_1.doStartTag();
											if (_jspx_th_atl_text_1.doEndTag() == Tag.SKIP_PAGE) {
												this._jspx_tagPool_atl_text_writePrivileges_styleId_size_property_nobody
														.reuse(_jspx_th_atl_text_1);
												return;
											}
											this._jspx_tagPool_atl_text_writePrivileges_styleId_size_property_nobody
													.reuse(_jspx_th_atl_text_1);
											out.write("&nbsp;");
											out.write("<div class=\"cbs-dropdown\">");

											SelectTag _jspx_th_atl_select_1 = (SelectTag) this._jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody
													.get(SelectTag.class);
											_jspx_th_atl_select_1.setPageContext(_jspx_page_context);
											_jspx_th_atl_select_1.setParent(_jspx_th_nested_property_3);
											// Like the upload dropdown, this one also takes its
											// options from maxTransferUnitList, now read from the
											// download object.
											_jspx_th_atl_select_1.setOptionsProperty("maxTransferUnitList");
											_jspx_th_atl_select_1.setProperty("maxTransferUnit");
											_jspx_th_atl_select_1.setWritePrivileges(EditSysUserBean.BANDWIDTH_CONTROL_PRIVILEGE.getWriteName());
											_jspx_th_atl_select_1.setStyleId("downloadMaxTransferUnit");
											int _jspx_eval_atl_select_1 = _jspx_th_atl_select_1.doStartTag();
											if (_jspx_th_atl_select_1.doEndTag() == Tag.SKIP_PAGE) {
												this._jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody
														.reuse(_jspx_th_atl_select_1);
												return;
											}
											this._jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody
													.reuse(_jspx_th_atl_select_1);
											out.write("</div>\r\n");
											out.write("\t\t");
											int evalDoAfterBody = _jspx_th_nested_property_3.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
												break;
										} while (true);
										if (_jspx_eval_nested_property_3 != Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									if (_jspx_th_nested_property_3.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_property_property_nobody
												.reuse(_jspx_th_nested_property_3);
										return;
									}
									_jspx_tagPool_nested_property_property_nobody.reuse(_jspx_th_nested_property_3);
									out.write("\r\n");
									out.write("\t</div>\r\n");
									out.write("</div>\r\n");
									out.write("\r\n");
									// A repeat here would write the script, heading and both
									// control groups again.
									int evalDoAfterBody = _jspx_th_nested_property_1.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
								if (_jspx_eval_nested_property_1 != Tag.EVAL_BODY_INCLUDE) {
									out = _jspx_page_context.popBody();
								}
							}
							if (_jspx_th_nested_property_1.doEndTag() == Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_property_property_nobody.reuse(_jspx_th_nested_property_1);
								return;
							}
							_jspx_tagPool_nested_property_property_nobody.reuse(_jspx_th_nested_property_1);
							out.write('\r');
							out.write('\n');
							// Each outer level repeats or ends its own body in the same way,
							// innermost first.
							int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_property_property_nobody.reuse(_jspx_th_nested_property_0);
						return;
					}
					_jspx_tagPool_nested_property_property_nobody.reuse(_jspx_th_nested_property_0);
					out.write('\r');
					out.write('\n');
					int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			// Even the root tag's SKIP_PAGE result returns without writing more; the finally block
			// still releases the page context.
			if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_root_name_nobody.reuse(_jspx_th_nested_root_0);
				return;
			}
			_jspx_tagPool_nested_root_name_nobody.reuse(_jspx_th_nested_root_0);
		} catch (Throwable t) {
			// SkipPageException is a deliberate stop and is swallowed; any other error gets the
			// buffer handling and error dispatch below.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					try {
						// Once the response is committed, buffered output can no longer be
						// discarded, so it is flushed; otherwise it is cleared so the error output
						// starts on an empty buffer.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {
					}
				// Without a page context the error cannot go through the page's error handling, so
				// it is wrapped in a ServletException instead.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every exit, including the early SKIP_PAGE returns and the error path, so the
			// page context is always handed back to the factory.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the two setMaxTransferEnable calls into the ready handler when the readOnly property
	 * of bandwidthControlSettings is not "true", so a read-only view keeps the controls as
	 * rendered. Returns true only when doEndTag gives SKIP_PAGE, which tells _jspService to stop.
	 */
	private boolean _jspx_meth_nested_notEqual_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		// getOut returns the current writer, which is the innermost pushed BodyContent when the
		// enclosing tags buffer their bodies, so this output lands in the right place.
		JspWriter out = pageContext.getOut();
		NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) this._jspx_tagPool_nested_notEqual_value_property_nobody
				.get(NestedNotEqualTag.class);
		_jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
		_jspx_th_nested_notEqual_0.setProperty("readOnly");
		// Compares against the string "true"; any other readOnly value, including false, renders
		// the body.
		_jspx_th_nested_notEqual_0.setValue("true");
		int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
		if (_jspx_eval_nested_notEqual_0 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write(
						"\tsetMaxTransferEnable('uploadEnable', 'uploadMaxTransfer', 'uploadMaxTransferUnit');\r\n");
				out.write(
						"\tsetMaxTransferEnable('downloadEnable', 'downloadMaxTransfer', 'downloadMaxTransferUnit');\r\n");
				out.write("\t");
				int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
			this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
			return true;
		}
		this._jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
		return false;
	}

	/**
	 * Writes the bandwidth-control description message into the heading; the true or false result
	 * means the same as in the other helpers.
	 */
	private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_1,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_0 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody
				.get(MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_1);
		_jspx_th_bean_message_0.setKey("jsp.system.config.sysUser.bandwidthControl.Desc");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
			this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
			return true;
		}
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Writes the message for the maximum-upload key inside the upload section; returns true only
	 * on SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_2,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_1 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody
				.get(MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_2);
		_jspx_th_bean_message_1.setKey("jsp.system.config.sysUser.MaxUpload");
		int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
			this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
			return true;
		}
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Writes the message for the maximum-download key inside the download section; returns true
	 * only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_3,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = pageContext.getOut();
		MessageTag _jspx_th_bean_message_2 = (MessageTag) this._jspx_tagPool_bean_message_key_nobody
				.get(MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_3);
		_jspx_th_bean_message_2.setKey("jsp.system.config.sysUser.MaxDownload");
		int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
			this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
			return true;
		}
		this._jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
		return false;
	}
}
