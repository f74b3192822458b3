/*
 * Renders the general tab of a backup-set edit form as HTML and inline JavaScript, using Struts
 * nested tags and the product's own select, text, password and message tags. Each private
 * _jspx_meth method takes one tag handler from a TagHandlerPool, gives it the page context, its
 * parent and its attributes, then runs doStartTag, repeats the body while doAfterBody asks, and
 * calls doEndTag. Container methods call their child methods inside that body loop, so the call
 * tree follows the tag tree. Every method returns true when doEndTag reports SKIP_PAGE, and every
 * caller then returns true at once, so rendering stops. The pools are shared fields: _jspInit must
 * create them before any render method runs, and _jspDestroy releases them.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.preemptedBSets;

import org.apache.jasper.runtime.TagHandlerPool;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import com.ixdaria.atl.taglib.nestedpriv.PasswordTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import jakarta.servlet.jsp.tagext.BodyTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;

public final class editPreemptedBSetTab1_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Process-wide JspFactory. _jsp_getExpressionFactory asks it for the application context of this
   * servlet's ServletContext, so it is only read after the container has given the servlet its
   * config.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory =
          jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps each page this one depends on to a Long. The JSP runtime reads the map through
   * getDependants to judge whether the page is out of date. The field is not final, but the shown
   * code assigns it only in the static block, so every instance shares one map.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package names handed to the runtime through getPackageImports, so expression-language code on
   * the page can resolve unqualified class names against these packages.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Fully qualified class names returned by getClassImports; they serve as single-class imports in
   * the same way the package set serves package imports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  static {
    // An initial capacity of 21 matches the 21 puts below. HashMap rounds the capacity up to 32
    // buckets with a resize threshold of 24 (32 × 0.75), so filling the map never rehashes it.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(21);
    // Each value goes in through Long.valueOf, and the runtime compares it with the named file.
    // The keys must therefore stay in step with the pages this tab really depends on, or a change
    // to an unlisted page would go unnoticed.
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
    // LinkedHashSet keeps insertion order, so the runtime sees the packages in the order listed. A
    // capacity of 7 holds the 5 names with room to spare (threshold 7 × 0.75 rounds through a
    // table of 8, giving 6).
    _jspx_imports_packages = new java.util.LinkedHashSet<>(7);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // Sized 20 for the 15 class names that follow. A set ignores a repeated add, so listing a
    // class twice would not change what getClassImports reports.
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
   * Tag handler pools, one per tag and attribute combination, as each name spells out. _jspInit
   * creates each one from the servlet config and _jspDestroy releases it; a pool field read before
   * _jspInit runs is still null.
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
  /**
   * Names such as this one list every attribute their handlers receive. Two tag uses can share a
   * pool only when they set exactly the same attributes, because a reused handler keeps any
   * attribute it was given before.
   */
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
   * Filled lazily by _jsp_getExpressionFactory. volatile makes the double-checked locking there
   * publish a fully built factory to other request threads rather than a half-set reference.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  /**
   * Filled lazily by _jsp_getInstanceManager, with the same volatile, double-checked pattern as
   * the expression factory.
   */
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  /**
   * Returns the shared static map itself, not a copy, so any change a caller made to it would be
   * seen by every instance of this page.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the static set of package imports built in the static block; like getDependants it
   * hands out the live set.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the static set of class imports built in the static block, again the live set rather
   * than a copy.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Answers false, which tells the runtime that an EL identifier it cannot resolve on this page
   * should not raise an error.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Returns one ExpressionFactory per servlet instance, built on first use. The unsynchronized
   * null check keeps later calls free of locking. The second check inside synchronized(this) stops
   * two threads that both saw null from each building a factory.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          // Needs getServletConfig() to be set, so this may only run after the container has
          // initialized the servlet; before that getServletConfig() returns null and the chained
          // call throws NullPointerException.
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same lazy, double-checked construction as _jsp_getExpressionFactory, here for the Tomcat
   * InstanceManager tied to this servlet's config; it too needs the servlet to be initialized
   * first.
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
   * Creates every tag handler pool before any render method runs. Each render method calls get on
   * its pool field, so a pool left unset here would make that method fail with
   * NullPointerException. Each getTagHandlerPool call yields its own pool, so two fields never
   * hand out the same handler even when they serve the same tag class.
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
    // Pools drawn on by the private render methods in this class. Their names describe their role
    // rather than listing attributes, but the same rule holds: each pool's users set the same
    // attributes on the handlers they take.
    equalTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    equalNameTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    writeTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    propertyTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    notEqualTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    displayOsTextTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    osTextTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    displayTypeTextTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    hiddenTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    plainSelectTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    textTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedTextTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    authModeSelectTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    loginIdTextTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    passwordTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedPasswordTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    namedNotEqualTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectTagPool2 = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    checkboxTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedPasswordTagPool2 = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    // These seven pools serve the methods from _jspx_meth_bean_005fmessage_005f69 onward: the
    // later VMware, Hyper-V and MS System parts. Those methods use these pools in place of
    // messageTagPool, equalTagPool and the other role-named pools.
    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fnest_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    jsMessageTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    beanWriteTagPool = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool that _jspInit created, in the same order, so the pooled handlers are let
   * go when the servlet is taken out of service. A pool added to one of these two methods has to
   * be added to the other as well, or its handlers would never be released.
   */
  public void _jspDestroy() {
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
    // The role-named pools and the encoded-name pools are released after the attribute-named ones,
    // mirroring the creation order in _jspInit.
    equalTagPool.release();
    equalNameTagPool.release();
    messageTagPool.release();
    writeTagPool.release();
    propertyTagPool.release();
    notEqualTagPool.release();
    displayOsTextTagPool.release();
    osTextTagPool.release();
    selectTagPool.release();
    displayTypeTextTagPool.release();
    hiddenTagPool.release();
    plainSelectTagPool.release();
    textTagPool.release();
    nestedTextTagPool.release();
    authModeSelectTagPool.release();
    loginIdTextTagPool.release();
    passwordTagPool.release();
    nestedPasswordTagPool.release();
    namedNotEqualTagPool.release();
    selectTagPool2.release();
    checkboxTagPool.release();
    nestedPasswordTagPool2.release();
    _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fnest_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody.release();
    jsMessageTagPool.release();
    beanWriteTagPool.release();
  }

    /**
     * Pool for NestedEqualTag handlers. Every method that draws from it sets exactly property and
     * value, so a reused handler has both overwritten and carries nothing over from its last use.
     */
    private TagHandlerPool equalTagPool;
    /**
     * NestedEqualTag pool for handlers that also set name to EditTabsBeanRoot. It is kept apart
     * from equalTagPool so that a handler still carrying a name is never handed to a method that
     * sets only property and value.
     */
    private TagHandlerPool equalNameTagPool;
    /**
     * MessageTag pool shared by most bean:message methods. Each of them sets only key, so a reused
     * handler just has its key replaced.
     */
    private TagHandlerPool messageTagPool;
    /**
     * NestedWriteTag pool for handlers given only a property. _jspx_meth_nested_005fwrite_005f8
     * also sets a bean name and so takes its handler from beanWriteTagPool instead.
     */
    private TagHandlerPool writeTagPool;
    /**
     * nested:nest handler pool. get takes a handler out of the pool or builds a new one, so an
     * outer nest level and the inner level it calls, both open at once, never share a handler
     * instance.
     */
    private TagHandlerPool propertyTagPool;
    /**
     * NestedNotEqualTag pool for handlers that set only property and value. The one test that also
     * names a bean uses namedNotEqualTagPool.
     */
    private TagHandlerPool notEqualTagPool;
    /**
     * Pool for the single disabled displayOS text field, whose handler sets property, size,
     * disabled and styleId.
     */
    private TagHandlerPool displayOsTextTagPool;
    /**
     * Pool for the os text field hidden by a display:none style, whose handler sets property,
     * styleId and style.
     */
    private TagHandlerPool osTextTagPool;
    /**
     * Pool for the product SelectTag. Every method that draws from it sets optionsProperty,
     * property, onchange and styleId; selects without a change handler or id use
     * plainSelectTagPool, selectTagPool2 or authModeSelectTagPool.
     */
    private TagHandlerPool selectTagPool;
    /**
     * Pool for the disabled displayType text field, which sets size and disabled but no styleId.
     */
    private TagHandlerPool displayTypeTextTagPool;
    /**
     * Pool for the NestedHiddenTag that carries the type value with id backupSetType.
     */
    private TagHandlerPool hiddenTagPool;

    /**
     * Writes one jQuery statement that shows the .shadowProtectEncryption elements, but only when
     * general.shadowProtect.encryptionEnabled equals the string true in the current nesting
     * context; for any other value nothing is written. The text written is a JavaScript statement,
     * not markup.
     */
    private boolean _jspx_meth_nested_005fequal_005f2(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        tag1.setPageContext(context);
        // setParent links the handler into the tag tree under the caller's handler, which arrives
        // as the JspTag argument.
        tag1.setParent((Tag) tag);
        tag1.setProperty("general.shadowProtect.encryptionEnabled");
        tag1.setValue("true");
        // doStartTag returns SKIP_BODY (0) when the comparison fails. Any other result makes the
        // body below run at least once.
        if (tag1.doStartTag() != 0) {
            // The body repeats only while doAfterBody answers EVAL_BODY_AGAIN (2). A Struts
            // compare tag does not ask for a repeat, so the statement is written once.
            do {
                out.write("\r\n\t\t\t\t$('.shadowProtectEncryption').show();\r\n\t\t\t");
            } while (tag1.doAfterBody() == 2);
        }
        // doEndTag returning SKIP_PAGE (5) means the rest of the page must not be rendered.
        // Returning true passes that up the call chain; on this path the handler is not put back
        // into its pool.
        if (tag1.doEndTag() == 5) {
            return true;
        }
        // On the normal path the handler goes back to equalTagPool, ready for the next use with
        // the same attribute set.
        equalTagPool.reuse(tag1);
        return false;
    }

    /**
     * Emits script that keeps the .shadowProtectEncryption rows in step with the
     * #encryptionEnabled checkbox, the element _jspx_meth_nested_005fcheckbox_005f0 renders with
     * that id: checked shows the rows, unchecked hides them. The script is written only when
     * general.preempted on the EditTabsBeanRoot bean equals true.
     */
    private boolean _jspx_meth_nested_005fequal_005f8(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedEqualTag tag1 = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        // The explicit bean name makes the test read the EditTabsBeanRoot bean rather than depend
        // only on the open nesting levels; because it sets name, this handler comes from
        // equalNameTagPool.
        tag1.setName("EditTabsBeanRoot");
        tag1.setProperty("general.preempted");
        tag1.setValue("true");
        if (tag1.doStartTag() != 0) {
            do {
                // The first two writes are only line breaks and tabs ahead of the script text.
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\tif ($('#encryptionEnabled').prop('checked')) {\r\n\t\t\t$('.shadowProtectEncryption').show();\r\n\t\t} else {\r\n\t\t\t$('.shadowProtectEncryption').hide();\r\n\t\t}\r\n\t");
            } while (tag1.doAfterBody() == 2);
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        equalNameTagPool.reuse(tag1);
        return false;
    }

    /**
     * Writes the localized text for jsp.obs.access.user.backupSets.General at the current point of
     * the page. The tag has no body, so the result of doStartTag is not examined and only doEndTag
     * can stop the page.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setKey("jsp.obs.access.user.backupSets.General");
        // doStartTag does the writing for a message tag; its return value matters only for tags
        // with a body.
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(tag1);
        return false;
    }

    /**
     * Label for the user profile ID row; _jspx_meth_nested_005fwrite_005f0 prints the matching
     * general.id value.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setKey("GLOBAL.UserProfile.ID");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(tag1);
        return false;
    }

    /**
     * Prints general.id, resolved against the current nesting context, as page text rather than as
     * an input field, so the ID is shown but not sent back with the form.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedWriteTag tag1 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("general.id");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        writeTagPool.reuse(tag1);
        return false;
    }

    /**
     * Label for the backup set name field.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setKey("jsp.obs.access.user.backupSets.general.Name");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(tag1);
        return false;
    }

    /**
     * Label for the owner row; _jspx_meth_nested_005fwrite_005f1 prints the owner value.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setKey("jsp.obs.access.user.backupSets.Owner");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(tag1);
        return false;
    }

    /**
     * Prints general.owner as read-only page text; like write_f0 it adds no form field.
     */
    private boolean _jspx_meth_nested_005fwrite_005f1(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedWriteTag tag1 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("general.owner");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        writeTagPool.reuse(tag1);
        return false;
    }

    /**
     * Writes the JavaScript statement return $("#backupSetType").val(); only when the nested
     * preempted property is not the string true. Both the hidden field of
     * _jspx_meth_nested_005fhidden_005f0 and the select of
     * _jspx_meth_nested_002dpriv_005fselect_005f4 carry the id backupSetType, so the statement
     * reads the type from whichever of them the page contains.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedNotEqualTag tag1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("preempted");
        tag1.setValue("true");
        if (tag1.doStartTag() != 0) {
            do {
                out.write("\r\n\t\treturn $(\"#backupSetType\").val();\r\n\t");
            } while (tag1.doAfterBody() == 2);
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        notEqualTagPool.reuse(tag1);
        return false;
    }

    /**
     * Platform label (jsp.obs.policy.Platform) written before the operating system field.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setKey("jsp.obs.policy.Platform");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(tag1);
        return false;
    }

    /**
     * Renders displayOS as a disabled text input, 50 characters wide, with id displayOS. Browsers
     * leave disabled controls out of a form submission, so this field only shows the platform; the
     * os value itself can still be sent through the style-hidden field of
     * _jspx_meth_nested_005ftext_005f1.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedTextTag tag1 = (NestedTextTag) displayOsTextTagPool.get(NestedTextTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("displayOS");
        tag1.setSize("50");
        // disabled stops the user from editing the field and keeps its value out of the submitted
        // form.
        tag1.setDisabled(true);
        tag1.setStyleId("displayOS");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        displayOsTextTagPool.reuse(tag1);
        return false;
    }

    /**
     * Renders os as a text input hidden with display:none. Unlike a disabled field it is still
     * part of the submitted form. Its id backupSetOS is the same id the os selects use, so script
     * that addresses #backupSetOS works with either element.
     */
    private boolean _jspx_meth_nested_005ftext_005f1(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedTextTag tag1 = (NestedTextTag) osTextTagPool.get(NestedTextTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("os");
        tag1.setStyleId("backupSetOS");
        tag1.setStyle("display:none");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        osTextTagPool.reuse(tag1);
        return false;
    }

    /**
     * Same Platform label key as _jspx_meth_bean_005fmessage_005f4, written at another spot in the
     * tab.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setKey("jsp.obs.policy.Platform");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(tag1);
        return false;
    }

    /**
     * Renders the product select bound to os, with osList as its options property and id
     * backupSetOS. Changing it calls the page script changeOS with the chosen value.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        SelectTag tag1 = (SelectTag) selectTagPool.get(SelectTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setOptionsProperty("osList");
        tag1.setProperty("os");
        tag1.setOnchange("changeOS(this.value)");
        tag1.setStyleId("backupSetOS");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        selectTagPool.reuse(tag1);
        return false;
    }

    /**
     * Shows displayType in a disabled input 50 characters wide. As a disabled control it is not
     * submitted; the type property is carried separately by the hidden field of
     * _jspx_meth_nested_005fhidden_005f0.
     */
    private boolean _jspx_meth_nested_005ftext_005f2(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedTextTag tag1 = (NestedTextTag) displayTypeTextTagPool.get(NestedTextTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("displayType");
        tag1.setSize("50");
        tag1.setDisabled(true);
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        displayTypeTextTagPool.reuse(tag1);
        return false;
    }

    /**
     * Emits a hidden input for type with id backupSetType. The type is submitted without being
     * editable here, and the script from notEqual_f1 can read it by id.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedHiddenTag tag1 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("type");
        tag1.setStyleId("backupSetType");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        hiddenTagPool.reuse(tag1);
        return false;
    }

    /**
     * Opens a cloudFileBackup nesting level below the current one and includes runType.jsp inside
     * it, so any nested property that page uses resolves under cloudFileBackup.
     * _jspx_meth_nested_005fnest_005f3 and _f4 repeat the same include for office365 and gws.
     */
    private boolean _jspx_meth_nested_005fnest_005f2(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("cloudFileBackup");
        // The start result chooses how the body is written: 0 (SKIP_BODY) skips it, 1
        // (EVAL_BODY_INCLUDE) writes straight to the current writer, and any other value
        // (EVAL_BODY_BUFFERED) sends it into a BodyContent buffer.
        int doStartTag = tag1.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                // startBufferedBody pushes a BodyContent onto the page context and returns it, so
                // the body lands in a buffer the tag can handle instead of going straight to the
                // response.
                out = JspRuntimeLibrary.startBufferedBody(context, tag1);
            }
            do {
                out.write("\r\n\t\t\t");
                // The include runs the other page now and writes into out, which is the buffer
                // when one was pushed. false means out is not flushed before the include.
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out,
                        false);
                out.write("\r\n\t\t");
            } while (tag1.doAfterBody() == 2);
            // A pushed buffer has to be popped before doEndTag; otherwise the page context would
            // keep writing into the body buffer for the rest of the page.
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(tag1);
        return false;
    }

    /**
     * Same as _jspx_meth_nested_005fnest_005f2 but for office365: runType.jsp is included with
     * office365 as the innermost nesting level.
     */
    private boolean _jspx_meth_nested_005fnest_005f3(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("office365");
        int doStartTag = tag1.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, tag1);
            }
            do {
                out.write("\r\n\t\t\t");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out,
                        false);
                out.write("\r\n\t\t");
            } while (tag1.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(tag1);
        return false;
    }

    /**
     * Same pattern for gws. runType.jsp is shared by the three sources, and only the open nesting
     * level tells it which bean to read.
     */
    private boolean _jspx_meth_nested_005fnest_005f4(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("gws");
        int doStartTag = tag1.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, tag1);
            }
            do {
                out.write("\r\n\t\t\t");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out,
                        false);
                out.write("\r\n\t\t");
            } while (tag1.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(tag1);
        return false;
    }

    /**
     * Windows backup-type select: bound to winType, with windowsTypeList as options property and
     * id windowsTypeList. Its onchange calls changeType with the chosen value.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        SelectTag tag1 = (SelectTag) selectTagPool.get(SelectTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setOptionsProperty("windowsTypeList");
        tag1.setProperty("winType");
        tag1.setStyleId("windowsTypeList");
        tag1.setOnchange("changeType(this.value)");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        selectTagPool.reuse(tag1);
        return false;
    }

    /**
     * Mac counterpart of select_f1: bound to macType, with macTypeList and id macTypeList. It
     * calls the same changeType handler, so that script receives type values from every platform's
     * list.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        SelectTag tag1 = (SelectTag) selectTagPool.get(SelectTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setOptionsProperty("macTypeList");
        tag1.setProperty("macType");
        tag1.setStyleId("macTypeList");
        tag1.setOnchange("changeType(this.value)");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        selectTagPool.reuse(tag1);
        return false;
    }

    /**
     * Linux counterpart: bound to linuxType, with linuxTypeList and id linuxTypeList, and also
     * wired to changeType.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        SelectTag tag1 = (SelectTag) selectTagPool.get(SelectTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setOptionsProperty("linuxTypeList");
        tag1.setProperty("linuxType");
        tag1.setStyleId("linuxTypeList");
        tag1.setOnchange("changeType(this.value)");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        selectTagPool.reuse(tag1);
        return false;
    }

    /**
     * Renders the editable backup-set type select only when preempted is not the string true; when
     * it is true this method writes only nothing and returns.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedNotEqualTag tag1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("preempted");
        tag1.setValue("true");
        // For a failed test the body, and with it the select, is skipped entirely; doEndTag still
        // runs below.
        if (tag1.doStartTag() != 0) {
            do {
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                // A true result from the child means SKIP_PAGE was seen below, so this method
                // stops at once without calling doEndTag or returning its handler to the pool.
                if (_jspx_meth_nested_002dpriv_005fselect_005f4(tag1, context)) {
                    return true;
                }
                out.write("\r\n\t\t");
                out.write("\r\n\t\t");
                // Writes CR, LF and tab as single characters, the same whitespace other bodies
                // write as strings.
                out.write(13);
                out.write(10);
                out.write(9);
            } while (tag1.doAfterBody() == 2);
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        notEqualTagPool.reuse(tag1);
        return false;
    }

    /**
     * Type select bound to type, with backupSetTypeList as options property and id backupSetType.
     * Its onchange passes the element itself (this) to typeListUpdate, while the other selects
     * pass this.value.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        SelectTag tag1 = (SelectTag) selectTagPool.get(SelectTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setOptionsProperty("backupSetTypeList");
        tag1.setProperty("type");
        tag1.setOnchange("typeListUpdate(this)");
        tag1.setStyleId("backupSetType");
        tag1.doStartTag();
        if (tag1.doEndTag() == 5) {
            return true;
        }
        selectTagPool.reuse(tag1);
        return false;
    }

    /**
     * Second copy of the cloudFileBackup nesting level around the runType.jsp include, for another
     * spot in the tab; it behaves exactly like _jspx_meth_nested_005fnest_005f2.
     */
    private boolean _jspx_meth_nested_005fnest_005f5(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("cloudFileBackup");
        int doStartTag = tag1.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, tag1);
            }
            do {
                out.write("\r\n\t\t\t");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out,
                        false);
                out.write("\r\n\t\t");
            } while (tag1.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(tag1);
        return false;
    }

    /**
     * Second copy of the office365 level around runType.jsp, matching
     * _jspx_meth_nested_005fnest_005f3.
     */
    private boolean _jspx_meth_nested_005fnest_005f6(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("office365");
        int doStartTag = tag1.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, tag1);
            }
            do {
                out.write("\r\n\t\t\t");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out,
                        false);
                out.write("\r\n\t\t");
            } while (tag1.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(tag1);
        return false;
    }

    /**
     * Second copy of the gws level around runType.jsp, matching _jspx_meth_nested_005fnest_005f4.
     */
    private boolean _jspx_meth_nested_005fnest_005f7(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        HttpServletRequest request = (HttpServletRequest) context.getRequest();
        HttpServletResponse response = (HttpServletResponse) context.getResponse();
        NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        tag1.setPageContext(context);
        tag1.setParent((Tag) tag);
        tag1.setProperty("gws");
        int doStartTag = tag1.doStartTag();
        if (doStartTag != 0) {
            if (doStartTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, tag1);
            }
            do {
                out.write("\r\n\t\t\t");
                JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/runType.jsp", out,
                        false);
                out.write("\r\n\t\t");
            } while (tag1.doAfterBody() == 2);
            if (doStartTag != 1) {
                context.popBody();
            }
        }
        if (tag1.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(tag1);
        return false;
    }
    /**
     * Pool for selects that set only optionsProperty and property, with no onchange or styleId;
     * the method type select and the Exchange Server version select take their handlers from it.
     */
    private TagHandlerPool plainSelectTagPool;
    /**
     * Pool for the product TextTag used as read-only fields. Most users set property, size and
     * disabled; text_f5 and text_f6 also set styleId.
     */
    private TagHandlerPool textTagPool;
    /**
     * Pool for the editable Struts server text field of _jspx_meth_nested_005ftext_005f3.
     */
    private TagHandlerPool nestedTextTagPool;
    /**
     * Pool for the authentication mode select, which sets onchange but no styleId.
     */
    private TagHandlerPool authModeSelectTagPool;
    /**
     * Pool for the editable loginID field, which sets property and size and is not disabled.
     */
    private TagHandlerPool loginIdTextTagPool;
    /**
     * Pool for the product PasswordTag. Every method that draws from it sets only property and
     * size.
     */
    private TagHandlerPool passwordTagPool;

    /**
     * Another Platform label with the same key as message_f4 and message_f5.
     */
    private boolean _jspx_meth_bean_005fmessage_005f6(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setKey("jsp.obs.policy.Platform");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(handler);
        return false;
    }

    /**
     * Same os select as select_f0 (osList, id backupSetOS, changeOS) for another section. Both use
     * id backupSetOS, so page script finds the os select under one id wherever it appears.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        SelectTag handler = (SelectTag) selectTagPool.get(SelectTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setOptionsProperty("osList");
        handler.setProperty("os");
        handler.setOnchange("changeOS(this.value)");
        handler.setStyleId("backupSetOS");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        selectTagPool.reuse(handler);
        return false;
    }

    /**
     * Heading text for the MS SQL section.
     */
    private boolean _jspx_meth_bean_005fmessage_005f7(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setKey("jsp.obs.access.user.backupSets.general.MSSQL");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(handler);
        return false;
    }

    /**
     * Mode label taken from the destination key family.
     */
    private boolean _jspx_meth_bean_005fmessage_005f8(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setKey("jsp.obs.access.user.backupSets.destination.Mode");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(handler);
        return false;
    }

    /**
     * When selectMethodType is true, renders the editable methodType select. notEqual_f13 tests
     * the same property the other way, so for any single value exactly one of the two tests
     * passes.
     */
    private boolean _jspx_meth_nested_005fequal_005f28(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedEqualTag handler = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("selectMethodType");
        handler.setValue("true");
        if (handler.doStartTag() != 0) {
            do {
                out.write(13);
                out.write(10);
                out.write(9);
                // The select sits inside the equal body, so it is written only when the test
                // passed.
                if (_jspx_meth_nested_002dpriv_005fselect_005f6(handler, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        equalTagPool.reuse(handler);
        return false;
    }

    /**
     * Method type select: methodType with methodTypeList as options property. It has no script
     * hook or id, which is why it comes from plainSelectTagPool.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        SelectTag handler = (SelectTag) plainSelectTagPool.get(SelectTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setOptionsProperty("methodTypeList");
        handler.setProperty("methodType");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        plainSelectTagPool.reuse(handler);
        return false;
    }

    /**
     * Complement of equal_f28: when selectMethodType is anything but true, shows the method type
     * read-only through _jspx_meth_nested_002dpriv_005ftext_005f1.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f13(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedNotEqualTag handler = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("selectMethodType");
        handler.setValue("true");
        if (handler.doStartTag() != 0) {
            do {
                out.write(13);
                out.write(10);
                out.write(9);
                if (_jspx_meth_nested_002dpriv_005ftext_005f1(handler, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        notEqualTagPool.reuse(handler);
        return false;
    }

    /**
     * Disabled displayMethodType field, 70 characters wide; being disabled, it is shown but not
     * submitted.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        TextTag handler = (TextTag) textTagPool.get(TextTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("displayMethodType");
        handler.setSize("70");
        handler.setDisabled(true);
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        textTagPool.reuse(handler);
        return false;
    }

    /**
     * Label for the MS SQL server field.
     */
    private boolean _jspx_meth_bean_005fmessage_005f9(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setKey("jsp.obs.access.user.backupSets.general.mssql.Server");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(handler);
        return false;
    }

    /**
     * When enableOption is true, renders server as an editable Struts text input through
     * _jspx_meth_nested_005ftext_005f3. notEqual_f14 renders the same property disabled for every
     * other value.
     */
    private boolean _jspx_meth_nested_005fequal_005f29(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedEqualTag handler = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("enableOption");
        handler.setValue("true");
        if (handler.doStartTag() != 0) {
            do {
                out.write(13);
                out.write(10);
                out.write(9);
                if (_jspx_meth_nested_005ftext_005f3(handler, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        equalTagPool.reuse(handler);
        return false;
    }

    /**
     * Editable server input, 50 characters wide, from the Struts nested text tag; it is submitted
     * with the form.
     */
    private boolean _jspx_meth_nested_005ftext_005f3(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedTextTag handler = (NestedTextTag) nestedTextTagPool.get(NestedTextTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("server");
        handler.setSize("50");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        nestedTextTagPool.reuse(handler);
        return false;
    }

    /**
     * Complement of equal_f29: shows server in a disabled product text field, so it can be seen
     * but is neither changed nor submitted.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedNotEqualTag handler = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("enableOption");
        handler.setValue("true");
        if (handler.doStartTag() != 0) {
            do {
                out.write(13);
                out.write(10);
                out.write(9);
                if (_jspx_meth_nested_002dpriv_005ftext_005f2(handler, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        notEqualTagPool.reuse(handler);
        return false;
    }

    /**
     * Disabled server field, 50 characters wide.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f2(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        TextTag handler = (TextTag) textTagPool.get(TextTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("server");
        handler.setSize("50");
        handler.setDisabled(true);
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        textTagPool.reuse(handler);
        return false;
    }

    /**
     * Authentication mode select bound to authenticationMode, with authenticationModeList as
     * options property. Its onchange passes the value to showAuthentication. It has no styleId,
     * which is why it has its own pool.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        SelectTag handler = (SelectTag) authModeSelectTagPool.get(SelectTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setOptionsProperty("authenticationModeList");
        handler.setProperty("authenticationMode");
        handler.setOnchange("showAuthentication(this.value)");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        authModeSelectTagPool.reuse(handler);
        return false;
    }

    /**
     * Editable loginID field, 50 characters wide; it is not disabled and so is submitted.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f3(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        TextTag handler = (TextTag) loginIdTextTagPool.get(TextTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("loginID");
        handler.setSize("50");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        loginIdTextTagPool.reuse(handler);
        return false;
    }

    /**
     * Password input for the password property, 50 characters wide, rendered by the product
     * PasswordTag.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f0(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        PasswordTag handler = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("password");
        handler.setSize("50");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        passwordTagPool.reuse(handler);
        return false;
    }

    /**
     * Renders the MS Exchange Server block only when general.msExServer.enableRead is true: a
     * container div, a heading from message_f10, then the nested content opened by nest_f10. For
     * any other value nothing of the block is written.
     */
    private boolean _jspx_meth_nested_005fequal_005f31(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedEqualTag handler = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("general.msExServer.enableRead");
        handler.setValue("true");
        if (handler.doStartTag() != 0) {
            do {
                // The heading text comes from the child call written between the literal h3 tags.
                out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
                if (_jspx_meth_bean_005fmessage_005f10(handler, context)) {
                    return true;
                }
                out.write("</h3>\r\n\t\t\t");
                // nest_f10 opens general and then msExServer, so the label and version controls
                // inside read properties of general.msExServer.
                if (_jspx_meth_nested_005fnest_005f10(handler, context)) {
                    return true;
                }
                out.write("\r\n\t\t</div>\r\n\t");
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        equalTagPool.reuse(handler);
        return false;
    }

    /**
     * Heading text for the MS Exchange Server block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f10(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(handler);
        return false;
    }

    /**
     * Opens the general nesting level; the msExServer level inside it comes from nest_f11. A
     * nested property selectVersion used there resolves as general.msExServer.selectVersion.
     */
    private boolean _jspx_meth_nested_005fnest_005f10(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedPropertyTag handler = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("general");
        // Same three-way start handling as the other nest methods: skip, write directly, or buffer
        // into a BodyContent.
        int startTag = handler.doStartTag();
        if (startTag != 0) {
            if (startTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, handler);
            }
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fnest_005f11(handler, context)) {
                    return true;
                }
                out.write("\r\n\t\t\t");
            } while (handler.doAfterBody() == 2);
            if (startTag != 1) {
                context.popBody();
            }
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(handler);
        return false;
    }

    /**
     * Inner msExServer level: writes the version label, then the version select or the read-only
     * version, chosen by selectVersion. With nest_f10 around it, selectVersion is read as
     * general.msExServer.selectVersion.
     */
    private boolean _jspx_meth_nested_005fnest_005f11(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedPropertyTag handler = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("msExServer");
        int startTag = handler.doStartTag();
        if (startTag != 0) {
            if (startTag != 1) {
                out = JspRuntimeLibrary.startBufferedBody(context, handler);
            }
            do {
                out.write("\r\n\t\t\t\t\t");
                // Blank lines are written as literal text; browsers collapse such whitespace in
                // HTML.
                out.write(" \r\n \r\n\r\n\r\n\r\n");
                if (_jspx_meth_bean_005fmessage_005f11(handler, context)) {
                    return true;
                }
                out.write("<br>\r\n");
                // equal_f32 and notEqual_f16 test selectVersion with opposite outcomes, so one
                // version control follows the label for any value.
                if (_jspx_meth_nested_005fequal_005f32(handler, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
                if (_jspx_meth_nested_005fnotEqual_005f16(handler, context)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
            } while (handler.doAfterBody() == 2);
            if (startTag != 1) {
                context.popBody();
            }
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        propertyTagPool.reuse(handler);
        return false;
    }

    /**
     * Version label for the Exchange Server block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f11(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(handler);
        return false;
    }

    /**
     * Shows the plain version select when selectVersion is the string true.
     */
    private boolean _jspx_meth_nested_005fequal_005f32(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedEqualTag handler = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("selectVersion");
        handler.setValue("true");
        if (handler.doStartTag() != 0) {
            do {
                out.write(13);
                out.write(10);
                out.write(9);
                if (_jspx_meth_nested_002dpriv_005fselect_005f8(handler, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        equalTagPool.reuse(handler);
        return false;
    }

    /**
     * Plain version select (version, with versionList) with no change handler or id.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        SelectTag handler = (SelectTag) plainSelectTagPool.get(SelectTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setOptionsProperty("versionList");
        handler.setProperty("version");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        plainSelectTagPool.reuse(handler);
        return false;
    }

    /**
     * For any selectVersion other than true, shows displayVersion read-only instead of the select.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f16(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedNotEqualTag handler = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("selectVersion");
        handler.setValue("true");
        if (handler.doStartTag() != 0) {
            do {
                out.write(13);
                out.write(10);
                out.write(9);
                if (_jspx_meth_nested_002dpriv_005ftext_005f4(handler, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        notEqualTagPool.reuse(handler);
        return false;
    }

    /**
     * Disabled displayVersion field, 80 characters wide, wider than the 50 most fields use.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f4(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        TextTag handler = (TextTag) textTagPool.get(TextTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("displayVersion");
        handler.setSize("80");
        handler.setDisabled(true);
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        textTagPool.reuse(handler);
        return false;
    }

    /**
     * Another MS Exchange Server heading with the same key as message_f10.
     */
    private boolean _jspx_meth_bean_005fmessage_005f12(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setKey("jsp.obs.access.user.backupSets.general.MSExServer");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(handler);
        return false;
    }

    /**
     * Prints the version property of the current nesting level as page text.
     */
    private boolean _jspx_meth_nested_005fwrite_005f2(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        NestedWriteTag handler = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("version");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        writeTagPool.reuse(handler);
        return false;
    }

    /**
     * When selectMode is true, writes script that hides every element with class ExMailModeList,
     * the class of the read-only mode block that notEqual_f19 writes.
     */
    private boolean _jspx_meth_nested_005fequal_005f34(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedEqualTag handler = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("selectMode");
        handler.setValue("true");
        if (handler.doStartTag() != 0) {
            do {
                out.write("\r\n\t\t$('.ExMailModeList').hide();\r\n\t");
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        equalTagPool.reuse(handler);
        return false;
    }

    /**
     * Version label with the same key as message_f11.
     */
    private boolean _jspx_meth_bean_005fmessage_005f13(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
        handler.doStartTag();
        if (handler.doEndTag() == 5) {
            return true;
        }
        messageTagPool.reuse(handler);
        return false;
    }

    /**
     * When selectVersion is true, renders the mail server version select from select_f9. The
     * writes before it are three CR, LF, tab runs.
     */
    private boolean _jspx_meth_nested_005fequal_005f35(JspTag tag, PageContext context) throws Throwable {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        NestedEqualTag handler = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        handler.setPageContext(context);
        handler.setParent((Tag) tag);
        handler.setProperty("selectVersion");
        handler.setValue("true");
        if (handler.doStartTag() != 0) {
            do {
                out.write(13);
                out.write(10);
                out.write(9);
                out.write(13);
                out.write(10);
                out.write(9);
                out.write(13);
                out.write(10);
                out.write(9);
                if (_jspx_meth_nested_002dpriv_005fselect_005f9(handler, context)) {
                    return true;
                }
                out.write(13);
                out.write(10);
            } while (handler.doAfterBody() == 2);
        }
        if (handler.doEndTag() == 5) {
            return true;
        }
        equalTagPool.reuse(handler);
        return false;
    }
  /**
   * Pool for the disabled Struts password field of _jspx_meth_nested_005fpassword_005f0, which
   * sets property, size, styleId and disabled. The editable encryption password fields use
   * nestedPasswordTagPool2 instead.
   */
  private TagHandlerPool nestedPasswordTagPool;


      /**
       * Mail server version select: version with versionList, id ExMailVersion, onchange
       * changeMailServerVersion. text_f5 gives the read-only field the same id, so script can read
       * #ExMailVersion whichever one is shown.
       */
      private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_005fnotEqual_005f5, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  nested-priv:select
      SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag) selectTagPool.get(SelectTag.class);
      _jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag) _jspx_th_nested_005fnotEqual_005f5);
      _jspx_th_nested_002dpriv_005fselect_005f9.setProperty("version");
      _jspx_th_nested_002dpriv_005fselect_005f9.setOnchange("changeMailServerVersion(this.value)");
      _jspx_th_nested_002dpriv_005fselect_005f9.setStyleId("ExMailVersion");
      _jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("versionList");
      int _jspx_eval_nested_002dpriv_005fselect_005f9 = _jspx_th_nested_002dpriv_005fselect_005f9.doStartTag();
      // Tag.SKIP_PAGE is the same constant the shorter methods compare with as the literal 5.
      if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == Tag.SKIP_PAGE)
        return true;
      selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
      return false;
    }

    /**
     * Complement of equal_f35: when selectVersion is not true, writes the read-only version field
     * from text_f5 in place of the select.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f18(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();

      //  nested:notEqual
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f18 = (NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f18.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f18.setParent((Tag) _jspx_th_nested_005fequal_005f39);
      _jspx_th_nested_005fnotEqual_005f18.setProperty("selectVersion");
      _jspx_th_nested_005fnotEqual_005f18.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f18 = _jspx_th_nested_005fnotEqual_005f18.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f18 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t");
          out.write("\r\n");
          out.write("\t");
          if (_jspx_meth_nested_002dpriv_005ftext_005f5(_jspx_th_nested_005fnotEqual_005f18, _jspx_page_context))
            return true;
          out.write("\r\n");
        } while (_jspx_th_nested_005fnotEqual_005f18.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_005fnotEqual_005f18.doEndTag() == Tag.SKIP_PAGE)
        return true;
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f18);
      return false;
    }

    /**
     * Disabled displayVersion field with id ExMailVersion, matching the select's id.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f5(JspTag _jspx_th_nested_005fnotEqual_005f17, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  nested-priv:text
      TextTag _jspx_th_nested_002dpriv_005ftext_005f5 = (TextTag) textTagPool.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f5.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f5.setParent((Tag) _jspx_th_nested_005fnotEqual_005f17);
      _jspx_th_nested_002dpriv_005ftext_005f5.setProperty("displayVersion");
      _jspx_th_nested_002dpriv_005ftext_005f5.setSize("50");
      _jspx_th_nested_002dpriv_005ftext_005f5.setDisabled(true);
      _jspx_th_nested_002dpriv_005ftext_005f5.setStyleId("ExMailVersion");
      int _jspx_eval_nested_002dpriv_005ftext_005f5 = _jspx_th_nested_002dpriv_005ftext_005f5.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f5.doEndTag() == Tag.SKIP_PAGE)
        return true;
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f5);
      return false;
    }

    /**
     * Mode label (jsp.obs.policy.Mode).
     */
    private boolean _jspx_meth_bean_005fmessage_005f14(JspTag _jspx_th_nested_005fnotEqual_005f18, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f14 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f14.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f14.setParent((Tag) _jspx_th_nested_005fnotEqual_005f18);
      _jspx_th_bean_005fmessage_005f14.setKey("jsp.obs.policy.Mode");
      int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
      if (_jspx_th_bean_005fmessage_005f14.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
      return false;
    }

    /**
     * Exchange mail mode select: mode with modeList, id ExMailMode, onchange changeExMailMode. The
     * read-only text_f6 uses the same id.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_th_nested_005fnotEqual_005f6, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  nested-priv:select
      SelectTag _jspx_th_nested_002dpriv_005fselect_005f10 = (SelectTag) selectTagPool.get(SelectTag.class);
      _jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fselect_005f10.setParent((Tag) _jspx_th_nested_005fnotEqual_005f6);
      _jspx_th_nested_002dpriv_005fselect_005f10.setProperty("mode");
      _jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeExMailMode(this.value)");
      _jspx_th_nested_002dpriv_005fselect_005f10.setStyleId("ExMailMode");
      _jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("modeList");
      int _jspx_eval_nested_002dpriv_005fselect_005f10 = _jspx_th_nested_002dpriv_005fselect_005f10.doStartTag();
      if (_jspx_th_nested_002dpriv_005fselect_005f10.doEndTag() == Tag.SKIP_PAGE)
        return true;
      selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
      return false;
    }

    /**
     * When selectMode is not true, writes a div of class ExMailModeList holding a break div, the
     * mode label and the read-only displayMode field. equal_f34 hides elements of that class when
     * selectMode is true.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f19(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();

      //  nested:notEqual
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f19 = (NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f19.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f19.setParent((Tag) _jspx_th_nested_005fequal_005f39);
      _jspx_th_nested_005fnotEqual_005f19.setProperty("selectMode");
      _jspx_th_nested_005fnotEqual_005f19.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f19 = _jspx_th_nested_005fnotEqual_005f19.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f19 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t");
          out.write("<div class=\"ExMailModeList\">\r\n");
          out.write("\t\t");
          out.write("<div class=\"cbs-break\"></div>\r\n");
          out.write("\t\t");
          if (_jspx_meth_bean_005fmessage_005f15(_jspx_th_nested_005fnotEqual_005f19, _jspx_page_context))
            return true;
          out.write("<br>\r\n");
          out.write("\t\t");
          out.write("\r\n");
          out.write("\t\t");
          out.write("\r\n");
          out.write("\t\t");
          if (_jspx_meth_nested_002dpriv_005ftext_005f6(_jspx_th_nested_005fnotEqual_005f19, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t");
          out.write("</div>\r\n");
        } while (_jspx_th_nested_005fnotEqual_005f19.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_005fnotEqual_005f19.doEndTag() == Tag.SKIP_PAGE)
        return true;
      notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f19);
      return false;
    }

    /**
     * Mode label inside the ExMailModeList block.
     */
    private boolean _jspx_meth_bean_005fmessage_005f15(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f15 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f15.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f15.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
      _jspx_th_bean_005fmessage_005f15.setKey("jsp.obs.policy.Mode");
      int _jspx_eval_bean_005fmessage_005f15 = _jspx_th_bean_005fmessage_005f15.doStartTag();
      if (_jspx_th_bean_005fmessage_005f15.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f15);
      return false;
    }

    /**
     * Disabled displayMode field with id ExMailMode, the same id the mode select uses.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f6(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  nested-priv:text
      TextTag _jspx_th_nested_002dpriv_005ftext_005f6 = (TextTag) textTagPool.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f6.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f6.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
      _jspx_th_nested_002dpriv_005ftext_005f6.setProperty("displayMode");
      _jspx_th_nested_002dpriv_005ftext_005f6.setSize("50");
      _jspx_th_nested_002dpriv_005ftext_005f6.setStyleId("ExMailMode");
      _jspx_th_nested_002dpriv_005ftext_005f6.setDisabled(true);
      int _jspx_eval_nested_002dpriv_005ftext_005f6 = _jspx_th_nested_002dpriv_005ftext_005f6.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f6.doEndTag() == Tag.SKIP_PAGE)
        return true;
      textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f6);
      return false;
    }

    /**
     * Oracle host label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f16(JspTag _jspx_th_nested_005fequal_005f40, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f16 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f16.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f16.setParent((Tag) _jspx_th_nested_005fequal_005f40);
      _jspx_th_bean_005fmessage_005f16.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
      int _jspx_eval_bean_005fmessage_005f16 = _jspx_th_bean_005fmessage_005f16.doStartTag();
      if (_jspx_th_bean_005fmessage_005f16.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f16);
      return false;
    }

    /**
     * Username label from the GLOBAL VMWare add-on key family.
     */
    private boolean _jspx_meth_bean_005fmessage_005f17(JspTag _jspx_th_nested_005fequal_005f41, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f17 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f17.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f17.setParent((Tag) _jspx_th_nested_005fequal_005f41);
      _jspx_th_bean_005fmessage_005f17.setKey("GLOBAL.BackupSet.Addon.VMWare.Username");
      int _jspx_eval_bean_005fmessage_005f17 = _jspx_th_bean_005fmessage_005f17.doStartTag();
      if (_jspx_th_bean_005fmessage_005f17.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f17);
      return false;
    }

    /**
     * Password label from the same VMWare add-on key family.
     */
    private boolean _jspx_meth_bean_005fmessage_005f18(JspTag _jspx_th_nested_005fequal_005f41, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f18 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f18.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f18.setParent((Tag) _jspx_th_nested_005fequal_005f41);
      _jspx_th_bean_005fmessage_005f18.setKey("GLOBAL.BackupSet.Addon.VMWare.Password");
      int _jspx_eval_bean_005fmessage_005f18 = _jspx_th_bean_005fmessage_005f18.doStartTag();
      if (_jspx_th_bean_005fmessage_005f18.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f18);
      return false;
    }

    /**
     * Disabled Struts password input for source.password with id mail2016Password. The dotted
     * property reaches the source object under the current nesting level; being disabled, the
     * field is neither editable nor submitted.
     */
    private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_nested_005fnest_005f11, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  nested:password
      NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (NestedPasswordTag) nestedPasswordTagPool.get(org.apache.struts.taglib.nested.html.NestedPasswordTag.class);
      _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fpassword_005f0.setParent((Tag) _jspx_th_nested_005fnest_005f11);
      _jspx_th_nested_005fpassword_005f0.setProperty("source.password");
      _jspx_th_nested_005fpassword_005f0.setSize("50");
      _jspx_th_nested_005fpassword_005f0.setStyleId("mail2016Password");
      _jspx_th_nested_005fpassword_005f0.setDisabled(true);
      int _jspx_eval_nested_005fpassword_005f0 = _jspx_th_nested_005fpassword_005f0.doStartTag();
      if (_jspx_th_nested_005fpassword_005f0.doEndTag() == Tag.SKIP_PAGE)
        return true;
      nestedPasswordTagPool.reuse(_jspx_th_nested_005fpassword_005f0);
      return false;
    }

    /**
     * Proxy label from the destination key family.
     */
    private boolean _jspx_meth_bean_005fmessage_005f19(JspTag _jspx_th_nested_005fnest_005f11, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f19 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f19.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f19.setParent((Tag) _jspx_th_nested_005fnest_005f11);
      _jspx_th_bean_005fmessage_005f19.setKey("jsp.obs.access.user.backupSets.destination.Proxy");
      int _jspx_eval_bean_005fmessage_005f19 = _jspx_th_bean_005fmessage_005f19.doStartTag();
      if (_jspx_th_bean_005fmessage_005f19.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f19);
      return false;
    }

    /**
     * Lotus section heading.
     */
    private boolean _jspx_meth_bean_005fmessage_005f20(JspTag _jspx_th_nested_005fequal_005f42, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f20 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f20.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f20.setParent((Tag) _jspx_th_nested_005fequal_005f42);
      _jspx_th_bean_005fmessage_005f20.setKey("jsp.obs.access.user.backupSets.general.Lotus");
      int _jspx_eval_bean_005fmessage_005f20 = _jspx_th_bean_005fmessage_005f20.doStartTag();
      if (_jspx_th_bean_005fmessage_005f20.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f20);
      return false;
    }

    /**
     * Lotus path label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f21(JspTag _jspx_th_nested_005fequal_005f42, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f21 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f21.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f21.setParent((Tag) _jspx_th_nested_005fequal_005f42);
      _jspx_th_bean_005fmessage_005f21.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
      int _jspx_eval_bean_005fmessage_005f21 = _jspx_th_bean_005fmessage_005f21.doStartTag();
      if (_jspx_th_bean_005fmessage_005f21.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f21);
      return false;
    }

    /**
     * Another Lotus heading with the same key as message_f20.
     */
    private boolean _jspx_meth_bean_005fmessage_005f22(JspTag _jspx_th_nested_005fequal_005f43, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f22 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f22.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f22.setParent((Tag) _jspx_th_nested_005fequal_005f43);
      _jspx_th_bean_005fmessage_005f22.setKey("jsp.obs.access.user.backupSets.general.Lotus");
      int _jspx_eval_bean_005fmessage_005f22 = _jspx_th_bean_005fmessage_005f22.doStartTag();
      if (_jspx_th_bean_005fmessage_005f22.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f22);
      return false;
    }

    /**
     * Another Lotus path label with the same key as message_f21.
     */
    private boolean _jspx_meth_bean_005fmessage_005f23(JspTag _jspx_th_nested_005fequal_005f43, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f23 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f23.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f23.setParent((Tag) _jspx_th_nested_005fequal_005f43);
      _jspx_th_bean_005fmessage_005f23.setKey("jsp.obs.access.user.backupSets.general.lotus.Path");
      int _jspx_eval_bean_005fmessage_005f23 = _jspx_th_bean_005fmessage_005f23.doStartTag();
      if (_jspx_th_bean_005fmessage_005f23.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f23);
      return false;
    }

    /**
     * Renders the MySQL block when general.mySQL.enableRead is true: a container div, the MYSQL
     * heading, then the general and mySQL nesting levels around the shared commonSQL.jsp include.
     */
    private boolean _jspx_meth_nested_005fequal_005f39(JspTag _jspx_th_nested_005fdefine_005f13, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      //  nested:equal
      NestedEqualTag _jspx_th_nested_005fequal_005f39 = (NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f39.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f39.setParent((Tag) _jspx_th_nested_005fdefine_005f13);
      _jspx_th_nested_005fequal_005f39.setProperty("general.mySQL.enableRead");
      _jspx_th_nested_005fequal_005f39.setValue("true");
      int _jspx_eval_nested_005fequal_005f39 = _jspx_th_nested_005fequal_005f39.doStartTag();
      if (_jspx_eval_nested_005fequal_005f39 != Tag.SKIP_BODY) {
        do {
          out.write("\r\n");
          out.write("\t\t");
          out.write("<div class=\"cbs-main_container\">\r\n");
          out.write("\t\t\t");
          out.write("<h3>");
          if (_jspx_meth_bean_005fmessage_005f24(_jspx_th_nested_005fequal_005f39, _jspx_page_context))
            return true;
          out.write("</h3>\r\n");
          out.write("\t\t\t");
          if (_jspx_meth_nested_005fnest_005f18(_jspx_th_nested_005fequal_005f39, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t");
          out.write("</div>\r\n");
          out.write("\t");
        } while (_jspx_th_nested_005fequal_005f39.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
      }
      if (_jspx_th_nested_005fequal_005f39.doEndTag() == Tag.SKIP_PAGE)
        return true;
      equalTagPool.reuse(_jspx_th_nested_005fequal_005f39);
      return false;
    }

    /**
     * MySQL heading text.
     */
    private boolean _jspx_meth_bean_005fmessage_005f24(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f24 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f24.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f24.setParent((Tag) _jspx_th_nested_005fequal_005f39);
      _jspx_th_bean_005fmessage_005f24.setKey("jsp.obs.access.user.backupSets.general.MYSQL");
      int _jspx_eval_bean_005fmessage_005f24 = _jspx_th_bean_005fmessage_005f24.doStartTag();
      if (_jspx_th_bean_005fmessage_005f24.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f24);
      return false;
    }

    /**
     * Opens the general level around nest_f19. The loop here leaves with an explicit break when
     * doAfterBody is not EVAL_BODY_AGAIN, which has the same effect as the do-while form used
     * elsewhere.
     */
    private boolean _jspx_meth_nested_005fnest_005f18(JspTag _jspx_th_nested_005fequal_005f39, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      //  nested:nest
      NestedPropertyTag _jspx_th_nested_005fnest_005f18 = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
      _jspx_th_nested_005fnest_005f18.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnest_005f18.setParent((Tag) _jspx_th_nested_005fequal_005f39);
      _jspx_th_nested_005fnest_005f18.setProperty("general");
      int _jspx_eval_nested_005fnest_005f18 = _jspx_th_nested_005fnest_005f18.doStartTag();
      if (_jspx_eval_nested_005fnest_005f18 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005fnest_005f18 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f18);
        }
        do {
          out.write("\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_005fnest_005f19(_jspx_th_nested_005fnest_005f18, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fnest_005f18.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Assigning popBody's result back to out puts writing back on the enclosing writer before
        // doEndTag runs.
        if (_jspx_eval_nested_005fnest_005f18 != Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_nested_005fnest_005f18.doEndTag() == Tag.SKIP_PAGE)
        return true;
      propertyTagPool.reuse(_jspx_th_nested_005fnest_005f18);
      return false;
    }

    /**
     * Innermost mySQL level around commonSQL.jsp. A nested property such as password used in that
     * page would resolve as general.mySQL.password. nest_f21 and nest_f25 include the same page
     * under mariaDB and postgreSQL.
     */
    private boolean _jspx_meth_nested_005fnest_005f19(JspTag _jspx_th_nested_005fnest_005f18, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      //  nested:nest
      NestedPropertyTag _jspx_th_nested_005fnest_005f19 = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
      _jspx_th_nested_005fnest_005f19.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnest_005f19.setParent((Tag) _jspx_th_nested_005fnest_005f18);
      _jspx_th_nested_005fnest_005f19.setProperty("mySQL");
      int _jspx_eval_nested_005fnest_005f19 = _jspx_th_nested_005fnest_005f19.doStartTag();
      if (_jspx_eval_nested_005fnest_005f19 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005fnest_005f19 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f19);
        }
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          out.write(" \r\n \r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          // A request-time include into the current writer, without flushing it first.
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out, false);
          out.write("\r\n");
          out.write("\t\t\t\t");
          // Any answer other than EVAL_BODY_AGAIN ends the body after one pass.
          int evalDoAfterBody = _jspx_th_nested_005fnest_005f19.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_nested_005fnest_005f19 != Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_nested_005fnest_005f19.doEndTag() == Tag.SKIP_PAGE)
        return true;
      propertyTagPool.reuse(_jspx_th_nested_005fnest_005f19);
      return false;
    }

    /**
     * general level for the MariaDB section, wrapping nest_f21.
     */
    private boolean _jspx_meth_nested_005fnest_005f20(JspTag _jspx_th_nested_005fequal_005f40, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      //  nested:nest
      NestedPropertyTag _jspx_th_nested_005fnest_005f20 = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
      _jspx_th_nested_005fnest_005f20.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnest_005f20.setParent((Tag) _jspx_th_nested_005fequal_005f40);
      _jspx_th_nested_005fnest_005f20.setProperty("general");
      int _jspx_eval_nested_005fnest_005f20 = _jspx_th_nested_005fnest_005f20.doStartTag();
      if (_jspx_eval_nested_005fnest_005f20 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005fnest_005f20 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f20);
        }
        do {
          out.write("\r\n");
          out.write("\t\t\t\t");
          if (_jspx_meth_nested_005fnest_005f21(_jspx_th_nested_005fnest_005f20, _jspx_page_context))
            return true;
          out.write("\r\n");
          out.write("\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fnest_005f20.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_nested_005fnest_005f20 != Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_nested_005fnest_005f20.doEndTag() == Tag.SKIP_PAGE)
        return true;
      propertyTagPool.reuse(_jspx_th_nested_005fnest_005f20);
      return false;
    }

    /**
     * mariaDB level around commonSQL.jsp; the same included page now reads properties under
     * general.mariaDB.
     */
    private boolean _jspx_meth_nested_005fnest_005f21(JspTag _jspx_th_nested_005fnest_005f20, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      //  nested:nest
      NestedPropertyTag _jspx_th_nested_005fnest_005f21 = (NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
      _jspx_th_nested_005fnest_005f21.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnest_005f21.setParent((Tag) _jspx_th_nested_005fnest_005f20);
      _jspx_th_nested_005fnest_005f21.setProperty("mariaDB");
      int _jspx_eval_nested_005fnest_005f21 = _jspx_th_nested_005fnest_005f21.doStartTag();
      if (_jspx_eval_nested_005fnest_005f21 != Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005fnest_005f21 != Tag.EVAL_BODY_INCLUDE) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f21);
        }
        do {
          out.write("\r\n");
          out.write("\t\t\t\t\t");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          out.write("\r\n");
          JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out, false);
          out.write("\r\n");
          out.write("\t\t\t\t");
          int evalDoAfterBody = _jspx_th_nested_005fnest_005f21.doAfterBody();
          if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        if (_jspx_eval_nested_005fnest_005f21 != Tag.EVAL_BODY_INCLUDE)
          out = _jspx_page_context.popBody();
      }
      if (_jspx_th_nested_005fnest_005f21.doEndTag() == Tag.SKIP_PAGE)
        return true;
      propertyTagPool.reuse(_jspx_th_nested_005fnest_005f21);
      return false;
    }

    /**
     * Oracle section heading.
     */
    private boolean _jspx_meth_bean_005fmessage_005f25(JspTag _jspx_th_nested_005fequal_005f40, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f25 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f25.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f25.setParent((Tag) _jspx_th_nested_005fequal_005f40);
      _jspx_th_bean_005fmessage_005f25.setKey("jsp.obs.access.user.backupSets.general.Oracle");
      int _jspx_eval_bean_005fmessage_005f25 = _jspx_th_bean_005fmessage_005f25.doStartTag();
      if (_jspx_th_bean_005fmessage_005f25.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f25);
      return false;
    }

    /**
     * Oracle login ID label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f26(JspTag _jspx_th_nested_005fequal_005f44, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f26 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f26.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f26.setParent((Tag) _jspx_th_nested_005fequal_005f44);
      _jspx_th_bean_005fmessage_005f26.setKey("jsp.obs.access.user.backupSets.general.oracle.LoginID");
      int _jspx_eval_bean_005fmessage_005f26 = _jspx_th_bean_005fmessage_005f26.doStartTag();
      if (_jspx_th_bean_005fmessage_005f26.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f26);
      return false;
    }

    /**
     * Oracle password label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f27(JspTag _jspx_th_nested_005fequal_005f44, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f27 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f27.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f27.setParent((Tag) _jspx_th_nested_005fequal_005f44);
      _jspx_th_bean_005fmessage_005f27.setKey("jsp.obs.access.user.backupSets.general.oracle.Password");
      int _jspx_eval_bean_005fmessage_005f27 = _jspx_th_bean_005fmessage_005f27.doStartTag();
      if (_jspx_th_bean_005fmessage_005f27.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f27);
      return false;
    }

    /**
     * Oracle password input: the same property name and width as the other product password
     * fields. Which bean it fills depends on the nesting level open when it is called.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f1(JspTag _jspx_th_nested_005fnest_005f22, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  nested-priv:password
      PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f1 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
      _jspx_th_nested_002dpriv_005fpassword_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005fpassword_005f1.setParent((Tag) _jspx_th_nested_005fnest_005f22);
      _jspx_th_nested_002dpriv_005fpassword_005f1.setProperty("password");
      _jspx_th_nested_002dpriv_005fpassword_005f1.setSize("50");
      int _jspx_eval_nested_002dpriv_005fpassword_005f1 = _jspx_th_nested_002dpriv_005fpassword_005f1.doStartTag();
      if (_jspx_th_nested_002dpriv_005fpassword_005f1.doEndTag() == Tag.SKIP_PAGE)
        return true;
      passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f1);
      return false;
    }

    /**
     * Oracle host label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f28(JspTag _jspx_th_nested_005fequal_005f44, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f28 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f28.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f28.setParent((Tag) _jspx_th_nested_005fequal_005f44);
      _jspx_th_bean_005fmessage_005f28.setKey("jsp.obs.access.user.backupSets.general.oracle.Host");
      int _jspx_eval_bean_005fmessage_005f28 = _jspx_th_bean_005fmessage_005f28.doStartTag();
      if (_jspx_th_bean_005fmessage_005f28.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f28);
      return false;
    }

    /**
     * Oracle port label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f29(JspTag _jspx_th_nested_005fequal_005f44, PageContext _jspx_page_context)
        throws Throwable {
      PageContext pageContext = _jspx_page_context;

      //  bean:message
      MessageTag _jspx_th_bean_005fmessage_005f29 = (MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
      _jspx_th_bean_005fmessage_005f29.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f29.setParent((Tag) _jspx_th_nested_005fequal_005f44);
      _jspx_th_bean_005fmessage_005f29.setKey("jsp.obs.access.user.backupSets.general.oracle.Port");
      int _jspx_eval_bean_005fmessage_005f29 = _jspx_th_bean_005fmessage_005f29.doStartTag();
      if (_jspx_th_bean_005fmessage_005f29.doEndTag() == Tag.SKIP_PAGE)
        return true;
      messageTagPool.reuse(_jspx_th_bean_005fmessage_005f29);
      return false;
    }
	/**
	 * NestedNotEqualTag pool for handlers that also set a bean name; notEqual_f29 draws from it.
	 */
	private TagHandlerPool namedNotEqualTagPool;

	/**
	 * Select pool used by the encryption algorithm select, which sets only optionsProperty and
	 * property.
	 */
	private TagHandlerPool selectTagPool2;
	/**
	 * Pool for the encryptionEnabled checkbox handler.
	 */
	private TagHandlerPool checkboxTagPool;

	/**
	 * Pool for the editable Struts password fields for the encryption password and its retype
	 * field; both set property, size and styleId.
	 */
	private TagHandlerPool nestedPasswordTagPool2;

	/**
	 * Oracle SID label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f30(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.oracle.SID");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * general level for the PostgreSQL section, wrapping nest_f25.
	 */
	private boolean _jspx_meth_nested_005fnest_005f24(JspTag tag, PageContext context) throws Throwable {
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag handler = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setProperty("general");
		int startResult = handler.doStartTag();
		if (startResult != Tag.SKIP_BODY) {
			if (startResult != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(context, handler);
			}
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fnest_005f25(handler, context))
					return true;
				out.write("\r\n\t\t\t");
			} while (handler.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			if (startResult != Tag.EVAL_BODY_INCLUDE) {
				context.popBody();
			}
		}
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		propertyTagPool.reuse(handler);
		return false;
	}

	/**
	 * postgreSQL level around the shared commonSQL.jsp include, so that page reads under
	 * general.postgreSQL in this spot.
	 */
	private boolean _jspx_meth_nested_005fnest_005f25(JspTag tag, PageContext context) throws Throwable {
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag handler = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setProperty("postgreSQL");
		int startResult = handler.doStartTag();
		if (startResult != Tag.SKIP_BODY) {
			if (startResult != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(context, handler);
			}
			do {
				out.write("\r\n\t\t\t\t\t");
				out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n");
				out.write(13);
				out.write(10);
				JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/commonSQL.jsp", out,
						false);
				out.write("\r\n\t\t\t\t");
			} while (handler.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			if (startResult != Tag.EVAL_BODY_INCLUDE) {
				context.popBody();
			}
		}
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		propertyTagPool.reuse(handler);
		return false;
	}

	/**
	 * general level for the Proxmox section, wrapping nest_f27.
	 */
	private boolean _jspx_meth_nested_005fnest_005f26(JspTag tag, PageContext context) throws Throwable {
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag handler = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setProperty("general");
		int startResult = handler.doStartTag();
		if (startResult != Tag.SKIP_BODY) {
			if (startResult != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(context, handler);
			}
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fnest_005f27(handler, context))
					return true;
				out.write("\r\n\t\t\t");
			} while (handler.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			if (startResult != Tag.EVAL_BODY_INCLUDE) {
				context.popBody();
			}
		}
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		propertyTagPool.reuse(handler);
		return false;
	}

	/**
	 * proxmoxVE level around proxmox.jsp, so nested properties in that page resolve under
	 * general.proxmoxVE.
	 */
	private boolean _jspx_meth_nested_005fnest_005f27(JspTag tag, PageContext context) throws Throwable {
		JspWriter out = context.getOut();
		HttpServletRequest request = (HttpServletRequest) context.getRequest();
		HttpServletResponse response = (HttpServletResponse) context.getResponse();
		NestedPropertyTag handler = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setProperty("proxmoxVE");
		int startResult = handler.doStartTag();
		if (startResult != Tag.SKIP_BODY) {
			if (startResult != Tag.EVAL_BODY_INCLUDE) {
				out = JspRuntimeLibrary.startBufferedBody(context, handler);
			}
			do {
				out.write("\r\n\t\t\t\t\t");
				JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/proxmox.jsp", out,
						false);
				out.write("\r\n\t\t\t\t");
			} while (handler.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
			if (startResult != Tag.EVAL_BODY_INCLUDE) {
				context.popBody();
			}
		}
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		propertyTagPool.reuse(handler);
		return false;
	}

	/**
	 * Tibero section heading.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f31(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.Tibero");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * Tibero SID label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f32(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.tibero.SID");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * Tibero login ID label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f33(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.tibero.LoginID");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * Tibero password label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f34(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.tibero.Password");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * Tibero password input, 50 characters wide, drawn from passwordTagPool like the other product
	 * password fields.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f2(JspTag tag, PageContext context) throws Throwable {
		PasswordTag handler = (PasswordTag) passwordTagPool.get(PasswordTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setProperty("password");
		handler.setSize("50");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		passwordTagPool.reuse(handler);
		return false;
	}

	/**
	 * ShadowProtect section heading.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f35(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.ShadowProtect");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * ShadowProtect path label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f36(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Path");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * Checkbox bound to encryptionEnabled and checked when the property matches the value true.
	 * Its id encryptionEnabled lets the script from equal_f8 test its checked state; clicking it
	 * calls changeEncryptImageFile.
	 */
	private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag tag, PageContext context) throws Throwable {
		NestedCheckboxTag handler = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setProperty("encryptionEnabled");
		handler.setValue("true");
		handler.setStyleId("encryptionEnabled");
		handler.setOnclick("changeEncryptImageFile()");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		checkboxTagPool.reuse(handler);
		return false;
	}

	/**
	 * Label for the encrypt-image-file checkbox.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f37(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptImageFile");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * For a preempted set (EditTabsBeanRoot general.preempted is true), writes two alternative
	 * views of the encryption password: an unmasked div that prints the stored value and a masked
	 * div that shows six asterisks. Each view has a link that calls setVisible to show the other
	 * div and hide itself.
	 */
	private boolean _jspx_meth_nested_005fequal_005f50(JspTag tag, PageContext context) throws Throwable {
		JspWriter out = context.getOut();
		NestedEqualTag handler = (NestedEqualTag) equalNameTagPool.get(NestedEqualTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setName("EditTabsBeanRoot");
		handler.setProperty("general.preempted");
		handler.setValue("true");
		if (handler.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("<div id=\"unmaskEncryptionPassword\">\r\n");
				out.write("<table width=\"60%\">\r\n");
				out.write("\t<tr>\r\n");
				out.write("\t\t<td width=\"30%\">");
				if (_jspx_meth_bean_005fmessage_005f38(handler, context))
					return true;
				out.write("</td>\r\n");
				out.write("\t\t<td>");
				// write_f3 prints encryptionPassword as page text inside the unmasked div.
				if (_jspx_meth_nested_005fwrite_005f3(handler, context))
					return true;
				out.write("</td>\r\n");
				out.write("\t</tr>\r\n");
				out.write("\t<tr>\r\n");
				// This link shows #maskEncryptionPassword and hides #unmaskEncryptionPassword; the
				// ids in this string must match the div ids written in this method.
				out.write("\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#maskEncryptionPassword', true); setVisible('#unmaskEncryptionPassword', false);\">");
				if (_jspx_meth_bean_005fmessage_005f39(handler, context))
					return true;
				out.write("</a></td>\r\n");
				out.write("\t</tr>\r\n");
				out.write("</table>\r\n");
				out.write("</div>\r\n");
				out.write("<div id=\"maskEncryptionPassword\">\r\n");
				out.write("<table width=\"60%\">\r\n");
				out.write("\t<tr>\r\n");
				out.write("\t\t<td width=\"30%\">");
				if (_jspx_meth_bean_005fmessage_005f40(handler, context))
					return true;
				out.write("</td>\r\n");
				// The masked view prints a fixed six asterisks, so the length shown says nothing
				// about the real password length.
				out.write("\t\t<td>******</td>\r\n");
				out.write("\t</tr>\r\n");
				out.write("\t<tr>\r\n");
				// Reverse link: shows the unmasked div and hides the masked one.
				out.write("\t\t<td colspan=\"2\"><a href=\"javascript:setVisible('#unmaskEncryptionPassword', true); setVisible('#maskEncryptionPassword', false);\">");
				if (_jspx_meth_bean_005fmessage_005f41(handler, context))
					return true;
				out.write("</a></td>\r\n");
				out.write("\t</tr>\r\n");
				out.write("</table>\r\n");
				out.write("</div>\r\n");
			} while (handler.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		equalNameTagPool.reuse(handler);
		return false;
	}

	/**
	 * Encryption password label for the unmasked view.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f38(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * Prints encryptionPassword from the current nesting level as page text.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f3(JspTag tag, PageContext context) throws Throwable {
		NestedWriteTag handler = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setProperty("encryptionPassword");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		writeTagPool.reuse(handler);
		return false;
	}

	/**
	 * Text of the link that switches to the masked view.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f39(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.MaskEncryptionPassword");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * Encryption password label for the masked view.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f40(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * Text of the link that switches to the unmasked view.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f41(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.UnmaskEncryptionPassword");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * For a set that is not preempted, writes a table row with the encryption password label and a
	 * fixed six asterisks in place of any value; no link to reveal the value is written.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f29(JspTag tag, PageContext context) throws Throwable {
		JspWriter out = context.getOut();
		NestedNotEqualTag handler = (NestedNotEqualTag) namedNotEqualTagPool.get(NestedNotEqualTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setName("EditTabsBeanRoot");
		handler.setProperty("general.preempted");
		handler.setValue("true");
		if (handler.doStartTag() != Tag.SKIP_BODY) {
			do {
				out.write("\r\n");
				out.write("\t<tr>\r\n");
				out.write("\t\t<td width=\"30%\">");
				if (_jspx_meth_bean_005fmessage_005f42(handler, context))
					return true;
				out.write("</td>\r\n");
				out.write("\t\t<td>******</td>\r\n");
				out.write("\t</tr>\r\n");
				out.write("\t");
			} while (handler.doAfterBody() == BodyTag.EVAL_BODY_AGAIN);
		}
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		namedNotEqualTagPool.reuse(handler);
		return false;
	}

	/**
	 * Encryption password label for the row of notEqual_f29.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f42(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * Encryption algorithm label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f43(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * Prints displayEncryptionAlgorithm as page text, a read-only view of the algorithm.
	 */
	private boolean _jspx_meth_nested_005fwrite_005f4(JspTag tag, PageContext context) throws Throwable {
		NestedWriteTag handler = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setProperty("displayEncryptionAlgorithm");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		writeTagPool.reuse(handler);
		return false;
	}

	/**
	 * Algorithm label again, with the same key as message_f43.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f44(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.Algorithm");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * Encryption algorithm select: encryptionAlgorithm with encryptionAlgorithmList, with no
	 * script hook or id.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag tag, PageContext context) throws Throwable {
		SelectTag handler = (SelectTag) selectTagPool2.get(SelectTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setOptionsProperty("encryptionAlgorithmList");
		handler.setProperty("encryptionAlgorithm");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		selectTagPool2.reuse(handler);
		return false;
	}

	/**
	 * Encryption password label ahead of the editable field.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f45(JspTag tag, PageContext context) throws Throwable {
		MessageTag handler = (MessageTag) messageTagPool.get(MessageTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.EncryptionPassword");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		messageTagPool.reuse(handler);
		return false;
	}

	/**
	 * Editable password input for encryptionPassword, 50 characters wide, with id
	 * encryptionPassword.
	 */
	private boolean _jspx_meth_nested_005fpassword_005f1(JspTag tag, PageContext context) throws Throwable {
		NestedPasswordTag handler = (NestedPasswordTag) nestedPasswordTagPool2.get(NestedPasswordTag.class);
		handler.setPageContext(context);
		handler.setParent((Tag) tag);
		handler.setProperty("encryptionPassword");
		handler.setSize("50");
		handler.setStyleId("encryptionPassword");
		handler.doStartTag();
		if (handler.doEndTag() == Tag.SKIP_PAGE) {
			return true;
		}
		nestedPasswordTagPool2.reuse(handler);
		return false;
	}

    /**
     * Label for the retype-password field.
     */
    private boolean _jspx_meth_bean_005fmessage_005f46(JspTag _jspx_th_nested_005fequal_005f55, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f46 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f46.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f46.setParent((Tag) _jspx_th_nested_005fequal_005f55);
        _jspx_th_bean_005fmessage_005f46.setKey("jsp.obs.access.user.backupSets.general.shadowProtect.RetypeEncryptionPassword");
        int _jspx_eval_bean_005fmessage_005f46 = _jspx_th_bean_005fmessage_005f46.doStartTag();
        if (_jspx_th_bean_005fmessage_005f46.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f46);
        return false;
    }

    /**
     * Retype field for encryptionRetypePassword with id encryptionRetypePassword. It uses the same
     * pool as the first password field, since both set property, size and styleId.
     */
    private boolean _jspx_meth_nested_005fpassword_005f2(JspTag _jspx_th_nested_005fequal_005f55, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedPasswordTag _jspx_th_nested_005fpassword_005f2 = (NestedPasswordTag) nestedPasswordTagPool2
                .get(NestedPasswordTag.class);
        _jspx_th_nested_005fpassword_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fpassword_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f55);
        _jspx_th_nested_005fpassword_005f2.setProperty("encryptionRetypePassword");
        _jspx_th_nested_005fpassword_005f2.setSize("50");
        _jspx_th_nested_005fpassword_005f2.setStyleId("encryptionRetypePassword");
        int _jspx_eval_nested_005fpassword_005f2 = _jspx_th_nested_005fpassword_005f2.doStartTag();
        if (_jspx_th_nested_005fpassword_005f2.doEndTag() == Tag.SKIP_PAGE)
            return true;
        nestedPasswordTagPool2.reuse(_jspx_th_nested_005fpassword_005f2);
        return false;
    }

    /**
     * VMware section heading.
     */
    private boolean _jspx_meth_bean_005fmessage_005f47(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f47 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f47.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f47.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f47.setKey("jsp.obs.access.user.backupSets.general.VMware");
        int _jspx_eval_bean_005fmessage_005f47 = _jspx_th_bean_005fmessage_005f47.doStartTag();
        if (_jspx_th_bean_005fmessage_005f47.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f47);
        return false;
    }

    /**
     * Prints the VMware version from the current nesting level as page text.
     */
    private boolean _jspx_meth_nested_005fwrite_005f5(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedWriteTag _jspx_th_nested_005fwrite_005f5 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f5.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fwrite_005f5.setProperty("version");
        int _jspx_eval_nested_005fwrite_005f5 = _jspx_th_nested_005fwrite_005f5.doStartTag();
        if (_jspx_th_nested_005fwrite_005f5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        writeTagPool.reuse(_jspx_th_nested_005fwrite_005f5);
        return false;
    }

    /**
     * VMware version label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f48(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f48 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f48.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f48.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f48.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
        int _jspx_eval_bean_005fmessage_005f48 = _jspx_th_bean_005fmessage_005f48.doStartTag();
        if (_jspx_th_bean_005fmessage_005f48.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f48);
        return false;
    }

    /**
     * When enableOption is true, renders the VMware version select; notEqual_f31 shows
     * displayVersion read-only for any other value. This loop uses the explicit-break form, with
     * the same effect as do-while.
     */
    private boolean _jspx_meth_nested_005fequal_005f53(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag _jspx_th_nested_005fequal_005f53 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f53.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f53.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fequal_005f53.setProperty("enableOption");
        _jspx_th_nested_005fequal_005f53.setValue("true");
        int _jspx_eval_nested_005fequal_005f53 = _jspx_th_nested_005fequal_005f53.doStartTag();
        if (_jspx_eval_nested_005fequal_005f53 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t");
                if (_jspx_meth_nested_002dpriv_005fselect_005f12(_jspx_th_nested_005fequal_005f53, _jspx_page_context))
                    return true;
                out.write("\r\n");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f53.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f53.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f53);
        return false;
    }

    /**
     * VMware version select: version with versionList, id vmwareVersion, onchange changeVersion.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag _jspx_th_nested_005fequal_005f53,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f12 = (SelectTag) selectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f12.setParent((Tag) _jspx_th_nested_005fequal_005f53);
        _jspx_th_nested_002dpriv_005fselect_005f12.setOptionsProperty("versionList");
        _jspx_th_nested_002dpriv_005fselect_005f12.setProperty("version");
        _jspx_th_nested_002dpriv_005fselect_005f12.setOnchange("changeVersion(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f12.setStyleId("vmwareVersion");
        int _jspx_eval_nested_002dpriv_005fselect_005f12 = _jspx_th_nested_002dpriv_005fselect_005f12.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f12.doEndTag() == Tag.SKIP_PAGE)
            return true;
        selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
        return false;
    }

    /**
     * Complement of equal_f53: when enableOption is not true, shows the version through the
     * disabled field of text_f19.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f31(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f31 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f31.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f31.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fnotEqual_005f31.setProperty("enableOption");
        _jspx_th_nested_005fnotEqual_005f31.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f31 = _jspx_th_nested_005fnotEqual_005f31.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f31 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n");
                out.write("\t");
                if (_jspx_meth_nested_002dpriv_005ftext_005f19(_jspx_th_nested_005fnotEqual_005f31, _jspx_page_context))
                    return true;
                out.write("\r\n");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f31.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f31.doEndTag() == Tag.SKIP_PAGE)
            return true;
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f31);
        return false;
    }

    /**
     * Disabled displayVersion field, 50 characters wide.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f19(JspTag _jspx_th_nested_005fnotEqual_005f31,
            PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f19 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f19.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f19.setParent((Tag) _jspx_th_nested_005fnotEqual_005f31);
        _jspx_th_nested_002dpriv_005ftext_005f19.setProperty("displayVersion");
        _jspx_th_nested_002dpriv_005ftext_005f19.setSize("50");
        _jspx_th_nested_002dpriv_005ftext_005f19.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005ftext_005f19 = _jspx_th_nested_002dpriv_005ftext_005f19.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f19.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f19);
        return false;
    }

    /**
     * VMware username label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f49(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f49 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f49.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f49.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f49.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        int _jspx_eval_bean_005fmessage_005f49 = _jspx_th_bean_005fmessage_005f49.doStartTag();
        if (_jspx_th_bean_005fmessage_005f49.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f49);
        return false;
    }

    /**
     * Disabled esx.username field; the dotted property reaches into the esx object under the
     * current nesting level.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f20(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f20 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f20.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f20.setParent((Tag) _jspx_parent);
        _jspx_th_nested_002dpriv_005ftext_005f20.setProperty("esx.username");
        _jspx_th_nested_002dpriv_005ftext_005f20.setSize("50");
        _jspx_th_nested_002dpriv_005ftext_005f20.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005ftext_005f20 = _jspx_th_nested_002dpriv_005ftext_005f20.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f20.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f20);
        return false;
    }

    /**
     * VMware password label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f50(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f50 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f50.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f50.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f50.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        int _jspx_eval_bean_005fmessage_005f50 = _jspx_th_bean_005fmessage_005f50.doStartTag();
        if (_jspx_th_bean_005fmessage_005f50.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f50);
        return false;
    }

    /**
     * esx.password input. Unlike the username field beside it, it is not disabled, so it can be
     * edited and is submitted.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f3(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f3 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f3.setParent((Tag) _jspx_parent);
        _jspx_th_nested_002dpriv_005fpassword_005f3.setProperty("esx.password");
        _jspx_th_nested_002dpriv_005fpassword_005f3.setSize("50");
        int _jspx_eval_nested_002dpriv_005fpassword_005f3 = _jspx_th_nested_002dpriv_005fpassword_005f3.doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f3.doEndTag() == Tag.SKIP_PAGE)
            return true;
        passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f3);
        return false;
    }

    /**
     * VMware host label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f51(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f51 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f51.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f51.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f51.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        int _jspx_eval_bean_005fmessage_005f51 = _jspx_th_bean_005fmessage_005f51.doStartTag();
        if (_jspx_th_bean_005fmessage_005f51.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f51);
        return false;
    }

    /**
     * VMware port label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f52(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f52 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f52.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f52.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f52.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        int _jspx_eval_bean_005fmessage_005f52 = _jspx_th_bean_005fmessage_005f52.doStartTag();
        if (_jspx_th_bean_005fmessage_005f52.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f52);
        return false;
    }

    /**
     * VMware SSH port label.
     */
    private boolean _jspx_meth_bean_005fmessage_005f53(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f53 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f53.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f53.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f53.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
        int _jspx_eval_bean_005fmessage_005f53 = _jspx_th_bean_005fmessage_005f53.doStartTag();
        if (_jspx_th_bean_005fmessage_005f53.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f53);
        return false;
    }

    /**
     * Username label for the esxi fields.
     */
    private boolean _jspx_meth_bean_005fmessage_005f54(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f54 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f54.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f54.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f54.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        int _jspx_eval_bean_005fmessage_005f54 = _jspx_th_bean_005fmessage_005f54.doStartTag();
        if (_jspx_th_bean_005fmessage_005f54.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f54);
        return false;
    }

    /**
     * Disabled esxi.username field, 50 characters wide.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f24(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f24 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f24.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f24.setParent((Tag) _jspx_parent);
        _jspx_th_nested_002dpriv_005ftext_005f24.setProperty("esxi.username");
        _jspx_th_nested_002dpriv_005ftext_005f24.setSize("50");
        _jspx_th_nested_002dpriv_005ftext_005f24.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005ftext_005f24 = _jspx_th_nested_002dpriv_005ftext_005f24.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f24.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f24);
        return false;
    }

    /**
     * Password label for the esxi fields.
     */
    private boolean _jspx_meth_bean_005fmessage_005f55(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f55 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f55.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f55.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f55.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        int _jspx_eval_bean_005fmessage_005f55 = _jspx_th_bean_005fmessage_005f55.doStartTag();
        if (_jspx_th_bean_005fmessage_005f55.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f55);
        return false;
    }

    /**
     * Editable esxi.password input.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f4(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f4 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f4.setParent((Tag) _jspx_parent);
        _jspx_th_nested_002dpriv_005fpassword_005f4.setProperty("esxi.password");
        _jspx_th_nested_002dpriv_005fpassword_005f4.setSize("50");
        int _jspx_eval_nested_002dpriv_005fpassword_005f4 = _jspx_th_nested_002dpriv_005fpassword_005f4.doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f4.doEndTag() == Tag.SKIP_PAGE)
            return true;
        passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f4);
        return false;
    }

    /**
     * Host label for another VMware server group.
     */
    private boolean _jspx_meth_bean_005fmessage_005f56(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f56 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f56.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f56.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f56.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        int _jspx_eval_bean_005fmessage_005f56 = _jspx_th_bean_005fmessage_005f56.doStartTag();
        if (_jspx_th_bean_005fmessage_005f56.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f56);
        return false;
    }

    /**
     * Port label for that group.
     */
    private boolean _jspx_meth_bean_005fmessage_005f57(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f57 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f57.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f57.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f57.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        int _jspx_eval_bean_005fmessage_005f57 = _jspx_th_bean_005fmessage_005f57.doStartTag();
        if (_jspx_th_bean_005fmessage_005f57.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f57);
        return false;
    }

    /**
     * SSH port label for that group.
     */
    private boolean _jspx_meth_bean_005fmessage_005f58(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f58 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f58.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f58.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f58.setKey("jsp.obs.access.user.backupSets.general.vmware.SSHPort");
        int _jspx_eval_bean_005fmessage_005f58 = _jspx_th_bean_005fmessage_005f58.doStartTag();
        if (_jspx_th_bean_005fmessage_005f58.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f58);
        return false;
    }

    /**
     * Username label ahead of the server1 fields.
     */
    private boolean _jspx_meth_bean_005fmessage_005f59(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f59 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f59.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f59.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f59.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        int _jspx_eval_bean_005fmessage_005f59 = _jspx_th_bean_005fmessage_005f59.doStartTag();
        if (_jspx_th_bean_005fmessage_005f59.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f59);
        return false;
    }

    /**
     * Password label ahead of the server1 password.
     */
    private boolean _jspx_meth_bean_005fmessage_005f60(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f60 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f60.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f60.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f60.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        int _jspx_eval_bean_005fmessage_005f60 = _jspx_th_bean_005fmessage_005f60.doStartTag();
        if (_jspx_th_bean_005fmessage_005f60.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f60);
        return false;
    }

    /**
     * Editable server1.password input.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f5(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f5 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f5.setParent((Tag) _jspx_parent);
        _jspx_th_nested_002dpriv_005fpassword_005f5.setProperty("server1.password");
        _jspx_th_nested_002dpriv_005fpassword_005f5.setSize("50");
        int _jspx_eval_nested_002dpriv_005fpassword_005f5 = _jspx_th_nested_002dpriv_005fpassword_005f5.doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f5.doEndTag() == Tag.SKIP_PAGE)
            return true;
        passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f5);
        return false;
    }

    /**
     * Host label for server1.
     */
    private boolean _jspx_meth_bean_005fmessage_005f61(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f61 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f61.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f61.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f61.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        int _jspx_eval_bean_005fmessage_005f61 = _jspx_th_bean_005fmessage_005f61.doStartTag();
        if (_jspx_th_bean_005fmessage_005f61.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f61);
        return false;
    }

    /**
     * Port label for server1.
     */
    private boolean _jspx_meth_bean_005fmessage_005f62(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f62 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f62.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f62.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f62.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        int _jspx_eval_bean_005fmessage_005f62 = _jspx_th_bean_005fmessage_005f62.doStartTag();
        if (_jspx_th_bean_005fmessage_005f62.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f62);
        return false;
    }

    /**
     * Disabled server1.host field, 40 characters wide instead of the usual 50.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f29(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f29 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f29.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f29.setParent((Tag) _jspx_parent);
        _jspx_th_nested_002dpriv_005ftext_005f29.setProperty("server1.host");
        _jspx_th_nested_002dpriv_005ftext_005f29.setSize("40");
        _jspx_th_nested_002dpriv_005ftext_005f29.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005ftext_005f29 = _jspx_th_nested_002dpriv_005ftext_005f29.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f29.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f29);
        return false;
    }

    /**
     * Username label for the server2 group.
     */
    private boolean _jspx_meth_bean_005fmessage_005f63(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f63 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f63.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f63.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f63.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        int _jspx_eval_bean_005fmessage_005f63 = _jspx_th_bean_005fmessage_005f63.doStartTag();
        if (_jspx_th_bean_005fmessage_005f63.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f63);
        return false;
    }

    /**
     * Password label for the server2 group.
     */
    private boolean _jspx_meth_bean_005fmessage_005f64(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f64 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f64.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f64.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f64.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
        int _jspx_eval_bean_005fmessage_005f64 = _jspx_th_bean_005fmessage_005f64.doStartTag();
        if (_jspx_th_bean_005fmessage_005f64.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f64);
        return false;
    }

    /**
     * Editable server2.password input.
     */
    private boolean _jspx_meth_nested_002dpriv_005fpassword_005f6(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f6 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
        _jspx_th_nested_002dpriv_005fpassword_005f6.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fpassword_005f6.setParent((Tag) _jspx_parent);
        _jspx_th_nested_002dpriv_005fpassword_005f6.setProperty("server2.password");
        _jspx_th_nested_002dpriv_005fpassword_005f6.setSize("50");
        int _jspx_eval_nested_002dpriv_005fpassword_005f6 = _jspx_th_nested_002dpriv_005fpassword_005f6.doStartTag();
        if (_jspx_th_nested_002dpriv_005fpassword_005f6.doEndTag() == Tag.SKIP_PAGE)
            return true;
        passwordTagPool.reuse(_jspx_th_nested_002dpriv_005fpassword_005f6);
        return false;
    }

    /**
     * Host label for server2.
     */
    private boolean _jspx_meth_bean_005fmessage_005f65(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f65 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f65.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f65.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f65.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        int _jspx_eval_bean_005fmessage_005f65 = _jspx_th_bean_005fmessage_005f65.doStartTag();
        if (_jspx_th_bean_005fmessage_005f65.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f65);
        return false;
    }

    /**
     * Port label for server2.
     */
    private boolean _jspx_meth_bean_005fmessage_005f66(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f66 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f66.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f66.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f66.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
        int _jspx_eval_bean_005fmessage_005f66 = _jspx_th_bean_005fmessage_005f66.doStartTag();
        if (_jspx_th_bean_005fmessage_005f66.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f66);
        return false;
    }

    /**
     * Disabled server2.host field, 40 characters wide.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f32(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f32 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f32.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f32.setParent((Tag) _jspx_parent);
        _jspx_th_nested_002dpriv_005ftext_005f32.setProperty("server2.host");
        _jspx_th_nested_002dpriv_005ftext_005f32.setSize("40");
        _jspx_th_nested_002dpriv_005ftext_005f32.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005ftext_005f32 = _jspx_th_nested_002dpriv_005ftext_005f32.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f32.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f32);
        return false;
    }

    /**
     * Host label for the workstation group.
     */
    private boolean _jspx_meth_bean_005fmessage_005f67(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f67 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f67.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f67.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f67.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
        int _jspx_eval_bean_005fmessage_005f67 = _jspx_th_bean_005fmessage_005f67.doStartTag();
        if (_jspx_th_bean_005fmessage_005f67.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f67);
        return false;
    }

    /**
     * Disabled workstation.host field, 50 characters wide.
     */
    private boolean _jspx_meth_nested_002dpriv_005ftext_005f34(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        TextTag _jspx_th_nested_002dpriv_005ftext_005f34 = (TextTag) textTagPool.get(TextTag.class);
        _jspx_th_nested_002dpriv_005ftext_005f34.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005ftext_005f34.setParent((Tag) _jspx_parent);
        _jspx_th_nested_002dpriv_005ftext_005f34.setProperty("workstation.host");
        _jspx_th_nested_002dpriv_005ftext_005f34.setSize("50");
        _jspx_th_nested_002dpriv_005ftext_005f34.setDisabled(true);
        int _jspx_eval_nested_002dpriv_005ftext_005f34 = _jspx_th_nested_002dpriv_005ftext_005f34.doStartTag();
        if (_jspx_th_nested_002dpriv_005ftext_005f34.doEndTag() == Tag.SKIP_PAGE)
            return true;
        textTagPool.reuse(_jspx_th_nested_002dpriv_005ftext_005f34);
        return false;
    }

    /**
     * Username label for the workstation group.
     */
    private boolean _jspx_meth_bean_005fmessage_005f68(JspTag _jspx_parent, PageContext _jspx_page_context) throws Throwable {
        PageContext pageContext = _jspx_page_context;
        MessageTag _jspx_th_bean_005fmessage_005f68 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f68.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f68.setParent((Tag) _jspx_parent);
        _jspx_th_bean_005fmessage_005f68.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
        int _jspx_eval_bean_005fmessage_005f68 = _jspx_th_bean_005fmessage_005f68.doStartTag();
        if (_jspx_th_bean_005fmessage_005f68.doEndTag() == Tag.SKIP_PAGE)
            return true;
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f68);
        return false;
    }

	/**
	 * Pools used from _jspx_meth_bean_005fmessage_005f69 onward. Each keeps one attribute set as
	 * its encoded name spells out, for example property and value for the equal and notEqual
	 * pools, or property, size and disabled for the text pool.
	 */
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_005fnobody;
	private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody;
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnest_005fproperty_005fnobody;
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fnobody;
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty;
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody;
	private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody;

	/**
	 * VMware password label, taken from the encoded-name message pool rather than messageTagPool.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f69(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f69 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f69.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f69.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f69.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_005fmessage_005f69 = _jspx_th_bean_005fmessage_005f69.doStartTag();
		if (_jspx_th_bean_005fmessage_005f69.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f69);
		return false;
	}

	/**
	 * Editable workstation8.password input, 50 characters wide.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f7(JspTag _jspx_th_nested_005fequal_005f52,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:password
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f7 = (PasswordTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody
				.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f7.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f7.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_nested_002dpriv_005fpassword_005f7.setProperty("workstation8.password");
		_jspx_th_nested_002dpriv_005fpassword_005f7.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f7 = _jspx_th_nested_002dpriv_005fpassword_005f7.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f7.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005fpassword_005f7);
		return false;
	}

	/**
	 * Host label for the workstation8 group.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f70(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f70 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f70.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f70.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f70.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_005fmessage_005f70 = _jspx_th_bean_005fmessage_005f70.doStartTag();
		if (_jspx_th_bean_005fmessage_005f70.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f70);
		return false;
	}

	/**
	 * Port label for the workstation8 group.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f71(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f71 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f71.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f71.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f71.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		int _jspx_eval_bean_005fmessage_005f71 = _jspx_th_bean_005fmessage_005f71.doStartTag();
		if (_jspx_th_bean_005fmessage_005f71.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f71);
		return false;
	}

	/**
	 * Disabled workstation8.host field, 40 characters wide.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f36(JspTag _jspx_th_nested_005fequal_005f52,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f36 = (TextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f36.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f36.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_nested_002dpriv_005ftext_005f36.setProperty("workstation8.host");
		_jspx_th_nested_002dpriv_005ftext_005f36.setSize("40");
		_jspx_th_nested_002dpriv_005ftext_005f36.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f36 = _jspx_th_nested_002dpriv_005ftext_005f36.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f36.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005ftext_005f36);
		return false;
	}

	/**
	 * Host label for the player group.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f72(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f72 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f72.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f72.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f72.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_005fmessage_005f72 = _jspx_th_bean_005fmessage_005f72.doStartTag();
		if (_jspx_th_bean_005fmessage_005f72.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f72);
		return false;
	}

	/**
	 * Disabled player.host field, 50 characters wide.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f38(JspTag _jspx_th_nested_005fequal_005f52,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f38 = (TextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f38.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f38.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_nested_002dpriv_005ftext_005f38.setProperty("player.host");
		_jspx_th_nested_002dpriv_005ftext_005f38.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f38.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f38 = _jspx_th_nested_002dpriv_005ftext_005f38.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f38.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005ftext_005f38);
		return false;
	}

	/**
	 * Username label for the fusion group.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f73(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f73 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f73.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f73.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f73.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		int _jspx_eval_bean_005fmessage_005f73 = _jspx_th_bean_005fmessage_005f73.doStartTag();
		if (_jspx_th_bean_005fmessage_005f73.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f73);
		return false;
	}

	/**
	 * Password label for the fusion group.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f74(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f74 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f74.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f74.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f74.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_005fmessage_005f74 = _jspx_th_bean_005fmessage_005f74.doStartTag();
		if (_jspx_th_bean_005fmessage_005f74.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f74);
		return false;
	}

	/**
	 * Editable fusion.password input.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f8(JspTag _jspx_th_nested_005fequal_005f52,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:password
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f8 = (PasswordTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody
				.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f8.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_nested_002dpriv_005fpassword_005f8.setProperty("fusion.password");
		_jspx_th_nested_002dpriv_005fpassword_005f8.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f8 = _jspx_th_nested_002dpriv_005fpassword_005f8.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f8.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005fpassword_005f8);
		return false;
	}

	/**
	 * Host label for the fusion group.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f75(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f75 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f75.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f75.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f75.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_005fmessage_005f75 = _jspx_th_bean_005fmessage_005f75.doStartTag();
		if (_jspx_th_bean_005fmessage_005f75.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f75);
		return false;
	}

	/**
	 * Disabled fusion.host field, 50 characters wide.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f40(JspTag _jspx_th_nested_005fequal_005f52,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f40 = (TextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f40.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f40.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_nested_002dpriv_005ftext_005f40.setProperty("fusion.host");
		_jspx_th_nested_002dpriv_005ftext_005f40.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f40.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f40 = _jspx_th_nested_002dpriv_005ftext_005f40.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f40.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005ftext_005f40);
		return false;
	}

	/**
	 * Username label for the fusion5 group.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f76(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f76 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f76.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f76.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f76.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		int _jspx_eval_bean_005fmessage_005f76 = _jspx_th_bean_005fmessage_005f76.doStartTag();
		if (_jspx_th_bean_005fmessage_005f76.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f76);
		return false;
	}

	/**
	 * Password label for the fusion5 group.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f77(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f77 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f77.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f77.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f77.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_005fmessage_005f77 = _jspx_th_bean_005fmessage_005f77.doStartTag();
		if (_jspx_th_bean_005fmessage_005f77.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f77);
		return false;
	}

	/**
	 * Editable fusion5.password input.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f9(JspTag _jspx_th_nested_005fequal_005f52,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:password
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f9 = (PasswordTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody
				.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f9.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f9.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_nested_002dpriv_005fpassword_005f9.setProperty("fusion5.password");
		_jspx_th_nested_002dpriv_005fpassword_005f9.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f9 = _jspx_th_nested_002dpriv_005fpassword_005f9.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f9.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005fpassword_005f9);
		return false;
	}

	/**
	 * Host label for the fusion5 group.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f78(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f78 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f78.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f78.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f78.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_005fmessage_005f78 = _jspx_th_bean_005fmessage_005f78.doStartTag();
		if (_jspx_th_bean_005fmessage_005f78.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f78);
		return false;
	}

	/**
	 * Disabled fusion5.host field, 50 characters wide.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f42(JspTag _jspx_th_nested_005fequal_005f52,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f42 = (TextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f42.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f42.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_nested_002dpriv_005ftext_005f42.setProperty("fusion5.host");
		_jspx_th_nested_002dpriv_005ftext_005f42.setSize("50");
		_jspx_th_nested_002dpriv_005ftext_005f42.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f42 = _jspx_th_nested_002dpriv_005ftext_005f42.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f42.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005ftext_005f42);
		return false;
	}

	/**
	 * Username label for the vcenter group.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f79(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f79 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f79.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f79.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f79.setKey("jsp.obs.access.user.backupSets.general.vmware.Username");
		int _jspx_eval_bean_005fmessage_005f79 = _jspx_th_bean_005fmessage_005f79.doStartTag();
		if (_jspx_th_bean_005fmessage_005f79.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f79);
		return false;
	}

	/**
	 * Password label for the vcenter group.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f80(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f80 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f80.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f80.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f80.setKey("jsp.obs.access.user.backupSets.general.vmware.Password");
		int _jspx_eval_bean_005fmessage_005f80 = _jspx_th_bean_005fmessage_005f80.doStartTag();
		if (_jspx_th_bean_005fmessage_005f80.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f80);
		return false;
	}

	/**
	 * Editable vcenter.password input.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fpassword_005f10(JspTag _jspx_th_nested_005fequal_005f52,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:password
		PasswordTag _jspx_th_nested_002dpriv_005fpassword_005f10 = (PasswordTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody
				.get(PasswordTag.class);
		_jspx_th_nested_002dpriv_005fpassword_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fpassword_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_nested_002dpriv_005fpassword_005f10.setProperty("vcenter.password");
		_jspx_th_nested_002dpriv_005fpassword_005f10.setSize("50");
		int _jspx_eval_nested_002dpriv_005fpassword_005f10 = _jspx_th_nested_002dpriv_005fpassword_005f10.doStartTag();
		if (_jspx_th_nested_002dpriv_005fpassword_005f10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005fpassword_005fsize_005fproperty_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005fpassword_005f10);
		return false;
	}

	/**
	 * Host label for the vcenter group.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f81(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f81 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f81.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f81.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f81.setKey("jsp.obs.access.user.backupSets.general.vmware.Host");
		int _jspx_eval_bean_005fmessage_005f81 = _jspx_th_bean_005fmessage_005f81.doStartTag();
		if (_jspx_th_bean_005fmessage_005f81.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f81);
		return false;
	}

	/**
	 * Port label for the vcenter group.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f82(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f82 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f82.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f82.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f82.setKey("jsp.obs.access.user.backupSets.general.vmware.Port");
		int _jspx_eval_bean_005fmessage_005f82 = _jspx_th_bean_005fmessage_005f82.doStartTag();
		if (_jspx_th_bean_005fmessage_005f82.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f82);
		return false;
	}

	/**
	 * Label for the auto-enable CBT option.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f83(JspTag _jspx_th_nested_005fequal_005f52, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f83 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f83.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f83.setParent((Tag) _jspx_th_nested_005fequal_005f52);
		_jspx_th_bean_005fmessage_005f83.setKey("jsp.obs.access.user.backupSets.general.vmware.AutoEnableCbt");
		int _jspx_eval_bean_005fmessage_005f83 = _jspx_th_bean_005fmessage_005f83.doStartTag();
		if (_jspx_th_bean_005fmessage_005f83.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f83);
		return false;
	}

	/**
	 * Renders the Hyper-V block when general.msHyperV.enableRead is true: a container div, the
	 * MSHyperV heading, then nest_f34 and nest_f35, which open general and msHyperV around the
	 * version controls.
	 */
	private boolean _jspx_meth_nested_005fequal_005f54(JspTag _jspx_th_parent, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f54 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_005fnobody
				.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f54.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f54.setParent((Tag) _jspx_th_parent);
		_jspx_th_nested_005fequal_005f54.setProperty("general.msHyperV.enableRead");
		_jspx_th_nested_005fequal_005f54.setValue("true");
		int _jspx_eval_nested_005fequal_005f54 = _jspx_th_nested_005fequal_005f54.doStartTag();
		if (_jspx_eval_nested_005fequal_005f54 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
				if (_jspx_meth_bean_005fmessage_005f84(_jspx_th_nested_005fequal_005f54, _jspx_page_context))
					return true;
				out.write("</h3>\r\n\t\t\t");
				if (_jspx_meth_nested_005fnest_005f34(_jspx_th_nested_005fequal_005f54, _jspx_page_context))
					return true;
				out.write("\r\n\t\t</div>\r\n\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f54.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f54.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_005fnobody
				.reuse(_jspx_th_nested_005fequal_005f54);
		return false;
	}

	/**
	 * Hyper-V heading text.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f84(JspTag _jspx_th_nested_005fequal_005f54, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f84 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f84.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f84.setParent((Tag) _jspx_th_nested_005fequal_005f54);
		_jspx_th_bean_005fmessage_005f84.setKey("jsp.obs.access.user.backupSets.general.MSHyperV");
		int _jspx_eval_bean_005fmessage_005f84 = _jspx_th_bean_005fmessage_005f84.doStartTag();
		if (_jspx_th_bean_005fmessage_005f84.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f84);
		return false;
	}

	/**
	 * Opens the general level around nest_f35; inside it, selectVersion resolves as
	 * general.msHyperV.selectVersion.
	 */
	private boolean _jspx_meth_nested_005fnest_005f34(JspTag _jspx_th_nested_005fequal_005f54, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		// nested:nest
		NestedPropertyTag _jspx_th_nested_005fnest_005f34 = (NestedPropertyTag) _005fjspx_005ftagPool_005fnested_005fnest_005fproperty_005fnobody
				.get(NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f34.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f34.setParent((Tag) _jspx_th_nested_005fequal_005f54);
		_jspx_th_nested_005fnest_005f34.setProperty("general");
		int _jspx_eval_nested_005fnest_005f34 = _jspx_th_nested_005fnest_005f34.doStartTag();
		if (_jspx_eval_nested_005fnest_005f34 != Tag.SKIP_BODY) {
			// This form compares with BodyTag.EVAL_BODY_INCLUDE, the same value 1 the other nest
			// methods test as a literal.
			if (_jspx_eval_nested_005fnest_005f34 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f34);
			do {
				out.write("\r\n\t\t\t\t");
				if (_jspx_meth_nested_005fnest_005f35(_jspx_th_nested_005fnest_005f34, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnest_005f34.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_005fnest_005f34 != BodyTag.EVAL_BODY_INCLUDE)
				out = _jspx_page_context.popBody();
		}
		if (_jspx_th_nested_005fnest_005f34.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_005fnest_005fproperty_005fnobody
				.reuse(_jspx_th_nested_005fnest_005f34);
		return false;
	}

	/**
	 * msHyperV level: the version label, then the select from equal_f55 or the read-only field
	 * from notEqual_f33, chosen by selectVersion.
	 */
	private boolean _jspx_meth_nested_005fnest_005f35(JspTag _jspx_th_nested_005fnest_005f34, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		// nested:nest
		NestedPropertyTag _jspx_th_nested_005fnest_005f35 = (NestedPropertyTag) _005fjspx_005ftagPool_005fnested_005fnest_005fproperty_005fnobody
				.get(NestedPropertyTag.class);
		_jspx_th_nested_005fnest_005f35.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnest_005f35.setParent((Tag) _jspx_th_nested_005fnest_005f34);
		_jspx_th_nested_005fnest_005f35.setProperty("msHyperV");
		int _jspx_eval_nested_005fnest_005f35 = _jspx_th_nested_005fnest_005f35.doStartTag();
		if (_jspx_eval_nested_005fnest_005f35 != Tag.SKIP_BODY) {
			if (_jspx_eval_nested_005fnest_005f35 != BodyTag.EVAL_BODY_INCLUDE)
				out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fnest_005f35);
			do {
				out.write("\r\n\t\t\t\t\t");
				out.write(" \r\n ");
				out.write("\r\n");
				out.write("\r\n");
				out.write("\r\n");
				out.write("\r\n");
				if (_jspx_meth_bean_005fmessage_005f85(_jspx_th_nested_005fnest_005f35, _jspx_page_context))
					return true;
				out.write("<br>\r\n");
				if (_jspx_meth_nested_005fequal_005f55(_jspx_th_nested_005fnest_005f35, _jspx_page_context))
					return true;
				out.write('\r');
				out.write('\n');
				if (_jspx_meth_nested_005fnotEqual_005f33(_jspx_th_nested_005fnest_005f35, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnest_005f35.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
			if (_jspx_eval_nested_005fnest_005f35 != BodyTag.EVAL_BODY_INCLUDE)
				out = _jspx_page_context.popBody();
		}
		if (_jspx_th_nested_005fnest_005f35.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_005fnest_005fproperty_005fnobody
				.reuse(_jspx_th_nested_005fnest_005f35);
		return false;
	}

	/**
	 * Hyper-V version label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f85(JspTag _jspx_th_nested_005fnest_005f35, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f85 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f85.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f85.setParent((Tag) _jspx_th_nested_005fnest_005f35);
		_jspx_th_bean_005fmessage_005f85.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
		int _jspx_eval_bean_005fmessage_005f85 = _jspx_th_bean_005fmessage_005f85.doStartTag();
		if (_jspx_th_bean_005fmessage_005f85.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f85);
		return false;
	}

	/**
	 * When selectVersion is true, renders the plain Hyper-V version select.
	 */
	private boolean _jspx_meth_nested_005fequal_005f55(JspTag _jspx_th_nested_005fnest_005f35, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		// nested:equal
		NestedEqualTag _jspx_th_nested_005fequal_005f55 = (NestedEqualTag) _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_005fnobody
				.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f55.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f55.setParent((Tag) _jspx_th_nested_005fnest_005f35);
		_jspx_th_nested_005fequal_005f55.setProperty("selectVersion");
		_jspx_th_nested_005fequal_005f55.setValue("true");
		int _jspx_eval_nested_005fequal_005f55 = _jspx_th_nested_005fequal_005f55.doStartTag();
		if (_jspx_eval_nested_005fequal_005f55 != Tag.SKIP_BODY) {
			do {
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (_jspx_meth_nested_002dpriv_005fselect_005f13(_jspx_th_nested_005fequal_005f55,
						_jspx_page_context))
					return true;
				out.write('\r');
				out.write('\n');
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f55.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f55.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty_005fnobody
				.reuse(_jspx_th_nested_005fequal_005f55);
		return false;
	}

	/**
	 * Plain version select (version, with versionList) with no handler or id.
	 */
	private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag _jspx_th_nested_005fequal_005f55,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:select
		SelectTag _jspx_th_nested_002dpriv_005fselect_005f13 = (SelectTag) _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty
				.get(SelectTag.class);
		_jspx_th_nested_002dpriv_005fselect_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005fselect_005f13.setParent((Tag) _jspx_th_nested_005fequal_005f55);
		_jspx_th_nested_002dpriv_005fselect_005f13.setOptionsProperty("versionList");
		_jspx_th_nested_002dpriv_005fselect_005f13.setProperty("version");
		int _jspx_eval_nested_002dpriv_005fselect_005f13 = _jspx_th_nested_002dpriv_005fselect_005f13.doStartTag();
		if (_jspx_th_nested_002dpriv_005fselect_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fproperty
				.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
		return false;
	}

	/**
	 * For any selectVersion other than true, shows displayVersion read-only.
	 */
	private boolean _jspx_meth_nested_005fnotEqual_005f33(JspTag _jspx_th_nested_005fnest_005f35,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;
		JspWriter out = _jspx_page_context.getOut();

		// nested:notEqual
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f33 = (NestedNotEqualTag) _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fnobody
				.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f33.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f33.setParent((Tag) _jspx_th_nested_005fnest_005f35);
		_jspx_th_nested_005fnotEqual_005f33.setProperty("selectVersion");
		_jspx_th_nested_005fnotEqual_005f33.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f33 = _jspx_th_nested_005fnotEqual_005f33.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f33 != Tag.SKIP_BODY) {
			do {
				out.write('\r');
				out.write('\n');
				out.write('\t');
				if (_jspx_meth_nested_002dpriv_005ftext_005f46(_jspx_th_nested_005fnotEqual_005f33,
						_jspx_page_context))
					return true;
				out.write('\r');
				out.write('\n');
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f33.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f33.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty_005fnobody
				.reuse(_jspx_th_nested_005fnotEqual_005f33);
		return false;
	}

	/**
	 * Disabled displayVersion field, 80 characters wide.
	 */
	private boolean _jspx_meth_nested_002dpriv_005ftext_005f46(JspTag _jspx_th_nested_005fnotEqual_005f33,
			PageContext _jspx_page_context) throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// nested-priv:text
		TextTag _jspx_th_nested_002dpriv_005ftext_005f46 = (TextTag) _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.get(TextTag.class);
		_jspx_th_nested_002dpriv_005ftext_005f46.setPageContext(_jspx_page_context);
		_jspx_th_nested_002dpriv_005ftext_005f46.setParent((Tag) _jspx_th_nested_005fnotEqual_005f33);
		_jspx_th_nested_002dpriv_005ftext_005f46.setProperty("displayVersion");
		_jspx_th_nested_002dpriv_005ftext_005f46.setSize("80");
		_jspx_th_nested_002dpriv_005ftext_005f46.setDisabled(true);
		int _jspx_eval_nested_002dpriv_005ftext_005f46 = _jspx_th_nested_002dpriv_005ftext_005f46.doStartTag();
		if (_jspx_th_nested_002dpriv_005ftext_005f46.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fnested_002dpriv_005ftext_005fsize_005fproperty_005fdisabled_005fnobody
				.reuse(_jspx_th_nested_002dpriv_005ftext_005f46);
		return false;
	}

	/**
	 * MS System section heading.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f86(JspTag _jspx_th_nested_005fnest_005f34, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f86 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f86.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f86.setParent((Tag) _jspx_th_nested_005fnest_005f34);
		_jspx_th_bean_005fmessage_005f86.setKey("jsp.obs.access.user.backupSets.general.MSSystem");
		int _jspx_eval_bean_005fmessage_005f86 = _jspx_th_bean_005fmessage_005f86.doStartTag();
		if (_jspx_th_bean_005fmessage_005f86.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f86);
		return false;
	}

	/**
	 * MS System location label.
	 */
	private boolean _jspx_meth_bean_005fmessage_005f87(JspTag _jspx_th_nested_005fnest_005f34, PageContext _jspx_page_context)
			throws Throwable {
		PageContext pageContext = _jspx_page_context;

		// bean:message
		MessageTag _jspx_th_bean_005fmessage_005f87 = (MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody
				.get(MessageTag.class);
		_jspx_th_bean_005fmessage_005f87.setPageContext(_jspx_page_context);
		_jspx_th_bean_005fmessage_005f87.setParent((Tag) _jspx_th_nested_005fnest_005f34);
		_jspx_th_bean_005fmessage_005f87.setKey("jsp.obs.access.user.backupSets.general.msSystem.Location");
		int _jspx_eval_bean_005fmessage_005f87 = _jspx_th_bean_005fmessage_005f87.doStartTag();
		if (_jspx_th_bean_005fmessage_005f87.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f87);
		return false;
	}
  /**
   * Pool for the product javascript MessageTag, used for the Yes and No texts.
   */
  private TagHandlerPool jsMessageTagPool;
  /**
   * Pool for NestedWriteTag handlers that also set a bean name; write_f8 draws from it.
   */
  private TagHandlerPool beanWriteTagPool;

  /**
   * MS System State section heading.
   */
  private boolean _jspx_meth_bean_005fmessage_005f88(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.MSSystemState");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * MS System State location label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f89(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.msSystemState.Location");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Mobile section heading.
   */
  private boolean _jspx_meth_bean_005fmessage_005f90(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.Mobile");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Opens the general level around nest_f41, so the mobile properties resolve as
   * general.mobile.hwId and general.mobile.hwDisplayName.
   */
  private boolean _jspx_meth_nested_005fnest_005f40(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("general");
    int doStartTag = tag1.doStartTag();
    if (doStartTag != 0) {
      if (doStartTag != 1) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
        out.write("\r\n\t\t\t");
        if (_jspx_meth_nested_005fnest_005f41(tag1, context)) {
          return true;
        }
        out.write("\r\n\t\t");
      } while (tag1.doAfterBody() == 2);
      if (doStartTag != 1) {
        context.popBody();
      }
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  /**
   * mobile level: hardware ID label and value, a cbs-break div, then hardware display name label
   * and value, all as read-only page text.
   */
  private boolean _jspx_meth_nested_005fnest_005f41(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("mobile");
    int doStartTag = tag1.doStartTag();
    if (doStartTag != 0) {
      if (doStartTag != 1) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
        out.write("\r\n\t\t\t\t");
        out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
        if (_jspx_meth_bean_005fmessage_005f91(tag1, context)) {
          return true;
        }
        out.write("<br>\r\n");
        if (_jspx_meth_nested_005fwrite_005f6(tag1, context)) {
          return true;
        }
        out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
        if (_jspx_meth_bean_005fmessage_005f92(tag1, context)) {
          return true;
        }
        out.write("<br>\r\n");
        if (_jspx_meth_nested_005fwrite_005f7(tag1, context)) {
          return true;
        }
        out.write("\r\n\r\n");
        out.write("\r\n\t\t\t");
      } while (tag1.doAfterBody() == 2);
      if (doStartTag != 1) {
        context.popBody();
      }
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  /**
   * Hardware ID label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f91(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareId");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Prints hwId as page text.
   */
  private boolean _jspx_meth_nested_005fwrite_005f6(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    NestedWriteTag tag1 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("hwId");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    writeTagPool.reuse(tag1);
    return false;
  }

  /**
   * Hardware display name label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f92(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.mobile.HardwareDisplayName");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Prints hwDisplayName as page text.
   */
  private boolean _jspx_meth_nested_005fwrite_005f7(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    NestedWriteTag tag1 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("hwDisplayName");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    writeTagPool.reuse(tag1);
    return false;
  }

  /**
   * Renders the cloud file backup block when general.cloudFileBackup.enableRead is true: a
   * container div, its heading, then general and cloudFileBackup around cloudFileBackup.jsp.
   */
  private boolean _jspx_meth_nested_005fequal_005f58(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpServletResponse response = (HttpServletResponse) context.getResponse();
    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("general.cloudFileBackup.enableRead");
    tag1.setValue("true");
    if (tag1.doStartTag() != 0) {
      do {
        out.write("\r\n\t\t<div class=\"cbs-main_container\">\r\n\t\t\t<h3>");
        if (_jspx_meth_bean_005fmessage_005f93(tag1, context)) {
          return true;
        }
        out.write("</h3>\r\n\t\t\t");
        if (_jspx_meth_nested_005fnest_005f42(tag1, context)) {
          return true;
        }
        out.write("\r\n\t\t</div>\r\n\t");
      } while (tag1.doAfterBody() == 2);
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  /**
   * Cloud file backup heading text.
   */
  private boolean _jspx_meth_bean_005fmessage_005f93(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.CloudFileBackup");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Opens the general level around nest_f43.
   */
  private boolean _jspx_meth_nested_005fnest_005f42(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpServletResponse response = (HttpServletResponse) context.getResponse();
    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("general");
    int doStartTag = tag1.doStartTag();
    if (doStartTag != 0) {
      if (doStartTag != 1) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fnest_005f43(tag1, context)) {
          return true;
        }
        out.write("\r\n\t\t\t");
      } while (tag1.doAfterBody() == 2);
      if (doStartTag != 1) {
        context.popBody();
      }
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  /**
   * cloudFileBackup level around cloudFileBackup.jsp, so nested properties in that page resolve
   * under general.cloudFileBackup.
   */
  private boolean _jspx_meth_nested_005fnest_005f43(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpServletResponse response = (HttpServletResponse) context.getResponse();
    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("cloudFileBackup");
    int doStartTag = tag1.doStartTag();
    if (doStartTag != 0) {
      if (doStartTag != 1) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
        out.write("\r\n\t\t\t\t\t");
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/cloudFileBackup.jsp",
            out, false);
        out.write("\r\n\t\t\t\t");
      } while (tag1.doAfterBody() == 2);
      if (doStartTag != 1) {
        context.popBody();
      }
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  /**
   * Opens the general level around nest_f45.
   */
  private boolean _jspx_meth_nested_005fnest_005f44(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpServletResponse response = (HttpServletResponse) context.getResponse();
    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("general");
    int doStartTag = tag1.doStartTag();
    if (doStartTag != 0) {
      if (doStartTag != 1) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fnest_005f45(tag1, context)) {
          return true;
        }
        out.write("\r\n\t\t\t");
      } while (tag1.doAfterBody() == 2);
      if (doStartTag != 1) {
        context.popBody();
      }
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  /**
   * office365 level around officeExchangeOnline.jsp, so that page reads under general.office365.
   */
  private boolean _jspx_meth_nested_005fnest_005f45(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpServletResponse response = (HttpServletResponse) context.getResponse();
    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("office365");
    int doStartTag = tag1.doStartTag();
    if (doStartTag != 0) {
      if (doStartTag != 1) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
        out.write("\r\n\t\t\t\t\t");
        JspRuntimeLibrary.include(request, response,
            "/obs-access/user/backupSet/general/officeExchangeOnline.jsp", out, false);
        out.write("\r\n\t\t\t\t");
      } while (tag1.doAfterBody() == 2);
      if (doStartTag != 1) {
        context.popBody();
      }
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  /**
   * Opens the general level around nest_f47.
   */
  private boolean _jspx_meth_nested_005fnest_005f46(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpServletResponse response = (HttpServletResponse) context.getResponse();
    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("general");
    int doStartTag = tag1.doStartTag();
    if (doStartTag != 0) {
      if (doStartTag != 1) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fnest_005f47(tag1, context)) {
          return true;
        }
        out.write("\r\n\t\t\t");
      } while (tag1.doAfterBody() == 2);
      if (doStartTag != 1) {
        context.popBody();
      }
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  /**
   * gws level around gws.jsp, so that page reads under general.gws.
   */
  private boolean _jspx_meth_nested_005fnest_005f47(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    HttpServletRequest request = (HttpServletRequest) context.getRequest();
    HttpServletResponse response = (HttpServletResponse) context.getResponse();
    NestedPropertyTag tag1 = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("gws");
    int doStartTag = tag1.doStartTag();
    if (doStartTag != 0) {
      if (doStartTag != 1) {
        out = JspRuntimeLibrary.startBufferedBody(context, tag1);
      }
      do {
        out.write("\r\n\t\t\t\t\t");
        JspRuntimeLibrary.include(request, response, "/obs-access/user/backupSet/general/gws.jsp", out, false);
        out.write("\r\n\t\t\t\t");
      } while (tag1.doAfterBody() == 2);
      if (doStartTag != 1) {
        context.popBody();
      }
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    propertyTagPool.reuse(tag1);
    return false;
  }

  /**
   * Windows user authentication heading.
   */
  private boolean _jspx_meth_bean_005fmessage_005f94(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.WinUserAuth");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Writes the GLOBAL.General.Yes text through the product javascript message tag.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f0(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    com.ixdaria.atl.taglib.javascript.MessageTag tag1 = (com.ixdaria.atl.taglib.javascript.MessageTag) jsMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("GLOBAL.General.Yes");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    jsMessageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Writes the GLOBAL.General.No text through the same tag and pool as the Yes text.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f1(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    com.ixdaria.atl.taglib.javascript.MessageTag tag1 = (com.ixdaria.atl.taglib.javascript.MessageTag) jsMessageTagPool.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("GLOBAL.General.No");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    jsMessageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Prints general.type from the bean named EditBackupSetBean. The explicit name fixes the bean
   * instead of relying on the open nesting levels, which is why this handler comes from
   * beanWriteTagPool.
   */
  private boolean _jspx_meth_nested_005fwrite_005f8(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    NestedWriteTag tag1 = (NestedWriteTag) beanWriteTagPool.get(NestedWriteTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setName("EditBackupSetBean");
    tag1.setProperty("general.type");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    beanWriteTagPool.reuse(tag1);
    return false;
  }

  /**
   * Writes the script call enforceWinUserAuth(); when winAuthCompulsory is the string true, and
   * nothing otherwise.
   */
  private boolean _jspx_meth_nested_005fequal_005f63(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("winAuthCompulsory");
    tag1.setValue("true");
    if (tag1.doStartTag() != 0) {
      do {
        out.write("\r\n\t\tenforceWinUserAuth();\r\n\t\t");
      } while (tag1.doAfterBody() == 2);
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  /**
   * Writes the attribute text style="display:none" when enabled equals the string false; for any
   * other value nothing is written. The output is an attribute fragment, meant to sit inside an
   * opening tag written around this call.
   */
  private boolean _jspx_meth_nested_005fequal_005f64(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    JspWriter out = context.getOut();
    NestedEqualTag tag1 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("enabled");
    tag1.setValue("false");
    if (tag1.doStartTag() != 0) {
      do {
        out.write("style=\"display:none\"");
      } while (tag1.doAfterBody() == 2);
    }
    if (tag1.doEndTag() == 5) {
      return true;
    }
    equalTagPool.reuse(tag1);
    return false;
  }

  /**
   * Windows user authentication domain label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f95(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Domain");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Windows user authentication username label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f96(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Username");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Windows user authentication password label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f97(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    MessageTag tag1 = (MessageTag) messageTagPool.get(MessageTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setKey("jsp.obs.access.user.backupSets.general.winUserAuth.Password");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(tag1);
    return false;
  }

  /**
   * Windows authentication password input for password, 50 characters wide; like the other product
   * password fields it sets only property and size.
   */
  private boolean _jspx_meth_nested_002dpriv_005fpassword_005f11(JspTag tag, PageContext context) throws Throwable {
    PageContext context1 = context;
    PasswordTag tag1 = (PasswordTag) passwordTagPool.get(PasswordTag.class);
    tag1.setPageContext(context);
    tag1.setParent((Tag) tag);
    tag1.setProperty("password");
    tag1.setSize("50");
    tag1.doStartTag();
    if (tag1.doEndTag() == 5) {
      return true;
    }
    passwordTagPool.reuse(tag1);
    return false;
  }
}
