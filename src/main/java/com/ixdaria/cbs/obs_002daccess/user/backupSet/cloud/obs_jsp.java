/*
 * Renders part of an object-storage destination form: an immutability checkbox and, below it, a
 * temporary-delete block with its own checkbox, a date field and hour and minute dropdowns, plus
 * inline script that ties them together. _jspService writes fixed markup. For each form control or
 * localized label it calls a private helper that borrows a tag handler from a pool, configures it,
 * runs it and hands it back. The pools are created in _jspInit, shared by all requests and
 * released in _jspDestroy. Each helper returns true when its tag asks to skip the rest of the
 * page, and _jspService then stops writing.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.ServletException;

/**
 * obs.jsp
 * This JSP file contains the OBS specific HTML code for the editDestination.jsp
 * page.
 */

@SuppressWarnings("unchecked")
public final class obs_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Single factory shared by every instance; it hands out and reclaims the PageContext used by
   * each request.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Both sets are filled once at class load and exposed through getPackageImports and
    // getClassImports; the capacity of 6 leaves room above the four entries each holds.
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
   * Both are created lazily on first use; volatile makes the double-checked locking in the two
   * getters below publish a fully built object to other request threads.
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
   * Returning false means an expression that names an identifier nobody can resolve is not treated
   * as an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The outer null check skips the lock once the factory exists; the inner check under the lock
    // stops two threads that both saw null from each fetching one.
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
   * One pool per distinct combination of tag class and attributes used below, and helpers that set
   * the same attributes share a pool: the five bean:message helpers with only a key share one,
   * while the one that also sets arg0 has its own.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005farg0_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fcheckbox_005fvalue_005fstyleId_005fproperty_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fstyleId_005fstyleClass_005fsize_005fproperty_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_nobody;

  /**
   * Runs before requests are served; every helper calls get on its pool field, so a request
   * reaching _jspService without these assignments would fail with a NullPointerException at the
   * first tag.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005farg0_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fcheckbox_005fvalue_005fstyleId_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fstyleId_005fstyleClass_005fsize_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the pooled handlers when the servlet is taken out of service; no helper may run after
   * this.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.release();
    _005fjspx_005ftagPool_005fnested_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_nobody.release();
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005farg0_nobody.release();
    _005fjspx_005ftagPool_005fnested_005fcheckbox_005fvalue_005fstyleId_005fproperty_nobody.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fstyleId_005fstyleClass_005fsize_005fproperty_nobody.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_nobody.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Method filtering is skipped for error dispatches so an error page can render whatever method
    // the failed request used.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body; any method other than GET, POST or
      // HEAD is refused with 405 and the same header, so a PUT, for example, never reaches the
      // rendering below.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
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
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page, a session is joined or created, an 8192-character output buffer,
      // and auto-flush when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");


    out.write('\r');
    out.write('\n');
    out.write('\r');
    out.write('\n');
    out.write('\r');
    out.write('\n');
// Everything up to the matching brace is written only when the request URI starts with this path;
// any other URI gets just the surrounding line breaks. When this page is included by another,
// getRequestURI reports the outer request's URI, so the test is on the page the browser asked for.
if (request.getRequestURI().startsWith("/cbs/system/config/destination/editDestination.jsp")) { 
    // On document ready the script reads whether obsImmutable is checked and passes that state to
    // setEnable and setVisible for the immutability label and the obsTempDeleteDiv block. The
    // datepicker's dateFormat 'yy-mm-dd' gives a four-digit year in jQuery UI, matching the
    // yyyy-MM-dd hint written after the dropdowns. The string stops at buttonText so the next
    // helper writes a localized label straight into the script literal.
    out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\tlet isImmutable = $('#obsImmutable').is(':checked');\r\n\tsetEnable('label:has(#obsImmutable)', !isImmutable);\r\n\tsetVisible('#obsTempDeleteDiv', isImmutable);\r\n\tsetEnable('#obsTempDeleteDiv', isImmutable);\r\n\t$('#obsTempDeleteDate').datepicker({\r\n\t\tchangeMonth: true,\r\n\t\tchangeYear: true,\r\n\t\tshowButtonPanel: true,\r\n\t\tdateFormat: 'yy-mm-dd',\r\n\t\tmonthNames: DATE_PICKER_MONTH_NAMES,\r\n\t\tmonthNamesShort: DATE_PICKER_MONTH_SHORT_NAMES,\r\n\t\tbuttonText: '");
if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
  return;
    // setTempDeleteDiv runs once with the current obsTempDelete state and again on each change, so
    // unchecking that box disables the date, hour and minute inputs together. Browsers leave
    // disabled inputs out of a form submission.
    out.write("'\r\n\t});\r\n\tsetTempDeleteDiv($('#obsTempDelete').is(':checked'));\r\n\t$('#obsTempDelete').change(function() {\r\n\t\tsetTempDeleteDiv(this.checked);\r\n\t});\r\n});\r\n\r\nfunction setTempDeleteDiv(bTempDeleteEnabled) {\r\n\t$('#obsTempDeleteHour').prop('disabled', !bTempDeleteEnabled);\r\n\t$('#obsTempDeleteMinute').prop('disabled', !bTempDeleteEnabled);\r\n\t$('#obsTempDeleteDate').prop('disabled', !bTempDeleteEnabled);\r\n}\r\n</script>\r\n");
    out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");
    out.write('\r');
    out.write('\n');
    out.write('	');
    out.write('\r');
    out.write('\n');
    out.write('	');
if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_page_context))
  return;
    out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
    out.write('\r');
    out.write('\n');
    out.write('	');
if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
  return;
if (ServerConfig.hasOldClientVersion("9.6.0.0")) { 
    out.write("&nbsp;(");
if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
  return;
    out.write(')');
 } 
    out.write("\r\n</label>\r\n");
    // This id is referenced by the ready handler and by the immutability checkbox's onclick, so
    // renaming it means changing all three places.
    out.write("\r\n<div id=\"obsTempDeleteDiv\">\r\n\t<div class=\"cbs-break\"></div>\r\n\t\r\n\t<div class=\"cbs-break\"></div>\r\n\t<img src=\"/cbs/images/ico_info_16.png\"/>\r\n\t");
if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context))
  return;
    out.write("<br>\r\n\t\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_page_context))
  return;
    out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
if (_jspx_meth_bean_005fmessage_005f4(_jspx_page_context))
  return;
    out.write("\r\n\t</label>\r\n\t");
if (_jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_page_context))
  return;
    out.write("\r\n\t<div class=\"cbs-dropdown\">");
if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_page_context))
  return;
    out.write("</div>\r\n\t");
if (_jspx_meth_bean_005fmessage_005f5(_jspx_page_context))
  return;
    out.write("\r\n\t<div class=\"cbs-dropdown\">");
if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_page_context))
  return;
    // The literal format hint follows the fields written above in date, hour, minute order.
    out.write("</div>\r\n\t(yyyy-MM-dd hh:mm)\r\n\t</br>\r\n</div>\r\n");
 } 
    out.write('\r');
    out.write('\n');
    out.write('\r');
    out.write('\n');
  } catch (java.lang.Throwable t) {
    // SkipPageException means a tag deliberately ended the page, so it is swallowed. Any other
    // throwable first discards buffered output if nothing has been sent yet, or flushes it if the
    // response is already committed. It is then passed to the page context's error handling.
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
      if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
      else throw new ServletException(t);
    }
  } finally {
    // Runs on every path out of the try, including the returns after a helper reports SKIP_PAGE,
    // so each request's PageContext goes back to the factory.
    _jspxFactory.releasePageContext(_jspx_page_context);
  }
}

  /**
   * Writes the text for key TemporaryDeleteDate inside the datepicker's buttonText string. Every
   * helper below follows the same steps: take a handler from its pool, set the page context and a
   * null parent because it is not nested in another tag, set attributes, then run the start and
   * end tags. True means the end tag returned SKIP_PAGE and the caller must stop.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.TemporaryDeleteDate");
    // The start tag's result is not needed because the tag has no body to evaluate.
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  private boolean _jspx_meth_nested_005fcheckbox_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f0.setParent(null);
    // The property is resolved by the Struts nested tags relative to the enclosing nested bean,
    // and the value true is what the box submits when checked.
    _jspx_th_nested_005fcheckbox_005f0.setProperty("obs.immutable");
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
    _jspx_th_nested_005fcheckbox_005f0.setStyleId("obsImmutable");
    // A click matches the temporary-delete block's visibility and its checkbox label's enabled
    // state to the new checked state; the state on page load is set by the ready handler instead.
    _jspx_th_nested_005fcheckbox_005f0.setOnclick("setVisible('#obsTempDeleteDiv', this.checked); setEnable('label:has(#obsTempDelete)', this.checked);");
    int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fcheckbox_005fvalue_005fstyleId_005fproperty_005fonclick_nobody.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);
    // Label text for the immutability checkbox, written after its control div.
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005farg0_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent(null);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
    // arg0 fills the first placeholder of the message, which is why this helper draws from the
    // pool for handlers with both key and arg0 set.
    _jspx_th_bean_005fmessage_005f2.setArg0("v9.7");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005farg0_nobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent(null);
    // Notice written beside the info icon at the top of the temporary-delete block.
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.Immutable.TemporaryDeleteSettingsNotPreservedMsg");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  private boolean _jspx_meth_nested_005fcheckbox_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_005fvalue_005fstyleId_005fproperty_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f1.setParent(null);
    // Same value scheme as the immutability box but with no onclick; changes to this box are
    // handled by the script's change listener on obsTempDelete.
    _jspx_th_nested_005fcheckbox_005f1.setProperty("obs.tempDelete");
    _jspx_th_nested_005fcheckbox_005f1.setValue("true");
    _jspx_th_nested_005fcheckbox_005f1.setStyleId("obsTempDelete");
    int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005fcheckbox_005fvalue_005fstyleId_005fproperty_nobody.reuse(_jspx_th_nested_005fcheckbox_005f1);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent(null);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.destination.TempDelete");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fstyleId_005fstyleClass_005fsize_005fproperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_005f0.setParent(null);
    // A size of 10 fits a yyyy-MM-dd value exactly (4+1+2+1+2). The styleId is the element the
    // script binds the datepicker to and disables along with the hour and minute dropdowns.
    _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("obs.tempDeleteDate");
    _jspx_th_nested_002dpriv_005ftext_005f0.setSize("10");
    _jspx_th_nested_002dpriv_005ftext_005f0.setStyleClass("datepicker");
    _jspx_th_nested_002dpriv_005ftext_005f0.setStyleId("obsTempDeleteDate");
    int _jspx_eval_nested_002dpriv_005ftext_005f0 = _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fstyleId_005fstyleClass_005fsize_005fproperty_nobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent(null);
    // Options come from obs.hourList and the choice binds to obs.hour; obsTempDeleteHour is the id
    // setTempDeleteDiv disables.
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("obs.hourList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("obs.hour");
    _jspx_th_nested_002dpriv_005fselect_005f0.setStyleId("obsTempDeleteHour");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_nobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent(null);
    // Writes the GLOBAL.Label.Colon text between the hour and minute dropdowns.
    _jspx_th_bean_005fmessage_005f5.setKey("GLOBAL.Label.Colon");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent(null);
    // Mirrors the hour dropdown with obs.minuteList and obs.minute, and shares its pool because it
    // sets the same attributes.
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("obs.minuteList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("obs.minute");
    _jspx_th_nested_002dpriv_005fselect_005f1.setStyleId("obsTempDeleteMinute");
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005foptionsProperty_005fproperty_nobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }
}
