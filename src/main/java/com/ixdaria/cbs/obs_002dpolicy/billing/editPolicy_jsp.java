/*
 * Serves an HTML popup for editing a policy. It writes the page head with two shared includes and
 * copies the EditPolicyBean attribute into session scope as EditTabsBeanRoot. It then includes
 * /atl/editTabs.jsp, either inside a Struts form posting to /obs/policy/EditPolicy when the bean's
 * useForm property equals "true", or with no form when it equals "false". Each Struts tag handler
 * is borrowed from a pool built in _jspInit, given its page context and parent, driven through
 * doStartTag, doAfterBody and doEndTag, and handed back with reuse. The page ends with three
 * script functions named after the RightBtn request attribute.
 */
package com.ixdaria.cbs.obs_002dpolicy.billing;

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
import jakarta.servlet.jsp.tagext.JspTag;
import jakarta.servlet.jsp.tagext.Tag;

import org.apache.jasper.runtime.HttpJspBase;
import org.apache.jasper.runtime.InstanceManagerFactory;
import org.apache.jasper.runtime.JspRuntimeLibrary;
import org.apache.jasper.runtime.JspSourceDependent;
import org.apache.jasper.runtime.TagHandlerPool;
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.html.FormTag;
import org.apache.struts.taglib.html.HtmlTag;
import org.apache.struts.taglib.logic.EqualTag;
import org.apache.tomcat.InstanceManager;

public final class editPolicy_jsp extends HttpJspBase implements JspSourceDependent {
   /**
    * One shared JSP factory for the class; it supplies and later releases the page context for
    * every request.
    */
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   /**
    * Never assigned here, so getDependants returns null unless something else sets it.
    */
   private static Map<String, Long> _jspx_dependants;
   /**
    * One handler pool per tag and attribute combination; the pools are created in _jspInit, shared
    * by all requests to this page, and released in _jspDestroy.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang;
   private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid;
   private TagHandlerPool _005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname;
   private TagHandlerPool _005fjspx_005ftagPool_005fhtml_005fform_0026_005faction;
   /**
    * Obtained in _jspInit, but neither of these two fields is read again here.
    */
   private ExpressionFactory _el_expressionfactory;
   private InstanceManager _jsp_instancemanager;

   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   /**
    * Runs once before any request is served, so each pool must exist before _jspService or the
    * helper methods call get on it.
    */
   public void _jspInit() {
      this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   /**
    * Releases the pooled tag handlers when the page is taken out of service; afterwards the pools
    * must not be used again.
    */
   public void _jspDestroy() {
      this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang.release();
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid.release();
      this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.release();
      this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.release();
   }

   /**
    * Renders the whole page for one request. Control passes into the three helper methods, and any
    * of them returning true stops rendering with no further output.
    */
   public void _jspService(HttpServletRequest request, HttpServletResponse response) throws IOException, ServletException {
      PageContext pageContext = null;
      HttpSession session = null;
      ServletContext application = null;
      ServletConfig config = null;
      JspWriter out = null;
      Object page = this;
      JspWriter _jspx_out = null;
      PageContext _jspx_page_context = null;

      try {
         response.setContentType("text/html; charset=utf-8");
         // Arguments mean no error page, a session is needed, an 8192-character output buffer, and
         // auto-flush when that buffer fills.
         pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;
         out.write("<!DOCTYPE html> \r\n \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         HtmlTag _jspx_th_html_005fhtml_005f0 = (HtmlTag)this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang.get(HtmlTag.class);
         _jspx_th_html_005fhtml_005f0.setPageContext(_jspx_page_context);
         _jspx_th_html_005fhtml_005f0.setParent((Tag)null);
         // Under the JSP Tag contract a result of 0 (SKIP_BODY) omits the whole page body, and a
         // doAfterBody result of 2 (EVAL_BODY_AGAIN) repeats it; any other result leaves the loop
         // after one pass.
         int _jspx_eval_html_005fhtml_005f0 = _jspx_th_html_005fhtml_005f0.doStartTag();
         if (_jspx_eval_html_005fhtml_005f0 != 0) {
            do {
               out.write(" \r\n<head> \r\n");
               // Each include passes false for flush, so output already buffered is not sent to
               // the client before the included page runs.
               JspRuntimeLibrary.include(request, response, "/atl/include.jsp", out, false);
               out.write(13);
               out.write(10);
               JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
               out.write("\r\n</head>\r\n\r\n<body>\r\n<!-- <div id=\"modalLayer\">\r\n\t<div id=\"modalBackground\"></div>\r\n\t<div id=\"AjaxSpinner\">\r\n\t\t<img src=\"/obs/jsp/images/ajax-loader.gif\" />\r\n\t\t<span class=\"loadingTxt\">Loading...</span>\r\n\t</div>\r\n</div> -->\r\n<div >\r\n<div class=\"tab_popup_left_block\"></div>\r\n<div class=\"tab_popup_content\">\r\n\t");
               DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid.get(DefineTag.class);
               _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
               _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_html_005fhtml_005f0);
               // Defines EditTabsBeanRoot as the value of the EditPolicyBean attribute and stores
               // it in session scope, where both useForm checks below look it up by name.
               _jspx_th_bean_005fdefine_005f0.setId("EditTabsBeanRoot");
               _jspx_th_bean_005fdefine_005f0.setName("EditPolicyBean");
               _jspx_th_bean_005fdefine_005f0.setToScope("session");
               int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
               // A doEndTag result of 5 (SKIP_PAGE) ends the request here; the handler is still
               // handed back to its pool before the return.
               if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                  this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
                  return;
               }

               this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
               Object EditTabsBeanRoot = null;
               // findAttribute searches page, request, session and application scope in that
               // order, so a page or request attribute with this name would shadow the session
               // copy set just above. The local is not read afterwards.
               EditTabsBeanRoot = _jspx_page_context.findAttribute("EditTabsBeanRoot");
               out.write(13);
               out.write(10);
               out.write(9);
               // The two checks test the same property against "true" and "false", so a useForm
               // value matching neither of them renders no edit tabs at all.
               if (this._jspx_meth_logic_005fequal_005f0(_jspx_th_html_005fhtml_005f0, _jspx_page_context)) {
                  return;
               }

               out.write(13);
               out.write(10);
               out.write(9);
               if (this._jspx_meth_logic_005fequal_005f1(_jspx_th_html_005fhtml_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n</div>\r\n</div>\r\n<script language=\"JavaScript\" >\t\r\n<!--\r\n\r\nfunction ");
               // Three function names are built from this attribute plus the suffixes 0, 1 and 2.
               // If the attribute is absent, print writes the text null, giving null0, null1 and
               // null2.
               out.print(request.getAttribute("RightBtn"));
               // Function 0 copies the clicked input's name into the callTrigger field and posts
               // the serialized form back to the current URL. On success the parent frame is
               // reloaded without its query string, unless the response starts with the error
               // marker, in which case an alert shows the message.
               out.write("0(input) {\r\n\tinput.form.elements[\"callTrigger\"].value = input.name;\r\n\t$.ajax({ type: 'POST'\r\n\t\t, url: location.href\r\n\t\t, data: $(input.form).serialize()\r\n\t\t, success: function(response) {\r\n\t\t\tif (response.substr(0, ");
               // Writes 7, the length of "[Error]", so the script compares exactly that many
               // leading characters of the response against the marker.
               out.print("[Error]".length());
               out.write(") != \"");
               out.print("[Error]");
               out.write("\"){\r\n\t\t\t\tparent.location.href = parent.location.href = parent.location.href.split('?')[0];\r\n\t\t\t} else {\r\n\t\t\t\talert(getAjaxErrMsg(response));\r\n\t\t\t}\r\n\t\t}\r\n\t});\r\n}\r\n\r\nfunction ");
               out.print(request.getAttribute("RightBtn"));
               // Function 1 reloads the parent frame without its query string and does not submit
               // anything; function 2 opens the help page in a new window.
               out.write("1(input) {\r\n\tparent.location.href = parent.location.href.split('?')[0] ;\r\n}\r\n\r\nfunction ");
               out.print(request.getAttribute("RightBtn"));
               out.write("2(input) {\r\n\twindow.open('/cbs/help/en/Help.html');\r\n}\r\n//-->\r\n</script>\r\n</body>\r\n");
               int evalDoAfterBody = _jspx_th_html_005fhtml_005f0.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);
         }

         // Both branches only return the handler to its pool, so a SKIP_PAGE result here changes
         // nothing, because no output follows the tag.
         if (_jspx_th_html_005fhtml_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang.reuse(_jspx_th_html_005fhtml_005f0);
         } else {
            this._005fjspx_005ftagPool_005fhtml_005fhtml_0026_005flang.reuse(_jspx_th_html_005fhtml_005f0);
         }
      } catch (Throwable thrown) {
         Object t = thrown;
         // A SkipPageException is swallowed, so the request ends quietly with whatever output was
         // already produced.
         if (!(thrown instanceof SkipPageException)) {
            out = (JspWriter)_jspx_out;
            if (_jspx_out != null && ((JspWriter)_jspx_out).getBufferSize() != 0) {
               try {
                  // If part of the response has already been committed, the rest of the buffer is
                  // flushed; otherwise the partial page is discarded so an error page can replace
                  // it.
                  if (response.isCommitted()) {
                     ((JspWriter)out).flush();
                  } else {
                     ((JspWriter)out).clearBuffer();
                  }
               } catch (IOException ignored) {
                  ;
               }
            }

            // The page context is null only when the failure came before getPageContext returned;
            // in that case the error is wrapped and rethrown to the container.
            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException((Throwable)t);
            } else {
               throw new ServletException((Throwable)t);
            }
         }
      } finally {
         // Runs on every path, including the early returns, so the page context always goes back
         // to the factory.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Renders the form-wrapped edit tabs when EditTabsBeanRoot.useForm equals "true". Returns true
    * only when the nested form tag or this tag asks to skip the rest of the page.
    */
   private boolean _jspx_meth_logic_005fequal_005f0(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      EqualTag _jspx_th_logic_005fequal_005f0 = (EqualTag)this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.get(EqualTag.class);
      _jspx_th_logic_005fequal_005f0.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fequal_005f0.setParent((Tag)_jspx_th_html_005fhtml_005f0);
      _jspx_th_logic_005fequal_005f0.setName("EditTabsBeanRoot");
      _jspx_th_logic_005fequal_005f0.setProperty("useForm");
      _jspx_th_logic_005fequal_005f0.setValue("true");
      int _jspx_eval_logic_005fequal_005f0 = _jspx_th_logic_005fequal_005f0.doStartTag();
      if (_jspx_eval_logic_005fequal_005f0 != 0) {
         do {
            out.write("\r\n\t\t");
            // A true result from the form tag is passed straight up. This tag is then not ended or
            // handed back to its pool.
            if (this._jspx_meth_html_005fform_005f0(_jspx_th_logic_005fequal_005f0, _jspx_page_context)) {
               return true;
            }

            out.write(" \r\n\t");
            int evalDoAfterBody = _jspx_th_logic_005fequal_005f0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      // Returns true only for SKIP_PAGE (5); the caller then returns at once and writes nothing
      // more.
      if (_jspx_th_logic_005fequal_005f0.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f0);
         return true;
      } else {
         this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f0);
         return false;
      }
   }

   /**
    * Wraps the /atl/editTabs.jsp include in a Struts form whose action is /obs/policy/EditPolicy.
    * Function 0 in the page script reads input.form, so it relies on the inputs sitting inside
    * this form. Returns true when doEndTag gives SKIP_PAGE.
    */
   private boolean _jspx_meth_html_005fform_005f0(JspTag _jspx_th_logic_005fequal_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      FormTag _jspx_th_html_005fform_005f0 = (FormTag)this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.get(FormTag.class);
      _jspx_th_html_005fform_005f0.setPageContext(_jspx_page_context);
      _jspx_th_html_005fform_005f0.setParent((Tag)_jspx_th_logic_005fequal_005f0);
      _jspx_th_html_005fform_005f0.setAction("/obs/policy/EditPolicy");
      int _jspx_eval_html_005fform_005f0 = _jspx_th_html_005fform_005f0.doStartTag();
      if (_jspx_eval_html_005fform_005f0 != 0) {
         do {
            out.write(" \r\n\t\t\t");
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
            out.write("\r\n\t\t");
            int evalDoAfterBody = _jspx_th_html_005fform_005f0.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      if (_jspx_th_html_005fform_005f0.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.reuse(_jspx_th_html_005fform_005f0);
         return true;
      } else {
         this._005fjspx_005ftagPool_005fhtml_005fform_0026_005faction.reuse(_jspx_th_html_005fform_005f0);
         return false;
      }
   }

   /**
    * Mirror of the "true" check for useForm equal to "false": it includes /atl/editTabs.jsp with
    * no enclosing form and writes CR, LF and a tab after it.
    */
   private boolean _jspx_meth_logic_005fequal_005f1(JspTag _jspx_th_html_005fhtml_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      HttpServletRequest request = (HttpServletRequest)_jspx_page_context.getRequest();
      HttpServletResponse response = (HttpServletResponse)_jspx_page_context.getResponse();
      EqualTag _jspx_th_logic_005fequal_005f1 = (EqualTag)this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.get(EqualTag.class);
      _jspx_th_logic_005fequal_005f1.setPageContext(_jspx_page_context);
      _jspx_th_logic_005fequal_005f1.setParent((Tag)_jspx_th_html_005fhtml_005f0);
      _jspx_th_logic_005fequal_005f1.setName("EditTabsBeanRoot");
      _jspx_th_logic_005fequal_005f1.setProperty("useForm");
      _jspx_th_logic_005fequal_005f1.setValue("false");
      int _jspx_eval_logic_005fequal_005f1 = _jspx_th_logic_005fequal_005f1.doStartTag();
      if (_jspx_eval_logic_005fequal_005f1 != 0) {
         do {
            out.write("\r\n\t\t");
            JspRuntimeLibrary.include(request, response, "/atl/editTabs.jsp", out, false);
            out.write(13);
            out.write(10);
            out.write(9);
            int evalDoAfterBody = _jspx_th_logic_005fequal_005f1.doAfterBody();
            if (evalDoAfterBody != 2) {
               break;
            }
         } while(true);
      }

      // As with the other tags, returns true only for SKIP_PAGE (5), and the handler goes back to
      // its pool on both branches.
      if (_jspx_th_logic_005fequal_005f1.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f1);
         return true;
      } else {
         this._005fjspx_005ftagPool_005flogic_005fequal_0026_005fvalue_005fproperty_005fname.reuse(_jspx_th_logic_005fequal_005f1);
         return false;
      }
   }
}
