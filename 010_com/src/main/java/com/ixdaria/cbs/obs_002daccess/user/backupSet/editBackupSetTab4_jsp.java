/*
 * Serves one HTML tab of continuous-backup settings: response headers, an included tab header,
 * client-side script, and form controls bound to the cdp property of the bean named
 * EditBackupSetBean. _jspInit fills one tag-handler pool per tag and attribute set, _jspService
 * borrows handlers in document order and hands them back with reuse, and _jspDestroy releases the
 * pools. Nested property paths resolve from EditBackupSetBean.cdp, and nothing inside is written
 * unless cdp.enableRead equals "true". Module-specific blocks are always written, but they get
 * display:none unless cdp.appliedModule.appliedModule matches. The private helpers each run one
 * tag on the current writer and return true when the page must stop.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.Map;

import javax.servlet.ServletException;

/**
 * As an HttpJspBase subclass, the container calls _jspInit once, then _jspService for each
 * request, possibly on several threads at once, and finally _jspDestroy. Per-request state
 * therefore lives only in locals of _jspService and in the PageContext, while the fields hold
 * objects shared by all requests. Implementing JspSourceDependent lets the container ask
 * getDependants which other resources this page depends on.
 */
public final class editBackupSetTab4_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * One factory, fetched when the class loads, serves every request: _jspService gets each
   * PageContext from it and releases it back through it, and _jspInit reaches the application's
   * JspApplicationContext through it to obtain the expression factory.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps each resource path this page depends on to a long value recorded for that path. The
   * static initializer fills it and getDependants returns this same map instance, so any caller
   * that changes the map changes it for every later caller.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // The initial capacity of 1 matches the single entry put on the next line; a further entry
    // would only make the HashMap resize.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(1);
    // The path is the one dependency listed. Its long value is stored exactly as written and is
    // not read or interpreted anywhere in this class.
    _jspx_dependants.put("/obs-access/user/backupSet/cdp/cdp.jsp", Long.valueOf(1489584981319L));
  }

  /**
   * Each pool serves one tag class with one set of attributes; the part of the name after
   * _jspx_tagPool_ spells out the tag and the attributes it receives. A handler must go back to
   * the pool it came from, because a pooled handler is reused with the same attribute set and each
   * use overwrites exactly those attributes.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_value_type_toScope_id_nobody;
  /**
   * This bean:define pool is separate from the one above because the ListTableBeanRoot define sets
   * name rather than value and type. A handler configured with one attribute set must not be
   * reused with the other.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_toScope_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  /**
   * This pool name lacks the _nobody suffix because these notEqual tags have bodies. Here the
   * bodies are display:none attributes and the disable line in the ready script.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_type_property_id;
  /**
   * The two nestedpriv checkbox pools differ only by onclick: the cdp enable switch sets it to
   * call setEnableCDP, and the exclude-system-files box does not.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_check_writePrivileges_value_styleId_property_onclick_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_check_writePrivileges_value_styleId_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_radio_writePrivileges_value_property_name_nobody;
  /**
   * The two nestedpriv select pools differ by styleId. The max-file-size dropdown needs the id
   * maxFileSizeDropdown for the ready script, while the backup-interval select gets no id.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_select_writePrivileges_property_options_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_select_writePrivileges_styleId_property_options;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_text_styleId_size_property_nobody;
  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself, not a copy. Jasper reads it to track which other resources this
   * page depends on.
   */
  public Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request and creates every pool from this servlet's config. Every
   * pool field read in _jspService and _jspDestroy stays null until this has run, so a new pool
   * field needs a line here, in _jspDestroy, and in the code that uses it.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_root_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_value_type_toScope_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_toScope_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_define_type_property_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_check_writePrivileges_value_styleId_property_onclick_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_check_writePrivileges_value_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_iterate_type_property_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_radio_writePrivileges_value_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_select_writePrivileges_property_options_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_select_writePrivileges_styleId_property_options = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory comes from the JspApplicationContext tied to this servlet context.
    // This is the only place the field is assigned.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Called once when the page is taken out of service. Releasing a pool lets its idle handlers run
   * their own release logic. Any pool added to _jspInit has to be released here as well, or its
   * handlers are never released.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root_name_nobody.release();
    _jspx_tagPool_nested_property_property_nobody.release();
    _jspx_tagPool_nested_equal_value_property_nobody.release();
    _jspx_tagPool_bean_define_value_type_toScope_id_nobody.release();
    _jspx_tagPool_bean_define_toScope_name_id_nobody.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_define_type_property_id.release();
    _jspx_tagPool_check_writePrivileges_value_styleId_property_onclick_id_nobody.release();
    _jspx_tagPool_check_writePrivileges_value_styleId_property_nobody.release();
    _jspx_tagPool_nested_iterate_type_property_id.release();
    _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.release();
    _jspx_tagPool_select_writePrivileges_property_options_nobody.release();
    _jspx_tagPool_select_writePrivileges_styleId_property_options.release();
    _jspx_tagPool_text_styleId_size_property_nobody.release();
  }

  /**
   * Handles every request method the same way. It sets up the PageContext, writes static text and
   * tag output in document order, and returns at once whenever a tag's doEndTag answers SKIP_PAGE.
   * The finally block still releases the PageContext on every one of those exits.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    final javax.servlet.http.HttpSession session;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    // out is reassigned each time a body tag pushes or pops a BodyContent, so _jspx_out keeps the
    // top-level writer for the error path. Both start null so the catch block can tell whether
    // setup got far enough to have a writer.
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;

    try {
      response.setContentType("text/html; charset=utf-8");
      // The arguments give no error page URL, require a session, and set an 8192-byte buffer with
      // auto-flush on. Because output is buffered, the headers added a few lines below still reach
      // the client, since only a handful of whitespace bytes precede them.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n ");
      out.write('\r');
      out.write('\n');
      out.write(' ');
      // These three headers ask browsers and proxies not to cache the tab, so each visit reflects
      // the bean's current state. Expires gets the non-date value "1", which HTTP caches treat as
      // already expired. addHeader appends, so a value set earlier for the same header is kept
      // alongside rather than replaced.
      response.addHeader("Pragma", "No-cache");
      response.addHeader("Cache-Control", "no-cache");
      response.addHeader("Expires", "1");
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      // Includes /include4VertTabs.jsp with flush set to false, so the buffered output is not
      // forced out first. The included page's output is written through this page's writer at this
      // exact point, ahead of the tab body div.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name_nobody.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditBackupSetBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // doStartTag answers SKIP_BODY, EVAL_BODY_INCLUDE, or a request to buffer the body. For the
      // last case, pushBody makes a fresh BodyContent the current writer and hands it to the tag,
      // and the matching popBody after the loop restores the previous writer. Everything written
      // in between lands in that buffer, and the tag decides what to do with it.
      if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // The do-while writes the body at least once and repeats only while doAfterBody answers
        // EVAL_BODY_AGAIN; a loop test placed before the first pass would skip the body entirely.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property_nobody.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
          // Setting property to cdp moves the nesting base. Relative paths below such as
          // enableRead or appliedModule.appliedModule then resolve to
          // EditBackupSetBean.cdp.enableRead and
          // EditBackupSetBean.cdp.appliedModule.appliedModule.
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
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_0.setProperty("enableRead");
              _jspx_th_nested_equal_0.setValue("true");
              int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
              if (_jspx_eval_nested_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t");
                  //  bean:define
                  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
                  _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
                  _jspx_th_bean_define_0.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_bean_define_0.setId("CdpRoot");
                  _jspx_th_bean_define_0.setValue("EditBackupSetBean");
                  _jspx_th_bean_define_0.setType("java.lang.String");
                  _jspx_th_bean_define_0.setToScope("request");
                  _jspx_th_bean_define_0.doStartTag();
                  // A doEndTag answer of SKIP_PAGE ends the request right here. The handler in
                  // hand goes back to its pool before the return, and the finally block of
                  // _jspService releases the PageContext.
                  if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_bean_define_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_0);
                    return;
                  }
                  _jspx_tagPool_bean_define_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_0);
                  java.lang.String cdpRoot = null;
                  // findAttribute searches the page, request, session and application scopes in
                  // that order. It therefore finds the request attribute just stored, unless a
                  // page-scope attribute with the same name exists.
                  cdpRoot = (java.lang.String) _jspx_page_context.findAttribute("CdpRoot");
                  out.write("\r\n\t\t");
                  //  bean:define
                  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
                  _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
                  _jspx_th_bean_define_1.setParent(_jspx_th_nested_equal_0);
                  // CdpNest holds the literal cdp, the same segment the nested:property tag above
                  // uses. The scriptlet later adds a dot to it to build the cdp. prefix for radio
                  // property names.
                  _jspx_th_bean_define_1.setId("CdpNest");
                  _jspx_th_bean_define_1.setValue("cdp");
                  _jspx_th_bean_define_1.setType("java.lang.String");
                  _jspx_th_bean_define_1.setToScope("request");
                  _jspx_th_bean_define_1.doStartTag();
                  if (_jspx_th_bean_define_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_bean_define_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_1);
                    return;
                  }
                  _jspx_tagPool_bean_define_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_1);
                  java.lang.String cdpNest = null;
                  cdpNest = (java.lang.String) _jspx_page_context.findAttribute("CdpNest");
                  out.write("\r\n\t\t");
                  //  bean:define
                  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_toScope_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
                  _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
                  _jspx_th_bean_define_2.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_bean_define_2.setId("ListTableBeanRoot");
                  _jspx_th_bean_define_2.setName("EditBackupSetBean");
                  _jspx_th_bean_define_2.setToScope("request");
                  _jspx_th_bean_define_2.doStartTag();
                  if (_jspx_th_bean_define_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_bean_define_toScope_name_id_nobody.reuse(_jspx_th_bean_define_2);
                    return;
                  }
                  _jspx_tagPool_bean_define_toScope_name_id_nobody.reuse(_jspx_th_bean_define_2);
                  java.lang.Object listTableBeanRoot = null;
                  listTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
                  out.write("\r\n\t\t");
                  //  bean:define
                  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_3 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
                  _jspx_th_bean_define_3.setPageContext(_jspx_page_context);
                  _jspx_th_bean_define_3.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_bean_define_3.setId("ListTableBeanNest");
                  // ListTableBeanNest holds the dotted path cdp.file.listFilters as a plain
                  // string. Both ListTableBean attributes remain in request scope for the rest of
                  // the request, so the page included later at /atl/listTable.jsp can read them.
                  _jspx_th_bean_define_3.setValue("cdp.file.listFilters");
                  _jspx_th_bean_define_3.setType("java.lang.String");
                  _jspx_th_bean_define_3.setToScope("request");
                  _jspx_th_bean_define_3.doStartTag();
                  if (_jspx_th_bean_define_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_bean_define_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_3);
                    return;
                  }
                  _jspx_tagPool_bean_define_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_3);
                  java.lang.String listTableBeanNest = null;
                  listTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
                  out.write("\r\n\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                  out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n$(document).ready(function() {\r\n\t");
                  // This script runs on jQuery's document-ready event. It passes the
                  // #maxFileSizeDropdown select to change2Combobox and calls setVisible for
                  // #cdpComputerNameDiv with the raw text of cdp.computerName.show as its second
                  // argument, so that text has to be valid JavaScript, such as true or false, for
                  // the script to parse.
                  out.write("\r\n\tchange2Combobox($(\"#maxFileSizeDropdown\"));\r\n\tsetVisible('#cdpComputerNameDiv', ");
                  // The helper writes cdp.computerName.show straight into the script. A true
                  // return means that tag ended the page, so _jspService returns too, leaving the
                  // partly written script as the response body.
                  if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write(");\r\n\t");
                  // Inside the ready handler, this writes a line that disables #cdpComputerName
                  // unless cdp.computerName.enable equals "true". The input itself is written much
                  // later in the page, but the ready handler runs only after the document has
                  // loaded, so the element exists by then.
                  if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("\r\n});\r\n\r\nfunction validateCdp() {\r\n\t");
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_1.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_equal_1.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_equal_1.setValue("FILE");
                  int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
                  if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.write("\t\r\n\t");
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
                      // The emitted script first looks for an input named cdp.file.maxFileSize and
                      // falls back to file.maxFileSize when none exists, so the same check works
                      // whichever name the field was rendered under. It then reads the value and
                      // rejects one that validateDecimal refuses, unless the value equals the
                      // unlimited text written next.
                      out.write("\r\n\tvar sMaxFileSizeName = \"cdp.file.maxFileSize\";\r\n\tif ($('input[name=\\\"' + sMaxFileSizeName + '\\\"]').length == 0) {\r\n\t\tsMaxFileSizeName = \"file.maxFileSize\";\r\n\t}\r\n\tif (!validateField(sMaxFileSizeName, EMPTY_ONLY_APPLY_TO_FILES_SMALLER_THAN)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sMaxFileSizeName + '\\\"]').val();\r\n\tif (!validateDecimal(maxFileSize) && maxFileSize != '");
                      // Writes the localized unlimited text between single quotes inside the
                      // script. If that text contained an unescaped single quote, the script would
                      // stop parsing at that point.
                      if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_equal_1, _jspx_page_context))
                        return;
                      out.write("') {\r\n\t\talert(INVALID_ONLY_APPLY_TO_FILES_SMALLER_THAN);\r\n\t\treturn false;\r\n\t}\r\n\t");
                      // A decimal below 1 is rejected with an alert. When the value equals a
                      // non-numeric unlimited text, JavaScript turns it into NaN for the
                      // comparison, maxFileSize < 1 is false, and validation reaches return true.
                      // Example: 0.5 passes validateDecimal but fails here, while 1 or 20 pass.
                      out.write("\r\n\tif (maxFileSize < 1) {\r\n\t\talert(ONLY_APPLY_TO_FILES_SMALLER_THAN_GREATER_THAN_ZERO_MSG);\r\n\t\treturn false;\r\n\t}\r\n\t");
                      // Struts logic tags inherit TagSupport's doAfterBody, which answers
                      // SKIP_BODY, so this body is written exactly once. The loop form only
                      // matters for repeating tags such as nested:iterate further down.
                      int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_1);
                  // setEnableCDP is the onclick handler of the enable switch below. It shows or
                  // hides #cdp, writes * into #cdpComputerName when switched on and clears it when
                  // switched off. Example: unchecking and rechecking the switch leaves * in the
                  // field, not the name typed there before.
                  out.write("\r\n\treturn true;\r\n}\r\n\r\nfunction setEnableCDP(value) {\r\n\tsetVisible('#cdp', value);\r\n\tif (value) {\r\n\t\t$('#cdpComputerName').val('*');\r\n\t} else {\r\n\t\t$('#cdpComputerName').val('');\r\n\t}\t\r\n}\r\n//-->\r\n</script>\r\n \r\n");
                  //  nested:define
                  org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_0 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_type_property_id.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
                  _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_define_0.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_define_0.setId("appmod");
                  _jspx_th_nested_define_0.setProperty("appliedModule");
                  _jspx_th_nested_define_0.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
                  _jspx_th_nested_define_0.doStartTag();
                  if (_jspx_th_nested_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_0);
                    return;
                  }
                  _jspx_tagPool_nested_define_type_property_id.reuse(_jspx_th_nested_define_0);
                  com.ixdaria.cbs.obs.policy.values.AppliedModuleBean appmod = null;
                  appmod = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("appmod");
                  out.write("\r\n\r\n");

                  // Reads back the CdpRoot request attribute defined above, so colClass is
                  // normally EditBackupSetBean; "." is used only when the attribute is missing.
                  // colClass becomes the bean name given to every radio button below.
                  String colClass = (String) request.getAttribute("CdpRoot");
                  if (colClass == null) {
                    colClass = ".";
                  }
                  String columnName = (String) request.getAttribute("CdpNest");
                  // columnProp is CdpNest plus a dot, or empty when the attribute is missing.
                  // Example: CdpNest = cdp gives columnProp = cdp., so each radio group's suffix
                  // X.value becomes cdp.X.value, a full path from the bean named by colClass.
                  String columnProp = (null == columnName) ? "" : (columnName + ".");

                  out.write("\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                  // The header row holds the section title and, right after it, the enable switch.
                  if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
                  //  nested-priv:checkbox
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_check_enable_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_check_writePrivileges_value_styleId_property_onclick_id_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                  _jspx_th_check_enable_0.setPageContext(_jspx_page_context);
                  _jspx_th_check_enable_0.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_check_enable_0.setProperty("enable");
                  _jspx_th_check_enable_0.setValue("true");
                  _jspx_th_check_enable_0.setOnclick("setEnableCDP(this.checked);");
                  _jspx_th_check_enable_0.setStyleId("cdpEnable");
                  _jspx_th_check_enable_0.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                  _jspx_th_check_enable_0.doStartTag();
                  if (_jspx_th_check_enable_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_check_writePrivileges_value_styleId_property_onclick_id_nobody.reuse(_jspx_th_check_enable_0);
                    return;
                  }
                  _jspx_tagPool_check_writePrivileges_value_styleId_property_onclick_id_nobody.reuse(_jspx_th_check_enable_0);
                  out.write("\r\n\t\t<label for=\"cdpEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n\r\n<div id=\"cdp\" ");
                  // The helper adds display:none to the #cdp container when cdp.enable equals
                  // "false", so the first render matches the switch. Any other value leaves the
                  // container visible until setEnableCDP changes it in the browser.
                  if (_jspx_meth_nested_005fequal_005f2(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write(">\r\n<div id=\"excludeSystemFiles\" ");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_equal_0);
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
                  if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n<div class=\"cbs-checkbox\">\r\n");
                  //  nested-priv:checkbox
                  com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_check_enable_1 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_check_writePrivileges_value_styleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
                  _jspx_th_check_enable_1.setPageContext(_jspx_page_context);
                  _jspx_th_check_enable_1.setParent(_jspx_th_nested_equal_0);
                  // Binds cdp.file.excludeSystemFiles. The checkbox is written for every module
                  // and only hidden for non-FILE ones; a hidden checkbox still belongs to the form
                  // and is posted with it when checked.
                  _jspx_th_check_enable_1.setProperty("file.excludeSystemFiles");
                  _jspx_th_check_enable_1.setValue("true");
                  _jspx_th_check_enable_1.setStyleId("excludeSystemFilesEnable");
                  _jspx_th_check_enable_1.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                  _jspx_th_check_enable_1.doStartTag();
                  if (_jspx_th_check_enable_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_check_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_check_enable_1);
                    return;
                  }
                  _jspx_tagPool_check_writePrivileges_value_styleId_property_nobody.reuse(_jspx_th_check_enable_1);
                  out.write("\r\n<label for=\"excludeSystemFilesEnable\"><!-- label if wanted --></label>\r\n</div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"lotusDomino\" ");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_0);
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
                  if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:iterate
                  org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                  _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_0.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_iterate_0.setId("backupTypeOption");
                  _jspx_th_nested_iterate_0.setProperty("lotusDomino.optionList");
                  _jspx_th_nested_iterate_0.setType("com.ixdaria.atl.jsp.SelectOption");
                  int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
                  if (_jspx_eval_nested_iterate_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    // Each iterate block declares its own backupTypeOption local inside the if. It
                    // is filled from the page context before the first pass and again after every
                    // doAfterBody, because the iterate tag stores the current element there.
                    com.ixdaria.atl.jsp.SelectOption backupTypeOption = null;
                    // Struts iterate buffers its body. On each pass, doAfterBody copies the
                    // buffered text to the enclosing writer and clears the buffer, so options
                    // appear in list order.
                    if (_jspx_eval_nested_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_iterate_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_nested_iterate_0.doInitBody();
                    }
                    backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                    do {
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      // With columnProp = cdp., this yields cdp.X.value for this group's suffix,
                      // the same value on every pass. All radios in the group therefore share one
                      // property, and only one of them can be selected.
                      String valueProperty = columnProp + "lotusDomino.value";
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      //  nested-priv:radio
                      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_radio_0 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                      _jspx_th_radio_0.setPageContext(_jspx_page_context);
                      _jspx_th_radio_0.setParent(_jspx_th_nested_iterate_0);
                      _jspx_th_radio_0.setName(colClass);
                      _jspx_th_radio_0.setProperty(valueProperty);
                      // The option's getValue becomes the radio's submitted value, and its getKey,
                      // printed right after the radio, is the visible label.
                      _jspx_th_radio_0.setValue(backupTypeOption.getValue());
                      _jspx_th_radio_0.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      _jspx_th_radio_0.doStartTag();
                      if (_jspx_th_radio_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_radio_0);
                        return;
                      }
                      _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_radio_0);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.print( backupTypeOption.getKey() );
                      out.write("<br>\r\n");
                      // doAfterBody moves the iterate tag to the next element and republishes
                      // backupTypeOption, so the local is read again before the loop test. After
                      // the last element the tag answers SKIP_BODY and the loop ends.
                      int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
                      backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    // popBody restores the writer that was current before pushBody. Without it,
                    // all later markup would go into this iterate's buffer instead of the page.
                    if (_jspx_eval_nested_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_nested_iterate_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_0);
                    return;
                  }
                  _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_0);
                  out.write("\r\n<br>\r\n</div>\r\n</div>\r\n");
                  out.write('\r');
                  out.write('\n');
                  out.write("\r\n<div id=\"mssql\"");
                  // A scriptlet is used here because two facts decide visibility. The block is
                  // hidden unless the module name equals the literal, and hidden even then when
                  // the module bean's ODBC flag is true. && binds tighter than ||, so the test
                  // reads !match || (match && odbc). Example: a match with the flag false shows
                  // this block.
                  if (!"Microsoft SQL Server".equals(appmod.getAppliedModule()) || ("Microsoft SQL Server".equals(appmod.getAppliedModule())) && appmod.getMssql().isOdbc()) {
                    out.write(" style=\"display:none\"");
                  }
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:iterate
                  org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                  _jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_1.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_iterate_1.setId("backupTypeOption");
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
                      out.write('\t');
                      // With columnProp = cdp., this builds the full path for the non-ODBC group.
                      // It is a different property from the one used by the ODBC group below, so
                      // the two groups keep separate choices.
                      String valueProperty = columnProp + "mssql.value";
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      //  nested-priv:radio
                      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_radio_1 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                      _jspx_th_radio_1.setPageContext(_jspx_page_context);
                      _jspx_th_radio_1.setParent(_jspx_th_nested_iterate_1);
                      _jspx_th_radio_1.setName(colClass);
                      _jspx_th_radio_1.setProperty(valueProperty);
                      _jspx_th_radio_1.setValue(backupTypeOption.getValue());
                      _jspx_th_radio_1.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      _jspx_th_radio_1.doStartTag();
                      if (_jspx_th_radio_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_radio_1);
                        return;
                      }
                      _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_radio_1);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.print( backupTypeOption.getKey() );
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
                  out.write("\r\n</div>\r\n</div>\r\n\r\n");
                  out.write("\r\n<div id=\"mssqlOdbc\"");
                  // This is the block above with the ODBC test negated. For the matching module
                  // exactly one of the pair is visible, depending on the flag, and for any other
                  // module both are hidden.
                  if (!"Microsoft SQL Server".equals(appmod.getAppliedModule()) || ("Microsoft SQL Server".equals(appmod.getAppliedModule())) && !appmod.getMssql().isOdbc()) {
                    out.write(" style=\"display:none\"");
                  }
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:iterate
                  org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_2 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                  _jspx_th_nested_iterate_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_2.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_iterate_2.setId("backupTypeOption");
                  _jspx_th_nested_iterate_2.setProperty("mssqlOdbc.optionList");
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
                      out.write('\t');
                      // This is the ODBC group's own suffix. Its radios therefore post to a
                      // property that the non-ODBC group above never writes.
                      String valueProperty = columnProp + "mssqlOdbc.value";
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      //  nested-priv:radio
                      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_radio_2 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                      _jspx_th_radio_2.setPageContext(_jspx_page_context);
                      _jspx_th_radio_2.setParent(_jspx_th_nested_iterate_2);
                      _jspx_th_radio_2.setName(colClass);
                      _jspx_th_radio_2.setProperty(valueProperty);
                      _jspx_th_radio_2.setValue(backupTypeOption.getValue());
                      _jspx_th_radio_2.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      _jspx_th_radio_2.doStartTag();
                      if (_jspx_th_radio_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_radio_2);
                        return;
                      }
                      _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_radio_2);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.print( backupTypeOption.getKey() );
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
                  out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"oracle\" ");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
                  // Like the other notEqual gates, this one hides the block unless the module name
                  // equals its literal, so at most one of these single-condition blocks matches
                  // any given module.
                  _jspx_th_nested_notEqual_3.setValue("Oracle Database Server");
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
                  if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:iterate
                  org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_3 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                  _jspx_th_nested_iterate_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_3.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_iterate_3.setId("backupTypeOption");
                  _jspx_th_nested_iterate_3.setProperty("oracle.optionList");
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
                      out.write('\t');
                      // This group's path is again cdp. followed by its own suffix. As in every
                      // group, the bean name comes from colClass, not from the nesting.
                      String valueProperty = columnProp + "oracle.value";
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      //  nested-priv:radio
                      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_radio_3 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                      _jspx_th_radio_3.setPageContext(_jspx_page_context);
                      _jspx_th_radio_3.setParent(_jspx_th_nested_iterate_3);
                      _jspx_th_radio_3.setName(colClass);
                      _jspx_th_radio_3.setProperty(valueProperty);
                      _jspx_th_radio_3.setValue(backupTypeOption.getValue());
                      _jspx_th_radio_3.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      _jspx_th_radio_3.doStartTag();
                      if (_jspx_th_radio_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_radio_3);
                        return;
                      }
                      _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_radio_3);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.print( backupTypeOption.getKey() );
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
                  out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"msExServer\"");
                  // Visible only when the module matches and the flag read from the module bean is
                  // true. The next block negates that flag, so for the matching module exactly one
                  // of the two is shown. Example: with the flag false, this block is hidden and
                  // the next one is visible.
                  if (!"Microsoft Exchange Server".equals(appmod.getAppliedModule()) || ("Microsoft Exchange Server".equals(appmod.getAppliedModule())) && !appmod.getMsExServer().isVss()) {
                    out.write(" style=\"display:none\"");
                  }
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:iterate
                  org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_4 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                  _jspx_th_nested_iterate_4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_4.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_iterate_4.setId("backupTypeOption");
                  _jspx_th_nested_iterate_4.setProperty("msExServer.optionList");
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
                      out.write('\t');
                      // columnProp is reused unchanged. If the CdpNest attribute is missing, this
                      // and every other radio property loses the cdp. prefix, while the bean name
                      // stays colClass.
                      String valueProperty = columnProp + "msExServer.value";
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      //  nested-priv:radio
                      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_radio_4 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                      _jspx_th_radio_4.setPageContext(_jspx_page_context);
                      _jspx_th_radio_4.setParent(_jspx_th_nested_iterate_4);
                      _jspx_th_radio_4.setName(colClass);
                      _jspx_th_radio_4.setProperty(valueProperty);
                      _jspx_th_radio_4.setValue(backupTypeOption.getValue());
                      _jspx_th_radio_4.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      _jspx_th_radio_4.doStartTag();
                      if (_jspx_th_radio_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_radio_4);
                        return;
                      }
                      _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_radio_4);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.print( backupTypeOption.getKey() );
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
                  out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"msExServerVSS\"");
                  // The same module test as above, with the flag's meaning reversed: this block
                  // shows only when that flag is false.
                  if (!"Microsoft Exchange Server".equals(appmod.getAppliedModule()) || ("Microsoft Exchange Server".equals(appmod.getAppliedModule())) && appmod.getMsExServer().isVss()) {
                    out.write(" style=\"display:none\"");
                  }
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:iterate
                  org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_5 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                  _jspx_th_nested_iterate_5.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_5.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_iterate_5.setId("backupTypeOption");
                  _jspx_th_nested_iterate_5.setProperty("msExServerVSS.optionList");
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
                      out.write('\t');
                      // This path is distinct from the neighbouring group's path, so switching
                      // between the two visible blocks does not carry the choice over.
                      String valueProperty = columnProp + "msExServerVSS.value";
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      //  nested-priv:radio
                      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_radio_5 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                      _jspx_th_radio_5.setPageContext(_jspx_page_context);
                      _jspx_th_radio_5.setParent(_jspx_th_nested_iterate_5);
                      _jspx_th_radio_5.setName(colClass);
                      _jspx_th_radio_5.setProperty(valueProperty);
                      _jspx_th_radio_5.setValue(backupTypeOption.getValue());
                      _jspx_th_radio_5.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      _jspx_th_radio_5.doStartTag();
                      if (_jspx_th_radio_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_radio_5);
                        return;
                      }
                      _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_radio_5);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.print( backupTypeOption.getKey() );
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
                  out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"shadowProtect\" ");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
                  // This block is hidden unless the module name equals the literal compared here,
                  // with no extra flag involved.
                  _jspx_th_nested_notEqual_4.setValue("ShadowProtect Bare Metal");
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
                  if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:iterate
                  org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_6 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                  _jspx_th_nested_iterate_6.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_6.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_iterate_6.setId("backupTypeOption");
                  _jspx_th_nested_iterate_6.setProperty("shadowProtect.optionList");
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
                      out.write('\t');
                      // The same cdp. prefix rule applies to this group's suffix.
                      String valueProperty = columnProp + "shadowProtect.value";
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      //  nested-priv:radio
                      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_radio_6 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                      _jspx_th_radio_6.setPageContext(_jspx_page_context);
                      _jspx_th_radio_6.setParent(_jspx_th_nested_iterate_6);
                      _jspx_th_radio_6.setName(colClass);
                      _jspx_th_radio_6.setProperty(valueProperty);
                      _jspx_th_radio_6.setValue(backupTypeOption.getValue());
                      _jspx_th_radio_6.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      _jspx_th_radio_6.doStartTag();
                      if (_jspx_th_radio_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_radio_6);
                        return;
                      }
                      _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_radio_6);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.print( backupTypeOption.getKey() );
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
                  out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div id=\"vmware\"");
                  // Visible only when the module matches and the module bean reports that
                  // snapshots are not supported. When they are supported, the block stays hidden
                  // even for the matching module.
                  if (!"VMware Virtualization".equals(appmod.getAppliedModule()) || ("VMware Virtualization".equals(appmod.getAppliedModule())) && appmod.getVmware().isSnapshotSupported()) {
                    out.write(" style=\"display:none\"");
                  }
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n");
                  if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  //  nested:iterate
                  org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_7 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
                  _jspx_th_nested_iterate_7.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_7.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_iterate_7.setId("backupTypeOption");
                  _jspx_th_nested_iterate_7.setProperty("vmware.optionList");
                  _jspx_th_nested_iterate_7.setType("com.ixdaria.atl.jsp.SelectOption");
                  int _jspx_eval_nested_iterate_7 = _jspx_th_nested_iterate_7.doStartTag();
                  if (_jspx_eval_nested_iterate_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    com.ixdaria.atl.jsp.SelectOption backupTypeOption = null;
                    if (_jspx_eval_nested_iterate_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.pushBody();
                      _jspx_th_nested_iterate_7.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
                      _jspx_th_nested_iterate_7.doInitBody();
                    }
                    backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                    do {
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      // This is the last radio group; its path again combines columnProp with the
                      // group's suffix.
                      String valueProperty = columnProp + "vmware.value";
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      //  nested-priv:radio
                      com.ixdaria.atl.taglib.nestedpriv.RadioTag _jspx_th_radio_7 = (com.ixdaria.atl.taglib.nestedpriv.RadioTag) _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.get(com.ixdaria.atl.taglib.nestedpriv.RadioTag.class);
                      _jspx_th_radio_7.setPageContext(_jspx_page_context);
                      _jspx_th_radio_7.setParent(_jspx_th_nested_iterate_7);
                      _jspx_th_radio_7.setName(colClass);
                      _jspx_th_radio_7.setProperty(valueProperty);
                      _jspx_th_radio_7.setValue(backupTypeOption.getValue());
                      _jspx_th_radio_7.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      _jspx_th_radio_7.doStartTag();
                      if (_jspx_th_radio_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_radio_7);
                        return;
                      }
                      _jspx_tagPool_radio_writePrivileges_value_property_name_nobody.reuse(_jspx_th_radio_7);
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.print( backupTypeOption.getKey() );
                      out.write("<br>\r\n");
                      int evalDoAfterBody = _jspx_th_nested_iterate_7.doAfterBody();
                      backupTypeOption = (com.ixdaria.atl.jsp.SelectOption) _jspx_page_context.findAttribute("backupTypeOption");
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    if (_jspx_eval_nested_iterate_7 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_nested_iterate_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_7);
                    return;
                  }
                  _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_7);
                  // Unlike the module blocks above, the backup interval section has no visibility
                  // test of its own; it is shown or hidden only together with #cdp.
                  out.write("\r\n<br>\r\n</div>\r\n</div>\r\n\r\n<div class=\"cbs-main_container\">\r\n<h3>");
                  if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n<div class=\"cbs-dropdown\">");
                  //  nested-priv:select
                  com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_select_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_property_options_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                  _jspx_th_select_select_0.setPageContext(_jspx_page_context);
                  _jspx_th_select_select_0.setParent(_jspx_th_nested_equal_0);
                  // Options come from cdp.backupIntervalList, and the selection binds to
                  // cdp.backupInterval, both relative to the cdp nesting base.
                  _jspx_th_select_select_0.setOptionsProperty("backupIntervalList");
                  _jspx_th_select_select_0.setProperty("backupInterval");
                  _jspx_th_select_select_0.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                  _jspx_th_select_select_0.doStartTag();
                  if (_jspx_th_select_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_select_writePrivileges_property_options_nobody.reuse(_jspx_th_select_select_0);
                    return;
                  }
                  _jspx_tagPool_select_writePrivileges_property_options_nobody.reuse(_jspx_th_select_select_0);
                  out.write("</div>\r\n</div>\r\n\r\n\r\n<div id=\"maxFileSize\" ");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_5.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_notEqual_5.setValue("FILE");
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
                  //  nested:equal
                  org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                  _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_nested_equal_3.setProperty("appliedModule.appliedModule");
                  _jspx_th_nested_equal_3.setValue("FILE");
                  int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                  if (_jspx_eval_nested_equal_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t<h3>");
                      if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_equal_3, _jspx_page_context))
                        return;
                      out.write("</h3>\r\n\t\r\n\t\r\n\t");
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.write("\r\n\t<div class=\"cbs-dropdown combobox\" value=\"");
                      // Writes the current cdp.file.maxFileSize into the wrapper's value
                      // attribute, inside double quotes.
                      if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_equal_3, _jspx_page_context))
                        return;
                      out.write('"');
                      out.write('>');
                      //  nested-priv:select
                      com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_select_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_select_writePrivileges_styleId_property_options.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
                      _jspx_th_select_select_1.setPageContext(_jspx_page_context);
                      _jspx_th_select_select_1.setParent(_jspx_th_nested_equal_3);
                      _jspx_th_select_select_1.setOptionsProperty("file.maxFileSizeList");
                      _jspx_th_select_select_1.setProperty("file.maxFileSize");
                      // The id maxFileSizeDropdown is the one the ready script passes to
                      // change2Combobox, so renaming it here means changing that script line too.
                      // Options come from cdp.file.maxFileSizeList, and the selection binds to
                      // cdp.file.maxFileSize.
                      _jspx_th_select_select_1.setStyleId("maxFileSizeDropdown");
                      _jspx_th_select_select_1.setWritePrivileges(PrivilegeConstant$Privilege.ContinuousBackupSettings.getWriteName());
                      _jspx_th_select_select_1.doStartTag();
                      if (_jspx_th_select_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                        _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_select_select_1);
                        return;
                      }
                      _jspx_tagPool_select_writePrivileges_styleId_property_options.reuse(_jspx_th_select_select_1);
                      out.write("</div>\r\n\t");
                      // The unit label is written right after the dropdown, inside the FILE-only
                      // body.
                      if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_equal_3, _jspx_page_context))
                        return;
                      out.write("\r\n\t<br/>\r\n\t");
                      out.write('\r');
                      out.write('\n');
                      out.write('\t');
                      out.write('\r');
                      out.write('\n');
                      int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
                      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_3);
                  out.write("\r\n</div>\r\n</div>\r\n\r\n\r\n<div id=\"excludeFilter\" ");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_6.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_6.setParent(_jspx_th_nested_equal_0);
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
                  out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
                  if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f16(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  // Includes /atl/listTable.jsp through the current writer without flushing. It
                  // runs within the same request, so the ListTableBeanRoot and ListTableBeanNest
                  // request attributes defined at the top are visible to it.
                  org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                  // This div is never hidden by the server. The ready script's setVisible call
                  // with computerName.show decides its visibility in the browser.
                  out.write("\r\n</div>\r\n</div>\r\n\r\n<div id=\"cdpComputerNameDiv\">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
                  if (_jspx_meth_bean_005fmessage_005f17(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("</h3>\r\n");
                  // The text input binds to cdp.computerName.value with width 50. Its id
                  // cdpComputerName ties it to setEnableCDP and to the ready script's disable
                  // line.
                  if (_jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_th_nested_equal_0, _jspx_page_context))
                    return;
                  out.write("\r\n</div>\r\n</div>\r\n</div>\r\n");
                  out.write("\r\n\t\t</div>\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
                  if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              // The enableRead gate ends here. doEndTag runs whether or not the body was written,
              // and its handler goes back to the pool before the cdp property tag finishes.
              if (_jspx_th_nested_equal_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
                return;
              }
              _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
              out.write('\r');
              out.write('\n');
              out.write('\t');
              // This ends the cdp nested:property body. The writer here is whatever the property
              // tag pushed, if it buffered.
              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the writer that was current before the property tag's pushBody, so the root
            // tag's body continues on it.
            if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_property_property_nobody.reuse(_jspx_th_nested_property_0);
            return;
          }
          _jspx_tagPool_nested_property_property_nobody.reuse(_jspx_th_nested_property_0);
          out.write('\r');
          out.write('\n');
          // This closes the nested:root body loop, the outermost tag of the page.
          int evalDoAfterBody = _jspx_th_nested_root_0.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // After the root tag ends, nested paths no longer resolve from EditBackupSetBean for
      // anything written afterwards.
      if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name_nobody.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name_nobody.reuse(_jspx_th_nested_root_0);
      // Closes the cbs-tab-body div opened before nested:root. It is written only when no tag
      // skipped the rest of the page.
      out.write("\r\n</div>");
    } catch (java.lang.Throwable t) {
      // A SkipPageException is a normal stop requested by a tag or an include, so it is swallowed.
      // Any other Throwable is reported.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // Switches back to the top-level writer saved in _jspx_out, since out may still point at a
        // pushed BodyContent when the exception was thrown.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, already-sent bytes cannot be withdrawn, so the rest
            // of the buffer is flushed. Otherwise the buffer is cleared so error output starts
            // empty. An IOException from either call is ignored, so the original Throwable is the
            // one reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Because getPageContext received no error page URL, handlePageException rethrows the
        // failure to the container. When the PageContext was never created, the Throwable is
        // wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // This runs on every exit, including each early return after SKIP_PAGE, so the PageContext
      // is handed back to the factory once per request.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes cdp.computerName.show through nested:write, resolved relative to the parent tag passed
   * in, the enableRead gate. It returns true only when the tag's doEndTag asks to skip the page,
   * and the caller turns that into an immediate return.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_write_0.setProperty("computerName.show");
    _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  private boolean _jspx_meth_nested_005fnotEqual_005f0(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // The writer comes from the page context rather than a parameter, so output goes to whichever
    // writer is current, here the one active inside the root and property tag bodies.
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    // Writes the disable line unless cdp.computerName.enable compares equal to "true"; any other
    // value leaves the input disabled once the document is ready.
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
   * bean:message looks this key up in the application's message resources for the request's
   * locale, so validateCdp compares the typed value against the localized text, not the key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "GLOBAL.BackupSet.Cdp.MaxFileSize.Unlimited.v77");
  }

  /**
   * This is the title text written at the start of the header row, before the enable switch.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "jsp.obs.access.user.backupSets.continuousBackup.Desc");
  }

  /**
   * Writes display:none into the #cdp div's opening tag when the condition below holds. It uses
   * the current writer from the page context, like the other conditional helpers.
   */
  private boolean _jspx_meth_nested_005fequal_005f2(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    _jspx_th_nested_equal_2.setProperty("enable");
    // The comparison is with the string "false". A "true" value or any other value leaves the
    // container visible on first render.
    _jspx_th_nested_equal_2.setValue("false");
    int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
    if (_jspx_eval_nested_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
        int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_2);
    return false;
  }

  /**
   * Heading of the exclude-system-files block, written inside its h3 element.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "jsp.obs.access.user.backupSets.continuousBackup.excludeSystemFiles.Title");
  }

  /**
   * The description is written after the checkbox and its empty label, still inside the FILE-only
   * block.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "jsp.obs.access.user.backupSets.continuousBackup.ExcludeSystemFiles");
  }

  /**
   * Heading of the first radio group. The seven helpers that follow use the same BackupType key,
   * one per module block, so every group shows the same label text.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "jsp.obs.access.user.backupSets.continuousBackup.BackupType");
  }

  /**
   * Heading of the non-ODBC group; a true result propagates up as an immediate return from
   * _jspService.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "jsp.obs.access.user.backupSets.continuousBackup.BackupType");
  }

  /**
   * Heading of the ODBC group; the text matches the other groups because the key is shared.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "jsp.obs.access.user.backupSets.continuousBackup.BackupType");
  }

  /**
   * Heading of the fourth radio group, written before its iterate tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "jsp.obs.access.user.backupSets.continuousBackup.BackupType");
  }

  /**
   * Heading of the block shown when the module flag is true.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "jsp.obs.access.user.backupSets.continuousBackup.BackupType");
  }

  /**
   * Heading of the block shown when the same module flag is false.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "jsp.obs.access.user.backupSets.continuousBackup.BackupType");
  }

  /**
   * Heading of the group whose visibility depends on the module name alone.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "jsp.obs.access.user.backupSets.continuousBackup.BackupType");
  }

  /**
   * Heading of the last radio group, the one hidden when snapshots are supported.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "jsp.obs.access.user.backupSets.continuousBackup.BackupType");
  }

  /**
   * Heading of the backup interval section, which every module shows while #cdp is visible.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "jsp.obs.access.user.backupSets.continuousBackup.BackupInterval");
  }

  /**
   * Called with the FILE-only equal tag as parent, so this heading appears only inside the
   * max-file-size body.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "jsp.obs.access.user.backupSets.continuousBackup.MaxFileSize");
  }

  /**
   * Writes the bound max file size into the combobox wrapper's attribute; the parent is again the
   * FILE-only equal tag.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    // The path is relative to cdp, giving cdp.file.maxFileSize, the same field the dropdown binds
    // to.
    _jspx_th_nested_write_1.setProperty("file.maxFileSize");
    _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * This is the unit label written after the max-file-size dropdown.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "jsp.obs.access.user.backupSets.continuousBackup.maxFileSize.MB");
  }

  /**
   * Heading of the exclude filter section, shown only for FILE.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "jsp.obs.access.user.backupSets.continuousBackup.ExcludeFilter");
  }

  /**
   * Description written above the included list table.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "jsp.obs.access.user.backupSets.continuousBackup.excludeFilter.Desc");
  }

  /**
   * Heading of the computer name section, whose visibility the ready script sets.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    return writeMessage(_jspx_parent, _jspx_page_context, "jsp.obs.access.user.backupSets.continuousBackup.ComputerName");
  }

  /**
   * Writes the computer name text input. Unlike the checkboxes, radios and selects, it is given no
   * write privilege attribute here.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_002dpriv_005ftext_0 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_text_styleId_size_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_002dpriv_005ftext_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005ftext_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    // The path is relative to cdp, giving cdp.computerName.value, the value that setEnableCDP
    // overwrites with * or an empty string.
    _jspx_th_nested_002dpriv_005ftext_0.setProperty("computerName.value");
    _jspx_th_nested_002dpriv_005ftext_0.setSize("50");
    _jspx_th_nested_002dpriv_005ftext_0.setStyleId("cdpComputerName");
    _jspx_th_nested_002dpriv_005ftext_0.doStartTag();
    if (_jspx_th_nested_002dpriv_005ftext_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_text_styleId_size_property_nobody.reuse(_jspx_th_nested_002dpriv_005ftext_0);
      return true;
    }
    _jspx_tagPool_text_styleId_size_property_nobody.reuse(_jspx_th_nested_002dpriv_005ftext_0);
    return false;
  }

  // Renders one bean:message tag; returns true when the rest of the page must be skipped.
  private boolean writeMessage(javax.servlet.jsp.tagext.JspTag _jspx_parent, javax.servlet.jsp.PageContext _jspx_page_context, java.lang.String key)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message.setPageContext(_jspx_page_context);
    _jspx_th_bean_message.setParent((javax.servlet.jsp.tagext.Tag) _jspx_parent);
    // One pool serves every message key, because every call sets the same single key attribute;
    // each use overwrites the key left by the previous one.
    _jspx_th_bean_message.setKey(key);
    _jspx_th_bean_message.doStartTag();
    // A true result tells the calling _jspx_meth helper, and through it _jspService, to return
    // immediately. The handler is pooled again first.
    if (_jspx_th_bean_message.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message);
    return false;
  }
}
