/*
 * Renders the criteria tab of a view editor as a servlet page: it reads the EditViewBean from the
 * request scopes and writes JavaScript constants, the escaped column-spec and criteria XML, and
 * lookup tables built by iterating the bean's layout and comparators. It then writes a static
 * script that turns that XML into an editable tree under #viewCriteria and turns the tree back
 * into XML, and finally the checkbox and button markup. _jspInit creates the tag handler pools,
 * _jspService borrows handlers from them while rendering, and _jspDestroy releases them. Each
 * private helper renders one Struts tag and returns true when rendering must stop.
 */
package com.ixdaria.cbs.atl;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.EditViewBean;
import com.ixdaria.atl.jsp.IConstant;

import javax.servlet.ServletException;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$LogicalOperator;

/**
 * The container calls _jspInit before the first request, then _jspService once per request, then
 * _jspDestroy at shutdown, so the pools below exist for the servlet's whole lifetime.
 */
public final class editViewTab1_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent {

	/**
	 * Shared by all instances; supplies page contexts per request and the application context used
	 * for the EL expression factory.
	 */
	private static final javax.servlet.jsp.JspFactory _jspxFactory = javax.servlet.jsp.JspFactory.getDefaultFactory();

	/**
	 * Returned by getDependants; nothing in this class assigns it.
	 */
	private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

	/**
	 * Each pool holds reusable handlers for one tag and attribute combination; a handler taken
	 * with get must go back through reuse on every exit path, including the early SKIP_PAGE
	 * returns.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type_name_id;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_key_nobody;
	/**
	 * Used by both iterate tags; the first handler is returned before the second is requested, so
	 * they never overlap.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_iterate_type_property_name_id;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_property_property;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property_nobody;
	/**
	 * Serves both nested:message uses, the column description and the comparator label.
	 */
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_message_property_nobody;
	private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_checkbox_property_name_nobody;

	private javax.el.ExpressionFactory _el_expressionfactory;
	private org.apache.tomcat.InstanceManager _jsp_instancemanager;

	public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
		return _jspx_dependants;
	}

	/**
	 * Every pool is built from the same servlet config; _jspDestroy must release each one created
	 * here.
	 */
	public void _jspInit() {
		_jspx_tagPool_bean_define_type_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_bean_message_key_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_iterate_type_property_name_id = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_property_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_write_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_message_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_jspx_tagPool_nested_checkbox_property_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
		_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
		_jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
	}

	/**
	 * Releases exactly the seven pools created in _jspInit; adding a pool means adding it in both
	 * places.
	 */
	public void _jspDestroy() {
		_jspx_tagPool_bean_define_type_name_id.release();
		_jspx_tagPool_bean_message_key_nobody.release();
		_jspx_tagPool_nested_iterate_type_property_name_id.release();
		_jspx_tagPool_nested_property_property.release();
		_jspx_tagPool_nested_write_property_nobody.release();
		_jspx_tagPool_nested_message_property_nobody.release();
		_jspx_tagPool_nested_checkbox_property_name_nobody.release();
	}

	// Escapes a value for use inside a single-quoted JavaScript string within a script block
	private static String escapeJsString(String value) {
		// Backslashes are doubled first so the backslashes added by the later replacements are not
		// doubled again; for example a\'b stays correct because it becomes a\\\'b rather than
		// a\\\\'b. Carriage returns and newlines become \r and \n so the literal stays on one
		// line. Breaking "</" into "<\/" keeps a value such as "</script>" from ending the
		// surrounding script element, while JavaScript still reads the same characters.
		String escaped = StringUtil.StringReplace(value, "\\", "\\\\");
		escaped = StringUtil.StringReplace(escaped, "'", "\\'");
		escaped = StringUtil.StringReplace(escaped, "\r", "\\r");
		escaped = StringUtil.StringReplace(escaped, "\n", "\\n");
		return StringUtil.StringReplace(escaped, "</", "<\\/");
	}

	/**
	 * Writes the whole page in one pass; any tag that answers SKIP_PAGE ends the method early, and
	 * every path releases the page context in the finally block.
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
			response.setContentType("text/html; charset=utf-8");
			// Arguments are no error page, a session required, an 8192-character buffer and
			// auto-flush on.
			pageContext = _jspxFactory.getPageContext(this, request, response,
					null, true, 8192, true);
			_jspx_page_context = pageContext;
			application = pageContext.getServletContext();
			config = pageContext.getServletConfig();
			// The session is obtained because needsSession was passed as true.
			session = pageContext.getSession();
			out = pageContext.getOut();
			_jspx_out = out;

			out.write(" \r\n");
			out.write(" \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
	// bean:define exposes the bean stored under EditViewBean as the page scripting variable of the
	// same name and type, and the later tags read it by that name.
	org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_define_0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_define_type_name_id.get(org.apache.struts.taglib.bean.DefineTag.class);
	_jspx_th_bean_define_0.setPageContext(_jspx_page_context);
	_jspx_th_bean_define_0.setParent(null);
	_jspx_th_bean_define_0.setId("EditViewBean");
	_jspx_th_bean_define_0.setName("EditViewBean");
	_jspx_th_bean_define_0.setType("com.ixdaria.atl.jsp.EditViewBean");
	int _jspx_eval_bean_define_0 = _jspx_th_bean_define_0.doStartTag();
	// The handler goes back to the pool before the early return so it is not lost when the page is
	// skipped.
	if (_jspx_th_bean_define_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_0);
		return;
	}
	_jspx_tagPool_bean_define_type_name_id.reuse(_jspx_th_bean_define_0);
	// findAttribute searches page, request, session and application scopes in that order, so this
	// picks up the same object the define tag exposed.
	EditViewBean editViewBean = (EditViewBean) _jspx_page_context.findAttribute("EditViewBean");

			// The JavaScript names written next are the XML element and attribute names that
			// parseCriterias reads and generateXMLCriteria writes, so both directions use
			// identical spellings.
			out.write("\r\n\r\n<style type=\"text/css\">\r\n<!--\r\nselect.andOr { background:green; color: white; }\r\noption.and   { background:red; color: white; }\r\noption.or    { background:blue; color: white; }\r\n.criteria\t { background:yellow; color: black; }\r\n//-->\r\n</style>\r\n\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nvar COL_NAME = '");
			out.print("col-name");
			out.write("';\r\nvar COL_SPEC_ID = '");
			out.print("col-spec-id");
			out.write("';\r\nvar LOGICAL_CMP = '");
			out.print("log-cmp");
			out.write("';\r\nvar PARAM1 = '");
			out.print("param1");
			out.write("';\r\nvar PARAM2 = '");
			out.print("param2");
			out.write("';\r\nvar LOGICAL_OPR = '");
			out.print("log-opr");
			out.write("';\r\nvar CRITERIA = '");
			out.print("criteria");
			out.write("';\r\nvar GRP_CRITERIA  = '");
			out.print("group-criteria");
			out.write("';\r\nvar BETWEEN_ORDINAL = ");
			// The enum ordinal is printed as a number because the client compares the selected
			// comparator value to BETWEEN_ORDINAL to decide whether the second parameter box is
			// shown.
			out.print(IConstant$LogicalComparator.BETWEEN.ordinal());
			out.write(";\r\nvar AND_MSG='");
	// Writes the localized "and" label inside the open quote; a true result means the tag skipped
	// the page and nothing more is written.
	if (_jspx_meth_bean_message_0(_jspx_page_context))
		return;
			out.write("';\r\nvar AND_ORDINAL = ");
			// AND and OR ordinals become option values, so the log-opr attribute in the XML
			// carries these ordinals.
			out.print(IConstant$LogicalOperator.AND.ordinal());
			out.write(";\r\nvar OR_MSG='");
	if (_jspx_meth_bean_message_1(_jspx_page_context))
		return;
			out.write("';\r\nvar OR_ORDINAL = ");
			out.print(IConstant$LogicalOperator.OR.ordinal());
			out.write(";\r\nvar xmlColumnSpecs = '");
			// Both XML strings sit inside single-quoted JavaScript literals, so quotes,
			// backslashes and line breaks in them must be escaped or the script would not parse.
			out.write(escapeJsString(editViewBean.getXmlColumnSpecs()));
			out.write("';\r\nvar xmlCriterias = '");
			out.write(escapeJsString(editViewBean.getXmlCriterias()));
			// Both maps start empty; columnSpecDesc is filled by the iterate loop below and
			// columnSpecMap only when parseColumnSpec runs on document ready.
			out.write("'; \r\nvar columnSpecMap = new Object();\r\nvar columnSpecDesc = new Object();\r\n");
	// Loops over the bean's layout elements and writes one columnSpecDesc["id"] = "description"
	// line per element.
	org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_name_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
	_jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
	_jspx_th_nested_iterate_0.setParent(null);
	_jspx_th_nested_iterate_0.setId("col");
	_jspx_th_nested_iterate_0.setName("EditViewBean");
	_jspx_th_nested_iterate_0.setProperty("layout");
	_jspx_th_nested_iterate_0.setType("com.ixdaria.atl.jsp.EditViewBean.ColumnBean");
	int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
	// SKIP_BODY means no layout elements, so no descriptions are written and the column selects
	// will show undefined labels.
	if (_jspx_eval_nested_iterate_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
		if (_jspx_eval_nested_iterate_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
			// A buffered body is pushed so the tag receives what the body writes as BodyContent;
			// out now points at that buffer until popBody.
			out = _jspx_page_context.pushBody();
			_jspx_th_nested_iterate_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
			_jspx_th_nested_iterate_0.doInitBody();
		}
		// scripting variable exposed by the iterate tag
		EditViewBean.ColumnBean col = (EditViewBean.ColumnBean) _jspx_page_context.findAttribute("col");
		do {
			out.write("\r\n    ");
			// The nested property helper writes the descriptions for the current element; a true
			// result means SKIP_PAGE and the whole render stops.
			if (_jspx_meth_nested_property_0(_jspx_th_nested_iterate_0, _jspx_page_context))
				return;
			out.write('\r');
			out.write('\n');
			int evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
			// The iterate tag replaces the page attribute for each element, so the variable is
			// read again after doAfterBody to follow the current one.
			col = (EditViewBean.ColumnBean) _jspx_page_context.findAttribute("col");
			// Only EVAL_BODY_AGAIN means another element remains; any other result ends the loop.
			if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
		if (_jspx_eval_nested_iterate_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
			// Restores the page writer; without this later output would land in the tag's buffer
			// instead of the response.
			out = _jspx_page_context.popBody();
		}
	}
	if (_jspx_th_nested_iterate_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_jspx_tagPool_nested_iterate_type_property_name_id.reuse(_jspx_th_nested_iterate_0);
		return;
	}
	_jspx_tagPool_nested_iterate_type_property_name_id.reuse(_jspx_th_nested_iterate_0);
			out.write(" \r\nvar logCmpLabels = new Object();\r\n");
	// Writes logCmpLabels[ordinal] = 'label' for every comparator the bean offers, the label table
	// setLogCmpSelect uses to name its options.
	org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_iterate_1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_iterate_type_property_name_id.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
	_jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
	_jspx_th_nested_iterate_1.setParent(null);
	_jspx_th_nested_iterate_1.setId("logcmp");
	_jspx_th_nested_iterate_1.setName("EditViewBean");
	_jspx_th_nested_iterate_1.setProperty("logicalComparators");
	_jspx_th_nested_iterate_1.setType("com.ixdaria.atl.jsp.IConstant.LogicalComparator");
	int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
	// If the bean offers no comparators the table stays empty and comparator options show
	// undefined labels.
	if (_jspx_eval_nested_iterate_1 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
		if (_jspx_eval_nested_iterate_1 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
			out = _jspx_page_context.pushBody();
			_jspx_th_nested_iterate_1.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
			_jspx_th_nested_iterate_1.doInitBody();
		}
		IConstant$LogicalComparator logcmp = (IConstant$LogicalComparator) _jspx_page_context.findAttribute("logcmp");
		do {
			out.write("\r\nlogCmpLabels[");
			// Keys are enum ordinals, matching the comparator values parsed from the column-spec
			// XML, so those values must be ordinals for labels to be found.
			out.print(logcmp.ordinal());
			out.write("]='");
			// The message tag resolves the label from the displayProps property of the current
			// comparator.
			if (_jspx_meth_nested_displayProps_message_0(_jspx_th_nested_iterate_1, _jspx_page_context))
				return;
			out.write("';\r\n");
			int evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
			// Re-read for the same reason as col: the tag moves the attribute to the next
			// comparator.
			logcmp = (IConstant$LogicalComparator) _jspx_page_context.findAttribute("logcmp");
			if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
				break;
		} while (true);
		if (_jspx_eval_nested_iterate_1 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
			out = _jspx_page_context.popBody();
		}
	}
	if (_jspx_th_nested_iterate_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
		_jspx_tagPool_nested_iterate_type_property_name_id.reuse(_jspx_th_nested_iterate_1);
		return;
	}
	_jspx_tagPool_nested_iterate_type_property_name_id.reuse(_jspx_th_nested_iterate_1);
			out.write('\r');
			out.write('\n');
			// On page load parseColumnSpec must run before parseCriterias, because building each
			// criteria row reads columnSpecMap to fill its selects. The top add buttons are shown
			// only while the root list is empty. parseColumnSpec maps each ColumnSpec id to an
			// object from position to comparator value; for example a spec with comparators 0 and
			// 3 becomes {0:'0', 1:'3'}.
			out.write("\r\n\r\n$(document).ready(function() {\r\n\tparseColumnSpec();\r\n\tvar xmlDoc = $.parseXML(xmlCriterias);\r\n\tvar $xml = $(xmlDoc);\r\n\tvar criterias = parseCriterias($xml, $('#viewCriteria'));\r\n\t$(\"#viewCriteria\").treeview();\r\n\tif($('#viewCriteria').children().length==0) {\r\n\t\t$(\"#topAddCriteriaButton\").show();\r\n\t\t$(\"#topAddGroupCriteriaButton\").show();\r\n\t} else {\r\n\t\t$(\"#topAddCriteriaButton\").hide();\r\n\t\t$(\"#topAddGroupCriteriaButton\").hide();\r\n\t}\r\n});\r\n\r\nfunction parseColumnSpec() {\r\n\tvar xmlDoc = $.parseXML(xmlColumnSpecs);\r\n\tvar $xml = $(xmlDoc);\r\n\tvar root = $xml.children('ColumnSpecs');\r\n\tvar colspecs = root.first().children('ColumnSpec');\r\n\tif (colspecs.length > 0) {\r\n\t\tcolspecs.each(function() {\r\n\t\t\tvar $this = $(this);\t\t\t\r\n\t\t\tvar colName = $this.attr('name');\r\n\t\t\tvar colSpecID = $this.attr('id');\r\n\t\t\tvar logcmpKeyValueMap = new Object();\r\n\t\t\tvar logcmps = $this.children('LogicalComparator');\r\n\t\t\tlogcmps.each(function(index) {\r\n\t\t\t\tvar $this = $(this);\t\r\n\t\t\t\tvar value = $this.attr('value');\r\n\t\t\t\tlogcmpKeyValueMap[index]=value;\r\n");
			// onColumnChange and onLogCmpChange rely on sibling order inside a row: column select,
			// comparator select, first input, separator span, second input. The comparator select
			// is the column select's next sibling, and the span is two siblings after the
			// comparator select. getXmlCriteria returns '<root/>' when the tree serializes to an
			// empty string.
			out.write("\t\t\t });\r\n\t\t\t columnSpecMap[colSpecID]=logcmpKeyValueMap;\r\n        });\r\n\t}\r\n}\r\n\r\nfunction onColumnChange(colSelect) {\r\n\t// find next select which is the select for logical comparator\r\n\tvar colSpecID = colSelect.children(\"option:selected\").attr('value');\r\n\t$logCmpSelect = colSelect.next();\r\n\t// remove all options\r\n\t$logCmpSelect.find('option').remove().end();\r\n\tsetLogCmpSelect($logCmpSelect, colSpecID);\r\n}\r\n\r\nfunction onLogCmpChange($logCmpSelect) {\r\n\tvar $logcmp = $logCmpSelect.children(\"option:selected\").attr('value');\r\n\tvar $span = $logCmpSelect.next().next();\r\n\tvar $param2Input = $span.next();\r\n\tif ($logcmp==BETWEEN_ORDINAL) {\r\n\t\t$span.show();\r\n\t\t$param2Input.show();\r\n\t}\r\n\telse {\r\n\t\t$span.hide();\r\n\t\t$param2Input.hide();\t\r\n\t}\r\n}\r\n\r\nfunction getXmlCriteria() {\r\n\tvar $domTop = $(\"#viewCriteria\");\r\n\tvar $xmlTop = $('<XMLDocument />');\r\n\tgenerateXMLCriteria($domTop, $xmlTop) \r\n\tvar xmlCri = $xmlTop.html();\t\r\n\tif(xmlCri=='') return '<root/>';\r\n\treturn xmlCri;\r\n}\r\n\r\nfunction generateXMLCriteria($domTop, $xmlTop) {\r\n");
			// A list item with two selects is saved as a criteria element: the first select gives
			// col-spec-id, the second log-cmp, and inputs add param1 and param2 only when
			// non-empty. For example column 7, comparator 2, inputs "5" and "" yield criteria with
			// col-spec-id 7, log-cmp 2 and param1 5 only. A list item with one select becomes
			// group-criteria whose children come from its nested lists.
			out.write("\t$domTop.children('li').each(function(index) {\r\n\t\tvar $li = $(this);\r\n\t\tvar $selects = $li.children('select');\r\n\t\tif ($selects.length==2) { // more than 1 select, it is a criteria row\r\n\t\t\tvar $newCriteria = $('<' + CRITERIA + '/>');\r\n\t\t\t$selects.each(function(index, element) {\r\n\t\t\t\tvar value = $(this).val();\r\n\t\t\t\tif (index==0) {\r\n\t\t\t\t    $newCriteria.attr(COL_SPEC_ID, value);\r\n\t\t\t\t} else if (index==1) {\r\n\t\t\t\t    $newCriteria.attr(LOGICAL_CMP, value);\r\n\t\t\t\t}\r\n\t\t\t});\r\n\t\t\tvar $inputs = $li.children('input');\r\n\t\t\t$inputs.each(function(index, element) {\r\n\t\t\t\tvar value = $(this).val();\r\n\t\t\t\tif(value==null || value=='') return;\r\n\t\t\t\tif (index==0) $newCriteria.attr(PARAM1, value);\r\n\t\t\t\telse if (index==1) $newCriteria.attr(PARAM2, value);\r\n\t\t\t});\r\n\t\t\t$xmlTop.append($newCriteria);\r\n\t\t} else if ($selects.length==1) {\r\n\t\t\tvar $newGroupCriteria = $('<' + GRP_CRITERIA + '/>');\r\n\t\t\t$selects.each(function(index, element) {\r\n\t\t\t\tif (index==0) $newGroupCriteria.attr(LOGICAL_OPR, $(this).val());\r\n\t\t\t});\r\n\t\t\t$xmlTop.append($newGroupCriteria);\r\n");
			// parseCriterias appends all criteria of a level before all groups of that level, so a
			// saved order of group then criteria reloads as criteria then group. Each group
			// recurses with its own element and a fresh nested list.
			out.write("\t\t\t$li.children('ul').each(function(index) {\r\n\t\t\t\tvar $ul = $(this);\r\n\t\t\t\tgenerateXMLCriteria($ul, $newGroupCriteria);\t\t\t\r\n\t\t\t});\t\t\t\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction parseCriterias($xml, $top) {\r\n    var criterias = $xml.children(CRITERIA);\r\n    if (criterias.length > 0) {\r\n        criterias.each(function(){\r\n            var $this = $(this);\r\n\t\t\tvar colSpecID = $this.attr(COL_SPEC_ID);\r\n\t\t\tvar logCmp = $this.attr(LOGICAL_CMP);\r\n\t\t\tvar param1 = $this.attr(PARAM1);\r\n\t\t\tvar param2 = $this.attr(PARAM2);\r\n\t\t\tvar li = $('<li/>');\r\n\t\t\tappendCriteria(li, colSpecID, logCmp, param1, param2)\r\n\t\t\t$top.append(li);\r\n        });\r\n    }\r\n    var grpcri = $xml.children(GRP_CRITERIA);\r\n    if (grpcri.length > 0) {\r\n\t\tgrpcri.each(function(){\r\n            var $this = $(this);\r\n\t\t\tvar $li = $('<li/>');\r\n\t\t\tvar andOrSelect = getAndOrSelect($this.attr(LOGICAL_OPR));\r\n\t\t\t$li.append(andOrSelect);\r\n\t\t\tvar $ul = $('<ul/>');\r\n\t\t\t$li.append($ul);\r\n\t\t\tparseCriterias($this, $ul);\r\n\t\t\t$top.append($li);\r\n        });\r\n\t}\r\n}\r\n\r\nfunction setColumnSelect($select, colSpecID) {\r\n");
			// Without a colSpecID, setLogCmpSelect takes the first key for-in yields from
			// columnSpecMap, matching the option a new column select shows first. Options are
			// labelled through columnSpecDesc and logCmpLabels, so an id or value missing there
			// gives the label undefined.
			out.write("\t$select.addClass('criteria');\r\n\tfor (var id in columnSpecMap) {\r\n\t\t$select.append('<option value=\"' + id + '\">' + columnSpecDesc[id] + '</option>');\r\n\t}\r\n\tif (typeof(colSpecID)!=='undefined') {\r\n\t\t$select.val(colSpecID);\r\n\t}\t\t\r\n\t$select.bind('change', function(event) {\r\n\t\tonColumnChange($(this));\r\n\t});\r\n}\r\n\r\nfunction setLogCmpSelect($select, colSpecID, logCmp) {\r\n\t$select.addClass('criteria');\r\n\tif (typeof(colSpecID)=='undefined') {\r\n\t\tfor (var id in columnSpecMap) {\r\n\t\t\tcolSpecID = id;\r\n\t\t\tbreak;\t\t\r\n\t\t}\r\n\t}\r\n\tfor (var key in columnSpecMap[colSpecID]) {\r\n\t\tvar value = columnSpecMap[colSpecID][key];\r\n\t\t$select.append('<option value=\"' + value + '\">' + logCmpLabels[value] + '</option>');\r\n\t}\r\n\tif (typeof(logCmp)!=='undefined') {\r\n\t\t$select.val(logCmp);\r\n\t}\r\n\t$select.bind('change', function(event) {\r\n\t\tonLogCmpChange($(this));\r\n\t});\r\n}\r\n\r\nfunction setParamInput($input, param) {\r\n\t$input.addClass('criteria');\r\n\t$input.val((typeof(param)=='undefined') ? '' : param);\r\n}\r\n\r\nfunction getAndOrSelect(andor) {\r\n\tvar s = '<select class=\"andOr\">'\r\n");
			// Called with no argument, as getGroupCriteria does, neither option gets selected and
			// the browser shows the first, AND. appendCriteria builds the row in the sibling order
			// the change handlers depend on; reordering these appends breaks them.
			out.write("\t\t\t+ '<option class=\"and\" value=\"' + AND_ORDINAL + '\" ' \r\n\t\t\t\t+ ((andor==AND_ORDINAL) ? 'selected' : '') \r\n\t\t\t\t+ '>' + AND_MSG + '</option>'\r\n\t\t\t+ '<option class=\"or\" value=\"' + OR_ORDINAL + '\" ' \r\n\t\t\t\t+ ((andor==OR_ORDINAL) ? 'selected' : '') \r\n\t\t\t\t+ '>' + OR_MSG + '</option>'\r\n\t\t\t+ '</select> '\r\n\t\t\t+ ' <input type=\"button\" value=\"+\" onClick=\"addCriteria(this);\" /> '\r\n\t\t\t+ ' <input type=\"button\" value=\"(+)\" onClick=\"addGroupCriteria(this);\" /> '\r\n\t\t\t+ ' <input type=\"button\" value=\"X\" onClick=\"removeCriteria(this);\" /> '\r\n\t\t\t;\r\n\treturn s;\r\n}\r\n\r\nfunction appendCriteria($obj, colSpecID, logCmp, param1, param2) {\r\n\tvar $colNameSelect = $('<select/>');\r\n\tsetColumnSelect($colNameSelect, colSpecID);\r\n\t$obj.append($colNameSelect);\r\n\t\t\r\n\tvar $logCmpSelect = $('<select/>');\r\n\tsetLogCmpSelect($logCmpSelect, colSpecID, logCmp);\r\n\t$obj.append($logCmpSelect);\r\n\t\r\n\tvar $param1Input = $('<input/>');\r\n\tsetParamInput($param1Input, param1);\r\n\t$obj.append($param1Input);\r\n\t\r\n\tvar $span = $('<span/>');\r\n\t$span.append(' , ');\t\r\n\t$obj.append($span);\r\n");
			// The separator and second input stay hidden unless the comparator is BETWEEN,
			// including new rows with no comparator. For the top buttons, btn.parentNode is the
			// element that also contains #viewCriteria, so a new row or group lands in the root
			// list; inside a group the target is that group's own list. Every change reruns
			// treeview so the tree display picks up the new items.
			out.write("\t\r\n\tvar $param2Input = $('<input/>');\r\n\tsetParamInput($param2Input, param2);\r\n\t$obj.append($param2Input);\r\n\t\r\n\tif (typeof(logCmp)=='undefined' || logCmp!=BETWEEN_ORDINAL) {\r\n\t\t$span.hide();\r\n\t\t$param2Input.hide();\r\n\t}\r\n\t\r\n\tvar $removeInput = $('<input type=\"button\"/>');\r\n\t$removeInput.val('X');\r\n\t$removeInput.click(function(event) {\r\n\t\tremoveCriteria($(this)[0]);\r\n\t});\r\n\t$obj.append($removeInput);\r\n\r\n}\r\n\r\nfunction addCriteria(btn) {\r\n\tvar $newli = $('<li/>');\r\n\tappendCriteria($newli);\r\n\tvar parent_li = btn.parentNode;\r\n\tvar $ul = $(parent_li).children(\"ul\");\r\n\t$ul.append($newli);\r\n\t$(\"#topAddCriteriaButton\").hide();\r\n\t$(\"#topAddGroupCriteriaButton\").hide();\r\n\t$(\"#viewCriteria\").treeview();\r\n}\r\n\r\nfunction addGroupCriteria(btn) {\r\n\tvar parent_li = btn.parentNode;\r\n\tvar ul = parent_li.getElementsByTagName(\"ul\");\r\n\tvar $li = $('<li/>');\r\n\tgetGroupCriteria($li) ;\r\n\t$(ul[0]).append($li);\r\n\t$(\"#topAddCriteriaButton\").hide();\r\n\t$(\"#topAddGroupCriteriaButton\").hide();\r\n\t$(\"#viewCriteria\").treeview();\r\n}\r\n\r\nfunction removeCriteria(btn) {\r\n");
			// After a removal the top add buttons come back only when the root list has no
			// children. A new group starts with an AND/OR select and two empty criteria rows.
			out.write("\tvar parent_li = btn.parentNode;\r\n\tvar parent_ul = parent_li.parentNode;\r\n\tparent_ul.removeChild(parent_li);\t\r\n\tif($('#viewCriteria').children().length==0) {\r\n\t\t$(\"#topAddCriteriaButton\").show();\r\n\t\t$(\"#topAddGroupCriteriaButton\").show();\r\n\t}\r\n\t$(\"#viewCriteria\").treeview();\r\n}\r\n\r\nfunction getGroupCriteria($top) {\r\n\t$top.append(getAndOrSelect());\r\n\tvar $ul = $('<ul/>');\r\n\tvar $li1 = $('<li/>');\r\n\tappendCriteria($li1);\r\n\t$ul.append($li1);\r\n\tvar $li2 = $('<li/>');\r\n\tappendCriteria($li2);\r\n\t$ul.append($li2);\r\n\t$top.append($ul);\r\n}\r\n\r\n//-->\r\n</script>\r\n<span align=\"right\"></span>\r\n");
			// The hidden field carries the name xmlCriterias; its value starts empty.
			out.write("\r\n<input type=\"hidden\" name=\"xmlCriterias\" value=\"\">\r\n");
	// The checkbox is bound to the bean's distinctRowsOnly property; its label follows from the
	// message tag below.
	if (_jspx_meth_nested_checkbox_0(_jspx_page_context))
		return;
			out.write(' ');
	if (_jspx_meth_bean_message_2(_jspx_page_context))
		return;
			// The ids written here are the ones the script above hides, shows and rebuilds, so
			// renaming them requires changing the script too.
			out.write(" <input id=\"topAddCriteriaButton\" type=\"button\" value=\"+\" onClick=\"addCriteria(this);\" /> \r\n<input id=\"topAddGroupCriteriaButton\" type=\"button\" value=\"(+)\" onClick=\"addGroupCriteria(this);\" /> \r\n<ul id=\"viewCriteria\" >\r\n\t<!-- <li>No criterias defined</li> -->\r\n</ul>\r\n<p>\r\n\t<strong>Note:</strong><br />\r\n\tDate format: YYYY-MM-DD\r\n</p>\r\n");
			out.write("\r\n<hr class=\"force\"/>");
		} catch (java.lang.Throwable t) {
			if (!(t instanceof javax.servlet.jsp.SkipPageException)){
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
			// Runs on every path, including the early returns, so the page context is always
			// released.
			_jspxFactory.releasePageContext(_jspx_page_context);
		}
	}

	/**
	 * Writes the localized label for key com.ixdaria.atl.jsp.EditViewBean.GroupCriteria.and into
	 * the open AND_MSG string; returns true only when the tag answers SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_message_0(javax.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_0.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_0.setParent(null);
		_jspx_th_bean_message_0.setKey("com.ixdaria.atl.jsp.EditViewBean.GroupCriteria.and");
		int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
		if (_jspx_th_bean_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_0);
		return false;
	}

	/**
	 * Same as the AND helper but for the group-criteria "or" key, written into OR_MSG.
	 */
	private boolean _jspx_meth_bean_message_1(javax.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_1.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_1.setParent(null);
		_jspx_th_bean_message_1.setKey("com.ixdaria.atl.jsp.EditViewBean.GroupCriteria.or");
		int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
		if (_jspx_th_bean_message_1.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_1);
		return false;
	}

	/**
	 * Runs once per layout element inside the first iterate tag; the property tag nests its
	 * children under columnSpec, so the ID and colDesc lookups below refer to the current
	 * element's column spec.
	 */
	private boolean _jspx_meth_nested_property_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_iterate_0, javax.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:property
		org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_property_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) _jspx_tagPool_nested_property_property.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
		_jspx_th_nested_property_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_property_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_0);
		_jspx_th_nested_property_0.setProperty("columnSpec");
		int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
		// The body writes one columnSpecDesc assignment; a true result from either child helper is
		// passed straight up so the outer render stops too.
		if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.SKIP_BODY) {
			if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_INCLUDE) {
				out = _jspx_page_context.pushBody();
				_jspx_th_nested_property_0.setBodyContent((javax.servlet.jsp.tagext.BodyContent) out);
				_jspx_th_nested_property_0.doInitBody();
			}
			do {
				out.write("\r\n\t\t");
				out.write("\r\n\t\tcolumnSpecDesc[\"");
				if (_jspx_meth_nested_write_0(_jspx_th_nested_property_0, _jspx_page_context))
					return true;
				out.write("\"] = \"");
				if (_jspx_meth_nested_message_0(_jspx_th_nested_property_0, _jspx_page_context))
					return true;
				out.write("\";\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_property_0.doAfterBody();
				if (evalDoAfterBody != javax.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			// Restores the writer after a buffered body, as in the iterate loops.
			if (_jspx_eval_nested_property_0 != javax.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
				out = _jspx_page_context.popBody();
			}
		}
		if (_jspx_th_nested_property_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
			return true;
		}
		_jspx_tagPool_nested_property_property.reuse(_jspx_th_nested_property_0);
		return false;
	}

	/**
	 * Writes the current column spec's ID as the columnSpecDesc key; parseColumnSpec keys
	 * columnSpecMap by the id attribute of the XML, so the two must agree for a column to get its
	 * label.
	 */
	private boolean _jspx_meth_nested_write_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_write_0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_write_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_write_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_write_0.setProperty("ID");
		int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
		if (_jspx_th_nested_write_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
			return true;
		}
		_jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
		return false;
	}

	/**
	 * Writes the message looked up through colDesc as the description, placed inside a
	 * double-quoted string.
	 */
	private boolean _jspx_meth_nested_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_property_0, javax.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_message_0 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_message_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_property_0);
		_jspx_th_nested_message_0.setProperty("colDesc");
		int _jspx_eval_nested_message_0 = _jspx_th_nested_message_0.doStartTag();
		if (_jspx_th_nested_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_0);
			return true;
		}
		_jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_message_0);
		return false;
	}

	/**
	 * Writes the comparator label inside the single-quoted logCmpLabels entry; its parent is the
	 * second iterate tag, so displayProps refers to the current comparator.
	 */
	private boolean _jspx_meth_nested_displayProps_message_0(javax.servlet.jsp.tagext.JspTag _jspx_th_nested_iterate_1, javax.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_displayProps_message_0 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) _jspx_tagPool_nested_message_property_nobody.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_displayProps_message_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_displayProps_message_0.setParent((javax.servlet.jsp.tagext.Tag) _jspx_th_nested_iterate_1);
		_jspx_th_nested_displayProps_message_0.setProperty("displayProps");
		int _jspx_eval_nested_displayProps_message_0 = _jspx_th_nested_displayProps_message_0.doStartTag();
		if (_jspx_th_nested_displayProps_message_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_displayProps_message_0);
			return true;
		}
		_jspx_tagPool_nested_message_property_nobody.reuse(_jspx_th_nested_displayProps_message_0);
		return false;
	}

	/**
	 * Renders a checkbox for EditViewBean.distinctRowsOnly with no parent tag; true means
	 * SKIP_PAGE.
	 */
	private boolean _jspx_meth_nested_checkbox_0(javax.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  nested:checkbox
		org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_checkbox_0 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_nested_checkbox_property_name_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
		_jspx_th_nested_checkbox_0.setPageContext(_jspx_page_context);
		_jspx_th_nested_checkbox_0.setParent(null);
		_jspx_th_nested_checkbox_0.setName("EditViewBean");
		_jspx_th_nested_checkbox_0.setProperty("distinctRowsOnly");
		int _jspx_eval_nested_checkbox_0 = _jspx_th_nested_checkbox_0.doStartTag();
		if (_jspx_th_nested_checkbox_0.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_nested_checkbox_property_name_nobody.reuse(_jspx_th_nested_checkbox_0);
			return true;
		}
		_jspx_tagPool_nested_checkbox_property_name_nobody.reuse(_jspx_th_nested_checkbox_0);
		return false;
	}

	/**
	 * Writes the text for key com.ixdaria.atl.jsp.editView.DistinctOnly right after the checkbox;
	 * true means SKIP_PAGE.
	 */
	private boolean _jspx_meth_bean_message_2(javax.servlet.jsp.PageContext _jspx_page_context)
		throws java.lang.Throwable {
		javax.servlet.jsp.PageContext pageContext = _jspx_page_context;
		javax.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_message_2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_message_key_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_message_2.setPageContext(_jspx_page_context);
		_jspx_th_bean_message_2.setParent(null);
		_jspx_th_bean_message_2.setKey("com.ixdaria.atl.jsp.editView.DistinctOnly");
		int _jspx_eval_bean_message_2 = _jspx_th_bean_message_2.doStartTag();
		if (_jspx_th_bean_message_2.doEndTag() == javax.servlet.jsp.tagext.Tag.SKIP_PAGE) {
			_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
			return true;
		}
		_jspx_tagPool_bean_message_key_nobody.reuse(_jspx_th_bean_message_2);
		return false;
	}
}
