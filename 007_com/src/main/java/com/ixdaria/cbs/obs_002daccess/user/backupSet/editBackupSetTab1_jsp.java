package com.ixdaria.cbs.obs_002daccess.user.backupSet;

/**
 * This is the servlet behind this page. Its output depends on the general fragments listed in
 * _jspx_dependants and on the custom tags served from the pools below.
 */
public final class editBackupSetTab1_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * This map is shared by all instances, and getDependants returns it directly rather than a copy,
   * so any change a caller makes is seen everywhere.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // The container compares each included page's recorded value with that file's current state to
    // decide whether this page must be rebuilt. Every fragment this page includes needs an entry
    // here, or edits to that fragment go unnoticed.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(21);
    _jspx_dependants.put("/obs-access/user/backupSet/general/msExServer.jsp", Long.valueOf(1584666045136L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/mariaDB.jsp", Long.valueOf(1741770085322L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/lotusDomino.jsp", Long.valueOf(1584666044875L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/shadowProtect.jsp", Long.valueOf(1584666045259L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/name.jsp", Long.valueOf(1584666045206L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/shadowProtectEncryption.jsp", Long.valueOf(1584666045268L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/tibero.jsp", Long.valueOf(1718357030188L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/oracle.jsp", Long.valueOf(1706528582166L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/vmware.jsp", Long.valueOf(1706528613322L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msSystemState.jsp", Long.valueOf(1584666045177L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/mssql.jsp", Long.valueOf(1722025414033L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msExMail.jsp", Long.valueOf(1648044873952L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/winUserAuth.jsp", Long.valueOf(1725610077316L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/postgresql.jsp", Long.valueOf(1741770091572L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/general.jsp", Long.valueOf(1759732703605L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/lotusNotes.jsp", Long.valueOf(1584666044885L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/mysql.jsp", Long.valueOf(1741770088790L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msHyperV.jsp", Long.valueOf(1584666045151L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/type.jsp", Long.valueOf(1731551252427L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msSystem.jsp", Long.valueOf(1584666045164L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/mobile.jsp", Long.valueOf(1584666044894L));
  }

  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // The capacity of 7 holds the five package names without a resize. LinkedHashSet keeps them in
    // the order they were added.
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(7);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // The capacity of 20 rounds up to 32, which comfortably holds the fifteen class names.
    // Insertion order is kept.
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(20);
    _jspx_imports_classes.add("com.ixdaria.afc.microsoft.MSSQLConstants");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
    _jspx_imports_classes.add("com.ixdaria.afc.vmware.IConstants");
    _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.afc.io.Crypto");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.MSExMailBean");
  }

  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Like the two import getters that follow, this hands back the shared static collection itself
   * rather than a copy.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved does not raise an error while
   * the page renders.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * The factory is looked up lazily because the servlet config may not be ready when the object is
   * built. The field is volatile so that a thread skipping the lock never sees a half-built value.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        // This second check keeps two threads that both saw null from each fetching their own
        // factory.
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * This uses the same double-checked pattern as the expression factory. It depends on the field
   * being volatile and on the lock being this instance.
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
   * This must run before any request touches a pool, because every pool field is null until here.
   * A new pool field must be created here, released in _jspDestroy and declared below, all three
   * together.
   */
  public void _jspInit() {
    firstTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    secondTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    thirdTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    fourthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    fifthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    sixthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    seventhTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    eighthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    ninthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    tenthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    eleventhTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twelfthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    thirteenthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    fourteenthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    fifteenthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    sixteenthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    seventeenthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    eighteenthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nineteenthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentiethTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentyFirstTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentySecondTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentyThirdTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentyFourthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentyFifthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentySixthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentySeventhTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentyEighthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    twentyNinthTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    thirtiethTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    thirtyFirstTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * This expects _jspInit to have already run, since it calls release on every pool field in turn.
   * Once it returns, no request may use these pools again.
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
    twentiethTagPool.release();
    twentyFirstTagPool.release();
    twentySecondTagPool.release();
    twentyThirdTagPool.release();
    twentyFourthTagPool.release();
    twentyFifthTagPool.release();
    twentySixthTagPool.release();
    twentySeventhTagPool.release();
    twentyEighthTagPool.release();
    twentyNinthTagPool.release();
    thirtiethTagPool.release();
    thirtyFirstTagPool.release();
  }

  // Pools of reusable handlers for the custom tags of this page
  private org.apache.jasper.runtime.TagHandlerPool firstTagPool;
  private org.apache.jasper.runtime.TagHandlerPool secondTagPool;
  private org.apache.jasper.runtime.TagHandlerPool thirdTagPool;
  private org.apache.jasper.runtime.TagHandlerPool fourthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool fifthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool sixthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool seventhTagPool;
  private org.apache.jasper.runtime.TagHandlerPool eighthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool ninthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool tenthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool eleventhTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twelfthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool thirteenthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool fourteenthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool fifteenthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool sixteenthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool seventeenthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool eighteenthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool nineteenthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentiethTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentyFirstTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentySecondTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentyThirdTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentyFourthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentyFifthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentySixthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentySeventhTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentyEighthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool twentyNinthTagPool;
  private org.apache.jasper.runtime.TagHandlerPool thirtiethTagPool;
  private org.apache.jasper.runtime.TagHandlerPool thirtyFirstTagPool;

}
