package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;

// Generated page class: holds the dependency table, the import sets, the lazily
// created expression factory and instance manager, and the tag handler pools that
// are created on initialisation and released on destruction.
public final class editPreemptedBSetTab13_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * The factory is static, so every instance of this page shares it. It backs the lazy expression
   * factory lookup below.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  static {
    // Each included page path maps to a long recorded for that file. The container reads this map
    // through getDependants to decide whether the page must be rebuilt. Capacity 13 matches the 13
    // entries put below.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(13);
    _jspx_dependants.put("/obs-access/user/backupSet/others/followLink.jsp", Long.valueOf(1584666045497L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/fileViewer.jsp", Long.valueOf(1687239186875L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/filePermissions.jsp", Long.valueOf(1584666045487L));
    _jspx_dependants.put("/obs-access/user/backupSet/retentionPolicy/retentionPolicy.jsp", Long.valueOf(1723685180154L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/ntfsVMSettings.jsp", Long.valueOf(1759915775056L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/volumeShadowCopy.jsp", Long.valueOf(1584666045541L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/recycleBin.jsp", Long.valueOf(1681968650655L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/others.jsp", Long.valueOf(1759735044818L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/tempDir.jsp", Long.valueOf(1584666045532L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/archivedLogDeletion.jsp", Long.valueOf(1584666045458L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/restoreDrill.jsp", Long.valueOf(1683802090900L));
    _jspx_dependants.put("/obs-access/user/backupSet/cdp/cdp.jsp", Long.valueOf(1673927669027L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/compressions.jsp", Long.valueOf(1584666045467L));
  }

  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Insertion-ordered sets keep the import order stable for anyone reading them through the
    // getters below.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(6);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // The initial capacity of 14 only sizes the set. Ten class names are added, so it never
    // resizes.
    _jspx_imports_classes = new java.util.LinkedHashSet<>(14);
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.obs.core.cxp.User");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cloud.RetentionPolicySettings");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean.RestoreDrillBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUserBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  @Override
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    // This returns the shared static map itself, not a copy.
    return _jspx_dependants;
  }

  @Override
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  @Override
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  @Override
  public boolean getErrorOnELNotFound() {
    // False means an EL identifier that cannot be resolved does not raise an error while the page
    // renders.
    return false;
  }

  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    // Double-checked locking: the field is volatile, so a thread that sees it non-null also sees a
    // fully built factory. The lock is taken only on the first calls, and at most one factory is
    // stored per page instance.
    if (_el_expressionfactory == null) {
      synchronized (this) {
        // Check again under the lock, because another thread may have filled the field while this
        // one was waiting.
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Volatile for the same reason as the expression factory field: it makes the lazy, lock-guarded
   * set visible to other threads.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;
  public org.apache.tomcat.InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          // The instance manager is also created lazily under the same lock. It is looked up from
          // this page's servlet config, so it needs init to have run first.
          _jsp_instancemanager = org.apache.jasper.runtime.InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * There is one pool per distinct tag and attribute combination. Suffixed names such as
   * c_choose_1 are separate pools from their unsuffixed ones. Every pool declared here must be
   * created in _jspInit and released in _jspDestroy.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_choose;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_when_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_type;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_nestedProperty_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_define_value_id_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_define_id_type;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_write_scope_property_name_format_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_if_test_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_write_name_nobody;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_nestedDefine_type_name_title_scope;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_fmt_message_key_arguments;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_input_checkbox_property_onclick_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_checkbox_property_name_disabled;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_nestedIterate_valueId_property_scope;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_radio_property_value_name_disabled;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_select_property_name;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_comboSelect_property_name_value_text_style;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_text_property_disabled;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_radio_property_value_onclick_styleId;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_choose_1;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_c_when_test_1;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_bean_text_property_maxlength;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_checkbox_name_property_disabled;

  @Override
  public void _jspInit() {
    // Pools are created once per page instance, before any request is served. A pool left out here
    // would be null when its tag is first rendered.
    _jspx_tagPool_c_choose = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_when_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_type = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_nestedProperty_property = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_define_value_id_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_define_id_type = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_write_scope_property_name_format_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_fmt_message_key = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_write_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_nestedDefine_type_name_title_scope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_fmt_message_key_arguments = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_input_checkbox_property_onclick_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_checkbox_property_name_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_nestedIterate_valueId_property_scope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_radio_property_value_name_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_select_property_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_comboSelect_property_name_value_text_style = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_text_property_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_radio_property_value_onclick_styleId = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_choose_1 = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_when_test_1 = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_bean_text_property_maxlength = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_logic_checkbox_name_property_disabled = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  @Override
  public void _jspDestroy() {
    // Releasing frees the tag handlers each pool holds. It runs when the page is taken out of
    // service, and no pool may be used afterwards. The list must stay in step with _jspInit, or a
    // pool created there would never be released.
    _jspx_tagPool_c_choose.release();
    _jspx_tagPool_c_when_test.release();
    _jspx_tagPool_bean_define_type.release();
    _jspx_tagPool_bean_nestedProperty_property.release();
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_bean_define_value_id_nobody.release();
    _jspx_tagPool_logic_define_id_type.release();
    _jspx_tagPool_bean_write_scope_property_name_format_nobody.release();
    _jspx_tagPool_c_if_test_nobody.release();
    _jspx_tagPool_fmt_message_key.release();
    _jspx_tagPool_bean_write_name_nobody.release();
    _jspx_tagPool_bean_nestedDefine_type_name_title_scope.release();
    _jspx_tagPool_fmt_message_key_arguments.release();
    _jspx_tagPool_input_checkbox_property_onclick_name.release();
    _jspx_tagPool_logic_checkbox_property_name_disabled.release();
    _jspx_tagPool_logic_nestedIterate_valueId_property_scope.release();
    _jspx_tagPool_logic_radio_property_value_name_disabled.release();
    _jspx_tagPool_logic_select_property_name.release();
    _jspx_tagPool_logic_comboSelect_property_name_value_text_style.release();
    _jspx_tagPool_bean_text_property_disabled.release();
    _jspx_tagPool_bean_radio_property_value_onclick_styleId.release();
    _jspx_tagPool_c_choose_1.release();
    _jspx_tagPool_c_when_test_1.release();
    _jspx_tagPool_bean_text_property_maxlength.release();
    _jspx_tagPool_logic_checkbox_name_property_disabled.release();
  }
}
