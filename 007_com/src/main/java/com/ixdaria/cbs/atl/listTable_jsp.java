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

/**
 * The servlet for the list table page. Jasper calls _jspInit once before serving requests and
 * _jspDestroy once when the servlet is taken out of service.
 */
public final class listTable_jsp extends HttpJspBase
    implements JspSourceDependent,
                 JspSourceDirectives,
                 JspSourceImports {

  /**
   * Static, so it is looked up once per class load and shared by all instances.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  private static Map<String, Long> _jspx_dependants;

  static {
    _jspx_dependants = new HashMap<>(1);
    // Maps the included page to the last-modified time, in epoch milliseconds, that this class was
    // built against. When the included file's time no longer matches, Jasper treats this page as
    // stale.
    _jspx_dependants.put("/atl/listTableBtns.jsp", 1671590836949L);
  }

  private static final Set<String> _jspx_imports_packages;

  private static final Set<String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps the imports in the order they were added. The constructor arguments are
    // only initial capacities, so adding more entries is still fine.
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

  private volatile ExpressionFactory _el_expressionfactory;

  private volatile InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map itself, so every instance of this page reports the same
   * dependencies.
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
   * Returning false means an EL identifier that cannot be resolved does not raise an error while
   * the page is rendered.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * The factory is resolved on first use rather than in a field initializer, because
   * getServletConfig() only returns a usable config after the servlet has been initialized. The
   * volatile field and the second null check inside the lock ensure that concurrent first requests
   * assign it once, and that other threads see the finished reference.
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
   * Uses the same lazy, double-checked pattern as the expression factory. Both the volatile and
   * the inner null check are needed for it to stay correct under concurrent first calls.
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
   * Each tag usage on the page gets its own pool, built from this servlet's config. The
   * assignments here must cover every tagPool field, because _jspDestroy releases all of them
   * without checking for null.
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
  }

  /**
   * This assumes _jspInit has already assigned every pool. A pool that was never created makes its
   * release() throw NullPointerException, and the pools after it are not released. Any pool added
   * to or removed from _jspInit must be matched here.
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
}
