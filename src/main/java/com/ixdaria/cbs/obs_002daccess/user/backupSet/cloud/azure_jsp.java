package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.Localizer;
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
import jakarta.servlet.jsp.tagext.JspTag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the Azure storage fields of a backup-set destination form: account name, access key,
 * container, and the test, create-pool and convert buttons. Which fields appear, and whether they
 * are editable, depends on the nested bean's mode, cloudSource, type, inPool, sysDest and
 * showConvertPoolButton values.
 */
public final class azure_jsp extends HttpJspBase implements JspSourceDependent {

	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	private static java.util.Map<String, Long> dependants;

	/**
	 * Each pool holds tag handlers that are set up with one fixed set of attributes. A pooled
	 * handler keeps the setter values from its last use. Sharing a pool between differently
	 * configured tags could therefore leak an attribute, such as disabled=true, into a tag that
	 * never sets it.
	 */
	private org.apache.jasper.runtime.TagHandlerPool messageTagPool;
	private org.apache.jasper.runtime.TagHandlerPool equalTagPool;
	private org.apache.jasper.runtime.TagHandlerPool textTagPool;
	/**
	 * This pool is separate from textTagPool only because its handlers always get
	 * setDisabled(true). Handlers from textTagPool never call that setter.
	 */
	private org.apache.jasper.runtime.TagHandlerPool disabledTextTagPool;
	private org.apache.jasper.runtime.TagHandlerPool passwordTagPool;
	/**
	 * This pool is separate from passwordTagPool for the same reason as disabledTextTagPool: these
	 * handlers always carry disabled=true.
	 */
	private org.apache.jasper.runtime.TagHandlerPool disabledPasswordTagPool;
	private org.apache.jasper.runtime.TagHandlerPool buttonTagPool;
	private org.apache.jasper.runtime.TagHandlerPool selectTagPool;
	/**
	 * This pool is separate from buttonTagPool because these handlers also get write privileges
	 * and an empty property. A plain button taken from a shared pool would inherit those values.
	 */
	private org.apache.jasper.runtime.TagHandlerPool createPoolButtonTagPool;
	private org.apache.jasper.runtime.TagHandlerPool notEqualTagPool;
	private ExpressionFactory _el_expressionfactory;
	private InstanceManager _jsp_instancemanager;

	public Map<String, Long> getDependants() {
		return dependants;
	}

	/**
	 * Every pool must be created here before _jspService or _jspDestroy runs. Both use the fields
	 * without a null check.
	 */
	public void _jspInit() {
		messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		equalTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		textTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledTextTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		passwordTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		disabledPasswordTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		buttonTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		selectTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		createPoolButtonTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		notEqualTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Returns every pooled handler once the servlet is taken out of service. No tag may be taken
	 * from a pool after this.
	 */
	public void _jspDestroy() {
		messageTagPool.release();
		equalTagPool.release();
		textTagPool.release();
		disabledTextTagPool.release();
		passwordTagPool.release();
		disabledPasswordTagPool.release();
		buttonTagPool.release();
		selectTagPool.release();
		createPoolButtonTagPool.release();
		notEqualTagPool.release();
	}

	public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
		PageContext pageContext = null;
		jakarta.servlet.jsp.JspWriter out = null;
		PageContext _jspx_page_context = null;
		JspWriter _jspx_out = null;
		try {
			// The content type and charset must be set before getPageContext obtains the response
			// writer. A charset set after the writer exists is not applied.
			response.setContentType("text/html; charset=utf-8");
			// The arguments ask for session participation, an 8192-character buffer and
			// auto-flush. Because the page takes part in a session, rendering can create one.
			pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;
			out.write(" \r\n" +
" \r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n" +
"\r\n");
			// The script below is written into every rendering, whatever the mode. The fields it
			// touches may therefore be absent, and resetAzure checks each one before using it.
			out.write("\r\n" +
"\r\n" +
"<script>\r\n" +
"	");
			// validateAzureDesInput uses && so it stops at the first empty field. When both are
			// empty, only the account-name message is reported. The function needs
			// validateFieldByID and the two EMPTY_ constants to be defined in the page's script
			// scope.
			out.write("\r\n" +
"	function validateAzureDesInput() {\r\n" +
"		return validateFieldByID(\"azureStorageAccountName\", EMPTY_STORAGE_ACCOUNT_NAME) && validateFieldByID(\"azureAccessKey\", EMPTY_ACCESS_KEY);\r\n" +
"	}\r\n" +
"	\r\n" +
"	function resetAzure() {\r\n" +
"		if ($(\"#azureStorageAccountName\").length) {\r\n" +
"			$(\"#azureStorageAccountName\").val(\"\");\r\n" +
"		}\r\n" +
"		if ($(\"#azureAccessKey\").length) {\r\n" +
"			$(\"#azureAccessKey\").val(\"\");\r\n" +
"		}\r\n" +
"		if ($(\"#azureContainerName\").length) {\r\n" +
"			$(\"#azureContainerName\").val(\"\");\r\n" +
"		}\r\n" +
"		if ($(\"#azureContainerNameDiv\").length) {\r\n" +
"			$(\"#azureContainerNameDiv\").css('display','none');\r\n" +
"			$('#azureContainerName').find('option').remove();\r\n" +
"		}\r\n" +
"	}\r\n" +
"</script>\r\n" +
"");
			// Every helper returns true when its tag asked to skip the rest of the page. The
			// caller must then return at once, without writing anything more.
			if(this.storageAccountNameMessage(pageContext)) return;
			out.write("<br>\r\n" +
"");
			// The "add" and "edit" tests on mode are independent. If mode is neither value, no
			// storage account field is rendered at all.
			org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
			_jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_0.setParent(null);
			_jspx_th_nested_equal_0.setProperty("mode");
			_jspx_th_nested_equal_0.setValue("add");
			int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
			// An equal tag whose condition fails returns SKIP_BODY from doStartTag, so its body is
			// never written.
			if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.write("\r\n" +
"	");
					if(this.storageAccountNameText(_jspx_th_nested_equal_0, pageContext)) return;
					out.write("\r\n" +
"");
					// The body is repeated only if the tag asks for EVAL_BODY_AGAIN. An equal tag
					// renders it at most once.
					int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			// The handler goes back to its pool on both exits. On the SKIP_PAGE exit it is
			// returned before the early return, so the pool does not lose it.
			if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				equalTagPool.reuse(_jspx_th_nested_equal_0);
				return;
			}
			equalTagPool.reuse(_jspx_th_nested_equal_0);
			out.write("\r\n" +
"");
			org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
			_jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_1.setParent(null);
			_jspx_th_nested_equal_1.setProperty("mode");
			_jspx_th_nested_equal_1.setValue("edit");
			int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
			if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.write("\r\n" +
"	");
					// In edit mode the account name is shown disabled. It keeps the same element
					// id as the add-mode input, so the script finds it under either mode.
					if(this.disabledStorageAccountNameText(_jspx_th_nested_equal_1, pageContext)) return;
					out.write("\r\n" +
"");
					int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				equalTagPool.reuse(_jspx_th_nested_equal_1);
				return;
			}
			equalTagPool.reuse(_jspx_th_nested_equal_1);
			out.write("\r\n" +
"<div class=\"cbs-break\"></div>\r\n" +
"");
			// The access key follows the same add/edit split as the account name. The editable
			// form is a masked password input, and edit mode shows a disabled one.
			if(this.accessKeyMessage(pageContext)) return;
			out.write("<br>\r\n" +
"");
			org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
			_jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_2.setParent(null);
			_jspx_th_nested_equal_2.setProperty("mode");
			_jspx_th_nested_equal_2.setValue("add");
			int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
			if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.write("\r\n" +
"	");
					if(this.accessKeyPassword(_jspx_th_nested_equal_2, pageContext)) return;
					out.write("\r\n" +
"");
					int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				equalTagPool.reuse(_jspx_th_nested_equal_2);
				return;
			}
			equalTagPool.reuse(_jspx_th_nested_equal_2);
			out.write("\r\n" +
"");
			org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
			_jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_3.setParent(null);
			_jspx_th_nested_equal_3.setProperty("mode");
			_jspx_th_nested_equal_3.setValue("edit");
			int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
			if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.write("\r\n" +
"	");
					if(this.disabledAccessKeyPassword(_jspx_th_nested_equal_3, pageContext)) return;
					out.write("\r\n" +
"");
					int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				equalTagPool.reuse(_jspx_th_nested_equal_3);
				return;
			}
			equalTagPool.reuse(_jspx_th_nested_equal_3);
			out.write("\r\n" +
"<div class=\"cbs-break\"></div>\r\n" +
"");
			// The Test button exists only in add mode. Its onclick passes false and an empty
			// string to test(), which is defined outside this page.
			org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
			_jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_4.setParent(null);
			_jspx_th_nested_equal_4.setProperty("mode");
			_jspx_th_nested_equal_4.setValue("add");
			int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
			if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.write("\r\n" +
"	");
					ButtonTag _jspx_th_html_button_0 = (ButtonTag) buttonTagPool
							.get(ButtonTag.class);
					_jspx_th_html_button_0.setPageContext(_jspx_page_context);
					_jspx_th_html_button_0.setParent(_jspx_th_nested_equal_4);
					_jspx_th_html_button_0.setProperty("testBtn");
					_jspx_th_html_button_0.setStyleClass("cbs-grey_button");
					_jspx_th_html_button_0.setValue(Localizer.localize(request, "jsp.obs.access.user.backupSets.destination.Test"));
					_jspx_th_html_button_0.setOnclick("test(this.form, false, '')");
					_jspx_th_html_button_0.doStartTag();
					if (_jspx_th_html_button_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						buttonTagPool.reuse(_jspx_th_html_button_0);
						return;
					}
					buttonTagPool.reuse(_jspx_th_html_button_0);
					out.write("\r\n" +
"");
					int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				equalTagPool.reuse(_jspx_th_nested_equal_4);
				return;
			}
			equalTagPool.reuse(_jspx_th_nested_equal_4);
			out.write("\r\n" +
"");
			// The cloudSource "true" and "false" branches are separate tests. A value other than
			// those two renders neither the container section nor the pool buttons.
			org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
			_jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_5.setParent(null);
			_jspx_th_nested_equal_5.setProperty("cloudSource");
			_jspx_th_nested_equal_5.setValue("true");
			int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
			if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.write("\r\n" +
"<div class=\"cbs-break\"></div>\r\n" +
"	");
					// For a cloud source in add mode, the container list appears only when
					// azure.showContainerList is "true". In edit mode the chosen container is
					// shown as read-only text.
					org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					_jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
					// Setting the enclosing tag as parent links this handler into the tag
					// hierarchy, so nested tags can find the tag that contains them.
					_jspx_th_nested_equal_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
					_jspx_th_nested_equal_6.setProperty("mode");
					_jspx_th_nested_equal_6.setValue("add");
					int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
					if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n" +
"		");
							if(this.containerListSection(_jspx_th_nested_equal_6, pageContext)) return;
							out.write("\r\n" +
"	");
							int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						equalTagPool.reuse(_jspx_th_nested_equal_6);
						return;
					}
					equalTagPool.reuse(_jspx_th_nested_equal_6);
					out.write("\r\n" +
"	");
					org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					_jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
					_jspx_th_nested_equal_7.setProperty("mode");
					_jspx_th_nested_equal_7.setValue("edit");
					int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
					if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n" +
"		");
							if(this.containerNameMessageEdit(_jspx_th_nested_equal_7, pageContext)) return;
							out.write("<br>\r\n" +
"		<div class=\"cbs-dropdown\">");
							if(this.containerNameDisabledText(_jspx_th_nested_equal_7, pageContext)) return;
							out.write("</div>\r\n" +
"		<div class=\"cbs-break\"></div>\r\n" +
"	");
							int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						equalTagPool.reuse(_jspx_th_nested_equal_7);
						return;
					}
					equalTagPool.reuse(_jspx_th_nested_equal_7);
					out.write("\r\n" +
"");
					int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				equalTagPool.reuse(_jspx_th_nested_equal_5);
				return;
			}
			equalTagPool.reuse(_jspx_th_nested_equal_5);
			out.write("\r\n" +
"");
			// Pool buttons are considered only for a non-cloud source in edit mode, with type
			// "single" and inPool "false". Under those conditions exactly one of two branches
			// applies, split on whether sysDest is "true".
			org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
			_jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
			_jspx_th_nested_equal_8.setParent(null);
			_jspx_th_nested_equal_8.setProperty("cloudSource");
			_jspx_th_nested_equal_8.setValue("false");
			int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
			if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				do {
					out.write("\r\n" +
"	");
					org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
					_jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
					_jspx_th_nested_equal_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
					_jspx_th_nested_equal_9.setProperty("mode");
					_jspx_th_nested_equal_9.setValue("edit");
					int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
					if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						do {
							out.write("\r\n" +
"	");
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
							_jspx_th_nested_equal_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
							_jspx_th_nested_equal_10.setProperty("type");
							_jspx_th_nested_equal_10.setValue("single");
							int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
							if (_jspx_eval_nested_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write("\r\n" +
"		");
									org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
									_jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
									_jspx_th_nested_equal_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
									_jspx_th_nested_equal_11.setProperty("inPool");
									_jspx_th_nested_equal_11.setValue("false");
									int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
									if (_jspx_eval_nested_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
										do {
											out.write("\r\n" +
"			");
											org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
											_jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
											_jspx_th_nested_equal_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
											_jspx_th_nested_equal_12.setProperty("sysDest");
											_jspx_th_nested_equal_12.setValue("true");
											int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
											if (_jspx_eval_nested_equal_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
												do {
													out.write("\r\n" +
"				");
													// This handler comes from createPoolButtonTagPool,
													// not buttonTagPool, because it carries write
													// privileges. See the field comment on the pool.
													ButtonTag _jspx_th_html_button_1 = (ButtonTag) createPoolButtonTagPool
															.get(ButtonTag.class);
													_jspx_th_html_button_1.setPageContext(_jspx_page_context);
													_jspx_th_html_button_1.setParent(_jspx_th_nested_equal_12);
													_jspx_th_html_button_1.setProperty("");
													_jspx_th_html_button_1.setStyleClass("cbs-grey_button");
													_jspx_th_html_button_1.setValue(Localizer.localize(request, "jsp.obs.access.user.backupSets.destination.CreatePool"));
													_jspx_th_html_button_1.setOnclick("createPool(this)");
													// The button is bound to the DestinationSettings
													// write privilege. ButtonTag decides how it renders
													// for a user without that privilege.
													_jspx_th_html_button_1
															.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
													_jspx_th_html_button_1.doStartTag();
													if (_jspx_th_html_button_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
														createPoolButtonTagPool.reuse(_jspx_th_html_button_1);
														return;
													}
													createPoolButtonTagPool.reuse(_jspx_th_html_button_1);
													out.write("\r\n" +
"			");
													int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
													if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
														break;
												} while (true);
											}
											if (_jspx_th_nested_equal_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
												equalTagPool.reuse(_jspx_th_nested_equal_12);
												return;
											}
											equalTagPool.reuse(_jspx_th_nested_equal_12);
											out.write("\r\n" +
"			");
											// This is the complement of the sysDest "true" test
											// above. It renders the Convert button instead of
											// Create Pool, and only when showConvertPoolButton is
											// also "true".
											org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
													.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
											_jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
											_jspx_th_nested_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
											_jspx_th_nested_notEqual_0.setProperty("sysDest");
											_jspx_th_nested_notEqual_0.setValue("true");
											int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
											if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
												do {
													out.write("\r\n" +
"			");
													org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
															.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
													_jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
													_jspx_th_nested_equal_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_0);
													_jspx_th_nested_equal_13.setProperty("showConvertPoolButton");
													_jspx_th_nested_equal_13.setValue("true");
													int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
													if (_jspx_eval_nested_equal_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
														do {
															out.write("\r\n" +
"				");
															ButtonTag _jspx_th_html_button_2 = (ButtonTag) createPoolButtonTagPool
																	.get(ButtonTag.class);
															_jspx_th_html_button_2.setPageContext(_jspx_page_context);
															_jspx_th_html_button_2.setParent(_jspx_th_nested_equal_13);
															_jspx_th_html_button_2.setProperty("");
															_jspx_th_html_button_2.setStyleClass("cbs-grey_button");
															_jspx_th_html_button_2.setValue(Localizer.localize(request, "jsp.obs.access.user.backupSets.destination.Convert"));
															_jspx_th_html_button_2.setOnclick("convertToPool(this)");
															// Convert uses the same DestinationSettings write
															// privilege as Create Pool.
															_jspx_th_html_button_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
															_jspx_th_html_button_2.doStartTag();
															if (_jspx_th_html_button_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
																createPoolButtonTagPool.reuse(_jspx_th_html_button_2);
																return;
															}
															createPoolButtonTagPool.reuse(_jspx_th_html_button_2);
															out.write("\r\n" +
"			");
															int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
															if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
																break;
														} while (true);
													}
													if (_jspx_th_nested_equal_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
														equalTagPool.reuse(_jspx_th_nested_equal_13);
														return;
													}
													equalTagPool.reuse(_jspx_th_nested_equal_13);
													out.write("\r\n" +
"			");
													int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
													if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
														break;
												} while (true);
											}
											if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
												notEqualTagPool.reuse(_jspx_th_nested_notEqual_0);
												return;
											}
											notEqualTagPool.reuse(_jspx_th_nested_notEqual_0);
											out.write("\r\n" +
"		");
											int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
											if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
												break;
										} while (true);
									}
									if (_jspx_th_nested_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										equalTagPool.reuse(_jspx_th_nested_equal_11);
										return;
									}
									equalTagPool.reuse(_jspx_th_nested_equal_11);
									out.write("\r\n" +
"	");
									int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
									if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
										break;
								} while (true);
							}
							if (_jspx_th_nested_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								equalTagPool.reuse(_jspx_th_nested_equal_10);
								return;
							}
							equalTagPool.reuse(_jspx_th_nested_equal_10);
							out.write("\r\n" +
"	");
							int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
							if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
								break;
						} while (true);
					}
					if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						equalTagPool.reuse(_jspx_th_nested_equal_9);
						return;
					}
					equalTagPool.reuse(_jspx_th_nested_equal_9);
					out.write("\r\n" +
"");
					int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
					if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
						break;
				} while (true);
			}
			if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				equalTagPool.reuse(_jspx_th_nested_equal_8);
				return;
			}
			equalTagPool.reuse(_jspx_th_nested_equal_8);
		} catch (Throwable t) {
			// SkipPageException only ends rendering and is swallowed here. Every other throwable
			// is reported.
			if (!(t instanceof SkipPageException)) {
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					try {
						// Content already sent cannot be withdrawn, so a committed response is
						// flushed. Otherwise the partly rendered buffer is discarded so the error
						// output starts clean.
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {
					}
				// handlePageException routes the error through the page context. Without a page
				// context, the throwable is wrapped in a ServletException instead.
				if (_jspx_page_context != null)
					_jspx_page_context.handlePageException(t);
				else {
					throw new ServletException(t);
				}
			}
		} finally {
			// Runs on every exit, including the early returns after SKIP_PAGE and the error paths.
			jspFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the localized label for the storage account name. It returns true only when the
	 * message tag asks to skip the rest of the page.
	 */
	private boolean storageAccountNameMessage(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent(null);
		_jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.StorageAccountName");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_0);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Editable account-name input for add mode. The "azure." property is resolved relative to the
	 * enclosing nested bean. The id azureStorageAccountName is what validateAzureDesInput and
	 * resetAzure look up.
	 */
	private boolean storageAccountNameText(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:text
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) textTagPool
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_text_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
		_jspx_th_nested_text_0.setProperty("azure.storageAccountName");
		_jspx_th_nested_text_0.setSize("50");
		_jspx_th_nested_text_0.setStyleId("azureStorageAccountName");
		_jspx_th_nested_text_0.doStartTag();
		if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			textTagPool.reuse(_jspx_th_nested_text_0);
			return true;
		}
		textTagPool.reuse(_jspx_th_nested_text_0);
		return false;
	}

	/**
	 * Disabled account-name input for edit mode. It uses the same property and id as the editable
	 * input, so the script handles both modes alike.
	 */
	private boolean disabledStorageAccountNameText(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:text
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledTextTagPool
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_text_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
		_jspx_th_nested_text_1.setProperty("azure.storageAccountName");
		_jspx_th_nested_text_1.setSize("50");
		_jspx_th_nested_text_1.setDisabled(true);
		_jspx_th_nested_text_1.setStyleId("azureStorageAccountName");
		_jspx_th_nested_text_1.doStartTag();
		if (_jspx_th_nested_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			disabledTextTagPool.reuse(_jspx_th_nested_text_1);
			return true;
		}
		disabledTextTagPool.reuse(_jspx_th_nested_text_1);
		return false;
	}

	/**
	 * Writes the localized label for the access key. It returns true only on a skip-page request.
	 */
	private boolean accessKeyMessage(PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent(null);
		_jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.AccessKey");
		int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_1);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Masked access-key input for add mode. Its id azureAccessKey is the one the validation and
	 * reset scripts use.
	 */
	private boolean accessKeyPassword(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:password
		org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) passwordTagPool
				.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
		_jspx_th_nested_password_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_password_0.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
		_jspx_th_nested_password_0.setProperty("azure.accessKey");
		_jspx_th_nested_password_0.setSize("50");
		_jspx_th_nested_password_0.setStyleId("azureAccessKey");
		_jspx_th_nested_password_0.doStartTag();
		if (_jspx_th_nested_password_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			passwordTagPool.reuse(_jspx_th_nested_password_0);
			return true;
		}
		passwordTagPool.reuse(_jspx_th_nested_password_0);
		return false;
	}

	/**
	 * Disabled masked access-key input for edit mode. It keeps the add-mode id azureAccessKey.
	 */
	private boolean disabledAccessKeyPassword(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:password
		org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) disabledPasswordTagPool
				.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
		_jspx_th_nested_password_1.setPageContext(_jspx_page_context);
		_jspx_th_nested_password_1.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
		_jspx_th_nested_password_1.setProperty("azure.accessKey");
		_jspx_th_nested_password_1.setSize("50");
		_jspx_th_nested_password_1.setDisabled(true);
		_jspx_th_nested_password_1.setStyleId("azureAccessKey");
		_jspx_th_nested_password_1.doStartTag();
		if (_jspx_th_nested_password_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			disabledPasswordTagPool.reuse(_jspx_th_nested_password_1);
			return true;
		}
		disabledPasswordTagPool.reuse(_jspx_th_nested_password_1);
		return false;
	}

	/**
	 * Writes the container dropdown wrapped in azureContainerNameDiv, but only when
	 * azure.showContainerList is "true". resetAzure hides that div and removes its options, so the
	 * wrapper id must stay in step with the script.
	 */
	private boolean containerListSection(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
		_jspx_th_nested_equal_14.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
		_jspx_th_nested_equal_14.setProperty("azure.showContainerList");
		_jspx_th_nested_equal_14.setValue("true");
		int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
		if (_jspx_eval_nested_equal_14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
			do {
				out.write("\r\n" +
"			<div id=\"azureContainerNameDiv\" style=\"display:block\">\r\n" +
"				");
				// A skip-page request from a child tag is passed upward by returning true at once.
				if(this.containerNameMessage(_jspx_th_nested_equal_14, _jspx_page_context)) return true;
				out.write("<br>\r\n" +
"				<div class=\"cbs-dropdown\">");
				if(this.containerNameSelect(_jspx_th_nested_equal_14, _jspx_page_context)) return true;
				out.write("</div>\r\n" +
"				<div class=\"cbs-break\"></div>\r\n" +
"			</div>\r\n" +
"		");
				int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
				if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_equal_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			equalTagPool.reuse(_jspx_th_nested_equal_14);
			return true;
		}
		equalTagPool.reuse(_jspx_th_nested_equal_14);
		return false;
	}

	/**
	 * Container label for the add-mode dropdown. It uses the same message key as
	 * containerNameMessageEdit.
	 */
	private boolean containerNameMessage(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
		_jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
		int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_2);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Dropdown whose options come from azure.containerList and whose selected value binds to
	 * azure.containerName. It shares the id azureContainerName with the edit-mode text field.
	 */
	private boolean containerNameSelect(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested-priv:select
		SelectTag _jspx_th_nested_select_0 = (SelectTag) selectTagPool
				.get(SelectTag.class);
		_jspx_th_nested_select_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
		_jspx_th_nested_select_0.setOptionsProperty("azure.containerList");
		_jspx_th_nested_select_0.setProperty("azure.containerName");
		_jspx_th_nested_select_0.setStyleId("azureContainerName");
		_jspx_th_nested_select_0.doStartTag();
		if (_jspx_th_nested_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			selectTagPool.reuse(_jspx_th_nested_select_0);
			return true;
		}
		selectTagPool.reuse(_jspx_th_nested_select_0);
		return false;
	}

	/**
	 * Container label for edit mode. It is kept apart from containerNameMessage because each
	 * caller passes a different parent tag.
	 */
	private boolean containerNameMessageEdit(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
		_jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
		int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			messageTagPool.reuse(_jspx_th_bean_message_3);
			return true;
		}
		messageTagPool.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * Read-only container name for edit mode. It reuses the dropdown's id, so resetAzure's val("")
	 * also clears this field when it is present.
	 */
	private boolean containerNameDisabledText(JspTag parent, PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:text
		org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_2 = (org.apache.struts.taglib.nested.html.NestedTextTag) disabledTextTagPool
				.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
		_jspx_th_nested_text_2.setPageContext(_jspx_page_context);
		_jspx_th_nested_text_2.setParent((jakarta.servlet.jsp.tagext.Tag) parent);
		_jspx_th_nested_text_2.setProperty("azure.containerName");
		_jspx_th_nested_text_2.setSize("50");
		_jspx_th_nested_text_2.setStyleId("azureContainerName");
		_jspx_th_nested_text_2.setDisabled(true);
		_jspx_th_nested_text_2.doStartTag();
		if (_jspx_th_nested_text_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			disabledTextTagPool.reuse(_jspx_th_nested_text_2);
			return true;
		}
		disabledTextTagPool.reuse(_jspx_th_nested_text_2);
		return false;
	}
}
