/*
 * Renders the HTML and JavaScript for the destination part of the backup-set editing form, driven
 * by the EditBackupSetBean that is copied into request scope as BSetForm. Mobile sets get a script
 * that makes the custom-destination checkboxes act as a single choice. Sets that are neither
 * Mobile nor server-run get the mode and concurrency dropdowns, for either edit or add mode, plus
 * the predefined destination list. Edit mode, when general.preempted is "false", adds the custom
 * destination list, and the page ends with a combined validateDestinations script. Every tag
 * handler is borrowed from a pool built in _jspInit and returned after use, and any tag that ends
 * with SKIP_PAGE stops rendering at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.destination;

import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import java.util.HashMap;
import java.util.Map;

import jakarta.servlet.ServletException;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;

/**
 * The container calls _jspInit once before any request, _jspService once per request, and
 * _jspDestroy when the servlet is taken out of service.
 */
public final class destination_jsp extends org.apache.jasper.runtime.HttpJspBase implements org.apache.jasper.runtime.JspSourceDependent {

/**
 * The single factory used to obtain and release the PageContext for every request.
 */
private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

/**
 * Dependency map from included page path to a long value, sized for exactly the two entries added
 * in the static block below.
 */
private static Map<java.lang.String,java.lang.Long> _jspx_dependants = new HashMap<java.lang.String,java.lang.Long>(2);

/**
 * One pool per distinct set of tag attributes. Handlers are reused across requests, so every use
 * sets all of its attributes again before doStartTag and hands the handler back with reuse
 * afterwards.
 */
private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_toScope_name_id;
private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_value_type_toScope_id;
private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_property_name;
private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_onchange;
private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_property_value;
private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty;

private jakarta.el.ExpressionFactory _el_expressionfactory;
private org.apache.tomcat.InstanceManager _jsp_instancemanager;

/**
 * Hands the container the shared static map of the two list pages this page depends on. Callers
 * receive the live map, not a copy.
 */
public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
  return _jspx_dependants;
}

  static {
    // Registers the system and custom destination list pages as dependencies, each with a fixed
    // long value.
    _jspx_dependants.put("/obs-access/user/backupSet/destination/listSystemDestinations.jsp", Long.valueOf(1436874345075L));
    _jspx_dependants.put("/obs-access/user/backupSet/destination/listCustomDestinations.jsp", Long.valueOf(1436874341119L));
  }

  /**
   * Must run before _jspService, since every tag use there calls get on these pools, which would
   * fail on a null field. All pools come from the same servlet config.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_toScope_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_value_type_toScope_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_onchange = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_property_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Counterpart of _jspInit: releases the handlers held by each of the seven pools.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_toScope_name_id.release();
    _jspx_tagPool_bean_define_value_type_toScope_id.release();
    _jspx_tagPool_nested_equal_property_name.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_onchange.release();
    _jspx_tagPool_nested_notEqual_property_value.release();
    _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty.release();
  }

  /**
   * Writes the page top to bottom into a buffered writer. An early return happens when any tag
   * ends with SKIP_PAGE. The finally block still releases the page context on every exit path,
   * including those returns and exceptions.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The charset has to be set before the writer is obtained through the page context, or the
      // UTF-8 encoding would not apply to the output.
      response.setContentType("text/html; charset=utf-8");
      // Creates the page context with a session, an 8192-byte buffer and autoflush on. While under
      // 8192 bytes nothing is committed, which lets the catch block clear partial output.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write('\r');
      out.write('\n');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_toScope_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("BSetForm");
      _jspx_th_bean_define_0.setName("EditBackupSetBean");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
      _jspx_th_bean_define_0.setToScope("request");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // SKIP_PAGE from doEndTag aborts the rest of the page. The handler is returned to its pool
      // first so it is not lost on this path.
      if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_0);
        return;
      }
      _jspx_tagPool_bean_define_type_toScope_name_id.reuse(_jspx_th_bean_define_0);
      EditBackupSetBean BSetForm = null;
      // findAttribute searches page, request, session and application scope in that order, so it
      // finds the request-scope value the define tag just stored.
      BSetForm = (EditBackupSetBean) _jspx_page_context.findAttribute("BSetForm");
      out.write("\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t\r\n\t$(function() {\r\n\t\t");
// Only for Mobile sets: the select-all checkbox chk0 is hidden. A change on any custom-destination
// checkbox clears all of them and re-checks the changed one, so at most one stays checked. Then
// the row at the stored index is pre-checked; for index 2 the selector matches
// destinations.listCustomDestinations.rows[2].checked.
if ("Mobile".equals(BSetForm.getGeneral().getType())) {
      out.write("\r\n\t\t\t$(\"input[name='chk0']\").hide();\r\n\t\t\t$(\"input[type='checkbox'][name^='destinations.listCustomDestinations']\").change(\r\n\t\t\t\tfunction(){\r\n\t\t\t\t\t$(\"input[type='checkbox'][name^='destinations.listCustomDestinations']\").attr(\"checked\", false);\r\n\t\t\t\t\t$(this).attr(\"checked\", true);\r\n\t\t\t\t}\r\n\t\t\t);\r\n\t\t\t$(\"input[name='destinations.listCustomDestinations.rows[\" + ");
      out.print(BSetForm.getGeneral().getMobile().getDestinationIdx());
      out.write(" + \"].checked\").attr(\"checked\", true);\r\n\t\t");
} 
      // The script function hides the concurrency block when the mode select holds "sequential"
      // and shows it for any other value. This mirrors the server-side display:none rule applied
      // further down.
      out.write("\r\n\t});\t\r\n\t\r\n\tfunction changeMode(value) {\r\n\t\tif (value == \"");
      out.print("sequential");
      out.write("\") {\r\n\t\t\tsetVisible('#concurrencySettings', false);\r\n\t\t} else {\r\n\t\t\tsetVisible('#concurrencySettings', true);\r\n\t\t} \r\n\t}\r\n\t//-->\r\n</script>\r\n");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_1.setParent(null);
      _jspx_th_bean_define_1.setId("ListTableBeanNest");
      _jspx_th_bean_define_1.setValue("destinations.listSystemDestinations");
      _jspx_th_bean_define_1.setType("java.lang.String");
      _jspx_th_bean_define_1.setToScope("request");
      int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
      if (_jspx_th_bean_define_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_1);
        return;
      }
      _jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_1);
      String ListTableBeanNest = null;
      ListTableBeanNest = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
      out.write('\r');
      out.write('\n');
// The whole mode/concurrency and predefined destination section is written only when the type is
// not "Mobile" and the set is not server-run. If either test fails, output jumps straight to the
// custom destination part.
if (!"Mobile".equals(BSetForm.getGeneral().getType()) && !BSetForm.getGeneral().isServerRun()) {
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_0.setParent(null);
      _jspx_th_nested_equal_0.setName("EditBackupSetBean");
      _jspx_th_nested_equal_0.setProperty("mode");
      _jspx_th_nested_equal_0.setValue("edit");
      int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
      if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
          // Each message helper returns true when its tag ended with SKIP_PAGE, and the page then
          // stops here as well.
          if (_jspx_meth_bean_message_0(_jspx_th_nested_equal_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t<div class=\"cbs-dropdown\">");
          //  atl:select
          SelectTag _jspx_th_atl_select_0 = (SelectTag) _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_onchange.get(SelectTag.class);
          _jspx_th_atl_select_0.setPageContext(_jspx_page_context);
          // The enclosing equal tag is set as parent, so this nested tag's property is resolved
          // within that nesting rather than from the top level.
          _jspx_th_atl_select_0.setParent(_jspx_th_nested_equal_0);
          _jspx_th_atl_select_0.setOptionsProperty("modeList");
          _jspx_th_atl_select_0.setProperty("mode");
          _jspx_th_atl_select_0.setStyleId("mode");
          _jspx_th_atl_select_0.setOnchange("changeMode(this.value)");
          _jspx_th_atl_select_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          int _jspx_eval_atl_select_0 = _jspx_th_atl_select_0.doStartTag();
          if (_jspx_th_atl_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_onchange.reuse(_jspx_th_atl_select_0);
            return;
          }
          _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_onchange.reuse(_jspx_th_atl_select_0);
          out.write("</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div id=\"concurrencySettings\"");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_property_value.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_equal_0);
          _jspx_th_nested_notEqual_0.setProperty("mode");
          _jspx_th_nested_notEqual_0.setValue("concurrent");
          int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
          if (_jspx_eval_nested_notEqual_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (_jspx_th_nested_notEqual_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_notEqual_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_0);
            return;
          }
          _jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_0);
          out.write(">\r\n\t");
          if (_jspx_meth_bean_message_1(_jspx_th_nested_equal_0, _jspx_page_context))
            return;
          out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
          //  atl:select
          SelectTag _jspx_th_atl_select_1 = (SelectTag) _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty.get(SelectTag.class);
          _jspx_th_atl_select_1.setPageContext(_jspx_page_context);
          _jspx_th_atl_select_1.setParent(_jspx_th_nested_equal_0);
          _jspx_th_atl_select_1.setOptionsProperty("concurrencyList");
          _jspx_th_atl_select_1.setProperty("concurrency");
          _jspx_th_atl_select_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          int _jspx_eval_atl_select_1 = _jspx_th_atl_select_1.doStartTag();
          if (_jspx_th_atl_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty.reuse(_jspx_th_atl_select_1);
            return;
          }
          _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty.reuse(_jspx_th_atl_select_1);
          out.write("</div>\r\n\t</div>\r\n\t</div>\r\n");
        } while (_jspx_th_nested_equal_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_property_name.reuse(_jspx_th_nested_equal_0);
        return;
      }
      _jspx_tagPool_nested_equal_property_name.reuse(_jspx_th_nested_equal_0);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_1.setParent(null);
      _jspx_th_nested_equal_1.setName("EditBackupSetBean");
      _jspx_th_nested_equal_1.setProperty("mode");
      _jspx_th_nested_equal_1.setValue("add");
      int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
      if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
          if (_jspx_meth_bean_message_2(_jspx_th_nested_equal_1, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t<div class=\"cbs-dropdown\">");
          //  atl:select
          SelectTag _jspx_th_atl_select_2 = (SelectTag) _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_onchange.get(SelectTag.class);
          _jspx_th_atl_select_2.setPageContext(_jspx_page_context);
          _jspx_th_atl_select_2.setParent(_jspx_th_nested_equal_1);
          _jspx_th_atl_select_2.setOptionsProperty("modeList");
          _jspx_th_atl_select_2.setProperty("mode");
          _jspx_th_atl_select_2.setStyleId("mode");
          _jspx_th_atl_select_2.setOnchange("changeMode(this.value)");
          // In add mode both dropdowns are gated by the NewBackupSetDestination write privilege
          // name instead of DestinationSettings.
          _jspx_th_atl_select_2.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetDestination.getWriteName());
          int _jspx_eval_atl_select_2 = _jspx_th_atl_select_2.doStartTag();
          if (_jspx_th_atl_select_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_onchange.reuse(_jspx_th_atl_select_2);
            return;
          }
          _jspx_tagPool_atl_select_writePrivileges_styleId_property_optionsProperty_onchange.reuse(_jspx_th_atl_select_2);
          out.write("</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div id=\"concurrencySettings\"");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_property_value.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_equal_1);
          _jspx_th_nested_notEqual_1.setProperty("mode");
          _jspx_th_nested_notEqual_1.setValue("concurrent");
          int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
          if (_jspx_eval_nested_notEqual_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
            } while (_jspx_th_nested_notEqual_1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_notEqual_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_1);
            return;
          }
          _jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_1);
          out.write(">\r\n\t");
          if (_jspx_meth_bean_message_3(_jspx_th_nested_equal_1, _jspx_page_context))
            return;
          out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
          //  atl:select
          SelectTag _jspx_th_atl_select_3 = (SelectTag) _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty.get(SelectTag.class);
          _jspx_th_atl_select_3.setPageContext(_jspx_page_context);
          _jspx_th_atl_select_3.setParent(_jspx_th_nested_equal_1);
          _jspx_th_atl_select_3.setOptionsProperty("concurrencyList");
          _jspx_th_atl_select_3.setProperty("concurrency");
          _jspx_th_atl_select_3.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetDestination.getWriteName());
          int _jspx_eval_atl_select_3 = _jspx_th_atl_select_3.doStartTag();
          if (_jspx_th_atl_select_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty.reuse(_jspx_th_atl_select_3);
            return;
          }
          _jspx_tagPool_atl_select_writePrivileges_property_optionsProperty.reuse(_jspx_th_atl_select_3);
          out.write("</div>\r\n\t</div>\r\n\t</div>\r\n");
        } while (_jspx_th_nested_equal_1.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_property_name.reuse(_jspx_th_nested_equal_1);
        return;
      }
      _jspx_tagPool_nested_equal_property_name.reuse(_jspx_th_nested_equal_1);
      // The predefined destination container is written in this branch whatever the mode is, after
      // the mode block if one was shown.
      out.write("\r\n<div class=\"cbs-main_container\">\r\n");
      out.write(" \r\n \r\n\r\n\r\n<h3>");
      if (_jspx_meth_bean_message_4(_jspx_page_context))
        return;
      out.write("</h3>\r\n");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_2.setParent(null);
      _jspx_th_bean_define_2.setId("ListTableBeanNest");
      _jspx_th_bean_define_2.setValue("destinations.listSystemDestinations");
      _jspx_th_bean_define_2.setType("java.lang.String");
      _jspx_th_bean_define_2.setToScope("request");
      int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
      if (_jspx_th_bean_define_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_2);
        return;
      }
      _jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_2);
      String SystemListTableBeanNest = null;
      SystemListTableBeanNest = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
      out.write('\r');
      out.write('\n');
      //  jsp:include
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateSystemDestinations()  {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");
      // TableID is read after the include, so any value the include set in the request is the one
      // embedded in the selector. print writes "null" if the attribute is absent.
      out.print(request.getAttribute("TableID"));
      // validateSystemDestinations counts table rows that carry a rowid attribute and returns true
      // if there is at least one. For example, a header row without rowid plus two data rows gives
      // a count of 2, so it returns true.
      out.write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\treturn rowCount > 0;\r\n}\r\n//-->\r\n</script>");
      out.write("\r\n</div>\r\n");
}
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_2.setParent(null);
      _jspx_th_nested_equal_2.setProperty("mode");
      _jspx_th_nested_equal_2.setName("ListTableBeanRoot");
      _jspx_th_nested_equal_2.setValue("edit");
      int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
      if (_jspx_eval_nested_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_property_name.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_2);
          _jspx_th_nested_equal_3.setProperty("general.preempted");
          _jspx_th_nested_equal_3.setName("ListTableBeanRoot");
          _jspx_th_nested_equal_3.setValue("false");
          int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
          if (_jspx_eval_nested_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div class=\"cbs-main_container\">\r\n");
              out.write(" \r\n \r\n\r\n\r\n<h3>");
              if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_3, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_3 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_id.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_3.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_3.setParent(_jspx_th_nested_equal_3);
              _jspx_th_bean_define_3.setId("ListTableBeanNest");
              _jspx_th_bean_define_3.setValue("destinations.listCustomDestinations");
              _jspx_th_bean_define_3.setType("java.lang.String");
              _jspx_th_bean_define_3.setToScope("request");
              int _jspx_eval_bean_define_3 = _jspx_th_bean_define_3.doStartTag();
              if (_jspx_th_bean_define_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_3);
                return;
              }
              _jspx_tagPool_bean_define_value_type_toScope_id.reuse(_jspx_th_bean_define_3);
              String CustomListTableBeanNest = null;
              CustomListTableBeanNest = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write('\r');
              out.write('\n');
              //  jsp:include
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateCustomDestinations()  {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");
              // Read again after the second include, so this script's selector uses whatever
              // TableID value is current after the custom list is written.
              out.print(request.getAttribute("TableID"));
              out.write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\treturn rowCount > 0;\r\n}\r\n//-->\r\n</script>");
              out.write("\r\n</div>\r\n");
            } while (_jspx_th_nested_equal_3.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_property_name.reuse(_jspx_th_nested_equal_3);
            return;
          }
          _jspx_tagPool_nested_equal_property_name.reuse(_jspx_th_nested_equal_3);
          out.write('\r');
          out.write('\n');
        } while (_jspx_th_nested_equal_2.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_property_name.reuse(_jspx_th_nested_equal_2);
        return;
      }
      _jspx_tagPool_nested_equal_property_name.reuse(_jspx_th_nested_equal_2);
      out.write('\r');
      out.write('\n');
      // Writes a validateCustomDestinations that always returns true when createRowButton differs
      // from the given value. It returns true, ending the page, if that tag asked to skip the
      // page.
      if (_jspx_meth_nested_notEqual_2(_jspx_page_context))
        return;
      // validateDestinations passes if either list has a row with rowid. Otherwise it alerts with
      // NO_DESTINATION and returns false.
      out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateDestinations()  {\r\n\tif (validateSystemDestinations() || validateCustomDestinations()) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_DESTINATION);\r\n\t\treturn false;\r\n\t}\r\n}\r\n//-->\r\n</script>");
    } catch (java.lang.Throwable t) {
      // SkipPageException marks a deliberate stop and is not treated as an error. For other
      // throwables, output already committed is flushed; otherwise the buffer is cleared so that
      // error handling starts from empty output.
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
        // With a page context the throwable goes to its error handling. If the failure happened
        // before the context existed, it is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the SKIP_PAGE returns, so the page context always goes back
      // to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the message for the Mode heading key inside the edit-mode block. Like every helper
   * here, it returns true only when the tag ended with SKIP_PAGE and the handler has already been
   * returned to its pool.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    // The key is looked up by the message tag; the text written depends on the message resources
    // in use, not on this code.
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes the Concurrency label inside the edit-mode concurrency block, with the edit equal tag
   * as parent.
   */
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.destination.Concurrency");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Same Mode heading as the edit case, but its parent is the add-mode equal tag.
   */
  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_2.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Concurrency label for the add-mode block, with the add equal tag as parent.
   */
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.destination.Concurrency");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Heading for the predefined destination list. It is called at top level, so its parent is null
   * and no enclosing tag is passed in.
   */
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent(null);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.destination.PredefinedDestinations");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Heading for the standard destination list, parented to the general.preempted equal tag nested
   * in the edit-mode check.
   */
  private boolean _jspx_meth_bean_message_5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.destination.StandardDestinations");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Fallback script for the custom list. It is called at top level with a null parent, so its
   * property path starts at listCustomDestinations.
   */
  private boolean _jspx_meth_nested_notEqual_2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_property_value.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_2.setParent(null);
    _jspx_th_nested_notEqual_2.setProperty("listCustomDestinations.createRowButton");
    // The body is written when the createRowButton property does not equal this value.
    _jspx_th_nested_notEqual_2.setValue("");
    int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
    if (_jspx_eval_nested_notEqual_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // This definition makes validateCustomDestinations always pass, so validateDestinations
        // then never raises its alert.
        out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateCustomDestinations()  {\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n");
      } while (_jspx_th_nested_notEqual_2.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    // Returns true to make _jspService stop the page when this tag ended with SKIP_PAGE, after
    // returning the handler to its pool.
    if (_jspx_th_nested_notEqual_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_2);
      return true;
    }
    _jspx_tagPool_nested_notEqual_property_value.reuse(_jspx_th_nested_notEqual_2);
    return false;
  }
}
