/*
 * Renders the upper half of a multi-factor-authentication setup page, where the user enters a
 * phone number and, in some cases, an email address. A request first passes an HTTP method check.
 * The page then looks up the SmsAuthenticationBean, writes a script that shows and then clears any
 * pending error message, and opens a nested context on its addPhoneBean property. Inside that
 * context it picks a heading by the bean's path, then renders a country-code dropdown, a
 * phone-number field and an optional email field. Tag handlers come from per-instance pools that
 * are created in _jspInit and released in _jspDestroy.
 */
package com.ixdaria.cbs.mfa;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.ObxMessages;

import jakarta.servlet.ServletException;

/**
 * One servlet instance serves concurrent requests, so the only per-instance state is the tag pools
 * and two lazily built services. All per-request state stays in local variables of _jspService.
 */
public final class addPhoneTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared by every instance; used to obtain and release the PageContext for each request and the
   * JSP application context for EL.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Reported through getPackageImports and getClassImports as the import sets the JSP runtime
   * resolves names against.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // The insertion order of the LinkedHashSet keeps the reported imports in declaration order.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(7);
    _jspx_imports_classes.add("com.ixdaria.cbs.system.config.system.EditServerSettingBean");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * One pool per distinct tag-and-attribute combination, so a pooled handler is only reused for a
   * tag with the same attribute set. Each pool is filled in _jspInit and must exist before
   * _jspService runs.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_define_type_scope_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_property_path_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_property_path_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_select_styleId_property_styleClass_optionsCollection;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_text_styleId_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_property_value_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_text_styleId_size_property;

  /**
   * Volatile because these fields are set lazily under a lock and read without one; see the
   * double-checked accessors below.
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

  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Builds the EL expression factory on first use from the servlet context's JSP application
   * context and caches it for later calls.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        // Checked again inside the lock so that two threads racing past the outer check build the
        // factory only once.
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Obtains the instance manager once from the servlet config, using the same double-checked
   * locking as the expression factory.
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
   * Runs once before any request. Each pool is bound to this servlet's config.
   */
  public void _jspInit() {
    _jspx_tagPool_define_type_scope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_property_path_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_property_path_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_select_styleId_property_styleClass_optionsCollection = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_text_styleId_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_property_value_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_text_styleId_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit; after this, the pooled handlers are no longer valid
   * for the page.
   */
  public void _jspDestroy() {
    _jspx_tagPool_define_type_scope_name_id.release();
    _jspx_tagPool_nested_property.release();
    _jspx_tagPool_nested_equal_property_path_value.release();
    _jspx_tagPool_nested_notEqual_property_path_value.release();
    _jspx_tagPool_html_select_styleId_property_styleClass_optionsCollection.release();
    _jspx_tagPool_html_text_styleId_property.release();
    _jspx_tagPool_nested_notEqual_property_value_name.release();
    _jspx_tagPool_html_text_styleId_size_property.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so an error forwarded here from a PUT or DELETE
    // request still renders.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only an Allow header and an empty body, without creating a page context.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD gets a 405 with the same Allow list, for example
      // PUT or TRACE.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(jakarta.servlet.http.HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    jakarta.servlet.jsp.PageContext pageContext = null;
    java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter out = null;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;


    try {
      response.setContentType("text/html; charset=utf-8");
      // Arguments in order: no error page, a session is required (so session is non-null below),
      // the default buffer size, and autoflush on.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, org.apache.jasper.Constants.DEFAULT_BUFFER_SIZE, true);
      out = pageContext.getOut();
      _jspx_out = out;
      final jakarta.servlet.ServletContext application = pageContext.getServletContext();
      final jakarta.servlet.ServletConfig config = pageContext.getServletConfig();
      final jakarta.servlet.http.HttpSession session = pageContext.getSession();

/* ----------HTML section---------- */
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n");
      // Struts bean:define looks up the attribute named SmsAuthenticationBean across the scopes
      // and exposes it under the same id.
      final org.apache.struts.taglib.bean.DefineTag _jspx_th_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_type_scope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_define_0.setPageContext(pageContext);
      _jspx_th_define_0.setParent(null);
      _jspx_th_define_0.setId("SmsAuthenticationBean");
      _jspx_th_define_0.setName("SmsAuthenticationBean");
      _jspx_th_define_0.setType("com.ixdaria.cbs.mfa.SmsAuthenticationBean");
      _jspx_th_define_0.doStartTag();
      // If the tag asks to skip the rest of the page, return now; the handler is then not given
      // back to its pool.
      if (_jspx_th_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The handler goes back to its pool only after a normal end, so a handler still in use is
      // never shared.
      _jspx_tagPool_define_type_scope_name_id.reuse(_jspx_th_define_0);
      com.ixdaria.cbs.mfa.SmsAuthenticationBean smsAuthenticationBean = null;
      // findAttribute searches page, request, session and application scope in that order, so the
      // first match wins.
      smsAuthenticationBean = (com.ixdaria.cbs.mfa.SmsAuthenticationBean) pageContext.findAttribute("SmsAuthenticationBean");
      out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");

		// The alert is only written for a non-null, non-empty message; otherwise the ready handler
		// is empty.
		if (smsAuthenticationBean.getErrorMessage() != null && smsAuthenticationBean.getErrorMessage().length() > 0)
		{
			
      out.write("\r\n\t\talert(\"");
      // The message is escaped before it goes inside a double-quoted JavaScript literal, so quotes
      // or markup in it cannot end the string or the script block.
      out.print(toJsStringContent(smsAuthenticationBean.getErrorMessage()));
      out.write("\");\r\n\t\t");
 // The message is cleared after it is written, so a later render that reads the same bean object
 // does not show the alert again.
 smsAuthenticationBean.setErrorMessage(""); 
      out.write('\r');
      out.write('\n');
      out.write('\t');
		} 
      out.write("\r\n});\r\n</script>\r\n\r\n");
      // Struts nested:property makes addPhoneBean the nesting root, so the nested and html tags
      // below resolve their properties against it, for example path or phone.countryCode.
      final org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
      _jspx_th_nested_property_0.setPageContext(pageContext);
      _jspx_th_nested_property_0.setParent(null);
      _jspx_th_nested_property_0.setProperty("addPhoneBean");
      final int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
      // SKIP_BODY drops the whole form section, but doEndTag below still runs.
      if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // For any result other than EVAL_BODY_INCLUDE, output is redirected into a body buffer
        // owned by the tag until popBody restores the page writer.
        if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(pageContext, _jspx_th_nested_property_0);
        }
        // The body is written at least once and repeated only while doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div style=\"margin-left:5px;\">\r\n\t\t");
          // This tag and the notEqual tag that follows test the same path against the same value,
          // so exactly one of the two headings is shown.
          final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_property_path_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_0.setPageContext(pageContext);
          _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
          _jspx_th_nested_equal_0.setProperty("path");
          // A path equal to this action gives the phone-verification heading; any other path falls
          // through to the general MFA heading below.
          _jspx_th_nested_equal_0.setValue("/cbs/system/config/AddPhone.do");
          final int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
          if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t<h1>");
              out.print(WebResources.getMessage(request, "jsp.system.config.twilioVerification"));
              out.write("</h1>\r\n\t\t\t");
              out.print(WebResources.getMessage(request, "jsp.system.config.inputPhoneNumber"));
              out.write("\r\n\t\t");
              final int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // Each conditional tag's end result is checked the same way; SKIP_PAGE ends the request
          // before the handler is reused.
          if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_property_path_value.reuse(_jspx_th_nested_equal_0);
          out.write("\r\n\t\t");
          // Complement of the equal test above; it shows the MFA title and introduction when path
          // differs from the add-phone action.
          final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_property_path_value.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_notEqual_0.setPageContext(pageContext);
          _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_property_0);
          _jspx_th_nested_notEqual_0.setProperty("path");
          _jspx_th_nested_notEqual_0.setValue("/cbs/system/config/AddPhone.do");
          final int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
          if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t<h1>");
              // The MFA messages are looked up by key in the request's locale, while the headings
              // above go through WebResources.getMessage with the request itself.
              out.print(ObxMessages.MessageBundle.getMessage("TITLE_MULTI_FACTOR_AUTH", WebResources.getLocale(request)));
              out.write("</h1>\r\n\t\t\t");
              out.print(ObxMessages.MessageBundle.getMessage("MFA_INTRODUCTION", WebResources.getLocale(request)));
              out.write("\r\n\t\t");
              final int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_notEqual_property_path_value.reuse(_jspx_th_nested_notEqual_0);
          out.write("\r\n\t\t<br/>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          // Shown in both cases, before the phone inputs.
          out.print(ObxMessages.MessageBundle.getMessage("MFA_SETUP_PHONE_MSG", WebResources.getLocale(request)));
          out.write("\r\n\t\t<br/>\r\n\t\t<div class=\"cbs-dropdown combobox\" value=\"\" id=\"countryCodeList\" >\r\n\t\t\t");
          // Each helper returns true only when its tag requested SKIP_PAGE; the page then returns
          // at once without writing the closing markup.
          if (_jspx_meth_html_select_0(_jspx_th_nested_property_0, pageContext)) {
            return;
          }
          out.write("\r\n\t\t</div>\r\n\t\t");
          // The phone-number input is written right after the country-code dropdown's container
          // closes.
          if (_jspx_meth_html_text_0(_jspx_th_nested_property_0, pageContext)) {
            return;
          }
          out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          // This tag names SmsAuthenticationBean explicitly, so emailToVerify is read from that
          // bean and not from the addPhoneBean nesting.
          final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_property_value_name.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_notEqual_1.setPageContext(pageContext);
          _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_property_0);
          _jspx_th_nested_notEqual_1.setProperty("emailToVerify");
          _jspx_th_nested_notEqual_1.setName("SmsAuthenticationBean");
          // Comparing against an empty value means the email prompt and field appear only when
          // emailToVerify holds some text.
          _jspx_th_nested_notEqual_1.setValue("");
          final int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
          if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t");
              out.print(ObxMessages.MessageBundle.getMessage("MFA_SETUP_EMAIL_MSG", WebResources.getLocale(request)));
              out.write("\r\n\t\t\t<br/>\r\n\t\t\t");
              // The email field's parent is this conditional tag, so it is only rendered inside
              // the non-empty branch.
              if (_jspx_meth_html_text_1(_jspx_th_nested_notEqual_1, pageContext))
                return;
              out.write("\r\n\t\t");
              final int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_notEqual_property_value_name.reuse(_jspx_th_nested_notEqual_1);
          out.write("\r\n\t</div>\r\n</div>\r\n");
          // The outer body ends after the two closing divs; a repeat would write the whole section
          // again.
          final int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the page writer only when a body buffer was pushed above, keeping the push and
        // pop balanced.
        if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = pageContext.popBody();
        }
      }
      // The outer tag's end is handled after its body writer is restored, so SKIP_PAGE here still
      // leaves out pointing at the page writer.
      if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_property.reuse(_jspx_th_nested_property_0);
      out.write("\r\n\r\n");

} catch (java.lang.Throwable t) {
  // SkipPageException means a tag chose to stop the page, so nothing is reported for it.
  if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
    if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
        try {
            // Once the response is committed, the buffered output can only be flushed; before
            // that, it is discarded so the error page starts clean.
            if (response.isCommitted()) {
                _jspx_out.flush();
            } else {
                _jspx_out.clearBuffer();
            }
        } catch (java.io.IOException e) {}
    }
    // Before a page context exists, there is nowhere to forward, so the failure is wrapped in a
    // ServletException for the container.
    if (pageContext != null) pageContext.handlePageException(t);
    else throw new ServletException(t);
  }
} finally {
  // Runs on every path, including the early returns, so the page context always goes back to the
  // factory.
  _jspxFactory.releasePageContext(pageContext);
}
}

  private static String toJsStringContent(String s) {
    final StringBuilder sb = new StringBuilder(s.length());
    for (int i = 0; i < s.length(); i++) {
      final char c = s.charAt(i);
      // Control characters below 0x20 and U+2028/U+2029 would end a literal line. Quotes and
      // backslash would end the literal or the escape, and the chars < > & / could form a closing
      // script tag or HTML entity.
      if (c < 0x20 || c == '"' || c == '\'' || c == '\\' || c == '<' || c == '>' || c == '&' || c == '/'
          || c == '\u2028' || c == '\u2029') {
        sb.append(String.format("\\u%04X", (int) c));
      } else {
        sb.append(c);
      }
    }
    return sb.toString();
  }

  /**
   * Renders the country-code dropdown bound to phone.countryCode under the addPhoneBean nesting,
   * with its options named by countryCodeList. It returns true when the page must stop.
   */
  private boolean _jspx_meth_html_select_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
      final SelectTag _jspx_th_html_select_0 = (SelectTag) _jspx_tagPool_html_select_styleId_property_styleClass_optionsCollection.get(SelectTag.class);
      _jspx_th_html_select_0.setPageContext(_jspx_page_context);
      // The enclosing nested:property tag is passed as parent, so the property resolves relative
      // to addPhoneBean.
      _jspx_th_html_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
      _jspx_th_html_select_0.setProperty("phone.countryCode");
      _jspx_th_html_select_0.setOptionsProperty("countryCodeList");
      _jspx_th_html_select_0.setStyleClass("input_txt");
      _jspx_th_html_select_0.setStyleId("areaCodeDropdown");
      final int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
      // The same stop-or-reuse protocol applies as for the inline tags: a handler that asked for
      // SKIP_PAGE is not put back in its pool.
      if (_jspx_th_html_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_html_select_styleId_property_styleClass_optionsCollection.reuse(_jspx_th_html_select_0);
      return false;
  }

  /**
   * Renders the phone-number text input for phone.phoneNumber, whose id is phoneNumber. It returns
   * true only when the page must stop.
   */
  private boolean _jspx_meth_html_text_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
      final TextTag _jspx_th_html_text_0 = (TextTag) _jspx_tagPool_html_text_styleId_property.get(TextTag.class);
      _jspx_th_html_text_0.setPageContext(_jspx_page_context);
      _jspx_th_html_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
      // A dotted property is resolved through the nested root, here addPhoneBean's phone and then
      // its phoneNumber.
      _jspx_th_html_text_0.setProperty("phone.phoneNumber");
      _jspx_th_html_text_0.setStyleId("phoneNumber");
      final int _jspx_eval_html_text_0 = _jspx_th_html_text_0.doStartTag();
      if (_jspx_th_html_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_html_text_styleId_property.reuse(_jspx_th_html_text_0);
      return false;
  }

  /**
   * Renders a 50-column email input bound to email; it returns true when the page must stop.
   */
  private boolean _jspx_meth_html_text_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_notEqual_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
      final TextTag _jspx_th_html_text_1 = (TextTag) _jspx_tagPool_html_text_styleId_size_property.get(TextTag.class);
      _jspx_th_html_text_1.setPageContext(_jspx_page_context);
      // The parent is the emailToVerify condition tag, which sits inside the addPhoneBean nesting,
      // so email resolves against that nesting.
      _jspx_th_html_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_notEqual_1);
      _jspx_th_html_text_1.setProperty("email");
      _jspx_th_html_text_1.setStyleId("email");
      _jspx_th_html_text_1.setSize("50");
      final int _jspx_eval_html_text_1 = _jspx_th_html_text_1.doStartTag();
      if (_jspx_th_html_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return true;
      }
      _jspx_tagPool_html_text_styleId_size_property.reuse(_jspx_th_html_text_1);
      return false;
  }
}
