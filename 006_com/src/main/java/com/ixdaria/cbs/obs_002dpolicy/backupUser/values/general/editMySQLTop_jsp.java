/*
 * Renders, as an HttpJspBase servlet, an HTML fragment for editing the mySQL part of the
 * EditGeneralBean request bean. The fragment has a heading, an applied-module block with platform,
 * module and version pickers or mode radios, and login ID, password, host, port and path fields.
 * _jspService walks a tree of Struts tag handlers rooted at EditGeneralBean and scoped to its
 * mySQL property, so nested names such as appliedModule.type resolve under that property. Handlers
 * are borrowed from pools that _jspInit creates and _jspDestroy releases, so _jspInit must run
 * before any request. Each private _jspx_meth helper renders one tag and returns true when that
 * tag asks to skip the rest of the page, and _jspService then returns at once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;

public final class editMySQLTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared factory that hands out and takes back the per-request PageContext in _jspService, and
   * that _jspInit asks for the application's expression factory.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps the path of each page this one depends on to a Long value. The static block fills it once
   * and getDependants hands it out.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // The initial capacity of 2 matches the two entries put right after, so the map never has to
    // grow.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(2);
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1450929767425L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/mysql.jsp", Long.valueOf(1429863823837L));
  }

  /**
   * Each pool holds reusable handlers for one tag class with one fixed set of attributes. A
   * handler taken with get must go back through reuse on every normal path, and each pool stays
   * null until _jspInit creates it.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  /**
   * One pool serves all sixteen NestedEqualTag uses in _jspService. Some of them are still open
   * while an inner one is taken, for example nestedEqualTag1 while nestedEqualTag2 and
   * nestedEqualTag3 run, so those inner handlers are separate instances.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  /**
   * Serves the four version-div tests inside _jspService and the two helpers
   * _jspx_meth_nested_notEqual_0 and _jspx_meth_nested_notEqual_1.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEqual_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_text_styleId_size_property_nobody;
  /**
   * Select pools are split by attribute set. This one serves select_0, select_4 and select_10,
   * which have an onchange handler. The disabled pool serves select_1, 3, 5, 7, 9 and 11. The
   * styleId-plus-onchange pool serves only select_2. The plain pool serves select_6 and select_8.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_select_property_onchange_optionsProperty_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_select_property_optionsProperty_disabled_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_select_styleId_property_onchange_optionsProperty_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_select_property_optionsProperty_nobody;
  /**
   * Serves the three mode radios that appear only for the PREEMPTED type.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_radio_value_styleId_property_nobody;
  /**
   * Serves the four TextTag inputs for loginID, host, port and path. All four are given the same
   * write-privilege name.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_text_writePrivileges_size_property_nobody;
  /**
   * Serves the single password input, which is always rendered disabled.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_password_size_property_disabled_nobody;

  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the same static map instance on every call, holding the two path entries put in the
   * static block.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Creates every tag handler pool from this servlet's config, then the expression factory and the
   * instance manager. It runs once before requests are served. A pool that _jspService uses
   * without a matching line here would still be null and fail on its first get.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEqual_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_text_styleId_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_select_property_onchange_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_select_property_optionsProperty_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_select_styleId_property_onchange_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_select_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_radio_value_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_text_writePrivileges_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_password_size_property_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit, one call per pool. A pool added to _jspInit needs a
   * matching release here, or its pooled handlers are never released when the servlet is taken out
   * of service.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_name_id_nobody.release();
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_notEqual_value_property.release();
    _jspx_tagPool_nested_hidden_property_nobody.release();
    _jspx_tagPool_nested_text_styleId_size_property_nobody.release();
    _jspx_tagPool_select_property_onchange_optionsProperty_nobody.release();
    _jspx_tagPool_select_property_optionsProperty_disabled_nobody.release();
    _jspx_tagPool_select_styleId_property_onchange_optionsProperty_nobody.release();
    _jspx_tagPool_select_property_optionsProperty_nobody.release();
    _jspx_tagPool_radio_value_styleId_property_nobody.release();
    _jspx_tagPool_text_writePrivileges_size_property_nobody.release();
    _jspx_tagPool_password_size_property_disabled_nobody.release();
  }

  /**
   * Renders the whole fragment for one request. The order is: set up the page context and writer,
   * define EditTabsBean, open the EditGeneralBean root and the mySQL property scope, then write
   * markup, script and inputs in document order. Any tag that ends with SKIP_PAGE makes the method
   * return before the rest is written. Errors go through the catch block, and the page context is
   * released in the finally block on every path.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws java.io.IOException, ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before anything is written, so the writer obtained from the page context sends UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // No error page URL, a session is required, the buffer holds 8192 characters, and autoflush
      // is on. With autoflush a full buffer is sent instead of raising an error. That commits the
      // response, which limits what the catch block can still undo.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // Keeps the top-level page writer. While tags run, out may be switched to a BodyContent
      // buffer, and the catch block restores out from this copy before flushing or clearing.
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
 
	// bean:define copies the attribute named EditGeneralBean into a page attribute with id
	// EditTabsBean, typed as EditGeneralBean. The lines below read it back into a local variable
	// of the same name.
	org.apache.struts.taglib.bean.DefineTag defineTag0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
    defineTag0.setPageContext(_jspx_page_context);
    defineTag0.setParent(null);
    defineTag0.setId("EditTabsBean");
    defineTag0.setName("EditGeneralBean");
    defineTag0.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
    defineTag0.doStartTag();
    // Every tag in this method uses this shape. If doEndTag returns SKIP_PAGE, the handler goes
    // back to its pool and the request ends without writing anything further. Otherwise the
    // handler goes back and rendering continues.
    if (defineTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_define_type_name_id_nobody.reuse(defineTag0);
      return;
    }
    _jspx_tagPool_bean_define_type_name_id_nobody.reuse(defineTag0);
    java.lang.Object defineStatement0 = null;
    com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean EditTabsBean = null;
    // findAttribute searches the page, request, session and application scopes in that order. It
    // finds the page attribute the define tag just set.
    EditTabsBean = (com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean) _jspx_page_context.findAttribute("EditTabsBean");
    out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");
    //  nested:root
    org.apache.struts.taglib.nested.NestedRootTag nestedRootTag0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
    nestedRootTag0.setPageContext(_jspx_page_context);
    nestedRootTag0.setParent(null);
    // Makes the bean named EditGeneralBean the root for every Struts nested tag inside. The mySQL
    // property below, and everything under it, is read from that bean.
    nestedRootTag0.setName("EditGeneralBean");
    // The doStartTag result chooses how the body runs. SKIP_BODY writes nothing inside.
    // EVAL_BODY_INCLUDE writes straight to the current writer. Any other value pushes a
    // BodyContent buffer, which doInitBody prepares and popBody removes after the loop.
    int _jspx_eval_nested_root_0 = nestedRootTag0.doStartTag();
    if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        nestedRootTag0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
        nestedRootTag0.doInitBody();
      }
      // The body runs once, then again for as long as doAfterBody returns EVAL_BODY_AGAIN.
      do {
        out.write('\r');
        out.write('\n');
        out.write('\t');
        //  nested:property
        org.apache.struts.taglib.nested.NestedPropertyTag nestedPropertyTag0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
        nestedPropertyTag0.setPageContext(_jspx_page_context);
        nestedPropertyTag0.setParent(nestedRootTag0);
        // Scopes the body to the root's mySQL property. For example, appliedModule.type in the
        // Struts nested tags below resolves to the type of mySQL.appliedModule on EditGeneralBean.
        nestedPropertyTag0.setProperty("mySQL");
        int _jspx_eval_nested_property_0 = nestedPropertyTag0.doStartTag();
        if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.pushBody();
            nestedPropertyTag0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
            nestedPropertyTag0.doInitBody();
          }
          do {
            out.write("\r\n\t\t<h2>");
            // The heading text comes from a message resource. The helper returns true only if its
            // tag requested SKIP_PAGE, and this method then returns without writing the closing h2
            // or anything after it.
            if (_jspx_meth_bean_message_0(nestedPropertyTag0, _jspx_page_context))
              return;
            out.write("</h2>\r\n\t\t");
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            // Starts an inline script. On document ready it calls $.cookie with the name
            // appliedModule and a value written between the quotes by _jspx_meth_nested_write_0.
            out.write("\r\n \r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$.cookie(\"appliedModule\", \"");
            if (_jspx_meth_nested_write_0(nestedPropertyTag0, _jspx_page_context))
              return;
            out.write("\");\r\n\t\t");
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            nestedEqualTag0.setPageContext(_jspx_page_context);
            nestedEqualTag0.setParent(nestedPropertyTag0);
            nestedEqualTag0.setProperty("appliedModule.type");
            nestedEqualTag0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
            int _jspx_eval_nested_equal_0 = nestedEqualTag0.doStartTag();
            if (_jspx_eval_nested_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                int evalDoAfterBody = nestedEqualTag0.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            if (nestedEqualTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag0);
              return;
            }
            _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag0);
            out.write("\r\n\t\t");
            // When appliedModule.modeBean.enable is not the string "true", the helper adds
            // statements to the ready function that disable the prepend, append and override
            // radios. If those radios were not rendered, the selectors match nothing.
            if (_jspx_meth_nested_notEqual_0(nestedPropertyTag0, _jspx_page_context))
              return;
            // changeOS does nothing for an empty value. Otherwise it empties #appliedModuleList
            // before adding the options for the chosen platform. The value is compared with each
            // Policy.OS name printed into the script.
            out.write("\t\t\r\n\t});\t\r\n\t\r\n\tfunction changeOS(value) {\r\n\t\tif (value == \"\") {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$('#appliedModuleList').empty();\r\n\t\tif (value == \"");
            out.print( Policy.OS.WINDOWS.getName());
            out.write("\") {\r\n\t\t\t");

				// The Windows option list is fetched here on the server while the page renders.
				// Each entry becomes one append statement inside the Windows branch, so the
				// browser can switch platforms without another request. For example, three entries
				// give three append lines. An empty list leaves the branch with no appends, and
				// the module list stays empty after empty().
				for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM")) {
				
            out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
            // The option's value goes into the value attribute and its key becomes the visible
            // text between the option tags.
            out.print(option.getValue());
            out.write('"');
            out.write('>');
            out.print(option.getKey());
            out.write("</option>');\r\n\t\t\t");

				}
			
            out.write("\r\n\t\t} else if (value == \"");
            out.print( Policy.OS.MAC.getName());
            out.write("\") {\r\n\t\t\t");

				// The Mac list is fetched without the extra argument passed for Windows, and its
				// entries are written the same way into the Mac branch.
				for (SelectOption option : EditUser.getMacTypeList(request)) {
				
            out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
            out.print(option.getValue());
            out.write('"');
            out.write('>');
            out.print(option.getKey());
            out.write("</option>');\r\n\t\t\t");

				}
			
            out.write("\r\n\t\t} else if (value == \"");
            out.print( Policy.OS.LINUX.getName());
            out.write("\") {\r\n\t\t\t");

				// The Linux list fills the third branch in the same way. A platform value that
				// matches none of the three names adds no options, but still leaves the list
				// empty.
				for (SelectOption option : EditUser.getLinuxTypeList(request)) {
				
            out.write("\r\n\t\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
            out.print(option.getValue());
            out.write('"');
            out.write('>');
            out.print(option.getKey());
            out.write("</option>');\r\n\t\t\t");

				}
			
            // After the list is refilled, the script selects the option whose value is FILE and
            // hides all four version divs. This way no version picker from the earlier module
            // stays visible after a platform change.
            out.write("\r\n\t\t}\r\n\t\t$('#appliedModuleList').val('");
            out.print( "FILE");
            out.write("');\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t}\r\n\t\r\n\tfunction changeAppliedModule(value) {\r\n\t\tif (value == \"");
            // The four module names compared in changeAppliedModule are the same literals that
            // nestedNotEqualTag0 to nestedNotEqualTag3 test to hide each version div at render
            // time. A name changed in only one place would make the first render and the
            // browser-side toggle disagree.
            out.print( "Microsoft Exchange Server");
            out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', true);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
            out.print( "Microsoft Exchange Mail (MAPI)");
            out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', true);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
            out.print( "Microsoft Windows Virtualization");
            out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', true);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t} else if (value == \"");
            out.print( "VMware Virtualization");
            // Any other module hides all four version divs, and every branch then passes the value
            // to changeSettings. validateName returns false when validateFieldByID rejects the
            // element with id appliedModuleName, the id that _jspx_meth_nested_text_0 gives the
            // name box.
            out.write("\") {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', true);\r\n\t\t} else {\r\n\t\t\tsetVisible('#msExServerVersion', false);\r\n\t\t\tsetVisible('#msExMailVersion', false);\r\n\t\t\tsetVisible('#msHyperVVersion', false);\r\n\t\t\tsetVisible('#vmwareVersion', false);\r\n\t\t}\t\t\r\n\t\tchangeSettings(value);\r\n\t}\r\n\r\n\tfunction validateName()  {\r\n\t\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
            // Hidden inputs carry appliedModule.id and then appliedModule.type, so both go back
            // with the form even though neither is edited on this page.
            if (_jspx_meth_nested_hidden_0(nestedPropertyTag0, _jspx_page_context))
              return;
            out.write('\r');
            out.write('\n');
            if (_jspx_meth_nested_hidden_1(nestedPropertyTag0, _jspx_page_context))
              return;
            out.write("\r\n\r\n");
            // Name label, a line break, then the appliedModule.name text box. If the box's styleId
            // changes, validateName no longer finds the field.
            if (_jspx_meth_bean_message_1(nestedPropertyTag0, _jspx_page_context))
              return;
            out.write("<br>\r\n");
            if (_jspx_meth_nested_text_0(nestedPropertyTag0, _jspx_page_context))
              return;
            out.write('\r');
            out.write('\n');
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            nestedEqualTag1.setPageContext(_jspx_page_context);
            nestedEqualTag1.setParent(nestedPropertyTag0);
            // The platform section is written only when appliedModule.type equals the DEFAULT
            // value's name. For any other type no OS select exists, so the page never calls
            // changeOS.
            nestedEqualTag1.setProperty("appliedModule.type");
            nestedEqualTag1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
            int _jspx_eval_nested_equal_1 = nestedEqualTag1.doStartTag();
            if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write("\r\n<div");
                // Writes style display:none into the opening div when appliedModule.osBean.show is
                // not "true". The platform picker is then still written into the page, just
                // hidden.
                if (_jspx_meth_nested_notEqual_1(nestedEqualTag1, _jspx_page_context))
                  return;
                out.write("> \r\n<div class=\"cbs-break\"></div>\r\n");
                if (_jspx_meth_bean_message_2(nestedEqualTag1, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                //  nested:equal
                org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                nestedEqualTag2.setPageContext(_jspx_page_context);
                nestedEqualTag2.setParent(nestedEqualTag1);
                // In add mode the OS picker is the editable select_0, which calls changeOS on
                // change. The edit branch below renders the disabled select_1 instead. A mode that
                // is neither string writes neither select.
                nestedEqualTag2.setProperty("mode");
                nestedEqualTag2.setValue("add");
                int _jspx_eval_nested_equal_2 = nestedEqualTag2.doStartTag();
                if (_jspx_eval_nested_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n<div class=\"cbs-dropdown\">");
                    if (_jspx_meth_select_0(nestedEqualTag2, _jspx_page_context))
                      return;
                    out.write("</div>\r\n");
                    int evalDoAfterBody = nestedEqualTag2.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (nestedEqualTag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag2);
                  return;
                }
                _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag2);
                out.write('\r');
                out.write('\n');
                //  nested:equal
                org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                nestedEqualTag3.setPageContext(_jspx_page_context);
                nestedEqualTag3.setParent(nestedEqualTag1);
                nestedEqualTag3.setProperty("mode");
                // Both branches test the same mode property against different strings, so at most
                // one of them renders. For example, mode "edit" skips the add body and writes only
                // the disabled select.
                nestedEqualTag3.setValue("edit");
                int _jspx_eval_nested_equal_3 = nestedEqualTag3.doStartTag();
                if (_jspx_eval_nested_equal_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n<div class=\"cbs-dropdown\">");
                    if (_jspx_meth_select_1(nestedEqualTag3, _jspx_page_context))
                      return;
                    out.write("</div>\r\n");
                    int evalDoAfterBody = nestedEqualTag3.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (nestedEqualTag3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag3);
                  return;
                }
                _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag3);
                out.write("\r\n</div>\r\n");
                int evalDoAfterBody = nestedEqualTag1.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            if (nestedEqualTag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag1);
              return;
            }
            _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag1);
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            // The module label and pickers sit outside the DEFAULT test, so every type gets a
            // module select. Only in add mode does it carry the appliedModuleList id that changeOS
            // empties and refills, plus the changeAppliedModule handler.
            if (_jspx_meth_bean_message_3(nestedPropertyTag0, _jspx_page_context))
              return;
            out.write("<br>\r\n");
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            nestedEqualTag4.setPageContext(_jspx_page_context);
            nestedEqualTag4.setParent(nestedPropertyTag0);
            nestedEqualTag4.setProperty("mode");
            // In add mode the module select is editable and wired to the script. Edit mode, below,
            // shows a disabled select bound to the same property without the id.
            nestedEqualTag4.setValue("add");
            int _jspx_eval_nested_equal_4 = nestedEqualTag4.doStartTag();
            if (_jspx_eval_nested_equal_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                if (_jspx_meth_select_2(nestedEqualTag4, _jspx_page_context))
                  return;
                out.write("</div>\r\n");
                int evalDoAfterBody = nestedEqualTag4.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            if (nestedEqualTag4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag4);
              return;
            }
            _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag4);
            out.write('\r');
            out.write('\n');
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            nestedEqualTag5.setPageContext(_jspx_page_context);
            nestedEqualTag5.setParent(nestedPropertyTag0);
            nestedEqualTag5.setProperty("mode");
            nestedEqualTag5.setValue("edit");
            int _jspx_eval_nested_equal_5 = nestedEqualTag5.doStartTag();
            if (_jspx_eval_nested_equal_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                if (_jspx_meth_select_3(nestedEqualTag5, _jspx_page_context))
                  return;
                out.write("</div>\r\n");
                int evalDoAfterBody = nestedEqualTag5.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            if (nestedEqualTag5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag5);
              return;
            }
            _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag5);
            out.write("\r\n\r\n");
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            nestedEqualTag6.setPageContext(_jspx_page_context);
            nestedEqualTag6.setParent(nestedPropertyTag0);
            // The version section is written only when appliedModule.selectVersion is "true". It
            // adds four divs whose ids are the ones changeOS and changeAppliedModule show and
            // hide.
            nestedEqualTag6.setProperty("appliedModule.selectVersion");
            nestedEqualTag6.setValue(Boolean.toString(true));
            int _jspx_eval_nested_equal_6 = nestedEqualTag6.doStartTag();
            if (_jspx_eval_nested_equal_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write("\r\n<div id=\"msExServerVersion\"");
                //  nested:notEqual
                org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestedNotEqualTag0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                nestedNotEqualTag0.setPageContext(_jspx_page_context);
                nestedNotEqualTag0.setParent(nestedEqualTag6);
                // Each version div writes display:none unless appliedModule.appliedModule equals
                // its own module string, so at most one version div starts visible. For example,
                // if the module is the string tested for msExMailVersion, only that div is written
                // without the style.
                nestedNotEqualTag0.setProperty("appliedModule.appliedModule");
                nestedNotEqualTag0.setValue("Microsoft Exchange Server");
                int _jspx_eval_nested_notEqual_0 = nestedNotEqualTag0.doStartTag();
                if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write(" style=\"display:none\"");
                    int evalDoAfterBody = nestedNotEqualTag0.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (nestedNotEqualTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqualTag0);
                  return;
                }
                _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqualTag0);
                out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                if (_jspx_meth_bean_message_4(nestedEqualTag6, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                //  nested:equal
                org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                nestedEqualTag7.setPageContext(_jspx_page_context);
                nestedEqualTag7.setParent(nestedEqualTag6);
                // Like the platform and module pickers, add mode gets an editable version select
                // and edit mode a disabled copy bound to the same property. Here the add-mode
                // select calls changeMSExServerVersion on change.
                nestedEqualTag7.setProperty("mode");
                nestedEqualTag7.setValue("add");
                int _jspx_eval_nested_equal_7 = nestedEqualTag7.doStartTag();
                if (_jspx_eval_nested_equal_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n\t<div class=\"cbs-dropdown\">");
                    if (_jspx_meth_select_4(nestedEqualTag7, _jspx_page_context))
                      return;
                    out.write("</div>\r\n");
                    int evalDoAfterBody = nestedEqualTag7.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (nestedEqualTag7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag7);
                  return;
                }
                _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag7);
                out.write('\r');
                out.write('\n');
                //  nested:equal
                org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                nestedEqualTag8.setPageContext(_jspx_page_context);
                nestedEqualTag8.setParent(nestedEqualTag6);
                nestedEqualTag8.setProperty("mode");
                nestedEqualTag8.setValue("edit");
                int _jspx_eval_nested_equal_8 = nestedEqualTag8.doStartTag();
                if (_jspx_eval_nested_equal_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n\t<div class=\"cbs-dropdown\">");
                    if (_jspx_meth_select_5(nestedEqualTag8, _jspx_page_context))
                      return;
                    out.write("</div>\r\n");
                    int evalDoAfterBody = nestedEqualTag8.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (nestedEqualTag8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag8);
                  return;
                }
                _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag8);
                out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                //  nested:notEqual
                org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestedNotEqualTag1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                nestedNotEqualTag1.setPageContext(_jspx_page_context);
                nestedNotEqualTag1.setParent(nestedEqualTag6);
                nestedNotEqualTag1.setProperty("appliedModule.appliedModule");
                // Second version div. Its visibility follows the module string that
                // changeAppliedModule also uses to show msExMailVersion.
                nestedNotEqualTag1.setValue("Microsoft Exchange Mail (MAPI)");
                int _jspx_eval_nested_notEqual_1 = nestedNotEqualTag1.doStartTag();
                if (_jspx_eval_nested_notEqual_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write(" style=\"display:none\"");
                    int evalDoAfterBody = nestedNotEqualTag1.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (nestedNotEqualTag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqualTag1);
                  return;
                }
                _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqualTag1);
                out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                if (_jspx_meth_bean_message_5(nestedEqualTag6, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                //  nested:equal
                org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                nestedEqualTag9.setPageContext(_jspx_page_context);
                nestedEqualTag9.setParent(nestedEqualTag6);
                // For this div the add-mode select, select_6, has no change handler, unlike the
                // first div's select.
                nestedEqualTag9.setProperty("mode");
                nestedEqualTag9.setValue("add");
                int _jspx_eval_nested_equal_9 = nestedEqualTag9.doStartTag();
                if (_jspx_eval_nested_equal_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n\t<div class=\"cbs-dropdown\">");
                    if (_jspx_meth_select_6(nestedEqualTag9, _jspx_page_context))
                      return;
                    out.write("</div>\r\n");
                    int evalDoAfterBody = nestedEqualTag9.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (nestedEqualTag9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag9);
                  return;
                }
                _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag9);
                out.write('\r');
                out.write('\n');
                //  nested:equal
                org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                nestedEqualTag10.setPageContext(_jspx_page_context);
                nestedEqualTag10.setParent(nestedEqualTag6);
                nestedEqualTag10.setProperty("mode");
                nestedEqualTag10.setValue("edit");
                int _jspx_eval_nested_equal_10 = nestedEqualTag10.doStartTag();
                if (_jspx_eval_nested_equal_10 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n\t<div class=\"cbs-dropdown\">");
                    if (_jspx_meth_select_7(nestedEqualTag10, _jspx_page_context))
                      return;
                    out.write("</div>\r\n");
                    int evalDoAfterBody = nestedEqualTag10.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (nestedEqualTag10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag10);
                  return;
                }
                _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag10);
                out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                //  nested:notEqual
                org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestedNotEqualTag2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                nestedNotEqualTag2.setPageContext(_jspx_page_context);
                nestedNotEqualTag2.setParent(nestedEqualTag6);
                nestedNotEqualTag2.setProperty("appliedModule.appliedModule");
                // Third version div. It is hidden unless the module equals the string
                // changeAppliedModule uses to show msHyperVVersion.
                nestedNotEqualTag2.setValue("Microsoft Windows Virtualization");
                int _jspx_eval_nested_notEqual_2 = nestedNotEqualTag2.doStartTag();
                if (_jspx_eval_nested_notEqual_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write(" style=\"display:none\"");
                    int evalDoAfterBody = nestedNotEqualTag2.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (nestedNotEqualTag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqualTag2);
                  return;
                }
                _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqualTag2);
                out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                if (_jspx_meth_bean_message_6(nestedEqualTag6, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                //  nested:equal
                org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                nestedEqualTag11.setPageContext(_jspx_page_context);
                nestedEqualTag11.setParent(nestedEqualTag6);
                // The add-mode select here, select_8, also has no change handler. Its edit-mode
                // counterpart, select_9, is disabled.
                nestedEqualTag11.setProperty("mode");
                nestedEqualTag11.setValue("add");
                int _jspx_eval_nested_equal_11 = nestedEqualTag11.doStartTag();
                if (_jspx_eval_nested_equal_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n\t<div class=\"cbs-dropdown\">");
                    if (_jspx_meth_select_8(nestedEqualTag11, _jspx_page_context))
                      return;
                    out.write("</div>\r\n");
                    int evalDoAfterBody = nestedEqualTag11.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (nestedEqualTag11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag11);
                  return;
                }
                _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag11);
                out.write('\r');
                out.write('\n');
                //  nested:equal
                org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                nestedEqualTag12.setPageContext(_jspx_page_context);
                nestedEqualTag12.setParent(nestedEqualTag6);
                nestedEqualTag12.setProperty("mode");
                nestedEqualTag12.setValue("edit");
                int _jspx_eval_nested_equal_12 = nestedEqualTag12.doStartTag();
                if (_jspx_eval_nested_equal_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n\t<div class=\"cbs-dropdown\">");
                    if (_jspx_meth_select_9(nestedEqualTag12, _jspx_page_context))
                      return;
                    out.write("</div>\r\n");
                    int evalDoAfterBody = nestedEqualTag12.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (nestedEqualTag12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag12);
                  return;
                }
                _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag12);
                out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                //  nested:notEqual
                org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestedNotEqualTag3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                nestedNotEqualTag3.setPageContext(_jspx_page_context);
                nestedNotEqualTag3.setParent(nestedEqualTag6);
                nestedNotEqualTag3.setProperty("appliedModule.appliedModule");
                // Last version div. It is hidden unless the module equals the string
                // changeAppliedModule uses to show vmwareVersion.
                nestedNotEqualTag3.setValue("VMware Virtualization");
                int _jspx_eval_nested_notEqual_3 = nestedNotEqualTag3.doStartTag();
                if (_jspx_eval_nested_notEqual_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write(" style=\"display:none\"");
                    int evalDoAfterBody = nestedNotEqualTag3.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (nestedNotEqualTag3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqualTag3);
                  return;
                }
                _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqualTag3);
                out.write(">\r\n<div class=\"cbs-break\"></div>\r\n");
                if (_jspx_meth_bean_message_7(nestedEqualTag6, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                //  nested:equal
                org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag13 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                nestedEqualTag13.setPageContext(_jspx_page_context);
                nestedEqualTag13.setParent(nestedEqualTag6);
                // The add-mode select here, select_10, calls changeVMwareVersion on change. Edit
                // mode gets the disabled select_11.
                nestedEqualTag13.setProperty("mode");
                nestedEqualTag13.setValue("add");
                int _jspx_eval_nested_equal_13 = nestedEqualTag13.doStartTag();
                if (_jspx_eval_nested_equal_13 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n\t<div class=\"cbs-dropdown\">");
                    if (_jspx_meth_select_10(nestedEqualTag13, _jspx_page_context))
                      return;
                    out.write("</div>\r\n");
                    int evalDoAfterBody = nestedEqualTag13.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (nestedEqualTag13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag13);
                  return;
                }
                _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag13);
                out.write('\r');
                out.write('\n');
                //  nested:equal
                org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag14 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
                nestedEqualTag14.setPageContext(_jspx_page_context);
                nestedEqualTag14.setParent(nestedEqualTag6);
                nestedEqualTag14.setProperty("mode");
                nestedEqualTag14.setValue("edit");
                int _jspx_eval_nested_equal_14 = nestedEqualTag14.doStartTag();
                if (_jspx_eval_nested_equal_14 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                  do {
                    out.write("\r\n\t<div class=\"cbs-dropdown\">");
                    if (_jspx_meth_select_11(nestedEqualTag14, _jspx_page_context))
                      return;
                    out.write("</div>\r\n");
                    int evalDoAfterBody = nestedEqualTag14.doAfterBody();
                    if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                      break;
                  } while (true);
                }
                if (nestedEqualTag14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag14);
                  return;
                }
                _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag14);
                out.write("\r\n</div>\r\n");
                // After the four divs, the selectVersion test decides through doAfterBody whether
                // its body repeats.
                int evalDoAfterBody = nestedEqualTag6.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            if (nestedEqualTag6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag6);
              return;
            }
            _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag6);
            out.write('\r');
            out.write('\n');
            //  nested:equal
            org.apache.struts.taglib.nested.logic.NestedEqualTag nestedEqualTag15 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
            nestedEqualTag15.setPageContext(_jspx_page_context);
            nestedEqualTag15.setParent(nestedPropertyTag0);
            // Only for the PREEMPTED type: a mode label and three radios bound to
            // appliedModule.modeBean.mode. Each radio's value is a ValueMode name, and the radio
            // whose value equals the current property is shown checked. The DEFAULT and PREEMPTED
            // blocks test the same property, so a type matching neither renders neither block.
            nestedEqualTag15.setProperty("appliedModule.type");
            nestedEqualTag15.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
            int _jspx_eval_nested_equal_15 = nestedEqualTag15.doStartTag();
            if (_jspx_eval_nested_equal_15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
              do {
                out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                if (_jspx_meth_bean_message_8(nestedEqualTag15, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                //  nested:radio
                org.apache.struts.taglib.nested.html.NestedRadioTag nestedRadioTag0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_radio_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                nestedRadioTag0.setPageContext(_jspx_page_context);
                nestedRadioTag0.setParent(nestedEqualTag15);
                nestedRadioTag0.setProperty("appliedModule.modeBean.mode");
                nestedRadioTag0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                // The styleIds prepend, append and override are the selectors that the script from
                // _jspx_meth_nested_notEqual_0 disables. Renaming one here breaks that script.
                nestedRadioTag0.setStyleId("prepend");
                nestedRadioTag0.doStartTag();
                if (nestedRadioTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_radio_value_styleId_property_nobody.reuse(nestedRadioTag0);
                  return;
                }
                _jspx_tagPool_radio_value_styleId_property_nobody.reuse(nestedRadioTag0);
                out.write("&nbsp;");
                if (_jspx_meth_bean_message_9(nestedEqualTag15, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                //  nested:radio
                org.apache.struts.taglib.nested.html.NestedRadioTag nestedRadioTag1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_radio_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                nestedRadioTag1.setPageContext(_jspx_page_context);
                nestedRadioTag1.setParent(nestedEqualTag15);
                nestedRadioTag1.setProperty("appliedModule.modeBean.mode");
                nestedRadioTag1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                nestedRadioTag1.setStyleId("append");
                nestedRadioTag1.doStartTag();
                if (nestedRadioTag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_radio_value_styleId_property_nobody.reuse(nestedRadioTag1);
                  return;
                }
                _jspx_tagPool_radio_value_styleId_property_nobody.reuse(nestedRadioTag1);
                out.write("&nbsp;");
                if (_jspx_meth_bean_message_10(nestedEqualTag15, _jspx_page_context))
                  return;
                out.write("<br>\r\n");
                //  nested:radio
                org.apache.struts.taglib.nested.html.NestedRadioTag nestedRadioTag2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _jspx_tagPool_radio_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                nestedRadioTag2.setPageContext(_jspx_page_context);
                nestedRadioTag2.setParent(nestedEqualTag15);
                nestedRadioTag2.setProperty("appliedModule.modeBean.mode");
                nestedRadioTag2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                nestedRadioTag2.setStyleId("override");
                nestedRadioTag2.doStartTag();
                if (nestedRadioTag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                  _jspx_tagPool_radio_value_styleId_property_nobody.reuse(nestedRadioTag2);
                  return;
                }
                _jspx_tagPool_radio_value_styleId_property_nobody.reuse(nestedRadioTag2);
                out.write("&nbsp;");
                if (_jspx_meth_bean_message_11(nestedEqualTag15, _jspx_page_context))
                  return;
                out.write('\r');
                out.write('\n');
                int evalDoAfterBody = nestedEqualTag15.doAfterBody();
                if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                  break;
              } while (true);
            }
            if (nestedEqualTag15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag15);
              return;
            }
            _jspx_tagPool_nested_equal_value_property.reuse(nestedEqualTag15);
            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
            // The login ID label and input follow. The input is a TextTag under the mySQL scope,
            // 50 characters wide.
            if (_jspx_meth_bean_message_12(nestedPropertyTag0, _jspx_page_context))
              return;
            out.write("<br>\r\n");
            //  text
            TextTag nestedTextTag0 = (TextTag) _jspx_tagPool_text_writePrivileges_size_property_nobody.get(TextTag.class);
            nestedTextTag0.setPageContext(_jspx_page_context);
            nestedTextTag0.setParent(nestedPropertyTag0);
            nestedTextTag0.setProperty("loginID");
            nestedTextTag0.setSize("50");
            // The write-privilege name from GeneralSettingsMySQLServer is passed to this input.
            // The host, port and path inputs receive the same name.
            nestedTextTag0.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getWriteName());
            nestedTextTag0.doStartTag();
            if (nestedTextTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_tagPool_text_writePrivileges_size_property_nobody.reuse(nestedTextTag0);
              return;
            }
            _jspx_tagPool_text_writePrivileges_size_property_nobody.reuse(nestedTextTag0);
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            if (_jspx_meth_bean_message_13(nestedPropertyTag0, _jspx_page_context))
              return;
            out.write("<br>\r\n");
            // The password input is rendered by _jspx_meth_password_0 with disabled set.
            if (_jspx_meth_password_0(nestedPropertyTag0, _jspx_page_context))
              return;
            // Host and port share a two-column table: labels in the first row, inputs in the
            // second.
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n<table>\r\n\t<tr>\r\n\t\t<td>");
            if (_jspx_meth_bean_message_14(nestedPropertyTag0, _jspx_page_context))
              return;
            out.write("</td>\r\n\t\t<td>");
            if (_jspx_meth_bean_message_15(nestedPropertyTag0, _jspx_page_context))
              return;
            out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>");
            //  text
            TextTag nestedTextTag1 = (TextTag) _jspx_tagPool_text_writePrivileges_size_property_nobody.get(TextTag.class);
            nestedTextTag1.setPageContext(_jspx_page_context);
            nestedTextTag1.setParent(nestedPropertyTag0);
            nestedTextTag1.setProperty("host");
            nestedTextTag1.setSize("40");
            nestedTextTag1.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getWriteName());
            nestedTextTag1.doStartTag();
            if (nestedTextTag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_tagPool_text_writePrivileges_size_property_nobody.reuse(nestedTextTag1);
              return;
            }
            _jspx_tagPool_text_writePrivileges_size_property_nobody.reuse(nestedTextTag1);
            out.write("</td>\r\n\t\t<td>");
            //  text
            TextTag nestedTextTag2 = (TextTag) _jspx_tagPool_text_writePrivileges_size_property_nobody.get(TextTag.class);
            nestedTextTag2.setPageContext(_jspx_page_context);
            nestedTextTag2.setParent(nestedPropertyTag0);
            nestedTextTag2.setProperty("port");
            // The port input is only 7 characters wide, against 40 for host.
            nestedTextTag2.setSize("7");
            nestedTextTag2.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getWriteName());
            nestedTextTag2.doStartTag();
            if (nestedTextTag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_tagPool_text_writePrivileges_size_property_nobody.reuse(nestedTextTag2);
              return;
            }
            _jspx_tagPool_text_writePrivileges_size_property_nobody.reuse(nestedTextTag2);
            out.write("</td>\r\n\t</tr>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n");
            if (_jspx_meth_bean_message_16(nestedPropertyTag0, _jspx_page_context))
              return;
            out.write("<br>\r\n");
            //  text
            TextTag nestedTextTag3 = (TextTag) _jspx_tagPool_text_writePrivileges_size_property_nobody.get(TextTag.class);
            nestedTextTag3.setPageContext(_jspx_page_context);
            nestedTextTag3.setParent(nestedPropertyTag0);
            // Last field of the form: the path input, 50 characters wide, with the same
            // write-privilege name.
            nestedTextTag3.setProperty("path");
            nestedTextTag3.setSize("50");
            nestedTextTag3.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsMySQLServer.getWriteName());
            nestedTextTag3.doStartTag();
            if (nestedTextTag3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
              _jspx_tagPool_text_writePrivileges_size_property_nobody.reuse(nestedTextTag3);
              return;
            }
            _jspx_tagPool_text_writePrivileges_size_property_nobody.reuse(nestedTextTag3);
            out.write("\t\r\n\t");
            // Ends one pass of the mySQL scope's body. The do-while repeats only while doAfterBody
            // returns EVAL_BODY_AGAIN.
            int evalDoAfterBody = nestedPropertyTag0.doAfterBody();
            if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          // Pops the buffer pushed for this tag's body when that body was evaluated buffered.
          // Without the pop, later output would go into the tag's BodyContent instead of the
          // enclosing writer.
          if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
            out = _jspx_page_context.popBody();
        }
        if (nestedPropertyTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
          _jspx_tagPool_nested_property_property.reuse(nestedPropertyTag0);
          return;
        }
        _jspx_tagPool_nested_property_property.reuse(nestedPropertyTag0);
        out.write('\r');
        out.write('\n');
        int evalDoAfterBody = nestedRootTag0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      // Same restore for the root tag's buffered body, so the closing divs below reach the page
      // writer.
      if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
        out = _jspx_page_context.popBody();
    }
    if (nestedRootTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_root_name.reuse(nestedRootTag0);
      return;
    }
    _jspx_tagPool_nested_root_name.reuse(nestedRootTag0);
    // Closes the two divs opened before the root tag.
    out.write("\r\n</div>\r\n</div>");
  } catch (java.lang.Throwable t) {
    // A SkipPageException is a deliberate way for a tag to end the page. It passes through with
    // nothing cleared or reported, and only the finally block runs.
    if (!(t instanceof javax.servlet.jsp.SkipPageException)){
      out = _jspx_out;
      // If part of the buffer was already sent, the rest is flushed. Otherwise the buffered output
      // is discarded so the error handling starts from an empty body. An IOException here is
      // ignored so the original throwable still goes on to be handled.
      if (out != null && out.getBufferSize() != 0)
        try {
          if (response.isCommitted()) {
            out.flush();
          } else {
            out.clearBuffer();
          }
        } catch (java.io.IOException e) {}
    // handlePageException passes the error to the page's error handling. If getPageContext itself
    // failed, there is no page context, and the error is wrapped in a ServletException instead.
    if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
    else throw new ServletException(t);
    }
  } finally {
    // Runs on every path, including the early returns after SKIP_PAGE, so the page context always
    // goes back to the factory.
    _jspxFactory.releasePageContext(_jspx_page_context);
  }
}

  /**
   * Writes the heading text from its message key inside the mySQL scope. Like the other helpers,
   * it returns the handler to its pool on both paths and returns true only when doEndTag gives
   * SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag0.setPageContext(_jspx_page_context);
    messageTag0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    messageTag0.setKey("jsp.obs.access.user.backupSets.general.MYSQL");
    messageTag0.doStartTag();
    if (messageTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag0);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag0);
    return false;
  }

  /**
   * Writes the value of appliedModule.appliedModule, resolved under mySQL, between the quotes of
   * the $.cookie call in the ready function.
   */
  private boolean _jspx_meth_nested_write_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag nestedWriteTag0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    nestedWriteTag0.setPageContext(_jspx_page_context);
    nestedWriteTag0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    nestedWriteTag0.setProperty("appliedModule.appliedModule");
    nestedWriteTag0.doStartTag();
    if (nestedWriteTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_nobody.reuse(nestedWriteTag0);
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(nestedWriteTag0);
    return false;
  }

  /**
   * Its body is three script statements that disable the mode radios. They are written only when
   * appliedModule.modeBean.enable does not equal "true", so a value of "false" keeps the radios
   * locked once the page is ready.
   */
  private boolean _jspx_meth_nested_notEqual_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestedNotEqualTag0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    nestedNotEqualTag0.setPageContext(_jspx_page_context);
    nestedNotEqualTag0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    nestedNotEqualTag0.setProperty("appliedModule.modeBean.enable");
    nestedNotEqualTag0.setValue(Boolean.toString(true));
    int _jspx_eval_nested_notEqual_0 = nestedNotEqualTag0.doStartTag();
    if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t$(\"#prepend\").attr('disabled', true);\r\n\t\t$(\"#append\").attr('disabled', true);\r\n\t\t$(\"#override\").attr('disabled', true);\r\n\t\t");
        int evalDoAfterBody = nestedNotEqualTag0.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (nestedNotEqualTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqualTag0);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqualTag0);
    return false;
  }

  /**
   * Hidden input for appliedModule.id under the mySQL scope. It writes no visible text.
   */
  private boolean _jspx_meth_nested_hidden_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag nestedHiddenTag0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    nestedHiddenTag0.setPageContext(_jspx_page_context);
    nestedHiddenTag0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    nestedHiddenTag0.setProperty("appliedModule.id");
    nestedHiddenTag0.doStartTag();
    if (nestedHiddenTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_property_nobody.reuse(nestedHiddenTag0);
      return true;
    }
    _jspx_tagPool_nested_hidden_property_nobody.reuse(nestedHiddenTag0);
    return false;
  }

  /**
   * Hidden input for appliedModule.type. The DEFAULT and PREEMPTED tests in _jspService read this
   * same property when the page is rendered.
   */
  private boolean _jspx_meth_nested_hidden_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag nestedHiddenTag1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    nestedHiddenTag1.setPageContext(_jspx_page_context);
    nestedHiddenTag1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    nestedHiddenTag1.setProperty("appliedModule.type");
    nestedHiddenTag1.doStartTag();
    if (nestedHiddenTag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_property_nobody.reuse(nestedHiddenTag1);
      return true;
    }
    _jspx_tagPool_nested_hidden_property_nobody.reuse(nestedHiddenTag1);
    return false;
  }

  /**
   * Label above the name box, looked up by message key and written inside the mySQL scope.
   */
  private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag1.setPageContext(_jspx_page_context);
    messageTag1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    messageTag1.setKey("jsp.obs.policy.Name");
    messageTag1.doStartTag();
    if (messageTag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag1);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag1);
    return false;
  }

  /**
   * Text box for appliedModule.name, 50 characters wide. Its styleId is the id validateName passes
   * to validateFieldByID.
   */
  private boolean _jspx_meth_nested_text_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag nestedTextTag4 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_tagPool_nested_text_styleId_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    nestedTextTag4.setPageContext(_jspx_page_context);
    nestedTextTag4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    nestedTextTag4.setProperty("appliedModule.name");
    nestedTextTag4.setSize("50");
    nestedTextTag4.setStyleId("appliedModuleName");
    nestedTextTag4.doStartTag();
    if (nestedTextTag4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(nestedTextTag4);
      return true;
    }
    _jspx_tagPool_nested_text_styleId_size_property_nobody.reuse(nestedTextTag4);
    return false;
  }

  /**
   * Adds the display:none attribute to the platform div's opening tag when
   * appliedModule.osBean.show is not "true". Its parent is nestedEqualTag1, the DEFAULT type test.
   */
  private boolean _jspx_meth_nested_notEqual_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestedNotEqualTag1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_nested_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    nestedNotEqualTag1.setPageContext(_jspx_page_context);
    nestedNotEqualTag1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    nestedNotEqualTag1.setProperty("appliedModule.osBean.show");
    nestedNotEqualTag1.setValue(Boolean.toString(true));
    int _jspx_eval_nested_notEqual_1 = nestedNotEqualTag1.doStartTag();
    if (_jspx_eval_nested_notEqual_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" style=\"display:none\"");
        int evalDoAfterBody = nestedNotEqualTag1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (nestedNotEqualTag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqualTag1);
      return true;
    }
    _jspx_tagPool_nested_notEqual_value_property.reuse(nestedNotEqualTag1);
    return false;
  }

  /**
   * Platform label, written only inside the DEFAULT type block.
   */
  private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag2.setPageContext(_jspx_page_context);
    messageTag2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    messageTag2.setKey("jsp.obs.policy.Platform");
    messageTag2.doStartTag();
    if (messageTag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag2);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag2);
    return false;
  }

  /**
   * Add-mode OS select. It is given osBean.optionList for options and osBean.os as the property,
   * and its onchange passes the chosen value to changeOS, which rebuilds the module list in the
   * browser.
   */
  private boolean _jspx_meth_select_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    SelectTag selectTag0 = (SelectTag) _jspx_tagPool_select_property_onchange_optionsProperty_nobody.get(SelectTag.class);
    selectTag0.setPageContext(_jspx_page_context);
    selectTag0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
    selectTag0.setOptionsProperty("appliedModule.osBean.optionList");
    selectTag0.setProperty("appliedModule.osBean.os");
    selectTag0.setOnchange("changeOS(this.value)");
    selectTag0.doStartTag();
    if (selectTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_onchange_optionsProperty_nobody.reuse(selectTag0);
      return true;
    }
    _jspx_tagPool_select_property_onchange_optionsProperty_nobody.reuse(selectTag0);
    return false;
  }

  /**
   * Edit-mode OS select, the same binding but disabled. Browsers do not submit disabled controls,
   * so this select sends no OS value with the form.
   */
  private boolean _jspx_meth_select_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    SelectTag selectTag1 = (SelectTag) _jspx_tagPool_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    selectTag1.setPageContext(_jspx_page_context);
    selectTag1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_3);
    selectTag1.setOptionsProperty("appliedModule.osBean.optionList");
    selectTag1.setProperty("appliedModule.osBean.os");
    selectTag1.setDisabled(true);
    selectTag1.doStartTag();
    if (selectTag1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(selectTag1);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(selectTag1);
    return false;
  }

  /**
   * Label for the module picker, written for every type because its caller sits outside the
   * DEFAULT test.
   */
  private boolean _jspx_meth_bean_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag3.setPageContext(_jspx_page_context);
    messageTag3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    messageTag3.setKey("jsp.obs.policy.AppliedModule");
    messageTag3.doStartTag();
    if (messageTag3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag3);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag3);
    return false;
  }

  /**
   * Add-mode module select. Its styleId appliedModuleList is the element changeOS empties and
   * refills, and its onchange runs changeAppliedModule with the new value.
   */
  private boolean _jspx_meth_select_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    SelectTag selectTag2 = (SelectTag) _jspx_tagPool_select_styleId_property_onchange_optionsProperty_nobody.get(SelectTag.class);
    selectTag2.setPageContext(_jspx_page_context);
    selectTag2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    selectTag2.setOptionsProperty("appliedModule.appliedModuleList");
    selectTag2.setProperty("appliedModule.appliedModule");
    selectTag2.setStyleId("appliedModuleList");
    selectTag2.setOnchange("changeAppliedModule(this.value)");
    selectTag2.doStartTag();
    if (selectTag2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_styleId_property_onchange_optionsProperty_nobody.reuse(selectTag2);
      return true;
    }
    _jspx_tagPool_select_styleId_property_onchange_optionsProperty_nobody.reuse(selectTag2);
    return false;
  }

  /**
   * Edit-mode module select: disabled, with no styleId and no change handler. In edit mode the OS
   * select is disabled as well, so the script has nothing to refill here.
   */
  private boolean _jspx_meth_select_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    SelectTag selectTag3 = (SelectTag) _jspx_tagPool_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    selectTag3.setPageContext(_jspx_page_context);
    selectTag3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_5);
    selectTag3.setOptionsProperty("appliedModule.appliedModuleList");
    selectTag3.setProperty("appliedModule.appliedModule");
    selectTag3.setDisabled(true);
    selectTag3.doStartTag();
    if (selectTag3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(selectTag3);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(selectTag3);
    return false;
  }

  /**
   * Label for the first version div, written only when selectVersion is "true".
   */
  private boolean _jspx_meth_bean_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag4.setPageContext(_jspx_page_context);
    messageTag4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    messageTag4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    messageTag4.doStartTag();
    if (messageTag4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag4);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag4);
    return false;
  }

  /**
   * Add-mode version select for the msExServer settings. Its onchange calls
   * changeMSExServerVersion, a script function this page names but does not define.
   */
  private boolean _jspx_meth_select_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    SelectTag selectTag4 = (SelectTag) _jspx_tagPool_select_property_onchange_optionsProperty_nobody.get(SelectTag.class);
    selectTag4.setPageContext(_jspx_page_context);
    selectTag4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_7);
    selectTag4.setOptionsProperty("appliedModule.msExServer.versionList");
    selectTag4.setProperty("appliedModule.msExServer.version");
    selectTag4.setOnchange("changeMSExServerVersion(this.value)");
    selectTag4.doStartTag();
    if (selectTag4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_onchange_optionsProperty_nobody.reuse(selectTag4);
      return true;
    }
    _jspx_tagPool_select_property_onchange_optionsProperty_nobody.reuse(selectTag4);
    return false;
  }

  /**
   * Edit-mode version select for msExServer: disabled, bound to the same version and versionList
   * properties as select_4.
   */
  private boolean _jspx_meth_select_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_8, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    SelectTag selectTag5 = (SelectTag) _jspx_tagPool_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    selectTag5.setPageContext(_jspx_page_context);
    selectTag5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_8);
    selectTag5.setOptionsProperty("appliedModule.msExServer.versionList");
    selectTag5.setProperty("appliedModule.msExServer.version");
    selectTag5.setDisabled(true);
    selectTag5.doStartTag();
    if (selectTag5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(selectTag5);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(selectTag5);
    return false;
  }

  /**
   * Label for the msExMailVersion div, using the same message key as the first div's label.
   */
  private boolean _jspx_meth_bean_message_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag5.setPageContext(_jspx_page_context);
    messageTag5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    messageTag5.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    messageTag5.doStartTag();
    if (messageTag5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag5);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag5);
    return false;
  }

  /**
   * Add-mode version select for msExMail. It has no onchange, so a change here runs no script.
   */
  private boolean _jspx_meth_select_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    SelectTag selectTag6 = (SelectTag) _jspx_tagPool_select_property_optionsProperty_nobody.get(SelectTag.class);
    selectTag6.setPageContext(_jspx_page_context);
    selectTag6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_9);
    selectTag6.setOptionsProperty("appliedModule.msExMail.versionList");
    selectTag6.setProperty("appliedModule.msExMail.version");
    selectTag6.doStartTag();
    if (selectTag6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_nobody.reuse(selectTag6);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_nobody.reuse(selectTag6);
    return false;
  }

  /**
   * Edit-mode counterpart of select_6: disabled, with the same two properties.
   */
  private boolean _jspx_meth_select_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    SelectTag selectTag7 = (SelectTag) _jspx_tagPool_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    selectTag7.setPageContext(_jspx_page_context);
    selectTag7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_10);
    selectTag7.setOptionsProperty("appliedModule.msExMail.versionList");
    selectTag7.setProperty("appliedModule.msExMail.version");
    selectTag7.setDisabled(true);
    selectTag7.doStartTag();
    if (selectTag7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(selectTag7);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(selectTag7);
    return false;
  }

  /**
   * Label for the msHyperVVersion div.
   */
  private boolean _jspx_meth_bean_message_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag6.setPageContext(_jspx_page_context);
    messageTag6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    messageTag6.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    messageTag6.doStartTag();
    if (messageTag6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag6);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag6);
    return false;
  }

  /**
   * Add-mode version select for msHyperV, also without a change handler.
   */
  private boolean _jspx_meth_select_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_11, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    SelectTag selectTag8 = (SelectTag) _jspx_tagPool_select_property_optionsProperty_nobody.get(SelectTag.class);
    selectTag8.setPageContext(_jspx_page_context);
    selectTag8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_11);
    selectTag8.setOptionsProperty("appliedModule.msHyperV.versionList");
    selectTag8.setProperty("appliedModule.msHyperV.version");
    selectTag8.doStartTag();
    if (selectTag8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_nobody.reuse(selectTag8);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_nobody.reuse(selectTag8);
    return false;
  }

  /**
   * Edit-mode counterpart of select_8: disabled, with the same two properties.
   */
  private boolean _jspx_meth_select_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    SelectTag selectTag9 = (SelectTag) _jspx_tagPool_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    selectTag9.setPageContext(_jspx_page_context);
    selectTag9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_12);
    selectTag9.setOptionsProperty("appliedModule.msHyperV.versionList");
    selectTag9.setProperty("appliedModule.msHyperV.version");
    selectTag9.setDisabled(true);
    selectTag9.doStartTag();
    if (selectTag9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(selectTag9);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(selectTag9);
    return false;
  }

  /**
   * Label for the vmwareVersion div.
   */
  private boolean _jspx_meth_bean_message_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag7.setPageContext(_jspx_page_context);
    messageTag7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_6);
    messageTag7.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    messageTag7.doStartTag();
    if (messageTag7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag7);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag7);
    return false;
  }

  /**
   * Add-mode version select for vmware. Its onchange calls changeVMwareVersion, a script function
   * this page names but does not define.
   */
  private boolean _jspx_meth_select_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_13, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    SelectTag selectTag10 = (SelectTag) _jspx_tagPool_select_property_onchange_optionsProperty_nobody.get(SelectTag.class);
    selectTag10.setPageContext(_jspx_page_context);
    selectTag10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_13);
    selectTag10.setOptionsProperty("appliedModule.vmware.versionList");
    selectTag10.setProperty("appliedModule.vmware.version");
    selectTag10.setOnchange("changeVMwareVersion(this.value)");
    selectTag10.doStartTag();
    if (selectTag10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_onchange_optionsProperty_nobody.reuse(selectTag10);
      return true;
    }
    _jspx_tagPool_select_property_onchange_optionsProperty_nobody.reuse(selectTag10);
    return false;
  }

  /**
   * Edit-mode counterpart of select_10: disabled, with no change handler.
   */
  private boolean _jspx_meth_select_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_14, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  select
    SelectTag selectTag11 = (SelectTag) _jspx_tagPool_select_property_optionsProperty_disabled_nobody.get(SelectTag.class);
    selectTag11.setPageContext(_jspx_page_context);
    selectTag11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_14);
    selectTag11.setOptionsProperty("appliedModule.vmware.versionList");
    selectTag11.setProperty("appliedModule.vmware.version");
    selectTag11.setDisabled(true);
    selectTag11.doStartTag();
    if (selectTag11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(selectTag11);
      return true;
    }
    _jspx_tagPool_select_property_optionsProperty_disabled_nobody.reuse(selectTag11);
    return false;
  }

  /**
   * Label above the three mode radios, written only for the PREEMPTED type.
   */
  private boolean _jspx_meth_bean_message_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag8.setPageContext(_jspx_page_context);
    messageTag8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    messageTag8.setKey("jsp.obs.policy.Mode");
    messageTag8.doStartTag();
    if (messageTag8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag8);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag8);
    return false;
  }

  /**
   * Text shown after the prepend radio, separated from it by a non-breaking space.
   */
  private boolean _jspx_meth_bean_message_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag9.setPageContext(_jspx_page_context);
    messageTag9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    messageTag9.setKey("jsp.obs.policy.mode.Prepend");
    messageTag9.doStartTag();
    if (messageTag9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag9);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag9);
    return false;
  }

  /**
   * Text shown after the append radio.
   */
  private boolean _jspx_meth_bean_message_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag10.setPageContext(_jspx_page_context);
    messageTag10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    messageTag10.setKey("jsp.obs.policy.mode.Append");
    messageTag10.doStartTag();
    if (messageTag10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag10);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag10);
    return false;
  }

  /**
   * Text shown after the override radio, the last of the three.
   */
  private boolean _jspx_meth_bean_message_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag11.setPageContext(_jspx_page_context);
    messageTag11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_15);
    messageTag11.setKey("jsp.obs.policy.mode.Override");
    messageTag11.doStartTag();
    if (messageTag11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag11);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag11);
    return false;
  }

  /**
   * Label above the login ID input.
   */
  private boolean _jspx_meth_bean_message_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag12.setPageContext(_jspx_page_context);
    messageTag12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    messageTag12.setKey("jsp.obs.access.user.backupSets.general.mysql.LoginID");
    messageTag12.doStartTag();
    if (messageTag12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag12);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag12);
    return false;
  }

  /**
   * Label above the password input.
   */
  private boolean _jspx_meth_bean_message_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag13.setPageContext(_jspx_page_context);
    messageTag13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    messageTag13.setKey("jsp.obs.access.user.backupSets.general.mysql.Password");
    messageTag13.doStartTag();
    if (messageTag13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag13);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag13);
    return false;
  }

  /**
   * Password input for the password property, 50 characters wide and disabled. A browser will
   * neither edit nor submit it.
   */
  private boolean _jspx_meth_password_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  password
    PasswordTag passwordTag0 = (PasswordTag) _jspx_tagPool_password_size_property_disabled_nobody.get(PasswordTag.class);
    passwordTag0.setPageContext(_jspx_page_context);
    passwordTag0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    passwordTag0.setProperty("password");
    passwordTag0.setSize("50");
    passwordTag0.setDisabled(true);
    passwordTag0.doStartTag();
    if (passwordTag0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_password_size_property_disabled_nobody.reuse(passwordTag0);
      return true;
    }
    _jspx_tagPool_password_size_property_disabled_nobody.reuse(passwordTag0);
    return false;
  }

  /**
   * Column heading above the host input in the first table row.
   */
  private boolean _jspx_meth_bean_message_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag14.setPageContext(_jspx_page_context);
    messageTag14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    messageTag14.setKey("jsp.obs.access.user.backupSets.general.mysql.Host");
    messageTag14.doStartTag();
    if (messageTag14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag14);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag14);
    return false;
  }

  /**
   * Column heading above the port input, the second cell of the first row.
   */
  private boolean _jspx_meth_bean_message_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag15.setPageContext(_jspx_page_context);
    messageTag15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    messageTag15.setKey("jsp.obs.access.user.backupSets.general.mysql.Port");
    messageTag15.doStartTag();
    if (messageTag15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag15);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag15);
    return false;
  }

  /**
   * Label above the path input, the last field this page writes.
   */
  private boolean _jspx_meth_bean_message_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag messageTag16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag16.setPageContext(_jspx_page_context);
    messageTag16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    messageTag16.setKey("jsp.obs.access.user.backupSets.general.mysql.Path");
    messageTag16.doStartTag();
    if (messageTag16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(messageTag16);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(messageTag16);
    return false;
  }
}
