/*
 * Renders an HTML fragment, without html or body elements, holding the form controls for adding or
 * editing one backup-set source filter. The fragment has a heading chosen by the bean's "mode"
 * property, hidden filterId and resetTree fields, and a name text field. It also has
 * include/exclude radios with one source-type dropdown for each choice, name/path match radios,
 * and DEFAULT/CUSTOM pattern-type radios with a type dropdown. _jspInit creates the tag handler
 * pools, _jspService borrows handlers from them and returns them for every tag it renders, and
 * _jspDestroy releases them, so the pools must exist before any request is served. Every text,
 * radio and select control is given the write name of
 * PrivilegeConstant$Privilege.SourceSettingsFilter.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.source;

import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

public final class commonFilterNameNType_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory shared by all instances, used to open and release a PageContext per request and to
   * reach the application context for the EL expression factory.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package and class import sets reported to the container through getPackageImports and
   * getClassImports; they are filled once in the static block and only read afterwards.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps the imports in the order they are added; the constructor arguments only
    // size the sets and do not limit them.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(7);
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.source.EditGwsFilterBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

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
   * Returning false means an EL identifier that cannot be resolved does not raise an error while
   * the page renders.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Both fields are volatile so the double-checked lazy initialisation below publishes a fully
   * built object to other request threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Builds the expression factory on first use. The outer null check keeps the common path
   * lock-free. The inner check under the lock stops two threads that both saw null from each
   * assigning a factory.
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
   * Same double-checked pattern as the expression factory, resolving the instance manager from
   * this servlet's config on first call.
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
   * One pool per tag-and-attribute-set combination. A pooled handler keeps the attributes set by
   * its last user, so a handler is only reused where the same attributes are set again. That is
   * why radios with styleId and onchange, and selects with styleId, have pools of their own.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fequal;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fhidden;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fhidden_0026_005fstyleId;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fmessage;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005ftext;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fradio;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fselect;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fonchange;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fselect_0026_005fstyleId;

  /**
   * Must run before _jspService, which calls get and reuse on every one of these fields and would
   * fail on a null pool.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_005fequal = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fhidden = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fhidden_0026_005fstyleId = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_005fmessage = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005ftext = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fradio = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fselect = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fonchange = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fselect_0026_005fstyleId = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every handler held by the nine pools when the servlet is taken out of service; no
   * pool is used after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_005fequal.release();
    _jspx_tagPool_nested_005fhidden.release();
    _jspx_tagPool_nested_005fhidden_0026_005fstyleId.release();
    _jspx_tagPool_bean_005fmessage.release();
    _jspx_tagPool_nested_005ftext.release();
    _jspx_tagPool_nested_005fradio.release();
    _jspx_tagPool_nested_005fselect.release();
    _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fonchange.release();
    _jspx_tagPool_nested_005fselect_0026_005fstyleId.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check so this page can still render after a failure raised
    // by a request of any method.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with only an Allow header and an empty body, so no fragment markup is
      // produced for it.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD, for example PUT, gets a 405 error with the same
      // Allow header and renders nothing.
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
      // The content type is set before the PageContext and writer exist so the UTF-8 charset
      // applies to every byte written below.
      response.setContentType("text/html; charset=utf-8");
      // Opens the page context with no error page URL, session participation on, an 8192-byte
      // output buffer and auto-flush on. The buffer is what lets the catch block below discard
      // partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n\r\n");
      // The heading opens here; its text comes from whichever of the two mode checks below
      // matches.
      out.write("\r\n<div style=\"margin-left:5px;\">\r\n\t<h2>\r\n\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f0.setParent(null);
      _jspx_th_nested_005fequal_005f0.setProperty("mode");
      _jspx_th_nested_005fequal_005f0.setValue("add");
      // Any result other than SKIP_BODY renders the body; the loop repeats it only while
      // doAfterBody asks for EVAL_BODY_AGAIN.
      int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
      if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          // Localised by the request's locale through MessageHelper rather than the bean:message
          // tag used elsewhere in this page.
          out.print( MessageHelper.getMessage("NEW_BACKUP_FILTER", com.ixdaria.cbs.WebResources.getRequestLocale(request), false, false, null) );
          out.write("\r\n\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // SKIP_PAGE from doEndTag stops the page at once. In that case the handler is not handed
      // back to the pool; reuse below happens only on the normal path.
      if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fequal.reuse(_jspx_th_nested_005fequal_005f0);
      out.write("\r\n\t\t");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f1.setParent(null);
      _jspx_th_nested_005fequal_005f1.setProperty("mode");
      _jspx_th_nested_005fequal_005f1.setValue("edit");
      int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
      if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          out.print( MessageHelper.getMessage("BACKUP_FILTER", com.ixdaria.cbs.WebResources.getRequestLocale(request), false, false, null) );
          out.write("\r\n\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fequal.reuse(_jspx_th_nested_005fequal_005f1);
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t</h2>\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n\t");
      // Each helper returns true when its tag asked to skip the rest of the page. Returning here
      // still runs the finally block that releases the page context.
      if (_jspx_meth_nested_005fhidden_005f0(_jspx_page_context))
        return;
      out.write("\r\n");
      out.write("\t");
      // resetTree is written with an element id so browser code can find and set it by id.
      if (_jspx_meth_nested_005fhidden_005f1(_jspx_page_context))
        return;
      out.write("\r\n\t<h3>");
      // The section heading comes from the Struts message resources under the key set in
      // _jspx_meth_bean_005fmessage_005f0.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</h3>\r\n\t");
      // Text input bound to the bean's "name" property, 50 characters wide.
      TextTag _jspx_th_nested_005ftext_005f0 = (TextTag) _jspx_tagPool_nested_005ftext.get(TextTag.class);
      _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f0.setParent(null);
      _jspx_th_nested_005ftext_005f0.setProperty("name");
      _jspx_th_nested_005ftext_005f0.setSize("50");
      _jspx_th_nested_005ftext_005f0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
      // The start result is not inspected because this tag has no body to render; only the end
      // result matters.
      int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
      if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005ftext.reuse(_jspx_th_nested_005ftext_005f0);
      // The hints block is an info icon, a localised HINTS label and an empty span with id
      // "hints-span" for content filled in elsewhere.
      out.write("\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n\t<img style=\"vertical-align: middle\" src=\"/cbs/images/ico_info_16.png\"/>\r\n\t");
      out.print( MessageHelper.getMessage("HINTS", com.ixdaria.cbs.WebResources.getRequestLocale(request), false, false, null) );
      out.write("\r\n\t<br/>\r\n\t<span id=\"hints-span\">\r\n\t");
      out.write("\r\n\t</span>\r\n</div>\r\n");
      out.write("\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
      out.print( MessageHelper.getMessage("TYPE", com.ixdaria.cbs.WebResources.getRequestLocale(request), false, false, null) );
      out.write("</h3>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
      // This radio and the next share property "include" and so form one group; the stored value
      // is either INCLUDE or EXCLUDE.
      RadioTag _jspx_th_nested_005fradio_005f0 = (RadioTag) _jspx_tagPool_nested_005fradio.get(RadioTag.class);
      _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fradio_005f0.setParent(null);
      _jspx_th_nested_005fradio_005f0.setProperty("include");
      _jspx_th_nested_005fradio_005f0.setValue("INCLUDE");
      _jspx_th_nested_005fradio_005f0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
      int _jspx_eval_nested_005fradio_005f0 = _jspx_th_nested_005fradio_005f0.doStartTag();
      if (_jspx_th_nested_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fradio.reuse(_jspx_th_nested_005fradio_005f0);
      out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
      out.print( MessageHelper.getMessage("INCLUDE_ONLY", com.ixdaria.cbs.WebResources.getRequestLocale(request), false, false, null) );
      out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
      RadioTag _jspx_th_nested_005fradio_005f1 = (RadioTag) _jspx_tagPool_nested_005fradio.get(RadioTag.class);
      _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fradio_005f1.setParent(null);
      _jspx_th_nested_005fradio_005f1.setProperty("include");
      _jspx_th_nested_005fradio_005f1.setValue("EXCLUDE");
      _jspx_th_nested_005fradio_005f1.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
      int _jspx_eval_nested_005fradio_005f1 = _jspx_th_nested_005fradio_005f1.doStartTag();
      if (_jspx_th_nested_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fradio.reuse(_jspx_th_nested_005fradio_005f1);
      out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
      out.print( MessageHelper.getMessage("EXCLUDE", com.ixdaria.cbs.WebResources.getRequestLocale(request), false, false, null) );
      // One dropdown per include/exclude choice, each filled from its own list property and bound
      // to its own value property. Both are always rendered; the server does not hide either one.
      out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t<div id=\"includeSourceType\" class=\"cbs-dropdown\">\r\n\t\t");
      SelectTag _jspx_th_nested_005fselect_005f0 = (SelectTag) _jspx_tagPool_nested_005fselect.get(SelectTag.class);
      _jspx_th_nested_005fselect_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fselect_005f0.setParent(null);
      _jspx_th_nested_005fselect_005f0.setOptionsProperty("includeSourceTypeList");
      _jspx_th_nested_005fselect_005f0.setProperty("includeSourceType");
      _jspx_th_nested_005fselect_005f0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
      int _jspx_eval_nested_005fselect_005f0 = _jspx_th_nested_005fselect_005f0.doStartTag();
      if (_jspx_th_nested_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fselect.reuse(_jspx_th_nested_005fselect_005f0);
      out.write("\r\n\t</div>\r\n\t<div id=\"excludeSourceType\" class=\"cbs-dropdown\">\r\n\t\t");
      // Exclude counterpart, with options from excludeSourceTypeList and the selection stored in
      // excludeSourceType.
      SelectTag _jspx_th_nested_005fselect_005f1 = (SelectTag) _jspx_tagPool_nested_005fselect.get(SelectTag.class);
      _jspx_th_nested_005fselect_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fselect_005f1.setParent(null);
      _jspx_th_nested_005fselect_005f1.setOptionsProperty("excludeSourceTypeList");
      _jspx_th_nested_005fselect_005f1.setProperty("excludeSourceType");
      _jspx_th_nested_005fselect_005f1.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
      int _jspx_eval_nested_005fselect_005f1 = _jspx_th_nested_005fselect_005f1.doStartTag();
      if (_jspx_th_nested_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fselect.reuse(_jspx_th_nested_005fselect_005f1);
      out.write("\r\n\t</div>\r\n</div>\r\n");
      // The matchNamePath section's radios share property "matchMode" and store NAME or PATH.
      out.write("\r\n<div id=\"matchNamePath\" class=\"cbs-main_container\">\r\n\t<h3>");
      out.print( MessageHelper.getMessage("MATCH_FILE_FOLDER", com.ixdaria.cbs.WebResources.getRequestLocale(request), false, false, null) );
      out.write("</h3>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
      RadioTag _jspx_th_nested_005fradio_005f2 = (RadioTag) _jspx_tagPool_nested_005fradio.get(RadioTag.class);
      _jspx_th_nested_005fradio_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fradio_005f2.setParent(null);
      _jspx_th_nested_005fradio_005f2.setProperty("matchMode");
      _jspx_th_nested_005fradio_005f2.setValue("NAME");
      _jspx_th_nested_005fradio_005f2.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
      int _jspx_eval_nested_005fradio_005f2 = _jspx_th_nested_005fradio_005f2.doStartTag();
      if (_jspx_th_nested_005fradio_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fradio.reuse(_jspx_th_nested_005fradio_005f2);
      out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
      out.print( MessageHelper.getMessage("NAME", com.ixdaria.cbs.WebResources.getRequestLocale(request), false, false, null) );
      out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
      RadioTag _jspx_th_nested_005fradio_005f3 = (RadioTag) _jspx_tagPool_nested_005fradio.get(RadioTag.class);
      _jspx_th_nested_005fradio_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fradio_005f3.setParent(null);
      _jspx_th_nested_005fradio_005f3.setProperty("matchMode");
      _jspx_th_nested_005fradio_005f3.setValue("PATH");
      _jspx_th_nested_005fradio_005f3.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
      int _jspx_eval_nested_005fradio_005f3 = _jspx_th_nested_005fradio_005f3.doStartTag();
      if (_jspx_th_nested_005fradio_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fradio.reuse(_jspx_th_nested_005fradio_005f3);
      out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
      out.print( MessageHelper.getMessage("PATH", com.ixdaria.cbs.WebResources.getRequestLocale(request), false, false, null) );
      out.write("\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n<div id=\"patternTypeDiv\" class=\"cbs-main_container\">\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Both labels are always written, patternTypeDefaultLabel and patternTypeExcludeFolderLabel.
      // Which one is visible is not decided on the server.
      out.write("\r\n\t<h3 id=\"patternTypeDefaultLabel\">");
      out.print( MessageHelper.getMessage("MATCH_FILE_OR_FOLDER_NAMES_BY", com.ixdaria.cbs.WebResources.getRequestLocale(request), false, false, null) );
      out.write("</h3>\r\n\t<h3 id=\"patternTypeExcludeFolderLabel\">");
      out.print( MessageHelper.getMessage("BY", com.ixdaria.cbs.WebResources.getRequestLocale(request), false, false, null) );
      out.write("</h3>\r\n\t");
      out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
      // The typeOption radios are taken from the styleId-and-onchange pool because they set both
      // attributes. Each gets an element id equal to its value, DEFAULT or CUSTOM, and on change
      // runs changeType(this.value) in the browser with that value.
      RadioTag _jspx_th_nested_005fradio_005f4 = (RadioTag) _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fonchange.get(RadioTag.class);
      _jspx_th_nested_005fradio_005f4.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fradio_005f4.setParent(null);
      _jspx_th_nested_005fradio_005f4.setProperty("typeOption");
      _jspx_th_nested_005fradio_005f4.setValue("DEFAULT");
      _jspx_th_nested_005fradio_005f4.setStyleId("DEFAULT");
      _jspx_th_nested_005fradio_005f4.setOnchange("changeType(this.value)");
      _jspx_th_nested_005fradio_005f4.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
      int _jspx_eval_nested_005fradio_005f4 = _jspx_th_nested_005fradio_005f4.doStartTag();
      if (_jspx_th_nested_005fradio_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fonchange.reuse(_jspx_th_nested_005fradio_005f4);
      out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
      // The label for the DEFAULT option is the message under the filter.Simple key.
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
      // Dropdown inside the DEFAULT option's label, filled from typeList and bound to property
      // "type", with element id "type" so browser code can address it.
      SelectTag _jspx_th_nested_005fselect_005f2 = (SelectTag) _jspx_tagPool_nested_005fselect_0026_005fstyleId.get(SelectTag.class);
      _jspx_th_nested_005fselect_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fselect_005f2.setParent(null);
      _jspx_th_nested_005fselect_005f2.setOptionsProperty("typeList");
      _jspx_th_nested_005fselect_005f2.setProperty("type");
      _jspx_th_nested_005fselect_005f2.setStyleId("type");
      _jspx_th_nested_005fselect_005f2.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
      int _jspx_eval_nested_005fselect_005f2 = _jspx_th_nested_005fselect_005f2.doStartTag();
      if (_jspx_th_nested_005fselect_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fselect_0026_005fstyleId.reuse(_jspx_th_nested_005fselect_005f2);
      out.write("\r\n\t\t\t</div>\r\n\t\t</label>\r\n\t</div>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
      // The CUSTOM radio belongs to the same typeOption group, so exactly one of DEFAULT or CUSTOM
      // is submitted when either is checked.
      RadioTag _jspx_th_nested_005fradio_005f5 = (RadioTag) _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fonchange.get(RadioTag.class);
      _jspx_th_nested_005fradio_005f5.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fradio_005f5.setParent(null);
      _jspx_th_nested_005fradio_005f5.setProperty("typeOption");
      _jspx_th_nested_005fradio_005f5.setValue("CUSTOM");
      _jspx_th_nested_005fradio_005f5.setStyleId("CUSTOM");
      _jspx_th_nested_005fradio_005f5.setOnchange("changeType(this.value)");
      _jspx_th_nested_005fradio_005f5.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
      int _jspx_eval_nested_005fradio_005f5 = _jspx_th_nested_005fradio_005f5.doStartTag();
      if (_jspx_th_nested_005fradio_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fradio_0026_005fstyleId_005fonchange.reuse(_jspx_th_nested_005fradio_005f5);
      out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
      // The CUSTOM option is labelled with the message under the filter.Regex key and has no
      // dropdown of its own.
      if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n</div>");
    } catch (java.lang.Throwable t) {
      // SkipPageException is swallowed on purpose: it means a tag ended the page early, and it is
      // not treated as an error.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // With a buffer, output already sent to the client is flushed because it cannot be
        // withdrawn. Output not yet committed is cleared so the error handling starts from an
        // empty response.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The page context's handler deals with the failure when one exists. If the failure came
        // before the context was opened, the throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context and
      // its writer go back to the factory on each request.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders a hidden input bound to "filterId" from the plain hidden pool. Returns true only when
   * the tag's end asks to skip the page, and in that case the handler is not put back in the pool.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_005fhidden.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent(null);
    _jspx_th_nested_005fhidden_005f0.setProperty("filterId");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fhidden.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * Renders the hidden "resetTree" input with a matching element id. It uses the pool for hidden
   * tags that set styleId, since its attribute set differs from the filterId field's.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_005fhidden_0026_005fstyleId.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f1.setParent(null);
    _jspx_th_nested_005fhidden_005f1.setProperty("resetTree");
    _jspx_th_nested_005fhidden_005f1.setStyleId("resetTree");
    int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
    if (_jspx_th_nested_005fhidden_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fhidden_0026_005fstyleId.reuse(_jspx_th_nested_005fhidden_005f1);
    return false;
  }

  /**
   * Writes the message under the filter.Name key, used as the heading above the name text field.
   * The true/false return follows the same skip-page rule as the other helpers.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.source.filter.Name");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the message under the filter.Simple key beside the DEFAULT pattern-type radio. All
   * three message helpers share _jspx_tagPool_bean_005fmessage because each sets only a key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.source.filter.Simple");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes the message under the filter.Regex key beside the CUSTOM pattern-type radio, returning
   * its handler to the shared message pool unless the page is skipped.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent(null);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.source.filter.Regex");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }
}
