/*
 * Renders the Schedule tab of the backup-set editor as HTML with embedded jQuery scripts, driven
 * by the session's EditBackupSetBean through Struts nested tags. A request passes a method check,
 * gets a page context and no-cache headers, includes the vertical tab strip, then opens a nested
 * scope on the bean and its schedules property. Content appears only when schedules.enableRead
 * equals "true". It then emits the ready and toggle scripts, the enable switch, either the
 * schedule list table or the host-run panel, and a validation script. Tag handlers come from
 * per-attribute pools that _jspInit creates and _jspDestroy releases. Each helper method returns
 * true when its tag asks to skip the rest of the page, and every caller then returns at once.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet;

import com.ixdaria.atl.taglib.nestedpriv.CheckboxTag;
import com.ixdaria.atl.taglib.nestedpriv.TextTag;
import com.ixdaria.cbs.CbsWebUtil;
import com.ixdaria.cbs.WebResources;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;
import com.ixdaria.obs.core.ServerConfig;
import com.ixdaria.obs.core.job.ServerScheduleBackup;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant;
import com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant$Privilege;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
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
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.struts.taglib.nested.logic.NestedNotEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * One servlet instance serves every request for this page, possibly on many threads at once. All
 * per-request state is therefore kept in locals of _jspService and its helpers. The instance
 * fields hold only the tag handler pools and two lazily created, shared factories.
 */
public final class editBackupSetTab3_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   /**
    * Source of page contexts: _jspService asks it for a fresh context on each request, and the
    * finally block hands that context back. The static block assigns it once.
    */
   private static final JspFactory $jsxFactory;
   /**
    * Maps each file this page depends on to a long value recorded for it. The static block fills
    * it, and getDependants exposes it so the container can tell when the page must be rebuilt.
    */
   private static Map<String, Long> $jsx$fileDependantMap;
   private static final Set<String> $jsx$packageImports;
   private static final Set<String> $jsx$classImports;
   /**
    * Each pool serves one tag class used with one fixed set of attributes. A handler taken from a
    * pool is therefore only reused where exactly those attributes are set again. Any new tag usage
    * with a different attribute set needs its own pool, created in _jspInit and released in
    * _jspDestroy.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname_005fnobody;
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty_005fnobody;
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty;
   private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid_005fnobody;
   private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005ftoScope_005fvalue_005fid_005fnobody;
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody;
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty;
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fname_005fproperty;
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fname_005fproperty;
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fname_005fnobody;
   private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody;
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody;
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody;
   /**
    * Volatile so that the double-checked locking in the two getters below publishes a fully built
    * object to other threads. Without it, a thread could see a non-null reference before
    * construction finished.
    */
   private volatile ExpressionFactory _jsx_FACTORY;
   private volatile InstanceManager _jsx_instanceManager;

   /**
    * Returns the shared map filled in the static block. Callers receive the map itself, not a
    * copy.
    */
   public Map<String, Long> getDependants() {
      return $jsx$fileDependantMap;
   }

   public Set<String> getPackageImports() {
      return $jsx$packageImports;
   }

   public Set<String> getClassImports() {
      return $jsx$classImports;
   }

   /**
    * Returning false means an EL identifier that cannot be resolved on this page is not treated as
    * an error.
    */
   public boolean getErrorOnELNotFound() {
      return false;
   }

   /**
    * Creates the expression factory on first use from the servlet context's JSP application
    * context. Later calls return the cached instance without locking.
    */
   public ExpressionFactory _jsp_getExpressionFactory() {
      if (this._jsx_FACTORY == null) {
         // The second null check inside the lock stops two threads that both passed the outer
         // check from each building and assigning a factory.
         synchronized(this) {
            if (this._jsx_FACTORY == null) {
               this._jsx_FACTORY = $jsxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
            }
         }
      }

      return this._jsx_FACTORY;
   }

   /**
    * Same double-checked lazy creation as the expression factory, here for the instance manager
    * tied to this servlet's config.
    */
   public InstanceManager _jsp_getInstanceManager() {
      if (this._jsx_instanceManager == null) {
         synchronized(this) {
            if (this._jsx_instanceManager == null) {
               this._jsx_instanceManager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
            }
         }
      }

      return this._jsx_instanceManager;
   }

   /**
    * Creates every tag handler pool. This must run before any request is served, because
    * _jspService and the helpers call get and reuse on these fields with no null checks.
    */
   public void _jspInit() {
      this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005ftoScope_005fvalue_005fid_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fname_005fproperty = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fname_005fproperty = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fname_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   /**
    * Releases the handlers held by each pool when the servlet is taken out of service. Every pool
    * created in _jspInit has a matching release here, and the two lists must stay in step.
    */
   public void _jspDestroy() {
      this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname_005fnobody.release();
      this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty_005fnobody.release();
      this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.release();
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid_005fnobody.release();
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005ftoScope_005fvalue_005fid_005fnobody.release();
      this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.release();
      this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.release();
      this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fname_005fproperty.release();
      this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fname_005fproperty.release();
      this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fname_005fnobody.release();
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.release();
      this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.release();
      this._005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.release();
   }

   /**
    * Writes the whole tab in one pass. Nested tag bodies run inside do/while loops that repeat
    * only when a tag's doAfterBody asks for another evaluation. Any tag whose doEndTag reports
    * SKIP_PAGE (5) ends the method at once, and the finally block still releases the page context.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // The method restriction is skipped for error dispatches, so an error page reached from any
      // HTTP method still renders.
      if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
         String _jspx_method = request.getMethod();
         // OPTIONS gets only the Allow header and an empty body. No page context is created for
         // it.
         if ("OPTIONS".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return;
         }

         // Any method other than GET, POST or HEAD is refused with status 405 and the same Allow
         // list.
         if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
            return;
         }
      }

      Object handlerInfo = null;
      Object handlerId = null;
      editBackupSetTab3_jsp _jsx_self = this;
      // Declared outside the try so the catch and finally blocks can see them. They stay null if a
      // failure happens before the page context is obtained, which the error path checks.
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         // The content type and charset are set before the writer is obtained, so the writer
         // encodes the output as UTF-8.
         response.setContentType("text/html; charset=utf-8");
         PageContext pageContext = $jsxFactory.getPageContext(this, request, response, null, true, 8192, true);
         _jspx_page_context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         HttpSession _jspx_page_session = pageContext.getSession();
         JspWriter out = pageContext.getOut();
         _jspx_out = out;
         // Whitespace left between directives in the page markup. The single-character writes that
         // follow are CR (13), LF (10) and tab (9).
         out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write(13);
         out.write(10);
         out.write(13);
         out.write(10);
         // The no-cache headers only take effect while the response is still uncommitted. That
         // holds here because fewer than 8192 characters have been buffered so far.
         response.addHeader("Pragma", "no-cache");
         response.addHeader("Cache-Control", "no-cache");
         response.addHeader("Expires", "1");
         out.write(13);
         out.write(10);
         out.write(13);
         out.write(10);
         out.write(13);
         out.write(10);
         // The tab strip page is included with flush false. Buffered output is not forced out
         // first, so the response stays uncommitted for now.
         JspRuntimeLibrary.include(request, response, "/include4VertTabs.jsp", out, false);
         out.write(13);
         out.write(10);
         // The nested root tag makes the EditBackupSetBean attribute the base object against which
         // the inner nested tags resolve their relative properties.
         NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname_005fnobody.get(NestedRootTag.class);
         _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
         _jspx_th_nested_005froot_005f0.setParent(null);
         _jspx_th_nested_005froot_005f0.setName("EditBackupSetBean");
         int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
         if (_jspx_eval_nested_005froot_005f0 != 0) {
            if (_jspx_eval_nested_005froot_005f0 != 1) {
               out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005froot_005f0);
            }

            do {
               out.write(13);
               out.write(10);
               NestedPropertyTag _jspx_th_nested_005fproperty_005f0 = (NestedPropertyTag)this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty_005fnobody.get(NestedPropertyTag.class);
               _jspx_th_nested_005fproperty_005f0.setPageContext(_jspx_page_context);
               _jspx_th_nested_005fproperty_005f0.setParent(_jspx_th_nested_005froot_005f0);
               // Makes schedules the current nesting level. Inner relative properties such as
               // enableRead, enable and computerName.show therefore resolve under
               // EditBackupSetBean.schedules.
               _jspx_th_nested_005fproperty_005f0.setProperty("schedules");
               int _jspx_eval_nested_005fproperty_005f0 = _jspx_th_nested_005fproperty_005f0.doStartTag();
               if (_jspx_eval_nested_005fproperty_005f0 != 0) {
                  if (_jspx_eval_nested_005fproperty_005f0 != 1) {
                     out = JspRuntimeLibrary.startBufferedBody(_jspx_page_context, _jspx_th_nested_005fproperty_005f0);
                  }

                  do {
                     out.write("\r\n");
                     out.write("<div class=\"cbs-tab-body\">\r\n");
                     out.write("\t");
                     NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
                     _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
                     _jspx_th_nested_005fequal_005f0.setParent(_jspx_th_nested_005fproperty_005f0);
                     _jspx_th_nested_005fequal_005f0.setProperty("enableRead");
                     _jspx_th_nested_005fequal_005f0.setValue("true");
                     int _jspx_eval_nested_005fequal_005f0 = _jspx_th_nested_005fequal_005f0.doStartTag();
                     // Only zero and non-zero are checked. This condition tag's body is written
                     // directly to the current writer, so no body-content push or pop is needed
                     // around it.
                     if (_jspx_eval_nested_005fequal_005f0 != 0) {
                        do {
                           out.write("\r\n");
                           out.write("\t<div class=\"cbs-main_container\">\r\n");
                           out.write("\t");
                           // Copies the EditBackupSetBean attribute into request scope under the
                           // id ListTableBeanRoot. The later include of /atl/listTable.jsp shares
                           // this request and so its attributes.
                           DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid_005fnobody.get(DefineTag.class);
                           _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
                           _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_nested_005fequal_005f0);
                           _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
                           _jspx_th_bean_005fdefine_005f0.setName("EditBackupSetBean");
                           _jspx_th_bean_005fdefine_005f0.setToScope("request");
                           int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
                           // SKIP_PAGE ends the request here. The handler is then not returned to
                           // its pool, but the finally block still releases the page context.
                           if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                              return;
                           }

                           // Returns the handler to its pool only after a normal end, so a handler
                           // is never reused while still in use.
                           this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f0);
                           Object rootBeanValue = null;
                           Object ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
                           out.write(13);
                           out.write(10);
                           out.write(9);
                           // Stores the literal string schedules.listSchedules, typed as
                           // java.lang.String, in request scope under ListTableBeanNest.
                           DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005ftoScope_005fvalue_005fid_005fnobody.get(DefineTag.class);
                           _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
                           _jspx_th_bean_005fdefine_005f1.setParent(_jspx_th_nested_005fequal_005f0);
                           _jspx_th_bean_005fdefine_005f1.setId("ListTableBeanNest");
                           _jspx_th_bean_005fdefine_005f1.setValue("schedules.listSchedules");
                           _jspx_th_bean_005fdefine_005f1.setType("java.lang.String");
                           _jspx_th_bean_005fdefine_005f1.setToScope("request");
                           int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
                           if (_jspx_th_bean_005fdefine_005f1.doEndTag() == 5) {
                              return;
                           }

                           this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005ftoScope_005fvalue_005fid_005fnobody.reuse(_jspx_th_bean_005fdefine_005f1);
                           Object nestBeanValue = null;
                           String ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
                           out.write(13);
                           out.write(10);
                           out.write(9);
                           out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
                           out.write("\r\n");
                           out.write("<script type=\"text/javascript\">\r\n");
                           // This boolean, kept under the name isBackupSchedulesMsp, gates both
                           // the host-run panel and the disabled computer-name field below.
                           boolean isBackupSchedulesMsp = ServerConfig.updateInvalidUserIds();
                           // An included request still reports the outer request's URI. So
                           // backupUserPolicy is true only when the top-level request path begins
                           // with the policy schedule editor's path.
                           String uri = request.getRequestURI();
                           boolean backupUserPolicy = uri.startsWith("/cbs/obs-policy/backupUser/values/backupSchedule/editSchedules.jsp");
                           // The bean is read from the session, not through the nested tags. It
                           // may be absent, and the instanceof checks below turn a null into
                           // false.
                           EditBackupSetBean editBackupSetBean = (EditBackupSetBean)_jspx_page_session.getAttribute("EditBackupSetBean");
                           // The ternaries reduce to the getter's own result when the bean is
                           // present, and to false when the session holds no EditBackupSetBean.
                           boolean isServerRun = editBackupSetBean instanceof EditBackupSetBean ? (editBackupSetBean.getGeneral().isServerRun() ? true : false) : false;
                           boolean isProxmoxVEType = editBackupSetBean instanceof EditBackupSetBean ? (editBackupSetBean.getGeneral().isProxmoxVEType() ? true : false) : false;
                           out.write("\r\n");
                           out.write("$(document).ready(function() {\r\n");
                           out.write("\t");
                           out.write(13);
                           out.write(10);
                           out.write(9);
                           out.write(13);
                           out.write(10);
                           out.write(9);
                           // When both flags are set, the computer-name block is shown but its
                           // input is disabled. Otherwise the block's visibility comes from the
                           // bean's computerName.show value, written into the script as a literal.
                           if (isBackupSchedulesMsp && isServerRun) {
                              out.write("\r\n");
                              out.write("\t\tsetVisible('#scheduleComputerNameDiv', true);\r\n");
                              out.write("\t\t$(\"#scheduleComputerName\").attr('disabled', true);\r\n");
                              out.write("\t");
                           } else {
                              out.write("\r\n");
                              out.write("\t\tsetVisible('#scheduleComputerNameDiv', ");
                              // Writes schedules.computerName.show inside the setVisible call. For
                              // example, a value of true yields
                              // setVisible('#scheduleComputerNameDiv', true) in the browser.
                              if (this._jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) {
                                 return;
                              }

                              out.write(");\r\n");
                              out.write("\t");
                           }

                           out.write(13);
                           out.write(10);
                           out.write(9);
                           out.write(13);
                           out.write(10);
                           out.write(9);
                           // Adds a script line that disables the computer-name input whenever
                           // schedules.computerName.enable is not the string "true". This runs in
                           // both branches above.
                           if (this._jspx_meth_nested_005fnotEqual_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) {
                              return;
                           }

                           out.write("\r\n");
                           out.write("\r\n");
                           out.write("\t");
                           out.write("\r\n");
                           // Hides the computer-name block when the module dropdown currently
                           // holds ProxmoxVE or when the bean says the set is of the Proxmox VE
                           // type. For example, with the dropdown at Other and isProxmoxVEType
                           // false, the check becomes 'Other' === 'ProxmoxVE' || false, and the
                           // block stays.
                           out.write("\tvar selectedValue = $('[name=\"appliedModule.appliedModule\"]').val();\r\n");
                           out.write("\tif (selectedValue === '");
                           out.print("ProxmoxVE");
                           out.write("' || ");
                           // Printing a Java boolean writes true or false, which is also a valid
                           // JavaScript literal in the emitted condition.
                           out.print(isProxmoxVEType);
                           out.write(") {\r\n");
                           out.write("\t\t$(\"#scheduleComputerNameDiv\").hide();\r\n");
                           out.write("\t}\r\n");
                           out.write("\t");
                           out.write("\r\n");
                           out.write("});\r\n");
                           out.write("\r\n");
                           out.write("function setEnableSchedule(value) {\r\n");
                           out.write("\tsetVisible('#scheduleList', value);\r\n");
                           out.write("\t");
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
                           // On the policy page, turning schedules on puts * in the computer-name
                           // field and turning them off clears it.
                           if (backupUserPolicy) {
                              out.write("\r\n");
                              out.write("\t\tif (value) {\r\n");
                              out.write("\t\t\t$('#scheduleComputerName').val('*');\r\n");
                              out.write("\t\t} else {\r\n");
                              out.write("\t\t\t$('#scheduleComputerName').val('');\r\n");
                              out.write("\t\t}\r\n");
                              out.write("\t\t");
                              out.write(13);
                              out.write(10);
                              out.write(9);
                           } else {
                              // On the ordinary edit page, only the enabling path writes the
                              // field. Turning schedules off leaves whatever value is already
                              // there.
                              out.write("\r\n");
                              out.write("\t\t");
                              out.write("\r\n");
                              out.write("\t\t");
                              out.write("\r\n");
                              out.write("\t\tif (value) {\r\n");
                              out.write("\t\t\t");
                              // This equal test and the notEqual test below compare
                              // general.computerName on the named bean against the empty string
                              // and emit complementary assignments: * when the name is empty, the
                              // stored name otherwise.
                              if (this._jspx_meth_nested_005fequal_005f1(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) {
                                 return;
                              }

                              out.write("\r\n");
                              out.write("\t\t\t");
                              if (this._jspx_meth_nested_005fnotEqual_005f1(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) {
                                 return;
                              }

                              out.write("\r\n");
                              out.write("\t\t}\r\n");
                              out.write("\t");
                           }

                           out.write(13);
                           out.write(10);
                           out.write(9);
                           out.write("\r\n");
                           out.write("}\r\n");
                           out.write("</script>\r\n");
                           out.write("\r\n");
                           // Section header, followed by the toggle switch that drives
                           // setEnableSchedule.
                           out.write("<div class=\"cbs-common-switch-row cbs-block_header_title\">");
                           if (this._jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) {
                              return;
                           }

                           out.write("\r\n");
                           out.write("\t<div class=\"cbs-common-switch\">\r\n");
                           out.write("\t\t<label class=\"cbs-togglebtn\">\r\n");
                           out.write("\t\t\t");
                           // Checkbox bound to schedules.enable with the submitted value "true"
                           // and the element id scheduleEnable. validateSchedule reads its checked
                           // state through that id.
                           CheckboxTag _jspx_th_nested_002dpriv_005fcheckbox_005f0 = (CheckboxTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.get(CheckboxTag.class);
                           _jspx_th_nested_002dpriv_005fcheckbox_005f0.setPageContext(_jspx_page_context);
                           _jspx_th_nested_002dpriv_005fcheckbox_005f0.setParent(_jspx_th_nested_005fequal_005f0);
                           _jspx_th_nested_002dpriv_005fcheckbox_005f0.setProperty("enable");
                           _jspx_th_nested_002dpriv_005fcheckbox_005f0.setValue("true");
                           _jspx_th_nested_002dpriv_005fcheckbox_005f0.setOnclick("setEnableSchedule(this.checked);");
                           _jspx_th_nested_002dpriv_005fcheckbox_005f0.setStyleId("scheduleEnable");
                           // The write privilege is the write name of the BackupScheduleSettings
                           // privilege. The tag receives it to decide how it renders the control.
                           _jspx_th_nested_002dpriv_005fcheckbox_005f0.setWritePrivileges(PrivilegeConstant$Privilege.BackupScheduleSettings.getWriteName());
                           int _jspx_eval_nested_002dpriv_005fcheckbox_005f0 = _jspx_th_nested_002dpriv_005fcheckbox_005f0.doStartTag();
                           if (_jspx_th_nested_002dpriv_005fcheckbox_005f0.doEndTag() == 5) {
                              return;
                           }

                           this._005fjspx_005ftagPool_005fnested_002dpriv_005fcheckbox_0026_005fwritePrivileges_005fvalue_005fstyleId_005fproperty_005fonclick_005fnobody.reuse(_jspx_th_nested_002dpriv_005fcheckbox_005f0);
                           out.write("\r\n");
                           out.write("\t\t\t<div class=\"cbs-togglebtn-control\"></div>\r\n");
                           out.write("\t\t</label>\r\n");
                           out.write("\t</div>\r\n");
                           out.write("</div>\r\n");
                           out.write("<div class=\"cbs-break\"></div>\r\n");
                           // The list container starts hidden when schedules.enable equals
                           // "false", so its first display matches the unchecked switch before any
                           // click.
                           out.write("<div id=\"scheduleList\" ");
                           if (this._jspx_meth_nested_005fequal_005f2(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) {
                              return;
                           }

                           out.write(">\r\n");
                           out.write("<div class=\"cbs-main_container\">\r\n");
                           out.write("<h3>");
                           if (this._jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) {
                              return;
                           }

                           out.write("</h3>\r\n");
                           out.write(13);
                           out.write(10);
                           // The standard list view is used unless all three hold: the gate flag
                           // is set, the request is not from the policy page, and the set runs on
                           // the server. Only that combination reaches the host-run panel in the
                           // else branch.
                           if (!isBackupSchedulesMsp || backupUserPolicy || !isServerRun) {
                              out.write(13);
                              out.write(10);
                              out.write(9);
                              // Renders the schedule list table. This include shares the request
                              // attributes set by the two define tags above.
                              JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
                              out.write("\r\n");
                              out.write("\t<div id=\"scheduleComputerNameDiv\">\r\n");
                              out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
                              out.write("\t\t");
                              if (this._jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) {
                                 return;
                              }

                              out.write("<br>\r\n");
                              out.write("\t\t");
                              // Text input bound to schedules.computerName.value with size 50 and
                              // id scheduleComputerName. The scripts above show, disable or fill
                              // it through that id.
                              if (this._jspx_meth_nested_002dpriv_005ftext_005f1(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) {
                                 return;
                              }

                              out.write("\r\n");
                              out.write("\t</div>\r\n");
                           } else {
                              out.write("\r\n");
                              out.write("\t<div id=\"scheduleComputerNameDiv\">\r\n");
                              out.write("\t\t<div class=\"cbs-break\"></div>\r\n");
                              out.write("\t\t");
                              if (this._jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) {
                                 return;
                              }

                              out.write("<br>\r\n");
                              out.write("\t\t");
                              if (this._jspx_meth_nested_002dpriv_005ftext_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) {
                                 return;
                              }

                              out.write("<br><br>\r\n");
                              out.write("\t\t<p>");
                              // The run window is held in minutes and multiplied by 60L, so the
                              // product is computed in long arithmetic. For example, 30 minutes
                              // gives 1800 before formatting.
                              out.print(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.ScheduleHost.RunBackupMessage", CbsWebUtil.formatDuration(ServerScheduleBackup.runWindowMinutes * 60L, request)));
                              out.write("</p>\r\n");
                              out.write("\t\t<p id=\"lastBackupMessage\">");
                              // Inserts the bean's last periodic job alert time into the localized
                              // last-backup message. The paragraph gets the id lastBackupMessage
                              // so scripts can address it.
                              out.print(WebResources.getRequestMessage(request, "jsp.obs.access.user.backupSets.backupSchedule.ScheduleHost.LastBackupMessage", editBackupSetBean.getSchedules().getLastRosPeriodicJobAlertTime()));
                              out.write("</p>\r\n");
                              out.write("\t</div>\r\n");
                           }

                           out.write(13);
                           out.write(10);
                           out.write("\r\n");
                           out.write("</div>\r\n");
                           out.write("</div>\r\n");
                           out.write("\r\n");
                           out.write("<script type=\"text/javascript\">\r\n");
                           // The validation function checks the switch state and, in list mode,
                           // requires at least one scheduled row.
                           out.write("function validateSchedule() {\r\n");
                           out.write("\tvar enable = $(\"#scheduleEnable\").is(\":checked\");\r\n");
                           out.write("\t");
                           out.write(13);
                           out.write(10);
                           out.write(9);
                           if (!isBackupSchedulesMsp || backupUserPolicy || !isServerRun) {
                              out.write("\r\n");
                              out.write("\t\tif (enable) {\r\n");
                              out.write("\t\t\tvar rowCount = 0;\r\n");
                              out.write("\t\t\t$(\"#\" + \"");
                              // Prints the TableID request attribute into a jQuery selector for
                              // the table's rows. If that attribute is unset, print writes null
                              // and the selector finds no rows.
                              out.print(request.getAttribute("TableID"));
                              out.write("\" + \" tr\").each(function() {\r\n");
                              // Only tr elements that carry a rowid attribute are counted. For
                              // example, a table of three rows of which two carry rowid gives
                              // rowCount 2, and the check passes.
                              out.write("\t\t\t\tvar id = $(this).attr(\"rowid\");\r\n");
                              out.write("\t\t\t\tif (id != null) {\r\n");
                              out.write("\t\t\t\t\trowCount++;\r\n");
                              out.write("\t\t\t\t}\r\n");
                              out.write("\t\t\t});\r\n");
                              out.write("\t\t\tif (rowCount > 0) {\r\n");
                              out.write("\t\t\t\treturn true;\r\n");
                              out.write("\t\t\t} else {\r\n");
                              out.write("\t\t\t\talert(NO_SCHEDULE);\r\n");
                              out.write("\t\t\t\treturn false;\r\n");
                              out.write("\t\t\t}\r\n");
                              out.write("\t\t}\r\n");
                              out.write("\t");
                              out.write(13);
                              out.write(10);
                              out.write(9);
                           }

                           // Reached when schedules are disabled, or in host-run mode. Both cases
                           // pass validation.
                           out.write("\r\n");
                           out.write("\treturn true;\r\n");
                           out.write("}\r\n");
                           out.write("</script>");
                           out.write("\r\n");
                           out.write("\t</div>\r\n");
                           out.write("\t");
                           // Per the IterationTag contract, only EVAL_BODY_AGAIN (2) repeats the
                           // body. Any other value leaves the loop.
                           int evalDoAfterBody = _jspx_th_nested_005fequal_005f0.doAfterBody();
                           if (evalDoAfterBody != 2) {
                              break;
                           }
                        } while(true);
                     }

                     // A SKIP_PAGE from the enableRead condition ends the request before its
                     // handler is returned to the pool.
                     if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
                        return;
                     }

                     this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f0);
                     out.write("\r\n");
                     out.write("</div>\r\n");
                     // The schedules property tag's body runs again only if its doAfterBody asks
                     // for another pass.
                     int evalDoAfterBody = _jspx_th_nested_005fproperty_005f0.doAfterBody();
                     if (evalDoAfterBody != 2) {
                        break;
                     }
                  } while(true);

                  if (_jspx_eval_nested_005fproperty_005f0 != 1) {
                     out = _jspx_page_context.popBody();
                  }
               }

               if (_jspx_th_nested_005fproperty_005f0.doEndTag() == 5) {
                  return;
               }

               this._005fjspx_005ftagPool_005fnested_005fproperty_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fproperty_005f0);
               out.write(13);
               out.write(10);
               int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);

            if (_jspx_eval_nested_005froot_005f0 != 1) {
               out = _jspx_page_context.popBody();
            }
         }

         // After a normal end the root handler is pooled and the method returns. On SKIP_PAGE it
         // is not pooled, and control falls through to the finally block.
         if (_jspx_th_nested_005froot_005f0.doEndTag() != 5) {
            this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname_005fnobody.reuse(_jspx_th_nested_005froot_005f0);
            return;
         }
      } catch (Throwable pageError) {
         // A SkipPageException is the standard signal to stop the page quietly. Nothing is cleared
         // and no error handling runs.
         if (pageError instanceof SkipPageException) {
            return;
         }

         JspWriter out = _jspx_out;
         // A writer with no buffer has nothing to flush or clear.
         if (_jspx_out != null && out.getBufferSize() != 0) {
            try {
               // Once the response is committed the error output can only follow what was already
               // sent, so the buffer is flushed. Otherwise it is cleared, so the error handling
               // starts from an empty body.
               if (response.isCommitted()) {
                  out.flush();
               } else {
                  out.clearBuffer();
               }
            } catch (IOException ignored) {
            }
         }

         // The page context forwards the error to the configured error handling or rethrows it.
         if (_jspx_page_context != null) {
            _jspx_page_context.handlePageException(pageError);
            return;
         }

         // Only reached when the failure happened before a page context existed. The error is
         // wrapped so the container gets a ServletException.
         throw new ServletException(pageError);
      } finally {
         // Runs on every exit path, including the early returns on SKIP_PAGE, so the page context
         // is always handed back to the factory.
         $jsxFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Writes schedules.computerName.show at the current nesting level as the argument of the
    * emitted setVisible call. Like every helper here, it returns true only when the tag's doEndTag
    * reports SKIP_PAGE, and false after pooling the handler.
    */
   private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag)this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f0);
      _jspx_th_nested_005fwrite_005f0.setProperty("computerName.show");
      int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
      if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fnobody.reuse(_jspx_th_nested_005fwrite_005f0);
         return false;
      }
   }

   /**
    * Emits the line that disables the computer-name input when schedules.computerName.enable is
    * anything other than "true".
    */
   private boolean _jspx_meth_nested_005fnotEqual_005f0(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      // Takes the page context's current writer, not the one from _jspService. Output therefore
      // lands in whatever body content is active at this point.
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f0 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f0);
      _jspx_th_nested_005fnotEqual_005f0.setProperty("computerName.enable");
      _jspx_th_nested_005fnotEqual_005f0.setValue("true");
      int _jspx_eval_nested_005fnotEqual_005f0 = _jspx_th_nested_005fnotEqual_005f0.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f0 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t$(\"#scheduleComputerName\").attr('disabled', true);\r\n");
            out.write("\t");
            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fnotEqual_005f0.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f0);
         return false;
      }
   }

   /**
    * Emits the script line that sets * in the computer-name field. This happens only when
    * general.computerName on EditBackupSetBean equals the empty string.
    */
   private boolean _jspx_meth_nested_005fequal_005f1(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fname_005fproperty.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f0);
      // The name attribute points this test at the EditBackupSetBean attribute itself, with the
      // property path general.computerName.
      _jspx_th_nested_005fequal_005f1.setName("EditBackupSetBean");
      _jspx_th_nested_005fequal_005f1.setProperty("general.computerName");
      _jspx_th_nested_005fequal_005f1.setValue("");
      int _jspx_eval_nested_005fequal_005f1 = _jspx_th_nested_005fequal_005f1.doStartTag();
      if (_jspx_eval_nested_005fequal_005f1 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t$('#scheduleComputerName').val('*');\r\n");
            out.write("\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f1.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fname_005fproperty.reuse(_jspx_th_nested_005fequal_005f1);
         return false;
      }
   }

   /**
    * The complement of the test above: when general.computerName differs from the empty string,
    * the emitted script sets the field to that stored name.
    */
   private boolean _jspx_meth_nested_005fnotEqual_005f1(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedNotEqualTag _jspx_th_nested_005fnotEqual_005f1 = (NestedNotEqualTag)this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fname_005fproperty.get(NestedNotEqualTag.class);
      _jspx_th_nested_005fnotEqual_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fnotEqual_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f0);
      _jspx_th_nested_005fnotEqual_005f1.setName("EditBackupSetBean");
      _jspx_th_nested_005fnotEqual_005f1.setProperty("general.computerName");
      _jspx_th_nested_005fnotEqual_005f1.setValue("");
      int _jspx_eval_nested_005fnotEqual_005f1 = _jspx_th_nested_005fnotEqual_005f1.doStartTag();
      if (_jspx_eval_nested_005fnotEqual_005f1 != 0) {
         do {
            out.write("\r\n");
            out.write("\t\t\t\t$('#scheduleComputerName').val('");
            // The nested write tag's SKIP_PAGE result is passed straight up as true. Its caller
            // then returns from _jspService as well.
            if (this._jspx_meth_nested_005fwrite_005f1(_jspx_th_nested_005fnotEqual_005f1, _jspx_page_context)) {
               return true;
            }

            out.write("');\r\n");
            out.write("\t\t\t");
            int evalDoAfterBody = _jspx_th_nested_005fnotEqual_005f1.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fnotEqual_005f1.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005fnotEqual_0026_005fvalue_005fname_005fproperty.reuse(_jspx_th_nested_005fnotEqual_005f1);
         return false;
      }
   }

   /**
    * Writes general.computerName from the named EditBackupSetBean between the single quotes of the
    * emitted jQuery val call.
    */
   private boolean _jspx_meth_nested_005fwrite_005f1(JspTag _jspx_th_nested_005fnotEqual_005f1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedWriteTag _jspx_th_nested_005fwrite_005f1 = (NestedWriteTag)this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fname_005fnobody.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f1.setParent((Tag)_jspx_th_nested_005fnotEqual_005f1);
      _jspx_th_nested_005fwrite_005f1.setName("EditBackupSetBean");
      _jspx_th_nested_005fwrite_005f1.setProperty("general.computerName");
      int _jspx_eval_nested_005fwrite_005f1 = _jspx_th_nested_005fwrite_005f1.doStartTag();
      if (_jspx_th_nested_005fwrite_005f1.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty_005fname_005fnobody.reuse(_jspx_th_nested_005fwrite_005f1);
         return false;
      }
   }

   /**
    * Writes the localized text for the schedule section description key, used as the header beside
    * the enable switch.
    */
   private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f0);
      _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.backupSchedule.Desc");
      int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
      if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f0);
         return false;
      }
   }

   /**
    * Writes style="display:none" into the scheduleList div tag when schedules.enable equals
    * "false". In any other case the attribute is left out and the list shows.
    */
   private boolean _jspx_meth_nested_005fequal_005f2(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.get(NestedEqualTag.class);
      _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fequal_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f0);
      _jspx_th_nested_005fequal_005f2.setProperty("enable");
      _jspx_th_nested_005fequal_005f2.setValue("false");
      int _jspx_eval_nested_005fequal_005f2 = _jspx_th_nested_005fequal_005f2.doStartTag();
      if (_jspx_eval_nested_005fequal_005f2 != 0) {
         do {
            // The attribute text has no line breaks, so it sits inside the opening div tag written
            // by the caller.
            out.write("style=\"display:none\"");
            int evalDoAfterBody = _jspx_th_nested_005fequal_005f2.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty.reuse(_jspx_th_nested_005fequal_005f2);
         return false;
      }
   }

   /**
    * Writes the localized heading for the existing schedules list.
    */
   private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f0);
      _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.backupSchedule.ExistingSchedules");
      int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
      if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f1);
         return false;
      }
   }

   /**
    * Writes the localized schedule-host label. It is used only in the host-run panel branch.
    */
   private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f0);
      _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.backupSchedule.ScheduleHost");
      int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
      if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f2);
         return false;
      }
   }

   /**
    * Text input for schedules.computerName.value in the host-run panel. It has the same id as the
    * list-mode input, and only one of the two is ever emitted per request.
    */
   private boolean _jspx_meth_nested_002dpriv_005ftext_005f0(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      TextTag _jspx_th_nested_002dpriv_005ftext_005f0 = (TextTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f0);
      _jspx_th_nested_002dpriv_005ftext_005f0.setProperty("computerName.value");
      _jspx_th_nested_002dpriv_005ftext_005f0.setSize("50");
      _jspx_th_nested_002dpriv_005ftext_005f0.setStyleId("scheduleComputerName");
      int _jspx_eval_nested_002dpriv_005ftext_005f0 = _jspx_th_nested_002dpriv_005ftext_005f0.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f0.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f0);
         return false;
      }
   }

   /**
    * Writes the localized computer-name label. It is used only in the list-mode branch.
    */
   private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f0);
      _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.backupSchedule.ComputerName");
      int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
      if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey_005fnobody.reuse(_jspx_th_bean_005fmessage_005f3);
         return false;
      }
   }

   /**
    * The list-mode copy of the computer-name input. It is emitted with the same attributes as the
    * host-run copy, from the same pool.
    */
   private boolean _jspx_meth_nested_002dpriv_005ftext_005f1(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      TextTag _jspx_th_nested_002dpriv_005ftext_005f1 = (TextTag)this._005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.get(TextTag.class);
      _jspx_th_nested_002dpriv_005ftext_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_002dpriv_005ftext_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f0);
      _jspx_th_nested_002dpriv_005ftext_005f1.setProperty("computerName.value");
      _jspx_th_nested_002dpriv_005ftext_005f1.setSize("50");
      _jspx_th_nested_002dpriv_005ftext_005f1.setStyleId("scheduleComputerName");
      int _jspx_eval_nested_002dpriv_005ftext_005f1 = _jspx_th_nested_002dpriv_005ftext_005f1.doStartTag();
      if (_jspx_th_nested_002dpriv_005ftext_005f1.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_002dpriv_005ftext_0026_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_002dpriv_005ftext_005f1);
         return false;
      }
   }

   static {
      // Runs once when the class loads. It sets up the shared factory and the dependency and
      // import sets that the getter methods return.
      $jsxFactory = JspFactory.getDefaultFactory();
      $jsx$fileDependantMap = new HashMap(1);
      // Records the schedule page this one depends on, together with a long value kept for it, so
      // that a change in that file can be detected.
      $jsx$fileDependantMap.put("/obs-access/user/backupSet/schedule/schedule.jsp", 1770782822396L);
      // The package and class import sets are sized to their contents and use insertion order, so
      // getPackageImports and getClassImports report them as listed here.
      $jsx$packageImports = new LinkedHashSet(4);
      $jsx$packageImports.add("jakarta.servlet");
      $jsx$packageImports.add("jakarta.servlet.http");
      $jsx$packageImports.add("jakarta.servlet.jsp");
      $jsx$classImports = new LinkedHashSet(10);
      $jsx$classImports.add("com.ixdaria.obs.core.job.ScheduleRunBackup");
      $jsx$classImports.add("com.ixdaria.atl.jsp.IConstant");
      $jsx$classImports.add("com.ixdaria.obx.cxp.obs.BackupSet");
      $jsx$classImports.add("com.ixdaria.obx.cxp.cpf.policy.guiSettings.PrivilegeConstant");
      $jsx$classImports.add("com.ixdaria.cbs.Util");
      $jsx$classImports.add("com.ixdaria.cbs.Resource");
      $jsx$classImports.add("com.ixdaria.obs.core.Config");
   }
}
