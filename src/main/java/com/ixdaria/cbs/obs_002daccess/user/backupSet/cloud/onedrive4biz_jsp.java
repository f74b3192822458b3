/*
 * Renders the settings fragment for the oneDrive4Biz cloud destination of a backup set, using
 * Struts nested tags that read properties such as mode, userDest and cloudSource from the
 * enclosing nested bean. _jspService checks the HTTP method and opens a page context. It then
 * writes a reset script, a region dropdown, proxy checkboxes, a hidden auth-code panel, a test
 * button, a sign-up link and refresh buttons, most of them behind nested:equal tests. Every tag
 * handler is borrowed from a pool built in _jspInit, handed back with reuse after a normal
 * doEndTag, and the pools are released in _jspDestroy. The private _jspx_meth helpers each render
 * one tag and return true when the page must stop, which _jspService turns into an immediate
 * return.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Servlet on Jasper's HttpJspBase: the container calls _jspInit once, _jspService for each request
 * and _jspDestroy when the servlet is taken out of service, while the three source interfaces let
 * the runtime query dependants, imports and the EL-not-found setting.
 */
public final class onedrive4biz_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * One JspFactory shared by all requests; it hands out and takes back page contexts and supplies
   * the JSP application context used for the EL factory.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Returned as is by getDependants; nothing in this class writes to it.
   */
  private static java.util.Map<String,Long> _jspx_dependants;

  /**
   * Package imports reported through getPackageImports, filled once in the static block below.
   */
  private static final java.util.Set<String> _jspx_imports_packages;

  /**
   * Class imports reported through getClassImports, filled once in the static block below.
   */
  private static final java.util.Set<String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps insertion order, so getPackageImports yields the four packages in the
    // order they are added here.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Five fully qualified class names follow; they are only recorded for the runtime and do not
    // change how this class resolves its own types.
    _jspx_imports_classes = new java.util.LinkedHashSet<>(7);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * One pool per distinct tag and attribute set. This nested:equal pool serves every nested:equal
   * tag in the page, whatever property it compares, because all of them set the same attributes
   * (property and value).
   */
  private TagHandlerPool _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode;
  private TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty;
  /**
   * The select that also sets disabled has its own pool, so a handler carrying disabled=true is
   * only handed back out for the disabled variant.
   */
  private TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty_005fdisabled;
  /**
   * Checkbox pool shared by both proxy checkboxes, which set identical attributes.
   */
  private TagHandlerPool _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody;
  private TagHandlerPool _jspx_tagPool_bean_005fmessage_0026_005fkey;
  private TagHandlerPool _jspx_tagPool_nested_002dtext_0026_005fstyleId_005fproperty_005fsize_005fnobody;
  /**
   * Pool for the test button.
   */
  private TagHandlerPool _jspx_tagPool_html_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fvalue_005fproperty_005fonclick_005fnobody;
  /**
   * Pool for the two refresh buttons, kept apart from the test button's pool because its attribute
   * set differs.
   */
  private TagHandlerPool _jspx_tagPool_html_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fvalue_005fproperty_005fonclick_005fnobody_005fmethod;

  /**
   * Both lazy fields are volatile so the double-checked initialisation below publishes a fully
   * built object to other request threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Gives the runtime the dependants map held in _jspx_dependants.
   */
  public java.util.Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved does not raise an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Lazily obtains the EL ExpressionFactory from the JSP application context of this servlet's
   * ServletContext. The second null check inside the lock stops two threads that both saw null
   * from each fetching and assigning it.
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
   * Same double-checked pattern for the Tomcat InstanceManager, obtained from the servlet config
   * on first use and cached for the life of the instance.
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
   * Runs once before the first request and creates every tag pool from the servlet config;
   * _jspService and the helper methods call get and reuse on these fields and rely on this having
   * run first.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty_005fdisabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_005fmessage_0026_005fkey = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dtext_0026_005fstyleId_005fproperty_005fsize_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fvalue_005fproperty_005fonclick_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fvalue_005fproperty_005fonclick_005fnobody_005fmethod = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each of the eight pools when the servlet is taken out of service, letting each pool
   * release the handlers it still holds.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.release();
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.release();
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty_005fdisabled.release();
    _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.release();
    _jspx_tagPool_bean_005fmessage_0026_005fkey.release();
    _jspx_tagPool_nested_002dtext_0026_005fstyleId_005fproperty_005fsize_005fnobody.release();
    _jspx_tagPool_html_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fvalue_005fproperty_005fonclick_005fnobody.release();
    _jspx_tagPool_html_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fvalue_005fproperty_005fonclick_005fnobody_005fmethod.release();
  }

  /**
   * Handles one request: filters the HTTP method, sets up the page context and writer, then walks
   * the tags top to bottom, stopping early whenever a tag returns SKIP_PAGE. Errors other than
   * SkipPageException go to the page context's exception handling, and the page context is
   * released on every exit path.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so an error page can still be rendered whatever
    // method the failing request used.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and an empty body; no page output is
      // produced.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets status 405 with the same Allow list, and
      // rendering never starts.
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
      // The content type is set before the page context is created, so the writer obtained from it
      // encodes in UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments mean no error page URL, a session is required, an 8192-character buffer, and
      // auto-flush on, so output beyond 8192 characters is sent as the buffer fills rather than
      // raising an overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Because the page context was asked for a session, one is created if the request had none.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // _jspx_out keeps the original writer so the catch block can still clear or flush the buffer
      // it owns.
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
      out.write("\r\n");
      out.write("\r\n");
      // Defines resetOneDrive4Biz, which empties the auth-code input, unticks the proxy checkbox
      // and hides the auth panel, addressing them by the ids written further down. Each step is
      // guarded by a length check, so it does nothing for an element that was not rendered, such
      // as the proxy box when neither userDest nor cloudSource equals 'true'.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction resetOneDrive4Biz() {\r\n\tif ($('#oneDrive4BizAuthCode').length) {\r\n\t\t$('#oneDrive4BizAuthCode').val('');\r\n\t}\r\n\tif ($('#oneDrive4Bizproxy').length) {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t$('#oneDrive4Bizproxy').prop('checked', false);\r\n\t}\r\n\tif ($('#oneDrive4BizAuth').length) {\r\n\t\t$('#oneDrive4BizAuth').css('display','none');\r\n\t}\r\n}\r\n</script>\r\n\r\n");
      out.write('\r');
      out.write('\n');
      // Heading for the region control: the REGION message looked up in the locale that
      // WebResources derives from the request.
      out.print(ObxMessages.MessageBundle.getMessage("REGION", WebResources.getRequestLocale(request)));
      out.write("<br/>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_002deqa_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_002deqa_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_002deqa_005f0.setParent(null);
      _jspx_th_nested_002deqa_005f0.setProperty("mode");
      _jspx_th_nested_002deqa_005f0.setValue("add");
      int _jspx_eval_nested_002deqa_005f0 = _jspx_th_nested_002deqa_005f0.doStartTag();
      if (_jspx_eval_nested_002deqa_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
          // The helper returns true only when the select asked to skip the rest of the page, so
          // rendering ends here.
          if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_002deqa_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_002deqa_005f0.doAfterBody();
          if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // SKIP_PAGE from doEndTag ends the page at once; the handler is then not handed back to the
      // pool.
      if (_jspx_th_nested_002deqa_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // Returned to the pool only after a normal end, so a later nested:equal in this same request
      // can take it again.
      _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_002deqa_005f0);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_002deqa_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_002deqa_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_002deqa_005f1.setParent(null);
      _jspx_th_nested_002deqa_005f1.setProperty("mode");
      _jspx_th_nested_002deqa_005f1.setValue("edit");
      int _jspx_eval_nested_002deqa_005f1 = _jspx_th_nested_002deqa_005f1.doStartTag();
      if (_jspx_eval_nested_002deqa_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
          if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_002deqa_005f1, _jspx_page_context))
            return;
          out.write("\r\n\t</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_002deqa_005f1.doAfterBody();
          if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_002deqa_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_002deqa_005f1);
      out.write("\r\n");
      out.write("\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_002deqa_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_002deqa_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_002deqa_005f2.setParent(null);
      _jspx_th_nested_002deqa_005f2.setProperty("userDest");
      _jspx_th_nested_002deqa_005f2.setValue("true");
      int _jspx_eval_nested_002deqa_005f2 = _jspx_th_nested_002deqa_005f2.doStartTag();
      if (_jspx_eval_nested_002deqa_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
          CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (CheckboxTag) _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.get(CheckboxTag.class);
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent(_jspx_th_nested_002deqa_005f2);
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("oneDrive4Biz.proxy");
          // The value 'true' is the value the rendered checkbox carries when ticked.
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("oneDrive4Bizproxy");
          // The onclick passes the destination prefix 'oneDrive4Biz' to clickCheckbox, matching
          // the prefix of the property and the element id.
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setOnclick("clickCheckbox('oneDrive4Biz')");
          // The DestinationSettings privilege's write name is handed to CheckboxTag, which applies
          // the privilege check itself.
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          // Body-less tag: the result of doStartTag is ignored and only doEndTag decides whether
          // the page continues.
          _jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
          if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
          out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
          // Label text for the proxy checkbox, placed inside the same label element after the
          // checkbox control.
          if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_002deqa_005f2, _jspx_page_context))
            return;
          out.write("\r\n\t</label>\r\n");
          int evalDoAfterBody = _jspx_th_nested_002deqa_005f2.doAfterBody();
          if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_002deqa_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_002deqa_005f2);
      out.write("\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_002deqa_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_002deqa_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_002deqa_005f3.setParent(null);
      _jspx_th_nested_002deqa_005f3.setProperty("cloudSource");
      _jspx_th_nested_002deqa_005f3.setValue("true");
      int _jspx_eval_nested_002deqa_005f3 = _jspx_th_nested_002deqa_005f3.doStartTag();
      if (_jspx_eval_nested_002deqa_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
          CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f1 = (CheckboxTag) _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.get(CheckboxTag.class);
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setParent(_jspx_th_nested_002deqa_005f3);
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setProperty("oneDrive4Biz.proxy");
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setValue("true");
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setStyleId("oneDrive4Bizproxy");
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setOnclick("clickCheckbox('oneDrive4Biz')");
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          _jspx_th_nested_002dpriv_005fcheckbox_005f1.doStartTag();
          if (_jspx_th_nested_002dpriv_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f1);
          out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
          if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_002deqa_005f3, _jspx_page_context))
            return;
          out.write("\r\n\t</label>\r\n");
          int evalDoAfterBody = _jspx_th_nested_002deqa_005f3.doAfterBody();
          if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_002deqa_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_002deqa_005f3);
      // The auth panel is written with inline display:none; resetOneDrive4Biz hides it again by
      // the same id, oneDrive4BizAuth.
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n\r\n<div class=\"oneDrive4BizAuth\" id=\"oneDrive4BizAuth\" style=\"display:none\">\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("<br>\r\n\t");
      // Text input bound to oneDrive4Biz.token with id oneDrive4BizAuthCode, the element the reset
      // script empties.
      if (_jspx_meth_nested_005ftext_005f0(_jspx_page_context))
        return;
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n<div id=\"");
      // The wrapper div's id is the Cloud enum constant's name followed by 'test'. The
      // nested:equal below can add an attribute inside this still-open tag before the closing
      // angle bracket is written.
      out.print(IConstant$Cloud.OneDrive4Biz.name());
      out.write("test\" ");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_002deqa_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_002deqa_005f4.setPageContext(_jspx_page_context);
      _jspx_th_nested_002deqa_005f4.setParent(null);
      _jspx_th_nested_002deqa_005f4.setProperty("mode");
      _jspx_th_nested_002deqa_005f4.setValue("edit");
      int _jspx_eval_nested_002deqa_005f4 = _jspx_th_nested_002deqa_005f4.doStartTag();
      if (_jspx_eval_nested_002deqa_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_002deqa_005f4.doAfterBody();
          if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_002deqa_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_002deqa_005f4);
      out.write(">\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Test button, emitted whatever the mode. Its onclick calls refreshToken(this, true) and
      // then test(this.form, false, ''), in that order, within one handler.
      ButtonTag _jspx_th_html_002dpriv_005fbutton_005f0 = (ButtonTag) _jspx_tagPool_html_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fvalue_005fproperty_005fonclick_005fnobody.get(ButtonTag.class);
      _jspx_th_html_002dpriv_005fbutton_005f0.setPageContext(_jspx_page_context);
      _jspx_th_html_002dpriv_005fbutton_005f0.setParent(null);
      _jspx_th_html_002dpriv_005fbutton_005f0.setProperty("testBtn");
      _jspx_th_html_002dpriv_005fbutton_005f0.setStyleClass("cbs-grey_button");
      // The button label is resolved per request from message resources by key, not through a
      // bean:message tag.
      _jspx_th_html_002dpriv_005fbutton_005f0.setValue(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
      _jspx_th_html_002dpriv_005fbutton_005f0.setOnclick("refreshToken(this, true); test(this.form, false, '')");
      _jspx_th_html_002dpriv_005fbutton_005f0.doStartTag();
      if (_jspx_th_html_002dpriv_005fbutton_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_html_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fvalue_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_html_002dpriv_005fbutton_005f0);
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_002deqa_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_002deqa_005f5.setPageContext(_jspx_page_context);
      _jspx_th_nested_002deqa_005f5.setParent(null);
      _jspx_th_nested_002deqa_005f5.setProperty("mode");
      _jspx_th_nested_002deqa_005f5.setValue("add");
      int _jspx_eval_nested_002deqa_005f5 = _jspx_th_nested_002deqa_005f5.doStartTag();
      if (_jspx_eval_nested_002deqa_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<a href=\"https://onedrive.live.com/\" target=\"_blank\">");
          if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_002deqa_005f5, _jspx_page_context))
            return;
          out.write("</a>\r\n");
          int evalDoAfterBody = _jspx_th_nested_002deqa_005f5.doAfterBody();
          if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_002deqa_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_002deqa_005f5);
      out.write("\r\n\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_002deqa_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_002deqa_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_002deqa_005f6.setParent(null);
      _jspx_th_nested_002deqa_005f6.setProperty("mode");
      _jspx_th_nested_002deqa_005f6.setValue("edit");
      int _jspx_eval_nested_002deqa_005f6 = _jspx_th_nested_002deqa_005f6.doStartTag();
      if (_jspx_eval_nested_002deqa_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_002deqa_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_002deqa_005f7.setPageContext(_jspx_page_context);
          _jspx_th_nested_002deqa_005f7.setParent(_jspx_th_nested_002deqa_005f6);
          _jspx_th_nested_002deqa_005f7.setProperty("userDest");
          _jspx_th_nested_002deqa_005f7.setValue("false");
          int _jspx_eval_nested_002deqa_005f7 = _jspx_th_nested_002deqa_005f7.doStartTag();
          if (_jspx_eval_nested_002deqa_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_002deqa_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_002deqa_005f8.setPageContext(_jspx_page_context);
              _jspx_th_nested_002deqa_005f8.setParent(_jspx_th_nested_002deqa_005f7);
              _jspx_th_nested_002deqa_005f8.setProperty("cloudSource");
              _jspx_th_nested_002deqa_005f8.setValue("false");
              int _jspx_eval_nested_002deqa_005f8 = _jspx_th_nested_002deqa_005f8.doStartTag();
              if (_jspx_eval_nested_002deqa_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t");
                  // Taken from the pool reserved for the refresh-button attribute set, separate
                  // from the test button's pool.
                  ButtonTag _jspx_th_html_002dpriv_005fbutton_005f1 = (ButtonTag) _jspx_tagPool_html_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fvalue_005fproperty_005fonclick_005fnobody_005fmethod.get(ButtonTag.class);
                  _jspx_th_html_002dpriv_005fbutton_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_html_002dpriv_005fbutton_005f1.setParent(_jspx_th_nested_002deqa_005f8);
                  _jspx_th_html_002dpriv_005fbutton_005f1.setProperty("refreshBtn");
                  _jspx_th_html_002dpriv_005fbutton_005f1.setStyleClass("cbs-grey_button");
                  _jspx_th_html_002dpriv_005fbutton_005f1.setValue(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
                  // The onclick calls refreshToken(this) with one argument, unlike the
                  // two-argument call on the test button.
                  _jspx_th_html_002dpriv_005fbutton_005f1.setOnclick("refreshToken(this)");
                  // As with the proxy checkboxes, the DestinationSettings write name is passed for
                  // the button's own privilege handling.
                  _jspx_th_html_002dpriv_005fbutton_005f1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                  _jspx_th_html_002dpriv_005fbutton_005f1.doStartTag();
                  if (_jspx_th_html_002dpriv_005fbutton_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_html_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fvalue_005fproperty_005fonclick_005fnobody_005fmethod.reuse(_jspx_th_html_002dpriv_005fbutton_005f1);
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nested_002deqa_005f8.doAfterBody();
                  if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_002deqa_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_002deqa_005f8);
              out.write("\r\n\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_002deqa_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_002deqa_005f9.setPageContext(_jspx_page_context);
              _jspx_th_nested_002deqa_005f9.setParent(_jspx_th_nested_002deqa_005f7);
              _jspx_th_nested_002deqa_005f9.setProperty("cloudSource");
              _jspx_th_nested_002deqa_005f9.setValue("true");
              int _jspx_eval_nested_002deqa_005f9 = _jspx_th_nested_002deqa_005f9.doStartTag();
              if (_jspx_eval_nested_002deqa_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t");
                  ButtonTag _jspx_th_html_002dpriv_005fbutton_005f2 = (ButtonTag) _jspx_tagPool_html_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fvalue_005fproperty_005fonclick_005fnobody_005fmethod.get(ButtonTag.class);
                  _jspx_th_html_002dpriv_005fbutton_005f2.setPageContext(_jspx_page_context);
                  _jspx_th_html_002dpriv_005fbutton_005f2.setParent(_jspx_th_nested_002deqa_005f9);
                  _jspx_th_html_002dpriv_005fbutton_005f2.setProperty("refreshBtn");
                  _jspx_th_html_002dpriv_005fbutton_005f2.setStyleClass("cbs-grey_button");
                  _jspx_th_html_002dpriv_005fbutton_005f2.setValue(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Refresh"));
                  _jspx_th_html_002dpriv_005fbutton_005f2.setOnclick("refreshToken(this)");
                  _jspx_th_html_002dpriv_005fbutton_005f2.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
                  _jspx_th_html_002dpriv_005fbutton_005f2.doStartTag();
                  if (_jspx_th_html_002dpriv_005fbutton_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_html_002dpriv_005fbutton_0026_005fwritePrivileges_005fstyleClass_005fvalue_005fproperty_005fonclick_005fnobody_005fmethod.reuse(_jspx_th_html_002dpriv_005fbutton_005f2);
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nested_002deqa_005f9.doAfterBody();
                  if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_002deqa_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_002deqa_005f9);
              out.write("\r\n\t");
              // Closing steps of the userDest test, then of the outer mode test, follow the same
              // doAfterBody, doEndTag and reuse order as every other equal tag.
              int evalDoAfterBody = _jspx_th_nested_002deqa_005f7.doAfterBody();
              if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_002deqa_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_002deqa_005f7);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_002deqa_005f6.doAfterBody();
          if (evalDoAfterBody != org.apache.struts.taglib.nested.logic.NestedEqualTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_002deqa_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_002deqa_005fvalue_005fproperty_005fmode.reuse(_jspx_th_nested_002deqa_005f6);
    } catch (java.lang.Throwable t) {
      // SkipPageException is the normal way a tag ends the page early, so it produces no error
      // handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A zero buffer size means nothing is held back. Otherwise the buffer is flushed if the
        // response is already committed, because sent headers cannot be withdrawn, and cleared if
        // not, so the error output starts from an empty buffer.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The page context's handlePageException is given the Throwable; if no page context was
        // obtained, the Throwable is wrapped in a ServletException and rethrown.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // The finally block also runs on every early return taken after a SKIP_PAGE, so the page
      // context goes back to the factory on each path.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders the enabled region select bound to oneDrive4Biz.region, with its options taken from
   * oneDrive4Biz.regionList and the id oneDrive4BizRegion. Returns true only when doEndTag
   * returned SKIP_PAGE, in which case the handler is not returned to its pool.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_002deqa_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    // The parent is passed in as the generic JspTag type and cast to Tag, because setParent takes
    // a classic Tag.
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_002deqa_005f0);
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("oneDrive4Biz.regionList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("oneDrive4Biz.region");
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("oneDrive4BizRegion");
    _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * The variant for edit mode: same property, options and id as the enabled select, plus disabled.
   * It draws from the disabled pool, so the handler is only handed out again for this attribute
   * set.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_002deqa_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty_005fdisabled.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_002deqa_005f1);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("oneDrive4Biz.regionList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("oneDrive4Biz.region");
    _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("oneDrive4BizRegion");
    // Disabled is set after the shared attributes and before doStartTag, as every attribute must
    // be in place before the tag starts.
    _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
    _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005fstyleId_005fproperty_005foptionsProperty_005fdisabled.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Writes the localized proxy label for the userDest checkbox, under the userDest equal tag;
   * returns true only when the page is to be skipped.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_002deqa_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_002deqa_005f2);
    // The message text is found by this key in the Struts message resources for the request.
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Same proxy label for the cloudSource checkbox, under the cloudSource equal tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_002deqa_005f3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_002deqa_005f3);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Label for the auth-code field. Its parent is null because the auth panel sits outside any
   * nested:equal tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent(null);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.AuthCode");
    _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Renders the auth-code text input, 50 characters wide, bound to oneDrive4Biz.token and with the
   * id oneDrive4BizAuthCode. Its parent is null, as it lies outside any conditional tag.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_002dtext_0026_005fstyleId_005fproperty_005fsize_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent(null);
    _jspx_th_nested_005ftext_005f0.setProperty("oneDrive4Biz.token");
    _jspx_th_nested_005ftext_005f0.setSize("50");
    _jspx_th_nested_005ftext_005f0.setStyleId("oneDrive4BizAuthCode");
    _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dtext_0026_005fstyleId_005fproperty_005fsize_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Text of the add-mode sign-up link, looked up by key under the mode 'add' equal tag; returns
   * true only when the page is to be skipped, otherwise the handler goes back to the message pool.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_002deqa_005f5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_002deqa_005f5);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.SignUpOneDriveForBusiness");
    _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }
}
