package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;

import org.apache.jasper.runtime.TagHandlerPool;

/**
 * Page servlet for the first tab of the preempted backup set editor. HttpJspBase calls _jspInit
 * once before the first request and _jspDestroy once at unload, so the tag pools below exist only
 * between those two calls.
 */
public final class editPreemptedBSetTab1_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps each included page path to its last-modified time in milliseconds. The Jasper runtime
   * compares these with the files on disk to decide whether this page must be recompiled, so a
   * path missing here would not trigger a rebuild when that include changes.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // Capacity 21 is rounded up by HashMap to 32, giving a resize threshold of 24 at load factor
    // 0.75. All 21 entries below therefore fit without a rehash.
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
    // These package and class names feed the EL import handler so expressions can refer to those
    // classes by simple name. Capacity 7 becomes 8, with a threshold of 6, which holds the 5
    // packages.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(7);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Capacity 20 becomes 32, with a threshold of 24, which holds the 15 class names without
    // resizing.
    _jspx_imports_classes = new java.util.LinkedHashSet<>(20);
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

  /**
   * Each pool serves one tag with one exact set of attributes. A pooled handler keeps the
   * attributes set on it, so a handler is reused only where the same combination appears, which is
   * why tags such as c:if have more than one pool.
   */
  private TagHandlerPool _jspx_tagPool_root;
  private TagHandlerPool _jspx_tagPool_c_define_value_var_nobody;
  private TagHandlerPool _jspx_tagPool_c_if_test;
  private TagHandlerPool _jspx_tagPool_c_set_var_value_scope;
  private TagHandlerPool _jspx_tagPool_c_choose;
  private TagHandlerPool _jspx_tagPool_c_when_test;
  private TagHandlerPool _jspx_tagPool_c_forEach_var_items;
  private TagHandlerPool _jspx_tagPool_c_forEach_var_end_items_varStatus;
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  private TagHandlerPool _jspx_tagPool_c_out_value_escapeXml_nobody;
  private TagHandlerPool _jspx_tagPool_c_choose_1;
  private TagHandlerPool _jspx_tagPool_c_when_test_1;
  private TagHandlerPool _jspx_tagPool_c_if_test_1;
  private TagHandlerPool _jspx_tagPool_form_text_property_nobody_name_maxlength_FilterType_forNew_disabled_ErrorMessage_accesskey_nobody;
  private TagHandlerPool _jspx_tagPool_form_text_property_nobody_name_maxlength_FilterType_forNew_ErrorMessage_accesskey_nobody;
  private TagHandlerPool _jspx_tagPool_form_select_property_nobody_name_disabled_ErrorMessage_accesskey;
  private TagHandlerPool _jspx_tagPool_form_select_property_nobody_name_ErrorMessage_accesskey;
  private TagHandlerPool _jspx_tagPool_form_select_property_nobody_name_forNew_disabled_ErrorMessage_accesskey;
  private TagHandlerPool _jspx_tagPool_form_select_property_nobody_name_forNew_ErrorMessage_accesskey;
  private TagHandlerPool _jspx_tagPool_form_option_value;
  private TagHandlerPool _jspx_tagPool_form_select_property_nobody_name;
  private TagHandlerPool _jspx_tagPool_form_text_property_nobody_name_maxlength_FilterType_ErrorMessage;
  private TagHandlerPool _jspx_tagPool_form_password_property_nobody_forNew_disabled_Confirmation_rows_maxlength_FilterType_onBlur_value_name_ErrorMessage_cols_autocomplete_nobody;
  private TagHandlerPool _jspx_tagPool_form_password_property_nobody_forNew_Confirmation_rows_maxlength_FilterType_onBlur_value_name_ErrorMessage_cols_autocomplete_nobody;
  private TagHandlerPool _jspx_tagPool_c_out_value_1_nobody;
  private TagHandlerPool _jspx_tagPool_form_checkbox_property_nobody_name_disabled_ErrorMessage_nobody;
  private TagHandlerPool _jspx_tagPool_form_checkbox_property_nobody_name_ErrorMessage_nobody;
  private TagHandlerPool _jspx_tagPool_form_password_property_nobody_forNew_rows_maxlength_FilterType_onBlur_value_name_ErrorMessage_cols_autocomplete_nobody;
  private TagHandlerPool _jspx_tagPool_form_checkbox_property_nobody_name_disabled_nobody;
  private TagHandlerPool _jspx_tagPool_form_checkbox_property_nobody_name_nobody;
  private TagHandlerPool _jspx_tagPool_jsMessages_scope;

  /**
   * Volatile is required for the double-checked locking below. Without it, a thread could see a
   * non-null reference before the object behind it is fully published.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map itself, so every caller sees the same instance.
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
   * False means an EL identifier that resolves to nothing evaluates quietly instead of raising an
   * error while the page renders.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Created lazily because the servlet context only becomes reachable through getServletConfig
   * once the servlet is initialised, not at class load. The synchronized re-check makes concurrent
   * first requests build the factory only once.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        // Second check inside the lock, because another thread may have set the field while this
        // one waited.
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same lazy, double-checked pattern as the expression factory. The instance manager is what
   * creates tag handler instances when a pool is empty.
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
   * Every pool field used while rendering must be assigned here, or the first tag that draws from
   * it fails with a NullPointerException.
   */
  public void _jspInit() {
    _jspx_tagPool_root = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_define_value_var_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_set_var_value_scope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_choose = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_when_test = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_forEach_var_items = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_forEach_var_end_items_varStatus = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_escapeXml_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_choose_1 = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_when_test_1 = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_if_test_1 = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_form_text_property_nobody_name_maxlength_FilterType_forNew_disabled_ErrorMessage_accesskey_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_form_text_property_nobody_name_maxlength_FilterType_forNew_ErrorMessage_accesskey_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_form_select_property_nobody_name_disabled_ErrorMessage_accesskey = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_form_select_property_nobody_name_ErrorMessage_accesskey = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_form_select_property_nobody_name_forNew_disabled_ErrorMessage_accesskey = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_form_select_property_nobody_name_forNew_ErrorMessage_accesskey = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_form_option_value = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_form_select_property_nobody_name = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_form_text_property_nobody_name_maxlength_FilterType_ErrorMessage = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_form_password_property_nobody_forNew_disabled_Confirmation_rows_maxlength_FilterType_onBlur_value_name_ErrorMessage_cols_autocomplete_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_form_password_property_nobody_forNew_Confirmation_rows_maxlength_FilterType_onBlur_value_name_ErrorMessage_cols_autocomplete_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_c_out_value_1_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_form_checkbox_property_nobody_name_disabled_ErrorMessage_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_form_checkbox_property_nobody_name_ErrorMessage_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_form_password_property_nobody_forNew_rows_maxlength_FilterType_onBlur_value_name_ErrorMessage_cols_autocomplete_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_form_checkbox_property_nobody_name_disabled_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_form_checkbox_property_nobody_name_nobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _jspx_tagPool_jsMessages_scope = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Must release exactly the pools created in _jspInit. A pool left out keeps its handlers alive
   * after unload. The method also assumes _jspInit ran, since every field is dereferenced without
   * a null check.
   */
  public void _jspDestroy() {
    // release() on a pool calls release() on each handler it still holds, then drops them.
    _jspx_tagPool_root.release();
    _jspx_tagPool_c_define_value_var_nobody.release();
    _jspx_tagPool_c_if_test.release();
    _jspx_tagPool_c_set_var_value_scope.release();
    _jspx_tagPool_c_choose.release();
    _jspx_tagPool_c_when_test.release();
    _jspx_tagPool_c_forEach_var_items.release();
    _jspx_tagPool_c_forEach_var_end_items_varStatus.release();
    _jspx_tagPool_c_out_value_nobody.release();
    _jspx_tagPool_c_out_value_escapeXml_nobody.release();
    _jspx_tagPool_c_choose_1.release();
    _jspx_tagPool_c_when_test_1.release();
    _jspx_tagPool_c_if_test_1.release();
    _jspx_tagPool_form_text_property_nobody_name_maxlength_FilterType_forNew_disabled_ErrorMessage_accesskey_nobody.release();
    _jspx_tagPool_form_text_property_nobody_name_maxlength_FilterType_forNew_ErrorMessage_accesskey_nobody.release();
    _jspx_tagPool_form_select_property_nobody_name_disabled_ErrorMessage_accesskey.release();
    _jspx_tagPool_form_select_property_nobody_name_ErrorMessage_accesskey.release();
    _jspx_tagPool_form_select_property_nobody_name_forNew_disabled_ErrorMessage_accesskey.release();
    _jspx_tagPool_form_select_property_nobody_name_forNew_ErrorMessage_accesskey.release();
    _jspx_tagPool_form_option_value.release();
    _jspx_tagPool_form_select_property_nobody_name.release();
    _jspx_tagPool_form_text_property_nobody_name_maxlength_FilterType_ErrorMessage.release();
    _jspx_tagPool_form_password_property_nobody_forNew_disabled_Confirmation_rows_maxlength_FilterType_onBlur_value_name_ErrorMessage_cols_autocomplete_nobody.release();
    _jspx_tagPool_form_password_property_nobody_forNew_Confirmation_rows_maxlength_FilterType_onBlur_value_name_ErrorMessage_cols_autocomplete_nobody.release();
    _jspx_tagPool_c_out_value_1_nobody.release();
    _jspx_tagPool_form_checkbox_property_nobody_name_disabled_ErrorMessage_nobody.release();
    _jspx_tagPool_form_checkbox_property_nobody_name_ErrorMessage_nobody.release();
    _jspx_tagPool_form_password_property_nobody_forNew_rows_maxlength_FilterType_onBlur_value_name_ErrorMessage_cols_autocomplete_nobody.release();
    _jspx_tagPool_form_checkbox_property_nobody_name_disabled_nobody.release();
    _jspx_tagPool_form_checkbox_property_nobody_name_nobody.release();
    _jspx_tagPool_jsMessages_scope.release();
  }

}
