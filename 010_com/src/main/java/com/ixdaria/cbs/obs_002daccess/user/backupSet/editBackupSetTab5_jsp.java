/*
 * Renders the destination tab of the backup set editing form as HTML with inline jQuery script.
 * _jspService sends no-cache headers and includes /include4VertTabs.jsp. It then walks Struts
 * nested tags rooted at the EditBackupSetBean attribute and its destinations property, writing the
 * rest only when enableRead there equals "true". What follows depends on the bean's type,
 * server-run flag, mode and preempted flag: mode and concurrency dropdowns, a system destination
 * table, a custom destination table and client-side checks. Tag handlers are borrowed from pools
 * that _jspInit creates and _jspDestroy releases, and a SKIP_PAGE result from any doEndTag ends
 * the request early.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import javax.servlet.ServletException;
import javax.servlet.jsp.JspWriter;
import javax.servlet.jsp.PageContext;

/**
 * The servlet container calls _jspInit once, then _jspService for each request, then _jspDestroy.
 * The pooled handler fields below are therefore shared by every request this instance serves.
 */
public final class editBackupSetTab5_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Shared factory that hands out the PageContext for each request in _jspService and takes it
   * back in that method's finally block. It also supplies the EL expression factory looked up in
   * _jspInit.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory =
          javax.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Paths of three destination pages, each mapped to a long value. The map is built once in the
   * static block and handed out unchanged by getDependants.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Capacity 3 is rounded up to a table of 4 with a resize threshold of 3 (4 × 0.75), so the
    // three entries below fit without a resize.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(3);
    _jspx_dependants.put("/obs-access/user/backupSet/destination/destination.jsp", 1488937720491L);
    _jspx_dependants.put("/obs-access/user/backupSet/destination/listSystemDestinations.jsp", 1436874345075L);
    _jspx_dependants.put("/obs-access/user/backupSet/destination/listCustomDestinations.jsp", 1436874341119L);
  }

  /**
   * There is one pool per distinct tag and attribute combination used below, and tags with
   * matching attributes draw from the same pool. For example, nested:equal tags 1 through 4 all
   * take handlers from the value_property_name_nobody pool, and bean:define tags 2, 3 and 4 share
   * the value_type_id_nobody pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _org_apache_struts_taglib_nested_NestedRootTag_name;
  private org.apache.jasper.runtime.TagHandlerPool _org_apache_struts_taglib_nested_NestedPropertyTag_property;
  private org.apache.jasper.runtime.TagHandlerPool _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _org_apache_struts_taglib_bean_DefineTag_toScope_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _org_apache_struts_taglib_bean_DefineTag_toScope_type_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _org_apache_struts_taglib_bean_DefineTag_value_type_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _org_apache_struts_taglib_bean_MessageTag_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_onchange_styleId_property_optionsProperty_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _org_apache_struts_taglib_nested_logic_NestedNotEqualTag_value_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_property_optionsProperty_nobody;

  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself rather than a copy, so every caller sees the same three entries
   * put in the static block.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before any request and creates each tag pool from this servlet's config. _jspService
   * relies on these fields being set, since every tag it uses begins with a get on one of these
   * pools.
   */
  public void _jspInit() {
    _org_apache_struts_taglib_nested_NestedRootTag_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _org_apache_struts_taglib_nested_NestedPropertyTag_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _org_apache_struts_taglib_bean_DefineTag_toScope_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _org_apache_struts_taglib_bean_DefineTag_toScope_type_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _org_apache_struts_taglib_bean_DefineTag_value_type_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _org_apache_struts_taglib_bean_MessageTag_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_onchange_styleId_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _org_apache_struts_taglib_nested_logic_NestedNotEqualTag_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_property_optionsProperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The expression factory comes from the application-wide JSP context of this servlet's
    // ServletContext.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit, one call per field. A pool added to _jspInit needs a
   * matching release here so that its cached handlers are let go when the servlet is taken out of
   * service.
   */
  public void _jspDestroy() {
    _org_apache_struts_taglib_nested_NestedRootTag_name.release();
    _org_apache_struts_taglib_nested_NestedPropertyTag_property.release();
    _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property.release();
    _org_apache_struts_taglib_bean_DefineTag_toScope_name_id_nobody.release();
    _org_apache_struts_taglib_bean_DefineTag_toScope_type_name_id.release();
    _org_apache_struts_taglib_bean_DefineTag_value_type_id_nobody.release();
    _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_name_nobody.release();
    _org_apache_struts_taglib_bean_MessageTag_key_nobody.release();
    _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_onchange_styleId_property_optionsProperty_nobody.release();
    _org_apache_struts_taglib_nested_logic_NestedNotEqualTag_value_property_nobody.release();
    _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_property_optionsProperty_nobody.release();
  }

  /**
   * Handles one request by setting up the page context and writer, then running the nested tag
   * tree in document order. On any failure other than SkipPageException, it flushes or discards
   * buffered output before reporting the error. The page context is released in the finally block
   * on every path, including the early returns taken when a tag asks to skip the page.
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
      // The content type and charset are set before the page context supplies a writer, so the
      // output is encoded as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments mean no error page URL and a required session, so getSession below returns
      // one. They also set an 8192-sized buffer with autoflush on, so a full buffer is sent to the
      // client rather than raising an error.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Whitespace and line breaks between directives are written as-is. They are only a few dozen
      // characters, far below the 8192 buffer, so nothing has been committed yet.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n ");
      out.write('\r');
      out.write('\n');
      out.write(' ');

	// Headers only take effect while the response is uncommitted. Because the buffer is still
	// nearly empty here, these three are sent. Moving them after enough output to trigger an
	// autoflush would commit the response first and silently drop them.
	response.addHeader("Pragma", "No-cache");
	response.addHeader("Cache-Control", "no-cache");
	response.addHeader("Expires", "1");
      out.write("\r\n\r\n\r\n");
      // Runs /include4VertTabs.jsp on the same request and response, writing into this page's
      // writer. The final false means the buffer is not flushed first, so the response stays
      // uncommitted.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      // The cbs-tab-body div opened here is closed only after the root nested tag ends, near the
      // end of the try block.
      out.write("\r\n\r\n<div class=\"cbs-tab-body\">\r\n");
      //  nested:nested
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_nested_0 = (org.apache.struts.taglib.nested.NestedRootTag) _org_apache_struts_taglib_nested_NestedRootTag_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_nested_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_nested_0.setParent(null);
      _jspx_th_nested_nested_0.setName("EditBackupSetBean");
      int _jspx_eval_nested_nested_0 = _jspx_th_nested_nested_0.doStartTag();
      // If the tag asks for its body and not for direct inclusion, pushBody redirects output into
      // a BodyContent and out is reassigned. Every write below then lands in that buffer, handed
      // to the tag through setBodyContent, until the matching popBody after the loop.
      if (_jspx_eval_nested_nested_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_nested_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_nested_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_nested_0.doInitBody();
        }
        // The body is written at least once and repeated only while doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _org_apache_struts_taglib_nested_NestedPropertyTag_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_nested_0);
          _jspx_th_nested_property_0.setProperty("destinations");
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
              org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_equal_0.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_equal_0.setProperty("enableRead");
              _jspx_th_nested_equal_0.setValue("true");
              int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
              // No pushBody is done for the condition tags from here on. Their body is written
              // straight to whatever writer is current, which here is the BodyContent pushed by
              // the enclosing nested tags, if any.
              if (_jspx_eval_nested_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t");
                  //  bean:define
                  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _org_apache_struts_taglib_bean_DefineTag_toScope_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
                  _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
                  _jspx_th_bean_define_0.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_bean_define_0.setId("ListTableBeanRoot");
                  _jspx_th_bean_define_0.setName("EditBackupSetBean");
                  _jspx_th_bean_define_0.setToScope("request");
                  int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
                  // As with every tag below, a SKIP_PAGE from doEndTag returns the handler to its
                  // pool and ends _jspService at once. Nothing after this point is written, but
                  // the finally block still releases the page context.
                  if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _org_apache_struts_taglib_bean_DefineTag_toScope_name_id_nobody.reuse(_jspx_th_bean_define_0);
                    return;
                  }
                  _org_apache_struts_taglib_bean_DefineTag_toScope_name_id_nobody.reuse(_jspx_th_bean_define_0);
                  // Copies the attribute into a local of the same name. findAttribute searches
                  // page, request, session and application scope in that order.
                  java.lang.Object ListTableBeanRoot = null;
                  ListTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
                  out.write("\r\n\t\t");
                  out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
                  out.write('\r');
                  out.write('\n');
                  //  bean:define
                  org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _org_apache_struts_taglib_bean_DefineTag_toScope_type_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
                  _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
                  _jspx_th_bean_define_1.setParent(_jspx_th_nested_equal_0);
                  _jspx_th_bean_define_1.setId("BSetForm");
                  _jspx_th_bean_define_1.setName("EditBackupSetBean");
                  _jspx_th_bean_define_1.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
                  _jspx_th_bean_define_1.setToScope("request");
                  int _jspx_eval_bean_define_1 = _jspx_th_bean_define_1.doStartTag();
                  if (_jspx_th_bean_define_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    _org_apache_struts_taglib_bean_DefineTag_toScope_type_name_id.reuse(_jspx_th_bean_define_1);
                    return;
                  }
                  _org_apache_struts_taglib_bean_DefineTag_toScope_type_name_id.reuse(_jspx_th_bean_define_1);
                  java.lang.Object BSetForm = null;
                  BSetForm = (java.lang.Object) _jspx_page_context.findAttribute("BSetForm");
                  // Opens a script whose $(function ...) body runs once the browser's DOM is
                  // ready. Java code below decides which statements go inside it.
                  out.write("\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t\r\n\t$(function() {\r\n\t\t");

				// backupSetBean stays in scope for the rest of the enableRead block. It is read
				// again in the type and server-run test that guards the mode and system
				// destination sections.
				com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean backupSetBean = 
					(com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean)BSetForm;
				
				// Applies to a set whose general type equals "Mobile" exactly: the match is
				// case-sensitive, and a null type fails it because the literal is the receiver.
				// For such a set the script hides the chk0 input and makes the custom destination
				// checkboxes act like radio buttons by unchecking all and rechecking the clicked
				// one. It also pre-checks the row at the mobile destination index.
				if ("Mobile".equals(backupSetBean.getGeneral().getType())) {
				
      out.write("\r\n\t\t\t$(\"input[name='chk0']\").hide();\r\n\t\t\t$(\"input[type='checkbox'][name^='destinations.listCustomDestinations']\").change(\r\n\t\t\t\tfunction(){\r\n\t\t\t\t\t$(\"input[type='checkbox'][name^='destinations.listCustomDestinations']\").attr(\"checked\", false);\r\n\t\t\t\t\t$(this).attr(\"checked\", true);\r\n\t\t\t\t}\r\n\t\t\t);\r\n\t\t\t$(\"input[name='destinations.listCustomDestinations.rows[\" + ");
      // The index is printed bare between two JavaScript string pieces. With an index of 2 the
      // browser sees "...rows[" + 2 + "].checked", which concatenates to the input named
      // destinations.listCustomDestinations.rows[2].checked.
      out.print(backupSetBean.getGeneral().getMobile().getDestinationIdx());
      out.write(" + \"].checked\").attr(\"checked\", true);\r\n\t\t");

				}

			
      // changeMode is the onchange handler of the mode dropdowns: choosing "sequential" hides
      // #concurrencySettings, and any other value shows it. The initial visibility is set
      // separately on the server by the notEqual test on mode.
      out.write("\r\n\t});\t\r\n\t\r\n\tfunction changeMode(value) {\r\n\t\tif (value == \"");
      out.print("sequential");
      out.write("\") {\r\n\t\t\tsetVisible('#concurrencySettings', false);\r\n\t\t} else {\r\n\t\t\tsetVisible('#concurrencySettings', true);\r\n\t\t} \r\n\t}\r\n\t//-->\r\n</script>\r\n");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _org_apache_struts_taglib_bean_DefineTag_value_type_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_2.setParent(_jspx_th_nested_equal_0);
      _jspx_th_bean_define_2.setId("ListTableBeanNest");
      _jspx_th_bean_define_2.setValue("destinations.listSystemDestinations");
      _jspx_th_bean_define_2.setType("java.lang.String");
      _jspx_th_bean_define_2.setToScope("request");
      int _jspx_eval_bean_define_2 = _jspx_th_bean_define_2.doStartTag();
      if (_jspx_th_bean_define_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _org_apache_struts_taglib_bean_DefineTag_value_type_id_nobody.reuse(_jspx_th_bean_define_2);
        return;
      }
      _org_apache_struts_taglib_bean_DefineTag_value_type_id_nobody.reuse(_jspx_th_bean_define_2);
      java.lang.String ListTableBeanNest = null;
      ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
      out.write('\r');
      out.write('\n');
	// the destination mode and predefined destinations are not shown for mobile or server-run backup sets
	if (!"Mobile".equals(backupSetBean.getGeneral().getType()) && 
			!backupSetBean.getGeneral().isServerRun()) {
	
      // From here to the lone closing brace after the system destination script, output is written
      // only when the type is not "Mobile" and isServerRun() returns false.
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_name_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_1.setParent(_jspx_th_nested_equal_0);
      _jspx_th_nested_equal_1.setName("EditBackupSetBean");
      _jspx_th_nested_equal_1.setProperty("mode");
      _jspx_th_nested_equal_1.setValue("edit");
      int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
      if (_jspx_eval_nested_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_equal_1, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t<div class=\"cbs-dropdown\">");
          //  select
          com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_html_select_0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_onchange_styleId_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
          _jspx_th_html_select_0.setPageContext(_jspx_page_context);
          _jspx_th_html_select_0.setParent(_jspx_th_nested_equal_1);
          _jspx_th_html_select_0.setOptionsProperty("modeList");
          _jspx_th_html_select_0.setProperty("mode");
          _jspx_th_html_select_0.setStyleId("mode");
          _jspx_th_html_select_0.setOnchange("changeMode(this.value)");
          // The edit branch passes the DestinationSettings write privilege name, and the add
          // branch passes NewBackupSetDestination. Apart from the mode value each branch tests,
          // that is the only difference between their markup.
          _jspx_th_html_select_0.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
          if (_jspx_th_html_select_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_onchange_styleId_property_optionsProperty_nobody.reuse(_jspx_th_html_select_0);
            return;
          }
          _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_onchange_styleId_property_optionsProperty_nobody.reuse(_jspx_th_html_select_0);
          out.write("</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div id=\"concurrencySettings\"");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _org_apache_struts_taglib_nested_logic_NestedNotEqualTag_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_equal_1);
          _jspx_th_nested_notEqual_0.setProperty("mode");
          _jspx_th_nested_notEqual_0.setValue("concurrent");
          int _jspx_eval_nested_notEqual_0 = _jspx_th_nested_notEqual_0.doStartTag();
          if (_jspx_eval_nested_notEqual_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_notEqual_0.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_notEqual_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _org_apache_struts_taglib_nested_logic_NestedNotEqualTag_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
            return;
          }
          _org_apache_struts_taglib_nested_logic_NestedNotEqualTag_value_property_nobody.reuse(_jspx_th_nested_notEqual_0);
          out.write(">\r\n\t");
          // Label for the concurrency dropdown. Like each message helper, a true result means the
          // page must stop, so _jspService returns at once.
          if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_equal_1, _jspx_page_context))
            return;
          out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
          //  select
          com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_html_select_1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
          _jspx_th_html_select_1.setPageContext(_jspx_page_context);
          _jspx_th_html_select_1.setParent(_jspx_th_nested_equal_1);
          _jspx_th_html_select_1.setOptionsProperty("concurrencyList");
          _jspx_th_html_select_1.setProperty("concurrency");
          _jspx_th_html_select_1.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          int _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
          if (_jspx_th_html_select_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_html_select_1);
            return;
          }
          _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_html_select_1);
          out.write("</div>\r\n\t</div>\r\n\t</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_name_nobody.reuse(_jspx_th_nested_equal_1);
        return;
      }
      _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_name_nobody.reuse(_jspx_th_nested_equal_1);
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_name_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_2.setParent(_jspx_th_nested_equal_0);
      _jspx_th_nested_equal_2.setName("EditBackupSetBean");
      _jspx_th_nested_equal_2.setProperty("mode");
      _jspx_th_nested_equal_2.setValue("add");
      int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
      if (_jspx_eval_nested_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_equal_2, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t<div class=\"cbs-dropdown\">");
          //  select
          com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_html_select_2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_onchange_styleId_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
          _jspx_th_html_select_2.setPageContext(_jspx_page_context);
          _jspx_th_html_select_2.setParent(_jspx_th_nested_equal_2);
          _jspx_th_html_select_2.setOptionsProperty("modeList");
          _jspx_th_html_select_2.setProperty("mode");
          _jspx_th_html_select_2.setStyleId("mode");
          _jspx_th_html_select_2.setOnchange("changeMode(this.value)");
          // Both dropdowns in the add branch pass the NewBackupSetDestination write privilege
          // name.
          _jspx_th_html_select_2.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetDestination.getWriteName());
          int _jspx_eval_html_select_2 = _jspx_th_html_select_2.doStartTag();
          if (_jspx_th_html_select_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_onchange_styleId_property_optionsProperty_nobody.reuse(_jspx_th_html_select_2);
            return;
          }
          _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_onchange_styleId_property_optionsProperty_nobody.reuse(_jspx_th_html_select_2);
          out.write("</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div id=\"concurrencySettings\"");
          //  nested:notEqual
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_1 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _org_apache_struts_taglib_nested_logic_NestedNotEqualTag_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_equal_2);
          _jspx_th_nested_notEqual_1.setProperty("mode");
          _jspx_th_nested_notEqual_1.setValue("concurrent");
          int _jspx_eval_nested_notEqual_1 = _jspx_th_nested_notEqual_1.doStartTag();
          if (_jspx_eval_nested_notEqual_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write(" style=\"display:none\"");
              int evalDoAfterBody = _jspx_th_nested_notEqual_1.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_notEqual_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _org_apache_struts_taglib_nested_logic_NestedNotEqualTag_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
            return;
          }
          _org_apache_struts_taglib_nested_logic_NestedNotEqualTag_value_property_nobody.reuse(_jspx_th_nested_notEqual_1);
          out.write(">\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_equal_2, _jspx_page_context))
            return;
          out.write("<br>\r\n\t<div class=\"cbs-dropdown\">");
          //  select
          com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_html_select_3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_property_optionsProperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
          _jspx_th_html_select_3.setPageContext(_jspx_page_context);
          _jspx_th_html_select_3.setParent(_jspx_th_nested_equal_2);
          _jspx_th_html_select_3.setOptionsProperty("concurrencyList");
          _jspx_th_html_select_3.setProperty("concurrency");
          _jspx_th_html_select_3.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetDestination.getWriteName());
          int _jspx_eval_html_select_3 = _jspx_th_html_select_3.doStartTag();
          if (_jspx_th_html_select_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_html_select_3);
            return;
          }
          _com_ixdaria_atl_taglib_nestedpriv_SelectTag_writePrivileges_property_optionsProperty_nobody.reuse(_jspx_th_html_select_3);
          out.write("</div>\r\n\t</div>\r\n\t</div>\r\n");
          int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_name_nobody.reuse(_jspx_th_nested_equal_2);
        return;
      }
      _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_name_nobody.reuse(_jspx_th_nested_equal_2);
      // System destination section, written for every set that is neither mobile nor server-run,
      // whatever its mode.
      out.write("\r\n<div class=\"cbs-main_container\">\r\n");
      out.write(" \r\n \r\n\r\n\r\n<h3>");
      // The heading's parent is the enableRead tag, not a mode branch, because this section sits
      // outside both mode tests.
      if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_equal_0, _jspx_page_context))
        return;
      out.write("</h3>\r\n");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_3 = (org.apache.struts.taglib.bean.DefineTag) _org_apache_struts_taglib_bean_DefineTag_value_type_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_3.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_3.setParent(_jspx_th_nested_equal_0);
      _jspx_th_bean_define_3.setId("ListTableBeanNest");
      _jspx_th_bean_define_3.setValue("destinations.listSystemDestinations");
      _jspx_th_bean_define_3.setType("java.lang.String");
      _jspx_th_bean_define_3.setToScope("request");
      int _jspx_eval_bean_define_3 = _jspx_th_bean_define_3.doStartTag();
      if (_jspx_th_bean_define_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _org_apache_struts_taglib_bean_DefineTag_value_type_id_nobody.reuse(_jspx_th_bean_define_3);
        return;
      }
      _org_apache_struts_taglib_bean_DefineTag_value_type_id_nobody.reuse(_jspx_th_bean_define_3);
      java.lang.String ListTableBeanNest1 = null;
      ListTableBeanNest1 = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
      out.write('\r');
      out.write('\n');
      // Includes the shared table page without flushing. It runs on the same request, so the
      // ListTableBeanRoot and ListTableBeanNest attributes set above are visible to it.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      // validateSystemDestinations counts the tr elements that carry a rowid attribute inside the
      // element whose id is printed next. It returns true for a count of at least one: rows
      // lacking rowid give undefined, which the != null test rejects. For example, a header row
      // plus two rowid rows counts 2 and returns true, while no rowid rows counts 0 and returns
      // false.
      out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateSystemDestinations()  {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");
      // TableID is read from the request after the include has run, so it holds whatever value is
      // present at that moment. If the attribute is absent, print writes the text null, the
      // selector matches nothing and the count is 0.
      out.print(request.getAttribute("TableID"));
      out.write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\treturn rowCount > 0;\r\n}\r\n//-->\r\n</script>");
      out.write("\r\n</div>\r\n");
 } 
      // Everything from here on is written for every set that passed enableRead, mobile and
      // server-run ones included.
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      out.write('\r');
      out.write('\n');
      //  nested:equal
      org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_name_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_0);
      _jspx_th_nested_equal_3.setProperty("mode");
      _jspx_th_nested_equal_3.setName("ListTableBeanRoot");
      _jspx_th_nested_equal_3.setValue("edit");
      int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
      if (_jspx_eval_nested_equal_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          //  nested:equal
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_name_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_4.setParent(_jspx_th_nested_equal_3);
          _jspx_th_nested_equal_4.setProperty("general.preempted");
          _jspx_th_nested_equal_4.setName("ListTableBeanRoot");
          _jspx_th_nested_equal_4.setValue("false");
          int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
          if (_jspx_eval_nested_equal_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n<div class=\"cbs-main_container\">\r\n");
              out.write(" \r\n \r\n\r\n\r\n<h3>");
              // Heading for the custom table, parented by the preempted test it sits in.
              if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_equal_4, _jspx_page_context))
                return;
              out.write("</h3>\r\n");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_4 = (org.apache.struts.taglib.bean.DefineTag) _org_apache_struts_taglib_bean_DefineTag_value_type_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_4.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_4.setParent(_jspx_th_nested_equal_4);
              _jspx_th_bean_define_4.setId("ListTableBeanNest");
              _jspx_th_bean_define_4.setValue("destinations.listCustomDestinations");
              _jspx_th_bean_define_4.setType("java.lang.String");
              _jspx_th_bean_define_4.setToScope("request");
              int _jspx_eval_bean_define_4 = _jspx_th_bean_define_4.doStartTag();
              if (_jspx_th_bean_define_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                _org_apache_struts_taglib_bean_DefineTag_value_type_id_nobody.reuse(_jspx_th_bean_define_4);
                return;
              }
              _org_apache_struts_taglib_bean_DefineTag_value_type_id_nobody.reuse(_jspx_th_bean_define_4);
              java.lang.String ListTableBeanNest2 = null;
              ListTableBeanNest2 = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write('\r');
              out.write('\n');
              // Second include of the shared table page. It also writes into the current writer
              // and does not flush, so the response can still be discarded on error.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              // Uses the same row counting as validateSystemDestinations, under the name
              // validateCustomDestinations. It reads the table whose id is in TableID after this
              // second include.
              out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateCustomDestinations()  {\r\n\tvar rowCount = 0;\r\n\t$(\"#\" + \"");
              out.print(request.getAttribute("TableID"));
              out.write("\" + \" tr\").each(function() {\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\treturn rowCount > 0;\r\n}\r\n//-->\r\n</script>");
              out.write("\r\n</div>\r\n");
              int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
              if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_name_nobody.reuse(_jspx_th_nested_equal_4);
            return;
          }
          _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_name_nobody.reuse(_jspx_th_nested_equal_4);
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
          if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_name_nobody.reuse(_jspx_th_nested_equal_3);
        return;
      }
      _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property_name_nobody.reuse(_jspx_th_nested_equal_3);
      out.write('\r');
      out.write('\n');
      // The helper writes a validateCustomDestinations that returns true without looking at rows
      // whenever its notEqual test passes. When the edit block above has already written the
      // function, the browser keeps the declaration from the script block it parsed last, which is
      // this one.
      if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nested_equal_0, _jspx_page_context))
        return;
      // validateDestinations calls both check functions and passes when either finds a row. The ||
      // stops after validateSystemDestinations if that already returned true. Otherwise it alerts
      // the value of the NO_DESTINATION script variable and returns false, which a form handler
      // can use to block submission.
      out.write("\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateDestinations()  {\r\n\tif (validateSystemDestinations() || validateCustomDestinations()) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_DESTINATION);\r\n\t\treturn false;\r\n\t}\r\n}\r\n//-->\r\n</script>");
      out.write("\r\n\t\t");
      // End of the enableRead body. As with the other condition tags, it repeats only on
      // EVAL_BODY_AGAIN.
      int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
      if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
        break;
    } while (true);
  }
  // The enableRead tag is returned to the value_property pool, the one it was taken from, not the
  // value_property_name_nobody pool used by the mode tests.
  if (_jspx_th_nested_equal_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
    _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property.reuse(_jspx_th_nested_equal_0);
    return;
  }
  _org_apache_struts_taglib_nested_logic_NestedEqualTag_value_property.reuse(_jspx_th_nested_equal_0);
  out.write('\r');
  out.write('\n');
		out.write('\t');
		// End of the destinations nesting body, repeated only while doAfterBody returns
		// EVAL_BODY_AGAIN.
		int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
		if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
		break;
} while (true);
// Restores the writer that was current before pushBody. It uses the same test as on entry, so a
// pop happens only when a push did and the two stay paired.
if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
out = _jspx_page_context.popBody();
}
}
// doEndTag runs after popBody, so the tag ends with the outer writer current again.
if (_jspx_th_nested_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
_org_apache_struts_taglib_nested_NestedPropertyTag_property.reuse(_jspx_th_nested_property_0);
return;
}
_org_apache_struts_taglib_nested_NestedPropertyTag_property.reuse(_jspx_th_nested_property_0);
out.write('\r');
out.write('\n');
			// End of the root nesting body, with the same single-pass rule as the inner nesting
			// tag.
			int evalDoAfterBody = _jspx_th_nested_nested_0.doAfterBody();
			if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
			break;
} while (true);
// Pops the body pushed for the root tag, if one was pushed, so out is back to the page writer
// before the closing div is written.
if (_jspx_eval_nested_nested_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
out = _jspx_page_context.popBody();
}
}
if (_jspx_th_nested_nested_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
_org_apache_struts_taglib_nested_NestedRootTag_name.reuse(_jspx_th_nested_nested_0);
return;
}
_org_apache_struts_taglib_nested_NestedRootTag_name.reuse(_jspx_th_nested_nested_0);
// Closes the cbs-tab-body div. It is written after the root tag ends, outside any pushed body, so
// it appears even when enableRead fails.
out.write("\r\n</div>\r\n");
} catch (java.lang.Throwable t) {
// SkipPageException is the normal signal to stop writing and is ignored here. Any other Throwable
// is reported.
if (!(t instanceof javax.servlet.jsp.SkipPageException)){
// Switches back to the original writer, because out may still point at a pushed BodyContent when
// the failure happened inside a tag body.
out = _jspx_out;
// A buffer size of 0 means an unbuffered writer, which has nothing to flush or clear.
if (out != null && out.getBufferSize() != 0)
try {
// If part of the page has already reached the client, the rest of the buffer is flushed, since the
// status and headers can no longer change. Otherwise the half-written page is discarded so error
// output starts from an empty buffer. An IOException here is swallowed so that the original
// Throwable is the one reported.
if (response.isCommitted()) {
out.flush();
} else {
out.clearBuffer();
}
} catch (java.io.IOException e) {}
// Hands the Throwable to the page context's error handling. When the failure happened before a
// page context existed, it is wrapped in a ServletException instead.
if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
else throw new ServletException(t);
}
} finally {
// Runs on every exit, including the early returns after SKIP_PAGE, so each request gives back the
// context it took from the factory.
_jspxFactory.releasePageContext(_jspx_page_context);
}
}

/**
 * Writes the message for the Mode key through a bean:message tag whose parent is the edit-branch
 * mode test. It returns true only if the tag asks to skip the rest of the page, and the handler
 * goes back to its pool in both cases.
 */
private boolean _jspx_meth_bean_005fmessage_005f0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
throws Throwable {
// The page context's current writer is whatever was pushed last, so the message lands in any
// BodyContent opened by an enclosing nested tag.
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
// bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_message_0 = (org.apache.struts.taglib.bean.MessageTag) _org_apache_struts_taglib_bean_MessageTag_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_message_0.setPageContext(_jspx_page_context);
_jspx_th_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
_jspx_th_message_0.setKey("jsp.obs.access.user.backupSets.destination.Mode");
int _jspx_eval_message_0 = _jspx_th_message_0.doStartTag();
if (_jspx_th_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
_org_apache_struts_taglib_bean_MessageTag_key_nobody.reuse(_jspx_th_message_0);
return true;
}
_org_apache_struts_taglib_bean_MessageTag_key_nobody.reuse(_jspx_th_message_0);
return false;
}

/**
 * Concurrency label for the edit branch. It follows the same pattern: true on SKIP_PAGE, and the
 * handler is returned to its pool either way.
 */
private boolean _jspx_meth_bean_005fmessage_005f1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, PageContext _jspx_page_context)
throws Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
// bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_message_1 = (org.apache.struts.taglib.bean.MessageTag) _org_apache_struts_taglib_bean_MessageTag_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_message_1.setPageContext(_jspx_page_context);
_jspx_th_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
_jspx_th_message_1.setKey("jsp.obs.access.user.backupSets.destination.Concurrency");
int _jspx_eval_message_1 = _jspx_th_message_1.doStartTag();
if (_jspx_th_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
_org_apache_struts_taglib_bean_MessageTag_key_nobody.reuse(_jspx_th_message_1);
return true;
}
_org_apache_struts_taglib_bean_MessageTag_key_nobody.reuse(_jspx_th_message_1);
return false;
}

/**
 * Mode label for the add branch, identical to the edit-branch helper except for its parent tag.
 */
private boolean _jspx_meth_bean_005fmessage_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
throws Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
// bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_message_2 = (org.apache.struts.taglib.bean.MessageTag) _org_apache_struts_taglib_bean_MessageTag_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_message_2.setPageContext(_jspx_page_context);
_jspx_th_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
_jspx_th_message_2.setKey("jsp.obs.access.user.backupSets.destination.Mode");
int _jspx_eval_message_2 = _jspx_th_message_2.doStartTag();
if (_jspx_th_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
_org_apache_struts_taglib_bean_MessageTag_key_nobody.reuse(_jspx_th_message_2);
return true;
}
_org_apache_struts_taglib_bean_MessageTag_key_nobody.reuse(_jspx_th_message_2);
return false;
}

/**
 * Concurrency label for the add branch, parented by the add-mode test.
 */
private boolean _jspx_meth_bean_005fmessage_005f3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_2, PageContext _jspx_page_context)
throws Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
// bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_message_3 = (org.apache.struts.taglib.bean.MessageTag) _org_apache_struts_taglib_bean_MessageTag_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_message_3.setPageContext(_jspx_page_context);
_jspx_th_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_2);
_jspx_th_message_3.setKey("jsp.obs.access.user.backupSets.destination.Concurrency");
int _jspx_eval_message_3 = _jspx_th_message_3.doStartTag();
if (_jspx_th_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
_org_apache_struts_taglib_bean_MessageTag_key_nobody.reuse(_jspx_th_message_3);
return true;
}
_org_apache_struts_taglib_bean_MessageTag_key_nobody.reuse(_jspx_th_message_3);
return false;
}

/**
 * Heading above the system destination table, using the PredefinedDestinations key. Its parent is
 * the enableRead tag.
 */
private boolean _jspx_meth_bean_005fmessage_005f4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
throws Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
// bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_message_4 = (org.apache.struts.taglib.bean.MessageTag) _org_apache_struts_taglib_bean_MessageTag_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_message_4.setPageContext(_jspx_page_context);
_jspx_th_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
_jspx_th_message_4.setKey("jsp.obs.access.user.backupSets.destination.PredefinedDestinations");
int _jspx_eval_message_4 = _jspx_th_message_4.doStartTag();
if (_jspx_th_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
_org_apache_struts_taglib_bean_MessageTag_key_nobody.reuse(_jspx_th_message_4);
return true;
}
_org_apache_struts_taglib_bean_MessageTag_key_nobody.reuse(_jspx_th_message_4);
return false;
}

/**
 * Heading above the custom destination table, using the StandardDestinations key. Its parent is
 * the preempted test.
 */
private boolean _jspx_meth_bean_005fmessage_005f5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, PageContext _jspx_page_context)
throws Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
// bean:message
org.apache.struts.taglib.bean.MessageTag _jspx_th_message_5 = (org.apache.struts.taglib.bean.MessageTag) _org_apache_struts_taglib_bean_MessageTag_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
_jspx_th_message_5.setPageContext(_jspx_page_context);
_jspx_th_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
_jspx_th_message_5.setKey("jsp.obs.access.user.backupSets.destination.StandardDestinations");
int _jspx_eval_message_5 = _jspx_th_message_5.doStartTag();
if (_jspx_th_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
_org_apache_struts_taglib_bean_MessageTag_key_nobody.reuse(_jspx_th_message_5);
return true;
}
_org_apache_struts_taglib_bean_MessageTag_key_nobody.reuse(_jspx_th_message_5);
return false;
}

/**
 * Writes the always-true validateCustomDestinations script when its test passes, and returns true
 * if the page must stop. It is called after the custom table section, so its script block follows
 * any validateCustomDestinations written there.
 */
private boolean _jspx_meth_nested_005fnotEqual_005f2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, PageContext _jspx_page_context)
throws Throwable {
PageContext pageContext = _jspx_page_context;
JspWriter out = _jspx_page_context.getOut();
// nested:notEqual
org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_notEqual_2 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _org_apache_struts_taglib_nested_logic_NestedNotEqualTag_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
_jspx_th_nested_notEqual_2.setPageContext(_jspx_page_context);
_jspx_th_nested_notEqual_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
// The property has no name, so it is resolved from the destinations nesting level and compared
// against the value set on the next line.
_jspx_th_nested_notEqual_2.setProperty("listCustomDestinations.createRowButton");
_jspx_th_nested_notEqual_2.setValue("");
int _jspx_eval_nested_notEqual_2 = _jspx_th_nested_notEqual_2.doStartTag();
if (_jspx_eval_nested_notEqual_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
do {
out.write("\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\nfunction validateCustomDestinations()  {\r\n\treturn true;\r\n}\r\n//-->\r\n</script>\r\n");
int evalDoAfterBody = _jspx_th_nested_notEqual_2.doAfterBody();
if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
break;
} while (true);
}
// Same SKIP_PAGE handling as the other tags. The caller in _jspService returns at once when this
// yields true.
if (_jspx_th_nested_notEqual_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
_org_apache_struts_taglib_nested_logic_NestedNotEqualTag_value_property_nobody.reuse(_jspx_th_nested_notEqual_2);
return true;
}
_org_apache_struts_taglib_nested_logic_NestedNotEqualTag_value_property_nobody.reuse(_jspx_th_nested_notEqual_2);
return false;
}
}
