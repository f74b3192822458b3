package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.inFileDelta;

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
 * Servlet for the top of the in-file delta edit page; the container calls _jspInit once before
 * serving and _jspDestroy once when the servlet is taken down.
 */
public final class editInFileDeltaTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each included page to its recorded modification time, so a change to either page marks
   * this one as stale.
   */
  private static Map<String, Long> dependants;

  static {
    dependants = new HashMap<String,Long>(2);
    dependants.put("/obs-access/user/backupSet/inFileDelta/inFileDelta.jsp", Long.valueOf(1770194902432L));
    dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf(1745888751869L));
  }

  public Map<String, Long> getDependants() {
    return dependants;
  }

  /**
   * Packages and classes imported by the page, exposed through JspSourceImports so EL can resolve
   * imported names; LinkedHashSet keeps the declared order.
   */
  private static final Set<String> packageImports;

  static {
    packageImports = new LinkedHashSet<String>(6);
    packageImports.add("jakarta.servlet");
    packageImports.add("java.io");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
  }

  private static final Set<String> classImports;
  static {
    classImports = new LinkedHashSet<String>(12);
    classImports.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("com.ixdaria.obx.core.ObxRes");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean");
    classImports.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
    classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    classImports.add("com.ixdaria.afc.vmware.IConstants");
    classImports.add("com.ixdaria.afc.cpf.Policy");
    classImports.add("com.ixdaria.cbs.Resource");
  }

  // Tag handler pools used by the page's custom tags
  private TagHandlerPool firstTagPool;
  private TagHandlerPool secondTagPool;
  private TagHandlerPool thirdTagPool;
  private TagHandlerPool fourthTagPool;
  private TagHandlerPool fifthTagPool;
  private TagHandlerPool sixthTagPool;
  private TagHandlerPool seventhTagPool;
  private TagHandlerPool eighthTagPool;
  private TagHandlerPool ninthTagPool;
  private TagHandlerPool tenthTagPool;
  private TagHandlerPool eleventhTagPool;
  private TagHandlerPool twelfthTagPool;
  private TagHandlerPool thirteenthTagPool;
  private TagHandlerPool fourteenthTagPool;
  private TagHandlerPool fifteenthTagPool;
  private TagHandlerPool sixteenthTagPool;
  private TagHandlerPool seventeenthTagPool;
  private TagHandlerPool eighteenthTagPool;
  private TagHandlerPool nineteenthTagPool;

  /**
   * Volatile so the double-checked lazy set below publishes a fully built object to other threads;
   * without it a thread could see a non-null but unready reference.
   */
  private volatile ExpressionFactory _el_expressionfactory;

  private volatile InstanceManager _jsp_instancemanager;

  public Set<String> getPackageImports() {
    return packageImports;
  }

  public Set<String> getClassImports() {
    return classImports;
  }

  /**
   * False means an EL identifier that resolves to nothing does not raise an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Built lazily because it needs the servlet context, which exists only after init; the second
   * null check under the lock stops two threads from both creating it.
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
   * Every pool created here must have a matching release in _jspDestroy, or its tag handlers are
   * never released.
   */
  public void _jspInit() {
    firstTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    secondTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    thirdTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    fourthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    fifthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    sixthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    seventhTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    eighthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    ninthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    tenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    eleventhTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    twelfthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    thirteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    fourteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    fifteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    sixteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    seventeenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    eighteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nineteenthTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases the same nineteen pools that _jspInit created.
   */
  public void _jspDestroy() {
    firstTagPool.release();
    secondTagPool.release();
    thirdTagPool.release();
    fourthTagPool.release();
    fifthTagPool.release();
    sixthTagPool.release();
    seventhTagPool.release();
    eighthTagPool.release();
    ninthTagPool.release();
    tenthTagPool.release();
    eleventhTagPool.release();
    twelfthTagPool.release();
    thirteenthTagPool.release();
    fourteenthTagPool.release();
    fifteenthTagPool.release();
    sixteenthTagPool.release();
    seventeenthTagPool.release();
    eighteenthTagPool.release();
    nineteenthTagPool.release();
  }
}
