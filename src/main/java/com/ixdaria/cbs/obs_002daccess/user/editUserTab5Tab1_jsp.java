/*
 * Renders the usage-statistics tab of the user edit screen. It reads the EditUserBean from the
 * page's scopes and, when backup sets or destinations are missing, prints only a short notice.
 * Otherwise it writes a filter form for view, destination, backup set and period, followed by a
 * jqPlot line chart or an included list table. In graph view, Java code walks the line beans and
 * their points to build series colors, per-series options and a nested data array, which go into
 * an inline script with the client-side period checks and submit helpers. Form controls come from
 * Struts nested tags rooted at EditUserBean.statistics.editUsageBean, each run by a private helper
 * that borrows a handler from a pool. The pools are created in _jspInit and released in
 * _jspDestroy, so _jspService and every helper rely on _jspInit having run first.
 */
package com.ixdaria.cbs.obs_002daccess.user;

import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.statistics.EditUsageBean;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import java.util.ArrayList;
import java.util.Iterator;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Silences unused-variable, serialization and static-analysis warnings for the whole class. The
 * rule keys cover duplicated literals, non-serializable fields and method complexity, and the long
 * service method trips each of them.
 */
@SuppressWarnings({ "serial", "unused", "java:S1192", "java:S1948", "java:S3776" })
public final class editUserTab5Tab1_jsp extends org.apache.jasper.runtime.HttpJspBase
                                        implements org.apache.jasper.runtime.JspSourceDependent,
                                             org.apache.jasper.runtime.JspSourceDirectives,
                                             org.apache.jasper.runtime.JspSourceImports {

  // Shared by every instance and request. Each request gets its PageContext from this factory and
  // hands it back to it, and the EL expression factory is reached through it.
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  // Package imports reported through getPackageImports; the static block below fills this once
  // when the class loads.
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  // Class imports reported through getClassImports. The LinkedHashSet keeps them in the order they
  // are added.
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // A capacity of 4 is enough for the three entries added to each set without resizing.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<>(4);
    _jspx_imports_classes.add("org.apache.commons.text.StringEscapeUtils");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.statistics.EditUsageBean");
    _jspx_imports_classes.add("java.util.ArrayList");
  }

  // Each pool holds reusable handlers for one tag with one fixed set of attributes. A handler is
  // taken with get and given back with reuse once its doEndTag has run.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_html_005fdefine_005f0_005fEditTabsBeanRoot_005fname_005ftype_005fid_nobody;
  // All twelve bean:message helpers draw from this single pool, because they share the same tag
  // and the single key attribute.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_bean_005fmessage_005f0_005fkey_nobody;
  // Serves all four javascript:message helpers: the two axis labels and the two alert texts.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_javascript_005fmessage_005f0_005fkey_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_nested_005froot_005fname_nobody;
  // Serves both nested:property tags, statistics and editUsageBean. The outer handler is still
  // checked out while the inner one is taken, so the two are distinct instances.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_nested_005fproperty_005fproperty_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_nested_005fhidden_005fstyleId_property_nobody;
  // Used by the view and destination selects, which both set onchange.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_nested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fproperty_nobody;
  // Used only by the backup-set select, which has no onchange handler.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_nested_002dpriv_005fselect_005foptionsProperty_005fproperty_nobody;
  // Used only by the period select, the one select that also sets a styleId.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_nested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fstyleId_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_nested_005fnotEqual_005fvalue_property_nobody;
  // Serves the from and to date text fields.
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_nested_005ftext_005fstyleId_styleClass_size_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_nested_005fequal_005fvalue_property_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_html_005fdefine_005f1_005fid_005fname_005ftype_005ftoScope_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_html_005fdefine_005f2_005fvalue_005fname_005fid_005ftoScope_type_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_th_html_005fdefine_005f3_005fid_005fproperty_005fname_005ftoScope_nobody;

  // Volatile so that the double-checked locking in _jsp_getExpressionFactory publishes the fully
  // built factory to other threads.
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  // Volatile for the same double-checked pattern in _jsp_getInstanceManager.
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

  // Reports that an EL identifier which cannot be resolved is not treated as an error on this
  // page.
  public boolean getErrorOnELNotFound() {
    return false;
  }

  // Lazily looks up the expression factory through the application's JSP context on the first
  // call. The unlocked null check avoids locking once the field is set, and the check inside the
  // lock stops two racing threads from both assigning it.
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

  // Same lazy double-checked lookup as the expression factory, fetching the instance manager from
  // the servlet config on the first call.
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

  // Creates one pool per handler field from the servlet config. This must run before any request,
  // because _jspService and the private helpers call get on these pools without null checks.
  public void _jspInit() {
    this._jspx_th_html_005fdefine_005f0_005fEditTabsBeanRoot_005fname_005ftype_005fid_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_th_bean_005fmessage_005f0_005fkey_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_th_javascript_005fmessage_005f0_005fkey_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_th_nested_005froot_005fname_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_th_nested_005fproperty_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_th_nested_005fhidden_005fstyleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_th_nested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_th_nested_002dpriv_005fselect_005foptionsProperty_005fproperty_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_th_nested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fstyleId_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_th_nested_005fnotEqual_005fvalue_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_th_nested_005ftext_005fstyleId_styleClass_size_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_th_nested_005fequal_005fvalue_property_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_th_html_005fdefine_005f1_005fid_005fname_005ftype_005ftoScope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_th_html_005fdefine_005f2_005fvalue_005fname_005fid_005ftoScope_type_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_th_html_005fdefine_005f3_005fid_005fproperty_005fname_005ftoScope_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  // Releases every pool when the servlet is taken out of service. After this the pools must not
  // serve requests again.
  public void _jspDestroy() {
    this._jspx_th_html_005fdefine_005f0_005fEditTabsBeanRoot_005fname_005ftype_005fid_nobody.release();
    this._jspx_th_bean_005fmessage_005f0_005fkey_nobody.release();
    this._jspx_th_javascript_005fmessage_005f0_005fkey_nobody.release();
    this._jspx_th_nested_005froot_005fname_nobody.release();
    this._jspx_th_nested_005fproperty_005fproperty_nobody.release();
    this._jspx_th_nested_005fhidden_005fstyleId_property_nobody.release();
    this._jspx_th_nested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fproperty_nobody.release();
    this._jspx_th_nested_002dpriv_005fselect_005foptionsProperty_005fproperty_nobody.release();
    this._jspx_th_nested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fstyleId_property_nobody.release();
    this._jspx_th_nested_005fnotEqual_005fvalue_property_nobody.release();
    this._jspx_th_nested_005ftext_005fstyleId_styleClass_size_property_nobody.release();
    this._jspx_th_nested_005fequal_005fvalue_property_nobody.release();
    this._jspx_th_html_005fdefine_005f1_005fid_005fname_005ftype_005ftoScope_nobody.release();
    this._jspx_th_html_005fdefine_005f2_005fvalue_005fname_005fid_005ftoScope_type_nobody.release();
    this._jspx_th_html_005fdefine_005f3_005fid_005fproperty_005fname_005ftoScope_nobody.release();
  }

  // Filters the HTTP method, then writes the page in order. The steps are the cache headers, the
  // vertical-tab include, the bean lookup, then one of three branches: no backup sets, no
  // destinations, or the full form. Any helper that returns true, or any tag whose doEndTag yields
  // SKIP_PAGE, makes the method return at once. An exception is routed to the page's error
  // handling.
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Error dispatches skip the method check, so this page still renders as part of error handling
    // whatever method the failing request used.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // An OPTIONS request only gets the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST or HEAD (for example PUT) gets the Allow header and a 405
      // error, and no page output.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // Only pageContext, out and _jspx_page_context are used later. _jspx_out keeps the top-level
    // writer because out is swapped for body-content writers while nested tags buffer their
    // bodies.
    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type and charset are set before the PageContext is made, so the writer it
      // creates encodes as UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // The arguments are: no error-page URL, a session is required, an 8192-character output
      // buffer, and autoflush when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("\r\n\r\n");

	// These headers ask browsers and proxies not to reuse a stored copy, so the statistics are
	// fetched fresh each time.
	response.addHeader("Pragma", "no-cache");
	response.addHeader("Cache-Control", "no-cache");
	// "1" is not a valid HTTP date, and HTTP caches must treat an invalid Expires value as already
	// in the past.
	response.addHeader("Expires", "1");
	
      out.write("\r\n\r\n\r\n");
      // Includes the shared vertical-tab page into the same response. Passing false means the
      // buffer is not flushed first, so a later error can still clear what has been written.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
      out.write("\r\n");
      //  html:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_html_005fdefine_005f0_005fEditTabsBeanRoot_005fname_005ftype_005fid_nobody = (org.apache.struts.taglib.bean.DefineTag) this._jspx_th_html_005fdefine_005f0_005fEditTabsBeanRoot_005fname_005ftype_005fid_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      // The define tag runs at the top level, so it has no parent tag.
      _jspx_th_html_005fdefine_005f0_005fEditTabsBeanRoot_005fname_005ftype_005fid_nobody.setPageContext(_jspx_page_context);
      _jspx_th_html_005fdefine_005f0_005fEditTabsBeanRoot_005fname_005ftype_005fid_nobody.setParent(null);
      // Exposes the EditUserBean attribute again under the name EditTabsBeanRoot, typed as
      // EditUserBean, so the scriptlet below can find it.
      _jspx_th_html_005fdefine_005f0_005fEditTabsBeanRoot_005fname_005ftype_005fid_nobody.setId("EditTabsBeanRoot");
      _jspx_th_html_005fdefine_005f0_005fEditTabsBeanRoot_005fname_005ftype_005fid_nobody.setName("EditUserBean");
      _jspx_th_html_005fdefine_005f0_005fEditTabsBeanRoot_005fname_005ftype_005fid_nobody.setType("com.ixdaria.cbs.obs.access.user.EditUserBean");
      int _jspx_eval_html_005fdefine_005f0 = _jspx_th_html_005fdefine_005f0_005fEditTabsBeanRoot_005fname_005ftype_005fid_nobody.doStartTag();
      // On SKIP_PAGE the handler is not returned to the pool and the rest of the page is skipped.
      if (_jspx_th_html_005fdefine_005f0_005fEditTabsBeanRoot_005fname_005ftype_005fid_nobody.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The handler goes back to its pool only after a normal end.
      this._jspx_th_html_005fdefine_005f0_005fEditTabsBeanRoot_005fname_005ftype_005fid_nobody.reuse(_jspx_th_html_005fdefine_005f0_005fEditTabsBeanRoot_005fname_005ftype_005fid_nobody);
      // Opens the tab header and the two container divs. These are closed at the very end of the
      // try block, after whichever branch runs.
      out.write("\r\n<div class=\"cbs-tab-header-base\"></div>\r\n<div class=\"cbs-tab-body\">\r\n<div class=\"cbs-main_container\">\r\n");

  // findAttribute searches the page, request, session and application scopes in that order. If the
  // attribute is absent the value is null and the next line throws, which the catch block turns
  // into page-exception handling.
  EditUserBean editUserBean = (EditUserBean) _jspx_page_context.findAttribute("EditTabsBeanRoot");

      // The backup-set check comes first. When both the backup-set list and the destination list
      // are empty, only the no-backup-set notice appears. A null list counts as empty.
      if (editUserBean.getStatistics().getEditUsageBean().getBackupSetList() == null || editUserBean.getStatistics().getEditUsageBean().getBackupSetList().isEmpty()) {
      // The heading and the notice text come from two message helpers, each of which can stop the
      // page.
      out.write("\r\n<h3>");
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</h3>\r\n");
      if (_jspx_meth_bean_005fmessage_005f1(_jspx_page_context))
        return;
      out.write("\r\n");
} else if (editUserBean.getStatistics().getEditUsageBean().getDestinationList() == null || editUserBean.getStatistics().getEditUsageBean().getDestinationList().isEmpty()) {
      // Same layout as the first branch, but with the no-destination notice.
      out.write("\r\n<h3>");
      if (_jspx_meth_bean_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("</h3>\r\n");
      if (_jspx_meth_bean_005fmessage_005f3(_jspx_page_context))
        return;
      out.write("\r\n");
} else {
      // The full branch loads the jqPlot core and plugins; excanvas is loaded only for Internet
      // Explorer before version 9. objLineChart starts from getLineChart() and is changed below
      // before $.jqplot receives it inside the document-ready handler.
      out.write("\r\n<!--[if lt IE 9]><script language=\"javascript\" type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/excanvas.min.js\"></script><![endif]-->\r\n<script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/jquery.jqplot.js\"></script>\r\n<script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.dateAxisRenderer.min.js\"></script>\r\n<script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.canvasTextRenderer.min.js\"></script>\r\n<script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.canvasAxisTickRenderer.min.js\"></script>\r\n<script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.canvasAxisLabelRenderer.min.js\"></script>\r\n<script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.enhancedLegendRenderer.min.js\"></script>\r\n<script type=\"text/javascript\" src=\"/cbs/jsp/lib/jqplot/plugins/jqplot.highlighter.min.js\"></script>\r\n<link rel=\"stylesheet\" type=\"text/css\" href=\"/cbs/jsp/lib/jqplot/jquery.jqplot.min.css\" />\r\n\r\n<script type=\"text/javascript\">\r\n\t<!--\r\n\tvar objLineChart = getLineChart();\r\n\t$(function() {\r\n\t\t");
      out.write("\r\n\t\t");
// Chart options and data are written only in graph view. The datepicker setup after this block
// runs in every view.
if ("graph".equals(editUserBean.getStatistics().getEditUsageBean().getView())) {
      // Turns off jqPlot's image button and shows the legend inside the plot at the top-right.
      // Clearing axesDefaults.max leaves the upper bound of the axes to jqPlot.
      out.write("\r\n\t\t\t$.jqplot._noToImageButton = true;\r\n\t\t\tobjLineChart.legend = {\r\n\t\t\t\tshow: true,\r\n\t\t\t\tlocation: 'ne',\r\n\t\t\t\tplacement: 'inside'\r\n\t\t\t};\r\n\t\t\tobjLineChart.axesDefaults.max = null; ");
      out.write("\r\n\t\t\t");
      // The x-axis label is written by the javascript:message tag inside a single-quoted JS
      // string.
      out.write("\r\n\t\t\tobjLineChart.axes.xaxis.label = '");
      if (_jspx_meth_javascript_005fmessage_005f0(_jspx_page_context))
        return;
      // The y axis starts at 0 and is padded by 1.2, leaving room above the largest size.
      out.write("';\r\n\t\t\tobjLineChart.axes.xaxis.labelRenderer = $.jqplot.CanvasAxisLabelRenderer;\r\n\t\t\tobjLineChart.axes.xaxis.labelOptions = {\r\n\t\t\t\tfontFamily: 'Arial, sans-serif',\r\n\t\t\t\tfontSize: '12px',\r\n\t\t\t\ttextColor: '#000'\r\n\t\t\t};\r\n\t\t\tobjLineChart.axes.yaxis.min = 0;\r\n\t\t\tobjLineChart.axes.yaxis.pad = 1.2;\r\n\t\t\t");
      out.write("\r\n\t\t\tobjLineChart.axes.yaxis.label = '");
      // The y-axis label is written the same way as the x-axis label.
      if (_jspx_meth_javascript_005fmessage_005f1(_jspx_page_context))
        return;
      // tooltipAxes "xy" makes the highlighter pass both the x and y values into the two %s slots
      // of the getFormatString template.
      out.write("';\r\n\t\t\tobjLineChart.axes.yaxis.labelRenderer = $.jqplot.CanvasAxisLabelRenderer;\r\n\t\t\tobjLineChart.axes.yaxis.labelOptions = {\r\n\t\t\t\tfontFamily: 'Arial, sans-serif',\r\n\t\t\t\tfontSize: '12px',\r\n\t\t\t\ttextColor: '#000'\r\n\t\t\t};\r\n\t\t\tobjLineChart.highlighter.tooltipAxes = \"xy\";\r\n\t\t\t");

		// Builds a comma-separated list of quoted colors, one per line bean in list order. For
		// colors #f00 and #00f it yields "#f00", "#00f", and for an empty list it stays empty,
		// giving [].
		String sColor = "";
		// The same list drives the colors, the series options and the data below. Because each
		// pass walks it in the same order, the i-th color, series entry and data line all belong
		// to the same line bean. The list must not be null here.
		ArrayList lineBeanList = editUserBean.getStatistics().getEditUsageBean().getLineBeanList();
		for (int index = 0; index < lineBeanList.size(); index++) {
			EditUsageBean.LineBean lineBean = (EditUsageBean.LineBean)lineBeanList.get(index);
			// A separator is added before every color except the first, because sColor is still
			// empty only on the first pass.
			sColor += ("".equals(sColor) ? "" : ", ");
			sColor += "\"" + lineBean.getColor() + "\"";
		}

      // jqPlot assigns seriesColors to series by position.
      out.write("\r\n\t\t\tobjLineChart.seriesColors = [");
      out.print(sColor);
      out.write("];\r\n\t\t\tobjLineChart.series = [\r\n\t\t\t\t");

		// Writes one series object per line bean. Each gets a highlighter template built on the
		// client from the destination and backup-set names, and the backup-set name as its legend
		// label.
		for (int index = 0; index < lineBeanList.size(); index++) {
			EditUsageBean.LineBean lineBean = (EditUsageBean.LineBean)lineBeanList.get(index);

      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t");
      out.write("\r\n\t\t\t\t\t{highlighter: {formatString: getFormatString(\"");
      // The name is HTML-escaped because getFormatString places it in the tooltip's HTML table. It
      // is then JS-escaped because it is printed inside a double-quoted script string literal.
      out.print( StringEscapeUtils.escapeEcmaScript(StringEscapeUtils.escapeHtml4(lineBean.getDestinationName())));
      out.write("\", \"");
      out.print( StringEscapeUtils.escapeEcmaScript(StringEscapeUtils.escapeHtml4(lineBean.getBackupSetName())));
      out.write("\")}, label:\"");
      // The legend label gets the same double escaping as the tooltip names.
      out.print( StringEscapeUtils.escapeEcmaScript(StringEscapeUtils.escapeHtml4(lineBean.getBackupSetName())));
      out.write("\"},\r\n\t\t\t\t");

		}

      // Closes the series array opened before the loop.
      out.write("\r\n\t\t\t];\r\n\r\n\t\t\t");

		// more than 7 points on a line switches the x axis to a fixed number of ticks
		boolean bNumberTicks = false;
		// Builds a JS array holding one array of points per line. Two lines with points p and q
		// give "[" + "[" + p + "], [" + q + "]" + "]", which is [[p], [q]]. One line gives [[p]],
		// and a line with no points contributes an empty inner array.
		String sData = "[";
		for (int index = 0; index < lineBeanList.size(); index++) {
			// The first line opens its own bracket. Every later line closes the previous line and
			// opens its own with "], [".
			sData += (index == 0 ? "[" : "], [");
			String sSinglePoints = "";
			int nPointCount = 0;
			// The point list is read through a raw iterator, so each element is cast to PointBean.
			Iterator iPoint = ((EditUsageBean.LineBean)lineBeanList.get(index)).getPointList().iterator();
			while (iPoint.hasNext()) {
				EditUsageBean.PointBean pointBean = (EditUsageBean.PointBean)iPoint.next();

				// Points within one line are comma-separated, with no separator before the first.
				sSinglePoints += ("".equals(sSinglePoints) ? "" : ",");
				// Each point becomes a pair of the date, quoted as a string, and the total used
				// size. A date d1 with size 100 gives ["d1", 100].
				sSinglePoints += "[\"" + pointBean.getDate() + "\", " + pointBean.getTotalUsedSize() + "]";
				nPointCount++;

				// The flag is never reset between lines, so a single line reaching 8 points sets
				// it for the whole chart. Lines with at most 7 points each leave it false.
				if (nPointCount > 7) {
					bNumberTicks = true;
				}
			}

			sData += sSinglePoints;
			// Only the last line closes its own bracket; earlier ones are closed by the next
			// line's "], [".
			sData += (index == lineBeanList.size() - 1 ? "]" : "");
		}
		// Closes the outer array.
		sData += "]";
		if (bNumberTicks) {
      // tickInterval is set to an empty string alongside numberTicks "7".
      out.write("\r\n\t\t\t\tobjLineChart.axes.xaxis.tickInterval = \"\";\r\n\t\t\t\tobjLineChart.axes.xaxis.numberTicks = \"7\";\r\n\t\t\t");
} 
      out.write("\r\n\t\t\t");
      out.write("\r\n\t\t\t");
// With no line beans, jqPlot gets a single null point as placeholder data. The chart div is then
// hidden by the nested:equal helper on lineBeanList.empty.
if (lineBeanList.isEmpty()) { 
      out.write("\r\n\t\t\t\tvar plot1 = $.jqplot(\"lineChartStatistics\", [[null]], objLineChart);\r\n\t\t\t");
} else { 
      out.write("\r\n\t\t\t\tvar plot1 = $.jqplot(\"lineChartStatistics\", ");
      // sData goes into the script as raw JS array syntax.
      out.print(sData);
      out.write(", objLineChart);\r\n\t\t\t");
 } 
} 
      out.write("\r\n\r\n\t\t$(\"#from_date\").datepicker({\r\n\t\t\tnumberOfMonths: 1,\r\n\t\t\t");
      // In jQuery UI, dd-mm-yy means two-digit day, two-digit month and four-digit year. That
      // matches what validateDate accepts and what parseDate splits. A maxDate of 0 blocks days
      // after today.
      out.write("\r\n\t\t\tdateFormat: 'dd-mm-yy',\r\n\t\t\tmaxDate: '0',\r\n\t\t\t");
      out.write("\r\n\t\t\tmonthNames: DATE_PICKER_MONTH_NAMES,\r\n\t\t\tmonthNamesShort: DATE_PICKER_MONTH_SHORT_NAMES,\r\n\t\t\t");
      // Picking a from-date becomes the to-picker's minimum, and picking a to-date becomes the
      // from-picker's maximum. This keeps the two pickers from offering a reversed range.
      out.write("\r\n\t\t\tonSelect: function(selected) {\r\n\t\t\t\t$(\"#to_date\").datepicker(\"option\", \"minDate\", selected)\r\n\t\t\t}\r\n\t\t});\r\n\r\n\t\t$(\"#to_date\").datepicker({\r\n\t\t\tnumberOfMonths: 1,\r\n\t\t\t");
      out.write("\r\n\t\t\tdateFormat: 'dd-mm-yy',\r\n\t\t\tmaxDate: '0',\r\n\t\t\t");
      out.write("\r\n\t\t\tmonthNames: DATE_PICKER_MONTH_NAMES,\r\n\t\t\tmonthNamesShort: DATE_PICKER_MONTH_SHORT_NAMES,\r\n\t\t\t");
      // getFormatString returns the tooltip's HTML table; the highlighter fills its two %s slots
      // with the date and the size. changeDestination then marks the submit as coming from the
      // destination select before posting the form.
      out.write("\r\n\t\t\tonSelect: function(selected) {\r\n\t\t\t\t$(\"#from_date\").datepicker(\"option\", \"maxDate\", selected)\r\n\t\t\t}\r\n\t\t});\r\n\t});\r\n\r\n\tfunction getFormatString(destination, backupSet) {\r\n\t\t// return \"<table class='jqplot-highlighter' style='color: black'><tr><td>Destination</td><td>\" + sDestination + \"</td></tr><tr><td>Backup Set</td><td>\" + sBackupSet + \"</td></tr><tr><td>Total Size</td><td>%s</td></tr><tr><td>Data Transfer</td><td>&nbsp;</td></tr><tr><td>Backup</td><td>\" + sBackup + \"</td></tr><tr><td>Restore</td><td>\" + sRestore + \"</td></tr><tr><td>Utilities</td><td>\" + sUtilities + \"</td></tr></table>\";\r\n\t\treturn \"<table class='jqplot-highlighter' style='color: black'><tr><td>Date</td><td>%s</td></tr><tr><td>Destination</td><td>\" + destination + \"</td></tr><tr><td>Backup Set</td><td>\" + backupSet + \"</td></tr><tr><td>Total Size</td><td>%s</td></tr></table>\"\r\n\t}\r\n\r\n\tfunction changeDestination(form) {\r\n\t\t$(\"#callTrigger\").val(\"");
      // This value goes into the hidden callTrigger field and is sent with the form.
      out.print("destination");
      out.write("\");\r\n\t\t");
      // lwObj.skipWarning is called only when the global exists, before the form is submitted.
      out.write("\r\n\t\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\t\tlwObj.skipWarning();\r\n\t\t}\r\n\t\tform.submit();\r\n\t}\r\n\r\n\t");
      // changeView uses the selected view value itself as the call trigger.
      out.write("\r\n\tfunction changeView(form, view) {\r\n\t\t$(\"#callTrigger\").val(view);\r\n\t\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\t\tlwObj.skipWarning();\r\n\t\t}\r\n\t\tform.submit();\r\n\t}\r\n\t");
      // changePeriod shows the custom range only for the value "custom". This mirrors the
      // server-side nested:notEqual check that hides the same div on first render.
      out.write("\r\n\r\n\tfunction changePeriod(value) {\r\n\t\tif (value == \"");
      out.print("custom");
      // submitForm stops before setting callTrigger when the period check fails. On success it
      // starts the page's overlay loader and submits.
      out.write("\") {\r\n\t\t\t$(\"#customPeriod\").show();\r\n\t\t} else {\r\n\t\t\t$(\"#customPeriod\").hide();\r\n\t\t}\r\n\t}\r\n\r\n\tfunction submitForm(form, callTrigger) {\r\n\t\tif (!validatePeriod()) {\r\n\t\t\treturn;\r\n\t\t}\r\n\t\t$(\"#callTrigger\").val(callTrigger);\r\n\t\t");
      out.write("\r\n\t\tif (window['lwObj'] != undefined && lwObj != null) {\r\n\t\t\tlwObj.skipWarning();\r\n\t\t}\r\n\t\t");
      // Any period other than "custom" passes without looking at the date fields.
      out.write("\r\n\t\t$('body').getLoader().setMode('overlay').start();\r\n\t\tform.submit();\r\n\t}\r\n\r\n\tfunction validatePeriod() {\r\n\t\tif ($(\"#period\").val() != \"");
      out.print("custom");
      // Both dates must match the date pattern. The range check afterwards rejects only a
      // from-date strictly after the to-date, so equal dates pass.
      out.write("\") {\r\n\t\t\treturn true;\r\n\t\t}\r\n\t\tif (!validateDate($(\"#from_date\").val()) || !validateDate($(\"#to_date\").val())) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\t");
      out.write("\r\n\t\tif (parseDate($(\"#from_date\").val()) > parseDate($(\"#to_date\").val())) {\r\n\t\t\t");
      out.write("\r\n\t\t\talert('");
      // The alert text for a to-date earlier than the from-date comes from a message key written
      // into the single-quoted alert string.
      if (_jspx_meth_javascript_005fmessage_005f2(_jspx_page_context))
        return;
      out.write("');\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\r\n\t");
      // parseDate splits dd-mm-yyyy on the hyphens and builds a Date from year, month and day. The
      // month is reduced by 1 because JavaScript Date months count from 0.
      out.write("\r\n\tfunction parseDate(sDate){\r\n\t\tvar parts = sDate.split('-');\r\n\t\treturn new Date(parts[2], parts[1] - 1, parts[0]);\r\n\t}\r\n\r\n\tfunction validateDate(value) {\r\n\t\t");
      out.write("\r\n\t\t");
      // The pattern accepts a day of 1 to 9 or 01 to 31, a month of 1 to 9 or 01 to 12, and
      // exactly four year digits, separated by hyphens.
      out.write("\r\n\t\tvar regex = /^(([1-9])|([0][1-9])|([1-2][0-9])|([3][0-1]))\\-(([1-9])|([0][1-9])|([1][0-2]))\\-\\d{4}$/;\r\n\t\tif (value.match(regex) == null) {\r\n\t\t\t");
      out.write("\r\n\t\t\talert('");
      // The invalid-format alert text also comes from a message key.
      if (_jspx_meth_javascript_005fmessage_005f3(_jspx_page_context))
        return;
      // Closes the script. The form markup follows.
      out.write("');\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\treturn true;\r\n\t}\r\n\t//-->\r\n</script>\r\n\r\n");
      //  nested:root
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005fname_nobody = (org.apache.struts.taglib.nested.NestedRootTag) this._jspx_th_nested_005froot_005fname_nobody.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      // Roots the nested tags at the EditUserBean attribute. The two nested:property tags below
      // narrow that to statistics, then editUsageBean, so the inner form tags bind to properties
      // of EditUserBean.statistics.editUsageBean.
      _jspx_th_nested_005froot_005fname_nobody.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005fname_nobody.setParent(null);
      _jspx_th_nested_005froot_005fname_nobody.setName("EditUserBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005fname_nobody.doStartTag();
      // The body runs unless doStartTag returns SKIP_BODY.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // When the tag asks for buffered body content, out now points at a BodyContent.
          // Everything written up to the matching popBody goes there instead of to the page
          // writer.
          out = _jspx_page_context.pushBody();
          _jspx_th_nested_005froot_005fname_nobody.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) pageContext.getOut());
          _jspx_th_nested_005froot_005fname_nobody.doInitBody();
        }
        // The body is repeated for as long as doAfterBody returns EVAL_BODY_AGAIN.
        do {
          out.write("\r\n");
          //  nested:property
          org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fproperty_005fproperty_nobody = (org.apache.struts.taglib.nested.NestedPropertyTag) this._jspx_th_nested_005fproperty_005fproperty_nobody.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005fproperty_nobody.setPageContext(_jspx_page_context);
          // The parent link lets the nested tag find the root and build its property path from it.
          _jspx_th_nested_005fproperty_005fproperty_nobody.setParent(_jspx_th_nested_005froot_005fname_nobody);
          // Narrows the nesting to the statistics property.
          _jspx_th_nested_005fproperty_005fproperty_nobody.setProperty("statistics");
          int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005fproperty_nobody.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            // Body buffering follows the same pushBody and popBody pairing as the root tag.
            if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.pushBody();
              _jspx_th_nested_005fproperty_005fproperty_nobody.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) pageContext.getOut());
              _jspx_th_nested_005fproperty_005fproperty_nobody.doInitBody();
            }
            do {
              out.write("\r\n");
              //  nested:property
              org.apache.struts.taglib.nested.NestedPropertyTag _jspx_th_nested_005fproperty_005fproperty_nobody_0 = (org.apache.struts.taglib.nested.NestedPropertyTag) this._jspx_th_nested_005fproperty_005fproperty_nobody.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
              _jspx_th_nested_005fproperty_005fproperty_nobody_0.setPageContext(_jspx_page_context);
              // The parent is the statistics tag, so editUsageBean resolves as
              // statistics.editUsageBean.
              _jspx_th_nested_005fproperty_005fproperty_nobody_0.setParent(_jspx_th_nested_005fproperty_005fproperty_nobody);
              // Narrows the nesting to editUsageBean.
              _jspx_th_nested_005fproperty_005fproperty_nobody_0.setProperty("editUsageBean");
              int _jspx_eval_nested_005fproperty_005f0_0 = _jspx_th_nested_005fproperty_005fproperty_nobody_0.doStartTag();
              if (_jspx_eval_nested_005fproperty_005f0_0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                // Buffering here follows the same rule as the outer tags.
                if (_jspx_eval_nested_005fproperty_005f0_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.pushBody();
                  _jspx_th_nested_005fproperty_005fproperty_nobody_0.setBodyContent((jakarta.servlet.jsp.tagext.BodyContent) pageContext.getOut());
                  _jspx_th_nested_005fproperty_005fproperty_nobody_0.doInitBody();
                }
                do {
                  out.write("\r\n");
                  // Writes the hidden callTrigger field. Its styleId lets the client code set it
                  // with $("#callTrigger").
                  if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005fproperty_005fproperty_nobody_0, _jspx_page_context))
                    return;
                  out.write("\r\n");
                  // The header table holds the description heading on the left and the view
                  // selector on the right, 80% wide.
                  out.write("\r\n<table width=\"100%\" cellpadding=\"0\" cellspacing=\"0\" border=\"0\">\r\n<tr>\r\n\t<td><h3>");
                  if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fproperty_005fproperty_nobody_0, _jspx_page_context))
                    return;
                  out.write("</h3></td>\r\n\t<td align=\"right\" width=\"80%\">\r\n\t\t");
                  if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fproperty_005fproperty_nobody_0, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                  // The view select submits the form through changeView as soon as it changes.
                  if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fproperty_005fproperty_nobody_0, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t</td>\r\n</tr>\r\n</table>\r\n");
                  out.write("\r\n");
                  if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fproperty_005fproperty_nobody_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n<div class=\"cbs-dropdown\">");
                  // The destination select submits through changeDestination when it changes.
                  if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fproperty_005fproperty_nobody_0, _jspx_page_context))
                    return;
                  out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fproperty_005fproperty_nobody_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n<div class=\"cbs-dropdown\">");
                  // The backup-set select has no onchange, so a change takes effect only when Go
                  // is pressed.
                  if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005fproperty_005fproperty_nobody_0, _jspx_page_context))
                    return;
                  out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fproperty_005fproperty_nobody_0, _jspx_page_context))
                    return;
                  out.write("<br>\r\n<div class=\"cbs-dropdown\">");
                  // The period select carries the id "period", which changePeriod's caller and
                  // validatePeriod rely on.
                  if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_005fproperty_005fproperty_nobody_0, _jspx_page_context))
                    return;
                  // The div's start tag is left open, so the notEqual tag below can add a style
                  // attribute before the closing ">".
                  out.write("</div>\r\n<div class=\"cbs-break\"></div>\r\n<div id=\"customPeriod\"");
                  //  nested:notEqual
                  org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005fvalue_property_nobody = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this._jspx_th_nested_005fnotEqual_005fvalue_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
                  _jspx_th_nested_005fnotEqual_005fvalue_property_nobody.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005fvalue_property_nobody.setParent(_jspx_th_nested_005fproperty_005fproperty_nobody_0);
                  // When editUsageBean.period is anything other than "custom", display:none is
                  // written, so the custom range starts hidden.
                  _jspx_th_nested_005fnotEqual_005fvalue_property_nobody.setProperty("period");
                  _jspx_th_nested_005fnotEqual_005fvalue_property_nobody.setValue("custom");
                  int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005fvalue_property_nobody.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                    // The body is a fixed string, written once unless doAfterBody asks for another
                    // pass.
                    do {
                      out.write(" style=\"display:none\"");
                      int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005fvalue_property_nobody.doAfterBody();
                      if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
                        break;
                    } while (true);
                  }
                  // The page stops if the tag returns SKIP_PAGE.
                  if (_jspx_th_nested_005fnotEqual_005fvalue_property_nobody.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                    return;
                  }
                  // The handler is returned to its pool only when the page continues.
                  this._jspx_th_nested_005fnotEqual_005fvalue_property_nobody.reuse(_jspx_th_nested_005fnotEqual_005fvalue_property_nobody);
                  // Closes the div start tag and begins the from/to table.
                  out.write(">\r\n<table width=\"10%\">\r\n<tr>\r\n<td>");
                  if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fproperty_005fproperty_nobody_0, _jspx_page_context))
                    return;
                  out.write("</td>\r\n<td>");
                  if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fproperty_005fproperty_nobody_0, _jspx_page_context))
                    return;
                  out.write("</td>\r\n<td></td>\r\n</tr>\r\n<tr>\r\n<td>");
                  // The from field gets the id from_date and the datepicker class. A size of 10
                  // fits dd-mm-yyyy, which is 10 characters.
                  if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fproperty_005fproperty_nobody_0, _jspx_page_context))
                    return;
                  out.write("</td>\r\n<td>");
                  // The to field gets the id to_date, matching the selectors in the datepicker
                  // setup and validatePeriod.
                  if (_jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005fproperty_005fproperty_nobody_0, _jspx_page_context))
                    return;
                  out.write("\r\n\t \r\n\t<td><div style=\"width:300px;\">(dd-mm-yyyy)</div></td>\r\n</td>\r\n</table>\r\n<div class=\"cbs-break\"></div>\r\n</div>\r\n<input type=\"button\" class=\"cbs-grey_button\" value=\"");
                  // The Go button runs submitForm with the trigger "go", so the period check is
                  // applied first.
                  if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fproperty_005fproperty_nobody_0, _jspx_page_context))
                    return;
                  out.write("\" onclick=\"submitForm(this.form, \'go\')\" />\r\n<br><br>\r\n");
                  out.write("\r\n\r\n");
// The view is read again here to pick the chart area or the table. A view other than graph or
// table writes neither.
if ("graph".equals(editUserBean.getStatistics().getEditUsageBean().getView())) {
      // The chart container is 340px high, and jqPlot draws into it by its id lineChartStatistics.
      out.write("\r\n\t<div id=\"lineChartStatistics\" style=\"height: 340px; width: 98%; color: #dddddd; margin: 0 auto;");
      // Appends display:none to the style when lineBeanList is empty, so the placeholder chart
      // stays hidden.
      if (_jspx_meth_nested_005fequal_005f0(_jspx_th_nested_005fproperty_005fproperty_nobody_0, _jspx_page_context))
        return;
      out.write("\" ></div>\r\n");
      out.write("\r\n");
} else if ("table".equals(editUserBean.getStatistics().getEditUsageBean().getView())
                                     && !editUserBean
                                          .getStatistics()
                                          .getListUsageBean()
                                          .getRows()
                                          .isEmpty()) {
      // The table is shown only in table view when the list usage bean has rows. Table view with
      // no rows renders nothing here.
      out.write("\r\n\t");
      //  html:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_html_005fdefine_005f1_005fid_005fname_005ftype_005ftoScope_nobody = (org.apache.struts.taglib.bean.DefineTag) this._jspx_th_html_005fdefine_005f1_005fid_005fname_005ftype_005ftoScope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_html_005fdefine_005f1_005fid_005fname_005ftype_005ftoScope_nobody.setPageContext(_jspx_page_context);
      _jspx_th_html_005fdefine_005f1_005fid_005fname_005ftype_005ftoScope_nobody.setParent(_jspx_th_nested_005fproperty_005fproperty_nobody_0);
      // Stores EditUserBean in request scope as ListTableBeanRoot, so the included list-table page
      // can reach it.
      _jspx_th_html_005fdefine_005f1_005fid_005fname_005ftype_005ftoScope_nobody.setId("ListTableBeanRoot");
      _jspx_th_html_005fdefine_005f1_005fid_005fname_005ftype_005ftoScope_nobody.setName("EditUserBean");
      _jspx_th_html_005fdefine_005f1_005fid_005fname_005ftype_005ftoScope_nobody.setToScope("request");
      int _jspx_eval_html_005fdefine_005f1 = _jspx_th_html_005fdefine_005f1_005fid_005fname_005ftype_005ftoScope_nobody.doStartTag();
      if (_jspx_th_html_005fdefine_005f1_005fid_005fname_005ftype_005ftoScope_nobody.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      this._jspx_th_html_005fdefine_005f1_005fid_005fname_005ftype_005ftoScope_nobody.reuse(_jspx_th_html_005fdefine_005f1_005fid_005fname_005ftype_005ftoScope_nobody);
      // findAttribute also exposes each defined attribute as a local scripting variable.
      java.lang.Object ListTableBeanRoot = null;
      ListTableBeanRoot = (java.lang.Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
      out.write("\r\n\t");
      //  html:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_html_005fdefine_005f2_005fvalue_005fname_005fid_005ftoScope_type_nobody = (org.apache.struts.taglib.bean.DefineTag) this._jspx_th_html_005fdefine_005f2_005fvalue_005fname_005fid_005ftoScope_type_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_html_005fdefine_005f2_005fvalue_005fname_005fid_005ftoScope_type_nobody.setPageContext(_jspx_page_context);
      _jspx_th_html_005fdefine_005f2_005fvalue_005fname_005fid_005ftoScope_type_nobody.setParent(_jspx_th_nested_005fproperty_005fproperty_nobody_0);
      _jspx_th_html_005fdefine_005f2_005fvalue_005fname_005fid_005ftoScope_type_nobody.setId("ListTableBeanNest");
      // The value is the literal path string "statistics.listUsageBean", stored in request scope
      // as ListTableBeanNest.
      _jspx_th_html_005fdefine_005f2_005fvalue_005fname_005fid_005ftoScope_type_nobody.setValue("statistics.listUsageBean");
      _jspx_th_html_005fdefine_005f2_005fvalue_005fname_005fid_005ftoScope_type_nobody.setType("java.lang.String");
      _jspx_th_html_005fdefine_005f2_005fvalue_005fname_005fid_005ftoScope_type_nobody.setToScope("request");
      int _jspx_eval_html_005fdefine_005f2 = _jspx_th_html_005fdefine_005f2_005fvalue_005fname_005fid_005ftoScope_type_nobody.doStartTag();
      if (_jspx_th_html_005fdefine_005f2_005fvalue_005fname_005fid_005ftoScope_type_nobody.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      this._jspx_th_html_005fdefine_005f2_005fvalue_005fname_005fid_005ftoScope_type_nobody.reuse(_jspx_th_html_005fdefine_005f2_005fvalue_005fname_005fid_005ftoScope_type_nobody);
      java.lang.String ListTableBeanNest = null;
      ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
      out.write("\r\n\t");
      //  html:define
      org.apache.struts.taglib.bean.DefineTag _jspx_th_html_005fdefine_005f3_005fid_005fproperty_005fname_005ftoScope_nobody = (org.apache.struts.taglib.bean.DefineTag) this._jspx_th_html_005fdefine_005f3_005fid_005fproperty_005fname_005ftoScope_nobody.get(org.apache.struts.taglib.bean.DefineTag.class);
      _jspx_th_html_005fdefine_005f3_005fid_005fproperty_005fname_005ftoScope_nobody.setPageContext(_jspx_page_context);
      _jspx_th_html_005fdefine_005f3_005fid_005fproperty_005fname_005ftoScope_nobody.setParent(_jspx_th_nested_005fproperty_005fproperty_nobody_0);
      // Stores EditUserBean.statistics in request scope as EditStatisticBean.
      _jspx_th_html_005fdefine_005f3_005fid_005fproperty_005fname_005ftoScope_nobody.setId("EditStatisticBean");
      _jspx_th_html_005fdefine_005f3_005fid_005fproperty_005fname_005ftoScope_nobody.setName("EditUserBean");
      _jspx_th_html_005fdefine_005f3_005fid_005fproperty_005fname_005ftoScope_nobody.setProperty("statistics");
      _jspx_th_html_005fdefine_005f3_005fid_005fproperty_005fname_005ftoScope_nobody.setToScope("request");
      int _jspx_eval_html_005fdefine_005f3 = _jspx_th_html_005fdefine_005f3_005fid_005fproperty_005fname_005ftoScope_nobody.doStartTag();
      if (_jspx_th_html_005fdefine_005f3_005fid_005fproperty_005fname_005ftoScope_nobody.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      this._jspx_th_html_005fdefine_005f3_005fid_005fproperty_005fname_005ftoScope_nobody.reuse(_jspx_th_html_005fdefine_005f3_005fid_005fproperty_005fname_005ftoScope_nobody);
      java.lang.Object EditStatisticBean = null;
      EditStatisticBean = (java.lang.Object) _jspx_page_context.findAttribute("EditStatisticBean");
      out.write("\r\n\t");
      // The three request-scoped attributes above must be set before this include, which renders
      // the table with the buffer left unflushed.
      org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
      out.write("\r\n");
}
      out.write("\r\n\r\n");
                } while (_jspx_th_nested_005fproperty_005fproperty_nobody_0.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
                // popBody restores the enclosing writer, so out again matches what it was before
                // this tag's pushBody.
                if (_jspx_eval_nested_005fproperty_005f0_0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
                  out = _jspx_page_context.popBody();
                }
              }
              // The inner property tag ends here, and the page stops if it returns SKIP_PAGE.
              if (_jspx_th_nested_005fproperty_005fproperty_nobody_0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
                return;
              }
              // The editUsageBean handler goes back to the shared nested:property pool.
              this._jspx_th_nested_005fproperty_005fproperty_nobody.reuse(_jspx_th_nested_005fproperty_005fproperty_nobody_0);
              out.write("\r\n");
            } while (_jspx_th_nested_005fproperty_005fproperty_nobody.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
            // Restores the writer pushed for the statistics tag.
            if (_jspx_eval_nested_005fproperty_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_005fproperty_005fproperty_nobody.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
            return;
          }
          // The statistics handler is returned last, after its inner handler, to the same pool.
          this._jspx_th_nested_005fproperty_005fproperty_nobody.reuse(_jspx_th_nested_005fproperty_005fproperty_nobody);
          out.write("\r\n");
        } while (_jspx_th_nested_005froot_005fname_nobody.doAfterBody() == jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN);
        // Restores the top-level writer after the root tag's buffered body.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_005froot_005fname_nobody.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
        return;
      }
      // The root handler is returned to its pool.
      this._jspx_th_nested_005froot_005fname_nobody.reuse(_jspx_th_nested_005froot_005fname_nobody);
      out.write("\r\n");
}
      // Closes the two container divs opened before the branches.
      out.write("\r\n</div>\r\n</div>");
    } catch (java.lang.Throwable t) {
      // A SkipPageException only signals that the rest of the page should be skipped, so it gets
      // no error handling.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        // A pushBody may still be in effect when the error occurs, so the top-level writer is
        // restored before flushing or clearing.
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0) {
          try {
            // A committed response can no longer be reset, so the buffered output is sent.
            // Otherwise the partial page is discarded so the error output starts clean. An
            // IOException from either step is ignored.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e0) {}
        }
        // With a page context the throwable goes to its page-exception handling. Without one it is
        // wrapped in a ServletException and thrown.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns after SKIP_PAGE, so the page context
      // always goes back to the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  // Writes the message for key jsp.obs.access.user.statistics.Description as the heading of the
  // no-backup-set notice. It returns true when the tag ends with SKIP_PAGE; the handler is then
  // kept out of the pool and the caller returns.
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_005fmessage_005f0_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent(null);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.statistics.Description");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    // The true result is how every helper in this class tells _jspService to stop writing.
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_bean_005fmessage_005f0_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  // Writes the message for key jsp.obs.access.user.statistics.NoBackupSet. The message tag sits at
  // the top level, so it has no parent.
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_005fmessage_005f0_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent(null);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.statistics.NoBackupSet");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_bean_005fmessage_005f0_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  // Writes the Description heading again for the no-destination branch. It uses the same key and
  // pool as the first helper.
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_005fmessage_005f0_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent(null);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.statistics.Description");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_bean_005fmessage_005f0_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  // Writes the message for key jsp.obs.access.user.statistics.NoDestination under the heading.
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_005fmessage_005f0_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent(null);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.statistics.NoDestination");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_bean_005fmessage_005f0_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  // Writes the text for key jsp.obs.access.user.statistics.Date inside the single-quoted x-axis
  // label in the chart script.
  private boolean _jspx_meth_javascript_005fmessage_005f0(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f0 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_th_javascript_005fmessage_005f0_005fkey_nobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f0.setParent(null);
    _jspx_th_javascript_005fmessage_005f0.setKey("jsp.obs.access.user.statistics.Date");
    int _jspx_eval_javascript_005fmessage_005f0 = _jspx_th_javascript_005fmessage_005f0.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_javascript_005fmessage_005f0_005fkey_nobody.reuse(_jspx_th_javascript_005fmessage_005f0);
    return false;
  }

  // Writes the text for key jsp.obs.access.user.statistics.Size as the y-axis label.
  private boolean _jspx_meth_javascript_005fmessage_005f1(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f1 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_th_javascript_005fmessage_005f0_005fkey_nobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f1.setParent(null);
    _jspx_th_javascript_005fmessage_005f1.setKey("jsp.obs.access.user.statistics.Size");
    int _jspx_eval_javascript_005fmessage_005f1 = _jspx_th_javascript_005fmessage_005f1.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_javascript_005fmessage_005f0_005fkey_nobody.reuse(_jspx_th_javascript_005fmessage_005f1);
    return false;
  }

  // Writes the text for key jsp.obs.access.user.statistics.period.ToBeforeFrom inside the alert
  // shown when the from-date is after the to-date.
  private boolean _jspx_meth_javascript_005fmessage_005f2(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f2 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_th_javascript_005fmessage_005f0_005fkey_nobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f2.setParent(null);
    _jspx_th_javascript_005fmessage_005f2.setKey("jsp.obs.access.user.statistics.period.ToBeforeFrom");
    int _jspx_eval_javascript_005fmessage_005f2 = _jspx_th_javascript_005fmessage_005f2.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_javascript_005fmessage_005f0_005fkey_nobody.reuse(_jspx_th_javascript_005fmessage_005f2);
    return false;
  }

  // Writes the text for key jsp.js_variable.Date.InvalidDateFormat inside the alert shown when a
  // date fails the pattern.
  private boolean _jspx_meth_javascript_005fmessage_005f3(jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f3 = (com.ixdaria.atl.taglib.javascript.MessageTag) _jspx_th_javascript_005fmessage_005f0_005fkey_nobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f3.setParent(null);
    _jspx_th_javascript_005fmessage_005f3.setKey("jsp.js_variable.Date.InvalidDateFormat");
    int _jspx_eval_javascript_005fmessage_005f3 = _jspx_th_javascript_005fmessage_005f3.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_javascript_005fmessage_005f0_005fkey_nobody.reuse(_jspx_th_javascript_005fmessage_005f3);
    return false;
  }

  // Writes the hidden callTrigger input bound to editUsageBean.callTrigger. The caller passes the
  // editUsageBean property tag as the parent, which fixes the nesting level.
  private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_th_nested_005fhidden_005fstyleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    // The cast to Tag is needed because setParent takes a classic Tag, while the parameter is
    // typed as a JspTag.
    _jspx_th_nested_005fhidden_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005fhidden_005f0.setProperty("callTrigger");
    _jspx_th_nested_005fhidden_005f0.setStyleId("callTrigger");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_nested_005fhidden_005fstyleId_property_nobody.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  // Writes the Description heading in the form's header table, inside the editUsageBean nesting.
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_005fmessage_005f0_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.statistics.Description");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_bean_005fmessage_005f0_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  // Writes the label for key com.ixdaria.atl.jsp.LabelInfo.ViewName beside the view select.
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_005fmessage_005f0_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f5.setKey("com.ixdaria.atl.jsp.LabelInfo.ViewName");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_bean_005fmessage_005f0_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  // Writes the view select, with options from editUsageBean.viewList and the selected value bound
  // to view. Its onchange passes the new value to changeView, which stores it in callTrigger and
  // submits.
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_th_nested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fproperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("viewList");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("view");
    _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeView(this.form, this.value)");
    int _jspx_eval_nested_002dpriv_005fselect_005f0 = _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_nested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fproperty_nobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  // Writes the destination label above the destination select.
  private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_005fmessage_005f0_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.statistics.Destination");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_bean_005fmessage_005f0_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  // Writes the destination select, with options from destinationList and the value bound to
  // destinationInfo. changeDestination submits with the trigger "destination".
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_th_nested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fproperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("destinationList");
    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("destinationInfo");
    _jspx_th_nested_002dpriv_005fselect_005f1.setOnchange("changeDestination(this.form)");
    int _jspx_eval_nested_002dpriv_005fselect_005f1 = _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_nested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fproperty_nobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  // Writes the backup-set label.
  private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_005fmessage_005f0_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.statistics.BackupSet");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_bean_005fmessage_005f0_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  // Writes the backup-set select, with options from backupSetList and the value bound to
  // backupSetName. It takes a handler from the pool without onchange.
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_th_nested_002dpriv_005fselect_005foptionsProperty_005fproperty_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("backupSetList");
    _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("backupSetName");
    int _jspx_eval_nested_002dpriv_005fselect_005f2 = _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_nested_002dpriv_005fselect_005foptionsProperty_005fproperty_nobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
    return false;
  }

  // Writes the period label.
  private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_005fmessage_005f0_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.statistics.Period");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_bean_005fmessage_005f0_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  // Writes the period select, with options from periodList and the value bound to period. Its id
  // "period" is read by validatePeriod, and its onchange toggles the custom range.
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested-priv:select
    com.ixdaria.atl.taglib.nestedpriv.SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) _jspx_th_nested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fstyleId_property_nobody.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("periodList");
    _jspx_th_nested_002dpriv_005fselect_005f3.setProperty("period");
    _jspx_th_nested_002dpriv_005fselect_005f3.setOnchange("changePeriod(this.value)");
    _jspx_th_nested_002dpriv_005fselect_005f3.setStyleId("period");
    int _jspx_eval_nested_002dpriv_005fselect_005f3 = _jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_nested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fstyleId_property_nobody.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
    return false;
  }

  // Writes the From heading of the custom range table.
  private boolean _jspx_meth_bean_005fmessage_005f9(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_005fmessage_005f0_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.statistics.period.From");
    int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_bean_005fmessage_005f0_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  // Writes the To heading of the custom range table.
  private boolean _jspx_meth_bean_005fmessage_005f10(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_005fmessage_005f0_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.statistics.period.To");
    int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_bean_005fmessage_005f0_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  // Writes the from-date text input bound to editUsageBean.from.
  private boolean _jspx_meth_nested_005ftext_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f0 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_th_nested_005ftext_005fstyleId_styleClass_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005ftext_005f0.setProperty("from");
    _jspx_th_nested_005ftext_005f0.setSize("10");
    _jspx_th_nested_005ftext_005f0.setStyleClass("datepicker");
    _jspx_th_nested_005ftext_005f0.setStyleId("from_date");
    int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_nested_005ftext_005fstyleId_styleClass_size_property_nobody.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  // Writes the to-date text input bound to editUsageBean.to. It uses the same attributes as the
  // from field except its property and id.
  private boolean _jspx_meth_nested_005ftext_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  nested:text
    org.apache.struts.taglib.nested.html.NestedTextTag _jspx_th_nested_005ftext_005f1 = (org.apache.struts.taglib.nested.html.NestedTextTag) _jspx_th_nested_005ftext_005fstyleId_styleClass_size_property_nobody.get(org.apache.struts.taglib.nested.html.NestedTextTag.class);
    _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_nested_005ftext_005f1.setProperty("to");
    _jspx_th_nested_005ftext_005f1.setSize("10");
    _jspx_th_nested_005ftext_005f1.setStyleClass("datepicker");
    _jspx_th_nested_005ftext_005f1.setStyleId("to_date");
    int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
    if (_jspx_th_nested_005ftext_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_nested_005ftext_005fstyleId_styleClass_size_property_nobody.reuse(_jspx_th_nested_005ftext_005f1);
    return false;
  }

  // Writes the Go button's caption into its value attribute.
  private boolean _jspx_meth_bean_005fmessage_005f11(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) _jspx_th_bean_005fmessage_005f0_005fkey_nobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.statistics.Go");
    int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_bean_005fmessage_005f0_005fkey_nobody.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  // Appends " display: none;" to the chart div's style when editUsageBean.lineBeanList.empty
  // equals "true", meaning the list is empty.
  private boolean _jspx_meth_nested_005fequal_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005fproperty_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    // The writer is fetched from the page context, so output goes to whichever writer is current,
    // including a BodyContent pushed by an enclosing nested:property.
    jakarta.servlet.jsp.JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_th_nested_005fequal_005fvalue_property_nobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005fproperty_005f0);
    // The property path lineBeanList.empty reads the list's isEmpty, and the tag compares that
    // result with "true" as a string.
    _jspx_th_nested_005fequal_005f0.setProperty("lineBeanList.empty");
    _jspx_th_nested_005fequal_005f0.setValue("true");
    int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
    // The style text is written once, unless doAfterBody asks for the body again.
    if (_jspx_eval_nested_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write(" display: none;");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // As in the other helpers, SKIP_PAGE skips the reuse and reports true to stop the page.
    if (_jspx_th_nested_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_th_nested_005fequal_005fvalue_property_nobody.reuse(_jspx_th_nested_005fequal_005f0);
    return false;
  }
}
