/*
 * Renders the HTML fragment for an Aliyun storage destination form: client-side reset and
 * validation scripts, then labelled access key, secret, region, bucket and proxy fields, a test
 * button and a sign-up link. _jspService writes everything in page order, and Struts nested equal
 * tags test properties of the current nested bean (mode, cloudSource, userDest,
 * aliyun.showBucketList) so that each block is emitted only when its value matches. As a result,
 * "add" mode gets editable inputs while "edit" mode gets disabled ones. Every tag handler is
 * borrowed from a pool built in _jspInit, configured, run through doStartTag and doEndTag, then
 * handed back with reuse. The private helper methods do the same for single leaf tags and return
 * true when the rest of the page must be skipped; _jspDestroy releases the pools.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import jakarta.servlet.ServletException;

/**
 * A servlet-backed page. The container calls _jspInit once, then _jspService per request, then
 * _jspDestroy. Per-request state lives in locals and the page context. Shared state is limited to
 * the static factory and import sets, the two lazily set volatile fields, and the tag pools, which
 * are shared by concurrent requests.
 */
public final class aliyun_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory for the whole class. It supplies the page context for every request, and
   * _jsp_getExpressionFactory reaches the application context through it.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Filled once in the static block below and handed out unchanged by getPackageImports; it lists
   * the packages the page body may use unqualified.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Filled once in the static block and returned by getClassImports. It holds single-class
   * imports, whereas the set above holds whole packages.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // A LinkedHashSet keeps insertion order, so the getters report imports in the order added
    // here. The initial capacity of 6 is only a sizing hint; four entries go into each set.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(6);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Both fields are volatile because they are set lazily under double-checked locking. Without
   * volatile, a thread could see a non-null reference before the object it points to is fully
   * published.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Each pool serves one tag type with one fixed set of attributes. That is why the plain and
   * disabled text, password and select variants have separate pools. A handler taken with get must
   * be returned with reuse only after its doEndTag completes normally.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fdisabled_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fobjectPrivileges_005fdisabled_005fannotationPrivileges_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fvalue_005fannotationPrivileges_005fnobody;

  /**
   * Returns the dependants map as stored. Nothing in this class assigns it.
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
   * Returning false tells the runtime not to treat an unresolvable EL identifier on this page as
   * an error.
   */
  @Override
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked lazy initialisation. The unsynchronised first test keeps later calls lock-free,
   * and the second test inside the lock stops two threads that both saw null from each fetching
   * the factory. The first call needs getServletConfig to be available, so it must come after
   * servlet initialisation.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // The expression factory comes from the JSP application context of this servlet's
          // ServletContext, so every page in the same application shares it.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern as the expression factory, locking on this instance. The instance
   * manager is obtained from the servlet config on first use and cached for every later request.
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
   * Builds every tag pool before any request is served. _jspService and the helper methods call
   * get on these fields without null checks, so this must run first or rendering fails with a
   * NullPointerException.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fobjectPrivileges_005fdisabled_005fannotationPrivileges_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fvalue_005fannotationPrivileges_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pooled handler when the servlet is taken out of service. After this, none of
   * the pools may be used, so no request may still be rendering.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.release();
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fdisabled_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fobjectPrivileges_005fdisabled_005fannotationPrivileges_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fvalue_005fannotationPrivileges_005fnobody.release();
  }

  /**
   * Renders the whole fragment for one request. It filters HTTP methods, opens a page context,
   * writes static script and markup, and runs the tag tree. Any tag's doEndTag returning
   * SKIP_PAGE, or any helper returning true, makes the method return at once with nothing further
   * written. The finally block still releases the page context.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Requests dispatched for error handling bypass the method filter, so an error page reached
    // from a PUT or DELETE still renders instead of answering 405.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // An OPTIONS request only gets the Allow header and an empty body. It never reaches the page
      // context or the markup below.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT, gets the same Allow header plus a 405 status with a
      // fixed message, and nothing is rendered.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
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
      // The content type and charset are set before the page context is created, so the writer it
      // hands out encodes the output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are: no error page URL, a session is required, an 8192-character buffer, and
      // autoflush on. The buffer is what lets the catch block below clear partly written output if
      // nothing has been sent yet.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The session is created or joined here because the page context was requested with session
      // support. The nested tags may resolve their beans from it.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

// The leading line breaks are literal output and reach the client as whitespace ahead of the
// script.
out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
out.write("\r\n<script type=\"text/javascript\">\r\n");
// resetAliyun clears the access key, secret and bucket fields and returns the region dropdown to
// its first option. Each step first checks that the element exists, so the function works
// whichever mode-specific variants were rendered. When the bucket-list container exists, it is
// hidden and the options of the element with id aliyunBucketName are removed. That id is shared by
// the text input and the bucket dropdown, so both are covered.
out.write("\r\nfunction resetAliyun() {\r\n\tif ($('#aliyunAccessKey').length) {\r\n\t\t$('#aliyunAccessKey').val('');\r\n\t}\r\n\tif ($('#aliyunSecretKey').length) {\r\n\t\t$('#aliyunSecretKey').val('');\r\n\t}\r\n\tif ($('#aliyunLocation').length) {\r\n\t\t");
out.write("\r\n\t\t");
// validateAliyunDesInput checks the access key, then the secret, then the bucket name. It uses &&,
// so evaluation stops at the first failure and only one alert appears. The bucket rule passes when
// no input element has that name (a select does not match) or the value is empty. Otherwise length
// must be 3 to 63 and is checked before the characters: "ab" gets the length alert, "Backup" fails
// the lowercase/digit/hyphen pattern, "-backup" passes the pattern but fails the first-character
// check, and "backup-01" passes.
out.write("\r\n\t\tselectFirstDropdownOption(\"#aliyunLocation\");\r\n\t}\r\n\tif ($('#aliyunBucketName').length) {\r\n\t\t$('#aliyunBucketName').val('');\r\n\t}\r\n\tif ($('#aliyunBucketNameDiv').length) {\r\n\t\t$('#aliyunBucketNameDiv').css('display','none');\r\n\t\t$('#aliyunBucketName').find('option').remove();\r\n\t}\r\n}\r\n\r\nfunction validateAliyunDesInput() {\r\n\treturn validateFieldByID(\"aliyunAccessKey\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"aliyunSecretKey\", EMPTY_SECRET_ACCESS_KEY) && validateAliyunBucketName();\r\n}\r\n\r\nfunction validateAliyunBucketName() {\r\n\tif ($(\"input[name='aliyun.bucketName']\").length == 0) {\r\n\t\treturn true;\r\n\t}\r\n\tvar bucketName = $(\"input[name='aliyun.bucketName']\").val();\r\n\tif (bucketName.length == 0) {\r\n\t\treturn true;\r\n\t}\r\n\tif (bucketName.length < 3 || bucketName.length > 63) {\r\n\t\talert(INVALID_ALIYUN_BUCKET_LENGTH);\r\n\t\treturn false;\r\n\t} else {\r\n\t\tvar regex = /^([a-z0-9\\-]+)$/;\r\n\t\tif (!bucketName.match(regex)) {\r\n\t\t\talert(INVALID_ALIYUN_BUCKET_CHAR);\r\n\t\t\treturn false;\r\n\t\t} else if (bucketName.charAt(0) == \"-\") {\r\n\t\t\talert(INVALID_ALIYUN_BUCKET_START_CHAR);\r\n");
out.write("\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
// Writes the localised access key label. A true return means a tag asked to skip the rest of the
// page, so rendering stops here.
if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
out.write("<br/>\r\n");
// This and the next equal tag both test the bean's mode property, against "add" and "edit". They
// render the access key field in writable or disabled form, and for any other mode value neither
// field appears.
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f0.setParent(null);
_jspx_th_nested_005fequal_005f0.setProperty("mode");
_jspx_th_nested_005fequal_005f0.setValue("add");
// doStartTag returns SKIP_BODY when the property does not match. Otherwise the body is written and
// repeated for as long as doAfterBody asks for EVAL_BODY_AGAIN.
if (_jspx_th_nested_005fequal_005f0.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\r\n\t");
if (_jspx_meth_nested_005ftext_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f0, _jspx_page_context))
        return;
out.write("\r\n");
} while (_jspx_th_nested_005fequal_005f0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
// A SKIP_PAGE result ends the request's output. The handler is then not handed back to its pool,
// because the reuse call below is never reached.
if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
// The handler goes back to the shared pool only after doEndTag has finished, so the next get may
// receive this same instance with new attributes.
_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
out.write("\r\n");
// In edit mode the access key is still shown, but through the disabled text helper, so the stored
// key cannot be changed from this form.
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f1.setParent(null);
_jspx_th_nested_005fequal_005f1.setProperty("mode");
_jspx_th_nested_005fequal_005f1.setValue("edit");
if (_jspx_th_nested_005fequal_005f1.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\r\n\t");
if (_jspx_meth_nested_005ftext_005f1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f1, _jspx_page_context))
        return;
out.write("\r\n");
} while (_jspx_th_nested_005fequal_005f1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
// Writes the localised secret label after the break div that separates it from the access key row.
if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
out.write("<br/>\r\n");
// In add mode the secret is entered through a password input, so what the user types is masked.
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f2.setParent(null);
_jspx_th_nested_005fequal_005f2.setProperty("mode");
_jspx_th_nested_005fequal_005f2.setValue("add");
if (_jspx_th_nested_005fequal_005f2.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\r\n\t");
if (_jspx_meth_nested_005fpassword_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f2, _jspx_page_context))
        return;
out.write("\r\n");
} while (_jspx_th_nested_005fequal_005f2.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
out.write("\r\n");
// In edit mode the secret is rendered as a disabled password input, matching the locked access key
// field above.
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f3.setParent(null);
_jspx_th_nested_005fequal_005f3.setProperty("mode");
_jspx_th_nested_005fequal_005f3.setValue("edit");
if (_jspx_th_nested_005fequal_005f3.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\r\n\t");
if (_jspx_meth_nested_005fpassword_005f1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f3, _jspx_page_context))
        return;
out.write("\r\n");
} while (_jspx_th_nested_005fequal_005f3.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
// Outer condition for storage destinations that are not a cloud source: cloudSource must equal
// "false". Its body holds the region label and dropdown and the bucket name label and text field.
// When cloudSource is "true", the block further down takes over instead.
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f4.setParent(null);
_jspx_th_nested_005fequal_005f4.setProperty("cloudSource");
_jspx_th_nested_005fequal_005f4.setValue("false");
if (_jspx_th_nested_005fequal_005f4.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\r\n\t");
if (_jspx_meth_bean_005fmessage_005f2((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f4, _jspx_page_context))
        return;
out.write("<br/>\r\n\t");
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
// The inner equal tags name the outer tag as their parent, so these mode tests run inside the
// outer cloudSource block and render only when both conditions hold.
_jspx_th_nested_005fequal_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
_jspx_th_nested_005fequal_005f5.setProperty("mode");
_jspx_th_nested_005fequal_005f5.setValue("add");
// Add mode with a non-cloud source gets an editable region dropdown, wrapped in the styled
// dropdown container.
if (_jspx_th_nested_005fequal_005f5.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
if (_jspx_meth_nested_002dpriv_005fselect_005f0((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f5, _jspx_page_context))
        return;
out.write("\r\n\t\t</div>\r\n\t");
} while (_jspx_th_nested_005fequal_005f5.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_nested_005fequal_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
out.write("\r\n\t");
// Edit mode gets the same dropdown in disabled form, so the region chosen at creation stays fixed.
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
_jspx_th_nested_005fequal_005f6.setProperty("mode");
_jspx_th_nested_005fequal_005f6.setValue("edit");
if (_jspx_th_nested_005fequal_005f6.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
if (_jspx_meth_nested_002dpriv_005fselect_005f1((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f6, _jspx_page_context))
        return;
out.write("\r\n\t\t</div>\r\n\t");
} while (_jspx_th_nested_005fequal_005f6.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_nested_005fequal_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
// Writes the bucket name label inside the same non-cloud-source body as the region.
if (_jspx_meth_bean_005fmessage_005f3((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f4, _jspx_page_context))
        return;
out.write("<br/>\r\n\t");
// Add mode renders the bucket name as an editable text input. This is the input that
// validateAliyunBucketName inspects on the client.
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
_jspx_th_nested_005fequal_005f7.setProperty("mode");
_jspx_th_nested_005fequal_005f7.setValue("add");
if (_jspx_th_nested_005fequal_005f7.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\r\n\t\t");
if (_jspx_meth_nested_005ftext_005f2((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f7, _jspx_page_context))
        return;
out.write("\r\n\t");
} while (_jspx_th_nested_005fequal_005f7.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_nested_005fequal_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
out.write("\r\n\t");
// Edit mode renders the bucket name as a disabled text input.
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
_jspx_th_nested_005fequal_005f8.setProperty("mode");
_jspx_th_nested_005fequal_005f8.setValue("edit");
if (_jspx_th_nested_005fequal_005f8.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\r\n\t\t");
if (_jspx_meth_nested_005ftext_005f3((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f8, _jspx_page_context))
        return;
out.write("\r\n\t");
} while (_jspx_th_nested_005fequal_005f8.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_nested_005fequal_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
// This closes the body of the cloudSource "false" block. The loop re-runs the whole body,
// including the region and bucket rows, only if the outer tag asks for EVAL_BODY_AGAIN.
out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
} while (_jspx_th_nested_005fequal_005f4.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_nested_005fequal_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
out.write("\r\n");
// The proxy checkbox row appears only when userDest equals "true", whatever the mode.
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f9.setParent(null);
_jspx_th_nested_005fequal_005f9.setProperty("userDest");
_jspx_th_nested_005fequal_005f9.setValue("true");
if (_jspx_th_nested_005fequal_005f9.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
// The checkbox handler binds to aliyun.proxy and is checked when that property matches "true".
// Clicking it calls clickCheckbox with 'Aliyun'. Its parent is the userDest tag, so the property
// resolves against the same nested bean.
com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fobjectPrivileges_005fdisabled_005fannotationPrivileges_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
_jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
_jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
_jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("aliyun.proxy");
_jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
_jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("aliyunproxy");
_jspx_th_nested_002dpriv_005fcheckbox_005f0.setOnclick("clickCheckbox('Aliyun')");
// The write-privilege name comes from the destination-settings privilege constant, so the tag can
// relate the checkbox to that privilege.
_jspx_th_nested_002dpriv_005fcheckbox_005f0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
// This is a body-less tag, so the result of doStartTag is ignored and only doEndTag decides
// whether the page continues.
_jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
_005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fstyleId_005fproperty_005fonclick_005fobjectPrivileges_005fdisabled_005fannotationPrivileges_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
if (_jspx_meth_bean_005fmessage_005f4((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f9, _jspx_page_context))
        return;
out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
} while (_jspx_th_nested_005fequal_005f9.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_nested_005fequal_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
// Opens the container for the test button. Its id is the name() of the cloud constant with "test"
// appended, so scripts can address it by that id.
out.write("\r\n<div id=\"");
out.print(com.ixdaria.afc.cloud.IConstant$Cloud.Aliyun.name());
out.write("test\" ");
// In edit mode this equal tag writes a style attribute inside the still-open div tag, so the test
// button container is hidden. In every other mode the div stays visible.
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f10.setParent(null);
_jspx_th_nested_005fequal_005f10.setProperty("mode");
_jspx_th_nested_005fequal_005f10.setValue("edit");
if (_jspx_th_nested_005fequal_005f10.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write(" style=\"display:none\"");
} while (_jspx_th_nested_005fequal_005f10.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_nested_005fequal_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);
// Closes the opening div tag whether or not the hidden style was added.
out.write(">\r\n\t");
// The test button has no enclosing condition, so it is always rendered, though the div around it
// may be hidden. It binds to the testBtn property and uses the grey button style.
com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_nested_002dpriv_005fbutton_005f0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fvalue_005fannotationPrivileges_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
_jspx_th_nested_002dpriv_005fbutton_005f0.setPageContext(_jspx_page_context);
_jspx_th_nested_002dpriv_005fbutton_005f0.setParent(null);
_jspx_th_nested_002dpriv_005fbutton_005f0.setProperty("testBtn");
_jspx_th_nested_002dpriv_005fbutton_005f0.setStyleClass("cbs-grey_button");
// The button label is looked up per request from the test message key, so it follows the request's
// locale rather than a fixed text.
_jspx_th_nested_002dpriv_005fbutton_005f0.setValue(com.ixdaria.cbs.WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
// Clicking calls test with the button's form, false and an empty string.
_jspx_th_nested_002dpriv_005fbutton_005f0.setOnclick("test(this.form, false, '')");
_jspx_th_nested_002dpriv_005fbutton_005f0.doStartTag();
if (_jspx_th_nested_002dpriv_005fbutton_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
_005fjspx_005ftagPool_005fnested_002dpriv_005fbutton_0026_005fstyleClass_005fproperty_005fonclick_005fvalue_005fannotationPrivileges_005fnobody.reuse(_jspx_th_nested_002dpriv_005fbutton_005f0);
out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
// The cloud-source branch, taken when cloudSource equals "true". Instead of the region and text
// inputs above, it shows either a bucket dropdown in add mode or a locked bucket name in edit
// mode.
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f11.setParent(null);
_jspx_th_nested_005fequal_005f11.setProperty("cloudSource");
_jspx_th_nested_005fequal_005f11.setValue("true");
if (_jspx_th_nested_005fequal_005f11.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\r\n\t");
// In add mode, the bucket dropdown is rendered by a separate helper that checks
// aliyun.showBucketList. If the list is not enabled, nothing is written here.
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
_jspx_th_nested_005fequal_005f12.setProperty("mode");
_jspx_th_nested_005fequal_005f12.setValue("add");
if (_jspx_th_nested_005fequal_005f12.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\r\n\t\t");
if (_jspx_meth_nested_005fequal_005f13((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f12, _jspx_page_context))
        return;
out.write("\r\n\t");
} while (_jspx_th_nested_005fequal_005f12.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_nested_005fequal_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f12);
out.write("\r\n\t");
// In edit mode the compulsory bucket label and a disabled text field show the saved bucket name
// inside the dropdown-styled container.
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f14.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f11);
_jspx_th_nested_005fequal_005f14.setProperty("mode");
_jspx_th_nested_005fequal_005f14.setValue("edit");
if (_jspx_th_nested_005fequal_005f14.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\r\n\t\t");
if (_jspx_meth_bean_005fmessage_005f6((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f14, _jspx_page_context))
        return;
out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">");
if (_jspx_meth_nested_005ftext_005f4((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f14, _jspx_page_context))
        return;
out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
} while (_jspx_th_nested_005fequal_005f14.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_nested_005fequal_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f14);
out.write("\r\n");
} while (_jspx_th_nested_005fequal_005f11.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_nested_005fequal_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f11);
out.write("\r\n");
// The sign-up link appears only in add mode, since an existing destination already has an account.
org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
_jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
_jspx_th_nested_005fequal_005f15.setParent(null);
_jspx_th_nested_005fequal_005f15.setProperty("mode");
_jspx_th_nested_005fequal_005f15.setValue("add");
if (_jspx_th_nested_005fequal_005f15.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
// target="_blank" opens the registration page in a new window, so the form and its unsaved values
// stay on screen. The link text is a localised message.
out.write("\r\n\t<a href=\"https://account.aliyun.com/register/register.htm\" target=\"_blank\">");
if (_jspx_meth_bean_005fmessage_005f7((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f15, _jspx_page_context))
        return;
out.write("</a>\r\n\t<div class=\"cbs-break\"></div>\r\n");
} while (_jspx_th_nested_005fequal_005f15.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
}
if (_jspx_th_nested_005fequal_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
return;
}
_005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f15);
out.write("\r\n");
// This is the last write of a normal render. The page context is released in the finally block
// below.
out.write("\r\n");
} catch (java.lang.Throwable t) {
// SkipPageException only means a tag ended the page early, so it is swallowed and the output
// written so far stands.
if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
out = _jspx_out;
// If the buffer has output and part of the response has already been committed, the rest is
// flushed because it can no longer be retracted. If nothing has been committed, the buffer is
// cleared so the error output does not follow partial page content.
if (out != null && out.getBufferSize() != 0)
try {
if (response.isCommitted()) {
out.flush();
} else {
out.clearBuffer();
}
} catch (java.io.IOException e) {}
// With a page context, the failure goes to its handler. If the failure happened before the context
// existed, it is wrapped in a ServletException and thrown to the container.
if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
else throw new ServletException(t);
}
} finally {
// This runs on every path, including the early returns, so the context and its writer are handed
// back to the factory once per request.
_jspxFactory.releasePageContext(_jspx_page_context);
}
}

/**
 * Writes the access key label from the message resources using the AccessKeyID key. It returns
 * true only when doEndTag asks to skip the page; in that case the caller stops and the handler is
 * not pooled. Otherwise it returns the handler to its pool and returns false. Every leaf helper
 * below follows this same contract.
 */
private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.AccessKeyID");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Renders the writable access key text input, 50 columns wide, with the element id
   * aliyunAccessKey that resetAliyun and validateAliyunDesInput look up. Its parent is the
   * add-mode equal tag passed in, so the property resolves within that nesting.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_nested_005ftext_005f0.setProperty("aliyun.accessKey");
    _jspx_th_nested_005ftext_005f0.setSize("50");
    _jspx_th_nested_005ftext_005f0.setStyleId("aliyunAccessKey");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * The disabled twin of the access key input. It draws from the disabled text pool because its
   * attribute set includes disabled, and it keeps the same element id so client scripts find
   * either variant.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005ftext_005f1.setProperty("aliyun.accessKey");
    _jspx_th_nested_005ftext_005f1.setSize("50");
    _jspx_th_nested_005ftext_005f1.setDisabled(true);
    _jspx_th_nested_005ftext_005f1.setStyleId("aliyunAccessKey");
    int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_005ftext_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f1);
    return false;
  }

  /**
   * Writes the secret label from the AccessKeySecret message key. It has no parent tag because it
   * sits at the top level of the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.AccessKeySecret");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Renders the writable password input for aliyun.secretKey with id aliyunSecretKey, the id that
   * validateAliyunDesInput checks for an empty value.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fpassword_005f0.setProperty("aliyun.secretKey");
    _jspx_th_nested_005fpassword_005f0.setSize("50");
    _jspx_th_nested_005fpassword_005f0.setStyleId("aliyunSecretKey");
    int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_005fpassword_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005fpassword_005f0);
    return false;
  }

  /**
   * Disabled password input for the secret, used in edit mode. It keeps the same id and width as
   * the writable version.
   */
  private boolean _jspx_meth_nested_005fpassword_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
    _jspx_th_nested_005fpassword_005f1.setProperty("aliyun.secretKey");
    _jspx_th_nested_005fpassword_005f1.setSize("50");
    _jspx_th_nested_005fpassword_005f1.setDisabled(true);
    _jspx_th_nested_005fpassword_005f1.setStyleId("aliyunSecretKey");
    int _jspx_eval_nested_005fpassword_005f1 = _jspx_th_nested_005fpassword_005f1.doStartTag();
    if (_jspx_th_nested_005fpassword_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005fpassword_005f1);
    return false;
  }

  /**
   * Writes the region label under the cloudSource "false" tag, which is passed in as its parent.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.Aliyun.Region");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Renders the region dropdown bound to aliyun.location, with its choices read from
   * aliyun.locationList. Its id aliyunLocation is what resetAliyun resets to the first option.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f5);
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("aliyun.locationList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("aliyun.location");
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("aliyunLocation");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Disabled version of the region dropdown for edit mode. It uses the separate disabled select
   * pool.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("aliyun.locationList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("aliyun.location");
    _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("aliyunLocation");
    _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Writes the bucket name label inside the non-cloud-source block, after the region row.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.BucketName");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Editable bucket name text input with id aliyunBucketName. resetAliyun clears its value, and
   * the client bucket-name rules apply to it.
   */
  private boolean _jspx_meth_nested_005ftext_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f7, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005ftext_005f2.setProperty("aliyun.bucketName");
    _jspx_th_nested_005ftext_005f2.setSize("50");
    _jspx_th_nested_005ftext_005f2.setStyleId("aliyunBucketName");
    int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
    if (_jspx_th_nested_005ftext_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f2);
    return false;
  }

  /**
   * Disabled bucket name input for edit mode within the non-cloud-source block.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f8, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);
    _jspx_th_nested_005ftext_005f3.setProperty("aliyun.bucketName");
    _jspx_th_nested_005ftext_005f3.setSize("50");
    _jspx_th_nested_005ftext_005f3.setDisabled(true);
    _jspx_th_nested_005ftext_005f3.setStyleId("aliyunBucketName");
    int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
    if (_jspx_th_nested_005ftext_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f3);
    return false;
  }

  /**
   * Writes the proxy label next to the checkbox, inside the label element, so clicking the text
   * toggles the checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Renders the bucket list block only when aliyun.showBucketList equals "true". The block is a
   * container div, initially displayed, that resetAliyun can hide; a compulsory-bucket label; and
   * a dropdown of buckets. It returns true if either nested helper or its own doEndTag asks to
   * skip the page, which makes _jspService return.
   */
  private boolean _jspx_meth_nested_005fequal_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f12, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // The writer is fetched from the page context here because this method cannot see the caller's
    // local out.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
    _jspx_th_nested_005fequal_005f13.setProperty("aliyun.showBucketList");
    _jspx_th_nested_005fequal_005f13.setValue("true");
    // The loop leaves through break instead of the loop condition, but the rule is the same: the
    // body repeats only while doAfterBody returns EVAL_BODY_AGAIN.
    if (_jspx_th_nested_005fequal_005f13.doStartTag() != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t<div id=\"aliyunBucketNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f5((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f13, _jspx_page_context))
          return true;
        out.write("<br/>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_002dpriv_005fselect_005f2((jakarta.servlet.jsp.tagext.JspTag) _jspx_th_nested_005fequal_005f13, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f13);
    return false;
  }

  /**
   * Writes the compulsory bucket label at the top of the bucket list container.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f13, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f13);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Renders the bucket dropdown bound to aliyun.bucketName, with choices from aliyun.bucketList.
   * It shares the id aliyunBucketName with the text inputs, which lets resetAliyun find and empty
   * its options. It reuses the non-disabled select pool, since its attributes match the region
   * dropdown.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f13, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f13);
    _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("aliyun.bucketList");
    _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("aliyun.bucketName");
    _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("aliyunBucketName");
    int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_0026_005fstyleId_005foptionsProperty_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
    return false;
  }

  /**
   * Writes the compulsory bucket label for the edit-mode cloud-source row. It uses the same
   * message key as the label in the bucket list container.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f14, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f14);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Disabled bucket name text input shown in edit mode for a cloud source, placed inside the
   * dropdown-styled container.
   */
  private boolean _jspx_meth_nested_005ftext_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f14, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f4 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f14);
    _jspx_th_nested_005ftext_005f4.setProperty("aliyun.bucketName");
    _jspx_th_nested_005ftext_005f4.setSize("50");
    _jspx_th_nested_005ftext_005f4.setStyleId("aliyunBucketName");
    _jspx_th_nested_005ftext_005f4.setDisabled(true);
    int _jspx_eval_nested_005ftext_005f4 = _jspx_th_nested_005ftext_005f4.doStartTag();
    if (_jspx_th_nested_005ftext_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f4);
    return false;
  }

  /**
   * Writes the localised text of the sign-up link. It is called only from the add-mode block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f15, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.destination.SignUpAliyun");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }
}
