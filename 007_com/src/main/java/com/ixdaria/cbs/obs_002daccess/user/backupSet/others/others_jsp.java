package com.ixdaria.cbs.obs_002daccess.user.backupSet.others;

import jakarta.servlet.jsp.JspFactory;
import java.util.HashMap;
import java.util.LinkedHashSet;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;

/**
 * This servlet renders the backup set "others" settings page and reports its includes and imports
 * to the JSP runtime.
 */
public final class others_jsp extends HttpJspBase implements
    JspSourceDependent,
    JspSourceDirectives,
    JspSourceImports {

  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each included page path to its last-modified time in epoch milliseconds. Jasper compares
   * these stored values with the files' current times, and any mismatch marks this page out of
   * date. Adding or removing an include without updating this map leaves that check blind to the
   * change.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> dependantTimestamps = new HashMap<>(12);
  static {
    dependantTimestamps.put("/obs-access/user/backupSet/others/followLink.jsp",1584666045497L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/fileViewer.jsp",1687239186875L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/filePermissions.jsp",1584666045487L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/archivedLogDeletion.jsp",1584666045458L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/restoreDrill.jsp",1683802090900L);
    dependantTimestamps.put("/obs-access/user/backupSet/cdp/cdp.jsp",1673927669027L);
    dependantTimestamps.put("/obs-access/user/backupSet/retentionPolicy/retentionPolicy.jsp",1723685180154L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/ntfsVMSettings.jsp",1759915775056L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/volumeShadowCopy.jsp",1584666045541L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/recycleBin.jsp",1681968650655L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/tempDir.jsp",1584666045532L);
    dependantTimestamps.put("/obs-access/user/backupSet/others/compressions.jsp",1584666045467L);
  }

  private static final java.util.Set<java.lang.String> packageImports;
  private static final java.util.Set<java.lang.String> classImports;
  static {
    // Insertion-ordered sets that tell the EL import handler which packages and classes may be
    // named without qualification. Removing an entry breaks any expression on the page that uses
    // the short name.
    packageImports = new LinkedHashSet<>(4);
    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
    classImports = new LinkedHashSet<>(14);
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("com.ixdaria.cbs.core.util.ObxResHelper");
    classImports.add("com.ixdaria.obs.core.cxp.User");
    classImports.add("com.ixdaria.obx.cxp.cloud.RetentionPolicySettings");
    classImports.add("com.ixdaria.obx.cxp.obs.BackupSet");
    classImports.add("java.util.Locale");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean.RestoreDrillBean");
    classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    classImports.add("com.ixdaria.cbs.obs.access.user.EditUserBean");
    classImports.add("com.ixdaria.cbs.Resource");
  }

  private TagHandlerPool nestPropertyTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool defineValuePool;
  private TagHandlerPool defineNamePool;
  private TagHandlerPool writeTagPool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool jsMessageTagPool;
  private TagHandlerPool editWriteTagPool;
  private TagHandlerPool nestedDefinePool;
  private TagHandlerPool beanMessageTagPool;
  private TagHandlerPool nestedWriteTagPool;
  private TagHandlerPool checkboxPool;
  private TagHandlerPool nestedIteratePool;
  private TagHandlerPool backupTypeRadioPool;
  private TagHandlerPool selectPool;
  private TagHandlerPool comboSelectPool;
  private TagHandlerPool textTagPool;
  private TagHandlerPool retentionRadioPool;
  private TagHandlerPool nestedNotEqualNamePool;
  private TagHandlerPool nestedRadioTagPool;
  private TagHandlerPool hiddenTagPool;
  private TagHandlerPool nestedEqualNamePool;
  private TagHandlerPool ntfsCheckboxPool;

  /**
   * Volatile is required by the double-checked locking below. Without it, another thread could see
   * a non-null reference to an object that is not fully constructed.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return dependantTimestamps;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return packageImports;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return classImports;
  }

  /**
   * Returning false means an EL identifier that resolves to nothing does not raise an error while
   * the page renders.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The unlocked check keeps the common path lock-free. The second check inside the lock stops
    // two racing threads from each creating a factory.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // This needs the servlet config, so it must not run before the servlet has been
          // initialised.
          _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext())
                                            .getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    // This uses the same double-checked pattern as the expression factory, locking on this
    // instance.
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
   * Each pool reuses tag handler instances for one tag usage across requests. Every pool must be
   * created here before the first request, because the page body and _jspDestroy use them without
   * null checks.
   */
  public void _jspInit() {
    nestPropertyTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineValuePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineNamePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    writeTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEqualTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    jsMessageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    editWriteTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedDefinePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    beanMessageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedWriteTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedIteratePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    backupTypeRadioPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    comboSelectPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    textTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    retentionRadioPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedNotEqualNamePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedRadioTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    hiddenTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedEqualNamePool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    ntfsCheckboxPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * This must release exactly the pools created in _jspInit. A pool added there but not here keeps
   * its handlers alive, and one released here but never created throws a NullPointerException.
   */
  public void _jspDestroy() {
    nestPropertyTagPool.release();
    equalTagPool.release();
    defineValuePool.release();
    defineNamePool.release();
    writeTagPool.release();
    notEqualTagPool.release();
    jsMessageTagPool.release();
    editWriteTagPool.release();
    nestedDefinePool.release();
    beanMessageTagPool.release();
    nestedWriteTagPool.release();
    checkboxPool.release();
    nestedIteratePool.release();
    backupTypeRadioPool.release();
    selectPool.release();
    comboSelectPool.release();
    textTagPool.release();
    retentionRadioPool.release();
    nestedNotEqualNamePool.release();
    nestedRadioTagPool.release();
    hiddenTagPool.release();
    nestedEqualNamePool.release();
    ntfsCheckboxPool.release();
  }

}
