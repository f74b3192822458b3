/*
 * Renders one tab of the policy editing page as ten stacked sections, each with a header message,
 * a show/hide switch bound to an enable flag, and a container div that includes the shared
 * /atl/listTable.jsp page. Every property path resolves against the bean stored under the name
 * EditPolicyBean, through its defaultValues property, using Struts nested tags. _jspInit fills the
 * tag handler pools, and _jspService and its private helper methods borrow handlers from them and
 * return them; _jspDestroy releases the pools. Each helper writes the output of one tag and
 * returns true when that tag asks to skip the rest of the page, and _jspService then returns at
 * once.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser;

import javax.servlet.ServletException;

/**
 * HttpJspBase forwards servlet init, service and destroy to _jspInit, _jspService and _jspDestroy.
 * One instance serves concurrent requests, so per-request state lives in locals of _jspService,
 * and only the pools and factories live in fields.
 */
public final class editPolicyTab5Tab1_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent
{
  /**
   * Shared by every instance. _jspService uses it to get a PageContext for each request and to
   * release that context in its finally block, and _jspInit uses it to reach the application's
   * expression factory.
   */
  private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();
  /**
   * Maps each page path under /obs-policy/backupUser/values/general to a Long. getDependants hands
   * this map to the container so it can track the files this page depends on.
   */
  private static java.util.Map<java.lang.String, java.lang.Long> _jspx_dependants;
  static {
    // Exactly ten entries are added below, and nothing in this class writes to the map once the
    // static initializer has run.
    _jspx_dependants = new java.util.HashMap<java.lang.String, java.lang.Long>(10);
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listMsSysStateBkp.jsp", Long.valueOf(1436524046171L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listWinUserAuth.jsp", Long.valueOf(1436524046248L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listLotusNotes.jsp", Long.valueOf(1436524046143L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listMsSysBkp.jsp", Long.valueOf(1436524046157L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listOracle.jsp", Long.valueOf(1436524046209L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listShadowProtect.jsp", Long.valueOf(1436524046221L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listMysql.jsp", Long.valueOf(1436874695711L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listLotusDomino.jsp", Long.valueOf(1436873403035L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listVmware.jsp", Long.valueOf(1436524046234L));
    _jspx_dependants.put("/obs-policy/backupUser/values/general/listName.jsp", Long.valueOf(1436524046196L));
  }

  /**
   * Returns the static map itself rather than a copy, so every caller sees the same ten entries.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Each pool hands out and takes back handlers for one tag with one fixed attribute set, so a
   * borrowed handler never carries attributes from another kind of tag use. This pool serves the
   * single nested:root tag that names EditPolicyBean.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name;
  /**
   * Serves the one nested:property tag, which makes every later property path relative to
   * defaultValues.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  /**
   * Used only by the define of ListTableBeanRoot. Its attribute set differs from the ten
   * list-table defines, so it gets its own pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_value_type_toScope_nobody;
  /**
   * Shared by all ten ListTableBeanNest defines. Each section borrows a handler, sets id, value,
   * type and toScope, and returns the handler before the next section borrows again.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_id_value_type_scope_nobody;
  /**
   * Supplies the handlers for all thirty nested write helpers, which print checkbox ids and div
   * ids into the scripts and the markup.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property;
  /**
   * Supplies the ten header message handlers, one per section.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  /**
   * Supplies the ten nested defines that copy each section's checkbox id into the page attribute
   * checkboxId.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_id_property_type_nobody;
  /**
   * Supplies the ten checkbox handlers, each bound to the enable property of one section.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_value_styleId_property_nobody;
  /**
   * Hands out NestedEqualTag handlers for the ten tests that hide a section's div when its enable
   * property equals false.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_equal_value_property_nobody;

  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Runs once before the first request. Every pool must be created here, because _jspService and
   * the helpers call get on each pool without a null check; a pool left unset would throw a
   * NullPointerException on the first request that reaches it.
   */
  public void _jspInit() {
    // Passes this servlet's config to the pool factory so that the pool can read its settings from
    // that config rather than from any request.
    _jspx_tagPool_nested_root_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_value_type_toScope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_id_value_type_scope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_define_id_property_type_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_value_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_equal_value_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Looks up the expression factory of the JSP application context that belongs to this servlet
    // context, and stores it once for all requests.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Called once when the servlet leaves service. release discards the handlers each pool still
   * holds, so this must run only after the last request has finished borrowing from the pools.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_root_name.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_bean_define_value_type_toScope_nobody.release();
    _jspx_tagPool_bean_define_id_value_type_scope_nobody.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_define_id_property_type_nobody.release();
    _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.release();
    _jspx_tagPool_logic_equal_value_property_nobody.release();
  }

  /**
   * Writes the whole tab for one request. Control runs strictly top to bottom through the ten
   * sections. At each tag step, output either continues or, when the tag's doEndTag returns
   * SKIP_PAGE, the handler goes back to its pool and the method returns; the finally block still
   * releases the page context.
   */
  public void _jspService(final javax.servlet.http.HttpServletRequest request, final javax.servlet.http.HttpServletResponse response)
        throws java.io.IOException, javax.servlet.ServletException {

    final javax.servlet.jsp.PageContext pageContext;
    javax.servlet.http.HttpSession session = null;
    final javax.servlet.ServletContext application;
    final javax.servlet.ServletConfig config;
    javax.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    // Keeps the writer that the page context first supplied. out is reassigned whenever a tag
    // pushes a body buffer, so the catch block restores out from this variable and its error
    // handling works on the response writer, not on a nested buffer.
    javax.servlet.jsp.JspWriter _jspx_out = null;
    javax.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The type and charset are set before the page context asks for the writer, because the
      // response encoding cannot change once the writer exists. UTF-8 output depends on this
      // order.
      response.setContentType("text/html; charset=utf-8");
      // Requests a page context with no error page URL, with a session, with an 8192-character
      // buffer and with autoflush on. With autoflush, once more than 8192 characters are written
      // the buffer goes to the client and the response is committed. That in turn decides whether
      // the catch block can still clear the output or can only flush it.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      // The context was requested with session support, so this is the request's session.
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Opens the outer cbs-tab-body div, which the last write after the root tag closes.
      // Everything written between those two writes ends up inside this div.
      out.write(" \n \n\n\n\n\n\n\n\n<div class=\"cbs-tab-body\" style=\"margin-top:25px;\">\n<div class=\"cbs-top-margin-10\"></div>\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_root_0 = (org.apache.struts.taglib.nested.NestedRootTag) _jspx_tagPool_nested_root_name.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      // The root tag is the outermost tag, so its parent is null. setName makes the bean stored
      // under EditPolicyBean the base for every nested property below.
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditPolicyBean");
      // doStartTag returns SKIP_BODY, EVAL_BODY_INCLUDE or a buffered-body code, and the two
      // checks below choose among them.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // SKIP_BODY leaves out all ten sections, and only the outer div and its spacer are written.
      if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // Any result other than EVAL_BODY_INCLUDE asks for a buffered body. The writer is swapped
        // for a BodyContent that the tag receives, and this push must be matched by the popBody
        // after the loop, or later output would land in the wrong buffer.
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_root_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_root_0.doInitBody();
        }
        // Writes the body once, and repeats it only while doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write('\n');
          out.write('\t');
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          // The property tag is made a child of the root tag so that its property resolves against
          // the root bean.
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
          // From here on, nested properties are read under defaultValues. For example,
          // general.name.checkboxId resolves as
          // EditPolicyBean.defaultValues.general.name.checkboxId.
          _jspx_th_nested_property_0.setProperty("defaultValues");
          // Uses the same start protocol as the root tag. SKIP_BODY leaves out all ten sections,
          // while a buffered result pushes a second BodyContent on top of the first one.
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_property_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_property_0.doInitBody();
            }
            // The body of the defaultValues scope. All ten sections are written inside this loop,
            // in a fixed order from first to tenth.
            do {
              out.write('\n');
              out.write('\t');
              out.write('\t');
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_value_type_toScope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_0.setParent(_jspx_th_nested_property_0);
              // Defines ListTableBeanRoot from the bean named EditPolicyBean. toScope request
              // stores it as a request attribute, which pages included later in the same request
              // can look up.
              _jspx_th_bean_define_0.setId("ListTableBeanRoot");
              _jspx_th_bean_define_0.setName("EditPolicyBean");
              _jspx_th_bean_define_0.setToScope("request");
              _jspx_th_bean_define_0.doStartTag();
              // On SKIP_PAGE the handler goes back to the pool before the method leaves, so the
              // pool never loses a handler; the finally block still releases the page context.
              if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_bean_define_value_type_toScope_nobody.reuse(_jspx_th_bean_define_0);
                return;
              }
              _jspx_tagPool_bean_define_value_type_toScope_nobody.reuse(_jspx_th_bean_define_0);
              java.lang.Object ListTableBeanRoot = null;
              // findAttribute searches page, request, session and application scope in that order
              // and returns the first match, which here is the request attribute just stored.
              ListTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
              // Opens the first cbs-main_container div. The write after the first include closes
              // it and opens the next one.
              out.write("\n\t\t<div class=\"cbs-main_container\">\t\t\n\t\t\t");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_1 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_id_value_type_scope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_1.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_1.setParent(_jspx_th_nested_property_0);
              // The value attribute is a literal, so ListTableBeanNest becomes the plain string
              // defaultValues.general.name.listTable, not the object found at that path.
              _jspx_th_bean_define_1.setId("ListTableBeanNest");
              _jspx_th_bean_define_1.setValue("defaultValues.general.name.listTable");
              _jspx_th_bean_define_1.setType("java.lang.String");
              // Request scope is needed because the include further down runs with its own page
              // context in the same request. A page-scoped attribute would not be visible there.
              _jspx_th_bean_define_1.setToScope("request");
              _jspx_th_bean_define_1.doStartTag();
              if (_jspx_th_bean_define_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_1);
                return;
              }
              _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_1);
              java.lang.String ListTableBeanNest = null;
              // Reads the string back through findAttribute. The next nine sections overwrite both
              // the attribute and this local in turn.
              ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\t\t\n\t\t\t");
              // Starts the first section's script. On document ready it attaches a change handler
              // to the checkbox, and the handler passes the checked state to setVisible for the
              // section's div. The two ids printed next must match the checkbox styleId and the
              // div id written later in this section, or the handler binds to nothing.
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
              // Prints general.name.checkboxId inside the jQuery id selector. A true result means
              // a tag requested SKIP_PAGE, so the page stops here.
              if (_jspx_meth_nested_write_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("').change(function() {\r\n\t\t\tsetVisible('#");
              // Prints general.name.divId as the selector that setVisible receives. With ids cb1
              // and div1 the script reads $('#cb1').change(function() { setVisible('#div1', ...)
              // }).
              if (_jspx_meth_nested_write_1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("', $(this).is(\":checked\"));\r\n\t\t});\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
              // Prints the first section's header text, looked up by key in the message resources.
              if (_jspx_meth_bean_message_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
              //  nested:define
              org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_0 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_id_property_type_nobody.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
              _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_0.setParent(_jspx_th_nested_property_0);
              // No toScope is given, so checkboxId is a page attribute. Each section redefines it
              // with its own id before using it.
              _jspx_th_nested_define_0.setId("checkboxId");
              // Reads general.name.checkboxId relative to defaultValues, the same property the
              // script selector printed above.
              _jspx_th_nested_define_0.setProperty("general.name.checkboxId");
              _jspx_th_nested_define_0.setType("java.lang.String");
              _jspx_th_nested_define_0.doStartTag();
              if (_jspx_th_nested_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_0);
                return;
              }
              _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_0);
              java.lang.String checkboxId = null;
              // This local copy feeds both the checkbox styleId and the label's for attribute, so
              // clicking the label toggles this section's checkbox.
              checkboxId = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
              out.write("\r\n\t\t");
              //  nested:checkbox
              org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
              _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_0.setParent(_jspx_th_nested_property_0);
              // Binds the checkbox to general.name.enable. With value true it renders checked when
              // that property reads as true, and the form submits true for this property only when
              // the box is ticked.
              _jspx_th_nested_checkbox_0.setProperty("general.name.enable");
              _jspx_th_nested_checkbox_0.setValue("true");
              // The rendered input takes its id from checkboxId, which is the id that the script's
              // '#' selector and the label both target.
              _jspx_th_nested_checkbox_0.setStyleId(checkboxId);
              _jspx_th_nested_checkbox_0.doStartTag();
              if (_jspx_th_nested_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_0);
                return;
              }
              _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_0);
              out.write("\r\n\t\t<label for=\"");
              // out.print writes the id as it stands, and a null value prints as the text null.
              out.print(checkboxId);
              out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
              // Writes the div id from general.name.divId, the same property the script passes to
              // setVisible, so the switch and this container refer to one element.
              if (_jspx_meth_nested_write_2(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              // The closing quote and a space separate the id attribute from the optional style
              // attribute that may follow.
              out.write('"');
              out.write(' ');
              // Adds style="display:none" only when general.name.enable equals false, so the div's
              // first state matches the saved flag. With true nothing is added and the div shows:
              // <div id="div1" >.
              if (_jspx_meth_logic_equal_0(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(">\r\n\t");
              // Includes /atl/listTable.jsp into the current writer without flushing first, so its
              // output lands inside this div even when out is a pushed body buffer. It runs while
              // ListTableBeanNest holds the first section's path.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\t\t\t\r\n</div>");
              // Closes the first container and opens the second, so each section sits in its own
              // cbs-main_container.
              out.write("\n\t\t\t</div>\n\t\t\t\n            <div class=\"cbs-main_container\">\n            ");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_2 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_id_value_type_scope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_2.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_2.setParent(_jspx_th_nested_property_0);
              // Second section. The same id is reused, so the request attribute ListTableBeanNest
              // is replaced with the second section's listTable path before its include runs.
              _jspx_th_bean_define_2.setId("ListTableBeanNest");
              // Like the first define, this stores the path text itself. Changing the string here
              // changes only what the include of this section sees under ListTableBeanNest.
              _jspx_th_bean_define_2.setValue("defaultValues.general.lotusDomino.listTable");
              _jspx_th_bean_define_2.setType("java.lang.String");
              _jspx_th_bean_define_2.setToScope("request");
              _jspx_th_bean_define_2.doStartTag();
              if (_jspx_th_bean_define_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_2);
                return;
              }
              _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_2);
              // Only reassigns the local declared in the first section. A second declaration would
              // not compile inside the same block.
              ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\n\t\t\t");
              // The second section's script, bound to the ids printed by nested_write_3 and
              // nested_write_4.
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
              if (_jspx_meth_nested_write_3(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("').change(function() {\r\n\t\t\tsetVisible('#");
              if (_jspx_meth_nested_write_4(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("', $(this).is(\":checked\"));\r\n\t\t});\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
              // The header text for the second section, written by bean_message_1.
              if (_jspx_meth_bean_message_1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
              //  nested:define
              org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_1 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_id_property_type_nobody.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
              _jspx_th_nested_define_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_1.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_define_1.setId("checkboxId");
              // Overwrites the page attribute checkboxId with the second section's id. Without
              // this, the checkbox and label would reuse the first section's id and the document
              // would hold that id twice.
              _jspx_th_nested_define_1.setProperty("general.lotusDomino.checkboxId");
              _jspx_th_nested_define_1.setType("java.lang.String");
              _jspx_th_nested_define_1.doStartTag();
              if (_jspx_th_nested_define_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_1);
                return;
              }
              _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_1);
              // Refreshes the local so that the styleId and label below use the second section's
              // id.
              checkboxId = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
              out.write("\r\n\t\t");
              //  nested:checkbox
              org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_1 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
              _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_1.setParent(_jspx_th_nested_property_0);
              // Bound to the second section's enable property, independent of the first section's
              // switch.
              _jspx_th_nested_checkbox_1.setProperty("general.lotusDomino.enable");
              _jspx_th_nested_checkbox_1.setValue("true");
              _jspx_th_nested_checkbox_1.setStyleId(checkboxId);
              _jspx_th_nested_checkbox_1.doStartTag();
              if (_jspx_th_nested_checkbox_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_1);
                return;
              }
              _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_1);
              out.write("\r\n\t\t<label for=\"");
              out.print(checkboxId);
              out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
              // The div id comes from nested_write_5, which reads the same divId property as
              // nested_write_4 in the script above.
              if (_jspx_meth_nested_write_5(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('"');
              out.write(' ');
              // logic_equal_1 hides this div when the second section's enable property equals
              // false.
              if (_jspx_meth_logic_equal_1(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(">\r\n\t");
              // The second include runs with ListTableBeanNest holding the second section's path,
              // because the define above ran first.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n</div>");
              // Closes the second container and opens the third.
              out.write("\n\t\t\t</div>\n\t\t\t\n            <div class=\"cbs-main_container\">\n            ");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_3 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_id_value_type_scope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_3.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_3.setParent(_jspx_th_nested_property_0);
              // Third section. The attribute is replaced again, and from here on any reader of
              // ListTableBeanNest sees the third section's path until the next define.
              _jspx_th_bean_define_3.setId("ListTableBeanNest");
              _jspx_th_bean_define_3.setValue("defaultValues.general.lotusNotes.listTable");
              _jspx_th_bean_define_3.setType("java.lang.String");
              _jspx_th_bean_define_3.setToScope("request");
              _jspx_th_bean_define_3.doStartTag();
              if (_jspx_th_bean_define_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_3);
                return;
              }
              _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_3);
              // The local follows the attribute so both hold the third section's string.
              ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\n\t\t\t");
              // The third script uses nested_write_6 for the checkbox selector and nested_write_7
              // for the div selector.
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
              if (_jspx_meth_nested_write_6(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("').change(function() {\r\n\t\t\tsetVisible('#");
              if (_jspx_meth_nested_write_7(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("', $(this).is(\":checked\"));\r\n\t\t});\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
              // Header for the third section from bean_message_2.
              if (_jspx_meth_bean_message_2(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
              //  nested:define
              org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_2 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_id_property_type_nobody.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
              _jspx_th_nested_define_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_2.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_define_2.setId("checkboxId");
              // The third section's checkbox id. It must be the same property that nested_write_6
              // printed into the script.
              _jspx_th_nested_define_2.setProperty("general.lotusNotes.checkboxId");
              _jspx_th_nested_define_2.setType("java.lang.String");
              _jspx_th_nested_define_2.doStartTag();
              if (_jspx_th_nested_define_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_2);
                return;
              }
              _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_2);
              checkboxId = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
              out.write("\r\n\t\t");
              //  nested:checkbox
              org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_2 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
              _jspx_th_nested_checkbox_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_2.setParent(_jspx_th_nested_property_0);
              // The third switch posts to its own enable property; unticking it submits nothing
              // for that property.
              _jspx_th_nested_checkbox_2.setProperty("general.lotusNotes.enable");
              _jspx_th_nested_checkbox_2.setValue("true");
              _jspx_th_nested_checkbox_2.setStyleId(checkboxId);
              _jspx_th_nested_checkbox_2.doStartTag();
              if (_jspx_th_nested_checkbox_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_2);
                return;
              }
              _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_2);
              out.write("\r\n\t\t<label for=\"");
              out.print(checkboxId);
              out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
              // nested_write_8 writes the third div id that setVisible targets.
              if (_jspx_meth_nested_write_8(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('"');
              out.write(' ');
              // logic_equal_2 decides whether the third div starts hidden.
              if (_jspx_meth_logic_equal_2(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(">\r\n\t");
              // The third include, placed after the hide test so the list markup is inside the
              // div.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\t\t\r\n</div>");
              // Closes the third container and opens the fourth.
              out.write("\t\t\t\n\t\t\t</div>\n\t\t\t\n            <div class=\"cbs-main_container\">\n            ");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_4 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_id_value_type_scope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_4.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_4.setParent(_jspx_th_nested_property_0);
              // Fourth section. The request attribute ListTableBeanNest now holds the fourth
              // section's listTable path.
              _jspx_th_bean_define_4.setId("ListTableBeanNest");
              _jspx_th_bean_define_4.setValue("defaultValues.general.msSysBkp.listTable");
              _jspx_th_bean_define_4.setType("java.lang.String");
              _jspx_th_bean_define_4.setToScope("request");
              _jspx_th_bean_define_4.doStartTag();
              if (_jspx_th_bean_define_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_4);
                return;
              }
              _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_4);
              ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\n\t\t\t");
              // The fourth script uses nested_write_9 and nested_write_10.
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
              if (_jspx_meth_nested_write_9(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("').change(function() {\r\n\t\t\tsetVisible('#");
              if (_jspx_meth_nested_write_10(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("', $(this).is(\":checked\"));\r\n\t\t});\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
              // Header for the fourth section from bean_message_3.
              if (_jspx_meth_bean_message_3(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
              //  nested:define
              org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_3 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_id_property_type_nobody.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
              _jspx_th_nested_define_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_3.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_define_3.setId("checkboxId");
              // The fourth checkbox id, shared by the input, the label and the script selector.
              _jspx_th_nested_define_3.setProperty("general.msSysBkp.checkboxId");
              _jspx_th_nested_define_3.setType("java.lang.String");
              _jspx_th_nested_define_3.doStartTag();
              if (_jspx_th_nested_define_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_3);
                return;
              }
              _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_3);
              checkboxId = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
              out.write("\r\n\t\t");
              //  nested:checkbox
              org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_3 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
              _jspx_th_nested_checkbox_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_3.setParent(_jspx_th_nested_property_0);
              // The fourth checkbox, checked when the fourth section's enable property reads as
              // true.
              _jspx_th_nested_checkbox_3.setProperty("general.msSysBkp.enable");
              _jspx_th_nested_checkbox_3.setValue("true");
              _jspx_th_nested_checkbox_3.setStyleId(checkboxId);
              _jspx_th_nested_checkbox_3.doStartTag();
              if (_jspx_th_nested_checkbox_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_3);
                return;
              }
              _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_3);
              out.write("\r\n\t\t<label for=\"");
              out.print(checkboxId);
              out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
              // nested_write_11 writes the fourth div id.
              if (_jspx_meth_nested_write_11(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('"');
              out.write(' ');
              // logic_equal_3 hides the fourth div when its enable property equals false.
              if (_jspx_meth_logic_equal_3(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(">\r\n\t");
              // The fourth include.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n</div>");
              // Closes the fourth container and opens the fifth.
              out.write("\n\t\t\t</div>\n\t\t\t\n            <div class=\"cbs-main_container\">\n            ");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_5 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_id_value_type_scope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_5.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_5.setParent(_jspx_th_nested_property_0);
              // Fifth section. The same define pool is used again; its handler was returned after
              // the fourth define, so it can be borrowed anew.
              _jspx_th_bean_define_5.setId("ListTableBeanNest");
              _jspx_th_bean_define_5.setValue("defaultValues.general.msSysStateBkp.listTable");
              _jspx_th_bean_define_5.setType("java.lang.String");
              _jspx_th_bean_define_5.setToScope("request");
              _jspx_th_bean_define_5.doStartTag();
              if (_jspx_th_bean_define_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_5);
                return;
              }
              _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_5);
              ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\n\t\t\t");
              // The fifth script uses nested_write_12 and nested_write_13.
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
              if (_jspx_meth_nested_write_12(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("').change(function() {\r\n\t\t\tsetVisible('#");
              if (_jspx_meth_nested_write_13(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("', $(this).is(\":checked\"));\r\n\t\t});\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
              // Header for the fifth section from bean_message_4.
              if (_jspx_meth_bean_message_4(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
              //  nested:define
              org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_4 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_id_property_type_nobody.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
              _jspx_th_nested_define_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_4.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_define_4.setId("checkboxId");
              // The fifth checkbox id. An empty id would leave the script selector as a bare '#'
              // and the label pointing at no element.
              _jspx_th_nested_define_4.setProperty("general.msSysStateBkp.checkboxId");
              _jspx_th_nested_define_4.setType("java.lang.String");
              _jspx_th_nested_define_4.doStartTag();
              if (_jspx_th_nested_define_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_4);
                return;
              }
              _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_4);
              checkboxId = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
              out.write("\r\n\t\t");
              //  nested:checkbox
              org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
              _jspx_th_nested_checkbox_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_4.setParent(_jspx_th_nested_property_0);
              // The fifth checkbox is bound to the fifth section's enable property.
              _jspx_th_nested_checkbox_4.setProperty("general.msSysStateBkp.enable");
              _jspx_th_nested_checkbox_4.setValue("true");
              _jspx_th_nested_checkbox_4.setStyleId(checkboxId);
              _jspx_th_nested_checkbox_4.doStartTag();
              if (_jspx_th_nested_checkbox_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_4);
                return;
              }
              _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_4);
              out.write("\r\n\t\t<label for=\"");
              out.print(checkboxId);
              out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
              // nested_write_14 writes the fifth div id.
              if (_jspx_meth_nested_write_14(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('"');
              out.write(' ');
              // logic_equal_4 hides the fifth div when its flag equals false.
              if (_jspx_meth_logic_equal_4(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(">\r\n\t");
              // The fifth include.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n</div>");
              // Closes the fifth container and opens the sixth.
              out.write("\n\t\t\t</div>\n\t\t\t\n            <div class=\"cbs-main_container\">\n            ");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_6 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_id_value_type_scope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_6.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_6.setParent(_jspx_th_nested_property_0);
              // Sixth section. ListTableBeanNest is replaced with the sixth section's listTable
              // path.
              _jspx_th_bean_define_6.setId("ListTableBeanNest");
              _jspx_th_bean_define_6.setValue("defaultValues.general.mySQLServer.listTable");
              _jspx_th_bean_define_6.setType("java.lang.String");
              _jspx_th_bean_define_6.setToScope("request");
              _jspx_th_bean_define_6.doStartTag();
              if (_jspx_th_bean_define_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_6);
                return;
              }
              _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_6);
              ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\n\t\t\t");
              // The sixth script uses nested_write_15 and nested_write_16.
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
              if (_jspx_meth_nested_write_15(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("').change(function() {\r\n\t\t\tsetVisible('#");
              if (_jspx_meth_nested_write_16(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("', $(this).is(\":checked\"));\r\n\t\t});\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
              // Header for the sixth section from bean_message_5.
              if (_jspx_meth_bean_message_5(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
              //  nested:define
              org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_5 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_id_property_type_nobody.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
              _jspx_th_nested_define_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_5.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_define_5.setId("checkboxId");
              // The sixth checkbox id.
              _jspx_th_nested_define_5.setProperty("general.mySQLServer.checkboxId");
              _jspx_th_nested_define_5.setType("java.lang.String");
              _jspx_th_nested_define_5.doStartTag();
              if (_jspx_th_nested_define_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_5);
                return;
              }
              _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_5);
              checkboxId = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
              out.write("\r\n\t\t");
              //  nested:checkbox
              org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_5 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
              _jspx_th_nested_checkbox_5.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_5.setParent(_jspx_th_nested_property_0);
              // The sixth checkbox is bound to the sixth section's enable property.
              _jspx_th_nested_checkbox_5.setProperty("general.mySQLServer.enable");
              _jspx_th_nested_checkbox_5.setValue("true");
              _jspx_th_nested_checkbox_5.setStyleId(checkboxId);
              _jspx_th_nested_checkbox_5.doStartTag();
              if (_jspx_th_nested_checkbox_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_5);
                return;
              }
              _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_5);
              out.write("\r\n\t\t<label for=\"");
              out.print(checkboxId);
              out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
              // nested_write_17 writes the sixth div id.
              if (_jspx_meth_nested_write_17(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('"');
              out.write(' ');
              // logic_equal_5 hides the sixth div when its flag equals false.
              if (_jspx_meth_logic_equal_5(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(">\r\n\t");
              // The sixth include.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n</div>");
              // Closes the sixth container and opens the seventh.
              out.write("\n\t\t\t</div>\n\t\t\t\n            <div class=\"cbs-main_container\">\n            ");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_7 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_id_value_type_scope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_7.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_7.setParent(_jspx_th_nested_property_0);
              // Seventh section. ListTableBeanNest is replaced with the seventh section's
              // listTable path.
              _jspx_th_bean_define_7.setId("ListTableBeanNest");
              _jspx_th_bean_define_7.setValue("defaultValues.general.oracleDbServer.listTable");
              _jspx_th_bean_define_7.setType("java.lang.String");
              _jspx_th_bean_define_7.setToScope("request");
              _jspx_th_bean_define_7.doStartTag();
              if (_jspx_th_bean_define_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_7);
                return;
              }
              _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_7);
              ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\n\t\t\t");
              // The seventh script uses nested_write_18 and nested_write_19.
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
              if (_jspx_meth_nested_write_18(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("').change(function() {\r\n\t\t\tsetVisible('#");
              if (_jspx_meth_nested_write_19(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("', $(this).is(\":checked\"));\r\n\t\t});\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
              // Header for the seventh section from bean_message_6.
              if (_jspx_meth_bean_message_6(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
              //  nested:define
              org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_6 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_id_property_type_nobody.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
              _jspx_th_nested_define_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_6.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_define_6.setId("checkboxId");
              // The seventh checkbox id.
              _jspx_th_nested_define_6.setProperty("general.oracleDbServer.checkboxId");
              _jspx_th_nested_define_6.setType("java.lang.String");
              _jspx_th_nested_define_6.doStartTag();
              if (_jspx_th_nested_define_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_6);
                return;
              }
              _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_6);
              checkboxId = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
              out.write("\r\n\t\t");
              //  nested:checkbox
              org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_6 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
              _jspx_th_nested_checkbox_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_6.setParent(_jspx_th_nested_property_0);
              // The seventh checkbox is bound to the seventh section's enable property.
              _jspx_th_nested_checkbox_6.setProperty("general.oracleDbServer.enable");
              _jspx_th_nested_checkbox_6.setValue("true");
              _jspx_th_nested_checkbox_6.setStyleId(checkboxId);
              _jspx_th_nested_checkbox_6.doStartTag();
              if (_jspx_th_nested_checkbox_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_6);
                return;
              }
              _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_6);
              out.write("\r\n\t\t<label for=\"");
              out.print(checkboxId);
              out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
              // nested_write_20 writes the seventh div id.
              if (_jspx_meth_nested_write_20(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('"');
              out.write(' ');
              // logic_equal_6 hides the seventh div when its flag equals false.
              if (_jspx_meth_logic_equal_6(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(">\r\n\t");
              // The seventh include.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n</div>");
              // Closes the seventh container and opens the eighth.
              out.write("\n\t\t\t</div>\n\t\t\t\n            <div class=\"cbs-main_container\">\n            ");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_8 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_id_value_type_scope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_8.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_8.setParent(_jspx_th_nested_property_0);
              // Eighth section. ListTableBeanNest is replaced with the eighth section's listTable
              // path.
              _jspx_th_bean_define_8.setId("ListTableBeanNest");
              _jspx_th_bean_define_8.setValue("defaultValues.general.vmwareHost.listTable");
              _jspx_th_bean_define_8.setType("java.lang.String");
              _jspx_th_bean_define_8.setToScope("request");
              _jspx_th_bean_define_8.doStartTag();
              if (_jspx_th_bean_define_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_8);
                return;
              }
              _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_8);
              ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\n\t\t\t");
              // The eighth script uses nested_write_21 and nested_write_22.
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
              if (_jspx_meth_nested_write_21(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("').change(function() {\r\n\t\t\tsetVisible('#");
              if (_jspx_meth_nested_write_22(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("', $(this).is(\":checked\"));\r\n\t\t});\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
              // Header for the eighth section from bean_message_7.
              if (_jspx_meth_bean_message_7(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
              //  nested:define
              org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_7 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_id_property_type_nobody.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
              _jspx_th_nested_define_7.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_7.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_define_7.setId("checkboxId");
              // The eighth checkbox id.
              _jspx_th_nested_define_7.setProperty("general.vmwareHost.checkboxId");
              _jspx_th_nested_define_7.setType("java.lang.String");
              _jspx_th_nested_define_7.doStartTag();
              if (_jspx_th_nested_define_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_7);
                return;
              }
              _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_7);
              checkboxId = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
              out.write("\r\n\t\t");
              //  nested:checkbox
              org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_7 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
              _jspx_th_nested_checkbox_7.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_7.setParent(_jspx_th_nested_property_0);
              // The eighth checkbox is bound to the eighth section's enable property.
              _jspx_th_nested_checkbox_7.setProperty("general.vmwareHost.enable");
              _jspx_th_nested_checkbox_7.setValue("true");
              _jspx_th_nested_checkbox_7.setStyleId(checkboxId);
              _jspx_th_nested_checkbox_7.doStartTag();
              if (_jspx_th_nested_checkbox_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_7);
                return;
              }
              _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_7);
              out.write("\r\n\t\t<label for=\"");
              out.print(checkboxId);
              out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
              // nested_write_23 writes the eighth div id.
              if (_jspx_meth_nested_write_23(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('"');
              out.write(' ');
              // logic_equal_7 hides the eighth div when its flag equals false.
              if (_jspx_meth_logic_equal_7(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(">\r\n\t");
              // The eighth include.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n</div>");
              // Closes the eighth container and opens the ninth.
              out.write("\n\t\t\t</div>\n\t\t\t\n            <div class=\"cbs-main_container\">\n            ");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_9 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_id_value_type_scope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_9.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_9.setParent(_jspx_th_nested_property_0);
              // Ninth section. ListTableBeanNest is replaced with the ninth section's listTable
              // path.
              _jspx_th_bean_define_9.setId("ListTableBeanNest");
              _jspx_th_bean_define_9.setValue("defaultValues.general.shadowProtect.listTable");
              _jspx_th_bean_define_9.setType("java.lang.String");
              _jspx_th_bean_define_9.setToScope("request");
              _jspx_th_bean_define_9.doStartTag();
              if (_jspx_th_bean_define_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_9);
                return;
              }
              _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_9);
              ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\n\t\t\t");
              // The ninth script uses nested_write_24 and nested_write_25.
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
              if (_jspx_meth_nested_write_24(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("').change(function() {\r\n\t\t\tsetVisible('#");
              if (_jspx_meth_nested_write_25(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("', $(this).is(\":checked\"));\r\n\t\t});\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
              // Header for the ninth section from bean_message_8.
              if (_jspx_meth_bean_message_8(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
              //  nested:define
              org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_8 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_id_property_type_nobody.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
              _jspx_th_nested_define_8.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_8.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_define_8.setId("checkboxId");
              // The ninth checkbox id.
              _jspx_th_nested_define_8.setProperty("general.shadowProtect.checkboxId");
              _jspx_th_nested_define_8.setType("java.lang.String");
              _jspx_th_nested_define_8.doStartTag();
              if (_jspx_th_nested_define_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_8);
                return;
              }
              _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_8);
              checkboxId = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
              out.write("\r\n\t\t");
              //  nested:checkbox
              org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_8 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
              _jspx_th_nested_checkbox_8.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_8.setParent(_jspx_th_nested_property_0);
              // The ninth checkbox is bound to the ninth section's enable property.
              _jspx_th_nested_checkbox_8.setProperty("general.shadowProtect.enable");
              _jspx_th_nested_checkbox_8.setValue("true");
              _jspx_th_nested_checkbox_8.setStyleId(checkboxId);
              _jspx_th_nested_checkbox_8.doStartTag();
              if (_jspx_th_nested_checkbox_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_8);
                return;
              }
              _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_8);
              out.write("\r\n\t\t<label for=\"");
              out.print(checkboxId);
              out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
              // nested_write_26 writes the ninth div id.
              if (_jspx_meth_nested_write_26(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('"');
              out.write(' ');
              // logic_equal_8 hides the ninth div when its flag equals false.
              if (_jspx_meth_logic_equal_8(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(">\r\n\t");
              // The ninth include.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n</div>");
              // Closes the ninth container and opens the tenth, which is the last.
              out.write("\n\t\t\t</div>\n\t\t\t\n            <div class=\"cbs-main_container\">\n            ");
              //  bean:define
              org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_10 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_id_value_type_scope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
              _jspx_th_bean_define_10.setPageContext(_jspx_page_context);
              _jspx_th_bean_define_10.setParent(_jspx_th_nested_property_0);
              // Tenth section. After this define, ListTableBeanNest keeps the tenth section's path
              // for the rest of the request.
              _jspx_th_bean_define_10.setId("ListTableBeanNest");
              _jspx_th_bean_define_10.setValue("defaultValues.general.winUserAuth.listTable");
              _jspx_th_bean_define_10.setType("java.lang.String");
              _jspx_th_bean_define_10.setToScope("request");
              _jspx_th_bean_define_10.doStartTag();
              if (_jspx_th_bean_define_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_10);
                return;
              }
              _jspx_tagPool_bean_define_id_value_type_scope_nobody.reuse(_jspx_th_bean_define_10);
              ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
              out.write("\n\t\t\t");
              // The tenth script uses nested_write_27 and nested_write_28.
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\" >\t\r\n\t<!--\r\n\t$(document).ready(function() {\r\n\t\t$('#");
              if (_jspx_meth_nested_write_27(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("').change(function() {\r\n\t\t\tsetVisible('#");
              if (_jspx_meth_nested_write_28(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("', $(this).is(\":checked\"));\r\n\t\t});\r\n\t});\r\n\t//-->\r\n</script>\r\n\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">");
              // Header for the tenth section from bean_message_9.
              if (_jspx_meth_bean_message_9(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t");
              //  nested:define
              org.apache.struts.taglib.nested.bean.NestedDefineTag _jspx_th_nested_define_9 = (org.apache.struts.taglib.nested.bean.NestedDefineTag) _jspx_tagPool_nested_define_id_property_type_nobody.get(org.apache.struts.taglib.nested.bean.NestedDefineTag.class);
              _jspx_th_nested_define_9.setPageContext(_jspx_page_context);
              _jspx_th_nested_define_9.setParent(_jspx_th_nested_property_0);
              _jspx_th_nested_define_9.setId("checkboxId");
              // The tenth checkbox id. After this define, the page attribute checkboxId keeps the
              // tenth id for the rest of the page.
              _jspx_th_nested_define_9.setProperty("general.winUserAuth.checkboxId");
              _jspx_th_nested_define_9.setType("java.lang.String");
              _jspx_th_nested_define_9.doStartTag();
              if (_jspx_th_nested_define_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_9);
                return;
              }
              _jspx_tagPool_nested_define_id_property_type_nobody.reuse(_jspx_th_nested_define_9);
              checkboxId = (java.lang.String) _jspx_page_context.findAttribute("checkboxId");
              out.write("\r\n\t\t");
              //  nested:checkbox
              org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_9 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
              _jspx_th_nested_checkbox_9.setPageContext(_jspx_page_context);
              _jspx_th_nested_checkbox_9.setParent(_jspx_th_nested_property_0);
              // The tenth checkbox is bound to the tenth section's enable property.
              _jspx_th_nested_checkbox_9.setProperty("general.winUserAuth.enable");
              _jspx_th_nested_checkbox_9.setValue("true");
              _jspx_th_nested_checkbox_9.setStyleId(checkboxId);
              _jspx_th_nested_checkbox_9.doStartTag();
              if (_jspx_th_nested_checkbox_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
                _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_9);
                return;
              }
              _jspx_tagPool_nested_checkbox_value_styleId_property_nobody.reuse(_jspx_th_nested_checkbox_9);
              out.write("\r\n\t\t<label for=\"");
              out.print(checkboxId);
              out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
              // nested_write_29 writes the tenth div id.
              if (_jspx_meth_nested_write_29(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write('"');
              out.write(' ');
              // logic_equal_9 hides the tenth div when its flag equals false.
              if (_jspx_meth_logic_equal_9(_jspx_th_nested_property_0, _jspx_page_context))
                return;
              out.write(">\r\n\t");
              // The tenth and last include of the shared list page.
              org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
              out.write("\r\n</div>");
              // Closes the tenth container, which ends the defaultValues body.
              out.write("\n            </div>\n\t");
            } while (_jspx_th_nested_property_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            // Pops the body pushed for the property tag, which restores out to the root tag's
            // buffer or to the page writer. The pop is skipped exactly when no push happened.
            if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          // Ending the property tag gives it its buffered body. A SKIP_PAGE result ends the page
          // once the handler is back in the pool.
          if (_jspx_th_nested_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
            _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
            return;
          }
          _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
          // This newline is written to the root tag's writer, after the property tag has been
          // closed.
          out.write('\n');
        } while (_jspx_th_nested_root_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        // The pop that matches the root tag's push, after which out is the page writer again.
        if (_jspx_eval_nested_root_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The root tag ends last. Returning its handler here keeps the root pool complete before the
      // closing markup is written.
      if (_jspx_th_nested_root_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
        _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
        return;
      }
      _jspx_tagPool_nested_root_name.reuse(_jspx_th_nested_root_0);
      // Closes the outer cbs-tab-body div opened before the root tag.
      out.write("\n</div>\n");
    } catch (java.lang.Throwable t) {
      // SkipPageException is the normal signal to stop a page early, so it is passed over without
      // any error handling.
      if (!(t instanceof javax.servlet.jsp.SkipPageException)){
        // Switches back to the page's own writer, because out may still point at a pushed body
        // buffer when the failure happened mid-tag.
        out = _jspx_out;
        // A buffer size of zero means output went straight to the client, so there is nothing
        // buffered to flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, headers and part of the body have been sent, so the
            // rest is flushed. Otherwise the partial tab is cleared so that error output is not
            // mixed with it.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // Passes the failure to the page context, which has no error page URL here. If the context
        // was never created, the throwable is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including each SKIP_PAGE return, so the page context and its writers
      // always go back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Prints the first section's checkboxId property into the script's jQuery selector. Like every
   * helper below, it returns true only when the tag's doEndTag asks for SKIP_PAGE, and the caller
   * then returns at once.
   */
  private boolean _jspx_meth_nested_write_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    // The parent arrives typed as JspTag, so it is cast to Tag. Making the property tag the parent
    // is what makes the path relative to defaultValues.
    _jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_0.setProperty("general.name.checkboxId");
    // The write tag prints the property value to the writer that is current in the page context,
    // which may be a body buffer of the enclosing tags.
    _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
      return true;
    }
    // The handler goes back to the pool on both paths, so each get is always matched by one reuse.
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Prints the first section's divId property as the selector argument of setVisible. It must read
   * the same property as nested_write_2, or the switch would target a different element than the
   * div it belongs to.
   */
  private boolean _jspx_meth_nested_write_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The divId path, resolved against defaultValues:
    // EditPolicyBean.defaultValues.general.name.divId.
    _jspx_th_nested_write_1.setProperty("general.name.divId");
    _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Writes the first section's header text from the message resources. The key is fixed, so the
   * text changes only with the resources and the locale in effect.
   */
  private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Message key for the first header, looked up in the default message resources.
    _jspx_th_bean_message_0.setKey("jsp.obs.policy.values.general.Name");
    _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Prints the first section's divId property as the id attribute of its container div. It reads
   * the same property as nested_write_1, which keeps the script selector and the element in step.
   */
  private boolean _jspx_meth_nested_write_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_2.setProperty("general.name.divId");
    _jspx_th_nested_write_2.doStartTag();
    if (_jspx_th_nested_write_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_2);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_2);
    return false;
  }

  /**
   * Writes style="display:none" into the first section's div tag when general.name.enable equals
   * false, so a disabled section starts hidden before any script runs.
   */
  private boolean _jspx_meth_logic_equal_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // Takes the writer that is current in the page context, which is the BodyContent pushed by the
    // enclosing tags when they buffer, so the style attribute lands inside the div tag and in the
    // right buffer.
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_logic_equal_0.setProperty("general.name.enable");
    // Compared as text: a property value of false matches and hides the div, while true or any
    // other text leaves it visible.
    _jspx_th_logic_equal_0.setValue("false");
    // doStartTag returns SKIP_BODY when the values differ, and otherwise a code that lets the body
    // below be written.
    int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
    if (_jspx_eval_logic_equal_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // The body is written once, and again only while doAfterBody returns EVAL_BODY_AGAIN.
      do {
        out.write("style=\"display:none\"");
      } while (_jspx_th_logic_equal_0.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    // A SKIP_PAGE result from the end tag returns true, and _jspService then stops the page.
    if (_jspx_th_logic_equal_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_0);
      return true;
    }
    _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_0);
    return false;
  }

  /**
   * Prints the second section's checkboxId property into its script selector. It must name the
   * same property as the nested define that sets the checkbox styleId, or the change handler finds
   * no element.
   */
  private boolean _jspx_meth_nested_write_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The checkbox id path of the second section, under defaultValues.
    _jspx_th_nested_write_3.setProperty("general.lotusDomino.checkboxId");
    _jspx_th_nested_write_3.doStartTag();
    if (_jspx_th_nested_write_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_3);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_3);
    return false;
  }

  /**
   * Prints the second section's divId property as the argument of setVisible in its script.
   */
  private boolean _jspx_meth_nested_write_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_4 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Resolves under defaultValues exactly like the div id that nested_write_5 writes later in the
    // second section.
    _jspx_th_nested_write_4.setProperty("general.lotusDomino.divId");
    _jspx_th_nested_write_4.doStartTag();
    if (_jspx_th_nested_write_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_4);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_4);
    return false;
  }

  /**
   * Writes the second section's header text from the message resources by key.
   */
  private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Message key for the second header.
    _jspx_th_bean_message_1.setKey("jsp.obs.policy.values.general.LotusDomino");
    _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Prints the second section's divId property into the id attribute of its div, which pairs with
   * nested_write_4 in the script.
   */
  private boolean _jspx_meth_nested_write_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_5 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_5.setProperty("general.lotusDomino.divId");
    _jspx_th_nested_write_5.doStartTag();
    if (_jspx_th_nested_write_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_5);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_5);
    return false;
  }

  /**
   * Hides the second section's div when its enable property equals false. This helper writes
   * nothing at all for any other value.
   */
  private boolean _jspx_meth_logic_equal_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // The current writer is used, so the style attribute goes into the same buffer as the div tag
    // being written.
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_logic_equal_1.setProperty("general.lotusDomino.enable");
    // Only the exact text false hides the div; the checkbox in the same section is tested against
    // true.
    _jspx_th_logic_equal_1.setValue("false");
    int _jspx_eval_logic_equal_1 = _jspx_th_logic_equal_1.doStartTag();
    if (_jspx_eval_logic_equal_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
      } while (_jspx_th_logic_equal_1.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_logic_equal_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_1);
      return true;
    }
    _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_1);
    return false;
  }

  /**
   * Prints the third section's checkboxId property into the jQuery selector of its script.
   */
  private boolean _jspx_meth_nested_write_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_6 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The third section's checkbox id path, under defaultValues.
    _jspx_th_nested_write_6.setProperty("general.lotusNotes.checkboxId");
    _jspx_th_nested_write_6.doStartTag();
    if (_jspx_th_nested_write_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_6);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_6);
    return false;
  }

  /**
   * Prints the third section's divId property for setVisible.
   */
  private boolean _jspx_meth_nested_write_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_7 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Must match the property that nested_write_8 reads for the div id.
    _jspx_th_nested_write_7.setProperty("general.lotusNotes.divId");
    _jspx_th_nested_write_7.doStartTag();
    if (_jspx_th_nested_write_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_7);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_7);
    return false;
  }

  /**
   * Writes the third section's header text by key.
   */
  private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Message key for the third header.
    _jspx_th_bean_message_2.setKey("jsp.obs.policy.values.general.LotusNotes");
    _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Prints the third section's divId property into its div's id attribute.
   */
  private boolean _jspx_meth_nested_write_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_8 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_8.setProperty("general.lotusNotes.divId");
    _jspx_th_nested_write_8.doStartTag();
    if (_jspx_th_nested_write_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_8);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_8);
    return false;
  }

  /**
   * Hides the third section's div when its enable property equals false. It writes to the current
   * page-context writer, as the other equal helpers do.
   */
  private boolean _jspx_meth_logic_equal_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_2.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The third section's enable path, the same one its checkbox is bound to.
    _jspx_th_logic_equal_2.setProperty("general.lotusNotes.enable");
    _jspx_th_logic_equal_2.setValue("false");
    int _jspx_eval_logic_equal_2 = _jspx_th_logic_equal_2.doStartTag();
    if (_jspx_eval_logic_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
      } while (_jspx_th_logic_equal_2.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_logic_equal_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_2);
      return true;
    }
    _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_2);
    return false;
  }

  /**
   * Prints the fourth section's checkboxId property into its script selector.
   */
  private boolean _jspx_meth_nested_write_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_9 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The fourth checkbox id path, under defaultValues.
    _jspx_th_nested_write_9.setProperty("general.msSysBkp.checkboxId");
    _jspx_th_nested_write_9.doStartTag();
    if (_jspx_th_nested_write_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_9);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_9);
    return false;
  }

  /**
   * Prints the fourth section's divId property for setVisible.
   */
  private boolean _jspx_meth_nested_write_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_10 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Reads the same path as nested_write_11, so the script and the div agree on the id.
    _jspx_th_nested_write_10.setProperty("general.msSysBkp.divId");
    _jspx_th_nested_write_10.doStartTag();
    if (_jspx_th_nested_write_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_10);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_10);
    return false;
  }

  /**
   * Writes the fourth section's header text by key.
   */
  private boolean _jspx_meth_bean_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Message key for the fourth header.
    _jspx_th_bean_message_3.setKey("jsp.obs.policy.values.general.WindowsSystemBackup");
    _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Prints the fourth section's divId property as its div id.
   */
  private boolean _jspx_meth_nested_write_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_11 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_11.setProperty("general.msSysBkp.divId");
    _jspx_th_nested_write_11.doStartTag();
    if (_jspx_th_nested_write_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_11);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_11);
    return false;
  }

  /**
   * Hides the fourth section's div when its enable property equals false.
   */
  private boolean _jspx_meth_logic_equal_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_3.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The fourth enable path, shared with the fourth checkbox.
    _jspx_th_logic_equal_3.setProperty("general.msSysBkp.enable");
    _jspx_th_logic_equal_3.setValue("false");
    int _jspx_eval_logic_equal_3 = _jspx_th_logic_equal_3.doStartTag();
    if (_jspx_eval_logic_equal_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
      } while (_jspx_th_logic_equal_3.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_logic_equal_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_3);
      return true;
    }
    _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_3);
    return false;
  }

  /**
   * Prints the fifth section's checkboxId property into its script selector.
   */
  private boolean _jspx_meth_nested_write_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_12 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The fifth checkbox id path, under defaultValues.
    _jspx_th_nested_write_12.setProperty("general.msSysStateBkp.checkboxId");
    _jspx_th_nested_write_12.doStartTag();
    if (_jspx_th_nested_write_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_12);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_12);
    return false;
  }

  /**
   * Prints the fifth section's divId property for setVisible.
   */
  private boolean _jspx_meth_nested_write_13(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_13 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_13.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_13.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Reads the same path as nested_write_14.
    _jspx_th_nested_write_13.setProperty("general.msSysStateBkp.divId");
    _jspx_th_nested_write_13.doStartTag();
    if (_jspx_th_nested_write_13.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_13);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_13);
    return false;
  }

  /**
   * Writes the fifth section's header text by key.
   */
  private boolean _jspx_meth_bean_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Message key for the fifth header.
    _jspx_th_bean_message_4.setKey("jsp.obs.policy.values.general.WindowsSystemStateBackup");
    _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Prints the fifth section's divId property as its div id.
   */
  private boolean _jspx_meth_nested_write_14(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_14 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_14.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_14.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_14.setProperty("general.msSysStateBkp.divId");
    _jspx_th_nested_write_14.doStartTag();
    if (_jspx_th_nested_write_14.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_14);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_14);
    return false;
  }

  /**
   * Hides the fifth section's div when its enable property equals false.
   */
  private boolean _jspx_meth_logic_equal_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_4.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The fifth enable path, shared with the fifth checkbox.
    _jspx_th_logic_equal_4.setProperty("general.msSysStateBkp.enable");
    _jspx_th_logic_equal_4.setValue("false");
    int _jspx_eval_logic_equal_4 = _jspx_th_logic_equal_4.doStartTag();
    if (_jspx_eval_logic_equal_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
      } while (_jspx_th_logic_equal_4.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_logic_equal_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_4);
      return true;
    }
    _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_4);
    return false;
  }

  /**
   * Prints the sixth section's checkboxId property into its script selector.
   */
  private boolean _jspx_meth_nested_write_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_15 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The sixth checkbox id path, under defaultValues.
    _jspx_th_nested_write_15.setProperty("general.mySQLServer.checkboxId");
    _jspx_th_nested_write_15.doStartTag();
    if (_jspx_th_nested_write_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_15);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_15);
    return false;
  }

  /**
   * Prints the sixth section's divId property for setVisible.
   */
  private boolean _jspx_meth_nested_write_16(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_16 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_16.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_16.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Reads the same path as nested_write_17.
    _jspx_th_nested_write_16.setProperty("general.mySQLServer.divId");
    _jspx_th_nested_write_16.doStartTag();
    if (_jspx_th_nested_write_16.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_16);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_16);
    return false;
  }

  /**
   * Writes the sixth section's header text by key.
   */
  private boolean _jspx_meth_bean_message_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Message key for the sixth header.
    _jspx_th_bean_message_5.setKey("jsp.obs.policy.values.general.MySQLServer");
    _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Prints the sixth section's divId property as its div id.
   */
  private boolean _jspx_meth_nested_write_17(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_17 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_17.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_17.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_17.setProperty("general.mySQLServer.divId");
    _jspx_th_nested_write_17.doStartTag();
    if (_jspx_th_nested_write_17.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_17);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_17);
    return false;
  }

  /**
   * Hides the sixth section's div when its enable property equals false.
   */
  private boolean _jspx_meth_logic_equal_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_5.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The sixth enable path, shared with the sixth checkbox.
    _jspx_th_logic_equal_5.setProperty("general.mySQLServer.enable");
    _jspx_th_logic_equal_5.setValue("false");
    int _jspx_eval_logic_equal_5 = _jspx_th_logic_equal_5.doStartTag();
    if (_jspx_eval_logic_equal_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
      } while (_jspx_th_logic_equal_5.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_logic_equal_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_5);
      return true;
    }
    _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_5);
    return false;
  }

  /**
   * Prints the seventh section's checkboxId property into its script selector.
   */
  private boolean _jspx_meth_nested_write_18(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_18 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_18.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The seventh checkbox id path, under defaultValues.
    _jspx_th_nested_write_18.setProperty("general.oracleDbServer.checkboxId");
    _jspx_th_nested_write_18.doStartTag();
    if (_jspx_th_nested_write_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_18);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_18);
    return false;
  }

  /**
   * Prints the seventh section's divId property for setVisible.
   */
  private boolean _jspx_meth_nested_write_19(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_19 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_19.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_19.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Reads the same path as nested_write_20.
    _jspx_th_nested_write_19.setProperty("general.oracleDbServer.divId");
    _jspx_th_nested_write_19.doStartTag();
    if (_jspx_th_nested_write_19.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_19);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_19);
    return false;
  }

  /**
   * Writes the seventh section's header text by key.
   */
  private boolean _jspx_meth_bean_message_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Message key for the seventh header.
    _jspx_th_bean_message_6.setKey("jsp.obs.policy.values.general.OracleDatabaseServer");
    _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Prints the seventh section's divId property as its div id.
   */
  private boolean _jspx_meth_nested_write_20(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_20 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_20.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_20.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_20.setProperty("general.oracleDbServer.divId");
    _jspx_th_nested_write_20.doStartTag();
    if (_jspx_th_nested_write_20.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_20);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_20);
    return false;
  }

  /**
   * Hides the seventh section's div when its enable property equals false.
   */
  private boolean _jspx_meth_logic_equal_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_6.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The seventh enable path, shared with the seventh checkbox.
    _jspx_th_logic_equal_6.setProperty("general.oracleDbServer.enable");
    _jspx_th_logic_equal_6.setValue("false");
    int _jspx_eval_logic_equal_6 = _jspx_th_logic_equal_6.doStartTag();
    if (_jspx_eval_logic_equal_6 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
      } while (_jspx_th_logic_equal_6.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_logic_equal_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_6);
      return true;
    }
    _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_6);
    return false;
  }

  /**
   * Prints the eighth section's checkboxId property into its script selector.
   */
  private boolean _jspx_meth_nested_write_21(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_21 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_21.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_21.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The eighth checkbox id path, under defaultValues.
    _jspx_th_nested_write_21.setProperty("general.vmwareHost.checkboxId");
    _jspx_th_nested_write_21.doStartTag();
    if (_jspx_th_nested_write_21.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_21);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_21);
    return false;
  }

  /**
   * Prints the eighth section's divId property for setVisible.
   */
  private boolean _jspx_meth_nested_write_22(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_22 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_22.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_22.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Reads the same path as nested_write_23.
    _jspx_th_nested_write_22.setProperty("general.vmwareHost.divId");
    _jspx_th_nested_write_22.doStartTag();
    if (_jspx_th_nested_write_22.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_22);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_22);
    return false;
  }

  /**
   * Writes the eighth section's header text by key.
   */
  private boolean _jspx_meth_bean_message_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Message key for the eighth header.
    _jspx_th_bean_message_7.setKey("jsp.obs.policy.values.general.VmwareHost");
    _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Prints the eighth section's divId property as its div id.
   */
  private boolean _jspx_meth_nested_write_23(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_23 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_23.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_23.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_23.setProperty("general.vmwareHost.divId");
    _jspx_th_nested_write_23.doStartTag();
    if (_jspx_th_nested_write_23.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_23);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_23);
    return false;
  }

  /**
   * Hides the eighth section's div when its enable property equals false.
   */
  private boolean _jspx_meth_logic_equal_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_7.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The eighth enable path, shared with the eighth checkbox.
    _jspx_th_logic_equal_7.setProperty("general.vmwareHost.enable");
    _jspx_th_logic_equal_7.setValue("false");
    int _jspx_eval_logic_equal_7 = _jspx_th_logic_equal_7.doStartTag();
    if (_jspx_eval_logic_equal_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
      } while (_jspx_th_logic_equal_7.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_logic_equal_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_7);
      return true;
    }
    _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_7);
    return false;
  }

  /**
   * Prints the ninth section's checkboxId property into its script selector.
   */
  private boolean _jspx_meth_nested_write_24(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_24 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_24.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_24.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The ninth checkbox id path, under defaultValues.
    _jspx_th_nested_write_24.setProperty("general.shadowProtect.checkboxId");
    _jspx_th_nested_write_24.doStartTag();
    if (_jspx_th_nested_write_24.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_24);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_24);
    return false;
  }

  /**
   * Prints the ninth section's divId property for setVisible.
   */
  private boolean _jspx_meth_nested_write_25(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_25 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_25.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_25.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Reads the same path as nested_write_26.
    _jspx_th_nested_write_25.setProperty("general.shadowProtect.divId");
    _jspx_th_nested_write_25.doStartTag();
    if (_jspx_th_nested_write_25.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_25);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_25);
    return false;
  }

  /**
   * Writes the ninth section's header text by key.
   */
  private boolean _jspx_meth_bean_message_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_8.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Message key for the ninth header.
    _jspx_th_bean_message_8.setKey("jsp.obs.policy.values.general.ShadowProtect");
    _jspx_th_bean_message_8.doStartTag();
    if (_jspx_th_bean_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_8);
    return false;
  }

  /**
   * Prints the ninth section's divId property as its div id.
   */
  private boolean _jspx_meth_nested_write_26(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_26 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_26.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_26.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_26.setProperty("general.shadowProtect.divId");
    _jspx_th_nested_write_26.doStartTag();
    if (_jspx_th_nested_write_26.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_26);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_26);
    return false;
  }

  /**
   * Hides the ninth section's div when its enable property equals false.
   */
  private boolean _jspx_meth_logic_equal_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_8.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The ninth enable path, shared with the ninth checkbox.
    _jspx_th_logic_equal_8.setProperty("general.shadowProtect.enable");
    _jspx_th_logic_equal_8.setValue("false");
    int _jspx_eval_logic_equal_8 = _jspx_th_logic_equal_8.doStartTag();
    if (_jspx_eval_logic_equal_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
      } while (_jspx_th_logic_equal_8.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_logic_equal_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_8);
      return true;
    }
    _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_8);
    return false;
  }

  /**
   * Prints the tenth section's checkboxId property into its script selector.
   */
  private boolean _jspx_meth_nested_write_27(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_27 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_27.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_27.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The tenth checkbox id path, under defaultValues.
    _jspx_th_nested_write_27.setProperty("general.winUserAuth.checkboxId");
    _jspx_th_nested_write_27.doStartTag();
    if (_jspx_th_nested_write_27.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_27);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_27);
    return false;
  }

  /**
   * Prints the tenth section's divId property for setVisible.
   */
  private boolean _jspx_meth_nested_write_28(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_28 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_28.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_28.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Reads the same path as nested_write_29.
    _jspx_th_nested_write_28.setProperty("general.winUserAuth.divId");
    _jspx_th_nested_write_28.doStartTag();
    if (_jspx_th_nested_write_28.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_28);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_28);
    return false;
  }

  /**
   * Writes the tenth section's header text by key.
   */
  private boolean _jspx_meth_bean_message_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // Message key for the tenth header.
    _jspx_th_bean_message_9.setKey("jsp.obs.policy.values.general.WindowsUserAuthentication");
    _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Prints the tenth section's divId property as the id of the last container div.
   */
  private boolean _jspx_meth_nested_write_29(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_29 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_29.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_29.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_29.setProperty("general.winUserAuth.divId");
    _jspx_th_nested_write_29.doStartTag();
    if (_jspx_th_nested_write_29.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_29);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_29);
    return false;
  }

  /**
   * Hides the tenth section's div when its enable property equals false. It is the last of the ten
   * show/hide tests.
   */
  private boolean _jspx_meth_logic_equal_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_9.setPageContext(_jspx_page_context);
    _jspx_th_logic_equal_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    // The tenth enable path, shared with the tenth checkbox.
    _jspx_th_logic_equal_9.setProperty("general.winUserAuth.enable");
    _jspx_th_logic_equal_9.setValue("false");
    int _jspx_eval_logic_equal_9 = _jspx_th_logic_equal_9.doStartTag();
    if (_jspx_eval_logic_equal_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("style=\"display:none\"");
      } while (_jspx_th_logic_equal_9.doAfterBody() == javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
    }
    // As in every helper, SKIP_PAGE is reported as true only after the handler has gone back to
    // its pool.
    if (_jspx_th_logic_equal_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE){
      _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_9);
      return true;
    }
    _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_9);
    return false;
  }
}
