/*
 * Renders the server job runner tab of the backup set edit page as HTML. It sends no-cache headers
 * and includes a shared tab page. Under the EditBackupSetBean root and its serverJobRunner
 * property, and only when enableRead equals "true", it writes an inline script, a hidden location
 * field, a runner host select and three region selects, each region select wrapped in a hidden
 * div. The script shows one region div based on the prefix of the selected host id and enables
 * only the select inside it. Each tag handler is taken from a per-instance pool built in _jspInit,
 * handed back through reuse after doEndTag, and the pools are released in _jspDestroy.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.afc.cloud.azure.AzureConstants.Region;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obs.core.serverJobRunner.DockerContainerMgr.HostType;

import jakarta.servlet.ServletException;

/**
 * Servlet for this page. Through the Jasper source interfaces it reports the one page it depends
 * on and the packages and classes it imports.
 */
public final class editBackupSetTab12_jsp extends org.apache.jasper.runtime.HttpJspBase
implements org.apache.jasper.runtime.JspSourceDependent,
org.apache.jasper.runtime.JspSourceDirectives,
org.apache.jasper.runtime.JspSourceImports
{

	/**
	 * One factory is shared by every instance. It supplies the page context for each request and
	 * takes it back in the finally block of _jspService.
	 */
	private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

	/**
	 * Maps the path of the dependent serverJobRunner page to a long value, and is returned as is
	 * by getDependants.
	 */
	private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

	static {
		// The capacity of 1 fits the single entry put on the next line.
		_jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
		_jspx_dependants.put("/obs-access/user/backupSet/serverJobRunner/serverJobRunner.jsp", 1764294639195L);
	}

	/**
	 * Returned by getPackageImports and filled once in the static block below.
	 */
	private static final java.util.Set<java.lang.String> _jspx_imports_packages;

	/**
	 * Returned by getClassImports. It lists the classes the page imports by fully qualified name.
	 */
	private static final java.util.Set<java.lang.String> _jspx_imports_classes;

	static {
		// LinkedHashSet keeps the imports in the order they are added.
		_jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(4);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(8);
		_jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.serverJobRunner.EditServerJobRunnerBean");
		_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
	}

	/**
	 * One pool per distinct tag and attribute combination. The two cbs select pools differ only in
	 * whether styleId is set, so the host select with its styleId and the region selects without
	 * one draw from separate pools.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_equal_property_value_name;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_toScope_name_id;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_hidden;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_equal_value_property_name;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_cbs_select_writePrivileges_styleId_property_optionsProperty_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_cbs_select_writePrivileges_property_optionsProperty_nobody;

	/**
	 * Both lazily built fields are volatile so the double-checked locking below publishes a fully
	 * built object to other threads.
	 */
	private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
	private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

	public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
		return _jspx_dependants;
	}

	public java.util.Set<java.lang.String> getPackageImports() {
		return _jspx_imports_packages;
	}

	public java.util.Set<java.lang.String> getClassImports() {
		return _jspx_imports_classes;
	}

	/**
	 * Returning false lets an EL identifier that cannot be resolved pass without raising an error.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Builds the expression factory on first use. The second null check inside the lock stops two
	 * threads that both saw null from each creating one.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * Same lazy double-checked pattern as the expression factory, here for the instance manager
	 * taken from the servlet config.
	 */
	public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
		if (_jsp_instancemanager == null) {
			synchronized (this) {
				if (_jsp_instancemanager == null) {
					_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
				}
			}
		}
		return _jsp_instancemanager;
	}

	/**
	 * Must run before any request: _jspService calls get on each of these pools and would throw a
	 * NullPointerException on an uncreated one.
	 */
	public void _jspInit() {
		_jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_logic_equal_property_value_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_type_toScope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_html_hidden = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_logic_equal_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_cbs_select_writePrivileges_styleId_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_cbs_select_writePrivileges_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases every pool created in _jspInit so its pooled tag handlers are released when the
	 * page is taken out of service.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_nested_property_property.release();
		_jspx_tagPool_logic_equal_property_value_name.release();
		_jspx_tagPool_bean_define_type_toScope_name_id.release();
		_jspx_tagPool_html_hidden.release();
		_jspx_tagPool_logic_equal_value_property_name.release();
		_jspx_tagPool_cbs_select_writePrivileges_styleId_property_optionsProperty_nobody.release();
		_jspx_tagPool_bean_message_key.release();
		_jspx_tagPool_cbs_select_writePrivileges_property_optionsProperty_nobody.release();
	}

	/**
	 * Writes the whole tab. Each nested tag's doEndTag may return SKIP_PAGE, and any such result
	 * ends the method at once. The finally block still releases the page context in that case.
	 */
	public void _jspService(jakarta.servlet.http.HttpServletRequest request, jakarta.servlet.http.HttpServletResponse response)
			throws java.io.IOException, jakarta.servlet.ServletException {
		// Error dispatches skip the method check, so this page can render as an error page
		// whatever method the failed request used.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// OPTIONS gets only the Allow header and an empty body.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any method other than GET, POST or HEAD is refused with 405 and the same Allow
			// header.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		final jakarta.servlet.jsp.PageContext pageContext;
		jakarta.servlet.http.HttpSession session = null;
		final jakarta.servlet.ServletContext application;
		final jakarta.servlet.ServletConfig config;
		jakarta.servlet.jsp.JspWriter out = null;
		final java.lang.Object page = this;
		jakarta.servlet.jsp.JspWriter _jspx_out = null;
		jakarta.servlet.jsp.PageContext _jspx_page_context = null;


		try {
			response.setContentType("text/html; charset=utf-8");
			// Arguments: no error page URL, a session is required, an 8192-character buffer, and
			// autoflush on.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			// Writes the line breaks that come before the markup.
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');

		// These headers must be set before the response is committed. Only a few line breaks have
		// been written into the 8192-character buffer so far, so they still take effect. They ask
		// browsers and proxies not to cache the tab.
		response.addHeader("Pragma", "no-cache");
		response.addHeader("Cache-Control", "no-cache");
		response.addHeader("Expires", "1");
		out.write('\r');
		out.write('\n');
		out.write('\r');
		out.write('\n');

			out.write('\r');
			out.write('\n');
			// The shared tab page writes into the same writer. Passing false means the buffer is
			// not flushed before the include.
			org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
			out.write('\r');
			out.write('\n');
			//  nested:root
			org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
			_jspx_th_nested_root_0.setPageContext(_jspx_page_context);
			_jspx_th_nested_root_0.setParent(null);
			_jspx_th_nested_root_0.setName("EditBackupSetBean");
			int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
			if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
				// A result other than EVAL_BODY_INCLUDE asks for buffered evaluation. The body is
				// then written into a pushed BodyContent, which is popped again after the loop.
				if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.pushBody();
					_jspx_th_nested_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
					_jspx_th_nested_root_0.doInitBody();
				}
				// The body repeats for as long as doAfterBody returns EVAL_BODY_AGAIN. With a
				// single pass it runs once.
				do {
					out.write('\r');
					out.write('\n');
					//  nested:property
					org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
					_jspx_th_nested_property_0.setPageContext(_jspx_page_context);
					_jspx_th_nested_property_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
					// Property names inside this tag nest under serverJobRunner. For example,
					// enableRead below resolves as serverJobRunner.enableRead on the root bean.
					_jspx_th_nested_property_0.setProperty("serverJobRunner");
					int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
					if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
						if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.pushBody();
							_jspx_th_nested_property_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
							_jspx_th_nested_property_0.doInitBody();
						}
						do {
							// The cbs-tab-body div is written whatever enableRead is. When
							// enableRead is not "true", the tab is that div with nothing inside
							// it.
							out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t");
							//  nested:equal
							org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_property_value_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
							_jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
							_jspx_th_logic_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
							// Everything up to the matching end tag is written only when
							// enableRead compares equal to the string "true".
							_jspx_th_logic_equal_0.setProperty("enableRead");
							_jspx_th_logic_equal_0.setValue("true");
							int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
							if (_jspx_eval_logic_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
								do {
									out.write('\r');
									out.write('\n');
									out.write('\t');
									//  bean:define
									org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
									_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
									_jspx_th_bean_define_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
									// Copies the EditBackupSetBean attribute into request scope
									// under EditTabsBeanRoot, so the lookup below and any later
									// code in the request can find it by that name.
									_jspx_th_bean_define_0.setId("EditTabsBeanRoot");
									_jspx_th_bean_define_0.setName("EditBackupSetBean");
									_jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
									_jspx_th_bean_define_0.setToScope("request");
									int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
									// SKIP_PAGE from any tag ends the page here. The finally block
									// still runs.
									if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
										return;
									}
									_jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_0);
									java.lang.Object EditTabsBeanRoot = null;
									out.write('\r');
									out.write('\n');
									out.write('\t');
									out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");

	// findAttribute searches page, request, session and application scope in that order, so it
	// finds the request-scoped copy defined just above.
	EditBackupSetBean bean = (EditBackupSetBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");

	// The Java side puts enum constant names into the script. An Azure host must start with
	// AZURE+GLOBAL or AZURE+CHINA to match a region div, and a GCP host only needs to start with
	// GCP. Example: a host value of AZURE+CHINA plus more text shows aciChinaRegionDiv and
	// disables the other two selects, while an unmatched value hides all three divs and enables
	// locationHidden with an empty value. isDisabledByPrivilege is read before the first
	// changeRunner call, because changeRunner itself disables the hidden selects and would skew
	// the count.
	out.print("\r\n" +
			"<script type=\"text/javascript\">\r\n" +
			"var isDisabledByPrivilege = false;\r\n" +
			"\r\n" +
			"function validateServerJobRunner() {\r\n" +
			"\treturn true;\r\n" +
			"}\r\n" +
			"\r\n" +
			"function changeRunner() {\r\n" +
			"\tlet sId = $('#runnerHostSelect').val();\r\n" +
			"\tif (sId.startsWith('" + HostType.AZURE.name() + "'\r\n" +
			"\t\t\t+ '+' + '" + Region.GLOBAL.name() + "')) {\r\n" +
			"\t\tshowOnly('#aciGlobalRegionDiv');\r\n" +
			"\t} else if (sId.startsWith('" + HostType.AZURE.name() + "'\r\n" +
			"\t\t\t+ '+' + '" + Region.CHINA.name() + "')) {\r\n" +
			"\t\tshowOnly('#aciChinaRegionDiv');\r\n" +
			"\t} else if (sId.startsWith('" + HostType.GCP.name() + "')) {\r\n" +
			"\t\tshowOnly('#cloudRunRegionDiv');\r\n" +
			"\t} else {\r\n" +
			"\t\tshowOnly(null);\r\n" +
			"\t}\r\n" +
			"}\r\n" +
			"\r\n" +
			"function showOnly(idToShow) {\r\n" +
			"\tconst allSelects = [\r\n" +
			"\t\t'#aciGlobalRegionDiv',\r\n" +
			"\t\t'#aciChinaRegionDiv',\r\n" +
			"\t\t'#cloudRunRegionDiv'\r\n" +
			"\t];\r\n" +
			"\tlet anyShown = false;\r\n" +
			"\r\n" +
			"\tallSelects.forEach(selector => {\r\n" +
			"\t\tconst isShow = (idToShow && selector === idToShow);\r\n" +
			"\t\tif (isShow) {\r\n" +
			"\t\t\t$(selector).show();\r\n" +
			"\t\t\tif (!isDisabledByPrivilege) {\r\n" +
			"\t\t\t\t$(selector + ' select').prop('disabled', false);\r\n" +
			"\t\t\t}\r\n" +
			"\t\t\tanyShown = true;\r\n" +
			"\t\t} else {\r\n" +
			"\t\t\t$(selector).hide();\r\n" +
			"\t\t\t$(selector + ' select').prop('disabled', true);\r\n" +
			"\t\t}\r\n" +
			"\t});\r\n" +
			"\r\n" +
			"\tif (anyShown) {\r\n" +
			"\t\t$('#locationHidden').prop('disabled', true);\r\n" +
			"\t} else {\r\n" +
			"\t\t$('#locationHidden').prop('disabled', false).val('');\r\n" +
			"\t}\r\n" +
			"}\r\n" +
			"\r\n" +
			"$(document).ready(function() {\r\n" +
			"\tisDisabledByPrivilege = $('#serverJobRunnerDiv select:enabled').length === 0;\r\n" +
			"\t$('#runnerHostSelect').on('change', function () {\r\n" +
			"\t\tchangeRunner();\r\n" +
			"\t});\r\n" +
			"\tchangeRunner();\r\n" +
			"});\r\n" +
			"</script>\r\n" +
			"<div id=\"serverJobRunnerDiv\">\r\n");

	// The hidden field and all three region selects post the same location property. The script
	// keeps at most one of them enabled, and disabled fields are not submitted, so one location
	// value reaches the server.
	if (writeLocationHidden((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_logic_equal_0, _jspx_page_context))
			return;
	out.print("\r\n");

	//  nested:equal
	org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
	_jspx_th_logic_equal_1.setPageContext(_jspx_page_context);
	_jspx_th_logic_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
	_jspx_th_logic_equal_1.setName("EditBackupSetBean");
	_jspx_th_logic_equal_1.setProperty("mode");
	_jspx_th_logic_equal_1.setValue("edit");
	int _jspx_eval_logic_equal_1 = _jspx_th_logic_equal_1.doStartTag();
	if (_jspx_eval_logic_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
		do {
			out.write("\r\n" +
					"<div class=\"cbs-main_container\">\r\n");
		} while (_jspx_th_logic_equal_1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
	}
	// This handler goes back to its pool only when the page continues. On SKIP_PAGE it is not
	// returned.
	if (_jspx_th_logic_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
	_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_equal_1);
	out.print("\r\n" +
			"\t<h3>");
	// Each write helper returns true only when its tag asked to skip the rest of the page.
	if (writeServerJobRunnerTitle((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_logic_equal_0, _jspx_page_context))
			return;
	out.print("</h3>\r\n" +
			"\t");
	if (writeDescriptionMessage((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_logic_equal_0, _jspx_page_context))
			return;
	out.print("<div class=\"cbs-break\"></div>\r\n" +
			"\t");
	if (writeRunJobInMessage((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_logic_equal_0, _jspx_page_context))
			return;
	out.print("<br>\r\n" +
			"\t");
	//  select
	com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_cbs_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_writePrivileges_styleId_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
	_jspx_th_cbs_select_0.setPageContext(_jspx_page_context);
	_jspx_th_cbs_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
	_jspx_th_cbs_select_0.setOptionsProperty("runnerHostList");
	_jspx_th_cbs_select_0.setProperty("runnerHostId");
	_jspx_th_cbs_select_0.setStyleId("runnerHostSelect");
	// The write privilege name comes from the ServerJobRunnerSettings privilege constant. The
	// three region selects pass the same name.
	_jspx_th_cbs_select_0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ServerJobRunnerSettings.getWriteName());
	int _jspx_eval_cbs_select_0 = _jspx_th_cbs_select_0.doStartTag();
	if (_jspx_th_cbs_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
	_jspx_tagPool_cbs_select_writePrivileges_styleId_property_optionsProperty_nobody.reuse(_jspx_th_cbs_select_0);
	// Starts hidden. showOnly reveals it when the host id starts with the Azure and global region
	// prefix.
	out.print("\r\n" +
			"\t<div style=\"display:none\" id=\"aciGlobalRegionDiv\">\r\n" +
			"\t\t<div class=\"cbs-break\"></div>\r\n" +
			"\t\t");
	if (writeGlobalRegionMessage((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_logic_equal_0, _jspx_page_context))
			return;
	out.print("<br>\r\n" +
			"\t\t");
	//  select
	com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_cbs_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_writePrivileges_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
	_jspx_th_cbs_select_1.setPageContext(_jspx_page_context);
	_jspx_th_cbs_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
	// Options come from aciGlobalRegionList. The selected value is posted as location.
	_jspx_th_cbs_select_1.setOptionsProperty("aciGlobalRegionList");
	_jspx_th_cbs_select_1.setProperty("location");
	_jspx_th_cbs_select_1.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ServerJobRunnerSettings.getWriteName());
	int _jspx_eval_cbs_select_1 = _jspx_th_cbs_select_1.doStartTag();
	if (_jspx_th_cbs_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
	_jspx_tagPool_cbs_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_cbs_select_1);
	// China region div. It is shown for hosts starting with the Azure and China region prefix.
	out.print("\r\n" +
			"\t</div>\r\n" +
			"\t<div style=\"display:none\" id=\"aciChinaRegionDiv\">\r\n" +
			"\t\t<div class=\"cbs-break\"></div>\r\n" +
			"\t\t");
	if (writeChinaRegionMessage((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_logic_equal_0, _jspx_page_context))
			return;
	out.print("<br>\r\n" +
			"\t\t");
	//  select
	com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_cbs_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_writePrivileges_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
	_jspx_th_cbs_select_2.setPageContext(_jspx_page_context);
	_jspx_th_cbs_select_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
	// Options come from aciChinaRegionList, bound to the same location property as the other
	// region selects.
	_jspx_th_cbs_select_2.setOptionsProperty("aciChinaRegionList");
	_jspx_th_cbs_select_2.setProperty("location");
	_jspx_th_cbs_select_2.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ServerJobRunnerSettings.getWriteName());
	int _jspx_eval_cbs_select_2 = _jspx_th_cbs_select_2.doStartTag();
	if (_jspx_th_cbs_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
	_jspx_tagPool_cbs_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_cbs_select_2);
	// Cloud run region div. It is shown for hosts starting with the GCP name.
	out.print("\r\n" +
			"\t</div>\r\n" +
			"\t<div style=\"display:none\" id=\"cloudRunRegionDiv\">\r\n" +
			"\t\t<div class=\"cbs-break\"></div>\r\n" +
			"\t\t");
	if (writeCloudRunRegionMessage((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_logic_equal_0, _jspx_page_context))
			return;
	out.print("<br>\r\n" +
			"\t\t");
	//  select
	com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_cbs_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_writePrivileges_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
	_jspx_th_cbs_select_3.setPageContext(_jspx_page_context);
	_jspx_th_cbs_select_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
	// Options come from gcloudRunRegionList, bound to location.
	_jspx_th_cbs_select_3.setOptionsProperty("gcloudRunRegionList");
	_jspx_th_cbs_select_3.setProperty("location");
	_jspx_th_cbs_select_3.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ServerJobRunnerSettings.getWriteName());
	int _jspx_eval_cbs_select_3 = _jspx_th_cbs_select_3.doStartTag();
	if (_jspx_th_cbs_select_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
	_jspx_tagPool_cbs_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_cbs_select_3);
	out.print("\r\n" +
			"\t</div>\r\n");

	//  nested:equal
	org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
	_jspx_th_logic_equal_2.setPageContext(_jspx_page_context);
	_jspx_th_logic_equal_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
	_jspx_th_logic_equal_2.setName("EditBackupSetBean");
	_jspx_th_logic_equal_2.setProperty("mode");
	_jspx_th_logic_equal_2.setValue("edit");
	int _jspx_eval_logic_equal_2 = _jspx_th_logic_equal_2.doStartTag();
	if (_jspx_eval_logic_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
		do {
			out.write("\r\n" +
					"</div>\r\n");
		} while (_jspx_th_logic_equal_2.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
	}
	if (_jspx_th_logic_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		return;
	}
	_jspx_tagPool_logic_equal_value_property_name.reuse(_jspx_th_logic_equal_2);
	// Closes the serverJobRunnerDiv that was opened at the end of the script block.
	out.write("\r\n" +
			"</div>");
									out.write('\r');
									out.write('\n');
									out.write('\t');
								} while (_jspx_th_logic_equal_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
							}
							// Ends the enableRead test. Its handler returns to the pool only when
							// the page continues.
							if (_jspx_th_logic_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
								return;
							}
							_jspx_tagPool_logic_equal_property_value_name.reuse(_jspx_th_logic_equal_0);
							out.write("\r\n" +
									"</div>\r\n");
						} while (_jspx_th_nested_property_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
						// Restores out to the enclosing writer. This pop must pair with the push
						// made when the property tag asked for buffered evaluation.
						if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
							out = _jspx_page_context.popBody();
						}
					}
					if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
						return;
					}
					_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
					out.write('\r');
					out.write('\n');
				} while (_jspx_th_nested_root_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
				// Same restoring pop for the root tag. Without it, later output would go into a
				// body buffer that nothing reads.
				if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
					out = _jspx_page_context.popBody();
				}
			}
			if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
				return;
			}
			_jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
			out.write('\r');
			out.write('\n');
		} catch (java.lang.Throwable t) {
			// SkipPageException ends the request quietly. For any other throwable, output already
			// committed is flushed, and an uncommitted buffer is cleared so the error page starts
			// from empty.
			if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
				out = _jspx_out;
				if (out != null && out.getBufferSize() != 0)
					try {
						if (response.isCommitted()) {
							out.flush();
						} else {
							out.clearBuffer();
						}
					} catch (java.io.IOException e) {}
				// The page context hands the throwable to the page exception handling. Without a
				// page context the throwable is wrapped in a ServletException.
				if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
				else throw new ServletException(t);
			}
		} finally {
			// Runs on normal completion, early returns and errors, so the page context is always
			// handed back to the factory.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Renders a nested hidden input for location with id locationHidden, the field the script
	 * enables only when no region div is shown. Returns true when the page must stop, and
	 * otherwise returns the handler to its pool and returns false.
	 */
	private boolean writeLocationHidden(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		// nested:hidden
		org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_html_hidden.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
		_jspx_th_html_hidden_0.setPageContext(_jspx_page_context);
		_jspx_th_html_hidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
		_jspx_th_html_hidden_0.setProperty("location");
		_jspx_th_html_hidden_0.setStyleId("locationHidden");
		int _jspx_eval_html_hidden_0 = _jspx_th_html_hidden_0.doStartTag();
		if (_jspx_th_html_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_html_hidden.reuse(_jspx_th_html_hidden_0);
		return false;
	}

	/**
	 * Writes the localized tab title inside the h3 element. Returns true only when the message tag
	 * asks to skip the page.
	 */
	private boolean writeServerJobRunnerTitle(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
		_jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.ServerJobRunner");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Writes the localized description shown above the host select, with the same return rule as
	 * the other helpers.
	 */
	private boolean writeDescriptionMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
		_jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.serverJobRunner.Description");
		int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Writes the localized label placed before the runner host select.
	 */
	private boolean writeRunJobInMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
		_jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.serverJobRunner.RunJobIn");
		int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
		return false;
	}

	/**
	 * Writes the label for the global region select. It uses the same Location key as the China
	 * and cloud run helpers, so all three region divs show the same text.
	 */
	private boolean writeGlobalRegionMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
		_jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.serverJobRunner.Location");
		int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
		if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
		return false;
	}

	/**
	 * Writes the label inside the China region div with the shared Location key.
	 */
	private boolean writeChinaRegionMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
		_jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.serverJobRunner.Location");
		int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
		if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
		return false;
	}

	/**
	 * Writes the label inside the cloud run region div with the shared Location key. A true result
	 * makes _jspService return before the cloud run select is written.
	 */
	private boolean writeCloudRunRegionMessage(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
			throws java.lang.Throwable {
		final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
		// bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_0);
		_jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.serverJobRunner.Location");
		int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
		if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			return true;
		}
		_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
		return false;
	}
}
