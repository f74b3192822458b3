package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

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
 * The container creates this class, calls _jspInit before the first request and calls _jspDestroy
 * when taking it out of service.
 */
public final class editGeneralTop_jsp
  extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * Obtained once at class load and shared by all instances of this page.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  
  private static Map<String, Long> _jspx_dependants;
  private static final Set<String> _jspx_imports_packages;
  private static final Set<String> _jspx_imports_classes;
  
  /**
   * Each included page path maps to its last-modified time in milliseconds. The container compares
   * these times to decide whether the page is stale, so every file pulled in needs an entry here.
   */
  static
  {
    // Capacity 21 is rounded up to a table of 32 with a resize threshold of 24, so all 21 entries
    // below fit without a rehash.
    _jspx_dependants = new HashMap(21);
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
  
  /**
   * Returns the shared static map itself, not a copy, so every instance sees the same entries.
   */
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }
  
  public Set<String> getPackageImports()
  {
    return _jspx_imports_packages;
  }
  
  public Set<String> getClassImports()
  {
    return _jspx_imports_classes;
  }
  
  /**
   * False makes an EL identifier that cannot be resolved evaluate to null instead of raising an
   * error.
   */
  public boolean getErrorOnELNotFound()
  {
    return false;
  }
  
  /**
   * Volatile is required for the double-checked locking below. Without it, another thread could
   * see a non-null reference before the factory is fully published.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  
  /**
   * This is built lazily because the servlet config is only available after init. The second null
   * check inside the lock stops two threads that both saw null from each building a factory.
   */
  public ExpressionFactory _jsp_getExpressionFactory()
  {
    if (this._el_expressionfactory == null) {
      synchronized (this)
      {
        if (this._el_expressionfactory == null) {
          this._el_expressionfactory = _jspxFactory.getJspApplicationContext(
            getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return this._el_expressionfactory;
  }
  
  /**
   * Volatile for the same double-checked locking reason as the expression factory.
   */
  private volatile InstanceManager _jsp_instancemanager;
  
  public InstanceManager _jsp_getInstanceManager()
  {
    if (this._jsp_instancemanager == null) {
      synchronized (this)
      {
        if (this._jsp_instancemanager == null) {
          this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return this._jsp_instancemanager;
  }
  
  /**
   * There is one pool per distinct tag and attribute combination, so a reused handler only goes to
   * a tag with the same attribute set. Every pool must be declared as a field, created here and
   * released in _jspDestroy. A pool that is declared and released but never created makes
   * _jspDestroy throw NullPointerException.
   */
  public void _jspInit()
  {
    this._jspx_tagPool_c_define_value = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_c_if_test_0020_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_c_if_test_0020_005fnobody_0 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_c_if_test_0020_005fnobody_1 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_c_if_test_0020_005fnobody_2 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_fmt_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_c_out_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_c_set_value_var_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_text_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_text_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_c_choose = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_select_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_hidden_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_select_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_text_name_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_text_name_property_maxlength_default_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_as_password_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_as_password_autocomplete_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_as_password_maxlength_autocomplete_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_checkbox_property_value_onclick_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_as_password_maxlength_name_autocomplete_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_as_password_maxlength_onchange_property_autocomplete_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_a_checkbox_property_value_onclick_cssClass_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_c_if_test = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_misc_0 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_misc_1 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_misc_2 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_misc_3 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_misc_4 = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this._jspx_tagPool_misc_5 = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }
  
  /**
   * Releases every pool's cached handlers. This runs when the servlet leaves service, and no
   * request may use the pools afterwards.
   */
  public void _jspDestroy()
  {
    this._jspx_tagPool_c_define_value.release();
    this._jspx_tagPool_c_if_test_0020_005fnobody.release();
    this._jspx_tagPool_c_if_test_0020_005fnobody_0.release();
    this._jspx_tagPool_c_if_test_0020_005fnobody_1.release();
    this._jspx_tagPool_c_if_test_0020_005fnobody_2.release();
    this._jspx_tagPool_fmt_message_key_nobody.release();
    this._jspx_tagPool_c_out_value_nobody.release();
    this._jspx_tagPool_c_set_value_var_nobody.release();
    this._jspx_tagPool_a_text_property_nobody.release();
    this._jspx_tagPool_a_text_name_nobody.release();
    this._jspx_tagPool_c_choose.release();
    this._jspx_tagPool_a_select_property_nobody.release();
    this._jspx_tagPool_a_hidden_name_nobody.release();
    this._jspx_tagPool_a_select_name_nobody.release();
    this._jspx_tagPool_a_text_name_property_nobody.release();
    this._jspx_tagPool_a_text_name_property_maxlength_default_nobody.release();
    this._jspx_tagPool_as_password_property_nobody.release();
    this._jspx_tagPool_as_password_autocomplete_property_nobody.release();
    this._jspx_tagPool_as_password_maxlength_autocomplete_property_nobody.release();
    this._jspx_tagPool_a_checkbox_property_value_onclick_nobody.release();
    this._jspx_tagPool_as_password_maxlength_name_autocomplete_property_nobody.release();
    this._jspx_tagPool_as_password_maxlength_onchange_property_autocomplete_nobody.release();
    this._jspx_tagPool_a_checkbox_property_value_onclick_cssClass_nobody.release();
    this._jspx_tagPool_c_if_test.release();
    this._jspx_tagPool_misc_0.release();
    this._jspx_tagPool_misc_1.release();
    this._jspx_tagPool_misc_2.release();
    this._jspx_tagPool_misc_3.release();
    this._jspx_tagPool_misc_4.release();
    this._jspx_tagPool_misc_5.release();
  }
  
  
  private TagHandlerPool _jspx_tagPool_c_define_value;
  
  
  private TagHandlerPool _jspx_tagPool_c_if_test_0020_005fnobody;
  
  
  private TagHandlerPool _jspx_tagPool_c_if_test_0020_005fnobody_0;
  
  
  private TagHandlerPool _jspx_tagPool_c_if_test_0020_005fnobody_1;
  
  
  private TagHandlerPool _jspx_tagPool_c_if_test_0020_005fnobody_2;
  
  
  private TagHandlerPool _jspx_tagPool_fmt_message_key_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_c_out_value_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_c_set_value_var_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_a_text_property_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_a_text_name_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_c_choose;
  
  
  private TagHandlerPool _jspx_tagPool_a_select_property_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_a_hidden_name_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_a_select_name_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_a_text_name_property_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_a_text_name_property_maxlength_default_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_as_password_property_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_as_password_autocomplete_property_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_as_password_maxlength_autocomplete_property_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_a_checkbox_property_value_onclick_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_as_password_maxlength_name_autocomplete_property_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_as_password_maxlength_onchange_property_autocomplete_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_a_checkbox_property_value_onclick_cssClass_nobody;
  
  
  private TagHandlerPool _jspx_tagPool_c_if_test;
  
  
  private TagHandlerPool _jspx_tagPool_misc_0;
  
  
  private TagHandlerPool _jspx_tagPool_misc_1;
  
  
  private TagHandlerPool _jspx_tagPool_misc_2;
  
  
  private TagHandlerPool _jspx_tagPool_misc_3;
  
  
  private TagHandlerPool _jspx_tagPool_misc_4;
  
  
  private TagHandlerPool _jspx_tagPool_misc_5;
  
  
  /**
   * Static blocks run in textual order at class load, before any instance exists. So the import
   * getters never return null, even though this block comes after them. Linked sets keep the names
   * in the order they were added.
   */
  static
  {
    _jspx_imports_packages = new LinkedHashSet(7);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet(22);
    _jspx_imports_classes.add("com.ixdaria.afc.microsoft.MSSQLConstants");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
    _jspx_imports_classes.add("com.ixdaria.afc.vmware.IConstants");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
    _jspx_imports_classes.add("com.ixdaria.afc.io.Crypto");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean.MSExMailBean");
  }
}
