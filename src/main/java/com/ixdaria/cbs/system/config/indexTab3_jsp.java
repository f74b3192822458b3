/*
 * Renders the predefined destinations tab of the system configuration page. Each request passes an
 * HTTP method check, gets no-cache headers, and binds the IndexBean stored under
 * SHOW_CONFIGURATION_INDEX_BEAN as the page variable EditTabsBean. The page then writes a script
 * whose refreshInfo function refreshes one destination's info through an AJAX post. Under a nested
 * root on that bean it writes a header with three localized messages and includes destination.jsp.
 * Tag handlers come from three pools created in _jspInit and released in _jspDestroy, and every
 * helper returns true when a tag asks to skip the rest of the page.
 */
package com.ixdaria.cbs.system.config;

import jakarta.servlet.ServletException;

@SuppressWarnings({"all", "null"})
public final class indexTab3_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  // No value is assigned to this map in this class, so getDependants returns null.
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Packages and classes that the page imports, returned as sets by getPackageImports and
    // getClassImports. LinkedHashSet keeps them in insertion order.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(3);
    _jspx_imports_classes.add("com.ixdaria.cbs.system.config.destination.GetRefreshedInfo");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
  }

  // One handler pool per tag and attribute combination: bean:define with scope, id, type and name;
  // nested:root with name; bean:message with key.
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005fid_005ftype_005fname_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody;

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

  public boolean getErrorOnELNotFound() {
    return false;
  }

  // Double-checked lazy initialization: the volatile field lets readers skip the lock once the
  // value is set, and the second null check inside the lock stops two threads from both creating
  // it.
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

  // Same double-checked pattern as _jsp_getExpressionFactory, here for the servlet config's
  // instance manager.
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

  // Pools must exist before _jspService runs, because every tag helper takes handlers from them.
  public void _jspInit() {
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005fid_005ftype_005fname_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  // Releases the handlers held by each pool created in _jspInit.
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005fid_005ftype_005fname_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so an error page can render whatever the original
    // request method was.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header and an empty response.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD gets the same Allow header and a 405 error. For
      // example, PUT is rejected here before any page output is written.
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
      // No error page URL, a session is required, an 8192-byte buffer, and autoflush is on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');

	// These headers are added to tell browsers and proxies not to cache the page.
	response.addHeader("Pragma", "no-cache");
    response.addHeader("Cache-Control", "no-cache");
    response.addHeader("Expires", "1");

      out.write('\r');
      out.write('\n');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005fid_005ftype_005fname_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fdefine_005f0.setParent(null);
      _jspx_th_bean_005fdefine_005f0.setId("EditTabsBean");
      _jspx_th_bean_005fdefine_005f0.setName(com.ixdaria.cbs.system.config.IndexBean.SHOW_CONFIGURATION_INDEX_BEAN);
      _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.system.config.IndexBean");
      _jspx_th_bean_005fdefine_005f0.doStartTag();
      // SKIP_PAGE from the tag ends the page at once. In that case the handler is not returned to
      // its pool.
      if (_jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _005fjspx_005ftagPool_005fbean_005fdefine_0026_005fscope_005fid_005ftype_005fname_005fnobody.reuse(_jspx_th_bean_005fdefine_005f0);
      org.apache.struts.taglib.bean.DefineTag tmp_bean_005fdefine_005f0 = null;
      com.ixdaria.cbs.system.config.IndexBean EditTabsBean = (com.ixdaria.cbs.system.config.IndexBean) _jspx_page_context.findAttribute("EditTabsBean");
      out.write("\r\n<script type=\"text/javascript\">\r\n$(function() {\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n});\r\n\r\n");
      // refreshInfo builds its element ids from the destination id; for sDestID 5 it uses
      // #info-5-loader, the link in #info-5-wrapper and #info-5-text. It starts the spinner, hides
      // the link and posts the serialized form to GetRefreshedInfo.do?destid=5. It returns false,
      // which lets it be used directly as a click handler's result.
      out.write("\r\nfunction refreshInfo(form, sDestID) {\r\n\tlet loader = $(\"#info-\" + sDestID + \"-loader\");\r\n\tlet refreshLink = $(\"#info-\" + sDestID + \"-wrapper>a\");\r\n\tlet infoText = $(\"#info-\" + sDestID + \"-text\");\r\n\tloader.getLoader().setMode(\"spinner\").start();\r\n\tloader.find(\"div\").css(\"background-size\", \"1em\");\r\n\trefreshLink.hide();\r\n\t$.ajax({\r\n\t\ttype: 'POST',\r\n\t\turl: \"/cbs/system/config/destination/GetRefreshedInfo.do?\"\r\n\t\t\t+ $.param({");
      out.print("destid");
      out.write(": sDestID}),\r\n\t\tdata: $(form).serialize(),\r\n\t\tsuccess: function(response) {\r\n\t\t\tif (response.substr(0, ");
      // The prefix lengths are printed as numbers into the script. "[Error]" has length 7, so the
      // first seven characters of the response are compared.
      out.print("[Error]".length());
      out.write(") != \"");
      out.print("[Error]");
      out.write("\") {\r\n\t\t\t\tif (response.substr(0, ");
      out.print("[Info]".length());
      out.write(") == \"");
      out.print("[Info]");
      // A response that starts with "[Info]" (length 6) has its remainder shown as the text; for
      // example "[Info]Online" displays "Online". A response with neither prefix changes nothing.
      out.write("\") {\r\n\t\t\t\t\tlet sInfo = response.substr(");
      out.print("[Info]".length());
      out.write(");\r\n\t\t\t\t\tinfoText.text(sInfo);\r\n\t\t\t\t}\r\n\t\t\t} else {\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\tvar sErrorMsg = response.substr(");
      out.print("[Error]".length());
      // The error text after "[Error]" is checked for "[SessionTimeout]" (length 16). For example
      // "[Error][SessionTimeout]X" sends the browser to X and returns without alerting.
      out.write(");\r\n\t\t\t\tvar bTimeout = sErrorMsg.substr(0, ");
      out.print("[SessionTimeout]".length());
      out.write(") == \"");
      out.print("[SessionTimeout]");
      out.write("\";\r\n\t\t\t\tif (bTimeout) {\r\n\t\t\t\t\tlet sRedirectUrl = sErrorMsg.substr(");
      out.print("[SessionTimeout]".length());
      out.write(");\r\n\t\t\t\t\ttry {\r\n\t\t\t\t\t\twindow.location.href = sRedirectUrl;\r\n\t\t\t\t\t} catch (error) {\r\n\t\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t}\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      // Any other error clears the #authCode field and alerts the message from getAjaxErrMsg.
      // complete runs on success and on failure, so the spinner always stops and the refresh link
      // reappears.
      out.write("\r\n\t\t\t\t$(\"#authCode\").val(\"\");\r\n\t\t\t\talert(getAjaxErrMsg(response));\r\n\t\t\t}\r\n\t\t},\r\n\t\tcomplete: function() {\r\n\t\t\tloader.getLoader().setMode(\"spinner\").finish();\r\n\t\t\trefreshLink.show();\r\n\t\t}\r\n\t});\r\n\treturn false;\r\n}\r\n");
      out.write("\r\n</script>\r\n\r\n");
      // The body is rendered by a helper. A true result means a tag requested SKIP_PAGE, so
      // nothing more is written.
      if (_jspx_meth_nested_005froot_005f0(_jspx_page_context))
        return;
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal early stop and is swallowed. Anything else is reported after
      // the buffered output is dealt with.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // If part of the response has already been sent, the rest of the buffer is flushed.
        // Otherwise the buffer is discarded, so the error output is not mixed with half a page.
        // IOExceptions from this step are ignored.
        if (out != null && out.getBufferSize() != 0) {
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        }
        // Without a page context, because getPageContext failed, the throwable is wrapped in a
        // ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including early returns, so the page context is always released.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Writes the tab body inside a nested:root tag named EditTabsBean. It returns true only when the
  // tag's end asks to skip the page or a message helper already did.
  private boolean _jspx_meth_nested_005froot_005f0(final jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    final jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
    final jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
    //  nested:root
    org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(org.apache.struts.taglib.nested.NestedRootTag.class);
    _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005froot_005f0.setParent(null);
    _jspx_th_nested_005froot_005f0.setName("EditTabsBean");
    int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
    if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // When the tag asks for a buffered body, output is redirected into a body buffer until
      // popBody below.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
        out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
      }
      // The body is written at least once and repeats only while doAfterBody returns
      // EVAL_BODY_AGAIN.
      do {
        out.write("\r\n<div class=\"cbs-tab-header-base\"></div>\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-page_header_container\">\r\n\t\t<h5>");
        if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("</h5>\r\n\t</div>\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h3>");
        if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t<!--tooltip-->\r\n\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t<img src=\"/cbs/images/ico_tooltip.png\"/> <span>");
        if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
          return true;
        out.write("</span>\r\n\t\t</a>\r\n\t\t<!--tooltip-->\r\n\t</h3>\r\n\t");
        // Includes destination.jsp into the current writer without flushing first, so it shares
        // this page's request and response.
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/system/config/destination/destination.jsp", out, false);
        out.write("\r\n\t</div>\r\n</div>\r\n");
        int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Restores the outer writer only in the case where a buffer was pushed above.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE)
        out = pageContext.popBody();
    }
    // SKIP_PAGE from doEndTag stops the whole page. The handler goes back to the pool only on a
    // normal end.
    if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
    return false;
  }

  // Writes the localized page header text. This helper and the two below follow the same pattern:
  // take a pooled MessageTag, parent it to the nested root and set its key. Each one returns true
  // on SKIP_PAGE and otherwise returns the handler to the pool.
  private boolean _jspx_meth_bean_005fmessage_005f0(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.config.predefinedDestinations.Description");
    _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  // Writes the localized section title inside the h3.
  private boolean _jspx_meth_bean_005fmessage_005f1(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.system.config.predefinedDestinations.PredefinedDestination");
    _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  // Writes the localized tooltip text shown in the span next to the section title.
  private boolean _jspx_meth_bean_005fmessage_005f2(final jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, final jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.system.config.predefinedDestinations.predefinedDestination.Description");
    _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }
}
