/*
 * Renders the backup-schedule editing panel of a policy page as HTML with inline jQuery script,
 * reading nearly all data from the EditSchedulesBean attribute through Struts nested tags rooted
 * at that bean. _jspService writes the page in document order and drives each tag either inline or
 * through a private helper. Each helper takes the enclosing tag as its parent and returns true
 * when its tag asks to skip the rest of the page, which makes _jspService return at once. Tag
 * handlers come from pools built in _jspInit and released in _jspDestroy, so every get is paired
 * with a reuse. Checks against the bean decide which blocks start hidden or disabled, and the
 * emitted script keeps the module, version and schedule blocks in step as the user edits.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.backupSchedule;

import javax.servlet.ServletException;

/**
 * Final page class whose only mutable fields are the pools and factories set up in _jspInit.
 * Everything tied to a single request lives in _jspService locals, so one instance can serve
 * concurrent requests as long as that split is kept.
 */
public final class editSchedulesTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Process-wide default JspFactory. It hands out and takes back the PageContext for each request
   * and supplies the JSP application context that _jspInit reads the expression factory from.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps the context paths of the two pages this page depends on to the Long recorded for each. It
   * is built once in the static block and handed out as is by getDependants.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Capacity 2 matches the two puts that follow; another dependency only needs another put,
    // since the map grows as needed.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    _jspx_dependants.put("/obs-access/user/backupSet/schedule/schedule.jsp", Long.valueOf(1468320460147L));
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1489585088201L));
  }

  /**
   * Each pool holds reusable handlers for one tag class with one exact set of attributes, which is
   * why the same select class is served by four pools and define by three. A handler taken with
   * get must go back to the same pool with reuse on every exit, including the SKIP_PAGE returns,
   * or it is never handed out again.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_toScope_property_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_radio_value_styleId_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_toScope_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_value_type_toScope_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_text_styleId_size_property_nobody;
  /**
   * Both are looked up once in _jspInit from the servlet configuration and kept for the lifetime
   * of the instance.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself rather than a copy; its two entries come from the static block.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request. Each of the 18 pools is built from this servlet's config.
   * A pool used in _jspService or a helper but not created here would still be null and fail on
   * its first get. The expression factory comes from the JSP application context of this servlet's
   * context.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_toScope_property_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_type_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_radio_value_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_toScope_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_value_type_toScope_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Called when the instance is taken out of service. It releases every pool built in _jspInit,
   * one call each, so a pool added there needs a matching release here.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_toScope_property_name_id_nobody.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_bean_define_type_name_id_nobody.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_hidden_property_nobody.release();
    _jspx_tagPool_nested_text_styleId_size_property_nobody.release();
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.release();
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody.release();
    _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.release();
    _jspx_tagPool_nested_radio_value_styleId_property_nobody.release();
    _jspx_tagPool_bean_define_toScope_name_id_nobody.release();
    _jspx_tagPool_bean_define_value_type_toScope_id_nobody.release();
    _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody.release();
    _jspx_tagPool_nested_priv_text_styleId_size_property_nobody.release();
  }

  /**
   * Writes the whole page for one request in document order. Static text goes straight to out, and
   * each tag is driven through doStartTag, doAfterBody and doEndTag, either inline or in a helper.
   * A SKIP_PAGE from any doEndTag, or a true from any helper, makes the method return at once
   * after the handler goes back to its pool. Exceptions other than SkipPageException go to the
   * page context's error handling, and the finally releases the PageContext on every path.
   */
  public void _jspService(javax.servlet.http.HttpServletRequest request, javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // out is swapped for a BodyContent while the root tag buffers its body, then swapped back.
    // _jspx_out keeps the page-level writer, so the error path always works on the real response
    // buffer.
    javax.servlet.jsp.JspWriter _jspx_out = null;
    // Stays null if getPageContext fails, which the catch checks before calling
    // handlePageException.
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before the PageContext and its writer exist, so the writer encodes in UTF-8 and the
      // header matches the charset of the output.
      response.setContentType("text/html; charset=utf-8");
      // The arguments give no error page, require a session, use an 8192-byte buffer and turn on
      // auto-flush. Output beyond the buffer is therefore sent as it fills, and the response can
      // be committed before the page finishes.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write('\r');
      out.write('\n');
      out.write(' ');
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_toScope_property_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("AppliedModuleBean");
      _jspx_th_bean_define_0.setName("EditSchedulesBean");
      _jspx_th_bean_define_0.setProperty("appliedModule");
      _jspx_th_bean_define_0.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
      // Request scope, rather than the default page scope, lets the nested define inside the root
      // tag find the copy under the same name, along with anything included later in this request.
      _jspx_th_bean_define_0.setToScope("request");
      // A body-less define has no body to run, so only the result of doEndTag decides whether the
      // page continues.
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // SKIP_PAGE from doEndTag ends the page. The handler goes back to its pool first, then the
      // method returns and the finally releases the page context.
      if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_bean_define_type_toScope_property_name_id_nobody.reuse(_jspx_th_bean_define_0);
        return;
      }
      _jspx_tagPool_bean_define_type_toScope_property_name_id_nobody.reuse(_jspx_th_bean_define_0);
      com.ixdaria.cbs.obs.policy.values.AppliedModuleBean AppliedModuleBean = null;
      // findAttribute searches page, request, session and application scope in that order and
      // returns the first hit, here the request copy just stored. The cast fails with
      // ClassCastException if an earlier scope holds a different object under that name.
      AppliedModuleBean = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
      // Opens the two container divs that are closed right after the root tag's output, just
      // before the trailing changeSettings script.
      out.write("\r\n \r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditSchedulesBean");
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // SKIP_BODY from the root means none of the body below is written. Only the container closes
      // and the trailing changeSettings script after the root still go out.
      if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // When the root asks for a buffered body rather than EVAL_BODY_INCLUDE, out is redirected
        // into a fresh BodyContent and the tag is given it before the body runs. Helpers take
        // pageContext.getOut(), which now returns that same BodyContent, so their output lands in
        // the buffer too.
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // A do-while is used because the body must run once after a non-skip doStartTag. It
        // repeats only while doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write("\r\n\t<h2>");
          // A helper returns true exactly when its tag's doEndTag returned SKIP_PAGE, so the page
          // stops with the same effect as an inline tag.
          if (_jspx_meth_bean_message_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h2>\r\n\t");
          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_bean_define_1.setId("AppliedModuleBean");
          _jspx_th_bean_define_1.setName("AppliedModuleBean");
          _jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
          int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
          if (_jspx_th_bean_define_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_1);
            return;
          }
          _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_1);
          com.ixdaria.cbs.obs.policy.values.AppliedModuleBean nestedAppliedModuleBean = null;
          // This variable supplies getPage() to the three option loops in changeOS below, so it
          // must be non-null when those loops run.
          nestedAppliedModuleBean = (com.ixdaria.cbs.obs.policy.values.AppliedModuleBean) _jspx_page_context.findAttribute("AppliedModuleBean");
          out.write("\r\n\r\n");
          // The first ready handler stores the applied module name, as rendered, in the
          // appliedModule cookie. changeSettings later reads that cookie back to undo a change the
          // user declines.
          out.write(" \r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
          // Writes appliedModule.appliedModule, resolved against the root bean, between the quotes
          // of the cookie value.
          if (_jspx_meth_nested_write_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\");\r\n\t\t");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_0.setProperty("appliedModule.type");
          _jspx_th_nested_equal_0.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT.getName());
          int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
          // The equal tag compares the property with the value as strings and returns SKIP_BODY
          // when they differ, so the body does not run.
          if (_jspx_eval_nested_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t");
              out.write("\r\n\t\t");
              out.write("\r\n\t\t");
            } while (_jspx_th_nested_equal_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
          out.write("\r\n\t\t");
          // Adds script that disables the prepend, append and override radios whenever
          // appliedModule.modeBean.enable is not the string true.
          if (_jspx_meth_nested_notEqual_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // changeOS rebuilds the appliedModuleList options for the chosen value. An empty value
          // leaves the list untouched. Each of the three known names refills the list, and any
          // other value just clears it before the common tail runs.
          out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
          // Each branch compares against the getName() string of an OS constant printed into the
          // script. The option values of osBean.optionList must be those same strings for a branch
          // to match.
          out.print(com.ixdaria.afc.cpf.Policy.OS.WINDOWS.getName());
          out.write("\") {\r\n\t\t$('#appliedModulePage').val()\r\n\t\t\t");
          // The getWindowsTypeList options are computed on the server at render time from the
          // request, the literal OBM and the bean's page, and each one is written as its own
          // append call. With three options this branch holds three append statements. All three
          // branches are filled this way, whichever one the user later picks.
          for (com.ixdaria.atl.jsp.SelectOption option : com.ixdaria.cbs.obs.access.user.EditUser.getWindowsTypeList(request, "OBM", nestedAppliedModuleBean.getPage())) {
            out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
            // The option value goes into the value attribute and the key becomes the visible
            // label, both inside a single-quoted script string.
            out.print(option.getValue());
            out.write('"');
            out.write('>');
            out.print(option.getKey());
            out.write("</option>');\r\n\t\t\t");
          }
          out.write("\r\n\t\t} else if (value == \"");
          out.print(com.ixdaria.afc.cpf.Policy.OS.MAC.getName());
          out.write("\") {\r\n\t\t\t");
          // getMacTypeList takes only the request and the page, without the OBM argument used for
          // the first list.
          for (com.ixdaria.atl.jsp.SelectOption option : com.ixdaria.cbs.obs.access.user.EditUser.getMacTypeList(request, nestedAppliedModuleBean.getPage())) {
            out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
            out.print(option.getValue());
            out.write('"');
            out.write('>');
            out.print(option.getKey());
            out.write("</option>');\r\n\t\t\t");
          }
          out.write("\r\n\t\t} else if (value == \"");
          out.print(com.ixdaria.afc.cpf.Policy.OS.LINUX.getName());
          out.write("\") {\r\n\t\t\t");
          // getLinuxTypeList follows the same pattern. An empty list leaves its branch with no
          // append calls, so choosing it leaves the select empty.
          for (com.ixdaria.atl.jsp.SelectOption option : com.ixdaria.cbs.obs.access.user.EditUser.getLinuxTypeList(request, nestedAppliedModuleBean.getPage())) {
            out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
            out.print(option.getValue());
            out.write('"');
            out.write('>');
            out.print(option.getKey());
            out.write("</option>');\r\n\t\t\t");
          }
          // After the branches, the module list is set to FILE, and every version block and
          // mssqlMethod are hidden. This matches what changeAppliedModule does for a value with no
          // block, except that changeOS does not call changeSettings.
          out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
          out.print("FILE");
          out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
          // changeAppliedModule shows at most one of the five blocks: the one whose module literal
          // equals the value, or none for any other value. It then passes the value to
          // changeSettings. Picking the literal tied to vmwareVersion, for example, leaves
          // vmwareVersion visible and the other four hidden.
          out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
          out.print("Microsoft Exchange Server");
          out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
          out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
          out.print("Microsoft Exchange Mail (MAPI)");
          out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
          out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
          out.print("Microsoft Windows Virtualization");
          out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
          out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (value == \"");
          out.print("VMware Virtualization");
          out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t\t");
          out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t");
          out.write("\r\n\t\t} else if (value == \"");
          out.print("Microsoft SQL Server");
          out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\tsetVisible('#mssqlMethod', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
          // Also emitted here is validateName. It returns false when the appliedModuleName field
          // fails validateFieldByID with EMPTY_NAME, and true otherwise.
          out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
          // Hidden inputs carry appliedModule.id and appliedModule.type back with the form, so a
          // submit keeps both although neither is shown.
          if (_jspx_meth_nested_hidden_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          if (_jspx_meth_nested_hidden_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\r\n");
          if (_jspx_meth_bean_message_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          // The text input bound to appliedModule.name has the id appliedModuleName, which is the
          // field validateName checks.
          if (_jspx_meth_nested_text_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_1.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_1.setProperty("appliedModule.type");
          _jspx_th_nested_equal_1.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.DEFAULT.getName());
          int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
          if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div");
              // Writes style display none into the opening div when osBean.show is not true, so
              // the block is in the page but hidden.
              if (_jspx_meth_nested_notEqual_1(_jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_message_2(_jspx_th_nested_equal_1, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_1);
              _jspx_th_nested_equal_2.setProperty("mode");
              _jspx_th_nested_equal_2.setValue("add");
              int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
              if (_jspx_eval_nested_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_tag_select_0(_jspx_th_nested_equal_2, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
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
              _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_1);
              _jspx_th_nested_equal_3.setProperty("mode");
              _jspx_th_nested_equal_3.setValue("edit");
              int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
              if (_jspx_eval_nested_equal_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_tag_select_1(_jspx_th_nested_equal_3, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
              out.write("\r\n</div>\r\n");
            } while (_jspx_th_nested_equal_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
          out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
          // The applied module label and selectors follow outside the DEFAULT check, so they
          // appear for every module type.
          if (_jspx_meth_bean_message_3(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_4.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_4.setProperty("mode");
          _jspx_th_nested_equal_4.setValue("add");
          int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
          if (_jspx_eval_nested_equal_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">");
              if (_jspx_meth_tag_select_2(_jspx_th_nested_equal_4, _jspx_page_context))
                return;
              out.write("</div>\r\n");
            } while (_jspx_th_nested_equal_4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_5.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_5.setProperty("mode");
          _jspx_th_nested_equal_5.setValue("edit");
          int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
          if (_jspx_eval_nested_equal_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t<div class=\"cbs-dropdown\">");
              if (_jspx_meth_tag_select_3(_jspx_th_nested_equal_5, _jspx_page_context))
                return;
              out.write("</div>\r\n");
            } while (_jspx_th_nested_equal_5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
          out.write("\r\n\r\n");
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_6.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_6.setProperty("appliedModule.selectVersion");
          _jspx_th_nested_equal_6.setValue("true");
          int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
          if (_jspx_eval_nested_equal_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              // Each block gets display none unless appliedModule.appliedModule equals its
              // literal, so at most one block starts visible. That block is the one
              // changeAppliedModule would show for the same value. The literals here, in
              // changeAppliedModule and in changeSettings must stay identical for render and
              // script to agree.
              out.write("\r\n<div id=\"msExServerVersion\"");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_notEqual_1.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_notEqual_1.setValue("Microsoft Exchange Server");
              int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
              if (_jspx_eval_nested_notEqual_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                } while (_jspx_th_nested_notEqual_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_notEqual_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
              out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
              // Heading of the msExServerVersion block, followed by an add or edit selector picked
              // by mode, as with the platform.
              if (_jspx_meth_bean_message_4(_jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_7.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_7.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_7.setProperty("mode");
              _jspx_th_nested_equal_7.setValue("add");
              int _jspx_eval_nested_equal_7 = _jspx_th_nested_equal_7.doStartTag();
              if (_jspx_eval_nested_equal_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_tag_select_4(_jspx_th_nested_equal_7, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_7.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_7);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_8.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_8.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_8.setProperty("mode");
              _jspx_th_nested_equal_8.setValue("edit");
              int _jspx_eval_nested_equal_8 = _jspx_th_nested_equal_8.doStartTag();
              if (_jspx_eval_nested_equal_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_tag_select_5(_jspx_th_nested_equal_8, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_8.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_8);
              // The msExMailVersion block follows the same hide rule, keyed to its own literal.
              // Its add-mode select has no change handler.
              out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_2.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_notEqual_2.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_notEqual_2.setValue("Microsoft Exchange Mail (MAPI)");
              int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
              if (_jspx_eval_nested_notEqual_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                } while (_jspx_th_nested_notEqual_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_notEqual_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_2);
              out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_message_5(_jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_9.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_9.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_9.setProperty("mode");
              _jspx_th_nested_equal_9.setValue("add");
              int _jspx_eval_nested_equal_9 = _jspx_th_nested_equal_9.doStartTag();
              if (_jspx_eval_nested_equal_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_tag_select_6(_jspx_th_nested_equal_9, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_9.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_9);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_10.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_10.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_10.setProperty("mode");
              _jspx_th_nested_equal_10.setValue("edit");
              int _jspx_eval_nested_equal_10 = _jspx_th_nested_equal_10.doStartTag();
              if (_jspx_eval_nested_equal_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_tag_select_7(_jspx_th_nested_equal_10, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_10.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_10);
              // The msHyperVVersion block is built the same way, and its add-mode select also has
              // no change handler.
              out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_3.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_notEqual_3.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_notEqual_3.setValue("Microsoft Windows Virtualization");
              int _jspx_eval_nested_notEqual_3 = _jspx_th_nested_notEqual_3.doStartTag();
              if (_jspx_eval_nested_notEqual_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                } while (_jspx_th_nested_notEqual_3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_notEqual_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_3);
              out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_message_6(_jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_11.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_11.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_11.setProperty("mode");
              _jspx_th_nested_equal_11.setValue("add");
              int _jspx_eval_nested_equal_11 = _jspx_th_nested_equal_11.doStartTag();
              if (_jspx_eval_nested_equal_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_tag_select_8(_jspx_th_nested_equal_11, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_11.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_11);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_12.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_12.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_12.setProperty("mode");
              _jspx_th_nested_equal_12.setValue("edit");
              int _jspx_eval_nested_equal_12 = _jspx_th_nested_equal_12.doStartTag();
              if (_jspx_eval_nested_equal_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_tag_select_9(_jspx_th_nested_equal_12, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_12.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_12);
              // The vmwareVersion block uses the same rule; its add-mode select calls
              // changeVMwareVersion.
              out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_4 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_4.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_notEqual_4.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_notEqual_4.setValue("VMware Virtualization");
              int _jspx_eval_nested_notEqual_4 = _jspx_th_nested_notEqual_4.doStartTag();
              if (_jspx_eval_nested_notEqual_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                } while (_jspx_th_nested_notEqual_4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_notEqual_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_4);
              out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_message_7(_jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_13.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_13.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_13.setProperty("mode");
              _jspx_th_nested_equal_13.setValue("add");
              int _jspx_eval_nested_equal_13 = _jspx_th_nested_equal_13.doStartTag();
              if (_jspx_eval_nested_equal_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_tag_select_10(_jspx_th_nested_equal_13, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_13.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_13);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_14.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_14.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_14.setProperty("mode");
              _jspx_th_nested_equal_14.setValue("edit");
              int _jspx_eval_nested_equal_14 = _jspx_th_nested_equal_14.doStartTag();
              if (_jspx_eval_nested_equal_14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_tag_select_11(_jspx_th_nested_equal_14, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_14.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_14);
              out.write("\r\n</div>\r\n");
              // The mssqlMethod block is shown for its own literal and offers
              // appliedModule.mssql.bkpMethodType instead of a version. In add mode its select
              // calls changeMssqlMethod on change.
              out.write("\r\n<div id=\"mssqlMethod\"");
              //  nested:notEqual
              org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nested_notEqual_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEqual_5.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_notEqual_5.setProperty("appliedModule.appliedModule");
              _jspx_th_nested_notEqual_5.setValue("Microsoft SQL Server");
              int _jspx_eval_nested_notEqual_5 = _jspx_th_nested_notEqual_5.doStartTag();
              if (_jspx_eval_nested_notEqual_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                } while (_jspx_th_nested_notEqual_5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_notEqual_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
                return;
              }
              _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_5);
              out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_message_8(_jspx_th_nested_equal_6, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_15.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_15.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_15.setProperty("mode");
              _jspx_th_nested_equal_15.setValue("add");
              int _jspx_eval_nested_equal_15 = _jspx_th_nested_equal_15.doStartTag();
              if (_jspx_eval_nested_equal_15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_tag_select_12(_jspx_th_nested_equal_15, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_15.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_15);
              out.write('\r');
              out.write('\n');
              //  nested:equal
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_16 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_16.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_16.setParent(_jspx_th_nested_equal_6);
              _jspx_th_nested_equal_16.setProperty("mode");
              _jspx_th_nested_equal_16.setValue("edit");
              int _jspx_eval_nested_equal_16 = _jspx_th_nested_equal_16.doStartTag();
              if (_jspx_eval_nested_equal_16 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_tag_select_13(_jspx_th_nested_equal_16, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                } while (_jspx_th_nested_equal_16.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_equal_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
                return;
              }
              _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_16);
              out.write("\r\n</div>\r\n");
            } while (_jspx_th_nested_equal_6.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_17 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_17.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_17.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_equal_17.setProperty("appliedModule.type");
          _jspx_th_nested_equal_17.setValue(com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueType.PREEMPTED.getName());
          int _jspx_eval_nested_equal_17 = _jspx_th_nested_equal_17.doStartTag();
          if (_jspx_eval_nested_equal_17 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_message_9(_jspx_th_nested_equal_17, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              if (_jspx_meth_nested_radio_0(_jspx_th_nested_equal_17, _jspx_page_context))
                return;
              out.write("&nbsp;");
              if (_jspx_meth_bean_message_10(_jspx_th_nested_equal_17, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              if (_jspx_meth_nested_radio_1(_jspx_th_nested_equal_17, _jspx_page_context))
                return;
              out.write("&nbsp;");
              if (_jspx_meth_bean_message_11(_jspx_th_nested_equal_17, _jspx_page_context))
                return;
              out.write("<br>\r\n");
              if (_jspx_meth_nested_radio_2(_jspx_th_nested_equal_17, _jspx_page_context))
                return;
              out.write("&nbsp;");
              if (_jspx_meth_bean_message_12(_jspx_th_nested_equal_17, _jspx_page_context))
                return;
              out.write('\r');
              out.write('\n');
            } while (_jspx_th_nested_equal_17.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_17);
          out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_toScope_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_2.setParent(_jspx_th_nested_root_0);
          _jspx_th_bean_define_2.setId("ListTableBeanRoot");
          _jspx_th_bean_define_2.setName("EditSchedulesBean");
          _jspx_th_bean_define_2.setToScope("request");
          int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
          if (_jspx_th_bean_define_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_define_toScope_name_id_nobody.reuse(_jspx_th_bean_define_2);
            return;
          }
          _jspx_tagPool_bean_define_toScope_name_id_nobody.reuse(_jspx_th_bean_define_2);
          java.lang.Object ListTableBeanRoot = null;
          ListTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  bean:define
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_3 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_define_3.setPageContext(_jspx_page_context);
          _jspx_th_bean_define_3.setParent(_jspx_th_nested_root_0);
          _jspx_th_bean_define_3.setId("ListTableBeanNest");
          _jspx_th_bean_define_3.setValue("listSchedules");
          _jspx_th_bean_define_3.setType("java.lang.String");
          _jspx_th_bean_define_3.setToScope("request");
          int _jspx_eval_bean_define_3 = _jspx_th_bean_define_3.doStartTag();
          if (_jspx_th_bean_define_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _jspx_tagPool_bean_define_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_3);
            return;
          }
          _jspx_tagPool_bean_define_value_type_toScope_id_nobody.reuse(_jspx_th_bean_define_3);
          java.lang.String ListTableBeanNest = null;
          ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
          out.write("\t\r\n\t");
          out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          // The second ready handler shows or hides scheduleComputerNameDiv according to
          // computerName.show, and may disable the computer name field.
          out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n$(document).ready(function() {\r\n\tsetVisible('#scheduleComputerNameDiv', ");
          // The value of computerName.show is written bare as the second argument of setVisible,
          // so it must print as a script literal such as true or false.
          if (_jspx_meth_nested_write_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write(");\r\n\t");
          // Adds the line that disables scheduleComputerName when computerName.enable is not the
          // string true.
          if (_jspx_meth_nested_notEqual_7(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // setEnableSchedule, run by the enable checkbox, shows or hides scheduleList. It sets
          // the computer name to * when enabled and to an empty string when disabled, overwriting
          // whatever was typed.
          out.write("\r\n});\r\n\r\nfunction setEnableSchedule(value) {\r\n\tsetVisible('#scheduleList', value);\r\n\tif (value) {\r\n\t\t$('#scheduleComputerName').val('*');\r\n\t} else {\r\n\t\t$('#scheduleComputerName').val('');\r\n\t}\t\r\n}\r\n//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
          if (_jspx_meth_bean_message_13(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
          // The enable checkbox is bound to the bean's enable property with value true; clicking
          // it calls setEnableSchedule with the new checked state.
          if (_jspx_meth_nested_checkbox_0(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t<label for=\"scheduleEnable\"><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"scheduleList\" ");
          // scheduleList starts hidden only when enable is exactly the string false; any other
          // value leaves it visible on load.
          if (_jspx_meth_nested_equal_18(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
          if (_jspx_meth_bean_message_14(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("</h3>\r\n");
          // Pulls in the shared list table page with the same request and response. The false flag
          // skips flushing out first. The include writes through the current out, so while the
          // root tag buffers its body, the table lands in that buffer in document order.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
          out.write("\r\n\t<div id=\"scheduleComputerNameDiv\">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
          if (_jspx_meth_bean_message_15(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          out.write("<br>\r\n\t");
          // The computer name input has the id scheduleComputerName: setEnableSchedule fills it,
          // and the second ready handler may disable it.
          if (_jspx_meth_nested_text_1(_jspx_th_nested_root_0, _jspx_page_context))
            return;
          // validateSchedule returns true when the enable box is unchecked. When it is checked,
          // the function counts rows that carry a rowid attribute in the table named by TableID.
          // With no such rows it alerts NO_SCHEDULE and returns false. A table with two rows
          // carrying rowid and one without gives a count of 2 and returns true.
          out.write("\r\n\t</div>\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateSchedule()  {\r\n\tvar enable = $(\"#scheduleEnable\").is(\":checked\");\r\n\tif (enable) {\r\n\t\tvar rowCount = 0;\r\n\t\t$(\"#\" + \"");
          // TableID is read from the request attributes here, after the include above, and printed
          // into the selector. An absent attribute prints the text null.
          out.print( request.getAttribute("TableID"));
          out.write("\" + \" tr\").each(function() {\r\n\t\t\tvar id = $(this).attr(\"rowid\");\r\n\t\t\tif (id != null) {\r\n\t\t\t\trowCount++;\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (rowCount > 0) {\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\talert(NO_SCHEDULE);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n//-->\r\n</script>");
          out.write('\r');
          out.write('\n');
        } while (_jspx_th_nested_root_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        // Pops only when a body was pushed, mirroring the check before the loop, so out is the
        // page writer again before the root's doEndTag.
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The root's doEndTag runs with the page writer restored and can still stop the page.
      if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      // changeSettings, called by changeAppliedModule, does nothing when hasSchedule finds no
      // rows. Otherwise it asks CONFIRM_DEL_ALL_SCH. On cancel it puts the cookie's module back
      // into appliedModuleList and redoes the block toggling for it. On OK it submits the form
      // with removeAll=Y added.
      out.write("\r\n</div>\r\n</div>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction changeSettings()  {\r\n\tif (!hasSchedule()) {\r\n\t\treturn;\r\n\t}\r\n\tif (!confirm(CONFIRM_DEL_ALL_SCH)) {\r\n\t\tvar appliedModule = $.cookie(\"appliedModule\");\r\n\t\t$('#appliedModuleList').val(appliedModule);\r\n\t\tif (appliedModule == \"");
      // The restore branches repeat the module literals and the visibility pattern of
      // changeAppliedModule, so a change to one list must be made in both.
      out.print("Microsoft Exchange Server");
      out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
      out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (appliedModule == \"");
      out.print("Microsoft Exchange Mail (MAPI)");
      out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
      out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (appliedModule == \"");
      out.print("Microsoft Windows Virtualization");
      out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
      out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t} else if (appliedModule == \"");
      out.print("VMware Virtualization");
      out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t\t");
      out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t");
      out.write("\r\n\t\t} else if (appliedModule == \"");
      out.print("Microsoft SQL Server");
      out.write("\") {\r\n        \t\t\tsetVisible('#msExServerVersion', false);\r\n        \t\t\tsetVisible('#msExMailVersion', false);\r\n        \t\t\tsetVisible('#msHyperVVersion', false);\r\n        \t\t\tsetVisible('#vmwareVersion', false);\r\n        \t\t\tsetVisible('#mssqlMethod', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t\t");
      // Confirming appends ?removeAll=Y to the action of the first form in the document and
      // submits it. The parameter name and value are printed from the literals below.
      out.write("\r\n\t\t\tsetVisible('#mssqlMethod', false);\r\n\t\t}\r\n\t\treturn;\r\n\t}\r\n\tdocument.forms[0].action=document.forms[0].action + \"?");
      out.print("removeAll");
      out.write('=');
      out.print("Y");
      // hasSchedule counts rows carrying a rowid attribute, the same count validateSchedule uses,
      // and reports whether any exist. TableID is printed again here and must name the list table.
      out.write("\";\r\n\tdocument.forms[0].submit();\r\n}\r\n\r\nfunction hasSchedule() {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");
      out.print( request.getAttribute("TableID"));
      out.write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\treturn rowCount > 0;\r\n}\r\n//-->\r\n</script>");
    } catch (Throwable t) {
      // A SkipPageException just ends the page silently; anything else goes through the error path
      // below.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // Restores the page-level writer, since out may still point at a pushed BodyContent when
        // the failure happened inside the root tag.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, the buffered part is flushed so the client receives
            // what was already started. Before that point the buffer is cleared so error output
            // starts clean. An IOException here is dropped so the original failure is still
            // reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Passes the failure to the page context for reporting. If the page context was never
        // obtained, the failure is wrapped in a ServletException and thrown to the container.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early SKIP_PAGE returns, and gives the PageContext back
      // to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the localized text for the BackupSchedule key as the h2 heading. Every helper below
   * follows this pattern: the parent is the enclosing tag, output goes to the current writer, and
   * true means doEndTag returned SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // Taken from the page context rather than passed in, so it is the BodyContent while the root
    // tag buffers, and the page writer otherwise.
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    // The caller passes its enclosing tag as a JspTag; it is cast back to Tag here so the tag can
    // walk up to its ancestors.
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.BackupSchedule");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    // SKIP_PAGE becomes a true return once the handler is back in its pool, and the caller then
    // returns from _jspService.
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes appliedModule.appliedModule, resolved against the nested root, into the cookie string
   * of the first ready handler.
   */
  private boolean _jspx_meth_nested_write_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_write_0.setProperty("appliedModule.appliedModule");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * The body runs when appliedModule.modeBean.enable differs from the string true. It emits three
   * jQuery calls that disable the prepend, append and override radios written further down the
   * page.
   */
  private boolean _jspx_meth_nested_notEqual_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_0.setProperty("appliedModule.modeBean.enable");
    _jspx_th_nested_notEqual_0.setValue("true");
    int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
      } while (_jspx_th_nested_notEqual_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_0);
    return false;
  }

  /**
   * Hidden field for appliedModule.id; the value comes from the bean at render time and posts back
   * with the form.
   */
  private boolean _jspx_meth_nested_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_0.setProperty("appliedModule.id");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
      return true;
    }
    _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Hidden field for appliedModule.type, the same property the DEFAULT and PREEMPTED checks read.
   */
  private boolean _jspx_meth_nested_hidden_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_hidden_1.setProperty("appliedModule.type");
    int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
      return true;
    }
    _jspx_tagPool_nested_hidden_property_nobody.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Label for the module name field, taken from the jsp.obs.policy.Name key.
   */
  private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.Name");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Fifty-character text input for appliedModule.name. Its id appliedModuleName is what
   * validateName passes to validateFieldByID.
   */
  private boolean _jspx_meth_nested_text_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_text_0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_text_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_text_0.setProperty("appliedModule.name");
    _jspx_th_nested_text_0.setSize("50");
    _jspx_th_nested_text_0.setStyleId("appliedModuleName");
    int _jspx_eval_nested_text_0 = _jspx_th_nested_text_0.doStartTag();
    if (_jspx_th_nested_text_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_0);
    return false;
  }

  /**
   * Writes style display none, with a leading space, into the platform div when
   * appliedModule.osBean.show is not the string true. The parent is the DEFAULT equal tag.
   */
  private boolean _jspx_meth_nested_notEqual_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_notEqual_1.setProperty("appliedModule.osBean.show");
    _jspx_th_nested_notEqual_1.setValue("true");
    int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
      } while (_jspx_th_nested_notEqual_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEqual_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_1);
    return false;
  }

  /**
   * Platform label inside the DEFAULT block.
   */
  private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.Platform");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Add-mode platform select. Options come from appliedModule.osBean.optionList, the selected
   * value from appliedModule.osBean.os, and changeOS runs on change so the module list is rebuilt
   * in the browser.
   */
  private boolean _jspx_meth_tag_select_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_tag_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_tag_select_0.setPageContext(_jspx_page_context);
    _jspx_th_tag_select_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    _jspx_th_tag_select_0.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_tag_select_0.setProperty("appliedModule.osBean.os");
    _jspx_th_tag_select_0.setOnchange("changeOS(this.value)");
    int _jspx_eval_tag_select_0 = _jspx_th_tag_select_0.doStartTag();
    if (_jspx_th_tag_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_tag_select_0);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_tag_select_0);
    return false;
  }

  /**
   * Edit-mode platform select with the same options and value, but disabled and without a change
   * handler. Browsers leave disabled controls out of a submission, so no os value is posted from
   * this select.
   */
  private boolean _jspx_meth_tag_select_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_tag_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_tag_select_1.setPageContext(_jspx_page_context);
    _jspx_th_tag_select_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    _jspx_th_tag_select_1.setOptionsProperty("appliedModule.osBean.optionList");
    _jspx_th_tag_select_1.setProperty("appliedModule.osBean.os");
    _jspx_th_tag_select_1.setDisabled(true);
    int _jspx_eval_tag_select_1 = _jspx_th_tag_select_1.doStartTag();
    if (_jspx_th_tag_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_tag_select_1);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_tag_select_1);
    return false;
  }

  /**
   * Label for the applied module selector, written for every module type.
   */
  private boolean _jspx_meth_bean_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.AppliedModule");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Add-mode module select with the id appliedModuleList. The script refills this element, resets
   * it to FILE and restores it from the cookie, and changeAppliedModule runs on change.
   */
  private boolean _jspx_meth_tag_select_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_tag_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_tag_select_2.setPageContext(_jspx_page_context);
    _jspx_th_tag_select_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_tag_select_2.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_tag_select_2.setProperty("appliedModule.appliedModule");
    _jspx_th_tag_select_2.setStyleId("appliedModuleList");
    _jspx_th_tag_select_2.setOnchange("changeAppliedModule(this.value)");
    int _jspx_eval_tag_select_2 = _jspx_th_tag_select_2.doStartTag();
    if (_jspx_th_tag_select_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_tag_select_2);
      return true;
    }
    _jspx_tagPool_nested_priv_select_styleId_property_optionsProperty_onchange_nobody.reuse(_jspx_th_tag_select_2);
    return false;
  }

  /**
   * Edit-mode module select: disabled and without the appliedModuleList id, so none of the page's
   * script reaches it.
   */
  private boolean _jspx_meth_tag_select_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_tag_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_tag_select_3.setPageContext(_jspx_page_context);
    _jspx_th_tag_select_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    _jspx_th_tag_select_3.setOptionsProperty("appliedModule.appliedModuleList");
    _jspx_th_tag_select_3.setProperty("appliedModule.appliedModule");
    _jspx_th_tag_select_3.setDisabled(true);
    int _jspx_eval_tag_select_3 = _jspx_th_tag_select_3.doStartTag();
    if (_jspx_th_tag_select_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_tag_select_3);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_tag_select_3);
    return false;
  }

  /**
   * Heading of the msExServerVersion block.
   */
  private boolean _jspx_meth_bean_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Add-mode version select for appliedModule.msExServer; it calls changeMSExServerVersion on
   * change.
   */
  private boolean _jspx_meth_tag_select_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_tag_select_4 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_tag_select_4.setPageContext(_jspx_page_context);
    _jspx_th_tag_select_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    _jspx_th_tag_select_4.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_tag_select_4.setProperty("appliedModule.msExServer.version");
    _jspx_th_tag_select_4.setOnchange("changeMSExServerVersion(this.value)");
    int _jspx_eval_tag_select_4 = _jspx_th_tag_select_4.doStartTag();
    if (_jspx_th_tag_select_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_tag_select_4);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_tag_select_4);
    return false;
  }

  /**
   * Edit-mode counterpart, disabled, so the version is shown but not posted from this control.
   */
  private boolean _jspx_meth_tag_select_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_tag_select_5 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_tag_select_5.setPageContext(_jspx_page_context);
    _jspx_th_tag_select_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
    _jspx_th_tag_select_5.setOptionsProperty("appliedModule.msExServer.versionList");
    _jspx_th_tag_select_5.setProperty("appliedModule.msExServer.version");
    _jspx_th_tag_select_5.setDisabled(true);
    int _jspx_eval_tag_select_5 = _jspx_th_tag_select_5.doStartTag();
    if (_jspx_th_tag_select_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_tag_select_5);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_tag_select_5);
    return false;
  }

  /**
   * Heading written inside the msExMailVersion block, using the key given here.
   */
  private boolean _jspx_meth_bean_message_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Add-mode version select for appliedModule.msExMail, taken from the plain pool because it has
   * no onchange attribute.
   */
  private boolean _jspx_meth_tag_select_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_tag_select_6 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_tag_select_6.setPageContext(_jspx_page_context);
    _jspx_th_tag_select_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
    _jspx_th_tag_select_6.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_tag_select_6.setProperty("appliedModule.msExMail.version");
    int _jspx_eval_tag_select_6 = _jspx_th_tag_select_6.doStartTag();
    if (_jspx_th_tag_select_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.reuse(_jspx_th_tag_select_6);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.reuse(_jspx_th_tag_select_6);
    return false;
  }

  /**
   * Edit-mode counterpart for msExMail, disabled.
   */
  private boolean _jspx_meth_tag_select_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_tag_select_7 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_tag_select_7.setPageContext(_jspx_page_context);
    _jspx_th_tag_select_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    _jspx_th_tag_select_7.setOptionsProperty("appliedModule.msExMail.versionList");
    _jspx_th_tag_select_7.setProperty("appliedModule.msExMail.version");
    _jspx_th_tag_select_7.setDisabled(true);
    int _jspx_eval_tag_select_7 = _jspx_th_tag_select_7.doStartTag();
    if (_jspx_th_tag_select_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_tag_select_7);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_tag_select_7);
    return false;
  }

  /**
   * Heading of the msHyperVVersion block.
   */
  private boolean _jspx_meth_bean_message_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Add-mode version select for appliedModule.msHyperV, also without a change handler.
   */
  private boolean _jspx_meth_tag_select_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_tag_select_8 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_tag_select_8.setPageContext(_jspx_page_context);
    _jspx_th_tag_select_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
    _jspx_th_tag_select_8.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_tag_select_8.setProperty("appliedModule.msHyperV.version");
    int _jspx_eval_tag_select_8 = _jspx_th_tag_select_8.doStartTag();
    if (_jspx_th_tag_select_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.reuse(_jspx_th_tag_select_8);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_nobody.reuse(_jspx_th_tag_select_8);
    return false;
  }

  /**
   * Edit-mode counterpart for msHyperV, disabled.
   */
  private boolean _jspx_meth_tag_select_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_tag_select_9 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_tag_select_9.setPageContext(_jspx_page_context);
    _jspx_th_tag_select_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    _jspx_th_tag_select_9.setOptionsProperty("appliedModule.msHyperV.versionList");
    _jspx_th_tag_select_9.setProperty("appliedModule.msHyperV.version");
    _jspx_th_tag_select_9.setDisabled(true);
    int _jspx_eval_tag_select_9 = _jspx_th_tag_select_9.doStartTag();
    if (_jspx_th_tag_select_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_tag_select_9);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_tag_select_9);
    return false;
  }

  /**
   * Heading of the vmwareVersion block.
   */
  private boolean _jspx_meth_bean_message_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Add-mode version select for appliedModule.vmware; it calls changeVMwareVersion on change.
   */
  private boolean _jspx_meth_tag_select_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_tag_select_10 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_tag_select_10.setPageContext(_jspx_page_context);
    _jspx_th_tag_select_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    _jspx_th_tag_select_10.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_tag_select_10.setProperty("appliedModule.vmware.version");
    _jspx_th_tag_select_10.setOnchange("changeVMwareVersion(this.value)");
    int _jspx_eval_tag_select_10 = _jspx_th_tag_select_10.doStartTag();
    if (_jspx_th_tag_select_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_tag_select_10);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_tag_select_10);
    return false;
  }

  /**
   * Edit-mode counterpart for vmware, disabled.
   */
  private boolean _jspx_meth_tag_select_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_tag_select_11 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_tag_select_11.setPageContext(_jspx_page_context);
    _jspx_th_tag_select_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
    _jspx_th_tag_select_11.setOptionsProperty("appliedModule.vmware.versionList");
    _jspx_th_tag_select_11.setProperty("appliedModule.vmware.version");
    _jspx_th_tag_select_11.setDisabled(true);
    int _jspx_eval_tag_select_11 = _jspx_th_tag_select_11.doStartTag();
    if (_jspx_th_tag_select_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_tag_select_11);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_tag_select_11);
    return false;
  }

  /**
   * Heading of the mssqlMethod block, taken from the destination Mode key.
   */
  private boolean _jspx_meth_bean_message_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    _jspx_th_bean_message_8.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_message_8 = _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Add-mode select for appliedModule.mssql.bkpMethodType, filled from bkpMethodTypeList, calling
   * changeMssqlMethod on change.
   */
  private boolean _jspx_meth_tag_select_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_tag_select_12 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_tag_select_12.setPageContext(_jspx_page_context);
    _jspx_th_tag_select_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    _jspx_th_tag_select_12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_tag_select_12.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_tag_select_12.setOnchange("changeMssqlMethod(this.value)");
    int _jspx_eval_tag_select_12 = _jspx_th_tag_select_12.doStartTag();
    if (_jspx_th_tag_select_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_tag_select_12);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_onchange_nobody.reuse(_jspx_th_tag_select_12);
    return false;
  }

  /**
   * Edit-mode counterpart for the method type, disabled.
   */
  private boolean _jspx_meth_tag_select_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_16, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_tag_select_13 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_tag_select_13.setPageContext(_jspx_page_context);
    _jspx_th_tag_select_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_16);
    _jspx_th_tag_select_13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    _jspx_th_tag_select_13.setProperty("appliedModule.mssql.bkpMethodType");
    _jspx_th_tag_select_13.setDisabled(true);
    int _jspx_eval_tag_select_13 = _jspx_th_tag_select_13.doStartTag();
    if (_jspx_th_tag_select_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_tag_select_13);
      return true;
    }
    _jspx_tagPool_nested_priv_select_property_optionsProperty_disabled_nobody.reuse(_jspx_th_tag_select_13);
    return false;
  }

  /**
   * Heading of the PREEMPTED mode section.
   */
  private boolean _jspx_meth_bean_message_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_9.setKey("jsp.obs.policy.Mode");
    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * First radio for appliedModule.modeBean.mode. It is checked when the property equals the name
   * of ValueMode.PREPEND, and its id prepend is what the first ready handler disables.
   */
  private boolean _jspx_meth_nested_radio_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested:radio
    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
    _jspx_th_nested_radio_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_nested_radio_0.setProperty("appliedModule.modeBean.mode");
    _jspx_th_nested_radio_0.setValue( com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.PREPEND.getName());
    _jspx_th_nested_radio_0.setStyleId("prepend");
    int _jspx_eval_nested_radio_0 = _jspx_th_nested_radio_0.doStartTag();
    if (_jspx_th_nested_radio_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_0);
      return true;
    }
    _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_0);
    return false;
  }

  /**
   * Label after the prepend radio.
   */
  private boolean _jspx_meth_bean_message_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_10.setKey("jsp.obs.policy.mode.Prepend");
    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Second radio, with the same property, ValueMode.APPEND's name as its value and the id append.
   * Sharing the property keeps the three radios in one group, so at most one is checked.
   */
  private boolean _jspx_meth_nested_radio_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested:radio
    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
    _jspx_th_nested_radio_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_nested_radio_1.setProperty("appliedModule.modeBean.mode");
    _jspx_th_nested_radio_1.setValue( com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.APPEND.getName());
    _jspx_th_nested_radio_1.setStyleId("append");
    int _jspx_eval_nested_radio_1 = _jspx_th_nested_radio_1.doStartTag();
    if (_jspx_th_nested_radio_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_1);
      return true;
    }
    _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_1);
    return false;
  }

  /**
   * Label after the append radio.
   */
  private boolean _jspx_meth_bean_message_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_11.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_11.setKey("jsp.obs.policy.mode.Append");
    int _jspx_eval_bean_message_11 = _jspx_th_bean_message_11.doStartTag();
    if (_jspx_th_bean_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_11);
    return false;
  }

  /**
   * Third radio, with ValueMode.OVERRIDE's name as its value and the id override.
   */
  private boolean _jspx_meth_nested_radio_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested:radio
    org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nested_radio_2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_nested_radio_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
    _jspx_th_nested_radio_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_radio_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_nested_radio_2.setProperty("appliedModule.modeBean.mode");
    _jspx_th_nested_radio_2.setValue( com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings.ValueMode.OVERRIDE.getName());
    _jspx_th_nested_radio_2.setStyleId("override");
    int _jspx_eval_nested_radio_2 = _jspx_th_nested_radio_2.doStartTag();
    if (_jspx_th_nested_radio_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_2);
      return true;
    }
    _jspx_tagPool_nested_radio_value_styleId_property_nobody.reuse(_jspx_th_nested_radio_2);
    return false;
  }

  /**
   * Label after the override radio.
   */
  private boolean _jspx_meth_bean_message_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_17, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_17);
    _jspx_th_bean_message_12.setKey("jsp.obs.policy.mode.Override");
    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Prints computerName.show bare into the setVisible call of the second ready handler.
   */
  private boolean _jspx_meth_nested_write_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_write_1.setProperty("computerName.show");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Emits the jQuery call that disables scheduleComputerName when computerName.enable is not the
   * string true.
   */
  private boolean _jspx_meth_nested_notEqual_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_notEqual_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEqual_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_notEqual_7.setProperty("computerName.enable");
    _jspx_th_nested_notEqual_7.setValue("true");
    int _jspx_eval_nested_notEqual_7 = _jspx_th_nested_notEqual_7.doStartTag();
    if (_jspx_eval_nested_notEqual_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t$(\"#scheduleComputerName\").attr('disabled', true);\r\n\t");
      } while (_jspx_th_nested_notEqual_7.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEqual_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_7);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(_jspx_th_nested_notEqual_7);
    return false;
  }

  /**
   * Title text of the switch row that holds the enable checkbox.
   */
  private boolean _jspx_meth_bean_message_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_13.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_13.setKey("jsp.obs.access.user.backupSets.backupSchedule.Desc");
    int _jspx_eval_bean_message_13 = _jspx_th_bean_message_13.doStartTag();
    if (_jspx_th_bean_message_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_13);
    return false;
  }

  /**
   * Schedule on/off checkbox for the root bean's enable property, with value true and the id
   * scheduleEnable, which validateSchedule reads. It has setEnableSchedule as its onclick handler
   * and passes the write-privilege name of BackupScheduleSettings to the tag.
   */
  private boolean _jspx_meth_nested_checkbox_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested-priv:checkbox
    com.ixdaria.atl.taglib.nestedpriv.CheckboxTag _jspx_th_nested_checkbox_0 = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_checkbox_0.setProperty("enable");
    _jspx_th_nested_checkbox_0.setValue("true");
    _jspx_th_nested_checkbox_0.setOnclick("setEnableSchedule(this.checked);");
    _jspx_th_nested_checkbox_0.setStyleId("scheduleEnable");
    _jspx_th_nested_checkbox_0.setWritePrivileges( com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
    int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody.reuse(_jspx_th_nested_checkbox_0);
      return true;
    }
    _jspx_tagPool_nested_priv_checkbox_writePrivileges_value_styleId_property_onclick_nobody.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * Writes style display none into the scheduleList div when enable equals the string false. No
   * leading space is needed because the caller already wrote one after the id.
   */
  private boolean _jspx_meth_nested_equal_18(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_18.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_equal_18.setProperty("enable");
    _jspx_th_nested_equal_18.setValue("false");
    int _jspx_eval_nested_equal_18 = _jspx_th_nested_equal_18.doStartTag();
    if (_jspx_eval_nested_equal_18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
      } while (_jspx_th_nested_equal_18.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_equal_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_18);
    return false;
  }

  /**
   * Heading above the existing schedules list.
   */
  private boolean _jspx_meth_bean_message_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.backupSchedule.ExistingSchedules");
    int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Label of the computer name field.
   */
  private boolean _jspx_meth_bean_message_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_15.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_bean_message_15.setKey("jsp.obs.access.user.backupSets.backupSchedule.ComputerName");
    int _jspx_eval_bean_message_15 = _jspx_th_bean_message_15.doStartTag();
    if (_jspx_th_bean_message_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_15);
    return false;
  }

  /**
   * Fifty-character input for computerName.value with the id scheduleComputerName.
   * setEnableSchedule sets this field to * or empty, and the second ready handler may disable it.
   */
  private boolean _jspx_meth_nested_text_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_root_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = pageContext.getOut();
    //  nested-priv:text
    com.ixdaria.atl.taglib.nestedpriv.TextTag _jspx_th_nested_text_1 = (com.ixdaria.atl.taglib.nestedpriv.TextTag) _jspx_tagPool_nested_priv_text_styleId_size_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.TextTag.class);
    _jspx_th_nested_text_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_text_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_root_0);
    _jspx_th_nested_text_1.setProperty("computerName.value");
    _jspx_th_nested_text_1.setSize("50");
    _jspx_th_nested_text_1.setStyleId("scheduleComputerName");
    int _jspx_eval_nested_text_1 = _jspx_th_nested_text_1.doStartTag();
    if (_jspx_th_nested_text_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_1);
      return true;
    }
    _jspx_tagPool_nested_priv_text_styleId_size_property_nobody.reuse(_jspx_th_nested_text_1);
    return false;
  }
}
