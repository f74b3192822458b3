/*
 * Renders an HTML fragment: a JavaScript migrate(id) function, then a Struts nested root on the
 * EditUserBean bean, wrapping a hidden migrateId field and an included listRunDirect.jsp inside a
 * cbs-tab-body div. _jspInit must run before _jspService so that the two tag handler pools, the
 * expression factory and the instance manager exist, and _jspDestroy releases the pools.
 * _jspService writes the script and then calls the root-tag method, which calls the hidden-tag
 * method on each body pass. Each helper returns true when its tag asks to skip the rest of the
 * page, and _jspService then stops writing. In the browser, migrate stores the id in the hidden
 * field and submits the first form on the page.
 */
package com.ixdaria.cbs.obs_002daccess.user.runDirect;

import java.io.IOException;
import java.util.Map;

import jakarta.el.ExpressionFactory;
import jakarta.servlet.ServletConfig;
import jakarta.servlet.ServletContext;
import jakarta.servlet.ServletException;
import jakarta.servlet.http.HttpServletRequest;
import jakarta.servlet.http.HttpServletResponse;
import jakarta.servlet.http.HttpSession;
import jakarta.servlet.jsp.JspFactory;
import jakarta.servlet.jsp.JspWriter;
import jakarta.servlet.jsp.PageContext;
import jakarta.servlet.jsp.SkipPageException;
import jakarta.servlet.jsp.tagext.BodyContent;
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.html.NestedHiddenTag;
import org.apache.tomcat.InstanceManager;

public final class runDirectIndex_jsp extends HttpJspBase implements JspSourceDependent {
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   private static Map<String, Long> _jspx_dependants;
   /**
    * Each pool holds reusable handlers for one tag with a fixed attribute set; a handler is
    * borrowed with get and handed back with reuse.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty;
   private ExpressionFactory _el_expressionfactory;
   private InstanceManager _jsp_instancemanager;

   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * Builds the per-servlet resources from the servlet config; the render methods depend on the
    * pools created here.
    */
   public void _jspInit() {
      this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   /**
    * Only the two handler pools are released; the expression factory and instance manager are left
    * untouched.
    */
   public void _jspDestroy() {
      this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
      this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty.release();
   }

   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      Object page = null;
      Object pageScope = null;
      runDirectIndex_jsp jspPage = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         // The content type is set before the page context creates its writer, so output is
         // encoded as UTF-8.
         response.setContentType("text/html; charset=utf-8");
         // Joins the session and uses an 8192-character buffer that flushes automatically when
         // full.
         _jspx_page_context = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         ServletContext application = _jspx_page_context.getServletContext();
         ServletConfig config = _jspx_page_context.getServletConfig();
         HttpSession session = _jspx_page_context.getSession();
         _jspx_out = _jspx_page_context.getOut();
         _jspx_out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n<script language=\"JavaScript\">\r\n\t<!--\r\n\tfunction migrate(id) {\r\n\t\t$(\"#migrateId\").val(id);\r\n\t\tdocument.forms[0].submit();\r\n\t}\r\n\t//-->\r\n</script>\r\n");
         // True means a tag returned SKIP_PAGE, so nothing more is written for this request.
         if (this._jspx_meth_nested_005froot_005f0(_jspx_page_context)) {
            return;
         }
      } catch (Throwable t) {
         // SkipPageException is a deliberate stop and is ignored. Other errors clear any unsent
         // buffered output, or flush it if the response is already committed, and then go to the
         // page's error handling.
         if (!(t instanceof SkipPageException)) {
            JspWriter out = _jspx_out;
            if (out != null && ((JspWriter)out).getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     ((JspWriter)out).flush();
                  } else {
                     ((JspWriter)out).clearBuffer();
                  }
               } catch (IOException e) {
               }
            }

            // With no page context there is no page error handler, so the error is wrapped and
            // rethrown.
            if (_jspx_page_context == null) {
               throw new ServletException(t);
            }

            _jspx_page_context.handlePageException(t);
         }
      } finally {
         // Runs on every exit, including the early return, so the page context is always handed
         // back to the factory.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }

   }

   private boolean _jspx_meth_nested_005froot_005f0(PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter _jspx_out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      // The borrowed handler goes back to the pool through reuse on both doEndTag outcomes.
      NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(NestedRootTag.class);
      _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005froot_005f0.setParent((Tag)null);
      _jspx_th_nested_005froot_005f0.setName("EditUserBean");
      int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
      // A doStartTag result of 0 (SKIP_BODY) skips the body, and 1 (EVAL_BODY_INCLUDE) writes
      // straight to the page. Any other value, such as 2 (EVAL_BODY_BUFFERED), pushes a
      // BodyContent so the tag captures the body output.
      if (_jspx_eval_nested_005froot_005f0 != 0) {
         if (_jspx_eval_nested_005froot_005f0 != 1) {
            _jspx_out = _jspx_page_context.pushBody();
            _jspx_th_nested_005froot_005f0.setBodyContent((BodyContent)_jspx_out);
            _jspx_th_nested_005froot_005f0.doInitBody();
         }

         // Each pass writes the div, the hidden field and the included list; the loop repeats only
         // while doAfterBody returns 2 (EVAL_BODY_AGAIN).
         do {
            _jspx_out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t");
            if (this._jspx_meth_nested_005fhidden_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
               return true;
            }

            // Writes a carriage return, a line feed and a tab as character codes 13, 10 and 9.
            _jspx_out.write(13);
            _jspx_out.write(10);
            _jspx_out.write(9);
            // Includes listRunDirect.jsp into the current writer without flushing first, so with a
            // pushed body its output lands in the BodyContent.
            JspRuntimeLibrary.include(request, response, "listRunDirect.jsp", _jspx_out, false);
            _jspx_out.write("\t\r\n</div>\r\n");
            int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);

         // Pops only when a body was pushed above, which restores the page's own writer.
         if (_jspx_eval_nested_005froot_005f0 != 1) {
            _jspx_page_context.popBody();
         }
      }

      // A doEndTag result of 5 (SKIP_PAGE) is reported to the caller as true.
      if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
         return false;
      }
   }

   /**
    * Renders the hidden input bound to the migrateId property under the root tag. The styleId
    * makes its HTML id migrateId, which the script's $("#migrateId") selects. The doStartTag
    * result is not used, and the method returns true only when doEndTag returns 5 (SKIP_PAGE).
    */
   private boolean _jspx_meth_nested_005fhidden_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedHiddenTag _jspx_th_nested_005fhidden_005f0 = (NestedHiddenTag)this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty.get(NestedHiddenTag.class);
      _jspx_th_nested_005fhidden_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fhidden_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_nested_005fhidden_005f0.setProperty("migrateId");
      _jspx_th_nested_005fhidden_005f0.setStyleId("migrateId");
      int _jspx_eval_nested_005fhidden_005f0 = _jspx_th_nested_005fhidden_005f0.doStartTag();
      if (_jspx_th_nested_005fhidden_005f0.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty.reuse(_jspx_th_nested_005fhidden_005f0);
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005fhidden_0026_005fstyleId_005fproperty.reuse(_jspx_th_nested_005fhidden_005f0);
         return false;
      }
   }
}
