/*
 * Renders an HTML fragment for an on/off section of a backup user's general policy values: a
 * jQuery script, a header row with a localized title and a switch checkbox, and a container div
 * around the output of /atl/listTable.jsp. Struts nested tags read checkboxId, divId and enable
 * from a nested property group under general, relative to the nested bean context that encloses
 * this page. Each id appears in both the script and the markup, so ticking the checkbox calls
 * setVisible on the div. Tag handlers come from per-instance pools that _jspInit builds before
 * requests and _jspDestroy releases.
 */
package com.ixdaria.cbs.obs_002dpolicy.backupUser.values.general;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.DispatcherType;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;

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
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.bean.NestedDefineTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedCheckboxTag;
import org.apache.struts.taglib.nested.logic.NestedEqualTag;
import org.apache.tomcat.InstanceManager;

public final class listWinUserAuth_jsp extends HttpJspBase implements JspSourceDependent, JspSourceDirectives, JspSourceImports {
   private static final JspFactory factory = JspFactory.getDefaultFactory();
   private static Map<String,Long> dependants;
   /**
    * Filled once in the static block with the packages reported through getPackageImports.
    */
   private static final Set<String> packageImports = new LinkedHashSet<>(4);
   private static final Set<String> classImports;
   /**
    * One pool per tag type; a handler taken with get is returned through reuse only when its tag
    * ends normally.
    */
   private TagHandlerPool writeTagPool;
   private TagHandlerPool messageTagPool;
   private TagHandlerPool defineTagPool;
   private TagHandlerPool checkboxTagPool;
   private TagHandlerPool equalTagPool;
   /**
    * Volatile so the double-checked locking in the two getters hands other request threads a fully
    * built object.
    */
   private volatile ExpressionFactory expressionFactory;
   private volatile InstanceManager instanceManager;

   public Map<String,Long> getDependants() {
      return dependants;
   }

   public Set<String> getPackageImports() {
      return packageImports;
   }

   public Set<String> getClassImports() {
      return classImports;
   }

   /**
    * Tells the runtime that an unresolved EL identifier is not to be treated as an error.
    */
   public boolean getErrorOnELNotFound() {
      return false;
   }

   public ExpressionFactory _jsp_getExpressionFactory() {
      if (expressionFactory == null) {
         // Re-checking under the lock stops two threads that both saw null from each creating a
         // factory.
         synchronized (this) {
            if (expressionFactory == null) {
               expressionFactory = factory.getJspApplicationContext(getServletConfig().getServletContext()).getExpressionFactory();
            }
         }
      }
      return expressionFactory;
   }

   public InstanceManager _jsp_getInstanceManager() {
      if (instanceManager == null) {
         synchronized (this) {
            if (instanceManager == null) {
               instanceManager = InstanceManagerFactory.getInstanceManager(getServletConfig());
            }
         }
      }
      return instanceManager;
   }

   /**
    * Must run before _jspService, since every tag helper dereferences these pools.
    */
   public void _jspInit() {
      writeTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      messageTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      defineTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      checkboxTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
      equalTagPool = TagHandlerPool.getTagHandlerPool(getServletConfig());
   }

   /**
    * Releases the handlers held in each of the five pools when the page is taken out of service.
    */
   public void _jspDestroy() {
      writeTagPool.release();
      messageTagPool.release();
      defineTagPool.release();
      checkboxTagPool.release();
      equalTagPool.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      // Error dispatches bypass the method check, so the page renders as an error target for any
      // original method. OPTIONS receives only an Allow header; a method such as PUT receives 405
      // with the same header.
      if (!DispatcherType.ERROR.equals(request.getDispatcherType())) {
         String _jspx_method = request.getMethod();
         if ("OPTIONS".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            return;
         }
         if (!"GET".equals(_jspx_method) && !"POST".equals(_jspx_method) && !"HEAD".equals(_jspx_method)) {
            response.setHeader("Allow", "GET, HEAD, POST, OPTIONS");
            response.sendError(405, "JSPs only permit GET, POST or HEAD. Jasper also permits OPTIONS");
            return;
         }
      }
      Object page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;
      try {
         response.setContentType("text/html; charset=utf-8");
         // Arguments: no error page URL, a session required, an 8192-character buffer and
         // autoflush on. The buffer lets the catch block discard partial output while the response
         // is uncommitted.
         PageContext pageContext = factory.getPageContext(this, request, response, null, true, 8192, true);
         _jspx_page_context = pageContext;
         pageContext.getServletContext();
         pageContext.getServletConfig();
         pageContext.getSession();
         JspWriter out = pageContext.getOut();
         _jspx_out = out;
         // The script is written before the elements it names; $(document).ready defers binding
         // until they exist. A helper returns true only when its tag asked to skip the rest of the
         // page, and that return still goes through finally.
         out.write("\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script type=\"text/javascript\">\r\n$(document).ready(function() {\r\n\t$('#");
         if (writeCheckboxId(_jspx_page_context)) {
            return;
         }
         out.write("').change(function() {\r\n\t\tsetVisible('#");
         if (writeDivId(_jspx_page_context)) {
            return;
         }
         out.write("', $(this).is(\":checked\"));\r\n\t});\r\n});\r\n</script>\r\n<div class=\"cbs-common-switch-row cbs-block_header_title\">\r\n\t");
         // Writes the localized title for the message key into the header row.
         if (writeMessage(_jspx_page_context)) {
            return;
         }
         out.write("\r\n\t<div class=\"cbs-common-switch\">\r\n\t\t<div class=\"cbs-show-hide-switch\">\r\n\t\t\t");
         // The define tag stores the nested checkboxId value as page attribute checkboxId; it must
         // run before findAttribute reads that attribute below.
         NestedDefineTag _jspx_th_nested_define_0 = (NestedDefineTag)this.defineTagPool.get(NestedDefineTag.class);
         _jspx_th_nested_define_0.setPageContext(_jspx_page_context);
         _jspx_th_nested_define_0.setParent(null);
         _jspx_th_nested_define_0.setId("checkboxId");
         _jspx_th_nested_define_0.setProperty("general.winUserAuth.checkboxId");
         _jspx_th_nested_define_0.setType("java.lang.String");
         int _jspx_eval_nested_define_0 = _jspx_th_nested_define_0.doStartTag();
         if (_jspx_th_nested_define_0.doEndTag() == 5) {
            return;
         }

         this.defineTagPool.reuse(_jspx_th_nested_define_0);
         String foo = null;
         // This value is used for both the checkbox styleId and the label's for attribute, so the
         // label points at the element the script binds to.
         String checkboxId = (String)_jspx_page_context.findAttribute("checkboxId");
         out.write("\r\n\t\t\t");
         NestedCheckboxTag _jspx_th_nested_checkbox_1 = (NestedCheckboxTag)this.checkboxTagPool.get(NestedCheckboxTag.class);
         _jspx_th_nested_checkbox_1.setPageContext(_jspx_page_context);
         _jspx_th_nested_checkbox_1.setParent(null);
         // Value true renders the box checked when the nested enable property equals true, and
         // makes it submit true when ticked.
         _jspx_th_nested_checkbox_1.setProperty("general.winUserAuth.enable");
         _jspx_th_nested_checkbox_1.setValue("true");
         _jspx_th_nested_checkbox_1.setStyleId(checkboxId);
         int _jspx_eval_nested_checkbox_1 = _jspx_th_nested_checkbox_1.doStartTag();
         // Return code 5 is Tag.SKIP_PAGE; the handler is not reused and the response stops here.
         if (_jspx_th_nested_checkbox_1.doEndTag() == 5) {
            return;
         }

         this.checkboxTagPool.reuse(_jspx_th_nested_checkbox_1);
         out.write("\r\n\t\t\t<label for=\"");
         out.print(checkboxId);
         out.write("\" ><!-- label if wanted --></label>\r\n\t\t</div>\r\n\t</div>\r\n</div>\r\n<div id=\"");
         if (writeDivIdAttribute(_jspx_page_context)) {
            return;
         }
         // Character 34 is the double quote closing the id attribute, so the optional style
         // attribute lands inside the still-open tag.
         out.write(34);
         if (writeStyleIfDisabled(_jspx_page_context)) {
            return;
         }
         out.write(">\r\n\t");
         // The included page writes its table inside this div; false means the buffer is not
         // flushed before including.
         JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
         out.write("\r\n</div>");
      } catch (Throwable t) {
         // SkipPageException ends the page quietly, keeping whatever output exists.
         if (t instanceof SkipPageException) {
            return;
         }

         // A committed response cannot be taken back, so its partial output is flushed; otherwise
         // the buffer is cleared so error handling begins with an empty body. An IOException here
         // is ignored so the original throwable is still processed.
         if (_jspx_out != null && _jspx_out.getBufferSize() != 0) {
            try {
               if (response.isCommitted()) {
                  _jspx_out.flush();
               } else {
                  _jspx_out.clearBuffer();
               }
            } catch (IOException ignored) {
               ;
            }
         }

         // If the page context was never created, the throwable is wrapped in a ServletException
         // for the container.
         if (_jspx_page_context != null) {
            _jspx_page_context.handlePageException(t);
            return;
         }

         throw new ServletException(t);
      } finally {
         // Runs on every path, including early returns after a skipped page.
         factory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Writes the nested checkboxId value into the jQuery selector that receives the change handler.
    */
   private boolean writeCheckboxId(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedWriteTag _jspx_th_nested_write_0 = (NestedWriteTag)this.writeTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_write_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_0.setParent(null);
      _jspx_th_nested_write_0.setProperty("general.winUserAuth.checkboxId");
      int _jspx_eval_nested_write_0 = _jspx_th_nested_write_0.doStartTag();
      if (_jspx_th_nested_write_0.doEndTag() == 5) {
         return true;
      }

      this.writeTagPool.reuse(_jspx_th_nested_write_0);
      return false;
   }

   /**
    * Writes the nested divId into the setVisible call; writeDivIdAttribute must resolve the same
    * value or the toggle misses the div.
    */
   private boolean writeDivId(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedWriteTag _jspx_th_nested_write_1 = (NestedWriteTag)this.writeTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_write_1.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_1.setParent(null);
      _jspx_th_nested_write_1.setProperty("general.winUserAuth.divId");
      int _jspx_eval_nested_write_1 = _jspx_th_nested_write_1.doStartTag();
      if (_jspx_th_nested_write_1.doEndTag() == 5) {
         return true;
      }

      this.writeTagPool.reuse(_jspx_th_nested_write_1);
      return false;
   }

   private boolean writeMessage(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      MessageTag _jspx_th_bean_message_0 = (MessageTag)this.messageTagPool.get(MessageTag.class);
      _jspx_th_bean_message_0.setPageContext(_jspx_page_context);
      _jspx_th_bean_message_0.setParent(null);
      _jspx_th_bean_message_0.setKey("jsp.obs.policy.values.general.WindowsUserAuthentication");
      int _jspx_eval_bean_message_0 = _jspx_th_bean_message_0.doStartTag();
      if (_jspx_th_bean_message_0.doEndTag() == 5) {
         return true;
      }

      this.messageTagPool.reuse(_jspx_th_bean_message_0);
      return false;
   }

   /**
    * Writes divId as the container div's id attribute, which the script's setVisible call targets.
    */
   private boolean writeDivIdAttribute(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      NestedWriteTag _jspx_th_nested_write_2 = (NestedWriteTag)this.writeTagPool.get(NestedWriteTag.class);
      _jspx_th_nested_write_2.setPageContext(_jspx_page_context);
      _jspx_th_nested_write_2.setParent(null);
      _jspx_th_nested_write_2.setProperty("general.winUserAuth.divId");
      int _jspx_eval_nested_write_2 = _jspx_th_nested_write_2.doStartTag();
      if (_jspx_th_nested_write_2.doEndTag() == 5) {
         return true;
      }

      this.writeTagPool.reuse(_jspx_th_nested_write_2);
      return false;
   }

   /**
    * Adds style display:none to the container div only when the nested enable property equals the
    * string false. Example: enable false hides the div until the box is ticked; enable true leaves
    * it shown.
    */
   private boolean writeStyleIfDisabled(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedEqualTag _jspx_th_nested_equal_0 = (NestedEqualTag)this.equalTagPool.get(NestedEqualTag.class);
      _jspx_th_nested_equal_0.setPageContext(_jspx_page_context);
      _jspx_th_nested_equal_0.setParent(null);
      _jspx_th_nested_equal_0.setProperty("general.winUserAuth.enable");
      _jspx_th_nested_equal_0.setValue("false");
      int _jspx_eval_nested_equal_0 = _jspx_th_nested_equal_0.doStartTag();
      // doStartTag returns 0 (SKIP_BODY) when the values differ, so nothing is written; the loop
      // repeats only while doAfterBody returns 2 (EVAL_BODY_AGAIN).
      if (_jspx_eval_nested_equal_0 != 0) {
         do {
            out.write(" style=\"display:none\"");
            int evalDoAfterBody = _jspx_th_nested_equal_0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_nested_equal_0.doEndTag() == 5) {
         return true;
      }

      this.equalTagPool.reuse(_jspx_th_nested_equal_0);
      return false;
   }

   static {
      // Set at class load: three servlet packages, with classImports left null.
      packageImports.add("jakarta.servlet");
      packageImports.add("jakarta.servlet.http");
      packageImports.add("jakarta.servlet.jsp");
      classImports = null;
   }
}
