/*
 * Renders, on the Jasper runtime, the upper part of a form for adding or editing a backup
 * destination that is either one storage location or a pool of destinations. _jspService finds an
 * EditDestinationBean in page scope through Struts bean:define and opens a nested:root on it. It
 * then writes a large client script, a second script block and the form markup, and server-side
 * branches in all three follow the bean's mode ("add" or "edit"), pool membership, system flag and
 * destination type. Tag handlers come from TagHandlerPool fields that _jspInit creates; each is
 * handed back after use and the pools are released in _jspDestroy. The client functions share a
 * global verified flag, which the second script block declares and the first block's test, submit
 * and refresh functions read and write.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.afc.cloud.dropbox.IDropboxConstants.Scope;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
// DropboxDestination.MigrationStatus is the built MigrationState (the type of DropboxDestination's migration-status members)
import com.ixdaria.obx.cxp.cloud.MigrationState;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Implementing JspSourceDependent, JspSourceDirectives and JspSourceImports lets the container ask
 * this page for its included sources, its EL-not-found setting and its imports through the three
 * getters and getErrorOnELNotFound below.
 */
public final class editPooledDestinationTop_jsp extends HttpJspBase implements
		org.apache.jasper.runtime.JspSourceDependent,
		org.apache.jasper.runtime.JspSourceDirectives,
		org.apache.jasper.runtime.JspSourceImports {

    /**
     * One factory shared by every instance and request. _jspService uses it to obtain and release
     * each request's PageContext, and _jsp_getExpressionFactory uses it to reach the application's
     * JSP context.
     */
    private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
            jakarta.servlet.jsp.JspFactory.getDefaultFactory();

    /**
     * Maps the path of each statically included page to a long value. It is filled once in the
     * static block below and handed out as is by getDependants, so the container can tell which
     * sources this page depends on.
     */
    private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

    static {
        // The initial capacity of 2 matches the two entries put just below.
        _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
        _jspx_dependants.put("/obs-access/user/backupSet/destination/editDestinationCommon.jsp", Long.valueOf(1759733627466L));
        _jspx_dependants.put("/obs-access/user/backupSet/destination/editDestinationCommonJs.jsp", Long.valueOf(1706712305151L));
    }

    /**
     * The package imports the page declares. It is filled once in the static initializer and
     * returned by getPackageImports; LinkedHashSet keeps the order in which entries are added.
     */
    private static final java.util.Set<java.lang.String> _jspx_imports_packages;

    /**
     * The single-class imports, filled in the same static block and returned by getClassImports.
     */
    private static final java.util.Set<java.lang.String> _jspx_imports_classes;

    static {
        // Capacities of 6 and 11 are only starting sizes; the sets hold four packages and eight
        // classes and would simply grow if more were added.
        _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(6);
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("java.io");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(11);
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
        _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
        _jspx_imports_classes.add("com.ixdaria.cbs.system.config.destination.EditDestination");
        _jspx_imports_classes.add("java.util.Iterator");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cloud.DropboxDestination");
        _jspx_imports_classes.add("com.ixdaria.afc.cloud.dropbox.IDropboxConstants");
    }

    /**
     * Each pool holds reusable handlers for one tag with one set of attributes. A handler taken
     * with get() in _jspService or a helper is returned with reuse() once its doEndTag finishes;
     * when doEndTag reports SKIP_PAGE the code returns first, so that handler is not handed back.
     */
    private TagHandlerPool _jspx_tagPool_bean_define_type_property_name_id_nobody;
    private TagHandlerPool _jspx_tagPool_nested_root_name;
    private TagHandlerPool _jspx_tagPool_nested_equal_value_property;
    private TagHandlerPool _jspx_tagPool_bean_message_key;
    private TagHandlerPool _jspx_tagPool_nested_text_size_property_nobody;
    private TagHandlerPool _jspx_tagPool_nested_radio_property_onclick_nobody_nobody_nobody_nobody_nobody_type_value;
    private TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody;
    private TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody;
    private TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody;
    /**
     * Both lazily created fields are volatile so the double-checked locking in the two getters
     * below publishes a fully built object to other request threads.
     */
    private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
    private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

    /**
     * Returns the shared static map itself, not a copy.
     */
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
     * Returning false means an EL identifier that resolves to nothing does not raise an error
     * while the page renders.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Double-checked lazy creation: the unsynchronized null test skips the lock after the first
     * call, and the second test inside the lock stops two threads that both saw null from each
     * setting the field. Without volatile, another thread could see the reference before the
     * factory was fully set up.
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
     * Same double-checked pattern as the expression factory: the instance manager is fetched once
     * from the servlet config and then reused for every later call.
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
     * Runs once, before any request is served, and creates the nine pools from the servlet config.
     * Every pool field that _jspService, the helpers or _jspDestroy touch must be set here, or
     * those calls fail with a null reference.
     */
    public void _jspInit() {
        _jspx_tagPool_bean_define_type_property_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_text_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_radio_property_onclick_nobody_nobody_nobody_nobody_nobody_type_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Mirrors _jspInit pool for pool. Release drops the pooled handlers when the servlet is taken
     * out of service, so a pool added to _jspInit must also be released here.
     */
    public void _jspDestroy() {
        _jspx_tagPool_bean_define_type_property_name_id_nobody.release();
        _jspx_tagPool_nested_root_name.release();
        _jspx_tagPool_nested_equal_value_property.release();
        _jspx_tagPool_bean_message_key.release();
        _jspx_tagPool_nested_text_size_property_nobody.release();
        _jspx_tagPool_nested_radio_property_onclick_nobody_nobody_nobody_nobody_nobody_type_value.release();
        _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.release();
        _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.release();
        _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.release();
    }

    /**
     * Writes the whole response in one pass: method check, bean lookup, the nested:root body
     * holding both script blocks and the form markup, then the closing divs. Any Throwable goes to
     * the catch block, and the page context is released in finally whatever happens.
     */
    public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

        // The method filter is skipped for error dispatches, so this page can still render as an
        // error page for a request made with any method.
        if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final java.lang.String _jspx_method = request.getMethod();
            // OPTIONS is answered with only the Allow header and no body, before a page context is
            // created.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any method other than GET, POST or HEAD gets a 405 with the same Allow list.
            // Example: a PUT request ends here and no markup is written.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
                return;
            }
        }

        // These locals are declared before the try so the catch and finally blocks can reach the
        // writer and page context; _jspx_page_context stays null if getPageContext fails.
        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        jakarta.servlet.jsp.JspWriter out = null;
        final java.lang.Object page = this;
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;


        try {
            // The content type and charset must be set before getPageContext creates the writer,
            // so that the writer encodes its output as UTF-8.
            response.setContentType("text/html; charset=utf-8");
            // Arguments, in order: no error page URL, a session is required, a buffer of 8192
            // characters, and autoflush on, so a full buffer is written out instead of raising an
            // overflow.
            pageContext = _jspxFactory.getPageContext(this, request, response,
            			null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      // Copies the object found under the attribute name EditPooledDestinationBean to the
      // page-scope attribute EditDestinationCommonBean, typed as EditDestinationBean. The later
      // defines and nested tags read it under that name.
      _jspx_th_bean_define_0.setId("EditDestinationCommonBean");
      _jspx_th_bean_define_0.setName("EditPooledDestinationBean");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // A SKIP_PAGE result ends the response at once. The finally block still releases the page
      // context, but this handler is not returned to its pool.
      if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_bean_define_type_property_name_id_nobody.reuse(_jspx_th_bean_define_0);
      // findAttribute searches page, request, session and application scope in that order, so it
      // picks up the page-scope value the define just set.
      EditDestinationBean pooledDestinationBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t");
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_1.setParent(null);
      _jspx_th_bean_define_1.setId("EditDestinationCommonBean");
      // Reads and writes the same attribute name, so it relies on the first define having already
      // put EditDestinationCommonBean in scope.
      _jspx_th_bean_define_1.setName("EditDestinationCommonBean");
      _jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
      if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_bean_define_type_property_name_id_nobody.reuse(_jspx_th_bean_define_1);
      EditDestinationBean commonDestinationBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write("\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // Makes EditDestinationCommonBean the root object for every nested:* tag inside this body,
      // so a property such as "mode" or "destination" below is read from that bean.
      _jspx_th_nested_root_0.setName("EditDestinationCommonBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // The body is written only if doStartTag does not return SKIP_BODY. Any result other than
      // EVAL_BODY_INCLUDE routes the output into a pushed body buffer, which must be popped again
      // at the end of the body.
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        }
        // Runs the root tag's body once for every EVAL_BODY_AGAIN that doAfterBody returns; the
        // loop ends on any other result.
        do {
          out.write("\r\n");
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write("\r\n");
          out.write("\r\n");
          // Dynamically includes the proxy verification page into the current writer at this
          // point, without flushing first.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/verifyProxyJs.jsp", out, false);
          out.write("\r\n");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_2.setParent(_jspx_th_nested_root_0);
          // Redefines the bean inside the nested root with the nested root as parent, and
          // editDestinationBean below is the reference that every scriptlet branch in this body
          // reads.
          _jspx_th_bean_define_2.setId("EditDestinationCommonBean");
          _jspx_th_bean_define_2.setName("EditDestinationCommonBean");
          _jspx_th_bean_define_2.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
          int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
          if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_bean_define_type_property_name_id_nobody.reuse(_jspx_th_bean_define_2);
          EditDestinationBean editDestinationBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
          // On document ready the page decides whether it is a cloud file backup from two hidden
          // inputs holding the text "true", then shows the panel for the selected destination
          // without replacing the typed name.
          out.write("\r\n<script type=\"text/javascript\">\r\nvar isCloudFileBkp = false;\r\n\r\n$(function() {\r\n\tisCloudFileBkp = $(\"#cloudSource\").val() == \"true\" || $(\"#office365CloudSource\").val() == \"true\";\r\n\tchangeDestination($(\"#destination\").val(), false);\r\n\t");
          // Changing any input or select other than the name field and the listed bucket,
          // container, project and region selectors clears verified, so the next submit runs the
          // destination test again.
          out.write("\r\n\t$(\"input, select\").not(\"input[name='name']\").not(\"#rackspaceRegion\").not(\"#rackspaceContainerName\").not(\"#s3BucketName\").not(\"#awsCompatibleBucketName\").not(\"#wasabiBucketName\").not(\"#aliyunBucketName\").not(\"#azureContainerName\").not(\"#ctYunBucketName\").not(\"#gcsBucketName\").not(\"#openstackContainer\").not(\"#openstackProject\").not(\"#openstackRegion\").change(function() {\r\n\t\tverified = false;\r\n\t});\r\n\t");
          // Starts verified as true when a cloud file backup is edited inside EditBackupSetBean
          // and the destination uses refresh tokens, but no token input is visible.
          out.write("\r\n\tif (isCloudFileBkp && $(\"#parentBeanName\").val() == \"");
          out.print("EditBackupSetBean");
          out.write("\"\r\n\t\t&& isRefreshTokenTypeDest(\"");
          out.print(editDestinationBean.getDestination());
          out.write("\") && !isRefreshToken()) {\r\n\t\tverified = true;\r\n\t}\r\n\t");
          out.write("\r\n});\r\n\r\n");
          // Returns true only for the five cloud types compared below, each checked against the
          // enum constant's name() as written into the page.
          out.write("\r\nfunction isRefreshTokenTypeDest(sDestType) {\r\n\treturn (sDestType == \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\"\r\n\t\t\t|| sDestType == \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\"\r\n\t\t\t|| sDestType == \"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("\"\r\n\t\t\t|| sDestType == \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\"\r\n\t\t\t|| sDestType == \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\");\r\n}\r\n");
          out.write("\r\n\r\n");
          // Enables or disables each checkbox whose id ends in "proxy" to match its run-on-server
          // radio button.
          out.write("\r\nfunction updateProxyStatus() {\r\n\t$(\"input:checkbox[id$='proxy']\").each(function() {\r\n\t\t");
          out.write("\r\n\t\t");
          // Chooses which run-on-server radio to consult: a checkbox whose name contains
          // "office365" uses index 1, and any other uses index 0. Example: a checkbox named
          // "office365.proxy" is compared with the second .runOnServer-radiobtn input.
          out.write("\r\n\t\tvar sName = $(this).attr(\"name\");\r\n\t\tidx = sName && sName.includes(\"office365\") ? 1 : 0;\r\n\t\t");
          out.write("\r\n\t\tif (!$($(\".runOnServer-radiobtn input\")[idx]).prop(\"checked\")==true) {\r\n\t\t\t");
          out.write("\r\n\t\t\t$(this).attr(\"disabled\", \"true\");\r\n\t\t} else {\r\n\t\t\t$(this).removeAttr(\"disabled\");\r\n\t\t}\r\n\t});\r\n}\r\n");
          // Clears the forms of every other destination type when the user switches type. It
          // returns at once if the selection equals the bean's type, and each reset function is
          // called only if some included page defines it.
          out.write("\r\n\r\nfunction resetDestinationBean() {\r\n\tif ($(\"#destination\").length) {\r\n\t\tvar destination = $(\"#destination\").val();\r\n\t\tif (destination == \"");
          // The bean's type is written into the page as a string literal, so the early return
          // fires only when the select value matches it exactly.
          out.print(editDestinationBean.getType());
          out.write("\") return;\r\n\t\tif (typeof resetGcs == 'function' && destination != \"");
          out.print(IConstant$Cloud.GCS.name());
          out.write("\") {\r\n\t\t\tresetGcs();\r\n\t\t}\r\n\t\tif (typeof resetS3 == 'function' && destination != \"");
          out.print(IConstant$Cloud.S3.name());
          out.write("\") {\r\n\t\t\tresetS3();\r\n\t\t}\r\n\t\tif (typeof resetSftp == 'function' && destination != \"");
          out.print(IConstant$Cloud.SFTP.name());
          out.write("\") {\r\n\t\t\tresetSftp();\r\n\t\t}\r\n\t\tif (typeof resetFtp == 'function' && destination != \"");
          out.print(IConstant$Cloud.FTP.name());
          out.write("\") {\r\n\t\t\tresetFtp();\r\n\t\t}\r\n\t\tif (typeof resetCtYun == 'function' && destination != \"");
          out.print(IConstant$Cloud.CTYun.name());
          // Example: with the bean type Local and S3 selected, every defined reset except resetS3
          // runs, and then changeDest is set to "true".
          out.write("\") {\r\n\t\t\tresetCtYun();\r\n\t\t}\r\n\t\tif (typeof resetDropbox == 'function' && destination != \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\") {\r\n\t\t\tresetDropbox();\r\n\t\t}\r\n\t\tif (typeof resetAwsCompatible == 'function' && destination != \"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("\") {\r\n\t\t\tresetAwsCompatible();\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tif (typeof resetWasabi == 'function' && destination != \"");
          out.print(IConstant$Cloud.Wasabi.name());
          out.write("\") {\r\n\t\t\tresetWasabi();\r\n\t\t}\r\n\t\tif (typeof resetAzure == 'function' && destination != \"");
          out.print(IConstant$Cloud.Azure.name());
          out.write("\") {\r\n\t\t\tresetAzure();\r\n\t\t}\r\n\t\tif (typeof resetGDrive == 'function' && destination != \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\") {\r\n\t\t\tresetGDrive();\r\n\t\t}\r\n\t\tif (typeof resetOneDrive == 'function' && destination != \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\") {\r\n\t\t\tresetOneDrive();\r\n\t\t}\r\n\t\tif (typeof resetOpenStack == 'function' && destination != \"");
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("\") {\r\n\t\t\tresetOpenStack();\r\n\t\t}\r\n\t\tif (typeof resetRackspace == 'function' && destination != \"");
          out.print(IConstant$Cloud.Rackspace.name());
          out.write("\") {\r\n\t\t\tresetRackspace();\r\n\t\t}\r\n\t\tif (typeof resetOneDrive4Biz == 'function' && destination != \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\") {\r\n\t\t\tresetOneDrive4Biz();\r\n\t\t}\r\n\t\tif (typeof resetAliyun == 'function' && destination != \"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("\") {\r\n\t\t\tresetAliyun();\r\n\t\t}\r\n\t\tif (typeof resetAmazonCloudDrive == 'function' && destination != \"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("\") {\r\n\t\t\tresetAmazonCloudDrive();\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tif (typeof resetBackblaze == 'function' && destination != \"");
          out.print(IConstant$Cloud.Backblaze.name());
          // changeDestination hides every direct child of #destDiv and shows the one whose class
          // is the value plus "Div", which matches the wrappers written further down, such as
          // "S3Div".
          out.write("\") {\r\n\t\t\tresetBackblaze();\r\n\t\t}\r\n\t\tif($(\"#changeDest\").length) {\r\n\t\t\t$(\"#changeDest\").val(\"true\");\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction changeDestination(value, setName) {\r\n\tresetDestinationBean()\r\n\t$(\"#destDiv > div\").hide();\r\n\t$(\".\" + value + \"Div\").show();\r\n\t");
          // Only in add mode does a type change with setName true fill the name from defaultNames
          // at the select's option index.
          if ("add".equals(editDestinationBean.getMode())) {
            out.write("\r\n\tif (setName) {\r\n\t\t$(\"input[name='name']\").val(defaultNames[$(\"#destination\")[0].selectedIndex]);\r\n\t}\r\n\t");
          }
          out.write("\r\n\t");
          out.write("\r\n\tif (");
          // Java gives && priority over ||, so this prints true for edit mode or for add mode when
          // the bean is in a pool. Example: mode "add" and isInPool false prints false, and the
          // instant restore checkbox stays enabled.
          out.print("add".equals(editDestinationBean.getMode()) && editDestinationBean.isInPool() || "edit".equals(editDestinationBean.getMode()));
          out.write(") {\r\n\t\t$(\"#instantRestore\").prop('disabled', true);\r\n\t}\r\n\t");
          // test first validates. For a cloud file backup that is not of set type "Cloud File", it
          // submits directly unless the refresh button was used or a token field is visible;
          // otherwise it goes on to testDest.
          out.write("\r\n\tupdateProxyStatus();\r\n}\r\n\r\nfunction test(form, isSubmit, submitBtn) {\r\n\tif (isCloudFileBkp) {\r\n\t\tif (getBsetType() == \"");
          out.print("Cloud File");
          out.write("\") {\r\n\t\t\tif ((!validateInput() || !validateDesInput())) {\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t} else {\r\n\t\t\tif (!validateInput()) {\r\n\t\t\t\treturn;\r\n\t\t\t// for refresh button\r\n\t\t\t} else if ($(submitBtn).attr('name') == \"refreshBtn\" || isRefreshToken()) {\r\n\t\t\t} else {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t$(\"input[name^='RightBtn']\").prop(\"disabled\", true);\r\n\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}\r\n\t} else {\r\n\t\tif (!validateInput()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t}\r\n\tvar destType = $(\"#destination\").val();\r\n\t");
          // Picks the test endpoint name from pool membership. Example: isInPool true gives
          // /cbs/system/config/TestPooledDestination.do, or the same name under the addWizard path
          // for a cloud file backup.
          String testServlet = editDestinationBean.isInPool() ? "TestPooledDestination" : "TestDestination";
          out.write("\r\n\tvar sTestDesUrl = \"/cbs/system/config/");
          out.print(testServlet);
          out.write(".do\";\r\n\tif (isCloudFileBkp) {\r\n\t\tsTestDesUrl = \"/cbs/obs/access/user/backupSet/addWizard/");
          out.print(testServlet);
          // validateDesInput dispatches on the selected type. The GDrive, OneDrive, OneDrive4Biz
          // and Dropbox branches are empty and fall through to the final return true, as does any
          // type not listed.
          out.write(".do\";\r\n\t}\r\n\ttestDest(sTestDesUrl, form, isSubmit, submitBtn);\r\n}\r\n\r\nfunction validateDesInput() {\r\n\tvar destType = $(\"#destination\").val();\r\n\tif (destType == \"");
          out.print(IConstant$Cloud.Local.name());
          out.write("\") {\r\n\t\treturn validateLocalDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.S3.name());
          out.write("\") {\r\n\t\treturn validateS3DesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("\") {\r\n\t\treturn validateAliyunDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("\") {\r\n\t\treturn validateAwsCompatibleDesInput();\r\n\t}\r\n\t");
          out.write("\r\n\telse if (destType == \"");
          out.print(IConstant$Cloud.Wasabi.name());
          out.write("\") {\r\n\t\treturn validateWasabiDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.GCS.name());
          out.write("\") {\r\n\t\treturn validateGcsDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\") {\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.Azure.name());
          out.write("\") {\r\n\t\treturn validateAzureDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\"\r\n\t\t\t|| destType == \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\") {\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.Rackspace.name());
          out.write("\") {\r\n\t\treturn validateRackspaceDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("\") {\r\n\t\treturn validateOpenstackDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\") {\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.CTYun.name());
          out.write("\") {\r\n\t\treturn validateCTYunDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.FTP.name());
          out.write("\") {\r\n\t\treturn validateFtpDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.SFTP.name());
          out.write("\") {\r\n\t\treturn validateSftpDesInput();\r\n\t} else if (destType == \"");
          out.print(IConstant$Cloud.RPS.name());
          out.write("\") {\r\n\t\treturn validateRpsDesInput();\r\n\t}\r\n\t");
          out.write("\r\n\telse if (destType == \"");
          out.print(IConstant$Cloud.Backblaze.name());
          // When only testing (isSubmit false) and skipTestDest allows it, an "OK" alert replaces
          // the server call, except when the refresh button triggered the test. Both action
          // buttons are disabled before any request.
          out.write("\") {\r\n\t\treturn validateBackblazeDesInput();\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction testDest(testUrl, form, isSubmit, submitBtn) {\r\n\tvar destType = $(\"#destination\").val();\r\n\tif (!isSubmit && skipTestDest(destType) && $(submitBtn).attr('name') != \"refreshBtn\") {\r\n\t\talert(\"OK\");\r\n\t\treturn;\r\n\t}\r\n\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t");
          out.write("\r\n\t");
          // Submits without a server test when submitting and skipTestDest allows it, or whenever
          // the checked type radio holds "pool".
          out.write("\r\n\tif (isSubmit && skipTestDest(destType) || (typeof $('input[name=\"type\"]:checked').val() != 'undefined' && $('input[name=\"type\"]:checked').val() == \"");
          out.print("pool");
          out.write("\")) {\r\n\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t} else {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          // A submit with a visible but empty token input for any of the five OAuth-style types
          // alerts EMPTY_AUTH_CODE, re-enables the buttons and stops before the POST.
          out.write("\r\n\t\tif (isSubmit && (($(\"input[name$='dropbox.accessToken']\").is(\":visible\") && $(\"input[name$='dropbox.accessToken']\").val().length == 0)\r\n\t\t\t\t|| ($(\"input[name$='gd.token']\").is(\":visible\") && $(\"input[name$='gd.token']\").val().length == 0)\r\n\t\t\t\t|| ($(\"input[name$='oneDrive.token']\").is(\":visible\") && $(\"input[name$='oneDrive.token']\").val().length == 0)\r\n\t\t\t\t|| ($(\"input[name$='oneDrive4Biz.token']\").is(\":visible\") && $(\"input[name$='oneDrive4Biz.token']\").val().length == 0)\r\n\t\t\t\t|| ($(\"input[name$='amazonCloudDrive.token']\").is(\":visible\") && $(\"input[name$='amazonCloudDrive.token']\").val().length == 0))) {\r\n\t\t\talert(EMPTY_AUTH_CODE);\r\n\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar enableButtons = true;\r\n\t\t$.ajax({\r\n\t\t\ttype: 'POST',\r\n\t\t\turl: testUrl,\r\n\t\t\tdata: $(form).serialize(),\r\n\t\t\tsuccess: function(response) {\r\n\t\t\t\tif (response.substr(0, ");
          // The prefix length is printed as a number so substr cuts exactly the prefix. Example:
          // "[Error]".length() is 7, giving response.substr(0, 7) == "[Error]".
          out.print("[Error]".length());
          out.write(") == \"");
          out.print("[Error]");
          out.write("\") {\r\n\t\t\t\t\talert(getAjaxErrMsg(response));\r\n\t\t\t\t} else if (response.substr(0, ");
          // "[Info]" is 6 characters long, so the text after the prefix starts at index 6.
          out.print("[Info]".length());
          out.write(") == \"");
          out.print("[Info]");
          out.write("\") {\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\tlet sData = response.substr(");
          out.print("[Info]".length());
          out.write(");\r\n\t\t\t\t\tif (sData.startsWith(\"");
          // A reply starting with "dropboxPersonal:true" marks the destination verified, selects
          // the personal scope, sets the migration status to NOT_TO_MIGRATE and submits, and the
          // buttons stay disabled. Any other Info text is opened in a new window, and the auth
          // section for the selected type is shown.
          out.print("dropboxPersonal:true");
          out.write("\") && (typeof(onSelectScopeRadioButton) == 'function')) {\r\n\t\t\t\t\t\tverified = true;\r\n\t\t\t\t\t\tonSelectScopeRadioButton(\"");
          out.print(Scope.PERSONAL.name());
          out.write("\");\r\n\t\t\t\t\t\t$('#dropboxMigrationStatus').val('");
          out.print(MigrationState.NOT_TO_MIGRATE.name());
          out.write("');\r\n\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t\tif ($(\"#cloudRefreshPw\").length) {\r\n\t\t\t\t\t\t\t$(\"#cloudRefreshPw\").val(false);\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\twindow.open(sData,'_blank');\r\n\t\t\t\t\t\tif (destType == \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".dropboxAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".gdAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".amazonCloudDriveAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".oneDriveAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".oneDrive4BizAuth\").show();\r\n\t\t\t\t\t\t} else if (destType == \"");
          out.print(IConstant$Cloud.Exchange.name());
          out.write("\") {\r\n\t\t\t\t\t\t\t$(\".office365Auth\").show();\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
          out.write("\r\n\t\t\t\t} else if (response.substr(0, ");
          // "[Confirm]" is 9 characters long. On OK the test is repeated with a trust query flag
          // of Y and the buttons stay disabled; on cancel the form is posted once more with flag N
          // and the reply is not read.
          out.print("[Confirm]".length());
          out.write(") == \"");
          out.print("[Confirm]");
          out.write("\") {\r\n\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='testBtn']\").attr(\"disabled\", true);\r\n\t\t\t\t\tif (confirm(response.substr(");
          out.print("[Confirm]".length());
          // The query string is written as "trust", then a single character given by its code,
          // then "Y", and so it depends on the order of these three writes.
          out.write("))) {\r\n\t\t\t\t\t\ttestDest(testUrl + \"?");
          out.print("trust");
          out.write(61);
          out.print("Y");
          out.write("\", form, isSubmit, submitBtn);\r\n\t\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\t$.ajax({\r\n\t\t\t\t\t\t\ttype: 'POST',\r\n\t\t\t\t\t\t\turl: testUrl + \"?");
          out.print("trust");
          out.write(61);
          out.print("N");
          out.write("\",\r\n\t\t\t\t\t\t\tdata: $(form).serialize()\r\n\t\t\t\t\t\t});\r\n\t\t\t\t\t}\r\n\t\t\t\t// for Rackspace\r\n\t\t\t\t} else if (response.substr(0, ");
          // "[Reload]" is 8 characters long. Outside a cloud file backup it empties the
          // callTrigger inputs in this frame and in the parent, then drops rackspace.showDetails
          // and posts the whole form back to the same window.
          out.print("[Reload]".length());
          out.write(") == \"");
          out.print("[Reload]");
          out.write("\") {\r\n\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
          // Otherwise the test passed. A submit whose bucket list is not empty marks verified and
          // submits. A plain test marks verified, alerts "OK", and for OpenStack, or whenever the
          // bucket list is empty, posts the form so the page reloads.
          out.write("\r\n\t\t\t\t\t$(\"input[name='rackspace.showDetails']\").remove();\r\n\t\t\t\t\tform.target=\"_self\";\r\n\t\t\t\t\tform.submit();\r\n\t\t\t\t} else if (isSubmit && !isDesWithEmptyBucket()) {\r\n\t\t\t\t\tverified = true;\r\n\t\t\t\t\tenableButtons = false;\r\n\t\t\t\t\tif ($(\"#cloudRefreshPw\").length) {\r\n\t\t\t\t\t\t$(\"#cloudRefreshPw\").val(false);\r\n\t\t\t\t\t}\r\n\t\t\t\t\tsubmitForm(submitBtn, isCloudFileBkp);\r\n\t\t\t\t} else {\r\n\t\t\t\t\tverified = true;\r\n\t\t\t\t\talert(\"OK\");\r\n\t\t\t\t\tif ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("\") {\r\n\t\t\t\t\t\tif (!isCloudFileBkp) {\r\n\t\t\t\t\t\t\tif ($(\"select[name='openstack.project'] > option\").length == 0 && $(\"select[name='openstack.region'] > option\").length == 0) {\r\n\t\t\t\t\t\t\t\t$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\tparent.$(\"input[name='destinations.listCustomDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\t");
          // The complete callback runs after success or failure: it resets changeDest to "false"
          // and re-enables both button groups unless a branch above cleared enableButtons.
          out.write("\r\n\t\t\t\t\t\t\t\tparent.$(\"input[name='editConfigBean.destinationTable.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t\tparent.$(\"input[name='pooledDestination.listPooledDestinations.callTrigger']\").val(\"\");\r\n\t\t\t\t\t\t\t}\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\tform.target=\"_self\";\r\n\t\t\t\t\t\tform.submit();\r\n\t\t\t\t\t}\r\n\t\t\t\t\t$(\"input[name^='RightBtn'],input[name='']\").attr(\"disabled\", verified);\r\n\t\t\t\t\tif (isDesWithEmptyBucket()) {\r\n\t\t\t\t\t\tform.target=\"_self\";\r\n\t\t\t\t\t\tform.submit();\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcomplete: function(response) {\r\n\t\t\t\tif ($(\"#changeDest\").length) {\r\n\t\t\t\t\t$(\"#changeDest\").val(\"false\");\r\n\t\t\t\t}\r\n\t\t\t\tif (enableButtons) {\r\n\t\t\t\t\t$(\"input[name='testBtn'], input[name^='RightBtn']\").attr(\"disabled\", false);\r\n\t\t\t\t}\r\n\t\t\t\t// 10877: Redirect to parent action\r\n\t\t\t\t// location.href = jqXHR.getResponseHeader(\"parentAction\");\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n}\r\n\r\nfunction isRefreshToken() {\r\n\t");
          out.write("\r\n\t");
          // isRefreshToken is true while any of the five token inputs is visible.
          // isDesWithEmptyBucket returns true for OpenStack with no project and no region options,
          // whatever the backup kind.
          out.write("\r\n\treturn $(\"input[name$='dropbox.accessToken']\").is(\":visible\")\r\n\t\t|| $(\"input[name$='gd.token']\").is(\":visible\")\r\n\t\t|| $(\"input[name$='oneDrive.token']\").is(\":visible\")\r\n\t\t|| $(\"input[name$='oneDrive4Biz.token']\").is(\":visible\")\r\n\t\t|| $(\"input[name$='amazonCloudDrive.token']\").is(\":visible\");\r\n}\r\n\r\nfunction isDesWithEmptyBucket() {\r\n\tif ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.OpenStack.name());
          // Outside a cloud file backup only the OpenStack rule above applies and every other type
          // returns false.
          out.write("\"\r\n\t\t\t&& $(\"select[name$='openstack.project'] > option\").length == 0\r\n\t\t\t&& $(\"select[name$='openstack.region'] > option\").length == 0) {\r\n\t\treturn true;\r\n\t}\r\n\tif (!isCloudFileBkp) {\r\n\t\treturn false;\r\n\t}\r\n\t");
          out.write("\r\n\tif ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          // A typed AWS-compatible bucket name counts as not empty, even when its select has no
          // options.
          out.write("\"\r\n\t\t\t&& $(\"#awsCompatibleBucketName\") && $(\"#awsCompatibleBucketName\").val()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
          out.write("\r\n\tif (($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.S3.name());
          // For the selected type, true when its bucket or container select has no options.
          // Example: S3 selected with zero s3.bucketName options returns true.
          out.write("\" && $(\"select[name$='s3.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("\" && $(\"select[name$='aliyun.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.CTYun.name());
          out.write("\" && $(\"select[name$='ctYun.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.GCS.name());
          out.write("\" && $(\"select[name$='gcs.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("\" && $(\"select[name$='awsCompatible.bucketName'] > option\").length == 0)\r\n\t\t\t");
          out.write("\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Wasabi.name());
          out.write("\" && $(\"select[name$='wasabi.bucketName'] > option\").length == 0)\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Azure.name());
          out.write("\" && $(\"select[name$='azure.containerName'] > option\").length == 0)\r\n\t\t\t");
          out.write("\r\n\t\t\t|| ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Backblaze.name());
          out.write("\" && $(\"select[name$='backblaze.bucketName'] > option\").length == 0)) {\r\n\t\treturn true;\r\n\t}\r\n\treturn false;\r\n}\r\n\r\nfunction isPasswordFieldEnabled() {\r\n\t");
          out.write("\r\n\t");
          out.write("\r\n\t");
          // True when any of the FTP, SFTP or OpenStack password inputs is enabled; the edit-mode
          // branch of skipTestDest uses it to force a test after a password is opened for change.
          out.write("\r\n\treturn !$(\"input[name$='ftp.password']\").prop('disabled') || !$(\"input[name$='sftp.password']\").prop('disabled') || !$(\"input[name$='openstack.password']\").prop('disabled');\r\n\t");
          // skipTestDest returns true at once when verified is set, whatever the mode.
          out.write("\r\n}\r\n\r\nfunction skipTestDest(destType) {\r\n\tif (verified) {\r\n\t\treturn true;\r\n\t}\r\n\t");
          // The server writes one of two bodies. In edit mode per-type checks decide; in every
          // other mode the function returns false, so a new destination is always tested unless
          // verified is already true.
          if ("edit".equals(editDestinationBean.getMode())) {
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            // A refresh-token type with its refresh button visible must be tested again.
            out.write("\r\n\t\tif (isRefreshTokenTypeDest(destType) && $(\"input[name='refreshBtn']\").is(\":visible\")) {\r\n\t\t");
            out.write("\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (destType == \"");
            out.print(IConstant$Cloud.S3.name());
            out.write("\"\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.Aliyun.name());
            out.write("\"\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.AWSCompatible.name());
            out.write("\"\r\n\t\t\t\t");
            out.write("\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.Wasabi.name());
            out.write("\"\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.GCS.name());
            out.write("\"\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.Rackspace.name());
            out.write("\"\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.OpenStack.name());
            out.write("\"\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.CTYun.name());
            out.write("\"\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.FTP.name());
            out.write("\"\r\n\t\t\t\t|| destType == \"");
            out.print(IConstant$Cloud.SFTP.name());
            // For the listed credential types the test is skipped only when their "<type>test"
            // element is hidden and no password field is enabled. Example: destType "FTP" with
            // #FTPtest visible returns false.
            out.write("\") {\r\n\t\t\tif ($(\"#\" + destType + \"test\").is(\":visible\") || isPasswordFieldEnabled()) {\r\n\t\t\t\treturn false;\r\n\t\t\t}\r\n\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.Dropbox.name());
            out.write("\"\r\n\t\t\t\t&& ($(\".dropboxAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\treturn false;\r\n\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.GDrive.name());
            out.write("\"\r\n\t\t\t\t&& $(\".gdAuth\").is(\":visible\")) {\r\n\t\t\treturn false;\r\n\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.CloudDrive.name());
            out.write("\"\r\n\t\t\t\t&& $(\".amazonCloudDriveAuth\").is(\":visible\")) {\r\n\t\t\treturn false;\r\n\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.OneDrive.name());
            out.write("\"\r\n\t\t\t\t&& ($(\".oneDriveAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\treturn false;\r\n\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.OneDrive4Biz.name());
            out.write("\"\r\n\t\t\t\t&& ($(\".oneDrive4BizAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\treturn false;\r\n\t\t");
            out.write("\r\n\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.Azure.name());
            // Azure is tested again when its access key or SAS token input is enabled or its test
            // element is visible; any case not matched above skips the test.
            out.write("\"\r\n\t\t\t\t&& (!$(\".azureAccessKey\").is(':disabled') || !$(\".azureSasToken\").is(':disabled') || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
            out.write("\r\n\t\treturn true;\r\n\t");
          } else {
            out.write("\r\n\t\treturn false;\r\n\t");
          }
          // submitForm runs preSubmit first so auth code inputs are stripped before posting. A
          // cloud file backup in add mode posts the whole form with callTrigger set to the button
          // name; all other cases go through ajax with "[Error]" as the error prefix.
          out.write("\r\n}\r\n\r\nfunction submitForm(submitBtn, isCloudFileOffice365Bkp) {\r\n\tpreSubmit();\r\n\t");
          out.write("\r\n\tvar isEditMode = false;\r\n\t");
          // isEditMode is true only when the bean's mode is exactly "edit".
          if ("edit".equals(editDestinationBean.getMode())) {
            out.write("\r\n\t\tisEditMode = true;\r\n\t");
          }
          out.write("\r\n\tif (isCloudFileOffice365Bkp && !isEditMode) {\r\n\t\tsubmitBtn.form.elements[\"callTrigger\"].value = submitBtn.name;\r\n\t\tsubmitBtn.form.submit();\r\n\t} else {\r\n\t\tajax(submitBtn.form, submitBtn.name, \"");
          out.print("[Error]");
          out.write("\", null, true);\r\n\t}\r\n}\r\n\r\nfunction refreshToken(refreshBtn) {\r\n\trefreshToken(refreshBtn, false);\r\n}\r\n\r\n");
          // Clears verified and every token input. Unless bSkipTest is set, it marks
          // cloudRefreshPw as "true" and runs test with isSubmit false, so a refresh only tests
          // and never submits.
          out.write("\r\nfunction refreshToken(refreshBtn, bSkipTest) {\r\n\tverified = false;\r\n\t");
          out.write("\r\n\t");
          out.write("\r\n\t$(\"input[name$='dropbox.accessToken']\").val(\"\");\r\n\t$(\"input[name$='dropbox.refreshToken']\").val(\"\");\r\n\t$(\"input[name$='gd.token']\").val(\"\");\r\n\t$(\"input[name$='oneDrive.token']\").val(\"\");\r\n\t$(\"input[name$='oneDrive4Biz.token']\").val(\"\");\r\n\t$(\"input[name$='amazonCloudDrive.token']\").val(\"\");\r\n\t");
          out.write("\r\n\tif (bSkipTest) {\r\n\t\treturn;\r\n\t}\r\n\t");
          out.write("\r\n\t");
          out.write("\r\n\t$(\"#cloudRefreshPw\").val(true);\r\n\ttest(refreshBtn.form, false, refreshBtn);\r\n}\r\n\r\n");
          out.write("\r\nfunction clickCheckbox(type) {\r\n\t");
          // Only edit mode gets a body. It shows the type's test element, hides its convert and
          // createPool elements, and for Dropbox, OneDrive and OneDrive4Biz with auth or test
          // showing, clears the token and hides the refresh button; in add mode clickCheckbox does
          // nothing.
          if ("edit".equals(editDestinationBean.getMode())) {
            out.write("\r\n\t\t$(\"#\" + type + \"test\").show();\r\n\t\t$(\"#\" + type + \"convert\").hide();\r\n\t\t$(\"#\" + type + \"createPool\").hide();\r\n\t\tvar destType = $(\"#destination\").val();\r\n\t\tif (destType == \"");
            out.print(IConstant$Cloud.Dropbox.name());
            out.write("\"\r\n\t\t\t\t&& ($(\".dropboxAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t");
            out.write("\r\n\t\t\t");
            out.write("\r\n\t\t\t$(\"input[name='dropbox.accessToken']\").val(\"\");\r\n\t\t\t$(\".refreshBtn\").hide();\r\n\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.OneDrive.name());
            out.write("\"\r\n\t\t\t\t&& ($(\".oneDriveAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t$(\"input[name='oneDrive.token']\").val(\"\");\r\n\t\t\t$(\".refreshBtn\").hide();\r\n\t\t} else if (destType == \"");
            out.print(IConstant$Cloud.OneDrive4Biz.name());
            out.write("\"\r\n\t\t\t\t&& ($(\".oneDrive4BizAuth\").is(\":visible\") || $(\"#\" + destType + \"test\").is(\":visible\"))) {\r\n\t\t\t$(\"input[name='oneDrive4Biz.token']\").val(\"\");\r\n\t\t\t$(\".refreshBtn\").hide();\r\n\t\t}\r\n\t");
          }
          out.write("\r\n}\r\n");
          out.write("\r\n\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n\r\n");
          out.write("\r\n$(document).ready(function () {\r\n\t");
          out.write("\r\n\t");
          // The proxy click handler is a regenerator state machine: unchecking jumps to state 15
          // and ends. Checking runs up to two server-side checks through validateProxySettings,
          // and when a check fails the box is unchecked.
          out.write("\r\n\t$(\"input:checkbox[id$='proxy']\").on(\"click\",\r\n\t/*#__PURE__*/\r\n\t_asyncToGenerator(\r\n\t/*#__PURE__*/\r\n\tregeneratorRuntime.mark(function _callee() {\r\n\t\treturn regeneratorRuntime.wrap(function _callee$(_context) {\r\n\t\t\twhile (1) {\r\n\t\t\t\tswitch (_context.prev = _context.next) {\r\n\t\t\t\t\tcase 0:\r\n\t\t\t\t\t\tinput = $(this)[0];\r\n\t\t\t\t\t\tidx = input.name.includes(\"office365\") ? 1 : 0;\r\n\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\tif (!$(input).prop(\"checked\") == true) {\r\n\t\t\t\t\t\t\t_context.next = 15;\r\n\t\t\t\t\t\t\t$(input).removeAttr(\"checked\");\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_0);
          // When mode equals "edit", this body writes a jump to state 9, so edit mode skips the
          // first check, which is based on the run-on-server radio button.
          _jspx_th_nested_equal_0.setProperty("mode");
          _jspx_th_nested_equal_0.setValue("edit");
          int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
          if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\t\t\t\t_context.next = 9;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
              // These equal tags return SKIP_BODY from doAfterBody, so the loop writes each body
              // once; the comparison is with the EVAL_BODY_AGAIN constant as reached through
              // IterateTag.
              if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN) {
                break;
              }
            } while (true);
          }
          if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
          out.write("\r\n\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          // First check: when the run-on-server radio at idx is not checked the handler jumps to
          // 9; otherwise it waits for validateProxySettings, and a false result (state 7) unchecks
          // the box.
          out.write("\r\n\t\t\t\t\t\tif (!($($(\".runOnServer-radiobtn input\")[idx]).prop(\"checked\"))) {\r\n\t\t\t\t\t\t\t_context.next = 9;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t_context.next = 7;\r\n\t\t\t\t\t\treturn validateProxySettings();\r\n\r\n\t\t\t\t\tcase 7:\r\n\t\t\t\t\t\tif (_context.sent) {\r\n\t\t\t\t\t\t\t_context.next = 9;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t$(input).removeAttr(\"checked\");\r\n\r\n\t\t\t\t\tcase 9:\r\n\t\t\t\t\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_1.setProperty("mode");
          // When mode equals "add", this body writes a jump from state 9 to 15, so add mode ends
          // after the first check and never reaches the second.
          _jspx_th_nested_equal_1.setValue("add");
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\t\t\t\t_context.next = 15;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
              if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN) {
                break;
              }
            } while (true);
          }
          if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
          // Second check, reached in edit mode: it reads the runOnServer input that carries a
          // checked attribute at idx, and unless its value is 'true' the handler ends; otherwise a
          // failed validation at state 13 unchecks the box.
          out.write("\r\n\r\n\t\t\t\t\t\tif (!($(\"input[name$='runOnServer'][checked]\")[idx].value == 'true')) {\r\n\t\t\t\t\t\t\t_context.next = 15;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t_context.next = 13;\r\n\t\t\t\t\t\treturn validateProxySettings();\r\n\r\n\t\t\t\t\tcase 13:\r\n\t\t\t\t\t\tif (_context.sent) {\r\n\t\t\t\t\t\t\t_context.next = 15;\r\n\t\t\t\t\t\t\tbreak;\r\n\t\t\t\t\t\t}\r\n\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t$(input).removeAttr(\"checked\");\r\n\r\n\t\t\t\t\tcase 15:\r\n\t\t\t\t\tcase \"end\":\r\n\t\t\t\t\t\treturn _context.stop();\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}, _callee, this);\r\n\t})\r\n\t)\r\n\t);\r\n\r\n\t");
          out.write("\r\n\t");
          out.write("\r\n\t");
          // Choosing run on server re-enables every visible proxy checkbox; choosing run on client
          // disables and unchecks them, the client-side mirror of updateProxyStatus.
          out.write("\r\n\t$(\".runOnServer-radiobtn\").on(\"click\", function() {\r\n\t\t$(\"input:checkbox[id$='proxy']\").each(function() {\r\n\t\t\tif ($(this).is(\":visible\")) {\r\n\t\t\t\t$(this).removeAttr(\"disabled\");\r\n\t\t\t}\r\n\t\t});\r\n\t});\r\n\r\n\t");
          out.write("\r\n\t");
          out.write("\r\n\t$(\".runOnClient-radiobtn\").on(\"click\", function() {\r\n\t\t$(\"input:checkbox[id$='proxy']\").each(function() {\r\n\t\t\tif ($(this).is(\":visible\")) {\r\n\t\t\t\t$(this).attr(\"disabled\", \"true\");\r\n\t\t\t\t$(this).removeAttr(\"checked\");\r\n\t\t\t}\r\n\t\t});\r\n\t});\r\n\t");
          out.write("\r\n\r\n\t");
          out.write("\r\n\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_2.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_2.setProperty("mode");
          // In add mode the CloudDrive option is removed from the destination select when the
          // document is ready, so it cannot be chosen for a new destination.
          _jspx_th_nested_equal_2.setValue("add");
          int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
          if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t$(\"#destination option\").each(function() {\r\n\t\tif ($(this).val() == \"");
              out.print(IConstant$Cloud.CloudDrive.name());
              out.write("\") {\r\n\t\t\t$(this).remove();\r\n\t\t}\r\n\t})\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
              if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN) {
                break;
              }
            } while (true);
          }
          if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
          out.write("\r\n\t");
          out.write("\r\n});\r\n");
          // preSubmit acts only when verified is set and the set type is "Cloud File" or no
          // getBsetType function exists. Removing an input's name keeps it out of the post; Local
          // instead re-enables requireCredential, because a disabled input is not posted.
          out.write("\r\n\r\nfunction preSubmit() {\r\n\tif (!(typeof verified === 'undefined') && verified && (isFnExist(\"getBsetType\")\r\n\t\t\t&& getBsetType() == \"");
          out.print("Cloud File");
          out.write("\" || !isFnExist(\"getBsetType\"))) {\r\n\t\tif ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("\") {\r\n\t\t\t$('#gdAuthCode').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("\") {\r\n\t\t\t$('#oneDriveAuthCode').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("\") {\r\n\t\t\t$('#oneDrive4BizAuthCode').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("\") {\r\n\t\t\t$('#dropboxAuthCode').removeAttr('name');\r\n\t\t\t");
          out.write("\r\n\t\t\t$('#dropboxRefreshToken').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("\") {\r\n\t\t\t$('#amazonCloudDriveAuthCode').removeAttr('name');\r\n\t\t} else if ($(\"#destination\").val() == \"");
          out.print(IConstant$Cloud.Local.name());
          out.write("\") {\r\n\t\t\t");
          out.write("\r\n\t\t\t$('#requireCredential').removeAttr('disabled');\r\n\t\t}\r\n\t}\r\n}\r\n\r\n");
          // Keeps the real password input hidden behind a dummy. Clicking the dummy clears the
          // mask text, and a change enables the real input and copies the typed value into it, so
          // only an edited password is posted.
          out.write("\r\nfunction cloudDestinationUpdateMixin(sCloudDestinationType) {\r\n\tvar passwordElement = $('#' + sCloudDestinationType + 'Password');\r\n\tvar dummyPasswordElement = $('#' + sCloudDestinationType + 'DummyPassword');\r\n\t");
          out.write("\r\n\tpasswordElement.hide();\r\n\t");
          out.write("\r\n\tdummyPasswordElement.click(function(event) {\r\n\t\tif (event.target.value === '");
          out.print("******");
          out.write("') {\r\n\t\t\tevent.target.value = '';\r\n\t\t}\r\n\t});\r\n\t");
          out.write("\r\n\tdummyPasswordElement.change(function(event) {\r\n\t\t");
          out.write("\r\n\t\tpasswordElement.prop('disabled', false);\r\n\t\t");
          out.write("\r\n\t\tpasswordElement.val(event.target.value);\r\n\t});\r\n}\r\n");
          out.write("\r\n</script>\r\n");
          out.write("\r\n<script type=\"text/javascript\">\r\nvar verified = ");
          // verified starts as true in edit mode and false otherwise, so an unchanged existing
          // destination can be saved without a test until the change handler clears the flag.
          out.print("edit".equals(editDestinationBean.getMode()) ? "true" : "false");
          out.write(";\r\n\r\n");
          // In add mode the script gets defaultNames, indexed like the destination select options,
          // and defaultPooledName, which showSingle, showPool and changeDestination use to prefill
          // the name.
          if ("add".equals(editDestinationBean.getMode())) {
            out.write("\r\nvar defaultNames = [\r\n");
            boolean isFirst = true;
            for(String name: editDestinationBean.getDefaultNameList()) {
            	// The isFirst flag puts a comma before every name except the first. Example: names
            	// A and B give "A" then , "B"; an empty list gives an empty array.
            	if (isFirst) {
            		isFirst = false;
            	} else {
            		out.write(", ");
            	}
            	out.write("\"");
            	out.print(name);
            	out.write("\"");
            	out.write("\r\n");
            }
            out.write("\r\n];\r\n\r\nvar defaultPooledName = \"");
            out.print(editDestinationBean.getDefaultPooledName());
            out.write("\";\r\n");
          }
          out.write("\r\n\r\n$(document).ready(function() {\r\n\tchangeType(\"");
          // The bean's showDiv value picks the initial layout: "single" or "pool" show their
          // section, and any other value leaves both as the markup has them.
          out.print(editDestinationBean.getShowDiv());
          out.write("\", false);\r\n\t");
          out.write("\r\n\t");
          // The helper returns true when its tag asks to skip the rest of the page, and the
          // service then returns before finishing the script.
          if (_jspx_meth_nested_equal_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n});\r\n\r\nfunction changeType(value, setName) {\r\n\tif (value == \"");
          out.print("single");
          out.write("\") {\r\n\t\tshowSingle(setName);\r\n\t} else if (value == \"");
          out.print("pool");
          out.write("\") {\r\n\t\tshowPool(setName);\r\n\t}\r\n}\r\n\r\nfunction showSingle(setName) {\r\n\t$(\".single\").show();\r\n\t$(\".pool\").hide();\r\n\t");
          // Choosing single in add mode with setName true fills the name from defaultNames at the
          // selected option index; choosing pool fills it with defaultPooledName.
          if ("add".equals(editDestinationBean.getMode())) {
            out.write("\r\n\tif (setName) {\r\n\t\t$(\"input[name='name']\").val(defaultNames[$(\"#destination\")[0].selectedIndex]);\r\n\t}\r\n\t");
          }
          out.write("\r\n}\r\n\r\nfunction showPool(setName) {\r\n\t$(\".single\").hide();\r\n\t$(\".pool\").show();\r\n\t");
          if ("add".equals(editDestinationBean.getMode())) {
            out.write("\r\n\tif (setName) {\r\n\t\t$(\"input[name='name']\").val(defaultPooledName);\r\n\t}\r\n\t");
          }
          out.write("\r\n}\r\n\r\n");
          out.write("\r\nfunction changeInstantRestore() {\r\n\t");
          out.write("\r\n\t");
          // changeInstantRestore: unchecking re-enables the destination select. Checking forces
          // Local, shows its panel with the default name and disables the select, so the type
          // cannot be changed while instant restore is on.
          out.write("\r\n\tif (!$(\"#instantRestore\").prop(\"checked\")) {\r\n\t\t$(\"#destination\").removeAttr('disabled');\r\n\t\treturn;\r\n\t}\r\n\tvar destination = \"");
          out.print(IConstant$Cloud.Local.name());
          // convertToPool and createPool each append a query flag to the first form's action and
          // post it, and the server tells the two actions apart by the flag name.
          out.write("\";\r\n\t$(\"#destination\").val(destination);\r\n\tchangeDestination(destination, true);\r\n\t$(\"#destination\").prop('disabled', true);\r\n}\r\n\r\nfunction convertToPool(input) {\r\n\tdocument.forms[0].action=document.forms[0].action + \"?");
          out.print("convert");
          out.write(61);
          out.print("Y");
          out.write("\";\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction createPool(input) {\r\n\tdocument.forms[0].action=document.forms[0].action + \"?");
          out.print("createPool");
          out.write(61);
          out.print("Y");
          // validateInput requires a name. When the pool table is hidden and the type is single or
          // unset, it defers to validateDesInput; otherwise at least one pooled row must be
          // present, shown by the first row's id input, or NO_POOL_DEST_MSG is alerted.
          out.write("\";\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction validateInput() {\r\n\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\t");
          out.write("\r\n\t");
          out.write("\r\n\tvar type = $(\"input:radio[name='type']:checked\").val();\r\n\tif (!$(\"#poolTable\").is(':visible') && (!type || type == \"");
          out.print("single");
          out.write("\")) {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\treturn validateDesInput();\r\n\t\t");
          out.write("\r\n\t} else {\r\n\t\tif (!$(\"input[name='pooledDestination.listPooledDestinations.rows[0].id']\").val()) {\r\n\t\t\talert(NO_POOL_DEST_MSG);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
          out.write("\r\n");
          out.write("\r\n</script>\r\n");
          out.write("\r\n");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
          _jspx_th_bean_message_0.setParent(_jspx_th_nested_root_0);
          // Writes the label for the name field from the message resources, looked up by this key.
          _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.Name");
          int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
          if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
          out.write("<br/>\r\n");
          //  nested-priv:text
          com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_text_0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_text_size_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
          _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_text_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_text_0.setProperty("name");
          _jspx_th_nested_text_0.setSize("50");
          // The name text field is bound to the bean's name property, 50 columns wide, and the tag
          // is given the write privilege name for destination settings.
          _jspx_th_nested_text_0.setWritePrivileges( PrivilegeConstant$Privilege.DestinationSettings.getWriteName() );
          int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
          if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_text_size_property_nobody.reuse(_jspx_th_nested_text_0);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_4.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_4.setProperty("mode");
          // The radio is written only in add mode when showType equals "true"; it sits in a hidden
          // div, holds "single" and calls changeType with setName true when clicked.
          _jspx_th_nested_equal_4.setValue("add");
          int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
          if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_5.setParent(_jspx_th_nested_equal_4);
              _jspx_th_nested_equal_5.setProperty("showType");
              _jspx_th_nested_equal_5.setValue("true");
              int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
              if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n");
                  out.write("\r\n");
                  out.write("\r\n<div style=\"display:none\">\r\n\t<label class=\"cbs-radiobtn\">\r\n\t\t");
                  //  nested:radio
                  org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_property_onclick_nobody_nobody_nobody_nobody_nobody_type_value.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                  _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_radio_0.setParent(_jspx_th_nested_equal_5);
                  _jspx_th_nested_radio_0.setProperty("type");
                  _jspx_th_nested_radio_0.setValue("single");
                  _jspx_th_nested_radio_0.setOnclick("changeType(this.value, true)");
                  int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
                  if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_radio_property_onclick_nobody_nobody_nobody_nobody_nobody_type_value.reuse(_jspx_th_nested_radio_0);
                  out.write("\r\n\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t</label>\r\n</div>\r\n");
                  out.write("\r\n");
                  int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
                  if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN) {
                    break;
                  }
                } while (true);
              }
              if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
              out.write("\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
              if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN) {
                break;
              }
            } while (true);
          }
          if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
          out.write("\r\n\r\n<div class=\"single\">\r\n\t");
          out.write("\r\n\t");
          out.write("\r\n\t");
          out.write("\r\n\t");
          out.write("\r\n\t<div id=\"run-direct\" style=\"display:none\">\r\n\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_6.setParent(_jspx_th_nested_root_0);
          // The run-direct block is written only when sysDest equals "false" and
          // bsetSupportInstantRestore equals "true"; its div starts hidden.
          _jspx_th_nested_equal_6.setProperty("sysDest");
          _jspx_th_nested_equal_6.setValue("false");
          int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
          if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_7.setProperty("bsetSupportInstantRestore");
              _jspx_th_nested_equal_7.setValue("true");
              int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
              if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  //  bean:message
                  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
                  _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
                  _jspx_th_bean_message_1.setParent(_jspx_th_nested_equal_7);
                  _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.local.RunDirect");
                  int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
                  if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
                  out.write("\r\n\t\t\t\t<br/>\r\n\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t");
                  out.write("\r\n\t\t\t\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_7);
                  _jspx_th_nested_equal_8.setProperty("destination");
                  // At most one of the two checkboxes is written, for Local or for OBS, since
                  // destination can equal only one name. Both use the id instantRestore, which the
                  // script reads, but they bind to different bean properties.
                  _jspx_th_nested_equal_8.setValue(IConstant$Cloud.Local.name());
                  int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
                  if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t\t\t");
                      //  nested:checkbox
                      org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
                      _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
                      _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_equal_8);
                      _jspx_th_nested_checkbox_0.setProperty("local.instantRestoreEnabled");
                      _jspx_th_nested_checkbox_0.setValue("true");
                      _jspx_th_nested_checkbox_0.setStyleId("instantRestore");
                      _jspx_th_nested_checkbox_0.setOnchange("changeInstantRestore()");
                      int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
                      if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.reuse(_jspx_th_nested_checkbox_0);
                      out.write("\r\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
                      if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN) {
                        break;
                      }
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                  out.write("\r\n\t\t\t\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_7);
                  _jspx_th_nested_equal_9.setProperty("destination");
                  _jspx_th_nested_equal_9.setValue(IConstant$Cloud.OBS.name());
                  int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
                  if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t\t\t");
                      //  nested:checkbox
                      org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
                      _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
                      _jspx_th_nested_checkbox_1.setParent(_jspx_th_nested_equal_9);
                      _jspx_th_nested_checkbox_1.setProperty("obs.runDirectEnabled");
                      _jspx_th_nested_checkbox_1.setValue("true");
                      _jspx_th_nested_checkbox_1.setStyleId("instantRestore");
                      _jspx_th_nested_checkbox_1.setOnchange("changeInstantRestore()");
                      int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
                      if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_nested_checkbox_value_styleId_property_onchange_nobody.reuse(_jspx_th_nested_checkbox_1);
                      out.write("\r\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
                      if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN) {
                        break;
                      }
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                  out.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t");
                  //  bean:message
                  org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
                  _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
                  _jspx_th_bean_message_2.setParent(_jspx_th_nested_equal_7);
                  _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.local.runDirect.Content");
                  int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
                  if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
                  out.write("\r\n\t\t\t\t</label>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
                  if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN) {
                    break;
                  }
                } while (true);
              }
              if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
              out.write("\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
              if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN) {
                break;
              }
            } while (true);
          }
          if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
          out.write("\r\n\t</div>\r\n\t<span id=\"dest-selection-header\">");
          // The helper writes the destination storage heading and returns true only when the page
          // must stop.
          if (_jspx_meth_bean_message_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</span><br/>\r\n\t");
          out.write("\r\n\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_10.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_10.setProperty("mode");
          // Add mode writes an editable select whose change calls changeDestination with setName
          // true; edit mode writes the same select disabled and without a change handler. Both use
          // the id destination, and only one is written because mode cannot equal both.
          _jspx_th_nested_equal_10.setValue("add");
          int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
          if (_jspx_eval_nested_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              //  nested-priv:select
              com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
              _jspx_th_nested_priv_select_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_priv_select_0.setParent(_jspx_th_nested_equal_10);
              _jspx_th_nested_priv_select_0.setOptionsProperty("destinationList");
              _jspx_th_nested_priv_select_0.setProperty("destination");
              _jspx_th_nested_priv_select_0.setStyleId("destination");
              _jspx_th_nested_priv_select_0.setOnchange("changeDestination(this.value, true)");
              int _jspx_eval_nested_priv_select_0 = _jspx_th_nested_priv_select_0.doStartTag();
              if (_jspx_th_nested_priv_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nested_priv_select_0);
              out.write("\r\n\t\t</div>\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
              if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN) {
                break;
              }
            } while (true);
          }
          if (_jspx_th_nested_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
          out.write("\r\n\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_11.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_11.setProperty("mode");
          _jspx_th_nested_equal_11.setValue("edit");
          int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
          if (_jspx_eval_nested_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              //  nested-priv:select
              com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_priv_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
              _jspx_th_nested_priv_select_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_priv_select_1.setParent(_jspx_th_nested_equal_11);
              _jspx_th_nested_priv_select_1.setOptionsProperty("destinationList");
              _jspx_th_nested_priv_select_1.setProperty("destination");
              _jspx_th_nested_priv_select_1.setStyleId("destination");
              _jspx_th_nested_priv_select_1.setDisabled(true);
              int _jspx_eval_nested_priv_select_1 = _jspx_th_nested_priv_select_1.doStartTag();
              if (_jspx_th_nested_priv_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nested_priv_select_1);
              out.write("\r\n\t\t</div>\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
              if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN) {
                break;
              }
            } while (true);
          }
          if (_jspx_th_nested_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
          // Each wrapper's class is the enum constant's name plus "Div", which is the selector
          // changeDestination shows. Each include flushes the writer first and adds that type's
          // fields inside its wrapper.
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div id=\"destDiv\">\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Local.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/local.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.S3.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/s3.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.AWSCompatible.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/awsCompatible.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t");
          out.write("\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Wasabi.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/wasabi.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.GCS.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/gcs.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.GDrive.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/gdrive.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Azure.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/azure.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.OneDrive.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/onedrive.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/onedrive4biz.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Rackspace.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/rackspace.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.OpenStack.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/openstack.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Dropbox.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/dropbox.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.CTYun.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/ecloud.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.FTP.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/ftp.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.SFTP.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/sftp.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Aliyun.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/aliyun.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.OBS.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/obs.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.RPS.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/rps.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.CloudDrive.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/amazonCloudDrive.jsp", out, true);
          out.write("\r\n\t\t</div>\r\n\t\t");
          out.write("\r\n\t\t<div class=\"");
          out.print(IConstant$Cloud.Backblaze.name());
          out.write("Div\">\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/backblaze.jsp", out, true);
          // The pool section carries class "pool" for showPool and the id poolTable, which
          // validateInput uses to tell a visible pool layout.
          out.write("\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"pool\" id=\"poolTable\">\r\n\t");
          if (_jspx_meth_bean_message_4(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
          if (_jspx_meth_bean_message_5(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br/>\r\n\t");
          // The list of pooled destinations is included only when the bean is not already in a
          // pool: system destinations use the system config list page, and all others use the user
          // backup set list page.
          if (!editDestinationBean.isInPool()) {
            if (editDestinationBean.isSysDest()) {
              out.write("\r\n\t\t\t\t");
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/system/config/destination/listPooledDestinations.jsp", out, true);
              out.write("\r\n\t\t\t");
            } else {
              out.write("\r\n\t\t\t\t");
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/destination/listPooledDestinations.jsp", out, true);
              out.write("\r\n\t\t\t");
            }
            out.write("\r\n\t");
          }
          out.write("\r\n</div>\r\n");
          // Ends the nested root body; a result other than EVAL_BODY_AGAIN leaves the loop after
          // one pass.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN) {
            break;
          }
        } while (true);
        // Pops the body buffer only when one was pushed before the body, restoring the page's own
        // writer so the closing markup reaches the response.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The root handler goes back to its pool only after its doEndTag, and nested tags above were
      // given it as their parent while it was in use.
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      out.write("\r\n");
      out.write("\r\n\t</div>\r\n</div>\r\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException only means the page asked to stop, so it is not treated as an error. For
      // other errors, buffered output is flushed if the response is already committed and
      // discarded if not, and an IOException from that step is ignored.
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
        // handlePageException passes the failure on through the page context, and when no context
        // was ever created the Throwable is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including early returns and SKIP_PAGE, so the page context obtained
      // for this request is always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes a script line that disables every checkbox when userDest equals "true". It returns true
   * when doEndTag reports SKIP_PAGE, and in that case the handler is not reused and the caller
   * stops rendering.
   */
  private boolean _jspx_meth_nested_equal_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_3.setProperty("userDest");
    _jspx_th_nested_equal_3.setValue("true");
    int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
    if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t$(\":checkbox\").attr('disabled', true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN) {
          break;
        }
      } while (true);
    }
    if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
    return false;
  }

  /**
   * Writes the message under the destination storage key inside the nested root; it returns true
   * only on SKIP_PAGE, after which the caller stops and the handler is not reused.
   */
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.DestinationStorage");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes the pool description message at the top of the pool section, with the same
   * stop-and-return rule as the other helpers.
   */
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.type.pool.Desc");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes the message that heads the list of existing pooled destinations, just before that list
   * is included.
   */
  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.type.pool.Existing");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }
}
