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
import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.LocaleUtil;
import com.ixdaria.cbs.core.util.MessageLookup;
import com.ixdaria.obx.core.CoreMessages;
import com.ixdaria.obx.cxp.cloud.DeduplicationSettings;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import java.io.IOException;
import java.util.Locale;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import jakarta.servlet.jsp.tagext.BodyTag;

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

/*
 * Renders the deduplication and in-file delta settings page.
 */


    /**
     * One factory serves the whole class. It hands out a PageContext per request and takes it back
     * in the finally block.
     */
    private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

    /**
     * Handlers are pooled per tag class and attribute set. Each pool's handlers always receive the
     * same setters, so a new control has to come from the pool whose handlers get exactly the
     * attributes it needs.
     */
    private TagHandlerPool rootTagPool;
    /**
     * This pool is shared by every NestedEqualTag on the page, including the checks of
     * appliedModules.type against DEFAULT and PREEMPTED.
     */
    private TagHandlerPool equalTagPool;
    /**
     * Used by the NestedNotEqualTag that hides the module table when appliedModules.applyToAll is
     * "true".
     */
    private TagHandlerPool notEqualTagPool;
    /**
     * Struts nested radios for the PREEMPTED mode choice. Unlike the RadioTag pools, these are
     * given no write-privilege name.
     */
    private TagHandlerPool nestedRadioTagPool;
    /**
     * Only checkboxes that set an onclick come from this pool. The two checkboxes without one,
     * migrateData and uploadFullIfGenDeltaFailed, come from checkboxTagPool.
     */
    private TagHandlerPool onclickCheckboxTagPool;
    /**
     * Radios without an onclick, namely the two deduplication scope radios. The monthly type
     * radios, which call setMonthlyOptionEnable, come from onclickRadioTagPool.
     */
    private TagHandlerPool radioTagPool;
    /**
     * Selects that set no styleId: the deduplication blockSize select, the in-file delta
     * defaultType select and the in-file delta blockSize select. Every select that sets a styleId
     * comes from styledSelectTagPool.
     */
    private TagHandlerPool selectTagPool;
    /**
     * Checkboxes with value, styleId and write privileges but no onclick: migrateData and
     * uploadFullIfGenDeltaFailed.
     */
    private TagHandlerPool checkboxTagPool;
    /**
     * Only the editInFileDeltaBean nesting uses this pool.
     */
    private TagHandlerPool propertyTagPool;
    /**
     * Selects that set a styleId, such as fileSize, noOfDelta, deltaRatio, the weekly and monthly
     * type selects, day, occurrence and criteria. The script finds these by id.
     */
    private TagHandlerPool styledSelectTagPool;
    /**
     * The two monthly.type radios. They are the only radios that set an onclick.
     */
    private TagHandlerPool onclickRadioTagPool;

    /**
     * This renders the deduplication page in one pass under the EditDeduplicationBean root: the
     * applied-module script and sections, the enable toggle with scope, block size and migration
     * options, and then the in-file delta block nested under editInFileDeltaBean.
     */
    @Override
    public void _jspService(HttpServletRequest request, HttpServletResponse response)
                    throws IOException, ServletException {

        // Error dispatches bypass the method check, so an error page can render whatever method
        // the failed request used.
        if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
            final String method = request.getMethod();
            // OPTIONS is answered with only the Allow header and an empty body, without rendering
            // the page.
            if ("OPTIONS".equals(method)) {
                response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
                return;
            }
            // Any method other than GET, POST and HEAD gets a 405 that carries the same Allow
            // list. For example, a PUT request receives 405 and "GET, HEAD, POST, OPTIONS".
            if (!"GET".equals(method) && !"POST".equals(method) && !"HEAD".equals(method)) {
              response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
              response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
              return;
            }
        }

        final Object page = this;
        JspWriter writer = null;
        PageContext pageContext = null;

        try {
            // This is set before the page context and writer exist. The charset named here decides
            // how the writer encodes the localized messages, and a charset set after the writer is
            // obtained would not apply.
            response.setContentType("text/html; charset=utf-8");
            // The arguments are: no error page URL, a session required, an 8192-character buffer,
            // and auto flush on. The buffer is what lets the catch block discard a half-written
            // page while the response is still uncommitted.
            pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
            pageContext.getServletContext();
            pageContext.getServletConfig();
            pageContext.getSession();
            JspWriter out = pageContext.getOut();
            // This keeps a handle on the page-level writer for the catch block. out may later be
            // switched to a tag's body content, but the error path must flush or clear the real
            // response buffer, not a nested one.
            writer = out;
            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
            out.write(13);
            out.write(10);
            out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
            NestedRootTag rootTag = (NestedRootTag) rootTagPool.get(NestedRootTag.class);
            rootTag.setPageContext(pageContext);
            rootTag.setParent(null);
            // This is the root of the nesting. Every nested property below, such as
            // appliedModules.type, enable, scope, blockSize, migrateData and editInFileDeltaBean,
            // is resolved against the bean named here.
            rootTag.setName("EditDeduplicationBean");
            int rootEval = rootTag.doStartTag();
            if (rootEval != 0) {
                if (rootEval != 1) {
                    // doStartTag returns 0 (SKIP_BODY), 1 (EVAL_BODY_INCLUDE) or 2
                    // (EVAL_BODY_BUFFERED). Only for 2 is the body written into fresh body
                    // content, and from here on out points at that buffer instead of the page
                    // writer.
                    out = JspRuntimeLibrary.startBufferedBody(pageContext, rootTag);
                }
                // The body is written once, then again for as long as doAfterBody returns 2
                // (EVAL_BODY_AGAIN). Every nested tag inside is taken from and returned to its
                // pool on each pass.
                do {
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t");
                    out.write("\r\n\t\t\t<h2>");
                    out.print(MessageLookup.getMessage("ENABLE_DEDUPLICATION", LocaleUtil.getLocale(request), false, false, null));
                    out.write("</h2>\r\n\t\t\t");
                    out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                    out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                    // When appliedModules.type equals DEFAULT, a changeOS call with the nested
                    // value is added to the ready handler, so the module checkboxes start in the
                    // state for that OS. For any other type, no call is emitted and the checkboxes
                    // keep their rendered state.
                    NestedEqualTag defaultTypeTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    defaultTypeTag.setPageContext(pageContext);
                    defaultTypeTag.setParent(rootTag);
                    defaultTypeTag.setProperty("appliedModules.type");
                    defaultTypeTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                    if (defaultTypeTag.doStartTag() != 0) {
                        do {
                            out.write("\r\n\tchangeOS(\"");
                            // Each of these helper calls returns true only when a nested tag asked
                            // to skip the rest of the page. The caller returns immediately, so
                            // nothing further is written.
                            if (_jspx_meth_nested_005fwrite_005f0(defaultTypeTag, pageContext)) {
                                return;
                            }
                            out.write("\");\r\n\t");
                        } while (defaultTypeTag.doAfterBody() == 2);
                    }
                    // This is the same SKIP_PAGE rule as every doEndTag check on this page: 5
                    // stops the page at once, and the handler is then not passed to reuse.
                    if (defaultTypeTag.doEndTag() == 5) {
                        return;
                    }
                    // The handler goes back to its pool only after doEndTag has run. Once reused,
                    // it must not be touched again in this request, because the next pool get may
                    // hand it out.
                    equalTagPool.reuse(defaultTypeTag);
                    // The values 13, 10 and 9 are carriage return, line feed and tab written as
                    // single characters. They only shape whitespace in the HTML source.
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    if (_jspx_meth_nested_005fnotEqual_005f0(rootTag, pageContext)) {
                        return;
                    }
                    // changeOS compares its value with the three Policy.OS names printed into the
                    // script. Any other value matches no branch and leaves every module checkbox
                    // as it was. The module ids passed to setModule must match the element ids of
                    // the module checkboxes and their "<id>Show" companions.
                    out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"");
                    // Windows allows every module except linuxBareMetal and proxmoxVE.
                    out.print(Policy.OS.WINDOWS.getName());
                    out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", true);\r\n\t\tsetModule(\"msExServer\", true);\r\n\t\tsetModule(\"msExMail\", true);\r\n\t\tsetModule(\"mssql\", true);\r\n\t\tsetModule(\"msHyperV\", true);\r\n\t\tsetModule(\"msSysBkp\", true);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", true);\r\n\t\tsetModule(\"msSysStateBkp\", true);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
                    // Mac keeps only file, domino, mysql, mariaDB, oracle, vmware, cloudFile,
                    // office365ExchangeOnline, googleWorkspace and postgresql available. notes,
                    // msExServer, msExMail, mssql, msHyperV, msSysBkp, shadowProtect,
                    // msSysStateBkp, linuxBareMetal, tibero and proxmoxVE are disabled and
                    // unchecked.
                    out.print(Policy.OS.MAC.getName());
                    out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", true);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"linuxBareMetal\", false);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"tibero\", false);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"proxmoxVE\", false);\r\n\t} else if (value == \"");
                    // Linux is the only OS that allows linuxBareMetal and proxmoxVE. domino,
                    // notes, msExServer, msExMail, mssql, msHyperV, msSysBkp, shadowProtect and
                    // msSysStateBkp are disabled and unchecked.
                    out.print(Policy.OS.LINUX.getName());
                    out.write("\") {\r\n\t\tsetModule(\"file\", true);\r\n\t\tsetModule(\"domino\", false);\r\n\t\tsetModule(\"notes\", false);\r\n\t\tsetModule(\"msExServer\", false);\r\n\t\tsetModule(\"msExMail\", false);\r\n\t\tsetModule(\"mssql\", false);\r\n\t\tsetModule(\"msHyperV\", false);\r\n\t\tsetModule(\"msSysBkp\", false);\r\n\t\tsetModule(\"mysql\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"mariaDB\", true);\r\n\t\tsetModule(\"oracle\", true);\r\n\t\tsetModule(\"shadowProtect\", false);\r\n\t\tsetModule(\"msSysStateBkp\", false);\r\n\t\tsetModule(\"vmware\", true);\r\n\t\tsetModule(\"cloudFile\", true);\r\n\t\tsetModule(\"office365ExchangeOnline\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"googleWorkspace\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"linuxBareMetal\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"tibero\", true);\r\n\t\t");
                    out.write("\r\n\t\tsetModule(\"postgresql\", true);\r\n\t\t");
                    // setModule enables a checkbox only when enable is true and the element
                    // "<id>Show" holds "true". In every other case it disables the checkbox and
                    // clears its check. For example, Windows with #mssqlShow set to "false" leaves
                    // mssql disabled and unchecked, so a module hidden for the user never stays
                    // selected after an OS change.
                    out.write("\r\n\t\tsetModule(\"proxmoxVE\", true);\r\n\t}\r\n}\r\n\r\nfunction setModule(id, enable) {\r\n\tif (enable && $(\"#\" + id + \"Show\").val() == \"true\") {\r\n\t\t$(\"#\" + id).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + id).attr(\"disabled\", true);\r\n\t\t");
                    out.write(" \r\n\t\t");
                    // validateName requires the appliedModulesName field to be filled, and reports
                    // EMPTY_NAME otherwise.
                    out.write("\r\n\t\t$(\"#\" + id).prop(\"checked\", false);\r\n\t}\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModulesName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\n");
                    // validateAppliedModules counts the checked inputs in the first table element
                    // of the document. The module table must therefore stay the first table on the
                    // page, because a table inserted above it would be counted instead. With zero
                    // checked, it shows NO_APPLIED_MODULE and returns false, which blocks
                    // submission.
                    out.write("\r\nfunction validateAppliedModules(){\r\n\tvar iAppliedModules = 0;\r\n\t// first table is the applied module table\r\n\t$(\"table\").first().find(\"input:checked\").each(function() {\r\n\t\tiAppliedModules = iAppliedModules + 1;\r\n\t});\r\n\tif (iAppliedModules == 0) {\r\n\t\talert(NO_APPLIED_MODULE);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n");
                    out.write("\r\n</script>\r\n\r\n");
                    if (_jspx_meth_nested_005fhidden_005f0(rootTag, pageContext)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    if (_jspx_meth_nested_005fhidden_005f1(rootTag, pageContext)) {
                        return;
                    }
                    out.write("\r\n\r\n");
                    if (_jspx_meth_bean_005fmessage_005f0(rootTag, pageContext)) {
                        return;
                    }
                    out.write("<br>\r\n");
                    if (_jspx_meth_nested_005ftext_005f0(rootTag, pageContext)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    // The module section repeats the DEFAULT check on appliedModules.type. It and
                    // the PREEMPTED section below test the same property against different values,
                    // so at most one of them is rendered.
                    NestedEqualTag defaultModulesTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    defaultModulesTag.setPageContext(pageContext);
                    defaultModulesTag.setParent(rootTag);
                    defaultModulesTag.setProperty("appliedModules.type");
                    defaultModulesTag.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
                    if (defaultModulesTag.doStartTag() != 0) {
                        do {
                            out.write("\r\n<div");
                            // This is written between "<div" and ">", so whatever it emits becomes
                            // attributes of this div.
                            if (_jspx_meth_nested_005fnotEqual_005f1(defaultModulesTag, pageContext)) {
                                return;
                            }
                            out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                            if (_jspx_meth_bean_005fmessage_005f1(defaultModulesTag, pageContext)) {
                                return;
                            }
                            out.write("<br>\r\n\t");
                            if (_jspx_meth_nested_005fequal_005f2(defaultModulesTag, pageContext)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            if (_jspx_meth_nested_005fnotEqual_005f2(defaultModulesTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n</div>\r\n");
                        } while (defaultModulesTag.doAfterBody() == 2);
                    }
                    if (defaultModulesTag.doEndTag() == 5) {
                        return;
                    }
                    equalTagPool.reuse(defaultModulesTag);
                    out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                    if (_jspx_meth_bean_005fmessage_005f2(rootTag, pageContext)) {
                        return;
                    }
                    out.write("<br>\r\n");
                    out.write(13);
                    out.write(10);
                    if (_jspx_meth_nested_005fequal_005f3(rootTag, pageContext)) {
                        return;
                    }
                    out.write(13);
                    out.write(10);
                    // The module checkbox table is rendered unless appliedModules.applyToAll
                    // equals the string "true" exactly.
                    NestedNotEqualTag notApplyToAllTag = (NestedNotEqualTag) notEqualTagPool.get(NestedNotEqualTag.class);
                    notApplyToAllTag.setPageContext(pageContext);
                    notApplyToAllTag.setParent(rootTag);
                    notApplyToAllTag.setProperty("appliedModules.applyToAll");
                    notApplyToAllTag.setValue("true");
                    if (notApplyToAllTag.doStartTag() != 0) {
                        do {
                            // The table has seven rows of three cells, 21 modules in all. Each
                            // cell makes three helper calls before its label, and any of them can
                            // end the page. The labels come from CoreMessages in the request
                            // locale.
                            out.write("\r\n<table width=\"100%\">\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f2(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f4(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f4(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_FILE", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f3(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f5(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f5(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_MSEX", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f4(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f6(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f6(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_MSSQL", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f5(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f7(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f7(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_MYSQL", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f6(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f8(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f8(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_ORACLE", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f7(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f9(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f9(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_DOMINO", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f8(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f10(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f10(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_LOTUS_NOTES", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f9(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f11(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f11(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTEM", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f10(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f12(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f12(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_MSSYSTATE", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f11(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f13(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f13(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_VMWARE", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f12(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f14(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f14(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_MSHYPERV", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f13(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f15(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f15(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_MSEX_MAPIMAIL", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f14(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f16(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f16(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_SHADOWPROTECT", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f15(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f17(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f17(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_CLOUD_FILE", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f16(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f18(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f18(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_OFFICE365", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f17(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f19(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f19(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_MARIADB", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f18(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f20(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f20(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_LINUX_BARE_METAL", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f19(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f21(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f21(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_TIBERO", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t</tr>\r\n\t");
                            out.write("\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f20(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f22(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f22(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_POSTGRESQL", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f21(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f23(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f23(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_GWS", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t<td>\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fhidden_005f22(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fequal_005f24(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t");
                            if (_jspx_meth_nested_005fnotEqual_005f24(notApplyToAllTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            out.print(CoreMessages.MessageBundle.getMessage("BSETTYPE_PROXMOX_VE", LocaleUtil.getLocale(request)));
                            out.write("\r\n\t\t\t</label>\r\n\t\t</td>\r\n\t\t");
                            out.write("\r\n\t</tr>\r\n\t");
                            out.write("\r\n</table>\r\n");
                        } while (notApplyToAllTag.doAfterBody() == 2);
                    }
                    if (notApplyToAllTag.doEndTag() == 5) {
                        return;
                    }
                    notEqualTagPool.reuse(notApplyToAllTag);
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    // In PREEMPTED mode, three nested radios share appliedModules.modeBean.mode
                    // with the getName values of PREPEND, APPEND and OVERRIDE. Because they share
                    // the property, only one is rendered as checked.
                    NestedEqualTag preemptedTag = (NestedEqualTag) equalTagPool.get(NestedEqualTag.class);
                    preemptedTag.setPageContext(pageContext);
                    preemptedTag.setParent(rootTag);
                    preemptedTag.setProperty("appliedModules.type");
                    preemptedTag.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
                    if (preemptedTag.doStartTag() != 0) {
                        do {
                            out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                            if (_jspx_meth_bean_005fmessage_005f4(preemptedTag, pageContext)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            // The radio has no body, so the doStartTag result is ignored and only
                            // doEndTag can stop the page. The styleId becomes the element id
                            // "prepend".
                            NestedRadioTag prependRadio = (NestedRadioTag) nestedRadioTagPool.get(NestedRadioTag.class);
                            prependRadio.setPageContext(pageContext);
                            prependRadio.setParent(preemptedTag);
                            prependRadio.setProperty("appliedModules.modeBean.mode");
                            prependRadio.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                            prependRadio.setStyleId("prepend");
                            prependRadio.doStartTag();
                            if (prependRadio.doEndTag() == 5) {
                                return;
                            }
                            nestedRadioTagPool.reuse(prependRadio);
                            out.write("&nbsp;");
                            if (_jspx_meth_bean_005fmessage_005f5(preemptedTag, pageContext)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            NestedRadioTag appendRadio = (NestedRadioTag) nestedRadioTagPool.get(NestedRadioTag.class);
                            appendRadio.setPageContext(pageContext);
                            appendRadio.setParent(preemptedTag);
                            appendRadio.setProperty("appliedModules.modeBean.mode");
                            appendRadio.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                            appendRadio.setStyleId("append");
                            appendRadio.doStartTag();
                            if (appendRadio.doEndTag() == 5) {
                                return;
                            }
                            nestedRadioTagPool.reuse(appendRadio);
                            out.write("&nbsp;");
                            if (_jspx_meth_bean_005fmessage_005f6(preemptedTag, pageContext)) {
                                return;
                            }
                            out.write("<br>\r\n");
                            NestedRadioTag overrideRadio = (NestedRadioTag) nestedRadioTagPool.get(NestedRadioTag.class);
                            overrideRadio.setPageContext(pageContext);
                            overrideRadio.setParent(preemptedTag);
                            overrideRadio.setProperty("appliedModules.modeBean.mode");
                            overrideRadio.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                            overrideRadio.setStyleId("override");
                            overrideRadio.doStartTag();
                            if (overrideRadio.doEndTag() == 5) {
                                return;
                            }
                            nestedRadioTagPool.reuse(overrideRadio);
                            out.write("&nbsp;");
                            if (_jspx_meth_bean_005fmessage_005f7(preemptedTag, pageContext)) {
                                return;
                            }
                            out.write(13);
                            out.write(10);
                        } while (preemptedTag.doAfterBody() == 2);
                    }
                    if (preemptedTag.doEndTag() == 5) {
                        return;
                    }
                    equalTagPool.reuse(preemptedTag);
                    // This opens the inner container that holds the deduplication and in-file
                    // delta blocks. It is closed at line 1740, after the in-file delta nesting
                    // ends.
                    out.write("\r\n\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t<div class=\"cbs-main_container\">\r\n\t\t\t\t");
                    out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                    // Links are blue and underline in red on hover. Below a 400px width, selects
                    // inside table dropdowns shrink to 51px.
                    out.write("\r\n<style type=\"text/css\">\r\na:link {\r\n\tcolor: #005695;\r\n\tfont-weight: normal;\r\n\ttext-decoration: none;\r\n}\r\na:hover {\r\n\tcolor: #F00;\r\n\tfont-weight: normal;\r\n\ttext-decoration: underline;\r\n}\r\n\r\n@media all and (max-width : 400px) {\r\n\ttable div.cbs-dropdown > select {\r\n\t\twidth:51px;\r\n\t}\r\n}\r\n");
                    // jQuery runs ready handlers in the order they are registered, so this one
                    // runs before the ready handler in the in-file delta script further down.
                    out.write("\r\n.emptyColumn {\r\n\twidth: 71%;\r\n}\r\n</style>\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write("\r\n\r\n\t");
                    // This styles the autocomplete menu and combobox input: a fixed 200px width,
                    // and vertical scrolling once content passes 200px in height.
                    out.write("\r\n\t$('.ui-widget-content.ui-widget.ui-menu.ui-autocomplete, .ui-widget-content.ui-widget.custom-combobox-input').css({\r\n\t\t'overflow-y': 'auto',\r\n\t\t'overflow-x': 'hidden',\r\n\t\t'max-height': '200px',\r\n\t\t'border': '2px solid #b3b3b3',\r\n\t\t'width': '200px',\r\n\t\t'text-align':'left',\r\n\t\t'padding-left':'4px',\r\n\t\t'z-index':'1'\r\n\t});\r\n\t$('.custom-combobox-span').css({\r\n\t\t'position': 'absolute',\r\n\t\t'margin-top': '5px',\r\n\t\t'font-size': '9px'\r\n\t});\r\n});\r\n\r\nfunction validateDeduplication() {\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // validateDeduplication performs no checks and always returns true, so it
                    // never blocks submission.
                    out.write("\r\n\treturn true;\r\n\t");
                    out.write("\r\n}\r\n\r\n");
                    out.write(13);
                    out.write(10);
                    out.write("\r\n</script>\r\n");
                    // The locale is looked up once here and reused for the remaining MessageLookup
                    // calls. The earlier calls look it up at each use.
                    Locale locale = LocaleUtil.getLocale(request);
                    out.write(13);
                    out.write(10);
                    out.write(13);
                    out.write(10);
                    out.write("\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    // This uses the same key, ENABLE_DEDUPLICATION, as the heading at the top of
                    // the page, so the heading and the toggle label always show the same text.
                    out.print(MessageLookup.getMessage("ENABLE_DEDUPLICATION", locale, false, false, null));
                    out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<label class=\"cbs-togglebtn\">\r\n\t\t\t");
                    // The enable toggle's onclick shows or hides #deduplication according to the
                    // checked state, then calls showHideLegacyLink, which is declared in the
                    // in-file delta script below. The styleId deduplicationEnable is the id that
                    // showHideLegacyLink reads.
                    CheckboxTag enableCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                    enableCheckbox.setPageContext(pageContext);
                    enableCheckbox.setParent(rootTag);
                    enableCheckbox.setProperty("enable");
                    enableCheckbox.setValue("true");
                    enableCheckbox.setOnclick("setVisible('#deduplication', this.checked); showHideLegacyLink();");
                    enableCheckbox.setStyleId("deduplicationEnable");
                    // Deduplication controls carry the DeduplicationSettings write-privilege name,
                    // and in-file delta controls carry InFileDeltaSettings. A new control should
                    // take the name of the section it sits in.
                    enableCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.DeduplicationSettings.getWriteName());
                    enableCheckbox.doStartTag();
                    if (enableCheckbox.doEndTag() == 5) {
                        return;
                    }
                    onclickCheckboxTagPool.reuse(enableCheckbox);
                    out.write("\r\n\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n\r\n<div id=\"deduplication\"");
                    // This is written between "<div id=\"deduplication\"" and ">", so whatever it
                    // emits becomes attributes of the div that the toggle shows and hides.
                    if (_jspx_meth_nested_005fequal_005f26(rootTag, pageContext)) {
                        return;
                    }
                    out.write(">\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.print(MessageLookup.getMessage("DEDUPLICATION_SCOPE", locale, false, false, null));
                    out.write("<br/>\r\n\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                    // Both scope radios bind to the single "scope" property, so at most one of
                    // them is rendered as checked.
                    RadioTag sameFileRadio = (RadioTag) radioTagPool.get(RadioTag.class);
                    sameFileRadio.setPageContext(pageContext);
                    sameFileRadio.setParent(rootTag);
                    sameFileRadio.setProperty("scope");
                    // Scope values use the enum constant's name(), not getName() like the other
                    // enum values on this page. Renaming a DeduplicationScope constant therefore
                    // changes the value submitted and matched for "scope".
                    sameFileRadio.setValue(DeduplicationSettings.DeduplicationScope.SAME_FILE.name());
                    sameFileRadio.setWritePrivileges(PrivilegeConstant$Privilege.DeduplicationSettings.getWriteName());
                    // The ids filePathLevel and backupSetLevel do not follow the enum names, so
                    // anything selecting these radios by id must use these strings.
                    sameFileRadio.setStyleId("filePathLevel");
                    sameFileRadio.doStartTag();
                    if (sameFileRadio.doEndTag() == 5) {
                        return;
                    }
                    radioTagPool.reuse(sameFileRadio);
                    out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.print(MessageLookup.getMessage("DEDUPLICATION_SAME_FILE_PATH", locale, false, false, null));
                    out.write("\r\n\t\t\t</label>\r\n\t\t\t</br>\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                    RadioTag allFilesRadio = (RadioTag) radioTagPool.get(RadioTag.class);
                    allFilesRadio.setPageContext(pageContext);
                    allFilesRadio.setParent(rootTag);
                    allFilesRadio.setProperty("scope");
                    allFilesRadio.setValue(DeduplicationSettings.DeduplicationScope.ALL_FILES.name());
                    allFilesRadio.setWritePrivileges(PrivilegeConstant$Privilege.DeduplicationSettings.getWriteName());
                    allFilesRadio.setStyleId("backupSetLevel");
                    allFilesRadio.doStartTag();
                    if (allFilesRadio.doEndTag() == 5) {
                        return;
                    }
                    radioTagPool.reuse(allFilesRadio);
                    out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.write("\r\n\t\t\t\t");
                    out.print(MessageLookup.getMessage("DEDUPLICATION_ALL_FILES_IN_BSET", locale, false, false, null));
                    out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t");
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.write(13);
                    out.write(10);
                    out.write(9);
                    out.print(MessageLookup.getMessage("BLOCK_SIZE", locale, false, false, null));
                    out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
                    // Options come from blockSizeList on the root bean. The select inside the
                    // in-file delta block uses the same property names but resolves them against
                    // editInFileDeltaBean, so the two blockSize values are separate fields.
                    SelectTag blockSizeSelect = (SelectTag) selectTagPool.get(SelectTag.class);
                    blockSizeSelect.setPageContext(pageContext);
                    blockSizeSelect.setParent(rootTag);
                    blockSizeSelect.setOptionsProperty("blockSizeList");
                    blockSizeSelect.setProperty("blockSize");
                    blockSizeSelect.setWritePrivileges(PrivilegeConstant$Privilege.DeduplicationSettings.getWriteName());
                    blockSizeSelect.doStartTag();
                    if (blockSizeSelect.doEndTag() == 5) {
                        return;
                    }
                    selectTagPool.reuse(blockSizeSelect);
                    out.write("\r\n\t</div>&nbsp;");
                    if (_jspx_meth_bean_005fmessage_005f8(rootTag, pageContext)) {
                        return;
                    }
                    out.write("\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                    out.write("\r\n\t<label class=\"cbs-checkbox\">\r\n\t\t");
                    out.write("\r\n\t\t");
                    // migrateData is a plain checkbox submitting "true" when checked. It has no
                    // script hooked to it.
                    CheckboxTag migrateDataCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                    migrateDataCheckbox.setPageContext(pageContext);
                    migrateDataCheckbox.setParent(rootTag);
                    migrateDataCheckbox.setProperty("migrateData");
                    migrateDataCheckbox.setValue("true");
                    migrateDataCheckbox.setStyleId("migrateData");
                    migrateDataCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.DeduplicationSettings.getWriteName());
                    migrateDataCheckbox.doStartTag();
                    if (migrateDataCheckbox.doEndTag() == 5) {
                        return;
                    }
                    checkboxTagPool.reuse(migrateDataCheckbox);
                    out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.write("\r\n\t\t");
                    out.print(MessageLookup.getMessage("MIGRATE_DATA_TO_NEW_VERSION", locale, false, false, null));
                    out.write("\r\n\t</label>\r\n\t<div class=\"cbs-break\"></div>\r\n</div>\r\n");
                    out.write(13);
                    out.write(10);
                    out.write("\r\n\t\t\t\t");
                    // From here to line 1736, every nested property resolves against
                    // editInFileDeltaBean. For example, "weekly.sun.enable" binds to
                    // editInFileDeltaBean.weekly.sun.enable.
                    NestedPropertyTag inFileDeltaTag = (NestedPropertyTag) propertyTagPool.get(NestedPropertyTag.class);
                    inFileDeltaTag.setPageContext(pageContext);
                    inFileDeltaTag.setParent(rootTag);
                    inFileDeltaTag.setProperty("editInFileDeltaBean");
                    int inFileDeltaEval = inFileDeltaTag.doStartTag();
                    if (inFileDeltaEval != 0) {
                        // This follows the same rule as the root tag: a buffered body is started
                        // only for a result of 2, and the matching popBody is at line 1732, which
                        // must stay inside the same if.
                        if (inFileDeltaEval != 1) {
                            out = JspRuntimeLibrary.startBufferedBody(pageContext, inFileDeltaTag);
                        }
                        do {
                            out.write("\r\n\t\t\t\t\t");
                            out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                            out.write("\r\n<style type=\"text/css\">\r\na:link {\r\n\tcolor: #005695;\r\n\tfont-weight: normal;\r\n\ttext-decoration: none;\r\n}\r\na:hover {\r\n\tcolor: #F00;\r\n\tfont-weight: normal;\r\n\ttext-decoration: underline;\r\n}\r\n\r\n@media all and (max-width : 400px) {\r\n\ttable div.cbs-dropdown > select {\r\n\t\twidth:51px;\r\n\t}\r\n}\r\n</style>\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
                            // This turns the fileSize and noOfDelta selects into comboboxes by the
                            // ids set on their select tags below. From then on, enabling or
                            // disabling noOfDelta also needs combobox('enable') or
                            // combobox('disable'), which setEnableElement applies for that element
                            // only.
                            out.write("\r\n\tchange2Combobox($(\"#fileSize\"));\r\n\tchange2Combobox($(\"#noOfDelta\"));\r\n\t");
                            if (_jspx_meth_nested_005fnotEqual_005f25(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            // This runs once at load, so the legacy link and panel match the
                            // initial state of the deduplication toggle.
                            out.write("\r\n\tshowHideLegacyLink();\r\n});\r\n\r\nfunction setEnableElement(checkbox, element) {\r\n\t");
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            // setEnableElement mirrors the checkbox onto the element's disabled
                            // attribute. For noOfDelta it also switches the combobox, because
                            // noOfDelta was converted at load.
                            out.write("\r\n\tif ($(\"#\" + checkbox).prop(\"checked\")) {\r\n\t\t$(\"#\" + element).removeAttr(\"disabled\");\r\n\t} else {\r\n\t\t$(\"#\" + element).attr(\"disabled\", \"disabled\");\r\n\t}\r\n\t");
                            out.write("\r\n\tif (element == \"noOfDelta\") {\r\n\t\t");
                            out.write("\r\n\t\t");
                            // showHideLegacyLink shows the legacy link only while the checked
                            // #deduplicationEnable has the value "true". When the toggle is off,
                            // val() finds no checked element, so both the link and the
                            // #inFileDelta panel are hidden. For example, switching deduplication
                            // off closes an open legacy panel.
                            out.write("\r\n\t\tif ($(\"#\" + checkbox).prop(\"checked\")) {\r\n\t\t\t$(\"#\" + element).combobox('enable');\r\n\t\t} else {\r\n\t\t\t$(\"#\" + element).combobox('disable');\r\n\t\t}\r\n\t}\r\n}\r\n\r\nfunction showHideLegacyLink() {\r\n\tif ($(\"#deduplicationEnable:checked\").val() == \"true\"){\r\n\t\t$(\"#infileDeltaLegacyLink\").show();\r\n\t} else {\r\n\t\t$(\"#infileDeltaLegacyLink\").hide();\r\n\t\t");
                            out.write("\r\n\t\t$(\"#inFileDelta\").hide();\r\n\t}\r\n}\r\n\r\n");
                            // The monthly type radios are enabled as long as at least one of the
                            // twelve month checkboxes is checked. The ids janEnable through
                            // decEnable listed here must match the styleIds of the month
                            // checkboxes below.
                            out.write("\r\nfunction setEnableElement4MonthlyType(checkbox, element) {\r\n\tsetEnableElement(checkbox, element);\r\n\tif ($(\"#janEnable\").prop(\"checked\") || $(\"#febEnable\").prop(\"checked\") || $(\"#marEnable\").prop(\"checked\") || $(\"#aprEnable\").prop(\"checked\") || $(\"#mayEnable\").prop(\"checked\") || $(\"#junEnable\").prop(\"checked\") || $(\"#julEnable\").prop(\"checked\") || $(\"#augEnable\").prop(\"checked\") || $(\"#sepEnable\").prop(\"checked\") || $(\"#octEnable\").prop(\"checked\") || $(\"#novEnable\").prop(\"checked\") || $(\"#decEnable\").prop(\"checked\")) {\r\n\t\t$(\"#monthlyTypeExactDate\").removeAttr(\"disabled\");\r\n\t\t$(\"#monthlyTypeWeekOfMonth\").removeAttr(\"disabled\");\r\n\t\tvar sMonthlyType = $(\"input[type='radio'][name='inFileDelta.monthly.type']:checked\").val();\r\n\t\t");
                            // The checked monthly type is looked up under
                            // "inFileDelta.monthly.type", then "editInFileDeltaBean.monthly.type",
                            // then "monthly.type", and the first name with a checked radio wins.
                            // If none has one, the value stays undefined and
                            // setMonthlyOptionEnable matches neither branch, so day, occurrence
                            // and criteria keep their current state.
                            out.write("\r\n\t\tif (sMonthlyType == null) {\r\n\t\t\tsMonthlyType = $(\"input[type='radio'][name='editInFileDeltaBean.monthly.type']:checked\").val();\r\n\t\t}\r\n\t\t");
                            // When no month is checked, both monthly type radios and the day,
                            // occurrence and criteria selects are disabled together.
                            out.write("\r\n\t\tif (sMonthlyType == null) {\r\n\t\t\tsMonthlyType = $(\"input[type='radio'][name='monthly.type']:checked\").val();\r\n\t\t}\r\n\t\tsetMonthlyOptionEnable(sMonthlyType);\r\n\t} else {\r\n\t\t$(\"#monthlyTypeExactDate\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#monthlyTypeWeekOfMonth\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t}\r\n}\r\n\r\nfunction setMonthlyOptionEnable(value) {\r\n\tif (value == \"");
                            // The strings "day" and "occurrence" must equal the values of the
                            // monthly.type radios at lines 1658 and 1690. "day" enables only #day,
                            // while "occurrence" enables #occurrence and #criteria and disables
                            // #day.
                            out.print("day");
                            out.write("\") {\r\n\t\t$(\"#day\").removeAttr(\"disabled\");\r\n\t\t$(\"#occurrence\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#criteria\").attr(\"disabled\", \"disabled\");\r\n\t} else if (value == \"");
                            out.print("occurrence");
                            out.write("\") {\r\n\t\t$(\"#day\").attr(\"disabled\", \"disabled\");\r\n\t\t$(\"#occurrence\").removeAttr(\"disabled\");\r\n\t\t$(\"#criteria\").removeAttr(\"disabled\");\r\n\t}\r\n}\r\n\r\n");
                            // fileSize is always validated, while noOfDelta is validated only when
                            // #noOfDeltaEnable is checked. validateValueInInFileDelta looks for an
                            // input named "inFileDelta.<name>" and falls back to the bare name
                            // when there is none. An empty value fails through validateField with
                            // the empty message, and a non-decimal value alerts the invalid
                            // message. For example, "abc" in fileSize shows
                            // INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN and returns
                            // false.
                            out.write("\r\nfunction validateInFileDelta() {\r\n\treturn validateValueInInFileDelta(\"fileSize\", EMPTY_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN, INVALID_ONLY_APPLY_IN_FILE_DELTA_TO_FILES_LARGER_THAN)\r\n\t\t\t");
                            out.write("\r\n\t\t\t");
                            out.write("\r\n\t\t\t&& (!$(\"#noOfDeltaEnable\").prop(\"checked\") || ($(\"#noOfDeltaEnable\").prop(\"checked\") && validateValueInInFileDelta(\"noOfDelta\", EMPTY_NUMBER_OF_DELTAS_IS_OVER, INVALID_NUMBER_OF_DELTAS_IS_OVER)));\r\n}\r\n\r\nfunction validateValueInInFileDelta(sName, sEmptyMsg, sInvalidMsg) {\r\n\tvar sInputName = \"inFileDelta.\" + sName;\r\n\tif ($('input[name=\\\"' + sInputName + '\\\"]').length == 0) {\r\n\t\tsInputName = sName;\r\n\t}\r\n\tif (!validateField(sInputName, sEmptyMsg)) {\r\n\t\treturn false;\r\n\t}\r\n\tvar maxFileSize = $('input[name=\\\"' + sInputName + '\\\"]').val();\r\n\tif (!validateDecimal(maxFileSize)) {\r\n\t\talert(sInvalidMsg);\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
                            out.write(13);
                            out.write(10);
                            out.write(13);
                            out.write(10);
                            out.write("\r\n\r\n");
                            // The legacy link hides every div.default and shows
                            // div.inFileDeltaLegacy, and the link inside the panel does the
                            // reverse. Both work by class name, so any other element with class
                            // "default" on the page is toggled as well.
                            out.write("\r\n<div class=\"default\" id=\"infileDeltaLegacyLink\">\r\n\t<a href=\"javascript:setVisible($('div.default'), false); setVisible($('div.inFileDeltaLegacy'), true);\">");
                            if (_jspx_meth_bean_005fmessage_005f9(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("</a>\r\n</div>\r\n");
                            // The panel starts with display:none. The helper below writes further
                            // attributes into this same opening tag.
                            out.write("\r\n<div class=\"inFileDeltaLegacy\" id=\"inFileDelta\" style=\"display:none\" ");
                            if (_jspx_meth_nested_005fequal_005f27(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write(">\r\n\t<a href=\"javascript:setVisible($('div.default'), true); setVisible($('div.inFileDeltaLegacy'), false);\">\r\n\t\t");
                            if (_jspx_meth_bean_005fmessage_005f10(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t</a>\r\n\t<div class=\"cbs-break\"></div>\r\n");
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            if (_jspx_meth_bean_005fmessage_005f11(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("<br/>\r\n\t<div class=\"cbs-dropdown\">\r\n\t\t");
                            // Options come from defaultTypeList on editInFileDeltaBean. This
                            // select has no styleId, so the script cannot reach it by id.
                            SelectTag defaultTypeSelect = (SelectTag) selectTagPool.get(SelectTag.class);
                            defaultTypeSelect.setPageContext(pageContext);
                            defaultTypeSelect.setParent(inFileDeltaTag);
                            defaultTypeSelect.setOptionsProperty("defaultTypeList");
                            defaultTypeSelect.setProperty("defaultType");
                            defaultTypeSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            defaultTypeSelect.doStartTag();
                            if (defaultTypeSelect.doEndTag() == 5) {
                                return;
                            }
                            selectTagPool.reuse(defaultTypeSelect);
                            out.write("\r\n\t</div>\r\n\t<div class=\"cbs-break\"></div>\r\n\r\n\t");
                            out.write(13);
                            out.write(10);
                            out.write(9);
                            out.write("\r\n\t<div class=\"adv\" >\r\n\t\t");
                            if (_jspx_meth_bean_005fmessage_005f12(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("<br/>\r\n\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t");
                            SelectTag deltaBlockSizeSelect = (SelectTag) selectTagPool.get(SelectTag.class);
                            deltaBlockSizeSelect.setPageContext(pageContext);
                            deltaBlockSizeSelect.setParent(inFileDeltaTag);
                            deltaBlockSizeSelect.setOptionsProperty("blockSizeList");
                            deltaBlockSizeSelect.setProperty("blockSize");
                            deltaBlockSizeSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            deltaBlockSizeSelect.doStartTag();
                            if (deltaBlockSizeSelect.doEndTag() == 5) {
                                return;
                            }
                            selectTagPool.reuse(deltaBlockSizeSelect);
                            out.write("\r\n\t\t</div>&nbsp;");
                            if (_jspx_meth_bean_005fmessage_005f13(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                            if (_jspx_meth_bean_005fmessage_005f14(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("<br/>\r\n\t\t");
                            out.write("\r\n\t\t");
                            // The value attribute of the combobox wrapper div takes the text
                            // written by the helper call inside the quotes.
                            out.write("\r\n\t\t<div class=\"cbs-dropdown combobox\" value=\"");
                            if (_jspx_meth_nested_005fwrite_005f1(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\">\r\n\t\t\t");
                            SelectTag fileSizeSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            fileSizeSelect.setPageContext(pageContext);
                            fileSizeSelect.setParent(inFileDeltaTag);
                            fileSizeSelect.setOptionsProperty("fileSizeList");
                            fileSizeSelect.setProperty("fileSize");
                            fileSizeSelect.setStyleId("fileSize");
                            fileSizeSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            fileSizeSelect.doStartTag();
                            if (fileSizeSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(fileSizeSelect);
                            out.write("\r\n\t\t</div>&nbsp;");
                            if (_jspx_meth_bean_005fmessage_005f15(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                            out.write("\r\n\t\t");
                            out.write("\r\n\t\t");
                            if (_jspx_meth_bean_005fmessage_005f16(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("<br/>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // The noOfDelta checkbox toggles the #noOfDelta select and its
                            // combobox. Its id noOfDeltaEnable is also read by
                            // validateInFileDelta, so both must change together.
                            CheckboxTag noOfDeltaCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            noOfDeltaCheckbox.setPageContext(pageContext);
                            noOfDeltaCheckbox.setParent(inFileDeltaTag);
                            noOfDeltaCheckbox.setProperty("noOfDeltaEnable");
                            noOfDeltaCheckbox.setValue("true");
                            noOfDeltaCheckbox.setStyleId("noOfDeltaEnable");
                            noOfDeltaCheckbox.setOnclick("setEnableElement('noOfDeltaEnable', 'noOfDelta')");
                            noOfDeltaCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            noOfDeltaCheckbox.doStartTag();
                            if (noOfDeltaCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(noOfDeltaCheckbox);
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f17(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("&nbsp;\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t</label>\r\n\t\t\t");
                            out.write("\r\n\t\t\t<div class=\"cbs-dropdown combobox\" value=\"");
                            if (_jspx_meth_nested_005fwrite_005f2(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\">\r\n\t\t\t\t");
                            SelectTag noOfDeltaSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            noOfDeltaSelect.setPageContext(pageContext);
                            noOfDeltaSelect.setParent(inFileDeltaTag);
                            noOfDeltaSelect.setOptionsProperty("noOfDeltaList");
                            noOfDeltaSelect.setProperty("noOfDelta");
                            noOfDeltaSelect.setStyleId("noOfDelta");
                            noOfDeltaSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            noOfDeltaSelect.doStartTag();
                            if (noOfDeltaSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(noOfDeltaSelect);
                            out.write("\r\n\t\t\t</div>\r\n\t\t\t");
                            out.write("\r\n\t\t</div>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // The deltaRatio checkbox toggles only the #deltaRatio select.
                            // deltaRatio is not a combobox, so setEnableElement changes just its
                            // disabled attribute.
                            CheckboxTag deltaRatioCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            deltaRatioCheckbox.setPageContext(pageContext);
                            deltaRatioCheckbox.setParent(inFileDeltaTag);
                            deltaRatioCheckbox.setProperty("deltaRatioEnable");
                            deltaRatioCheckbox.setValue("true");
                            deltaRatioCheckbox.setStyleId("deltaRatioEnable");
                            deltaRatioCheckbox.setOnclick("setEnableElement('deltaRatioEnable', 'deltaRatio')");
                            deltaRatioCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            deltaRatioCheckbox.doStartTag();
                            if (deltaRatioCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(deltaRatioCheckbox);
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f18(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("&nbsp;\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                            SelectTag deltaRatioSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            deltaRatioSelect.setPageContext(pageContext);
                            deltaRatioSelect.setParent(inFileDeltaTag);
                            deltaRatioSelect.setOptionsProperty("deltaRatioList");
                            deltaRatioSelect.setProperty("deltaRatio");
                            deltaRatioSelect.setStyleId("deltaRatio");
                            deltaRatioSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            deltaRatioSelect.doStartTag();
                            if (deltaRatioSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(deltaRatioSelect);
                            out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t");
                            out.write("\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t");
                            // This has no onclick, so it comes from checkboxTagPool, and nothing
                            // on the page enables or disables anything when it changes.
                            CheckboxTag uploadFullCheckbox = (CheckboxTag) checkboxTagPool.get(CheckboxTag.class);
                            uploadFullCheckbox.setPageContext(pageContext);
                            uploadFullCheckbox.setParent(inFileDeltaTag);
                            uploadFullCheckbox.setProperty("uploadFullIfGenDeltaFailed");
                            uploadFullCheckbox.setValue("true");
                            uploadFullCheckbox.setStyleId("uploadFullIfGenDeltaFailed");
                            uploadFullCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            uploadFullCheckbox.doStartTag();
                            if (uploadFullCheckbox.doEndTag() == 5) {
                                return;
                            }
                            checkboxTagPool.reuse(uploadFullCheckbox);
                            out.write("\r\n\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f19(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            // The schedule table has six columns per row: checkbox, select and an
                            // empty spacer, for each of two days or months.
                            out.write("\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t<table width=\"100%\">\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"6\">\r\n\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f20(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            // Weekly rows pair days as sun/thu, mon/fri and tue/sat, then wed
                            // alone with a colspan 4 filler. Each checkbox "<day>Enable" toggles
                            // the select "<day>Type" through setEnableElement, so the two ids must
                            // keep that pattern.
                            CheckboxTag sunCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            sunCheckbox.setPageContext(pageContext);
                            sunCheckbox.setParent(inFileDeltaTag);
                            sunCheckbox.setProperty("weekly.sun.enable");
                            sunCheckbox.setValue("true");
                            sunCheckbox.setStyleId("sunEnable");
                            sunCheckbox.setOnclick("setEnableElement('sunEnable', 'sunType')");
                            sunCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            sunCheckbox.doStartTag();
                            if (sunCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(sunCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f21(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag sunSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            sunSelect.setPageContext(pageContext);
                            sunSelect.setParent(inFileDeltaTag);
                            sunSelect.setOptionsProperty("weekly.sun.typeList");
                            sunSelect.setProperty("weekly.sun.type");
                            sunSelect.setStyleId("sunType");
                            sunSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            sunSelect.doStartTag();
                            if (sunSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(sunSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag thuCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            thuCheckbox.setPageContext(pageContext);
                            thuCheckbox.setParent(inFileDeltaTag);
                            thuCheckbox.setProperty("weekly.thu.enable");
                            thuCheckbox.setValue("true");
                            thuCheckbox.setStyleId("thuEnable");
                            thuCheckbox.setOnclick("setEnableElement('thuEnable', 'thuType')");
                            thuCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            thuCheckbox.doStartTag();
                            if (thuCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(thuCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f22(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag thuSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            thuSelect.setPageContext(pageContext);
                            thuSelect.setParent(inFileDeltaTag);
                            thuSelect.setOptionsProperty("weekly.thu.typeList");
                            thuSelect.setProperty("weekly.thu.type");
                            thuSelect.setStyleId("thuType");
                            thuSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            thuSelect.doStartTag();
                            if (thuSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(thuSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag monCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            monCheckbox.setPageContext(pageContext);
                            monCheckbox.setParent(inFileDeltaTag);
                            monCheckbox.setProperty("weekly.mon.enable");
                            monCheckbox.setValue("true");
                            monCheckbox.setStyleId("monEnable");
                            monCheckbox.setOnclick("setEnableElement('monEnable', 'monType')");
                            monCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            monCheckbox.doStartTag();
                            if (monCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(monCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f23(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag monSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            monSelect.setPageContext(pageContext);
                            monSelect.setParent(inFileDeltaTag);
                            monSelect.setOptionsProperty("weekly.mon.typeList");
                            monSelect.setProperty("weekly.mon.type");
                            monSelect.setStyleId("monType");
                            monSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            monSelect.doStartTag();
                            if (monSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(monSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag friCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            friCheckbox.setPageContext(pageContext);
                            friCheckbox.setParent(inFileDeltaTag);
                            friCheckbox.setProperty("weekly.fri.enable");
                            friCheckbox.setValue("true");
                            friCheckbox.setStyleId("friEnable");
                            friCheckbox.setOnclick("setEnableElement('friEnable', 'friType')");
                            friCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            friCheckbox.doStartTag();
                            if (friCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(friCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f24(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag friSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            friSelect.setPageContext(pageContext);
                            friSelect.setParent(inFileDeltaTag);
                            friSelect.setOptionsProperty("weekly.fri.typeList");
                            friSelect.setProperty("weekly.fri.type");
                            friSelect.setStyleId("friType");
                            friSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            friSelect.doStartTag();
                            if (friSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(friSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag tueCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            tueCheckbox.setPageContext(pageContext);
                            tueCheckbox.setParent(inFileDeltaTag);
                            tueCheckbox.setProperty("weekly.tue.enable");
                            tueCheckbox.setValue("true");
                            tueCheckbox.setStyleId("tueEnable");
                            tueCheckbox.setOnclick("setEnableElement('tueEnable', 'tueType')");
                            tueCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            tueCheckbox.doStartTag();
                            if (tueCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(tueCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f25(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag tueSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            tueSelect.setPageContext(pageContext);
                            tueSelect.setParent(inFileDeltaTag);
                            tueSelect.setOptionsProperty("weekly.tue.typeList");
                            tueSelect.setProperty("weekly.tue.type");
                            tueSelect.setStyleId("tueType");
                            tueSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            tueSelect.doStartTag();
                            if (tueSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(tueSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag satCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            satCheckbox.setPageContext(pageContext);
                            satCheckbox.setParent(inFileDeltaTag);
                            satCheckbox.setProperty("weekly.sat.enable");
                            satCheckbox.setValue("true");
                            satCheckbox.setStyleId("satEnable");
                            satCheckbox.setOnclick("setEnableElement('satEnable', 'satType')");
                            satCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            satCheckbox.doStartTag();
                            if (satCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(satCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f26(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag satSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            satSelect.setPageContext(pageContext);
                            satSelect.setParent(inFileDeltaTag);
                            satSelect.setOptionsProperty("weekly.sat.typeList");
                            satSelect.setProperty("weekly.sat.type");
                            satSelect.setStyleId("satType");
                            satSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            satSelect.doStartTag();
                            if (satSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(satSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag wedCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            wedCheckbox.setPageContext(pageContext);
                            wedCheckbox.setParent(inFileDeltaTag);
                            wedCheckbox.setProperty("weekly.wed.enable");
                            wedCheckbox.setValue("true");
                            wedCheckbox.setStyleId("wedEnable");
                            wedCheckbox.setOnclick("setEnableElement('wedEnable', 'wedType')");
                            wedCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            wedCheckbox.doStartTag();
                            if (wedCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(wedCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f27(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag wedSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            wedSelect.setPageContext(pageContext);
                            wedSelect.setParent(inFileDeltaTag);
                            wedSelect.setOptionsProperty("weekly.wed.typeList");
                            wedSelect.setProperty("weekly.wed.type");
                            wedSelect.setStyleId("wedType");
                            wedSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            wedSelect.doStartTag();
                            if (wedSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(wedSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td colspan=\"4\"></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td colspan=\"6\">\r\n\t\t\t\t\t<div class=\"cbs-break\"></div>\r\n\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f28(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t</td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            // Monthly rows pair months as jan/jul, feb/aug, mar/sep, apr/oct,
                            // may/nov and jun/dec. These checkboxes call
                            // setEnableElement4MonthlyType, which also enables or disables the
                            // monthly type radios depending on whether any month is checked.
                            CheckboxTag janCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            janCheckbox.setPageContext(pageContext);
                            janCheckbox.setParent(inFileDeltaTag);
                            janCheckbox.setProperty("monthly.jan.enable");
                            janCheckbox.setValue("true");
                            janCheckbox.setStyleId("janEnable");
                            janCheckbox.setOnclick("setEnableElement4MonthlyType('janEnable', 'janType')");
                            janCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            janCheckbox.doStartTag();
                            if (janCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(janCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f29(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag janSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            janSelect.setPageContext(pageContext);
                            janSelect.setParent(inFileDeltaTag);
                            janSelect.setOptionsProperty("monthly.jan.typeList");
                            janSelect.setProperty("monthly.jan.type");
                            janSelect.setStyleId("janType");
                            janSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            janSelect.doStartTag();
                            if (janSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(janSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag julCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            julCheckbox.setPageContext(pageContext);
                            julCheckbox.setParent(inFileDeltaTag);
                            julCheckbox.setProperty("monthly.jul.enable");
                            julCheckbox.setValue("true");
                            julCheckbox.setStyleId("julEnable");
                            julCheckbox.setOnclick("setEnableElement4MonthlyType('julEnable', 'julType')");
                            julCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            julCheckbox.doStartTag();
                            if (julCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(julCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f30(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag julSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            julSelect.setPageContext(pageContext);
                            julSelect.setParent(inFileDeltaTag);
                            julSelect.setOptionsProperty("monthly.jul.typeList");
                            julSelect.setProperty("monthly.jul.type");
                            julSelect.setStyleId("julType");
                            julSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            julSelect.doStartTag();
                            if (julSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(julSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag febCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            febCheckbox.setPageContext(pageContext);
                            febCheckbox.setParent(inFileDeltaTag);
                            febCheckbox.setProperty("monthly.feb.enable");
                            febCheckbox.setValue("true");
                            febCheckbox.setStyleId("febEnable");
                            febCheckbox.setOnclick("setEnableElement4MonthlyType('febEnable', 'febType')");
                            febCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            febCheckbox.doStartTag();
                            if (febCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(febCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f31(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag febSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            febSelect.setPageContext(pageContext);
                            febSelect.setParent(inFileDeltaTag);
                            febSelect.setOptionsProperty("monthly.feb.typeList");
                            febSelect.setProperty("monthly.feb.type");
                            febSelect.setStyleId("febType");
                            febSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            febSelect.doStartTag();
                            if (febSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(febSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag augCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            augCheckbox.setPageContext(pageContext);
                            augCheckbox.setParent(inFileDeltaTag);
                            augCheckbox.setProperty("monthly.aug.enable");
                            augCheckbox.setValue("true");
                            augCheckbox.setStyleId("augEnable");
                            augCheckbox.setOnclick("setEnableElement4MonthlyType('augEnable', 'augType')");
                            augCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            augCheckbox.doStartTag();
                            if (augCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(augCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f32(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag augSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            augSelect.setPageContext(pageContext);
                            augSelect.setParent(inFileDeltaTag);
                            augSelect.setOptionsProperty("monthly.aug.typeList");
                            augSelect.setProperty("monthly.aug.type");
                            augSelect.setStyleId("augType");
                            augSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            augSelect.doStartTag();
                            if (augSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(augSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag marCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            marCheckbox.setPageContext(pageContext);
                            marCheckbox.setParent(inFileDeltaTag);
                            marCheckbox.setProperty("monthly.mar.enable");
                            marCheckbox.setValue("true");
                            marCheckbox.setStyleId("marEnable");
                            marCheckbox.setOnclick("setEnableElement4MonthlyType('marEnable', 'marType')");
                            marCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            marCheckbox.doStartTag();
                            if (marCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(marCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f33(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag marSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            marSelect.setPageContext(pageContext);
                            marSelect.setParent(inFileDeltaTag);
                            marSelect.setOptionsProperty("monthly.mar.typeList");
                            marSelect.setProperty("monthly.mar.type");
                            marSelect.setStyleId("marType");
                            marSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            marSelect.doStartTag();
                            if (marSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(marSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag sepCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            sepCheckbox.setPageContext(pageContext);
                            sepCheckbox.setParent(inFileDeltaTag);
                            sepCheckbox.setProperty("monthly.sep.enable");
                            sepCheckbox.setValue("true");
                            sepCheckbox.setStyleId("sepEnable");
                            sepCheckbox.setOnclick("setEnableElement4MonthlyType('sepEnable', 'sepType')");
                            sepCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            sepCheckbox.doStartTag();
                            if (sepCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(sepCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f34(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag sepSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            sepSelect.setPageContext(pageContext);
                            sepSelect.setParent(inFileDeltaTag);
                            sepSelect.setOptionsProperty("monthly.sep.typeList");
                            sepSelect.setProperty("monthly.sep.type");
                            sepSelect.setStyleId("sepType");
                            sepSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            sepSelect.doStartTag();
                            if (sepSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(sepSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag aprCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            aprCheckbox.setPageContext(pageContext);
                            aprCheckbox.setParent(inFileDeltaTag);
                            aprCheckbox.setProperty("monthly.apr.enable");
                            aprCheckbox.setValue("true");
                            aprCheckbox.setStyleId("aprEnable");
                            aprCheckbox.setOnclick("setEnableElement4MonthlyType('aprEnable', 'aprType')");
                            aprCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            aprCheckbox.doStartTag();
                            if (aprCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(aprCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f35(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag aprSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            aprSelect.setPageContext(pageContext);
                            aprSelect.setParent(inFileDeltaTag);
                            aprSelect.setOptionsProperty("monthly.apr.typeList");
                            aprSelect.setProperty("monthly.apr.type");
                            aprSelect.setStyleId("aprType");
                            aprSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            aprSelect.doStartTag();
                            if (aprSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(aprSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag octCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            octCheckbox.setPageContext(pageContext);
                            octCheckbox.setParent(inFileDeltaTag);
                            octCheckbox.setProperty("monthly.oct.enable");
                            octCheckbox.setValue("true");
                            octCheckbox.setStyleId("octEnable");
                            octCheckbox.setOnclick("setEnableElement4MonthlyType('octEnable', 'octType')");
                            octCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            octCheckbox.doStartTag();
                            if (octCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(octCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f36(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag octSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            octSelect.setPageContext(pageContext);
                            octSelect.setParent(inFileDeltaTag);
                            octSelect.setOptionsProperty("monthly.oct.typeList");
                            octSelect.setProperty("monthly.oct.type");
                            octSelect.setStyleId("octType");
                            octSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            octSelect.doStartTag();
                            if (octSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(octSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag mayCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            mayCheckbox.setPageContext(pageContext);
                            mayCheckbox.setParent(inFileDeltaTag);
                            mayCheckbox.setProperty("monthly.may.enable");
                            mayCheckbox.setValue("true");
                            mayCheckbox.setStyleId("mayEnable");
                            mayCheckbox.setOnclick("setEnableElement4MonthlyType('mayEnable', 'mayType')");
                            mayCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            mayCheckbox.doStartTag();
                            if (mayCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(mayCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f37(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag maySelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            maySelect.setPageContext(pageContext);
                            maySelect.setParent(inFileDeltaTag);
                            maySelect.setOptionsProperty("monthly.may.typeList");
                            maySelect.setProperty("monthly.may.type");
                            maySelect.setStyleId("mayType");
                            maySelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            maySelect.doStartTag();
                            if (maySelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(maySelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag novCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            novCheckbox.setPageContext(pageContext);
                            novCheckbox.setParent(inFileDeltaTag);
                            novCheckbox.setProperty("monthly.nov.enable");
                            novCheckbox.setValue("true");
                            novCheckbox.setStyleId("novEnable");
                            novCheckbox.setOnclick("setEnableElement4MonthlyType('novEnable', 'novType')");
                            novCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            novCheckbox.doStartTag();
                            if (novCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(novCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f38(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag novSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            novSelect.setPageContext(pageContext);
                            novSelect.setParent(inFileDeltaTag);
                            novSelect.setOptionsProperty("monthly.nov.typeList");
                            novSelect.setProperty("monthly.nov.type");
                            novSelect.setStyleId("novType");
                            novSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            novSelect.doStartTag();
                            if (novSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(novSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t\t<tr>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag junCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            junCheckbox.setPageContext(pageContext);
                            junCheckbox.setParent(inFileDeltaTag);
                            junCheckbox.setProperty("monthly.jun.enable");
                            junCheckbox.setValue("true");
                            junCheckbox.setStyleId("junEnable");
                            junCheckbox.setOnclick("setEnableElement4MonthlyType('junEnable', 'junType')");
                            junCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            junCheckbox.doStartTag();
                            if (junCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(junCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f39(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag junSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            junSelect.setPageContext(pageContext);
                            junSelect.setParent(inFileDeltaTag);
                            junSelect.setOptionsProperty("monthly.jun.typeList");
                            junSelect.setProperty("monthly.jun.type");
                            junSelect.setStyleId("junType");
                            junSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            junSelect.doStartTag();
                            if (junSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(junSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<label class=\"cbs-checkbox\">\r\n\t\t\t\t\t\t");
                            CheckboxTag decCheckbox = (CheckboxTag) onclickCheckboxTagPool.get(CheckboxTag.class);
                            decCheckbox.setPageContext(pageContext);
                            decCheckbox.setParent(inFileDeltaTag);
                            decCheckbox.setProperty("monthly.dec.enable");
                            decCheckbox.setValue("true");
                            decCheckbox.setStyleId("decEnable");
                            decCheckbox.setOnclick("setEnableElement4MonthlyType('decEnable', 'decType')");
                            decCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            decCheckbox.doStartTag();
                            if (decCheckbox.doEndTag() == 5) {
                                return;
                            }
                            onclickCheckboxTagPool.reuse(decCheckbox);
                            out.write("\r\n\t\t\t\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f40(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t\t</label>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td>\r\n\t\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t\t");
                            SelectTag decSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            decSelect.setPageContext(pageContext);
                            decSelect.setParent(inFileDeltaTag);
                            decSelect.setOptionsProperty("monthly.dec.typeList");
                            decSelect.setProperty("monthly.dec.type");
                            decSelect.setStyleId("decType");
                            decSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            decSelect.doStartTag();
                            if (decSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(decSelect);
                            out.write("\r\n\t\t\t\t\t</div>\r\n\t\t\t\t</td>\r\n\t\t\t\t<td></td>\r\n\t\t\t</tr>\r\n\t\t</table>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\r\n\t\t");
                            if (_jspx_meth_bean_005fmessage_005f41(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("<br/>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            // Both radios share monthly.type, and each onclick passes its own
                            // value to setMonthlyOptionEnable. The ids monthlyTypeExactDate and
                            // monthlyTypeWeekOfMonth are what setEnableElement4MonthlyType
                            // disables when no month is checked.
                            RadioTag exactDateRadio = (RadioTag) onclickRadioTagPool.get(RadioTag.class);
                            exactDateRadio.setPageContext(pageContext);
                            exactDateRadio.setParent(inFileDeltaTag);
                            exactDateRadio.setProperty("monthly.type");
                            exactDateRadio.setValue("day");
                            exactDateRadio.setOnclick("setMonthlyOptionEnable(this.value)");
                            exactDateRadio.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            exactDateRadio.setStyleId("monthlyTypeExactDate");
                            exactDateRadio.doStartTag();
                            if (exactDateRadio.doEndTag() == 5) {
                                return;
                            }
                            onclickRadioTagPool.reuse(exactDateRadio);
                            out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t");
                            if (_jspx_meth_bean_005fmessage_005f42(inFileDeltaTag, pageContext)) {
                                return;
                            }
                            out.write("\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                            SelectTag daySelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            daySelect.setPageContext(pageContext);
                            daySelect.setParent(inFileDeltaTag);
                            daySelect.setOptionsProperty("monthly.dayList");
                            daySelect.setProperty("monthly.day");
                            daySelect.setStyleId("day");
                            daySelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            daySelect.doStartTag();
                            if (daySelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(daySelect);
                            out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div style=\"margin-bottom: 1px;\">\r\n\t\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t\t");
                            out.write("\r\n\t\t\t\t");
                            RadioTag weekOfMonthRadio = (RadioTag) onclickRadioTagPool.get(RadioTag.class);
                            weekOfMonthRadio.setPageContext(pageContext);
                            weekOfMonthRadio.setParent(inFileDeltaTag);
                            weekOfMonthRadio.setProperty("monthly.type");
                            weekOfMonthRadio.setValue("occurrence");
                            weekOfMonthRadio.setOnclick("setMonthlyOptionEnable(this.value)");
                            weekOfMonthRadio.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            weekOfMonthRadio.setStyleId("monthlyTypeWeekOfMonth");
                            weekOfMonthRadio.doStartTag();
                            if (weekOfMonthRadio.doEndTag() == 5) {
                                return;
                            }
                            onclickRadioTagPool.reuse(weekOfMonthRadio);
                            out.write("\r\n\t\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                            // setMonthlyOptionEnable always enables and disables occurrence and
                            // criteria together.
                            SelectTag occurrenceSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            occurrenceSelect.setPageContext(pageContext);
                            occurrenceSelect.setParent(inFileDeltaTag);
                            occurrenceSelect.setOptionsProperty("monthly.occurrenceList");
                            occurrenceSelect.setProperty("monthly.occurrence");
                            occurrenceSelect.setStyleId("occurrence");
                            occurrenceSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            occurrenceSelect.doStartTag();
                            if (occurrenceSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(occurrenceSelect);
                            out.write("\r\n\t\t\t\t</div>\r\n\t\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t\t");
                            SelectTag criteriaSelect = (SelectTag) styledSelectTagPool.get(SelectTag.class);
                            criteriaSelect.setPageContext(pageContext);
                            criteriaSelect.setParent(inFileDeltaTag);
                            criteriaSelect.setOptionsProperty("monthly.criteriaList");
                            criteriaSelect.setProperty("monthly.criteria");
                            criteriaSelect.setStyleId("criteria");
                            criteriaSelect.setWritePrivileges(PrivilegeConstant$Privilege.InFileDeltaSettings.getWriteName());
                            criteriaSelect.doStartTag();
                            if (criteriaSelect.doEndTag() == 5) {
                                return;
                            }
                            styledSelectTagPool.reuse(criteriaSelect);
                            out.write("\r\n\t\t\t\t</div>\r\n\t\t\t</label>\r\n\t\t</div>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t</div>\r\n</div>\r\n");
                            out.write(13);
                            out.write(10);
                            out.write(13);
                            out.write(10);
                            out.write("\r\n\t\t\t\t");
                        } while (inFileDeltaTag.doAfterBody() == 2);
                        // This restores the writer that was active before the editInFileDeltaBean
                        // nesting. Everything from line 1740 on must be written to that writer,
                        // not to this tag's body.
                        if (inFileDeltaEval != 1) {
                            out = pageContext.popBody();
                        }
                    }
                    if (inFileDeltaTag.doEndTag() == 5) {
                        return;
                    }
                    propertyTagPool.reuse(inFileDeltaTag);
                    // This closes the inner container opened at line 657. It is written after
                    // popBody, so it goes to the root tag's writer.
                    out.write("\r\n\t\t\t</div>\r\n\t\t");
                } while (rootTag.doAfterBody() == 2);
                // This pairs with startBufferedBody above. popBody puts out back on the enclosing
                // writer before doEndTag runs. Without it, every later write, including the
                // closing divs below, would land inside the root tag's body content.
                if (rootEval != 1) {
                    out = pageContext.popBody();
                }
            }
            // doEndTag returns 5 (SKIP_PAGE) to stop the page. Returning here skips the closing
            // markup, but the finally block still releases the page context. Any other result
            // continues rendering.
            if (rootTag.doEndTag() == 5) {
                return;
            }
            rootTagPool.reuse(rootTag);
            out.write("\r\n\t</div>\r\n</div>\r\n");
            // This is an empty script block. It adds nothing to the page's behavior.
            out.write("\r\n<script type=\"text/javascript\">\r\n</script>\r\n");
        } catch (Throwable t) {
            // A SkipPageException means a tag or include ended the page on purpose. It bypasses
            // the error handling below, and the request ends with whatever was already written.
            if (!(t instanceof SkipPageException)){
                // A buffer size of 0 means the writer is unbuffered and there is nothing to flush
                // or discard. Otherwise, once the response is committed the buffered part is
                // flushed so the partial page the client already has stays consistent. If it is
                // not committed, the buffer is cleared so the error output starts from an empty
                // body.
                if (writer != null && writer.getBufferSize() != 0)
                    try {
                        // An IOException from flush or clearBuffer is dropped on purpose, so the
                        // original throwable, not the write failure, is what reaches
                        // handlePageException.
                        if (response.isCommitted()) {
                            writer.flush();
                        } else {
                            writer.clearBuffer();
                        }
                    } catch (IOException e) {}
                // handlePageException takes over the throwable from here. The return keeps the
                // ServletException below from being raised a second time for the same failure.
                if (pageContext != null) {
                    pageContext.handlePageException(t);
                    return;
                }
                // This is reached only when getPageContext itself failed and no page context
                // exists, so the throwable is wrapped and thrown straight to the container.
                throw new ServletException(t);
            }
            return;
        } finally {
            // This runs on every exit, including each early return on SKIP_PAGE, so the page
            // context goes back to the factory exactly once per request.
            _jspxFactory.releasePageContext(pageContext);
        }
    }

/**
 * This renders the top of the deduplication policy edit form. Every field is bound to a nested
 * appliedModules property of the surrounding form bean.
 */

    private TagHandlerPool writeTagPool;
    private TagHandlerPool hiddenTagPool;
    private TagHandlerPool messageTagPool;
    private TagHandlerPool textTagPool;
    private TagHandlerPool disabledSelectTagPool;
    private TagHandlerPool styledHiddenTagPool;
    private TagHandlerPool disabledCheckboxTagPool;

    /**
     * This writes osBean.os as text, so the platform value shows even where no editable dropdown
     * is rendered.
     */
    private boolean _jspx_meth_nested_005fwrite_005f0(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:write
        NestedWriteTag nested_005fwrite_005f0 = (NestedWriteTag) this.writeTagPool.get(NestedWriteTag.class);
        nested_005fwrite_005f0.setPageContext(pageContext);
        nested_005fwrite_005f0.setParent((Tag) parentTag);
        nested_005fwrite_005f0.setProperty("appliedModules.osBean.os");
        nested_005fwrite_005f0.doStartTag();
        // A doEndTag result of 5 is Tag.SKIP_PAGE. This method then returns true so that every
        // caller up the chain stops writing output at once. On that path the handler is not handed
        // back to the pool.
        if (nested_005fwrite_005f0.doEndTag() == 5) {
            return true;
        }
        this.writeTagPool.reuse(nested_005fwrite_005f0);
        return false;
    }

    private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:notEqual
        NestedNotEqualTag nested_005fnotEqual_005f0 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        nested_005fnotEqual_005f0.setPageContext(pageContext);
        nested_005fnotEqual_005f0.setParent((Tag) parentTag);
        nested_005fnotEqual_005f0.setProperty("appliedModules.modeBean.enable");
        nested_005fnotEqual_005f0.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f0 = nested_005fnotEqual_005f0.doStartTag();
        // A doStartTag result of 0 is SKIP_BODY. It comes back when modeBean.enable equals "true",
        // so the script lines below are left out. Any other value, including "false", lets them
        // through.
        if (_jspx_eval_nested_005fnotEqual_005f0 != 0) {
            do {
                // These are bare script statements that disable the prepend, append and override
                // controls. They only work if the surrounding page calls this while a script block
                // is open.
                out.write("\r\n\t$(\"#prepend\").attr(\'disabled\', true);\r\n\t$(\"#append\").attr(\'disabled\', true);\r\n\t$(\"#override\").attr(\'disabled\', true);\r\n\t");
                int evalDoAfterBody = nested_005fnotEqual_005f0.doAfterBody();
                // Only EVAL_BODY_AGAIN (2) repeats the body. Any other result ends the loop, so
                // the body is written once per doStartTag that did not return SKIP_BODY.
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fnotEqual_005f0.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(nested_005fnotEqual_005f0);
        return false;
    }

    private boolean _jspx_meth_nested_005fhidden_005f0(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:hidden
        NestedHiddenTag nested_005fhidden_005f0 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
        nested_005fhidden_005f0.setPageContext(pageContext);
        nested_005fhidden_005f0.setParent((Tag) parentTag);
        // This carries appliedModules.id back with the form, so the value survives the round trip
        // without an editable field.
        nested_005fhidden_005f0.setProperty("appliedModules.id");
        nested_005fhidden_005f0.doStartTag();
        if (nested_005fhidden_005f0.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool.reuse(nested_005fhidden_005f0);
        return false;
    }

    private boolean _jspx_meth_nested_005fhidden_005f1(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:hidden
        NestedHiddenTag nested_005fhidden_005f1 = (NestedHiddenTag) this.hiddenTagPool.get(NestedHiddenTag.class);
        nested_005fhidden_005f1.setPageContext(pageContext);
        nested_005fhidden_005f1.setParent((Tag) parentTag);
        // This carries appliedModules.type back with the form in the same way as the id.
        nested_005fhidden_005f1.setProperty("appliedModules.type");
        nested_005fhidden_005f1.doStartTag();
        if (nested_005fhidden_005f1.doEndTag() == 5) {
            return true;
        }
        this.hiddenTagPool.reuse(nested_005fhidden_005f1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f0(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // bean:message
        MessageTag bean_005fmessage_005f0 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        bean_005fmessage_005f0.setPageContext(pageContext);
        bean_005fmessage_005f0.setParent((Tag) parentTag);
        // This writes the localized label for key "jsp.obs.policy.Name".
        bean_005fmessage_005f0.setKey("jsp.obs.policy.Name");
        bean_005fmessage_005f0.doStartTag();
        if (bean_005fmessage_005f0.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(bean_005fmessage_005f0);
        return false;
    }

    private boolean _jspx_meth_nested_005ftext_005f0(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:text
        NestedTextTag nested_005ftext_005f0 = (NestedTextTag) this.textTagPool.get(NestedTextTag.class);
        nested_005ftext_005f0.setPageContext(pageContext);
        nested_005ftext_005f0.setParent((Tag) parentTag);
        nested_005ftext_005f0.setProperty("appliedModules.name");
        // The name field is 50 characters wide, and its DOM id is "appliedModulesName" for client
        // script.
        nested_005ftext_005f0.setSize("50");
        nested_005ftext_005f0.setStyleId("appliedModulesName");
        nested_005ftext_005f0.doStartTag();
        if (nested_005ftext_005f0.doEndTag() == 5) {
            return true;
        }
        this.textTagPool.reuse(nested_005ftext_005f0);
        return false;
    }

    private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:notEqual
        NestedNotEqualTag nested_005fnotEqual_005f1 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        nested_005fnotEqual_005f1.setPageContext(pageContext);
        nested_005fnotEqual_005f1.setParent((Tag) parentTag);
        nested_005fnotEqual_005f1.setProperty("appliedModules.osBean.show");
        nested_005fnotEqual_005f1.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f1 = nested_005fnotEqual_005f1.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f1 != 0) {
            do {
                // This text goes straight into an element's open tag, so the caller must call this
                // before that tag is closed. It hides the platform row whenever osBean.show is not
                // "true".
                out.write(" style=\"display:none\"");
                int evalDoAfterBody = nested_005fnotEqual_005f1.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fnotEqual_005f1.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(nested_005fnotEqual_005f1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f1(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // bean:message
        MessageTag bean_005fmessage_005f1 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        bean_005fmessage_005f1.setPageContext(pageContext);
        bean_005fmessage_005f1.setParent((Tag) parentTag);
        bean_005fmessage_005f1.setKey("jsp.obs.policy.Platform");
        bean_005fmessage_005f1.doStartTag();
        if (bean_005fmessage_005f1.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(bean_005fmessage_005f1);
        return false;
    }

    /**
     * This renders the platform dropdown only when osBean.enable equals "true".
     * _jspx_meth_nested_005fnotEqual_005f2 covers every other value, so exactly one of the two
     * dropdowns is written.
     */
    private boolean _jspx_meth_nested_005fequal_005f2(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:equal
        NestedEqualTag nested_005fequal_005f2 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        nested_005fequal_005f2.setPageContext(pageContext);
        nested_005fequal_005f2.setParent((Tag) parentTag);
        nested_005fequal_005f2.setProperty("appliedModules.osBean.enable");
        nested_005fequal_005f2.setValue("true");
        int _jspx_eval_nested_005fequal_005f2 = nested_005fequal_005f2.doStartTag();
        if (_jspx_eval_nested_005fequal_005f2 != 0) {
            do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                // A true result means the rest of the page is being skipped. Return at once and
                // leave the div unclosed rather than keep writing.
                if (_jspx_meth_nested_002dpriv_005fselect_005f0(nested_005fequal_005f2, context))
                    return true;
                out.write("</div>\r\n\t");
                int evalDoAfterBody = nested_005fequal_005f2.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fequal_005f2.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(nested_005fequal_005f2);
        return false;
    }

    /**
     * This is the editable platform dropdown. Its options come from osBean.optionList and its
     * selected value is bound to osBean.os. Changing it calls changeOS with the new value, so the
     * page must define that script function.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested-priv:select
        SelectTag nested_002dpriv_005fselect_005f0 = (SelectTag) this.selectTagPool.get(SelectTag.class);
        nested_002dpriv_005fselect_005f0.setPageContext(pageContext);
        nested_002dpriv_005fselect_005f0.setParent((Tag) parentTag);
        nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModules.osBean.optionList");
        // The select's value is bound to osBean.os, the same property written as text by
        // _jspx_meth_nested_005fwrite_005f0.
        nested_002dpriv_005fselect_005f0.setProperty("appliedModules.osBean.os");
        nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
        nested_002dpriv_005fselect_005f0.doStartTag();
        if (nested_002dpriv_005fselect_005f0.doEndTag() == 5) {
            return true;
        }
        this.selectTagPool.reuse(nested_002dpriv_005fselect_005f0);
        return false;
    }

    /**
     * This is the read-only branch for any osBean.enable other than "true". It binds the same
     * osBean.os, so the shown value matches the editable branch.
     */
    private boolean _jspx_meth_nested_005fnotEqual_005f2(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:notEqual
        NestedNotEqualTag nested_005fnotEqual_005f2 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        nested_005fnotEqual_005f2.setPageContext(pageContext);
        nested_005fnotEqual_005f2.setParent((Tag) parentTag);
        nested_005fnotEqual_005f2.setProperty("appliedModules.osBean.enable");
        nested_005fnotEqual_005f2.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f2 = nested_005fnotEqual_005f2.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f2 != 0) {
            do {
                out.write("\r\n\t<div class=\"cbs-dropdown\">");
                if (_jspx_meth_nested_002dpriv_005fselect_005f1(nested_005fnotEqual_005f2, context))
                    return true;
                out.write("</div>\r\n\t");
                int evalDoAfterBody = nested_005fnotEqual_005f2.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fnotEqual_005f2.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(nested_005fnotEqual_005f2);
        return false;
    }

    /**
     * This is a disabled dropdown. Browsers do not submit disabled form controls, so osBean.os
     * gets no posted value from this field.
     */
    private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested-priv:select
        SelectTag nested_002dpriv_005fselect_005f1 = (SelectTag) this.disabledSelectTagPool.get(SelectTag.class);
        nested_002dpriv_005fselect_005f1.setPageContext(pageContext);
        nested_002dpriv_005fselect_005f1.setParent((Tag) parentTag);
        nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModules.osBean.optionList");
        nested_002dpriv_005fselect_005f1.setProperty("appliedModules.osBean.os");
        nested_002dpriv_005fselect_005f1.setDisabled(true);
        nested_002dpriv_005fselect_005f1.doStartTag();
        if (nested_002dpriv_005fselect_005f1.doEndTag() == 5) {
            return true;
        }
        this.disabledSelectTagPool.reuse(nested_002dpriv_005fselect_005f1);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f2(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // bean:message
        MessageTag bean_005fmessage_005f2 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        bean_005fmessage_005f2.setPageContext(pageContext);
        bean_005fmessage_005f2.setParent((Tag) parentTag);
        bean_005fmessage_005f2.setKey("jsp.obs.policy.AppliedModules");
        bean_005fmessage_005f2.doStartTag();
        if (bean_005fmessage_005f2.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(bean_005fmessage_005f2);
        return false;
    }

    /**
     * The all-modules notice is written only when applyToAll equals "true". Otherwise nothing is
     * written here.
     */
    private boolean _jspx_meth_nested_005fequal_005f3(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:equal
        NestedEqualTag nested_005fequal_005f3 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        nested_005fequal_005f3.setPageContext(pageContext);
        nested_005fequal_005f3.setParent((Tag) parentTag);
        nested_005fequal_005f3.setProperty("appliedModules.applyToAll");
        nested_005fequal_005f3.setValue("true");
        int _jspx_eval_nested_005fequal_005f3 = nested_005fequal_005f3.doStartTag();
        if (_jspx_eval_nested_005fequal_005f3 != 0) {
            do {
                // These write a carriage return and then a line feed.
                out.write(13);
                out.write(10);
                if (_jspx_meth_bean_005fmessage_005f3(nested_005fequal_005f3, context))
                    return true;
                out.write("<br>\r\n");
                int evalDoAfterBody = nested_005fequal_005f3.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fequal_005f3.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(nested_005fequal_005f3);
        return false;
    }

    private boolean _jspx_meth_bean_005fmessage_005f3(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // bean:message
        MessageTag bean_005fmessage_005f3 = (MessageTag) this.messageTagPool.get(MessageTag.class);
        bean_005fmessage_005f3.setPageContext(pageContext);
        bean_005fmessage_005f3.setParent((Tag) parentTag);
        // This writes the localized notice for key "jsp.obs.policy.Immutable.AllModules".
        bean_005fmessage_005f3.setKey("jsp.obs.policy.Immutable.AllModules");
        bean_005fmessage_005f3.doStartTag();
        if (bean_005fmessage_005f3.doEndTag() == 5) {
            return true;
        }
        this.messageTagPool.reuse(bean_005fmessage_005f3);
        return false;
    }

    /**
     * This puts file.show into a hidden field with DOM id "fileShow", so client script can read
     * the flag without the checkbox.
     */
    private boolean _jspx_meth_nested_005fhidden_005f2(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:hidden
        NestedHiddenTag nested_005fhidden_005f2 = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
        nested_005fhidden_005f2.setPageContext(pageContext);
        nested_005fhidden_005f2.setParent((Tag) parentTag);
        nested_005fhidden_005f2.setProperty("appliedModules.file.show");
        nested_005fhidden_005f2.setStyleId("fileShow");
        nested_005fhidden_005f2.doStartTag();
        if (nested_005fhidden_005f2.doEndTag() == 5) {
            return true;
        }
        this.styledHiddenTagPool.reuse(nested_005fhidden_005f2);
        return false;
    }

    /**
     * This is the editable file checkbox, written only when file.show equals "true".
     * _jspx_meth_nested_005fnotEqual_005f4 writes the disabled one otherwise, so exactly one is
     * rendered.
     */
    private boolean _jspx_meth_nested_005fequal_005f4(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:equal
        NestedEqualTag nested_005fequal_005f4 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        nested_005fequal_005f4.setPageContext(pageContext);
        nested_005fequal_005f4.setParent((Tag) parentTag);
        nested_005fequal_005f4.setProperty("appliedModules.file.show");
        nested_005fequal_005f4.setValue("true");
        int _jspx_eval_nested_005fequal_005f4 = nested_005fequal_005f4.doStartTag();
        if (_jspx_eval_nested_005fequal_005f4 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f0(nested_005fequal_005f4, context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = nested_005fequal_005f4.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fequal_005f4.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(nested_005fequal_005f4);
        return false;
    }

    private boolean _jspx_meth_nested_005fcheckbox_005f0(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:checkbox
        NestedCheckboxTag nested_005fcheckbox_005f0 = (NestedCheckboxTag) this.checkboxTagPool
                .get(NestedCheckboxTag.class);
        nested_005fcheckbox_005f0.setPageContext(pageContext);
        nested_005fcheckbox_005f0.setParent((Tag) parentTag);
        // The box is checked when file.enable equals "true". Submitting it checked posts "true"
        // for that property.
        nested_005fcheckbox_005f0.setProperty("appliedModules.file.enable");
        nested_005fcheckbox_005f0.setValue("true");
        // Both checkbox variants use the DOM id "file". Only one is ever rendered, so the id stays
        // unique, and script finds the checkbox in either case.
        nested_005fcheckbox_005f0.setStyleId("file");
        nested_005fcheckbox_005f0.doStartTag();
        if (nested_005fcheckbox_005f0.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(nested_005fcheckbox_005f0);
        return false;
    }

    private boolean _jspx_meth_nested_005fnotEqual_005f4(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:notEqual
        NestedNotEqualTag nested_005fnotEqual_005f4 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        nested_005fnotEqual_005f4.setPageContext(pageContext);
        nested_005fnotEqual_005f4.setParent((Tag) parentTag);
        nested_005fnotEqual_005f4.setProperty("appliedModules.file.show");
        nested_005fnotEqual_005f4.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f4 = nested_005fnotEqual_005f4.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f4 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f1(nested_005fnotEqual_005f4, context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = nested_005fnotEqual_005f4.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fnotEqual_005f4.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(nested_005fnotEqual_005f4);
        return false;
    }

    /**
     * This is the disabled file checkbox. Browsers do not submit disabled controls, so file.enable
     * gets no value from this form on this branch.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f1(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:checkbox
        NestedCheckboxTag nested_005fcheckbox_005f1 = (NestedCheckboxTag) this.disabledCheckboxTagPool
                .get(NestedCheckboxTag.class);
        nested_005fcheckbox_005f1.setPageContext(pageContext);
        nested_005fcheckbox_005f1.setParent((Tag) parentTag);
        nested_005fcheckbox_005f1.setProperty("appliedModules.file.enable");
        nested_005fcheckbox_005f1.setValue("true");
        nested_005fcheckbox_005f1.setDisabled(true);
        nested_005fcheckbox_005f1.setStyleId("file");
        nested_005fcheckbox_005f1.doStartTag();
        if (nested_005fcheckbox_005f1.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(nested_005fcheckbox_005f1);
        return false;
    }

    /**
     * This puts msExServer.show into a hidden field with DOM id "msExServerShow" for client
     * script.
     */
    private boolean _jspx_meth_nested_005fhidden_005f3(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:hidden
        NestedHiddenTag nested_005fhidden_005f3 = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
        nested_005fhidden_005f3.setPageContext(pageContext);
        nested_005fhidden_005f3.setParent((Tag) parentTag);
        nested_005fhidden_005f3.setProperty("appliedModules.msExServer.show");
        nested_005fhidden_005f3.setStyleId("msExServerShow");
        nested_005fhidden_005f3.doStartTag();
        if (nested_005fhidden_005f3.doEndTag() == 5) {
            return true;
        }
        this.styledHiddenTagPool.reuse(nested_005fhidden_005f3);
        return false;
    }

    /**
     * This is the editable msExServer checkbox, written only when msExServer.show equals "true".
     * _jspx_meth_nested_005fnotEqual_005f5 writes the disabled variant for every other value.
     */
    private boolean _jspx_meth_nested_005fequal_005f5(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:equal
        NestedEqualTag nested_005fequal_005f5 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        nested_005fequal_005f5.setPageContext(pageContext);
        nested_005fequal_005f5.setParent((Tag) parentTag);
        nested_005fequal_005f5.setProperty("appliedModules.msExServer.show");
        nested_005fequal_005f5.setValue("true");
        int _jspx_eval_nested_005fequal_005f5 = nested_005fequal_005f5.doStartTag();
        if (_jspx_eval_nested_005fequal_005f5 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f2(nested_005fequal_005f5, context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = nested_005fequal_005f5.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fequal_005f5.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(nested_005fequal_005f5);
        return false;
    }

    private boolean _jspx_meth_nested_005fcheckbox_005f2(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:checkbox
        NestedCheckboxTag nested_005fcheckbox_005f2 = (NestedCheckboxTag) this.checkboxTagPool
                .get(NestedCheckboxTag.class);
        nested_005fcheckbox_005f2.setPageContext(pageContext);
        nested_005fcheckbox_005f2.setParent((Tag) parentTag);
        // The box is checked when msExServer.enable equals "true", and when checked it posts
        // "true".
        nested_005fcheckbox_005f2.setProperty("appliedModules.msExServer.enable");
        nested_005fcheckbox_005f2.setValue("true");
        // Both msExServer checkbox variants share this DOM id. They are mutually exclusive, so
        // only one element carries it.
        nested_005fcheckbox_005f2.setStyleId("msExServer");
        nested_005fcheckbox_005f2.doStartTag();
        if (nested_005fcheckbox_005f2.doEndTag() == 5) {
            return true;
        }
        this.checkboxTagPool.reuse(nested_005fcheckbox_005f2);
        return false;
    }

    private boolean _jspx_meth_nested_005fnotEqual_005f5(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:notEqual
        NestedNotEqualTag nested_005fnotEqual_005f5 = (NestedNotEqualTag) this.notEqualTagPool
                .get(NestedNotEqualTag.class);
        nested_005fnotEqual_005f5.setPageContext(pageContext);
        nested_005fnotEqual_005f5.setParent((Tag) parentTag);
        nested_005fnotEqual_005f5.setProperty("appliedModules.msExServer.show");
        nested_005fnotEqual_005f5.setValue("true");
        int _jspx_eval_nested_005fnotEqual_005f5 = nested_005fnotEqual_005f5.doStartTag();
        if (_jspx_eval_nested_005fnotEqual_005f5 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f3(nested_005fnotEqual_005f5, context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = nested_005fnotEqual_005f5.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fnotEqual_005f5.doEndTag() == 5) {
            return true;
        }
        this.notEqualTagPool.reuse(nested_005fnotEqual_005f5);
        return false;
    }

    /**
     * This is the disabled msExServer checkbox. As a disabled control it is left out of the
     * submitted form.
     */
    private boolean _jspx_meth_nested_005fcheckbox_005f3(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:checkbox
        NestedCheckboxTag nested_005fcheckbox_005f3 = (NestedCheckboxTag) this.disabledCheckboxTagPool
                .get(NestedCheckboxTag.class);
        nested_005fcheckbox_005f3.setPageContext(pageContext);
        nested_005fcheckbox_005f3.setParent((Tag) parentTag);
        nested_005fcheckbox_005f3.setProperty("appliedModules.msExServer.enable");
        nested_005fcheckbox_005f3.setValue("true");
        nested_005fcheckbox_005f3.setDisabled(true);
        nested_005fcheckbox_005f3.setStyleId("msExServer");
        nested_005fcheckbox_005f3.doStartTag();
        if (nested_005fcheckbox_005f3.doEndTag() == 5) {
            return true;
        }
        this.disabledCheckboxTagPool.reuse(nested_005fcheckbox_005f3);
        return false;
    }

    /**
     * This puts mssql.show into a hidden field with DOM id "mssqlShow" for client script.
     */
    private boolean _jspx_meth_nested_005fhidden_005f4(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        // nested:hidden
        NestedHiddenTag nested_005fhidden_005f4 = (NestedHiddenTag) this.styledHiddenTagPool.get(NestedHiddenTag.class);
        nested_005fhidden_005f4.setPageContext(pageContext);
        nested_005fhidden_005f4.setParent((Tag) parentTag);
        nested_005fhidden_005f4.setProperty("appliedModules.mssql.show");
        nested_005fhidden_005f4.setStyleId("mssqlShow");
        nested_005fhidden_005f4.doStartTag();
        if (nested_005fhidden_005f4.doEndTag() == 5) {
            return true;
        }
        this.styledHiddenTagPool.reuse(nested_005fhidden_005f4);
        return false;
    }

    /**
     * This is the editable mssql checkbox, written only when mssql.show equals "true".
     */
    private boolean _jspx_meth_nested_005fequal_005f6(JspTag parentTag, PageContext context) {
        PageContext pageContext = context;
        JspWriter out = context.getOut();
        // nested:equal
        NestedEqualTag nested_005fequal_005f6 = (NestedEqualTag) this.equalTagPool.get(NestedEqualTag.class);
        nested_005fequal_005f6.setPageContext(pageContext);
        nested_005fequal_005f6.setParent((Tag) parentTag);
        nested_005fequal_005f6.setProperty("appliedModules.mssql.show");
        nested_005fequal_005f6.setValue("true");
        int _jspx_eval_nested_005fequal_005f6 = nested_005fequal_005f6.doStartTag();
        if (_jspx_eval_nested_005fequal_005f6 != 0) {
            do {
                out.write("\r\n\t\t\t\t\t");
                if (_jspx_meth_nested_005fcheckbox_005f4(nested_005fequal_005f6, context))
                    return true;
                out.write("\r\n\t\t\t\t");
                int evalDoAfterBody = nested_005fequal_005f6.doAfterBody();
                if (evalDoAfterBody != 2)
                    break;
            } while (true);
        }
        if (nested_005fequal_005f6.doEndTag() == 5) {
            return true;
        }
        this.equalTagPool.reuse(nested_005fequal_005f6);
        return false;
    }

/**
 * Renders the per-module rows of the deduplication edit form. For each module (mssql, mysql,
 * oracle, domino, notes, msSysBkp), the module's show flag decides whether its enable checkbox is
 * editable or rendered disabled. Every helper returns true when some handler asked to skip the
 * rest of the page, and every caller must then return at once without writing more output.
 */


  /**
   * Holds hidden-field handlers, which are given a property and a styleId but no value.
   */
  private TagHandlerPool hiddenTagPool2;


  /**
   * Editable mssql checkbox, rendered in the equal branch when appliedModules.mssql.show is
   * "true". It shares its property and styleId with the disabled variant, so the page holds
   * exactly one element with id "mssql" whichever branch runs.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f4(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f4 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f4.setPageContext(_jspx_page_context);
    // The parent link places this handler in the enclosing tag chain. Nested tags resolve the
    // relative "appliedModules..." path through that chain, so the parent must be set before
    // doStartTag.
    _jspx_th_nested_005fcheckbox_005f4.setParent(
        (Tag) _jspx_th_nested_005fequal_005f6);
    _jspx_th_nested_005fcheckbox_005f4.setProperty("appliedModules.mssql.enable");
    _jspx_th_nested_005fcheckbox_005f4.setValue("true");
    _jspx_th_nested_005fcheckbox_005f4.setStyleId("mssql");
    int _jspx_eval_nested_005fcheckbox_005f4 = _jspx_th_nested_005fcheckbox_005f4.doStartTag();
      // A SKIP_PAGE result stops rendering. Returning true here lets every caller unwind without
      // writing more, and the handler is not handed back to the pool on this path.
      if (_jspx_th_nested_005fcheckbox_005f4.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    // Reuse comes only after doEndTag has completed, so a handler still in use is never handed out
    // again.
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f4);
    return false;
  }

  /**
   * notEqual branch for mssql: it renders the disabled checkbox when appliedModules.mssql.show
   * holds any string other than "true". Paired with the equal branch on the same property and
   * value, it ensures one of the two checkboxes appears for a given value.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f6(JspTag _jspx_th_nested_005fpresent_005f7, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f6.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f7);
    _jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModules.mssql.show");
    _jspx_th_nested_005fnotEqual_005f6.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
    // SKIP_BODY means the show value equals "true". In that case nothing is written here and only
    // doEndTag runs.
    if (_jspx_eval_nested_005fnotEqual_005f6 != Tag.SKIP_BODY) {
      do {
        // These writes reproduce the template's line breaks and tabs around the checkbox. Changing
        // them alters only the layout of the emitted markup.
        out.write("\r\n\t\t\t\t\t");
        // If the nested checkbox asked to skip the page, return immediately. The closing write,
        // doAfterBody, doEndTag and reuse of this handler are all bypassed.
        if (_jspx_meth_nested_005fcheckbox_005f5(_jspx_th_nested_005fnotEqual_005f6, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        // The body repeats only while doAfterBody returns EVAL_BODY_AGAIN. Any other result ends
        // the loop, so a single pass is the normal case.
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f6.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // doEndTag still runs after a skipped body, and its result alone decides whether the page
    // continues.
    if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f6);
    return false;
  }

  /**
   * Disabled mssql checkbox. Under HTML form rules a disabled control is not submitted, so
   * appliedModules.mssql.enable is absent from the posted form whenever this variant is shown.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f5(JspTag _jspx_th_nested_005fnotEqual_005f6, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f5 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f5.setParent(
        (Tag) _jspx_th_nested_005fnotEqual_005f6);
    _jspx_th_nested_005fcheckbox_005f5.setProperty("appliedModules.mssql.enable");
    _jspx_th_nested_005fcheckbox_005f5.setValue("true");
    // The disabled flag is what ties this handler to disabledCheckboxTagPool. Taking it from
    // checkboxTagPool instead would mix attribute sets within one pool.
    _jspx_th_nested_005fcheckbox_005f5.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f5.setStyleId("mssql");
    int _jspx_eval_nested_005fcheckbox_005f5 = _jspx_th_nested_005fcheckbox_005f5.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f5);
    return false;
  }

  /**
   * Hidden field for appliedModules.mysql.show with id "mysqlShow", nested under a tooltip parent.
   * It is submitted with the form even when the mysql checkbox is rendered disabled.
   */
  private boolean _jspx_meth_nested_005fhidden_005f5(JspTag _jspx_th_nested_005ftooltip_005f5, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f5 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2
      .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f5.setParent(
        (Tag) _jspx_th_nested_005ftooltip_005f5);
    _jspx_th_nested_005fhidden_005f5.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_005fhidden_005f5.setStyleId("mysqlShow");
    int _jspx_eval_nested_005fhidden_005f5 = _jspx_th_nested_005fhidden_005f5.doStartTag();
      if (_jspx_th_nested_005fhidden_005f5.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f5);
    return false;
  }

  /**
   * equal branch for mysql: it renders the editable checkbox only when appliedModules.mysql.show
   * is exactly "true". The comparison is on the string value.
   */
  private boolean _jspx_meth_nested_005fequal_005f7(JspTag _jspx_th_nested_005fpresent_005f9, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f7 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f7.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f9);
    _jspx_th_nested_005fequal_005f7.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_005fequal_005f7.setValue("true");
    int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
    // When the show value differs from "true", the body is skipped and only doEndTag runs.
    if (_jspx_eval_nested_005fequal_005f7 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        // A true result from the checkbox propagates upward unchanged, and this handler is then
        // not handed back to the pool.
        if (_jspx_meth_nested_005fcheckbox_005f6(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f7);
    return false;
  }

  /**
   * Editable mysql checkbox with id "mysql", taken from checkboxTagPool because it carries no
   * disabled flag.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f6(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f6 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f6.setParent(
        (Tag) _jspx_th_nested_005fequal_005f7);
    _jspx_th_nested_005fcheckbox_005f6.setProperty("appliedModules.mysql.enable");
    _jspx_th_nested_005fcheckbox_005f6.setValue("true");
    _jspx_th_nested_005fcheckbox_005f6.setStyleId("mysql");
    int _jspx_eval_nested_005fcheckbox_005f6 = _jspx_th_nested_005fcheckbox_005f6.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f6);
    return false;
  }

  /**
   * notEqual branch for mysql. It mirrors the equal branch above on the same property and value,
   * so only one of the two mysql checkboxes is emitted.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f7(JspTag _jspx_th_nested_005fpresent_005f10, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f7.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f10);
    _jspx_th_nested_005fnotEqual_005f7.setProperty("appliedModules.mysql.show");
    _jspx_th_nested_005fnotEqual_005f7.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f7 = _jspx_th_nested_005fnotEqual_005f7.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f7 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f7(_jspx_th_nested_005fnotEqual_005f7, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        // Same repeat rule as the other bodies: only EVAL_BODY_AGAIN loops.
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f7.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f7);
    return false;
  }

  /**
   * Disabled mysql checkbox. It uses the same styleId "mysql" as the editable one, so anything
   * looking up that id finds whichever variant was rendered.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f7(JspTag _jspx_th_nested_005fnotEqual_005f7, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f7 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f7.setParent(
        (Tag) _jspx_th_nested_005fnotEqual_005f7);
    _jspx_th_nested_005fcheckbox_005f7.setProperty("appliedModules.mysql.enable");
    _jspx_th_nested_005fcheckbox_005f7.setValue("true");
    _jspx_th_nested_005fcheckbox_005f7.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f7.setStyleId("mysql");
    int _jspx_eval_nested_005fcheckbox_005f7 = _jspx_th_nested_005fcheckbox_005f7.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f7);
    return false;
  }

  /**
   * Hidden field for appliedModules.oracle.show with id "oracleShow". Its value is posted
   * regardless of whether the oracle checkbox is disabled.
   */
  private boolean _jspx_meth_nested_005fhidden_005f6(JspTag _jspx_th_nested_005ftooltip_006, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f6 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2
      .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f6.setParent(
        (Tag) _jspx_th_nested_005ftooltip_006);
    _jspx_th_nested_005fhidden_005f6.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_005fhidden_005f6.setStyleId("oracleShow");
    int _jspx_eval_nested_005fhidden_005f6 = _jspx_th_nested_005fhidden_005f6.doStartTag();
      if (_jspx_th_nested_005fhidden_005f6.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f6);
    return false;
  }

  /**
   * equal branch for oracle: it renders the editable checkbox only when appliedModules.oracle.show
   * is "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f8(JspTag _jspx_th_nested_005fpresent_005f12, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f8 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f8.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f12);
    _jspx_th_nested_005fequal_005f8.setProperty("appliedModules.oracle.show");
    _jspx_th_nested_005fequal_005f8.setValue("true");
    int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
    if (_jspx_eval_nested_005fequal_005f8 != Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        // A true return means the page is being skipped. Nothing after this point in the method
        // may run.
        if (_jspx_meth_nested_005fcheckbox_005f8(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f8.doAfterBody();
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f8);
    return false;
  }

  /**
   * Editable oracle checkbox with id "oracle". It posts "true" under appliedModules.oracle.enable
   * only when checked.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f8(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f8 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f8.setParent(
        (Tag) _jspx_th_nested_005fequal_005f8);
    _jspx_th_nested_005fcheckbox_005f8.setProperty("appliedModules.oracle.enable");
    _jspx_th_nested_005fcheckbox_005f8.setValue("true");
    _jspx_th_nested_005fcheckbox_005f8.setStyleId("oracle");
    int _jspx_eval_nested_005fcheckbox_005f8 = _jspx_th_nested_005fcheckbox_005f8.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f8);
    return false;
  }

  /**
   * notEqual branch for oracle: it renders the disabled checkbox for every show value other than
   * "true".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f8(JspTag _jspx_th_nested_005fpresent_005f14, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f8.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f14);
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
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f8);
    return false;
  }

  /**
   * Disabled oracle checkbox. Its enable value is not submitted while it is disabled, so the form
   * carries no oracle enable value on this path.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f9(JspTag _jspx_th_nested_005fnotEqual_005f8, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f9 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f9.setParent(
        (Tag) _jspx_th_nested_005fnotEqual_005f8);
    _jspx_th_nested_005fcheckbox_005f9.setProperty("appliedModules.oracle.enable");
    _jspx_th_nested_005fcheckbox_005f9.setValue("true");
    _jspx_th_nested_005fcheckbox_005f9.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f9.setStyleId("oracle");
    int _jspx_eval_nested_005fcheckbox_005f9 = _jspx_th_nested_005fcheckbox_005f9.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f9);
    return false;
  }

  /**
   * Hidden field for appliedModules.domino.show with id "dominoShow", nested under its tooltip
   * parent.
   */
  private boolean _jspx_meth_nested_005fhidden_005f7(JspTag _jspx_th_nested_005ftooltip_007, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f7 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2
      .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f7.setParent(
        (Tag) _jspx_th_nested_005ftooltip_007);
    _jspx_th_nested_005fhidden_005f7.setProperty("appliedModules.domino.show");
    _jspx_th_nested_005fhidden_005f7.setStyleId("dominoShow");
    int _jspx_eval_nested_005fhidden_005f7 = _jspx_th_nested_005fhidden_005f7.doStartTag();
      if (_jspx_th_nested_005fhidden_005f7.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f7);
    return false;
  }

  /**
   * equal branch for domino, keyed on appliedModules.domino.show equal to "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f9(JspTag _jspx_th_nested_005fpresent_005f16, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f9 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f9.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f16);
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
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f9);
    return false;
  }

  /**
   * Editable domino checkbox with id "domino", drawn from the pool of handlers without the
   * disabled flag.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f10(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f10 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f10.setParent(
        (Tag) _jspx_th_nested_005fequal_005f9);
    _jspx_th_nested_005fcheckbox_005f10.setProperty("appliedModules.domino.enable");
    _jspx_th_nested_005fcheckbox_005f10.setValue("true");
    _jspx_th_nested_005fcheckbox_005f10.setStyleId("domino");
    int _jspx_eval_nested_005fcheckbox_005f10 = _jspx_th_nested_005fcheckbox_005f10.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f10);
    return false;
  }

  /**
   * notEqual branch for domino. It complements the equal branch, so exactly one domino checkbox is
   * written.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f9(JspTag _jspx_th_nested_005fpresent_005f18, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f9.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f18);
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
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f9);
    return false;
  }

  /**
   * Disabled domino checkbox. It must go back to disabledCheckboxTagPool, the pool it was taken
   * from.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f11(JspTag _jspx_th_nested_005fnotEqual_005f9, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f11 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f11.setParent(
        (Tag) _jspx_th_nested_005fnotEqual_005f9);
    _jspx_th_nested_005fcheckbox_005f11.setProperty("appliedModules.domino.enable");
    _jspx_th_nested_005fcheckbox_005f11.setValue("true");
    _jspx_th_nested_005fcheckbox_005f11.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f11.setStyleId("domino");
    int _jspx_eval_nested_005fcheckbox_005f11 = _jspx_th_nested_005fcheckbox_005f11.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f11);
    return false;
  }

  /**
   * Hidden field for appliedModules.notes.show with id "notesShow".
   */
  private boolean _jspx_meth_nested_005fhidden_005f8(JspTag _jspx_th_nested_005ftooltip_008, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f8 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2
      .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f8.setParent(
        (Tag) _jspx_th_nested_005ftooltip_008);
    _jspx_th_nested_005fhidden_005f8.setProperty("appliedModules.notes.show");
    _jspx_th_nested_005fhidden_005f8.setStyleId("notesShow");
    int _jspx_eval_nested_005fhidden_005f8 = _jspx_th_nested_005fhidden_005f8.doStartTag();
      if (_jspx_th_nested_005fhidden_005f8.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f8);
    return false;
  }

  /**
   * equal branch for notes: it renders the editable checkbox when appliedModules.notes.show is
   * "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f10(JspTag _jspx_th_nested_005fpresent_005f20, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f10 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f10.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f20);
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
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f10);
    return false;
  }

  /**
   * Editable notes checkbox with id "notes", posting "true" when checked.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f12(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f12 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f12.setParent(
        (Tag) _jspx_th_nested_005fequal_005f10);
    _jspx_th_nested_005fcheckbox_005f12.setProperty("appliedModules.notes.enable");
    _jspx_th_nested_005fcheckbox_005f12.setValue("true");
    _jspx_th_nested_005fcheckbox_005f12.setStyleId("notes");
    int _jspx_eval_nested_005fcheckbox_005f12 = _jspx_th_nested_005fcheckbox_005f12.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f12.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f12);
    return false;
  }

  /**
   * notEqual branch for notes: it renders the disabled checkbox for any other show value.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f10(JspTag _jspx_th_nested_005fpresent_005f22, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f10 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f10.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f22);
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
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f10.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f10);
    return false;
  }

  /**
   * Disabled notes checkbox, using the same property and id as the editable one.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f13(JspTag _jspx_th_nested_005fnotEqual_005f10, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f13 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) disabledCheckboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f13.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f13.setParent(
        (Tag) _jspx_th_nested_005fnotEqual_005f10);
    _jspx_th_nested_005fcheckbox_005f13.setProperty("appliedModules.notes.enable");
    _jspx_th_nested_005fcheckbox_005f13.setValue("true");
    _jspx_th_nested_005fcheckbox_005f13.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f13.setStyleId("notes");
    int _jspx_eval_nested_005fcheckbox_005f13 = _jspx_th_nested_005fcheckbox_005f13.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f13.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f13);
    return false;
  }

  /**
   * Hidden field for appliedModules.msSysBkp.show with id "msSysBkpShow".
   */
  private boolean _jspx_meth_nested_005fhidden_005f9(JspTag _jspx_th_nested_005ftooltip_009, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f9 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) hiddenTagPool2
      .get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f9.setParent(
        (Tag) _jspx_th_nested_005ftooltip_009);
    _jspx_th_nested_005fhidden_005f9.setProperty("appliedModules.msSysBkp.show");
    _jspx_th_nested_005fhidden_005f9.setStyleId("msSysBkpShow");
    int _jspx_eval_nested_005fhidden_005f9 = _jspx_th_nested_005fhidden_005f9.doStartTag();
      if (_jspx_th_nested_005fhidden_005f9.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f9);
    return false;
  }

  /**
   * equal branch for msSysBkp: it renders the editable checkbox only when the show value is
   * "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f11(JspTag _jspx_th_nested_005fpresent_005f24, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        JspWriter out =
          pageContext.getOut();
    
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f11 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool
      .get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fequal_005f11.setParent(
        (Tag) _jspx_th_nested_005fpresent_005f24);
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
        if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f11.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    equalTagPool.reuse(_jspx_th_nested_005fequal_005f11);
    return false;
  }

  /**
   * Editable msSysBkp checkbox with id "msSysBkp". As with the other modules, reuse follows a
   * normal doEndTag, and a SKIP_PAGE result returns true instead.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f14(JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context)
          throws Throwable {
        PageContext pageContext = _jspx_page_context;
        
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f14 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) checkboxTagPool
      .get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f14.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fcheckbox_005f14.setParent(
        (Tag) _jspx_th_nested_005fequal_005f11);
    _jspx_th_nested_005fcheckbox_005f14.setProperty("appliedModules.msSysBkp.enable");
    _jspx_th_nested_005fcheckbox_005f14.setValue("true");
    _jspx_th_nested_005fcheckbox_005f14.setStyleId("msSysBkp");
    int _jspx_eval_nested_005fcheckbox_005f14 = _jspx_th_nested_005fcheckbox_005f14.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f14.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }    
    checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f14);
    return false;
  }

/**
 * Writes the per-module deduplication controls. For each module it writes a hidden field carrying
 * the module's "show" flag, then an "enable" checkbox that is editable or disabled depending on
 * that flag. Every helper returns true when a tag asked to skip the rest of the page, and the
 * caller must then return at once without writing more.
 */


	private TagHandlerPool _jspx_tagPool_logic_equal_value_property_name_nobody;
	private TagHandlerPool _jspx_tagPool_logic_notEqual_value_property_nobody;
	private TagHandlerPool _jspx_tagPool_html_hidden_styleId_property_nobody;
	/**
	 * Only checkboxes that call setDisabled(true) take handlers from this pool, and the pool on
	 * the next line serves those that never set disabled. A handler handed back by reuse keeps the
	 * fields it was given, so keeping the two kinds apart stops disabled from carrying over into
	 * an editable checkbox.
	 */
	private TagHandlerPool _jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody;
	private TagHandlerPool _jspx_tagPool_html_checkbox_styleId_value_property_nobody;

	// notEqual
	private boolean _jspx_meth_nested_005fnotEqual_005f11(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the disabled msSysBkp checkbox, and only when appliedModules.msSysBkp.show is not
		// "true". Returns true if rendering of the whole page must stop.
		PageContext _jspx_page_context = pageContext;

		JspWriter out = pageContext.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f11 = (NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
		// Page context and parent must be set before doStartTag, because nested tags resolve their
		// "appliedModules..." property against the enclosing nested tag found through the parent.
		_jspx_th_nested_005fnotEqual_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f11.setParent((Tag) _jspx_parent);
		// Compared with the literal "true". An equal tag on the same property and value decides
		// the editable variant, so the two conditions never hold together.
		_jspx_th_nested_005fnotEqual_005f11.setProperty("appliedModules.msSysBkp.show");
		_jspx_th_nested_005fnotEqual_005f11.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f11 = _jspx_th_nested_005fnotEqual_005f11.doStartTag();
		// SKIP_BODY means the condition failed, so neither the checkbox nor its surrounding
		// whitespace is written, but doEndTag below still runs.
		if (_jspx_eval_nested_005fnotEqual_005f11 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				// A true result means the checkbox asked to skip the page. In that case this
				// method returns without handing its own handler back to the pool.
				if (_jspx_meth_nested_005fcheckbox_005f15(_jspx_th_nested_005fnotEqual_005f11, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f11.doAfterBody();
				// The body repeats only while doAfterBody returns EVAL_BODY_AGAIN, and any other
				// result ends the loop after one pass.
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		// On SKIP_PAGE, as on any thrown exception, the method leaves before reuse, so the handler
		// does not go back to the pool.
		if (_jspx_th_nested_005fnotEqual_005f11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		// Handing the handler back only after doEndTag keeps the pool from giving out a handler
		// that is still in use.
		_jspx_tagPool_logic_notEqual_value_property_nobody.reuse(_jspx_th_nested_005fnotEqual_005f11);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f15(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		// Taken from the disabled-checkbox pool because setDisabled(true) is called below.
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f15 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f15.setParent((Tag) _jspx_parent);
		// Shown ticked when appliedModules.msSysBkp.enable matches "true", which is also the value
		// sent when it is ticked.
		_jspx_th_nested_005fcheckbox_005f15.setProperty("appliedModules.msSysBkp.enable");
		_jspx_th_nested_005fcheckbox_005f15.setValue("true");
		// Browsers do not submit disabled fields, so this variant never posts
		// appliedModules.msSysBkp.enable.
		_jspx_th_nested_005fcheckbox_005f15.setDisabled(true);
		// The element id is the bare module name, the same pattern used by every other module's
		// checkbox.
		_jspx_th_nested_005fcheckbox_005f15.setStyleId("msSysBkp");
		_jspx_th_nested_005fcheckbox_005f15.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f15);
		return false;
	}

	// hidden
	private boolean _jspx_meth_nested_005fhidden_005f10(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes appliedModules.msSysStateBkp.show into a hidden field. This posts the flag that
		// chose the checkbox variant back with the form and lets page script read it.
		PageContext _jspx_page_context = pageContext;
		NestedHiddenTag _jspx_th_nested_005fhidden_005f10 = (NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f10.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f10.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fhidden_005f10.setProperty("appliedModules.msSysStateBkp.show");
		// The "Show" suffix keeps this id distinct from the checkbox id "msSysStateBkp".
		_jspx_th_nested_005fhidden_005f10.setStyleId("msSysStateBkpShow");
		_jspx_th_nested_005fhidden_005f10.doStartTag();
		if (_jspx_th_nested_005fhidden_005f10.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_nested_005fhidden_005f10);
		return false;
	}

	// equal
	private boolean _jspx_meth_nested_005fequal_005f12(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the editable msSysStateBkp checkbox, only when show equals "true". The notEqual
		// helper covers every other value, so the pair always yields exactly one checkbox.
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_name_nobody.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f12.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f12.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_005fequal_005f12.setValue("true");
		int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
		if (_jspx_eval_nested_005fequal_005f12 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f16(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f12.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name_nobody.reuse(_jspx_th_nested_005fequal_005f12);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f16(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		// No disabled attribute is set here, so the handler comes from the pool that never holds
		// disabled handlers.
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f16 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f16.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fcheckbox_005f16.setProperty("appliedModules.msSysStateBkp.enable");
		_jspx_th_nested_005fcheckbox_005f16.setValue("true");
		// Shares the id "msSysStateBkp" with the disabled variant. Only one of the two is ever
		// written, so the id stays unique within the page.
		_jspx_th_nested_005fcheckbox_005f16.setStyleId("msSysStateBkp");
		_jspx_th_nested_005fcheckbox_005f16.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f16.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f16);
		return false;
	}

	// notEqual
	private boolean _jspx_meth_nested_005fnotEqual_005f12(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the disabled msSysStateBkp checkbox, for any show value other than "true".
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f12 = (NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f12.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f12.setProperty("appliedModules.msSysStateBkp.show");
		_jspx_th_nested_005fnotEqual_005f12.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f12 = _jspx_th_nested_005fnotEqual_005f12.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f12 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f17(_jspx_th_nested_005fnotEqual_005f12, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f12.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_notEqual_value_property_nobody.reuse(_jspx_th_nested_005fnotEqual_005f12);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f17(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f17 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f17.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f17.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fcheckbox_005f17.setProperty("appliedModules.msSysStateBkp.enable");
		_jspx_th_nested_005fcheckbox_005f17.setValue("true");
		// Because the box is disabled, the browser leaves appliedModules.msSysStateBkp.enable out
		// of the submission.
		_jspx_th_nested_005fcheckbox_005f17.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f17.setStyleId("msSysStateBkp");
		_jspx_th_nested_005fcheckbox_005f17.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f17.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f17);
		return false;
	}

	// hidden
	private boolean _jspx_meth_nested_005fhidden_005f11(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the hidden vmware "show" flag under id "vmwareShow", distinct from the checkbox
		// id "vmware".
		PageContext _jspx_page_context = pageContext;
		NestedHiddenTag _jspx_th_nested_005fhidden_005f11 = (NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f11.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f11.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fhidden_005f11.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_005fhidden_005f11.setStyleId("vmwareShow");
		_jspx_th_nested_005fhidden_005f11.doStartTag();
		if (_jspx_th_nested_005fhidden_005f11.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_nested_005fhidden_005f11);
		return false;
	}

	// equal
	private boolean _jspx_meth_nested_005fequal_005f13(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the editable vmware checkbox, only when appliedModules.vmware.show equals "true".
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_name_nobody.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f13.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f13.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_005fequal_005f13.setValue("true");
		int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
		if (_jspx_eval_nested_005fequal_005f13 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f18(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name_nobody.reuse(_jspx_th_nested_005fequal_005f13);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f18(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f18 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f18.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f18.setParent((Tag) _jspx_parent);
		// Shown ticked when appliedModules.vmware.enable matches "true". The id "vmware" is shared
		// with the disabled variant, and only one of the two is written.
		_jspx_th_nested_005fcheckbox_005f18.setProperty("appliedModules.vmware.enable");
		_jspx_th_nested_005fcheckbox_005f18.setValue("true");
		_jspx_th_nested_005fcheckbox_005f18.setStyleId("vmware");
		_jspx_th_nested_005fcheckbox_005f18.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f18.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f18);
		return false;
	}

	// notEqual
	private boolean _jspx_meth_nested_005fnotEqual_005f13(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the disabled vmware checkbox, for every show value other than "true".
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f13 = (NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f13.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f13.setProperty("appliedModules.vmware.show");
		_jspx_th_nested_005fnotEqual_005f13.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f13 = _jspx_th_nested_005fnotEqual_005f13.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f13 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f19(_jspx_th_nested_005fnotEqual_005f13, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f13.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_notEqual_value_property_nobody.reuse(_jspx_th_nested_005fnotEqual_005f13);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f19(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f19 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f19.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f19.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fcheckbox_005f19.setProperty("appliedModules.vmware.enable");
		_jspx_th_nested_005fcheckbox_005f19.setValue("true");
		// Because the box is disabled, appliedModules.vmware.enable is not posted from this
		// variant.
		_jspx_th_nested_005fcheckbox_005f19.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f19.setStyleId("vmware");
		_jspx_th_nested_005fcheckbox_005f19.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f19.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f19);
		return false;
	}

	// hidden
	private boolean _jspx_meth_nested_005fhidden_005f12(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the hidden msHyperV "show" flag under id "msHyperVShow", distinct from the
		// checkbox id "msHyperV".
		PageContext _jspx_page_context = pageContext;
		NestedHiddenTag _jspx_th_nested_005fhidden_005f12 = (NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f12.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f12.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fhidden_005f12.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_005fhidden_005f12.setStyleId("msHyperVShow");
		_jspx_th_nested_005fhidden_005f12.doStartTag();
		if (_jspx_th_nested_005fhidden_005f12.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_nested_005fhidden_005f12);
		return false;
	}

	// equal
	private boolean _jspx_meth_nested_005fequal_005f14(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the editable msHyperV checkbox, only when appliedModules.msHyperV.show equals
		// "true".
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f14 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_name_nobody.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f14.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f14.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_005fequal_005f14.setValue("true");
		int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
		if (_jspx_eval_nested_005fequal_005f14 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f20(_jspx_th_nested_005fequal_005f14, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name_nobody.reuse(_jspx_th_nested_005fequal_005f14);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f20(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f20 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f20.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f20.setParent((Tag) _jspx_parent);
		// Shown ticked when appliedModules.msHyperV.enable matches "true". The id is shared with
		// the disabled variant written by the notEqual helper.
		_jspx_th_nested_005fcheckbox_005f20.setProperty("appliedModules.msHyperV.enable");
		_jspx_th_nested_005fcheckbox_005f20.setValue("true");
		_jspx_th_nested_005fcheckbox_005f20.setStyleId("msHyperV");
		_jspx_th_nested_005fcheckbox_005f20.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f20.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f20);
		return false;
	}

	// notEqual
	private boolean _jspx_meth_nested_005fnotEqual_005f14(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the disabled msHyperV checkbox, for every show value other than "true".
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f14 = (NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f14.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f14.setProperty("appliedModules.msHyperV.show");
		_jspx_th_nested_005fnotEqual_005f14.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f14 = _jspx_th_nested_005fnotEqual_005f14.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f14 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f21(_jspx_th_nested_005fnotEqual_005f14, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f14.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_notEqual_value_property_nobody.reuse(_jspx_th_nested_005fnotEqual_005f14);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f21(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f21 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f21.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f21.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fcheckbox_005f21.setProperty("appliedModules.msHyperV.enable");
		_jspx_th_nested_005fcheckbox_005f21.setValue("true");
		// Because the box is disabled, appliedModules.msHyperV.enable is not posted from this
		// variant.
		_jspx_th_nested_005fcheckbox_005f21.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f21.setStyleId("msHyperV");
		_jspx_th_nested_005fcheckbox_005f21.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f21.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f21);
		return false;
	}

	// hidden
	private boolean _jspx_meth_nested_005fhidden_005f13(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the hidden msExMail "show" flag under id "msExMailShow", distinct from the
		// checkbox id "msExMail".
		PageContext _jspx_page_context = pageContext;
		NestedHiddenTag _jspx_th_nested_005fhidden_005f13 = (NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f13.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f13.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fhidden_005f13.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_005fhidden_005f13.setStyleId("msExMailShow");
		_jspx_th_nested_005fhidden_005f13.doStartTag();
		if (_jspx_th_nested_005fhidden_005f13.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_nested_005fhidden_005f13);
		return false;
	}

	// equal
	private boolean _jspx_meth_nested_005fequal_005f15(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the editable msExMail checkbox, only when appliedModules.msExMail.show equals
		// "true".
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f15 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_name_nobody.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f15.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f15.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_005fequal_005f15.setValue("true");
		int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
		if (_jspx_eval_nested_005fequal_005f15 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f22(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f15.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name_nobody.reuse(_jspx_th_nested_005fequal_005f15);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f22(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f22 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f22.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f22.setParent((Tag) _jspx_parent);
		// Shown ticked when appliedModules.msExMail.enable matches "true". The id is shared with
		// the disabled variant, and at most one of the two is written.
		_jspx_th_nested_005fcheckbox_005f22.setProperty("appliedModules.msExMail.enable");
		_jspx_th_nested_005fcheckbox_005f22.setValue("true");
		_jspx_th_nested_005fcheckbox_005f22.setStyleId("msExMail");
		_jspx_th_nested_005fcheckbox_005f22.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f22.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f22);
		return false;
	}

	// notEqual
	private boolean _jspx_meth_nested_005fnotEqual_005f15(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the disabled msExMail checkbox, for every show value other than "true".
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f15 = (NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property_nobody.get(NestedNotEqualTag.class);
		_jspx_th_nested_005fnotEqual_005f15.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fnotEqual_005f15.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fnotEqual_005f15.setProperty("appliedModules.msExMail.show");
		_jspx_th_nested_005fnotEqual_005f15.setValue("true");
		int _jspx_eval_nested_005fnotEqual_005f15 = _jspx_th_nested_005fnotEqual_005f15.doStartTag();
		if (_jspx_eval_nested_005fnotEqual_005f15 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f23(_jspx_th_nested_005fnotEqual_005f15, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f15.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fnotEqual_005f15.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_notEqual_value_property_nobody.reuse(_jspx_th_nested_005fnotEqual_005f15);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f23(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f23 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f23.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f23.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fcheckbox_005f23.setProperty("appliedModules.msExMail.enable");
		_jspx_th_nested_005fcheckbox_005f23.setValue("true");
		// Because the box is disabled, appliedModules.msExMail.enable is not posted from this
		// variant.
		_jspx_th_nested_005fcheckbox_005f23.setDisabled(true);
		_jspx_th_nested_005fcheckbox_005f23.setStyleId("msExMail");
		_jspx_th_nested_005fcheckbox_005f23.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f23.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_readonly_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f23);
		return false;
	}

	// hidden
	private boolean _jspx_meth_nested_005fhidden_005f14(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the hidden shadowProtect "show" flag under id "shadowProtectShow", distinct from
		// the checkbox id "shadowProtect".
		PageContext _jspx_page_context = pageContext;
		NestedHiddenTag _jspx_th_nested_005fhidden_005f14 = (NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(NestedHiddenTag.class);
		_jspx_th_nested_005fhidden_005f14.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fhidden_005f14.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fhidden_005f14.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_nested_005fhidden_005f14.setStyleId("shadowProtectShow");
		_jspx_th_nested_005fhidden_005f14.doStartTag();
		if (_jspx_th_nested_005fhidden_005f14.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_nested_005fhidden_005f14);
		return false;
	}

	// equal
	private boolean _jspx_meth_nested_005fequal_005f16(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		// Writes the editable shadowProtect checkbox, only when appliedModules.shadowProtect.show
		// equals "true".
		PageContext _jspx_page_context = pageContext;
		JspWriter out = pageContext.getOut();
		NestedEqualTag _jspx_th_nested_005fequal_005f16 = (NestedEqualTag) _jspx_tagPool_logic_equal_value_property_name_nobody.get(NestedEqualTag.class);
		_jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fequal_005f16.setParent((Tag) _jspx_parent);
		_jspx_th_nested_005fequal_005f16.setProperty("appliedModules.shadowProtect.show");
		_jspx_th_nested_005fequal_005f16.setValue("true");
		int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
		if (_jspx_eval_nested_005fequal_005f16 != Tag.SKIP_BODY) {
			do {
				out.write("\r\n\t\t\t\t\t");
				if (_jspx_meth_nested_005fcheckbox_005f24(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
					return true;
				out.write("\r\n\t\t\t\t");
				int evalDoAfterBody = _jspx_th_nested_005fequal_005f16.doAfterBody();
				if (evalDoAfterBody != BodyTag.EVAL_BODY_AGAIN)
					break;
			} while (true);
		}
		if (_jspx_th_nested_005fequal_005f16.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_logic_equal_value_property_name_nobody.reuse(_jspx_th_nested_005fequal_005f16);
		return false;
	}

	// checkbox
	private boolean _jspx_meth_nested_005fcheckbox_005f24(JspTag _jspx_parent, PageContext pageContext)
			throws Throwable {
		PageContext _jspx_page_context = pageContext;
		NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f24 = (NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_value_property_nobody.get(NestedCheckboxTag.class);
		_jspx_th_nested_005fcheckbox_005f24.setPageContext(_jspx_page_context);
		_jspx_th_nested_005fcheckbox_005f24.setParent((Tag) _jspx_parent);
		// Shown ticked when appliedModules.shadowProtect.enable matches "true", and posts "true"
		// when ticked.
		_jspx_th_nested_005fcheckbox_005f24.setProperty("appliedModules.shadowProtect.enable");
		_jspx_th_nested_005fcheckbox_005f24.setValue("true");
		_jspx_th_nested_005fcheckbox_005f24.setStyleId("shadowProtect");
		_jspx_th_nested_005fcheckbox_005f24.doStartTag();
		if (_jspx_th_nested_005fcheckbox_005f24.doEndTag() == Tag.SKIP_PAGE)
			return true;
		_jspx_tagPool_html_checkbox_styleId_value_property_nobody.reuse(_jspx_th_nested_005fcheckbox_005f24);
		return false;
	}

/**
 * Renders the per-module deduplication checkboxes. For each module it reads
 * appliedModules.<module>.show. When show equals "true" it renders an editable checkbox bound to
 * appliedModules.<module>.enable. Otherwise it renders a disabled one with the same styleId.
 * Hidden fields carry the show flag itself under the id <module>Show.
 */


  /**
   * Handlers are pooled by the exact set of attributes the page assigns. A handler taken from one
   * pool always gets every one of those attributes set again before doStartTag, so no value leaks
   * from its previous use.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_equal_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_logic_notEqual_value_property;
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_checkbox_styleId_property_value_nobody;
  /**
   * This pool is kept apart from the one above because its handlers also receive
   * setDisabled(true). Mixing the two would let a reused handler keep a disabled flag that the
   * enabled variant never resets.
   */
  private org.apache.jasper.runtime.TagHandlerPool _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody;

  /**
   * Renders the disabled shadowProtect checkbox when appliedModules.shadowProtect.show is anything
   * other than "true". Returns true only when a nested tag asked to skip the rest of the page, and
   * callers must then stop rendering at once.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f16(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_notEqual_5 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_logic_notEqual_5.setPageContext( _jspx_page_context );
    // The parent link is what nested tags use to resolve their relative property paths, so it must
    // be set before doStartTag.
    _jspx_th_logic_notEqual_5.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_5 );
    _jspx_th_logic_notEqual_5.setProperty("appliedModules.shadowProtect.show");
    _jspx_th_logic_notEqual_5.setValue("true");
    // All setters must run before doStartTag, because the tag evaluates its property against value
    // only at this point.
    int _jspx_eval_logic_notEqual_5 = _jspx_th_logic_notEqual_5.doStartTag();
    if (_jspx_eval_logic_notEqual_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f25(_jspx_th_logic_notEqual_5, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        // The body is written once per pass and repeats only if doAfterBody asks for
        // EVAL_BODY_AGAIN. Any other result ends the loop.
        int evalDoAfterBody = _jspx_th_logic_notEqual_5.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    // SKIP_PAGE means the rest of the response must not be rendered. The method returns before
    // reuse, so this handler is not handed back to the pool.
    if (_jspx_th_logic_notEqual_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    // Reaching here means the tag completed normally, so the handler goes back to its pool for the
    // next request.
    _jspx_tagPool_logic_notEqual_value_property.reuse(_jspx_th_logic_notEqual_5);
    return false;
  }

  /**
   * Emits the shadowProtect checkbox with the disabled attribute. Browsers do not submit disabled
   * inputs, so this checkbox shows the enable state but posts nothing for
   * appliedModules.shadowProtect.enable.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f25(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_checkbox_8 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_html_checkbox_8.setPageContext( _jspx_page_context );
    _jspx_th_html_checkbox_8.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_5 );
    _jspx_th_html_checkbox_8.setProperty("appliedModules.shadowProtect.enable");
    _jspx_th_html_checkbox_8.setValue("true");
    _jspx_th_html_checkbox_8.setDisabled(true);
    _jspx_th_html_checkbox_8.setStyleId("shadowProtect");
    // A checkbox tag has no body, so the doStartTag result is not needed. All of its output is
    // produced by the start and end calls.
    _jspx_th_html_checkbox_8.doStartTag();
    if (_jspx_th_html_checkbox_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.reuse(_jspx_th_html_checkbox_8);
    return false;
  }

  /**
   * Writes the current appliedModules.cloudFile.show value into a hidden input with id
   * cloudFileShow. Script or a later submit can read the flag from there, since the disabled
   * checkbox itself is never posted.
   */
  private boolean _jspx_meth_nested_005fhidden_005f15(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_hidden_4 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_html_hidden_4.setPageContext( _jspx_page_context );
    _jspx_th_html_hidden_4.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_1 );
    _jspx_th_html_hidden_4.setProperty("appliedModules.cloudFile.show");
    _jspx_th_html_hidden_4.setStyleId("cloudFileShow");
    _jspx_th_html_hidden_4.doStartTag();
    if (_jspx_th_html_hidden_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_html_hidden_4);
    return false;
  }

  /**
   * Enabled branch for cloudFile. The body runs only when appliedModules.cloudFile.show equals
   * "true". It is the exact complement of the notEqual test on the same property and value, so the
   * page gets only one element with id cloudFile.
   */
  private boolean _jspx_meth_nested_005fequal_005f17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_1, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_2 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_2.setPageContext( _jspx_page_context );
    _jspx_th_logic_equal_2.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_1 );
    _jspx_th_logic_equal_2.setProperty("appliedModules.cloudFile.show");
    _jspx_th_logic_equal_2.setValue("true");
    int _jspx_eval_logic_equal_2 = _jspx_th_logic_equal_2.doStartTag();
    if (_jspx_eval_logic_equal_2 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        // A true result from the child means SKIP_PAGE was requested below. It is passed straight
        // up without writing the trailing whitespace or ending this tag.
        if (_jspx_meth_nested_005fcheckbox_005f26(_jspx_th_logic_equal_2, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_equal_2.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_equal_2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_2);
    return false;
  }

  /**
   * Editable cloudFile checkbox. It starts checked when appliedModules.cloudFile.enable matches
   * "true", and its state is submitted with the form.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f26(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_2, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_checkbox_5 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_html_checkbox_5.setPageContext( _jspx_page_context );
    _jspx_th_html_checkbox_5.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_2 );
    _jspx_th_html_checkbox_5.setProperty("appliedModules.cloudFile.enable");
    _jspx_th_html_checkbox_5.setValue("true");
    _jspx_th_html_checkbox_5.setStyleId("cloudFile");
    _jspx_th_html_checkbox_5.doStartTag();
    if (_jspx_th_html_checkbox_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_value_nobody.reuse(_jspx_th_html_checkbox_5);
    return false;
  }

  /**
   * Disabled branch for cloudFile, taken when appliedModules.cloudFile.show is anything but
   * "true". It pairs with the equal test so that exactly one cloudFile checkbox is written.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f17(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f17 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f17.setPageContext( _jspx_page_context );
    _jspx_th_nested_005fnotEqual_005f17.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_parent );
    _jspx_th_nested_005fnotEqual_005f17.setProperty("appliedModules.cloudFile.show");
    _jspx_th_nested_005fnotEqual_005f17.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f17 = _jspx_th_nested_005fnotEqual_005f17.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f17 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f27(_jspx_th_nested_005fnotEqual_005f17, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f17.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fnotEqual_005f17.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_notEqual_value_property.reuse(_jspx_th_nested_005fnotEqual_005f17);
    return false;
  }

  /**
   * Disabled cloudFile checkbox. It keeps the styleId cloudFile used by the enabled variant, so
   * script that looks up that id finds the element in either branch.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f27(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f27 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f27.setPageContext( _jspx_page_context );
    _jspx_th_nested_005fcheckbox_005f27.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_parent );
    _jspx_th_nested_005fcheckbox_005f27.setProperty("appliedModules.cloudFile.enable");
    _jspx_th_nested_005fcheckbox_005f27.setValue("true");
    // With disabled set, the browser leaves this field out of the submission, so
    // appliedModules.cloudFile.enable is not posted from here.
    _jspx_th_nested_005fcheckbox_005f27.setDisabled(true);
    _jspx_th_nested_005fcheckbox_005f27.setStyleId("cloudFile");
    _jspx_th_nested_005fcheckbox_005f27.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f27.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.reuse(_jspx_th_nested_005fcheckbox_005f27);
    return false;
  }

  /**
   * Hidden input with id office365ExchangeOnlineShow that carries
   * appliedModules.office365ExchangeOnline.show into the page.
   */
  private boolean _jspx_meth_nested_005fhidden_005f16(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f16 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f16.setPageContext( _jspx_page_context );
    _jspx_th_nested_005fhidden_005f16.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_parent );
    _jspx_th_nested_005fhidden_005f16.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_005fhidden_005f16.setStyleId("office365ExchangeOnlineShow");
    _jspx_th_nested_005fhidden_005f16.doStartTag();
    if (_jspx_th_nested_005fhidden_005f16.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_nested_005fhidden_005f16);
    return false;
  }

  /**
   * Enabled branch for office365ExchangeOnline. The body runs only when the show property equals
   * "true". Example: show "true" and enable "true" gives a checked, editable checkbox with id
   * office365ExchangeOnline, and the notEqual branch writes nothing.
   */
  private boolean _jspx_meth_nested_005fequal_005f18(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_nested_005fequal_005f18 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_nested_005fequal_005f18.setPageContext( _jspx_page_context );
    _jspx_th_nested_005fequal_005f18.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_parent );
    _jspx_th_nested_005fequal_005f18.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_nested_005fequal_005f18.setValue("true");
    int _jspx_eval_nested_005fequal_005f18 = _jspx_th_nested_005fequal_005f18.doStartTag();
    if (_jspx_eval_nested_005fequal_005f18 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f28(_jspx_th_nested_005fequal_005f18, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_nested_005fequal_005f18.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_nested_005fequal_005f18.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_nested_005fequal_005f18);
    return false;
  }

  /**
   * Editable office365ExchangeOnline checkbox. It is the only variant whose value is submitted for
   * appliedModules.office365ExchangeOnline.enable.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f28(jakarta.servlet.jsp.tagext.JspTag _jspx_parent, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f28 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_nested_005fcheckbox_005f28.setPageContext( _jspx_page_context );
    _jspx_th_nested_005fcheckbox_005f28.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_parent );
    _jspx_th_nested_005fcheckbox_005f28.setProperty("appliedModules.office365ExchangeOnline.enable");
    _jspx_th_nested_005fcheckbox_005f28.setValue("true");
    _jspx_th_nested_005fcheckbox_005f28.setStyleId("office365ExchangeOnline");
    _jspx_th_nested_005fcheckbox_005f28.doStartTag();
    if (_jspx_th_nested_005fcheckbox_005f28.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_value_nobody.reuse(_jspx_th_nested_005fcheckbox_005f28);
    return false;
  }

  /**
   * Disabled branch for office365ExchangeOnline. Example: show "false" gives a disabled checkbox
   * with the same id, and the equal branch writes nothing.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_hidden_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_notEqual_7 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_logic_notEqual_7.setPageContext( _jspx_page_context );
    _jspx_th_logic_notEqual_7.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_hidden_4 );
    _jspx_th_logic_notEqual_7.setProperty("appliedModules.office365ExchangeOnline.show");
    _jspx_th_logic_notEqual_7.setValue("true");
    int _jspx_eval_logic_notEqual_7 = _jspx_th_logic_notEqual_7.doStartTag();
    if (_jspx_eval_logic_notEqual_7 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f29(_jspx_th_logic_notEqual_7, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_notEqual_7.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_notEqual_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_notEqual_value_property.reuse(_jspx_th_logic_notEqual_7);
    return false;
  }

  /**
   * Disabled office365ExchangeOnline checkbox. Setters may run in any order, as here with disabled
   * before value, as long as all of them precede doStartTag.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f29(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_checkbox_10 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_html_checkbox_10.setPageContext( _jspx_page_context );
    _jspx_th_html_checkbox_10.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_7 );
    _jspx_th_html_checkbox_10.setProperty("appliedModules.office365ExchangeOnline.enable");
    _jspx_th_html_checkbox_10.setDisabled(true);
    _jspx_th_html_checkbox_10.setValue("true");
    _jspx_th_html_checkbox_10.setStyleId("office365ExchangeOnline");
    _jspx_th_html_checkbox_10.doStartTag();
    if (_jspx_th_html_checkbox_10.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.reuse(_jspx_th_html_checkbox_10);
    return false;
  }

  /**
   * Hidden input with id mariaDBShow that carries appliedModules.mariaDB.show, so the show flag is
   * available even when the visible checkbox is disabled.
   */
  private boolean _jspx_meth_nested_005fhidden_005f17(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_hidden_5 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_html_hidden_5.setPageContext( _jspx_page_context );
    _jspx_th_html_hidden_5.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_3 );
    _jspx_th_html_hidden_5.setProperty("appliedModules.mariaDB.show");
    _jspx_th_html_hidden_5.setStyleId("mariaDBShow");
    _jspx_th_html_hidden_5.doStartTag();
    if (_jspx_th_html_hidden_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_html_hidden_5);
    return false;
  }

  /**
   * Enabled branch for mariaDB, rendered only when appliedModules.mariaDB.show equals "true". Any
   * other value, including "TRUE" under a case-sensitive compare, falls to the notEqual branch.
   */
  private boolean _jspx_meth_nested_005fequal_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_3 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_3.setPageContext( _jspx_page_context );
    _jspx_th_logic_equal_3.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_3 );
    _jspx_th_logic_equal_3.setProperty("appliedModules.mariaDB.show");
    _jspx_th_logic_equal_3.setValue("true");
    int _jspx_eval_logic_equal_3 = _jspx_th_logic_equal_3.doStartTag();
    if (_jspx_eval_logic_equal_3 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f30(_jspx_th_logic_equal_3, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_equal_3.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_equal_3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_3);
    return false;
  }

  /**
   * Editable mariaDB checkbox, checked when appliedModules.mariaDB.enable matches "true".
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f30(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_3, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_checkbox_6 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_html_checkbox_6.setPageContext( _jspx_page_context );
    _jspx_th_html_checkbox_6.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_3 );
    _jspx_th_html_checkbox_6.setProperty("appliedModules.mariaDB.enable");
    _jspx_th_html_checkbox_6.setValue("true");
    _jspx_th_html_checkbox_6.setStyleId("mariaDB");
    _jspx_th_html_checkbox_6.doStartTag();
    if (_jspx_th_html_checkbox_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_value_nobody.reuse(_jspx_th_html_checkbox_6);
    return false;
  }

  /**
   * Disabled branch for mariaDB. It uses the same property and value as the equal test, so for a
   * given bean state exactly one of the two renders.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_hidden_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_notEqual_9 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_logic_notEqual_9.setPageContext( _jspx_page_context );
    _jspx_th_logic_notEqual_9.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_hidden_5 );
    _jspx_th_logic_notEqual_9.setProperty("appliedModules.mariaDB.show");
    _jspx_th_logic_notEqual_9.setValue("true");
    int _jspx_eval_logic_notEqual_9 = _jspx_th_logic_notEqual_9.doStartTag();
    if (_jspx_eval_logic_notEqual_9 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f31(_jspx_th_logic_notEqual_9, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_notEqual_9.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_notEqual_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_notEqual_value_property.reuse(_jspx_th_logic_notEqual_9);
    return false;
  }

  /**
   * Disabled mariaDB checkbox with the shared id mariaDB. Its state is shown to the user but not
   * submitted.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f31(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_9, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_checkbox_12 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_html_checkbox_12.setPageContext( _jspx_page_context );
    _jspx_th_html_checkbox_12.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_9 );
    _jspx_th_html_checkbox_12.setProperty("appliedModules.mariaDB.enable");
    _jspx_th_html_checkbox_12.setValue("true");
    _jspx_th_html_checkbox_12.setDisabled(true);
    _jspx_th_html_checkbox_12.setStyleId("mariaDB");
    _jspx_th_html_checkbox_12.doStartTag();
    if (_jspx_th_html_checkbox_12.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.reuse(_jspx_th_html_checkbox_12);
    return false;
  }

  /**
   * Hidden input with id linuxBareMetalShow that carries appliedModules.linuxBareMetal.show.
   */
  private boolean _jspx_meth_nested_005fhidden_005f18(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_hidden_6 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_html_hidden_6.setPageContext( _jspx_page_context );
    _jspx_th_html_hidden_6.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_5 );
    _jspx_th_html_hidden_6.setProperty("appliedModules.linuxBareMetal.show");
    _jspx_th_html_hidden_6.setStyleId("linuxBareMetalShow");
    _jspx_th_html_hidden_6.doStartTag();
    if (_jspx_th_html_hidden_6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_html_hidden_6);
    return false;
  }

  /**
   * Enabled branch for linuxBareMetal, taken only when the show property equals "true".
   */
  private boolean _jspx_meth_nested_005fequal_005f20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_4 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_4.setPageContext( _jspx_page_context );
    _jspx_th_logic_equal_4.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_5 );
    _jspx_th_logic_equal_4.setProperty("appliedModules.linuxBareMetal.show");
    _jspx_th_logic_equal_4.setValue("true");
    int _jspx_eval_logic_equal_4 = _jspx_th_logic_equal_4.doStartTag();
    if (_jspx_eval_logic_equal_4 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f32(_jspx_th_logic_equal_4, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_equal_4.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_equal_4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_4);
    return false;
  }

  /**
   * Editable linuxBareMetal checkbox, bound to appliedModules.linuxBareMetal.enable and submitted
   * with the form.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f32(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_4, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_checkbox_7 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_html_checkbox_7.setPageContext( _jspx_page_context );
    _jspx_th_html_checkbox_7.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_4 );
    _jspx_th_html_checkbox_7.setProperty("appliedModules.linuxBareMetal.enable");
    _jspx_th_html_checkbox_7.setValue("true");
    _jspx_th_html_checkbox_7.setStyleId("linuxBareMetal");
    _jspx_th_html_checkbox_7.doStartTag();
    if (_jspx_th_html_checkbox_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_value_nobody.reuse(_jspx_th_html_checkbox_7);
    return false;
  }

  /**
   * Disabled branch for linuxBareMetal, the complement of the equal test on
   * appliedModules.linuxBareMetal.show.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f20(jakarta.servlet.jsp.tagext.JspTag _jspx_th_html_hidden_6, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:notEqual
    org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_notEqual_8 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _jspx_tagPool_logic_notEqual_value_property.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
    _jspx_th_logic_notEqual_8.setPageContext( _jspx_page_context );
    _jspx_th_logic_notEqual_8.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_html_hidden_6 );
    _jspx_th_logic_notEqual_8.setProperty("appliedModules.linuxBareMetal.show");
    _jspx_th_logic_notEqual_8.setValue("true");
    int _jspx_eval_logic_notEqual_8 = _jspx_th_logic_notEqual_8.doStartTag();
    if (_jspx_eval_logic_notEqual_8 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f33(_jspx_th_logic_notEqual_8, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_notEqual_8.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_notEqual_8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_notEqual_value_property.reuse(_jspx_th_logic_notEqual_8);
    return false;
  }

  /**
   * Disabled linuxBareMetal checkbox. It keeps the id linuxBareMetal so lookups by id work
   * whichever branch rendered.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f33(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_8, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_checkbox_11 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_html_checkbox_11.setPageContext( _jspx_page_context );
    _jspx_th_html_checkbox_11.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_8 );
    _jspx_th_html_checkbox_11.setProperty("appliedModules.linuxBareMetal.enable");
    _jspx_th_html_checkbox_11.setValue("true");
    _jspx_th_html_checkbox_11.setDisabled(true);
    _jspx_th_html_checkbox_11.setStyleId("linuxBareMetal");
    _jspx_th_html_checkbox_11.doStartTag();
    if (_jspx_th_html_checkbox_11.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_disabled_value_nobody.reuse(_jspx_th_html_checkbox_11);
    return false;
  }

  /**
   * Hidden input with id tiberoShow that carries appliedModules.tibero.show.
   */
  private boolean _jspx_meth_nested_005fhidden_005f19(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_html_hidden_7 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _jspx_tagPool_html_hidden_styleId_property_nobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_html_hidden_7.setPageContext( _jspx_page_context );
    _jspx_th_html_hidden_7.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_7 );
    _jspx_th_html_hidden_7.setProperty("appliedModules.tibero.show");
    _jspx_th_html_hidden_7.setStyleId("tiberoShow");
    _jspx_th_html_hidden_7.doStartTag();
    if (_jspx_th_html_hidden_7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_hidden_styleId_property_nobody.reuse(_jspx_th_html_hidden_7);
    return false;
  }

  /**
   * Enabled branch for tibero, rendered only when appliedModules.tibero.show equals "true". Any
   * other value leaves this branch empty.
   */
  private boolean _jspx_meth_nested_005fequal_005f21(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_notEqual_7, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    //  nested:equal
    org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_equal_5 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _jspx_tagPool_logic_equal_value_property.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    _jspx_th_logic_equal_5.setPageContext( _jspx_page_context );
    _jspx_th_logic_equal_5.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_notEqual_7 );
    _jspx_th_logic_equal_5.setProperty("appliedModules.tibero.show");
    _jspx_th_logic_equal_5.setValue("true");
    int _jspx_eval_logic_equal_5 = _jspx_th_logic_equal_5.doStartTag();
    if (_jspx_eval_logic_equal_5 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
      do {
        out.write("\r\n\t\t\t\t");
        if (_jspx_meth_nested_005fcheckbox_005f34(_jspx_th_logic_equal_5, _jspx_page_context))
          return true;
        out.write("\r\n\t\t\t\t");
        int evalDoAfterBody = _jspx_th_logic_equal_5.doAfterBody();
        if (evalDoAfterBody != jakarta.servlet.jsp.tagext.BodyTag.EVAL_BODY_AGAIN)
          break;
      } while (true);
    }
    if (_jspx_th_logic_equal_5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_logic_equal_value_property.reuse(_jspx_th_logic_equal_5);
    return false;
  }

  /**
   * Editable tibero checkbox, checked when appliedModules.tibero.enable matches "true", and its
   * value is posted with the form.
   */
  private boolean _jspx_meth_nested_005fcheckbox_005f34(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_equal_5, jakarta.servlet.jsp.PageContext _jspx_page_context)
    throws java.lang.Throwable {
    PageContext pageContext = _jspx_page_context;
    //  nested:checkbox
    org.apache.struts.taglib.nested.html.NestedCheckboxTag _jspx_th_html_checkbox_9 = (org.apache.struts.taglib.nested.html.NestedCheckboxTag) _jspx_tagPool_html_checkbox_styleId_property_value_nobody.get(org.apache.struts.taglib.nested.html.NestedCheckboxTag.class);
    _jspx_th_html_checkbox_9.setPageContext( _jspx_page_context );
    _jspx_th_html_checkbox_9.setParent( (jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_equal_5 );
    _jspx_th_html_checkbox_9.setProperty("appliedModules.tibero.enable");
    _jspx_th_html_checkbox_9.setValue("true");
    _jspx_th_html_checkbox_9.setStyleId("tibero");
    _jspx_th_html_checkbox_9.doStartTag();
    if (_jspx_th_html_checkbox_9.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE) {
      return true;
    }
    _jspx_tagPool_html_checkbox_styleId_property_value_nobody.reuse(_jspx_th_html_checkbox_9);
    return false;
  }

/**
 * Renders the per-module part of the deduplication policy edit form. For each module a hidden
 * field carries its "show" flag. Then exactly one of two checkboxes is written for its "enable"
 * flag: an editable one when show equals "true", a disabled one otherwise. Every helper returns
 * true only when a tag's doEndTag returned SKIP_PAGE, and the caller must then stop writing the
 * page at once.
 */


   private boolean _jspx_meth_nested_005fnotEqual_005f21(JspTag _jspx_th_nested_005fequal_005f20, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f21 = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
      // Page context and parent are set before any attribute, as the tag life cycle requires. The
      // parent link is also how the nested tag finds the bean its property path is resolved
      // against.
      _jspx_th_nested_005fnotEqual_005f21.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f21.setParent((Tag)_jspx_th_nested_005fequal_005f20);
      // The comparison is on strings. Only the exact text "true" suppresses the body; any other
      // value, including "TRUE", lets the disabled checkbox through.
      _jspx_th_nested_005fnotEqual_005f21.setProperty("appliedModules.tibero.show");
      _jspx_th_nested_005fnotEqual_005f21.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f21 = _jspx_th_nested_005fnotEqual_005f21.doStartTag();
      // 0 is Tag.SKIP_BODY. When the property does equal "true", the body, and with it the
      // disabled checkbox, is not written at all.
      if (_jspx_eval_nested_005fnotEqual_005f21 != 0) {
         do {
            out.write("\r\n\t\t\t\t");
            // A true result means SKIP_PAGE was reached below. Returning immediately skips
            // doEndTag and reuse for this handler too.
            if (this._jspx_meth_nested_005fcheckbox_005f35(_jspx_th_nested_005fnotEqual_005f21, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f21.doAfterBody();
            // 2 is IterationTag.EVAL_BODY_AGAIN. Any other result ends the loop, so the body is
            // written once unless the tag asks for another pass.
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      // 5 is Tag.SKIP_PAGE. On that path the handler is not handed back to the pool, and true
      // travels up so that nothing more of the page is written.
      if (_jspx_th_nested_005fnotEqual_005f21.doEndTag() == 5) {
         return true;
      } else {
         this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f21);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f35(JspTag _jspx_th_nested_005fnotEqual_005f21, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f35 = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f35.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f35.setParent((Tag)_jspx_th_nested_005fnotEqual_005f21);
      // The property path is resolved against the enclosing nested bean, not the form root.
      _jspx_th_nested_005fcheckbox_005f35.setProperty("appliedModules.tibero.enable");
      // "true" is what the box submits when ticked. The box also shows ticked only when the enable
      // property holds "true".
      _jspx_th_nested_005fcheckbox_005f35.setValue("true");
      _jspx_th_nested_005fcheckbox_005f35.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f35.setStyleId("tibero");
      // The checkbox has no body, so the start result is unused and only the end result is tested
      // for SKIP_PAGE.
      int _jspx_eval_nested_005fcheckbox_005f35 = _jspx_th_nested_005fcheckbox_005f35.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f35.doEndTag() == 5) {
         return true;
      } else {
         this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f35);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fhidden_005f20(JspTag _jspx_th_nested_005fequal_005f20, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_005fhidden_005f20 = (NestedHiddenTag)this.hiddenTagPool2.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f20.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f20.setParent((Tag)_jspx_th_nested_005fequal_005f20);
      _jspx_th_nested_005fhidden_005f20.setProperty("appliedModules.postgresql.show");
      // The show flag goes back with the form through this field. A disabled checkbox is never
      // sent by the browser, because HTML leaves disabled controls out of a submit.
      _jspx_th_nested_005fhidden_005f20.setStyleId("postgresqlShow");
      // The hidden field has no body either; only doEndTag decides whether page output continues.
      int _jspx_eval_nested_005fhidden_005f20 = _jspx_th_nested_005fhidden_005f20.doStartTag();
      if (_jspx_th_nested_005fhidden_005f20.doEndTag() == 5) {
         return true;
      } else {
         this.hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f20);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fequal_005f22(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f22 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f22.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f22.setParent((Tag)_jspx_th_nested_005fequal_005f21);
      _jspx_th_nested_005fequal_005f22.setProperty("appliedModules.postgresql.show");
      _jspx_th_nested_005fequal_005f22.setValue("true");
      int _jspx_eval_nested_005fequal_005f22 = _jspx_th_nested_005fequal_005f22.doStartTag();
      if (_jspx_eval_nested_005fequal_005f22 != 0) {
         do {
            out.write("\r\n\t\t\t\t");
            if (this._jspx_meth_nested_005fcheckbox_005f36(_jspx_th_nested_005fequal_005f22, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f22.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fequal_005f22.doEndTag() == 5) {
         return true;
      } else {
         this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f22);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f36(JspTag _jspx_th_nested_005fequal_005f22, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f36 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f36.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f36.setParent((Tag)_jspx_th_nested_005fequal_005f22);
      _jspx_th_nested_005fcheckbox_005f36.setProperty("appliedModules.postgresql.enable");
      _jspx_th_nested_005fcheckbox_005f36.setValue("true");
      // Both postgresql branches use the id "postgresql". The equal and notEqual tests on the same
      // property and value exclude each other, so only one element with this id appears per
      // render.
      _jspx_th_nested_005fcheckbox_005f36.setStyleId("postgresql");
      int _jspx_eval_nested_005fcheckbox_005f36 = _jspx_th_nested_005fcheckbox_005f36.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f36.doEndTag() == 5) {
         return true;
      } else {
         this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f36);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fnotEqual_005f22(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f22 = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f22.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f22.setParent((Tag)_jspx_th_nested_005fequal_005f21);
      _jspx_th_nested_005fnotEqual_005f22.setProperty("appliedModules.postgresql.show");
      _jspx_th_nested_005fnotEqual_005f22.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f22 = _jspx_th_nested_005fnotEqual_005f22.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f22 != 0) {
         do {
            out.write("\r\n\t\t\t\t");
            if (this._jspx_meth_nested_005fcheckbox_005f37(_jspx_th_nested_005fnotEqual_005f22, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f22.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fnotEqual_005f22.doEndTag() == 5) {
         return true;
      } else {
         this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f22);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f37(JspTag _jspx_th_nested_005fnotEqual_005f22, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f37 = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f37.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f37.setParent((Tag)_jspx_th_nested_005fnotEqual_005f22);
      _jspx_th_nested_005fcheckbox_005f37.setProperty("appliedModules.postgresql.enable");
      _jspx_th_nested_005fcheckbox_005f37.setValue("true");
      _jspx_th_nested_005fcheckbox_005f37.setDisabled(true);
      // Same id as the editable postgresql checkbox. Only one of the two branches runs on any
      // render.
      _jspx_th_nested_005fcheckbox_005f37.setStyleId("postgresql");
      int _jspx_eval_nested_005fcheckbox_005f37 = _jspx_th_nested_005fcheckbox_005f37.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f37.doEndTag() == 5) {
         return true;
      } else {
         this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f37);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fhidden_005f21(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_005fhidden_005f21 = (NestedHiddenTag)this.hiddenTagPool2.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f21.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f21.setParent((Tag)_jspx_th_nested_005fequal_005f21);
      _jspx_th_nested_005fhidden_005f21.setProperty("appliedModules.googleWorkspace.show");
      _jspx_th_nested_005fhidden_005f21.setStyleId("googleWorkspaceShow");
      int _jspx_eval_nested_005fhidden_005f21 = _jspx_th_nested_005fhidden_005f21.doStartTag();
      if (_jspx_th_nested_005fhidden_005f21.doEndTag() == 5) {
         return true;
      } else {
         this.hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f21);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fequal_005f23(JspTag _jspx_th_nested_005fequal_005f22, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f23 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f23.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f23.setParent((Tag)_jspx_th_nested_005fequal_005f22);
      _jspx_th_nested_005fequal_005f23.setProperty("appliedModules.googleWorkspace.show");
      _jspx_th_nested_005fequal_005f23.setValue("true");
      int _jspx_eval_nested_005fequal_005f23 = _jspx_th_nested_005fequal_005f23.doStartTag();
      if (_jspx_eval_nested_005fequal_005f23 != 0) {
         do {
            out.write("\r\n\t\t\t\t\t");
            if (this._jspx_meth_nested_005fcheckbox_005f38(_jspx_th_nested_005fequal_005f23, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f23.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fequal_005f23.doEndTag() == 5) {
         return true;
      } else {
         this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f23);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f38(JspTag _jspx_th_nested_005fequal_005f23, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f38 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f38.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f38.setParent((Tag)_jspx_th_nested_005fequal_005f23);
      _jspx_th_nested_005fcheckbox_005f38.setProperty("appliedModules.googleWorkspace.enable");
      _jspx_th_nested_005fcheckbox_005f38.setValue("true");
      // Both googleWorkspace branches share this id. The equal/notEqual pair on show guarantees
      // only one is written.
      _jspx_th_nested_005fcheckbox_005f38.setStyleId("googleWorkspace");
      int _jspx_eval_nested_005fcheckbox_005f38 = _jspx_th_nested_005fcheckbox_005f38.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f38.doEndTag() == 5) {
         return true;
      } else {
         this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f38);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fnotEqual_005f23(JspTag _jspx_th_nested_005fequal_005f22, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f23 = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f23.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f23.setParent((Tag)_jspx_th_nested_005fequal_005f22);
      _jspx_th_nested_005fnotEqual_005f23.setProperty("appliedModules.googleWorkspace.show");
      _jspx_th_nested_005fnotEqual_005f23.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f23 = _jspx_th_nested_005fnotEqual_005f23.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f23 != 0) {
         do {
            out.write("\r\n\t\t\t\t\t");
            if (this._jspx_meth_nested_005fcheckbox_005f39(_jspx_th_nested_005fnotEqual_005f23, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f23.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fnotEqual_005f23.doEndTag() == 5) {
         return true;
      } else {
         this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f23);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f39(JspTag _jspx_th_nested_005fnotEqual_005f23, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f39 = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f39.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f39.setParent((Tag)_jspx_th_nested_005fnotEqual_005f23);
      _jspx_th_nested_005fcheckbox_005f39.setProperty("appliedModules.googleWorkspace.enable");
      // Disabled is set before the value here. Setter order does not matter, since nothing is
      // rendered until doStartTag.
      _jspx_th_nested_005fcheckbox_005f39.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f39.setValue("true");
      _jspx_th_nested_005fcheckbox_005f39.setStyleId("googleWorkspace");
      int _jspx_eval_nested_005fcheckbox_005f39 = _jspx_th_nested_005fcheckbox_005f39.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f39.doEndTag() == 5) {
         return true;
      } else {
         this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f39);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fhidden_005f22(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedHiddenTag _jspx_th_nested_005fhidden_005f22 = (NestedHiddenTag)this.hiddenTagPool2.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f22.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f22.setParent((Tag)_jspx_th_nested_005fequal_005f21);
      _jspx_th_nested_005fhidden_005f22.setProperty("appliedModules.proxmoxVE.show");
      // The id here is "proxmoxVEShow", the checkbox id plus "Show", as setModule looks it up.
      _jspx_th_nested_005fhidden_005f22.setStyleId("proxmoxVEShow");
      int _jspx_eval_nested_005fhidden_005f22 = _jspx_th_nested_005fhidden_005f22.doStartTag();
      if (_jspx_th_nested_005fhidden_005f22.doEndTag() == 5) {
         return true;
      } else {
         this.hiddenTagPool2.reuse(_jspx_th_nested_005fhidden_005f22);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fequal_005f24(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f24 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f24.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f24.setParent((Tag)_jspx_th_nested_005fequal_005f21);
      _jspx_th_nested_005fequal_005f24.setProperty("appliedModules.proxmoxVE.show");
      _jspx_th_nested_005fequal_005f24.setValue("true");
      int _jspx_eval_nested_005fequal_005f24 = _jspx_th_nested_005fequal_005f24.doStartTag();
      if (_jspx_eval_nested_005fequal_005f24 != 0) {
         do {
            out.write("\r\n\t\t\t\t\t");
            if (this._jspx_meth_nested_005fcheckbox_005f40(_jspx_th_nested_005fequal_005f24, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f24.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fequal_005f24.doEndTag() == 5) {
         return true;
      } else {
         this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f24);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f40(JspTag _jspx_th_nested_005fequal_005f24, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f40 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f40.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f40.setParent((Tag)_jspx_th_nested_005fequal_005f24);
      _jspx_th_nested_005fcheckbox_005f40.setProperty("appliedModules.proxmoxVE.enable");
      _jspx_th_nested_005fcheckbox_005f40.setValue("true");
      // Both proxmoxVE branches share this id. Only one of them is written per render.
      _jspx_th_nested_005fcheckbox_005f40.setStyleId("proxmoxVE");
      int _jspx_eval_nested_005fcheckbox_005f40 = _jspx_th_nested_005fcheckbox_005f40.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f40.doEndTag() == 5) {
         return true;
      } else {
         this.checkboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f40);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fnotEqual_005f24(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f24 = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f24.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f24.setParent((Tag)_jspx_th_nested_005fequal_005f21);
      _jspx_th_nested_005fnotEqual_005f24.setProperty("appliedModules.proxmoxVE.show");
      _jspx_th_nested_005fnotEqual_005f24.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f24 = _jspx_th_nested_005fnotEqual_005f24.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f24 != 0) {
         do {
            out.write("\r\n\t\t\t\t\t");
            if (this._jspx_meth_nested_005fcheckbox_005f41(_jspx_th_nested_005fnotEqual_005f24, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f24.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fnotEqual_005f24.doEndTag() == 5) {
         return true;
      } else {
         this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f24);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fcheckbox_005f41(JspTag _jspx_th_nested_005fnotEqual_005f24, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f41 = (NestedCheckboxTag)this.disabledCheckboxTagPool.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f41.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f41.setParent((Tag)_jspx_th_nested_005fnotEqual_005f24);
      _jspx_th_nested_005fcheckbox_005f41.setProperty("appliedModules.proxmoxVE.enable");
      _jspx_th_nested_005fcheckbox_005f41.setValue("true");
      _jspx_th_nested_005fcheckbox_005f41.setDisabled(true);
      _jspx_th_nested_005fcheckbox_005f41.setStyleId("proxmoxVE");
      int _jspx_eval_nested_005fcheckbox_005f41 = _jspx_th_nested_005fcheckbox_005f41.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f41.doEndTag() == 5) {
         return true;
      } else {
         this.disabledCheckboxTagPool.reuse(_jspx_th_nested_005fcheckbox_005f41);
         return false;
      }
   }

   private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_th_nested_005fnotEqual_005f1);
      // Message keys are looked up in the application's resource bundle when the page renders. A
      // key absent from the bundle makes the tag fail at that point, not earlier.
      _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.Mode");
      int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
      if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f4);
         return false;
      }
   }

   private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_002dvalue_002d0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f5.setParent((Tag)_jspx_th_nested_005fequal_002dvalue_002d0);
      // The label text for each mode comes from its own key, so the prepend, append and override
      // labels can be worded separately per locale.
      _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.mode.Prepend");
      int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
      if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f5);
         return false;
      }
   }

   private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_002dvalue_002d0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f6 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f6.setParent((Tag)_jspx_th_nested_005fequal_002dvalue_002d0);
      _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.policy.mode.Append");
      int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
      if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f6);
         return false;
      }
   }

   private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_002dvalue_002d1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f7 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f7.setParent((Tag)_jspx_th_nested_005fequal_002dvalue_002d1);
      _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.policy.mode.Override");
      int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
      if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f7);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fequal_005f26(JspTag _jspx_th_nested_005flabel_005f8, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f26 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f26.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f26.setParent((Tag)_jspx_th_nested_005flabel_005f8);
      // Only the exact string "false" hides the element. Any other enable value, or case variant,
      // leaves it visible.
      _jspx_th_nested_005fequal_005f26.setProperty("enable");
      _jspx_th_nested_005fequal_005f26.setValue("false");
      int _jspx_eval_nested_005fequal_005f26 = _jspx_th_nested_005fequal_005f26.doStartTag();
      if (_jspx_eval_nested_005fequal_005f26 != 0) {
         do {
            // This text is written inside an element's open tag, so the leading space keeps it
            // apart from the attribute before it. Dropping the space would run two attributes
            // together.
            out.write(" style=\"display:none\"");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f26.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fequal_005f26.doEndTag() == 5) {
         return true;
      } else {
         this.equalTagPool.reuse(_jspx_th_nested_005fequal_005f26);
         return false;
      }
   }

   private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_logic_005fequal_004_005f6, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f8 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f8.setParent((Tag)_jspx_th_logic_005fequal_004_005f6);
      // Unit label shown beside the block size. It is looked up the same way as the other keys, so
      // a missing entry fails at render time.
      _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.inFileDelta.blockSize.Bytes");
      int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
      if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f8);
         return false;
      }
   }

   private boolean _jspx_meth_nested_005fnotEqual_005f25(JspTag _jspx_th_nested_005fpresent_005f5, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f25 = (NestedNotEqualTag)this.notEqualTagPool.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f25.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f25.setParent((Tag)_jspx_th_nested_005fpresent_005f5);
      // The script calls below are emitted only when readOnly is not "true". A read-only form gets
      // none of them, so none of the day or month controls are touched by this block.
      _jspx_th_nested_005fnotEqual_005f25.setProperty("readOnly");
      _jspx_th_nested_005fnotEqual_005f25.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f25 = _jspx_th_nested_005fnotEqual_005f25.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f25 != 0) {
         do {
            // One call per weekday and per month, each pairing an "...Enable" id with a "...Type"
            // id. December alone is paired with setEnableElement4MonthlyType rather than
            // setEnableElement, and an edit to the list has to keep that pairing.
            out.write("\r\n\tsetEnableElement('noOfDeltaEnable', 'noOfDelta');\r\n\tsetEnableElement('deltaRatioEnable', 'deltaRatio');\r\n\tsetEnableElement('sunEnable', 'sunType');\r\n\tsetEnableElement('monEnable', 'monType');\r\n\tsetEnableElement('tueEnable', 'tueType');\r\n\tsetEnableElement('wedEnable', 'wedType');\r\n\tsetEnableElement('thuEnable', 'thuType');\r\n\tsetEnableElement('friEnable', 'friType');\r\n\tsetEnableElement('satEnable', 'satType');\r\n\tsetEnableElement('janEnable', 'janType');\r\n\tsetEnableElement('febEnable', 'febType');\r\n\tsetEnableElement('marEnable', 'marType');\r\n\tsetEnableElement('aprEnable', 'aprType');\r\n\tsetEnableElement('mayEnable', 'mayType');\r\n\tsetEnableElement('junEnable', 'junType');\r\n\tsetEnableElement('julEnable', 'julType');\r\n\tsetEnableElement('augEnable', 'augType');\r\n\tsetEnableElement('sepEnable', 'sepType');\r\n\tsetEnableElement('octEnable', 'octType');\r\n\tsetEnableElement('novEnable', 'novType');\r\n\tsetEnableElement4MonthlyType('decEnable', 'decType');\r\n\t");
            // 13, 10 and 9 are carriage return, line feed and tab. These six writes close the
            // script block with two indented line breaks.
            out.write(13);
            out.write(10);
            out.write(9);
            out.write(13);
            out.write(10);
            out.write(9);
            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f25.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fnotEqual_005f25.doEndTag() == 5) {
         return true;
      } else {
         this.notEqualTagPool.reuse(_jspx_th_nested_005fnotEqual_005f25);
         return false;
      }
   }

   private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fpresent_005f4, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f9 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f9.setParent((Tag)_jspx_th_nested_005fpresent_005f4);
      // Text of the control that reveals the legacy in-file delta settings. Its parent is a
      // present tag, so it is written only when that tag's test passes.
      _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.access.user.backupSets.inFileDelta.ShowLegacy");
      int _jspx_eval_bean_005fmessage_005f9 = _jspx_th_bean_005fmessage_005f9.doStartTag();
      if (_jspx_th_bean_005fmessage_005f9.doEndTag() == 5) {
         return true;
      } else {
         this.messageTagPool.reuse(_jspx_th_bean_005fmessage_005f9);
         return false;
      }
   }

/**
 * Renders the in-file delta settings section one tag at a time. Each private method returns true
 * only when its tag ended with SKIP_PAGE; the caller must then stop writing output and return at
 * once.
 */

  // tag handler pools shared by the tag methods below
  /**
   * Holds the NestedEqualTag handlers used by equalEnableFalse.
   */
  private TagHandlerPool equalTagPool2;
  
  
  /**
   * Checks whether the nested "enable" property equals "false". The tag has no body, so the
   * outcome of the comparison changes no output here; only the SKIP_PAGE result reaches the
   * caller.
   */
  private boolean equalEnableFalse(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_nested_equal_value_property_nobody = equalTagPool2;

    PageContext pageContext = context;
    NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag) _jspx_tagPool_nested_equal_value_property_nobody.get(NestedEqualTag.class);
    // The tag lifecycle needs the page context and parent set before any attribute and before
    // doStartTag. The parent link is what lets nested tags find the enclosing bean.
    _jspx_th_nested_equal_0.setPageContext(context);
    // The cast throws ClassCastException if parent is a JspTag that does not implement Tag. A null
    // parent passes the cast and makes this a top-level tag.
    _jspx_th_nested_equal_0.setParent((Tag)parent);

    // The property is resolved against the bean of the enclosing nested tag, so the same call can
    // compare different beans depending on the parent passed in.
    _jspx_th_nested_equal_0.setProperty("enable");

    // The comparison is made against this string, not against a boolean.
    _jspx_th_nested_equal_0.setValue("false");

    // The start result is not used, because a bodyless tag has nothing to include or skip.
    int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
    // On SKIP_PAGE the method returns true and never calls reuse(), so this handler is not
    // returned to the pool. The same holds when either call throws, since the Throwable propagates
    // straight out.
    if (_jspx_th_nested_equal_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    // After reuse() the handler belongs to the pool again and must not be touched by this method.
    _jspx_tagPool_nested_equal_value_property_nobody.reuse(_jspx_th_nested_equal_0);
    return false;
  }

  /**
   * Prints the message for the HideLegacy key. Like every method below, it returns true only when
   * the page must stop.
   */
  private boolean messageHideLegacy(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_0 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_0.setPageContext(context);
    _jspx_th_bean_message_0.setParent((Tag)parent);

    // No bundle is set, so the key is looked up in the default message resources. A key missing
    // there makes the tag throw a JspException, which propagates out of this method.
    _jspx_th_bean_message_0.setKey("jsp.obs.access.user.backupSets.inFileDelta.HideLegacy");

    int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
    // This is the same early exit as in equalEnableFalse: true stops the page, and the handler
    // stays out of the pool.
    if (_jspx_th_bean_message_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_0);
    return false;
  }

  /**
   * Prints the message for the DefaultType key.
   */
  private boolean messageDefaultType(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_1 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_1.setPageContext(context);
    _jspx_th_bean_message_1.setParent((Tag)parent);

    _jspx_th_bean_message_1.setKey("jsp.obs.access.user.backupSets.inFileDelta.DefaultType");

    int _jspx_eval_bean_message_1 = _jspx_th_bean_message_1.doStartTag();
    if (_jspx_th_bean_message_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_1);
    return false;
  }

  /**
   * Prints the message for the BlockSize key.
   */
  private boolean messageBlockSize(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_3 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_3.setPageContext(context);
    _jspx_th_bean_message_3.setParent((Tag)parent);

    _jspx_th_bean_message_3.setKey("jsp.obs.access.user.backupSets.inFileDelta.BlockSize");

    int _jspx_eval_bean_message_3 = _jspx_th_bean_message_3.doStartTag();
    if (_jspx_th_bean_message_3.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_3);
    return false;
  }

  /**
   * Prints the unit label stored under the blockSize.Bytes key. The number it labels does not come
   * from this method.
   */
  private boolean messageBlockSizeBytes(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_5 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_5.setPageContext(context);
    _jspx_th_bean_message_5.setParent((Tag)parent);

    _jspx_th_bean_message_5.setKey("jsp.obs.access.user.backupSets.inFileDelta.blockSize.Bytes");

    int _jspx_eval_bean_message_5 = _jspx_th_bean_message_5.doStartTag();
    if (_jspx_th_bean_message_5.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_5);
    return false;
  }

  /**
   * Prints the label for the FileSize key.
   */
  private boolean messageFileSize(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_6 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_6.setPageContext(context);
    _jspx_th_bean_message_6.setParent((Tag)parent);

    _jspx_th_bean_message_6.setKey("jsp.obs.access.user.backupSets.inFileDelta.FileSize");

    int _jspx_eval_bean_message_6 = _jspx_th_bean_message_6.doStartTag();
    if (_jspx_th_bean_message_6.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_6);
    return false;
  }

  /**
   * Writes the nested "fileSize" property of the enclosing bean. No unit is added by this tag.
   */
  private boolean writeFileSize(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_nested_write_property_nobody = writeTagPool;

    PageContext pageContext = context;
    NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_0.setPageContext(context);
    _jspx_th_nested_write_0.setParent((Tag)parent);

    // Struts filters the value for HTML by default, and a null value prints nothing. If the bean
    // has no such property, the tag throws instead of printing.
    _jspx_th_nested_write_0.setProperty("fileSize");

    // The start result is not used; a bodyless write tag produces its output during doStartTag.
    int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
    // On SKIP_PAGE the handler is not returned to its pool, matching the message methods.
    if (_jspx_th_nested_write_0.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_0);
    return false;
  }

  /**
   * Prints the unit label stored under the fileSize.MB key.
   */
  private boolean messageFileSizeMb(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_7 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_7.setPageContext(context);
    _jspx_th_bean_message_7.setParent((Tag)parent);

    _jspx_th_bean_message_7.setKey("jsp.obs.access.user.backupSets.inFileDelta.fileSize.MB");

    int _jspx_eval_bean_message_7 = _jspx_th_bean_message_7.doStartTag();
    if (_jspx_th_bean_message_7.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_7);
    return false;
  }

  /**
   * Prints the message for the UploadFull key.
   */
  private boolean messageUploadFull(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_9 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_9.setPageContext(context);
    _jspx_th_bean_message_9.setParent((Tag)parent);

    _jspx_th_bean_message_9.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFull");

    int _jspx_eval_bean_message_9 = _jspx_th_bean_message_9.doStartTag();
    if (_jspx_th_bean_message_9.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_9);
    return false;
  }

  /**
   * Prints the label for the NoOfDelta key.
   */
  private boolean messageNoOfDelta(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_10 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_10.setPageContext(context);
    _jspx_th_bean_message_10.setParent((Tag)parent);

    _jspx_th_bean_message_10.setKey("jsp.obs.access.user.backupSets.inFileDelta.NoOfDelta");

    int _jspx_eval_bean_message_10 = _jspx_th_bean_message_10.doStartTag();
    if (_jspx_th_bean_message_10.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_10);
    return false;
  }

  /**
   * Writes the nested "noOfDelta" property of the enclosing bean, with the same null and escaping
   * rules as writeFileSize.
   */
  private boolean writeNoOfDelta(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_nested_write_property_nobody = writeTagPool;

    PageContext pageContext = context;
    NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag) _jspx_tagPool_nested_write_property_nobody.get(NestedWriteTag.class);
    _jspx_th_nested_write_1.setPageContext(context);
    _jspx_th_nested_write_1.setParent((Tag)parent);

    // The property is resolved against the bean of the enclosing nested tag, so the parent passed
    // in decides whose count is shown.
    _jspx_th_nested_write_1.setProperty("noOfDelta");

    int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
    if (_jspx_th_nested_write_1.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_nested_write_property_nobody.reuse(_jspx_th_nested_write_1);
    return false;
  }

  /**
   * Prints the message for the DeltaRatio key.
   */
  private boolean messageDeltaRatio(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_12 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_12.setPageContext(context);
    _jspx_th_bean_message_12.setParent((Tag)parent);

    _jspx_th_bean_message_12.setKey("jsp.obs.access.user.backupSets.inFileDelta.DeltaRatio");

    int _jspx_eval_bean_message_12 = _jspx_th_bean_message_12.doStartTag();
    if (_jspx_th_bean_message_12.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_12);
    return false;
  }

  /**
   * Prints the message for the UploadFullIfGenDeltaFailed key.
   */
  private boolean messageUploadFullIfGenDeltaFailed(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_14 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_14.setPageContext(context);
    _jspx_th_bean_message_14.setParent((Tag)parent);

    _jspx_th_bean_message_14.setKey("jsp.obs.access.user.backupSets.inFileDelta.UploadFullIfGenDeltaFailed");

    int _jspx_eval_bean_message_14 = _jspx_th_bean_message_14.doStartTag();
    if (_jspx_th_bean_message_14.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_14);
    return false;
  }

  /**
   * Prints the label for the Weekly key.
   */
  private boolean messageWeekly(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_16 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_16.setPageContext(context);
    _jspx_th_bean_message_16.setParent((Tag)parent);

    _jspx_th_bean_message_16.setKey("jsp.obs.access.user.backupSets.inFileDelta.Weekly");

    int _jspx_eval_bean_message_16 = _jspx_th_bean_message_16.doStartTag();
    if (_jspx_th_bean_message_16.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_16);
    return false;
  }

  /**
   * Prints the Sunday label under the weekly key group. Each weekday has its own method with its
   * own key, so the labels can be placed in any order.
   */
  private boolean messageSunday(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_18 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_18.setPageContext(context);
    _jspx_th_bean_message_18.setParent((Tag)parent);

    _jspx_th_bean_message_18.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Sunday");

    int _jspx_eval_bean_message_18 = _jspx_th_bean_message_18.doStartTag();
    if (_jspx_th_bean_message_18.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_18);
    return false;
  }

  /**
   * Prints the Thursday label under the weekly key group.
   */
  private boolean messageThursday(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_19 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_19.setPageContext(context);
    _jspx_th_bean_message_19.setParent((Tag)parent);

    _jspx_th_bean_message_19.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Thursday");

    int _jspx_eval_bean_message_19 = _jspx_th_bean_message_19.doStartTag();
    if (_jspx_th_bean_message_19.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_19);
    return false;
  }

  /**
   * Prints the Monday label under the weekly key group.
   */
  private boolean messageMonday(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_20 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_20.setPageContext(context);
    _jspx_th_bean_message_20.setParent((Tag)parent);

    _jspx_th_bean_message_20.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Monday");

    int _jspx_eval_bean_message_20 = _jspx_th_bean_message_20.doStartTag();
    if (_jspx_th_bean_message_20.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_20);
    return false;
  }

  /**
   * Prints the Friday label under the weekly key group.
   */
  private boolean messageFriday(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_21 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_21.setPageContext(context);
    _jspx_th_bean_message_21.setParent((Tag)parent);

    _jspx_th_bean_message_21.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Friday");

    int _jspx_eval_bean_message_21 = _jspx_th_bean_message_21.doStartTag();
    if (_jspx_th_bean_message_21.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_21);
    return false;
  }

  /**
   * Prints the Tuesday label under the weekly key group.
   */
  private boolean messageTuesday(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_22 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_22.setPageContext(context);
    _jspx_th_bean_message_22.setParent((Tag)parent);

    _jspx_th_bean_message_22.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Tuesday");

    int _jspx_eval_bean_message_22 = _jspx_th_bean_message_22.doStartTag();
    if (_jspx_th_bean_message_22.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_22);
    return false;
  }

  /**
   * Prints the Saturday label under the weekly key group.
   */
  private boolean messageSaturday(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_23 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_23.setPageContext(context);
    _jspx_th_bean_message_23.setParent((Tag)parent);

    _jspx_th_bean_message_23.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Saturday");

    int _jspx_eval_bean_message_23 = _jspx_th_bean_message_23.doStartTag();
    if (_jspx_th_bean_message_23.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_23);
    return false;
  }

  /**
   * Prints the Wednesday label under the weekly key group.
   */
  private boolean messageWednesday(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_24 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_24.setPageContext(context);
    _jspx_th_bean_message_24.setParent((Tag)parent);

    _jspx_th_bean_message_24.setKey("jsp.obs.access.user.backupSets.inFileDelta.weekly.Wednesday");

    int _jspx_eval_bean_message_24 = _jspx_th_bean_message_24.doStartTag();
    if (_jspx_th_bean_message_24.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_24);
    return false;
  }

  /**
   * Prints the label for the Monthly key.
   */
  private boolean messageMonthly(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_25 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_25.setPageContext(context);
    _jspx_th_bean_message_25.setParent((Tag)parent);

    _jspx_th_bean_message_25.setKey("jsp.obs.access.user.backupSets.inFileDelta.Monthly");

    int _jspx_eval_bean_message_25 = _jspx_th_bean_message_25.doStartTag();
    if (_jspx_th_bean_message_25.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_25);
    return false;
  }

  /**
   * Prints the January label under the monthly key group. Each month has its own method with its
   * own key, so the labels can be placed in any order.
   */
  private boolean messageJanuary(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_27 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_27.setPageContext(context);
    _jspx_th_bean_message_27.setParent((Tag)parent);

    _jspx_th_bean_message_27.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.January");

    int _jspx_eval_bean_message_27 = _jspx_th_bean_message_27.doStartTag();
    if (_jspx_th_bean_message_27.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_27);
    return false;
  }

  /**
   * Prints the July label under the monthly key group.
   */
  private boolean messageJuly(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_28 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_28.setPageContext(context);
    _jspx_th_bean_message_28.setParent((Tag)parent);

    _jspx_th_bean_message_28.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.July");

    int _jspx_eval_bean_message_28 = _jspx_th_bean_message_28.doStartTag();
    if (_jspx_th_bean_message_28.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_28);
    return false;
  }

  /**
   * Prints the February label under the monthly key group.
   */
  private boolean messageFebruary(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_29 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_29.setPageContext(context);
    _jspx_th_bean_message_29.setParent((Tag)parent);

    _jspx_th_bean_message_29.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.February");

    int _jspx_eval_bean_message_29 = _jspx_th_bean_message_29.doStartTag();
    if (_jspx_th_bean_message_29.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_29);
    return false;
  }

  /**
   * Prints the August label under the monthly key group.
   */
  private boolean messageAugust(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_30 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_30.setPageContext(context);
    _jspx_th_bean_message_30.setParent((Tag)parent);

    _jspx_th_bean_message_30.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.August");

    int _jspx_eval_bean_message_30 = _jspx_th_bean_message_30.doStartTag();
    if (_jspx_th_bean_message_30.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_30);
    return false;
  }

  /**
   * Prints the March label under the monthly key group.
   */
  private boolean messageMarch(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_31 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_31.setPageContext(context);
    _jspx_th_bean_message_31.setParent((Tag)parent);

    _jspx_th_bean_message_31.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.March");

    int _jspx_eval_bean_message_31 = _jspx_th_bean_message_31.doStartTag();
    if (_jspx_th_bean_message_31.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_31);
    return false;
  }

  /**
   * Prints the September label under the monthly key group.
   */
  private boolean messageSeptember(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_32 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_32.setPageContext(context);
    _jspx_th_bean_message_32.setParent((Tag)parent);

    _jspx_th_bean_message_32.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.September");

    int _jspx_eval_bean_message_32 = _jspx_th_bean_message_32.doStartTag();
    if (_jspx_th_bean_message_32.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_32);
    return false;
  }

  /**
   * Prints the April label under the monthly key group.
   */
  private boolean messageApril(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_33 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_33.setPageContext(context);
    _jspx_th_bean_message_33.setParent((Tag)parent);

    _jspx_th_bean_message_33.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.April");

    int _jspx_eval_bean_message_33 = _jspx_th_bean_message_33.doStartTag();
    if (_jspx_th_bean_message_33.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_33);
    return false;
  }

  /**
   * Prints the October label under the monthly key group.
   */
  private boolean messageOctober(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_34 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_34.setPageContext(context);
    _jspx_th_bean_message_34.setParent((Tag)parent);

    _jspx_th_bean_message_34.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.October");

    int _jspx_eval_bean_message_34 = _jspx_th_bean_message_34.doStartTag();
    if (_jspx_th_bean_message_34.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_34);
    return false;
  }

  /**
   * Prints the May label under the monthly key group.
   */
  private boolean messageMay(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_35 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_35.setPageContext(context);
    _jspx_th_bean_message_35.setParent((Tag)parent);

    _jspx_th_bean_message_35.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.May");

    int _jspx_eval_bean_message_35 = _jspx_th_bean_message_35.doStartTag();
    if (_jspx_th_bean_message_35.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_35);
    return false;
  }

  /**
   * Prints the November label under the monthly key group.
   */
  private boolean messageNovember(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_36 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_36.setPageContext(context);
    _jspx_th_bean_message_36.setParent((Tag)parent);

    _jspx_th_bean_message_36.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.November");

    int _jspx_eval_bean_message_36 = _jspx_th_bean_message_36.doStartTag();
    if (_jspx_th_bean_message_36.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_36);
    return false;
  }

  /**
   * Prints the June label under the monthly key group.
   */
  private boolean messageJune(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_37 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_37.setPageContext(context);
    _jspx_th_bean_message_37.setParent((Tag)parent);

    _jspx_th_bean_message_37.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.June");

    int _jspx_eval_bean_message_37 = _jspx_th_bean_message_37.doStartTag();
    if (_jspx_th_bean_message_37.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_37);
    return false;
  }

  /**
   * Prints the December label under the monthly key group.
   */
  private boolean messageDecember(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_38 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_38.setPageContext(context);
    _jspx_th_bean_message_38.setParent((Tag)parent);

    _jspx_th_bean_message_38.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.December");

    int _jspx_eval_bean_message_38 = _jspx_th_bean_message_38.doStartTag();
    if (_jspx_th_bean_message_38.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_38);
    return false;
  }

  /**
   * Prints the label for the monthly SelectedMonths key.
   */
  private boolean messageSelectedMonths(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_39 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_39.setPageContext(context);
    _jspx_th_bean_message_39.setParent((Tag)parent);

    _jspx_th_bean_message_39.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.SelectedMonths");

    int _jspx_eval_bean_message_39 = _jspx_th_bean_message_39.doStartTag();
    if (_jspx_th_bean_message_39.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_39);
    return false;
  }

  /**
   * Prints the label for the monthly Day key.
   */
  private boolean messageDay(JspTag parent, PageContext context)
    throws Throwable
  {
    // copy of private jsp variables
    TagHandlerPool _jspx_tagPool_bean_message_key_bundle_nobody = messageTagPool;

    PageContext pageContext = context;
    MessageTag _jspx_th_bean_message_40 = (MessageTag) _jspx_tagPool_bean_message_key_bundle_nobody.get(MessageTag.class);
    _jspx_th_bean_message_40.setPageContext(context);
    _jspx_th_bean_message_40.setParent((Tag)parent);

    _jspx_th_bean_message_40.setKey("jsp.obs.access.user.backupSets.inFileDelta.monthly.Day");

    int _jspx_eval_bean_message_40 = _jspx_th_bean_message_40.doStartTag();
    if (_jspx_th_bean_message_40.doEndTag() == Tag.SKIP_PAGE)
      return true;
    _jspx_tagPool_bean_message_key_bundle_nobody.reuse(_jspx_th_bean_message_40);
    return false;
  }
}
