package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;

import java.io.IOException;
import java.util.HashMap;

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
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Renders the encryption step of the add-backup-set wizard as an HTML fragment. It opens with the
 * wizard heading and a tab body, then shows one of two variants chosen by EditTabsBeanRoot.mode.
 * In "edit" mode it shows a read-only summary of the existing encryption settings. In "add" mode
 * it shows an input form plus the script that validates it. If mode is neither value, only the
 * headings and an empty document-ready handler are written.
 */
@SuppressWarnings({"unused","serial"})
public final class editEncryptionTop_jsp extends HttpJspBase implements JspSourceDependent {

	// One factory is shared by every instance; page contexts are obtained from it per request and
	// must be handed back to it in the finally block.
	private static final jakarta.servlet.jsp.JspFactory _jspFactory = jakarta.servlet.jsp.JspFactory
			.getDefaultFactory();

	// Holds one entry for the included encryption.jsp file, whose markup is written inline by
	// _jspService. The container reads this map through getDependants to notice when that file
	// changes.
	private static java.util.Map<String, Long> _jspx_dependants = new HashMap<>(1);

	// One pool per tag class and attribute combination. A pooled handler keeps the attribute
	// values it was last given, so handlers with different attribute sets are kept in separate
	// pools. That way every reuse sets the same attributes again.
	private TagHandlerPool _jspx_tagPool_bean_message_key;
	private TagHandlerPool _jspx_tagPool_nested_root_name;
	private TagHandlerPool _jspx_tagPool_nested_property_property;
	private TagHandlerPool _jspx_tagPool_cbsprivleges_equal_property_value_name;
	private TagHandlerPool _jspx_tagPool_cbsprivleges_equal_property_value;
	private TagHandlerPool _jspx_tagPool_cbsprivleges_notEqual_property_value;
	private TagHandlerPool _jspx_tagPool_nested_write_property;
	private TagHandlerPool _jspx_tagPool_cbsprivleges_notEqual_property_value_name;
	private TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_onclick;
	private TagHandlerPool _jspx_tagPool_nested_nested_select_property_styleId_optionsProperty_onchange;
	private TagHandlerPool _jspx_tagPool_nested_nested_select_property_optionsProperty;
	private TagHandlerPool _jspx_tagPool_nested_password_size_property_styleId;
	private TagHandlerPool _jspx_tagPool_nested_radio_value_property;

	private jakarta.el.ExpressionFactory _el_expressionfactory;

	private org.apache.tomcat.InstanceManager _jsp_instancemanager;

	static {
		// The path must match the included file exactly, or changes to that file are not tracked.
		_jspx_dependants.put("/obs-access/user/backupSet/others/encryption.jsp", 1458034506680L);
	}

	// Returns the shared static map itself, not a copy.
	public java.util.Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	// Creates every tag pool before the first request. _jspService assumes none of the pool fields
	// is null, and _jspDestroy releases each one.
	public void _jspInit() {
		_jspx_tagPool_bean_message_key = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_root_name = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_property_property = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_cbsprivleges_equal_property_value_name = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_cbsprivleges_equal_property_value = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_cbsprivleges_notEqual_property_value = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_cbsprivleges_notEqual_property_value_name = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_checkbox_value_styleId_property_onclick = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_nested_select_property_styleId_optionsProperty_onchange = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_nested_select_property_optionsProperty = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_password_size_property_styleId = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_radio_value_property = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_el_expressionfactory = _jspFactory.getJspApplicationContext(
				getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory
				.getInstanceManager(getServletConfig());
	}

	// Must release every pool created in _jspInit so pooled tag handlers are freed when the
	// servlet is taken out of service. A pool added to _jspInit needs a matching release here.
	public void _jspDestroy() {
		_jspx_tagPool_bean_message_key.release();
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_nested_property_property.release();
		_jspx_tagPool_cbsprivleges_equal_property_value_name.release();
		_jspx_tagPool_cbsprivleges_equal_property_value.release();
		_jspx_tagPool_cbsprivleges_notEqual_property_value.release();
		_jspx_tagPool_nested_write_property.release();
		_jspx_tagPool_cbsprivleges_notEqual_property_value_name.release();
		_jspx_tagPool_nested_checkbox_value_styleId_property_onclick.release();
		_jspx_tagPool_nested_nested_select_property_styleId_optionsProperty_onchange
				.release();
		_jspx_tagPool_nested_nested_select_property_optionsProperty.release();
		_jspx_tagPool_nested_password_size_property_styleId.release();
		_jspx_tagPool_nested_radio_value_property.release();
	}

	// Writes the page for one request. Every tag follows the same cycle: take it from its pool,
	// set page context and parent, set attributes, call doStartTag, loop the body while
	// doAfterBody asks for EVAL_BODY_AGAIN, then call doEndTag. After that the handler goes back
	// to the same pool it came from, on both the normal and the SKIP_PAGE path. Any SKIP_PAGE
	// result ends the request at once; the finally block still releases the page context.
	public void _jspService(final HttpServletRequest request,
			final HttpServletResponse response) throws IOException, ServletException {
		final JspFactory jspxFactory = null;
		final Object page = this;
		JspWriter out = null;
		JspWriter _jspx_out = null;
		PageContext pageContext = null;

		try {
			// The charset has to be set before the writer is obtained from the page context. Once
			// the writer exists, a later content type change no longer alters the encoding.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required, an 8192-character buffer, and
			// auto-flush enabled. Because of the buffer, output can still be discarded by the
			// error handling below until 8192 characters have been written.
			pageContext = _jspFactory.getPageContext(this, request, response,
					null, true, 8192, true);

			final ServletContext application = pageContext
					.getServletContext();
			final ServletConfig config = pageContext.getServletConfig();
			final HttpSession session = pageContext.getSession();
			out = pageContext.getOut();
			// Keeps the top-level writer. The catch block falls back to it because out may point
			// at a pushed body buffer when the exception is thrown.
			_jspx_out = out;
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t<h2>");
			// Helper methods return true only when their tag reported SKIP_PAGE. The caller then
			// stops writing and returns, leaving the rest of the page unwritten.
			if (_jspx_meth_bean_005fmessage_005f0(pageContext))
				return;
			out.write("</h2>\r\n" + " 	</div>\r\n"
					+ "	<div class=\"cbs-main_container\">\r\n" + "	");
			// The root tag sets the bean that all following relative nested properties resolve
			// against.
			NestedRootTag nested_005fRootTag = (NestedRootTag) _jspx_tagPool_nested_root_name
					.get(NestedRootTag.class);
			nested_005fRootTag.setPageContext(pageContext);
			nested_005fRootTag.setParent(null);
			// Relative properties below are read from the request or session bean named
			// EditBackupSetBean.
			nested_005fRootTag.setName("EditBackupSetBean");
			int _jspx_eval_nested_005froot_0 = nested_005fRootTag
					.doStartTag();
			// A return of SKIP_BODY leaves out the whole body. A return of EVAL_BODY_INCLUDE
			// writes the body straight to the current writer. Any other value (buffered body)
			// replaces out with a fresh BodyContent, which must be popped again after the loop.
			if (_jspx_eval_nested_005froot_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				if (_jspx_eval_nested_005froot_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = pageContext.pushBody();
					nested_005fRootTag.setBodyContent((BodyContent) out);
					nested_005fRootTag.doInitBody();
				}
				do {
					out.write("\r\n" + "		");
					// ** (NESTED Tag) <nested:property/> ... ** //
					NestedPropertyTag nested_005fProperty = (NestedPropertyTag) _jspx_tagPool_nested_property_property
							.get(NestedPropertyTag.class);
					nested_005fProperty.setPageContext(pageContext);
					nested_005fProperty.setParent(nested_005fRootTag);
					// Moves the nesting level to EditBackupSetBean.others.
					nested_005fProperty.setProperty("others");
					int _jspx_eval_nested_005fProperty_0 = nested_005fProperty
							.doStartTag();
					if (_jspx_eval_nested_005fProperty_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_jspx_eval_nested_005fProperty_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = pageContext.pushBody();
							nested_005fProperty.setBodyContent((BodyContent) out);
							nested_005fProperty.doInitBody();
						}
						do {
							out.write("\r\n" + "			");
							// ** (NESTED Tag) <nested:property/> ... ** //
							NestedPropertyTag nested_005fProperty_1 = (NestedPropertyTag) _jspx_tagPool_nested_property_property
									.get(NestedPropertyTag.class);
							nested_005fProperty_1.setPageContext(pageContext);
							nested_005fProperty_1.setParent(nested_005fProperty);
							// Moves the nesting level to EditBackupSetBean.others.encryption.
							// Unnamed relative properties further down, such as enable, key, type,
							// algorithm, method and length, resolve under this path.
							nested_005fProperty_1.setProperty("encryption");
							int _jspx_eval_nested_005fProperty_1 = nested_005fProperty_1
									.doStartTag();
							if (_jspx_eval_nested_005fProperty_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
								if (_jspx_eval_nested_005fProperty_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
									out = pageContext.pushBody();
									nested_005fProperty_1
											.setBodyContent((BodyContent) out);
									nested_005fProperty_1.doInitBody();
								}
								do {
									out.write("\r\n"
											+ "				<div class=\"cbs-subtitle\">");
									if (_jspx_meth_bean_005fmessage_005f1(
											nested_005fProperty_1, pageContext))
										return;
									out.write("</div>\r\n"
											+ "				");
									// The script block opened here stays open until the "//-->"
									// close written further down. The edit and add blocks between
									// these two points write script source, not HTML.
									out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n ");
									// Opens a document-ready handler. Its body is filled by the
									// mode-specific blocks below and closed by the "});" write
									// after the add block.
									out.write("\r\n"
											+ "\r\n<script language=\"JavaScript\" >	\r\n"
											+ "	<!--\r\n" + "	$(document).ready(function() {\r\n"
											+ "		");
									// ** (NESTED Tag) <nested:equal/> ... ** //
									NestedEqualTag nested_005fEqual_1 = (NestedEqualTag) _jspx_tagPool_cbsprivleges_equal_property_value_name
											.get(NestedEqualTag.class);
									nested_005fEqual_1.setPageContext(pageContext);
									nested_005fEqual_1
											.setParent(nested_005fProperty_1);
									// Giving a name makes this comparison read
									// EditTabsBeanRoot.mode directly instead of a property under
									// the current nesting path.
									nested_005fEqual_1
											.setName("EditTabsBeanRoot");
									nested_005fEqual_1.setProperty("mode");
									nested_005fEqual_1.setValue("edit");
									// Zero is SKIP_BODY. Any other result writes the body once and
									// then repeats it for as long as doAfterBody asks.
									if (nested_005fEqual_1.doStartTag() != 0) {
										do {
											out.write("\r\n" + "			");
											// In edit mode, the ready handler sets the starting
											// visibility of the summary sections from the enable
											// flag. Exactly one of the two helpers below writes
											// its script, because they test the same value with
											// equal and notEqual.
											if (_jspx_meth_nested_005fequal_005f1(
													nested_005fEqual_1,
													pageContext))
												return;
											out.write("\r\n" + "			");
											if (_jspx_meth_nested_005fnotEqual_005f0(
													nested_005fEqual_1,
													pageContext))
												return;
											out.write("\r\n" + "		");
										} while (nested_005fEqual_1
												.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									// The handler is returned to the pool before the early return
									// as well. Skipping that on either path would leave it checked
									// out for good.
									if (nested_005fEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_cbsprivleges_equal_property_value_name
												.reuse(nested_005fEqual_1);
										return;
									}
									_jspx_tagPool_cbsprivleges_equal_property_value_name
											.reuse(nested_005fEqual_1);
									out.write("\r\n" + "		");
									// ** (NESTED Tag) <nested:equal/> ... ** //
									NestedEqualTag nested_005fEqual_2 = (NestedEqualTag) _jspx_tagPool_cbsprivleges_equal_property_value_name
											.get(NestedEqualTag.class);
									nested_005fEqual_2.setPageContext(pageContext);
									nested_005fEqual_2
											.setParent(nested_005fProperty_1);
									nested_005fEqual_2
											.setName("EditTabsBeanRoot");
									nested_005fEqual_2.setProperty("mode");
									// In add mode, the ready handler shows or hides the form
									// according to the enable flag.
									nested_005fEqual_2.setValue("add");
									if (nested_005fEqual_2.doStartTag() != 0) {
										do {
											out.write("\r\n" + "			");
											if (_jspx_meth_nested_005fequal_005f3(
													nested_005fEqual_2,
													pageContext))
												return;
											out.write("\r\n" + "			");
											if (_jspx_meth_nested_005fnotEqual_005f1(
													nested_005fEqual_2,
													pageContext))
												return;
											// Applies the custom-key visibility for whatever type
											// the select holds on load. This call is only written
											// in add mode, the same condition under which
											// changeEncryptionType is defined below. Writing the
											// call under any other condition would hit an
											// undefined function in the browser.
											out.write("\r\n"
													+ "			changeEncryptionType($(\"#type\").val());\r\n"
													+ "		");
										} while (nested_005fEqual_2
												.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nested_005fEqual_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_cbsprivleges_equal_property_value_name
												.reuse(nested_005fEqual_2);
										return;
									}
									_jspx_tagPool_cbsprivleges_equal_property_value_name
											.reuse(nested_005fEqual_2);
									out.write("\r\n" + "	});	\r\n"
											+ "	\r\n" + "	");
									// ** (NESTED Tag) <nested:equal/> ... ** //
									NestedEqualTag nested_005fEqual_3 = (NestedEqualTag) _jspx_tagPool_cbsprivleges_equal_property_value_name
											.get(NestedEqualTag.class);
									nested_005fEqual_3.setPageContext(pageContext);
									nested_005fEqual_3
											.setParent(nested_005fProperty_1);
									nested_005fEqual_3
											.setName("EditTabsBeanRoot");
									nested_005fEqual_3.setProperty("mode");
									nested_005fEqual_3.setValue("add");
									// changeEncryptionType and validateEncryption are defined only
									// in add mode, because the elements they query (#type, #key,
									// #retypeKey, #encryptionEnable, #custom) exist only in the
									// add form.
									if (nested_005fEqual_3.doStartTag() != 0) {
										do {
											out.write("\r\n"
													+ "	function changeEncryptionType(value) {\r\n"
													+ "		if (value == \"");
											// The script compares the select value against these
											// literal strings. The option values from typeList
											// must be spelled exactly "DEFAULT" and "CUSTOM" for
											// the #custom section to toggle. Any other value
											// leaves its visibility unchanged.
											out.print("DEFAULT");
											out.write("\") {\r\n"
													+ "			setVisible('#custom', false);\r\n"
													+ "		} else if (value == \"");
											out.print("CUSTOM");
											// validateEncryption follows these rules. It returns
											// true at once when encryption is switched off. An
											// empty key is refused only while the #custom section
											// is visible. Key and retype must be equal only when
											// the type is "CUSTOM". The alert texts come from the
											// script variables EMPTY_ENCRYPTING_KEY and
											// MISMATCH_ENCRYPTING_KEYS, which this page only
											// reads.
											out.write("\") {\r\n"
													+ "			setVisible('#custom', true);\r\n"
													+ "		}\r\n" + "	}\r\n"
													+ "	\r\n"
													+ "	function validateEncryption() {\r\n"
													+ "		var enable = $('#encryptionEnable').is(':checked');\r\n"
													+ "		var type = $('#type').val();\r\n"
													+ "		");
											out.write("\r\n"
													+ "		");
											out.write("\r\n"
													+ "		if (!enable) {\r\n"
													+ "			return true;\r\n"
													+ "		}\r\n"
													+ "		if ($('#custom').is(\":visible\") && $('#key').val() == \"\") {\r\n"
													+ "			alert(EMPTY_ENCRYPTING_KEY);\r\n"
													+ "			return false;\r\n"
													+ "		}\r\n"
													+ "		if (type == \"");
											out.print("CUSTOM");
											out.write("\") {\r\n"
													+ "			if ($('#key').val() != $('#retypeKey').val()) {\r\n"
													+ "				alert(MISMATCH_ENCRYPTING_KEYS);\r\n"
													+ "				return false;\r\n"
													+ "			}\r\n"
													+ "		}\r\n"
													+ "		return true;\r\n"
													+ "	}\r\n" + "	");
										} while (nested_005fEqual_3
												.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nested_005fEqual_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_cbsprivleges_equal_property_value_name
												.reuse(nested_005fEqual_3);
										return;
									}
									_jspx_tagPool_cbsprivleges_equal_property_value_name
											.reuse(nested_005fEqual_3);
									// Closes the script block and comment wrapper opened before
									// the ready handler. Markup written after this point is HTML
									// again.
									out.write("\r\n" + "	//-->\r\n"
											+ "</script>\r\n" + "\r\n");
									// ** (NESTED Tag) <nested:equal/> ... ** //
									NestedEqualTag nested_005fEqual_4 = (NestedEqualTag) _jspx_tagPool_cbsprivleges_equal_property_value_name
											.get(NestedEqualTag.class);
									nested_005fEqual_4.setPageContext(pageContext);
									nested_005fEqual_4
											.setParent(nested_005fProperty_1);
									nested_005fEqual_4
											.setName("EditTabsBeanRoot");
									nested_005fEqual_4.setProperty("mode");
									nested_005fEqual_4.setValue("edit");
									// Edit-mode summary. #disableEncryption holds the "disabled"
									// message and #enableEncryption holds the details. Both are
									// always written, and the ready-handler script picks which one
									// is visible.
									if (nested_005fEqual_4.doStartTag() != 0) {
										do {
											out.write("\r\n"
													+ "<div id=\"disableEncryption\">\r\n");
											if (_jspx_meth_bean_005fmessage_005f2(
													nested_005fEqual_4,
													pageContext))
												return;
											out.write("\r\n"
													+ "</div>\r\n"
													+ "<div id=\"enableEncryption\">\r\n");
											out.write('\r');
											out.write('\n');
											// Exactly one of the next two helpers writes its
											// content, because they test the same key property
											// with equal and notEqual against the same value.
											if (_jspx_meth_nested_005fequal_005f6(
													nested_005fEqual_4,
													pageContext))
												return;
											out.write('\r');
											out.write('\n');
											if (_jspx_meth_nested_005fnotEqual_005f2(
													nested_005fEqual_4,
													pageContext))
												return;
											out.write("\r\n" + "</div>\r\n");
										} while (nested_005fEqual_4
												.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nested_005fEqual_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_cbsprivleges_equal_property_value_name
												.reuse(nested_005fEqual_4);
										return;
									}
									_jspx_tagPool_cbsprivleges_equal_property_value_name
											.reuse(nested_005fEqual_4);
									out.write('\r');
									out.write('\n');
									// ** (NESTED Tag) <nested:equal/> ... ** //
									NestedEqualTag nested_005fEqual_5 = (NestedEqualTag) _jspx_tagPool_cbsprivleges_equal_property_value_name
											.get(NestedEqualTag.class);
									nested_005fEqual_5.setPageContext(pageContext);
									nested_005fEqual_5
											.setParent(nested_005fProperty_1);
									nested_005fEqual_5
											.setName("EditTabsBeanRoot");
									nested_005fEqual_5.setProperty("mode");
									nested_005fEqual_5.setValue("add");
									// Add-mode form. Every styleId set inside this block is an
									// element id that the add-mode script selects by. Renaming one
									// without changing the script breaks the toggling or the
									// validation.
									if (nested_005fEqual_5.doStartTag() != 0) {
										do {
											out.write("\r\n"
													+ "<div class=\"cbs-common-switch-row cbs-block_header_title\">");
											if (_jspx_meth_bean_005fmessage_005f12(
													nested_005fEqual_5,
													pageContext))
												return;
											out.write("\r\n"
													+ "	<div class=\"cbs-common-switch\">\r\n"
													+ "		<div class=\"cbs-show-hide-switch\">\r\n"
													+ "		");
											// The enable switch. Its label below points at the id
											// encryptionEnable that the checkbox helper sets.
											if (_jspx_meth_nested_005fcheckbox_005f0(
													nested_005fEqual_5,
													pageContext))
												return;
											out.write("\r\n"
													+ "		<label for=\"encryptionEnable\"><!-- label if wanted --></label>\r\n"
													+ "		</div>\r\n"
													+ "	</div>\r\n"
													+ "</div>\r\n"
													+ "<div class=\"cbs-break\"></div>\r\n"
													+ "<div id=\"encryption\">\r\n");
											if (_jspx_meth_bean_005fmessage_005f13(
													nested_005fEqual_5,
													pageContext))
												return;
											out.write("<br>\r\n"
													+ "<div class=\"cbs-dropdown\">");
											// The type select calls changeEncryptionType on every
											// change. The same update runs once on load from the
											// ready handler.
											if (_jspx_meth_nested_002dpriv_005fselect_005f0(
													nested_005fEqual_5,
													pageContext))
												return;
											// The algorithm, key and retype fields sit inside
											// #custom, so they are hidden whenever the selected
											// type is "DEFAULT".
											out.write("</div>\r\n"
													+ "<div id=\"custom\">\r\n"
													+ "<div class=\"cbs-break\"></div>\r\n");
											if (_jspx_meth_bean_005fmessage_005f14(
													nested_005fEqual_5,
													pageContext))
												return;
											out.write("<br>\r\n"
													+ "<div class=\"cbs-dropdown\">");
											if (_jspx_meth_nested_002dpriv_005fselect_005f1(
													nested_005fEqual_5,
													pageContext))
												return;
											out.write("</div>\r\n"
													+ "<div class=\"cbs-break\"></div>\r\n");
											if (_jspx_meth_bean_005fmessage_005f15(
													nested_005fEqual_5,
													pageContext))
												return;
											out.write("<br>\r\n");
											// The key field has id "key" and the retype field has
											// id "retypeKey". validateEncryption compares the
											// values of these two ids.
											if (_jspx_meth_nested_005fpassword_005f0(
													nested_005fEqual_5,
													pageContext))
												return;
											out.write("\r\n"
													+ "<div class=\"cbs-break\"></div>\r\n");
											if (_jspx_meth_bean_005fmessage_005f16(
													nested_005fEqual_5,
													pageContext))
												return;
											out.write("<br>\r\n");
											if (_jspx_meth_nested_005fpassword_005f1(
													nested_005fEqual_5,
													pageContext))
												return;
											out.write("\r\n"
													+ "<div class=\"cbs-break\"></div>\r\n");
											if (_jspx_meth_bean_005fmessage_005f17(
													nested_005fEqual_5,
													pageContext))
												return;
											out.write("<br>\r\n");
											// ** (NESTED Tag) <nested:radio/> ... ** //
											NestedRadioTag nested_005fRadio_1 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_property
													.get(NestedRadioTag.class);
											nested_005fRadio_1.setPageContext(pageContext);
											nested_005fRadio_1
													.setParent(nested_005fEqual_5);
											// The two radios share the property method. The one
											// whose value equals the bean's current method value
											// is rendered checked.
											nested_005fRadio_1
													.setProperty("method");
											nested_005fRadio_1.setValue("ECB");
											nested_005fRadio_1.doStartTag();
											if (nested_005fRadio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
												_jspx_tagPool_nested_radio_value_property
														.reuse(nested_005fRadio_1);
												return;
											}
											_jspx_tagPool_nested_radio_value_property
													.reuse(nested_005fRadio_1);
											out.write("&nbsp;");
											if (_jspx_meth_bean_005fmessage_005f18(
													nested_005fEqual_5,
													pageContext))
												return;
											out.write("&nbsp;&nbsp;&nbsp;&nbsp;");
											// ** (NESTED Tag) <nested:radio/> ... ** //
											NestedRadioTag nested_005fRadio_2 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_property
													.get(NestedRadioTag.class);
											nested_005fRadio_2.setPageContext(pageContext);
											nested_005fRadio_2
													.setParent(nested_005fEqual_5);
											nested_005fRadio_2
													.setProperty("method");
											nested_005fRadio_2.setValue("CBC");
											nested_005fRadio_2.doStartTag();
											if (nested_005fRadio_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
												_jspx_tagPool_nested_radio_value_property
														.reuse(nested_005fRadio_2);
												return;
											}
											_jspx_tagPool_nested_radio_value_property
													.reuse(nested_005fRadio_2);
											out.write("&nbsp;");
											if (_jspx_meth_bean_005fmessage_005f19(
													nested_005fEqual_5,
													pageContext))
												return;
											out.write("\r\n"
													+ "<div class=\"cbs-break\"></div>\r\n");
											if (_jspx_meth_bean_005fmessage_005f20(
													nested_005fEqual_5,
													pageContext))
												return;
											out.write("<br>\r\n");
											// ** (NESTED Tag) <nested:radio/> ... ** //
											NestedRadioTag nested_005fRadio_3 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_property
													.get(NestedRadioTag.class);
											nested_005fRadio_3.setPageContext(pageContext);
											nested_005fRadio_3
													.setParent(nested_005fEqual_5);
											nested_005fRadio_3
													.setProperty("length");
											// The radio value is the string "128". It is checked
											// when the bean's length property has the same text.
											// The second radio uses "256" the same way.
											nested_005fRadio_3
													.setValue(Integer.toString(128));
											nested_005fRadio_3.doStartTag();
											if (nested_005fRadio_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
												_jspx_tagPool_nested_radio_value_property
														.reuse(nested_005fRadio_3);
												return;
											}
											_jspx_tagPool_nested_radio_value_property
													.reuse(nested_005fRadio_3);
											out.write("&nbsp;");
											if (_jspx_meth_bean_005fmessage_005f21(
													nested_005fEqual_5,
													pageContext))
												return;
											out.write("&nbsp;&nbsp;&nbsp;&nbsp;");
											// ** (NESTED Tag) <nested:radio/> ... ** //
											NestedRadioTag nested_005fRadio_4 = (NestedRadioTag) _jspx_tagPool_nested_radio_value_property
													.get(NestedRadioTag.class);
											nested_005fRadio_4.setPageContext(pageContext);
											nested_005fRadio_4
													.setParent(nested_005fEqual_5);
											nested_005fRadio_4
													.setProperty("length");
											nested_005fRadio_4
													.setValue(Integer.toString(256));
											nested_005fRadio_4.doStartTag();
											if (nested_005fRadio_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
												_jspx_tagPool_nested_radio_value_property
														.reuse(nested_005fRadio_4);
												return;
											}
											_jspx_tagPool_nested_radio_value_property
													.reuse(nested_005fRadio_4);
											out.write("&nbsp;");
											if (_jspx_meth_bean_005fmessage_005f22(
													nested_005fEqual_5,
													pageContext))
												return;
											out.write("\r\n" + "</div>\r\n"
													+ "</div>\r\n");
										} while (nested_005fEqual_5
												.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
									}
									if (nested_005fEqual_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_jspx_tagPool_cbsprivleges_equal_property_value_name
												.reuse(nested_005fEqual_5);
										return;
									}
									_jspx_tagPool_cbsprivleges_equal_property_value_name
											.reuse(nested_005fEqual_5);
									out.write("\r\n" + "			");
								} while (nested_005fProperty_1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
								// Restores the writer that was current before pushBody. This
								// happens only when a body buffer was pushed for this tag.
								// Skipping the pop would send all later output, including the
								// closing markup, into the tag's buffer.
								if (_jspx_eval_nested_005fProperty_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
									out = pageContext.popBody();
								}
							}
							if (nested_005fProperty_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_property_property
										.reuse(nested_005fProperty_1);
								return;
							}
							_jspx_tagPool_nested_property_property
									.reuse(nested_005fProperty_1);
							out.write("\r\n" + "		");
						} while (nested_005fProperty.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
						if (_jspx_eval_nested_005fProperty_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = pageContext.popBody();
						}
					}
					// The handler returns to the pool only after its body has been popped, so the
					// pool never holds a tag with an active body.
					if (nested_005fProperty.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_property_property
								.reuse(nested_005fProperty);
						return;
					}
					_jspx_tagPool_nested_property_property
							.reuse(nested_005fProperty);
					out.write('\r');
					out.write('\n');
					out.write('\t');
				} while (nested_005fRootTag.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
				if (_jspx_eval_nested_005froot_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = pageContext.popBody();
				}
			}
			// The closing divs below are written only when no tag reported SKIP_PAGE.
			if (nested_005fRootTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_root_name.reuse(nested_005fRootTag);
				return;
			}
			_jspx_tagPool_nested_root_name.reuse(nested_005fRootTag);
			out.write("\r\n" + "	</div>\r\n" + "</div>");
		} catch (final Throwable t) {
			// SkipPageException means a tag deliberately ended the page. That is not an error, so
			// nothing is cleared or reported.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// A committed response can no longer be reset, so buffered output is flushed to
				// keep it consistent. Otherwise the buffer is cleared so the error page starts
				// from empty output. An IOException during either step is dropped so that the
				// original throwable is the one reported.
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (final IOException e) {
					}
				// Without a page context there is no error-page handling, so the throwable is
				// wrapped in a ServletException for the container instead.
				if (pageContext != null) {
					pageContext.handlePageException(t);
				} else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every path, including the early SKIP_PAGE returns and thrown exceptions.
			// Releasing a null page context is tolerated by the factory.
			_jspFactory.releasePageContext(pageContext);
		}
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f0(final PageContext _jspx_page_context) throws Throwable {
		// Helper methods all follow this pattern. The writer is read from the page context at call
		// time, so output lands in whatever body buffer is current. The return value is true only
		// on SKIP_PAGE, and the tag goes back to its pool on both paths.
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_0 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		bean_005fmessage_0.setPageContext(_jspx_page_context);
		bean_005fmessage_0.setParent(null);
		// Heading text comes from the message resources under this key. A key missing from the
		// resources does not fall back to a default here.
		bean_005fmessage_0
				.setKey("jsp.obs.access.user.backupSets.AddBackupSet");
		int _jspx_eval_bean_005fmessage_0 = bean_005fmessage_0.doStartTag();
		if (bean_005fmessage_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_0);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_0);
		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_1 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		bean_005fmessage_1.setPageContext(_jspx_page_context);
		bean_005fmessage_1.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
		bean_005fmessage_1.setKey("jsp.obs.access.user.backupSets.others.Encryption");
		bean_005fmessage_1.doStartTag();
		if (bean_005fmessage_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_1);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_1);
		return false;
	}

	// **	(NESTED Tag) <nested:equal/> ... ** //
	private boolean _jspx_meth_nested_005fequal_005f1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// **	(NESTED Tag) <nested:equal/> ... ** //
		NestedEqualTag nested_005fequal_1 = (NestedEqualTag) _jspx_tagPool_cbsprivleges_equal_property_value
				.get(NestedEqualTag.class);
		nested_005fequal_1.setPageContext(_jspx_page_context);
		nested_005fequal_1.setParent((Tag) _jspx_th_nested_005fequal_005f0);
		// Relative to others.encryption, so this tests EditBackupSetBean.others.encryption.enable
		// against the string "true". Any other text, such as "TRUE", counts as not equal.
		nested_005fequal_1.setProperty("enable");
		nested_005fequal_1.setValue("true");
		int _jspx_eval_nested_005fequal_1 = nested_005fequal_1.doStartTag();

		if (_jspx_eval_nested_005fequal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				// Encryption is enabled in edit mode. The details are shown with the key masked
				// (#mask visible, #unmask hidden), so the key is only shown after clicking the
				// unmask link.
				out.write("\r\n" + "				setVisible('#disableEncryption', false);\r\n" + "				setVisible('#enableEncryption', true);\r\n"
						+ "				setVisible('#mask', true);\r\n" + "				setVisible('#unmask', false);\r\n" + "			");
			} while (nested_005fequal_1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (nested_005fequal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_cbsprivleges_equal_property_value.reuse(nested_005fequal_1);
			return true;
		}
		_jspx_tagPool_cbsprivleges_equal_property_value.reuse(nested_005fequal_1);

		return false;
	}

	// **	(NESTED Tag) <nested:notEqual/> ... ** //
	private boolean _jspx_meth_nested_005fnotEqual_005f0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// **	(NESTED Tag) <nested:notEqual/> ... ** //
		NestedNotEqualTag nested_005fnotEqual_0 = (NestedNotEqualTag) _jspx_tagPool_cbsprivleges_notEqual_property_value
				.get(NestedNotEqualTag.class);
		nested_005fnotEqual_0.setPageContext(_jspx_page_context);
		nested_005fnotEqual_0.setParent((Tag) _jspx_th_nested_005fequal_005f0);
		nested_005fnotEqual_0.setProperty("enable");
		nested_005fnotEqual_0.setValue("true");
		int _jspx_eval_nested_005fnotEqual_1 = nested_005fnotEqual_0.doStartTag();

		if (_jspx_eval_nested_005fnotEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				// Encryption is disabled in edit mode. Only the "disabled" message is shown, and
				// both key views are hidden.
				out.write("				setVisible('#disableEncryption', true);\r\n"
						+ "				setVisible('#enableEncryption', false);\r\n"
						+ "				setVisible('#mask', false);\r\n"
						+ "				setVisible('#unmask', false);\r\n"
						+ "			");
			} while (nested_005fnotEqual_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (nested_005fnotEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_cbsprivleges_notEqual_property_value.reuse(nested_005fnotEqual_0);
			return true;
		}
		_jspx_tagPool_cbsprivleges_notEqual_property_value.reuse(nested_005fnotEqual_0);

		return false;
	}

	// **	(NESTED Tag) <nested:equal/> ... ** //
	private boolean _jspx_meth_nested_005fequal_005f3(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// **	(NESTED Tag) <nested:equal/> ... ** //
		NestedEqualTag nested_005fequal_3 = (NestedEqualTag) _jspx_tagPool_cbsprivleges_equal_property_value
				.get(NestedEqualTag.class);
		nested_005fequal_3.setPageContext(_jspx_page_context);
		nested_005fequal_3.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		nested_005fequal_3.setProperty("enable");
		nested_005fequal_3.setValue("true");
		int _jspx_eval_nested_005fequal_3 = nested_005fequal_3.doStartTag();
		if (_jspx_eval_nested_005fequal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				// Add mode with enable "true": the form starts expanded to match the checked
				// switch.
				out.write("\r\n" + "				setVisible('#encryption', true);\r\n"
						+ "			");
			} while (nested_005fequal_3.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (nested_005fequal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_cbsprivleges_equal_property_value.reuse(nested_005fequal_3);
			return true;
		}
		_jspx_tagPool_cbsprivleges_equal_property_value.reuse(nested_005fequal_3);

		return false;
	}

	// **	(NESTED Tag) <nested:notEqual/> ... ** //
	private boolean _jspx_meth_nested_005fnotEqual_005f1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// **	(NESTED Tag) <nested:notEqual/> ... ** //
		NestedNotEqualTag nested_005fnotEqual_1 = (NestedNotEqualTag) _jspx_tagPool_cbsprivleges_notEqual_property_value
				.get(NestedNotEqualTag.class);
		nested_005fnotEqual_1.setPageContext(_jspx_page_context);
		nested_005fnotEqual_1.setParent((Tag) _jspx_th_nested_005fequal_005f2);
		nested_005fnotEqual_1.setProperty("enable");
		nested_005fnotEqual_1.setValue("true");
		int _jspx_eval_nested_005fnotEqual_1 = nested_005fnotEqual_1.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				// Add mode with any other enable value: the form starts collapsed to match the
				// unchecked switch.
				out.write("\r\n" + "				setVisible('#encryption', false);\r\n"
						+ "			");
			} while (nested_005fnotEqual_1
					.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (nested_005fnotEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_cbsprivleges_notEqual_property_value.reuse(nested_005fnotEqual_1);
			return true;
		}
		_jspx_tagPool_cbsprivleges_notEqual_property_value.reuse(nested_005fnotEqual_1);

		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f1, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_2 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		bean_005fmessage_2.setPageContext(_jspx_page_context);
		bean_005fmessage_2.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f1);
		bean_005fmessage_2.setKey("jsp.obs.access.user.backupSets.others.encryption.Disabled");
		bean_005fmessage_2.doStartTag();
		if (bean_005fmessage_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_2);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_2);
		return false;
	}

	// **	(NESTED Tag) <nested:equal/> ... ** //
	private boolean _jspx_meth_nested_005fequal_005f6(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f1, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// **	(NESTED Tag) <nested:equal/> ... ** //
		NestedEqualTag nested_005fequal_6 = (NestedEqualTag) _jspx_tagPool_cbsprivleges_equal_property_value
				.get(NestedEqualTag.class);
		nested_005fequal_6.setPageContext(_jspx_page_context);
		nested_005fequal_6.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f1);
		// Tests EditBackupSetBean.others.encryption.key against the empty string. When they are
		// equal, the "not configured yet" message is shown instead of the details table.
		nested_005fequal_6.setProperty("key");
		nested_005fequal_6.setValue("");
		int _jspx_eval_nested_005fequal_6 = nested_005fequal_6.doStartTag();
		if (_jspx_eval_nested_005fequal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write('\r');
				out.write('\n');
				// Returns true straight from inside the body when the inner message reports
				// SKIP_PAGE, without reaching this tag's doEndTag.
				if (_jspx_meth_bean_005fmessage_005f3(nested_005fequal_6, _jspx_page_context))
					return true;
				out.write('\r');
				out.write('\n');
			} while (nested_005fequal_6.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (nested_005fequal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_cbsprivleges_equal_property_value.reuse(nested_005fequal_6);
			return true;
		}
		_jspx_tagPool_cbsprivleges_equal_property_value.reuse(nested_005fequal_6);

		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f3(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f3, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_3 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		bean_005fmessage_3.setPageContext(_jspx_page_context);
		bean_005fmessage_3.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f3);
		bean_005fmessage_3.setKey("jsp.obs.access.user.backupSets.others.encryption.NotConfiguredYet");
		bean_005fmessage_3.doStartTag();
		if (bean_005fmessage_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_3);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_3);
		return false;
	}

	// **	(NESTED Tag) <nested:notEqual/> ... ** //
	private boolean _jspx_meth_nested_005fnotEqual_005f2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f1, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// **	(NESTED Tag) <nested:notEqual/> ... ** //
		NestedNotEqualTag nested_005fnotEqual_2 = (NestedNotEqualTag) _jspx_tagPool_cbsprivleges_notEqual_property_value
				.get(NestedNotEqualTag.class);
		nested_005fnotEqual_2.setPageContext(_jspx_page_context);
		nested_005fnotEqual_2.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f1);
		// The complement of the test in _jspx_meth_nested_005fequal_005f6. It writes the details
		// only when the key differs from the empty string.
		nested_005fnotEqual_2.setProperty("key");
		nested_005fnotEqual_2.setValue("");
		int _jspx_eval_nested_005fnotEqual_2 = nested_005fnotEqual_2.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write('\r');
				out.write('\n');
				// Whether the key row appears as a mask/unmask pair or as a plain masked row
				// depends on EditTabsBeanRoot.general.preempted. Only one of the next two helpers
				// writes output.
				if (_jspx_meth_nested_005fequal_005f7(nested_005fnotEqual_2, _jspx_page_context))
					return true;
				out
						.write("\r\n"
								+ "<table width=\"60%\">\r\n"
								+ "	");
				if (_jspx_meth_nested_005fnotEqual_005f3(nested_005fnotEqual_2, _jspx_page_context))
					return true;
				out.write("\r\n" + "	<tr>\r\n"
						+ "		<td width=\"30%\">");
				if (_jspx_meth_bean_005fmessage_005f9(nested_005fnotEqual_2, _jspx_page_context))
					return true;
				out.write("</td>\r\n" + "		<td>");
				// Writes the stored algorithm value. Rows for method and length follow, from the
				// same nested level.
				if (_jspx_meth_nested_005fwrite_005f1(nested_005fnotEqual_2, _jspx_page_context))
					return true;
				out.write("</td>\r\n" + "	</tr>\r\n" + "	<tr>\r\n"
						+ "		<td>");
				if (_jspx_meth_bean_005fmessage_005f10(nested_005fnotEqual_2, _jspx_page_context))
					return true;
				out.write("</td>\r\n" + "		<td>");
				if (_jspx_meth_nested_005fwrite_005f2(nested_005fnotEqual_2, _jspx_page_context))
					return true;
				out.write("</td>\r\n" + "	</tr>\r\n" + "	<tr>\r\n"
						+ "		<td>");
				if (_jspx_meth_bean_005fmessage_005f11(nested_005fnotEqual_2, _jspx_page_context))
					return true;
				out.write("</td>\r\n" + "		<td>");
				if (_jspx_meth_nested_005fwrite_005f3(nested_005fnotEqual_2, _jspx_page_context))
					return true;
				out.write("</td>\r\n" + "	</tr>\r\n" + "</table>\r\n");
			} while (nested_005fnotEqual_2.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (nested_005fnotEqual_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_cbsprivleges_notEqual_property_value.reuse(nested_005fnotEqual_2);
			return true;
		}
		_jspx_tagPool_cbsprivleges_notEqual_property_value.reuse(nested_005fnotEqual_2);

		return false;
	}

	// **	(NESTED Tag) <nested:equal/> ... ** //
	private boolean _jspx_meth_nested_005fequal_005f7(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fnotEqual_005f2, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// **	(NESTED Tag) <nested:equal/> ... ** //
		NestedEqualTag nested_005fequal_7 = (NestedEqualTag) _jspx_tagPool_cbsprivleges_equal_property_value_name
				.get(NestedEqualTag.class);
		nested_005fequal_7.setPageContext(_jspx_page_context);
		nested_005fequal_7.setParent((Tag) _jspx_th_cbsprivleges_005fnotEqual_005f2);
		nested_005fequal_7.setName("EditTabsBeanRoot");
		// Named lookup, so the comparison reads EditTabsBeanRoot.general.preempted and not a
		// property under the encryption path.
		nested_005fequal_7.setProperty("general.preempted");
		nested_005fequal_7.setValue("true");
		int _jspx_eval_nested_005fequal_7 = nested_005fequal_7.doStartTag();
		if (_jspx_eval_nested_005fequal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				// Writes two alternatives: #unmask shows the stored key text and #mask shows a
				// fixed placeholder. Each link swaps which one is visible. The ready handler
				// decides the starting state.
				out.write("\r\n"
						+ "<div id=\"unmask\">\r\n"
						+ "<table width=\"60%\">\r\n"
						+ "	<tr>\r\n"
						+ "		<td width=\"30%\">");
				if (_jspx_meth_bean_005fmessage_005f4(nested_005fequal_7, _jspx_page_context))
					return true;
				out.write("</td>\r\n" + "		<td>");
				// Writes the key property's value into the #unmask cell.
				if (_jspx_meth_nested_005fwrite_005f0(nested_005fequal_7, _jspx_page_context))
					return true;
				out.write("</td>\r\n" + "	</tr>\r\n" + "	<tr>\r\n"
						+ "		<td colspan=\"2\"><a href=\"javascript:setVisible('#mask', true); setVisible('#unmask', false);\">");
				if (_jspx_meth_bean_005fmessage_005f5(nested_005fequal_7, _jspx_page_context))
					return true;
				out.write("</a></td>\r\n"
						+ "	</tr>\r\n" + "</table>\r\n" + "</div>\r\n"
						+ "<div id=\"mask\">\r\n"
						+ "<table width=\"60%\">\r\n"
						+ "	<tr>\r\n"
						+ "		<td width=\"30%\">");
				if (_jspx_meth_bean_005fmessage_005f6(nested_005fequal_7, _jspx_page_context))
					return true;
				// The placeholder is always six asterisks, whatever the key's actual length.
				out.write("</td>\r\n" + "		<td>******</td>\r\n"
						+ "	</tr>\r\n" + "	<tr>\r\n"
						+ "		<td colspan=\"2\"><a href=\"javascript:setVisible('#unmask', true); setVisible('#mask', false);\">");
				if (_jspx_meth_bean_005fmessage_005f7(nested_005fequal_7, _jspx_page_context))
					return true;
				out.write("</a></td>\r\n"
						+ "	</tr>\r\n" + "</table>\r\n" + "</div>\r\n");
			} while (nested_005fequal_7
					.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (nested_005fequal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_cbsprivleges_equal_property_value_name.reuse(nested_005fequal_7);
			return true;
		}
		_jspx_tagPool_cbsprivleges_equal_property_value_name.reuse(nested_005fequal_7);

		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f4(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_4 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		bean_005fmessage_4.setPageContext(_jspx_page_context);
		bean_005fmessage_4.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		bean_005fmessage_4.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
		bean_005fmessage_4.doStartTag();
		if (bean_005fmessage_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_4);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_4);
		return false;
	}

	// **	(NESTED Tag) <nested:write /> ... ** //
	private boolean _jspx_meth_nested_005fwrite_005f0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f4, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// **	(NESTED Tag) <nested:write /> ...** //
		NestedWriteTag nested_005fwrite_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property
				.get(NestedWriteTag.class);
		nested_005fwrite_0.setPageContext(_jspx_page_context);
		nested_005fwrite_0.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f4);
		nested_005fwrite_0.setProperty("key");
		nested_005fwrite_0.doStartTag();
		if (nested_005fwrite_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_write_property.reuse(nested_005fwrite_0);
			return true;
		}
		_jspx_tagPool_nested_write_property.reuse(nested_005fwrite_0);

		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f5(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_5 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		bean_005fmessage_5.setPageContext(_jspx_page_context);
		bean_005fmessage_5.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		bean_005fmessage_5.setKey("jsp.obs.access.user.backupSets.others.encryption.Mask");
		bean_005fmessage_5.doStartTag();
		if (bean_005fmessage_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_5);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_5);
		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f6(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_6 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		bean_005fmessage_6.setPageContext(_jspx_page_context);
		bean_005fmessage_6.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		bean_005fmessage_6.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
		bean_005fmessage_6.doStartTag();
		if (bean_005fmessage_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_6);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_6);
		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f7(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_7 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		bean_005fmessage_7.setPageContext(_jspx_page_context);
		bean_005fmessage_7.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		bean_005fmessage_7.setKey("jsp.obs.access.user.backupSets.others.encryption.Unmask");
		bean_005fmessage_7.doStartTag();
		if (bean_005fmessage_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_7);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_7);
		return false;
	}

	// **	(NESTED Tag) <nested:notEqual/> ... ** //
	private boolean _jspx_meth_nested_005fnotEqual_005f3(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fnotEqual_005f2, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// **	(NESTED Tag) <nested:notEqual/> ... ** //
		NestedNotEqualTag nested_005fnotEqual_3 = (NestedNotEqualTag) _jspx_tagPool_cbsprivleges_notEqual_property_value_name
				.get(NestedNotEqualTag.class);
		nested_005fnotEqual_3.setPageContext(_jspx_page_context);
		nested_005fnotEqual_3.setParent((Tag) _jspx_th_cbsprivleges_005fnotEqual_005f2);
		nested_005fnotEqual_3.setName("EditTabsBeanRoot");
		// When general.preempted is not "true", only the fixed-asterisk row is written, and this
		// page offers no way to show the key.
		nested_005fnotEqual_3.setProperty("general.preempted");
		nested_005fnotEqual_3.setValue("true");
		int _jspx_eval_nested_005fnotEqual_3 = nested_005fnotEqual_3.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" + "	<tr>\r\n"
						+ "		<td width=\"30%\">");
				if (_jspx_meth_bean_005fmessage_005f8(nested_005fnotEqual_3, _jspx_page_context))
					return true;
				out.write("</td>\r\n" + "		<td>******</td>\r\n"
						+ "	</tr>\r\n" + "	");
			} while (nested_005fnotEqual_3
					.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
		}
		if (nested_005fnotEqual_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_cbsprivleges_notEqual_property_value_name.reuse(nested_005fnotEqual_3);
			return true;
		}
		_jspx_tagPool_cbsprivleges_notEqual_property_value_name.reuse(nested_005fnotEqual_3);

		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f8(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fnotEqual_005f4, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_8 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		bean_005fmessage_8.setPageContext(_jspx_page_context);
		bean_005fmessage_8.setParent((Tag) _jspx_th_cbsprivleges_005fnotEqual_005f4);
		bean_005fmessage_8.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
		bean_005fmessage_8.doStartTag();
		if (bean_005fmessage_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_8);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_8);
		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f9(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f3, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_9 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		bean_005fmessage_9.setPageContext(_jspx_page_context);
		bean_005fmessage_9.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f3);
		bean_005fmessage_9
				.setKey("jsp.obs.access.user.backupSets.others.encryption.Algorithm");
		bean_005fmessage_9.doStartTag();
		if (bean_005fmessage_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_9);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_9);
		return false;
	}

	// **	(NESTED Tag) <nested:write /> ... ** //
	private boolean _jspx_meth_nested_005fwrite_005f1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fnotEqual_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// **	(NESTED Tag) <nested:write /> ...** //
		NestedWriteTag nested_005fwrite_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property
				.get(NestedWriteTag.class);
		nested_005fwrite_1.setPageContext(_jspx_page_context);
		nested_005fwrite_1.setParent((Tag) _jspx_th_cbsprivleges_005fnotEqual_005f5);
		nested_005fwrite_1.setProperty("algorithm");
		nested_005fwrite_1.doStartTag();
		if (nested_005fwrite_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_write_property.reuse(nested_005fwrite_1);
			return true;
		}
		_jspx_tagPool_nested_write_property.reuse(nested_005fwrite_1);

		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f10(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f3, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_10 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		bean_005fmessage_10.setPageContext(_jspx_page_context);
		bean_005fmessage_10.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f3);
		bean_005fmessage_10.setKey("jsp.obs.access.user.backupSets.others.encryption.Method");
		bean_005fmessage_10.doStartTag();
		if (bean_005fmessage_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_10);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_10);
		return false;
	}

	// **	(NESTED Tag) <nested:write /> ... ** //
	private boolean _jspx_meth_nested_005fwrite_005f2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fnotEqual_005f7, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// **	(NESTED Tag) <nested:write /> ...** //
		NestedWriteTag nested_005fwrite_2 = (NestedWriteTag) _jspx_tagPool_nested_write_property
				.get(NestedWriteTag.class);
		nested_005fwrite_2.setPageContext(_jspx_page_context);
		nested_005fwrite_2.setParent((Tag) _jspx_th_cbsprivleges_005fnotEqual_005f7);
		nested_005fwrite_2.setProperty("method");
		nested_005fwrite_2.doStartTag();
		if (nested_005fwrite_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_write_property.reuse(nested_005fwrite_2);
			return true;
		}
		_jspx_tagPool_nested_write_property.reuse(nested_005fwrite_2);

		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f11(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f3, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_11 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		bean_005fmessage_11.setPageContext(_jspx_page_context);
		bean_005fmessage_11.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f3);
		bean_005fmessage_11.setKey("jsp.obs.access.user.backupSets.others.encryption.KeyLength");
		bean_005fmessage_11.doStartTag();
		if (bean_005fmessage_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_11);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_11);
		return false;
	}

	// **	(NESTED Tag) <nested:write /> ... ** //
	private boolean _jspx_meth_nested_005fwrite_005f3(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fnotEqual_005f7, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// **	(NESTED Tag) <nested:write /> ...** //
		NestedWriteTag nested_005fwrite_3 = (NestedWriteTag) _jspx_tagPool_nested_write_property
				.get(NestedWriteTag.class);
		nested_005fwrite_3.setPageContext(_jspx_page_context);
		nested_005fwrite_3.setParent((Tag) _jspx_th_cbsprivleges_005fnotEqual_005f7);
		nested_005fwrite_3.setProperty("length");
		nested_005fwrite_3.doStartTag();
		if (nested_005fwrite_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_write_property.reuse(nested_005fwrite_3);
			return true;
		}
		_jspx_tagPool_nested_write_property.reuse(nested_005fwrite_3);

		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f12(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_12 = (MessageTag) _jspx_tagPool_bean_message_key.get(MessageTag.class);
		bean_005fmessage_12.setPageContext(_jspx_page_context);
		bean_005fmessage_12.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		bean_005fmessage_12.setKey("jsp.obs.access.user.backupSets.others.encryption.Desc");
		bean_005fmessage_12.doStartTag();
		if (bean_005fmessage_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_12);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_12);
		return false;
	}

	// **  (NESTED Tag) <nested:checkbox/> ... ** //
	private boolean _jspx_meth_nested_005fcheckbox_005f0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// **  (NESTED Tag) <nested:checkbox/> ...**//
		NestedCheckboxTag nested_005fcheckbox_0 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_onclick
				.get(NestedCheckboxTag.class);
		nested_005fcheckbox_0.setPageContext(_jspx_page_context);
		nested_005fcheckbox_0.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		// The checkbox is checked when enable equals "true". An unchecked checkbox is left out of
		// the submitted form entirely, so no "false" value reaches the server from this field.
		nested_005fcheckbox_0.setProperty("enable");
		nested_005fcheckbox_0.setValue("true");
		nested_005fcheckbox_0
				.setOnclick("setVisible('#encryption', this.checked);");
		nested_005fcheckbox_0.setStyleId("encryptionEnable");
		nested_005fcheckbox_0.doStartTag();
		if (nested_005fcheckbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_value_styleId_property_onclick.reuse(nested_005fcheckbox_0);
			return true;
		}
		_jspx_tagPool_nested_checkbox_value_styleId_property_onclick.reuse(nested_005fcheckbox_0);
		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f13(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_13 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		bean_005fmessage_13.setPageContext(_jspx_page_context);
		bean_005fmessage_13.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		bean_005fmessage_13
				.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptionType");
		bean_005fmessage_13.doStartTag();
		if (bean_005fmessage_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_13);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_13);
		return false;
	}

	// **  (NESTED-PRIV Tag) <nested-priv:select/> ... ** //
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// **  (NESTED-PRIV Tag) <nested-priv:select/> ...**//
		SelectTag nested_002dpriv_005fselect_0 = (SelectTag) _jspx_tagPool_nested_nested_select_property_styleId_optionsProperty_onchange
				.get(SelectTag.class);
		nested_002dpriv_005fselect_0.setPageContext(_jspx_page_context);
		nested_002dpriv_005fselect_0.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		// The options come from typeList on the current nested bean, and the selected option
		// follows its type property.
		nested_002dpriv_005fselect_0.setOptionsProperty("typeList");
		nested_002dpriv_005fselect_0.setProperty("type");
		nested_002dpriv_005fselect_0.setStyleId("type");
		// Passes the newly selected value so the #custom section follows the select immediately.
		nested_002dpriv_005fselect_0.setOnchange("changeEncryptionType(this.value)");
		nested_002dpriv_005fselect_0.doStartTag();
		if (nested_002dpriv_005fselect_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_nested_select_property_styleId_optionsProperty_onchange.reuse(nested_002dpriv_005fselect_0);
			return true;
		}
		_jspx_tagPool_nested_nested_select_property_styleId_optionsProperty_onchange.reuse(nested_002dpriv_005fselect_0);
		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f14(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_14 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		bean_005fmessage_14.setPageContext(_jspx_page_context);
		bean_005fmessage_14.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		bean_005fmessage_14
				.setKey("jsp.obs.access.user.backupSets.others.encryption.Algorithm");
		bean_005fmessage_14.doStartTag();
		if (bean_005fmessage_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_14);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_14);
		return false;
	}

	// **  (NESTED-PRIV Tag) <nested-priv:select/> ... ** //
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// **  (NESTED-PRIV Tag) <nested-priv:select/> ...**//
		SelectTag nested_002dpriv_005fselect_1 = (SelectTag) _jspx_tagPool_nested_nested_select_property_optionsProperty
				.get(SelectTag.class);
		nested_002dpriv_005fselect_1.setPageContext(_jspx_page_context);
		nested_002dpriv_005fselect_1.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		// The options come from algorithmList, and the selection follows the algorithm property.
		nested_002dpriv_005fselect_1.setOptionsProperty("algorithmList");
		nested_002dpriv_005fselect_1.setProperty("algorithm");
		nested_002dpriv_005fselect_1.doStartTag();
		if (nested_002dpriv_005fselect_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_nested_select_property_optionsProperty.reuse(nested_002dpriv_005fselect_1);
			return true;
		}
		_jspx_tagPool_nested_nested_select_property_optionsProperty.reuse(nested_002dpriv_005fselect_1);
		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f15(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_15 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		bean_005fmessage_15.setPageContext(_jspx_page_context);
		bean_005fmessage_15.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		bean_005fmessage_15.setKey("jsp.obs.access.user.backupSets.others.encryption.EncryptingKey");
		bean_005fmessage_15.doStartTag();
		if (bean_005fmessage_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_15);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_15);
		return false;
	}

	// **  (NESTED Tag) <nested:password/> ... ** //
	private boolean _jspx_meth_nested_005fpassword_005f0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// **  (NESTED Tag) <nested:password/> ...**//
		NestedPasswordTag nested_005fpassword_0 = (NestedPasswordTag) _jspx_tagPool_nested_password_size_property_styleId
				.get(NestedPasswordTag.class);
		nested_005fpassword_0.setPageContext(_jspx_page_context);
		nested_005fpassword_0.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		nested_005fpassword_0.setProperty("key");
		// The size of 50 is the display width of the field in characters. It does not limit how
		// long the key can be.
		nested_005fpassword_0.setSize("50");
		// The id "key" is read by validateEncryption for both the empty check and the retype
		// comparison.
		nested_005fpassword_0.setStyleId("key");
		nested_005fpassword_0.doStartTag();
		if (nested_005fpassword_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_password_size_property_styleId.reuse(nested_005fpassword_0);
			return true;
		}
		_jspx_tagPool_nested_password_size_property_styleId.reuse(nested_005fpassword_0);
		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f16(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_16 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		bean_005fmessage_16.setPageContext(_jspx_page_context);
		bean_005fmessage_16.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		bean_005fmessage_16
				.setKey("jsp.obs.access.user.backupSets.others.encryption.RetypeEncryptingKey");
		bean_005fmessage_16.doStartTag();
		if (bean_005fmessage_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_16);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_16);
		return false;
	}

	// **  (NESTED Tag) <nested:password/> ... ** //
	private boolean _jspx_meth_nested_005fpassword_005f1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// **  (NESTED Tag) <nested:password/> ...**//
		NestedPasswordTag nested_005fpassword_1 = (NestedPasswordTag) _jspx_tagPool_nested_password_size_property_styleId
				.get(NestedPasswordTag.class);
		nested_005fpassword_1.setPageContext(_jspx_page_context);
		nested_005fpassword_1.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		nested_005fpassword_1.setProperty("retypeKey");
		nested_005fpassword_1.setSize("50");
		// The id "retypeKey" is compared against #key when the type is "CUSTOM".
		nested_005fpassword_1.setStyleId("retypeKey");
		nested_005fpassword_1.doStartTag();
		if (nested_005fpassword_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_password_size_property_styleId.reuse(nested_005fpassword_1);
			return true;
		}
		_jspx_tagPool_nested_password_size_property_styleId.reuse(nested_005fpassword_1);
		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f17(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_17 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		bean_005fmessage_17.setPageContext(_jspx_page_context);
		bean_005fmessage_17.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		bean_005fmessage_17.setKey("jsp.obs.access.user.backupSets.others.encryption.Method");
		bean_005fmessage_17.doStartTag();
		if (bean_005fmessage_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_17);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_17);
		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f18(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_18 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		bean_005fmessage_18.setPageContext(_jspx_page_context);
		bean_005fmessage_18.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		bean_005fmessage_18.setKey("jsp.obs.access.user.backupSets.others.encryption.method.ECB");
		bean_005fmessage_18.doStartTag();
		if (bean_005fmessage_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_18);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_18);
		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f19(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_19 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		bean_005fmessage_19.setPageContext(_jspx_page_context);
		bean_005fmessage_19.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		bean_005fmessage_19.setKey("jsp.obs.access.user.backupSets.others.encryption.method.CBC");
		bean_005fmessage_19.doStartTag();
		if (bean_005fmessage_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_19);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_19);
		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f20(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_20 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		bean_005fmessage_20.setPageContext(_jspx_page_context);
		bean_005fmessage_20.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		bean_005fmessage_20.setKey("jsp.obs.access.user.backupSets.others.encryption.KeyLength");
		bean_005fmessage_20.doStartTag();
		if (bean_005fmessage_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_20);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_20);
		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f21(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_21 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		bean_005fmessage_21.setPageContext(_jspx_page_context);
		bean_005fmessage_21.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		bean_005fmessage_21.setKey("jsp.obs.access.user.backupSets.others.encryption.keyLength.128");
		bean_005fmessage_21.doStartTag();
		if (bean_005fmessage_21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_21);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_21);
		return false;
	}

	// **	(i18n MSG Tag) <bean:message/> ... **//
	private boolean _jspx_meth_bean_005fmessage_005f22(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_cbsprivleges_005fequal_005f5, final PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		final MessageTag bean_005fmessage_22 = (MessageTag) _jspx_tagPool_bean_message_key
				.get(MessageTag.class);
		bean_005fmessage_22.setPageContext(_jspx_page_context);
		bean_005fmessage_22.setParent((Tag) _jspx_th_cbsprivleges_005fequal_005f5);
		bean_005fmessage_22.setKey("jsp.obs.access.user.backupSets.others.encryption.keyLength.256");
		bean_005fmessage_22.doStartTag();
		if (bean_005fmessage_22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_22);
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(bean_005fmessage_22);
		return false;
	}
}
