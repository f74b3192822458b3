package com.ixdaria.cbs.obs_002dpolicy.systemUser;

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
import org.apache.struts.taglib.bean.DefineTag;
import org.apache.struts.taglib.bean.MessageTag;
import org.apache.struts.taglib.nested.NestedRootTag;
import org.apache.struts.taglib.nested.bean.NestedWriteTag;
import org.apache.struts.taglib.nested.html.NestedTextTag;
import org.apache.tomcat.InstanceManager;

/**
 * Servlet for the General tab of the system-user policy editor. Everything after the first include
 * is written inside a nested:root on EditPolicyBean, so the nested property paths below resolve
 * against that bean.
 */
public final class editPolicyTab1_jsp extends HttpJspBase implements JspSourceDependent {
   private static final JspFactory _jspxFactory = JspFactory.getDefaultFactory();
   private static Map<String, Long> _jspx_dependants;
   /**
    * Handlers are pooled by attribute set. That is why the disabled nested:text and the
    * bean:define with type and value each have their own pool beside the plain variant.
    */
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005froot_0026_005fname;
   private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey;
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyle_005fsize_005fproperty;
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty;
   private TagHandlerPool _005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyle_005fsize_005fproperty_005fdisabled;
   private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid;
   private TagHandlerPool _005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid_005fvalue;
   private ExpressionFactory _el_expressionfactory;
   private InstanceManager _jsp_instancemanager;

   public Map<String, Long> getDependants() {
      return _jspx_dependants;
   }

   public void _jspInit() {
      this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyle_005fsize_005fproperty = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyle_005fsize_005fproperty_005fdisabled = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid_005fvalue = TagHandlerPool.getTagHandlerPool(this.getServletConfig());
      this._el_expressionfactory = _jspxFactory.getJspApplicationContext(this.getServletConfig().getServletContext()).getExpressionFactory();
      this._jsp_instancemanager = InstanceManagerFactory.getInstanceManager(this.getServletConfig());
   }

   public void _jspDestroy() {
      this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.release();
      this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.release();
      this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyle_005fsize_005fproperty.release();
      this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.release();
      this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyle_005fsize_005fproperty_005fdisabled.release();
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid.release();
      this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid_005fvalue.release();
   }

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
         // The arguments are: no error page, a session is required, an 8192-byte buffer, and
         // autoflush. The catch block relies on the buffer to discard output that is not yet
         // committed.
         pageContext = _jspxFactory.getPageContext(this, request, response, (String)null, true, 8192, true);
         _jspx_page_context = pageContext;
         application = pageContext.getServletContext();
         config = pageContext.getServletConfig();
         session = pageContext.getSession();
         out = pageContext.getOut();
         _jspx_out = out;
         out.write(" \r\n \r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n\r\n");
         // This include runs before the nested root starts, so its output is never captured in the
         // root's body buffer.
         JspRuntimeLibrary.include(request, response, "/include.jsp", out, false);
         out.write("\r\n\r\n");
         NestedRootTag _jspx_th_nested_005froot_005f0 = (NestedRootTag)this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.get(NestedRootTag.class);
         _jspx_th_nested_005froot_005f0.setPageContext(_jspx_page_context);
         _jspx_th_nested_005froot_005f0.setParent((Tag)null);
         _jspx_th_nested_005froot_005f0.setName("EditPolicyBean");
         // A return of 0 (SKIP_BODY) omits the tab entirely. 1 (EVAL_BODY_INCLUDE) writes straight
         // through, and 2 (EVAL_BODY_BUFFERED) routes the body into a BodyContent.
         int _jspx_eval_nested_005froot_005f0 = _jspx_th_nested_005froot_005f0.doStartTag();
         if (_jspx_eval_nested_005froot_005f0 != 0) {
            if (_jspx_eval_nested_005froot_005f0 != 1) {
               // After pushBody, both out and pageContext.getOut() point at the buffer. Each
               // helper method fetches its writer from the page context, so its output lands in
               // the same place.
               out = _jspx_page_context.pushBody();
               _jspx_th_nested_005froot_005f0.setBodyContent((BodyContent)out);
               _jspx_th_nested_005froot_005f0.doInitBody();
            }

            do {
               out.write("\r\n<div class=\"cbs-tab-body\">\r\n\t<div class=\"cbs-main_container\">\r\n\t\t<h2>");
               // Each helper returns true only when its tag answered SKIP_PAGE (5). The page then
               // stops at once, and the finally block releases the context.
               if (this._jspx_meth_bean_005fmessage_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("</h2>\r\n\t\t<div class=\"cbs-grey_separator\"></div>\r\n\t\t<div class=\"cbs-subtitle\">");
               if (this._jspx_meth_bean_005fmessage_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("</div>\r\n\t\t");
               if (this._jspx_meth_bean_005fmessage_005f2(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("<br>\r\n\t\t");
               if (this._jspx_meth_nested_005ftext_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("&nbsp;");
               if (this._jspx_meth_bean_005fmessage_005f3(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("&nbsp;");
               if (this._jspx_meth_nested_005fwrite_005f0(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t<div class=\"cbs-break\"></div>\r\n\t\t");
               if (this._jspx_meth_bean_005fmessage_005f4(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("<br>\r\n\t\t");
               if (this._jspx_meth_nested_005ftext_005f1(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("\r\n\t\t<div class=\"cbs-grey_separator\"></div>\r\n\t\t<div class=\"cbs-subtitle\">");
               if (this._jspx_meth_bean_005fmessage_005f5(_jspx_th_nested_005froot_005f0, _jspx_page_context)) {
                  return;
               }

               out.write("</div>\r\n\t\t");
               // Copies EditPolicyBean into request scope as ListTableBeanRoot. That makes it
               // visible to /atl/listTable.jsp, which is included later in the same request.
               DefineTag _jspx_th_bean_005fdefine_005f0 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid.get(DefineTag.class);
               _jspx_th_bean_005fdefine_005f0.setPageContext(_jspx_page_context);
               _jspx_th_bean_005fdefine_005f0.setParent(_jspx_th_nested_005froot_005f0);
               _jspx_th_bean_005fdefine_005f0.setId("ListTableBeanRoot");
               _jspx_th_bean_005fdefine_005f0.setName("EditPolicyBean");
               _jspx_th_bean_005fdefine_005f0.setToScope("request");
               int _jspx_eval_bean_005fdefine_005f0 = _jspx_th_bean_005fdefine_005f0.doStartTag();
               // A return of 5 is SKIP_PAGE. The handler is pooled again before the page stops.
               if (_jspx_th_bean_005fdefine_005f0.doEndTag() == 5) {
                  this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
                  return;
               }

               this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftoScope_005fname_005fid.reuse(_jspx_th_bean_005fdefine_005f0);
               Object ListTableBeanRoot = null;
               ListTableBeanRoot = _jspx_page_context.findAttribute("ListTableBeanRoot");
               out.write("\r\n\t\t");
               // Stores the literal string "general.listUserGroups" as ListTableBeanNest in
               // request scope. It is a value, not a bean lookup.
               DefineTag _jspx_th_bean_005fdefine_005f1 = (DefineTag)this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid_005fvalue.get(DefineTag.class);
               _jspx_th_bean_005fdefine_005f1.setPageContext(_jspx_page_context);
               _jspx_th_bean_005fdefine_005f1.setParent(_jspx_th_nested_005froot_005f0);
               _jspx_th_bean_005fdefine_005f1.setId("ListTableBeanNest");
               _jspx_th_bean_005fdefine_005f1.setValue("general.listUserGroups");
               _jspx_th_bean_005fdefine_005f1.setType("java.lang.String");
               _jspx_th_bean_005fdefine_005f1.setToScope("request");
               int _jspx_eval_bean_005fdefine_005f1 = _jspx_th_bean_005fdefine_005f1.doStartTag();
               if (_jspx_th_bean_005fdefine_005f1.doEndTag() == 5) {
                  this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid_005fvalue.reuse(_jspx_th_bean_005fdefine_005f1);
                  return;
               }

               this._005fjspx_005ftagPool_005fbean_005fdefine_0026_005ftype_005ftoScope_005fname_005fid_005fvalue.reuse(_jspx_th_bean_005fdefine_005f1);
               Object ListTableBeanNest = null;
               // The cast matches the type given to the define tag. If no scope holds the name,
               // findAttribute returns null and the cast passes it through.
               ListTableBeanNest = (String)_jspx_page_context.findAttribute("ListTableBeanNest");
               out.write("\r\n\t\t");
               // This include must come after both defines, because the included page only sees
               // what is already in request scope at this point.
               JspRuntimeLibrary.include(request, response, "/atl/listTable.jsp", out, false);
               out.write("\r\n\t</div>\r\n</div>\r\n");
               // The body repeats only while doAfterBody returns 2 (EVAL_BODY_AGAIN).
               int evalDoAfterBody = _jspx_th_nested_005froot_005f0.doAfterBody();
               if (evalDoAfterBody != 2) {
                  break;
               }
            } while(true);

            // The outer writer is restored only when a body was pushed, which keeps pushBody and
            // popBody paired on the normal path.
            if (_jspx_eval_nested_005froot_005f0 != 1) {
               out = _jspx_page_context.popBody();
            }
         }

         // A SKIP_PAGE result from the root changes nothing here, since it is the last tag on the
         // page.
         if (_jspx_th_nested_005froot_005f0.doEndTag() == 5) {
            this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
         } else {
            this._005fjspx_005ftagPool_005fnested_005froot_0026_005fname.reuse(_jspx_th_nested_005froot_005f0);
         }
      } catch (Throwable thrown) {
         Object t = thrown;
         // A SkipPageException is an intended stop and is not reported.
         if (!(thrown instanceof SkipPageException)) {
            out = (JspWriter)_jspx_out;
            // A zero-size buffer has nothing to clear. Otherwise committed output is flushed and
            // uncommitted output is discarded, and then the error is passed on.
            if (_jspx_out != null && ((JspWriter)_jspx_out).getBufferSize() != 0) {
               try {
                  if (response.isCommitted()) {
                     ((JspWriter)out).flush();
                  } else {
                     ((JspWriter)out).clearBuffer();
                  }
               } catch (IOException ignored) {
                  // A failure while flushing or clearing is ignored, so the original throwable
                  // still reaches handlePageException.
                  ;
               }
            }

            if (_jspx_page_context != null) {
               _jspx_page_context.handlePageException((Throwable)t);
            } else {
               // Without a page context the throwable is wrapped and rethrown to the container.
               throw new ServletException((Throwable)t);
            }
         }
      } finally {
         // This runs on every exit, including each early return inside the nested root.
         _jspxFactory.releasePageContext(_jspx_page_context);
      }

   }

   /**
    * Writes the localized text for jsp.obs.policy.General inside the h2 heading. The message tag
    * has no body, so only doEndTag decides whether the page continues.
    */
   private boolean _jspx_meth_bean_005fmessage_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_005fmessage_005f0 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f0.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_bean_005fmessage_005f0.setKey("jsp.obs.policy.General");
      int _jspx_eval_bean_005fmessage_005f0 = _jspx_th_bean_005fmessage_005f0.doStartTag();
      if (_jspx_th_bean_005fmessage_005f0.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f0);
         return false;
      }
   }

   /**
    * Subtitle text for key jsp.obs.policy.NameAndOwner. It returns true only on SKIP_PAGE.
    */
   private boolean _jspx_meth_bean_005fmessage_005f1(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_005fmessage_005f1 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f1.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f1.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_bean_005fmessage_005f1.setKey("jsp.obs.policy.NameAndOwner");
      int _jspx_eval_bean_005fmessage_005f1 = _jspx_th_bean_005fmessage_005f1.doStartTag();
      if (_jspx_th_bean_005fmessage_005f1.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f1);
         return false;
      }
   }

   /**
    * Label for the name field, followed by a line break. It returns true only on SKIP_PAGE.
    */
   private boolean _jspx_meth_bean_005fmessage_005f2(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_005fmessage_005f2 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f2.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f2.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_bean_005fmessage_005f2.setKey("jsp.obs.policy.general.Name");
      int _jspx_eval_bean_005fmessage_005f2 = _jspx_th_bean_005fmessage_005f2.doStartTag();
      if (_jspx_th_bean_005fmessage_005f2.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f2);
         return false;
      }
   }

   /**
    * Editable text input bound to general.name on the nested root bean, 50 characters wide. Its
    * value is submitted with whatever form surrounds this tab.
    */
   private boolean _jspx_meth_nested_005ftext_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedTextTag _jspx_th_nested_005ftext_005f0 = (NestedTextTag)this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyle_005fsize_005fproperty.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_nested_005ftext_005f0.setProperty("general.name");
      _jspx_th_nested_005ftext_005f0.setSize("50");
      int _jspx_eval_nested_005ftext_005f0 = _jspx_th_nested_005ftext_005f0.doStartTag();
      if (_jspx_th_nested_005ftext_005f0.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyle_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f0);
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyle_005fsize_005fproperty.reuse(_jspx_th_nested_005ftext_005f0);
         return false;
      }
   }

   /**
    * Label for the owner, written between non-breaking spaces after the name input.
    */
   private boolean _jspx_meth_bean_005fmessage_005f3(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_005fmessage_005f3 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f3.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f3.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_bean_005fmessage_005f3.setKey("jsp.obs.policy.general.Owner");
      int _jspx_eval_bean_005fmessage_005f3 = _jspx_th_bean_005fmessage_005f3.doStartTag();
      if (_jspx_th_bean_005fmessage_005f3.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f3);
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f3);
         return false;
      }
   }

   /**
    * Writes general.owner as plain text rather than an input, so this field shows the owner but
    * sends nothing back.
    */
   private boolean _jspx_meth_nested_005fwrite_005f0(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedWriteTag _jspx_th_nested_005fwrite_005f0 = (NestedWriteTag)this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.get(NestedWriteTag.class);
      _jspx_th_nested_005fwrite_005f0.setPageContext(_jspx_page_context);
      _jspx_th_nested_005fwrite_005f0.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_nested_005fwrite_005f0.setProperty("general.owner");
      int _jspx_eval_nested_005fwrite_005f0 = _jspx_th_nested_005fwrite_005f0.doStartTag();
      if (_jspx_th_nested_005fwrite_005f0.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.reuse(_jspx_th_nested_005fwrite_005f0);
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005fwrite_0026_005fproperty.reuse(_jspx_th_nested_005fwrite_005f0);
         return false;
      }
   }

   /**
    * Label for the type field, followed by a line break. It returns true only on SKIP_PAGE.
    */
   private boolean _jspx_meth_bean_005fmessage_005f4(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_005fmessage_005f4 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f4.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f4.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_bean_005fmessage_005f4.setKey("jsp.obs.policy.general.Type");
      int _jspx_eval_bean_005fmessage_005f4 = _jspx_th_bean_005fmessage_005f4.doStartTag();
      if (_jspx_th_bean_005fmessage_005f4.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f4);
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f4);
         return false;
      }
   }

   /**
    * Shows general.displayType in a disabled input, 50 characters wide. Browsers do not submit
    * disabled controls, so this value never comes back in a request.
    */
   private boolean _jspx_meth_nested_005ftext_005f1(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      NestedTextTag _jspx_th_nested_005ftext_005f1 = (NestedTextTag)this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyle_005fsize_005fproperty_005fdisabled.get(NestedTextTag.class);
      _jspx_th_nested_005ftext_005f1.setPageContext(_jspx_page_context);
      _jspx_th_nested_005ftext_005f1.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_nested_005ftext_005f1.setProperty("general.displayType");
      _jspx_th_nested_005ftext_005f1.setSize("50");
      _jspx_th_nested_005ftext_005f1.setDisabled(true);
      int _jspx_eval_nested_005ftext_005f1 = _jspx_th_nested_005ftext_005f1.doStartTag();
      if (_jspx_th_nested_005ftext_005f1.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyle_005fsize_005fproperty_005fdisabled.reuse(_jspx_th_nested_005ftext_005f1);
         return true;
      } else {
         this._005fjspx_005ftagPool_005fnested_005ftext_0026_005fstyle_005fsize_005fproperty_005fdisabled.reuse(_jspx_th_nested_005ftext_005f1);
         return false;
      }
   }

   /**
    * Subtitle above the user-group list written by the listTable include. It returns true only on
    * SKIP_PAGE.
    */
   private boolean _jspx_meth_bean_005fmessage_005f5(JspTag _jspx_th_nested_005froot_005f0, PageContext _jspx_page_context) throws Throwable {
      PageContext pageContext = _jspx_page_context;
      JspWriter out = _jspx_page_context.getOut();
      MessageTag _jspx_th_bean_005fmessage_005f5 = (MessageTag)this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.get(MessageTag.class);
      _jspx_th_bean_005fmessage_005f5.setPageContext(_jspx_page_context);
      _jspx_th_bean_005fmessage_005f5.setParent((Tag)_jspx_th_nested_005froot_005f0);
      _jspx_th_bean_005fmessage_005f5.setKey("jsp.obs.policy.AssignedUserGroup");
      int _jspx_eval_bean_005fmessage_005f5 = _jspx_th_bean_005fmessage_005f5.doStartTag();
      if (_jspx_th_bean_005fmessage_005f5.doEndTag() == 5) {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f5);
         return true;
      } else {
         this._005fjspx_005ftagPool_005fbean_005fmessage_0026_005fkey.reuse(_jspx_th_bean_005fmessage_005f5);
         return false;
      }
   }
}
