/*
 * Renders a popup HTML page for one wizard step, with a tab editor shown either inside a Struts
 * form that posts to the EditGranularRestore action or without a form. The head pulls in three
 * shared includes and the body one more. The request's EditBackupSetBean is then re-exposed as
 * EditTabsBeanRoot, and both logic:equal helpers and the inline script section read it. The page
 * also emits four JavaScript handlers, named from the RightBtn request attribute plus the digits 0
 * to 3, and Ctrl+comma / Ctrl+period shortcuts. Tag handlers come from four per-instance pools
 * that _jspInit fills and _jspDestroy releases.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.addWizard;

import com.ixdaria.cbs.help.IHelpConstant$Mapping;
import com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean;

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
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Holds no request data in fields. Per-request values live in locals of _jspService and in the
 * PageContext, so one instance can serve concurrent requests while sharing only the pools and the
 * lazily created factories.
 */
public final class editGranularRestore_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   /**
    * Never assigned in this class, so getDependants returns null.
    */
   private static Map<String, Long> _jspx_dependants;
   /**
    * Both import sets are filled once by the static block at the end of the class, and
    * LinkedHashSet keeps them in insertion order.
    */
   private static final Set<String> _jspx_imports_packages = new LinkedHashSet(4);
   private static final Set<String> _jspx_imports_classes = new LinkedHashSet(4);
   /**
    * Each pool serves one tag usage with a fixed attribute set, so a recycled handler always gets
    * the same setters applied. These fields are null until _jspInit runs, and a request served
    * before that would fail on the first get().
    */
   private TagHandlerPool _jsp_htmlTag_pool;
   private TagHandlerPool _jsp_bean_define_nobody_scope_property_name_id_type;
   private TagHandlerPool _jsp_logic_equal_value_property_name;
   private TagHandlerPool _jsp_html_form_action;
   /**
    * Volatile so that the double-checked locking in the getter publishes a fully built object to
    * other threads.
    */
   private volatile ExpressionFactory _el_expressionfactory;
   private volatile InstanceManager _jsp_instancemanager;

   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   public Set<String> getPackageImports() {
      return _jspx_imports_packages;
   }

   public Set<String> getClassImports() {
      return _jspx_imports_classes;
   }

   /**
    * False means an EL identifier that resolves to nothing is not treated as an error.
    */
   public boolean getErrorOnELNotFound() {
      return false;
   }

   /**
    * Double-checked lazy init: the unsynchronized null test keeps later calls lock-free, and the
    * second test inside the lock stops two racing threads from both assigning.
    */
   public ExpressionFactory _jsp_getExpressionFactory() {
      if (this._el_expressionfactory == null) {
         synchronized(this) {
            if (this._el_expressionfactory == null) {
               this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
            }
         }
      }

      return this._el_expressionfactory;
   }

   public InstanceManager _jsp_getInstanceManager() {
      if (this._jsp_instancemanager == null) {
         synchronized(this) {
            if (this._jsp_instancemanager == null) {
               this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
            }
         }
      }

      return this._jsp_instancemanager;
   }

   /**
    * Creates all four pools from the servlet config. This must happen before the first _jspService
    * call, because every tag-handler lookup goes through these fields.
    */
   public void _jspInit() {
      this._jsp_htmlTag_pool = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jsp_bean_define_nobody_scope_property_name_id_type = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jsp_logic_equal_value_property_name = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._jsp_html_form_action = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   /**
    * Releases every pooled handler. After this the pools must not be used again.
    */
   public void _jspDestroy() {
      this._jsp_htmlTag_pool.release();
      this._jsp_bean_define_nobody_scope_property_name_id_type.release();
      this._jsp_logic_equal_value_property_name.release();
      this._jsp_html_form_action.release();
   }

   /**
    * Writes the whole page into the PageContext's writer. Any nested tag that returns SKIP_PAGE
    * (5) ends the method early, and every Throwable is routed through the catch block below.
    */
   public void _jspService(final HttpServletRequest request, final HttpServletResponse response) throws IOException, ServletException {
      // Error dispatches bypass the method check, so this page can render as an error page for a
      // request of any method. Otherwise OPTIONS gets only an Allow header, and a method such as
      // PUT gets that header plus a 405.
      if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
         String methodName = request.getMethod();
         if ("OPTIONS".equals(methodName)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return;
         }

         if (!"GET".equals(methodName) && !"POST".equals(methodName) && !"HEAD".equals(methodName)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
            return;
         }
      }

      JspWriter out = null;
      JspWriter _jspx_out = null;
      editGranularRestore_jsp page = this;
      PageContext _jspx_page_context = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         // Arguments: no error page URL, a session is needed, an 8192-byte buffer, and autoflush
         // is on.
         PageContext _jspxPageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = _jspxPageContext;
         _jspxPageContext.getServletContext();
         _jspxPageContext.getServletConfig();
         _jspxPageContext.getSession();
         out = _jspxPageContext.getOut();
         _jspx_out = out;

         out.write("<!DOCTYPE html>\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         // 13, 10 and 9 are the characters CR, LF and tab, written one at a time.
         out.write(13);
         out.write(10);
         // The html:html handler wraps the rest of the output. A nonzero doStartTag means its body
         // is evaluated, and the body loop repeats while doAfterBody returns 2 (EVAL_BODY_AGAIN).
         HtmlTag _jspx_th_html_005fhtml_005f0 = (HtmlTag)this._jsp_htmlTag_pool.get(HtmlTag.class);
         _jspx_th_html_005fhtml_005f0.setPageContext(_jspx_page_context);
         _jspx_th_html_005fhtml_005f0.setParent((Tag)null);
         int _jspx_eval_html_005fhtml_005f0 = _jspx_th_html_005fhtml_005f0.doStartTag();
         if (_jspx_eval_html_005fhtml_005f0 != 0) {
            do {
               out.write("\r\n<head>\r\n\t");
               // Each include writes into the same writer with flush=false, so this page's
               // buffered output is not flushed before the included content.
               JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
               out.write(13);
               out.write(10);
               out.write(9);
               JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
               out.write(13);
               out.write(10);
               out.write(9);
               JspRuntimeLibrary.include(request, response, "/jsp/js_variable.jsp", out, false);
               out.write("\r\n</head>\r\n<body>\r\n\t");
               out.write(13);
               out.write(10);
               out.write(9);
               JspRuntimeLibrary.include(request, response, "/atl/bodyInclude.jsp", out, false);
               out.write("\r\n\t<div class=\"popup_left_block\"></div>\r\n\t<div class=\"popup_content\">\r\n\t\t");
               // bean:define copies the EditBackupSetBean attribute into request scope under the
               // id EditTabsBeanRoot, where the logic:equal tags and included pages can look it
               // up.
               DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this._jsp_bean_define_nobody_scope_property_name_id_type.get(DefineTag.class);
               _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
               _jspx_th_bean_005fdefine_005f0.setParent((Tag)_jspx_th_html_005fhtml_005f0);
               _jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
               _jspx_th_bean_005fdefine_005f0.setName("EditBackupSetBean");
               _jspx_th_bean_005fdefine_005f0.setType("com.ixdaria.cbs.obs.access.user.backupSet.EditBackupSetBean");
               _jspx_th_bean_005fdefine_005f0.setToScope("request");
               int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
               // A doEndTag result of 5 is Tag.SKIP_PAGE. The page then stops and the handler is
               // not returned to its pool.
               if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                  return;
               }

               this._jsp_bean_define_nobody_scope_property_name_id_type.reuse(_jspx_th_bean_005fdefine_005f0);
               EditBackupSetBean EditTabsBeanRoot = null;
               EditTabsBeanRoot = (EditBackupSetBean)_jspxPageContext.findAttribute("EditTabsBeanRoot");
               out.write("\r\n\t\t");
               // Each helper returns true only when a nested tag asked to skip the page. The two
               // helpers test useForm against "true" and "false", so at most one of them renders
               // the tab editor, and a value that is neither renders none.
               if (this._jspx_meth_logic_005fequal_005f0(_jspx_th_html_005fhtml_005f0, _jspxPageContext)) {
                  return;
               }

               out.write("\r\n\t\t");
               if (this._jspx_meth_logic_005fequal_005f1(_jspx_th_html_005fhtml_005f0, _jspxPageContext)) {
                  return;
               }

               out.write("\r\n\t</div>\r\n\t<script type=\"text/javascript\">\r\n\tfunction ");
               // The RightBtn attribute is printed unescaped as the JavaScript function-name
               // prefix. With the value "RightBtn" this defines RightBtn0 through RightBtn3.
               out.print((Object)request.getAttribute("RightBtn"));
               // Handler 0 copies the clicked button's name into the form's callTrigger field and
               // then does a normal form submit.
               out.write("0(input) {\r\n\t\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t\tinput.form.submit();\r\n\t}\r\n\r\n\tfunction ");
               out.print((Object)request.getAttribute("RightBtn"));
               out.write("1(input) {\r\n\t\t");
               out.write("\r\n\t\t");
               out.write("\r\n\t\t");
               // Because && binds tighter than ||, this reads (serverRun && !encryptionReadable)
               // || (cloudBased && !serverRun && !encryptionReadable && !destinationsReadable).
               // For example, a cloud-based set that is not server-run and has neither page
               // readable takes the first branch.
               if (EditTabsBeanRoot.getGeneral().isServerRun() && !EditTabsBeanRoot.getOthers().getEncryption().isPageEnableRead() || EditTabsBeanRoot.getGeneral().isTypeCloudBased() && !EditTabsBeanRoot.getGeneral().isServerRun() && !EditTabsBeanRoot.getOthers().getEncryption().isPageEnableRead() && !EditTabsBeanRoot.getDestinations().isPageEnableRead()) {
                  out.write("\r\n\t\t\tajax(input.form, input.name, \"");
                  out.print("[Error]");
                  out.write("\", null);\r\n\t\t");
               } else {
                  out.write("\r\n\t\t\tajax(input.form, input.name, \"");
                  out.print("[Error]");
                  out.write("\", null);\r\n\t\t");
               }

               out.write("\r\n\t\t");
               out.write("\r\n\t}\r\n\r\n\tfunction ");
               out.print((Object)request.getAttribute("RightBtn"));
               // Handler 2 always uses ajax with a fixed third argument. No page state is checked.
               out.write("2(input) {\r\n\t\tajax(input.form, input.name, \"");
               out.print("[Error]");
               out.write("\", null);\r\n\t}\r\n\r\n\tfunction ");
               out.print((Object)request.getAttribute("RightBtn"));
               out.write("3(input) {\r\n\t\t");
               out.write("\r\n\t\t");
               // A general type of exactly "FILE" selects the OPENDIRECT help mapping, and any
               // other type, including null, selects GRANULAR_RESTORE.
               if ("FILE".equals(EditTabsBeanRoot.getGeneral().getType())) {
                  out.write("\r\n\t\t\topenHelpWindowWithPost('");
                  out.print("");
                  out.write("', '");
                  out.print("");
                  out.write("', '");
                  out.print("");
                  out.write("', '");
                  // ordinal() sends the enum constant's position to the browser, so reordering the
                  // IHelpConstant$Mapping constants changes the emitted number.
                  out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_OPENDIRECT.ordinal());
                  out.write("');\r\n\t\t");
               } else {
                  out.write("\r\n\t\t\topenHelpWindowWithPost('");
                  out.print("");
                  out.write("', '");
                  out.print("");
                  out.write("', '");
                  out.print("");
                  out.write("', '");
                  out.print(IHelpConstant$Mapping.BACKUP_RESTORE_USERS_GROUPS_POLICIES_BACKUP_USER_BACKUP_SETS_ADD_BACKUP_SET_GRANULAR_RESTORE.ordinal());
                  out.write("');\r\n\t\t");
               }

               out.write("\r\n\t}\r\n\r\n\t");
               // Focuses the first checkbox when the page is ready. The key handler maps
               // Ctrl+comma (188) and Ctrl+period (190) to clicking the visible inputs literally
               // named RightBtn0 and RightBtn1, whatever the RightBtn attribute holds.
               out.write("\r\n\t$(document).ready(function() {\r\n\t\t$('input[type=\"checkbox\"]:eq(0)').focus();\r\n\t});\r\n\t$(document).on('keydown', function(event) {\r\n\t\tif (event.ctrlKey && event.keyCode == 188) { // Ctrl+,\r\n\t\t\tevent.preventDefault();\r\n\t\t\t$('input:focus').blur();\r\n\t\t\t$('input[name=\"RightBtn0\"]:visible').trigger('click');\r\n\t\t} else if (event.ctrlKey && event.keyCode == 190) { // Ctrl+.\r\n\t\t\tevent.preventDefault();\r\n\t\t\t$('input:focus').blur();\r\n\t\t\t$('input[name=\"RightBtn1\"]:visible').trigger('click');\r\n\t\t}\r\n\t});\r\n\t</script>\r\n</body>\r\n");
            } while(_jspx_th_html_005fhtml_005f0.doAfterBody() == 2);
         }

         // The handler is returned to its pool only when the page was not skipped.
         if (_jspx_th_html_005fhtml_005f0.doEndTag() == 5) {
            return;
         }

         this._jsp_htmlTag_pool.reuse(_jspx_th_html_005fhtml_005f0);
      } catch (final Throwable t) {
         // A SkipPageException ends the page quietly, and the finally block still releases the
         // context.
         if (!(t instanceof SkipPageException)) {
            out = _jspx_out;
            // A committed response can only have its buffer flushed. Otherwise the partial page is
            // discarded so that error output starts clean. IOExceptions during this cleanup are
            // ignored so the original throwable is still handled.
            if (_jspx_out != null && ((JspWriter)_jspx_out).getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     ((JspWriter)out).flush();
                  } else {
                     ((JspWriter)out).clearBuffer();
                  }
               } catch (IOException e) {
               }
            }

            // The page context handles the throwable when it exists. If it was never created, the
            // throwable is wrapped in a ServletException instead.
            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every path, including early returns, so the page context is always handed back
         // to the factory.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Renders the form-wrapped tab editor when EditTabsBeanRoot.useForm equals "true". Returns true
    * to make the caller stop the page, either because the inner form asked for that or because
    * this tag's doEndTag returned SKIP_PAGE.
    */
   private boolean _jspx_meth_logic_005fequal_005f0(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext _jspxPageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      EqualTag _jspx_th_logic_005fequal_005f0 = (EqualTag)this._jsp_logic_equal_value_property_name.get(EqualTag.class);
      _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fequal_005f0.setParent((Tag)_jspx_th_html_005fhtml_005f0);
      _jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
      _jspx_th_logic_005fequal_005f0.setProperty("useForm");
      _jspx_th_logic_005fequal_005f0.setValue("true");
      int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
      if (_jspx_eval_logic_005fequal_005f0 != 0) {
         do {
            out.write("\r\n\t\t\t");
            // Propagates a skip request from the form helper without reusing this handler.
            if (this._jspx_meth_html_005fform_005f0(_jspx_th_logic_005fequal_005f0, _jspx_page_context)) {
               return true;
            }

            out.write("\r\n\t\t");
         } while(_jspx_th_logic_005fequal_005f0.doAfterBody() == 2);
      }

      if (_jspx_th_logic_005fequal_005f0.doEndTag() == 5) {
         return true;
      } else {
         this._jsp_logic_equal_value_property_name.reuse(_jspx_th_logic_005fequal_005f0);
         return false;
      }
   }

   /**
    * Opens an html:form for the EditGranularRestore action, places the /atl/editTabs.jsp output
    * inside it, and returns true only on SKIP_PAGE.
    */
   private boolean _jspx_meth_html_005fform_005f0(JspTag _jspx_th_logic_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext _jspxPageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      FormTag _jspx_th_html_005fform_005f0 = (FormTag)this._jsp_html_form_action.get(FormTag.class);
      _jspx_th_html_005fform_005f0.setPageContext(_jspx_page_context);
      _jspx_th_html_005fform_005f0.setParent((Tag)_jspx_th_logic_005fequal_005f0);
      _jspx_th_html_005fform_005f0.setAction("/obs/access/user/backupSet/addWizard/EditGranularRestore");
      int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
      if (_jspx_eval_html_005fform_005f0 != 0) {
         do {
            out.write("\r\n\t\t\t\t");
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
            out.write("\r\n\t\t\t");
         } while(_jspx_th_html_005fform_005f0.doAfterBody() == 2);
      }

      if (_jspx_th_html_005fform_005f0.doEndTag() == 5) {
         return true;
      } else {
         this._jsp_html_form_action.reuse(_jspx_th_html_005fform_005f0);
         return false;
      }
   }

   /**
    * Renders the same tab-editor include when useForm equals "false", but without any enclosing
    * form element. It shares the logic:equal pool with the "true" helper because both tags use the
    * same attribute set.
    */
   private boolean _jspx_meth_logic_005fequal_005f1(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext _jspxPageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      EqualTag _jspx_th_logic_005fequal_005f1 = (EqualTag)this._jsp_logic_equal_value_property_name.get(EqualTag.class);
      _jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fequal_005f1.setParent((Tag)_jspx_th_html_005fhtml_005f0);
      _jspx_th_logic_005fequal_005f1.setName("EditTabsBeanRoot");
      _jspx_th_logic_005fequal_005f1.setProperty("useForm");
      _jspx_th_logic_005fequal_005f1.setValue("false");
      int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
      if (_jspx_eval_logic_005fequal_005f1 != 0) {
         do {
            out.write("\r\n\t\t\t");
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
            out.write("\r\n\t\t");
         } while(_jspx_th_logic_005fequal_005f1.doAfterBody() == 2);
      }

      if (_jspx_th_logic_005fequal_005f1.doEndTag() == 5) {
         return true;
      } else {
         this._jsp_logic_equal_value_property_name.reuse(_jspx_th_logic_005fequal_005f1);
         return false;
      }
   }

   static {
      // Records the page's package and class imports, which getPackageImports and getClassImports
      // expose.
      _jspx_imports_packages.add("jakarta.servlet");
      _jspx_imports_packages.add("jakarta.servlet.http");
      _jspx_imports_packages.add("jakarta.servlet.jsp");
      _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
      _jspx_imports_classes.add("com.ixdaria.obx.cxp.obs.BackupSet");
      _jspx_imports_classes.add("com.ixdaria.cbs.help.IHelpConstant");
   }
}
