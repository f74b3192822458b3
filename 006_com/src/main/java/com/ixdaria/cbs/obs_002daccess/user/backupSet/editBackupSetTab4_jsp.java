/*
 * Renders the continuous-backup settings tab of the backup-set editor as an HTML fragment, reading
 * values from the bean found under the name EditBackupSetBean, starting at its cdp property.
 * _jspService sets no-cache headers and includes the vertical-tab header. Inside nested root and
 * property tags it then writes client-side validation and toggle script, an enable switch, and one
 * section per applied module, each shown or hidden by comparing appliedModule.appliedModule with a
 * fixed string. After those come an interval dropdown, file-only size and filter controls, and a
 * computer-name field. Tag handlers are borrowed from pools built in _jspInit, returned after each
 * use and released in _jspDestroy. Any tag whose end returns SKIP_PAGE ends the request at once,
 * and the private helpers report that by returning true.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspFactory;

/**
 * The container sends every request for this page to _jspService. Implementing JspSourceDependent
 * lets the container call getDependants to learn which statically included files this class
 * depends on, so that a change to one of them can be detected.
 */
public final class editBackupSetTab4_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * One factory per class, shared by all requests. It creates and releases the per-request
   * PageContext in _jspService, and _jspInit uses it to reach the application-wide JSP context.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Filled once in the static block below. Each key is the path of a file pulled in at translation
   * time, and each value is the modification stamp recorded for it, which the container compares
   * against the file on disk.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Each pool holds reusable handler instances for one tag used with one exact set of attributes,
   * and the field name spells out the tag and that attribute set. A handler taken with get must be
   * handed back with reuse to the same pool, even on the early-return paths, or the pool loses the
   * instance.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_define_value_type_toScope_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_define_name_toScope_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_property_value;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_i18n_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_type_property_id_nobody;
  /**
   * The enable switch is the only checkbox that sets onclick, so it gets its own pool. The
   * system-files checkbox, which has no onclick, draws from the pool on the next line.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_base_checkbox_writePrivileges_styleId_property_value_onclick_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_base_checkbox_writePrivileges_styleId_property_value_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody;
  /**
   * There are two select pools because only the max-file-size dropdown sets a styleId
   * (maxFileSizeDropdown). The script looks that element up by id.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_base_select_writePrivileges_property_optionsProperty_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_base_select_writePrivileges_styleId_property_optionsProperty_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_base_text_size_styleId_property_nobody;
  /**
   * Both of these are looked up once in _jspInit, from the servlet context's JSP application
   * context and the servlet config.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  static {
    // The map is sized for its single entry. It is the only place the dependency list is built, so
    // adding another statically included file means adding another put here.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    _jspx_dependants.put("/obs-access/user/backupSet/cdp/cdp.jsp", Long.valueOf(1457955959393L));
  }

  /**
   * Returns the shared static map itself, not a copy, so every caller sees, and could alter, the
   * same instance.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request. Every pool must be created here, because _jspService calls
   * get on these fields without null checks and a missing pool would fail on the first request
   * that reaches its tag.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_define_value_type_toScope_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_define_name_toScope_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_property_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_i18n_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_define_type_property_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_base_checkbox_writePrivileges_styleId_property_value_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_base_checkbox_writePrivileges_styleId_property_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_iterate_type_property_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_base_select_writePrivileges_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_base_select_writePrivileges_styleId_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_base_text_size_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory comes from the application-wide JSP context of this servlet's
    // ServletContext, so all pages in the application share it.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases each of the sixteen pools created in _jspInit, letting them call release on the
   * handlers they still hold. A pool added in _jspInit needs a matching release line here.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_define_value_type_toScope_id.release();
    _jspx_tagPool_define_name_toScope_id.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_equal_property_value.release();
    _jspx_tagPool_i18n_message_key_nobody.release();
    _jspx_tagPool_nested_define_type_property_id_nobody.release();
    _jspx_tagPool_base_checkbox_writePrivileges_styleId_property_value_onclick_nobody.release();
    _jspx_tagPool_base_checkbox_writePrivileges_styleId_property_value_nobody.release();
    _jspx_tagPool_nested_iterate_type_property_id.release();
    _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.release();
    _jspx_tagPool_base_select_writePrivileges_property_optionsProperty_nobody.release();
    _jspx_tagPool_base_select_writePrivileges_styleId_property_optionsProperty_nobody.release();
    _jspx_tagPool_base_text_size_styleId_property_nobody.release();
  }

  /**
   * Handles one request. It writes the whole tab into a buffered JspWriter, swapping that writer
   * for a tag's body buffer whenever a tag asks for one, and always frees the PageContext in the
   * finally block, including on the early returns taken when a tag ends with SKIP_PAGE.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;

    try {
      // The content type is set before the PageContext is created, so the writer obtained from it
      // encodes the page as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // autoflush on. Because output is buffered, the response is not yet committed when the
      // headers are added a few lines below.
      pageContext = _jspxFactory.getPageContext(this, request, response,
          null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the page-level writer. Below, out is reassigned to pushed body buffers, and the
      // catch block needs this original writer to flush or clear what was really headed for the
      // client.
      _jspx_out = out;

      // These single-character and whitespace writes copy the template's layout text between
      // directives and markup. Removing them changes only the bytes sent, not the structure of the
      // page.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n ");
      out.write('\r');
      out.write('\n');
      out.write(' ');

      // The three headers ask browsers and proxies not to keep a copy of the tab. Expires carries
      // a non-date value, which HTTP treats as already expired. Because the buffer has not been
      // flushed yet, adding headers still works at this point.
      response.addHeader( "Pragma", "No-cache" );
      response.addHeader( "Cache-Control", "no-cache" ); 
      response.addHeader( "Expires", "1" ); 

      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // The vertical-tab header page runs in the same request. With flush set to false, its output
      // goes into this page's buffer without committing the response first.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      // The root tag makes the bean named EditBackupSetBean the starting point for every nested
      // tag inside it. Its parent is null because it is the outermost tag on the page.
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditBackupSetBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // When the tag asks for a buffered body instead of EVAL_BODY_INCLUDE, out becomes a
        // BodyContent. Everything written until the matching popBody goes into the tag's buffer
        // rather than straight to the response. The same pattern is used for the property and
        // iterate tags below.
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // The body is written once, then repeated only while doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
          // Nested tags inside resolve their properties relative to cdp. For example, the enable
          // checkbox's property enable refers to cdp.enable on the root bean, and file.maxFileSize
          // refers to cdp.file.maxFileSize.
          _jspx_th_nested_property_0.setProperty("cdp");
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_property_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_property_0.doInitBody();
            }
            do {
              out.write("\r\n\t\t");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_value_type_toScope_id.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_define_0.setPageContext(_jspx_page_context);
              _jspx_th_define_0.setParent(_jspx_th_nested_property_0);
              // Stores the literal string EditBackupSetBean in request scope under CdpRoot. The
              // scriptlet further down reads it back as the name used by the module radio buttons.
              _jspx_th_define_0.setId("CdpRoot");
              _jspx_th_define_0.setValue("EditBackupSetBean");
              _jspx_th_define_0.setType("java.lang.String");
              _jspx_th_define_0.setToScope("request");
              int _jspx_eval_define_0 = _jspx_th_define_0.doStartTag();
              // If the tag's end asks to skip the rest of the page, the handler goes back to its
              // pool before returning. The finally block then still releases the PageContext.
              // Every tag in this method follows this order.
              if (_jspx_th_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_define_value_type_toScope_id.reuse(_jspx_th_define_0);
                return;
              }
              _jspx_tagPool_define_value_type_toScope_id.reuse(_jspx_th_define_0);
              java.lang.String CdpRoot = null;
              // findAttribute searches page, request, session and application scope in that order,
              // so it finds the request attribute the define just set. This local variable is not
              // read again in this method.
              CdpRoot = (java.lang.String) _jspx_page_context.findAttribute("CdpRoot");
              out.write("\r\n\t\t");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_value_type_toScope_id.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_define_1.setPageContext(_jspx_page_context);
              _jspx_th_define_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_define_1.setId("CdpNest");
              // The value cdp under CdpNest becomes the radio property prefix cdp. in the
              // scriptlet below.
              _jspx_th_define_1.setValue("cdp");
              _jspx_th_define_1.setType("java.lang.String");
              _jspx_th_define_1.setToScope("request");
              int _jspx_eval_define_1 = _jspx_th_define_1.doStartTag();
              if (_jspx_th_define_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_define_value_type_toScope_id.reuse(_jspx_th_define_1);
                return;
              }
              _jspx_tagPool_define_value_type_toScope_id.reuse(_jspx_th_define_1);
              java.lang.String CdpNest = null;
              CdpNest = (java.lang.String) _jspx_page_context.findAttribute("CdpNest");
              out.write("\r\n\t\t");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_name_toScope_id.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_define_2.setPageContext(_jspx_page_context);
              _jspx_th_define_2.setParent(_jspx_th_nested_property_0);
              _jspx_th_define_2.setId("ListTableBeanRoot");
              // Defining with name rather than value copies a reference to the existing
              // EditBackupSetBean object into request scope under a second name. No type is given,
              // so the local variable below is typed as Object.
              _jspx_th_define_2.setName("EditBackupSetBean");
              _jspx_th_define_2.setToScope("request");
              int _jspx_eval_define_2 = _jspx_th_define_2.doStartTag();
              if (_jspx_th_define_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_define_name_toScope_id.reuse(_jspx_th_define_2);
                return;
              }
              _jspx_tagPool_define_name_toScope_id.reuse(_jspx_th_define_2);
              java.lang.Object ListTableBeanRoot = null;
              ListTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
              out.write("\r\n\t\t");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_define_3 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_define_value_type_toScope_id.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_define_3.setPageContext(_jspx_page_context);
              _jspx_th_define_3.setParent(_jspx_th_nested_property_0);
              _jspx_th_define_3.setId("ListTableBeanNest");
              // The path of the exclude-filter list relative to the root bean. Request scope keeps
              // this and the other three defined values visible to pages included later in the
              // same request, such as the list table include near the end of the tab.
              _jspx_th_define_3.setValue("cdp.file.listFilters");
              _jspx_th_define_3.setType("java.lang.String");
              _jspx_th_define_3.setToScope("request");
              int _jspx_eval_define_3 = _jspx_th_define_3.doStartTag();
              if (_jspx_th_define_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_define_value_type_toScope_id.reuse(_jspx_th_define_3);
                return;
              }
              _jspx_tagPool_define_value_type_toScope_id.reuse(_jspx_th_define_3);
              java.lang.String ListTableBeanNest = null;
              ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\r\n\t\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              // Wrapping in $(document).ready makes the script run after the whole page is parsed.
              // That lets it reach maxFileSizeDropdown, cdpComputerNameDiv and cdpComputerName,
              // which are written further down.
              out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n$(document).ready(function() {\r\n\t");
              out.write("\r\n\tchange2Combobox($(\"#maxFileSizeDropdown\"));\r\n\tsetVisible('#cdpComputerNameDiv', ");
              // The helper writes computerName.show directly as the second argument of setVisible.
              // If it renders as false, the browser runs setVisible('#cdpComputerNameDiv', false).
              // The statement only parses if the property renders as a script literal such as true
              // or false.
              if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(");\r\n\t");
              // When computerName.enable is anything other than the string true, this adds a line
              // inside the ready handler that disables the computer-name text field.
              if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n});\r\n\r\nfunction validateCdp() {\r\n\t");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_property_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              // The file-size checks go into validateCdp only when the applied module equals FILE.
              // For every other module, validateCdp contains only the final return true.
              _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_0.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_equal_0.setValue("FILE");
              int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
              if (_jspx_eval_nested_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('	');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  out.write('\r');
                  out.write('\n');
                  out.write('\t');
                  // The script first looks for an input named cdp.file.maxFileSize and, if none
                  // exists, falls back to file.maxFileSize. It then rejects an empty field through
                  // validateField and reads the value. A value that is not a decimal is accepted
                  // only if it equals the localized unlimited text written next.
                  out.write("\r\n\tvar sMaxFileSizeName = \"cdp.file.maxFileSize\";\r\n\tif ($('input[name=\\\"' + sMaxFileSizeName + '\\\"]').length == 0) {\r\n\t\tsMaxFileSizeName = \"file.maxFileSize\";\r\n\t}\r\n\tif (!validateField(sMaxFileSizeName, EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sMaxFileSizeName + '\\\"]').val();\r\n\tif (!validateDecimal(maxFileSize) && maxFileSize != '");
                  // The localized unlimited message is written between the script's single quotes,
                  // so typing that exact text passes the decimal test as a special value.
                  if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("') {\r\n\t\talert(INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN);\r\n\t\treturn false;\r\n\t}\r\n\t");
                  // The comparison converts the string to a number. "0.5" gives 0.5 < 1, which
                  // triggers the alert and returns false. "2" passes. The unlimited text converts
                  // to NaN, and NaN < 1 is false, so it passes too.
                  out.write("\r\n\tif (maxFileSize < 1) {\r\n\t\talert(ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG);\r\n\t\treturn false;\r\n\t}\r\n\t");
                  // This conditional tag's body is written once, and the loop repeats only if
                  // doAfterBody returns EVAL_BODY_AGAIN.
                  int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_0);
                return;
              }
              _jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_0);
              // setEnableCDP shows or hides the #cdp block. When enabling, it fills the
              // computer-name field with the asterisk; when disabling, it empties the field. The
              // enable checkbox's onclick calls it with the box's new checked state.
              out.write("\r\n\treturn true;\r\n}\r\n\r\nfunction setEnableCDP(value) {\r\n\tsetVisible('#cdp', value);\r\n\tif (value) {\r\n\t\t$('#cdpComputerName').val('*');\r\n\t} else {\r\n\t\t$('#cdpComputerName').val('');\r\n\t}\t\r\n}\r\n//-->\r\n</script>\r\n\r\n");
              //  nested:define
              org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_1 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id_nobody.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
              _jspx_th_nested_define_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_1.setParent(_jspx_th_nested_property_0);
              // Exposes cdp.appliedModule as the page attribute appmod, typed as the
              // applied-module bean. The three scriptlet tests below that decide whether the
              // Exchange, VSS and VMware sections are hidden read it directly.
              _jspx_th_nested_define_1.setId("appmod");
              _jspx_th_nested_define_1.setProperty("appliedModule");
              _jspx_th_nested_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
              int _jspx_eval_nested_define_1 = _jspx_th_nested_define_1.doStartTag();
              if (_jspx_th_nested_define_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_define_type_property_id_nobody.reuse(_jspx_th_nested_define_1);
                return;
              }
              _jspx_tagPool_nested_define_type_property_id_nobody.reuse(_jspx_th_nested_define_1);
              com.ixdaria.cbs.obs.policy.values.AppliedModuleBean appmod = null;
              // appmod must be non-null when the scriptlet tests below run. If it is null,
              // getAppliedModule throws inside the try block, and the exception goes to the page
              // exception handling at the end of the method.
              appmod = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("appmod");
              out.write("\r\n\r\n");

              // Reads back the CdpRoot attribute defined above. If it is missing, "." is used
              // instead. The value becomes the name passed to every module radio button.
              String sCdpRoot = (String)request.getAttribute("CdpRoot");
              if( sCdpRoot == null ){
              	sCdpRoot = ".";
              }
              // With CdpNest set to cdp, prefix becomes cdp., so each radio property turns into
              // cdp.<section>.value. If the attribute is missing, prefix is empty and the property
              // is just <section>.value.
              String prefix = (String)request.getAttribute( "CdpNest" );
              if( prefix == null ){
              	prefix = "";
              }else{
              	prefix += ".";
              }

              // The title row holds the localized description of continuous backup next to the
              // show/hide switch.
              out.write("\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
              if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
              //  nested-priv:checkbox
              com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_base_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_base_checkbox_writePrivileges_styleId_property_value_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
              // The enable switch is bound to cdp.enable, with the value true and styleId
              // cdpEnable. The styleId matches the label's for attribute written just after. The
              // write-privilege name of ContinuousBackupSettings is passed to the tag.
              _jspx_th_base_checkbox_0.setPageContext(_jspx_page_context);
              _jspx_th_base_checkbox_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_base_checkbox_0.setProperty("enable");
              _jspx_th_base_checkbox_0.setValue("true");
              _jspx_th_base_checkbox_0.setOnclick("setEnableCDP(this.checked);");
              _jspx_th_base_checkbox_0.setStyleId("cdpEnable");
              _jspx_th_base_checkbox_0.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
              int _jspx_eval_base_checkbox_0 = _jspx_th_base_checkbox_0.doStartTag();
              if (_jspx_th_base_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_base_checkbox_writePrivileges_styleId_property_value_onclick_nobody.reuse(_jspx_th_base_checkbox_0);
                return;
              }
              _jspx_tagPool_base_checkbox_writePrivileges_styleId_property_value_onclick_nobody.reuse(_jspx_th_base_checkbox_0);
              out.write("\r\n\t\t<label for=\"cdpEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n\r\n<div id=\"cdp\" ");
              // The helper adds display:none to #cdp when cdp.enable equals false. The server-side
              // initial state therefore matches what setEnableCDP would produce on the client for
              // an unchecked box.
              if (_jspx_meth_nested_005fequal_005f1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(">\r\n<div id=\"excludeSystemFiles\" ");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              // notEqual writes its body only when the property differs from the value. So the
              // system-files section carries display:none for every module except FILE. The other
              // module sections below use the same pattern with different strings.
              _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_notEqual_1.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_notEqual_1.setValue("FILE");
              int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
              if (_jspx_eval_nested_notEqual_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
              out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</h3>\r\n<div class=\"cbs-checkbox\">\r\n");
              //  nested-priv:checkbox
              com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_base_checkbox_1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_base_checkbox_writePrivileges_styleId_property_value_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
              _jspx_th_base_checkbox_1.setPageContext(_jspx_page_context);
              _jspx_th_base_checkbox_1.setParent(_jspx_th_nested_property_0);
              // The checkbox is bound to cdp.file.excludeSystemFiles. Its styleId,
              // excludeSystemFilesEnable, pairs with the label written next.
              _jspx_th_base_checkbox_1.setProperty("file.excludeSystemFiles");
              _jspx_th_base_checkbox_1.setValue("true");
              _jspx_th_base_checkbox_1.setStyleId("excludeSystemFilesEnable");
              _jspx_th_base_checkbox_1.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
              int _jspx_eval_base_checkbox_1 = _jspx_th_base_checkbox_1.doStartTag();
              if (_jspx_th_base_checkbox_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_base_checkbox_writePrivileges_styleId_property_value_nobody.reuse(_jspx_th_base_checkbox_1);
                return;
              }
              _jspx_tagPool_base_checkbox_writePrivileges_styleId_property_value_nobody.reuse(_jspx_th_base_checkbox_1);
              out.write("\r\n<label for=\"excludeSystemFilesEnable\"><!-- label if wanted --></label>\r\n</div>\r\n");
              // The localized explanation of the exclude-system-files option follows the checkbox
              // inside the same section.
              if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"lotusDomino\" ");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              // This section is hidden for every module except the one whose name equals the
              // literal below. Each module section has its own literal.
              _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_notEqual_2.setValue("Lotus Domino");
              int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
              if (_jspx_eval_nested_notEqual_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
              out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
              if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              // Walks this section's option list. Each SelectOption becomes one radio button
              // followed by its label. An empty list makes doStartTag return SKIP_BODY, so the
              // section keeps its heading but has no choices.
              _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_iterate_0.setId("backupTypeOption");
              _jspx_th_nested_iterate_0.setProperty("lotusDomino.optionList");
              _jspx_th_nested_iterate_0.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
              if (_jspx_eval_nested_iterate_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                com.ixdaria.atl.jsp.SelectOption backupTypeOption = null;
                if (_jspx_eval_nested_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_0.doInitBody();
                }
                // The iterate tag stores the current element as the page attribute
                // backupTypeOption. It is read here for the first pass and read again after each
                // doAfterBody to pick up the next element.
                backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  // Built on every pass, but the result is the same each time: prefix plus this
                  // section's value property, for example cdp.<section>.value.
                  java.lang.String propertyName = prefix + "lotusDomino.value";
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  //  nested-priv:radio
                  com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_base_radio_0 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                  _jspx_th_base_radio_0.setPageContext(_jspx_page_context);
                  _jspx_th_base_radio_0.setParent(_jspx_th_nested_iterate_0);
                  // Name and full property path are passed explicitly, with the cdp. prefix
                  // already included in the path, instead of relying on the surrounding nested
                  // context. Every option in the list shares that property, so they form one
                  // group, and each option's value is set on its own button.
                  _jspx_th_base_radio_0.setName(sCdpRoot);
                  _jspx_th_base_radio_0.setProperty( propertyName );
                  // Each list element must be non-null, because getValue here and getKey below are
                  // called on it without a check.
                  _jspx_th_base_radio_0.setValue(backupTypeOption.getValue() );
                  _jspx_th_base_radio_0.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                  int _jspx_eval_base_radio_0 = _jspx_th_base_radio_0.doStartTag();
                  if (_jspx_th_base_radio_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_base_radio_0);
                    return;
                  }
                  _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_base_radio_0);
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  // The option's key is written as it is, immediately after its radio button, as
                  // the visible label.
                  out.print( backupTypeOption.getKey());
                  out.write("<br>\r\n");
                  // doAfterBody moves the iterate tag to the next element. The attribute is
                  // refreshed before the loop test so the next pass sees the new element.
                  int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
                  backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // Pops the body buffer only if one was pushed, restoring out to the enclosing
                // writer before the tag's end handling writes the collected output.
                if (_jspx_eval_nested_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_nested_iterate_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_0);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_0);
              out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"mssql\" ");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              // Same pattern as the section above, with a different module string.
              _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_notEqual_3.setValue("Microsoft SQL Server");
              int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
              if (_jspx_eval_nested_notEqual_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_3.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
              out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
              if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_iterate_1.setId("backupTypeOption");
              // The option list and value property come from this section's own sub-bean. The
              // radios follow the same name and prefix rules as the first section.
              _jspx_th_nested_iterate_1.setProperty("mssql.optionList");
              _jspx_th_nested_iterate_1.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
              if (_jspx_eval_nested_iterate_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                com.ixdaria.atl.jsp.SelectOption backupTypeOption = null;
                if (_jspx_eval_nested_iterate_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_1.doInitBody();
                }
                backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  java.lang.String propertyName = prefix + "mssql.value";
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  //  nested-priv:radio
                  com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_base_radio_1 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                  _jspx_th_base_radio_1.setPageContext(_jspx_page_context);
                  _jspx_th_base_radio_1.setParent(_jspx_th_nested_iterate_1);
                  _jspx_th_base_radio_1.setName(sCdpRoot);
                  _jspx_th_base_radio_1.setProperty( propertyName );
                  _jspx_th_base_radio_1.setValue(backupTypeOption.getValue() );
                  _jspx_th_base_radio_1.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                  int _jspx_eval_base_radio_1 = _jspx_th_base_radio_1.doStartTag();
                  if (_jspx_th_base_radio_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_base_radio_1);
                    return;
                  }
                  _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_base_radio_1);
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  out.print( backupTypeOption.getKey());
                  out.write("<br>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
                  backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_nested_iterate_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_nested_iterate_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_1);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_1);
              out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"oracle\" ");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              // Same pattern again, hidden unless the module equals this section's literal.
              _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_notEqual_4.setValue("Oracle Database Server");
              int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
              if (_jspx_eval_nested_notEqual_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_4.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
              out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
              if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_2 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_2.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_iterate_2.setId("backupTypeOption");
              // Each section iterates its own optionList and writes radios bound to its own .value
              // property.
              _jspx_th_nested_iterate_2.setProperty("oracle.optionList");
              _jspx_th_nested_iterate_2.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_2 = _jspx_th_nested_iterate_2.doStartTag();
              if (_jspx_eval_nested_iterate_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                com.ixdaria.atl.jsp.SelectOption backupTypeOption = null;
                if (_jspx_eval_nested_iterate_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_2.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_2.doInitBody();
                }
                backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  java.lang.String propertyName = prefix + "oracle.value";
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  //  nested-priv:radio
                  com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_base_radio_2 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                  _jspx_th_base_radio_2.setPageContext(_jspx_page_context);
                  _jspx_th_base_radio_2.setParent(_jspx_th_nested_iterate_2);
                  _jspx_th_base_radio_2.setName(sCdpRoot);
                  _jspx_th_base_radio_2.setProperty( propertyName);
                  _jspx_th_base_radio_2.setValue(backupTypeOption.getValue() );
                  _jspx_th_base_radio_2.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                  int _jspx_eval_base_radio_2 = _jspx_th_base_radio_2.doStartTag();
                  if (_jspx_th_base_radio_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_base_radio_2);
                    return;
                  }
                  _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_base_radio_2);
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  out.print( backupTypeOption.getKey());
                  out.write("<br>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_iterate_2.doAfterBody();
                  backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_nested_iterate_2 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_nested_iterate_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_2);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_2);
              out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"msExServer\"");
              // A scriptlet test is used here instead of a notEqual tag, because visibility also
              // depends on the VSS flag. The section is shown only when the module equals the
              // literal and isVss() is true. Otherwise it gets display:none. getMsExServer must be
              // non-null when the module matches.
              if( !"Microsoft Exchange Server".equals( appmod.getAppliedModule() ) || "Microsoft Exchange Server".equals( appmod.getAppliedModule() ) && !( appmod.getMsExServer().isVss() ) ){
                out.write(" style=\"display:none\"");
              }
              out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
              if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_3 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_3.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_iterate_3.setId("backupTypeOption");
              // Lists the options for the case where the VSS flag is true.
              _jspx_th_nested_iterate_3.setProperty("msExServer.optionList");
              _jspx_th_nested_iterate_3.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_3 = _jspx_th_nested_iterate_3.doStartTag();
              if (_jspx_eval_nested_iterate_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                com.ixdaria.atl.jsp.SelectOption backupTypeOption = null;
                if (_jspx_eval_nested_iterate_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_3.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_3.doInitBody();
                }
                backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  java.lang.String propertyName = prefix + "msExServer.value";
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  //  nested-priv:radio
                  com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_base_radio_3 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                  _jspx_th_base_radio_3.setPageContext(_jspx_page_context);
                  _jspx_th_base_radio_3.setParent(_jspx_th_nested_iterate_3);
                  _jspx_th_base_radio_3.setName(sCdpRoot);
                  _jspx_th_base_radio_3.setProperty( propertyName );
                  _jspx_th_base_radio_3.setValue(backupTypeOption.getValue() );
                  _jspx_th_base_radio_3.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                  int _jspx_eval_base_radio_3 = _jspx_th_base_radio_3.doStartTag();
                  if (_jspx_th_base_radio_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_base_radio_3);
                    return;
                  }
                  _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_base_radio_3);
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  out.print( backupTypeOption.getKey());
                  out.write("<br>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_iterate_3.doAfterBody();
                  backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_nested_iterate_3 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_nested_iterate_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_3);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_3);
              out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"msExServerVSS\"");
              // The mirror test of the one above. This section is shown only when the module
              // matches and isVss() is false. For a matching module, exactly one of the two
              // sections is visible.
              if( !"Microsoft Exchange Server".equals( appmod.getAppliedModule() ) || "Microsoft Exchange Server".equals( appmod.getAppliedModule() ) && ( appmod.getMsExServer().isVss() ) ){
                out.write(" style=\"display:none\"");
              }
              out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
              if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_4 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_4.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_iterate_4.setId("backupTypeOption");
              // Options and value property for the section shown when the VSS flag is false.
              _jspx_th_nested_iterate_4.setProperty("msExServerVSS.optionList");
              _jspx_th_nested_iterate_4.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_4 = _jspx_th_nested_iterate_4.doStartTag();
              if (_jspx_eval_nested_iterate_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                com.ixdaria.atl.jsp.SelectOption backupTypeOption = null;
                if (_jspx_eval_nested_iterate_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_4.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_4.doInitBody();
                }
                backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  java.lang.String propertyName = prefix + "msExServerVSS.value";
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  //  nested-priv:radio
                  com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_base_radio_4 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                  _jspx_th_base_radio_4.setPageContext(_jspx_page_context);
                  _jspx_th_base_radio_4.setParent(_jspx_th_nested_iterate_4);
                  _jspx_th_base_radio_4.setName(sCdpRoot);
                  _jspx_th_base_radio_4.setProperty( propertyName );
                  _jspx_th_base_radio_4.setValue(backupTypeOption.getValue() );
                  _jspx_th_base_radio_4.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                  int _jspx_eval_base_radio_4 = _jspx_th_base_radio_4.doStartTag();
                  if (_jspx_th_base_radio_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_base_radio_4);
                    return;
                  }
                  _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_base_radio_4);
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  out.print( backupTypeOption.getKey());
                  out.write("<br>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_iterate_4.doAfterBody();
                  backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_nested_iterate_4 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_nested_iterate_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_4);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_4);
              out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"shadowProtect\" ");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              // Same notEqual pattern for the next module section.
              _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_5.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_notEqual_5.setValue("ShadowProtect Bare Metal");
              int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
              if (_jspx_eval_nested_notEqual_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_5.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
              out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
              if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_5 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_5.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_iterate_5.setId("backupTypeOption");
              // This section's own list and value property, with the same radio rules as above.
              _jspx_th_nested_iterate_5.setProperty("shadowProtect.optionList");
              _jspx_th_nested_iterate_5.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_5 = _jspx_th_nested_iterate_5.doStartTag();
              if (_jspx_eval_nested_iterate_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                com.ixdaria.atl.jsp.SelectOption backupTypeOption = null;
                if (_jspx_eval_nested_iterate_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_5.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_5.doInitBody();
                }
                backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  java.lang.String propertyName = prefix + "shadowProtect.value";
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  //  nested-priv:radio
                  com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_base_radio_5 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                  _jspx_th_base_radio_5.setPageContext(_jspx_page_context);
                  _jspx_th_base_radio_5.setParent(_jspx_th_nested_iterate_5);
                  _jspx_th_base_radio_5.setName(sCdpRoot);
                  _jspx_th_base_radio_5.setProperty( propertyName );
                  _jspx_th_base_radio_5.setValue(backupTypeOption.getValue() );
                  _jspx_th_base_radio_5.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                  int _jspx_eval_base_radio_5 = _jspx_th_base_radio_5.doStartTag();
                  if (_jspx_th_base_radio_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_base_radio_5);
                    return;
                  }
                  _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_base_radio_5);
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  out.print( backupTypeOption.getKey());
                  out.write("<br>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_iterate_5.doAfterBody();
                  backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_nested_iterate_5 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_nested_iterate_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_5);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_5);
              out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"vmware\"");
              // Shown only when the module equals the literal and isSnapshotSupported() returns
              // false. When snapshots are supported, the section is hidden. getVmware must be
              // non-null when the module matches.
              if( !"VMware Virtualization".equals( appmod.getAppliedModule() ) || "VMware Virtualization".equals( appmod.getAppliedModule() ) && ( appmod.getVmware().isSnapshotSupported() ) ){
                out.write(" style=\"display:none\"");
              }
              out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
              if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_6 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_6.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_iterate_6.setId("backupTypeOption");
              // The last per-module list of radios, again bound through sCdpRoot and the prefix.
              _jspx_th_nested_iterate_6.setProperty("vmware.optionList");
              _jspx_th_nested_iterate_6.setType("com.ixdaria.atl.jsp.SelectOption");
              int _jspx_eval_nested_iterate_6 = _jspx_th_nested_iterate_6.doStartTag();
              if (_jspx_eval_nested_iterate_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                com.ixdaria.atl.jsp.SelectOption backupTypeOption = null;
                if (_jspx_eval_nested_iterate_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_6.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_6.doInitBody();
                }
                backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                do {
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  java.lang.String propertyName = prefix + "vmware.value";
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  //  nested-priv:radio
                  com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_base_radio_6 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                  _jspx_th_base_radio_6.setPageContext(_jspx_page_context);
                  _jspx_th_base_radio_6.setParent(_jspx_th_nested_iterate_6);
                  _jspx_th_base_radio_6.setName(sCdpRoot);
                  _jspx_th_base_radio_6.setProperty( propertyName );
                  _jspx_th_base_radio_6.setValue(backupTypeOption.getValue() );
                  _jspx_th_base_radio_6.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                  int _jspx_eval_base_radio_6 = _jspx_th_base_radio_6.doStartTag();
                  if (_jspx_th_base_radio_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_base_radio_6);
                    return;
                  }
                  _jspx_tagPool_base_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_base_radio_6);
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  out.print( backupTypeOption.getKey());
                  out.write("<br>\r\n");
                  int evalDoAfterBody = _jspx_th_nested_iterate_6.doAfterBody();
                  backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_nested_iterate_6 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_nested_iterate_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_6);
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_6);
              out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</h3>\r\n<div class=\"cbs-dropdown\">");
              //  nested-priv:select
              com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_base_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_base_select_writePrivileges_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
              // This dropdown appears for every module. Its options come from
              // cdp.backupIntervalList, and the selected value is bound to cdp.backupInterval.
              _jspx_th_base_select_0.setPageContext(_jspx_page_context);
              _jspx_th_base_select_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_base_select_0.setOptionsProperty("backupIntervalList");
              _jspx_th_base_select_0.setProperty("backupInterval");
              _jspx_th_base_select_0.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
              int _jspx_eval_base_select_0 = _jspx_th_base_select_0.doStartTag();
              if (_jspx_th_base_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_base_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_base_select_0);
                return;
              }
              _jspx_tagPool_base_select_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_base_select_0);
              out.write("</div>\r\n</div>\r\n\r\n\r\n<div id=\"maxFileSize\" ");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              // The outer container is hidden unless the module is FILE. The equal tag inside
              // writes its contents only for FILE, so for other modules this is an empty hidden
              // div.
              _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_6.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_notEqual_6.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_notEqual_6.setValue("FILE");
              int _jspx_eval_nested_notEqual_6 = _jspx_th_nested_notEqual_6.doStartTag();
              if (_jspx_eval_nested_notEqual_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_6.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_6);
              out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_property_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              // This block writes the heading, the size dropdown and the MB unit, only when the
              // module is FILE.
              _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_1.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_equal_1.setValue("FILE");
              int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
              if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<h3>");
                  if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n\t\r\n\t\r\n\t");
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  // The wrapper's value attribute carries the current cdp.file.maxFileSize. On
                  // page load, change2Combobox is applied to the dropdown inside it.
                  out.write("\r\n	<div class=\"cbs-dropdown combobox\" value=\"");
                  if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("\">");
                  //  nested-priv:select
                  com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_base_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_base_select_writePrivileges_styleId_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                  _jspx_th_base_select_1.setPageContext(_jspx_page_context);
                  _jspx_th_base_select_1.setParent(_jspx_th_nested_equal_1);
                  // The options come from cdp.file.maxFileSizeList and the selection is bound to
                  // cdp.file.maxFileSize. Its id, maxFileSizeDropdown, is what the ready handler
                  // looks up.
                  _jspx_th_base_select_1.setOptionsProperty("file.maxFileSizeList");
                  _jspx_th_base_select_1.setProperty("file.maxFileSize");
                  _jspx_th_base_select_1.setStyleId("maxFileSizeDropdown");
                  _jspx_th_base_select_1.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                  int _jspx_eval_base_select_1 = _jspx_th_base_select_1.doStartTag();
                  if (_jspx_th_base_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_base_select_writePrivileges_styleId_property_optionsProperty_nobody.reuse(_jspx_th_base_select_1);
                    return;
                  }
                  _jspx_tagPool_base_select_writePrivileges_styleId_property_optionsProperty_nobody.reuse(_jspx_th_base_select_1);
                  // The localized MB unit label follows the dropdown.
                  out.write("</div>\r\n	");
                  if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_equal_1, _jspx_page_context))
                    return;
                  out.write("\r\n	<br/>\r\n	");
                  out.write('\r');
                  out.write('\n');
                  out.write('	');
                  out.write('\r');
                  out.write('\n');
                  int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_1);
                return;
              }
              _jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_1);
              out.write("\r\n</div>\r\n</div>\r\n\r\n\r\n<div id=\"excludeFilter\" ");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              // The exclude-filter section is hidden unless the module is FILE. The list it
              // contains is rendered by the include below.
              _jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_7.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_notEqual_7.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_notEqual_7.setValue("FILE");
              int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
              if (_jspx_eval_nested_notEqual_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nested_notEqual_7.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEqual_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_7);
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_7);
              out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              // Runs the shared list table page in the same request without flushing first. The
              // request attributes defined at the top of this tab are visible to it.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              // The computer-name block is always written without a hidden style. Its visibility
              // is set in the browser by the ready handler, from computerName.show.
              out.write("\r\n</div>\r\n</div>\r\n\r\n\r\n<div id=\"cdpComputerNameDiv\">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
              if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              // Writes the computer-name text field through a helper. A true return means
              // SKIP_PAGE, so the request ends here.
              if (_jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n</div>\r\n</div>\r\n</div>\r\n");
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // End of the body of the cdp property tag. The loop repeats only while doAfterBody
              // returns EVAL_BODY_AGAIN.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the root tag's writer. Without this, later output would keep going into the
            // property tag's buffer.
            if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
            return;
          }
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          out.write('\r');
          out.write('\n');
          // After the property tag is finished, the root tag's body may repeat in the same way.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      // Closes the two wrapper divs opened right after the tab-header include.
      out.write("\r\n</div>\r\n</div>");
    } catch (java.lang.Throwable t) {
      // SkipPageException marks a normal early end of the page, so it is ignored. Any other
      // throwable is handled as a page error.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // Goes back to the page-level writer, because out may still point at a body buffer that
        // was pushed when the exception was thrown.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // If part of the page has already been sent, the rest of the buffer is flushed.
            // Otherwise the buffer is cleared, so the error output starts on an empty response.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // handlePageException needs the PageContext. If the failure happened before the context
        // existed, the throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on normal completion, on every early return after SKIP_PAGE, and after errors, so the
      // PageContext is always given back.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes cdp.computerName.show into the setVisible call. out comes from getOut, so the text
   * lands in whatever body buffer is current. Returns true only when the tag's end asks to skip
   * the page.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_0.setProperty("computerName.show");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Adds the statement that disables #cdpComputerName when cdp.computerName.enable is not the
   * string true. Returns true only when the rest of the page must be skipped.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_notEqual_0.setProperty("computerName.enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t$(\"#cdpComputerName\").attr('disabled', true);\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Writes the localized unlimited text into the validation script, where the size check compares
   * it as a string. Its parent is the FILE-only equal tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_i18n_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_i18n_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_i18n_message_0.setPageContext(_jspx_page_context);
    _jspx_th_i18n_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_i18n_message_0.setKey("GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77");
    int _jspx_eval_i18n_message_0 = _jspx_th_i18n_message_0.doStartTag();
    if (_jspx_th_i18n_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_0);
      return true;
    }
    _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_0);
    return false;
  }

  /**
   * Writes the localized description shown in the title row beside the enable switch.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_i18n_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_i18n_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_i18n_message_1.setPageContext(_jspx_page_context);
    _jspx_th_i18n_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_i18n_message_1.setKey("jsp.obs.access.user.backupSets.continuousBackup.Desc");
    int _jspx_eval_i18n_message_1 = _jspx_th_i18n_message_1.doStartTag();
    if (_jspx_th_i18n_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_1);
      return true;
    }
    _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_1);
    return false;
  }

  /**
   * Tests cdp.enable against false to hide #cdp. This tag variable has the same name as the
   * max-file-size equal tag in _jspService, but each is local to its own method and they are
   * different tags.
   */
  private boolean _jspx_meth_nested_005fequal_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_property_value.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_equal_1.setProperty("enable");
    _jspx_th_nested_equal_1.setValue("false");
    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
    if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_1);
      return true;
    }
    _jspx_tagPool_nested_equal_property_value.reuse(_jspx_th_nested_equal_1);
    return false;
  }

  /**
   * Writes the heading of the exclude-system-files section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_i18n_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_i18n_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_i18n_message_2.setPageContext(_jspx_page_context);
    _jspx_th_i18n_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_i18n_message_2.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeSystemFiles.Title");
    int _jspx_eval_i18n_message_2 = _jspx_th_i18n_message_2.doStartTag();
    if (_jspx_th_i18n_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_2);
      return true;
    }
    _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_2);
    return false;
  }

  /**
   * Writes the text that follows the exclude-system-files checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_i18n_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_i18n_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_i18n_message_3.setPageContext(_jspx_page_context);
    _jspx_th_i18n_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_i18n_message_3.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles");
    int _jspx_eval_i18n_message_3 = _jspx_th_i18n_message_3.doStartTag();
    if (_jspx_th_i18n_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_3);
      return true;
    }
    _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_3);
    return false;
  }

  /**
   * Seven helpers, this one and the next six, write the same BackupType key, one above each
   * module's radio list. Changing the heading for one section means changing that section's key
   * only.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_i18n_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_i18n_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_i18n_message_4.setPageContext(_jspx_page_context);
    _jspx_th_i18n_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_i18n_message_4.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_i18n_message_4 = _jspx_th_i18n_message_4.doStartTag();
    if (_jspx_th_i18n_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_4);
      return true;
    }
    _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_4);
    return false;
  }

  /**
   * Writes the BackupType heading for the second module section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_i18n_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_i18n_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_i18n_message_5.setPageContext(_jspx_page_context);
    _jspx_th_i18n_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_i18n_message_5.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_i18n_message_5 = _jspx_th_i18n_message_5.doStartTag();
    if (_jspx_th_i18n_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_5);
      return true;
    }
    _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_5);
    return false;
  }

  /**
   * Writes the BackupType heading for the third module section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_i18n_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_i18n_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_i18n_message_6.setPageContext(_jspx_page_context);
    _jspx_th_i18n_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_i18n_message_6.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_i18n_message_6 = _jspx_th_i18n_message_6.doStartTag();
    if (_jspx_th_i18n_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_6);
      return true;
    }
    _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_6);
    return false;
  }

  /**
   * Writes the BackupType heading for the section shown when the VSS flag is true.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_i18n_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_i18n_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_i18n_message_7.setPageContext(_jspx_page_context);
    _jspx_th_i18n_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_i18n_message_7.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_i18n_message_7 = _jspx_th_i18n_message_7.doStartTag();
    if (_jspx_th_i18n_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_7);
      return true;
    }
    _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_7);
    return false;
  }

  /**
   * Writes the BackupType heading for the section shown when the VSS flag is false.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_i18n_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_i18n_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_i18n_message_8.setPageContext(_jspx_page_context);
    _jspx_th_i18n_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_i18n_message_8.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_i18n_message_8 = _jspx_th_i18n_message_8.doStartTag();
    if (_jspx_th_i18n_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_8);
      return true;
    }
    _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_8);
    return false;
  }

  /**
   * Writes the BackupType heading for the sixth module section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_i18n_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_i18n_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_i18n_message_9.setPageContext(_jspx_page_context);
    _jspx_th_i18n_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_i18n_message_9.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_i18n_message_9 = _jspx_th_i18n_message_9.doStartTag();
    if (_jspx_th_i18n_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_9);
      return true;
    }
    _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_9);
    return false;
  }

  /**
   * Writes the BackupType heading for the last module section, which is shown only when snapshots
   * are not supported.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_i18n_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_i18n_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_i18n_message_10.setPageContext(_jspx_page_context);
    _jspx_th_i18n_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_i18n_message_10.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupType");
    int _jspx_eval_i18n_message_10 = _jspx_th_i18n_message_10.doStartTag();
    if (_jspx_th_i18n_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_10);
      return true;
    }
    _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_10);
    return false;
  }

  /**
   * Writes the heading above the backup interval dropdown, which appears for every module.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_i18n_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_i18n_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_i18n_message_11.setPageContext(_jspx_page_context);
    _jspx_th_i18n_message_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_i18n_message_11.setKey("jsp.obs.access.user.backupSets.continuousBackup.BackupInterval");
    int _jspx_eval_i18n_message_11 = _jspx_th_i18n_message_11.doStartTag();
    if (_jspx_th_i18n_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_11);
      return true;
    }
    _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_11);
    return false;
  }

  /**
   * Writes the max-file-size heading. Its parent is the FILE-only equal tag, so it is written only
   * for FILE.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_i18n_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_i18n_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_i18n_message_12.setPageContext(_jspx_page_context);
    _jspx_th_i18n_message_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_i18n_message_12.setKey("jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize");
    int _jspx_eval_i18n_message_12 = _jspx_th_i18n_message_12.doStartTag();
    if (_jspx_th_i18n_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_12);
      return true;
    }
    _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_12);
    return false;
  }

  /**
   * Writes the current cdp.file.maxFileSize inside the wrapper's value attribute, between the
   * double quotes written by the caller.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_write_1.setProperty("file.maxFileSize");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Writes the MB unit label after the size dropdown.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_i18n_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_i18n_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_i18n_message_13.setPageContext(_jspx_page_context);
    _jspx_th_i18n_message_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_i18n_message_13.setKey("jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB");
    int _jspx_eval_i18n_message_13 = _jspx_th_i18n_message_13.doStartTag();
    if (_jspx_th_i18n_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_13);
      return true;
    }
    _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_13);
    return false;
  }

  /**
   * Writes the heading of the exclude-filter section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_i18n_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_i18n_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_i18n_message_14.setPageContext(_jspx_page_context);
    _jspx_th_i18n_message_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_i18n_message_14.setKey("jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter");
    int _jspx_eval_i18n_message_14 = _jspx_th_i18n_message_14.doStartTag();
    if (_jspx_th_i18n_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_14);
      return true;
    }
    _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_14);
    return false;
  }

  /**
   * Writes the description that precedes the included list table.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_i18n_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_i18n_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_i18n_message_15.setPageContext(_jspx_page_context);
    _jspx_th_i18n_message_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_i18n_message_15.setKey("jsp.obs.access.user.backupSets.continuousBackup.excludeFilter.Desc");
    int _jspx_eval_i18n_message_15 = _jspx_th_i18n_message_15.doStartTag();
    if (_jspx_th_i18n_message_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_15);
      return true;
    }
    _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_15);
    return false;
  }

  /**
   * Writes the heading above the computer-name field.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_i18n_message_16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_i18n_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_i18n_message_16.setPageContext(_jspx_page_context);
    _jspx_th_i18n_message_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_i18n_message_16.setKey("jsp.obs.access.user.backupSets.continuousBackup.ComputerName");
    int _jspx_eval_i18n_message_16 = _jspx_th_i18n_message_16.doStartTag();
    if (_jspx_th_i18n_message_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_16);
      return true;
    }
    _jspx_tagPool_i18n_message_key_nobody.reuse(_jspx_th_i18n_message_16);
    return false;
  }

  /**
   * Writes the text field bound to cdp.computerName.value, 50 characters wide, with id
   * cdpComputerName, which is the element setEnableCDP and the disable script change. Unlike the
   * other controls, no write-privilege name is passed. Returns true when the rest of the page must
   * be skipped.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_base_text_0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_base_text_size_styleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_base_text_0.setPageContext(_jspx_page_context);
    _jspx_th_base_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_base_text_0.setProperty("computerName.value");
    _jspx_th_base_text_0.setSize("50");
    _jspx_th_base_text_0.setStyleId("cdpComputerName");
    int _jspx_eval_base_text_0 = _jspx_th_base_text_0.doStartTag();
    if (_jspx_th_base_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_base_text_size_styleId_property_nobody.reuse(_jspx_th_base_text_0);
      return true;
    }
    _jspx_tagPool_base_text_size_styleId_property_nobody.reuse(_jspx_th_base_text_0);
    return false;
  }
}
