package com.ixdaria.cbs.atl;

import com.ixdaria.afc.util.StringUtil;
import com.ixdaria.atl.jsp.ButtonInfo;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.IConstant$Column;
import com.ixdaria.atl.jsp.IConstant$ColumnSpec;
import com.ixdaria.atl.jsp.IConstant$Criteria;
import com.ixdaria.atl.jsp.IConstant$CriteriaParam;
import com.ixdaria.atl.jsp.IConstant$FilterChoice;
import com.ixdaria.atl.jsp.IConstant$Format;
import com.ixdaria.atl.jsp.IConstant$GroupCriteria;
import com.ixdaria.atl.jsp.IConstant$LogicalComparator;
import com.ixdaria.atl.jsp.IConstant$Style;
import com.ixdaria.atl.jsp.IConstant$UIComponent;
import com.ixdaria.atl.jsp.IEvents$Event;
import com.ixdaria.atl.jsp.ILinkInfo;
import com.ixdaria.atl.jsp.ListTableColumn;
import com.ixdaria.atl.jsp.ListTableRow;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.jsp.View;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.GrantedTag;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.atl.taglib.nestedpriv.TextareaTag;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.IterationTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.NestedWriteNestingTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedSizeTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedSelectTag;
import org.apache.struts.taglib.nested.logic.NestedEmptyTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedGreaterThanTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEmptyTag;

/**
 * Renders one list table from the bean named ListTableBeanRoot: the action buttons, the filter,
 * view and page selects, the scripts behind them, the header row, and the data rows with their sub
 * item rows. The table id and every callback name come from request attributes, so the including
 * page decides them.
 */
public final class listTable_jsp extends HttpJspBase
		implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	private static Map<String, Long> dependants = new HashMap<>(1);

	/**
	 * Each pool holds handlers of one tag class used with one set of attributes. That is why one
	 * class can sit in two pools, such as the greaterThan tag used with name and with property. A
	 * handler must be returned to the pool it was taken from.
	 */
	private TagHandlerPool rootTagPool;
	private TagHandlerPool propertyTagPool;
	private TagHandlerPool notEmptyTagPool;
	private TagHandlerPool defineTagPool;
	private TagHandlerPool grantedTagPool;
	private TagHandlerPool emptyTagPool;
	private TagHandlerPool indexedIterateTagPool;
	private TagHandlerPool equalTagPool;
	private TagHandlerPool writeNestingTagPool;
	private TagHandlerPool tagHandlerPool;
	private TagHandlerPool sizeTagPool;
	private TagHandlerPool greaterThanNameTagPool;
	private TagHandlerPool viewSelectTagPool;
	private TagHandlerPool iterateTagPool;
	private TagHandlerPool greaterThanPropertyTagPool;
	private TagHandlerPool pageSelectTagPool;
	private TagHandlerPool checkboxTagPool;
	private TagHandlerPool passwordTagPool;
	private TagHandlerPool textTagPool;
	private TagHandlerPool textareaTagPool;
	private TagHandlerPool privCheckboxTagPool;
	private TagHandlerPool privSelectTagPool;
	private TagHandlerPool radioTagPool;
	private TagHandlerPool privRadioTagPool;

	/**
	 * Serves GET, POST and HEAD, answers OPTIONS and refuses every other method. The page context
	 * is released on every exit path.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		// Error dispatches skip the method check, so an error page can render for a request made
		// with any method.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			String method = request.getMethod();
			// OPTIONS gets only the Allow header and an empty body.
			if ("OPTIONS".equals(method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any other method is refused with 405 and the same Allow header.
			if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		JspWriter writer = null;
		PageContext context = null;

		try {
			response.setContentType("text/html; charset=utf-8");
			// This requests a session, an 8192-character buffer and auto flush. The session is
			// needed because SessionCounter and fromLog are read from it.
			PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			HttpSession session = pageContext.getSession();
			JspWriter out = pageContext.getOut();
			writer = out;
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');
			// The include runs without flushing, so the response stays uncommitted and a later
			// error can still clear the buffer.
			JspRuntimeLibrary.include(request, response, "/atl/attributes.jsp", out, false);
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			// The counter is printed as is into the pageCounter hidden field. Without a
			// SessionCounter attribute, the field holds the text "null".
			AtomicInteger counter = (AtomicInteger) session.getAttribute("SessionCounter");
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			out.write("\r\n<script type=\"text/javascript\" src=\"");
			// The context path is HTML-escaped because it is placed inside src and href
			// attributes.
			out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
			out.write("/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
			out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
			out.write("/atl/jquery-confirm.css\"/>\r\n");
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			out.write("\r\n<script type=\"text/javascript\">\r\n\t");
			// The storage key includes the host, so pages served from different hosts keep
			// separate timestamps.
			out.write("\r\n\tvar lLastAccessTime;\r\n\tvar sLastAccessTimeName = 'lLastAccessTime' + window.location.host;\r\n\t");
			out.write("\r\n\t$(document).ready(function() {\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			// The time of this page load is kept in the window, or in the top window when framed,
			// and in localStorage, falling back to a secure cookie. isSessionOutdated later
			// compares the two, so a later list page loaded in another tab of the same host makes
			// this page prompt for a refresh before any action.
			out.write("\r\n\t\tlet lCurrentTime = new Date().getTime();\r\n\t\tif (isInIframe()) {\r\n\t\t\twindow.top.lLastAccessTime = lCurrentTime;\r\n\t\t} else {\r\n\t\t\tlLastAccessTime = lCurrentTime;\r\n\t\t}\r\n\t\tif (typeof(Storage) !== 'undefined') {\r\n\t\t\t");
			out.write("\r\n\t\t\tlocalStorage.setItem(sLastAccessTimeName, lCurrentTime);\r\n\t\t} else {\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("\r\n\t\t\t$.cookie(sLastAccessTimeName, lCurrentTime, { secure: true });\r\n\t\t}\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t// set loading overlay on form filterSelect\r\n\t\t// bind only one listTable_submit_callback even if listTable.jsp is included by multiple times\r\n\t\t// 24228: Change the name for function triggering loading animation to avoid confusion\r\n\t\t// var listTable_filterSelect_callback = function(event) {\r\n\t\tvar listTable_filterSelect_loadSpinner = function(event) {\r\n\t\t\tif (document._loadingEvent != undefined && document._loadingEvent != null) {\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\tdocument._loadingEvent.setLoadingOnComponent($('.ui-tabs.ui-tabs-horizontal .ui-tabs-panel[aria-hidden=\"false\"]'), $('body', document));\r\n\t\t\t}\r\n\t\t}\r\n\t\t$(document).find('form').each(function(index, elem) {\r\n\t\t\t// for jQuery 1.8 +\r\n\t\t\t// var events = $._data($(elem), 'events');\r\n\t\t\t// for jQuery 1.7 and below\r\n\t\t\tvar events = $(elem).data('events');\r\n\t\t\tvar event_binded = false;\r\n\t\t\tif (events != undefined && events != null\r\n\t\t\t\t&& events.filterSelect != undefined && events.filterSelect != null) {\r\n\t\t\t\tfor (var i = 0; i < events.filterSelect.length; i++) {\r\n\t\t\t\t\tvar event = events.filterSelect[i];\r\n\t\t\t\t\t// if (event.handler == undefined || event.handler == null\r\n\t\t\t\t\t// \t|| event.handler.name != 'listTable_filterSelect_callback') continue;\r\n\t\t\t\t\tif (event.handler == undefined || event.handler == null) continue;\r\n\t\t\t\t\t// 24228: \"name\" attribute for function is not supported by IE 11, obtain the function name through regex pattern matching\r\n\t\t\t\t\tvar handlerName = event.handler.toString().match(/^function\\s*([^\\s(]+)/)[1];\r\n");
			out.write("\t\t\t\t\tif (handlerName != 'listTable_filterSelect_callback') continue;\r\n\t\t\t\t\tevent_binded = true;\r\n\t\t\t\t\tbreak;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\tif (!event_binded) {\r\n\t\t\t\t// 24228: \"listTable_filterSelect_callback\" handler name is used to check if the event has been binded\r\n\t\t\t\t// need to specify the function name instead of using an anonymous function\r\n\t\t\t\t// $(elem).on('filterSelect', function(event) {\r\n\t\t\t\t$(elem).on('filterSelect', function listTable_filterSelect_callback(event) {\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\t\t\t\t\tlwObj.skipWarning();\r\n\t\t\t\t\t}\r\n\t\t\t\t\t// 24228: Change the name for funciton triggering loading animation\r\n\t\t\t\t\t// listTable_filterSelect_callback(event);\r\n\t\t\t\t\tlistTable_filterSelect_loadSpinner(event);\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\tsetComboboxSelectedID();\r\n\t\t\t\t\t$(elem).submit();\r\n\t\t\t\t});\r\n\t\t\t}\r\n\t\t});\r\n\t\t");
			out.write("\r\n\t\tinitComboBox();\r\n\t});\r\n\r\n\t");
			// The dropdown value is copied into the hidden selectedListId field right before
			// submit. This is how the combobox choice reaches the server under filterChoices[0].
			out.write("\r\n\tfunction setComboboxSelectedID() {\r\n\t\t$('#selectedListId').val($('#nameListDropdown').val());\r\n\t}\r\n\r\n\t");
			out.write("\r\n\tfunction setDataListDisplay() {\r\n\t\t");
			out.write("\r\n\t\t$('#nameListDropdown option:selected').each(function() {\r\n\t\t\tif (this.attributes.length > 1) {\r\n\t\t\t\t$('.ui-widget-content.ui-widget.ui-menu.ui-autocomplete, .ui-widget-content.ui-widget.custom-combobox-input').val(this.text);\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\t");
			out.write("\r\n\tfunction initComboBox() {\r\n\t\tchange2Combobox($('#nameListDropdown'));\r\n\t\t");
			out.write("\r\n\t\t$('.ui-widget-content.ui-widget.ui-menu.ui-autocomplete, .ui-widget-content.ui-widget.custom-combobox-input').css({\r\n\t\t\t'overflow-y': 'auto',\r\n\t\t\t'overflow-x': 'hidden',\r\n\t\t\t'max-height': '200px',\r\n\t\t\t'border': '2px solid #b3b3b3',\r\n\t\t\t'width': '200px',\r\n\t\t\t'text-align':'left',\r\n\t\t\t'padding-left':'4px',\r\n\t\t\t'z-index':'1'\r\n\t\t});\r\n\t\t$('.custom-combobox-span').css({\r\n\t\t\t'position': 'absolute',\r\n\t\t\t'margin-top': '5px',\r\n\t\t\t'font-size': '9px'\r\n\t\t});\r\n\t\t$('.ui-widget-content.ui-widget.ui-menu.ui-autocomplete, .ui-widget-content.ui-widget.custom-combobox-input').on('input change', function(event) {\r\n\t\t\tvar inputVal = this.value;\r\n\t\t\tvar idx = $('#nameListDropdown').val() - 1;\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("\r\n\t\t\tif (this.value == '' && $('#nameListDropdown option')[idx]) {\r\n\t\t\t\tcheckAndSubmit(this, $('#nameListDropdown option')[idx].text, idx);\r\n\t\t\t}\r\n\t\t});\r\n\r\n\t\t");
			out.write("\r\n\t\t$('.ui-widget-content.ui-widget.ui-menu.ui-autocomplete, .ui-widget-content.ui-widget.custom-combobox-input').on('focusin', function(event) {\r\n\t\t\t$(this).val('');\r\n\t\t});\r\n\r\n\t\t");
			out.write("\r\n\t\t$(\".ui-autocomplete.ui-front.ui-menu.ui-widget.ui-widget-content\").on('mousedown', function(event) {\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("\r\n\t\t\t$(this).val('');\r\n\t\t});\r\n\t\tsetDataListDisplay();\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t$('select[style=\"disabled\"]').prop(\"disabled\", true);\r\n\t\t");
			out.write("\r\n\t\t$('select[style=\"enabled\"]').prop(\"disabled\", false);\r\n\t\t");
			out.write("\r\n\t}\r\n\r\n\tfunction checkAndSubmit(input, inputVal, idx) {\r\n\t\tif ($(\"#nameListDropdown option\").filter(function() {\r\n\t\t\tif (this.text.toUpperCase() === inputVal.toUpperCase()) {\r\n\t\t\t\treturn true;\r\n\t\t\t}\r\n\t\t\treturn false;\r\n\t\t}).length) {\r\n\t\t\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\t\t\tlwObj.skipWarning();\r\n\t\t\t}\r\n\t\t\tif (document._loadingEvent != undefined && document._loadingEvent != null) {\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\tdocument._loadingEvent.setLoadingOnComponent($('.ui-tabs.ui-tabs-horizontal .ui-tabs-panel[aria-hidden=\"false\"]'), $('body', document));\r\n\t\t\t}\r\n\t\t\tsetCallTrigger(input, '', null);\r\n\t\t\tsetComboboxSelectedID();\r\n\t\t\tinput.form.submit();\r\n\t\t}\r\n\t};\r\n\t");
			out.write("\r\n</script>\r\n");
			out.write("\r\n\r\n");
			// Everything below renders against the bean named ListTableBeanRoot. Nested properties
			// such as currentView resolve relative to it and to nestPrefix.
			NestedRootTag rootTag = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
			rootTag.setPageContext(context);
			rootTag.setParent(null);
			rootTag.setName("ListTableBeanRoot");
			int rootEval = rootTag.doStartTag();
			// This tag protocol is used throughout. SKIP_BODY skips the body and EVAL_BODY_INCLUDE
			// writes the body straight to the current writer. Any other result pushes a body
			// buffer, which must be popped when the body loop ends so that out points at the
			// enclosing writer again.
			if (rootEval != Tag.SKIP_BODY) {
				if (rootEval != Tag.EVAL_BODY_INCLUDE) {
					out = JspRuntimeLibrary.startBufferedBody(context, rootTag);
				}
				do {
					out.write('\r');
					out.write('\n');
					// This defaults to "." when the including page sets no ListTableBeanNest
					// attribute. The value is the property of the nested property tag and the
					// prefix of the pageCounter field name.
					String nestPrefix = (String) request.getAttribute("ListTableBeanNest");
					if (nestPrefix == null) {
						nestPrefix = ".";
					}
					out.write('\r');
					out.write('\n');
					NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
					propertyTag.setPageContext(context);
					propertyTag.setParent(rootTag);
					propertyTag.setProperty(nestPrefix);
					int propertyEval = propertyTag.doStartTag();
					if (propertyEval != Tag.SKIP_BODY) {
						if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
							out = JspRuntimeLibrary.startBufferedBody(context, propertyTag);
						}
						do {
							out.write('\r');
							out.write('\n');
							out.write("\r\n<input type=\"hidden\" name=\"");
							out.print(nestPrefix);
							out.write(".pageCounter\" value=\"");
							out.print(counter);
							out.write("\">\r\n");
							if (_jspx_meth_nested_005fnotEmpty_005f0(propertyTag, context)) {
								return;
							}
							out.write("\r\n\r\n");
							out.write('\r');
							out.write('\n');
							out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
							out.write("\r\n\r\n");
							NestedDefineTag viewDefineTag = (NestedDefineTag) defineTagPool.get(NestedDefineTag.class);
							viewDefineTag.setPageContext(context);
							viewDefineTag.setParent(propertyTag);
							viewDefineTag.setId("viewCurrent");
							viewDefineTag.setProperty("currentView");
							viewDefineTag.setType("com.ixdaria.atl.jsp.View");
							viewDefineTag.doStartTag();
							// SKIP_PAGE from doEndTag ends the page at once. The handler is then
							// not returned to its pool, and the finally block still releases the
							// page context.
							if (viewDefineTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							// A handler goes back into the pool it came from, and only after
							// doEndTag returned normally.
							defineTagPool.reuse(viewDefineTag);
							// The define tag stores the bean property as a page attribute under
							// its id. findAttribute therefore comes after doEndTag.
							View view = (View) context.findAttribute("viewCurrent");
							out.write('\r');
							out.write('\n');
							NestedDefineTag totalPagesDefineTag = (NestedDefineTag) defineTagPool.get(NestedDefineTag.class);
							totalPagesDefineTag.setPageContext(context);
							totalPagesDefineTag.setParent(propertyTag);
							totalPagesDefineTag.setId("totalPages");
							totalPagesDefineTag.setProperty("totalPages");
							totalPagesDefineTag.setType("java.lang.Integer");
							totalPagesDefineTag.doStartTag();
							if (totalPagesDefineTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							defineTagPool.reuse(totalPagesDefineTag);
							Integer totalPages = (Integer) context.findAttribute("totalPages");
							out.write('\r');
							out.write('\n');
							NestedDefineTag currentPageDefineTag = (NestedDefineTag) defineTagPool.get(NestedDefineTag.class);
							currentPageDefineTag.setPageContext(context);
							currentPageDefineTag.setParent(propertyTag);
							currentPageDefineTag.setId("currentPage");
							currentPageDefineTag.setProperty("currentPage");
							currentPageDefineTag.setType("java.lang.Integer");
							currentPageDefineTag.doStartTag();
							if (currentPageDefineTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							defineTagPool.reuse(currentPageDefineTag);
							Integer currentPage = (Integer) context.findAttribute("currentPage");
							out.write('\r');
							out.write('\n');
							NestedDefineTag hasMorePagesDefineTag = (NestedDefineTag) defineTagPool.get(NestedDefineTag.class);
							hasMorePagesDefineTag.setPageContext(context);
							hasMorePagesDefineTag.setParent(propertyTag);
							hasMorePagesDefineTag.setId("hasMorePages");
							hasMorePagesDefineTag.setProperty("hasMorePages");
							hasMorePagesDefineTag.setType("java.lang.Boolean");
							hasMorePagesDefineTag.doStartTag();
							if (hasMorePagesDefineTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							defineTagPool.reuse(hasMorePagesDefineTag);
							Boolean hasMorePages = (Boolean) context.findAttribute("hasMorePages");
							out.write('\r');
							out.write('\n');
							// TableID names this table in element ids, onClick arguments and
							// script selectors, and every button passes it to its callback.
							String tableID = (String) request.getAttribute("TableID");
							// This is appended after the filterSelect trigger in every filter,
							// view and page onChange handler. Once it runs, no select of the form
							// can be changed again until the page reloads.
							String disabledList = "$(this.form).find('select').attr('disabled', 'disabled');";
							out.write("\r\n<div class=\"list_table_button\">\r\n\t<div class=\"left_btn\">\r\n\t\t");
							out.write("\r\n\t\t");
							if (_jspx_meth_nested_005fhidden_005f0(propertyTag, context)) {
								return;
							}
							out.write("\r\n\t\t");
							NestedNotEmptyTag createRowNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
							createRowNotEmptyTag.setPageContext(context);
							createRowNotEmptyTag.setParent(propertyTag);
							createRowNotEmptyTag.setProperty("createRowButton");
							if (createRowNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t");
									GrantedTag createRowGrantedTag = (GrantedTag) grantedTagPool.get(GrantedTag.class);
									createRowGrantedTag.setPageContext(context);
									createRowGrantedTag.setParent(createRowNotEmptyTag);
									createRowGrantedTag.setProperty("createRowButton.readPrivilege");
									createRowGrantedTag.setValue("true");
									if (createRowGrantedTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t\t\t");
											// The name from CreateRowBtn is both the onClick
											// function here and the name of the function written
											// in the script section, so it must be a valid
											// JavaScript identifier.
											String sCreateRowButtonCallbackName = (String) request.getAttribute("CreateRowBtn");
											out.write("\r\n\t\t\t\t");
											NestedNotEmptyTag createRowImageTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
											createRowImageTag.setPageContext(context);
											createRowImageTag.setParent(createRowGrantedTag);
											createRowImageTag.setProperty("createRowButton.imageURL");
											if (createRowImageTag.doStartTag() != Tag.SKIP_BODY) {
												do {
													out.write("\r\n\t\t\t\t\t<input type=\"image\" name=\"");
													out.print("CreateRowBtn");
													out.write("\"\r\n\t\t\t\t\t\tsrc=\"");
													out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, context, null));
													out.write('/');
													if (_jspx_meth_nested_005fwrite_005f0(createRowImageTag, context)) {
														return;
													}
													out.write("\"\r\n\t\t\t\t\t\tonClick=\"");
													out.print(sCreateRowButtonCallbackName);
													out.write("(this, '");
													out.print(tableID);
													out.write("', event)\"\r\n\t\t\t\t\t");
													if (_jspx_meth_nested_005fnotEmpty_005f3(createRowImageTag, context)) {
														return;
													}
													out.write("\r\n\t\t\t\t\t");
													if (_jspx_meth_nested_002dpriv_005fgranted_005f1(createRowImageTag, context)) {
														return;
													}
													out.write("\r\n\t\t\t\t\t/>\r\n\t\t\t\t");
												} while (createRowImageTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
											}
											if (createRowImageTag.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											notEmptyTagPool.reuse(createRowImageTag);
											out.write("\r\n\t\t\t\t");
											NestedEmptyTag createRowNoImageTag = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
											createRowNoImageTag.setPageContext(context);
											createRowNoImageTag.setParent(createRowGrantedTag);
											createRowNoImageTag.setProperty("createRowButton.imageURL");
											if (createRowNoImageTag.doStartTag() != Tag.SKIP_BODY) {
												do {
													out.write("\r\n\t\t\t\t\t<input type=\"button\" name=\"");
													out.print(sCreateRowButtonCallbackName);
													out.write("Btn\"\r\n\t\t\t\t\t\tvalue=\"");
													if (_jspx_meth_nested_005fmessage_005f2(createRowNoImageTag, context)) {
														return;
													}
													out.write("\"\r\n\t\t\t\t\t\tonClick=\"");
													out.print(sCreateRowButtonCallbackName);
													out.write("(this, '");
													out.print(tableID);
													out.write("', event)\" class=\"add_btn\"\r\n\t\t\t\t\t");
													if (_jspx_meth_nested_002dpriv_005fgranted_005f2(createRowNoImageTag, context)) {
														return;
													}
													out.write("\r\n\t\t\t\t\t/>\r\n\t\t\t\t");
												} while (createRowNoImageTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
											}
											if (createRowNoImageTag.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											emptyTagPool.reuse(createRowNoImageTag);
											out.write("\r\n\t\t\t");
										} while (createRowGrantedTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (createRowGrantedTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									grantedTagPool.reuse(createRowGrantedTag);
									out.write("\r\n\t\t");
								} while (createRowNotEmptyTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (createRowNotEmptyTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							notEmptyTagPool.reuse(createRowNotEmptyTag);
							out.write("\r\n\t\t");
							out.write("\r\n\t\t");
							NestedNotEmptyTag deleteRowNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
							deleteRowNotEmptyTag.setPageContext(context);
							deleteRowNotEmptyTag.setParent(propertyTag);
							deleteRowNotEmptyTag.setProperty("deleteRowButton");
							if (deleteRowNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t");
									GrantedTag deleteRowGrantedTag = (GrantedTag) grantedTagPool.get(GrantedTag.class);
									deleteRowGrantedTag.setPageContext(context);
									deleteRowGrantedTag.setParent(deleteRowNotEmptyTag);
									deleteRowGrantedTag.setProperty("deleteRowButton.readPrivilege");
									deleteRowGrantedTag.setValue("true");
									if (deleteRowGrantedTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t\t");
											String sDeleteRowButtonCallbackName = (String) request.getAttribute("DeleteRowBtn");
											out.write("\r\n\t\t\t\t");
											NestedNotEmptyTag deleteRowImageTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
											deleteRowImageTag.setPageContext(context);
											deleteRowImageTag.setParent(deleteRowGrantedTag);
											deleteRowImageTag.setProperty("deleteRowButton.imageURL");
											if (deleteRowImageTag.doStartTag() != Tag.SKIP_BODY) {
												do {
													out.write("\r\n\t\t\t\t\t<input type=\"image\" name=\"");
													out.print(sDeleteRowButtonCallbackName);
													out.write("Btn\"\r\n\t\t\t\t\t\tsrc=\"");
													out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, context, null));
													out.write('/');
													if (_jspx_meth_nested_005fwrite_005f1(deleteRowImageTag, context)) {
														return;
													}
													out.write("\"\r\n\t\t\t\t\t\tonClick=\"");
													out.print(sDeleteRowButtonCallbackName);
													out.write("(this, '");
													out.print(tableID);
													out.write("', event)\"\r\n\t\t\t\t\t");
													if (_jspx_meth_nested_005fnotEmpty_005f6(deleteRowImageTag, context)) {
														return;
													}
													out.write("\r\n\t\t\t\t\t");
													if (_jspx_meth_nested_002dpriv_005fgranted_005f4(deleteRowImageTag, context)) {
														return;
													}
													out.write("\r\n\t\t\t\t\t/>\r\n\t\t\t\t");
												} while (deleteRowImageTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
											}
											if (deleteRowImageTag.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											notEmptyTagPool.reuse(deleteRowImageTag);
											out.write("\r\n\t\t\t\t");
											NestedEmptyTag deleteRowNoImageTag = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
											deleteRowNoImageTag.setPageContext(context);
											deleteRowNoImageTag.setParent(deleteRowGrantedTag);
											deleteRowNoImageTag.setProperty("deleteRowButton.imageURL");
											if (deleteRowNoImageTag.doStartTag() != Tag.SKIP_BODY) {
												do {
													out.write("\r\n\t\t\t\t\t<input type=\"button\" name=\"");
													out.print(sDeleteRowButtonCallbackName);
													out.write("Btn\"\r\n\t\t\t\t\t\tvalue=\"");
													if (_jspx_meth_nested_005fmessage_005f4(deleteRowNoImageTag, context)) {
														return;
													}
													out.write("\"\r\n\t\t\t\t\t\tonClick=\"");
													out.print(sDeleteRowButtonCallbackName);
													out.write("(this, '");
													out.print(tableID);
													out.write("', event)\" class=\"delete_btn\"\r\n\t\t\t\t\t");
													if (_jspx_meth_nested_002dpriv_005fgranted_005f5(deleteRowNoImageTag, context)) {
														return;
													}
													out.write("\r\n\t\t\t\t\t/>\r\n\t\t\t\t");
												} while (deleteRowNoImageTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
											}
											if (deleteRowNoImageTag.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											emptyTagPool.reuse(deleteRowNoImageTag);
											out.write("\r\n\t\t\t");
										} while (deleteRowGrantedTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (deleteRowGrantedTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									grantedTagPool.reuse(deleteRowGrantedTag);
									out.write("\r\n\t\t");
								} while (deleteRowNotEmptyTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (deleteRowNotEmptyTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							notEmptyTagPool.reuse(deleteRowNotEmptyTag);
							out.write("\r\n\r\n\t\t");
							out.write("\r\n\t\t");
							NestedNotEmptyTag customButtonsNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
							customButtonsNotEmptyTag.setPageContext(context);
							customButtonsNotEmptyTag.setParent(propertyTag);
							customButtonsNotEmptyTag.setProperty("customButtons");
							if (customButtonsNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t");
									NestedIterateTag customButtonsIterateTag = (NestedIterateTag) indexedIterateTagPool.get(NestedIterateTag.class);
									customButtonsIterateTag.setPageContext(context);
									customButtonsIterateTag.setParent(customButtonsNotEmptyTag);
									customButtonsIterateTag.setId("customButton");
									customButtonsIterateTag.setProperty("customButtons");
									customButtonsIterateTag.setType("com.ixdaria.atl.jsp.ButtonInfo");
									customButtonsIterateTag.setIndexId("idx");
									int customButtonsEval = customButtonsIterateTag.doStartTag();
									if (customButtonsEval != Tag.SKIP_BODY) {
										if (customButtonsEval != Tag.EVAL_BODY_INCLUDE) {
											out = JspRuntimeLibrary.startBufferedBody(context, customButtonsIterateTag);
										}
										ButtonInfo customButton = (ButtonInfo) context.findAttribute("customButton");
										Integer idx = (Integer) context.findAttribute("idx");
										int afterBody;
										do {
											out.write("\r\n\t\t\t\t");
											GrantedTag customGrantedTag = (GrantedTag) grantedTagPool.get(GrantedTag.class);
											customGrantedTag.setPageContext(context);
											customGrantedTag.setParent(customButtonsIterateTag);
											customGrantedTag.setProperty("readPrivilege");
											customGrantedTag.setValue("true");
											if (customGrantedTag.doStartTag() != Tag.SKIP_BODY) {
												do {
													out.write("\r\n\t\t\t\t\t");
													customButton.isCallJsFunction(IEvents$Event.onClick);
													// The callback name comes from the request attribute
													// "CustomBtn" plus the index, for example
													// "CustomBtn2" for the third button. The script
													// section looks up the same key to define the
													// function, so both lookups must use the same index.
													String customButtonCallbackName = (String) request.getAttribute("CustomBtn" + idx);
													out.write("\r\n\t\t\t\t\t");
													NestedNotEmptyTag customImageTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
													customImageTag.setPageContext(context);
													customImageTag.setParent(customGrantedTag);
													customImageTag.setProperty("imageURL");
													if (customImageTag.doStartTag() != Tag.SKIP_BODY) {
														do {
															out.write("\r\n\t\t\t\t\t\t<input type=\"image\" name=\"");
															out.print(customButtonCallbackName);
															out.write("Btn\"\r\n\t\t\t\t\t\t\tsrc=\"");
															out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, context, null));
															out.write('/');
															if (_jspx_meth_nested_005fwrite_005f2(customImageTag, context)) {
																return;
															}
															out.write("\"\r\n\t\t\t\t\t\t\tonClick=\"");
															out.print(customButtonCallbackName);
															out.write("(this, '");
															out.print(tableID);
															out.write("', event)\"\r\n\t\t\t\t\t\t");
															if (_jspx_meth_nested_005fnotEmpty_005f9(customImageTag, context)) {
																return;
															}
															out.write("\r\n\t\t\t\t\t\t");
															if (_jspx_meth_nested_002dpriv_005fgranted_005f7(customImageTag, context)) {
																return;
															}
															out.write("\r\n\t\t\t\t\t\t/>\r\n\t\t\t\t\t");
														} while (customImageTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
													}
													if (customImageTag.doEndTag() == Tag.SKIP_PAGE) {
														return;
													}
													notEmptyTagPool.reuse(customImageTag);
													out.write("\r\n\t\t\t\t\t");
													NestedEmptyTag customNoImageTag = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
													customNoImageTag.setPageContext(context);
													customNoImageTag.setParent(customGrantedTag);
													customNoImageTag.setProperty("imageURL");
													if (customNoImageTag.doStartTag() != Tag.SKIP_BODY) {
														do {
															out.write("\r\n\t\t\t\t\t\t<input type=\"button\" name=\"");
															out.print(customButtonCallbackName);
															out.write("Btn\"\r\n\t\t\t\t\t\t\tvalue=\"");
															if (_jspx_meth_nested_005fmessage_005f6(customNoImageTag, context)) {
																return;
															}
															out.write("\"\r\n\t\t\t\t\t\t\tonClick=\"");
															out.print(customButtonCallbackName);
															out.write("(this, '");
															out.print(tableID);
															out.write("', event)\" class=\"custom_btn\"\r\n\t\t\t\t\t\t");
															if (_jspx_meth_nested_002dpriv_005fgranted_005f8(customNoImageTag, context)) {
																return;
															}
															out.write("\r\n\t\t\t\t\t\t/>\r\n\t\t\t\t\t");
														} while (customNoImageTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
													}
													if (customNoImageTag.doEndTag() == Tag.SKIP_PAGE) {
														return;
													}
													emptyTagPool.reuse(customNoImageTag);
													out.write("\r\n\t\t\t\t");
												} while (customGrantedTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
											}
											if (customGrantedTag.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											grantedTagPool.reuse(customGrantedTag);
											out.write("\r\n\t\t\t");
											// doAfterBody moves the iteration to the next element
											// and republishes the scripting variables, so
											// customButton and idx are read again. Without this,
											// the next pass would render the previous button.
											afterBody = customButtonsIterateTag.doAfterBody();
											customButton = (ButtonInfo) context.findAttribute("customButton");
											idx = (Integer) context.findAttribute("idx");
										} while (afterBody == IterationTag.EVAL_BODY_AGAIN);
										if (customButtonsEval != Tag.EVAL_BODY_INCLUDE) {
											out = context.popBody();
										}
									}
									if (customButtonsIterateTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									indexedIterateTagPool.reuse(customButtonsIterateTag);
									out.write("\r\n\t\t");
								} while (customButtonsNotEmptyTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (customButtonsNotEmptyTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							notEmptyTagPool.reuse(customButtonsNotEmptyTag);
							out.write("\r\n\t\t");
							out.write("\r\n\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t</div>\r\n\t<div class=\"right_btn\">\r\n\t\t");
							out.write("\r\n\t\t");
							NestedEqualTag filterViewEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
							filterViewEqualTag.setPageContext(context);
							filterViewEqualTag.setParent(propertyTag);
							filterViewEqualTag.setProperty("currentView.filterView");
							filterViewEqualTag.setValue("true");
							if (filterViewEqualTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									NestedEqualTag comboboxEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
									comboboxEqualTag.setPageContext(context);
									comboboxEqualTag.setParent(filterViewEqualTag);
									comboboxEqualTag.setProperty("currentView.showCombobox");
									comboboxEqualTag.setValue("true");
									if (comboboxEqualTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t\t\t<div style=\"float: left;\">\r\n\t\t\t\t");
											if (_jspx_meth_nested_005fwrite_005f3(comboboxEqualTag, context)) {
												return;
											}
											out.write("\r\n\t\t\t\t\t");
											out.write("\r\n\t\t\t\t\t");
											NestedWriteNestingTag writeNestingTag = (NestedWriteNestingTag) writeNestingTagPool.get(NestedWriteNestingTag.class);
											writeNestingTag.setPageContext(context);
											writeNestingTag.setParent(comboboxEqualTag);
											writeNestingTag.setId("sNestedLevel");
											writeNestingTag.doStartTag();
											if (writeNestingTag.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											writeNestingTagPool.reuse(writeNestingTag);
											String sNestedLevel = (String) context.findAttribute("sNestedLevel");
											out.write("\r\n\t\t\t\t\t");
											// A non-empty nesting level gains a trailing dot so it
											// can prefix field names. For example "list" becomes
											// "list." and the field is named
											// "list.filterChoices[0]".
											if (sNestedLevel != null && !"".equals(sNestedLevel)) {
												sNestedLevel = sNestedLevel + ".";
											}
											// This hidden field carries the combobox choice under
											// the name filterChoices[0], the index of the
											// criterion the combobox stands for. The visible
											// dropdown is named dummySelect, so this field is the
											// only one that reports the choice.
											out.write("\r\n\t\t\t\t\t<input id=\"selectedListId\" type=\"hidden\" name=\"");
											out.print(sNestedLevel);
											out.write("filterChoices[0]\">\r\n\t\t\t\t\t<div class=\"cbs-dropdown combobox\" value=\"");
											if (_jspx_meth_bean_005fmessage_005f0(comboboxEqualTag, context)) {
												return;
											}
											out.write("...\" id=\"comboBoxNameList\">\r\n\t\t\t\t\t\t");
											// The view's criteria must be a GroupCriteria holding
											// at least one entry. The first entry feeds the
											// combobox; a view without one stops here with a cast
											// or index error.
											IConstant$Criteria firstCriteria = (IConstant$Criteria) ((IConstant$GroupCriteria) view.getCriteria()).getCriteria().get(0);
											out.write("\r\n\t\t\t\t\t\t");
											if (sNestedLevel != null && !sNestedLevel.equals("")) {
												String tempNestPrefix = sNestedLevel + ".";
											}
											out.write("\r\n\t\t\t\t\t\t<select name=\"dummySelect\" class=\"input_txt\" id=\"nameListDropdown\" style=\"width:200px;\">\r\n\t\t\t\t\t\t\t");
											out.write("\r\n\t\t\t\t\t\t\t<option value=\"\">");
											if (_jspx_meth_bean_005fmessage_005f1(comboboxEqualTag, context)) {
												return;
											}
											out.write("...</option>\r\n\t\t\t\t\t\t\t");
											ArrayList filterChoices = firstCriteria.getFilterChoices();
											// Option values are positions in the choice list, so
											// the fourth choice is submitted as "3".
											// setComboboxSelectedID copies that value into the
											// hidden selectedListId field just before submit.
											for (int i = 0; i < filterChoices.size(); i++) {
												IConstant$FilterChoice fc = (IConstant$FilterChoice) filterChoices.get(i);
												String labelRes = fc.getLabelRes();
												pageContext.setAttribute("fc", fc, PageContext.PAGE_SCOPE);
												IConstant$LogicalComparator comparator = firstCriteria.getLogicalComparator();
												IConstant$CriteriaParam param1 = firstCriteria.getParam1();
												IConstant$CriteriaParam param2 = firstCriteria.getParam2();
												IConstant$LogicalComparator choiceComparator = fc.getLogicalComparator();
												IConstant$CriteriaParam choiceParam1 = fc.getCriteriaParam1();
												IConstant$CriteriaParam choiceParam2 = fc.getCriteriaParam2();
												// A choice is preselected only when its comparator
												// is the same object as the criterion's and both
												// params match by equals. A null param matches only
												// a null param, so a criterion param1 set and a
												// choice param1 null never match.
												boolean selected = comparator == choiceComparator
														&& (param1 == null ? choiceParam1 == null : param1.equals(choiceParam1))
														&& (param2 == null ? choiceParam2 == null : param2.equals(choiceParam2));
												String dynamicLabel = labelRes != null && !labelRes.equals("") ? "" : fc.getDynamicLabel();
												// the first choice is covered by the combobox placeholder option
												if (i != 0) {
													out.write("\r\n\t\t\t\t\t\t\t\t<option value=\"");
													out.print(i);
													out.write('"');
													out.write(' ');
													if (selected) {
														out.write(" selected=\"selected\" ");
													}
													out.write('>');
													out.print(dynamicLabel);
													out.write("</option>\r\n\t\t\t\t\t\t\t");
												}
											}
											out.write("\r\n\t\t\t\t\t\t</select>\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</div>\r\n\t\t\t");
										} while (comboboxEqualTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (comboboxEqualTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									equalTagPool.reuse(comboboxEqualTag);
									out.write("\r\n\t\t\t");
									out.write("\r\n\r\n\t\t\t");
									if (_jspx_meth_bean_005fmessage_005f2(filterViewEqualTag, context)) {
										return;
									}
									out.write("\r\n\t\t\t");
									// This is reset on every render. Once set, it disables only
									// the selects written after it in criteria order, because the
									// flag is checked as each select is written.
									boolean filterDisabled = false;
									ArrayList criteriaList = ((IConstant$GroupCriteria) view.getCriteria()).getCriteria();
									String onchange = "this.value=this.options[this.selectedIndex].value; setCallTrigger(this, '', null); $(this.form).trigger('filterSelect'); "
											+ disabledList;
									for (int k = 0; k < criteriaList.size(); k++) {
										IConstant$Criteria criteria = (IConstant$Criteria) criteriaList.get(k);
										if (criteria.isFilter()) {
											// With the combobox shown, the criterion at index 0 is
											// rendered by the combobox and its hidden
											// selectedListId field, so it gets no select here.
											// Every other filter criterion gets a select whose
											// name keeps its position k, for example
											// filterChoices[2], so the submitted choice maps back
											// to the same criterion.
											if (!view.isShowCombobox() || k != 0) {
												out.write("\r\n\t\t\t\t\t");
												NestedWriteNestingTag filterNestingTag = (NestedWriteNestingTag) writeNestingTagPool.get(NestedWriteNestingTag.class);
												filterNestingTag.setPageContext(context);
												filterNestingTag.setParent(filterViewEqualTag);
												filterNestingTag.setId("sNestedLevel");
												filterNestingTag.doStartTag();
												if (filterNestingTag.doEndTag() == Tag.SKIP_PAGE) {
													return;
												}
												writeNestingTagPool.reuse(filterNestingTag);
												String sNestedLevel = (String) context.findAttribute("sNestedLevel");
												out.write("\r\n\t\t\t\t\t");
												if (sNestedLevel != null && !sNestedLevel.equals("")) {
													sNestedLevel = sNestedLevel + ".";
												}
												out.write("\r\n\t\t\t\t\t<select name=\"");
												out.print(sNestedLevel);
												out.write("filterChoices[");
												out.print(k);
												out.write("]\" size=\"1\" onChange=\"");
												out.print(onchange);
												out.write('"');
												out.write(' ');
												if (filterDisabled) {
													out.write("disabled=\"disabled\"");
												}
												out.write(">\r\n\t\t\t\t\t");
												ArrayList fcList = criteria.getFilterChoices();
												for (int j = 0; j < fcList.size(); j++) {
													IConstant$FilterChoice fc = (IConstant$FilterChoice) fcList.get(j);
													fc.getLabelRes();
													pageContext.setAttribute("fc", fc, PageContext.PAGE_SCOPE);
													IConstant$LogicalComparator comparator = criteria.getLogicalComparator();
													IConstant$CriteriaParam param1 = criteria.getParam1();
													IConstant$CriteriaParam param2 = criteria.getParam2();
													IConstant$LogicalComparator choiceComparator = fc.getLogicalComparator();
													IConstant$CriteriaParam choiceParam1 = fc.getCriteriaParam1();
													IConstant$CriteriaParam choiceParam2 = fc.getCriteriaParam2();
													boolean selected = comparator == choiceComparator
															&& (param1 == null ? choiceParam1 == null : param1.equals(choiceParam1))
															&& (param2 == null ? choiceParam2 == null : param2.equals(choiceParam2));
													out.write("\r\n\t\t\t\t\t\t<option value=\"");
													out.print(j);
													out.write('"');
													out.write(' ');
													if (selected) {
														out.write(" selected=\"selected\" ");
													}
													out.write(" >\r\n\t\t\t\t\t\t\t");
													if (_jspx_meth_nested_005fnotEmpty_005f10(filterViewEqualTag, context)) {
														return;
													}
													out.write("\r\n\t\t\t\t\t\t\t");
													if (_jspx_meth_nested_005fempty_005f3(filterViewEqualTag, context)) {
														return;
													}
													out.write("\r\n\t\t\t\t\t\t</option>\r\n\t\t\t\t\t\t");
												}
												out.write("\r\n\t\t\t\t\t</select>\r\n\t\t\t\t\t");
												continue;
											}
											// a "(1=1)" combobox criteria disables the remaining filter selects
											if (criteria.getParam1() != null && "(1=1)".equals(criteria.getParam1().toString())) {
												filterDisabled = true;
												// The flag is also stored as the request attribute
												// FilterDisabled so the view select further down can
												// read it. Only the criterion at index 0, while the
												// combobox is shown, reaches this branch; every
												// other filter criterion ends in the continue above.
												request.setAttribute("FilterDisabled", filterDisabled);
											}
										}
									}
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t<div class=\"right_btn_new_line\"></div>\r\n\t\t");
								} while (filterViewEqualTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (filterViewEqualTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							equalTagPool.reuse(filterViewEqualTag);
							out.write("\r\n\t\t");
							out.write("\r\n\r\n\t\t");
							out.write("\r\n\t\t");
							NestedNotEmptyTag viewsNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
							viewsNotEmptyTag.setPageContext(context);
							viewsNotEmptyTag.setParent(propertyTag);
							viewsNotEmptyTag.setProperty("views");
							if (viewsNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t");
									NestedSizeTag sizeTag = (NestedSizeTag) sizeTagPool.get(NestedSizeTag.class);
									sizeTag.setPageContext(context);
									sizeTag.setParent(viewsNotEmptyTag);
									sizeTag.setId("size");
									sizeTag.setProperty("views");
									sizeTag.doStartTag();
									Integer size = (Integer) context.findAttribute("size");
									if (sizeTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									// size is read again after doEndTag; the greaterThan tag below
									// compares the page attribute of that name.
									size = (Integer) context.findAttribute("size");
									sizeTagPool.reuse(sizeTag);
									out.write("\r\n\t\t");
									NestedGreaterThanTag viewsGreaterThanTag = (NestedGreaterThanTag) greaterThanNameTagPool.get(NestedGreaterThanTag.class);
									viewsGreaterThanTag.setPageContext(context);
									viewsGreaterThanTag.setParent(viewsNotEmptyTag);
									viewsGreaterThanTag.setName("size");
									// The view select and the view buttons appear only with at
									// least two views. The comparison reads the page attribute
									// named size, not the local variable.
									viewsGreaterThanTag.setValue("1");
									if (viewsGreaterThanTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t\t");
											if (_jspx_meth_bean_005fmessage_005f4(viewsGreaterThanTag, context)) {
												return;
											}
											out.write("\r\n\t\t\t");
											String changeViewCallbackName = (String) request.getAttribute("ChangeViewSelect");
											Boolean filterDisabledAttribute = (Boolean) request.getAttribute("FilterDisabled");
											// The string "disabled" or "enabled" goes into the
											// select's style attribute, not into its CSS. The
											// script run by initComboBox looks for
											// select[style="disabled"] and select[style="enabled"]
											// and sets the disabled property from them, so these
											// two literals must stay in step with that script.
											String disabled = filterDisabledAttribute != null && filterDisabledAttribute.booleanValue() ? "disabled" : "enabled";
											int interval = 0;
											// This follows the same rule as the page select. A
											// ChangeViewSelect function that returns true replaces
											// the default; otherwise filterSelect submits the form
											// and disabledList runs afterwards.
											String viewOnChange = "if(!window." + changeViewCallbackName + " || !" + changeViewCallbackName
													+ "(this)) { this.value = this.options[this.selectedIndex].value; setCallTrigger(this, '', null); $(this.form).trigger('filterSelect');"
													+ disabledList + "}";
											out.write("\r\n\t\t\t");
											NestedSelectTag viewSelectTag = (NestedSelectTag) viewSelectTagPool.get(NestedSelectTag.class);
											viewSelectTag.setPageContext(context);
											viewSelectTag.setParent(viewsGreaterThanTag);
											// The styleId selectViewId is the element id the edit
											// view script reads to build its url, so the two must
											// match.
											viewSelectTag.setStyleId("selectViewId");
											viewSelectTag.setProperty("selectViewId");
											viewSelectTag.setSize("1");
											viewSelectTag.setOnchange(viewOnChange);
											viewSelectTag.setStyle(disabled);
											int viewSelectEval = viewSelectTag.doStartTag();
											if (viewSelectEval != Tag.SKIP_BODY) {
												if (viewSelectEval != Tag.EVAL_BODY_INCLUDE) {
													out = JspRuntimeLibrary.startBufferedBody(context, viewSelectTag);
												}
												do {
													out.write("\r\n\t\t\t\t");
													long curViewId = view.getId();
													out.write("\r\n\t\t\t\t");
													out.write("\r\n\t\t\t\t");
													NestedIterateTag viewIterateTag = (NestedIterateTag) iterateTagPool.get(NestedIterateTag.class);
													viewIterateTag.setPageContext(context);
													viewIterateTag.setParent(viewSelectTag);
													viewIterateTag.setId("view");
													viewIterateTag.setProperty("views");
													viewIterateTag.setType("com.ixdaria.atl.jsp.View");
													int viewIterateEval = viewIterateTag.doStartTag();
													if (viewIterateEval != Tag.SKIP_BODY) {
														if (viewIterateEval != Tag.EVAL_BODY_INCLUDE) {
															out = JspRuntimeLibrary.startBufferedBody(context, viewIterateTag);
														}
														View listedView = (View) context.findAttribute("view");
														int afterBody;
														do {
															out.write("\r\n\t\t\t\t\t");
															NestedEqualTag systemViewEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
															systemViewEqualTag.setPageContext(context);
															systemViewEqualTag.setParent(viewIterateTag);
															systemViewEqualTag.setProperty("systemView");
															systemViewEqualTag.setValue("true");
															if (systemViewEqualTag.doStartTag() != Tag.SKIP_BODY) {
																do {
																	out.write("\r\n\t\t\t\t\t\t<option value=\"");
																	if (_jspx_meth_nested_005fwrite_005f5(systemViewEqualTag, context)) {
																		return;
																	}
																	out.write('"');
																	out.write(' ');
																	// The option whose view id equals the current view's
																	// id is preselected. curViewId is read once, before
																	// the iteration starts.
																	if (listedView.getId() == curViewId) {
																		out.write(" selected=\"selected\" ");
																	}
																	out.write(" >\r\n\t\t\t\t\t\t");
																	out.write("\r\n\t\t\t\t\t\t");
																	if (_jspx_meth_nested_005fnotEmpty_005f12(systemViewEqualTag, context)) {
																		return;
																	}
																	out.write("\r\n\t\t\t\t\t\t");
																	if (_jspx_meth_nested_005fempty_005f4(systemViewEqualTag, context)) {
																		return;
																	}
																	out.write("\r\n\t\t\t\t\t\t</option>\r\n\t\t\t\t\t\t");
																	interval++;
																	out.write("\r\n\t\t\t\t\t");
																} while (systemViewEqualTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
															}
															if (systemViewEqualTag.doEndTag() == Tag.SKIP_PAGE) {
																return;
															}
															equalTagPool.reuse(systemViewEqualTag);
															out.write("\r\n\t\t\t\t\t");
															NestedEqualTag userViewEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
															userViewEqualTag.setPageContext(context);
															userViewEqualTag.setParent(viewIterateTag);
															userViewEqualTag.setProperty("systemView");
															userViewEqualTag.setValue("false");
															if (userViewEqualTag.doStartTag() != Tag.SKIP_BODY) {
																do {
																	out.write("\r\n\t\t\t\t\t\t");
																	NestedEqualTag showUserViewsEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
																	showUserViewsEqualTag.setPageContext(context);
																	showUserViewsEqualTag.setParent(userViewEqualTag);
																	// This property climbs one nesting level from the
																	// iterated view back to the table bean. User views
																	// are listed only when the current view's
																	// showSystemViewsOnly is false; system views are
																	// always listed.
																	showUserViewsEqualTag.setProperty("../currentView.showSystemViewsOnly");
																	showUserViewsEqualTag.setValue("false");
																	if (showUserViewsEqualTag.doStartTag() != Tag.SKIP_BODY) {
																		do {
																			out.write("\r\n\t\t\t\t\t\t\t<option value=\"");
																			if (_jspx_meth_nested_005fwrite_005f7(showUserViewsEqualTag, context)) {
																				return;
																			}
																			out.write('"');
																			out.write(' ');
																			if (listedView.getId() == curViewId) {
																				out.write(" selected=\"selected\" ");
																			}
																			out.write(" >\r\n\t\t\t\t\t\t\t");
																			out.write("\r\n\t\t\t\t\t\t\t");
																			if (_jspx_meth_nested_005fnotEmpty_005f13(showUserViewsEqualTag, context)) {
																				return;
																			}
																			out.write("\r\n\t\t\t\t\t\t\t");
																			if (_jspx_meth_nested_005fempty_005f5(showUserViewsEqualTag, context)) {
																				return;
																			}
																			out.write("\r\n\t\t\t\t\t\t\t</option>\r\n\t\t\t\t\t\t\t");
																			interval++;
																			out.write("\r\n\t\t\t\t\t\t");
																		} while (showUserViewsEqualTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																	}
																	if (showUserViewsEqualTag.doEndTag() == Tag.SKIP_PAGE) {
																		return;
																	}
																	equalTagPool.reuse(showUserViewsEqualTag);
																	out.write("\r\n\t\t\t\t\t");
																} while (userViewEqualTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
															}
															if (userViewEqualTag.doEndTag() == Tag.SKIP_PAGE) {
																return;
															}
															equalTagPool.reuse(userViewEqualTag);
															out.write("\r\n\t\t\t\t");
															// The loop variable is refreshed after doAfterBody
															// for the same reason. Otherwise the selected-option
															// test would compare the previous view's id.
															afterBody = viewIterateTag.doAfterBody();
															listedView = (View) context.findAttribute("view");
														} while (afterBody == IterationTag.EVAL_BODY_AGAIN);
														if (viewIterateEval != Tag.EVAL_BODY_INCLUDE) {
															out = context.popBody();
														}
													}
													if (viewIterateTag.doEndTag() == Tag.SKIP_PAGE) {
														return;
													}
													iterateTagPool.reuse(viewIterateTag);
													out.write("\r\n\t\t\t\t");
													out.write("\r\n\t\t\t");
												} while (viewSelectTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
												if (viewSelectEval != Tag.EVAL_BODY_INCLUDE) {
													out = context.popBody();
												}
											}
											if (viewSelectTag.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											viewSelectTagPool.reuse(viewSelectTag);
											out.write("\r\n\t\t\t");
											out.write("\r\n\t\t\t");
											NestedEqualTag nonFilterViewEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
											nonFilterViewEqualTag.setPageContext(context);
											nonFilterViewEqualTag.setParent(viewsGreaterThanTag);
											nonFilterViewEqualTag.setProperty("currentView.filterView");
											nonFilterViewEqualTag.setValue("false");
											if (nonFilterViewEqualTag.doStartTag() != Tag.SKIP_BODY) {
												do {
													out.write("\r\n\t\t\t\t");
													out.write("\r\n\t\t\t\t");
													NestedNotEmptyTag createViewNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
													createViewNotEmptyTag.setPageContext(context);
													createViewNotEmptyTag.setParent(nonFilterViewEqualTag);
													createViewNotEmptyTag.setProperty("createViewButton");
													if (createViewNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
														do {
															out.write("\r\n\t\t\t\t\t");
															String createViewCallbackName = (String) request.getAttribute("CreateViewBtn");
															out.write("\r\n\t\t\t\t\t");
															GrantedTag createViewGrantedTag = (GrantedTag) grantedTagPool.get(GrantedTag.class);
															createViewGrantedTag.setPageContext(context);
															createViewGrantedTag.setParent(createViewNotEmptyTag);
															createViewGrantedTag.setProperty("createViewButtonPriv");
															createViewGrantedTag.setValue("true");
															if (createViewGrantedTag.doStartTag() != Tag.SKIP_BODY) {
																do {
																	out.write("\r\n\t\t\t\t\t\t");
																	// The property tag narrows the nesting to
																	// createViewButton, so imageURL below resolves as
																	// createViewButton.imageURL.
																	NestedPropertyTag createViewPropertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
																	createViewPropertyTag.setPageContext(context);
																	createViewPropertyTag.setParent(createViewGrantedTag);
																	createViewPropertyTag.setProperty("createViewButton");
																	int createViewPropertyEval = createViewPropertyTag.doStartTag();
																	if (createViewPropertyEval != Tag.SKIP_BODY) {
																		if (createViewPropertyEval != Tag.EVAL_BODY_INCLUDE) {
																			out = JspRuntimeLibrary.startBufferedBody(context, createViewPropertyTag);
																		}
																		do {
																			out.write("\r\n\t\t\t\t\t\t\t");
																			NestedNotEmptyTag createViewImageTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
																			createViewImageTag.setPageContext(context);
																			createViewImageTag.setParent(createViewPropertyTag);
																			createViewImageTag.setProperty("imageURL");
																			if (createViewImageTag.doStartTag() != Tag.SKIP_BODY) {
																				do {
																					out.write("\r\n\t\t\t\t\t\t\t\t<input type=\"image\" name=\"");
																					out.print(createViewCallbackName);
																					out.write("Btn\"\r\n\t\t\t\t\t\t\t\t\tsrc=\"");
																					out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, context, null));
																					out.write('/');
																					if (_jspx_meth_nested_005fwrite_005f9(createViewImageTag, context)) {
																						return;
																					}
																					out.write("\"\r\n\t\t\t\t\t\t\t\t\tonClick=\"");
																					out.print(createViewCallbackName);
																					out.write("(this)\"\r\n\t\t\t\t\t\t\t\t");
																					if (_jspx_meth_nested_005fnotEmpty_005f16(createViewImageTag, context)) {
																						return;
																					}
																					out.write("\r\n\t\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t\t");
																				} while (createViewImageTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																			}
																			if (createViewImageTag.doEndTag() == Tag.SKIP_PAGE) {
																				return;
																			}
																			notEmptyTagPool.reuse(createViewImageTag);
																			out.write("\r\n\t\t\t\t\t\t\t");
																			NestedEmptyTag createViewNoImageTag = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
																			createViewNoImageTag.setPageContext(context);
																			createViewNoImageTag.setParent(createViewPropertyTag);
																			createViewNoImageTag.setProperty("imageURL");
																			if (createViewNoImageTag.doStartTag() != Tag.SKIP_BODY) {
																				do {
																					out.write("\r\n\t\t\t\t\t\t\t\t<input type=\"button\" name=\"");
																					out.print(createViewCallbackName);
																					out.write("Btn\"\r\n\t\t\t\t\t\t\t\t\tvalue=\"");
																					if (_jspx_meth_nested_005fmessage_005f10(createViewNoImageTag, context)) {
																						return;
																					}
																					out.write("\"\r\n\t\t\t\t\t\t\t\t\tonClick=\"");
																					out.print(createViewCallbackName);
																					out.write("(this)\" class=\"add_btn\"/>\r\n\t\t\t\t\t\t\t");
																				} while (createViewNoImageTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																			}
																			if (createViewNoImageTag.doEndTag() == Tag.SKIP_PAGE) {
																				return;
																			}
																			emptyTagPool.reuse(createViewNoImageTag);
																			out.write("\r\n\t\t\t\t\t\t");
																		} while (createViewPropertyTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																		if (createViewPropertyEval != Tag.EVAL_BODY_INCLUDE) {
																			out = context.popBody();
																		}
																	}
																	if (createViewPropertyTag.doEndTag() == Tag.SKIP_PAGE) {
																		return;
																	}
																	propertyTagPool.reuse(createViewPropertyTag);
																	out.write("\r\n\t\t\t\t\t");
																} while (createViewGrantedTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
															}
															if (createViewGrantedTag.doEndTag() == Tag.SKIP_PAGE) {
																return;
															}
															grantedTagPool.reuse(createViewGrantedTag);
															out.write("\r\n\t\t\t\t");
														} while (createViewNotEmptyTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
													}
													if (createViewNotEmptyTag.doEndTag() == Tag.SKIP_PAGE) {
														return;
													}
													notEmptyTagPool.reuse(createViewNotEmptyTag);
													out.write("\r\n\t\t\t\t");
													out.write("\r\n\t\t\t\t");
													out.write("\r\n\t\t\t\t");
													NestedNotEmptyTag editViewNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
													editViewNotEmptyTag.setPageContext(context);
													editViewNotEmptyTag.setParent(nonFilterViewEqualTag);
													editViewNotEmptyTag.setProperty("editViewButton");
													if (editViewNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
														do {
															out.write("\r\n\t\t\t\t\t");
															String editViewCallbackName = (String) request.getAttribute("EditViewBtn");
															out.write("\r\n\t\t\t\t\t");
															GrantedTag editViewGrantedTag = (GrantedTag) grantedTagPool.get(GrantedTag.class);
															editViewGrantedTag.setPageContext(context);
															editViewGrantedTag.setParent(editViewNotEmptyTag);
															editViewGrantedTag.setProperty("editViewButtonPriv");
															editViewGrantedTag.setValue("true");
															if (editViewGrantedTag.doStartTag() != Tag.SKIP_BODY) {
																do {
																	out.write("\r\n\t\t\t\t\t\t");
																	NestedNotEmptyTag editViewImageTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
																	editViewImageTag.setPageContext(context);
																	editViewImageTag.setParent(editViewGrantedTag);
																	editViewImageTag.setProperty("editViewButton.imageURL");
																	if (editViewImageTag.doStartTag() != Tag.SKIP_BODY) {
																		do {
																			out.write("\r\n\t\t\t\t\t\t\t<input type=\"image\" name=\"");
																			out.print(editViewCallbackName);
																			out.write("Btn\"\r\n\t\t\t\t\t\t\t\tsrc=\"");
																			out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, context, null));
																			out.write('/');
																			if (_jspx_meth_nested_005fwrite_005f10(editViewImageTag, context)) {
																				return;
																			}
																			out.write("\"\r\n\t\t\t\t\t\t\t\tonClick=\"");
																			out.print(editViewCallbackName);
																			out.write("(this)\"\r\n\t\t\t\t\t\t\t");
																			if (_jspx_meth_nested_005fnotEmpty_005f19(editViewImageTag, context)) {
																				return;
																			}
																			out.write("\r\n\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t");
																		} while (editViewImageTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																	}
																	if (editViewImageTag.doEndTag() == Tag.SKIP_PAGE) {
																		return;
																	}
																	notEmptyTagPool.reuse(editViewImageTag);
																	out.write("\r\n\t\t\t\t\t\t");
																	NestedEmptyTag editViewNoImageTag = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
																	editViewNoImageTag.setPageContext(context);
																	editViewNoImageTag.setParent(editViewGrantedTag);
																	editViewNoImageTag.setProperty("editViewButton.imageURL");
																	if (editViewNoImageTag.doStartTag() != Tag.SKIP_BODY) {
																		do {
																			out.write("\r\n\t\t\t\t\t\t\t<input type=\"button\" name=\"");
																			out.print(editViewCallbackName);
																			out.write("Btn\"\r\n\t\t\t\t\t\t\t\tvalue=\"");
																			if (_jspx_meth_nested_005fmessage_005f12(editViewNoImageTag, context)) {
																				return;
																			}
																			out.write("\"\r\n\t\t\t\t\t\t\t\tonClick=\"");
																			out.print(editViewCallbackName);
																			out.write("(this)\" class=\"edit_btn\"/>\r\n\t\t\t\t\t\t");
																		} while (editViewNoImageTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																	}
																	if (editViewNoImageTag.doEndTag() == Tag.SKIP_PAGE) {
																		return;
																	}
																	emptyTagPool.reuse(editViewNoImageTag);
																	out.write("\r\n\t\t\t\t\t");
																} while (editViewGrantedTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
															}
															if (editViewGrantedTag.doEndTag() == Tag.SKIP_PAGE) {
																return;
															}
															grantedTagPool.reuse(editViewGrantedTag);
															out.write("\r\n\t\t\t\t");
														} while (editViewNotEmptyTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
													}
													if (editViewNotEmptyTag.doEndTag() == Tag.SKIP_PAGE) {
														return;
													}
													notEmptyTagPool.reuse(editViewNotEmptyTag);
													out.write("\r\n\t\t\t");
												} while (nonFilterViewEqualTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
											}
											if (nonFilterViewEqualTag.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											equalTagPool.reuse(nonFilterViewEqualTag);
											out.write("\r\n\t\t\t");
											out.write("\r\n\t\t\t<div class=\"right_btn_new_line\"></div>\r\n\t\t");
										} while (viewsGreaterThanTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (viewsGreaterThanTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									greaterThanNameTagPool.reuse(viewsGreaterThanTag);
									out.write("\r\n\t\t");
								} while (viewsNotEmptyTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (viewsNotEmptyTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							notEmptyTagPool.reuse(viewsNotEmptyTag);
							out.write("\r\n\t\t\t");
							out.write("\r\n\t\t");
							NestedGreaterThanTag pagesGreaterThanTag = (NestedGreaterThanTag) greaterThanPropertyTagPool.get(NestedGreaterThanTag.class);
							pagesGreaterThanTag.setPageContext(context);
							pagesGreaterThanTag.setParent(propertyTag);
							pagesGreaterThanTag.setProperty("totalPages");
							// The page select appears only when totalPages is above 1, so a single
							// page shows no pager.
							pagesGreaterThanTag.setValue("1");
							if (pagesGreaterThanTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t");
									String changePageCallbackName = (String) request.getAttribute("ChangePageSelect");
									// If a window function named by ChangePageSelect exists and
									// returns true, it takes over and the default path is skipped.
									// Otherwise the selected value is copied, the call trigger is
									// set, filterSelect is fired so the bound handler submits the
									// form, and then every select of the form is disabled.
									String pageOnChange = "if(!window." + changePageCallbackName + " || !" + changePageCallbackName
											+ "(this)) { this.value = this.options[this.selectedIndex].value; setCallTrigger(this, '', null); $(this.form).trigger('filterSelect'); "
											+ disabledList + "}";
									out.write("\r\n\t\t\t");
									if (_jspx_meth_bean_005fmessage_005f5(pagesGreaterThanTag, context)) {
										return;
									}
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									NestedSelectTag pageSelectTag = (NestedSelectTag) pageSelectTagPool.get(NestedSelectTag.class);
									pageSelectTag.setPageContext(context);
									pageSelectTag.setParent(pagesGreaterThanTag);
									pageSelectTag.setProperty("currentPage");
									pageSelectTag.setSize("1");
									pageSelectTag.setOnchange(pageOnChange);
									int pageSelectEval = pageSelectTag.doStartTag();
									if (pageSelectEval != Tag.SKIP_BODY) {
										if (pageSelectEval != Tag.EVAL_BODY_INCLUDE) {
											out = JspRuntimeLibrary.startBufferedBody(context, pageSelectTag);
										}
										do {
											out.write("\r\n\t\t\t");
											// Pages run from 1 to totalPages inclusive.
											// totalPages, currentPage and hasMorePages are unboxed
											// here, so the bean must return non-null values
											// whenever this select is shown.
											for (int pageNumber = 1; pageNumber <= totalPages.intValue(); pageNumber++) {
												out.write("\r\n\t\t\t\t<option value=\"");
												out.print(pageNumber);
												out.write('"');
												out.write(' ');
												if (pageNumber == currentPage.intValue()) {
													out.write("SELECTED");
												}
												out.write(" >\r\n\t\t\t\t\t");
												out.print(pageNumber);
												// Only the last listed page gets the "+" mark, and
												// only when more pages exist. For example totalPages
												// 3 with hasMorePages true lists 1, 2 and 3+.
												if (hasMorePages && pageNumber == totalPages.intValue()) {
													out.write("+");
												}
												out.write("\r\n\t\t\t\t</option>\r\n\t\t\t");
											}
											out.write("\r\n\t\t\t");
											if (hasMorePages) {
												// The value -1 marks the extra option that appears
												// only when more pages exist; it is not a page
												// number.
												out.write("\r\n\t\t\t\t<option value=\"-1\">");
												if (_jspx_meth_bean_005fmessage_005f6(pageSelectTag, context)) {
													return;
												}
												out.write("</option>\r\n\t\t\t");
											}
											out.write("\r\n\t\t\t");
										} while (pageSelectTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
										if (pageSelectEval != Tag.EVAL_BODY_INCLUDE) {
											out = context.popBody();
										}
									}
									if (pageSelectTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									pageSelectTagPool.reuse(pageSelectTag);
									out.write("\r\n\t\t");
								} while (pagesGreaterThanTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (pagesGreaterThanTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							greaterThanPropertyTagPool.reuse(pagesGreaterThanTag);
							out.write("\r\n\t</div>\r\n</div>");
							out.write("\r\n\r\n<script type=\"text/javascript\">\r\n<!--\r\n\r\nvar currentDialog;\r\n");
							out.write("\r\nvar isUseIframe = false;\r\n");
							if (_jspx_meth_nested_005fequal_005f6(propertyTag, context)) {
								return;
							}
							out.write('\r');
							out.write('\n');
							out.write("\r\nfunction isSessionOutdated() {\r\n\t");
							out.write("\r\n\tlet globalLastAccessTime = isInIframe() ? window.top.lLastAccessTime : lLastAccessTime;\r\n\tvar lcLastAccessTime;\r\n\tif (typeof(Storage) !== \"undefined\") {\r\n\t\tlcLastAccessTime = localStorage.getItem(sLastAccessTimeName);\r\n\t} else {\r\n\t\tlcLastAccessTime = $.cookie(sLastAccessTimeName);\r\n\t}\r\n\t");
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// localStorage returns a string while the window holds a number. The
							// loose != converts them, so equal times count as current.
							out.write("\r\n\tif (lcLastAccessTime != globalLastAccessTime) {\r\n\t\treturn true;\r\n\t}\r\n\treturn false;\r\n}\r\n\r\nfunction promptRefrsh(event) {\r\n\tevent.preventDefault();\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tdraggable: false,\r\n\t\tescapeKey: 'cancel',\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\ttitle: '',\r\n\t\tboxWidth: '40%',\r\n\t\tuseBootstrap: false,\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\tcontent: '");
							if (_jspx_meth_javascript_005fmessage_005f0(propertyTag, context)) {
								return;
							}
							out.write("',\r\n\t\tbuttons: {\r\n\t\t\trefresh: {\r\n\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\ttext: '");
							if (_jspx_meth_javascript_005fmessage_005f1(propertyTag, context)) {
								return;
							}
							out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tlocation.reload();\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-transparent',\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\t");
							out.write("\r\n\t\t\t\ttext: '");
							if (_jspx_meth_javascript_005fmessage_005f2(propertyTag, context)) {
								return;
							}
							out.write("',\r\n\t\t\t\taction: function() {}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n");
							out.write("\r\n\r\n");
							// Reading window.top.lLastAccessTime throws for a cross-origin top
							// window. In that case the page is treated as not framed and keeps its
							// own time.
							out.write("\r\nfunction isInIframe() {\r\n\ttry {\r\n\t\tif (window.self !== window.top) {\r\n\t\t\twindow.top.lLastAccessTime;\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t} catch (e) {\r\n\t\treturn false;\r\n\t}\r\n}\r\n");
							out.write("\r\n\r\nfunction ");
							out.print(request.getAttribute("CreateRowBtn"));
							out.write("(input, tableID) {\r\n\t");
							// The session check comes first, so a stale page only shows the
							// refresh prompt and never submits.
							out.write("\r\n\tif (isSessionOutdated()) {\r\n\t\tpromptRefrsh(event);\r\n\t\treturn;\r\n\t}\r\n\t");
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write("\r\n\t$('.css-buttons-table').hide();\r\n\t$('#modalLayer').show();\r\n\t");
							// In iframe mode the frame id is "iframe" plus the table id. An
							// existing frame with that id is reused instead of creating a second
							// one.
							out.write("\r\n\tvar frameid = null;\r\n\tif (isUseIframe) {\r\n\t\tframeid = 'iframe' + tableID;\r\n\t\tvar $iframe = $('#' + frameid);\r\n\t\tvar frameContainer = $('<div></div>');\r\n\t\t// check if the iframe exists already and reuse it\r\n\t\tif ($iframe.length == 0) {\r\n\t\t\t$iframe = $('<iframe id=\"' + frameid + '\" name=\"' + frameid + '\" src=\"\" frameborder=\"0\" width=\"100%\" height=\"100%\"></iframe>');\r\n\t\t\t// $iframe.appendTo('body');\r\n\t\t\t$iframe.appendTo(frameContainer);\r\n\t\t}\r\n\t\tvar width = getWidth(");
							if (_jspx_meth_nested_005fwrite_005f11(propertyTag, context)) {
								return;
							}
							out.write(");\r\n\t\tvar height = getHeight(");
							if (_jspx_meth_nested_005fwrite_005f12(propertyTag, context)) {
								return;
							}
							out.write(");\r\n\t\tcurrentDialog = frameContainer.dialog({\r\n\t\t\ttitle: '',\r\n\t\t\tmodal: true,\r\n\t\t\tposition: 'center',\r\n\t\t\twidth: width,\r\n\t\t\theight: height,\r\n\t\t\t");
							out.write("\r\n\t\t\topen: function(event, ui) { jQuery('.ui-dialog-titlebar').hide(); }\r\n\t\t");
							out.write("\r\n\t\t// }).width(width - 25).height(height - 5);\r\n\t\t}).width(width).height(height);\r\n\t}\r\n\t");
							out.write("\r\n\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\tlwObj.skipWarning();\r\n\t}\r\n\t");
							out.write("\r\n\tif (document._loadingEvent != undefined && document._loadingEvent != null) {\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\tdocument._loadingEvent.setLoadingOnComponent($('.ui-tabs.ui-tabs-horizontal .ui-tabs-panel[aria-hidden=\"false\"]'), $('body', document), 'overlay');\r\n\t}\r\n\tsetCallTrigger(input, input.name, frameid);\r\n\t// 24277: Workaround for Chrome 75 duplicated form submission issue\r\n\tevent.preventDefault();\r\n\tinput.form.submit();\r\n\t$('#modalLayer').hide();\r\n}\r\n\r\nfunction ");
							out.print(request.getAttribute("DeleteRowBtn"));
							out.write("(input, tableID, event) {\r\n\t");
							out.write("\r\n\tif (isSessionOutdated()) {\r\n\t\tpromptRefrsh(event);\r\n\t\treturn;\r\n\t}\r\n\t");
							// The confirm text is the button's data-confirm-message, falling back
							// to the localized default. With data-confirm-checked-rows true, the
							// checked rows are counted by the checkbox in their first cell.
							// Nothing happens when none is checked, and the rows' data-name values
							// are appended one per line.
							out.write("\r\n\t// delete this row from DOM\r\n\t// deleteRow(tableID);\r\n\tvar sConfirmMessage = $(input).data('confirmMessage') != null\r\n\t\t? $(input).data('confirmMessage')\r\n\t\t: '");
							if (_jspx_meth_nested_005fmessage_005f13(propertyTag, context)) {
								return;
							}
							out.write("';\r\n\t");
							out.write("\r\n\tvar selector = $(input).data('confirmCheckedRowsSelector');\r\n\tif (selector == null) {\r\n\t\tselector = '> tbody > tr.clickable';\r\n\t}\r\n\t");
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write("\r\n\tif ($(input).data('confirmCheckedRows') != null && $(input).data('confirmCheckedRows') == true) {\r\n\t\tvar deletedRowsCount = 0;\r\n\t\tvar deletedRows = '';\r\n\t\tvar $table = $('#' + tableID);\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\t$table.find(selector).each(function(idx, row) {\r\n\t\t\t");
							out.write("\r\n\t\t\t");
							out.write("\r\n\t\t\tvar rowCheckbox = $(row).find('td').eq(0).find('input[type=\"checkbox\"]');\r\n\t\t\tif (rowCheckbox.length > 0 && rowCheckbox.is(':checked')) {\r\n\t\t\t\tdeletedRowsCount++;\r\n\t\t\t\tvar rowName = $(row).data('name');\r\n\t\t\t\tif (rowName != null) deletedRows += rowName + '\\n';\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (deletedRowsCount <= 0) {\r\n\t\t\tevent.preventDefault();\r\n\t\t\treturn;\r\n\t\t}\r\n\t\tsConfirmMessage += deletedRows.length > 0 ? '\\n\\n' + deletedRows : '';\r\n\t}\r\n\r\n\tvar default_callback = function(input, tableID, event, sConfirmMessage) {\r\n\t\t$('#AjaxSpinner').show();\r\n\t\t");
							out.write("\r\n\t\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\t\tlwObj.skipWarning();\r\n\t\t}\r\n\t\t");
							out.write("\r\n\t\tif (document._loadingEvent != undefined && document._loadingEvent != null) {\r\n\t\t\t");
							out.write("\r\n\t\t\t");
							// A data-callback function on the button, when present, replaces the
							// confirm dialog. It receives default_callback so it can continue the
							// submit itself.
							out.write("\r\n\t\t\tdocument._loadingEvent.setLoadingOnComponent($('.ui-tabs.ui-tabs-horizontal .ui-tabs-panel[aria-hidden=\"false\"]'), $('body', document), 'overlay');\r\n\t\t}\r\n\t\tsetCallTrigger(input, input.name, null);\r\n\t\t// 24277: Workaround for Chrome 75 duplicated form submission issue\r\n\t\tevent.preventDefault();\r\n\t\tinput.form.submit();\r\n\t};\r\n\r\n\tvar callback = $(input).data('callback');\r\n\tif (typeof(callback) == 'function') {\r\n\t\tcallback(input, tableID, event, sConfirmMessage, default_callback);\r\n\t} else {\r\n\t\tif (confirm(sConfirmMessage)) {\r\n\t\t\tdefault_callback(input, tableID, event, sConfirmMessage);\r\n\t\t} else {\r\n\t\t\tevent.preventDefault();\r\n\t\t}\r\n\t}\r\n}\r\n\r\n");
							out.write('\r');
							out.write('\n');
							NestedNotEmptyTag customScriptNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
							customScriptNotEmptyTag.setPageContext(context);
							customScriptNotEmptyTag.setParent(propertyTag);
							customScriptNotEmptyTag.setProperty("customButtons");
							if (customScriptNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write('\r');
									out.write('\n');
									out.write('\t');
									NestedIterateTag customScriptIterateTag = (NestedIterateTag) indexedIterateTagPool.get(NestedIterateTag.class);
									customScriptIterateTag.setPageContext(context);
									customScriptIterateTag.setParent(customScriptNotEmptyTag);
									customScriptIterateTag.setId("customButton");
									customScriptIterateTag.setProperty("customButtons");
									customScriptIterateTag.setType("com.ixdaria.atl.jsp.ButtonInfo");
									customScriptIterateTag.setIndexId("idx");
									int customScriptEval = customScriptIterateTag.doStartTag();
									if (customScriptEval != Tag.SKIP_BODY) {
										if (customScriptEval != Tag.EVAL_BODY_INCLUDE) {
											out = JspRuntimeLibrary.startBufferedBody(context, customScriptIterateTag);
										}
										ButtonInfo customButton = (ButtonInfo) context.findAttribute("customButton");
										Integer idx = (Integer) context.findAttribute("idx");
										int afterBody;
										do {
											out.write('\r');
											out.write('\n');
											out.write('\t');
											String customButtonCallbackName = (String) request.getAttribute("CustomBtn" + idx);
											// A function is written only for custom buttons whose
											// trigger is non-null.
											if (customButton.getTrigger() != null) {
												out.write("\r\nfunction ");
												out.print(customButtonCallbackName);
												out.write("(input, tableID) {\r\n\t");
												out.write("\r\n\tif (isSessionOutdated()) {\r\n\t\tpromptRefrsh(event);\r\n\t\treturn;\r\n\t}\r\n\t");
												out.write('\r');
												out.write('\n');
												out.write('\t');
												out.write('\r');
												out.write('\n');
												out.write('\t');
												// openNewFrame chooses between the iframe dialog
												// path and the plain submit path with the spinner.
												if (customButton.isOpenNewFrame()) {
													out.write("\r\n\t\t");
													out.write("\r\n\t\t$(\".css-buttons-table\").hide();\r\n\t\t$(\"#modalLayer\").show();\r\n\t\t");
													out.write("\r\n\t\tvar frameid = null;\r\n\t\tif (isUseIframe) {\r\n\t\t\tframeid = \"iframe\" + tableID;\r\n\t\t\tvar $iframe = $(\"#\" + frameid);\r\n\t\t\tvar frameContainer = $('<div></div>');\r\n\t\t\t// check if the iframe exists already and reuse it\r\n\r\n\t\t\tif ($iframe.length == 0) {\r\n\t\t\t\t$iframe = $('<iframe id=\"' + frameid + '\" name=\"' + frameid + '\" src=\"\" frameborder=\"0\" width=\"100%\" height=\"100%\"></iframe>');\r\n\t\t\t\t//$iframe.appendTo('body');\r\n\t\t\t\t$iframe.appendTo(frameContainer);\r\n\t\t\t}\r\n\r\n\t\t\tvar width = getWidth(");
													if (_jspx_meth_nested_005fwrite_005f13(customScriptIterateTag, context)) {
														return;
													}
													out.write(");\r\n\t\t\tvar height = getHeight(");
													if (_jspx_meth_nested_005fwrite_005f14(customScriptIterateTag, context)) {
														return;
													}
													out.write(");\r\n\t\t\tcurrentDialog = frameContainer.dialog({\r\n\t\t\t\ttitle: \"\",\r\n\t\t\t\tmodal: true,\r\n\t\t\t\tposition: 'center',\r\n\t\t\t\twidth: width,\r\n\t\t\t\theight: height,\r\n\t\t\t\t");
													out.write("\r\n\t\t\t\topen: function(event, ui) { jQuery('.ui-dialog-titlebar').hide(); }\r\n\t\t\t");
													out.write("\r\n\t\t\t// }).width(width - 25).height(height - 5);\r\n\t\t\t}).width(width).height(height);\r\n\t\t}\r\n\t\tsetCallTrigger(input, input.name, frameid);\r\n\t\t// 24277: Workaround for Chrome 75 duplicated form submission issue\r\n\t\tevent.preventDefault();\r\n\t\tinput.form.submit();\r\n\t\t$(\"#modalLayer\").hide();\r\n\t");
												} else {
													out.write("\r\n\t\t$(\"#AjaxSpinner\").show();\r\n\t\t");
													out.write("\r\n\t\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\t\tlwObj.skipWarning();\r\n\t\t}\r\n\t\tsetCallTrigger(input, input.name, null);\r\n\t\t// 24277: Workaround for Chrome 75 duplicated form submission issue\r\n\t\tevent.preventDefault();\r\n\t\tinput.form.submit();\r\n\t");
												}
												out.write('\r');
												out.write('\n');
												out.write('\t');
												out.write("\r\n}\r\n\t");
											}
											out.write('\r');
											out.write('\n');
											out.write('\t');
											// customButton and idx are re-read here so the next
											// generated function uses the next button's trigger
											// and callback name.
											afterBody = customScriptIterateTag.doAfterBody();
											customButton = (ButtonInfo) context.findAttribute("customButton");
											idx = (Integer) context.findAttribute("idx");
										} while (afterBody == IterationTag.EVAL_BODY_AGAIN);
										if (customScriptEval != Tag.EVAL_BODY_INCLUDE) {
											out = context.popBody();
										}
									}
									if (customScriptIterateTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									indexedIterateTagPool.reuse(customScriptIterateTag);
									out.write('\r');
									out.write('\n');
								} while (customScriptNotEmptyTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (customScriptNotEmptyTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							notEmptyTagPool.reuse(customScriptNotEmptyTag);
							out.write('\r');
							out.write('\n');
							out.write("\r\n\r\n\r\nfunction ");
							out.print(request.getAttribute("CreateViewBtn"));
							out.write("(input) {\r\n\t");
							out.write("\r\n\tif (isSessionOutdated()) {\r\n\t\tpromptRefrsh(event);\r\n\t\treturn;\r\n\t}\r\n\t");
							out.write("\r\n\t$(\"#modalLayer\").show();\r\n\tvar url = '");
							out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, context, null));
							if (_jspx_meth_nested_005fwrite_005f15(propertyTag, context)) {
								return;
							}
							out.write('?');
							out.print("id");
							out.write("=' + ");
							// New views open with IConstant.NEW_ROW_ID as the id parameter.
							out.print(IConstant.NEW_ROW_ID);
							out.write(";\r\n\tvar $iframe = $('<iframe src=\"' + url + '\" frameborder=\"0\"></iframe>').appendTo('body');\r\n\tvar width = getWidth(");
							out.print(800);
							out.write(");\r\n\tvar height = getHeight(");
							out.print(600);
							out.write(");\r\n\tcurrentDialog = $iframe.dialog({\r\n\t\ttitle: '");
							if (_jspx_meth_nested_005fmessage_005f14(propertyTag, context)) {
								return;
							}
							out.write("',\r\n\t\tmodal: true,\r\n\t\tposition: 'center',\r\n\t\twidth: width,\r\n\t\theight: height,\r\n\t\topen: function(event, ui) { jQuery('.ui-dialog-titlebar-close').hide(); }\r\n\t");
							out.write("\r\n\t// }).width(width - 25).height(height - 5);\r\n\t}).width(width).height(height);\r\n\t$(\"#modalLayer\").hide();\r\n}\r\n\r\nfunction ");
							out.print(request.getAttribute("EditViewBtn"));
							out.write("(input) {\r\n\t");
							out.write("\r\n\tif (isSessionOutdated()) {\r\n\t\tpromptRefrsh(event);\r\n\t\treturn;\r\n\t}\r\n\t");
							// The selected view id is read from the element with id selectViewId,
							// the styleId given to the view select.
							out.write("\r\n\t$(\"#modalLayer\").show();\r\n\tvar $viewIDSelect = $('#");
							out.print("selectViewId");
							out.write("');\r\n\tvar url = '");
							out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, context, null));
							if (_jspx_meth_nested_005fwrite_005f16(propertyTag, context)) {
								return;
							}
							out.write('?');
							out.print("id");
							out.write("=' + $viewIDSelect.val();\r\n\tvar $iframe = $('<iframe src=\"' + url + '\" frameborder=\"0\"></iframe>').appendTo('body');\r\n\tvar width = getWidth(");
							out.print(800);
							out.write(");\r\n\tvar height = getHeight(");
							out.print(600);
							out.write(");\r\n\tvar editUserViewTitle = \"");
							if (_jspx_meth_nested_005fmessage_005f15(propertyTag, context)) {
								return;
							}
							out.write("\";\r\n\tvar reviewUserViewTitle = \"");
							if (_jspx_meth_nested_005fmessage_005f16(propertyTag, context)) {
								return;
							}
							out.write("\";\r\n\tvar reviewSystemViewTitle = \"");
							if (_jspx_meth_nested_005fmessage_005f17(propertyTag, context)) {
								return;
							}
							// The dialog title is the user view title for ids of zero or more and
							// the system view title for negative ids.
							out.write("\";\r\n\tvar editViewTitle;\r\n\tif ($viewIDSelect.val()>=0) editViewTitle = editUserViewTitle;\r\n\telse editViewTitle = reviewSystemViewTitle;\r\n\tcurrentDialog = $iframe.dialog({\r\n\t\ttitle: editViewTitle,\r\n\t\tmodal: true,\r\n\t\tposition: 'center',\r\n\t\twidth: width,\r\n\t\theight: height,\r\n\t\topen: function(event, ui) { jQuery('.ui-dialog-titlebar-close').hide(); }\r\n\t");
							out.write("\r\n\t// }).width(width - 25).height(height - 5);\r\n\t}).width(width).height(height);\r\n\t$(\"#modalLayer\").hide();\r\n}\r\n\r\n");
							NestedNotEmptyTag editActionNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
							editActionNotEmptyTag.setPageContext(context);
							editActionNotEmptyTag.setParent(propertyTag);
							editActionNotEmptyTag.setProperty("editAction");
							if (editActionNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n$(document).ready(function() {\r\n\t$('#");
									// The row click handler is bound only when the bean has an
									// editAction, and only to rows with class clickable in this
									// table.
									out.print(request.getAttribute("TableID"));
									out.write(" tr[class~=\"clickable\"]').click(\r\n\tfunction(event) {\r\n\t\t");
									out.write("\r\n\t\tif (isSessionOutdated()) {\r\n\t\t\tpromptRefrsh(event);\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
									// Clicks on form controls, labels and the custom checkbox,
									// radio and toggle controls keep their default action and do
									// not open the row editor.
									out.write("\r\n\t\tif (event.target.type == 'text') return true;\r\n\t\tif (event.target.type == 'textarea') return true;\r\n\t\tif (event.target.type == 'checkbox') return true;\r\n\t\tif ($(event.target).hasClass('cbs-checkbox-control')) return true;\r\n\t\tif ($(event.target).hasClass('cbs-radiobtn-control')) return true;\r\n\t\tif ($(event.target).hasClass('cbs-togglebtn-control')) return true;\r\n\t\tif (event.target.type == 'select-one') return true;\r\n\t\tif (event.target.type == 'select-multiple') return true;\r\n\t\tif ($(event.target).is(\"option\")) return true;\r\n\t\t");
									out.write("\r\n\t\tif (event.target.type == 'button') return true;\r\n\t\tif (event.target.nodeName == 'LABEL') return true;\r\n\t\t");
									out.write("\r\n\t\t$('#");
									out.print(request.getAttribute("TableID"));
									// From here on, all row click handlers of this table are
									// removed, so further row clicks do nothing until the page
									// reloads. rowID stays -1 when the row holds no hidden input
									// whose name ends in ".id".
									out.write(" tr[class~=\"clickable\"]').off('click');\r\n\t\tvar rowID = -1;\r\n\t\t$(this).find('input[type=\"hidden\"][name$=\".id\"]').each(function(index) {\r\n\t\t\trowID = this.value ;\r\n\t\t});\r\n\t\tif (rowID == -1) return true;\r\n\t\t");
									out.write("\r\n\t\t$(\".css-buttons-table\").hide();\r\n\t\t");
									out.write("\r\n\t\tvar url = '");
									out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, context, null));
									if (_jspx_meth_nested_005fwrite_005f17(editActionNotEmptyTag, context)) {
										return;
									}
									if (_jspx_meth_nested_005fmatch_005f0(editActionNotEmptyTag, context)) {
										return;
									}
									if (_jspx_meth_nested_005fnotMatch_005f0(editActionNotEmptyTag, context)) {
										return;
									}
									out.write("id=' + rowID;\r\n\t\t");
									out.write("\r\n\t\tvar bOpenBsetInTopBox = false;\r\n\t\t");
									// With a fromLog session attribute, the editor url opens in
									// the current frame instead of the top window.
									if (session.getAttribute("fromLog") != null) {
										out.write("\r\n\t\t\tbOpenBsetInTopBox = true;\r\n\t\t");
									}
									out.write("\r\n\t\t");
									out.write("\r\n\t\t");
									out.write("\r\n\t\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\t\tlwObj.skipWarning();\r\n\t\t}\r\n\t\t");
									out.write("\r\n\t\tif (isUseIframe) {\r\n\t\t\tvar width = getWidth(");
									if (_jspx_meth_nested_005fwrite_005f18(editActionNotEmptyTag, context)) {
										return;
									}
									out.write(");\r\n\t\t\tvar height = getHeight(");
									if (_jspx_meth_nested_005fwrite_005f19(editActionNotEmptyTag, context)) {
										return;
									}
									out.write(");\r\n\t\t\tvar frameid = \"iframeEdit");
									out.print(request.getAttribute("TableID"));
									out.write("\";\r\n\t\t\tvar $iframe = $('<iframe id=\"' + frameid + '\" name=\"' + frameid + '\" src=\"' + url + '\" frameborder=\"0\" width=\"100%\" height=\"100%\"></iframe>');\r\n\r\n\t\t\tvar frameContainer = $('<div></div>');\r\n\t\t\t$iframe.appendTo(frameContainer);\r\n\t\t\tcurrentDialog = frameContainer.dialog({\r\n\t\t\t\ttitle: \"\",\r\n\t\t\t\tmodal: true,\r\n\t\t\t\tposition: 'center',\r\n\t\t\t\twidth: width,\r\n\t\t\t\theight: height,\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\topen: function(event, ui) { jQuery('.ui-dialog-titlebar').hide(); }\r\n\t\t\t");
									out.write("\r\n\t\t\t// }).width(width - 25).height(height - 5);\r\n\t\t\t}).width(width).height(height);\r\n\t\t} else {\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									// Without iframe mode, the parent page's first form is posted
									// to the top page path first. The editor url opens whatever
									// the outcome of that post.
									out.write("\r\n\t\t\tif ($(parent.document.forms).length > 0) {\r\n\t\t\t\t$.ajax({\r\n\t\t\t\t\ttype: \"POST\",\r\n\t\t\t\t\t");
									out.write("\r\n\t\t\t\t\t");
									out.write("\r\n\t\t\t\t\turl: top.location.pathname,\r\n\t\t\t\t\tdata: $(parent.document.forms[0]).serialize()\r\n\t\t\t\t}).always(function (data, textStatus, jqXHR) {\r\n\t\t\t\t\t");
									out.write("\r\n\t\t\t\t\t");
									out.write("\r\n\t\t\t\t\t");
									out.write("\r\n\t\t\t\t\t");
									out.write("\r\n\t\t\t\t\tif (bOpenBsetInTopBox) {\r\n\t\t\t\t\t\tlocation.href = url;\r\n\t\t\t\t\t} else {\r\n\t\t\t\t\t\ttop.location.href = url;\r\n\t\t\t\t\t}\r\n\t\t\t\t\t");
									out.write("\r\n\t\t\t\t});\r\n\t\t\t} else {\r\n\t\t\t\ttop.location.href = url;\r\n\t\t\t}\r\n\t\t}\r\n\t\treturn false;\r\n\t});\r\n});\r\n");
								} while (editActionNotEmptyTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (editActionNotEmptyTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							notEmptyTagPool.reuse(editActionNotEmptyTag);
							out.write("\r\n\r\n");
							out.write("\r\nfunction getWidth(width) {\r\n\tvar browserWidth = $(window).width();\r\n\t");
							out.write("\r\n\t// return (width > browserWidth) ? browserWidth - 10 : width;\r\n\treturn (width > browserWidth) ? browserWidth : width;\r\n}\r\n\r\nfunction getHeight(height) {\r\n\tvar browserHeight = $(window).height();\r\n\t");
							// Dialog sizes are clamped to the browser window: width to the full
							// width, height to the height minus 5. For example, a requested height
							// of 600 in a 500-high window gives 495.
							out.write("\r\n\t// return (height > browserHeight) ? browserHeight - 10 : height;\r\n\treturn (height > browserHeight) ? browserHeight - 5: height;\r\n}\r\n");
							out.write('\r');
							out.write('\n');
							out.write("\r\n$(function() {\r\n\t");
							NestedEqualTag draggableEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
							draggableEqualTag.setPageContext(context);
							draggableEqualTag.setParent(propertyTag);
							draggableEqualTag.setProperty("draggable");
							draggableEqualTag.setValue("true");
							if (draggableEqualTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t$('#");
									out.print(request.getAttribute("TableID"));
									out.write(" tbody').sortable({\r\n\t\t\t");
									out.write("\r\n\t\t\thelper: function(event, handle) {\r\n\t\t\t\tvar $originals = handle.children();\r\n\t\t\t\tvar $helper = handle.clone();\r\n\t\t\t\t$helper.children().each(function(index) {\r\n\t\t\t\t\t$(this).width($originals.eq(index).outerWidth());\r\n\t\t\t\t});\r\n\t\t\t\treturn $helper;\r\n\t\t\t},\r\n\t\t\t");
									out.write("\r\n\t\t\tstart: function (event, ui) {\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\tif (isSessionOutdated()) {\r\n\t\t\t\t\tpromptRefrsh(event);\r\n\t\t\t\t\treturn;\r\n\t\t\t\t}\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\t");
									out.write("\r\n\t\t\t\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\t\t\t\tlwObj.setWarnBeforeUnload(true);\r\n\t\t\t\t}\r\n\t\t\t\tvar iTotalCol = 0;\r\n\t\t\t\t$('td, th', ui.helper).each(function (index, element) {\r\n\t\t\t\t\tvar iColspanAttr = $(this).attr('colspan');\r\n\t\t\t\t\tiTotalCol += iColspanAttr > 1 ? iColspanAttr : 1;\r\n\t\t\t\t});\r\n\t\t\t\tui.placeholder.html(\r\n\t\t\t\t\t$('<td colspan=\"' + iTotalCol + '\">&nbsp;</td>').css('visibility', 'initial')\r\n\t\t\t\t);\r\n\t\t\t}\r\n\t\t});\r\n\t\t");
									out.write("\r\n\t\t$(window).resize(function(event) {\r\n\t\t\t$('#");
									out.print(request.getAttribute("TableID"));
									out.write(" tbody tr').css('display', '');\r\n\t\t});\r\n\t");
								} while (draggableEqualTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (draggableEqualTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							equalTagPool.reuse(draggableEqualTag);
							out.write("\r\n\r\n\t");
							// Enter (key code 13) is swallowed in every input, so it cannot submit
							// the form.
							out.write("\r\n\t$('input').keypress(function(event) {return event.keyCode != 13;});\r\n});\r\n//-->\r\n</script>\r\n\r\n");
							out.write('\r');
							out.write('\n');
							// Header cells are grouped: consecutive visible columns that share one
							// group ColumnSpec, compared by reference, go into a single cell. For
							// example, columns A without a group, B and C in group G, and D
							// without a group give three cells: A, B with C, and D. Only B opens
							// the G cell; C adds nothing to the header.
							int columnCounter = 0;
							IConstant$ColumnSpec currentGroupColumnSpec = null;
							out.write("\r\n<div id=\"tableContainer\">\r\n <table id=\"");
							out.print(request.getAttribute("TableID"));
							out.write("\" class=\"list_table\">\r\n\t<thead>\r\n\t\t<tr>\r\n\t\t\t");
							NestedEqualTag checkableHeaderEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
							checkableHeaderEqualTag.setPageContext(context);
							checkableHeaderEqualTag.setParent(propertyTag);
							checkableHeaderEqualTag.setProperty("checkable");
							checkableHeaderEqualTag.setValue("true");
							if (checkableHeaderEqualTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t\t<td width=\"1%\" style=\"white-space: nowrap;\">\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t<input type=\"checkbox\" class=\"list_table_checkbox\" name=\"chk");
									out.print(request.getAttribute("TableID"));
									out.write("\" id=\"chk");
									out.print(request.getAttribute("TableID"));
									out.write("\" onClick=\"selectAllCheckboxes('");
									out.print(request.getAttribute("TableID"));
									out.write("')\"/>\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t</label>\r\n\t\t\t\t\t");
									out.write("\r\n\t\t\t\t\t<div style=\"display:inline-block;\">&nbsp;</div>\r\n\t\t\t\t\t");
									out.write("\r\n\t\t\t\t</td>\r\n\t\t\t");
								} while (checkableHeaderEqualTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (checkableHeaderEqualTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							equalTagPool.reuse(checkableHeaderEqualTag);
							out.write("\r\n\t\t\t");
							NestedEqualTag notCheckableHeaderEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
							notCheckableHeaderEqualTag.setPageContext(context);
							notCheckableHeaderEqualTag.setParent(propertyTag);
							notCheckableHeaderEqualTag.setProperty("checkable");
							notCheckableHeaderEqualTag.setValue("false");
							if (notCheckableHeaderEqualTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t\t");
									NestedNotEmptyTag headerDeleteRowNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
									headerDeleteRowNotEmptyTag.setPageContext(context);
									headerDeleteRowNotEmptyTag.setParent(notCheckableHeaderEqualTag);
									headerDeleteRowNotEmptyTag.setProperty("deleteRowButton");
									if (headerDeleteRowNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t\t\t\t");
											GrantedTag headerDeleteRowGrantedTag = (GrantedTag) grantedTagPool.get(GrantedTag.class);
											headerDeleteRowGrantedTag.setPageContext(context);
											headerDeleteRowGrantedTag.setParent(headerDeleteRowNotEmptyTag);
											headerDeleteRowGrantedTag.setProperty("deleteRowButton.readPrivilege");
											headerDeleteRowGrantedTag.setValue("true");
											if (headerDeleteRowGrantedTag.doStartTag() != Tag.SKIP_BODY) {
												do {
													out.write("\r\n\t\t\t\t\t\t<td width=\"1%\" style=\"white-space: nowrap;\">\r\n\t\t\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t\t\t<input type=\"checkbox\" class=\"list_table_checkbox\" name=\"chk");
													out.print(request.getAttribute("TableID"));
													out.write("\" id=\"chk");
													out.print(request.getAttribute("TableID"));
													out.write("\" onClick=\"selectAllCheckboxes('");
													out.print(request.getAttribute("TableID"));
													out.write("')\"/>\r\n\t\t\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t\t</label>\r\n\t\t\t\t\t\t\t");
													out.write("\r\n\t\t\t\t\t\t\t<div style=\"display:inline-block;\">&nbsp;</div>\r\n\t\t\t\t\t\t\t");
													out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t");
												} while (headerDeleteRowGrantedTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
											}
											if (headerDeleteRowGrantedTag.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											grantedTagPool.reuse(headerDeleteRowGrantedTag);
											out.write("\r\n\t\t\t\t");
										} while (headerDeleteRowNotEmptyTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (headerDeleteRowNotEmptyTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									notEmptyTagPool.reuse(headerDeleteRowNotEmptyTag);
									out.write("\r\n\t\t\t");
								} while (notCheckableHeaderEqualTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (notCheckableHeaderEqualTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							equalTagPool.reuse(notCheckableHeaderEqualTag);
							out.write("\r\n\t\t\t");
							NestedIterateTag layoutIterateTag = (NestedIterateTag) iterateTagPool.get(NestedIterateTag.class);
							layoutIterateTag.setPageContext(context);
							layoutIterateTag.setParent(propertyTag);
							layoutIterateTag.setId("col");
							layoutIterateTag.setProperty("currentView.layout");
							layoutIterateTag.setType("com.ixdaria.atl.jsp.IConstant.Column");
							int layoutEval = layoutIterateTag.doStartTag();
							if (layoutEval != Tag.SKIP_BODY) {
								if (layoutEval != Tag.EVAL_BODY_INCLUDE) {
									out = JspRuntimeLibrary.startBufferedBody(context, layoutIterateTag);
								}
								IConstant$Column col = (IConstant$Column) context.findAttribute("col");
								int afterBody;
								do {
									out.write("\r\n\t\t\t\t");
									NestedEqualTag visibleEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
									visibleEqualTag.setPageContext(context);
									visibleEqualTag.setParent(layoutIterateTag);
									visibleEqualTag.setProperty("visible");
									visibleEqualTag.setValue("true");
									if (visibleEqualTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t\t\t");
											// Hidden columns emit no header cell and do not move
											// columnCounter or the current group, so they never
											// split a group.
											if (col.getColumnSpec().getUIComponent() != IConstant$UIComponent.HIDDEN) {
												IConstant$ColumnSpec groupColumnSpec = col.getGroupColumnSpec();
												boolean bNewGroup = groupColumnSpec == null;
												boolean bGroupChanged = !bNewGroup && groupColumnSpec != currentGroupColumnSpec;
												// An open cell is closed only if some cell was
												// already written, so the first visible column emits
												// no closing tag.
												if ((bNewGroup || bGroupChanged) && columnCounter > 0) {
													out.write("\r\n\t\t\t\t\t\t\t</td>\r\n\t\t\t\t");
												}
												if (bNewGroup) {
													out.write("\r\n\t\t\t\t\t\t\t");
													out.write("\r\n\t\t\t\t\t\t\t<td nowrap=\"nowrap\"\r\n\t\t\t\t\t\t\t\t");
													if (_jspx_meth_nested_005fnotEmpty_005f23(visibleEqualTag, context)) {
														return;
													}
													out.write(">\r\n\t\t\t\t\t\t\t");
													if (_jspx_meth_nested_005fempty_005f8(visibleEqualTag, context)) {
														return;
													}
													out.write("\r\n\t\t\t\t\t\t\t");
													if (_jspx_meth_nested_005fnotEmpty_005f24(visibleEqualTag, context)) {
														return;
													}
													out.write("\r\n\t\t\t\t\t\t\t");
													if (_jspx_meth_nested_005fnotEmpty_005f25(visibleEqualTag, context)) {
														return;
													}
													out.write("\r\n\t\t\t\t");
												} else if (bGroupChanged) {
													out.write("\r\n\t\t\t\t\t\t\t");
													out.write("\r\n\t\t\t\t\t\t\t<td nowrap=\"nowrap\"\r\n\t\t\t\t\t\t\t\t");
													if (_jspx_meth_nested_005fnotEmpty_005f26(visibleEqualTag, context)) {
														return;
													}
													out.write(">\r\n\t\t\t\t\t\t\t");
													if (_jspx_meth_nested_005fempty_005f9(visibleEqualTag, context)) {
														return;
													}
													out.write("\r\n\t\t\t\t\t\t\t");
													if (_jspx_meth_nested_005fnotEmpty_005f27(visibleEqualTag, context)) {
														return;
													}
													out.write("\r\n\t\t\t\t\t\t\t");
													if (_jspx_meth_nested_005fnotEmpty_005f28(visibleEqualTag, context)) {
														return;
													}
													out.write("\r\n\t\t\t\t");
												}
												columnCounter++;
												currentGroupColumnSpec = groupColumnSpec;
											}
											out.write("\r\n\t\t\t\t");
										} while (visibleEqualTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
									}
									if (visibleEqualTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									equalTagPool.reuse(visibleEqualTag);
									out.write("\r\n\t\t\t");
									afterBody = layoutIterateTag.doAfterBody();
									col = (IConstant$Column) context.findAttribute("col");
								} while (afterBody == IterationTag.EVAL_BODY_AGAIN);
								if (layoutEval != Tag.EVAL_BODY_INCLUDE) {
									out = context.popBody();
								}
							}
							if (layoutIterateTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							iterateTagPool.reuse(layoutIterateTag);
							out.write("\r\n\t\t\t");
							// This closing tag is written only when the last visible column had a
							// group spec.
							out.print(currentGroupColumnSpec != null ? "</td>" : "");
							out.write("\r\n\t\t</tr>\r\n\t</thead>\r\n\t");
							NestedNotEmptyTag rowsNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
							rowsNotEmptyTag.setPageContext(context);
							rowsNotEmptyTag.setParent(propertyTag);
							rowsNotEmptyTag.setProperty("rows");
							if (rowsNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t");
									out.write("\r\n\t\t<tbody ");
									if (_jspx_meth_nested_005fequal_005f11(rowsNotEmptyTag, context)) {
										return;
									}
									out.write(">\r\n\t\t\t");
									NestedIterateTag rowIterateTag = (NestedIterateTag) indexedIterateTagPool.get(NestedIterateTag.class);
									rowIterateTag.setPageContext(context);
									rowIterateTag.setParent(rowsNotEmptyTag);
									rowIterateTag.setId("row");
									rowIterateTag.setProperty("rows");
									rowIterateTag.setType("com.ixdaria.atl.jsp.ListTableRow");
									rowIterateTag.setIndexId("rowCounter");
									int rowEval = rowIterateTag.doStartTag();
									if (rowEval != Tag.SKIP_BODY) {
										if (rowEval != Tag.EVAL_BODY_INCLUDE) {
											out = JspRuntimeLibrary.startBufferedBody(context, rowIterateTag);
										}
										ListTableRow row = (ListTableRow) context.findAttribute("row");
										Integer rowCounter = (Integer) context.findAttribute("rowCounter");
										int rowAfterBody;
										do {
											out.write("\r\n\t\t\t\t");
											out.write("\r\n\t\t\t\t");
											out.write("\r\n\t\t\t\t");
											out.write("\r\n\t\t\t\t<tr");
											// Both the row click handler and the default delete
											// selector "> tbody > tr.clickable" look for the
											// clickable class.
											out.print(row.isClickable() ? " class='clickable'" : "");
											out.write(" rowid='");
											if (_jspx_meth_nested_005fwrite_005f26(rowIterateTag, context)) {
												return;
											}
											out.write('\'');
											// The escaped name is read by the delete script
											// through data('name') and listed in the confirm
											// message for checked rows.
											out.print(row.getName() != null ? " data-name='" + StringEscapeUtils.escapeHtml4(row.getName()) + "'" : "");
											out.write(">\r\n\t\t\t\t\t");
											if (_jspx_meth_nested_005fhidden_005f1(rowIterateTag, context)) {
												return;
											}
											out.write("\r\n\t\t\t\t\t");
											if (_jspx_meth_nested_005fequal_005f12(rowIterateTag, context)) {
												return;
											}
											out.write("\r\n\t\t\t\t\t");
											NestedEqualTag rowCheckableEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
											rowCheckableEqualTag.setPageContext(context);
											rowCheckableEqualTag.setParent(rowIterateTag);
											rowCheckableEqualTag.setProperty("checkable");
											rowCheckableEqualTag.setValue("true");
											if (rowCheckableEqualTag.doStartTag() != Tag.SKIP_BODY) {
												do {
													out.write("\r\n\t\t\t\t\t\t<td style=\"white-space: nowrap;\">\r\n\t\t\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t\t\t");
													out.write("\r\n\t\t\t\t\t\t\t\t");
													NestedCheckboxTag rowCheckboxTag = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
													rowCheckboxTag.setPageContext(context);
													rowCheckboxTag.setParent(rowCheckableEqualTag);
													rowCheckboxTag.setProperty("checked");
													rowCheckboxTag.setStyleClass("list_table_checkbox");
													// The id is "checked" plus the table id plus the row
													// id; for example table "t1" and row 7 give
													// "checkedt17". A missing TableID attribute becomes
													// "null" through String.valueOf.
													rowCheckboxTag.setStyleId("checked" + String.valueOf(request.getAttribute("TableID")) + row.getId());
													rowCheckboxTag.setValue("true");
													rowCheckboxTag.doStartTag();
													if (rowCheckboxTag.doEndTag() == Tag.SKIP_PAGE) {
														return;
													}
													checkboxTagPool.reuse(rowCheckboxTag);
													out.write("\r\n\t\t\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t\t</label>\r\n\t\t\t\t\t\t\t");
													out.write("\r\n\t\t\t\t\t\t\t<div style=\"display:inline-block;\">&nbsp;</div>\r\n\t\t\t\t\t\t\t");
													out.write("\r\n\t\t\t\t\t\t</td>\r\n\t\t\t\t\t");
												} while (rowCheckableEqualTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
											}
											if (rowCheckableEqualTag.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											equalTagPool.reuse(rowCheckableEqualTag);
											out.write("\r\n\t\t\t\t\t");
											// Grouping state restarts for every row, so one row's
											// group never carries into the next.
											IConstant$ColumnSpec rowGroupColumnSpec = null;
											int rowColumnCounter = 0;
											out.write("\r\n\t\t\t\t\t");
											NestedIterateTag colIterateTag = (NestedIterateTag) iterateTagPool.get(NestedIterateTag.class);
											colIterateTag.setPageContext(context);
											colIterateTag.setParent(rowIterateTag);
											colIterateTag.setId("tblcol");
											colIterateTag.setProperty("cols");
											colIterateTag.setType("com.ixdaria.atl.jsp.ListTableColumn");
											int colEval = colIterateTag.doStartTag();
											if (colEval != Tag.SKIP_BODY) {
												if (colEval != Tag.EVAL_BODY_INCLUDE) {
													out = JspRuntimeLibrary.startBufferedBody(context, colIterateTag);
												}
												ListTableColumn tblcol = (ListTableColumn) context.findAttribute("tblcol");
												int colAfterBody;
												do {
													out.write("\r\n\t\t\t\t\t\t");
													NestedEqualTag colVisibleEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
													colVisibleEqualTag.setPageContext(context);
													colVisibleEqualTag.setParent(colIterateTag);
													colVisibleEqualTag.setProperty("column.visible");
													colVisibleEqualTag.setValue("true");
													if (colVisibleEqualTag.doStartTag() != Tag.SKIP_BODY) {
														do {
															out.write("\r\n\t\t\t\t\t\t");
															IConstant$Column column = tblcol.getColumn();
															IConstant$ColumnSpec columnSpec = column.getColumnSpec();
															IConstant$UIComponent component = columnSpec.getUIComponent();
															if (component != IConstant$UIComponent.HIDDEN) {
																IConstant$ColumnSpec groupColumnSpec = column.getGroupColumnSpec();
																boolean bNewGroup = groupColumnSpec == null;
																boolean bGroupChanged = !bNewGroup && groupColumnSpec != rowGroupColumnSpec;
																// Rows follow the same grouping rule as the header:
																// close the open cell when a new or different group
																// starts and a cell has already been written in this
																// row.
																boolean bCloseTDTag = (bNewGroup || bGroupChanged) && rowColumnCounter > 0;
																out.write("\r\n\t\t\t\t\t\t\t");
																out.print(bCloseTDTag ? "</td>" : "");
																out.write("\r\n\t\t\t\t\t\t\t");
																out.write("\r\n\t\t\t\t\t\t\t");
																out.write("\r\n\t\t\t\t\t\t\t");
																// Only the first column of a group opens a td. The
																// following columns of the same group write their
																// content into that open cell.
																if (bNewGroup || bGroupChanged) {
																	out.write("\r\n\t\t\t\t\t\t\t\t");
																	out.write("\r\n\t\t\t\t\t\t\t\t");
																	out.write("\r\n\t\t\t\t\t\t\t\t");
																	out.write("\r\n\t\t\t\t\t\t\t\t");
																	out.write("\r\n\t\t\t\t\t\t\t\t");
																	out.write("\r\n\t\t\t\t\t\t\t\t");
																	out.write("\r\n\t\t\t\t\t\t\t\t<td class='");
																	if (_jspx_meth_nested_005fnotEmpty_005f31(colVisibleEqualTag, context)) {
																		return;
																	}
																	out.write("' style='");
																	if (_jspx_meth_nested_005fnotEmpty_005f32(colVisibleEqualTag, context)) {
																		return;
																	}
																	out.write("' data-label='");
																	if (_jspx_meth_nested_005fempty_005f10(colVisibleEqualTag, context)) {
																		return;
																	}
																	if (_jspx_meth_nested_005fnotEmpty_005f33(colVisibleEqualTag, context)) {
																		return;
																	}
																	out.write("'>\r\n\t\t\t\t\t\t\t");
																}
																out.write("\r\n\t\t\t\t\t\t\t");
																rowColumnCounter++;
																rowGroupColumnSpec = groupColumnSpec;
																out.write('\r');
																out.write('\n');
																out.write('\t');
																out.write("\r\n\t\t\t\t\t\t\t");
																out.write("\r\n\t\t\t\t\t\t\t");
																if (_jspx_meth_nested_005fempty_005f11(colVisibleEqualTag, context)) {
																	return;
																}
																out.write("\r\n\t\t\t\t\t\t\t");
																out.write("\r\n\t\t\t\t\t\t\t");
																NestedNotEmptyTag dataNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
																dataNotEmptyTag.setPageContext(context);
																dataNotEmptyTag.setParent(colVisibleEqualTag);
																dataNotEmptyTag.setProperty("data");
																if (dataNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
																	do {
																		out.write("\r\n\t\t\t\t\t\t\t\t");
																		String str = tblcol.getData().toString();
																		columnSpec.getHeading();
																		IConstant$Format format = columnSpec.getFormat();
																		IConstant$Style style = columnSpec.getStyle();
																		String s = style.getStyle();
																		String styleClass = style.getStyleClass();
																		String styleid = style.getStyleId();
																		columnSpec.getKeyLabelMap();
																		HashMap imagesMap = columnSpec.getImagesMap();
																		// Both flags start false for each cell and become
																		// true only inside the bodies of the granted tags
																		// below.
																		boolean writePrivilegesGranted = false;
																		boolean readPrivilegesGranted = false;
																		out.write("\r\n\t\t\t\t\t\t\t\t");
																		GrantedTag writeGrantedTag = (GrantedTag) grantedTagPool.get(GrantedTag.class);
																		writeGrantedTag.setPageContext(context);
																		writeGrantedTag.setParent(dataNotEmptyTag);
																		writeGrantedTag.setProperty("column.columnSpec.writePrivileges");
																		writeGrantedTag.setValue("true");
																		if (writeGrantedTag.doStartTag() != Tag.SKIP_BODY) {
																			do {
																				out.write("\r\n\t\t\t\t\t\t\t\t\t");
																				// Write privilege implies read, so both flags are
																				// set when the write check passes. The read check
																				// below can only add read.
																				writePrivilegesGranted = true;
																				readPrivilegesGranted = true;
																				out.write("\r\n\t\t\t\t\t\t\t\t");
																			} while (writeGrantedTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																		}
																		if (writeGrantedTag.doEndTag() == Tag.SKIP_PAGE) {
																			return;
																		}
																		grantedTagPool.reuse(writeGrantedTag);
																		out.write("\r\n\t\t\t\t\t\t\t\t");
																		GrantedTag readGrantedTag = (GrantedTag) grantedTagPool.get(GrantedTag.class);
																		readGrantedTag.setPageContext(context);
																		readGrantedTag.setParent(dataNotEmptyTag);
																		readGrantedTag.setProperty("column.columnSpec.readPrivileges");
																		readGrantedTag.setValue("true");
																		if (readGrantedTag.doStartTag() != Tag.SKIP_BODY) {
																			do {
																				out.write("\r\n\t\t\t\t\t\t\t\t\t");
																				readPrivilegesGranted = true;
																				out.write("\r\n\t\t\t\t\t\t\t\t");
																			} while (readGrantedTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																		}
																		if (readGrantedTag.doEndTag() == Tag.SKIP_PAGE) {
																			return;
																		}
																		grantedTagPool.reuse(readGrantedTag);
																		out.write("\r\n\t\t\t\t\t\t\t\t");
																		if (component == IConstant$UIComponent.TEXT) {
																			out.write("\r\n\t\t\t\t\t\t\t\t\t<div style=\"display:inline-block; ");
																			out.print(s);
																			out.write("\"\r\n\t\t\t\t\t\t\t\t\t\tstyleClass=\"");
																			out.print(styleClass);
																			out.write("\"\r\n\t\t\t\t\t\t\t\t\t\tstyleId=\"");
																			out.print(styleid);
																			out.write("\"\r\n\t\t\t\t\t\t\t\t\t>");
																			if (_jspx_meth_nested_002dpriv_005fwrite_005f0(dataNotEmptyTag, context)) {
																				return;
																			}
																			out.write("</div>\r\n\t\t\t\t\t\t\t\t");
																		} else if (component == IConstant$UIComponent.HTML) {
																			out.write("\r\n\t\t\t\t\t\t\t\t\t<div style=\"display:inline-block; ");
																			out.print(s);
																			out.write("\"\r\n\t\t\t\t\t\t\t\t\t\tstyleClass=\"");
																			out.print(styleClass);
																			out.write("\"\r\n\t\t\t\t\t\t\t\t\t\tstyleId=\"");
																			out.print(styleid);
																			out.write("\"\r\n\t\t\t\t\t\t\t\t\t>");
																			if (_jspx_meth_nested_002dpriv_005fwrite_005f1(dataNotEmptyTag, context)) {
																				return;
																			}
																			out.write("</div>\r\n\t\t\t\t\t\t\t\t");
																		} else if (component == IConstant$UIComponent.PASSWORD_FIELD) {
																			out.write("\r\n\t\t\t\t\t\t\t\t\t");
																			PasswordTag passwordTag = (PasswordTag) passwordTagPool.get(PasswordTag.class);
																			passwordTag.setPageContext(context);
																			passwordTag.setParent(dataNotEmptyTag);
																			passwordTag.setProperty("data");
																			passwordTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
																			passwordTag.setWritePrivilegesProperty("column.columnSpec.writePrivileges");
																			passwordTag.setStyle(s);
																			passwordTag.setStyleClass(styleClass);
																			passwordTag.setStyleId(styleid);
																			passwordTag.doStartTag();
																			if (passwordTag.doEndTag() == Tag.SKIP_PAGE) {
																				return;
																			}
																			passwordTagPool.reuse(passwordTag);
																			out.write("\r\n\t\t\t\t\t\t\t\t");
																		} else if (component == IConstant$UIComponent.TEXT_FIELD) {
																			out.write("\r\n\t\t\t\t\t\t\t\t\t");
																			TextTag textTag = (TextTag) textTagPool.get(TextTag.class);
																			textTag.setPageContext(context);
																			textTag.setParent(dataNotEmptyTag);
																			textTag.setProperty("data");
																			textTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
																			textTag.setWritePrivilegesProperty("column.columnSpec.writePrivileges");
																			textTag.setFormatProperty("column.columnSpec.format");
																			textTag.setStyle(s);
																			textTag.setStyleClass(styleClass);
																			textTag.setStyleId(styleid);
																			textTag.doStartTag();
																			if (textTag.doEndTag() == Tag.SKIP_PAGE) {
																				return;
																			}
																			textTagPool.reuse(textTag);
																			out.write("\r\n\t\t\t\t\t\t\t\t");
																		} else if (component == IConstant$UIComponent.TEXT_AREA) {
																			out.write("\r\n\t\t\t\t\t\t\t\t\t");
																			TextareaTag textareaTag = (TextareaTag) textareaTagPool.get(TextareaTag.class);
																			textareaTag.setPageContext(context);
																			textareaTag.setParent(dataNotEmptyTag);
																			textareaTag.setProperty("data");
																			textareaTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
																			textareaTag.setWritePrivilegesProperty("column.columnSpec.writePrivileges");
																			textareaTag.setStyle(s);
																			textareaTag.setStyleClass(styleClass);
																			textareaTag.setStyleId(styleid);
																			textareaTag.doStartTag();
																			if (textareaTag.doEndTag() == Tag.SKIP_PAGE) {
																				return;
																			}
																			textareaTagPool.reuse(textareaTag);
																			out.write("\r\n\t\t\t\t\t\t\t\t");
																		} else if (component == IConstant$UIComponent.CHECKBOX) {
																			// Only the first option drives the checkbox's
																			// onclick; a column without options writes no
																			// checkbox.
																			ArrayList options = tblcol.getOptions();
																			if (options != null && options.size() > 0) {
																				SelectOption opt = (SelectOption) options.get(0);
																				String onchange = "";
																				String onclick = "";
																				boolean doOnclick = opt.isCallJsFunction(IEvents$Event.onClick);
																				// The row handler is wired only when the user may
																				// write and the option asks for onClick. It is
																				// called with the row id and the element, for
																				// example "fn(5, this);" for row 5, where fn is the
																				// name from getJsRowFuncName.
																				if (writePrivilegesGranted && doOnclick) {
																					onclick = onclick + IEvents$Event.onClick.getJsRowFuncName(columnSpec, request.getAttribute("TableID")) + "(" + row.getId() + ", this);";
																				}
																				pageContext.setAttribute("selopt", opt, PageContext.PAGE_SCOPE);
																				out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t<div style=\"display:inline-block; vertical-align: middle;\"");
																				out.write(">\r\n\t\t\t\t\t\t\t\t\t\t\t\t<label class=\"cbs-checkbox ");
																				out.print(styleClass);
																				out.write("\">\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t");
																				CheckboxTag checkboxTag = (CheckboxTag) privCheckboxTagPool.get(CheckboxTag.class);
																				checkboxTag.setPageContext(context);
																				checkboxTag.setParent(dataNotEmptyTag);
																				checkboxTag.setProperty("data");
																				checkboxTag.setValue("true");
																				checkboxTag.setOnclick(onclick);
																				checkboxTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
																				checkboxTag.setWritePrivilegesProperty("column.columnSpec.writePrivileges");
																				checkboxTag.setStyle(s);
																				checkboxTag.setStyleClass(styleClass);
																				checkboxTag.setStyleId(styleid);
																				checkboxTag.doStartTag();
																				if (checkboxTag.doEndTag() == Tag.SKIP_PAGE) {
																					return;
																				}
																				privCheckboxTagPool.reuse(checkboxTag);
																				out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t");
																				if (_jspx_meth_nested_005fnotEmpty_005f35(dataNotEmptyTag, context)) {
																					return;
																				}
																				out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\t</label>\r\n\t\t\t\t\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t\t");
																			}
																			out.write("\r\n\t\t\t\t\t\t\t\t");
																		} else if (component == IConstant$UIComponent.DROP_DOWN) {
																			// The first option only decides whether an onchange
																			// call is wired; the select lists its choices from
																			// the options property.
																			ArrayList options = tblcol.getOptions();
																			if (options != null && options.size() > 0) {
																				SelectOption opt = (SelectOption) options.get(0);
																				String onchange = "";
																				boolean doOnchange = opt.isCallJsFunction(IEvents$Event.onChange);
																				// The onchange call is wired only with write
																				// privilege, built the same way as the checkbox
																				// onclick.
																				if (writePrivilegesGranted && doOnchange) {
																					onchange = onchange + IEvents$Event.onChange.getJsRowFuncName(columnSpec, request.getAttribute("TableID")) + "(" + row.getId() + ", this);";
																				}
																				out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t");
																				SelectTag selectTag = (SelectTag) privSelectTagPool.get(SelectTag.class);
																				selectTag.setPageContext(context);
																				selectTag.setParent(dataNotEmptyTag);
																				selectTag.setProperty("data");
																				selectTag.setSize("1");
																				selectTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
																				selectTag.setWritePrivilegesProperty("column.columnSpec.writePrivileges");
																				selectTag.setOptionsProperty("options");
																				selectTag.setOnchange(onchange);
																				selectTag.setStyle(s);
																				selectTag.setStyleClass(styleClass);
																				selectTag.setStyleId(styleid);
																				selectTag.doStartTag();
																				if (selectTag.doEndTag() == Tag.SKIP_PAGE) {
																					return;
																				}
																				privSelectTagPool.reuse(selectTag);
																				out.write("\r\n\t\t\t\t\t\t\t\t");
																			}
																			out.write("\r\n\t\t\t\t\t\t\t\t");
																		} else if (component == IConstant$UIComponent.RADIO_BUTTON) {
																			// getOptions must not return null for radio columns,
																			// since the loop iterates it directly.
																			for (SelectOption opt : tblcol.getOptions()) {
																				// With neither privilege, no radio is written at
																				// all. Without write privilege, the radios are
																				// written disabled.
																				if (!writePrivilegesGranted && !readPrivilegesGranted) {
																					break;
																				}
																				String onchange = "";
																				String onclick = "";
																				boolean doOnclick = opt.isCallJsFunction(IEvents$Event.onClick);
																				if (writePrivilegesGranted && doOnclick) {
																					onclick = onclick + IEvents$Event.onClick.getJsRowFuncName(columnSpec, request.getAttribute("TableID")) + "(" + row.getId() + ", this);";
																				}
																				pageContext.setAttribute("selopt", opt, PageContext.PAGE_SCOPE);
																				out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t<div style=\"display:inline-block; vertical-align: middle;\" ");
																				out.write(">\r\n\t\t\t\t\t\t\t\t\t\t\t\t");
																				RadioTag radioTag = (RadioTag) radioTagPool.get(RadioTag.class);
																				radioTag.setPageContext(context);
																				radioTag.setParent(dataNotEmptyTag);
																				radioTag.setProperty("data");
																				// Indexed names tie each radio to its row inside the
																				// row iteration.
																				radioTag.setValue(opt.getValue());
																				radioTag.setOnclick(onclick);
																				radioTag.setIndexed(true);
																				radioTag.setDisabled(!writePrivilegesGranted);
																				radioTag.setStyle(s);
																				radioTag.setStyleClass(styleClass);
																				radioTag.setStyleId(styleid);
																				radioTag.doStartTag();
																				if (radioTag.doEndTag() == Tag.SKIP_PAGE) {
																					return;
																				}
																				radioTagPool.reuse(radioTag);
																				out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\t");
																				if (_jspx_meth_nested_005fmessage_005f22(dataNotEmptyTag, context)) {
																					return;
																				}
																				out.write("&nbsp;&nbsp;&nbsp;&nbsp;\r\n\t\t\t\t\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t\t");
																			}
																			out.write("\r\n\t\t\t\t\t\t\t\t");
																		} else if (component == IConstant$UIComponent.LINK) {
																			out.write("\r\n\t\t\t\t\t\t\t\t\t");
																			if (str != null) {
																				// Write privilege renders a link and read privilege
																				// renders the text through the priv write tag. With
																				// neither privilege, nothing is written.
																				if (writePrivilegesGranted) {
																					out.write("<a");
																					ILinkInfo linkInfo = columnSpec.getLinkInfo();
																					String href = linkInfo.getHref();
																					if (href != null && !"".equals(href)) {
																						out.write(" href='" + href + "'");
																					}
																					String target = linkInfo.getTarget();
																					if (target != null && !"".equals(target)) {
																						out.write(" target='" + target + "'");
																					}
																					for (IEvents$Event event : IEvents$Event.values()) {
																						if (linkInfo.isCallJsFunction(event)) {
																							// Each event the link asks for becomes an attribute
																							// calling the row function with the row id and the
																							// cell text. The text goes through
																							// StringUtil.escapeUnicode before it is placed in
																							// the single-quoted argument.
																							out.write(" " + event.getJsTagName() + "=\"" + event.getJsRowFuncName(columnSpec, request.getAttribute("TableID")) + "(" + row.getId() + ", '" + StringUtil.escapeUnicode(str) + "')\"");
																						}
																					}
																					if (!"".equals(s)) {
																						out.write(" style='" + s + "'");
																					}
																					if (!"".equals(styleClass)) {
																						out.write(" styleClass='" + styleClass + "'");
																					}
																					if (!"".equals(styleid)) {
																						out.write(" styleId='" + styleid + "'");
																					}
																					out.write(">");
																					// The format, when present, is applied before HTML
																					// escaping, so the formatted text is escaped too.
																					if (format == null) {
																						out.write(StringEscapeUtils.escapeHtml4(str));
																					} else {
																						out.write(StringEscapeUtils.escapeHtml4(format.getText(str)));
																					}
																					out.write("</a>");
																				} else if (readPrivilegesGranted) {
																					out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t");
																					if (_jspx_meth_nested_002dpriv_005fwrite_005f2(dataNotEmptyTag, context)) {
																						return;
																					}
																					out.write("\r\n\t\t\t\t\t\t\t\t\t");
																				}
																			}
																			out.write("\r\n\t\t\t\t\t\t\t\t");
																		} else if (component == IConstant$UIComponent.CHARACTER_ICON) {
																			if (str != null) {
																				// The wrapper div opens only when a style, class or
																				// id is non-empty. The same test below closes it, so
																				// both conditions must stay identical.
																				if (s != null && !"".equals(s) || styleClass != null && !"".equals(styleClass) || styleid != null && !"".equals(styleid)) {
																					out.write("\r\n\t\t\t\t\t\t\t\t\t\t<div style=\"");
																					out.print(s);
																					out.write("\" styleClass=\"");
																					out.print(styleClass);
																					out.write("\" styleId=\"");
																					out.print(styleid);
																					out.write("\">\r\n\t\t\t\t\t\t\t\t\t\t");
																				}
																				out.write("<div style='display:flex; flex-wrap:wrap'>");
																				// Without an images map the text is written escaped.
																				// Otherwise each character is looked up on its own;
																				// "AB" with only "A" mapped gives the A image
																				// followed by the escaped "B".
																				if (imagesMap == null) {
																					out.write(StringEscapeUtils.escapeHtml4(str));
																				} else {
																					// each character maps to its own icon when one is configured
																					for (int charIndex = 0; charIndex < str.length(); charIndex++) {
																						// Characters are taken one UTF-16 unit at a time, so
																						// the map keys are single-character strings.
																						String chstr = str.substring(charIndex, charIndex + 1);
																						String chstrurl = (String) imagesMap.get(chstr);
																						if (chstrurl == null) {
																							out.write(StringEscapeUtils.escapeHtml4(chstr));
																						} else {
																							out.write("<img style='flex-direction:row;' src='" + request.getContextPath() + "/" + chstrurl + "' align='absmiddle'> ");
																						}
																					}
																				}
																				out.write("</div>");
																				if (s != null && !"".equals(s) || styleClass != null && !"".equals(styleClass) || styleid != null && !"".equals(styleid)) {
																					out.write("\r\n\t\t\t\t\t\t\t\t\t\t</div>\r\n\t\t\t\t\t\t\t\t\t\t");
																				}
																			}
																		} else if (component == IConstant$UIComponent.IMAGE) {
																			if (str != null) {
																				// The image is the first value of the images map,
																				// whatever the cell text, and imagesMap must not be
																				// null here. HashMap does not define its iteration
																				// order, so with more than one entry the chosen
																				// image is not predictable. An empty map falls back
																				// to the escaped text.
																				Iterator iterator = imagesMap.values().iterator();
																				if (!iterator.hasNext()) {
																					out.write(StringEscapeUtils.escapeHtml4(str));
																				} else {
																					String chstrurl = iterator.next().toString();
																					out.write("<img src='" + request.getContextPath() + "/" + chstrurl + "' align='absmiddle'>");
																				}
																			}
																		} else if (component == IConstant$UIComponent.IMAGE_MAP) {
																			if (str != null) {
																				// The whole cell text is the lookup key. An unmapped
																				// value falls back to escaped text; a mapped one
																				// becomes an image under the context path.
																				String chstrurl = (String) imagesMap.get(str);
																				if (chstrurl == null) {
																					out.write(StringEscapeUtils.escapeHtml4(str));
																				} else {
																					out.write("<img src='" + request.getContextPath() + "/" + chstrurl + "' align='absmiddle'>");
																				}
																			}
																		} else if (component == IConstant$UIComponent.INLINE_IMAGE_MAP) {
																			if (str != null) {
																				String chstrurl = (String) imagesMap.get(str);
																				if (chstrurl == null) {
																					out.write(StringEscapeUtils.escapeHtml4(str));
																				} else {
																					// Unlike IMAGE_MAP, the mapped url is written as is,
																					// without the context path prefix.
																					out.write("<img src='" + chstrurl + "' align='absmiddle'>");
																				}
																			}
																		} else if (component == IConstant$UIComponent.TEXT_WITH_IMAGE_MAP) {
																			if (str != null) {
																				// The escaped text is drawn centred inside a cell
																				// whose background is the mapped image.
																				String chstrurl = (String) imagesMap.get(str);
																				if (chstrurl == null) {
																					out.write(StringEscapeUtils.escapeHtml4(str));
																				} else {
																					out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\t<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100\" background=\"../images/payStatusBG.jpg\" class=\"status_bg\">\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t<td background=\"");
																					out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, context, null));
																					out.write('/');
																					out.print(chstrurl);
																					out.write("\"\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t\tvalign=\"center\" align=\"center\" class=\"status\">");
																					out.print(StringEscapeUtils.escapeHtml4(str));
																					out.write("</td>\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t\t\t\t</table>\r\n\t\t\t\t\t\t\t\t");
																				}
																			}
																		} else if (component == IConstant$UIComponent.DATE_PICKER || component == IConstant$UIComponent.DATETIME_PICKER) {
																			out.write("\r\n\t\t\t\t\t\t\t\t\t\t<script>\r\n\t\t\t\t\t\t\t\t\t\t$(function() {\r\n\t\t\t\t\t\t\t\t\t\t\t$( \"#datepicker_Rows");
																			// The datepicker element id is built from the EL
																			// values rowCounter and colCounter, for example
																			// datepicker_Rows2_columnItem3. The selector only
																			// finds an element carrying exactly that id.
																			out.write((String) PageContextImpl.proprietaryEvaluate("${rowCounter}", String.class, context, null));
																			out.write("_columnItem");
																			out.write((String) PageContextImpl.proprietaryEvaluate("${colCounter}", String.class, context, null));
																			out.write("\" ).datepicker({\r\n\t\t\t\t\t\t\t\t\t\t\t\tchangeMonth: true,\r\n\t\t\t\t\t\t\t\t\t\t\t\tchangeYear: true,\r\n\t\t\t\t\t\t\t\t\t\t\t\tshowButtonPanel: true,\r\n\t\t\t\t\t\t\t\t\t\t\t\tshowOn: \"button\",\r\n\t\t\t\t\t\t\t\t\t\t\t\t");
																			if (component == IConstant$UIComponent.DATETIME_PICKER) {
																				// For DATETIME_PICKER the picked date gets "
																				// 00:00:00" appended, so the field holds midnight of
																				// that day. yy-mm-dd is the jQuery UI format with a
																				// four-digit year.
																				out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\tonSelect: function(dateText, inst) {\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t$(this).val(dateText + \" 00:00:00\");\r\n\t\t\t\t\t\t\t\t\t\t\t\t},\r\n\t\t\t\t\t\t\t\t\t\t\t\t");
																			}
																			out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\tbuttonImage: \"../images/calendar.gif\",\r\n\t\t\t\t\t\t\t\t\t\t\t\tbuttonImageOnly: true,\r\n\t\t\t\t\t\t\t\t\t\t\t\tdateFormat: \"yy-mm-dd\"\r\n\t\t\t\t\t\t\t\t\t\t\t});\r\n\t\t\t\t\t\t\t\t\t\t});\r\n\t\t\t\t\t\t\t\t\t\t</script>\r\n\t\t\t\t\t\t\t\t\t\t");
																			if (_jspx_meth_nested_005ftext_005f0(dataNotEmptyTag, context)) {
																				return;
																			}
																			out.write("\r\n\t\t\t\t\t\t\t\t");
																		}
																		out.write("\r\n\t\t\t\t\t\t\t");
																	} while (dataNotEmptyTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
																}
																if (dataNotEmptyTag.doEndTag() == Tag.SKIP_PAGE) {
																	return;
																}
																notEmptyTagPool.reuse(dataNotEmptyTag);
																out.write("\r\n\t\t\t\t\t\t\t");
															}
															out.write("\r\n\t\t\t\t\t\t");
														} while (colVisibleEqualTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
													}
													if (colVisibleEqualTag.doEndTag() == Tag.SKIP_PAGE) {
														return;
													}
													equalTagPool.reuse(colVisibleEqualTag);
													out.write("\r\n\t\t\t\t\t");
													colAfterBody = colIterateTag.doAfterBody();
													tblcol = (ListTableColumn) context.findAttribute("tblcol");
												} while (colAfterBody == IterationTag.EVAL_BODY_AGAIN);
												if (colEval != Tag.EVAL_BODY_INCLUDE) {
													out = context.popBody();
												}
											}
											if (colIterateTag.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											iterateTagPool.reuse(colIterateTag);
											out.write("\r\n\t\t\t\t\t");
											// As in the header, this closing tag is written only
											// when the row's last visible column had a group spec.
											out.print(rowGroupColumnSpec != null ? "</td>" : "");
											out.write("\r\n\t\t\t\t</tr>\r\n\r\n\t\t\t\t");
											NestedIterateTag subItemRowIterateTag = (NestedIterateTag) indexedIterateTagPool.get(NestedIterateTag.class);
											subItemRowIterateTag.setPageContext(context);
											subItemRowIterateTag.setParent(rowIterateTag);
											subItemRowIterateTag.setId("subItemRow");
											subItemRowIterateTag.setIndexId("subItemRowCounter");
											subItemRowIterateTag.setProperty("subItemRows");
											subItemRowIterateTag.setType("com.ixdaria.atl.jsp.ListTableRow");
											int subItemRowEval = subItemRowIterateTag.doStartTag();
											if (subItemRowEval != Tag.SKIP_BODY) {
												if (subItemRowEval != Tag.EVAL_BODY_INCLUDE) {
													out = JspRuntimeLibrary.startBufferedBody(context, subItemRowIterateTag);
												}
												// Each row's subItemRows become their own tr
												// elements with class sub_item and one td per
												// column, without the grouping applied to main rows.
												ListTableRow subItemRow = (ListTableRow) context.findAttribute("subItemRow");
												Integer subItemRowCounter = (Integer) context.findAttribute("subItemRowCounter");
												int subItemRowAfterBody;
												do {
													out.write("\r\n\t\t\t\t<!--<tr class=\"sub_item_separator\"></tr> -->\r\n\t\t\t\t<tr class=\"sub_item\">\r\n\t\t\t\t\t");
													NestedIterateTag subItemColIterateTag = (NestedIterateTag) indexedIterateTagPool.get(NestedIterateTag.class);
													subItemColIterateTag.setPageContext(context);
													subItemColIterateTag.setParent(subItemRowIterateTag);
													subItemColIterateTag.setId("subItemCol");
													subItemColIterateTag.setIndexId("subItemColCounter");
													subItemColIterateTag.setProperty("cols");
													subItemColIterateTag.setType("com.ixdaria.atl.jsp.ListTableColumn");
													int subItemColEval = subItemColIterateTag.doStartTag();
													if (subItemColEval != Tag.SKIP_BODY) {
														if (subItemColEval != Tag.EVAL_BODY_INCLUDE) {
															out = JspRuntimeLibrary.startBufferedBody(context, subItemColIterateTag);
														}
														ListTableColumn subItemCol = (ListTableColumn) context.findAttribute("subItemCol");
														Integer subItemColCounter = (Integer) context.findAttribute("subItemColCounter");
														int subItemColAfterBody;
														do {
															out.write("\r\n\t\t\t\t\t\t<td>\r\n\t\t\t\t\t\t\t");
															NestedNotEmptyTag subDataNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
															subDataNotEmptyTag.setPageContext(context);
															subDataNotEmptyTag.setParent(subItemColIterateTag);
															subDataNotEmptyTag.setProperty("data");
															if (subDataNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
																do {
																	out.write("\r\n\t\t\t\t\t\t\t\t");
																	// Sub item cells use the column spec only for its
																	// component and images map; style and privileges
																	// flags are not computed here.
																	String str = subItemCol.getData().toString();
																	IConstant$ColumnSpec columnSpec = subItemCol.getColumn().getColumnSpec();
																	IConstant$UIComponent component = columnSpec.getUIComponent();
																	columnSpec.getFormat();
																	columnSpec.getKeyLabelMap();
																	HashMap imagesMap = columnSpec.getImagesMap();
																	out.write("\r\n\t\t\t\t\t\t\t\t");
																	if (component == IConstant$UIComponent.TEXT) {
																		out.write("\r\n\t\t\t\t\t\t\t\t\t");
																		if (_jspx_meth_nested_002dpriv_005fwrite_005f3(subDataNotEmptyTag, context)) {
																			return;
																		}
																		out.write("\r\n\t\t\t\t\t\t\t\t");
																	} else if (component == IConstant$UIComponent.HTML) {
																		out.write("\r\n\t\t\t\t\t\t\t\t\t");
																		if (_jspx_meth_nested_002dpriv_005fwrite_005f4(subDataNotEmptyTag, context)) {
																			return;
																		}
																		out.write("\r\n\t\t\t\t\t\t\t\t");
																	} else if (component == IConstant$UIComponent.PASSWORD_FIELD) {
																		out.write("\r\n\t\t\t\t\t\t\t\t\t");
																		if (_jspx_meth_nested_002dpriv_005fpassword_005f1(subDataNotEmptyTag, context)) {
																			return;
																		}
																		out.write("\r\n\t\t\t\t\t\t\t\t");
																	} else if (component == IConstant$UIComponent.TEXT_FIELD) {
																		out.write("\r\n\t\t\t\t\t\t\t\t\t");
																		if (_jspx_meth_nested_002dpriv_005ftext_005f1(subDataNotEmptyTag, context)) {
																			return;
																		}
																		out.write("\r\n\t\t\t\t\t\t\t\t");
																	} else if (component == IConstant$UIComponent.TEXT_AREA) {
																		out.write("\r\n\t\t\t\t\t\t\t\t\t");
																		if (_jspx_meth_nested_002dpriv_005ftextarea_005f1(subDataNotEmptyTag, context)) {
																			return;
																		}
																		out.write("\r\n\t\t\t\t\t\t\t\t");
																	} else if (component == IConstant$UIComponent.CHECKBOX) {
																		out.write("\r\n\t\t\t\t\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t\t\t\t\t");
																		if (_jspx_meth_nested_002dpriv_005fcheckbox_005f1(subDataNotEmptyTag, context)) {
																			return;
																		}
																		out.write("\r\n\t\t\t\t\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t\t\t\t</label>\r\n\t\t\t\t\t\t\t\t");
																	} else if (component == IConstant$UIComponent.DROP_DOWN) {
																		out.write("\r\n\t\t\t\t\t\t\t\t\t");
																		if (_jspx_meth_nested_002dpriv_005fselect_005f1(subDataNotEmptyTag, context)) {
																			return;
																		}
																		out.write("\r\n\t\t\t\t\t\t\t\t");
																	} else if (component == IConstant$UIComponent.RADIO_BUTTON) {
																		out.write("\r\n\t\t\t\t\t\t\t\t\t");
																		NestedIterateTag optionIterateTag = (NestedIterateTag) iterateTagPool.get(NestedIterateTag.class);
																		optionIterateTag.setPageContext(context);
																		optionIterateTag.setParent(subDataNotEmptyTag);
																		optionIterateTag.setId("option");
																		optionIterateTag.setProperty("options");
																		optionIterateTag.setType("com.ixdaria.atl.jsp.SelectOption");
																		int optionEval = optionIterateTag.doStartTag();
																		if (optionEval != Tag.SKIP_BODY) {
																			if (optionEval != Tag.EVAL_BODY_INCLUDE) {
																				out = JspRuntimeLibrary.startBufferedBody(context, optionIterateTag);
																			}
																			SelectOption option = (SelectOption) context.findAttribute("option");
																			int optionAfterBody;
																			do {
																				out.write("\r\n\t\t\t\t\t\t\t\t\t\t");
																				RadioTag subRadioTag = (RadioTag) privRadioTagPool.get(RadioTag.class);
																				subRadioTag.setPageContext(context);
																				subRadioTag.setParent(optionIterateTag);
																				subRadioTag.setProperty("data");
																				subRadioTag.setValue(option.getValue());
																				subRadioTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
																				subRadioTag.setWritePrivilegesProperty("column.columnSpec.writePrivileges");
																				subRadioTag.doStartTag();
																				if (subRadioTag.doEndTag() == Tag.SKIP_PAGE) {
																					return;
																				}
																				privRadioTagPool.reuse(subRadioTag);
																				out.write("\r\n\t\t\t\t\t\t\t\t\t\t");
																				if (_jspx_meth_nested_005fwrite_005f30(optionIterateTag, context)) {
																					return;
																				}
																				out.write("\r\n\t\t\t\t\t\t\t\t\t\t&nbsp;&nbsp;\r\n\t\t\t\t\t\t\t\t\t");
																				optionAfterBody = optionIterateTag.doAfterBody();
																				option = (SelectOption) context.findAttribute("option");
																			} while (optionAfterBody == IterationTag.EVAL_BODY_AGAIN);
																			if (optionEval != Tag.EVAL_BODY_INCLUDE) {
																				out = context.popBody();
																			}
																		}
																		if (optionIterateTag.doEndTag() == Tag.SKIP_PAGE) {
																			return;
																		}
																		iterateTagPool.reuse(optionIterateTag);
																		out.write("\r\n\t\t\t\t\t\t\t\t");
																	} else if (component == IConstant$UIComponent.LINK) {
																		// LINK and IMAGE columns stay empty in sub item
																		// rows.
																		out.write("\r\n\t\t\t\t\t\t\t\t");
																	} else if (component == IConstant$UIComponent.IMAGE) {
																		out.write("\r\n\t\t\t\t\t\t\t\t");
																	} else if (component == IConstant$UIComponent.CHARACTER_ICON) {
																		if (str != null) {
																			if (imagesMap == null) {
																				out.write(StringEscapeUtils.escapeHtml4(str));
																			} else {
																				for (int charIndex = 0; charIndex < str.length(); charIndex++) {
																					String chstr = str.substring(charIndex, charIndex + 1);
																					String chstrurl = (String) imagesMap.get(chstr);
																					if (chstrurl == null) {
																						out.write(StringEscapeUtils.escapeHtml4(chstr));
																					} else {
																						out.write("<img src='" + request.getContextPath() + "/" + chstrurl + "' align='absmiddle'> ");
																					}
																				}
																			}
																		}
																	} else if (component == IConstant$UIComponent.IMAGE_MAP) {
																		if (str != null) {
																			String chstrurl = (String) imagesMap.get(str);
																			if (chstrurl == null) {
																				out.write(StringEscapeUtils.escapeHtml4(str));
																			} else {
																				out.write("<img src='" + request.getContextPath() + "/" + chstrurl + "' align='absmiddle'>");
																			}
																		}
																	} else if (component == IConstant$UIComponent.TEXT_WITH_IMAGE_MAP) {
																		if (str != null) {
																			String chstrurl = (String) imagesMap.get(str);
																			if (chstrurl == null) {
																				out.write(StringEscapeUtils.escapeHtml4(str));
																			} else {
																				out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\t<table border=\"0\" cellpadding=\"0\" cellspacing=\"0\" width=\"100\" class=\"status_bg\">\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t<tr>\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t<td background=\"");
																				out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, context, null));
																				out.write('/');
																				out.print(chstrurl);
																				out.write("\"\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t\tvalign=\"center\" align=\"center\" class=\"status\">");
																				out.print(StringEscapeUtils.escapeHtml4(str));
																				out.write("</td>\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t</tr>\r\n\t\t\t\t\t\t\t\t\t\t\t\t</table>\r\n\t\t\t\t\t\t\t\t");
																			}
																		}
																	} else if (component == IConstant$UIComponent.DATE_PICKER || component == IConstant$UIComponent.DATETIME_PICKER) {
																		out.write("\r\n\t\t\t\t\t\t\t\t\t\t<script>\r\n\t\t\t\t\t\t\t\t\t\t$(function() {\r\n\t\t\t\t\t\t\t\t\t\t\t$( \"#datepicker_Rows");
																		out.write((String) PageContextImpl.proprietaryEvaluate("${rowCounter}", String.class, context, null));
																		out.write("_columnItem");
																		out.write((String) PageContextImpl.proprietaryEvaluate("${colCounter}", String.class, context, null));
																		out.write("\" ).datepicker({\r\n\t\t\t\t\t\t\t\t\t\t\t\tchangeMonth: true,\r\n\t\t\t\t\t\t\t\t\t\t\t\tchangeYear: true,\r\n\t\t\t\t\t\t\t\t\t\t\t\tshowButtonPanel: true,\r\n\t\t\t\t\t\t\t\t\t\t\t\tshowOn: \"button\",\r\n\t\t\t\t\t\t\t\t\t\t\t\t");
																		if (component == IConstant$UIComponent.DATETIME_PICKER) {
																			out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\tonSelect: function(dateText, inst) {\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t$(this).val(dateText + \" 00:00:00\");\r\n\t\t\t\t\t\t\t\t\t\t\t\t},\r\n\t\t\t\t\t\t\t\t\t\t\t\t");
																		}
																		out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\tbuttonImage: \"../images/calendar.gif\",\r\n\t\t\t\t\t\t\t\t\t\t\t\tbuttonImageOnly: true,\r\n\t\t\t\t\t\t\t\t\t\t\t\tdateFormat: \"yy-mm-dd\"\r\n\t\t\t\t\t\t\t\t\t\t\t});\r\n\t\t\t\t\t\t\t\t\t\t});\r\n\t\t\t\t\t\t\t\t\t\t</script>\r\n\t\t\t\t\t\t\t\t\t\t");
																		if (_jspx_meth_nested_005ftext_005f1(subDataNotEmptyTag, context)) {
																			return;
																		}
																		out.write("\r\n\t\t\t\t\t\t\t\t");
																	}
																	out.write("\r\n\t\t\t\t\t\t\t");
																} while (subDataNotEmptyTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
															}
															if (subDataNotEmptyTag.doEndTag() == Tag.SKIP_PAGE) {
																return;
															}
															notEmptyTagPool.reuse(subDataNotEmptyTag);
															out.write("\r\n\t\t\t\t\t\t</td>\r\n\r\n\t\t\t\t\t");
															subItemColAfterBody = subItemColIterateTag.doAfterBody();
															subItemCol = (ListTableColumn) context.findAttribute("subItemCol");
															subItemColCounter = (Integer) context.findAttribute("subItemColCounter");
														} while (subItemColAfterBody == IterationTag.EVAL_BODY_AGAIN);
														if (subItemColEval != Tag.EVAL_BODY_INCLUDE) {
															out = context.popBody();
														}
													}
													if (subItemColIterateTag.doEndTag() == Tag.SKIP_PAGE) {
														return;
													}
													indexedIterateTagPool.reuse(subItemColIterateTag);
													out.write("\r\n\t\t\t\t</tr>\r\n\t\t\t\t");
													subItemRowAfterBody = subItemRowIterateTag.doAfterBody();
													subItemRow = (ListTableRow) context.findAttribute("subItemRow");
													subItemRowCounter = (Integer) context.findAttribute("subItemRowCounter");
												} while (subItemRowAfterBody == IterationTag.EVAL_BODY_AGAIN);
												if (subItemRowEval != Tag.EVAL_BODY_INCLUDE) {
													out = context.popBody();
												}
											}
											if (subItemRowIterateTag.doEndTag() == Tag.SKIP_PAGE) {
												return;
											}
											indexedIterateTagPool.reuse(subItemRowIterateTag);
											out.write("\r\n\t\t\t\t");
											out.write("\r\n\t\t\t\t");
											rowColumnCounter++;
											out.write("\r\n\t\t\t");
											rowAfterBody = rowIterateTag.doAfterBody();
											row = (ListTableRow) context.findAttribute("row");
											rowCounter = (Integer) context.findAttribute("rowCounter");
										} while (rowAfterBody == IterationTag.EVAL_BODY_AGAIN);
										if (rowEval != Tag.EVAL_BODY_INCLUDE) {
											out = context.popBody();
										}
									}
									if (rowIterateTag.doEndTag() == Tag.SKIP_PAGE) {
										return;
									}
									indexedIterateTagPool.reuse(rowIterateTag);
									out.write("\r\n\t\t</tbody>\r\n\t");
								} while (rowsNotEmptyTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
							}
							if (rowsNotEmptyTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							notEmptyTagPool.reuse(rowsNotEmptyTag);
							out.write("\r\n</table>\r\n</div>\r\n\r\n");
							out.write('\r');
							out.write('\n');
							if (_jspx_meth_nested_005fnotEmpty_005f37(propertyTag, context)) {
								return;
							}
							out.write("\r\n\r\n<div style=\"clear:both\"></div>\r\n\r\n");
						} while (propertyTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
						// This pops the body buffer pushed for the property tag, restoring the
						// writer the root tag body was using.
						if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
							out = context.popBody();
						}
					}
					if (propertyTag.doEndTag() == Tag.SKIP_PAGE) {
						return;
					}
					propertyTagPool.reuse(propertyTag);
					out.write('\r');
					out.write('\n');
				} while (rootTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
				if (rootEval != Tag.EVAL_BODY_INCLUDE) {
					out = context.popBody();
				}
			}
			if (rootTag.doEndTag() == Tag.SKIP_PAGE) {
				return;
			}
			rootTagPool.reuse(rootTag);
			out.write('\r');
			out.write('\n');
		} catch (Throwable t) {
			// SkipPageException asks for rendering to stop quietly, so it is swallowed.
			if (!(t instanceof SkipPageException)) {
				JspWriter pageWriter = writer;
				// A zero buffer means output already went straight to the client, so there is
				// nothing to clear or flush.
				if (pageWriter != null && pageWriter.getBufferSize() != 0) {
					try {
						// Once the response is committed, buffered output is flushed rather than
						// dropped. Before that, the buffer is cleared so the error page starts
						// from empty output.
						if (response.isCommitted()) {
							pageWriter.flush();
						} else {
							pageWriter.clearBuffer();
						}
					} catch (IOException e) {
					}
				}
				if (context != null) {
					// handlePageException hands the error on. The return keeps the
					// ServletException below from being thrown as well.
					context.handlePageException(t);
					return;
				}
				throw new ServletException(t);
			}
			return;
		} finally {
			// This runs on every exit, including the early returns taken on SKIP_PAGE.
			jspFactory.releasePageContext(context);
		}
	}
}
