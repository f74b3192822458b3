package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.deduplication;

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

public final class editDeduplicationTop_jsp extends HttpJspBase implements JspSourceDependent,
    JspSourceDirectives,
    JspSourceImports
{
  
	private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Paths of the pages this page depends on, each mapped to the stamp recorded for that file.
   */
  private static Map<java.lang.String, java.lang.Long> _jspx_dependants;
  
  private static final Set<java.lang.String> _jspx_imports_packages;
  
  private static final Set<java.lang.String> _jspx_imports_classes;
  
  static 
  {
  	// Capacity 3 rounds up to a table of 4 with a resize threshold of 3 at the default 0.75 load
  	// factor, so the three entries below fit without a resize.
  	_jspx_dependants = new HashMap<java.lang.String, java.lang.Long>(3);
  	_jspx_dependants.put("/obs-access/user/backupSet/inFileDelta/inFileDelta.jsp", Long.valueOf(1634720690936L));
  	_jspx_dependants.put("/obs-access/user/backupSet/deduplication/deduplication.jsp", Long.valueOf(1657622683034L));
  	_jspx_dependants.put("/obs-policy/backupUser/values/appliedModules.jsp", Long.valueOf(1745888751869L));
  	// LinkedHashSet keeps the packages in insertion order. The capacity of 6 leaves room for these
  	// 4 entries without a resize.
  	_jspx_imports_packages = new LinkedHashSet<>(6);
  	_jspx_imports_packages.add("jakarta.servlet");
  	_jspx_imports_packages.add("java.io");
  	_jspx_imports_packages.add("jakarta.servlet.http");
  	_jspx_imports_packages.add("jakarta.servlet.jsp");
  	// The capacity of 18 covers the 13 classes added below. Insertion order is kept.
  	_jspx_imports_classes = new LinkedHashSet<>(18);
  	_jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
  	_jspx_imports_classes.add("com.ixdaria.obx.cxp.cloud.DeduplicationSettings");
  	_jspx_imports_classes.add("com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants");
  	_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.deduplication.EditDeduplicationBean");
  	_jspx_imports_classes.add("com.ixdaria.afc.vmware.IConstants");
  	_jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  	_jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
  	_jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
  	_jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
  	_jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
  	_jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.inFileDelta.EditInFileDeltaBean");
  	_jspx_imports_classes.add("java.util.Locale");
  	_jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
  }
	
  /**
   * Returns the shared static map itself, so any change a caller makes is seen by every later
   * caller.
   */
  public Map<java.lang.String, java.lang.Long> getDependants()
  {
    return _jspx_dependants;
  }
  
  /**
   * Returns the shared static set rather than a new one.
   */
  public Set<java.lang.String> getPackageImports()
  {
    return _jspx_imports_packages;
  }
  
  /**
   * Returns the shared static set rather than a new one.
   */
  public Set<java.lang.String> getClassImports()
  {
    return _jspx_imports_classes;
  }
  
  /**
   * Returning false means an EL identifier that resolves to nothing does not raise an error while
   * the page renders.
   */
  public boolean getErrorOnELNotFound()
  {
    return false;
  }
  
  /**
   * Each pool holds handlers for one tag with one exact attribute set. That is why the same tag
   * appears in several pools with different attributes.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fwhen_0026_005ftest;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fotherwise_0026_005ftest;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fchoose;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fscope_005fnobody;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fnestedChooseMessageOrResource_0026_005cos_005ftext_005fstyle;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fc_005fif_0026_005ftest;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fnestedOSType_0026_005ffamily_005fcssClassSelectAttr_005fname_005fid;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fnestedHasPrivileges_0026_005fprivileges_005fcssClassDisabledAttr;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fhidden_0026_005fproperty;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fnestedOSType_0026_005ffamily_005fcssClassCheckboxAttr_005fname_005fid_005fproperty;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fnestedHasPrivileges_0026_005fprivileges_005fcssClassDisabledAttr_005fproperty;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fnestedRadio_0026_005fproperty_005fvalue;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fproperty;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fnestedRadio_0026_005fproperty_005fname_005fidName_005fidAttr_005fvalue;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fnestedSelect_0026_005fproperty_005ffamily_005fnameAttr_005fstyleIdAttr;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fname;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fnestedModuleProperty_0026_005fmodulename_005fkeyname;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fnestedEqualValue_0026_005fvalue;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fnestedComboSelect_0026_005fproperty_005ffamily_005fnameAttr_005fstyleIdAttr;
  
  private TagHandlerPool _005fjspx_005ftagPool_005fnestedRadio_0026_005fname_005fvalue_005fid_005fattr;
  
  /**
   * Both lazy fields are volatile so that a thread reading a non-null value outside the lock also
   * sees the object fully built; the double-checked getters below depend on this.
   */
  private volatile ExpressionFactory _jsp_el_expressionfactory;
  
  private volatile InstanceManager _jsp_instancemanager;
  
  public ExpressionFactory _jsp_getExpressionFactory()
  {
    // Once set, the field is never cleared, so later calls skip the lock.
    if (_jsp_el_expressionfactory == null)
      synchronized (this)
      {
        // Checked again under the lock because another thread may have filled the field while this
        // one waited; without it the factory could be fetched twice and a caller could keep a
        // different instance.
        if (_jsp_el_expressionfactory == null)
          _jsp_el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
      }
    return _jsp_el_expressionfactory;
  }
  
  public InstanceManager _jsp_getInstanceManager()
  {
    if (_jsp_instancemanager == null)
      synchronized (this)
      {
        // Same second check as the expression factory, for the same reason.
        if (_jsp_instancemanager == null)
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
      }
    return _jsp_instancemanager;
  }
  
  /**
   * Builds one pool per tag-and-attribute combination, all from the same servlet config. These
   * must exist before any request renders a tag that uses them.
   */
  public void _jspInit()
  {
    _005fjspx_005ftagPool_005fc_005fwhen_0026_005ftest = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fotherwise_0026_005ftest = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fchoose = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fscope_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnestedChooseMessageOrResource_0026_005cos_005ftext_005fstyle = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fc_005fif_0026_005ftest = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnestedOSType_0026_005ffamily_005fcssClassSelectAttr_005fname_005fid = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnestedHasPrivileges_0026_005fprivileges_005fcssClassDisabledAttr = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fhtml_005fhidden_0026_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnestedOSType_0026_005ffamily_005fcssClassCheckboxAttr_005fname_005fid_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnestedHasPrivileges_0026_005fprivileges_005fcssClassDisabledAttr_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnestedRadio_0026_005fproperty_005fvalue = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnestedRadio_0026_005fproperty_005fname_005fidName_005fidAttr_005fvalue = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnestedSelect_0026_005fproperty_005ffamily_005fnameAttr_005fstyleIdAttr = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnestedModuleProperty_0026_005fmodulename_005fkeyname = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnestedEqualValue_0026_005fvalue = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnestedComboSelect_0026_005fproperty_005ffamily_005fnameAttr_005fstyleIdAttr = TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnestedRadio_0026_005fname_005fvalue_005fid_005fattr = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }
  
  /**
   * Releases every pool built in _jspInit, one call per field. It assumes _jspInit already ran,
   * since each field is dereferenced without a null check. A pool added in one method needs its
   * matching line in the other.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fc_005fwhen_0026_005ftest.release();
    _005fjspx_005ftagPool_005fc_005fotherwise_0026_005ftest.release();
    _005fjspx_005ftagPool_005fc_005fchoose.release();
    _005fjspx_005ftagPool_005fc_005fset_0026_005fvar_005fvalue_005fscope_005fnobody.release();
    _005fjspx_005ftagPool_005fc_005fout_0026_005fvalue_005fnobody.release();
    _005fjspx_005ftagPool_005fnestedChooseMessageOrResource_0026_005cos_005ftext_005fstyle.release();
    _005fjspx_005ftagPool_005fc_005fif_0026_005ftest.release();
    _005fjspx_005ftagPool_005fnestedOSType_0026_005ffamily_005fcssClassSelectAttr_005fname_005fid.release();
    _005fjspx_005ftagPool_005fnestedHasPrivileges_0026_005fprivileges_005fcssClassDisabledAttr.release();
    _005fjspx_005ftagPool_005fhtml_005fhidden_0026_005fproperty.release();
    _005fjspx_005ftagPool_005fnestedOSType_0026_005ffamily_005fcssClassCheckboxAttr_005fname_005fid_005fproperty.release();
    _005fjspx_005ftagPool_005fnestedHasPrivileges_0026_005fprivileges_005fcssClassDisabledAttr_005fproperty.release();
    _005fjspx_005ftagPool_005fnestedRadio_0026_005fproperty_005fvalue.release();
    _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fproperty.release();
    _005fjspx_005ftagPool_005fnestedRadio_0026_005fproperty_005fname_005fidName_005fidAttr_005fvalue.release();
    _005fjspx_005ftagPool_005fnestedSelect_0026_005fproperty_005ffamily_005fnameAttr_005fstyleIdAttr.release();
    _005fjspx_005ftagPool_005fhtml_005fcheckbox_0026_005fname.release();
    _005fjspx_005ftagPool_005fnestedModuleProperty_0026_005fmodulename_005fkeyname.release();
    _005fjspx_005ftagPool_005fnestedEqualValue_0026_005fvalue.release();
    _005fjspx_005ftagPool_005fnestedComboSelect_0026_005fproperty_005ffamily_005fnameAttr_005fstyleIdAttr.release();
    _005fjspx_005ftagPool_005fnestedRadio_0026_005fname_005fvalue_005fid_005fattr.release();
  }
}
