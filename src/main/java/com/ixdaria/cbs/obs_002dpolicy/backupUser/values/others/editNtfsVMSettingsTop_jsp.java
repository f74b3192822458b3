/*
 * Renders, as HTML with an embedded jQuery script, the form fragment for one applied-module value
 * of the NTFS virtual machine backup settings held under the EditOthersBean attribute. _jspService
 * checks the HTTP method, obtains a page context, then walks a fixed tree of tag handlers, each
 * borrowed from one of sixteen pools that _jspInit creates and _jspDestroy releases. The script it
 * writes rebuilds and toggles controls that are emitted later in the same response, so element ids
 * and module names in the script and in the markup must agree. Private helpers each run one tag
 * and return true only when rendering must stop.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.others;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean;
import com.ixdaria.cbs.obs.policy.values.AppliedModuleBean;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;
import com.ixdaria.obx.cxp.cpf.policy.values.AbstractValueSettings;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import org.apache.commons.text.StringEscapeUtils;
import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.nested.NestedPropertyTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.struts.taglib.nested.html.NestedRadioTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Renders the top of the NTFS virtual machine settings tab. Every form field binds through Struts
 * nested tags to the "ntfsVmSettings" property of the "EditOthersBean" attribute. Every tag
 * handler follows one pattern: it is taken from its pool, configured, run, and handed back with
 * reuse(). If doEndTag() returns 5 (Tag.SKIP_PAGE), rendering stops at once and that handler is
 * not returned to its pool.
 */
public final class editNtfsVMSettingsTop_jsp extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * A single factory serves every instance. It supplies the page context for each request and the
   * EL context.
   */
  private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each included page path to the long recorded for it, so the container can tell when an
   * include has changed. The capacity of 2 matches the two entries added in the static block.
   */
  private static Map<String, Long> _jspx_dependants = new HashMap(2);

  /**
   * The capacity of 6 holds the 4 packages added in the static block without resizing.
   */
  private static final Set<String> _jspx_imports_packages = new LinkedHashSet(6);

  /**
   * The capacity of 16 holds the 12 class names added in the static block without resizing.
   */
  private static final Set<String> _jspx_imports_classes = new LinkedHashSet(16);

  /**
   * Each pool hands out handlers for one tag with one fixed set of attributes. A handler must go
   * back to the pool it came from, so it never carries setter state from a different attribute
   * combination.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fdefine_005fname_005ftype_005fid;

  /**
   * Used once, by the define that copies ntfsVmSettings.appliedModule into request scope. Only
   * that define draws from this pool, so its handler is configured with the same five attributes
   * on every request and never meets a different attribute set.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fdefine_005fproperty_005fname_005fid;

  /**
   * Supplies the single NestedRootTag that anchors every nested path in the page to
   * EditOthersBean. Its handler is borrowed before the property tag and handed back only after the
   * whole body, script and fields included, has been written.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_005fname;

  /**
   * Supplies the single NestedPropertyTag that shifts nesting to ntfsVmSettings. Its handler stays
   * out of the pool while every field of the settings area is rendered, and goes back only after
   * that area's closing markup is written.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fproperty_005fproperty;

  /**
   * Used only by the helper that prints the current module name into the cookie statement of the
   * ready callback.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody;

  /**
   * Shared by all eighteen NestedEqualTag uses in the page. Nested equal tags are drawn while
   * their enclosing equal tag is still out of the pool, so several instances from this pool are
   * live at the same time during one request.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty;

  /**
   * Shared by seven NestedNotEqualTag uses: the radio-disabling script, the hidden style of the
   * platform div, and the hidden style of each of the five version and method blocks.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty;

  /**
   * Serves the two hidden inputs that carry appliedModule.id and appliedModule.type back with the
   * form.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody;

  /**
   * Serves all twelve message tags. Each sets only a key, so any handler from this pool can serve
   * any of them once its key has been replaced.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody;

  /**
   * Serves the single name text field, which is the only tag here that sets size and styleId
   * together.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody;

  /**
   * Serves the four editable selects that have an onchange handler but no id: the platform select
   * and the selects in the msExServerVersion, vmwareVersion and mssqlMethod blocks.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fnobody_005fproperty;

  /**
   * Serves the seven disabled selects written in "edit" mode. A handler from here has had
   * setDisabled(true) called and never receives an onchange or id.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fdisabled_005foptionsProperty_005fnobody_005fproperty;

  /**
   * Used only by the editable module select, the one select that is given both an element id and
   * an onchange handler.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005fonchange_005foptionsProperty_005fnobody_005fproperty;

  /**
   * Serves the two editable selects with neither id nor onchange, in the msExMailVersion and
   * msHyperVVersion blocks.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fnobody_005fproperty;

  /**
   * Serves the three mode radios, which differ from one another only in value and styleId.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody;

  /**
   * Serves the two exclusion checkboxes, which also carry the write privilege name and so need
   * their own attribute set.
   */
  private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fproperty_005fnobody;

  /**
   * Both fields are volatile because the getters below use double-checked locking. Without
   * volatile, another thread could see a reference to a partly built object.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  /**
   * Neither field is read directly by _jspService. Both are reached only through their getters,
   * which fill them on the first call and return the stored instance afterwards.
   */
  private volatile InstanceManager _jsp_instancemanager;

  /**
   * Does no setup. getServletConfig() returns null until the container calls init, so the pools
   * and the lazy fields are created later, in _jspInit and in the two getters.
   */
  public editNtfsVMSettingsTop_jsp()
  {
  }

  /**
   * Returns the include map filled in the static block. The same map instance is returned on every
   * call.
   */
  public Map<String, Long> getDependants() {
    // Because the field is static, the map is shared by all instances of this class, and a caller
    // that modifies the returned map changes what every instance reports.
    return _jspx_dependants;
  }

  public Set<String> getPackageImports()
  {
    // Returns the shared static set of four package names, in the insertion order the
    // LinkedHashSet keeps. As with the include map, a change made through the returned set is seen
    // by every instance.
    return _jspx_imports_packages;
  }

  public Set<String> getClassImports()
  {
    // Returns the shared static set of twelve fully qualified class names, in the order the static
    // block adds them.
    return _jspx_imports_classes;
  }

  /**
   * With false, an EL identifier that cannot be resolved does not raise an error.
   */
  public boolean getErrorOnELNotFound()
  {
    return false;
  }

  /**
   * Lazy, thread-safe lookup of the EL expression factory. The first null check avoids locking
   * once the field is set. The second check, inside the lock, stops two threads that both saw null
   * from each assigning the field.
   */
  public ExpressionFactory _jsp_getExpressionFactory()
  {
    if (this._el_expressionfactory == null) {
      synchronized (this) {
        if (this._el_expressionfactory == null) {
          // getServletConfig() is null before init, so a call to this getter any earlier fails
          // here with a NullPointerException. The factory is taken from the JSP application
          // context that belongs to this web application's ServletContext.
          this._el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }

    // The volatile field is read once more after the lock, so every caller receives the instance
    // assigned by whichever thread first got through the inner check.
    return this._el_expressionfactory;
  }

  /**
   * Same double-checked pattern as the expression factory. The manager is built from this
   * servlet's config on first use.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (this._jsp_instancemanager == null) {
      synchronized (this) {
        if (this._jsp_instancemanager == null) {
          // Like the factory lookup, this needs getServletConfig() to be set already, so it works
          // only once the servlet has been initialized.
          this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return this._jsp_instancemanager;
  }

  /**
   * Creates every tag handler pool before any request is served. A pool added here must also be
   * released in _jspDestroy, or its handlers outlive the servlet.
   */
  public void _jspInit()
  {
    // The pools cannot be built in the constructor because getTagHandlerPool reads this servlet's
    // config, which the container supplies in init before _jspInit runs. Each pool starts empty
    // and creates handlers on demand.
    this._005fjspx_005ftagPool_005fdefine_005fname_005ftype_005fid = TagHandlerPool.getTagHandlerPool(getServletConfig());

    this._005fjspx_005ftagPool_005fdefine_005fproperty_005fname_005fid = TagHandlerPool.getTagHandlerPool(getServletConfig());

    this._005fjspx_005ftagPool_005fnested_005froot_005fname = TagHandlerPool.getTagHandlerPool(getServletConfig());

    this._005fjspx_005ftagPool_005fnested_005fproperty_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());

    this._005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());

    this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());

    this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());

    this._005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());

    this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());

    this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());

    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fnobody_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());

    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fdisabled_005foptionsProperty_005fnobody_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());

    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005fonchange_005foptionsProperty_005fnobody_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());

    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fnobody_005fproperty = TagHandlerPool.getTagHandlerPool(getServletConfig());

    this._005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());

    // The checkbox pool is created last here and released last in _jspDestroy, so both methods
    // list the sixteen pools in the same order, which makes a pool missing from one list easy to
    // spot.
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool created in _jspInit, one call per pool. Keep this list in step with
   * _jspInit.
   */
  public void _jspDestroy() {
    // release() acts only on handlers held in the pool. A handler left unreturned after a
    // SKIP_PAGE end is not in any pool and is not reached by these calls.
    this._005fjspx_005ftagPool_005fdefine_005fname_005ftype_005fid.release();
    this._005fjspx_005ftagPool_005fdefine_005fproperty_005fname_005fid.release();
    this._005fjspx_005ftagPool_005fnested_005froot_005fname.release();
    this._005fjspx_005ftagPool_005fnested_005fproperty_005fproperty.release();
    this._005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.release();
    this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.release();
    this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.release();
    this._005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody.release();
    this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.release();
    this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.release();
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fnobody_005fproperty.release();
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fdisabled_005foptionsProperty_005fnobody_005fproperty.release();
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005fonchange_005foptionsProperty_005fnobody_005fproperty.release();
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fnobody_005fproperty.release();
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody.release();
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fproperty_005fnobody.release();
  }

  /**
   * Writes the whole tab: the script block, hidden identity fields, name, platform, applied
   * module, version selectors, mode radios and the two exclusion checkboxes. It returns early
   * whenever a tag asks to skip the rest of the page.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Error dispatches skip the method check, so an error page still renders whatever method the
    // failed request used.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      // The method is compared by exact, case-sensitive string match, so a method sent as "get" in
      // lower case matches none of the allowed names and falls through to the 405 branch.
      String jspx_method = request.getMethod();
      // An OPTIONS request gets only the Allow header and an empty body. No page context is
      // created for it.
      if ("OPTIONS".equals(jspx_method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST and HEAD gets a 405 with the same Allow header. The page
      // is never rendered for such methods.
      if (!"GET".equals(jspx_method)) if (!"POST".equals(jspx_method)) if (!"HEAD".equals(jspx_method)) {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        // sendError commits the response with status 405 and this message, so nothing more may be
        // written to it; the return that follows ends the method before any page context exists.
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    PageContext pageContext = null;
    JspWriter out = null;
    Object page = this;
    // out and _jspx_out both start null. _jspx_out keeps the page's base writer for the whole
    // request, while out is reassigned each time a tag pushes or pops a body buffer.
    JspWriter _jspx_out = null;
    // Stays null until getPageContext succeeds. The catch block relies on that null to choose
    // between handlePageException and wrapping the throwable in a ServletException.
    PageContext _jspx_page_context = null;
    try
    {
      // The content type must be set before any output is written, so the writer uses UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // No error page is given, a session is required, the buffer holds 8192 characters and
      // autoflush is on. Output past 8192 characters flushes and commits the response, and from
      // then on the catch block can only flush, not clear.
      pageContext = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);

      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      // getOut() returns the page's base JspWriter, the 8192-character buffered writer set up by
      // getPageContext above.
      out = pageContext.getOut();
      _jspx_out = out;

      // The runs of line breaks come from blank lines between directives and are sent before any
      // markup, so the fragment begins with whitespace.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      // Exposes the "EditOthersBean" attribute under the id "EditTabsBean", cast to
      // EditOthersBean. The Struts define tag does not accept a null value, so the page fails if
      // the bean is missing from every scope.
      DefineTag _jspx_th_div_005fdefine_005f0 = (DefineTag)this._005fjspx_005ftagPool_005fdefine_005fname_005ftype_005fid.get(DefineTag.class);
      _jspx_th_div_005fdefine_005f0.setPageContext(_jspx_page_context);
      // A null parent marks this define as a top-level tag with no enclosing handler. The tags
      // inside the nested root get real parents so they can find their nesting context.
      _jspx_th_div_005fdefine_005f0.setParent(null);

      // The id names the attribute the tag creates; the findAttribute call below must use exactly
      // this string, or it returns a different value or null.
      _jspx_th_div_005fdefine_005f0.setId("EditTabsBean");

      _jspx_th_div_005fdefine_005f0.setName("EditOthersBean");

      // The type string declares the class of the defined value; the cast after findAttribute
      // throws ClassCastException if the stored bean is of another class.
      _jspx_th_div_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.others.EditOthersBean");
      int _jspx_eval_div_005fdefine_005f0 = _jspx_th_div_005fdefine_005f0.doStartTag();
      // 5 is Tag.SKIP_PAGE. The handler is abandoned rather than reused, and the finally block
      // still releases the page context.
      if (_jspx_th_div_005fdefine_005f0.doEndTag() == 5) {
        return;
      }
      // Returning the handler lets the later page-scope define, drawn from this same pool, receive
      // this very instance. That define sets id, name and type again, so no value from here
      // carries over.
      this._005fjspx_005ftagPool_005fdefine_005fname_005ftype_005fid.reuse(_jspx_th_div_005fdefine_005f0);
      EditOthersBean editTabsBean = null;

      // findAttribute searches page, request, session and application scope in that order, so the
      // page-scope value set by the define tag is the one returned.
      editTabsBean = (EditOthersBean)_jspx_page_context.findAttribute("EditTabsBean");

      // 13 and 10 write a carriage return and a line feed as single characters, the same line
      // break the string literals use.
      out.write(13);
      out.write(10);
      // This define comes from a second pool because it also sets property and toScope, which the
      // pool used by the first define never sets.
      DefineTag _jspx_th_div_005fdefine_005f1 = (DefineTag)this._005fjspx_005ftagPool_005fdefine_005fproperty_005fname_005fid.get(DefineTag.class);
      _jspx_th_div_005fdefine_005f1.setPageContext(_jspx_page_context);
      _jspx_th_div_005fdefine_005f1.setParent(null);

      // Defines "AppliedModuleBean" from the property path "ntfsVmSettings.appliedModule" of
      // "EditOthersBean".
      _jspx_th_div_005fdefine_005f1.setId("AppliedModuleBean");

      _jspx_th_div_005fdefine_005f1.setName("EditOthersBean");

      // The path is resolved with bean getters on EditOthersBean, so both getNtfsVmSettings() and
      // the appliedModule getter of its result must yield non-null values for the define to
      // succeed.
      _jspx_th_div_005fdefine_005f1.setProperty("ntfsVmSettings.appliedModule");

      // Declares the type of the defined value only; the bean itself is stored as found, without
      // conversion.
      _jspx_th_div_005fdefine_005f1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");

      // Stored in request scope so the second define at 311 can find it again under the same name.
      _jspx_th_div_005fdefine_005f1.setToScope("request");
      int _jspx_eval_div_005fdefine_005f1 = _jspx_th_div_005fdefine_005f1.doStartTag();
      if (_jspx_th_div_005fdefine_005f1.doEndTag() == 5) {
        return;
      }
      // Handed back before the nested root tag starts, so this instance is free again for the rest
      // of the request.
      this._005fjspx_005ftagPool_005fdefine_005fproperty_005fname_005fid.reuse(_jspx_th_div_005fdefine_005f1);
      AppliedModuleBean appliedModuleBean = null;

      // No page-scope AppliedModuleBean exists at this point, so the lookup skips page scope and
      // returns the request-scope value just stored.
      appliedModuleBean = (AppliedModuleBean)_jspx_page_context.findAttribute("AppliedModuleBean");

      // changeAppliedModule in the later script always ends by calling changeSettings(input,
      // value). This definition therefore has to be present, or that call fails in the browser.
      out.write("\r\n<script type=\"text/javascript\">\r\nfunction changeSettings(input, value) {\r\n}\r\n</script>\r\n");

      // Makes "EditOthersBean" the root for every nested path inside this body.
      NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this._005fjspx_005ftagPool_005fnested_005froot_005fname.get(NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      // Naming the form bean resets nested resolution, so the property tag below resolves
      // ntfsVmSettings from EditOthersBean rather than from any outer nesting.
      _jspx_th_nested_005froot_005f0.setName("EditOthersBean");
      // The start result decides whether the body runs at all. When it is 0, none of the settings
      // markup or script below is written, and the response carries only the first small script
      // block.
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // 0 (SKIP_BODY) skips the body, and 1 (EVAL_BODY_INCLUDE) writes it straight through. Any
      // other value sends body output to a buffered body. That buffered body is popped at 1094
      // under the same condition, so the push and the pop must stay paired.
      if (_jspx_eval_nested_005froot_005f0 != 0) {
        if (_jspx_eval_nested_005froot_005f0 != 1) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
        }
        // The body repeats while doAfterBody() returns 2 (EVAL_BODY_AGAIN).
        do
        {
          // Opens the two container divs that the write after the property tag closes. Both writes
          // sit in the same root loop, so each pass through that loop writes balanced markup.
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
          NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag)this._005fjspx_005ftagPool_005fnested_005fproperty_005fproperty.get(NestedPropertyTag.class);
          _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
          // The root tag is set as parent so the property tag can find its nesting root by walking
          // the parent chain.
          _jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);

          // Nested paths inside this body resolve relative to EditOthersBean.ntfsVmSettings. For
          // example, "appliedModule.type" reads ntfsVmSettings.appliedModule.type.
          _jspx_th_nested_005fproperty_005f0.setProperty("ntfsVmSettings");
          // As with the root tag, this start result decides whether anything inside the settings
          // area is written.
          int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
          if (_jspx_eval_nested_005fproperty_005f0 != 0) {
            if (_jspx_eval_nested_005fproperty_005f0 != 1) {
              // Same buffering rule as the root tag. The matching popBody is at 1084.
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fproperty_005f0);
            }
            // Every field, script and label of the settings area is written in this one loop body,
            // so a repeat requested by doAfterBody would write all of them again.
            do {
              out.write("\r\n\t\t");
              // The heading text is fixed in the page, unlike the labels below that come from
              // message keys for the user's locale.
              out.write("\r\n\t\t<h2>Virtual Machine Backup Options (with NTFS partitions)</h2>\r\n\t\t");
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              out.write(13);
              out.write(10);
              // Redefines "AppliedModuleBean" in page scope from the request-scope attribute set
              // at 267. A later findAttribute returns this page-scope copy first.
              DefineTag _jspx_th_div_005fdefine_005f2 = (DefineTag)this._005fjspx_005ftagPool_005fdefine_005fname_005ftype_005fid.get(DefineTag.class);
              _jspx_th_div_005fdefine_005f2.setPageContext(_jspx_page_context);
              // The property tag is the parent, which keeps this define inside the nested context
              // even though it reads a plain scope attribute rather than a nested path.
              _jspx_th_div_005fdefine_005f2.setParent(_jspx_th_nested_005fproperty_005f0);

              _jspx_th_div_005fdefine_005f2.setId("AppliedModuleBean");

              // Name and id are equal, so the tag reads the request-scope attribute and stores it
              // again under the same name in page scope, the scope used when toScope is not set.
              _jspx_th_div_005fdefine_005f2.setName("AppliedModuleBean");

              _jspx_th_div_005fdefine_005f2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
              int _jspx_eval_div_005fdefine_005f2 = _jspx_th_div_005fdefine_005f2.doStartTag();
              // SKIP_PAGE from this define ends the page before any of the script is written.
              if (_jspx_th_div_005fdefine_005f2.doEndTag() == 5) {
                return;
              }
              // The handler goes back to the first define's pool here, which is why that pool
              // serves two different defines in one request.
              this._005fjspx_005ftagPool_005fdefine_005fname_005ftype_005fid.reuse(_jspx_th_div_005fdefine_005f2);
              appliedModuleBean = null;

              // The local is reloaded because the define above may have replaced the attribute.
              // The changeOS loops read getPage() from this value.
              appliedModuleBean = (AppliedModuleBean)_jspx_page_context.findAttribute("AppliedModuleBean");

              // The ready callback runs only after the whole document is parsed, so the radios
              // written further down already exist when the disabling statements inside this
              // callback run.
              out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
              out.write(13);
              out.write(10);
              // 9 writes a tab character, matching the indentation of the script lines around it.
              out.write(9);
              // Stores the current applied module in a cookie flagged secure, so the browser sends
              // it only over HTTPS. The value is written inside a JavaScript double-quoted string.
              out.write("\r\n\t$.cookie(\"appliedModule\", \"");
              // Each helper returns true only when its tag returned SKIP_PAGE. The caller then
              // stops rendering.
              if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context)) {
                // Returning from inside the try still runs the finally block, so the page context
                // is released even on this early exit.
                return;
              }
              // Closes the cookie value string and passes the options object. The statement sits
              // in the ready callback, so the cookie is set again on every page load.
              out.write("\", { secure: true });\r\n\t");

              NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005fproperty_005f0);

              // Resolved under the property tag, so this reads ntfsVmSettings.appliedModule.type
              // of EditOthersBean.
              _jspx_th_nested_005fequal_005f0.setProperty("appliedModule.type");

              // Compares the applied module's type with the name of ValueType.DEFAULT. The body
              // writes only whitespace, so this block has no effect on the script.
              _jspx_th_nested_005fequal_005f0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
              if (_jspx_eval_nested_005fequal_005f0 != 0) {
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
                }
                while (_jspx_th_nested_005fequal_005f0.doAfterBody() == 2);
              }
              // The end check runs even though the body wrote only whitespace, so this tag can
              // still stop the page like any other.
              if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
                return;
              }
              // Returned to the shared equal pool before the next equal tag draws from it, so that
              // later tag may receive this same instance.
              this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
              out.write(13);
              out.write(10);
              out.write(9);
              // When "appliedModule.modeBean.enable" is not "true", a script is written that
              // disables the prepend, append and override radios. Those radios are written only
              // for the PREEMPTED type at 958. A jQuery selector matching no element does nothing,
              // so the script is harmless when they are absent.
              if (_jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              // changeOS(value): an empty value returns before the list is touched. Any other
              // value first empties #appliedModuleList and then refills it for the chosen
              // platform. The browser compares against OS names printed by the server, so those
              // names must match the option values of the platform select.
              out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"\") {\r\n\t\treturn;\r\n\t}\r\n\t$('#appliedModuleList').empty();\r\n\tif (value == \"");

              // Each branch compares with loose equality against a printed name, so the value
              // passed to changeOS must match the OS name exactly, including case, for its branch
              // to run.
              out.print(Policy.OS.WINDOWS.getName());
              out.write("\") {\r\n\t$('#appliedModulePage').val()\r\n\t\t");

              // Builds one append call per Windows option. Value and key are escaped with
              // escapeEcmaScript because both land inside a JavaScript single-quoted string.
              // Without escaping, a quote in a label would end the string early.
              for (SelectOption option : EditUser.getWindowsTypeList(request, "OBM", appliedModuleBean.getPage())) {
                // Each option becomes one append statement. An empty list writes no statements, so
                // #appliedModuleList stays empty for that platform until another platform is
                // chosen.
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                // The HTML sits in a single-quoted JavaScript string, so the value attribute
                // inside it is quoted with double quotes that do not end the string.
                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                // 34 is the double quote that closes value="...". 62 is the ">" that ends the
                // opening option tag. For example, value FILE with key File produces <option
                // value="FILE">File</option>.
                out.write(34);
                out.write(62);
                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                // Closes the option element, the single-quoted string and the append call in one
                // write.
                out.write("</option>');\r\n\t\t");
              }

              out.write("\r\n\t} else if (value == \"");
              // MAC's name must equal an option value of the platform select for this branch to be
              // reachable from the onchange call.
              out.print(Policy.OS.MAC.getName());
              out.write("\") {\r\n\t\t");

              // The Mac list is built the same way. It comes from getMacTypeList, which takes only
              // the request and the page.
              for (SelectOption option : EditUser.getMacTypeList(request, appliedModuleBean.getPage())) {
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                // The Mac options use the same escaping and quoting as the Windows options, so the
                // generated statements have the same shape.
                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                out.write(34);
                out.write(62);
                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                out.write("</option>');\r\n\t\t");
              }

              out.write("\r\n\t} else if (value == \"");
              // A platform value matching none of the three names still empties the list, because
              // empty() runs before any branch, and then nothing is appended.
              out.print(Policy.OS.LINUX.getName());
              out.write("\") {\r\n\t\t");

              // The Linux list is built the same way, from getLinuxTypeList.
              for (SelectOption option : EditUser.getLinuxTypeList(request, appliedModuleBean.getPage())) {
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                // The Linux loop writes statements of the same shape; an empty Linux list also
                // leaves the select empty.
                out.print(StringEscapeUtils.escapeEcmaScript(option.getValue()));
                out.write(34);
                out.write(62);
                out.print(StringEscapeUtils.escapeEcmaScript(option.getKey()));
                out.write("</option>');\r\n\t\t");
              }

              // After a rebuild, FILE is selected and every version block is hidden. If none of
              // the appended options has the value FILE, no option ends up selected.
              out.write("\r\n\t}\r\n\t$('#appliedModuleList').val('");
              // The literal is printed through out.print, so changing it here changes which option
              // every rebuild tries to select.
              out.print("FILE");
              // Every version block is hidden because the module select has just been reset; the
              // next changeAppliedModule call decides which block, if any, to show.
              out.write("');\r\n\tsetVisible('#msExServerVersion', false);\r\n\tsetVisible('#msExMailVersion', false);\r\n\tsetVisible('#msHyperVVersion', false);\r\n\tsetVisible('#vmwareVersion', false);\r\n\t");

              // changeAppliedModule(input, value) shows exactly one of the five blocks when value
              // names its module, and hides all five otherwise. These module names must match the
              // values tested by the notEqual tags at 599, 670, 741, 812 and 884, so the first
              // render agrees with later toggling.
              out.write("\r\n\tsetVisible('#mssqlMethod', false);\r\n}\r\n\r\nfunction changeAppliedModule(input, value) {\r\n\tif (value == \"");
              // The printed module names contain no quote or backslash, so they need no escaping
              // inside the double-quoted JavaScript literal.
              out.print("Microsoft Exchange Server");
              // Within each branch the other four blocks are hidden explicitly, so moving straight
              // from one module to another never leaves two blocks visible at once.
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', true);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
              out.print("Microsoft Exchange Mail (MAPI)");
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', true);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
              out.print("Microsoft Windows Virtualization");
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', true);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              // The branch is split across several writes, with the mssqlMethod line and the next
              // else-if in separate calls; the text still forms one continuous if-else chain.
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
              out.print("VMware Virtualization");
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', true);\r\n\t\t");
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t");
              out.write("\r\n\t} else if (value == \"");
              out.print("Microsoft SQL Server");
              // The final else hides all five blocks for any value not named above, for example
              // FILE, the option changeOS tries to select after a rebuild.
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\tsetVisible('#mssqlMethod', true);\r\n\t} else {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              // validateName checks the element with id "appliedModuleName". That id is set by the
              // text field at 1235, so the two must be renamed together.
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\tchangeSettings(input, value);\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");

              // The applied module's id and type are carried as hidden fields, so a submit posts
              // them back unchanged along with the visible fields.
              if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              // The id and type hidden inputs are written next to each other, before any visible
              // field.
              out.write(13);
              out.write(10);
              if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              // The blank lines separate the hidden inputs from the name label in the output only.
              out.write("\r\n\r\n");
              if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              // The break puts the name field on its own line under its label.
              out.write("<br>\r\n");
              // Name input. A size of 50 sets the visible width in characters and does not limit
              // the length.
              if (_jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              // The equal tag below shares the equal pool with every other comparison in the page.
              out.write(13);
              out.write(10);

              // The platform row is written only when the type equals ValueType.DEFAULT. For any
              // other type, no platform select exists on the page.
              NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f1.setParent(_jspx_th_nested_005fproperty_005f0);

              // Reads the same appliedModule.type that the hidden input above carries, so the
              // platform row and the posted type agree.
              _jspx_th_nested_005fequal_005f1.setProperty("appliedModule.type");

              _jspx_th_nested_005fequal_005f1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
              if (_jspx_eval_nested_005fequal_005f1 != 0) {
                do {
                  // The div tag is left open so the notEqual helper can add a style attribute
                  // before the closing bracket written next.
                  out.write("\r\n<div");
                  // Adds style="display:none" to the platform div unless
                  // "appliedModule.osBean.show" is "true". The select is still written and still
                  // submitted.
                  if (_jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                    return;
                  // The break div and the label sit inside the possibly hidden div, so they
                  // disappear together with the select.
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");

                  // In "add" mode, the platform select is editable and calls changeOS when it
                  // changes.
                  NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f2.setParent(_jspx_th_nested_005fequal_005f1);

                  // mode is read relative to ntfsVmSettings, so the settings bean itself, not
                  // appliedModule, tells add mode from edit mode.
                  _jspx_th_nested_005fequal_005f2.setProperty("mode");

                  _jspx_th_nested_005fequal_005f2.setValue("add");
                  int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f2 != 0) {
                    do {
                      // The dropdown div wraps the select, and the helper writes the select
                      // between this write and the closing div.
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f0(_jspx_th_nested_005fequal_005f2, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                    }
                    while (_jspx_th_nested_005fequal_005f2.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5) {
                    return;
                  }
                  // Handed back before the edit-mode check draws from the same pool, so that check
                  // may receive this instance.
                  this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
                  out.write(13);
                  out.write(10);
                  out.write(9);

                  // In "edit" mode, the same property is shown as a disabled select. Disabled
                  // controls are not submitted, so the browser posts no platform value in this
                  // mode. If mode is neither "add" nor "edit", no platform select is written at
                  // all.
                  NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f3.setParent(_jspx_th_nested_005fequal_005f1);

                  _jspx_th_nested_005fequal_005f3.setProperty("mode");

                  // The add and edit checks are independent; both could match only if mode
                  // equalled both strings, so at most one platform select is written.
                  _jspx_th_nested_005fequal_005f3.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f3 = _jspx_th_nested_005fequal_005f3.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f3 != 0) {
                    do {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f1(_jspx_th_nested_005fequal_005f3, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                    }
                    while (_jspx_th_nested_005fequal_005f3.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f3.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f3);
                  // Closes the platform div that was left open for the notEqual helper.
                  out.write("\r\n</div>\r\n");
                }
                while (_jspx_th_nested_005fequal_005f1.doAfterBody() == 2);
              }
              if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5) {
                return;
              }
              // The outer DEFAULT check is returned only after its two inner mode checks have been
              // returned.
              this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fproperty_005f0, _jspx_page_context))
                return;
              // The module row is written for every type, unlike the platform row above, which
              // needs DEFAULT.
              out.write("<br>\r\n");

              // In "add" mode, the applied module select gets id "appliedModuleList". That id is
              // the one changeOS empties and refills.
              NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f4.setParent(_jspx_th_nested_005fproperty_005f0);

              // Same mode test as for the platform select, repeated because this row lies outside
              // the DEFAULT check.
              _jspx_th_nested_005fequal_005f4.setProperty("mode");

              _jspx_th_nested_005fequal_005f4.setValue("add");
              int _jspx_eval_nested_005fequal_005f4 = _jspx_th_nested_005fequal_005f4.doStartTag();
              if (_jspx_eval_nested_005fequal_005f4 != 0) {
                do {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  // The helper writes the select with id appliedModuleList and an onchange call to
                  // changeAppliedModule.
                  if (_jspx_meth_nested_002dpriv_005fselect_005f2(_jspx_th_nested_005fequal_005f4, _jspx_page_context))
                    return;
                  out.write("</div>\r\n");
                }
                while (_jspx_th_nested_005fequal_005f4.doAfterBody() == 2);
              }
              if (_jspx_th_nested_005fequal_005f4.doEndTag() == 5) {
                return;
              }
              this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f4);
              out.write(13);
              out.write(10);

              // In "edit" mode, the applied module select is disabled and has no id. changeOS
              // cannot rebuild it, and no module value is posted from it.
              NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f5.setParent(_jspx_th_nested_005fproperty_005f0);

              // A separate mode test that runs whether or not the add-mode select above was
              // written.
              _jspx_th_nested_005fequal_005f5.setProperty("mode");

              _jspx_th_nested_005fequal_005f5.setValue("edit");
              int _jspx_eval_nested_005fequal_005f5 = _jspx_th_nested_005fequal_005f5.doStartTag();
              if (_jspx_eval_nested_005fequal_005f5 != 0) {
                do {
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  // The helper writes a disabled module select with no id, which the script's
                  // selectors do not match.
                  if (_jspx_meth_nested_002dpriv_005fselect_005f3(_jspx_th_nested_005fequal_005f5, _jspx_page_context))
                    return;
                  out.write("</div>\r\n\t");
                  out.write(13);
                  out.write(10);
                }
                while (_jspx_th_nested_005fequal_005f5.doAfterBody() == 2);
              }
              if (_jspx_th_nested_005fequal_005f5.doEndTag() == 5) {
                return;
              }
              this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f5);
              // The blank lines only separate the module row from the version area in the output.
              out.write("\r\n\r\n");

              // The version and method blocks exist only when "appliedModule.selectVersion" is
              // "true". Each block starts hidden unless the current module equals its name, which
              // matches what changeAppliedModule would show.
              NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f6.setParent(_jspx_th_nested_005fproperty_005f0);

              // selectVersion is compared with the string "true", so the blocks appear only when
              // the property's text form is exactly that.
              _jspx_th_nested_005fequal_005f6.setProperty("appliedModule.selectVersion");

              _jspx_th_nested_005fequal_005f6.setValue("true");
              int _jspx_eval_nested_005fequal_005f6 = _jspx_th_nested_005fequal_005f6.doStartTag();
              // When the body is skipped, none of the five version and method divs exist, and
              // every id toggled by changeAppliedModule and changeOS matches no element.
              if (_jspx_eval_nested_005fequal_005f6 != 0) {
                do {
                  // The opening tag is left without its closing bracket so the notEqual body can
                  // add a style attribute to it.
                  out.write("\r\n<div id=\"msExServerVersion\"");

                  NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f2 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.get(NestedNotEqualTag.class);
                  _jspx_th_nested_005fnotEqual_005f2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005f2.setParent(_jspx_th_nested_005fequal_005f6);

                  // appliedModule.appliedModule is the property the editable module select binds
                  // to, so the initial visibility of each block follows that select's selected
                  // value.
                  _jspx_th_nested_005fnotEqual_005f2.setProperty("appliedModule.appliedModule");

                  // The text must equal the "Microsoft Exchange Server" branch in
                  // changeAppliedModule.
                  _jspx_th_nested_005fnotEqual_005f2.setValue("Microsoft Exchange Server");
                  int _jspx_eval_nested_005fnotEqual_005f2 = _jspx_th_nested_005fnotEqual_005f2.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f2 != 0) {
                    do {
                      // The leading space separates the style attribute from the id attribute
                      // written before it.
                      out.write(" style=\"display:none\"");
                    }
                    while (_jspx_th_nested_005fnotEqual_005f2.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fnotEqual_005f2.doEndTag() == 5) {
                    return;
                  }
                  // Returned before the mode checks below draw from the equal pool; this instance
                  // goes to the notEqual pool, which they do not use.
                  this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f2);
                  // The bracket closes the div tag whether or not the style was added.
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");

                  // Each version block repeats the same add and edit split: an editable select in
                  // "add" mode and a disabled one in "edit" mode.
                  NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
                  // The parent is the selectVersion check, and mode still resolves relative to
                  // ntfsVmSettings through the chain of parents.
                  _jspx_th_nested_005fequal_005f7.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f7.setProperty("mode");

                  _jspx_th_nested_005fequal_005f7.setValue("add");
                  int _jspx_eval_nested_005fequal_005f7 = _jspx_th_nested_005fequal_005f7.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f7 != 0) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      // The helper writes the editable version select for this block, with its
                      // onchange call.
                      if (_jspx_meth_nested_002dpriv_005fselect_005f4(_jspx_th_nested_005fequal_005f7, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                    }
                    while (_jspx_th_nested_005fequal_005f7.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f7.doEndTag() == 5) {
                    return;
                  }
                  // Handed back before the edit-mode check of the same block draws from the equal
                  // pool.
                  this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f7);
                  out.write(13);
                  out.write(10);
                  out.write(9);

                  NestedEqualTag _jspx_th_nested_005fequal_005f8 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f8.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f8.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f8.setProperty("mode");

                  _jspx_th_nested_005fequal_005f8.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f8 = _jspx_th_nested_005fequal_005f8.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f8 != 0) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      // The helper writes the disabled version select, which shows the stored
                      // version without posting it.
                      if (_jspx_meth_nested_002dpriv_005fselect_005f5(_jspx_th_nested_005fequal_005f8, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                    }
                    while (_jspx_th_nested_005fequal_005f8.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f8.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f8);
                  // Closes msExServerVersion and opens msExMailVersion in one write; the new div
                  // is again left open for its style attribute.
                  out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");

                  NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f3 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.get(NestedNotEqualTag.class);
                  _jspx_th_nested_005fnotEqual_005f3.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005f3.setParent(_jspx_th_nested_005fequal_005f6);

                  // Same property as in the previous block, compared with a different module name.
                  _jspx_th_nested_005fnotEqual_005f3.setProperty("appliedModule.appliedModule");

                  // The text must equal the "Microsoft Exchange Mail (MAPI)" branch in
                  // changeAppliedModule.
                  _jspx_th_nested_005fnotEqual_005f3.setValue("Microsoft Exchange Mail (MAPI)");
                  int _jspx_eval_nested_005fnotEqual_005f3 = _jspx_th_nested_005fnotEqual_005f3.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f3 != 0) {
                    do {
                      out.write(" style=\"display:none\"");
                    }
                    while (_jspx_th_nested_005fnotEqual_005f3.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fnotEqual_005f3.doEndTag() == 5) {
                    return;
                  }
                  // Returned to the notEqual pool before the label helper runs.
                  this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f3);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");

                  NestedEqualTag _jspx_th_nested_005fequal_005f9 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f9.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f9.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f9.setProperty("mode");

                  _jspx_th_nested_005fequal_005f9.setValue("add");
                  int _jspx_eval_nested_005fequal_005f9 = _jspx_th_nested_005fequal_005f9.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f9 != 0) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      // This block's editable select has no onchange handler, unlike the
                      // msExServerVersion block.
                      if (_jspx_meth_nested_002dpriv_005fselect_005f6(_jspx_th_nested_005fequal_005f9, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                    }
                    while (_jspx_th_nested_005fequal_005f9.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f9.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f9);
                  out.write(13);
                  out.write(10);
                  out.write(9);

                  NestedEqualTag _jspx_th_nested_005fequal_005f10 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f10.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f10.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f10.setProperty("mode");

                  _jspx_th_nested_005fequal_005f10.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f10 = _jspx_th_nested_005fequal_005f10.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f10 != 0) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      // The disabled select in this block binds the same version property as the
                      // editable one.
                      if (_jspx_meth_nested_002dpriv_005fselect_005f7(_jspx_th_nested_005fequal_005f10, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                    }
                    while (_jspx_th_nested_005fequal_005f10.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f10.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f10);
                  // Closes msExMailVersion and opens msHyperVVersion, left open for its style
                  // attribute.
                  out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");

                  NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f4 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.get(NestedNotEqualTag.class);
                  _jspx_th_nested_005fnotEqual_005f4.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005f4.setParent(_jspx_th_nested_005fequal_005f6);

                  // Same property as the blocks above; only the compared module name differs.
                  _jspx_th_nested_005fnotEqual_005f4.setProperty("appliedModule.appliedModule");

                  // The text must equal the "Microsoft Windows Virtualization" branch in
                  // changeAppliedModule.
                  _jspx_th_nested_005fnotEqual_005f4.setValue("Microsoft Windows Virtualization");
                  int _jspx_eval_nested_005fnotEqual_005f4 = _jspx_th_nested_005fnotEqual_005f4.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f4 != 0) {
                    do {
                      out.write(" style=\"display:none\"");
                    }
                    while (_jspx_th_nested_005fnotEqual_005f4.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fnotEqual_005f4.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f4);
                  // Closes the div tag after the optional style, then writes the break and label.
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");

                  NestedEqualTag _jspx_th_nested_005fequal_005f11 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f11.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f11.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f11.setProperty("mode");

                  _jspx_th_nested_005fequal_005f11.setValue("add");
                  int _jspx_eval_nested_005fequal_005f11 = _jspx_th_nested_005fequal_005f11.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f11 != 0) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      // This editable select also has no onchange handler.
                      if (_jspx_meth_nested_002dpriv_005fselect_005f8(_jspx_th_nested_005fequal_005f11, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                    }
                    while (_jspx_th_nested_005fequal_005f11.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f11.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f11);
                  out.write(13);
                  out.write(10);
                  out.write(9);

                  NestedEqualTag _jspx_th_nested_005fequal_005f12 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f12.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f12.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f12.setProperty("mode");

                  _jspx_th_nested_005fequal_005f12.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f12 = _jspx_th_nested_005fequal_005f12.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f12 != 0) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f9(_jspx_th_nested_005fequal_005f12, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                    }
                    while (_jspx_th_nested_005fequal_005f12.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f12.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f12);
                  // Closes msHyperVVersion and opens vmwareVersion, left open for its style
                  // attribute.
                  out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");

                  NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f5 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.get(NestedNotEqualTag.class);
                  _jspx_th_nested_005fnotEqual_005f5.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005f5.setParent(_jspx_th_nested_005fequal_005f6);

                  // Same property again; the compared name must match the vmwareVersion branch of
                  // the script.
                  _jspx_th_nested_005fnotEqual_005f5.setProperty("appliedModule.appliedModule");

                  // The text must equal the "VMware Virtualization" branch in changeAppliedModule.
                  _jspx_th_nested_005fnotEqual_005f5.setValue("VMware Virtualization");
                  int _jspx_eval_nested_005fnotEqual_005f5 = _jspx_th_nested_005fnotEqual_005f5.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f5 != 0) {
                    do {
                      out.write(" style=\"display:none\"");
                    }
                    while (_jspx_th_nested_005fnotEqual_005f5.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fnotEqual_005f5.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f5);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  // The label helper writes the version caption for this block.
                  if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");

                  NestedEqualTag _jspx_th_nested_005fequal_005f13 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f13.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f13.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f13.setProperty("mode");

                  _jspx_th_nested_005fequal_005f13.setValue("add");
                  int _jspx_eval_nested_005fequal_005f13 = _jspx_th_nested_005fequal_005f13.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f13 != 0) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      // This editable select calls changeVMwareVersion when it changes.
                      if (_jspx_meth_nested_002dpriv_005fselect_005f10(_jspx_th_nested_005fequal_005f13, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                    }
                    while (_jspx_th_nested_005fequal_005f13.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f13.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f13);
                  out.write(13);
                  out.write(10);
                  out.write(9);

                  NestedEqualTag _jspx_th_nested_005fequal_005f14 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f14.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f14.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f14.setProperty("mode");

                  _jspx_th_nested_005fequal_005f14.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f14 = _jspx_th_nested_005fequal_005f14.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f14 != 0) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f11(_jspx_th_nested_005fequal_005f14, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                    }
                    while (_jspx_th_nested_005fequal_005f14.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f14.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f14);
                  // Closes vmwareVersion; the mssqlMethod div follows in the next write.
                  out.write("\r\n</div>\r\n");
                  // The SQL Server method block uses the same show and hide scheme as the version
                  // blocks. Its id "mssqlMethod" is the one toggled in changeAppliedModule.
                  out.write("\r\n<div id=\"mssqlMethod\"");

                  NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f6 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.get(NestedNotEqualTag.class);
                  _jspx_th_nested_005fnotEqual_005f6.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fnotEqual_005f6.setParent(_jspx_th_nested_005fequal_005f6);

                  // Same property as the four version blocks; the compared name must match the
                  // mssqlMethod branch of the script.
                  _jspx_th_nested_005fnotEqual_005f6.setProperty("appliedModule.appliedModule");

                  // The text must equal the "Microsoft SQL Server" branch in changeAppliedModule.
                  _jspx_th_nested_005fnotEqual_005f6.setValue("Microsoft SQL Server");
                  int _jspx_eval_nested_005fnotEqual_005f6 = _jspx_th_nested_005fnotEqual_005f6.doStartTag();
                  if (_jspx_eval_nested_005fnotEqual_005f6 != 0) {
                    do {
                      out.write(" style=\"display:none\"");
                    }
                    while (_jspx_th_nested_005fnotEqual_005f6.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fnotEqual_005f6.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f6);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  // The label for this block comes from a key that differs from the version
                  // labels.
                  if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005fequal_005f6, _jspx_page_context))
                    return;
                  out.write("<br>\r\n\t");

                  NestedEqualTag _jspx_th_nested_005fequal_005f15 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f15.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f15.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f15.setProperty("mode");

                  _jspx_th_nested_005fequal_005f15.setValue("add");
                  int _jspx_eval_nested_005fequal_005f15 = _jspx_th_nested_005fequal_005f15.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f15 != 0) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      // The editable method select calls changeMssqlMethod when it changes.
                      if (_jspx_meth_nested_002dpriv_005fselect_005f12(_jspx_th_nested_005fequal_005f15, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                    }
                    while (_jspx_th_nested_005fequal_005f15.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f15.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f15);
                  out.write(13);
                  out.write(10);
                  out.write(9);

                  NestedEqualTag _jspx_th_nested_005fequal_005f16 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
                  _jspx_th_nested_005fequal_005f16.setPageContext(_jspx_page_context);
                  _jspx_th_nested_005fequal_005f16.setParent(_jspx_th_nested_005fequal_005f6);

                  _jspx_th_nested_005fequal_005f16.setProperty("mode");

                  _jspx_th_nested_005fequal_005f16.setValue("edit");
                  int _jspx_eval_nested_005fequal_005f16 = _jspx_th_nested_005fequal_005f16.doStartTag();
                  if (_jspx_eval_nested_005fequal_005f16 != 0) {
                    do {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f13(_jspx_th_nested_005fequal_005f16, _jspx_page_context))
                        return;
                      out.write("</div>\r\n\t");
                    }
                    while (_jspx_th_nested_005fequal_005f16.doAfterBody() == 2);
                  }
                  if (_jspx_th_nested_005fequal_005f16.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f16);
                  // Closes mssqlMethod, the last of the five blocks inside the selectVersion
                  // check.
                  out.write("\r\n</div>\r\n");
                }
                while (_jspx_th_nested_005fequal_005f6.doAfterBody() == 2);
              }
              if (_jspx_th_nested_005fequal_005f6.doEndTag() == 5) {
                return;
              }
              // Returned only after all seven equal tags and five notEqual tags inside it have
              // been returned.
              this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f6);
              out.write(13);
              out.write(10);

              // Mode radios are written only when the type equals ValueType.PREEMPTED.
              NestedEqualTag _jspx_th_nested_005fequal_005f17 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.get(NestedEqualTag.class);
              _jspx_th_nested_005fequal_005f17.setPageContext(_jspx_page_context);
              _jspx_th_nested_005fequal_005f17.setParent(_jspx_th_nested_005fproperty_005f0);

              // Tested separately from the DEFAULT check, so a type equal to neither name gets
              // neither the platform row nor the mode radios.
              _jspx_th_nested_005fequal_005f17.setProperty("appliedModule.type");

              _jspx_th_nested_005fequal_005f17.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              int _jspx_eval_nested_005fequal_005f17 = _jspx_th_nested_005fequal_005f17.doStartTag();
              if (_jspx_eval_nested_005fequal_005f17 != 0) {
                do {
                  // The break and mode label appear only inside this PREEMPTED block.
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  // All three radios bind to "appliedModule.modeBean.mode", so at most one can be
                  // checked. The checked radio's value, a ValueMode name, is what gets posted.
                  NestedRadioTag _jspx_th_nested_002dpriv_005fradio_005f0 = (NestedRadioTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody.get(NestedRadioTag.class);
                  _jspx_th_nested_002dpriv_005fradio_005f0.setPageContext(_jspx_page_context);
                  // The parent is the PREEMPTED check, and the radio's path still resolves under
                  // ntfsVmSettings.
                  _jspx_th_nested_002dpriv_005fradio_005f0.setParent(_jspx_th_nested_005fequal_005f17);

                  _jspx_th_nested_002dpriv_005fradio_005f0.setProperty("appliedModule.modeBean.mode");

                  // The ValueMode name is the value posted when this radio is checked, and the
                  // radio is rendered checked when the bound mode already equals it.
                  _jspx_th_nested_002dpriv_005fradio_005f0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());

                  // The ids prepend, append and override are what the disabling script from 1157
                  // selects. Renaming one breaks that script for the radio.
                  _jspx_th_nested_002dpriv_005fradio_005f0.setStyleId("prepend");
                  // The radio has no body, so its start result is not needed.
                  _jspx_th_nested_002dpriv_005fradio_005f0.doStartTag();
                  if (_jspx_th_nested_002dpriv_005fradio_005f0.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f0);
                  // The non-breaking space keeps the radio and its label on one line.
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f9(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  NestedRadioTag _jspx_th_nested_002dpriv_005fradio_005f1 = (NestedRadioTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody.get(NestedRadioTag.class);
                  _jspx_th_nested_002dpriv_005fradio_005f1.setPageContext(_jspx_page_context);
                  _jspx_th_nested_002dpriv_005fradio_005f1.setParent(_jspx_th_nested_005fequal_005f17);

                  _jspx_th_nested_002dpriv_005fradio_005f1.setProperty("appliedModule.modeBean.mode");

                  // APPEND's name is posted when this radio is chosen instead of the other two.
                  _jspx_th_nested_002dpriv_005fradio_005f1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());

                  // The id must stay "append" for the disabling statement that selects #append.
                  _jspx_th_nested_002dpriv_005fradio_005f1.setStyleId("append");
                  _jspx_th_nested_002dpriv_005fradio_005f1.doStartTag();
                  if (_jspx_th_nested_002dpriv_005fradio_005f1.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f1);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f10(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
                    return;
                  out.write("<br>\r\n");

                  NestedRadioTag _jspx_th_nested_002dpriv_005fradio_005f2 = (NestedRadioTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody.get(NestedRadioTag.class);
                  _jspx_th_nested_002dpriv_005fradio_005f2.setPageContext(_jspx_page_context);
                  _jspx_th_nested_002dpriv_005fradio_005f2.setParent(_jspx_th_nested_005fequal_005f17);

                  _jspx_th_nested_002dpriv_005fradio_005f2.setProperty("appliedModule.modeBean.mode");

                  // OVERRIDE's name is posted when the third radio is chosen.
                  _jspx_th_nested_002dpriv_005fradio_005f2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());

                  // The id must stay "override" for the disabling statement that selects
                  // #override.
                  _jspx_th_nested_002dpriv_005fradio_005f2.setStyleId("override");
                  _jspx_th_nested_002dpriv_005fradio_005f2.doStartTag();
                  if (_jspx_th_nested_002dpriv_005fradio_005f2.doEndTag() == 5) {
                    return;
                  }
                  this._005fjspx_005ftagPool_005fnested_002dpriv_005fradio_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fradio_005f2);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f11(_jspx_th_nested_005fequal_005f17, _jspx_page_context))
                    return;
                  // The label of the last radio is followed only by a line break, not by a break
                  // tag.
                  out.write(13);
                  out.write(10);
                }
                while (_jspx_th_nested_005fequal_005f17.doAfterBody() == 2);
              }
              if (_jspx_th_nested_005fequal_005f17.doEndTag() == 5) {
                return;
              }
              // Returned after the three radios and four labels inside it have been returned to
              // their pools.
              this._005fjspx_005ftagPool_005fnested_005fequal_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f17);
              out.write(13);
              out.write(10);
              // The break separates the checkboxes from the area written before them, whether or
              // not the PREEMPTED block ran.
              out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n");

              // The request locale is used for the two checkbox labels below.
              Locale locale = WebResources.getRequestLocale(request);
              // Each checkbox is wrapped in a label element together with its text, so clicking
              // the text toggles the box.
              out.write("\r\n<label class=\"cbs-checkbox\">\r\n\t");

              // Each checkbox posts "true" only when checked. An unchecked box posts nothing.
              CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (CheckboxTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fproperty_005fnobody.get(CheckboxTag.class);
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
              // The parent is the property tag, so the checkbox paths resolve under
              // ntfsVmSettings.
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent(_jspx_th_nested_005fproperty_005f0);

              // Resolves to ntfsVmSettings.excludeDeletedFiles, a property beside appliedModule
              // rather than inside it.
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("excludeDeletedFiles");

              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");

              // Both checkboxes carry the write privilege name of
              // OthersSettingsNtfsVmBackupOptions.
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsNtfsVmBackupOptions.getWriteName());
              _jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
              if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == 5) {
                return;
              }
              // Returned before the second checkbox draws from the same pool, so both boxes may be
              // served by one instance.
              this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
              // The empty control div follows the input inside the label, so it sits between the
              // box and its text.
              out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
              // The text is looked up by key for the request locale and printed as returned, not
              // through a Struts message tag.
              out.print(MessageHelper.getMessage("EXCLUDE_DELETED_FILES_FROM_VIRTUAL_MACHINE_NTFS_BACKUP", locale, false, false, null));
              out.write("\r\n</label>\r\n<div class=\"cbs-break\"></div>\r\n<label class=\"cbs-checkbox\">\r\n\t");

              CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f1 = (CheckboxTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fproperty_005fnobody.get(CheckboxTag.class);
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setPageContext(_jspx_page_context);
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setParent(_jspx_th_nested_005fproperty_005f0);

              // Resolves to ntfsVmSettings.excludeSwapFiles, the second property beside
              // appliedModule.
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setProperty("excludeSwapFiles");

              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setValue("true");

              // Same privilege name as the first checkbox, so both boxes follow one write
              // permission.
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.OthersSettingsNtfsVmBackupOptions.getWriteName());
              _jspx_th_nested_002dpriv_005fcheckbox_005f1.doStartTag();
              if (_jspx_th_nested_002dpriv_005fcheckbox_005f1.doEndTag() == 5) {
                return;
              }
              this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_005fwritePrivileges_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f1);
              out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
              // The two file names are passed as the single format argument of the message.
              out.print(MessageHelper.getFormattedMessage("EXCLUDE_SWAP_FILES_FROM_VIRTUAL_MACHINE_NTFS_BACKUP", locale, Boolean.valueOf(false), new Object[] { "pagefile.sys, hiberfil.sys" }));
              // Closes the second label; no break follows it inside the settings area.
              out.write("\r\n</label>");
              out.write("\r\n\t\t");
            }
            while (_jspx_th_nested_005fproperty_005f0.doAfterBody() == 2);
            // Pops the buffered body only when one was pushed at 299, so the writer stack stays
            // balanced.
            if (_jspx_eval_nested_005fproperty_005f0 != 1) {
              // popBody returns the writer beneath the buffer, which becomes out again for the
              // markup written after the property tag.
              out = _jspx_page_context.popBody();
            }
          }
          if (_jspx_th_nested_005fproperty_005f0.doEndTag() == 5) {
            return;
          }
          // The property handler goes back only after its buffer, if any, has been popped.
          this._005fjspx_005ftagPool_005fnested_005fproperty_005fproperty.reuse(_jspx_th_nested_005fproperty_005f0);
          // Closes the two container divs opened at the start of the root body.
          out.write("\r\n\t</div>\r\n</div>\r\n");
        }
        while (_jspx_th_nested_005froot_005f0.doAfterBody() == 2);
        // Pops the buffered body pushed at 286 under the same condition.
        if (_jspx_eval_nested_005froot_005f0 != 1) {
          // After this pop, out is again the base page writer that _jspx_out holds.
          out = _jspx_page_context.popBody();
        }
      }
      if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
        return;
      }
      // The root handler goes back last, after every tag it enclosed has been returned.
      this._005fjspx_005ftagPool_005fnested_005froot_005fname.reuse(_jspx_th_nested_005froot_005f0);
    } catch (Throwable t) {
      // SkipPageException means a tag has already chosen to stop the page, so its output is left
      // as it is.
      if (!(t instanceof SkipPageException)) {
        // The catch works on the base page writer rather than on any body buffer that was still
        // pushed when the throwable arose.
        out = _jspx_out;
        // A buffer size of 0 means output was never buffered, so nothing is left to clear or
        // flush.
        if ((out != null) && (out.getBufferSize() != 0))
          try {
            // A committed response can no longer be retracted, so the remaining buffer is flushed.
            // Otherwise the buffer is cleared so the error output starts clean.
            if (response.isCommitted())
              out.flush();
            else
              out.clearBuffer();
          }
          catch (IOException iOException) {
            // the page exception is still handled below
          }
        // With a page context, the throwable goes to the page's exception handling. Without one,
        // because getPageContext itself failed, it is wrapped in a ServletException.
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t); else
          throw new ServletException(t);
      }
    }
    finally {
      // Runs on every exit, including each early return on SKIP_PAGE, so the page context is
      // always handed back.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes "appliedModule.appliedModule" into the cookie script. Returns true only when the page
   * must stop.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context) throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag)this._005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.get(NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    // setParent takes a Tag, so the JspTag parameter is cast; the only caller passes the enclosing
    // property tag.
    _jspx_th_nested_005fwrite_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);

    // Resolved under the parent property tag, so this prints
    // ntfsVmSettings.appliedModule.appliedModule of EditOthersBean.
    _jspx_th_nested_005fwrite_005f0.setProperty("appliedModule.appliedModule");
    _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
    // false tells _jspService to keep rendering after this value.
    return false;
  }

  /**
   * Writes the radio-disabling script when "appliedModule.modeBean.enable" is not "true". Returns
   * true only when the page must stop.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    // The writer is read from the page context because an enclosing tag may have pushed a body
    // buffer. Writing to an older writer would bypass that buffer.
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);

    // Resolves to ntfsVmSettings.appliedModule.modeBean.enable, compared as text with "true".
    _jspx_th_nested_005fnotEqual_005f0.setProperty("appliedModule.modeBean.enable");

    _jspx_th_nested_005fnotEqual_005f0.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f0 != 0) {
      do {
        // These statements land inside the ready callback because this helper is called between
        // the cookie line and the write that closes that callback.
        out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
      }
      while (_jspx_th_nested_005fnotEqual_005f0.doAfterBody() == 2);
    }
    if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
    // false tells the caller to continue with the changeOS function text.
    return false;
  }

  /**
   * Hidden field for "appliedModule.id". Returns true only when the page must stop.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag)this._005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);

    // Written as a hidden input named by the full nested path, so on submit the value binds back
    // to ntfsVmSettings.appliedModule.id.
    _jspx_th_nested_005fhidden_005f0.setProperty("appliedModule.id");
    _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * Hidden field for "appliedModule.type". Returns true only when the page must stop.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (NestedHiddenTag)this._005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody.get(NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f1.setParent((Tag)_jspx_th_nested_005fproperty_005f0);

    // Carries the type that the DEFAULT and PREEMPTED checks in _jspService test.
    _jspx_th_nested_005fhidden_005f1.setProperty("appliedModule.type");
    _jspx_th_nested_005fhidden_005f1.doStartTag();
    if (_jspx_th_nested_005fhidden_005f1.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f1);
    return false;
  }

  /**
   * Label text for the name field. Returns true only when the page must stop.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);

    // With no bundle or locale attribute set, Struts looks the key up in the default message
    // resources for the user's locale.
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.Name");
    _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Name text field with id "appliedModuleName", which validateName reads. Returns true only when
   * the page must stop.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag)this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedTextTag.class);
    _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005ftext_005f0.setParent((Tag)_jspx_th_nested_005fproperty_005f0);

    // Binds to ntfsVmSettings.appliedModule.name; the field shows that value on render and posts
    // under the same nested name.
    _jspx_th_nested_005ftext_005f0.setProperty("appliedModule.name");

    _jspx_th_nested_005ftext_005f0.setSize("50");

    _jspx_th_nested_005ftext_005f0.setStyleId("appliedModuleName");
    _jspx_th_nested_005ftext_005f0.doStartTag();
    if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
    return false;
  }

  /**
   * Hides the platform div unless "appliedModule.osBean.show" is "true". The writer is read from
   * the page context for the same reason as at 1145.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();

    NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.get(NestedNotEqualTag.class);
    _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fnotEqual_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f1);

    // Resolves to ntfsVmSettings.appliedModule.osBean.show.
    _jspx_th_nested_005fnotEqual_005f1.setProperty("appliedModule.osBean.show");

    _jspx_th_nested_005fnotEqual_005f1.setValue("true");
    int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
    if (_jspx_eval_nested_005fnotEqual_005f1 != 0) {
      do {
        // The leading space separates the style attribute from the "<div" already written.
        out.write(" style=\"display:none\"");
      }
      while (_jspx_th_nested_005fnotEqual_005f1.doAfterBody() == 2);
    }
    if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_005fnotEqual_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
    return false;
  }

  /**
   * Label text for the platform row. Returns true only when the page must stop.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f1);

    // The platform label is written only inside the DEFAULT check, together with the platform
    // select.
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.Platform");
    _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Editable platform select used in "add" mode. Its onchange calls changeOS with the chosen
   * value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f0 = (SelectTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fnobody_005fproperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f2);

    // optionList supplies the choices and os the selected value, both under
    // ntfsVmSettings.appliedModule.osBean.
    _jspx_th_nested_002dpriv_005fselect_005f0.setOptionsProperty("appliedModule.osBean.optionList");

    _jspx_th_nested_002dpriv_005fselect_005f0.setProperty("appliedModule.osBean.os");

    // this.value passes the chosen option value, the OS name that changeOS compares against.
    _jspx_th_nested_002dpriv_005fselect_005f0.setOnchange("changeOS(this.value)");
    _jspx_th_nested_002dpriv_005fselect_005f0.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f0.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fnobody_005fproperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f0);
    return false;
  }

  /**
   * Platform select used in "edit" mode, rendered disabled so the browser does not submit it.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f1 = (SelectTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fdisabled_005foptionsProperty_005fnobody_005fproperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f3);

    // Reads the same option list and selected value as the add-mode select, so both modes display
    // the same OS.
    _jspx_th_nested_002dpriv_005fselect_005f1.setOptionsProperty("appliedModule.osBean.optionList");

    _jspx_th_nested_002dpriv_005fselect_005f1.setProperty("appliedModule.osBean.os");

    _jspx_th_nested_002dpriv_005fselect_005f1.setDisabled(true);
    _jspx_th_nested_002dpriv_005fselect_005f1.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f1.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fdisabled_005foptionsProperty_005fnobody_005fproperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f1);
    return false;
  }

  /**
   * Label text for the applied module row. Returns true only when the page must stop.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005fproperty_005f0);

    // The module label is written for every type, since its row is outside the DEFAULT check.
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.AppliedModule");
    _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Editable applied module select. Its id "appliedModuleList" is the target of changeOS, and its
   * onchange calls changeAppliedModule.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f2 = (SelectTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005fonchange_005foptionsProperty_005fnobody_005fproperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f4);

    // The option list property and the element id share the name appliedModuleList, but the id
    // alone is what changeOS targets.
    _jspx_th_nested_002dpriv_005fselect_005f2.setOptionsProperty("appliedModule.appliedModuleList");

    _jspx_th_nested_002dpriv_005fselect_005f2.setProperty("appliedModule.appliedModule");

    _jspx_th_nested_002dpriv_005fselect_005f2.setStyleId("appliedModuleList");

    // Passing this lets changeAppliedModule hand the select element itself on to changeSettings.
    _jspx_th_nested_002dpriv_005fselect_005f2.setOnchange("changeAppliedModule(this, this.value)");
    _jspx_th_nested_002dpriv_005fselect_005f2.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f2.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fstyleId_005fonchange_005foptionsProperty_005fnobody_005fproperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f2);
    return false;
  }

  /**
   * Disabled applied module select used in "edit" mode. It has no id and posts no value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f3 = (SelectTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fdisabled_005foptionsProperty_005fnobody_005fproperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f3.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f5);

    // Same list and value as the editable module select, so edit mode displays the stored module.
    _jspx_th_nested_002dpriv_005fselect_005f3.setOptionsProperty("appliedModule.appliedModuleList");

    _jspx_th_nested_002dpriv_005fselect_005f3.setProperty("appliedModule.appliedModule");

    _jspx_th_nested_002dpriv_005fselect_005f3.setDisabled(true);
    _jspx_th_nested_002dpriv_005fselect_005f3.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f3.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fdisabled_005foptionsProperty_005fnobody_005fproperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f3);
    return false;
  }

  /**
   * Label for the Exchange Server version block. Returns true only when the page must stop.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f6);

    // The caption key for the msExServerVersion block.
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Editable Exchange Server version select that calls changeMSExServerVersion when it changes.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f4 = (SelectTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fnobody_005fproperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f4.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f7);

    // versionList supplies the options and version the selection, both under
    // ntfsVmSettings.appliedModule.msExServer.
    _jspx_th_nested_002dpriv_005fselect_005f4.setOptionsProperty("appliedModule.msExServer.versionList");

    _jspx_th_nested_002dpriv_005fselect_005f4.setProperty("appliedModule.msExServer.version");

    // this.value passes the chosen version string to the handler.
    _jspx_th_nested_002dpriv_005fselect_005f4.setOnchange("changeMSExServerVersion(this.value)");
    _jspx_th_nested_002dpriv_005fselect_005f4.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f4.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fnobody_005fproperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f4);
    return false;
  }

  /**
   * Disabled Exchange Server version select used in "edit" mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag _jspx_th_nested_005fequal_005f8, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f5 = (SelectTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fdisabled_005foptionsProperty_005fnobody_005fproperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f5.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f8);

    // Binds the same two properties as the editable select, so both modes display the same
    // version.
    _jspx_th_nested_002dpriv_005fselect_005f5.setOptionsProperty("appliedModule.msExServer.versionList");

    _jspx_th_nested_002dpriv_005fselect_005f5.setProperty("appliedModule.msExServer.version");

    _jspx_th_nested_002dpriv_005fselect_005f5.setDisabled(true);
    _jspx_th_nested_002dpriv_005fselect_005f5.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f5.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fdisabled_005foptionsProperty_005fnobody_005fproperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f5);
    return false;
  }

  /**
   * Label for the Exchange Mail version block. It uses the same key as the Exchange Server label.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f9, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f9);

    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Editable Exchange Mail version select. It has no onchange handler.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag _jspx_th_nested_005fequal_005f10, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f6 = (SelectTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fnobody_005fproperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f6.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f6.setParent((Tag)_jspx_th_nested_005fequal_005f10);

    // Binds the option list and selected version under ntfsVmSettings.appliedModule.msExMail.
    _jspx_th_nested_002dpriv_005fselect_005f6.setOptionsProperty("appliedModule.msExMail.versionList");

    _jspx_th_nested_002dpriv_005fselect_005f6.setProperty("appliedModule.msExMail.version");
    _jspx_th_nested_002dpriv_005fselect_005f6.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f6.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fnobody_005fproperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f6);
    return false;
  }

  /**
   * Disabled Exchange Mail version select used in "edit" mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag _jspx_th_nested_005fequal_005f11, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f7 = (SelectTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fdisabled_005foptionsProperty_005fnobody_005fproperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f7.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f7.setParent((Tag)_jspx_th_nested_005fequal_005f11);

    // Same properties as the editable msExMail select.
    _jspx_th_nested_002dpriv_005fselect_005f7.setOptionsProperty("appliedModule.msExMail.versionList");

    _jspx_th_nested_002dpriv_005fselect_005f7.setProperty("appliedModule.msExMail.version");

    _jspx_th_nested_002dpriv_005fselect_005f7.setDisabled(true);
    _jspx_th_nested_002dpriv_005fselect_005f7.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f7.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fdisabled_005foptionsProperty_005fnobody_005fproperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f7);
    return false;
  }

  /**
   * Label for the Hyper-V version block. Returns true only when the page must stop.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f12, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f12);

    // The caption key for the msHyperVVersion block.
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Editable Hyper-V version select. It has no onchange handler.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag _jspx_th_nested_005fequal_005f13, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f8 = (SelectTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fnobody_005fproperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f8.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f8.setParent((Tag)_jspx_th_nested_005fequal_005f13);

    // Binds the option list and selected version under ntfsVmSettings.appliedModule.msHyperV.
    _jspx_th_nested_002dpriv_005fselect_005f8.setOptionsProperty("appliedModule.msHyperV.versionList");

    _jspx_th_nested_002dpriv_005fselect_005f8.setProperty("appliedModule.msHyperV.version");
    _jspx_th_nested_002dpriv_005fselect_005f8.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f8.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005foptionsProperty_005fnobody_005fproperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f8);
    return false;
  }

  /**
   * Disabled Hyper-V version select used in "edit" mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag _jspx_th_nested_005fequal_005f14, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f9 = (SelectTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fdisabled_005foptionsProperty_005fnobody_005fproperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f9.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f9.setParent((Tag)_jspx_th_nested_005fequal_005f14);

    // Same properties as the editable msHyperV select.
    _jspx_th_nested_002dpriv_005fselect_005f9.setOptionsProperty("appliedModule.msHyperV.versionList");

    _jspx_th_nested_002dpriv_005fselect_005f9.setProperty("appliedModule.msHyperV.version");

    _jspx_th_nested_002dpriv_005fselect_005f9.setDisabled(true);
    _jspx_th_nested_002dpriv_005fselect_005f9.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f9.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fdisabled_005foptionsProperty_005fnobody_005fproperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f9);
    return false;
  }

  /**
   * Label for the VMware version block. Returns true only when the page must stop.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fequal_005f15, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((Tag)_jspx_th_nested_005fequal_005f15);

    // The caption key for the vmwareVersion block.
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Editable VMware version select that calls changeVMwareVersion when it changes.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag _jspx_th_nested_005fequal_005f16, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f10 = (SelectTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fnobody_005fproperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f10.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f10.setParent((Tag)_jspx_th_nested_005fequal_005f16);

    // Binds the option list and selected version under ntfsVmSettings.appliedModule.vmware.
    _jspx_th_nested_002dpriv_005fselect_005f10.setOptionsProperty("appliedModule.vmware.versionList");

    _jspx_th_nested_002dpriv_005fselect_005f10.setProperty("appliedModule.vmware.version");

    // this.value passes the chosen version string to the handler.
    _jspx_th_nested_002dpriv_005fselect_005f10.setOnchange("changeVMwareVersion(this.value)");
    _jspx_th_nested_002dpriv_005fselect_005f10.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f10.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fnobody_005fproperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f10);
    return false;
  }

  /**
   * Disabled VMware version select used in "edit" mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag _jspx_th_nested_005fequal_005f17, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f11 = (SelectTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fdisabled_005foptionsProperty_005fnobody_005fproperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f11.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f11.setParent((Tag)_jspx_th_nested_005fequal_005f17);

    // Same properties as the editable vmware select.
    _jspx_th_nested_002dpriv_005fselect_005f11.setOptionsProperty("appliedModule.vmware.versionList");

    _jspx_th_nested_002dpriv_005fselect_005f11.setProperty("appliedModule.vmware.version");

    _jspx_th_nested_002dpriv_005fselect_005f11.setDisabled(true);
    _jspx_th_nested_002dpriv_005fselect_005f11.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f11.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fdisabled_005foptionsProperty_005fnobody_005fproperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f11);
    return false;
  }

  /**
   * Label for the SQL Server method block. Returns true only when the page must stop.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag _jspx_th_nested_005fequal_005f18, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((Tag)_jspx_th_nested_005fequal_005f18);

    // This block's label uses a key under the destination group rather than a key of its own.
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Editable SQL Server method select that calls changeMssqlMethod when it changes.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag _jspx_th_nested_005fequal_005f19, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f12 = (SelectTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fnobody_005fproperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f12.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f12.setParent((Tag)_jspx_th_nested_005fequal_005f19);

    // Binds the method type list and the chosen method under ntfsVmSettings.appliedModule.mssql.
    _jspx_th_nested_002dpriv_005fselect_005f12.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");

    _jspx_th_nested_002dpriv_005fselect_005f12.setProperty("appliedModule.mssql.bkpMethodType");

    // this.value passes the chosen method type to the handler.
    _jspx_th_nested_002dpriv_005fselect_005f12.setOnchange("changeMssqlMethod(this.value)");
    _jspx_th_nested_002dpriv_005fselect_005f12.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f12.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fonchange_005foptionsProperty_005fnobody_005fproperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f12);
    return false;
  }

  /**
   * Disabled SQL Server method select used in "edit" mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag _jspx_th_nested_005fequal_005f20, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    SelectTag _jspx_th_nested_002dpriv_005fselect_005f13 = (SelectTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fdisabled_005foptionsProperty_005fnobody_005fproperty.get(SelectTag.class);
    _jspx_th_nested_002dpriv_005fselect_005f13.setPageContext(_jspx_page_context);
    _jspx_th_nested_002dpriv_005fselect_005f13.setParent((Tag)_jspx_th_nested_005fequal_005f20);

    // Same properties as the editable mssql select.
    _jspx_th_nested_002dpriv_005fselect_005f13.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");

    _jspx_th_nested_002dpriv_005fselect_005f13.setProperty("appliedModule.mssql.bkpMethodType");

    _jspx_th_nested_002dpriv_005fselect_005f13.setDisabled(true);
    _jspx_th_nested_002dpriv_005fselect_005f13.doStartTag();
    if (_jspx_th_nested_002dpriv_005fselect_005f13.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fnested_002dpriv_005fselect_005fdisabled_005foptionsProperty_005fnobody_005fproperty.reuse(_jspx_th_nested_002dpriv_005fselect_005f13);
    return false;
  }

  /**
   * Heading for the mode radios, shown only for the PREEMPTED type.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag _jspx_th_nested_005fequal_005f21, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((Tag)_jspx_th_nested_005fequal_005f21);

    // The heading key written above the three radios.
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.policy.Mode");
    _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }

  /**
   * Label after the prepend radio. Returns true only when the page must stop.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag _jspx_th_nested_005fequal_005f22, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f9 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f9.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f9.setParent((Tag)_jspx_th_nested_005fequal_005f22);

    // The three radio label keys sit under jsp.obs.policy.mode and follow the order of the radios.
    _jspx_th_bean_005fmessage_005f9.setKey("jsp.obs.policy.mode.Prepend");
    _jspx_th_bean_005fmessage_005f9.doStartTag();
    if (_jspx_th_bean_005fmessage_005f9.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f9);
    return false;
  }

  /**
   * Label after the append radio. Returns true only when the page must stop.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(JspTag _jspx_th_nested_005fequal_005f23, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f10 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f10.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f10.setParent((Tag)_jspx_th_nested_005fequal_005f23);

    _jspx_th_bean_005fmessage_005f10.setKey("jsp.obs.policy.mode.Append");
    _jspx_th_bean_005fmessage_005f10.doStartTag();
    if (_jspx_th_bean_005fmessage_005f10.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f10);
    return false;
  }

  /**
   * Label after the override radio. Returns true only when the page must stop.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag _jspx_th_nested_005fequal_005f24, PageContext _jspx_page_context)
    throws Throwable
  {
    PageContext pageContext = _jspx_page_context;

    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f11 = (org.apache.struts.taglib.bean.MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f11.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f11.setParent((Tag)_jspx_th_nested_005fequal_005f24);

    _jspx_th_bean_005fmessage_005f11.setKey("jsp.obs.policy.mode.Override");
    _jspx_th_bean_005fmessage_005f11.doStartTag();
    if (_jspx_th_bean_005fmessage_005f11.doEndTag() == 5) {
      return true;
    }
    this._005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f11);
    return false;
  }

  /**
   * Fills the include map and the import sets once, when the class loads. The entry counts fit the
   * capacities given at 59, 61 and 63.
   */
  static
  {
    // Keys are the two included pages; the long values are kept only for change checks and are
    // reached through getDependants.
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1714474477320L));
    _jspx_dependants.put("/obs-access/user/backupSet/others/ntfsVMSettings.jsp", Long.valueOf(1759915775056L));

    // The package names let scripting code in the page refer to their classes by simple name.
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    // The class names are added one at a time in a fixed order, which the LinkedHashSet keeps when
    // getClassImports returns it.
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.obs.core.cxp.User");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("java.util.Locale");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("org.apache.commons.text.StringEscapeUtils");
    _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.SelectOption");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }
}
