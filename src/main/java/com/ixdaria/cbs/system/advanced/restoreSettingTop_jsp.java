/*
 * Renders the upper part of a restore-settings form as an HTML fragment, with every form control
 * bound to properties of the bean that the Struts nested root tag looks up under the name
 * "EditRestoreSettingBean". _jspService checks the HTTP method, gets a page context and writer,
 * and opens the root tag. Inside its body it writes markup interleaved with calls to private
 * helpers; each helper takes a handler from one of six tag pools, configures it, runs it, and
 * returns true when the rest of the page must be skipped. Tooltips list names read from static
 * members of ConfigurationArchivalJob and CbsConfig. The pools are built in _jspInit and released
 * in _jspDestroy, so requests are only served between those two calls.
 */
package com.ixdaria.cbs.system.advanced;

import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.CbsConfig;
import com.ixdaria.obs.core.job.ConfigurationArchivalJob;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.tomcat.InstanceManager;

/**
 * A final servlet on the Jasper HttpJspBase runtime; the three Jsp* interfaces let the container
 * ask it for its dependencies, its imports and its EL error setting through the getters below.
 */
public final class restoreSettingTop_jsp extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * One factory shared by every instance; it supplies the page context for each request and the
   * application context that holds the expression factory.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Never assigned after this declaration, so getDependants always returns null.
   */
  private static Map<String, Long> dependants = null;
  /**
   * Filled once in the static block at the end of the class and exposed unchanged through
   * getPackageImports and getClassImports.
   */
  private static final Set<String> packageImports;
  private static final Set<String> classImports;
  /**
   * Six pools, one per tag class used on the page; a handler is taken with get, configured, run,
   * and handed back with reuse only when its doEndTag did not ask to skip the page.
   */
  private TagHandlerPool rootTagPool;
  private TagHandlerPool messageTagPool;
  private TagHandlerPool radioTagPool;
  private TagHandlerPool selectTagPool;
  private TagHandlerPool writeTagPool;
  private TagHandlerPool checkboxTagPool;
  /**
   * Volatile because both fields use double-checked locking; without it another thread could see a
   * reference to a partly built object.
   */
  private volatile ExpressionFactory expressionFactory;
  private volatile InstanceManager instanceManager;

  public Map<String, Long> getDependants()
  {
    return dependants;
  }

  public Set<String> getPackageImports() {
    return packageImports;
  }
  public Set<String> getClassImports() {
    return classImports;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved does not raise an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Lazily builds the expression factory on first call; the second null check inside the
   * synchronized block stops two threads that both saw null from each creating one.
   */
  public ExpressionFactory _jsp_getExpressionFactory()
  {
    if (this.expressionFactory == null) {
      synchronized (this) {
        if (this.expressionFactory == null) {
          this.expressionFactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }

    return this.expressionFactory;
  }

  /**
   * Same double-checked pattern as the expression factory, here building the instance manager from
   * this servlet's configuration.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (this.instanceManager == null) {
      synchronized (this) {
        if (this.instanceManager == null) {
          this.instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }

    return this.instanceManager;
  }

  /**
   * Must run before the first request, since every helper calls get on one of these pools and a
   * null pool would fail there.
   */
  public void _jspInit()
  {
    this.rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.radioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the handlers held in each pool; after this the pools must not be used, so no request
   * may still be running.
   */
  public void _jspDestroy() {
    this.rootTagPool.release();
    this.messageTagPool.release();
    this.radioTagPool.release();
    this.selectTagPool.release();
    this.writeTagPool.release();
    this.checkboxTagPool.release();
  }

  /**
   * Writes the whole fragment for one request: method check, page context setup, the root tag body
   * with its nested tags, then cleanup in finally.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // The method check is skipped for error dispatches, so an error page can still render whatever
    // method the failed request used.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      String method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body, without rendering the page.
      if ("OPTIONS".equals(method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, such as PUT or DELETE, gets the same Allow header plus a 405 error.
      if ((!"GET".equals(method)) && (!"POST".equals(method)) && (!"HEAD".equals(method))) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");

        return;
      }
    }

    Object session = null; Object pageOut = null; restoreSettingTop_jsp page = this;
    JspWriter out = null;
    PageContext pageContext = null;
    try {
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is needed, an 8192-character buffer and autoflush
      // on. The result goes into both locals so the catch and finally blocks can reach it even if
      // a later step fails.
      PageContext pageContext1 = pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      pageContext1.getServletContext();
      pageContext1.getServletConfig();
      pageContext1.getSession();
      JspWriter out1 = pageContext1.getOut();
      out = out1;
      out1.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // 13 and 10 are the carriage return and line feed characters, which end the run of blank
      // lines written just above.
      out1.write(13);
      out1.write(10);

      // The outermost tag, so its parent is null; every nested tag below gets it as parent, which
      // is how nested properties resolve against the named bean.
      NestedRootTag _jspx_th_nested_002droot_005f0 = (NestedRootTag)this.rootTagPool.get(NestedRootTag.class);
      _jspx_th_nested_002droot_005f0.setPageContext(pageContext1);
      _jspx_th_nested_002droot_005f0.setParent(null);

      _jspx_th_nested_002droot_005f0.setName("EditRestoreSettingBean");
      // Standard tag return codes: 0 skips the body (nothing but doEndTag runs), 1 writes the body
      // straight to the page, and any other value, in practice 2, buffers it.
      int _jspx_eval_nested_002droot_005f0 = _jspx_th_nested_002droot_005f0.doStartTag();
      if (_jspx_eval_nested_002droot_005f0 != 0) {
        if (_jspx_eval_nested_002droot_005f0 != 1) {
          // For a buffered body, out1 is switched to a body-content writer, so everything written
          // in the loop goes to the tag's buffer until popBody restores the page writer.
          out1 = JspRuntimeLibrary.startBufferedBody(pageContext1, _jspx_th_nested_002droot_005f0);
        }
        // The body runs once and is repeated only while doAfterBody returns 2, the code for
        // evaluating the body again.
        do {
          out1.write("\r\n<div class=\"cbs-tab-body\">\r\n\t");
          out1.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t<h3>");
          // Each helper returns true when its tag answered doEndTag with SKIP_PAGE; the service
          // method then returns at once, and the finally block still releases the page context.
          if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("</h3>\r\n\t\t");
          out1.write("\r\n\t\t<div class=\"selectDest\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");

          // The first radio is built inline rather than in a helper. Both radios bind the same
          // property, restoreType, and differ only in value: "download" here, "overwrite" below.
          RadioTag _jspx_th_nested_002dpriv_005fradio_005f0 = (RadioTag)this.radioTagPool.get(RadioTag.class);
          _jspx_th_nested_002dpriv_005fradio_005f0.setPageContext(pageContext1);
          _jspx_th_nested_002dpriv_005fradio_005f0.setParent(_jspx_th_nested_002droot_005f0);
          _jspx_th_nested_002dpriv_005fradio_005f0.setProperty("restoreType");
          _jspx_th_nested_002dpriv_005fradio_005f0.setValue("download");
          _jspx_th_nested_002dpriv_005fradio_005f0.doStartTag();
          // 5 is SKIP_PAGE; only on the normal path is the handler handed back to the pool.
          if (_jspx_th_nested_002dpriv_005fradio_005f0.doEndTag() == 5) return;
          this.radioTagPool.reuse(_jspx_th_nested_002dpriv_005fradio_005f0);
          out1.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
          if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t</label>\r\n\t\t\t<br>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");

          RadioTag _jspx_th_nested_002dpriv_005fradio_005f1 = (RadioTag)this.radioTagPool.get(RadioTag.class);
          _jspx_th_nested_002dpriv_005fradio_005f1.setPageContext(pageContext1);
          _jspx_th_nested_002dpriv_005fradio_005f1.setParent(_jspx_th_nested_002droot_005f0);
          _jspx_th_nested_002dpriv_005fradio_005f1.setProperty("restoreType");
          _jspx_th_nested_002dpriv_005fradio_005f1.setValue("overwrite");
          _jspx_th_nested_002dpriv_005fradio_005f1.doStartTag();
          if (_jspx_th_nested_002dpriv_005fradio_005f1.doEndTag() == 5) return;
          this.radioTagPool.reuse(_jspx_th_nested_002dpriv_005fradio_005f1);
          out1.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
          if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t");
          out1.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("</h3>\r\n\t\t");
          // Renders the date selector and then, in parentheses, the display date format, so the
          // listed dates are shown next to the pattern they use.
          if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t(");
          if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write(")\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          out1.write("\r\n\t\t");
          out1.write("\r\n\t\t<!--tooltip-->\r\n\t\t");
          out1.write("\r\n\t\t");
          out1.write("\r\n\t\t");
          out1.write("\r\n\t\t");
          out1.write("\r\n\t\t");
          out1.write("\r\n\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          // The file tree: one top checkbox for configuration files, then a nested list with one
          // checkbox per category, each followed by a tooltip that spells out what the category
          // covers.
          out1.write("</h3>\r\n\t\t<ul class=\"treeview no-line\">\r\n\t\t\t<div id=\"confCheckbox\" class=\"cbs-checkbox option\">\r\n\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t");
          if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t<label for=\"conf\"></label>\r\n\t\t\t</div>\r\n\t\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t\t\t<img src=\"/cbs/images/ico_tooltip.png\"/>\r\n\t\t\t\t<span>");
          if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("</span>\r\n\t\t\t</a>\r\n\t\t\t<ul class=\"treeview no-line\">\r\n\t\t\t\t<li>\r\n\t\t\t\t\t<div class=\"cbs-checkbox subOption\">\r\n\t\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t\t\t<label for=\"serverCfg\"></label>\r\n\t\t\t\t\t\t");
          if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t\t\t\t\t<img src=\"/cbs/images/ico_tooltip.png\"/>\r\n\t\t\t\t\t\t<span>\r\n\t\t\t\t\t\t\t");
          // Each entry of optionFileNames becomes one paragraph in the tooltip; an empty
          // collection leaves the tooltip with no entries, and a null entry prints as the text
          // "null".
          for (String fileName : ConfigurationArchivalJob.optionFileNames) { out1.write("\r\n\t\t\t\t\t\t\t\t<p>");
            out1.print(fileName);
            out1.write("</p>\r\n\t\t\t\t\t\t\t"); }
          out1.write("\r\n\t\t\t\t\t\t</span>\r\n\t\t\t\t\t</a>\r\n\t\t\t\t</li>\r\n\t\t\t\t<li>\r\n\t\t\t\t\t");
          out1.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox subOption\">\r\n\t\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t\t\t<label for=\"obsCfg\"></label>\r\n\t\t\t\t\t\t");
          if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t\t\t\t\t<img src=\"/cbs/images/ico_tooltip.png\"/>\r\n\t\t\t\t\t\t<span>\r\n\t\t\t\t\t\t\t");
          for (String fileName : ConfigurationArchivalJob.dataFileNames) { out1.write("\r\n\t\t\t\t\t\t\t\t");
            // users.xml is left out here because it has its own checkbox and tooltip further down;
            // without the check it would appear under both items. A null entry would throw at this
            // equals call.
            if (!fileName.equals("users.xml"))
            {
              out1.write("\r\n\t\t\t\t\t\t\t\t\t<p>");
              out1.print(fileName);
              out1.write("</p>\r\n\t\t\t\t\t\t\t\t");
            }
            out1.write("\r\n\t\t\t\t\t\t\t"); }
          out1.write("\r\n\t\t\t\t\t\t</span>\r\n\t\t\t\t\t</a>\r\n\t\t\t\t</li>\r\n\t\t\t\t<li>\r\n\t\t\t\t\t");
          out1.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox subOption\">\r\n\t\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t\t\t<label for=\"rpsCfg\"></label>\r\n\t\t\t\t\t\t");
          if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t\t\t\t\t<img src=\"/cbs/images/ico_tooltip.png\"/>\r\n\t\t\t\t\t\t<span>\r\n\t\t\t\t\t\t\t");
          // Tooltip for the restoreRpsCfg item, one paragraph per entry of arsFileNames.
          for (String fileName : ConfigurationArchivalJob.arsFileNames) { out1.write("\r\n\t\t\t\t\t\t\t\t<p>");
            out1.print(fileName);
            out1.write("</p>\r\n\t\t\t\t\t\t\t"); }
          out1.write("\r\n\t\t\t\t\t\t</span>\r\n\t\t\t\t\t</a>\r\n\t\t\t\t</li>\r\n\t\t\t\t<li>\r\n\t\t\t\t\t");
          out1.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox subOption\">\r\n\t\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f4(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t\t\t<label for=\"rdrCfg\"></label>\r\n\t\t\t\t\t\t");
          if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t\t\t\t\t<img src=\"/cbs/images/ico_tooltip.png\"/>\r\n\t\t\t\t\t\t<span>\r\n\t\t\t\t\t\t\t");
          // Tooltip for the restoreRdrCfg item, one paragraph per entry of rdrFileNames.
          for (String fileName : ConfigurationArchivalJob.rdrFileNames) { out1.write("\r\n\t\t\t\t\t\t\t\t<p>");
            out1.print(fileName);
            out1.write("</p>\r\n\t\t\t\t\t\t\t"); }
          out1.write("\r\n\t\t\t\t\t\t</span>\r\n\t\t\t\t\t</a>\r\n\t\t\t\t</li>\r\n\t\t\t\t<li>\r\n\t\t\t\t\t");
          out1.write("\r\n\t\t\t\t\t<div class=\"cbs-checkbox subOption\">\r\n\t\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f5(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t\t\t<label for=\"obsUsr\"></label>\r\n\t\t\t\t\t\t");
          if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t\t\t\t\t<img src=\"/cbs/images/ico_tooltip.png\"/>\r\n\t\t\t\t\t\t<span>\r\n\t\t\t\t\t\t\t");
          // The user-settings item names its single file directly, matching the entry skipped in
          // the data file loop above.
          out1.print("users.xml");
          out1.write("\r\n\t\t\t\t\t\t</span>\r\n\t\t\t\t\t</a>\r\n\t\t\t\t</li>\r\n\t\t\t\t");
          out1.write("\r\n\t\t\t\t<li>\r\n\t\t\t\t\t<div class=\"cbs-checkbox subOption\">\r\n\t\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f6(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t\t\t<label for=\"policy\"></label>\r\n\t\t\t\t\t\t");
          if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t\t\t\t\t<img src=\"/cbs/images/ico_tooltip.png\"/>\r\n\t\t\t\t\t\t<span>\r\n\t\t\t\t\t\t\t");
          // The policy item's tooltip lists every entry of logFolderNames, one per paragraph.
          for (String fileName : ConfigurationArchivalJob.logFolderNames) { out1.write("\r\n\t\t\t\t\t\t\t\t<p>");
            out1.print(fileName);
            out1.write("</p>\r\n\t\t\t\t\t\t\t"); }
          out1.write("\r\n\t\t\t\t\t\t</span>\r\n\t\t\t\t\t</a>\r\n\t\t\t\t</li>\r\n\t\t\t\t<li>\r\n\t\t\t\t\t<div class=\"cbs-checkbox subOption\">\r\n\t\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f7(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t\t\t<label for=\"brandingFiles\"></label>\r\n\t\t\t\t\t\t");
          if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t\t\t\t\t<img src=\"/cbs/images/ico_tooltip.png\"/>\r\n\t\t\t\t\t\t<span>All .json files under /conf/");
          // The branding directory's getName() result is added after "/conf/"; if it returned
          // "branding", the tooltip would read "All .json files under /conf/branding".
          out1.print(CbsConfig.brandingDir.getName());
          out1.write("</span>\r\n\t\t\t\t\t</a>\r\n\t\t\t\t</li>\r\n\t\t\t\t<li>\r\n\t\t\t\t\t<div class=\"cbs-checkbox subOption\">\r\n\t\t\t\t\t\t");
          if (_jspx_meth_nested_005fcheckbox_005f8(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t\t\t<label for=\"cert\"></label>\r\n\t\t\t\t\t\t");
          if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nested_002droot_005f0, pageContext1)) return;
          out1.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t\t\t\t\t<img src=\"/cbs/images/ico_tooltip.png\"/>\r\n\t\t\t\t\t\t<span>All files under /conf/");
          // Same pattern for certificates: the text covers every file under /conf/ followed by the
          // certificate directory's name.
          out1.print(CbsConfig.certDir.getName());
          out1.write("</span>\r\n\t\t\t\t\t</a>\r\n\t\t\t\t</li>\r\n\t\t\t</ul>\r\n\t\t</ul>\r\n\t\t");
          out1.write("\r\n\t\t</div>\r\n\t\t<br>\r\n\t\t");
          out1.write("\r\n\t\t");
          out1.write("\r\n\t</div>\r\n</div>\r\n");

          // Asks the root tag whether its body should run again; any value other than 2 ends the
          // loop.
          int evalDoAfterBody = _jspx_th_nested_002droot_005f0.doAfterBody();

          if (evalDoAfterBody != 2) break;
        }
        while (true);

        // popBody is paired with startBufferedBody, so it runs only when the body was buffered
        // (start result other than 1) and the writer stack stays balanced.
        if (_jspx_eval_nested_002droot_005f0 != 1) {
          out1 = pageContext1.popBody();
        }
      }
      // The root tag's doEndTag can still stop the page with 5, and then the handler is not
      // returned to its pool.
      if (_jspx_th_nested_002droot_005f0.doEndTag() == 5) return;
      this.rootTagPool.reuse(_jspx_th_nested_002droot_005f0);
    } catch (Throwable t) {
      if (!(t instanceof SkipPageException)) {
        JspWriter writer = out;
        // If the response is already committed, what remains in the buffer is flushed because sent
        // output cannot be recalled; otherwise the buffer is cleared so a half-written fragment
        // does not precede the error output. An IOException here is ignored so the original
        // failure is still reported.
        if ((writer != null) && (writer.getBufferSize() != 0))
          try {
            if (response.isCommitted())
              writer.flush();
            else
              writer.clearBuffer();
          }
          catch (IOException iOException) {
          }
        // With a page context the failure goes to the page's exception handling; without one,
        // meaning setup failed before it existed, it is wrapped in a ServletException.
        if (pageContext != null) pageContext.handlePageException(t); else
          throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including the early returns after SKIP_PAGE, so the page context
      // obtained above is always handed back to the factory.
      jspFactory.releasePageContext(pageContext);
    }
  }

  /**
   * Writes the message stored under the given resource key as the heading above the restore-type
   * radios. Every helper follows the same steps: take a handler from its pool, set page context
   * and parent to the root tag, set attributes, run start and end, and report SKIP_PAGE as true.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_bean_005fmessage_005f0.setKey("jsp.system.config.autoSave.title.SelectRestoreOptions");
    _jspx_th_bean_005fmessage_005f0.doStartTag();
    // True tells the caller to stop rendering; the handler is not reused in that case.
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
      return true;
    }
    // Returns the handler to the pool so a later call can use it again; false means rendering goes
    // on.
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Label text shown after the "download" radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_bean_005fmessage_005f1.setKey("jsp.system.serverConfig.autoSave.Download");
    _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Label text shown after the "overwrite" radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_bean_005fmessage_005f2.setKey("jsp.system.serverConfig.autoSave.Overwrite");
    _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Heading placed above the date selector.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_bean_005fmessage_005f3.setKey("jsp.system.config.autoSave.title.SelectUploadDate");
    _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * The select binds the bean's recoveryDate property and takes its choices from the archivalDates
   * property of the same bean.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag)this.selectTagPool.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(pageContext);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("archivalDates");
    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("recoveryDate");
    _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == 5) {
      return true;
    }
    this.selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Prints the bean's displayDateFormat property, which the page shows in parentheses after the
   * date selector.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag)this.writeTagPool.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(pageContext);
    _jspx_th_nested_005fwrite_005f0.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_nested_005fwrite_005f0.setProperty("displayDateFormat");
    _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5) {
      return true;
    }
    this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Heading above the tree of file checkboxes.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_bean_005fmessage_005f4.setKey("jsp.system.config.autoSave.title.SelectFilesToDownload");
    _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Top checkbox, bound to restoreConf with the value "true". The Struts styleId becomes the
   * element's HTML id, which is why the page writes a label with for="conf" next to it; the same
   * id pairing holds for every checkbox below.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f0.setPageContext(pageContext);
    _jspx_th_nested_005fcheckbox_005f0.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_nested_005fcheckbox_005f0.setProperty("restoreConf");
    _jspx_th_nested_005fcheckbox_005f0.setValue("true");
    _jspx_th_nested_005fcheckbox_005f0.setStyleId("conf");
    _jspx_th_nested_005fcheckbox_005f0.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == 5) {
      return true;
    }
    this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
    return false;
  }

  /**
   * Text beside the top configuration-files checkbox.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f5.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_bean_005fmessage_005f5.setKey("jsp.system.advanced.autoSave.restore.ConfigurationFiles");
    _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Tooltip text for the configuration-files entry, shown in the span after the tooltip icon.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f6.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_bean_005fmessage_005f6.setKey("jsp.system.advanced.autoSave.restore.tooltips.ConfigurationFiles");
    _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Bound to restoreServerCfg; its id "serverCfg" matches the label written right after it.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f1.setPageContext(pageContext);
    _jspx_th_nested_005fcheckbox_005f1.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_nested_005fcheckbox_005f1.setProperty("restoreServerCfg");
    _jspx_th_nested_005fcheckbox_005f1.setValue("true");
    _jspx_th_nested_005fcheckbox_005f1.setStyleId("serverCfg");
    _jspx_th_nested_005fcheckbox_005f1.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == 5) {
      return true;
    }
    this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
    return false;
  }

  /**
   * Text for the server configuration item, whose tooltip lists optionFileNames.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f7.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_bean_005fmessage_005f7.setKey("jsp.system.config.autoSave.ServerConfig");
    _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Bound to restoreObsCfg with id "obsCfg"; its tooltip lists dataFileNames without users.xml.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f2.setPageContext(pageContext);
    _jspx_th_nested_005fcheckbox_005f2.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_nested_005fcheckbox_005f2.setProperty("restoreObsCfg");
    _jspx_th_nested_005fcheckbox_005f2.setValue("true");
    _jspx_th_nested_005fcheckbox_005f2.setStyleId("obsCfg");
    _jspx_th_nested_005fcheckbox_005f2.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == 5) {
      return true;
    }
    this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
    return false;
  }

  /**
   * Text for the item whose tooltip lists the data files.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f8.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_bean_005fmessage_005f8.setKey("jsp.system.config.autoSave.ObsConfig");
    _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Bound to restoreRpsCfg with id "rpsCfg".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f3.setPageContext(pageContext);
    _jspx_th_nested_005fcheckbox_005f3.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_nested_005fcheckbox_005f3.setProperty("restoreRpsCfg");
    _jspx_th_nested_005fcheckbox_005f3.setValue("true");
    _jspx_th_nested_005fcheckbox_005f3.setStyleId("rpsCfg");
    _jspx_th_nested_005fcheckbox_005f3.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == 5) {
      return true;
    }
    this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f3);
    return false;
  }

  /**
   * Text for the item whose tooltip lists arsFileNames.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f9.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_bean_005fmessage_005f9.setKey("jsp.system.config.autoSave.RpsConfig");
    _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == 5) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Bound to restoreRdrCfg with id "rdrCfg".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f4(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f4 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f4.setPageContext(pageContext);
    _jspx_th_nested_005fcheckbox_005f4.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_nested_005fcheckbox_005f4.setProperty("restoreRdrCfg");
    _jspx_th_nested_005fcheckbox_005f4.setValue("true");
    _jspx_th_nested_005fcheckbox_005f4.setStyleId("rdrCfg");
    _jspx_th_nested_005fcheckbox_005f4.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f4.doEndTag() == 5) {
      return true;
    }
    this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f4);
    return false;
  }

  /**
   * Text for the item whose tooltip lists rdrFileNames.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    MessageTag _jspx_th_bean_005fmessage_005f10 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f10.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_bean_005fmessage_005f10.setKey("jsp.system.config.autoSave.RdrConfig");
    _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == 5) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Bound to restoreObsUsr with id "obsUsr"; this is the item that covers users.xml on its own.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f5(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f5 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f5.setPageContext(pageContext);
    _jspx_th_nested_005fcheckbox_005f5.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_nested_005fcheckbox_005f5.setProperty("restoreObsUsr");
    _jspx_th_nested_005fcheckbox_005f5.setValue("true");
    _jspx_th_nested_005fcheckbox_005f5.setStyleId("obsUsr");
    _jspx_th_nested_005fcheckbox_005f5.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f5.doEndTag() == 5) {
      return true;
    }
    this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f5);
    return false;
  }

  /**
   * Text for the user-settings item.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    MessageTag _jspx_th_bean_005fmessage_005f11 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f11.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_bean_005fmessage_005f11.setKey("jsp.system.config.autoSave.ObsUser");
    _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == 5) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Bound to restorePolicy with id "policy"; its tooltip lists logFolderNames.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f6(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f6 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f6.setPageContext(pageContext);
    _jspx_th_nested_005fcheckbox_005f6.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_nested_005fcheckbox_005f6.setProperty("restorePolicy");
    _jspx_th_nested_005fcheckbox_005f6.setValue("true");
    _jspx_th_nested_005fcheckbox_005f6.setStyleId("policy");
    _jspx_th_nested_005fcheckbox_005f6.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f6.doEndTag() == 5) {
      return true;
    }
    this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f6);
    return false;
  }

  /**
   * Text for the policy item.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    MessageTag _jspx_th_bean_005fmessage_005f12 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f12.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f12.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_bean_005fmessage_005f12.setKey("jsp.system.config.autoSave.PolicySettings");
    _jspx_th_bean_005fmessage_005f12.doStartTag();
    if (_jspx_th_bean_005fmessage_005f12.doEndTag() == 5) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
    return false;
  }

  /**
   * Bound to restoreBranding with id "brandingFiles"; its tooltip names the branding directory
   * under /conf/.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f7(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f7 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f7.setPageContext(pageContext);
    _jspx_th_nested_005fcheckbox_005f7.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_nested_005fcheckbox_005f7.setProperty("restoreBranding");
    _jspx_th_nested_005fcheckbox_005f7.setValue("true");
    _jspx_th_nested_005fcheckbox_005f7.setStyleId("brandingFiles");
    _jspx_th_nested_005fcheckbox_005f7.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f7.doEndTag() == 5) {
      return true;
    }
    this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f7);
    return false;
  }

  /**
   * Text for the branding item.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    MessageTag _jspx_th_bean_005fmessage_005f13 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f13.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f13.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_bean_005fmessage_005f13.setKey("jsp.system.advanced.autoSave.restore.BrandingFiles");
    _jspx_th_bean_005fmessage_005f13.doStartTag();
    if (_jspx_th_bean_005fmessage_005f13.doEndTag() == 5) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
    return false;
  }

  /**
   * Bound to restoreCerts with id "cert"; its tooltip names the certificate directory under
   * /conf/.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f8(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f8 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f8.setPageContext(pageContext);
    _jspx_th_nested_005fcheckbox_005f8.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_nested_005fcheckbox_005f8.setProperty("restoreCerts");
    _jspx_th_nested_005fcheckbox_005f8.setValue("true");
    _jspx_th_nested_005fcheckbox_005f8.setStyleId("cert");
    _jspx_th_nested_005fcheckbox_005f8.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f8.doEndTag() == 5) {
      return true;
    }
    this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f8);
    return false;
  }

  /**
   * Reuses a key from the certificate editing messages as the text for the certificate item.
   */
  private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_002droot_005f0, PageContext pageContext)
    throws Throwable
  {
    PageContext _jspx_page_context = pageContext;

    MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag)this.messageTagPool.get(MessageTag.class);
    _jspx_th_bean_005fmessage_005f14.setPageContext(pageContext);
    _jspx_th_bean_005fmessage_005f14.setParent((Tag)_jspx_th_nested_002droot_005f0);

    _jspx_th_bean_005fmessage_005f14.setKey("jsp.system.cert.editSsl.SslCertificate");
    _jspx_th_bean_005fmessage_005f14.doStartTag();
    if (_jspx_th_bean_005fmessage_005f14.doEndTag() == 5) {
      return true;
    }
    this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
    return false;
  }

  /**
   * Runs once when the class loads, before any getter can be called. LinkedHashSet keeps insertion
   * order, so the getters report the imports in the order added: three packages and four classes,
   * with the constructor arguments only as capacity hints.
   */
  static
  {
    packageImports = new LinkedHashSet<>(4);
    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");

    classImports = new LinkedHashSet<>(6);
    classImports.add("com.ixdaria.obs.core.init.UsersParam");
    classImports.add("com.ixdaria.cbs.core.CbsConfig");
    classImports.add("com.ixdaria.cbs.system.advanced.EditRestoreSettingBean");
    classImports.add("com.ixdaria.obs.core.job.ConfigurationArchival");
  }
}
