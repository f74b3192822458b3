/*
 * Renders the continuous backup tab of the backup set editor as HTML plus inline script, taking
 * its data from the EditBackupSetBean form bean and mostly from that bean's cdp property.
 * _jspService first filters the HTTP method and obtains a page context with a required session. It
 * then sends no-cache headers, includes a shared tab header, and opens a nested root on
 * EditBackupSetBean and a nested property on cdp, so every relative property below resolves under
 * cdp. Only when cdp.enableRead is "true" does it write the rest: four request attributes, the
 * validation and toggle script, the enable switch, the per-module backup-type radio groups, the
 * interval and maximum-size selects, the included filter table and the computer name field. Every
 * tag use takes a handler from one of the pools built in _jspInit. Each private _jspx_meth helper
 * runs one tag and returns true when the rest of the page must be skipped, and _jspService then
 * returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;

import java.util.LinkedHashSet;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;

/**
 * Serves the continuous backup tab of the backup set editor. Instance fields hold only tag pools
 * and lazily created factories, so one instance serves concurrent requests without keeping
 * per-request state.
 */
public final class editBackupSetTab4_jsp extends HttpJspBase
    implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

  /**
   * Obtained once when the class loads and used for three jobs: creating the page context in
   * _jspService, releasing it in that method's finally block, and reaching the application context
   * that supplies the expression factory.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
      jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Keys are paths of pages this page depends on, and values are their recorded modification
   * times. Nothing in this class writes to the map after the static block, and getDependants hands
   * out this same instance.
   */
  private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

  static {
    // Sized for the single dependency put on the following lines.
    _jspx_dependants = new java.util.HashMap<java.lang.String, java.lang.Long>(1);
    // The recorded last-modified time of the included cdp.jsp lets the container detect when that
    // file changes.
    _jspx_dependants.put("/obs-access/user/backupSet/cdp/cdp.jsp", Long.valueOf(1673927669027L));
  }

  /**
   * Package imports handed to the container through getPackageImports. The LinkedHashSet keeps the
   * order in which the names were added.
   */
  private static final Set<String> _jspx_imports_packages;

  /**
   * Single-class imports, exposed through getClassImports and filled in the same static block as
   * the package set.
   */
  private static final Set<String> _jspx_imports_classes;

  static {
    // These package and class names let EL expressions on the page resolve imported types by short
    // name.
    _jspx_imports_packages = new LinkedHashSet<String>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Kept apart from the package set: a class entry makes one class resolvable by its simple
    // name, while a package entry covers every class in that package.
    _jspx_imports_classes = new LinkedHashSet<String>(4);
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUserBean");
  }

  /**
   * Returns the shared static map itself, not a copy, so every instance of the page reports the
   * same dependency times.
   */
  public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the static package set built once in the static block, so callers get the same set on
   * every call.
   */
  public java.util.Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Companion of getPackageImports for single-class imports. It also returns the shared static
   * set.
   */
  public java.util.Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved evaluates to null instead of
   * raising an error.
   */
  @Override
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * These pool fields are assigned in _jspInit and then read in _jspService and the helpers
   * without null checks, so the container must run _jspInit before the first request reaches this
   * instance.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  /**
   * Serves four equal tags: the enableRead test, the validateCdp test, the test that hides #cdp
   * and the maximum-size test. Up to two of them are open at once inside the enableRead body, so
   * this pool must hand out a second handler while the first is still in use.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  /**
   * Holds handlers for the three defines that store a literal value: CdpRoot, CdpNest and
   * ListTableBeanNest.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_value_type_property_id_toScope;
  /**
   * Holds the handler for the one define that copies a named bean, ListTableBeanRoot. That define
   * sets name instead of value and type.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_root_toScope_name_id;
  /**
   * For write tags that name their bean explicitly. Only the general.computerName write used by
   * setEnableCDP draws from it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_name_property;
  /**
   * Serves all seven notEqual uses on the tab: the computer-name disable line and the six
   * display:none attributes on the module-dependent sections.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_javascript_message_key;
  /**
   * For write tags that rely on the surrounding nesting: the computerName.show write in the ready
   * script and the file.maxFileSize write in the combobox div.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_type_property_id;
  /**
   * All nineteen message tags share this pool because they set only the key attribute. Each
   * handler is returned before the next message runs, so the same pooled handler can serve them
   * one after another.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
  /**
   * Separate from the next pool because this checkbox also sets onclick. Handlers configured with
   * different attribute sets are kept in different pools.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_value_property_writePrivileges_styleId_onclick_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_value_property_writePrivileges_styleId_nobody;
  /**
   * Eight iterate uses, one per backup-type section, all setting id, type and property.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id;
  /**
   * Radios in all eight iterate loops share this pool. A handler is taken and returned on each
   * pass, so a loop over five options gets and returns a handler five times.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody;
  /**
   * The interval select, whose attribute set has no styleId.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_cbs_select_writePrivileges_property_optionsProperty_nobody;
  /**
   * The maximum-size select, which also sets styleId.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_cbs_select_writePrivileges_styleId_property_optionsProperty_nobody;
  /**
   * Used only by the computer name text field.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_cbs_text_styleId_size_property_nobody;

  /**
   * Held per instance, so each instance asks the application context for the factory once and then
   * keeps its own reference.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * Filled on first use by _jsp_getInstanceManager. It is guarded by the same monitor as the
   * expression factory.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * This is double-checked locking. The field is volatile, so another thread never sees a partly
   * initialized factory. After the first call the lock is not taken again.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // Fast path: once the field is set, callers return without entering the synchronized block.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        // Checked again under the lock because another thread may have filled the field between
        // the first test and acquiring the monitor. Without this second test a second factory
        // lookup would run.
        if (_el_expressionfactory == null) {
          // The factory comes from the JSP application context of this servlet's ServletContext,
          // reached through the static JspFactory.
          _el_expressionfactory = _jspxFactory
              .getJspApplicationContext(getServletConfig().getServletContext())
              .getExpressionFactory();
        }
      }
    }
    // Returns the field as set by this call or an earlier one.
    return _el_expressionfactory;
  }

  /**
   * Same pattern as the expression factory: built once under the lock, then read through the
   * volatile field.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    // Unlocked first test, following the same pattern as _jsp_getExpressionFactory.
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        // The second test uses the same monitor as the expression factory, so the two lazy fields
        // of one instance are never initialized at the same time.
        if (_jsp_instancemanager == null) {
          // The manager is obtained from the servlet config through InstanceManagerFactory rather
          // than built here.
          _jsp_instancemanager =
              org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Run by the container when the page instance is initialized, before any call to _jspService.
   * Every pool used later is created here.
   */
  @Override
  public void _jspInit() {
    // There is one pool per tag class and attribute combination. A pooled handler is handed out
    // again only to a use site that sets the same attributes.
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_value_type_property_id_toScope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_root_toScope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_name_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_javascript_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_define_type_property_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_property_writePrivileges_styleId_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_property_writePrivileges_styleId_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_iterate_type_property_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_cbs_select_writePrivileges_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_cbs_select_writePrivileges_styleId_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Last of the eighteen pools. A new tag use with a new attribute set needs a field above, a
    // line here and a release in _jspDestroy.
    _jspx_tagPool_cbs_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Counterpart of _jspInit: it releases the same eighteen pools in the order they were created.
   */
  @Override
  public void _jspDestroy() {
    // Releasing the pools lets their pooled handlers clean up when the page is taken out of
    // service.
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_bean_define_value_type_property_id_toScope.release();
    _jspx_tagPool_bean_define_root_toScope_name_id.release();
    _jspx_tagPool_nested_write_name_property.release();
    _jspx_tagPool_nested_notEqual_value_property_nobody.release();
    _jspx_tagPool_javascript_message_key.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_nested_define_type_property_id.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_checkbox_value_property_writePrivileges_styleId_onclick_nobody.release();
    _jspx_tagPool_nested_checkbox_value_property_writePrivileges_styleId_nobody.release();
    _jspx_tagPool_nested_iterate_type_property_id.release();
    _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody.release();
    _jspx_tagPool_cbs_select_writePrivileges_property_optionsProperty_nobody.release();
    _jspx_tagPool_cbs_select_writePrivileges_styleId_property_optionsProperty_nobody.release();
    _jspx_tagPool_cbs_text_styleId_size_property_nobody.release();
  }

  /**
   * Handles each request to the page. Method filtering comes first, then everything the page
   * writes happens inside the try block, and the finally block returns the page context on every
   * path that enters that block.
   */
  @Override
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so the page can render as an error page whatever
    // method the original request used.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      // The method is read once and compared as an exact, case-sensitive string. A request whose
      // method is the lowercase text get therefore matches none of GET, POST or HEAD and takes the
      // 405 branch.
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        // This return happens before any page context exists, so there is nothing for the finally
        // block below to release.
        return;
      }
      // Any other method, such as PUT or DELETE, gets 405 with the same Allow header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        // sendError commits the response with status 405, and returning right after keeps the page
        // from writing into a committed response.
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // Declared final and assigned exactly once inside the try block, after the content type is
    // set.
    final jakarta.servlet.jsp.PageContext pageContext;
    // out is reassigned whenever a tag pushes or pops a body, so after each push or pop it names
    // the writer that currently receives output.
    jakarta.servlet.jsp.JspWriter out = null;
    // Set once to the page-level writer and not changed afterwards, which is why the catch block
    // can fall back to it.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // Stays null if anything throws before getPageContext returns. The catch block tests it, and
    // the finally block passes it to releasePageContext either way.
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type is set before the page context exists, so the writer it creates encodes
      // in UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // No error page URL, a session is required, an 8192-byte buffer, and autoflush on. Because a
      // session is required, session is present when EditUserBean is looked up below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      // Tag handlers and helper methods receive this alias, which is the same object as
      // pageContext.
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      // Kept as a local so the scriptlet further down can call session.getAttribute directly.
      final jakarta.servlet.http.HttpSession session = pageContext.getSession();
      // The page-level writer. Template text goes here until a tag pushes a body.
      out = pageContext.getOut();
      _jspx_out = out;


      // Leading whitespace written before any markup. These few characters stay in the 8192-byte
      // buffer, so the headers added next are still accepted.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');



      //Cache control
      response.addHeader("Pragma","no-cache");
      response.addHeader("Cache-Control","no-cache");
      // "1" is not a valid HTTP date. Clients treat such an Expires value as already expired.
      response.addHeader("Expires", "1");

      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // flush is false, so the response is not committed by this include and headers can still
      // change afterwards.
      JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      // The included header wrote through the same out, so its markup appears ahead of everything
      // written from here on.
      out.write('\r');
      out.write('\n');
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      // setPageContext and setParent must be called before doStartTag. A null parent marks this as
      // the outermost tag of the page.
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // This is the root of the nested chain. The bean is looked up under this name, and all
      // relative properties on the page start from it.
      _jspx_th_nested_root_0.setName("EditBackupSetBean");
      // doStartTag records EditBackupSetBean as the root of the nesting chain. Its return code
      // chooses one of three paths: skip the body, write it straight to out, or buffer it.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // If the tag asks for a buffered body, later writes go to a BodyContent until the
          // matching popBody.
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // For the root this loop encloses the entire tab, so an EVAL_BODY_AGAIN from doAfterBody
        // would write the whole tab a second time.
        do {
          out.write('\r');
          out.write('\n');
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          // The parent link to the root is how the property tag, and every nested tag inside it,
          // finds the enclosing nesting level.
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
          // Every relative property below resolves under EditBackupSetBean.cdp. For example,
          // "enableRead" means cdp.enableRead and "appliedModule.appliedModule" means
          // cdp.appliedModule.appliedModule.
          _jspx_th_nested_property_0.setProperty("cdp");
          // Adds cdp to the nesting path. If this tag asks for a buffered body, the same push and
          // pop pattern as the root applies.
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_property_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_property_0.doInitBody();
            }
            do {
              // Opens the tab body wrapper. It is closed right after the enableRead test ends,
              // outside that test.
              out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              // The parent is the cdp property tag, which is what makes enableRead resolve under
              // cdp.
              _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
              // The whole continuous-backup body is rendered only when cdp.enableRead equals
              // "true". Otherwise only the empty cbs-tab-body wrapper is written.
              _jspx_th_nested_equal_0.setProperty("enableRead");
              _jspx_th_nested_equal_0.setValue("true");
              // No push or pop surrounds this tag, so its body writes straight to the current out.
              int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
              if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // Opens the main container for the visible tab. It is closed by the last write
                  // before doAfterBody at the end of this block.
                  out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t");
                  // The four defines run before the request-attribute reads further down and
                  // before /atl/listTable.jsp is included. Each returns true when the rest of the
                  // page must be skipped, and the caller then returns at once.
                  if (_jspx_meth_bean_define_0(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  java.lang.String cdpRoot = null;
                  // findAttribute searches page, request, session and application scope in that
                  // order. The define above wrote the value to request scope.
                  cdpRoot = (java.lang.String) _jspx_page_context.findAttribute("CdpRoot");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // Second define, CdpNest. Like the first, it must run before the radio prefix is
                  // computed from request scope.
                  if (_jspx_meth_bean_define_1(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  java.lang.String cdpNest = null;
                  // Reads "cdp" back through findAttribute right after _jspx_meth_bean_define_1
                  // stored it.
                  cdpNest = (java.lang.String) _jspx_page_context.findAttribute("CdpNest");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // Third define, ListTableBeanRoot, which holds the bean object for the
                  // list-table page included near the end of the tab.
                  if (_jspx_meth_bean_define_2(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  java.lang.Object listTableBeanRoot = null;
                  // ListTableBeanRoot holds the bean object itself rather than a name, hence the
                  // Object type.
                  listTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // Fourth define, ListTableBeanNest. After it runs all four attributes are in
                  // request scope, ahead of the list-table include.
                  if (_jspx_meth_bean_define_3(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("\r\n\t");
                  java.lang.String listTableBeanNest = null;
                  // Receives the path string "cdp.file.listFilters" from _jspx_meth_bean_define_3.
                  // The String cast matches the type that define declares.
                  listTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
                  // The nested write that follows lands directly in the script as the second
                  // argument of setVisible. computerName.show must render as a bare JavaScript
                  // value such as true or false, or the whole ready handler fails to parse.
                  out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t\r\n\tchange2Combobox($(\"#maxFileSizeDropdown\"));\r\n\tsetVisible('#cdpComputerNameDiv', ");
                  // The helper gets equal_0 as parent, so its relative property resolves inside
                  // cdp and reads cdp.computerName.show.
                  if (_jspx_meth_nested_write_0(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  // Closes the setVisible argument list that the script text above opened.
                  out.write(");\r\n\t");
                  // Adds the disable line for #cdpComputerName to the ready handler when
                  // cdp.computerName.enable is not "true". That line runs after setVisible.
                  if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');

                  // Read straight from the session rather than through a tag. An attribute of
                  // another type under this name would make the cast throw ClassCastException.
                  EditUserBean user = (EditUserBean) session.getAttribute("EditUserBean");
                  // With no EditUserBean in the session the client type falls back to "OBM", and
                  // the ACB-only hiding below is skipped.
                  String clientType = (user != null) ? user.getClientType() : "OBM";

                  // ACB clients get the system-files, exclude-filter and computer-name sections
                  // hidden once the document is ready. This script comes after the setVisible call
                  // for #cdpComputerNameDiv, so for ACB the hide overrides whatever
                  // computerName.show produced.
                  if ("ACB".equals(clientType))
                  {

                  // These lines are written inside the ready handler, so the three divs written
                  // further down already exist when the lines run.
                  out.write("\r\n\t\t\t$(\"#excludeSystemFiles\").hide();\r\n\t\t\t$(\"#excludeFilter\").hide();\r\n\t\t\t$(\"#cdpComputerNameDiv\").hide();\r\n\t\t");

                  }

                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // Closes the ready handler and opens validateCdp. For any module other than FILE
                  // the conditional block below writes nothing, so validateCdp comes down to
                  // return true.
                  out.write("\r\n});\r\n\r\nfunction validateCdp() {\r\n\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  // Taken from the same pool as equal_0 while equal_0 is still open, so the pool
                  // hands out a second handler.
                  _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_1.setParent(_jspx_th_nested_equal_0);
                  // Relative to cdp, so this tests cdp.appliedModule.appliedModule, the module
                  // string held by the applied module bean.
                  _jspx_th_nested_equal_1.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_equal_1.setValue("FILE");
                  // For any module other than FILE the tag returns SKIP_BODY, which leaves all
                  // maximum-size checks out of the script.
                  int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
                  if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\r\n\t\r\n\t\r\n\t\r\n\t\r\n\t");
                      out.write("\r\n\tvar sMaxFileSizeName = \"cdp.file.maxFileSize\";\r\n\t");
                      out.write("\r\n\t\r\n\t\r\n\t");
                      // On this page the select is bound to file.maxFileSize inside the cdp
                      // nesting, so its input is named "cdp.file.maxFileSize". Where the same
                      // markup is rendered without that nesting, only "file.maxFileSize" exists,
                      // and the script falls back to that name when the first lookup finds no
                      // element.
                      out.write("\r\n\tif ($('input[name=\\\"' + sMaxFileSizeName + '\\\"]').length == 0) {\r\n\t\tsMaxFileSizeName = \"file.maxFileSize\";\r\n\t}\r\n\tif (!validateField(sMaxFileSizeName, EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sMaxFileSizeName + '\\\"]').val();\r\n\t");
                      // A decimal passes, and so does the exact localized "unlimited" text written
                      // by the message tag below. Any other entry triggers the alert and
                      // validation fails.
                      out.write("\r\n\tif (!validateDecimal(maxFileSize) && maxFileSize != '");
                      // Its output lands inside a single-quoted script literal, so the message
                      // text must not break out of that quote.
                      if (_jspx_meth_javascript_message_0(_jspx_th_nested_equal_1, _jspx_page_context))
                        return;
                      out.write("') {\r\n\t\talert(INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN);\r\n\t\treturn false;\r\n\t}\r\n\t");
                      // Numeric values below 1 are rejected, for example 0 or 0.5. The unlimited
                      // text converts to NaN in the JavaScript comparison, so it is not caught by
                      // this check.
                      out.write("\r\n\tif (maxFileSize < 1) {\r\n\t\talert(ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG);\r\n\t\treturn false;\r\n\t}\r\n\t");
                      // A compare tag renders its body once. The loop repeats only if doAfterBody
                      // returns EVAL_BODY_AGAIN.
                      int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  // SKIP_PAGE from doEndTag ends _jspService at once. Every inline tag and every
                  // helper on this page is followed by the same test.
                  if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  // The handler goes back to the pool only on this normal path. After an early
                  // return it stays out of the pool.
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
                  // Worked case: when the toggle is ticked, setEnableCDP(true) shows #cdp and then
                  // fills #cdpComputerName. When it is cleared, setEnableCDP(false) hides #cdp and
                  // empties the field.
                  out.write("\r\n\treturn true;\r\n}\r\n\r\nfunction setEnableCDP(value) {\r\n\tsetVisible('#cdp', value);\r\n\tif (value) {\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t");

                  // the policy values page uses a wildcard computer name, other pages the backup set's own
                  if (request.getRequestURI().startsWith("/cbs/obs-policy/backupUser/values/cdp/editCdp.jsp"))
                  {

                  // getRequestURI reports the outer request's URI even while this page runs as an
                  // include. startsWith also matches that path followed by a ;jsessionid path
                  // parameter.
                  out.write("\r\n\t\t\t$('#cdpComputerName').val('*');\r\n\t\t");
} else {
                  // Opens a single-quoted script literal that the computer name fills and the next
                  // write closes.
                  out.write("\r\n\t\t\t$('#cdpComputerName').val('");
                  // This helper names EditBackupSetBean explicitly, so it reads
                  // general.computerName from the whole backup set rather than from the cdp
                  // nesting. The value is placed inside a single-quoted script literal.
                  if (_jspx_meth_nested_write_1(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  // Closes the literal and the statement that was opened before the computer name.
                  out.write("');\r\n\t\t");
}
                  out.write("\r\n\t\t");
                  // When continuous backup is switched off the field is emptied, so the client
                  // side never keeps an old name while the section is hidden.
                  out.write("\r\n\t} else {\r\n\t\t$('#cdpComputerName').val('');\r\n\t}\r\n}\r\n</script>\r\n\r\n");
                  //  nested:define
                  org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_0 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
                  // Parent equal_0 keeps this define inside the cdp nesting level.
                  _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_define_0.setParent(_jspx_th_nested_equal_0);
                  // appmod resolves to cdp.appliedModule under EditBackupSetBean. The type given
                  // here must agree with the cast to AppliedModuleBean a few lines below, or that
                  // cast throws ClassCastException.
                  _jspx_th_nested_define_0.setId("appmod");
                  _jspx_th_nested_define_0.setProperty("appliedModule");
                  _jspx_th_nested_define_0.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
                  // No toScope is set, so the value goes to the tag's default page scope.
                  // findAttribute below searches page scope first and finds it there.
                  int _jspx_eval_nested_define_0 = _jspx_th_nested_define_0.doStartTag();
                  if (_jspx_th_nested_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  // The define handler goes back to its pool before its value is read. The value
                  // itself stays in scope under appmod.
                  _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_0);
                  AppliedModuleBean appliedModuleBean = null;
                  // The Java visibility conditions below read the applied module from this local.
                  // It is the object the nested define just placed under "appmod".
                  appliedModuleBean = (AppliedModuleBean) _jspx_page_context.findAttribute("appmod");
                  out.write('\r');
                  out.write('\n');

// Reads CdpRoot back from request scope, where _jspx_meth_bean_define_0 stored it earlier in this
// request. If the attribute is absent, the bean name falls back to ".". The same att variable is
// then reused for CdpNest on the next line.
String att = (String) request.getAttribute("CdpRoot");
String root = att == null ? "." : att;
// The nested path gets a trailing dot only when CdpNest is present. With CdpNest "cdp" the prefix
// is "cdp.", so the Lotus Domino radio property becomes "cdp.lotusDomino.value". With no CdpNest
// the prefix is empty and the property is just "lotusDomino.value".
String prefix = (att = (String) request.getAttribute("CdpNest")) == null ? "" : att + ".";

                  // From here the visible part is written in order: the header with the enable
                  // toggle, then #cdp holding the module sections, the interval, the maximum size,
                  // the filter and the computer name.
                  out.write("\r\n\r\n");
                  // The header row sits outside #cdp, so the title and the toggle stay visible
                  // when setEnableCDP hides #cdp.
                  out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                  if (_jspx_meth_bean_message_0(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  // The tooltip text is the second message, written inside the span next to the
                  // icon.
                  out.write("\r\n\t<!--tooltip-->\r\n\t<a href=\"#\" class=\"tooltip\">\r\n\t\t<img src=\"/cbs/images/ico_tooltip.png\"/> <span>");
                  if (_jspx_meth_bean_message_1(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  // Opens the switch label that wraps the checkbox and its styled control div.
                  out.write("</span>\r\n\t</a>\r\n\t<!--tooltip-->\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                  //  nested-priv:checkbox
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_value_property_writePrivileges_styleId_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                  _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_equal_0);
                  // enable resolves to cdp.enable, the same property _jspx_meth_nested_equal_2
                  // tests to decide whether #cdp starts hidden.
                  _jspx_th_nested_checkbox_0.setProperty("enable");
                  _jspx_th_nested_checkbox_0.setValue("true");
                  // The toggle calls setEnableCDP, which shows or hides #cdp. It also fills
                  // #cdpComputerName (with "*" or the backup set's name) or clears it.
                  _jspx_th_nested_checkbox_0.setOnclick("setEnableCDP(this.checked);");
                  // Becomes the HTML id cdpEnable of the rendered control.
                  _jspx_th_nested_checkbox_0.setStyleId("cdpEnable");
                  // This control carries the ContinuousBackupSettings write-privilege name. The
                  // same name is passed to every checkbox, radio and select on this tab.
                  _jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                  int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
                  if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_checkbox_value_property_writePrivileges_styleId_onclick_nobody.reuse(_jspx_th_nested_checkbox_0);
                  // Closes the label, the switch and the header row, in that order.
                  out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n");
                  // #cdp holds everything down to the computer name field. It is closed by the
                  // last of the three div end tags written after that field.
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n\r\n<div id=\"cdp\" ");
                  // The helper writes its attribute into this still-open tag, before the > written
                  // next.
                  if (_jspx_meth_nested_equal_2(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write(">\r\n\r\n");
                  // First content inside #cdp, so this text is hidden together with #cdp.
                  if (_jspx_meth_bean_message_2(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  // #excludeSystemFiles is one of the three divs that the ready script hides for
                  // the client type tested in the scriptlet above.
                  out.write("\r\n<div id=\"excludeSystemFiles\" ");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_notEqual_1.setProperty("appliedModule.appliedModule");
                  // display:none is written for every module other than "FILE". The section is
                  // still sent to the browser, so client script can reveal it. The module names
                  // compared on this page must match the bean's values exactly.
                  _jspx_th_nested_notEqual_1.setValue("FILE");
                  // For module FILE the tag returns SKIP_BODY and nothing is written, so the div
                  // is visible.
                  int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
                  if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      // Lands between the id attribute and the > written after the tag ends.
                      out.write("style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
                  // Section heading inside the container. The checkbox follows in its own label.
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                  if (_jspx_meth_bean_message_3(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
                  //  nested-priv:checkbox
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_value_property_writePrivileges_styleId_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                  _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_checkbox_1.setParent(_jspx_th_nested_equal_0);
                  // The property is relative to cdp, so the checkbox binds to
                  // cdp.file.excludeSystemFiles.
                  _jspx_th_nested_checkbox_1.setProperty("file.excludeSystemFiles");
                  _jspx_th_nested_checkbox_1.setValue("true");
                  // Gives the rendered control the id excludeSystemFilesEnable.
                  _jspx_th_nested_checkbox_1.setStyleId("excludeSystemFilesEnable");
                  _jspx_th_nested_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                  int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
                  if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_checkbox_value_property_writePrivileges_styleId_nobody.reuse(_jspx_th_nested_checkbox_1);
                  // The styled control and then the label text follow the checkbox inside the same
                  // label element, so clicking the text toggles the box.
                  out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                  if (_jspx_meth_bean_message_4(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  // Opens the first of eight backup-type sections. Each section is written for
                  // every module, and each visibility test matches a single module string, so at
                  // most one of the eight is written without display:none.
                  out.write("\r\n\t</label>\r\n</div>\r\n</div>\r\n\r\n<div id=\"lotusDomino\" ");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
                  // The Lotus Domino section is emitted for every module but hidden unless the
                  // module is exactly "Lotus Domino".
                  _jspx_th_nested_notEqual_2.setValue("Lotus Domino");
                  // The body runs for every module except the one this section belongs to, and
                  // writes display:none.
                  int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
                  if (_jspx_eval_nested_notEqual_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_2);
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                  // Section heading. The radios follow after a line break.
                  if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:iterate
                  org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                  _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_0.setParent(_jspx_th_nested_equal_0);
                  // All eight iterate tags expose their current element under this same id. Each
                  // loop declares its own local and reads the attribute after doStartTag, so it
                  // starts from the first element of its own list.
                  _jspx_th_nested_iterate_0.setId("backupTypeOption");
                  _jspx_th_nested_iterate_0.setProperty("lotusDomino.optionList");
                  // type names the element class, and the local below is cast to SelectOption to
                  // match it.
                  _jspx_th_nested_iterate_0.setType("com.ixdaria.atl.jsp.SelectOption");
                  int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
                  if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_iterate_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_nested_iterate_0.doInitBody();
                    }
                    // This is the first element, exposed by doStartTag. For an empty option list
                    // doStartTag returns SKIP_BODY, this block is never entered, and the section
                    // shows its heading with no radios.
                    SelectOption backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                    do {
                      // Each option gets its own div and label, so every radio sits on its own
                      // line.
                      out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                      // The radio gets an explicit bean name (root) and a full property path
                      // instead of relying on the surrounding nested context. It therefore binds
                      // to root + "." + p. For root "EditBackupSetBean" and prefix "cdp." that is
                      // EditBackupSetBean.cdp.lotusDomino.value. Changing CdpRoot or CdpNest
                      // changes every radio on this tab.
                      java.lang.String p = prefix + "lotusDomino.value";
                      out.write("\r\n\t\t\t");
                      //  nested-priv:radio
                      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_0 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                      _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
                      // The parent is the iterate tag, not equal_0, because the radio runs inside
                      // the loop body.
                      _jspx_th_nested_radio_0.setParent(_jspx_th_nested_iterate_0);
                      // root is a bean name, not a bean. The radio tag looks the bean up by this
                      // name, so it must match the name the form bean is stored under.
                      _jspx_th_nested_radio_0.setName(root);
                      _jspx_th_nested_radio_0.setProperty(p);
                      _jspx_th_nested_radio_0.setValue(backupTypeOption.getValue());
                      _jspx_th_nested_radio_0.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
                      if (_jspx_th_nested_radio_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      // Returned to the pool on each pass, so the next pass takes a handler again.
                      _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody.reuse(_jspx_th_nested_radio_0);
                      out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                      // The option key is printed as the label text after the radio control.
                      out.print(backupTypeOption.getKey());
                      out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                      // doAfterBody moves the iterate tag to the next element or ends the loop.
                      int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
                      // During doAfterBody the iterate tag stores the next list element under the
                      // id "backupTypeOption". The local must be read again here, or every pass
                      // would render the first option again.
                      backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                      // The loop ends when doAfterBody returns anything but EVAL_BODY_AGAIN, which
                      // happens after the last element.
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    // Pop the buffered body only when one was pushed in the matching branch above.
                    // A pop without a push, or a missing pop, leaves later writes going to the
                    // wrong writer.
                    if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (_jspx_th_nested_iterate_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_0);
                  out.write("\r\n<br>\r\n</div>\r\n</div>\r\n");
                  out.write('\r');
                  out.write('\n');
                  // This section, and the three others decided in Java, test the appliedModuleBean
                  // local read from appmod instead of using a nested compare tag.
                  out.write("\r\n<div id=\"mssql\"");
                  // The SQL Server section is visible only when the module is exactly "Microsoft
                  // SQL Server" and the bean reports no ODBC. Because || and && short-circuit,
                  // getMssql() is called only when the module is SQL Server.
                  if (!"Microsoft SQL Server".equals(appliedModuleBean.getAppliedModule())
                      ||
                      ("Microsoft SQL Server".equals(appliedModuleBean.getAppliedModule())
                      &&
                      appliedModuleBean.getMssql().isOdbc())) {
                    // Written for any other module, because the first operand is then true, and
                    // for this module when isOdbc() returns true. Worked case: this module with
                    // isOdbc() false gives false || (true && false), so no style is written and
                    // the section shows.
                    out.write(" style=\"display:none\"");
                  }
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                  if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:iterate
                  org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                  _jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_1.setParent(_jspx_th_nested_equal_0);
                  // Same id as the other loops. The local declared below is scoped to this block,
                  // so it does not clash with the local of the previous section.
                  _jspx_th_nested_iterate_1.setId("backupTypeOption");
                  _jspx_th_nested_iterate_1.setProperty("mssql.optionList");
                  _jspx_th_nested_iterate_1.setType("com.ixdaria.atl.jsp.SelectOption");
                  int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
                  if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_iterate_1.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_nested_iterate_1.doInitBody();
                    }
                    // Reads the first element this iterate exposed, replacing whatever the
                    // previous loop left under the same id.
                    SelectOption backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                    do {
                      out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                      // Worked example: prefix "cdp." plus the literal here gives this section's
                      // value path under cdp, resolved from the bean named by root.
                      java.lang.String p = prefix + "mssql.value";
                      out.write("\r\n\t\t\t");
                      //  nested-priv:radio
                      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_1 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                      _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
                      _jspx_th_nested_radio_1.setParent(_jspx_th_nested_iterate_1);
                      _jspx_th_nested_radio_1.setName(root);
                      _jspx_th_nested_radio_1.setProperty(p);
                      _jspx_th_nested_radio_1.setValue(backupTypeOption.getValue());
                      _jspx_th_nested_radio_1.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
                      if (_jspx_th_nested_radio_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody.reuse(_jspx_th_nested_radio_1);
                      out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                      out.print(backupTypeOption.getKey());
                      out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
                      // Read again after doAfterBody, as in the first section, so the next pass
                      // sees the next option.
                      backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    // This pop matches the push above only when doStartTag asked for a buffered
                    // body.
                    if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (_jspx_th_nested_iterate_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_1);
                  out.write("\r\n</div>\r\n</div>\r\n\r\n");
                  out.write("\r\n<div id=\"mssqlOdbc\"");
                  // This is the mirror of the mssql condition. For SQL Server exactly one of
                  // #mssql and #mssqlOdbc is visible, chosen by isOdbc(). For any other module
                  // both are hidden.
                  if (!"Microsoft SQL Server".equals(appliedModuleBean.getAppliedModule())
                      ||
                      ("Microsoft SQL Server".equals(appliedModuleBean.getAppliedModule())
                      &&
                      !appliedModuleBean.getMssql().isOdbc())) {
                    // Worked case: this module with isOdbc() false makes the second operand true,
                    // so this section is hidden and the previous one shows. With isOdbc() true the
                    // two swap.
                    out.write(" style=\"display:none\"");
                  }
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                  if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:iterate
                  org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_2 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                  _jspx_th_nested_iterate_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_2.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_iterate_2.setId("backupTypeOption");
                  // This section has its own option list, so the two mutually exclusive sections
                  // can offer different choices.
                  _jspx_th_nested_iterate_2.setProperty("mssqlOdbc.optionList");
                  _jspx_th_nested_iterate_2.setType("com.ixdaria.atl.jsp.SelectOption");
                  int _jspx_eval_nested_iterate_2 = _jspx_th_nested_iterate_2.doStartTag();
                  if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_iterate_2.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_nested_iterate_2.doInitBody();
                    }
                    SelectOption backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                    do {
                      out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                      // Binds to a different property than the previous section, so the two radio
                      // groups keep separate values.
                      java.lang.String p = prefix + "mssqlOdbc.value";
                      out.write("\r\n\t\t\t");
                      //  nested-priv:radio
                      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_2 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                      _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
                      _jspx_th_nested_radio_2.setParent(_jspx_th_nested_iterate_2);
                      _jspx_th_nested_radio_2.setName(root);
                      _jspx_th_nested_radio_2.setProperty(p);
                      _jspx_th_nested_radio_2.setValue(backupTypeOption.getValue());
                      _jspx_th_nested_radio_2.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
                      if (_jspx_th_nested_radio_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody.reuse(_jspx_th_nested_radio_2);
                      out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                      out.print(backupTypeOption.getKey());
                      out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_iterate_2.doAfterBody();
                      backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (_jspx_th_nested_iterate_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_2);
                  // Another section hidden through a notEqual tag on the module string, in the
                  // same way as the first backup-type section.
                  out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"oracle\" ");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
                  // The Oracle section is hidden unless the module is exactly "Oracle Database
                  // Server".
                  _jspx_th_nested_notEqual_3.setValue("Oracle Database Server");
                  int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
                  if (_jspx_eval_nested_notEqual_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_3);
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                  if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:iterate
                  org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_3 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                  _jspx_th_nested_iterate_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_3.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_iterate_3.setId("backupTypeOption");
                  _jspx_th_nested_iterate_3.setProperty("oracle.optionList");
                  _jspx_th_nested_iterate_3.setType("com.ixdaria.atl.jsp.SelectOption");
                  int _jspx_eval_nested_iterate_3 = _jspx_th_nested_iterate_3.doStartTag();
                  if (_jspx_eval_nested_iterate_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_iterate_3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_iterate_3.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_nested_iterate_3.doInitBody();
                    }
                    SelectOption backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                    do {
                      out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                      java.lang.String p = prefix + "oracle.value";
                      out.write("\r\n\t\t\t");
                      //  nested-priv:radio
                      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_3 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                      _jspx_th_nested_radio_3.setPageContext(_jspx_page_context);
                      _jspx_th_nested_radio_3.setParent(_jspx_th_nested_iterate_3);
                      _jspx_th_nested_radio_3.setName(root);
                      _jspx_th_nested_radio_3.setProperty(p);
                      _jspx_th_nested_radio_3.setValue(backupTypeOption.getValue());
                      _jspx_th_nested_radio_3.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      int _jspx_eval_nested_radio_3 = _jspx_th_nested_radio_3.doStartTag();
                      if (_jspx_th_nested_radio_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody.reuse(_jspx_th_nested_radio_3);
                      out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                      out.print(backupTypeOption.getKey());
                      out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_iterate_3.doAfterBody();
                      backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_nested_iterate_3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (_jspx_th_nested_iterate_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_3);
                  out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  // The isVss() flag decides between this section and the next.
                  out.write("\r\n<div id=\"msExServer\"");
                  // The Exchange section is visible only for "Microsoft Exchange Server" without
                  // VSS. getMsExServer() is reached only when the module is Exchange, because the
                  // first test short-circuits.
                  if (!"Microsoft Exchange Server".equals(appliedModuleBean.getAppliedModule())
                      ||
                      (appliedModuleBean.getMsExServer().isVss())) {
                    // Worked case: this module with isVss() true gives false || true and hides the
                    // section. With isVss() false the result is false || false, and the section
                    // shows.
                    out.write(" style=\"display:none\"");
                  }
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                  if (_jspx_meth_bean_message_9(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:iterate
                  org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_4 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                  _jspx_th_nested_iterate_4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_4.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_iterate_4.setId("backupTypeOption");
                  _jspx_th_nested_iterate_4.setProperty("msExServer.optionList");
                  _jspx_th_nested_iterate_4.setType("com.ixdaria.atl.jsp.SelectOption");
                  int _jspx_eval_nested_iterate_4 = _jspx_th_nested_iterate_4.doStartTag();
                  if (_jspx_eval_nested_iterate_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_iterate_4 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_iterate_4.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_nested_iterate_4.doInitBody();
                    }
                    SelectOption backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                    do {
                      out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                      java.lang.String p = prefix + "msExServer.value";
                      out.write("\r\n\t\t\t");
                      //  nested-priv:radio
                      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_4 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                      _jspx_th_nested_radio_4.setPageContext(_jspx_page_context);
                      _jspx_th_nested_radio_4.setParent(_jspx_th_nested_iterate_4);
                      _jspx_th_nested_radio_4.setName(root);
                      _jspx_th_nested_radio_4.setProperty(p);
                      _jspx_th_nested_radio_4.setValue(backupTypeOption.getValue());
                      _jspx_th_nested_radio_4.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      int _jspx_eval_nested_radio_4 = _jspx_th_nested_radio_4.doStartTag();
                      if (_jspx_th_nested_radio_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody.reuse(_jspx_th_nested_radio_4);
                      out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                      out.print(backupTypeOption.getKey());
                      out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_iterate_4.doAfterBody();
                      backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_nested_iterate_4 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (_jspx_th_nested_iterate_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_4);
                  out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div id=\"msExServerVSS\"");
                  // This is the mirror of the msExServer condition. For Exchange exactly one of
                  // #msExServer and #msExServerVSS is visible, chosen by isVss().
                  if (!"Microsoft Exchange Server".equals(appliedModuleBean.getAppliedModule())
                      ||
                      !(appliedModuleBean.getMsExServer().isVss())) {
                    // For any other module the first operand is true, so this section and the
                    // previous one are both hidden.
                    out.write(" style=\"display:none\"");
                  }
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                  if (_jspx_meth_bean_message_10(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:iterate
                  org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_5 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                  _jspx_th_nested_iterate_5.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_5.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_iterate_5.setId("backupTypeOption");
                  _jspx_th_nested_iterate_5.setProperty("msExServerVSS.optionList");
                  _jspx_th_nested_iterate_5.setType("com.ixdaria.atl.jsp.SelectOption");
                  int _jspx_eval_nested_iterate_5 = _jspx_th_nested_iterate_5.doStartTag();
                  if (_jspx_eval_nested_iterate_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_iterate_5 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_iterate_5.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_nested_iterate_5.doInitBody();
                    }
                    SelectOption backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                    do {
                      out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                      java.lang.String p = prefix + "msExServerVSS.value";
                      out.write("\r\n\t\t\t");
                      //  nested-priv:radio
                      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_5 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                      _jspx_th_nested_radio_5.setPageContext(_jspx_page_context);
                      _jspx_th_nested_radio_5.setParent(_jspx_th_nested_iterate_5);
                      _jspx_th_nested_radio_5.setName(root);
                      _jspx_th_nested_radio_5.setProperty(p);
                      _jspx_th_nested_radio_5.setValue(backupTypeOption.getValue());
                      _jspx_th_nested_radio_5.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      int _jspx_eval_nested_radio_5 = _jspx_th_nested_radio_5.doStartTag();
                      if (_jspx_th_nested_radio_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody.reuse(_jspx_th_nested_radio_5);
                      out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                      out.print(backupTypeOption.getKey());
                      out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_iterate_5.doAfterBody();
                      backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_nested_iterate_5 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (_jspx_th_nested_iterate_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_5);
                  // Another module-only section, hidden by a notEqual tag like the first one.
                  out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"shadowProtect\" ");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
                  // The ShadowProtect section is hidden unless the module is exactly
                  // "ShadowProtect Bare Metal".
                  _jspx_th_nested_notEqual_4.setValue("ShadowProtect Bare Metal");
                  int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
                  if (_jspx_eval_nested_notEqual_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_4);
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                  if (_jspx_meth_bean_message_11(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:iterate
                  org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_6 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                  _jspx_th_nested_iterate_6.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_6.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_iterate_6.setId("backupTypeOption");
                  _jspx_th_nested_iterate_6.setProperty("shadowProtect.optionList");
                  _jspx_th_nested_iterate_6.setType("com.ixdaria.atl.jsp.SelectOption");
                  int _jspx_eval_nested_iterate_6 = _jspx_th_nested_iterate_6.doStartTag();
                  if (_jspx_eval_nested_iterate_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_iterate_6 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_iterate_6.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_nested_iterate_6.doInitBody();
                    }
                    SelectOption backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                    do {
                      out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                      java.lang.String p = prefix + "shadowProtect.value";
                      out.write("\r\n\t\t\t");
                      //  nested-priv:radio
                      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_6 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                      _jspx_th_nested_radio_6.setPageContext(_jspx_page_context);
                      _jspx_th_nested_radio_6.setParent(_jspx_th_nested_iterate_6);
                      _jspx_th_nested_radio_6.setName(root);
                      _jspx_th_nested_radio_6.setProperty(p);
                      _jspx_th_nested_radio_6.setValue(backupTypeOption.getValue());
                      _jspx_th_nested_radio_6.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      int _jspx_eval_nested_radio_6 = _jspx_th_nested_radio_6.doStartTag();
                      if (_jspx_th_nested_radio_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody.reuse(_jspx_th_nested_radio_6);
                      out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                      out.print(backupTypeOption.getKey());
                      out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_iterate_6.doAfterBody();
                      backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_nested_iterate_6 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (_jspx_th_nested_iterate_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_6);
                  out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"vmware\"");
                  // The VMware section is visible only for "VMware Virtualization" when snapshots
                  // are not supported. getVmware() is called only for that module.
                  if (!"VMware Virtualization".equals(appliedModuleBean.getAppliedModule()) ||
                      ("VMware Virtualization".equals(appliedModuleBean.getAppliedModule())
                      && appliedModuleBean.getVmware().isSnapshotSupported())) {
                    // Worked case: this module with isSnapshotSupported() true hides this section.
                    // No other backup-type test matches that module, so all eight sections carry
                    // display:none.
                    out.write(" style=\"display:none\"");
                  }
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                  if (_jspx_meth_bean_message_12(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:iterate
                  org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_7 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                  _jspx_th_nested_iterate_7.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_7.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_iterate_7.setId("backupTypeOption");
                  _jspx_th_nested_iterate_7.setProperty("vmware.optionList");
                  _jspx_th_nested_iterate_7.setType("com.ixdaria.atl.jsp.SelectOption");
                  int _jspx_eval_nested_iterate_7 = _jspx_th_nested_iterate_7.doStartTag();
                  if (_jspx_eval_nested_iterate_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_iterate_7 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_iterate_7.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_nested_iterate_7.doInitBody();
                    }
                    SelectOption backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                    do {
                      out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                      java.lang.String p = prefix + "vmware.value";
                      out.write("\r\n\t\t\t");
                      //  nested-priv:radio
                      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_7 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                      _jspx_th_nested_radio_7.setPageContext(_jspx_page_context);
                      _jspx_th_nested_radio_7.setParent(_jspx_th_nested_iterate_7);
                      _jspx_th_nested_radio_7.setName(root);
                      _jspx_th_nested_radio_7.setProperty(p);
                      _jspx_th_nested_radio_7.setValue(backupTypeOption.getValue());
                      _jspx_th_nested_radio_7.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      int _jspx_eval_nested_radio_7 = _jspx_th_nested_radio_7.doStartTag();
                      if (_jspx_th_nested_radio_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      _jspx_tagPool_nested_radio_value_property_writePrivileges_nobody.reuse(_jspx_th_nested_radio_7);
                      out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                      out.print(backupTypeOption.getKey());
                      out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_iterate_7.doAfterBody();
                      backupTypeOption = (SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_nested_iterate_7 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (_jspx_th_nested_iterate_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_7);
                  // Opens a section with no id and no server-side hiding, so the interval select
                  // shows for every module whenever #cdp is shown.
                  out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                  if (_jspx_meth_bean_message_13(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
                  //  nested-priv:select
                  com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_cbs_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_writePrivileges_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                  _jspx_th_cbs_select_0.setPageContext(_jspx_page_context);
                  _jspx_th_cbs_select_0.setParent(_jspx_th_nested_equal_0);
                  // The backup interval select is emitted for every module. Its options come from
                  // cdp.backupIntervalList, and it is bound to cdp.backupInterval.
                  _jspx_th_cbs_select_0.setOptionsProperty("backupIntervalList");
                  _jspx_th_cbs_select_0.setProperty("backupInterval");
                  _jspx_th_cbs_select_0.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                  int _jspx_eval_cbs_select_0 = _jspx_th_cbs_select_0.doStartTag();
                  if (_jspx_th_cbs_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_cbs_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_cbs_select_0);
                  out.write("\r\n\t</div>\r\n</div>\r\n\r\n");
                  // Hidden unless the module is FILE. Its content is also written only for FILE,
                  // by equal_6 below, so for other modules the inner container is written empty as
                  // well as hidden.
                  out.write("\r\n<div id=\"maxFileSize\" ");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_5.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_5.setValue("FILE");
                  int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
                  if (_jspx_eval_nested_notEqual_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_5);
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
                  // Parent equal_0 keeps equal_6 resolving its properties under cdp.
                  _jspx_th_nested_equal_6.setParent(_jspx_th_nested_equal_0);
                  // The inverse of the notEqual test just above: the body below is written only
                  // for FILE.
                  _jspx_th_nested_equal_6.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_equal_6.setValue("FILE");
                  int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
                  if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      // Helpers inside this block take equal_6 as parent rather than equal_0.
                      out.write("\r\n\t<h3>");
                      if (_jspx_meth_bean_message_14(_jspx_th_nested_equal_6, _jspx_page_context))
                        return;
                      out.write("</h3>\r\n\t");
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      // The div's value attribute carries the current file.maxFileSize. The select
                      // inside has the id maxFileSizeDropdown, which the ready handler passes to
                      // change2Combobox.
                      out.write("\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
                      // The written value goes inside the double-quoted value attribute opened
                      // just above.
                      if (_jspx_meth_nested_write_2(_jspx_th_nested_equal_6, _jspx_page_context))
                        return;
                      out.write("\">\r\n\t\t");
                      //  nested-priv:select
                      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_cbs_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_cbs_select_writePrivileges_styleId_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                      _jspx_th_cbs_select_1.setPageContext(_jspx_page_context);
                      _jspx_th_cbs_select_1.setParent(_jspx_th_nested_equal_6);
                      // Options come from cdp.file.maxFileSizeList, and the selected value is
                      // bound to cdp.file.maxFileSize.
                      _jspx_th_cbs_select_1.setOptionsProperty("file.maxFileSizeList");
                      _jspx_th_cbs_select_1.setProperty("file.maxFileSize");
                      // This is the id that change2Combobox receives in the ready handler. With a
                      // different id here that call would find no element.
                      _jspx_th_cbs_select_1.setStyleId("maxFileSizeDropdown");
                      _jspx_th_cbs_select_1.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      int _jspx_eval_cbs_select_1 = _jspx_th_cbs_select_1.doStartTag();
                      if (_jspx_th_cbs_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                        return;
                      _jspx_tagPool_cbs_select_writePrivileges_styleId_property_optionsProperty_nobody.reuse(_jspx_th_cbs_select_1);
                      out.write("\r\n\t</div>\r\n\t");
                      // Writes the message for the maxFileSize.MB key right after the dropdown.
                      if (_jspx_meth_bean_message_15(_jspx_th_nested_equal_6, _jspx_page_context))
                        return;
                      out.write("\r\n\t<br/>\r\n\t");
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.write('\r');
                      out.write('\n');
                      int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
                  // Closes the container and #maxFileSize.
                  out.write("\r\n</div>\r\n</div>\r\n\r\n");
                  // Hidden for modules other than FILE. For the client type hidden by the ready
                  // script, it is hidden for every module.
                  out.write("\r\n<div id=\"excludeFilter\" ");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_6.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_notEqual_6.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_6.setValue("FILE");
                  int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
                  if (_jspx_eval_nested_notEqual_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_notEqual_6.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEqual_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_6);
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                  if (_jspx_meth_bean_message_16(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n\t");
                  // Description line below the heading, followed by the filter table from the
                  // include.
                  if (_jspx_meth_bean_message_17(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  // The include reads the ListTableBean* request attributes defined at the top of
                  // this section. flush is false, so nothing is committed before the included page
                  // writes into the same buffer.
                  JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                  // #cdpComputerNameDiv has no server-side hiding. Its visibility is set only by
                  // the script on document ready.
                  out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"cdpComputerNameDiv\">\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
                  // Heading of the computer name section, which is shown or hidden only by the
                  // ready script.
                  if (_jspx_meth_bean_message_18(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n\t");
                  // Text field for cdp.computerName.value with the id cdpComputerName.
                  if (_jspx_meth_nested_text_0(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  // Closes the name section's container, then #cdpComputerNameDiv, then #cdp.
                  out.write("\r\n</div>\r\n</div>\r\n</div>\r\n");
                  // Closes the main container opened at the start of the enableRead body.
                  out.write("\r\n\t</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              // From here on the output no longer depends on enableRead.
              if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
              // Closes the tab body wrapper opened before the enableRead test.
              out.write("\r\n</div>\r\n");
              // doAfterBody of the cdp property tag. A repeat would write the wrapper again.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          // The property handler is returned after the equal_0 handler, so inner handlers go back
          // to their pools before outer ones.
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Pops the body pushed for the root, returning out to the page writer before the root's
        // doEndTag.
        if (_jspx_eval_nested_root_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // End of the root tag. On a normal run its handler is the last one returned to a pool.
      if (_jspx_th_nested_root_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
    } catch (java.lang.Throwable t) {
      // A SkipPageException ends the page without error handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // The throw may have happened while out pointed at a pushed BodyContent. Resetting to the
        // page writer makes sure the real buffer is flushed or cleared.
        out = _jspx_out;
        // A buffer size of 0 means an unbuffered writer that holds nothing back, so the flush or
        // clear step is skipped.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed the status can no longer change, so the buffered
            // output is flushed. Otherwise the buffer is cleared, so error output does not follow
            // half a page.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context the throwable goes to handlePageException. If no page context was
        // obtained, it is wrapped in a ServletException and thrown to the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // This runs on every exit, including the early returns taken when a tag asks to skip the
      // page.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes cdp.computerName.show unescaped into the ready script. Returns true when the rest of
   * the page must be skipped. On that path the handler is not given back to the pool.
   */
  private boolean _jspx_meth_nested_write_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    // The parent arrives as JspTag and is cast to Tag, which setParent requires.
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_write_0.setProperty("computerName.show");
    // The write tag writes the value through the page context's current out, which is either the
    // page writer or a body pushed by an enclosing tag.
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    // false lets _jspService carry on with the next write.
    return false;
  }

  /**
   * Emits the line that disables #cdpComputerName unless computerName.enable is "true". Returns
   * true when the rest of the page must be skipped.
   */
  private boolean _jspx_meth_nested_notEqual_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    // out is taken from the page context at call time, so it is the writer currently on top,
    // including a body pushed by an enclosing tag.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    // When computerName.enable is anything other than "true", the emitted script disables
    // #cdpComputerName.
    _jspx_th_nested_notEqual_0.setProperty("computerName.enable");
    // Any value other than "true", such as "false", makes the body run.
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // Written inside the ready handler, after setVisible.
        out.write("\r\n\t$(\"#cdpComputerName\").attr('disabled', true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_notEqual_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Writes the localized "unlimited" max-file-size text that validateCdp accepts in place of a
   * number. Returns true to skip the rest of the page.
   */
  private boolean _jspx_meth_javascript_message_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_message_0 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_tagPool_javascript_message_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_message_0.setPageContext(_jspx_page_context);
    // Parent equal_1 means this message is written only inside the FILE branch of validateCdp.
    _jspx_th_javascript_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    // validateCdp compares the entry against whatever text is written here. If the translation for
    // this key changes, the new text is accepted and the old one rejected.
    _jspx_th_javascript_message_0.setKey("GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77");
    int _jspx_eval_javascript_message_0 = _jspx_th_javascript_message_0.doStartTag();
    if (_jspx_th_javascript_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_javascript_message_key.reuse(_jspx_th_javascript_message_0);
    return false;
  }

  /**
   * The explicit name breaks out of the nesting: this reads
   * EditBackupSetBean.general.computerName, not a property under cdp.
   */
  private boolean _jspx_meth_nested_write_1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_name_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    // Naming the bean makes the lookup absolute rather than relative to the nested context.
    _jspx_th_nested_write_1.setName("EditBackupSetBean");
    _jspx_th_nested_write_1.setProperty("general.computerName");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_name_property.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Writes the message for the tab header title in the header row above #cdp. It returns true only
   * when the message tag's end asks to skip the page, and then the handler is not returned to the
   * pool.
   */
  private boolean _jspx_meth_bean_message_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.ContinuousBackup");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the tooltip text next to the header title. The same skip-page rule applies as for the
   * title message.
   */
  private boolean _jspx_meth_bean_message_1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.continuousBackup.Desc");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes display:none into the #cdp tag only when cdp.enable is exactly "false". Returns true to
   * skip the rest of the page.
   */
  private boolean _jspx_meth_nested_equal_2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    // The current writer is taken at call time, as in the notEqual helper.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    // The #cdp block starts hidden only when enable is exactly "false". After that, setEnableCDP
    // shows or hides it on the client as the toggle changes.
    _jspx_th_nested_equal_2.setProperty("enable");
    // Only the exact text "false" hides #cdp. "true" or any other value leaves #cdp visible when
    // the page loads.
    _jspx_th_nested_equal_2.setValue("false");
    int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
    if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // Written into the open #cdp tag through the writer taken above.
        out.write("style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
    return false;
  }

  /**
   * Writes the first message inside #cdp, so the text is hidden whenever #cdp is.
   */
  private boolean _jspx_meth_bean_message_2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.continuousBackup.OnlySupportWindows");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Heading of the system-files section, which is visible only for FILE.
   */
  private boolean _jspx_meth_bean_message_3(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeSystemFiles.Title");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Label text after the system-files checkbox, inside the same label element.
   */
  private boolean _jspx_meth_bean_message_4(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Heading of the first backup-type section. Like the section itself, it is parented by equal_0.
   */
  private boolean _jspx_meth_bean_message_5(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    // Every backup-type section, from Lotus Domino through VMware, uses this same heading key.
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Heading of the second backup-type section, the one visible when isOdbc() is false. It uses the
   * same key as the other seven headings.
   */
  private boolean _jspx_meth_bean_message_6(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Heading of the third backup-type section, the one visible when isOdbc() is true.
   */
  private boolean _jspx_meth_bean_message_7(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Heading of the fourth backup-type section, which is hidden through a notEqual tag on the
   * module.
   */
  private boolean _jspx_meth_bean_message_8(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Heading of the fifth backup-type section, the one visible when isVss() is false.
   */
  private boolean _jspx_meth_bean_message_9(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Heading of the sixth backup-type section, the one visible when isVss() is true.
   */
  private boolean _jspx_meth_bean_message_10(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Heading of the seventh backup-type section, which is hidden through a notEqual tag.
   */
  private boolean _jspx_meth_bean_message_11(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Heading of the eighth backup-type section, which is visible only when isSnapshotSupported() is
   * false for its module.
   */
  private boolean _jspx_meth_bean_message_12(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Heading of the backup interval section, which is shown for every module.
   */
  private boolean _jspx_meth_bean_message_13(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupInterval");
    int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Heading of the maximum file size block. Its parent is equal_6, so it is written only for FILE.
   */
  private boolean _jspx_meth_bean_message_14(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize");
    int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Writes cdp.file.maxFileSize into the combobox div's value attribute. Returns true to skip the
   * rest of the page.
   */
  private boolean _jspx_meth_nested_write_2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    // Relative to equal_6, which sits in the cdp nesting, so this reads cdp.file.maxFileSize.
    _jspx_th_nested_write_2.setProperty("file.maxFileSize");
    int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
    if (_jspx_th_nested_write_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_2);
    return false;
  }

  /**
   * Writes the message for the maxFileSize.MB key after the dropdown. Like the heading it is
   * parented by equal_6, so it is written only for FILE.
   */
  private boolean _jspx_meth_bean_message_15(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB");
    int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * Heading of the exclude filter section.
   */
  private boolean _jspx_meth_bean_message_16(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter");
    int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Description shown under the filter heading, before the included table.
   */
  private boolean _jspx_meth_bean_message_17(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeFilter.Desc");
    int _jspx_eval_bean_message_17 = _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_17);
    return false;
  }

  /**
   * Heading of the computer name section.
   */
  private boolean _jspx_meth_bean_message_18(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_18.setKey("jsp.obs.access.user.backupSets.continuousBackup.ComputerName");
    int _jspx_eval_bean_message_18 = _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_18);
    return false;
  }

  /**
   * Renders the computer name text field bound to cdp.computerName.value with the id
   * cdpComputerName. Returns true to skip the rest of the page.
   */
  private boolean _jspx_meth_nested_text_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_cbs_text_0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_cbs_text_styleId_size_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_cbs_text_0.setPageContext(_jspx_page_context);
    _jspx_th_cbs_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    // The id cdpComputerName is the element the page scripts fill, clear and disable. Renaming it
    // breaks setEnableCDP and the disable step.
    _jspx_th_cbs_text_0.setProperty("computerName.value");
    // This is the HTML display width of the field, not a limit on its length.
    _jspx_th_cbs_text_0.setSize("50");
    _jspx_th_cbs_text_0.setStyleId("cdpComputerName");
    int _jspx_eval_cbs_text_0 = _jspx_th_cbs_text_0.doStartTag();
    if (_jspx_th_cbs_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_cbs_text_styleId_size_property_nobody.reuse(_jspx_th_cbs_text_0);
    return false;
  }

  /**
   * Stores the bean name "EditBackupSetBean" as CdpRoot in request scope. Returns true to skip the
   * rest of the page.
   */
  private boolean _jspx_meth_bean_define_0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:define
    org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_property_id_toScope.get(org.apache.struts.taglib.bean.DefineTag.class);
    _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_define_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    // The id is the attribute name. _jspService reads it back under this name with both
    // findAttribute and request.getAttribute.
    _jspx_th_bean_define_0.setId("CdpRoot");
    // value stores the literal string, so CdpRoot is the bean's name "EditBackupSetBean", not the
    // bean.
    _jspx_th_bean_define_0.setValue("EditBackupSetBean");
    // The String type matches the casts where the value is read back.
    _jspx_th_bean_define_0.setType("java.lang.String");
    // Request scope is what makes CdpRoot visible to request.getAttribute later in this page. With
    // page scope that lookup would return null and root would fall back to ".".
    _jspx_th_bean_define_0.setToScope("request");
    int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
    if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_define_value_type_property_id_toScope.reuse(_jspx_th_bean_define_0);
    return false;
  }

  /**
   * Stores "cdp" as CdpNest in request scope. It becomes the property prefix "cdp." for the
   * radios.
   */
  private boolean _jspx_meth_bean_define_1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:define
    org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_property_id_toScope.get(org.apache.struts.taglib.bean.DefineTag.class);
    _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_define_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    // Attribute name CdpNest. The prefix step in _jspService reads it under this name.
    _jspx_th_bean_define_1.setId("CdpNest");
    // CdpNest names the nesting level under the root bean. It becomes the "cdp." prefix of every
    // backup-type radio property.
    _jspx_th_bean_define_1.setValue("cdp");
    _jspx_th_bean_define_1.setType("java.lang.String");
    // Request scope lets request.getAttribute("CdpNest") in _jspService find it. With page scope
    // that lookup would return null, and the prefix would be empty.
    _jspx_th_bean_define_1.setToScope("request");
    int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
    if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_define_value_type_property_id_toScope.reuse(_jspx_th_bean_define_1);
    return false;
  }

  /**
   * Puts the EditBackupSetBean object itself into request scope as ListTableBeanRoot.
   */
  private boolean _jspx_meth_bean_define_2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:define
    org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_root_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
    _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_define_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    // The attribute name the included list-table page reads, together with ListTableBeanNest.
    _jspx_th_bean_define_2.setId("ListTableBeanRoot");
    // Unlike the other defines, this one uses name without property, so ListTableBeanRoot is the
    // EditBackupSetBean object itself.
    _jspx_th_bean_define_2.setName("EditBackupSetBean");
    // Request scope makes the attribute visible to the included page, which shares this request's
    // attributes.
    _jspx_th_bean_define_2.setToScope("request");
    int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
    if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_define_root_toScope_name_id.reuse(_jspx_th_bean_define_2);
    return false;
  }

  /**
   * Stores the filter list path "cdp.file.listFilters" as ListTableBeanNest in request scope,
   * before /atl/listTable.jsp is included.
   */
  private boolean _jspx_meth_bean_define_3(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:define
    org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_3 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_property_id_toScope.get(org.apache.struts.taglib.bean.DefineTag.class);
    _jspx_th_bean_define_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_define_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_define_3.setId("ListTableBeanNest");
    // This is the full path from EditBackupSetBean down to the filter list, including the "cdp."
    // segment, because it is stored as a plain request attribute outside the nested context.
    _jspx_th_bean_define_3.setValue("cdp.file.listFilters");
    _jspx_th_bean_define_3.setType("java.lang.String");
    // Request scope, for the same reason as ListTableBeanRoot.
    _jspx_th_bean_define_3.setToScope("request");
    int _jspx_eval_bean_define_3 = _jspx_th_bean_define_3.doStartTag();
    if (_jspx_th_bean_define_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_define_value_type_property_id_toScope.reuse(_jspx_th_bean_define_3);
    return false;
  }
}
