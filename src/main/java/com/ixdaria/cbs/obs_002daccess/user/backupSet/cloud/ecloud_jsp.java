/*
 * Renders an HTML form fragment where a user enters or views access-key credentials for the CTYun
 * cloud storage destination of a backup set. It also emits a small script that validates and
 * resets those fields. Struts nested:equal tags compare properties of the current form bean:
 * "mode" chooses between editable fields for "add" and disabled fields for "edit", while
 * "userDest", "cloudSource" and "ctYun.showBucketList" decide whether proxy checkboxes and bucket
 * controls appear. Each tag handler is borrowed from a per-instance pool that _jspInit creates and
 * _jspDestroy releases, and it goes back to its pool only after a normal doEndTag. Each helper
 * method returns true when a tag asks to skip the rest of the page, and _jspService then stops
 * writing output at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.cloud;

import com.ixdaria.afc.cloud.IConstant;
import com.ixdaria.afc.cloud.IConstant$Cloud;
import com.ixdaria.atl.taglib.nestedpriv.ButtonTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

/**
 * Servlet for the credentials fragment; HttpJspBase routes each request to _jspService and calls
 * _jspInit and _jspDestroy around the servlet's life, so the tag pools exist only between those
 * two calls.
 */
public final class ecloud_jsp
    extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports
{

  /**
   * Shared by every instance; it supplies the PageContext objects that _jspService borrows and
   * releases, and the application context used to find the EL expression factory.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Nothing in this class assigns this map, so getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package names reported by getPackageImports; insertion order is kept by the LinkedHashSet and
   * the set is filled once in the static block below.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Fully qualified class names reported by getClassImports, filled once in the static block.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Capacity 6 is only a starting size; the four package names added next fit without resizing.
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
   * One pool per distinct combination of tag class and attribute set, so a handler that was
   * already configured with those attributes can be reused; each pool is created in _jspInit and
   * released in _jspDestroy.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_message_key_nobody;
  /**
   * Shared by every nested:equal test in the page, whether it checks mode, cloudSource, userDest
   * or ctYun.showBucketList, because they all set only property and value.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_eq_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_text_styleId_size_property_nobody;
  /**
   * Holds the disabled text fields: the read-only access key in edit mode and the read-only bucket
   * name from _jspx_meth_text_3.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_disabledText_styleId_size_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_passwordText_styleId_size_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_disabledPasswordText_styleId_size_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_checkbox_styleId_property_onclick_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_button_value_styleClass_property_onclick_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_select_styleId_property_optionsProperty_nobody;

  /**
   * Volatile so that the double-checked locking in _jsp_getExpressionFactory publishes a fully
   * built factory to other threads; without it a thread could see a non-null but incompletely
   * constructed reference.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * Lazily created like the expression factory, under the same volatile and double-check pattern.
   */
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
   * Returning false means an EL expression that names an unknown identifier does not raise an
   * error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * The first check avoids locking once the factory is set; the second check inside the lock stops
   * two threads that both saw null from each looking it up.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // The factory comes from the application-wide JSP context of this servlet's
          // ServletContext, so all pages in the application share the same one.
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
          // Obtained from the servlet config; it is the object the container uses to create and
          // destroy managed instances for this servlet.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Must run before the first request, because _jspService and every helper call get on these
   * pools and would throw NullPointerException if a field were still null.
   */
  public void _jspInit() {
    _jspx_tagPool_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_eq_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_disabledText_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_passwordText_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_disabledPasswordText_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_checkbox_styleId_property_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_button_value_styleClass_property_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_select_styleId_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pooled handler; no request may use the pools after this, since the fields keep
   * the released pools.
   */
  public void _jspDestroy() {
    _jspx_tagPool_message_key_nobody.release();
    _jspx_tagPool_eq_value_property.release();
    _jspx_tagPool_text_styleId_size_property_nobody.release();
    _jspx_tagPool_disabledText_styleId_size_property_nobody.release();
    _jspx_tagPool_passwordText_styleId_size_property_nobody.release();
    _jspx_tagPool_disabledPasswordText_styleId_size_property_nobody.release();
    _jspx_tagPool_checkbox_styleId_property_onclick_nobody.release();
    _jspx_tagPool_button_value_styleClass_property_onclick_nobody.release();
    _jspx_tagPool_select_styleId_property_optionsProperty_nobody.release();
  }

  /**
   * Writes the whole fragment to the response, calling helper methods for tags that sit outside a
   * loop and inlining the rest. Its order of writes is the order of the HTML, so moving a block
   * changes the markup.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check so that an error page can still render for a request
    // whose method would otherwise be refused.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body; no page context is created.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST, HEAD and OPTIONS, for example PUT or DELETE, receives 405
      // along with the same Allow header.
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
    // Kept for parity with the implicit page object; the body never reads it, nor application or
    // config.
    final java.lang.Object page = this;
    // Second reference to the writer, kept so the catch block can still reach the page's top-level
    // writer after out may have been reassigned.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Content type and charset must be set before the page context creates the writer, or the
      // UTF-8 encoding would not apply to the output.
      response.setContentType("text/html; charset=utf-8");
      // Arguments request a session, an 8192-character buffer and autoflush, so output reaches the
      // client in chunks once the buffer fills; no error page URL is given.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Emits blank lines, then the script block that the fields below depend on.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n<script type=\"text/javascript\">\r\n");
      // validateCTYunDesInput returns true only when both calls to validateFieldByID succeed, and
      // it short-circuits, so the secret key is not checked when the access key already fails.
      // resetCtYun clears the key, secret and bucket inputs, each only if an element with that id
      // exists on the page.
      out.write("\r\nfunction validateCTYunDesInput() {\r\n\treturn validateFieldByID(\"ctYunAccessKey\", EMPTY_ACCESS_KEY_ID) && validateFieldByID(\"ctYunAccessSecretKey\", EMPTY_SECRET_ACCESS_KEY);\r\n}\r\n\r\nfunction resetCtYun() {\r\n\tif ($('#ctYunAccessKey').length) {\r\n\t\t$('#ctYunAccessKey').val('');\r\n\t}\r\n\tif ($('#ctYunAccessSecretKey').length) {\r\n\t\t$('#ctYunAccessSecretKey').val('');\r\n\t}\r\n\tif ($('#ctYunBucketName').length) {\r\n\t\t$('#ctYunBucketName').val('');\r\n\t}\r\n\tif ($('#ctYunproxy').length) {\r\n\t\t");
      out.write("\r\n\t\t");
      // The reset also unchecks the proxy box and hides the bucket dropdown container, then
      // removes all its options so a later bucket lookup starts from an empty list.
      out.write("\r\n\t\t$('#ctYunproxy').prop('checked', false);\r\n\t}\r\n\tif ($('#ctYunBucketNameDiv').length) {\r\n\t\t$('#ctYunBucketNameDiv').css('display','none');\r\n\t\t$('#ctYunBucketName').find('option').remove();\r\n\t}\r\n}\r\n</script>\r\n");
      // Writes the access key label; a true result means a tag requested SKIP_PAGE, so nothing
      // more is written.
      if (_jspx_meth_message_0(_jspx_page_context))
        return;
      out.write("<br/>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_eq_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_eq_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_eq_0.setPageContext(_jspx_page_context);
      _jspx_th_eq_0.setParent(null);
      _jspx_th_eq_0.setProperty("mode");
      _jspx_th_eq_0.setValue("add");
      // doStartTag returns SKIP_BODY when the bean's mode is not "add", so the loop body and the
      // editable access key field are both skipped.
      int _jspx_eval_eq_0 = _jspx_th_eq_0.doStartTag();
      if (_jspx_eval_eq_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // The loop runs the body once unless doAfterBody returns EVAL_BODY_AGAIN; nested:equal
        // does not repeat its body, so one pass is the normal case.
        do {
          out.write("\r\n\t");
          if (_jspx_meth_text_styleId_size_property_0(_jspx_th_eq_0, _jspx_page_context))
            return;
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_eq_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // On SKIP_PAGE the method returns without calling reuse, so that handler does not go back to
      // the pool.
      if (_jspx_th_eq_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // Returned to the pool only after a normal end, so the same pool can hand it out again for
      // the next nested:equal below.
      _jspx_tagPool_eq_value_property.reuse(_jspx_th_eq_0);
      out.write("\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_eq_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_eq_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // Same test as above with "edit"; when mode is neither value, no access key input is written
      // at all.
      _jspx_th_eq_1.setPageContext(_jspx_page_context);
      _jspx_th_eq_1.setParent(null);
      _jspx_th_eq_1.setProperty("mode");
      _jspx_th_eq_1.setValue("edit");
      int _jspx_eval_eq_1 = _jspx_th_eq_1.doStartTag();
      if (_jspx_eval_eq_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          // Writes the disabled access key field; a disabled input is not sent when the form is
          // submitted, so in edit mode the stored key cannot be changed from this page.
          if (_jspx_meth_disabledText_styleId_size_property_0(_jspx_th_eq_1, _jspx_page_context))
            return;
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_eq_1.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_eq_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_eq_value_property.reuse(_jspx_th_eq_1);
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      if (_jspx_meth_message_1(_jspx_page_context))
        return;
      out.write("<br/>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_eq_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_eq_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // Secret key field; in add mode it is a password input so the typed value is masked.
      _jspx_th_eq_2.setPageContext(_jspx_page_context);
      _jspx_th_eq_2.setParent(null);
      _jspx_th_eq_2.setProperty("mode");
      _jspx_th_eq_2.setValue("add");
      int _jspx_eval_eq_2 = _jspx_th_eq_2.doStartTag();
      if (_jspx_eval_eq_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          if (_jspx_meth_passwordText_styleId_size_property_0(_jspx_th_eq_2, _jspx_page_context))
            return;
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_eq_2.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_eq_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_eq_value_property.reuse(_jspx_th_eq_2);
      out.write("\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_eq_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_eq_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      // In edit mode the secret key is shown as a disabled password input instead, so it is
      // neither editable nor submitted.
      _jspx_th_eq_3.setPageContext(_jspx_page_context);
      _jspx_th_eq_3.setParent(null);
      _jspx_th_eq_3.setProperty("mode");
      _jspx_th_eq_3.setValue("edit");
      int _jspx_eval_eq_3 = _jspx_th_eq_3.doStartTag();
      if (_jspx_eval_eq_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          if (_jspx_meth_disabledPasswordText_styleId_size_property_0(_jspx_th_eq_3, _jspx_page_context))
            return;
          out.write("\r\n");
          int evalDoAfterBody = _jspx_th_eq_3.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_eq_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_eq_value_property.reuse(_jspx_th_eq_3);
      out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
      // Proxy checkbox when userDest equals "true"; the next call adds another with the same id
      // and binding when cloudSource equals "true", so both can appear on one page.
      if (_jspx_meth_equal_0(_jspx_page_context))
        return;
      out.write('\r');
      out.write('\n');
      if (_jspx_meth_equal_1(_jspx_page_context))
        return;
      // Opens the test button container; its id is CTYun.name() followed by "test".
      out.write("\r\n<div id=\"");
      out.print( IConstant$Cloud.CTYun.name() );
      out.write("test\" ");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_eq_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_eq_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_eq_6.setPageContext(_jspx_page_context);
      _jspx_th_eq_6.setParent(null);
      _jspx_th_eq_6.setProperty("mode");
      _jspx_th_eq_6.setValue("edit");
      int _jspx_eval_eq_6 = _jspx_th_eq_6.doStartTag();
      if (_jspx_eval_eq_6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write(" style=\"display:none\"");
          int evalDoAfterBody = _jspx_th_eq_6.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_eq_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_eq_value_property.reuse(_jspx_th_eq_6);
      // Closes the div start tag only after the optional style attribute, so the attribute must be
      // written before this line.
      out.write(">\r\n\t");
      // The button handler has no body, so only doStartTag and doEndTag are called and there is no
      // loop.
      ButtonTag _jspx_th_button_0 = (ButtonTag) _jspx_tagPool_button_value_styleClass_property_onclick_nobody.get(ButtonTag.class);
      _jspx_th_button_0.setPageContext(_jspx_page_context);
      _jspx_th_button_0.setParent(null);
      _jspx_th_button_0.setProperty("testBtn");
      _jspx_th_button_0.setStyleClass("cbs-grey_button");
      // The button label is taken from a message key resolved through WebResources for this
      // request rather than hard-coded.
      _jspx_th_button_0.setValue(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.destination.Test"));
      // The click passes the enclosing form, false and an empty string to a script function named
      // test.
      _jspx_th_button_0.setOnclick("test(this.form, false, '')");
      int _jspx_eval_button_0 = _jspx_th_button_0.doStartTag();
      if (_jspx_th_button_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_button_value_styleClass_property_onclick_nobody.reuse(_jspx_th_button_0);
      out.write("\r\n</div>\r\n");
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_eq_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_eq_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_eq_7.setPageContext(_jspx_page_context);
      _jspx_th_eq_7.setParent(null);
      _jspx_th_eq_7.setProperty("cloudSource");
      _jspx_th_eq_7.setValue("true");
      int _jspx_eval_eq_7 = _jspx_th_eq_7.doStartTag();
      if (_jspx_eval_eq_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_eq_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_eq_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_eq_8.setPageContext(_jspx_page_context);
          // Parent is set to the enclosing cloudSource tag so the handler's ancestor chain matches
          // the page nesting.
          _jspx_th_eq_8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_eq_7);
          _jspx_th_eq_8.setProperty("mode");
          _jspx_th_eq_8.setValue("add");
          int _jspx_eval_eq_8 = _jspx_th_eq_8.doStartTag();
          if (_jspx_eval_eq_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              // In add mode, delegates to a further test on ctYun.showBucketList, which decides
              // whether the bucket dropdown appears.
              if (_jspx_meth_equal_2(_jspx_th_eq_8, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              out.write('\t');
              int evalDoAfterBody = _jspx_th_eq_8.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_eq_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_eq_value_property.reuse(_jspx_th_eq_8);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_eq_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_eq_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_eq_9.setPageContext(_jspx_page_context);
          _jspx_th_eq_9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_eq_7);
          _jspx_th_eq_9.setProperty("mode");
          _jspx_th_eq_9.setValue("edit");
          int _jspx_eval_eq_9 = _jspx_th_eq_9.doStartTag();
          if (_jspx_eval_eq_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              // In edit mode the bucket name is shown as a disabled text field instead of a
              // dropdown, with its label above it.
              if (_jspx_meth_messageBucketNameCompulsory_3(_jspx_th_eq_9, _jspx_page_context))
                return;
              out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">");
              if (_jspx_meth_text_3(_jspx_th_eq_9, _jspx_page_context))
                return;
              out.write("</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t");
              int evalDoAfterBody = _jspx_th_eq_9.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_eq_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_eq_value_property.reuse(_jspx_th_eq_9);
          out.write('\r');
          out.write('\n');
          // Ends one pass of the outer cloudSource body; it repeats only if doAfterBody asks for
          // EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_eq_7.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_eq_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_eq_value_property.reuse(_jspx_th_eq_7);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_eq_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_eq_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_eq_10.setPageContext(_jspx_page_context);
      _jspx_th_eq_10.setParent(null);
      _jspx_th_eq_10.setProperty("mode");
      _jspx_th_eq_10.setValue("add");
      int _jspx_eval_eq_10 = _jspx_th_eq_10.doStartTag();
      if (_jspx_eval_eq_10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          // The anchor opens in a new window via target="_blank"; its text comes from
          // _jspx_meth_message_4.
          out.write("\r\n\t<a href=\"http://www.ctyun.cn/register\" target=\"_blank\">");
          if (_jspx_meth_message_4(_jspx_th_eq_10, _jspx_page_context))
            return;
          out.write("</a>\r\n");
          int evalDoAfterBody = _jspx_th_eq_10.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_eq_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_eq_value_property.reuse(_jspx_th_eq_10);
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
    } catch (java.lang.Throwable t) {
      // SkipPageException only means output should stop, so it is neither reported nor passed on.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A zero-size buffer has nothing to clear, so only buffered writers are handled.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once headers have been sent the buffered output cannot be withdrawn, so it is
            // flushed; otherwise it is discarded so the error output does not follow half a page.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // When the page context exists it forwards the error for handling; if it was never
        // created, the throwable is wrapped in a ServletException for the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so the page context
      // always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the access key label from the message key; it has no parent because it sits at the top
   * level of the page.
   */
  private boolean _jspx_meth_message_0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_0.setPageContext(_jspx_page_context);
    _jspx_th_message_0.setParent(null);
    _jspx_th_message_0.setKey("jsp.obs.access.user.backupSets.destination.AccessKeyID");
    // The message tag writes its text during its tag calls; the returned value is not used.
    int _jspx_eval_message_0 = _jspx_th_message_0.doStartTag();
    if (_jspx_th_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_0);
    return false;
  }

  /**
   * Editable access key input, 50 characters wide, bound to ctYun.accessKey and given the id
   * ctYunAccessKey that both script functions look up.
   */
  private boolean _jspx_meth_text_styleId_size_property_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_eq_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_text_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_text_0.setPageContext(_jspx_page_context);
    // The parent is the add-mode equal tag passed in by _jspService, keeping the tag hierarchy
    // intact.
    _jspx_th_text_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_eq_0);
    _jspx_th_text_0.setProperty("ctYun.accessKey");
    _jspx_th_text_0.setSize("50");
    _jspx_th_text_0.setStyleId("ctYunAccessKey");
    int _jspx_eval_text_0 = _jspx_th_text_0.doStartTag();
    if (_jspx_th_text_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_text_styleId_size_property_nobody.reuse(_jspx_th_text_0);
    return false;
  }

  /**
   * Same binding and id as the editable field, so the reset script still finds it, but the input
   * is disabled.
   */
  private boolean _jspx_meth_disabledText_styleId_size_property_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_eq_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_disabledText_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_disabledText_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_disabledText_0.setPageContext(_jspx_page_context);
    _jspx_th_disabledText_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_eq_1);
    _jspx_th_disabledText_0.setProperty("ctYun.accessKey");
    _jspx_th_disabledText_0.setSize("50");
    _jspx_th_disabledText_0.setDisabled(true);
    _jspx_th_disabledText_0.setStyleId("ctYunAccessKey");
    int _jspx_eval_disabledText_0 = _jspx_th_disabledText_0.doStartTag();
    if (_jspx_th_disabledText_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_disabledText_styleId_size_property_nobody.reuse(_jspx_th_disabledText_0);
    return false;
  }

  private boolean _jspx_meth_message_1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_1.setPageContext(_jspx_page_context);
    _jspx_th_message_1.setParent(null);
    _jspx_th_message_1.setKey("jsp.obs.access.user.backupSets.destination.SecretAccessKey");
    int _jspx_eval_message_1 = _jspx_th_message_1.doStartTag();
    if (_jspx_th_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_1);
    return false;
  }

  /**
   * Password input bound to ctYun.accessSecretKey with the id ctYunAccessSecretKey that
   * validateCTYunDesInput checks.
   */
  private boolean _jspx_meth_passwordText_styleId_size_property_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_eq_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_passwordText_0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_passwordText_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_passwordText_0.setPageContext(_jspx_page_context);
    _jspx_th_passwordText_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_eq_2);
    _jspx_th_passwordText_0.setProperty("ctYun.accessSecretKey");
    _jspx_th_passwordText_0.setSize("50");
    _jspx_th_passwordText_0.setStyleId("ctYunAccessSecretKey");
    int _jspx_eval_passwordText_0 = _jspx_th_passwordText_0.doStartTag();
    if (_jspx_th_passwordText_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_passwordText_styleId_size_property_nobody.reuse(_jspx_th_passwordText_0);
    return false;
  }

  /**
   * Disabled variant of the secret key input for edit mode; the id matches the editable one.
   */
  private boolean _jspx_meth_disabledPasswordText_styleId_size_property_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_eq_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:password
    org.apache.struts.taglib.nested.html.NestedPasswordTag _jspx_th_disabledPasswordText_0 = (org.apache.struts.taglib.nested.html.NestedPasswordTag) _jspx_tagPool_disabledPasswordText_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
    _jspx_th_disabledPasswordText_0.setPageContext(_jspx_page_context);
    _jspx_th_disabledPasswordText_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_eq_3);
    _jspx_th_disabledPasswordText_0.setProperty("ctYun.accessSecretKey");
    _jspx_th_disabledPasswordText_0.setSize("50");
    _jspx_th_disabledPasswordText_0.setDisabled(true);
    _jspx_th_disabledPasswordText_0.setStyleId("ctYunAccessSecretKey");
    int _jspx_eval_disabledPasswordText_0 = _jspx_th_disabledPasswordText_0.doStartTag();
    if (_jspx_th_disabledPasswordText_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_disabledPasswordText_styleId_size_property_nobody.reuse(_jspx_th_disabledPasswordText_0);
    return false;
  }

  /**
   * Uses the page context's current writer rather than a parameter, so its output lands in the
   * same stream as _jspService's.
   */
  private boolean _jspx_meth_equal_0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_eq_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_equal_0.setParent(null);
    // The checkbox block is written only when the bean's userDest property equals "true".
    _jspx_th_equal_0.setProperty("userDest");
    _jspx_th_equal_0.setValue("true");
    int _jspx_eval_equal_0 = _jspx_th_equal_0.doStartTag();
    if (_jspx_eval_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
        // A true return from a child tag is passed straight up, so _jspService also stops.
        if (_jspx_meth_checkbox_styleId_property_onclick_0(_jspx_th_equal_0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
        if (_jspx_meth_message_2(_jspx_th_equal_0, _jspx_page_context))
          return true;
        out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
        int evalDoAfterBody = _jspx_th_equal_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_eq_value_property.reuse(_jspx_th_equal_0);
    return false;
  }

  /**
   * Checkbox bound to ctYun.proxy and submitting "true" when checked; its id ctYunproxy is the one
   * resetCtYun unchecks.
   */
  private boolean _jspx_meth_checkbox_styleId_property_onclick_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_checkbox_styleId_property_onclick_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_0);
    _jspx_th_checkbox_0.setProperty("ctYun.proxy");
    _jspx_th_checkbox_0.setValue("true");
    _jspx_th_checkbox_0.setStyleId("ctYunproxy");
    // Clicking calls clickCheckbox with 'CTYun', the same literal passed by the checkbox in
    // _jspx_meth_checkbox_styleId_property_onclick_1.
    _jspx_th_checkbox_0.setOnclick("clickCheckbox('CTYun')");
    int _jspx_eval_checkbox_0 = _jspx_th_checkbox_0.doStartTag();
    if (_jspx_th_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_checkbox_styleId_property_onclick_nobody.reuse(_jspx_th_checkbox_0);
    return false;
  }

  /**
   * Proxy label placed after the styled checkbox control inside the same label element, so
   * clicking the text also toggles the box.
   */
  private boolean _jspx_meth_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_2.setPageContext(_jspx_page_context);
    _jspx_th_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_0);
    _jspx_th_message_2.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_message_2 = _jspx_th_message_2.doStartTag();
    if (_jspx_th_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_2);
    return false;
  }

  /**
   * Mirrors _jspx_meth_equal_0 but tests cloudSource, writing an identical checkbox and label.
   */
  private boolean _jspx_meth_equal_1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_eq_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_equal_1.setParent(null);
    _jspx_th_equal_1.setProperty("cloudSource");
    _jspx_th_equal_1.setValue("true");
    int _jspx_eval_equal_1 = _jspx_th_equal_1.doStartTag();
    if (_jspx_eval_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
        if (_jspx_meth_checkbox_styleId_property_onclick_1(_jspx_th_equal_1, _jspx_page_context))
          return true;
        out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
        if (_jspx_meth_message_3(_jspx_th_equal_1, _jspx_page_context))
          return true;
        out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n");
        int evalDoAfterBody = _jspx_th_equal_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_eq_value_property.reuse(_jspx_th_equal_1);
    return false;
  }

  /**
   * Same property, value, id and onclick as the userDest checkbox; only the parent tag differs.
   */
  private boolean _jspx_meth_checkbox_styleId_property_onclick_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_checkbox_1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_checkbox_styleId_property_onclick_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_checkbox_1.setPageContext(_jspx_page_context);
    _jspx_th_checkbox_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_1);
    _jspx_th_checkbox_1.setProperty("ctYun.proxy");
    _jspx_th_checkbox_1.setValue("true");
    _jspx_th_checkbox_1.setStyleId("ctYunproxy");
    _jspx_th_checkbox_1.setOnclick("clickCheckbox('CTYun')");
    int _jspx_eval_checkbox_1 = _jspx_th_checkbox_1.doStartTag();
    if (_jspx_th_checkbox_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_checkbox_styleId_property_onclick_nobody.reuse(_jspx_th_checkbox_1);
    return false;
  }

  /**
   * Same proxy label key as _jspx_meth_message_2.
   */
  private boolean _jspx_meth_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_3.setPageContext(_jspx_page_context);
    _jspx_th_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_1);
    _jspx_th_message_3.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
    int _jspx_eval_message_3 = _jspx_th_message_3.doStartTag();
    if (_jspx_th_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_3);
    return false;
  }

  /**
   * Dropdown block shown only when ctYun.showBucketList equals "true"; it is reached only in add
   * mode and when cloudSource equals "true".
   */
  private boolean _jspx_meth_equal_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_equal_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_eq_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_equal_2.setPageContext(_jspx_page_context);
    _jspx_th_equal_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_7);
    _jspx_th_equal_2.setProperty("ctYun.showBucketList");
    _jspx_th_equal_2.setValue("true");
    int _jspx_eval_equal_2 = _jspx_th_equal_2.doStartTag();
    if (_jspx_eval_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The container is written visible here; resetCtYun later hides it by this id and empties
        // the list.
        out.write("\r\n\t\t\t<div id=\"ctYunBucketNameDiv\" style=\"display:block\">\r\n\t\t\t\t");
        if (_jspx_meth_messageBucketNameCompulsory_0(_jspx_th_equal_2, _jspx_page_context))
          return true;
        out.write("<br/>\r\n\t\t\t\t<div class=\"cbs-dropdown\">");
        if (_jspx_meth_select_0(_jspx_th_equal_2, _jspx_page_context))
          return true;
        out.write("</div>\r\n\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t</div>\r\n\t\t");
        int evalDoAfterBody = _jspx_th_equal_2.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_eq_value_property.reuse(_jspx_th_equal_2);
    return false;
  }

  /**
   * Label for the bucket dropdown from the BucketNameCompulsory message key.
   */
  private boolean _jspx_meth_messageBucketNameCompulsory_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_2);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Dropdown whose options come from ctYun.bucketList and whose selected value is bound to
   * ctYun.bucketName; the id ctYunBucketName is the element whose options resetCtYun removes.
   */
  private boolean _jspx_meth_select_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested-priv:select
    SelectTag _jspx_th_select_0 = (SelectTag) _jspx_tagPool_select_styleId_property_optionsProperty_nobody.get(SelectTag.class);
    _jspx_th_select_0.setPageContext(_jspx_page_context);
    _jspx_th_select_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_2);
    _jspx_th_select_0.setOptionsProperty("ctYun.bucketList");
    _jspx_th_select_0.setProperty("ctYun.bucketName");
    _jspx_th_select_0.setStyleId("ctYunBucketName");
    int _jspx_eval_select_0 = _jspx_th_select_0.doStartTag();
    if (_jspx_th_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_select_styleId_property_optionsProperty_nobody.reuse(_jspx_th_select_0);
    return false;
  }

  /**
   * Same label key as the add-mode dropdown, but parented to the edit-mode equal tag.
   */
  private boolean _jspx_meth_messageBucketNameCompulsory_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_equal_9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_9);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.BucketNameCompulsory");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Disabled bucket name field for edit mode; it uses the id bucketName rather than
   * ctYunBucketName, so resetCtYun does not clear it.
   */
  private boolean _jspx_meth_text_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_equal_9, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_text_3 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_disabledText_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_text_3.setPageContext(_jspx_page_context);
    _jspx_th_text_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_9);
    _jspx_th_text_3.setProperty("ctYun.bucketName");
    _jspx_th_text_3.setSize("50");
    _jspx_th_text_3.setStyleId("bucketName");
    _jspx_th_text_3.setDisabled(true);
    int _jspx_eval_text_3 = _jspx_th_text_3.doStartTag();
    if (_jspx_th_text_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_disabledText_styleId_size_property_nobody.reuse(_jspx_th_text_3);
    return false;
  }

  /**
   * Link text for the sign-up anchor, from the SignUpECloud message key.
   */
  private boolean _jspx_meth_message_4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_equal_10, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_message_4.setPageContext(_jspx_page_context);
    _jspx_th_message_4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_10);
    _jspx_th_message_4.setKey("jsp.obs.access.user.backupSets.destination.SignUpECloud");
    int _jspx_eval_message_4 = _jspx_th_message_4.doStartTag();
    if (_jspx_th_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_message_key_nobody.reuse(_jspx_th_message_4);
    return false;
  }
}
