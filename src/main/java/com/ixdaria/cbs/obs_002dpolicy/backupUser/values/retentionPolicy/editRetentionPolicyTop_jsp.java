/*
 * Renders the retention-policy edit page for a backup-user policy as an HTML form bound to the
 * request bean EditRetentionPolicyBean. _jspService writes the markup and inline JavaScript in
 * page order and hands most Struts and custom tags to private _jspx_meth_ helpers. Each helper
 * borrows a handler from one of the TagHandlerPool fields, sets its attributes, runs it and gives
 * it back. Every helper returns true when a tag's doEndTag asks to skip the rest of the page, and
 * each caller then returns at once. The pools are created in _jspInit and released in _jspDestroy,
 * so the three must change together.
 */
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
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.tagext.BodyTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;

/**
 * The container's HttpJspBase calls _jspInit once when the servlet starts, _jspService for each
 * request and _jspDestroy when the servlet is taken out of service. Through the three JspSource
 * interfaces the container can ask for the page's dependent files, its errorOnELNotFound setting
 * and its import lists, which the getters below supply.
 */
public final class editRetentionPolicyTop_jsp extends HttpJspBase implements JspSourceDependent,
                                                                             JspSourceDirectives,
                                                                             JspSourceImports
{

  /**
   * One JspFactory shared by every instance. _jspService gets and releases each request's
   * PageContext through it, and _jsp_getExpressionFactory reaches the application's JSP context
   * through it.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
  /**
   * Maps the paths of the two page fragments this page depends on to a long kept for each. It is
   * filled once in the static block, and getDependants returns this map itself, so any change a
   * caller makes to it affects the whole class.
   */
  private static Map<String,Long> _jspx_dependants;
  /**
   * Package and class import names kept for getPackageImports and getClassImports. Both are
   * LinkedHashSet instances, so names come back in the order the static block adds them.
   */
  private static final Set<String> _jspx_imports_packages;
  private static final Set<String> _jspx_imports_classes;

  /**
   * Runs once when the class loads, before any instance exists, so all three collections are
   * complete before the container can ask for them. The numbers passed to the constructors are
   * only initial capacities, not limits.
   */
  static
  {
    _jspx_dependants = new HashMap<String,Long>(2);
    _jspx_dependants.put( "/obs-policy/backupUser/values/appliedModules.jsp", 1745888751869l );
    _jspx_dependants.put( "/obs-access/user/backupSet/retentionPolicy/retentionPolicy.jsp", 1723685180154l );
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

  /**
   * Tag handler pools. TagHandlerPool.get returns a free handler of the requested class, and reuse
   * gives it back; the code calls reuse only after doEndTag did not return SKIP_PAGE. Usages that
   * set different attributes are kept in different pools, because the container sets only the
   * attributes a usage names, and a pooled handler must only serve usages that set the same
   * attributes it was last given.
   */
  private TagHandlerPool rootTagHandlerPool;
  /**
   * Serves every bean:message helper, numbers 0 to 14. Each of them sets only the key, so one pool
   * can serve them all.
   */
  private TagHandlerPool messageTagPool;
  /**
   * nested:equal handlers for helpers 2 to 11, 17 to 24 and 26; helpers 12 to 16 draw from
   * _005fnested_005fequal instead. All of them set just property and value.
   */
  private TagHandlerPool equalTagPool;
  /**
   * Feeds the two nested:write helpers, which write appliedModules.osBean.os into the first script
   * and period into a div attribute.
   */
  private TagHandlerPool writeTagPool;
  /**
   * nested:notEqual handlers for helpers 0 to 10 and 16 to 24; helpers 11 to 15 draw from
   * _005fnested_005fnotEqual.
   */
  private TagHandlerPool notEqualTagPool;
  /**
   * Serves only the hidden inputs for appliedModules.id and appliedModules.type, which set a
   * property but no styleId.
   */
  private TagHandlerPool hiddenTagPool;
  private TagHandlerPool tagHandlerPool7;
  /**
   * Handler for the editable operating-system select, which sets an onchange handler. The
   * read-only select comes from disabledSelectTagPool because it sets disabled and no onchange.
   */
  private TagHandlerPool selectTagPool;
  private TagHandlerPool disabledSelectTagPool;
  /**
   * Hidden show inputs for mysql, oracle, domino, notes and msSysBkp (helpers 5 to 9) and for
   * cloudFile through proxmoxVE (helpers 15 to 22).
   */
  private TagHandlerPool hiddenTagPool2;
  /**
   * Enabled module checkboxes, which set property, value and styleId. disabledCheckboxTagPool
   * holds the variants that also call setDisabled(true), so a handler that was made disabled is
   * not handed to a usage that never sets disabled.
   */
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
   * Created on first use by _jsp_getExpressionFactory. volatile makes a value written inside the
   * synchronized block visible to threads that read it without taking the lock.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  /**
   * Same lazy pattern as the expression factory; _jsp_getInstanceManager fills it.
   */
  private volatile InstanceManager _jsp_instancemanager;

  /**
   * Returns the static map itself, not a copy.
   */
  public Map<String,Long> getDependants()
  {
    return _jspx_dependants;
  }

  /**
   * Both import getters return the static sets themselves.
   */
  public Set<String> getPackageImports()
  {
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports()
  {
    return _jspx_imports_classes;
  }

  /**
   * Returns false, the value the container reads as this page's errorOnELNotFound setting.
   */
  public boolean getErrorOnELNotFound()
  {
    return false;
  }

  /**
   * Double-checked locking. The outer test skips the lock once the factory exists. The inner test
   * stops a thread that waited on the lock from replacing the factory that another thread has just
   * set. The factory comes from the JSP application context of this servlet's ServletContext.
   */
  public ExpressionFactory _jsp_getExpressionFactory()
  {
    if( _el_expressionfactory == null )
    {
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

  /**
   * Same double-checked pattern as the expression factory. The InstanceManager is looked up from
   * this servlet's ServletConfig the first time it is asked for.
   */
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

  /**
   * Creates every pool from the servlet config. This must finish before _jspService runs, because
   * every helper calls get on a pool field, and a field that is still null would throw
   * NullPointerException there.
   */
  public void _jspInit()
  {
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
    // These ten pools serve the tags that _jspService handles inline rather than through helpers:
    // nest:root, nest:equal, nest:notEqual, nest:radio, bean:define, nest:define, the atl checkbox
    // and radio, and the two extselect selects.
    _005fjspx_005ftagPool_0026_005fnest_005froot_005fname = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _005fjspx_005ftagPool_0026_005fnest_005fequal_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _005fjspx_005ftagPool_0026_005fnest_005fradio_005fvalue_005fstyleId_005fproperty = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _005fjspx_005ftagPool_0026_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _005fjspx_005ftagPool_0026_005fnest_005fdefine_005ftype_005ftoScope_005fvalue_005fid = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _005fjspx_005ftagPool_0026_005fatl_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _005fjspx_005ftagPool_0026_005fatl_005fradio_005fwritePrivileges_005fvalue_005fproperty_005fonclick = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _005fjspx_005ftagPool_0026_005fextselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fproperty_005fdayList = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _005fjspx_005ftagPool_0026_005fextselect_005fwritePrivileges_005foptionsProperty_005fproperty_005funitList = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    // textTagPool and styledHiddenTagPool are declared further down in the class; in Java, the
    // order in which fields are declared does not affect use here.
    textTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    styledHiddenTagPool = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    // Second set of nested equal, notEqual, hidden, checkbox and disabled-checkbox pools. Some of
    // the helpers for the modules from msSysBkp to shadowProtect use them.
    _005fnested_005fequal = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _005fnested_005fnotEqual = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _005fnested_005fhidden = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _005fnested_005fcheckbox = TagHandlerPool.getTagHandlerPool( getServletConfig() );
    _005fnested_005fcheckbox_005fdisabled = TagHandlerPool.getTagHandlerPool( getServletConfig() );
  }

  /**
   * Releases each pool so its handlers can be released in turn. Every pool assigned in _jspInit
   * has a matching release here; when adding a pool, keep the two lists in step.
   */
  public void _jspDestroy()
  {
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
    _005fjspx_005ftagPool_0026_005fnest_005froot_005fname.release();
    _005fjspx_005ftagPool_0026_005fnest_005fequal_005fvalue_005fproperty.release();
    _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.release();
    _005fjspx_005ftagPool_0026_005fnest_005fradio_005fvalue_005fstyleId_005fproperty.release();
    _005fjspx_005ftagPool_0026_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid.release();
    _005fjspx_005ftagPool_0026_005fnest_005fdefine_005ftype_005ftoScope_005fvalue_005fid.release();
    _005fjspx_005ftagPool_0026_005fatl_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick.release();
    _005fjspx_005ftagPool_0026_005fatl_005fradio_005fwritePrivileges_005fvalue_005fproperty_005fonclick.release();
    _005fjspx_005ftagPool_0026_005fextselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fproperty_005fdayList.release();
    _005fjspx_005ftagPool_0026_005fextselect_005fwritePrivileges_005foptionsProperty_005fproperty_005funitList.release();
    textTagPool.release();
    styledHiddenTagPool.release();
    _005fnested_005fequal.release();
    _005fnested_005fnotEqual.release();
    _005fnested_005fhidden.release();
    _005fnested_005fcheckbox.release();
    _005fnested_005fcheckbox_005fdisabled.release();
  }

  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fnest_005froot_005fname;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fnest_005fequal_005fvalue_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fnest_005fradio_005fvalue_005fstyleId_005fproperty;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fnest_005fdefine_005ftype_005ftoScope_005fvalue_005fid;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fatl_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fatl_005fradio_005fwritePrivileges_005fvalue_005fproperty_005fonclick;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fextselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fproperty_005fdayList;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_0026_005fextselect_005fwritePrivileges_005foptionsProperty_005fproperty_005funitList;

  /**
   * Writes the whole page for one request. After the method check, it sets a UTF-8 content type
   * and opens a PageContext. It then writes markup inside a nest:root tag bound to
   * EditRetentionPolicyBean. When a helper returns true, or a tag's doEndTag returns SKIP_PAGE,
   * the method ends at once. The finally block still releases the PageContext.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
      throws java.io.IOException, jakarta.servlet.ServletException {

    // The method check is skipped for an error dispatch, so an error forwarded here renders
    // whatever the original request method was.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and no body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST and HEAD gets 405 with the same Allow header. Example: a
      // PUT request ends here, and nothing from the page is written.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    // out and _jspx_out start as the same writer. out can later point at a body buffer, while
    // _jspx_out keeps the page's own writer for the error path.
    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // The content type is set before the PageContext opens its writer, so the writer encodes in
      // UTF-8. The getPageContext arguments are: no error page URL, a session is needed, an
      // 8192-character buffer, and autoflush on.
      response.setContentType("text/html; charset=utf-8");
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Line breaks only; they add whitespace before the first element and nothing else.
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      { // <nest:root>
        // Inside nest:root, nested property paths such as appliedModules.type resolve against the
        // bean named EditRetentionPolicyBean. Each nested tag below therefore gets this handler,
        // or a tag inside it, as its parent.
        final org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nest_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _005fjspx_005ftagPool_0026_005fnest_005froot_005fname.get(org.apache.struts.taglib.nested.NestedRootTag.class);
        _jspx_th_nest_005froot_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nest_005froot_005f0.setParent(null);
        _jspx_th_nest_005froot_005f0.setName("EditRetentionPolicyBean");
        final int _jspx_eval_nest_005froot_005f0 = _jspx_th_nest_005froot_005f0.doStartTag();
        // SKIP_BODY leaves the whole page body out. Any other result that is not EVAL_BODY_INCLUDE
        // switches out to a buffered body, which is popped again after the loop.
        if (_jspx_eval_nest_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
          if (_jspx_eval_nest_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nest_005froot_005f0);
          }
          // The body is written once per pass. The loop repeats only while the root's doAfterBody
          // returns EVAL_BODY_AGAIN.
          do {
            out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2>");
            // The page heading comes from helper message0; a true result stops the page before
            // anything else is written.
            if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("</h2>\r\n\t\t");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // First script block. Its ready handler and functions serve the applied-modules part
            // of the form written after it.
            out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
            { // <nest:equal>
              // The ready handler calls changeOS with the stored operating system only when
              // appliedModules.type equals the DEFAULT value type's name. Example: if
              // appliedModules.osBean.os writes W, the browser runs changeOS("W") once the DOM is
              // ready. That disables and unchecks every module the W branch turns off.
              final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_0026_005fnest_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nest_005fequal_005f9.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fequal_005f9.setParent(_jspx_th_nest_005froot_005f0);
              _jspx_th_nest_005fequal_005f9.setProperty("appliedModules.type");
              _jspx_th_nest_005fequal_005f9.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              final int _jspx_eval_nest_005fequal_005f9 = _jspx_th_nest_005fequal_005f9.doStartTag();
              if (_jspx_eval_nest_005fequal_005f9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\tchangeOS(\"");
                  if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nest_005fequal_005f9, _jspx_page_context))
                    return;
                  out.write("\");\r\n\t");
                  int evalDoAfterBody = _jspx_th_nest_005fequal_005f9.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              // If doEndTag returns SKIP_PAGE, the request ends here, and the handler is not given
              // back to its pool.
              if (_jspx_th_nest_005fequal_005f9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _005fjspx_005ftagPool_0026_005fnest_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nest_005fequal_005f9);
            }
            out.write("\r\n\t");
            // Adds script that disables the prepend, append and override radios unless
            // appliedModules.modeBean.enable is "true". Those radios are written only for the
            // PREEMPTED type further down, so for other types the selectors find nothing and the
            // statements do nothing.
            if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            // changeOS compares its argument with the WINDOWS, MAC and LINUX names printed from
            // Policy.OS, then calls setModule once for each of the 21 module ids. A value that
            // matches none of the three leaves every checkbox as it was.
            out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"");
            out.print(Policy.OS.WINDOWS.getName());
            // Windows branch: every module is allowed except linuxBareMetal and proxmoxVE.
            out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", true);\r\n\t\tsetModule(\"msExServer\", true);\r\n\t\tsetModule(\"msExMail\", true);\r\n\t\tsetModule(\"mssql\", true);\r\n\t\tsetModule(\"msHyperV\", true);\r\n\t\tsetModule(\"msSysBkp\", true);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", true);\r\n\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
            out.print(Policy.OS.MAC.getName());
            // Mac branch: notes, msExServer, msExMail, mssql, msHyperV, msSysBkp, msSysStateBkp,
            // shadowProtect, linuxBareMetal, tibero and proxmoxVE are turned off; the other ten
            // stay allowed.
            out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"tibero\", false);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
            out.print(Policy.OS.LINUX.getName());
            // Linux branch: the Mac set without domino, plus linuxBareMetal, tibero and proxmoxVE.
            out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", false);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"linuxBareMetal\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
            out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
            // setModule enables a checkbox only when enable is true and the hidden input with id +
            // "Show" holds the string "true". Otherwise it disables the box and clears its check.
            // Example: setModule("mssql", true) with mssqlShow holding "false" still leaves mssql
            // disabled and unchecked, and the browser does not submit it.
            out.write("\r\n\t\tsetModule(\"proxmoxVE\", true);\r\n\t}\r\n}\r\n\r\nfunction setModule(id, enable) {\r\n\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t");
            out.write(" \r\n\t\t");
            // validateName returns false as soon as validateFieldByID rejects the
            // appliedModulesName field with the EMPTY_NAME message; otherwise it returns true.
            out.write("\r\n\t\t$(\"#\" + id).prop(\"checked\", false);\r\n\t}\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
            // validateAppliedModules counts the checked inputs in the first table element on the
            // page, which is the module table when that table is written. It alerts
            // NO_APPLIED_MODULE and returns false when the count is zero. Example: two checked
            // modules give 2, and the function returns true. Placing another table ahead of the
            // module table changes what it counts.
            out.write("\r\nfunction validateAppliedModules(){\r\n\tvar iAppliedModules = 0;\r\n\t// first table is the applied module table\r\n\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\tiAppliedModules = iAppliedModules + 1;\r\n\t});\r\n\tif (iAppliedModules == 0) {\r\n\t\talert(NO_APPLIED_MODULE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
            out.write("\r\n</script>\r\n\r\n");
            // The record id and the value type go back with the form as hidden inputs, since
            // neither has a visible field.
            if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("\r\n");
            if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("\r\n\r\n");
            // Name label, then the text input whose id validateName checks.
            if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("<br>\r\n");
            if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("\r\n");
            { // <nest:equal>
              // The platform block is written only for the DEFAULT type. This is the same
              // condition that makes the ready handler call changeOS, so the select and the script
              // agree.
              final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_0026_005fnest_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nest_005fequal_005f10.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fequal_005f10.setParent(_jspx_th_nest_005froot_005f0);
              _jspx_th_nest_005fequal_005f10.setProperty("appliedModules.type");
              _jspx_th_nest_005fequal_005f10.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              final int _jspx_eval_nest_005fequal_005f10 = _jspx_th_nest_005fequal_005f10.doStartTag();
              if (_jspx_eval_nest_005fequal_005f10 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  // notEqual1 may add display:none to this div's start tag. That hides the
                  // platform block while its select stays in the document.
                  out.write("\r\n<div");
                  if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nest_005fequal_005f10, _jspx_page_context))
                    return;
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nest_005fequal_005f10, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");
                  // Exactly one of these two helpers writes the select. equal2 writes it when
                  // appliedModules.osBean.enable is "true", and notEqual2 in every other case,
                  // since both compare the same property with the same value.
                  if (_jspx_meth_nested_005fequal_005f2(_jspx_th_nest_005fequal_005f10, _jspx_page_context))
                    return;
                  out.write("\r\n\t");
                  if (_jspx_meth_nested_005fnotEqual_005f2(_jspx_th_nest_005fequal_005f10, _jspx_page_context))
                    return;
                  out.write("\r\n</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nest_005fequal_005f10.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fequal_005f10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _005fjspx_005ftagPool_0026_005fnest_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nest_005fequal_005f10);
            }
            // The applied-modules heading is written for every value type.
            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
            if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("<br>\r\n");
            out.write("\r\n");
            // When applyToAll is "true", the page writes the all-modules message here, and the
            // notEqual just below writes no module table.
            if (_jspx_meth_nested_005fequal_005f3(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("\r\n");
            { // <nest:notEqual>
              // The module table is written only when appliedModules.applyToAll is not "true". It
              // has seven rows of three cells, one cell per module, 21 in all, matching the ids
              // changeOS passes to setModule.
              final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_005fnotEqual_005f3 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nest_005fnotEqual_005f3.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fnotEqual_005f3.setParent(_jspx_th_nest_005froot_005f0);
              _jspx_th_nest_005fnotEqual_005f3.setProperty("appliedModules.applyToAll");
              _jspx_th_nest_005fnotEqual_005f3.setValue("true");
              final int _jspx_eval_nest_005fnotEqual_005f3 = _jspx_th_nest_005fnotEqual_005f3.doStartTag();
              if (_jspx_eval_nest_005fnotEqual_005f3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // Each cell writes three things in order: a hidden input holding the module's
                  // show flag, then an enabled checkbox if that flag is "true" or a disabled one
                  // if it is not. The two checkboxes share one id, so setModule finds whichever
                  // was written.
                  if (_jspx_meth_nested_005fhidden_005f2(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f4(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f4(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  // The cell label is the BSETTYPE_FILE text looked up with the request's locale
                  // from WebResources, written as returned.
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_FILE", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  // msExServer cell; its label key is BSETTYPE_MSEX.
                  if (_jspx_meth_nested_005fhidden_005f3(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f5(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f5(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSEX", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f4(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f6(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f6(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSQL", WebResources.getRequestLocale(request)));
                  // Second row: mysql, oracle and domino, labelled BSETTYPE_MYSQL, BSETTYPE_ORACLE
                  // and BSETTYPE_LOTUS_DOMINO.
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f5(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f7(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f7(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MYSQL", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f6(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f8(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f8(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_ORACLE", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f7(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f9(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f9(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_DOMINO", WebResources.getRequestLocale(request)));
                  // Third row: notes, msSysBkp and msSysStateBkp; their labels come from
                  // BSETTYPE_LOTUS_NOTES, BSETTYPE_MSSYSTEM and BSETTYPE_MSSYSTATE.
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f8(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f10(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f10(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_NOTES", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f9(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f11(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f11(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTEM", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f10(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f12(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f12(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTATE", WebResources.getRequestLocale(request)));
                  // Fourth row: vmware, msHyperV and msExMail; the msExMail cell is labelled
                  // BSETTYPE_MSEX_MAPIMAIL.
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f11(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f13(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f13(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_VMWARE", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f12(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f14(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f14(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSHYPERV", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f13(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f15(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f15(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MSEX_MAPIMAIL", WebResources.getRequestLocale(request)));
                  // Fifth row: shadowProtect, cloudFile and office365ExchangeOnline, the last
                  // labelled BSETTYPE_OFFICE365.
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f14(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f16(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f16(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_SHADOWPROTECT", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f15(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f17(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f17(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_CLOUD_FILE", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                  out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f16(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f18(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f18(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t");
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_OFFICE365", WebResources.getRequestLocale(request)));
                  // Sixth row: mariaDB, linuxBareMetal and tibero.
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f17(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f19(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f19(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_MARIADB", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f18(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f20(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f20(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_LINUX_BARE_METAL", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f19(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f21(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f21(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_TIBERO", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t</tr>\r\n\t");
                  // Last row: postgresql, googleWorkspace (label BSETTYPE_GWS) and proxmoxVE.
                  out.write("\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f20(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f22(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f22(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_POSTGRESQL", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f21(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f23(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f23(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_GWS", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t\t");
                  out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fhidden_005f22(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fequal_005f24(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t");
                  if (_jspx_meth_nested_005fnotEqual_005f24(_jspx_th_nest_005fnotEqual_005f3, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                  out.print(ObxMessages.MessageBundle.getMessage("BSETTYPE_PROXMOX_VE", WebResources.getRequestLocale(request)));
                  out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                  out.write("\r\n\t</tr>\r\n\t");
                  out.write("\r\n</table>\r\n");
                  // The table is written once; the notEqual's doAfterBody ends the loop unless it
                  // asks for the body again.
                  int evalDoAfterBody = _jspx_th_nest_005fnotEqual_005f3.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fnotEqual_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nest_005fnotEqual_005f3);
            }
            out.write("\r\n");
            out.write("\r\n");
            { // <nest:equal>
              // Mode radios appear only for the PREEMPTED value type. All three bind
              // appliedModules.modeBean.mode and differ only in value and id. The browser
              // therefore lets at most one be chosen, and the ready handler above can disable them
              // by id.
              final org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nest_005fequal_005f12 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_0026_005fnest_005fequal_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
              _jspx_th_nest_005fequal_005f12.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fequal_005f12.setParent(_jspx_th_nest_005froot_005f0);
              _jspx_th_nest_005fequal_005f12.setProperty("appliedModules.type");
              _jspx_th_nest_005fequal_005f12.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              final int _jspx_eval_nest_005fequal_005f12 = _jspx_th_nest_005fequal_005f12.doStartTag();
              if (_jspx_eval_nest_005fequal_005f12 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nest_005fequal_005f12, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  { // <nest:radio>
                    // Prepend radio with id prepend. Struts marks it checked when the bean's mode
                    // equals ValueMode.PREPEND's name.
                    final org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nest_005fradio_005f0 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _005fjspx_005ftagPool_0026_005fnest_005fradio_005fvalue_005fstyleId_005fproperty.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                    _jspx_th_nest_005fradio_005f0.setPageContext(_jspx_page_context);
                    _jspx_th_nest_005fradio_005f0.setParent(_jspx_th_nest_005fequal_005f12);
                    _jspx_th_nest_005fradio_005f0.setProperty("appliedModules.modeBean.mode");
                    _jspx_th_nest_005fradio_005f0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                    _jspx_th_nest_005fradio_005f0.setStyleId("prepend");
                    // The radio has no body, so doStartTag's result is ignored; only doEndTag can
                    // end the page.
                    _jspx_th_nest_005fradio_005f0.doStartTag();
                    if (_jspx_th_nest_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                      return;
                    _005fjspx_005ftagPool_0026_005fnest_005fradio_005fvalue_005fstyleId_005fproperty.reuse(_jspx_th_nest_005fradio_005f0);
                  }
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nest_005fequal_005f12, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  { // <nest:radio>
                    // Append radio with id append, checked when the mode equals ValueMode.APPEND's
                    // name.
                    final org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nest_005fradio_005f1 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _005fjspx_005ftagPool_0026_005fnest_005fradio_005fvalue_005fstyleId_005fproperty.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                    _jspx_th_nest_005fradio_005f1.setPageContext(_jspx_page_context);
                    _jspx_th_nest_005fradio_005f1.setParent(_jspx_th_nest_005fequal_005f12);
                    _jspx_th_nest_005fradio_005f1.setProperty("appliedModules.modeBean.mode");
                    _jspx_th_nest_005fradio_005f1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                    _jspx_th_nest_005fradio_005f1.setStyleId("append");
                    _jspx_th_nest_005fradio_005f1.doStartTag();
                    if (_jspx_th_nest_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                      return;
                    _005fjspx_005ftagPool_0026_005fnest_005fradio_005fvalue_005fstyleId_005fproperty.reuse(_jspx_th_nest_005fradio_005f1);
                  }
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nest_005fequal_005f12, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");
                  { // <nest:radio>
                    // Override radio with id override, for ValueMode.OVERRIDE.
                    final org.apache.struts.taglib.nested.html.NestedRadioTag _jspx_th_nest_005fradio_005f2 = (org.apache.struts.taglib.nested.html.NestedRadioTag) _005fjspx_005ftagPool_0026_005fnest_005fradio_005fvalue_005fstyleId_005fproperty.get(org.apache.struts.taglib.nested.html.NestedRadioTag.class);
                    _jspx_th_nest_005fradio_005f2.setPageContext(_jspx_page_context);
                    _jspx_th_nest_005fradio_005f2.setParent(_jspx_th_nest_005fequal_005f12);
                    _jspx_th_nest_005fradio_005f2.setProperty("appliedModules.modeBean.mode");
                    _jspx_th_nest_005fradio_005f2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                    _jspx_th_nest_005fradio_005f2.setStyleId("override");
                    _jspx_th_nest_005fradio_005f2.doStartTag();
                    if (_jspx_th_nest_005fradio_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                      return;
                    _005fjspx_005ftagPool_0026_005fnest_005fradio_005fvalue_005fstyleId_005fproperty.reuse(_jspx_th_nest_005fradio_005f2);
                  }
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nest_005fequal_005f12, _jspx_page_context))
                    return;
                  out.write("\r\n");
                  int evalDoAfterBody = _jspx_th_nest_005fequal_005f12.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fequal_005f12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _005fjspx_005ftagPool_0026_005fnest_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nest_005fequal_005f12);
            }
            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
            // Puts the EditRetentionPolicyBean object into request scope under ListTableBeanRoot.
            // The nest:define that follows puts the String listAdvancedPolicies there under
            // ListTableBeanNest. Both are in request scope before /atl/listTable.jsp is included
            // further down.
            org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag)_005fjspx_005ftagPool_0026_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
            _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
            _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_nest_005froot_005f0);
            _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
            _jspx_th_bean_005fdefine_005f0.setName("EditRetentionPolicyBean");
            _jspx_th_bean_005fdefine_005f0.setToScope("request");
            _jspx_th_bean_005fdefine_005f0.doStartTag();
            if (_jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return;
            _005fjspx_005ftagPool_0026_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
            _jspx_page_context.findAttribute("ListTableBeanRoot");
            out.write("\r\n\t\t");
            org.apache.struts.taglib.bean.DefineTag _jspx_th_nest_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag)_005fjspx_005ftagPool_0026_005fnest_005fdefine_005ftype_005ftoScope_005fvalue_005fid.get(org.apache.struts.taglib.bean.DefineTag.class);
            _jspx_th_nest_005fdefine_005f0.setPageContext(_jspx_page_context);
            _jspx_th_nest_005fdefine_005f0.setParent(_jspx_th_nest_005froot_005f0);
            _jspx_th_nest_005fdefine_005f0.setId("ListTableBeanNest");
            _jspx_th_nest_005fdefine_005f0.setValue("listAdvancedPolicies");
            _jspx_th_nest_005fdefine_005f0.setType("java.lang.String");
            _jspx_th_nest_005fdefine_005f0.setToScope("request");
            _jspx_th_nest_005fdefine_005f0.doStartTag();
            if (_jspx_th_nest_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return;
            _005fjspx_005ftagPool_0026_005fnest_005fdefine_005ftype_005ftoScope_005fvalue_005fid.reuse(_jspx_th_nest_005fdefine_005f0);
            java.lang.String ListTableBeanNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
            out.write("\r\n\t\t");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // Second script block, for the retention-policy part. changeRetentionType shows the
            // simple div and hides the advanced one for SIMPLE, does the reverse for ADVANCED, and
            // does nothing for any other value.
            out.write("\r\n<script type=\"text/javascript\">\r\n");
            out.write("\r\nfunction changeRetentionType(value) {\r\n\tif (value == \"");
            out.print("SIMPLE");
            out.write("\") {\r\n\t\t$(\"#simpleRetentionPolicy\").show();\r\n\t\t$(\"#advRetentionPolicy\").hide();\r\n\t} else if (value == \"");
            out.print("ADVANCED");
            out.write("\") {\r\n\t\t$(\"#simpleRetentionPolicy\").hide();\r\n\t\t$(\"#advRetentionPolicy\").show();\r\n\t}\r\n}\r\n\r\n$(function() {\r\n\t");
            // On ready, change2Combobox is applied to the element with id period, which is the
            // simple-policy select written below.
            out.write("\r\n\tchange2Combobox($(\"#period\"));\r\n});\r\n</script>\r\n");
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            // The outer div gets class cbs-main_container only when clientType is not "ACB"; for
            // ACB it is a plain div.
            out.write("\r\n<div ");
            { // <nest:notEqual>
              final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_005fnotEqual_005f5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nest_005fnotEqual_005f5.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fnotEqual_005f5.setParent(_jspx_th_nest_005froot_005f0);
              _jspx_th_nest_005fnotEqual_005f5.setProperty("clientType");
              _jspx_th_nest_005fnotEqual_005f5.setValue("ACB");
              final int _jspx_eval_nest_005fnotEqual_005f5 = _jspx_th_nest_005fnotEqual_005f5.doStartTag();
              if (_jspx_eval_nest_005fnotEqual_005f5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" class=\"cbs-main_container\" ");
                  int evalDoAfterBody = _jspx_th_nest_005fnotEqual_005f5.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fnotEqual_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nest_005fnotEqual_005f5);
            }
            out.write(">\r\n");
            // Header row holding the toggle that turns the whole retention policy on or off.
            out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\" style=\"text-indent: 4px;\">");
            if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
            // Checkbox bound to enabled with value "true". Clicking it calls setVisible on
            // #retentionPolicy with the new checked state, so the section shows or hides at once
            // in the browser. The tag also receives the RetentionPolicySettings write privilege
            // name.
            CheckboxTag _jspx_th_atl_005fcheckbox_005f0 = (CheckboxTag)_005fjspx_005ftagPool_0026_005fatl_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick.get(CheckboxTag.class);
            _jspx_th_atl_005fcheckbox_005f0.setPageContext(_jspx_page_context);
            _jspx_th_atl_005fcheckbox_005f0.setParent(_jspx_th_nest_005froot_005f0);
            _jspx_th_atl_005fcheckbox_005f0.setProperty("enabled");
            _jspx_th_atl_005fcheckbox_005f0.setValue("true");
            _jspx_th_atl_005fcheckbox_005f0.setOnclick("setVisible('#retentionPolicy', this.checked);");
            _jspx_th_atl_005fcheckbox_005f0.setStyleId("retentionPolicyEnabled");
            _jspx_th_atl_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
            _jspx_th_atl_005fcheckbox_005f0.doStartTag();
            if (_jspx_th_atl_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return;
            _005fjspx_005ftagPool_0026_005fatl_005fcheckbox_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick.reuse(_jspx_th_atl_005fcheckbox_005f0);
            out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n");
            out.write("\r\n");
            // The section is hidden on load only when enabled equals "false"; any other value,
            // such as "true", leaves it visible.
            out.write("\r\n<div id=\"retentionPolicy\"");
            if (_jspx_meth_nested_005fequal_005f26(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write(">\r\n");
            out.write("\r\n");
            // Description text under the toggle, from message10.
            if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("\r\n");
            out.write("\r\n");
            out.write("\r\n");
            { // <nest:notEqual>
              // The SIMPLE/ADVANCED choice is offered only when clientType is not "ACB". For ACB,
              // no radios are written, and the two divs below still follow the bean's
              // retentionType.
              final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_005fnotEqual_005f6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nest_005fnotEqual_005f6.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fnotEqual_005f6.setParent(_jspx_th_nest_005froot_005f0);
              _jspx_th_nest_005fnotEqual_005f6.setProperty("clientType");
              _jspx_th_nest_005fnotEqual_005f6.setValue("ACB");
              final int _jspx_eval_nest_005fnotEqual_005f6 = _jspx_th_nest_005fnotEqual_005f6.doStartTag();
              if (_jspx_eval_nest_005fnotEqual_005f6 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write("\r\n\t");
                  out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                  // Radio for retentionType SIMPLE. Clicking it runs changeRetentionType with its
                  // own value, SIMPLE.
                  RadioTag _jspx_th_atl_005fradio_005f0 = (RadioTag)_005fjspx_005ftagPool_0026_005fatl_005fradio_005fwritePrivileges_005fvalue_005fproperty_005fonclick.get(RadioTag.class);
                  _jspx_th_atl_005fradio_005f0.setPageContext(_jspx_page_context);
                  _jspx_th_atl_005fradio_005f0.setParent(_jspx_th_nest_005fnotEqual_005f6);
                  _jspx_th_atl_005fradio_005f0.setProperty("retentionType");
                  _jspx_th_atl_005fradio_005f0.setValue("SIMPLE");
                  _jspx_th_atl_005fradio_005f0.setOnclick("changeRetentionType(this.value)");
                  _jspx_th_atl_005fradio_005f0.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                  _jspx_th_atl_005fradio_005f0.doStartTag();
                  if (_jspx_th_atl_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _005fjspx_005ftagPool_0026_005fatl_005fradio_005fwritePrivileges_005fvalue_005fproperty_005fonclick.reuse(_jspx_th_atl_005fradio_005f0);
                  out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                  if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nest_005fnotEqual_005f6, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t");
                  out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
                  // ADVANCED radio: same property, same click handler and same privilege name as
                  // the SIMPLE one.
                  RadioTag _jspx_th_atl_005fradio_005f1 = (RadioTag)_005fjspx_005ftagPool_0026_005fatl_005fradio_005fwritePrivileges_005fvalue_005fproperty_005fonclick.get(RadioTag.class);
                  _jspx_th_atl_005fradio_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_atl_005fradio_005f1.setParent(_jspx_th_nest_005fnotEqual_005f6);
                  _jspx_th_atl_005fradio_005f1.setProperty("retentionType");
                  _jspx_th_atl_005fradio_005f1.setValue("ADVANCED");
                  _jspx_th_atl_005fradio_005f1.setOnclick("changeRetentionType(this.value)");
                  _jspx_th_atl_005fradio_005f1.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
                  _jspx_th_atl_005fradio_005f1.doStartTag();
                  if (_jspx_th_atl_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                    return;
                  _005fjspx_005ftagPool_0026_005fatl_005fradio_005fwritePrivileges_005fvalue_005fproperty_005fonclick.reuse(_jspx_th_atl_005fradio_005f1);
                  out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
                  if (_jspx_meth_bean_005fmessage_005f12(_jspx_th_nest_005fnotEqual_005f6, _jspx_page_context))
                    return;
                  out.write("\r\n\t\t</label>\r\n\t</div>\r\n");
                  int evalDoAfterBody = _jspx_th_nest_005fnotEqual_005f6.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fnotEqual_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nest_005fnotEqual_005f6);
            }
            // display:none is added unless retentionType is SIMPLE. Because the advanced div has
            // the matching test, a retentionType of neither value hides both. Example: SIMPLE
            // shows this div and hides the advanced one.
            out.write("\r\n<div id=\"simpleRetentionPolicy\"");
            { // <nest:notEqual>
              final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_005fnotEqual_005f7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nest_005fnotEqual_005f7.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fnotEqual_005f7.setParent(_jspx_th_nest_005froot_005f0);
              _jspx_th_nest_005fnotEqual_005f7.setProperty("retentionType");
              _jspx_th_nest_005fnotEqual_005f7.setValue("SIMPLE");
              final int _jspx_eval_nest_005fnotEqual_005f7 = _jspx_th_nest_005fnotEqual_005f7.doStartTag();
              if (_jspx_eval_nest_005fnotEqual_005f7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nest_005fnotEqual_005f7.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fnotEqual_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nest_005fnotEqual_005f7);
            }
            out.write(">\r\n");
            if (_jspx_meth_bean_005fmessage_005f13(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("<br>\r\n");
            out.write("\r\n");
            // The combobox div's value attribute receives the bean's period, written by write1;
            // the caller writes the closing quote and bracket.
            out.write("\r\n<div class=\"cbs-dropdown combobox\" value=\"");
            if (_jspx_meth_nested_005fwrite_005f1(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write('"');
            out.write('>');
            // Select for period, with options from dayList and id period, the id the ready handler
            // passes to change2Combobox. Its write privilege name is the same
            // RetentionPolicySettings one.
            SelectTag _jspx_th_extselect_005f0 = (SelectTag)_005fjspx_005ftagPool_0026_005fextselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fproperty_005fdayList.get(SelectTag.class);
            _jspx_th_extselect_005f0.setPageContext(_jspx_page_context);
            _jspx_th_extselect_005f0.setParent(_jspx_th_nest_005froot_005f0);
            _jspx_th_extselect_005f0.setOptionsProperty("dayList");
            _jspx_th_extselect_005f0.setProperty("period");
            _jspx_th_extselect_005f0.setStyleId("period");
            _jspx_th_extselect_005f0.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
            _jspx_th_extselect_005f0.doStartTag();
            if (_jspx_th_extselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return;
            _005fjspx_005ftagPool_0026_005fextselect_005fwritePrivileges_005fstyleId_005foptionsProperty_005fproperty_005fdayList.reuse(_jspx_th_extselect_005f0);
            out.write("</div>&nbsp;<div class=\"cbs-dropdown\">");
            // Unit select bound to unit, with options from unitList; it sets no id.
            SelectTag _jspx_th_extselect_005f1 = (SelectTag)_005fjspx_005ftagPool_0026_005fextselect_005fwritePrivileges_005foptionsProperty_005fproperty_005funitList.get(SelectTag.class);
            _jspx_th_extselect_005f1.setPageContext(_jspx_page_context);
            _jspx_th_extselect_005f1.setParent(_jspx_th_nest_005froot_005f0);
            _jspx_th_extselect_005f1.setOptionsProperty("unitList");
            _jspx_th_extselect_005f1.setProperty("unit");
            _jspx_th_extselect_005f1.setWritePrivileges(PrivilegeConstant$Privilege.RetentionPolicySettings.getWriteName());
            _jspx_th_extselect_005f1.doStartTag();
            if (_jspx_th_extselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
              return;
            _005fjspx_005ftagPool_0026_005fextselect_005fwritePrivileges_005foptionsProperty_005fproperty_005funitList.reuse(_jspx_th_extselect_005f1);
            // The advanced div is hidden unless retentionType is ADVANCED.
            out.write("</div>\r\n</div>\r\n\r\n<div id=\"advRetentionPolicy\"");
            { // <nest:notEqual>
              final org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nest_005fnotEqual_005f8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
              _jspx_th_nest_005fnotEqual_005f8.setPageContext(_jspx_page_context);
              _jspx_th_nest_005fnotEqual_005f8.setParent(_jspx_th_nest_005froot_005f0);
              _jspx_th_nest_005fnotEqual_005f8.setProperty("retentionType");
              _jspx_th_nest_005fnotEqual_005f8.setValue("ADVANCED");
              final int _jspx_eval_nest_005fnotEqual_005f8 = _jspx_th_nest_005fnotEqual_005f8.doStartTag();
              if (_jspx_eval_nest_005fnotEqual_005f8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
                do {
                  out.write(" style=\"display:none\"");
                  int evalDoAfterBody = _jspx_th_nest_005fnotEqual_005f8.doAfterBody();
                  if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                    break;
                } while (true);
              }
              if (_jspx_th_nest_005fnotEqual_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
                return;
              _005fjspx_005ftagPool_0026_005fnest_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nest_005fnotEqual_005f8);
            }
            // Heading above the list of existing advanced policies, from message14.
            out.write(">\r\n<div class=\"cbs-main_container\">\r\n<h3>");
            if (_jspx_meth_bean_005fmessage_005f14(_jspx_th_nest_005froot_005f0, _jspx_page_context))
              return;
            out.write("</h3>\r\n");
            // Includes /atl/listTable.jsp at this point in the page without flushing out first.
            // The define tags above have already run.
            org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
            // Closes the main container, the advanced div, the retentionPolicy section and the
            // outer div, then starts validateRetentionPolicy.
            out.write("\r\n</div>\r\n</div>\r\n</div>\r\n</div>\r\n<script type=\"text/javascript\">\r\nfunction validateRetentionPolicy()  {\r\n\t");
            out.write("\r\n\t");
            // The checked radio is looked up by the name retentionPolicy.retentionType inside
            // #retentionPolicy. When no such radio is checked, for example for ACB where none are
            // written, type is undefined and the simple branch runs.
            out.write("\r\n\tvar type = $(\"#retentionPolicy input:radio[name='retentionPolicy.retentionType']:checked\").val();\r\n\tif (type == \"");
            out.print("ADVANCED");
            out.write("\") {\r\n\t\tvar rowCount = 0;\r\n\t\t$(\"#\" + \"");
            // The table id comes from the request attribute TableID, read after the include, so a
            // value set during the include is already there. Only rows with a rowid attribute are
            // counted. Example: a header row plus three data rows with rowid gives 3 and returns
            // true; zero such rows alerts NO_ADVANCED_RETENTION_POLICY.
            out.print(request.getAttribute("TableID"));
            out.write("\" + \" tr\").each(function() {\r\n\t\t\tvar id = $(this).attr(\"rowid\");\r\n\t\t\tif (id != null) {\r\n\t\t\t\trowCount++;\r\n\t\t\t}\r\n\t\t});\r\n\t\tif (rowCount > 0) {\r\n\t\t\treturn true;\r\n\t\t} else {\r\n\t\t\talert(NO_ADVANCED_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t");
            // Simple branch: the period input is looked up by the name retentionPolicy.period, or
            // by period when no input has that name. A false from validateField returns false. A
            // false from validateDecimal on its value alerts INVALID_SIMPLE_RETENTION_POLICY and
            // returns false.
            out.write("\r\n\t} else {\r\n\t\tvar sPeriod = \"retentionPolicy.period\";\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\t");
            out.write("\r\n\t\tif ($('input[name=\\\"' + sPeriod + '\\\"]').length == 0) {\r\n\t\t\tsPeriod = \"period\";\r\n\t\t}\r\n\t\tif (!validateField(sPeriod, EMPTY_SIMPLE_RETENTION_POLICY)) {\r\n\t\t\treturn false;\r\n\t\t}\r\n\t\tvar iPeriod = $('input[name=\\\"' + sPeriod + '\\\"]').val();\r\n\t\tif (!validateDecimal(iPeriod)) {\r\n\t\t\talert(INVALID_SIMPLE_RETENTION_POLICY);\r\n\t\t\treturn false;\r\n\t\t}\r\n\t}\r\n\treturn true;\r\n}\r\n</script>");
            // Closes the cbs-main_container and cbs-tab-body divs opened right after nest:root
            // started.
            out.write("\r\n\t</div>\r\n</div>\r\n");
            int evalDoAfterBody = _jspx_th_nest_005froot_005f0.doAfterBody();
            if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
              break;
          } while (true);
          // A buffered body was pushed only in this case, so it is popped only in this case, which
          // restores out to the page writer.
          if (_jspx_eval_nest_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
            out = _jspx_page_context.popBody();
          }
        }
        // Root end tag. As with every tag here, SKIP_PAGE ends the request before the handler goes
        // back to its pool.
        if (_jspx_th_nest_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
          return;
        _005fjspx_005ftagPool_0026_005fnest_005froot_005fname.reuse(_jspx_th_nest_005froot_005f0);
      }
    } catch (final java.lang.Throwable t) {
      // SkipPageException only means stop, so it is dropped silently. Any other Throwable flushes
      // or clears the page buffer and then goes to handlePageException.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)) {
        out = _jspx_out;
        // A committed response can no longer be cleared, so what is left in the buffer is flushed.
        // An uncommitted one is cleared so the error output starts clean. An IOException here is
        // ignored so that the original error is still reported.
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (final java.io.IOException e) {}
        // Without a PageContext, which happens when getPageContext itself failed, the error is
        // rethrown wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every exit, including the early returns, so the PageContext always goes back to
      // the factory.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }
    /**
     * Pool for the single nested:text handler of the name field.
     */
    private TagHandlerPool textTagPool;
    /**
     * Hidden show inputs for file, msExServer and mssql, helpers 2 to 4, which set property and
     * styleId.
     */
    private TagHandlerPool styledHiddenTagPool;

    /**
     * Writes the heading text for key jsp.obs.access.user.backupSets.RetentionPolicy through a
     * pooled bean:message handler. It returns true only if doEndTag asked to skip the page, and in
     * that case the handler is not pooled again.
     */
    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_html_005fhead_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f0.setParent((Tag) _jspx_th_html_005fhead_005f0);
        _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.RetentionPolicy");
        _jspx_th_bean_005fmessage_005f0.doStartTag();
        if (_jspx_th_bean_005fmessage_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f0);
        return false;
    }

    /**
     * Writes the value of appliedModules.osBean.os into the script, between the quotes of the
     * changeOS call. The caller passes the DEFAULT-type equal tag as parent, so the path resolves
     * under nest:root.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:write
        NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag) writeTagPool.get(NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fwrite_005f0.setParent((Tag) _jspx_th_html_005fform_005f0);
        _jspx_th_nested_005fwrite_005f0.setProperty("appliedModules.osBean.os");
        _jspx_th_nested_005fwrite_005f0.doStartTag();
        if (_jspx_th_nested_005fwrite_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        writeTagPool.reuse(_jspx_th_nested_005fwrite_005f0);
        return false;
    }

    /**
     * Writes the three disabling statements into the ready handler when
     * appliedModules.modeBean.enable is not "true". Example: enable "false" disables prepend,
     * append and override once the DOM is ready; enable "true" writes nothing. It uses the writer
     * the page context returns at call time, so it writes into the body buffer if one is active.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f0.setParent((Tag) _jspx_th_html_005fform_005f0);
        _jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModules.modeBean.enable");
        _jspx_th_nested_005fnotEqual_005f0.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f0 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f0);
        return false;
    }

    /**
     * Hidden input for appliedModules.id. It sets no styleId, so scripts cannot reach it by id; it
     * only carries the id back with the form.
     */
    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f0.setParent((Tag) _jspx_th_html_005fform_005f0);
        _jspx_th_nested_005fhidden_005f0.setProperty("appliedModules.id");
        _jspx_th_nested_005fhidden_005f0.doStartTag();
        if (_jspx_th_nested_005fhidden_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f0);
        return false;
    }

    /**
     * Hidden input for appliedModules.type, so the type that decided which blocks were written
     * goes back with the submitted form.
     */
    private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_html_005fform_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag) hiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f1.setParent((Tag) _jspx_th_html_005fform_005f0);
        _jspx_th_nested_005fhidden_005f1.setProperty("appliedModules.type");
        _jspx_th_nested_005fhidden_005f1.doStartTag();
        if (_jspx_th_nested_005fhidden_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        hiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f1);
        return false;
    }

    /**
     * Label for the name field, key jsp.obs.policy.Name. It is called with nest:root as its
     * parent.
     */
    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Name");
        _jspx_th_bean_005fmessage_005f1.doStartTag();
        if (_jspx_th_bean_005fmessage_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f1);
        return false;
    }

    /**
     * Text input bound to appliedModules.name, size 50, id appliedModulesName. validateName passes
     * that id to validateFieldByID, so renaming one means renaming the other.
     */
    private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:text
        NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag) textTagPool.get(NestedTextTag.class);
        _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005ftext_005f0.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_nested_005ftext_005f0.setProperty("appliedModules.name");
        _jspx_th_nested_005ftext_005f0.setSize("50");
        _jspx_th_nested_005ftext_005f0.setStyleId("appliedModulesName");
        _jspx_th_nested_005ftext_005f0.doStartTag();
        if (_jspx_th_nested_005ftext_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        textTagPool.reuse(_jspx_th_nested_005ftext_005f0);
        return false;
    }

    /**
     * Writes style="display:none" inside the platform div's start tag when
     * appliedModules.osBean.show is not "true". The caller writes "<div" before this and ">" after
     * it, so the attribute text must start with a space.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModules.osBean.show");
        _jspx_th_nested_005fnotEqual_005f1.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f1 != Tag.SKIP_BODY) {
            do {
                out.write(" style=\"display:none\"");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f1);
        return false;
    }

    /**
     * Platform label, key jsp.obs.policy.Platform; its parent is the DEFAULT-type equal tag.
     */
    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f2.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.Platform");
        _jspx_th_bean_005fmessage_005f2.doStartTag();
        if (_jspx_th_bean_005fmessage_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f2);
        return false;
    }

    /**
     * When appliedModules.osBean.enable is "true", wraps the editable OS select in a cbs-dropdown
     * div. A true from select0 is passed up at once, and this handler is not reused.
     */
    private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f2.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_nested_005fequal_005f2.setProperty("appliedModules.osBean.enable");
        _jspx_th_nested_005fequal_005f2.setValue("true");
        int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
        if (_jspx_eval_nested_005fequal_005f2 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                    return true;
                out.write("</div>\r\n\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f2);
        return false;
    }

    /**
     * Editable select bound to appliedModules.osBean.os, with options from
     * appliedModules.osBean.optionList. Its onchange calls changeOS with the chosen value, so
     * switching the OS runs setModule again for every module checkbox.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested-priv:select
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag) selectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f2);
        _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModules.osBean.optionList");
        _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModules.osBean.os");
        _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
        _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        selectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
        return false;
    }

    /**
     * The read-only counterpart: for any osBean.enable value other than "true", it writes the
     * disabled select in the same wrapper div.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f2.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_nested_005fnotEqual_005f2.setProperty("appliedModules.osBean.enable");
        _jspx_th_nested_005fnotEqual_005f2.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f2 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fnotEqual_005f2, _jspx_page_context))
                    return true;
                out.write("</div>\r\n\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f2.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f2);
        return false;
    }

    /**
     * Disabled select with the same property and options but no onchange. The browser leaves a
     * disabled select out of the submission, and the user cannot change it, so changeOS does not
     * run from it.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fnotEqual_005f2, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested-priv:select
        SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag) disabledSelectTagPool.get(SelectTag.class);
        _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f2);
        _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModules.osBean.optionList");
        _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModules.osBean.os");
        _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
        _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
        if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        disabledSelectTagPool.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
        return false;
    }

    /**
     * Applied-modules label, key jsp.obs.policy.AppliedModules, with the root as parent.
     */
    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f3.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.AppliedModules");
        _jspx_th_bean_005fmessage_005f3.doStartTag();
        if (_jspx_th_bean_005fmessage_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f3);
        return false;
    }

    /**
     * When appliedModules.applyToAll is "true", writes the all-modules message and a line break
     * where the module table would otherwise go.
     */
    private boolean _jspx_meth_nested_005fequal_005f3(JspTag _jspx_th_nested_005fnotEqual_005f0, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f3.setParent((Tag) _jspx_th_nested_005fnotEqual_005f0);
        _jspx_th_nested_005fequal_005f3.setProperty("appliedModules.applyToAll");
        _jspx_th_nested_005fequal_005f3.setValue("true");
        int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
        if (_jspx_eval_nested_005fequal_005f3 != Tag.SKIP_BODY) {
            do {
                out.write('\r');
                out.write('\n');
                if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                    return true;
                out.write("<br>\r\n");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f3.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f3);
        return false;
    }

    /**
     * Text for key jsp.obs.policy.Immutable.AllModules; its parent is the applyToAll equal tag.
     */
    private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  bean:message
        MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag) messageTagPool.get(MessageTag.class);
        _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
        _jspx_th_bean_005fmessage_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.Immutable.AllModules");
        _jspx_th_bean_005fmessage_005f4.doStartTag();
        if (_jspx_th_bean_005fmessage_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
        return false;
    }

    /**
     * Show flag for the file module, id fileShow. changeOS allows file for all three operating
     * systems, so this flag alone decides whether setModule leaves the file box usable.
     */
    private boolean _jspx_meth_nested_005fhidden_005f2(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f2 = (NestedHiddenTag) styledHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_nested_005fhidden_005f2.setProperty("appliedModules.file.show");
        _jspx_th_nested_005fhidden_005f2.setStyleId("fileShow");
        _jspx_th_nested_005fhidden_005f2.doStartTag();
        if (_jspx_th_nested_005fhidden_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        styledHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f2);
        return false;
    }

    /**
     * Writes the enabled file checkbox when appliedModules.file.show is "true". Together with
     * notEqual4, exactly one file checkbox reaches the page.
     */
    private boolean _jspx_meth_nested_005fequal_005f4(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_nested_005fequal_005f4.setProperty("appliedModules.file.show");
        _jspx_th_nested_005fequal_005f4.setValue("true");
        int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
        if (_jspx_eval_nested_005fequal_005f4 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f0(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f4.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f4);
        return false;
    }

    /**
     * File checkbox bound to appliedModules.file.enable with value "true". Struts marks it checked
     * when the bound value matches that value. The id file is the one changeOS and setModule use.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f0.setParent((Tag) _jspx_th_nested_005fequal_005f4);
        _jspx_th_nested_005fcheckbox_005f0.setProperty("appliedModules.file.enable");
        _jspx_th_nested_005fcheckbox_005f0.setValue("true");
        _jspx_th_nested_005fcheckbox_005f0.setStyleId("file");
        _jspx_th_nested_005fcheckbox_005f0.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f0);
        return false;
    }

    /**
     * For any file.show value other than "true", such as "false", writes the disabled file
     * checkbox instead.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f4(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_nested_005fnotEqual_005f4.setProperty("appliedModules.file.show");
        _jspx_th_nested_005fnotEqual_005f4.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f4 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f1(_jspx_th_nested_005fnotEqual_005f4, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f4.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f4);
        return false;
    }

    /**
     * Disabled file checkbox with the same property, value and id as checkbox0, taken from the
     * disabled pool. fileShow then holds the same value that is not "true", so setModule never
     * enables this box again.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag _jspx_th_nested_005fnotEqual_005f4, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f1.setParent((Tag) _jspx_th_nested_005fnotEqual_005f4);
        _jspx_th_nested_005fcheckbox_005f1.setProperty("appliedModules.file.enable");
        _jspx_th_nested_005fcheckbox_005f1.setValue("true");
        _jspx_th_nested_005fcheckbox_005f1.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f1.setStyleId("file");
        _jspx_th_nested_005fcheckbox_005f1.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f1);
        return false;
    }

    /**
     * Show flag for msExServer, id msExServerShow. Only the Windows branch of changeOS allows
     * msExServer, so on Mac or Linux the box is disabled whatever this flag holds.
     */
    private boolean _jspx_meth_nested_005fhidden_005f3(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f3 = (NestedHiddenTag) styledHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f3.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_nested_005fhidden_005f3.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_005fhidden_005f3.setStyleId("msExServerShow");
        _jspx_th_nested_005fhidden_005f3.doStartTag();
        if (_jspx_th_nested_005fhidden_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        styledHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f3);
        return false;
    }

    /**
     * Enabled msExServer path, taken when appliedModules.msExServer.show is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f5(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_nested_005fequal_005f5.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_005fequal_005f5.setValue("true");
        int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
        if (_jspx_eval_nested_005fequal_005f5 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f2(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f5.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        equalTagPool.reuse(_jspx_th_nested_005fequal_005f5);
        return false;
    }

    /**
     * Checkbox for appliedModules.msExServer.enable, id msExServer. Example: the user picks Linux
     * in the OS select, changeOS calls setModule("msExServer", false), and the box becomes
     * disabled and unchecked.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f2 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f2.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f2.setParent((Tag) _jspx_th_nested_005fequal_005f5);
        _jspx_th_nested_005fcheckbox_005f2.setProperty("appliedModules.msExServer.enable");
        _jspx_th_nested_005fcheckbox_005f2.setValue("true");
        _jspx_th_nested_005fcheckbox_005f2.setStyleId("msExServer");
        _jspx_th_nested_005fcheckbox_005f2.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f2.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f2);
        return false;
    }

    /**
     * Disabled msExServer path for any show value other than "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f5(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f5.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_nested_005fnotEqual_005f5.setProperty("appliedModules.msExServer.show");
        _jspx_th_nested_005fnotEqual_005f5.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f5 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f3(_jspx_th_nested_005fnotEqual_005f5, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f5.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f5);
        return false;
    }

    /**
     * Disabled msExServer checkbox from the disabled pool. It shares the id msExServer with
     * checkbox2, so scripts find it without a branch.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag _jspx_th_nested_005fnotEqual_005f5, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f3 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f3.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f3.setParent((Tag) _jspx_th_nested_005fnotEqual_005f5);
        _jspx_th_nested_005fcheckbox_005f3.setProperty("appliedModules.msExServer.enable");
        _jspx_th_nested_005fcheckbox_005f3.setValue("true");
        _jspx_th_nested_005fcheckbox_005f3.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f3.setStyleId("msExServer");
        _jspx_th_nested_005fcheckbox_005f3.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f3.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f3);
        return false;
    }

    /**
     * Show flag for mssql, id mssqlShow, drawn from styledHiddenTagPool like the file and
     * msExServer flags.
     */
    private boolean _jspx_meth_nested_005fhidden_005f4(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
            throws Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f4 = (NestedHiddenTag) styledHiddenTagPool.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f4.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f3);
        _jspx_th_nested_005fhidden_005f4.setProperty("appliedModules.mssql.show");
        _jspx_th_nested_005fhidden_005f4.setStyleId("mssqlShow");
        _jspx_th_nested_005fhidden_005f4.doStartTag();
        if (_jspx_th_nested_005fhidden_005f4.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        styledHiddenTagPool.reuse(_jspx_th_nested_005fhidden_005f4);
        return false;
    }


	// MS SQL module
  private boolean _jspx_meth_nested_005fequal_005f6(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    // Enabled mssql path when appliedModules.mssql.show is "true". A true from checkbox4 is
    // returned at once, and this handler is left out of the pool.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f6 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f6.setParent((Tag) _jspx_parent_tag);
    _jspx_th_nested_005fequal_005f6.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_005fequal_005f6.setValue("true");
    int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
    if (_jspx_eval_nested_005fequal_005f6 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f4(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f6.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fequal_005f6.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    equalTagPool.reuse(_jspx_th_nested_005fequal_005f6);
	    return false;
	  }

	  /**
	   * mssql checkbox, id mssql, value "true". Windows is the only changeOS branch that allows
	   * it. The doStartTag result is stored but unused; only doEndTag decides.
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f4(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
	    _jspx_th_nested_005fcheckbox_005f4.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fcheckbox_005f4.setParent((Tag) _jspx_th_nested_005fequal_005f6);
	    _jspx_th_nested_005fcheckbox_005f4.setProperty("appliedModules.mssql.enable");
	    _jspx_th_nested_005fcheckbox_005f4.setValue("true");
	    _jspx_th_nested_005fcheckbox_005f4.setStyleId("mssql");
	    int _jspx_eval_nested_005fcheckbox_005f4 = _jspx_th_nested_005fcheckbox_005f4.doStartTag();
	    if (_jspx_th_nested_005fcheckbox_005f4.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f4);
	    return false;
	  }

	  /**
	   * Disabled mssql path; it compares the same property with the same value as equal6, so only
	   * one of the two writes.
	   */
	  private boolean _jspx_meth_nested_005fnotEqual_005f6(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
	    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
	    _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fnotEqual_005f6.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModules.mssql.show");
	    _jspx_th_nested_005fnotEqual_005f6.setValue("true");
	    int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
	    if (_jspx_eval_nested_005fnotEqual_005f6 != Tag.SKIP_BODY) {
	      do {
	        out.write("\r\n\t\t\t\t\t");
	        if (_jspx_meth_nested_005fcheckbox_005f5(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
            return true;
	        out.write("\r\n\t\t\t\t");
	        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
	    return false;
	  }

	  /**
	   * Disabled mssql checkbox. The browser submits neither disabled nor unchecked boxes, so this
	   * input sends no value for appliedModules.mssql.enable.
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f5(JspTag _jspx_th_nested_005fnotEqual_005f6, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f5 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
	    _jspx_th_nested_005fcheckbox_005f5.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fcheckbox_005f5.setParent((Tag) _jspx_th_nested_005fnotEqual_005f6);
	    _jspx_th_nested_005fcheckbox_005f5.setProperty("appliedModules.mssql.enable");
	    _jspx_th_nested_005fcheckbox_005f5.setValue("true");
	    _jspx_th_nested_005fcheckbox_005f5.setDisabled(true);
	    _jspx_th_nested_005fcheckbox_005f5.setStyleId("mssql");
	    int _jspx_eval_nested_005fcheckbox_005f5 = _jspx_th_nested_005fcheckbox_005f5.doStartTag();
	    if (_jspx_th_nested_005fcheckbox_005f5.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f5);
	    return false;
	  }

	  // MySQL module
	  private boolean _jspx_meth_nested_005fhidden_005f5(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    // Show flag for mysql, id mysqlShow, taken from hiddenTagPool2. All three changeOS branches
    // allow mysql.
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
	    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f5 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
	    _jspx_th_nested_005fhidden_005f5.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fhidden_005f5.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fhidden_005f5.setProperty("appliedModules.mysql.show");
	    _jspx_th_nested_005fhidden_005f5.setStyleId("mysqlShow");
	    int _jspx_eval_nested_005fhidden_005f5 = _jspx_th_nested_005fhidden_005f5.doStartTag();
	    if (_jspx_th_nested_005fhidden_005f5.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f5);
	    return false;
	  }

	  /**
	   * Writes the enabled mysql checkbox for a show value of "true".
	   */
	  private boolean _jspx_meth_nested_005fequal_005f7(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
	    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
	    _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fequal_005f7.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fequal_005f7.setProperty("appliedModules.mysql.show");
	    _jspx_th_nested_005fequal_005f7.setValue("true");
	    int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
	    if (_jspx_eval_nested_005fequal_005f7 != Tag.SKIP_BODY) {
	      do {
	        out.write("\r\n\t\t\t\t\t");
	        if (_jspx_meth_nested_005fcheckbox_005f6(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
            return true;
	        out.write("\r\n\t\t\t\t");
	        int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fequal_005f7.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    equalTagPool.reuse(_jspx_th_nested_005fequal_005f7);
	    return false;
	  }

	  /**
	   * mysql checkbox bound to appliedModules.mysql.enable, id mysql, from checkboxTagPool.
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f6(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f6 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
	    _jspx_th_nested_005fcheckbox_005f6.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fcheckbox_005f6.setParent((Tag) _jspx_th_nested_005fequal_005f7);
	    _jspx_th_nested_005fcheckbox_005f6.setProperty("appliedModules.mysql.enable");
	    _jspx_th_nested_005fcheckbox_005f6.setValue("true");
	    _jspx_th_nested_005fcheckbox_005f6.setStyleId("mysql");
	    int _jspx_eval_nested_005fcheckbox_005f6 = _jspx_th_nested_005fcheckbox_005f6.doStartTag();
	    if (_jspx_th_nested_005fcheckbox_005f6.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f6);
	    return false;
	  }

	  /**
	   * Disabled mysql path. Example: mysql.show "false" makes this tag write its body, and equal7
	   * writes nothing.
	   */
	  private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
	    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
	    _jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fnotEqual_005f7.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fnotEqual_005f7.setProperty("appliedModules.mysql.show");
	    _jspx_th_nested_005fnotEqual_005f7.setValue("true");
	    int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
	    if (_jspx_eval_nested_005fnotEqual_005f7 != Tag.SKIP_BODY) {
	      do {
	        out.write("\r\n\t\t\t\t\t");
	        if (_jspx_meth_nested_005fcheckbox_005f7(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
            return true;
	        out.write("\r\n\t\t\t\t");
	        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
	    return false;
	  }

	  /**
	   * Disabled mysql checkbox. Even when the chosen OS allows mysql, setModule reads mysqlShow,
	   * which holds the same value that is not "true", and keeps the box disabled.
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f7(JspTag _jspx_th_nested_005fnotEqual_005f7, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f7 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
	    _jspx_th_nested_005fcheckbox_005f7.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fcheckbox_005f7.setParent((Tag) _jspx_th_nested_005fnotEqual_005f7);
	    _jspx_th_nested_005fcheckbox_005f7.setProperty("appliedModules.mysql.enable");
	    _jspx_th_nested_005fcheckbox_005f7.setValue("true");
	    _jspx_th_nested_005fcheckbox_005f7.setDisabled(true);
	    _jspx_th_nested_005fcheckbox_005f7.setStyleId("mysql");
	    int _jspx_eval_nested_005fcheckbox_005f7 = _jspx_th_nested_005fcheckbox_005f7.doStartTag();
	    if (_jspx_th_nested_005fcheckbox_005f7.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f7);
	    return false;
	  }

	  // Oracle module
	  private boolean _jspx_meth_nested_005fhidden_005f6(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    // Show flag for oracle, id oracleShow. All three changeOS branches allow oracle, so this flag
    // decides alone.
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
	    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f6 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
	    _jspx_th_nested_005fhidden_005f6.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fhidden_005f6.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fhidden_005f6.setProperty("appliedModules.oracle.show");
	    _jspx_th_nested_005fhidden_005f6.setStyleId("oracleShow");
	    int _jspx_eval_nested_005fhidden_005f6 = _jspx_th_nested_005fhidden_005f6.doStartTag();
	    if (_jspx_th_nested_005fhidden_005f6.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f6);
	    return false;
	  }

	  /**
	   * Enabled oracle path when appliedModules.oracle.show is "true".
	   */
	  private boolean _jspx_meth_nested_005fequal_005f8(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
	    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
	    _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fequal_005f8.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fequal_005f8.setProperty("appliedModules.oracle.show");
	    _jspx_th_nested_005fequal_005f8.setValue("true");
	    int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
	    if (_jspx_eval_nested_005fequal_005f8 != Tag.SKIP_BODY) {
	      do {
	        out.write("\r\n\t\t\t\t\t");
	        if (_jspx_meth_nested_005fcheckbox_005f8(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
            return true;
	        out.write("\r\n\t\t\t\t");
	        int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fequal_005f8.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    equalTagPool.reuse(_jspx_th_nested_005fequal_005f8);
	    return false;
	  }

	  /**
	   * oracle checkbox, id oracle, value "true". When it is checked, the form sends "true" for
	   * appliedModules.oracle.enable.
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f8(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f8 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
	    _jspx_th_nested_005fcheckbox_005f8.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fcheckbox_005f8.setParent((Tag) _jspx_th_nested_005fequal_005f8);
	    _jspx_th_nested_005fcheckbox_005f8.setProperty("appliedModules.oracle.enable");
	    _jspx_th_nested_005fcheckbox_005f8.setValue("true");
	    _jspx_th_nested_005fcheckbox_005f8.setStyleId("oracle");
	    int _jspx_eval_nested_005fcheckbox_005f8 = _jspx_th_nested_005fcheckbox_005f8.doStartTag();
	    if (_jspx_th_nested_005fcheckbox_005f8.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f8);
	    return false;
	  }

	  /**
	   * Disabled oracle path for any other show value.
	   */
	  private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
	    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
	    _jspx_th_nested_005fnotEqual_005f8.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fnotEqual_005f8.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fnotEqual_005f8.setProperty("appliedModules.oracle.show");
	    _jspx_th_nested_005fnotEqual_005f8.setValue("true");
	    int _jspx_eval_nested_005fnotEqual_005f8 = _jspx_th_nested_005fnotEqual_005f8.doStartTag();
	    if (_jspx_eval_nested_005fnotEqual_005f8 != Tag.SKIP_BODY) {
	      do {
	        out.write("\r\n\t\t\t\t\t");
	        if (_jspx_meth_nested_005fcheckbox_005f9(_jspx_th_nested_005fnotEqual_005f8, _jspx_page_context))
            return true;
	        out.write("\r\n\t\t\t\t");
	        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f8.doAfterBody();
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fnotEqual_005f8.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f8);
	    return false;
	  }

	  /**
	   * Disabled oracle checkbox, same id oracle, from disabledCheckboxTagPool.
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f9(JspTag _jspx_th_nested_005fnotEqual_005f8, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f9 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
	    _jspx_th_nested_005fcheckbox_005f9.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fcheckbox_005f9.setParent((Tag) _jspx_th_nested_005fnotEqual_005f8);
	    _jspx_th_nested_005fcheckbox_005f9.setProperty("appliedModules.oracle.enable");
	    _jspx_th_nested_005fcheckbox_005f9.setValue("true");
	    _jspx_th_nested_005fcheckbox_005f9.setDisabled(true);
	    _jspx_th_nested_005fcheckbox_005f9.setStyleId("oracle");
	    int _jspx_eval_nested_005fcheckbox_005f9 = _jspx_th_nested_005fcheckbox_005f9.doStartTag();
	    if (_jspx_th_nested_005fcheckbox_005f9.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f9);
	    return false;
	  }

	  // Domino module
	  private boolean _jspx_meth_nested_005fhidden_005f7(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    // Show flag for domino, id dominoShow. changeOS allows domino on Windows and Mac but not
    // Linux, so a Linux choice disables the box even when dominoShow is "true".
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
	    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f7 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
	    _jspx_th_nested_005fhidden_005f7.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fhidden_005f7.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fhidden_005f7.setProperty("appliedModules.domino.show");
	    _jspx_th_nested_005fhidden_005f7.setStyleId("dominoShow");
	    int _jspx_eval_nested_005fhidden_005f7 = _jspx_th_nested_005fhidden_005f7.doStartTag();
	    if (_jspx_th_nested_005fhidden_005f7.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f7);
	    return false;
	  }

	  /**
	   * Enabled domino path when appliedModules.domino.show is "true".
	   */
	  private boolean _jspx_meth_nested_005fequal_005f9(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
	    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
	    _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fequal_005f9.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fequal_005f9.setProperty("appliedModules.domino.show");
	    _jspx_th_nested_005fequal_005f9.setValue("true");
	    int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
	    if (_jspx_eval_nested_005fequal_005f9 != Tag.SKIP_BODY) {
	      do {
	        out.write("\r\n\t\t\t\t\t");
	        if (_jspx_meth_nested_005fcheckbox_005f10(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
            return true;
	        out.write("\r\n\t\t\t\t");
	        int evalDoAfterBody = _jspx_th_nested_005fequal_005f9.doAfterBody();
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fequal_005f9.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    equalTagPool.reuse(_jspx_th_nested_005fequal_005f9);
	    return false;
	  }

	  /**
	   * domino checkbox bound to appliedModules.domino.enable, id domino. Example: the stored OS
	   * is Linux, so the ready handler's changeOS call unchecks it on load even if the bean held
	   * "true".
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f10(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f10 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
	    _jspx_th_nested_005fcheckbox_005f10.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fcheckbox_005f10.setParent((Tag) _jspx_th_nested_005fequal_005f9);
	    _jspx_th_nested_005fcheckbox_005f10.setProperty("appliedModules.domino.enable");
	    _jspx_th_nested_005fcheckbox_005f10.setValue("true");
	    _jspx_th_nested_005fcheckbox_005f10.setStyleId("domino");
	    int _jspx_eval_nested_005fcheckbox_005f10 = _jspx_th_nested_005fcheckbox_005f10.doStartTag();
	    if (_jspx_th_nested_005fcheckbox_005f10.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f10);
	    return false;
	  }

	  /**
	   * Disabled domino path for any other show value.
	   */
	  private boolean _jspx_meth_nested_005fnotEqual_005f9(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
	    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
	    _jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fnotEqual_005f9.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fnotEqual_005f9.setProperty("appliedModules.domino.show");
	    _jspx_th_nested_005fnotEqual_005f9.setValue("true");
	    int _jspx_eval_nested_005fnotEqual_005f9 = _jspx_th_nested_005fnotEqual_005f9.doStartTag();
	    if (_jspx_eval_nested_005fnotEqual_005f9 != Tag.SKIP_BODY) {
	      do {
	        out.write("\r\n\t\t\t\t\t");
	        if (_jspx_meth_nested_005fcheckbox_005f11(_jspx_th_nested_005fnotEqual_005f9, _jspx_page_context))
            return true;
	        out.write("\r\n\t\t\t\t");
	        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f9.doAfterBody();
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f9);
	    return false;
	  }

	  /**
	   * Disabled domino checkbox, same id domino, so changeOS still addresses it but cannot enable
	   * it.
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f11(JspTag _jspx_th_nested_005fnotEqual_005f9, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f11 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
	    _jspx_th_nested_005fcheckbox_005f11.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fcheckbox_005f11.setParent((Tag) _jspx_th_nested_005fnotEqual_005f9);
	    _jspx_th_nested_005fcheckbox_005f11.setProperty("appliedModules.domino.enable");
	    _jspx_th_nested_005fcheckbox_005f11.setValue("true");
	    _jspx_th_nested_005fcheckbox_005f11.setDisabled(true);
	    _jspx_th_nested_005fcheckbox_005f11.setStyleId("domino");
	    int _jspx_eval_nested_005fcheckbox_005f11 = _jspx_th_nested_005fcheckbox_005f11.doStartTag();
	    if (_jspx_th_nested_005fcheckbox_005f11.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f11);
	    return false;
	  }

	  // Notes module
	  private boolean _jspx_meth_nested_005fhidden_005f8(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    // Show flag for notes, id notesShow. Only the Windows branch of changeOS allows notes.
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
	    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f8 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
	    _jspx_th_nested_005fhidden_005f8.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fhidden_005f8.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fhidden_005f8.setProperty("appliedModules.notes.show");
	    _jspx_th_nested_005fhidden_005f8.setStyleId("notesShow");
	    int _jspx_eval_nested_005fhidden_005f8 = _jspx_th_nested_005fhidden_005f8.doStartTag();
	    if (_jspx_th_nested_005fhidden_005f8.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f8);
	    return false;
	  }

	  /**
	   * Enabled notes path when appliedModules.notes.show is "true".
	   */
	  private boolean _jspx_meth_nested_005fequal_005f10(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
	    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
	    _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fequal_005f10.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fequal_005f10.setProperty("appliedModules.notes.show");
	    _jspx_th_nested_005fequal_005f10.setValue("true");
	    int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
	    if (_jspx_eval_nested_005fequal_005f10 != Tag.SKIP_BODY) {
	      do {
	        out.write("\r\n\t\t\t\t\t");
	        if (_jspx_meth_nested_005fcheckbox_005f12(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
            return true;
	        out.write("\r\n\t\t\t\t");
	        int evalDoAfterBody = _jspx_th_nested_005fequal_005f10.doAfterBody();
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fequal_005f10.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    equalTagPool.reuse(_jspx_th_nested_005fequal_005f10);
	    return false;
	  }

	  /**
	   * notes checkbox, id notes, value "true". On Mac or Linux, setModule disables and unchecks
	   * it.
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f12(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f12 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
	    _jspx_th_nested_005fcheckbox_005f12.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fcheckbox_005f12.setParent((Tag) _jspx_th_nested_005fequal_005f10);
	    _jspx_th_nested_005fcheckbox_005f12.setProperty("appliedModules.notes.enable");
	    _jspx_th_nested_005fcheckbox_005f12.setValue("true");
	    _jspx_th_nested_005fcheckbox_005f12.setStyleId("notes");
	    int _jspx_eval_nested_005fcheckbox_005f12 = _jspx_th_nested_005fcheckbox_005f12.doStartTag();
	    if (_jspx_th_nested_005fcheckbox_005f12.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f12);
	    return false;
	  }

	  /**
	   * Disabled notes path for any other show value.
	   */
	  private boolean _jspx_meth_nested_005fnotEqual_005f10(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
	    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f10 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
	    _jspx_th_nested_005fnotEqual_005f10.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fnotEqual_005f10.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fnotEqual_005f10.setProperty("appliedModules.notes.show");
	    _jspx_th_nested_005fnotEqual_005f10.setValue("true");
	    int _jspx_eval_nested_005fnotEqual_005f10 = _jspx_th_nested_005fnotEqual_005f10.doStartTag();
	    if (_jspx_eval_nested_005fnotEqual_005f10 != Tag.SKIP_BODY) {
	      do {
	        out.write("\r\n\t\t\t\t\t");
	        if (_jspx_meth_nested_005fcheckbox_005f13(_jspx_th_nested_005fnotEqual_005f10, _jspx_page_context))
            return true;
	        out.write("\r\n\t\t\t\t");
	        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f10.doAfterBody();
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fnotEqual_005f10.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f10);
	    return false;
	  }

	  /**
	   * Disabled notes checkbox drawn from the disabled pool; same id notes.
	   */
	  private boolean _jspx_meth_nested_005fcheckbox_005f13(JspTag _jspx_th_nested_005fnotEqual_005f10, PageContext _jspx_page_context)
	          throws Exception
  {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
	    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f13 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
	    _jspx_th_nested_005fcheckbox_005f13.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fcheckbox_005f13.setParent((Tag) _jspx_th_nested_005fnotEqual_005f10);
	    _jspx_th_nested_005fcheckbox_005f13.setProperty("appliedModules.notes.enable");
	    _jspx_th_nested_005fcheckbox_005f13.setValue("true");
	    _jspx_th_nested_005fcheckbox_005f13.setDisabled(true);
	    _jspx_th_nested_005fcheckbox_005f13.setStyleId("notes");
	    int _jspx_eval_nested_005fcheckbox_005f13 = _jspx_th_nested_005fcheckbox_005f13.doStartTag();
	    if (_jspx_th_nested_005fcheckbox_005f13.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f13);
	    return false;
	  }
	  
	  // MS system backup module
	  private boolean _jspx_meth_nested_005fhidden_005f9(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
	          throws Exception
  {
    // Show flag for msSysBkp, id msSysBkpShow. Only the Windows branch of changeOS allows
    // msSysBkp.
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
	    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f9 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
	    _jspx_th_nested_005fhidden_005f9.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fhidden_005f9.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fhidden_005f9.setProperty("appliedModules.msSysBkp.show");
	    _jspx_th_nested_005fhidden_005f9.setStyleId("msSysBkpShow");
	    int _jspx_eval_nested_005fhidden_005f9 = _jspx_th_nested_005fhidden_005f9.doStartTag();
	    if (_jspx_th_nested_005fhidden_005f9.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f9);
	    return false;
	  }

	  /**
	   * Enabled msSysBkp path when appliedModules.msSysBkp.show is "true". The checkbox it calls
	   * comes from _005fnested_005fcheckbox rather than checkboxTagPool.
	   */
	  private boolean _jspx_meth_nested_005fequal_005f11(JspTag _jspx_parent_tag, PageContext _jspx_page_context)
	          throws java.lang.Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
	    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
	    _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
	    _jspx_th_nested_005fequal_005f11.setParent((Tag) _jspx_parent_tag);
	    _jspx_th_nested_005fequal_005f11.setProperty("appliedModules.msSysBkp.show");
	    _jspx_th_nested_005fequal_005f11.setValue("true");
	    int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
	    if (_jspx_eval_nested_005fequal_005f11 != Tag.SKIP_BODY) {
	      do {
	        out.write("\r\n\t\t\t\t\t");
	        if (_jspx_meth_nested_005fcheckbox_005f14(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
            return true;
	        out.write("\r\n\t\t\t\t");
	        int evalDoAfterBody = _jspx_th_nested_005fequal_005f11.doAfterBody();
	        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
	          break;
      } while (true);
	    }
	    if (_jspx_th_nested_005fequal_005f11.doEndTag() == Tag.SKIP_PAGE) 
	      return true;
	    equalTagPool.reuse(_jspx_th_nested_005fequal_005f11);
	    return false;
	  }

    /**
     * Declared here between helpers; like the other pools, they are assigned in _jspInit and
     * released in _jspDestroy.
     */
    private TagHandlerPool _005fnested_005fequal;
    private TagHandlerPool _005fnested_005fnotEqual;
    private TagHandlerPool _005fnested_005fhidden;
    private TagHandlerPool _005fnested_005fcheckbox;
    private TagHandlerPool _005fnested_005fcheckbox_005fdisabled;

    /**
     * msSysBkp checkbox bound to appliedModules.msSysBkp.enable, id msSysBkp, from
     * _005fnested_005fcheckbox.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f14 = (NestedCheckboxTag) _005fnested_005fcheckbox.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f14.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f14.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fcheckbox_005f14.setProperty("appliedModules.msSysBkp.enable");
        _jspx_th_nested_005fcheckbox_005f14.setValue("true");
        _jspx_th_nested_005fcheckbox_005f14.setStyleId("msSysBkp");
        int _jspx_eval_nested_005fcheckbox_005f14 = _jspx_th_nested_005fcheckbox_005f14.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f14.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f14);
        return false;
    }

    /**
     * Disabled msSysBkp path, using _005fnested_005fnotEqual. It writes only when msSysBkp.show is
     * not "true".
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f11(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f11 = (NestedNotEqualTag) _005fnested_005fnotEqual.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f11.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f11.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fnotEqual_005f11.setProperty("appliedModules.msSysBkp.show");
        _jspx_th_nested_005fnotEqual_005f11.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f11 = _jspx_th_nested_005fnotEqual_005f11.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f11 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f15((JspTag) _jspx_th_nested_005fnotEqual_005f11, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f11.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f11.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fnotEqual.reuse(_jspx_th_nested_005fnotEqual_005f11);
        return false;
    }

    /**
     * Disabled msSysBkp checkbox from _005fnested_005fcheckbox_005fdisabled, the pool kept for
     * disabled checkboxes in this group.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f15(JspTag _jspx_th_nested_005fnotEqual_005f11, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f15 = (NestedCheckboxTag) _005fnested_005fcheckbox_005fdisabled.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f15.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f15.setParent((Tag) _jspx_th_nested_005fnotEqual_005f11);
        _jspx_th_nested_005fcheckbox_005f15.setProperty("appliedModules.msSysBkp.enable");
        _jspx_th_nested_005fcheckbox_005f15.setValue("true");
        _jspx_th_nested_005fcheckbox_005f15.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f15.setStyleId("msSysBkp");
        int _jspx_eval_nested_005fcheckbox_005f15 = _jspx_th_nested_005fcheckbox_005f15.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f15.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox_005fdisabled.reuse(_jspx_th_nested_005fcheckbox_005f15);
        return false;
    }

    /**
     * Show flag for msSysStateBkp, id msSysStateBkpShow, from _005fnested_005fhidden. Only Windows
     * allows msSysStateBkp in changeOS.
     */
    private boolean _jspx_meth_nested_005fhidden_005f10(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f10 = (NestedHiddenTag) _005fnested_005fhidden.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f10.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f10.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fhidden_005f10.setProperty("appliedModules.msSysStateBkp.show");
        _jspx_th_nested_005fhidden_005f10.setStyleId("msSysStateBkpShow");
        int _jspx_eval_nested_005fhidden_005f10 = _jspx_th_nested_005fhidden_005f10.doStartTag();
        if (_jspx_th_nested_005fhidden_005f10.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fhidden.reuse(_jspx_th_nested_005fhidden_005f10);
        return false;
    }

    /**
     * Enabled msSysStateBkp path when its show flag is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) _005fnested_005fequal.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f12.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fequal_005f12.setProperty("appliedModules.msSysStateBkp.show");
        _jspx_th_nested_005fequal_005f12.setValue("true");
        int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
        if (_jspx_eval_nested_005fequal_005f12 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f16((JspTag) _jspx_th_nested_005fequal_005f12, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f12.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f12);
        return false;
    }

    /**
     * msSysStateBkp checkbox, id msSysStateBkp, value "true". Example: picking Mac calls
     * setModule("msSysStateBkp", false), which disables it and clears its check.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f16(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f16 = (NestedCheckboxTag) _005fnested_005fcheckbox.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f16.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f16.setParent((Tag) _jspx_th_nested_005fequal_005f12);
        _jspx_th_nested_005fcheckbox_005f16.setProperty("appliedModules.msSysStateBkp.enable");
        _jspx_th_nested_005fcheckbox_005f16.setValue("true");
        _jspx_th_nested_005fcheckbox_005f16.setStyleId("msSysStateBkp");
        int _jspx_eval_nested_005fcheckbox_005f16 = _jspx_th_nested_005fcheckbox_005f16.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f16.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f16);
        return false;
    }

    /**
     * Disabled msSysStateBkp path for any other show value.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f12 = (NestedNotEqualTag) _005fnested_005fnotEqual.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f12.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fnotEqual_005f12.setProperty("appliedModules.msSysStateBkp.show");
        _jspx_th_nested_005fnotEqual_005f12.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f12 = _jspx_th_nested_005fnotEqual_005f12.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f12 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f17((JspTag) _jspx_th_nested_005fnotEqual_005f12, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f12.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f12.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fnotEqual.reuse(_jspx_th_nested_005fnotEqual_005f12);
        return false;
    }

    /**
     * Disabled msSysStateBkp checkbox; setModule reads the same value that is not "true" from
     * msSysStateBkpShow and keeps it disabled.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f17(JspTag _jspx_th_nested_005fnotEqual_005f12, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f17 = (NestedCheckboxTag) _005fnested_005fcheckbox_005fdisabled.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f17.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f17.setParent((Tag) _jspx_th_nested_005fnotEqual_005f12);
        _jspx_th_nested_005fcheckbox_005f17.setProperty("appliedModules.msSysStateBkp.enable");
        _jspx_th_nested_005fcheckbox_005f17.setValue("true");
        _jspx_th_nested_005fcheckbox_005f17.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f17.setStyleId("msSysStateBkp");
        int _jspx_eval_nested_005fcheckbox_005f17 = _jspx_th_nested_005fcheckbox_005f17.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f17.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox_005fdisabled.reuse(_jspx_th_nested_005fcheckbox_005f17);
        return false;
    }

    /**
     * Show flag for vmware, id vmwareShow. All three changeOS branches allow vmware.
     */
    private boolean _jspx_meth_nested_005fhidden_005f11(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f11 = (NestedHiddenTag) _005fnested_005fhidden.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f11.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f11.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fhidden_005f11.setProperty("appliedModules.vmware.show");
        _jspx_th_nested_005fhidden_005f11.setStyleId("vmwareShow");
        int _jspx_eval_nested_005fhidden_005f11 = _jspx_th_nested_005fhidden_005f11.doStartTag();
        if (_jspx_th_nested_005fhidden_005f11.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fhidden.reuse(_jspx_th_nested_005fhidden_005f11);
        return false;
    }

    /**
     * Enabled vmware path when appliedModules.vmware.show is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag) _005fnested_005fequal.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f13.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fequal_005f13.setProperty("appliedModules.vmware.show");
        _jspx_th_nested_005fequal_005f13.setValue("true");
        int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
        if (_jspx_eval_nested_005fequal_005f13 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f18((JspTag) _jspx_th_nested_005fequal_005f13, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f13.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f13);
        return false;
    }

    /**
     * vmware checkbox bound to appliedModules.vmware.enable, id vmware.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f18(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f18 = (NestedCheckboxTag) _005fnested_005fcheckbox.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f18.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f18.setParent((Tag) _jspx_th_nested_005fequal_005f13);
        _jspx_th_nested_005fcheckbox_005f18.setProperty("appliedModules.vmware.enable");
        _jspx_th_nested_005fcheckbox_005f18.setValue("true");
        _jspx_th_nested_005fcheckbox_005f18.setStyleId("vmware");
        int _jspx_eval_nested_005fcheckbox_005f18 = _jspx_th_nested_005fcheckbox_005f18.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f18.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f18);
        return false;
    }

    /**
     * Disabled vmware path; exactly one of this and equal13 writes its body.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f13 = (NestedNotEqualTag) _005fnested_005fnotEqual.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f13.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f13.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fnotEqual_005f13.setProperty("appliedModules.vmware.show");
        _jspx_th_nested_005fnotEqual_005f13.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f13 = _jspx_th_nested_005fnotEqual_005f13.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f13 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f19((JspTag) _jspx_th_nested_005fnotEqual_005f13, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f13.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f13.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fnotEqual.reuse(_jspx_th_nested_005fnotEqual_005f13);
        return false;
    }

    /**
     * Disabled vmware checkbox, same id vmware, from the disabled pool of this group.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f19(JspTag _jspx_th_nested_005fnotEqual_005f13, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f19 = (NestedCheckboxTag) _005fnested_005fcheckbox_005fdisabled.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f19.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f19.setParent((Tag) _jspx_th_nested_005fnotEqual_005f13);
        _jspx_th_nested_005fcheckbox_005f19.setProperty("appliedModules.vmware.enable");
        _jspx_th_nested_005fcheckbox_005f19.setValue("true");
        _jspx_th_nested_005fcheckbox_005f19.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f19.setStyleId("vmware");
        int _jspx_eval_nested_005fcheckbox_005f19 = _jspx_th_nested_005fcheckbox_005f19.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f19.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox_005fdisabled.reuse(_jspx_th_nested_005fcheckbox_005f19);
        return false;
    }

    /**
     * Show flag for msHyperV, id msHyperVShow. Only the Windows branch of changeOS allows
     * msHyperV.
     */
    private boolean _jspx_meth_nested_005fhidden_005f12(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f12 = (NestedHiddenTag) _005fnested_005fhidden.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f12.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f12.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fhidden_005f12.setProperty("appliedModules.msHyperV.show");
        _jspx_th_nested_005fhidden_005f12.setStyleId("msHyperVShow");
        int _jspx_eval_nested_005fhidden_005f12 = _jspx_th_nested_005fhidden_005f12.doStartTag();
        if (_jspx_th_nested_005fhidden_005f12.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fhidden.reuse(_jspx_th_nested_005fhidden_005f12);
        return false;
    }

    /**
     * Enabled msHyperV path when its show flag is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f14 = (NestedEqualTag) _005fnested_005fequal.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f14.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fequal_005f14.setProperty("appliedModules.msHyperV.show");
        _jspx_th_nested_005fequal_005f14.setValue("true");
        int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
        if (_jspx_eval_nested_005fequal_005f14 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f20((JspTag) _jspx_th_nested_005fequal_005f14, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f14.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f14);
        return false;
    }

    /**
     * msHyperV checkbox, id msHyperV, value "true". Example: stored OS Mac, so the ready handler
     * unchecks and disables it on load.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f20(JspTag _jspx_th_nested_005fequal_005f14, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f20 = (NestedCheckboxTag) _005fnested_005fcheckbox.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f20.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f20.setParent((Tag) _jspx_th_nested_005fequal_005f14);
        _jspx_th_nested_005fcheckbox_005f20.setProperty("appliedModules.msHyperV.enable");
        _jspx_th_nested_005fcheckbox_005f20.setValue("true");
        _jspx_th_nested_005fcheckbox_005f20.setStyleId("msHyperV");
        int _jspx_eval_nested_005fcheckbox_005f20 = _jspx_th_nested_005fcheckbox_005f20.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f20.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f20);
        return false;
    }

    /**
     * Disabled msHyperV path for any other show value.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f14 = (NestedNotEqualTag) _005fnested_005fnotEqual.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f14.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f14.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fnotEqual_005f14.setProperty("appliedModules.msHyperV.show");
        _jspx_th_nested_005fnotEqual_005f14.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f14 = _jspx_th_nested_005fnotEqual_005f14.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f14 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f21((JspTag) _jspx_th_nested_005fnotEqual_005f14, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f14.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f14.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fnotEqual.reuse(_jspx_th_nested_005fnotEqual_005f14);
        return false;
    }

    /**
     * Disabled msHyperV checkbox; the browser leaves it out of the submission.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f21(JspTag _jspx_th_nested_005fnotEqual_005f14, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f21 = (NestedCheckboxTag) _005fnested_005fcheckbox_005fdisabled.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f21.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f21.setParent((Tag) _jspx_th_nested_005fnotEqual_005f14);
        _jspx_th_nested_005fcheckbox_005f21.setProperty("appliedModules.msHyperV.enable");
        _jspx_th_nested_005fcheckbox_005f21.setValue("true");
        _jspx_th_nested_005fcheckbox_005f21.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f21.setStyleId("msHyperV");
        int _jspx_eval_nested_005fcheckbox_005f21 = _jspx_th_nested_005fcheckbox_005f21.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f21.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox_005fdisabled.reuse(_jspx_th_nested_005fcheckbox_005f21);
        return false;
    }

    /**
     * Show flag for msExMail, id msExMailShow. Only the Windows branch of changeOS allows
     * msExMail.
     */
    private boolean _jspx_meth_nested_005fhidden_005f13(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f13 = (NestedHiddenTag) _005fnested_005fhidden.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f13.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f13.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fhidden_005f13.setProperty("appliedModules.msExMail.show");
        _jspx_th_nested_005fhidden_005f13.setStyleId("msExMailShow");
        int _jspx_eval_nested_005fhidden_005f13 = _jspx_th_nested_005fhidden_005f13.doStartTag();
        if (_jspx_th_nested_005fhidden_005f13.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fhidden.reuse(_jspx_th_nested_005fhidden_005f13);
        return false;
    }

    /**
     * Enabled msExMail path when appliedModules.msExMail.show is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f15 = (NestedEqualTag) _005fnested_005fequal.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f15.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fequal_005f15.setProperty("appliedModules.msExMail.show");
        _jspx_th_nested_005fequal_005f15.setValue("true");
        int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
        if (_jspx_eval_nested_005fequal_005f15 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f22((JspTag) _jspx_th_nested_005fequal_005f15, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f15.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f15);
        return false;
    }

    /**
     * msExMail checkbox bound to appliedModules.msExMail.enable, id msExMail.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f22(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f22 = (NestedCheckboxTag) _005fnested_005fcheckbox.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f22.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f22.setParent((Tag) _jspx_th_nested_005fequal_005f15);
        _jspx_th_nested_005fcheckbox_005f22.setProperty("appliedModules.msExMail.enable");
        _jspx_th_nested_005fcheckbox_005f22.setValue("true");
        _jspx_th_nested_005fcheckbox_005f22.setStyleId("msExMail");
        int _jspx_eval_nested_005fcheckbox_005f22 = _jspx_th_nested_005fcheckbox_005f22.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f22.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f22);
        return false;
    }

    /**
     * Disabled msExMail path for any other show value.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f15(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:notEqual
        NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f15 = (NestedNotEqualTag) _005fnested_005fnotEqual.get(NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f15.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fnotEqual_005f15.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fnotEqual_005f15.setProperty("appliedModules.msExMail.show");
        _jspx_th_nested_005fnotEqual_005f15.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f15 = _jspx_th_nested_005fnotEqual_005f15.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f15 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f23((JspTag) _jspx_th_nested_005fnotEqual_005f15, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f15.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f15.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fnotEqual.reuse(_jspx_th_nested_005fnotEqual_005f15);
        return false;
    }

    /**
     * Disabled msExMail checkbox from _005fnested_005fcheckbox_005fdisabled; same id msExMail.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f23(JspTag _jspx_th_nested_005fnotEqual_005f15, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f23 = (NestedCheckboxTag) _005fnested_005fcheckbox_005fdisabled.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f23.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f23.setParent((Tag) _jspx_th_nested_005fnotEqual_005f15);
        _jspx_th_nested_005fcheckbox_005f23.setProperty("appliedModules.msExMail.enable");
        _jspx_th_nested_005fcheckbox_005f23.setValue("true");
        _jspx_th_nested_005fcheckbox_005f23.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f23.setStyleId("msExMail");
        int _jspx_eval_nested_005fcheckbox_005f23 = _jspx_th_nested_005fcheckbox_005f23.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f23.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox_005fdisabled.reuse(_jspx_th_nested_005fcheckbox_005f23);
        return false;
    }

    /**
     * Show flag for shadowProtect, id shadowProtectShow. Only the Windows branch of changeOS
     * allows shadowProtect.
     */
    private boolean _jspx_meth_nested_005fhidden_005f14(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:hidden
        NestedHiddenTag _jspx_th_nested_005fhidden_005f14 = (NestedHiddenTag) _005fnested_005fhidden.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f14.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f14.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fhidden_005f14.setProperty("appliedModules.shadowProtect.show");
        _jspx_th_nested_005fhidden_005f14.setStyleId("shadowProtectShow");
        int _jspx_eval_nested_005fhidden_005f14 = _jspx_th_nested_005fhidden_005f14.doStartTag();
        if (_jspx_th_nested_005fhidden_005f14.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fhidden.reuse(_jspx_th_nested_005fhidden_005f14);
        return false;
    }

    /**
     * Enabled shadowProtect path, using _005fnested_005fequal.
     */
    private boolean _jspx_meth_nested_005fequal_005f16(JspTag _jspx_parent, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        //  nested:equal
        NestedEqualTag _jspx_th_nested_005fequal_005f16 = (NestedEqualTag) _005fnested_005fequal.get(NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fequal_005f16.setParent((Tag) _jspx_parent);
        _jspx_th_nested_005fequal_005f16.setProperty("appliedModules.shadowProtect.show");
        _jspx_th_nested_005fequal_005f16.setValue("true");
        int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
        if (_jspx_eval_nested_005fequal_005f16 != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f24((JspTag) _jspx_th_nested_005fequal_005f16, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f16.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fequal.reuse(_jspx_th_nested_005fequal_005f16);
        return false;
    }

    /**
     * shadowProtect checkbox, id shadowProtect, from _005fnested_005fcheckbox.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f24(JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context)
        throws java.lang.Throwable {
        PageContext pageContext = _jspx_page_context;
        //  nested:checkbox
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f24 = (NestedCheckboxTag) _005fnested_005fcheckbox.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f24.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f24.setParent((Tag) _jspx_th_nested_005fequal_005f16);
        _jspx_th_nested_005fcheckbox_005f24.setProperty("appliedModules.shadowProtect.enable");
        _jspx_th_nested_005fcheckbox_005f24.setValue("true");
        _jspx_th_nested_005fcheckbox_005f24.setStyleId("shadowProtect");
        int _jspx_eval_nested_005fcheckbox_005f24 = _jspx_th_nested_005fcheckbox_005f24.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f24.doEndTag() == Tag.SKIP_PAGE) {
            return true;
        }
        _005fnested_005fcheckbox.reuse(_jspx_th_nested_005fcheckbox_005f24);
        return false;
    }

    /**
     * Disabled shadowProtect path. Unlike the equal helper for the same module, it draws from
     * notEqualTagPool.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fnotEqual_005f16(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(_jspx_page_context);
        notEqualTag.setParent((Tag) parentTag);
        notEqualTag.setProperty("appliedModules.shadowProtect.show");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f25((JspTag) notEqualTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = notEqualTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * Disabled shadowProtect checkbox from disabledCheckboxTagPool, same id shadowProtect.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f25(JspTag _jspx_th_nested_005fnotEqual_005f16, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f25 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f25.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f25.setParent((Tag) _jspx_th_nested_005fnotEqual_005f16);
        _jspx_th_nested_005fcheckbox_005f25.setProperty("appliedModules.shadowProtect.enable");
        _jspx_th_nested_005fcheckbox_005f25.setValue("true");
        _jspx_th_nested_005fcheckbox_005f25.setDisabled( true );
        _jspx_th_nested_005fcheckbox_005f25.setStyleId("shadowProtect");
        _jspx_th_nested_005fcheckbox_005f25.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f25.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f25);
        return false;
    }

    /**
     * Show flag for cloudFile, id cloudFileShow, from hiddenTagPool2. All three changeOS branches
     * allow cloudFile.
     */
    private boolean _jspx_meth_nested_005fhidden_005f15(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedHiddenTag _jspx_th_nested_005fhidden_005f15 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f15.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f15.setParent((Tag) parentTag);
        _jspx_th_nested_005fhidden_005f15.setProperty("appliedModules.cloudFile.show");
        _jspx_th_nested_005fhidden_005f15.setStyleId("cloudFileShow");
        _jspx_th_nested_005fhidden_005f15.doStartTag();
        if (_jspx_th_nested_005fhidden_005f15.doEndTag() == Tag.SKIP_PAGE)
            return true;
        hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f15);
        return false;
    }

    /**
     * Enabled cloudFile path when appliedModules.cloudFile.show is "true".
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fequal_005f17(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag) parentTag);
        equalTag.setProperty("appliedModules.cloudFile.show");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f26((JspTag) equalTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = equalTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * cloudFile checkbox bound to appliedModules.cloudFile.enable, id cloudFile.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f26(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f26 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f26.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f26.setParent((Tag) _jspx_th_nested_005fequal_005f17);
        _jspx_th_nested_005fcheckbox_005f26.setProperty("appliedModules.cloudFile.enable");
        _jspx_th_nested_005fcheckbox_005f26.setValue("true");
        _jspx_th_nested_005fcheckbox_005f26.setStyleId("cloudFile");
        _jspx_th_nested_005fcheckbox_005f26.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f26.doEndTag() == Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f26);
        return false;
    }

    /**
     * Disabled cloudFile path for any other show value.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fnotEqual_005f17(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(_jspx_page_context);
        notEqualTag.setParent((Tag) parentTag);
        notEqualTag.setProperty("appliedModules.cloudFile.show");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f27((JspTag) notEqualTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = notEqualTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * Disabled cloudFile checkbox. setDisabled is called before doStartTag, so the disabled
     * attribute is part of the written input.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f27(JspTag _jspx_th_nested_005fnotEqual_005f17, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f27 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f27.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f27.setParent((Tag) _jspx_th_nested_005fnotEqual_005f17);
        _jspx_th_nested_005fcheckbox_005f27.setProperty("appliedModules.cloudFile.enable");
        _jspx_th_nested_005fcheckbox_005f27.setValue("true");
        _jspx_th_nested_005fcheckbox_005f27.setDisabled( true );
        _jspx_th_nested_005fcheckbox_005f27.setStyleId("cloudFile");
        _jspx_th_nested_005fcheckbox_005f27.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f27.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f27);
        return false;
    }

    /**
     * Show flag for office365ExchangeOnline, id office365ExchangeOnlineShow. All three changeOS
     * branches allow this module.
     */
    private boolean _jspx_meth_nested_005fhidden_005f16(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedHiddenTag _jspx_th_nested_005fhidden_005f16 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f16.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f16.setParent((Tag) parentTag);
        _jspx_th_nested_005fhidden_005f16.setProperty("appliedModules.office365ExchangeOnline.show");
        _jspx_th_nested_005fhidden_005f16.setStyleId("office365ExchangeOnlineShow");
        _jspx_th_nested_005fhidden_005f16.doStartTag();
        if (_jspx_th_nested_005fhidden_005f16.doEndTag() == Tag.SKIP_PAGE)
            return true;
        hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f16);
        return false;
    }

    /**
     * Enabled office365ExchangeOnline path when its show flag is "true".
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fequal_005f18(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag) parentTag);
        equalTag.setProperty("appliedModules.office365ExchangeOnline.show");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f28((JspTag) equalTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = equalTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * office365ExchangeOnline checkbox, id office365ExchangeOnline, value "true".
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f28(JspTag _jspx_th_nested_005fequal_005f18, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f28 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f28.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f28.setParent((Tag) _jspx_th_nested_005fequal_005f18);
        _jspx_th_nested_005fcheckbox_005f28.setProperty("appliedModules.office365ExchangeOnline.enable");
        _jspx_th_nested_005fcheckbox_005f28.setValue("true");
        _jspx_th_nested_005fcheckbox_005f28.setStyleId("office365ExchangeOnline");
        _jspx_th_nested_005fcheckbox_005f28.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f28.doEndTag() == Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f28);
        return false;
    }

    /**
     * Disabled office365ExchangeOnline path for any other show value.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fnotEqual_005f18(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(_jspx_page_context);
        notEqualTag.setParent((Tag) parentTag);
        notEqualTag.setProperty("appliedModules.office365ExchangeOnline.show");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f29((JspTag) notEqualTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = notEqualTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * Disabled office365ExchangeOnline checkbox. Here setDisabled is called before setValue; any
     * order works as long as every setter runs before doStartTag.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f29(JspTag _jspx_th_nested_005fnotEqual_005f18, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f29 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f29.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f29.setParent((Tag) _jspx_th_nested_005fnotEqual_005f18);
        _jspx_th_nested_005fcheckbox_005f29.setProperty("appliedModules.office365ExchangeOnline.enable");
        _jspx_th_nested_005fcheckbox_005f29.setDisabled( true );
        _jspx_th_nested_005fcheckbox_005f29.setValue("true");
        _jspx_th_nested_005fcheckbox_005f29.setStyleId("office365ExchangeOnline");
        _jspx_th_nested_005fcheckbox_005f29.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f29.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f29);
        return false;
    }

    /**
     * Show flag for mariaDB, id mariaDBShow. All three changeOS branches allow mariaDB.
     */
    private boolean _jspx_meth_nested_005fhidden_005f17(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedHiddenTag _jspx_th_nested_005fhidden_005f17 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f17.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f17.setParent((Tag) parentTag);
        _jspx_th_nested_005fhidden_005f17.setProperty("appliedModules.mariaDB.show");
        _jspx_th_nested_005fhidden_005f17.setStyleId("mariaDBShow");
        _jspx_th_nested_005fhidden_005f17.doStartTag();
        if (_jspx_th_nested_005fhidden_005f17.doEndTag() == Tag.SKIP_PAGE)
            return true;
        hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f17);
        return false;
    }

    /**
     * Enabled mariaDB path when appliedModules.mariaDB.show is "true".
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fequal_005f19(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag) parentTag);
        equalTag.setProperty("appliedModules.mariaDB.show");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f30((JspTag) equalTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = equalTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * mariaDB checkbox bound to appliedModules.mariaDB.enable, id mariaDB.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f30(JspTag _jspx_th_nested_005fequal_005f19, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f30 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f30.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f30.setParent((Tag) _jspx_th_nested_005fequal_005f19);
        _jspx_th_nested_005fcheckbox_005f30.setProperty("appliedModules.mariaDB.enable");
        _jspx_th_nested_005fcheckbox_005f30.setValue("true");
        _jspx_th_nested_005fcheckbox_005f30.setStyleId("mariaDB");
        _jspx_th_nested_005fcheckbox_005f30.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f30.doEndTag() == Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f30);
        return false;
    }

    /**
     * Disabled mariaDB path for any other show value.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fnotEqual_005f19(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(_jspx_page_context);
        notEqualTag.setParent((Tag) parentTag);
        notEqualTag.setProperty("appliedModules.mariaDB.show");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f31((JspTag) notEqualTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = notEqualTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * Disabled mariaDB checkbox, same id mariaDB, from the disabled pool.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f31(JspTag _jspx_th_nested_005fnotEqual_005f19, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f31 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f31.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f31.setParent((Tag) _jspx_th_nested_005fnotEqual_005f19);
        _jspx_th_nested_005fcheckbox_005f31.setProperty("appliedModules.mariaDB.enable");
        _jspx_th_nested_005fcheckbox_005f31.setValue("true");
        _jspx_th_nested_005fcheckbox_005f31.setDisabled( true );
        _jspx_th_nested_005fcheckbox_005f31.setStyleId("mariaDB");
        _jspx_th_nested_005fcheckbox_005f31.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f31.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f31);
        return false;
    }

    /**
     * Show flag for linuxBareMetal, id linuxBareMetalShow. Only the Linux branch of changeOS
     * allows linuxBareMetal.
     */
    private boolean _jspx_meth_nested_005fhidden_005f18(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedHiddenTag _jspx_th_nested_005fhidden_005f18 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f18.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f18.setParent((Tag) parentTag);
        _jspx_th_nested_005fhidden_005f18.setProperty("appliedModules.linuxBareMetal.show");
        _jspx_th_nested_005fhidden_005f18.setStyleId("linuxBareMetalShow");
        _jspx_th_nested_005fhidden_005f18.doStartTag();
        if (_jspx_th_nested_005fhidden_005f18.doEndTag() == Tag.SKIP_PAGE)
            return true;
        hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f18);
        return false;
    }

    /**
     * Enabled linuxBareMetal path when its show flag is "true".
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fequal_005f20(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag) parentTag);
        equalTag.setProperty("appliedModules.linuxBareMetal.show");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f32((JspTag) equalTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = equalTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * linuxBareMetal checkbox, id linuxBareMetal. Example: picking Windows calls
     * setModule("linuxBareMetal", false), which disables it and clears the check, even with
     * linuxBareMetalShow "true".
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f32(JspTag _jspx_th_nested_005fequal_005f20, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f32 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f32.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f32.setParent((Tag) _jspx_th_nested_005fequal_005f20);
        _jspx_th_nested_005fcheckbox_005f32.setProperty("appliedModules.linuxBareMetal.enable");
        _jspx_th_nested_005fcheckbox_005f32.setValue("true");
        _jspx_th_nested_005fcheckbox_005f32.setStyleId("linuxBareMetal");
        _jspx_th_nested_005fcheckbox_005f32.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f32.doEndTag() == Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f32);
        return false;
    }

    /**
     * Disabled linuxBareMetal path for any other show value.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fnotEqual_005f20(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedNotEqualTag notEqualTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
        notEqualTag.setPageContext(_jspx_page_context);
        notEqualTag.setParent((Tag) parentTag);
        notEqualTag.setProperty("appliedModules.linuxBareMetal.show");
        notEqualTag.setValue("true");
        if (notEqualTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f33((JspTag) notEqualTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = notEqualTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (notEqualTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        notEqualTagPool.reuse(notEqualTag);
        return false;
    }

    /**
     * Disabled linuxBareMetal checkbox; it sends nothing with the form.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f33(JspTag _jspx_th_nested_005fnotEqual_005f20, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f33 = (NestedCheckboxTag) disabledCheckboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f33.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f33.setParent((Tag) _jspx_th_nested_005fnotEqual_005f20);
        _jspx_th_nested_005fcheckbox_005f33.setProperty("appliedModules.linuxBareMetal.enable");
        _jspx_th_nested_005fcheckbox_005f33.setValue("true");
        _jspx_th_nested_005fcheckbox_005f33.setDisabled( true );
        _jspx_th_nested_005fcheckbox_005f33.setStyleId("linuxBareMetal");
        _jspx_th_nested_005fcheckbox_005f33.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f33.doEndTag() == Tag.SKIP_PAGE)
            return true;
        disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f33);
        return false;
    }

    /**
     * Show flag for tibero, id tiberoShow. changeOS allows tibero on Windows and Linux but not
     * Mac.
     */
    private boolean _jspx_meth_nested_005fhidden_005f19(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedHiddenTag _jspx_th_nested_005fhidden_005f19 = (NestedHiddenTag) hiddenTagPool2.get(NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f19.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fhidden_005f19.setParent((Tag) parentTag);
        _jspx_th_nested_005fhidden_005f19.setProperty("appliedModules.tibero.show");
        _jspx_th_nested_005fhidden_005f19.setStyleId("tiberoShow");
        _jspx_th_nested_005fhidden_005f19.doStartTag();
        if (_jspx_th_nested_005fhidden_005f19.doEndTag() == Tag.SKIP_PAGE)
            return true;
        hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f19);
        return false;
    }

    /**
     * Enabled tibero path; it indents with one tab fewer than the other cells, which changes only
     * whitespace.
     */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private boolean _jspx_meth_nested_005fequal_005f21(JspTag parentTag, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out = _jspx_page_context.getOut();
        NestedEqualTag equalTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
        equalTag.setPageContext(_jspx_page_context);
        equalTag.setParent((Tag) parentTag);
        equalTag.setProperty("appliedModules.tibero.show");
        equalTag.setValue("true");
        if (equalTag.doStartTag() != Tag.SKIP_BODY) {
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f34((JspTag) equalTag, _jspx_page_context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = equalTag.doAfterBody();
                if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
                    break;
            } while (true);
        }
        if (equalTag.doEndTag() == Tag.SKIP_PAGE)
            return true;
        equalTagPool.reuse(equalTag);
        return false;
    }

    /**
     * tibero checkbox bound to appliedModules.tibero.enable, id tibero.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f34(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context)
        throws Throwable {
        PageContext pageContext = _jspx_page_context;
        NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f34 = (NestedCheckboxTag) checkboxTagPool.get(NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f34.setPageContext(_jspx_page_context);
        _jspx_th_nested_005fcheckbox_005f34.setParent((Tag) _jspx_th_nested_005fequal_005f21);
        _jspx_th_nested_005fcheckbox_005f34.setProperty("appliedModules.tibero.enable");
        _jspx_th_nested_005fcheckbox_005f34.setValue("true");
        _jspx_th_nested_005fcheckbox_005f34.setStyleId("tibero");
        _jspx_th_nested_005fcheckbox_005f34.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f34.doEndTag() == Tag.SKIP_PAGE)
            return true;
        checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f34);
        return false;
    }

    /**
     * Disabled tibero path. It compares with the literals 0, 2 and 5, which are the JSP tag API
     * values of Tag.SKIP_BODY, IterationTag.EVAL_BODY_AGAIN and Tag.SKIP_PAGE. It therefore
     * behaves like the helpers that use the named constants.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f21(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        JspWriter out = paramPageContext.getOut();

        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f21 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f21.setPageContext(paramPageContext);
        _jspx_th_nested_005fnotEqual_005f21.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fnotEqual_005f21.setProperty("appliedModules.tibero.show");
        _jspx_th_nested_005fnotEqual_005f21.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f21 = _jspx_th_nested_005fnotEqual_005f21.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f21 != 0) {
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f35(_jspx_th_nested_005fnotEqual_005f21, paramPageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f21.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f21.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f21);
        return false;
    }

    /**
     * Disabled tibero checkbox. The 5 tested after doEndTag is SKIP_PAGE, as in the helpers above.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f35(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f35 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f35.setPageContext(paramPageContext);
        _jspx_th_nested_005fcheckbox_005f35.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fcheckbox_005f35.setProperty("appliedModules.tibero.enable");
        _jspx_th_nested_005fcheckbox_005f35.setValue("true");
        _jspx_th_nested_005fcheckbox_005f35.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f35.setStyleId("tibero");
        int _jspx_eval_nested_005fcheckbox_005f35 = _jspx_th_nested_005fcheckbox_005f35.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f35.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f35);
        return false;
    }

    /**
     * Show flag for postgresql, id postgresqlShow. All three changeOS branches allow postgresql.
     */
    private boolean _jspx_meth_nested_005fhidden_005f20(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f20 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.hiddenTagPool2
                .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f20.setPageContext(paramPageContext);
        _jspx_th_nested_005fhidden_005f20.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fhidden_005f20.setProperty("appliedModules.postgresql.show");
        _jspx_th_nested_005fhidden_005f20.setStyleId("postgresqlShow");
        int _jspx_eval_nested_005fhidden_005f20 = _jspx_th_nested_005fhidden_005f20.doStartTag();
        if (_jspx_th_nested_005fhidden_005f20.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f20);
        return false;
    }

    /**
     * Enabled postgresql path when appliedModules.postgresql.show is "true"; the same literal
     * tests as notEqual21.
     */
    private boolean _jspx_meth_nested_005fequal_005f22(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        JspWriter out = paramPageContext.getOut();

        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f22 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f22.setPageContext(paramPageContext);
        _jspx_th_nested_005fequal_005f22.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fequal_005f22.setProperty("appliedModules.postgresql.show");
        _jspx_th_nested_005fequal_005f22.setValue("true");
        int _jspx_eval_nested_005fequal_005f22 = _jspx_th_nested_005fequal_005f22.doStartTag();
        if (_jspx_eval_nested_005fequal_005f22 != 0) {
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f36(_jspx_th_nested_005fequal_005f22, paramPageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f22.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f22.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f22);
        return false;
    }

    /**
     * postgresql checkbox, id postgresql, value "true", from checkboxTagPool.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f36(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f36 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f36.setPageContext(paramPageContext);
        _jspx_th_nested_005fcheckbox_005f36.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fcheckbox_005f36.setProperty("appliedModules.postgresql.enable");
        _jspx_th_nested_005fcheckbox_005f36.setValue("true");
        _jspx_th_nested_005fcheckbox_005f36.setStyleId("postgresql");
        int _jspx_eval_nested_005fcheckbox_005f36 = _jspx_th_nested_005fcheckbox_005f36.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f36.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f36);
        return false;
    }

    /**
     * Disabled postgresql path for any other show value.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f22(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        JspWriter out = paramPageContext.getOut();

        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f22 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f22.setPageContext(paramPageContext);
        _jspx_th_nested_005fnotEqual_005f22.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fnotEqual_005f22.setProperty("appliedModules.postgresql.show");
        _jspx_th_nested_005fnotEqual_005f22.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f22 = _jspx_th_nested_005fnotEqual_005f22.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f22 != 0) {
            do {
                out.write("\r\n\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f37(_jspx_th_nested_005fnotEqual_005f22, paramPageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f22.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f22.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f22);
        return false;
    }

    /**
     * Disabled postgresql checkbox from disabledCheckboxTagPool, same id postgresql.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f37(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f37 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f37.setPageContext(paramPageContext);
        _jspx_th_nested_005fcheckbox_005f37.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fcheckbox_005f37.setProperty("appliedModules.postgresql.enable");
        _jspx_th_nested_005fcheckbox_005f37.setValue("true");
        _jspx_th_nested_005fcheckbox_005f37.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f37.setStyleId("postgresql");
        int _jspx_eval_nested_005fcheckbox_005f37 = _jspx_th_nested_005fcheckbox_005f37.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f37.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f37);
        return false;
    }

    /**
     * The hidden input for appliedModules.googleWorkspace.show has the id "googleWorkspaceShow",
     * which matches the checkbox id with "Show" added. The proxmox pair follows the same
     * pattern.
     */
    private boolean _jspx_meth_nested_005fhidden_005f21(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        // googleWorkspace is allowed in all three changeOS branches, so this flag alone decides
        // whether its box can be used.
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f21 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.hiddenTagPool2
                .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f21.setPageContext(paramPageContext);
        _jspx_th_nested_005fhidden_005f21.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fhidden_005f21.setProperty("appliedModules.googleWorkspace.show");
        _jspx_th_nested_005fhidden_005f21.setStyleId("googleWorkspaceShow");
        int _jspx_eval_nested_005fhidden_005f21 = _jspx_th_nested_005fhidden_005f21.doStartTag();
        if (_jspx_th_nested_005fhidden_005f21.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f21);
        return false;
    }

    /**
     * Enabled googleWorkspace path when appliedModules.googleWorkspace.show is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f23(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        JspWriter out = paramPageContext.getOut();

        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f23 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f23.setPageContext(paramPageContext);
        _jspx_th_nested_005fequal_005f23.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fequal_005f23.setProperty("appliedModules.googleWorkspace.show");
        _jspx_th_nested_005fequal_005f23.setValue("true");
        int _jspx_eval_nested_005fequal_005f23 = _jspx_th_nested_005fequal_005f23.doStartTag();
        if (_jspx_eval_nested_005fequal_005f23 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f38(_jspx_th_nested_005fequal_005f23, paramPageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f23.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f23.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f23);
        return false;
    }

    /**
     * googleWorkspace checkbox bound to appliedModules.googleWorkspace.enable, id googleWorkspace.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f38(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f38 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f38.setPageContext(paramPageContext);
        _jspx_th_nested_005fcheckbox_005f38.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fcheckbox_005f38.setProperty("appliedModules.googleWorkspace.enable");
        _jspx_th_nested_005fcheckbox_005f38.setValue("true");
        _jspx_th_nested_005fcheckbox_005f38.setStyleId("googleWorkspace");
        int _jspx_eval_nested_005fcheckbox_005f38 = _jspx_th_nested_005fcheckbox_005f38.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f38.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f38);
        return false;
    }

    /**
     * Disabled googleWorkspace path for any other show value.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f23(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        JspWriter out = paramPageContext.getOut();

        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f23 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f23.setPageContext(paramPageContext);
        _jspx_th_nested_005fnotEqual_005f23.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fnotEqual_005f23.setProperty("appliedModules.googleWorkspace.show");
        _jspx_th_nested_005fnotEqual_005f23.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f23 = _jspx_th_nested_005fnotEqual_005f23.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f23 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f39(_jspx_th_nested_005fnotEqual_005f23, paramPageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f23.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f23.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f23);
        return false;
    }

    /**
     * Disabled googleWorkspace checkbox, same id googleWorkspace.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f39(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f39 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f39.setPageContext(paramPageContext);
        _jspx_th_nested_005fcheckbox_005f39.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fcheckbox_005f39.setProperty("appliedModules.googleWorkspace.enable");
        _jspx_th_nested_005fcheckbox_005f39.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f39.setValue("true");
        _jspx_th_nested_005fcheckbox_005f39.setStyleId("googleWorkspace");
        int _jspx_eval_nested_005fcheckbox_005f39 = _jspx_th_nested_005fcheckbox_005f39.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f39.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f39);
        return false;
    }

    private boolean _jspx_meth_nested_005fhidden_005f22(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        // Show flag for proxmoxVE, written from hiddenTagPool2. Only the Linux branch of changeOS
        // allows proxmoxVE.
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f22 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) this.hiddenTagPool2
                .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
        _jspx_th_nested_005fhidden_005f22.setPageContext(paramPageContext);
        _jspx_th_nested_005fhidden_005f22.setParent((Tag) paramJspTag);
        // Here the id is "proxmoxVEShow", the checkbox id "proxmoxVE" plus "Show", which is how
        // setModule finds it. Anything that finds these elements by id must use these exact strings.
        _jspx_th_nested_005fhidden_005f22.setProperty("appliedModules.proxmoxVE.show");
        _jspx_th_nested_005fhidden_005f22.setStyleId("proxmoxVEShow");
        int _jspx_eval_nested_005fhidden_005f22 = _jspx_th_nested_005fhidden_005f22.doStartTag();
        if (_jspx_th_nested_005fhidden_005f22.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f22);
        return false;
    }

    /**
     * Enabled proxmoxVE path when appliedModules.proxmoxVE.show is "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f24(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        JspWriter out = paramPageContext.getOut();

        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f24 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f24.setPageContext(paramPageContext);
        _jspx_th_nested_005fequal_005f24.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fequal_005f24.setProperty("appliedModules.proxmoxVE.show");
        _jspx_th_nested_005fequal_005f24.setValue("true");
        int _jspx_eval_nested_005fequal_005f24 = _jspx_th_nested_005fequal_005f24.doStartTag();
        if (_jspx_eval_nested_005fequal_005f24 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f40(_jspx_th_nested_005fequal_005f24, paramPageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f24.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f24.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f24);
        return false;
    }

    /**
     * proxmoxVE checkbox, id proxmoxVE. Example: stored OS Windows, so the ready handler disables
     * and unchecks it on load.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f40(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f40 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.checkboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f40.setPageContext(paramPageContext);
        _jspx_th_nested_005fcheckbox_005f40.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fcheckbox_005f40.setProperty("appliedModules.proxmoxVE.enable");
        _jspx_th_nested_005fcheckbox_005f40.setValue("true");
        _jspx_th_nested_005fcheckbox_005f40.setStyleId("proxmoxVE");
        int _jspx_eval_nested_005fcheckbox_005f40 = _jspx_th_nested_005fcheckbox_005f40.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f40.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f40);
        return false;
    }

    /**
     * Disabled proxmoxVE path for any other show value.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f24(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        JspWriter out = paramPageContext.getOut();

        org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f24 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) this.notEqualTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
        _jspx_th_nested_005fnotEqual_005f24.setPageContext(paramPageContext);
        _jspx_th_nested_005fnotEqual_005f24.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fnotEqual_005f24.setProperty("appliedModules.proxmoxVE.show");
        _jspx_th_nested_005fnotEqual_005f24.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f24 = _jspx_th_nested_005fnotEqual_005f24.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f24 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f41(_jspx_th_nested_005fnotEqual_005f24, paramPageContext)) {
                    return true;
                }
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f24.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_nested_005fnotEqual_005f24.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f24);
        return false;
    }

    /**
     * Disabled proxmoxVE checkbox; setModule keeps it disabled because proxmoxVEShow holds the
     * same value that is not "true".
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f41(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f41 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) this.disabledCheckboxTagPool
                .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
        _jspx_th_nested_005fcheckbox_005f41.setPageContext(paramPageContext);
        _jspx_th_nested_005fcheckbox_005f41.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fcheckbox_005f41.setProperty("appliedModules.proxmoxVE.enable");
        _jspx_th_nested_005fcheckbox_005f41.setValue("true");
        _jspx_th_nested_005fcheckbox_005f41.setDisabled(true);
        _jspx_th_nested_005fcheckbox_005f41.setStyleId("proxmoxVE");
        int _jspx_eval_nested_005fcheckbox_005f41 = _jspx_th_nested_005fcheckbox_005f41.doStartTag();
        if (_jspx_th_nested_005fcheckbox_005f41.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f41);
        return false;
    }

    /**
     * Label above the mode radios, key jsp.obs.policy.Mode; its parent is the PREEMPTED equal tag.
     */
    private boolean _jspx_meth_bean_005fmessage_005f5(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f5.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f5.setParent((Tag) paramJspTag);
        _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.Mode");
        int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
        if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
        return false;
    }

    /**
     * Text after the prepend radio, key jsp.obs.policy.mode.Prepend.
     */
    private boolean _jspx_meth_bean_005fmessage_005f6(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f6.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f6.setParent((Tag) paramJspTag);
        _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.policy.mode.Prepend");
        int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
        if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
        return false;
    }

    /**
     * Text after the append radio, key jsp.obs.policy.mode.Append.
     */
    private boolean _jspx_meth_bean_005fmessage_005f7(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f7.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f7.setParent((Tag) paramJspTag);
        _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.policy.mode.Append");
        int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
        if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
        return false;
    }

    /**
     * Text after the override radio, key jsp.obs.policy.mode.Override.
     */
    private boolean _jspx_meth_bean_005fmessage_005f8(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f8.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f8.setParent((Tag) paramJspTag);
        _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.policy.mode.Override");
        int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
        if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
        return false;
    }

    /**
     * Title of the on/off header row, key
     * jsp.obs.access.user.backupSets.backupSchedule.RunRetentionPolicy.
     */
    private boolean _jspx_meth_bean_005fmessage_005f9(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f9.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f9.setParent((Tag) paramJspTag);
        _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.backupSchedule.RunRetentionPolicy");
        int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
        if (_jspx_th_bean_005fmessage_005f9.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
        return false;
    }

    /**
     * Writes style="display:none" into the retentionPolicy div when enabled equals "false". The
     * toggle's onclick shows or hides the div in the browser afterwards.
     */
    private boolean _jspx_meth_nested_005fequal_005f26(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        JspWriter out = paramPageContext.getOut();

        org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f26 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) this.equalTagPool
                .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
        _jspx_th_nested_005fequal_005f26.setPageContext(paramPageContext);
        _jspx_th_nested_005fequal_005f26.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fequal_005f26.setProperty("enabled");
        _jspx_th_nested_005fequal_005f26.setValue("false");
        int _jspx_eval_nested_005fequal_005f26 = _jspx_th_nested_005fequal_005f26.doStartTag();
        if (_jspx_eval_nested_005fequal_005f26 != 0) {
            do {
                out.write(" style=\"display:none\"");
                int evalDoAfterBody = _jspx_th_nested_005fequal_005f26.doAfterBody();
                if (evalDoAfterBody != 2) {
                    break;
                }
            } while (true);
        }
        if (_jspx_th_nested_005fequal_005f26.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f26);
        return false;
    }

    /**
     * Description under the toggle, key jsp.obs.access.user.backupSets.retentionPolicy.Desc.
     */
    private boolean _jspx_meth_bean_005fmessage_005f10(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f10.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f10.setParent((Tag) paramJspTag);
        _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Desc");
        int _jspx_eval_bean_005fmessage_005f10 = _jspx_th_bean_005fmessage_005f10.doStartTag();
        if (_jspx_th_bean_005fmessage_005f10.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f10);
        return false;
    }

    /**
     * Text beside the SIMPLE radio, key jsp.obs.access.user.backupSets.retentionPolicy.Simple.
     */
    private boolean _jspx_meth_bean_005fmessage_005f11(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f11.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f11.setParent((Tag) paramJspTag);
        _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Simple");
        int _jspx_eval_bean_005fmessage_005f11 = _jspx_th_bean_005fmessage_005f11.doStartTag();
        if (_jspx_th_bean_005fmessage_005f11.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f11);
        return false;
    }

    /**
     * Text beside the ADVANCED radio, key jsp.obs.access.user.backupSets.retentionPolicy.Advanced.
     */
    private boolean _jspx_meth_bean_005fmessage_005f12(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f12 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f12.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f12.setParent((Tag) paramJspTag);
        _jspx_th_bean_005fmessage_005f12.setKey("jsp.obs.access.user.backupSets.retentionPolicy.Advanced");
        int _jspx_eval_bean_005fmessage_005f12 = _jspx_th_bean_005fmessage_005f12.doStartTag();
        if (_jspx_th_bean_005fmessage_005f12.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f12);
        return false;
    }

    /**
     * Label of the simple policy, key
     * jsp.obs.access.user.backupSets.retentionPolicy.simple.KeepDeletedFiles, written above the
     * period and unit selects.
     */
    private boolean _jspx_meth_bean_005fmessage_005f13(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f13 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f13.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f13.setParent((Tag) paramJspTag);
        _jspx_th_bean_005fmessage_005f13
                .setKey("jsp.obs.access.user.backupSets.retentionPolicy.simple.KeepDeletedFiles");
        int _jspx_eval_bean_005fmessage_005f13 = _jspx_th_bean_005fmessage_005f13.doStartTag();
        if (_jspx_th_bean_005fmessage_005f13.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f13);
        return false;
    }

    /**
     * Writes the bean's period into the combobox div's value attribute, inside the quotes the
     * caller writes around it.
     */
    private boolean _jspx_meth_nested_005fwrite_005f1(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;

        org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) this.writeTagPool
                .get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
        _jspx_th_nested_005fwrite_005f1.setPageContext(paramPageContext);
        _jspx_th_nested_005fwrite_005f1.setParent((Tag) paramJspTag);
        _jspx_th_nested_005fwrite_005f1.setProperty("period");
        int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
        if (_jspx_th_nested_005fwrite_005f1.doEndTag() == 5) {
            return true;
        }
        this.writeTagPool.reuse(_jspx_th_nested_005fwrite_005f1);
        return false;
    }

    /**
     * Heading of the advanced list, key
     * jsp.obs.access.user.backupSets.retentionPolicy.advanced.Existing, written just before
     * /atl/listTable.jsp is included.
     */
    private boolean _jspx_meth_bean_005fmessage_005f14(JspTag paramJspTag, PageContext paramPageContext)
            throws Throwable {
        PageContext pageContext = paramPageContext;
        org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f14 = (org.apache.struts.taglib.bean.MessageTag) this.messageTagPool
                .get(org.apache.struts.taglib.bean.MessageTag.class);
        _jspx_th_bean_005fmessage_005f14.setPageContext(paramPageContext);
        _jspx_th_bean_005fmessage_005f14.setParent((Tag) paramJspTag);
        _jspx_th_bean_005fmessage_005f14
                .setKey("jsp.obs.access.user.backupSets.retentionPolicy.advanced.Existing");
        int _jspx_eval_bean_005fmessage_005f14 = _jspx_th_bean_005fmessage_005f14.doStartTag();
        if (_jspx_th_bean_005fmessage_005f14.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f14);
        return false;
    }
}
