/*
 * Renders an HTML form fragment for editing a view's column layout. It writes a header row of
 * localized labels, then one row per ColumnBean in the layout property of the EditViewBean request
 * bean: a running number, hidden fields, a visibility checkbox, the column description, a
 * sort-sequence select and a sort-order select. A closing jQuery script lets the user move rows up
 * and down. _jspService drives the output and calls small helper methods; each helper takes a tag
 * handler from a pool field, runs it, returns it to the pool, and reports true when the page must
 * stop. The pools exist only between _jspInit and _jspDestroy, so that call order is required.
 */
package com.ixdaria.cbs.atl;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

/**
 * The runtime calls _jspInit once, then _jspService for each request, possibly from several
 * threads at once, then _jspDestroy. Per-request state lives in locals, while the pools and the
 * two lazily built fields are shared by all requests.
 */
public final class editViewTab2_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared factory that supplies the page context in _jspService and the application context used
   * to reach the expression factory; it is static, so every instance of this page uses the same
   * one.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Source dependencies reported through getDependants; nothing in this class assigns it, so it
   * stays null.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Import sets handed to the runtime through getPackageImports and getClassImports; the static
   * block fills them once and afterwards they are only read.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // The constructor arguments are sizing hints only; LinkedHashSet keeps the insertion order.
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(2);
    // IConstant is the outer type of the SortOrder values listed in the sort-order select.
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
  }

  /**
   * Each pool holds reusable handlers for one tag with one exact set of attributes. That is why
   * the three iterate uses need three different pools, while both selects share one pool, all four
   * hidden fields share one, and both nested messages share one. Every pool stays null until
   * _jspInit runs.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_nest_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_iterate_type_property_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_property_disabled;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_message_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_iterate_type_property_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_iterate_type_property_id;

  /**
   * Both fields are volatile so that the double-checked locking in their getters hands other
   * request threads a fully built object.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false lets an EL identifier that cannot be resolved evaluate quietly instead of
   * raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Built on first call. The unsynchronized null test keeps later calls lock-free, and the second
   * test inside the lock stops two threads that both saw null from each creating a factory.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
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
   * Same lazy, double-checked pattern as the expression factory, built from this instance's
   * servlet config.
   */
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Must run before any request is served, since every helper method takes its handler from one of
   * these pools and would fail on a null pool.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_iterate_type_property_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_value_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_checkbox_property_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_nest_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_message_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_iterate_type_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_iterate_type_property_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool created in _jspInit; run before _jspInit, it would throw on the first null
   * pool.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_name_id.release();
    _jspx_tagPool_bean_message_key.release();
    _jspx_tagPool_nested_iterate_type_property_name_id.release();
    _jspx_tagPool_nested_hidden_property.release();
    _jspx_tagPool_nested_equal_value_property.release();
    _jspx_tagPool_nested_checkbox_property_disabled.release();
    _jspx_tagPool_nested_nest_property.release();
    _jspx_tagPool_nested_message_property.release();
    _jspx_tagPool_nested_select_property.release();
    _jspx_tagPool_nested_iterate_type_property_name.release();
    _jspx_tagPool_nested_iterate_type_property_id.release();
  }

  /**
   * Writes the table in document order: method filter, page context setup, bean lookup, header
   * row, one row per layout element, then the closing script. Whenever a tag or helper reports
   * SKIP_PAGE, this method returns at once and leaves the table unfinished.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // The method filter applies only to normal dispatches; an error dispatch skips it, so this
    // page can still render as an error page for a request made with any method.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered with just the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method besides GET, POST or HEAD, for example PUT or DELETE, gets a 405 with the
      // same Allow list.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      response.setContentType("text/html; charset=utf-8");
      // Requests a page context with session support, an 8192-character buffer and auto flush. All
      // later output goes through its JspWriter, and the finally block releases it.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      // The original writer is kept here because out is swapped for body-content buffers while
      // tags run, and the error path must get back to the real response writer.
      _jspx_out = out;

      out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // The define tag exposes the bean stored as EditViewBean under the same id. The following
      // lines return the handler to the pool and load the bean into editView through
      // findAttribute, which searches page, request, session and application scope in that order.
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("EditViewBean");
      _jspx_th_bean_define_0.setName("EditViewBean");
      _jspx_th_bean_define_0.setType("com.ixdaria.atl.jsp.EditViewBean");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // A SKIP_PAGE answer from any tag ends the request here without writing the rest of the
      // table; the same check follows every tag below.
      if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_0);
      com.ixdaria.atl.jsp.EditViewBean editView = null;
      editView = (com.ixdaria.atl.jsp.EditViewBean) _jspx_page_context.findAttribute("EditViewBean");
      // The header row starts with an empty cell above the move buttons, then five localized
      // labels, one over each data cell written per row.
      out.write("\r\n\r\n<table id=\"viewLayoutTable\">\r\n  <tr>\r\n    <td></td>\r\n    <td>");
      // Each header helper returns true only when its tag asked to skip the rest of the page.
      if (_jspx_meth_bean_message_0(_jspx_page_context))
        return;
      out.write("</td>\r\n    <td>");
      if (_jspx_meth_bean_message_1(_jspx_page_context))
        return;
      out.write("</td>\r\n    <td>");
      if (_jspx_meth_bean_message_2(_jspx_page_context))
        return;
      out.write("</td>\r\n    <td>");
      if (_jspx_meth_bean_message_3(_jspx_page_context))
        return;
      out.write("</td>\r\n    <td>");
      if (_jspx_meth_bean_message_4(_jspx_page_context))
        return;
      out.write("</td>\r\n  </tr>\r\n");

  // Row counter printed as the visible number of each row, starting at 1 and rising by one per
  // layout element. It is separate from the bean's own displayOrder, which goes out in a hidden
  // field, and the row-moving script does not renumber it.
  int displayOrder = 1;

      out.write(' ');
      out.write('\r');
      out.write('\n');
      //  nested:iterate
      org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_name_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
      _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_iterate_0.setParent(null);
      _jspx_th_nested_iterate_0.setId("col");
      _jspx_th_nested_iterate_0.setName("EditViewBean");
      _jspx_th_nested_iterate_0.setProperty("layout");
      _jspx_th_nested_iterate_0.setType("com.ixdaria.atl.jsp.EditViewBean.ColumnBean");
      int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
      // SKIP_BODY here, as for an empty layout, means no data rows are written, only the header
      // row.
      if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        // Any answer other than EVAL_BODY_INCLUDE means the tag wants its body buffered, so out is
        // redirected into a BodyContent until the matching popBody. Every body tag below uses the
        // same push/pop pairing, and leaving one unpaired would send later output to the wrong
        // writer.
        if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_iterate_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
          _jspx_th_nested_iterate_0.doInitBody();
        }
        com.ixdaria.atl.jsp.EditViewBean.ColumnBean col = null;
        // col is read once before the first pass and again after each doAfterBody, because the
        // iterate tag replaces the attribute each time it advances.
        col = (com.ixdaria.atl.jsp.EditViewBean.ColumnBean) _jspx_page_context.findAttribute("col");
        do {
          out.write("\r\n  <tr>\r\n    <td><input type=\"button\" value=\"Up\" class=\"move up\" /><input type=\"button\" value=\"Down\" class=\"move down\" /></td>\r\n    <td>");
          // Post-increment: the first row prints 1 and leaves the counter at 2.
          out.print(displayOrder++);
          // The two hidden fields send the element's displayOrder and id with the form, written
          // into the same cell as the printed number.
          if (_jspx_meth_nested_hidden_0(_jspx_th_nested_iterate_0, _jspx_page_context))
            return;
          if (_jspx_meth_nested_hidden_1(_jspx_th_nested_iterate_0, _jspx_page_context))
            return;
          out.write("</td>\r\n    <td>");
          // The visibility cell depends on the element's id property compared with the strings
          // false and true. False gives an editable checkbox, true gives a checked, disabled one
          // with a hidden copy of visible, and any other value leaves the cell empty.
          if (_jspx_meth_nested_equal_0(_jspx_th_nested_iterate_0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_equal_1(_jspx_th_nested_iterate_0, _jspx_page_context))
            return;
          out.write("</td>\r\n    ");
          // Writes the column description cell from the columnSpec child of the current element.
          if (_jspx_meth_nested_nest_0(_jspx_th_nested_iterate_0, _jspx_page_context))
            return;
          out.write("\r\n    <td>");
          //  nested:select
          org.apache.struts.taglib.nested.html.NestedSelectTag _jspx_th_nested_select_0 = (org.apache.struts.taglib.nested.html.NestedSelectTag) _jspx_tagPool_nested_select_property.get(org.apache.struts.taglib.nested.html.NestedSelectTag.class);
          _jspx_th_nested_select_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_select_0.setParent(_jspx_th_nested_iterate_0);
          _jspx_th_nested_select_0.setProperty("sortSequence");
          int _jspx_eval_nested_select_0 = _jspx_th_nested_select_0.doStartTag();
          if (_jspx_eval_nested_select_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_select_0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_select_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_select_0.doInitBody();
            }
            do {
              out.write("\r\n\t\t");

  // Option counter, declared inside the select body, so it restarts at 1 for every row.
  int sortSequence = 1;

              out.write("  \r\n\t\t<option value=\"");
              // The leading -- option's value is Integer.MAX_VALUE, distinct from every numbered
              // option, which run from 1 up to the number of layout elements.
              out.print( Integer.MAX_VALUE );
              out.write("\">--</option> \r\n\t\t");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_name.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_1.setParent(_jspx_th_nested_select_0);
              _jspx_th_nested_iterate_1.setName("EditViewBean");
              _jspx_th_nested_iterate_1.setProperty("layout");
              _jspx_th_nested_iterate_1.setType("com.ixdaria.atl.jsp.EditViewBean.ColumnBean");
              int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
              if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_1.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_1.doInitBody();
                }
                do {
                  out.write("\r\n\t\t\t<option value=\"");
                  out.print( sortSequence );
                  out.write('"');
                  out.write(' ');
// Marks the option whose number equals the row's stored sort sequence. With 3 columns and a stored
// sequence of 2, the options read --, 1, 2 SELECTED, 3; a stored value of 0 or above N marks no
// numbered option.
if( sortSequence == col.getSortSequence() ) { out.write("SELECTED"); }
                  out.write(' ');
                  out.write('>');
                  // The label printed equals the option value, then the counter advances for the
                  // next option.
                  out.print( sortSequence++ );
                  out.write("</option> \r\n\t\t\t");
                  out.write("\r\n\t\t");
                  int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_nested_iterate_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_name.reuse(_jspx_th_nested_iterate_1);
              out.write(" \r\n\t");
              int evalDoAfterBody = _jspx_th_nested_select_0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_select_0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_select_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_select_property.reuse(_jspx_th_nested_select_0);
          out.write("</td>\r\n    <td>");
          //  nested:select
          org.apache.struts.taglib.nested.html.NestedSelectTag _jspx_th_nested_select_1 = (org.apache.struts.taglib.nested.html.NestedSelectTag) _jspx_tagPool_nested_select_property.get(org.apache.struts.taglib.nested.html.NestedSelectTag.class);
          _jspx_th_nested_select_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_select_1.setParent(_jspx_th_nested_iterate_0);
          _jspx_th_nested_select_1.setProperty("sortOrderIdx");
          int _jspx_eval_nested_select_1 = _jspx_th_nested_select_1.doStartTag();
          if (_jspx_eval_nested_select_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            if (_jspx_eval_nested_select_1 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_select_1.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
              _jspx_th_nested_select_1.doInitBody();
            }
            do {
              out.write(" \r\n      ");
              //  nested:iterate
              org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_2 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
              _jspx_th_nested_iterate_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_iterate_2.setParent(_jspx_th_nested_select_1);
              _jspx_th_nested_iterate_2.setId("srtOdr");
              _jspx_th_nested_iterate_2.setProperty("sortOrders");
              _jspx_th_nested_iterate_2.setType("IConstant.SortOrder");
              int _jspx_eval_nested_iterate_2 = _jspx_th_nested_iterate_2.doStartTag();
              if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_iterate_2.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
                  _jspx_th_nested_iterate_2.doInitBody();
                }
                com.ixdaria.atl.jsp.IConstant$SortOrder srtOdr = null;
                srtOdr = (com.ixdaria.atl.jsp.IConstant$SortOrder) _jspx_page_context.findAttribute("srtOdr");
                do {
                  out.write("\r\n        <option value=\"");
                  // The option value is the constant's ordinal, so the submitted sortOrderIdx is a
                  // position among the SortOrder constants; reordering those constants changes
                  // what stored indexes mean.
                  out.print(srtOdr.ordinal());
                  out.write('"');
                  out.write(' ');
// Reference comparison is enough because SortOrder values are enum constants; the one equal to the
// row's getSortOrder() is preselected.
if(srtOdr == col.getSortOrder()){ out.write("SELECTED"); }
                  out.write(" >\r\n          ");
                  // The option label is the localized message keyed by the constant's resMsg
                  // property.
                  if (_jspx_meth_nested_message_1(_jspx_th_nested_iterate_2, _jspx_page_context))
                    return;
                  out.write("\r\n        </option> \r\n      ");
                  int evalDoAfterBody = _jspx_th_nested_iterate_2.doAfterBody();
                  // Reread after doAfterBody because the iterate tag replaces srtOdr on each step.
                  srtOdr = (com.ixdaria.atl.jsp.IConstant$SortOrder) _jspx_page_context.findAttribute("srtOdr");
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
                if (_jspx_eval_nested_iterate_2 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              if (_jspx_th_nested_iterate_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              _jspx_tagPool_nested_iterate_type_property_id.reuse(_jspx_th_nested_iterate_2);
              out.write("\r\n\t");
              int evalDoAfterBody = _jspx_th_nested_select_1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
            if (_jspx_eval_nested_select_1 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_select_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          _jspx_tagPool_nested_select_property.reuse(_jspx_th_nested_select_1);
          out.write("</td>\r\n\t");
          // A last hidden field sends groupBySequence with the form although nothing on the row
          // shows it.
          if (_jspx_meth_nested_hidden_3(_jspx_th_nested_iterate_0, _jspx_page_context))
            return;
          out.write("\r\n  </tr>\r\n  ");
          out.write('\r');
          out.write('\n');
          int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
          // Loads the next row's element after the iterate tag advances.
          col = (com.ixdaria.atl.jsp.EditViewBean.ColumnBean) _jspx_page_context.findAttribute("col");
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_iterate_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_iterate_type_property_name_id.reuse(_jspx_th_nested_iterate_0);
      // The closing script binds the Up and Down buttons: a click moves its whole row before the
      // previous row or after the next one, taking the row's inputs along. Field names and printed
      // numbers stay as written.
      out.write(" \r\n</table>\r\n\r\n<script type=\"text/javascript\">\r\n<!--\r\n$('#viewLayoutTable input.move').click(function() {\r\n    var row = $(this).closest('tr');\r\n    if ($(this).hasClass('up'))\r\n        row.prev().before(row);\r\n    else\r\n        row.next().after(row);\r\n});\r\n//-->\r\n</script>");
    } catch (java.lang.Throwable t) {
      // SkipPageException marks a normal early stop and is swallowed; any other failure goes to
      // error handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // Restores the response writer, since out may still point at a pushed body buffer when the
        // failure happened inside a tag.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // If the response is already committed, the buffer is flushed. Otherwise the partial
            // table is discarded so error output can replace it. An IOException here is ignored so
            // that the original failure is still the one reported.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // handlePageException passes the failure to the page's error handling; without a page
        // context it is wrapped in a ServletException instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context is
      // always released.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the first header label from the message resource key ending in No. The five header
   * helpers all draw on one message pool and set only a key. A handler goes back to the pool only
   * after a normal end, and the method returns true only on SKIP_PAGE.
   */
  private boolean _jspx_meth_bean_message_0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("com.ixdaria.atl.jsp.editView.No");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Same pattern, writing the Visible header label.
   */
  private boolean _jspx_meth_bean_message_1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_1.setParent(null);
    _jspx_th_bean_message_1.setKey("com.ixdaria.atl.jsp.editView.Visible");
    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Same pattern, writing the ColumnName header label.
   */
  private boolean _jspx_meth_bean_message_2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_2.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_2.setParent(null);
    _jspx_th_bean_message_2.setKey("com.ixdaria.atl.jsp.editView.ColumnName");
    int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
    if (_jspx_th_bean_message_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_2);
    return false;
  }

  /**
   * Same pattern, writing the SortSequence header label.
   */
  private boolean _jspx_meth_bean_message_3(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_3.setParent(null);
    _jspx_th_bean_message_3.setKey("com.ixdaria.atl.jsp.editView.SortSequence");
    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Same pattern, writing the SortOrder header label.
   */
  private boolean _jspx_meth_bean_message_4(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_4.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_4.setParent(null);
    _jspx_th_bean_message_4.setKey("com.ixdaria.atl.jsp.editView.SortOrder");
    int _jspx_eval_bean_message_4 = _jspx_th_bean_message_4.doStartTag();
    if (_jspx_th_bean_message_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_message_key.reuse(_jspx_th_bean_message_4);
    return false;
  }

  /**
   * Hidden field for the element's displayOrder. Setting the outer iterate tag as parent is what
   * lets the nested tag resolve the property against the current layout element.
   */
  private boolean _jspx_meth_nested_hidden_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_iterate_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_0);
    _jspx_th_nested_hidden_0.setProperty("displayOrder");
    int _jspx_eval_nested_hidden_0 = _jspx_th_nested_hidden_0.doStartTag();
    if (_jspx_th_nested_hidden_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_0);
    return false;
  }

  /**
   * Hidden field for the element's id, resolved against the current layout element the same way.
   */
  private boolean _jspx_meth_nested_hidden_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_iterate_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_0);
    _jspx_th_nested_hidden_1.setProperty("id");
    int _jspx_eval_nested_hidden_1 = _jspx_th_nested_hidden_1.doStartTag();
    if (_jspx_th_nested_hidden_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_1);
    return false;
  }

  /**
   * Evaluates its body only when the element's id equals the string false, and that body is the
   * editable visibility checkbox.
   */
  private boolean _jspx_meth_nested_equal_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_iterate_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_0);
    _jspx_th_nested_equal_0.setProperty("id");
    _jspx_th_nested_equal_0.setValue("false");
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    if (_jspx_eval_nested_equal_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_checkbox_0(_jspx_th_nested_equal_0, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_0);
    return false;
  }

  /**
   * Checkbox bound to the element's visible property and left enabled, so the user can change the
   * column's visibility.
   */
  private boolean _jspx_meth_nested_checkbox_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_property_disabled.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_0);
    _jspx_th_nested_checkbox_0.setProperty("visible");
    _jspx_th_nested_checkbox_0.setDisabled(false);
    int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_checkbox_property_disabled.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * Evaluates its body only when id equals the string true. It then writes a checked, disabled
   * plain checkbox plus a hidden visible field; browsers do not submit disabled inputs, so the
   * hidden field is what carries visible for such a column.
   */
  private boolean _jspx_meth_nested_equal_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_iterate_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_equal_1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_nested_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_0);
    _jspx_th_nested_equal_1.setProperty("id");
    _jspx_th_nested_equal_1.setValue("true");
    int _jspx_eval_nested_equal_1 = _jspx_th_nested_equal_1.doStartTag();
    if (_jspx_eval_nested_equal_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        // out was read from the page context when this method began, so it is whatever writer is
        // current, including a body buffer pushed by the row loop.
        out.write("<input type=\"checkbox\" value=\"on\" checked=\"checked\" disabled=\"true\">");
        if (_jspx_meth_nested_hidden_2(_jspx_th_nested_equal_1, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_nested_equal_1.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_equal_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_equal_value_property.reuse(_jspx_th_nested_equal_1);
    return false;
  }

  private boolean _jspx_meth_nested_hidden_2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_equal_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_2.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_equal_1);
    _jspx_th_nested_hidden_2.setProperty("visible");
    int _jspx_eval_nested_hidden_2 = _jspx_th_nested_hidden_2.doStartTag();
    if (_jspx_th_nested_hidden_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_2);
    return false;
  }

  /**
   * Moves the nesting level to the element's columnSpec child, so the message inside resolves
   * colDesc as columnSpec.colDesc, and wraps it in one table cell.
   */
  private boolean _jspx_meth_nested_nest_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_iterate_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:nest
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_nest_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_nest_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nested_nest_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_nest_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_0);
    _jspx_th_nested_nest_0.setProperty("columnSpec");
    int _jspx_eval_nested_nest_0 = _jspx_th_nested_nest_0.doStartTag();
    if (_jspx_eval_nested_nest_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      // Buffers the body when the tag asks for it; popBody below must restore the writer before
      // doEndTag.
      if (_jspx_eval_nested_nest_0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.pushBody();
        _jspx_th_nested_nest_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) out);
        _jspx_th_nested_nest_0.doInitBody();
      }
      do {
        out.write("\t\t\r\n      <td>");
        if (_jspx_meth_nested_message_0(_jspx_th_nested_nest_0, _jspx_page_context))
          return true;
        out.write("</td>\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_nest_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_nest_0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_nest_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_nest_property.reuse(_jspx_th_nested_nest_0);
    return false;
  }

  /**
   * Writes the localized message whose key is the value of colDesc under the current nesting,
   * which gives the column description shown in the row.
   */
  private boolean _jspx_meth_nested_message_0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_nest_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:message
    org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_message_0 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _jspx_tagPool_nested_message_property.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
    _jspx_th_nested_message_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_nest_0);
    _jspx_th_nested_message_0.setProperty("colDesc");
    int _jspx_eval_nested_message_0 = _jspx_th_nested_message_0.doStartTag();
    if (_jspx_th_nested_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_property.reuse(_jspx_th_nested_message_0);
    return false;
  }

  /**
   * Label for one sort-order option, keyed by the current SortOrder constant's resMsg value; it
   * shares the message pool with the column description.
   */
  private boolean _jspx_meth_nested_message_1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_iterate_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:message
    org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_message_1 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _jspx_tagPool_nested_message_property.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
    _jspx_th_nested_message_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_2);
    _jspx_th_nested_message_1.setProperty("resMsg");
    int _jspx_eval_nested_message_1 = _jspx_th_nested_message_1.doStartTag();
    if (_jspx_th_nested_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_message_property.reuse(_jspx_th_nested_message_1);
    return false;
  }

  /**
   * Hidden field for the element's groupBySequence, placed after the last visible cell of the row.
   */
  private boolean _jspx_meth_nested_hidden_3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_iterate_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_hidden_3 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_nested_hidden_property.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_hidden_3.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden_3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_0);
    _jspx_th_nested_hidden_3.setProperty("groupBySequence");
    int _jspx_eval_nested_hidden_3 = _jspx_th_nested_hidden_3.doStartTag();
    if (_jspx_th_nested_hidden_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_hidden_property.reuse(_jspx_th_nested_hidden_3);
    return false;
  }
}
