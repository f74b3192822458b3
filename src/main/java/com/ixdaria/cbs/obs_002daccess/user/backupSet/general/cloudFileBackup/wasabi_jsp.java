/*
 * Renders one HTML fragment per request for the destination settings kept under the wasabi.* form
 * properties. It writes an inline script that resets and checks those fields in the browser, then
 * labels and inputs for access key, secret key, region, bucket, SSL, proxy and immutability, a
 * test button and a sign-up link. Struts nested logic tags compare bean properties (mode,
 * cloudSource, userDest, type, inPool, sysDest) to decide which inputs appear and whether they are
 * editable or disabled. _jspInit must run first to create the tag handler pools that _jspService
 * and its private _jspx_meth_* helpers borrow from and return to, and _jspDestroy releases them.
 * Every helper returns true when a tag asks to skip the rest of the page, and its caller then
 * returns at once; the finally block still releases the page context.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

/**
 * Servlet class run by the Jasper runtime: the container calls _jspInit once, _jspService for each
 * request and _jspDestroy at shutdown. The three interfaces let the runtime read the page's source
 * dependency map, its imported packages and its imported classes through the getters below.
 */
public final class wasabi_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Single default factory shared by all instances; _jspService uses it to obtain and release a
   * PageContext for each request, and the expression factory getter uses it to reach the JSP
   * application context.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps the page source path to a recorded Long stamp and is handed out as is by getDependants;
   * the runtime reads it to track which source this class was built from.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Sized for the one entry put on the next line; the map is filled once at class load and is
    // not modified anywhere in this class afterwards.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/obs-access/user/backupSet/cloud/wasabi.jsp", Long.valueOf(1750399102773L));
  }

  /**
   * Package names the page imports, exposed through getPackageImports; a LinkedHashSet keeps them
   * in the order they were added.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Fully qualified class imports, exposed through getClassImports and filled once in the static
   * block below, again in insertion order.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Both sets are created with room for six entries although four are added to each, so neither
    // grows while it is filled.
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
   * One pool per distinct pairing of a tag and the attribute names it sets; handlers taken from
   * one pool always receive the same set of setters, so a handler returned with reuse can be
   * handed out again without leftover attributes from another shape of the same tag.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody;
  /**
   * Shared by every nested:equal in the page, including equal tags nested inside other equal tags;
   * inner handlers are taken while the outer one is still out of the pool, so the pool hands out
   * separate instances for each level.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fdisabled_005fnobody;
  /**
   * Holds the CheckboxTag handlers for the SSL and proxy checkboxes, which also carry a
   * writePrivileges attribute and an onclick handler, unlike the immutable checkboxes drawn from
   * the next two pools.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_nobody;
  /**
   * Used by the two message tags that fill placeholder arg0, so they never share handlers with the
   * plain key-only message tags.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fmessage_0026_005fparam0_005fkey_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_005fbutton_0026_005fvalue_005fstyleClass_005fonclick_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fdisabled_nobody;
  /**
   * Used by the two notEqual tests in the immutable-checkbox logic near the end of the page.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_005fhidden_0026_005fproperty_nobody;

  /**
   * Both lazily built references are volatile so that the double-checked locking in their getters
   * publishes a fully set object to other request threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map itself rather than a copy, so callers see the single entry built
   * in the static block.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the shared static set; getClassImports below does the same for class names.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false keeps the JSP default of not raising an error when an EL identifier cannot be
   * resolved.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Builds the EL expression factory on first use: the unlocked null check keeps later calls from
   * taking the lock, and the second check inside the lock stops two threads that both saw null
   * from building it twice.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // Reached only by the first caller that wins the lock; the factory comes from the JSP
          // application context of this servlet's ServletContext.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern as the expression factory, creating the InstanceManager from the
   * servlet config once and returning the cached one afterwards.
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
   * Creates all fifteen tag handler pools from the servlet config; _jspService and every helper
   * dereference these fields, so this must have run before the first request is served.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_005fmessage_0026_005fparam0_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_005fbutton_0026_005fvalue_005fstyleClass_005fonclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fdisabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_005fhidden_0026_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each of the fifteen pools, letting the handlers they hold go; the pools are not used
   * again by this instance after this call.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.release();
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.release();
    _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_nobody.release();
    _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_nobody.release();
    _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_nobody.release();
    _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_nobody.release();
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fnobody.release();
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fdisabled_005fnobody.release();
    _jspx_tagPool_nested_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_nobody.release();
    _jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_nobody.release();
    _jspx_tagPool_bean_005fmessage_0026_005fparam0_005fkey_005fnobody.release();
    _jspx_tagPool_html_005fbutton_0026_005fvalue_005fstyleClass_005fonclick_nobody.release();
    _jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fdisabled_nobody.release();
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.release();
    _jspx_tagPool_nested_005fhidden_0026_005fproperty_nobody.release();
  }

  /**
   * Writes the whole fragment for one request in a fixed order, interleaving literal HTML with tag
   * handlers that decide what appears; any early return inside the try still passes through the
   * finally block that releases the page context.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped for ERROR dispatches, so an error page forwarded here renders
    // whatever the method of the original request was.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with just the Allow header and an empty body; no page context is
      // created and nothing else is written.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets a 405 status with the same Allow header
      // and returns before any page output.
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
    // Keeps a second handle on the page writer so the catch block can restore it into out before
    // flushing or clearing the buffer.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and UTF-8 charset are set before the page context is created, so the
      // writer obtained from it encodes with that charset.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // auto-flush on, so output is held until the buffer fills; once it flushes, the response is
      // committed, which decides the branch taken in the catch block.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // Forces a session to exist for this request, matching the true passed for session use when
      // the page context was obtained.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Blank lines written ahead of the script; they only add whitespace to the HTML and do not
      // affect layout.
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
      out.write("\r\n");
      // resetWasabi clears the access key, secret key and bucket name, returns the location
      // dropdown to its first option through selectFirstDropdownOption, hides the bucket list div
      // and empties its options, and unchecks the SSL and proxy boxes. Each step first checks that
      // the element exists with a length test, so it works in any mode even when some of those
      // inputs were not rendered below. The ids it uses match the styleId values set on the tags
      // further down.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction resetWasabi() {\r\n\tif ($('#wasabiAccessKey').length) {\r\n\t\t$('#wasabiAccessKey').val('');\r\n\t}\r\n\tif ($('#wasabiSecretKey').length) {\r\n\t\t$('#wasabiSecretKey').val('');\r\n\t}\r\n\tif ($('#wasabiLocation').length) {\r\n\t\t");
      out.write("\r\n\t\t");
      // validateWasabiDesInput chains three checks with &&, so the first failure stops the rest: a
      // non-empty access key, a non-empty secret key, then the bucket name.
      // validateWasabiBucketName passes when no input element named wasabi.bucketName exists or
      // when it is empty, and otherwise rejects lengths outside 3 to 63 with a length alert.
      // Example: "ab" has length 2, so the length alert shows and false is returned.
      out.write("\r\n\t\tselectFirstDropdownOption(\"#wasabiLocation\");\r\n\t}\r\n\tif ($('#wasabiBucketName').length) {\r\n\t\t$('#wasabiBucketName').val('');\r\n\t}\r\n\tif ($('#wasabiBucketNameDiv').length) {\r\n\t\t$('#wasabiBucketNameDiv').css('display','none');\r\n\t\t$('#wasabiBucketName').find('option').remove();\r\n\t}\r\n\tif ($('#wasabissl').length) {\r\n\t\t$('#wasabissl').prop('checked', false);\r\n\t}\r\n\tif ($('#wasabiproxy').length) {\r\n\t\t$('#wasabiproxy').prop('checked', false);\r\n\t}\r\n}\r\n\r\nfunction validateWasabiDesInput() {\r\n\treturn validateFieldByID(\"wasabiAccessKey\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"wasabiSecretKey\", EMPTY_SECRET_ACCESS_KEY) && validateWasabiBucketName();\r\n}\r\n\r\nfunction validateWasabiBucketName() {\r\n\tif ($(\"input[name='wasabi.bucketName']\").length == 0) {\r\n\t\treturn true;\r\n\t}\r\n\tvar bucketName = $(\"input[name='wasabi.bucketName']\").val();\r\n\tif (bucketName.length == 0) {\r\n\t\treturn true;\r\n\t}\r\n\tif (bucketName.length < 3 || bucketName.length > 63) {\r\n\t\talert(INVALID_WASABI_BUCKET_LENGTH);\r\n\t\treturn false;\r\n\t} else {\r\n\t\t// bucket name requirement reference: https://wasabi.com/wp-content/themes/wasabi/docs/User_Guide/topics/Creating_a_Bucket.htm\r\n");
      // The main regex accepts only lowercase letters, digits, dots and hyphens, and its lookahead
      // rejects any two such separators in a row. The first character must then be a lowercase
      // letter or digit. Examples: "my..bucket" fails the character check, "MyBucket" fails it for
      // the capitals, "-backup" passes the regex but fails the start check, and "backup-01" passes
      // and returns true.
      out.write("\t\tvar regex = /^(?!.*[\\.\\-]{2})([a-z0-9\\.\\-]+)$/;\r\n\t\tvar startingRegex = /^([a-z0-9])$/;\r\n\t\tif (!bucketName.match(regex)) {\r\n\t\t\talert(INVALID_WASABI_BUCKET_CHAR);\r\n\t\t\treturn false;\r\n\t\t} else if (!bucketName.charAt(0).match(startingRegex)) {\r\n\t\t\talert(INVALID_WASABI_BUCKET_START_CHAR);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
      // Writes the localized access key label; a true result means the message tag asked to skip
      // the page, so rendering stops here.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("<br/>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // First of a pair of equal tests on mode: "add" renders an editable access key field and
      // "edit" a disabled one, so at most one of the two fields appears for a given mode, and none
      // when mode holds another value.
      _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f0.setParent(null);
      _jspx_th_nested_005fequal_005f0.setProperty("mode");
      _jspx_th_nested_005fequal_005f0.setValue("add");
      // doStartTag compares the named property of the nested bean with "add" and returns SKIP_BODY
      // when they differ, in which case the body is not written at all.
      int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
      if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // A condition tag's doAfterBody does not ask for EVAL_BODY_AGAIN, so the body is written
        // once and the loop exits on the first pass; the same loop shape wraps every conditional
        // body below.
        do {
          out.write("\r\n\t");
          if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context))
            return;
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // SKIP_PAGE from doEndTag ends the page at once; the handler is then not passed back to its
      // pool, because the reuse call below is skipped.
      if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // Returns the handler to its pool only after a normal end, so the next equal test can be
      // given this instance with fresh attributes.
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
      out.write("\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f1.setParent(null);
      _jspx_th_nested_005fequal_005f1.setProperty("mode");
      // In edit mode the access key field is rendered disabled; browsers leave disabled controls
      // out of a form submission, so the stored key is shown but not posted back.
      _jspx_th_nested_005fequal_005f1.setValue("edit");
      int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
      if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
            return;
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
      out.write("\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      // Writes the secret key label between the access key field and the secret key field.
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("<br/>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f2.setParent(null);
      _jspx_th_nested_005fequal_005f2.setProperty("mode");
      // In add mode the secret key is an editable password input with id wasabiSecretKey, the id
      // the reset and validation script works on.
      _jspx_th_nested_005fequal_005f2.setValue("add");
      int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
      if (_jspx_eval_nested_005fequal_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          if (_jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
            return;
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
      out.write("\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f3.setParent(null);
      _jspx_th_nested_005fequal_005f3.setProperty("mode");
      // In edit mode the secret key password field is disabled, like the access key field above.
      _jspx_th_nested_005fequal_005f3.setValue("edit");
      int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
      if (_jspx_eval_nested_005fequal_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          if (_jspx_meth_nested_005fpassword_005f1(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
            return;
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
      out.write("\r\n");
      out.write("<div class=\"cbs-break\"></div>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f4.setParent(null);
      // Region and bucket name inputs are written only when cloudSource equals "false"; otherwise
      // none of this block appears and the script's length checks skip those ids.
      _jspx_th_nested_005fequal_005f4.setProperty("cloudSource");
      _jspx_th_nested_005fequal_005f4.setValue("false");
      int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
      if (_jspx_eval_nested_005fequal_005f4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
            return;
          out.write("<br/>\r\n\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
          // The inner tests are given the enclosing cloudSource tag as parent, so the Tag parent
          // chain reflects the nesting of the conditions.
          _jspx_th_nested_005fequal_005f5.setParent(_jspx_th_nested_005fequal_005f4);
          _jspx_th_nested_005fequal_005f5.setProperty("mode");
          _jspx_th_nested_005fequal_005f5.setValue("add");
          int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
          if (_jspx_eval_nested_005fequal_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              // Region dropdown in add mode, inside a cbs-dropdown wrapper div, taking its choices
              // from the bean.
              if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
                return;
              out.write("\r\n\t\t</div>\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
          out.write("\r\n\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f6.setParent(_jspx_th_nested_005fequal_005f4);
          _jspx_th_nested_005fequal_005f6.setProperty("mode");
          _jspx_th_nested_005fequal_005f6.setValue("edit");
          int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
          if (_jspx_eval_nested_005fequal_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
              // Region dropdown in edit mode is the disabled variant, so the location is shown but
              // cannot be changed or posted.
              if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                return;
              out.write("\r\n\t\t</div>\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
          // Bucket name label, still inside the cloudSource "false" block and passed that block's
          // tag as parent.
          if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
            return;
          out.write("<br/>\r\n\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f7.setParent(_jspx_th_nested_005fequal_005f4);
          _jspx_th_nested_005fequal_005f7.setProperty("mode");
          _jspx_th_nested_005fequal_005f7.setValue("add");
          int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
          if (_jspx_eval_nested_005fequal_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              // Editable bucket name text input in add mode; this is the
              // input[name='wasabi.bucketName'] the bucket validation script looks for.
              if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
                return;
              out.write("\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
          out.write("\r\n\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f8.setParent(_jspx_th_nested_005fequal_005f4);
          _jspx_th_nested_005fequal_005f8.setProperty("mode");
          _jspx_th_nested_005fequal_005f8.setValue("edit");
          int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
          if (_jspx_eval_nested_005fequal_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              // Disabled bucket name field for edit mode, so the stored bucket is shown without
              // being editable.
              if (_jspx_meth_nested_005ftext_005f3(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
                return;
              out.write("\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
          // End of the cloudSource "false" body; as with the other condition tags, it is written
          // once.
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
      out.write("\r\n");
      out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
      // The SSL checkbox is written for every request that reaches this point, whatever the mode
      // or source; it posts "true" for wasabi.ssl when ticked and calls clickCheckbox('Wasabi') on
      // click.
      com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_html_005fcheckbox_005f0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
      _jspx_th_html_005fcheckbox_005f0.setPageContext(_jspx_page_context);
      _jspx_th_html_005fcheckbox_005f0.setParent(null);
      _jspx_th_html_005fcheckbox_005f0.setProperty("wasabi.ssl");
      _jspx_th_html_005fcheckbox_005f0.setValue("true");
      _jspx_th_html_005fcheckbox_005f0.setStyleId("wasabissl");
      _jspx_th_html_005fcheckbox_005f0.setOnclick("clickCheckbox('Wasabi')");
      // Passes the write-privilege name for destination settings to the checkbox handler; the same
      // name is set on both proxy checkboxes below.
      _jspx_th_html_005fcheckbox_005f0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
      // The checkbox has no body, so the start result is not consulted and only the doEndTag
      // outcome matters.
      int _jspx_eval_html_005fcheckbox_005f0 = _jspx_th_html_005fcheckbox_005f0.doStartTag();
      if (_jspx_th_html_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_nobody.reuse(_jspx_th_html_005fcheckbox_005f0);
      out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
      if (_jspx_meth_bean_005fmessage_005f4(_jspx_page_context))
        return;
      out.write("\r\n</label>\r\n<div class=\"cbs-break\"></div>\r\n");
      out.write("\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f9.setParent(null);
      // When userDest equals "true", a proxy checkbox bound to wasabi.proxy is written with the id
      // wasabiproxy that resetWasabi unchecks.
      _jspx_th_nested_005fequal_005f9.setProperty("userDest");
      _jspx_th_nested_005fequal_005f9.setValue("true");
      int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
      if (_jspx_eval_nested_005fequal_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_html_005fcheckbox_005f1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          _jspx_th_html_005fcheckbox_005f1.setPageContext(_jspx_page_context);
          _jspx_th_html_005fcheckbox_005f1.setParent(_jspx_th_nested_005fequal_005f9);
          _jspx_th_html_005fcheckbox_005f1.setProperty("wasabi.proxy");
          _jspx_th_html_005fcheckbox_005f1.setValue("true");
          _jspx_th_html_005fcheckbox_005f1.setStyleId("wasabiproxy");
          _jspx_th_html_005fcheckbox_005f1.setOnclick("clickCheckbox('Wasabi')");
          _jspx_th_html_005fcheckbox_005f1.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          int _jspx_eval_html_005fcheckbox_005f1 = _jspx_th_html_005fcheckbox_005f1.doStartTag();
          if (_jspx_th_html_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_nobody.reuse(_jspx_th_html_005fcheckbox_005f1);
          out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
          if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
            return;
          out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f10.setParent(null);
      // A second proxy checkbox, identical in property and id, is written when cloudSource equals
      // "true"; this test does not depend on the userDest block above.
      _jspx_th_nested_005fequal_005f10.setProperty("cloudSource");
      _jspx_th_nested_005fequal_005f10.setValue("true");
      int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
      if (_jspx_eval_nested_005fequal_005f10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_html_005fcheckbox_005f2 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          _jspx_th_html_005fcheckbox_005f2.setPageContext(_jspx_page_context);
          _jspx_th_html_005fcheckbox_005f2.setParent(_jspx_th_nested_005fequal_005f10);
          _jspx_th_html_005fcheckbox_005f2.setProperty("wasabi.proxy");
          _jspx_th_html_005fcheckbox_005f2.setValue("true");
          _jspx_th_html_005fcheckbox_005f2.setStyleId("wasabiproxy");
          _jspx_th_html_005fcheckbox_005f2.setOnclick("clickCheckbox('Wasabi')");
          _jspx_th_html_005fcheckbox_005f2.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          int _jspx_eval_html_005fcheckbox_005f2 = _jspx_th_html_005fcheckbox_005f2.doStartTag();
          if (_jspx_th_html_005fcheckbox_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_nobody.reuse(_jspx_th_html_005fcheckbox_005f2);
          out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
          if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
            return;
          out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f11.setParent(null);
      // Immutable checkbox for new destinations: written only when cloudSource is "false", mode is
      // "add", type is "single", inPool is "false" and sysDest is "true", tested in that order by
      // five nested equal tags.
      _jspx_th_nested_005fequal_005f11.setProperty("cloudSource");
      _jspx_th_nested_005fequal_005f11.setValue("false");
      int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
      if (_jspx_eval_nested_005fequal_005f11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f12.setParent(_jspx_th_nested_005fequal_005f11);
          _jspx_th_nested_005fequal_005f12.setProperty("mode");
          _jspx_th_nested_005fequal_005f12.setValue("add");
          int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
          if (_jspx_eval_nested_005fequal_005f12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f13.setParent(_jspx_th_nested_005fequal_005f12);
              // The type test sits inside the mode test, so a type of "single" alone is not
              // enough; mode must already have matched "add".
              _jspx_th_nested_005fequal_005f13.setProperty("type");
              _jspx_th_nested_005fequal_005f13.setValue("single");
              int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
              if (_jspx_eval_nested_005fequal_005f13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f14.setParent(_jspx_th_nested_005fequal_005f13);
                  // inPool must equal the literal "false"; any other value, including "true",
                  // leaves the checkbox out.
                  _jspx_th_nested_005fequal_005f14.setProperty("inPool");
                  _jspx_th_nested_005fequal_005f14.setValue("false");
                  int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005fequal_005f15.setParent(_jspx_th_nested_005fequal_005f14);
                      // Innermost condition; only when sysDest equals "true" is the label with the
                      // checkbox and its text written.
                      _jspx_th_nested_005fequal_005f15.setProperty("sysDest");
                      _jspx_th_nested_005fequal_005f15.setValue("true");
                      int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
                      if (_jspx_eval_nested_005fequal_005f15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                          // Editable immutable checkbox, id wasabiImmutable, posting "true" for
                          // wasabi.immutable when ticked.
                          if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
                            return;
                          out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                          out.write("\r\n\t\t\t\t\t\t");
                          if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
                            return;
                          if (com.ixdaria.obs.core.ServerConfig.hasOldClientVersion("9.6.0.0")) {
                            out.write("&nbsp;(");
                            if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
                              return;
                            out.write(')');
                          }
                          out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
                          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_005fequal_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f15);
                      out.write("\r\n\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fequal_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f14);
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f13);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f12);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f11);
      out.write('\r');
      out.write('\n');
      out.write("\r\n<div id=\"");
      // The test area div id is the name() of the Cloud.Wasabi enum constant followed by "test";
      // name() gives the constant's declared name, so the id changes only if that constant is
      // renamed.
      out.print(com.ixdaria.afc.cloud.IConstant$Cloud.Wasabi.name());
      out.write("test\" ");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f31 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f31.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f31.setParent(null);
      _jspx_th_nested_005fequal_005f31.setProperty("mode");
      // In edit mode the attribute style="display:none" is written into the div's start tag, so
      // the test button is present in the page but hidden.
      _jspx_th_nested_005fequal_005f31.setValue("edit");
      int _jspx_eval_nested_005fequal_005f31 = _jspx_th_nested_005fequal_005f31.doStartTag();
      if (_jspx_eval_nested_005fequal_005f31 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f31.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f31.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f31);
      out.write(">\r\n\t");
      com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_html_005fbutton_005f0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_html_005fbutton_0026_005fvalue_005fstyleClass_005fonclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
      _jspx_th_html_005fbutton_005f0.setPageContext(_jspx_page_context);
      _jspx_th_html_005fbutton_005f0.setParent(null);
      // Test button bound to the testBtn property with the grey button style.
      _jspx_th_html_005fbutton_005f0.setProperty("testBtn");
      _jspx_th_html_005fbutton_005f0.setStyleClass("cbs-grey_button");
      // The button text is read per request through WebResources.getRequestMessage with the
      // request, so its language follows that request.
      _jspx_th_html_005fbutton_005f0.setValue(com.ixdaria.cbs.WebResources.getRequestMessage(request,"jsp.obs.access.user.backupSets.destination.Test"));
      // Clicking calls the page's test function with the enclosing form, false and an empty
      // string.
      _jspx_th_html_005fbutton_005f0.setOnclick("test(this.form, false, '')");
      int _jspx_eval_html_005fbutton_005f0 = _jspx_th_html_005fbutton_005f0.doStartTag();
      if (_jspx_th_html_005fbutton_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_html_005fbutton_0026_005fvalue_005fstyleClass_005fonclick_nobody.reuse(_jspx_th_html_005fbutton_005f0);
      out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n");
      out.write("</div>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f32 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f32.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f32.setParent(null);
      // Bucket selection for cloud sources: with cloudSource "true", add mode may show a bucket
      // list and edit mode shows the bucket read-only.
      _jspx_th_nested_005fequal_005f32.setProperty("cloudSource");
      _jspx_th_nested_005fequal_005f32.setValue("true");
      int _jspx_eval_nested_005fequal_005f32 = _jspx_th_nested_005fequal_005f32.doStartTag();
      if (_jspx_eval_nested_005fequal_005f32 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f33 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f33.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f33.setParent(_jspx_th_nested_005fequal_005f32);
          _jspx_th_nested_005fequal_005f33.setProperty("mode");
          _jspx_th_nested_005fequal_005f33.setValue("add");
          int _jspx_eval_nested_005fequal_005f33 = _jspx_th_nested_005fequal_005f33.doStartTag();
          if (_jspx_eval_nested_005fequal_005f33 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              // Delegates the showBucketList test to a helper; a true result means the page was
              // skipped inside it, so this body stops too.
              if (_jspx_meth_nested_005fequal_005f19(_jspx_th_nested_005fequal_005f33, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f33.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f33.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f33);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f35 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f35.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f35.setParent(_jspx_th_nested_005fequal_005f32);
          _jspx_th_nested_005fequal_005f35.setProperty("mode");
          _jspx_th_nested_005fequal_005f35.setValue("edit");
          int _jspx_eval_nested_005fequal_005f35 = _jspx_th_nested_005fequal_005f35.doStartTag();
          if (_jspx_eval_nested_005fequal_005f35 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              // Edit mode writes the compulsory bucket name label followed by a disabled text
              // field holding the stored bucket name.
              if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fequal_005f35, _jspx_page_context))
                return;
              out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">");
              if (_jspx_meth_nested_005ftext_005f4(_jspx_th_nested_005fequal_005f35, _jspx_page_context))
                return;
              out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f35.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f35.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f35);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f32.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f32.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f32);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f36 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f36.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f36.setParent(null);
      _jspx_th_nested_005fequal_005f36.setProperty("mode");
      // In add mode a sign-up link is written; it opens in a new browsing context because of
      // target _blank.
      _jspx_th_nested_005fequal_005f36.setValue("add");
      int _jspx_eval_nested_005fequal_005f36 = _jspx_th_nested_005fequal_005f36.doStartTag();
      if (_jspx_eval_nested_005fequal_005f36 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The anchor text comes from the SignUpWasabi message key through the helper, so only
          // the text, not the target, is localized.
          out.write("\r\n\t<div class=\"sign-up-link\">\r\n\t\t<a href=\"https://wasabi.com/sign-up/\" target=\"_blank\">");
          if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fequal_005f36, _jspx_page_context))
            return;
          out.write("</a>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n\t");
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f36.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f36.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f36);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f37 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f37.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f37.setParent(null);
      // Immutable option for existing destinations: cloudSource "false", mode "edit", type
      // "single" and inPool "false" must all match before the createPool div is written.
      _jspx_th_nested_005fequal_005f37.setProperty("cloudSource");
      _jspx_th_nested_005fequal_005f37.setValue("false");
      int _jspx_eval_nested_005fequal_005f37 = _jspx_th_nested_005fequal_005f37.doStartTag();
      if (_jspx_eval_nested_005fequal_005f37 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f38 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_005fequal_005f38.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fequal_005f38.setParent(_jspx_th_nested_005fequal_005f37);
          _jspx_th_nested_005fequal_005f38.setProperty("mode");
          _jspx_th_nested_005fequal_005f38.setValue("edit");
          int _jspx_eval_nested_005fequal_005f38 = _jspx_th_nested_005fequal_005f38.doStartTag();
          if (_jspx_eval_nested_005fequal_005f38 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f39 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f39.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f39.setParent(_jspx_th_nested_005fequal_005f38);
              _jspx_th_nested_005fequal_005f39.setProperty("type");
              _jspx_th_nested_005fequal_005f39.setValue("single");
              int _jspx_eval_nested_005fequal_005f39 = _jspx_th_nested_005fequal_005f39.doStartTag();
              if (_jspx_eval_nested_005fequal_005f39 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f40 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f40.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f40.setParent(_jspx_th_nested_005fequal_005f39);
                  _jspx_th_nested_005fequal_005f40.setProperty("inPool");
                  _jspx_th_nested_005fequal_005f40.setValue("false");
                  int _jspx_eval_nested_005fequal_005f40 = _jspx_th_nested_005fequal_005f40.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f40 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t");
                      out.write("\r\n\t\t\t\t");
                      out.write("\r\n\t\t\t\t");
                      // The div id is the same enum name() as the test div, here followed by
                      // "createPool".
                      out.write("\r\n\t\t\t\t<div id=\"");
                      out.print(com.ixdaria.afc.cloud.IConstant$Cloud.Wasabi.name());
                      out.write("createPool\">\r\n\t\t\t\t\t");
                      //  nested:equal
                      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f41 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                      _jspx_th_nested_005fequal_005f41.setPageContext(_jspx_page_context);
                      _jspx_th_nested_005fequal_005f41.setParent(_jspx_th_nested_005fequal_005f40);
                      // Inside the div, the checkbox label appears only when sysDest equals
                      // "true"; otherwise the div is written empty.
                      _jspx_th_nested_005fequal_005f41.setProperty("sysDest");
                      _jspx_th_nested_005fequal_005f41.setValue("true");
                      int _jspx_eval_nested_005fequal_005f41 = _jspx_th_nested_005fequal_005f41.doStartTag();
                      if (_jspx_eval_nested_005fequal_005f41 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t\t");
                          out.write("\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                          // Exactly one immutable checkbox results from these two helpers:
                          // equality and inequality are tested on the same property and value, so
                          // one of the two bodies is written for a given wasabi.immutable value.
                          if (_jspx_meth_nested_005fequal_005f27(_jspx_th_nested_005fequal_005f41, _jspx_page_context))
                            return;
                          out.write("\r\n\t\t\t\t\t\t");
                          // Runs when wasabi.immutable is not "true": writes the cloudImmutable
                          // hidden field, then chooses a disabled or an editable checkbox from
                          // wasabi.cloudImmutable.
                          if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fequal_005f41, _jspx_page_context))
                            return;
                          out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                          out.write("\r\n\t\t\t\t\t\t");
                          if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_005fequal_005f41, _jspx_page_context))
                            return;
                          // Same version-dependent note as in the add-mode block, using the second
                          // arg0 message tag.
                          if (com.ixdaria.obs.core.ServerConfig.hasOldClientVersion("9.6.0.0")) {
                            out.write("&nbsp;(");
                            if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_005fequal_005f41, _jspx_page_context))
                              return;
                            out.write(')');
                          }
                          out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t\t");
                          out.write("\r\n\t\t\t\t\t");
                          out.write("\r\n\t\t\t\t\t");
                          out.write("\r\n\t\t\t\t\t");
                          out.write("\r\n\t\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_005fequal_005f41.doAfterBody();
                          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_005fequal_005f41.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f41);
                      out.write("\r\n\t\t\t\t</div>\r\n\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_005fequal_005f40.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_005fequal_005f40.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f40);
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nested_005fequal_005f39.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_005fequal_005f39.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f39);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              int evalDoAfterBody = _jspx_th_nested_005fequal_005f38.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_005fequal_005f38.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f38);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_005fequal_005f37.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_005fequal_005f37.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f37);
    } catch (java.lang.Throwable t) {
      // SkipPageException is swallowed, so a deliberate page stop ends quietly; any other
      // throwable is reported after the buffer is dealt with.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A writer with no buffer has nothing held back, so flushing or clearing is attempted only
        // when the buffer size is not zero.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, the buffered remainder is flushed; if not,
            // clearBuffer drops the partial fragment so the error output starts clean.
            // IOExceptions here are ignored so the original throwable is still reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, handlePageException reports the throwable through it; without one,
        // the failure came while creating the page context, so the throwable is wrapped in a
        // ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit from the try, including the early returns after SKIP_PAGE, so the page
      // context obtained at the start is always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Each message helper borrows a MessageTag from the key-only pool, sets its key and runs it; it
   * returns true when doEndTag asks to skip the page, in which case the handler is not returned to
   * the pool, and false after passing it back with reuse.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    // Key of the access key label; the tag writes the message looked up for this key in the
    // application's message resources.
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.AccessKeyID");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Editable access key input, 50 characters wide, with id wasabiAccessKey; the parameter is the
   * mode "add" tag and becomes this handler's parent.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f0);
    _jspx_th_nested_005ftext_005f0.setProperty("wasabi.accessKey");
    _jspx_th_nested_005ftext_005f0.setSize("50");
    _jspx_th_nested_005ftext_005f0.setStyleId("wasabiAccessKey");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_nobody.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Disabled twin of the access key input for edit mode, drawn from the pool whose handlers also
   * set disabled.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f1);
    _jspx_th_nested_005ftext_005f1.setProperty("wasabi.accessKey");
    _jspx_th_nested_005ftext_005f1.setSize("50");
    _jspx_th_nested_005ftext_005f1.setDisabled(true);
    _jspx_th_nested_005ftext_005f1.setStyleId("wasabiAccessKey");
    int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_005ftext_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_nobody.reuse(_jspx_th_nested_005ftext_005f1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.AccessKeySecret");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Password input for wasabi.secretKey in add mode, 50 wide, with id wasabiSecretKey.
   */
  private boolean _jspx_meth_nested_005fpassword_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f2);
    _jspx_th_nested_005fpassword_005f0.setProperty("wasabi.secretKey");
    _jspx_th_nested_005fpassword_005f0.setSize("50");
    _jspx_th_nested_005fpassword_005f0.setStyleId("wasabiSecretKey");
    int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
    if (_jspx_th_nested_005fpassword_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_nobody.reuse(_jspx_th_nested_005fpassword_005f0);
    return false;
  }

  /**
   * Disabled password input for edit mode; its handlers come from the separate pool that carries
   * the disabled attribute.
   */
  private boolean _jspx_meth_nested_005fpassword_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fpassword_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f3);
    _jspx_th_nested_005fpassword_005f1.setProperty("wasabi.secretKey");
    _jspx_th_nested_005fpassword_005f1.setSize("50");
    _jspx_th_nested_005fpassword_005f1.setDisabled(true);
    _jspx_th_nested_005fpassword_005f1.setStyleId("wasabiSecretKey");
    int _jspx_eval_nested_005fpassword_005f1 = _jspx_th_nested_005fpassword_005f1.doStartTag();
    if (_jspx_th_nested_005fpassword_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fpassword_0026_005fstyleId_005fsize_005fproperty_005fdisabled_nobody.reuse(_jspx_th_nested_005fpassword_005f1);
    return false;
  }

  /**
   * Region label, given the cloudSource "false" tag as parent.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.Wasabi.Region");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Location select for add mode, built with the SelectTag from the nestedpriv package rather than
   * a Struts select.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f5);
    // wasabi.locationList is named as the source of the options and wasabi.location as the bound
    // value, with id wasabiLocation, which resetWasabi returns to its first option.
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("wasabi.locationList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("wasabi.location");
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("wasabiLocation");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Disabled location select for edit mode; apart from setDisabled(true) and its pool, the
   * attributes match the add-mode select.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fdisabled_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("wasabi.locationList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("wasabi.location");
    _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("wasabiLocation");
    _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f4);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.BucketName");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Editable bucket name text field for add mode; its id wasabiBucketName is shared with the
   * select and disabled field used on other paths.
   */
  private boolean _jspx_meth_nested_005ftext_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f7, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005ftext_005f2.setProperty("wasabi.bucketName");
    _jspx_th_nested_005ftext_005f2.setSize("50");
    _jspx_th_nested_005ftext_005f2.setStyleId("wasabiBucketName");
    int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
    if (_jspx_th_nested_005ftext_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_nobody.reuse(_jspx_th_nested_005ftext_005f2);
    return false;
  }

  /**
   * Disabled bucket name field for edit mode inside the cloudSource "false" block.
   */
  private boolean _jspx_meth_nested_005ftext_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f8, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f8);
    _jspx_th_nested_005ftext_005f3.setProperty("wasabi.bucketName");
    _jspx_th_nested_005ftext_005f3.setSize("50");
    _jspx_th_nested_005ftext_005f3.setDisabled(true);
    _jspx_th_nested_005ftext_005f3.setStyleId("wasabiBucketName");
    int _jspx_eval_nested_005ftext_005f3 = _jspx_th_nested_005ftext_005f3.doStartTag();
    if (_jspx_th_nested_005ftext_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_nobody.reuse(_jspx_th_nested_005ftext_005f3);
    return false;
  }

  /**
   * SSL label, written inside the checkbox label element so clicking the text toggles the box.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent(null);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.destination.SSL");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Proxy label used with the userDest proxy checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Same Proxy key again, used with the cloudSource "true" proxy checkbox; the parent differs but
   * the output is the same.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f10, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f10);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Editable immutable checkbox from the plain checkbox pool, without the privilege attribute used
   * on the SSL and proxy boxes.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f15, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_nested_005fcheckbox_005f0.setProperty("wasabi.immutable");
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
    _jspx_th_nested_005fcheckbox_005f0.setStyleId("wasabiImmutable");
    int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_nobody.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }

  /**
   * Immutable label for the add-mode checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f15, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Draws from the arg0 pool because it sets both key and the first placeholder argument.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f15, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fparam0_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f15);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
    // v9.7 is passed as the first argument, filling the {0} placeholder of the
    // SupportInClientVersionAfter message.
    _jspx_th_bean_005fmessage_005f8.setArg0("v9.7");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fparam0_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Despite the parameter name, this receives the mode "add" tag from the cloudSource "true"
   * block. It writes the bucket list div only when wasabi.showBucketList equals "true", and
   * returns true as soon as a nested helper or its own doEndTag asks to skip the page.
   */
  private boolean _jspx_meth_nested_005fequal_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f12, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // Reads the writer from the page context because it is not passed in and this helper writes
    // body text itself.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f19.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f19.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f12);
    _jspx_th_nested_005fequal_005f19.setProperty("wasabi.showBucketList");
    _jspx_th_nested_005fequal_005f19.setValue("true");
    int _jspx_eval_nested_005fequal_005f19 = _jspx_th_nested_005fequal_005f19.doStartTag();
    if (_jspx_eval_nested_005fequal_005f19 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The div starts visible with display:block; resetWasabi is what hides it and removes its
        // options in the browser.
        out.write("\r\n\t\t\t<div id=\"wasabiBucketNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
        if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fequal_005f19, _jspx_page_context))
          return true;
        out.write("<br/>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
        // A true result from the select helper propagates straight out, leaving this equal tag
        // unreturned to its pool.
        if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005fequal_005f19, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f19.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f19);
    return false;
  }

  /**
   * BucketNameCompulsory label shown above the bucket list select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f19, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Bucket select whose options come from wasabi.bucketList and whose value binds to
   * wasabi.bucketName, so the input[name='wasabi.bucketName'] selector in the script does not
   * match it.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f19, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f19);
    _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("wasabi.bucketList");
    _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("wasabi.bucketName");
    _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("wasabiBucketName");
    int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fselect_0026_005foptionsProperty_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
    return false;
  }

  /**
   * Called from the edit-mode cloudSource "true" block, whatever its parameter name says; writes
   * the same compulsory bucket label as the list view.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f14, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f14);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Disabled bucket name text field for edit mode with cloud sources; its attribute order differs
   * from the other disabled text fields but the pool and the output are the same.
   */
  private boolean _jspx_meth_nested_005ftext_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f14, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f4 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f14);
    _jspx_th_nested_005ftext_005f4.setProperty("wasabi.bucketName");
    _jspx_th_nested_005ftext_005f4.setSize("50");
    _jspx_th_nested_005ftext_005f4.setStyleId("wasabiBucketName");
    _jspx_th_nested_005ftext_005f4.setDisabled(true);
    int _jspx_eval_nested_005ftext_005f4 = _jspx_th_nested_005ftext_005f4.doStartTag();
    if (_jspx_th_nested_005ftext_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005ftext_0026_005fstyleId_005fsize_005fproperty_005fdisabled_nobody.reuse(_jspx_th_nested_005ftext_005f4);
    return false;
  }

  /**
   * Text of the sign-up link, read from the SignUpWasabi key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f36, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f36);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.destination.SignUpWasabi");
    int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * When wasabi.immutable already equals "true", only a disabled, checked-state checkbox is
   * written, so an existing immutable setting cannot be turned off from this form.
   */
  private boolean _jspx_meth_nested_005fequal_005f27(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f41, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f27 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f27.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f27.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f41);
    _jspx_th_nested_005fequal_005f27.setProperty("wasabi.immutable");
    _jspx_th_nested_005fequal_005f27.setValue("true");
    int _jspx_eval_nested_005fequal_005f27 = _jspx_th_nested_005fequal_005f27.doStartTag();
    if (_jspx_eval_nested_005fequal_005f27 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_005fequal_005f27, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f27.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f27);
    return false;
  }

  /**
   * Disabled immutable checkbox for destinations already marked immutable; being disabled, it is
   * left out of the submitted form.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f27, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fdisabled_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f27);
    _jspx_th_nested_005fcheckbox_005f1.setProperty("wasabi.immutable");
    _jspx_th_nested_005fcheckbox_005f1.setValue("true");
    _jspx_th_nested_005fcheckbox_005f1.setStyleId("wasabiImmutable");
    _jspx_th_nested_005fcheckbox_005f1.setDisabled(true);
    int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fdisabled_nobody.reuse(_jspx_th_nested_005fcheckbox_005f1);
    return false;
  }

  /**
   * Branch for destinations not marked immutable: writes the cloudImmutable hidden field, then one
   * of two checkboxes chosen by wasabi.cloudImmutable.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f41, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f41);
    _jspx_th_nested_005fnotEqual_005f0.setProperty("wasabi.immutable");
    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t\t\t");
        // The hidden field comes before the checkbox choice, and a true result from any of the
        // three helpers aborts the body at once.
        if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fequal_005f28(_jspx_th_nested_005fnotEqual_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
    return false;
  }

  /**
   * Hidden input for the top-level cloudImmutable property, not wasabi.cloudImmutable, so that
   * value is posted back with the form.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_005fhidden_0026_005fproperty_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005fhidden_005f0.setProperty("cloudImmutable");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fhidden_0026_005fproperty_nobody.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * When wasabi.cloudImmutable is anything other than "true", the immutable checkbox is written
   * disabled, so it cannot be switched on.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005fnotEqual_005f1.setProperty("wasabi.cloudImmutable");
    _jspx_th_nested_005fnotEqual_005f1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
    return false;
  }

  /**
   * Disabled immutable checkbox drawn from the disabled checkbox pool, same id and value as the
   * editable one.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fdisabled_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f1);
    _jspx_th_nested_005fcheckbox_005f2.setProperty("wasabi.immutable");
    _jspx_th_nested_005fcheckbox_005f2.setValue("true");
    _jspx_th_nested_005fcheckbox_005f2.setStyleId("wasabiImmutable");
    _jspx_th_nested_005fcheckbox_005f2.setDisabled(true);
    int _jspx_eval_nested_005fcheckbox_005f2 = _jspx_th_nested_005fcheckbox_005f2.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_005fdisabled_nobody.reuse(_jspx_th_nested_005fcheckbox_005f2);
    return false;
  }

  /**
   * Complement of the previous test: when wasabi.cloudImmutable equals "true", an editable
   * checkbox is written instead, so an existing destination can be switched to immutable.
   */
  private boolean _jspx_meth_nested_005fequal_005f28(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fnotEqual_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f28 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f28.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f28.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fnotEqual_005f0);
    _jspx_th_nested_005fequal_005f28.setProperty("wasabi.cloudImmutable");
    _jspx_th_nested_005fequal_005f28.setValue("true");
    int _jspx_eval_nested_005fequal_005f28 = _jspx_th_nested_005fequal_005f28.doStartTag();
    if (_jspx_eval_nested_005fequal_005f28 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_005fequal_005f28, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f28.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f28.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f28);
    return false;
  }

  /**
   * Editable immutable checkbox taken from the plain checkbox pool; when ticked, it posts "true"
   * for wasabi.immutable.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f28, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f28);
    _jspx_th_nested_005fcheckbox_005f3.setProperty("wasabi.immutable");
    _jspx_th_nested_005fcheckbox_005f3.setValue("true");
    _jspx_th_nested_005fcheckbox_005f3.setStyleId("wasabiImmutable");
    int _jspx_eval_nested_005fcheckbox_005f3 = _jspx_th_nested_005fcheckbox_005f3.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_005fcheckbox_0026_005fvalue_005fstyleId_005fproperty_nobody.reuse(_jspx_th_nested_005fcheckbox_005f3);
    return false;
  }

  /**
   * Immutable label in the edit-mode createPool block, written after whichever checkbox the
   * helpers above chose.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f41, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f41);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
    int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Edit-mode copy of the version note message, again filling the first argument with v9.7 from
   * the arg0 pool.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fequal_005f41, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fparam0_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fequal_005f41);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
    _jspx_th_bean_005fmessage_005f13.setArg0("v9.7");
    int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fparam0_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }
}
