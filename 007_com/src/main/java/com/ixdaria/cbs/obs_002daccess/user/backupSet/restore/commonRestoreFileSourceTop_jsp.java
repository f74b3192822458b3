package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

import jakarta.servlet.jsp.JspFactory;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;

/**
 * JSP-generated servlet for the common restore file source page. Holds the shared JSP
 * factory, the dependency and import metadata, the lazily created expression and instance
 * helpers, and the tag handler pools that are created on initialisation and released on
 * destruction.
 */
public final class commonRestoreFileSourceTop_jsp extends HttpJspBase implements
    JspSourceDependent, JspSourceDirectives, JspSourceImports {
  
  /**
   * Static, so every instance of this page shares one factory. The expression factory below is
   * looked up through it.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Not final, and returned as is by getDependants. A caller that changes the map changes it for
   * every later caller. Keys are paths of included pages.
   */
  private static Map < String, Long > _jspx_dependants = new HashMap<>(2);

  private static final Set < String > _jspx_imports_packages;

  private static final Set < String > _jspx_imports_classes;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_set_var_scope_value_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_define_var_name_value_scope;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_editTabs_define_var_name_value_scope;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_name_scope;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_equal_var_value_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_notEqual_var_value_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_errorNotEqual_errorVar_var_value_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_write_var_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_javascriptMessage_var_scope_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_equal_property_name_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_beanMessage_var_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_hidden_var_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEmpty_value_name_scope;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_af_hiddenValue_var_value_nobody;

  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_name_nobody;

  /**
   * Volatile so a thread that reads a non-null value through the unlocked check sees a fully set
   * reference. Without it, double-checked locking would not be sound.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;

  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  static {
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreExplorerList.jsp", 1771905396502L);
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreExplorerLHS.jsp", 1772683984694L);
    // LinkedHashSet keeps the imports in the order they are added. A capacity of 6 holds these 4
    // entries, and the capacity of 24 below holds 18 class names with room to spare. Both sets are
    // returned directly by their getters.
    _jspx_imports_packages = new LinkedHashSet<>(6);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<>(24);
    _jspx_imports_classes.add("com.ixdaria.afc.cloud.office365.Constant");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.rpt.ReportConstant");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSource");
    _jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.DownloadFile");
    _jspx_imports_classes.add("com.ixdaria.obs.api.json.user.CheckRunningJob");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
  }

  public Map < String, Long > getDependants() {
    return _jspx_dependants;
  }

  public Set < String > getPackageImports() {
    return _jspx_imports_packages;
  }

  public Set < String > getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved does not raise an error while
   * the page renders.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // Double-checked locking: the unlocked check keeps later calls from taking the lock, and the
    // second check under the lock stops two threads that both saw null from each building a
    // factory. It relies on the field being volatile.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory =
              jspFactory.getJspApplicationContext(getServletConfig().getServletContext())
                  .getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    // Same double-checked pattern as the expression factory. It is built on first use rather than
    // in a static block because it needs this servlet's config.
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager =
              org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Every pool assigned here is released in _jspDestroy without a null check. A pool added to one
   * method must be added to the other, or destroy will throw a NullPointerException.
   */
  public void _jspInit() {
    _jspx_tagPool_c_set_var_scope_value_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_define_var_name_value_scope =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_editTabs_define_var_name_value_scope =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_name_scope =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_equal_var_value_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_notEqual_var_value_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_errorNotEqual_errorVar_var_value_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_write_var_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_javascriptMessage_var_scope_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_equal_property_name_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_beanMessage_var_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_hidden_var_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEmpty_value_name_scope =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_af_hiddenValue_var_value_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_name_nobody =
        org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Assumes _jspInit has run. If it has not, the first release call throws and none of the later
   * pools are released.
   */
  public void _jspDestroy() {
    _jspx_tagPool_c_set_var_scope_value_nobody.release();
    _jspx_tagPool_af_define_var_name_value_scope.release();
    _jspx_tagPool_af_editTabs_define_var_name_value_scope.release();
    _jspx_tagPool_nested_root_name_scope.release();
    _jspx_tagPool_af_equal_var_value_nobody.release();
    _jspx_tagPool_af_notEqual_var_value_nobody.release();
    _jspx_tagPool_af_errorNotEqual_errorVar_var_value_nobody.release();
    _jspx_tagPool_af_write_var_nobody.release();
    _jspx_tagPool_af_javascriptMessage_var_scope_nobody.release();
    _jspx_tagPool_nested_equal_property_name_nobody.release();
    _jspx_tagPool_af_beanMessage_var_nobody.release();
    _jspx_tagPool_af_hidden_var_nobody.release();
    _jspx_tagPool_nested_notEmpty_value_name_scope.release();
    _jspx_tagPool_af_hiddenValue_var_value_nobody.release();
    _jspx_tagPool_nested_name_nobody.release();
  }
}
