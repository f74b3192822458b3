/*
 * Renders the reminder settings held by the EditBackupSetBean request bean as an HTML tab body,
 * using Struts nested tags to walk from the root bean to its reminder and then to its
 * logoutReminder. _jspService sets no-cache headers and includes the shared vertical-tab markup.
 * The scripts, a privilege-bound checkbox and a computer-name text field are emitted only when
 * reminder.enableRead equals "true". Each leaf tag is set up in its own private helper, which
 * returns true when the tag asks to skip the rest of the page so the caller can stop at once. Tag
 * handlers come from pools created in _jspInit and released in _jspDestroy, and each handler goes
 * back to its pool after doEndTag.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import javax.el.ExpressionFactory;
import javax.servlet.ServletException;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * A servlet whose one instance serves concurrent requests, so per-request state lives in locals of
 * _jspService while fields hold only the pools and factories set once in _jspInit.
 */
public final class editBackupSetTab9_jsp extends HttpJspBase implements JspSourceDependent {

	/**
	 * Shared by every request to obtain and release page contexts and to reach the
	 * application-wide expression factory.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Included resource paths mapped to long stamps, filled once in the static block and handed to
	 * the JSP runtime through getDependants.
	 */
	private static Map<String, Long> _jspx_dependants;

	/**
	 * One pool per combination of tag class and attribute set; a handler taken from a pool is
	 * configured, run through doStartTag and doEndTag, then handed back with reuse and not touched
	 * again by this code.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty_005fnobody;
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody;
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody;
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody;
	private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody;
	/**
	 * The two privilege-aware pools hold the nested-priv checkbox and text handlers used for the
	 * enable switch and the computer-name field.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fwritePrivileges_005fnobody;
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody;

	/**
	 * Obtained in _jspInit from the application's JSP context.
	 */
	private ExpressionFactory _el_expressionfactory;
	private InstanceManager _jsp_instancemanager;

	static {
		// Initial capacity 2 matches the two reminder fragment paths registered below.
		_jspx_dependants = new HashMap<String, Long>(2);
		_jspx_dependants.put("/obs-access/user/backupSet/reminder/reminder.jsp", Long.valueOf(1444384196008L));
		_jspx_dependants.put("/obs-access/user/backupSet/reminder/logoutReminder.jsp", Long.valueOf(1447333901131L));
	}

	/**
	 * Returns the shared static map itself, so every caller sees the same two entries.
	 */
	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Runs once before any request; every pool field must be set here because _jspService and the
	 * helpers dereference them with no null checks, and each pool is built from this servlet's
	 * config.
	 */
	public void _jspInit() {
		_005fjspx_005ftagPool_005fnested_005froot_0026_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty_005fnobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fwritePrivileges_005fnobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody = TagHandlerPool
				.getTagHandlerPool(getServletConfig());
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
				.getExpressionFactory();
		_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Releases each of the eight pools at servlet shutdown; calling it before _jspInit would throw
	 * a NullPointerException because the fields would still be null.
	 */
	public void _jspDestroy() {
		_005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
		_005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody.release();
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.release();
		_005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fwritePrivileges_005fnobody
				.release();
		_005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody
				.release();
	}

	/**
	 * Handles one request: writes headers and the include, then evaluates the nested tag tree
	 * inline, handing leaf tags to the private helpers. Any tag that reports SKIP_PAGE ends the
	 * method with a plain return, and the finally block still releases the page context.
	 */
	public void _jspService(final javax.servlet.http.HttpServletRequest request,
			final javax.servlet.http.HttpServletResponse response) throws IOException, ServletException {
		final javax.servlet.jsp.PageContext pageContext;
		javax.servlet.http.HttpSession session = null;
		final javax.servlet.ServletContext application;
		final javax.servlet.ServletConfig config;
		JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;
		try {
			// Content type and charset are set before the page context creates its writer, so the
			// UTF-8 encoding applies to everything written.
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required, an 8192-byte buffer and
			// autoflush on, so output is held until the buffer fills.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
			out.write("\r\n\r\n ");
			out.write("\r\n ");

			// Prevent the use of cached data
			response.addHeader("Pragma", "No-cache");
			// These headers still reach the client only because the whitespace written so far sits
			// in the 8192-byte buffer and the response is not yet committed; moving them after a
			// large write could make them ignored.
			response.addHeader("Cache-Control", "no-cache");
			response.addHeader("Expires", "1");

			out.write("\r\n\r\n\r\n");

			// Includes the shared tab markup here with flush false, so the buffered output is not
			// forced out before the include runs.
			JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
			out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
			// nested:root
			NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag) this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(NestedRootTag.class);
			_jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
			_jspx_th_nested_005froot_005f0.setParent(null);
			// The root scope is the bean named EditBackupSetBean; each nested property below
			// resolves relative to it, so reminder reads EditBackupSetBean.reminder.
			_jspx_th_nested_005froot_005f0.setName("EditBackupSetBean");
			int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
			// Body handling: SKIP_BODY omits the body, EVAL_BODY_INCLUDE writes it straight to the
			// current writer, and any other value buffers it in a pushed BodyContent that replaces
			// out until the matching popBody.
			if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
				if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.pushBody();
					_jspx_th_nested_005froot_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
					_jspx_th_nested_005froot_005f0.doInitBody();
				}
				// The body repeats only while doAfterBody returns EVAL_BODY_AGAIN.
				do {
					out.write("\r\n\t");
					// nested:property
					NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag) this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty_005fnobody
							.get(NestedPropertyTag.class);
					_jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
					_jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);
					// Narrows the nested path to the root bean's reminder property, so the equal
					// tag below tests reminder.enableRead.
					_jspx_th_nested_005fproperty_005f0.setProperty("reminder");
					int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
					if (_jspx_eval_nested_005fproperty_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_jspx_eval_nested_005fproperty_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_005fproperty_005f0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
							_jspx_th_nested_005fproperty_005f0.doInitBody();
						}
						do {
							out.write("\r\n\t\t");
							// nested:equal
							NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag) this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody
									.get(NestedEqualTag.class);
							_jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
							// The parent link to this property tag is what lets the nested library
							// prefix enableRead with the reminder path.
							_jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
							_jspx_th_nested_005fequal_005f0.setProperty("enableRead");
							// Everything inside this tag, both scripts and the whole logout
							// reminder section, is written only when reminder.enableRead compares
							// equal to the string true; for false or any other value the tab body
							// holds only whitespace.
							_jspx_th_nested_005fequal_005f0.setValue("true");
							int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
							// No pushBody branch appears here: the equal tag's body is written
							// directly to the current out.
							if (_jspx_eval_nested_005fequal_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t");
									// Emits a validateReminder script that accepts any input by
									// returning true.
									out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateReminder() {\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n\r\n");
									out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
									out.write("\r\n \r\n");
									// nested:property
									NestedPropertyTag _jspx_th_nested_005fproperty_005f1 = (NestedPropertyTag) this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty_005fnobody
											.get(NestedPropertyTag.class);
									_jspx_th_nested_005fproperty_005f1.setPageContext(_jspx_page_context);
									_jspx_th_nested_005fproperty_005f1.setParent(_jspx_th_nested_005fequal_005f0);
									// Narrows the path again, so properties below resolve under
									// EditBackupSetBean.reminder.logoutReminder; for example
									// computerName.show in the first helper reads
									// EditBackupSetBean.reminder.logoutReminder.computerName.show.
									_jspx_th_nested_005fproperty_005f1.setProperty("logoutReminder");
									int _jspx_eval_nested_005fproperty_005f1 = _jspx_th_nested_005fproperty_005f1.doStartTag();
									if (_jspx_eval_nested_005fproperty_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
										if (_jspx_eval_nested_005fproperty_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.pushBody();
											_jspx_th_nested_005fproperty_005f1
													.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
											_jspx_th_nested_005fproperty_005f1.doInitBody();
										}
										do {
											// The script literal is split here so the written
											// value of computerName.show becomes the second
											// argument; a value of true gives
											// setVisible('#logoutComputerNameDiv', true).
											out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n$(document).ready(function() {\r\n\tsetVisible('#logoutComputerNameDiv', ");
											// A true result means a tag returned SKIP_PAGE, so the
											// rest of the page is abandoned at once.
											if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
												return;
											}
											out.write(");\r\n\t");
											// Adds a line disabling the computer-name field inside
											// the ready handler only when computerName.enable is
											// not the string true.
											if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
												return;
											}
											// setEnableLogoutReminder, the checkbox's onclick
											// target, passes the checked state to setVisible for
											// #logoutReminder and sets the field to * when checked
											// or to an empty string when unchecked.
											out.write("\r\n});\r\n\r\nfunction setEnableLogoutReminder(value) {\r\n\tsetVisible('#logoutReminder', value);\r\n\tif (value) {\r\n\t\t$('#logoutComputerName').val('*');\r\n\t} else {\r\n\t\t$('#logoutComputerName').val('');\r\n\t}\t\r\n}\r\n//-->\r\n</script>\r\n<div class=\"cbs-main_container\">\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t<div style=\"display: table-row;\">\r\n\t\t<div style=\"display: table-cell; width:100%; vertical-align:middle;\">\r\n\t\t\t");
											// Writes the localized heading text for the section.
											if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
												return;
											}
											out.write("\r\n\t\t</div>\r\n\t\t<div style=\"display: table-cell; text-align:right;\">\r\n\t\t\t<div class=\"cbs-common-switch\">\r\n\t\t\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t\t");
											// nested-priv:checkbox
											CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (CheckboxTag) this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fwritePrivileges_005fnobody
													.get(CheckboxTag.class);
											_jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
											_jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent(_jspx_th_nested_005fproperty_005f1);
											// Binds the checkbox to logoutReminder.enable with
											// submitted value true, the same property two notEqual
											// helpers test to hide the blocks.
											_jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("enable");
											_jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
											// Clicking passes the new checked state to
											// setEnableLogoutReminder from the script above, so
											// the blocks and field follow the box without a
											// reload.
											_jspx_th_nested_002dpriv_005fcheckbox_005f0.setOnclick("setEnableLogoutReminder(this.checked);");
											// The styleId becomes the element id that the label's
											// for attribute, written next, refers to.
											_jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("logoutReminderEnable");
											// The write privilege name comes from the
											// ReminderSettings constant; what it changes in the
											// output is decided inside CheckboxTag.
											_jspx_th_nested_002dpriv_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.ReminderSettings
													.getWriteName());
											_jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
											// The handler is handed back to its pool even when
											// SKIP_PAGE ends the request, so the pool does not
											// lose it.
											if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
												_005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fwritePrivileges_005fnobody
														.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
												return;
											}
											_005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fvalue_005fwritePrivileges_005fnobody
													.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
											out.write("\r\n\t\t\t\t<label for=\"logoutReminderEnable\"><!-- label if wanted --></label>\r\n\t\t\t\t</div>\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"logoutReminder\"");
											// When enable is not the string true this appends a
											// hidden style, e.g. enable false yields <div
											// id="logoutReminder" style="display:none">; with true
											// the tag is closed plain and the block shows.
											if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
												return;
											}
											out.write(">\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"logoutComputerNameDiv\"");
											// Tests the same enable property as the outer block,
											// not computerName.enable, so both divs start hidden
											// or shown together.
											if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
												return;
											}
											// Closes the opening div tag whose attributes the
											// helper may have added.
											out.write('>');
											out.write('\r');
											out.write('\n');
											if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
												return;
											}
											out.write("<br>\r\n");
											// Writes the text field for computerName.value with id
											// logoutComputerName, the id the scripts above disable
											// and fill.
											if (_jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_th_nested_005fproperty_005f1, _jspx_page_context)) {
												return;
											}
											out.write("\r\n</div>\r\n</div>\r\n");
											// Ends the logoutReminder body; any value but
											// EVAL_BODY_AGAIN leaves the loop.
											int evalDoAfterBody = _jspx_th_nested_005fproperty_005f1.doAfterBody();
											if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
												break;
										} while (true);
										// Restores the enclosing writer only when a BodyContent
										// was pushed, keeping pushBody and popBody paired.
										if (_jspx_eval_nested_005fproperty_005f1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
											out = _jspx_page_context.popBody();
										}
									}
									// doEndTag runs whether or not the body was evaluated;
									// SKIP_PAGE from it stops the request after the handler is
									// pooled again.
									if (_jspx_th_nested_005fproperty_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										_005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty_005fnobody
												.reuse(_jspx_th_nested_005fproperty_005f1);
										return;
									}
									_005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty_005fnobody
											.reuse(_jspx_th_nested_005fproperty_005f1);
									// Closes the cbs-main_container div opened inside the
									// logoutReminder body.
									out.write("\r\n</div>\r\n");
									out.write("\r\n\t\t");
									// Ends the equal tag's body loop.
									int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
									if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_nested_005fequal_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody
										.reuse(_jspx_th_nested_005fequal_005f0);
								return;
							}
							_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fnobody
									.reuse(_jspx_th_nested_005fequal_005f0);
							out.write("\r\n\t");
							int evalDoAfterBody = _jspx_th_nested_005fproperty_005f0.doAfterBody();
							if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
						if (_jspx_eval_nested_005fproperty_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_nested_005fproperty_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						_005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty_005fnobody
								.reuse(_jspx_th_nested_005fproperty_005f0);
						return;
					}
					_005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty_005fnobody
							.reuse(_jspx_th_nested_005fproperty_005f0);
					out.write("\r\n");
					int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
					if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
				if (_jspx_eval_nested_005froot_005f0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			// On SKIP_PAGE from the root tag the closing markup of the tab body is not written.
			if (_jspx_th_nested_005froot_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				_005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
				return;
			}
			_005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
			// Closes the cbs-tab-body div opened before the root tag.
			out.write("\r\n</div>");
		} catch (Throwable t) {
			// SkipPageException ends the request quietly; any other throwable takes the error path
			// below.
			if (!(t instanceof SkipPageException)) {
				// A pushed BodyContent may still be current when a throwable escapes, so the
				// outermost writer saved earlier is used instead.
				out = _jspx_out;
				// If the response is already committed the buffer is flushed; otherwise the
				// partial page is cleared so an error page can replace it. An IOException in this
				// step is dropped so the original throwable is still reported.
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {
					}
				// A failure before the page context existed cannot go through it and is wrapped in
				// a ServletException instead.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every exit path, including the early returns for SKIP_PAGE.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the value of computerName.show, resolved under logoutReminder through the parent tag,
	 * into the ready-handler script. Returns true only when doEndTag answers SKIP_PAGE, telling
	 * _jspService to stop; the handler is pooled again on both paths.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
			final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		// The current writer is the BodyContent the caller pushed if the property tag buffered its
		// body, so the value lands inside that body.
		final JspWriter out = _jspx_page_context.getOut();
		// nested:write
		final NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody
				.get(NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_nested_005fwrite_005f0.setProperty("computerName.show");
		_jspx_th_nested_005fwrite_005f0.doStartTag();
		if (_jspx_th_nested_005fwrite_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
		return false;
	}

	/**
	 * Emits a jQuery line disabling #logoutComputerName when computerName.enable is not equal to
	 * the string true; otherwise nothing is written and only the end-tag check remains. Returns
	 * true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
			final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		final NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody
				.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_nested_005fnotEqual_005f0.setProperty("computerName.enable");
		_jspx_th_nested_005fnotEqual_005f0.setValue("true");
		final int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				// With computerName.enable false the script gets
				// $("#logoutComputerName").attr('disabled', true);, so the field loads disabled.
				out.write("\r\n\t$(\"#logoutComputerName\").attr('disabled', true);\r\n\t");
				final int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
				if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody
					.reuse(_jspx_th_nested_005fnotEqual_005f0);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody
				.reuse(_jspx_th_nested_005fnotEqual_005f0);
		return false;
	}

	/**
	 * Writes the message text for the LogoutReminder key as the section heading; returns true only
	 * on SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
			final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// bean:message
		final MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.reminder.LogoutReminder");
		_jspx_th_bean_005fmessage_005f0.doStartTag();
		if (_jspx_th_bean_005fmessage_005f0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
		return false;
	}

	/**
	 * Adds the hidden style to the opening logoutReminder div unless logoutReminder.enable equals
	 * the string true, so a false switch starts collapsed; returns true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f1(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
			final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		final NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody
				.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_nested_005fnotEqual_005f1.setProperty("enable");
		_jspx_th_nested_005fnotEqual_005f1.setValue("true");
		final int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				final int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
				if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody
					.reuse(_jspx_th_nested_005fnotEqual_005f1);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody
				.reuse(_jspx_th_nested_005fnotEqual_005f1);
		return false;
	}

	/**
	 * Same test and output as the previous helper, applied to the logoutComputerNameDiv opening
	 * tag.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f2(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
			final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// nested:notEqual
		final NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag) this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody
				.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_nested_005fnotEqual_005f2.setProperty("enable");
		_jspx_th_nested_005fnotEqual_005f2.setValue("true");
		final int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write(" style=\"display:none\"");
				final int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
				if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN) {
					break;
				}
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody
					.reuse(_jspx_th_nested_005fnotEqual_005f2);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty_005fnobody
				.reuse(_jspx_th_nested_005fnotEqual_005f2);
		return false;
	}

	/**
	 * Writes the message text for the ComputerName key as the field label, ahead of the line break
	 * the caller writes.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f1(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
			final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// bean:message
		final MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.reminder.ComputerName");
		_jspx_th_bean_005fmessage_005f1.doStartTag();
		if (_jspx_th_bean_005fmessage_005f1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
			return true;
		}
		_005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
		return false;
	}

	/**
	 * Renders the privilege-aware text input bound to computerName.value under logoutReminder;
	 * returns true only on SKIP_PAGE.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(final javax.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f1,
			final javax.servlet.jsp.PageContext _jspx_page_context) throws Throwable {
		final PageContext pageContext = _jspx_page_context;
		final JspWriter out = _jspx_page_context.getOut();
		// nested-priv:text
		final TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag) this._005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody
				.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f1);
		_jspx_th_nested_002dpriv_005ftext_005f0.setProperty("computerName.value");
		// Size 50 sets the visible width of the input in characters.
		_jspx_th_nested_002dpriv_005ftext_005f0.setSize("50");
		// This id must stay logoutComputerName, since the ready handler and
		// setEnableLogoutReminder select the field by it.
		_jspx_th_nested_002dpriv_005ftext_005f0.setStyleId("logoutComputerName");
		_jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f0
				.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody
					.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
			return true;
		}
		_005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
		return false;
	}

}
