package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.retentionPolicy;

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
 * Page servlet that only keeps its tag handler pools and the metadata the JSP runtime queries
 * through the three interfaces it implements.
 */
public final class editRetentionPolicyTop_jsp extends HttpJspBase implements JspSourceDependent,
                                                                             JspSourceDirectives,
                                                                             JspSourceImports
{

  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  private static Map<String,Long> _jspx_dependants;
  private static final Set<String> _jspx_imports_packages;
  private static final Set<String> _jspx_imports_classes;

  static
  {
    // Keys are the included pages this page depends on, and values are their last-modified times
    // in milliseconds. The container compares these to decide when to recompile, so each included
    // page needs an entry here.
    _jspx_dependants = new HashMap<String,Long>(2);
    _jspx_dependants.put( "/obs-policy/backupUser/values/appliedModules.jsp", 1745888751869l );
    _jspx_dependants.put( "/obs-access/user/backupSet/retentionPolicy/retentionPolicy.jsp", 1723685180154l );
    // LinkedHashSet keeps import order stable for the runtime that reads these sets; the
    // capacities are only initial sizes.
    _jspx_imports_packages = new LinkedHashSet<String>(6);
    _jspx_imports_packages.add( "jakarta.servlet" );
    _jspx_imports_packages.add( "java.io" );
    _jspx_imports_packages.add( "jakarta.servlet.http" );
    _jspx_imports_packages.add( "jakarta.servlet.jsp" );
    _jspx_imports_classes = new LinkedHashSet<String>(14);
    _jspx_imports_classes.add( "com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings" );
    _jspx_imports_classes.add( "com.ixdaria.atl.jsp.IConstant" );
    _jspx_imports_classes.add( "com.ixdaria.obx.core.ObxRes" );
    _jspx_imports_classes.add( "com.ixdaria.obs.core.cxp.User" );
    _jspx_imports_classes.add( "com.ixdaria.obx.cxp.cloud.RetentionPolicySettings" );
    _jspx_imports_classes.add( "com.ixdaria.afc.microsoft.exchange.mapi.MSExchangeConstants" );
    _jspx_imports_classes.add( "com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant" );
    _jspx_imports_classes.add( "com.ixdaria.afc.vmware.IConstants" );
    _jspx_imports_classes.add( "com.ixdaria.afc.cpf.Policy" );
    _jspx_imports_classes.add( "com.ixdaria.cbs.Resource" );
  }

  private TagHandlerPool rootTagHandlerPool;
  private TagHandlerPool messageTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool writeTagPool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool hiddenTagPool;
  private TagHandlerPool tagHandlerPool7;
  private TagHandlerPool selectTagPool;
  private TagHandlerPool disabledSelectTagPool;
  private TagHandlerPool hiddenTagPool2;
  private TagHandlerPool checkboxTagPool;
  private TagHandlerPool disabledCheckboxTagPool;
  private TagHandlerPool nestedRadioTagHandlerPool;
  private TagHandlerPool defineTagHandlerPool;
  private TagHandlerPool nestDefineTagHandlerPool;
  private TagHandlerPool checkboxTagHandlerPool;
  private TagHandlerPool radioTagHandlerPool;
  private TagHandlerPool selectDayTagHandlerPool;
  private TagHandlerPool selectUnitTagHandlerPool;
  /**
   * Both lazily built fields must stay volatile: the double-checked locking below is only correct
   * if a thread that skips the lock still sees a fully built object.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  public Map<String,Long> getDependants()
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
   * Returning false makes an EL identifier that resolves to nothing evaluate quietly instead of
   * raising an exception during rendering.
   */
  public boolean getErrorOnELNotFound()
  {
    return false;
  }

  public ExpressionFactory _jsp_getExpressionFactory()
  {
    if( _el_expressionfactory == null )
    {
      // Built lazily because the servlet context is reachable only after the servlet is
      // initialised. The second null check inside the lock stops two racing threads from both
      // creating a factory.
      synchronized (this)
      {
        if( _el_expressionfactory == null )
        {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext( getServletConfig().getServletContext() ).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  public InstanceManager _jsp_getInstanceManager()
  {
    if( _jsp_instancemanager == null )
    {
      synchronized (this)
      {
        if( _jsp_instancemanager == null )
        {
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager( getServletConfig() );
        }
      }
    }
    return _jsp_instancemanager;
  }

  public void _jspInit()
  {
    // One pool per distinct tag usage on the page, all taken from the same servlet config. Every
    // pool created here must also be released in _jspDestroy, or its cached tag handlers are never
    // released.
    rootTagHandlerPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    messageTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    equalTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    writeTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    notEqualTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    hiddenTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    tagHandlerPool7 = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    selectTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    disabledSelectTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    hiddenTagPool2 = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    checkboxTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    disabledCheckboxTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    nestedRadioTagHandlerPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    defineTagHandlerPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    nestDefineTagHandlerPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    checkboxTagHandlerPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    radioTagHandlerPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    selectDayTagHandlerPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    selectUnitTagHandlerPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
  }

  public void _jspDestroy()
  {
    // Assumes _jspInit already ran; any pool left unassigned there would throw
    // NullPointerException here.
    rootTagHandlerPool.release();
    messageTagPool.release();
    equalTagPool.release();
    writeTagPool.release();
    notEqualTagPool.release();
    hiddenTagPool.release();
    tagHandlerPool7.release();
    selectTagPool.release();
    disabledSelectTagPool.release();
    hiddenTagPool2.release();
    checkboxTagPool.release();
    disabledCheckboxTagPool.release();
    nestedRadioTagHandlerPool.release();
    defineTagHandlerPool.release();
    nestDefineTagHandlerPool.release();
    checkboxTagHandlerPool.release();
    radioTagHandlerPool.release();
    selectDayTagHandlerPool.release();
    selectUnitTagHandlerPool.release();
  }

}
