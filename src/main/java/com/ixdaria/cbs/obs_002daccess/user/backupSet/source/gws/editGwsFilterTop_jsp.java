/*
 * Renders the page for adding or editing a backup-set source filter, bound to the bean named
 * EditGwsFilterBean. The page holds a form with name, include/exclude choice, source-type lists,
 * pattern tables, a top-directory field and apply-to checkboxes, plus the inline JavaScript that
 * drives it. _jspInit creates one tag-handler pool per tag configuration, _jspService borrows
 * handlers from those pools while writing the page and hands each back after its end tag, and
 * _jspDestroy releases them. Every tag sits inside a Struts nested:root on that bean, so its
 * properties resolve against it. The browser script toggles sections by element id, checks the
 * backup set's encryption key over AJAX before the top-directory form is submitted, and validates
 * input before saving.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.source.gws;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.RadioTag;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.EditUserBean;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletResponse;

import org.apache.commons.text.StringEscapeUtils;

/**
 * Servlet for the filter page. It reports its included fragments and imports to the container
 * through the three JspSource interfaces. It keeps per-instance tag pools and lazily created EL
 * and instance-manager helpers, so one instance can serve concurrent requests as long as each
 * request only borrows handlers from the pools.
 */
public final class editGwsFilterTop_jsp extends org.apache.jasper.runtime.HttpJspBase
    implements org.apache.jasper.runtime.JspSourceDependent,
                 org.apache.jasper.runtime.JspSourceDirectives,
                 org.apache.jasper.runtime.JspSourceImports {

  /**
   * Shared factory that hands out and reclaims the PageContext for each request in _jspService;
   * being static, every instance of this page uses the same default factory.
   */
  private static final jakarta.servlet.jsp.JspFactory _jspxFactory = jakarta.servlet.jsp.JspFactory.getDefaultFactory();

  /**
   * Maps each statically included fragment path to a Long stamp so the container can tell when one
   * of those fragments changes; filled once in the static block below and returned as-is by
   * getDependants.
   */
  private static java.util.Map<java.lang.String,java.lang.Long> _jspx_dependants;

  /**
   * Package imports declared for the page; filled once at class load and exposed through
   * getPackageImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_packages;

  /**
   * Fully qualified class imports declared for the page; filled once at class load and exposed
   * through getClassImports.
   */
  private static final java.util.Set<java.lang.String> _jspx_imports_classes;

  /**
   * One pool per distinct combination of tag class and attribute set used below. Handlers taken
   * from a pool must be returned with reuse only after doEndTag has run, because a handler keeps
   * the attribute values it was last given. The pools are created in _jspInit and released in
   * _jspDestroy, so they are null until _jspInit has run.
   */
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_005fname;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005flogic_005fnotEqual_005fvalue_005fproperty_005fname;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fjavascript_005fmessage_005fkey_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden_005fstyleId_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody_005fwritePrivileges;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fselect_005foptionsProperty_005fproperty_005fnobody_005fwritePrivileges;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fstyleId_005fonchange_005fproperty_005fnobody_005fwritePrivileges;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fnobody_005fwritePrivileges;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_005fto_005fname_005fid_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fwritePrivileges_005fnobody;
  private org.apache.jasper.runtime.TagHandlerPool _005fjspx_005ftagPool_005fnested_005fcheckbox_005fstyleId_005fonclick_005fproperty_005fnobody_005fwritePrivileges;
  /**
   * Both helpers are created on first use by the double-checked getters below; volatile ensures a
   * thread that sees a non-null reference also sees a fully built object.
   */
  private volatile jakarta.el.ExpressionFactory _el_expressionfactory;
  private volatile org.apache.tomcat.InstanceManager _jsp_instancemanager;

  static {
    // Three fragments are listed; each path is relative to the web application root, and the Long
    // beside it is the stamp the container compares against when it checks those fragments for
    // changes.
    _jspx_dependants = new java.util.HashMap<java.lang.String,java.lang.Long>(3);
    _jspx_dependants.put("/obs-access/user/backupSet/source/commonFilterTop.jsp", Long.valueOf(1770097625869L));
    _jspx_dependants.put("/obs-access/user/backupSet/source/commonFilterApplyToFileFolder.jsp", Long.valueOf(1756903566147L));
    _jspx_dependants.put("/obs-access/user/backupSet/source/commonFilterNameNType.jsp", Long.valueOf(1770097693620L));
  }

  static {
    // Only three packages are added, and later code only reads this set, so its contents stay
    // fixed after class load.
    _jspx_imports_packages = new java.util.LinkedHashSet<>(4);
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
  }

  static {
    // Class imports for the page; the set keeps insertion order because it is a LinkedHashSet, and
    // nothing changes it after this block.
    _jspx_imports_classes = new java.util.LinkedHashSet<>(14);
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.source.EditM365FilterBean");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSet");
    _jspx_imports_classes.add("com.ixdaria.obx.core.ObxRes");
    _jspx_imports_classes.add("com.ixdaria.cbs.core.util.ObxResHelper");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.source.EditGwsFilterBean");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.Filter");
    _jspx_imports_classes.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Returns the shared static map itself rather than a copy, so callers see the same three entries
   * filled in the static block.
   */
  public java.util.Map<java.lang.String,java.lang.Long> getDependants() {
    return _jspx_dependants;
  }

  /**
   * Returns the shared package-import set filled in the static block.
   */
  public java.util.Set<java.lang.String> getPackageImports() {
    return _jspx_imports_packages;
  }

  /**
   * Returns the shared class-import set filled in the static block.
   */
  public java.util.Set<java.lang.String> getClassImports() {
    return _jspx_imports_classes;
  }

  /**
   * Returning false means an EL identifier that cannot be resolved does not raise an error on this
   * page.
   */
  public boolean getErrorOnELNotFound() {
    return false;
  }

  /**
   * Double-checked locking: the first check avoids taking the lock once the factory exists, and
   * the second check inside the lock stops two threads that raced past the first check from both
   * building it. Relies on the field being volatile.
   */
  public jakarta.el.ExpressionFactory _jsp_getExpressionFactory() {
    if (_el_expressionfactory == null) {
      synchronized (this) {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = _jspxFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }

  /**
   * Same double-checked pattern as _jsp_getExpressionFactory, creating the instance manager from
   * this servlet's config only on first call.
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
   * Creates every tag pool from the servlet config. This must run before _jspService, since every
   * tag lookup there calls get on one of these pools and would fail on a null field.
   */
  public void _jspInit() {
    _005fjspx_005ftagPool_005fnested_005froot_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005flogic_005fnotEqual_005fvalue_005fproperty_005fname = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fjavascript_005fmessage_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fhidden_005fstyleId_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody_005fwritePrivileges = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fselect_005foptionsProperty_005fproperty_005fnobody_005fwritePrivileges = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fstyleId_005fonchange_005fproperty_005fnobody_005fwritePrivileges = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fnobody_005fwritePrivileges = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fdefine_005fto_005fname_005fid_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fwritePrivileges_005fnobody = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
    _005fjspx_005ftagPool_005fnested_005fcheckbox_005fstyleId_005fonclick_005fproperty_005fnobody_005fwritePrivileges = org.apache.jasper.runtime.TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases each pool so the handlers it holds are let go when the servlet is taken out of
   * service; after this the pools must not be used again.
   */
  public void _jspDestroy() {
    _005fjspx_005ftagPool_005fnested_005froot_005fname.release();
    _005fjspx_005ftagPool_005flogic_005fnotEqual_005fvalue_005fproperty_005fname.release();
    _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fjavascript_005fmessage_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fhidden_005fstyleId_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody_005fwritePrivileges.release();
    _005fjspx_005ftagPool_005fnested_005fselect_005foptionsProperty_005fproperty_005fnobody_005fwritePrivileges.release();
    _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fstyleId_005fonchange_005fproperty_005fnobody_005fwritePrivileges.release();
    _005fjspx_005ftagPool_005fnested_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fnobody_005fwritePrivileges.release();
    _005fjspx_005ftagPool_005fbean_005fdefine_005fto_005fname_005fid_005fnobody.release();
    _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fwritePrivileges_005fnobody.release();
    _005fjspx_005ftagPool_005fnested_005fcheckbox_005fstyleId_005fonclick_005fproperty_005fnobody_005fwritePrivileges.release();
  }

  /**
   * Writes the whole page for one request: checks the HTTP method, obtains a PageContext, writes
   * the script and form inside a nested:root on EditGwsFilterBean, and returns the PageContext in
   * finally. Any tag whose doEndTag returns SKIP_PAGE makes the method return at once, leaving the
   * rest of the page unwritten.
   */
  public void _jspService(final jakarta.servlet.http.HttpServletRequest request, final jakarta.servlet.http.HttpServletResponse response)
        throws java.io.IOException, jakarta.servlet.ServletException {

    // Method checks are skipped for error dispatches, so an error page forwarded here renders
    // whatever the original request method was.
    if (!jakarta.servlet.DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final java.lang.String _jspx_method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any method other than GET, POST, HEAD or OPTIONS gets a 405 with the same Allow header;
      // PUT, for example, ends here without touching the session or writing the page.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final jakarta.servlet.jsp.PageContext pageContext;
    jakarta.servlet.http.HttpSession session = null;
    final jakarta.servlet.ServletContext application;
    final jakarta.servlet.ServletConfig config;
    jakarta.servlet.jsp.JspWriter out = null;
    final java.lang.Object page = this;
    jakarta.servlet.jsp.JspWriter _jspx_out = null;
    jakarta.servlet.jsp.PageContext _jspx_page_context = null;


    try {
      // Content type and charset are set before the PageContext and writer exist, so the writer is
      // created for UTF-8 output.
      response.setContentType("text/html; charset=utf-8");
      // Arguments are: no error page, a session is required (created if absent), an 8192-character
      // output buffer, and auto-flush when that buffer fills.
      pageContext = _jspxFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      application = pageContext.getServletContext();
      config = pageContext.getServletConfig();
      session = pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      // Blank lines left over from page directives and includes; they change only whitespace in
      // the output.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write('\r');
      out.write('\n');
      // The root tag names EditGwsFilterBean as the bean every nested tag below resolves its
      // property against, for example property "name" on the text field reads that bean's name.
      org.apache.struts.taglib.nested.NestedRootTag _jspx_th_nested_005froot_005f0 = (org.apache.struts.taglib.nested.NestedRootTag) _005fjspx_005ftagPool_005fnested_005froot_005fname.get(org.apache.struts.taglib.nested.NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent(null);
      _jspx_th_nested_005froot_005f0.setName("EditGwsFilterBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // SKIP_BODY means nothing inside the root is written. Any other result writes the body; if
      // that result is not EVAL_BODY_INCLUDE, output first goes to a buffered body that is popped
      // after the loop.
      if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          // Redirects out to a body buffer; the matching popBody after the loop restores the page
          // writer, so these two steps must stay paired.
          out = org.apache.jasper.runtime.JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
        }
        do {
          out.write("\r\n<script type=\"text/javascript\">\r\n");
          out.write('\r');
          out.write('\n');
          // Emits the first browser helpers: getFolderDivName names the div that holds the
          // system-label table, and showHideApplyTo shows both apply-to sections only for the
          // FILES_OR_FOLDERS source type, hiding them for any other value.
          out.write("\r\n\r\n\r\nfunction getFolderDivName() {\r\n\treturn \"gmailSysLabelDiv\";\r\n}\r\n\r\nfunction showHideApplyTo(value) {\r\n\tif (value == \"");
          out.print("FILES_OR_FOLDERS");
          out.write("\") {\r\n\t\t$(\"#applyToContainer\").show();\r\n\t\t$(\"#applyTo\").show();\r\n\t} else {\r\n\t\t$(\"#applyToContainer\").hide();\r\n\t\t$(\"#applyTo\").hide();\r\n\t}\r\n}\r\n\r\n");
          // Emitted showHideMatchNamePath hides the match-mode block and the exclude-folder
          // heading and shows the default heading; as written its boolean argument does not change
          // which elements are shown.
          out.write("\r\nfunction showHideMatchNamePath(bExcludeFolder) {\r\n\t$(\"#matchNamePath\").hide();\r\n\t$(\"#patternTypeExcludeFolderLabel\").hide();\r\n\t$(\"#patternTypeDefaultLabel\").show();\r\n}\r\n");
          // getTopDirTrigger returns the fixed trigger name that showChangeTopDir writes into the
          // form's callTrigger field before submitting.
          out.write("\r\n\r\nfunction getTopDirTrigger() {\r\n\treturn \"");
          out.print("editGwsTopDir");
          out.write("\";\r\n}\r\n\r\nfunction loadHints() {\r\n\t");

				// Builds the hint text on the server: loads the hints message for the request
				// locale, replaces the {0} placeholder with a label message and {1} with a fixed
				// regular-expression sample, then escapes the result for a JavaScript string.
				// Example: a message "Use {0} or {1}" becomes "Use <label> or .*\(...", and the
				// escaping doubles each backslash so the browser reads back the single backslashes
				// when it parses the literal.
				String hintsText = StringEscapeUtils.escapeEcmaScript( 
					MessageHelper.getMessage( "M365_FILTER_HINTS_FOR_USERS", WebResources.getRequestLocale( request ), false, true, null ).replace( "{0}", 
					ObxMessages.MessageBundle.getMessage( "GWS_SHORTCUT_USERS", WebResources.getRequestLocale( request ) ) ).replace( "{1}", ".*\\([A-Ca-c].*\\)$" ) );
				
          // The escaped hint text is placed inside a single-quoted JavaScript literal and then
          // passed to jQuery html, so markup in the message is rendered as HTML in the hints span.
          out.write("\r\n\t$('#hints-span').html('");
          out.print(hintsText);
          out.write("');\r\n}\r\n</script>\r\n");
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          // bDefaultOrCustom holds, between changeType calls, whether the last chosen type counted
          // as default-or-custom; changeType compares against it to decide when to reset the top
          // directory.
          out.write("\r\n<script type=\"text/javascript\">\r\nvar bDefaultOrCustom;\r\n");
          out.write('\r');
          out.write('\n');
          // On document ready the hints are loaded first, before any of the read-only-dependent
          // wiring below.
          out.write("\r\n$(document).ready(function() {\r\n\tloadHints();\r\n\t");
          // The body of this tag is written only when the bean's readOnly property is not "true".
          // On a read-only page the change handlers are not attached and the initial
          // changeIncludeExclude and changeType calls are not made.
          org.apache.struts.taglib.nested.logic.NestedNotEqualTag _jspx_th_logic_005fnotEqual_005f0 = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) _005fjspx_005ftagPool_005flogic_005fnotEqual_005fvalue_005fproperty_005fname.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
          _jspx_th_logic_005fnotEqual_005f0.setPageContext(_jspx_page_context);
          _jspx_th_logic_005fnotEqual_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_logic_005fnotEqual_005f0.setProperty("readOnly");
          _jspx_th_logic_005fnotEqual_005f0.setValue("true");
          int _jspx_eval_logic_005fnotEqual_005f0 = _jspx_th_logic_005fnotEqual_005f0.doStartTag();
          if (_jspx_eval_logic_005fnotEqual_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\tlet sMode = '");
              // Writes the bean's mode value into sMode; a true return means a tag asked to skip
              // the rest of the page, so the service method stops here.
              if (_jspx_meth_nested_005fwrite_005f0(_jspx_th_logic_005fnotEqual_005f0, _jspx_page_context))
                return;
              out.write("';\r\n\tlet bDisabled = \"");
              out.print("edit");
              // bDisabled is true only when mode is "edit", so in edit mode the type radios,
              // include radios and source-type selects are disabled. The handlers are still
              // attached, then changeIncludeExclude and changeType run once with onload true so
              // the page starts in the state matching the saved values without clearing the top
              // directory.
              out.write("\" == sMode;\r\n\r\n\t$('input[type=\"radio\"][name=\"typeOption\"]').prop('disabled', bDisabled);\r\n\t$('input[type=\"radio\"][name=\"include\"]').prop('disabled', bDisabled);\r\n\t$('select[name$=\"SourceType\"]').prop('disabled', bDisabled);\r\n\r\n\t$('select[name$=\"SourceType\"]').change(function() {\r\n\t\tchangeSourceType($(this).val());\r\n\t});\r\n\r\n\t$('input[type=\"radio\"][name=\"include\"]').change(function() {\r\n\t\tchangeIncludeExclude($(this).val());\r\n\t});\r\n\tchangeIncludeExclude($('input[type=\"radio\"][name=\"include\"]:checked').val(), true);\r\n\r\n\tlet sDefaultType = $(\"input:radio[name='typeOption']:checked\").val();\r\n\tbDefaultOrCustom = isDefaultOrCustom(sDefaultType);\r\n\tchangeType(sDefaultType, true);\r\n\t");
              int evalDoAfterBody = _jspx_th_logic_005fnotEqual_005f0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          // doAfterBody of this tag ends the loop after one pass; a SKIP_PAGE from the end tag
          // stops the page before the handler goes back to its pool.
          if (_jspx_th_logic_005fnotEqual_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          // Returning the handler to the pool only after doEndTag keeps a half-used handler from
          // being handed to another request.
          _005fjspx_005ftagPool_005flogic_005fnotEqual_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fnotEqual_005f0);
          // The top-directory field is disabled on every load. changeIncludeExclude shows one of
          // the two source-type divs; if not on load and the previously visible value also exists
          // in the newly shown list, that value is carried over. Example: switching to exclude
          // with "X" selected copies "X" when the exclude list has an option "X", otherwise the
          // exclude list keeps its own value.
          out.write("\r\n\t$(\"#topDir\").attr(\"disabled\", \"disabled\");\r\n});\r\n\r\nfunction changeIncludeExclude(value, onload = false) {\r\n\tlet prevSelectedType = $('select[name$=\"SourceType\"]:visible').val();\r\n\tlet bInclude = value == '");
          out.print("INCLUDE");
          // changeSourceType: for the two folder-style source types the type select is disabled,
          // the system-label table replaces the pattern sections, and the apply-to container stays
          // visible while its checkbox block is hidden. Any other value shows the pattern sections
          // and defers to showHideApplyTo.
          out.write("';\r\n\tsetVisible('#includeSourceType', bInclude);\r\n\tsetVisible('#excludeSourceType', !bInclude);\r\n\r\n\tlet divId = bInclude ? '#includeSourceType' : '#excludeSourceType';\r\n\tlet newSelect = $(divId + ' select[name$=\"SourceType\"]');\r\n\tif (!onload && prevSelectedType && newSelect.find('option[value=\"' + prevSelectedType + '\"]').length > 0) {\r\n\t\t$(divId + ' select[name$=\"SourceType\"]').val(prevSelectedType);\r\n\t}\r\n\tlet selectedType = $(divId + ' select[name$=\"SourceType\"]').val();\r\n\tchangeSourceType(selectedType);\r\n\tsetVisible('.exclude', !bInclude);\r\n}\r\n\r\nfunction changeSourceType(value) {\r\n\tif (value == \"");
          out.print("GMAIL_SYSTEM_LABELS");
          out.write("\"\r\n\t\t\t|| value == \"");
          out.print("MAILBOX_STANDARD_FOLDERS");
          out.write("\") {\r\n\t\t$(\"#type\").attr(\"disabled\", \"disabled\");\r\n\t\tshowHidePatternsDiv(true);\r\n\t\t$(\"#applyTo\").hide();\r\n\t\t$(\"#applyToContainer\").show();\r\n\t} else {\r\n\t\tshowHidePatternsDiv(false);\r\n\t\tshowHideApplyTo(value);\r\n\t}\r\n\r\n\t");
          out.write("\r\n\tshowHideMatchNamePath(value == '");
          out.print("FILES_OR_FOLDERS");
          // changeType: outside of load, a change between a default-or-custom type and any other
          // type clears the top directory and sets resetTree to true. Example: last type DEFAULT
          // with the pattern section visible gives true; a new value also giving true leaves both
          // fields untouched.
          out.write("');\r\n}\r\n\r\nfunction changeType(value, onload = false) {\r\n\tif (!onload && bDefaultOrCustom != isDefaultOrCustom(value)) {\r\n\t\t$(\"#topDir\").val(\"\");\r\n\t\t$(\"#resetTree\").val(true);\r\n\t}\r\n\tif (value == \"");
          out.print("DEFAULT");
          // DEFAULT re-enables the type select, and CUSTOM disables it; bDefaultOrCustom is then
          // updated so the next call compares against this choice.
          out.write("\") {\r\n\t\t$(\"#type\").removeAttr(\"disabled\");\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t} else if (value == \"");
          out.print("CUSTOM");
          out.write("\") {\r\n\t\t$(\"#type\").attr(\"disabled\", \"disabled\");\r\n\t\t");
          out.write("\r\n\t\t");
          // changeApplyTo receives the id of the other checkbox and keeps at least one checked.
          // Example: applyToFile checked, applyToDir unchecked, user unchecks applyToFile; both
          // are now false, so applyToDir is checked again.
          out.write("\r\n\t}\r\n\tbDefaultOrCustom = isDefaultOrCustom(value);\r\n}\r\n\r\nfunction changeApplyTo(checkbox) {\r\n\tvar applyToFile = $(\"#applyToFile\").prop(\"checked\");\r\n\tvar applyToDir = $(\"#applyToDir\").prop(\"checked\");\r\n\tif (!applyToFile && !applyToDir) {\r\n\t\t$(\"#\" + checkbox).prop(\"checked\", true);\r\n\t}\r\n}\r\n\r\nfunction isDefaultOrCustom(value) {\r\n\t");
          // isDefaultOrCustom is true only while the pattern-type section is visible and the value
          // is exactly CUSTOM or DEFAULT, so it returns false whenever the folder table has
          // replaced the pattern sections.
          out.write("\r\n\treturn $(\"#patternTypeDiv\").is(\":visible\") \r\n\t\t\t&& (value === \"");
          out.print("CUSTOM");
          out.write("\" || value === \"");
          out.print("DEFAULT");
          out.write("\");\r\n}\r\n");
          // showHidePatternsDiv swaps the pattern-type and pattern sections with the folder div
          // named by getFolderDivName. showChangeTopDir builds a callback that sets callTrigger,
          // enables the top-directory field so its value is included in the submitted form,
          // submits, and starts a loading overlay.
          out.write("\r\n\r\nfunction showHidePatternsDiv(bShowFolder) {\r\n\tlet folderDivName = getFolderDivName();\r\n\tif (bShowFolder) {\r\n\t\t$(\"#patternTypeDiv\").hide();\r\n\t\t$(\"#patternsDiv\").hide();\r\n\t\t$(\"#\" + folderDivName).show();\r\n\t} else {\r\n\t\t$(\"#patternTypeDiv\").show();\r\n\t\t$(\"#patternsDiv\").show();\r\n\t\t$(\"#\" + folderDivName).hide();\r\n\t}\r\n}\r\n\r\nfunction showChangeTopDir(button) {\r\n\t");
          out.write("\r\n\tlet callback = function() {\r\n\t\tform = button.form;\r\n\t\t");
          out.write("\r\n\t\tform.elements[\"callTrigger\"].value = getTopDirTrigger();\r\n\t\t$(\"#topDir\").prop(\"disabled\", false)\r\n\t\tform.submit();\r\n\t\t$('body').getLoader().setMode('overlay').start();\r\n\t}\r\n\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The submit callback is not run directly; isAskEncryptionKey decides whether the
          // encryption key must be entered and verified first.
          out.write("\r\n\tisAskEncryptionKey(callback);\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n}\r\n\r\n");
          // promptInputEncryptionKey opens a dialog with a password field and an error span; the
          // prompt text comes from the message tag written next.
          out.write("\r\nfunction promptInputEncryptionKey(confirmCallback) {\r\n\tlet jconfirm = $.confirm({\r\n\t\tcloseIcon: false,\r\n\t\ttheme: 'modern',\r\n\t\tuseBootstrap: false,\r\n\t\tdraggable: false,\r\n\t\ttitle: function() {\r\n\t\t\treturn \"\";\r\n\t\t},\r\n\t\tcontent: '' +\r\n\t\t\t'<div align=\"center\" style=\"height:75px; margin: auto;\" >'\r\n\t\t\t+ '");
          if (_jspx_meth_javascript_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          // The OK action returns false so the dialog stays open. An empty key shows the
          // empty-field message; otherwise testEncryptionKey runs, and on success the key is
          // stored in the hidden encryptionKeyInput, the callback runs and the dialog is closed.
          // The password box is cleared after every test result.
          out.write("'\r\n\t\t\t+ '<br><input type=\"password\" id=\"encryptionKey\" style=\"width:100%; height:24px; max-width: 514px;\"/>'\r\n\t\t\t+ '<br><span id=\"encryptionKeyErrorMsg\" style=\"color:red; text-align:left;\">' + \"\" + '</span>'\r\n\t\t\t+ '</div>',\r\n\t\tbuttons: {\r\n\t\t\tconfirm: {\r\n\t\t\t\tbtnClass: 'btn-green',\r\n\t\t\t\ttext: \"OK\",\r\n\t\t\t\taction: function() {\r\n\t\t\t\t\tlet sEncryptionKey = $('#encryptionKey').val();\r\n\t\t\t\t\tif (!sEncryptionKey) {\r\n\t\t\t\t\t\t$('#encryptionKeyErrorMsg').text('");
          if (_jspx_meth_javascript_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("');\r\n\t\t\t\t\t\treturn false;\r\n\t\t\t\t\t}\r\n\t\t\t\t\ttestEncryptionKey(sEncryptionKey, function(result) {\r\n\t\t\t\t\t\tif (result) {\r\n\t\t\t\t\t\t\t$('#encryptionKeyInput').val(sEncryptionKey);\r\n\t\t\t\t\t\t\tconfirmCallback();\r\n\t\t\t\t\t\t\tjconfirm.close();\r\n\t\t\t\t\t\t}\r\n\t\t\t\t\t\t");
          out.write("\r\n\t\t\t\t\t\t$('#encryptionKey').val('');\r\n\t\t\t\t\t});\r\n\t\t\t\t\treturn false;\r\n\t\t\t\t}\r\n\t\t\t},\r\n\t\t\tcancel: {\r\n\t\t\t\tbtnClass: 'btn-grey',\r\n\t\t\t\ttext: \"");
          // The cancel button label comes from the resource messages for the request locale, and
          // its action does nothing, which closes the dialog without running the callback.
          out.print(WebResources.getResourceMessage(WebResources.getRequestLocale(request), "com.ixdaria.atl.jsp.LabelInfo.Cancel"));
          out.write("\",\r\n\t\t\t\taction: function() {}\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n");
          // isAskEncryptionKey runs the callback at once when the hidden encryptionKeyInput
          // already holds a value, so the key is asked for at most once per page load after a
          // successful test.
          out.write("\r\nfunction isAskEncryptionKey(confirmCallback, promptMessage) {\r\n\tif ($('#encryptionKeyInput').val()) {\r\n\t\tconfirmCallback();\r\n\t\treturn;\r\n\t}\r\n\r\n\t");

		// Reads the user and backup-set beans from the session; when either is absent its name or
		// id becomes an empty string, so the script below still renders.
		EditUserBean editUser = (EditUserBean)session.getAttribute("EditUserBean");
		String userName = editUser == null ? "" : editUser.getName();
		
		EditBackupSetBean editBackupSet = (EditBackupSetBean) request.getSession().getAttribute( "EditBackupSetBean" );
		String backupSetId = editBackupSet == null ? "" : editBackupSet.getGeneral().getId();
		
		// bAddMode is true when there is no backup-set bean or its mode is anything but "edit".
		// Example: mode "add" prints if (true), so the callback runs with no key check.
		boolean bAddMode = editBackupSet == null || !"edit".equals( editBackupSet.getMode() );
		
          out.write("\r\n\r\n\tif (");
          out.print( bAddMode );
          // In edit mode the server is asked, with checkEncryptionEnabled set, whether the backup
          // set needs a key; username and set id are escaped to fit inside single-quoted
          // JavaScript strings.
          out.write(") {\r\n\t\tconfirmCallback();\r\n\t\treturn;\r\n\t}\r\n\r\n\t$.ajax({\r\n\t\ttype : 'POST',\r\n\t\turl : '/cbs/obs/access/user/TestInputEncryptionKey.do',\r\n\t\tdata: {\r\n\t\t\tusername: '");
          out.print(StringEscapeUtils.escapeEcmaScript(userName));
          out.write("',\r\n\t\t\tbsetID: '");
          out.print(StringEscapeUtils.escapeEcmaScript(backupSetId));
          // Responses are classified by prefix: "[Error]".length() prints 7, so substr(0, 7) is
          // compared to "[Error]"; the "[Info]" check uses 6. An error equal to the
          // encryption-settings-not-defined message still proceeds, any other error is alerted, an
          // info response proceeds, and any other response opens the key prompt.
          out.write("',\r\n\t\t\tcheckEncryptionEnabled: true,\r\n\t\t}\r\n\t}).done(function(response) {\r\n\t\tif (response.substr(0, ");
          out.print("[Error]".length() );
          out.write(") == '");
          out.print("[Error]");
          out.write("') {\r\n\t\t\tlet errorMsg = response.replace('");
          out.print("[Error]");
          out.write("', '');\r\n\t\t\t");
          out.write("\r\n\t\t\t");
          out.write("\r\n\t\t\tif (errorMsg == '");
          // The not-defined message is printed for the request locale so the comparison matches
          // the text the server returns in its error response.
          out.print(MessageHelper.getMessage( "ENCRYPTION_SETTINGS_NOT_DEFINED_MSG", 
						WebResources.getRequestLocale( request ), 
						false, true, true));
          out.write("') {\r\n\t\t\t\tconfirmCallback();\r\n\t\t\t} else {\r\n\t\t\t\talert(errorMsg);\r\n\t\t\t}\r\n\t\t} else if (response.substr(0, ");
          out.print("[Info]".length() );
          out.write(") == '");
          out.print("[Info]");
          out.write("') {\r\n\t\t\tconfirmCallback();\r\n\t\t} else {\r\n\t\t\tpromptInputEncryptionKey(confirmCallback);\r\n\t\t}\r\n\t});\r\n}\r\n");
          // testEncryptionKey posts the entered key with the user name and backup-set id and
          // reports the outcome through the callback.
          out.write("\r\n\r\nfunction testEncryptionKey(input, callback) {\r\n\t");

		// Encryption key and key type are read from the backup set's settings, or left empty when
		// there is no backup-set bean.
		String sEncryptionKey = editBackupSet == null ? "" : StringEscapeUtils.escapeEcmaScript( editBackupSet.getOthers().getEncryption().getKey() );
		String sEncryptionKeyType = editBackupSet == null ? "" : editBackupSet.getOthers().getEncryption().getKeyType();
	
          // A response starting with "[Error]" puts the rest of the text into the dialog's error
          // span and reports false; any other response counts as a match and reports true.
          out.write("\r\n\r\n\t$.ajax({\r\n\t\ttype : \"POST\",\r\n\t\turl : \"/cbs/obs/access/user/TestInputEncryptionKey.do\",\r\n\t\tdata: {\r\n\t\t\tencryptionKeyInput: input,\r\n\t\t\tusername: \"");
          out.print(StringEscapeUtils.escapeEcmaScript(userName));
          out.write("\",\r\n\t\t\tbsetID: \"");
          out.print(StringEscapeUtils.escapeEcmaScript(backupSetId));
          out.write("\",\r\n\t\t}\r\n\t}).done(function(response) {\r\n\t\tif (response.substr(0, ");
          out.print("[Error]".length() );
          out.write(") == \"");
          out.print("[Error]");
          out.write("\") {\r\n\t\t\t$('#encryptionKeyErrorMsg').text(response.replace(\"[Error]\", \"\"));\r\n\t\t\tcallback(false);\r\n\t\t} else {\r\n\t\t\tcallback(true);\r\n\t\t}\r\n\t});\r\n}\r\n");
          // validateInput checks in order the name, the pattern list, then the top directory,
          // stopping at the first failure. validatePatternList counts visible rows carrying a
          // rowid in the pattern div, or in the folder div when the type is not default-or-custom.
          // Example: two such rows give 2 and pass; none gives 0 and shows NO_PATTERN.
          out.write("\r\nfunction validateInput() {\r\n\tif (!validateField(\"name\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validatePatternList()) {\r\n\t\treturn false;\r\n\t}\r\n\tif (!validateTopDir()) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n\r\nfunction validatePatternList() {\r\n\tvar rowCount = 0;\r\n\tlet divName = \"patternsDiv\";\r\n\tlet typeValue = $(\"input:radio[name='typeOption']:checked\").val();\r\n\tif (!isDefaultOrCustom(typeValue)) {\r\n\t\tdivName = getFolderDivName();\r\n\t}\r\n\r\n\t$(\"#\" + divName + \" tr\").each(function() {\r\n\t\tlet isVisible = $(this).is(\":visible\")\r\n\r\n\t\tvar id = $(this).attr(\"rowid\");\r\n\t\tif (id != null && isVisible) {\r\n\t\t\trowCount++;\r\n\t\t}\r\n\t});\r\n\tif (rowCount > 0) {\r\n\t\treturn true;\r\n\t} else {\r\n\t\talert(NO_PATTERN);\r\n\t\treturn false;\r\n\t}\r\n}\r\n\r\nfunction validateTopDir() {\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // The top directory is required only while its field is visible; a hidden field always
          // passes.
          out.write("\r\n\tif ($(\"#topDir\").is(\":visible\") \r\n\t\t\t&& !validateFieldByID(\"topDir\", EMPTY_TOP_DIRECTORY)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n");
          out.write('\r');
          out.write('\n');
          // Hidden encryptionKeyInput field with a matching id, which isAskEncryptionKey reads and
          // promptInputEncryptionKey fills after a successful key test.
          if (_jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
          out.write("\r\n<div style=\"margin-left:5px;\">\r\n\t<h2>\r\n\t\t");
          // Heading text depends on mode: "add" writes the new-filter title and "edit" writes the
          // filter title; any other mode leaves the heading empty.
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fequal_005f0 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
          _jspx_th_logic_005fequal_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_logic_005fequal_005f0.setProperty("mode");
          _jspx_th_logic_005fequal_005f0.setValue("add");
          int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
          if (_jspx_eval_logic_005fequal_005f0 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t");
              out.print(MessageHelper.getMessage( "NEW_BACKUP_FILTER", WebResources.getRequestLocale( request ), false, false, null ));
              out.write("\r\n\t\t");
              int evalDoAfterBody = _jspx_th_logic_005fequal_005f0.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_logic_005fequal_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fequal_005f0);
          out.write("\r\n\t\t");
          org.apache.struts.taglib.nested.logic.NestedEqualTag _jspx_th_logic_005fequal_005f1 = (org.apache.struts.taglib.nested.logic.NestedEqualTag) _005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
          _jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
          _jspx_th_logic_005fequal_005f1.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_logic_005fequal_005f1.setProperty("mode");
          _jspx_th_logic_005fequal_005f1.setValue("edit");
          int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
          if (_jspx_eval_logic_005fequal_005f1 != jakarta.servlet.jsp.tagext.Tag.SKIP_BODY) {
            do {
              out.write("\r\n\t\t\t");
              out.print(MessageHelper.getMessage( "BACKUP_FILTER", WebResources.getRequestLocale( request ), false, false, null ));
              out.write("\r\n\t\t");
              int evalDoAfterBody = _jspx_th_logic_005fequal_005f1.doAfterBody();
              if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
                break;
            } while (true);
          }
          if (_jspx_th_logic_005fequal_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005flogic_005fequal_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_logic_005fequal_005f1);
          out.write("\r\n\t\t");
          out.write("\r\n\t\t");
          out.write("\r\n\t</h2>\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n\t");
          // Hidden filterId carries the filter's id through the form post.
          if (_jspx_meth_nested_005fhidden_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Hidden resetTree field with an id, so changeType can set it to true when the top
          // directory is cleared.
          if (_jspx_meth_nested_005fhidden_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t");
          // Filter name field bound to the bean's name property and given the filter-settings
          // write privilege name.
          TextTag _jspx_th_nested_005ftext_005f0 = (TextTag) _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.get(TextTag.class);
          _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005ftext_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005ftext_005f0.setProperty("name");
          _jspx_th_nested_005ftext_005f0.setSize("50");
          _jspx_th_nested_005ftext_005f0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
          if (_jspx_th_nested_005ftext_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
          out.write("\r\n</div>\r\n<div class=\"cbs-main_container\">\r\n\t<img style=\"vertical-align: middle\" src=\"/cbs/images/ico_info_16.png\"/>\r\n\t");
          // The hints heading is written here, while the span below starts empty and is filled by
          // loadHints on document ready.
          out.print(MessageHelper.getMessage( "HINTS", WebResources.getRequestLocale( request ), false, false, null ));
          out.write("\r\n\t<br/>\r\n\t<span id=\"hints-span\">\r\n\t");
          out.write("\r\n\t</span>\r\n</div>\r\n");
          out.write("\r\n<div class=\"cbs-main_container\">\r\n\t<h3>");
          out.print(MessageHelper.getMessage( "TYPE", WebResources.getRequestLocale( request ), false, false, null ));
          out.write("</h3>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
          // Include radio bound to property include with value INCLUDE, the same value
          // changeIncludeExclude compares against to pick the include source-type list.
          RadioTag _jspx_th_nested_005fradio_005f0 = (RadioTag) _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody_005fwritePrivileges.get(RadioTag.class);
          _jspx_th_nested_005fradio_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradio_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fradio_005f0.setProperty("include");
          _jspx_th_nested_005fradio_005f0.setValue("INCLUDE");
          _jspx_th_nested_005fradio_005f0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_005fradio_005f0 = _jspx_th_nested_005fradio_005f0.doStartTag();
          if (_jspx_th_nested_005fradio_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody_005fwritePrivileges.reuse(_jspx_th_nested_005fradio_005f0);
          out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
          out.print(MessageHelper.getMessage( "INCLUDE_ONLY", WebResources.getRequestLocale( request ), false, false, null ));
          out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
          // Exclude radio for the same include property; choosing it makes changeIncludeExclude
          // show the exclude list and the elements with class exclude.
          RadioTag _jspx_th_nested_005fradio_005f1 = (RadioTag) _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody_005fwritePrivileges.get(RadioTag.class);
          _jspx_th_nested_005fradio_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradio_005f1.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fradio_005f1.setProperty("include");
          _jspx_th_nested_005fradio_005f1.setValue("EXCLUDE");
          _jspx_th_nested_005fradio_005f1.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_005fradio_005f1 = _jspx_th_nested_005fradio_005f1.doStartTag();
          if (_jspx_th_nested_005fradio_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody_005fwritePrivileges.reuse(_jspx_th_nested_005fradio_005f1);
          out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
          out.print(MessageHelper.getMessage( "EXCLUDE", WebResources.getRequestLocale( request ), false, false, null ));
          out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t<div id=\"includeSourceType\" class=\"cbs-dropdown\">\r\n\t\t");
          // Include source-type select, with options from includeSourceTypeList. The script finds
          // both selects through names ending in SourceType and toggles them through the ids of
          // their wrapping divs, so those ids and name suffixes must stay as they are.
          SelectTag _jspx_th_nested_005fselect_005f0 = (SelectTag) _005fjspx_005ftagPool_005fnested_005fselect_005foptionsProperty_005fproperty_005fnobody_005fwritePrivileges.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fselect_005f0.setOptionsProperty("includeSourceTypeList");
          _jspx_th_nested_005fselect_005f0.setProperty("includeSourceType");
          _jspx_th_nested_005fselect_005f0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_005fselect_005f0 = _jspx_th_nested_005fselect_005f0.doStartTag();
          if (_jspx_th_nested_005fselect_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005fnested_005fselect_005foptionsProperty_005fproperty_005fnobody_005fwritePrivileges.reuse(_jspx_th_nested_005fselect_005f0);
          out.write("\r\n\t</div>\r\n\t<div id=\"excludeSourceType\" class=\"cbs-dropdown\">\r\n\t\t");
          // Exclude source-type select, with options from excludeSourceTypeList, shown instead of
          // the include select while exclude is chosen.
          SelectTag _jspx_th_nested_005fselect_005f1 = (SelectTag) _005fjspx_005ftagPool_005fnested_005fselect_005foptionsProperty_005fproperty_005fnobody_005fwritePrivileges.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f1.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fselect_005f1.setOptionsProperty("excludeSourceTypeList");
          _jspx_th_nested_005fselect_005f1.setProperty("excludeSourceType");
          _jspx_th_nested_005fselect_005f1.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_005fselect_005f1 = _jspx_th_nested_005fselect_005f1.doStartTag();
          if (_jspx_th_nested_005fselect_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005fnested_005fselect_005foptionsProperty_005fproperty_005fnobody_005fwritePrivileges.reuse(_jspx_th_nested_005fselect_005f1);
          out.write("\r\n\t</div>\r\n</div>\r\n");
          // Match-mode section choosing NAME or PATH for property matchMode; showHideMatchNamePath
          // hides this block by its id.
          out.write("\r\n<div id=\"matchNamePath\" class=\"cbs-main_container\">\r\n\t<h3>");
          out.print(MessageHelper.getMessage( "MATCH_FILE_FOLDER", WebResources.getRequestLocale( request ), false, false, null ));
          out.write("</h3>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
          RadioTag _jspx_th_nested_005fradio_005f2 = (RadioTag) _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody_005fwritePrivileges.get(RadioTag.class);
          _jspx_th_nested_005fradio_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradio_005f2.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fradio_005f2.setProperty("matchMode");
          _jspx_th_nested_005fradio_005f2.setValue("NAME");
          _jspx_th_nested_005fradio_005f2.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_005fradio_005f2 = _jspx_th_nested_005fradio_005f2.doStartTag();
          if (_jspx_th_nested_005fradio_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody_005fwritePrivileges.reuse(_jspx_th_nested_005fradio_005f2);
          out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
          out.print(MessageHelper.getMessage( "NAME", WebResources.getRequestLocale( request ), false, false, null ));
          out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
          RadioTag _jspx_th_nested_005fradio_005f3 = (RadioTag) _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody_005fwritePrivileges.get(RadioTag.class);
          _jspx_th_nested_005fradio_005f3.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradio_005f3.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fradio_005f3.setProperty("matchMode");
          _jspx_th_nested_005fradio_005f3.setValue("PATH");
          _jspx_th_nested_005fradio_005f3.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_005fradio_005f3 = _jspx_th_nested_005fradio_005f3.doStartTag();
          if (_jspx_th_nested_005fradio_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fproperty_005fnobody_005fwritePrivileges.reuse(_jspx_th_nested_005fradio_005f3);
          out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
          out.print(MessageHelper.getMessage( "PATH", WebResources.getRequestLocale( request ), false, false, null ));
          out.write("\r\n\t\t</label>\r\n\t</div>\r\n</div>\r\n");
          out.write('\r');
          out.write('\n');
          out.write("\r\n<div id=\"patternTypeDiv\" class=\"cbs-main_container\">\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          // Two headings share this spot; showHideMatchNamePath shows the default one and hides
          // the exclude-folder one by id.
          out.write("\r\n\t<h3 id=\"patternTypeDefaultLabel\">");
          out.print(MessageHelper.getMessage( "MATCH_FILE_OR_FOLDER_NAMES_BY", WebResources.getRequestLocale( request ), false, false, null ));
          out.write("</h3>\r\n\t<h3 id=\"patternTypeExcludeFolderLabel\">");
          out.print(MessageHelper.getMessage( "BY", WebResources.getRequestLocale( request ), false, false, null ));
          out.write("</h3>\r\n\t");
          out.write("\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
          // DEFAULT type radio; its id equals its value, and onchange passes the value to
          // changeType, which re-enables the type select.
          RadioTag _jspx_th_nested_005fradio_005f4 = (RadioTag) _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fstyleId_005fonchange_005fproperty_005fnobody_005fwritePrivileges.get(RadioTag.class);
          _jspx_th_nested_005fradio_005f4.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradio_005f4.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fradio_005f4.setProperty("typeOption");
          _jspx_th_nested_005fradio_005f4.setValue("DEFAULT");
          _jspx_th_nested_005fradio_005f4.setStyleId("DEFAULT");
          _jspx_th_nested_005fradio_005f4.setOnchange("changeType(this.value)");
          _jspx_th_nested_005fradio_005f4.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_005fradio_005f4 = _jspx_th_nested_005fradio_005f4.doStartTag();
          if (_jspx_th_nested_005fradio_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fstyleId_005fonchange_005fproperty_005fnobody_005fwritePrivileges.reuse(_jspx_th_nested_005fradio_005f4);
          out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
          if (_jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t\t<div class=\"cbs-dropdown\">\r\n\t\t\t\t");
          // Type select with id type, options from typeList; changeType and changeSourceType
          // enable or disable it by that id.
          SelectTag _jspx_th_nested_005fselect_005f2 = (SelectTag) _005fjspx_005ftagPool_005fnested_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fnobody_005fwritePrivileges.get(SelectTag.class);
          _jspx_th_nested_005fselect_005f2.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fselect_005f2.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fselect_005f2.setOptionsProperty("typeList");
          _jspx_th_nested_005fselect_005f2.setProperty("type");
          _jspx_th_nested_005fselect_005f2.setStyleId("type");
          _jspx_th_nested_005fselect_005f2.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_005fselect_005f2 = _jspx_th_nested_005fselect_005f2.doStartTag();
          if (_jspx_th_nested_005fselect_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005fnested_005fselect_005fstyleId_005foptionsProperty_005fproperty_005fnobody_005fwritePrivileges.reuse(_jspx_th_nested_005fselect_005f2);
          out.write("\r\n\t\t\t</div>\r\n\t\t</label>\r\n\t</div>\r\n\t<div>\r\n\t\t<label class=\"cbs-radiobtn\">\r\n\t\t\t");
          // CUSTOM type radio; selecting it makes changeType disable the type select.
          RadioTag _jspx_th_nested_005fradio_005f5 = (RadioTag) _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fstyleId_005fonchange_005fproperty_005fnobody_005fwritePrivileges.get(RadioTag.class);
          _jspx_th_nested_005fradio_005f5.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fradio_005f5.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fradio_005f5.setProperty("typeOption");
          _jspx_th_nested_005fradio_005f5.setValue("CUSTOM");
          _jspx_th_nested_005fradio_005f5.setStyleId("CUSTOM");
          _jspx_th_nested_005fradio_005f5.setOnchange("changeType(this.value)");
          _jspx_th_nested_005fradio_005f5.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_005fradio_005f5 = _jspx_th_nested_005fradio_005f5.doStartTag();
          if (_jspx_th_nested_005fradio_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005fnested_005fradio_005fvalue_005fstyleId_005fonchange_005fproperty_005fnobody_005fwritePrivileges.reuse(_jspx_th_nested_005fradio_005f5);
          out.write("\r\n\t\t\t<div class=\"cbs-radiobtn-control\"></div>\r\n\t\t\t");
          if (_jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t\t</label>\r\n\t</div>\r\n\t");
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write('\r');
          out.write('\n');
          out.write('\t');
          out.write("\r\n</div>");
          out.write("\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
          // Copies EditGwsFilterBean into request scope as ListTableBeanRoot so the included
          // list-table page can find the bean in request scope.
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f0 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_005fto_005fname_005fid_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
          _jspx_th_bean_005fdefine_005f0.setName("EditGwsFilterBean");
          _jspx_th_bean_005fdefine_005f0.setToScope("request");
          int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
          if (_jspx_th_bean_005fdefine_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005fbean_005fdefine_005fto_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f0);
          java.lang.Object listTableRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
          out.write("\r\n\t\t<div id=\"patternsDiv\">\r\n\t\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t\t\t");
          // Sets ListTableBeanNest to "listPatterns" in request scope just before the first
          // list-table include, which renders the pattern rows that validatePatternList counts.
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f1 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fdefine_005f1.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_bean_005fdefine_005f1.setId("ListTableBeanNest");
          _jspx_th_bean_005fdefine_005f1.setValue("listPatterns");
          _jspx_th_bean_005fdefine_005f1.setType("java.lang.String");
          _jspx_th_bean_005fdefine_005f1.setToScope("request");
          int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
          if (_jspx_th_bean_005fdefine_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f1);
          java.lang.String listTableNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
          out.write("\r\n\t\t\t");
          // Includes the shared list-table page without flushing first; it reads whatever
          // ListTableBeanNest holds at this moment.
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
          // The system-label div starts hidden, and its id must equal what getFolderDivName
          // returns for the show/hide and row-count logic to find it.
          out.write("\r\n\t\t</div>\r\n\t\t<div id=\"gmailSysLabelDiv\" style=\"display: none;\">\r\n\t\t\t<h3>\r\n\t\t\t\t");
          out.print(MessageHelper.getMessage( "GWS_EXCLUDE_FILTER_GMAIL_SYSTEM_LABEL", WebResources.getRequestLocale( request ), false, false, null ));
          // The tooltip sits in a span with class exclude, so changeIncludeExclude shows it only
          // while exclude is chosen.
          out.write("\r\n\t\t\t\t<!--tooltip-->\r\n\t\t\t\t<span class=\"exclude\">\r\n\t\t\t\t\t<a href=\"#\" class=\"tooltip\">\r\n\t\t\t\t\t\t<img src=\"/cbs/images/ico_tooltip.png\"/>\r\n\t\t\t\t\t\t<span>This filter excludes messages that have any of the selected Gmail system labels. If a message has only one or more of these labels and no other labels, it will be excluded from the backup. If the message contains any additional labels besides those selected, it will not be excluded and will be included in the backup.</span>\r\n\t\t\t\t\t</a>\r\n\t\t\t\t</span>\r\n\t\t\t\t<!--tooltip-->\r\n\t\t\t</h3>\r\n\t\t\t");
          // Replaces ListTableBeanNest with "listGmailSystemLabels" before the second include;
          // this override must come after the first include, or both tables would render the same
          // list.
          org.apache.struts.taglib.bean.DefineTag _jspx_th_bean_005fdefine_005f2 = (org.apache.struts.taglib.bean.DefineTag) _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid_005fnobody.get(org.apache.struts.taglib.bean.DefineTag.class);
          _jspx_th_bean_005fdefine_005f2.setPageContext(_jspx_page_context);
          _jspx_th_bean_005fdefine_005f2.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_bean_005fdefine_005f2.setId("ListTableBeanNest");
          _jspx_th_bean_005fdefine_005f2.setValue("listGmailSystemLabels");
          _jspx_th_bean_005fdefine_005f2.setType("java.lang.String");
          _jspx_th_bean_005fdefine_005f2.setToScope("request");
          int _jspx_eval_bean_005fdefine_005f2 = _jspx_th_bean_005fdefine_005f2.doStartTag();
          if (_jspx_th_bean_005fdefine_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005fbean_005fdefine_005fvalue_005ftype_005ftoScope_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f2);
          listTableNest = (java.lang.String) _jspx_page_context.findAttribute("ListTableBeanNest");
          out.write("\r\n\t\t\t");
          org.apache.jasper.runtime.JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
          out.write("\r\n\t\t</div>\r\n\t</div>\r\n\t<div id=\"applyToContainer\" class=\"cbs-main_container\">\r\n\t\t<h3>");
          if (_jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("</h3>\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
          out.print(MessageHelper.getMessage( "APPLY_THIS_FILTER_TO_ALL_FILES_OR_FOLDER_IN", WebResources.getRequestLocale( request ), false, false, null ));
          out.write("\r\n\t\t<br/>\r\n\t\t");
          // Top-directory display field with id topDir; document ready disables it, and it is
          // re-enabled only inside the showChangeTopDir callback just before submit.
          TextTag _jspx_th_nested_005ftext_005f1 = (TextTag) _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fwritePrivileges_005fnobody.get(TextTag.class);
          _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005ftext_005f1.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005ftext_005f1.setProperty("topDirDisplay");
          _jspx_th_nested_005ftext_005f1.setSize("50");
          _jspx_th_nested_005ftext_005f1.setStyleId("topDir");
          _jspx_th_nested_005ftext_005f1.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
          if (_jspx_th_nested_005ftext_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fwritePrivileges_005fnobody.reuse(_jspx_th_nested_005ftext_005f1);
          // Browse button; its click runs showChangeTopDir with the button, whose form is the one
          // submitted.
          out.write("\r\n\t\t<input type=\"button\" id=\"topDirChange\" class=\"cbs-grey_button\" onclick=\"javascript:showChangeTopDir(this)\" value=\"");
          if (_jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\">\r\n\t\t");
          out.write("\r\n\t\t");
          // The applyTo block that showHideApplyTo and changeSourceType show or hide by id.
          out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<div id=\"applyTo\">\r\n\t<div class=\"cbs-break\"></div>\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
          if (_jspx_meth_bean_005fmessage_005f6(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("<br/>\r\n\t<label class=\"cbs-checkbox\" style=\"margin-right: 15px;\">\r\n\t\t");
          // applyToFile checkbox; its click passes the other box's id, applyToDir, to
          // changeApplyTo so that unchecking both is undone.
          CheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (CheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_005fstyleId_005fonclick_005fproperty_005fnobody_005fwritePrivileges.get(CheckboxTag.class);
          _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fcheckbox_005f0.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fcheckbox_005f0.setProperty("applyToFile");
          _jspx_th_nested_005fcheckbox_005f0.setValue("true");
          _jspx_th_nested_005fcheckbox_005f0.setStyleId("applyToFile");
          _jspx_th_nested_005fcheckbox_005f0.setOnclick("changeApplyTo('applyToDir')");
          _jspx_th_nested_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_005fcheckbox_005f0 = _jspx_th_nested_005fcheckbox_005f0.doStartTag();
          if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005fnested_005fcheckbox_005fstyleId_005fonclick_005fproperty_005fnobody_005fwritePrivileges.reuse(_jspx_th_nested_005fcheckbox_005f0);
          out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
          if (_jspx_meth_bean_005fmessage_005f7(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t</label>\r\n\t<label class=\"cbs-checkbox\" style=\"margin-right: 15px;\">\r\n\t\t");
          // applyToDir checkbox, mirroring applyToFile with applyToFile as the box that gets
          // re-checked.
          CheckboxTag _jspx_th_nested_005fcheckbox_005f1 = (CheckboxTag) _005fjspx_005ftagPool_005fnested_005fcheckbox_005fstyleId_005fonclick_005fproperty_005fnobody_005fwritePrivileges.get(CheckboxTag.class);
          _jspx_th_nested_005fcheckbox_005f1.setPageContext(_jspx_page_context);
          _jspx_th_nested_005fcheckbox_005f1.setParent(_jspx_th_nested_005froot_005f0);
          _jspx_th_nested_005fcheckbox_005f1.setProperty("applyToDir");
          _jspx_th_nested_005fcheckbox_005f1.setValue("true");
          _jspx_th_nested_005fcheckbox_005f1.setStyleId("applyToDir");
          _jspx_th_nested_005fcheckbox_005f1.setOnclick("changeApplyTo('applyToFile')");
          _jspx_th_nested_005fcheckbox_005f1.setWritePrivileges(PrivilegeConstant$Privilege.SourceSettingsFilter.getWriteName());
          int _jspx_eval_nested_005fcheckbox_005f1 = _jspx_th_nested_005fcheckbox_005f1.doStartTag();
          if (_jspx_th_nested_005fcheckbox_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
            return;
          _005fjspx_005ftagPool_005fnested_005fcheckbox_005fstyleId_005fonclick_005fproperty_005fnobody_005fwritePrivileges.reuse(_jspx_th_nested_005fcheckbox_005f1);
          out.write("\r\n\t\t<div class=\"cbs-checkbox-control\"></div>\r\n\t\t");
          if (_jspx_meth_bean_005fmessage_005f8(_jspx_th_nested_005froot_005f0, _jspx_page_context))
            return;
          out.write("\r\n\t</label>\r\n</div>");
          out.write("\r\n\t</div>\r\n</div>\r\n");
          // The root tag's doAfterBody decides whether the whole body is written again; anything
          // but EVAL_BODY_AGAIN ends the loop.
          int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
          if (evalDoAfterBody != jakarta.servlet.jsp.tagext.IterationTag.EVAL_BODY_AGAIN)
            break;
        } while (true);
        // Restores the page writer only when a body buffer was pushed, matching the earlier
        // startBufferedBody.
        if (_jspx_eval_nested_005froot_005f0 != jakarta.servlet.jsp.tagext.Tag.EVAL_BODY_INCLUDE) {
          out = _jspx_page_context.popBody();
        }
      }
      // The root handler goes back to its pool after its end tag, as long as that tag did not ask
      // to skip the page.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
        return;
      _005fjspx_005ftagPool_005fnested_005froot_005fname.reuse(_jspx_th_nested_005froot_005f0);
    } catch (java.lang.Throwable t) {
      // SkipPageException is swallowed as a normal stop. For other errors the buffer is flushed if
      // the response is already committed, otherwise cleared so partial output is not sent, and
      // handlePageException deals with the error; a failure before a PageContext exists is wrapped
      // in ServletException.
      if (!(t instanceof jakarta.servlet.jsp.SkipPageException)){
        out = _jspx_out;
        if (out != null && out.getBufferSize() != 0)
          try {
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          } catch (java.io.IOException e) {}
        if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
        else throw new ServletException(t);
      }
    } finally {
      // Runs on every path, including early returns, so the PageContext goes back to the factory
      // once per request.
      _jspxFactory.releasePageContext(_jspx_page_context);
    }
  }

  /**
   * Writes the bean's mode property inside the readOnly check. It returns true only when the tag
   * asks to skip the page, telling _jspService to stop; otherwise the handler is returned to its
   * pool.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_logic_005fnotEqual_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:write
    org.apache.struts.taglib.nested.bean.NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (org.apache.struts.taglib.nested.bean.NestedWriteTag) _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.bean.NestedWriteTag.class);
    _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fwrite_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_logic_005fnotEqual_005f0);
    _jspx_th_nested_005fwrite_005f0.setProperty("mode");
    int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
    if (_jspx_th_nested_005fwrite_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005fwrite_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
    return false;
  }

  /**
   * Writes the encryption-key prompt message for the dialog inside a JavaScript string; true means
   * skip the page.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f0 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_005fkey_005fnobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_javascript_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.source.InputEncryptionKeyMsg");
    int _jspx_eval_javascript_005fmessage_005f0 = _jspx_th_javascript_005fmessage_005f0.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fjavascript_005fmessage_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the empty-field message shown when OK is pressed with no key entered; true means skip
   * the page.
   */
  private boolean _jspx_meth_javascript_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  javascript:message
    com.ixdaria.atl.taglib.javascript.MessageTag _jspx_th_javascript_005fmessage_005f1 = (com.ixdaria.atl.taglib.javascript.MessageTag) _005fjspx_005ftagPool_005fjavascript_005fmessage_005fkey_005fnobody.get(com.ixdaria.atl.taglib.javascript.MessageTag.class);
    _jspx_th_javascript_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_javascript_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_javascript_005fmessage_005f1.setKey("jsp.system.config.serverSettings.EmptyField");
    int _jspx_eval_javascript_005fmessage_005f1 = _jspx_th_javascript_005fmessage_005f1.doStartTag();
    if (_jspx_th_javascript_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fjavascript_005fmessage_005fkey_005fnobody.reuse(_jspx_th_javascript_005fmessage_005f1);
    return false;
  }

  /**
   * Writes the hidden encryptionKeyInput field with an id; true means skip the page.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f0.setProperty("encryptionKeyInput");
    _jspx_th_nested_005fhidden_005f0.setStyleId("encryptionKeyInput");
    int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
    if (_jspx_th_nested_005fhidden_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005fhidden_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f0);
    return false;
  }

  /**
   * Writes the hidden filterId field without an id; true means skip the page.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f1 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f1.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f1.setProperty("filterId");
    int _jspx_eval_nested_005fhidden_005f1 = _jspx_th_nested_005fhidden_005f1.doStartTag();
    if (_jspx_th_nested_005fhidden_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005fhidden_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f1);
    return false;
  }

  /**
   * Writes the hidden resetTree field with its id; true means skip the page.
   */
  private boolean _jspx_meth_nested_005fhidden_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  nested:hidden
    org.apache.struts.taglib.nested.html.NestedHiddenTag _jspx_th_nested_005fhidden_005f2 = (org.apache.struts.taglib.nested.html.NestedHiddenTag) _005fjspx_005ftagPool_005fnested_005fhidden_005fstyleId_005fproperty_005fnobody.get(org.apache.struts.taglib.nested.html.NestedHiddenTag.class);
    _jspx_th_nested_005fhidden_005f2.setPageContext(_jspx_page_context);
    _jspx_th_nested_005fhidden_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_nested_005fhidden_005f2.setProperty("resetTree");
    _jspx_th_nested_005fhidden_005f2.setStyleId("resetTree");
    int _jspx_eval_nested_005fhidden_005f2 = _jspx_th_nested_005fhidden_005f2.doStartTag();
    if (_jspx_th_nested_005fhidden_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fnested_005fhidden_005fstyleId_005fproperty_005fnobody.reuse(_jspx_th_nested_005fhidden_005f2);
    return false;
  }

  /**
   * Writes the filter-name heading from the Struts message resources; true means skip the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f0 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f0.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.source.filter.Name");
    int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
    if (_jspx_th_bean_005fmessage_005f0.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
    return false;
  }

  /**
   * Writes the label beside the DEFAULT type radio; true means skip the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f1 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f1.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.source.filter.Simple");
    int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
    if (_jspx_th_bean_005fmessage_005f1.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
    return false;
  }

  /**
   * Writes the label beside the CUSTOM type radio; true means skip the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f2 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f2.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.source.filter.Regex");
    int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
    if (_jspx_th_bean_005fmessage_005f2.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
    return false;
  }

  /**
   * Writes the heading of the pattern table section; true means skip the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f3 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f3.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.source.filter.Patterns");
    int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
    if (_jspx_th_bean_005fmessage_005f3.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
    return false;
  }

  /**
   * Writes the heading of the apply-to container; true means skip the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f4 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f4.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.source.filter.applyFilter.Title");
    int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
    if (_jspx_th_bean_005fmessage_005f4.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f4);
    return false;
  }

  /**
   * Writes the Browse button's value attribute; true means skip the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f5 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f5.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.usr.runDirect.Browse");
    int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
    if (_jspx_th_bean_005fmessage_005f5.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f5);
    return false;
  }

  /**
   * Writes the label above the two apply-to checkboxes; true means skip the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f6 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f6.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f6.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f6.setKey("jsp.obs.access.user.backupSets.source.filter.ApplyTo");
    int _jspx_eval_bean_005fmessage_005f6 = _jspx_th_bean_005fmessage_005f6.doStartTag();
    if (_jspx_th_bean_005fmessage_005f6.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f6);
    return false;
  }

  /**
   * Writes the label beside the applyToFile checkbox; true means skip the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f7 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f7.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f7.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f7.setKey("jsp.obs.access.user.backupSets.source.filter.File");
    int _jspx_eval_bean_005fmessage_005f7 = _jspx_th_bean_005fmessage_005f7.doStartTag();
    if (_jspx_th_bean_005fmessage_005f7.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f7);
    return false;
  }

  /**
   * Writes the label beside the applyToDir checkbox; true means skip the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(jakarta.servlet.jsp.tagext.JspTag _jspx_th_nested_005froot_005f0, jakarta.servlet.jsp.PageContext _jspx_page_context)
          throws java.lang.Throwable {
    jakarta.servlet.jsp.PageContext pageContext = _jspx_page_context;
    //  bean:message
    org.apache.struts.taglib.bean.MessageTag _jspx_th_bean_005fmessage_005f8 = (org.apache.struts.taglib.bean.MessageTag) _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.get(org.apache.struts.taglib.bean.MessageTag.class);
    _jspx_th_bean_005fmessage_005f8.setPageContext(_jspx_page_context);
    _jspx_th_bean_005fmessage_005f8.setParent((jakarta.servlet.jsp.tagext.Tag) _jspx_th_nested_005froot_005f0);
    _jspx_th_bean_005fmessage_005f8.setKey("jsp.obs.access.user.backupSets.source.filter.Folder");
    int _jspx_eval_bean_005fmessage_005f8 = _jspx_th_bean_005fmessage_005f8.doStartTag();
    if (_jspx_th_bean_005fmessage_005f8.doEndTag() == jakarta.servlet.jsp.tagext.Tag.SKIP_PAGE)
      return true;
    _005fjspx_005ftagPool_005fbean_005fmessage_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f8);
    return false;
  }
}
