/*
 * Renders the billing tab of a policy edit form as HTML, made of a script block and a form body
 * whose fields are bound to the EditPolicyBean attribute through Struts nested tags. The container
 * calls _jspInit once to create the tag handler pools, calls _jspService for each request, and
 * calls _jspDestroy at shutdown to release those pools. _jspService writes the static markup
 * itself and hands most tags to private helpers. Each helper borrows a handler from a pool,
 * configures it, runs it and returns it to the pool. A helper returns true when its tag asks to
 * skip the rest of the page, and the caller then returns at once. Every helper below the root
 * receives the nested:root handler as parent, so property paths such as billingPolicy.discountFix
 * resolve against that root bean.
 */
package com.ixdaria.cbs.obs_002dpolicy.billing;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

public final class editPolicyTab2_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent, org.apache.jasper.runtime.JspSourceDirectives, org.apache.jasper.runtime.JspSourceImports {

  /**
   * One factory is shared by all instances of this page. It supplies the per-request page context
   * and, on first use, the JSP application context that the expression factory is read from.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Never assigned in this class, so getDependants returns null.
   */
  private static java.util.Map<String,Long> _jspx_dependants;

  /**
   * Package names reported through getPackageImports, in insertion order because a LinkedHashSet
   * is used.
   */
  private static final java.util.Set<String> _jspx_imports_packages;

  /**
   * Single-class imports reported through getClassImports.
   */
  private static final java.util.Set<String> _jspx_imports_classes;

  static {
    // Initial capacity 8 leaves room for the six packages added below without a resize.
    _jspx_imports_packages = new java.util.LinkedHashSet<String>(8);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("java.net");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Capacity 2 is enough for the one class added on the next line.
    _jspx_imports_classes = new java.util.LinkedHashSet<String>(2);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
  }

  /**
   * Volatile so that the double-checked lazy initialisation in _jsp_getInstanceManager publishes a
   * fully built manager to other request threads.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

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
   * Returning false means an EL identifier that cannot be resolved evaluates to null instead of
   * raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Each pool below holds reusable handlers for one tag and one set of attributes, and the name
   * suffix lists those attributes. The helpers call get() to borrow a handler and reuse() to hand
   * it back. A handler is only handed back when its tag ends normally.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fjavascript_005fmessage;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002droot_005fname;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002ddefine_005ftype_005fproperty_005fid;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_005fkey;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fvalue_005fproperty_005fonclick;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fproperty_005fdisabled_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fwrite_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fstyleId_005fstyleClass_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fproperty_005fnobody;

  /**
   * Volatile for the same double-checked locking reason as _jsp_instancemanager.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;

  /**
   * Creates the expression factory lazily. The unlocked null check keeps later calls cheap, and
   * the second check inside the lock stops two threads that both saw null from assigning it twice.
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
   * Same lazy pattern as above, keyed to this servlet's config, so all requests share one instance
   * manager.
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
   * Runs once before any request is served. The pools must exist before _jspService calls get() on
   * them, otherwise the first tag throws a NullPointerException.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fjavascript_005fmessage = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002droot_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002ddefine_005ftype_005fproperty_005fid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fvalue_005fproperty_005fonclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fproperty_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005fwrite_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fstyleId_005fstyleClass_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pooled handler at shutdown. No pool may be used after this call.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fjavascript_005fmessage.release();
    _005fjspx_005ftagPool_005fnested_002droot_005fname.release();
    _005fjspx_005ftagPool_005fnested_002ddefine_005ftype_005fproperty_005fid.release();
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fvalue_005fproperty_005fonclick.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fproperty_005fdisabled_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005fwrite_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fstyleId_005fstyleClass_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fproperty_005fnobody.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped for error dispatches, so an error page reached from a request
    // with any HTTP method still renders.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets a 405 response with the same Allow
      // header, and nothing else is rendered.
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
      // The content type and charset are set before the page context creates its writer, so the
      // writer encodes output as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments are: no error page URL (null), a session is needed (true), an 8192-byte output
      // buffer, and autoflush on (true), so a full buffer is flushed instead of raising an
      // overflow error.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // A session is available here because the page context was asked for one at the previous
      // step.
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The outer writer is kept apart from out, because out is replaced by a body buffer inside
      // the root tag, and the error path must write to the real response writer.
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
      // Client-side setup. The date picker attaches to the element whose id is set by the styleId
      // at the discount expiry field. The picker opens from a calendar image button and formats
      // dates as day, short month name and four-digit year.
      out.write("<script type=\"text/javascript\">\r\n");
      out.write("$(function() {\r\n");
      out.write("\t$('#datepicker_EditBillingPolicy_DiscountExpDate').datepicker({\r\n");
      out.write("\t\tchangeMonth: true,\r\n");
      out.write("\t\tchangeYear: true,\r\n");
      out.write("\t\tshowButtonPanel: true,\r\n");
      out.write("\t\tshowOn: 'button',\r\n");
      out.write("\t\tbuttonImage: '/cbs/images/calendar.gif',\r\n");
      out.write("\t\tbuttonImageOnly: true,\r\n");
      out.write("\t\tdateFormat: 'dd-M-yy',\r\n");
      out.write("\t\t");
      out.write("\r\n");
      // The button's tooltip text comes from a message key and is written straight into a
      // single-quoted JavaScript string. If the tag skips the page, the request ends here, with
      // the finally block still releasing the page context.
      out.write("\t\tbuttonText: '");
      if (_jspx_meth_javascript_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("'\r\n");
      out.write("\t});\r\n");
      out.write("\r\n");
      out.write("});\r\n");
      out.write("\r\n");
      // Browser-side toggle called by both radio buttons. jQuery prop on the matched set reads the
      // checked state of the first input named fixDiscount. When it is checked, the percentage
      // field is disabled and the fixed field enabled, and otherwise the reverse. Under HTML form
      // rules, disabled inputs are not submitted, so only the enabled amount reaches the server.
      out.write("function fixPercentageDiscount() {\r\n");
      out.write("\tif($(\"input[name='fixDiscount']\").prop('checked') == true) {\r\n");
      out.write("\t\t$(\"input[name='discountPercentage']\").attr('disabled','disabled');\r\n");
      out.write("\t\t$(\"input[name='discountFix']\").removeAttr('disabled');\r\n");
      out.write("\t} else {\r\n");
      out.write("\t\t$(\"input[name='discountPercentage']\").removeAttr('disabled');\r\n");
      out.write("\t\t$(\"input[name='discountFix']\").attr('disabled','disabled');\r\n");
      out.write("\t}\r\n");
      out.write("}\r\n");
      out.write("</script>\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _005fjspx_005ftagPool_005fnested_002droot_005fname.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      _jspx_th_nested_005froot_005f0.setName("EditPolicyBean");
      // The result of doStartTag picks the path. SKIP_BODY renders none of the form,
      // EVAL_BODY_INCLUDE writes the body straight to the current writer, and any other value
      // buffers it.
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // pushBody redirects out into a BodyContent buffer owned by the tag. It must be matched
          // by the popBody after the loop, or later output would go into the buffer.
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_005froot_005f0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_005froot_005f0.doInitBody();
        }
        // The whole form body is written once per pass. It repeats only while doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {
          out.write("\r\n");
          //  nested:define
          org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_005fdefine_005f0 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _005fjspx_005ftagPool_005fnested_002ddefine_005ftype_005fproperty_005fid.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
          _jspx_th_nested_005fdefine_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fdefine_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fdefine_005f0.setId("billingPolicy");
          _jspx_th_nested_005fdefine_005f0.setProperty("billingPolicy");
          _jspx_th_nested_005fdefine_005f0.setType("com.ixdaria.cbs.obs.policy.bill.EditBillingPolicyBean");
          int _jspx_eval_nested_005fdefine_005f0 = _jspx_th_nested_005fdefine_005f0.doStartTag();
          // SKIP_PAGE ends the request at once. The handler is then not returned to its pool.
          if (_jspx_th_nested_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_002ddefine_005ftype_005fproperty_005fid.reuse(_jspx_th_nested_005fdefine_005f0);
          java.lang.Object page0 = null;
          // Read back from the scopes that the define tag wrote to. findAttribute searches page,
          // request, session and application scope in that order. If nothing is found, the
          // isFixDiscount call below throws a NullPointerException, which the catch block passes
          // to page exception handling.
          com.ixdaria.cbs.obs.policy.bill.EditBillingPolicyBean billingPolicy = null;
          billingPolicy = (com.ixdaria.cbs.obs.policy.bill.EditBillingPolicyBean) _jspx_page_context.findAttribute("billingPolicy");
          out.write("\r\n");
          out.write("<div class=\"cbs-tab-body\">\r\n");
          out.write("\t<div class=\"cbs-main_container\">\r\n");
          out.write("\t\t<h2 class=\"system\">");
          // This and each helper call below render one tag. A true result means the tag requested
          // SKIP_PAGE, so rendering stops.
          if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("</h2>\r\n");
          out.write("\t\t<div class=\"cbs-grey_separator\"></div>\r\n");
          out.write("\t\t");
          if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br/>\r\n");
          out.write("\t\t");
          // Package selector, the first input of the form.
          if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t<br/><br/>\r\n");
          out.write("\t\t");
          if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br/>\r\n");
          out.write("\t\t");
          // The radio with value "true" comes first. The fixed discount text field follows it.
          if (_jspx_meth_nested_005fradio_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("&nbsp;");
          //  nested:text
          org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
          _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_002dpriv_005ftext_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("billingPolicy.discountFix");
          _jspx_th_nested_002dpriv_005ftext_005f0.setDisabled(!billingPolicy.isFixDiscount());
          int _jspx_eval_nested_002dpriv_005ftext_005f0 = _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
          if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          // This text tag shares its pool with the percentage field's tag, so the handler must be
          // returned here before the next get() can reuse it.
          _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
          out.write("%<br/>\r\n");
          out.write("\t\t");
          // The radio with value "false" is followed by the currency and the percentage field.
          if (_jspx_meth_nested_005fradio_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("&nbsp;");
          if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("&nbsp;");
          //  nested:text
          org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_002dpriv_005ftext_005f1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fproperty_005fdisabled_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
          _jspx_th_nested_002dpriv_005ftext_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_002dpriv_005ftext_005f1.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_002dpriv_005ftext_005f1.setProperty("billingPolicy.discountPercentage");
          // Disabled when the fixed discount is chosen. This is the reverse of the field above.
          _jspx_th_nested_002dpriv_005ftext_005f1.setDisabled(billingPolicy.isFixDiscount());
          int _jspx_eval_nested_002dpriv_005ftext_005f1 = _jspx_th_nested_002dpriv_005ftext_005f1.doStartTag();
          if (_jspx_th_nested_002dpriv_005ftext_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
          out.write("\r\n");
          out.write("\t\t<br/><br/>\r\n");
          out.write("\t\t");
          // Label for the discount expiry field. It uses the same message key as the date picker's
          // button text.
          if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br/>\r\n");
          out.write("\t\t");
          // The expiry input carries the id that the script's date picker selector targets.
          if (_jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n");
          out.write("\t\t<div class=\"cbs-grey_separator\"></div>\r\n");
          out.write("\t\t<div class=\"cbs-subtitle\">");
          if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("</div>\r\n");
          out.write("\t\tStatement issue date<br/>\r\n");
          out.write("\t\t");
          // Statement issue day chosen from a drop-down. The static text around it supplies the
          // wording.
          if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("&nbsp;of every month\r\n");
          out.write("\t\t<br/><br/>\r\n");
          out.write("\t\tPayment due<br/>\r\n");
          out.write("\t\t");
          // Free-text number of days between statement issue and payment due.
          if (_jspx_meth_nested_005ftext_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write(" Days after the statement issued\r\n");
          out.write("\t\t<div class=\"cbs-grey_separator\"></div>\r\n");
          out.write("\t\t<div class=\"cbs-subtitle\">");
          if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("</div>\r\n");
          out.write("\t\tSuspend the account after ");
          // Drop-down for the number of days after the due date before the account is suspended.
          if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write(" days of payment due\r\n");
          out.write("\t</div>\r\n");
          out.write("</div>\r\n");
          // Lets the root tag decide whether to render the body again.
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // The buffer is popped only when it was pushed at the start, which restores out to the
        // enclosing writer. The same condition guards both steps.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The root tag's end step runs after its body, including when the body was skipped.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fnested_002droot_005fname.reuse(_jspx_th_nested_005froot_005f0);
    } catch (java.lang.Throwable t) {
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Without a page context, which is possible only if getPageContext itself failed, the
        // error is wrapped in a ServletException and thrown.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so that the page context
      // and its writer go back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the date picker button text for key DiscountExpiry. Its parent is null because it sits
   * outside the root tag, in the script block. The return value follows the same contract as every
   * helper: true means SKIP_PAGE, and false means the handler was returned to its pool and
   * rendering continues.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f0 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f0.setParent(null);
    _jspx_th_javascript_005fmessage_005f0.setKey("jsp.obs.policy.bill.DiscountExpiry");
    int _jspx_eval_javascript_005fmessage_005f0 = _jspx_th_javascript_005fmessage_005f0.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fjavascript_005fmessage.reuse(_jspx_th_javascript_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the localized module title inside the h2 heading, using key BillingModule.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.bill.BillingModule");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the localized label above the package selector.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.bill.Package");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Renders a select element bound to billingPolicy.packageId. The option list is read from the
   * billingPolicy.packageOptions property of the same root bean.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("billingPolicy.packageId");
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("billingPolicy.packageOptions");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Writes the localized label above the two discount radio buttons.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.bill.Discount");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Radio bound to billingPolicy.fixDiscount with value "true". Struts marks it checked when the
   * bound property's value equals "true". Its onclick calls the page's toggle function, so the
   * discount fields switch state without a round trip.
   */
  private boolean _jspx_meth_nested_005fradio_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:radio
    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fvalue_005fproperty_005fonclick.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
    _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fradio_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fradio_005f0.setProperty("billingPolicy.fixDiscount");
    _jspx_th_nested_005fradio_005f0.setValue("true");
    _jspx_th_nested_005fradio_005f0.setOnclick("fixPercentageDiscount()");
    int _jspx_eval_nested_005fradio_005f0 = _jspx_th_nested_005fradio_005f0.doStartTag();
    if (_jspx_th_nested_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fvalue_005fproperty_005fonclick.reuse(_jspx_th_nested_005fradio_005f0);
    return false;
  }

  /**
   * The matching radio with value "false", on the same property and with the same onclick.
   * Selecting it enables the percentage field.
   */
  private boolean _jspx_meth_nested_005fradio_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:radio
    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_005fradio_005f1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fvalue_005fproperty_005fonclick.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
    _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fradio_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fradio_005f1.setProperty("billingPolicy.fixDiscount");
    _jspx_th_nested_005fradio_005f1.setValue("false");
    _jspx_th_nested_005fradio_005f1.setOnclick("fixPercentageDiscount()");
    int _jspx_eval_nested_005fradio_005f1 = _jspx_th_nested_005fradio_005f1.doStartTag();
    if (_jspx_th_nested_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fvalue_005fproperty_005fonclick.reuse(_jspx_th_nested_005fradio_005f1);
    return false;
  }

  /**
   * Writes the policy's currency as text beside the second discount option.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fwrite_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fwrite_005f0.setProperty("billingPolicy.currency");
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fwrite_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Writes the label above the expiry date field, with the same key as the date picker tooltip.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.bill.DiscountExpiry");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Text input bound to billingPolicy.discountExpiry. styleId becomes the element id that the
   * script's date picker selector targets, so the two strings must change together. styleClass
   * adds the datepicker class.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fstyleId_005fstyleClass_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("billingPolicy.discountExpiry");
    _jspx_th_nested_002dpriv_005ftext_005f0.setStyleClass("datepicker");
    _jspx_th_nested_002dpriv_005ftext_005f0.setStyleId("datepicker_EditBillingPolicy_DiscountExpDate");
    int _jspx_eval_nested_002dpriv_005ftext_005f0 = _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fstyleId_005fstyleClass_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
    return false;
  }

  /**
   * Writes the subtitle of the payment section, with key Payment.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.bill.Payment");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Drop-down bound to billingPolicy.issueDate, with options from billingPolicy.issueDateOptions.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("billingPolicy.issueDate");
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("billingPolicy.issueDateOptions");
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Text input bound to billingPolicy.paymentDue. Unlike the discount fields, it is never
   * disabled.
   */
  private boolean _jspx_meth_nested_005ftext_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005ftext_005f2.setProperty("billingPolicy.paymentDue");
    int _jspx_eval_nested_005ftext_005f2 = _jspx_th_nested_005ftext_005f2.doStartTag();
    if (_jspx_th_nested_005ftext_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f2);
    return false;
  }

  /**
   * Writes the subtitle of the late payment section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.bill.LatePaymentAlerts");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Drop-down bound to billingPolicy.suspendAccountAfterDay, with options from
   * billingPolicy.suspendAccountOptions. It is the last field inside the root tag's body.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("billingPolicy.suspendAccountAfterDay");
    _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("billingPolicy.suspendAccountOptions");
    int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
    return false;
  }
}
