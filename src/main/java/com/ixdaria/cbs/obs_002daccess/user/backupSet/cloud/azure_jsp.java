/*
 * Renders the Azure part of a backup-set destination form as HTML plus inline JavaScript,
 * answering GET, POST and HEAD requests. _jspService writes the script block first and then the
 * form fields, choosing between editable and disabled variants by comparing form-bean properties
 * such as mode, cloudSource, type, inPool, sysDest and azure.showContainerList with fixed strings.
 * Every tag handler is borrowed from one of the pools built in _jspInit, configured, run and
 * handed back with reuse; the private helper methods do this for single tags and return true when
 * the page must stop. The script ties the immutable checkbox to which credential input, access key
 * or SAS token, is shown, enabled and validated.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.obs.core.ServerConfig;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

/**
 * A JSP page servlet running on the Jasper runtime; HttpJspBase routes service calls into
 * _jspService and lifecycle calls into _jspInit and _jspDestroy, so those three methods are where
 * the page's behaviour lives.
 */
public final class azure_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared by every instance; it supplies the PageContext objects that _jspService obtains at the
   * start of each request and releases in its finally block, and the application context used to
   * look up the EL expression factory.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package and class import sets reported to the runtime through getPackageImports and
   * getClassImports, so that EL evaluation in this page can resolve those names; both are filled
   * once in the static block and only read afterwards.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps insertion order, so the sets report the imports in the order they are
    // added here; the initial capacity of 6 covers the four entries in each set.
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
   * One pool per combination of tag class and attribute set, so a handler that was set up with,
   * for example, size and disabled is only ever handed back to code that sets those same
   * attributes. Pools are null until _jspInit runs and are emptied by _jspDestroy.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_message_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_disabled;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property_disabled;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_password_styleId_size_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_onclick_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_arg0;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_button_value_styleClass_property_onclick;

  /**
   * Both fields are filled lazily on first use by the getters below; volatile makes a value
   * assigned inside the synchronized block visible in full to threads that read it without taking
   * the lock.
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
   * False tells the runtime that an EL identifier which cannot be resolved is not treated as an
   * error for this page.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking: the outer null test avoids locking once the factory is set, and the
   * inner test stops a second thread that waited on the lock from looking it up again. The factory
   * comes from the JSP application context of this servlet's ServletContext.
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
   * Same double-checked pattern as the expression factory getter, here fetching the instance
   * manager tied to this servlet's configuration; it is resolved at most once per instance once a
   * value is stored.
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
   * Creates every tag handler pool from the servlet configuration. This must run before the first
   * request, since each tag block in _jspService calls get on one of these fields and would fail
   * on a null pool.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_styleId_size_property_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_password_styleId_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_styleId_property_optionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_property_onclick_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_arg0 = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_button_value_styleClass_property_onclick = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pooled tag handler when the page is taken out of service; each pool created in
   * _jspInit is released here, so a pool added to one method must be added to the other.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_message_key.release();
    _jspx_tagPool_nested_text_styleId_size_property_disabled.release();
    _jspx_tagPool_nested_text_styleId_size_property.release();
    _jspx_tagPool_nested_password_styleId_size_property_disabled.release();
    _jspx_tagPool_nested_password_styleId_size_property.release();
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.release();
    _jspx_tagPool_nested_select_styleId_property_optionsProperty.release();
    _jspx_tagPool_nested_checkbox_styleId_property_onclick_value.release();
    _jspx_tagPool_bean_message_key_arg0.release();
    _jspx_tagPool_button_value_styleClass_property_onclick.release();
  }

  /**
   * Writes the whole fragment into the response: method filtering, page context setup, the inline
   * script, then the field blocks in page order. Any helper or tag that reports SKIP_PAGE makes
   * this method return at once, and the finally block still releases the page context.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Method filtering is skipped for ERROR dispatches, so that an error forwarded here still
    // renders whatever method the original request used.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // An OPTIONS request gets only the Allow header listing the four accepted methods and an
      // empty body; no page content is produced.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, such as PUT or DELETE, gets the same Allow header plus a 405 status
      // through sendError, and no page content is written.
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
      response.setContentType("text/html; charset=utf-8");
      // Arguments are the servlet, request and response, no error page URL, a session required
      // (true), an 8192-character output buffer and auto-flush enabled; the session and writer
      // below are read from this context, so nothing may be written before this call.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Each out.write of line breaks or tabs reproduces the whitespace around directives and tags
      // in the page source, so the HTML and script text reach the client with that layout.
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
      out.write("\r\n\r\n");
      out.write("\r\n<script type=\"text/javascript\">\r\n");
      // On document ready the script first applies the checkbox state, which shows one credential
      // input and enables it, and only afterwards the edit-mode block below disables both
      // credential inputs. Reversing that order would let doImmutableCheckBoxStateChanged
      // re-enable one of the inputs in edit mode.
      out.write("\r\n$(document).ready(function() {\r\n\tdoImmutableCheckBoxStateChanged(isImmutable());\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      //in edit mode, disable the credential inputs
      {
        // This block emits script text only when the form's mode property equals "edit"; the text
        // disables the access key and SAS token inputs and, when the box is ticked, the immutable
        // checkbox, so the immutable choice of an existing destination cannot be changed from the
        // page.
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_0.setParent(null);
        _jspx_th_nested_equal_0.setProperty("mode");
        _jspx_th_nested_equal_0.setValue("edit");
        int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
        // A NestedEqualTag returns SKIP_BODY from doStartTag when the property does not match, so
        // the body is not written at all; when it matches, the do-while writes the body once and
        // repeats only if doAfterBody returns EVAL_BODY_AGAIN, the IterationTag constant reached
        // here through IterateTag.
        if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n\t\t$('#azureAccessKey').attr('disabled', true);\r\n\t\t$('#azureSasToken').attr('disabled', true);\r\n\t\tif (isImmutable()) {\r\n\t\t\t$('#azureImmutable').attr('disabled', true);\r\n\t\t}\r\n\t");
            int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
            if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        // SKIP_PAGE from doEndTag means the rest of the page must not be produced, so the method
        // returns at once; otherwise the handler goes back to its pool so later blocks can get it
        // again.
        if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
      }
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // isImmutable reads the checkbox through jQuery; when the checkbox is not rendered, for
      // example when cloudSource is "true", the selection is empty and is(":checked") gives false,
      // so the page behaves as if not immutable and uses the access key.
      out.write("\r\n});\r\n\r\nfunction isImmutable() {\r\n\treturn $(\"#azureImmutable\").is(\":checked\");\r\n}\r\n");
      out.write("\r\n\r\n");
      // validateAzureDesInput first requires a storage account name, then requires exactly one
      // credential: the SAS token when the immutable box is ticked, otherwise the access key.
      // Example: ticked with an empty SAS token fails on EMPTY_SAS_TOKEN even if an access key was
      // typed.
      out.write("\r\nfunction validateAzureDesInput() {\r\n\tif (!validateFieldByID(\"azureStorageAccountName\", EMPTY_STORAGE_ACCOUNT_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\t");
      out.write("\r\n\treturn isImmutable()\r\n\t\t\t");
      //immutable: SAS token
      out.write("\r\n\t\t\t");
      //not immutable: access key
      out.write("\r\n\t\t\t? validateFieldByID(\"azureSasToken\", EMPTY_SAS_TOKEN)\r\n\t\t\t: validateFieldByID(\"azureAccessKey\", EMPTY_ACCESS_KEY);\r\n\t\t\t");
      // resetAzure tests .length before touching each element because several inputs exist only
      // for some modes or sources; for instance the container select and its div exist only when
      // cloudSource is "true", mode is "add" and azure.showContainerList is "true".
      out.write("\r\n}\r\n\r\nfunction resetAzure() {\r\n\tif ($('#azureStorageAccountName').length) {\r\n\t\t$('#azureStorageAccountName').val('');\r\n\t}\r\n\tif ($('#azureAccessKey').length) {\r\n\t\t$('#azureAccessKey').val('');\r\n\t}\r\n\t");
      out.write("\r\n\tif ($('#azureSasToken').length) {\r\n\t\t$('#azureSasToken').val('');\r\n\t}\r\n\t");
      // For the container list, resetting also hides its div and removes every option, so a list
      // loaded for the previous account is not offered after a reset.
      out.write("\r\n\tif ($('#azureContainerName').length) {\r\n\t\t$('#azureContainerName').val('');\r\n\t}\r\n\tif ($('#azureContainerNameDiv').length) {\r\n\t\t$('#azureContainerNameDiv').css('display','none');\r\n\t\t$('#azureContainerName').find('option').remove();\r\n\t}\r\n}\r\n\r\n");
      // doImmutableCheckBoxStateChanged keeps the two credential inputs mutually exclusive. With
      // checked true, the access key div is hidden, its input disabled and emptied, and the SAS
      // token div shown and enabled; with false it is the reverse. Browsers do not submit disabled
      // inputs, so only the visible credential is posted.
      out.write("\r\nfunction doImmutableCheckBoxStateChanged(checked) {\r\n\tsetVisible(\"#azureAccessKeyDiv\", !checked);\r\n\tsetVisible(\"#azureSasTokenDiv\", checked);\r\n\t");
      //to disable text input
      out.write("\r\n\t$('#azureAccessKey').attr('disabled', checked);\r\n\t$('#azureSasToken').attr('disabled', !checked);\r\n\t");
      //clear the input that is hidden
      out.write("\r\n\tif (checked) {\r\n\t\t$('#azureAccessKey').val('');\r\n\t} else {\r\n\t\t$('#azureSasToken').val('');\r\n\t}\r\n}\r\n");
      out.write("\r\n</script>\r\n");
      //Azure Storage Account Name
      {
        // Each label and input below comes from a helper that returns true on SKIP_PAGE; the
        // caller returns immediately so nothing further is written.
        if (_jspx_meth_message_0(_jspx_page_context))
          return;
      }
      out.write("<br/>\r\n");
      {
        // The storage account name is rendered through two complementary checks on mode: "add"
        // gives an editable text input, "edit" gives the same property and element id but
        // disabled. If mode is neither value, neither input appears.
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_1.setParent(null);
        _jspx_th_nested_equal_1.setProperty("mode");
        _jspx_th_nested_equal_1.setValue("add");
        int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
        if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write('\r');
            out.write('\n');
            out.write('\t');
            // The text input's id, azureStorageAccountName, is the one validateAzureDesInput and
            // resetAzure look up, so that id must stay in step with the script above.
            if (_jspx_meth_nested_text_0(_jspx_th_nested_equal_1, _jspx_page_context))
              return;
            out.write('\r');
            out.write('\n');
            int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
            if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
      }
      out.write('\r');
      out.write('\n');
      {
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_2.setParent(null);
        _jspx_th_nested_equal_2.setProperty("mode");
        _jspx_th_nested_equal_2.setValue("edit");
        int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
        if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write('\r');
            out.write('\n');
            out.write('\t');
            if (_jspx_meth_nested_text_1(_jspx_th_nested_equal_2, _jspx_page_context))
              return;
            out.write('\r');
            out.write('\n');
            int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
            if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
      }
      // The azureAccessKeyDiv wrapper is what doImmutableCheckBoxStateChanged shows or hides; both
      // the add and edit variants of the access key input sit inside it so they are hidden
      // together.
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      //Azure Access Key
      out.write("\r\n<div id=\"azureAccessKeyDiv\">\r\n\t");
      if (_jspx_meth_message_1(_jspx_page_context))
        return;
      out.write("<br/>\r\n\t");
      {
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_3.setParent(null);
        _jspx_th_nested_equal_3.setProperty("mode");
        _jspx_th_nested_equal_3.setValue("add");
        int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
        if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n\t\t");
            // In add mode the access key is a masked password input bound to azure.accessKey with
            // id azureAccessKey, the id the script disables and clears.
            if (_jspx_meth_nested_password_0(_jspx_th_nested_equal_3, _jspx_page_context))
              return;
            out.write('\r');
            out.write('\n');
            out.write('\t');
            int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
            if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
      }
      out.write('\r');
      out.write('\n');
      out.write('\t');
      {
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_4.setParent(null);
        _jspx_th_nested_equal_4.setProperty("mode");
        _jspx_th_nested_equal_4.setValue("edit");
        int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
        if (_jspx_eval_nested_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n\t\t");
            // In edit mode the access key input is rendered already disabled, matching what the
            // ready handler does on the client, so the stored key is neither editable nor
            // submitted.
            if (_jspx_meth_nested_password_1(_jspx_th_nested_equal_4, _jspx_page_context))
              return;
            out.write('\r');
            out.write('\n');
            out.write('\t');
            int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
            if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
      }
      // The azureSasTokenDiv wrapper is the counterpart of azureAccessKeyDiv; the script shows it
      // only while the immutable box is ticked.
      out.write("\r\n</div>\r\n<div id=\"azureSasTokenDiv\">\r\n\t");
      //Azure SAS Token
      if (_jspx_meth_message_2(_jspx_page_context))
        return;
      out.write("<br/>\r\n\t");
      {
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_5.setParent(null);
        _jspx_th_nested_equal_5.setProperty("mode");
        _jspx_th_nested_equal_5.setValue("add");
        int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
        if (_jspx_eval_nested_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n\t\t");
            // The SAS token uses the same add/edit split as the access key, bound to
            // azure.sasToken with id azureSasToken.
            if (_jspx_meth_nested_password_2(_jspx_th_nested_equal_5, _jspx_page_context))
              return;
            out.write('\r');
            out.write('\n');
            out.write('\t');
            int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
            if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
      }
      out.write('\r');
      out.write('\n');
      out.write('\t');
      {
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_6.setParent(null);
        _jspx_th_nested_equal_6.setProperty("mode");
        _jspx_th_nested_equal_6.setValue("edit");
        int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
        if (_jspx_eval_nested_equal_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n\t\t");
            if (_jspx_meth_nested_password_3(_jspx_th_nested_equal_6, _jspx_page_context))
              return;
            out.write('\r');
            out.write('\n');
            out.write('\t');
            int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
            if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_equal_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
      }
      out.write("\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n");
      //Azure Region
      {
        out.write('\r');
        out.write('\n');
        // The region label is written once, then one of two dropdowns follows depending on mode,
        // each wrapped in a cbs-dropdown div.
        if (_jspx_meth_message_3(_jspx_page_context))
          return;
        out.write("<br/>\r\n");
        {
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_7.setParent(null);
          _jspx_th_nested_equal_7.setProperty("mode");
          _jspx_th_nested_equal_7.setValue("add");
          int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
          if (_jspx_eval_nested_equal_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
              // In add mode the region select is editable and lists the options from
              // azure.regionList; in edit mode the same select is rendered disabled.
              if (_jspx_meth_nested_select_0(_jspx_th_nested_equal_7, _jspx_page_context))
                return;
              out.write("\r\n\t</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_7.doAfterBody();
              if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
        }
        out.write('\r');
        out.write('\n');
        {
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_8.setParent(null);
          _jspx_th_nested_equal_8.setProperty("mode");
          _jspx_th_nested_equal_8.setValue("edit");
          int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
          if (_jspx_eval_nested_equal_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
              if (_jspx_meth_nested_select_1(_jspx_th_nested_equal_8, _jspx_page_context))
                return;
              out.write("\r\n\t</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_8.doAfterBody();
              if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
        }
        out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      }
      out.write('\r');
      out.write('\n');
      {
        // Everything in this block appears only when cloudSource equals "false": a free-text
        // container name and, under further conditions, the immutable checkbox. The cloudSource
        // "true" block further down offers the container name as a list or a disabled field
        // instead.
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_9.setParent(null);
        _jspx_th_nested_equal_9.setProperty("cloudSource");
        _jspx_th_nested_equal_9.setValue("false");
        int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
        if (_jspx_eval_nested_equal_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write('\r');
            out.write('\n');
            out.write('\t');
            //Azure Container Name
            {
              // In add mode the container name label is followed by a bracketed optional marker
              // built from three message keys, with no spaces between them, and an editable text
              // input.
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_9);
              _jspx_th_nested_equal_10.setProperty("mode");
              _jspx_th_nested_equal_10.setValue("add");
              int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
              if (_jspx_eval_nested_equal_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (_jspx_meth_message_4(_jspx_th_nested_equal_10, _jspx_page_context))
                    return;
                  out.write("&nbsp;");
                  if (_jspx_meth_message_5(_jspx_th_nested_equal_10, _jspx_page_context))
                    return;
                  if (_jspx_meth_message_6(_jspx_th_nested_equal_10, _jspx_page_context))
                    return;
                  if (_jspx_meth_message_7(_jspx_th_nested_equal_10, _jspx_page_context))
                    return;
                  out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_text_2(_jspx_th_nested_equal_10, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_10.doAfterBody();
                  if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
            }
            out.write('\r');
            out.write('\n');
            out.write('\t');
            {
              // In edit mode the container name label carries no optional marker and the input is
              // disabled.
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_9);
              _jspx_th_nested_equal_11.setProperty("mode");
              _jspx_th_nested_equal_11.setValue("edit");
              int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
              if (_jspx_eval_nested_equal_11 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  if (_jspx_meth_message_8(_jspx_th_nested_equal_11, _jspx_page_context))
                    return;
                  out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_text_3(_jspx_th_nested_equal_11, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_11.doAfterBody();
                  if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
            }
            out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
            out.write('\r');
            out.write('\n');
            out.write('\t');
            //immutable option only for a single system destination that is not in a pool
            {
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // The immutable checkbox requires three nested matches: type equals "single", inPool
              // equals "false" and sysDest equals "true". Each inner tag takes the enclosing one
              // as its parent, and if any comparison fails the whole checkbox block is omitted.
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_9);
              _jspx_th_nested_equal_12.setProperty("type");
              _jspx_th_nested_equal_12.setValue("single");
              int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
              if (_jspx_eval_nested_equal_12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  {
                    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                    _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
                    _jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_12);
                    _jspx_th_nested_equal_13.setProperty("inPool");
                    _jspx_th_nested_equal_13.setValue("false");
                    int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
                    if (_jspx_eval_nested_equal_13 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                      do {
                        out.write('\r');
                        out.write('\n');
                        out.write('\t');
                        {
                          out.write('\r');
                          out.write('\n');
                          out.write('\t');
                          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                          _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
                          _jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_13);
                          _jspx_th_nested_equal_14.setProperty("sysDest");
                          _jspx_th_nested_equal_14.setValue("true");
                          int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
                          if (_jspx_eval_nested_equal_14 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t");
                              //Azure Immutable
                              out.write("\r\n\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t");
                              out.write("\r\n\t\t\t");
                              out.write("\r\n\t\t\t");
                              // The checkbox's onclick calls doImmutableCheckBoxStateChanged so
                              // the credential inputs switch as soon as it is clicked; the ready
                              // handler applies the same function for the initial state.
                              if (_jspx_meth_nested_checkbox_0(_jspx_th_nested_equal_14, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t");
                              out.write("\r\n\t\t\t");
                              out.write("\r\n\t\t\t");
                              out.write("\r\n\t\t\t");
                              out.write("\r\n\t\t\t");
                              // The empty cbs-checkbox-control div sits between the input and its
                              // label text inside the label element.
                              out.write("\r\n\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
                              out.write("\r\n\t\t\t");
                              if (_jspx_meth_message_9(_jspx_th_nested_equal_14, _jspx_page_context))
                                return;
                              if (ServerConfig.hasOldClientVersion("9.6.0.0")) {
                                out.write("&nbsp;(");
                                if (_jspx_meth_message_10(_jspx_th_nested_equal_14, _jspx_page_context))
                                  return;
                                out.write(')');
                              }
                              out.write("\r\n\t\t</label>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
                              out.write('\r');
                              out.write('\n');
                              out.write('\t');
                              out.write('\r');
                              out.write('\n');
                              out.write('\t');
                              int evalDoAfterBody = _jspx_th_nested_equal_14.doAfterBody();
                              if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_equal_14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                            return;
                          }
                          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
                        }
                        out.write('\r');
                        out.write('\n');
                        out.write('\t');
                        int evalDoAfterBody = _jspx_th_nested_equal_13.doAfterBody();
                        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
                          break;
                      } while (true);
                    }
                    if (_jspx_th_nested_equal_13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                      return;
                    }
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
                  }
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_equal_12.doAfterBody();
                  if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
            }
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            out.write('\t');
            out.write('\r');
            out.write('\n');
            int evalDoAfterBody = _jspx_th_nested_equal_9.doAfterBody();
            if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_equal_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
      }
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      {
        // The test button appears only in add mode; in edit mode no button is written.
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_15.setParent(null);
        _jspx_th_nested_equal_15.setProperty("mode");
        _jspx_th_nested_equal_15.setValue("add");
        int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
        if (_jspx_eval_nested_equal_15 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write('\r');
            out.write('\n');
            out.write('\t');
            //Test button
            {
              // The button handler has no body, so the result of doStartTag is not used and only
              // doEndTag decides whether the page stops.
              com.ixdaria.atl.taglib.nestedpriv.ButtonTag _jspx_th_button_0 = (com.ixdaria.atl.taglib.nestedpriv.ButtonTag) _jspx_tagPool_button_value_styleClass_property_onclick.get(com.ixdaria.atl.taglib.nestedpriv.ButtonTag.class);
              _jspx_th_button_0.setPageContext(_jspx_page_context);
              _jspx_th_button_0.setParent(_jspx_th_nested_equal_15);
              _jspx_th_button_0.setProperty("testBtn");
              _jspx_th_button_0.setStyleClass("cbs-grey_button");
              // The caption is looked up per request through WebResources.getRequestMessage, so it
              // follows the request's locale rather than being fixed at page setup.
              _jspx_th_button_0.setValue(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
              // Clicking calls a script function test with the form, false and an empty string;
              // that function is not defined in this fragment, so the surrounding page must
              // provide it.
              _jspx_th_button_0.setOnclick("test(this.form, false, '')");
              int _jspx_eval_button_0 = _jspx_th_button_0.doStartTag();
              if (_jspx_th_button_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_button_value_styleClass_property_onclick.reuse(_jspx_th_button_0);
            }
            out.write('\r');
            out.write('\n');
            int evalDoAfterBody = _jspx_th_nested_equal_15.doAfterBody();
            if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_equal_15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
      }
      out.write('\r');
      out.write('\n');
      {
        // Shown only when cloudSource equals "true". In add mode the container name may appear as
        // a select list; in edit mode it is a disabled text field.
        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
        _jspx_th_nested_equal_16.setParent(null);
        _jspx_th_nested_equal_16.setProperty("cloudSource");
        _jspx_th_nested_equal_16.setValue("true");
        int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
        if (_jspx_eval_nested_equal_16 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          do {
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n\t");
            //Azure Container Name List
            {
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_17.setParent(_jspx_th_nested_equal_16);
              _jspx_th_nested_equal_17.setProperty("mode");
              _jspx_th_nested_equal_17.setValue("add");
              int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
              if (_jspx_eval_nested_equal_17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  // The container list and its wrapper are handled by a helper that adds a further
                  // check on azure.showContainerList, so add mode with that flag not "true" shows
                  // no container field at all.
                  if (_jspx_meth_nested_equal_18(_jspx_th_nested_equal_17, _jspx_page_context))
                    return;
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  int evalDoAfterBody = _jspx_th_nested_equal_17.doAfterBody();
                  if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
            }
            out.write('\r');
            out.write('\n');
            out.write('\t');
            //Azure Container Name Show in Edit Mode
            {
              // In edit mode the container name is shown as a disabled text input with the same id
              // as the add-mode select, so script code addressing azureContainerName reaches
              // whichever one is present.
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_19 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_19.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_19.setParent(_jspx_th_nested_equal_16);
              _jspx_th_nested_equal_19.setProperty("mode");
              _jspx_th_nested_equal_19.setValue("edit");
              int _jspx_eval_nested_equal_19 = _jspx_th_nested_equal_19.doStartTag();
              if (_jspx_eval_nested_equal_19 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  if (_jspx_meth_message_11(_jspx_th_nested_equal_19, _jspx_page_context))
                    return;
                  out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_text_4(_jspx_th_nested_equal_19, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_19.doAfterBody();
                  if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_19);
            }
            out.write('\r');
            out.write('\n');
            int evalDoAfterBody = _jspx_th_nested_equal_16.doAfterBody();
            if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
        }
        if (_jspx_th_nested_equal_16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          return;
        }
        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
      }
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal stop and is swallowed here with no output change. For any
      // other failure the buffered output is flushed if the response is already committed, since
      // sent bytes cannot be withdrawn, or cleared otherwise so an error page starts from an empty
      // buffer.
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
        // handlePageException forwards to the configured error handling; without a page context,
        // which happens when getPageContext itself failed, the failure is wrapped in a
        // ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including early returns on SKIP_PAGE and exceptions, so the page
      // context is always handed back to the factory; a null context from a failed setup is passed
      // too.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the storage account name label from the message resources. Like every helper below, it
   * returns true when doEndTag reports SKIP_PAGE, telling the caller to return, and false after
   * the handler has been returned to its pool.
   */
  private boolean _jspx_meth_message_0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  Azure Storage Account Name
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_0.setPageContext(_jspx_page_context);
    _jspx_th_message_0.setParent(null);
    _jspx_th_message_0.setKey("jsp.obs.access.user.backupSets.destination.StorageAccountName");
    int _jspx_eval_message_0 = _jspx_th_message_0.doStartTag();
    if (_jspx_th_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_0);
    return false;
  }

  /**
   * Editable storage account name input, size 50, bound to azure.storageAccountName; the enclosing
   * mode check is passed in as the parent tag.
   */
  private boolean _jspx_meth_nested_text_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_text_0.setProperty("azure.storageAccountName");
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("azureStorageAccountName");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Disabled variant for edit mode; it is borrowed from the pool for handlers that also set
   * disabled, because its attribute set differs from the editable one.
   */
  private boolean _jspx_meth_nested_text_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_nested_text_1.setProperty("azure.storageAccountName");
    _jspx_th_nested_text_1.setSize("50");
    _jspx_th_nested_text_1.setDisabled(true);
    _jspx_th_nested_text_1.setStyleId("azureStorageAccountName");
    int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
    if (_jspx_th_nested_text_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_1);
    return false;
  }

  /**
   * Writes the access key label, placed inside azureAccessKeyDiv by the caller.
   */
  private boolean _jspx_meth_message_1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //	Azure Access Key
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_1.setPageContext(_jspx_page_context);
    _jspx_th_message_1.setParent(null);
    _jspx_th_message_1.setKey("jsp.obs.access.user.backupSets.destination.AccessKey");
    int _jspx_eval_message_1 = _jspx_th_message_1.doStartTag();
    if (_jspx_th_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_1);
    return false;
  }

  /**
   * Masked input for azure.accessKey in add mode; the password tag renders it as a password field
   * so the typed key is not shown on screen.
   */
  private boolean _jspx_meth_nested_password_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_nested_password_0.setProperty("azure.accessKey");
    _jspx_th_nested_password_0.setSize("50");
    _jspx_th_nested_password_0.setStyleId("azureAccessKey");
    int _jspx_eval_nested_password_0 = _jspx_th_nested_password_0.doStartTag();
    if (_jspx_th_nested_password_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_0);
    return false;
  }

  /**
   * Disabled masked access key input used in edit mode, with the same id so the ready handler's
   * disable call targets it too.
   */
  private boolean _jspx_meth_nested_password_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_1 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property_disabled.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_password_1.setProperty("azure.accessKey");
    _jspx_th_nested_password_1.setSize("50");
    _jspx_th_nested_password_1.setDisabled(true);
    _jspx_th_nested_password_1.setStyleId("azureAccessKey");
    int _jspx_eval_nested_password_1 = _jspx_th_nested_password_1.doStartTag();
    if (_jspx_th_nested_password_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_password_styleId_size_property_disabled.reuse(_jspx_th_nested_password_1);
    return false;
  }

  /**
   * Writes the SAS token label, placed inside azureSasTokenDiv by the caller.
   */
  private boolean _jspx_meth_message_2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //Azure SAS Token
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_2.setPageContext(_jspx_page_context);
    _jspx_th_message_2.setParent(null);
    _jspx_th_message_2.setKey("jsp.obs.access.user.backupSets.destination.SasToken");
    int _jspx_eval_message_2 = _jspx_th_message_2.doStartTag();
    if (_jspx_th_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_2);
    return false;
  }

  /**
   * Masked input for azure.sasToken in add mode, with id azureSasToken, which
   * validateAzureDesInput checks when the immutable box is ticked.
   */
  private boolean _jspx_meth_nested_password_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_2 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    _jspx_th_nested_password_2.setProperty("azure.sasToken");
    _jspx_th_nested_password_2.setSize("50");
    _jspx_th_nested_password_2.setStyleId("azureSasToken");
    int _jspx_eval_nested_password_2 = _jspx_th_nested_password_2.doStartTag();
    if (_jspx_th_nested_password_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_password_styleId_size_property.reuse(_jspx_th_nested_password_2);
    return false;
  }

  /**
   * Disabled masked SAS token input for edit mode, drawn from the disabled password pool.
   */
  private boolean _jspx_meth_nested_password_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_nested_password_3 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_nested_password_styleId_size_property_disabled.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_nested_password_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_password_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_nested_password_3.setProperty("azure.sasToken");
    _jspx_th_nested_password_3.setSize("50");
    _jspx_th_nested_password_3.setDisabled(true);
    _jspx_th_nested_password_3.setStyleId("azureSasToken");
    int _jspx_eval_nested_password_3 = _jspx_th_nested_password_3.doStartTag();
    if (_jspx_th_nested_password_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_password_styleId_size_property_disabled.reuse(_jspx_th_nested_password_3);
    return false;
  }

  /**
   * Writes the label shown above both region dropdowns, using the message key set below.
   */
  private boolean _jspx_meth_message_3(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //Azure Region
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_3.setPageContext(_jspx_page_context);
    _jspx_th_message_3.setParent(null);
    _jspx_th_message_3.setKey("jsp.obs.access.user.backupSets.destination.Rackspace.Region");
    int _jspx_eval_message_3 = _jspx_th_message_3.doStartTag();
    if (_jspx_th_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_3);
    return false;
  }

  /**
   * Editable region select: its options come from the bean's azure.regionList and the chosen value
   * is bound to azure.region.
   */
  private boolean _jspx_meth_nested_select_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    _jspx_th_nested_select_0.setOptionsProperty("azure.regionList");
    _jspx_th_nested_select_0.setProperty("azure.region");
    _jspx_th_nested_select_0.setStyleId("azureRegion");
    int _jspx_eval_nested_select_0 = _jspx_th_nested_select_0.doStartTag();
    if (_jspx_th_nested_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_select_0);
    return false;
  }

  /**
   * Same region select with disabled set, from the pool that includes the disabled attribute, used
   * when mode is "edit".
   */
  private boolean _jspx_meth_nested_select_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
    _jspx_th_nested_select_1.setOptionsProperty("azure.regionList");
    _jspx_th_nested_select_1.setProperty("azure.region");
    _jspx_th_nested_select_1.setStyleId("azureRegion");
    _jspx_th_nested_select_1.setDisabled(true);
    int _jspx_eval_nested_select_1 = _jspx_th_nested_select_1.doStartTag();
    if (_jspx_th_nested_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_disabled.reuse(_jspx_th_nested_select_1);
    return false;
  }

  /**
   * Writes the container name label in the add-mode branch of the cloudSource "false" block; the
   * next three helpers append the bracketed optional marker after it.
   */
  private boolean _jspx_meth_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //	Container Name
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_4.setPageContext(_jspx_page_context);
    _jspx_th_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_message_4.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
    int _jspx_eval_message_4 = _jspx_th_message_4.doStartTag();
    if (_jspx_th_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_4);
    return false;
  }

  /**
   * Writes the opening bracket from the message resources rather than a literal character.
   */
  private boolean _jspx_meth_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_5.setPageContext(_jspx_page_context);
    _jspx_th_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_message_5.setKey("GLOBAL.Label.OpenRoundBracket");
    int _jspx_eval_message_5 = _jspx_th_message_5.doStartTag();
    if (_jspx_th_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_5);
    return false;
  }

  /**
   * Writes the optional marker text that sits between the two brackets.
   */
  private boolean _jspx_meth_message_6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_6.setPageContext(_jspx_page_context);
    _jspx_th_message_6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_message_6.setKey("GLOBAL.General.Optional");
    int _jspx_eval_message_6 = _jspx_th_message_6.doStartTag();
    if (_jspx_th_message_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_6);
    return false;
  }

  /**
   * Writes the closing bracket, finishing the marker started by the opening bracket helper.
   */
  private boolean _jspx_meth_message_7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_7.setPageContext(_jspx_page_context);
    _jspx_th_message_7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_message_7.setKey("GLOBAL.Label.CloseRoundBracket");
    int _jspx_eval_message_7 = _jspx_th_message_7.doStartTag();
    if (_jspx_th_message_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_7);
    return false;
  }

  /**
   * Editable container name text input, size 50, bound to azure.containerName; the add-mode branch
   * of the cloudSource "false" block uses it.
   */
  private boolean _jspx_meth_nested_text_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_2 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_nested_text_2.setProperty("azure.containerName");
    _jspx_th_nested_text_2.setSize("50");
    _jspx_th_nested_text_2.setStyleId("azureContainerName");
    int _jspx_eval_nested_text_2 = _jspx_th_nested_text_2.doStartTag();
    if (_jspx_th_nested_text_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_2);
    return false;
  }

  /**
   * Container name label for the edit-mode branch of the cloudSource "false" block, without the
   * optional marker.
   */
  private boolean _jspx_meth_message_8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //			Container Name
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_8.setPageContext(_jspx_page_context);
    _jspx_th_message_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
    _jspx_th_message_8.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
    int _jspx_eval_message_8 = _jspx_th_message_8.doStartTag();
    if (_jspx_th_message_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_8);
    return false;
  }

  /**
   * Disabled container name input for that edit-mode branch, taken from the disabled text pool.
   */
  private boolean _jspx_meth_nested_text_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
    _jspx_th_nested_text_3.setProperty("azure.containerName");
    _jspx_th_nested_text_3.setSize("50");
    _jspx_th_nested_text_3.setDisabled(true);
    _jspx_th_nested_text_3.setStyleId("azureContainerName");
    int _jspx_eval_nested_text_3 = _jspx_th_nested_text_3.doStartTag();
    if (_jspx_th_nested_text_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_3);
    return false;
  }

  /**
   * Checkbox bound to azure.immutable with submitted value "true"; its id azureImmutable is the
   * element isImmutable reads and the ready handler may disable.
   */
  private boolean _jspx_meth_nested_checkbox_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_onclick_value.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
    _jspx_th_nested_checkbox_0.setProperty("azure.immutable");
    _jspx_th_nested_checkbox_0.setValue("true");
    _jspx_th_nested_checkbox_0.setStyleId("azureImmutable");
    _jspx_th_nested_checkbox_0.setOnclick("doImmutableCheckBoxStateChanged(this.checked)");
    int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_styleId_property_onclick_value.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * Writes the immutable label text after the checkbox control div.
   */
  private boolean _jspx_meth_message_9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //Immutable
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_9.setPageContext(_jspx_page_context);
    _jspx_th_message_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
    _jspx_th_message_9.setKey("jsp.obs.access.user.backupSets.destination.Immutable");
    int _jspx_eval_message_9 = _jspx_th_message_9.doStartTag();
    if (_jspx_th_message_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_9);
    return false;
  }

  /**
   * Uses its own pool because it also sets arg0; the message for the key below is filled with that
   * argument and written inside the brackets that _jspService adds around it.
   */
  private boolean _jspx_meth_message_10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_arg0.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_10.setPageContext(_jspx_page_context);
    _jspx_th_message_10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
    _jspx_th_message_10.setKey("jsp.cbs.obs.SupportInClientVersionAfter");
    // The literal is passed unchanged as the first message argument.
    _jspx_th_message_10.setArg0("v9.7");
    int _jspx_eval_message_10 = _jspx_th_message_10.doStartTag();
    if (_jspx_th_message_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_arg0.reuse(_jspx_th_message_10);
    return false;
  }

  /**
   * Renders the container selection only when azure.showContainerList equals "true", inside
   * azureContainerNameDiv, which resetAzure hides and empties. Returning true from either inner
   * helper propagates SKIP_PAGE up to _jspService before this handler is reused.
   */
  private boolean _jspx_meth_nested_equal_18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // This helper runs outside _jspService, so it takes the current writer from the page context
    // instead of using the caller's local variable.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_18.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_nested_equal_18.setProperty("azure.showContainerList");
    _jspx_th_nested_equal_18.setValue("true");
    int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
    if (_jspx_eval_nested_equal_18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t<div id=\"azureContainerNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
        if (_jspx_meth_message_12(_jspx_th_nested_equal_18, _jspx_page_context))
          return true;
        out.write("<br/>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_nested_select_2(_jspx_th_nested_equal_18, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
        int evalDoAfterBody = _jspx_th_nested_equal_18.doAfterBody();
        if (evalDoAfterBody != org.apache.struts.taglib.logic.IterateTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
    return false;
  }

  /**
   * Container name label for the edit-mode branch of the cloudSource "true" block.
   */
  private boolean _jspx_meth_message_11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_19, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_11.setPageContext(_jspx_page_context);
    _jspx_th_message_11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
    _jspx_th_message_11.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
    int _jspx_eval_message_11 = _jspx_th_message_11.doStartTag();
    if (_jspx_th_message_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_11);
    return false;
  }

  /**
   * Disabled container name text input in edit mode, bound to azure.containerName with id
   * azureContainerName.
   */
  private boolean _jspx_meth_nested_text_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_19, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_4 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_disabled.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_19);
    _jspx_th_nested_text_4.setProperty("azure.containerName");
    _jspx_th_nested_text_4.setSize("50");
    _jspx_th_nested_text_4.setStyleId("azureContainerName");
    _jspx_th_nested_text_4.setDisabled(true);
    int _jspx_eval_nested_text_4 = _jspx_th_nested_text_4.doStartTag();
    if (_jspx_th_nested_text_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property_disabled.reuse(_jspx_th_nested_text_4);
    return false;
  }

  /**
   * Container name label written at the top of azureContainerNameDiv.
   */
  private boolean _jspx_meth_message_12(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_18, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_12.setPageContext(_jspx_page_context);
    _jspx_th_message_12.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_18);
    _jspx_th_message_12.setKey("jsp.obs.access.user.backupSets.destination.ContainerName");
    int _jspx_eval_message_12 = _jspx_th_message_12.doStartTag();
    if (_jspx_th_message_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key.reuse(_jspx_th_message_12);
    return false;
  }

  /**
   * Editable container select whose options come from azure.containerList and whose chosen value
   * is bound to azure.containerName; it shares the id azureContainerName with the text inputs, so
   * resetAzure's clearing and option removal act on it.
   */
  private boolean _jspx_meth_nested_select_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_18, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_select_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_select_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_18);
    _jspx_th_nested_select_2.setOptionsProperty("azure.containerList");
    _jspx_th_nested_select_2.setProperty("azure.containerName");
    _jspx_th_nested_select_2.setStyleId("azureContainerName");
    int _jspx_eval_nested_select_2 = _jspx_th_nested_select_2.doStartTag();
    if (_jspx_th_nested_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_select_styleId_property_optionsProperty.reuse(_jspx_th_nested_select_2);
    return false;
  }
}
