package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean;
import com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean;
import com.ixdaria.obs.api.ApiStructsAction;
import com.ixdaria.obx.core.CoreMessages;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import java.util.Locale;

/**
 * One instance serves every request, so all per-request state lives in locals of _jspService and
 * in the page context. The instance fields hold only the tag handler pools and the two lazily
 * created helpers, and those are shared by all request threads.
 */
public final class commonRestoreSourceTypeTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared by all instances. _jspService gets one page context from it per request, and the
   * finally block hands that same context back through releasePageContext.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package and class imports reported to the JSP runtime through getPackageImports and
   * getClassImports; LinkedHashSet keeps them in the order they were added.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Three packages are added, which fits within the capacity hint of 4.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // 19 is only a capacity hint; 14 classes are added.
    _jspx_imports_classes = new java.util.LinkedHashSet<>(19);
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSource");
    _jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditSource");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.source.MS365SourceExplorer");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
  }

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the shared set itself, so every call sees the same instance that the static block
   * filled.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means unresolved EL identifiers do not raise an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property;
  /**
   * Serves the equal tag that also sets the bean name, which is used only for the classname test
   * in _jspx_meth_nested_equal_0. The _nobody pool below serves the equal tags that set just
   * property and value, for pageName, hasItems and hasUserGroup.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
  /**
   * One pool serves all five iterate tags over sourceTypes. Each handler is returned before the
   * next iterate asks for one, so the pool can hand the same handler out again.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id;
  /**
   * Serves the two notEqual tags that name the form bean for the oneSourceType test. The _0 pool
   * serves the notEqual on hasUserGroup, which sets no bean name and so resolves against the
   * current source type.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_0;
  /**
   * Serves the five javascript message tags that write dialog titles and button labels into the
   * script block.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_javascript_message_key;

  /**
   * Starts null and is set once by _jsp_getExpressionFactory; volatile makes the finished object
   * visible to threads that read it without taking the lock.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Double-checked locking on a volatile field creates the factory once, even when requests arrive
   * concurrently.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // The factory comes from the JSP application context of this servlet's ServletContext,
          // and it is looked up only while the field is still null.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same lazy, locked initialisation as the expression factory.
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
   * One handler pool per tag and attribute combination; each is released in _jspDestroy.
   */
  public void _jspInit() {
    // _jspService takes handlers from these fields without null checks, so _jspInit must run
    // before the first request. Every pool is built from the same servlet config.
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_styleId_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_iterate_type_property_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_0 = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_javascript_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the pooled handlers created in _jspInit.
   */
  public void _jspDestroy() {
    // No request may use a pool after this point, because each pool gives up the handlers it still
    // holds.
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_hidden_styleId_property.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_equal_value_property_nobody.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_iterate_type_property_id.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_notEqual_value_property_0.release();
    _jspx_tagPool_javascript_message_key.release();
  }

  /**
   * Builds the whole response for one request: first the method check, then page context setup,
   * then every hidden field, heading, container and script function inside the body of one nested
   * root tag, and finally cleanup. Whenever a helper returns true or a doEndTag returns SKIP_PAGE,
   * the method returns at once, and the finally block still releases the page context.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Requests dispatched as errors skip the method check, so an error page can still render
    // whatever method caused it. OPTIONS gets only an Allow header and no body.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD gets 405, with the same Allow list as OPTIONS.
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
    // Both stay null if getPageContext throws. In that case the catch block skips the buffer work
    // and wraps the throwable in a ServletException instead of calling the page's error handling.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before anything is written, so the UTF-8 charset covers the whole page, including the
      // localised messages and the strings embedded in the script.
      response.setContentType("text/html; charset=utf-8");
      // The writer buffers 8192 characters with autoflush on, and a session is created if needed.
      // Output stays uncommitted until the buffer fills, which lets the catch block discard a
      // partial page.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // A session exists at this point because getPageContext was asked to create one when needed.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the outermost writer. out is replaced while a body buffer is active, so
      // the catch block goes back to _jspx_out and flushes or clears the response buffer rather
      // than a tag's buffer.
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n");
      // Every nested property below resolves against the form bean named MS365GwsRestoreFileBean.
      // A buffered body swaps out here and must be popped after the loop.
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("MS365GwsRestoreFileBean");
      // The start result decides how the body runs. SKIP_BODY skips the page body entirely, script
      // included; EVAL_BODY_INCLUDE writes straight to the current writer; any other value pushes
      // a body buffer that must be popped after the loop.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        }
        // The body runs at least once and repeats only while doAfterBody returns EVAL_BODY_AGAIN.
        // Every tag with a body below uses the same loop shape.
        do {
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n<script type=\"text/javascript\" src=\"");
          // The context path is HTML-escaped before being placed in the src and href attributes.
          out.print( org.apache.commons.text.StringEscapeUtils.escapeHtml4(request.getContextPath()) );
          out.write("/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
          out.print( org.apache.commons.text.StringEscapeUtils.escapeHtml4(request.getContextPath()) );
          out.write("/atl/jquery-confirm.css\"/>\r\n");
          out.write("\r\n");
          out.write("\r\n");
          // The search button is positioned absolutely at left 280px, over the right end of the
          // 300px input. The media rules move it to fit narrower inputs and pin it to the right
          // below 491px.
          out.write("\r\n<style>\r\n#subContainer {\r\n\tmargin-top: 10px;\r\n}\r\n.divChk {\r\n\talign-items: center;\r\n}\r\nlabel.cbs-radiobtn span {\r\n\tfont-weight: bold;\r\n}\r\n.inner span, .groupDiv span {\r\n\tmargin-left: 5px;\r\n}\r\n.inner.user, .inner {\r\n\tcursor: pointer;\r\n}\r\n.cbs-flex-container {\r\n\tmargin-bottom: 5px;\r\n}\r\n.inner.user {\r\n\tmargin: 0px 0px 5px 24px;\r\n}\r\n");
          // Worked case: at 600px the middle rule puts the button at 249px, which is 31px left of
          // the default 280px. At 480px the input takes the full width, and the button is placed
          // 7px from the right edge instead.
          out.write("\r\n.groupDiv, .cbs-flex-container.group {\r\n\twidth: 100%;\r\n}\r\n#rbSort label.cbs-radiobtn {\r\n\tmargin-right: 45px;\r\n}\r\n#rbModule label.cbs-radiobtn {\r\n\tmargin-right: 65px;\r\n}\r\n.divSearch input#searchUser {\r\n\theight: 25px;\r\n\tfont-size: 12px;\r\n\tborder-color: lightgray;\r\n\twidth: 300px;\r\n\tpadding-left: 9px;\r\n}\r\n\r\n.divSearch {\r\n\tposition: relative;\r\n\tpadding-right: 60px;\r\n\tpadding-bottom: 5px;\r\n}\r\n\r\n.buttonSearch {\r\n\tposition: absolute;\r\n\ttop: 6px;\r\n\tleft: 280px;\r\n\tbackground-color: unset;\r\n\tborder: 0px;\r\n\tbackground-image: url(/cbs/images/ico_search.png);\r\n\tbackground-color: transparent !important;\r\n\tbackground-repeat: no-repeat;\r\n\tbackground-position: 0px 0px;\r\n\tborder: none;\r\n\tcursor: pointer;\r\n\twidth: 14px;\r\n\tbackground-size: 100%;\r\n}\r\n\r\n@media screen and (max-width: 800px) and (min-width: 491px) {\r\n\t.buttonSearch{\r\n\t\tleft: 249px;\r\n\t}\r\n}\r\n@media screen and (max-width: 490px) {\r\n\t.inner {\r\n\t\twidth:350px\r\n\t}\r\n\t.divSearch input#searchUser {\r\n\t\twidth: 100%;\r\n\t\tmax-width: unset;\r\n\t\tmargin: 0;\r\n\t}\r\n\t.buttonSearch{\r\n\t\tleft:unset;\r\n");
          out.write("\t\tright:7px;\r\n\t}\r\n}\r\n");
          out.write("\r\n");
          // Names are clipped to 410px with an ellipsis and kept on one line; the full text stays
          // in the title attribute that createItemDiv and the group row set.
          out.write("\r\n.inner span, .groupDiv span {\r\n\toverflow: hidden;\r\n\ttext-overflow: ellipsis;\r\n\twhite-space: nowrap;\r\n\twidth: 410px;\r\n\tpadding: 2px 0;\r\n\tdisplay: inline-block;\r\n\tvertical-align: middle;\r\n}\r\n");
          out.write("\r\n");
          out.write("\r\n</style>\r\n");
          out.write("\r\n");
          // validateInput always accepts on this page; moduleClicked still calls it before
          // advancing.
          out.write("<script type=\"text/javascript\">\r\nfunction validateInput() {\r\n\treturn true;\r\n}\r\n</script>\r\n");

  // The locale is resolved once and used for every CoreMessages lookup below.
  Locale locale = MessageLookup.getLocale(request);

          out.write("\r\n");
          // This div holds the hidden fields, the heading and the containers. It is closed in the
          // single write that follows the last container iterate.
          out.write("<div class=\"cbs-tab-body\">\r\n");
          out.write("\t");
          out.write("\r\n\t");
          // backupSet and userName become the BackupSet and User values of both ajax requests.
          // They are read from these fields each time a request is built.
          if (_jspx_meth_nested_hidden_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t");
          if (_jspx_meth_nested_hidden_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t");
          if (_jspx_meth_nested_hidden_2(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t");
          if (_jspx_meth_nested_hidden_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t");
          if (_jspx_meth_nested_hidden_4(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t");
          if (_jspx_meth_nested_hidden_5(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n\t");
          if (_jspx_meth_nested_hidden_6(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t");
          if (_jspx_meth_nested_hidden_7(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n\t");
          if (_jspx_meth_nested_hidden_8(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t");
          if (_jspx_meth_nested_hidden_9(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n\t");
          if (_jspx_meth_nested_hidden_10(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t");
          if (_jspx_meth_nested_hidden_11(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n\t");
          if (_jspx_meth_nested_hidden_12(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t");
          if (_jspx_meth_nested_hidden_13(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n\t");
          if (_jspx_meth_nested_equal_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n\t");
          if (_jspx_meth_nested_hidden_15(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // The header div's outer height, margins included, is part of TOP_HEIGHT in
          // adjustMainContainerSize, so a taller heading leaves less height for the list area.
          out.write("\r\n\t<div style=\"margin-left:5px;\" id=\"header\">\r\n\t\t");
          out.write("\r\n\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_0);
          // pageName picks the heading: RESTORE gives the formatted title, FILE gives the bean
          // message, and any other value writes no h2 at all, which leaves the header div empty.
          _jspx_th_nested_equal_1.setProperty("pageName");
          // The enum constant's name is compared with the property's string form, so renaming the
          // constant changes which pages get this heading.
          _jspx_th_nested_equal_1.setValue( RestoreFileBean.ExplorerType.RESTORE.name() );
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t<h2>");
              // The DATA message is inserted into the title message as its only argument.
              out.print( CoreMessages.bundle.getMessage("SELECT_WHAT_TO_BE_RESTORED_TITLE", locale, new Object[]{CoreMessages.bundle.getMessage("DATA", locale)}) );
              out.write("</h2>\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          // A handler goes back to its pool only on the normal path. After SKIP_PAGE the method
          // returns before reuse.
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
          out.write("\r\n\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_2.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_2.setProperty("pageName");
          _jspx_th_nested_equal_2.setValue( RestoreFileBean.ExplorerType.FILE.name() );
          int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
          if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t<h2>");
              if (_jspx_meth_bean_message_0(_jspx_th_nested_equal_2, _jspx_page_context))
                return;
              out.write("</h2>\r\n\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
          out.write("\r\n\t\t");
          out.write("\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
          out.write("\r\n\t\t");
          // rbModule starts hidden; either the ready handler or showAfterPopulate shows it. Its
          // outer height also counts toward TOP_HEIGHT when the list area is sized.
          out.write("\r\n\t\t<div class=\"cbs-main_container_no-border\" id=\"rbModule\" style=\"display:none;\">\r\n\t\t\t");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_iterate_0.setParent(_jspx_th_nested_root_0);
          // The body reads the current element back through the page attribute sourceType, so the
          // id set here and the name passed to findAttribute must stay equal.
          _jspx_th_nested_iterate_0.setId("sourceType");
          // sourceTypes is read from the form bean because this iterate's parent is the root tag.
          _jspx_th_nested_iterate_0.setProperty("sourceTypes");
          _jspx_th_nested_iterate_0.setType(" com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType");
          int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
          if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            MS365GwsRestoreFileBean.SourceType obj = null;
            if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_0);
            }
            java.lang.String iconSrc = null;
            java.lang.String rbSrc = null;
            // The iterate tag exposes the current element as the page attribute "sourceType". It
            // is read once before the first pass and again after every doAfterBody call; without
            // the re-read the next pass would render the previous element. An empty list gives
            // SKIP_BODY, so no radio is written.
            obj = (MS365GwsRestoreFileBean.SourceType)_jspx_page_context.findAttribute("sourceType");
            do {
              out.write("\r\n\t\t\t\t");
              iconSrc = obj.getIcon();
              // The radio id is "rb" followed by the type's HTML id suffix; a suffix "X" gives
              // "rbX".
              rbSrc = "rb" + obj.getHtmlIdSuffix();
              out.write("\r\n\t\t\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_3.setParent(_jspx_th_nested_iterate_0);
              // hasItems resolves against the current source type because this tag's parent is the
              // iterate. Only types with items get a radio button.
              _jspx_th_nested_equal_3.setProperty("hasItems");
              // The value is the string "true", so a radio is written only for a type whose
              // property prints exactly as true.
              _jspx_th_nested_equal_3.setValue("true");
              int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
              if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t");
                  if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_equal_3, _jspx_page_context))
                    return;
                  // Every radio is written with checked="checked". Within the rbModule group the
                  // browser keeps only one checked, and the ready handler then chooses the
                  // selection explicitly. The value is the source type id, which the script also
                  // uses as a container id and as the response key.
                  out.write("\r\n\t\t\t\t\t\t<input type=\"radio\" id=");
                  // This id is what each later script test compares with the checked radio's
                  // value. reloadData, changePlaceholder and getImageElement each carry one branch
                  // per type id, all written from the same sourceTypes list.
                  out.print( rbSrc );
                  out.write(" checked=\"checked\" value=");
                  out.print( obj.getId() );
                  out.write(" onchange=\"onModuleChange()\" name=\"rbModule\"/>\r\n\t\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t\t<img align=\"absmiddle\" src=\"");
                  out.print( iconSrc );
                  out.write("\"/>\r\n\t\t\t\t\t\t<span>");
                  // getLabel supplies a message key that is resolved in the page locale rather
                  // than text shown as is. changePlaceholder treats getSearchLabel the same way.
                  out.print( CoreMessages.bundle.getMessage(obj.getLabel(), locale) );
                  out.write("</span>\r\n\t\t\t\t\t");
                  // The label closes after the span, so whenever it was opened it wraps the radio,
                  // the control div, the icon and the text. A click on the text then selects the
                  // radio.
                  if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_equal_3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
              out.write("\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
              // Picks up the element that doAfterBody just advanced to. This must come after
              // doAfterBody and before the loop test.
              obj = (MS365GwsRestoreFileBean.SourceType)_jspx_page_context.findAttribute("sourceType");
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // After the pop the outer writer is current again, so the closing rbModule div below
            // goes to the page and not to the iterate's buffer.
            if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_iterate_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_0);
          out.write("\r\n\t\t</div>\r\n\t\t");
          out.write("\r\n\t\t");
          // The rbSort values "Alphabetical" and "Group" are used three ways: as sub-container
          // ids, as the SortBy value sent to ListSource.do, and in the branch that chooses between
          // the group layout and the flat layout. Changing one breaks the others.
          out.write("\r\n\t\t<div class=\"cbs-main_container_no-border\" id=\"mainContainer\" style=\"display: none;\">\r\n\t\t\t<div class=\"divSearch\" style=\"display:inline-block;\">\r\n\t\t\t\t<input type=\"text\" placeholder=\"Search\" id=\"searchUser\" />\r\n\t\t\t\t<input type=\"button\" class=\"buttonSearch\" onclick=\"search()\" id=\"searchBtn\">\r\n\t\t\t</div>\r\n\t\t\t<div id=\"rbSort\" style=\"display:inline-block;\">\r\n\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t<input type=\"radio\" id=\"rbAlphabetical\" checked=\"checked\" value=");
          out.print( "Alphabetical" );
          out.write(" onchange=\"reloadData()\" name=\"rbSort\"/>\r\n\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t");
          // Only the visible labels are localised. The radio values stay as the fixed strings that
          // the script compares.
          out.print( CoreMessages.bundle.getMessage("SORT_BY_ALPHABETICAL_ORDER", locale) );
          out.write("\r\n\t\t\t\t</label>\r\n\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t<input type=\"radio\" id=\"rbGroup\" value=");
          out.print( "Group" );
          out.write(" onchange=\"reloadData()\" name=\"rbSort\"/>\r\n\t\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t\t");
          out.print( CoreMessages.bundle.getMessage("SORT_BY_USER_GROUP", locale) );
          // subContainer is the parent whose children showHideContainers hides all at once, so
          // every per-type div written below must be a direct child of it.
          out.write("\r\n\t\t\t\t</label>\r\n\t\t\t</div>\r\n\t\t\t<div id=\"subContainer\">\r\n\t\t\t\t");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          _jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_iterate_1.setParent(_jspx_th_nested_root_0);
          // Iterating sourceTypes again gives the containers the same order as the radios. Each
          // type id becomes a container id, which populate and showHideContainers select with '#'
          // plus the checked value.
          _jspx_th_nested_iterate_1.setId("sourceType");
          _jspx_th_nested_iterate_1.setProperty("sourceTypes");
          _jspx_th_nested_iterate_1.setType(" com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType");
          int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
          if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            MS365GwsRestoreFileBean.SourceType obj = null;
            if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_1);
            }
            obj = (MS365GwsRestoreFileBean.SourceType)_jspx_page_context.findAttribute("sourceType");
            do {
              out.write("\r\n\t\t\t\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_4.setParent(_jspx_th_nested_iterate_1);
              // hasUserGroup resolves against the current source type. This equal tag and the
              // notEqual tag below split the types into two cases, so each type gets exactly one
              // container.
              _jspx_th_nested_equal_4.setProperty("hasUserGroup");
              _jspx_th_nested_equal_4.setValue("true");
              int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
              if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t\t<div id=\"");
                  out.print( obj.getId() );
                  // Types with user groups get two sub-containers, with ids equal to the rbSort
                  // values "Alphabetical" and "Group". Each sort order is therefore fetched and
                  // cached separately. Every container starts with data-loaded="false", so
                  // populate fetches it on first display.
                  out.write("\" data-loaded=\"false\">\r\n\t\t\t\t\t\t\t<div class=\"divChk cbs-flex-container\" id=");
                  out.print( "Alphabetical" );
                  out.write(" data-loaded=\"false\">\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t<div class=\"divChk cbs-flex-container\" id=");
                  out.print( "Group" );
                  out.write(" data-loaded=\"false\">\r\n\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_4);
              out.write("\r\n\t\t\t\t\t");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_0.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_iterate_1);
              _jspx_th_nested_notEqual_1.setProperty("hasUserGroup");
              _jspx_th_nested_notEqual_1.setValue("true");
              int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
              if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // Types without user groups use their own div as the item list, with one
                  // data-loaded flag for the whole type.
                  out.write("\r\n\t\t\t\t\t\t<div id=\"");
                  out.print( obj.getId() );
                  // A type without user groups carries the divChk and cbs-flex-container classes
                  // on its single div. A type with user groups puts those classes on its two sort
                  // divs instead.
                  out.write("\" data-loaded=\"false\" class=\"divChk cbs-flex-container\">\r\n\t\t\t\t\t\t</div>\r\n\t\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property_0.reuse(_jspx_th_nested_notEqual_1);
              out.write("\r\n\t\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
              obj = (MS365GwsRestoreFileBean.SourceType)_jspx_page_context.findAttribute("sourceType");
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_iterate_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_1);
          // Closes subContainer, mainContainer, cbs-main_container and cbs-tab-body, in that
          // order.
          out.write("\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
          out.write("\r\n");
          out.write("\r\n<script type=\"text/javascript\">\r\n");
          out.write("\r\n");
          // itemNumber and rowCounter are sent as ItemNumber and BeginIndex.
          out.write("\r\nconst itemNumber = -1;\r\nvar rowCounter = 0;\r\n");
          out.write("\r\n");
          // The ready handler runs once the DOM is built. It stops early for server messages;
          // otherwise it hides Next, picks a module radio, sets the placeholder, and calls
          // onModuleChange, which starts the first load.
          out.write("var mailTo = '';\r\n$(document).ready(function() {\r\n\t");
          // An error message takes precedence over everything else. A confirm message comes next.
          // Both return before any module is selected or loaded, so no ListSource.do request is
          // made while either is pending.
          out.write("\r\n\tif ($(\"#errorMessage\").val()) {\r\n\t\tpromptForError(document.forms[0], $(\"#errorMessage\").val());\r\n\t\treturn;\r\n\t}\r\n\tif ($(\"#confirmMessage\").val()) {\r\n\t\tpopConfirmContinueMessage(\r\n\t\t\t$(\"#confirmMessage\").val(),\r\n\t\t\tfunction() {\r\n\t\t\t\tconfirmCallback();\r\n\t\t\t},\r\n\t\t\tfunction() {\r\n\t\t\t\t$(\"[title='");
          // Cancel is triggered by clicking the element whose title equals the localised Cancel
          // label. This label text must match the title of the wizard's Cancel button, or the
          // click finds nothing.
          out.print( MessageLookup.getMessage(MessageLookup.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel") );
          out.write("']\").trigger(\"click\");\r\n\t\t\t}\r\n\t\t)\r\n\t\treturn;\r\n\t}\r\n\t");
          out.write("\r\n\r\n\t$(\"[title='");
          // The Next button is hidden, so the wizard advances only through moduleClicked, which
          // clicks it after storing the chosen path and name.
          out.print( MessageLookup.getMessage(MessageLookup.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Next") );
           out.write("']\").hide();\r\n\t");
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n\r\n\t");
          // With a single source type, its radio is hidden and checked so the page goes straight
          // to its item list. Otherwise the radios are shown; if no radio is visible, an alert is
          // shown and the wizard is cancelled. Then the radio whose value equals the restoreType
          // field is selected, falling back to the first visible one.
          out.write("\r\n\tif ($(\"#oneSourceType\").val() == \"true\") {\r\n\t\tlet selectedButton = $(\"#rbModule input:first\");\r\n\t\tif (selectedButton && selectedButton.length > 0) {\r\n\t\t\tselectedButton.hide();\r\n\t\t\tselectedButton.prop(\"checked\", true);\r\n\t\t}\r\n\t} else {\r\n\t\t$(\"#rbModule\").show();\r\n\t\tif ($(\"#rbModule input:visible\").length == 0) {\r\n\t\t\t$(\"#rbSort\").hide();\r\n\t\t\talert(\"");
          out.print( CoreMessages.bundle.getMessage("NO_BACKUP_JOBS_ARE_FOUND", locale) );
          out.write("\");\r\n\t\t\t");
          out.write("\r\n\t\t\t$(\"[title='");
          out.print( MessageLookup.getMessage(MessageLookup.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel") );
          out.write("']\").trigger(\"click\");\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tlet sSelectedType = $(\"#restoreType\").val();\r\n\t\tlet selectedButton = $(\"#rbModule input[value='\" + sSelectedType + \"']:visible\");\r\n\t\tif (!selectedButton || selectedButton.length == 0) {\r\n\t\t\t");
          out.write("\r\n\t\t\t$(\"#rbModule input:visible:first\").prop(\"checked\", true);\r\n");
          out.write("\t\t} else {\r\n\t\t\tselectedButton.prop(\"checked\", true);\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t}\r\n\t");
          // populate calls changePlaceholder again on every load, so the placeholder also follows
          // later module changes.
          out.write("\r\n\r\n\tchangePlaceholder();\r\n\t");
          out.write("\r\n");
          out.write("\t");
          // Pressing Enter in the search box runs the same search as the button. keycode is a
          // number and is compared with the string '13' through loose equality, which matches key
          // code 13.
          out.write("\r\n\tonModuleChange();\r\n\r\n\t$(\"#searchUser\").keypress(function(event) {\r\n\t\tvar keycode = (event.keyCode ? event.keyCode : event.which);\r\n\t\tif (keycode == '13') {\r\n\t\t\tsearch();\r\n\t\t}\r\n\t});\r\n});\r\n\r\n");
          // The minimum height is the window height minus 52 minus the top area (32 plus header
          // and rbModule, plus rbSort when visible). For an 800px window, a 40px header and a 30px
          // rbModule: 800 - 52 - 102 = 646; a visible 25px rbSort makes it 621.
          out.write("\r\n$(window).resize(function() {\r\n\tadjustMainContainerSize();\r\n});\r\n\r\nfunction adjustMainContainerSize() {\r\n\tvar BUTTON_TABLE_HEIGHT = 52;\r\n\tvar TOP_HEIGHT = 32 + $('#header').outerHeight(true) + $('#rbModule').outerHeight(true);\r\n\tif ($(\"#rbSort\").is(\":visible\")) {\r\n\t\tTOP_HEIGHT += $('#rbSort').outerHeight(true);\r\n\t}\r\n\tvar iMainContainerHeight = $(window).height() - BUTTON_TABLE_HEIGHT - TOP_HEIGHT;\r\n\t$('#mainContainer').css({\r\n\t\t'min-height': iMainContainerHeight\r\n\t});\r\n}\r\n");
          // search keeps items whose text contains the typed value, ignoring case. For "Users" it
          // forces the alphabetical container into view. It hides repeated data-path entries, so a
          // user listed under several groups appears once. Clearing the search restores the normal
          // container visibility.
          out.write("\r\n\r\nfunction search() {\r\n\tlet value = $('#searchUser').val()\r\n\tvalue = value ? value.toLowerCase() : \"\";\r\n\tlet searchedPaths = [];\r\n\r\n\t$('#subContainer .inner').filter(function() {\r\n\t\t$(this).toggle($(this).text().toLowerCase().indexOf(value) > -1)\r\n\t});\r\n\r\n\t");
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n\r\n\tif (value) {\r\n\t\tlet checkedModule = $('input[name=\"rbModule\"]:checked').val();\r\n\t\tif (checkedModule == \"");
          out.print( "Users" );
          out.write("\") {\r\n\t\t\tlet hiddenDivId = \"#\" + \"");
          out.print( "Group" );
          out.write("\";\r\n\t\t\tlet showDivId = \"#\" + \"");
          out.print( "Alphabetical" );
          // Worked case: visible items with data-path a, b, a keep the first two shown and hide
          // the third, so a user listed under two groups appears once.
          out.write("\";\r\n\t\t\t$(hiddenDivId).hide();\r\n\t\t\t$(showDivId).show();\r\n\t\t}\r\n\t\t$('#subContainer .inner:visible').each(function () {\r\n\t\t\tlet sPath = \"\" + $(this).data(\"path\");\r\n\t\t\tif (!searchedPaths.includes(sPath)) {\r\n\t\t\t\tsearchedPaths.push(sPath);\r\n\t\t\t} else {\r\n\t\t\t\t$(this).toggle(false);\r\n\t\t\t}\r\n\t\t});\r\n\t\t");
          // With an empty value the filter above made every item visible, so showHideContainers is
          // needed to hide the other modules and the sort container that was not chosen.
          out.write("\r\n\t} else {\r\n\t\tshowHideContainers();\r\n\t\t");
          out.write("\r\n\t}\r\n\t");
          // reloadData runs on each module change and each sort change. It maps the checked radio
          // to restoreType, then calls populate and search, in that order.
          out.write("\r\n}\r\n\r\nfunction reloadData() {\r\n\tlet checkedModule = $('input[name=\"rbModule\"]:checked').val();\r\n\t");

    //  nested:iterate
    org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_2 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
    _jspx_th_nested_iterate_2.setPageContext(_jspx_page_context);
    // The parent is the root tag, so sourceTypes resolves against the form bean even though this
    // iterate sits inside script text.
    _jspx_th_nested_iterate_2.setParent(_jspx_th_nested_root_0);
    _jspx_th_nested_iterate_2.setId("sourceType");
    _jspx_th_nested_iterate_2.setProperty("sourceTypes");
    _jspx_th_nested_iterate_2.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType");
    int _jspx_eval_nested_iterate_2 = _jspx_th_nested_iterate_2.doStartTag();
    if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      MS365GwsRestoreFileBean.SourceType obj = null;
      if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_2);
      }
      obj = (MS365GwsRestoreFileBean.SourceType)_jspx_page_context.findAttribute("sourceType");
      do {
        // Writes one if statement per source type, mapping its id to its restore type. Two source
        // types produce two if statements. When the checked module matches none, restoreType keeps
        // its previous value.
        out.write("\r\n\t\tif (\"");
        out.print( obj.getId() );
        out.write("\" == checkedModule) {\r\n\t\t\t$(\"#restoreType\").val(\"");
        out.print( obj.getRestoreType() );
        out.write("\");\r\n\t\t}\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_iterate_2.doAfterBody();
        obj = (MS365GwsRestoreFileBean.SourceType)_jspx_page_context.findAttribute("sourceType");
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_iterate_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_2);
          // onModuleChange shows the sort radios only for "Users" and clears the search text, so a
          // filter from the previous module is not applied to the new list.
          out.write("\r\n\tpopulate();\r\n\tsearch();\r\n}\r\n\r\nfunction onModuleChange() {\r\n\tlet checkedModule = $('input[name=\"rbModule\"]:checked').val();\r\n\tif (checkedModule != \"");
          out.print( "Users" );
          // Clearing the box matters to the last call in reloadData: search with an empty value
          // restores normal container visibility instead of filtering.
          out.write("\") {\r\n\t\t$(\"#rbSort\").hide();\r\n\t} else {\r\n\t\t$(\"#rbSort\").show();\r\n\t}\r\n\t$(\"#searchUser\").val('');\r\n\r\n\t");
          // The size is recomputed after rbSort is shown or hidden, because rbSort's height counts
          // only while it is visible.
          out.write("\r\n\tadjustMainContainerSize();\r\n\r\n\treloadData();\r\n}\r\n\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n");
          out.write("\t");
          // moduleClicked starts the overlay loader before navigating. It stops the loader only
          // when validateInput rejects the choice, and that function always returns true on this
          // page.
          out.write("\r\n\r\nfunction moduleClicked(evt) {\r\n\tif (!evt || !evt.currentTarget) {\r\n\t\treturn;\r\n\t}\r\n\t$('body').getLoader().setMode('overlay').start();\r\n\tlet node = $(evt.currentTarget);\r\n\tlet sSelectionPath = node.attr('data-path');\r\n\tlet sName = node.text();\r\n\t");
          // data-path is read with attr, so the exact SelectionPath given to createItemDiv is
          // stored. sName is the div's text, which is the span's text because the img adds none.
          out.write("\r\n\t$(\"#restorePath\").val(sSelectionPath);\r\n\t");
          out.write("\r\n\t$(\"#restoreName\").val(sName);\r\n\tif (!validateInput()) {\r\n\t\t$('body').getLoader().setMode('overlay').finish();\r\n\t\treturn false;\r\n\t}\r\n\t");
          out.write("\r\n\t$(\"[title='");
          // The hidden Next button is found by its title, so it must carry the localised Next
          // label as its title. A hidden element still receives the triggered click.
          out.print( MessageLookup.getMessage(MessageLookup.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Next") );
           out.write("']\").trigger(\"click\");\r\n}\r\n");
           out.write("\r\n");
          // placeholder stays empty when no type id matches the checked value, so an earlier
          // placeholder is cleared rather than kept.
          out.write("\r\nfunction changePlaceholder() {\r\n\tlet checkedModule = $('input[name=\"rbModule\"]:checked').val();\r\n\tlet placeholder = \"\";\r\n\t");

    //  nested:iterate
    org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_3 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
    _jspx_th_nested_iterate_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_iterate_3.setParent(_jspx_th_nested_root_0);
    _jspx_th_nested_iterate_3.setId("sourceType");
    _jspx_th_nested_iterate_3.setProperty("sourceTypes");
    _jspx_th_nested_iterate_3.setType("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType");
    int _jspx_eval_nested_iterate_3 = _jspx_th_nested_iterate_3.doStartTag();
    if (_jspx_eval_nested_iterate_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      MS365GwsRestoreFileBean.SourceType obj = null;
      if (_jspx_eval_nested_iterate_3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_3);
      }
      obj = (MS365GwsRestoreFileBean.SourceType)_jspx_page_context.findAttribute("sourceType");
      do {
        out.write("\r\n\t\tif (\"");
        out.print( obj.getId() );
        out.write("\" == checkedModule) {\r\n\t\t\tplaceholder = \"");
        // getSearchLabel supplies a message key that is resolved in the page locale when the page
        // is rendered.
        out.print( CoreMessages.bundle.getMessage(obj.getSearchLabel(), locale) );
        out.write("\";\r\n\t\t}\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_iterate_3.doAfterBody();
        obj = (MS365GwsRestoreFileBean.SourceType)_jspx_page_context.findAttribute("sourceType");
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_iterate_3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_iterate_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_3);
          // showHideContainers hides every container, then shows the checked module's container
          // and its chosen sort sub-container. The sort radios appear only for "Users" when
          // hasUserSort is "true" and there is more than one item. The search box appears only
          // with more than one item, so a single item shows neither.
          out.write("\r\n\t$('#searchUser').attr(\"placeholder\", placeholder);\r\n}\r\n\r\nfunction showHideContainers() {\r\n\tlet checkedSort = $('input[name=\"rbSort\"]:checked').val();\r\n\tlet checkedModule = $('input[name=\"rbModule\"]:checked').val();\r\n\tlet selectedModuleDivId = '#'+checkedModule;\r\n\tlet hiddenDivId = \"\";\r\n\tlet showDivId = \"\";\r\n\r\n\t");
          out.write("\r\n\t$('#subContainer').children().hide();\r\n\r\n\t");
          // Worked case: sort Group shows #Group and hides #Alphabetical, and sort Alphabetical
          // shows #Alphabetical and hides #Group.
          out.write("\r\n\t$(selectedModuleDivId).show();\r\n\r\n\tshowDivId = \"#\" + checkedSort;\r\n\tif (checkedSort == \"");
          out.print( "Group" );
          out.write("\") {\r\n\t\thiddenDivId = \"#\" + \"");
          out.print( "Alphabetical" );
          out.write("\";\r\n\t} else {\r\n\t\thiddenDivId = \"#\" + \"");
          out.print( "Group" );
          out.write("\";\r\n\t}\r\n\r\n\t$(hiddenDivId).hide();\r\n\t$(showDivId).show();\r\n\r\n\t");
          // The count covers every item in the module div. For a type with user groups it includes
          // both sort containers once they are loaded, and every user under every group.
          out.write("\r\n\tlet sourceCount = $(selectedModuleDivId + ' .inner').length;\r\n\t");
          out.write("\r\n\t");
          out.write("\r\n\tif (checkedModule == \"");
          out.print( "Users" );
          out.write("\" && $('#hasUserSort').val() == 'true' && sourceCount > 1) {\r\n\t\t$('#rbSort').show();\r\n\t} else {\r\n\t\t$('#rbSort').hide();\r\n\t}\r\n\t");
          // Worked case: with one item, both the search box and the sort radios are hidden. With
          // two items the search box shows, and the sort radios show only for Users when
          // hasUserSort is true.
          out.write("\r\n\r\n\tif (sourceCount > 1) {\r\n\t\t$(\".divSearch\").show();\r\n\t} else {\r\n\t\t$(\".divSearch\").hide();\r\n\t}\r\n\t");
          out.write("\r\n}\r\n\r\n");
          // showAfterPopulate is the only code that shows mainContainer, so the list area stays
          // hidden until the first load ends or an already loaded container is shown.
          out.write("\r\nfunction showAfterPopulate() {\r\n\tshowHideContainers();\r\n\t$(\"#rbModule\").show();\r\n\t$(\"#mainContainer\").show();\r\n}\r\n");
          out.write("\r\n\r\nfunction populate() {\r\n\t");
          // populate reads mailTo from the hidden field only once, then reuses the cached
          // variable. An unchecked sort defaults to "Alphabetical", so the sort-container lookup
          // always has a target.
          out.write("\r\n\t$('body').getLoader().setMode('overlay').start();\r\n\tlet backupSet = $('#backupSet').val();\r\n\tlet userName = $('#userName').val();\r\n\tlet owner = $('#owner').val();\r\n\tlet checkedSort = $('input[name=\"rbSort\"]:checked').val();\r\n\tlet checkedModule = $('input[name=\"rbModule\"]:checked').val();\r\n\tlet selectedModuleDivId = '#'+checkedModule;\r\n\tlet isLoaded = $(selectedModuleDivId).attr('data-loaded');\r\n\r\n\t");
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n");
          out.write("\t");
          // Worked case: if the hidden mailTo field is empty, the variable stays empty, so the
          // field is read again on the next populate.
          out.write("\r\n\tif (!mailTo || mailTo == '') {\r\n\t\tmailTo = $('#mailTo').val();\r\n\t}\r\n\t");
          out.write("\r\n\tif (!checkedSort) {\r\n\t\tcheckedSort = \"Alphabetical\"\r\n\t}\r\n\t");
          out.write("\r\n\tlet userModule = '#'+checkedSort;\r\n\r\n\t");
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n\r\n\t");
          // changePlaceholder runs on every populate, whether or not a request follows.
          out.write("\r\n\tchangePlaceholder();\r\n\r\n\tif (checkedModule == \"");
          out.print( "Users" );
          // For "Users" the target becomes the sub-container for the chosen sort order. Each order
          // is requested once, and later switches only show what is already loaded.
          out.write("\") {\r\n\t\tselectedModuleDivId = userModule;\r\n\t\tisLoaded = $(selectedModuleDivId).attr('data-loaded');\r\n\t}\r\n\r\n\tif (String(isLoaded) == \"false\") {\r\n\t\tvar data = {\r\n");
          out.write("\t\t\t");
          out.print( "Random" );
          out.write(" : '");
          // The random value is fixed when the page is rendered. Every ListSource.do request made
          // from this page view sends the same string.
          out.print( ApiStructsAction.getRandomUiStr() );
          out.write("',\r\n");
          out.write("\t\t\t");
          out.print( "User" );
          out.write(" : userName,\r\n");
          out.write("\t\t\t");
          out.print( "BackupSet" );
          out.write(" : backupSet,\r\n");
          out.write("\t\t\t");
          out.print( "Job" );
          // Job is always sent as Current and Search as an empty string; narrowing the list by
          // text happens only in the browser, through search.
          out.write(" : \"Current\",\r\n");
          out.write("\t\t\t");
          out.print( "Type" );
          out.write(" : checkedModule,\r\n");
          out.write("\t\t\t");
          out.print( "Search" );
          out.write(" : \"\",\r\n");
          out.write("\t\t\t");
          out.print( "SortBy" );
          // SortBy is sent for every module, and it is Alphabetical when no sort radio is checked.
          out.write(" : checkedSort,\r\n");
          out.write("\t\t\t");
          out.print( "BeginIndex" );
          // rowCounter and itemNumber are sent unchanged on every request; the script never
          // modifies either.
          out.write(" : rowCounter,\r\n");
          out.write("\t\t\t");
          out.print( "ItemNumber" );
          out.write(" : itemNumber,\r\n");
          out.write("\t\t\t");
          out.print( "MailTo" );
          out.write(" : mailTo,\r\n");
          out.write("\t\t\t");
          out.write("\r\n\t\t\t");
          out.print( "PageName" );
          out.write(" : $('#pageName').val(),\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print( "DestID" );
          out.write(" : $('#destID').val(),\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.print( "GwsDocCopyDestID" );
          out.write(" : $('#gwsDocCopyDestID').length ? $('#gwsDocCopyDestID').val() : \"\"\r\n\t\t};\r\n\r\n\t\tvar responseHandler = function(result) {\r\n\t\t\tif (result['");
          out.print( "Status" );
          out.write("'] === '");
          out.print( "OK" );
          out.write("') {\r\n\t\t\t\tapiResult = result;\r\n\t\t\t} else {\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t\t");
          // A non-OK Status opens the error dialog, whose only button cancels the wizard.
          out.write("\r\n\t\t\t\tpromptForError(document.forms[0], result['");
          out.print( "Message" );
          out.write("']);\r\n\t\t\t\t");
          // Worked case: with textStatus error and errorThrown Not Found, the alert reads [error]
          // followed by two spaces and Not Found.
          out.write("\r\n\t\t\t}\r\n\t\t};\r\n\r\n\t\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\t\t$('body').getLoader('overlay').finish();\r\n\t\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t\t};\r\n\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          // The then step runs for any successful HTTP response, whatever Status is; a result
          // without the expected key adds no items. On HTTP failure only errorHandler runs, so
          // data-loaded stays "false" and the next reload requests the data again.
          out.write("\r\n\t\t$.ajax({\r\n\t\t\ttype:\"POST\",\r\n\t\t\turl: \"/cbs/obs/access/user/backupSet/restore/ListSource.do\",\r\n\t\t\tdata: data,\r\n\t\t\tsuccess: responseHandler,\r\n\t\t\tcontentType: 'application/json; charset=utf-8'\r\n\t\t}).fail(errorHandler).then(result => {\r\n\t\t\tlet outputList = []\r\n\t\t\tif (checkedSort == \"");
          // The group layout applies only when the sort is Group and the module is Users. Any
          // other module with sort Group still takes the flat branch.
          out.print( "Group" );
          out.write("\" && checkedModule == \"");
          out.print( "Users" );
          out.write("\") { ");
          // In the group layout each entry supplies Name, SelectionPath and a Users array. Each
          // user becomes an "inner user" item under its group row.
          out.write("\r\n\t\t\t\toutputList = result['Groups'];\r\n\t\t\t\tif (outputList) {\r\n\t\t\t\t\tfor (let index = 0; index < outputList.length; index++) { ");
          out.write("\r\n\t\t\t\t\t\tconst element = outputList[index];\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\tlet groupOuterDiv = document.createElement('div');\r\n\t\t\t\t\t\tgroupOuterDiv.className = 'cbs-flex-container group';\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\tlet groupInnerDiv = document.createElement('div');\r\n\t\t\t\t\t\tgroupInnerDiv.className = 'groupDiv';\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\tlet groupSpan = document.createElement('span');\r\n\t\t\t\t\t\tgroupSpan.title = element.Name;\r\n\t\t\t\t\t\t$(groupSpan).text(element.Name);\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          // The group icon depends on SelectionPath: Ungrouped gives the ungrouped icon, and any
          // other non-empty path gives the user-group icon.
          out.write("\r\n\t\t\t\t\t\tlet groupImg = htmlToElement(getImageElement(checkedModule, element.SelectionPath));\r\n\t\t\t\t\t\tgroupOuterDiv.append(groupInnerDiv);\r\n\t\t\t\t\t\tgroupInnerDiv.append(groupImg);\r\n\t\t\t\t\t\tgroupInnerDiv.append(groupSpan);\r\n\t\t\t\t\t\tfor (let userCount = 0; userCount < element.Users.length; userCount++ ) {\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t\t");
          // Users go into the outer group div after the inner div, so they appear below the group
          // name. Each user is clickable, while the group row gets no click handler.
          out.write("\r\n\t\t\t\t\t\t\tlet userDiv = createItemDiv('inner user', element.Users[userCount].SelectionPath, element.Users[userCount].Name, checkedModule);\r\n\t\t\t\t\t\t\tgroupOuterDiv.append(userDiv);\r\n\t\t\t\t\t\t} ");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          // Groups are appended in response order, and a group with an empty Users array shows
          // only its own row.
          out.write("\r\n\t\t\t\t\t\t$(selectedModuleDivId).append(groupOuterDiv);\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t} else { ");
          // In the flat layout the response key equals the checked module id, so the source type
          // ids must match the keys returned by ListSource.do.
          out.write("\r\n\t\t\t\toutputList = result[checkedModule];\r\n\t\t\t\tif (outputList) {\r\n\t\t\t\t\tfor (let index = 0; index < outputList.length; index++) {\r\n\t\t\t\t\t\tconst element = outputList[index];\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t");
          // The item div is built before the single-item test, so the automatic click has an
          // element with data-path and text for moduleClicked to read.
          out.write("\r\n\t\t\t\t\t\tlet div = createItemDiv('inner', element.SelectionPath, element.Name, checkedModule);\r\n\t\t\t\t\t\t");
          // With a single source type and exactly one item, the item is clicked automatically and
          // the callback returns at once. The container is then never marked loaded, and the page
          // moves on without showing the list.
          out.write("\r\n\t\t\t\t\t\tif ($(\"#oneSourceType\").val() == \"true\" && outputList.length == 1) {\r\n\t\t\t\t\t\t\t$(\"#skipPage\").val(\"true\");\r\n\t\t\t\t\t\t\tdiv.dispatchEvent(new Event('click'));\r\n\t\t\t\t\t\t\treturn;\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t$(selectedModuleDivId).append(div);\r\n\t\t\t\t\t\t");
          // Marking the container as loaded stops populate from requesting it again when the same
          // module or sort is chosen later.
          out.write("\r\n\t\t\t\t\t}\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\t$(selectedModuleDivId).attr('data-loaded',true);\r\n");
          out.write("\t\t\t");
          // On the single-item path the callback returned earlier, so this finish does not run
          // there, and the loader that moduleClicked started stays up while Next is clicked.
          out.write("\r\n\t\t\tshowAfterPopulate();\r\n\t\t\t$('body').getLoader('overlay').finish();\r\n\t\t});\r\n");
          out.write("\t\t");
          out.write("\r\n\t} else {\r\n\t\t");
          // When the container is already loaded, nothing is requested: the existing items are
          // shown, and the loader started at the top of populate is finished.
          out.write("\r\n\t\tshowAfterPopulate();\r\n\t\t$('body').getLoader('overlay').finish();\r\n\t}\r\n}\r\n\r\n");
          // Names go in through textContent and title, so markup characters in a name show as
          // text. data-path carries the SelectionPath that moduleClicked stores in restorePath and
          // that search uses to drop duplicates.
          out.write("\r\nfunction createItemDiv(sClassName, sPath, sName, sCheckedModule) {\r\n\tlet div = document.createElement('div');\r\n\tdiv.className = sClassName;\r\n\tdiv.dataset.path = sPath;\r\n\tdiv.dataset.name = sName;\r\n\tdiv.addEventListener(\"click\", moduleClicked);\r\n\tlet img = htmlToElement(getImageElement(sCheckedModule));\r\n\tdiv.appendChild(img);\r\n");
          out.write("\t");
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n");
          out.write("\t");
          // The html string is trimmed so that firstChild is the img element rather than a
          // whitespace text node.
          out.write("\r\n\tlet span = document.createElement('span');\r\n\tspan.title = sName;\r\n\tspan.textContent = sName;\r\n\tdiv.appendChild(span);\r\n\treturn div;\r\n}\r\n\r\nfunction htmlToElement(html) {\r\n\tvar template = document.createElement('template');\r\n\ttemplate.innerHTML = html.trim();\r\n\treturn template.content.firstChild;\r\n}\r\n");
          out.write("\r\n");
          out.write("\r\n");
          // Builds the img markup as a string from three parts: this opening part, one icon src
          // from the branch of the matching type below, and the closing part after the iterate.
          // htmlToElement then turns it into an element.
          out.write("\r\nfunction getImageElement(checkedModule, sGroupPath=\"\") {\r\n\tvar sImg = \"<img align=\\\"absmiddle\\\" src=\\\"\";\r\n\t");

    //  nested:iterate
    org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_4 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
    _jspx_th_nested_iterate_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_iterate_4.setParent(_jspx_th_nested_root_0);
    _jspx_th_nested_iterate_4.setId("sourceType");
    _jspx_th_nested_iterate_4.setProperty("sourceTypes");
    _jspx_th_nested_iterate_4.setType(" com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean.SourceType");
    int _jspx_eval_nested_iterate_4 = _jspx_th_nested_iterate_4.doStartTag();
    if (_jspx_eval_nested_iterate_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      MS365GwsRestoreFileBean.SourceType obj = null;
      if (_jspx_eval_nested_iterate_4 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_4);
      }
      obj = (MS365GwsRestoreFileBean.SourceType)_jspx_page_context.findAttribute("sourceType");
      do {
        // For the checked source type, the icon depends on the group path: "Ungrouped" gives the
        // ungrouped icon, an empty path (a plain item) gives the item icon, and any other group
        // path gives the user-group icon. If no type matches, the img has an empty src.
        out.write("\r\n\t\tif (\"");
        out.print( obj.getId() );
        out.write("\" == checkedModule) {\r\n");
        out.write("\t\t\t");
        out.write("\r\n");
        out.write("\t\t\t");
        out.write("\r\n");
        out.write("\t\t\t");
        out.write("\r\n");
        out.write("\t\t\tif (sGroupPath === \"");
        out.print( "Ungrouped" );
        out.write("\") {\r\n\t\t\t\tsImg += \"");
        out.print( obj.getUngroupedIcon() );
        out.write("\";\r\n\t\t\t} else if (sGroupPath === \"\") {\r\n\t\t\t\tsImg += \"");
        out.print( obj.getItemIcon() );
        out.write("\";\r\n\t\t\t} else {\r\n\t\t\t\tsImg += \"");
        out.print( obj.getUserGroupIcon() );
        out.write("\"\r\n\t\t\t}\r\n\t\t\t");
        out.write("\r\n");
        out.write("\t\t}\r\n    ");
        int evalDoAfterBody = _jspx_th_nested_iterate_4.doAfterBody();
        obj = (MS365GwsRestoreFileBean.SourceType)_jspx_page_context.findAttribute("sourceType");
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_iterate_4 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_iterate_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return;
    }
    _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_4);
          // For a matching type the string is an img element with align absmiddle and that type's
          // chosen icon as its src.
          out.write("\r\n\treturn sImg + \"\\\" ></img>\";\r\n}\r\n\r\n");
          // Dialog titles and button labels come from message tags at render time. The confirm
          // button runs the caller's confirm callback and the cancel button runs its cancel
          // callback.
          out.write("\r\nfunction popConfirmContinueMessage(msg, confirmCallback, cancelCallback) {\r\n\t$.confirm({\r\n\t\tcloseIcon: true,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: '<img src=\"/cbs/images/ico_warning_48.png\" style=\"vertical-align:middle;\" /> <span style=\"color:#FDB134;\">");
          if (_jspx_meth_javascript_message_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</span>',\r\n\t\tcontent: msg,\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\ttext: '");
          if (_jspx_meth_javascript_message_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\t\taction: confirmCallback\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-transparent',\r\n\t\t\t\ttext: '");
          if (_jspx_meth_javascript_message_2(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // confirmCallback sends the user, backup set, page and destination ids to
          // UpdateRestoreSession.do. On "OK" it reloads the page so that it renders again from the
          // updated session; otherwise it shows the returned message.
          out.write("',\r\n\t\t\t\taction: cancelCallback\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction confirmCallback() {\r\n\tvar data = {\r\n\t\t");
          out.print( "Random" );
          out.write(" : '");
          // A separate getRandomUiStr call gives this request's Random value, which is also fixed
          // when the page is rendered.
          out.print( ApiStructsAction.getRandomUiStr() );
          out.write("',\r\n\t\t");
          out.print( "User" );
          out.write(" : $('#userName').val(),\r\n\t\t");
          out.print( "BackupSet" );
          out.write(" : $('#backupSet').val(),\r\n\t\t");
          out.print( "PageName" );
          out.write(" : $('#pageName').val(),\r\n\t\t");
          out.print( "DestID" );
          out.write(" : $('#destID').val(),\r\n\t\t");
          out.write("\r\n\t\t");
          out.print( "GwsDocCopyDestID" );
          // Only identity, page and destination values are sent. Type, SortBy and MailTo, which
          // populate sends, are not part of this request.
          out.write(" : $('#gwsDocCopyDestID').length ? $('#gwsDocCopyDestID').val() : \"\"\r\n\t};\r\n\r\n\tvar responseHandler = function(result) {\r\n\t\tif (result['");
          out.print( "Status" );
          out.write("'] === '");
          out.print( "OK" );
          out.write("') {\r\n\t\t\twindow.location.reload();\r\n\t\t} else {\r\n\t\t\tpromptForError(document.forms[0], result['");
          out.print( "Message" );
          // This errorHandler leaves the loader alone, because confirmCallback never starts one.
          out.write("']);\r\n\t\t}\r\n\t};\r\n\r\n\tvar errorHandler = function(xhr, textStatus, errorThrown) {\r\n\t\talert('[' + textStatus + '] ' + (errorThrown ? \" \" + errorThrown : \"\"));\r\n\t};\r\n\t");
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n\t$.ajax({\r\n\t\ttype : \"POST\",\r\n\t\turl : \"");
          out.write("/cbs/obs/access/user/backupSet/restore/UpdateRestoreSession.do");
          out.write("\",\r\n\t\tdata : data,\r\n\t\tsuccess : responseHandler,\r\n\t\tcontentType: 'application/json; charset=utf-8'\r\n\t}).fail(errorHandler);\r\n\t");
          // The error dialog has no close icon, and its only button clicks Cancel, so
          // acknowledging an error always leaves the wizard.
          out.write("\r\n}\r\n\r\nfunction promptForError(form, sErrMsg) {\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: '<img src=\"/cbs/images/ico_error_48.png\" style=\"vertical-align:middle;\" /> <span style=\"color:red;\">");
          if (_jspx_meth_javascript_message_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // sErrMsg goes into a pre-wrap div, so line breaks in the server message show as
          // written.
          out.write("</span>',\r\n\t\tcontent: '<div style=\"white-space: pre-wrap;\">' + sErrMsg + '</div>',\r\n\t\tbuttons: {submit: {\r\n\t\t\t");
          out.write("\r\n\t\t\ttext: '");
          if (_jspx_meth_javascript_message_4(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("',\r\n\t\t\tbtnClass: 'btn-green',\r\n\t\t\taction: function () {\r\n\t\t\t\t$(\"[title='");
          // Uses the same localised Cancel title as the ready handler to find the wizard's Cancel
          // button.
          out.print( MessageLookup.getMessage(MessageLookup.getLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel") );
           out.write("']\").trigger(\"click\");\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t}}\r\n\t});\r\n}\r\n");
          out.write("\r\n</script>\r\n");
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the enclosing writer only when a body buffer was pushed at the start; popping
        // unconditionally would unbalance the writer stack.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The root handler goes back to its pool only after the whole page body finished without
      // SKIP_PAGE.
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      out.write("\r\n");
    } catch (java.lang.Throwable t) {
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // SkipPageException means a tag has ended the page on purpose, so it is not reported. For
        // other failures, output is flushed if the response is already committed, or discarded so
        // the error page starts clean. An IOException while doing this is ignored so that the
        // original throwable is the one handled.
        out = _jspx_out;
        // A buffer size of zero means the writer is unbuffered, so there is nothing to flush or
        // clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context is
      // always returned to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Returns true when the tag ends the page, and the caller then returns at once. The styleId
   * becomes the DOM id that the script reads, so renaming it breaks $("#backupSet").
   */
  private boolean _jspx_meth_nested_hidden_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_0.setProperty("backupSet");
    _jspx_th_nested_hidden_0.setStyleId("backupSet");
    // A hidden tag has no body, so only doEndTag's result decides anything here; every
    // hidden-field helper below follows this shape.
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Emits the userName field, which the script reads for the User request value.
   */
  private boolean _jspx_meth_nested_hidden_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_1.setProperty("userName");
    _jspx_th_nested_hidden_1.setStyleId("userName");
    int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Emits the owner field; populate reads $('#owner') each time it builds a request.
   */
  private boolean _jspx_meth_nested_hidden_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_2.setProperty("owner");
    _jspx_th_nested_hidden_2.setStyleId("owner");
    int _jspx_eval_nested_hidden_2 = _jspx_th_nested_hidden_2.doStartTag();
    if (_jspx_th_nested_hidden_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_2);
    return false;
  }

  /**
   * Emits restoreType. The ready handler reads it to preselect a radio, and reloadData overwrites
   * it with the checked type's restore type.
   */
  private boolean _jspx_meth_nested_hidden_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_3 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_3.setProperty("restoreType");
    _jspx_th_nested_hidden_3.setStyleId("restoreType");
    int _jspx_eval_nested_hidden_3 = _jspx_th_nested_hidden_3.doStartTag();
    if (_jspx_th_nested_hidden_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_3);
    return false;
  }

  private boolean _jspx_meth_nested_hidden_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_4 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // restoreName and restorePath are filled by moduleClicked just before it clicks Next.
    _jspx_th_nested_hidden_4.setProperty("restoreName");
    _jspx_th_nested_hidden_4.setStyleId("restoreName");
    int _jspx_eval_nested_hidden_4 = _jspx_th_nested_hidden_4.doStartTag();
    if (_jspx_th_nested_hidden_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_4);
    return false;
  }

  private boolean _jspx_meth_nested_hidden_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_5 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_5.setProperty("restorePath");
    _jspx_th_nested_hidden_5.setStyleId("restorePath");
    int _jspx_eval_nested_hidden_5 = _jspx_th_nested_hidden_5.doStartTag();
    if (_jspx_th_nested_hidden_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_5);
    return false;
  }

  private boolean _jspx_meth_nested_hidden_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_6 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // hasUserSort must be the string "true" for the sort radios to appear.
    _jspx_th_nested_hidden_6.setProperty("hasUserSort");
    _jspx_th_nested_hidden_6.setStyleId("hasUserSort");
    int _jspx_eval_nested_hidden_6 = _jspx_th_nested_hidden_6.doStartTag();
    if (_jspx_th_nested_hidden_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_6);
    return false;
  }

  /**
   * Emits mailTo, which populate sends as MailTo.
   */
  private boolean _jspx_meth_nested_hidden_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_7 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_7.setProperty("mailTo");
    _jspx_th_nested_hidden_7.setStyleId("mailTo");
    int _jspx_eval_nested_hidden_7 = _jspx_th_nested_hidden_7.doStartTag();
    if (_jspx_th_nested_hidden_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_7);
    return false;
  }

  /**
   * Emits pageName, which both ajax requests send as PageName. The two headings test the same
   * property on the server.
   */
  private boolean _jspx_meth_nested_hidden_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_8 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_8.setProperty("pageName");
    _jspx_th_nested_hidden_8.setStyleId("pageName");
    int _jspx_eval_nested_hidden_8 = _jspx_th_nested_hidden_8.doStartTag();
    if (_jspx_th_nested_hidden_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_8);
    return false;
  }

  /**
   * Emits destID, which is sent as DestID to both ListSource.do and UpdateRestoreSession.do.
   */
  private boolean _jspx_meth_nested_hidden_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_9 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_9.setProperty("destID");
    _jspx_th_nested_hidden_9.setStyleId("destID");
    int _jspx_eval_nested_hidden_9 = _jspx_th_nested_hidden_9.doStartTag();
    if (_jspx_th_nested_hidden_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_9);
    return false;
  }

  private boolean _jspx_meth_nested_hidden_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_10 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // confirmMessage and errorMessage are read when the page becomes ready; a non-empty value
    // stops normal loading.
    _jspx_th_nested_hidden_10.setProperty("confirmMessage");
    _jspx_th_nested_hidden_10.setStyleId("confirmMessage");
    int _jspx_eval_nested_hidden_10 = _jspx_th_nested_hidden_10.doStartTag();
    if (_jspx_th_nested_hidden_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_10);
    return false;
  }

  /**
   * Emits errorMessage. When it is non-empty, the ready handler opens promptForError and goes no
   * further.
   */
  private boolean _jspx_meth_nested_hidden_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_11 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_11.setProperty("errorMessage");
    _jspx_th_nested_hidden_11.setStyleId("errorMessage");
    int _jspx_eval_nested_hidden_11 = _jspx_th_nested_hidden_11.doStartTag();
    if (_jspx_th_nested_hidden_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_11);
    return false;
  }

  private boolean _jspx_meth_nested_hidden_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_12 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    // oneSourceType is compared as the string "true" by both the script and the label tags.
    _jspx_th_nested_hidden_12.setProperty("oneSourceType");
    _jspx_th_nested_hidden_12.setStyleId("oneSourceType");
    int _jspx_eval_nested_hidden_12 = _jspx_th_nested_hidden_12.doStartTag();
    if (_jspx_th_nested_hidden_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_12);
    return false;
  }

  private boolean _jspx_meth_nested_hidden_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_13 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_13.setProperty("skipSourceTypePage");
    // The property is skipSourceTypePage, but the element id is skipPage. The script sets
    // $("#skipPage") to "true" when it auto-selects the only item.
    _jspx_th_nested_hidden_13.setStyleId("skipPage");
    int _jspx_eval_nested_hidden_13 = _jspx_th_nested_hidden_13.doStartTag();
    if (_jspx_th_nested_hidden_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_13);
    return false;
  }

  /**
   * The gwsDocCopyDestID field is written only when the bean's classname equals
   * GwsRestoreFileBean. The script tests $('#gwsDocCopyDestID').length and sends an empty string
   * when the field is absent.
   */
  private boolean _jspx_meth_nested_equal_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // Reads the writer from the page context because the caller may have swapped out for a body
    // buffer. Writing to a stale writer would put this output in the wrong place.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_0.setName("MS365GwsRestoreFileBean");
    _jspx_th_nested_equal_0.setProperty("classname");
    _jspx_th_nested_equal_0.setValue("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t    ");
        if (_jspx_meth_nested_hidden_14(_jspx_th_nested_equal_0, _jspx_page_context))
          return true;
        out.write("\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // The handler goes back to the pool whether or not the body ran, so it is also returned when
    // the classname test fails.
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
    return false;
  }

  /**
   * Emits gwsDocCopyDestID. Its parent is the classname equal tag, so the field appears only
   * inside that tag's body.
   */
  private boolean _jspx_meth_nested_hidden_14(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_14 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_14.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_hidden_14.setProperty("gwsDocCopyDestID");
    _jspx_th_nested_hidden_14.setStyleId("gwsDocCopyDestID");
    int _jspx_eval_nested_hidden_14 = _jspx_th_nested_hidden_14.doStartTag();
    if (_jspx_th_nested_hidden_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_14);
    return false;
  }

  private boolean _jspx_meth_nested_hidden_15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_15 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_15.setProperty("skipSourceTypePage");
    // Emits the same property under the same id, skipPage, as _jspx_meth_nested_hidden_13.
    _jspx_th_nested_hidden_15.setStyleId("skipPage");
    int _jspx_eval_nested_hidden_15 = _jspx_th_nested_hidden_15.doStartTag();
    if (_jspx_th_nested_hidden_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property.reuse(_jspx_th_nested_hidden_15);
    return false;
  }

  /**
   * Prints the message for the given key from the default bundle as the FILE page heading.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSet.restore.RestoreFileExplorer.SelectWhatToView");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Opens a label around the radio button only when the page has more than one source type.
   * _jspx_meth_nested_notEqual_1 closes it under exactly the same test, so the two conditions must
   * stay identical or the markup ends up unbalanced.
   */
  private boolean _jspx_meth_nested_notEqual_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    // The bean name is given explicitly so oneSourceType is read from the root form bean, not from
    // the source type being iterated. Inside the iterate, a bare nested property would resolve
    // against the current element.
    _jspx_th_nested_notEqual_0.setName("MS365GwsRestoreFileBean");
    _jspx_th_nested_notEqual_0.setProperty("oneSourceType");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Closes the label opened by _jspx_meth_nested_notEqual_0. It uses the same bean, property and
   * value so that the open and close tags always appear as a pair.
   */
  private boolean _jspx_meth_nested_notEqual_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_notEqual_1.setName("MS365GwsRestoreFileBean");
    _jspx_th_nested_notEqual_1.setProperty("oneSourceType");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t</label>\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Writes the warning dialog title text for popConfirmContinueMessage.
   */
  private boolean _jspx_meth_javascript_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_message_0 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_message_0.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_javascript_message_0.setKey("jsp.system.config.sysUser.BrandingProperties.Warning.Dialog.Title");
    int _jspx_eval_javascript_message_0 = _jspx_th_javascript_message_0.doStartTag();
    if (_jspx_th_javascript_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_message_0);
    return false;
  }

  /**
   * Writes the confirm button label; _jspx_meth_javascript_message_4 uses the same key for the
   * error dialog's button.
   */
  private boolean _jspx_meth_javascript_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_message_1 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_message_1.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_javascript_message_1.setKey("GLOBAL.Label.Ok");
    int _jspx_eval_javascript_message_1 = _jspx_th_javascript_message_1.doStartTag();
    if (_jspx_th_javascript_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_message_1);
    return false;
  }

  /**
   * Writes the cancel button label of the confirm dialog. It uses a different key from the Cancel
   * title that the script uses to find the wizard's button.
   */
  private boolean _jspx_meth_javascript_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_message_2 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_message_2.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_javascript_message_2.setKey("GLOBAL.Label.Cancel");
    int _jspx_eval_javascript_message_2 = _jspx_th_javascript_message_2.doStartTag();
    if (_jspx_th_javascript_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_message_2);
    return false;
  }

  /**
   * Writes the error dialog title text for promptForError.
   */
  private boolean _jspx_meth_javascript_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_message_3 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_message_3.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_javascript_message_3.setKey("jsp.system.config.sysUser.BrandingProperties.Error.Dialog.Title");
    int _jspx_eval_javascript_message_3 = _jspx_th_javascript_message_3.doStartTag();
    if (_jspx_th_javascript_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_message_3);
    return false;
  }

  /**
   * Writes the label of the error dialog's only button, whose action cancels the wizard.
   */
  private boolean _jspx_meth_javascript_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_message_4 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_message_4.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_javascript_message_4.setKey("GLOBAL.Label.Ok");
    int _jspx_eval_javascript_message_4 = _jspx_th_javascript_message_4.doStartTag();
    if (_jspx_th_javascript_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_message_4);
    return false;
  }
}
