/*
 * Renders the HTML fragment for choosing and configuring a cloud backup destination. Struts nested
 * tags read their values from an EditCloudBackupSourceBean found under the scoped attribute
 * EditCloudBackupSourceBean. _jspService first rejects unsupported HTTP methods, then republishes
 * the bean as EditTabsBeanRoot and opens a nested root on it. Inside that root it writes a
 * heading, a destination dropdown whose form depends on the bean's mode, and one section per
 * IConstant$Cloud constant, each hidden on the server unless it matches the stored destination.
 * Inline jQuery scripts switch sections and check customised credentials in the browser. Tag
 * handlers come from pools created in _jspInit, go back after each use and are released in
 * _jspDestroy, while small helper methods write each localised label.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.backupSetSettings;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean;
import com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean$Customize;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * Servlet class for the page. The container calls _jspInit once, then _jspService for each
 * request, possibly from many threads at once, then _jspDestroy. The instance fields hold only the
 * tag pools and two lazily created helpers, so no per-request state lives on the instance and
 * concurrent requests share only those pools.
 */
public final class editCloudBackupSourceTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared factory that hands out a PageContext for each request in _jspService and takes it back
   * in the finally block. It is static because the same default factory serves every instance.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Map from included page paths to Long values, filled once in the static block below and handed
   * out by getDependants. The listed paths are the credential and per-destination fragments whose
   * scripts and form markup this class writes inline. The Dropbox fragment is not listed, because
   * it is pulled in by a request-time include instead.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package and class import sets reported by getPackageImports and getClassImports. A
   * LinkedHashSet keeps them in the order they are added.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Eight entries are added, one for each inline fragment. Four of them are backupSetSettings
    // pages and four are the matching userSettings credential pages.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(8);
    _jspx_dependants.put("/obs-policy/backupUser/userSettings/oneDriveCredentials.jsp", Long.valueOf(1584666051849L));
    _jspx_dependants.put("/obs-policy/backupUser/backupSetSettings/amazonCloudDrive.jsp", Long.valueOf(1584666050836L));
    _jspx_dependants.put("/obs-policy/backupUser/backupSetSettings/gdrive.jsp", Long.valueOf(1584666050989L));
    _jspx_dependants.put("/obs-policy/backupUser/backupSetSettings/oneDrive4biz.jsp", Long.valueOf(1584666051009L));
    _jspx_dependants.put("/obs-policy/backupUser/userSettings/oneDrive4bizCredentials.jsp", Long.valueOf(1584666051839L));
    _jspx_dependants.put("/obs-policy/backupUser/userSettings/amazonCloudDriveCredentials.jsp", Long.valueOf(1584666051635L));
    _jspx_dependants.put("/obs-policy/backupUser/userSettings/gdriveCredentials.jsp", Long.valueOf(1669015147932L));
    _jspx_dependants.put("/obs-policy/backupUser/backupSetSettings/oneDrive.jsp", Long.valueOf(1584666050999L));
  }

  static {
    // The IConstant named in the class set lives in a different package from the IConstant whose
    // nested Cloud type the service method prints. These sets only describe imports; they do not
    // change which classes the Java statements below refer to.
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(8);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("java.net");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(4);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("java.text.DecimalFormat");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean");
  }

  /**
   * There is one handler pool for each distinct combination of tag and attributes used on the
   * page, so a pooled instance is only ever given the same attribute set. For example, the equal
   * pool serves both mode checks and every customize-equals-false check. The two select variants
   * need separate pools because one sets onchange and the other sets disabled.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_type_toScope_scope_required_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_onchange_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_disabled_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_value_style_property_onclick_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_style_size_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_password_style_size_property_nobody;

  /**
   * Both helpers are created on first use by the double-checked getters below. volatile makes a
   * fully built object visible to threads that skip the synchronized block.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself rather than a copy, so every caller sees the same instance.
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
   * Returning false means an EL identifier that resolves to nothing does not raise an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Fetches the EL expression factory from the application's JSP context on first call. The outer
   * null check avoids locking once the field is set. The inner check inside synchronized(this)
   * stops two threads that both saw null from each assigning a factory.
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
   * Uses the same double-checked pattern as the expression factory and yields the instance manager
   * tied to this servlet's config.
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
   * Creates all ten handler pools from the servlet config before any request is served.
   * _jspService assumes these fields are non-null. A pool added to the fields therefore also has
   * to be created here and released in _jspDestroy.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_define_type_toScope_scope_required_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_style_property_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_style_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_style_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool when the servlet is taken out of service, so the pooled tag handlers are
   * released along with them.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_define_type_toScope_scope_required_name_id_nobody.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_equal_value_property_nobody.release();
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_disabled_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property_nobody.release();
    _jspx_tagPool_nested_checkbox_value_style_property_onclick_nobody.release();
    _jspx_tagPool_nested_text_style_size_property_nobody.release();
    _jspx_tagPool_nested_password_style_size_property_nobody.release();
  }

  /**
   * Writes the whole fragment in one pass, and every tag follows the same protocol. It takes a
   * handler from its pool, sets the page context, parent and attributes, and calls doStartTag. It
   * loops the body while doAfterBody asks for another pass, and returns at once if doEndTag
   * answers SKIP_PAGE. The handler goes back to its pool only on the normal path. The helper
   * methods report SKIP_PAGE by returning true, and the caller then returns.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Method filtering is skipped for error dispatches, so the page can still render when it is
    // forwarded to as an error handler, whatever the original method was.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header and an empty body. No page context is created and the
      // bean is never read.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, such as PUT or DELETE, gets status 405 with the same Allow header.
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
      // Obtains the per-request context with session support on, an 8192-character buffer and
      // auto-flush. The finally block releases it on every exit from the try, including the early
      // SKIP_PAGE returns.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the original writer, so the error handler can get back to it after the
      // nested root has swapped out in favour of a body buffer.
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // changeDestination hides every direct child div of #destDiv and shows the one whose class
      // is the selected value plus Div. For example, a value equal to
      // IConstant$Cloud.OneDrive.name() shows the div whose class is that name followed by Div.
      // The option values must therefore equal the Cloud constant names printed into the section
      // classes below, or no section appears.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction changeDestination(value) {\r\n\t$(\"#destDiv > div\").hide();\r\n\t$(\".\" + value + \"Div\").show();\r\n}\r\n\r\nfunction changeCustomizeOption(value, divId) {\r\n\tif (value == \"");
      // The Customize.CUSTOM name is printed inside a JavaScript string literal.
      // changeCustomizeOption therefore shows the given div only when the value passed in equals
      // that name, and hides it for any other value.
      out.print( EditCloudBackupSourceBean$Customize.CUSTOM.getName());
      out.write("\") {\r\n");
      out.write("\t\t$('#' + divId).show();\r\n");
      out.write("\t} else {\r\n");
      out.write("\t\t$('#' + divId).hide();\r\n");
      out.write("\t}\r\n");
      out.write("}\r\n");
      out.write("</script>\r\n");

  // Sets up a define tag that takes the scoped attribute EditCloudBackupSourceBean, declared as
  // type EditCloudBackupSourceBean, and publishes it again under the id EditTabsBeanRoot. Every
  // later nested property lookup starts from that id.
  NestedDefineTag nestedDefineTag = (NestedDefineTag) _jspx_tagPool_nested_define_type_toScope_scope_required_name_id_nobody.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
  nestedDefineTag.setPageContext(_jspx_page_context);
  nestedDefineTag.setParent(null);
  nestedDefineTag.setId("EditTabsBeanRoot");
  nestedDefineTag.setName("EditCloudBackupSourceBean");
  // Because the alias is placed in request scope, it lasts only for this request. It is also
  // visible to dropbox.jsp, which is included later within the same request.
  nestedDefineTag.setToScope("request");
  nestedDefineTag.setType("com.ixdaria.cbs.obs.policy.bsetSettings.EditCloudBackupSourceBean");
  int _jspx_eval_nested_define_0 = nestedDefineTag.doStartTag();
  EditCloudBackupSourceBean rootObj = null;
  // The define tag has no body, so only doEndTag matters. A SKIP_PAGE answer ends the response
  // here.
  if (nestedDefineTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  // The handler is returned to the pool only after doEndTag has let rendering continue; on the
  // SKIP_PAGE path above it is not handed back.
  _jspx_tagPool_nested_define_type_toScope_scope_required_name_id_nobody.reuse(nestedDefineTag);
  rootObj = (EditCloudBackupSourceBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
  out.write("\r\n");

  // The nested root makes EditTabsBeanRoot the base for every nested tag beneath it. A property
  // such as gd.clientID is therefore resolved against that bean. Every nested tag below passes
  // nestedRootTag as its parent. The select helpers pass the enclosing equal tag instead, which
  // still sits under the same root.
  NestedRootTag nestedRootTag = (NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
  nestedRootTag.setPageContext(_jspx_page_context);
  nestedRootTag.setParent(null);
  // The name must match the id given to the define tag above, or the nested lookups have no bean
  // to start from.
  nestedRootTag.setName("EditTabsBeanRoot");
  int _jspx_eval_nested_root_1 = nestedRootTag.doStartTag();
  // A SKIP_BODY answer means none of the page body is written, and only the end-tag handling
  // further down runs.
  if (_jspx_eval_nested_root_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    // If the root asks for a buffered body instead of direct inclusion, out is redirected to a
    // body buffer. All writes then go there until popBody restores the outer writer after the
    // loop.
    if (_jspx_eval_nested_root_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, nestedRootTag);
    }
    // The whole page body sits in this do-while. It runs again only if the root's doAfterBody
    // returns EVAL_BODY_AGAIN.
    do {
      out.write("\r\n");
      out.write("<div class=\"cbs-tab-body\">\r\n");
      out.write("\t<div class=\"cbs-main_container\">\r\n");
      out.write("\t\t<h2 class=\"system\">");
      // The heading text comes from the bundle key in _jspx_meth_bean_message_0. A true result
      // means SKIP_PAGE and ends the service method.
      if (_jspx_meth_bean_message_0(nestedRootTag, _jspx_page_context))
        return;
      out.write("</h2>\r\n");
      out.write("\t\t");

  // Two equal checks on the bean's mode property choose the dropdown. Mode add renders a
  // selectable list whose change handler switches sections. Mode edit renders the same list
  // disabled. With any other mode neither check passes and no dropdown is written, though the
  // destination sections below still render.
  NestedEqualTag nestedEqualTag_add = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  nestedEqualTag_add.setPageContext(_jspx_page_context);
  nestedEqualTag_add.setParent(nestedRootTag);
  nestedEqualTag_add.setProperty("mode");
  nestedEqualTag_add.setValue("add");
  int _jspx_eval_nested_equal_2 = nestedEqualTag_add.doStartTag();
  // The body runs only when mode equals add, and it consists of one cbs-dropdown div wrapping the
  // select.
  if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write("\r\n");
      out.write("\t\t\t<div class=\"cbs-dropdown\">");
      if (_jspx_meth_nestedpriv_select_0(nestedEqualTag_add, _jspx_page_context))
        return;
      out.write("</div>\r\n");
      out.write("\t\t");
      // This is the loop exit: EVAL_BODY_AGAIN would write the dropdown a second time, and any
      // other answer leaves the loop.
      int evalDoAfterBody = nestedEqualTag_add.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (nestedEqualTag_add.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  // Hands the handler back to the shared equal pool after doEndTag, where the later equal checks
  // can take it again.
  _jspx_tagPool_nested_equal_value_property_nobody.reuse(nestedEqualTag_add);
  out.write("\r\n");
  out.write("\t\t");

  // The edit-mode branch follows the same loop protocol as the add branch. It differs only in the
  // select helper it calls, which renders a disabled list.
  NestedEqualTag nestedEqualTag_edit = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  nestedEqualTag_edit.setPageContext(_jspx_page_context);
  nestedEqualTag_edit.setParent(nestedRootTag);
  nestedEqualTag_edit.setProperty("mode");
  nestedEqualTag_edit.setValue("edit");
  int _jspx_eval_nested_equal_4 = nestedEqualTag_edit.doStartTag();
  if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write("\r\n");
      out.write("\t\t\t<div class=\"cbs-dropdown\">");
      if (_jspx_meth_nestedpriv_select_1(nestedEqualTag_edit, _jspx_page_context))
        return;
      out.write("</div>\r\n");
      out.write("\t\t");
      int evalDoAfterBody = nestedEqualTag_edit.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (nestedEqualTag_edit.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_equal_value_property_nobody.reuse(nestedEqualTag_edit);
  out.write("\r\n");
  out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
  // All five destination sections sit inside #destDiv as direct children, which is what the child
  // selector in changeDestination relies on.
  out.write("\t\t<div id=\"destDiv\">\r\n");
  out.write("\t\t<div class=\"");
  // The class name is the Cloud constant's name followed by Div, the same string changeDestination
  // builds from the selected option value.
  out.print( IConstant$Cloud.GDrive.name());
  out.write("Div\"");

  // This is the server-side counterpart of changeDestination. The not-equal check writes
  // display:none unless the bean's destination equals this section's Cloud name, so on first load
  // only the stored destination's section is visible. For example, with destination equal to
  // OneDrive.name(), this GDrive check passes and the div is hidden, while the OneDrive check
  // later fails and its div shows.
  NestedNotEqualTag nestedNotEqualTag_gd = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
  nestedNotEqualTag_gd.setPageContext(_jspx_page_context);
  nestedNotEqualTag_gd.setParent(nestedRootTag);
  nestedNotEqualTag_gd.setProperty("destination");
  nestedNotEqualTag_gd.setValue( IConstant$Cloud.GDrive.name());
  int _jspx_eval_nested_notEqual_6 = nestedNotEqualTag_gd.doStartTag();
  if (_jspx_eval_nested_notEqual_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      // The body of the not-equal check is only the style attribute. Either way the div's opening
      // tag is closed by the > written just after the check.
      out.write(" style=\"display:none\"");
      int evalDoAfterBody = nestedNotEqualTag_gd.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (nestedNotEqualTag_gd.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(nestedNotEqualTag_gd);
  out.write(">\r\n\t\t\t");
  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
  // validateGDrive delegates entirely to validateGDriveCredentials and returns its result.
  out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateGDrive() {\r\n\t");
  out.write("\r\n\t");
  out.write("\r\n\tif (!validateGDriveCredentials()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
  out.write("\r\n\treturn true;\r\n}\r\n</script>\r\n");
  out.write("\r\n\r\n");
  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
  out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateGDriveCredentials() {\r\n\t");
  // validateGDriveCredentials first calls autoDisableGDrive. Only if #gdCustomize is still checked
  // does it require the client ID, secret and redirect URI, in that order. The && chain stops at
  // the first empty field, so one call reports at most one missing field. When the box is
  // unchecked, the check passes without looking at any field.
  out.write("\r\n\tautoDisableGDrive();\r\n\tif ($(\"#gdCustomize\").is(\":checked\")) {\r\n\t\treturn validateFieldByID(\"gdClientID\", EMPTY_CLIENT_ID)\r\n\t\t\t&& validateFieldByID(\"gdClientSecret\", EMPTY_CLIENT_SECRET)\r\n\t\t\t");
  out.write("\r\n\t\t\t&& validateFieldByID(\"gdRedirectURI\", EMPTY_REDIRECT_URI);\r\n\t}\r\n\treturn true;\r\n}\r\n");
  // autoDisableGDrive clears the customize box when it is checked but all three fields are empty,
  // then fires its onclick so setVisible hides the form. For example, a checked box with every
  // field blank ends unchecked and validation passes. A checked box with only a client ID typed
  // stays checked and then fails on the empty secret.
  out.write("\r\nfunction autoDisableGDrive() {\r\n\tif ($('#gdCustomize').is(':checked') && $(\"#gdClientID\").val().length == 0 && $(\"#gdClientSecret\").val().length == 0\r\n\t\t");
  out.write("\r\n\t\t&& $(\"#gdRedirectURI\").val().length == 0) {\r\n\t\t$(\"#gdCustomize\").removeAttr('checked');\r\n\t\t$(\"#gdCustomize\").trigger(\"onclick\");\r\n\t}\r\n}\r\n");
  out.write("\r\n</script>\r\n\r\n");
  out.write("\r\n");
  out.write("\r\n\r\n<label class=\"cbs-checkbox\" for=\"gdCustomize\">\r\n\t");

  // Renders a checkbox bound to gd.customize. Its id gdCustomize is what the scripts above query,
  // so renaming the styleId breaks both validation and auto-disable.
  NestedCheckboxTag gd_nestedCheckboxTag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_style_property_onclick_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
  gd_nestedCheckboxTag.setPageContext(_jspx_page_context);
  gd_nestedCheckboxTag.setParent(nestedRootTag);
  // gd.customize is a nested path: the gd property of EditTabsBeanRoot, then that object's
  // customize property.
  gd_nestedCheckboxTag.setProperty("gd.customize");
  // With value true, the box is rendered checked when the bound property matches that value, and
  // the browser submits true only while the box is ticked.
  gd_nestedCheckboxTag.setValue("true");
  gd_nestedCheckboxTag.setStyleId("gdCustomize");
  // The onclick handler toggles #gDriveCustomizeForm to match the box. autoDisableGDrive triggers
  // this same handler after unchecking, which keeps the form's visibility in step with the box.
  gd_nestedCheckboxTag.setOnclick( "setVisible('#gDriveCustomizeForm', this.checked)" );
  int _jspx_eval_nested_checkbox_8 = gd_nestedCheckboxTag.doStartTag();
  if (gd_nestedCheckboxTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_checkbox_value_style_property_onclick_nobody.reuse(gd_nestedCheckboxTag);
  out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
  // The label text follows the checkbox control inside the same label element, so clicking the
  // text also toggles the box.
  if (_jspx_meth_bean_message_9(nestedRootTag, _jspx_page_context))
    return;
  out.write("\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"gDriveCustomizeForm\" ");

  // Hides the credential form on first render when gd.customize equals false. Any other value
  // leaves the form visible, matching the checkbox's own initial state.
  NestedEqualTag gd_nestedEqualTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  gd_nestedEqualTag.setPageContext(_jspx_page_context);
  gd_nestedEqualTag.setParent(nestedRootTag);
  gd_nestedEqualTag.setProperty("gd.customize");
  gd_nestedEqualTag.setValue("false");
  int _jspx_eval_nested_equal_10 = gd_nestedEqualTag.doStartTag();
  if (_jspx_eval_nested_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write(" style=\"display:none\"");
      int evalDoAfterBody = gd_nestedEqualTag.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (gd_nestedEqualTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_equal_value_property_nobody.reuse(gd_nestedEqualTag);
  out.write(">\r\n\t");
  if (_jspx_meth_bean_message_11(nestedRootTag, _jspx_page_context))
    return;
  out.write("<br>\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");

  // Renders an 80-column text field for gd.clientID with id gdClientID. That id ties it to
  // validateFieldByID and autoDisableGDrive.
  NestedTextTag gd_nestedTextTag = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
  gd_nestedTextTag.setPageContext(_jspx_page_context);
  gd_nestedTextTag.setParent(nestedRootTag);
  gd_nestedTextTag.setProperty("gd.clientID");
  gd_nestedTextTag.setSize("80");
  gd_nestedTextTag.setStyleId("gdClientID");
  int _jspx_eval_nested_text_12 = gd_nestedTextTag.doStartTag();
  if (gd_nestedTextTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_text_style_size_property_nobody.reuse(gd_nestedTextTag);
  out.write("\r\n\r\n\t<div class=\"cbs-field-group-break\"></div>\r\n\r\n\t");
  if (_jspx_meth_bean_message_13(nestedRootTag, _jspx_page_context))
    return;
  out.write("<br>\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");

  // The client secret uses a password input, so the browser masks what is typed. Its id
  // gdClientSecret is one of the three fields autoDisableGDrive checks.
  NestedPasswordTag gd_nestedPasswordTag = (NestedPasswordTag) _jspx_tagPool_nested_password_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
  gd_nestedPasswordTag.setPageContext(_jspx_page_context);
  gd_nestedPasswordTag.setParent(nestedRootTag);
  gd_nestedPasswordTag.setProperty("gd.clientSecret");
  gd_nestedPasswordTag.setSize("80");
  gd_nestedPasswordTag.setStyleId("gdClientSecret");
  int _jspx_eval_nested_password_14 = gd_nestedPasswordTag.doStartTag();
  if (gd_nestedPasswordTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_password_style_size_property_nobody.reuse(gd_nestedPasswordTag);
  out.write("\r\n\r\n\t");
  out.write("\r\n\t<div class=\"cbs-field-group-break\"></div>\r\n\r\n\t");
  if (_jspx_meth_bean_message_15(nestedRootTag, _jspx_page_context))
    return;
  out.write("<br/>\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");

  // The redirect URI field is the last of the three fields checked and the last link in the
  // validation chain.
  NestedTextTag gd_nestedTextTag2 = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
  gd_nestedTextTag2.setPageContext(_jspx_page_context);
  gd_nestedTextTag2.setParent(nestedRootTag);
  gd_nestedTextTag2.setProperty("gd.redirectURI");
  gd_nestedTextTag2.setSize("80");
  gd_nestedTextTag2.setStyleId("gdRedirectURI");
  int _jspx_eval_nested_text_16 = gd_nestedTextTag2.doStartTag();
  if (gd_nestedTextTag2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_text_style_size_property_nobody.reuse(gd_nestedTextTag2);
  out.write("\r\n\t");
  out.write("\r\n</div>\r\n");
  out.write("\r\n\r\n\r\n");
  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
  // The OneDrive section follows the same pattern as GDrive, with its own not-equal check on
  // destination.
  out.print( IConstant$Cloud.OneDrive.name());
  out.write("Div\"");

  NestedNotEqualTag nestedNotEqualTag_od = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
  nestedNotEqualTag_od.setPageContext(_jspx_page_context);
  nestedNotEqualTag_od.setParent(nestedRootTag);
  nestedNotEqualTag_od.setProperty("destination");
  nestedNotEqualTag_od.setValue( IConstant$Cloud.OneDrive.name());
  int _jspx_eval_nested_notEqual_17 = nestedNotEqualTag_od.doStartTag();
  if (_jspx_eval_nested_notEqual_17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write(" style=\"display:none\"");
      int evalDoAfterBody = nestedNotEqualTag_od.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (nestedNotEqualTag_od.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(nestedNotEqualTag_od);
  out.write(">\r\n\t\t\t");
  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
  // validateOneDrive delegates to validateOneDriveCredentials, just as the GDrive wrapper does.
  out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateOneDrive() {\r\n\t");
  out.write("\r\n\t");
  out.write("\r\n\tif (!validateOneDriveCredentials()) {\r\n\t\treturn false;\r\n\t}\r\n\t");
  out.write("\r\n\treturn true;\r\n}\r\n</script>\r\n");
  out.write("\r\n\r\n");
  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
  out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateOneDriveCredentials() {\r\n\t");
  // validateOneDriveCredentials follows the GDrive logic using the oneDrive ids. It runs
  // auto-disable first, then requires all three fields only while #oneDriveCustomize stays
  // checked.
  out.write("\r\n\tautoDisableOneDrive();\r\n\tif ($(\"#oneDriveCustomize\").is(\":checked\")) {\r\n\t\treturn validateFieldByID(\"oneDriveClientID\", EMPTY_CLIENT_ID)\r\n\t\t\t&& validateFieldByID(\"oneDriveClientSecret\", EMPTY_CLIENT_SECRET)\r\n\t\t\t&& validateFieldByID(\"oneDriveRedirectURI\", EMPTY_REDIRECT_URI);\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
  // autoDisableOneDrive unchecks #oneDriveCustomize and fires its onclick when the client ID,
  // secret and redirect URI are all empty. A customize form left untouched therefore counts as not
  // customised.
  out.write("\r\nfunction autoDisableOneDrive(){\r\n\tif ($('#oneDriveCustomize').is(':checked') && $(\"#oneDriveClientID\").val().length == 0 && $(\"#oneDriveClientSecret\").val().length == 0 && $(\"#oneDriveRedirectURI\").val().length == 0){\r\n\t\t$(\"#oneDriveCustomize\").removeAttr('checked');\r\n\t\t$(\"#oneDriveCustomize\").trigger(\"onclick\");\r\n    }\r\n}\r\n");
  out.write("\r\n</script>\r\n\r\n");
  out.write("\r\n");
  out.write("\r\n\r\n<label class=\"cbs-checkbox\" for=\"oneDriveCustomize\">\r\n\t");

  // Renders a checkbox bound to oneDrive.customize whose onclick shows or hides
  // #oneDriveCustomizeForm.
  NestedCheckboxTag od_nestedCheckboxTag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_style_property_onclick_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
  od_nestedCheckboxTag.setPageContext(_jspx_page_context);
  od_nestedCheckboxTag.setParent(nestedRootTag);
  od_nestedCheckboxTag.setProperty("oneDrive.customize");
  od_nestedCheckboxTag.setValue("true");
  od_nestedCheckboxTag.setStyleId("oneDriveCustomize");
  od_nestedCheckboxTag.setOnclick( "setVisible('#oneDriveCustomizeForm', this.checked)" );
  int _jspx_eval_nested_checkbox_19 = od_nestedCheckboxTag.doStartTag();
  if (od_nestedCheckboxTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_checkbox_value_style_property_onclick_nobody.reuse(od_nestedCheckboxTag);
  out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
  if (_jspx_meth_bean_message_20(nestedRootTag, _jspx_page_context))
    return;
  out.write("\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"oneDriveCustomizeForm\" ");

  // Hides #oneDriveCustomizeForm on first render when oneDrive.customize equals false.
  NestedEqualTag od_nestedEqualTag = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  od_nestedEqualTag.setPageContext(_jspx_page_context);
  od_nestedEqualTag.setParent(nestedRootTag);
  od_nestedEqualTag.setProperty("oneDrive.customize");
  od_nestedEqualTag.setValue("false");
  int _jspx_eval_nested_equal_21 = od_nestedEqualTag.doStartTag();
  if (_jspx_eval_nested_equal_21 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write(" style=\"display:none\"");
      int evalDoAfterBody = od_nestedEqualTag.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (od_nestedEqualTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_equal_value_property_nobody.reuse(od_nestedEqualTag);
  out.write(">\r\n    ");
  if (_jspx_meth_bean_message_22(nestedRootTag, _jspx_page_context))
    return;
  out.write("<br/>\r\n    <div class=\"cbs-title-textfield-break\"></div>\r\n    ");

  // Renders a text field for oneDrive.clientID with id oneDriveClientID.
  NestedTextTag nestedTextTag2 = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
  nestedTextTag2.setPageContext(_jspx_page_context);
  nestedTextTag2.setParent(nestedRootTag);
  nestedTextTag2.setProperty("oneDrive.clientID");
  nestedTextTag2.setSize("80");
  nestedTextTag2.setStyleId("oneDriveClientID");
  int _jspx_eval_nested_text_23 = nestedTextTag2.doStartTag();
  if (nestedTextTag2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_text_style_size_property_nobody.reuse(nestedTextTag2);
  out.write("\r\n\r\n    <div class=\"cbs-field-group-break\"></div>\r\n\r\n    ");
  if (_jspx_meth_bean_message_24(nestedRootTag, _jspx_page_context))
    return;
  out.write("<br/>\r\n    <div class=\"cbs-title-textfield-break\"></div>\r\n    ");

  // Renders a masked secret field for oneDrive.clientSecret with id oneDriveClientSecret.
  NestedPasswordTag od_nestedPasswordTag = (NestedPasswordTag) _jspx_tagPool_nested_password_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
  od_nestedPasswordTag.setPageContext(_jspx_page_context);
  od_nestedPasswordTag.setParent(nestedRootTag);
  od_nestedPasswordTag.setProperty("oneDrive.clientSecret");
  od_nestedPasswordTag.setSize("80");
  od_nestedPasswordTag.setStyleId("oneDriveClientSecret");
  int _jspx_eval_nested_password_25 = od_nestedPasswordTag.doStartTag();
  if (od_nestedPasswordTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_password_style_size_property_nobody.reuse(od_nestedPasswordTag);
  out.write("\r\n\r\n    <div class=\"cbs-field-group-break\"></div>\r\n\r\n    ");
  if (_jspx_meth_bean_message_26(nestedRootTag, _jspx_page_context))
    return;
  out.write("<br/>\r\n    <div class=\"cbs-title-textfield-break\"></div>\r\n    ");

  // Renders the redirect URI field for oneDrive.redirectURI with id oneDriveRedirectURI, the last
  // of the three fields the OneDrive scripts check.
  NestedTextTag nestedTextTag4 = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
  nestedTextTag4.setPageContext(_jspx_page_context);
  nestedTextTag4.setParent(nestedRootTag);
  nestedTextTag4.setProperty("oneDrive.redirectURI");
  nestedTextTag4.setSize("80");
  nestedTextTag4.setStyleId("oneDriveRedirectURI");
  int _jspx_eval_nested_text_27 = nestedTextTag4.doStartTag();
  if (nestedTextTag4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_text_style_size_property_nobody.reuse(nestedTextTag4);
  out.write("\r\n</div>\r\n");
  out.write("\r\n\r\n\r\n");
  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
  // The OneDrive4Biz section is hidden unless destination equals OneDrive4Biz.name(). Unlike
  // GDrive and OneDrive, it has two independent customize groups, Global and China. Each group has
  // only a client ID and a redirect URI, with no secret.
  out.print( IConstant$Cloud.OneDrive4Biz.name());
  out.write("Div\"");

  NestedNotEqualTag nestedNotEqualTag_od4biz = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
  nestedNotEqualTag_od4biz.setPageContext(_jspx_page_context);
  nestedNotEqualTag_od4biz.setParent(nestedRootTag);
  nestedNotEqualTag_od4biz.setProperty("destination");
  nestedNotEqualTag_od4biz.setValue( IConstant$Cloud.OneDrive4Biz.name());
  int _jspx_eval_nested_notEqual_28 = nestedNotEqualTag_od4biz.doStartTag();
  if (_jspx_eval_nested_notEqual_28 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write(" style=\"display:none\"");
      int evalDoAfterBody = nestedNotEqualTag_od4biz.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (nestedNotEqualTag_od4biz.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(nestedNotEqualTag_od4biz);
  out.write(">\r\n\t\t\t");
  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
  // validateOneDrive4Biz returns the result of validateOneDrive4BizCredentials unchanged.
  out.write("\r\n<script type=\"text/javascript\">\r\n\r\nfunction validateOneDrive4Biz() {\r\n\t");
  out.write("\r\n\t");
  out.write("\r\n\tif (!validateOneDrive4BizCredentials()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n\t");
  out.write("\r\n}\r\n</script>\r\n\r\n<div class=\"cbs-break\"></div>\r\n\r\n");
  out.write("\r\n");
  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
  out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateOneDrive4BizCredentials() {\r\n    ");
  // validateOneDrive4BizCredentials runs auto-disable, then evaluates validateGlobal &&
  // validateChina. Each group is checked only when its own box is ticked. Because &&
  // short-circuits, the China group is not examined while the Global group fails. For example,
  // with Global ticked and an empty redirect URI, the call returns false on that field before
  // China is looked at.
  out.write("\r\n    autoDisableOneDrive4Biz();\r\n\treturn validateGlobal() && validateChina();\r\n}\r\n\r\nfunction validateGlobal() {\r\n\tif ($('#oneDrive4BizCustomizeGlobal').is(':checked')) {\r\n\t\treturn validateFieldByID(\"oneDrive4BizGlobalClientID\", EMPTY_CLIENT_ID)\r\n\t\t\t&& validateFieldByID(\"oneDrive4BizGlobalRedirectURI\", EMPTY_REDIRECT_URI);\r\n\t}\r\n    return true;\r\n}\r\n\r\nfunction validateChina() {\r\n\tif ($('#oneDrive4BizCustomizeChina').is(':checked')) {\r\n\t\treturn validateFieldByID(\"oneDrive4BizChinaClientID\", EMPTY_CLIENT_ID)\r\n\t\t\t&& validateFieldByID(\"oneDrive4BizChinaRedirectURI\", EMPTY_REDIRECT_URI);\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
  // autoDisableOneDrive4Biz clears each region box separately when both of its fields are empty,
  // firing onclick to hide that region's form. A third step also unchecks an element with id
  // oneDrive4BizCustomize when it is checked while neither region box is.
  out.write("\r\nfunction autoDisableOneDrive4Biz() {\r\n    if ($('#oneDrive4BizCustomizeGlobal').is(':checked') && $(\"#oneDrive4BizGlobalClientID\").val().length == 0 && $(\"#oneDrive4BizGlobalRedirectURI\").val().length == 0){\r\n        $(\"#oneDrive4BizCustomizeGlobal\").removeAttr('checked');\r\n        $(\"#oneDrive4BizCustomizeGlobal\").trigger(\"onclick\");\r\n    }\r\n    if ($('#oneDrive4BizCustomizeChina').is(':checked') && $(\"#oneDrive4BizChinaClientID\").val().length == 0 && $(\"#oneDrive4BizChinaRedirectURI\").val().length == 0){\r\n        $(\"#oneDrive4BizCustomizeChina\").removeAttr('checked');\r\n        $(\"#oneDrive4BizCustomizeChina\").trigger(\"onclick\");\r\n    }\r\n    if ($(\"#oneDrive4BizCustomize\").is(\":checked\") && !$('#oneDrive4BizCustomizeGlobal').is(':checked') && !$('#oneDrive4BizCustomizeChina').is(':checked')) {\r\n        $(\"#oneDrive4BizCustomize\").removeAttr('checked');\r\n        $(\"#oneDrive4BizCustomize\").trigger(\"onclick\");\r\n    }\r\n}\r\n");
  // The .checkboxForm padding rule in this style block is not limited to this section. Once it is
  // in the document, it indents every checkboxForm div on the page, including the GDrive, OneDrive
  // and CloudDrive forms.
  out.write("\r\n</script>\r\n\r\n<style>\r\n.checkboxForm {\r\n    padding-left: 24px;\r\n}\r\n</style>\r\n\r\n<label class=\"cbs-checkbox\" for=\"oneDrive4BizCustomizeGlobal\">\r\n\t");

  // Renders the Global checkbox, bound to oneDrive4Biz.customizeGlobal, which toggles
  // #customizeGlobalForm.
  NestedCheckboxTag od4biz_nestedCheckboxTag = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_style_property_onclick_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
  od4biz_nestedCheckboxTag.setPageContext(_jspx_page_context);
  od4biz_nestedCheckboxTag.setParent(nestedRootTag);
  od4biz_nestedCheckboxTag.setProperty("oneDrive4Biz.customizeGlobal");
  od4biz_nestedCheckboxTag.setValue("true");
  od4biz_nestedCheckboxTag.setStyleId("oneDrive4BizCustomizeGlobal");
  od4biz_nestedCheckboxTag.setOnclick( "setVisible('#customizeGlobalForm', this.checked)" );
  int _jspx_eval_nested_checkbox_30 = od4biz_nestedCheckboxTag.doStartTag();
  if (od4biz_nestedCheckboxTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_checkbox_value_style_property_onclick_nobody.reuse(od4biz_nestedCheckboxTag);
  out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
  if (_jspx_meth_bean_message_31(nestedRootTag, _jspx_page_context))
    return;
  out.write("\t\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"customizeGlobalForm\" ");

  // Hides #customizeGlobalForm on first render when customizeGlobal equals false.
  NestedEqualTag nestedEqualTag_globalCustomize = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  nestedEqualTag_globalCustomize.setPageContext(_jspx_page_context);
  nestedEqualTag_globalCustomize.setParent(nestedRootTag);
  nestedEqualTag_globalCustomize.setProperty("oneDrive4Biz.customizeGlobal");
  nestedEqualTag_globalCustomize.setValue("false");
  int _jspx_eval_nested_equal_32 = nestedEqualTag_globalCustomize.doStartTag();
  if (_jspx_eval_nested_equal_32 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write(" style=\"display:none\"");
      int evalDoAfterBody = nestedEqualTag_globalCustomize.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (nestedEqualTag_globalCustomize.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_equal_value_property_nobody.reuse(nestedEqualTag_globalCustomize);
  out.write(">\r\n\t");
  if (_jspx_meth_bean_message_33(nestedRootTag, _jspx_page_context))
    return;
  out.write("\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");

  // Renders the Global client ID field with id oneDrive4BizGlobalClientID, which validateGlobal
  // and autoDisableOneDrive4Biz both read.
  NestedTextTag od4biz_nestedTextTag = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
  od4biz_nestedTextTag.setPageContext(_jspx_page_context);
  od4biz_nestedTextTag.setParent(nestedRootTag);
  od4biz_nestedTextTag.setProperty("oneDrive4Biz.globalClientID");
  od4biz_nestedTextTag.setSize("80");
  od4biz_nestedTextTag.setStyleId("oneDrive4BizGlobalClientID");
  int _jspx_eval_nested_text_34 = od4biz_nestedTextTag.doStartTag();
  if (od4biz_nestedTextTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_text_style_size_property_nobody.reuse(od4biz_nestedTextTag);
  out.write("\r\n\t\r\n\t<div class=\"cbs-field-group-break\"></div>\r\n\t\r\n\t");
  if (_jspx_meth_bean_message_35(nestedRootTag, _jspx_page_context))
    return;
  out.write("\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");

  // Renders the Global redirect URI field with id oneDrive4BizGlobalRedirectURI. Together with the
  // client ID, it makes up the whole Global group.
  NestedTextTag od4biz_nestedTextTag2 = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
  od4biz_nestedTextTag2.setPageContext(_jspx_page_context);
  od4biz_nestedTextTag2.setParent(nestedRootTag);
  od4biz_nestedTextTag2.setProperty("oneDrive4Biz.globalRedirectURI");
  od4biz_nestedTextTag2.setSize("80");
  od4biz_nestedTextTag2.setStyleId("oneDrive4BizGlobalRedirectURI");
  int _jspx_eval_nested_text_36 = od4biz_nestedTextTag2.doStartTag();
  if (od4biz_nestedTextTag2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_text_style_size_property_nobody.reuse(od4biz_nestedTextTag2);
  out.write("\r\n</div>\r\n\r\n<div class=\"cbs-group-break\"></div>\r\n\r\n<label class=\"cbs-checkbox\" for=\"oneDrive4BizCustomizeChina\">\r\n\t");

  // Renders the China checkbox, bound to oneDrive4Biz.customizeChina, which toggles
  // #customizeChinaForm independently of the Global box.
  NestedCheckboxTag od4biz_nestedCheckboxTag2 = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_style_property_onclick_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
  od4biz_nestedCheckboxTag2.setPageContext(_jspx_page_context);
  od4biz_nestedCheckboxTag2.setParent(nestedRootTag);
  od4biz_nestedCheckboxTag2.setProperty("oneDrive4Biz.customizeChina");
  od4biz_nestedCheckboxTag2.setValue("true");
  od4biz_nestedCheckboxTag2.setStyleId("oneDrive4BizCustomizeChina");
  od4biz_nestedCheckboxTag2.setOnclick( "setVisible('#customizeChinaForm', this.checked)" );
  int _jspx_eval_nested_checkbox_37 = od4biz_nestedCheckboxTag2.doStartTag();
  if (od4biz_nestedCheckboxTag2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_checkbox_value_style_property_onclick_nobody.reuse(od4biz_nestedCheckboxTag2);
  out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
  if (_jspx_meth_bean_message_38(nestedRootTag, _jspx_page_context))
    return;
  out.write("\t\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"customizeChinaForm\" ");

  // Hides #customizeChinaForm on first render when customizeChina equals false.
  NestedEqualTag nestedEqualTag_chinaCustomize = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  nestedEqualTag_chinaCustomize.setPageContext(_jspx_page_context);
  nestedEqualTag_chinaCustomize.setParent(nestedRootTag);
  nestedEqualTag_chinaCustomize.setProperty("oneDrive4Biz.customizeChina");
  nestedEqualTag_chinaCustomize.setValue("false");
  int _jspx_eval_nested_equal_39 = nestedEqualTag_chinaCustomize.doStartTag();
  if (_jspx_eval_nested_equal_39 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write(" style=\"display:none\"");
      int evalDoAfterBody = nestedEqualTag_chinaCustomize.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (nestedEqualTag_chinaCustomize.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_equal_value_property_nobody.reuse(nestedEqualTag_chinaCustomize);
  out.write(">\r\n\t");
  if (_jspx_meth_bean_message_40(nestedRootTag, _jspx_page_context))
    return;
  out.write("\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");

  // Renders the China client ID field with id oneDrive4BizChinaClientID, which validateChina
  // reads.
  NestedTextTag od4biz_nestedTextTag3 = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
  od4biz_nestedTextTag3.setPageContext(_jspx_page_context);
  od4biz_nestedTextTag3.setParent(nestedRootTag);
  od4biz_nestedTextTag3.setProperty("oneDrive4Biz.chinaClientID");
  od4biz_nestedTextTag3.setSize("80");
  od4biz_nestedTextTag3.setStyleId("oneDrive4BizChinaClientID");
  int _jspx_eval_nested_text_41 = od4biz_nestedTextTag3.doStartTag();
  if (od4biz_nestedTextTag3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_text_style_size_property_nobody.reuse(od4biz_nestedTextTag3);
  out.write("\r\n\t\r\n\t<div class=\"cbs-field-group-break\"></div>\r\n\t\r\n\t");
  if (_jspx_meth_bean_message_42(nestedRootTag, _jspx_page_context))
    return;
  out.write("\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");

  // Renders the China redirect URI field with id oneDrive4BizChinaRedirectURI.
  NestedTextTag od4biz_nestedTextTag4 = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
  od4biz_nestedTextTag4.setPageContext(_jspx_page_context);
  od4biz_nestedTextTag4.setParent(nestedRootTag);
  od4biz_nestedTextTag4.setProperty("oneDrive4Biz.chinaRedirectURI");
  od4biz_nestedTextTag4.setSize("80");
  od4biz_nestedTextTag4.setStyleId("oneDrive4BizChinaRedirectURI");
  int _jspx_eval_nested_text_43 = od4biz_nestedTextTag4.doStartTag();
  if (od4biz_nestedTextTag4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_text_style_size_property_nobody.reuse(od4biz_nestedTextTag4);
  out.write("\r\n</div>");
  out.write("\r\n\r\n");
  out.write("\r\n\t\t</div>\r\n\t\t<div class=\"");
  // The Dropbox section uses the same not-equal visibility check, but its body comes from another
  // page rather than inline markup.
  out.print( IConstant$Cloud.Dropbox.name());
  out.write("Div\"");

  NestedNotEqualTag nestedNotEqualTag_db = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
  nestedNotEqualTag_db.setPageContext(_jspx_page_context);
  nestedNotEqualTag_db.setParent(nestedRootTag);
  nestedNotEqualTag_db.setProperty("destination");
  nestedNotEqualTag_db.setValue( IConstant$Cloud.Dropbox.name());
  int _jspx_eval_nested_notEqual_44 = nestedNotEqualTag_db.doStartTag();
  if (_jspx_eval_nested_notEqual_44 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write(" style=\"display:none\"");
      int evalDoAfterBody = nestedNotEqualTag_db.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (nestedNotEqualTag_db.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(nestedNotEqualTag_db);
  out.write(">\r\n");
  out.write("\t\t\t");
  out.write("\r\n");
  out.write("\t\t\t");
  // Includes dropbox.jsp at request time with source=true appended. The path literal has no '?',
  // so indexOf returns -1 and '?' is chosen, giving the path followed by ?source=true. The name
  // and value are URL-encoded in the request's character encoding. The false argument means out is
  // not flushed before the include.
  JspRuntimeLibrary.include(request, response, "/obs-policy/backupUser/backupSetSettings/dropbox.jsp" + (("/obs-policy/backupUser/backupSetSettings/dropbox.jsp").indexOf('?')>0? '&': '?') + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("source", request.getCharacterEncoding())+ "=" + org.apache.jasper.runtime.JspRuntimeLibrary.URLEncode("true", request.getCharacterEncoding()), out, false);
  out.write("\r\n");
  out.write("\t\t\t");
  out.write("\r\n");
  out.write("\t\t</div>\r\n");
  out.write("\t\t<div class=\"");
  // The CloudDrive section is shown on first load only when destination equals CloudDrive.name().
  out.print( IConstant$Cloud.CloudDrive.name());
  out.write("Div\"");

  NestedNotEqualTag nestedNotEqualTag_cd = (NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
  nestedNotEqualTag_cd.setPageContext(_jspx_page_context);
  nestedNotEqualTag_cd.setParent(nestedRootTag);
  nestedNotEqualTag_cd.setProperty("destination");
  nestedNotEqualTag_cd.setValue( IConstant$Cloud.CloudDrive.name());
  int _jspx_eval_nested_notEqual_45 = nestedNotEqualTag_cd.doStartTag();
  if (_jspx_eval_nested_notEqual_45 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write(" style=\"display:none\"");
      int evalDoAfterBody = nestedNotEqualTag_cd.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (nestedNotEqualTag_cd.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(nestedNotEqualTag_cd);
  out.write(">\r\n\t\t\t");
  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
  // validateAmazonCloudDrive returns whatever validateAmazonCloudDriveCredentials returns.
  out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateAmazonCloudDrive() {\r\n\t");
  out.write("\r\n\t\r\n\t");
  out.write("\r\n\tif (!validateAmazonCloudDriveCredentials()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");
  out.write("\r\n\r\n");
  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
  out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateAmazonCloudDriveCredentials() {\r\n\t");
  // Applies the same three-field rule as GDrive and OneDrive. After auto-disable, a still-ticked
  // #amazonCloudDriveCustomize requires the client ID, secret and redirect URI, in that order.
  out.write("\r\n\tautoDisableAmazonCloudDrive();\r\n\tif ($(\"#amazonCloudDriveCustomize\").is(\":checked\")) {\r\n\t\treturn validateFieldByID(\"amazonCloudDriveClientID\", EMPTY_CLIENT_ID)\r\n\t\t\t&& validateFieldByID(\"amazonCloudDriveClientSecret\", EMPTY_CLIENT_SECRET)\r\n\t\t\t&& validateFieldByID(\"amazonCloudDriveRedirectURI\", EMPTY_REDIRECT_URI);\r\n\t}\r\n\treturn true;\r\n}\r\n");
  // autoDisableAmazonCloudDrive unchecks the box and fires its onclick only when all three
  // amazonCloudDrive fields are empty.
  out.write("\r\nfunction autoDisableAmazonCloudDrive() {\r\n\tif ($('#amazonCloudDriveCustomize').is(':checked') && $(\"#amazonCloudDriveClientID\").val().length == 0 && $(\"#amazonCloudDriveClientSecret\").val().length == 0 && $(\"#amazonCloudDriveRedirectURI\").val().length == 0) {\r\n\t\t$(\"#amazonCloudDriveCustomize\").removeAttr('checked');\r\n\t\t$(\"#amazonCloudDriveCustomize\").trigger(\"onclick\");\r\n\t}\r\n}\r\n");
  out.write("\r\n</script>\r\n\r\n");
  out.write("\r\n");
  out.write("\r\n\r\n<label class=\"cbs-checkbox\" for=\"amazonCloudDriveCustomize\">\r\n\t");

  // Renders a checkbox bound to amazonCloudDrive.customize that toggles
  // #amazonCloudDriveCustomizeForm.
  NestedCheckboxTag nestedCheckboxTag_no_copy = (NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_style_property_onclick_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
  nestedCheckboxTag_no_copy.setPageContext(_jspx_page_context);
  nestedCheckboxTag_no_copy.setParent(nestedRootTag);
  nestedCheckboxTag_no_copy.setProperty("amazonCloudDrive.customize");
  nestedCheckboxTag_no_copy.setValue("true");
  nestedCheckboxTag_no_copy.setStyleId("amazonCloudDriveCustomize");
  nestedCheckboxTag_no_copy.setOnclick( "setVisible('#amazonCloudDriveCustomizeForm', this.checked)" );
  int _jspx_eval_nested_checkbox_46 = nestedCheckboxTag_no_copy.doStartTag();
  if (nestedCheckboxTag_no_copy.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_checkbox_value_style_property_onclick_nobody.reuse(nestedCheckboxTag_no_copy);
  out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
  if (_jspx_meth_bean_message_47(nestedRootTag, _jspx_page_context))
    return;
  out.write("\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"amazonCloudDriveCustomizeForm\" ");

  // Hides the CloudDrive credential form on first render when amazonCloudDrive.customize equals
  // false.
  NestedEqualTag nestedEqualTag_cus_no_copy = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  nestedEqualTag_cus_no_copy.setPageContext(_jspx_page_context);
  nestedEqualTag_cus_no_copy.setParent(nestedRootTag);
  nestedEqualTag_cus_no_copy.setProperty("amazonCloudDrive.customize");
  nestedEqualTag_cus_no_copy.setValue("false");
  int _jspx_eval_nested_equal_48 = nestedEqualTag_cus_no_copy.doStartTag();
  if (_jspx_eval_nested_equal_48 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write(" style=\"display:none\"");
      int evalDoAfterBody = nestedEqualTag_cus_no_copy.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (nestedEqualTag_cus_no_copy.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_equal_value_property_nobody.reuse(nestedEqualTag_cus_no_copy);
  out.write(">\r\n\r\n    ");
  if (_jspx_meth_bean_message_49(nestedRootTag, _jspx_page_context))
    return;
  out.write("<br/>\r\n    <div class=\"cbs-title-textfield-break\"></div>\r\n    ");

  // Renders a text field for amazonCloudDrive.clientID with id amazonCloudDriveClientID.
  NestedTextTag nestedTextTag_no_copy = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
  nestedTextTag_no_copy.setPageContext(_jspx_page_context);
  nestedTextTag_no_copy.setParent(nestedRootTag);
  nestedTextTag_no_copy.setProperty("amazonCloudDrive.clientID");
  nestedTextTag_no_copy.setSize("80");
  nestedTextTag_no_copy.setStyleId("amazonCloudDriveClientID");
  int _jspx_eval_nested_text_50 = nestedTextTag_no_copy.doStartTag();
  if (nestedTextTag_no_copy.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_text_style_size_property_nobody.reuse(nestedTextTag_no_copy);
  out.write("\r\n\r\n    <div class=\"cbs-field-group-break\"></div>\r\n\r\n    ");
  if (_jspx_meth_bean_message_51(nestedRootTag, _jspx_page_context))
    return;
  out.write("<br/>\r\n    <div class=\"cbs-title-textfield-break\"></div>\r\n    ");

  // Renders a masked field for amazonCloudDrive.clientSecret with id amazonCloudDriveClientSecret.
  NestedPasswordTag nestedPasswordTag_no_copy = (NestedPasswordTag) _jspx_tagPool_nested_password_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
  nestedPasswordTag_no_copy.setPageContext(_jspx_page_context);
  nestedPasswordTag_no_copy.setParent(nestedRootTag);
  nestedPasswordTag_no_copy.setProperty("amazonCloudDrive.clientSecret");
  nestedPasswordTag_no_copy.setSize("80");
  nestedPasswordTag_no_copy.setStyleId("amazonCloudDriveClientSecret");
  int _jspx_eval_nested_password_52 = nestedPasswordTag_no_copy.doStartTag();
  if (nestedPasswordTag_no_copy.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_password_style_size_property_nobody.reuse(nestedPasswordTag_no_copy);
  out.write("\r\n\r\n    <div class=\"cbs-field-group-break\"></div>\r\n\r\n    ");
  if (_jspx_meth_bean_message_53(nestedRootTag, _jspx_page_context))
    return;
  out.write("<br/>\r\n    <div class=\"cbs-title-textfield-break\"></div>\r\n    ");

  // Renders the redirect URI field for amazonCloudDrive.redirectURI with id
  // amazonCloudDriveRedirectURI.
  NestedTextTag nestedTextTag3_no_copy = (NestedTextTag) _jspx_tagPool_nested_text_style_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
  nestedTextTag3_no_copy.setPageContext(_jspx_page_context);
  nestedTextTag3_no_copy.setParent(nestedRootTag);
  nestedTextTag3_no_copy.setProperty("amazonCloudDrive.redirectURI");
  // This field is 120 columns wide, while every other credential field on the page uses 80.
  nestedTextTag3_no_copy.setSize("120");
  nestedTextTag3_no_copy.setStyleId("amazonCloudDriveRedirectURI");
  int _jspx_eval_nested_text_54 = nestedTextTag3_no_copy.doStartTag();
  if (nestedTextTag3_no_copy.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_text_style_size_property_nobody.reuse(nestedTextTag3_no_copy);
  out.write("\r\n</div>\r\n");
  out.write("\r\n\r\n");
  // Closes #destDiv, the main container and the tab body opened at the start of the root body.
  out.write("\r\n\t\t</div>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");
      // This is the exit of the root body loop: EVAL_BODY_AGAIN would write the whole fragment a
      // second time.
      int evalDoAfterBody = nestedRootTag.doAfterBody();
      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
    // Undoes the body buffer pushed before the loop and restores the outer writer.
    if (_jspx_eval_nested_root_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.popBody();
    }
  }
  // The end tag is checked after the writer is restored. A SKIP_PAGE answer ends the response
  // before the root handler goes back to its pool.
  if (nestedRootTag.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return;
  }
  _jspx_tagPool_nested_root_name.reuse(nestedRootTag);
  out.write("\r\n");
} catch (java.lang.Throwable t) {
  // SkipPageException is a deliberate stop and is swallowed; every other Throwable goes through
  // the error handling below.
  if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
    // Resets out to the original writer, because a failure inside the root body can leave out
    // pointing at a body buffer.
    out = _jspx_out;
    // If the response is already committed, the buffer is flushed because the headers can no
    // longer change. Otherwise the buffer is cleared so error output starts from empty. An
    // IOException in this step is ignored, so the original error still gets reported.
    if (out != null && out.getBufferSize() != 0) {
      try {
        if (response.isCommitted()) {
          out.flush();
        } else {
          out.clearBuffer();
        }
      } catch (java.io.IOException e) {}
    }
    // With a page context, the error goes to its handler. If getPageContext itself failed, the
    // context is still null and the error is wrapped in a ServletException instead.
    if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    else throw new ServletException(t);
  }
} finally {
  // Runs on every exit from the try, including the early SKIP_PAGE returns, so each request's
  // context goes back to the factory.
  _jspxFactory.releasePageContext(_jspx_page_context);
}
  }

  /**
   * Writes the page heading from key jsp.obs.policy.bsetSettings.CloudBackupSource. Like every
   * _jspx_meth_bean_message helper, it takes a pooled message tag, parents it to the given tag,
   * runs it, and returns true only when doEndTag answers SKIP_PAGE. In that case the handler stays
   * out of the pool and the caller has to stop rendering.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.policy.bsetSettings.CloudBackupSource");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    // The message text is written while the tag runs; the end tag's answer only decides whether
    // rendering continues.
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Renders the editable destination select for add mode. It is bound to destination, takes its
   * options from destinationList and carries id destinationList. It returns true on SKIP_PAGE,
   * like the message helpers. Its parent is the add-mode equal tag, which still sits under the
   * nested root.
   */
  private boolean _jspx_meth_nestedpriv_select_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nestedpriv_select_0 = (SelectTag) _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_onchange_nobody.get(SelectTag.class);
    _jspx_th_nestedpriv_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nestedpriv_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_nestedpriv_select_0.setOptionsProperty("destinationList");
    _jspx_th_nestedpriv_select_0.setProperty("destination");
    // changeDestination receives the chosen option value, so changing the destination in the
    // browser swaps the visible section without a server round trip.
    _jspx_th_nestedpriv_select_0.setOnchange("changeDestination(this.value)");
    _jspx_th_nestedpriv_select_0.setStyleId("destinationList");
    int _jspx_eval_nestedpriv_select_0 = _jspx_th_nestedpriv_select_0.doStartTag();
    if (_jspx_th_nestedpriv_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_nestedpriv_select_0);
    return false;
  }

  /**
   * Edit-mode variant of the destination select. It uses its own pool because its attribute set
   * includes disabled instead of onchange.
   */
  private boolean _jspx_meth_nestedpriv_select_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_nestedpriv_select_1 = (SelectTag) _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    _jspx_th_nestedpriv_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nestedpriv_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_nestedpriv_select_1.setOptionsProperty("destinationList");
    _jspx_th_nestedpriv_select_1.setProperty("destination");
    // A disabled select cannot be changed, and under HTML form rules its value is not submitted.
    // In edit mode this control therefore only shows the stored destination.
    _jspx_th_nestedpriv_select_1.setDisabled(true);
    _jspx_th_nestedpriv_select_1.setStyleId("destinationList");
    int _jspx_eval_nestedpriv_select_1 = _jspx_th_nestedpriv_select_1.doStartTag();
    if (_jspx_th_nestedpriv_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nestedpriv_select_styleId_property_optionsProperty_disabled_nobody.reuse(_jspx_th_nestedpriv_select_1);
    return false;
  }

  /**
   * Writes the label beside the GDrive customize checkbox, parented to the nested root the caller
   * passes in.
   */
  private boolean _jspx_meth_bean_message_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_9.setKey("jsp.system.config.sysUser.preDest.GoogleDrive");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Writes the client ID label for the GDrive form. Helpers 22, 33, 40 and 49 use the same key for
   * the other forms.
   */
  private boolean _jspx_meth_bean_message_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_11.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Writes the client secret label for the GDrive form. Helpers 24 and 51 use the same key for the
   * OneDrive and CloudDrive forms.
   */
  private boolean _jspx_meth_bean_message_13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_13.setKey("jsp.obs.policy.userSettings.destOpt.ClientSecret");
    int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Writes the redirect URI label for the GDrive form. Helpers 26, 35, 42 and 53 share this key.
   */
  private boolean _jspx_meth_bean_message_15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_15.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * Writes the label beside the OneDrive customize checkbox.
   */
  private boolean _jspx_meth_bean_message_20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_20.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_20.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_20.setKey("jsp.system.config.sysUser.preDest.OneDrive");
    int _jspx_eval_bean_message_20 = _jspx_th_bean_message_20.doStartTag();
    if (_jspx_th_bean_message_20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_20);
    return false;
  }

  /**
   * Writes the client ID label inside the OneDrive credential form.
   */
  private boolean _jspx_meth_bean_message_22(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_22.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_22.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_22.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    int _jspx_eval_bean_message_22 = _jspx_th_bean_message_22.doStartTag();
    if (_jspx_th_bean_message_22.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_22);
    return false;
  }

  /**
   * Writes the client secret label inside the OneDrive credential form.
   */
  private boolean _jspx_meth_bean_message_24(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_24 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_24.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_24.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_24.setKey("jsp.obs.policy.userSettings.destOpt.ClientSecret");
    int _jspx_eval_bean_message_24 = _jspx_th_bean_message_24.doStartTag();
    if (_jspx_th_bean_message_24.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_24);
    return false;
  }

  /**
   * Writes the redirect URI label inside the OneDrive credential form.
   */
  private boolean _jspx_meth_bean_message_26(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_26 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_26.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_26.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_26.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    int _jspx_eval_bean_message_26 = _jspx_th_bean_message_26.doStartTag();
    if (_jspx_th_bean_message_26.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_26);
    return false;
  }

  /**
   * Writes the label for the Global customize checkbox in the OneDrive4Biz section.
   */
  private boolean _jspx_meth_bean_message_31(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_31 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_31.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_31.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_31.setKey("jsp.obs.policy.userSettings.destOpt.GlobalCustomizeCredential");
    int _jspx_eval_bean_message_31 = _jspx_th_bean_message_31.doStartTag();
    if (_jspx_th_bean_message_31.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_31);
    return false;
  }

  /**
   * Writes the client ID label inside #customizeGlobalForm.
   */
  private boolean _jspx_meth_bean_message_33(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_33 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_33.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_33.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_33.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    int _jspx_eval_bean_message_33 = _jspx_th_bean_message_33.doStartTag();
    if (_jspx_th_bean_message_33.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_33);
    return false;
  }

  /**
   * Writes the redirect URI label inside #customizeGlobalForm.
   */
  private boolean _jspx_meth_bean_message_35(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_35 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_35.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_35.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_35.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    int _jspx_eval_bean_message_35 = _jspx_th_bean_message_35.doStartTag();
    if (_jspx_th_bean_message_35.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_35);
    return false;
  }

  /**
   * Writes the label for the China customize checkbox in the OneDrive4Biz section.
   */
  private boolean _jspx_meth_bean_message_38(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_38 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_38.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_38.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_38.setKey("jsp.obs.policy.userSettings.destOpt.ChinaCustomizeCredential");
    int _jspx_eval_bean_message_38 = _jspx_th_bean_message_38.doStartTag();
    if (_jspx_th_bean_message_38.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_38);
    return false;
  }

  /**
   * Writes the client ID label inside #customizeChinaForm.
   */
  private boolean _jspx_meth_bean_message_40(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_40 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_40.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_40.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_40.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    int _jspx_eval_bean_message_40 = _jspx_th_bean_message_40.doStartTag();
    if (_jspx_th_bean_message_40.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_40);
    return false;
  }

  /**
   * Writes the redirect URI label inside #customizeChinaForm.
   */
  private boolean _jspx_meth_bean_message_42(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_42 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_42.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_42.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_42.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    int _jspx_eval_bean_message_42 = _jspx_th_bean_message_42.doStartTag();
    if (_jspx_th_bean_message_42.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_42);
    return false;
  }

  /**
   * Writes the label beside the CloudDrive section's customize checkbox, using the
   * preDest.AmazonCloudDrive key.
   */
  private boolean _jspx_meth_bean_message_47(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_47 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_47.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_47.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_47.setKey("jsp.system.config.sysUser.preDest.AmazonCloudDrive");
    int _jspx_eval_bean_message_47 = _jspx_th_bean_message_47.doStartTag();
    if (_jspx_th_bean_message_47.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_47);
    return false;
  }

  /**
   * Writes the client ID label inside #amazonCloudDriveCustomizeForm.
   */
  private boolean _jspx_meth_bean_message_49(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_49 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_49.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_49.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_49.setKey("jsp.obs.policy.userSettings.destOpt.ClientID");
    int _jspx_eval_bean_message_49 = _jspx_th_bean_message_49.doStartTag();
    if (_jspx_th_bean_message_49.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_49);
    return false;
  }

  /**
   * Writes the client secret label inside #amazonCloudDriveCustomizeForm.
   */
  private boolean _jspx_meth_bean_message_51(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_51 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_51.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_51.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_51.setKey("jsp.obs.policy.userSettings.destOpt.ClientSecret");
    int _jspx_eval_bean_message_51 = _jspx_th_bean_message_51.doStartTag();
    if (_jspx_th_bean_message_51.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_51);
    return false;
  }

  /**
   * Writes the redirect URI label inside #amazonCloudDriveCustomizeForm. It is the last label
   * written before the sections close.
   */
  private boolean _jspx_meth_bean_message_53(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_53 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_53.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_53.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_53.setKey("jsp.obs.policy.userSettings.destOpt.RedirectURI");
    int _jspx_eval_bean_message_53 = _jspx_th_bean_message_53.doStartTag();
    if (_jspx_th_bean_message_53.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_53);
    return false;
  }
}
