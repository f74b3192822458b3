/*
 * Renders an HTML fragment for editing a view's criteria: a tree of criteria rows (column,
 * comparator, one or two parameters) and AND/OR groups, plus a distinct-rows checkbox. _jspService
 * takes the EditViewBean from the scopes and writes CSS and a script. The script's constants, XML
 * strings and label tables come from the bean and from message lookups, and static markup follows
 * it. On page load the script parses the column-spec and criteria XML into a nested list, and it
 * can serialize the edited list back to XML. Tag handlers come from per-tag-type pools created in
 * _jspInit and released in _jspDestroy, and each private helper runs one tag and returns true when
 * the page must stop.
 */
package com.ixdaria.cbs.atl;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.IConstant;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;

/**
 * One instance serves concurrent requests, so per-request state lives in locals of _jspService.
 * The only fields are the tag pools and the lazily built factories. The Jasper interfaces report
 * source dependencies, imports and EL settings to the container.
 */
@SuppressWarnings("unchecked")
public final class editViewTab1_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared JspFactory used to obtain and release the PageContext of every request.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Import lists reported through getPackageImports and getClassImports. The static block below
   * fills them once, and LinkedHashSet keeps them in insertion order.
   */
  private static final java.util.Set<java.lang.String> _jspx_packageImports;

  private static final java.util.Set<java.lang.String> _jspx_classImports;

  static {
    _jspx_packageImports = new java.util.LinkedHashSet<>(4);
    _jspx_packageImports.add("jakarta.servlet");
    _jspx_packageImports.add("jakarta.servlet.http");
    _jspx_packageImports.add("jakarta.servlet.jsp");
    _jspx_classImports = new java.util.LinkedHashSet<>(3);
    _jspx_classImports.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_classImports.add("com.ixdaria.afc.util.StringUtil");
  }

  /**
   * One pool per tag type and attribute set. Callers get a handler, set its attributes, run it,
   * and hand it back with reuse so a later request can take it again. The pools are created in
   * _jspInit and released in _jspDestroy.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_name_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_javascript_message_key;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_nested_iterate_type_property_name_id;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_nested_property_property;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_nested_write_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_nested_message_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_nested_checkbox_property_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_bean_message_nobody_key;

  /**
   * Built lazily by the two getters below; volatile lets the double-checked locking publish a
   * fully built object to other threads.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_packageImports;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_classImports;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved does not raise an error on this
   * page.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Returns the application's EL ExpressionFactory, fetched on first call. The second null check
   * inside the lock stops two threads that both saw null from each fetching it, and later calls
   * skip the lock entirely.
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
   * Same lazy, double-checked pattern as above, here for the InstanceManager tied to this
   * servlet's config.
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
   * Called once before any request is served. It must run before _jspService, since every pool
   * field is null until this assigns it.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_type_name_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_javascript_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_nested_iterate_type_property_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_nested_message_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_nested_checkbox_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_bean_message_nobody_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Called when the servlet is taken out of service; each pool releases the handlers it still
   * holds.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_type_name_id_nobody.release();
    _005fjspx_005ftagPool_javascript_message_key.release();
    _005fjspx_005ftagPool_nested_iterate_type_property_name_id.release();
    _005fjspx_005ftagPool_nested_property_property.release();
    _005fjspx_005ftagPool_nested_write_property_nobody.release();
    _005fjspx_005ftagPool_nested_message_property_nobody.release();
    _005fjspx_005ftagPool_nested_checkbox_property_name_nobody.release();
    _005fjspx_005ftagPool_bean_message_nobody_key.release();
  }

  /**
   * Writes the fragment in order: method check, page context set-up, bean lookup, style and script
   * constants, two loops that fill script tables, the rest of the script, then the form controls.
   * Any tag or helper that reports SKIP_PAGE makes the method return early.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so an error page can render whatever the request
    // method was. Otherwise a PUT gets 405 with an Allow header, and an OPTIONS gets only the
    // Allow header and no body.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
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
      // Arguments: no error page URL, a session is required, and an 8192-character buffer with
      // auto-flush. That buffer is what lets the catch block below discard partial output when
      // nothing has been committed yet.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      //  bean:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      // Struts bean:define finds the EditViewBean attribute in any scope and stores it in page
      // scope under the same id with the given type. The line after the pool reuse then reads it
      // into a local for the script expressions.
      _jspx_th_bean_define_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_define_0.setParent(null);
      _jspx_th_bean_define_0.setId("EditViewBean");
      _jspx_th_bean_define_0.setName("EditViewBean");
      _jspx_th_bean_define_0.setType("com.ixdaria.atl.jsp.EditViewBean");
      int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
      // SKIP_PAGE from any tag ends the request; the return passes through finally, so the page
      // context is still released.
      if (_jspx_th_bean_define_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_bean_define_type_name_id_nobody.reuse(_jspx_th_bean_define_0);
      java.lang.Object exception = null;
       com.ixdaria.atl.jsp.EditViewBean  EditViewBean  = (com.ixdaria.atl.jsp.EditViewBean ) _jspx_page_context.findAttribute("EditViewBean");
      // These script constants are the element and attribute names used both when reading criteria
      // XML and when writing it. Changing one changes the XML format in both directions.
      out.write("\r\n\r\n<style type=\"text/css\">\r\n<!--\r\nselect.andOr { background:green; color: white; }\r\noption.and   { background:red; color: white; }\r\noption.or    { background:blue; color: white; }\r\n.criteria    { background:yellow; color: black; }\r\n//-->\r\n</style>\r\n\r\n<script language=\"JavaScript\" >\r\n<!--\r\n\r\nvar COL_NAME = '");
      out.print( "col-name" );
      out.write("';\r\nvar COL_SPEC_ID = '");
      out.print( "col-spec-id" );
      out.write("';\r\nvar LOGICAL_CMP = '");
      out.print( "log-cmp" );
      out.write("';\r\nvar PARAM1 = '");
      out.print( "param1" );
      out.write("';\r\nvar PARAM2 = '");
      out.print( "param2" );
      out.write("';\r\nvar LOGICAL_OPR = '");
      out.print( "log-opr" );
      out.write("';\r\nvar CRITERIA = '");
      out.print( "criteria" );
      out.write("';\r\nvar GRP_CRITERIA = '");
      out.print( "group-criteria" );
      out.write("';\r\nvar BETWEEN_ORDINAL = ");
      // Comparators and operators travel as enum ordinals: select options carry them as values,
      // and the script compares against BETWEEN_ORDINAL to decide whether the second parameter is
      // shown. Reordering either enum changes these numbers.
      out.print( IConstant$LogicalComparator.BETWEEN.ordinal() );
      out.write(';');
      out.write('\r');
      out.write('\n');
      out.write("\r\nvar AND_MSG='");
      // The helper writes the AND label inside a single-quoted script string; a true result means
      // the page must stop here.
      if (_jspx_meth_javascript_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("';\r\nvar AND_ORDINAL = ");
      out.print( IConstant$LogicalOperator.AND.ordinal() );
      out.write(';');
      out.write('\r');
      out.write('\n');
      out.write("\r\nvar OR_MSG='");
      if (_jspx_meth_javascript_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("';\r\nvar OR_ORDINAL = ");
      out.print( IConstant$LogicalOperator.OR.ordinal() );
      out.write(";\r\nvar xmlColumnSpecs = '");
      // Both XML strings land inside single-quoted script literals, so they pass through
      // _jspx_escapeJsString; a null from either getter becomes an empty string.
      out.write(_jspx_escapeJsString( EditViewBean.getXmlColumnSpecs()));
      out.write("';\r\nvar xmlCriterias = '");
      out.write(_jspx_escapeJsString( EditViewBean.getXmlCriterias()));
      out.write("';\r\nvar columnSpecMap = new Object();\r\nvar columnSpecDesc = new Object();\r\n");
      //  nested:iterate
      org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _005fjspx_005ftagPool_nested_iterate_type_property_name_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
      // Struts nested:iterate walks the layout property of EditViewBean, exposing each element as
      // page attribute col. The body emits one columnSpecDesc entry per element, keyed by its
      // column spec ID and holding its description.
      _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_iterate_0.setParent(null);
      _jspx_th_nested_iterate_0.setId("col");
      _jspx_th_nested_iterate_0.setName("EditViewBean");
      _jspx_th_nested_iterate_0.setProperty("layout");
      _jspx_th_nested_iterate_0.setType("com.ixdaria.atl.jsp.EditViewBean.ColumnBean");
      int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
      // SKIP_BODY means there is nothing to iterate, for example an empty layout. In that case no
      // entries are written and columnSpecDesc stays an empty object in the script.
      if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        com.ixdaria.atl.jsp.EditViewBean.ColumnBean col = null;
        // Unless the tag asks for its body to be included directly, output goes into a body buffer
        // pushed on the page context. It must be popped after the loop so that out points at the
        // page writer again.
        if (_jspx_eval_nested_iterate_0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_0);
        }
        col = (com.ixdaria.atl.jsp.EditViewBean.ColumnBean) _jspx_page_context.findAttribute("col");
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          if (_jspx_meth_nested_005fnest_005f0(_jspx_th_nested_iterate_0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          // doAfterBody advances to the next element, and col is reread because the tag rebinds
          // that page attribute. The loop repeats only while EVAL_BODY_AGAIN comes back.
          int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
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
      _005fjspx_005ftagPool_nested_iterate_type_property_name_id.reuse(_jspx_th_nested_iterate_0);
      out.write("\r\nvar logCmpLabels = new Object();\r\n");
      //  nested:iterate
      org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _005fjspx_005ftagPool_nested_iterate_type_property_name_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
      // The second loop walks logicalComparators and emits one logCmpLabels entry per comparator,
      // keyed by its ordinal. For example, the comparator with ordinal 2 yields logCmpLabels[2]
      // set to the label the helper writes.
      _jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_iterate_1.setParent(null);
      _jspx_th_nested_iterate_1.setId("logcmp");
      _jspx_th_nested_iterate_1.setName("EditViewBean");
      _jspx_th_nested_iterate_1.setProperty("logicalComparators");
      _jspx_th_nested_iterate_1.setType("IConstant.LogicalComparator");
      int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
      if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        IConstant$LogicalComparator logcmp = null;
        if (_jspx_eval_nested_iterate_1 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_1);
        }
        logcmp = (IConstant$LogicalComparator) _jspx_page_context.findAttribute("logcmp");
        do {
          out.write("\r\nlogCmpLabels[");
          out.print( logcmp.ordinal() );
          out.write(']');
          out.write('=');
          out.write('\'');
          if (_jspx_meth_nested_005fmessage_005f1(_jspx_th_nested_iterate_1, _jspx_page_context))
            return;
          out.write("';\r\n");
          int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
          logcmp = (IConstant$LogicalComparator) _jspx_page_context.findAttribute("logcmp");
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
      _005fjspx_005ftagPool_nested_iterate_type_property_name_id.reuse(_jspx_th_nested_iterate_1);
      out.write('\r');
      out.write('\n');
      // On document ready the script fills columnSpecMap first, because building criteria rows
      // reads that map. It then turns the criteria XML into nested li rows under #viewCriteria and
      // shows the two top add buttons only while that list has no children. parseColumnSpec maps
      // each ColumnSpec id to an object of its LogicalComparator values, keyed 0, 1, 2 in document
      // order.
      out.write("\r\n\r\n$(document).ready(function() {\r\n\tparseColumnSpec();\r\n\tvar xmlDoc = $.parseXML(xmlCriterias);\r\n\tvar $xml = $(xmlDoc);\r\n\tvar criterias = parseCriterias($xml, $('#viewCriteria'));\r\n\t$(\"#viewCriteria\").treeview();\r\n\tif ($('#viewCriteria').children().length==0) {\r\n\t\t$(\"#topAddCriteriaButton\").show();\r\n\t\t$(\"#topAddGroupCriteriaButton\").show();\r\n\t} else {\r\n\t\t$(\"#topAddCriteriaButton\").hide();\r\n\t\t$(\"#topAddGroupCriteriaButton\").hide();\r\n\t}\r\n});\r\n\r\nfunction parseColumnSpec() {\r\n\tvar xmlDoc = $.parseXML(xmlColumnSpecs);\r\n\tvar $xml = $(xmlDoc);\r\n\tvar root = $xml.children('ColumnSpecs');\r\n\tvar colspecs = root.first().children('ColumnSpec');\r\n\tif (colspecs.length > 0) {\r\n\t\tcolspecs.each(function() {\r\n\t\t\tvar $this = $(this);\r\n\t\t\tvar colName = $this.attr('name');\r\n\t\t\tvar colSpecID = $this.attr('id');\r\n\t\t\tvar logcmpKeyValueMap = new Object();\r\n\t\t\tvar logcmps = $this.children('LogicalComparator');\r\n\t\t\tlogcmps.each(function(index) {\r\n\t\t\t\tvar $this = $(this);\r\n\t\t\t\tvar value = $this.attr('value');\r\n\t\t\t\tlogcmpKeyValueMap[index] = value;\r\n");
      // getXmlCriteria returns '<root/>' when the tree has no rows. In generateXMLCriteria, an li
      // with two selects is a criteria row and an li with one select is a group. For example,
      // column C1, comparator 3 and inputs 5 and empty give a criteria element with col-spec-id
      // C1, log-cmp 3 and param1 5, because an empty input adds no attribute.
      out.write("\t\t\t});\r\n\t\t\tcolumnSpecMap[colSpecID] = logcmpKeyValueMap;\r\n\t\t});\r\n\t}\r\n}\r\n\r\nfunction onColumnChange(colSelect) {\r\n\t// find next select which is the select for logical comparator\r\n\tvar colSpecID = colSelect.children(\"option:selected\").attr('value');\r\n\t$logCmpSelect = colSelect.next();\r\n\t// remove all options\r\n\t$logCmpSelect.find('option').remove().end();\r\n\tsetLogCmpSelect($logCmpSelect, colSpecID);\r\n}\r\n\r\nfunction onLogCmpChange($logCmpSelect) {\r\n\tvar $logcmp = $logCmpSelect.children(\"option:selected\").attr('value');\r\n\tvar $span = $logCmpSelect.next().next();\r\n\tvar $param2Input = $span.next();\r\n\tif ($logcmp == BETWEEN_ORDINAL) {\r\n\t\t$span.show();\r\n\t\t$param2Input.show();\r\n\t}\r\n\telse {\r\n\t\t$span.hide();\r\n\t\t$param2Input.hide();\r\n\t}\r\n}\r\n\r\nfunction getXmlCriteria() {\r\n\tvar $domTop = $(\"#viewCriteria\");\r\n\tvar $xmlTop = $('<XMLDocument />');\r\n\tgenerateXMLCriteria($domTop, $xmlTop)\r\n\tvar xmlCri = $xmlTop.html();\r\n\tif (xmlCri == '') return '<root/>';\r\n\treturn xmlCri;\r\n}\r\n\r\nfunction generateXMLCriteria($domTop, $xmlTop) {\r\n\t$domTop.children('li').each(function(index) {\r\n");
      out.write("\t\tvar $li = $(this);\r\n\t\tvar $selects = $li.children('select');\r\n\t\tif ($selects.length==2) { // more than 1 select, it is a criteria row\r\n\t\t\tvar $newCriteria = $('<' + CRITERIA + '/>');\r\n\t\t\t$selects.each(function(index, element) {\r\n\t\t\t\tvar value = $(this).val();\r\n\t\t\t\tif (index==0) {\r\n\t\t\t\t\t$newCriteria.attr(COL_SPEC_ID, value);\r\n\t\t\t\t} else if (index==1) {\r\n\t\t\t\t\t$newCriteria.attr(LOGICAL_CMP, value);\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t\tvar $inputs = $li.children('input');\r\n\t\t\t$inputs.each(function(index, element) {\r\n\t\t\t\tvar value = $(this).val();\r\n\t\t\t\tif (value==null || value=='') return;\r\n\t\t\t\tif (index==0) $newCriteria.attr(PARAM1, value);\r\n\t\t\t\telse if (index==1) $newCriteria.attr(PARAM2, value);\r\n\t\t\t});\r\n\t\t\t$xmlTop.append($newCriteria);\r\n\t\t} else if ($selects.length==1) {\r\n\t\t\tvar $newGroupCriteria = $('<' + GRP_CRITERIA + '/>');\r\n\t\t\t$selects.each(function(index, element) {\r\n\t\t\t\tif (index==0) $newGroupCriteria.attr(LOGICAL_OPR, $(this).val());\r\n\t\t\t});\r\n\t\t\t$xmlTop.append($newGroupCriteria);\r\n\t\t\t$li.children('ul').each(function(index) {\r\n");
      // parseCriterias adds all plain criteria of a level before its groups, so after a reload any
      // rows that were mixed with groups come first on their level. Each group becomes an li
      // holding the AND/OR select and buttons plus a ul filled by the recursive call.
      // setColumnSelect lists ids from columnSpecMap with labels from columnSpecDesc.
      out.write("\t\t\t\tvar $ul = $(this);\r\n\t\t\t\tgenerateXMLCriteria($ul, $newGroupCriteria);\r\n\t\t\t});\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction parseCriterias($xml, $top) {\r\n\tvar criterias = $xml.children(CRITERIA);\r\n\tif (criterias.length > 0) {\r\n\t\tcriterias.each(function() {\r\n\t\t\tvar $this = $(this);\r\n\t\t\tvar colSpecID = $this.attr(COL_SPEC_ID);\r\n\t\t\tvar logCmp = $this.attr(LOGICAL_CMP);\r\n\t\t\tvar param1 = $this.attr(PARAM1);\r\n\t\t\tvar param2 = $this.attr(PARAM2);\r\n\t\t\tvar li = $('<li/>');\r\n\t\t\tappendCriteria(li, colSpecID, logCmp, param1, param2)\r\n\t\t\t$top.append(li);\r\n\t\t});\r\n\t}\r\n\tvar grpcri = $xml.children(GRP_CRITERIA);\r\n\tif (grpcri.length > 0) {\r\n\t\tgrpcri.each(function() {\r\n\t\t\tvar $this = $(this);\r\n\t\t\tvar $li = $('<li/>');\r\n\t\t\tvar andOrSelect = getAndOrSelect($this.attr(LOGICAL_OPR));\r\n\t\t\t$li.append(andOrSelect);\r\n\t\t\tvar $ul = $('<ul/>');\r\n\t\t\t$li.append($ul);\r\n\t\t\tparseCriterias($this, $ul);\r\n\t\t\t$top.append($li);\r\n\t\t});\r\n\t}\r\n}\r\n\r\nfunction setColumnSelect($select, colSpecID) {\r\n\t$select.addClass('criteria');\r\n\tfor (var id in columnSpecMap) {\r\n\t\t$select.append('<option value=\"' + id + '\">' + columnSpecDesc[id] + '</option>');\r\n");
      out.write("\t}\r\n\tif (typeof(colSpecID)!=='undefined') {\r\n\t\t$select.val(colSpecID);\r\n\t}\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // When no column spec is given, setLogCmpSelect falls back to the first key of
      // columnSpecMap, so a new blank row gets that column's comparators. Option labels come from
      // logCmpLabels, indexed by the comparator value.
      out.write("\r\n\t$select.on('change', function(event) {\r\n\t\tonColumnChange($(this));\r\n\t});\r\n}\r\n\r\nfunction setLogCmpSelect($select, colSpecID, logCmp) {\r\n\t$select.addClass('criteria');\r\n\tif (typeof(colSpecID)=='undefined') {\r\n\t\tfor (var id in columnSpecMap) {\r\n\t\t\tcolSpecID = id;\r\n\t\t\tbreak;\r\n\t\t}\r\n\t}\r\n\tfor (var key in columnSpecMap[colSpecID]) {\r\n\t\tvar value = columnSpecMap[colSpecID][key];\r\n\t\t$select.append('<option value=\"' + value + '\">' + logCmpLabels[value] + '</option>');\r\n\t}\r\n\tif (typeof(logCmp)!=='undefined') {\r\n\t\t$select.val(logCmp);\r\n\t}\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Called without an argument, getAndOrSelect marks no option selected, so the browser shows
      // the first one, AND. Each group line carries its own add, add-group and remove buttons.
      out.write("\r\n\t$select.on('change', function(event) {\r\n\t\tonLogCmpChange($(this));\r\n\t});\r\n}\r\n\r\nfunction setParamInput($input, param) {\r\n\t$input.addClass('criteria');\r\n\t$input.val((typeof(param)=='undefined') ? '' : param);\r\n}\r\n\r\nfunction getAndOrSelect(andor) {\r\n\tvar s = '<select class=\"andOr\">'\r\n\t\t\t+ '<option class=\"and\" value=\"' + AND_ORDINAL + '\" '\r\n\t\t\t\t+ ((andor==AND_ORDINAL) ? 'selected' : '')\r\n\t\t\t\t+ '>' + AND_MSG + '</option>'\r\n\t\t\t+ '<option class=\"or\" value=\"' + OR_ORDINAL + '\" '\r\n\t\t\t\t+ ((andor==OR_ORDINAL) ? 'selected' : '')\r\n\t\t\t\t+ '>' + OR_MSG + '</option>'\r\n\t\t\t+ '</select> '\r\n\t\t\t+ ' <input type=\"button\" value=\"+\" onClick=\"addCriteria(this);\" /> '\r\n\t\t\t+ ' <input type=\"button\" value=\"(+)\" onClick=\"addGroupCriteria(this);\" /> '\r\n\t\t\t+ ' <input type=\"button\" value=\"X\" onClick=\"removeCriteria(this);\" /> '\r\n\t\t\t;\r\n\treturn s;\r\n}\r\n\r\nfunction appendCriteria($obj, colSpecID, logCmp, param1, param2) {\r\n\tvar $colNameSelect = $('<select/>');\r\n\tsetColumnSelect($colNameSelect, colSpecID);\r\n\t$obj.append($colNameSelect);\r\n\r\n\tvar $logCmpSelect = $('<select/>');\r\n");
      // appendCriteria hides the comma span and second input unless logCmp equals BETWEEN_ORDINAL.
      // onLogCmpChange depends on this sibling order, reaching the span with two next() calls from
      // the comparator select. addCriteria appends to the ul directly under the clicked button's
      // parent, which for the top button is #viewCriteria.
      out.write("\tsetLogCmpSelect($logCmpSelect, colSpecID, logCmp);\r\n\t$obj.append($logCmpSelect);\r\n\r\n\tvar $param1Input = $('<input/>');\r\n\tsetParamInput($param1Input, param1);\r\n\t$obj.append($param1Input);\r\n\r\n\tvar $span = $('<span/>');\r\n\t$span.append(' , ');\r\n\t$obj.append($span);\r\n\r\n\tvar $param2Input = $('<input/>');\r\n\tsetParamInput($param2Input, param2);\r\n\t$obj.append($param2Input);\r\n\r\n\tif (typeof(logCmp)=='undefined' || logCmp!=BETWEEN_ORDINAL) {\r\n\t\t$span.hide();\r\n\t\t$param2Input.hide();\r\n\t}\r\n\r\n\tvar $removeInput = $('<input type=\"button\"/>');\r\n\t$removeInput.val('X');\r\n\t$removeInput.click(function(event) {\r\n\t\tremoveCriteria($(this)[0]);\r\n\t});\r\n\t$obj.append($removeInput);\r\n}\r\n\r\nfunction addCriteria(btn) {\r\n\tvar $newli = $('<li/>');\r\n\tappendCriteria($newli);\r\n\tvar parent_li = btn.parentNode;\r\n\tvar $ul = $(parent_li).children(\"ul\");\r\n\t$ul.append($newli);\r\n\t$(\"#topAddCriteriaButton\").hide();\r\n\t$(\"#topAddGroupCriteriaButton\").hide();\r\n\t$(\"#viewCriteria\").treeview();\r\n}\r\n\r\nfunction addGroupCriteria(btn) {\r\n\tvar parent_li = btn.parentNode;\r\n");
      // A new group starts with two blank criteria rows. removeCriteria deletes the button's li
      // and shows the top buttons again once #viewCriteria is empty. treeview is reapplied after
      // every change.
      out.write("\tvar ul = parent_li.getElementsByTagName(\"ul\");\r\n\tvar $li = $('<li/>');\r\n\tgetGroupCriteria($li) ;\r\n\t$(ul[0]).append($li);\r\n\t$(\"#topAddCriteriaButton\").hide();\r\n\t$(\"#topAddGroupCriteriaButton\").hide();\r\n\t$(\"#viewCriteria\").treeview();\r\n}\r\n\r\nfunction removeCriteria(btn) {\r\n\tvar parent_li = btn.parentNode;\r\n\tvar parent_ul = parent_li.parentNode;\r\n\tparent_ul.removeChild(parent_li);\r\n\tif ($('#viewCriteria').children().length==0) {\r\n\t\t$(\"#topAddCriteriaButton\").show();\r\n\t\t$(\"#topAddGroupCriteriaButton\").show();\r\n\t}\r\n\t$(\"#viewCriteria\").treeview();\r\n}\r\n\r\nfunction getGroupCriteria($top) {\r\n\t$top.append(getAndOrSelect());\r\n\tvar $ul = $('<ul/>');\r\n\tvar $li1 = $('<li/>');\r\n\tappendCriteria($li1);\r\n\t$ul.append($li1);\r\n\tvar $li2 = $('<li/>');\r\n\tappendCriteria($li2);\r\n\t$ul.append($li2);\r\n\t$top.append($ul);\r\n}\r\n\r\n//-->\r\n</script>\r\n<span align=\"right\"></span>\r\n");
      // Hidden field posted under the name xmlCriterias; this fragment writes it with an empty
      // value.
      out.write("\r\n<input type=\"hidden\" name=\"xmlCriterias\" value=\"\">\r\n");
      // Checkbox bound to the distinctRowsOnly property of EditViewBean, followed by its label
      // from the message key.
      if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_page_context))
        return;
      out.write(' ');
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      // The top add buttons sit beside the #viewCriteria list; the ready handler and
      // removeCriteria show them only while that list is empty.
      out.write(" <input id=\"topAddCriteriaButton\" type=\"button\" value=\"+\" onClick=\"addCriteria(this);\" />\r\n<input id=\"topAddGroupCriteriaButton\" type=\"button\" value=\"(+)\" onClick=\"addGroupCriteria(this);\" />\r\n<ul id=\"viewCriteria\" >\r\n\t<!-- <li>No criterias defined</li> -->\r\n</ul>\r\n<p>\r\n\t<strong>Note:</strong><br />\r\n\tDate format: YYYY-MM-DD\r\n</p>\r\n");
      out.write("\r\n<hr class=\"force\"/>");
    } catch (java.lang.Throwable t) {
      // SkipPageException is a normal early stop and is ignored. For any other error, the buffer
      // is cleared if nothing has been sent yet, so the error page starts clean; if the response
      // is already committed, what is buffered is flushed. IOExceptions from that step are dropped
      // so the original error is the one handled.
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
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns taken on SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
  /**
   * Makes a string safe inside a quoted script literal within an HTML script block. Backslash and
   * both quote kinds get a backslash prefix, and newline, return and tab become their
   * two-character escapes. Other control characters, the markup characters and the two
   * line-separator characters become four-hex-digit unicode escapes; for example, '<' (0x3c)
   * becomes an escape with digits 003c. Null gives an empty string, and the extra 16 of capacity
   * leaves room for a few escapes before the builder grows.
   */
  private static String _jspx_escapeJsString(String s) {
    if (s == null) return "";
    StringBuilder sb = new StringBuilder(s.length() + 16);
    for (int i = 0; i < s.length(); i++) {
      char c = s.charAt(i);
      switch (c) {
        case '\\': sb.append("\\\\"); break;
        case '\'': sb.append("\\'"); break;
        case '"': sb.append("\\\""); break;
        case '\n': sb.append("\\n"); break;
        case '\r': sb.append("\\r"); break;
        case '\t': sb.append("\\t"); break;
        default:
          // Escaping less-than, greater-than and ampersand keeps a value containing a closing
          // script tag from ending the block early. Engines that treat the two line separators as
          // line breaks would otherwise end the literal there.
          if (c < 0x20 || c == '<' || c == '>' || c == '&' || c == '\u2028' || c == '\u2029') {
            sb.append(String.format("\\u%04x", (int) c));
          } else {
            sb.append(c);
          }
      }
    }
    return sb.toString();
  }

  /**
   * Writes the AND label through the javascript:message tag with its key; returns true when the
   * tag ends with SKIP_PAGE, telling the caller to stop.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f0 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_javascript_message_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f0.setParent(null);
    _jspx_th_javascript_005fmessage_005f0.setKey("com.ixdaria.atl.jsp.EditViewBean.GroupCriteria.and");
    int _jspx_eval_javascript_005fmessage_005f0 = _jspx_th_javascript_005fmessage_005f0.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f0);
    return false;
  }

  /**
   * Same as the AND helper above, but with the OR key.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f1 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_javascript_message_key.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f1.setParent(null);
    _jspx_th_javascript_005fmessage_005f1.setKey("com.ixdaria.atl.jsp.EditViewBean.GroupCriteria.or");
    int _jspx_eval_javascript_005fmessage_005f1 = _jspx_th_javascript_005fmessage_005f1.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_javascript_message_key.reuse(_jspx_th_javascript_005fmessage_005f1);
    return false;
  }

  /**
   * Runs Struts nested:nest on the current layout element's columnSpec, so the inner nested write
   * and message tags resolve their properties against that object. Emits one columnSpecDesc entry
   * with the ID as key and the description as value. Returns true when this tag or an inner one
   * asks to skip the page.
   */
  private boolean _jspx_meth_nested_005fnest_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_iterate_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    // Taken from the page context rather than passed in, because the caller may have pushed a body
    // buffer and this output must go into it.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:nest
    org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _005fjspx_005ftagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
    _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_property_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_0);
    _jspx_th_nested_property_0.setProperty("columnSpec");
    int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
    if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
        out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
      }
      do {
        out.write("\r\n\t\t");
        out.write("\r\n\t\tcolumnSpecDesc[\"");
        if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("\"] = \"");
        if (_jspx_meth_nested_005fmessage_005f0(_jspx_th_nested_property_0, _jspx_page_context))
          return true;
        out.write("\";\r\n\t");
        int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
      if (_jspx_eval_nested_property_0 != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
        out = _jspx_page_context.popBody();
      }
    }
    if (_jspx_th_nested_property_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
    return false;
  }

  /**
   * Writes the ID property of the nested columnSpec, which becomes the key of the columnSpecDesc
   * entry.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_write_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_write_0.setProperty("ID");
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    if (_jspx_th_nested_write_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Writes the message whose key is held in the colDesc property of the nested columnSpec; that
   * text is the column's label in the column select.
   */
  private boolean _jspx_meth_nested_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:message
    org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_message_0 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _005fjspx_005ftagPool_nested_message_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
    _jspx_th_nested_message_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
    _jspx_th_nested_message_0.setProperty("colDesc");
    int _jspx_eval_nested_message_0 = _jspx_th_nested_message_0.doStartTag();
    if (_jspx_th_nested_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_0);
    return false;
  }

  /**
   * Writes the message whose key is held in the displayProps property of the current comparator;
   * that text becomes its logCmpLabels entry.
   */
  private boolean _jspx_meth_nested_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_iterate_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:message
    org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_message_1 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _005fjspx_005ftagPool_nested_message_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
    _jspx_th_nested_message_1.setPageContext(_jspx_page_context);
    _jspx_th_nested_message_1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_1);
    _jspx_th_nested_message_1.setProperty("displayProps");
    int _jspx_eval_nested_message_1 = _jspx_th_nested_message_1.doStartTag();
    if (_jspx_th_nested_message_1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_1);
    return false;
  }

  /**
   * Renders the Struts checkbox for EditViewBean.distinctRowsOnly; returns true to stop the page
   * on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _005fjspx_005ftagPool_nested_checkbox_property_name_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
    _jspx_th_nested_checkbox_0.setParent(null);
    _jspx_th_nested_checkbox_0.setName("EditViewBean");
    _jspx_th_nested_checkbox_0.setProperty("distinctRowsOnly");
    int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
    if (_jspx_th_nested_checkbox_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_nested_checkbox_property_name_nobody.reuse(_jspx_th_nested_checkbox_0);
    return false;
  }

  /**
   * Writes the localized label for the checkbox from the DistinctOnly key through Struts
   * bean:message.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_bean_message_nobody_key.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
    _jspx_th_bean_message_0.setParent(null);
    _jspx_th_bean_message_0.setKey("com.ixdaria.atl.jsp.editView.DistinctOnly");
    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    if (_jspx_th_bean_message_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _005fjspx_005ftagPool_bean_message_nobody_key.reuse(_jspx_th_bean_message_0);
    return false;
  }
}
