/*
 * Renders a popup page for adding a backup-set destination, as a JSP servlet. Each request goes
 * through _jspService: it checks the HTTP method, writes the head includes, and copies the
 * EditAddNewDestinationBean bean into request scope as EditTabsBeanRoot. It then writes the edit
 * tabs include either wrapped in a Struts form or bare, depending on the bean's useForm property.
 * Helper methods each take a handler from a tag pool, run it against the shared page context,
 * return it to its pool, and report true when the page must stop. The pools are built in _jspInit
 * and released in _jspDestroy. A closing script defines button handlers whose names come from the
 * RightBtn request attribute, and it sets up the destination type on load.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.cbs.help.IHelpConstant;
import com.ixdaria.cbs.help.IHelpConstant$Mapping;

import jakarta.servlet.http.HttpServletResponse;

public final class editAddNewDestination_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent,
                                                                                               org.apache.jasper.runtime.JspSourceDirectives,
                                                                                               org.apache.jasper.runtime.JspSourceImports {

  /**
   * The one factory shared by all instances of this page. It supplies each request's page context
   * and the application context that the expression factory is read from.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // A LinkedHashSet keeps the imports in the order they are added. The initial capacities of 4
    // and 3 cover the three packages and two classes added here.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(3);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
  }

  /**
   * Each pool serves one tag class with one attribute combination. A handler taken with get goes
   * back with reuse, so later requests can use the same instance again.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_define_type_toScope_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_equal_value_name_property_useForm;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_form_action;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_write_property_name;

  /**
   * These fields are volatile so that the double-checked locking in the two getters below
   * publishes a fully built object to other threads without taking the lock on every call.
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

  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The first null check skips locking once the value is set. The second check, inside the lock,
    // stops two threads that both saw null from each creating a factory.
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
   * This runs once before any request. Every pool must exist here, because _jspService and the
   * helper methods call get on them without a null check.
   */
  public void _jspInit() {
    _jspx_tagPool_html = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_define_type_toScope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_equal_value_name_property_useForm = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_form_action = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_write_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by all five pools. Because the fields are only assigned in
   * _jspInit, this call relies on _jspInit having run first.
   */
  public void _jspDestroy() {
    _jspx_tagPool_html.release();
    _jspx_tagPool_define_type_toScope_name_id.release();
    _jspx_tagPool_equal_value_name_property_useForm.release();
    _jspx_tagPool_form_action.release();
    _jspx_tagPool_write_property_name.release();
  }

  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so an error page can still render when the original
    // request used another method.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with only the Allow header and no page body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example DELETE or PUT, gets a 405 status with the same Allow list.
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
      // The arguments mean no error page URL, a session is joined or created, an 8192-byte buffer
      // is used, and autoflush is on. The buffer is what lets the catch block below throw away
      // output that has not been sent yet.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      //  html:html
      org.apache.struts.taglib.html.HtmlTag _jspx_th_html_0 = (org.apache.struts.taglib.html.HtmlTag) _jspx_tagPool_html.get(org.apache.struts.taglib.html.HtmlTag.class);
      _jspx_th_html_0.setPageContext(_jspx_page_context);
      _jspx_th_html_0.setParent(null);
      // The body loop below runs once, and repeats only while doAfterBody returns EVAL_BODY_AGAIN.
      int _jspx_eval_html_0 = _jspx_th_html_0.doStartTag();
      if (_jspx_eval_html_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n<head>\r\n\t");
          //  jsp:include
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  jsp:include
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  jsp:include
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
          out.write("\r\n</head>\r\n<body>\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  jsp:include
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
          out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
          //  define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_define_005f0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_type_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_define_005f0.setPageContext(_jspx_page_context);
          _jspx_th_define_005f0.setParent(_jspx_th_html_0);
          // DefineTag looks up the bean named EditAddNewDestinationBean and stores it in request
          // scope under EditTabsBeanRoot, with the stated type. The equal tags below read it by
          // that new name.
          _jspx_th_define_005f0.setId("EditTabsBeanRoot");
          _jspx_th_define_005f0.setName("EditAddNewDestinationBean");
          _jspx_th_define_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditAddNewDestinationBean");
          _jspx_th_define_005f0.setToScope("request");
          int _jspx_eval_define_005f0 = _jspx_th_define_005f0.doStartTag();
          // If the tag returns SKIP_PAGE, the response ends here and the handler is not returned
          // to its pool.
          if (_jspx_th_define_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _jspx_tagPool_define_type_toScope_name_id.reuse(_jspx_th_define_005f0);
          com.ixdaria.cbs.obs.access.user.backupSet.destination.EditAddNewDestinationBean EditTabsBeanRoot = null;
          // findAttribute searches the page, request, session and application scopes in that
          // order. The value is held in a local so the page's script code can reach it.
          EditTabsBeanRoot = (com.ixdaria.cbs.obs.access.user.backupSet.destination.EditAddNewDestinationBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");
          out.write("\r\n\t\t");
          // The two equal tags test useForm against "true" and against "false". If the property
          // has any other value, neither branch runs and no edit tabs are written.
          if (_jspx_meth_logic_005fequal_005f0(_jspx_th_html_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t");
          if (_jspx_meth_logic_005fequal_005f1(_jspx_th_html_0, _jspx_page_context))
            return;
          out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction ");
          // The RightBtn attribute becomes the prefix of three function names. For example,
          // "RightBtn" produces RightBtn0, RightBtn1 and RightBtn2. A null attribute prints as
          // "null", which would give null0 and so on.
          out.print( request.getAttribute("RightBtn") );
          // If the predefined radio button is checked, the form is submitted. Otherwise verified
          // is set when one of the four listed type panels is visible, and then test is called on
          // the first form.
          out.write("0(input) {\r\n\t\tvar isPredefined = $('#rbPredefined').is(':checked')\r\n\t\tif (isPredefined) {\r\n\t\t\tsubmitForm(input, isCloudFileBkp);\r\n\t\t} else {\r\n\t\t\t");
          out.write("\r\n\t\t\tif ($('.AWSCompatibleDiv').is(':visible') || $('.OpenStackDiv').is(':visible') ||\r\n\t\t\t\t$('.FTPDiv').is(':visible') || $('.SFTPDiv').is(':visible')) {\r\n\t\t\t\tverified = true;\r\n\t\t\t}\r\n\t\t\t");
          out.write("\r\n\t\t\ttest(document.forms[0], true, input);\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t}\r\n\r\n\tfunction ");
          out.print( request.getAttribute("RightBtn") );
          out.write("1(input) {\r\n\t\t");
          out.write("\r\n\t\tajax(input.form, input.name, \"");
          out.print( "[Error]" );
          out.write("\", null, true);\r\n\t}\r\n\r\n\tfunction ");
          out.print( request.getAttribute("RightBtn") );
          out.write("2(input) {\r\n\t\t");
          out.write("\r\n\t\topenHelpWindowWithPost('");
          out.print( "" );
          out.write("', '");
          out.print( "" );
          out.write("', '");
          out.print( "" );
          out.write("', '");
          // The ordinal of the help mapping constant is sent as the last argument. Reordering that
          // enum's constants would change the number the help window receives.
          out.print( IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_DESTINATION_ADD_PREDEFINED_DESTINATION.ordinal() );
          out.write("');\r\n\t}\r\n\r\n\t");
          // Ctrl+S (keyCode 83), keyCode 19 and Enter each blur the focused input and click the
          // visible input named RightBtn0. Only the Ctrl+S branch also returns false.
          out.write("\r\n\t$(document).on('keydown', function(event) {\r\n\t\tif ((event.ctrlKey && event.keyCode == 83) || event.keyCode == 19) { // Ctrl+S\r\n\t\t\tevent.preventDefault();\r\n\t\t\t$('input:focus').blur();\r\n\t\t\t$('input[name=\"RightBtn0\"]:visible').trigger('click');\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tif (event.keyCode == 13) { // Enter\r\n\t\t\tevent.preventDefault();\r\n\t\t\t$('input:focus').blur();\r\n\t\t\t$('input[name=\"RightBtn0\"]:visible').trigger('click');\r\n\t\t}\r\n\t});\r\n\r\n\t$(document).ready(function() {\r\n\t\tlet sDestTypeOnLoad = '");
          // The destinationType property is written between single quotes, so it becomes the
          // JavaScript string literal that onDestChange receives when the page loads.
          if (_jspx_meth_bean_005fwrite_005f0(_jspx_th_html_0, _jspx_page_context))
            return;
          // Any value other than 'predefined' shows the new-destination fields and hides the
          // dest-type-options block.
          out.write("';\r\n\t\tonDestChange(sDestTypeOnLoad);\r\n\t\tif (sDestTypeOnLoad != 'predefined') {\r\n\t\t\t$('#dest-type-options').hide();\r\n\t\t}\r\n\t\t");
          out.write("\r\n\t\tconst destSelect = document.getElementById('destination');\r\n\t\tdestSelect.onchange = function() {\r\n\t\t\tchangeDestination(this.value, true);\r\n\t\t\tsetTestBtn(this.value);\r\n\t\t};\r\n\t\t");
          out.write("\r\n\t});\r\n\r\n\tfunction onDestChange(value) {\r\n\t\tif (value == 'predefined') {\r\n\t\t\t$('.pre-defined').show();\r\n\t\t\t$('.new-destination').hide();\r\n\t\t} else {\r\n\t\t\t$('.pre-defined').hide();\r\n\t\t\t$('.new-destination').show();\r\n\t\t}\r\n\t}\r\n\r\n\t");
          // The test button is hidden for the same four types for which function 0 sets verified.
          out.write("\r\n\tfunction setTestBtn(value) {\r\n\t\tif ('AWSCompatible' == value || 'FTP' == value || 'SFTP' == value || 'OpenStack' == value) {\r\n\t\t\t$('input[name=\"testBtn\"]').hide();\r\n\t\t} else {\r\n\t\t\t$('input[name=\"testBtn\"]').show();\r\n\t\t}\r\n\t}\r\n\t");
          out.write("\r\n\t</script>\r\n</body>\r\n");
          // The html tag's body is written again only if doAfterBody asks for another pass.
          int evalDoAfterBody = _jspx_th_html_0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // The handler goes back to its pool only when the page ends normally. A SKIP_PAGE result
      // returns before reuse.
      if (_jspx_th_html_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _jspx_tagPool_html.reuse(_jspx_th_html_0);
    } catch (java.lang.Throwable t) {
      // SkipPageException marks a deliberate stop and is not reported as an error.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, the output already buffered can only be flushed.
            // Otherwise the buffer is cleared so the error output starts empty. An IOException at
            // this step is ignored so that the original throwable is the one reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // With a page context, the throwable goes to the page's exception handling. If the context
        // could not be created, the throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new jakarta.servlet.ServletException(t);
      }
    } finally {
      // This runs for every request, including the early returns above, so the page context is
      // always handed back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Returns true when the caller must stop writing the page, and false after the handler has been
   * returned to its pool.
   */
  private boolean _jspx_meth_logic_005fequal_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  equal
    org.apache.struts.taglib.logic.EqualTag _jspx_th_equal_005f0 = (org.apache.struts.taglib.logic.EqualTag) _jspx_tagPool_equal_value_name_property_useForm.get(org.apache.struts.taglib.logic.EqualTag.class);
    _jspx_th_equal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_equal_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_0);
    _jspx_th_equal_005f0.setName("EditTabsBeanRoot");
    _jspx_th_equal_005f0.setProperty("useForm");
    // The body is written only when the bean's useForm property equals the string "true".
    _jspx_th_equal_005f0.setValue("true");
    int _jspx_eval_equal_005f0 = _jspx_th_equal_005f0.doStartTag();
    if (_jspx_eval_equal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        // A true result from the nested form is passed straight up, so _jspService stops as well.
        if (_jspx_meth_html_005fform_005f0(_jspx_th_equal_005f0, _jspx_page_context))
          return true;
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_equal_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN) break;
      } while (true);
    }
    if (_jspx_th_equal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_equal_value_name_property_useForm.reuse(_jspx_th_equal_005f0);
    return false;
  }

  private boolean _jspx_meth_html_005fform_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_equal_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
    jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
    //  form
    org.apache.struts.taglib.html.FormTag _jspx_th_form_005f0 = (org.apache.struts.taglib.html.FormTag) _jspx_tagPool_form_action.get(org.apache.struts.taglib.html.FormTag.class);
    _jspx_th_form_005f0.setPageContext(_jspx_page_context);
    _jspx_th_form_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_equal_005f0);
    // The Struts form tag resolves this action path to set the rendered form's target and its
    // associated form bean.
    _jspx_th_form_005f0.setAction("/obs/access/user/backupSet/destination/EditAddNewDestination");
    int _jspx_eval_form_005f0 = _jspx_th_form_005f0.doStartTag();
    if (_jspx_eval_form_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        //  jsp:include
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t\t");
        int evalDoAfterBody = _jspx_th_form_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN) break;
      } while (true);
    }
    if (_jspx_th_form_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_form_action.reuse(_jspx_th_form_005f0);
    return false;
  }

  /**
   * This mirrors the useForm "true" branch. When the value is "false", the edit tabs include is
   * written without a form around it.
   */
  private boolean _jspx_meth_logic_005fequal_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    jakarta.servlet.http.HttpServletRequest request = (jakarta.servlet.http.HttpServletRequest) _jspx_page_context.getRequest();
    jakarta.servlet.http.HttpServletResponse response = (jakarta.servlet.http.HttpServletResponse) _jspx_page_context.getResponse();
    //  equal
    org.apache.struts.taglib.logic.EqualTag _jspx_th_equal_005f1 = (org.apache.struts.taglib.logic.EqualTag) _jspx_tagPool_equal_value_name_property_useForm.get(org.apache.struts.taglib.logic.EqualTag.class);
    _jspx_th_equal_005f1.setPageContext(_jspx_page_context);
    _jspx_th_equal_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_0);
    _jspx_th_equal_005f1.setName("EditTabsBeanRoot");
    _jspx_th_equal_005f1.setProperty("useForm");
    _jspx_th_equal_005f1.setValue("false");
    int _jspx_eval_equal_005f1 = _jspx_th_equal_005f1.doStartTag();
    if (_jspx_eval_equal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t");
        //  jsp:include
        org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
        out.write("\r\n\t\t");
        int evalDoAfterBody = _jspx_th_equal_005f1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN) break;
      } while (true);
    }
    if (_jspx_th_equal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_equal_value_name_property_useForm.reuse(_jspx_th_equal_005f1);
    return false;
  }

  /**
   * The write tag has no body. It prints the destinationType property of EditAddNewDestinationBean
   * directly into the writer at the caller's current position.
   */
  private boolean _jspx_meth_bean_005fwrite_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
      throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  write
    org.apache.struts.taglib.bean.WriteTag _jspx_th_write_005f0 = (org.apache.struts.taglib.bean.WriteTag) _jspx_tagPool_write_property_name.get(org.apache.struts.taglib.bean.WriteTag.class);
    _jspx_th_write_005f0.setPageContext(_jspx_page_context);
    _jspx_th_write_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_0);
    _jspx_th_write_005f0.setName("EditAddNewDestinationBean");
    _jspx_th_write_005f0.setProperty("destinationType");
    int _jspx_eval_write_005f0 = _jspx_th_write_005f0.doStartTag();
    if (_jspx_th_write_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_write_property_name.reuse(_jspx_th_write_005f0);
    return false;
  }
}
