package com.ixdaria.cbs.atl;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.jsp.JspFactory;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.tomcat.InstanceManager;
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
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.IterationTag;
import jakarta.servlet.jsp.tagext.Tag;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;
import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.PageContextImpl;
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
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedMessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.logic.NestedMatchTag;
import org.apache.struts.taglib.nested.logic.NestedNotMatchTag;
import com.ixdaria.atl.taglib.nestedpriv.WriteTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;

/**
 * JSP page servlet: HttpJspBase calls _jspInit once after init, _jspService for every request and
 * _jspDestroy when the page is taken out of service. The three interfaces let the container ask
 * for the included files and the imports listed in the static blocks below.
 */
public final class listTable_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * Default JSP factory, read only by _jsp_getExpressionFactory to reach the application's JSP
   * context; _jspService uses the separate jspFactory field, which is filled from the same
   * getDefaultFactory call.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Map from the path of an included page to a long stamp; getDependants hands this exact map out,
   * and the container compares the stamp with the included file to decide whether this page is
   * stale.
   */
  private static Map<String, Long> _jspx_dependants;

  static {
    // Sized for the single entry put on the next line.
    _jspx_dependants = new HashMap<>(1);
    _jspx_dependants.put("/atl/listTableBtns.jsp", 1671590836949L);
  }

  /**
   * Package imports named in the page directives, kept in insertion order by LinkedHashSet and
   * handed out by getPackageImports so names in the page can be resolved against them.
   */
  private static final Set<String> _jspx_imports_packages;

  /**
   * Single-class imports from the page directives, returned by getClassImports; the nested
   * IConstant and IEvents types appear here in source form with a dot before the inner name.
   */
  private static final Set<String> _jspx_imports_classes;

  static {
    // The capacity arguments of both sets are only sizing hints; the sets grow if more names are
    // added.
    _jspx_imports_packages = new LinkedHashSet<>(10);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("com.ixdaria.atl.jsp");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<>(15);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.ListTableBean");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.afc.util.NumberUtil");
    _jspx_imports_classes.add("java.util.concurrent.atomic.AtomicInteger");
    _jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
    _jspx_imports_classes.add("com.ixdaria.cbs.Logon");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant.Style");
    _jspx_imports_classes.add("com.ixdaria.afc.util.DateUtil");
    _jspx_imports_classes.add("org.apache.commons.text.StringEscapeUtils");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.View");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IEvents.Event");
  }

  // Pools of reusable tag handlers, one per distinct tag usage in the page.
  private TagHandlerPool tagPool01;
  private TagHandlerPool tagPool02;
  private TagHandlerPool tagPool03;
  private TagHandlerPool tagPool04;
  private TagHandlerPool tagPool05;
  private TagHandlerPool tagPool06;
  private TagHandlerPool tagPool07;
  private TagHandlerPool tagPool08;
  private TagHandlerPool tagPool09;
  private TagHandlerPool tagPool10;
  private TagHandlerPool tagPool11;
  private TagHandlerPool tagPool12;
  private TagHandlerPool tagPool13;
  private TagHandlerPool tagPool14;
  private TagHandlerPool tagPool15;
  private TagHandlerPool tagPool16;
  private TagHandlerPool tagPool17;
  private TagHandlerPool tagPool18;
  private TagHandlerPool tagPool19;
  private TagHandlerPool tagPool20;
  private TagHandlerPool tagPool21;
  private TagHandlerPool tagPool22;
  private TagHandlerPool tagPool23;
  private TagHandlerPool tagPool24;
  private TagHandlerPool tagPool25;
  private TagHandlerPool tagPool26;
  private TagHandlerPool tagPool27;
  private TagHandlerPool tagPool28;
  private TagHandlerPool tagPool29;
  private TagHandlerPool tagPool30;
  private TagHandlerPool tagPool31;
  private TagHandlerPool tagPool32;
  private TagHandlerPool tagPool33;
  private TagHandlerPool tagPool34;
  private TagHandlerPool tagPool35;
  private TagHandlerPool tagPool36;
  private TagHandlerPool tagPool37;
  private TagHandlerPool tagPool38;
  private TagHandlerPool tagPool39;
  private TagHandlerPool tagPool40;
  private TagHandlerPool tagPool41;
  private TagHandlerPool tagPool42;
  private TagHandlerPool tagPool43;
  private TagHandlerPool tagPool44;
  private TagHandlerPool tagPool45;

  /**
   * Volatile so the double-checked locking in _jsp_getExpressionFactory publishes a fully built
   * reference to every request thread.
   */
  private volatile ExpressionFactory _el_expressionfactory;

  /**
   * Volatile for the same double-checked locking in _jsp_getInstanceManager.
   */
  private volatile InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself, not a copy, so a caller that changed it would change what every
   * later call sees.
   */
  public Map<String, Long> getDependants() {
    return _jspx_dependants;
  }

  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that resolves to nothing does not raise an error; the
   * EL expressions in this page then coerce the missing value to empty text.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Lazily fetches the EL expression factory from the application's JSP context. The first null
   * check avoids locking on every call, the second, inside synchronized(this), stops two first
   * requests from both fetching it; after that each call returns the same instance.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // getServletConfig is only usable after servlet init, which is why this lookup is
          // deferred to the first call instead of running in a field initializer.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same lazy, double-checked pattern as the expression factory, for the instance manager tied to
   * this servlet's config.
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
   * Builds every tag handler pool from the servlet config before the first request. _jspService
   * and the helper methods dereference the named pools without null checks, so a pool missing here
   * surfaces as a NullPointerException inside the page's try block, which then goes to
   * handlePageException.
   */
  public void _jspInit() {
    tagPool01 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool02 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool03 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool04 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool05 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool06 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool07 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool08 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool09 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool10 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool11 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool12 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool13 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool14 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool15 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool16 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool17 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool18 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool19 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool20 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool21 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool22 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool23 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool24 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool25 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool26 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool27 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool28 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool29 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool30 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool31 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool32 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool33 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool34 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool35 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool36 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool37 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool38 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool39 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool40 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool41 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool42 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool43 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool44 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagPool45 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The pools the page body takes its tag handlers from (the fields declared beside the methods that use them).
    rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Handlers from this pool get a new property on every use, the page-wide nested prefix for the
    // outer tag and createViewButton for the inner one, so the pool only ever holds
    // NestedPropertyTag instances.
    propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEmptyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    grantedTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    emptyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Iterate tags that set indexId (custom buttons, rows, sub-item rows and sub-item columns)
    // come from this pool; the plain iterate tags use iterateTagPool, so a handler whose indexId
    // was set is never handed to a usage that leaves indexId unset.
    indexedIterateTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    writeNestingTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tagHandlerPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    sizeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The views count is compared by attribute name ("size"), while the page count is compared by
    // nested property, so the two NestedGreaterThanTag usages keep separate pools and never carry
    // the other's name or property setting.
    greaterThanNameTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // The view select sets styleId, style and onchange, the page select does not set styleId or
    // style, so they are pooled apart to keep those settings from leaking between the two.
    viewSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    iterateTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    greaterThanPropertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    pageSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Plain Struts NestedCheckboxTag for the per-row selection checkbox; data cells use the
    // privilege-aware CheckboxTag pool on the next block of lines.
    checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    passwordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    textTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    textareaTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    privCheckboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    privSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // Radio tags for main rows set value, onclick, indexed, disabled and style; sub-item rows use
    // privRadioTagPool with read and write privilege properties instead.
    radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    privRadioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    beanMessageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // NestedNotEmptyTag handlers that test a named page attribute (fc or selopt) plus a property,
    // kept apart from handlers that test only a nested property.
    namedNotEmptyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    namedBeanMessageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // NestedEmptyTag handlers that test the page attribute fc, separate from emptyTagPool whose
    // handlers test nested properties only.
    emptyTagPool2 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    namedWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    javascriptMessageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    titleMessageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    matchTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    notMatchTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    privWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // WriteTag handlers with filtering switched off, for HTML columns, kept apart from
    // privWriteTagPool whose handlers set format and decimal-places properties instead.
    privWriteUnfilteredTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectOptionMessageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    // NestedTextTag handlers with styleClass "datepicker", shared by the date-picker cells of main
    // rows and of sub-item rows.
    datepickerTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    privPasswordTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    privTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    privTextareaTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each numbered pool, which lets the pool call release on the handlers it still caches.
   */
  public void _jspDestroy() {
    tagPool01.release();
    tagPool02.release();
    tagPool03.release();
    tagPool04.release();
    tagPool05.release();
    tagPool06.release();
    tagPool07.release();
    tagPool08.release();
    tagPool09.release();
    tagPool10.release();
    tagPool11.release();
    tagPool12.release();
    tagPool13.release();
    tagPool14.release();
    tagPool15.release();
    tagPool16.release();
    tagPool17.release();
    tagPool18.release();
    tagPool19.release();
    tagPool20.release();
    tagPool21.release();
    tagPool22.release();
    tagPool23.release();
    tagPool24.release();
    tagPool25.release();
    tagPool26.release();
    tagPool27.release();
    tagPool28.release();
    tagPool29.release();
    tagPool30.release();
    tagPool31.release();
    tagPool32.release();
    tagPool33.release();
    tagPool34.release();
    tagPool35.release();
    tagPool36.release();
    tagPool37.release();
    tagPool38.release();
    tagPool39.release();
    tagPool40.release();
    tagPool41.release();
    tagPool42.release();
    tagPool43.release();
    tagPool44.release();
    tagPool45.release();
  }


	/**
	 * Factory used by _jspService to obtain a PageContext at the start of a request and to give it
	 * back in the finally block.
	 */
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

	private static Map<String, Long> dependants = new HashMap<>(1);

	/**
	 * Pools used directly by _jspService; each keeps handlers of one tag class that are always
	 * configured with the same set of attributes, and all are filled in _jspInit.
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
	/**
	 * Holds the NestedSelectTag for the view selector, with styleId and property selectViewId.
	 */
	private TagHandlerPool viewSelectTagPool;
	private TagHandlerPool iterateTagPool;
	private TagHandlerPool greaterThanPropertyTagPool;
	/**
	 * Holds the NestedSelectTag bound to the currentPage property.
	 */
	private TagHandlerPool pageSelectTagPool;
	/**
	 * Holds the NestedCheckboxTag that renders each row's selection box bound to the row's checked
	 * property.
	 */
	private TagHandlerPool checkboxTagPool;
	private TagHandlerPool passwordTagPool;
	private TagHandlerPool textTagPool;
	private TagHandlerPool textareaTagPool;
	/**
	 * Holds the privilege-aware CheckboxTag for CHECKBOX data cells in both main rows and sub-item
	 * rows.
	 */
	private TagHandlerPool privCheckboxTagPool;
	/**
	 * Holds the privilege-aware SelectTag for DROP_DOWN data cells in both main rows and sub-item
	 * rows.
	 */
	private TagHandlerPool privSelectTagPool;
	private TagHandlerPool radioTagPool;
	private TagHandlerPool privRadioTagPool;

	/**
	 * Writes the whole page for one request. After the method check it opens a PageContext,
	 * includes /atl/attributes.jsp, writes the session-time scripts, then renders everything
	 * inside a nested root tag and a nested property tag, in order: button bar, page scripts,
	 * header row, body rows and the image-key legend. Any doEndTag returning SKIP_PAGE, in line or
	 * via a helper returning true, ends the request with a plain return; the finally block still
	 * releases the PageContext.
	 */
	public void _jspService(HttpServletRequest request, HttpServletResponse response)
			throws IOException, ServletException {

		// Error dispatches skip the method check so an error page can render for a failing request
		// whatever HTTP method it used.
		if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
			String method = request.getMethod();
			// OPTIONS gets only the Allow header and an empty body.
			if ("OPTIONS".equals(method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				return;
			}
			// Any method other than GET, POST or HEAD (OPTIONS was handled above) gets a 405 with
			// the Allow header.
			if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
				response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
				response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
				return;
			}
		}

		// Declared outside the try so the catch block can flush or clear the first writer and the
		// finally block can release the context, even when the failure happened before either was
		// assigned.
		JspWriter writer = null;
		PageContext context = null;

		try {
			// The content type with its UTF-8 charset is set before the PageContext creates the
			// writer, so the writer encodes with it.
			response.setContentType("text/html; charset=utf-8");
			// No error page URL, a session is required (so getSession below creates one if
			// needed), an 8192-character buffer and auto-flush on.
			PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
			context = pageContext;
			pageContext.getServletContext();
			pageContext.getServletConfig();
			HttpSession session = pageContext.getSession();
			JspWriter out = pageContext.getOut();
			// Kept separately because out is reassigned whenever a tag body is buffered; the catch
			// block needs the page-level writer, not a BodyContent.
			writer = out;
			out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
			out.write('\r');
			out.write('\n');
			// Runs the include with the same request and response without flushing first, so its
			// output joins this page's buffer and any request attributes it sets stay visible to
			// the code below.
			JspRuntimeLibrary.include(request, response, "/atl/attributes.jsp", out, false);
			out.write('\r');
			out.write('\n');
			out.write('\r');
			out.write('\n');
			// Null when the session has no SessionCounter; the hidden pageCounter input then
			// carries the text null, since printing a null object writes that word.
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
			// The context path is HTML-escaped before it goes inside the quoted src and href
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
			// Each page load stores one timestamp twice: in a window variable (the top window's
			// when framed, see isInIframe) and in localStorage, or a secure cookie without
			// Storage, under a key that includes the host. A later load in another tab overwrites
			// only the stored copy, which is what isSessionOutdated detects.
			out.write("\r\n\tvar lLastAccessTime;\r\n\tvar sLastAccessTimeName = 'lLastAccessTime' + window.location.host;\r\n\t");
			out.write("\r\n\t$(document).ready(function() {\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\tlet lCurrentTime = new Date().getTime();\r\n\t\tif (isInIframe()) {\r\n\t\t\twindow.top.lLastAccessTime = lCurrentTime;\r\n\t\t} else {\r\n\t\t\tlLastAccessTime = lCurrentTime;\r\n\t\t}\r\n\t\tif (typeof(Storage) !== 'undefined') {\r\n\t\t\t");
			out.write("\r\n\t\t\tlocalStorage.setItem(sLastAccessTimeName, lCurrentTime);\r\n\t\t} else {\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("\r\n\t\t\t$.cookie(sLastAccessTimeName, lCurrentTime, { secure: true });\r\n\t\t}\r\n\t\t");
			out.write("\r\n\t\t");
			// The form-level filterSelect event is how the filter, view and page selects submit:
			// the handler skips the leave-page warning, shows the loading overlay, copies the
			// combobox choice into the hidden field and submits. It is bound only if no handler
			// whose source text names listTable_filterSelect_callback is already attached, so a
			// page including this table several times still submits once per change.
			out.write("\r\n\t\t// set loading overlay on form filterSelect\r\n\t\t// bind only one listTable_submit_callback even if listTable.jsp is included by multiple times\r\n\t\t// 24228: Change the name for function triggering loading animation to avoid confusion\r\n\t\t// var listTable_filterSelect_callback = function(event) {\r\n\t\tvar listTable_filterSelect_loadSpinner = function(event) {\r\n\t\t\tif (document._loadingEvent != undefined && document._loadingEvent != null) {\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\tdocument._loadingEvent.setLoadingOnComponent($('.ui-tabs.ui-tabs-horizontal .ui-tabs-panel[aria-hidden=\"false\"]'), $('body', document));\r\n\t\t\t}\r\n\t\t}\r\n\t\t$(document).find('form').each(function(index, elem) {\r\n\t\t\t// for jQuery 1.8 +\r\n\t\t\t// var events = $._data($(elem), 'events');\r\n\t\t\t// for jQuery 1.7 and below\r\n\t\t\tvar events = $(elem).data('events');\r\n\t\t\tvar event_binded = false;\r\n\t\t\tif (events != undefined && events != null\r\n\t\t\t\t&& events.filterSelect != undefined && events.filterSelect != null) {\r\n\t\t\t\tfor (var i = 0; i < events.filterSelect.length; i++) {\r\n\t\t\t\t\tvar event = events.filterSelect[i];\r\n\t\t\t\t\t// if (event.handler == undefined || event.handler == null\r\n\t\t\t\t\t// \t|| event.handler.name != 'listTable_filterSelect_callback') continue;\r\n\t\t\t\t\tif (event.handler == undefined || event.handler == null) continue;\r\n\t\t\t\t\t// 24228: \"name\" attribute for function is not supported by IE 11, obtain the function name through regex pattern matching\r\n\t\t\t\t\tvar handlerName = event.handler.toString().match(/^function\\s*([^\\s(]+)/)[1];\r\n");
			out.write("\t\t\t\t\tif (handlerName != 'listTable_filterSelect_callback') continue;\r\n\t\t\t\t\tevent_binded = true;\r\n\t\t\t\t\tbreak;\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t\tif (!event_binded) {\r\n\t\t\t\t// 24228: \"listTable_filterSelect_callback\" handler name is used to check if the event has been binded\r\n\t\t\t\t// need to specify the function name instead of using an anonymous function\r\n\t\t\t\t// $(elem).on('filterSelect', function(event) {\r\n\t\t\t\t$(elem).on('filterSelect', function listTable_filterSelect_callback(event) {\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\t\t\t\t\tlwObj.skipWarning();\r\n\t\t\t\t\t}\r\n\t\t\t\t\t// 24228: Change the name for funciton triggering loading animation\r\n\t\t\t\t\t// listTable_filterSelect_callback(event);\r\n\t\t\t\t\tlistTable_filterSelect_loadSpinner(event);\r\n\t\t\t\t\t");
			out.write("\r\n\t\t\t\t\tsetComboboxSelectedID();\r\n\t\t\t\t\t$(elem).submit();\r\n\t\t\t\t});\r\n\t\t\t}\r\n\t\t});\r\n\t\t");
			// The combobox is set up on document ready, after the form handlers are bound.
			out.write("\r\n\t\tinitComboBox();\r\n\t});\r\n\r\n\t");
			// setComboboxSelectedID copies the visible dropdown's value into the hidden
			// #selectedListId input, whose name ends in filterChoices[0], so the combobox choice
			// is posted as the first criteria's choice.
			out.write("\r\n\tfunction setComboboxSelectedID() {\r\n\t\t$('#selectedListId').val($('#nameListDropdown').val());\r\n\t}\r\n\r\n\t");
			out.write("\r\n\tfunction setDataListDisplay() {\r\n\t\t");
			// setDataListDisplay copies the selected option's text into the combobox input, but
			// only when that option has more than one attribute, which in this markup means it
			// carries selected="selected" besides value.
			out.write("\r\n\t\t$('#nameListDropdown option:selected').each(function() {\r\n\t\t\tif (this.attributes.length > 1) {\r\n\t\t\t\t$('.ui-widget-content.ui-widget.ui-menu.ui-autocomplete, .ui-widget-content.ui-widget.custom-combobox-input').val(this.text);\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n\r\n\t");
			out.write("\r\n\tfunction initComboBox() {\r\n\t\tchange2Combobox($('#nameListDropdown'));\r\n\t\t");
			// Styles the combobox, then watches its input: when the user clears the text, the
			// option at index dropdown value minus one is passed to checkAndSubmit, which
			// resubmits if that text names an existing option.
			out.write("\r\n\t\t$('.ui-widget-content.ui-widget.ui-menu.ui-autocomplete, .ui-widget-content.ui-widget.custom-combobox-input').css({\r\n\t\t\t'overflow-y': 'auto',\r\n\t\t\t'overflow-x': 'hidden',\r\n\t\t\t'max-height': '200px',\r\n\t\t\t'border': '2px solid #b3b3b3',\r\n\t\t\t'width': '200px',\r\n\t\t\t'text-align':'left',\r\n\t\t\t'padding-left':'4px',\r\n\t\t\t'z-index':'1'\r\n\t\t});\r\n\t\t$('.custom-combobox-span').css({\r\n\t\t\t'position': 'absolute',\r\n\t\t\t'margin-top': '5px',\r\n\t\t\t'font-size': '9px'\r\n\t\t});\r\n\t\t$('.ui-widget-content.ui-widget.ui-menu.ui-autocomplete, .ui-widget-content.ui-widget.custom-combobox-input').on('input change', function(event) {\r\n\t\t\tvar inputVal = this.value;\r\n\t\t\tvar idx = $('#nameListDropdown').val() - 1;\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("\r\n\t\t\tif (this.value == '' && $('#nameListDropdown option')[idx]) {\r\n\t\t\t\tcheckAndSubmit(this, $('#nameListDropdown option')[idx].text, idx);\r\n\t\t\t}\r\n\t\t});\r\n\r\n\t\t");
			// Focusing or pressing into the combobox clears its text so the full list shows; the
			// selects whose style attribute is the marker disabled are then really disabled, and
			// those marked enabled are re-enabled.
			out.write("\r\n\t\t$('.ui-widget-content.ui-widget.ui-menu.ui-autocomplete, .ui-widget-content.ui-widget.custom-combobox-input').on('focusin', function(event) {\r\n\t\t\t$(this).val('');\r\n\t\t});\r\n\r\n\t\t");
			out.write("\r\n\t\t$(\".ui-autocomplete.ui-front.ui-menu.ui-widget.ui-widget-content\").on('mousedown', function(event) {\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("\r\n\t\t\t");
			out.write("\r\n\t\t\t$(this).val('');\r\n\t\t});\r\n\t\tsetDataListDisplay();\r\n\t\t");
			out.write("\r\n\t\t");
			out.write("\r\n\t\t$('select[style=\"disabled\"]').prop(\"disabled\", true);\r\n\t\t");
			out.write("\r\n\t\t$('select[style=\"enabled\"]').prop(\"disabled\", false);\r\n\t\t");
			// checkAndSubmit compares the given text with every option text case-insensitively; on
			// a match it skips the leave-page warning, shows the loading overlay, clears the call
			// trigger, copies the selection into the hidden field and submits the input's form.
			out.write("\r\n\t}\r\n\r\n\tfunction checkAndSubmit(input, inputVal, idx) {\r\n\t\tif ($(\"#nameListDropdown option\").filter(function() {\r\n\t\t\tif (this.text.toUpperCase() === inputVal.toUpperCase()) {\r\n\t\t\t\treturn true;\r\n\t\t\t}\r\n\t\t\treturn false;\r\n\t\t}).length) {\r\n\t\t\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\t\t\tlwObj.skipWarning();\r\n\t\t\t}\r\n\t\t\tif (document._loadingEvent != undefined && document._loadingEvent != null) {\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\t");
			out.write("\r\n\t\t\t\tdocument._loadingEvent.setLoadingOnComponent($('.ui-tabs.ui-tabs-horizontal .ui-tabs-panel[aria-hidden=\"false\"]'), $('body', document));\r\n\t\t\t}\r\n\t\t\tsetCallTrigger(input, '', null);\r\n\t\t\tsetComboboxSelectedID();\r\n\t\t\tinput.form.submit();\r\n\t\t}\r\n\t};\r\n\t");
			out.write("\r\n</script>\r\n");
			out.write("\r\n\r\n");
			// The root tag names the bean ListTableBeanRoot; every nested property used later is
			// resolved relative to it and to the property tag below.
			NestedRootTag rootTag = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
			rootTag.setPageContext(context);
			rootTag.setParent(null);
			rootTag.setName("ListTableBeanRoot");
			int rootEval = rootTag.doStartTag();
			// When doStartTag asks for a buffered body, out is switched to a pushed BodyContent;
			// the matching popBody after the loop restores it, and every such push in this method
			// is paired with a pop in the same way.
			if (rootEval != Tag.SKIP_BODY) {
				if (rootEval != Tag.EVAL_BODY_INCLUDE) {
					out = JspRuntimeLibrary.startBufferedBody(context, rootTag);
				}
				do {
					out.write('\r');
					out.write('\n');
					// Lets an including page point the table at a sub-property of the root bean;
					// when the attribute is absent, "." keeps the root bean itself as the base.
					String nestPrefix = (String) request.getAttribute("ListTableBeanNest");
					if (nestPrefix == null) {
						nestPrefix = ".";
					}
					out.write('\r');
					out.write('\n');
					NestedPropertyTag propertyTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
					propertyTag.setPageContext(context);
					propertyTag.setParent(rootTag);
					// From here on, relative nested properties such as currentView, rows and
					// customButtons resolve under nestPrefix.
					propertyTag.setProperty(nestPrefix);
					int propertyEval = propertyTag.doStartTag();
					if (propertyEval != Tag.SKIP_BODY) {
						if (propertyEval != Tag.EVAL_BODY_INCLUDE) {
							out = JspRuntimeLibrary.startBufferedBody(context, propertyTag);
						}
						do {
							out.write('\r');
							out.write('\n');
							// Example: with nestPrefix "list" the input is named list.pageCounter;
							// with the default "." the name becomes ..pageCounter because the
							// prefix is written before the literal ".pageCounter".
							out.write("\r\n<input type=\"hidden\" name=\"");
							out.print(nestPrefix);
							out.write(".pageCounter\" value=\"");
							out.print(counter);
							out.write("\">\r\n");
							// Writes the optional table heading; a true result means doEndTag
							// asked to skip the page, so the request ends here.
							if (_jspx_meth_nested_005fnotEmpty_005f0(propertyTag, context)) {
								return;
							}
							out.write("\r\n\r\n");
							out.write('\r');
							out.write('\n');
							out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n ");
							out.write("\r\n\r\n");
							// Each define tag copies one bean property into a page attribute named
							// by its id; the local is read with findAttribute only after doEndTag,
							// because the tag finishes storing the value by then.
							NestedDefineTag viewDefineTag = (NestedDefineTag) defineTagPool.get(NestedDefineTag.class);
							viewDefineTag.setPageContext(context);
							viewDefineTag.setParent(propertyTag);
							viewDefineTag.setId("viewCurrent");
							viewDefineTag.setProperty("currentView");
							viewDefineTag.setType("com.ixdaria.atl.jsp.View");
							viewDefineTag.doStartTag();
							if (viewDefineTag.doEndTag() == Tag.SKIP_PAGE) {
								return;
							}
							// The handler goes back to the pool before the attribute is read; the
							// attribute stays in page scope, so reuse does not lose the value.
							defineTagPool.reuse(viewDefineTag);
							View view = (View) context.findAttribute("viewCurrent");
							out.write('\r');
							out.write('\n');
							// totalPages, currentPage and hasMorePages feed the page selector,
							// which loops from 1 to totalPages and unboxes hasMorePages.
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
							// Id of the HTML table; it is passed to every button callback and used
							// for the table id, checkbox names and the row click and sortable
							// selectors.
							String tableID = (String) request.getAttribute("TableID");
							// Appended to the onchange handlers of the filter, view and page
							// selects: after triggering filterSelect, it disables every select in
							// the same form, so no further change can be made while the page
							// reloads.
							String disabledList = "$(this.form).find('select').attr('disabled', 'disabled');";
							out.write("\r\n<div class=\"list_table_button\">\r\n\t<div class=\"left_btn\">\r\n\t\t");
							out.write("\r\n\t\t");
							// Hidden input bound to the bean's callTrigger property; the
							// JavaScript handlers pass a button name or empty text to
							// setCallTrigger before each submit.
							if (_jspx_meth_nested_005fhidden_005f0(propertyTag, context)) {
								return;
							}
							out.write("\r\n\t\t");
							// The create-row button appears only when createRowButton is not empty
							// and the granted tag's test of its readPrivilege against true passes.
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
											// Function name for the create-row button; the same
											// CreateRowBtn attribute names the function written in
											// the script section, so the onClick below calls a
											// function that exists.
											String sCreateRowButtonCallbackName = (String) request.getAttribute("CreateRowBtn");
											out.write("\r\n\t\t\t\t");
											NestedNotEmptyTag createRowImageTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
											createRowImageTag.setPageContext(context);
											createRowImageTag.setParent(createRowGrantedTag);
											createRowImageTag.setProperty("createRowButton.imageURL");
											// notEmpty and empty on the same imageURL property are
											// complementary, so exactly one of the image input and
											// the plain button is written.
											if (createRowImageTag.doStartTag() != Tag.SKIP_BODY) {
												do {
													out.write("\r\n\t\t\t\t\t<input type=\"image\" name=\"");
													// The image variant's name is the literal
													// CreateRowBtn, while the plain-button variant below
													// is named after the callback plus Btn.
													out.print("CreateRowBtn");
													out.write("\"\r\n\t\t\t\t\t\tsrc=\"");
													// Image source is the context path, a slash and the
													// configured imageURL, for example
													// /app/images/add.gif for context /app and imageURL
													// images/add.gif.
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
													// Adds a title attribute from the button's labelRes
													// message when one is set.
													if (_jspx_meth_nested_005fnotEmpty_005f3(createRowImageTag, context)) {
														return;
													}
													out.write("\r\n\t\t\t\t\t");
													// Adds disabled when the granted tag's test of
													// writePrivilege against false passes, so the button
													// can be seen but not pressed.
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
													// The visible text of the plain button is the
													// message for createRowButton.labelRes.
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
							// Delete-row button, shown under the same conditions as create-row but
							// with the deleteRowButton properties; onClick passes this, the table
							// id and the event, which the delete function uses for confirmation
							// and preventDefault.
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
											// Callback name from the DeleteRowBtn attribute,
											// matched by the function definition written later
											// from the same attribute.
											String sDeleteRowButtonCallbackName = (String) request.getAttribute("DeleteRowBtn");
											out.write("\r\n\t\t\t\t");
											NestedNotEmptyTag deleteRowImageTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
											deleteRowImageTag.setPageContext(context);
											deleteRowImageTag.setParent(deleteRowGrantedTag);
											deleteRowImageTag.setProperty("deleteRowButton.imageURL");
											// Image variant of the delete button, named callback
											// plus Btn, with the same title and disabled rules as
											// create-row.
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
											// Plain-button variant, chosen when
											// deleteRowButton.imageURL is empty, with CSS class
											// delete_btn.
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
							// One button per customButtons entry, only when the list is not empty;
							// the iterate tag exposes each ButtonInfo as customButton and its
							// position as idx.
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
										// Locals mirror the page attributes set by the iterate
										// tag; they are re-read after each doAfterBody because the
										// tag moves both attributes to the next element.
										ButtonInfo customButton = (ButtonInfo) context.findAttribute("customButton");
										Integer idx = (Integer) context.findAttribute("idx");
										int afterBody;
										do {
											out.write("\r\n\t\t\t\t");
											GrantedTag customGrantedTag = (GrantedTag) grantedTagPool.get(GrantedTag.class);
											customGrantedTag.setPageContext(context);
											customGrantedTag.setParent(customButtonsIterateTag);
											// Inside the iterate tag, readPrivilege resolves
											// against the current ButtonInfo, not the list bean.
											customGrantedTag.setProperty("readPrivilege");
											customGrantedTag.setValue("true");
											if (customGrantedTag.doStartTag() != Tag.SKIP_BODY) {
												do {
													out.write("\r\n\t\t\t\t\t");
													customButton.isCallJsFunction(IEvents$Event.onClick);
													// Callback names are looked up per index: the first
													// button reads CustomBtn0, the second CustomBtn1,
													// and the script section reads the same keys.
													String customButtonCallbackName = (String) request.getAttribute("CustomBtn" + idx);
													out.write("\r\n\t\t\t\t\t");
													// Image or plain button for the current custom
													// button, chosen by its own imageURL, with title
													// from labelRes and disabled from writePrivilege.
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
											// doAfterBody advances the iterator and returns
											// EVAL_BODY_AGAIN while elements remain; the loop ends
											// on the first other value.
											afterBody = customButtonsIterateTag.doAfterBody();
											customButton = (ButtonInfo) context.findAttribute("customButton");
											idx = (Integer) context.findAttribute("idx");
										} while (afterBody == IterationTag.EVAL_BODY_AGAIN);
										// Pops only when a body was pushed for this tag, which
										// keeps the writer stack balanced.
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
							// Filter controls are written only when currentView.filterView is
							// true.
							NestedEqualTag filterViewEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
							filterViewEqualTag.setPageContext(context);
							filterViewEqualTag.setParent(propertyTag);
							filterViewEqualTag.setProperty("currentView.filterView");
							filterViewEqualTag.setValue("true");
							if (filterViewEqualTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t");
									out.write("\r\n\t\t\t");
									// The searchable combobox replaces the first criteria's select
									// when currentView.showCombobox is true.
									NestedEqualTag comboboxEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
									comboboxEqualTag.setPageContext(context);
									comboboxEqualTag.setParent(filterViewEqualTag);
									comboboxEqualTag.setProperty("currentView.showCombobox");
									comboboxEqualTag.setValue("true");
									if (comboboxEqualTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t\t\t<div style=\"float: left;\">\r\n\t\t\t\t");
											// Writes currentView.dataLabel as a caption beside the
											// combobox.
											if (_jspx_meth_nested_005fwrite_005f3(comboboxEqualTag, context)) {
												return;
											}
											out.write("\r\n\t\t\t\t\t");
											out.write("\r\n\t\t\t\t\t");
											// The write-nesting tag stores the current nested path
											// in page attribute sNestedLevel; a non-empty path
											// gets a trailing dot so it can prefix property names,
											// for example list becomes list.filterChoices[0].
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
											if (sNestedLevel != null && !"".equals(sNestedLevel)) {
												sNestedLevel = sNestedLevel + ".";
											}
											out.write("\r\n\t\t\t\t\t<input id=\"selectedListId\" type=\"hidden\" name=\"");
											out.print(sNestedLevel);
											out.write("filterChoices[0]\">\r\n\t\t\t\t\t<div class=\"cbs-dropdown combobox\" value=\"");
											if (_jspx_meth_bean_005fmessage_005f0(comboboxEqualTag, context)) {
												return;
											}
											out.write("...\" id=\"comboBoxNameList\">\r\n\t\t\t\t\t\t");
											// The view's criteria is cast to a group criteria and
											// its first entry drives the combobox, so a view shown
											// with a combobox must have at least one criteria.
											IConstant$Criteria firstCriteria = (IConstant$Criteria) ((IConstant$GroupCriteria) view.getCriteria()).getCriteria().get(0);
											out.write("\r\n\t\t\t\t\t\t");
											if (sNestedLevel != null && !sNestedLevel.equals("")) {
												String tempNestPrefix = sNestedLevel + ".";
											}
											// The dummySelect name keeps the visible dropdown from
											// being posted as a bean property; its value reaches
											// the server through #selectedListId.
											out.write("\r\n\t\t\t\t\t\t<select name=\"dummySelect\" class=\"input_txt\" id=\"nameListDropdown\" style=\"width:200px;\">\r\n\t\t\t\t\t\t\t");
											out.write("\r\n\t\t\t\t\t\t\t<option value=\"\">");
											if (_jspx_meth_bean_005fmessage_005f1(comboboxEqualTag, context)) {
												return;
											}
											out.write("...</option>\r\n\t\t\t\t\t\t\t");
											ArrayList filterChoices = firstCriteria.getFilterChoices();
											// Option values are the choice indexes, so the posted
											// filterChoices[0] value picks the choice at that
											// index in the first criteria's list.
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
												// A choice is preselected when its comparator is the
												// same instance as the criteria's and both
												// parameters are equal or both null; for example
												// criteria param1 "A" with param2 null matches a
												// choice with param1 "A" and param2 null.
												boolean selected = comparator == choiceComparator
														&& (param1 == null ? choiceParam1 == null : param1.equals(choiceParam1))
														&& (param2 == null ? choiceParam2 == null : param2.equals(choiceParam2));
												// Choices that carry a labelRes get an empty label
												// here; only choices without one show their dynamic
												// label.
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
									// Writes the filter heading text before the filter selects.
									if (_jspx_meth_bean_005fmessage_005f2(filterViewEqualTag, context)) {
										return;
									}
									out.write("\r\n\t\t\t");
									// Becomes true only when the first criteria, while the
									// combobox is shown, has param1 "(1=1)"; every filter select
									// written after that gets disabled, and the flag is also
									// passed on to the view selector through a request attribute.
									boolean filterDisabled = false;
									ArrayList criteriaList = ((IConstant$GroupCriteria) view.getCriteria()).getCriteria();
									// Default filter onchange: copies the chosen option's value
									// into the select, clears the call trigger, fires filterSelect
									// (whose handler submits), then disables the form's selects.
									String onchange = "this.value=this.options[this.selectedIndex].value; setCallTrigger(this, '', null); $(this.form).trigger('filterSelect'); "
											+ disabledList;
									for (int k = 0; k < criteriaList.size(); k++) {
										IConstant$Criteria criteria = (IConstant$Criteria) criteriaList.get(k);
										// Only criteria marked as filters get a select; others are
										// skipped and keep their index.
										if (criteria.isFilter()) {
											// Every filter criteria gets its own select except the
											// first one when the combobox is shown, because the
											// combobox already posts filterChoices[0].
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
												// Select names carry the criteria's index in the
												// full list: with nesting "list." and k 2 the name
												// is list.filterChoices[2], so a skipped non-filter
												// criteria leaves a gap rather than shifting later
												// indexes.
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
													// Publishes the choice as page attribute fc, which
													// the two label helpers below read by name; it must
													// be reset on every pass so each option shows its
													// own label.
													pageContext.setAttribute("fc", fc, PageContext.PAGE_SCOPE);
													IConstant$LogicalComparator comparator = criteria.getLogicalComparator();
													IConstant$CriteriaParam param1 = criteria.getParam1();
													IConstant$CriteriaParam param2 = criteria.getParam2();
													IConstant$LogicalComparator choiceComparator = fc.getLogicalComparator();
													IConstant$CriteriaParam choiceParam1 = fc.getCriteriaParam1();
													IConstant$CriteriaParam choiceParam2 = fc.getCriteriaParam2();
													// Same preselection rule as the combobox: identical
													// comparator instance and null-safe equal
													// parameters.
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
													// Writes the labelRes message when the choice has
													// one, otherwise its dynamicLabel; the two helpers
													// test the same property, so exactly one writes.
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
												// Stored for the view selector, which reads
												// FilterDisabled and marks itself with the style
												// value disabled.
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
									// The size tag stores the number of views in page attribute
									// size, which the greater-than tag below compares by name.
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
									size = (Integer) context.findAttribute("size");
									sizeTagPool.reuse(sizeTag);
									out.write("\r\n\t\t");
									// The view selector appears only when there are at least two
									// views; a single view gives nothing to switch to.
									NestedGreaterThanTag viewsGreaterThanTag = (NestedGreaterThanTag) greaterThanNameTagPool.get(NestedGreaterThanTag.class);
									viewsGreaterThanTag.setPageContext(context);
									viewsGreaterThanTag.setParent(viewsNotEmptyTag);
									viewsGreaterThanTag.setName("size");
									viewsGreaterThanTag.setValue("1");
									if (viewsGreaterThanTag.doStartTag() != Tag.SKIP_BODY) {
										do {
											out.write("\r\n\t\t\t");
											if (_jspx_meth_bean_005fmessage_005f4(viewsGreaterThanTag, context)) {
												return;
											}
											out.write("\r\n\t\t\t");
											// Optional page-supplied callback run before the
											// default view change.
											String changeViewCallbackName = (String) request.getAttribute("ChangeViewSelect");
											Boolean filterDisabledAttribute = (Boolean) request.getAttribute("FilterDisabled");
											// The values disabled and enabled end up as the
											// select's style attribute; initComboBox later finds
											// selects by those exact values and sets the disabled
											// property accordingly.
											String disabled = filterDisabledAttribute != null && filterDisabledAttribute.booleanValue() ? "disabled" : "enabled";
											int interval = 0;
											// If the callback named by ChangeViewSelect is missing
											// or returns a falsy value, the default change runs:
											// copy the value, clear the trigger, fire filterSelect
											// and disable the selects. For a callback named
											// changeView the test is if(!window.changeView ||
											// !changeView(this)), so returning true suppresses the
											// default.
											String viewOnChange = "if(!window." + changeViewCallbackName + " || !" + changeViewCallbackName
													+ "(this)) { this.value = this.options[this.selectedIndex].value; setCallTrigger(this, '', null); $(this.form).trigger('filterSelect');"
													+ disabledList + "}";
											out.write("\r\n\t\t\t");
											// Bound to selectViewId with the same DOM id, which
											// the edit-view function reads to build its URL.
											NestedSelectTag viewSelectTag = (NestedSelectTag) viewSelectTagPool.get(NestedSelectTag.class);
											viewSelectTag.setPageContext(context);
											viewSelectTag.setParent(viewsGreaterThanTag);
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
													// Id of the view currently shown, compared with each
													// listed view to mark it selected.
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
															// System views are always listed.
															NestedEqualTag systemViewEqualTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
															systemViewEqualTag.setPageContext(context);
															systemViewEqualTag.setParent(viewIterateTag);
															systemViewEqualTag.setProperty("systemView");
															systemViewEqualTag.setValue("true");
															if (systemViewEqualTag.doStartTag() != Tag.SKIP_BODY) {
																do {
																	out.write("\r\n\t\t\t\t\t\t<option value=\"");
																	// Option values are view ids, so the posted
																	// selectViewId names the chosen view directly.
																	if (_jspx_meth_nested_005fwrite_005f5(systemViewEqualTag, context)) {
																		return;
																	}
																	out.write('"');
																	out.write(' ');
																	if (listedView.getId() == curViewId) {
																		out.write(" selected=\"selected\" ");
																	}
																	out.write(" >\r\n\t\t\t\t\t\t");
																	out.write("\r\n\t\t\t\t\t\t");
																	// Label from the view's labelRes message when set,
																	// otherwise its name; the two helpers test the same
																	// property, so exactly one writes.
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
															// Views with systemView false are listed only when
															// the list bean's currentView.showSystemViewsOnly is
															// false; ../ steps from the iterated view up to the
															// list bean.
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
											// Create-view and edit-view buttons appear only for
											// views that are not filter views.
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
															// Callback name for the create-view button, matched
															// by the function written later from CreateViewBtn.
															String createViewCallbackName = (String) request.getAttribute("CreateViewBtn");
															out.write("\r\n\t\t\t\t\t");
															// The button is shown when the granted tag's test of
															// createViewButtonPriv against true passes; there is
															// no separate disabled variant here.
															GrantedTag createViewGrantedTag = (GrantedTag) grantedTagPool.get(GrantedTag.class);
															createViewGrantedTag.setPageContext(context);
															createViewGrantedTag.setParent(createViewNotEmptyTag);
															createViewGrantedTag.setProperty("createViewButtonPriv");
															createViewGrantedTag.setValue("true");
															if (createViewGrantedTag.doStartTag() != Tag.SKIP_BODY) {
																do {
																	out.write("\r\n\t\t\t\t\t\t");
																	// Moving the nesting to createViewButton lets the
																	// inner tags use short properties such as imageURL
																	// and labelRes.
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
																					// The create-view callback receives only the input,
																					// unlike the row buttons which also get the table
																					// id.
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
													// Edit-view button, using full paths under
													// editViewButton instead of a property tag.
													NestedNotEmptyTag editViewNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
													editViewNotEmptyTag.setPageContext(context);
													editViewNotEmptyTag.setParent(nonFilterViewEqualTag);
													editViewNotEmptyTag.setProperty("editViewButton");
													if (editViewNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
														do {
															out.write("\r\n\t\t\t\t\t");
															// Callback name for the edit-view button, matched by
															// the function written later from EditViewBtn.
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
							// The page selector appears only when totalPages is greater than 1.
							NestedGreaterThanTag pagesGreaterThanTag = (NestedGreaterThanTag) greaterThanPropertyTagPool.get(NestedGreaterThanTag.class);
							pagesGreaterThanTag.setPageContext(context);
							pagesGreaterThanTag.setParent(propertyTag);
							pagesGreaterThanTag.setProperty("totalPages");
							pagesGreaterThanTag.setValue("1");
							if (pagesGreaterThanTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n\t\t\t");
									String changePageCallbackName = (String) request.getAttribute("ChangePageSelect");
									// Same callback-or-default pattern as the view selector, with
									// the function named by ChangePageSelect.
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
									// Bound to currentPage, so the chosen option's value is posted
									// back as the new page number.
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
											// Writes one option per page. Example: totalPages 3,
											// currentPage 2, hasMorePages true gives options 1, 2
											// (marked SELECTED) and 3+, then the extra option
											// below.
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
												// The plus after the last number tells the user more
												// pages exist beyond the ones counted.
												if (hasMorePages && pageNumber == totalPages.intValue()) {
													out.write("+");
												}
												out.write("\r\n\t\t\t\t</option>\r\n\t\t\t");
											}
											out.write("\r\n\t\t\t");
											if (hasMorePages) {
												// When more pages exist, an extra option posts -1 as
												// the page value, labelled with the
												// GLOBAL.DateTime.Last message.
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
							// Shared page script: currentDialog holds the last opened jQuery UI
							// dialog and isUseIframe decides whether create-row and custom buttons
							// open an iframe dialog.
							out.write("\r\n\r\n<script type=\"text/javascript\">\r\n<!--\r\n\r\nvar currentDialog;\r\n");
							out.write("\r\nvar isUseIframe = false;\r\n");
							// Sets isUseIframe to true when the bean's useIframe property is true.
							if (_jspx_meth_nested_005fequal_005f6(propertyTag, context)) {
								return;
							}
							out.write('\r');
							out.write('\n');
							// isSessionOutdated returns true when the stored time differs from
							// this window's time, meaning another page load in the same browser
							// has stored a newer stamp since this page loaded.
							out.write("\r\nfunction isSessionOutdated() {\r\n\t");
							out.write("\r\n\tlet globalLastAccessTime = isInIframe() ? window.top.lLastAccessTime : lLastAccessTime;\r\n\tvar lcLastAccessTime;\r\n\tif (typeof(Storage) !== \"undefined\") {\r\n\t\tlcLastAccessTime = localStorage.getItem(sLastAccessTimeName);\r\n\t} else {\r\n\t\tlcLastAccessTime = $.cookie(sLastAccessTimeName);\r\n\t}\r\n\t");
							out.write('\r');
							out.write('\n');
							out.write('\t');
							// promptRefrsh cancels the triggering event and shows a confirm box
							// whose refresh button reloads the page and whose cancel button does
							// nothing.
							out.write("\r\n\tif (lcLastAccessTime != globalLastAccessTime) {\r\n\t\treturn true;\r\n\t}\r\n\treturn false;\r\n}\r\n\r\nfunction promptRefrsh(event) {\r\n\tevent.preventDefault();\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tdraggable: false,\r\n\t\tescapeKey: 'cancel',\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\ttitle: '',\r\n\t\tboxWidth: '40%',\r\n\t\tuseBootstrap: false,\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\t");
							out.write("\r\n\t\tcontent: '");
							// Message text for the session-outdated prompt, written inside a
							// single-quoted JavaScript string.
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
							// isInIframe reads a property of window.top, which throws for a
							// cross-origin parent; the catch then returns false, so such a frame
							// falls back to its own variable.
							out.write("\r\nfunction isInIframe() {\r\n\ttry {\r\n\t\tif (window.self !== window.top) {\r\n\t\t\twindow.top.lLastAccessTime;\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t} catch (e) {\r\n\t\treturn false;\r\n\t}\r\n}\r\n");
							out.write("\r\n\r\nfunction ");
							// Defines the create-row function under the CreateRowBtn name. It
							// checks the session, hides the button table and shows #modalLayer; in
							// iframe mode it creates or reuses iframe plus table id inside a
							// dialog sized by editWidth and editHeight, clamped by getWidth and
							// getHeight; then it shows the overlay, sets the call trigger with the
							// frame id, cancels the click and submits.
							out.print(request.getAttribute("CreateRowBtn"));
							out.write("(input, tableID) {\r\n\t");
							out.write("\r\n\tif (isSessionOutdated()) {\r\n\t\tpromptRefrsh(event);\r\n\t\treturn;\r\n\t}\r\n\t");
							out.write('\r');
							out.write('\n');
							out.write('\t');
							out.write("\r\n\t$('.css-buttons-table').hide();\r\n\t$('#modalLayer').show();\r\n\t");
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
							// Defines the delete-row function under the DeleteRowBtn name. With
							// data-confirmCheckedRows true it counts rows whose first-cell
							// checkbox is checked and appends their data-name values: two checked
							// rows named A and B give the message followed by two newlines, A, a
							// newline, B and a newline; with zero checked it cancels. A
							// data-callback function takes over confirmation and receives
							// default_callback.
							out.print(request.getAttribute("DeleteRowBtn"));
							out.write("(input, tableID, event) {\r\n\t");
							out.write("\r\n\tif (isSessionOutdated()) {\r\n\t\tpromptRefrsh(event);\r\n\t\treturn;\r\n\t}\r\n\t");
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
							out.write("\r\n\t\t\tdocument._loadingEvent.setLoadingOnComponent($('.ui-tabs.ui-tabs-horizontal .ui-tabs-panel[aria-hidden=\"false\"]'), $('body', document), 'overlay');\r\n\t\t}\r\n\t\tsetCallTrigger(input, input.name, null);\r\n\t\t// 24277: Workaround for Chrome 75 duplicated form submission issue\r\n\t\tevent.preventDefault();\r\n\t\tinput.form.submit();\r\n\t};\r\n\r\n\tvar callback = $(input).data('callback');\r\n\tif (typeof(callback) == 'function') {\r\n\t\tcallback(input, tableID, event, sConfirmMessage, default_callback);\r\n\t} else {\r\n\t\tif (confirm(sConfirmMessage)) {\r\n\t\t\tdefault_callback(input, tableID, event, sConfirmMessage);\r\n\t\t} else {\r\n\t\t\tevent.preventDefault();\r\n\t\t}\r\n\t}\r\n}\r\n\r\n");
							out.write('\r');
							out.write('\n');
							// A function is written only for custom buttons whose trigger is not
							// null; others get onClick markup but no function here.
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
											// Same CustomBtn plus index key as the markup above,
											// so the function name matches the button's onClick.
											String customButtonCallbackName = (String) request.getAttribute("CustomBtn" + idx);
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
												// openNewFrame buttons follow the create-row iframe
												// flow; the others show #AjaxSpinner and submit
												// directly.
												if (customButton.isOpenNewFrame()) {
													out.write("\r\n\t\t");
													out.write("\r\n\t\t$(\".css-buttons-table\").hide();\r\n\t\t$(\"#modalLayer\").show();\r\n\t\t");
													out.write("\r\n\t\tvar frameid = null;\r\n\t\tif (isUseIframe) {\r\n\t\t\tframeid = \"iframe\" + tableID;\r\n\t\t\tvar $iframe = $(\"#\" + frameid);\r\n\t\t\tvar frameContainer = $('<div></div>');\r\n\t\t\t// check if the iframe exists already and reuse it\r\n\r\n\t\t\tif ($iframe.length == 0) {\r\n\t\t\t\t$iframe = $('<iframe id=\"' + frameid + '\" name=\"' + frameid + '\" src=\"\" frameborder=\"0\" width=\"100%\" height=\"100%\"></iframe>');\r\n\t\t\t\t//$iframe.appendTo('body');\r\n\t\t\t\t$iframe.appendTo(frameContainer);\r\n\t\t\t}\r\n\r\n\t\t\tvar width = getWidth(");
													// Inside the iteration the nesting sits on the
													// ButtonInfo, so ../editWidth and ../editHeight
													// reach the list bean's dialog size.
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
							// Defines the create-view function: it opens an iframe dialog at the
							// context path plus editViewAction with id set to
							// IConstant.NEW_ROW_ID, sized 800 by 600 and clamped to the window.
							out.write("\r\n\r\n\r\nfunction ");
							out.print(request.getAttribute("CreateViewBtn"));
							out.write("(input) {\r\n\t");
							out.write("\r\n\tif (isSessionOutdated()) {\r\n\t\tpromptRefrsh(event);\r\n\t\treturn;\r\n\t}\r\n\t");
							out.write("\r\n\t$(\"#modalLayer\").show();\r\n\tvar url = '");
							out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, context, null));
							if (_jspx_meth_nested_005fwrite_005f15(propertyTag, context)) {
								return;
							}
							// Together these writes produce JavaScript like var url =
							// '/app/views.do?id=' + NEW_ROW_ID's value, for context /app and
							// editViewAction /views.do.
							out.write('?');
							out.print("id");
							out.write("=' + ");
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
							// Defines the edit-view function: the id comes from the #selectViewId
							// select; values of zero or more get the edit-user-view title and
							// negative ones the review-system-view title.
							out.print(request.getAttribute("EditViewBtn"));
							out.write("(input) {\r\n\t");
							out.write("\r\n\tif (isSessionOutdated()) {\r\n\t\tpromptRefrsh(event);\r\n\t\treturn;\r\n\t}\r\n\t");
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
							out.write("\";\r\n\tvar editViewTitle;\r\n\tif ($viewIDSelect.val()>=0) editViewTitle = editUserViewTitle;\r\n\telse editViewTitle = reviewSystemViewTitle;\r\n\tcurrentDialog = $iframe.dialog({\r\n\t\ttitle: editViewTitle,\r\n\t\tmodal: true,\r\n\t\tposition: 'center',\r\n\t\twidth: width,\r\n\t\theight: height,\r\n\t\topen: function(event, ui) { jQuery('.ui-dialog-titlebar-close').hide(); }\r\n\t");
							out.write("\r\n\t// }).width(width - 25).height(height - 5);\r\n\t}).width(width).height(height);\r\n\t$(\"#modalLayer\").hide();\r\n}\r\n\r\n");
							// When editAction is set, clicking a clickable row opens its edit
							// page. Clicks on form controls, buttons and labels return early;
							// otherwise the click handlers are removed so a second click cannot
							// open a second editor, and the row id is read from the row's hidden
							// input whose name ends in .id.
							NestedNotEmptyTag editActionNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
							editActionNotEmptyTag.setPageContext(context);
							editActionNotEmptyTag.setParent(propertyTag);
							editActionNotEmptyTag.setProperty("editAction");
							if (editActionNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
								do {
									out.write("\r\n$(document).ready(function() {\r\n\t$('#");
									out.print(request.getAttribute("TableID"));
									out.write(" tr[class~=\"clickable\"]').click(\r\n\tfunction(event) {\r\n\t\t");
									out.write("\r\n\t\tif (isSessionOutdated()) {\r\n\t\t\tpromptRefrsh(event);\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t");
									out.write("\r\n\t\tif (event.target.type == 'text') return true;\r\n\t\tif (event.target.type == 'textarea') return true;\r\n\t\tif (event.target.type == 'checkbox') return true;\r\n\t\tif ($(event.target).hasClass('cbs-checkbox-control')) return true;\r\n\t\tif ($(event.target).hasClass('cbs-radiobtn-control')) return true;\r\n\t\tif ($(event.target).hasClass('cbs-togglebtn-control')) return true;\r\n\t\tif (event.target.type == 'select-one') return true;\r\n\t\tif (event.target.type == 'select-multiple') return true;\r\n\t\tif ($(event.target).is(\"option\")) return true;\r\n\t\t");
									out.write("\r\n\t\tif (event.target.type == 'button') return true;\r\n\t\tif (event.target.nodeName == 'LABEL') return true;\r\n\t\t");
									out.write("\r\n\t\t$('#");
									out.print(request.getAttribute("TableID"));
									// -1 is the marker for a row without such an input; the
									// handler then returns true and lets the click proceed
									// normally.
									out.write(" tr[class~=\"clickable\"]').off('click');\r\n\t\tvar rowID = -1;\r\n\t\t$(this).find('input[type=\"hidden\"][name$=\".id\"]').each(function(index) {\r\n\t\t\trowID = this.value ;\r\n\t\t});\r\n\t\tif (rowID == -1) return true;\r\n\t\t");
									out.write("\r\n\t\t$(\".css-buttons-table\").hide();\r\n\t\t");
									out.write("\r\n\t\tvar url = '");
									out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, context, null));
									if (_jspx_meth_nested_005fwrite_005f17(editActionNotEmptyTag, context)) {
										return;
									}
									// Adds & when editAction already contains ? and ? otherwise:
									// /edit.do?mode=1 becomes /edit.do?mode=1&id=42 and /edit.do
									// becomes /edit.do?id=42 for row 42.
									if (_jspx_meth_nested_005fmatch_005f0(editActionNotEmptyTag, context)) {
										return;
									}
									if (_jspx_meth_nested_005fnotMatch_005f0(editActionNotEmptyTag, context)) {
										return;
									}
									out.write("id=' + rowID;\r\n\t\t");
									out.write("\r\n\t\tvar bOpenBsetInTopBox = false;\r\n\t\t");
									// A fromLog session attribute makes the editor open in the
									// current window instead of the top window.
									if (session.getAttribute("fromLog") != null) {
										out.write("\r\n\t\t\tbOpenBsetInTopBox = true;\r\n\t\t");
									}
									out.write("\r\n\t\t");
									out.write("\r\n\t\t");
									out.write("\r\n\t\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\t\tlwObj.skipWarning();\r\n\t\t}\r\n\t\t");
									// In iframe mode the editor opens in a dialog; otherwise, when
									// the parent has forms, the parent's first form is posted to
									// the top window's path first, and navigation happens once
									// that request finishes, whether it succeeded or failed.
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
							// getWidth and getHeight clamp a requested dialog size to the window:
							// width 800 in a 700-wide window gives 700, height 600 in a 500-high
							// window gives 495.
							out.write("\r\nfunction getWidth(width) {\r\n\tvar browserWidth = $(window).width();\r\n\t");
							out.write("\r\n\t// return (width > browserWidth) ? browserWidth - 10 : width;\r\n\treturn (width > browserWidth) ? browserWidth : width;\r\n}\r\n\r\nfunction getHeight(height) {\r\n\tvar browserHeight = $(window).height();\r\n\t");
							out.write("\r\n\t// return (height > browserHeight) ? browserHeight - 10 : height;\r\n\treturn (height > browserHeight) ? browserHeight - 5: height;\r\n}\r\n");
							out.write('\r');
							out.write('\n');
							out.write("\r\n$(function() {\r\n\t");
							// For draggable tables, tbody rows become sortable: the helper keeps
							// each cell's width, the start callback checks the session and turns
							// on the leave-page warning, and the placeholder is one cell spanning
							// the dragged row's columns.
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
							// Pressing Enter in any input is blocked, so it cannot submit the form
							// by accident.
							out.write("\r\n\t$('input').keypress(function(event) {return event.keyCode != 13;});\r\n});\r\n//-->\r\n</script>\r\n\r\n");
							out.write('\r');
							out.write('\n');
							// Header grouping state: how many visible columns have been written
							// and the group spec of the last one.
							int columnCounter = 0;
							IConstant$ColumnSpec currentGroupColumnSpec = null;
							out.write("\r\n<div id=\"tableContainer\">\r\n <table id=\"");
							out.print(request.getAttribute("TableID"));
							out.write("\" class=\"list_table\">\r\n\t<thead>\r\n\t\t<tr>\r\n\t\t\t");
							// When checkable is true, the header starts with a select-all checkbox
							// named and identified as chk plus the table id.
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
							// When checkable is false but a delete button is shown with read
							// privilege, the header still gets the checkbox column; each such row
							// gets a matching empty cell from _jspx_meth_nested_005fequal_005f12.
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
							// One header cell per visible, non-hidden layout column, with columns
							// of the same group sharing one cell.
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
											// Hidden columns are skipped entirely and do not
											// affect the grouping state.
											if (col.getColumnSpec().getUIComponent() != IConstant$UIComponent.HIDDEN) {
												IConstant$ColumnSpec groupColumnSpec = col.getGroupColumnSpec();
												boolean bNewGroup = groupColumnSpec == null;
												// Groups are compared by reference. Trace for
												// columns A (no group), B and C (group G), D (no
												// group): A opens a cell; B differs from A's null so
												// A's cell closes and G's opens; C matches G and
												// adds nothing; D has no group, so G's cell closes
												// and D's opens.
												boolean bGroupChanged = !bNewGroup && groupColumnSpec != currentGroupColumnSpec;
												// A closing tag is written only after at least one
												// cell was opened.
												if ((bNewGroup || bGroupChanged) && columnCounter > 0) {
													out.write("\r\n\t\t\t\t\t\t\t</td>\r\n\t\t\t\t");
												}
												// Ungrouped columns use their own heading: style,
												// dynamicLabel when labelRes is empty, otherwise the
												// labelRes message, plus an optional image.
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
							// A closing tag is written here only when the last rendered column
							// belonged to a group.
							out.print(currentGroupColumnSpec != null ? "</td>" : "");
							out.write("\r\n\t\t</tr>\r\n\t</thead>\r\n\t");
							// The body is written only when rows is not empty; tbody gets class
							// atl-sortable when draggable.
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
									// Iterates rows exposing each ListTableRow as row and its
									// index as rowCounter, which the date-picker script ids read
									// through EL.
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
											// The clickable class is what the row click handler's
											// tr[class~="clickable"] selector finds.
											out.print(row.isClickable() ? " class='clickable'" : "");
											out.write(" rowid='");
											if (_jspx_meth_nested_005fwrite_005f26(rowIterateTag, context)) {
												return;
											}
											out.write('\'');
											// data-name is HTML-escaped; the delete confirmation
											// reads it to list the checked rows by name.
											out.print(row.getName() != null ? " data-name='" + StringEscapeUtils.escapeHtml4(row.getName()) + "'" : "");
											out.write(">\r\n\t\t\t\t\t");
											// Hidden input for the row's id; being nested inside
											// the rows iteration, its name ends in .id, the suffix
											// the row click handler looks for.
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
													// The checkbox id joins checked, the table id and
													// the row id: table t1 and row 42 give checkedt1042
													// only if the row id is 1042; row 42 gives
													// checkedt142.
													NestedCheckboxTag rowCheckboxTag = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
													rowCheckboxTag.setPageContext(context);
													rowCheckboxTag.setParent(rowCheckableEqualTag);
													rowCheckboxTag.setProperty("checked");
													rowCheckboxTag.setStyleClass("list_table_checkbox");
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
											// Grouping state is reset for every row and follows
											// the same rules as the header, so body cells line up
											// with header cells.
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
													// Only columns whose column.visible is true are
													// rendered, as in the header.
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
																// Closes the previous cell before a new one opens,
																// never before the row's first cell.
																boolean bCloseTDTag = (bNewGroup || bGroupChanged) && rowColumnCounter > 0;
																out.write("\r\n\t\t\t\t\t\t\t");
																out.print(bCloseTDTag ? "</td>" : "");
																out.write("\r\n\t\t\t\t\t\t\t");
																out.write("\r\n\t\t\t\t\t\t\t");
																out.write("\r\n\t\t\t\t\t\t\t");
																if (bNewGroup || bGroupChanged) {
																	out.write("\r\n\t\t\t\t\t\t\t\t");
																	out.write("\r\n\t\t\t\t\t\t\t\t");
																	out.write("\r\n\t\t\t\t\t\t\t\t");
																	out.write("\r\n\t\t\t\t\t\t\t\t");
																	out.write("\r\n\t\t\t\t\t\t\t\t");
																	out.write("\r\n\t\t\t\t\t\t\t\t");
																	// The cell's class and style come from the column
																	// heading, and data-label holds the heading text:
																	// dynamicLabel when there is no labelRes, otherwise
																	// the labelRes message.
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
																// An empty data value shows a non-breaking space
																// placeholder instead of a control.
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
																		// dataNotEmptyTag has already checked data, so str
																		// holds its text form.
																		String str = tblcol.getData().toString();
																		columnSpec.getHeading();
																		IConstant$Format format = columnSpec.getFormat();
																		IConstant$Style style = columnSpec.getStyle();
																		// Style, style class and style id of the column,
																		// passed to the controls and written into the text
																		// and icon wrappers.
																		String s = style.getStyle();
																		String styleClass = style.getStyleClass();
																		String styleid = style.getStyleId();
																		columnSpec.getKeyLabelMap();
																		HashMap imagesMap = columnSpec.getImagesMap();
																		// Write privilege implies read privilege; the two
																		// flags decide which event handlers are attached,
																		// whether radios are disabled and whether a link or
																		// plain text is shown.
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
																		// TEXT writes the value through the privilege-aware
																		// write tag with the column's format and the row's
																		// decimalPlaces.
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
																			// CHECKBOX uses only the first option, and only when
																			// options is non-empty.
																			ArrayList options = tblcol.getOptions();
																			if (options != null && options.size() > 0) {
																				SelectOption opt = (SelectOption) options.get(0);
																				String onchange = "";
																				String onclick = "";
																				boolean doOnclick = opt.isCallJsFunction(IEvents$Event.onClick);
																				if (writePrivilegesGranted && doOnclick) {
																					// The onclick handler is added only with write
																					// privilege and when the option asks for onClick: a
																					// function name f and row 7 give f(7, this);.
																					onclick = onclick + IEvents$Event.onClick.getJsRowFuncName(columnSpec, request.getAttribute("TableID")) + "(" + row.getId() + ", this);";
																				}
																				// The option is published as page attribute selopt,
																				// which the label helper reads by name.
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
																			// DROP_DOWN checks only the first option for an
																			// onChange request; the select tag itself renders
																			// every option from the options property.
																			ArrayList options = tblcol.getOptions();
																			if (options != null && options.size() > 0) {
																				SelectOption opt = (SelectOption) options.get(0);
																				String onchange = "";
																				boolean doOnchange = opt.isCallJsFunction(IEvents$Event.onChange);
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
																			// RADIO writes one radio per option; without read or
																			// write privilege the loop ends at once and no
																			// radios are written.
																			for (SelectOption opt : tblcol.getOptions()) {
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
																				radioTag.setValue(opt.getValue());
																				radioTag.setOnclick(onclick);
																				radioTag.setIndexed(true);
																				// Radios are shown but disabled when only read
																				// privilege is granted.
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
																							// Each handler gets the row id and the value, passed
																							// through StringUtil.escapeUnicode into a
																							// single-quoted argument, for example onclick="fn(7,
																							// 'abc')" for row 7 and value abc.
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
																					// The link text is HTML-escaped, after formatting
																					// when the column has a format.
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
																				// The styled wrapper div is written only when at
																				// least one of style, style class and style id is
																				// non-empty, and closed under the same test below.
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
																				if (imagesMap == null) {
																					out.write(StringEscapeUtils.escapeHtml4(str));
																				} else {
																					// each character maps to its own icon when one is configured
																					for (int charIndex = 0; charIndex < str.length(); charIndex++) {
																						String chstr = str.substring(charIndex, charIndex + 1);
																						// Characters without an icon are written as escaped
																						// text: with only a mapped, ab shows a's icon
																						// followed by b.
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
																				// IMAGE shows the first image in the map whatever
																				// the value is, and falls back to the escaped value
																				// when the map has no entries.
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
																				// IMAGE_MAP looks up the whole value and prefixes
																				// the context path to the image URL.
																				String chstrurl = (String) imagesMap.get(str);
																				if (chstrurl == null) {
																					out.write(StringEscapeUtils.escapeHtml4(str));
																				} else {
																					out.write("<img src='" + request.getContextPath() + "/" + chstrurl + "' align='absmiddle'>");
																				}
																			}
																		} else if (component == IConstant$UIComponent.INLINE_IMAGE_MAP) {
																			if (str != null) {
																				// INLINE_IMAGE_MAP uses the mapped URL as it is,
																				// without the context path.
																				String chstrurl = (String) imagesMap.get(str);
																				if (chstrurl == null) {
																					out.write(StringEscapeUtils.escapeHtml4(str));
																				} else {
																					out.write("<img src='" + chstrurl + "' align='absmiddle'>");
																				}
																			}
																		} else if (component == IConstant$UIComponent.TEXT_WITH_IMAGE_MAP) {
																			if (str != null) {
																				// TEXT_WITH_IMAGE_MAP draws the escaped value
																				// centered over the mapped image as a cell
																				// background.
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
																			// The script attaches a jQuery UI date picker to the
																			// element whose id is built from rowCounter and
																			// colCounter as they resolve through EL.
																			out.write("\r\n\t\t\t\t\t\t\t\t\t\t<script>\r\n\t\t\t\t\t\t\t\t\t\t$(function() {\r\n\t\t\t\t\t\t\t\t\t\t\t$( \"#datepicker_Rows");
																			out.write((String) PageContextImpl.proprietaryEvaluate("${rowCounter}", String.class, context, null));
																			out.write("_columnItem");
																			out.write((String) PageContextImpl.proprietaryEvaluate("${colCounter}", String.class, context, null));
																			out.write("\" ).datepicker({\r\n\t\t\t\t\t\t\t\t\t\t\t\tchangeMonth: true,\r\n\t\t\t\t\t\t\t\t\t\t\t\tchangeYear: true,\r\n\t\t\t\t\t\t\t\t\t\t\t\tshowButtonPanel: true,\r\n\t\t\t\t\t\t\t\t\t\t\t\tshowOn: \"button\",\r\n\t\t\t\t\t\t\t\t\t\t\t\t");
																			// The date-time variant appends " 00:00:00" to the
																			// picked date, so the field holds a date and a time.
																			if (component == IConstant$UIComponent.DATETIME_PICKER) {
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
											// Closes the last cell only when it belonged to a
											// group, as in the header.
											out.print(rowGroupColumnSpec != null ? "</td>" : "");
											out.write("\r\n\t\t\t\t</tr>\r\n\r\n\t\t\t\t");
											// Each entry of the row's subItemRows becomes a tr
											// with class sub_item and one cell per column, using a
											// shorter renderer without styles, event handlers or
											// grouping.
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
																	// Same component switch as main rows, but LINK and
																	// IMAGE write nothing here and every control is
																	// configured by a helper method.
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
																		// Sub-item radios come from an iterate over options,
																		// with privilege properties on each radio and the
																		// option's key written after it.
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
											// Advances to the next row; row and rowCounter are
											// re-read because the iterate tag replaces both page
											// attributes.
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
							// Writes the image-key legend below the table when imageKeys is not
							// empty.
							if (_jspx_meth_nested_005fnotEmpty_005f37(propertyTag, context)) {
								return;
							}
							out.write("\r\n\r\n<div style=\"clear:both\"></div>\r\n\r\n");
						} while (propertyTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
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
			if (!(t instanceof SkipPageException)) {
				JspWriter pageWriter = writer;
				if (pageWriter != null && pageWriter.getBufferSize() != 0) {
					try {
						if (response.isCommitted()) {
							pageWriter.flush();
						} else {
							pageWriter.clearBuffer();
						}
					} catch (IOException e) {
					}
				}
				if (context != null) {
					context.handlePageException(t);
					return;
				}
				throw new ServletException(t);
			}
			return;
		} finally {
			// Runs on every path, including early returns after SKIP_PAGE; the factory is given
			// the context even when it is still null.
			jspFactory.releasePageContext(context);
		}
	}
    /**
     * Pools used by the helper methods below; each keeps one tag class with one fixed attribute
     * set.
     */
    private TagHandlerPool messageTagPool;
    private TagHandlerPool hiddenTagPool;
    private TagHandlerPool writeTagPool;
    private TagHandlerPool beanMessageTagPool;
    private TagHandlerPool namedNotEmptyTagPool;
    private TagHandlerPool namedBeanMessageTagPool;
    private TagHandlerPool emptyTagPool2;
    private TagHandlerPool namedWriteTagPool;

    /**
     * Writes a table_heading div holding the heading message, only when the bean's heading
     * property is not empty. Like every helper below, it returns true when doEndTag returned
     * SKIP_PAGE, and the handler is then not returned to the pool.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f0(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        // getOut returns the writer currently on top of the PageContext stack, so when the
        // caller's body is buffered this helper writes into the same BodyContent.
        JspWriter out = pageContext.getOut();

        // nested:notEmpty
        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f0 = (NestedNotEmptyTag) notEmptyTagPool
                .get(NestedNotEmptyTag.class);
        _jspx_th_nested_005fnotEmpty_005f0.setPageContext(pageContext);
        _jspx_th_nested_005fnotEmpty_005f0.setParent((Tag) parent);
        _jspx_th_nested_005fnotEmpty_005f0.setProperty("heading");
        int _jspx_eval_nested_005fnotEmpty_005f0 = _jspx_th_nested_005fnotEmpty_005f0.doStartTag();
        if (_jspx_eval_nested_005fnotEmpty_005f0 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t<div class=\"table_heading\">");
                if (_jspx_meth_nested_005fmessage_005f0(_jspx_th_nested_005fnotEmpty_005f0, pageContext))
                    return true;
                out.write("</div>\r\n");
                int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEmpty_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f0);
        return false;
    }

    /**
     * Writes the message whose key is the heading property's value.
     */
    private boolean _jspx_meth_nested_005fmessage_005f0(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:message
        NestedMessageTag _jspx_th_nested_005fmessage_005f0 = (NestedMessageTag) messageTagPool
                .get(NestedMessageTag.class);
        _jspx_th_nested_005fmessage_005f0.setPageContext(pageContext);
        _jspx_th_nested_005fmessage_005f0.setParent((Tag) parent);
        _jspx_th_nested_005fmessage_005f0.setProperty("heading");
        int _jspx_eval_nested_005fmessage_005f0 = _jspx_th_nested_005fmessage_005f0.doStartTag();
        if (_jspx_th_nested_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_nested_005fmessage_005f0);
        return false;
    }

    /**
     * Writes the hidden callTrigger input of the current nesting level.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) hiddenTagPool
                .get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f0.setPageContext(pageContext);
        _jspx_th_nested_005fhidden_005f0.setParent((Tag) parent);
        _jspx_th_nested_005fhidden_005f0.setProperty("callTrigger");
        int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
        if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
        return false;
    }

    /**
     * Writes the create-row image path that follows the context path and slash in the src
     * attribute.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:write
        NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) writeTagPool
                .get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f0.setPageContext(pageContext);
        _jspx_th_nested_005fwrite_005f0.setParent((Tag) parent);
        _jspx_th_nested_005fwrite_005f0.setProperty("createRowButton.imageURL");
        int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
        if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
        return false;
    }

    /**
     * Adds title="..." to the create-row image input when createRowButton.labelRes is not empty.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f3(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested:notEmpty
        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f3 = (NestedNotEmptyTag) notEmptyTagPool
                .get(NestedNotEmptyTag.class);
        _jspx_th_nested_005fnotEmpty_005f3.setPageContext(pageContext);
        _jspx_th_nested_005fnotEmpty_005f3.setParent((Tag) parent);
        _jspx_th_nested_005fnotEmpty_005f3.setProperty("createRowButton.labelRes");
        int _jspx_eval_nested_005fnotEmpty_005f3 = _jspx_th_nested_005fnotEmpty_005f3.doStartTag();
        if (_jspx_eval_nested_005fnotEmpty_005f3 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\ttitle=\"");
                if (_jspx_meth_nested_005fmessage_005f1(_jspx_th_nested_005fnotEmpty_005f3, pageContext))
                    return true;
                out.write("\"\r\n");
                out.write("\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f3.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEmpty_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f3);
        return false;
    }

    /**
     * Title text: the message whose key is createRowButton.labelRes.
     */
    private boolean _jspx_meth_nested_005fmessage_005f1(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:message
        NestedMessageTag _jspx_th_nested_005fmessage_005f1 = (NestedMessageTag) messageTagPool
                .get(NestedMessageTag.class);
        _jspx_th_nested_005fmessage_005f1.setPageContext(pageContext);
        _jspx_th_nested_005fmessage_005f1.setParent((Tag) parent);
        _jspx_th_nested_005fmessage_005f1.setProperty("createRowButton.labelRes");
        int _jspx_eval_nested_005fmessage_005f1 = _jspx_th_nested_005fmessage_005f1.doStartTag();
        if (_jspx_th_nested_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_nested_005fmessage_005f1);
        return false;
    }

    /**
     * Adds disabled="disabled" to the create-row image input when the granted tag's test of
     * writePrivilege against false passes.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f1(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested-priv:granted
        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f1 = (GrantedTag) grantedTagPool
                .get(GrantedTag.class);
        _jspx_th_nested_002dpriv_005fgranted_005f1.setPageContext(pageContext);
        _jspx_th_nested_002dpriv_005fgranted_005f1.setParent((Tag) parent);
        _jspx_th_nested_002dpriv_005fgranted_005f1.setProperty("createRowButton.writePrivilege");
        _jspx_th_nested_002dpriv_005fgranted_005f1.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f1 = _jspx_th_nested_002dpriv_005fgranted_005f1.doStartTag();
        if (_jspx_eval_nested_002dpriv_005fgranted_005f1 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\tdisabled=\"disabled\"\r\n");
                out.write("\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dpriv_005fgranted_005f1.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_002dpriv_005fgranted_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f1);
        return false;
    }

    /**
     * Plain create-row button text from the createRowButton.labelRes message.
     */
    private boolean _jspx_meth_nested_005fmessage_005f2(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:message
        NestedMessageTag _jspx_th_nested_005fmessage_005f2 = (NestedMessageTag) messageTagPool
                .get(NestedMessageTag.class);
        _jspx_th_nested_005fmessage_005f2.setPageContext(pageContext);
        _jspx_th_nested_005fmessage_005f2.setParent((Tag) parent);
        _jspx_th_nested_005fmessage_005f2.setProperty("createRowButton.labelRes");
        int _jspx_eval_nested_005fmessage_005f2 = _jspx_th_nested_005fmessage_005f2.doStartTag();
        if (_jspx_th_nested_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_nested_005fmessage_005f2);
        return false;
    }

    /**
     * Same disabled rule as the image variant, for the plain create-row button.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f2(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested-priv:granted
        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f2 = (GrantedTag) grantedTagPool
                .get(GrantedTag.class);
        _jspx_th_nested_002dpriv_005fgranted_005f2.setPageContext(pageContext);
        _jspx_th_nested_002dpriv_005fgranted_005f2.setParent((Tag) parent);
        _jspx_th_nested_002dpriv_005fgranted_005f2.setProperty("createRowButton.writePrivilege");
        _jspx_th_nested_002dpriv_005fgranted_005f2.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f2 = _jspx_th_nested_002dpriv_005fgranted_005f2.doStartTag();
        if (_jspx_eval_nested_002dpriv_005fgranted_005f2 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\tdisabled=\"disabled\"\r\n");
                out.write("\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dpriv_005fgranted_005f2.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_002dpriv_005fgranted_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f2);
        return false;
    }

    /**
     * Image path for the delete-row image input.
     */
    private boolean _jspx_meth_nested_005fwrite_005f1(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:write
        NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag) writeTagPool
                .get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f1.setPageContext(pageContext);
        _jspx_th_nested_005fwrite_005f1.setParent((Tag) parent);
        _jspx_th_nested_005fwrite_005f1.setProperty("deleteRowButton.imageURL");
        int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
        if (_jspx_th_nested_005fwrite_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
        return false;
    }

    /**
     * Adds a title from deleteRowButton.labelRes when that property is not empty.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f6(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested:notEmpty
        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f6 = (NestedNotEmptyTag) notEmptyTagPool
                .get(NestedNotEmptyTag.class);
        _jspx_th_nested_005fnotEmpty_005f6.setPageContext(pageContext);
        _jspx_th_nested_005fnotEmpty_005f6.setParent((Tag) parent);
        _jspx_th_nested_005fnotEmpty_005f6.setProperty("deleteRowButton.labelRes");
        int _jspx_eval_nested_005fnotEmpty_005f6 = _jspx_th_nested_005fnotEmpty_005f6.doStartTag();
        if (_jspx_eval_nested_005fnotEmpty_005f6 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\ttitle=\"");
                if (_jspx_meth_nested_005fmessage_005f3(_jspx_th_nested_005fnotEmpty_005f6, pageContext))
                    return true;
                out.write("\"\r\n");
                out.write("\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f6.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEmpty_005f6.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f6);
        return false;
    }

    /**
     * Title text for the delete-row image input.
     */
    private boolean _jspx_meth_nested_005fmessage_005f3(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:message
        NestedMessageTag _jspx_th_nested_005fmessage_005f3 = (NestedMessageTag) messageTagPool
                .get(NestedMessageTag.class);
        _jspx_th_nested_005fmessage_005f3.setPageContext(pageContext);
        _jspx_th_nested_005fmessage_005f3.setParent((Tag) parent);
        _jspx_th_nested_005fmessage_005f3.setProperty("deleteRowButton.labelRes");
        int _jspx_eval_nested_005fmessage_005f3 = _jspx_th_nested_005fmessage_005f3.doStartTag();
        if (_jspx_th_nested_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_nested_005fmessage_005f3);
        return false;
    }

    /**
     * Adds disabled to the delete-row image input under the writePrivilege-against-false test.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f4(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested-priv:granted
        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f4 = (GrantedTag) grantedTagPool
                .get(GrantedTag.class);
        _jspx_th_nested_002dpriv_005fgranted_005f4.setPageContext(pageContext);
        _jspx_th_nested_002dpriv_005fgranted_005f4.setParent((Tag) parent);
        _jspx_th_nested_002dpriv_005fgranted_005f4.setProperty("deleteRowButton.writePrivilege");
        _jspx_th_nested_002dpriv_005fgranted_005f4.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f4 = _jspx_th_nested_002dpriv_005fgranted_005f4.doStartTag();
        if (_jspx_eval_nested_002dpriv_005fgranted_005f4 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\tdisabled=\"disabled\"\r\n");
                out.write("\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dpriv_005fgranted_005f4.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_002dpriv_005fgranted_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f4);
        return false;
    }

    /**
     * Plain delete-row button text from deleteRowButton.labelRes.
     */
    private boolean _jspx_meth_nested_005fmessage_005f4(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:message
        NestedMessageTag _jspx_th_nested_005fmessage_005f4 = (NestedMessageTag) messageTagPool
                .get(NestedMessageTag.class);
        _jspx_th_nested_005fmessage_005f4.setPageContext(pageContext);
        _jspx_th_nested_005fmessage_005f4.setParent((Tag) parent);
        _jspx_th_nested_005fmessage_005f4.setProperty("deleteRowButton.labelRes");
        int _jspx_eval_nested_005fmessage_005f4 = _jspx_th_nested_005fmessage_005f4.doStartTag();
        if (_jspx_th_nested_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_nested_005fmessage_005f4);
        return false;
    }

    /**
     * Disabled rule for the plain delete-row button.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f5(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested-priv:granted
        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f5 = (GrantedTag) grantedTagPool
                .get(GrantedTag.class);
        _jspx_th_nested_002dpriv_005fgranted_005f5.setPageContext(pageContext);
        _jspx_th_nested_002dpriv_005fgranted_005f5.setParent((Tag) parent);
        _jspx_th_nested_002dpriv_005fgranted_005f5.setProperty("deleteRowButton.writePrivilege");
        _jspx_th_nested_002dpriv_005fgranted_005f5.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f5 = _jspx_th_nested_002dpriv_005fgranted_005f5.doStartTag();
        if (_jspx_eval_nested_002dpriv_005fgranted_005f5 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\tdisabled=\"disabled\"\r\n");
                out.write("\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dpriv_005fgranted_005f5.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_002dpriv_005fgranted_005f5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f5);
        return false;
    }

    /**
     * Image path of the current custom button, resolved against the ButtonInfo the iteration
     * exposes.
     */
    private boolean _jspx_meth_nested_005fwrite_005f2(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:write
        NestedWriteTag _jspx_th_nested_005fwrite_005f2 = (NestedWriteTag) writeTagPool
                .get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f2.setPageContext(pageContext);
        _jspx_th_nested_005fwrite_005f2.setParent((Tag) parent);
        _jspx_th_nested_005fwrite_005f2.setProperty("imageURL");
        int _jspx_eval_nested_005fwrite_005f2 = _jspx_th_nested_005fwrite_005f2.doStartTag();
        if (_jspx_th_nested_005fwrite_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        writeTagPool.reuse(_jspx_th_nested_005fwrite_005f2);
        return false;
    }

    /**
     * Adds a title from the custom button's labelRes when set.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f9(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested:notEmpty
        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f9 = (NestedNotEmptyTag) notEmptyTagPool
                .get(NestedNotEmptyTag.class);
        _jspx_th_nested_005fnotEmpty_005f9.setPageContext(pageContext);
        _jspx_th_nested_005fnotEmpty_005f9.setParent((Tag) parent);
        _jspx_th_nested_005fnotEmpty_005f9.setProperty("labelRes");
        int _jspx_eval_nested_005fnotEmpty_005f9 = _jspx_th_nested_005fnotEmpty_005f9.doStartTag();
        if (_jspx_eval_nested_005fnotEmpty_005f9 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\ttitle=\"");
                if (_jspx_meth_nested_005fmessage_005f5(_jspx_th_nested_005fnotEmpty_005f9, pageContext))
                    return true;
                out.write("\"\r\n");
                out.write("\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f9.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEmpty_005f9.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f9);
        return false;
    }

    /**
     * Title text for a custom image button.
     */
    private boolean _jspx_meth_nested_005fmessage_005f5(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:message
        NestedMessageTag _jspx_th_nested_005fmessage_005f5 = (NestedMessageTag) messageTagPool
                .get(NestedMessageTag.class);
        _jspx_th_nested_005fmessage_005f5.setPageContext(pageContext);
        _jspx_th_nested_005fmessage_005f5.setParent((Tag) parent);
        _jspx_th_nested_005fmessage_005f5.setProperty("labelRes");
        int _jspx_eval_nested_005fmessage_005f5 = _jspx_th_nested_005fmessage_005f5.doStartTag();
        if (_jspx_th_nested_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_nested_005fmessage_005f5);
        return false;
    }

    /**
     * Adds disabled to a custom image button under its writePrivilege-against-false test.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f7(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested-priv:granted
        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f7 = (GrantedTag) grantedTagPool
                .get(GrantedTag.class);
        _jspx_th_nested_002dpriv_005fgranted_005f7.setPageContext(pageContext);
        _jspx_th_nested_002dpriv_005fgranted_005f7.setParent((Tag) parent);
        _jspx_th_nested_002dpriv_005fgranted_005f7.setProperty("writePrivilege");
        _jspx_th_nested_002dpriv_005fgranted_005f7.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f7 = _jspx_th_nested_002dpriv_005fgranted_005f7.doStartTag();
        if (_jspx_eval_nested_002dpriv_005fgranted_005f7 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n");
                out.write("\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dpriv_005fgranted_005f7.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_002dpriv_005fgranted_005f7.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f7);
        return false;
    }

    /**
     * Plain custom button text from its labelRes message.
     */
    private boolean _jspx_meth_nested_005fmessage_005f6(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:message
        NestedMessageTag _jspx_th_nested_005fmessage_005f6 = (NestedMessageTag) messageTagPool
                .get(NestedMessageTag.class);
        _jspx_th_nested_005fmessage_005f6.setPageContext(pageContext);
        _jspx_th_nested_005fmessage_005f6.setParent((Tag) parent);
        _jspx_th_nested_005fmessage_005f6.setProperty("labelRes");
        int _jspx_eval_nested_005fmessage_005f6 = _jspx_th_nested_005fmessage_005f6.doStartTag();
        if (_jspx_th_nested_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_nested_005fmessage_005f6);
        return false;
    }

    /**
     * Disabled rule for a plain custom button.
     */
    private boolean _jspx_meth_nested_002dpriv_005fgranted_005f8(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested-priv:granted
        GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f8 = (GrantedTag) grantedTagPool
                .get(GrantedTag.class);
        _jspx_th_nested_002dpriv_005fgranted_005f8.setPageContext(pageContext);
        _jspx_th_nested_002dpriv_005fgranted_005f8.setParent((Tag) parent);
        _jspx_th_nested_002dpriv_005fgranted_005f8.setProperty("writePrivilege");
        _jspx_th_nested_002dpriv_005fgranted_005f8.setValue("false");
        int _jspx_eval_nested_002dpriv_005fgranted_005f8 = _jspx_th_nested_002dpriv_005fgranted_005f8.doStartTag();
        if (_jspx_eval_nested_002dpriv_005fgranted_005f8 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n");
                out.write("\t\t\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_002dpriv_005fgranted_005f8.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_002dpriv_005fgranted_005f8.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f8);
        return false;
    }

    /**
     * Writes currentView.dataLabel next to the combobox.
     */
    private boolean _jspx_meth_nested_005fwrite_005f3(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:write
        NestedWriteTag _jspx_th_nested_005fwrite_005f3 = (NestedWriteTag) writeTagPool
                .get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f3.setPageContext(pageContext);
        _jspx_th_nested_005fwrite_005f3.setParent((Tag) parent);
        _jspx_th_nested_005fwrite_005f3.setProperty("currentView.dataLabel");
        int _jspx_eval_nested_005fwrite_005f3 = _jspx_th_nested_005fwrite_005f3.doStartTag();
        if (_jspx_th_nested_005fwrite_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        writeTagPool.reuse(_jspx_th_nested_005fwrite_005f3);
        return false;
    }

    /**
     * Search label used as the combobox container's value attribute, followed by an ellipsis.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) beanMessageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag) parent);
        _jspx_th_bean_005fmessage_005f0.setKey("com.ixdaria.atl.jsp.LabelInfo.Search");
        int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    /**
     * Same Search label for the combobox's empty placeholder option.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) beanMessageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f1.setParent((Tag) parent);
        _jspx_th_bean_005fmessage_005f1.setKey("com.ixdaria.atl.jsp.LabelInfo.Search");
        int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    /**
     * Filter heading text written before the filter selects.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) beanMessageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f2.setParent((Tag) parent);
        _jspx_th_bean_005fmessage_005f2.setKey("com.ixdaria.atl.jsp.listTable.Filter.Heading");
        int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    /**
     * Writes the choice's labelRes message only when fc.labelRes is not empty; fc is the page
     * attribute set for each choice in the filter loop.
     */
    private boolean _jspx_meth_nested_005fnotEmpty_005f10(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested:notEmpty
        NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f10 = (NestedNotEmptyTag) namedNotEmptyTagPool
                .get(NestedNotEmptyTag.class);
        _jspx_th_nested_005fnotEmpty_005f10.setPageContext(pageContext);
        _jspx_th_nested_005fnotEmpty_005f10.setParent((Tag) parent);
        _jspx_th_nested_005fnotEmpty_005f10.setName("fc");
        _jspx_th_nested_005fnotEmpty_005f10.setProperty("labelRes");
        int _jspx_eval_nested_005fnotEmpty_005f10 = _jspx_th_nested_005fnotEmpty_005f10.doStartTag();
        if (_jspx_eval_nested_005fnotEmpty_005f10 != Tag.SKIP_BODY) {
            do {
                if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fnotEmpty_005f10, pageContext))
                    return true;
                int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f10.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEmpty_005f10.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        namedNotEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f10);
        return false;
    }

    /**
     * Message whose key is fc.labelRes.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) namedBeanMessageTagPool
                .get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f3.setParent((Tag) parent);
        _jspx_th_bean_005fmessage_005f3.setName("fc");
        _jspx_th_bean_005fmessage_005f3.setProperty("labelRes");
        int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        namedBeanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    /**
     * Complements the helper above: writes fc.dynamicLabel only when fc.labelRes is empty.
     */
    private boolean _jspx_meth_nested_005fempty_005f3(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;
        JspWriter out = pageContext.getOut();

        // nested:empty
        NestedEmptyTag _jspx_th_nested_005fempty_005f3 = (NestedEmptyTag) emptyTagPool2
                .get(NestedEmptyTag.class);
        _jspx_th_nested_005fempty_005f3.setPageContext(pageContext);
        _jspx_th_nested_005fempty_005f3.setParent((Tag) parent);
        _jspx_th_nested_005fempty_005f3.setName("fc");
        _jspx_th_nested_005fempty_005f3.setProperty("labelRes");
        int _jspx_eval_nested_005fempty_005f3 = _jspx_th_nested_005fempty_005f3.doStartTag();
        if (_jspx_eval_nested_005fempty_005f3 != Tag.SKIP_BODY) {
            do {
                if (_jspx_meth_nested_005fwrite_005f4(_jspx_th_nested_005fempty_005f3, pageContext))
                    return true;
                int evalDoAfterBody = _jspx_th_nested_005fempty_005f3.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fempty_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        emptyTagPool2.reuse(_jspx_th_nested_005fempty_005f3);
        return false;
    }

    /**
     * Writes the current filter choice's dynamic label.
     */
    private boolean _jspx_meth_nested_005fwrite_005f4(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:write
        NestedWriteTag _jspx_th_nested_005fwrite_005f4 = (NestedWriteTag) namedWriteTagPool
                .get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f4.setPageContext(pageContext);
        _jspx_th_nested_005fwrite_005f4.setParent((Tag) parent);
        _jspx_th_nested_005fwrite_005f4.setName("fc");
        _jspx_th_nested_005fwrite_005f4.setProperty("dynamicLabel");
        int _jspx_eval_nested_005fwrite_005f4 = _jspx_th_nested_005fwrite_005f4.doStartTag();
        if (_jspx_th_nested_005fwrite_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        namedWriteTagPool.reuse(_jspx_th_nested_005fwrite_005f4);
        return false;
    }

    /**
     * Label placed before the view selector.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // bean:message
        MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) beanMessageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(pageContext);
        _jspx_th_bean_005fmessage_005f4.setParent((Tag) parent);
        _jspx_th_bean_005fmessage_005f4.setKey("com.ixdaria.atl.jsp.LabelInfo.ViewName");
        int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    /**
     * Option value for a system view: the view's id.
     */
    private boolean _jspx_meth_nested_005fwrite_005f5(JspTag parent, PageContext pageContext)
            throws Throwable {
        PageContext pageContext1 = pageContext;

        // nested:write
        NestedWriteTag _jspx_th_nested_005fwrite_005f5 = (NestedWriteTag) writeTagPool
                .get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f5.setPageContext(pageContext);
        _jspx_th_nested_005fwrite_005f5.setParent((Tag) parent);
        _jspx_th_nested_005fwrite_005f5.setProperty("id");
        int _jspx_eval_nested_005fwrite_005f5 = _jspx_th_nested_005fwrite_005f5.doStartTag();
        if (_jspx_th_nested_005fwrite_005f5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        writeTagPool.reuse(_jspx_th_nested_005fwrite_005f5);
        return false;
    }
	/**
	 * Pool for JavaScript message tags used in the session prompt text.
	 */
	private org.apache.jasper.runtime.TagHandlerPool javascriptMessageTagPool;
	/**
	 * Pool for nested message tags configured by key, used for dialog titles and the delete
	 * confirmation text.
	 */
	private org.apache.jasper.runtime.TagHandlerPool titleMessageTagPool;

	/**
	 * Writes a system view's labelRes message when it is not empty.
	 */
	private boolean _jspx_meth_nested_005fnotEmpty_005f12(JspTag _jspx_th_nested_005fcolumn_005f1_002dhelper_005f7, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEmpty
		org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f12 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) notEmptyTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
		_jspx_th_nested_005fnotEmpty_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEmpty_005f12.setParent((Tag) _jspx_th_nested_005fcolumn_005f1_002dhelper_005f7);
		_jspx_th_nested_005fnotEmpty_005f12.setProperty("labelRes");
		int _jspx_eval_nested_005fnotEmpty_005f12 = _jspx_th_nested_005fnotEmpty_005f12.doStartTag();
		if (_jspx_eval_nested_005fnotEmpty_005f12 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fmessage_005f7(_jspx_th_nested_005fnotEmpty_005f12, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f12.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEmpty_005f12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f12);
		return false;
	}

	/**
	 * Message whose key is the listed view's labelRes.
	 */
	private boolean _jspx_meth_nested_005fmessage_005f7(JspTag _jspx_th_nested_005fnotEmpty_005f12, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f7 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) messageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f7.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f12);
		_jspx_th_nested_005fmessage_005f7.setProperty("labelRes");
		_jspx_th_nested_005fmessage_005f7.doStartTag();
		if (_jspx_th_nested_005fmessage_005f7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_nested_005fmessage_005f7);
		return false;
	}

	/**
	 * Writes a system view's name when its labelRes is empty, so every option has some text.
	 */
	private boolean _jspx_meth_nested_005fempty_005f4(JspTag _jspx_th_nested_005fcolumn_005f1_002dhelper_005f7, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:empty
		org.apache.struts.taglib.nested.logic.NestedEmptyTag _jspx_th_nested_005fempty_005f4 = (org.apache.struts.taglib.nested.logic.NestedEmptyTag) emptyTagPool.get(org.apache.struts.taglib.nested.logic.NestedEmptyTag.class);
		_jspx_th_nested_005fempty_005f4.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fempty_005f4.setParent((Tag) _jspx_th_nested_005fcolumn_005f1_002dhelper_005f7);
		_jspx_th_nested_005fempty_005f4.setProperty("labelRes");
		int _jspx_eval_nested_005fempty_005f4 = _jspx_th_nested_005fempty_005f4.doStartTag();
		if (_jspx_eval_nested_005fempty_005f4 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f6(_jspx_th_nested_005fempty_005f4, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fempty_005f4.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fempty_005f4.doEndTag() == Tag.SKIP_PAGE)
			return true;
		emptyTagPool.reuse(_jspx_th_nested_005fempty_005f4);
		return false;
	}

	/**
	 * Writes the listed view's name.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f6(JspTag _jspx_th_nested_005fempty_005f4, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f6 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f6.setParent((Tag) _jspx_th_nested_005fempty_005f4);
		_jspx_th_nested_005fwrite_005f6.setProperty("name");
		_jspx_th_nested_005fwrite_005f6.doStartTag();
		if (_jspx_th_nested_005fwrite_005f6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f6);
		return false;
	}

	/**
	 * Option value for a user view: the view's id.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f7(JspTag _jspx_th_nested_005fcolumn_005f2_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f7 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f7.setParent((Tag) _jspx_th_nested_005fcolumn_005f2_002dhelper_005f0);
		_jspx_th_nested_005fwrite_005f7.setProperty("id");
		_jspx_th_nested_005fwrite_005f7.doStartTag();
		if (_jspx_th_nested_005fwrite_005f7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f7);
		return false;
	}

	/**
	 * Writes a user view's labelRes message when it is not empty.
	 */
	private boolean _jspx_meth_nested_005fnotEmpty_005f13(JspTag _jspx_th_nested_005fcolumn_005f2_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEmpty
		org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f13 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) notEmptyTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
		_jspx_th_nested_005fnotEmpty_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEmpty_005f13.setParent((Tag) _jspx_th_nested_005fcolumn_005f2_002dhelper_005f0);
		_jspx_th_nested_005fnotEmpty_005f13.setProperty("labelRes");
		int _jspx_eval_nested_005fnotEmpty_005f13 = _jspx_th_nested_005fnotEmpty_005f13.doStartTag();
		if (_jspx_eval_nested_005fnotEmpty_005f13 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fmessage_005f8(_jspx_th_nested_005fnotEmpty_005f13, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEmpty_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f13);
		return false;
	}

	/**
	 * Message text for a user view option.
	 */
	private boolean _jspx_meth_nested_005fmessage_005f8(JspTag _jspx_th_nested_005fnotEmpty_005f13, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f8 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) messageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f8.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f13);
		_jspx_th_nested_005fmessage_005f8.setProperty("labelRes");
		_jspx_th_nested_005fmessage_005f8.doStartTag();
		if (_jspx_th_nested_005fmessage_005f8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_nested_005fmessage_005f8);
		return false;
	}

	/**
	 * Writes a user view's name when its labelRes is empty.
	 */
	private boolean _jspx_meth_nested_005fempty_005f5(JspTag _jspx_th_nested_005fcolumn_005f2_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:empty
		org.apache.struts.taglib.nested.logic.NestedEmptyTag _jspx_th_nested_005fempty_005f5 = (org.apache.struts.taglib.nested.logic.NestedEmptyTag) emptyTagPool.get(org.apache.struts.taglib.nested.logic.NestedEmptyTag.class);
		_jspx_th_nested_005fempty_005f5.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fempty_005f5.setParent((Tag) _jspx_th_nested_005fcolumn_005f2_002dhelper_005f0);
		_jspx_th_nested_005fempty_005f5.setProperty("labelRes");
		int _jspx_eval_nested_005fempty_005f5 = _jspx_th_nested_005fempty_005f5.doStartTag();
		if (_jspx_eval_nested_005fempty_005f5 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t\t");
				if (_jspx_meth_nested_005fwrite_005f8(_jspx_th_nested_005fempty_005f5, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fempty_005f5.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fempty_005f5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		emptyTagPool.reuse(_jspx_th_nested_005fempty_005f5);
		return false;
	}

	/**
	 * Writes the user view's name.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f8(JspTag _jspx_th_nested_005fempty_005f5, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f8 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f8.setParent((Tag) _jspx_th_nested_005fempty_005f5);
		_jspx_th_nested_005fwrite_005f8.setProperty("name");
		_jspx_th_nested_005fwrite_005f8.doStartTag();
		if (_jspx_th_nested_005fwrite_005f8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f8);
		return false;
	}

	/**
	 * Image path of the create-view button, relative to the createViewButton nesting.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f9(JspTag _jspx_th_nested_005fcolumn_005f3_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f9 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f9.setParent((Tag) _jspx_th_nested_005fcolumn_005f3_002dhelper_005f0);
		_jspx_th_nested_005fwrite_005f9.setProperty("imageURL");
		_jspx_th_nested_005fwrite_005f9.doStartTag();
		if (_jspx_th_nested_005fwrite_005f9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f9);
		return false;
	}

	/**
	 * Adds a title to the create-view image input when its labelRes is set.
	 */
	private boolean _jspx_meth_nested_005fnotEmpty_005f16(JspTag _jspx_th_nested_005fcolumn_005f3_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEmpty
		org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f16 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) notEmptyTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
		_jspx_th_nested_005fnotEmpty_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEmpty_005f16.setParent((Tag) _jspx_th_nested_005fcolumn_005f3_002dhelper_005f0);
		_jspx_th_nested_005fnotEmpty_005f16.setProperty("labelRes");
		int _jspx_eval_nested_005fnotEmpty_005f16 = _jspx_th_nested_005fnotEmpty_005f16.doStartTag();
		if (_jspx_eval_nested_005fnotEmpty_005f16 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t\t\ttitle=\"");
				if (_jspx_meth_nested_005fmessage_005f9(_jspx_th_nested_005fnotEmpty_005f16, _jspx_page_context))
					return true;
				out.write("\"\r\n\t\t\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f16.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEmpty_005f16.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f16);
		return false;
	}

	/**
	 * Title text for the create-view image input.
	 */
	private boolean _jspx_meth_nested_005fmessage_005f9(JspTag _jspx_th_nested_005fnotEmpty_005f16, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f9 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) messageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f9.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f16);
		_jspx_th_nested_005fmessage_005f9.setProperty("labelRes");
		_jspx_th_nested_005fmessage_005f9.doStartTag();
		if (_jspx_th_nested_005fmessage_005f9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_nested_005fmessage_005f9);
		return false;
	}

	/**
	 * Text of the plain create-view button.
	 */
	private boolean _jspx_meth_nested_005fmessage_005f10(JspTag _jspx_th_nested_005fcolumn_005f3_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f10 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) messageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f10.setParent((Tag) _jspx_th_nested_005fcolumn_005f3_002dhelper_005f0);
		_jspx_th_nested_005fmessage_005f10.setProperty("labelRes");
		_jspx_th_nested_005fmessage_005f10.doStartTag();
		if (_jspx_th_nested_005fmessage_005f10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_nested_005fmessage_005f10);
		return false;
	}

	/**
	 * Image path of the edit-view button.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f10(JspTag _jspx_th_nested_005fcolumn_005f5_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f10 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f10.setParent((Tag) _jspx_th_nested_005fcolumn_005f5_002dhelper_005f0);
		_jspx_th_nested_005fwrite_005f10.setProperty("editViewButton.imageURL");
		_jspx_th_nested_005fwrite_005f10.doStartTag();
		if (_jspx_th_nested_005fwrite_005f10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f10);
		return false;
	}

	/**
	 * Adds a title to the edit-view image input when editViewButton.labelRes is set.
	 */
	private boolean _jspx_meth_nested_005fnotEmpty_005f19(JspTag _jspx_th_nested_005fcolumn_005f5_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:notEmpty
		org.apache.struts.taglib.nested.logic.NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f19 = (org.apache.struts.taglib.nested.logic.NestedNotEmptyTag) notEmptyTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEmptyTag.class);
		_jspx_th_nested_005fnotEmpty_005f19.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEmpty_005f19.setParent((Tag) _jspx_th_nested_005fcolumn_005f5_002dhelper_005f0);
		_jspx_th_nested_005fnotEmpty_005f19.setProperty("editViewButton.labelRes");
		int _jspx_eval_nested_005fnotEmpty_005f19 = _jspx_th_nested_005fnotEmpty_005f19.doStartTag();
		if (_jspx_eval_nested_005fnotEmpty_005f19 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t\t\t\ttitle=\"");
				if (_jspx_meth_nested_005fmessage_005f11(_jspx_th_nested_005fnotEmpty_005f19, _jspx_page_context))
					return true;
				out.write("\"\r\n\t\t\t\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f19.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEmpty_005f19.doEndTag() == Tag.SKIP_PAGE)
			return true;
		notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f19);
		return false;
	}

	/**
	 * Title text for the edit-view image input.
	 */
	private boolean _jspx_meth_nested_005fmessage_005f11(JspTag _jspx_th_nested_005fnotEmpty_005f19, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f11 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) messageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f11.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f19);
		_jspx_th_nested_005fmessage_005f11.setProperty("editViewButton.labelRes");
		_jspx_th_nested_005fmessage_005f11.doStartTag();
		if (_jspx_th_nested_005fmessage_005f11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_nested_005fmessage_005f11);
		return false;
	}

	/**
	 * Text of the plain edit-view button.
	 */
	private boolean _jspx_meth_nested_005fmessage_005f12(JspTag _jspx_th_nested_005fcolumn_005f5_002dhelper_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f12 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) messageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f12.setParent((Tag) _jspx_th_nested_005fcolumn_005f5_002dhelper_005f0);
		_jspx_th_nested_005fmessage_005f12.setProperty("editViewButton.labelRes");
		_jspx_th_nested_005fmessage_005f12.doStartTag();
		if (_jspx_th_nested_005fmessage_005f12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		messageTagPool.reuse(_jspx_th_nested_005fmessage_005f12);
		return false;
	}

	/**
	 * Label placed before the page selector.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f5.setParent((Tag) _jspx_th_html_005fform_005f0);
		_jspx_th_bean_005fmessage_005f5.setKey("com.ixdaria.atl.jsp.LabelInfo.Page");
		_jspx_th_bean_005fmessage_005f5.doStartTag();
		if (_jspx_th_bean_005fmessage_005f5.doEndTag() == Tag.SKIP_PAGE)
			return true;
		beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
		return false;
	}

	/**
	 * Label of the extra -1 page option shown when more pages exist.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  bean:message
		org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) beanMessageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
		_jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f6.setParent((Tag) _jspx_th_html_005fform_005f0);
		_jspx_th_bean_005fmessage_005f6.setKey("GLOBAL.DateTime.Last");
		_jspx_th_bean_005fmessage_005f6.doStartTag();
		if (_jspx_th_bean_005fmessage_005f6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		beanMessageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
		return false;
	}

	/**
	 * Writes isUseIframe = true; into the script when the bean's useIframe property equals true.
	 */
	private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();
		//  nested:equal
		org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f6.setParent((Tag) _jspx_th_html_005fform_005f0);
		_jspx_th_nested_005fequal_005f6.setProperty("useIframe");
		_jspx_th_nested_005fequal_005f6.setValue("true");
		int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
		if (_jspx_eval_nested_005fequal_005f6 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\tisUseIframe = true;\r\n");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE)
			return true;
		equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
		return false;
	}

	/**
	 * Text of the session-outdated prompt.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  javascript:message
		com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f0 = (com.ixdaria.atl.taglib.javascript.MessageTag) javascriptMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
		_jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f0.setParent((Tag) _jspx_th_html_005fform_005f0);
		_jspx_th_javascript_005fmessage_005f0.setKey("jsp.general.SessionOutdated");
		_jspx_th_javascript_005fmessage_005f0.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE)
			return true;
		javascriptMessageTagPool.reuse(_jspx_th_javascript_005fmessage_005f0);
		return false;
	}

	/**
	 * Text of the prompt's refresh button.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f1(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  javascript:message
		com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f1 = (com.ixdaria.atl.taglib.javascript.MessageTag) javascriptMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
		_jspx_th_javascript_005fmessage_005f1.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f1.setParent((Tag) _jspx_th_html_005fform_005f0);
		_jspx_th_javascript_005fmessage_005f1.setKey("jsp.system.log.Refresh");
		_jspx_th_javascript_005fmessage_005f1.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE)
			return true;
		javascriptMessageTagPool.reuse(_jspx_th_javascript_005fmessage_005f1);
		return false;
	}

	/**
	 * Text of the prompt's cancel button.
	 */
	private boolean _jspx_meth_javascript_005fmessage_005f2(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  javascript:message
		com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f2 = (com.ixdaria.atl.taglib.javascript.MessageTag) javascriptMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
		_jspx_th_javascript_005fmessage_005f2.setPageContext(_jspx_page_context);
		_jspx_th_javascript_005fmessage_005f2.setParent((Tag) _jspx_th_html_005fform_005f0);
		_jspx_th_javascript_005fmessage_005f2.setKey("GLOBAL.Label.Cancel");
		_jspx_th_javascript_005fmessage_005f2.doStartTag();
		if (_jspx_th_javascript_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE)
			return true;
		javascriptMessageTagPool.reuse(_jspx_th_javascript_005fmessage_005f2);
		return false;
	}

	/**
	 * Dialog width passed to getWidth in the create-row function.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f11(JspTag _jspx_th_html_005flink_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f11 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f11.setParent((Tag) _jspx_th_html_005flink_005f0);
		_jspx_th_nested_005fwrite_005f11.setProperty("editWidth");
		_jspx_th_nested_005fwrite_005f11.doStartTag();
		if (_jspx_th_nested_005fwrite_005f11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f11);
		return false;
	}

	/**
	 * Dialog height passed to getHeight in the create-row function.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f12(JspTag _jspx_th_html_005flink_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f12 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f12.setParent((Tag) _jspx_th_html_005flink_005f0);
		_jspx_th_nested_005fwrite_005f12.setProperty("editHeight");
		_jspx_th_nested_005fwrite_005f12.doStartTag();
		if (_jspx_th_nested_005fwrite_005f12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f12);
		return false;
	}

	/**
	 * Default delete confirmation text, used when the input has no data-confirmMessage.
	 */
	private boolean _jspx_meth_nested_005fmessage_005f13(JspTag _jspx_th_html_005flink_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f13 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) titleMessageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f13.setParent((Tag) _jspx_th_html_005flink_005f0);
		_jspx_th_nested_005fmessage_005f13.setKey("com.ixdaria.atl.jsp.listTable.ConfirmDelete");
		_jspx_th_nested_005fmessage_005f13.doStartTag();
		if (_jspx_th_nested_005fmessage_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		titleMessageTagPool.reuse(_jspx_th_nested_005fmessage_005f13);
		return false;
	}

	/**
	 * Dialog width for custom buttons; ../ climbs from the ButtonInfo to the list bean.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f13(JspTag _jspx_th_html_005flink_005f1, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f13 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f13.setParent((Tag) _jspx_th_html_005flink_005f1);
		_jspx_th_nested_005fwrite_005f13.setProperty("../editWidth");
		_jspx_th_nested_005fwrite_005f13.doStartTag();
		if (_jspx_th_nested_005fwrite_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f13);
		return false;
	}

	/**
	 * Dialog height for custom buttons, read from the list bean the same way.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f14(JspTag _jspx_th_html_005flink_005f1, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f14 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f14.setParent((Tag) _jspx_th_html_005flink_005f1);
		_jspx_th_nested_005fwrite_005f14.setProperty("../editHeight");
		_jspx_th_nested_005fwrite_005f14.doStartTag();
		if (_jspx_th_nested_005fwrite_005f14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f14);
		return false;
	}

	/**
	 * Action path that the create-view iframe URL starts with.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f15(JspTag _jspx_th_html_005flink_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f15 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f15.setParent((Tag) _jspx_th_html_005flink_005f0);
		_jspx_th_nested_005fwrite_005f15.setProperty("editViewAction");
		_jspx_th_nested_005fwrite_005f15.doStartTag();
		if (_jspx_th_nested_005fwrite_005f15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f15);
		return false;
	}

	/**
	 * Title of the create-view dialog.
	 */
	private boolean _jspx_meth_nested_005fmessage_005f14(JspTag _jspx_th_html_005flink_005f0, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f14 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) titleMessageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f14.setParent((Tag) _jspx_th_html_005flink_005f0);
		_jspx_th_nested_005fmessage_005f14.setKey("com.ixdaria.atl.jsp.EditViewBean.CreateViewTitle");
		_jspx_th_nested_005fmessage_005f14.doStartTag();
		if (_jspx_th_nested_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		titleMessageTagPool.reuse(_jspx_th_nested_005fmessage_005f14);
		return false;
	}

	/**
	 * Action path that the edit-view iframe URL starts with.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f16(JspTag _jspx_th_html_005flink_005f1, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:write
		org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f16 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) writeTagPool.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
		_jspx_th_nested_005fwrite_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fwrite_005f16.setParent((Tag) _jspx_th_html_005flink_005f1);
		_jspx_th_nested_005fwrite_005f16.setProperty("editViewAction");
		_jspx_th_nested_005fwrite_005f16.doStartTag();
		if (_jspx_th_nested_005fwrite_005f16.doEndTag() == Tag.SKIP_PAGE)
			return true;
		writeTagPool.reuse(_jspx_th_nested_005fwrite_005f16);
		return false;
	}

	/**
	 * Title used when editing a user view.
	 */
	private boolean _jspx_meth_nested_005fmessage_005f15(JspTag _jspx_th_html_005flink_005f1, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f15 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) titleMessageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f15.setParent((Tag) _jspx_th_html_005flink_005f1);
		_jspx_th_nested_005fmessage_005f15.setKey("com.ixdaria.atl.jsp.EditViewBean.EditViewTitle");
		_jspx_th_nested_005fmessage_005f15.doStartTag();
		if (_jspx_th_nested_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		titleMessageTagPool.reuse(_jspx_th_nested_005fmessage_005f15);
		return false;
	}

	/**
	 * Title text written into reviewUserViewTitle.
	 */
	private boolean _jspx_meth_nested_005fmessage_005f16(JspTag _jspx_th_html_005flink_005f1, PageContext _jspx_page_context)
		throws Throwable
	{
		PageContext pageContext = _jspx_page_context;
		//  nested:message
		org.apache.struts.taglib.nested.bean.NestedMessageTag _jspx_th_nested_005fmessage_005f16 = (org.apache.struts.taglib.nested.bean.NestedMessageTag) titleMessageTagPool.get(org.apache.struts.taglib.nested.bean.NestedMessageTag.class);
		_jspx_th_nested_005fmessage_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fmessage_005f16.setParent((Tag) _jspx_th_html_005flink_005f1);
		_jspx_th_nested_005fmessage_005f16.setKey("com.ixdaria.atl.jsp.EditViewBean.ReviewUserViewTitle");
		_jspx_th_nested_005fmessage_005f16.doStartTag();
		if (_jspx_th_nested_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE)
			return true;
		titleMessageTagPool.reuse(_jspx_th_nested_005fmessage_005f16);
		return false;
	} // pool for message tags set by key
  /**
   * Pools for the match and notMatch tags that choose the separator added to the edit URL.
   */
  private TagHandlerPool matchTagPool;
  private TagHandlerPool notMatchTagPool;

  // --- Tag handler methods ---
  private boolean _jspx_meth_nested_005fmessage_005f17(JspTag _jspx_th_nested_005fform_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_005fmessage_005f17 = (NestedMessageTag) titleMessageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fmessage_005f17.setParent((Tag) _jspx_th_nested_005fform_005f0);
    // Title used for views whose id is negative.
    _jspx_th_nested_005fmessage_005f17.setKey("com.ixdaria.atl.jsp.EditViewBean.ReviewSystemViewTitle");
    int _jspx_eval_nested_005fmessage_005f17 = _jspx_th_nested_005fmessage_005f17.doStartTag();
    if (_jspx_th_nested_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    titleMessageTagPool.reuse(_jspx_th_nested_005fmessage_005f17);
    return false;
  }

  /**
   * Writes the editAction path that the row click URL starts with.
   */
  private boolean _jspx_meth_nested_005fwrite_005f17(JspTag _jspx_th_nested_005fform_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f17 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f17.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f17.setParent((Tag) _jspx_th_nested_005fform_005f0);
    _jspx_th_nested_005fwrite_005f17.setProperty("editAction");
    int _jspx_eval_nested_005fwrite_005f17 = _jspx_th_nested_005fwrite_005f17.doStartTag();
    if (_jspx_th_nested_005fwrite_005f17.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f17);
    return false;
  }

  /**
   * Writes & when editAction contains ?, so the id is added as a further query parameter.
   */
  private boolean _jspx_meth_nested_005fmatch_005f0(JspTag _jspx_th_nested_005fiterate_005f1, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:match
    NestedMatchTag _jspx_th_nested_005fmatch_005f0 = (NestedMatchTag) matchTagPool.get(NestedMatchTag.class);
    _jspx_th_nested_005fmatch_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fmatch_005f0.setParent((Tag) _jspx_th_nested_005fiterate_005f1);
    _jspx_th_nested_005fmatch_005f0.setProperty("editAction");
    _jspx_th_nested_005fmatch_005f0.setValue("?");
    int _jspx_eval_nested_005fmatch_005f0 = _jspx_th_nested_005fmatch_005f0.doStartTag();
    if (_jspx_eval_nested_005fmatch_005f0 != Tag.SKIP_BODY) {
      do {
        out.write('&');
        int evalDoAfterBody = _jspx_th_nested_005fmatch_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fmatch_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    matchTagPool.reuse(_jspx_th_nested_005fmatch_005f0);
    return false;
  }

  /**
   * Writes ? when editAction does not contain ?, so the id starts the query string.
   */
  private boolean _jspx_meth_nested_005fnotMatch_005f0(JspTag _jspx_th_nested_005fiterate_005f1, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notMatch
    NestedNotMatchTag _jspx_th_nested_005fnotMatch_005f0 = (NestedNotMatchTag) notMatchTagPool.get(NestedNotMatchTag.class);
    _jspx_th_nested_005fnotMatch_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotMatch_005f0.setParent((Tag) _jspx_th_nested_005fiterate_005f1);
    _jspx_th_nested_005fnotMatch_005f0.setProperty("editAction");
    _jspx_th_nested_005fnotMatch_005f0.setValue("?");
    int _jspx_eval_nested_005fnotMatch_005f0 = _jspx_th_nested_005fnotMatch_005f0.doStartTag();
    if (_jspx_eval_nested_005fnotMatch_005f0 != Tag.SKIP_BODY) {
      do {
        out.write('?');
        int evalDoAfterBody = _jspx_th_nested_005fnotMatch_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotMatch_005f0.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notMatchTagPool.reuse(_jspx_th_nested_005fnotMatch_005f0);
    return false;
  }

  /**
   * Dialog width for the row editor in iframe mode.
   */
  private boolean _jspx_meth_nested_005fwrite_005f18(JspTag _jspx_th_nested_005fiterate_005f1, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f18 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f18.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f18.setParent((Tag) _jspx_th_nested_005fiterate_005f1);
    _jspx_th_nested_005fwrite_005f18.setProperty("editWidth");
    int _jspx_eval_nested_005fwrite_005f18 = _jspx_th_nested_005fwrite_005f18.doStartTag();
    if (_jspx_th_nested_005fwrite_005f18.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f18);
    return false;
  }

  /**
   * Dialog height for the row editor in iframe mode.
   */
  private boolean _jspx_meth_nested_005fwrite_005f19(JspTag _jspx_th_nested_005fiterate_005f1, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f19 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f19.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f19.setParent((Tag) _jspx_th_nested_005fiterate_005f1);
    _jspx_th_nested_005fwrite_005f19.setProperty("editHeight");
    int _jspx_eval_nested_005fwrite_005f19 = _jspx_th_nested_005fwrite_005f19.doStartTag();
    if (_jspx_th_nested_005fwrite_005f19.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f19);
    return false;
  }

  /**
   * Adds the column heading's style as a style attribute on an ungrouped header cell when it is
   * set.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f23(JspTag _jspx_th_nested_005fiterate_005f3, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f23 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f23.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f23.setParent((Tag) _jspx_th_nested_005fiterate_005f3);
    _jspx_th_nested_005fnotEmpty_005f23.setProperty("columnSpec.heading.style");
    int _jspx_eval_nested_005fnotEmpty_005f23 = _jspx_th_nested_005fnotEmpty_005f23.doStartTag();
    if (_jspx_eval_nested_005fnotEmpty_005f23 != Tag.SKIP_BODY) {
      do {
        out.write("style='");
        if (_jspx_meth_nested_005fwrite_005f20(_jspx_th_nested_005fnotEmpty_005f23, _jspx_page_context))
          return true;
        out.write("'\r\n\t\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f23.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f23.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f23);
    return false;
  }

  /**
   * Writes the column heading's style value.
   */
  private boolean _jspx_meth_nested_005fwrite_005f20(JspTag _jspx_th_nested_005fnotEmpty_005f23, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f20 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f20.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f20.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f23);
    _jspx_th_nested_005fwrite_005f20.setProperty("columnSpec.heading.style");
    int _jspx_eval_nested_005fwrite_005f20 = _jspx_th_nested_005fwrite_005f20.doStartTag();
    if (_jspx_th_nested_005fwrite_005f20.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f20);
    return false;
  }

  /**
   * Writes the heading's dynamicLabel when its labelRes is empty.
   */
  private boolean _jspx_meth_nested_005fempty_005f8(JspTag _jspx_th_nested_005fiterate_005f3, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:empty
    NestedEmptyTag _jspx_th_nested_005fempty_005f8 = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
    _jspx_th_nested_005fempty_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fempty_005f8.setParent((Tag) _jspx_th_nested_005fiterate_005f3);
    _jspx_th_nested_005fempty_005f8.setProperty("columnSpec.heading.labelRes");
    int _jspx_eval_nested_005fempty_005f8 = _jspx_th_nested_005fempty_005f8.doStartTag();
    if (_jspx_eval_nested_005fempty_005f8 != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_005fwrite_005f21(_jspx_th_nested_005fempty_005f8, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_nested_005fempty_005f8.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fempty_005f8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    emptyTagPool.reuse(_jspx_th_nested_005fempty_005f8);
    return false;
  }

  /**
   * Writes the column heading's dynamic label.
   */
  private boolean _jspx_meth_nested_005fwrite_005f21(JspTag _jspx_th_nested_005fempty_005f8, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f21 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f21.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f21.setParent((Tag) _jspx_th_nested_005fempty_005f8);
    _jspx_th_nested_005fwrite_005f21.setProperty("columnSpec.heading.dynamicLabel");
    int _jspx_eval_nested_005fwrite_005f21 = _jspx_th_nested_005fwrite_005f21.doStartTag();
    if (_jspx_th_nested_005fwrite_005f21.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f21);
    return false;
  }

  /**
   * Writes the heading's labelRes message when set; paired with the helper above so exactly one
   * label appears.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f24(JspTag _jspx_th_nested_005fempty_005f8, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f24 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f24.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f24.setParent((Tag) _jspx_th_nested_005fempty_005f8);
    _jspx_th_nested_005fnotEmpty_005f24.setProperty("columnSpec.heading.labelRes");
    int _jspx_eval_nested_005fnotEmpty_005f24 = _jspx_th_nested_005fnotEmpty_005f24.doStartTag();
    if (_jspx_eval_nested_005fnotEmpty_005f24 != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_005fmessage_005f18(_jspx_th_nested_005fnotEmpty_005f24, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f24.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f24.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f24);
    return false;
  }

  /**
   * Message whose key is the column heading's labelRes.
   */
  private boolean _jspx_meth_nested_005fmessage_005f18(JspTag _jspx_th_nested_005fnotEmpty_005f24, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_005fmessage_005f18 = (NestedMessageTag) messageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fmessage_005f18.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f24);
    _jspx_th_nested_005fmessage_005f18.setProperty("columnSpec.heading.labelRes");
    int _jspx_eval_nested_005fmessage_005f18 = _jspx_th_nested_005fmessage_005f18.doStartTag();
    if (_jspx_th_nested_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_nested_005fmessage_005f18);
    return false;
  }

  /**
   * Adds an img after the heading text when the heading has an imageURL, prefixed with the context
   * path.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f25(JspTag _jspx_th_nested_005fempty_005f8, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f25 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f25.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f25.setParent((Tag) _jspx_th_nested_005fempty_005f8);
    _jspx_th_nested_005fnotEmpty_005f25.setProperty("columnSpec.heading.imageURL");
    int _jspx_eval_nested_005fnotEmpty_005f25 = _jspx_th_nested_005fnotEmpty_005f25.doStartTag();
    if (_jspx_eval_nested_005fnotEmpty_005f25 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t<img src=\"");
        out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
        out.write('/');
        if (_jspx_meth_nested_005fwrite_005f22(_jspx_th_nested_005fnotEmpty_005f25, _jspx_page_context))
          return true;
        out.write("\"/>\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f25.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f25.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f25);
    return false;
  }

  /**
   * Writes the column heading's image path.
   */
  private boolean _jspx_meth_nested_005fwrite_005f22(JspTag _jspx_th_nested_005fnotEmpty_005f25, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f22 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f22.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f22.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f25);
    _jspx_th_nested_005fwrite_005f22.setProperty("columnSpec.heading.imageURL");
    int _jspx_eval_nested_005fwrite_005f22 = _jspx_th_nested_005fwrite_005f22.doStartTag();
    if (_jspx_th_nested_005fwrite_005f22.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f22);
    return false;
  }

  /**
   * Style attribute for a group header cell, taken from the group spec's heading.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f26(JspTag _jspx_th_nested_005fiterate_005f3, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f26 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f26.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f26.setParent((Tag) _jspx_th_nested_005fiterate_005f3);
    _jspx_th_nested_005fnotEmpty_005f26.setProperty("groupColumnSpec.heading.style");
    int _jspx_eval_nested_005fnotEmpty_005f26 = _jspx_th_nested_005fnotEmpty_005f26.doStartTag();
    if (_jspx_eval_nested_005fnotEmpty_005f26 != Tag.SKIP_BODY) {
      do {
        out.write("style='");
        if (_jspx_meth_nested_005fwrite_005f23(_jspx_th_nested_005fnotEmpty_005f26, _jspx_page_context))
          return true;
        out.write("'\r\n\t\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f26.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f26.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f26);
    return false;
  }

  /**
   * Writes the group heading's style value.
   */
  private boolean _jspx_meth_nested_005fwrite_005f23(JspTag _jspx_th_nested_005fnotEmpty_005f26, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f23 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f23.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f23.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f26);
    _jspx_th_nested_005fwrite_005f23.setProperty("groupColumnSpec.heading.style");
    int _jspx_eval_nested_005fwrite_005f23 = _jspx_th_nested_005fwrite_005f23.doStartTag();
    if (_jspx_th_nested_005fwrite_005f23.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f23);
    return false;
  }

  /**
   * Writes the group heading's dynamicLabel when its labelRes is empty.
   */
  private boolean _jspx_meth_nested_005fempty_005f9(JspTag _jspx_th_nested_005fiterate_005f3, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:empty
    NestedEmptyTag _jspx_th_nested_005fempty_005f9 = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
    _jspx_th_nested_005fempty_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fempty_005f9.setParent((Tag) _jspx_th_nested_005fiterate_005f3);
    _jspx_th_nested_005fempty_005f9.setProperty("groupColumnSpec.heading.labelRes");
    int _jspx_eval_nested_005fempty_005f9 = _jspx_th_nested_005fempty_005f9.doStartTag();
    if (_jspx_eval_nested_005fempty_005f9 != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_005fwrite_005f24(_jspx_th_nested_005fempty_005f9, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_nested_005fempty_005f9.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fempty_005f9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    emptyTagPool.reuse(_jspx_th_nested_005fempty_005f9);
    return false;
  }

  /**
   * Writes the group heading's dynamic label.
   */
  private boolean _jspx_meth_nested_005fwrite_005f24(JspTag _jspx_th_nested_005fempty_005f9, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f24 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f24.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f24.setParent((Tag) _jspx_th_nested_005fempty_005f9);
    _jspx_th_nested_005fwrite_005f24.setProperty("groupColumnSpec.heading.dynamicLabel");
    int _jspx_eval_nested_005fwrite_005f24 = _jspx_th_nested_005fwrite_005f24.doStartTag();
    if (_jspx_th_nested_005fwrite_005f24.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f24);
    return false;
  }

  /**
   * Writes the group heading's labelRes message when set.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f27(JspTag _jspx_th_nested_005fempty_005f9, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f27 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f27.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f27.setParent((Tag) _jspx_th_nested_005fempty_005f9);
    _jspx_th_nested_005fnotEmpty_005f27.setProperty("groupColumnSpec.heading.labelRes");
    int _jspx_eval_nested_005fnotEmpty_005f27 = _jspx_th_nested_005fnotEmpty_005f27.doStartTag();
    if (_jspx_eval_nested_005fnotEmpty_005f27 != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_005fmessage_005f19(_jspx_th_nested_005fnotEmpty_005f27, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f27.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f27.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f27);
    return false;
  }

  /**
   * Message whose key is the group heading's labelRes.
   */
  private boolean _jspx_meth_nested_005fmessage_005f19(JspTag _jspx_th_nested_005fnotEmpty_005f27, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_005fmessage_005f19 = (NestedMessageTag) messageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fmessage_005f19.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f27);
    _jspx_th_nested_005fmessage_005f19.setProperty("groupColumnSpec.heading.labelRes");
    int _jspx_eval_nested_005fmessage_005f19 = _jspx_th_nested_005fmessage_005f19.doStartTag();
    if (_jspx_th_nested_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(_jspx_th_nested_005fmessage_005f19);
    return false;
  }

  /**
   * Adds the group heading's image after its text when an imageURL is set.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f28(JspTag _jspx_th_nested_005fempty_005f9, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f28 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f28.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f28.setParent((Tag) _jspx_th_nested_005fempty_005f9);
    _jspx_th_nested_005fnotEmpty_005f28.setProperty("groupColumnSpec.heading.imageURL");
    int _jspx_eval_nested_005fnotEmpty_005f28 = _jspx_th_nested_005fnotEmpty_005f28.doStartTag();
    if (_jspx_eval_nested_005fnotEmpty_005f28 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t<img src=\"");
        out.write((java.lang.String) org.apache.jasper.runtime.PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext)_jspx_page_context, null));
        out.write('/');
        if (_jspx_meth_nested_005fwrite_005f25(_jspx_th_nested_005fnotEmpty_005f28, _jspx_page_context))
          return true;
        out.write("\"/>\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f28.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f28.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f28);
    return false;
  }

  /**
   * Writes the group heading's image path.
   */
  private boolean _jspx_meth_nested_005fwrite_005f25(JspTag _jspx_th_nested_005fnotEmpty_005f28, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f25 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f25.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f25.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f28);
    _jspx_th_nested_005fwrite_005f25.setProperty("groupColumnSpec.heading.imageURL");
    int _jspx_eval_nested_005fwrite_005f25 = _jspx_th_nested_005fwrite_005f25.doStartTag();
    if (_jspx_th_nested_005fwrite_005f25.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f25);
    return false;
  }

  /**
   * Adds class="atl-sortable" to tbody when the bean's draggable property is true.
   */
  private boolean _jspx_meth_nested_005fequal_005f11(JspTag _jspx_th_nested_005fiterate_005f6, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f11.setParent((Tag) _jspx_th_nested_005fiterate_005f6);
    _jspx_th_nested_005fequal_005f11.setProperty("draggable");
    _jspx_th_nested_005fequal_005f11.setValue("true");
    int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
    if (_jspx_eval_nested_005fequal_005f11 != Tag.SKIP_BODY) {
      do {
        out.write("class=\"atl-sortable\"");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f11);
    return false;
  }

  /**
   * Writes the row's id into the rowid attribute of its tr.
   */
  private boolean _jspx_meth_nested_005fwrite_005f26(JspTag _jspx_th_nested_005fiterate_005f6, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_005fwrite_005f26 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f26.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f26.setParent((Tag) _jspx_th_nested_005fiterate_005f6);
    _jspx_th_nested_005fwrite_005f26.setProperty("id");
    int _jspx_eval_nested_005fwrite_005f26 = _jspx_th_nested_005fwrite_005f26.doStartTag();
    if (_jspx_th_nested_005fwrite_005f26.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_005fwrite_005f26);
    return false;
  }

  /**
   * Writes the row's id as a hidden input, which the row click handler reads.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_005fiterate_005f6, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f1.setParent((Tag) _jspx_th_nested_005fiterate_005f6);
    _jspx_th_nested_005fhidden_005f1.setProperty("id");
    int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
    if (_jspx_th_nested_005fhidden_005f1.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f1);
    return false;
  }

  /**
   * For rows of a table that is not checkable, writes the placeholder cell that matches the
   * header's checkbox column.
   */
  private boolean _jspx_meth_nested_005fequal_005f12(JspTag _jspx_th_nested_005fiterate_005f6, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f12.setParent((Tag) _jspx_th_nested_005fiterate_005f6);
    _jspx_th_nested_005fequal_005f12.setProperty("checkable");
    _jspx_th_nested_005fequal_005f12.setValue("false");
    int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
    if (_jspx_eval_nested_005fequal_005f12 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fnotEmpty_005f30(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f12);
    return false;
  }

  /**
   * ../deleteRowButton reaches the list bean from inside the row iteration, so the cell depends on
   * the same delete button the header checks.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f30(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f30 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f30.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f30.setParent((Tag) _jspx_th_nested_005fequal_005f12);
    _jspx_th_nested_005fnotEmpty_005f30.setProperty("../deleteRowButton");
    int _jspx_eval_nested_005fnotEmpty_005f30 = _jspx_th_nested_005fnotEmpty_005f30.doStartTag();
    if (_jspx_eval_nested_005fnotEmpty_005f30 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_002dpriv_005fgranted_005f12(_jspx_th_nested_005fnotEmpty_005f30, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f30.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f30.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f30);
    return false;
  }

  /**
   * Writes an empty cell when the delete button's read privilege test against true passes,
   * matching the header's condition.
   */
  private boolean _jspx_meth_nested_002dpriv_005fgranted_005f12(JspTag _jspx_th_nested_005fnotEmpty_005f30, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    GrantedTag _jspx_th_nested_002dpriv_005fgranted_005f12 = (GrantedTag) grantedTagPool.get(GrantedTag.class);
    _jspx_th_nested_002dpriv_005fgranted_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fgranted_005f12.setParent((Tag) _jspx_th_nested_005fnotEmpty_005f30);
    _jspx_th_nested_002dpriv_005fgranted_005f12.setProperty("../deleteRowButton.readPrivilege");
    _jspx_th_nested_002dpriv_005fgranted_005f12.setValue("true");
    int _jspx_eval_nested_002dpriv_005fgranted_005f12 = _jspx_th_nested_002dpriv_005fgranted_005f12.doStartTag();
    if (_jspx_eval_nested_002dpriv_005fgranted_005f12 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t\t\t\t");
        out.write("\r\n\t\t\t\t\t\t\t\t<td></td>\r\n\t\t\t\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_002dpriv_005fgranted_005f12.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_002dpriv_005fgranted_005f12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    grantedTagPool.reuse(_jspx_th_nested_002dpriv_005fgranted_005f12);
    return false;
  }

  /**
   * Writes the heading's style class into the body cell's class attribute when it is set.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f31(JspTag _jspx_th_nested_005fiterate_005f6, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_005fnotEmpty_005f31 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_005fnotEmpty_005f31.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEmpty_005f31.setParent((Tag) _jspx_th_nested_005fiterate_005f6);
    _jspx_th_nested_005fnotEmpty_005f31.setProperty("column.columnSpec.heading.styleClass");
    int _jspx_eval_nested_005fnotEmpty_005f31 = _jspx_th_nested_005fnotEmpty_005f31.doStartTag();
    if (_jspx_eval_nested_005fnotEmpty_005f31 != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_005fwrite_005f27(_jspx_th_nested_005fnotEmpty_005f31, _jspx_page_context))
          return true;
        int evalDoAfterBody = _jspx_th_nested_005fnotEmpty_005f31.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEmpty_005f31.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_005fnotEmpty_005f31);
    return false;
  }
  /**
   * Pools for the privilege-aware write, password, text and textarea tags, the option-label
   * messages and the date-picker text fields.
   */
  private TagHandlerPool privWriteTagPool;
  private TagHandlerPool privWriteUnfilteredTagPool;
  private TagHandlerPool selectOptionMessageTagPool;
  private TagHandlerPool datepickerTextTagPool;
  private TagHandlerPool privPasswordTagPool;
  private TagHandlerPool privTextTagPool;
  private TagHandlerPool privTextareaTagPool;

  /**
   * Writes the heading's style class value.
   */
  private boolean _jspx_meth_nested_005fwrite_005f27(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedWriteTag nestedWriteTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    nestedWriteTag.setPageContext(pageContext);
    nestedWriteTag.setParent((Tag) parentTag);
    nestedWriteTag.setProperty("column.columnSpec.heading.styleClass");
    nestedWriteTag.doStartTag();
    if (nestedWriteTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    writeTagPool.reuse(nestedWriteTag);
    return false;
  }

  /**
   * Writes the heading's style into the body cell's style attribute when it is set.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f32(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    pageContext.getOut();
    NestedNotEmptyTag nestedNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    nestedNotEmptyTag.setPageContext(pageContext);
    nestedNotEmptyTag.setParent((Tag) parentTag);
    nestedNotEmptyTag.setProperty("column.columnSpec.heading.style");
    if (nestedNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_005fwrite_005f28(nestedNotEmptyTag, pageContext)) {
          return true;
        }
      } while (nestedNotEmptyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedNotEmptyTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    notEmptyTagPool.reuse(nestedNotEmptyTag);
    return false;
  }

  /**
   * Writes the heading's style value.
   */
  private boolean _jspx_meth_nested_005fwrite_005f28(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedWriteTag nestedWriteTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    nestedWriteTag.setPageContext(pageContext);
    nestedWriteTag.setParent((Tag) parentTag);
    nestedWriteTag.setProperty("column.columnSpec.heading.style");
    nestedWriteTag.doStartTag();
    if (nestedWriteTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    writeTagPool.reuse(nestedWriteTag);
    return false;
  }

  /**
   * data-label gets the heading's dynamicLabel when its labelRes is empty.
   */
  private boolean _jspx_meth_nested_005fempty_005f10(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    pageContext.getOut();
    NestedEmptyTag nestedEmptyTag = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
    nestedEmptyTag.setPageContext(pageContext);
    nestedEmptyTag.setParent((Tag) parentTag);
    nestedEmptyTag.setProperty("column.columnSpec.heading.labelRes");
    if (nestedEmptyTag.doStartTag() != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_005fwrite_005f29(nestedEmptyTag, pageContext)) {
          return true;
        }
      } while (nestedEmptyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedEmptyTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    emptyTagPool.reuse(nestedEmptyTag);
    return false;
  }

  /**
   * Writes the heading's dynamic label.
   */
  private boolean _jspx_meth_nested_005fwrite_005f29(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedWriteTag nestedWriteTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    nestedWriteTag.setPageContext(pageContext);
    nestedWriteTag.setParent((Tag) parentTag);
    nestedWriteTag.setProperty("column.columnSpec.heading.dynamicLabel");
    nestedWriteTag.doStartTag();
    if (nestedWriteTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    writeTagPool.reuse(nestedWriteTag);
    return false;
  }

  /**
   * data-label gets the heading's labelRes message when it is set.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f33(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    pageContext.getOut();
    NestedNotEmptyTag nestedNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    nestedNotEmptyTag.setPageContext(pageContext);
    nestedNotEmptyTag.setParent((Tag) parentTag);
    nestedNotEmptyTag.setProperty("column.columnSpec.heading.labelRes");
    if (nestedNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
      do {
        if (_jspx_meth_nested_005fmessage_005f20(nestedNotEmptyTag, pageContext)) {
          return true;
        }
      } while (nestedNotEmptyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedNotEmptyTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    notEmptyTagPool.reuse(nestedNotEmptyTag);
    return false;
  }

  /**
   * Message whose key is the heading's labelRes.
   */
  private boolean _jspx_meth_nested_005fmessage_005f20(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedMessageTag nestedMessageTag = (NestedMessageTag) messageTagPool.get(NestedMessageTag.class);
    nestedMessageTag.setPageContext(pageContext);
    nestedMessageTag.setParent((Tag) parentTag);
    nestedMessageTag.setProperty("column.columnSpec.heading.labelRes");
    nestedMessageTag.doStartTag();
    if (nestedMessageTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(nestedMessageTag);
    return false;
  }

  /**
   * Writes a non-breaking space block when the cell's data is empty.
   */
  private boolean _jspx_meth_nested_005fempty_005f11(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    JspWriter out = pageContext.getOut();
    NestedEmptyTag nestedEmptyTag = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
    nestedEmptyTag.setPageContext(pageContext);
    nestedEmptyTag.setParent((Tag) parentTag);
    nestedEmptyTag.setProperty("data");
    if (nestedEmptyTag.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t<div style=\"display:inline-block;\">&nbsp;</div>\r\n\t\t\t\t\t\t\t");
      } while (nestedEmptyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedEmptyTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    emptyTagPool.reuse(nestedEmptyTag);
    return false;
  }

  /**
   * Writes the cell data subject to the column's read privilege, formatted by the column's format
   * and the row's decimalPlaces.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f0(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    WriteTag writeTag = (WriteTag) privWriteTagPool.get(WriteTag.class);
    writeTag.setPageContext(pageContext);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("data");
    writeTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    writeTag.setFormatProperty("column.columnSpec.format");
    writeTag.setDecimalPlacesProperty("decimalPlaces");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privWriteTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Writes the cell data subject to read privilege with filtering switched off, so the value's
   * markup is kept.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f1(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    WriteTag writeTag = (WriteTag) privWriteUnfilteredTagPool.get(WriteTag.class);
    writeTag.setPageContext(pageContext);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("data");
    writeTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    writeTag.setFilter(false);
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privWriteUnfilteredTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Writes the option's key message next to a checkbox when selopt.key is not empty.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f35(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    JspWriter out = pageContext.getOut();
    NestedNotEmptyTag nestedNotEmptyTag = (NestedNotEmptyTag) namedNotEmptyTagPool.get(NestedNotEmptyTag.class);
    nestedNotEmptyTag.setPageContext(pageContext);
    nestedNotEmptyTag.setParent((Tag) parentTag);
    nestedNotEmptyTag.setName("selopt");
    nestedNotEmptyTag.setProperty("key");
    if (nestedNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t\t");
        if (_jspx_meth_nested_005fmessage_005f21(nestedNotEmptyTag, pageContext)) {
          return true;
        }
        out.write("\r\n\t\t\t\t\t\t\t\t\t\t\t\t\t");
      } while (nestedNotEmptyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedNotEmptyTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    namedNotEmptyTagPool.reuse(nestedNotEmptyTag);
    return false;
  }

  /**
   * Message whose key is the checkbox option's key.
   */
  private boolean _jspx_meth_nested_005fmessage_005f21(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedMessageTag nestedMessageTag = (NestedMessageTag) selectOptionMessageTagPool.get(NestedMessageTag.class);
    nestedMessageTag.setPageContext(pageContext);
    nestedMessageTag.setParent((Tag) parentTag);
    nestedMessageTag.setName("selopt");
    nestedMessageTag.setProperty("key");
    nestedMessageTag.doStartTag();
    if (nestedMessageTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    selectOptionMessageTagPool.reuse(nestedMessageTag);
    return false;
  }

  /**
   * Message whose key is the radio option's key, written after each radio.
   */
  private boolean _jspx_meth_nested_005fmessage_005f22(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedMessageTag nestedMessageTag = (NestedMessageTag) selectOptionMessageTagPool.get(NestedMessageTag.class);
    nestedMessageTag.setPageContext(pageContext);
    nestedMessageTag.setParent((Tag) parentTag);
    nestedMessageTag.setName("selopt");
    nestedMessageTag.setProperty("key");
    nestedMessageTag.doStartTag();
    if (nestedMessageTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    selectOptionMessageTagPool.reuse(nestedMessageTag);
    return false;
  }

  /**
   * Read-only text for a link cell when only read privilege is granted; same settings as the TEXT
   * helper.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f2(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    WriteTag writeTag = (WriteTag) privWriteTagPool.get(WriteTag.class);
    writeTag.setPageContext(pageContext);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("data");
    writeTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    writeTag.setFormatProperty("column.columnSpec.format");
    writeTag.setDecimalPlacesProperty("decimalPlaces");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privWriteTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Text input with class datepicker bound to the cell's data; the script written before it
   * attaches the picker.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedTextTag nestedTextTag = (NestedTextTag) datepickerTextTagPool.get(NestedTextTag.class);
    nestedTextTag.setPageContext(pageContext);
    nestedTextTag.setParent((Tag) parentTag);
    nestedTextTag.setProperty("data");
    nestedTextTag.setStyleClass("datepicker");
    nestedTextTag.doStartTag();
    if (nestedTextTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    datepickerTextTagPool.reuse(nestedTextTag);
    return false;
  }

  /**
   * Sub-item TEXT cell, with the same privilege, format and decimal-places settings as main rows.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f3(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    WriteTag writeTag = (WriteTag) privWriteTagPool.get(WriteTag.class);
    writeTag.setPageContext(pageContext);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("data");
    writeTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    writeTag.setFormatProperty("column.columnSpec.format");
    writeTag.setDecimalPlacesProperty("decimalPlaces");
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privWriteTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Sub-item HTML cell, unfiltered as in main rows.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f4(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    WriteTag writeTag = (WriteTag) privWriteUnfilteredTagPool.get(WriteTag.class);
    writeTag.setPageContext(pageContext);
    writeTag.setParent((Tag) parentTag);
    writeTag.setProperty("data");
    writeTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    writeTag.setFilter(false);
    writeTag.doStartTag();
    if (writeTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privWriteUnfilteredTagPool.reuse(writeTag);
    return false;
  }

  /**
   * Sub-item password field, shown according to the column's read and write privileges.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f1(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    PasswordTag passwordTag = (PasswordTag) privPasswordTagPool.get(PasswordTag.class);
    passwordTag.setPageContext(pageContext);
    passwordTag.setParent((Tag) parentTag);
    passwordTag.setProperty("data");
    passwordTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    passwordTag.setWritePrivilegesProperty("column.columnSpec.writePrivileges");
    passwordTag.doStartTag();
    if (passwordTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privPasswordTagPool.reuse(passwordTag);
    return false;
  }

  /**
   * Sub-item text field with the column's format.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    TextTag textTag = (TextTag) privTextTagPool.get(TextTag.class);
    textTag.setPageContext(pageContext);
    textTag.setParent((Tag) parentTag);
    textTag.setProperty("data");
    textTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    textTag.setWritePrivilegesProperty("column.columnSpec.writePrivileges");
    textTag.setFormatProperty("column.columnSpec.format");
    textTag.doStartTag();
    if (textTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privTextTagPool.reuse(textTag);
    return false;
  }

  /**
   * Sub-item textarea with the column's privileges.
   */
  private boolean _jspx_meth_nested_002dpriv_005ftextarea_005f1(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    TextareaTag textareaTag = (TextareaTag) privTextareaTagPool.get(TextareaTag.class);
    textareaTag.setPageContext(pageContext);
    textareaTag.setParent((Tag) parentTag);
    textareaTag.setProperty("data");
    textareaTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    textareaTag.setWritePrivilegesProperty("column.columnSpec.writePrivileges");
    textareaTag.doStartTag();
    if (textareaTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privTextareaTagPool.reuse(textareaTag);
    return false;
  }

  /**
   * Sub-item checkbox with value true and styleId data.
   */
  private boolean _jspx_meth_nested_002dpriv_005fcheckbox_005f1(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    CheckboxTag checkboxTag = (CheckboxTag) privCheckboxTagPool.get(CheckboxTag.class);
    checkboxTag.setPageContext(pageContext);
    checkboxTag.setParent((Tag) parentTag);
    checkboxTag.setProperty("data");
    checkboxTag.setValue("true");
    checkboxTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    checkboxTag.setWritePrivilegesProperty("column.columnSpec.writePrivileges");
    checkboxTag.setStyleId("data");
    checkboxTag.doStartTag();
    if (checkboxTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privCheckboxTagPool.reuse(checkboxTag);
    return false;
  }

  /**
   * Sub-item drop-down filled from the options property; its body only writes whitespace, buffered
   * when the tag asks for it.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    JspWriter out = pageContext.getOut();
    SelectTag selectTag = (SelectTag) privSelectTagPool.get(SelectTag.class);
    selectTag.setPageContext(pageContext);
    selectTag.setParent((Tag) parentTag);
    selectTag.setProperty("data");
    selectTag.setReadPrivilegesProperty("column.columnSpec.readPrivileges");
    selectTag.setWritePrivilegesProperty("column.columnSpec.writePrivileges");
    selectTag.setOptionsProperty("options");
    int _jspx_eval_nested = selectTag.doStartTag();
    if (_jspx_eval_nested != Tag.SKIP_BODY) {
      if (_jspx_eval_nested != BodyTag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(pageContext, selectTag);
      }
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t\t");
      } while (selectTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      if (_jspx_eval_nested != BodyTag.EVAL_BODY_INCLUDE) {
        pageContext.popBody();
      }
    }
    if (selectTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    privSelectTagPool.reuse(selectTag);
    return false;
  }

  /**
   * Writes the option's key after each sub-item radio.
   */
  private boolean _jspx_meth_nested_005fwrite_005f30(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedWriteTag nestedWriteTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    nestedWriteTag.setPageContext(pageContext);
    nestedWriteTag.setParent((Tag) parentTag);
    nestedWriteTag.setProperty("key");
    nestedWriteTag.doStartTag();
    if (nestedWriteTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    writeTagPool.reuse(nestedWriteTag);
    return false;
  }

  /**
   * Sub-item date-picker field, the same settings as for main rows.
   */
  private boolean _jspx_meth_nested_005ftext_005f1(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedTextTag nestedTextTag = (NestedTextTag) datepickerTextTagPool.get(NestedTextTag.class);
    nestedTextTag.setPageContext(pageContext);
    nestedTextTag.setParent((Tag) parentTag);
    nestedTextTag.setProperty("data");
    nestedTextTag.setStyleClass("datepicker");
    nestedTextTag.doStartTag();
    if (nestedTextTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    datepickerTextTagPool.reuse(nestedTextTag);
    return false;
  }

  /**
   * Wraps the image-key legend in a table only when imageKeys is not empty.
   */
  private boolean _jspx_meth_nested_005fnotEmpty_005f37(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    JspWriter out = pageContext.getOut();
    NestedNotEmptyTag nestedNotEmptyTag = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    nestedNotEmptyTag.setPageContext(pageContext);
    nestedNotEmptyTag.setParent((Tag) parentTag);
    nestedNotEmptyTag.setProperty("imageKeys");
    if (nestedNotEmptyTag.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t<table class=\"list_table_button\"><tr><td>\r\n\t");
        if (_jspx_meth_nested_005fiterate_005f9(nestedNotEmptyTag, pageContext)) {
          return true;
        }
        out.write("\r\n\t</td></tr></table>\r\n");
      } while (nestedNotEmptyTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (nestedNotEmptyTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    notEmptyTagPool.reuse(nestedNotEmptyTag);
    return false;
  }

  /**
   * Writes each image key as an image followed by its label message.
   */
  private boolean _jspx_meth_nested_005fiterate_005f9(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    JspWriter out = pageContext.getOut();
    NestedIterateTag nestedIterateTag = (NestedIterateTag) iterateTagPool.get(NestedIterateTag.class);
    nestedIterateTag.setPageContext(pageContext);
    nestedIterateTag.setParent((Tag) parentTag);
    nestedIterateTag.setProperty("imageKeys");
    // Each element is exposed as com.ixdaria.atl.jsp.LabelInfo, whose imageURL and labelRes
    // properties the two inner tags read.
    nestedIterateTag.setType("com.ixdaria.atl.jsp.LabelInfo");
    // A buffered body is pushed only when doStartTag asks for one and popped after the loop.
    int _jspx_eval_nested = nestedIterateTag.doStartTag();
    if (_jspx_eval_nested != Tag.SKIP_BODY) {
      if (_jspx_eval_nested != BodyTag.EVAL_BODY_INCLUDE) {
        out = JspRuntimeLibrary.startBufferedBody(pageContext, nestedIterateTag);
      }
      do {
        out.write("\r\n\t\t<img src=\"");
        out.write(
            (java.lang.String)PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", java.lang.String.class, (PageContext) pageContext, null));
        out.write('/');
        if (_jspx_meth_nested_005fwrite_005f31(nestedIterateTag, pageContext)) {
          return true;
        }
        out.write("\"/> ");
        if (_jspx_meth_nested_005fmessage_005f23(nestedIterateTag, pageContext)) {
          return true;
        }
        out.write("&nbsp;&nbsp;\r\n\t");
      } while (nestedIterateTag.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      if (_jspx_eval_nested != BodyTag.EVAL_BODY_INCLUDE) {
        pageContext.popBody();
      }
    }
    if (nestedIterateTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    iterateTagPool.reuse(nestedIterateTag);
    return false;
  }

  /**
   * Image path of the current legend entry.
   */
  private boolean _jspx_meth_nested_005fwrite_005f31(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedWriteTag nestedWriteTag = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    nestedWriteTag.setPageContext(pageContext);
    nestedWriteTag.setParent((Tag) parentTag);
    nestedWriteTag.setProperty("imageURL");
    nestedWriteTag.doStartTag();
    if (nestedWriteTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    writeTagPool.reuse(nestedWriteTag);
    return false;
  }

  /**
   * Label of the current legend entry, from its labelRes message.
   */
  private boolean _jspx_meth_nested_005fmessage_005f23(JspTag parentTag, PageContext pageContext) throws Throwable {
    PageContext pageContextCopy = pageContext;
    NestedMessageTag nestedMessageTag = (NestedMessageTag) messageTagPool.get(NestedMessageTag.class);
    nestedMessageTag.setPageContext(pageContext);
    nestedMessageTag.setParent((Tag) parentTag);
    nestedMessageTag.setProperty("labelRes");
    nestedMessageTag.doStartTag();
    if (nestedMessageTag.doEndTag() == Tag.SKIP_PAGE)
      return true;
    messageTagPool.reuse(nestedMessageTag);
    return false;
  }
}
