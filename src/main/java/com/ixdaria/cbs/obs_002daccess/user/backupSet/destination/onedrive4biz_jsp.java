/*
 * Renders the oneDrive4Biz destination settings part of a backup-set edit form as HTML, and
 * answers GET, POST and HEAD. _jspService takes the EditDestinationBean stored under the attribute
 * name EditTabsBeanRoot and opens a Struts nested root on it, so every nested property path such
 * as oneDrive4Biz.region resolves against that bean. The bean's mode, userDest and cloudSource
 * values decide which controls are written: the region select, the proxy checkbox, the auth code
 * box, the test and refresh buttons and a sign-up link. Tag handlers come from pools that _jspInit
 * creates and _jspDestroy releases. The private _jspx_meth helpers each render one tag and return
 * true when the page must stop.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;

import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;

public final class onedrive4biz_jsp extends HttpJspBase
	implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

  /**
   * One shared factory for the whole class; _jspService uses it to obtain and release each
   * request's PageContext, and _jsp_getExpressionFactory uses it to reach the application's JSP
   * context.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps a resource path to a long value; the Jasper runtime reads this map through getDependants.
   * The static block fills it once, at class load.
   */
  private static Map<String, Long> _jspx_dependants;

  static {
    // Sized for exactly one entry, which is the single put that follows.
    _jspx_dependants = new HashMap<String, Long>(1);
    _jspx_dependants.put("/obs-access/user/backupSet/cloud/onedrive4biz.jsp", Long.valueOf(1750399420184L));
  }

  /**
   * Package and class import names that the Jasper runtime reads through getPackageImports and
   * getClassImports; filled once in the next static block and never changed afterwards.
   */
  private static final Set<String> _jspx_imports_packages;

  private static final Set<String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps the names in the order they are added, so the getters report them in
    // that order.
    _jspx_imports_packages = new LinkedHashSet<String>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<String>(7);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Each pool holds handlers for one tag type with one exact set of attributes, as the field name
   * spells out. A handler taken from a pool goes back to that same pool through reuse.
   */
  private TagHandlerPool _jspx_tagPool_bean_define_type_property_name_id_nobody;

  private TagHandlerPool _jspx_tagPool_nested_root_name;

  private TagHandlerPool _jspx_tagPool_nested_equal_value_property;

  private TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty;

  /**
   * Kept apart from the pool above because this select also sets disabled. Giving a handler back
   * to the wrong pool would let a later request receive a select that still has disabled set.
   */
  private TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled;

  private TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges;

  private TagHandlerPool _jspx_tagPool_fmt_message_key_nobody;

  private TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;

  private TagHandlerPool _jspx_tagPool_nested_button_value_styleId_styleClass_onclick_nobody;

  private TagHandlerPool _jspx_tagPool_nested_button_value_styleId_styleClass_onclick_writePrivileges_nobody;

  /**
   * Both fields are volatile because the double-checked locking in the getters below needs it:
   * without volatile, another thread could see a non-null reference before the object is fully
   * built.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public Map<String, Long> getDependants() {
    return _jspx_dependants;
  }

  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved is not treated as an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Created lazily on first call. The null check outside the lock keeps later calls free of
   * synchronization, and the check inside the lock stops two threads that both saw null from
   * creating it twice.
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
   * Same lazy, double-checked pattern as _jsp_getExpressionFactory, built from this servlet's
   * ServletConfig.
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
   * Must run before any request is served, because _jspService calls get on every pool; if a pool
   * field were still null, that call would throw.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_property_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_styleId_property_optionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_fmt_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_button_value_styleId_styleClass_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_button_value_styleId_styleClass_onclick_writePrivileges_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool built in _jspInit, one for one. A pool added to _jspInit needs a matching
   * release here.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_property_name_id_nobody.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_select_styleId_property_optionsProperty.release();
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.release();
    _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges.release();
    _jspx_tagPool_fmt_message_key_nobody.release();
    _jspx_tagPool_nested_text_styleId_size_property.release();
    _jspx_tagPool_nested_button_value_styleId_styleClass_onclick_nobody.release();
    _jspx_tagPool_nested_button_value_styleId_styleClass_onclick_writePrivileges_nobody.release();
  }

  /**
   * Writes the whole fragment in document order. Each tag handler runs doStartTag, then its body
   * loop, then doEndTag. A SKIP_PAGE result, or true from a helper, returns at once and leaves
   * that handler out of its pool.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Requests dispatched for error handling bypass the method check, so an error page can be
    // rendered whatever the failed request's method was.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS returns only the Allow header, with no body. Any method other than GET, POST or
      // HEAD gets 405 with the same header.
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
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_1 = null;
    int _jspx_eval_nested_root_1 = 0;

    try {
      response.setContentType("text/html; charset=utf-8");
      // The arguments ask for a session, an 8192-character output buffer and auto-flush. The
      // buffer size matters in the catch block, which discards buffered output when nothing has
      // been committed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // Writes carriage return (13) then line feed (10) as single characters; the other out.write
      // calls with int arguments in this method work the same way, with 9 as tab.
      out.write(13);
      out.write(10);

      // Struts bean:define looks up the attribute EditTabsBeanRoot across the scopes and stores it
      // again as page attribute EditDestinationCommonBean, declared as type EditDestinationBean.
      DefineTag _jspx_th_bean_define_0 = (DefineTag) _jspx_tagPool_bean_define_type_property_name_id_nobody.get(DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("EditDestinationCommonBean");
      _jspx_th_bean_define_0.setName("EditTabsBeanRoot");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
      _jspx_th_bean_define_0.doStartTag();
      if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_bean_define_type_property_name_id_nobody.reuse(_jspx_th_bean_define_0);
      EditDestinationBean EditDestinationCommonBean = null;
      // The local variable is read back from the page attribute the define tag just set. Every
      // nested tag below uses the name EditDestinationCommonBean, not this variable.
      EditDestinationCommonBean = (EditDestinationBean) _jspx_page_context.findAttribute("EditDestinationCommonBean");
      out.write("\r\n");

      // The nested root makes EditDestinationCommonBean the base for all nested property paths in
      // its body. For example, property oneDrive4Biz.region on a select is read as that bean's
      // oneDrive4Biz, then its region.
      _jspx_th_nested_root_1 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_1.setParent(null);
      _jspx_th_nested_root_1.setName("EditDestinationCommonBean");
      _jspx_eval_nested_root_1 = _jspx_th_nested_root_1.doStartTag();
      if (_jspx_eval_nested_root_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // If the root asks for a buffered body, output is redirected into a body buffer here and
        // restored by popBody after the loop. The condition at the end of the body must match this
        // one, or out would point at the wrong writer.
        if (_jspx_eval_nested_root_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_1);
        }
        do {
          out.write("\r\n\t");
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          // The inline script defines resetOneDrive4Biz. When each element exists it clears the
          // auth code box, unchecks the proxy checkbox and hides the auth div. The element ids it
          // uses must match the styleIds set on the tags below.
          out.write("\r\n<script type=\"text/javascript\">\r\nfunction resetOneDrive4Biz() {\r\n\tif ($('#oneDrive4BizAuthCode').length) {\r\n\t\t$('#oneDrive4BizAuthCode').val('');\r\n\t}\r\n\tif ($('#oneDrive4Bizproxy').length) {\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t\t$('#oneDrive4Bizproxy').prop('checked', false);\r\n\t}\r\n\tif ($('#oneDrive4BizAuth').length) {\r\n\t\t$('#oneDrive4BizAuth').css('display','none');\r\n\t}\r\n}\r\n</script>\r\n\r\n");
          out.write("\r\n");
          // The REGION label is looked up in ObxMessages.MessageBundle for the request's locale,
          // not through a fmt message tag.
          out.print(ObxMessages.MessageBundle.getMessage("REGION", WebResources.getRequestLocale(request)));
          out.write("<br/>\r\n");

          // NestedEqualTag compares the bean's mode with the string "add" and runs its body only
          // on a match. The next block does the same for "edit", so a mode equal to neither value
          // writes no region select.
          NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_1);
          _jspx_th_nested_equal_0.setProperty("mode");
          _jspx_th_nested_equal_0.setValue("add");
          int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
          if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
              // Each helper returns true only when its tag's doEndTag returned SKIP_PAGE; the
              // caller then returns at once, which stops the rest of the page.
              if (_jspx_meth_nested_select_0(_jspx_th_nested_equal_0, _jspx_page_context))
                return;
              out.write("\r\n\t</div>\r\n");
              // A body loop repeats only while doAfterBody returns EVAL_BODY_AGAIN; any other
              // result breaks out of it. Every conditional block in this method follows this same
              // pattern.
              int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
          out.write(13);
          out.write(10);

          NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_1);
          _jspx_th_nested_equal_1.setProperty("mode");
          _jspx_th_nested_equal_1.setValue("edit");
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
              // In edit mode the region select comes from _jspx_meth_nested_select_1, which
              // renders it disabled.
              if (_jspx_meth_nested_select_1(_jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write("\r\n\t</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
          out.write("\r\n\r\n");

          // The proxy checkbox is written when userDest equals "true". The next block writes an
          // identical checkbox when cloudSource equals "true", so when both are "true" two
          // checkboxes with the same property and styleId are written.
          NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_2.setParent(_jspx_th_nested_root_1);
          _jspx_th_nested_equal_2.setProperty("userDest");
          _jspx_th_nested_equal_2.setValue("true");
          int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
          if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
              // The checkbox is bound to oneDrive4Biz.proxy with value "true". Its onclick calls
              // clickCheckbox with the argument 'oneDrive4Biz', and the write-privilege name comes
              // from DestinationSettings.
              CheckboxTag _jspx_th_nested_checkbox_0 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges.get(CheckboxTag.class);
              _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_equal_2);
              _jspx_th_nested_checkbox_0.setProperty("oneDrive4Biz.proxy");
              _jspx_th_nested_checkbox_0.setValue("true");
              _jspx_th_nested_checkbox_0.setStyleId("oneDrive4Bizproxy");
              _jspx_th_nested_checkbox_0.setOnclick("clickCheckbox('oneDrive4Biz')");
              _jspx_th_nested_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              _jspx_th_nested_checkbox_0.doStartTag();
              // Returning here on SKIP_PAGE leaves the checkbox handler out of its pool. The
              // finally block still releases the page context.
              if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges.reuse(_jspx_th_nested_checkbox_0);
              out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
              if (_jspx_meth_fmt_message_0(_jspx_th_nested_equal_2, _jspx_page_context))
                return;
              out.write("\r\n\t</label>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
          out.write(13);
          out.write(10);

          NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_3.setParent(_jspx_th_nested_root_1);
          _jspx_th_nested_equal_3.setProperty("cloudSource");
          _jspx_th_nested_equal_3.setValue("true");
          int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
          if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
              CheckboxTag _jspx_th_nested_checkbox_1 = (CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges.get(CheckboxTag.class);
              _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_1.setParent(_jspx_th_nested_equal_3);
              _jspx_th_nested_checkbox_1.setProperty("oneDrive4Biz.proxy");
              _jspx_th_nested_checkbox_1.setValue("true");
              _jspx_th_nested_checkbox_1.setStyleId("oneDrive4Bizproxy");
              _jspx_th_nested_checkbox_1.setOnclick("clickCheckbox('oneDrive4Biz')");
              _jspx_th_nested_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
              _jspx_th_nested_checkbox_1.doStartTag();
              if (_jspx_th_nested_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges.reuse(_jspx_th_nested_checkbox_1);
              out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
              if (_jspx_meth_fmt_message_1(_jspx_th_nested_equal_3, _jspx_page_context))
                return;
              out.write("\r\n\t</label>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
          // The auth div is always written hidden with display:none. The script's
          // resetOneDrive4Biz also hides it, using the same id oneDrive4BizAuth.
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n\r\n<div class=\"oneDrive4BizAuth\" id=\"oneDrive4BizAuth\" style=\"display:none\">\r\n\t");
          if (_jspx_meth_fmt_message_2(_jspx_th_nested_root_1, _jspx_page_context))
            return;
          out.write("<br>\r\n\t");
          // Writes the text input for oneDrive4Biz.token with id oneDrive4BizAuthCode, which is
          // the same id the script clears.
          if (_jspx_meth_nested_text_0(_jspx_th_nested_root_1, _jspx_page_context))
            return;
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n<div id=\"");
          // The test div's id is the OneDrive4Biz constant's enum name followed by "test". For
          // example, if name() returns "OneDrive4Biz", the id is "OneDrive4Biztest".
          out.print(IConstant$Cloud.OneDrive4Biz.name());
          out.write("test\" ");

          // Only in edit mode does the body add a hidden style attribute to the div tag that is
          // still open. The closing ">" is written after this block whatever the mode.
          NestedEqualTag _jspx_th_nested_equal_5 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_5.setParent(_jspx_th_nested_root_1);
          _jspx_th_nested_equal_5.setProperty("mode");
          _jspx_th_nested_equal_5.setValue("edit");
          int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
          if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
          out.write(">\r\n\t");
          out.write(13);
          out.write(10);
          out.write(9);
          out.write(13);
          out.write(10);
          out.write(9);

          // The test button has no writePrivileges attribute, so it uses the pool without that
          // attribute. Its onclick calls refreshToken(this, true) and then test(this.form, false,
          // '').
          ButtonTag _jspx_th_nested_button_0 = (ButtonTag) _jspx_tagPool_nested_button_value_styleId_styleClass_onclick_nobody.get(ButtonTag.class);
          _jspx_th_nested_button_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_button_0.setParent(_jspx_th_nested_root_1);
          _jspx_th_nested_button_0.setProperty("testBtn");
          _jspx_th_nested_button_0.setStyleClass("cbs-grey_button");
          // The button label is the localized message for the Test key, resolved from the request.
          _jspx_th_nested_button_0.setValue(WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.destination.Test"));
          _jspx_th_nested_button_0.setOnclick("refreshToken(this, true); test(this.form, false, '')");
          _jspx_th_nested_button_0.doStartTag();
          if (_jspx_th_nested_button_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_button_value_styleId_styleClass_onclick_nobody.reuse(_jspx_th_nested_button_0);
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");

          // The sign-up link is written only in add mode, and its label comes from
          // _jspx_meth_fmt_message_3.
          NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_6.setParent(_jspx_th_nested_root_1);
          _jspx_th_nested_equal_6.setProperty("mode");
          _jspx_th_nested_equal_6.setValue("add");
          int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
          if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<a href=\"https://onedrive.live.com/\" target=\"_blank\">");
              if (_jspx_meth_fmt_message_3(_jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write("</a>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
          out.write("\r\n\r\n");

          // A refresh button appears only when mode is "edit" and userDest is "false". The inner
          // blocks then test cloudSource against "false" and "true" and write the same button for
          // each, so any other cloudSource value gives no button.
          NestedEqualTag _jspx_th_nested_equal_7 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_7.setParent(_jspx_th_nested_root_1);
          _jspx_th_nested_equal_7.setProperty("mode");
          _jspx_th_nested_equal_7.setValue("edit");
          int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
          if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(13);
              out.write(10);
              out.write(9);

              // Its parent is the edit-mode tag, so this comparison is evaluated only inside that
              // body.
              NestedEqualTag _jspx_th_nested_equal_8 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
              _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_7);
              _jspx_th_nested_equal_8.setProperty("userDest");
              _jspx_th_nested_equal_8.setValue("false");
              int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
              if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");

                  NestedEqualTag _jspx_th_nested_equal_9 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_8);
                  _jspx_th_nested_equal_9.setProperty("cloudSource");
                  _jspx_th_nested_equal_9.setValue("false");
                  int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
                  if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t");
                      // The refresh button takes a write-privilege name, so it comes from the pool
                      // that includes writePrivileges. Its onclick calls refreshToken(this) with
                      // no second argument, unlike the test button.
                      ButtonTag _jspx_th_nested_button_1 = (ButtonTag) _jspx_tagPool_nested_button_value_styleId_styleClass_onclick_writePrivileges_nobody.get(ButtonTag.class);
                      _jspx_th_nested_button_1.setPageContext(_jspx_page_context);
                      _jspx_th_nested_button_1.setParent(_jspx_th_nested_equal_9);
                      _jspx_th_nested_button_1.setProperty("refreshBtn");
                      _jspx_th_nested_button_1.setStyleClass("cbs-grey_button");
                      _jspx_th_nested_button_1.setValue(WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.destination.Refresh"));
                      _jspx_th_nested_button_1.setOnclick("refreshToken(this)");
                      _jspx_th_nested_button_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                      _jspx_th_nested_button_1.doStartTag();
                      if (_jspx_th_nested_button_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_nested_button_value_styleId_styleClass_onclick_writePrivileges_nobody.reuse(_jspx_th_nested_button_1);
                      out.write("\r\n\t\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                  out.write("\r\n\t\t");

                  // This handler comes from the same pool as the sibling at the cloudSource
                  // "false" check. That works because the earlier handler was given back through
                  // reuse before this get.
                  NestedEqualTag _jspx_th_nested_equal_10 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_8);
                  _jspx_th_nested_equal_10.setProperty("cloudSource");
                  _jspx_th_nested_equal_10.setValue("true");
                  int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
                  if (_jspx_eval_nested_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t");
                      ButtonTag _jspx_th_nested_button_2 = (ButtonTag) _jspx_tagPool_nested_button_value_styleId_styleClass_onclick_writePrivileges_nobody.get(ButtonTag.class);
                      _jspx_th_nested_button_2.setPageContext(_jspx_page_context);
                      _jspx_th_nested_button_2.setParent(_jspx_th_nested_equal_10);
                      _jspx_th_nested_button_2.setProperty("refreshBtn");
                      _jspx_th_nested_button_2.setStyleClass("cbs-grey_button");
                      _jspx_th_nested_button_2.setValue(WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.destination.Refresh"));
                      _jspx_th_nested_button_2.setOnclick("refreshToken(this)");
                      _jspx_th_nested_button_2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                      _jspx_th_nested_button_2.doStartTag();
                      if (_jspx_th_nested_button_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_nested_button_value_styleId_styleClass_onclick_writePrivileges_nobody.reuse(_jspx_th_nested_button_2);
                      out.write("\r\n\t\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
              out.write(13);
              out.write(10);
              out.write(9);
              out.write(13);
              out.write(10);
              out.write(9);
              out.write(13);
              out.write(10);
              int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
          out.write(13);
          out.write(10);
          int evalDoAfterBody = _jspx_th_nested_root_1.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the writer that was replaced by startBufferedBody. It is skipped when the root
        // included its body directly, because nothing was pushed in that case.
        if (_jspx_eval_nested_root_1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // doEndTag of the root runs whether or not its body was evaluated, and the root goes back to
      // its pool only if the page continues.
      if (_jspx_th_nested_root_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_1);
    } catch (java.lang.Throwable t) {
      // SkipPageException only ends the page, so it is ignored. Any other Throwable first clears
      // buffered output if the response is not yet committed, or flushes it if it is, and then
      // goes to handlePageException.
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
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE. If getPageContext failed,
      // the argument is still null.
      _jspxFactory.releasePageContext(_jspx_page_context);

    }
  }

  /**
   * Renders the editable region select, with options from oneDrive4Biz.regionList and the selected
   * value from oneDrive4Biz.region. Returns true only when doEndTag returns SKIP_PAGE; in that
   * case the handler is not given back to its pool.
   */
  private boolean _jspx_meth_nested_select_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws jakarta.servlet.jsp.JspException {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final SelectTag _jspx_th_nested_select_0 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty.get(SelectTag.class);
    _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_select_0.setOptionsProperty("oneDrive4Biz.regionList");
    _jspx_th_nested_select_0.setProperty("oneDrive4Biz.region");
    _jspx_th_nested_select_0.setStyleId("oneDrive4BizRegion");
    _jspx_th_nested_select_0.doStartTag();
    if (_jspx_th_nested_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_select_0);
    return false;
  }

  /**
   * Same as _jspx_meth_nested_select_0 but with disabled set and its own pool. Browsers do not
   * submit disabled controls, so in edit mode the region is shown but not posted.
   */
  private boolean _jspx_meth_nested_select_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws jakarta.servlet.jsp.JspException {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final SelectTag _jspx_th_nested_select_1 = (SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.get(SelectTag.class);
    _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_select_1.setOptionsProperty("oneDrive4Biz.regionList");
    _jspx_th_nested_select_1.setProperty("oneDrive4Biz.region");
    _jspx_th_nested_select_1.setStyleId("oneDrive4BizRegion");
    _jspx_th_nested_select_1.setDisabled(true);
    _jspx_th_nested_select_1.doStartTag();
    if (_jspx_th_nested_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_1);
    return false;
  }

  /**
   * Writes the localized Proxy label inside the checkbox label for the userDest branch;
   * _jspx_meth_fmt_message_1 writes the same key for the cloudSource branch.
   */
  private boolean _jspx_meth_fmt_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, final jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws jakarta.servlet.jsp.JspException {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_fmt_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_fmt_message_0.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_fmt_message_0.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    _jspx_th_fmt_message_0.doStartTag();
    if (_jspx_th_fmt_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_0);
    return false;
  }

  /**
   * Identical to _jspx_meth_fmt_message_0 except that its parent is the cloudSource comparison
   * tag. Both share the fmt message pool, which is safe because each handler is given back before
   * the next get.
   */
  private boolean _jspx_meth_fmt_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, final jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws jakarta.servlet.jsp.JspException {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_fmt_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_fmt_message_1.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_fmt_message_1.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    _jspx_th_fmt_message_1.doStartTag();
    if (_jspx_th_fmt_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_1);
    return false;
  }

  /**
   * Writes the localized AuthCode label at the top of the hidden auth div, with the nested root as
   * its parent.
   */
  private boolean _jspx_meth_fmt_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws jakarta.servlet.jsp.JspException {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_fmt_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_fmt_message_2.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_1);
    _jspx_th_fmt_message_2.setKey("jsp.obs.access.user.backupSets.destination.AuthCode");
    _jspx_th_fmt_message_2.doStartTag();
    if (_jspx_th_fmt_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_2);
    return false;
  }

  /**
   * Renders the text input for oneDrive4Biz.token, 50 characters wide, with id
   * oneDrive4BizAuthCode, which the inline script looks up and clears. Returns true on SKIP_PAGE
   * and otherwise gives the handler back to its pool.
   */
  private boolean _jspx_meth_nested_text_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_root_1, final jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws jakarta.servlet.jsp.JspException {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_root_1);
    _jspx_th_nested_text_0.setProperty("oneDrive4Biz.token");
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("oneDrive4BizAuthCode");
    _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Writes the localized sign-up text inside the add-mode link; its parent is the add-mode
   * comparison tag.
   */
  private boolean _jspx_meth_fmt_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, final jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws jakarta.servlet.jsp.JspException {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    final org.apache.struts.taglib.bean.MessageTag _jspx_th_fmt_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_fmt_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_fmt_message_3.setPageContext(_jspx_page_context);
    _jspx_th_fmt_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_fmt_message_3.setKey("jsp.obs.access.user.backupSets.destination.SignUpOneDriveForBusiness");
    _jspx_th_fmt_message_3.doStartTag();
    if (_jspx_th_fmt_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_fmt_message_key_nobody.reuse(_jspx_th_fmt_message_3);
    return false;
  }
}
