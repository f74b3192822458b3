package com.ixdaria.cbs.obs_002daccess.user.backupSet.restore;

/**
 * Page servlet for this restore view. The static tables describe the page to the container, and
 * the instance fields hold per-servlet tag pools and lazily built helpers.
 */
public final class gwsRestoreFileSourceTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Each included fragment maps to its last-modified time in milliseconds. The container
    // compares these against the files on disk to decide whether the page must be rebuilt, so
    // every included fragment needs an entry here.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(5);
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreExplorerList.jsp", 1771905396502L);
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreEmailPreview.jsp", 1752453860186L);
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreFileSourceTop.jsp", 1763535738958L);
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreQuickDownload.jsp", 1752453862329L);
    _jspx_dependants.put("/obs-access/user/backupSet/restore/commonRestoreExplorerLHS.jsp", 1772683984694L);
  }

  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // LinkedHashSet keeps the imports in the order they were added. The constructor arguments are
    // only capacity hints.
    _jspx_imports_packages = new java.util.LinkedHashSet<java.lang.String>(6);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new java.util.LinkedHashSet<java.lang.String>(35);
    _jspx_imports_classes.add("com.ixdaria.afc.cloud.office365.Constant");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.DownloadRestoreFile");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.InterruptRestoreJob");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.cbs.DownloadFile");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.addWizard.EditSource");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSourceContent");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365GwsRestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListIndexFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.StartQuickDownload");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.RestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GetRestorePreview");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.rpt.ReportConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.MS365RestoreFileBean");
    _jspx_imports_classes.add("com.ixdaria.afc.util.StringUtil");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.ListSource");
    _jspx_imports_classes.add("com.ixdaria.obs.api.ApiStructsAction");
    _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.source.MS365SourceExplorer");
    _jspx_imports_classes.add("com.ixdaria.obs.api.json.user.CheckRunningJob");
    _jspx_imports_classes.add("com.ixdaria.afc.cloud.google.workspace.IGwsConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.restore.GwsRestoreFileBean");
  }

  /**
   * There is one pool per combination of tag and attribute set. A pooled handler is reused only
   * for the same set of attributes, so tags that differ in attributes do not share a pool.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_id_type_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_javascript_message;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_forEach_var_items;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_javascript_events_page_helpClassName;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_root_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_javascript_events_enable_page_helpClassName;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_javascript_events_disable_page_helpClassName;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_javascript_events_disable_errorMessage;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_write_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_javascript_events_show_pageName;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_message_arg0_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_styleId_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_notEmpty_required_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_hidden_name_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_nested_select_name_property_countryNameCallback;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_lastTag;

  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * This returns the static map itself, so every instance sees any change a caller makes to it.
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
   * Returning false means an EL identifier that resolves to nothing does not raise an error during
   * rendering.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // The outer check skips locking once the factory is set. The inner check under the lock stops
    // two threads from both creating it.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // This depends on the servlet config, so it cannot run before the servlet is
          // initialised. The field is volatile so other threads never see a reference to a
          // half-built object through the unlocked check.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // This uses the same double-checked pattern as the expression factory. The volatile
          // field is needed for the same reason.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * The container runs this once before any request is served. Every pool used while rendering
   * must be created here, or the first use of that tag fails with a null pool.
   */
  public void _jspInit() {
    _jspx_tagPool_bean_define_id_type_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_javascript_message = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_forEach_var_items = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_javascript_events_page_helpClassName = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_root_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_javascript_events_enable_page_helpClassName = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_javascript_events_disable_page_helpClassName = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_javascript_events_disable_errorMessage = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_write_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_html_javascript_events_show_pageName = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_message_arg0_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_styleId_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_notEmpty_required_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_hidden_name_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_nested_select_name_property_countryNameCallback = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_lastTag = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * This must release exactly the pools created in _jspInit. Adding a pool in one place without
   * the other either leaks its handlers or dereferences null at shutdown.
   */
  public void _jspDestroy() {
    _jspx_tagPool_bean_define_id_type_nobody.release();
    _jspx_tagPool_javascript_message.release();
    _jspx_tagPool_c_forEach_var_items.release();
    _jspx_tagPool_html_javascript_events_page_helpClassName.release();
    _jspx_tagPool_nested_root_nobody.release();
    _jspx_tagPool_html_javascript_events_enable_page_helpClassName.release();
    _jspx_tagPool_html_javascript_events_disable_page_helpClassName.release();
    _jspx_tagPool_html_javascript_events_disable_errorMessage.release();
    _jspx_tagPool_nested_write_property.release();
    _jspx_tagPool_html_javascript_events_show_pageName.release();
    _jspx_tagPool_bean_message_arg0_key.release();
    _jspx_tagPool_nested_hidden_styleId_property.release();
    _jspx_tagPool_nested_notEmpty_required_property.release();
    _jspx_tagPool_nested_hidden_name_property.release();
    _jspx_tagPool_nested_select_name_property_countryNameCallback.release();
    _jspx_tagPool_lastTag.release();
  }

}
