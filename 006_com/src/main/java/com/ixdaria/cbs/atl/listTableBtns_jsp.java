/*
 * Renders the button bar around a list table: a left block with create-row, delete-row and custom
 * buttons, and a right block with filter selects, a view selector with create and edit view
 * buttons, and a page selector. Each request goes through _jspService, which reads the current
 * view and page numbers from the nested form bean and JavaScript handler names and the table id
 * from request attributes. Tags come from pools that _jspInit creates and _jspDestroy releases.
 * Each private helper renders one tag and returns true when that tag asked to skip the rest of the
 * page, and its caller then returns at once.
 */
package com.ixdaria.cbs.atl;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IEvents;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.atl.taglib.nestedpriv.GrantedTag;

import java.util.ArrayList;

import javax.servlet.ServletException;
import javax.servlet.http.HttpServletRequest;
import javax.servlet.http.HttpServletResponse;
import javax.servlet.jsp.JspFactory;
import javax.servlet.jsp.PageContext;
import javax.servlet.jsp.SkipPageException;
import javax.servlet.jsp.tagext.BodyContent;
import javax.servlet.jsp.tagext.BodyTag;
import javax.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.PageContextImpl;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedWriteNestingTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.html.NestedSelectTag;
import org.apache.struts.taglib.nested.logic.NestedEmptyTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedGreaterThanTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEmptyTag;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;

/**
 * One servlet instance serves many requests, so the pool fields below are shared across requests.
 * Each tag handler is borrowed from a pool for a single use and handed back with reuse before the
 * next borrow. Per-request values such as the writer, the page context and the attributes read
 * from the request stay local to _jspService and the helpers.
 */
public final class listTableBtns_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

  /**
   * Process-wide JSP factory that hands out a PageContext for each request in _jspService and
   * takes it back in the finally block, so every page context obtained there is released even when
   * rendering throws.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Returned by getDependants for the container's dependency tracking; nothing in this class
   * assigns it.
   */
  private static java.util.Map<String,Long> _jspx_dependants;

  /**
   * One pool per combination of tag class and attribute set, which is why NestedNotEmptyTag, for
   * example, has two pools: one for property-only uses and one for uses that also set name. A
   * handler taken from a pool must go back to the same pool, because a pooled handler may still
   * hold the attribute values from its last use.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_define_type_scope_property_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEmpty_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_priv_granted_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_message_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_empty_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_iterate_type_scope_property_indexId_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_writeNesting_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEmpty_property_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_property_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_empty_property_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_styleId_property_onchange_size;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_iterate_type_scope_property_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_greaterThan_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_property_size_onchange;
  /**
   * Filled in once by _jspInit from the application's JSP context; the rendering code below
   * evaluates its one EL expression through PageContextImpl instead.
   */
  private javax.el.ExpressionFactory _el_expressionfactory;
  private org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map as is, without copying it, so callers see the same object every
   * time.
   */
  public java.util.Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Runs once before the first request. It builds every pool from this servlet's config, so all
   * pool fields are non-null by the time _jspService or any helper calls get or reuse.
   */
  public void _jspInit() {
    _jspx_tagPool_nested_define_type_scope_property_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_styleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEmpty_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_priv_granted_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_message_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_empty_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_iterate_type_scope_property_indexId_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_writeNesting_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEmpty_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_empty_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_styleId_property_onchange_size = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_iterate_type_scope_property_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_greaterThan_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_property_size_onchange = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Looks up the EL expression factory through the application-wide JSP context for this servlet
    // context.
    _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
    _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
  }

  /**
   * Counterpart of _jspInit. It releases each pool so the handlers it still holds get their
   * release callbacks. After this runs, no request may reach _jspService, because the pools would
   * hand out released handlers.
   */
  public void _jspDestroy() {
    _jspx_tagPool_nested_define_type_scope_property_id.release();
    _jspx_tagPool_nested_hidden_styleId_property_nobody.release();
    _jspx_tagPool_nested_notEmpty_property.release();
    _jspx_tagPool_nested_priv_granted_value_property.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_nested_message_property_nobody.release();
    _jspx_tagPool_nested_empty_property.release();
    _jspx_tagPool_nested_iterate_type_scope_property_indexId_id.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_writeNesting_id_nobody.release();
    _jspx_tagPool_nested_notEmpty_property_name_nobody.release();
    _jspx_tagPool_bean_message_property_name_nobody.release();
    _jspx_tagPool_nested_empty_property_name_nobody.release();
    _jspx_tagPool_nested_write_property_name_nobody.release();
    _jspx_tagPool_nested_select_styleId_property_onchange_size.release();
    _jspx_tagPool_nested_iterate_type_scope_property_id.release();
    _jspx_tagPool_nested_property_property.release();
    _jspx_tagPool_nested_greaterThan_value_property.release();
    _jspx_tagPool_nested_select_property_size_onchange.release();
  }

  /**
   * Writes the whole fragment in document order: three nested:define lookups, the left button div,
   * then the filter, view and page controls in the right div. Every tag follows the same steps:
   * get from its pool, set the page context, parent and attributes, call doStartTag, run the body
   * while doAfterBody returns EVAL_BODY_AGAIN, then call doEndTag and reuse. A SKIP_PAGE result
   * from any doEndTag or helper ends the method early, and the finally block still releases the
   * page context.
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
      // The content type is set before getPageContext creates the writer, so the UTF-8 charset
      // applies to everything written to out.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are, in order: no error page URL, a session is needed, an 8192-character
      // buffer, and autoflush on. Because of the buffer, output is not committed until 8192
      // characters are written, which lets the catch block discard a partial page.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Template whitespace left from the page's directive lines. Markup starts with the
      // list_table_button div further down.
      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n \r\n");
      //  nested:define
      NestedDefineTag _jspx_th_nested_define_0 = (NestedDefineTag) _jspx_tagPool_nested_define_type_scope_property_id.get(NestedDefineTag.class);
      _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_define_0.setParent(null);
      _jspx_th_nested_define_0.setId("viewCurrent");
      _jspx_th_nested_define_0.setProperty("currentView");
      _jspx_th_nested_define_0.setType("com.ixdaria.atl.jsp.View");
      // The define tag has no body, so doStartTag's result is not examined. Only doEndTag's
      // SKIP_PAGE result can stop the page.
      int _jspx_eval_nested_define_0 = _jspx_th_nested_define_0.doStartTag();
      if (_jspx_th_nested_define_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_define_type_scope_property_id.reuse(_jspx_th_nested_define_0);
        return;
      }
      // The handler goes back to the pool on both the SKIP_PAGE path and the normal path, so a
      // handler borrowed here is never left out of its pool.
      _jspx_tagPool_nested_define_type_scope_property_id.reuse(_jspx_th_nested_define_0);
      View viewCurrent = null;
      // findAttribute searches the page, request, session and application scopes in that order and
      // returns the first match. viewCurrent is used later for the filter criteria and for the
      // selected view's id, so it must be a View at that point.
      viewCurrent = (View) _jspx_page_context.findAttribute("viewCurrent");
      out.write('\r');
      out.write('\n');
      //  nested:define
      NestedDefineTag _jspx_th_nested_define_1 = (NestedDefineTag) _jspx_tagPool_nested_define_type_scope_property_id.get(NestedDefineTag.class);
      _jspx_th_nested_define_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_define_1.setParent(null);
      _jspx_th_nested_define_1.setId("totalPages");
      _jspx_th_nested_define_1.setProperty("totalPages");
      _jspx_th_nested_define_1.setType("java.lang.Integer");
      int _jspx_eval_nested_define_1 = _jspx_th_nested_define_1.doStartTag();
      if (_jspx_th_nested_define_1.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_define_type_scope_property_id.reuse(_jspx_th_nested_define_1);
        return;
      }
      _jspx_tagPool_nested_define_type_scope_property_id.reuse(_jspx_th_nested_define_1);
      java.lang.Integer totalPages = null;
      totalPages = (java.lang.Integer) _jspx_page_context.findAttribute("totalPages");
      out.write('\r');
      out.write('\n');
      //  nested:define
      NestedDefineTag _jspx_th_nested_define_2 = (NestedDefineTag) _jspx_tagPool_nested_define_type_scope_property_id.get(NestedDefineTag.class);
      _jspx_th_nested_define_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_define_2.setParent(null);
      _jspx_th_nested_define_2.setId("currentPage");
      _jspx_th_nested_define_2.setProperty("currentPage");
      _jspx_th_nested_define_2.setType("java.lang.Integer");
      int _jspx_eval_nested_define_2 = _jspx_th_nested_define_2.doStartTag();
      if (_jspx_th_nested_define_2.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_define_type_scope_property_id.reuse(_jspx_th_nested_define_2);
        return;
      }
      _jspx_tagPool_nested_define_type_scope_property_id.reuse(_jspx_th_nested_define_2);
      java.lang.Integer currentPage = null;
      currentPage = (java.lang.Integer) _jspx_page_context.findAttribute("currentPage");
      out.write('\r');
      out.write('\n');
      java.lang.String TableID = null;
      // TableID is read straight from the request and printed, without escaping, as the second
      // argument of each row-level onClick call. If the attribute is absent, JspWriter.print
      // writes the text null, and that ends up inside the quotes.
      TableID = (java.lang.String) request.getAttribute("TableID");
      // The left block holds the hidden trigger field and the row buttons, in this order: create
      // row, delete row, then custom buttons.
      out.write("\r\n<div class=\"list_table_button\">\r\n\t<div class=\"left_btn\">\r\n\t\t");
      out.write("\r\n\t\t");
      // Writes the hidden input bound to callTrigger once, ahead of all buttons. The select
      // onChange scripts call setCallTrigger before submitting the form.
      if (_jspx_meth_nested_hidden_0(_jspx_page_context))
        return;
      out.write("\r\n\t\t");
      //  nested:notEmpty
      NestedNotEmptyTag _jspx_th_nested_notEmpty_0 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(NestedNotEmptyTag.class);
      _jspx_th_nested_notEmpty_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEmpty_0.setParent(null);
      _jspx_th_nested_notEmpty_0.setProperty("createRowButton");
      int _jspx_eval_nested_notEmpty_0 = _jspx_th_nested_notEmpty_0.doStartTag();
      // For these body tags doStartTag returns SKIP_BODY or EVAL_BODY_INCLUDE, and the do/while
      // writes the body straight to out. It repeats only while doAfterBody returns
      // EVAL_BODY_AGAIN, which for a condition tag means a single pass.
      if (_jspx_eval_nested_notEmpty_0 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          //  nested-priv:granted
          GrantedTag _jspx_th_nested_priv_granted_0 = (GrantedTag) _jspx_tagPool_nested_priv_granted_value_property.get(GrantedTag.class);
          _jspx_th_nested_priv_granted_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_priv_granted_0.setParent(_jspx_th_nested_notEmpty_0);
          // The property is written as createRowButton.readPrivilege and not as a bare
          // readPrivilege, because this granted tag's parent is a condition tag, not a nesting
          // tag, so the path still resolves from the outer bean.
          _jspx_th_nested_priv_granted_0.setProperty("createRowButton.readPrivilege");
          _jspx_th_nested_priv_granted_0.setValue("true");
          int _jspx_eval_nested_priv_granted_0 = _jspx_th_nested_priv_granted_0.doStartTag();
          if (_jspx_eval_nested_priv_granted_0 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\t");
              java.lang.String CreateRowBtn = null;
              // Handler name for this button, used twice: as the name prefix and as the onClick
              // function. For example, a value of addRow renders name="addRowBtn" and
              // onClick="addRow(this, 't1')" when TableID is t1.
              CreateRowBtn = (java.lang.String) request.getAttribute("CreateRowBtn");
              out.write("\r\n\t\t\t\t");
              //  nested:notEmpty
              NestedNotEmptyTag _jspx_th_nested_notEmpty_1 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(NestedNotEmptyTag.class);
              _jspx_th_nested_notEmpty_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEmpty_1.setParent(_jspx_th_nested_priv_granted_0);
              // The imageURL notEmpty branch and the imageURL empty branch test the same property,
              // so each row button comes out either as an image input or as a text button, never
              // as both.
              _jspx_th_nested_notEmpty_1.setProperty("createRowButton.imageURL");
              int _jspx_eval_nested_notEmpty_1 = _jspx_th_nested_notEmpty_1.doStartTag();
              if (_jspx_eval_nested_notEmpty_1 != Tag.SKIP_BODY) {
                do {
                  out.write("  \r\n\t\t\t\t\t<input type=\"image\" name=\"");
                  // Like every other button, this image input's name is the handler name
                  // followed by "Btn".
                  out.print(CreateRowBtn);
                  out.write("Btn\" \r\n\t\t\t\t\t\tsrc=\"");
                  // The image source is the web application's context path followed by the stored
                  // image path. For example, /app plus / plus img/add.png gives /app/img/add.png,
                  // so imageURL is expected relative to the context root without a leading slash.
                  out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, _jspx_page_context, null, false));
                  out.write('/');
                  // The helper writes through the page context's current writer. Here that is
                  // still out, because no pushBody has happened at this depth, so the path lands
                  // inside the src quotes.
                  if (_jspx_meth_nested_write_0(_jspx_th_nested_notEmpty_1, _jspx_page_context))
                    return;
                  out.write("\"\r\n\t\t\t\t\t\tonClick=\"");
                  // onClick passes the input element itself and the quoted table id. That way one
                  // handler can serve several list tables on the same page.
                  out.print(CreateRowBtn);
                  out.write("(this, '");
                  out.print(TableID);
                  out.write("')\"\r\n\t\t\t\t\t");
                  // Adds a title attribute holding the localized label, but only when a label
                  // resource is set. The image has no visible text, so this tooltip is its only
                  // label.
                  if (_jspx_meth_nested_notEmpty_2(_jspx_th_nested_notEmpty_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t\t");
                  // Inserts disabled="disabled" inside the open input tag when write privilege is
                  // missing. It must run before the /> that closes the tag.
                  if (_jspx_meth_nested_priv_granted_1(_jspx_th_nested_notEmpty_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t\t/>\r\n\t\t\t\t");
                  // A single pass is expected here. Any other result than EVAL_BODY_AGAIN ends the
                  // loop, and doEndTag then runs below.
                  int evalDoAfterBody = _jspx_th_nested_notEmpty_1.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              // SKIP_PAGE from any inner tag stops the whole page. The handler is returned to its
              // pool first and the method returns. The outer handlers still borrowed at that
              // moment are not handed back.
              if (_jspx_th_nested_notEmpty_1.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_1);
                return;
              }
              _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_1);
              out.write("  \r\n\t\t\t\t");
              //  nested:empty
              NestedEmptyTag _jspx_th_nested_empty_0 = (NestedEmptyTag) _jspx_tagPool_nested_empty_property.get(NestedEmptyTag.class);
              _jspx_th_nested_empty_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_empty_0.setParent(_jspx_th_nested_priv_granted_0);
              // Same property as the notEmpty test above, so exactly one of the two branches
              // produces the create-row input.
              _jspx_th_nested_empty_0.setProperty("createRowButton.imageURL");
              int _jspx_eval_nested_empty_0 = _jspx_th_nested_empty_0.doStartTag();
              if (_jspx_eval_nested_empty_0 != Tag.SKIP_BODY) {
                do {
                  // The name follows the same handler-plus-Btn rule as the image variant, so the
                  // server sees the same parameter name whichever form is rendered.
                  out.write("  \r\n\t\t\t\t\t<input type=\"button\" name=\"");
                  out.print(CreateRowBtn);
                  out.write("Btn\" \r\n\t\t\t\t\t\tvalue=\"");
                  // The value attribute is the message resource looked up by
                  // createRowButton.labelRes, written by the helper into the quotes.
                  if (_jspx_meth_nested_message_1(_jspx_th_nested_empty_0, _jspx_page_context))
                    return;
                  out.write("\" \r\n\t\t\t\t\t\tonClick=\"");
                  out.print(CreateRowBtn);
                  out.write("(this, '");
                  out.print(TableID);
                  // The add_btn class is present only on the text variant; the image variant
                  // carries no class.
                  out.write("')\" class=\"add_btn\"\r\n\r\n\t\t\t\t\t");
                  // Checks the same write privilege as the image branch through a separate helper,
                  // because each tag use has its own parent chain and its own pooled handler.
                  if (_jspx_meth_nested_priv_granted_2(_jspx_th_nested_empty_0, _jspx_page_context))
                    return;
                  out.write("\r\n\r\n\t\t\t\t\t\t/>\r\n\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_empty_0.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_empty_0.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_empty_property.reuse(_jspx_th_nested_empty_0);
                return;
              }
              _jspx_tagPool_nested_empty_property.reuse(_jspx_th_nested_empty_0);
              out.write("\r\n\t\t\t");
              // Loops the granted body while the tag asks for it. Like the other condition tags it
              // is expected to run once.
              int evalDoAfterBody = _jspx_th_nested_priv_granted_0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // Ends the read-privilege check; SKIP_PAGE from it stops rendering like any other tag.
          if (_jspx_th_nested_priv_granted_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_0);
            return;
          }
          _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_0);
          out.write("\r\n\t\t");
          int evalDoAfterBody = _jspx_th_nested_notEmpty_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      // Closes the create-row block; the handler goes back to the property-only notEmpty pool,
      // which the delete-row block borrows from next.
      if (_jspx_th_nested_notEmpty_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_0);
        return;
      }
      _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_0);
      out.write("\t\r\n\t\t");
      out.write("\r\n\t\t");
      //  nested:notEmpty
      NestedNotEmptyTag _jspx_th_nested_notEmpty_3 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(NestedNotEmptyTag.class);
      _jspx_th_nested_notEmpty_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEmpty_3.setParent(null);
      // With no deleteRowButton on the bean, no delete control and no privilege checks are
      // rendered.
      _jspx_th_nested_notEmpty_3.setProperty("deleteRowButton");
      int _jspx_eval_nested_notEmpty_3 = _jspx_th_nested_notEmpty_3.doStartTag();
      if (_jspx_eval_nested_notEmpty_3 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          //  nested-priv:granted
          GrantedTag _jspx_th_nested_priv_granted_3 = (GrantedTag) _jspx_tagPool_nested_priv_granted_value_property.get(GrantedTag.class);
          _jspx_th_nested_priv_granted_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_priv_granted_3.setParent(_jspx_th_nested_notEmpty_3);
          // The read privilege of the delete button gates its output independently of the create
          // button, so either one can appear alone.
          _jspx_th_nested_priv_granted_3.setProperty("deleteRowButton.readPrivilege");
          _jspx_th_nested_priv_granted_3.setValue("true");
          int _jspx_eval_nested_priv_granted_3 = _jspx_th_nested_priv_granted_3.doStartTag();
          if (_jspx_eval_nested_priv_granted_3 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t");
              java.lang.String DeleteRowBtn = null;
              // Resolved only inside the privilege body, so the attribute is read only when the
              // button will be drawn.
              DeleteRowBtn = (java.lang.String) request.getAttribute("DeleteRowBtn");
              out.write("\r\n\t\t\t\t");
              //  nested:notEmpty
              NestedNotEmptyTag _jspx_th_nested_notEmpty_4 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(NestedNotEmptyTag.class);
              _jspx_th_nested_notEmpty_4.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEmpty_4.setParent(_jspx_th_nested_priv_granted_3);
              _jspx_th_nested_notEmpty_4.setProperty("deleteRowButton.imageURL");
              int _jspx_eval_nested_notEmpty_4 = _jspx_th_nested_notEmpty_4.doStartTag();
              if (_jspx_eval_nested_notEmpty_4 != Tag.SKIP_BODY) {
                do {
                  // Image form of the delete button, with the same attribute order as the create
                  // image: name, src, onClick, optional title, optional disabled.
                  out.write("  \r\n\t\t\t\t\t<input type=\"image\" name=\"");
                  out.print(DeleteRowBtn);
                  out.write("Btn\" \r\n\t\t\t\t\t\tsrc=\"");
                  out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, _jspx_page_context, null, false));
                  out.write('/');
                  // Writes deleteRowButton.imageURL after the context path and slash, giving a
                  // path rooted at the web application.
                  if (_jspx_meth_nested_write_1(_jspx_th_nested_notEmpty_4, _jspx_page_context))
                    return;
                  out.write("\"\r\n\t\t\t\t\t\tonClick=\"");
                  out.print(DeleteRowBtn);
                  out.write("(this, '");
                  out.print(TableID);
                  out.write("')\"\r\n\t\t\t\t\t");
                  // Optional tooltip from deleteRowButton.labelRes; nothing is written when the
                  // label resource is empty.
                  if (_jspx_meth_nested_notEmpty_5(_jspx_th_nested_notEmpty_4, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t\t");
                  // Marks the delete image disabled when deleteRowButton.writePrivilege checks
                  // against false.
                  if (_jspx_meth_nested_priv_granted_4(_jspx_th_nested_notEmpty_4, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t\t/>\r\n\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_notEmpty_4.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEmpty_4.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_4);
                return;
              }
              _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_4);
              out.write("  \r\n\t\t\t\t");
              //  nested:empty
              NestedEmptyTag _jspx_th_nested_empty_1 = (NestedEmptyTag) _jspx_tagPool_nested_empty_property.get(NestedEmptyTag.class);
              _jspx_th_nested_empty_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_empty_1.setParent(_jspx_th_nested_priv_granted_3);
              // Tests the same image property as the branch above, so the two delete variants
              // exclude each other.
              _jspx_th_nested_empty_1.setProperty("deleteRowButton.imageURL");
              int _jspx_eval_nested_empty_1 = _jspx_th_nested_empty_1.doStartTag();
              if (_jspx_eval_nested_empty_1 != Tag.SKIP_BODY) {
                do {
                  out.write("  \r\n\t\t\t\t\t<input type=\"button\" name=\"");
                  out.print(DeleteRowBtn);
                  out.write("Btn\" \r\n\t\t\t\t\t\tvalue=\"");
                  // Fills the value attribute with the localized deleteRowButton label.
                  if (_jspx_meth_nested_message_3(_jspx_th_nested_empty_1, _jspx_page_context))
                    return;
                  out.write("\"\r\n\t\t\t\t\t\tonClick=\"");
                  out.print(DeleteRowBtn);
                  out.write("(this, '");
                  out.print(TableID);
                  // The delete_btn class is written before the optional disabled attribute so that
                  // the attribute lands inside the input tag.
                  out.write("')\" class=\"delete_btn\"\r\n\t\t\t\t\t\t");
                  if (_jspx_meth_nested_priv_granted_5(_jspx_th_nested_empty_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t\t/>\r\n\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_empty_1.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_empty_1.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_empty_property.reuse(_jspx_th_nested_empty_1);
                return;
              }
              _jspx_tagPool_nested_empty_property.reuse(_jspx_th_nested_empty_1);
              out.write("\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_priv_granted_3.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_priv_granted_3.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_3);
            return;
          }
          _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_3);
          out.write("\r\n\t\t");
          int evalDoAfterBody = _jspx_th_nested_notEmpty_3.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_notEmpty_3.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_3);
        return;
      }
      _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_3);
      out.write("\t\r\n\t\t\r\n\t\t");
      out.write("\r\n\t\t");
      //  nested:notEmpty
      NestedNotEmptyTag _jspx_th_nested_notEmpty_6 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(NestedNotEmptyTag.class);
      _jspx_th_nested_notEmpty_6.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEmpty_6.setParent(null);
      // Custom buttons are rendered only when the customButtons collection is non-empty. An empty
      // list writes nothing, not even the iterate tag.
      _jspx_th_nested_notEmpty_6.setProperty("customButtons");
      int _jspx_eval_nested_notEmpty_6 = _jspx_th_nested_notEmpty_6.doStartTag();
      if (_jspx_eval_nested_notEmpty_6 != Tag.SKIP_BODY) {
        do {
          out.write("  \r\n\t\t\t");
          //  nested:iterate
          NestedIterateTag _jspx_th_nested_iterate_0 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_scope_property_indexId_id.get(NestedIterateTag.class);
          _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_iterate_0.setParent(_jspx_th_nested_notEmpty_6);
          _jspx_th_nested_iterate_0.setId("customButton");
          _jspx_th_nested_iterate_0.setProperty("customButtons");
          _jspx_th_nested_iterate_0.setType("com.ixdaria.atl.jsp.ButtonInfo");
          // idx is the zero-based position of the current element. It names the per-button request
          // attribute read below.
          _jspx_th_nested_iterate_0.setIndexId("idx");
          int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
          if (_jspx_eval_nested_iterate_0 != Tag.SKIP_BODY) {
            ButtonInfo customButton = null;
            java.lang.Integer idx = null;
            // The iterate tag buffers its body. When doStartTag does not return EVAL_BODY_INCLUDE,
            // out is switched to a pushed BodyContent. From then on, writes and helper output go
            // into that buffer until popBody.
            if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_iterate_0.setBodyContent((BodyContent) out);
              _jspx_th_nested_iterate_0.doInitBody();
            }
            // Read before the first pass because the iterate tag has already exposed the first
            // element in doStartTag.
            customButton = (ButtonInfo) _jspx_page_context.findAttribute("customButton");
            idx = (java.lang.Integer) _jspx_page_context.findAttribute("idx");
            do {
              out.write("\r\n\t\t\t\t");
              //  nested-priv:granted
              GrantedTag _jspx_th_nested_priv_granted_6 = (GrantedTag) _jspx_tagPool_nested_priv_granted_value_property.get(GrantedTag.class);
              _jspx_th_nested_priv_granted_6.setPageContext(_jspx_page_context);
              _jspx_th_nested_priv_granted_6.setParent(_jspx_th_nested_iterate_0);
              // readPrivilege is relative, so each custom button is checked against its own
              // privilege flag.
              _jspx_th_nested_priv_granted_6.setProperty("readPrivilege");
              _jspx_th_nested_priv_granted_6.setValue("true");
              int _jspx_eval_nested_priv_granted_6 = _jspx_th_nested_priv_granted_6.doStartTag();
              if (_jspx_eval_nested_priv_granted_6 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t");
                  // Called once for each permitted custom button before its handler name is read.
                  customButton.isCallJsFunction(IEvents.Event.onClick);
                  java.lang.String CustomBtn = null;
                  // Each custom button has its own handler name under a request attribute named
                  // from its index. For idx 0 the key is CustomBtn0, and for idx 3 it is
                  // CustomBtn3. String concatenation turns the Integer into decimal text.
                  CustomBtn = (java.lang.String) request.getAttribute("CustomBtn" + idx);
                  out.write("\r\n\t\t\t\t\t");
                  //  nested:notEmpty
                  NestedNotEmptyTag _jspx_th_nested_notEmpty_7 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(NestedNotEmptyTag.class);
                  _jspx_th_nested_notEmpty_7.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEmpty_7.setParent(_jspx_th_nested_priv_granted_6);
                  // Relative imageURL of the current custom button chooses between the image form
                  // and the text form.
                  _jspx_th_nested_notEmpty_7.setProperty("imageURL");
                  int _jspx_eval_nested_notEmpty_7 = _jspx_th_nested_notEmpty_7.doStartTag();
                  if (_jspx_eval_nested_notEmpty_7 != Tag.SKIP_BODY) {
                    do {
                      out.write("  \r\n\t\t\t\t\t\t<input type=\"image\" name=\"");
                      out.print(CustomBtn);
                      out.write("Btn\" \r\n\t\t\t\t\t\t\tsrc=\"");
                      out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, _jspx_page_context, null, false));
                      out.write('/');
                      // Writes the current element's imageURL after the context path, through the
                      // buffered writer if the iterate tag pushed one.
                      if (_jspx_meth_nested_write_2(_jspx_th_nested_notEmpty_7, _jspx_page_context))
                        return;
                      out.write("\"\r\n\t\t\t\t\t\t\tonClick=\"");
                      out.print(CustomBtn);
                      out.write("(this, '");
                      out.print(TableID);
                      out.write("')\"\r\n\t\t\t\t\t\t");
                      // Title from the current element's labelRes, omitted when that is empty.
                      if (_jspx_meth_nested_notEmpty_8(_jspx_th_nested_notEmpty_7, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t\t\t\t");
                      // The current element's writePrivilege decides whether this custom image
                      // input is written disabled.
                      if (_jspx_meth_nested_priv_granted_7(_jspx_th_nested_notEmpty_7, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t\t\t\t/>\r\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_notEmpty_7.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_notEmpty_7.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_7);
                    return;
                  }
                  _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_7);
                  out.write("  \r\n\t\t\t\t\t");
                  //  nested:empty
                  NestedEmptyTag _jspx_th_nested_empty_2 = (NestedEmptyTag) _jspx_tagPool_nested_empty_property.get(NestedEmptyTag.class);
                  _jspx_th_nested_empty_2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_empty_2.setParent(_jspx_th_nested_priv_granted_6);
                  // The text variant for a custom button with no image.
                  _jspx_th_nested_empty_2.setProperty("imageURL");
                  int _jspx_eval_nested_empty_2 = _jspx_th_nested_empty_2.doStartTag();
                  if (_jspx_eval_nested_empty_2 != Tag.SKIP_BODY) {
                    do {
                      out.write("  \r\n\t\t\t\t\t\t<input type=\"button\" name=\"");
                      out.print(CustomBtn);
                      out.write("Btn\" \r\n\t\t\t\t\t\t\tvalue=\"");
                      // Looks up the label text for the current custom button from its labelRes
                      // key.
                      if (_jspx_meth_nested_message_5(_jspx_th_nested_empty_2, _jspx_page_context))
                        return;
                      out.write("\"\r\n\t\t\t\t\t\t\tonClick=\"");
                      out.print(CustomBtn);
                      out.write("(this, '");
                      out.print(TableID);
                      // The custom_btn class lets custom buttons be styled apart from add_btn and
                      // delete_btn.
                      out.write("')\" class=\"custom_btn\"\r\n\t\t\t\t\t\t\t");
                      if (_jspx_meth_nested_priv_granted_8(_jspx_th_nested_empty_2, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t\t\t\t/>\r\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_empty_2.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_empty_2.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_empty_property.reuse(_jspx_th_nested_empty_2);
                    return;
                  }
                  _jspx_tagPool_nested_empty_property.reuse(_jspx_th_nested_empty_2);
                  out.write("\r\n\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_priv_granted_6.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_priv_granted_6.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_6);
                return;
              }
              _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_6);
              out.write("\r\n\t\t\t");
              // doAfterBody moves the iterate tag to the next element and updates the page
              // attributes. customButton and idx are then read again, so the next pass uses the
              // new element. Without the re-read, each pass would repeat the first element's
              // index.
              int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
              customButton = (ButtonInfo) _jspx_page_context.findAttribute("customButton");
              idx = (java.lang.Integer) _jspx_page_context.findAttribute("idx");
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the writer that was current before pushBody. The buffered body reaches the
            // real output when the iterate tag writes its body content at doEndTag, so out must be
            // popped before doEndTag runs.
            if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nested_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_iterate_type_scope_property_indexId_id.reuse(_jspx_th_nested_iterate_0);
            return;
          }
          _jspx_tagPool_nested_iterate_type_scope_property_indexId_id.reuse(_jspx_th_nested_iterate_0);
          out.write("\r\n\t\t");
          int evalDoAfterBody = _jspx_th_nested_notEmpty_6.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_notEmpty_6.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_6);
        return;
      }
      _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_6);
      out.write(" \t\r\n\t\t");
      out.write("\r\n\t\t\r\n\t\t");
      out.write("\r\n\t\t");
      // Closes the left block and opens the right block, which holds the filter selects, the view
      // selector and the page selector, in that order.
      out.write("\r\n\t</div>\r\n\t<div class=\"right_btn\">\r\n\t\t");
      out.write("\r\n\t\t");
      //  nested:equal
      NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
      _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_0.setParent(null);
      // Filter selects are drawn only when the current view's filterView property equals "true".
      // The create and edit view buttons further down are drawn under the opposite test.
      _jspx_th_nested_equal_0.setProperty("currentView.filterView");
      _jspx_th_nested_equal_0.setValue("true");
      int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
      if (_jspx_eval_nested_equal_0 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          // Writes the heading text for the filter area from a fixed message key.
          if (_jspx_meth_bean_message_0(_jspx_th_nested_equal_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          // Reads the criteria list through the cast group criteria of viewCurrent. The define at
          // the top must therefore have found a view, or this line fails.
          ArrayList criteriaList = ((IConstant$GroupCriteria) viewCurrent.getCriteria()).getCriteria();
          // Each filter select copies the chosen option's value into its own value, calls
          // setCallTrigger with an empty name and a null argument, and submits the form at once.
          // Filter changes therefore always post back.
          String strOnChange = "this.value=this.options[this.selectedIndex].value; setCallTrigger(this, '', null); this.form.submit();";
          // i indexes the full criteria list, not just the filters, so the name index matches the
          // list the server holds. If criteria 0 is not a filter and criteria 1 is, the first
          // select is named filterChoices[1].
          for (int i = 0; i < criteriaList.size(); i++) {
            IConstant$Criteria criteria = (IConstant$Criteria) criteriaList.get(i);
            // Only filter criteria get a select. Other criteria are skipped, but they still use up
            // an index value.
            if (criteria.isFilter()) {
              out.write("\r\n\t\t\t\t\t");
              //  nested:writeNesting
              NestedWriteNestingTag _jspx_th_nested_writeNesting_0 = (NestedWriteNestingTag) _jspx_tagPool_nested_writeNesting_id_nobody.get(NestedWriteNestingTag.class);
              _jspx_th_nested_writeNesting_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_writeNesting_0.setParent(_jspx_th_nested_equal_0);
              _jspx_th_nested_writeNesting_0.setId("sNestedLevel");
              int _jspx_eval_nested_writeNesting_0 = _jspx_th_nested_writeNesting_0.doStartTag();
              if (_jspx_th_nested_writeNesting_0.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_writeNesting_id_nobody.reuse(_jspx_th_nested_writeNesting_0);
                return;
              }
              _jspx_tagPool_nested_writeNesting_id_nobody.reuse(_jspx_th_nested_writeNesting_0);
              java.lang.String sNestedLevel = null;
              sNestedLevel = (java.lang.String) _jspx_page_context.findAttribute("sNestedLevel");
              out.write("\r\n\t\t\t\t\t");
              // prefix the nesting level so the select binds to the nested bean property
              if (sNestedLevel != null && !sNestedLevel.equals("")) {
                sNestedLevel = sNestedLevel + ".";
              }
              out.write("\r\n\t\t\t\t\t<select name=\"");
              // Together with the indexed name, this gives for example tables[0].filterChoices[2]
              // with nesting, and filterChoices[2] at the top level.
              out.print(sNestedLevel);
              out.write("filterChoices[");
              out.print(i);
              out.write("]\" size=\"1\" onChange=\"");
              out.print(strOnChange);
              out.write("\" >\r\n\t\t\t\t\t");
              // Each filter choice becomes one option, and its position j is the submitted value.
              ArrayList filterChoices = criteria.getFilterChoices();
              for (int j = 0; j < filterChoices.size(); j++) {
                IConstant$FilterChoice fc = (IConstant$FilterChoice) filterChoices.get(j);
                fc.getLabelRes();
                // Stored in page scope under fc so the label helpers below can name it as their
                // bean. Each pass overwrites it, so the label always belongs to the current
                // choice.
                pageContext.setAttribute("fc", fc, PageContext.PAGE_SCOPE);
                // The criteria's current comparator and parameters are read for every choice. They
                // do not change inside this loop, so every choice is compared with the same
                // values.
                IConstant$LogicalComparator comparator = criteria.getLogicalComparator();
                IConstant$CriteriaParam param1 = criteria.getParam1();
                IConstant$CriteriaParam param2 = criteria.getParam2();
                IConstant$LogicalComparator choiceComparator = fc.getLogicalComparator();
                IConstant$CriteriaParam choiceParam1 = fc.getCriteriaParam1();
                IConstant$CriteriaParam choiceParam2 = fc.getCriteriaParam2();
                // the choice is selected when it matches the criteria's current comparator and parameters
                boolean isSelected = comparator == choiceComparator
                    && (param1 == null ? choiceParam1 == null : param1.equals(choiceParam1))
                    && (param2 == null ? choiceParam2 == null : param2.equals(choiceParam2));
                out.write("\r\n\t\t\t\t\t\t<option value=\"");
                // The option value is the choice's index j, not its label, so the server maps the
                // submitted number back to the choice at that index.
                out.print(j);
                out.write('"');
                out.write(' ');
                // At most the matching choices are marked selected. If two choices carry the same
                // comparator and parameters, both are marked, and the browser shows one of them.
                if (isSelected) {
                  out.write(" selected=\"selected\" ");
                }
                out.write(" >\r\n\t\t\t\t\t\t\t");
                // Writes the label from the choice's resource key when labelRes is present.
                if (_jspx_meth_nested_notEmpty_9(_jspx_th_nested_equal_0, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t\t\t");
                // Falls back to the choice's dynamicLabel when it has no resource key. The two
                // helpers test the same property, so exactly one label is written.
                if (_jspx_meth_nested_empty_3(_jspx_th_nested_equal_0, _jspx_page_context))
                  return;
                out.write("\r\n\t\t\t\t\t\t</option> \r\n\t\t\t\t\t\t");
              }
              out.write("\r\n\t\t\t\t\t</select>\r\n\t\t\t\t\t");
            }
          }
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t<div class=\"right_btn_new_line\"></div>\r\n\t\t");
          // Ends the filterView block after the line-break div that follows the selects.
          int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
        return;
      }
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
      out.write("\r\n\t\t");
      out.write("\r\n\r\n\t\t");
      //  nested:notEmpty
      NestedNotEmptyTag _jspx_th_nested_notEmpty_10 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(NestedNotEmptyTag.class);
      _jspx_th_nested_notEmpty_10.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEmpty_10.setParent(null);
      // The view selector and the create and edit view buttons all sit inside this test, so with
      // no views on the bean none of them render.
      _jspx_th_nested_notEmpty_10.setProperty("views");
      int _jspx_eval_nested_notEmpty_10 = _jspx_th_nested_notEmpty_10.doStartTag();
      if (_jspx_eval_nested_notEmpty_10 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          // Caption before the view selector, from a fixed message key.
          if (_jspx_meth_bean_message_2(_jspx_th_nested_notEmpty_10, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          java.lang.String ChangeViewSelect = null;
          // Optional name of a page-defined JavaScript function that may take over view changes.
          ChangeViewSelect = (java.lang.String) request.getAttribute("ChangeViewSelect");
          int i = 0;
          // The script submits unless the named function exists and returns a truthy value. For a
          // name X, a missing window.X or X(this) returning false leads to submit, while X(this)
          // returning true keeps the page. If the attribute is null, the script tests window.null.
          String strOnChange = "if(!window." + ChangeViewSelect + " || !" + ChangeViewSelect +
              "(this)) { this.value = this.options[this.selectedIndex].value; setCallTrigger(this, '', null); this.form.submit();}";
          out.write("\r\n\t\t\t");
          //  nested:select
          NestedSelectTag _jspx_th_nested_select_0 = (NestedSelectTag) _jspx_tagPool_nested_select_styleId_property_onchange_size.get(NestedSelectTag.class);
          _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_select_0.setParent(_jspx_th_nested_notEmpty_10);
          // Gives the select the element id selectViewId and binds it to the bean property of the
          // same name, so the submitted value is the chosen view's id.
          _jspx_th_nested_select_0.setStyleId("selectViewId");
          _jspx_th_nested_select_0.setProperty("selectViewId");
          _jspx_th_nested_select_0.setSize("1");
          // The onchange script built above is handed to the select tag, which writes it into the
          // select's onchange attribute.
          _jspx_th_nested_select_0.setOnchange(strOnChange);
          int _jspx_eval_nested_select_0 = _jspx_th_nested_select_0.doStartTag();
          if (_jspx_eval_nested_select_0 != Tag.SKIP_BODY) {
            // The select tag buffers its body. out points into the select's BodyContent until
            // popBody, and the option tags written below go into that buffer.
            if (_jspx_eval_nested_select_0 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_select_0.setBodyContent((BodyContent) out);
              _jspx_th_nested_select_0.doInitBody();
            }
            do {
              out.write("\r\n\t\t\t\t");
              // The id of the view now shown. It is compared with each listed view to mark the
              // selected option by hand, since raw option elements are written instead of option
              // tags.
              long ViewID = viewCurrent.getId();
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              //  nested:iterate
              NestedIterateTag _jspx_th_nested_iterate_1 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_scope_property_id.get(NestedIterateTag.class);
              _jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_1.setParent(_jspx_th_nested_select_0);
              // Iterates over views and exposes each one as view. Relative properties such as
              // systemView, id and labelRes then resolve against the current view.
              _jspx_th_nested_iterate_1.setId("view");
              _jspx_th_nested_iterate_1.setProperty("views");
              _jspx_th_nested_iterate_1.setType("com.ixdaria.atl.jsp.View");
              int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
              if (_jspx_eval_nested_iterate_1 != Tag.SKIP_BODY) {
                View view = null;
                if (_jspx_eval_nested_iterate_1 != Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_1.setBodyContent((BodyContent) out);
                  _jspx_th_nested_iterate_1.doInitBody();
                }
                // The first view is exposed by doStartTag, so it is fetched before the loop and
                // refreshed after each doAfterBody.
                view = (View) _jspx_page_context.findAttribute("view");
                do {
                  out.write("\r\n\t\t\t\t\t");
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_1.setParent(_jspx_th_nested_iterate_1);
                  // System views are always listed, whatever the current view's display setting.
                  _jspx_th_nested_equal_1.setProperty("systemView");
                  _jspx_th_nested_equal_1.setValue("true");
                  int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
                  if (_jspx_eval_nested_equal_1 != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t\t\t<option value=\"");
                      // Writes the view's id as the option value, matching what the selectViewId
                      // property expects back.
                      if (_jspx_meth_nested_write_4(_jspx_th_nested_equal_1, _jspx_page_context))
                        return;
                      out.write('"');
                      out.write(' ');
                      // Compares primitive long ids, so the option for the current view is marked
                      // selected. Equal ids on two views would mark both.
                      if (view.getId() == ViewID) {
                        out.write(" selected=\"selected\" ");
                      }
                      out.write(" >\r\n\t\t\t\t\t\t");
                      // Adds the asterisk prefix that marks system views in the list.
                      if (_jspx_meth_nested_equal_2(_jspx_th_nested_equal_1, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t\t\t\t");
                      // Option text from the view's label resource when present.
                      if (_jspx_meth_nested_notEmpty_11(_jspx_th_nested_equal_1, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t\t\t\t");
                      // Falls back to the view's plain name when there is no label resource.
                      if (_jspx_meth_nested_empty_4(_jspx_th_nested_equal_1, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t\t\t\t</option> \r\n\t\t\t\t\t\t");
                      i++;
                      out.write("\r\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
                  out.write(" \r\n\t\t\t\t\t");
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_3.setParent(_jspx_th_nested_iterate_1);
                  // Non-system views are listed only when the current view allows it, which the
                  // inner test checks.
                  _jspx_th_nested_equal_3.setProperty("systemView");
                  _jspx_th_nested_equal_3.setValue("false");
                  int _jspx_eval_nested_equal_3 = _jspx_th_nested_equal_3.doStartTag();
                  if (_jspx_eval_nested_equal_3 != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t\t\t");
                      //  nested:equal
                      NestedEqualTag _jspx_th_nested_equal_4 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
                      _jspx_th_nested_equal_4.setPageContext(_jspx_page_context);
                      _jspx_th_nested_equal_4.setParent(_jspx_th_nested_equal_3);
                      // The leading ../ steps one nesting level up, from the iterated view to the
                      // enclosing bean. There currentView.showSystemViewsOnly is read once for
                      // each non-system view.
                      _jspx_th_nested_equal_4.setProperty("../currentView.showSystemViewsOnly");
                      _jspx_th_nested_equal_4.setValue("false");
                      int _jspx_eval_nested_equal_4 = _jspx_th_nested_equal_4.doStartTag();
                      if (_jspx_eval_nested_equal_4 != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t\t\t\t<option value=\"");
                          if (_jspx_meth_nested_write_6(_jspx_th_nested_equal_4, _jspx_page_context))
                            return;
                          out.write('"');
                          out.write(' ');
                          // Same selection rule as for system views: the long id of the listed
                          // view against the current view's id.
                          if (view.getId() == ViewID) {
                            out.write(" selected=\"selected\" ");
                          }
                          out.write(" >\r\n\t\t\t\t\t\t\t");
                          if (_jspx_meth_nested_equal_5(_jspx_th_nested_equal_4, _jspx_page_context))
                            return;
                          out.write("\r\n\t\t\t\t\t\t\t");
                          if (_jspx_meth_nested_notEmpty_12(_jspx_th_nested_equal_4, _jspx_page_context))
                            return;
                          out.write("\r\n\t\t\t\t\t\t\t");
                          if (_jspx_meth_nested_empty_5(_jspx_th_nested_equal_4, _jspx_page_context))
                            return;
                          out.write("\r\n\t\t\t\t\t\t\t</option> \r\n\t\t\t\t\t\t\t");
                          i++;
                          out.write("\t\t\t\t\t\t\t\r\n\t\t\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_equal_4.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_equal_4.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
                        return;
                      }
                      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_4);
                      out.write(" \t\t\t\t\t\t\r\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_equal_3.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                    return;
                  }
                  _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_3);
                  out.write(" \t\t\t\t\t\t\r\n\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
                  // Re-reads the page attribute after the iterate tag advanced, so the id
                  // comparison in the next pass uses the next view.
                  view = (View) _jspx_page_context.findAttribute("view");
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // Pops the iterate tag's buffer before its doEndTag. The select's own buffer is
                // popped after the select's body loop.
                if (_jspx_eval_nested_iterate_1 != Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (_jspx_th_nested_iterate_1.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_iterate_type_scope_property_id.reuse(_jspx_th_nested_iterate_1);
                return;
              }
              _jspx_tagPool_nested_iterate_type_scope_property_id.reuse(_jspx_th_nested_iterate_1);
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_select_0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the writer that was current before the select's body, so the select tag can
            // write its buffered options in doEndTag.
            if (_jspx_eval_nested_select_0 != Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nested_select_0.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_select_styleId_property_onchange_size.reuse(_jspx_th_nested_select_0);
            return;
          }
          _jspx_tagPool_nested_select_styleId_property_onchange_size.reuse(_jspx_th_nested_select_0);
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_6 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(NestedEqualTag.class);
          _jspx_th_nested_equal_6.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_6.setParent(_jspx_th_nested_notEmpty_10);
          // The create and edit view buttons appear only when the current view is not a filter
          // view. Together with the test before the filter selects, the page shows either the
          // filter selects or these buttons.
          _jspx_th_nested_equal_6.setProperty("currentView.filterView");
          _jspx_th_nested_equal_6.setValue("false");
          int _jspx_eval_nested_equal_6 = _jspx_th_nested_equal_6.doStartTag();
          if (_jspx_eval_nested_equal_6 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\t");
              out.write("\t\t\t\r\n\t\t\t\t");
              //  nested:notEmpty
              NestedNotEmptyTag _jspx_th_nested_notEmpty_13 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(NestedNotEmptyTag.class);
              _jspx_th_nested_notEmpty_13.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEmpty_13.setParent(_jspx_th_nested_equal_6);
              // Create-view button block, present only if the bean has a createViewButton.
              _jspx_th_nested_notEmpty_13.setProperty("createViewButton");
              int _jspx_eval_nested_notEmpty_13 = _jspx_th_nested_notEmpty_13.doStartTag();
              if (_jspx_eval_nested_notEmpty_13 != Tag.SKIP_BODY) {
                do {
                  out.write("  \r\n\t\t\t\t\t");
                  java.lang.String CreateViewBtn = null;
                  // JavaScript handler name for creating a view. Unlike the row buttons, its
                  // onClick gets only the element.
                  CreateViewBtn = (java.lang.String) request.getAttribute("CreateViewBtn");
                  out.write("\r\n\t\t\t\t\t");
                  //  nested-priv:granted
                  GrantedTag _jspx_th_nested_priv_granted_9 = (GrantedTag) _jspx_tagPool_nested_priv_granted_value_property.get(GrantedTag.class);
                  _jspx_th_nested_priv_granted_9.setPageContext(_jspx_page_context);
                  _jspx_th_nested_priv_granted_9.setParent(_jspx_th_nested_notEmpty_13);
                  // One privilege flag on the bean gates the create-view button. No
                  // write-privilege check follows, so it is never written disabled.
                  _jspx_th_nested_priv_granted_9.setProperty("createViewButtonPriv");
                  _jspx_th_nested_priv_granted_9.setValue("true");
                  int _jspx_eval_nested_priv_granted_9 = _jspx_th_nested_priv_granted_9.doStartTag();
                  if (_jspx_eval_nested_priv_granted_9 != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t\t\t");
                      //  nested:nest
                      NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property.get(NestedPropertyTag.class);
                      _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
                      _jspx_th_nested_property_0.setParent(_jspx_th_nested_priv_granted_9);
                      // nested:nest moves the nesting into createViewButton, which lets the inner
                      // tags use the bare names imageURL and labelRes. The edit block instead
                      // spells out full paths.
                      _jspx_th_nested_property_0.setProperty("createViewButton");
                      int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
                      if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
                        if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
                          // nested:nest buffers its body, so output from here to its popBody goes
                          // into a BodyContent that the tag writes out at doEndTag.
                          out = _jspx_page_context.pushBody();
                          _jspx_th_nested_property_0.setBodyContent((BodyContent) out);
                          _jspx_th_nested_property_0.doInitBody();
                        }
                        do {
                          out.write("  \r\n\t\t\t\t\t\t\t");
                          //  nested:notEmpty
                          NestedNotEmptyTag _jspx_th_nested_notEmpty_14 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(NestedNotEmptyTag.class);
                          _jspx_th_nested_notEmpty_14.setPageContext(_jspx_page_context);
                          _jspx_th_nested_notEmpty_14.setParent(_jspx_th_nested_property_0);
                          // Resolves to createViewButton.imageURL through the nest tag above.
                          _jspx_th_nested_notEmpty_14.setProperty("imageURL");
                          int _jspx_eval_nested_notEmpty_14 = _jspx_th_nested_notEmpty_14.doStartTag();
                          if (_jspx_eval_nested_notEmpty_14 != Tag.SKIP_BODY) {
                            do {
                              out.write("  \r\n\t\t\t\t\t\t\t\t<input type=\"image\" name=\"");
                              out.print(CreateViewBtn);
                              out.write("Btn\" \r\n\t\t\t\t\t\t\t\t\tsrc=\"");
                              out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, _jspx_page_context, null, false));
                              out.write('/');
                              // Writes the create-view image path after the context path.
                              if (_jspx_meth_nested_write_8(_jspx_th_nested_notEmpty_14, _jspx_page_context))
                                return;
                              out.write("\"\r\n\t\t\t\t\t\t\t\t\tonClick=\"");
                              out.print(CreateViewBtn);
                              // The handler receives only the input element, since view actions do
                              // not concern a particular table.
                              out.write("(this)\"\r\n\t\t\t\t\t\t\t\t");
                              // Adds a title from createViewButton.labelRes when it is set.
                              if (_jspx_meth_nested_notEmpty_15(_jspx_th_nested_notEmpty_14, _jspx_page_context))
                                return;
                              out.write("  \r\n\t\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_notEmpty_14.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_notEmpty_14.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_14);
                            return;
                          }
                          _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_14);
                          out.write("  \r\n\t\t\t\t\t\t\t");
                          //  nested:empty
                          NestedEmptyTag _jspx_th_nested_empty_6 = (NestedEmptyTag) _jspx_tagPool_nested_empty_property.get(NestedEmptyTag.class);
                          _jspx_th_nested_empty_6.setPageContext(_jspx_page_context);
                          _jspx_th_nested_empty_6.setParent(_jspx_th_nested_property_0);
                          // Text fallback when createViewButton has no image.
                          _jspx_th_nested_empty_6.setProperty("imageURL");
                          int _jspx_eval_nested_empty_6 = _jspx_th_nested_empty_6.doStartTag();
                          if (_jspx_eval_nested_empty_6 != Tag.SKIP_BODY) {
                            do {
                              out.write("  \r\n\t\t\t\t\t\t\t\t<input type=\"button\" name=\"");
                              out.print(CreateViewBtn);
                              out.write("Btn\" \r\n\t\t\t\t\t\t\t\t\tvalue=\"");
                              // Writes the localized create-view label into the value attribute.
                              if (_jspx_meth_nested_message_9(_jspx_th_nested_empty_6, _jspx_page_context))
                                return;
                              out.write("\" \r\n\t\t\t\t\t\t\t\t\tonClick=\"");
                              out.print(CreateViewBtn);
                              // Same add_btn class as the create-row text button, and the tag
                              // closes at once because no disabled check follows.
                              out.write("(this)\" class=\"add_btn\"/>\r\n\t\t\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_empty_6.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_nested_empty_6.doEndTag() == Tag.SKIP_PAGE) {
                            _jspx_tagPool_nested_empty_property.reuse(_jspx_th_nested_empty_6);
                            return;
                          }
                          _jspx_tagPool_nested_empty_property.reuse(_jspx_th_nested_empty_6);
                          out.write("\t\t\t\r\n\t\t\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                        if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE)
                          out = _jspx_page_context.popBody();
                      }
                      if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
                        return;
                      }
                      _jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
                      out.write("\r\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_priv_granted_9.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_priv_granted_9.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_9);
                    return;
                  }
                  _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_9);
                  out.write("\r\n\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_notEmpty_13.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEmpty_13.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_13);
                return;
              }
              _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_13);
              out.write("\r\n\t\t\t\t");
              out.write("\r\n\t\t\t\t");
              out.write("\t\r\n\t\t\t\t");
              //  nested:notEmpty
              NestedNotEmptyTag _jspx_th_nested_notEmpty_16 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(NestedNotEmptyTag.class);
              _jspx_th_nested_notEmpty_16.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEmpty_16.setParent(_jspx_th_nested_equal_6);
              // Edit-view button block, present only if the bean has an editViewButton.
              _jspx_th_nested_notEmpty_16.setProperty("editViewButton");
              int _jspx_eval_nested_notEmpty_16 = _jspx_th_nested_notEmpty_16.doStartTag();
              if (_jspx_eval_nested_notEmpty_16 != Tag.SKIP_BODY) {
                do {
                  out.write("  \r\n\t\t\t\t\t");
                  java.lang.String EditViewBtn = null;
                  // JavaScript handler name for editing the current view.
                  EditViewBtn = (java.lang.String) request.getAttribute("EditViewBtn");
                  out.write("\r\n\t\t\t\t\t");
                  //  nested-priv:granted
                  GrantedTag _jspx_th_nested_priv_granted_10 = (GrantedTag) _jspx_tagPool_nested_priv_granted_value_property.get(GrantedTag.class);
                  _jspx_th_nested_priv_granted_10.setPageContext(_jspx_page_context);
                  _jspx_th_nested_priv_granted_10.setParent(_jspx_th_nested_notEmpty_16);
                  // As with the create-view button, only a read-style privilege flag gates it,
                  // with no disabled variant.
                  _jspx_th_nested_priv_granted_10.setProperty("editViewButtonPriv");
                  _jspx_th_nested_priv_granted_10.setValue("true");
                  int _jspx_eval_nested_priv_granted_10 = _jspx_th_nested_priv_granted_10.doStartTag();
                  if (_jspx_eval_nested_priv_granted_10 != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t\t\t");
                      //  nested:notEmpty
                      NestedNotEmptyTag _jspx_th_nested_notEmpty_17 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(NestedNotEmptyTag.class);
                      _jspx_th_nested_notEmpty_17.setPageContext(_jspx_page_context);
                      _jspx_th_nested_notEmpty_17.setParent(_jspx_th_nested_priv_granted_10);
                      // No nest tag here, so the full editViewButton.imageURL path is used for the
                      // test.
                      _jspx_th_nested_notEmpty_17.setProperty("editViewButton.imageURL");
                      int _jspx_eval_nested_notEmpty_17 = _jspx_th_nested_notEmpty_17.doStartTag();
                      if (_jspx_eval_nested_notEmpty_17 != Tag.SKIP_BODY) {
                        do {
                          out.write("  \r\n\t\t\t\t\t\t\t<input type=\"image\" name=\"");
                          out.print(EditViewBtn);
                          out.write("Btn\" \r\n\t\t\t\t\t\t\t\tsrc=\"");
                          out.write((java.lang.String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, _jspx_page_context, null, false));
                          out.write('/');
                          // Writes editViewButton.imageURL, given as a full path, after the
                          // context path.
                          if (_jspx_meth_nested_write_9(_jspx_th_nested_notEmpty_17, _jspx_page_context))
                            return;
                          out.write("\"\r\n\t\t\t\t\t\t\t\tonClick=\"");
                          // The edit handler also receives only the element.
                          out.print(EditViewBtn);
                          out.write("(this)\"\r\n\t\t\t\t\t\t\t");
                          // Tooltip from editViewButton.labelRes when present.
                          if (_jspx_meth_nested_notEmpty_18(_jspx_th_nested_notEmpty_17, _jspx_page_context))
                            return;
                          out.write("  \r\n\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_notEmpty_17.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_notEmpty_17.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_17);
                        return;
                      }
                      _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_17);
                      out.write("  \r\n\t\t\t\t\t\t");
                      //  nested:empty
                      NestedEmptyTag _jspx_th_nested_empty_7 = (NestedEmptyTag) _jspx_tagPool_nested_empty_property.get(NestedEmptyTag.class);
                      _jspx_th_nested_empty_7.setPageContext(_jspx_page_context);
                      _jspx_th_nested_empty_7.setParent(_jspx_th_nested_priv_granted_10);
                      // Text fallback when editViewButton has no image.
                      _jspx_th_nested_empty_7.setProperty("editViewButton.imageURL");
                      int _jspx_eval_nested_empty_7 = _jspx_th_nested_empty_7.doStartTag();
                      if (_jspx_eval_nested_empty_7 != Tag.SKIP_BODY) {
                        do {
                          out.write("  \r\n\t\t\t\t\t\t\t<input type=\"button\" name=\"");
                          out.print(EditViewBtn);
                          out.write("Btn\" \r\n\t\t\t\t\t\t\t\tvalue=\"");
                          // Value text from the editViewButton label resource.
                          if (_jspx_meth_nested_message_11(_jspx_th_nested_empty_7, _jspx_page_context))
                            return;
                          out.write("\" \r\n\t\t\t\t\t\t\t\tonClick=\"");
                          out.print(EditViewBtn);
                          // edit_btn class on the text variant, closed at once like the
                          // create-view text button.
                          out.write("(this)\" class=\"edit_btn\"/>\r\n\t\t\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_nested_empty_7.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_nested_empty_7.doEndTag() == Tag.SKIP_PAGE) {
                        _jspx_tagPool_nested_empty_property.reuse(_jspx_th_nested_empty_7);
                        return;
                      }
                      _jspx_tagPool_nested_empty_property.reuse(_jspx_th_nested_empty_7);
                      out.write("\t\r\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_priv_granted_10.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_nested_priv_granted_10.doEndTag() == Tag.SKIP_PAGE) {
                    _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_10);
                    return;
                  }
                  _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_10);
                  out.write("\t\t\t\t\t\r\n\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_nested_notEmpty_16.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nested_notEmpty_16.doEndTag() == Tag.SKIP_PAGE) {
                _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_16);
                return;
              }
              _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_16);
              out.write("\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_equal_6.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_nested_equal_6.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
            return;
          }
          _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_6);
          out.write("\r\n\t\t\t");
          // A line-break div ends the view row, the same way the filter row ends.
          out.write("\r\n\t\t\t<div class=\"right_btn_new_line\"></div>\r\n\t\t");
          int evalDoAfterBody = _jspx_th_nested_notEmpty_10.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_notEmpty_10.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_10);
        return;
      }
      _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_10);
      out.write(" \r\n\t\t\t");
      out.write(" \r\n\t\t");
      //  nested:greaterThan
      NestedGreaterThanTag _jspx_th_nested_greaterThan_0 = (NestedGreaterThanTag) _jspx_tagPool_nested_greaterThan_value_property.get(NestedGreaterThanTag.class);
      _jspx_th_nested_greaterThan_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_greaterThan_0.setParent(null);
      // The page selector is drawn only when totalPages is greater than 1. A single page, or an
      // empty list with zero pages, shows no selector.
      _jspx_th_nested_greaterThan_0.setProperty("totalPages");
      _jspx_th_nested_greaterThan_0.setValue("1");
      int _jspx_eval_nested_greaterThan_0 = _jspx_th_nested_greaterThan_0.doStartTag();
      if (_jspx_eval_nested_greaterThan_0 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          java.lang.String ChangePageSelect = null;
          // Optional page-change handler name, used the same way as the view handler.
          ChangePageSelect = (java.lang.String) request.getAttribute("ChangePageSelect");
          // Same take-over rule as the view select: a truthy return from the named function keeps
          // the page, otherwise the form is submitted.
          String strOnChange = "if(!window." + ChangePageSelect + " || !" + ChangePageSelect +
              "(this)) { this.value = this.options[this.selectedIndex].value; setCallTrigger(this, '', null); this.form.submit();}";
          out.write("\r\n\t\t\t");
          // Caption before the page selector.
          if (_jspx_meth_bean_message_3(_jspx_th_nested_greaterThan_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          //  nested:select
          NestedSelectTag _jspx_th_nested_select_1 = (NestedSelectTag) _jspx_tagPool_nested_select_property_size_onchange.get(NestedSelectTag.class);
          _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_select_1.setParent(_jspx_th_nested_greaterThan_0);
          // Binds the select to currentPage so the chosen page number is posted back.
          _jspx_th_nested_select_1.setProperty("currentPage");
          _jspx_th_nested_select_1.setSize("1");
          _jspx_th_nested_select_1.setOnchange(strOnChange);
          int _jspx_eval_nested_select_1 = _jspx_th_nested_select_1.doStartTag();
          if (_jspx_eval_nested_select_1 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_select_1 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_select_1.setBodyContent((BodyContent) out);
              _jspx_th_nested_select_1.doInitBody();
            }
            do {
              out.write("\r\n\t\t\t");
              // Pages are numbered from 1 up to and including totalPages. For a total of 3 and a
              // current page of 2, the options are 1, 2 marked SELECTED, and 3.
              for (int i = 1; i <= totalPages.intValue(); i++) {
                out.write("\r\n\t\t\t\t<option value=\"");
                out.print(i);
                out.write('"');
                out.write(' ');
                // Unboxes currentPage on every pass. A current page outside 1..totalPages leaves
                // no option marked, and the browser then shows the first one.
                if (i == currentPage.intValue()) {
                  out.write("SELECTED");
                }
                out.write(' ');
                out.write('>');
                out.print(i);
                out.write("</option> \r\n\t\t\t");
              }
              out.write("\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_select_1.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_select_1 != Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_nested_select_1.doEndTag() == Tag.SKIP_PAGE) {
            _jspx_tagPool_nested_select_property_size_onchange.reuse(_jspx_th_nested_select_1);
            return;
          }
          _jspx_tagPool_nested_select_property_size_onchange.reuse(_jspx_th_nested_select_1);
          out.write("\r\n\t\t");
          int evalDoAfterBody = _jspx_th_nested_greaterThan_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_nested_greaterThan_0.doEndTag() == Tag.SKIP_PAGE) {
        _jspx_tagPool_nested_greaterThan_value_property.reuse(_jspx_th_nested_greaterThan_0);
        return;
      }
      _jspx_tagPool_nested_greaterThan_value_property.reuse(_jspx_th_nested_greaterThan_0);
      // Closes the right block and the outer list_table_button div. When the method returns early
      // on SKIP_PAGE, these closing tags are not written.
      out.write("\t  \r\n\t</div>        \r\n</div>");
    } catch (Throwable t) {
      // SkipPageException is a normal early stop and is swallowed. Anything else goes through the
      // error steps below.
      if (!(t instanceof SkipPageException)){
        // out is reset to the original writer because it may still point at a pushed BodyContent
        // when the exception left a tag body.
        out = _jspx_out;
        // Only a buffered writer has content to flush or clear; with a zero buffer, everything has
        // already gone out.
        if (out != null && out.getBufferSize() != 0)
          try {
            // After commit, headers and part of the body have been sent, so the remaining buffer
            // is flushed. Before commit, the partial output is cleared so an error page can
            // replace it.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The page context passes the exception to the container's error handling. Without a page
        // context it is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including early returns after SKIP_PAGE, so the page context and its
      // writers always go back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Renders the hidden callTrigger input at the top of the left block. Returns true only when the
   * tag's doEndTag asks to skip the rest of the page.
   */
  private boolean _jspx_meth_nested_hidden_0(javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // The writer is fetched from the page context, not passed in, so a helper always writes to
    // whichever writer is current, including a pushed body buffer.
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent(null);
    _jspx_th_nested_hidden_0.setProperty("callTrigger");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    // Returning true makes _jspService return at once. The handler is reused first so the pool
    // keeps it.
    if (_jspx_th_nested_hidden_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_0);
      return true;
    }
    _jspx_tagPool_nested_hidden_styleId_property_nobody.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Writes createRowButton.imageURL into the src of the create-row image. The parent is the
   * notEmpty tag that guards the image branch, and nested resolution walks up from it.
   */
  private boolean _jspx_meth_nested_write_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_1);
    _jspx_th_nested_write_0.setProperty("createRowButton.imageURL");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Emits title="..." for the create-row image when createRowButton.labelRes is not empty. The
   * message is written between the quotes by _jspx_meth_nested_message_0.
   */
  private boolean _jspx_meth_nested_notEmpty_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_notEmpty_2 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
    _jspx_th_nested_notEmpty_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEmpty_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_1);
    _jspx_th_nested_notEmpty_2.setProperty("createRowButton.labelRes");
    int _jspx_eval_nested_notEmpty_2 = _jspx_th_nested_notEmpty_2.doStartTag();
    // The title is optional: with an empty label resource the body is skipped and the image has no
    // tooltip.
    if (_jspx_eval_nested_notEmpty_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("  \r\n\t\t\t\t\t\ttitle=\"");
        // A true result from the inner message helper ends this helper at once with true, passing
        // SKIP_PAGE up to _jspService.
        if (_jspx_meth_nested_message_0((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEmpty_2, _jspx_page_context))
          return true;
        out.write("\"\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEmpty_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEmpty_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_2);
      return true;
    }
    _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_2);
    return false;
  }

  /**
   * Looks up the message whose key is held in createRowButton.labelRes and writes it into the
   * title attribute of the create-row image.
   */
  private boolean _jspx_meth_nested_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:message
    org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_message_0 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
    _jspx_th_nested_message_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_2);
    _jspx_th_nested_message_0.setProperty("createRowButton.labelRes");
    int _jspx_eval_nested_message_0 = _jspx_th_nested_message_0.doStartTag();
    if (_jspx_th_nested_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_0);
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_0);
    return false;
  }

  /**
   * Emits disabled="disabled" inside the create-row image tag when createRowButton.writePrivilege
   * checks against false.
   */
  private boolean _jspx_meth_nested_priv_granted_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    com.ixdaria.atl.taglib.nestedpriv.GrantedTag _jspx_th_nested_priv_granted_1 = (com.ixdaria.atl.taglib.nestedpriv.GrantedTag) _jspx_tagPool_nested_priv_granted_value_property.get(com.ixdaria.atl.taglib.nestedpriv.GrantedTag.class);
    _jspx_th_nested_priv_granted_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_granted_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_1);
    _jspx_th_nested_priv_granted_1.setProperty("createRowButton.writePrivilege");
    // The value is "false", the opposite of the "true" used for read privilege, so the body runs
    // when write access is missing.
    _jspx_th_nested_priv_granted_1.setValue("false");
    int _jspx_eval_nested_priv_granted_1 = _jspx_th_nested_priv_granted_1.doStartTag();
    if (_jspx_eval_nested_priv_granted_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_priv_granted_1.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_priv_granted_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_1);
      return true;
    }
    _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_1);
    return false;
  }

  /**
   * Writes the localized create-row label as the value of the text button, from the key in
   * createRowButton.labelRes.
   */
  private boolean _jspx_meth_nested_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_empty_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:message
    org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_message_1 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
    _jspx_th_nested_message_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_empty_0);
    _jspx_th_nested_message_1.setProperty("createRowButton.labelRes");
    int _jspx_eval_nested_message_1 = _jspx_th_nested_message_1.doStartTag();
    if (_jspx_th_nested_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_1);
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_1);
    return false;
  }

  /**
   * Same write-privilege check as _jspx_meth_nested_priv_granted_1, but for the text form of the
   * create-row button, whose parent is the empty-imageURL tag.
   */
  private boolean _jspx_meth_nested_priv_granted_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_empty_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    com.ixdaria.atl.taglib.nestedpriv.GrantedTag _jspx_th_nested_priv_granted_2 = (com.ixdaria.atl.taglib.nestedpriv.GrantedTag) _jspx_tagPool_nested_priv_granted_value_property.get(com.ixdaria.atl.taglib.nestedpriv.GrantedTag.class);
    _jspx_th_nested_priv_granted_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_granted_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_empty_0);
    _jspx_th_nested_priv_granted_2.setProperty("createRowButton.writePrivilege");
    _jspx_th_nested_priv_granted_2.setValue("false");
    int _jspx_eval_nested_priv_granted_2 = _jspx_th_nested_priv_granted_2.doStartTag();
    if (_jspx_eval_nested_priv_granted_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_priv_granted_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_priv_granted_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_2);
      return true;
    }
    _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_2);
    return false;
  }

  /**
   * Writes deleteRowButton.imageURL into the src of the delete-row image, after the context path
   * and slash written by the caller.
   */
  private boolean _jspx_meth_nested_write_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_4);
    _jspx_th_nested_write_1.setProperty("deleteRowButton.imageURL");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Adds the optional tooltip to the delete-row image when deleteRowButton.labelRes has a value.
   */
  private boolean _jspx_meth_nested_notEmpty_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_notEmpty_5 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
    _jspx_th_nested_notEmpty_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEmpty_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_4);
    _jspx_th_nested_notEmpty_5.setProperty("deleteRowButton.labelRes");
    int _jspx_eval_nested_notEmpty_5 = _jspx_th_nested_notEmpty_5.doStartTag();
    if (_jspx_eval_nested_notEmpty_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("  \r\n\t\t\t\t\t\ttitle=\"");
        // The nested message helper writes between the opening and closing quotes, so the quote
        // written afterwards closes the attribute.
        if (_jspx_meth_nested_message_2((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEmpty_5, _jspx_page_context))
          return true;
        out.write("\"\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEmpty_5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEmpty_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_5);
      return true;
    }
    _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_5);
    return false;
  }

  /**
   * Resolves the key in deleteRowButton.labelRes and writes the message as the delete image's
   * title text.
   */
  private boolean _jspx_meth_nested_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:message
    org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_message_2 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
    _jspx_th_nested_message_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_5);
    _jspx_th_nested_message_2.setProperty("deleteRowButton.labelRes");
    int _jspx_eval_nested_message_2 = _jspx_th_nested_message_2.doStartTag();
    if (_jspx_th_nested_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_2);
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_2);
    return false;
  }

  /**
   * Disables the delete-row image when deleteRowButton.writePrivilege checks against false,
   * leaving it visible but inactive.
   */
  private boolean _jspx_meth_nested_priv_granted_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    com.ixdaria.atl.taglib.nestedpriv.GrantedTag _jspx_th_nested_priv_granted_4 = (com.ixdaria.atl.taglib.nestedpriv.GrantedTag) _jspx_tagPool_nested_priv_granted_value_property.get(com.ixdaria.atl.taglib.nestedpriv.GrantedTag.class);
    _jspx_th_nested_priv_granted_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_granted_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_4);
    _jspx_th_nested_priv_granted_4.setProperty("deleteRowButton.writePrivilege");
    _jspx_th_nested_priv_granted_4.setValue("false");
    int _jspx_eval_nested_priv_granted_4 = _jspx_th_nested_priv_granted_4.doStartTag();
    if (_jspx_eval_nested_priv_granted_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_priv_granted_4.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_priv_granted_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_4);
      return true;
    }
    _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_4);
    return false;
  }

  /**
   * Writes the localized delete label as the value of the text delete button.
   */
  private boolean _jspx_meth_nested_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_empty_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:message
    org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_message_3 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
    _jspx_th_nested_message_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_empty_1);
    _jspx_th_nested_message_3.setProperty("deleteRowButton.labelRes");
    int _jspx_eval_nested_message_3 = _jspx_th_nested_message_3.doStartTag();
    if (_jspx_th_nested_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_3);
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_3);
    return false;
  }

  /**
   * Adds disabled to the text delete button under the same write-privilege rule as the image
   * variant.
   */
  private boolean _jspx_meth_nested_priv_granted_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_empty_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    com.ixdaria.atl.taglib.nestedpriv.GrantedTag _jspx_th_nested_priv_granted_5 = (com.ixdaria.atl.taglib.nestedpriv.GrantedTag) _jspx_tagPool_nested_priv_granted_value_property.get(com.ixdaria.atl.taglib.nestedpriv.GrantedTag.class);
    _jspx_th_nested_priv_granted_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_granted_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_empty_1);
    _jspx_th_nested_priv_granted_5.setProperty("deleteRowButton.writePrivilege");
    _jspx_th_nested_priv_granted_5.setValue("false");
    int _jspx_eval_nested_priv_granted_5 = _jspx_th_nested_priv_granted_5.doStartTag();
    if (_jspx_eval_nested_priv_granted_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // The indentation differs from the create-row helper, but the attribute text is identical.
        // Only the whitespace inside the input tag changes.
        out.write("\r\n\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_priv_granted_5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_priv_granted_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_5);
      return true;
    }
    _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_5);
    return false;
  }

  /**
   * Writes the current custom button's imageURL. The bare property resolves against the element
   * the enclosing iterate tag is on.
   */
  private boolean _jspx_meth_nested_write_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_2 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_7);
    _jspx_th_nested_write_2.setProperty("imageURL");
    int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
    if (_jspx_th_nested_write_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_2);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_2);
    return false;
  }

  /**
   * Adds a title to a custom image button when that element's labelRes is set. Each pass through
   * the iterate body gets a fresh handler from the pool.
   */
  private boolean _jspx_meth_nested_notEmpty_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_notEmpty_8 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
    _jspx_th_nested_notEmpty_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEmpty_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_7);
    _jspx_th_nested_notEmpty_8.setProperty("labelRes");
    int _jspx_eval_nested_notEmpty_8 = _jspx_th_nested_notEmpty_8.doStartTag();
    if (_jspx_eval_nested_notEmpty_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("  \r\n\t\t\t\t\t\t\ttitle=\"");
        if (_jspx_meth_nested_message_4((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEmpty_8, _jspx_page_context))
          return true;
        out.write("\"\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEmpty_8.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEmpty_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_8);
      return true;
    }
    _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_8);
    return false;
  }

  /**
   * Writes the message for the current custom button's labelRes key as its tooltip.
   */
  private boolean _jspx_meth_nested_message_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_8, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:message
    org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_message_4 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
    _jspx_th_nested_message_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_8);
    _jspx_th_nested_message_4.setProperty("labelRes");
    int _jspx_eval_nested_message_4 = _jspx_th_nested_message_4.doStartTag();
    if (_jspx_th_nested_message_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_4);
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_4);
    return false;
  }

  /**
   * Disables the current custom image button when its own writePrivilege checks against false, so
   * custom buttons can differ in access.
   */
  private boolean _jspx_meth_nested_priv_granted_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    com.ixdaria.atl.taglib.nestedpriv.GrantedTag _jspx_th_nested_priv_granted_7 = (com.ixdaria.atl.taglib.nestedpriv.GrantedTag) _jspx_tagPool_nested_priv_granted_value_property.get(com.ixdaria.atl.taglib.nestedpriv.GrantedTag.class);
    _jspx_th_nested_priv_granted_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_granted_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_7);
    _jspx_th_nested_priv_granted_7.setProperty("writePrivilege");
    _jspx_th_nested_priv_granted_7.setValue("false");
    int _jspx_eval_nested_priv_granted_7 = _jspx_th_nested_priv_granted_7.doStartTag();
    if (_jspx_eval_nested_priv_granted_7 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_priv_granted_7.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_priv_granted_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_7);
      return true;
    }
    _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_7);
    return false;
  }

  /**
   * Writes the label text of a custom button drawn as a plain button. The labelRes lookup is
   * relative to the iterated element.
   */
  private boolean _jspx_meth_nested_message_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_empty_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:message
    org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_message_5 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
    _jspx_th_nested_message_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_empty_2);
    _jspx_th_nested_message_5.setProperty("labelRes");
    int _jspx_eval_nested_message_5 = _jspx_th_nested_message_5.doStartTag();
    if (_jspx_th_nested_message_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_5);
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_5);
    return false;
  }

  /**
   * Write-privilege check for the text form of a custom button. Its parent is the empty-imageURL
   * test inside the iterate body.
   */
  private boolean _jspx_meth_nested_priv_granted_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_empty_2, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    com.ixdaria.atl.taglib.nestedpriv.GrantedTag _jspx_th_nested_priv_granted_8 = (com.ixdaria.atl.taglib.nestedpriv.GrantedTag) _jspx_tagPool_nested_priv_granted_value_property.get(com.ixdaria.atl.taglib.nestedpriv.GrantedTag.class);
    _jspx_th_nested_priv_granted_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_priv_granted_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_empty_2);
    _jspx_th_nested_priv_granted_8.setProperty("writePrivilege");
    _jspx_th_nested_priv_granted_8.setValue("false");
    int _jspx_eval_nested_priv_granted_8 = _jspx_th_nested_priv_granted_8.doStartTag();
    if (_jspx_eval_nested_priv_granted_8 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_priv_granted_8.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_priv_granted_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_8);
      return true;
    }
    _jspx_tagPool_nested_priv_granted_value_property.reuse(_jspx_th_nested_priv_granted_8);
    return false;
  }

  /**
   * Writes the filter heading from a fixed message key; its parent is the filterView test.
   */
  private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_bean_message_0.setKey("com.ixdaria.atl.jsp.listTable.Filter.Heading");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Writes a filter choice's label from its resource key when the page attribute fc has a
   * non-empty labelRes. The name attribute points the tag at the choice stored by the caller
   * rather than at the nesting.
   */
  private boolean _jspx_meth_nested_notEmpty_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_notEmpty_9 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property_name_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
    _jspx_th_nested_notEmpty_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEmpty_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    // fc must already be set in page scope for the current choice; the caller sets it at the top
    // of each option pass.
    _jspx_th_nested_notEmpty_9.setName("fc");
    _jspx_th_nested_notEmpty_9.setProperty("labelRes");
    int _jspx_eval_nested_notEmpty_9 = _jspx_th_nested_notEmpty_9.doStartTag();
    if (_jspx_eval_nested_notEmpty_9 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_bean_message_1((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEmpty_9, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_nested_notEmpty_9.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEmpty_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEmpty_property_name_nobody.reuse(_jspx_th_nested_notEmpty_9);
      return true;
    }
    _jspx_tagPool_nested_notEmpty_property_name_nobody.reuse(_jspx_th_nested_notEmpty_9);
    return false;
  }

  /**
   * Resolves the key in fc.labelRes and writes the localized option text.
   */
  private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_9, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_property_name_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_9);
    _jspx_th_bean_message_1.setName("fc");
    _jspx_th_bean_message_1.setProperty("labelRes");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_property_name_nobody.reuse(_jspx_th_bean_message_1);
      return true;
    }
    _jspx_tagPool_bean_message_property_name_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Fallback for choices without a resource key: writes fc.dynamicLabel as the option text. It
   * uses the name-and-property empty pool, not the property-only one.
   */
  private boolean _jspx_meth_nested_empty_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:empty
    org.apache.struts.taglib.nested.logic.NestedEmptyTag _jspx_th_nested_empty_3 = (org.apache.struts.taglib.nested.logic.NestedEmptyTag) _jspx_tagPool_nested_empty_property_name_nobody.get(org.apache.struts.taglib.nested.logic.NestedEmptyTag.class);
    _jspx_th_nested_empty_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_empty_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_empty_3.setName("fc");
    _jspx_th_nested_empty_3.setProperty("labelRes");
    int _jspx_eval_nested_empty_3 = _jspx_th_nested_empty_3.doStartTag();
    if (_jspx_eval_nested_empty_3 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_write_3((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_empty_3, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_nested_empty_3.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_empty_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_empty_property_name_nobody.reuse(_jspx_th_nested_empty_3);
      return true;
    }
    _jspx_tagPool_nested_empty_property_name_nobody.reuse(_jspx_th_nested_empty_3);
    return false;
  }

  /**
   * Writes fc.dynamicLabel as is, for choices whose text is built at run time rather than looked
   * up.
   */
  private boolean _jspx_meth_nested_write_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_empty_3, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_3 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_name_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_empty_3);
    _jspx_th_nested_write_3.setName("fc");
    _jspx_th_nested_write_3.setProperty("dynamicLabel");
    int _jspx_eval_nested_write_3 = _jspx_th_nested_write_3.doStartTag();
    if (_jspx_th_nested_write_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property_name_nobody.reuse(_jspx_th_nested_write_3);
      return true;
    }
    _jspx_tagPool_nested_write_property_name_nobody.reuse(_jspx_th_nested_write_3);
    return false;
  }

  /**
   * Caption for the view selector, from a fixed message key; its parent is the views notEmpty
   * test.
   */
  private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_10, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_10);
    _jspx_th_bean_message_2.setKey("com.ixdaria.atl.jsp.LabelInfo.ViewName");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Writes the iterated view's id into the option value for the system-view branch. It is read by
   * property through the nesting, not from the local view variable.
   */
  private boolean _jspx_meth_nested_write_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_4 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_write_4.setProperty("id");
    int _jspx_eval_nested_write_4 = _jspx_th_nested_write_4.doStartTag();
    if (_jspx_th_nested_write_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_4);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_4);
    return false;
  }

  /**
   * Writes "* " before a view's label when its systemView property equals "true". In the
   * system-view branch every listed view passes this test.
   */
  private boolean _jspx_meth_nested_equal_2(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_2.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_equal_2.setProperty("systemView");
    _jspx_th_nested_equal_2.setValue("true");
    int _jspx_eval_nested_equal_2 = _jspx_th_nested_equal_2.doStartTag();
    if (_jspx_eval_nested_equal_2 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write('*');
        out.write(' ');
        int evalDoAfterBody = _jspx_th_nested_equal_2.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_2);
    return false;
  }

  /**
   * Writes a view's localized label when its labelRes key is present; used in the system-view
   * branch.
   */
  private boolean _jspx_meth_nested_notEmpty_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_notEmpty_11 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
    _jspx_th_nested_notEmpty_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEmpty_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_notEmpty_11.setProperty("labelRes");
    int _jspx_eval_nested_notEmpty_11 = _jspx_th_nested_notEmpty_11.doStartTag();
    if (_jspx_eval_nested_notEmpty_11 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_message_6((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEmpty_11, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEmpty_11.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEmpty_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_11);
      return true;
    }
    _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_11);
    return false;
  }

  /**
   * Resolves the view's labelRes key to message text for the option body.
   */
  private boolean _jspx_meth_nested_message_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_11, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:message
    org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_message_6 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
    _jspx_th_nested_message_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_11);
    _jspx_th_nested_message_6.setProperty("labelRes");
    int _jspx_eval_nested_message_6 = _jspx_th_nested_message_6.doStartTag();
    if (_jspx_th_nested_message_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_6);
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_6);
    return false;
  }

  /**
   * Writes the view's name as the option text when it has no label resource, so every option has
   * some text.
   */
  private boolean _jspx_meth_nested_empty_4(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:empty
    org.apache.struts.taglib.nested.logic.NestedEmptyTag _jspx_th_nested_empty_4 = (org.apache.struts.taglib.nested.logic.NestedEmptyTag) _jspx_tagPool_nested_empty_property.get(org.apache.struts.taglib.nested.logic.NestedEmptyTag.class);
    _jspx_th_nested_empty_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_empty_4.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_empty_4.setProperty("labelRes");
    int _jspx_eval_nested_empty_4 = _jspx_th_nested_empty_4.doStartTag();
    if (_jspx_eval_nested_empty_4 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_write_5((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_empty_4, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_empty_4.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_empty_4.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_empty_property.reuse(_jspx_th_nested_empty_4);
      return true;
    }
    _jspx_tagPool_nested_empty_property.reuse(_jspx_th_nested_empty_4);
    return false;
  }

  /**
   * Writes the current view's name property, relative to the iterated view.
   */
  private boolean _jspx_meth_nested_write_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_empty_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_5 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_empty_4);
    _jspx_th_nested_write_5.setProperty("name");
    int _jspx_eval_nested_write_5 = _jspx_th_nested_write_5.doStartTag();
    if (_jspx_th_nested_write_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_5);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_5);
    return false;
  }

  /**
   * Option value for a non-system view: the id of the iterated view, written inside the quotes.
   */
  private boolean _jspx_meth_nested_write_6(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_6 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_6.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_write_6.setProperty("id");
    int _jspx_eval_nested_write_6 = _jspx_th_nested_write_6.doStartTag();
    if (_jspx_th_nested_write_6.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_6);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_6);
    return false;
  }

  /**
   * Same "* " marker rule as _jspx_meth_nested_equal_2: it writes the marker only when the view's
   * systemView equals "true".
   */
  private boolean _jspx_meth_nested_equal_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_equal_5.setProperty("systemView");
    _jspx_th_nested_equal_5.setValue("true");
    int _jspx_eval_nested_equal_5 = _jspx_th_nested_equal_5.doStartTag();
    if (_jspx_eval_nested_equal_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write('*');
        out.write(' ');
        int evalDoAfterBody = _jspx_th_nested_equal_5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_5);
    return false;
  }

  /**
   * Writes a non-system view's localized label when its labelRes is not empty.
   */
  private boolean _jspx_meth_nested_notEmpty_12(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_notEmpty_12 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
    _jspx_th_nested_notEmpty_12.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEmpty_12.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_notEmpty_12.setProperty("labelRes");
    int _jspx_eval_nested_notEmpty_12 = _jspx_th_nested_notEmpty_12.doStartTag();
    if (_jspx_eval_nested_notEmpty_12 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_message_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEmpty_12, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEmpty_12.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEmpty_12.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_12);
      return true;
    }
    _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_12);
    return false;
  }

  /**
   * Resolves the non-system view's label resource key to its message text.
   */
  private boolean _jspx_meth_nested_message_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_12, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:message
    org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_message_7 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
    _jspx_th_nested_message_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_12);
    _jspx_th_nested_message_7.setProperty("labelRes");
    int _jspx_eval_nested_message_7 = _jspx_th_nested_message_7.doStartTag();
    if (_jspx_th_nested_message_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_7);
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_7);
    return false;
  }

  /**
   * Falls back to the non-system view's name when no label resource is set.
   */
  private boolean _jspx_meth_nested_empty_5(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_4, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:empty
    org.apache.struts.taglib.nested.logic.NestedEmptyTag _jspx_th_nested_empty_5 = (org.apache.struts.taglib.nested.logic.NestedEmptyTag) _jspx_tagPool_nested_empty_property.get(org.apache.struts.taglib.nested.logic.NestedEmptyTag.class);
    _jspx_th_nested_empty_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_empty_5.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_4);
    _jspx_th_nested_empty_5.setProperty("labelRes");
    int _jspx_eval_nested_empty_5 = _jspx_th_nested_empty_5.doStartTag();
    if (_jspx_eval_nested_empty_5 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_write_7((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_empty_5, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_empty_5.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_empty_5.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_empty_property.reuse(_jspx_th_nested_empty_5);
      return true;
    }
    _jspx_tagPool_nested_empty_property.reuse(_jspx_th_nested_empty_5);
    return false;
  }

  /**
   * Writes the name of the current non-system view as the option text.
   */
  private boolean _jspx_meth_nested_write_7(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_empty_5, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_7 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_7.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_empty_5);
    _jspx_th_nested_write_7.setProperty("name");
    int _jspx_eval_nested_write_7 = _jspx_th_nested_write_7.doStartTag();
    if (_jspx_th_nested_write_7.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_7);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_7);
    return false;
  }

  /**
   * Writes createViewButton.imageURL. The bare imageURL resolves through the nested:nest tag that
   * surrounds it.
   */
  private boolean _jspx_meth_nested_write_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_14, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_8 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_14);
    _jspx_th_nested_write_8.setProperty("imageURL");
    int _jspx_eval_nested_write_8 = _jspx_th_nested_write_8.doStartTag();
    if (_jspx_th_nested_write_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_8);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_8);
    return false;
  }

  /**
   * Adds a title to the create-view image from createViewButton.labelRes when that is set.
   */
  private boolean _jspx_meth_nested_notEmpty_15(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_14, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_notEmpty_15 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
    _jspx_th_nested_notEmpty_15.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEmpty_15.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_14);
    _jspx_th_nested_notEmpty_15.setProperty("labelRes");
    int _jspx_eval_nested_notEmpty_15 = _jspx_th_nested_notEmpty_15.doStartTag();
    if (_jspx_eval_nested_notEmpty_15 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("  \r\n\t\t\t\t\t\t\t\t\ttitle=\"");
        if (_jspx_meth_nested_message_8((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEmpty_15, _jspx_page_context))
          return true;
        out.write("\"\r\n\t\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEmpty_15.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEmpty_15.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_15);
      return true;
    }
    _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_15);
    return false;
  }

  /**
   * Resolves createViewButton.labelRes, through the enclosing nest tag, to the tooltip text.
   */
  private boolean _jspx_meth_nested_message_8(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_15, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:message
    org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_message_8 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
    _jspx_th_nested_message_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_8.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_15);
    _jspx_th_nested_message_8.setProperty("labelRes");
    int _jspx_eval_nested_message_8 = _jspx_th_nested_message_8.doStartTag();
    if (_jspx_th_nested_message_8.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_8);
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_8);
    return false;
  }

  /**
   * Writes the create-view label as the text button's value. It resolves labelRes under the nest
   * tag, like the image helpers.
   */
  private boolean _jspx_meth_nested_message_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_empty_6, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:message
    org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_message_9 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
    _jspx_th_nested_message_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_empty_6);
    _jspx_th_nested_message_9.setProperty("labelRes");
    int _jspx_eval_nested_message_9 = _jspx_th_nested_message_9.doStartTag();
    if (_jspx_th_nested_message_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_9);
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_9);
    return false;
  }

  /**
   * Writes the edit-view image path from the full editViewButton.imageURL path, since no nest tag
   * wraps the edit block.
   */
  private boolean _jspx_meth_nested_write_9(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_17, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_9 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_9.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_17);
    _jspx_th_nested_write_9.setProperty("editViewButton.imageURL");
    int _jspx_eval_nested_write_9 = _jspx_th_nested_write_9.doStartTag();
    if (_jspx_th_nested_write_9.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_9);
      return true;
    }
    _jspx_tagPool_nested_write_property.reuse(_jspx_th_nested_write_9);
    return false;
  }

  /**
   * Adds the edit-view tooltip when editViewButton.labelRes is not empty.
   */
  private boolean _jspx_meth_nested_notEmpty_18(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_17, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_notEmpty_18 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
    _jspx_th_nested_notEmpty_18.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEmpty_18.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_17);
    _jspx_th_nested_notEmpty_18.setProperty("editViewButton.labelRes");
    int _jspx_eval_nested_notEmpty_18 = _jspx_th_nested_notEmpty_18.doStartTag();
    if (_jspx_eval_nested_notEmpty_18 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("  \r\n\t\t\t\t\t\t\t\ttitle=\"");
        if (_jspx_meth_nested_message_10((javax.servlet.jsp.tagext.JspTag) _jspx_th_nested_notEmpty_18, _jspx_page_context))
          return true;
        out.write("\"\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_notEmpty_18.doAfterBody();
        if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_notEmpty_18.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_18);
      return true;
    }
    _jspx_tagPool_nested_notEmpty_property.reuse(_jspx_th_nested_notEmpty_18);
    return false;
  }

  /**
   * Resolves the editViewButton.labelRes key to the edit image's title text.
   */
  private boolean _jspx_meth_nested_message_10(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_notEmpty_18, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:message
    org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_message_10 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
    _jspx_th_nested_message_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_10.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_notEmpty_18);
    _jspx_th_nested_message_10.setProperty("editViewButton.labelRes");
    int _jspx_eval_nested_message_10 = _jspx_th_nested_message_10.doStartTag();
    if (_jspx_th_nested_message_10.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_10);
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_10);
    return false;
  }

  /**
   * Writes the edit-view label as the value of its text button.
   */
  private boolean _jspx_meth_nested_message_11(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_empty_7, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:message
    org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_message_11 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
    _jspx_th_nested_message_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_11.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_empty_7);
    _jspx_th_nested_message_11.setProperty("editViewButton.labelRes");
    int _jspx_eval_nested_message_11 = _jspx_th_nested_message_11.doStartTag();
    if (_jspx_th_nested_message_11.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_11);
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_11);
    return false;
  }

  /**
   * Writes the caption shown before the page selector, from a fixed message key. Its parent is the
   * totalPages greater-than test, so the caption appears only when there are at least two pages.
   */
  private boolean _jspx_meth_bean_message_3(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_greaterThan_0, javax.servlet.jsp.PageContext _jspx_page_context)
          throws Throwable {
    javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
    javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_greaterThan_0);
    _jspx_th_bean_message_3.setKey("com.ixdaria.atl.jsp.LabelInfo.Page");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }
}
