/*
 * Renders the SFTP part of a backup-set destination form as HTML plus inline script, reading an
 * EditDestinationBean found in request-visible scope under the name EditDestinationCommonBean.
 * _jspInit builds one tag handler pool per distinct tag/attribute combination, _jspService borrows
 * handlers from those pools to emit each field, and _jspDestroy releases them, so init must run
 * before any request and destroy after the last. Most fields are emitted twice behind
 * complementary mode checks: editable when the form's mode is "add", disabled when it is "edit".
 * The small private helpers each render one label or input and return true when the page must
 * stop, which _jspService obeys by returning at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Customizable;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.cbs.Localizer;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for one JSP page; the container calls _jspInit once, then _jspService per request, then
 * _jspDestroy, and the pool fields are shared by all concurrent requests through that single
 * instance.
 */
public final class sftp_jsp extends HttpJspBase implements JspSourceDependent {

	/**
	 * Shared factory used to obtain and later release the PageContext of every request and to
	 * reach the JSP application context for the expression factory.
	 */
	private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

	/**
	 * Dependency map handed back by getDependants; nothing in this class writes to it, so its
	 * content comes only from outside this class.
	 */
	private static Map<String, Long> _jspx_dependants;

	/**
	 * Pool for bean:define handlers carrying id, name and type; used once per request to expose
	 * the destination bean as a scripting object.
	 */
	private TagHandlerPool _jspx_tagPool_bean_define_type_scope_name_id_nobody;

	/**
	 * Pool for bean:message handlers with only a key; shared by the five label helpers, each of
	 * which returns its handler before the next borrows one.
	 */
	private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

	/**
	 * Pool for nested:equal handlers, by far the busiest: every add/edit, cloudSource, userDest,
	 * type, inPool, sysDest and showConvertPoolButton check takes one, and nested checks hold
	 * several at once, so the pool must hand out distinct instances while a parent is still open.
	 */
	private TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;

	/**
	 * Pool for editable nested:text handlers with style id and size; serves the add-mode host,
	 * port, username and top directory inputs.
	 */
	private TagHandlerPool _jspx_tagPool_nested_text_style_size_property_nobody;

	/**
	 * Pool for nested:text handlers that also set disabled; serves the edit-mode host, port and
	 * username inputs, all forced read-only.
	 */
	private TagHandlerPool _jspx_tagPool_nested_text_style_size_property_disabled_nobody;

	/**
	 * Pool for the editable nested:password handler used by the add-mode password field.
	 */
	private TagHandlerPool _jspx_tagPool_nested_password_style_size_property_nobody;

	/**
	 * Pool for the edit-mode nested:password handler, whose disabled flag is computed per request
	 * from the bean rather than fixed to true.
	 */
	private TagHandlerPool _jspx_tagPool_nested_password_style_size_property_disabled_nobody;

	/**
	 * Pool for button handlers that carry a write-privilege name; serves the password Refresh,
	 * Convert and Create Pool buttons.
	 */
	private TagHandlerPool _jspx_tagPool_cbsbtn_title_styleClass_writePrivileges_property_onclick_nobody;

	/**
	 * Pool for bean:message handlers with a key and one argument; used only for the top-directory
	 * label, whose message takes the application name as argument 0.
	 */
	private TagHandlerPool _jspx_tagPool_bean_message_key_arg0_nobody;

	/**
	 * Pool for disabled nested:text handlers without a style id; used only by the edit-mode top
	 * directory field.
	 */
	private TagHandlerPool _jspx_tagPool_nested_text_size_property_disabled_nobody;

	/**
	 * Pool for the proxy checkbox handlers; the userDest and cloudSource branches each borrow one
	 * and give it back before continuing.
	 */
	private TagHandlerPool _jspx_tagPool_html_checkbox_value_style_property_onclick_nobody;

	/**
	 * Pool for button handlers without a write-privilege name; used only by the Test button.
	 */
	private TagHandlerPool _jspx_tagPool_cbsbtn_title_styleClass_property_onclick_nobody;

	/**
	 * Pool for nested:notEqual handlers; used once to show the Convert button only when sysDest is
	 * not "true".
	 */
	private TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;

	/**
	 * Expression factory obtained from the JSP application context during _jspInit; this class
	 * reads it nowhere else.
	 */
	private ExpressionFactory _el_expressionfactory;

	/**
	 * Instance manager looked up during _jspInit from the servlet config; this class reads it
	 * nowhere else.
	 */
	private InstanceManager _jsp_instancemanager;

	/**
	 * Returns the shared dependants map as is, without copying it.
	 */
	public Map<String, Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Runs once before any request; every pool must exist here because _jspService calls get on
	 * them without null checks and _jspDestroy calls release on each.
	 */
	public void _jspInit() {
		_jspx_tagPool_bean_define_type_scope_name_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_equal_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_style_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_style_size_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_password_style_size_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_password_style_size_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_cbsbtn_title_styleClass_writePrivileges_property_onclick_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key_arg0_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_text_size_property_disabled_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_checkbox_value_style_property_onclick_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_cbsbtn_title_styleClass_property_onclick_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_notEqual_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
		// The expression factory belongs to the servlet context, so all pages in the same
		// application share it.
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		// Fetched last, after the pools, using the same servlet config.
		_jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Releases all thirteen pools, each created in _jspInit; a pool released here must not be used
	 * again, so no request may still be running when this is called.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_bean_define_type_scope_name_id_nobody.release();
		_jspx_tagPool_bean_message_key_nobody.release();
		_jspx_tagPool_nested_equal_value_property_nobody.release();
		_jspx_tagPool_nested_text_style_size_property_nobody.release();
		_jspx_tagPool_nested_text_style_size_property_disabled_nobody.release();
		_jspx_tagPool_nested_password_style_size_property_nobody.release();
		_jspx_tagPool_nested_password_style_size_property_disabled_nobody.release();
		_jspx_tagPool_cbsbtn_title_styleClass_writePrivileges_property_onclick_nobody.release();
		_jspx_tagPool_bean_message_key_arg0_nobody.release();
		_jspx_tagPool_nested_text_size_property_disabled_nobody.release();
		_jspx_tagPool_html_checkbox_value_style_property_onclick_nobody.release();
		_jspx_tagPool_cbsbtn_title_styleClass_property_onclick_nobody.release();
		_jspx_tagPool_nested_notEqual_value_property_nobody.release();
	}

	/**
	 * Emits the whole fragment in document order, and any early return (a tag reporting SKIP_PAGE)
	 * leaves the remaining markup unwritten. Each tag follows the same cycle: borrow from its
	 * pool, set page context and parent, set attributes, doStartTag, repeat the body while
	 * doAfterBody asks for EVAL_BODY_AGAIN, doEndTag, then reuse. Reuse happens on both the normal
	 * and the SKIP_PAGE path, so a handler returns to its pool on every path except a thrown
	 * exception.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {

		final PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		JspWriter out = null;
		final Object page = this;
		JspWriter _jspx_out = null;
		PageContext _jspx_page_context = null;

		try {
			// The content type must be set before the page context creates the writer, so that the
			// UTF-8 charset applies to the output.
			response.setContentType("text/html; charset=utf-8");
			// Requests a page context with a session, an 8192-character buffer and autoflush on;
			// once that buffer is flushed the response is committed, which is what the catch block
			// checks for.
			pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// The leading whitespace and blank lines written here precede the first tag and end up
			// in the output.
			out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
			//  bean:define
			DefineTag defineTag = (DefineTag) _jspx_tagPool_bean_define_type_scope_name_id_nobody.get(DefineTag.class);
			// bean:define copies the bean stored as EditDestinationCommonBean into a scripting
			// variable of the same id, typed as EditDestinationBean.
			defineTag.setPageContext(_jspx_page_context);
			defineTag.setParent(null);
			defineTag.setId("EditDestinationCommonBean");
			defineTag.setName("EditDestinationCommonBean");
			defineTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
			defineTag.doStartTag();
			// A SKIP_PAGE from any tag ends the response at that point; the handler still goes
			// back to its pool before the return.
			if (defineTag.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_bean_define_type_scope_name_id_nobody.reuse(defineTag);
				return;
			}
			_jspx_tagPool_bean_define_type_scope_name_id_nobody.reuse(defineTag);
			// The bean is read back through findAttribute, which searches page, request, session
			// and application scope in that order; it is used at once below, so a missing bean
			// ends in an exception handled by the catch block.
			EditDestinationBean beanEditDestinationBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
			out.write('\r');
			out.write('\n');
			out.write("\r\n\r\n<script>\r\n\r\n\t$(function() {\r\n\t\t");

			// Evaluated on the server: when the bean reports isCloudExpt or isRefreshPw, the
			// document-ready handler in the emitted script resets the client variable verified to
			// false, for example isCloudExpt true and isRefreshPw false still emits the reset.
			if (beanEditDestinationBean.isCloudExpt() || beanEditDestinationBean.isRefreshPw()) {

		out.write("\r\n\t\t\tverified = false;\r\n\t\t");
}
		out.write("\r\n\t});\r\n\t\r\n\t");
		// The script written here defines validateSftpDesInput, refreshTokenSftp and resetSftp.
		// Validation rejects a non-empty top directory that does not start with a slash: "backup"
		// gives indexOf("/") -1 and raises the alert, "/backup" gives 0 and passes, and an empty
		// value skips the check; then host, port, username and password must each be non-empty.
		// refreshTokenSftp enables and clears the password input and sets #cloudRefreshPw to true.
		out.write("\r\n\tfunction validateSftpDesInput() {\r\n\t\tif ($(\"input[name='sftp.topDir']\").length > 0 && $(\"input[name='sftp.topDir']\").val().length > 0 && $(\"input[name='sftp.topDir']\").val().indexOf(\"/\") != 0) {\r\n\t\t\talert(SFTP_DIR_ERR_MSG);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn validateFieldByID(\"sftpHost\", EMPTY_HOST) && validateFieldByID(\"sftpPort\", EMPTY_PORT) && validateFieldByID(\"sftpUsername\", EMPTY_USER_NAME) && validateFieldByID(\"sftpPassword\", EMPTY_PASSWORD);\r\n\t}\r\n\t\r\n\tfunction refreshTokenSftp() {\r\n\t\tverified = false;\t\r\n\t\t$(\"input[name$='sftp.password']\").prop('disabled', false).val(\"\");\r\n\t\t$(\"#cloudRefreshPw\").val(true);\r\n\t}\r\n\t\r\n\tfunction resetSftp() {\r\n\t\tif ($(\"#sftpHost\").length) {\r\n\t\t\t$(\"#sftpHost\").val(\"\");\r\n\t\t}\t\r\n\t\tif ($(\"#sftpPort\").length) {\r\n\t\t\t$(\"#sftpPort\").val(\"\");\r\n\t\t}\t\r\n\t\tif ($(\"#sftpUsername\").length) {\r\n\t\t\t$(\"#sftpUsername\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#sftpPassword\").length) {\r\n\t\t\t$(\"#sftpPassword\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#sftpPassword\").length) {\r\n\t\t\t$(\"#sftpPassword\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#sftpId\").length) {\r\n");
			out.write("\t\t\t$(\"#sftpId\").val(\"\");\r\n\t\t}\r\n\t\tif ($(\"#sftpproxy\").length) {\r\n\t\t\t");
		out.write("\r\n\t\t\t");
		// resetSftp ends by unchecking #sftpproxy; the element ids it clears (sftpHost, sftpPort,
		// sftpUsername, sftpPassword, sftpId, sftpproxy) match the style ids given to the inputs
		// further down.
		out.write("\r\n\t\t\t$('#sftpproxy').prop('checked', false);\r\n\t\t}\t\t\t\r\n\t}\r\n\t\r\n</script>\r\n\r\n<table height=\"100%\">\r\n\t<tr>\r\n\t\t<td>");
			// Each helper returns true only when its tag reported SKIP_PAGE, and the caller must
			// return immediately so nothing more is written.
			if (writeHostLabel(_jspx_page_context))
				return;
			out.write("</td>\r\n\t\t<td>");
			if (writePortLabel(_jspx_page_context))
				return;
			out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
			//  nested:equal
			NestedEqualTag hostAddModeTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
			hostAddModeTag.setPageContext(_jspx_page_context);
			hostAddModeTag.setParent(null);
			hostAddModeTag.setProperty("mode");
			hostAddModeTag.setValue("add");
			// nested:equal compares the nested bean's mode property with "add"; on a mismatch
			// doStartTag returns SKIP_BODY and the editable host field is not emitted.
			int hostAddModeEval = hostAddModeTag.doStartTag();
			if (hostAddModeEval != Tag.SKIP_BODY) {
				do {
					out.write("\r\n\t\t\t");
					if (writeHostField(hostAddModeTag, _jspx_page_context))
						return;
					out.write("\r\n\t\t\t");
					// The body is written once and repeats only if the tag asks for
					// EVAL_BODY_AGAIN; this loop shape recurs for every conditional below.
					int evalDoAfterBody = hostAddModeTag.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (hostAddModeTag.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_equal_value_property_nobody.reuse(hostAddModeTag);
				return;
			}
			// Handlers are reset for reuse only here, after doEndTag, since the same pool instance
			// may be handed to the next conditional straight away.
			_jspx_tagPool_nested_equal_value_property_nobody.reuse(hostAddModeTag);
			out.write("\r\n\t\t\t");
			//  nested:equal
			NestedEqualTag hostEditModeTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
			// Mirror of the add branch: with mode "edit" the host is shown through a disabled
			// input, so when mode is neither "add" nor "edit" no host input is emitted at all.
			hostEditModeTag.setPageContext(_jspx_page_context);
			hostEditModeTag.setParent(null);
			hostEditModeTag.setProperty("mode");
			hostEditModeTag.setValue("edit");
			int hostEditModeEval = hostEditModeTag.doStartTag();
			if (hostEditModeEval != Tag.SKIP_BODY) {
				do {
					out.write("\r\n\t\t\t");
					if (writeDisabledHostField(hostEditModeTag, _jspx_page_context))
						return;
					out.write("\r\n\t\t\t");
					int evalDoAfterBody = hostEditModeTag.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (hostEditModeTag.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_equal_value_property_nobody.reuse(hostEditModeTag);
				return;
			}
			_jspx_tagPool_nested_equal_value_property_nobody.reuse(hostEditModeTag);
			out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
			//  nested:equal
			NestedEqualTag portAddModeTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
			portAddModeTag.setPageContext(_jspx_page_context);
			portAddModeTag.setParent(null);
			portAddModeTag.setProperty("mode");
			portAddModeTag.setValue("add");
			// Port follows the same add/edit split as host, emitting an editable or a disabled
			// three-character input.
			int portAddModeEval = portAddModeTag.doStartTag();
			if (portAddModeEval != Tag.SKIP_BODY) {
				do {
					out.write("\r\n\t\t\t");
					if (writePortField(portAddModeTag, _jspx_page_context))
						return;
					out.write("\r\n\t\t\t");
					int evalDoAfterBody = portAddModeTag.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (portAddModeTag.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_equal_value_property_nobody.reuse(portAddModeTag);
				return;
			}
			_jspx_tagPool_nested_equal_value_property_nobody.reuse(portAddModeTag);
			out.write("\r\n\t\t\t");
			//  nested:equal
			NestedEqualTag portEditModeTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
			portEditModeTag.setPageContext(_jspx_page_context);
			portEditModeTag.setParent(null);
			portEditModeTag.setProperty("mode");
			portEditModeTag.setValue("edit");
			int portEditModeEval = portEditModeTag.doStartTag();
			if (portEditModeEval != Tag.SKIP_BODY) {
				do {
					out.write("\r\n\t\t\t");
					if (writeDisabledPortField(portEditModeTag, _jspx_page_context))
						return;
					out.write("\r\n\t\t\t");
					int evalDoAfterBody = portEditModeTag.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (portEditModeTag.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_equal_value_property_nobody.reuse(portEditModeTag);
				return;
			}
			_jspx_tagPool_nested_equal_value_property_nobody.reuse(portEditModeTag);
			// After the host/port table come the username and password rows, each as a label
			// helper followed by the add and edit alternatives.
			out.write("\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
			if (writeUsernameLabel(_jspx_page_context))
				return;
			out.write("<br>\r\n");
			//  nested:equal
			NestedEqualTag usernameAddModeTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
			usernameAddModeTag.setPageContext(_jspx_page_context);
			usernameAddModeTag.setParent(null);
			usernameAddModeTag.setProperty("mode");
			usernameAddModeTag.setValue("add");
			// In add mode the username is a plain editable input of size 50 with id sftpUsername,
			// which validateSftpDesInput and resetSftp both find by that id.
			int usernameAddModeEval = usernameAddModeTag.doStartTag();
			if (usernameAddModeEval != Tag.SKIP_BODY) {
				do {
					out.write("\r\n");
					out.write("\t");
					if (writeUsernameField(usernameAddModeTag, _jspx_page_context))
						return;
					out.write("\r\n");
					int evalDoAfterBody = usernameAddModeTag.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (usernameAddModeTag.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_equal_value_property_nobody.reuse(usernameAddModeTag);
				return;
			}
			_jspx_tagPool_nested_equal_value_property_nobody.reuse(usernameAddModeTag);
			out.write('\r');
			out.write('\n');
			//  nested:equal
			NestedEqualTag usernameEditModeTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
			usernameEditModeTag.setPageContext(_jspx_page_context);
			usernameEditModeTag.setParent(null);
			usernameEditModeTag.setProperty("mode");
			usernameEditModeTag.setValue("edit");
			int usernameEditModeEval = usernameEditModeTag.doStartTag();
			if (usernameEditModeEval != Tag.SKIP_BODY) {
				do {
					out.write('\r');
					out.write('\n');
					out.write('\t');
					if (writeDisabledUsernameField(usernameEditModeTag, _jspx_page_context))
						return;
					out.write("\r\n");
					int evalDoAfterBody = usernameEditModeTag.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (usernameEditModeTag.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_equal_value_property_nobody.reuse(usernameEditModeTag);
				return;
			}
			_jspx_tagPool_nested_equal_value_property_nobody.reuse(usernameEditModeTag);
			out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
			if (writePasswordLabel(_jspx_page_context))
				return;
			out.write("<br>\r\n");
			//  nested:equal
			NestedEqualTag passwordAddModeTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
			passwordAddModeTag.setPageContext(_jspx_page_context);
			passwordAddModeTag.setParent(null);
			passwordAddModeTag.setProperty("mode");
			passwordAddModeTag.setValue("add");
			// Add mode renders an empty editable password input through writePasswordField; only
			// edit mode carries the refresh logic below.
			int passwordAddModeEval = passwordAddModeTag.doStartTag();
			if (passwordAddModeEval != Tag.SKIP_BODY) {
				do {
					out.write('\r');
					out.write('\n');
					out.write('\t');
					if (writePasswordField(passwordAddModeTag, _jspx_page_context))
						return;
					out.write("\r\n");
					int evalDoAfterBody = passwordAddModeTag.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (passwordAddModeTag.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_equal_value_property_nobody.reuse(passwordAddModeTag);
				return;
			}
			_jspx_tagPool_nested_equal_value_property_nobody.reuse(passwordAddModeTag);
			out.write('\r');
			out.write('\n');
			//  nested:equal
			NestedEqualTag passwordEditModeTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
			passwordEditModeTag.setPageContext(_jspx_page_context);
			passwordEditModeTag.setParent(null);
			passwordEditModeTag.setProperty("mode");
			passwordEditModeTag.setValue("edit");
			int passwordEditModeEval = passwordEditModeTag.doStartTag();
			if (passwordEditModeEval != Tag.SKIP_BODY) {
				do {
					// In edit mode the password field and its Refresh button are emitted inline
					// instead of through a helper, because the disabled state depends on the bean
					// read at the start of the request.
					out.write("\r\n\t<div>\r\n\t\t");
					//  nested:password
					NestedPasswordTag disabledPasswordTag = (NestedPasswordTag) _jspx_tagPool_nested_password_style_size_property_disabled_nobody.get(NestedPasswordTag.class);
					disabledPasswordTag.setPageContext(_jspx_page_context);
					// The enclosing edit-mode check is set as parent so the nested tag resolves
					// its property against the same nested bean.
					disabledPasswordTag.setParent((Tag) passwordEditModeTag);
					disabledPasswordTag.setProperty("sftp.password");
					disabledPasswordTag.setSize("50");
					// Disabled unless the bean reports isCloudExpt or isRefreshPw: both false
					// gives true, so the field is locked until the user clicks Refresh, and either
					// one true leaves it editable for a new password.
					disabledPasswordTag.setDisabled(!beanEditDestinationBean.isCloudExpt() && !beanEditDestinationBean.isRefreshPw());
					disabledPasswordTag.setStyleId("sftpPassword");
					disabledPasswordTag.doStartTag();
					if (disabledPasswordTag.doEndTag() == Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_password_style_size_property_disabled_nobody.reuse(disabledPasswordTag);
						return;
					}
					_jspx_tagPool_nested_password_style_size_property_disabled_nobody.reuse(disabledPasswordTag);
					out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
					// The Refresh button runs refreshTokenSftp on the client, which re-enables the
					// password input, clears it and marks #cloudRefreshPw as true so the server
					// knows a new password is being supplied.
					ButtonTag refreshButtonTag = (ButtonTag) _jspx_tagPool_cbsbtn_title_styleClass_writePrivileges_property_onclick_nobody.get(ButtonTag.class);
					refreshButtonTag.setPageContext(_jspx_page_context);
					refreshButtonTag.setParent((Tag) passwordEditModeTag);
					refreshButtonTag.setOnclick("refreshTokenSftp()");
					refreshButtonTag.setProperty("refreshBtn");
					refreshButtonTag.setStyleClass("cbs-grey_button");
					refreshButtonTag.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
					// The write-privilege name of DestinationSettings is passed to the button tag;
					// the same name is attached to the Convert, Create Pool and proxy controls
					// below.
					refreshButtonTag.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
					refreshButtonTag.doStartTag();
					if (refreshButtonTag.doEndTag() == Tag.SKIP_PAGE) {
						_jspx_tagPool_cbsbtn_title_styleClass_writePrivileges_property_onclick_nobody.reuse(refreshButtonTag);
						return;
					}
					_jspx_tagPool_cbsbtn_title_styleClass_writePrivileges_property_onclick_nobody.reuse(refreshButtonTag);
					out.write('\r');
					out.write('\n');
					int evalDoAfterBody = passwordEditModeTag.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (passwordEditModeTag.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_equal_value_property_nobody.reuse(passwordEditModeTag);
				return;
			}
			_jspx_tagPool_nested_equal_value_property_nobody.reuse(passwordEditModeTag);
			out.write('\r');
			out.write('\n');
			//  nested:equal
			NestedEqualTag topDirCloudSourceTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
			topDirCloudSourceTag.setPageContext(_jspx_page_context);
			topDirCloudSourceTag.setParent(null);
			// The top directory section is emitted only when cloudSource is "false"; when the
			// destination is a cloud source none of its label or inputs appear.
			topDirCloudSourceTag.setProperty("cloudSource");
			topDirCloudSourceTag.setValue("false");
			int topDirCloudSourceEval = topDirCloudSourceTag.doStartTag();
			if (topDirCloudSourceEval != Tag.SKIP_BODY) {
				do {
					out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
					//  bean:message
					MessageTag topDirLabelTag = (MessageTag) _jspx_tagPool_bean_message_key_arg0_nobody.get(MessageTag.class);
					topDirLabelTag.setPageContext(_jspx_page_context);
					topDirLabelTag.setParent((Tag) topDirCloudSourceTag);
					topDirLabelTag.setKey("jsp.obs.access.user.backupSets.destination.SFTPDir");
					// The label message takes one argument, the value at index 0 of the
					// application-name customizable constant.
					topDirLabelTag.setArg0(IConstant$Customizable.IXDARIA_APP_NAME.getValue(0));
					topDirLabelTag.doStartTag();
					if (topDirLabelTag.doEndTag() == Tag.SKIP_PAGE) {
						_jspx_tagPool_bean_message_key_arg0_nobody.reuse(topDirLabelTag);
						return;
					}
					_jspx_tagPool_bean_message_key_arg0_nobody.reuse(topDirLabelTag);
					out.write("<br>\r\n\t");
					//  nested:equal
					NestedEqualTag topDirAddModeTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
					topDirAddModeTag.setPageContext(_jspx_page_context);
					// Both mode checks inside this section take the cloudSource check as parent,
					// so the nested property lookup stays in the same bean context.
					topDirAddModeTag.setParent((Tag) topDirCloudSourceTag);
					topDirAddModeTag.setProperty("mode");
					topDirAddModeTag.setValue("add");
					int topDirAddModeEval = topDirAddModeTag.doStartTag();
					if (topDirAddModeEval != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t");
							// Add mode gives an editable top directory input with id sftpId, the
							// id resetSftp clears.
							if (writeTopDirField(topDirAddModeTag, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							out.write('\t');
							int evalDoAfterBody = topDirAddModeTag.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (topDirAddModeTag.doEndTag() == Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_equal_value_property_nobody.reuse(topDirAddModeTag);
						return;
					}
					_jspx_tagPool_nested_equal_value_property_nobody.reuse(topDirAddModeTag);
					out.write('\r');
					out.write('\n');
					out.write('\t');
					//  nested:equal
					NestedEqualTag topDirEditModeTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
					topDirEditModeTag.setPageContext(_jspx_page_context);
					topDirEditModeTag.setParent((Tag) topDirCloudSourceTag);
					topDirEditModeTag.setProperty("mode");
					topDirEditModeTag.setValue("edit");
					int topDirEditModeEval = topDirEditModeTag.doStartTag();
					if (topDirEditModeEval != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t");
							// Edit mode shows the top directory read-only through
							// writeDisabledTopDirField.
							if (writeDisabledTopDirField(topDirEditModeTag, _jspx_page_context))
								return;
							out.write('\r');
							out.write('\n');
							out.write('\t');
							int evalDoAfterBody = topDirEditModeTag.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (topDirEditModeTag.doEndTag() == Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_equal_value_property_nobody.reuse(topDirEditModeTag);
						return;
					}
					_jspx_tagPool_nested_equal_value_property_nobody.reuse(topDirEditModeTag);
					out.write('\r');
					out.write('\n');
					int evalDoAfterBody = topDirCloudSourceTag.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (topDirCloudSourceTag.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_equal_value_property_nobody.reuse(topDirCloudSourceTag);
				return;
			}
			_jspx_tagPool_nested_equal_value_property_nobody.reuse(topDirCloudSourceTag);
			out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
			//  nested:equal
			NestedEqualTag userDestTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
			userDestTag.setPageContext(_jspx_page_context);
			userDestTag.setParent(null);
			// The proxy checkbox appears when userDest is "true" and again, separately, when
			// cloudSource is "true"; the two checks are independent, so both blocks are written
			// when both properties are "true" and neither when both are "false".
			userDestTag.setProperty("userDest");
			userDestTag.setValue("true");
			int userDestEval = userDestTag.doStartTag();
			if (userDestEval != Tag.SKIP_BODY) {
				do {
					out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
					CheckboxTag userDestProxyTag = (CheckboxTag) _jspx_tagPool_html_checkbox_value_style_property_onclick_nobody.get(CheckboxTag.class);
					userDestProxyTag.setPageContext(_jspx_page_context);
					userDestProxyTag.setParent((Tag) userDestTag);
					// Clicking calls clickCheckbox with the cloud name 'SFTP'; the checked value
					// submitted for sftp.proxy is "true".
					userDestProxyTag.setOnclick("clickCheckbox('SFTP')");
					userDestProxyTag.setProperty("sftp.proxy");
					userDestProxyTag.setStyleId("sftpproxy");
					userDestProxyTag.setValue("true");
					userDestProxyTag.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
					userDestProxyTag.doStartTag();
					if (userDestProxyTag.doEndTag() == Tag.SKIP_PAGE) {
						_jspx_tagPool_html_checkbox_value_style_property_onclick_nobody.reuse(userDestProxyTag);
						return;
					}
					_jspx_tagPool_html_checkbox_value_style_property_onclick_nobody.reuse(userDestProxyTag);
					out.write("\r\n\t<label for=\"sftpproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
					// The visible Proxy text comes from a separate message after the empty label
					// element.
					if (writeUserDestProxyLabel(userDestTag, _jspx_page_context))
						return;
					out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
					int evalDoAfterBody = userDestTag.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (userDestTag.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_equal_value_property_nobody.reuse(userDestTag);
				return;
			}
			_jspx_tagPool_nested_equal_value_property_nobody.reuse(userDestTag);
			out.write('\r');
			out.write('\n');
			//  nested:equal
			NestedEqualTag cloudSourceTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
			cloudSourceTag.setPageContext(_jspx_page_context);
			cloudSourceTag.setParent(null);
			// Same checkbox, id, click handler and privilege as the userDest branch, gated on
			// cloudSource instead.
			cloudSourceTag.setProperty("cloudSource");
			cloudSourceTag.setValue("true");
			int cloudSourceEval = cloudSourceTag.doStartTag();
			if (cloudSourceEval != Tag.SKIP_BODY) {
				do {
					out.write("\r\n\t<div class=\"cbs-checkbox\">\r\n\t");
					CheckboxTag cloudSourceProxyTag = (CheckboxTag) _jspx_tagPool_html_checkbox_value_style_property_onclick_nobody.get(CheckboxTag.class);
					cloudSourceProxyTag.setPageContext(_jspx_page_context);
					cloudSourceProxyTag.setParent((Tag) cloudSourceTag);
					cloudSourceProxyTag.setOnclick("clickCheckbox('SFTP')");
					cloudSourceProxyTag.setProperty("sftp.proxy");
					cloudSourceProxyTag.setStyleId("sftpproxy");
					cloudSourceProxyTag.setValue("true");
					cloudSourceProxyTag.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
					cloudSourceProxyTag.doStartTag();
					if (cloudSourceProxyTag.doEndTag() == Tag.SKIP_PAGE) {
						_jspx_tagPool_html_checkbox_value_style_property_onclick_nobody.reuse(cloudSourceProxyTag);
						return;
					}
					_jspx_tagPool_html_checkbox_value_style_property_onclick_nobody.reuse(cloudSourceProxyTag);
					out.write("\r\n\t<label for=\"sftpproxy\"><!-- label if wanted --></label>\r\n\t</div>\r\n\t");
					if (writeCloudSourceProxyLabel(cloudSourceTag, _jspx_page_context))
						return;
					out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
					int evalDoAfterBody = cloudSourceTag.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (cloudSourceTag.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_equal_value_property_nobody.reuse(cloudSourceTag);
				return;
			}
			_jspx_tagPool_nested_equal_value_property_nobody.reuse(cloudSourceTag);
			out.write("\r\n<div id=\"");
			// The enum constant's name() is "SFTP", so this div's id is "SFTPtest".
			out.print(IConstant$Cloud.SFTP.name());
			out.write("test\" ");
			//  nested:equal
			NestedEqualTag testEditModeTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
			testEditModeTag.setPageContext(_jspx_page_context);
			testEditModeTag.setParent(null);
			testEditModeTag.setProperty("mode");
			testEditModeTag.setValue("edit");
			int testEditModeEval = testEditModeTag.doStartTag();
			if (testEditModeEval != Tag.SKIP_BODY) {
				do {
					// In edit mode the test div is hidden with an inline display:none, while its
					// Test button is still written inside it; in any other mode it is visible.
					out.write(" style=\"display:none\"");
					int evalDoAfterBody = testEditModeTag.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (testEditModeTag.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_equal_value_property_nobody.reuse(testEditModeTag);
				return;
			}
			_jspx_tagPool_nested_equal_value_property_nobody.reuse(testEditModeTag);
			out.write(">\r\n\t");
			ButtonTag testButtonTag = (ButtonTag) _jspx_tagPool_cbsbtn_title_styleClass_property_onclick_nobody.get(ButtonTag.class);
			testButtonTag.setPageContext(_jspx_page_context);
			testButtonTag.setParent(null);
			// The Test button calls test(this.form, false, '') and, unlike the other buttons, is
			// given no write-privilege name.
			testButtonTag.setOnclick("test(this.form, false, '')");
			testButtonTag.setProperty("testBtn");
			testButtonTag.setStyleClass("cbs-grey_button");
			testButtonTag.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Test"));
			testButtonTag.doStartTag();
			if (testButtonTag.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_cbsbtn_title_styleClass_property_onclick_nobody.reuse(testButtonTag);
				return;
			}
			_jspx_tagPool_cbsbtn_title_styleClass_property_onclick_nobody.reuse(testButtonTag);
			out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
			//  nested:equal
			NestedEqualTag poolCloudSourceTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
			poolCloudSourceTag.setPageContext(_jspx_page_context);
			poolCloudSourceTag.setParent(null);
			// Convert and Create Pool buttons appear only when cloudSource is "false", mode is
			// "edit", type is "single" and inPool is "false"; every one of these nested checks
			// must match or nothing inside is written.
			poolCloudSourceTag.setProperty("cloudSource");
			poolCloudSourceTag.setValue("false");
			int poolCloudSourceEval = poolCloudSourceTag.doStartTag();
			if (poolCloudSourceEval != Tag.SKIP_BODY) {
				do {
					out.write('\r');
					out.write('\n');
					out.write('\t');
					//  nested:equal
					NestedEqualTag poolEditModeTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
					poolEditModeTag.setPageContext(_jspx_page_context);
					poolEditModeTag.setParent((Tag) poolCloudSourceTag);
					poolEditModeTag.setProperty("mode");
					poolEditModeTag.setValue("edit");
					int poolEditModeEval = poolEditModeTag.doStartTag();
					if (poolEditModeEval != Tag.SKIP_BODY) {
						do {
							out.write("\r\n\t\t");
							//  nested:equal
							NestedEqualTag singleTypeTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
							singleTypeTag.setPageContext(_jspx_page_context);
							singleTypeTag.setParent((Tag) poolEditModeTag);
							singleTypeTag.setProperty("type");
							singleTypeTag.setValue("single");
							int singleTypeEval = singleTypeTag.doStartTag();
							if (singleTypeEval != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t");
									//  nested:equal
									NestedEqualTag notInPoolTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
									notInPoolTag.setPageContext(_jspx_page_context);
									notInPoolTag.setParent((Tag) singleTypeTag);
									notInPoolTag.setProperty("inPool");
									notInPoolTag.setValue("false");
									int notInPoolEval = notInPoolTag.doStartTag();
									if (notInPoolEval != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t\t\t<div id=\"");
											// The containers become "SFTPconvert" and
											// "SFTPcreatePool"; both divs are written whenever the
											// inPool check passes, even if no button ends up
											// inside.
											out.print(IConstant$Cloud.SFTP.name());
											out.write("convert\">\r\n\t\t\t\t\t");
											//  nested:notEqual
											NestedNotEqualTag notSysDestTag = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
											notSysDestTag.setPageContext(_jspx_page_context);
											notSysDestTag.setParent((Tag) notInPoolTag);
											// sysDest decides which button appears: not "true"
											// allows Convert (subject also to
											// showConvertPoolButton), "true" gives Create Pool, so
											// the two are never shown together.
											notSysDestTag.setProperty("sysDest");
											notSysDestTag.setValue("true");
											int notSysDestEval = notSysDestTag.doStartTag();
											if (notSysDestEval != Tag.SKIP_BODY) {
												do {
													out.write("\t\r\n\t\t\t\t\t");
													//  nested:equal
													NestedEqualTag showConvertPoolTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
													showConvertPoolTag.setPageContext(_jspx_page_context);
													showConvertPoolTag.setParent((Tag) notSysDestTag);
													// Even for a non-system destination the Convert
													// button also needs showConvertPoolButton to be
													// "true".
													showConvertPoolTag.setProperty("showConvertPoolButton");
													showConvertPoolTag.setValue("true");
													int showConvertPoolEval = showConvertPoolTag.doStartTag();
													if (showConvertPoolEval != Tag.SKIP_BODY) {
														do {
															out.write("\r\n\t\t\t\t\t\t");
															ButtonTag convertButtonTag = (ButtonTag) _jspx_tagPool_cbsbtn_title_styleClass_writePrivileges_property_onclick_nobody.get(ButtonTag.class);
															convertButtonTag.setPageContext(_jspx_page_context);
															convertButtonTag.setParent((Tag) showConvertPoolTag);
															convertButtonTag.setOnclick("convertToPool(this)");
															// An empty property is passed to this button and to
															// Create Pool; only their onclick handlers,
															// convertToPool(this) and createPool(this), tell
															// them apart.
															convertButtonTag.setProperty("");
															convertButtonTag.setStyleClass("cbs-grey_button");
															convertButtonTag.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.Convert"));
															convertButtonTag.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
															convertButtonTag.doStartTag();
															if (convertButtonTag.doEndTag() == Tag.SKIP_PAGE) {
																_jspx_tagPool_cbsbtn_title_styleClass_writePrivileges_property_onclick_nobody.reuse(convertButtonTag);
																return;
															}
															_jspx_tagPool_cbsbtn_title_styleClass_writePrivileges_property_onclick_nobody.reuse(convertButtonTag);
															out.write("\t\t\r\n\t\t\t\t\t");
															int evalDoAfterBody = showConvertPoolTag.doAfterBody();
															if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
																break;
														} while (true);
													}
													if (showConvertPoolTag.doEndTag() == Tag.SKIP_PAGE) {
														_jspx_tagPool_nested_equal_value_property_nobody.reuse(showConvertPoolTag);
														return;
													}
													_jspx_tagPool_nested_equal_value_property_nobody.reuse(showConvertPoolTag);
													out.write("\r\n\t\t\t\t\t");
													int evalDoAfterBody = notSysDestTag.doAfterBody();
													if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
														break;
												} while (true);
											}
											if (notSysDestTag.doEndTag() == Tag.SKIP_PAGE) {
												_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(notSysDestTag);
												return;
											}
											_jspx_tagPool_nested_notEqual_value_property_nobody.reuse(notSysDestTag);
											out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div id=\"");
											out.print(IConstant$Cloud.SFTP.name());
											out.write("createPool\">\r\n\t\t\t\t\t");
											//  nested:equal
											NestedEqualTag sysDestTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
											sysDestTag.setPageContext(_jspx_page_context);
											sysDestTag.setParent((Tag) notInPoolTag);
											// Complementary to the notEqual check above on the
											// same property and value.
											sysDestTag.setProperty("sysDest");
											sysDestTag.setValue("true");
											int sysDestEval = sysDestTag.doStartTag();
											if (sysDestEval != Tag.SKIP_BODY) {
												do {
													out.write("\r\n\t\t\t\t\t\t");
													ButtonTag createPoolButtonTag = (ButtonTag) _jspx_tagPool_cbsbtn_title_styleClass_writePrivileges_property_onclick_nobody.get(ButtonTag.class);
													createPoolButtonTag.setPageContext(_jspx_page_context);
													createPoolButtonTag.setParent((Tag) sysDestTag);
													createPoolButtonTag.setOnclick("createPool(this)");
													createPoolButtonTag.setProperty("");
													createPoolButtonTag.setStyleClass("cbs-grey_button");
													createPoolButtonTag.setValue(Localizer.getString(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
													createPoolButtonTag.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
													createPoolButtonTag.doStartTag();
													if (createPoolButtonTag.doEndTag() == Tag.SKIP_PAGE) {
														_jspx_tagPool_cbsbtn_title_styleClass_writePrivileges_property_onclick_nobody.reuse(createPoolButtonTag);
														return;
													}
													_jspx_tagPool_cbsbtn_title_styleClass_writePrivileges_property_onclick_nobody.reuse(createPoolButtonTag);
													out.write("\r\n\t\t\t\t\t");
													int evalDoAfterBody = sysDestTag.doAfterBody();
													if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
														break;
												} while (true);
											}
											if (sysDestTag.doEndTag() == Tag.SKIP_PAGE) {
												_jspx_tagPool_nested_equal_value_property_nobody.reuse(sysDestTag);
												return;
											}
											_jspx_tagPool_nested_equal_value_property_nobody.reuse(sysDestTag);
											out.write("\t\r\n\t\t\t\t</div>\r\n\t\t\t");
											int evalDoAfterBody = notInPoolTag.doAfterBody();
											if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
												break;
										} while (true);
									}
									if (notInPoolTag.doEndTag() == Tag.SKIP_PAGE) {
										_jspx_tagPool_nested_equal_value_property_nobody.reuse(notInPoolTag);
										return;
									}
									_jspx_tagPool_nested_equal_value_property_nobody.reuse(notInPoolTag);
									out.write("\r\n\t\t");
									int evalDoAfterBody = singleTypeTag.doAfterBody();
									if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (singleTypeTag.doEndTag() == Tag.SKIP_PAGE) {
								_jspx_tagPool_nested_equal_value_property_nobody.reuse(singleTypeTag);
								return;
							}
							_jspx_tagPool_nested_equal_value_property_nobody.reuse(singleTypeTag);
							out.write('\r');
							out.write('\n');
							out.write('\t');
							int evalDoAfterBody = poolEditModeTag.doAfterBody();
							if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (poolEditModeTag.doEndTag() == Tag.SKIP_PAGE) {
						_jspx_tagPool_nested_equal_value_property_nobody.reuse(poolEditModeTag);
						return;
					}
					_jspx_tagPool_nested_equal_value_property_nobody.reuse(poolEditModeTag);
					out.write('\r');
					out.write('\n');
					int evalDoAfterBody = poolCloudSourceTag.doAfterBody();
					if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (poolCloudSourceTag.doEndTag() == Tag.SKIP_PAGE) {
				_jspx_tagPool_nested_equal_value_property_nobody.reuse(poolCloudSourceTag);
				return;
			}
			_jspx_tagPool_nested_equal_value_property_nobody.reuse(poolCloudSourceTag);
		} catch (Throwable t) {
			// SkipPageException is the normal way to end a page early and is swallowed here; every
			// other throwable is reported.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				// A zero buffer size means output went straight to the client, so there is nothing
				// to clear.
				if (out != null && out.getBufferSize() != 0)
					try {
						// Once part of the page has reached the client the buffer can only be
						// flushed; otherwise it is cleared so the error output is not mixed with a
						// half-written form.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (IOException e) {
					}
				// The page context passes the error to the page's error handling; without a page
				// context (failure before getPageContext returned) it is wrapped in a
				// ServletException.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else
					throw new ServletException(t);
			}
		} finally {
			// Runs on every path, including early returns and errors, returning the page context
			// to the factory; the value is null if getPageContext itself failed.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the localized Host label; like every helper below it returns true only when the tag
	 * reported SKIP_PAGE, telling _jspService to stop.
	 */
	private boolean writeHostLabel(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent(null);
		messageTag.setKey("jsp.obs.access.user.backupSets.destination.Host");
		messageTag.doStartTag();
		// The handler goes back to the pool on both outcomes, so the helper leaves no borrowed
		// handler behind.
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
		return false;
	}

	/**
	 * Same pattern as writeHostLabel with the Port message key.
	 */
	private boolean writePortLabel(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent(null);
		messageTag.setKey("jsp.obs.access.user.backupSets.destination.Port");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
		return false;
	}

	/**
	 * Editable host input bound to sftp.host with size 40 and id sftpHost; the parent tag passed
	 * in is the add-mode check, so nested property resolution follows that context.
	 */
	private boolean writeHostField(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:text
		NestedTextTag textTag = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(NestedTextTag.class);
		textTag.setPageContext(_jspx_page_context);
		textTag.setParent((Tag) parent);
		textTag.setProperty("sftp.host");
		textTag.setSize("40");
		textTag.setStyleId("sftpHost");
		textTag.doStartTag();
		if (textTag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_text_style_size_property_nobody.reuse(textTag);
			return true;
		}
		_jspx_tagPool_nested_text_style_size_property_nobody.reuse(textTag);
		return false;
	}

	/**
	 * Disabled twin of writeHostField with the same id, size and property; a separate pool is used
	 * because this handler also sets the disabled attribute.
	 */
	private boolean writeDisabledHostField(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:text
		NestedTextTag textTag = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property_disabled_nobody.get(NestedTextTag.class);
		textTag.setPageContext(_jspx_page_context);
		textTag.setParent((Tag) parent);
		textTag.setProperty("sftp.host");
		textTag.setSize("40");
		textTag.setStyleId("sftpHost");
		// Fixed to true, so in edit mode the host cannot be changed from this form.
		textTag.setDisabled(true);
		textTag.doStartTag();
		if (textTag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_text_style_size_property_disabled_nobody.reuse(textTag);
			return true;
		}
		_jspx_tagPool_nested_text_style_size_property_disabled_nobody.reuse(textTag);
		return false;
	}

	/**
	 * Editable port input bound to sftp.port with size 3 and id sftpPort; size controls only the
	 * visible width, not how many characters are accepted.
	 */
	private boolean writePortField(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:text
		NestedTextTag textTag = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(NestedTextTag.class);
		textTag.setPageContext(_jspx_page_context);
		textTag.setParent((Tag) parent);
		textTag.setProperty("sftp.port");
		textTag.setSize("3");
		textTag.setStyleId("sftpPort");
		textTag.doStartTag();
		if (textTag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_text_style_size_property_nobody.reuse(textTag);
			return true;
		}
		_jspx_tagPool_nested_text_style_size_property_nobody.reuse(textTag);
		return false;
	}

	/**
	 * Disabled twin of writePortField, drawn from the disabled-text pool.
	 */
	private boolean writeDisabledPortField(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:text
		NestedTextTag textTag = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property_disabled_nobody.get(NestedTextTag.class);
		textTag.setPageContext(_jspx_page_context);
		textTag.setParent((Tag) parent);
		textTag.setProperty("sftp.port");
		textTag.setSize("3");
		textTag.setStyleId("sftpPort");
		textTag.setDisabled(true);
		textTag.doStartTag();
		if (textTag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_text_style_size_property_disabled_nobody.reuse(textTag);
			return true;
		}
		_jspx_tagPool_nested_text_style_size_property_disabled_nobody.reuse(textTag);
		return false;
	}

	/**
	 * Writes the localized Username label with no parent tag, since it sits outside every mode
	 * check.
	 */
	private boolean writeUsernameLabel(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent(null);
		messageTag.setKey("jsp.obs.access.user.backupSets.destination.Username");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
		return false;
	}

	/**
	 * Editable username input bound to sftp.username, size 50, id sftpUsername.
	 */
	private boolean writeUsernameField(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:text
		NestedTextTag textTag = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(NestedTextTag.class);
		textTag.setPageContext(_jspx_page_context);
		textTag.setParent((Tag) parent);
		textTag.setProperty("sftp.username");
		textTag.setSize("50");
		textTag.setStyleId("sftpUsername");
		textTag.doStartTag();
		if (textTag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_text_style_size_property_nobody.reuse(textTag);
			return true;
		}
		_jspx_tagPool_nested_text_style_size_property_nobody.reuse(textTag);
		return false;
	}

	/**
	 * Read-only username for edit mode, with the same id as the editable version so client code
	 * finds either one.
	 */
	private boolean writeDisabledUsernameField(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:text
		NestedTextTag textTag = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property_disabled_nobody.get(NestedTextTag.class);
		textTag.setPageContext(_jspx_page_context);
		textTag.setParent((Tag) parent);
		textTag.setProperty("sftp.username");
		textTag.setSize("50");
		textTag.setStyleId("sftpUsername");
		textTag.setDisabled(true);
		textTag.doStartTag();
		if (textTag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_text_style_size_property_disabled_nobody.reuse(textTag);
			return true;
		}
		_jspx_tagPool_nested_text_style_size_property_disabled_nobody.reuse(textTag);
		return false;
	}

	/**
	 * Writes the localized Password label, outside the mode checks so it appears in any mode.
	 */
	private boolean writePasswordLabel(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent(null);
		messageTag.setKey("jsp.obs.access.user.backupSets.destination.Password");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
		return false;
	}

	/**
	 * Editable password input for add mode, id sftpPassword, the id validateSftpDesInput checks
	 * for a non-empty value.
	 */
	private boolean writePasswordField(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:password
		NestedPasswordTag passwordTag = (NestedPasswordTag) _jspx_tagPool_nested_password_style_size_property_nobody.get(NestedPasswordTag.class);
		passwordTag.setPageContext(_jspx_page_context);
		passwordTag.setParent((Tag) parent);
		passwordTag.setProperty("sftp.password");
		passwordTag.setSize("50");
		passwordTag.setStyleId("sftpPassword");
		passwordTag.doStartTag();
		if (passwordTag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_password_style_size_property_nobody.reuse(passwordTag);
			return true;
		}
		_jspx_tagPool_nested_password_style_size_property_nobody.reuse(passwordTag);
		return false;
	}

	/**
	 * Editable top directory input bound to sftp.topDir; its value must start with "/" or be empty
	 * to pass validateSftpDesInput.
	 */
	private boolean writeTopDirField(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:text
		NestedTextTag textTag = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(NestedTextTag.class);
		textTag.setPageContext(_jspx_page_context);
		textTag.setParent((Tag) parent);
		textTag.setProperty("sftp.topDir");
		textTag.setSize("50");
		// The id is sftpId rather than a name based on topDir; resetSftp clears the field through
		// that id.
		textTag.setStyleId("sftpId");
		textTag.doStartTag();
		if (textTag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_text_style_size_property_nobody.reuse(textTag);
			return true;
		}
		_jspx_tagPool_nested_text_style_size_property_nobody.reuse(textTag);
		return false;
	}

	/**
	 * Read-only top directory for edit mode, from a pool whose handlers set size and disabled but
	 * no style id.
	 */
	private boolean writeDisabledTopDirField(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:text
		NestedTextTag textTag = (NestedTextTag) _jspx_tagPool_nested_text_size_property_disabled_nobody.get(NestedTextTag.class);
		textTag.setPageContext(_jspx_page_context);
		textTag.setParent((Tag) parent);
		textTag.setProperty("sftp.topDir");
		textTag.setSize("50");
		// Fixed to true, so the directory cannot be changed once the destination is being edited.
		textTag.setDisabled(true);
		textTag.doStartTag();
		if (textTag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(textTag);
			return true;
		}
		_jspx_tagPool_nested_text_size_property_disabled_nobody.reuse(textTag);
		return false;
	}

	/**
	 * Proxy label under the userDest check; its parent is that check so the message tag sits
	 * inside the same nesting.
	 */
	private boolean writeUserDestProxyLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);
		messageTag.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
		return false;
	}

	/**
	 * Same Proxy message as writeUserDestProxyLabel, but parented to the cloudSource check that
	 * encloses the second checkbox.
	 */
	private boolean writeCloudSourceProxyLabel(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		MessageTag messageTag = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
		messageTag.setPageContext(_jspx_page_context);
		messageTag.setParent((Tag) parent);
		messageTag.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
		messageTag.doStartTag();
		if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(messageTag);
		return false;
	}
}
