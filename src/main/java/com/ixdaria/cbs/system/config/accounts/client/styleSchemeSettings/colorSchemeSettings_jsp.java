/*
 * Renders an HTML fragment where a user picks either a predefined color scheme from a dropdown
 * with preview images, or a custom scheme entered as one hex color per page element through a
 * spectrum color picker. `_jspInit` creates the tag handler pools that `_jspService` draws from,
 * and `_jspDestroy` releases them. `_jspService` first turns away unsupported HTTP methods. It
 * then copies form properties into request or page attributes, writes the CSS and the jQuery
 * functions that switch sections, and renders the two radio buttons, the option list built from
 * `predefinedColorSchemeList`, and one text input per entry of `elementColorList`. Every element
 * id the script looks up is built from the `prd` attribute, so server-side ids and client-side
 * selectors must change together.
 */
package com.ixdaria.cbs.system.config.accounts.client.styleSchemeSettings;

import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings.ColorScheme;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings$ElementColorBean;
import com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings$IPredefinedColorScheme;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Servlet for the page: the container calls `_jspInit` once, then `_jspService` for each request,
 * and `_jspDestroy` at shutdown. Between these calls the instance state is the tag pools and the
 * two lazily created runtime helpers.
 */
public final class colorSchemeSettings_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared by all instances; supplies the per-request page contexts and the application context
   * from which the EL expression factory is obtained.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Returned by `getPackageImports` and `getClassImports` so the EL environment can resolve these
   * package and class names without full qualification.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps the names in the order they are added, so the returned sets list them in
    // a fixed order.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(3);
    _jspx_imports_classes.add("com.ixdaria.afc.acp.brand.obc.styleSchemeSettings.ColorSchemeSettings");
    _jspx_imports_classes.add("com.ixdaria.cbs.system.config.accounts.client.EditColorSchemeSettings");
  }

  /**
   * One pool per tag class and attribute combination used below. Each handler taken with `get` is
   * configured, run, and handed back with `reuse` only after a normal `doEndTag`, so handlers are
   * shared across requests instead of created each time.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fdefine_0026_005fvalue_005fto_005fscope_005fproperty_005fid_005ftype_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005fparent_005fid_005ftype_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fstyleClass_005fproperty_005fonclick_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fselect_0026_005fvalue_005fstyle_005fstyleId_005fstyleClass_005fproperty_005fonchange;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fiterate_005fproperty_005fid_005ftype;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fhtml_005foption_0026_005fvalue_005fkey;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fiterate_005ftype_005fproperty_005findexId_005fid;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fstyleClass_005fproperty;

  /**
   * Both helpers are `volatile` so the double-checked locking in their getters publishes a fully
   * built object to other request threads.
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
   * Returning false means an EL identifier that resolves to nothing raises no error. For example,
   * if no `prd` attribute exists in any scope, `${prd}_options` coerces to "_options".
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking: the unsynchronized null test skips the lock once the factory is set,
   * and the second test inside the lock stops two threads that raced past the first test from both
   * creating it.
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
   * Same lazy, lock-guarded creation as the expression factory, keyed on this servlet's config.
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
   * Must run before `_jspService`, because the service code calls `get` and `reuse` on these pool
   * fields without checking for null.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fnested_005fdefine_0026_005fvalue_005fto_005fscope_005fproperty_005fid_005ftype_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005fparent_005fid_005ftype_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fstyleClass_005fproperty_005fonclick_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fselect_0026_005fvalue_005fstyle_005fstyleId_005fstyleClass_005fproperty_005fonchange = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fiterate_005fproperty_005fid_005ftype = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fhtml_005foption_0026_005fvalue_005fkey = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fiterate_005ftype_005fproperty_005findexId_005fid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fstyleClass_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pooled handler so pooled tags get their release callback when the page is taken
   * out of service.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fnested_005fdefine_0026_005fvalue_005fto_005fscope_005fproperty_005fid_005ftype_005fnobody.release();
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005fparent_005fid_005ftype_005fnobody.release();
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fstyleClass_005fproperty_005fonclick_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fselect_0026_005fvalue_005fstyle_005fstyleId_005fstyleClass_005fproperty_005fonchange.release();
    _005fjspx_005ftagPool_005fnested_005fiterate_005fproperty_005fid_005ftype.release();
    _005fjspx_005ftagPool_005fhtml_005foption_0026_005fvalue_005fkey.release();
    _005fjspx_005ftagPool_005fnested_005fiterate_005ftype_005fproperty_005findexId_005fid.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fstyleClass_005fproperty.release();
  }

  /**
   * Writes the whole page for one request. Each tag follows the same sequence: take from pool, set
   * page context and parent, set attributes, `doStartTag`, optionally loop over the body,
   * `doEndTag`, then return to the pool. A SKIP_PAGE result from any `doEndTag` ends output at
   * once.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped for error dispatches, so this page can still render as part of
    // error handling whatever the original request method was.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body; no page output is produced.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets a 405 with the same Allow header.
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
      // Content type and charset are set before the page context is obtained, so the writer it
      // creates encodes as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments are: no error page URL, session participation on, an 8192-character buffer, and
      // autoflush on. The buffer is what lets the catch block discard partial output when nothing
      // has been committed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Line breaks from the page's directive and import lines; they only add whitespace to the
      // output.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write("\r\n<script type=\"text/javascript\" src=\"");
      // The context path is HTML-escaped because it is placed inside a quoted `src` attribute.
      out.print( StringEscapeUtils.escapeHtml4(request.getContextPath()) );
      out.write("/atl/spectrum.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
      out.print( StringEscapeUtils.escapeHtml4(request.getContextPath()) );
      out.write("/atl/spectrum.css\"/>\r\n");
      out.write('\r');
      out.write('\n');

        // selected color scheme prompting settings value
        org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_005fdefine_005f0 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _005fjspx_005ftagPool_005fnested_005fdefine_0026_005fvalue_005fto_005fscope_005fproperty_005fid_005ftype_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
        // NestedDefineTag reads the form property `selectedColorScheme`, resolved against the
        // current nesting context, and stores it as a request attribute of the same name. That
        // attribute is what `${selectedColorScheme}` reads later in the script.
        _jspx_th_nested_005fdefine_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fdefine_005f0.setParent(null);
        _jspx_th_nested_005fdefine_005f0.setId("selectedColorScheme");
        _jspx_th_nested_005fdefine_005f0.setProperty("selectedColorScheme");
        _jspx_th_nested_005fdefine_005f0.setType("java.lang.String");
        _jspx_th_nested_005fdefine_005f0.setToScope("request");
        int _jspx_eval_nested_005fdefine_005f0 = _jspx_th_nested_005fdefine_005f0.doStartTag();
        // On SKIP_PAGE the method returns without handing the handler back, and the finally block
        // still releases the page context.
        if (_jspx_th_nested_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        // The handler goes back to the pool only after `doEndTag` has finished with it.
        _005fjspx_005ftagPool_005fnested_005fdefine_0026_005fvalue_005fto_005fscope_005fproperty_005fid_005ftype_005fnobody.reuse(_jspx_th_nested_005fdefine_005f0);
        java.lang.String selectedColorScheme = null;
        // `findAttribute` searches page, request, session and application scopes in that order, so
        // it finds the request-scoped value just stored.
        selectedColorScheme = (java.lang.String) _jspx_page_context.findAttribute("selectedColorScheme");
      out.write('\r');
      out.write('\n');

        // selected predefined color scheme prompting settings value
        org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_005fdefine_005f1 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _005fjspx_005ftagPool_005fnested_005fdefine_0026_005fvalue_005fto_005fscope_005fproperty_005fid_005ftype_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
        // Same define step for `selectedPredefinedColorScheme`. Its request attribute becomes the
        // select's initial value further down.
        _jspx_th_nested_005fdefine_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fdefine_005f1.setParent(null);
        _jspx_th_nested_005fdefine_005f1.setId("selectedPredefinedColorScheme");
        _jspx_th_nested_005fdefine_005f1.setProperty("selectedPredefinedColorScheme");
        _jspx_th_nested_005fdefine_005f1.setType("java.lang.String");
        _jspx_th_nested_005fdefine_005f1.setToScope("request");
        int _jspx_eval_nested_005fdefine_005f1 = _jspx_th_nested_005fdefine_005f1.doStartTag();
        if (_jspx_th_nested_005fdefine_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _005fjspx_005ftagPool_005fnested_005fdefine_0026_005fvalue_005fto_005fscope_005fproperty_005fid_005ftype_005fnobody.reuse(_jspx_th_nested_005fdefine_005f1);
        java.lang.String selectedPredefinedColorScheme = null;
        selectedPredefinedColorScheme = (java.lang.String) _jspx_page_context.findAttribute("selectedPredefinedColorScheme");
      out.write('\r');
      out.write('\n');

        // define the key of custom color scheme
        org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005fparent_005fid_005ftype_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
        _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fdefine_005f0.setParent(null);
        _jspx_th_bean_005fdefine_005f0.setId("CustomColorSchemeKey");
        // With no scope given, DefineTag stores the value in page scope. The script below compares
        // the selected radio id against this custom key to decide which section to show.
        _jspx_th_bean_005fdefine_005f0.setValue(ColorScheme.CUSTOM.getKey());
        _jspx_th_bean_005fdefine_005f0.setType("java.lang.String");
        int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
        if (_jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005fparent_005fid_005ftype_005fnobody.reuse(_jspx_th_bean_005fdefine_005f0);
        java.lang.String CustomColorSchemeKey = null;
        CustomColorSchemeKey = (java.lang.String) _jspx_page_context.findAttribute("CustomColorSchemeKey");
      out.write("\r\n<style type=\"text/css\">\r\n");
      out.write('\r');
      out.write('\n');
      out.write("\r\n.section {\r\n\tmargin-top:10px;\r\n}\r\n\r\n.img_preview {\r\n\tdisplay:inline-block;\r\n\tmax-width: 45%;\r\n}\r\n\r\n\"");
      out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${prd}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null)

      );
      // On DOM ready, each input that has both the `txt_color` class and the `prd` class is turned
      // into a spectrum picker. The picker shows a hex input and starts from the input's current
      // value.
      out.write("\"_login {\r\n\tmargin-right:10%;\r\n}\r\n</style>\r\n<script type=\"text/javascript\">\r\n$(function() {\r\n\t$(\".txt_color.");
      out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${prd}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null)

      );
      // The initial call passes `prd + "_" + selectedColorScheme` as the id. Example: with prd
      // "a", a custom key "c" and a stored selection of "c", the id "a_c" equals className+"_c".
      // The options list is then hidden, the element color section shown and the preview hidden;
      // any other stored value gives the opposite layout.
      out.write("\").each(function(index) {\r\n\t\t$(this).spectrum({\r\n\t\t\tpreferredFormat: \"hex\",\r\n\t\t\tcolor: $(this).val(),\r\n\t\t\tshowInput: true\r\n\t\t});\r\n\t});\r\n\r\n\tschemeSelected('");
      out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${prd}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null)

      );
      out.write('_');
      out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${selectedColorScheme}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null)
      );
      out.write("', '");
      out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${prd}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null)

      );
      // Also runs on load, so the preview images match the option already selected before the user
      // changes anything.
      out.write("');\r\n\tpredefinedSchemeSelected('");
      out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${prd}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null)

      );
      out.write("');\r\n});\r\n\r\nfunction schemeSelected(idName, className) {\r\n\tif (idName == (className+\"_");
      out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${CustomColorSchemeKey}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null)

      );
      // Preview paths are built from prd and the selected option value. Example: prd "a" with
      // option value "blue" gives "/cbs/images/colorScheme/a_blue_login.png" and
      // "a_blue_main.png".
      out.write("\")) {\r\n\t\t$(\"#\"+className+\"_options\").css(\"visibility\", \"hidden\");\r\n\t\t$(\"#\"+className+\"_elementColorSection\").css(\"display\", \"block\");\r\n\t\t$(\"#\"+className+\"_previewSection\").css(\"display\", \"none\");\r\n\t} else {\r\n\t\t$(\"#\"+className+\"_options\").css(\"visibility\", \"visible\");\r\n\t\t$(\"#\"+className+\"_elementColorSection\").css(\"display\", \"none\");\r\n\t\t$(\"#\"+className+\"_previewSection\").css(\"display\", \"block\");\r\n\t}\r\n}\r\n\r\nfunction predefinedSchemeSelected(className) {\r\n\tvar parentPath = \"/cbs/images/colorScheme/\";\r\n\tvar img_login_path = parentPath + className + \"_\" + $(\"#\"+className+\"_options\").val() + \"_login.png\";\r\n\t$(\"#img_\"+className+\"_login\").attr(\"src\", img_login_path);\r\n\tvar img_main_path = parentPath + className + \"_\" + $(\"#\"+className+\"_options\").val() + \"_main.png\";\r\n\t$(\"#img_\"+className+\"_main\").attr(\"src\", img_main_path);\r\n}\r\n</script>\r\n<h3>");
      // The helper returns true only when its message tag asked to skip the rest of the page.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</h3>\r\n");
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("\r\n<br/>\r\n");

        // predefined color scheme section
        org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f1 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005fparent_005fid_005ftype_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
        _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fdefine_005f1.setParent(null);
        _jspx_th_bean_005fdefine_005f1.setId("colorSchemeKey");
        // `colorSchemeKey` first holds the PREDEFINED key. The radio below must read it before the
        // later define replaces it with the CUSTOM key, because both defines use the same id.
        _jspx_th_bean_005fdefine_005f1.setValue(ColorScheme.PREDEFINED.getKey());
        _jspx_th_bean_005fdefine_005f1.setType("java.lang.String");
        int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
        if (_jspx_th_bean_005fdefine_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005fparent_005fid_005ftype_005fnobody.reuse(_jspx_th_bean_005fdefine_005f1);
        java.lang.String colorSchemeKey = null;
        colorSchemeKey = (java.lang.String) _jspx_page_context.findAttribute("colorSchemeKey");
      out.write('\r');
      out.write('\n');
      out.write("\r\n<label class=\"cbs-radiobtn\">\r\n\t");
      org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fstyleClass_005fproperty_005fonclick_005fnobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
      _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fradio_005f0.setParent(null);
      // The radio is checked when the form's `selectedColorScheme` equals this radio's value. Its
      // id, `prd_key`, is the same string passed to `schemeSelected` on click, so the JS
      // comparison works.
      _jspx_th_nested_005fradio_005f0.setProperty("selectedColorScheme");
      _jspx_th_nested_005fradio_005f0.setValue(colorSchemeKey);
      _jspx_th_nested_005fradio_005f0.setOnclick((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("schemeSelected('${prd}_${colorSchemeKey}', '${prd}');", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null));
      _jspx_th_nested_005fradio_005f0.setStyleId((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${prd}_${colorSchemeKey}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null));
      _jspx_th_nested_005fradio_005f0.setStyleClass((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${prd}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null));
      int _jspx_eval_nested_005fradio_005f0 = _jspx_th_nested_005fradio_005f0.doStartTag();
      if (_jspx_th_nested_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_005fradio_005f0);
      out.write("\r\n\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t");
      //  bean:message
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f2.setParent(null);
      // The label text comes from the message resources, using the predefined scheme's name as the
      // key.
      _jspx_th_bean_005fmessage_005f2.setKey(ColorScheme.PREDEFINED.getName());
      int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
      if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
      out.write("\r\n</label>\r\n");
      //  nested:select
      org.apache.struts.taglib.nested.html.NestedSelectTag _jspx_th_nested_005fselect_005f0 = (org.apache.struts.taglib.nested.html.NestedSelectTag) _005fjspx_005ftagPool_005fnested_005fselect_0026_005fvalue_005fstyle_005fstyleId_005fstyleClass_005fproperty_005fonchange.get(org.apache.struts.taglib.nested.html.NestedSelectTag.class);
      _jspx_th_nested_005fselect_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fselect_005f0.setParent(null);
      _jspx_th_nested_005fselect_005f0.setProperty("selectedPredefinedColorScheme");
      // Preselects the stored predefined scheme. The inline style hides the list at first, and
      // `schemeSelected` sets visibility according to the radio chosen.
      _jspx_th_nested_005fselect_005f0.setValue((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${selectedPredefinedColorScheme}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null));
      _jspx_th_nested_005fselect_005f0.setStyle("visibility:hidden;");
      // The id `prd_options` is what both script functions query to read and toggle this list, so
      // it must stay in step with the JS strings above.
      _jspx_th_nested_005fselect_005f0.setStyleId((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${prd}_options", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null));
      _jspx_th_nested_005fselect_005f0.setStyleClass((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${prd}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null));
      _jspx_th_nested_005fselect_005f0.setOnchange((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("predefinedSchemeSelected('${prd}')", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null));
      int _jspx_eval_nested_005fselect_005f0 = _jspx_th_nested_005fselect_005f0.doStartTag();
      // If `doStartTag` asks for a buffered body, output is redirected into body content that the
      // select tag processes. `popBody` later restores the outer writer, and must be paired with
      // the earlier `startBufferedBody`.
      if (_jspx_eval_nested_005fselect_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005fselect_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fselect_005f0);
        }
        do {
          out.write("\r\n\t");
          //  nested:iterate
          org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_005fiterate_005f0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _005fjspx_005ftagPool_005fnested_005fiterate_005fproperty_005fid_005ftype.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
          _jspx_th_nested_005fiterate_005f0.setPageContext(_jspx_page_context);
          // Parent is the select handler, so the option tags inside the loop can find the
          // enclosing select and mark the option whose value matches as selected.
          _jspx_th_nested_005fiterate_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fselect_005f0);
          _jspx_th_nested_005fiterate_005f0.setId("predefinedColorScheme");
          // Walks `predefinedColorSchemeList` of the nesting bean. If the list is empty,
          // `doStartTag` returns SKIP_BODY and the select is written with no options.
          _jspx_th_nested_005fiterate_005f0.setProperty("predefinedColorSchemeList");
          _jspx_th_nested_005fiterate_005f0.setType("ColorSchemeSettings.IPredefinedColorScheme");
          int _jspx_eval_nested_005fiterate_005f0 = _jspx_th_nested_005fiterate_005f0.doStartTag();
          if (_jspx_eval_nested_005fiterate_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            ColorSchemeSettings$IPredefinedColorScheme predefinedColorScheme = null;
            if (_jspx_eval_nested_005fiterate_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fiterate_005f0);
            }
            // The iterate tag exposes the current element under the id `predefinedColorScheme`;
            // the local variable is re-read from the page context after each advance.
            predefinedColorScheme = (ColorSchemeSettings$IPredefinedColorScheme) _jspx_page_context.findAttribute("predefinedColorScheme");
            do {
              out.write("\r\n\t\t");
              //  html:option
              org.apache.struts.taglib.html.OptionTag _jspx_th_html_005foption_005f0 = (org.apache.struts.taglib.html.OptionTag) _005fjspx_005ftagPool_005fhtml_005foption_0026_005fvalue_005fkey.get(org.apache.struts.taglib.html.OptionTag.class);
              _jspx_th_html_005foption_005f0.setPageContext(_jspx_page_context);
              _jspx_th_html_005foption_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fiterate_005f0);
              // The option label is looked up as a message key from the scheme's name. The option
              // value is the scheme key, which the preview script splices into the image file
              // name.
              _jspx_th_html_005foption_005f0.setKey(predefinedColorScheme.getName());
              _jspx_th_html_005foption_005f0.setValue(predefinedColorScheme.getKey());
              int _jspx_eval_html_005foption_005f0 = _jspx_th_html_005foption_005f0.doStartTag();
              if (_jspx_th_html_005foption_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _005fjspx_005ftagPool_005fhtml_005foption_0026_005fvalue_005fkey.reuse(_jspx_th_html_005foption_005f0);
              out.write("\r\n\t");
              // `doAfterBody` moves to the next element. EVAL_BODY_AGAIN repeats the body for that
              // element; any other result ends the loop.
              int evalDoAfterBody = _jspx_th_nested_005fiterate_005f0.doAfterBody();
              predefinedColorScheme = (ColorSchemeSettings$IPredefinedColorScheme) _jspx_page_context.findAttribute("predefinedColorScheme");
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_005fiterate_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_005fiterate_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_005fiterate_005fproperty_005fid_005ftype.reuse(_jspx_th_nested_005fiterate_005f0);
          out.write("\r\n");
          // The select body runs once: after the iterate finishes, its `doAfterBody` result ends
          // this loop unless it asks for another pass.
          int evalDoAfterBody = _jspx_th_nested_005fselect_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_nested_005fselect_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fnested_005fselect_0026_005fvalue_005fstyle_005fstyleId_005fstyleClass_005fproperty_005fonchange.reuse(_jspx_th_nested_005fselect_005f0);
      out.write("\r\n<br/>\r\n");

        // custom color scheme section
        org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f2 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005fparent_005fid_005ftype_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
        _jspx_th_bean_005fdefine_005f2.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fdefine_005f2.setParent(null);
        // Redefining the same id replaces the page attribute, so `${colorSchemeKey}` in this
        // radio's onclick and id now yields the CUSTOM key.
        _jspx_th_bean_005fdefine_005f2.setId("colorSchemeKey");
        _jspx_th_bean_005fdefine_005f2.setValue(ColorScheme.CUSTOM.getKey());
        _jspx_th_bean_005fdefine_005f2.setType("java.lang.String");
        int _jspx_eval_bean_005fdefine_005f2 = _jspx_th_bean_005fdefine_005f2.doStartTag();
        if (_jspx_th_bean_005fdefine_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fvalue_005fparent_005fid_005ftype_005fnobody.reuse(_jspx_th_bean_005fdefine_005f2);
        // The local is assigned rather than declared again because the first define already
        // declared it in this scope.
        colorSchemeKey = null;
        colorSchemeKey = (java.lang.String) _jspx_page_context.findAttribute("colorSchemeKey");
      out.write('\r');
      out.write('\n');
      out.write("\r\n<label class=\"cbs-radiobtn\">\r\n\t");
      org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fstyleClass_005fproperty_005fonclick_005fnobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
      _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fradio_005f1.setParent(null);
      _jspx_th_nested_005fradio_005f1.setProperty("selectedColorScheme");
      // Same binding as the first radio, to `selectedColorScheme`, so the two radios form one
      // group and submit either the predefined or the custom key.
      _jspx_th_nested_005fradio_005f1.setValue(colorSchemeKey);
      _jspx_th_nested_005fradio_005f1.setOnclick((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("schemeSelected('${prd}_${colorSchemeKey}', '${prd}');", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null));
      _jspx_th_nested_005fradio_005f1.setStyleId((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${prd}_${colorSchemeKey}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null));
      _jspx_th_nested_005fradio_005f1.setStyleClass((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${prd}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null));
      int _jspx_eval_nested_005fradio_005f1 = _jspx_th_nested_005fradio_005f1.doStartTag();
      if (_jspx_th_nested_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fnested_005fradio_0026_005fvalue_005fstyleId_005fstyleClass_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_005fradio_005f1);
      out.write("\r\n\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t");
      //  bean:message
      org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f3.setParent(null);
      _jspx_th_bean_005fmessage_005f3.setKey(ColorScheme.CUSTOM.getName());
      int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
      if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
      // The element color section starts hidden. `schemeSelected` shows it only when the custom
      // radio's id is selected.
      out.write("<br/>\r\n</label>\r\n<div class=\"section\" id=\"");
      out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${prd}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null)

      );
      out.write("_elementColorSection\" style=\"display:none;\">\r\n");
      //  nested:iterate
      org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_005fiterate_005f1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _005fjspx_005ftagPool_005fnested_005fiterate_005ftype_005fproperty_005findexId_005fid.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
      _jspx_th_nested_005fiterate_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fiterate_005f1.setParent(null);
      _jspx_th_nested_005fiterate_005f1.setId("elementColor");
      // Walks `elementColorList`, exposing each bean as `elementColor` and its position as `i`,
      // counted from 0. `i` feeds the picker ids: the third element gets `prd_colorPicker_2`.
      _jspx_th_nested_005fiterate_005f1.setProperty("elementColorList");
      _jspx_th_nested_005fiterate_005f1.setType("ColorSchemeSettings.ElementColorBean");
      _jspx_th_nested_005fiterate_005f1.setIndexId("i");
      int _jspx_eval_nested_005fiterate_005f1 = _jspx_th_nested_005fiterate_005f1.doStartTag();
      if (_jspx_eval_nested_005fiterate_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        ColorSchemeSettings$ElementColorBean elementColor = null;
        java.lang.Integer i = null;
        if (_jspx_eval_nested_005fiterate_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fiterate_005f1);
        }
        elementColor = (ColorSchemeSettings$ElementColorBean) _jspx_page_context.findAttribute("elementColor");
        i = (java.lang.Integer) _jspx_page_context.findAttribute("i");
        do {
          out.write("\r\n\t");
          //  bean:message
          org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
          _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fiterate_005f1);
          // Each input's caption is the message whose key is that element's name.
          _jspx_th_bean_005fmessage_005f4.setKey(elementColor.getElementName());
          int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
          if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
          out.write("\r\n\t<br/>\r\n\t");
          // The text input's parent is this iterate tag, so its `colorHex` property resolves
          // against the current element rather than the form bean itself.
          if (_jspx_meth_nested_002dpriv_005ftext_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fiterate_005f1, _jspx_page_context))
            return;
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fiterate_005f1.doAfterBody();
          // `elementColor` and `i` are re-read after the advance so they describe the next element
          // before the body runs again.
          elementColor = (ColorSchemeSettings$ElementColorBean) _jspx_page_context.findAttribute("elementColor");
          i = (java.lang.Integer) _jspx_page_context.findAttribute("i");
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_nested_005fiterate_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // `doEndTag` runs whether or not the body was evaluated, so an empty list still closes the
      // tag and returns it to the pool.
      if (_jspx_th_nested_005fiterate_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fnested_005fiterate_005ftype_005fproperty_005findexId_005fid.reuse(_jspx_th_nested_005fiterate_005f1);
      out.write("\r\n</div>\r\n\r\n<div class=\"section\" id=\"");
      out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${prd}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null)

      );
      // The preview section and its two images start hidden with empty sources.
      // `predefinedSchemeSelected` fills the sources and `schemeSelected` shows the section.
      out.write("_previewSection\" style=\"display:none;\">\r\n\t<img id=\"img_");
      out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${prd}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null)

      );
      out.write("_login\" class=\"img_preview\" src=\"\"/>\r\n\t<img id=\"img_");
      out.write((String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${prd}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null)

      );
      out.write("_main\" class=\"img_preview\" src=\"\"/>\r\n</div>");
    } catch (java.lang.Throwable t) {
      // SkipPageException only signals that output should stop, so it is swallowed. Every other
      // throwable goes through the error handling below.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // If part of the response has already been sent, the rest of the buffer is flushed.
        // Otherwise the buffer is cleared so error output does not follow half-written markup. IO
        // errors here are ignored so the original throwable is still reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, the throwable goes to the page's exception handling. Without one,
        // for example if creating the context failed, it is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early SKIP_PAGE returns, so the page context is handed
      // back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the section title message. It returns true when the tag asked to skip the rest of the
   * page, and the caller then returns at once.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.config.sysUser.ColorSchemeSettings.ColorScheme.Title");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the description message under the title, with the same true-means-stop contract.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.system.config.sysUser.ColorSchemeSettings.ColorScheme.Des");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes one color input for the current list element, bound to its `colorHex` property. The
   * class pair `txt_color prd` is what the ready handler matches to attach the picker, and the id
   * adds `i` so each input on the page has its own id.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fiterate_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fstyleClass_005fproperty.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fiterate_005f1);
    _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("colorHex");
    _jspx_th_nested_002dpriv_005ftext_005f0.setStyleClass((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("txt_color ${prd}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null));
    _jspx_th_nested_002dpriv_005ftext_005f0.setStyleId((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${prd}_colorPicker_${i}", java.lang.String.class, (jakarta.servlet.jsp.PageContext) _jspx_page_context, null));
    int _jspx_eval_nested_002dpriv_005ftext_005f0 = _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fstyleClass_005fproperty.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
    return false;
  }
}
