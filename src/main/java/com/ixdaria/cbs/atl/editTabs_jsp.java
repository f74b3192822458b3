/*
 * Serves one HTML fragment whose whole output is written inside a single nested root tag and
 * nested property tag. Every bean lookup below therefore resolves against EditTabsBeanRoot at the
 * level named by the EditTabsBeanNest request attribute. _jspService writes, in this order: the
 * /atl/attributes.jsp include, an optional header page, a tab dropdown, then either in-page panels
 * or link tabs depending on jquery-tab-levels, the bottom button rows, and one script block. Each
 * tag handler is taken from a per-instance pool created in _jspInit, run through doStartTag,
 * doAfterBody and doEndTag, handed back with reuse, and released in _jspDestroy. Counters shared
 * between loops (iTabPos, iButtonCounter) tie anchors, panel ids, TabN.jsp names and button
 * handler names to array positions, while iTabCount counts only the tabs actually rendered, for
 * the script.
 */
package com.ixdaria.cbs.atl;

import com.ixdaria.atl.jsp.EditTabsBean;
import com.ixdaria.atl.jsp.IConstant;
import com.ixdaria.atl.jsp.TabInfo;
import com.ixdaria.atl.taglib.javascript.MessageTag;
import com.ixdaria.atl.taglib.nestedpriv.GrantedTag;
import com.ixdaria.cbs.WebResources;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.PageContextImpl;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedMessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedLinkTag;
import org.apache.struts.taglib.nested.logic.NestedEmptyTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedIterateTag;
import org.apache.struts.taglib.nested.logic.NestedNotEmptyTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the tab strip for the tabs of the EditTabsBeanRoot bean, together with a dropdown
 * mirror, the tab panels or links, and optional bottom button rows. It also writes the script that
 * wires up the tabs, the remembered selection and the stale-session prompt.
 */
public final class editTabs_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * Shared by every instance of this class. It supplies the page context in _jspService, takes it
   * back in the finally block, and provides the JSP application context from which the expression
   * factory is read.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Stays null; getDependants returns it as is.
   */
  private static Map<String,Long> _jspx_dependants;

  /**
   * Returned as is by getPackageImports. Only the static block below adds to it.
   */
  private static final Set<String> _jspx_imports_packages;

  /**
   * Returned as is by getClassImports. Like the package set, it is filled only in the static
   * block.
   */
  private static final Set<String> _jspx_imports_classes;

  static {
    // The page's imports, exposed through getPackageImports and getClassImports. LinkedHashSet
    // keeps them in insertion order.
    _jspx_imports_packages = new LinkedHashSet<>(8);
    // Entries are plain strings. Adding one loads no class and needs no matching Java import in
    // this source.
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("java.net");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Seven slots for five entries, and eight for the six package entries above, so neither set
    // resizes while it is filled.
    _jspx_imports_classes = new LinkedHashSet<>(7);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("java.util.concurrent.atomic.AtomicInteger");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.EditTabsBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.Logon");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * One handler pool per tag class and attribute set; handlers are taken with get and handed back
   * with reuse. keyMessageTagPool serves message tags set by key, and propertyMessageTagPool those
   * set by property. tabIterateTagPool serves iterators with an id, and buttonIterateTagPool those
   * without one.
   */
  private TagHandlerPool rootTagPool;
  /**
   * Holds nested:property handlers. One is taken per request, and its body encloses all of the
   * tab, button and script output below.
   */
  private TagHandlerPool propertyTagPool;
  private TagHandlerPool defineTagPool;
  /**
   * Serves every nested:notEmpty in _jspService and in the helpers. Checks nest inside each other,
   * for example customName inside tabs, so a second get runs while the first handler is still out
   * and returns a separate handler.
   */
  private TagHandlerPool notEmptyTagPool;
  /**
   * Message tags given a fixed key: the Open and Back labels and the delete confirmation text.
   */
  private TagHandlerPool keyMessageTagPool;
  /**
   * Shared by the dropdown loop, both levels-branch loops, the link-branch loop and the preload
   * loop. Each of them sets the id "tab", the property "tabs" and the TabInfo type.
   */
  private TagHandlerPool tabIterateTagPool;
  /**
   * Serves both kinds of check on this page. readPrivileges or readPrivilege matched against
   * "true" decides whether an element is shown, and writePrivilege matched against "false" decides
   * whether disabled is added.
   */
  private TagHandlerPool grantedTagPool;
  /**
   * Message tags whose key comes from the labelRes property of the current tab or button rather
   * than from a fixed key.
   */
  private TagHandlerPool propertyMessageTagPool;
  /**
   * nested:empty handlers, used on customName and imageURL to choose the fallback output when the
   * property has no value.
   */
  private TagHandlerPool emptyTagPool;
  /**
   * nested:equal handlers, used for helpPageIndex, useForm, useBottomButtons, back and
   * delayLoading.
   */
  private TagHandlerPool equalTagPool;
  /**
   * nested:notEqual handlers, used only for the helpPageIndex test that adds data-help-page-id to
   * a list item.
   */
  private TagHandlerPool notEqualTagPool;
  /**
   * nested:write handlers, which print imageURL values for tabs and buttons and the uiTabsClass
   * value in the script.
   */
  private TagHandlerPool writeTagPool;
  /**
   * Used only in the link-tab branch, with one handler per rendered tab link.
   */
  private TagHandlerPool linkTagPool;
  /**
   * Used only for the callTrigger hidden field inside the form button table.
   */
  private TagHandlerPool hiddenTagPool;
  /**
   * Iterators over rightButtons, midButtons and leftButtons. They set no id, so their loop bodies
   * have no element local and read each button only through nested tags.
   */
  private TagHandlerPool buttonIterateTagPool;
  /**
   * Message tags from the javascript taglib. Every text written into the script block, such as
   * dialog strings and button titles for selectors, goes through this pool.
   */
  private TagHandlerPool jsMessageTagPool;

  /**
   * Volatile, so a value set inside the lock is visible to threads that read the field without
   * locking.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  /**
   * Volatile for the same reason as the expression factory. It is filled only by
   * _jsp_getInstanceManager.
   */
  private volatile InstanceManager _jsp_instanceManager;

  public Map<String,Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Hands out the static set itself, not a copy, so a caller that changes it changes what every
   * later caller sees.
   */
  public Set<String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Like getPackageImports, returns the static set itself.
   */
  public Set<String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returns false, so an unresolved EL identifier evaluates quietly instead of raising an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Built lazily, once per instance. The second null check inside the lock stops two threads that
   * both saw null from each building the value.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    // The first check runs without the monitor, so every call after the factory is set returns
    // without locking.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // Read from the JSP application context tied to this servlet's ServletContext.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same lazy, once-only pattern as the expression factory.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instanceManager == null) {
      synchronized (this) {
        if (_jsp_instanceManager == null) {
          // Looked up from the servlet config. The monitor is this instance, the same one the
          // expression factory uses, so the two lazy fields are never initialised at the same
          // time.
          _jsp_instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instanceManager;
  }

  /**
   * Creates every pool once per servlet instance. Any pool added here must also be released in
   * _jspDestroy.
   */
  public void _jspInit() {
    // Each call asks for a new pool configured from the servlet config. The sixteen fields get
    // sixteen separate pools even where they hold the same tag class, such as the two message
    // pools and the two iterate pools.
    rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEmptyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    keyMessageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tabIterateTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    grantedTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    propertyMessageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    emptyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    linkTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    hiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    buttonIterateTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    jsMessageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held by each pool when the servlet is taken out of service.
   */
  public void _jspDestroy() {
    // Every pool created in _jspInit is released here, one call per field, in the same order as
    // they were created.
    rootTagPool.release();
    propertyTagPool.release();
    defineTagPool.release();
    notEmptyTagPool.release();
    keyMessageTagPool.release();
    tabIterateTagPool.release();
    grantedTagPool.release();
    propertyMessageTagPool.release();
    emptyTagPool.release();
    equalTagPool.release();
    notEqualTagPool.release();
    writeTagPool.release();
    linkTagPool.release();
    hiddenTagPool.release();
    buttonIterateTagPool.release();
    jsMessageTagPool.release();
  }

  /**
   * Handles one request. It checks the method, sets up a page context and writer, and writes the
   * whole page inside the root and property tag bodies. On any failure it clears or flushes the
   * buffer before handing the error to the page context.
   */
  public void _jspService(final HttpServletRequest request, final HttpServletResponse response)
      throws IOException, ServletException {

    // Error dispatches skip the method check, so an error page can render for any request method.
    // OPTIONS gets only the Allow header, and any method other than GET, POST or HEAD gets a 405.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS gets no body, so the page content is never built for it.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // HEAD passes this check and runs the full page just as GET does.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final PageContext pageContext;
    HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    // Reassigned whenever a body tag pushes or pops a buffer, so it always names the writer that
    // output currently goes to.
    JspWriter out = null;
    final Object page = this;
    // Keeps the page's first writer even after out has been swapped for body buffers, so the catch
    // block flushes or clears the real response buffer.
    JspWriter _jspx_out = null;
    // Stays null until getPageContext returns. The catch block uses this to choose between
    // handlePageException and wrapping the error in a ServletException.
    PageContext _jspx_page_context = null;


    try {
      // Set before the page context and its writer are created, so the UTF-8 charset applies to
      // everything written below.
      response.setContentType("text/html; charset=utf-8");
      // The page context has a session, an 8192-character buffer and autoflush on. Because a
      // session is requested, one is created if absent, so session is non-null below.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      // A flush of false keeps the response uncommitted across the include, so later error
      // handling can still clear the buffer.
      JspRuntimeLibrary.include(request, response, "/atl/attributes.jsp", out, false);
      out.write('\r');
      out.write('\n');
      // Loads jquery-confirm. promptRefrshTab in the script below uses its $.confirm call for the
      // stale-session dialog.
      out.write("\r\n<script type=\"text/javascript\" src=\"");
      // The context path is HTML-escaped before it goes into the src and href attributes.
      out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
      out.write("/atl/jquery-confirm.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"");
      out.print(StringEscapeUtils.escapeHtml4(request.getContextPath()));
      // The stylesheet for that same confirm dialog.
      out.write("/atl/jquery-confirm.css\"/>\r\n");
      out.write('\r');
      out.write('\n');

	// Read straight from the session. When the attribute is absent, the hidden field gets the text
	// "null", because print(Object) writes String.valueOf.
	AtomicInteger counter = (AtomicInteger) session.getAttribute("SessionCounter");

      out.write("\r\n<input type=\"hidden\" name=\"pageCounter\" value=\"");
      // An AtomicInteger prints its current value in decimal, so a counter holding 42 gives
      // value="42". Printing it does not change the count.
      out.print(counter );
      out.write("\">\r\n");
      out.write('\r');
      out.write('\n');
      //  nested:root
      NestedRootTag _jspx_th_nested_root_0 = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
      _jspx_th_nested_root_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_root_0.setParent(null);
      _jspx_th_nested_root_0.setName("EditTabsBeanRoot");
      // The result decides whether the body below runs at all, and whether it goes to a fresh body
      // buffer or straight to out.
      int _jspx_eval_nested_root_0 = _jspx_th_nested_root_0.doStartTag();
      // EVAL_BODY_BUFFERED swaps out for a body buffer that popBody restores at the end of the
      // loop. EVAL_BODY_INCLUDE writes straight through to the current writer.
      if (_jspx_eval_nested_root_0 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_root_0);
        }
        // The body runs once, and runs again only while the root tag's doAfterBody returns
        // EVAL_BODY_AGAIN.
        do {
          out.write('\r');
          out.write('\n');
          // The including page can point the nested context at a sub-property through
          // EditTabsBeanNest. Without it the property is ".", and every nested tag below resolves
          // against that level.
          String nestProperty = (String) request.getAttribute("EditTabsBeanNest");
          if (nestProperty == null) {
            nestProperty = ".";
          }
          out.write('\r');
          out.write('\n');
          //  nested:property
          NestedPropertyTag _jspx_th_nested_property_0 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
          _jspx_th_nested_property_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_property_0.setParent(_jspx_th_nested_root_0);
          _jspx_th_nested_property_0.setProperty(nestProperty);
          int _jspx_eval_nested_property_0 = _jspx_th_nested_property_0.doStartTag();
          if (_jspx_eval_nested_property_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_property_0);
            }
            // One pass of this body writes everything up to the closing script tag. Locals such as
            // tabs, className, id and iTabCount therefore live only inside it, and the script can
            // read counts gathered by the loops above it.
            do {
      out.write('\r');
      out.write('\n');
      //  nested:define
      NestedDefineTag _jspx_th_nested_define_0 = (NestedDefineTag) defineTagPool.get(NestedDefineTag.class);
      _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_define_0.setParent(_jspx_th_nested_property_0);
      _jspx_th_nested_define_0.setId("tabs");
      _jspx_th_nested_define_0.setProperty("tabs");
      // The declared type is TabInfo[], so the property must hold an array of TabInfo for the
      // later cast to succeed.
      _jspx_th_nested_define_0.setType("com.ixdaria.atl.jsp.TabInfo[]");
      int _jspx_eval_nested_define_0 = _jspx_th_nested_define_0.doStartTag();
      // SKIP_PAGE from doEndTag ends the page at once. The handler is then not returned to its
      // pool, and the finally block still releases the page context.
      if (_jspx_th_nested_define_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      // A handler goes back to its pool only after doEndTag has completed, so the next get may
      // hand out the same instance.
      defineTagPool.reuse(_jspx_th_nested_define_0);
      TabInfo[] tabs = null;
      // nested:define stores the value as the page attribute "tabs", so the local is read back by
      // that name after the tag ends.
      tabs = (TabInfo[]) _jspx_page_context.findAttribute("tabs");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      //  nested:define
      NestedDefineTag _jspx_th_nested_define_1 = (NestedDefineTag) defineTagPool.get(NestedDefineTag.class);
      _jspx_th_nested_define_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_define_1.setParent(_jspx_th_nested_property_0);
      _jspx_th_nested_define_1.setId("className");
      _jspx_th_nested_define_1.setProperty("classname");
      _jspx_th_nested_define_1.setType("java.lang.String");
      int _jspx_eval_nested_define_1 = _jspx_th_nested_define_1.doStartTag();
      if (_jspx_th_nested_define_1.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      defineTagPool.reuse(_jspx_th_nested_define_1);
      String className = null;
      // className names the cookie that remembers the selected tab. Pages whose bean has the same
      // classname share one remembered index.
      className = (String) _jspx_page_context.findAttribute("className");
      out.write('\r');
      out.write('\n');

	// Only the sTabPage name in the link loop reads this prefix. The tab cookie in the script is
	// named from className instead.
	String prefixCookieName = "tab";
	String prefixHtmlId = "tab" + 0;
	// The including page must set both the sPagePath and sPageName request attributes. If either
	// is missing, toString() throws and the exception goes to the handler at the end of this
	// method. For example, "/a" and "b" make Path "/a/b", so the header page is "/a/bTop.jsp".
	String Path = request.getAttribute("sPagePath").toString() 
		+ "/" + request.getAttribute("sPageName").toString();

	String sTopFile = Path + "Top.jsp";
	// The header page is optional. It is included only when a dispatcher is returned, and a
	// ServletException from it is swallowed so the tabs still render. An IOException is not caught
	// here.
	try {
		jakarta.servlet.RequestDispatcher th = request.getRequestDispatcher(sTopFile);
		if ( th != null ) {

      out.write("\r\n\t\t\t");
      // out may here be the body buffer pushed by the root or property tag. The header page's
      // output then lands in that buffer and keeps its place before the dropdown.
      JspRuntimeLibrary.include(request, response, sTopFile, out, false);
      out.write('\r');
      out.write('\n');

		}
	} catch (ServletException e) { }

	// Number of tab levels, taken from the request
	int iTabLevels = 0;
	// The value may come from the query string or from a posted form. For example,
	// jquery-tab-levels=2 selects in-page panels, as does any other positive number.
	String stTabLevels = request.getParameter("jquery-tab-levels");
	try {
		// A missing parameter gives 0, and a non-numeric one leaves the initial 0, so bad input
		// falls back to link-loaded tabs.
		iTabLevels = stTabLevels == null ? 0 : Integer.parseInt(stTabLevels);
	} catch (NumberFormatException e) {}

	// This one id ties together the dropdown div (id + "-select"), the tab container div and every
	// panel div ("div-" + id + "-" + position). The script below targets the same value.
	String id = "tab-" + IConstant.SEQ.next();
	// Row index into levelcluster for this tab count: tabs.length - 1, so 8 tabs read row 7. The
	// table has rows 0 to 19, so the lookups below cover 1 to 20 tabs. The tabs property must be
	// non-null when this line runs.
	int iTabsLength = tabs.length - 1;
	// Per tab count: the style of each tab item, marking where a new row of tabs starts
	String[][] levelcluster = new String[][]{
		/* 0.*/ new String[]{""},
		/* 1.*/ new String[]{"", ""},
		/* 2.*/ new String[]{"", "", ""},
		/* 3.*/ new String[]{"", "", "", ""},
		/* 4.*/ new String[]{"", "", "", "", ""},
		/* 5.*/ new String[]{"", "", "", "", "", ""},
		/* 6.*/ new String[]{"", "", "", "", "", "", ""},
		/* 7.*/ new String[]{"", "", "", "", " style='clear: both'", "", "", ""},
		/* 8.*/ new String[]{"", "", "", "", "", " style='clear: both'", "", "", ""},
		/* 9.*/ new String[]{"", "", "", "", "", " style='clear: both'", "", "", "", ""},
		/*10.*/ new String[]{"", "", "", "", "", "", " style='clear: both'", "", "", "", ""},
		/*11.*/ new String[]{"", "", "", "", "", "", " style='clear: both'", "", "", "", "", ""},
		/*12.*/ new String[]{"", "", "", "", "", "", "", " style='clear: both'", "", "", "", "", ""},
		/*13.*/ new String[]{"", "", "", "", "", "", "", " style='clear: both'", "", "", "", "", "", ""},
		/*14.*/ new String[]{"", "", "", "", "", "", "", "", " style='clear: both'", "", "", "", "", "", ""},
		/*15.*/ new String[]{"", "", "", "", "", " style='clear: both'", "", "", "", "", "", " style='clear: both'", "", "", "", ""},
		/*16.*/ new String[]{"", "", "", "", "", "", " style='clear: both'", "", "", "", "", "", " style='clear: both'", "", "", "", ""},
		/*17.*/ new String[]{"", "", "", "", "", "", " style='clear: both'", "", "", "", "", "", "", " style='clear: both'", "", "", "", ""},
		/*18.*/ new String[]{"", "", "", "", "", "", " style='clear: both'", "", "", "", "", "", "", " style='clear: both'", "", "", "", "", ""},
		/*19.*/ new String[]{"", "", "", "", "", "", "", " style='clear: both'", "", "", "", "", "", "", " style='clear: both'", "", "", "", "", ""},
	};
	// Counts only the tabs that pass the readPrivileges check and are rendered as list items. The
	// script uses iTabCount - 1 as the highest tab index it will restore from the cookie.
	int iTabCount = 0;

      // levelcluster rows are read only in the levels branch, so the 20-tab ceiling applies only
      // when jquery-tab-levels is positive; the link branch accepts any number of tabs. With an
      // empty array, iTabsLength is -1, but the lookups sit inside a notEmpty check on tabs and
      // are not reached. For 20 tabs, row 19 breaks before tabs 8 and 15, giving rows of 7, 7 and
      // 6. For 12 tabs, row 11 breaks before tab 7, giving two rows of 6. Counts of 1 to 7 stay on
      // one row.
      out.write("\r\n");
      out.write('\r');
      out.write('\n');
      //  nested:notEmpty
      NestedNotEmptyTag _jspx_th_nested_notEmpty_0 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
      _jspx_th_nested_notEmpty_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEmpty_0.setParent(_jspx_th_nested_property_0);
      _jspx_th_nested_notEmpty_0.setProperty("tabs");
      // The dropdown is written only when the bean has tabs; the script's select lookup depends on
      // that.
      if (_jspx_th_nested_notEmpty_0.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t<div id=\"");
          // The dropdown div's id is the shared id plus -select. The script later reaches its
          // options through the selector #id-select > select > option.
          out.print(id );
          out.write("-select\" class=\"css-tabs-select\">");
          // The Open label is written before the select, inside the same div, so it sits next to
          // the dropdown.
          if (writeOpenLabel(_jspx_th_nested_notEmpty_0, _jspx_page_context))
            return;
          // The dropdown lists only granted tabs, in array order. The tab list uses the same
          // filter and order, so the option's selectedIndex equals the rendered tab's index passed
          // to expandTab.
          out.write("\r\n\t\t<select class=\"expandTab\" onChange=\"expandTab('#");
          // expandTab receives '#' plus the shared id, and the option's zero-based selectedIndex.
          // That index is also the position of the matching rendered tab.
          out.print(id );
          out.write("', this.selectedIndex);\">\r\n\t\t\t");

			int iTabPos = 1;
		
          out.write("\r\n\t\t\t");
          //  nested:iterate
          NestedIterateTag _jspx_th_nested_iterate_0 = (NestedIterateTag) tabIterateTagPool.get(NestedIterateTag.class);
          _jspx_th_nested_iterate_0.setPageContext(_jspx_page_context);
          _jspx_th_nested_iterate_0.setParent(_jspx_th_nested_notEmpty_0);
          // Each pass exposes the current TabInfo as the page attribute tab. Nested properties
          // such as readPrivileges, labelRes and customName resolve against that element.
          _jspx_th_nested_iterate_0.setId("tab");
          _jspx_th_nested_iterate_0.setProperty("tabs");
          _jspx_th_nested_iterate_0.setType("com.ixdaria.atl.jsp.TabInfo");
          int _jspx_eval_nested_iterate_0 = _jspx_th_nested_iterate_0.doStartTag();
          if (_jspx_eval_nested_iterate_0 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_0);
            }
            // The iterate tag republishes "tab" as a page attribute for each element. The local is
            // re-read after every doAfterBody so it follows the current element.
            TabInfo tab = (TabInfo) _jspx_page_context.findAttribute("tab");
            int evalDoAfterBody;
            do {
              out.write("\r\n\t\t\t\t");
              //  nested-priv:granted
              GrantedTag _jspx_th_nested_granted_0 = (GrantedTag) grantedTagPool.get(GrantedTag.class);
              _jspx_th_nested_granted_0.setPageContext(_jspx_page_context);
              _jspx_th_nested_granted_0.setParent(_jspx_th_nested_iterate_0);
              _jspx_th_nested_granted_0.setProperty("readPrivileges");
              _jspx_th_nested_granted_0.setValue("true");
              // When this check returns SKIP_BODY, no option is written for the element, yet the
              // iterator still moves on. Hidden tabs therefore leave no gap in the option list.
              if (_jspx_th_nested_granted_0.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t<option value='");
                  // The option value is the labelRes message of the tab.
                  if (writeOptionLabel(_jspx_th_nested_granted_0, _jspx_page_context))
                    return;
                  out.write("'>\r\n\t\t\t\t\t");
                  if (writeOptionDefaultName(_jspx_th_nested_granted_0, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t\t");
                  //  nested:notEmpty
                  NestedNotEmptyTag _jspx_th_nested_notEmpty_1 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
                  _jspx_th_nested_notEmpty_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEmpty_1.setParent(_jspx_th_nested_granted_0);
                  _jspx_th_nested_notEmpty_1.setProperty("customName");
                  if (_jspx_th_nested_notEmpty_1.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t\t\t");
                      // When customName is non-empty, the shown name comes from EditTabsBean's
                      // custom properties for this request. writeOptionDefaultName prints the
                      // labelRes message only when customName is empty, so exactly one name shows.
                      out.print(EditTabsBean.getCustomProperties().getCustomPropValue(request, tab.getCustomName()));
                      out.write("\r\n\t\t\t\t\t");
                    } while (_jspx_th_nested_notEmpty_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_notEmpty_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  notEmptyTagPool.reuse(_jspx_th_nested_notEmpty_1);
                  out.write("\r\n\t\t\t\t\t</option>\r\n\t\t\t\t");
                } while (_jspx_th_nested_granted_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_granted_0.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              grantedTagPool.reuse(_jspx_th_nested_granted_0);
              out.write("\r\n\t\t\t\t");
              iTabPos++;
              out.write("\r\n\t\t\t");
              // doAfterBody moves the iterator on. It returns EVAL_BODY_AGAIN while elements
              // remain and SKIP_BODY after the last one, which ends the loop.
              evalDoAfterBody = _jspx_th_nested_iterate_0.doAfterBody();
              // Keeps tab in step with the element the iterator exposes for the next pass.
              tab = (TabInfo) _jspx_page_context.findAttribute("tab");
            } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_nested_iterate_0 != Tag.EVAL_BODY_INCLUDE) {
              // Restores the writer that was current before startBufferedBody, so the closing
              // select and div markup go to the enclosing output.
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_iterate_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          tabIterateTagPool.reuse(_jspx_th_nested_iterate_0);
          out.write("\r\n\t\t</select>\r\n\t</div>\r\n");
        } while (_jspx_th_nested_notEmpty_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_notEmpty_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      notEmptyTagPool.reuse(_jspx_th_nested_notEmpty_0);
      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n");
      out.write('\r');
      out.write('\n');

	// A positive jquery-tab-levels renders every tab's content into this page now, as in-page
	// anchors plus included TabN.jsp files. Zero, a negative value, or a missing or unparsable
	// parameter takes the else branch, where each tab is a link that the tab widget loads on
	// demand.
	if (iTabLevels > 0) {

      // The container the script turns into tabs through its id. In this branch it is written even
      // when tabs is empty, because the notEmpty checks sit inside it.
      out.write("\r\n\t<div id=\"");
      out.print(id );
      out.write("\">\r\n\t\t<ul class=\"css-tabs\">\r\n\t\t\t");
      //  nested:notEmpty
      NestedNotEmptyTag _jspx_th_nested_notEmpty_2 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
      _jspx_th_nested_notEmpty_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEmpty_2.setParent(_jspx_th_nested_property_0);
      _jspx_th_nested_notEmpty_2.setProperty("tabs");
      if (_jspx_th_nested_notEmpty_2.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t\t");

				// Restarts at 1, as in every tab loop, so the first array element is position 1
				// for anchors, panels and file names alike.
				int iTabPos = 1;
			
          out.write("\r\n\t\t\t\t");
          //  nested:iterate
          NestedIterateTag _jspx_th_nested_iterate_1 = (NestedIterateTag) tabIterateTagPool.get(NestedIterateTag.class);
          _jspx_th_nested_iterate_1.setPageContext(_jspx_page_context);
          _jspx_th_nested_iterate_1.setParent(_jspx_th_nested_notEmpty_2);
          _jspx_th_nested_iterate_1.setId("tab");
          _jspx_th_nested_iterate_1.setProperty("tabs");
          _jspx_th_nested_iterate_1.setType("com.ixdaria.atl.jsp.TabInfo");
          int _jspx_eval_nested_iterate_1 = _jspx_th_nested_iterate_1.doStartTag();
          if (_jspx_eval_nested_iterate_1 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_iterate_1 != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_1);
            }
            TabInfo tab = (TabInfo) _jspx_page_context.findAttribute("tab");
            int evalDoAfterBody;
            do {
              out.write("\r\n\t\t\t\t\t");
              //  nested-priv:granted
              GrantedTag _jspx_th_nested_granted_1 = (GrantedTag) grantedTagPool.get(GrantedTag.class);
              _jspx_th_nested_granted_1.setPageContext(_jspx_page_context);
              _jspx_th_nested_granted_1.setParent(_jspx_th_nested_iterate_1);
              _jspx_th_nested_granted_1.setProperty("readPrivileges");
              _jspx_th_nested_granted_1.setValue("true");
              // Only tabs passing this check get a list item, an anchor and a count in iTabCount.
              // iTabPos still advances for the others after the check.
              if (_jspx_th_nested_granted_1.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t\t");
                  out.write("\r\n\t\t\t\t\t\t");
                  out.write("\r\n\t\t\t\t\t\t");
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_0.setParent(_jspx_th_nested_granted_1);
                  _jspx_th_nested_equal_0.setProperty("helpPageIndex");
                  // A helpPageIndex of -1 marks a tab with no help page, which gets a plain li.
                  // Any other value is written as data-help-page-id for getHelpPageId.
                  _jspx_th_nested_equal_0.setValue(String.valueOf(-1));
                  if (_jspx_th_nested_equal_0.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("<li");
                      // The style comes from row iTabsLength and column iTabPos - 1. With 8 tabs,
                      // tab 5 reads levelcluster[7][4] and gets clear: both, so tabs 1-4 and tabs
                      // 5-8 sit on two rows. With 16 tabs, row 15 breaks before tabs 6 and 12,
                      // giving rows of 5, 6 and 5. iTabPos counts every tab in the array, granted
                      // or not, so a break stays at the same array position even when earlier tabs
                      // are hidden.
                      out.print(levelcluster[iTabsLength][iTabPos - 1]);
                      out.write('>');
                    } while (_jspx_th_nested_equal_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  equalTagPool.reuse(_jspx_th_nested_equal_0);
                  out.write("\r\n\t\t\t\t\t\t");
                  //  nested:notEqual
                  NestedNotEqualTag _jspx_th_nested_notEqual_0 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_0.setParent(_jspx_th_nested_granted_1);
                  _jspx_th_nested_notEqual_0.setProperty("helpPageIndex");
                  // equal and notEqual test helpPageIndex against the same -1, so each shown tab
                  // opens exactly one li. helpPageIndex 3 gives <li data-help-page-id='3'>, plus
                  // the levelcluster style when that position starts a new row.
                  _jspx_th_nested_notEqual_0.setValue(String.valueOf(-1));
                  if (_jspx_th_nested_notEqual_0.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("<li");
                      out.print(levelcluster[iTabsLength][iTabPos - 1]);
                      out.write(" data-help-page-id='");
                      // The script's getHelpPageId reads this attribute back as
                      // dataset.helpPageId, the standard camel-case form of data-help-page-id.
                      out.print( tab.getHelpPageIndex() );
                      out.write('\'');
                      out.write('>');
                    } while (_jspx_th_nested_notEqual_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_notEqual_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  notEqualTagPool.reuse(_jspx_th_nested_notEqual_0);
                  out.write("\r\n\t\t\t\t\t\t");
                  // The href "#div-<id>-<pos>" must match the panel div written in the panel loop
                  // below. Both use the same id and the same iTabPos count, so both loops must
                  // walk the tabs in the same order.
                  out.write("\r\n\t\t\t\t\t\t\t<a href=\"#div-");
                  out.print(id );
                  out.write('-');
                  // For position 3, the href is #div-, then the shared id, then -3. The panel
                  // written for position 3 in the loop below carries exactly that id.
                  out.print(iTabPos );
                  out.write("\">\r\n\t\t\t\t\t\t\t\t");
                  // The tab image is written only when imageURL is non-empty.
                  if (writeTabImage(_jspx_th_nested_granted_1, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t\t\t\t\t");
                  out.write("\r\n\t\t\t\t\t\t\t\t");
                  out.write("\r\n\t\t\t\t\t\t\t\t");
                  //  nested:empty
                  NestedEmptyTag _jspx_th_nested_empty_0 = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
                  _jspx_th_nested_empty_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_empty_0.setParent(_jspx_th_nested_granted_1);
                  _jspx_th_nested_empty_0.setProperty("customName");
                  // empty and notEmpty on customName split the label, so each anchor shows either
                  // the default label text or the custom value, never both.
                  if (_jspx_th_nested_empty_0.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      // In this branch the default label comes from LabelResolver with the
                      // request. The dropdown and link variants use nested:message on labelRes
                      // instead.
                      out.print(WebResources.getMessage(request, tab.getLabelRes()));
                    } while (_jspx_th_nested_empty_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_empty_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  emptyTagPool.reuse(_jspx_th_nested_empty_0);
                  out.write("\r\n\t\t\t\t\t\t\t\t");
                  //  nested:notEmpty
                  NestedNotEmptyTag _jspx_th_nested_notEmpty_3 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
                  _jspx_th_nested_notEmpty_3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEmpty_3.setParent(_jspx_th_nested_granted_1);
                  _jspx_th_nested_notEmpty_3.setProperty("customName");
                  if (_jspx_th_nested_notEmpty_3.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      out.write("\r\n\t\t\t\t\t\t\t\t\t");
                      // The custom value is looked up with the current request and the tab's
                      // customName. The same call serves the dropdown and the link variant.
                      out.print(EditTabsBean.getCustomProperties().getCustomPropValue(request, tab.getCustomName()));
                      out.write("\r\n\t\t\t\t\t\t\t\t");
                    } while (_jspx_th_nested_notEmpty_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_notEmpty_3.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  notEmptyTagPool.reuse(_jspx_th_nested_notEmpty_3);
                  out.write("\r\n\t\t\t\t\t\t\t</a>\r\n\t\t\t\t\t\t</li>\r\n\t\t\t\t\t\t");
                  // Counted inside the granted block, so hidden tabs do not raise the restorable
                  // index range.
                  iTabCount++;
                  out.write("\r\n\t\t\t\t\t");
                } while (_jspx_th_nested_granted_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_granted_1.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              grantedTagPool.reuse(_jspx_th_nested_granted_1);
              out.write("\r\n\t\t\t\t\t");
              // Advances for every tab, granted or not, keeping anchor numbers equal to array
              // index plus one.
              iTabPos++;
              out.write("\r\n\t\t\t\t");
              evalDoAfterBody = _jspx_th_nested_iterate_1.doAfterBody();
              tab = (TabInfo) _jspx_page_context.findAttribute("tab");
            } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_nested_iterate_1 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_iterate_1.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          tabIterateTagPool.reuse(_jspx_th_nested_iterate_1);
          out.write("\r\n\t\t\t");
        } while (_jspx_th_nested_notEmpty_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_notEmpty_2.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      notEmptyTagPool.reuse(_jspx_th_nested_notEmpty_2);
      // The panels follow the list inside the same container div. Each one carries the id that one
      // anchor points at.
      out.write("\r\n\t\t</ul>\r\n\t\t");
      //  nested:notEmpty
      NestedNotEmptyTag _jspx_th_nested_notEmpty_4 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
      _jspx_th_nested_notEmpty_4.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEmpty_4.setParent(_jspx_th_nested_property_0);
      _jspx_th_nested_notEmpty_4.setProperty("tabs");
      // A second pass over the same tabs array. It writes the panel divs only after the list has
      // been closed.
      if (_jspx_th_nested_notEmpty_4.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write("\r\n\t\t\t");

				// Restarts at 1 so the panel numbers repeat the anchor numbers from the list loop
				// exactly.
				int iTabPos = 1;
			
          out.write("\r\n\t\t\t");
          //  nested:iterate
          NestedIterateTag _jspx_th_nested_iterate_2 = (NestedIterateTag) tabIterateTagPool.get(NestedIterateTag.class);
          _jspx_th_nested_iterate_2.setPageContext(_jspx_page_context);
          _jspx_th_nested_iterate_2.setParent(_jspx_th_nested_notEmpty_4);
          _jspx_th_nested_iterate_2.setId("tab");
          _jspx_th_nested_iterate_2.setProperty("tabs");
          _jspx_th_nested_iterate_2.setType("com.ixdaria.atl.jsp.TabInfo");
          int _jspx_eval_nested_iterate_2 = _jspx_th_nested_iterate_2.doStartTag();
          if (_jspx_eval_nested_iterate_2 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_iterate_2 != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_2);
            }
            TabInfo tab = (TabInfo) _jspx_page_context.findAttribute("tab");
            int evalDoAfterBody;
            do {
              out.write("\r\n\t\t\t\t");
              //  nested-priv:granted
              GrantedTag _jspx_th_nested_granted_2 = (GrantedTag) grantedTagPool.get(GrantedTag.class);
              _jspx_th_nested_granted_2.setPageContext(_jspx_page_context);
              _jspx_th_nested_granted_2.setParent(_jspx_th_nested_iterate_2);
              _jspx_th_nested_granted_2.setProperty("readPrivileges");
              _jspx_th_nested_granted_2.setValue("true");
              // Uses the same readPrivileges test as the list loop. Each written anchor therefore
              // has its panel, and a hidden tab has neither.
              if (_jspx_th_nested_granted_2.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t");

					// Each tab's body comes from a page named after its 1-based position in the
					// tabs array. For example, sPagePath "/a" and sPageName "b" give
					// "/a/bTab2.jsp" for the second tab. iTabPos also advances for tabs the
					// granted check hides, so the file number is always the array index plus one.
					String sTabFile = Path + "Tab" + iTabPos + ".jsp";

                  // The panel id is div-, the shared id, a dash and the position. It is the target
                  // of the anchor written for the same position.
                  out.write("\r\n\t\t\t\t\t<div id=\"div-");
                  out.print(id );
                  out.write('-');
                  out.print(iTabPos );
                  out.write("\">\r\n\t\t\t\t\t\t");
                  // The tab page is included into the buffered output with flush false, inside its
                  // own panel div.
                  JspRuntimeLibrary.include(request, response, sTabFile, out, false);
                  out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t");
                } while (_jspx_th_nested_granted_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_granted_2.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              grantedTagPool.reuse(_jspx_th_nested_granted_2);
              out.write("\r\n\t\t\t\t");
              // Must advance for hidden tabs too, or panel ids and TabN.jsp numbers would drift
              // from the anchors written above.
              iTabPos++;
              out.write("\r\n\t\t\t");
              evalDoAfterBody = _jspx_th_nested_iterate_2.doAfterBody();
              tab = (TabInfo) _jspx_page_context.findAttribute("tab");
            } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_nested_iterate_2 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_iterate_2.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          tabIterateTagPool.reuse(_jspx_th_nested_iterate_2);
          out.write("\r\n\t\t");
        } while (_jspx_th_nested_notEmpty_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_notEmpty_4.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      notEmptyTagPool.reuse(_jspx_th_nested_notEmpty_4);
      // Closes the container div opened before the list, so list and panels share one parent.
      out.write("\r\n\t</div>\r\n");

	} else {

      // Link branch. The list holds anchors to TabN.jsp pages instead of in-page targets, and no
      // panels are written here.
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\t\t");
      out.write("\r\n\t\t\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      //  nested:notEmpty
      NestedNotEmptyTag _jspx_th_nested_notEmpty_5 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
      _jspx_th_nested_notEmpty_5.setPageContext(_jspx_page_context);
      _jspx_th_nested_notEmpty_5.setParent(_jspx_th_nested_property_0);
      _jspx_th_nested_notEmpty_5.setProperty("tabs");
      // Unlike the levels branch, the container div and list sit inside this check. With no tabs
      // nothing is written, and the script's lookup by id finds no element.
      if (_jspx_th_nested_notEmpty_5.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t<div id=\"");
          out.print(id );
          out.write("\">\r\n\t\t<ul class=\"css-tabs\">\r\n\t\t\t\t");

				// Counts array positions and feeds the link target name and sTabPage.
				int iTabPos = 1;
			
          out.write("\r\n\t\t\t\t");
          //  nested:iterate
          NestedIterateTag _jspx_th_nested_iterate_3 = (NestedIterateTag) tabIterateTagPool.get(NestedIterateTag.class);
          _jspx_th_nested_iterate_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_iterate_3.setParent(_jspx_th_nested_notEmpty_5);
          _jspx_th_nested_iterate_3.setId("tab");
          _jspx_th_nested_iterate_3.setProperty("tabs");
          _jspx_th_nested_iterate_3.setType("com.ixdaria.atl.jsp.TabInfo");
          int _jspx_eval_nested_iterate_3 = _jspx_th_nested_iterate_3.doStartTag();
          if (_jspx_eval_nested_iterate_3 != Tag.SKIP_BODY) {
            if (_jspx_eval_nested_iterate_3 != Tag.EVAL_BODY_INCLUDE) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_3);
            }
            TabInfo tab = (TabInfo) _jspx_page_context.findAttribute("tab");
            int evalDoAfterBody;
            do {
              out.write("\r\n\t\t\t\t\t");

				// Built from prefixCookieName and the position. For example, position 3 gives
				// tab3.
				String sTabPage = prefixCookieName + iTabPos;
				// Same naming rule as the levels branch, Path + "Tab" + position + ".jsp", used
				// here as the link target the tab widget fetches.
				String Path2 = Path + "Tab" + iTabPos + ".jsp";

              out.write("\r\n\t\t\t\t\t");
              //  nested-priv:granted
              GrantedTag _jspx_th_nested_granted_3 = (GrantedTag) grantedTagPool.get(GrantedTag.class);
              _jspx_th_nested_granted_3.setPageContext(_jspx_page_context);
              _jspx_th_nested_granted_3.setParent(_jspx_th_nested_iterate_3);
              _jspx_th_nested_granted_3.setProperty("readPrivileges");
              _jspx_th_nested_granted_3.setValue("true");
              // A tab that fails this check writes no li, yet iTabPos still advances, so later
              // links keep their array-based file numbers.
              if (_jspx_th_nested_granted_3.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t\t");
                  out.write("\r\n\t\t\t\t\t\t");
                  out.write("\r\n\t\t\t\t\t\t");
                  //  nested:equal
                  NestedEqualTag _jspx_th_nested_equal_1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                  _jspx_th_nested_equal_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_equal_1.setParent(_jspx_th_nested_granted_3);
                  _jspx_th_nested_equal_1.setProperty("helpPageIndex");
                  _jspx_th_nested_equal_1.setValue(String.valueOf(-1));
                  if (_jspx_th_nested_equal_1.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      // No level-based style here: link tabs get a bare li when helpPageIndex is
                      // -1.
                      out.write("<li>");
                    } while (_jspx_th_nested_equal_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_equal_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  equalTagPool.reuse(_jspx_th_nested_equal_1);
                  out.write("\r\n\t\t\t\t\t\t");
                  //  nested:notEqual
                  NestedNotEqualTag _jspx_th_nested_notEqual_1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                  _jspx_th_nested_notEqual_1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_notEqual_1.setParent(_jspx_th_nested_granted_3);
                  _jspx_th_nested_notEqual_1.setProperty("helpPageIndex");
                  _jspx_th_nested_notEqual_1.setValue(String.valueOf(-1));
                  if (_jspx_th_nested_notEqual_1.doStartTag() != Tag.SKIP_BODY) {
                    do {
                      // Link tabs carry data-help-page-id the same way as in the levels branch,
                      // but without any levelcluster style.
                      out.write("<li data-help-page-id='");
                      out.print( tab.getHelpPageIndex() );
                      out.write('\'');
                      out.write('>');
                    } while (_jspx_th_nested_notEqual_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                  }
                  if (_jspx_th_nested_notEqual_1.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  notEqualTagPool.reuse(_jspx_th_nested_notEqual_1);
                  out.write("\r\n\t\t\t\t\t\t");
                  out.write("\r\n\t\t\t\t\t\t\t");
                  //  nested:link
                  NestedLinkTag _jspx_th_nested_link_0 = (NestedLinkTag) linkTagPool.get(NestedLinkTag.class);
                  _jspx_th_nested_link_0.setPageContext(_jspx_page_context);
                  _jspx_th_nested_link_0.setParent(_jspx_th_nested_granted_3);
                  // The link target is the tab page, with the bean's externalParams property
                  // supplying the query parameters.
                  _jspx_th_nested_link_0.setPage(Path2);
                  _jspx_th_nested_link_0.setProperty("externalParams");
                  // The link's body, written between its start and end calls, becomes the anchor
                  // text: an optional image, then the default or custom name.
                  int _jspx_eval_nested_link_0 = _jspx_th_nested_link_0.doStartTag();
                  if (_jspx_eval_nested_link_0 != Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_link_0 != Tag.EVAL_BODY_INCLUDE) {
                      // From here, the image and name helpers write into the link's body buffer
                      // through the page context's current writer.
                      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_link_0);
                    }
                    do {
                      out.write("\r\n\t\t\t\t\t\t\t\t");
                      if (writeLinkTabImage(_jspx_th_nested_link_0, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t\t\t\t\t\t");
                      if (writeLinkTabDefaultName(_jspx_th_nested_link_0, _jspx_page_context))
                        return;
                      out.write("\r\n\t\t\t\t\t\t\t\t");
                      //  nested:notEmpty
                      NestedNotEmptyTag _jspx_th_nested_notEmpty_6 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
                      _jspx_th_nested_notEmpty_6.setPageContext(_jspx_page_context);
                      _jspx_th_nested_notEmpty_6.setParent(_jspx_th_nested_link_0);
                      _jspx_th_nested_notEmpty_6.setProperty("customName");
                      if (_jspx_th_nested_notEmpty_6.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t\t\t\t\t\t");
                          out.print(EditTabsBean.getCustomProperties().getCustomPropValue(request, tab.getCustomName()));
                          out.write("\r\n\t\t\t\t\t\t\t\t");
                        } while (_jspx_th_nested_notEmpty_6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (_jspx_th_nested_notEmpty_6.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      notEmptyTagPool.reuse(_jspx_th_nested_notEmpty_6);
                      out.write("\r\n\t\t\t\t\t\t\t");
                    } while (_jspx_th_nested_link_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    if (_jspx_eval_nested_link_0 != Tag.EVAL_BODY_INCLUDE) {
                      // Pops the link's body buffer before doEndTag runs, so whatever doEndTag
                      // writes goes to the enclosing writer.
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_nested_link_0.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  linkTagPool.reuse(_jspx_th_nested_link_0);
                  out.write("\r\n\t\t\t\t\t\t</li>\r\n\t\t\t\t\t\t");
                  // Counts only rendered list items, as in the levels branch.
                  iTabCount++;
                  out.write("\r\n\t\t\t\t\t");
                } while (_jspx_th_nested_granted_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_granted_3.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              grantedTagPool.reuse(_jspx_th_nested_granted_3);
              out.write("\r\n\t\t\t\t\t");
              // Advances for every element, so the fifth tab always links to Tab5.jsp, even when
              // earlier tabs are hidden.
              iTabPos++;
              out.write("\r\n\t\t\t\t");
              evalDoAfterBody = _jspx_th_nested_iterate_3.doAfterBody();
              tab = (TabInfo) _jspx_page_context.findAttribute("tab");
            } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_nested_iterate_3 != Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_iterate_3.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          tabIterateTagPool.reuse(_jspx_th_nested_iterate_3);
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t");
          // The container and list close inside the notEmpty check that opened them, so they
          // appear together or not at all.
          out.write("\r\n\t\t</ul>\r\n\t</div>\r\n");
          out.write('\t');
        } while (_jspx_th_nested_notEmpty_5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_notEmpty_5.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      notEmptyTagPool.reuse(_jspx_th_nested_notEmpty_5);
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');

	}

      out.write('\r');
      out.write('\n');
      out.write("\r\n\r\n");
      //  nested:equal
      NestedEqualTag _jspx_th_nested_equal_2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_equal_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_2.setParent(_jspx_th_nested_property_0);
      // The whole bottom button table depends on useForm being "true". The nested useBottomButtons
      // test decides whether anything is written.
      _jspx_th_nested_equal_2.setProperty("useForm");
      _jspx_th_nested_equal_2.setValue("true");
      // The button table appears only when useForm and useBottomButtons are both "true".
      // writeNoFormButtons handles useForm "false". Any other useForm value gets no bottom
      // buttons.
      if (_jspx_th_nested_equal_2.doStartTag() != Tag.SKIP_BODY) {
        do {
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          //  nested:equal
          NestedEqualTag _jspx_th_nested_equal_3 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
          _jspx_th_nested_equal_3.setPageContext(_jspx_page_context);
          _jspx_th_nested_equal_3.setParent(_jspx_th_nested_equal_2);
          // Inner test. With useForm "true" and useBottomButtons anything other than "true", no
          // table is written at all.
          _jspx_th_nested_equal_3.setProperty("useBottomButtons");
          _jspx_th_nested_equal_3.setValue("true");
          if (_jspx_th_nested_equal_3.doStartTag() != Tag.SKIP_BODY) {
            do {
              // The table's three columns are written right, mid and left, in that order.
              out.write("\r\n\t\t<br><br>\r\n\t\t<div class=\"css-buttons-table\">\r\n\t\t\t");
              out.write("\r\n\t\t\t");
              // The editView handlers write the clicked button's name into callTrigger through
              // input.form.elements before posting, so this field must be inside the same form as
              // the buttons.
              if (writeCallTriggerField(_jspx_th_nested_equal_3, _jspx_page_context))
                return;
              out.write("\r\n\t\t\t<div class=\"editTabsRightBtn\">\r\n\t\t\t\t");
              //  nested:notEmpty
              NestedNotEmptyTag _jspx_th_nested_notEmpty_7 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
              _jspx_th_nested_notEmpty_7.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEmpty_7.setParent(_jspx_th_nested_equal_3);
              _jspx_th_nested_notEmpty_7.setProperty("rightButtons");
              // An empty rightButtons writes nothing inside the right column; the surrounding div
              // is still written.
              if (_jspx_th_nested_notEmpty_7.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t");
                  // An empty font element with class btnTblAlertMsg, written once whenever the
                  // right column has buttons.
                  out.write("\r\n\t\t\t\t\t<font class=\"btnTblAlertMsg\"></font>\r\n\t\t\t\t\t");

										// The counter runs over every entry in rightButtons,
										// granted or not, so names and handlers stay tied to array
										// position: the third entry is always RightBtn2.
										int iButtonCounter = 0;
									
                  out.write("\r\n\t\t\t\t\t");
                  //  nested:iterate
                  NestedIterateTag _jspx_th_nested_iterate_4 = (NestedIterateTag) buttonIterateTagPool.get(NestedIterateTag.class);
                  _jspx_th_nested_iterate_4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_4.setParent(_jspx_th_nested_notEmpty_7);
                  // No id is set, so the current ButtonInfo is reached only through nested lookups
                  // such as imageURL and labelRes.
                  _jspx_th_nested_iterate_4.setProperty("rightButtons");
                  _jspx_th_nested_iterate_4.setType("com.ixdaria.atl.jsp.ButtonInfo");
                  int _jspx_eval_nested_iterate_4 = _jspx_th_nested_iterate_4.doStartTag();
                  if (_jspx_eval_nested_iterate_4 != Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_iterate_4 != Tag.EVAL_BODY_INCLUDE) {
                      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_4);
                    }
                    do {
                      out.write("\r\n\t\t\t\t\t\t");
                      //  nested-priv:granted
                      GrantedTag _jspx_th_nested_granted_4 = (GrantedTag) grantedTagPool.get(GrantedTag.class);
                      _jspx_th_nested_granted_4.setPageContext(_jspx_page_context);
                      _jspx_th_nested_granted_4.setParent(_jspx_th_nested_iterate_4);
                      // Buttons are checked on readPrivilege, singular, while tabs are checked on
                      // readPrivileges.
                      _jspx_th_nested_granted_4.setProperty("readPrivilege");
                      _jspx_th_nested_granted_4.setValue("true");
                      if (_jspx_th_nested_granted_4.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t\t\t\t");

												String prefixButtonName = "RightBtn";
												// For example, the third right button is named
												// RightBtn2.
												String sButtonName = prefixButtonName + iButtonCounter;
											
                          out.write("\r\n\t\t\t\t\t\t\t");
                          //  nested:notEmpty
                          NestedNotEmptyTag _jspx_th_nested_notEmpty_8 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
                          _jspx_th_nested_notEmpty_8.setPageContext(_jspx_page_context);
                          _jspx_th_nested_notEmpty_8.setParent(_jspx_th_nested_granted_4);
                          _jspx_th_nested_notEmpty_8.setProperty("imageURL");
                          // An entry with imageURL renders an image-styled button, and the
                          // nested:empty block after it covers entries without one. Each granted
                          // entry therefore yields exactly one input.
                          if (_jspx_th_nested_notEmpty_8.doStartTag() != Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t\t\t\t");
                              out.write("\r\n\t\t\t\t\t\t\t\t<input type=\"button\" name=\"");
                              // The input name, such as RightBtn0, is what the editView handlers
                              // copy into callTrigger through input.name before posting.
                              out.print(sButtonName );
                              out.write("\"\r\n\t\t\t\t\t\t\t\tstyle=\"background-image: url('");
                              // The context path comes through EL. For an application deployed at
                              // the root path it is empty, so imageURL img/r.png gives
                              // url('/img/r.png').
                              out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
                              out.write('/');
                              if (writeRightButtonImageUrl(_jspx_th_nested_notEmpty_8, _jspx_page_context))
                                return;
                              out.write("');\"\r\n\t\t\t\t\t\t\t\t");
                              // Image-styled right buttons get a title. Right text buttons below
                              // get none, so only these can match the script's title selectors.
                              if (writeRightButtonTitle(_jspx_th_nested_notEmpty_8, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t\t\tonClick=\"");
                              // The handler name is the request attribute "RightBtn" plus the
                              // position. For example, an attribute value "onRight" at position 2
                              // gives onRight2(this). The attribute must be set whenever
                              // rightButtons is non-empty, or toString() throws.
                              out.print( request.getAttribute(prefixButtonName).toString() + iButtonCounter);
                              out.write("(this)\"\r\n\t\t\t\t\t\t\t\t");
                              if (writeRightImageButtonDisabled(_jspx_th_nested_notEmpty_8, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t\t");
                            } while (_jspx_th_nested_notEmpty_8.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          }
                          if (_jspx_th_nested_notEmpty_8.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          notEmptyTagPool.reuse(_jspx_th_nested_notEmpty_8);
                          out.write("\r\n\t\t\t\t\t\t\t");
                          //  nested:empty
                          NestedEmptyTag _jspx_th_nested_empty_1 = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
                          _jspx_th_nested_empty_1.setPageContext(_jspx_page_context);
                          _jspx_th_nested_empty_1.setParent(_jspx_th_nested_granted_4);
                          _jspx_th_nested_empty_1.setProperty("imageURL");
                          // Covers entries with an empty or missing imageURL, the complement of
                          // the check above. Each granted entry yields one input.
                          if (_jspx_th_nested_empty_1.doStartTag() != Tag.SKIP_BODY) {
                            do {
                              out.write("\r\n\t\t\t\t\t\t\t\t<input type=\"button\" name=\"");
                              out.print(sButtonName );
                              out.write("\"\r\n\t\t\t\t\t\t\t\tvalue=\"");
                              // The labelRes message becomes the button's visible value.
                              if (writeRightButtonLabel(_jspx_th_nested_empty_1, _jspx_page_context))
                                return;
                              out.write("\"\r\n\t\t\t\t\t\t\t\tonClick=\"");
                              // Same handler name as the image variant, so the kind of input does
                              // not change which function a position calls.
                              out.print( request.getAttribute(prefixButtonName).toString() + iButtonCounter);
                              out.write("(this)\"\r\n\t\t\t\t\t\t\t\t");
                              if (writeRightButtonDisabled(_jspx_th_nested_empty_1, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t\t");
                            } while (_jspx_th_nested_empty_1.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          }
                          if (_jspx_th_nested_empty_1.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          emptyTagPool.reuse(_jspx_th_nested_empty_1);
                          out.write("\r\n\t\t\t\t\t\t");
                        } while (_jspx_th_nested_granted_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (_jspx_th_nested_granted_4.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      grantedTagPool.reuse(_jspx_th_nested_granted_4);
                      out.write("\r\n\t\t\t\t\t\t");
                      // Advances for every entry, including ones hidden by readPrivilege.
                      iButtonCounter++;
                      out.write("\r\n\t\t\t\t\t");
                    } while (_jspx_th_nested_iterate_4.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    if (_jspx_eval_nested_iterate_4 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_nested_iterate_4.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  buttonIterateTagPool.reuse(_jspx_th_nested_iterate_4);
                  out.write("\r\n\t\t\t\t");
                } while (_jspx_th_nested_notEmpty_7.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_notEmpty_7.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              notEmptyTagPool.reuse(_jspx_th_nested_notEmpty_7);
              // Closes the right column and opens the middle one, which also holds the Back
              // button.
              out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"editTabsMidBtn\">\r\n\t\t\t\t");
              //  nested:notEmpty
              NestedNotEmptyTag _jspx_th_nested_notEmpty_9 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
              _jspx_th_nested_notEmpty_9.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEmpty_9.setParent(_jspx_th_nested_equal_3);
              _jspx_th_nested_notEmpty_9.setProperty("midButtons");
              if (_jspx_th_nested_notEmpty_9.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t");

										// Restarts at 0 for the mid column, so MidBtn0 is the
										// first mid entry regardless of the right column.
										int iButtonCounter = 0;
									
                  out.write("\r\n\t\t\t\t\t");
                  //  nested:iterate
                  NestedIterateTag _jspx_th_nested_iterate_5 = (NestedIterateTag) buttonIterateTagPool.get(NestedIterateTag.class);
                  _jspx_th_nested_iterate_5.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_5.setParent(_jspx_th_nested_notEmpty_9);
                  _jspx_th_nested_iterate_5.setProperty("midButtons");
                  _jspx_th_nested_iterate_5.setType("com.ixdaria.atl.jsp.ButtonInfo");
                  int _jspx_eval_nested_iterate_5 = _jspx_th_nested_iterate_5.doStartTag();
                  if (_jspx_eval_nested_iterate_5 != Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_iterate_5 != Tag.EVAL_BODY_INCLUDE) {
                      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_5);
                    }
                    do {
                      out.write("\r\n\t\t\t\t\t\t");
                      //  nested-priv:granted
                      GrantedTag _jspx_th_nested_granted_5 = (GrantedTag) grantedTagPool.get(GrantedTag.class);
                      _jspx_th_nested_granted_5.setPageContext(_jspx_page_context);
                      _jspx_th_nested_granted_5.setParent(_jspx_th_nested_iterate_5);
                      _jspx_th_nested_granted_5.setProperty("readPrivilege");
                      _jspx_th_nested_granted_5.setValue("true");
                      if (_jspx_th_nested_granted_5.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t\t\t\t");

												String prefixButtonName = "MidBtn";
												// For the editView page, MidBtn0 and MidBtn1 line up
												// with the functions the script names from the
												// MidBtn attribute plus 0 and plus 1.
												String sButtonName = prefixButtonName + iButtonCounter;
											
                          out.write("\r\n\t\t\t\t\t\t\t");
                          //  nested:notEmpty
                          NestedNotEmptyTag _jspx_th_nested_notEmpty_10 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
                          _jspx_th_nested_notEmpty_10.setPageContext(_jspx_page_context);
                          _jspx_th_nested_notEmpty_10.setParent(_jspx_th_nested_granted_5);
                          _jspx_th_nested_notEmpty_10.setProperty("imageURL");
                          if (_jspx_th_nested_notEmpty_10.doStartTag() != Tag.SKIP_BODY) {
                            do {
                              // Unlike the right column, image entries here are input
                              // type="image", which also submits the enclosing form when clicked.
                              out.write("\r\n\t\t\t\t\t\t\t\t<input type=\"image\" name=\"");
                              out.print(sButtonName );
                              out.write("\"\r\n\t\t\t\t\t\t\t\tsrc=\"");
                              out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
                              out.write('/');
                              if (writeMidButtonImageUrl(_jspx_th_nested_notEmpty_10, _jspx_page_context))
                                return;
                              out.write("\"\r\n\t\t\t\t\t\t\t\t");
                              // Mid titles are written only on these image inputs. Their type is
                              // image, so the script's input:button selectors never bind them.
                              if (writeMidButtonTitle(_jspx_th_nested_notEmpty_10, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t\t\tonClick=\"");
                              // The handler name is the request attribute "MidBtn" plus the
                              // position. The attribute must be set whenever midButtons is
                              // non-empty.
                              out.print( request.getAttribute(prefixButtonName).toString() + iButtonCounter);
                              out.write("(this)\"\r\n\t\t\t\t\t\t\t\t");
                              if (writeMidImageButtonDisabled(_jspx_th_nested_notEmpty_10, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t\t");
                            } while (_jspx_th_nested_notEmpty_10.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          }
                          if (_jspx_th_nested_notEmpty_10.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          notEmptyTagPool.reuse(_jspx_th_nested_notEmpty_10);
                          out.write("\r\n\t\t\t\t\t\t\t");
                          //  nested:empty
                          NestedEmptyTag _jspx_th_nested_empty_2 = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
                          _jspx_th_nested_empty_2.setPageContext(_jspx_page_context);
                          _jspx_th_nested_empty_2.setParent(_jspx_th_nested_granted_5);
                          _jspx_th_nested_empty_2.setProperty("imageURL");
                          if (_jspx_th_nested_empty_2.doStartTag() != Tag.SKIP_BODY) {
                            do {
                              // Mid text buttons are plain buttons with no title attribute.
                              out.write("\r\n\t\t\t\t\t\t\t\t<input type=\"button\" name=\"");
                              out.print(sButtonName );
                              out.write("\"\r\n\t\t\t\t\t\t\t\tvalue=\"");
                              if (writeMidButtonLabel(_jspx_th_nested_empty_2, _jspx_page_context))
                                return;
                              out.write("\"\r\n\t\t\t\t\t\t\t\tonClick=\"");
                              // On the editView page, position 0 calls the function that posts the
                              // form, and position 1 calls the one that reloads the parent.
                              out.print( request.getAttribute(prefixButtonName).toString() + iButtonCounter);
                              out.write("(this)\"\r\n\t\t\t\t\t\t\t\t");
                              if (writeMidButtonDisabled(_jspx_th_nested_empty_2, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t\t");
                            } while (_jspx_th_nested_empty_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          }
                          if (_jspx_th_nested_empty_2.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          emptyTagPool.reuse(_jspx_th_nested_empty_2);
                          out.write("\r\n\t\t\t\t\t\t");
                        } while (_jspx_th_nested_granted_5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (_jspx_th_nested_granted_5.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      grantedTagPool.reuse(_jspx_th_nested_granted_5);
                      out.write("\r\n\t\t\t\t\t\t");
                      // Advances for hidden entries too, so MidBtn1 always stays the second array
                      // entry.
                      iButtonCounter++;
                      out.write("\r\n\t\t\t\t\t");
                    } while (_jspx_th_nested_iterate_5.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    if (_jspx_eval_nested_iterate_5 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_nested_iterate_5.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  buttonIterateTagPool.reuse(_jspx_th_nested_iterate_5);
                  out.write("\r\n\t\t\t\t");
                } while (_jspx_th_nested_notEmpty_9.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_notEmpty_9.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              notEmptyTagPool.reuse(_jspx_th_nested_notEmpty_9);
              out.write("\r\n\t\t\t\t");
              // The Back button sits in the middle column after the mid buttons.
              if (writeBackButtonIfSet(_jspx_th_nested_equal_3, _jspx_page_context))
                return;
              // Closes the middle column, Back button included, and opens the left one.
              out.write("\r\n\t\t\t</div>\r\n\t\t\t<div class=\"editTabsLeftBtn\">\r\n\t\t\t\t");
              //  nested:notEmpty
              NestedNotEmptyTag _jspx_th_nested_notEmpty_11 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
              _jspx_th_nested_notEmpty_11.setPageContext(_jspx_page_context);
              _jspx_th_nested_notEmpty_11.setParent(_jspx_th_nested_equal_3);
              _jspx_th_nested_notEmpty_11.setProperty("leftButtons");
              if (_jspx_th_nested_notEmpty_11.doStartTag() != Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t\t\t\t\t");

										// Restarts at 0 for the left column, giving LeftBtn0,
										// LeftBtn1 and so on by array position.
										int iButtonCounter = 0;
									
                  out.write("\r\n\t\t\t\t\t");
                  //  nested:iterate
                  NestedIterateTag _jspx_th_nested_iterate_6 = (NestedIterateTag) buttonIterateTagPool.get(NestedIterateTag.class);
                  _jspx_th_nested_iterate_6.setPageContext(_jspx_page_context);
                  _jspx_th_nested_iterate_6.setParent(_jspx_th_nested_notEmpty_11);
                  _jspx_th_nested_iterate_6.setProperty("leftButtons");
                  _jspx_th_nested_iterate_6.setType("com.ixdaria.atl.jsp.ButtonInfo");
                  int _jspx_eval_nested_iterate_6 = _jspx_th_nested_iterate_6.doStartTag();
                  if (_jspx_eval_nested_iterate_6 != Tag.SKIP_BODY) {
                    if (_jspx_eval_nested_iterate_6 != Tag.EVAL_BODY_INCLUDE) {
                      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_6);
                    }
                    do {
                      out.write("\r\n\t\t\t\t\t\t");
                      //  nested-priv:granted
                      GrantedTag _jspx_th_nested_granted_6 = (GrantedTag) grantedTagPool.get(GrantedTag.class);
                      _jspx_th_nested_granted_6.setPageContext(_jspx_page_context);
                      _jspx_th_nested_granted_6.setParent(_jspx_th_nested_iterate_6);
                      _jspx_th_nested_granted_6.setProperty("readPrivilege");
                      _jspx_th_nested_granted_6.setValue("true");
                      if (_jspx_th_nested_granted_6.doStartTag() != Tag.SKIP_BODY) {
                        do {
                          out.write("\r\n\t\t\t\t\t\t\t");

												String prefixButtonName = "LeftBtn";
												// For example, the first left button is named
												// LeftBtn0.
												String sButtonName = prefixButtonName + iButtonCounter;
											
                          out.write("\r\n\t\t\t\t\t\t\t");
                          //  nested:notEmpty
                          NestedNotEmptyTag _jspx_th_nested_notEmpty_12 = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
                          _jspx_th_nested_notEmpty_12.setPageContext(_jspx_page_context);
                          _jspx_th_nested_notEmpty_12.setParent(_jspx_th_nested_granted_6);
                          _jspx_th_nested_notEmpty_12.setProperty("imageURL");
                          if (_jspx_th_nested_notEmpty_12.doStartTag() != Tag.SKIP_BODY) {
                            do {
                              // Left image entries are of type image, like the mid ones, and not
                              // buttons styled with a background image like the right ones.
                              out.write("\r\n\t\t\t\t\t\t\t\t<input type=\"image\" name=\"");
                              out.print(sButtonName );
                              out.write("\"\r\n\t\t\t\t\t\t\t\tsrc=\"");
                              // Same context path prefix as the other image buttons.
                              out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
                              out.write('/');
                              if (writeLeftButtonImageUrl(_jspx_th_nested_notEmpty_12, _jspx_page_context))
                                return;
                              out.write("\"\r\n\t\t\t\t\t\t\t\t");
                              if (writeLeftButtonTitle(_jspx_th_nested_notEmpty_12, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t\t\tonClick=\"");
                              // The handler name is the request attribute "LeftBtn" plus the
                              // position. The attribute must be set whenever leftButtons is
                              // non-empty.
                              out.print( request.getAttribute(prefixButtonName).toString() + iButtonCounter);
                              out.write("(this)\"\r\n\t\t\t\t\t\t\t\t");
                              if (writeLeftImageButtonDisabled(_jspx_th_nested_notEmpty_12, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t\t");
                            } while (_jspx_th_nested_notEmpty_12.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          }
                          if (_jspx_th_nested_notEmpty_12.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          notEmptyTagPool.reuse(_jspx_th_nested_notEmpty_12);
                          out.write("\r\n\t\t\t\t\t\t\t");
                          //  nested:empty
                          NestedEmptyTag _jspx_th_nested_empty_3 = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
                          _jspx_th_nested_empty_3.setPageContext(_jspx_page_context);
                          _jspx_th_nested_empty_3.setParent(_jspx_th_nested_granted_6);
                          _jspx_th_nested_empty_3.setProperty("imageURL");
                          if (_jspx_th_nested_empty_3.doStartTag() != Tag.SKIP_BODY) {
                            do {
                              // Left text buttons are of type button and carry no title.
                              out.write("\r\n\t\t\t\t\t\t\t\t<input type=\"button\" name=\"");
                              out.print(sButtonName );
                              out.write("\"\r\n\t\t\t\t\t\t\t\tvalue=\"");
                              if (writeLeftButtonLabel(_jspx_th_nested_empty_3, _jspx_page_context))
                                return;
                              out.write("\"\r\n\t\t\t\t\t\t\t\tonClick=\"");
                              out.print( request.getAttribute(prefixButtonName).toString() + iButtonCounter);
                              out.write("(this)\"\r\n\t\t\t\t\t\t\t\t");
                              if (writeLeftButtonDisabled(_jspx_th_nested_empty_3, _jspx_page_context))
                                return;
                              out.write("\r\n\t\t\t\t\t\t\t\t/>\r\n\t\t\t\t\t\t\t");
                            } while (_jspx_th_nested_empty_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                          }
                          if (_jspx_th_nested_empty_3.doEndTag() == Tag.SKIP_PAGE) {
                            return;
                          }
                          emptyTagPool.reuse(_jspx_th_nested_empty_3);
                          out.write("\r\n\t\t\t\t\t\t");
                        } while (_jspx_th_nested_granted_6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                      }
                      if (_jspx_th_nested_granted_6.doEndTag() == Tag.SKIP_PAGE) {
                        return;
                      }
                      grantedTagPool.reuse(_jspx_th_nested_granted_6);
                      out.write("\r\n\t\t\t\t\t\t");
                      // Counts every left entry, hidden or not, so names stay tied to array
                      // positions.
                      iButtonCounter++;
                      out.write("\r\n\t\t\t\t\t");
                    } while (_jspx_th_nested_iterate_6.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
                    if (_jspx_eval_nested_iterate_6 != Tag.EVAL_BODY_INCLUDE) {
                      out = _jspx_page_context.popBody();
                    }
                  }
                  if (_jspx_th_nested_iterate_6.doEndTag() == Tag.SKIP_PAGE) {
                    return;
                  }
                  buttonIterateTagPool.reuse(_jspx_th_nested_iterate_6);
                  out.write("\r\n\t\t\t\t");
                } while (_jspx_th_nested_notEmpty_11.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
              }
              if (_jspx_th_nested_notEmpty_11.doEndTag() == Tag.SKIP_PAGE) {
                return;
              }
              notEmptyTagPool.reuse(_jspx_th_nested_notEmpty_11);
              // Closes the left column and the whole button table.
              out.write("\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t");
            } while (_jspx_th_nested_equal_3.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
          }
          if (_jspx_th_nested_equal_3.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          equalTagPool.reuse(_jspx_th_nested_equal_3);
          out.write('\r');
          out.write('\n');
        } while (_jspx_th_nested_equal_2.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_equal_2.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      equalTagPool.reuse(_jspx_th_nested_equal_2);
      out.write('\r');
      out.write('\n');
      // Written outside the useForm "true" block, so a page gets either the form button rows or
      // the Close button, never both.
      if (writeNoFormButtons(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      // The function passed to $() runs once the document is ready, after all markup above exists
      // in the page.
      out.write("\r\n\r\n<!-- activate tabs with JavaScript -->\r\n<script language=\"JavaScript\">\r\n<!--\r\n$(function() {\r\n\t");
      // Enter is swallowed in every input, so pressing it in a field does not submit the form.
      out.write("\r\n\t$('input').keypress(function(event) {return event.keyCode != 13;});\r\n\tvar sCookieName = '");
      // The cookie is keyed by the bean's classname. A null classname prints as "null" and becomes
      // a shared key.
      out.print(className );
      // The cookie plugin may return null or undefined for a missing cookie; the == null test
      // below catches both, so either case selects tab 0.
      out.write("';\r\n\tvar iSelectedTabIndex = $.cookie(sCookieName);\r\n\t");
      // The cookie string is compared with a number, which converts it. With 3 rendered tabs the
      // test reads > 2, so a stored "5" resets to 0 and a stored "2" is kept.
      out.write("\r\n\tif (iSelectedTabIndex == null || iSelectedTabIndex > ");
      // A stored index past the last rendered tab falls back to 0. With no rendered tabs,
      // iTabCount - 1 is -1, so any stored value resets.
      out.print(iTabCount-1 );
      // The tab widget is built on the container div written under the same id, in either branch.
      out.write(") iSelectedTabIndex = 0;\r\n\r\n\t$tabDiv = $('#");
      out.print(id);
      // active receives the restored index, and beforeActivate runs before each switch to another
      // tab.
      out.write("');\r\n\t// 20318: Remove css style\r\n\t// $tabDiv.css(\"display\", \"table\");\r\n\t// $tabDiv.css(\"width\", \"100%\");\r\n\r\n\t$tabs = $tabDiv.tabs({\r\n\t\tactive: iSelectedTabIndex,\r\n\t\tbeforeActivate: function(event, ui) {\r\n\t\t\t// Save the selected tab index in cookie to be retrieved later\r\n\t\t\tvar iTabIndex = ui.newTab.index() ;\r\n\t\t\t// 39489: Set Secure flags of cookies to true\r\n\t\t\t");
      // Storing the new index before activation means a reload reopens the last chosen tab. The
      // secure flag follows the page protocol, and the dropdown option at the same index is
      // selected to keep both controls in step.
      out.write("\r\n\t\t\t$.cookie(sCookieName, iTabIndex, { secure: location.protocol === 'https:' || location.protocol === 'https' });\r\n\t\t\t// 2014-09-23 (dev.user) Set the select index of the dropdown list\r\n\t\t\t$('#");
      out.print(id);
      out.write("-select > select > option ')[iTabIndex].selected = true;\r\n\t\t},\r\n\t\t");
      // A tab already marked loaded is not fetched again, so each remote tab loads once per page
      // view and keeps its state when revisited.
      out.write("\r\n\t\tbeforeLoad: function(event, ui) {\r\n\t\t\tif ( ui.tab.data( \"loaded\" ) ) {\r\n\t\t\t\tevent.preventDefault();\r\n\t\t\t\treturn;\r\n\t\t\t}\r\n\t\t\t");
      // The panel's spinner starts through getLoader before the remote content is fetched.
      out.write("\r\n\t\t\tui.panel.getLoader().setMode('spinner').start();\r\n\t\t\t");
      out.write("\r\n\t\t\t");
      // done fires only when a fetch succeeds. A failed load leaves the tab unmarked, so the next
      // activation fetches it again.
      out.write("\r\n\t\t\tui.jqXHR.done(function() {\r\n\t\t\t\tui.tab.data( \"loaded\", true );\r\n\t\t\t});\r\n\t\t},\r\n\t\tload: function(event, ui) {\r\n\t\t\t");
      // The spinner finishes 400 ms after load. Panels that contain .with-iframe are skipped and
      // left for the frame's own ready handling.
      out.write("\r\n\t\t\tui.panel.getLoader().setMode('spinner').start(function() {\r\n\t\t\t\t// not set timeout for if iframe is included, waiting for the document.ready inside iframe\r\n\t\t\t\tif (ui.panel.find('.with-iframe').length > 0) return;\r\n\t\t\t\tsetTimeout(function() {\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      // finish receives window.cusFinishCallback, which this page never sets itself.
      out.write("\r\n\t\t\t\t\tui.panel.getLoader('spinner').finish(window.cusFinishCallback);\r\n\t\t\t\t}, 400);\r\n\t\t\t});\r\n\t\t\t");
      out.write("\r\n\t\t},\r\n\t\t");
      out.write("\r\n\t\t");

		// The preload create handler is written only when the level count is exactly 0. A negative
		// level count renders link tabs like 0 does, but gets no preloading.
		if (iTabLevels == 0) {

      // Written only for link tabs, with jquery-tab-levels at 0, where panels are fetched rather
      // than already present in the page.
      out.write("\r\n\t\tcreate: function(event, ui) {\r\n\t\t\t");
      // aPreloading holds one entry per granted tab, in the same order as the rendered list items,
      // so the idx from $(this).index() addresses it directly. writePreloadFlag writes "true" when
      // delayLoading is "false" and "false" when it is "true". If delayLoading equals neither,
      // only the comma is written and the element reads as undefined, which the check treats like
      // false.
      out.write("\r\n\t\t\tvar aPreloading = [\r\n\t\t\t\t");
      //  nested:iterate
      NestedIterateTag _jspx_th_nested_iterate_7 = (NestedIterateTag) tabIterateTagPool.get(NestedIterateTag.class);
      _jspx_th_nested_iterate_7.setPageContext(_jspx_page_context);
      _jspx_th_nested_iterate_7.setParent(_jspx_th_nested_property_0);
      _jspx_th_nested_iterate_7.setId("tab");
      _jspx_th_nested_iterate_7.setProperty("tabs");
      // Walks the same tabs in the same order as the list, with no notEmpty check around it. An
      // empty array yields an empty aPreloading, and writePreloadFlag writes entries only for
      // granted tabs.
      _jspx_th_nested_iterate_7.setType("com.ixdaria.atl.jsp.TabInfo");
      int _jspx_eval_nested_iterate_7 = _jspx_th_nested_iterate_7.doStartTag();
      if (_jspx_eval_nested_iterate_7 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_iterate_7 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_iterate_7);
        }
        TabInfo tab = (TabInfo) _jspx_page_context.findAttribute("tab");
        int evalDoAfterBody;
        do {
          out.write("\r\n\t\t\t\t\t");
          if (writePreloadFlag(_jspx_th_nested_iterate_7, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t\t");
          evalDoAfterBody = _jspx_th_nested_iterate_7.doAfterBody();
          tab = (TabInfo) _jspx_page_context.findAttribute("tab");
        } while (evalDoAfterBody == BodyTag.EVAL_BODY_AGAIN);
        if (_jspx_eval_nested_iterate_7 != Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_iterate_7.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      tabIterateTagPool.reuse(_jspx_th_nested_iterate_7);
      // On create, every tab except the active one whose preload flag is true is loaded in the
      // background.
      out.write("\r\n\t\t\t];\r\n\t\t\tvar $div = $(this);\r\n\t\t\tvar $tabs = $div.find(\"li\").not( ui.tab );\r\n\t\t\t$tabs.each( function() {\r\n\t\t\t\tvar idx = $(this).index();\r\n\t\t\t\t");
      // $div.tabs("load", idx) passes through beforeLoad, so a tab already marked loaded is not
      // fetched a second time.
      out.write("\r\n\t\t\t\tif (!aPreloading[idx]) return;\r\n\t\t\t\t$div.tabs(\"load\", idx);\r\n\t\t\t});\r\n\t\t},\r\n\t\t");

		}

      // The dropdown exists only when tabs is non-empty, so the length check keeps the index
      // lookup off an empty list.
      out.write("\r\n\t});\r\n\t// 2014-09-23 (dev.user) Set the select index of the dropdown list\r\n\t// 19336: Avoid the invalid selector\r\n\tvar $selectList = $('#");
      out.print(id);
      // iSelectedTabIndex has been capped at iTabCount - 1, and the dropdown holds one option per
      // rendered tab, so the lookup selects the option for the restored tab.
      out.write("-select > select > option');\r\n\tif ($selectList.length > 0) {\r\n\t\t$selectList[iSelectedTabIndex].selected = true;\r\n\t}\r\n\r\n\t");
      if (writeUiTabsClassScript(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      // Closes the ready function that $(function() { opened.
      out.write("\r\n});\r\n\r\n");

	// The editView page gets three fixed handlers: CustomBtn0 confirms, posts the form and reloads
	// the parent with id set to IConstant.NEW_ROW_ID; MidBtn0 posts the form with the criteria and
	// display order; MidBtn1 reloads the parent. Their names come from request attributes and must
	// match the onClick names built for the button rows.
	if ("editView".equals(request.getAttribute("sPageName"))) {

      out.write("\r\nfunction ");
      // The function name is the CustomBtn request attribute followed by 0. An attribute value of
      // customAct makes the script define customAct0(input).
      out.print( request.getAttribute("CustomBtn") );
      out.write("0(input) {\r\n\tif (confirm('");
      if (writeConfirmDeleteMessage(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      // The query string is cut from location.href before posting, so /app/edit.do?x=1 posts to
      // /app/edit.do. On success, the parent reloads with id set to IConstant.NEW_ROW_ID.
      out.write("')) {\r\n\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\tvar url = location.href;\r\n\t\tvar questionMarkIdx = url.indexOf(\"?\");\r\n\t\tif (questionMarkIdx!=-1) url = url.substring(0, questionMarkIdx);\r\n\t\t$.ajax({\r\n\t\t\ttype:'POST',\r\n\t\t\turl: url,\r\n\t\t\tdata: $(input.form).serialize(),\r\n\t\t\tsuccess: function(response) {\r\n\t\t\t\tvar parentUrl = parent.location.href;\r\n\t\t\t\tvar questionMarkIdx = parentUrl.indexOf('?');\r\n\t\t\t\tif (questionMarkIdx!=-1) parentUrl = parentUrl.substring(0, questionMarkIdx);\r\n\t\t\t\tvar url = parentUrl + \"?");
      out.print("id");
      out.write('=');
      out.print(IConstant.NEW_ROW_ID);
      out.write("\";\r\n\t\t\t\tparent.location.href = url;\r\n\t\t\t}\r\n\t\t});\r\n\t}\r\n}\r\n\r\nfunction ");
      // Second editView handler. It writes the clicked button's name into callTrigger, and the
      // result of getXmlCriteria into xmlCriterias, before posting.
      out.print( request.getAttribute("MidBtn") );
      out.write("0(input) {\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\tinput.form.elements['xmlCriterias'].value = getXmlCriteria();\r\n\t");
      // Each displayOrder input is renumbered 0, 1, 2 and so on in DOM order right before
      // serializing, so the posted order is the order on screen.
      out.write("\r\n\tvar $viewLayoutTable = $('#viewLayoutTable');\r\n\t$viewLayoutTable.find(\"input[type='hidden'][name$='displayOrder']\").each(function(index) {\r\n\t\tthis.value = index;\r\n\t});\r\n\tvar url = location.href;\r\n\tvar questionMarkIdx = url.indexOf(\"?\");\r\n\tif (questionMarkIdx!=-1) url = url.substring(0, questionMarkIdx);\r\n\tvar viewID = input.form.elements[\"viewID\"].value ;\r\n\t$.ajax({\r\n\t\ttype:'POST',\r\n\t\turl: url,\r\n\t\tdata:$(input.form).serialize(),\r\n\t\tsuccess: function(response) {\r\n\t\t\tvar parentUrl = parent.location.href;\r\n\t\t\tquestionMarkIdx = parentUrl.indexOf(\"?\");\r\n\t\t\tif (questionMarkIdx!=-1) parentUrl = parentUrl.substring(0, questionMarkIdx);\r\n\t\t\tvar url = parentUrl + ((viewID==");
      // The parent reloads with ?id= and viewID only when viewID equals IConstant.NEW_ROW_ID. Any
      // other viewID reloads the parent without a query string.
      out.print(IConstant.NEW_ROW_ID );
      out.write(") ? \"?");
      out.print("id");
      out.write("=\" + viewID : \"\")\r\n\t\t\tparent.location.href = url;\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction ");
      out.print( request.getAttribute("MidBtn") );
      // Assigning the parent's own href back to it reloads the parent page.
      out.write("1(input) {\r\n\tparent.location.href = parent.location.href;\r\n}\r\n");

	}

      out.write("\r\n\r\n");
      // getHelpPageId prefers the selected tab inside the open vertical panel, and otherwise a
      // selected horizontal tab. It falls back to the selected vertical tab's own id, and to -1
      // when no selected tab carries data-help-page-id.
      out.write("\r\nfunction getHelpPageId() {\r\n\tvar targetTab;\r\n\tvar verticalTab = $('div[class*=\"ui-tabs-vertical\"]').find(\"li[aria-selected='true'][aria-controls ^=ui-id][data-help-page-id]\");\r\n\tif (verticalTab.length == 1) {\r\n\t\ttargetTab = $('[id ^=ui-id][role=\"tabpanel\"][aria-hidden=\"false\"]').find(\"ul\").find(\"li[aria-selected='true'][data-help-page-id]\");\r\n\t} else {\r\n\t\ttargetTab = $('div[class*=\"ui-tabs-horizontal\"]').find(\"li[aria-selected='true'][data-help-page-id]\");\r\n\t}\r\n\t");
      out.write("\r\n\tvar helpPageId = ");
      // The same -1 that helpPageIndex uses for a tab without a help page.
      out.print(-1);
      out.write(";\r\n\tif (targetTab.length == 1) {\r\n\t\thelpPageId = targetTab[0].dataset.helpPageId;\r\n\t} else {\r\n\t\t");
      out.write("\r\n\t\tif (verticalTab.length == 1) {\r\n\t\t\thelpPageId = verticalTab[0].dataset.helpPageId;\r\n\t\t}\r\n\t}\r\n\treturn helpPageId;\r\n}\r\n");
      // Closes the HTML comment that wraps the script body.
      out.write("\r\n\r\n//-->\r\n\r\n");
      // Staleness check: on ready, the page stamps the current time in memory (in the top window
      // when framed) and in localStorage, or in a cookie, shared by all windows on the host. When
      // another window loads later, the stored value no longer equals this window's in-memory
      // value. The Next, Add, Save and OK buttons then prompt for a refresh.
      out.write("\r\nvar lLastAccessTime;\r\nvar sLastAccessTimeName = 'lLastAccessTime' + window.location.host;\r\nfunction isTabSessionOutdated() {\r\n\t");
      // A framed page reads the stamp kept on the top window, so all frames under one top window
      // compare against one value.
      out.write("\r\n\tlet globalLastAccessTime = isTabInIframe() ? window.top.lLastAccessTime : lLastAccessTime;\r\n\tvar lcLastAccessTime;\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // typeof(Storage) checks for Web Storage. Without it, the stamp lives in a cookie under the
      // same name.
      out.write("\r\n\tif (typeof(Storage) !== 'undefined') {\r\n\t\tlcLastAccessTime = localStorage.getItem(sLastAccessTimeName);\r\n\t} else {\r\n\t\tlcLastAccessTime = $.cookie(sLastAccessTimeName);\r\n\t}\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // != converts between the stored string and the number in memory. "1000" and 1000 therefore
      // count as equal, and the page is treated as current.
      out.write("\r\n\tif (lcLastAccessTime != globalLastAccessTime) {\r\n\t\treturn true;\r\n\t}\r\n\treturn false;\r\n}\r\n\r\nfunction promptRefrshTab(button) {\r\n\tif (!isTabSessionOutdated()) {\r\n\t\treturn;\r\n\t}\r\n\t");
      // The button is disabled before the dialog opens, so it cannot be pressed again while the
      // prompt is shown.
      out.write("\r\n\tbutton.attr('disabled', 'disabled');\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write("\r\n\r\n\tevent.preventDefault();\r\n\t$.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tdraggable: false,\r\n\t\tescapeKey: 'cancel',\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\ttitle: '',\r\n\t\tboxWidth: '40%',\r\n\t\tuseBootstrap: false,\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\tcontent: '");
      if (writeSessionOutdatedMessage(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      out.write("',\r\n\t\tbuttons: {\r\n\t\t\trefresh: {\r\n\t\t\t\tbtnClass: 'btn-red',\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\ttext: '");
      if (writeRefreshLabel(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      // Reload is the refresh button's only action; the page is loaded again from the server.
      out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tlocation.reload();\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-transparent',\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\t");
      out.write("\r\n\t\t\t\ttext: '");
      if (writeCancelLabel(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      out.write("',\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tbutton.attr('disabled', '');\r\n\t\t\t\t}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n\t");
      out.write("\r\n}\r\n\r\n");
      // Reading a property of window.top throws in a cross-origin frame. The catch then reports
      // the page as not framed, so the local lLastAccessTime is used.
      out.write("\r\nfunction isTabInIframe() {\r\n\ttry {\r\n\t\tif (window.self !== window.top) {\r\n\t\t\twindow.top.lLastAccessTime;\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t} catch (e) {\r\n\t\treturn false;\r\n\t}\r\n}\r\n");
      // Runs on every load of this page and records the load time as the newest stamp.
      out.write("\r\n\r\n$(document).ready(function() {\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Milliseconds since the epoch. The value is written to the top window when the page is
      // framed, and to this window otherwise.
      out.write("\r\n\tlet lCurrentTime = new Date().getTime();\r\n\tif (isTabInIframe()) {\r\n\t\twindow.top.lLastAccessTime = lCurrentTime;\r\n\t} else {\r\n\t\tlLastAccessTime = lCurrentTime;\r\n\t}\r\n\tif (typeof(Storage) !== 'undefined') {\r\n\t\t");
      // The key includes the host, and localStorage is shared by the pages of one origin. Each
      // newer load of this page therefore overwrites the stamp that older windows compare against.
      out.write("\r\n\t\tlocalStorage.setItem(sLastAccessTimeName, lCurrentTime);\r\n\t} else {\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t$.cookie(sLastAccessTimeName, lCurrentTime, { secure: location.protocol === 'https:' || location.protocol === 'https' });\r\n\t}\r\n\t");
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      out.write('\r');
      out.write('\n');
      out.write('\t');
      // Buttons are found by their title attribute, which holds the localized label text. These
      // selectors match only buttons whose title equals the same message. Each label is bound for
      // both mouseup and keyup.
      out.write("\r\n\t$('input:button[title=\\'");
      // The Java text \\' becomes \' in the script, an escaped quote inside the single-quoted
      // selector, so a label Next gives input:button[title='Next']. input:button matches only
      // inputs of type button, so the mid and left image inputs are never bound.
      if (writeNextMouseupTitle(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      out.write("\\']').on(\"mouseup\", function() {\r\n\t\tpromptRefrshTab($(this));\r\n\t});\r\n\t");
      out.write("\r\n\t$('input:button[title=\\'");
      // The same mouseup binding, for buttons whose title is the Add label.
      if (writeAddMouseupTitle(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      out.write("\\']').on(\"mouseup\", function() {\r\n\t\tpromptRefrshTab($(this));\r\n\t});\r\n\t");
      out.write("\r\n\t$('input:button[title=\\'");
      // The same mouseup binding, for buttons whose title is the Save label.
      if (writeSaveMouseupTitle(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      out.write("\\']').on(\"mouseup\", function() {\r\n\t\tpromptRefrshTab($(this));\r\n\t});\r\n\t");
      out.write("\r\n\t$('input:button[title=\\'");
      // The same mouseup binding, for buttons whose title is the OK label.
      if (writeOkMouseupTitle(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      out.write("\\']').on(\"mouseup\", function() {\r\n\t\tpromptRefrshTab($(this));\r\n\t});\r\n\t");
      out.write("\r\n\t$('input:button[title=\\'");
      // The keyup bindings repeat the four labels, so activating a button from the keyboard also
      // runs the staleness check.
      if (writeNextKeyupTitle(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      out.write("\\']').on(\"keyup\", function() {\r\n\t\tpromptRefrshTab($(this));\r\n\t});\r\n\t");
      out.write("\r\n\t$('input:button[title=\\'");
      if (writeAddKeyupTitle(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      out.write("\\']').on(\"keyup\", function() {\r\n\t\tpromptRefrshTab($(this));\r\n\t});\r\n\t");
      out.write("\r\n\t$('input:button[title=\\'");
      if (writeSaveKeyupTitle(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      out.write("\\']').on(\"keyup\", function() {\r\n\t\tpromptRefrshTab($(this));\r\n\t});\r\n\t");
      out.write("\r\n\t$('input:button[title=\\'");
      if (writeOkKeyupTitle(_jspx_th_nested_property_0, _jspx_page_context))
        return;
      out.write("\\']').on(\"keyup\", function() {\r\n\t\tpromptRefrshTab($(this));\r\n\t});\r\n\t");
      out.write("\r\n});\r\n");
      out.write("\r\n</script>\r\n");
            } while (_jspx_th_nested_property_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
            if (_jspx_eval_nested_property_0 != Tag.EVAL_BODY_INCLUDE) {
              // Pops the property tag's body buffer, restoring the writer that was in use before
              // the property tag started.
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_property_0.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          propertyTagPool.reuse(_jspx_th_nested_property_0);
          out.write('\r');
          out.write('\n');
        } while (_jspx_th_nested_root_0.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
        if (_jspx_eval_nested_root_0 != Tag.EVAL_BODY_INCLUDE) {
          _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_root_0.doEndTag() == Tag.SKIP_PAGE) {
        return;
      }
      rootTagPool.reuse(_jspx_th_nested_root_0);
    } catch (Throwable t) {
      // SkipPageException ends the page quietly and is not handled as an error. The finally block
      // still releases the page context.
      if (!(t instanceof SkipPageException)){
        // out is reset to the page's first writer, because it may still point at a body buffer
        // when the error was raised.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            // A committed response cannot be cleared, so its buffer is flushed. Otherwise the
            // partial page is discarded so the error output starts clean, and any IOException from
            // either call is dropped.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (IOException e) {}
        // handlePageException forwards to the configured error page, or rethrows when none is
        // configured.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the Open label. Like every helper below, it returns true when a tag asked to skip the
   * rest of the page, and the caller must then return at once.
   */
  private boolean writeOpenLabel(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message = (NestedMessageTag) keyMessageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_message.setPageContext(_jspx_page_context);
    _jspx_th_nested_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_message.setKey("com.ixdaria.atl.jsp.LabelInfo.Open");
    // Nothing is nested in this tag, so the result of doStartTag is not examined; only doEndTag
    // can stop the page.
    _jspx_th_nested_message.doStartTag();
    if (_jspx_th_nested_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    // Returned for reuse only when the page continues. A true result leaves the handler out of the
    // pool.
    keyMessageTagPool.reuse(_jspx_th_nested_message);
    return false;
  }

  /**
   * Writes the message whose key is the current tab's labelRes property.
   */
  private boolean writeOptionLabel(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message = (NestedMessageTag) propertyMessageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_message.setPageContext(_jspx_page_context);
    _jspx_th_nested_message.setParent((Tag) _jspx_th_parent);
    // labelRes resolves against the TabInfo that the enclosing iterate exposes, so each option
    // gets its own tab's message.
    _jspx_th_nested_message.setProperty("labelRes");
    _jspx_th_nested_message.doStartTag();
    if (_jspx_th_nested_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    propertyMessageTagPool.reuse(_jspx_th_nested_message);
    return false;
  }

  /**
   * Writes the labelRes message only when customName is empty; the caller writes the custom name
   * otherwise.
   */
  private boolean writeOptionDefaultName(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:empty
    NestedEmptyTag _jspx_th_nested_empty = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
    _jspx_th_nested_empty.setPageContext(_jspx_page_context);
    _jspx_th_nested_empty.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_empty.setProperty("customName");
    // The body runs only when customName is empty, and writeOptionDefaultLabel writes the message.
    if (_jspx_th_nested_empty.doStartTag() != Tag.SKIP_BODY) {
      do {
        // A page skip inside the body is passed straight up, before this handler's doEndTag runs.
        if (writeOptionDefaultLabel(_jspx_th_nested_empty, _jspx_page_context))
          return true;
      } while (_jspx_th_nested_empty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_empty.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    emptyTagPool.reuse(_jspx_th_nested_empty);
    return false;
  }

  /**
   * Writes the labelRes message of the current tab. It is called only from inside the
   * empty-customName body, so it shows only for tabs without a custom name.
   */
  private boolean writeOptionDefaultLabel(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message = (NestedMessageTag) propertyMessageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_message.setPageContext(_jspx_page_context);
    _jspx_th_nested_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_message.setProperty("labelRes");
    _jspx_th_nested_message.doStartTag();
    if (_jspx_th_nested_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    propertyMessageTagPool.reuse(_jspx_th_nested_message);
    return false;
  }

  /**
   * Writes an img only when imageURL is non-empty. The src is the context path, a slash and
   * imageURL as stored, so "/app" and "img/t.png" give "/app/img/t.png".
   */
  private boolean writeTabImage(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // The writer is taken from the page context because a buffered body tag in the caller may have
    // pushed a new one.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_notEmpty = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_notEmpty.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEmpty.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_notEmpty.setProperty("imageURL");
    if (_jspx_th_nested_notEmpty.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t\t<img border=\"0\" src=\"");
        // Writes the context path, then a slash, then imageURL through writeTabImageUrl, all
        // inside the src attribute.
        out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
        out.write('/');
        if (writeTabImageUrl(_jspx_th_nested_notEmpty, _jspx_page_context))
          return true;
        out.write("\">\r\n\t\t\t\t\t\t\t\t");
      } while (_jspx_th_nested_notEmpty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEmpty.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_notEmpty);
    return false;
  }

  /**
   * Writes the imageURL property as the image path after the context path.
   */
  private boolean writeTabImageUrl(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_write.setPageContext(_jspx_page_context);
    _jspx_th_nested_write.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_write.setProperty("imageURL");
    _jspx_th_nested_write.doStartTag();
    if (_jspx_th_nested_write.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_write);
    return false;
  }

  /**
   * Same image rule as writeTabImage, used inside the tab link.
   */
  private boolean writeLinkTabImage(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    // The caller sits inside the link tag's body buffer, so getOut returns that buffer and the
    // image becomes part of the link text.
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_notEmpty = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_notEmpty.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEmpty.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_notEmpty.setProperty("imageURL");
    if (_jspx_th_nested_notEmpty.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t\t<img border=\"0\" src=\"");
        out.write((String) PageContextImpl.proprietaryEvaluate("${pageContext.request.contextPath}", String.class, _jspx_page_context, null));
        out.write('/');
        if (writeLinkTabImageUrl(_jspx_th_nested_notEmpty, _jspx_page_context))
          return true;
        out.write("\">\r\n\t\t\t\t\t\t\t\t");
      } while (_jspx_th_nested_notEmpty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEmpty.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_notEmpty);
    return false;
  }

  /**
   * Writes the current tab's imageURL, the same output as writeTabImageUrl, for the link variant.
   */
  private boolean writeLinkTabImageUrl(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_write.setPageContext(_jspx_page_context);
    _jspx_th_nested_write.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_write.setProperty("imageURL");
    _jspx_th_nested_write.doStartTag();
    if (_jspx_th_nested_write.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_write);
    return false;
  }

  /**
   * Writes the labelRes message only when customName is empty; the link body adds the custom name
   * otherwise.
   */
  private boolean writeLinkTabDefaultName(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:empty
    NestedEmptyTag _jspx_th_nested_empty = (NestedEmptyTag) emptyTagPool.get(NestedEmptyTag.class);
    _jspx_th_nested_empty.setPageContext(_jspx_page_context);
    _jspx_th_nested_empty.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_empty.setProperty("customName");
    if (_jspx_th_nested_empty.doStartTag() != Tag.SKIP_BODY) {
      do {
        if (writeLinkTabDefaultLabel(_jspx_th_nested_empty, _jspx_page_context))
          return true;
      } while (_jspx_th_nested_empty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_empty.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    emptyTagPool.reuse(_jspx_th_nested_empty);
    return false;
  }

  /**
   * Writes the labelRes message of the current tab as the link text. It is called only when
   * customName is empty.
   */
  private boolean writeLinkTabDefaultLabel(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message = (NestedMessageTag) propertyMessageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_message.setPageContext(_jspx_page_context);
    _jspx_th_nested_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_message.setProperty("labelRes");
    _jspx_th_nested_message.doStartTag();
    if (_jspx_th_nested_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    propertyMessageTagPool.reuse(_jspx_th_nested_message);
    return false;
  }

  /**
   * Writes the hidden callTrigger field bound to the bean's callTrigger property.
   */
  private boolean writeCallTriggerField(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    NestedHiddenTag _jspx_th_nested_hidden = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
    _jspx_th_nested_hidden.setPageContext(_jspx_page_context);
    _jspx_th_nested_hidden.setParent((Tag) _jspx_th_parent);
    // The bound property is callTrigger. The editView script writes the clicked button's name into
    // the form field named callTrigger.
    _jspx_th_nested_hidden.setProperty("callTrigger");
    _jspx_th_nested_hidden.doStartTag();
    if (_jspx_th_nested_hidden.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    hiddenTagPool.reuse(_jspx_th_nested_hidden);
    return false;
  }

  /**
   * Writes imageURL of the current right button, after the context path and slash the caller has
   * already written.
   */
  private boolean writeRightButtonImageUrl(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_write.setPageContext(_jspx_page_context);
    _jspx_th_nested_write.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_write.setProperty("imageURL");
    _jspx_th_nested_write.doStartTag();
    if (_jspx_th_nested_write.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_write);
    return false;
  }

  /**
   * A title attribute is written only when labelRes is non-empty, so the title-based script
   * selectors cannot match a button without one.
   */
  private boolean writeRightButtonTitle(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_notEmpty = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_notEmpty.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEmpty.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_notEmpty.setProperty("labelRes");
    if (_jspx_th_nested_notEmpty.doStartTag() != Tag.SKIP_BODY) {
      do {
        // The title holds the labelRes message, the same text the script's title selectors compare
        // against.
        out.write("\r\n\t\t\t\t\t\t\t\t\ttitle=\"");
        if (writeRightButtonTitleLabel(_jspx_th_nested_notEmpty, _jspx_page_context))
          return true;
        out.write("\"\r\n\t\t\t\t\t\t\t\t");
      } while (_jspx_th_nested_notEmpty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEmpty.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_notEmpty);
    return false;
  }

  /**
   * Writes the labelRes message of the current right button inside the title attribute.
   */
  private boolean writeRightButtonTitleLabel(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message = (NestedMessageTag) propertyMessageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_message.setPageContext(_jspx_page_context);
    _jspx_th_nested_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_message.setProperty("labelRes");
    _jspx_th_nested_message.doStartTag();
    if (_jspx_th_nested_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    propertyMessageTagPool.reuse(_jspx_th_nested_message);
    return false;
  }

  /**
   * Adds disabled when writePrivilege matches "false", so a button shown through readPrivilege
   * still renders greyed out without write access.
   */
  private boolean writeRightImageButtonDisabled(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    GrantedTag _jspx_th_nested_granted = (GrantedTag) grantedTagPool.get(GrantedTag.class);
    _jspx_th_nested_granted.setPageContext(_jspx_page_context);
    _jspx_th_nested_granted.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_granted.setProperty("writePrivilege");
    // The value "false" reverses the usual check: the body writes disabled when the writePrivilege
    // test matches false.
    _jspx_th_nested_granted.setValue("false");
    if (_jspx_th_nested_granted.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t\t\t\t");
      } while (_jspx_th_nested_granted.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_granted.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    grantedTagPool.reuse(_jspx_th_nested_granted);
    return false;
  }

  /**
   * Writes the labelRes message as the value of a text button.
   */
  private boolean writeRightButtonLabel(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message = (NestedMessageTag) propertyMessageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_message.setPageContext(_jspx_page_context);
    _jspx_th_nested_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_message.setProperty("labelRes");
    _jspx_th_nested_message.doStartTag();
    if (_jspx_th_nested_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    propertyMessageTagPool.reuse(_jspx_th_nested_message);
    return false;
  }

  /**
   * Same disabled rule as the image variant, for text buttons.
   */
  private boolean writeRightButtonDisabled(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    GrantedTag _jspx_th_nested_granted = (GrantedTag) grantedTagPool.get(GrantedTag.class);
    _jspx_th_nested_granted.setPageContext(_jspx_page_context);
    _jspx_th_nested_granted.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_granted.setProperty("writePrivilege");
    _jspx_th_nested_granted.setValue("false");
    if (_jspx_th_nested_granted.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t\t\t\t");
      } while (_jspx_th_nested_granted.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_granted.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    grantedTagPool.reuse(_jspx_th_nested_granted);
    return false;
  }

  /**
   * Writes imageURL after the context path for a mid image button.
   */
  private boolean writeMidButtonImageUrl(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_write.setPageContext(_jspx_page_context);
    _jspx_th_nested_write.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_write.setProperty("imageURL");
    _jspx_th_nested_write.doStartTag();
    if (_jspx_th_nested_write.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_write);
    return false;
  }

  /**
   * Writes a title only when labelRes is non-empty.
   */
  private boolean writeMidButtonTitle(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_notEmpty = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_notEmpty.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEmpty.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_notEmpty.setProperty("labelRes");
    if (_jspx_th_nested_notEmpty.doStartTag() != Tag.SKIP_BODY) {
      do {
        // Mid titles are written only for image inputs, whose type is image, so the script's
        // input:button title selectors never bind them.
        out.write("\r\n\t\t\t\t\t\t\t\t\ttitle=\"");
        if (writeMidButtonTitleLabel(_jspx_th_nested_notEmpty, _jspx_page_context))
          return true;
        out.write("\"\r\n\t\t\t\t\t\t\t\t");
      } while (_jspx_th_nested_notEmpty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEmpty.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_notEmpty);
    return false;
  }

  /**
   * Writes the labelRes message of the current mid button inside its title attribute.
   */
  private boolean writeMidButtonTitleLabel(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message = (NestedMessageTag) propertyMessageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_message.setPageContext(_jspx_page_context);
    _jspx_th_nested_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_message.setProperty("labelRes");
    _jspx_th_nested_message.doStartTag();
    if (_jspx_th_nested_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    propertyMessageTagPool.reuse(_jspx_th_nested_message);
    return false;
  }

  /**
   * Adds disabled when writePrivilege matches "false".
   */
  private boolean writeMidImageButtonDisabled(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    GrantedTag _jspx_th_nested_granted = (GrantedTag) grantedTagPool.get(GrantedTag.class);
    _jspx_th_nested_granted.setPageContext(_jspx_page_context);
    _jspx_th_nested_granted.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_granted.setProperty("writePrivilege");
    _jspx_th_nested_granted.setValue("false");
    if (_jspx_th_nested_granted.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t\t\t\t");
      } while (_jspx_th_nested_granted.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_granted.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    grantedTagPool.reuse(_jspx_th_nested_granted);
    return false;
  }

  /**
   * Writes the labelRes message as the visible value of a mid text button.
   */
  private boolean writeMidButtonLabel(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message = (NestedMessageTag) propertyMessageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_message.setPageContext(_jspx_page_context);
    _jspx_th_nested_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_message.setProperty("labelRes");
    _jspx_th_nested_message.doStartTag();
    if (_jspx_th_nested_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    propertyMessageTagPool.reuse(_jspx_th_nested_message);
    return false;
  }

  /**
   * Adds disabled when writePrivilege matches "false".
   */
  private boolean writeMidButtonDisabled(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    GrantedTag _jspx_th_nested_granted = (GrantedTag) grantedTagPool.get(GrantedTag.class);
    _jspx_th_nested_granted.setPageContext(_jspx_page_context);
    _jspx_th_nested_granted.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_granted.setProperty("writePrivilege");
    _jspx_th_nested_granted.setValue("false");
    if (_jspx_th_nested_granted.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t\t\t\t");
      } while (_jspx_th_nested_granted.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_granted.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    grantedTagPool.reuse(_jspx_th_nested_granted);
    return false;
  }

  /**
   * The Back button needs back to be non-empty, and writeBackButton further requires the value
   * "Y".
   */
  private boolean writeBackButtonIfSet(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_notEmpty = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_notEmpty.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEmpty.setParent((Tag) _jspx_th_parent);
    // An empty or missing back writes nothing. Any other value goes on to the "Y" test in
    // writeBackButton.
    _jspx_th_nested_notEmpty.setProperty("back");
    if (_jspx_th_nested_notEmpty.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (writeBackButton(_jspx_th_nested_notEmpty, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
      } while (_jspx_th_nested_notEmpty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEmpty.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_notEmpty);
    return false;
  }

  /**
   * The button steps back in the history of the frame that hosts this page, reached through the
   * parent document, so it works only when the page sits inside a frame element.
   */
  private boolean writeBackButton(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_equal.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_equal.setProperty("back");
    _jspx_th_nested_equal.setValue("Y");
    if (_jspx_th_nested_equal.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t<input type=\"button\" id=\"bna\" class=\"btn\" name=\"backBtn\" value=\"");
        // The label uses the fixed Back key, not the bean's labelRes.
        if (writeBackLabel(_jspx_th_nested_equal, _jspx_page_context))
          return true;
        out.write("\" onclick='parent.document.getElementById(window.frameElement.id).contentWindow.history.back()' />\r\n\t\t\t\t\t");
      } while (_jspx_th_nested_equal.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_equal.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_equal);
    return false;
  }

  /**
   * Writes the Back label from a fixed message key.
   */
  private boolean writeBackLabel(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message = (NestedMessageTag) keyMessageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_message.setPageContext(_jspx_page_context);
    _jspx_th_nested_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_message.setKey("com.ixdaria.atl.jsp.LabelInfo.Back");
    _jspx_th_nested_message.doStartTag();
    if (_jspx_th_nested_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    keyMessageTagPool.reuse(_jspx_th_nested_message);
    return false;
  }

  /**
   * Writes imageURL after the context path for a left image button.
   */
  private boolean writeLeftButtonImageUrl(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_write.setPageContext(_jspx_page_context);
    _jspx_th_nested_write.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_write.setProperty("imageURL");
    _jspx_th_nested_write.doStartTag();
    if (_jspx_th_nested_write.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_write);
    return false;
  }

  /**
   * Writes a title only when labelRes is non-empty.
   */
  private boolean writeLeftButtonTitle(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_notEmpty = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_notEmpty.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEmpty.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_notEmpty.setProperty("labelRes");
    if (_jspx_th_nested_notEmpty.doStartTag() != Tag.SKIP_BODY) {
      do {
        // Left titles, like mid ones, are written only on image inputs.
        out.write("\r\n\t\t\t\t\t\t\t\t\ttitle=\"");
        if (writeLeftButtonTitleLabel(_jspx_th_nested_notEmpty, _jspx_page_context))
          return true;
        out.write("\"\r\n\t\t\t\t\t\t\t\t");
      } while (_jspx_th_nested_notEmpty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEmpty.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_notEmpty);
    return false;
  }

  /**
   * Writes the labelRes message of the current left button inside its title attribute.
   */
  private boolean writeLeftButtonTitleLabel(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message = (NestedMessageTag) propertyMessageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_message.setPageContext(_jspx_page_context);
    _jspx_th_nested_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_message.setProperty("labelRes");
    _jspx_th_nested_message.doStartTag();
    if (_jspx_th_nested_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    propertyMessageTagPool.reuse(_jspx_th_nested_message);
    return false;
  }

  /**
   * Adds disabled when writePrivilege matches "false".
   */
  private boolean writeLeftImageButtonDisabled(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    GrantedTag _jspx_th_nested_granted = (GrantedTag) grantedTagPool.get(GrantedTag.class);
    _jspx_th_nested_granted.setPageContext(_jspx_page_context);
    _jspx_th_nested_granted.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_granted.setProperty("writePrivilege");
    _jspx_th_nested_granted.setValue("false");
    if (_jspx_th_nested_granted.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t\t\t\t");
      } while (_jspx_th_nested_granted.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_granted.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    grantedTagPool.reuse(_jspx_th_nested_granted);
    return false;
  }

  /**
   * Writes the labelRes message as the visible value of a left text button.
   */
  private boolean writeLeftButtonLabel(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message = (NestedMessageTag) propertyMessageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_message.setPageContext(_jspx_page_context);
    _jspx_th_nested_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_message.setProperty("labelRes");
    _jspx_th_nested_message.doStartTag();
    if (_jspx_th_nested_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    propertyMessageTagPool.reuse(_jspx_th_nested_message);
    return false;
  }

  /**
   * Adds disabled when writePrivilege matches "false".
   */
  private boolean writeLeftButtonDisabled(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    GrantedTag _jspx_th_nested_granted = (GrantedTag) grantedTagPool.get(GrantedTag.class);
    _jspx_th_nested_granted.setPageContext(_jspx_page_context);
    _jspx_th_nested_granted.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_granted.setProperty("writePrivilege");
    _jspx_th_nested_granted.setValue("false");
    if (_jspx_th_nested_granted.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t\t\t\tdisabled=\"disabled\"\r\n\t\t\t\t\t\t\t\t");
      } while (_jspx_th_nested_granted.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_granted.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    grantedTagPool.reuse(_jspx_th_nested_granted);
    return false;
  }

  /**
   * Without a form, the only bottom control is a Close button, written only when useBottomButtons
   * is "true".
   */
  private boolean writeNoFormButtons(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_equal.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_equal.setProperty("useForm");
    // The complement of the useForm "true" block in _jspService. A value that is neither "true"
    // nor "false" matches neither, and no bottom buttons appear.
    _jspx_th_nested_equal.setValue("false");
    if (_jspx_th_nested_equal.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write('\r');
        out.write('\n');
        out.write('\t');
        out.write('\r');
        out.write('\n');
        out.write('\t');
        if (writeCloseButton(_jspx_th_nested_equal, _jspx_page_context))
          return true;
        out.write('\r');
        out.write('\n');
      } while (_jspx_th_nested_equal.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_equal.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_equal);
    return false;
  }

  /**
   * Close reloads the parent page. Its label is fixed text rather than a message.
   */
  private boolean writeCloseButton(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_equal.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_equal.setProperty("useBottomButtons");
    _jspx_th_nested_equal.setValue("true");
    if (_jspx_th_nested_equal.doStartTag() != Tag.SKIP_BODY) {
      do {
        // The left and right columns stay empty; Close sits alone in the middle column.
        out.write("\r\n\t\t<br><br>\r\n\t\t<div class=\"css-buttons-table\">\r\n\t\t\t<div class=\"editTabsLeftBtn\">\r\n\t\t\t</div>\r\n\t\t\t<div class=\"editTabsMidBtn\">\r\n\t\t\t\t<input type=\"button\" name=\"systemViewCloseButton\"\r\n\t\t\t\t\tvalue=\"Close\"\r\n\t\t\t\t\tonClick=\"parent.location.href = parent.location.href\"\r\n\t\t\t\t\t/>\r\n\t\t\t</div>\r\n\t\t\t<div class=\"editTabsRightBtn\">\r\n\t\t\t</div>\r\n\t\t</div>\r\n\t");
      } while (_jspx_th_nested_equal.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_equal.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_equal);
    return false;
  }

  /**
   * Writes one element and a comma per granted tab. Ungranted tabs write nothing, which keeps the
   * array aligned with the rendered list items.
   */
  private boolean writePreloadFlag(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested-priv:granted
    GrantedTag _jspx_th_nested_granted = (GrantedTag) grantedTagPool.get(GrantedTag.class);
    _jspx_th_nested_granted.setPageContext(_jspx_page_context);
    _jspx_th_nested_granted.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_granted.setProperty("readPrivileges");
    // Uses readPrivileges "true", the same test as the list loops, so entry k of aPreloading
    // belongs to list item k.
    _jspx_th_nested_granted.setValue("true");
    if (_jspx_th_nested_granted.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t\t");
        if (writeDelayedFlag(_jspx_th_nested_granted, _jspx_page_context))
          return true;
        // At most one of the two calls writes output, since delayLoading cannot equal both "true"
        // and "false".
        if (writeNotDelayedFlag(_jspx_th_nested_granted, _jspx_page_context))
          return true;
        // A comma follows every entry, the last one included. A trailing comma in a JavaScript
        // array literal adds no element, so [true, false, ] has length 2.
        out.write(",\r\n\t\t\t\t\t");
      } while (_jspx_th_nested_granted.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_granted.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    grantedTagPool.reuse(_jspx_th_nested_granted);
    return false;
  }

  /**
   * delayLoading "true" means no preload, so "false" is written.
   */
  private boolean writeDelayedFlag(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_equal.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_equal.setProperty("delayLoading");
    _jspx_th_nested_equal.setValue("true");
    if (_jspx_th_nested_equal.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("false");
      } while (_jspx_th_nested_equal.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_equal.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_equal);
    return false;
  }

  /**
   * delayLoading "false" means preload on create, so "true" is written.
   */
  private boolean writeNotDelayedFlag(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    NestedEqualTag _jspx_th_nested_equal = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    _jspx_th_nested_equal.setPageContext(_jspx_page_context);
    _jspx_th_nested_equal.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_equal.setProperty("delayLoading");
    _jspx_th_nested_equal.setValue("false");
    if (_jspx_th_nested_equal.doStartTag() != Tag.SKIP_BODY) {
      do {
        out.write("true");
      } while (_jspx_th_nested_equal.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_equal.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(_jspx_th_nested_equal);
    return false;
  }

  /**
   * Adds uiTabsClass to the tab widget only when it is non-empty. The value lands inside a
   * single-quoted script string.
   */
  private boolean writeUiTabsClassScript(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEmpty
    NestedNotEmptyTag _jspx_th_nested_notEmpty = (NestedNotEmptyTag) notEmptyTagPool.get(NestedNotEmptyTag.class);
    _jspx_th_nested_notEmpty.setPageContext(_jspx_page_context);
    _jspx_th_nested_notEmpty.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_notEmpty.setProperty("uiTabsClass");
    if (_jspx_th_nested_notEmpty.doStartTag() != Tag.SKIP_BODY) {
      do {
        // The result reads $tabs.addClass('<uiTabsClass>'), which runs after the tab widget has
        // been built.
        out.write("\r\n\t$tabs.addClass('");
        if (writeUiTabsClass(_jspx_th_nested_notEmpty, _jspx_page_context))
          return true;
        out.write("');\r\n\t");
        out.write('\r');
        out.write('\n');
        out.write('\t');
      } while (_jspx_th_nested_notEmpty.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
    }
    if (_jspx_th_nested_notEmpty.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    notEmptyTagPool.reuse(_jspx_th_nested_notEmpty);
    return false;
  }

  /**
   * Writes the uiTabsClass property between the quotes of addClass.
   */
  private boolean writeUiTabsClass(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:write
    NestedWriteTag _jspx_th_nested_write = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_write.setPageContext(_jspx_page_context);
    _jspx_th_nested_write.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_write.setProperty("uiTabsClass");
    _jspx_th_nested_write.doStartTag();
    if (_jspx_th_nested_write.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    writeTagPool.reuse(_jspx_th_nested_write);
    return false;
  }

  /**
   * The confirm text lands inside a single-quoted string in confirm(...).
   */
  private boolean writeConfirmDeleteMessage(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:message
    NestedMessageTag _jspx_th_nested_message = (NestedMessageTag) keyMessageTagPool.get(NestedMessageTag.class);
    _jspx_th_nested_message.setPageContext(_jspx_page_context);
    _jspx_th_nested_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_nested_message.setKey("com.ixdaria.atl.jsp.editView.ConfirmDelete");
    _jspx_th_nested_message.doStartTag();
    if (_jspx_th_nested_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    keyMessageTagPool.reuse(_jspx_th_nested_message);
    return false;
  }

  /**
   * The stale-session dialog text lands inside a single-quoted script string.
   */
  private boolean writeSessionOutdatedMessage(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_message = (MessageTag) jsMessageTagPool.get(MessageTag.class);
    _jspx_th_javascript_message.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_javascript_message.setKey("jsp.general.SessionOutdated");
    _jspx_th_javascript_message.doStartTag();
    if (_jspx_th_javascript_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    jsMessageTagPool.reuse(_jspx_th_javascript_message);
    return false;
  }

  /**
   * Label of the dialog's refresh button, which reloads the page.
   */
  private boolean writeRefreshLabel(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_message = (MessageTag) jsMessageTagPool.get(MessageTag.class);
    _jspx_th_javascript_message.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_javascript_message.setKey("jsp.system.log.Refresh");
    _jspx_th_javascript_message.doStartTag();
    if (_jspx_th_javascript_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    jsMessageTagPool.reuse(_jspx_th_javascript_message);
    return false;
  }

  /**
   * Label of the dialog's cancel button, which re-enables the button that opened the dialog.
   */
  private boolean writeCancelLabel(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_message = (MessageTag) jsMessageTagPool.get(MessageTag.class);
    _jspx_th_javascript_message.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_javascript_message.setKey("GLOBAL.Label.Cancel");
    _jspx_th_javascript_message.doStartTag();
    if (_jspx_th_javascript_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    jsMessageTagPool.reuse(_jspx_th_javascript_message);
    return false;
  }

  /**
   * The Next label, used as the button title that the mouseup binding matches. writeNextKeyupTitle
   * writes the same key for the keyup binding, so both must stay on one key.
   */
  private boolean writeNextMouseupTitle(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_message = (MessageTag) jsMessageTagPool.get(MessageTag.class);
    _jspx_th_javascript_message.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_javascript_message.setKey("com.ixdaria.atl.jsp.LabelInfo.Next");
    _jspx_th_javascript_message.doStartTag();
    if (_jspx_th_javascript_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    jsMessageTagPool.reuse(_jspx_th_javascript_message);
    return false;
  }

  /**
   * The Add label for the mouseup binding. It must stay on the same key as writeAddKeyupTitle.
   */
  private boolean writeAddMouseupTitle(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_message = (MessageTag) jsMessageTagPool.get(MessageTag.class);
    _jspx_th_javascript_message.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_javascript_message.setKey("com.ixdaria.atl.jsp.LabelInfo.Add");
    _jspx_th_javascript_message.doStartTag();
    if (_jspx_th_javascript_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    jsMessageTagPool.reuse(_jspx_th_javascript_message);
    return false;
  }

  /**
   * The Save label for the mouseup binding. It must stay on the same key as writeSaveKeyupTitle.
   */
  private boolean writeSaveMouseupTitle(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_message = (MessageTag) jsMessageTagPool.get(MessageTag.class);
    _jspx_th_javascript_message.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_javascript_message.setKey("com.ixdaria.atl.jsp.LabelInfo.Save");
    _jspx_th_javascript_message.doStartTag();
    if (_jspx_th_javascript_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    jsMessageTagPool.reuse(_jspx_th_javascript_message);
    return false;
  }

  /**
   * The OK label for the mouseup binding. It must stay on the same key as writeOkKeyupTitle.
   */
  private boolean writeOkMouseupTitle(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_message = (MessageTag) jsMessageTagPool.get(MessageTag.class);
    _jspx_th_javascript_message.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_javascript_message.setKey("com.ixdaria.atl.jsp.LabelInfo.OK");
    _jspx_th_javascript_message.doStartTag();
    if (_jspx_th_javascript_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    jsMessageTagPool.reuse(_jspx_th_javascript_message);
    return false;
  }

  /**
   * Next label for the keyup binding. It uses the same key as writeNextMouseupTitle.
   */
  private boolean writeNextKeyupTitle(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_message = (MessageTag) jsMessageTagPool.get(MessageTag.class);
    _jspx_th_javascript_message.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_javascript_message.setKey("com.ixdaria.atl.jsp.LabelInfo.Next");
    _jspx_th_javascript_message.doStartTag();
    if (_jspx_th_javascript_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    jsMessageTagPool.reuse(_jspx_th_javascript_message);
    return false;
  }

  /**
   * Add label for the keyup binding. It uses the same key as writeAddMouseupTitle.
   */
  private boolean writeAddKeyupTitle(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_message = (MessageTag) jsMessageTagPool.get(MessageTag.class);
    _jspx_th_javascript_message.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_javascript_message.setKey("com.ixdaria.atl.jsp.LabelInfo.Add");
    _jspx_th_javascript_message.doStartTag();
    if (_jspx_th_javascript_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    jsMessageTagPool.reuse(_jspx_th_javascript_message);
    return false;
  }

  /**
   * Save label for the keyup binding. It uses the same key as writeSaveMouseupTitle.
   */
  private boolean writeSaveKeyupTitle(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_message = (MessageTag) jsMessageTagPool.get(MessageTag.class);
    _jspx_th_javascript_message.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_javascript_message.setKey("com.ixdaria.atl.jsp.LabelInfo.Save");
    _jspx_th_javascript_message.doStartTag();
    if (_jspx_th_javascript_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    jsMessageTagPool.reuse(_jspx_th_javascript_message);
    return false;
  }

  /**
   * OK label for the keyup binding. It uses the same key as writeOkMouseupTitle.
   */
  private boolean writeOkKeyupTitle(JspTag _jspx_th_parent, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    //  javascript:message
    MessageTag _jspx_th_javascript_message = (MessageTag) jsMessageTagPool.get(MessageTag.class);
    _jspx_th_javascript_message.setPageContext(_jspx_page_context);
    _jspx_th_javascript_message.setParent((Tag) _jspx_th_parent);
    _jspx_th_javascript_message.setKey("com.ixdaria.atl.jsp.LabelInfo.OK");
    _jspx_th_javascript_message.doStartTag();
    if (_jspx_th_javascript_message.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    jsMessageTagPool.reuse(_jspx_th_javascript_message);
    return false;
  }
}
