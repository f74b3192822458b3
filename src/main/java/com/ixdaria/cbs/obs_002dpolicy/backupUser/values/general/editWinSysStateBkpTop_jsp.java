/*
 * Renders the HTML fragment and inline script for one settings tab: the system-state applied
 * module of a backup set, reached through the EditGeneralBean attribute and its msSystemState
 * property. _jspService drives the whole response. It opens a nested root on EditGeneralBean and a
 * nested property on msSystemState, so every relative property below, such as appliedModule.type
 * or mode, resolves against that object. Each tag handler is borrowed from a pool built in
 * _jspInit, configured, run, and handed back only when its end tag lets the page continue; the
 * private helpers work the same way and return true to stop the page. Which controls appear
 * depends on appliedModule.type, on mode being "add" or "edit", and on
 * appliedModule.selectVersion, and the emitted functions changeOS and changeAppliedModule rewrite
 * and toggle those controls in the browser by element id.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import com.ixdaria.afc.cpf.Policy;
import com.ixdaria.atl.jsp.SelectOption;
import com.ixdaria.atl.taglib.nestedpriv.SelectTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.obs.access.user.EditUser;
import com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean;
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
import org.apache.struts.taglib.bean.MessageTag;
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
 * Servlet for the page. The three interfaces let the container ask, through the getters below, for
 * the included pages, the imports and a directive setting. One servlet instance serves concurrent
 * requests, so all per-request state lives in locals of _jspService; the only fields are the pools
 * and the two lazily built objects.
 */
public final class editWinSysStateBkpTop_jsp extends HttpJspBase
  implements JspSourceDependent, JspSourceDirectives, JspSourceImports
{
  /**
   * Shared factory that hands out and takes back the PageContext used by each request, and that
   * supplies the application context from which the expression factory is looked up.
   */
  private static final JspFactory jspFactory = JspFactory.getDefaultFactory();
  /**
   * Included pages keyed by context-relative path, each paired with a long stamp; the container
   * reads this map through getDependants to learn which included files the page depends on.
   */
  private static Map<String, Long> _jspx_dependants;
  /**
   * Package and class imports the page declares. LinkedHashSet keeps them in declaration order,
   * and they are exposed through getPackageImports and getClassImports.
   */
  private static final Set<String> _jspx_imports_packages;
  private static final Set<String> _jspx_imports_classes;
  
  /**
   * Fills the three tables once, when the class loads. The capacities 2, 8 and 14 only size the
   * collections and are not limits: the package set ends with six entries and the class set with
   * ten.
   */
  static
  {
    _jspx_dependants = new HashMap<>(2);
    _jspx_dependants.put("/obs-policy/backupUser/values/appliedModule.jsp", Long.valueOf(1714474477320L));
    _jspx_dependants.put("/obs-access/user/backupSet/general/msSystemState.jsp", Long.valueOf(1584666045177L));
    _jspx_imports_packages = new LinkedHashSet<>(8);
    _jspx_imports_packages.add("java.util");
    _jspx_imports_packages.add("java.net");
    _jspx_imports_packages.add("jakarta.servlet");
    _jspx_imports_packages.add("java.io");
    _jspx_imports_packages.add("jakarta.servlet.http");
    _jspx_imports_packages.add("jakarta.servlet.jsp");
    _jspx_imports_classes = new LinkedHashSet<>(14);
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.values.AppliedValueSettings");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
    _jspx_imports_classes.add("com.ixdaria.obs.core.cxp.User");
    _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.EditUser");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
    _jspx_imports_classes.add("java.text.DecimalFormat");
    _jspx_imports_classes.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
    _jspx_imports_classes.add("org.apache.commons.text.StringEscapeUtils");
    _jspx_imports_classes.add("com.ixdaria.afc.cpf.Policy");
    _jspx_imports_classes.add("com.ixdaria.atl.jsp.SelectOption");
  }
  
  /**
   * One pool per distinct tag-and-attribute combination, so a handler taken from a pool is always
   * configured with the same setters. For example, selects with onchange come from
   * selectOnchangeTagPool and disabled selects from selectDisabledTagPool, and this page never
   * takes a handler from one pool and returns it to the other.
   */
  private TagHandlerPool defineTagPool;
  private TagHandlerPool defineToScopeTagPool;
  private TagHandlerPool nestedRootTagPool;
  private TagHandlerPool nestedPropertyTagPool;
  private TagHandlerPool messageTagPool;
  private TagHandlerPool nestedWriteTagPool;
  private TagHandlerPool nestedEqualTagPool;
  private TagHandlerPool nestedNotEqualTagPool;
  private TagHandlerPool nestedHiddenTagPool;
  private TagHandlerPool nestedTextTagPool;
  private TagHandlerPool selectOnchangeTagPool;
  private TagHandlerPool selectDisabledTagPool;
  private TagHandlerPool selectStyleIdOnchangeTagPool;
  private TagHandlerPool selectTagPool;
  private TagHandlerPool nestedRadioTagPool;
  private TagHandlerPool privTextTagPool;
  /**
   * Built on first use by _jsp_getExpressionFactory. It is volatile so that the double-checked
   * lock in that method publishes a fully built object to other request threads.
   */
  private volatile ExpressionFactory _el_expressionfactory;
  /**
   * Built on first use by _jsp_getInstanceManager, under the same volatile double-checked lock as
   * the expression factory.
   */
  private volatile InstanceManager _jsp_instancemanager;
  
  /**
   * Returns the static map itself, not a copy, so callers see exactly the two included paths and
   * stamps put there in the static block.
   */
  public Map<String, Long> getDependants()
  {
    return _jspx_dependants;
  }
  
  /**
   * Returns the live package set from the static block; callers are expected only to read it.
   */
  public Set<String> getPackageImports()
  {
    return _jspx_imports_packages;
  }
  
  /**
   * Returns the live class set from the static block, in the order the imports were added.
   */
  public Set<String> getClassImports()
  {
    return _jspx_imports_classes;
  }
  
  /**
   * Always false: on this page an EL identifier that resolves to nothing does not raise an error.
   */
  public boolean getErrorOnELNotFound()
  {
    return false;
  }
  
  /**
   * Checks the field once without a lock and again inside synchronized (this). Only the first
   * callers pay for locking, and the factory is taken from the servlet context's JSP application
   * context at most once per instance.
   */
  public ExpressionFactory _jsp_getExpressionFactory()
  {
    if (_el_expressionfactory == null) {
      synchronized (this)
      {
        if (_el_expressionfactory == null) {
          _el_expressionfactory = jspFactory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
        }
      }
    }
    return _el_expressionfactory;
  }
  
  /**
   * Same double-checked pattern as the expression factory. The instance manager comes from the
   * servlet config and is fetched at most once per instance.
   */
  public InstanceManager _jsp_getInstanceManager()
  {
    if (_jsp_instancemanager == null) {
      synchronized (this)
      {
        if (_jsp_instancemanager == null) {
          _jsp_instancemanager = InstanceManagerFactory.getInstanceManager(getServletConfig());
        }
      }
    }
    return _jsp_instancemanager;
  }
  
  /**
   * Called once, before the first request. Every pool takes its settings from the same servlet
   * config. _jspService assumes that all sixteen pools exist, so any pool added as a field must
   * also be created here and released in _jspDestroy.
   */
  public void _jspInit()
  {
    defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    defineToScopeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedRootTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedPropertyTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedWriteTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedNotEqualTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedHiddenTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectOnchangeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectDisabledTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectStyleIdOnchangeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    selectTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    nestedRadioTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
    privTextTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
  }
  
  /**
   * Mirrors _jspInit one pool for one. Releasing a pool lets the handlers it still holds run their
   * release step when the servlet is taken out of service.
   */
  public void _jspDestroy()
  {
    defineTagPool.release();
    defineToScopeTagPool.release();
    nestedRootTagPool.release();
    nestedPropertyTagPool.release();
    messageTagPool.release();
    nestedWriteTagPool.release();
    nestedEqualTagPool.release();
    nestedNotEqualTagPool.release();
    nestedHiddenTagPool.release();
    nestedTextTagPool.release();
    selectOnchangeTagPool.release();
    selectDisabledTagPool.release();
    selectStyleIdOnchangeTagPool.release();
    selectTagPool.release();
    nestedRadioTagPool.release();
    privTextTagPool.release();
  }
  
  /**
   * Writes the whole tab for one request. Control nests three levels deep: the nested root on
   * EditGeneralBean, the nested property msSystemState inside it, and the conditional tags inside
   * that. Every tag follows the same steps: get it from a pool, set its page context and parent,
   * run it, test whether doEndTag returned 5 (SKIP_PAGE), then reuse it. A return on SKIP_PAGE
   * leaves that handler out of its pool but still runs the finally block.
   */
  public void _jspService(HttpServletRequest request, HttpServletResponse response)
    throws IOException, ServletException
  {
    // Requests dispatched to show an error skip the method check, so an error raised during, say,
    // a PUT can still render through this page.
    if (!DispatcherType.ERROR.equals(request.getDispatcherType()))
    {
      String method = request.getMethod();
      // OPTIONS gets only the Allow header and an empty body. Nothing below runs, so no page
      // context is created and no session is touched.
      if ("OPTIONS".equals(method))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        return;
      }
      // Any other method, for example PUT or DELETE, gets the Allow header plus a 405 error, again
      // before any output or session is produced.
      if ((!"GET".equals(method)) && (!"POST".equals(method)) && (!"HEAD".equals(method)))
      {
        response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
        response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
        return;
      }
    }
    // Declared outside the try so the catch block can still clear or flush written output, and the
    // finally block can release the context, even when setup fails partway.
    JspWriter _jspx_out = null;
    PageContext _jspx_page_context = null;
    try
    {
      // Set before the page context and writer exist, because a charset given after the writer is
      // obtained no longer affects the response encoding.
      response.setContentType("text/html; charset=utf-8");
      // Arguments: no error page URL, a session required, an 8192-character buffer and auto-flush
      // on. Output past 8192 characters is flushed to the client, which commits the response and
      // limits what the catch block can still discard.
      PageContext pageContext = jspFactory.getPageContext(this, request, response, null, true, 8192, true);
      _jspx_page_context = pageContext;
      pageContext.getServletContext();
      pageContext.getServletConfig();
      pageContext.getSession();
      // out is reassigned whenever a buffered tag body starts or ends, while _jspx_out keeps the
      // outermost writer for the error path.
      JspWriter out = pageContext.getOut();
      _jspx_out = out;
      
      // Only line breaks left over from the page's leading directive lines; they change
      // whitespace, not behaviour.
      out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
      
      // Exposes the EditGeneralBean attribute under the extra name EditTabsBean, declared as type
      // EditGeneralBean, before anything below reads it.
      DefineTag beantag_0 = (DefineTag)defineTagPool.get(DefineTag.class);
      beantag_0.setPageContext(_jspx_page_context);
      beantag_0.setParent(null);
      beantag_0.setId("EditTabsBean");
      beantag_0.setName("EditGeneralBean");
      beantag_0.setType("com.ixdaria.cbs.obs.access.user.backupSet.general.EditGeneralBean");
      beantag_0.doStartTag();
      if (beantag_0.doEndTag() == 5) {
        return;
      }
      defineTagPool.reuse(beantag_0);
      // Reads back what the define tag stored. findAttribute searches page, request, session and
      // application scope in that order and returns the first match.
      EditGeneralBean editTabsBean = (EditGeneralBean)_jspx_page_context.findAttribute("EditTabsBean");
      // 13 and 10 write a carriage return and a line feed, as do the many single-character writes
      // below; 9 writes a tab.
      out.write(13);
      out.write(10);
      
      // Takes msSystemState.appliedModule from EditGeneralBean and stores it in request scope as
      // AppliedModuleBean, where the applied-module section further down looks for it. It comes
      // from its own pool because it also sets property and toScope.
      DefineTag beantag_1 = (DefineTag)defineToScopeTagPool.get(DefineTag.class);
      beantag_1.setPageContext(_jspx_page_context);
      beantag_1.setParent(null);
      beantag_1.setId("AppliedModuleBean");
      beantag_1.setName("EditGeneralBean");
      beantag_1.setProperty("msSystemState.appliedModule");
      beantag_1.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
      beantag_1.setToScope("request");
      beantag_1.doStartTag();
      if (beantag_1.doEndTag() == 5) {
        return;
      }
      defineToScopeTagPool.reuse(beantag_1);
      AppliedModuleBean requestAppliedModuleBean = (AppliedModuleBean)_jspx_page_context.findAttribute("AppliedModuleBean");
      out.write(13);
      out.write(10);
      
      // Makes EditGeneralBean the root against which every nested tag's relative property is
      // resolved, until the matching end tag.
      NestedRootTag nestedrootTag = (NestedRootTag)nestedRootTagPool.get(NestedRootTag.class);
      nestedrootTag.setPageContext(_jspx_page_context);
      nestedrootTag.setParent(null);
      nestedrootTag.setName("EditGeneralBean");
      int rootEval = nestedrootTag.doStartTag();
      // 0 (SKIP_BODY) writes no body. 1 (EVAL_BODY_INCLUDE) writes straight to the current writer.
      // Any other value, 2 (EVAL_BODY_BUFFERED), diverts the body into a buffer that the tag
      // receives; the matching popBody after the loop undoes that.
      if (rootEval != 0)
      {
        if (rootEval != 1) {
          out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, nestedrootTag);
        }
        // The body repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN); any other return ends
        // the loop after the current pass.
        do
        {
          out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t");
          
          // Narrows the nesting to msSystemState. appliedModule.type below therefore means
          // EditGeneralBean.msSystemState.appliedModule.type.
          NestedPropertyTag nestedpropertyTag_1 = (NestedPropertyTag)nestedPropertyTagPool.get(NestedPropertyTag.class);
          nestedpropertyTag_1.setPageContext(_jspx_page_context);
          nestedpropertyTag_1.setParent(nestedrootTag);
          nestedpropertyTag_1.setProperty("msSystemState");
          int propertyEval = nestedpropertyTag_1.doStartTag();
          if (propertyEval != 0)
          {
            if (propertyEval != 1) {
              out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, nestedpropertyTag_1);
            }
            do
            {
              out.write("\r\n\t\t<h2>");
              // A helper returns true when its tag asked to skip the rest of the page. The caller
              // then returns at once instead of writing more, and the finally block still releases
              // the context.
              if (_jspx_meth_bean_005fmessage_005f0(nestedpropertyTag_1, _jspx_page_context)) {
                return;
              }
              out.write("</h2>\r\n\t\t");
              out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
              out.write(13);
              out.write(10);
              
              // Defines AppliedModuleBean in page scope from the request-scoped attribute of the
              // same name set above. Page scope is searched first, so findAttribute on the next
              // line gets this entry.
              DefineTag beantag_2 = (DefineTag)defineTagPool.get(DefineTag.class);
              beantag_2.setPageContext(_jspx_page_context);
              beantag_2.setParent(nestedpropertyTag_1);
              beantag_2.setId("AppliedModuleBean");
              beantag_2.setName("AppliedModuleBean");
              beantag_2.setType("com.ixdaria.cbs.obs.policy.values.AppliedModuleBean");
              beantag_2.doStartTag();
              if (beantag_2.doEndTag() == 5) {
                return;
              }
              defineTagPool.reuse(beantag_2);
              // appliedModuleBean supplies getPage() to the three option loops in changeOS below,
              // so it must be set before the script is written.
              AppliedModuleBean appliedModuleBean = (AppliedModuleBean)_jspx_page_context.findAttribute("AppliedModuleBean");
              // Starts the inline script. The ready handler runs only after the browser has built
              // the page, so the radio buttons it disables further down already exist by then.
              out.write("\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t");
              out.write(13);
              out.write(10);
              out.write(9);
              // Stores the current applied module name in a cookie named appliedModule. The secure
              // flag makes the browser send it only over HTTPS.
              out.write("\r\n\t$.cookie(\"appliedModule\", \"");
              // The helper's output lands between the two double quotes of the cookie value.
              if (_jspx_meth_nested_005fwrite_005f0(nestedpropertyTag_1, _jspx_page_context)) {
                return;
              }
              out.write("\", { secure: true });\r\n\t");
              
              // Tests appliedModule.type against the DEFAULT value type name. The body writes only
              // line breaks and tabs, so either outcome produces the same script apart from
              // whitespace.
              NestedEqualTag nestedequalTag_0 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
              nestedequalTag_0.setPageContext(_jspx_page_context);
              nestedequalTag_0.setParent(nestedpropertyTag_1);
              nestedequalTag_0.setProperty("appliedModule.type");
              nestedequalTag_0.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              if (nestedequalTag_0.doStartTag() != 0)
              {
                do
                {
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  out.write(13);
                  out.write(10);
                  out.write(9);
                } while (nestedequalTag_0.doAfterBody() == 2);
              }
              if (nestedequalTag_0.doEndTag() == 5) {
                return;
              }
              nestedEqualTagPool.reuse(nestedequalTag_0);
              out.write(13);
              out.write(10);
              out.write(9);
              // Adds the statements that disable the three mode radios when modeBean.enable is
              // anything other than "true".
              if (_jspx_meth_nested_005fnotEqual_005f0(nestedpropertyTag_1, _jspx_page_context)) {
                return;
              }
              // changeOS does nothing for an empty selection. Otherwise it clears the applied
              // module list and refills it with the options for the chosen operating system.
              out.write("\r\n});\r\n\r\nfunction changeOS(value) {\r\n\tif (value == \"\") {\r\n\t\treturn;\r\n\t}\r\n\t$('#appliedModuleList').empty();\r\n\tif (value == \"");
              // The browser compares OS names as strings, so a branch runs only when the OS
              // select's value equals one of the Policy.OS names exactly.
              out.print(Policy.OS.WINDOWS.getName());
              out.write("\") {\r\n\t$('#appliedModulePage').val()\r\n\t\t");
              // All three option lists are computed on the server for every request and written
              // into the function; the browser only picks which branch runs. The Windows list
              // alone also receives "OBM".
              for (SelectOption so : EditUser.getWindowsTypeList(request, "OBM", appliedModuleBean.getPage()))
              {
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                // Each option becomes one append call inside a single-quoted script string.
                // escapeEcmaScript escapes quotes and backslashes, so an entry such as O'Neil is
                // written as O\'Neil and cannot end the string early.
                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                out.print(StringEscapeUtils.escapeEcmaScript(so.getValue()));
                // 34 and 62 write the closing double quote of the value attribute and the > that
                // ends the option start tag. getValue becomes the option value and getKey its
                // visible text.
                out.write(34);
                out.write(62);
                out.print(StringEscapeUtils.escapeEcmaScript(so.getKey()));
                out.write("</option>');\r\n\t\t");
              }
              out.write("\r\n\t} else if (value == \"");
              out.print(Policy.OS.MAC.getName());
              out.write("\") {\r\n\t\t");
              // Mac branch: same option shape as Windows, with the list built from the request and
              // page alone.
              for (SelectOption so : EditUser.getMacTypeList(request, appliedModuleBean.getPage()))
              {
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                out.print(StringEscapeUtils.escapeEcmaScript(so.getValue()));
                out.write(34);
                out.write(62);
                out.print(StringEscapeUtils.escapeEcmaScript(so.getKey()));
                out.write("</option>');\r\n\t\t");
              }
              out.write("\r\n\t} else if (value == \"");
              out.print(Policy.OS.LINUX.getName());
              out.write("\") {\r\n\t\t");
              // Linux branch: same option shape, with the list built from the request and page.
              for (SelectOption so : EditUser.getLinuxTypeList(request, appliedModuleBean.getPage()))
              {
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t");
                out.write("\r\n\t\t\t$(\"#appliedModuleList\").append('<option value=\"");
                out.print(StringEscapeUtils.escapeEcmaScript(so.getValue()));
                out.write(34);
                out.write(62);
                out.print(StringEscapeUtils.escapeEcmaScript(so.getKey()));
                out.write("</option>');\r\n\t\t");
              }
              // After refilling, the list is set to FILE and every version section is hidden.
              // Switching OS therefore always returns the module to FILE, whatever was chosen
              // before.
              out.write("\r\n\t}\r\n\t$('#appliedModuleList').val('");
              out.print("FILE");
              out.write("');\r\n\tsetVisible('#msExServerVersion', false);\r\n\tsetVisible('#msExMailVersion', false);\r\n\tsetVisible('#msHyperVVersion', false);\r\n\tsetVisible('#vmwareVersion', false);\r\n\t");
              // changeAppliedModule shows at most one of five sections, matched by module name,
              // and hides the rest; any other name hides all five. These names equal the values
              // tested on the server below, so the first render and later changes show the same
              // section.
              out.write("\r\n\tsetVisible('#mssqlMethod', false);\r\n}\r\n\r\nfunction changeAppliedModule(input, value) {\r\n\tif (value == \"");
              out.print("Microsoft Exchange Server");
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', true);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
              out.print("Microsoft Exchange Mail (MAPI)");
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', true);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
              out.print("Microsoft Windows Virtualization");
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', true);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t} else if (value == \"");
              out.print("VMware Virtualization");
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', true);\r\n\t\t");
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t");
              out.write("\r\n\t} else if (value == \"");
              out.print("Microsoft SQL Server");
              out.write("\") {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\tsetVisible('#mssqlMethod', true);\r\n\t} else {\r\n\t\tsetVisible('#msExServerVersion', false);\r\n\t\tsetVisible('#msExMailVersion', false);\r\n\t\tsetVisible('#msHyperVVersion', false);\r\n\t\tsetVisible('#vmwareVersion', false);\r\n\t\t");
              // Every branch ends by passing the select element and its value on to
              // changeSettings. validateName checks the field with id appliedModuleName, the id
              // given to the name text box below, and returns false when that check fails.
              out.write("\r\n\t\tsetVisible('#mssqlMethod', false);\r\n\t}\r\n\tchangeSettings(input, value);\r\n}\r\n\r\nfunction validateName()  {\r\n\tif (!validateFieldByID(\"appliedModuleName\", EMPTY_NAME)) {\r\n\t\treturn false;\r\n\t}\r\n\treturn true;\r\n}\r\n</script>\r\n\r\n");
              
              // Hidden fields send appliedModule.id and appliedModule.type back on submit, so the
              // posted form identifies the module and its value type even though neither can be
              // edited here.
              if (_jspx_meth_nested_005fhidden_005f0(nestedpropertyTag_1, _jspx_page_context)) {
                return;
              }
              out.write(13);
              out.write(10);
              if (_jspx_meth_nested_005fhidden_005f1(nestedpropertyTag_1, _jspx_page_context)) {
                return;
              }
              out.write("\r\n\r\n");
              // Label, then the name text box bound to appliedModule.name that validateName
              // checks.
              if (_jspx_meth_bean_005fmessage_005f1(nestedpropertyTag_1, _jspx_page_context)) {
                return;
              }
              out.write("<br>\r\n");
              if (_jspx_meth_nested_005ftext_005f0(nestedpropertyTag_1, _jspx_page_context)) {
                return;
              }
              out.write(13);
              out.write(10);
              
              // The platform block appears only when appliedModule.type equals the DEFAULT type
              // name.
              NestedEqualTag nestedequalTag_1 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
              nestedequalTag_1.setPageContext(_jspx_page_context);
              nestedequalTag_1.setParent(nestedpropertyTag_1);
              nestedequalTag_1.setProperty("appliedModule.type");
              nestedequalTag_1.setValue(AbstractValueSettings.ValueType.DEFAULT.getName());
              if (nestedequalTag_1.doStartTag() != 0)
              {
                do
                {
                  // The div start tag is left open so the helper can add style="display:none". The
                  // > follows either way.
                  out.write("\r\n<div");
                  if (_jspx_meth_nested_005fnotEqual_005f1(nestedequalTag_1, _jspx_page_context)) {
                    return;
                  }
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f2(nestedequalTag_1, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n\t");
                  
                  // Mode "add" gives a live OS select that calls changeOS on change, and mode
                  // "edit" gives the same select disabled. Both tests compare the same property
                  // with different fixed strings, so at most one passes; a mode that is neither
                  // renders no select.
                  NestedEqualTag nestedequalTag_2 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
                  nestedequalTag_2.setPageContext(_jspx_page_context);
                  nestedequalTag_2.setParent(nestedequalTag_1);
                  nestedequalTag_2.setProperty("mode");
                  nestedequalTag_2.setValue("add");
                  if (nestedequalTag_2.doStartTag() != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f0(nestedequalTag_2, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n\t");
                    } while (nestedequalTag_2.doAfterBody() == 2);
                  }
                  if (nestedequalTag_2.doEndTag() == 5) {
                    return;
                  }
                  nestedEqualTagPool.reuse(nestedequalTag_2);
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  
                  // The variable is refilled from the pool for the second test. The first handler
                  // was already returned, so the pool may hand back that same object, now set up
                  // afresh.
                  nestedequalTag_2 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
                  nestedequalTag_2.setPageContext(_jspx_page_context);
                  nestedequalTag_2.setParent(nestedequalTag_1);
                  nestedequalTag_2.setProperty("mode");
                  nestedequalTag_2.setValue("edit");
                  if (nestedequalTag_2.doStartTag() != 0)
                  {
                    do
                    {
                      out.write("\r\n\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f1(nestedequalTag_2, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n\t");
                    } while (nestedequalTag_2.doAfterBody() == 2);
                  }
                  if (nestedequalTag_2.doEndTag() == 5) {
                    return;
                  }
                  nestedEqualTagPool.reuse(nestedequalTag_2);
                  out.write("\r\n</div>\r\n");
                } while (nestedequalTag_1.doAfterBody() == 2);
              }
              if (nestedequalTag_1.doEndTag() == 5) {
                return;
              }
              nestedEqualTagPool.reuse(nestedequalTag_1);
              // Applied module label and selector, outside the DEFAULT test, so they appear for
              // every value type.
              out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
              if (_jspx_meth_bean_005fmessage_005f3(nestedpropertyTag_1, _jspx_page_context)) {
                return;
              }
              out.write("<br>\r\n");
              
              // In add mode the applied module select gets the id appliedModuleList, which
              // changeOS refills, and it calls changeAppliedModule on change.
              nestedequalTag_1 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
              nestedequalTag_1.setPageContext(_jspx_page_context);
              nestedequalTag_1.setParent(nestedpropertyTag_1);
              nestedequalTag_1.setProperty("mode");
              nestedequalTag_1.setValue("add");
              if (nestedequalTag_1.doStartTag() != 0)
              {
                do
                {
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f2(nestedequalTag_1, _jspx_page_context)) {
                    return;
                  }
                  out.write("</div>\r\n");
                } while (nestedequalTag_1.doAfterBody() == 2);
              }
              if (nestedequalTag_1.doEndTag() == 5) {
                return;
              }
              nestedEqualTagPool.reuse(nestedequalTag_1);
              out.write(13);
              out.write(10);
              
              // In edit mode the select is disabled and has no id, so the list-rewriting script
              // has no element to act on and the module cannot be changed.
              nestedequalTag_1 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
              nestedequalTag_1.setPageContext(_jspx_page_context);
              nestedequalTag_1.setParent(nestedpropertyTag_1);
              nestedequalTag_1.setProperty("mode");
              nestedequalTag_1.setValue("edit");
              if (nestedequalTag_1.doStartTag() != 0)
              {
                do
                {
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  out.write("\r\n\t<div class=\"cbs-dropdown\">");
                  if (_jspx_meth_nested_002dpriv_005fselect_005f3(nestedequalTag_1, _jspx_page_context)) {
                    return;
                  }
                  out.write("</div>\r\n\t");
                  out.write(13);
                  out.write(10);
                } while (nestedequalTag_1.doAfterBody() == 2);
              }
              if (nestedequalTag_1.doEndTag() == 5) {
                return;
              }
              nestedEqualTagPool.reuse(nestedequalTag_1);
              out.write("\r\n\r\n");
              
              // The five version sections are written only when appliedModule.selectVersion, as
              // text, equals "true"; "false" or any other text leaves them all out.
              nestedequalTag_1 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
              nestedequalTag_1.setPageContext(_jspx_page_context);
              nestedequalTag_1.setParent(nestedpropertyTag_1);
              nestedequalTag_1.setProperty("appliedModule.selectVersion");
              nestedequalTag_1.setValue("true");
              if (nestedequalTag_1.doStartTag() != 0)
              {
                do
                {
                  // Each section div is hidden unless appliedModule.appliedModule equals its
                  // module name, so at most one shows on first render. For example, a module of
                  // Microsoft Exchange Server shows only msExServerVersion. Each id is the one
                  // changeAppliedModule toggles.
                  out.write("\r\n<div id=\"msExServerVersion\"");
                  
                  NestedNotEqualTag nestednotEqualTag_1 = (NestedNotEqualTag)nestedNotEqualTagPool.get(NestedNotEqualTag.class);
                  nestednotEqualTag_1.setPageContext(_jspx_page_context);
                  nestednotEqualTag_1.setParent(nestedequalTag_1);
                  nestednotEqualTag_1.setProperty("appliedModule.appliedModule");
                  nestednotEqualTag_1.setValue("Microsoft Exchange Server");
                  if (nestednotEqualTag_1.doStartTag() != 0)
                  {
                    do
                    {
                      out.write(" style=\"display:none\"");
                    } while (nestednotEqualTag_1.doAfterBody() == 2);
                  }
                  if (nestednotEqualTag_1.doEndTag() == 5) {
                    return;
                  }
                  nestedNotEqualTagPool.reuse(nestednotEqualTag_1);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f4(nestedequalTag_1, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n\t");
                  
                  // Inside each section the add/edit pair repeats: add gives an editable version
                  // select and edit gives the same select disabled.
                  NestedEqualTag nestedequalTag_2 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
                  nestedequalTag_2.setPageContext(_jspx_page_context);
                  nestedequalTag_2.setParent(nestedequalTag_1);
                  nestedequalTag_2.setProperty("mode");
                  nestedequalTag_2.setValue("add");
                  if (nestedequalTag_2.doStartTag() != 0)
                  {
                    do
                    {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f4(nestedequalTag_2, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n\t");
                    } while (nestedequalTag_2.doAfterBody() == 2);
                  }
                  if (nestedequalTag_2.doEndTag() == 5) {
                    return;
                  }
                  nestedEqualTagPool.reuse(nestedequalTag_2);
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  
                  nestedequalTag_2 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
                  nestedequalTag_2.setPageContext(_jspx_page_context);
                  nestedequalTag_2.setParent(nestedequalTag_1);
                  nestedequalTag_2.setProperty("mode");
                  nestedequalTag_2.setValue("edit");
                  if (nestedequalTag_2.doStartTag() != 0)
                  {
                    do
                    {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f5(nestedequalTag_2, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n\t");
                    } while (nestedequalTag_2.doAfterBody() == 2);
                  }
                  if (nestedequalTag_2.doEndTag() == 5) {
                    return;
                  }
                  nestedEqualTagPool.reuse(nestedequalTag_2);
                  out.write("\r\n</div>\r\n<div id=\"msExMailVersion\"");
                  
                  NestedNotEqualTag nestednotEqualTag_2 = (NestedNotEqualTag)nestedNotEqualTagPool.get(NestedNotEqualTag.class);
                  nestednotEqualTag_2.setPageContext(_jspx_page_context);
                  nestednotEqualTag_2.setParent(nestedequalTag_1);
                  nestednotEqualTag_2.setProperty("appliedModule.appliedModule");
                  nestednotEqualTag_2.setValue("Microsoft Exchange Mail (MAPI)");
                  if (nestednotEqualTag_2.doStartTag() != 0)
                  {
                    do
                    {
                      out.write(" style=\"display:none\"");
                    } while (nestednotEqualTag_2.doAfterBody() == 2);
                  }
                  if (nestednotEqualTag_2.doEndTag() == 5) {
                    return;
                  }
                  nestedNotEqualTagPool.reuse(nestednotEqualTag_2);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  // Uses the same message key as the Exchange server section, so both sections
                  // show the same label text.
                  if (_jspx_meth_bean_005fmessage_005f5(nestedequalTag_1, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n\t");
                  
                  nestedequalTag_2 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
                  nestedequalTag_2.setPageContext(_jspx_page_context);
                  nestedequalTag_2.setParent(nestedequalTag_1);
                  nestedequalTag_2.setProperty("mode");
                  nestedequalTag_2.setValue("add");
                  if (nestedequalTag_2.doStartTag() != 0)
                  {
                    do
                    {
                      // In add mode, Exchange Mail uses the plain select pool, so its version
                      // select has no onchange handler, unlike the Exchange server and VMware
                      // selects.
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f6(nestedequalTag_2, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n\t");
                    } while (nestedequalTag_2.doAfterBody() == 2);
                  }
                  if (nestedequalTag_2.doEndTag() == 5) {
                    return;
                  }
                  nestedEqualTagPool.reuse(nestedequalTag_2);
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  
                  nestedequalTag_2 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
                  nestedequalTag_2.setPageContext(_jspx_page_context);
                  nestedequalTag_2.setParent(nestedequalTag_1);
                  nestedequalTag_2.setProperty("mode");
                  nestedequalTag_2.setValue("edit");
                  if (nestedequalTag_2.doStartTag() != 0)
                  {
                    do
                    {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f7(nestedequalTag_2, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n\t");
                    } while (nestedequalTag_2.doAfterBody() == 2);
                  }
                  if (nestedequalTag_2.doEndTag() == 5) {
                    return;
                  }
                  nestedEqualTagPool.reuse(nestedequalTag_2);
                  out.write("\r\n</div>\r\n<div id=\"msHyperVVersion\"");
                  
                  NestedNotEqualTag nestednotEqualTag_3 = (NestedNotEqualTag)nestedNotEqualTagPool.get(NestedNotEqualTag.class);
                  nestednotEqualTag_3.setPageContext(_jspx_page_context);
                  nestednotEqualTag_3.setParent(nestedequalTag_1);
                  nestednotEqualTag_3.setProperty("appliedModule.appliedModule");
                  nestednotEqualTag_3.setValue("Microsoft Windows Virtualization");
                  if (nestednotEqualTag_3.doStartTag() != 0)
                  {
                    do
                    {
                      out.write(" style=\"display:none\"");
                    } while (nestednotEqualTag_3.doAfterBody() == 2);
                  }
                  if (nestednotEqualTag_3.doEndTag() == 5) {
                    return;
                  }
                  nestedNotEqualTagPool.reuse(nestednotEqualTag_3);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  // Hyper-V section: label from its own key; like Exchange Mail, its add-mode
                  // select has no onchange handler.
                  if (_jspx_meth_bean_005fmessage_005f6(nestedequalTag_1, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n\t");
                  
                  nestedequalTag_2 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
                  nestedequalTag_2.setPageContext(_jspx_page_context);
                  nestedequalTag_2.setParent(nestedequalTag_1);
                  nestedequalTag_2.setProperty("mode");
                  nestedequalTag_2.setValue("add");
                  if (nestedequalTag_2.doStartTag() != 0)
                  {
                    do
                    {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f8(nestedequalTag_2, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n\t");
                    } while (nestedequalTag_2.doAfterBody() == 2);
                  }
                  if (nestedequalTag_2.doEndTag() == 5) {
                    return;
                  }
                  nestedEqualTagPool.reuse(nestedequalTag_2);
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  
                  nestedequalTag_2 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
                  nestedequalTag_2.setPageContext(_jspx_page_context);
                  nestedequalTag_2.setParent(nestedequalTag_1);
                  nestedequalTag_2.setProperty("mode");
                  nestedequalTag_2.setValue("edit");
                  if (nestedequalTag_2.doStartTag() != 0)
                  {
                    do
                    {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f9(nestedequalTag_2, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n\t");
                    } while (nestedequalTag_2.doAfterBody() == 2);
                  }
                  if (nestedequalTag_2.doEndTag() == 5) {
                    return;
                  }
                  nestedEqualTagPool.reuse(nestedequalTag_2);
                  out.write("\r\n</div>\r\n<div id=\"vmwareVersion\"");
                  
                  NestedNotEqualTag nestednotEqualTag_4 = (NestedNotEqualTag)nestedNotEqualTagPool.get(NestedNotEqualTag.class);
                  nestednotEqualTag_4.setPageContext(_jspx_page_context);
                  nestednotEqualTag_4.setParent(nestedequalTag_1);
                  nestednotEqualTag_4.setProperty("appliedModule.appliedModule");
                  nestednotEqualTag_4.setValue("VMware Virtualization");
                  if (nestednotEqualTag_4.doStartTag() != 0)
                  {
                    do
                    {
                      out.write(" style=\"display:none\"");
                    } while (nestednotEqualTag_4.doAfterBody() == 2);
                  }
                  if (nestednotEqualTag_4.doEndTag() == 5) {
                    return;
                  }
                  nestedNotEqualTagPool.reuse(nestednotEqualTag_4);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  // VMware section: label from the vmware version key; its add-mode select calls
                  // changeVMwareVersion on change.
                  if (_jspx_meth_bean_005fmessage_005f7(nestedequalTag_1, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n\t");
                  
                  nestedequalTag_2 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
                  nestedequalTag_2.setPageContext(_jspx_page_context);
                  nestedequalTag_2.setParent(nestedequalTag_1);
                  nestedequalTag_2.setProperty("mode");
                  nestedequalTag_2.setValue("add");
                  if (nestedequalTag_2.doStartTag() != 0)
                  {
                    do
                    {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f10(nestedequalTag_2, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n\t");
                    } while (nestedequalTag_2.doAfterBody() == 2);
                  }
                  if (nestedequalTag_2.doEndTag() == 5) {
                    return;
                  }
                  nestedEqualTagPool.reuse(nestedequalTag_2);
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  
                  nestedequalTag_2 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
                  nestedequalTag_2.setPageContext(_jspx_page_context);
                  nestedequalTag_2.setParent(nestedequalTag_1);
                  nestedequalTag_2.setProperty("mode");
                  nestedequalTag_2.setValue("edit");
                  if (nestedequalTag_2.doStartTag() != 0)
                  {
                    do
                    {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f11(nestedequalTag_2, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n\t");
                    } while (nestedequalTag_2.doAfterBody() == 2);
                  }
                  if (nestedequalTag_2.doEndTag() == 5) {
                    return;
                  }
                  nestedEqualTagPool.reuse(nestedequalTag_2);
                  out.write("\r\n</div>\r\n");
                  out.write("\r\n<div id=\"mssqlMethod\"");
                  
                  // The SQL Server section offers a backup method select bound to
                  // mssql.bkpMethodType instead of a version, with its label taken from the
                  // destination Mode message key.
                  NestedNotEqualTag nestednotEqualTag_5 = (NestedNotEqualTag)nestedNotEqualTagPool.get(NestedNotEqualTag.class);
                  nestednotEqualTag_5.setPageContext(_jspx_page_context);
                  nestednotEqualTag_5.setParent(nestedequalTag_1);
                  nestednotEqualTag_5.setProperty("appliedModule.appliedModule");
                  nestednotEqualTag_5.setValue("Microsoft SQL Server");
                  if (nestednotEqualTag_5.doStartTag() != 0)
                  {
                    do
                    {
                      out.write(" style=\"display:none\"");
                    } while (nestednotEqualTag_5.doAfterBody() == 2);
                  }
                  if (nestednotEqualTag_5.doEndTag() == 5) {
                    return;
                  }
                  nestedNotEqualTagPool.reuse(nestednotEqualTag_5);
                  out.write(">\r\n\t<div class=\"cbs-break\"></div>\r\n\t");
                  if (_jspx_meth_bean_005fmessage_005f8(nestedequalTag_1, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n\t");
                  
                  nestedequalTag_2 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
                  nestedequalTag_2.setPageContext(_jspx_page_context);
                  nestedequalTag_2.setParent(nestedequalTag_1);
                  nestedequalTag_2.setProperty("mode");
                  nestedequalTag_2.setValue("add");
                  if (nestedequalTag_2.doStartTag() != 0)
                  {
                    do
                    {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f12(nestedequalTag_2, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n\t");
                    } while (nestedequalTag_2.doAfterBody() == 2);
                  }
                  if (nestedequalTag_2.doEndTag() == 5) {
                    return;
                  }
                  nestedEqualTagPool.reuse(nestedequalTag_2);
                  out.write(13);
                  out.write(10);
                  out.write(9);
                  
                  nestedequalTag_2 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
                  nestedequalTag_2.setPageContext(_jspx_page_context);
                  nestedequalTag_2.setParent(nestedequalTag_1);
                  nestedequalTag_2.setProperty("mode");
                  nestedequalTag_2.setValue("edit");
                  if (nestedequalTag_2.doStartTag() != 0)
                  {
                    do
                    {
                      out.write("\r\n\t\t<div class=\"cbs-dropdown\">");
                      if (_jspx_meth_nested_002dpriv_005fselect_005f13(nestedequalTag_2, _jspx_page_context)) {
                        return;
                      }
                      out.write("</div>\r\n\t");
                    } while (nestedequalTag_2.doAfterBody() == 2);
                  }
                  if (nestedequalTag_2.doEndTag() == 5) {
                    return;
                  }
                  nestedEqualTagPool.reuse(nestedequalTag_2);
                  out.write("\r\n</div>\r\n");
                } while (nestedequalTag_1.doAfterBody() == 2);
              }
              if (nestedequalTag_1.doEndTag() == 5) {
                return;
              }
              nestedEqualTagPool.reuse(nestedequalTag_1);
              out.write(13);
              out.write(10);
              
              // When the type equals the PREEMPTED name, three radios bound to
              // appliedModule.modeBean.mode let the user choose prepend, append or override.
              nestedequalTag_1 = (NestedEqualTag)nestedEqualTagPool.get(NestedEqualTag.class);
              nestedequalTag_1.setPageContext(_jspx_page_context);
              nestedequalTag_1.setParent(nestedpropertyTag_1);
              nestedequalTag_1.setProperty("appliedModule.type");
              nestedequalTag_1.setValue(AbstractValueSettings.ValueType.PREEMPTED.getName());
              if (nestedequalTag_1.doStartTag() != 0)
              {
                do
                {
                  out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
                  if (_jspx_meth_bean_005fmessage_005f9(nestedequalTag_1, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  // Each styleId gives the radio the id (prepend, append, override) that the ready
                  // handler disables when modeBean.enable is not "true". The value is the
                  // ValueMode name, and the radio whose value equals the bound mode is rendered
                  // checked.
                  NestedRadioTag nestedradioTag_0 = (NestedRadioTag)nestedRadioTagPool.get(NestedRadioTag.class);
                  nestedradioTag_0.setPageContext(_jspx_page_context);
                  nestedradioTag_0.setParent(nestedequalTag_1);
                  nestedradioTag_0.setProperty("appliedModule.modeBean.mode");
                  nestedradioTag_0.setValue(AbstractValueSettings.ValueMode.PREPEND.getName());
                  nestedradioTag_0.setStyleId("prepend");
                  nestedradioTag_0.doStartTag();
                  if (nestedradioTag_0.doEndTag() == 5) {
                    return;
                  }
                  nestedRadioTagPool.reuse(nestedradioTag_0);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f10(nestedequalTag_1, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedRadioTag nestedradioTag_1 = (NestedRadioTag)nestedRadioTagPool.get(NestedRadioTag.class);
                  nestedradioTag_1.setPageContext(_jspx_page_context);
                  nestedradioTag_1.setParent(nestedequalTag_1);
                  nestedradioTag_1.setProperty("appliedModule.modeBean.mode");
                  nestedradioTag_1.setValue(AbstractValueSettings.ValueMode.APPEND.getName());
                  nestedradioTag_1.setStyleId("append");
                  nestedradioTag_1.doStartTag();
                  if (nestedradioTag_1.doEndTag() == 5) {
                    return;
                  }
                  nestedRadioTagPool.reuse(nestedradioTag_1);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f11(nestedequalTag_1, _jspx_page_context)) {
                    return;
                  }
                  out.write("<br>\r\n");
                  
                  NestedRadioTag nestedradioTag_2 = (NestedRadioTag)nestedRadioTagPool.get(NestedRadioTag.class);
                  nestedradioTag_2.setPageContext(_jspx_page_context);
                  nestedradioTag_2.setParent(nestedequalTag_1);
                  nestedradioTag_2.setProperty("appliedModule.modeBean.mode");
                  nestedradioTag_2.setValue(AbstractValueSettings.ValueMode.OVERRIDE.getName());
                  nestedradioTag_2.setStyleId("override");
                  nestedradioTag_2.doStartTag();
                  if (nestedradioTag_2.doEndTag() == 5) {
                    return;
                  }
                  nestedRadioTagPool.reuse(nestedradioTag_2);
                  out.write("&nbsp;");
                  if (_jspx_meth_bean_005fmessage_005f12(nestedequalTag_1, _jspx_page_context)) {
                    return;
                  }
                  out.write(13);
                  out.write(10);
                } while (nestedequalTag_1.doAfterBody() == 2);
              }
              if (nestedequalTag_1.doEndTag() == 5) {
                return;
              }
              nestedEqualTagPool.reuse(nestedequalTag_1);
              out.write(13);
              out.write(10);
              // Location section follows for every value type, after a break.
              out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
              out.write(" \r\n \r\n\r\n\r\n\r\n\r\n");
              if (_jspx_meth_bean_005fmessage_005f13(nestedpropertyTag_1, _jspx_page_context)) {
                return;
              }
              out.write("<br>\r\n");
              
              // The location box is a privilege-aware text tag from its own pool. It binds
              // msSystemState.location at size 50 and is given the write name of the
              // GeneralSettingsWindowsSystemStateBackup privilege.
              TextTag nestedtextTag_0 = (TextTag)privTextTagPool.get(TextTag.class);
              nestedtextTag_0.setPageContext(_jspx_page_context);
              nestedtextTag_0.setParent(nestedpropertyTag_1);
              nestedtextTag_0.setProperty("location");
              nestedtextTag_0.setSize("50");
              nestedtextTag_0.setWritePrivileges(PrivilegeConstant$Privilege.GeneralSettingsWindowsSystemStateBackup.getWriteName());
              nestedtextTag_0.doStartTag();
              if (nestedtextTag_0.doEndTag() == 5) {
                return;
              }
              privTextTagPool.reuse(nestedtextTag_0);
              out.write("\r\n\t\t");
            } while (nestedpropertyTag_1.doAfterBody() == 2);
            // Restores the writer that was current before startBufferedBody, and only when a
            // buffer was pushed; popping without a push would unbalance the writer stack.
            if (propertyEval != 1) {
              out = _jspx_page_context.popBody();
            }
          }
          // doEndTag runs after the buffered body has been handed over; 5 means stop the page.
          if (nestedpropertyTag_1.doEndTag() == 5) {
            return;
          }
          nestedPropertyTagPool.reuse(nestedpropertyTag_1);
          out.write("\r\n\t</div>\r\n</div>\r\n");
        } while (nestedrootTag.doAfterBody() == 2);
        // Same pairing for the root tag: pop only when the root's body was buffered.
        if (rootEval != 1) {
          out = _jspx_page_context.popBody();
        }
      }
      if (nestedrootTag.doEndTag() == 5) {
        return;
      }
      nestedRootTagPool.reuse(nestedrootTag);
    }
    catch (Throwable t)
    {
      // SkipPageException means a tag chose to stop the page. It is not treated as an error, and
      // only the finally block runs.
      if (!(t instanceof SkipPageException))
      {
        JspWriter out = _jspx_out;
        // A zero-size buffer means output went straight to the client and nothing can be taken
        // back.
        if ((out != null) && (out.getBufferSize() != 0)) {
          try
          {
            // Once the response is committed, status and headers are already sent, so buffered
            // text is flushed. Otherwise the partial page is discarded so that error handling
            // starts from an empty buffer.
            if (response.isCommitted()) {
              out.flush();
            } else {
              out.clearBuffer();
            }
          }
          catch (IOException e)
          {
            // the original failure is reported below
          }
        }
        // handlePageException forwards to the page's error handling or rethrows. Without a
        // context, as when getPageContext itself failed, the cause is wrapped in a
        // ServletException.
        if (_jspx_page_context != null) {
          _jspx_page_context.handlePageException(t);
        } else {
          throw new ServletException(t);
        }
      }
    }
    finally
    {
      // Runs on every exit path, including the early returns on SKIP_PAGE, and hands the context
      // and its writers back to the factory.
      jspFactory.releasePageContext(_jspx_page_context);
    }
  }
  
  /**
   * Writes the tab heading from the MSSystemState message key. It returns true only if the tag
   * ends with 5 (SKIP_PAGE); in that case the handler is not returned to its pool.
   */
  private boolean _jspx_meth_bean_005fmessage_005f0(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    MessageTag messagetag = (MessageTag)messageTagPool.get(MessageTag.class);
    messagetag.setPageContext(_jspx_page_context);
    messagetag.setParent((Tag)parentTag);
    messagetag.setKey("jsp.obs.access.user.backupSets.general.MSSystemState");
    messagetag.doStartTag();
    if (messagetag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messagetag);
    return false;
  }
  
  /**
   * Writes the value of appliedModule.appliedModule, relative to msSystemState, at the point where
   * the script places the cookie value.
   */
  private boolean _jspx_meth_nested_005fwrite_005f0(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    NestedWriteTag nestedwriteTag = (NestedWriteTag)nestedWriteTagPool.get(NestedWriteTag.class);
    nestedwriteTag.setPageContext(_jspx_page_context);
    nestedwriteTag.setParent((Tag)parentTag);
    nestedwriteTag.setProperty("appliedModule.appliedModule");
    nestedwriteTag.doStartTag();
    if (nestedwriteTag.doEndTag() == 5) {
      return true;
    }
    nestedWriteTagPool.reuse(nestedwriteTag);
    return false;
  }
  
  /**
   * Takes out from the page context rather than from a parameter, so it writes to whatever writer
   * is current, including a buffered body pushed by an enclosing tag. The three disable statements
   * are written when modeBean.enable, as text, is anything other than "true", for example "false".
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag nestednotEqualTag_0 = (NestedNotEqualTag)nestedNotEqualTagPool.get(NestedNotEqualTag.class);
    nestednotEqualTag_0.setPageContext(_jspx_page_context);
    nestednotEqualTag_0.setParent((Tag)parentTag);
    nestednotEqualTag_0.setProperty("appliedModule.modeBean.enable");
    nestednotEqualTag_0.setValue("true");
    if (nestednotEqualTag_0.doStartTag() != 0)
    {
      do
      {
        out.write("\r\n\t$(\"#prepend\").attr('disabled', true);\r\n\t$(\"#append\").attr('disabled', true);\r\n\t$(\"#override\").attr('disabled', true);\r\n\t");
      } while (nestednotEqualTag_0.doAfterBody() == 2);
    }
    if (nestednotEqualTag_0.doEndTag() == 5) {
      return true;
    }
    nestedNotEqualTagPool.reuse(nestednotEqualTag_0);
    return false;
  }
  
  /**
   * Hidden input holding appliedModule.id, so a submit updates the existing module instead of
   * identifying none.
   */
  private boolean _jspx_meth_nested_005fhidden_005f0(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    NestedHiddenTag nestedhiddenTag = (NestedHiddenTag)nestedHiddenTagPool.get(NestedHiddenTag.class);
    nestedhiddenTag.setPageContext(_jspx_page_context);
    nestedhiddenTag.setParent((Tag)parentTag);
    nestedhiddenTag.setProperty("appliedModule.id");
    nestedhiddenTag.doStartTag();
    if (nestedhiddenTag.doEndTag() == 5) {
      return true;
    }
    nestedHiddenTagPool.reuse(nestedhiddenTag);
    return false;
  }
  
  /**
   * Hidden input holding appliedModule.type, the value the DEFAULT and PREEMPTED tests in
   * _jspService compare against.
   */
  private boolean _jspx_meth_nested_005fhidden_005f1(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    NestedHiddenTag nestedhiddenTag = (NestedHiddenTag)nestedHiddenTagPool.get(NestedHiddenTag.class);
    nestedhiddenTag.setPageContext(_jspx_page_context);
    nestedhiddenTag.setParent((Tag)parentTag);
    nestedhiddenTag.setProperty("appliedModule.type");
    nestedhiddenTag.doStartTag();
    if (nestedhiddenTag.doEndTag() == 5) {
      return true;
    }
    nestedHiddenTagPool.reuse(nestedhiddenTag);
    return false;
  }
  
  /**
   * Label shown above the module name box.
   */
  private boolean _jspx_meth_bean_005fmessage_005f1(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    MessageTag messagetag = (MessageTag)messageTagPool.get(MessageTag.class);
    messagetag.setPageContext(_jspx_page_context);
    messagetag.setParent((Tag)parentTag);
    messagetag.setKey("jsp.obs.policy.Name");
    messagetag.doStartTag();
    if (messagetag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messagetag);
    return false;
  }
  
  /**
   * Name text box bound to appliedModule.name, 50 columns wide. Its styleId must stay
   * appliedModuleName, because validateName looks the field up by that id.
   */
  private boolean _jspx_meth_nested_005ftext_005f0(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    NestedTextTag nestedtextTag = (NestedTextTag)nestedTextTagPool.get(NestedTextTag.class);
    nestedtextTag.setPageContext(_jspx_page_context);
    nestedtextTag.setParent((Tag)parentTag);
    nestedtextTag.setProperty("appliedModule.name");
    nestedtextTag.setSize("50");
    nestedtextTag.setStyleId("appliedModuleName");
    nestedtextTag.doStartTag();
    if (nestedtextTag.doEndTag() == 5) {
      return true;
    }
    nestedTextTagPool.reuse(nestedtextTag);
    return false;
  }
  
  /**
   * Adds style="display:none" to the open platform div when osBean.show is not "true"; "false",
   * for example, hides the OS dropdown.
   */
  private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    JspWriter out = _jspx_page_context.getOut();
    NestedNotEqualTag nestednotEqualTag_0 = (NestedNotEqualTag)nestedNotEqualTagPool.get(NestedNotEqualTag.class);
    nestednotEqualTag_0.setPageContext(_jspx_page_context);
    nestednotEqualTag_0.setParent((Tag)parentTag);
    nestednotEqualTag_0.setProperty("appliedModule.osBean.show");
    nestednotEqualTag_0.setValue("true");
    if (nestednotEqualTag_0.doStartTag() != 0)
    {
      do
      {
        out.write(" style=\"display:none\"");
      } while (nestednotEqualTag_0.doAfterBody() == 2);
    }
    if (nestednotEqualTag_0.doEndTag() == 5) {
      return true;
    }
    nestedNotEqualTagPool.reuse(nestednotEqualTag_0);
    return false;
  }
  
  /**
   * Label for the platform dropdown.
   */
  private boolean _jspx_meth_bean_005fmessage_005f2(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    MessageTag messagetag = (MessageTag)messageTagPool.get(MessageTag.class);
    messagetag.setPageContext(_jspx_page_context);
    messagetag.setParent((Tag)parentTag);
    messagetag.setKey("jsp.obs.policy.Platform");
    messagetag.doStartTag();
    if (messagetag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messagetag);
    return false;
  }
  
  /**
   * Live OS select. Options come from osBean.optionList, the selection is bound to osBean.os, and
   * changeOS is called with the new value, which refills appliedModuleList.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f0(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    SelectTag selecttag = (SelectTag)selectOnchangeTagPool.get(SelectTag.class);
    selecttag.setPageContext(_jspx_page_context);
    selecttag.setParent((Tag)parentTag);
    selecttag.setOptionsProperty("appliedModule.osBean.optionList");
    selecttag.setProperty("appliedModule.osBean.os");
    selecttag.setOnchange("changeOS(this.value)");
    selecttag.doStartTag();
    if (selecttag.doEndTag() == 5) {
      return true;
    }
    selectOnchangeTagPool.reuse(selecttag);
    return false;
  }
  
  /**
   * Edit-mode OS select with the same options and binding, disabled so the platform cannot change.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f1(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    SelectTag selecttag = (SelectTag)selectDisabledTagPool.get(SelectTag.class);
    selecttag.setPageContext(_jspx_page_context);
    selecttag.setParent((Tag)parentTag);
    selecttag.setOptionsProperty("appliedModule.osBean.optionList");
    selecttag.setProperty("appliedModule.osBean.os");
    selecttag.setDisabled(true);
    selecttag.doStartTag();
    if (selecttag.doEndTag() == 5) {
      return true;
    }
    selectDisabledTagPool.reuse(selecttag);
    return false;
  }
  
  /**
   * Label above the applied module select.
   */
  private boolean _jspx_meth_bean_005fmessage_005f3(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    MessageTag messagetag = (MessageTag)messageTagPool.get(MessageTag.class);
    messagetag.setPageContext(_jspx_page_context);
    messagetag.setParent((Tag)parentTag);
    messagetag.setKey("jsp.obs.policy.AppliedModule");
    messagetag.doStartTag();
    if (messagetag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messagetag);
    return false;
  }
  
  /**
   * The only select with a styleId. appliedModuleList is the id that changeOS empties, refills and
   * sets to FILE, and changeAppliedModule receives this element as its input argument.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f2(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    SelectTag selecttag = (SelectTag)selectStyleIdOnchangeTagPool.get(SelectTag.class);
    selecttag.setPageContext(_jspx_page_context);
    selecttag.setParent((Tag)parentTag);
    selecttag.setOptionsProperty("appliedModule.appliedModuleList");
    selecttag.setProperty("appliedModule.appliedModule");
    selecttag.setStyleId("appliedModuleList");
    selecttag.setOnchange("changeAppliedModule(this, this.value)");
    selecttag.doStartTag();
    if (selecttag.doEndTag() == 5) {
      return true;
    }
    selectStyleIdOnchangeTagPool.reuse(selecttag);
    return false;
  }
  
  /**
   * Edit-mode module select with the same options and binding, disabled and without an id.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f3(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    SelectTag selecttag = (SelectTag)selectDisabledTagPool.get(SelectTag.class);
    selecttag.setPageContext(_jspx_page_context);
    selecttag.setParent((Tag)parentTag);
    selecttag.setOptionsProperty("appliedModule.appliedModuleList");
    selecttag.setProperty("appliedModule.appliedModule");
    selecttag.setDisabled(true);
    selecttag.doStartTag();
    if (selecttag.doEndTag() == 5) {
      return true;
    }
    selectDisabledTagPool.reuse(selecttag);
    return false;
  }
  
  /**
   * Label for the Exchange server version section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f4(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    MessageTag messagetag = (MessageTag)messageTagPool.get(MessageTag.class);
    messagetag.setPageContext(_jspx_page_context);
    messagetag.setParent((Tag)parentTag);
    messagetag.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    messagetag.doStartTag();
    if (messagetag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messagetag);
    return false;
  }
  
  /**
   * Editable Exchange server version select that calls changeMSExServerVersion with the chosen
   * value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f4(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    SelectTag selecttag = (SelectTag)selectOnchangeTagPool.get(SelectTag.class);
    selecttag.setPageContext(_jspx_page_context);
    selecttag.setParent((Tag)parentTag);
    selecttag.setOptionsProperty("appliedModule.msExServer.versionList");
    selecttag.setProperty("appliedModule.msExServer.version");
    selecttag.setOnchange("changeMSExServerVersion(this.value)");
    selecttag.doStartTag();
    if (selecttag.doEndTag() == 5) {
      return true;
    }
    selectOnchangeTagPool.reuse(selecttag);
    return false;
  }
  
  /**
   * Disabled Exchange server version select for edit mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f5(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    SelectTag selecttag = (SelectTag)selectDisabledTagPool.get(SelectTag.class);
    selecttag.setPageContext(_jspx_page_context);
    selecttag.setParent((Tag)parentTag);
    selecttag.setOptionsProperty("appliedModule.msExServer.versionList");
    selecttag.setProperty("appliedModule.msExServer.version");
    selecttag.setDisabled(true);
    selecttag.doStartTag();
    if (selecttag.doEndTag() == 5) {
      return true;
    }
    selectDisabledTagPool.reuse(selecttag);
    return false;
  }
  
  /**
   * Label for the Exchange Mail section, using the Exchange server version key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f5(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    MessageTag messagetag = (MessageTag)messageTagPool.get(MessageTag.class);
    messagetag.setPageContext(_jspx_page_context);
    messagetag.setParent((Tag)parentTag);
    messagetag.setKey("jsp.obs.access.user.backupSets.general.msExServer.Version");
    messagetag.doStartTag();
    if (messagetag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messagetag);
    return false;
  }
  
  /**
   * Editable Exchange Mail version select from the plain pool, without any handler attributes.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f6(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    SelectTag selecttag = (SelectTag)selectTagPool.get(SelectTag.class);
    selecttag.setPageContext(_jspx_page_context);
    selecttag.setParent((Tag)parentTag);
    selecttag.setOptionsProperty("appliedModule.msExMail.versionList");
    selecttag.setProperty("appliedModule.msExMail.version");
    selecttag.doStartTag();
    if (selecttag.doEndTag() == 5) {
      return true;
    }
    selectTagPool.reuse(selecttag);
    return false;
  }
  
  /**
   * Disabled Exchange Mail version select for edit mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f7(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    SelectTag selecttag = (SelectTag)selectDisabledTagPool.get(SelectTag.class);
    selecttag.setPageContext(_jspx_page_context);
    selecttag.setParent((Tag)parentTag);
    selecttag.setOptionsProperty("appliedModule.msExMail.versionList");
    selecttag.setProperty("appliedModule.msExMail.version");
    selecttag.setDisabled(true);
    selecttag.doStartTag();
    if (selecttag.doEndTag() == 5) {
      return true;
    }
    selectDisabledTagPool.reuse(selecttag);
    return false;
  }
  
  /**
   * Label for the Hyper-V version section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f6(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    MessageTag messagetag = (MessageTag)messageTagPool.get(MessageTag.class);
    messagetag.setPageContext(_jspx_page_context);
    messagetag.setParent((Tag)parentTag);
    messagetag.setKey("jsp.obs.access.user.backupSets.general.msHyperV.Version");
    messagetag.doStartTag();
    if (messagetag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messagetag);
    return false;
  }
  
  /**
   * Editable Hyper-V version select without an onchange handler.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f8(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    SelectTag selecttag = (SelectTag)selectTagPool.get(SelectTag.class);
    selecttag.setPageContext(_jspx_page_context);
    selecttag.setParent((Tag)parentTag);
    selecttag.setOptionsProperty("appliedModule.msHyperV.versionList");
    selecttag.setProperty("appliedModule.msHyperV.version");
    selecttag.doStartTag();
    if (selecttag.doEndTag() == 5) {
      return true;
    }
    selectTagPool.reuse(selecttag);
    return false;
  }
  
  /**
   * Disabled Hyper-V version select for edit mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f9(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    SelectTag selecttag = (SelectTag)selectDisabledTagPool.get(SelectTag.class);
    selecttag.setPageContext(_jspx_page_context);
    selecttag.setParent((Tag)parentTag);
    selecttag.setOptionsProperty("appliedModule.msHyperV.versionList");
    selecttag.setProperty("appliedModule.msHyperV.version");
    selecttag.setDisabled(true);
    selecttag.doStartTag();
    if (selecttag.doEndTag() == 5) {
      return true;
    }
    selectDisabledTagPool.reuse(selecttag);
    return false;
  }
  
  /**
   * Label for the VMware version section.
   */
  private boolean _jspx_meth_bean_005fmessage_005f7(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    MessageTag messagetag = (MessageTag)messageTagPool.get(MessageTag.class);
    messagetag.setPageContext(_jspx_page_context);
    messagetag.setParent((Tag)parentTag);
    messagetag.setKey("jsp.obs.access.user.backupSets.general.vmware.Version");
    messagetag.doStartTag();
    if (messagetag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messagetag);
    return false;
  }
  
  /**
   * Editable VMware version select that calls changeVMwareVersion with the chosen value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f10(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    SelectTag selecttag = (SelectTag)selectOnchangeTagPool.get(SelectTag.class);
    selecttag.setPageContext(_jspx_page_context);
    selecttag.setParent((Tag)parentTag);
    selecttag.setOptionsProperty("appliedModule.vmware.versionList");
    selecttag.setProperty("appliedModule.vmware.version");
    selecttag.setOnchange("changeVMwareVersion(this.value)");
    selecttag.doStartTag();
    if (selecttag.doEndTag() == 5) {
      return true;
    }
    selectOnchangeTagPool.reuse(selecttag);
    return false;
  }
  
  /**
   * Disabled VMware version select for edit mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f11(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    SelectTag selecttag = (SelectTag)selectDisabledTagPool.get(SelectTag.class);
    selecttag.setPageContext(_jspx_page_context);
    selecttag.setParent((Tag)parentTag);
    selecttag.setOptionsProperty("appliedModule.vmware.versionList");
    selecttag.setProperty("appliedModule.vmware.version");
    selecttag.setDisabled(true);
    selecttag.doStartTag();
    if (selecttag.doEndTag() == 5) {
      return true;
    }
    selectDisabledTagPool.reuse(selecttag);
    return false;
  }
  
  /**
   * Label for the SQL Server method section, taken from the destination Mode key.
   */
  private boolean _jspx_meth_bean_005fmessage_005f8(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    MessageTag messagetag = (MessageTag)messageTagPool.get(MessageTag.class);
    messagetag.setPageContext(_jspx_page_context);
    messagetag.setParent((Tag)parentTag);
    messagetag.setKey("jsp.obs.access.user.backupSets.destination.Mode");
    messagetag.doStartTag();
    if (messagetag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messagetag);
    return false;
  }
  
  /**
   * Editable SQL Server backup method select that calls changeMssqlMethod with the chosen value.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f12(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    SelectTag selecttag = (SelectTag)selectOnchangeTagPool.get(SelectTag.class);
    selecttag.setPageContext(_jspx_page_context);
    selecttag.setParent((Tag)parentTag);
    selecttag.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    selecttag.setProperty("appliedModule.mssql.bkpMethodType");
    selecttag.setOnchange("changeMssqlMethod(this.value)");
    selecttag.doStartTag();
    if (selecttag.doEndTag() == 5) {
      return true;
    }
    selectOnchangeTagPool.reuse(selecttag);
    return false;
  }
  
  /**
   * Disabled SQL Server backup method select for edit mode.
   */
  private boolean _jspx_meth_nested_002dpriv_005fselect_005f13(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    SelectTag selecttag = (SelectTag)selectDisabledTagPool.get(SelectTag.class);
    selecttag.setPageContext(_jspx_page_context);
    selecttag.setParent((Tag)parentTag);
    selecttag.setOptionsProperty("appliedModule.mssql.bkpMethodTypeList");
    selecttag.setProperty("appliedModule.mssql.bkpMethodType");
    selecttag.setDisabled(true);
    selecttag.doStartTag();
    if (selecttag.doEndTag() == 5) {
      return true;
    }
    selectDisabledTagPool.reuse(selecttag);
    return false;
  }
  
  /**
   * Label above the three mode radios.
   */
  private boolean _jspx_meth_bean_005fmessage_005f9(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    MessageTag messagetag = (MessageTag)messageTagPool.get(MessageTag.class);
    messagetag.setPageContext(_jspx_page_context);
    messagetag.setParent((Tag)parentTag);
    messagetag.setKey("jsp.obs.policy.Mode");
    messagetag.doStartTag();
    if (messagetag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messagetag);
    return false;
  }
  
  /**
   * Text beside the prepend radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f10(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    MessageTag messagetag = (MessageTag)messageTagPool.get(MessageTag.class);
    messagetag.setPageContext(_jspx_page_context);
    messagetag.setParent((Tag)parentTag);
    messagetag.setKey("jsp.obs.policy.mode.Prepend");
    messagetag.doStartTag();
    if (messagetag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messagetag);
    return false;
  }
  
  /**
   * Text beside the append radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f11(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    MessageTag messagetag = (MessageTag)messageTagPool.get(MessageTag.class);
    messagetag.setPageContext(_jspx_page_context);
    messagetag.setParent((Tag)parentTag);
    messagetag.setKey("jsp.obs.policy.mode.Append");
    messagetag.doStartTag();
    if (messagetag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messagetag);
    return false;
  }
  
  /**
   * Text beside the override radio.
   */
  private boolean _jspx_meth_bean_005fmessage_005f12(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    MessageTag messagetag = (MessageTag)messageTagPool.get(MessageTag.class);
    messagetag.setPageContext(_jspx_page_context);
    messagetag.setParent((Tag)parentTag);
    messagetag.setKey("jsp.obs.policy.mode.Override");
    messagetag.doStartTag();
    if (messagetag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messagetag);
    return false;
  }
  
  /**
   * Label above the location box.
   */
  private boolean _jspx_meth_bean_005fmessage_005f13(JspTag parentTag, PageContext _jspx_page_context)
    throws Throwable
  {
    MessageTag messagetag = (MessageTag)messageTagPool.get(MessageTag.class);
    messagetag.setPageContext(_jspx_page_context);
    messagetag.setParent((Tag)parentTag);
    messagetag.setKey("jsp.obs.access.user.backupSets.general.msSystemState.Location");
    messagetag.doStartTag();
    if (messagetag.doEndTag() == 5) {
      return true;
    }
    messageTagPool.reuse(messagetag);
    return false;
  }
}
