package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.reminder;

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

@SuppressWarnings({ "unchecked", "rawtypes", "unused" })
public final class editReminderTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {

    // Shared by all instances of this page. It is obtained once when the class loads.
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    private static Map<String, Long> _jspx_dependants;

    private static final Set<String> _jspx_imports_packages;

    private static final Set<String> _jspx_imports_classes;
    static {
        // Maps each included page path to the last-modified time recorded for it. Jasper compares
        // these against the files' current times, so a change to any listed include marks this
        // page out of date even if this page itself did not change.
        _jspx_dependants = new HashMap<String, Long>(4);
        _jspx_dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf(1745888751869L));
        _jspx_dependants.put("/obs-access/user/backupSet/reminder/logoutReminder.jsp", Long.valueOf(1584666045552L));
        _jspx_dependants.put("/obs-access/user/backupSet/reminder/offlineBackup.jsp", Long.valueOf(1644488920214L));
        _jspx_dependants.put("/obs-access/user/backupSet/reminder/reminder.jsp", Long.valueOf(1644488978838L));
        // Insertion-ordered sets keep import lookup order stable when EL resolves unqualified
        // class names against these packages and classes.
        _jspx_imports_packages = new LinkedHashSet<String>(6);
        _jspx_imports_packages.add("jakarta.servlet");
        _jspx_imports_packages.add("java.io");
        _jspx_imports_packages.add("jakarta.servlet.http");
        _jspx_imports_packages.add("jakarta.servlet.jsp");
        _jspx_imports_classes = new LinkedHashSet<String>(11);
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
        _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
        _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
        _jspx_imports_classes.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
        _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
        _jspx_imports_classes.add("com.ixdaria.afc.vmware.IConstants");
        _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
        _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
    }

    private TagHandlerPool _jspx_tagPool_ixdaria_define_objName_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_root;
    private TagHandlerPool _jspx_tagPool_ixdaria_message_key_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_equal_value_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_equal_userLevel_array_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_notEqual_userLevel_array_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_hidden_data_span_styleClass_title_prop_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_select_validation_styleId_styleClass_name_array_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_select_validation_name_array_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_hidden_id_name_value_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_checkbox_prop_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_checkbox_name_prop_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_radio_prop_name_value_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_property_write_name_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_bean_write_name_property_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_checkbox_styleId_name_nobody;
    private TagHandlerPool _jspx_tagPool_ixdaria_message_key;
    private TagHandlerPool _jspx_tagPool_ixdaria_select_prop_optList_nobody;
    private TagHandlerPool _jspx_tagPool_misc;

    private volatile ExpressionFactory _el_expressionfactory;
    private volatile InstanceManager _jsp_instancemanager;

    // Returns the shared static map itself, not a copy, so every instance and caller sees the same
    // entries.
    public Map<String, Long> getDependants() {
        return _jspx_dependants;
    }

    public Set<String> getPackageImports() {
        return _jspx_imports_packages;
    }

    public Set<String> getClassImports() {
        return _jspx_imports_classes;
    }

    // False means an EL identifier that resolves to nothing renders as empty output instead of
    // raising an error.
    public boolean getErrorOnELNotFound() {
        return false;
    }

    public ExpressionFactory _jsp_getExpressionFactory() {
        // Double-checked locking: the field is volatile so a second thread never sees a half-built
        // factory, and the lock is held only on first use. It is resolved lazily because the
        // servlet config is not available until the servlet has been initialised.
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
        // Same double-checked pattern as the expression factory. It relies on the volatile field
        // for safe publication across request threads.
        if (_jsp_instancemanager == null) {
            synchronized (this) {
                if (_jsp_instancemanager == null) {
                    _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
                }
            }
        }
        return _jsp_instancemanager;
    }

    // One pool per distinct tag and attribute combination, so a pooled handler is only reused
    // where its attributes are the same. Any pool added here must also be released in _jspDestroy.
    public void _jspInit() {
        _jspx_tagPool_ixdaria_define_objName_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_root = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_message_key_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_equal_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_equal_userLevel_array_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_notEqual_userLevel_array_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_hidden_data_span_styleClass_title_prop_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_select_validation_styleId_styleClass_name_array_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_select_validation_name_array_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_hidden_id_name_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_checkbox_prop_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_checkbox_name_prop_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_radio_prop_name_value_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_property_write_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_bean_write_name_property_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_checkbox_styleId_name_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_message_key = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_ixdaria_select_prop_optList_nobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
        _jspx_tagPool_misc = TagHandlerPool.getTagHandlerPool(getServletConfig());
    }

    // Releases every pool created in _jspInit so pooled tag handlers get their release callbacks
    // when the page is unloaded.
    public void _jspDestroy() {
        _jspx_tagPool_ixdaria_define_objName_nobody.release();
        _jspx_tagPool_ixdaria_root.release();
        _jspx_tagPool_ixdaria_message_key_nobody.release();
        _jspx_tagPool_ixdaria_equal_value_nobody.release();
        _jspx_tagPool_ixdaria_equal_userLevel_array_nobody.release();
        _jspx_tagPool_ixdaria_notEqual_userLevel_array_nobody.release();
        _jspx_tagPool_ixdaria_hidden_data_span_styleClass_title_prop_nobody.release();
        _jspx_tagPool_ixdaria_select_validation_styleId_styleClass_name_array_nobody.release();
        _jspx_tagPool_ixdaria_select_validation_name_array_nobody.release();
        _jspx_tagPool_ixdaria_hidden_id_name_value_nobody.release();
        _jspx_tagPool_ixdaria_checkbox_prop_nobody.release();
        _jspx_tagPool_ixdaria_checkbox_name_prop_nobody.release();
        _jspx_tagPool_ixdaria_radio_prop_name_value_nobody.release();
        _jspx_tagPool_ixdaria_property_write_name_nobody.release();
        _jspx_tagPool_ixdaria_bean_write_name_property_nobody.release();
        _jspx_tagPool_ixdaria_checkbox_styleId_name_nobody.release();
        _jspx_tagPool_ixdaria_message_key.release();
        _jspx_tagPool_ixdaria_select_prop_optList_nobody.release();
        _jspx_tagPool_misc.release();
    }

}
