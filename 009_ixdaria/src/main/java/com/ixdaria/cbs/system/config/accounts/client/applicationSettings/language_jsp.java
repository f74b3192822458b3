/*
 * Renders the language section of an application-settings form as HTML: a heading and a subheading
 * from message keys, then one labelled checkbox for each element of the "languages" property of
 * the current nested bean. _jspService writes the static markup and takes each tag handler through
 * the same steps: get it from its pool, call setPageContext and setParent, set its attributes, run
 * doStartTag and doEndTag, then reuse it. The four pools are created in _jspInit and released in
 * _jspDestroy, so init must run before any request. Each checkbox binds to the element's
 * "selected" property, and its element id joins the "ClientType" request attribute with the
 * language name.
 */
package com.ixdaria.cbs.system.config.accounts.client.applicationSettings;

import com.ixdaria.cbs.MessageLookup;
import com.ixdaria.cbs.system.config.accounts.client.EditAppSettingsBean$OBMBean$LanguageBean;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

public final class language_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared by every request: it supplies the PageContext at the start of _jspService and takes it
   * back in the finally block.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  private static final java.util.Set<java.lang.String> _jspx_imports_packages;
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Insertion-ordered sets reported through getPackageImports and getClassImports; the numbers
    // passed in are only initial capacities.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(3);
    _jspx_imports_classes.add("com.ixdaria.cbs.system.config.accounts.client.EditAppSettingsBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * There is one pool per distinct tag and attribute set; a handler taken with get goes back
   * through reuse only after its doEndTag finishes without SKIP_PAGE.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jsp_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jsp_tagPool_nested_iterate_type_property_id_nested;
  private org.apache.jasper.runtime.TagHandlerPool _jsp_tagPool_nested_checkbox_style_property_value_nested;
  private org.apache.jasper.runtime.TagHandlerPool _jsp_tagPool_nested_checkbox_style_property_disabled_value_nested;
  /**
   * Both lazily built fields are volatile so that the double-checked locking in their getters
   * hands other threads a fully built object.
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

  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The first test avoids the lock once the factory is set; the second, inside the lock, stops
    // two threads that both saw null from each assigning one.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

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
   * Builds the pools from the servlet config; _jspService calls get on all of them, so a request
   * before this runs would find the pool fields still null.
   */
  public void _jspInit() {
    _jsp_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jsp_tagPool_nested_iterate_type_property_id_nested = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jsp_tagPool_nested_checkbox_style_property_value_nested = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jsp_tagPool_nested_checkbox_style_property_disabled_value_nested = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held in each pool; no request may be serviced after this.
   */
  public void _jspDestroy() {
    _jsp_tagPool_bean_message_key_nobody.release();
    _jsp_tagPool_nested_iterate_type_property_id_nested.release();
    _jsp_tagPool_nested_checkbox_style_property_value_nested.release();
    _jsp_tagPool_nested_checkbox_style_property_disabled_value_nested.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check so that an error page can render whatever method
    // failed. Otherwise OPTIONS gets only the Allow header, and a method such as PUT gets that
    // header plus a 405.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    final jakarta.servlet.http.HttpSession session;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;

    try {
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, the page takes part in the session, an 8192-byte buffer and
      // auto-flush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<h3>");
      // Each message helper returns true when its tag asks to skip the rest of the page; returning
      // here stops before the language list, and the finally block still releases the page
      // context.
      if (_jspx_meth_bean_message_0(_jspx_page_context))
        return;
      out.write("</h3>\r\n");
      if (_jspx_meth_bean_message_1(_jspx_page_context))
        return;
      out.write("<br/>\r\n");
      // Read on every pass to choose between the enabled checkbox handler and the disabled one.
      int i = 0;
      out.write('\r');
      out.write('\n');
      //  nested:iterate
      org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jsp_tagPool_nested_iterate_type_property_id_nested.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
      _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_iterate_0.setParent(null);
      // The id "language" exposes each element as a page attribute of that name, which is read
      // below; "languages" is resolved against the current nested bean, and the type string names
      // the element class for the tag.
      _jspx_th_nested_iterate_0.setId("language");
      _jspx_th_nested_iterate_0.setProperty("languages");
      _jspx_th_nested_iterate_0.setType("EditAppSettingsBean.OBMBean.LanguageBean");
      int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
      // SKIP_BODY, for example when there are no languages, bypasses the loop entirely, but
      // doEndTag after it still runs.
      if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        java.lang.Object _jspx_page = null;
        // Any result other than EVAL_BODY_INCLUDE means buffered body output: out is swapped for a
        // body writer, and the same test after the loop pops it back, so both tests must stay in
        // step.
        if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_0);
        }
        // Read once before the first pass and again after each doAfterBody, because the tag
        // replaces the attribute with the next element; the cast fails if an element is of another
        // class.
        EditAppSettingsBean$OBMBean$LanguageBean language = (EditAppSettingsBean$OBMBean$LanguageBean) _jspx_page_context.findAttribute("language");
        do {
          out.write('\r');
          out.write('\n');
          // The styleId for this row: with ClientType "X" and the name "en" the key is "Xen"; if
          // the request attribute is missing, string concatenation yields "nullen".
          String key = (String) request.getAttribute("ClientType") + language.getName();
          out.write('\r');
          out.write('\n');
          out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
          if (i == 0) {
            out.write('\r');
            out.write('\n');
            out.write('\t');
            //  nested:checkbox
            org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_CheckboxTag_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jsp_tagPool_nested_checkbox_style_property_value_nested.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
            _jspx_th_nested_CheckboxTag_0.setPageContext(_jspx_page_context);
            _jspx_th_nested_CheckboxTag_0.setParent((org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_th_nested_iterate_0);
            _jspx_th_nested_CheckboxTag_0.setProperty("selected");
            _jspx_th_nested_CheckboxTag_0.setValue("true");
            _jspx_th_nested_CheckboxTag_0.setStyleId(key);
            _jspx_th_nested_CheckboxTag_0.doStartTag();
            // On SKIP_PAGE the handler is not given back to its pool; only a normal end reaches
            // reuse.
            if (_jspx_th_nested_CheckboxTag_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return;
            _jsp_tagPool_nested_checkbox_style_property_value_nested.reuse(_jspx_th_nested_CheckboxTag_0);
            out.write('\r');
            out.write('\n');
            out.write('\t');
          } else {
            out.write('\r');
            out.write('\n');
            out.write('\t');
            //  nested:checkbox
            org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_CheckboxTag_1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jsp_tagPool_nested_checkbox_style_property_disabled_value_nested.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
            _jspx_th_nested_CheckboxTag_1.setPageContext(_jspx_page_context);
            _jspx_th_nested_CheckboxTag_1.setParent((org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_th_nested_iterate_0);
            _jspx_th_nested_CheckboxTag_1.setProperty("selected");
            _jspx_th_nested_CheckboxTag_1.setValue("true");
            // Browsers do not submit disabled inputs, so a row drawn by this branch sends no
            // "selected" value back with the form.
            _jspx_th_nested_CheckboxTag_1.setDisabled(true);
            _jspx_th_nested_CheckboxTag_1.setStyleId(key);
            _jspx_th_nested_CheckboxTag_1.doStartTag();
            if (_jspx_th_nested_CheckboxTag_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return;
            _jsp_tagPool_nested_checkbox_style_property_disabled_value_nested.reuse(_jspx_th_nested_CheckboxTag_1);
            out.write('\r');
            out.write('\n');
            out.write('\t');
          }
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n");
          out.write('\r');
          out.write('\n');
// The visible label text comes from MessageLookup using the element's property key;
// JspWriter.print writes "null" for a null result.
out
          .print(MessageLookup.getMessage(request, language.getPropKey()));
          out.write("\r\n</label>\r\n<br/>\r\n");
          // doAfterBody moves to the next element; EVAL_BODY_AGAIN repeats the body and any other
          // value ends the loop.
          int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
          language = (EditAppSettingsBean$OBMBean$LanguageBean) _jspx_page_context.findAttribute("language");
          if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedIterateTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      // Runs whether or not the body was evaluated; the handler returns to its pool only when the
      // page is not being skipped.
      if (_jspx_th_nested_iterate_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jsp_tagPool_nested_iterate_type_property_id_nested.reuse(_jspx_th_nested_iterate_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is how a tag ends a page early, so it is not treated as an error. For
      // other failures, output is flushed if the response is already committed and the buffer is
      // cleared if not, so error output starts clean; an IOException here is ignored so the
      // original throwable is the one reported.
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
        // handlePageException routes the throwable to the page's error handling; without a page
        // context it is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns, so the page context obtained at the start
      // is handed back.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized text for the heading key and returns true only when the tag returns
   * SKIP_PAGE; both helpers draw from and return to the same bean:message pool.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jsp_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("jsp.system.config.sysUser.applicationSettings.Language");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Same steps as the heading helper, but for the supported-languages key written before the list.
   */
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jsp_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent(null);
    _jspx_th_bean_message_1.setKey("jsp.system.config.sysUser.applicationSettings.SupportLanguages");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jsp_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }
}
