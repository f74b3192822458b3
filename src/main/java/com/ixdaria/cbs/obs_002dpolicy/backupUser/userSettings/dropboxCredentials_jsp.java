/*
 * Renders an HTML fragment for editing Dropbox application key and secret settings. It always has
 * a personal section, and has a business section only when the request carries a "source"
 * parameter. _jspService first writes an inline script holding the validation functions and a
 * document-ready handler, then writes the form markup. Each Struts tag in the form is handled by a
 * private helper that borrows a handler from one of five pools, sets its attributes, runs it and
 * hands it back. Every helper returns true when its tag asks to skip the rest of the page, and
 * _jspService then stops writing at once. The pools are created in _jspInit and released in
 * _jspDestroy, so the helpers only work between those two calls.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.userSettings;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.tagext.BodyTag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;

/**
 * The three extra interfaces let the container ask the page for its dependencies, directives and
 * imports through the getters below.
 */
public final class dropboxCredentials_jsp extends HttpJspBase implements JspSourceDependent,
    JspSourceDirectives, JspSourceImports {
    /**
     * Shared by all instances; it supplies the per-request page context and the application
     * context that the expression factory is taken from.
     */
    private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
        jakarta.servlet.jsp.JspFactory.getDefaultFactory();

    /**
     * Nothing in this class assigns it, so getDependants returns null.
     */
    private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;

    private static final java.util.Set<java.lang.String> _jspx_imports_packages;

    private static final java.util.Set<java.lang.String> _jspx_imports_classes;

    static {
        // LinkedHashSet keeps the packages in insertion order when the container reads them back
        // through getPackageImports.
        _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(6);
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("java.io");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(2);
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    }

    /**
     * Each pool is keyed by the attribute set its tags use, so the personal and business
     * checkboxes both draw from this one pool.
     */
    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_property_onclick_styleId_value_nobody;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;

    private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property_nobody;

    /**
     * Volatile is what makes the unlocked first null check in the two lazy getters see a fully
     * published object.
     */
    private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
    private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

    public java.util.Map<java.lang.String, java.lang.Long> getDependants() {
        return _jspx_dependants;
    }

    public java.util.Set<java.lang.String> getPackageImports() {
        return _jspx_imports_packages;
    }

    public java.util.Set<java.lang.String> getClassImports() {
        return _jspx_imports_classes;
    }

    /**
     * Returning false tells the runtime not to treat an unresolved EL identifier as an error.
     */
    public boolean getErrorOnELNotFound() {
        return false;
    }

    /**
     * Double-checked locking: the unlocked check gives a fast path once the value is set, and the
     * second check inside the lock stops two racing threads from both assigning it.
     */
    public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
        if (_el_expressionfactory == null) {
            synchronized (this) {
                if (_el_expressionfactory == null) {
                    _el_expressionfactory =
                        _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext())
                            .getExpressionFactory();
                }
            }
        }
        return _el_expressionfactory;
    }

    /**
     * Same double-checked pattern as the expression factory, built from the servlet config the
     * first time it is asked for.
     */
    public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
        if (_jsp_instancemanager == null) {
            synchronized (this) {
                if (_jsp_instancemanager == null) {
                    _jsp_instancemanager =
                        org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
                }
            }
        }
        return _jsp_instancemanager;
    }

    /**
     * Must run before any request, because every tag helper calls get and reuse on these pools.
     */
    public void _jspInit() {
        _jspx_tagPool_nested_checkbox_property_onclick_styleId_value_nobody =
            org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_bean_message_key_nobody =
            org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_equal_value_property_nobody =
            org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_text_styleId_size_property_nobody =
            org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_nested_password_styleId_size_property_nobody =
            org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    /**
     * Frees the pooled handlers of all five pools; nothing further should render through this
     * instance afterwards.
     */
    public void _jspDestroy() {
        _jspx_tagPool_nested_checkbox_property_onclick_styleId_value_nobody.release();
        _jspx_tagPool_bean_message_key_nobody.release();
        _jspx_tagPool_nested_equal_value_property_nobody.release();
        _jspx_tagPool_nested_text_styleId_size_property_nobody.release();
        _jspx_tagPool_nested_password_styleId_size_property_nobody.release();
    }

    public void _jspService(final jakarta.servlet.http.HttpServletRequest request,
        final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

        // The method check is skipped for error dispatches, so an error forwarded here while
        // handling some other HTTP method still renders.
        if (!jakarta.servlet.DispatcherType.ERROR
            .equals(request.getDispatcherType())) {
            final java.lang.String _jspx_method = request.getMethod();
            // OPTIONS is answered with only the Allow header and an empty body.
            if ("OPTIONS".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any method other than GET, POST or HEAD gets a 405 with the same Allow header; for
            // example PUT ends here.
            if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method)
                && !"HEAD".equals(_jspx_method)) {
                response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
                response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED,
                    "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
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
            // The arguments mean no error page URL, a session is needed, an 8192-character buffer,
            // and autoflush when it fills.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            _jspx_page_context = pageContext;
            application = pageContext.getServletContext();
            config = pageContext.getServletConfig();
            // Because the page context was asked for a session, this returns one, creating it if
            // the request had none.
            session = pageContext.getSession();
            out = pageContext.getOut();
            _jspx_out = out;

            // These blank lines come before the script block and carry no markup.
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // Validation first runs autoDisableDropbox. A checked customize box with both key and
            // secret empty is therefore unchecked rather than rejected, and the empty-field checks
            // only apply when one of the pair is filled. When the personal box is checked, a
            // failure is returned before the business box is looked at.
            out.write("\r\n<script type=\"text/javascript\">\r\nfunction validateDropboxCredentials() {\r\n\t");
            out.write("\r\n\tautoDisableDropbox();\r\n\tif ($(\"#dropboxCustomize\").is(\":checked\")) {\r\n\t\tif (!(validateFieldByID(\"dropboxApplicationKey\", EMPTY_APP_KEY)\r\n\t\t\t&& validateFieldByID(\"dropboxApplicationSecret\", EMPTY_APP_SECRET))) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\t");
            out.write("\r\n\tif ($(\"#dropboxCustomizeBusiness\").is(\":checked\")) {\r\n\t\treturn validateFieldByID(\"dropboxBusinessApplicationKey\", EMPTY_APP_KEY)\r\n\t\t\t&& validateFieldByID(\"dropboxBusinessApplicationSecret\", EMPTY_APP_SECRET);\r\n\t}\r\n\t");
            out.write("\r\n\treturn true;\r\n}\r\n");
            // Example: the personal box is ticked and both its fields are empty, so it is unticked
            // and its onclick runs setVisible('#dropboxCustomizeForm', false), which hides the
            // form again before validation goes on.
            out.write("\r\nfunction autoDisableDropbox(){\r\n\tif ($('#dropboxCustomize').is(':checked') && $(\"#dropboxApplicationKey\").val().length == 0 && $(\"#dropboxApplicationSecret\").val().length == 0) {\r\n\t\t$(\"#dropboxCustomize\").removeAttr('checked');\r\n\t\t$(\"#dropboxCustomize\").trigger(\"onclick\");\r\n\t}\r\n\t");
            // When the business block was not rendered these selectors match nothing,
            // is(':checked') is false and this branch does nothing.
            out.write("\r\n\tif ($('#dropboxCustomizeBusiness').is(':checked') && $(\"#dropboxBusinessApplicationKey\").val().length == 0 && $(\"#dropboxBusinessApplicationSecret\").val().length == 0) {\r\n\t\t$(\"#dropboxCustomizeBusiness\").removeAttr('checked');\r\n\t\t$(\"#dropboxCustomizeBusiness\").trigger(\"onclick\");\r\n\t}\r\n\t");
            out.write("\r\n}\r\n");

	// A present but empty value, as in "?source=", still counts as having a source, so the
	// business block is rendered.
	boolean hasSource = request.getParameter("source") != null;
	String source = request.getParameter("source");

	// The ready handler's condition is built from two printed values joined by the logical AND
	// written below.
	out.write("\r\n$(document).ready(function() {\r\n\tif (");
    // Prints the literal true or false.
    out.print(hasSource);
    // Example: source "1" gives if (true && 1) and the business keys are shown; "a b" fails the
    // pattern and gives if (true && false); with no parameter hasSource is false and null prints
    // as "null", giving if (false && null).
    out.write(" && ");
    // only a plain literal or name may be written into the script
    out.print(source == null || source.matches("[A-Za-z0-9_.]+") ? source : "false");
    // Clearing the hidden attribute shows the business block, which only exists in the page when
    // hasSource was true.
    out.write(") {\r\n\t\tlet element = document.getElementById(\"businesskeys\");\r\n\t\telement.removeAttribute(\"hidden\");\r\n\t}\r\n});\r\n");
    out.write('\r');
    out.write('\n');
    out.write("\r\n</script>\r\n\r\n");
    out.write('\r');
    out.write('\n');
    out.write("\r\n\r\n<label class=\"cbs-checkbox\" for=\"dropboxCustomize\">\r\n\t");
    // A true result means the tag returned SKIP_PAGE; the early return still passes through
    // finally, so the page context is released.
    if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_page_context)) {
        return;
    }
    out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
    if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
    out.write("\r\n</label>\r\n\r\n<div class=\"cbs-field-group-break\"></div>\r\n\r\n<div class=\"checkboxForm\" id=\"dropboxCustomizeForm\" ");
    // Writes style="display:none" inside the opening div when the stored customize flag is
    // "false", so the form starts hidden when the feature is off.
    if (_jspx_meth_nested_005fequal_005f0(_jspx_page_context)) {
        return;
    }
    out.write(">\r\n\r\n\t");
    // Label text for the key field, looked up by message key.
    if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context)) {
        return;
    }
    out.write("<br/>\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
    // The input id it renders is what the script reads with #dropboxApplicationKey.
    if (_jspx_meth_nested_005ftext_005f0(_jspx_page_context)) {
        return;
    }
    out.write("\r\n\r\n\t<div class=\"cbs-field-group-break\"></div>\r\n\r\n\t");
    if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context)) {
        return;
    }
    out.write("<br/>\r\n\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t");
    // A password input, so the stored secret is not shown as plain text in the field.
    if (_jspx_meth_nested_005fpassword_005f0(_jspx_page_context)) {
        return;
    }
    out.write("\r\n</div>\r\n");
    out.write('\r');
    out.write('\n');
    out.write('\r');
    out.write('\n');

	// The business section is rendered only when the request has a source parameter; otherwise the
	// business checks in the script find no elements.
	if (hasSource) {

    // Starts hidden and stays hidden unless the ready handler's condition is true.
    out.write("\r\n<div id=\"businesskeys\" hidden=\"hidden\">\r\n\t<label class=\"cbs-checkbox\" for=\"dropboxCustomizeBusiness\">\r\n\t\t");
    if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_page_context)) {
        return;
    }
    out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
    if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context)) {
        return;
    }
    out.write("\r\n\t</label>\r\n\t<div class=\"checkboxForm\" id=\"dropboxCustomizeBusinessForm\" ");
    // Like the personal form, the business form is hidden when its stored flag is "false", on top
    // of the outer hidden wrapper.
    if (_jspx_meth_nested_005fequal_005f1(_jspx_page_context)) {
        return;
    }
    out.write(">\r\n\t\t<div class=\"cbs-field-group-break\"></div>\r\n\r\n\t\t");
    if (_jspx_meth_bean_005fmessage_005f4(_jspx_page_context)) {
        return;
    }
    out.write("<br/>\r\n\t\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t\t");
    if (_jspx_meth_nested_005ftext_005f1(_jspx_page_context)) {
        return;
    }
    out.write("\r\n\r\n\t\t<div class=\"cbs-field-group-break\"></div>\r\n\r\n\t\t");
    if (_jspx_meth_bean_005fmessage_005f5(_jspx_page_context)) {
        return;
    }
    out.write("<br/>\r\n\t\t<div class=\"cbs-title-textfield-break\"></div>\r\n\t\t");
    if (_jspx_meth_nested_005fpassword_005f1(_jspx_page_context)) {
        return;
    }
    out.write("\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n");

	}

    out.write('\r');
    out.write('\n');
    out.write('\r');
    out.write('\n');
    out.write('\r');
    out.write('\n');
    out.write('\r');
    out.write('\n');
  } catch (final java.lang.Throwable t) {
    // SkipPageException ends the page quietly with no error handling.
    if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
      out = _jspx_out;
      // If the response is already committed, what is buffered is flushed; otherwise the partial
      // output is discarded so the error page starts from an empty buffer.
      if (out != null && out.getBufferSize() != 0) {
        try {
          if (response.isCommitted()) {
            out.flush();
          } else {
            out.clearBuffer();
          }
        } catch (final java.io.IOException e) {}
      }
      // Without a page context, because getPageContext itself failed, the error can only be
      // wrapped and rethrown.
      if (_jspx_page_context != null)
        _jspx_page_context.handlePageException(t);
      else
        throw new ServletException(t);
    }
  } finally {
    // Runs on every path, including the early returns taken when a tag asks to skip the page.
    _jspxFactory.releasePageContext(_jspx_page_context);
  }
}

/**
 * Renders a checkbox bound to dropbox.customize that submits "true" when ticked; its onclick shows
 * or hides the personal form. It returns true only when doEndTag gives SKIP_PAGE, and on that path
 * the handler is not returned to its pool.
 */
private boolean _jspx_meth_nested_005fcheckbox_005f0(
    final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
  final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  final org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 =
      (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_property_onclick_styleId_value_nobody
          .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
  _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fcheckbox_005f0.setParent(null);
  _jspx_th_nested_005fcheckbox_005f0.setProperty("dropbox.customize");
  _jspx_th_nested_005fcheckbox_005f0.setValue("true");
  _jspx_th_nested_005fcheckbox_005f0.setStyleId("dropboxCustomize");
  _jspx_th_nested_005fcheckbox_005f0.setOnclick("setVisible('#dropboxCustomizeForm', this.checked)");
  final int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
  if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  // Hands the handler back to the pool only on the normal path, after it has finished.
  _jspx_tagPool_nested_checkbox_property_onclick_styleId_value_nobody
      .reuse(_jspx_th_nested_005fcheckbox_005f0);
  return false;
}

/**
 * Writes the localized text for its key in place of the tag.
 */
private boolean _jspx_meth_bean_005fmessage_005f0(
    final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
  final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 =
      (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
          .get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f0.setParent(null);
  _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.config.sysUser.preDest.Dropbox");
  final int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
  if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f0);
  return false;
}

/**
 * Writes the hiding style only when dropbox.customize equals "false". The do loop repeats the body
 * only while doAfterBody returns EVAL_BODY_AGAIN; otherwise the body is written once.
 */
private boolean _jspx_meth_nested_005fequal_005f0(
    final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
  final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 =
      (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
          .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fequal_005f0.setParent(null);
  _jspx_th_nested_005fequal_005f0.setProperty("dropbox.customize");
  _jspx_th_nested_005fequal_005f0.setValue("false");
  final int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
  // Any result other than SKIP_BODY means the values matched and the body is written.
  if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write(" style=\"display:none\"");
      int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_005fequal_005f0);
  return false;
}

/**
 * The business section's key label uses this same message key.
 */
private boolean _jspx_meth_bean_005fmessage_005f1(
    final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
  final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 =
      (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
          .get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f1.setParent(null);
  _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.userSettings.destOpt.ApplicationKey");
  final int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
  if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f1);
  return false;
}

/**
 * Text input of size 80 bound to dropbox.applicationKey; validation reads it through the id
 * dropboxApplicationKey.
 */
private boolean _jspx_meth_nested_005ftext_005f0(
    final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
  final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 =
      (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody
          .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
  _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
  _jspx_th_nested_005ftext_005f0.setParent(null);
  _jspx_th_nested_005ftext_005f0.setProperty("dropbox.applicationKey");
  _jspx_th_nested_005ftext_005f0.setSize("80");
  _jspx_th_nested_005ftext_005f0.setStyleId("dropboxApplicationKey");
  final int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
  if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_005ftext_005f0);
  return false;
}

/**
 * The business secret label uses this same message key.
 */
private boolean _jspx_meth_bean_005fmessage_005f2(
    final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
  final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 =
      (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
          .get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f2.setParent(null);
  _jspx_th_bean_005fmessage_005f2
      .setKey("jsp.obs.policy.userSettings.destOpt.ApplicationSecret");
  final int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
  if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f2);
  return false;
}

/**
 * Password input bound to dropbox.applicationSecret; its id is the one checked by
 * validateDropboxCredentials and autoDisableDropbox.
 */
private boolean _jspx_meth_nested_005fpassword_005f0(
    final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
  final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  final org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f0 =
      (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property_nobody
          .get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
  _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fpassword_005f0.setParent(null);
  _jspx_th_nested_005fpassword_005f0.setProperty("dropbox.applicationSecret");
  _jspx_th_nested_005fpassword_005f0.setSize("80");
  _jspx_th_nested_005fpassword_005f0.setStyleId("dropboxApplicationSecret");
  final int _jspx_eval_nested_005fpassword_005f0 =
      _jspx_th_nested_005fpassword_005f0.doStartTag();
  if (_jspx_th_nested_005fpassword_005f0
      .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_password_styleId_size_property_nobody
      .reuse(_jspx_th_nested_005fpassword_005f0);
  return false;
}

/**
 * Business counterpart of the personal checkbox, bound to dropbox.customizeBusiness; the script
 * looks it up by the id dropboxCustomizeBusiness.
 */
private boolean _jspx_meth_nested_005fcheckbox_005f1(
    final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
  final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  final org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 =
      (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_property_onclick_styleId_value_nobody
          .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
  _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fcheckbox_005f1.setParent(null);
  _jspx_th_nested_005fcheckbox_005f1.setProperty("dropbox.customizeBusiness");
  _jspx_th_nested_005fcheckbox_005f1.setValue("true");
  _jspx_th_nested_005fcheckbox_005f1.setStyleId("dropboxCustomizeBusiness");
  _jspx_th_nested_005fcheckbox_005f1
      .setOnclick("setVisible('#dropboxCustomizeBusinessForm', this.checked)");
  final int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
  if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_checkbox_property_onclick_styleId_value_nobody
      .reuse(_jspx_th_nested_005fcheckbox_005f1);
  return false;
}

/**
 * Heading text for the business checkbox label.
 */
private boolean _jspx_meth_bean_005fmessage_005f3(
    final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
  final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 =
      (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
          .get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f3.setParent(null);
  _jspx_th_bean_005fmessage_005f3.setKey("jsp.system.config.sysUser.preDest.DropboxBusiness");
  final int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
  if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f3);
  return false;
}

/**
 * Hides the business form by writing the style attribute when dropbox.customizeBusiness equals
 * "false"; the loop works the same as in the personal equal tag.
 */
private boolean _jspx_meth_nested_005fequal_005f1(
    final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
  final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  final jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
  final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f1 =
      (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody
          .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fequal_005f1.setParent(null);
  _jspx_th_nested_005fequal_005f1.setProperty("dropbox.customizeBusiness");
  _jspx_th_nested_005fequal_005f1.setValue("false");
  final int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
  if (_jspx_eval_nested_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
    do {
      out.write(" style=\"display:none\"");
      int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  if (_jspx_th_nested_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_005fequal_005f1);
  return false;
}

/**
 * Same key label text as the personal section.
 */
private boolean _jspx_meth_bean_005fmessage_005f4(
    final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
  final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 =
      (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
          .get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f4.setParent(null);
  _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.userSettings.destOpt.ApplicationKey");
  final int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
  if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f4);
  return false;
}

/**
 * Input bound to dropbox.businessApplicationKey; its id is the one the business validation checks
 * for being empty.
 */
private boolean _jspx_meth_nested_005ftext_005f1(
    final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
  final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  final org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f1 =
      (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody
          .get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
  _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
  _jspx_th_nested_005ftext_005f1.setParent(null);
  _jspx_th_nested_005ftext_005f1.setProperty("dropbox.businessApplicationKey");
  _jspx_th_nested_005ftext_005f1.setSize("80");
  _jspx_th_nested_005ftext_005f1.setStyleId("dropboxBusinessApplicationKey");
  final int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
  if (_jspx_th_nested_005ftext_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_005ftext_005f1);
  return false;
}

/**
 * Same secret label text as the personal section.
 */
private boolean _jspx_meth_bean_005fmessage_005f5(
    final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
  final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  final org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 =
      (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody
          .get(org.apache.struts.taglib.bean.MessageTag.class);
  _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
  _jspx_th_bean_005fmessage_005f5.setParent(null);
  _jspx_th_bean_005fmessage_005f5
      .setKey("jsp.obs.policy.userSettings.destOpt.ApplicationSecret");
  final int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
  if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_005fmessage_005f5);
  return false;
}

/**
 * Password input bound to dropbox.businessApplicationSecret; its id pairs with the business key in
 * both script functions.
 */
private boolean _jspx_meth_nested_005fpassword_005f1(
    final jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
  final jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
  final org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_005fpassword_005f1 =
      (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property_nobody
          .get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
  _jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
  _jspx_th_nested_005fpassword_005f1.setParent(null);
  _jspx_th_nested_005fpassword_005f1.setProperty("dropbox.businessApplicationSecret");
  _jspx_th_nested_005fpassword_005f1.setSize("80");
  _jspx_th_nested_005fpassword_005f1.setStyleId("dropboxBusinessApplicationSecret");
  final int _jspx_eval_nested_005fpassword_005f1 =
      _jspx_th_nested_005fpassword_005f1.doStartTag();
  if (_jspx_th_nested_005fpassword_005f1
      .doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    return true;
  }
  _jspx_tagPool_nested_password_styleId_size_property_nobody
      .reuse(_jspx_th_nested_005fpassword_005f1);
  return false;
}
}
