/*
 * Serves one HTTP request by writing the list-table button bar as HTML, driving Struts nested tag
 * handlers by hand inside one _jspService call and a set of small private helpers. Each handler is
 * taken from the pool kept for its tag class and attribute set, given the page context and its
 * enclosing tag as parent, run through doStartTag, the body loop and doEndTag, and then handed
 * back with reuse. A helper returns true when a tag asks to skip the rest of the page, and every
 * caller then returns at once, leaving cleanup to the finally block. Where a tag buffers its body,
 * out is swapped for the body writer and popBody restores it; helpers fetch the writer from the
 * page context, so they write into the same buffer as their caller. Page and request attributes
 * carry data between steps: the define tags publish bean values read later, the filter loop shares
 * each choice with the label helpers under "fc", and FilterDisabled has to be set before the view
 * selector reads it.
 */
package com.ixdaria.cbs.atl;

import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IEvents;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.atl.taglib.nestedpriv.GrantedTag;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedWriteNestingTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedMessageTag;
import org.apache.struts.taglib.nested.bean.NestedSizeTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedSelectTag;
import org.apache.struts.taglib.nested.logic.NestedEmptyTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedGreaterThanTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEmptyTag;
import org.apache.tomcat.InstanceManager;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IEvents$Event;

/**
 * Renders the button bar above a list table. The left side holds the create-row, delete-row and
 * custom buttons; the right side holds the filter selects, the view selector and the page
 * selector. Property names resolve against the current nested bean. Script function names come
 * from request attributes, and FilterDisabled is written by the filter section and read by the
 * view selector.
 */
public final class listTableBtns_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * Obtained once for the class and shared by every instance and every request. It hands out and
   * takes back the page context in _jspService, and it supplies the application context from which
   * the expression factory is built on first use. Being static and final, it is fixed before
   * _jspInit runs.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static Map<String,Long> dependants;
  /**
   * Both sets are filled once by the static initializer below and are not changed anywhere else in
   * this class. The two getters return these same set objects rather than copies, so every caller
   * sees the same instance, and a change made through one getter would be visible to all later
   * callers.
   */
  private static final Set<String> packageImports;
  private static final Set<String> classImports;
  static {
    // LinkedHashSet keeps insertion order, so getPackageImports yields these six package names in
    // the order they are added here. A repeated name would be dropped without error; each name
    // appears once, so nothing is lost.
    packageImports = new LinkedHashSet<>(8);
    packageImports.add("java.util");
    packageImports.add("com.ixdaria.atl.jsp.IConstant");
    packageImports.add("jakarta.servlet");
    packageImports.add("java.io");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
    // Four fully qualified class names go into this set. The nested event type is written with a
    // dot, as Event inside IEvents, which is the source-level spelling rather than the binary one
    // used in this file's imports.
    classImports = new LinkedHashSet<>(6);
    classImports.add("com.ixdaria.atl.jsp.ListTableBean");
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("com.ixdaria.atl.jsp.View");
    classImports.add("com.ixdaria.atl.jsp.IEvents.Event");
  }

  /**
   * Each pool field holds reusable handlers for one tag class used with one exact set of
   * attributes, as its name spells out. get hands out a parked handler or a new instance of the
   * class passed in. A pooled handler keeps the attribute values from its last use, so every use
   * below sets all of its attributes again before doStartTag, and it goes back to the same pool
   * with reuse only after doEndTag.
   */
  private TagHandlerPool _jspx_tagPool_nested_define_type_resource_id_property;
  private TagHandlerPool _jspx_tagPool_html_hidden_property_nobody;
  private TagHandlerPool _jspx_tagPool_logic_notEmpty_property;
  /**
   * Shared by every granted check on the bar: the readPrivilege tests against "true", the create
   * and edit view privilege tests, and the helpers that test writePrivilege against "false".
   * Sharing one pool works because all of these set exactly the same two attributes, property and
   * value, and differ only in their values.
   */
  private TagHandlerPool _jspx_tagPool_priv_granted_value_property;
  private TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
  private TagHandlerPool _jspx_tagPool_nested_message_property_nobody;
  private TagHandlerPool _jspx_tagPool_logic_empty_property_nobody;
  /**
   * Two iterate pools exist because the custom-button loop sets indexId while the view loop does
   * not. A handler is always returned to the pool it came from, so the two attribute sets never
   * meet on one handler.
   */
  private TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id_indexId;
  private TagHandlerPool _jspx_tagPool_logic_equal_value_property_nobody;
  private TagHandlerPool _jspx_tagPool_nested_writeNesting_id_nobody;
  private TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
  /**
   * Kept apart from the plain notEmpty pool because these handlers also get a name, which here is
   * always "fc". With a name set, the property is read from that page attribute instead of from
   * the current nesting level.
   */
  private TagHandlerPool _jspx_tagPool_nested_notEmpty_property_name;
  private TagHandlerPool _jspx_tagPool_bean_message_name_property_nobody;
  private TagHandlerPool _jspx_tagPool_logic_empty_name_property_nobody;
  private TagHandlerPool _jspx_tagPool_nested_write_name_property_nobody;
  private TagHandlerPool _jspx_tagPool_nested_size_property_id_nobody;
  private TagHandlerPool _jspx_tagPool_logic_greaterThan_property_value_nobody;
  /**
   * The view selector draws from this pool because it sets styleId in addition to property, size
   * and onchange. The page selector's select has no styleId and draws from the pool declared last,
   * so the two selects never share a handler.
   */
  private TagHandlerPool _jspx_tagPool_html_select_styleId_size_property_onchange_nobody;
  private TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id_nobody;
  private TagHandlerPool _jspx_tagPool_nested_property_property_nobody;
  private TagHandlerPool _jspx_tagPool_logic_greaterThan_value_property_nobody;
  private TagHandlerPool _jspx_tagPool_html_select_property_size_onchange_nobody;

  /**
   * Both volatile fields start null and are filled lazily by the two getters below, at most once
   * per servlet instance. Neither _jspInit nor _jspDestroy touches them, so they keep their values
   * for the life of the instance.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  public Map<String,Long> getDependants() {
    return dependants;
  }

  public Set<String> getPackageImports() {
    return packageImports;
  }

  public Set<String> getClassImports() {
    return classImports;
  }

  /**
   * Returning false lets an unresolved EL identifier evaluate without an error. The only
   * expression on this page is the request context path.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking: the field is volatile, so a thread that sees a non-null value also
   * sees a fully built factory, and only the first callers take the lock.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same lazy, locked initialisation as the expression factory, for the instance manager.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * One pool per combination of tag class and attribute set. Handlers with different attribute
   * sets are never mixed in the same pool.
   */
  public void _jspInit() {
    // Every pool is created from this servlet's config in the same way. _jspInit runs before the
    // first request reaches _jspService, which calls get on these fields without any null check,
    // so a pool field added without a line here would fail on first use.
    _jspx_tagPool_nested_define_type_resource_id_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_hidden_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_notEmpty_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_priv_granted_value_property = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_message_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_empty_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_iterate_type_property_id_indexId = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_equal_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_writeNesting_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEmpty_property_name = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_name_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_empty_name_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_name_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_size_property_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_greaterThan_property_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_select_styleId_size_property_onchange_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_iterate_type_property_id_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_property_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_greaterThan_value_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_select_property_size_onchange_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Every pool created in _jspInit is released here. A new pool field needs a line in both
   * methods.
   */
  public void _jspDestroy() {
    // release hands each handler still parked in the pool its own release step. Handlers that are
    // out of the pool at that moment are not reached by this call.
    _jspx_tagPool_nested_define_type_resource_id_property.release();
    _jspx_tagPool_html_hidden_property_nobody.release();
    _jspx_tagPool_logic_notEmpty_property.release();
    _jspx_tagPool_priv_granted_value_property.release();
    _jspx_tagPool_nested_write_property_nobody.release();
    _jspx_tagPool_nested_message_property_nobody.release();
    _jspx_tagPool_logic_empty_property_nobody.release();
    _jspx_tagPool_nested_iterate_type_property_id_indexId.release();
    _jspx_tagPool_logic_equal_value_property_nobody.release();
    _jspx_tagPool_nested_writeNesting_id_nobody.release();
    _jspx_tagPool_bean_message_key_nobody.release();
    _jspx_tagPool_nested_notEmpty_property_name.release();
    _jspx_tagPool_bean_message_name_property_nobody.release();
    _jspx_tagPool_logic_empty_name_property_nobody.release();
    _jspx_tagPool_nested_write_name_property_nobody.release();
    _jspx_tagPool_nested_size_property_id_nobody.release();
    _jspx_tagPool_logic_greaterThan_property_value_nobody.release();
    _jspx_tagPool_html_select_styleId_size_property_onchange_nobody.release();
    _jspx_tagPool_nested_iterate_type_property_id_nobody.release();
    _jspx_tagPool_nested_property_property_nobody.release();
    _jspx_tagPool_logic_greaterThan_value_property_nobody.release();
    _jspx_tagPool_html_select_property_size_onchange_nobody.release();
  }

  /**
   * Writes the whole bar in one pass and in a fixed order: the four define tags, the hidden
   * callTrigger field and the left-side buttons, then, on the right, the filter area, the view
   * selector with its view buttons, and the page selector. The order carries meaning: the defines
   * must run before any local they fill is read, and the filter loop must run before the view
   * selector reads FilterDisabled. An early return after SKIP_PAGE leaves the markup unfinished,
   * with the closing divs never written.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
        throws IOException, ServletException {

    // The method check is skipped for error dispatches, so the page can still render when it is
    // reached as an error page under another method.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      // getMethod returns the method name as the client sent it, and the checks below compare it
      // case-sensitively with equals. A request sent with a lowercase "get" therefore matches none
      // of the allowed names and falls into the refused branch with status 405.
      final String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty response.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD is refused with 405 and the same Allow header.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // pageContext is final and assigned exactly once inside the try. _jspx_page_context is the
    // copy that the catch and finally blocks use, because it is declared outside the try and is
    // still null if getPageContext throws before the assignment.
    final PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    JspWriter out = null;
    final Object page = this;
    // _jspx_out keeps the page's own writer for the whole request. out is replaced by a body
    // buffer while a buffering tag runs, so the catch block goes back to this copy instead of
    // trusting whatever out points at when the exception arrives.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // Set before the page context and its writer are created, because a response's character
      // encoding can no longer change once its writer has been obtained. UTF-8 then applies to
      // every write below, including the text that tag handlers write.
      response.setContentType("text/html; charset=utf-8");
      // The page context is created with no error page, a session, an 8192-character buffer and
      // auto-flush enabled. The bar's output is buffered up to that size before anything is
      // committed.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      // out starts as the page-level JspWriter. Every literal write and every helper that calls
      // getOut goes through it until a buffering tag pushes a body writer, and popBody brings this
      // writer back.
      out = pageContext.getOut();
      _jspx_out = out;

      // These writes carry only line breaks and spaces. They reach the browser ahead of the bar's
      // markup and take up part of the buffer, but they add no elements.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
      out.write("\r\n\r\n");
      //  nested:define
      NestedDefineTag _jspx_th_nested_define_0 = (NestedDefineTag) _jspx_tagPool_nested_define_type_resource_id_property.get(NestedDefineTag.class);
      _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_define_0.setParent(null);
      _jspx_th_nested_define_0.setId("viewCurrent");
      _jspx_th_nested_define_0.setProperty("currentView");
      _jspx_th_nested_define_0.setType("com.ixdaria.atl.jsp.View");
      // Only doEndTag's result decides whether rendering goes on. The value is looked up after
      // that call, when both phases of the define tag are complete.
      int _jspx_eval_nested_define_0 = _jspx_th_nested_define_0.doStartTag();
      // SKIP_PAGE ends this request's rendering at this point; the finally block still releases
      // the page context.
      if (_jspx_th_nested_define_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // The handler is returned to its pool only after doEndTag has finished normally. On the
      // SKIP_PAGE path it is not returned, and the method leaves at once.
      _jspx_tagPool_nested_define_type_resource_id_property.reuse(_jspx_th_nested_define_0);
      View viewCurrent = null;
      // nested:define stores the currentView property under "viewCurrent", and it is read back
      // here. It is used without a null check at 719, 781 and 943, so a missing current view fails
      // when one of those runs.
      viewCurrent = (View) _jspx_page_context.findAttribute("viewCurrent");
      out.write('\r');
      out.write('\n');
      //  nested:define
      NestedDefineTag _jspx_th_nested_define_1 = (NestedDefineTag) _jspx_tagPool_nested_define_type_resource_id_property.get(NestedDefineTag.class);
      _jspx_th_nested_define_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_define_1.setParent(null);
      _jspx_th_nested_define_1.setId("totalPages");
      _jspx_th_nested_define_1.setProperty("totalPages");
      // The bean property has to hold an Integer, because findAttribute's result is cast to
      // Integer below. Any other type makes the cast throw a ClassCastException, which stops
      // rendering and is reported by the catch block.
      _jspx_th_nested_define_1.setType("java.lang.Integer");
      int _jspx_eval_nested_define_1 = _jspx_th_nested_define_1.doStartTag();
      if (_jspx_th_nested_define_1.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_define_type_resource_id_property.reuse(_jspx_th_nested_define_1);
      Integer totalPages = null;
      // totalPages is dereferenced only inside the totalPages > 1 block, but currentPage and
      // hasMorePages are dereferenced there as well, so all three must be present whenever paging
      // is shown.
      totalPages = (Integer) _jspx_page_context.findAttribute("totalPages");
      out.write('\r');
      out.write('\n');
      //  nested:define
      NestedDefineTag _jspx_th_nested_define_2 = (NestedDefineTag) _jspx_tagPool_nested_define_type_resource_id_property.get(NestedDefineTag.class);
      _jspx_th_nested_define_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_define_2.setParent(null);
      _jspx_th_nested_define_2.setId("currentPage");
      _jspx_th_nested_define_2.setProperty("currentPage");
      _jspx_th_nested_define_2.setType("java.lang.Integer");
      int _jspx_eval_nested_define_2 = _jspx_th_nested_define_2.doStartTag();
      if (_jspx_th_nested_define_2.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_define_type_resource_id_property.reuse(_jspx_th_nested_define_2);
      Integer currentPage = null;
      // findAttribute searches page, request, session and application scope in that order and
      // returns the first match. The page-scope value that the define has just stored therefore
      // wins over any attribute of the same name in a wider scope.
      currentPage = (Integer) _jspx_page_context.findAttribute("currentPage");
      out.write('\r');
      out.write('\n');
      //  nested:define
      NestedDefineTag _jspx_th_nested_define_3 = (NestedDefineTag) _jspx_tagPool_nested_define_type_resource_id_property.get(NestedDefineTag.class);
      _jspx_th_nested_define_3.setPageContext(_jspx_page_context);
      _jspx_th_nested_define_3.setParent(null);
      _jspx_th_nested_define_3.setId("hasMorePages");
      _jspx_th_nested_define_3.setProperty("hasMorePages");
      // hasMorePages drives two things in the page selector: the "+" after the last page number
      // and the extra final option. A false value leaves the numbered options plain and adds
      // nothing after them.
      _jspx_th_nested_define_3.setType("java.lang.Boolean");
      int _jspx_eval_nested_define_3 = _jspx_th_nested_define_3.doStartTag();
      if (_jspx_th_nested_define_3.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_define_type_resource_id_property.reuse(_jspx_th_nested_define_3);
      Boolean hasMorePages = null;
      hasMorePages = (Boolean) _jspx_page_context.findAttribute("hasMorePages");
      out.write('\r');
      out.write('\n');

      // TableID is read once and passed to every row and custom button handler as the second
      // argument.
      String table_id = (String)request.getAttribute("TableID");
      // This script is appended at the end of every select change handler on this bar. It disables
      // every select in the same form, after the handler's own steps have run.
      String onChangeScript = "$(this.form).find('select').attr('disabled', 'disabled');";

      // Opens the outer list_table_button div and its left_btn div. The left div is closed before
      // right_btn opens, while the outer div is closed only by the last write of the method, so
      // any early return leaves it open.
      out.write("\r\n<div class=\"list_table_button\">\r\n\t<div class=\"left_btn\">\r\n\t\t");
      out.write("\r\n\t\t");
      // The hidden callTrigger field goes first inside the left div, ahead of any button. When the
      // helper reports SKIP_PAGE, _jspService returns at once and the finally block releases the
      // page context.
      if (_jspx_meth_nested_005fhidden_005f0(_jspx_page_context))
        return;
      out.write("\r\n\t\t");
      //  nested:notEmpty
      NestedNotEmptyTag _jspx_th_logic_notEmpty_0 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
      _jspx_th_logic_notEmpty_0.setPageContext(_jspx_page_context);
      _jspx_th_logic_notEmpty_0.setParent(null);
      _jspx_th_logic_notEmpty_0.setProperty("createRowButton");
      int _jspx_eval_logic_notEmpty_0 = _jspx_th_logic_notEmpty_0.doStartTag();
      // Struts condition tags inherit a doAfterBody that returns SKIP_BODY, so for them this
      // do/while runs its body exactly once. The loop shape only matters for tags that ask for
      // another pass by returning EVAL_BODY_AGAIN.
      if (_jspx_eval_logic_notEmpty_0 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          //  nested-priv:granted
          GrantedTag _jspx_th_priv_granted_0 = (GrantedTag) _jspx_tagPool_priv_granted_value_property.get(GrantedTag.class);
          _jspx_th_priv_granted_0.setPageContext(_jspx_page_context);
          // The parent link lets the granted handler, and every tag called inside its body, find
          // its enclosing tags while running. It must be the handler whose body is currently being
          // evaluated, here the createRowButton notEmpty check.
          _jspx_th_priv_granted_0.setParent(_jspx_th_logic_notEmpty_0);
          _jspx_th_priv_granted_0.setProperty("createRowButton.readPrivilege");
          _jspx_th_priv_granted_0.setValue("true");
          // GrantedTag decides from the property and value set above whether its body runs. A
          // SKIP_BODY result leaves the create-row button out entirely, with no placeholder in its
          // place.
          int _jspx_eval_priv_granted_0 = _jspx_th_priv_granted_0.doStartTag();
          // Row buttons follow two privileges: readPrivilege must be "true" for the button to be
          // rendered at all, and a writePrivilege of "false" adds disabled="disabled" through the
          // granted helpers called inside the input tag.
          if (_jspx_eval_priv_granted_0 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\t");
              String CreateRowBtn = null;
              // The create-row function name is read inside the privilege block, so it is looked
              // up only when the button can be shown.
              CreateRowBtn = (String) request.getAttribute("CreateRowBtn");
              out.write("\r\n\t\t\t\t");
              //  nested:notEmpty
              NestedNotEmptyTag _jspx_th_logic_notEmpty_1 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
              _jspx_th_logic_notEmpty_1.setPageContext(_jspx_page_context);
              _jspx_th_logic_notEmpty_1.setParent(_jspx_th_priv_granted_0);
              _jspx_th_logic_notEmpty_1.setProperty("createRowButton.imageURL");
              int _jspx_eval_logic_notEmpty_1 = _jspx_th_logic_notEmpty_1.doStartTag();
              // The notEmpty and empty tests on the same imageURL property are complementary, so
              // exactly one input is written: an image input when a URL is set, otherwise a text
              // button with class add_btn.
              if (_jspx_eval_logic_notEmpty_1 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t<input type=\"image\" name=\"");
                  // Like the text variant below, the name is the request attribute value followed by "Btn".
                  out.print(CreateRowBtn);
                  out.write("Btn\"\r\n\t\t\t\t\t\tsrc=\"");
                  // The image source is the context path, a '/', then imageURL. Example: context
                  // path "/app" and imageURL "img/add.gif" give src="/app/img/add.gif".
                  out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
                  out.write('/');
                  // The image path comes from createRowButton.imageURL through the nested write
                  // helper. If that helper reports SKIP_PAGE, the input tag is left unclosed and
                  // _jspService returns.
                  if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_logic_notEmpty_1, _jspx_page_context))
                    return;
                  out.write("\"\r\n\t\t\t\t\t\tonClick=\"");
                  // Example: with CreateRowBtn "addRow" and TableID "T1", the input is named
                  // addRowBtn and its click runs addRow(this, 'T1', event). A missing CreateRowBtn
                  // attribute prints as null, giving nullBtn and null(this, 'T1', event).
                  out.print(CreateRowBtn);
                  // The row handler is called with the element, the table id and the event.
                  // table_id comes from the request attribute TableID and prints as "null" when
                  // that attribute is missing.
                  out.write("(this, '");
                  out.print(table_id);
                  out.write("', event)\"\r\n\t\t\t\t\t");
                  // The attributes inside the input come in this order: name, src, onClick, then
                  // an optional title and an optional disabled, each from its own helper, and
                  // finally the closing "/>". Both helpers write into the same writer as the input
                  // itself.
                  if (_jspx_meth_nested_005fnotEmpty_005f2(_jspx_th_logic_notEmpty_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t\t");
                  if (_jspx_meth_nested_002dpriv_005fgranted_005f1(_jspx_th_logic_notEmpty_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t\t/>\r\n\t\t\t\t");
                  // The notEmpty body ends here. Any doAfterBody result other than EVAL_BODY_AGAIN
                  // leaves the loop, and doEndTag below still has to run before the handler may go
                  // back to its pool.
                  int evalDoAfterBody = _jspx_th_logic_notEmpty_1.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_logic_notEmpty_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              // Reuse happens only after doEndTag has returned normally. If an exception escapes
              // earlier, the handler is not handed back to its pool, and the catch block deals
              // with the exception.
              _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_1);
              out.write("\r\n\t\t\t\t");
              //  nested:empty
              NestedEmptyTag _jspx_th_logic_empty_0 = (NestedEmptyTag) _jspx_tagPool_logic_empty_property_nobody.get(NestedEmptyTag.class);
              _jspx_th_logic_empty_0.setPageContext(_jspx_page_context);
              _jspx_th_logic_empty_0.setParent(_jspx_th_priv_granted_0);
              _jspx_th_logic_empty_0.setProperty("createRowButton.imageURL");
              int _jspx_eval_logic_empty_0 = _jspx_th_logic_empty_0.doStartTag();
              if (_jspx_eval_logic_empty_0 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t<input type=\"button\" name=\"");
                  out.print(CreateRowBtn);
                  out.write("Btn\"\r\n\t\t\t\t\t\tvalue=\"");
                  // The visible text of the button is the message for the key held in
                  // createRowButton.labelRes. Unlike the image variant's title, no notEmpty check
                  // guards this lookup, so the message helper runs even when labelRes is empty.
                  if (_jspx_meth_nested_005fmessage_005f1(_jspx_th_logic_empty_0, _jspx_page_context))
                    return;
                  out.write("\"\r\n\t\t\t\t\t\tonClick=\"");
                  out.print(CreateRowBtn);
                  out.write("(this, '");
                  out.print(table_id);
                  // class add_btn marks the create-row text button. The delete-row and custom text
                  // buttons use delete_btn and custom_btn instead, so each kind of button can be
                  // styled on its own.
                  out.write("', event)\" class=\"add_btn\"\r\n\t\t\t\t\t");
                  // The text variant tests the same createRowButton.writePrivilege through its own
                  // helper, so the image and text variants are disabled under exactly the same
                  // condition.
                  if (_jspx_meth_nested_002dpriv_005fgranted_005f2(_jspx_th_logic_empty_0, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t\t/>\r\n\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_logic_empty_0.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_logic_empty_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_logic_empty_property_nobody.reuse(_jspx_th_logic_empty_0);
              out.write("\r\n\t\t\t");
              // doAfterBody on the granted handler closes the privilege block. Its doEndTag and
              // reuse follow, and then the same closing steps run for the outer notEmpty on
              // createRowButton.
              int evalDoAfterBody = _jspx_th_priv_granted_0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_priv_granted_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_priv_granted_value_property.reuse(_jspx_th_priv_granted_0);
          out.write("\r\n\t\t");
          int evalDoAfterBody = _jspx_th_logic_notEmpty_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_notEmpty_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_0);
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      //  nested:notEmpty
      NestedNotEmptyTag _jspx_th_logic_notEmpty_3 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
      _jspx_th_logic_notEmpty_3.setPageContext(_jspx_page_context);
      _jspx_th_logic_notEmpty_3.setParent(null);
      _jspx_th_logic_notEmpty_3.setProperty("deleteRowButton");
      int _jspx_eval_logic_notEmpty_3 = _jspx_th_logic_notEmpty_3.doStartTag();
      if (_jspx_eval_logic_notEmpty_3 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          //  nested-priv:granted
          GrantedTag _jspx_th_priv_granted_3 = (GrantedTag) _jspx_tagPool_priv_granted_value_property.get(GrantedTag.class);
          _jspx_th_priv_granted_3.setPageContext(_jspx_page_context);
          _jspx_th_priv_granted_3.setParent(_jspx_th_logic_notEmpty_3);
          _jspx_th_priv_granted_3.setProperty("deleteRowButton.readPrivilege");
          _jspx_th_priv_granted_3.setValue("true");
          int _jspx_eval_priv_granted_3 = _jspx_th_priv_granted_3.doStartTag();
          if (_jspx_eval_priv_granted_3 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t");
              String DeleteRowBtn = null;
              // The delete-row function name; the image and text variants both name the input with
              // this value followed by "Btn".
              DeleteRowBtn = (String) request.getAttribute("DeleteRowBtn");
              out.write("\r\n\t\t\t\t");
              //  nested:notEmpty
              NestedNotEmptyTag _jspx_th_logic_notEmpty_4 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
              _jspx_th_logic_notEmpty_4.setPageContext(_jspx_page_context);
              _jspx_th_logic_notEmpty_4.setParent(_jspx_th_priv_granted_3);
              _jspx_th_logic_notEmpty_4.setProperty("deleteRowButton.imageURL");
              int _jspx_eval_logic_notEmpty_4 = _jspx_th_logic_notEmpty_4.doStartTag();
              if (_jspx_eval_logic_notEmpty_4 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t<input type=\"image\" name=\"");
                  out.print(DeleteRowBtn);
                  out.write("Btn\"\r\n\t\t\t\t\t\tsrc=\"");
                  out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
                  out.write('/');
                  if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_logic_notEmpty_4, _jspx_page_context))
                    return;
                  out.write("\"\r\n\t\t\t\t\t\tonClick=\"");
                  // Same call shape as create-row: DeleteRowBtn(this, table_id, event), with
                  // table_id printed between single quotes. A missing DeleteRowBtn attribute
                  // prints as null in both the name and the call.
                  out.print(DeleteRowBtn);
                  out.write("(this, '");
                  out.print(table_id);
                  out.write("', event)\"\r\n\t\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEmpty_005f5(_jspx_th_logic_notEmpty_4, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t\t");
                  if (_jspx_meth_nested_002dpriv_005fgranted_005f4(_jspx_th_logic_notEmpty_4, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t\t/>\r\n\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_logic_notEmpty_4.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_logic_notEmpty_4.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_4);
              out.write("\r\n\t\t\t\t");
              //  nested:empty
              NestedEmptyTag _jspx_th_logic_empty_1 = (NestedEmptyTag) _jspx_tagPool_logic_empty_property_nobody.get(NestedEmptyTag.class);
              _jspx_th_logic_empty_1.setPageContext(_jspx_page_context);
              _jspx_th_logic_empty_1.setParent(_jspx_th_priv_granted_3);
              _jspx_th_logic_empty_1.setProperty("deleteRowButton.imageURL");
              int _jspx_eval_logic_empty_1 = _jspx_th_logic_empty_1.doStartTag();
              if (_jspx_eval_logic_empty_1 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t<input type=\"button\" name=\"");
                  out.print(DeleteRowBtn);
                  out.write("Btn\"\r\n\t\t\t\t\t\tvalue=\"");
                  if (_jspx_meth_nested_005fmessage_005f3(_jspx_th_logic_empty_1, _jspx_page_context))
                    return;
                  out.write("\"\r\n\t\t\t\t\t\tonClick=\"");
                  out.print(DeleteRowBtn);
                  out.write("(this, '");
                  out.print(table_id);
                  out.write("', event)\" class=\"delete_btn\"\r\n\t\t\t\t\t");
                  if (_jspx_meth_nested_002dpriv_005fgranted_005f5(_jspx_th_logic_empty_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t\t/>\r\n\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_logic_empty_1.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_logic_empty_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_logic_empty_property_nobody.reuse(_jspx_th_logic_empty_1);
              out.write("\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_priv_granted_3.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_priv_granted_3.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_priv_granted_value_property.reuse(_jspx_th_priv_granted_3);
          out.write("\r\n\t\t");
          int evalDoAfterBody = _jspx_th_logic_notEmpty_3.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_notEmpty_3.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_3);
      out.write("\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      //  nested:notEmpty
      NestedNotEmptyTag _jspx_th_logic_notEmpty_6 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
      _jspx_th_logic_notEmpty_6.setPageContext(_jspx_page_context);
      _jspx_th_logic_notEmpty_6.setParent(null);
      _jspx_th_logic_notEmpty_6.setProperty("customButtons");
      int _jspx_eval_logic_notEmpty_6 = _jspx_th_logic_notEmpty_6.doStartTag();
      if (_jspx_eval_logic_notEmpty_6 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          //  nested:iterate
          NestedIterateTag _jspx_th_nested_iterate_0 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id_indexId.get(NestedIterateTag.class);
          _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_iterate_0.setParent(_jspx_th_logic_notEmpty_6);
          _jspx_th_nested_iterate_0.setId("customButton");
          _jspx_th_nested_iterate_0.setProperty("customButtons");
          _jspx_th_nested_iterate_0.setType("com.ixdaria.atl.jsp.ButtonInfo");
          // No offset is set, so idx counts from 0. The first button reads the request attribute
          // CustomBtn0, the second CustomBtn1, and so on, one per element in list order.
          _jspx_th_nested_iterate_0.setIndexId("idx");
          int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
          // SKIP_BODY here means there is nothing to iterate. In that case neither the buffer swap
          // nor the body runs, and only doEndTag and reuse follow.
          if (_jspx_eval_nested_iterate_0 != Tag.SKIP_BODY) {
            ButtonInfo customButton = null;
            Integer idx = null;
            // Any result other than EVAL_BODY_INCLUDE means a buffered body: out is switched to
            // the body buffer, and popBody after the loop must restore it. Without the pop, all
            // later output would go into the tag's buffer.
            if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_0);
            }
            // The iterate tag places the first element and its index in page scope during
            // doStartTag, so both locals are filled before the body's first pass.
            customButton = (ButtonInfo) _jspx_page_context.findAttribute("customButton");
            idx = (Integer) _jspx_page_context.findAttribute("idx");
            do {
              out.write("\r\n\t\t\t\t");
              //  nested-priv:granted
              GrantedTag _jspx_th_priv_granted_6 = (GrantedTag) _jspx_tagPool_priv_granted_value_property.get(GrantedTag.class);
              _jspx_th_priv_granted_6.setPageContext(_jspx_page_context);
              _jspx_th_priv_granted_6.setParent(_jspx_th_nested_iterate_0);
              // readPrivilege here resolves against the button being iterated, so each custom
              // button is checked on its own. A denied button is skipped without ending the loop,
              // and the next button is still checked.
              _jspx_th_priv_granted_6.setProperty("readPrivilege");
              _jspx_th_priv_granted_6.setValue("true");
              int _jspx_eval_priv_granted_6 = _jspx_th_priv_granted_6.doStartTag();
              if (_jspx_eval_priv_granted_6 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t");
                  customButton.isCallJsFunction(IEvents$Event.onClick);
                  String CustomBtn = null;
                  // Each custom button takes its script function name from a request attribute
                  // keyed by its index. Example: idx 2 reads "CustomBtn2". A missing attribute
                  // prints as "null" in the name and onClick attributes.
                  CustomBtn = (String) request.getAttribute("CustomBtn" + idx);
                  out.write("\r\n\t\t\t\t\t");
                  //  nested:notEmpty
                  NestedNotEmptyTag _jspx_th_logic_notEmpty_7 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
                  _jspx_th_logic_notEmpty_7.setPageContext(_jspx_page_context);
                  _jspx_th_logic_notEmpty_7.setParent(_jspx_th_priv_granted_6);
                  _jspx_th_logic_notEmpty_7.setProperty("imageURL");
                  int _jspx_eval_logic_notEmpty_7 = _jspx_th_logic_notEmpty_7.doStartTag();
                  if (_jspx_eval_logic_notEmpty_7 != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t\t\t<input type=\"image\" name=\"");
                      // Each custom button uses its own CustomBtn value for both the name and the
                      // onClick call. Example: idx 1 with CustomBtn1 "exportRows" and TableID "T1"
                      // gives name="exportRowsBtn" and exportRows(this, 'T1', event).
                      out.print(CustomBtn);
                      out.write("Btn\"\r\n\t\t\t\t\t\t\tsrc=\"");
                      out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
                      out.write('/');
                      // imageURL resolves against the current custom button through the parent
                      // chain, so each image input points at that button's own image file.
                      if (_jspx_meth_nested_005fwrite_005f2(_jspx_th_logic_notEmpty_7, _jspx_page_context))
                        return;
                      out.write("\"\r\n\t\t\t\t\t\t\tonClick=\"");
                      out.print(CustomBtn);
                      out.write("(this, '");
                      out.print(table_id);
                      out.write("', event)\"\r\n\t\t\t\t\t\t");
                      if (_jspx_meth_nested_005fnotEmpty_005f8(_jspx_th_logic_notEmpty_7, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t\t\t\t");
                      if (_jspx_meth_nested_002dpriv_005fgranted_005f7(_jspx_th_logic_notEmpty_7, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t\t\t\t/>\r\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_logic_notEmpty_7.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_logic_notEmpty_7.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_7);
                  out.write("\r\n\t\t\t\t\t");
                  //  nested:empty
                  NestedEmptyTag _jspx_th_logic_empty_2 = (NestedEmptyTag) _jspx_tagPool_logic_empty_property_nobody.get(NestedEmptyTag.class);
                  _jspx_th_logic_empty_2.setPageContext(_jspx_page_context);
                  _jspx_th_logic_empty_2.setParent(_jspx_th_priv_granted_6);
                  _jspx_th_logic_empty_2.setProperty("imageURL");
                  int _jspx_eval_logic_empty_2 = _jspx_th_logic_empty_2.doStartTag();
                  if (_jspx_eval_logic_empty_2 != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t\t\t<input type=\"button\" name=\"");
                      out.print(CustomBtn);
                      out.write("Btn\"\r\n\t\t\t\t\t\t\tvalue=\"");
                      if (_jspx_meth_nested_005fmessage_005f5(_jspx_th_logic_empty_2, _jspx_page_context))
                        return;
                      out.write("\"\r\n\t\t\t\t\t\t\tonClick=\"");
                      out.print(CustomBtn);
                      out.write("(this, '");
                      out.print(table_id);
                      out.write("', event)\" class=\"custom_btn\"\r\n\t\t\t\t\t\t");
                      if (_jspx_meth_nested_002dpriv_005fgranted_005f8(_jspx_th_logic_empty_2, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t\t\t\t/>\r\n\t\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_logic_empty_2.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_logic_empty_2.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_logic_empty_property_nobody.reuse(_jspx_th_logic_empty_2);
                  out.write("\r\n\t\t\t\t");
                  int evalDoAfterBody = _jspx_th_priv_granted_6.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_priv_granted_6.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_priv_granted_value_property.reuse(_jspx_th_priv_granted_6);
              out.write("\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
              // customButton and idx are re-read after doAfterBody because that call advances the
              // iteration. Reading them before the loop (547) covers the first element.
              customButton = (ButtonInfo) _jspx_page_context.findAttribute("customButton");
              idx = (Integer) _jspx_page_context.findAttribute("idx");
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // Restores the page writer that was replaced when body buffering started above.
            if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          // doEndTag runs after popBody, so any output the iterate tag writes while ending goes to
          // the enclosing writer rather than into its own buffer.
          if (_jspx_th_nested_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_iterate_type_property_id_indexId.reuse(_jspx_th_nested_iterate_0);
          out.write("\r\n\t\t");
          int evalDoAfterBody = _jspx_th_logic_notEmpty_6.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_notEmpty_6.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_6);
      out.write("\r\n\t\t");
      out.write("\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      // Closes the left button div and opens the right one. Everything that follows, filter area,
      // view selector and page selector, sits inside right_btn.
      out.write("\r\n\t</div>\r\n\t<div class=\"right_btn\">\r\n\t\t");
      out.write("\r\n\t\t");
      //  nested:equal
      NestedEqualTag _jspx_th_logic_equal_0 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
      _jspx_th_logic_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_logic_equal_0.setParent(null);
      // The whole filter area, combobox included, is written only when currentView.filterView is
      // "true".
      _jspx_th_logic_equal_0.setProperty("currentView.filterView");
      _jspx_th_logic_equal_0.setValue("true");
      int _jspx_eval_logic_equal_0 = _jspx_th_logic_equal_0.doStartTag();
      if (_jspx_eval_logic_equal_0 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          //  nested:equal
          NestedEqualTag _jspx_th_logic_equal_1 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
          _jspx_th_logic_equal_1.setPageContext(_jspx_page_context);
          _jspx_th_logic_equal_1.setParent(_jspx_th_logic_equal_0);
          // The combobox block also needs currentView.showCombobox to be "true". The filter loop
          // checks the same flag through isShowCombobox() when it decides whether to skip criteria
          // 0.
          _jspx_th_logic_equal_1.setProperty("currentView.showCombobox");
          _jspx_th_logic_equal_1.setValue("true");
          int _jspx_eval_logic_equal_1 = _jspx_th_logic_equal_1.doStartTag();
          if (_jspx_eval_logic_equal_1 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t\t<div style=\"float: left;\">\r\n\t\t\t\t");
              // The current view's dataLabel is written first inside the floating div, ahead of
              // the hidden field and the combobox.
              if (_jspx_meth_nested_005fwrite_005f3(_jspx_th_logic_equal_1, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t");
              //  nested:writeNesting
              NestedWriteNestingTag _jspx_th_nested_writeNesting_0 = (NestedWriteNestingTag) _jspx_tagPool_nested_writeNesting_id_nobody.get(NestedWriteNestingTag.class);
              _jspx_th_nested_writeNesting_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_writeNesting_0.setParent(_jspx_th_logic_equal_1);
              _jspx_th_nested_writeNesting_0.setId("sNestedLevel");
              int _jspx_eval_nested_writeNesting_0 = _jspx_th_nested_writeNesting_0.doStartTag();
              if (_jspx_th_nested_writeNesting_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_writeNesting_id_nobody.reuse(_jspx_th_nested_writeNesting_0);
              String sNestedLevel = null;
              sNestedLevel = (String) _jspx_page_context.findAttribute("sNestedLevel");
              out.write("\r\n\t\t\t\t\t");

              // The nesting path gets a trailing dot so the field names below can be appended
              // directly. Example: "list" becomes "list." and the hidden field is named
              // "list.filterChoices[0]". An empty nesting is left as is, giving plain
              // "filterChoices[0]".
              if (sNestedLevel != null && !"".equals(sNestedLevel))
                sNestedLevel += ".";

              // The hidden field is bound to index 0, which is the criteria the filter loop below
              // skips when the combobox is shown. The combobox and the per-criteria selects
              // therefore never post under the same index.
              out.write("\r\n\t\t\t\t\t<input id=\"selectedListId\" type=\"hidden\" name=\"");
              out.print(sNestedLevel);
              out.write("filterChoices[0]\">\r\n\t\t\t\t\t<div class=\"cbs-dropdown combobox\" value=\"");
              if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_logic_equal_1, _jspx_page_context))
                return;
              // The combobox div carries the search text followed by "..." as its value attribute
              // and the id comboBoxNameList. The visible select and its options are written inside
              // it.
              out.write("...\" id=\"comboBoxNameList\">\r\n\t\t\t\t\t\t");

              // Precondition: viewCurrent is non-null, its getCriteria() is an
              // IConstant.GroupCriteria, and that group holds at least one entry. Otherwise the
              // cast or get(0) throws, rendering stops, and the catch block at the end of the
              // method handles the exception.
              IConstant$Criteria comboBoxCriteria = (IConstant$Criteria)
                ((IConstant$GroupCriteria) viewCurrent.getCriteria()).getCriteria().get(0);

              out.write("\r\n\t\t\t\t\t\t");
              if (sNestedLevel != null && !sNestedLevel.equals("")) {
                String nestedLevelPrefix = sNestedLevel + ".";
              }
              // The visible select posts under the name dummySelect, which is not a filterChoices
              // path. Among the fields written here, only the hidden selectedListId input is named
              // for criteria 0. The select is 200 pixels wide and has no change handler of its
              // own.
              out.write("\r\n\t\t\t\t\t\t<select name=\"dummySelect\" class=\"input_txt\" id=\"nameListDropdown\" style=\"width:200px;\">\r\n\t\t\t\t\t\t\t");
              out.write("\r\n\t\t\t\t\t\t\t<option value=\"\">");
              if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_logic_equal_1, _jspx_page_context))
                return;
              out.write("...</option>\r\n\t\t\t\t\t\t\t");

              // The raw ArrayList holds the choices of criteria 0 in display order. The loop casts
              // each element to FilterChoice, so an element of another type throws a
              // ClassCastException and stops rendering.
              ArrayList filterChoices = comboBoxCriteria.getFilterChoices();
              // The combobox lists the choices of criteria 0 by position. Index 0 is skipped, so
              // option values start at 1 and follow the placeholder option with value "". Example:
              // three choices give the options "", "1" and "2". With a single choice, only the
              // placeholder is rendered.
              for (int choiceIndex = 0; choiceIndex < filterChoices.size(); choiceIndex++) {
                IConstant$FilterChoice filterChoice = (IConstant$FilterChoice) filterChoices.get(choiceIndex);
                String label = filterChoice.getLabelRes();

                // After this loop, fc still holds the last choice of criteria 0, unless its list
                // is empty. The filter loop below overwrites fc before any label tag reads it, so
                // the value left here is never shown.
                pageContext.setAttribute("fc", filterChoice, PageContext.PAGE_SCOPE);
                IConstant$LogicalComparator logicalComparator1 = comboBoxCriteria.getLogicalComparator();
                IConstant$CriteriaParam criteriaParam1_1 = comboBoxCriteria.getParam1();
                IConstant$CriteriaParam criteriaParam2_1 = comboBoxCriteria.getParam2();
                IConstant$LogicalComparator logicalComparator2 = filterChoice.getLogicalComparator();
                IConstant$CriteriaParam criteriaParam1_2 = filterChoice.getCriteriaParam1();
                IConstant$CriteriaParam criteriaParam2_2 = filterChoice.getCriteriaParam2();
                // A choice counts as selected when its comparator is the same object as the
                // criteria's (reference ==) and both parameters match by equals, where two nulls
                // also match. A comparator that is equal but a different instance does not select
                // the option.
                boolean isChosen = logicalComparator1 == logicalComparator2 &&
                  (criteriaParam1_1 == null ? criteriaParam1_2 == null : criteriaParam1_1.equals(criteriaParam1_2)) &&
                  (criteriaParam2_1 == null ? criteriaParam2_2 == null : criteriaParam2_1.equals(criteriaParam2_2));

                // Text comes from getDynamicLabel() only when getLabelRes() is null or empty; for
                // every other choice dynamicLabel is the empty string.
                String dynamicLabel = label == null || label.equals("") ? filterChoice.getDynamicLabel() : "";

                if (choiceIndex == 0) continue; // no first option

                out.write("\r\n\t\t\t\t\t\t\t\t<option value=\"");
                // The option value is the choice's position in this criteria's list, so option "2"
                // stands for the third choice. Position 0 never appears here because of the
                // continue above.
                out.print(choiceIndex);
                out.write('"');
                out.write(' ');
                if (isChosen) {
                  out.write(" selected=\"selected\" ");
                }
                out.write('>');
                // JspWriter.print writes a null String as the text null. A choice whose labelRes
                // is empty and whose dynamicLabel is null therefore shows null as its option text.
                out.print(dynamicLabel);
                out.write("</option>\r\n\t\t\t\t\t\t\t");
              }

              out.write("\r\n\t\t\t\t\t\t</select>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</div>\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_logic_equal_1.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_logic_equal_1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_1);
          out.write("\r\n\t\t\t");
          out.write("\r\n\r\n\t\t\t");
          // The Filter heading message is written inside the filter area whether or not the
          // combobox is shown, after the combobox block and before any filter select.
          if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_logic_equal_0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          // Filter
          boolean isFilterDisabled = false;
          // Same precondition as the combobox: the current view's criteria must be an
          // IConstant.GroupCriteria. This line runs whenever currentView.filterView is "true",
          // with or without the combobox, so a view with no group criteria fails here.
          ArrayList<IConstant$Criteria> criteriaList = ((IConstant$GroupCriteria) viewCurrent.getCriteria()).getCriteria();
          // Unlike the view and page selectors, the filter selects have no page hook: the value
          // copy, setCallTrigger and the filterSelect trigger always run, followed by
          // onChangeScript.
          String filterOnChange = "this.value=this.options[this.selectedIndex].value; setCallTrigger(this, '', null); $(this.form).trigger('filterSelect'); " + onChangeScript;
          // i runs over every position in the list, filters and non-filters alike, because each
          // select name is built from i rather than from a count of the selects written.
          for (int i = 0; i < criteriaList.size(); i++) {
            IConstant$Criteria criteria = (IConstant$Criteria) criteriaList.get(i);
            // Criteria that are not filters produce no select, but they still use up their index.
            if (!criteria.isFilter()) {
              continue;
            }

            // When the combobox is shown, criteria 0 belongs to it and gets no select of its own.
            // If its first parameter prints as "(1=1)", isFilterDisabled becomes true and the
            // request attribute FilterDisabled is set, which the view selector further down reads.
            // Index 0 is visited before every other index, so once the flag is set, every later
            // filter select in this loop gets disabled="disabled".
            if (viewCurrent.isShowCombobox() && i == 0 ) {

              // A null first parameter skips the string check and leaves the filters enabled.
              // toString is called only on a non-null parameter, so this test cannot throw.
              if(criteria.getParam1()!=null && "(1=1)".equals(criteria.getParam1().toString()))
              {
                isFilterDisabled =true;
                // The flag goes into the request, not the page, so it stays set for every later
                // reader in this request. This page only ever sets it to true, never back to
                // false.
                request.setAttribute("FilterDisabled", Boolean.valueOf(isFilterDisabled));
              }

              continue; // the first criteria (combobox) cannot be directly filtered
            }

            out.write("\r\n\t\t\t\t\t");
            //  nested:writeNesting
            NestedWriteNestingTag _jspx_th_nested_writeNesting_1 = (NestedWriteNestingTag) _jspx_tagPool_nested_writeNesting_id_nobody.get(NestedWriteNestingTag.class);
            _jspx_th_nested_writeNesting_1.setPageContext(_jspx_page_context);
            _jspx_th_nested_writeNesting_1.setParent(_jspx_th_logic_equal_0);
            _jspx_th_nested_writeNesting_1.setId("sNestedLevel");
            int _jspx_eval_nested_writeNesting_1 = _jspx_th_nested_writeNesting_1.doStartTag();
            if (_jspx_th_nested_writeNesting_1.doEndTag() == Tag.SKIP_PAGE) {
              return;
            }
            _jspx_tagPool_nested_writeNesting_id_nobody.reuse(_jspx_th_nested_writeNesting_1);
            String sNestedLevel = null;
            sNestedLevel = (String) _jspx_page_context.findAttribute("sNestedLevel");
            out.write("\r\n\t\t\t\t\t");
            // Same dot rule as in the combobox: a path "list" becomes "list." and an empty path
            // stays empty, so the name is built by simple concatenation.
            if (sNestedLevel != null && !sNestedLevel.equals("")) {
              sNestedLevel = sNestedLevel + ".";
            }
            // Example: nesting "list" and i 3 give the name list.filterChoices[3]; at the top
            // level the same select is named filterChoices[3].
            out.write("\r\n\t\t\t\t\t<select name=\"");
            out.print(sNestedLevel);
            out.write("filterChoices[");
            // The name uses the criteria index i, not a count of the selects written, so names
            // follow positions in the criteria list and skipped entries leave gaps. Example:
            // criteria 0 is the combobox, 1 is not a filter and 2 is a filter; the only select
            // written is named filterChoices[2].
            out.print(i);
            out.write("]\" size=\"1\" onChange=\"");
            out.print(filterOnChange);
            out.write('"');
            out.write(' ');
            // Set only while visiting index 0 with the combobox shown, so it never disables a
            // select written before it.
            if(isFilterDisabled){
              out.write("disabled=\"disabled\"");
            }
            // The select's opening tag ends here. The options follow, then the closing tag, once
            // for each filter criteria that is not skipped.
            out.write(">\r\n\t\t\t\t\t");

            // Each filter select lists every one of its choices, position 0 included. An empty
            // choice list yields a select with no options at all.
            ArrayList filterChoices = criteria.getFilterChoices();
            for (int choiceIndex = 0; choiceIndex < filterChoices.size(); choiceIndex++) {
              IConstant$FilterChoice filterChoice = (IConstant$FilterChoice) filterChoices.get(choiceIndex);
              filterChoice.getLabelRes();

              // The choice is stored in page scope as "fc" on every pass because the label tags
              // called below look it up by that name. Each pass overwrites it, so it has to be set
              // before those calls for the same choice.
              pageContext.setAttribute("fc", filterChoice, PageContext.PAGE_SCOPE);
              IConstant$LogicalComparator logicalComparator1 = criteria.getLogicalComparator();
              IConstant$CriteriaParam criteriaParam1_1 = criteria.getParam1();
              IConstant$CriteriaParam criteriaParam2_1 = criteria.getParam2();
              IConstant$LogicalComparator logicalComparator2 = filterChoice.getLogicalComparator();
              IConstant$CriteriaParam criteriaParam1_2 = filterChoice.getCriteriaParam1();
              IConstant$CriteriaParam criteriaParam2_2 = filterChoice.getCriteriaParam2();
              // Same matching rule as the combobox: the comparator must be the identical object,
              // and the parameters must be equal or both null. More than one option can carry
              // selected="selected" if several choices match.
              boolean isChosen = logicalComparator1 == logicalComparator2 &&
                  (criteriaParam1_1 == null ? criteriaParam1_2 == null : criteriaParam1_1.equals(criteriaParam1_2)) &&
                  (criteriaParam2_1 == null ? criteriaParam2_2 == null : criteriaParam2_1.equals(criteriaParam2_2));

              out.write("\r\n\t\t\t\t\t\t<option value=\"");
              // Here the option value is the choice's position in this criteria's filterChoices.
              // Unlike in the combobox, index 0 is included, so the values run 0..size-1.
              out.print(choiceIndex);
              out.write('"');
              out.write(' ');
              if (isChosen) {
                out.write(" selected=\"selected\" ");
              }
              out.write(" >\r\n\t\t\t\t\t\t\t");
              // Exactly one of this call and the next writes the option text: a non-empty labelRes
              // on "fc" prints the message for that resource key, otherwise the choice's
              // dynamicLabel is printed.
              if (_jspx_meth_nested_005fnotEmpty_005f9(_jspx_th_logic_equal_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t\t\t\t");
              if (_jspx_meth_nested_005fempty_005f3(_jspx_th_logic_equal_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t\t\t\t</option>\r\n\t\t\t\t\t\t");
            }

            out.write("\r\n\t\t\t\t\t</select>\r\n\t\t\t\t\t");
          }
          out.write("\r\n\t\t\t");
          // The right_btn_new_line div ends the filter row, so the view area starts on a new line.
          // It is written only when the filter area itself is.
          out.write("\r\n\t\t\t<div class=\"right_btn_new_line\"></div>\r\n\t\t");
          // The filterView equal body also runs once. The loop ends as soon as doAfterBody returns
          // anything but EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_logic_equal_0.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_equal_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_0);
      out.write("\r\n\t\t");
      out.write("\r\n\r\n\t\t");
      out.write("\r\n\t\t");
      //  nested:notEmpty
      NestedNotEmptyTag _jspx_th_logic_notEmpty_10 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
      _jspx_th_logic_notEmpty_10.setPageContext(_jspx_page_context);
      _jspx_th_logic_notEmpty_10.setParent(null);
      _jspx_th_logic_notEmpty_10.setProperty("views");
      int _jspx_eval_logic_notEmpty_10 = _jspx_th_logic_notEmpty_10.doStartTag();
      if (_jspx_eval_logic_notEmpty_10 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t");
          Integer size = null;
          //  nested:size
          NestedSizeTag _jspx_th_nested_size_0 = (NestedSizeTag) _jspx_tagPool_nested_size_property_id_nobody.get(NestedSizeTag.class);
          _jspx_th_nested_size_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_size_0.setParent(_jspx_th_logic_notEmpty_10);
          _jspx_th_nested_size_0.setId("size");
          _jspx_th_nested_size_0.setProperty("views");
          int _jspx_eval_nested_size_0 = _jspx_th_nested_size_0.doStartTag();
          // "size" is read once after doStartTag and again after doEndTag. Either read gives the
          // value that the greaterThan check below compares.
          size = (Integer) _jspx_page_context.findAttribute("size");
          if (_jspx_th_nested_size_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          size = (Integer) _jspx_page_context.findAttribute("size");
          _jspx_tagPool_nested_size_property_id_nobody.reuse(_jspx_th_nested_size_0);
          out.write("\r\n\t\t");
          //  nested:greaterThan
          NestedGreaterThanTag _jspx_th_logic_greaterThan_0 = (NestedGreaterThanTag) _jspx_tagPool_logic_greaterThan_property_value_nobody.get(NestedGreaterThanTag.class);
          _jspx_th_logic_greaterThan_0.setPageContext(_jspx_page_context);
          _jspx_th_logic_greaterThan_0.setParent(_jspx_th_logic_notEmpty_10);
          // The comparison reads the page attribute "size" defined just above, not the local
          // variable. With one view the whole block is skipped: no view selector, and no create or
          // edit view buttons either, because those are nested inside this block.
          _jspx_th_logic_greaterThan_0.setName("size");
          // "1" and the size are compared numerically, so two or more views show the selector.
          // Example: size 2 passes, size 1 does not.
          _jspx_th_logic_greaterThan_0.setValue("1");
          int _jspx_eval_logic_greaterThan_0 = _jspx_th_logic_greaterThan_0.doStartTag();
          if (_jspx_eval_logic_greaterThan_0 != Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t");
              // The ViewName label comes right before the view select.
              if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_logic_greaterThan_0, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t");
              String ChangeViewSelect = null;
              ChangeViewSelect = (String) request.getAttribute("ChangeViewSelect");
              // FilterDisabled is only set by the filter loop above. That loop runs only when
              // currentView.filterView is "true", the combobox is shown and criteria 0 has "(1=1)"
              // as its first parameter. In every other case the attribute is null here and the
              // style falls back to "enabled". The filter section has to stay above this point, or
              // this lookup always sees null.
              Boolean filterDisabled = (Boolean) request.getAttribute("FilterDisabled");
              // The chosen word is passed to setStyle, so it lands in the select's style attribute
              // rather than in a disabled attribute.
              String selectViewIdStyle = filterDisabled != null && filterDisabled.booleanValue() ? "disabled" : "enabled";
              // counts the rendered view options; not read afterwards
              int optionCount = 0;
              // The built script runs the default handling only when the page has no function with
              // the given name, or when that function returns a falsy value. Example: with
              // ChangeViewSelect "f" it reads "if(!window.f || !f(this)) { ... }". If the
              // attribute is null the string contains "window.null", which is undefined, so the
              // default always runs.
              String onChange1 = "if(!window." + ChangeViewSelect + " || !" + ChangeViewSelect + "(this)) { "+
                                 "this.value = this.options[this.selectedIndex].value;"+
                                 " setCallTrigger(this, '', null); $(this.form).trigger('filterSelect');"+onChangeScript+"}";

              out.write("\r\n\t\t\t");
              //  nested:select
              NestedSelectTag _jspx_th_html_select_0 = (NestedSelectTag) _jspx_tagPool_html_select_styleId_size_property_onchange_nobody.get(NestedSelectTag.class);
              _jspx_th_html_select_0.setPageContext(_jspx_page_context);
              _jspx_th_html_select_0.setParent(_jspx_th_logic_greaterThan_0);
              _jspx_th_html_select_0.setStyleId("selectViewId");
              _jspx_th_html_select_0.setProperty("selectViewId");
              _jspx_th_html_select_0.setSize("1");
              _jspx_th_html_select_0.setOnchange(onChange1);
              _jspx_th_html_select_0.setStyle(selectViewIdStyle);
              int _jspx_eval_html_select_0 = _jspx_th_html_select_0.doStartTag();
              if (_jspx_eval_html_select_0 != Tag.SKIP_BODY) {
                if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE) {
                  // Same buffering pairing as for iterate: out is swapped here and restored by
                  // popBody at 1075.
                  out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_html_select_0);
                }
                do {
                  out.write("\r\n\t\t\t\t");

                  // The current view's id is read once, before the iteration starts. Each option
                  // is then marked selected when its view.getId() equals it as a long.
                  long currentViewId = viewCurrent.getId();

                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  //  nested:iterate
                  NestedIterateTag _jspx_th_nested_iterate_1 = (NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id_nobody.get(NestedIterateTag.class);
                  _jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_1.setParent(_jspx_th_html_select_0);
                  _jspx_th_nested_iterate_1.setId("view");
                  _jspx_th_nested_iterate_1.setProperty("views");
                  _jspx_th_nested_iterate_1.setType("com.ixdaria.atl.jsp.View");
                  int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
                  if (_jspx_eval_nested_iterate_1 != Tag.SKIP_BODY) {
                    View view = null;
                    if (_jspx_eval_nested_iterate_1 != Tag.EVAL_BODY_INCLUDE) {
                      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_1);
                    }
                    // The iterate tag has already exposed the first element during doStartTag. The
                    // comparisons below use this local, not the page attribute.
                    view = (View) _jspx_page_context.findAttribute("view");
                    do {
                      out.write("\r\n\t\t\t\t\t");
                      //  nested:equal
                      NestedEqualTag _jspx_th_logic_equal_2 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                      _jspx_th_logic_equal_2.setPageContext(_jspx_page_context);
                      _jspx_th_logic_equal_2.setParent(_jspx_th_nested_iterate_1);
                      // System views are listed whatever the value of showSystemViewsOnly.
                      _jspx_th_logic_equal_2.setProperty("systemView");
                      _jspx_th_logic_equal_2.setValue("true");
                      int _jspx_eval_logic_equal_2 = _jspx_th_logic_equal_2.doStartTag();
                      if (_jspx_eval_logic_equal_2 != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t\t\t<option value=\"");
                          if (_jspx_meth_nested_005fwrite_005f5(_jspx_th_logic_equal_2, _jspx_page_context))
                            return;
                          out.write('"');
                          out.write(' ');
                          // Only an option whose id equals the current view's id is marked
                          // selected. If no listed view matches, no option carries the attribute.
                          if (view.getId() == currentViewId) {
                            out.write(" selected=\"selected\" ");
                          }
                          out.write(" >\r\n\t\t\t\t\t\t");
                          out.write("\r\n\t\t\t\t\t\t");
                          if (_jspx_meth_nested_005fnotEmpty_005f11(_jspx_th_logic_equal_2, _jspx_page_context))
                            return;
                          out.write("\r\n\t\t\t\t\t\t");
                          if (_jspx_meth_nested_005fempty_005f4(_jspx_th_logic_equal_2, _jspx_page_context))
                            return;
                          out.write("\r\n\t\t\t\t\t\t</option>\r\n\t\t\t\t\t\t");
                          optionCount++;
                          out.write("\r\n\t\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_logic_equal_2.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_logic_equal_2.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_2);
                      out.write("\r\n\t\t\t\t\t");
                      //  nested:equal
                      NestedEqualTag _jspx_th_logic_equal_3 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                      _jspx_th_logic_equal_3.setPageContext(_jspx_page_context);
                      _jspx_th_logic_equal_3.setParent(_jspx_th_nested_iterate_1);
                      _jspx_th_logic_equal_3.setProperty("systemView");
                      _jspx_th_logic_equal_3.setValue("false");
                      int _jspx_eval_logic_equal_3 = _jspx_th_logic_equal_3.doStartTag();
                      if (_jspx_eval_logic_equal_3 != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t\t\t");
                          //  nested:equal
                          NestedEqualTag _jspx_th_logic_equal_4 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
                          _jspx_th_logic_equal_4.setPageContext(_jspx_page_context);
                          _jspx_th_logic_equal_4.setParent(_jspx_th_logic_equal_3);
                          // "../" steps up one nesting level from the view being iterated, so
                          // showSystemViewsOnly is read from currentView of the enclosing bean,
                          // not from the iterated view. Non-system views are listed only when that
                          // flag is "false"; system views are listed whatever its value.
                          _jspx_th_logic_equal_4.setProperty("../currentView.showSystemViewsOnly");
                          _jspx_th_logic_equal_4.setValue("false");
                          int _jspx_eval_logic_equal_4 = _jspx_th_logic_equal_4.doStartTag();
                          if (_jspx_eval_logic_equal_4 != Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t\t\t<option value=\"");
                              if (_jspx_meth_nested_005fwrite_005f7(_jspx_th_logic_equal_4, _jspx_page_context))
                                return;
                              out.write('"');
                              out.write(' ');
                              // Non-system options use the same id comparison, so the current view
                              // is marked whichever group it belongs to, provided it is listed at
                              // all. A non-system current view hidden by showSystemViewsOnly
                              // leaves no option marked.
                              if (view.getId() == currentViewId) {
                                out.write(" selected=\"selected\" ");
                              }
                              out.write(" >\r\n\t\t\t\t\t\t\t");
                              out.write("\r\n\t\t\t\t\t\t\t");
                              if (_jspx_meth_nested_005fnotEmpty_005f12(_jspx_th_logic_equal_4, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t\t");
                              if (_jspx_meth_nested_005fempty_005f5(_jspx_th_logic_equal_4, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t\t</option>\r\n\t\t\t\t\t\t\t");
                              optionCount++;
                              out.write("\r\n\t\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_logic_equal_4.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_logic_equal_4.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_4);
                          out.write("\r\n\t\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_logic_equal_3.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_logic_equal_3.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_3);
                      out.write("\r\n\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
                      // The iterate tag moves to the next element inside doAfterBody, so the local
                      // is re-read right after that call to keep it in step with the next pass of
                      // the body.
                      view = (View) _jspx_page_context.findAttribute("view");
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                    // Restores the select's writer before the iterate's doEndTag runs, so the
                    // iterate ends into the select's body.
                    if (_jspx_eval_nested_iterate_1 != Tag.EVAL_BODY_INCLUDE)
                      out = _jspx_page_context.popBody();
                  }
                  if (_jspx_th_nested_iterate_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_nested_iterate_type_property_id_nobody.reuse(_jspx_th_nested_iterate_1);
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t");
                  int evalDoAfterBody = _jspx_th_html_select_0.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                // popBody comes before the select's doEndTag, so doEndTag writes to the enclosing
                // writer. With the order reversed, the closing output would go into the select's
                // body buffer instead of the page.
                if (_jspx_eval_html_select_0 != Tag.EVAL_BODY_INCLUDE)
                  out = _jspx_page_context.popBody();
              }
              if (_jspx_th_html_select_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_html_select_styleId_size_property_onchange_nobody.reuse(_jspx_th_html_select_0);
              out.write("\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              //  nested:equal
              NestedEqualTag _jspx_th_logic_equal_5 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_nobody.get(NestedEqualTag.class);
              _jspx_th_logic_equal_5.setPageContext(_jspx_page_context);
              _jspx_th_logic_equal_5.setParent(_jspx_th_logic_greaterThan_0);
              // The create and edit view buttons appear only when the current view is not a filter
              // view, and only inside the more-than-one-view block above.
              _jspx_th_logic_equal_5.setProperty("currentView.filterView");
              _jspx_th_logic_equal_5.setValue("false");
              int _jspx_eval_logic_equal_5 = _jspx_th_logic_equal_5.doStartTag();
              if (_jspx_eval_logic_equal_5 != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  //  nested:notEmpty
                  NestedNotEmptyTag _jspx_th_logic_notEmpty_13 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
                  _jspx_th_logic_notEmpty_13.setPageContext(_jspx_page_context);
                  _jspx_th_logic_notEmpty_13.setParent(_jspx_th_logic_equal_5);
                  // createViewButton must be non-empty before its function name is read or its
                  // privilege is checked.
                  _jspx_th_logic_notEmpty_13.setProperty("createViewButton");
                  int _jspx_eval_logic_notEmpty_13 = _jspx_th_logic_notEmpty_13.doStartTag();
                  if (_jspx_eval_logic_notEmpty_13 != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t\t");
                      String CreateViewBtn = null;
                      // The create view function name is read before the privilege check; the
                      // handler is called with the element only.
                      CreateViewBtn = (String) request.getAttribute("CreateViewBtn");
                      out.write("\r\n\t\t\t\t\t");
                      //  nested-priv:granted
                      GrantedTag _jspx_th_priv_granted_9 = (GrantedTag) _jspx_tagPool_priv_granted_value_property.get(GrantedTag.class);
                      _jspx_th_priv_granted_9.setPageContext(_jspx_page_context);
                      _jspx_th_priv_granted_9.setParent(_jspx_th_logic_notEmpty_13);
                      // The create view button is gated by createViewButtonPriv alone. Unlike the
                      // row buttons, no write privilege is checked, so it never gets a disabled
                      // attribute.
                      _jspx_th_priv_granted_9.setProperty("createViewButtonPriv");
                      _jspx_th_priv_granted_9.setValue("true");
                      int _jspx_eval_priv_granted_9 = _jspx_th_priv_granted_9.doStartTag();
                      if (_jspx_eval_priv_granted_9 != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t\t\t");
                          //  nested:nest
                          NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) _jspx_tagPool_nested_property_property_nobody.get(NestedPropertyTag.class);
                          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
                          _jspx_th_nested_property_0.setParent(_jspx_th_priv_granted_9);
                          _jspx_th_nested_property_0.setProperty("createViewButton");
                          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
                          if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
                            if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
                              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
                            }
                            do {
                              out.write("\r\n\t\t\t\t\t\t\t");
                              //  nested:notEmpty
                              NestedNotEmptyTag _jspx_th_logic_notEmpty_14 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
                              _jspx_th_logic_notEmpty_14.setPageContext(_jspx_page_context);
                              _jspx_th_logic_notEmpty_14.setParent(_jspx_th_nested_property_0);
                              _jspx_th_logic_notEmpty_14.setProperty("imageURL");
                              int _jspx_eval_logic_notEmpty_14 = _jspx_th_logic_notEmpty_14.doStartTag();
                              if (_jspx_eval_logic_notEmpty_14 != Tag.SKIP_BODY) {
                                do {
                                  out.write("\r\n\t\t\t\t\t\t\t\t<input type=\"image\" name=\"");
                                  out.print(CreateViewBtn);
                                  out.write("Btn\"\r\n\t\t\t\t\t\t\t\t\tsrc=\"");
                                  out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
                                  out.write('/');
                                  if (_jspx_meth_nested_005fwrite_005f9(_jspx_th_logic_notEmpty_14, _jspx_page_context))
                                    return;
                                  out.write("\"\r\n\t\t\t\t\t\t\t\t\tonClick=\"");
                                  out.print(CreateViewBtn);
                                  // Create and edit view handlers receive only the element,
                                  // without the table id or the event.
                                  out.write("(this)\"\r\n\t\t\t\t\t\t\t\t");
                                  if (_jspx_meth_nested_005fnotEmpty_005f15(_jspx_th_logic_notEmpty_14, _jspx_page_context))
                                    return;
                                  out.write("\r\n\t\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t\t");
                                  int evalDoAfterBody = _jspx_th_logic_notEmpty_14.doAfterBody();
                                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                    break;
                                } while (true);
                              }
                              if (_jspx_th_logic_notEmpty_14.doEndTag() == Tag.SKIP_PAGE) {
                                return;
                              }
                              _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_14);
                              out.write("\r\n\t\t\t\t\t\t\t");
                              //  nested:empty
                              NestedEmptyTag _jspx_th_logic_empty_6 = (NestedEmptyTag) _jspx_tagPool_logic_empty_property_nobody.get(NestedEmptyTag.class);
                              _jspx_th_logic_empty_6.setPageContext(_jspx_page_context);
                              _jspx_th_logic_empty_6.setParent(_jspx_th_nested_property_0);
                              _jspx_th_logic_empty_6.setProperty("imageURL");
                              int _jspx_eval_logic_empty_6 = _jspx_th_logic_empty_6.doStartTag();
                              if (_jspx_eval_logic_empty_6 != Tag.SKIP_BODY) {
                                do {
                                  out.write("\r\n\t\t\t\t\t\t\t\t<input type=\"button\" name=\"");
                                  // The create view text button is named like the others:
                                  // CreateViewBtn followed by "Btn". Its value is the message for
                                  // the button's own labelRes, resolved through the nest tag.
                                  out.print(CreateViewBtn);
                                  out.write("Btn\"\r\n\t\t\t\t\t\t\t\t\tvalue=\"");
                                  if (_jspx_meth_nested_005fmessage_005f9(_jspx_th_logic_empty_6, _jspx_page_context))
                                    return;
                                  out.write("\"\r\n\t\t\t\t\t\t\t\t\tonClick=\"");
                                  out.print(CreateViewBtn);
                                  // The text variant closes itself here. No title and no disabled
                                  // helper are attached, unlike the row buttons.
                                  out.write("(this)\" class=\"add_btn\"/>\r\n\t\t\t\t\t\t\t");
                                  int evalDoAfterBody = _jspx_th_logic_empty_6.doAfterBody();
                                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                    break;
                                } while (true);
                              }
                              if (_jspx_th_logic_empty_6.doEndTag() == Tag.SKIP_PAGE) {
                                return;
                              }
                              _jspx_tagPool_logic_empty_property_nobody.reuse(_jspx_th_logic_empty_6);
                              out.write("\r\n\t\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                            if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE)
                              out = _jspx_page_context.popBody();
                          }
                          if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          _jspx_tagPool_nested_property_property_nobody.reuse(_jspx_th_nested_property_0);
                          out.write("\r\n\t\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_priv_granted_9.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_priv_granted_9.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_priv_granted_value_property.reuse(_jspx_th_priv_granted_9);
                      out.write("\r\n\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_logic_notEmpty_13.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_logic_notEmpty_13.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_13);
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  //  nested:notEmpty
                  NestedNotEmptyTag _jspx_th_logic_notEmpty_16 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
                  _jspx_th_logic_notEmpty_16.setPageContext(_jspx_page_context);
                  _jspx_th_logic_notEmpty_16.setParent(_jspx_th_logic_equal_5);
                  // The edit view block mirrors create view but has no nest tag, so every property
                  // path inside it starts with editViewButton.
                  _jspx_th_logic_notEmpty_16.setProperty("editViewButton");
                  int _jspx_eval_logic_notEmpty_16 = _jspx_th_logic_notEmpty_16.doStartTag();
                  if (_jspx_eval_logic_notEmpty_16 != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t\t");
                      String EditViewBtn = null;
                      // Read before the privilege check, as for create view. A missing EditViewBtn
                      // attribute prints as null in both the name and the onClick call.
                      EditViewBtn = (String) request.getAttribute("EditViewBtn");
                      out.write("\r\n\t\t\t\t\t");
                      //  nested-priv:granted
                      GrantedTag _jspx_th_priv_granted_10 = (GrantedTag) _jspx_tagPool_priv_granted_value_property.get(GrantedTag.class);
                      _jspx_th_priv_granted_10.setPageContext(_jspx_page_context);
                      _jspx_th_priv_granted_10.setParent(_jspx_th_logic_notEmpty_16);
                      // The edit view button is gated by editViewButtonPriv alone and, like the
                      // create view button, gets no disabled attribute.
                      _jspx_th_priv_granted_10.setProperty("editViewButtonPriv");
                      _jspx_th_priv_granted_10.setValue("true");
                      int _jspx_eval_priv_granted_10 = _jspx_th_priv_granted_10.doStartTag();
                      if (_jspx_eval_priv_granted_10 != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t\t\t");
                          //  nested:notEmpty
                          NestedNotEmptyTag _jspx_th_logic_notEmpty_17 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
                          _jspx_th_logic_notEmpty_17.setPageContext(_jspx_page_context);
                          _jspx_th_logic_notEmpty_17.setParent(_jspx_th_priv_granted_10);
                          _jspx_th_logic_notEmpty_17.setProperty("editViewButton.imageURL");
                          int _jspx_eval_logic_notEmpty_17 = _jspx_th_logic_notEmpty_17.doStartTag();
                          if (_jspx_eval_logic_notEmpty_17 != Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t\t\t<input type=\"image\" name=\"");
                              out.print(EditViewBtn);
                              out.write("Btn\"\r\n\t\t\t\t\t\t\t\tsrc=\"");
                              out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
                              out.write('/');
                              if (_jspx_meth_nested_005fwrite_005f10(_jspx_th_logic_notEmpty_17, _jspx_page_context))
                                return;
                              out.write("\"\r\n\t\t\t\t\t\t\t\tonClick=\"");
                              out.print(EditViewBtn);
                              out.write("(this)\"\r\n\t\t\t\t\t\t\t");
                              if (_jspx_meth_nested_005fnotEmpty_005f18(_jspx_th_logic_notEmpty_17, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_logic_notEmpty_17.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_logic_notEmpty_17.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_17);
                          out.write("\r\n\t\t\t\t\t\t");
                          //  nested:empty
                          NestedEmptyTag _jspx_th_logic_empty_7 = (NestedEmptyTag) _jspx_tagPool_logic_empty_property_nobody.get(NestedEmptyTag.class);
                          _jspx_th_logic_empty_7.setPageContext(_jspx_page_context);
                          _jspx_th_logic_empty_7.setParent(_jspx_th_priv_granted_10);
                          _jspx_th_logic_empty_7.setProperty("editViewButton.imageURL");
                          int _jspx_eval_logic_empty_7 = _jspx_th_logic_empty_7.doStartTag();
                          if (_jspx_eval_logic_empty_7 != Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t\t\t<input type=\"button\" name=\"");
                              out.print(EditViewBtn);
                              out.write("Btn\"\r\n\t\t\t\t\t\t\t\tvalue=\"");
                              if (_jspx_meth_nested_005fmessage_005f11(_jspx_th_logic_empty_7, _jspx_page_context))
                                return;
                              out.write("\"\r\n\t\t\t\t\t\t\t\tonClick=\"");
                              out.print(EditViewBtn);
                              // class edit_btn marks the edit view text button. Like create view,
                              // it gets no title or disabled attribute.
                              out.write("(this)\" class=\"edit_btn\"/>\r\n\t\t\t\t\t\t");
                              int evalDoAfterBody = _jspx_th_logic_empty_7.doAfterBody();
                              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                                break;
                            } while (true);
                          }
                          if (_jspx_th_logic_empty_7.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          _jspx_tagPool_logic_empty_property_nobody.reuse(_jspx_th_logic_empty_7);
                          out.write("\r\n\t\t\t\t\t");
                          int evalDoAfterBody = _jspx_th_priv_granted_10.doAfterBody();
                          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                            break;
                        } while (true);
                      }
                      if (_jspx_th_priv_granted_10.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      _jspx_tagPool_priv_granted_value_property.reuse(_jspx_th_priv_granted_10);
                      out.write("\r\n\t\t\t\t");
                      int evalDoAfterBody = _jspx_th_logic_notEmpty_16.doAfterBody();
                      if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  if (_jspx_th_logic_notEmpty_16.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_16);
                  out.write("\r\n\t\t\t");
                  int evalDoAfterBody = _jspx_th_logic_equal_5.doAfterBody();
                  if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_logic_equal_5.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_logic_equal_value_property_nobody.reuse(_jspx_th_logic_equal_5);
              out.write("\r\n\t\t\t");
              // A second right_btn_new_line div closes the view row. It belongs to the
              // more-than-one-view block and is absent whenever the selector is.
              out.write("\r\n\t\t\t<div class=\"right_btn_new_line\"></div>\r\n\t\t");
              int evalDoAfterBody = _jspx_th_logic_greaterThan_0.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_logic_greaterThan_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_logic_greaterThan_property_value_nobody.reuse(_jspx_th_logic_greaterThan_0);
          out.write("\r\n\t\t");
          int evalDoAfterBody = _jspx_th_logic_notEmpty_10.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_notEmpty_10.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_10);
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t");
      //  nested:greaterThan
      NestedGreaterThanTag _jspx_th_logic_greaterThan_1 = (NestedGreaterThanTag) _jspx_tagPool_logic_greaterThan_value_property_nobody.get(NestedGreaterThanTag.class);
      _jspx_th_logic_greaterThan_1.setPageContext(_jspx_page_context);
      _jspx_th_logic_greaterThan_1.setParent(null);
      // The page selector is rendered only when totalPages is greater than 1. With one page or
      // none, nothing is written between the view area and the closing divs.
      _jspx_th_logic_greaterThan_1.setProperty("totalPages");
      _jspx_th_logic_greaterThan_1.setValue("1");
      int _jspx_eval_logic_greaterThan_1 = _jspx_th_logic_greaterThan_1.doStartTag();
      if (_jspx_eval_logic_greaterThan_1 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");
          String ChangePageSelect = null;
          // ChangePageSelect is read only when paging is shown. The name is pasted into the
          // onchange hook just as the view selector does with ChangeViewSelect.
          ChangePageSelect = (String) request.getAttribute("ChangePageSelect");

          // Same hook pattern as the view selector, keyed by the request attribute
          // ChangePageSelect. A page-level function returning a truthy value suppresses the
          // default value copy, setCallTrigger call and filterSelect trigger.
          String onChange2 = "if(!window." + ChangePageSelect + " || !" + ChangePageSelect + "(this)) { "+
                             "this.value = this.options[this.selectedIndex].value;"+
                             " setCallTrigger(this, '', null); $(this.form).trigger('filterSelect'); "+onChangeScript+"}";

          out.write("\r\n\t\t\t");
          if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_logic_greaterThan_1, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          //  nested:select
          NestedSelectTag _jspx_th_html_select_1 = (NestedSelectTag) _jspx_tagPool_html_select_property_size_onchange_nobody.get(NestedSelectTag.class);
          _jspx_th_html_select_1.setPageContext(_jspx_page_context);
          _jspx_th_html_select_1.setParent(_jspx_th_logic_greaterThan_1);
          _jspx_th_html_select_1.setProperty("currentPage");
          _jspx_th_html_select_1.setSize("1");
          _jspx_th_html_select_1.setOnchange(onChange2);
          int _jspx_eval_html_select_1 = _jspx_th_html_select_1.doStartTag();
          if (_jspx_eval_html_select_1 != Tag.SKIP_BODY) {
            // Same buffering pair as the other body tags: startBufferedBody here, popBody after
            // the loop.
            if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_html_select_1);
            }
            do {
              out.write("\r\n\t\t\t");

              // The page options run from 1 to totalPages inclusive. Example: totalPages 3,
              // currentPage 2, hasMorePages true gives options 1, 2 (SELECTED), "3+", then the
              // extra "-1" option. currentPage and hasMorePages must be non-null here, because
              // intValue and booleanValue on null throw.
              for (int i = 1; i <= totalPages.intValue(); i++) {

                out.write("\r\n\t\t\t\t<option value=\"");
                // Both the value and the visible text of each numbered option are the page number
                // itself. Only the last one may gain a "+".
                out.print(i);
                out.write('"');
                out.write(' ');
                // Marks the option for the current page; if currentPage is outside 1..totalPages,
                // no option is marked.
                if (i == currentPage.intValue()) {
                  out.write("SELECTED");
                }
                out.write(" >\r\n\t\t\t\t\t");
                out.print(i);
                // The "+" marks the last listed page when hasMorePages says the total is not
                // final.
                if (hasMorePages.booleanValue() && i == totalPages.intValue()) {
                  out.write("+");
                }
                out.write("\r\n\t\t\t\t</option>\r\n\t\t\t");

              }

              out.write("\r\n\t\t\t");
              // When more pages exist, one extra option with value -1 is added after the numbered
              // pages, labelled by the message key GLOBAL.DateTime.Last.
              if (hasMorePages.booleanValue()) {
                out.write("\r\n\t\t\t\t<option value=\"-1\">");
                if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_html_select_1, _jspx_page_context))
                  return;
                out.write("</option>\r\n\t\t\t");
              }
              out.write("\r\n\t\t\t");
              int evalDoAfterBody = _jspx_th_html_select_1.doAfterBody();
              if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            // popBody comes before doEndTag, as with the view selector, so the closing output
            // reaches the page writer.
            if (_jspx_eval_html_select_1 != Tag.EVAL_BODY_INCLUDE)
              out = _jspx_page_context.popBody();
          }
          if (_jspx_th_html_select_1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_html_select_property_size_onchange_nobody.reuse(_jspx_th_html_select_1);
          out.write("\r\n\t\t");
          int evalDoAfterBody = _jspx_th_logic_greaterThan_1.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
      }
      if (_jspx_th_logic_greaterThan_1.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_logic_greaterThan_value_property_nobody.reuse(_jspx_th_logic_greaterThan_1);
      // This final write closes the right_btn div and the outer list_table_button div. It is
      // reached only when no tag asked to skip the page and no exception was thrown.
      out.write("\r\n\t</div>\r\n</div>");
    } catch (Throwable t) {
      // SkipPageException is swallowed, because a tag asked to stop the page. Any other throwable
      // is reported through handlePageException, or wrapped in a ServletException when the page
      // context was never created.
      if (!(t instanceof SkipPageException)){
        // out may still point at a body buffer if the exception was thrown inside a buffering tag,
        // so the page writer saved at the start is used for the flush or clear.
        out = _jspx_out;
        // A buffer size of zero means the writer is unbuffered. There is nothing to clear, so both
        // steps are skipped.
        if (out != null && out.getBufferSize() != 0)
          try {
            // If the response is already committed, the buffered output is flushed. Otherwise the
            // buffer is cleared so that the error output does not follow a half-written bar. An
            // IOException from either step is ignored, so the original throwable is still the one
            // reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // This runs on every exit, including the early returns on SKIP_PAGE, and releases the page
      // context.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Every helper below follows one rule: it returns true when a tag asked to skip the rest of the
   * page, and the caller then returns immediately. Here the hidden callTrigger field is written
   * before any button.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    NestedHiddenTag _jspx_th_html_hidden_0 = (NestedHiddenTag) _jspx_tagPool_html_hidden_property_nobody.get(NestedHiddenTag.class);
    _jspx_th_html_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_html_hidden_0.setParent(null);
    // The hidden input is named by callTrigger's full nested path and carries that property's
    // current value.
    _jspx_th_html_hidden_0.setProperty("callTrigger");
    int _jspx_eval_html_hidden_0 = _jspx_th_html_hidden_0.doStartTag();
    if (_jspx_th_html_hidden_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_hidden_property_nobody.reuse(_jspx_th_html_hidden_0);
    return false;
  }

  /**
   * Writes the create-row image path that follows the context path and '/' in the src attribute.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((Tag) _jspx_parent);
    _jspx_th_nested_write_0.setProperty("createRowButton.imageURL");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * The title attribute is written only when createRowButton.labelRes is non-empty; otherwise the
   * image input has no title.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // The writer is fetched from the page context instead of being passed in. When the caller is
    // inside a buffered body, the title goes into the same buffer as the surrounding input markup.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_logic_notEmpty_2 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
    _jspx_th_logic_notEmpty_2.setPageContext(_jspx_page_context);
    _jspx_th_logic_notEmpty_2.setParent((Tag) _jspx_parent);
    _jspx_th_logic_notEmpty_2.setProperty("createRowButton.labelRes");
    int _jspx_eval_logic_notEmpty_2 = _jspx_th_logic_notEmpty_2.doStartTag();
    if (_jspx_eval_logic_notEmpty_2 != Tag.SKIP_BODY) {
      do {
        // The title attribute wraps the message helper's output in quotes. A true result from that
        // helper is passed straight up, leaving the quote unclosed.
        out.write("\r\n\t\t\t\t\t\ttitle=\"");
        if (_jspx_meth_nested_005fmessage_005f0(_jspx_th_logic_notEmpty_2, _jspx_page_context))
          return true;
        out.write("\"\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_notEmpty_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_notEmpty_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_2);
    return false;
  }

  /**
   * Prints the resource message whose key is the value of createRowButton.labelRes. It fills the
   * create-row image input's title.
   */
  private boolean _jspx_meth_nested_005fmessage_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message_0 = (NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(NestedMessageTag.class);
    _jspx_th_nested_message_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_0.setParent((Tag) _jspx_parent);
    _jspx_th_nested_message_0.setProperty("createRowButton.labelRes");
    int _jspx_eval_nested_message_0 = _jspx_th_nested_message_0.doStartTag();
    if (_jspx_th_nested_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_0);
    return false;
  }

  /**
   * With value "false", the body runs when createRowButton.writePrivilege is not granted, which
   * adds disabled="disabled" to the input being written.
   */
  private boolean _jspx_meth_nested_002dpriv_005fgranted_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    GrantedTag _jspx_th_priv_granted_1 = (GrantedTag) _jspx_tagPool_priv_granted_value_property.get(GrantedTag.class);
    _jspx_th_priv_granted_1.setPageContext(_jspx_page_context);
    _jspx_th_priv_granted_1.setParent((Tag) _jspx_parent);
    _jspx_th_priv_granted_1.setProperty("createRowButton.writePrivilege");
    _jspx_th_priv_granted_1.setValue("false");
    int _jspx_eval_priv_granted_1 = _jspx_th_priv_granted_1.doStartTag();
    if (_jspx_eval_priv_granted_1 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_priv_granted_1.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_priv_granted_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_priv_granted_value_property.reuse(_jspx_th_priv_granted_1);
    return false;
  }

  /**
   * Prints the message for createRowButton.labelRes as the visible value of the create-row text
   * button.
   */
  private boolean _jspx_meth_nested_005fmessage_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message_1 = (NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(NestedMessageTag.class);
    _jspx_th_nested_message_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_1.setParent((Tag) _jspx_parent);
    _jspx_th_nested_message_1.setProperty("createRowButton.labelRes");
    int _jspx_eval_nested_message_1 = _jspx_th_nested_message_1.doStartTag();
    if (_jspx_th_nested_message_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_1);
    return false;
  }

  /**
   * Counterpart of the image variant's disabled helper, for the create-row text button. Both test
   * createRowButton.writePrivilege against "false".
   */
  private boolean _jspx_meth_nested_002dpriv_005fgranted_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    GrantedTag _jspx_th_priv_granted_2 = (GrantedTag) _jspx_tagPool_priv_granted_value_property.get(GrantedTag.class);
    _jspx_th_priv_granted_2.setPageContext(_jspx_page_context);
    _jspx_th_priv_granted_2.setParent((Tag) _jspx_parent);
    _jspx_th_priv_granted_2.setProperty("createRowButton.writePrivilege");
    _jspx_th_priv_granted_2.setValue("false");
    int _jspx_eval_priv_granted_2 = _jspx_th_priv_granted_2.doStartTag();
    if (_jspx_eval_priv_granted_2 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_priv_granted_2.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_priv_granted_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_priv_granted_value_property.reuse(_jspx_th_priv_granted_2);
    return false;
  }

  /**
   * Writes deleteRowButton.imageURL after the context path and '/' in the delete-row image's src.
   */
  private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_1.setParent((Tag) _jspx_parent);
    _jspx_th_nested_write_1.setProperty("deleteRowButton.imageURL");
    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Same title rule as for the create-row button, using deleteRowButton.labelRes.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_logic_notEmpty_5 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
    _jspx_th_logic_notEmpty_5.setPageContext(_jspx_page_context);
    _jspx_th_logic_notEmpty_5.setParent((Tag) _jspx_parent);
    _jspx_th_logic_notEmpty_5.setProperty("deleteRowButton.labelRes");
    int _jspx_eval_logic_notEmpty_5 = _jspx_th_logic_notEmpty_5.doStartTag();
    if (_jspx_eval_logic_notEmpty_5 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\ttitle=\"");
        if (_jspx_meth_nested_005fmessage_005f2(_jspx_th_logic_notEmpty_5, _jspx_page_context))
          return true;
        out.write("\"\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_notEmpty_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_notEmpty_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_5);
    return false;
  }

  /**
   * Prints the message for deleteRowButton.labelRes inside the delete-row image's title.
   */
  private boolean _jspx_meth_nested_005fmessage_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message_2 = (NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(NestedMessageTag.class);
    _jspx_th_nested_message_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_2.setParent((Tag) _jspx_parent);
    _jspx_th_nested_message_2.setProperty("deleteRowButton.labelRes");
    int _jspx_eval_nested_message_2 = _jspx_th_nested_message_2.doStartTag();
    if (_jspx_th_nested_message_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_2);
    return false;
  }

  /**
   * Disables the delete-row image input when deleteRowButton.writePrivilege is not granted.
   */
  private boolean _jspx_meth_nested_002dpriv_005fgranted_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    GrantedTag _jspx_th_priv_granted_4 = (GrantedTag) _jspx_tagPool_priv_granted_value_property.get(GrantedTag.class);
    _jspx_th_priv_granted_4.setPageContext(_jspx_page_context);
    _jspx_th_priv_granted_4.setParent((Tag) _jspx_parent);
    _jspx_th_priv_granted_4.setProperty("deleteRowButton.writePrivilege");
    _jspx_th_priv_granted_4.setValue("false");
    int _jspx_eval_priv_granted_4 = _jspx_th_priv_granted_4.doStartTag();
    if (_jspx_eval_priv_granted_4 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_priv_granted_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_priv_granted_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_priv_granted_value_property.reuse(_jspx_th_priv_granted_4);
    return false;
  }

  /**
   * Prints the message for deleteRowButton.labelRes as the delete-row text button's visible value.
   */
  private boolean _jspx_meth_nested_005fmessage_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message_3 = (NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(NestedMessageTag.class);
    _jspx_th_nested_message_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_3.setParent((Tag) _jspx_parent);
    _jspx_th_nested_message_3.setProperty("deleteRowButton.labelRes");
    int _jspx_eval_nested_message_3 = _jspx_th_nested_message_3.doStartTag();
    if (_jspx_th_nested_message_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_3);
    return false;
  }

  /**
   * Adds disabled to the delete-row text button when deleteRowButton.writePrivilege is not
   * granted, matching the image variant.
   */
  private boolean _jspx_meth_nested_002dpriv_005fgranted_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    GrantedTag _jspx_th_priv_granted_5 = (GrantedTag) _jspx_tagPool_priv_granted_value_property.get(GrantedTag.class);
    _jspx_th_priv_granted_5.setPageContext(_jspx_page_context);
    _jspx_th_priv_granted_5.setParent((Tag) _jspx_parent);
    _jspx_th_priv_granted_5.setProperty("deleteRowButton.writePrivilege");
    _jspx_th_priv_granted_5.setValue("false");
    int _jspx_eval_priv_granted_5 = _jspx_th_priv_granted_5.doStartTag();
    if (_jspx_eval_priv_granted_5 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_priv_granted_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_priv_granted_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_priv_granted_value_property.reuse(_jspx_th_priv_granted_5);
    return false;
  }

  /**
   * Writes the iterated custom button's imageURL. The parent chain leads back to the iterate tag,
   * so the path resolves against the current element.
   */
  private boolean _jspx_meth_nested_005fwrite_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_2.setParent((Tag) _jspx_parent);
    _jspx_th_nested_write_2.setProperty("imageURL");
    int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
    if (_jspx_th_nested_write_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_2);
    return false;
  }

  /**
   * For a custom button, labelRes resolves against the button being iterated, giving each button
   * its own title.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_logic_notEmpty_8 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
    _jspx_th_logic_notEmpty_8.setPageContext(_jspx_page_context);
    _jspx_th_logic_notEmpty_8.setParent((Tag) _jspx_parent);
    _jspx_th_logic_notEmpty_8.setProperty("labelRes");
    int _jspx_eval_logic_notEmpty_8 = _jspx_th_logic_notEmpty_8.doStartTag();
    if (_jspx_eval_logic_notEmpty_8 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\ttitle=\"");
        if (_jspx_meth_nested_005fmessage_005f4(_jspx_th_logic_notEmpty_8, _jspx_page_context))
          return true;
        out.write("\"\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_notEmpty_8.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_notEmpty_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_8);
    return false;
  }

  /**
   * Prints the message for the current custom button's labelRes as its image title.
   */
  private boolean _jspx_meth_nested_005fmessage_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message_4 = (NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(NestedMessageTag.class);
    _jspx_th_nested_message_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_4.setParent((Tag) _jspx_parent);
    _jspx_th_nested_message_4.setProperty("labelRes");
    int _jspx_eval_nested_message_4 = _jspx_th_nested_message_4.doStartTag();
    if (_jspx_th_nested_message_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_4);
    return false;
  }

  /**
   * Disables the custom image input when that button's writePrivilege is not granted.
   */
  private boolean _jspx_meth_nested_002dpriv_005fgranted_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    GrantedTag _jspx_th_priv_granted_7 = (GrantedTag) _jspx_tagPool_priv_granted_value_property.get(GrantedTag.class);
    _jspx_th_priv_granted_7.setPageContext(_jspx_page_context);
    _jspx_th_priv_granted_7.setParent((Tag) _jspx_parent);
    _jspx_th_priv_granted_7.setProperty("writePrivilege");
    _jspx_th_priv_granted_7.setValue("false");
    int _jspx_eval_priv_granted_7 = _jspx_th_priv_granted_7.doStartTag();
    if (_jspx_eval_priv_granted_7 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_priv_granted_7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_priv_granted_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_priv_granted_value_property.reuse(_jspx_th_priv_granted_7);
    return false;
  }

  /**
   * Prints the message for the current custom button's labelRes as the visible value of its text
   * button.
   */
  private boolean _jspx_meth_nested_005fmessage_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message_5 = (NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(NestedMessageTag.class);
    _jspx_th_nested_message_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_5.setParent((Tag) _jspx_parent);
    _jspx_th_nested_message_5.setProperty("labelRes");
    int _jspx_eval_nested_message_5 = _jspx_th_nested_message_5.doStartTag();
    if (_jspx_th_nested_message_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_5);
    return false;
  }

  /**
   * Disables the custom text button when the current button's writePrivilege is not granted.
   */
  private boolean _jspx_meth_nested_002dpriv_005fgranted_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    GrantedTag _jspx_th_priv_granted_8 = (GrantedTag) _jspx_tagPool_priv_granted_value_property.get(GrantedTag.class);
    _jspx_th_priv_granted_8.setPageContext(_jspx_page_context);
    _jspx_th_priv_granted_8.setParent((Tag) _jspx_parent);
    _jspx_th_priv_granted_8.setProperty("writePrivilege");
    _jspx_th_priv_granted_8.setValue("false");
    int _jspx_eval_priv_granted_8 = _jspx_th_priv_granted_8.doStartTag();
    if (_jspx_eval_priv_granted_8 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_priv_granted_8.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_priv_granted_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_priv_granted_value_property.reuse(_jspx_th_priv_granted_8);
    return false;
  }

  /**
   * Writes currentView.dataLabel at the head of the combobox block. No filter attribute is set, so
   * the write tag's default HTML escaping applies to the label.
   */
  private boolean _jspx_meth_nested_005fwrite_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_3 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_3.setParent((Tag) _jspx_parent);
    _jspx_th_nested_write_3.setProperty("currentView.dataLabel");
    int _jspx_eval_nested_write_3 = _jspx_th_nested_write_3.doStartTag();
    if (_jspx_th_nested_write_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_3);
    return false;
  }

  /**
   * The placeholder texts of the combobox and its first option share the key LabelInfo.Search;
   * both are followed by "..." in the markup.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_0.setKey("com.ixdaria.atl.jsp.LabelInfo.Search");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Uses the same LabelInfo.Search key as the combobox placeholder, here as the text of the empty
   * first option.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_1.setKey("com.ixdaria.atl.jsp.LabelInfo.Search");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Writes the Filter heading text from the listTable.Filter.Heading key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_2 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_2.setKey("com.ixdaria.atl.jsp.listTable.Filter.Heading");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Reads the page-scoped "fc" set in the filter loop, so it applies to the choice of the current
   * pass. The message below uses that choice's labelRes as the resource key.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_logic_notEmpty_9 = (NestedNotEmptyTag) _jspx_tagPool_nested_notEmpty_property_name.get(NestedNotEmptyTag.class);
    _jspx_th_logic_notEmpty_9.setPageContext(_jspx_page_context);
    _jspx_th_logic_notEmpty_9.setParent((Tag) _jspx_parent);
    // The name "fc" makes the tag look up the page attribute set by the filter loop rather than
    // the nested bean. labelRes is then read from that choice.
    _jspx_th_logic_notEmpty_9.setName("fc");
    _jspx_th_logic_notEmpty_9.setProperty("labelRes");
    int _jspx_eval_logic_notEmpty_9 = _jspx_th_logic_notEmpty_9.doStartTag();
    if (_jspx_eval_logic_notEmpty_9 != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_logic_notEmpty_9, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_logic_notEmpty_9.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_notEmpty_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_notEmpty_property_name.reuse(_jspx_th_logic_notEmpty_9);
    return false;
  }

  /**
   * The message key is not fixed: it is the labelRes value of the "fc" choice, so each option
   * shows its own resource text.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_name_property_nobody.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_3.setName("fc");
    _jspx_th_bean_message_3.setProperty("labelRes");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_name_property_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * The counterpart of the check above: when "fc" has an empty labelRes, the choice's dynamicLabel
   * is written instead.
   */
  private boolean _jspx_meth_nested_005fempty_005f3(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    _jspx_page_context.getOut();
    //  nested:empty
    NestedEmptyTag _jspx_th_logic_empty_3 = (NestedEmptyTag) _jspx_tagPool_logic_empty_name_property_nobody.get(NestedEmptyTag.class);
    _jspx_th_logic_empty_3.setPageContext(_jspx_page_context);
    _jspx_th_logic_empty_3.setParent((Tag) _jspx_parent);
    _jspx_th_logic_empty_3.setName("fc");
    _jspx_th_logic_empty_3.setProperty("labelRes");
    int _jspx_eval_logic_empty_3 = _jspx_th_logic_empty_3.doStartTag();
    if (_jspx_eval_logic_empty_3 != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_005fwrite_005f4(_jspx_th_logic_empty_3, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_logic_empty_3.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_empty_3.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_empty_name_property_nobody.reuse(_jspx_th_logic_empty_3);
    return false;
  }

  /**
   * Writes fc.dynamicLabel, the fallback text for a choice whose labelRes is empty. The write
   * tag's default escaping applies here too.
   */
  private boolean _jspx_meth_nested_005fwrite_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_4 = (NestedWriteTag) _jspx_tagPool_nested_write_name_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_4.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_4.setParent((Tag) _jspx_parent);
    _jspx_th_nested_write_4.setName("fc");
    _jspx_th_nested_write_4.setProperty("dynamicLabel");
    int _jspx_eval_nested_write_4 = _jspx_th_nested_write_4.doStartTag();
    if (_jspx_th_nested_write_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_name_property_nobody.reuse(_jspx_th_nested_write_4);
    return false;
  }

  /**
   * The label for the view selector, keyed LabelInfo.ViewName.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_4 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_4.setKey("com.ixdaria.atl.jsp.LabelInfo.ViewName");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * The option value is the view's id property, which is what selectViewId posts back.
   */
  private boolean _jspx_meth_nested_005fwrite_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_5 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_5.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_5.setParent((Tag) _jspx_parent);
    _jspx_th_nested_write_5.setProperty("id");
    int _jspx_eval_nested_write_5 = _jspx_th_nested_write_5.doStartTag();
    if (_jspx_th_nested_write_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_5);
    return false;
  }

  /**
   * A view's option text is its resource message when labelRes is non-empty. The empty counterpart
   * that follows writes the view's name instead.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f11(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_logic_notEmpty_11 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
    _jspx_th_logic_notEmpty_11.setPageContext(_jspx_page_context);
    _jspx_th_logic_notEmpty_11.setParent((Tag) _jspx_parent);
    _jspx_th_logic_notEmpty_11.setProperty("labelRes");
    int _jspx_eval_logic_notEmpty_11 = _jspx_th_logic_notEmpty_11.doStartTag();
    if (_jspx_eval_logic_notEmpty_11 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fmessage_005f6(_jspx_th_logic_notEmpty_11, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_notEmpty_11.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_notEmpty_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_11);
    return false;
  }

  /**
   * Prints the message for the iterated view's labelRes as a system view option's text.
   */
  private boolean _jspx_meth_nested_005fmessage_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message_6 = (NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(NestedMessageTag.class);
    _jspx_th_nested_message_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_6.setParent((Tag) _jspx_parent);
    _jspx_th_nested_message_6.setProperty("labelRes");
    int _jspx_eval_nested_message_6 = _jspx_th_nested_message_6.doStartTag();
    if (_jspx_th_nested_message_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_6);
    return false;
  }

  /**
   * Written only when the view has no labelRes, so exactly one label source appears per option.
   */
  private boolean _jspx_meth_nested_005fempty_005f4(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:empty
    NestedEmptyTag _jspx_th_logic_empty_4 = (NestedEmptyTag) _jspx_tagPool_logic_empty_property_nobody.get(NestedEmptyTag.class);
    _jspx_th_logic_empty_4.setPageContext(_jspx_page_context);
    _jspx_th_logic_empty_4.setParent((Tag) _jspx_parent);
    _jspx_th_logic_empty_4.setProperty("labelRes");
    int _jspx_eval_logic_empty_4 = _jspx_th_logic_empty_4.doStartTag();
    if (_jspx_eval_logic_empty_4 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fwrite_005f6(_jspx_th_logic_empty_4, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_empty_4.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_empty_4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_empty_property_nobody.reuse(_jspx_th_logic_empty_4);
    return false;
  }

  /**
   * The view's name is the fallback label when it has no labelRes.
   */
  private boolean _jspx_meth_nested_005fwrite_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_6 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_6.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_6.setParent((Tag) _jspx_parent);
    _jspx_th_nested_write_6.setProperty("name");
    int _jspx_eval_nested_write_6 = _jspx_th_nested_write_6.doStartTag();
    if (_jspx_th_nested_write_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_6);
    return false;
  }

  /**
   * Writes the non-system view's id as its option value, the same property used for system views.
   */
  private boolean _jspx_meth_nested_005fwrite_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_7 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_7.setParent((Tag) _jspx_parent);
    _jspx_th_nested_write_7.setProperty("id");
    int _jspx_eval_nested_write_7 = _jspx_th_nested_write_7.doStartTag();
    if (_jspx_th_nested_write_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_7);
    return false;
  }

  /**
   * Same label rule as for system views, used for the non-system views listed when
   * showSystemViewsOnly is "false".
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_logic_notEmpty_12 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
    _jspx_th_logic_notEmpty_12.setPageContext(_jspx_page_context);
    _jspx_th_logic_notEmpty_12.setParent((Tag) _jspx_parent);
    _jspx_th_logic_notEmpty_12.setProperty("labelRes");
    int _jspx_eval_logic_notEmpty_12 = _jspx_th_logic_notEmpty_12.doStartTag();
    if (_jspx_eval_logic_notEmpty_12 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fmessage_005f7(_jspx_th_logic_notEmpty_12, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_notEmpty_12.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_notEmpty_12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_12);
    return false;
  }

  /**
   * Prints the message for the iterated view's labelRes as a non-system view option's text.
   */
  private boolean _jspx_meth_nested_005fmessage_005f7(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message_7 = (NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(NestedMessageTag.class);
    _jspx_th_nested_message_7.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_7.setParent((Tag) _jspx_parent);
    _jspx_th_nested_message_7.setProperty("labelRes");
    int _jspx_eval_nested_message_7 = _jspx_th_nested_message_7.doStartTag();
    if (_jspx_th_nested_message_7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_7);
    return false;
  }

  /**
   * Falls back to the non-system view's name when its labelRes is empty.
   */
  private boolean _jspx_meth_nested_005fempty_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:empty
    NestedEmptyTag _jspx_th_logic_empty_5 = (NestedEmptyTag) _jspx_tagPool_logic_empty_property_nobody.get(NestedEmptyTag.class);
    _jspx_th_logic_empty_5.setPageContext(_jspx_page_context);
    _jspx_th_logic_empty_5.setParent((Tag) _jspx_parent);
    _jspx_th_logic_empty_5.setProperty("labelRes");
    int _jspx_eval_logic_empty_5 = _jspx_th_logic_empty_5.doStartTag();
    if (_jspx_eval_logic_empty_5 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fwrite_005f8(_jspx_th_logic_empty_5, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_empty_5.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_empty_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_empty_property_nobody.reuse(_jspx_th_logic_empty_5);
    return false;
  }

  /**
   * Writes the view's name. Parented to the empty check, it resolves against the view being
   * iterated.
   */
  private boolean _jspx_meth_nested_005fwrite_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_8 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_8.setParent((Tag) _jspx_parent);
    _jspx_th_nested_write_8.setProperty("name");
    int _jspx_eval_nested_write_8 = _jspx_th_nested_write_8.doStartTag();
    if (_jspx_th_nested_write_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_8);
    return false;
  }

  /**
   * Writes imageURL relative to the createViewButton nesting level, giving the create view image
   * path.
   */
  private boolean _jspx_meth_nested_005fwrite_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_9 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_9.setParent((Tag) _jspx_parent);
    _jspx_th_nested_write_9.setProperty("imageURL");
    int _jspx_eval_nested_write_9 = _jspx_th_nested_write_9.doStartTag();
    if (_jspx_th_nested_write_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_9);
    return false;
  }

  /**
   * Inside the nested createViewButton level, "labelRes" is the create view button's own label,
   * used for the image title.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_logic_notEmpty_15 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
    _jspx_th_logic_notEmpty_15.setPageContext(_jspx_page_context);
    _jspx_th_logic_notEmpty_15.setParent((Tag) _jspx_parent);
    _jspx_th_logic_notEmpty_15.setProperty("labelRes");
    int _jspx_eval_logic_notEmpty_15 = _jspx_th_logic_notEmpty_15.doStartTag();
    if (_jspx_eval_logic_notEmpty_15 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t\ttitle=\"");
        if (_jspx_meth_nested_005fmessage_005f8(_jspx_th_logic_notEmpty_15, _jspx_page_context))
          return true;
        out.write("\"\r\n\t\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_notEmpty_15.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_notEmpty_15.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_15);
    return false;
  }

  /**
   * Prints the message for the create view button's labelRes inside its image title.
   */
  private boolean _jspx_meth_nested_005fmessage_005f8(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message_8 = (NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(NestedMessageTag.class);
    _jspx_th_nested_message_8.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_8.setParent((Tag) _jspx_parent);
    _jspx_th_nested_message_8.setProperty("labelRes");
    int _jspx_eval_nested_message_8 = _jspx_th_nested_message_8.doStartTag();
    if (_jspx_th_nested_message_8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_8);
    return false;
  }

  /**
   * Prints the message for the create view button's labelRes as the visible value of the text
   * variant.
   */
  private boolean _jspx_meth_nested_005fmessage_005f9(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message_9 = (NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(NestedMessageTag.class);
    _jspx_th_nested_message_9.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_9.setParent((Tag) _jspx_parent);
    _jspx_th_nested_message_9.setProperty("labelRes");
    int _jspx_eval_nested_message_9 = _jspx_th_nested_message_9.doStartTag();
    if (_jspx_th_nested_message_9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_9);
    return false;
  }

  /**
   * Writes the edit view image path that follows the context path and '/'.
   */
  private boolean _jspx_meth_nested_005fwrite_005f10(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write_10 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_10.setParent((Tag) _jspx_parent);
    _jspx_th_nested_write_10.setProperty("editViewButton.imageURL");
    int _jspx_eval_nested_write_10 = _jspx_th_nested_write_10.doStartTag();
    if (_jspx_th_nested_write_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_10);
    return false;
  }

  /**
   * The edit view title uses the full editViewButton.labelRes path, because this block has no nest
   * tag around it.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f18(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_logic_notEmpty_18 = (NestedNotEmptyTag) _jspx_tagPool_logic_notEmpty_property.get(NestedNotEmptyTag.class);
    _jspx_th_logic_notEmpty_18.setPageContext(_jspx_page_context);
    _jspx_th_logic_notEmpty_18.setParent((Tag) _jspx_parent);
    _jspx_th_logic_notEmpty_18.setProperty("editViewButton.labelRes");
    int _jspx_eval_logic_notEmpty_18 = _jspx_th_logic_notEmpty_18.doStartTag();
    if (_jspx_eval_logic_notEmpty_18 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\ttitle=\"");
        if (_jspx_meth_nested_005fmessage_005f10(_jspx_th_logic_notEmpty_18, _jspx_page_context))
          return true;
        out.write("\"\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_notEmpty_18.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_notEmpty_18.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_notEmpty_property.reuse(_jspx_th_logic_notEmpty_18);
    return false;
  }

  /**
   * Prints the message for editViewButton.labelRes inside the edit view image title.
   */
  private boolean _jspx_meth_nested_005fmessage_005f10(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message_10 = (NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(NestedMessageTag.class);
    _jspx_th_nested_message_10.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_10.setParent((Tag) _jspx_parent);
    _jspx_th_nested_message_10.setProperty("editViewButton.labelRes");
    int _jspx_eval_nested_message_10 = _jspx_th_nested_message_10.doStartTag();
    if (_jspx_th_nested_message_10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_10);
    return false;
  }

  /**
   * Prints the message for editViewButton.labelRes as the edit view text button's value.
   */
  private boolean _jspx_meth_nested_005fmessage_005f11(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message_11 = (NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(NestedMessageTag.class);
    _jspx_th_nested_message_11.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_11.setParent((Tag) _jspx_parent);
    _jspx_th_nested_message_11.setProperty("editViewButton.labelRes");
    int _jspx_eval_nested_message_11 = _jspx_th_nested_message_11.doStartTag();
    if (_jspx_th_nested_message_11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_11);
    return false;
  }

  /**
   * The label shown before the page selector.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_5.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_5.setKey("com.ixdaria.atl.jsp.LabelInfo.Page");
    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Called with the page select as parent while its body may be buffered, so the label goes into
   * the select's body together with the numbered options.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  bean:message
    MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tagPool_bean_message_key_nobody.get(MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_6.setParent((Tag) _jspx_parent);
    _jspx_th_bean_message_6.setKey("GLOBAL.DateTime.Last");
    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }
}
