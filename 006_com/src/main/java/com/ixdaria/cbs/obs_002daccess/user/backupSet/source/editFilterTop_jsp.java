/*
 * Renders the filter-editing section of a backup-set source page as HTML with embedded JavaScript,
 * reading every form value from the EditFilterBean through a Struts nested root. _jspService
 * writes the page in one pass: a script of client-side toggles, then form sections, a pattern
 * table taken from /atl/listTable.jsp, and a validation script at the end. Every tag use takes a
 * handler from a pool that _jspInit builds and _jspDestroy releases, so _jspInit must run before
 * any request. Private helpers each run one tag and return true when that tag asks to skip the
 * rest of the page; the caller then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.source;

import javax.servlet.ServletException;

/**
 * JSP page servlet: HttpJspBase sends servlet init, service and destroy to _jspInit, _jspService
 * and _jspDestroy. Pool fields are per instance, so one instance serves all requests and shares
 * its pools across them.
 */
public final class editFilterTop_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * One factory shared by all instances. It hands out and takes back the PageContext for each
   * request and supplies the application context that the EL factory comes from.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Nothing in this class assigns this map, so it stays null and getDependants returns null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Handler pools are keyed by tag and by the set of attributes a use sets. A handler taken from a
   * pool always receives the same setters before it runs. Each handler goes back with reuse before
   * the caller continues or returns, even on the SKIP_PAGE path.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_id_name_toScope_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_id_value_type_toScope_nobody;
  /**
   * Radios that set value, property, onchange and writePrivileges but no styleId use this pool;
   * the include radios are the only ones.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_value_property_onchange_writePrivileges_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_value_writePrivileges_nobody;
  /**
   * Radios that also set a styleId use their own pool; these are the match-type and top-directory
   * radios.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_styleId_value_onchange_property_writePrivileges_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId_property_optionsProperty_writePrivileges_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges_nobody;

  /**
   * Application-wide EL factory, filled in by _jspInit from the JSP application context.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  /**
   * Instance manager for this servlet's config, filled in by _jspInit.
   */
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Reports this page's static dependencies to the container. Because the backing map is never
   * filled here, callers receive null.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once, before the first request. _jspService uses every pool without a null check, so each
   * pool must be created here from this servlet's config.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_root = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_id_name_toScope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_id_value_type_toScope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_value_property_onchange_writePrivileges_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_property_value_writePrivileges_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_styleId_value_onchange_property_writePrivileges_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_writePrivileges_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory is looked up through the shared JSP factory for this servlet's
    // ServletContext.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Called when the servlet is taken out of service. It releases the handlers held by every pool,
   * and the pools must not serve tags after this.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root.release();
    _jspx_tagPool_nested_notEqual.release();
    _jspx_tagPool_bean_message.release();
    _jspx_tagPool_nested_hidden.release();
    _jspx_tagPool_nested_text.release();
    _jspx_tagPool_bean_define_id_name_toScope_nobody.release();
    _jspx_tagPool_bean_define_id_value_type_toScope_nobody.release();
    _jspx_tagPool_nested_radio_value_property_onchange_writePrivileges_nobody.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_checkbox_styleId_property_value_writePrivileges_nobody.release();
    _jspx_tagPool_nested_radio_styleId_value_onchange_property_writePrivileges_nobody.release();
    _jspx_tagPool_nested_select_styleId_property_optionsProperty_writePrivileges_nobody.release();
    _jspx_tagPool_nested_text_styleId_size_property.release();
    _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges_nobody.release();
  }

  /**
   * Writes the whole page for one request. Inline writes and helper writes go to whichever writer
   * the page context currently holds; once the nested root pushes a body buffer, that is the
   * buffer. Any tag that returns SKIP_PAGE ends the method early, and the finally block still
   * releases the page context.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    // Starts null so the catch block can tell whether a writer was ever obtained before the
    // failure.
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // Keeps the page's original writer. After pushBody, out points at a body buffer, and the error
    // path needs the real page writer back.
    javax.servlet.jsp.JspWriter _jspx_out = null;
    // Kept outside the try block so both catch and finally can reach the page context, even when
    // getPageContext failed and it is still null.
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and charset are set before the page context obtains the writer, because
      // the response encoding is fixed once the writer exists.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are: no error-page URL, a session required, an 8192-character buffer, and
      // autoflush on. With autoflush, a full buffer is sent to the client instead of raising an
      // overflow.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // A session is always present here because needsSession was true; a new session is created
      // if the request had none.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Blank lines and whitespace that lead the page, written before the nested root opens.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      // Every nested tag below resolves its property, such as name, include or topDir, against the
      // bean stored under EditFilterBean.
      _jspx_th_nested_root_0.setName("EditFilterBean");
      // SKIP_BODY drops the whole form section, and only the trailing validation script is
      // written.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // With EVAL_BODY_BUFFERED the body goes into a BodyContent that the root tag receives.
        // With EVAL_BODY_INCLUDE it is written straight to the page writer and no buffer is
        // pushed.
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // One pass writes the whole form body. The loop repeats only while the root's doAfterBody
        // returns EVAL_BODY_AGAIN.
        do {
          // Opens the client script with a jQuery ready handler. The body of that handler depends
          // on the readOnly check in the next call.
          out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n$(document).ready(function() {\r\n\t");
          // When the helper returns true, the readOnly tag asked for SKIP_PAGE, so the rest of the
          // page is abandoned here.
          if (_jspx_meth_nested_notEqual_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          // changeType enables the #type dropdown for DEFAULT and disables it for CUSTOM; any
          // other value changes nothing. Example: a change event with value "CUSTOM" adds
          // disabled="disabled" to the select.
          out.write("\r\n});\r\n\r\nfunction changeType(value) {\r\n\tif (value == \"");
          out.print("DEFAULT");
          out.write("\") {\r\n\t\t$(\"#type\").removeAttr(\"disabled\");\r\n\t} else if (value == \"");
          out.print("CUSTOM");
          // changeTopDir works the opposite way: DEFAULT disables the #topDir text field and
          // CUSTOM enables it, so a folder can be typed only when CUSTOM is chosen.
          out.write("\") {\r\n\t\t$(\"#type\").attr(\"disabled\", \"disabled\");\r\n\t}\r\n}\r\n\r\nfunction changeTopDir(value) {\r\n\tif (value == \"");
          out.print("DEFAULT");
          out.write("\") {\r\n\t\t$(\"#topDir\").attr(\"disabled\", \"disabled\");\r\n\t} else if (value == \"");
          out.print("CUSTOM");
          // changeApplyTo keeps at least one apply-to box ticked. Each box passes the id of the
          // other box, and if both end up unchecked, that other box is ticked again. Example:
          // applyToDir is off and the user unticks applyToFile; both are false, so #applyToDir is
          // ticked.
          out.write("\") {\r\n\t\t$(\"#topDir\").removeAttr(\"disabled\");\r\n\t}\r\n}\r\n\r\nfunction changeApplyTo(checkbox) {\r\n\tvar applyToFile = $(\"#applyToFile\").prop(\"checked\");\r\n\tvar applyToDir = $(\"#applyToDir\").prop(\"checked\");\r\n\tif (!applyToFile && !applyToDir) {\r\n\t\t$(\"#\" + checkbox).attr(\"checked\", true);\r\n\t}\r\n}\r\n\r\n");
          // changeInclude rewrites the onlyTitle heading and the onlyCheckbox caption on the
          // client, using the same key choice the server makes for the same include value further
          // down.
          out.write("\r\nfunction changeInclude(value) {\r\n\tif (value == \"");
          // For INCLUDE the script embeds the excludeAll title and caption keys, matching the
          // server-side equal blocks that show excludeAll when include is INCLUDE.
          out.print("INCLUDE");
          out.write("\") {\r\n\t\t$(\"#onlyTitle\").html('");
          // Each message helper writes its resolved text in place, between the single quotes of
          // the html() call that the surrounding writes open and close.
          if (_jspx_meth_bean_message_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("');\r\n\t\t$(\"#onlyCheckbox\").html('");
          if (_jspx_meth_bean_message_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("');\r\n\t} else if (value == \"");
          // For EXCLUDE the includeAll keys are embedded, the mirror of the INCLUDE branch.
          out.print("EXCLUDE");
          out.write("\") {\r\n\t\t$(\"#onlyTitle\").html('");
          if (_jspx_meth_bean_message_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("');\r\n\t\t$(\"#onlyCheckbox\").html('");
          if (_jspx_meth_bean_message_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          // Closes the script and opens the tab body, with the section heading taken from the
          // Filter key.
          out.write("');\r\n\t}\r\n}\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div style=\"margin-left:5px;\">\r\n<h2>");
          if (_jspx_meth_bean_message_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h2>\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n");
          // Writes the hidden filterId field at the top of the first section, resolved against the
          // same nested bean.
          if (_jspx_meth_nested_hidden_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<h3>");
          if (_jspx_meth_bean_message_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n");
          //  nested:text
          com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_text_0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_text.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
          _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Text field bound to the bean's name property, 50 columns wide. validateInput later
          // rejects the form when this field is empty.
          _jspx_th_nested_text_0.setProperty("name");
          _jspx_th_nested_text_0.setSize("50");
          // The privilege-aware text tag receives the write-privilege name of the source-settings
          // filter privilege. Every nestedpriv input tag on this page receives the same name.
          _jspx_th_nested_text_0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          // The start result is not needed: for a tag with no body, only doEndTag decides whether
          // rendering goes on.
          int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
          // SKIP_PAGE from doEndTag ends rendering. The handler goes back to its pool first so
          // that it is not lost.
          if (_jspx_th_nested_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_text.reuse(_jspx_th_nested_text_0);
            return;
          }
          _jspx_tagPool_nested_text.reuse(_jspx_th_nested_text_0);
          out.write("\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n<h3>");
          if (_jspx_meth_bean_message_6((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_id_name_toScope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Copies the EditFilterBean object into request scope as ListTableBeanRoot. The included
          // listTable.jsp shares this request, so it can reach the bean under that name.
          _jspx_th_bean_define_0.setId("ListTableBeanRoot");
          _jspx_th_bean_define_0.setName("EditFilterBean");
          // Request scope, not page scope, is what makes the value visible to the included page.
          _jspx_th_bean_define_0.setToScope("request");
          int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
          if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_define_id_name_toScope_nobody.reuse(_jspx_th_bean_define_0);
            return;
          }
          _jspx_tagPool_bean_define_id_name_toScope_nobody.reuse(_jspx_th_bean_define_0);
          java.lang.Object listTableBeanRoot = null;
          // findAttribute searches page, request, session and application scopes in that order.
          // Here it finds the value the define tag just stored in request scope.
          listTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
          out.write('\r');
          out.write('\n');
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_id_value_type_toScope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_bean_define_1.setId("ListTableBeanNest");
          // Because value is set and name is not, ListTableBeanNest holds the literal string
          // "listPatterns", not a property read from a bean.
          _jspx_th_bean_define_1.setValue("listPatterns");
          _jspx_th_bean_define_1.setType("java.lang.String");
          _jspx_th_bean_define_1.setToScope("request");
          int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
          if (_jspx_th_bean_define_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_define_id_value_type_toScope_nobody.reuse(_jspx_th_bean_define_1);
            return;
          }
          _jspx_tagPool_bean_define_id_value_type_toScope_nobody.reuse(_jspx_th_bean_define_1);
          java.lang.String listTableBeanNest = null;
          // The cast to String matches the type given to the define tag.
          listTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
          out.write('\r');
          out.write('\n');
          // Includes /atl/listTable.jsp at this point with flush false, so output buffered so far
          // is not committed before the include. The included page writes into the current out and
          // sees both request attributes set above.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
          // Closes the pattern section and opens the include/exclude section, whose heading comes
          // from the ForEach key.
          out.write("\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n<h3>");
          if (_jspx_meth_bean_message_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n");
          //  nested:radio
          com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_0 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_value_property_onchange_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
          _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Both include radios bind to the include property, so they form one group; the one
          // whose value equals the bean's current include value is rendered checked.
          _jspx_th_nested_radio_0.setProperty("include");
          _jspx_th_nested_radio_0.setValue("INCLUDE");
          _jspx_th_nested_radio_0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          // A change calls changeInclude, so the only-section heading and caption switch on the
          // client without a round trip to the server.
          _jspx_th_nested_radio_0.setOnchange("changeInclude(this.value)");
          int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
          if (_jspx_th_nested_radio_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_radio_value_property_onchange_writePrivileges_nobody.reuse(_jspx_th_nested_radio_0);
            return;
          }
          _jspx_tagPool_nested_radio_value_property_onchange_writePrivileges_nobody.reuse(_jspx_th_nested_radio_0);
          out.write("&nbsp;");
          if (_jspx_meth_bean_message_8((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          //  nested:radio
          com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_1 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_value_property_onchange_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
          _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_radio_1.setProperty("include");
          // Second radio of the same group, for EXCLUDE, with the same onchange handler.
          _jspx_th_nested_radio_1.setValue("EXCLUDE");
          _jspx_th_nested_radio_1.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          _jspx_th_nested_radio_1.setOnchange("changeInclude(this.value)");
          int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
          if (_jspx_th_nested_radio_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_radio_value_property_onchange_writePrivileges_nobody.reuse(_jspx_th_nested_radio_1);
            return;
          }
          _jspx_tagPool_nested_radio_value_property_onchange_writePrivileges_nobody.reuse(_jspx_th_nested_radio_1);
          out.write("&nbsp;");
          if (_jspx_meth_bean_message_9((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n");
          // The heading carries id onlyTitle so that changeInclude can replace its content.
          out.write("\r\n<h3 id=\"onlyTitle\">\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_0.setProperty("include");
          // The excludeAll title is written only when include equals INCLUDE. If include is
          // neither INCLUDE nor EXCLUDE, both equal blocks skip and the heading stays empty until
          // a radio is picked.
          _jspx_th_nested_equal_0.setValue("INCLUDE");
          int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
          // SKIP_BODY from the start tag means the comparison failed and nothing is written.
          if (_jspx_eval_nested_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_bean_message_10((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_0, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              // A conditional body is written once; the loop exits unless doAfterBody asks for
              // another pass.
              int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // doEndTag runs whether or not the body was written, and its SKIP_PAGE result still
          // stops the page.
          if (_jspx_th_nested_equal_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_1.setProperty("include");
          // Opposite case: include equal to EXCLUDE gives the includeAll title.
          _jspx_th_nested_equal_1.setValue("EXCLUDE");
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_bean_message_11((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
          out.write("\r\n</h3>\r\n<div class=\"cbs-checkbox\">\r\n");
          //  nested:checkbox
          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_value_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_checkbox_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Checkbox bound to the bean's only property; it submits "true" when ticked.
          _jspx_th_nested_checkbox_0.setProperty("only");
          _jspx_th_nested_checkbox_0.setValue("true");
          // styleId gives the input id only, which the empty label's for attribute points at.
          _jspx_th_nested_checkbox_0.setStyleId("only");
          _jspx_th_nested_checkbox_0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
          if (_jspx_th_nested_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_checkbox_styleId_property_value_writePrivileges_nobody.reuse(_jspx_th_nested_checkbox_0);
            return;
          }
          _jspx_tagPool_nested_checkbox_styleId_property_value_writePrivileges_nobody.reuse(_jspx_th_nested_checkbox_0);
          out.write("\r\n<label for=\"only\"><!-- label if wanted --></label>\r\n</div>\r\n");
          // The onlyCheckbox div holds the checkbox caption so that changeInclude can rewrite it
          // in the browser.
          out.write("\r\n<div id=\"onlyCheckbox\" style=\"display:inline-block;\">\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_2.setProperty("include");
          // The caption follows the same rule as the heading: INCLUDE shows the ExcludeAll key.
          _jspx_th_nested_equal_2.setValue("INCLUDE");
          int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
          if (_jspx_eval_nested_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_bean_message_12((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_2, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_equal_3.setProperty("include");
          // EXCLUDE shows the IncludeAll key.
          _jspx_th_nested_equal_3.setValue("EXCLUDE");
          int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
          if (_jspx_eval_nested_equal_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write('\r');
              out.write('\n');
              if (_jspx_meth_bean_message_13((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_equal_3, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
              int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
          // Closes the only-section and opens the match-type section, headed by the Match key.
          out.write("\r\n</div>\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n<h3>");
          if (_jspx_meth_bean_message_14((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n");
          //  nested:radio
          com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_2 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_styleId_value_onchange_property_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
          _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Both match-type radios bind to typeOption, and the ready handler and changeType read
          // the checked radio by that name.
          _jspx_th_nested_radio_2.setProperty("typeOption");
          // DEFAULT is labelled by the Simple key; choosing it enables the #type dropdown through
          // changeType.
          _jspx_th_nested_radio_2.setValue("DEFAULT");
          _jspx_th_nested_radio_2.setStyleId("typeOption");
          // The onchange handler keeps the dropdown's enabled state in step with this radio group.
          _jspx_th_nested_radio_2.setOnchange("changeType(this.value)");
          _jspx_th_nested_radio_2.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
          if (_jspx_th_nested_radio_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_radio_styleId_value_onchange_property_writePrivileges_nobody.reuse(_jspx_th_nested_radio_2);
            return;
          }
          _jspx_tagPool_nested_radio_styleId_value_onchange_property_writePrivileges_nobody.reuse(_jspx_th_nested_radio_2);
          out.write("&nbsp;");
          if (_jspx_meth_bean_message_15((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n<div class=\"cbs-dropdown\">\r\n");
          //  nested:select
          com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_select_styleId_property_optionsProperty_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
          _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_select_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Dropdown bound to the type property, with its option list read from the bean's
          // typeList property.
          _jspx_th_nested_select_0.setOptionsProperty("typeList");
          _jspx_th_nested_select_0.setProperty("type");
          // The id type is the element that changeType enables and disables.
          _jspx_th_nested_select_0.setStyleId("type");
          _jspx_th_nested_select_0.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_select_0 = _jspx_th_nested_select_0.doStartTag();
          if (_jspx_th_nested_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_nested_select_0);
            return;
          }
          _jspx_tagPool_nested_select_styleId_property_optionsProperty_writePrivileges_nobody.reuse(_jspx_th_nested_select_0);
          out.write("\r\n</div>\r\n<br>\r\n");
          //  nested:radio
          com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_3 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_styleId_value_onchange_property_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
          _jspx_th_nested_radio_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_radio_3.setProperty("typeOption");
          // CUSTOM, labelled by the Regex key, disables the #type dropdown when picked.
          _jspx_th_nested_radio_3.setValue("CUSTOM");
          _jspx_th_nested_radio_3.setStyleId("typeOption");
          _jspx_th_nested_radio_3.setOnchange("changeType(this.value)");
          _jspx_th_nested_radio_3.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_radio_3 = _jspx_th_nested_radio_3.doStartTag();
          if (_jspx_th_nested_radio_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_radio_styleId_value_onchange_property_writePrivileges_nobody.reuse(_jspx_th_nested_radio_3);
            return;
          }
          _jspx_tagPool_nested_radio_styleId_value_onchange_property_writePrivileges_nobody.reuse(_jspx_th_nested_radio_3);
          out.write("&nbsp;");
          if (_jspx_meth_bean_message_16((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n<h3>");
          // Apply-filter section: a title key, then a description key before the top-directory
          // choices.
          if (_jspx_meth_bean_message_17((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n<div class=\"cbs-break\"></div>\r\n");
          if (_jspx_meth_bean_message_18((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          //  nested:radio
          com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_4 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_styleId_value_onchange_property_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
          _jspx_th_nested_radio_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Both top-directory radios bind to topDirOption. validateTopDir reads the checked one
          // by this name.
          _jspx_th_nested_radio_4.setProperty("topDirOption");
          // DEFAULT is labelled by the HardDisk key; choosing it disables the #topDir field.
          _jspx_th_nested_radio_4.setValue("DEFAULT");
          _jspx_th_nested_radio_4.setStyleId("topDirOption");
          _jspx_th_nested_radio_4.setOnchange("changeTopDir(this.value)");
          _jspx_th_nested_radio_4.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_radio_4 = _jspx_th_nested_radio_4.doStartTag();
          if (_jspx_th_nested_radio_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_radio_styleId_value_onchange_property_writePrivileges_nobody.reuse(_jspx_th_nested_radio_4);
            return;
          }
          _jspx_tagPool_nested_radio_styleId_value_onchange_property_writePrivileges_nobody.reuse(_jspx_th_nested_radio_4);
          out.write("&nbsp;");
          if (_jspx_meth_bean_message_19((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          //  nested:radio
          com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_nested_radio_5 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_nested_radio_styleId_value_onchange_property_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
          _jspx_th_nested_radio_5.setPageContext(_jspx_page_context);
          _jspx_th_nested_radio_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          _jspx_th_nested_radio_5.setProperty("topDirOption");
          // CUSTOM is labelled by the ThisFolder key; choosing it enables #topDir, and only then
          // does validation require #topDir to be filled in.
          _jspx_th_nested_radio_5.setValue("CUSTOM");
          _jspx_th_nested_radio_5.setStyleId("topDirOption");
          _jspx_th_nested_radio_5.setOnchange("changeTopDir(this.value)");
          _jspx_th_nested_radio_5.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_radio_5 = _jspx_th_nested_radio_5.doStartTag();
          if (_jspx_th_nested_radio_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_radio_styleId_value_onchange_property_writePrivileges_nobody.reuse(_jspx_th_nested_radio_5);
            return;
          }
          _jspx_tagPool_nested_radio_styleId_value_onchange_property_writePrivileges_nobody.reuse(_jspx_th_nested_radio_5);
          out.write("&nbsp;");
          if (_jspx_meth_bean_message_20((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n<div style=\"margin-left:20px;\">");
          //  nested:text
          com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_text_1 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_text_styleId_size_property.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
          _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_text_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Text field for the custom top directory, 50 columns wide. Its id topDir is what
          // changeTopDir and validateTopDir address.
          _jspx_th_nested_text_1.setProperty("topDir");
          _jspx_th_nested_text_1.setSize("50");
          _jspx_th_nested_text_1.setStyleId("topDir");
          _jspx_th_nested_text_1.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
          if (_jspx_th_nested_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_1);
            return;
          }
          _jspx_tagPool_nested_text_styleId_size_property.reuse(_jspx_th_nested_text_1);
          out.write("</div>\r\n<br>\r\n");
          // The ApplyTo key introduces the two apply-to checkboxes below.
          if (_jspx_meth_bean_message_21((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n<div class=\"cbs-checkbox\">\r\n");
          //  nested:checkbox
          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_checkbox_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // The applyToFile checkbox submits "true" when ticked.
          _jspx_th_nested_checkbox_1.setProperty("applyToFile");
          _jspx_th_nested_checkbox_1.setValue("true");
          _jspx_th_nested_checkbox_1.setStyleId("applyToFile");
          // Its onclick passes applyToDir, the box to tick again if this click would leave both
          // boxes unchecked.
          _jspx_th_nested_checkbox_1.setOnclick("changeApplyTo('applyToDir')");
          _jspx_th_nested_checkbox_1.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
          if (_jspx_th_nested_checkbox_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges_nobody.reuse(_jspx_th_nested_checkbox_1);
            return;
          }
          _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges_nobody.reuse(_jspx_th_nested_checkbox_1);
          out.write("\r\n<label for=\"applyToFile\"><!-- label if wanted --></label>\r\n");
          if (_jspx_meth_bean_message_22((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n&nbsp;&nbsp;&nbsp;&nbsp;\r\n<div class=\"cbs-checkbox\">\r\n");
          //  nested:checkbox
          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_2 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_checkbox_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
          // Mirror of the file box: applyToDir passes applyToFile to changeApplyTo.
          _jspx_th_nested_checkbox_2.setProperty("applyToDir");
          _jspx_th_nested_checkbox_2.setValue("true");
          _jspx_th_nested_checkbox_2.setStyleId("applyToDir");
          _jspx_th_nested_checkbox_2.setOnclick("changeApplyTo('applyToFile')");
          _jspx_th_nested_checkbox_2.setWritePrivileges(com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_checkbox_2 = _jspx_th_nested_checkbox_2.doStartTag();
          if (_jspx_th_nested_checkbox_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges_nobody.reuse(_jspx_th_nested_checkbox_2);
            return;
          }
          _jspx_tagPool_nested_checkbox_styleId_property_onclick_value_writePrivileges_nobody.reuse(_jspx_th_nested_checkbox_2);
          out.write("\r\n<label for=\"applyToDir\"><!-- label if wanted --></label>\r\n");
          if (_jspx_meth_bean_message_23((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n</div>\r\n</div>\r\n</div>\r\n</div>\r\n");
          // Ends one pass of the root body; the root tag's doAfterBody decides whether the body is
          // written again.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // A body buffer was pushed only in the buffered case, so only then is it popped. This
        // restores out to the enclosing writer before the trailing script.
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The root's doEndTag deals with any buffered body. SKIP_PAGE here also stops the page
      // before the validation script.
      if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root.reuse(_jspx_th_nested_root_0);
        return;
      }
      // The root handler goes back to its pool only after doEndTag has finished with it.
      _jspx_tagPool_nested_root.reuse(_jspx_th_nested_root_0);
      // validateInput runs three checks in order and stops at the first failure: an empty name,
      // then no pattern rows, then an empty custom top directory. It relies on validateField and
      // the EMPTY_NAME, NO_PATTERN and EMPTY_TOP_DIRECTORY globals being defined on the page when
      // it runs.
      out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateInput()  {\r\n\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validatePatternList()) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateTopDir()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validatePatternList() {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");
      // TableID is read from the request after the include has run and is printed into a jQuery
      // selector. If the attribute is absent, print writes "null", the selector "#null tr" matches
      // no rows, rowCount stays 0 and the NO_PATTERN alert appears.
      out.print( request.getAttribute("TableID") );
      // validatePatternList counts only table rows that carry a rowid attribute. Example: one row
      // without rowid and two rows with it give rowCount 2, so the check passes.
      out.write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\tif (rowCount > 0) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_PATTERN);\r\n\t\treturn false;\r\n\t}\r\n}\r\n\r\nfunction validateTopDir() {\r\n\tvar topDirOption = $('input:radio[name=topDirOption]:checked').val();\r\n\tif (topDirOption == \"");
      // validateTopDir checks the topDir field only when the checked topDirOption is CUSTOM; with
      // DEFAULT an empty topDir passes.
      out.print("CUSTOM");
      out.write("\" && !validateField(\"topDir\", EMPTY_TOP_DIRECTORY)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>");
    } catch (java.lang.Throwable t) {
      // SkipPageException is swallowed, so a tag's request to stop ends the response quietly. Any
      // other throwable takes the error path.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // Restores the original page writer, because out may still point at a pushed body buffer
        // when the failure happened.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // If the response is already committed, the partial page is flushed. Otherwise the
            // buffer is cleared so error output does not follow half a page. An IOException here
            // is ignored so that the original throwable is the one reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // handlePageException passes the throwable to the page's error handling. Without a page
        // context, the throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE and the error path, so the
      // page context always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes two ready-handler calls that apply changeType and changeTopDir to the currently checked
   * radios, but only when the bean's readOnly property is not "true". Example: with readOnly
   * "false" and a saved CUSTOM match type, #type starts disabled; with readOnly "true" nothing is
   * written. Returns true only when doEndTag asks to skip the page.
   */
  private boolean _jspx_meth_nested_notEqual_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // Takes the writer from the page context instead of from the caller, so the text lands in the
    // body buffer the root tag pushed.
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_notEqual_0.setProperty("readOnly");
    // The comparison is against the string "true", so any other readOnly value, including an empty
    // one, lets the body through.
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\tchangeType($(\"input:radio[name=typeOption]:checked\").val());\r\n\tchangeTopDir($(\"input:radio[name=topDirOption]:checked\").val());\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_0);
      return true;
    }
    _jspx_tagPool_nested_notEqual.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Writes the excludeAll title text inside the INCLUDE branch of changeInclude. Like every
   * bean:message helper below, it returns true only when doEndTag reports SKIP_PAGE, which tells
   * _jspService to return immediately.
   */
  private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // The writer is taken from the page context so the message joins any pushed body buffer.
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.source.filter.excludeAll.Title");
    // The message tag resolves its key against the message resources and writes the text during
    // doStartTag; it has no body, so the return value is not used.
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the ExcludeAll caption text into the INCLUDE branch of changeInclude, for the
   * onlyCheckbox div.
   */
  private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.source.filter.ExcludeAll");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes the includeAll title text into the EXCLUDE branch of changeInclude.
   */
  private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.source.filter.includeAll.Title");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes the IncludeAll caption text into the EXCLUDE branch of changeInclude, for the
   * onlyCheckbox div.
   */
  private boolean _jspx_meth_bean_message_3(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.source.filter.IncludeAll");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Writes the section heading from the Filter key inside the h2 at the top of the tab body.
   */
  private boolean _jspx_meth_bean_message_4(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.source.Filter");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Writes a hidden input for the bean's filterId property, resolved through the enclosing nested
   * root. It returns true when doEndTag asks to skip the page.
   */
  private boolean _jspx_meth_nested_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    // The nested tag resolves filterId against EditFilterBean through the root tag passed in as
    // parent.
    _jspx_th_nested_hidden_0.setProperty("filterId");
    _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden.reuse(_jspx_th_nested_hidden_0);
      return true;
    }
    _jspx_tagPool_nested_hidden.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Writes the heading above the filter name field from the Name key.
   */
  private boolean _jspx_meth_bean_message_5(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.source.filter.Name");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Writes the heading above the included pattern table from the Patterns key.
   */
  private boolean _jspx_meth_bean_message_6(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.source.filter.Patterns");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Writes the heading of the include/exclude section from the ForEach key.
   */
  private boolean _jspx_meth_bean_message_7(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.source.filter.ForEach");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Writes the label after the INCLUDE radio from the Include key.
   */
  private boolean _jspx_meth_bean_message_8(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.source.filter.Include");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Writes the label after the EXCLUDE radio from the Exclude key.
   */
  private boolean _jspx_meth_bean_message_9(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.source.filter.Exclude");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_9);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Writes the onlyTitle heading when include equals INCLUDE, using the excludeAll title key. Its
   * parent is the equal tag, not the root.
   */
  private boolean _jspx_meth_bean_message_10(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.source.filter.excludeAll.Title");
    _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_10);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Writes the onlyTitle heading when include equals EXCLUDE, using the includeAll title key.
   */
  private boolean _jspx_meth_bean_message_11(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_11.setKey("jsp.obs.access.user.backupSets.source.filter.includeAll.Title");
    _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_11);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Writes the onlyCheckbox caption for the INCLUDE case from the ExcludeAll key, matching what
   * changeInclude writes on the client.
   */
  private boolean _jspx_meth_bean_message_12(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.source.filter.ExcludeAll");
    _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_12);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Writes the onlyCheckbox caption for the EXCLUDE case from the IncludeAll key.
   */
  private boolean _jspx_meth_bean_message_13(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.source.filter.IncludeAll");
    _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_13);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Writes the match-type section heading from the Match key.
   */
  private boolean _jspx_meth_bean_message_14(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.source.filter.Match");
    _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_14);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Writes the label after the DEFAULT match-type radio from the Simple key.
   */
  private boolean _jspx_meth_bean_message_15(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.source.filter.Simple");
    _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_15);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * Writes the label after the CUSTOM match-type radio from the Regex key.
   */
  private boolean _jspx_meth_bean_message_16(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.source.filter.Regex");
    _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_16);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Writes the apply-filter section heading from the applyFilter title key.
   */
  private boolean _jspx_meth_bean_message_17(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_17.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_17.setKey("jsp.obs.access.user.backupSets.source.filter.applyFilter.Title");
    _jspx_th_bean_message_17.doStartTag();
    if (_jspx_th_bean_message_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_17);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_17);
    return false;
  }

  /**
   * Writes the description line under the apply-filter heading from the ApplyFilter key.
   */
  private boolean _jspx_meth_bean_message_18(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_18.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_18.setKey("jsp.obs.access.user.backupSets.source.filter.ApplyFilter");
    _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_18);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_18);
    return false;
  }

  /**
   * Writes the label after the DEFAULT top-directory radio from the HardDisk key.
   */
  private boolean _jspx_meth_bean_message_19(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_19.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_19.setKey("jsp.obs.access.user.backupSets.source.filter.HardDisk");
    _jspx_th_bean_message_19.doStartTag();
    if (_jspx_th_bean_message_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_19);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_19);
    return false;
  }

  /**
   * Writes the label after the CUSTOM top-directory radio from the ThisFolder key.
   */
  private boolean _jspx_meth_bean_message_20(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_20.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_20.setKey("jsp.obs.access.user.backupSets.source.filter.ThisFolder");
    _jspx_th_bean_message_20.doStartTag();
    if (_jspx_th_bean_message_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_20);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_20);
    return false;
  }

  /**
   * Writes the line that introduces the two apply-to checkboxes from the ApplyTo key.
   */
  private boolean _jspx_meth_bean_message_21(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_21.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_21.setKey("jsp.obs.access.user.backupSets.source.filter.ApplyTo");
    _jspx_th_bean_message_21.doStartTag();
    if (_jspx_th_bean_message_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_21);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_21);
    return false;
  }

  /**
   * Writes the caption beside the applyToFile checkbox from the File key.
   */
  private boolean _jspx_meth_bean_message_22(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_22 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_22.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_22.setKey("jsp.obs.access.user.backupSets.source.filter.File");
    _jspx_th_bean_message_22.doStartTag();
    if (_jspx_th_bean_message_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_22);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_22);
    return false;
  }

  /**
   * Writes the caption beside the applyToDir checkbox from the Folder key.
   */
  private boolean _jspx_meth_bean_message_23(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_23 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_23.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_bean_message_23.setKey("jsp.obs.access.user.backupSets.source.filter.Folder");
    _jspx_th_bean_message_23.doStartTag();
    if (_jspx_th_bean_message_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_23);
      return true;
    }
    _jspx_tagPool_bean_message.reuse(_jspx_th_bean_message_23);
    return false;
  }
}
