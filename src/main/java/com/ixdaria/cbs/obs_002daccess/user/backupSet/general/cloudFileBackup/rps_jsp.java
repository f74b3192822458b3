/*
 * Renders an HTML fragment for entering connection settings: host, port, username, password and an
 * SSL checkbox. It uses Struts bean and nested tags, and starts with a script that checks that the
 * four text fields are filled in. _jspService writes static markup and, at each tag position,
 * either drives a NestedEqualTag inline or calls one private helper. Each helper takes a handler
 * from a TagHandlerPool created in _jspInit and hands it back after a normal end. Each text or
 * password input appears twice, once under an equal test for mode "add" and once under one for
 * "edit", and the edit copy is rendered disabled. A helper that returns true means its tag asked
 * to skip the rest of the page, so _jspService returns at once, and its finally block still
 * releases the page context.
 */
package com.ixdaria.cbs.obs_002daccess.user.backupSet.general.cloudFileBackup;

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

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.JspSourceDirectives;
import org.apache.jasper.runtime.JspSourceImports;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.html.NestedPasswordTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for one page. Per the servlet standard, the container calls _jspInit once, then
 * _jspService for each request, possibly from many threads at once, then _jspDestroy. Per-request
 * state therefore lives only in locals, and the fields hold just the tag pools and two lazily
 * created factories.
 */
public final class rps_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   /**
    * Shared by every instance. It supplies the PageContext for each request in _jspService and
    * takes it back in the finally block.
    */
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   /**
    * Holds a single entry, a page path with a long value, added in the static block. getDependants
    * returns this map object itself rather than a copy.
    */
   private static Map<String, Long> _jspx_dependants = new HashMap<>(1);
   /**
    * Filled once in the static block before any instance exists, so getPackageImports and
    * getClassImports never return null.
    */
   private static final Set<String> _jspx_imports_packages;
   private static final Set<String> _jspx_imports_classes;
   /**
    * Handlers are pooled per tag class and attribute set. This pool serves all five MessageTag
    * uses, since each of them sets only key.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey;
   /**
    * Serves all eight NestedEqualTag uses in _jspService. Each sets property to mode and value to
    * add or edit.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody;
   /**
    * Text inputs that never set disabled: the add-mode host, port and username fields. Keeping
    * them apart from the next pool means a handler whose disabled flag was set to true is only
    * reused where disabled is set again.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody;
   /**
    * Text inputs for edit mode, each of which calls setDisabled(true) before rendering.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody;
   /**
    * Password input without disabled, used once in add mode.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_005fsize_005fproperty_005fnobody;
   /**
    * Password input with disabled set, used once in edit mode.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody;
   /**
    * Serves the single SSL checkbox, which sets styleId, value and property.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fcheckbox_005fstyleId_005fvalue_005fproperty_005fnobody;
   /**
    * Created lazily by _jsp_getExpressionFactory. Being volatile, a value written under the lock
    * is seen by threads that later read it without taking the lock.
    */
   private volatile ExpressionFactory _el_expressionfactory;
   /**
    * Created lazily by _jsp_getInstanceManager under the same volatile-plus-lock rule as the
    * expression factory.
    */
   private volatile InstanceManager _jsp_instancemanager;

   /**
    * Exposes the one-entry dependants map to the runtime.
    */
   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * Reports the four imported packages listed in the static block.
    */
   public Set<String> getPackageImports() {
      return _jspx_imports_packages;
   }

   /**
    * Reports the two imported classes listed in the static block.
    */
   public Set<String> getClassImports() {
      return _jspx_imports_classes;
   }

   /**
    * Returns false, so an EL identifier that cannot be resolved is not reported as an error.
    */
   public boolean getErrorOnELNotFound() {
      return false;
   }

   /**
    * Double-checked locking. The unlocked null test keeps the common path free of locking, and the
    * second test inside synchronized stops two threads that both saw null from each doing the
    * lookup. It reads getServletConfig, so it works only after the servlet has been initialised.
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

   /**
    * Same double-checked pattern, here resolving the InstanceManager from the servlet config on
    * first call and returning the cached one afterwards.
    */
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
    * Creates the seven tag pools from the servlet config. This must happen before the first
    * _jspService call, since every tag step dereferences these fields and would fail on null.
    */
   public void _jspInit() {
      this._005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_005fsize_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_005fcheckbox_005fstyleId_005fvalue_005fproperty_005fnobody = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
   }

   /**
    * Releases all seven pools when the servlet is taken out of service. A request arriving
    * afterwards would find them released.
    */
   public void _jspDestroy() {
      this._005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.release();
      this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody.release();
      this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.release();
      this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.release();
      this._005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_005fsize_005fproperty_005fnobody.release();
      this._005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.release();
      this._005fjspx_005ftagPool_005fnested_005fcheckbox_005fstyleId_005fvalue_005fproperty_005fnobody.release();
   }

   /**
    * Handles one request. It filters the HTTP method, then sets up a page context, then writes the
    * fragment from top to bottom. Each tag step returns early if its tag reports SKIP_PAGE, and
    * any other throwable goes to the page's error handling in the catch block.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // Error dispatches bypass the method check. The page can therefore still render when it is
      // reached through error handling for a request such as PUT or DELETE.
      if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
         String __method = request.getMethod();
         // OPTIONS is answered with only the Allow header and an empty body, and no page context
         // is ever created for it.
         if ("OPTIONS".equals(__method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return;
         }

         // Any other method, for example PUT, gets status 405 with the same Allow header. GET,
         // HEAD and POST fall through to rendering.
         if (!"GET".equals(__method) && !"POST".equals(__method) && !"HEAD".equals(__method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
            return;
         }
      }

      Object page = null;
      Object _jspx_page = this;
      JspWriter out = null;
      PageContext _jspx_page_context = null;

      try {
         // Content type and charset are set before the page context and writer exist, so they
         // apply before any byte of output.
         response.setContentType("text/html; charset=utf-8");
         // The arguments are: no error page URL, session required, an 8192 buffer and autoflush
         // on. The buffer is what lets the catch block discard partial output when nothing has
         // been committed yet.
         PageContext pageContext = _jspx_page_context = _jspxFactory.getPageContext(this, request, response, null, true, 8192, true);
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         // All markup below goes through this buffered JspWriter rather than straight to the
         // response.
         out = pageContext.getOut();
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         out.write("\r\n<script type=\"text/javascript\">\r\n");
         // validateRpsDesInput checks rpsHost, rpsPort, rpsUsername and rpsPassword in that order.
         // Because && short-circuits, fields after the first failing one are not checked. These
         // ids must match the styleId values set by the tag helpers, or the lookup by id finds
         // nothing.
         out.write("\r\nfunction validateRpsDesInput() {\r\n\treturn validateFieldByID('rpsHost', EMPTY_HOST) && validateFieldByID('rpsPort', EMPTY_PORT) && validateFieldByID('rpsUsername', EMPTY_USER_NAME) && validateFieldByID('rpsPassword', EMPTY_PASSWORD);\r\n}\r\n</script>\r\n<table height=\"100%\">\r\n\t<tr>\r\n\t\t<td>");
         // Host label in the first header cell. A true return means the message tag asked to skip
         // the page, so nothing more is written and the request ends.
         if (this._jspx_meth_bean_005fmessage_005f0(_jspx_page_context)) {
            return;
         }

         out.write("</td>\r\n\t\t<td>");
         // Port label in the second header cell, with the same early-return rule.
         if (this._jspx_meth_bean_005fmessage_005f1(_jspx_page_context)) {
            return;
         }

         out.write("</td>\r\n\t</tr>\r\n\t<tr>\r\n\t\t<td>\r\n\t\t\t");
         // Equal test of the nested property mode against "add". Under the standard tag constants,
         // doStartTag returning 0 (SKIP_BODY) omits the body, and the body repeats only while
         // doAfterBody returns 2 (EVAL_BODY_AGAIN).
         NestedEqualTag _jspx_th_nested_005fequal_005f0 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f0.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f0.setParent(null);
         _jspx_th_nested_005fequal_005f0.setProperty("mode");
         _jspx_th_nested_005fequal_005f0.setValue("add");
         if (_jspx_th_nested_005fequal_005f0.doStartTag() != 0) {
            do {
               out.write("\r\n\t\t\t\t");
               // In add mode the host field is editable.
               if (this._jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005fequal_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t");
            } while (_jspx_th_nested_005fequal_005f0.doAfterBody() == 2);
         }

         // 5 is SKIP_PAGE. In that case the handler is not put back into the pool and the request
         // ends here.
         if (_jspx_th_nested_005fequal_005f0.doEndTag() == 5) {
            return;
         }

         // The handler is returned to the pool only after a normal doEndTag, so the next equal
         // test below can take it again.
         this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody.reuse(_jspx_th_nested_005fequal_005f0);
         out.write("\r\n\t\t\t");
         // Same cell, edit mode: the host field is rendered disabled. If mode is neither add nor
         // edit, both tests skip their bodies and the cell stays empty.
         NestedEqualTag _jspx_th_nested_005fequal_005f1 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f1.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f1.setParent(null);
         _jspx_th_nested_005fequal_005f1.setProperty("mode");
         _jspx_th_nested_005fequal_005f1.setValue("edit");
         if (_jspx_th_nested_005fequal_005f1.doStartTag() != 0) {
            do {
               out.write("\r\n\t\t\t\t");
               if (this._jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005fequal_005f1, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t");
            } while (_jspx_th_nested_005fequal_005f1.doAfterBody() == 2);
         }

         if (_jspx_th_nested_005fequal_005f1.doEndTag() == 5) {
            return;
         }

         this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody.reuse(_jspx_th_nested_005fequal_005f1);
         out.write("\r\n\t\t</td>\r\n\t\t<td>\r\n\t\t\t");
         // Port cell, mirroring the host cell: editable when mode is add.
         NestedEqualTag _jspx_th_nested_005fequal_005f2 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f2.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f2.setParent(null);
         _jspx_th_nested_005fequal_005f2.setProperty("mode");
         _jspx_th_nested_005fequal_005f2.setValue("add");
         if (_jspx_th_nested_005fequal_005f2.doStartTag() != 0) {
            do {
               out.write("\r\n\t\t\t\t");
               if (this._jspx_meth_nested_005ftext_005f2(_jspx_th_nested_005fequal_005f2, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t");
            } while (_jspx_th_nested_005fequal_005f2.doAfterBody() == 2);
         }

         if (_jspx_th_nested_005fequal_005f2.doEndTag() == 5) {
            return;
         }

         this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody.reuse(_jspx_th_nested_005fequal_005f2);
         out.write("\r\n\t\t\t");
         // Edit-mode port field, rendered disabled.
         NestedEqualTag _jspx_th_nested_005fequal_005f3 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f3.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f3.setParent(null);
         _jspx_th_nested_005fequal_005f3.setProperty("mode");
         _jspx_th_nested_005fequal_005f3.setValue("edit");
         if (_jspx_th_nested_005fequal_005f3.doStartTag() != 0) {
            do {
               out.write("\r\n\t\t\t\t");
               if (this._jspx_meth_nested_005ftext_005f3(_jspx_th_nested_005fequal_005f3, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t\t");
            } while (_jspx_th_nested_005fequal_005f3.doAfterBody() == 2);
         }

         if (_jspx_th_nested_005fequal_005f3.doEndTag() == 5) {
            return;
         }

         this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody.reuse(_jspx_th_nested_005fequal_005f3);
         // Closes the two-column table. The remaining fields stack vertically, each after its own
         // label and a line break.
         out.write("\r\n\t\t</td>\r\n\t</tr>\r\n</table>\r\n");
         // Username label, written outside the table.
         if (this._jspx_meth_bean_005fmessage_005f2(_jspx_page_context)) {
            return;
         }

         out.write("<br/>\r\n");
         // Add-mode username input. The single-character writes of 13, 10 and 9 emit CR, LF and
         // tab around the tag's output.
         NestedEqualTag _jspx_th_nested_005fequal_005f4 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f4.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f4.setParent(null);
         _jspx_th_nested_005fequal_005f4.setProperty("mode");
         _jspx_th_nested_005fequal_005f4.setValue("add");
         if (_jspx_th_nested_005fequal_005f4.doStartTag() != 0) {
            do {
               out.write(13);
               out.write(10);
               out.write(9);
               if (this._jspx_meth_nested_005ftext_005f4(_jspx_th_nested_005fequal_005f4, _jspx_page_context)) {
                  return;
               }

               out.write(13);
               out.write(10);
            } while (_jspx_th_nested_005fequal_005f4.doAfterBody() == 2);
         }

         if (_jspx_th_nested_005fequal_005f4.doEndTag() == 5) {
            return;
         }

         this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody.reuse(_jspx_th_nested_005fequal_005f4);
         out.write(13);
         out.write(10);
         // Edit-mode username input, disabled. As with the fields above, an unknown mode leaves no
         // input here at all.
         NestedEqualTag _jspx_th_nested_005fequal_005f5 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f5.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f5.setParent(null);
         _jspx_th_nested_005fequal_005f5.setProperty("mode");
         _jspx_th_nested_005fequal_005f5.setValue("edit");
         if (_jspx_th_nested_005fequal_005f5.doStartTag() != 0) {
            do {
               out.write(13);
               out.write(10);
               out.write(9);
               if (this._jspx_meth_nested_005ftext_005f5(_jspx_th_nested_005fequal_005f5, _jspx_page_context)) {
                  return;
               }

               out.write(13);
               out.write(10);
            } while (_jspx_th_nested_005fequal_005f5.doAfterBody() == 2);
         }

         if (_jspx_th_nested_005fequal_005f5.doEndTag() == 5) {
            return;
         }

         this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody.reuse(_jspx_th_nested_005fequal_005f5);
         out.write("\r\n<div class=\"cbs-break\"></div>\r\n");
         // Password label, preceded by the cbs-break div written just above it.
         if (this._jspx_meth_bean_005fmessage_005f3(_jspx_page_context)) {
            return;
         }

         out.write("<br/>\r\n");
         // Add-mode password input.
         NestedEqualTag _jspx_th_nested_005fequal_005f6 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f6.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f6.setParent(null);
         _jspx_th_nested_005fequal_005f6.setProperty("mode");
         _jspx_th_nested_005fequal_005f6.setValue("add");
         if (_jspx_th_nested_005fequal_005f6.doStartTag() != 0) {
            do {
               out.write(13);
               out.write(10);
               out.write(9);
               if (this._jspx_meth_nested_005fpassword_005f0(_jspx_th_nested_005fequal_005f6, _jspx_page_context)) {
                  return;
               }

               out.write(13);
               out.write(10);
            } while (_jspx_th_nested_005fequal_005f6.doAfterBody() == 2);
         }

         if (_jspx_th_nested_005fequal_005f6.doEndTag() == 5) {
            return;
         }

         this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody.reuse(_jspx_th_nested_005fequal_005f6);
         out.write(13);
         out.write(10);
         // Edit-mode password input, disabled.
         NestedEqualTag _jspx_th_nested_005fequal_005f7 = (NestedEqualTag)this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody.get(NestedEqualTag.class);
         _jspx_th_nested_005fequal_005f7.setPageContext(_jspx_page_context);
         _jspx_th_nested_005fequal_005f7.setParent(null);
         _jspx_th_nested_005fequal_005f7.setProperty("mode");
         _jspx_th_nested_005fequal_005f7.setValue("edit");
         if (_jspx_th_nested_005fequal_005f7.doStartTag() != 0) {
            do {
               out.write(13);
               out.write(10);
               out.write(9);
               if (this._jspx_meth_nested_005fpassword_005f1(_jspx_th_nested_005fequal_005f7, _jspx_page_context)) {
                  return;
               }

               out.write(13);
               out.write(10);
            } while (_jspx_th_nested_005fequal_005f7.doAfterBody() == 2);
         }

         if (_jspx_th_nested_005fequal_005f7.doEndTag() == 5) {
            return;
         }

         this._005fjspx_005ftagPool_005fnested_005fequal_0026_005fvalue_005fproperty_005fmode_005fnobody.reuse(_jspx_th_nested_005fequal_005f7);
         out.write("\r\n<div class=\"cbs-break\"></div>\r\n<label class=\"cbs-checkbox\">\r\n\t");
         // The SSL checkbox is rendered in every mode, with no equal test around it, and is never
         // disabled.
         if (this._jspx_meth_nested_005fcheckbox_005f0(_jspx_page_context)) {
            return;
         }

         out.write("\r\n\t<div class=\"cbs-checkbox-control\"></div>\r\n\t");
         // The SSL text sits inside the same label element as the checkbox, so in HTML clicking
         // the text toggles the box.
         if (this._jspx_meth_bean_005fmessage_005f4(_jspx_page_context)) {
            return;
         }

         out.write("\r\n</label>");
      } catch (Throwable t) {
         // SkipPageException is a deliberate request to stop rendering, so it ends the page
         // silently with no error handling.
         if (!(t instanceof SkipPageException)) {
            // A buffer size of 0 means there is nothing to discard. If the response is already
            // committed, flushing sends what was written. Otherwise the buffer is cleared so error
            // handling starts from an empty body. IOExceptions at this stage are swallowed so the
            // original throwable is still handled.
            if (out != null && out.getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     out.flush();
                  } else {
                     out.clearBuffer();
                  }
               } catch (IOException e) {
               }
            }

            // Passes the throwable to the page context's handler. If getPageContext itself threw,
            // there is no context, so the throwable is wrapped in a ServletException instead.
            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException(t);
            } else {
               throw new ServletException(t);
            }
         }
      } finally {
         // Runs on every exit from the try, including the early returns when a tag skips the page.
         // The OPTIONS and 405 paths return before the try and never create a context.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }
   }

   /**
    * Writes the localized text for the Host key. The parent is null because the tag sits outside
    * any enclosing tag. Returns true only when doEndTag gives 5 (SKIP_PAGE), and in that case the
    * handler is not returned to its pool.
    */
   private boolean _jspx_meth_bean_005fmessage_005f0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f0.setParent(null);
      _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.access.user.backupSets.destination.Host");
      // The result of doStartTag is not checked, because this tag has no body to evaluate.
      _jspx_th_bean_005fmessage_005f0.doStartTag();
      if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
         return false;
      }
   }

   /**
    * Port label helper, with the same true-means-skip contract as the Host label.
    */
   private boolean _jspx_meth_bean_005fmessage_005f1(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f1.setParent(null);
      _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.access.user.backupSets.destination.Port");
      _jspx_th_bean_005fmessage_005f1.doStartTag();
      if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
         return false;
      }
   }

   /**
    * Editable text input bound to the nested path rps.host, 40 characters wide, with id rpsHost.
    * The add-mode equal tag passed in becomes its parent, so the nested tag sees where it sits in
    * the tag tree.
    */
   private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag)this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
      // The cast to Tag is needed because setParent takes a Tag while the argument is typed as
      // JspTag.
      _jspx_th_nested_005ftext_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f0);
      _jspx_th_nested_005ftext_005f0.setProperty("rps.host");
      _jspx_th_nested_005ftext_005f0.setSize("40");
      _jspx_th_nested_005ftext_005f0.setStyleId("rpsHost");
      _jspx_th_nested_005ftext_005f0.doStartTag();
      if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f0);
         return false;
      }
   }

   /**
    * Disabled twin of the host input for edit mode, taken from the disabled pool. Under the HTML
    * standard, disabled controls are not submitted, so in edit mode no rps.host value is posted
    * back with the form.
    */
   private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_nested_005fequal_005f1, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedTextTag _jspx_th_nested_005ftext_005f1 = (NestedTextTag)this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f1);
      _jspx_th_nested_005ftext_005f1.setProperty("rps.host");
      _jspx_th_nested_005ftext_005f1.setSize("40");
      _jspx_th_nested_005ftext_005f1.setDisabled(true);
      _jspx_th_nested_005ftext_005f1.setStyleId("rpsHost");
      _jspx_th_nested_005ftext_005f1.doStartTag();
      if (_jspx_th_nested_005ftext_005f1.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f1);
         return false;
      }
   }

   /**
    * Port input, 3 characters wide. size only sets the visible width and no maximum length is set,
    * so a five-digit port can still be typed.
    */
   private boolean _jspx_meth_nested_005ftext_005f2(JspTag _jspx_th_nested_005fequal_005f2, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedTextTag _jspx_th_nested_005ftext_005f2 = (NestedTextTag)this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f2.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f2.setParent((Tag)_jspx_th_nested_005fequal_005f2);
      _jspx_th_nested_005ftext_005f2.setProperty("rps.port");
      _jspx_th_nested_005ftext_005f2.setSize("3");
      _jspx_th_nested_005ftext_005f2.setStyleId("rpsPort");
      _jspx_th_nested_005ftext_005f2.doStartTag();
      if (_jspx_th_nested_005ftext_005f2.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f2);
         return false;
      }
   }

   /**
    * Disabled port input for edit mode, under the same rule that a disabled control's value is not
    * submitted.
    */
   private boolean _jspx_meth_nested_005ftext_005f3(JspTag _jspx_th_nested_005fequal_005f3, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedTextTag _jspx_th_nested_005ftext_005f3 = (NestedTextTag)this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f3.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f3.setParent((Tag)_jspx_th_nested_005fequal_005f3);
      _jspx_th_nested_005ftext_005f3.setProperty("rps.port");
      _jspx_th_nested_005ftext_005f3.setSize("3");
      _jspx_th_nested_005ftext_005f3.setDisabled(true);
      _jspx_th_nested_005ftext_005f3.setStyleId("rpsPort");
      _jspx_th_nested_005ftext_005f3.doStartTag();
      if (_jspx_th_nested_005ftext_005f3.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f3);
         return false;
      }
   }

   /**
    * Username label helper.
    */
   private boolean _jspx_meth_bean_005fmessage_005f2(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f2.setParent(null);
      _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.access.user.backupSets.destination.Username");
      _jspx_th_bean_005fmessage_005f2.doStartTag();
      if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
         return false;
      }
   }

   /**
    * Editable username input bound to rps.username, 50 characters wide, with id rpsUsername for
    * the script check.
    */
   private boolean _jspx_meth_nested_005ftext_005f4(JspTag _jspx_th_nested_005fequal_005f4, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedTextTag _jspx_th_nested_005ftext_005f4 = (NestedTextTag)this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f4.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f4.setParent((Tag)_jspx_th_nested_005fequal_005f4);
      _jspx_th_nested_005ftext_005f4.setProperty("rps.username");
      _jspx_th_nested_005ftext_005f4.setSize("50");
      _jspx_th_nested_005ftext_005f4.setStyleId("rpsUsername");
      _jspx_th_nested_005ftext_005f4.doStartTag();
      if (_jspx_th_nested_005ftext_005f4.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005ftext_005f4);
         return false;
      }
   }

   /**
    * Disabled username input for edit mode, taken from the disabled text pool.
    */
   private boolean _jspx_meth_nested_005ftext_005f5(JspTag _jspx_th_nested_005fequal_005f5, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedTextTag _jspx_th_nested_005ftext_005f5 = (NestedTextTag)this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f5.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f5.setParent((Tag)_jspx_th_nested_005fequal_005f5);
      _jspx_th_nested_005ftext_005f5.setProperty("rps.username");
      _jspx_th_nested_005ftext_005f5.setSize("50");
      _jspx_th_nested_005ftext_005f5.setDisabled(true);
      _jspx_th_nested_005ftext_005f5.setStyleId("rpsUsername");
      _jspx_th_nested_005ftext_005f5.doStartTag();
      if (_jspx_th_nested_005ftext_005f5.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005ftext_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005ftext_005f5);
         return false;
      }
   }

   /**
    * Password label helper.
    */
   private boolean _jspx_meth_bean_005fmessage_005f3(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f3.setParent(null);
      _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.access.user.backupSets.destination.Password");
      _jspx_th_bean_005fmessage_005f3.doStartTag();
      if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.reuse(_jspx_th_bean_005fmessage_005f3);
         return false;
      }
   }

   /**
    * Add-mode password input bound to rps.password with id rpsPassword. NestedPasswordTag renders
    * a password-type input, so typed characters are masked.
    */
   private boolean _jspx_meth_nested_005fpassword_005f0(JspTag _jspx_th_nested_005fequal_005f6, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedPasswordTag _jspx_th_nested_005fpassword_005f0 = (NestedPasswordTag)this._005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_005fsize_005fproperty_005fnobody.get(NestedPasswordTag.class);
      _jspx_th_nested_005fpassword_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fpassword_005f0.setParent((Tag)_jspx_th_nested_005fequal_005f6);
      _jspx_th_nested_005fpassword_005f0.setProperty("rps.password");
      _jspx_th_nested_005fpassword_005f0.setSize("50");
      _jspx_th_nested_005fpassword_005f0.setStyleId("rpsPassword");
      _jspx_th_nested_005fpassword_005f0.doStartTag();
      if (_jspx_th_nested_005fpassword_005f0.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_005fsize_005fproperty_005fnobody.reuse(_jspx_th_nested_005fpassword_005f0);
         return false;
      }
   }

   /**
    * Edit-mode password input. It uses the separate disabled password pool, so this handler is
    * only reused where disabled is set again.
    */
   private boolean _jspx_meth_nested_005fpassword_005f1(JspTag _jspx_th_nested_005fequal_005f7, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedPasswordTag _jspx_th_nested_005fpassword_005f1 = (NestedPasswordTag)this._005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.get(NestedPasswordTag.class);
      _jspx_th_nested_005fpassword_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fpassword_005f1.setParent((Tag)_jspx_th_nested_005fequal_005f7);
      _jspx_th_nested_005fpassword_005f1.setProperty("rps.password");
      _jspx_th_nested_005fpassword_005f1.setSize("50");
      _jspx_th_nested_005fpassword_005f1.setDisabled(true);
      _jspx_th_nested_005fpassword_005f1.setStyleId("rpsPassword");
      _jspx_th_nested_005fpassword_005f1.doStartTag();
      if (_jspx_th_nested_005fpassword_005f1.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005fpassword_005fstyleId_005fsize_005fproperty_005fdisabled_005fnobody.reuse(_jspx_th_nested_005fpassword_005f1);
         return false;
      }
   }

   /**
    * Checkbox for rps.ssl with id rpsssl, called straight from _jspService with a null parent.
    * When checked, the browser submits the value "true"; when unchecked, nothing is submitted for
    * rps.ssl.
    */
   private boolean _jspx_meth_nested_005fcheckbox_005f0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedCheckboxTag _jspx_th_nested_005fcheckbox_005f0 = (NestedCheckboxTag)this._005fjspx_005ftagPool_005fnested_005fcheckbox_005fstyleId_005fvalue_005fproperty_005fnobody.get(NestedCheckboxTag.class);
      _jspx_th_nested_005fcheckbox_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fcheckbox_005f0.setParent(null);
      _jspx_th_nested_005fcheckbox_005f0.setProperty("rps.ssl");
      _jspx_th_nested_005fcheckbox_005f0.setValue("true");
      _jspx_th_nested_005fcheckbox_005f0.setStyleId("rpsssl");
      _jspx_th_nested_005fcheckbox_005f0.doStartTag();
      if (_jspx_th_nested_005fcheckbox_005f0.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005fcheckbox_005fstyleId_005fvalue_005fproperty_005fnobody.reuse(_jspx_th_nested_005fcheckbox_005f0);
         return false;
      }
   }

   /**
    * SSL label helper, writing the text that sits beside the checkbox.
    */
   private boolean _jspx_meth_bean_005fmessage_005f4(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f4.setParent(null);
      _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.access.user.backupSets.destination.SSL");
      _jspx_th_bean_005fmessage_005f4.doStartTag();
      if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_005fnobody_005fkey.reuse(_jspx_th_bean_005fmessage_005f4);
         return false;
      }
   }

   static {
      // Runs once at class load, before any instance serves a request. It records the single
      // dependant path with its long value.
      _jspx_dependants.put("/obs-access/user/backupSet/cloud/rps.jsp", 1584666043604L);
      // LinkedHashSet keeps insertion order. The constructor arguments 6 and 3 are only initial
      // capacities, not limits on size.
      _jspx_imports_packages = new LinkedHashSet(6);
      _jspx_imports_packages.add("jakarta.servlet");
      _jspx_imports_packages.add("java.io");
      _jspx_imports_packages.add("jakarta.servlet.http");
      _jspx_imports_packages.add("jakarta.servlet.jsp");
      _jspx_imports_classes = new LinkedHashSet(3);
      // Imported classes reported through getClassImports.
      _jspx_imports_classes.add("com.ixdaria.atl.jsp.IConstant");
      _jspx_imports_classes.add("com.ixdaria.cbs.obs.access.user.backupSet.destination.EditDestinationBean");
   }
}
