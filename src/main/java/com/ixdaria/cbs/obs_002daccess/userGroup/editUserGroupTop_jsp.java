/*
 * Renders the body of the user-group add/edit page from the bean stored under the name
 * EditUserGroupBean, as a servlet that the JSP runtime calls once per request. _jspService first
 * screens the HTTP method, then sets up a page context and writes markup while driving Struts
 * tags. Tag handlers come from pools that _jspInit creates and _jspDestroy releases. The bean's
 * mode property chooses the heading and the type field ("add" or "edit"), and two includes of
 * /atl/listTable.jsp render the assigned users and the assigned policies, each preceded by a
 * request attribute that names its list. Each private tag helper returns true when the page must
 * stop, and every caller then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.userGroup;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import java.util.LinkedHashSet;

import org.apache.jasper.runtime.HttpJspBase;

/**
 * Implements the three Jasper source interfaces so the container can ask for dependencies,
 * declared imports and the EL-not-found setting. One instance serves many concurrent requests, so
 * all per-request state lives in local variables of _jspService, and the fields hold only shared
 * pools and lazily built factories.
 */
public final class editUserGroupTop_jsp extends HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent, org.apache.jasper.runtime.JspSourceDirectives, org.apache.jasper.runtime.JspSourceImports
{

    /**
     * Shared container factory that hands out and takes back a PageContext for each request, and
     * gives access to the JSP application context from which the EL expression factory is read.
     */
    private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

    private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

    /**
     * The page's declared package and class imports, filled once by the static block when the
     * class loads and returned by getPackageImports and getClassImports. LinkedHashSet keeps them
     * in declaration order.
     */
    private static final java.util.Set<java.lang.String> _jspx_imports_packages;

    private static final java.util.Set<java.lang.String> _jspx_imports_classes;

    static {
        _jspx_imports_packages = new LinkedHashSet<>(4);
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = new LinkedHashSet<>(4);
        _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.userGroup.EditUserGroupBean");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.UserGroup");
        _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    }

    /**
     * One handler pool per distinct tag class and attribute set. A handler taken with get is
     * configured, run and handed back with reuse, so later requests can run it again without
     * building a new object. _jspInit must fill these fields before _jspService uses any of them.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_org_apache_struts_taglib_bean_define_value_type_toScope_name_id_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_org_apache_struts_taglib_nested_NestedRootTag_name;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_org_apache_struts_taglib_nested_html_NestedHiddenTag_property_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_nestedPriv_text_writePrivileges_size_property_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_org_apache_struts_taglib_nested_bean_write_property_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_org_apache_struts_taglib_nested_html_NestedText_style_property_nobody;
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_org_apache_struts_taglib_nested_html_NestedText_size_property_disabled_nobody;
    /**
     * Holds the DefineTag handlers for the two list definitions inside the nested root. They are
     * plain org.apache.struts.taglib.bean.DefineTag objects, kept apart from the pool used for the
     * first define because their attribute set differs.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_org_apache_struts_taglib_nested_DefineTag_value_type_toScope_id_nobody;

    /**
     * Both fields are built lazily by the accessor methods below. volatile lets the double-checked
     * locking there publish a fully constructed object to other request threads.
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
     * False means an EL identifier that resolves to nothing yields no error, so such expressions
     * evaluate quietly.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Double-checked locking: the outer null test skips the lock on the common path. The inner
     * test, made while holding the lock, stops two threads that both saw null from each building a
     * factory.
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
     * Follows the same lazy, double-checked pattern as the expression factory, here for the
     * instance manager that is obtained from the servlet config.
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
     * Called by the container before the first request. Creates a pool for each tag field from the
     * servlet config; a pool left null here would make the first get on it in _jspService throw
     * NullPointerException.
     */
    public void _jspInit() {
        _jspx_tagPool_org_apache_struts_taglib_bean_define_value_type_toScope_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_org_apache_struts_taglib_nested_NestedRootTag_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_org_apache_struts_taglib_nested_html_NestedHiddenTag_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_atl_nestedPriv_text_writePrivileges_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_org_apache_struts_taglib_nested_bean_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_org_apache_struts_taglib_nested_html_NestedText_style_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_org_apache_struts_taglib_nested_html_NestedText_size_property_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_org_apache_struts_taglib_nested_DefineTag_value_type_toScope_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Releases every pool when the container takes the servlet out of service. No request may run
     * after this, because the pools are no longer usable.
     */
    public void _jspDestroy() {
        _jspx_tagPool_org_apache_struts_taglib_bean_define_value_type_toScope_name_id_nobody.release();
        _jspx_tagPool_org_apache_struts_taglib_nested_NestedRootTag_name.release();
        _jspx_tagPool_org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_nobody.release();
        _jspx_tagPool_bean_message_key_nobody.release();
        _jspx_tagPool_org_apache_struts_taglib_nested_html_NestedHiddenTag_property_nobody.release();
        _jspx_tagPool_atl_nestedPriv_text_writePrivileges_size_property_nobody.release();
        _jspx_tagPool_org_apache_struts_taglib_nested_bean_write_property_nobody.release();
        _jspx_tagPool_org_apache_struts_taglib_nested_html_NestedText_style_property_nobody.release();
        _jspx_tagPool_org_apache_struts_taglib_nested_html_NestedText_size_property_disabled_nobody.release();
        _jspx_tagPool_org_apache_struts_taglib_nested_DefineTag_value_type_toScope_id_nobody.release();
    }

    public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

        // Error dispatches skip the method check entirely, so this page still renders as part of
        // error handling even when the original request used a method such as PUT.
        final java.lang.String _jspx_method = request.getMethod();
        if (jakarta.servlet.DispatcherType.ERROR == request.getDispatcherType()) {
            // do nothing
        } else if ("OPTIONS".equals(_jspx_method)) {
            // OPTIONS is answered with only this header and no body.
            response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
            return;
        } else if(!("GET".equals(_jspx_method) || "POST".equals(_jspx_method) || "HEAD".equals(_jspx_method))){
           // Any other method, such as PUT or DELETE, gets a 405 status with the same Allow list,
           // and the page is not rendered.
           response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
           response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
           return;
        }

        final jakarta.servlet.jsp.PageContext pageContext;
        jakarta.servlet.http.HttpSession session = null;
        final jakarta.servlet.ServletContext application;
        final jakarta.servlet.ServletConfig config;
        jakarta.servlet.jsp.JspWriter out = null;
        final java.lang.Object page = this;
        jakarta.servlet.jsp.JspWriter _jspx_out = null;
        jakarta.servlet.jsp.PageContext _jspx_page_context = null;


        // All rendering sits inside this try so that the finally block releases the page context
        // on every path. That includes the early returns taken when a tag reports SKIP_PAGE.
        try {
            // The content type must be set before the writer is obtained, or the UTF-8 charset
            // would not apply to the output.
            response.setContentType("text/html; charset=utf-8");
            // Arguments are no error page URL, a session required, an 8192-character buffer and
            // autoflush on. With autoflush on, output beyond 8 KB is sent in chunks instead of
            // raising a buffer overflow.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            // A session exists here, since the page context was requested with needsSession true.
            session = pageContext.getSession();
            out = pageContext.getOut();
            // _jspx_out keeps the top-level writer. out may later be switched to a body buffer,
            // and the catch block goes back to _jspx_out before it touches the buffer.
            _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_org_apache_struts_taglib_bean_define_value_type_toScope_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      // Looks up the attribute EditUserGroupBean in any scope and republishes it in request scope
      // as ListTableBeanRoot. Everything sharing this request, including the later includes, can
      // then read it under that name.
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("ListTableBeanRoot");
      _jspx_th_bean_define_0.setName("EditUserGroupBean");
      _jspx_th_bean_define_0.setToScope("request");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // For a tag with no body only doEndTag matters: SKIP_PAGE ends the page at once, and any
      // other result lets rendering go on.
      if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_org_apache_struts_taglib_bean_define_value_type_toScope_name_id_nobody.reuse(_jspx_th_bean_define_0);
      java.lang.Object ListTableBeanRoot = null;
      // findAttribute searches page, request, session and application scope in that order, so this
      // picks up the request-scope value just defined.
      ListTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
      // Inline script: validateInput returns false when validateField rejects the name field with
      // EMPTY_NAME, and true otherwise. The name field it checks is the one rendered by the atl
      // text tag further down.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateInput()  {\r\n\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nest_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_org_apache_struts_taglib_nested_NestedRootTag_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nest_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nest_root_0.setParent(null);
      // Makes EditUserGroupBean the root for nested tags. The nested property names used below
      // (mode, groupID, ownerDisplay, type, displayType) are therefore read from that bean.
      _jspx_th_nest_root_0.setName("EditUserGroupBean");
      int _jspx_eval_nest_root_0 = _jspx_th_nest_root_0.doStartTag();
      // SKIP_BODY leaves out the whole page body. EVAL_BODY_INCLUDE writes straight to out, and
      // any other result, a buffered body, redirects out into a buffer that must be popped after
      // the loop.
      if (_jspx_eval_nest_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nest_root_0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
          // out now points at the tag's body content. The popBody call after the loop restores the
          // previous writer and must stay paired with this call.
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nest_root_0);
        }
        // The body runs once, and runs again only while doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nest_equal_0.setPageContext(_jspx_page_context);
          _jspx_th_nest_equal_0.setParent(_jspx_th_nest_root_0);
          // The body is written only when the bean's mode equals "add". The "edit" test below is
          // separate, so a mode with neither value shows no heading at all, and "add" shows only
          // this one.
          _jspx_th_nest_equal_0.setProperty("mode");
          _jspx_th_nest_equal_0.setValue("add");
          int _jspx_eval_nest_equal_0 = _jspx_th_nest_equal_0.doStartTag();
          if (_jspx_eval_nest_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<h2 style=\"margin-left:5px;\">");
              // A helper returns true when its tag asked to skip the rest of the page. The caller
              // then returns immediately, and the finally block still releases the page context.
              if (_jspx_meth_bean_message_0(_jspx_th_nest_equal_0, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t<h5 style=\"margin-left:5px;\">");
              // The add-mode description is looked up through WebResources.getRequestMessage with
              // the current request, not through a message tag, and is printed into the h5 element
              // as returned.
              out.print( WebResources.getRequestMessage(request, "jsp.obs.access.userGroup.addNewUserGroup.Description"));
              out.write("</h5>\r\n\t");
              // Stops the loop unless the tag asks for its body again.
              int evalDoAfterBody = _jspx_th_nest_equal_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nest_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          // The handler goes back to the pool only after a normal end, so the next nested:equal
          // with the same attributes can reuse it.
          _jspx_tagPool_org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_nobody.reuse(_jspx_th_nest_equal_0);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nest_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nest_equal_1.setParent(_jspx_th_nest_root_0);
          _jspx_th_nest_equal_1.setProperty("mode");
          // In edit mode the heading and the description both come from message keys, rendered by
          // helpers whose parent is this nested:equal tag.
          _jspx_th_nest_equal_1.setValue("edit");
          int _jspx_eval_nest_equal_1 = _jspx_th_nest_equal_1.doStartTag();
          if (_jspx_eval_nest_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<h2 style=\"margin-left:5px;\">");
              if (_jspx_meth_bean_message_1(_jspx_th_nest_equal_1, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t<h5 style=\"margin-left:5px;\">");
              if (_jspx_meth_bean_message_2(_jspx_th_nest_equal_1, _jspx_page_context))
                return;
              out.write("</h5>\r\n\t");
              int evalDoAfterBody = _jspx_th_nest_equal_1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nest_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_nobody.reuse(_jspx_th_nest_equal_1);
          out.write("\r\n\r\n\t<div class=\"cbs-white-bg_lv3\"></div>\r\n\t<div class=\"cbs-main_container\">\r\n\r\n\t<h3>");
          // From here to the end of the root body, helpers get the root tag as parent, so these
          // parts render whatever the mode.
          if (_jspx_meth_bean_message_3(_jspx_th_nest_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t");
          // Emits groupID as a hidden form field, so the value is sent back with the form on
          // submit even though the user never sees it.
          if (_jspx_meth_nest_hidden_0(_jspx_th_nest_root_0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_bean_message_4(_jspx_th_nest_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  atl:nestedPriv-text
          com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_atl_nestedPriv_text_0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_atl_nestedPriv_text_writePrivileges_size_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
          _jspx_th_atl_nestedPriv_text_0.setPageContext(_jspx_page_context);
          _jspx_th_atl_nestedPriv_text_0.setParent(_jspx_th_nest_root_0);
          // The input is bound to the bean's name property. This is the field validateInput checks
          // for emptiness.
          _jspx_th_atl_nestedPriv_text_0.setProperty("name");
          _jspx_th_atl_nestedPriv_text_0.setSize("50");
          // The field is 50 columns wide and tied to the write privilege name of
          // EditUserGroupBean.USER_GROUP_PRIV. How that privilege changes the rendered field is
          // decided inside the atl TextTag.
          _jspx_th_atl_nestedPriv_text_0.setWritePrivileges(EditUserGroupBean.USER_GROUP_PRIV.getWriteName());
          int _jspx_eval_atl_nestedPriv_text_0 = _jspx_th_atl_nestedPriv_text_0.doStartTag();
          if (_jspx_th_atl_nestedPriv_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_atl_nestedPriv_text_writePrivileges_size_property_nobody.reuse(_jspx_th_atl_nestedPriv_text_0);
          out.write("&nbsp;\r\n\t");
          if (_jspx_meth_bean_message_5(_jspx_th_nest_root_0, _jspx_page_context))
            return;
          out.write("&nbsp;\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The owner is printed as text from ownerDisplay, not as an input, so it is shown
          // read-only and never submitted.
          if (_jspx_meth_nest_write_0(_jspx_th_nest_root_0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
          if (_jspx_meth_bean_message_6(_jspx_th_nest_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nest_equal_2.setPageContext(_jspx_page_context);
          _jspx_th_nest_equal_2.setParent(_jspx_th_nest_root_0);
          _jspx_th_nest_equal_2.setProperty("mode");
          // The type block for add mode. The edit block that follows renders the type differently,
          // and a given mode value matches at most one of the two blocks.
          _jspx_th_nest_equal_2.setValue("add");
          int _jspx_eval_nest_equal_2 = _jspx_th_nest_equal_2.doStartTag();
          if (_jspx_eval_nest_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // In add mode the visible field is a disabled input holding a fixed label. Browsers
              // do not submit disabled inputs, so the real type value goes through the nested text
              // field written next, which is hidden with display:none but still submitted.
              out.write("\r\n\t<input type=\"text\" value=\"");
              if (_jspx_meth_bean_message_7(_jspx_th_nest_equal_2, _jspx_page_context))
                return;
              out.write("\" disabled=\"disabled\" size=\"50\"/>\r\n\t");
              if (_jspx_meth_nest_text_0(_jspx_th_nest_equal_2, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
              int evalDoAfterBody = _jspx_th_nest_equal_2.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nest_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_nobody.reuse(_jspx_th_nest_equal_2);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nest_equal_3.setPageContext(_jspx_page_context);
          _jspx_th_nest_equal_3.setParent(_jspx_th_nest_root_0);
          _jspx_th_nest_equal_3.setProperty("mode");
          // In edit mode the type is shown from displayType in a disabled field, so this block
          // sends no type value with the form.
          _jspx_th_nest_equal_3.setValue("edit");
          int _jspx_eval_nest_equal_3 = _jspx_th_nest_equal_3.doStartTag();
          if (_jspx_eval_nest_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              if (_jspx_meth_nest_text_1(_jspx_th_nest_equal_3, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
              int evalDoAfterBody = _jspx_th_nest_equal_3.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nest_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_nobody.reuse(_jspx_th_nest_equal_3);
          out.write("\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
          if (_jspx_meth_bean_message_8(_jspx_th_nest_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_org_apache_struts_taglib_nested_DefineTag_value_type_toScope_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_1.setParent(_jspx_th_nest_root_0);
          // Both list sections use the same attribute id, ListTableBeanNest. This define stores
          // "listUsers" just before the first include, and the next define overwrites it with
          // "listPolicies", so each include sees only the value set directly before it. Moving a
          // define after its include would leave the first include with no value and the second
          // with the wrong one.
          _jspx_th_bean_define_1.setId("ListTableBeanNest");
          // A value plus a type of java.lang.String stores this literal text, not the result of a
          // bean lookup.
          _jspx_th_bean_define_1.setValue( "listUsers");
          _jspx_th_bean_define_1.setType("java.lang.String");
          _jspx_th_bean_define_1.setToScope("request");
          int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
          if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_org_apache_struts_taglib_nested_DefineTag_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_1);
          java.lang.String listUsersBean = null;
          // Reads back the string just stored, through the same scope search as for
          // ListTableBeanRoot.
          listUsersBean = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Runs /atl/listTable.jsp with the same request and response, so it sees
          // ListTableBeanRoot and the current ListTableBeanNest. The final false skips flushing
          // the buffer first, and the included output goes through this page's writer in order.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
          out.write("\r\n\t</div>\r\n\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
          if (_jspx_meth_bean_message_9(_jspx_th_nest_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_org_apache_struts_taglib_nested_DefineTag_value_type_toScope_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_2.setParent(_jspx_th_nest_root_0);
          _jspx_th_bean_define_2.setId("ListTableBeanNest");
          // Replaces the request attribute set for the users table, so the second include gets
          // "listPolicies" under the same id.
          _jspx_th_bean_define_2.setValue( "listPolicies");
          _jspx_th_bean_define_2.setType("java.lang.String");
          _jspx_th_bean_define_2.setToScope("request");
          int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
          if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_org_apache_struts_taglib_nested_DefineTag_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_2);
          java.lang.String listPoliciesBean = null;
          listPoliciesBean = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The second include of the same table page differs from the first only in the
          // ListTableBeanNest value now in the request.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
          out.write("\r\n\t</div>\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n</div>\r\n");
          int evalDoAfterBody = _jspx_th_nest_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the writer replaced by startBufferedBody. Without this, later writes would go
        // into the tag's body buffer instead of the page.
        if (_jspx_eval_nest_root_0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The root tag's end runs after its body content is complete, and a SKIP_PAGE here ends the
      // request.
      if (_jspx_th_nest_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_org_apache_struts_taglib_nested_NestedRootTag_name.reuse(_jspx_th_nest_root_0);
      out.write('\r');
      out.write('\n');
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal way for a tag to end the page, so it passes with no error
      // handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A zero-size buffer means output was never held back, so there is nothing to flush or
        // clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // A committed response can't be withdrawn, so the buffered remainder is flushed.
            // Otherwise the buffer is cleared so that error handling starts from an empty body. An
            // IOException from either step is ignored, so the original throwable is still handled.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Hands the throwable to the page context's error handling. If the failure came before a
        // page context existed, it is wrapped in a ServletException for the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including early returns, so the page context and its writers go back
      // to the factory after each request.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the message for the add-new-user-group key as the add-mode heading. The parent is the
   * enclosing nested:equal tag. The helper returns true only when doEndTag gives SKIP_PAGE, which
   * tells the caller to stop rendering.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.userGroup.AddNewUserGroup");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // The handler goes back to the shared message pool only on this normal path.
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the user-group title used as the edit-mode heading, under the edit nested:equal tag. It
   * returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_1);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.UserGroup");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes the edit-mode description from a message key, unlike the add-mode description, which
   * _jspService prints from WebResources.
   */
  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_1);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.userGroup.Description");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes the heading of the general information section, with the nested root as parent, so it
   * appears in both modes.
   */
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_root_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.userGroup.GeneralInformation");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Renders the hidden groupID input. Its name and value come from the bean through the nested
   * root, with groupID resolved relative to EditUserGroupBean.
   */
  private boolean _jspx_meth_nest_hidden_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nest_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_org_apache_struts_taglib_nested_html_NestedHiddenTag_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nest_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nest_hidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_root_0);
    _jspx_th_nest_hidden_0.setProperty("groupID");
    int _jspx_eval_nest_hidden_0 = _jspx_th_nest_hidden_0.doStartTag();
    if (_jspx_th_nest_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_org_apache_struts_taglib_nested_html_NestedHiddenTag_property_nobody.reuse(_jspx_th_nest_hidden_0);
    return false;
  }

  /**
   * Writes the label shown before the name input.
   */
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_root_0);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.userGroup.Name");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes the owner label that precedes the ownerDisplay text.
   */
  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_root_0);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.userGroup.Owner");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Prints the bean's ownerDisplay property. Struts write tags filter by default, so
   * HTML-sensitive characters in the value are escaped before output.
   */
  private boolean _jspx_meth_nest_write_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nest_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_org_apache_struts_taglib_nested_bean_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nest_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nest_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_root_0);
    _jspx_th_nest_write_0.setProperty("ownerDisplay");
    int _jspx_eval_nest_write_0 = _jspx_th_nest_write_0.doStartTag();
    if (_jspx_th_nest_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_org_apache_struts_taglib_nested_bean_write_property_nobody.reuse(_jspx_th_nest_write_0);
    return false;
  }

  /**
   * Writes the type label that precedes whichever type block the mode selects.
   */
  private boolean _jspx_meth_bean_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_root_0);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.userGroup.Type");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Writes the backup-user label that _jspService places inside the value attribute of the
   * disabled add-mode input.
   */
  private boolean _jspx_meth_bean_message_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_2);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.userGroup.type.BackupUser");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Renders the type property as a text input styled display:none. In add mode this is the only
   * field that submits the type.
   */
  private boolean _jspx_meth_nest_text_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nest_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_org_apache_struts_taglib_nested_html_NestedText_style_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nest_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nest_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_2);
    _jspx_th_nest_text_0.setProperty("type");
    _jspx_th_nest_text_0.setStyle("display:none");
    int _jspx_eval_nest_text_0 = _jspx_th_nest_text_0.doStartTag();
    if (_jspx_th_nest_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_org_apache_struts_taglib_nested_html_NestedText_style_property_nobody.reuse(_jspx_th_nest_text_0);
    return false;
  }

  /**
   * Renders displayType in a disabled 50-column input for edit mode. The disabled flag keeps it
   * from being submitted.
   */
  private boolean _jspx_meth_nest_text_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nest_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_org_apache_struts_taglib_nested_html_NestedText_size_property_disabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nest_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nest_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_equal_3);
    _jspx_th_nest_text_1.setProperty("displayType");
    _jspx_th_nest_text_1.setSize("50");
    _jspx_th_nest_text_1.setDisabled(true);
    int _jspx_eval_nest_text_1 = _jspx_th_nest_text_1.doStartTag();
    if (_jspx_th_nest_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_org_apache_struts_taglib_nested_html_NestedText_size_property_disabled_nobody.reuse(_jspx_th_nest_text_1);
    return false;
  }

  /**
   * Writes the heading above the first listTable include, which lists users under the "listUsers"
   * value.
   */
  private boolean _jspx_meth_bean_message_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_root_0);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.userGroup.AssignedUsers");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Writes the heading above the second listTable include, which lists policies under the
   * "listPolicies" value.
   */
  private boolean _jspx_meth_bean_message_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nest_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nest_root_0);
    _jspx_th_bean_message_9.setKey("jsp.obs.access.userGroup.AssignedPolicies");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }
}
