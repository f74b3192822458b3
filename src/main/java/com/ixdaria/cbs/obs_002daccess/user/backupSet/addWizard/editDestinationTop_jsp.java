/*
 * Renders the destination step of the backup-set wizard as an HTML fragment, for both adding and
 * editing, reading its data from the EditBackupSetBean attribute through Struts nested tags.
 * _jspService follows a fixed order: it checks the HTTP method and sets up the page context. It
 * then opens a nested root on EditBackupSetBean and a nested property on its destinations, and
 * stores request-scope aliases (ListTableBeanRoot, BSetForm, EditBSetBean) that later lookups
 * depend on. The backup-set type, the server-run flag and the add/edit mode decide which selects,
 * checkboxes and included list tables appear, and which client-side functions are emitted. Tag
 * handlers come from pools created in _jspInit and released in _jspDestroy, and each private
 * helper returns true only when its tag asks to skip the rest of the page.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.core.util.MessageHelper;
import com.ixdaria.obx.core.ObxMessages;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.IterationTag;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import java.io.IOException;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.tomcat.InstanceManager;

/**
 * One servlet instance serves every request, so the pools and the two lazily created factory
 * fields are its only instance state. All per-request state lives in the locals of _jspService.
 * The Jasper source interfaces let the container ask for the page's dependant files and imports.
 */
public final class editDestinationTop_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * Shared factory that hands out the PageContext at the start of each request and takes it back
   * in the finally block.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();

  /**
   * Maps each included page path to a recorded modification time. The container compares these
   * with the files' current times to tell whether this page is out of date.
   */
  private static Map<String, Long> dependantTimestamps;
  
  static
  {
    // Sized for the two entries put right after it.
    dependantTimestamps = new HashMap<String, Long>(2);
    dependantTimestamps.put("/obs-access/user/backupSet/destination/listAllDestinations.jsp", 1672913718951L);
    dependantTimestamps.put("/obs-access/user/backupSet/destination/destination.jsp", 1754461512024L);
  }
  /**
   * Returned unchanged by getPackageImports and getClassImports. LinkedHashSet keeps the entries
   * in the order they are added.
   */
  private static final Set<String> packageImports;
  private static final Set<String> classImports;
  static
  {
    packageImports = new LinkedHashSet<String>(4);
    packageImports.add("jakarta.servlet");
    packageImports.add("jakarta.servlet.http");
    packageImports.add("jakarta.servlet.jsp");
    classImports = new LinkedHashSet<String>(11);
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationsBean");
    classImports.add("com.ixdaria.atl.jsp.IConstant");
    classImports.add("com.ixdaria.cbs.core.util.ObxResHelper");
    classImports.add("com.ixdaria.obx.core.ObxRes");
    classImports.add("com.ixdaria.obx.cxp.obs.BackupSet");
    classImports.add("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
    classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    classImports.add("com.ixdaria.cbs.Resource");
  }

  /**
   * Each distinct tag usage has its own pool: a handler is taken with get, configured with
   * setters, run, and handed back with reuse, so handler objects are recycled across requests.
   * selectTagPool and concurrencySelectTagPool both hold SelectTag handlers but are kept apart.
   * The same holds for defineTagPool, beanDefineTagPool and listTableDefineTagPool, which all hold
   * DefineTag handlers.
   */
  private TagHandlerPool messageTagPool;
  private TagHandlerPool rootTagPool;
  private TagHandlerPool propertyTagPool;
  private TagHandlerPool defineTagPool;
  private TagHandlerPool beanDefineTagPool;
  private TagHandlerPool equalTagPool;
  private TagHandlerPool selectTagPool;
  private TagHandlerPool notEqualTagPool;
  private TagHandlerPool concurrencySelectTagPool;
  private TagHandlerPool serverRunNotEqualTagPool;
  private TagHandlerPool destinationSelectTagPool;
  private TagHandlerPool listTableDefineTagPool;
  private TagHandlerPool checkboxTagPool;

  /**
   * Built on first use with double-checked locking. volatile makes the fully built object visible
   * to threads that read the field without entering the synchronized block.
   */
  private volatile ExpressionFactory el_expressionfactory;
  private volatile InstanceManager _jsp_instancemanager;

  public Map<String, Long> getDependants()
  {
    return dependantTimestamps;
  }
  public Set<String> getPackageImports()
  {
    return packageImports;
  }
  public Set<String> getClassImports()
  {
    return classImports;
  }
  /**
   * Returning false lets unresolved EL identifiers evaluate quietly instead of raising an error.
   */
  public boolean getErrorOnELNotFound()
  {
    return false;
  }

  /**
   * The second null check inside the lock stops two threads that both saw null from each creating
   * a factory.
   */
  public ExpressionFactory _jsp_getExpressionFactory() {
    if (el_expressionfactory == null) {
      synchronized (this) {
        if (el_expressionfactory == null) {
          el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return el_expressionfactory;
  }

  /**
   * Same double-checked pattern as the expression factory, here holding the instance manager for
   * this servlet's config.
   */
  public InstanceManager _jsp_getInstanceManager() {
    if (_jsp_instancemanager == null) {
      synchronized (this) {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }

  /**
   * Runs once before any request. Every pool used by _jspService and the helpers must be assigned
   * here; otherwise the first get on that field would throw a NullPointerException.
   */
  public void _jspInit()
  {
    this.messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.rootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.propertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.beanDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.notEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.concurrencySelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.serverRunNotEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.destinationSelectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.listTableDefineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    this.checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }

  /**
   * Releases every pool, which lets the pooled handlers run their release callbacks. No request
   * may touch the pools after this.
   */
  public void _jspDestroy()
  {
    this.messageTagPool.release();
    this.rootTagPool.release();
    this.propertyTagPool.release();
    this.defineTagPool.release();
    this.beanDefineTagPool.release();
    this.equalTagPool.release();
    this.selectTagPool.release();
    this.notEqualTagPool.release();
    this.concurrencySelectTagPool.release();
    this.serverRunNotEqualTagPool.release();
    this.destinationSelectTagPool.release();
    this.listTableDefineTagPool.release();
    this.checkboxTagPool.release();
  }

  /**
   * Writes the whole fragment for one request. out may be swapped temporarily for a body buffer by
   * nested body tags. Whenever a helper or a doEndTag reports SKIP_PAGE, the method returns at
   * once and the remaining markup is not written, while the finally block still gives the page
   * context back.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
        throws IOException, ServletException {

    // Error dispatches skip the method check, so the page can still render as an error page
    // whatever the original request method was.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
      final String _jspx_method = request.getMethod();
      // OPTIONS is answered with the Allow header alone and no body.
      if ("OPTIONS".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT, gets 405 with the same Allow list.
      if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
        response.setHeader("Allow","GET, HEAD, POST, OPTIONS");
        response.sendError(HttpServletResponse.SC_METHOD_NOT_ALLOWED, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }

    final PageContext pageContext;
    JspWriter out = null;
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;


    try {
      // The content type is set before the page context exists, so the writer it creates encodes
      // in UTF-8.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session is required, an 8192-character buffer, and
      // auto-flush when that buffer fills.
      pageContext = jspFactory.getPageContext(this, request, response,
      			null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      out = pageContext.getOut();
      _jspx_out = out;

      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      out.write("<div class=\"cbs-tab-body\">\r\n");
      out.write("\t<div style=\"margin-left:5px;\">\r\n");
      out.write("\t\t");
      out.write("\r\n");
      out.write("\t\t");
      out.write("\r\n");
      out.write("\t\t<h2>");
      // Each helper returns true when its tag signalled SKIP_PAGE, and the page then stops writing
      // at this point.
      if (_jspx_meth_bean_005fmessage_005f0(_jspx_page_context))
        return;
      out.write("</h2>\r\n");
      out.write("\t</div>\r\n");
      out.write("\t<div class=\"cbs-main_container\">\r\n");
      out.write("\t\t");

  // Nested root on EditBackupSetBean. The nested tags inside it resolve relative property names
  // starting from this bean.
  org.apache.struts.taglib.nested.NestedRootTag nestRootTagEditBSet = null;
  nestRootTagEditBSet = (org.apache.struts.taglib.nested.NestedRootTag) rootTagPool.get(org.apache.struts.taglib.nested.NestedRootTag.class);
  nestRootTagEditBSet.setPageContext(_jspx_page_context);
  nestRootTagEditBSet.setParent(null);
  nestRootTagEditBSet.setName("EditBackupSetBean");
  int nestRootTagEditBSet_doStart = nestRootTagEditBSet.doStartTag();

  // A start result other than SKIP_BODY or EVAL_BODY_INCLUDE asks for a buffered body. out is then
  // redirected into a body buffer, and the popBody after the loop must restore it.
  if (nestRootTagEditBSet_doStart != Tag.SKIP_BODY) {
    if (nestRootTagEditBSet_doStart != Tag.EVAL_BODY_INCLUDE) {
      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, nestRootTagEditBSet);
    }
    do {

      out.write("\r\n\t\t\t");

  // Moves the nesting level to the destinations property of the root bean for every nested tag
  // inside its body.
  org.apache.struts.taglib.nested.NestedPropertyTag nestedObx = null;
  nestedObx = (org.apache.struts.taglib.nested.NestedPropertyTag) propertyTagPool.get(org.apache.struts.taglib.nested.NestedPropertyTag.class);
  nestedObx.setPageContext(_jspx_page_context);
  nestedObx.setParent(nestRootTagEditBSet);
  nestedObx.setProperty("destinations");  
  int nestedObx_doStart = nestedObx.doStartTag();

  if (nestedObx_doStart != Tag.SKIP_BODY) {
    if (nestedObx_doStart != Tag.EVAL_BODY_INCLUDE) {
      out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, nestedObx);
    }
    do {

      out.write("\r\n\t\t\t\t");
      // Puts EditBackupSetBean into request scope as ListTableBeanRoot. The two validation helpers
      // near the end read the bean by that name.
      if (_jspx_meth_bean_005fdefine_005f0(nestedObx, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("\t\t\t\t");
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
      out.write("\r\n");
      // Stores the same bean as BSetForm, typed as EditBackupSetBean. The lookup just below
      // depends on this call having run first, so the two must keep this order.
      if (_jspx_meth_bean_005fdefine_005f1(nestedObx, _jspx_page_context))
        return;
      com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean bSetForm = null;
      // findAttribute searches page, request, session and application scope in that order. Every
      // branch from here on reads its type, mode and flags from this object.
      bSetForm = (com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean) _jspx_page_context.findAttribute("BSetForm");
      out.write("\r\n");
      out.write("<script type=\"text/javascript\">\r\n");
      out.write("$(function() {\r\n");
      out.write("\t");
// Mobile sets allow one custom destination only. The emitted script hides chk0 and, on any change,
// unchecks every listCustomDestinations checkbox and then re-checks the one just clicked.
if ("Mobile".equals(bSetForm.getGeneral().getType())) { 
      out.write("\r\n");
      out.write("\t\t$(\"input[name='chk0']\").hide();\r\n");
      out.write("\t\t$(\"input[type='checkbox'][name^='destinations.listCustomDestinations']\").change(\r\n");
      out.write("\t\t\tfunction(){\r\n");
      out.write("\t\t\t\t");
      out.write(" \r\n");
      out.write("\t\t\t\t");
      out.write("\r\n");
      out.write("\t\t\t\t$(\"input[type='checkbox'][name^='destinations.listCustomDestinations']\").prop(\"checked\", false);\r\n");
      out.write("\t\t\t\t");
      out.write("\r\n");
      out.write("\t\t\t\t$(this).prop(\"checked\", true);\r\n");
      out.write("\t\t\t}\r\n");
      out.write("\t\t);\r\n");
      out.write("\t\t");
      out.write(" \r\n");
      out.write("\t\t");
      out.write("\r\n");
      // The row index comes from the mobile settings. With an index of 2 the selector becomes
      // input[name='destinations.listCustomDestinations.rows[2].checked'], so that row starts
      // checked.
      out.write("\t\t$(\"input[name='destinations.listCustomDestinations.rows[\" + ");
      out.print( bSetForm.getGeneral().getMobile().getDestinationIdx() );
      out.write(" + \"].checked\").prop(\"checked\", true);\r\n");
      out.write("\t");
} 
      out.write("\r\n");
      out.write("});\r\n");
      out.write("\r\n");
      // The client-side test hides #concurrencySettings only for the value sequential and shows it
      // for any other value. The server-side hiding further down uses a different test:
      // display:none whenever mode is not concurrent.
      out.write("function changeMode(value) {\r\n");
      out.write("\tif (value == \"");
      out.print("sequential");
      out.write("\") {\r\n");
      out.write("\t\tsetVisible('#concurrencySettings', false);\r\n");
      out.write("\t} else {\r\n");
      out.write("\t\tsetVisible('#concurrencySettings', true);\r\n");
      out.write("\t}\r\n");
      out.write("}\r\n");
      out.write("</script>\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Mode and concurrency controls are written only for sets that are not Mobile, not
      // server-run and not one of the two database server types. A set of type Oracle Database
      // Server, for example, skips this whole block.
      if (!"Mobile".equals(bSetForm.getGeneral().getType()) && !bSetForm.getGeneral().isServerRun() && !"Oracle Database Server".equals(bSetForm.getGeneral().getType()) && !"Tibero Database Server".equals(bSetForm.getGeneral().getType())) {
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");

  // Edit-mode variant. Its selects check the DestinationSettings write privilege, while the
  // add-mode copy below checks NewBackupSetDestination.
  org.apache.struts.taglib.nested.logic.NestedEqualTag nestEqualTagEditMode = null;
  nestEqualTagEditMode = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  nestEqualTagEditMode.setPageContext(_jspx_page_context);
  nestEqualTagEditMode.setParent(nestedObx);
  nestEqualTagEditMode.setName("EditBackupSetBean");
  nestEqualTagEditMode.setProperty("mode");
  nestEqualTagEditMode.setValue("edit");
  int nestEqualTagEditMode_doStart = nestEqualTagEditMode.doStartTag();

  // This body is written inline without buffering, and it repeats only while doAfterBody returns
  // EVAL_BODY_AGAIN.
  if (nestEqualTagEditMode_doStart != Tag.SKIP_BODY) {
    do {

      out.write("\r\n");
      out.write("\t<div class=\"cbs-main_container\">\r\n");
      out.write("\t<h3>");
      if (_jspx_meth_bean_005fmessage_005f1(nestEqualTagEditMode, _jspx_page_context))
        return;
      out.write("</h3>\r\n");
      out.write("\t");
      if (_jspx_meth_bean_005fmessage_005f2(nestEqualTagEditMode, _jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t<div class=\"cbs-dropdown\">");

        // Select bound to mode, with options from modeList. The element id mode and the onchange
        // hook tie it to changeMode in the script above.
        com.ixdaria.atl.taglib.nestedpriv.SelectTag nestSelectTagEditModeList = null;
        nestSelectTagEditModeList = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        nestSelectTagEditModeList.setPageContext(_jspx_page_context);
        nestSelectTagEditModeList.setParent(nestEqualTagEditMode);
        nestSelectTagEditModeList.setOptionsProperty("modeList");
        nestSelectTagEditModeList.setProperty("mode");
        nestSelectTagEditModeList.setStyleId("mode");
        nestSelectTagEditModeList.setOnchange("changeMode(this.value)");
        nestSelectTagEditModeList.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
        nestSelectTagEditModeList.doStartTag();
        // The select has no body, so only doEndTag decides: SKIP_PAGE ends the page before the
        // handler goes back to its pool.
        if (nestSelectTagEditModeList.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        selectTagPool.reuse(nestSelectTagEditModeList);
      out.write("</div>\r\n");
      out.write("\t<div class=\"cbs-break\"></div>\r\n");
      out.write("\t<div id=\"concurrencySettings\"");

  // Adds an inline display:none to the concurrency container unless mode equals concurrent, so the
  // first render matches the chosen mode before any script runs.
  org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestNotEqualTagEditCV = null;
  nestNotEqualTagEditCV = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
  nestNotEqualTagEditCV.setPageContext(_jspx_page_context);
  nestNotEqualTagEditCV.setParent(nestEqualTagEditMode);
  nestNotEqualTagEditCV.setProperty("mode");
  nestNotEqualTagEditCV.setValue("concurrent");
  int nestNotEqualTagEditCV_doStart = nestNotEqualTagEditCV.doStartTag();

  // The body writes only an attribute fragment. It must stay between the opening div text and the
  // closing angle bracket written right after it.
  if (nestNotEqualTagEditCV_doStart != Tag.SKIP_BODY) {
    do {
      out.write(" style=\"display:none\"");
    } while (nestNotEqualTagEditCV.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
  }
  if (nestNotEqualTagEditCV.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  notEqualTagPool.reuse(nestNotEqualTagEditCV);

      out.write(">\r\n");
      out.write("\t\t");
      if (_jspx_meth_bean_005fmessage_005f3(nestEqualTagEditMode, _jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t\t<div class=\"cbs-dropdown\">\r\n");
      out.write("\t\t\t");

        // The concurrency select is bound to concurrency with options from concurrencyList. It is
        // drawn from its own pool rather than selectTagPool and has no element id or change hook.
        com.ixdaria.atl.taglib.nestedpriv.SelectTag nestSelectTagEditCVList = null;
        nestSelectTagEditCVList = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) concurrencySelectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        nestSelectTagEditCVList.setPageContext(_jspx_page_context);
        nestSelectTagEditCVList.setParent(nestEqualTagEditMode);
        nestSelectTagEditCVList.setOptionsProperty("concurrencyList");
        nestSelectTagEditCVList.setProperty("concurrency");
        nestSelectTagEditCVList.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
        nestSelectTagEditCVList.doStartTag();
        if (nestSelectTagEditCVList.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        concurrencySelectTagPool.reuse(nestSelectTagEditCVList);
      out.write("\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
      out.write("\t</div>\r\n");
    } while (nestEqualTagEditMode.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
  }
  if (nestEqualTagEditMode.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  // Handed back to the shared equal-tag pool, which later blocks of this page draw from again.
  equalTagPool.reuse(nestEqualTagEditMode);
  out.write("\r\n");

  // Add-mode twin of the block above with the same controls but no h3 heading, and with
  // NewBackupSetDestination as the write privilege.
  org.apache.struts.taglib.nested.logic.NestedEqualTag nestEqualTagAddMode = null;
  nestEqualTagAddMode = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  nestEqualTagAddMode.setPageContext(_jspx_page_context);
  nestEqualTagAddMode.setParent(nestedObx);
  nestEqualTagAddMode.setName("EditBackupSetBean");
  nestEqualTagAddMode.setProperty("mode");
  nestEqualTagAddMode.setValue("add");
  int nestEqualTagAddMode_doStart = nestEqualTagAddMode.doStartTag();
  if (nestEqualTagAddMode_doStart != Tag.SKIP_BODY) {
    do {
      out.write("\r\n");
      out.write("\t");
      out.write("\r\n");
      out.write("\t\t");
      if (_jspx_meth_bean_005fmessage_005f4(nestEqualTagAddMode, _jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t\t<div class=\"cbs-dropdown\">\r\n");
      out.write("\t\t\t");

        com.ixdaria.atl.taglib.nestedpriv.SelectTag nestSelectTagAddModeList = null;
        nestSelectTagAddModeList = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) selectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        nestSelectTagAddModeList.setPageContext(_jspx_page_context);
        nestSelectTagAddModeList.setParent(nestEqualTagAddMode);
        nestSelectTagAddModeList.setOptionsProperty("modeList");
        nestSelectTagAddModeList.setProperty("mode");
        nestSelectTagAddModeList.setStyleId("mode");
        nestSelectTagAddModeList.setOnchange("changeMode(this.value)");
        nestSelectTagAddModeList.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetDestination.getWriteName());
        nestSelectTagAddModeList.doStartTag();
        if (nestSelectTagAddModeList.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        selectTagPool.reuse(nestSelectTagAddModeList);
      out.write("\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
      out.write("\t\t<div id=\"concurrencySettings\"");

  org.apache.struts.taglib.nested.logic.NestedNotEqualTag nestNotEqualTagAddCV = null;
  nestNotEqualTagAddCV = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) notEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
  nestNotEqualTagAddCV.setPageContext(_jspx_page_context);
  nestNotEqualTagAddCV.setParent(nestEqualTagAddMode);
  nestNotEqualTagAddCV.setProperty("mode");
  nestNotEqualTagAddCV.setValue("concurrent");
  int nestNotEqualTagAddCV_doStart = nestNotEqualTagAddCV.doStartTag();
  if (nestNotEqualTagAddCV_doStart != Tag.SKIP_BODY) {
    do {
      out.write(" style=\"display:none\"");
    } while (nestNotEqualTagAddCV.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
  }
  if (nestNotEqualTagAddCV.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  notEqualTagPool.reuse(nestNotEqualTagAddCV);
      out.write(">\r\n");
      out.write("\t\t\t");
      if (_jspx_meth_bean_005fmessage_005f5(nestEqualTagAddMode, _jspx_page_context))
        return;
      out.write("<br>\r\n");
      out.write("\t\t\t<div class=\"cbs-dropdown\">\r\n");
      out.write("\t\t\t\t");

        com.ixdaria.atl.taglib.nestedpriv.SelectTag nestSelectTagAddCVList = null;
        nestSelectTagAddCVList = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) concurrencySelectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        nestSelectTagAddCVList.setPageContext(_jspx_page_context);
        nestSelectTagAddCVList.setParent(nestEqualTagAddMode);
        nestSelectTagAddCVList.setOptionsProperty("concurrencyList");
        nestSelectTagAddCVList.setProperty("concurrency");
        nestSelectTagAddCVList.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetDestination.getWriteName());
        nestSelectTagAddCVList.doStartTag();
        if (nestSelectTagAddCVList.doEndTag() == Tag.SKIP_PAGE) {
          return;
        }
        concurrencySelectTagPool.reuse(nestSelectTagAddCVList);
      out.write("\r\n");
      out.write("\t\t\t</div>\r\n");
      out.write("\t\t\t<div class=\"cbs-break\"></div>\r\n");
      out.write("\t\t</div>\r\n");
      out.write("\t");
      out.write("\r\n");
    } while (nestEqualTagAddMode.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
  }
  if (nestEqualTagAddMode.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  equalTagPool.reuse(nestEqualTagAddMode);
  out.write("\r\n");
}
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
// Server-run sets and the two database server types get a heading here in edit mode. The container
// opened here is closed later, either inside the Google Workspace branch or by the else-if branch
// that repeats this exact condition.
if ((bSetForm.getGeneral().isServerRun() || "Oracle Database Server".equals(bSetForm.getGeneral().getType()) || "Tibero Database Server".equals(bSetForm.getGeneral().getType())) && "edit".equals(bSetForm.getMode())) { 
      out.write("\r\n");
      out.write("\r\n");
      out.write("<div class=\"cbs-main_container\">\r\n");
      out.write("\t<h3>");
      if (_jspx_meth_bean_005fmessage_005f6(nestedObx, _jspx_page_context))
        return;
      out.write("</h3>\r\n");
} 
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // Stores the bean a third time, as EditBSetBean, and the next lines read it back by that
      // name.
      if (_jspx_meth_bean_005fdefine_005f2(nestedObx, _jspx_page_context))
        return;
      com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean editBSetBean = null;
      editBSetBean = (com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean) _jspx_page_context.findAttribute("EditBSetBean");
      out.write("\r\n");
      out.write("\r\n");

  // For server-run sets, a non-empty destination list produces a localized label and a select of
  // existing destinations, and an empty list produces the #noDestMessage div. The two inner tags
  // compare the same property with true and have opposite outcomes, so for any value only one of
  // them writes its body.
  org.apache.struts.taglib.nested.logic.NestedEqualTag nestEqualTagServerRun = null;
  nestEqualTagServerRun = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  nestEqualTagServerRun.setPageContext(_jspx_page_context);
  nestEqualTagServerRun.setParent(nestedObx);
  nestEqualTagServerRun.setName("EditBackupSetBean");
  nestEqualTagServerRun.setProperty("general.serverRun");
  nestEqualTagServerRun.setValue("true");
  int nestEqualTagServerRun_doStart = nestEqualTagServerRun.doStartTag();
  if (nestEqualTagServerRun_doStart != Tag.SKIP_BODY) {
 	do {
      out.write("\r\n");

  org.apache.struts.taglib.nested.logic.NestedNotEqualTag serverRunNotEqualTag = null;
  serverRunNotEqualTag = (org.apache.struts.taglib.nested.logic.NestedNotEqualTag) serverRunNotEqualTagPool.get(org.apache.struts.taglib.nested.logic.NestedNotEqualTag.class);
  serverRunNotEqualTag.setPageContext(_jspx_page_context);
  serverRunNotEqualTag.setParent(nestEqualTagServerRun);
  serverRunNotEqualTag.setName("EditBackupSetBean");
  serverRunNotEqualTag.setProperty("destinations.serverRunDestinationListEmpty");
  serverRunNotEqualTag.setValue("true");
  int serverRunNotEqualTag_doStart = serverRunNotEqualTag.doStartTag();
  if (serverRunNotEqualTag_doStart != Tag.SKIP_BODY) {
 	do {
      out.write("\r\n");
      out.print( ObxMessages.DEFAULT.getMessage("EXISTING_STORAGE_DESTINAIONS", WebResources.getRequestLocale(request)) );
      out.write("<br>\r\n");
      out.write("\t<div class=\"cbs-dropdown\">\r\n");
      out.write("\t\t");

			// Select bound to serverRunDestination, with options from serverRunDestinationList. It
			// checks DestinationSettings in both add and edit mode.
			com.ixdaria.atl.taglib.nestedpriv.SelectTag destSelectTag = null;
        	destSelectTag = (com.ixdaria.atl.taglib.nestedpriv.SelectTag) destinationSelectTagPool.get(com.ixdaria.atl.taglib.nestedpriv.SelectTag.class);
        	destSelectTag.setPageContext(_jspx_page_context);
        	destSelectTag.setParent(serverRunNotEqualTag);
        	destSelectTag.setOptionsProperty("serverRunDestinationList");
        	destSelectTag.setProperty("serverRunDestination");
        	destSelectTag.setStyleId("serverRunDest");
    		destSelectTag.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
        	destSelectTag.doStartTag();
        	if (destSelectTag.doEndTag() == Tag.SKIP_PAGE) {
          		return;
        	}
        	destinationSelectTagPool.reuse(destSelectTag);
      		out.write("\r\n");
      		out.write("\t</div>\r\n");
      		out.write("\t<div class=\"cbs-break\"></div>\r\n");
    } while (serverRunNotEqualTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
  }
  if (serverRunNotEqualTag.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  serverRunNotEqualTagPool.reuse(serverRunNotEqualTag);
  out.write("\r\n");

  org.apache.struts.taglib.nested.logic.NestedEqualTag isDestinationListEmptyEqualTag = null;
  isDestinationListEmptyEqualTag = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  isDestinationListEmptyEqualTag.setPageContext(_jspx_page_context);
  isDestinationListEmptyEqualTag.setParent(nestEqualTagServerRun);
  isDestinationListEmptyEqualTag.setName("EditBackupSetBean");
  isDestinationListEmptyEqualTag.setProperty("destinations.serverRunDestinationListEmpty");
  isDestinationListEmptyEqualTag.setValue("true");
  int isDestinationListEmptyEqualTag_doStart = isDestinationListEmptyEqualTag.doStartTag();
  if (isDestinationListEmptyEqualTag_doStart != Tag.SKIP_BODY) {
 	do {
      out.write("\r\n");
      out.write("\t<div id=\"noDestMessage\">");
      out.print( WebResources.getRequestMessage(request,  "jsp.obs.access.user.backupSets.destination.addDestination.NoDestDescription"));
      out.write("</div>\r\n");
    } while (isDestinationListEmptyEqualTag.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
  }
  if (isDestinationListEmptyEqualTag.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  equalTagPool.reuse(isDestinationListEmptyEqualTag);
  out.write("\r\n");
  
    } while (nestEqualTagServerRun.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
  }
  if (nestEqualTagServerRun.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  // The branch for sets that are not server-run starts right after this.
  equalTagPool.reuse(nestEqualTagServerRun);
  out.write("\r\n");

  // Sets that are not server-run show the full destination list through the shared list-table
  // page.
  org.apache.struts.taglib.nested.logic.NestedEqualTag nestEqualTagNoServerRun = null;
  nestEqualTagNoServerRun = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  nestEqualTagNoServerRun.setPageContext(_jspx_page_context);
  nestEqualTagNoServerRun.setParent(nestedObx);
  nestEqualTagNoServerRun.setName("EditBackupSetBean");
  nestEqualTagNoServerRun.setProperty("general.serverRun");
  nestEqualTagNoServerRun.setValue("false");
  int nestEqualTagNoServerRun_doStart = nestEqualTagNoServerRun.doStartTag();
  if (nestEqualTagNoServerRun_doStart != Tag.SKIP_BODY) {
    do {
      out.write("\r\n");
      out.write("\t");

  // bean:define with a value attribute stores that literal text, here
  // destinations.listAllDestinations, under ListTableBeanNest in request scope before the include
  // runs.
  DefineTag listTableBeanTag = null;
  listTableBeanTag = (DefineTag) listTableDefineTagPool.get(DefineTag.class);
  listTableBeanTag.setPageContext(_jspx_page_context);
  listTableBeanTag.setParent(nestEqualTagNoServerRun);
  listTableBeanTag.setId("ListTableBeanNest");
  listTableBeanTag.setValue("destinations.listAllDestinations");
  listTableBeanTag.setType("java.lang.String");
  listTableBeanTag.setToScope("request");
  listTableBeanTag.doStartTag();
  if (listTableBeanTag.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  listTableDefineTagPool.reuse(listTableBeanTag);
  String _jspx_resource_listTableBean = null;
  _jspx_resource_listTableBean = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
  out.write("\r\n");
  out.write("\t");

	// Included with flush set to false, so earlier output stays in the buffer. The included page
	// runs within this request and can see the ListTableBeanNest attribute just set.
	String jsp = "/atl/listTable.jsp";
	JspRuntimeLibrary.include(request, response, jsp, out, false);
	
      out.write("\r\n");
    } while (nestEqualTagNoServerRun.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
  }
  if (nestEqualTagNoServerRun.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  equalTagPool.reuse(nestEqualTagNoServerRun);
  out.write("\r\n");
  out.write("\r\n");
  // validateSystemDestinations keys on #noDestMessage, which the server writes only when the
  // server-run destination list is empty. The server-run validation block further down calls it.
  out.write("<script type=\"text/javascript\">\r\n");
  out.write("\r\n");
  out.write("function validateSystemDestinations()  {\r\n");
  out.write("\t");
  out.write("\r\n");
  out.write("\tif ($(\"#noDestMessage\").val() != null) {\r\n");
  out.write("\t\treturn false;\r\n");
  out.write("\t} else {\r\n");
  out.write("\t\treturn true;\r\n");
  out.write("\t}\r\n");
  out.write("}\r\n");
  out.write("</script>");
  out.write("\r\n");
  out.write("\r\n");
  out.write("");
  out.write("\r\n");
// Google Workspace sets get a checkbox bound to disableGwsBackupByExport inside
// #gwsDocCopyCheckboxDiv. The edit and add copies differ only in the privilege they check. Both
// use the element id disableGwsBackupByExport, which the validation script looks up.
if ("Google Workspace".equals(bSetForm.getGeneral().getType())) { 
      out.write("\r\n");
      out.write("\t");
      out.write("\r\n");
      out.write("\t");
      out.write("\r\n");
      out.write("\t<div id=\"gwsDocCopyCheckboxDiv\">\r\n");
      out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
      out.write("\t\t<label class=\"cbs-checkbox\">\r\n");
      out.write("\t\t\t");

  org.apache.struts.taglib.nested.logic.NestedEqualTag nestEqualTagEdit = null;
  nestEqualTagEdit = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  nestEqualTagEdit.setPageContext(_jspx_page_context);
  nestEqualTagEdit.setParent(nestedObx);
  nestEqualTagEdit.setName("EditBackupSetBean");
  nestEqualTagEdit.setProperty("mode");
  nestEqualTagEdit.setValue("edit");
  int nestEqualTagEdit_doStart = nestEqualTagEdit.doStartTag();
  if (nestEqualTagEdit_doStart != Tag.SKIP_BODY) {
    do {
      out.write("\r\n");
      out.write("\t\t\t\t");

          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag gwsEditCheckbox = null;
          gwsEditCheckbox = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) checkboxTagPool.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          gwsEditCheckbox.setPageContext(_jspx_page_context);
          gwsEditCheckbox.setParent(nestEqualTagEdit);
          gwsEditCheckbox.setProperty("disableGwsBackupByExport");
          // true is the value the checkbox submits when it is ticked.
          gwsEditCheckbox.setValue("true");
          gwsEditCheckbox.setStyleId("disableGwsBackupByExport");
          gwsEditCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.DestinationSettings.getWriteName());
          gwsEditCheckbox.doStartTag();
          if (gwsEditCheckbox.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          checkboxTagPool.reuse(gwsEditCheckbox);
        out.write("\r\n");
        out.write("\t\t\t");
    } while (nestEqualTagEdit.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
  }
  if (nestEqualTagEdit.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  equalTagPool.reuse(nestEqualTagEdit);
  out.write("\r\n");
  out.write("\t\t\t");

  org.apache.struts.taglib.nested.logic.NestedEqualTag nestEqualTagAddGWS = null;
  nestEqualTagAddGWS = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
  nestEqualTagAddGWS.setPageContext(_jspx_page_context);
  nestEqualTagAddGWS.setParent(nestedObx);
  nestEqualTagAddGWS.setName("EditBackupSetBean");
  nestEqualTagAddGWS.setProperty("mode");
  nestEqualTagAddGWS.setValue("add");
  int nestEqualTagAddGWS_doStart = nestEqualTagAddGWS.doStartTag();
  if (nestEqualTagAddGWS_doStart != Tag.SKIP_BODY) {
    do {
      out.write("\r\n");
      out.write("\t\t\t\t");

          com.ixdaria.atl.taglib.nestedpriv.CheckboxTag gwsAddCheckbox = null;
          gwsAddCheckbox = (com.ixdaria.atl.taglib.nestedpriv.CheckboxTag) checkboxTagPool.get(com.ixdaria.atl.taglib.nestedpriv.CheckboxTag.class);
          gwsAddCheckbox.setPageContext(_jspx_page_context);
          gwsAddCheckbox.setParent(nestEqualTagAddGWS);
          gwsAddCheckbox.setProperty("disableGwsBackupByExport");
          gwsAddCheckbox.setValue("true");
          gwsAddCheckbox.setStyleId("disableGwsBackupByExport");
          gwsAddCheckbox.setWritePrivileges(PrivilegeConstant$Privilege.NewBackupSetDestination.getWriteName());
          gwsAddCheckbox.doStartTag();
          if (gwsAddCheckbox.doEndTag() == Tag.SKIP_PAGE) {
            return;
          }
          checkboxTagPool.reuse(gwsAddCheckbox);
        out.write("\r\n");
        out.write("\t\t\t");
    } while (nestEqualTagAddGWS.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
  }
  if (nestEqualTagAddGWS.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  equalTagPool.reuse(nestEqualTagAddGWS);
  out.write("\r\n");
  out.write("\t\t\t<div class=\"cbs-checkbox-control\"></div>\r\n");
  out.write("\t\t\t");
  // The label text is resolved for the request's locale.
  out.print( MessageHelper.getMessage("DISABLE_BACKUP_GWS_DOC_BY_EXPORT", WebResources.getRequestLocale(request), false, false, null));
  out.write("\r\n");
  out.write("\t\t</label>\r\n");
  out.write("\t</div>\r\n");
  out.write("\t");
  out.write("\r\n");
  out.write("</div>\r\n");
  out.write("");
  out.write("\r\n");
  out.write("");
  out.write("\r\n");
  out.write("");
  out.write("\r\n");
  out.write("");
  out.write("\r\n");
 } else if ((bSetForm.getGeneral().isServerRun() || "Oracle Database Server".equals(bSetForm.getGeneral().getType()) || "Tibero Database Server".equals(bSetForm.getGeneral().getType())) && "edit".equals(bSetForm.getMode())) { 
      out.write("\r\n");
      out.write("\r\n");
      out.write("</div>\r\n");
} 
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      out.write("");
  out.write("\r\n");
      out.write("\r\n");
      out.write("");
  out.write("\r\n");
 // The document-copy destination table appears for Google Workspace sets either in edit mode, or
 // in add mode when the destinations bean says the checkbox should show.
 if ("Google Workspace".equals(bSetForm.getGeneral().getType()) && ("edit".equals(bSetForm.getMode()) || bSetForm.getDestinations().isShowGwsDocCopyCheckbox())) { 
      out.write("\r\n");
      out.write("<div class=\"cbs-main_container\">\r\n");
      out.write("\t<h3>");
      out.print( MessageHelper.getMessage("GWS_DOC_COPY_DESTINATION", WebResources.getRequestLocale(request), false, false, null));
      out.write("</h3>\r\n");
      out.write("\t");
      out.print( MessageHelper.getMessage("GWS_DOC_COPY_DEST_DESCRIPTION", WebResources.getRequestLocale(request), false, false, null));
      out.write("\r\n");
      out.write("\t<div id=\"gws-doc-copy-table-div\">\r\n");
      out.write("\t\t");

  // Overwrites ListTableBeanNest with a different literal, so this define must come right before
  // its own include. The earlier list-table include has already run with the previous value.
  DefineTag gwsDocCopyDestListTag = null;
  gwsDocCopyDestListTag = (DefineTag) listTableDefineTagPool.get(DefineTag.class);
  gwsDocCopyDestListTag.setPageContext(_jspx_page_context);
  gwsDocCopyDestListTag.setParent(nestedObx);
  gwsDocCopyDestListTag.setId("ListTableBeanNest");
  gwsDocCopyDestListTag.setValue("destinations.gwsDocCopyDestListTableBean");
  gwsDocCopyDestListTag.setType("java.lang.String");
  gwsDocCopyDestListTag.setToScope("request");
  gwsDocCopyDestListTag.doStartTag();
  if (gwsDocCopyDestListTag.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  listTableDefineTagPool.reuse(gwsDocCopyDestListTag);
  String _jspx_resource_gwsDocCopyDestListTableBean = null;
  _jspx_resource_gwsDocCopyDestListTableBean = (String) _jspx_page_context.findAttribute("ListTableBeanNest");
  out.write("\r\n");
  out.write("\t\t");

	// Same include as above. This time it renders inside #gws-doc-copy-table-div, which the
	// validation script searches for rows.
	String listTable = "/atl/listTable.jsp";
	JspRuntimeLibrary.include(request, response, listTable, out, false);
	
      out.write("\r\n");
      out.write("\t</div>\r\n");
      out.write("</div>\r\n");
} 
      out.write("\r\n");
      out.write("\r\n");
      out.write("\r\n");
      // The checks inside validateDestinations run in order and the first one that returns decides
      // the result: first the Google Workspace export check, then the server-run block, then the
      // Proxmox VE block, then true if none of them returned.
      out.write("<script type=\"text/javascript\">\r\n");
      out.write("function validateDestinations()  {\r\n");
      out.write("\t");
      out.write("\r\n");
      out.write("\t");
 // Fails only when the export checkbox exists, is visible and is ticked while the document-copy
 // table has no body rows. An empty table with the box unticked passes.
 if ("Google Workspace".equals(bSetForm.getGeneral().getType())) { 
      out.write("\r\n");
      out.write("\t\tconst $checkbox = $(\"#disableGwsBackupByExport\");\r\n");
      out.write("\t\tif ($checkbox.length && $checkbox.is(\":visible\") && $checkbox.is(\":checked\")) {\r\n");
      out.write("\t\t\tconst gwsDestRows = $('#gws-doc-copy-table-div #tableContainer tbody tr');\r\n");
      out.write("\t\t\tif (!gwsDestRows || gwsDestRows.length == 0) {\r\n");
      out.write("\t\t\t\talert('");
      out.print( MessageHelper.getMessage("NO_GWS_DOC_COPY_DEST_FOUND", WebResources.getRequestLocale(request), false, false, null));
      out.write("');\r\n");
      out.write("\t\t\t\treturn false;\r\n");
      out.write("\t\t\t}\r\n");
      out.write("\t\t}\r\n");
      out.write("\t");
 } 
      out.write("\r\n");
      out.write("\t");
      out.write("\r\n");
      out.write("\t");
      out.write("\r\n");
      out.write("\t");
      // Each helper writes its JavaScript block only when its property on ListTableBeanRoot equals
      // true. Otherwise nothing is written here.
      if (_jspx_meth_nested_005fequal_005f7(nestedObx, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("\t");
      out.write("\r\n");
      out.write("\t");
      if (_jspx_meth_nested_005fequal_005f8(nestedObx, _jspx_page_context))
        return;
      out.write("\r\n");
      out.write("\t");
      out.write("\r\n");
      out.write("\treturn true;\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("");
      out.write("\r\n");
      // setVisible toggles the whole checkbox container, so the box and its label show or hide
      // together.
      out.write("function showHideGWSDocCopyCheckbox(bShow) {\r\n");
      out.write("\tsetVisible(\"#gwsDocCopyCheckboxDiv\", bShow);\r\n");
      out.write("}\r\n");
      out.write("\r\n");
      out.write("$(document).ready(function() {\r\n");
      out.write("\t");
 // Prints the boolean straight into the script, so a true flag yields
 // showHideGWSDocCopyCheckbox(true) when the document is ready.
 if ("Google Workspace".equals(bSetForm.getGeneral().getType())) { 
      out.write("\r\n");
      out.write("\t\tshowHideGWSDocCopyCheckbox(");
      out.print(bSetForm.getDestinations().isShowGwsDocCopyCheckbox());
      out.write(");\r\n");
      out.write("\t");
} 
      out.write("\r\n");
      out.write("});\r\n");
      out.write("");
      out.write("\r\n");
      out.write("</script>");
  out.write("\r\n");
      out.write("\t\t\t");
    } while (nestedObx.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
    // Undoes the buffered body started before the loop, so out points at the enclosing writer
    // again.
    if (nestedObx_doStart != Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.popBody();
    }
  }
  // doEndTag runs after the body loop, and SKIP_PAGE here also ends the page.
  if (nestedObx.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  propertyTagPool.reuse(nestedObx);
  out.write("\r\n");
  out.write("\t\t");
    } while (nestRootTagEditBSet.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
    // Same restore for the root tag's buffered body, which must happen before the closing markup
    // is written.
    if (nestRootTagEditBSet_doStart != Tag.EVAL_BODY_INCLUDE) {
      out = _jspx_page_context.popBody();
    }
  }
  if (nestRootTagEditBSet.doEndTag() == Tag.SKIP_PAGE) {
    return;
  }
  rootTagPool.reuse(nestRootTagEditBSet);
  out.write("\r\n");
  out.write("\t</div>\r\n");
  out.write("</div>");
      } catch (java.lang.Throwable t) {
        // SkipPageException is a deliberate stop and is swallowed. Any other throwable is
        // reported.
        if (!(t instanceof SkipPageException)) {
          // Resets to the page's own writer, because out may still point at a nested body buffer
          // when the throw happened.
          out = _jspx_out;
          if (out != null && out.getBufferSize() != 0)
            try {
              // Once the response is committed, the buffered text can only be flushed. Before that
              // it is discarded so the error output starts clean.
              if (response.isCommitted()) {
                out.flush();
              } else {
                out.clearBuffer();
              }
            } catch (IOException e) {}
          // handlePageException forwards to an error page or rethrows. Without a page context, the
          // throwable is wrapped in a ServletException.
          if (_jspx_page_context != null) _jspx_page_context.handlePageException(t);
          else throw new ServletException(t);
        }
      } finally {
        // Runs on every path, including each early return, so the page context is always released.
        jspFactory.releasePageContext(_jspx_page_context);
      }
  }

  /**
   * Writes the localized text for jsp.obs.access.user.backupSets.Destination as the page heading.
   * The tag has no parent because it sits outside the nested root. Returns true only when the tag
   * asks to skip the page.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    org.apache.struts.taglib.bean.MessageTag messageTag = (org.apache.struts.taglib.bean.MessageTag) messageTagPool.get(org.apache.struts.taglib.bean.MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent(null);
    messageTag.setKey("jsp.obs.access.user.backupSets.Destination");
    int _jspx_eval_bean_005fmessage_005f0 = messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Defines ListTableBeanRoot in request scope as the EditBackupSetBean object itself, with no
   * type given, and writes no output. The later validation helpers name this attribute directly.
   */
  private boolean _jspx_meth_bean_005fdefine_005f0(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    DefineTag listTableBeanTag = null;
    listTableBeanTag = (DefineTag) defineTagPool.get(DefineTag.class);
    listTableBeanTag.setPageContext(_jspx_page_context);
    listTableBeanTag.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    listTableBeanTag.setId("ListTableBeanRoot");
    listTableBeanTag.setName("EditBackupSetBean");
    listTableBeanTag.setToScope("request");
    listTableBeanTag.doStartTag();
    if (listTableBeanTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    defineTagPool.reuse(listTableBeanTag);
    Object _jspx_resource_listTableBean = null;
    _jspx_resource_listTableBean = (Object) _jspx_page_context.findAttribute("ListTableBeanRoot");
    return false;
  }

  /**
   * Defines BSetForm in request scope, typed as EditBackupSetBean. It uses beanDefineTagPool,
   * which the EditBSetBean helper also draws from.
   */
  private boolean _jspx_meth_bean_005fdefine_005f1(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    DefineTag bSetFormTag = null;
    bSetFormTag = (DefineTag) beanDefineTagPool.get(DefineTag.class);
    bSetFormTag.setPageContext(_jspx_page_context);
    bSetFormTag.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    bSetFormTag.setId("BSetForm");
    bSetFormTag.setName("EditBackupSetBean");
    bSetFormTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
    bSetFormTag.setToScope("request");
    bSetFormTag.doStartTag();
    if (bSetFormTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanDefineTagPool.reuse(bSetFormTag);
    return false;
  }

  /**
   * Edit-mode heading, using the same key as the page heading. Its parent is the edit-mode equal
   * tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    messageTag.setKey("jsp.obs.access.user.backupSets.Destination");
    int _jspx_eval_bean_005fmessage_005f0 = messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Label shown above the mode select in edit mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    messageTag.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_005fmessage_005f0 = messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Label shown inside #concurrencySettings above the concurrency select in edit mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_nested_005fequal_005f0);
    messageTag.setKey("jsp.obs.access.user.backupSets.destination.Concurrency");
    int _jspx_eval_bean_005fmessage_005f0 = messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Label shown above the mode select in add mode. The key is the same as in edit mode, and only
   * the parent tag differs.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_nested_005fequal_005f1);
    messageTag.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    int _jspx_eval_bean_005fmessage_005f0 = messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Label shown above the concurrency select in add mode.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_nested_005fequal_005f1);
    messageTag.setKey("jsp.obs.access.user.backupSets.destination.Concurrency");
    int _jspx_eval_bean_005fmessage_005f0 = messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Heading for server-run and database server sets in edit mode. Its parent is the destinations
   * property tag rather than an equal tag.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    MessageTag messageTag = (MessageTag) messageTagPool.get(MessageTag.class);
    messageTag.setPageContext(_jspx_page_context);
    messageTag.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    messageTag.setKey("jsp.obs.access.user.backupSets.Destination");
    int _jspx_eval_bean_005fmessage_005f0 = messageTag.doStartTag();
    if (messageTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    messageTagPool.reuse(messageTag);
    return false;
  }

  /**
   * Defines EditBSetBean in request scope, typed as EditBackupSetBean. The caller reads it back
   * with findAttribute right after this returns.
   */
  private boolean _jspx_meth_bean_005fdefine_005f2(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
      throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    DefineTag editBSetTag = null;
    editBSetTag = (DefineTag) beanDefineTagPool.get(DefineTag.class);
    editBSetTag.setPageContext(_jspx_page_context);
    editBSetTag.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    editBSetTag.setId("EditBSetBean");
    editBSetTag.setName("EditBackupSetBean");
    editBSetTag.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
    editBSetTag.setToScope("request");
    editBSetTag.doStartTag();
    if (editBSetTag.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    beanDefineTagPool.reuse(editBSetTag);
    return false;
  }

  /**
   * Writes the server-run part of validateDestinations when ListTableBeanRoot.general.serverRun
   * equals true. The emitted code returns true if validateSystemDestinations passes; otherwise it
   * alerts NO_DESTINATION and returns false. Returns true to the caller only on SKIP_PAGE.
   */
  private boolean _jspx_meth_nested_005fequal_005f7(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedEqualTag nestEqualTagServerRunCheckReceipients = null;
    nestEqualTagServerRunCheckReceipients = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    nestEqualTagServerRunCheckReceipients.setPageContext(_jspx_page_context);
    nestEqualTagServerRunCheckReceipients.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    nestEqualTagServerRunCheckReceipients.setProperty("general.serverRun");
    nestEqualTagServerRunCheckReceipients.setName("ListTableBeanRoot");
    nestEqualTagServerRunCheckReceipients.setValue("true");
    int nestEqualTagServerRunCheckReceipients_doStart = nestEqualTagServerRunCheckReceipients.doStartTag();
	if (nestEqualTagServerRunCheckReceipients_doStart != Tag.SKIP_BODY) {
 	do {
      out.write("\r\n");
      out.write("\tif (validateSystemDestinations()) {\r\n");
      out.write("\t\treturn true;\r\n");
      out.write("\t} else {\r\n");
      out.write("\t\talert(NO_DESTINATION);\r\n");
      out.write("\t\treturn false;\r\n");
      out.write("\t}\r\n");
      out.write("\t");
    } while (nestEqualTagServerRunCheckReceipients.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
  }
  if (nestEqualTagServerRunCheckReceipients.doEndTag() == Tag.SKIP_PAGE) {
    return true;
  }
  equalTagPool.reuse(nestEqualTagServerRunCheckReceipients);
  return false;
}

// check proxmox ve destination exists
  private boolean _jspx_meth_nested_005fequal_005f8(JspTag _jspx_th_nested_005fproperty_005f0, PageContext _jspx_page_context)
          throws Throwable {
    // The emitted check passes when #tableContainer has at least one body row. An empty
    // destination list alerts NO_DESTINATION and returns false. Like the server-run block, it is
    // written only when the named property on ListTableBeanRoot equals true.
    PageContext pageContext = _jspx_page_context;
    JspWriter out = _jspx_page_context.getOut();
    org.apache.struts.taglib.nested.logic.NestedEqualTag nestEqualTagProxmoxVECheckReceipients = null;
    nestEqualTagProxmoxVECheckReceipients = (org.apache.struts.taglib.nested.logic.NestedEqualTag) equalTagPool.get(org.apache.struts.taglib.nested.logic.NestedEqualTag.class);
    nestEqualTagProxmoxVECheckReceipients.setPageContext(_jspx_page_context);
    nestEqualTagProxmoxVECheckReceipients.setParent((Tag) _jspx_th_nested_005fproperty_005f0);
    nestEqualTagProxmoxVECheckReceipients.setProperty("general.proxmoxVEType");
    nestEqualTagProxmoxVECheckReceipients.setName("ListTableBeanRoot");
    nestEqualTagProxmoxVECheckReceipients.setValue("true");
    int nestEqualTagProxmoxVECheckReceipients_doStart = nestEqualTagProxmoxVECheckReceipients.doStartTag();
    if (nestEqualTagProxmoxVECheckReceipients_doStart != Tag.SKIP_BODY) {
   	do {
        out.write("\r\n");
        out.write("\tlet trDests = $('#tableContainer tbody tr');\r\n");
        out.write("\tif (trDests && trDests.length > 0) {\r\n");
        out.write("\t\treturn true;\r\n");
        out.write("\t} else {\r\n");
        out.write("\t\talert(NO_DESTINATION);\r\n");
        out.write("\t\treturn false;\r\n");
        out.write("\t}\r\n");
        out.write("\t");
      } while (nestEqualTagProxmoxVECheckReceipients.doAfterBody() == IterationTag.EVAL_BODY_AGAIN);
    }
    if (nestEqualTagProxmoxVECheckReceipients.doEndTag() == Tag.SKIP_PAGE) {
      return true;
    }
    equalTagPool.reuse(nestEqualTagProxmoxVECheckReceipients);
    return false;
  }
}
