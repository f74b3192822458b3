/*
 * Renders an HTML fragment for a system-status tab: a row of tiles with virtual machine, operating
 * system, CPU, memory and swap figures, then sections listing VM arguments, class path entries,
 * the library path, boot class path entries and system properties. _jspService first filters the
 * HTTP method and opens a page context. It then exposes the bean named ShowSystemIndexBean as
 * EditTabsBean and writes fixed markup interleaved with calls to one private helper per tag.
 * Labels come from Struts message tags looked up by resource key, and values come from write tags
 * reading properties under showSystemStatusBean on that bean. Tag handlers are borrowed from five
 * pools that _jspInit creates and _jspDestroy releases. Each helper returns true when its tag asks
 * to skip the rest of the page, and the caller then returns at once.
 */
package com.ixdaria.cbs.system.system;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

/**
 * A servlet driven by the HttpJspBase lifecycle, which calls _jspInit once on init, _jspService
 * for each request and _jspDestroy on shutdown. The three interfaces let the JSP runtime ask for
 * dependencies, imports and the EL-not-found setting through the getters below.
 */
public final class indexTab2_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Static and shared by every instance. It hands out and later takes back the PageContext for
   * each request, and it supplies the JspApplicationContext from which the EL factory is fetched.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Never assigned anywhere in this class, so it stays null for the life of the class and
   * getDependants reports no tracked dependencies.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Packages treated as imported by the page, exposed unchanged through getPackageImports; filled
   * once in the static block below and never modified afterwards by this class.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Left null by the static block, so getClassImports reports no single-class imports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps the three package names in insertion order. An initial capacity of 4
    // with the default load factor gives a resize threshold of 4 × 0.75 = 3, so adding the three
    // entries never triggers a rehash.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = null;
  }

  /**
   * Pool for the single define tag at the top of _jspService. Its handler is returned with reuse
   * only after doEndTag finishes without SKIP_PAGE.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fdefine_005ftype_005fscope_005fname_005fid;
  /**
   * Pool of Struts message handlers that print a localized string for a key; all 22 label helpers
   * borrow from it, one at a time, since each helper returns its handler before the next is
   * called.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody;
  /**
   * Pool of nestedpriv write handlers that print a property of EditTabsBean; shared by the 14
   * value helpers.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody;
  /**
   * Pool for the four iterate loops over string lists. Each loop borrows, runs and returns its
   * handler before the next loop borrows, so one request holds at most one iterate handler at a
   * time on the normal path.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_002diterate_0026_005ftype_005fproperty_005fname_005fid_005fnobody;
  /**
   * Pool of Struts write handlers that print the current loop element; a handler is borrowed and
   * returned on every pass of each of the four loops.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_005fwrite_0026_005fname_005fnobody;

  /**
   * volatile so that the double-checked lazy initialization in _jsp_getExpressionFactory publishes
   * a fully built reference to other request threads that read it without taking the lock.
   */
  private volatile jakarta.el.ExpressionFactory _jsp_el_expressionfactory;
  /**
   * volatile for the same double-checked pattern in _jsp_getInstanceManager.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map, which is always null here because nothing fills it.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the shared static set itself rather than a copy, so a change made by any caller would
   * be seen by every instance.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Always null, as set in the static block.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved evaluates without raising an
   * error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Fetches the ExpressionFactory on first use. The unlocked null check keeps later calls cheap,
   * and the second check inside the lock stops two threads that both saw null from each assigning
   * a factory.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_jsp_el_expressionfactory == null) {
      synchronized (this) {
        if (_jsp_el_expressionfactory == null) {
          // getServletConfig is only set once the servlet has been initialised, so this call must
          // not happen before init.
          _jsp_el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _jsp_el_expressionfactory;
  }

  /**
   * Same lazy, double-checked pattern as the expression factory, here for the InstanceManager
   * built from the servlet config; the inner null check makes concurrent first calls assign it
   * only once.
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
   * Runs once when the servlet is initialised and creates the five tag pools from the servlet
   * config. _jspService and every helper dereference these fields with no null check, so requests
   * depend on this having run first.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_005fdefine_005ftype_005fscope_005fname_005fid = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_002diterate_0026_005ftype_005fproperty_005fname_005fid_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_005fwrite_0026_005fname_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Counterpart of _jspInit: each of the five pools created there is released here, giving every
   * pooled handler its release callback when the servlet leaves service.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_005fdefine_005ftype_005fscope_005fname_005fid.release();
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.release();
    _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.release();
    _jspx_tagPool_nested_002diterate_0026_005ftype_005fproperty_005fname_005fid_005fnobody.release();
    _jspx_tagPool_bean_005fwrite_0026_005fname_005fnobody.release();
  }

  /**
   * Writes the whole fragment for one request. Control runs top to bottom; any helper or end tag
   * that reports SKIP_PAGE ends the method early, leaving the remaining markup unwritten, while
   * the finally block still returns the page context.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches bypass the method filter, so this page can still render as an error page
    // for a request that arrived with some other method, such as PUT.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS is answered only with the Allow header and an empty body; it returns before the
      // try block, so no page context or session is created.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD (OPTIONS is already handled) gets 405 with the
      // same Allow list; for example a DELETE returns here before any output is produced.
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
    // _jspx_out keeps the page-level writer even while out is pointed at a loop's buffered body,
    // so the catch block flushes or clears the real page buffer rather than a loop buffer.
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    // Mirrors pageContext outside the try so the catch and finally blocks can reach it; it stays
    // null if getPageContext throws.
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Set before the writer is obtained so the UTF-8 charset applies to every character written
      // below.
      response.setContentType("text/html; charset=utf-8");
      // Arguments mean no error page URL, a session is required and created if absent, an
      // 8192-character buffer, and autoflush on. Once 8192 characters are pending they are flushed
      // and the response becomes committed instead of overflowing.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Seven bare line breaks lead the output, so the fragment begins with whitespace before its
      // first element.
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Borrows a define handler that makes the bean named ShowSystemIndexBean available under the
      // id EditTabsBean. Every later write and iterate tag names EditTabsBean, so this must run
      // before any of them.
      org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _jspx_tagPool_bean_005fdefine_005ftype_005fscope_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
      // A null parent marks this as a top-level tag, not nested inside another handler.
      _jspx_th_bean_005fdefine_005f0.setParent(null);
      _jspx_th_bean_005fdefine_005f0.setId("EditTabsBean");
      _jspx_th_bean_005fdefine_005f0.setName("ShowSystemIndexBean");
      // If the object found is not an IndexBean, the cast in the assignment further down throws
      // ClassCastException, which the catch block passes to handlePageException.
      _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.system.system.IndexBean");
      // The define tag has no body, so only the result of doEndTag decides whether the page
      // continues.
      int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
      if (_jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // Reached only on the normal path; on SKIP_PAGE the method has already returned and this
      // handler is not given back to its pool.
      _jspx_tagPool_bean_005fdefine_005ftype_005fscope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
      com.ixdaria.cbs.system.system.IndexBean EditTabsBean = null;
      // findAttribute searches page, request, session and then application scope and returns the
      // first match, so the attribute just defined is read back here.
      EditTabsBean = (com.ixdaria.cbs.system.system.IndexBean) _jspx_page_context.findAttribute("EditTabsBean");
      out.write("\r\n");
      // An empty header bar followed by the tab body div, which every remaining element nests
      // inside until the final closing tag.
      out.write("<div class=\"cbs-tab-header-base\"></div>\r\n");
      out.write("<div class=\"cbs-tab-body\">\r\n");
      out.write("\t<div class=\"cbs-page_header_container\">\r\n");
      out.write("\t\t<h5>");
      // Writes the heading text between the h5 tags. A true result means SKIP_PAGE was requested,
      // so the fragment stops here; every later helper call uses the same check.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</h5>\r\n");
      out.write("\t</div>\r\n");
      // Statistics area: each tile is an icon, a localized label, a line break and a value at
      // 18px, written in a fixed order starting with the virtual machine.
      out.write("\t<div class=\"cbs-main_container_statistics\">\r\n");
      out.write("\t\t<div class=\"cbs-statistics_operating_system\">\r\n");
      out.write("\t\t\t<img src=\"/cbs/images/ico_48_sysstatus_vm.png\"><br>");
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t\t\t<span style=\"font-size:18px;\">");
      // Value for the first tile, read from showSystemStatusBean.virtualMachine on EditTabsBean.
      if (_jspx_meth_nested_002dpriv_005fwrite_005f0(_jspx_page_context))
        return;
      out.write("</span>\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\r\n");
      out.write("\t\t<div class=\"cbs-statistics_operating_system\">\r\n");
      // Second tile: VM version label, then the vmVersion value.
      out.write("\t\t\t<img src=\"/cbs/images/ico_48_sysstatus_vm_version.png\"><br>");
      if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t\t\t<span style=\"font-size:18px;\">");
      if (_jspx_meth_nested_002dpriv_005fwrite_005f1(_jspx_page_context))
        return;
      out.write("</span>\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\r\n");
      out.write("\t\t<div class=\"cbs-statistics_operating_system\">\r\n");
      // Third tile: vendor label, then the vendor value.
      out.write("\t\t\t<img src=\"/cbs/images/ico_48_sysstatus_vendor.png\"><br>");
      if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t\t\t<span style=\"font-size:18px;\">");
      if (_jspx_meth_nested_002dpriv_005fwrite_005f2(_jspx_page_context))
        return;
      out.write("</span>\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\r\n");
      out.write("\t\t<div class=\"cbs-statistics_operating_system\">\r\n");
      // Fourth tile: Java version label, then the javaVersion value.
      out.write("\t\t\t<img src=\"/cbs/images/ico_48_sysstatus_java_version.png\"><br>");
      if (_jspx_meth_bean_005fmessage_005f4(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t\t\t<span style=\"font-size:18px;\">");
      if (_jspx_meth_nested_002dpriv_005fwrite_005f3(_jspx_page_context))
        return;
      out.write("</span>\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\r\n");
      out.write("\t\t<div class=\"cbs-statistics_operating_system\">\r\n");
      // Fifth tile: operating system label, then the operatingSystem value.
      out.write("\t\t\t<img src=\"/cbs/images/ico_48_sysstatus_os.png\"><br>");
      if (_jspx_meth_bean_005fmessage_005f5(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t\t\t<span style=\"font-size:18px;\">");
      if (_jspx_meth_nested_002dpriv_005fwrite_005f4(_jspx_page_context))
        return;
      out.write("</span>\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\r\n");
      out.write("\t\t<div class=\"cbs-statistics_operating_system\">\r\n");
      out.write("\t\t\t");
      out.write("\r\n");
      // The CPU tile has no line break after its label. Instead both label and value are wrapped
      // in tooltip divs whose inner span carries the architecture: the label pairs CPUModel with
      // the Architecture key, and the value pairs cpuModel with architecture.
      out.write("\t\t\t<img src=\"/cbs/images/ico_48_sysstatus_cpu.png\"><br>\r\n");
      out.write("\t\t\t<div class=\"tooltip\">\r\n");
      out.write("\t\t\t\t");
      if (_jspx_meth_bean_005fmessage_005f6(_jspx_page_context))
        return;
      out.write("\r\n");
      out.write("\t\t\t\t<span>");
      // Inner span of the label tooltip, holding the Architecture label text.
      if (_jspx_meth_bean_005fmessage_005f7(_jspx_page_context))
        return;
      out.write("</span>\r\n");
      out.write("\t\t\t</div>\r\n");
      // The value tooltip is a div inside the 18px span; cpuModel is its visible text and
      // architecture goes in the inner span.
      out.write("\t\t\t<span style=\"font-size:18px;\"><div class=\"tooltip\">\r\n");
      out.write("\t\t\t\t");
      if (_jspx_meth_nested_002dpriv_005fwrite_005f5(_jspx_page_context))
        return;
      out.write("\r\n");
      out.write("\t\t\t\t<span>");
      if (_jspx_meth_nested_002dpriv_005fwrite_005f6(_jspx_page_context))
        return;
      out.write("</span>\r\n");
      out.write("\t\t\t</div></span>\r\n");
      out.write("\t\t\t");
      out.write("\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\r\n");
      out.write("\t\t<div class=\"cbs-statistics_operating_system\">\r\n");
      out.write("\t\t\t");
      out.write("\r\n");
      out.write("\t\t\t");
      out.write("\r\n");
      // Core count tile; its label comes from the NumberOfCores key and its value from
      // noOfProcessors.
      out.write("\t\t\t<img src=\"/cbs/images/ico_48_sysstatus_cpu_num.png\"><br>");
      if (_jspx_meth_bean_005fmessage_005f8(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t\t\t<span style=\"font-size:18px;\">");
      if (_jspx_meth_nested_002dpriv_005fwrite_005f7(_jspx_page_context))
        return;
      out.write("</span>\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\r\n");
      out.write("\t\t<div class=\"cbs-statistics_operating_system\">\r\n");
      out.write("\t\t\t<img src=\"/cbs/images/ico_48_mem_virtual.png\"><br>");
      if (_jspx_meth_bean_005fmessage_005f9(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      // The span id gives the committed virtual memory value its own element; a literal B is
      // written straight after the formatted figure.
      out.write("\t\t\t<span style=\"font-size:18px;\"><span id=\"spanCommittedVirtualMemory\">");
      if (_jspx_meth_nested_002dpriv_005fwrite_005f8(_jspx_page_context))
        return;
      out.write("</span>B</span>\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\r\n");
      out.write("\t\t<div class=\"cbs-statistics_operating_system\">\r\n");
      out.write("\t\t\t<img src=\"/cbs/images/ico_48_mem_physical.png\"><br>");
      if (_jspx_meth_bean_005fmessage_005f10(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t\t\t<span style=\"font-size:18px;\">\r\n");
      // Physical memory shows two lines, free then total, each with its own span id, a literal B
      // and a label. The Free and Total label keys are used again in the swap tile.
      out.write("\t\t\t\t<span id=\"spanFreePhysicalMemory\">");
      if (_jspx_meth_nested_002dpriv_005fwrite_005f9(_jspx_page_context))
        return;
      out.write("</span>B ");
      if (_jspx_meth_bean_005fmessage_005f11(_jspx_page_context))
        return;
      out.write("\r\n");
      out.write("\t\t\t\t<br>\r\n");
      out.write("\t\t\t\t<span id=\"spanTotalPhysicalMemory\">");
      if (_jspx_meth_nested_002dpriv_005fwrite_005f10(_jspx_page_context))
        return;
      out.write("</span>B ");
      if (_jspx_meth_bean_005fmessage_005f12(_jspx_page_context))
        return;
      out.write("\r\n");
      out.write("\t\t\t</span>\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\r\n");
      out.write("\t\t<div class=\"cbs-statistics_operating_system\">\r\n");
      out.write("\t\t\t<img src=\"/cbs/images/ico_48_swap_space.png\"><br>");
      if (_jspx_meth_bean_005fmessage_005f13(_jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t\t\t<span style=\"font-size:18px;\">\r\n");
      // Swap tile mirrors the physical memory layout: free swap first, then total swap, each in an
      // id-bearing span followed by B and a label.
      out.write("\t\t\t\t<span id=\"spanFreeSwapSpace\">");
      if (_jspx_meth_nested_002dpriv_005fwrite_005f11(_jspx_page_context))
        return;
      out.write("</span>B ");
      if (_jspx_meth_bean_005fmessage_005f14(_jspx_page_context))
        return;
      out.write("\r\n");
      out.write("\t\t\t\t<br>\r\n");
      out.write("\t\t\t\t<span id=\"spanTotalSwapSpace\">");
      if (_jspx_meth_nested_002dpriv_005fwrite_005f12(_jspx_page_context))
        return;
      out.write("</span>B ");
      if (_jspx_meth_bean_005fmessage_005f15(_jspx_page_context))
        return;
      out.write("\r\n");
      out.write("\t\t\t</span>\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\r\n");
      out.write("\t</div>\r\n");
      // Settings section floated left; it holds four subsections, three built from lists and one
      // from a single value.
      out.write("\t<div class=\"cbs-main_container\" style=\"float:left;\">\r\n");
      out.write("\t\t<h3>");
      if (_jspx_meth_bean_005fmessage_005f16(_jspx_page_context))
        return;
      out.write("</h3>\r\n");
      out.write("\t\t<div class=\"cbs-main_container\">\r\n");
      out.write("\t\t<h4>");
      if (_jspx_meth_bean_005fmessage_005f17(_jspx_page_context))
        return;
      out.write("</h4>\r\n");
      out.write("\t\t");
      // First list loop: iterates showSystemStatusBean.vmArgumentsList on EditTabsBean and exposes
      // each element as the String attribute vmArgument.
      org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_002diterate_005f0 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_002diterate_0026_005ftype_005fproperty_005fname_005fid_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
      _jspx_th_nested_002diterate_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_002diterate_005f0.setParent(null);
      _jspx_th_nested_002diterate_005f0.setName("EditTabsBean");
      _jspx_th_nested_002diterate_005f0.setId("vmArgument");
      _jspx_th_nested_002diterate_005f0.setProperty("showSystemStatusBean.vmArgumentsList");
      _jspx_th_nested_002diterate_005f0.setType("java.lang.String");
      // The start result decides everything below: whether the body runs at all, and whether
      // output is buffered.
      int _jspx_eval_nested_002diterate_005f0 = _jspx_th_nested_002diterate_005f0.doStartTag();
      // A SKIP_BODY start, as the Struts iterate tag gives for an empty list, writes no paragraphs
      // and goes straight to doEndTag.
      if (_jspx_eval_nested_002diterate_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        java.lang.String vmArgument = null;
        // Any result other than EVAL_BODY_INCLUDE asks for a buffered body: out is swapped for a
        // BodyContent, so the loop body is captured and the tag can pass it on in doAfterBody.
        if (_jspx_eval_nested_002diterate_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_002diterate_005f0);
        // Read after doStartTag because the tag stores the current element as an attribute before
        // the body runs.
        vmArgument = (java.lang.String) _jspx_page_context.findAttribute("vmArgument");
        // The body runs once per element. After each pass doAfterBody advances the tag, and the
        // loop repeats only while it returns EVAL_BODY_AGAIN; a list of three arguments gives
        // three paragraphs, and the third doAfterBody ends the loop.
        do {
          out.write("\r\n");
          out.write("\t\t\t<p style=\"word-break:break-all;\">\r\n");
          out.write("\t\t\t\t");
          // The write helper gets this iterate tag as its parent and prints the current element
          // through the page context's current writer, which is the buffered body here.
          if (_jspx_meth_bean_005fwrite_005f0((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_002diterate_005f0, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          out.write("\t\t\t</p>\r\n");
          out.write("\t\t");
          // Must come after the body's writes, since the tag moves to the next element and
          // refreshes the attribute re-read just below.
          int evalDoAfterBody = _jspx_th_nested_002diterate_005f0.doAfterBody();
          vmArgument = (java.lang.String) _jspx_page_context.findAttribute("vmArgument");
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // popBody restores the enclosing writer, undoing the swap made before the loop; without
        // it, output after the loop would keep going into this loop's buffer.
        if (_jspx_eval_nested_002diterate_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // doEndTag runs whether or not the body ran. The handler is reused only when it does not ask
      // to skip the page.
      if (_jspx_th_nested_002diterate_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_002diterate_0026_005ftype_005fproperty_005fname_005fid_005fnobody.reuse(_jspx_th_nested_002diterate_005f0);
      out.write("\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\t\t<div class=\"cbs-main_container\">\r\n");
      out.write("\t\t<h4>");
      if (_jspx_meth_bean_005fmessage_005f18(_jspx_page_context))
        return;
      out.write("</h4>\r\n");
      out.write("\t\t");
      // Second loop, over classPathList, with classPath as the element id; it follows the same
      // buffer, iterate and pop sequence as the first loop.
      org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_002diterate_005f1 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_002diterate_0026_005ftype_005fproperty_005fname_005fid_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
      _jspx_th_nested_002diterate_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_002diterate_005f1.setParent(null);
      _jspx_th_nested_002diterate_005f1.setName("EditTabsBean");
      _jspx_th_nested_002diterate_005f1.setId("classPath");
      _jspx_th_nested_002diterate_005f1.setProperty("showSystemStatusBean.classPathList");
      _jspx_th_nested_002diterate_005f1.setType("java.lang.String");
      // The start result is checked the same way as in the first loop; a SKIP_BODY start leaves
      // the class path subsection with only its heading.
      int _jspx_eval_nested_002diterate_005f1 = _jspx_th_nested_002diterate_005f1.doStartTag();
      if (_jspx_eval_nested_002diterate_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        java.lang.String classPath = null;
        if (_jspx_eval_nested_002diterate_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_002diterate_005f1);
        // Re-read after doStartTag, when the tag has stored the first class path entry as the
        // classPath attribute.
        classPath = (java.lang.String) _jspx_page_context.findAttribute("classPath");
        do {
          out.write("\r\n");
          out.write("\t\t\t<p style=\"word-break:break-all;\">\r\n");
          out.write("\t\t\t\t");
          // Prints one class path entry per paragraph; word-break:break-all lets long paths wrap
          // within the container.
          if (_jspx_meth_bean_005fwrite_005f1((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_002diterate_005f1, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          out.write("\t\t\t</p>\r\n");
          out.write("\t\t");
          // EVAL_BODY_AGAIN keeps the loop going; any other result ends it after the current
          // entry.
          int evalDoAfterBody = _jspx_th_nested_002diterate_005f1.doAfterBody();
          classPath = (java.lang.String) _jspx_page_context.findAttribute("classPath");
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the enclosing writer whenever the body was buffered, before the end tag runs.
        if (_jspx_eval_nested_002diterate_005f1 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // Same end-tag check as the first loop; SKIP_PAGE exits before the handler is returned to
      // its pool.
      if (_jspx_th_nested_002diterate_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_002diterate_0026_005ftype_005fproperty_005fname_005fid_005fnobody.reuse(_jspx_th_nested_002diterate_005f1);
      out.write("\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\t\t<div class=\"cbs-main_container\">\r\n");
      out.write("\t\t<h4>");
      // Library path subsection: a heading and one value, not a loop.
      if (_jspx_meth_bean_005fmessage_005f19(_jspx_page_context))
        return;
      out.write("</h4>\r\n");
      out.write("\t\t<p style=\"word-break:break-all;\">\r\n");
      out.write("\t\t");
      // Prints showSystemStatusBean.libraryPath as a single string inside one word-breaking
      // paragraph.
      if (_jspx_meth_nested_002dpriv_005fwrite_005f13(_jspx_page_context))
        return;
      out.write("\r\n");
      out.write("\t\t</p>\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\t\t<div class=\"cbs-main_container\">\r\n");
      out.write("\t\t<h4>");
      if (_jspx_meth_bean_005fmessage_005f20(_jspx_page_context))
        return;
      out.write("</h4>\r\n");
      out.write("\t\t");
      // Third loop, over bootClassPathList, with bootClassPath as the element id; same structure
      // as the two loops above.
      org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_002diterate_005f2 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_002diterate_0026_005ftype_005fproperty_005fname_005fid_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
      _jspx_th_nested_002diterate_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_002diterate_005f2.setParent(null);
      _jspx_th_nested_002diterate_005f2.setName("EditTabsBean");
      _jspx_th_nested_002diterate_005f2.setId("bootClassPath");
      _jspx_th_nested_002diterate_005f2.setProperty("showSystemStatusBean.bootClassPathList");
      _jspx_th_nested_002diterate_005f2.setType("java.lang.String");
      // Same start-result handling: nothing is written inside the subsection when the tag skips
      // its body.
      int _jspx_eval_nested_002diterate_005f2 = _jspx_th_nested_002diterate_005f2.doStartTag();
      if (_jspx_eval_nested_002diterate_005f2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        java.lang.String bootClassPath = null;
        if (_jspx_eval_nested_002diterate_005f2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_002diterate_005f2);
        // Re-read so that it holds the element the tag exposed for the first pass.
        bootClassPath = (java.lang.String) _jspx_page_context.findAttribute("bootClassPath");
        do {
          out.write("\r\n");
          out.write("\t\t\t<p style=\"word-break:break-all;\">\r\n");
          out.write("\t\t\t\t");
          // Prints one boot class path entry per paragraph through the buffered writer.
          if (_jspx_meth_bean_005fwrite_005f2((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_002diterate_005f2, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          out.write("\t\t\t</p>\r\n");
          out.write("\t\t");
          // Advances the tag to the next boot class path entry; the attribute is re-read just
          // below.
          int evalDoAfterBody = _jspx_th_nested_002diterate_005f2.doAfterBody();
          bootClassPath = (java.lang.String) _jspx_page_context.findAttribute("bootClassPath");
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the enclosing writer if it was swapped for a buffered body.
        if (_jspx_eval_nested_002diterate_005f2 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // SKIP_PAGE from the end tag ends the method; otherwise the handler is returned and the last
      // subsection follows.
      if (_jspx_th_nested_002diterate_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_002diterate_0026_005ftype_005fproperty_005fname_005fid_005fnobody.reuse(_jspx_th_nested_002diterate_005f2);
      out.write("\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\t\t<div class=\"cbs-main_container\">\r\n");
      out.write("\t\t<h4>");
      if (_jspx_meth_bean_005fmessage_005f21(_jspx_page_context))
        return;
      out.write("</h4>\r\n");
      out.write("\t\t");
      // Fourth and last loop, over systemPropertiesList, with systemProperty as the element id;
      // each element is typed as a plain String.
      org.apache.struts.taglib.nested.logic.NestedIterateTag _jspx_th_nested_002diterate_005f3 = (org.apache.struts.taglib.nested.logic.NestedIterateTag) _jspx_tagPool_nested_002diterate_0026_005ftype_005fproperty_005fname_005fid_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedIterateTag.class);
      _jspx_th_nested_002diterate_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_002diterate_005f3.setParent(null);
      _jspx_th_nested_002diterate_005f3.setName("EditTabsBean");
      _jspx_th_nested_002diterate_005f3.setId("systemProperty");
      _jspx_th_nested_002diterate_005f3.setProperty("showSystemStatusBean.systemPropertiesList");
      _jspx_th_nested_002diterate_005f3.setType("java.lang.String");
      // As in the other loops, the start result decides whether the body runs and whether output
      // is buffered.
      int _jspx_eval_nested_002diterate_005f3 = _jspx_th_nested_002diterate_005f3.doStartTag();
      if (_jspx_eval_nested_002diterate_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        java.lang.String systemProperty = null;
        if (_jspx_eval_nested_002diterate_005f3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_002diterate_005f3);
        // Holds the first property string once the tag has exposed it.
        systemProperty = (java.lang.String) _jspx_page_context.findAttribute("systemProperty");
        do {
          out.write("\r\n");
          out.write("\t\t\t<p style=\"word-break:break-all;\">\r\n");
          out.write("\t\t\t\t");
          // Prints one system property string per paragraph.
          if (_jspx_meth_bean_005fwrite_005f3((jakarta.servlet.jsp.tagext.JspTag)_jspx_th_nested_002diterate_005f3, _jspx_page_context))
            return;
          out.write("<br>\r\n");
          out.write("\t\t\t</p>\r\n");
          out.write("\t\t");
          // The loop stops as soon as doAfterBody returns anything but EVAL_BODY_AGAIN.
          int evalDoAfterBody = _jspx_th_nested_002diterate_005f3.doAfterBody();
          systemProperty = (java.lang.String) _jspx_page_context.findAttribute("systemProperty");
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Popping here returns out to the page writer that the closing markup below is written to.
        if (_jspx_eval_nested_002diterate_005f3 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      // The final end-tag check; on the normal path the handler is then returned to its pool.
      if (_jspx_th_nested_002diterate_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      _jspx_tagPool_nested_002diterate_0026_005ftype_005fproperty_005fname_005fid_005fnobody.reuse(_jspx_th_nested_002diterate_005f3);
      out.write("\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\t\t<br>\r\n");
      out.write("\t</div>\r\n");
      // Closes the settings section and the tab body; no trailing line break is written after
      // this.
      out.write("</div>");
    } catch (java.lang.Throwable t) {
      // SkipPageException is how a tag normally stops a page, so it is swallowed with no error
      // handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        // A zero buffer size means nothing is held back, so there is nothing to flush or clear.
        if (out != null && out.getBufferSize() != 0)
          try {
            // Once the response is committed, buffered text can only be flushed; before that the
            // buffer is discarded so any error output starts from an empty body.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        // The page context handles the throwable when it exists. If getPageContext itself failed,
        // the throwable is wrapped in a ServletException and thrown instead.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs for every exit from the try block, including SKIP_PAGE returns and handled
      // exceptions, giving the page context back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * All message helpers follow one pattern: borrow a handler, set the page context, a null parent
   * and the key, run the start and end tags, and return true only for SKIP_PAGE. On that path the
   * handler is not reused. This one supplies the tab heading.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.system.overview.Description");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Label of the virtual machine tile; same borrow, run and reuse sequence as the heading helper.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.system.system.overview.VirtualMachine");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * All value helpers name the page attribute EditTabsBean and a property path starting at
   * showSystemStatusBean, then print the result. They return true only when doEndTag gives
   * SKIP_PAGE. This one supplies the virtual machine value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.WriteTag _jspx_th_nested_002dpriv_005fwrite_005f0 = (com.ixdaria.atl.taglib.nestedpriv.WriteTag) _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.WriteTag.class);
    _jspx_th_nested_002dpriv_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fwrite_005f0.setParent(null);
    _jspx_th_nested_002dpriv_005fwrite_005f0.setName("EditTabsBean");
    _jspx_th_nested_002dpriv_005fwrite_005f0.setProperty("showSystemStatusBean.virtualMachine");
    int _jspx_eval_nested_002dpriv_005fwrite_005f0 = _jspx_th_nested_002dpriv_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fwrite_005f0);
    return false;
  }

  /**
   * Label of the VM version tile.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent(null);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.system.system.overview.VmVersion");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * VM version value, read from the vmVersion property; a null parent marks it as a top-level tag,
   * outside any loop.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.WriteTag _jspx_th_nested_002dpriv_005fwrite_005f1 = (com.ixdaria.atl.taglib.nestedpriv.WriteTag) _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.WriteTag.class);
    _jspx_th_nested_002dpriv_005fwrite_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fwrite_005f1.setParent(null);
    _jspx_th_nested_002dpriv_005fwrite_005f1.setName("EditTabsBean");
    _jspx_th_nested_002dpriv_005fwrite_005f1.setProperty("showSystemStatusBean.vmVersion");
    int _jspx_eval_nested_002dpriv_005fwrite_005f1 = _jspx_th_nested_002dpriv_005fwrite_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fwrite_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fwrite_005f1);
    return false;
  }

  /**
   * Label of the vendor tile.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent(null);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.system.system.overview.Vendor");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Vendor value, read from showSystemStatusBean.vendor.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.WriteTag _jspx_th_nested_002dpriv_005fwrite_005f2 = (com.ixdaria.atl.taglib.nestedpriv.WriteTag) _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.WriteTag.class);
    _jspx_th_nested_002dpriv_005fwrite_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fwrite_005f2.setParent(null);
    _jspx_th_nested_002dpriv_005fwrite_005f2.setName("EditTabsBean");
    _jspx_th_nested_002dpriv_005fwrite_005f2.setProperty("showSystemStatusBean.vendor");
    int _jspx_eval_nested_002dpriv_005fwrite_005f2 = _jspx_th_nested_002dpriv_005fwrite_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fwrite_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fwrite_005f2);
    return false;
  }

  /**
   * Label of the Java version tile.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent(null);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.system.system.overview.JavaVersion");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Java version value; borrowed from the same write pool as the other value helpers and returned
   * only when the page continues.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f3(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.WriteTag _jspx_th_nested_002dpriv_005fwrite_005f3 = (com.ixdaria.atl.taglib.nestedpriv.WriteTag) _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.WriteTag.class);
    _jspx_th_nested_002dpriv_005fwrite_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fwrite_005f3.setParent(null);
    _jspx_th_nested_002dpriv_005fwrite_005f3.setName("EditTabsBean");
    _jspx_th_nested_002dpriv_005fwrite_005f3.setProperty("showSystemStatusBean.javaVersion");
    int _jspx_eval_nested_002dpriv_005fwrite_005f3 = _jspx_th_nested_002dpriv_005fwrite_005f3.doStartTag();
    if (_jspx_th_nested_002dpriv_005fwrite_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fwrite_005f3);
    return false;
  }

  /**
   * Label of the operating system tile.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent(null);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.system.system.overview.OperatingSystem");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Operating system value, read from the operatingSystem property.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f4(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.WriteTag _jspx_th_nested_002dpriv_005fwrite_005f4 = (com.ixdaria.atl.taglib.nestedpriv.WriteTag) _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.WriteTag.class);
    _jspx_th_nested_002dpriv_005fwrite_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fwrite_005f4.setParent(null);
    _jspx_th_nested_002dpriv_005fwrite_005f4.setName("EditTabsBean");
    _jspx_th_nested_002dpriv_005fwrite_005f4.setProperty("showSystemStatusBean.operatingSystem");
    int _jspx_eval_nested_002dpriv_005fwrite_005f4 = _jspx_th_nested_002dpriv_005fwrite_005f4.doStartTag();
    if (_jspx_th_nested_002dpriv_005fwrite_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fwrite_005f4);
    return false;
  }

  /**
   * Visible label text of the CPU tile's label tooltip.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent(null);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.system.system.overview.CPUModel");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Architecture label, written inside the inner span of the CPU label tooltip instead of a
   * separate tile.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent(null);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.system.system.overview.Architecture");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * CPU model value, the visible text of the value tooltip.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f5(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.WriteTag _jspx_th_nested_002dpriv_005fwrite_005f5 = (com.ixdaria.atl.taglib.nestedpriv.WriteTag) _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.WriteTag.class);
    _jspx_th_nested_002dpriv_005fwrite_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fwrite_005f5.setParent(null);
    _jspx_th_nested_002dpriv_005fwrite_005f5.setName("EditTabsBean");
    _jspx_th_nested_002dpriv_005fwrite_005f5.setProperty("showSystemStatusBean.cpuModel");
    int _jspx_eval_nested_002dpriv_005fwrite_005f5 = _jspx_th_nested_002dpriv_005fwrite_005f5.doStartTag();
    if (_jspx_th_nested_002dpriv_005fwrite_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fwrite_005f5);
    return false;
  }

  /**
   * Architecture value, placed in the inner span of the CPU value tooltip alongside the model.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f6(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.WriteTag _jspx_th_nested_002dpriv_005fwrite_005f6 = (com.ixdaria.atl.taglib.nestedpriv.WriteTag) _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.WriteTag.class);
    _jspx_th_nested_002dpriv_005fwrite_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fwrite_005f6.setParent(null);
    _jspx_th_nested_002dpriv_005fwrite_005f6.setName("EditTabsBean");
    _jspx_th_nested_002dpriv_005fwrite_005f6.setProperty("showSystemStatusBean.architecture");
    int _jspx_eval_nested_002dpriv_005fwrite_005f6 = _jspx_th_nested_002dpriv_005fwrite_005f6.doStartTag();
    if (_jspx_th_nested_002dpriv_005fwrite_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fwrite_005f6);
    return false;
  }

  /**
   * Label of the core count tile.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent(null);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.system.system.overview.NumberOfCores");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Processor count value, read from noOfProcessors; it sits in a plain span with no id or unit
   * suffix.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f7(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.WriteTag _jspx_th_nested_002dpriv_005fwrite_005f7 = (com.ixdaria.atl.taglib.nestedpriv.WriteTag) _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.WriteTag.class);
    _jspx_th_nested_002dpriv_005fwrite_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fwrite_005f7.setParent(null);
    _jspx_th_nested_002dpriv_005fwrite_005f7.setName("EditTabsBean");
    _jspx_th_nested_002dpriv_005fwrite_005f7.setProperty("showSystemStatusBean.noOfProcessors");
    int _jspx_eval_nested_002dpriv_005fwrite_005f7 = _jspx_th_nested_002dpriv_005fwrite_005f7.doStartTag();
    if (_jspx_th_nested_002dpriv_005fwrite_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fwrite_005f7);
    return false;
  }

  /**
   * Label of the committed virtual memory tile.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent(null);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.system.system.overview.CommittedVirtualMemory");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Formatted committed virtual memory; the caller wraps it in the spanCommittedVirtualMemory span
   * and appends B.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f8(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.WriteTag _jspx_th_nested_002dpriv_005fwrite_005f8 = (com.ixdaria.atl.taglib.nestedpriv.WriteTag) _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.WriteTag.class);
    _jspx_th_nested_002dpriv_005fwrite_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fwrite_005f8.setParent(null);
    _jspx_th_nested_002dpriv_005fwrite_005f8.setName("EditTabsBean");
    _jspx_th_nested_002dpriv_005fwrite_005f8.setProperty("showSystemStatusBean.formattedCommittedVirtualMemory");
    int _jspx_eval_nested_002dpriv_005fwrite_005f8 = _jspx_th_nested_002dpriv_005fwrite_005f8.doStartTag();
    if (_jspx_th_nested_002dpriv_005fwrite_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fwrite_005f8);
    return false;
  }

  /**
   * Label of the physical memory tile, which shows free and total on two lines.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent(null);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.system.system.overview.PhysicalMemory");
    int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Formatted free physical memory, placed in the spanFreePhysicalMemory span.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f9(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.WriteTag _jspx_th_nested_002dpriv_005fwrite_005f9 = (com.ixdaria.atl.taglib.nestedpriv.WriteTag) _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.WriteTag.class);
    _jspx_th_nested_002dpriv_005fwrite_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fwrite_005f9.setParent(null);
    _jspx_th_nested_002dpriv_005fwrite_005f9.setName("EditTabsBean");
    _jspx_th_nested_002dpriv_005fwrite_005f9.setProperty("showSystemStatusBean.formattedFreePhysicalMemory");
    int _jspx_eval_nested_002dpriv_005fwrite_005f9 = _jspx_th_nested_002dpriv_005fwrite_005f9.doStartTag();
    if (_jspx_th_nested_002dpriv_005fwrite_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fwrite_005f9);
    return false;
  }

  /**
   * Free label after the free physical memory figure; the same key is used again by the swap
   * tile's free label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent(null);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.system.system.overview.Free");
    int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Formatted total physical memory, placed in the spanTotalPhysicalMemory span on the second line
   * of the tile.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f10(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.WriteTag _jspx_th_nested_002dpriv_005fwrite_005f10 = (com.ixdaria.atl.taglib.nestedpriv.WriteTag) _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.WriteTag.class);
    _jspx_th_nested_002dpriv_005fwrite_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fwrite_005f10.setParent(null);
    _jspx_th_nested_002dpriv_005fwrite_005f10.setName("EditTabsBean");
    _jspx_th_nested_002dpriv_005fwrite_005f10.setProperty("showSystemStatusBean.formattedTotalPhysicalMemory");
    int _jspx_eval_nested_002dpriv_005fwrite_005f10 = _jspx_th_nested_002dpriv_005fwrite_005f10.doStartTag();
    if (_jspx_th_nested_002dpriv_005fwrite_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fwrite_005f10);
    return false;
  }

  /**
   * Total label after the total physical memory figure; the same key is used again for total swap.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f12.setParent(null);
    _jspx_th_bean_005fmessage_005f12.setKey("jsp.system.system.overview.Total");
    int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Label of the swap space tile.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f13.setParent(null);
    _jspx_th_bean_005fmessage_005f13.setKey("jsp.system.system.overview.SwapSpace");
    int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  /**
   * Formatted free swap space, placed in the spanFreeSwapSpace span.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f11(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.WriteTag _jspx_th_nested_002dpriv_005fwrite_005f11 = (com.ixdaria.atl.taglib.nestedpriv.WriteTag) _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.WriteTag.class);
    _jspx_th_nested_002dpriv_005fwrite_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fwrite_005f11.setParent(null);
    _jspx_th_nested_002dpriv_005fwrite_005f11.setName("EditTabsBean");
    _jspx_th_nested_002dpriv_005fwrite_005f11.setProperty("showSystemStatusBean.formattedFreeSwapSpace");
    int _jspx_eval_nested_002dpriv_005fwrite_005f11 = _jspx_th_nested_002dpriv_005fwrite_005f11.doStartTag();
    if (_jspx_th_nested_002dpriv_005fwrite_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fwrite_005f11);
    return false;
  }

  /**
   * Second use of the Free key, after the free swap figure; it takes a handler from the shared
   * message pool like every other label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f14.setParent(null);
    _jspx_th_bean_005fmessage_005f14.setKey("jsp.system.system.overview.Free");
    int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Formatted total swap space, placed in the spanTotalSwapSpace span.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f12(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.WriteTag _jspx_th_nested_002dpriv_005fwrite_005f12 = (com.ixdaria.atl.taglib.nestedpriv.WriteTag) _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.WriteTag.class);
    _jspx_th_nested_002dpriv_005fwrite_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fwrite_005f12.setParent(null);
    _jspx_th_nested_002dpriv_005fwrite_005f12.setName("EditTabsBean");
    _jspx_th_nested_002dpriv_005fwrite_005f12.setProperty("showSystemStatusBean.formattedTotalSwapSpace");
    int _jspx_eval_nested_002dpriv_005fwrite_005f12 = _jspx_th_nested_002dpriv_005fwrite_005f12.doStartTag();
    if (_jspx_th_nested_002dpriv_005fwrite_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fwrite_005f12);
    return false;
  }

  /**
   * Second use of the Total key, closing the swap tile.
   */
  private boolean _jspx_meth_bean_005fmessage_005f15(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f15 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f15.setParent(null);
    _jspx_th_bean_005fmessage_005f15.setKey("jsp.system.system.overview.Total");
    int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
    if (_jspx_th_bean_005fmessage_005f15.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f15);
    return false;
  }

  /**
   * h3 heading of the settings section that holds the four list and path subsections.
   */
  private boolean _jspx_meth_bean_005fmessage_005f16(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f16 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f16.setParent(null);
    _jspx_th_bean_005fmessage_005f16.setKey("jsp.system.system.overview.SystemSettings");
    int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
    if (_jspx_th_bean_005fmessage_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f16);
    return false;
  }

  /**
   * h4 heading of the VM arguments subsection, written before its loop starts.
   */
  private boolean _jspx_meth_bean_005fmessage_005f17(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f17 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f17.setParent(null);
    _jspx_th_bean_005fmessage_005f17.setKey("jsp.system.system.overview.VmArguments");
    int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
    if (_jspx_th_bean_005fmessage_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f17);
    return false;
  }

  /**
   * Parent is set to the enclosing iterate tag, so this write handler is nested inside the loop.
   * The name vmArgument refers to the attribute the loop refreshes on each pass, so each call
   * prints the current argument.
   */
  private boolean _jspx_meth_bean_005fwrite_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_002diterate_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.WriteTag _jspx_th_bean_005fwrite_005f0 = (org.apache.struts.taglib.bean.WriteTag) _jspx_tagPool_bean_005fwrite_0026_005fname_005fnobody.get(org.apache.struts.taglib.bean.WriteTag.class);
    _jspx_th_bean_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fwrite_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_002diterate_005f0);
    _jspx_th_bean_005fwrite_005f0.setName("vmArgument");
    int _jspx_eval_bean_005fwrite_005f0 = _jspx_th_bean_005fwrite_005f0.doStartTag();
    if (_jspx_th_bean_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fwrite_0026_005fname_005fnobody.reuse(_jspx_th_bean_005fwrite_005f0);
    return false;
  }

  /**
   * h4 heading of the class path subsection.
   */
  private boolean _jspx_meth_bean_005fmessage_005f18(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f18 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f18.setParent(null);
    _jspx_th_bean_005fmessage_005f18.setKey("jsp.system.system.overview.ClassPath");
    int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
    if (_jspx_th_bean_005fmessage_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f18);
    return false;
  }

  /**
   * Prints the current classPath element; it is called once per pass of the second loop with that
   * loop's handler as parent.
   */
  private boolean _jspx_meth_bean_005fwrite_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_002diterate_005f1, jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.WriteTag _jspx_th_bean_005fwrite_005f1 = (org.apache.struts.taglib.bean.WriteTag) _jspx_tagPool_bean_005fwrite_0026_005fname_005fnobody.get(org.apache.struts.taglib.bean.WriteTag.class);
    _jspx_th_bean_005fwrite_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fwrite_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_002diterate_005f1);
    _jspx_th_bean_005fwrite_005f1.setName("classPath");
    int _jspx_eval_bean_005fwrite_005f1 = _jspx_th_bean_005fwrite_005f1.doStartTag();
    if (_jspx_th_bean_005fwrite_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fwrite_0026_005fname_005fnobody.reuse(_jspx_th_bean_005fwrite_005f1);
    return false;
  }

  /**
   * h4 heading of the library path subsection, the only one of the four that shows a single value.
   */
  private boolean _jspx_meth_bean_005fmessage_005f19(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f19 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f19.setParent(null);
    _jspx_th_bean_005fmessage_005f19.setKey("jsp.system.system.overview.LibraryPath");
    int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
    if (_jspx_th_bean_005fmessage_005f19.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f19);
    return false;
  }

  /**
   * Library path value; unlike the three lists it is printed once, as a single string, from
   * showSystemStatusBean.libraryPath.
   */
  private boolean _jspx_meth_nested_002dpriv_005fwrite_005f13(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    com.ixdaria.atl.taglib.nestedpriv.WriteTag _jspx_th_nested_002dpriv_005fwrite_005f13 = (com.ixdaria.atl.taglib.nestedpriv.WriteTag) _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.get(com.ixdaria.atl.taglib.nestedpriv.WriteTag.class);
    _jspx_th_nested_002dpriv_005fwrite_005f13.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fwrite_005f13.setParent(null);
    _jspx_th_nested_002dpriv_005fwrite_005f13.setName("EditTabsBean");
    _jspx_th_nested_002dpriv_005fwrite_005f13.setProperty("showSystemStatusBean.libraryPath");
    int _jspx_eval_nested_002dpriv_005fwrite_005f13 = _jspx_th_nested_002dpriv_005fwrite_005f13.doStartTag();
    if (_jspx_th_nested_002dpriv_005fwrite_005f13.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_nested_002dpriv_005fwrite_0026_005fname_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fwrite_005f13);
    return false;
  }

  /**
   * h4 heading of the boot class path subsection.
   */
  private boolean _jspx_meth_bean_005fmessage_005f20(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f20 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f20.setParent(null);
    _jspx_th_bean_005fmessage_005f20.setKey("jsp.system.system.overview.BootClassPath");
    int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
    if (_jspx_th_bean_005fmessage_005f20.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f20);
    return false;
  }

  /**
   * Prints the current bootClassPath element inside the third loop, with that loop's handler as
   * parent.
   */
  private boolean _jspx_meth_bean_005fwrite_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_002diterate_005f2, jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.WriteTag _jspx_th_bean_005fwrite_005f2 = (org.apache.struts.taglib.bean.WriteTag) _jspx_tagPool_bean_005fwrite_0026_005fname_005fnobody.get(org.apache.struts.taglib.bean.WriteTag.class);
    _jspx_th_bean_005fwrite_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fwrite_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_002diterate_005f2);
    _jspx_th_bean_005fwrite_005f2.setName("bootClassPath");
    int _jspx_eval_bean_005fwrite_005f2 = _jspx_th_bean_005fwrite_005f2.doStartTag();
    if (_jspx_th_bean_005fwrite_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fwrite_0026_005fname_005fnobody.reuse(_jspx_th_bean_005fwrite_005f2);
    return false;
  }

  /**
   * h4 heading of the system properties subsection, the last heading written.
   */
  private boolean _jspx_meth_bean_005fmessage_005f21(jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f21 = (org.apache.struts.taglib.bean.MessageTag) _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f21.setParent(null);
    _jspx_th_bean_005fmessage_005f21.setKey("jsp.system.system.overview.SystemProperties");
    int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
    if (_jspx_th_bean_005fmessage_005f21.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f21);
    return false;
  }

  /**
   * Prints the current systemProperty element inside the fourth loop. As with every helper, the
   * handler returns to its pool only when the page continues.
   */
  private boolean _jspx_meth_bean_005fwrite_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_002diterate_005f3, jakarta.servlet.jsp.PageContext _jspx_page_context) throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.WriteTag _jspx_th_bean_005fwrite_005f3 = (org.apache.struts.taglib.bean.WriteTag) _jspx_tagPool_bean_005fwrite_0026_005fname_005fnobody.get(org.apache.struts.taglib.bean.WriteTag.class);
    _jspx_th_bean_005fwrite_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fwrite_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_002diterate_005f3);
    _jspx_th_bean_005fwrite_005f3.setName("systemProperty");
    int _jspx_eval_bean_005fwrite_005f3 = _jspx_th_bean_005fwrite_005f3.doStartTag();
    if (_jspx_th_bean_005fwrite_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_bean_005fwrite_0026_005fname_005fnobody.reuse(_jspx_th_bean_005fwrite_005f3);
    return false;
  }
}
