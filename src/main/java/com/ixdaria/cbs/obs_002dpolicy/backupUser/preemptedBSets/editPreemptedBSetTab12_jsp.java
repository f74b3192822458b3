/*
 * Serves the server job runner tab of the backup set editor as an HTML fragment, and turns away
 * HTTP methods other than GET, HEAD, POST and OPTIONS unless the request is an error dispatch.
 * _jspService sets no-cache headers, includes the vertical tab page, then writes all further
 * output inside a Struts nested root bound to the EditBackupSetBean attribute, so each nested tag
 * reads properties such as runnerHostId and location from that bean. It renders a runner host
 * select, three hidden region selects and a hidden location field, and emits a script that shows
 * at most one region block according to the prefix of the selected host id. Tag handlers come from
 * per-instance pools built in _jspInit and released in _jspDestroy; each use takes a handler, runs
 * its start and end calls, then hands it back. Any tag ending with SKIP_PAGE stops the response at
 * once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.PageContext;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Each request builds its own page context and takes its own tag handlers from the pools; the
 * instance fields hold only the pools and container services that are created lazily and shared
 * across requests.
 */
public final class editPreemptedBSetTab12_jsp extends HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent,
	org.apache.jasper.runtime.JspSourceDirectives,
	org.apache.jasper.runtime.JspSourceImports
{

	/**
	 * Shared factory that hands out the per-request page context in _jspService and takes it back
	 * in the finally block.
	 */
	private static final jakarta.servlet.jsp.JspFactory _jspx_factory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

	private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

	static 
	{
		_jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
		// Records one dependency path with a long value, which the container reads back through
		// getDependants; the value is kept exactly as given.
		_jspx_dependants.put("/obs-access/user/backupSet/serverJobRunner/serverJobRunner.jsp", Long.valueOf(1764294639195L));
	}

	private static final java.util.Set<java.lang.String> _jspx_imports_packages;

	private static final java.util.Set<java.lang.String> _jspx_imports_classes;

	static 
	{
		// LinkedHashSets keep the package and class imports in insertion order for
		// getPackageImports and getClassImports.
		_jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(6);
		_jspx_imports_packages.add("jakarta.servlet");
		_jspx_imports_packages.add("java.io");
		_jspx_imports_packages.add("jakarta.servlet.http");
		_jspx_imports_packages.add("jakarta.servlet.jsp");
		_jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(10);
		_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
		_jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
		_jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
		_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.serverJobRunner.EditServerJobRunnerBean");
		_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
	}

	/**
	 * There is one pool for each distinct combination of tag class and set attributes; the two
	 * select pools differ in that the first select also sets styleId, so their handlers are never
	 * mixed.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_toScope_name_id;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_name;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody;

	/**
	 * Both fields are volatile so that the double-checked locking in the two getters below sees a
	 * fully built object written by another thread.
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
	 * Returning false means an EL identifier that cannot be resolved does not raise an error on
	 * this page.
	 */
	public boolean getErrorOnELNotFound() {
		return false;
	}

	/**
	 * Looks up the expression factory from the servlet context on the first call only; later calls
	 * from any thread return the cached instance without taking the lock.
	 */
	public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
		if (_el_expressionfactory == null) {
			synchronized (this) {
				if (_el_expressionfactory == null) {
					_el_expressionfactory = _jspx_factory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
				}
			}
		}
		return _el_expressionfactory;
	}

	/**
	 * The same lazy, once-only lookup as the expression factory, keyed on this servlet's config.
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
	 * Must run before any request, because _jspService and the helper methods call get and reuse
	 * on these pools; each pool is created from the servlet config.
	 */
	public void _jspInit() {
		_jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_define_type_toScope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_hidden_styleId_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_equal_value_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
	}

	/**
	 * Releases every pool created in _jspInit, matching them one for one.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_nested_root_name.release();
		_jspx_tagPool_bean_define_type_toScope_name_id.release();
		_jspx_tagPool_nested_hidden_styleId_property.release();
		_jspx_tagPool_nested_equal_value_property_name.release();
		_jspx_tagPool_bean_message_key.release();
		_jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody.release();
		_jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody.release();
	}

	public void _jspService(jakarta.servlet.http.HttpServletRequest request, jakarta.servlet.http.HttpServletResponse response)
			throws java.io.IOException, jakarta.servlet.ServletException {

		// The method check is skipped for error dispatches, so an error page can still render for
		// a request that arrived as, say, PUT or DELETE.
		if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
			final java.lang.String _jspx_method = request.getMethod();
			// OPTIONS is answered with only the Allow header and no page output.
			if ("OPTIONS".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
				return;
			}
			// Example: a PATCH request gets the same Allow header plus a 405 error, and nothing
			// from the page is written.
			if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
				response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
		        	response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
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
			// The arguments give no error page URL, require a session, set an 8192 character
			// output buffer and turn autoflush on, so output beyond 8192 characters is flushed
			// rather than overflowing the buffer.
			pageContext = _jspx_factory.getPageContext(this, request, response, null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;


      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');

	// These headers ask clients and proxies not to cache the tab, so each visit reads the bean
	// state again; they must be set before the buffer first flushes, because headers are ignored
	// once the response is committed.
	response.addHeader("Pragma", "no-cache");
	response.addHeader("Cache-Control", "no-cache");
	response.addHeader("Expires", "1");
	
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // Writes the shared vertical tab page inline; the final false means the buffer is not
      // flushed before the include, so the response stays uncommitted.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      out.write('\r');
      out.write('\n');
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // Binds the nested root to the EditBackupSetBean attribute; every nested tag and select
      // below resolves its property against this bean.
      _jspx_th_nested_root_0.setName("EditBackupSetBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // When the root tag asks for a buffered body, output goes into a body content until
        // popBody restores the page writer after the loop.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        do {
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Copies the EditBackupSetBean attribute into request scope under the id
          // EditTabsBeanRoot, typed as EditBackupSetBean.
          _jspx_th_bean_define_0.setId("EditTabsBeanRoot");
          _jspx_th_bean_define_0.setName("EditBackupSetBean");
          _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
          _jspx_th_bean_define_0.setToScope("request");
          int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
          // doEndTag performs the define; SKIP_PAGE ends the response here, before the handler is
          // returned to its pool.
          if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_0);
          com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean EditTabsBeanRoot = null;
          // findAttribute searches page, request, session and then application scope, so this
          // picks up the request scope copy just made unless a page scope attribute of the same
          // name exists.
          EditTabsBeanRoot = (com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
          out.write('\r');
          out.write('\n');
          out.write('\t');

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // The script picks a region block from the prefix of the selected runner host id. The
      // prefixes are built from enum names, so an id starting AZURE+GLOBAL shows
      // aciGlobalRegionDiv, one starting AZURE+CHINA shows aciChinaRegionDiv, one starting GCP
      // shows cloudRunRegionDiv, and any other id shows none.
      out.write("\r\n<script type=\"text/javascript\">\r\nvar isDisabledByPrivilege = false;\r\n\r\nfunction validateServerJobRunner() {\r\n\treturn true;\r\n}\r\n\r\nfunction changeRunner() {\r\n\tlet sId = $('#runnerHostSelect').val();\r\n\tif (sId.startsWith('");
      out.print(com.ixdaria.obs.core.serverJobRunner.DockerContainerMgr.HostType.AZURE.name());
      out.write("'\r\n\t\t\t+ '+' + '");
      out.print(com.ixdaria.afc.cloud.azure.AzureConstants.Region.GLOBAL.name());
      out.write("')) {\r\n\t\tshowOnly('#aciGlobalRegionDiv');\r\n\t} else if (sId.startsWith('");
      out.print(com.ixdaria.obs.core.serverJobRunner.DockerContainerMgr.HostType.AZURE.name());
      out.write("'\r\n\t\t\t+ '+' + '");
      out.print(com.ixdaria.afc.cloud.azure.AzureConstants.Region.CHINA.name());
      out.write("')) {\r\n\t\tshowOnly('#aciChinaRegionDiv');\r\n\t} else if (sId.startsWith('");
      out.print(com.ixdaria.obs.core.serverJobRunner.DockerContainerMgr.HostType.GCP.name());
      // The three region selects and locationHidden all post location, and disabled controls are
      // not submitted, so showOnly leaves at most one of them enabled: the shown select, or the
      // emptied hidden field when no block is shown. isDisabledByPrivilege is computed on ready,
      // before changeRunner disables anything, from whether any select in serverJobRunnerDiv was
      // rendered enabled; if none was, the shown select stays disabled.
      out.write("')) {\r\n\t\tshowOnly('#cloudRunRegionDiv');\r\n\t} else {\r\n\t\tshowOnly(null);\r\n\t}\r\n}\r\n\r\nfunction showOnly(idToShow) {\r\n\tconst allSelects = [\r\n\t\t'#aciGlobalRegionDiv',\r\n\t\t'#aciChinaRegionDiv',\r\n\t\t'#cloudRunRegionDiv'\r\n\t];\r\n\tlet anyShown = false;\r\n\r\n\tallSelects.forEach(selector => {\r\n\t\tconst isShow = (idToShow && selector === idToShow);\r\n\t\tif (isShow) {\r\n\t\t\t$(selector).show();\r\n\t\t\tif (!isDisabledByPrivilege) {\r\n\t\t\t\t$(selector + ' select').prop('disabled', false);\r\n\t\t\t}\r\n\t\t\tanyShown = true;\r\n\t\t} else {\r\n\t\t\t$(selector).hide();\r\n\t\t\t$(selector + ' select').prop('disabled', true);\r\n\t\t}\r\n\t});\r\n\r\n\tif (anyShown) {\r\n\t\t$('#locationHidden').prop('disabled', true);\r\n\t} else {\r\n\t\t$('#locationHidden').prop('disabled', false).val('');\r\n\t}\r\n}\r\n\r\n$(document).ready(function() {\r\n\tisDisabledByPrivilege = $('#serverJobRunnerDiv select:enabled').length === 0;\r\n\t$('#runnerHostSelect').on('change', function () {\r\n\t\tchangeRunner();\r\n\t});\r\n\tchangeRunner();\r\n});\r\n</script>\r\n<div id=\"serverJobRunnerDiv\">\r\n");
      // Renders the locationHidden field that showOnly toggles; a true return means its tag ended
      // with SKIP_PAGE, so nothing more is written.
      if (_jspx_meth_nested_hidden_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
        return;
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
      // Writes the opening cbs-main_container div only when the bean's mode property equals edit;
      // the closing div further down uses the same test, so the two must change together to keep
      // the markup balanced.
      _jspx_th_nested_equal_0.setName("EditBackupSetBean");
      _jspx_th_nested_equal_0.setProperty("mode");
      _jspx_th_nested_equal_0.setValue("edit");
      int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
      if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // The body is written once per pass, and another pass happens only while doAfterBody
        // returns EVAL_BODY_AGAIN.
        do {
          out.write("\r\n<div class=\"cbs-main_container\">\r\n");
        } while (_jspx_th_nested_equal_0.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_0);
      out.write("\r\n\t<h3>");
      // The heading, description and label text come from message keys through the helper methods;
      // each helper returns true on SKIP_PAGE, and the caller then returns at once.
      if (_jspx_meth_bean_message_0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
        return;
      out.write("</h3>\r\n\t");
      if (_jspx_meth_bean_message_1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
        return;
      out.write("<div class=\"cbs-break\"></div>\r\n\t");
      if (_jspx_meth_bean_message_2((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
        return;
      out.write("<br>\r\n\t");
      //  atl:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_atl_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_atl_select_0.setPageContext(_jspx_page_context);
      _jspx_th_atl_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
      // Host select: its options come from the bean's runnerHostList, the chosen value is stored
      // in runnerHostId, and the styleId runnerHostSelect is the element the script watches for
      // changes.
      _jspx_th_atl_select_0.setOptionsProperty("runnerHostList");
      _jspx_th_atl_select_0.setProperty("runnerHostId");
      _jspx_th_atl_select_0.setStyleId("runnerHostSelect");
      // Every select on this tab is given the write name of the ServerJobRunnerSettings privilege;
      // the script treats the tab as read-only when none of these selects comes out enabled.
      _jspx_th_atl_select_0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ServerJobRunnerSettings.getWriteName());
      int _jspx_eval_atl_select_0 = _jspx_th_atl_select_0.doStartTag();
      if (_jspx_th_atl_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_nobody.reuse(_jspx_th_atl_select_0);
      out.write("\r\n");
      // Each region block starts hidden with display:none; changeRunner reveals the block that
      // matches the selected host when the page loads.
      out.write("\t<div style=\"display:none\" id=\"aciGlobalRegionDiv\">\r\n");
      out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
      out.write("\t\t");
      if (_jspx_meth_bean_message_3((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t\t");
      //  atl:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_atl_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_atl_select_1.setPageContext(_jspx_page_context);
      _jspx_th_atl_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
      // Global region choices, bound to location; no styleId is set, so the script reaches this
      // select through its enclosing div id.
      _jspx_th_atl_select_1.setOptionsProperty("aciGlobalRegionList");
      _jspx_th_atl_select_1.setProperty("location");
      _jspx_th_atl_select_1.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ServerJobRunnerSettings.getWriteName());
      int _jspx_eval_atl_select_1 = _jspx_th_atl_select_1.doStartTag();
      if (_jspx_th_atl_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_atl_select_1);
      out.write("\r\n");
      out.write("\t</div>\r\n");
      out.write("\t<div style=\"display:none\" id=\"aciChinaRegionDiv\">\r\n");
      out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
      out.write("\t\t");
      if (_jspx_meth_bean_message_4((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t\t");
      //  atl:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_atl_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_atl_select_2.setPageContext(_jspx_page_context);
      _jspx_th_atl_select_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
      // China region choices; they share the location property with the other two region selects
      // and with the hidden field.
      _jspx_th_atl_select_2.setOptionsProperty("aciChinaRegionList");
      _jspx_th_atl_select_2.setProperty("location");
      _jspx_th_atl_select_2.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ServerJobRunnerSettings.getWriteName());
      int _jspx_eval_atl_select_2 = _jspx_th_atl_select_2.doStartTag();
      if (_jspx_th_atl_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_atl_select_2);
      out.write("\r\n");
      out.write("\t</div>\r\n");
      out.write("\t<div style=\"display:none\" id=\"cloudRunRegionDiv\">\r\n");
      out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
      out.write("\t\t");
      if (_jspx_meth_bean_message_5((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t\t");
      //  atl:select
      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_atl_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
      _jspx_th_atl_select_3.setPageContext(_jspx_page_context);
      _jspx_th_atl_select_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
      // Options come from the bean property gcloudRunRegionList, and the chosen value again goes
      // to location.
      _jspx_th_atl_select_3.setOptionsProperty("gcloudRunRegionList");
      _jspx_th_atl_select_3.setProperty("location");
      _jspx_th_atl_select_3.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.ServerJobRunnerSettings.getWriteName());
      int _jspx_eval_atl_select_3 = _jspx_th_atl_select_3.doStartTag();
      if (_jspx_th_atl_select_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_atl_select_3);
      out.write("\r\n");
      out.write("\t</div>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
      // Closes the cbs-main_container div opened by the first mode test; both tests read the same
      // bean property, so they agree within one request.
      _jspx_th_nested_equal_1.setName("EditBackupSetBean");
      _jspx_th_nested_equal_1.setProperty("mode");
      _jspx_th_nested_equal_1.setValue("edit");
      int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
      if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n</div>\r\n");
        } while (_jspx_th_nested_equal_1.doAfterBody() == jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_equal_value_property_name.reuse(_jspx_th_nested_equal_1);
      // The first write closes serverJobRunnerDiv and the second closes the cbs-tab-body div
      // opened at the start of the root body.
      out.write("\r\n</div>");
      out.write("\r\n</div>\r\n");
      // The whole root body repeats only if the root tag returns EVAL_BODY_AGAIN; otherwise the
      // loop ends after one pass.
      int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    // Restores the page writer if the body was buffered at the start, pairing with
    // startBufferedBody.
    if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
      out = _jspx_page_context.popBody();
  }
  if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  // The root handler goes back to its pool only after its end tag has completed normally.
  _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
} catch (java.lang.Throwable t) {
  // A SkipPageException is a deliberate stop and is dropped quietly; any other throwable is passed
  // on to error handling.
  if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
    out = _jspx_out;
    // If part of the page has already reached the client, the rest of the buffer is flushed;
    // otherwise the buffer is discarded so the error output starts from an empty body. IO failures
    // here are ignored, so the original throwable is the one reported.
    if (out != null && out.getBufferSize() != 0)
      try {
        if (response.isCommitted()) {
          out.flush();
        } else {
          out.clearBuffer();
        }
      } catch (java.io.IOException e) {}
    // Without a page context, such as when the failure came before it was set, the throwable is
    // wrapped in a ServletException instead.
    if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    else throw new ServletException(t);
  }
} finally {
  // Runs on every path, including the early SKIP_PAGE returns, and hands the page context back to
  // the factory.
  _jspx_factory.releasePageContext(_jspx_page_context);
}
}

/**
 * Renders the hidden input for the bean's location property with id locationHidden; it returns
 * true only when the tag's end call yields SKIP_PAGE, which tells _jspService to stop.
 */
private boolean _jspx_meth_nested_hidden_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
	throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  nested:hidden
org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
_jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
_jspx_th_nested_hidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_nested_hidden_0.setProperty("location");
_jspx_th_nested_hidden_0.setStyleId("locationHidden");
int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
if (_jspx_th_nested_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
_jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_0);
return false;
}

/**
 * Writes the localized text for the tab heading key; like the other message helpers, it returns
 * true only on SKIP_PAGE.
 */
private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
	throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
_jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.ServerJobRunner");
int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
return false;
}

/**
 * Writes the description text that sits under the heading.
 */
private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
	throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
_jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.serverJobRunner.Description");
int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
return false;
}

/**
 * Writes the label placed above the runner host select.
 */
private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
	throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
_jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.serverJobRunner.RunJobIn");
int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
return false;
}

/**
 * Label for the global region block; the next two helpers use the same Location key, so all three
 * blocks show the same label text.
 */
private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
	throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_3.setPageContext(_jspx_page_context);
_jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.serverJobRunner.Location");
int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
return false;
}

/**
 * The same Location label, written inside the China region block.
 */
private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
	throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_4.setPageContext(_jspx_page_context);
_jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.serverJobRunner.Location");
int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
return false;
}

/**
 * The same Location label for the cloudRunRegionDiv block; as with the others, the handler returns
 * to the message pool after a normal end.
 */
private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
	throws java.lang.Throwable {
PageContext pageContext = _jspx_page_context;
//  bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_bean_message_5.setPageContext(_jspx_page_context);
_jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
_jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.serverJobRunner.Location");
int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
return true;
_jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
return false;
}
}
